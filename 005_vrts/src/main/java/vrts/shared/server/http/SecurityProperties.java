package vrts.shared.server.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Sign-in options a master server offers besides user name and password: smart card (CAC/PIV)
 * and single sign-on. A new object has both off.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecurityProperties {

    private boolean cacpivEnabled;

    private boolean ssoEnabled;

    public boolean isCacpivEnabled() {
        return cacpivEnabled;
    }

    public void setCacpivEnabled(boolean cacpivEnabled) {
        this.cacpivEnabled = cacpivEnabled;
    }

    public boolean isSsoEnabled() {
        return ssoEnabled;
    }

    public void setSsoEnabled(boolean ssoEnabled) {
        this.ssoEnabled = ssoEnabled;
    }

    public String toString() {
        return "SecurityProperties[cacpivEnabled=" + cacpivEnabled + ", ssoEnabled=" + ssoEnabled + "]";
    }
}
