package vrts.shared.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the console's logins by host, and which of them is the login of the console itself.
 */
public class HostConnectionsMgr {

    private static final HostConnectionsMgr instance = new HostConnectionsMgr();

    private final Map<String, HostConnection> connections = new LinkedHashMap<String, HostConnection>();

    private HostConnection loggedIn;

    private HostConnectionsMgr() {
    }

    public static HostConnectionsMgr getInstance() {
        return instance;
    }

    /** Records a login; the first one (or one made with loggedInHost true) is the console's login. */
    public synchronized void addHostConnection(HostConnection hc, boolean loggedInHost) {
        connections.put(hc.getHost().toLowerCase(), hc);
        if (loggedInHost || loggedIn == null) {
            loggedIn = hc;
        }
    }

    public synchronized void removeHostConnection(HostConnection hc) {
        connections.values().remove(hc);
        if (loggedIn == hc) {
            loggedIn = null;
        }
    }

    public synchronized HostConnection getHostConnection(String host) {
        return host == null ? null : connections.get(host.toLowerCase());
    }

    public synchronized HostConnection getLoggedInHostConnection() {
        return loggedIn;
    }

    /** Session token of the console's login, or null. */
    public String getLoggedInHostSessionToken() {
        HostConnection hc = getLoggedInHostConnection();
        return hc == null ? null : hc.getSessionToken();
    }

    /**
     * Opens the login to the host again (after the server dropped the session of a connection).
     *
     * @param host the host
     * @param newSession true to log in anew with the user and password instead of attaching to
     *            the old session
     * @return the session token of the login, or null when it failed
     */
    public static String retryBpJavaConnection(String host, boolean newSession) {
        HostConnection hc = instance.getHostConnection(host);
        if (hc == null) {
            return null;
        }
        ServerRequest sr = hc.getServerRequest();
        try {
            ServerRequestPacket srp;
            if (newSession) {
                srp = sr.relogin();
            } else {
                srp = sr.Logon(true);
            }
            return srp.statusCode == 0 ? sr.getSessionToken() : null;
        } catch (ServerException e) {
            return null;
        }
    }
}
