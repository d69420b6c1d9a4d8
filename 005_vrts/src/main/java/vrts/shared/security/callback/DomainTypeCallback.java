package vrts.shared.security.callback;

import java.io.Serializable;

import javax.security.auth.callback.Callback;

/**
 * Asks the callback handler for the type of the user's domain (e.g. "unixpwd", "nt").
 */
public class DomainTypeCallback implements Callback, Serializable {

    private static final long serialVersionUID = 1L;

    private String domainType;

    public String getDomainType() {
        return domainType;
    }

    public void setDomainType(String domainType) {
        this.domainType = domainType;
    }
}
