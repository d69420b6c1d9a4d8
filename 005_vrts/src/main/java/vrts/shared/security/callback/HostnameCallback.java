package vrts.shared.security.callback;

import java.io.Serializable;

import javax.security.auth.callback.Callback;

/**
 * Asks the callback handler for the name of the host to log in to.
 */
public class HostnameCallback implements Callback, Serializable {

    private static final long serialVersionUID = 1L;

    private String hostname;

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
}
