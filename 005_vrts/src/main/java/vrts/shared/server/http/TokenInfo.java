/*
 * Holds one web-service token string for Jackson binding and the sign-in code; toString reports
 * only the token's length, so printing the object does not reveal the token.
 */
package vrts.shared.server.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A sign-in token (JWT) of the server's web services.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenInfo {

    private String token;

    /**
     * Needed by Jackson to create the object before it sets the token.
     */
    public TokenInfo() {
    }

    public TokenInfo(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String toString() {
        return "TokenInfo[" + (token == null ? "none" : token.length() + " chars") + "]";
    }
}
