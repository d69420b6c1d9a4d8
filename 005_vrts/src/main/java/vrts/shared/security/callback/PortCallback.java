package vrts.shared.security.callback;

import java.io.Serializable;

import javax.security.auth.callback.Callback;

/**
 * Asks the callback handler for the port to connect to; 0 means the port from the settings.
 */
public class PortCallback implements Callback, Serializable {

    private static final long serialVersionUID = 1L;

    private int port;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
