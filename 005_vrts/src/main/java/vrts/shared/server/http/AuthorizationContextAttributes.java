package vrts.shared.server.http;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The result of a single sign-on: the signed-in user (as "domain\\user" or the name the server
 * gives), the token and when it expires.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthorizationContextAttributes {

    private String userDomainName;

    private TokenInfo jwtToken;

    private Date expireDate;

    public String getUserDomainName() {
        return userDomainName;
    }

    public void setUserDomainName(String userDomainName) {
        this.userDomainName = userDomainName;
    }

    public TokenInfo getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(TokenInfo jwtToken) {
        this.jwtToken = jwtToken;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }
}
