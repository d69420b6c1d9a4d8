package vrts.shared.security.callback;

import javax.security.auth.callback.Callback;

import vrts.shared.server.AuthenticationTypeEnum;
import vrts.shared.server.http.AuthorizationContextAttributes;

/**
 * Asks the callback handler for a single sign-on token; left empty when the user logs in with a
 * password.
 */
public class AuthTokenCallback implements Callback {

    private AuthorizationContextAttributes authorizationContextAttributes;

    private AuthenticationTypeEnum authType = AuthenticationTypeEnum.PASSWORD;

    public AuthorizationContextAttributes getAuthorizationContextAttributes() {
        return authorizationContextAttributes;
    }

    public void setAuthorizationContextAttributes(AuthorizationContextAttributes attributes) {
        this.authorizationContextAttributes = attributes;
    }

    public AuthenticationTypeEnum getAuthType() {
        return authType;
    }

    public void setAuthType(AuthenticationTypeEnum authType) {
        this.authType = authType;
    }
}
