package vrts.shared.server;

import javax.security.auth.callback.Callback;

/**
 * Asks the callback handler for a connection that is already logged in; the handler sets null
 * when the login must open a new one.
 */
public class ServerRequestInputCallback implements Callback {

    private ServerRequest serverRequest;

    public ServerRequest getServerRequest() {
        return serverRequest;
    }

    public void setServerRequest(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
    }
}
