package vrts.shared.security.callback;

import java.io.Serializable;

import javax.security.auth.callback.Callback;

/**
 * Asks the callback handler for the name of the host to log in to.
 */
public class HostnameCallback implements Callback, Serializable {

    private static final long serialVersionUID = 1L;

    private final String prompt;

    private String hostname;

    public HostnameCallback() {
        this("Host");
    }

    public HostnameCallback(String prompt) {
        this.prompt = prompt;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
}
