package vrts.shared.server;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * Hands out connections to the master server. A login leaves its {@link ServerRequest} in the
 * subject's private credentials; {@link #popServerRequest(Subject)} returns an idle connection of
 * that login, or opens a new one that attaches to the same session, and
 * {@link #pushServerRequest(ServerRequest)} gives it back for reuse.
 */
public class ServerRequestPool {

    private static final ServerRequestPool instance = new ServerRequestPool();

    /** Idle connections by the login request they belong to. */
    private final Map<ServerRequest, Deque<ServerRequest>> idle = new IdentityHashMap<ServerRequest, Deque<ServerRequest>>();

    /** The login request each handed-out connection belongs to. */
    private final Map<ServerRequest, ServerRequest> owner = new IdentityHashMap<ServerRequest, ServerRequest>();

    private ServerRequestPool() {
    }

    public static ServerRequestPool getInstance() {
        return instance;
    }

    /**
     * A connection of the subject's login; with no subject, of the console's login.
     *
     * @throws ServerException when the subject holds no login
     */
    public ServerRequest popServerRequest(Subject subject) throws ServerException {
        ServerRequest login = subject == null ? loggedIn() : getLoginRequest(subject);
        if (login == null) {
            throw new ServerException(ServerRequest.STATUS_CONNECT_FAILED, "Not logged in to a server.");
        }
        return pop(login);
    }

    /**
     * A connection of the console's login (the logged-in host connection).
     */
    public ServerRequest popServerRequest() throws ServerException {
        HostConnection hc = HostConnectionsMgr.getInstance().getLoggedInHostConnection();
        if (hc == null || hc.getServerRequest() == null) {
            throw new ServerException(ServerRequest.STATUS_CONNECT_FAILED, "Not logged in to a server.");
        }
        return pop(hc.getServerRequest());
    }

    /** The login request of the console's login (the logged-in host connection), or null. */
    public ServerRequest getAuthenticatedServerRequest() {
        return loggedIn();
    }

    private synchronized ServerRequest pop(ServerRequest login) {
        Deque<ServerRequest> free = idle.get(login);
        ServerRequest sr = free == null ? null : free.pollFirst();
        if (sr == null) {
            sr = new ServerRequest(login);
        }
        owner.put(sr, login);
        return sr;
    }

    /**
     * Gives a connection back; one that was not handed out by this pool is ignored.
     */
    public synchronized void pushServerRequest(ServerRequest sr) {
        if (sr == null) {
            return;
        }
        ServerRequest login = owner.remove(sr);
        if (login == null) {
            return;
        }
        Deque<ServerRequest> free = idle.get(login);
        if (free == null) {
            free = new ArrayDeque<ServerRequest>();
            idle.put(login, free);
        }
        free.addFirst(sr);
    }

    /**
     * Closes and forgets the idle connections of a login (at logout).
     */
    public synchronized void release(ServerRequest login) {
        Deque<ServerRequest> free = idle.remove(login);
        if (free != null) {
            for (ServerRequest sr : free) {
                sr.StopServerIntf();
            }
        }
    }

    /** The login request the subject holds, or null. */
    public static ServerRequest getLoginRequest(Subject subject) {
        if (subject == null) {
            return null;
        }
        Set<ServerRequest> set = subject.getPrivateCredentials(ServerRequest.class);
        return set.isEmpty() ? null : set.iterator().next();
    }

    private static ServerRequest loggedIn() {
        HostConnection hc = HostConnectionsMgr.getInstance().getLoggedInHostConnection();
        return hc == null ? null : hc.getServerRequest();
    }

    private static String info(String key) {
        ServerRequest sr = loggedIn();
        return sr == null ? null : sr.getLoginInfo(key);
    }

    /** A directory the login server sent at login, ending with its file separator, or null. */
    private static String dirInfo(String key) {
        ServerRequest sr = loggedIn();
        return sr == null ? null : sr.dirInfo(key);
    }

    /** Host name of the console's login, or null. */
    public static String getLoginServer() {
        ServerRequest sr = loggedIn();
        return sr == null ? null : sr.getHost();
    }

    public static String getNbBinPath() {
        return dirInfo("NB_BIN");
    }

    public static String getNbAdminCmdPath() {
        return dirInfo("NB_ADMINCMD");
    }

    public static String getNbVmAdminCmdPath() {
        return dirInfo("NB_VM_ADMINCMD");
    }

    public static String getNbVmBasePath() {
        return dirInfo("NB_VM_BASE");
    }

    /** True when the login server runs on Windows. */
    public static boolean isPC() {
        ServerRequest sr = loggedIn();
        return sr != null && sr.getPC();
    }

    /** File separator of the login server. */
    public static String getFileSeparator() {
        String sep = info("FILE_SEP");
        if (sep == null) {
            sep = isPC() ? "\\" : "/";
        }
        return sep;
    }
}
