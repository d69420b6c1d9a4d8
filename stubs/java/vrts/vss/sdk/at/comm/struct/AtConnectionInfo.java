package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the connection structure of the client library of the authentication broker
 * (vrts.vss.sdk.at; not available here): the handle of a secure connection made by
 * vrts.vss.sdk.at.lib.core.Authenticator and whether it is connected.
 */
public class AtConnectionInfo {

    private final long connectionHandle;
    private volatile boolean connected;

    public AtConnectionInfo(long connectionHandle, boolean connected) {
        this.connectionHandle = connectionHandle;
        this.connected = connected;
    }

    public long getConnectionHandle() {
        return connectionHandle;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
