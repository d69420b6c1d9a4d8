package vrts.shared.server;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vrts.common.utilities.FeatureToggle;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

/**
 * One connection of the console to the master server's java service (the "bpjava" service):
 * it logs in, runs admin commands, reads and writes files and answers the other requests the
 * console needs. A request is sent and its answer read under the object's lock, so one object
 * carries one request at a time; {@link ServerRequestPool} hands out further connections of the
 * same login.
 *
 * <h2>Where it connects</h2>
 * The host is the one given at login. The port is the one passed to the constructor when it is
 * greater than 0; otherwise the system property {@value #PORT_PROPERTY}; otherwise the console
 * setting {@value #PORT_OPTION} (NbjConfig). Without any of them the connection fails with a
 * message saying so: there is no built-in address or port.
 *
 * <h2>Protocol</h2>
 * A plain TCP connection carrying UTF-8 text lines ending in "\n".
 * <ul>
 * <li><b>Field escaping.</b> Every field is sent on one line: a backslash is sent as "\\",
 * a line feed as "\n" and a carriage return as "\r"; a null field is sent as "\0".</li>
 * <li><b>Request.</b> A header line {@code REQ <VERB> <argc>} followed by argc field lines.</li>
 * <li><b>Answer.</b> A header line {@code RSP <status> <count>}, then one field line with the
 * error message (empty when there is none), then count field lines of output. Status 0 means
 * success; any other value is the failure status of the request (for a command: its exit
 * status).</li>
 * <li><b>Session.</b> The first request on a connection must be {@code LOGIN} or
 * {@code SESSION}; the server answers anything else with status 1. {@code LOGOUT} ends the
 * session; closing the socket ends only the connection.</li>
 * </ul>
 * Request kinds (arguments in order; "0|1" is a flag):
 * <table>
 * <tr><td>LOGIN</td><td>user, password (or "JWT:" and a sign-in token), locale, client host,
 * application (JAAS app id)</td><td>key=value lines, see below. A refused login answers a
 * non-zero status and a message.</td></tr>
 * <tr><td>SESSION</td><td>token</td><td>attaches this connection to a logged-in session;
 * answers the same lines as LOGIN</td></tr>
 * <tr><td>LOGOUT</td><td>-</td><td>ends the session</td></tr>
 * <tr><td>REAUTH</td><td>user, password, CRL (may be empty)</td><td>status 0 when the user and
 * password are those of the session (unlocking the console)</td></tr>
 * <tr><td>EXEC</td><td>mode (text|utf8|bypass), command lines...</td><td>runs the command
 * lines in order, stops at the first failing one; output lines of all, status of the last
 * run</td></tr>
 * <tr><td>EXEC_BG</td><td>command line</td><td>starts the command without waiting</td></tr>
 * <tr><td>BPCD_EXEC</td><td>user, host, forkAndForget 0|1, withStat 0|1, command
 * lines...</td><td>runs the commands on the given host through the master; the status is the
 * commands' own (withStat adds no line: the vault reports read every line as a row)</td></tr>
 * <tr><td>READ_FILE</td><td>path, host (empty = server), encoding (text|utf8|binary), first
 * line, line count (-1 = all)</td><td>the file's lines (binary: hex lines)</td></tr>
 * <tr><td>WRITE_FILE</td><td>path (empty = a new temporary file), host (empty = server), mode
 * (text|utf8|binary|append), lines...</td><td>first line: the name of the file written</td></tr>
 * <tr><td>FILE_ATTR</td><td>path</td><td>one entry line (below) for the file</td></tr>
 * <tr><td>REMOVE_FILE, SHRED_FILE</td><td>path</td><td>-</td></tr>
 * <tr><td>DIR_LIST</td><td>path, recursive 0|1, encoding</td><td>one entry line (below) for each
 * file and directory in it (recursive: the name is the path below the directory)</td></tr>
 * <tr><td>REAL_DIR</td><td>path</td><td>the canonical directory name</td></tr>
 * <tr><td>AUTHORIZE</td><td>application, sub-application</td><td>status 0 when the logged-in
 * user may use it</td></tr>
 * <tr><td>AUTH_CONF</td><td>-</td><td>the lines of auth.conf</td></tr>
 * <tr><td>HOST_INFO</td><td>host</td><td>"type;platform;version;product;release;releaseNumber;
 * binPath;actualPlatform;hostType;inBpConf;releaseString;"</td></tr>
 * <tr><td>HOST_CONFIG</td><td>host (empty = the local configuration of the server)</td><td>the
 * host's configuration lines (KEY = value)</td></tr>
 * <tr><td>UPDATE_HOST_CONFIG</td><td>host, lines...</td><td>-</td></tr>
 * <tr><td>SERVERS_BP_CONF</td><td>-</td><td>one line: GUI_IDLE_TIMEOUT of the server's bp.conf (minutes; 0 none)</td></tr>
 * <tr><td>USER_CRED</td><td>-</td><td>the logged-in user's credential, one field a line: user,
 * domain, issued by, expiry date, domain type (display text), broker, broker port, domain
 * type</td></tr>
 * <tr><td>READ_CRL</td><td>-</td><td>one line: the server's current CRL</td></tr>
 * <tr><td>VERIFY_CRL</td><td>crl, peer credential</td><td>status 0 when the peer is not
 * revoked</td></tr>
 * <tr><td>JOBD_IPC</td><td>host</td><td>one line: the job daemon connection string</td></tr>
 * <tr><td>JOBD_ACK</td><td>connection string, ack 0|1</td><td>-</td></tr>
 * </table>
 * An entry line has six blank-separated fields, as "ls -l" shows them: mode ("drwxr-xr-x" for a
 * directory, "-rw-r--r--" for a file), link count, owner, size in bytes, last change in
 * milliseconds since 1970, name (the rest of the line).
 * <p>
 * Keys of the LOGIN/SESSION answer (all optional except SESSION): SESSION (token for further
 * connections), ADMIN (1 = administrator), PC (1 = Windows server), FILE_SEP, the directories
 * NB_BASE (installation base), HOME (the user's home), NB_BIN, NB_ADMINCMD, VOLMGR_BIN,
 * NB_VM_ADMINCMD, NB_VM_BASE, NB_LOG; security: VXSS_MODE
 * (PROHIBITED|AUTOMATIC|REQUIRED), VXSS_USED, USER_CERT (0 = no user certificate), ENH_AUDIT,
 * AUTH_ALIAS, AUTH_SECURE, CRL_FLAG (0 off, 1 leaf, 2 chain), CRL, PEER_CREDENTIAL; NBAC user:
 * DOMAIN, DOMAIN_TYPE, BROKER (host!port), BROKER_PORT, CERT_ISSUER, CERT_EXPIRY; WEB_TOKEN
 * (token for the web services), PASSWORD_EXPIRE (seconds); FEATURES (the numbers of the features
 * the server has switched on, separated by commas; see FeatureToggle); RBAC_AUTHZ (what the user's
 * role-based access roles open, separated by commas: ADMIN (administrator), ACTIVITY_MONITOR, BAR, CATALOG,
 * POLICY, RBAC_MGMT; read into RbacAuthzCtx when nbj.conf has ENABLE_RBAC); and one AUTH=&lt;line&gt; for each line
 * of the server's auth.conf ("user KEY=VALUE ...").
 * <p>
 * Some methods are commands under the hood and go out as EXEC: vmQueryAll/vmQueryRobotNumber/
 * vmQueryRobotType (vmquery), getStUnitAndGroupList (bpstulist), getVmPoolListFromSU (vmpool),
 * execModifyPolicyAttributesCommand and the execCommandBp* variants. The character flags of the
 * exec methods only choose the mode name sent: the whole protocol is UTF-8.
 * <p>
 * Unknown request kinds and unknown commands are answered with a non-zero status and a
 * message.
 */
public class ServerRequest {

    /** System property holding the server port. */
    public static final String PORT_PROPERTY = "vrts.shared.server.port";

    /** Console setting (NbjConfig) holding the server port when the property is not set. */
    public static final String PORT_OPTION = "BPJAVA_PORT";

    /** Local status for a connection that could not be opened or was lost. */
    public static final int STATUS_CONNECT_FAILED = 500;

    /** Local status for an answer that breaks the protocol. */
    public static final int STATUS_PROTOCOL_ERROR = 232;

    private static final int CONNECT_TIMEOUT_MS = 30000;

    private final String user;
    private final String password;
    private final String host;
    private final int port;

    /** Application the login is made for (the JAAS app id). */
    private String application = "";

    /** Session token received at login; further connections attach with it. */
    private String sessionToken;

    /** key=value lines received at login or session attach. */
    private final Map<String, String> loginInfo = new LinkedHashMap<String, String>();

    /** Lines of the server's auth.conf received at login. */
    private String[] authConfData = new String[0];

    /** The login request this connection belongs to, or null for a login request itself. */
    private final ServerRequest parent;

    private Socket socket;
    private BufferedReader in;
    private BufferedWriter out;

    /**
     * A request object for the given login; nothing is sent until the first request.
     *
     * @param user user name
     * @param password password
     * @param host host of the master server
     * @param port port of its java service; 0 or less takes the port from the settings
     */
    public ServerRequest(String user, String password, String host, int port) {
        this(user, password, host, port, null);
    }

    private ServerRequest(String user, String password, String host, int port, ServerRequest parent) {
        this.user = user;
        this.password = password;
        this.host = host;
        this.port = port;
        this.parent = parent;
    }

    /**
     * A further connection of the same login; it attaches with the session token.
     */
    ServerRequest(ServerRequest login) {
        this(login.user, login.password, login.host, login.port, login);
        synchronized (login) {
            this.application = login.application;
            this.sessionToken = login.sessionToken;
            this.loginInfo.putAll(login.loginInfo);
            this.authConfData = login.authConfData;
        }
    }

    void setApplication(String application) {
        this.application = application == null ? "" : application;
    }

    // ------------------------------------------------------------------------------------------
    // Connection and login

    /**
     * The port this request connects to: the one given, else the system property, else the
     * console setting.
     */
    public static int resolvePort(int requested) throws ServerException {
        if (requested > 0) {
            return requested;
        }
        String value = System.getProperty(PORT_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            Object option = null;
            try {
                option = NbjConfig.getOptionValue(PORT_OPTION);
            } catch (RuntimeException e) {
                option = null;
            }
            value = option == null ? null : option.toString();
        }
        if (value == null || value.trim().isEmpty()) {
            throw new ServerException(STATUS_CONNECT_FAILED, "No server port is configured: set the system property "
                    + PORT_PROPERTY + " or the option " + PORT_OPTION + ".");
        }
        try {
            int p = Integer.parseInt(value.trim());
            if (p <= 0 || p > 65535) {
                throw new NumberFormatException(value);
            }
            return p;
        } catch (NumberFormatException e) {
            throw new ServerException(STATUS_CONNECT_FAILED, "Invalid server port: " + value);
        }
    }

    /**
     * Connects and logs in (or attaches to the session when this object already has one).
     *
     * @param reconnect true to close an open connection first
     * @return the answer of the login: status 0 when it succeeded, with the logon data lines
     *         (installation base directory, user's home directory, file separator, server host,
     *         "true"/"false" for a Windows server); otherwise the server's status and message
     */
    public synchronized ServerRequestPacket Logon(boolean reconnect) throws ServerException {
        if (reconnect) {
            closeConnection();
        }
        if (socket != null) {
            return new ServerRequestPacket(0, null, infoLines());
        }
        if (parent != null) {
            sessionToken = parent.getSessionToken();
        }
        openSocket();
        ServerRequestPacket answer;
        if (sessionToken != null) {
            answer = exchange("SESSION", new String[] { sessionToken });
        } else {
            String clientHost;
            try {
                clientHost = InetAddress.getLocalHost().getHostName();
            } catch (IOException e) {
                clientHost = "localhost";
            }
            answer = exchange("LOGIN", new String[] { user, password, ServerRequestPacket.getLocaleSentToBpjava(),
                    clientHost, application });
        }
        if (answer.statusCode != 0) {
            closeConnection();
            return answer;
        }
        readLoginInfo(answer.dataFromServer);
        return new ServerRequestPacket(0, null, infoLines());
    }

    private synchronized String[] infoLines() {
        String sep = getLoginInfo("FILE_SEP");
        return new String[] { loginInfo.getOrDefault("NB_BASE", ""), loginInfo.getOrDefault("HOME", ""),
                sep == null ? "/" : sep, host, String.valueOf(getPC()) };
    }

    private void readLoginInfo(String[] lines) {
        List<String> auth = new ArrayList<String>();
        for (String line : lines) {
            int eq = line.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = line.substring(0, eq);
            String value = line.substring(eq + 1);
            if (key.equals("AUTH")) {
                auth.add(value);
            } else if (key.equals("SESSION")) {
                sessionToken = value;
            } else {
                loginInfo.put(key, value);
            }
        }
        if (!auth.isEmpty() || authConfData.length == 0) {
            authConfData = auth.toArray(new String[0]);
        }
        FeatureToggle.setReportedFeatures(host, loginInfo.get("FEATURES"));
    }

    private void openSocket() throws ServerException {
        if (host == null || host.trim().isEmpty()) {
            throw new ServerException(STATUS_CONNECT_FAILED, "No server host given.");
        }
        int p = resolvePort(port);
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, p), CONNECT_TIMEOUT_MS);
            in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
            socket = s;
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            throw new ServerException(STATUS_CONNECT_FAILED,
                    "Cannot connect to " + host + " on port " + p + ": " + e.getMessage(), e);
        }
    }

    private void closeConnection() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        in = null;
        out = null;
    }

    /**
     * Closes the connection; the next request opens a new one and attaches to the session.
     */
    public void StopServerIntf() {
        // Not synchronized: it must be able to break a request that is waiting for its answer.
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        synchronized (this) {
            closeConnection();
        }
    }

    /**
     * Checks the user and password again for the logged-in session (to unlock the console).
     *
     * @param user the user name
     * @param password the password (a CharSequence; not kept)
     * @param hostCRL the host's revocation list as last read, or null
     * @return status 0 when they match the session's login
     */
    public ServerRequestPacket reAuthenticate(String user, vrts.shared.utilities.SecureString password, String hostCRL)
            throws ServerException {
        String pw = password == null ? "" : new StringBuilder(password).toString();
        return send("REAUTH", user, pw, hostCRL == null ? "" : hostCRL);
    }

    /**
     * Ends the session on the server and closes the connection.
     */
    public synchronized void logout() {
        if (socket != null) {
            try {
                exchange("LOGOUT", new String[0]);
            } catch (ServerException ignored) {
            }
        }
        closeConnection();
        sessionToken = null;
    }

    /**
     * Sends one request and returns its answer, logging in first when needed.
     */
    protected synchronized ServerRequestPacket send(String verb, String... args) throws ServerException {
        if (socket == null) {
            ServerRequestPacket login = Logon(false);
            if (login.statusCode != 0) {
                throw new ServerException(login.statusCode, login.errorMessage);
            }
        }
        try {
            return exchange(verb, args);
        } catch (ServerException e) {
            closeConnection();
            throw e;
        }
    }

    private ServerRequestPacket exchange(String verb, String[] args) throws ServerException {
        try {
            out.write("REQ " + verb + " " + args.length + "\n");
            for (String a : args) {
                out.write(escape(a));
                out.write('\n');
            }
            out.flush();
            String header = in.readLine();
            if (header == null) {
                throw new ServerException(STATUS_CONNECT_FAILED, "Connection to " + host + " was closed.");
            }
            String[] h = header.split(" ");
            if (h.length != 3 || !h[0].equals("RSP")) {
                throw new ServerException(STATUS_PROTOCOL_ERROR, "Protocol error: unexpected answer \"" + header + "\"");
            }
            int status = Integer.parseInt(h[1]);
            int count = Integer.parseInt(h[2]);
            String message = unescape(readLine());
            String[] data = new String[count];
            for (int i = 0; i < count; i++) {
                data[i] = unescape(readLine());
            }
            return new ServerRequestPacket(status, message == null || message.isEmpty() ? null : message, data);
        } catch (NumberFormatException e) {
            throw new ServerException(STATUS_PROTOCOL_ERROR, "Protocol error: " + e.getMessage(), e);
        } catch (IOException e) {
            closeConnection();
            throw new ServerException(STATUS_CONNECT_FAILED, "Lost connection to " + host + ": " + e.getMessage(), e);
        }
    }

    private String readLine() throws IOException, ServerException {
        String line = in.readLine();
        if (line == null) {
            throw new ServerException(STATUS_CONNECT_FAILED, "Connection to " + host + " was closed.");
        }
        return line;
    }

    /** Escapes one field for a protocol line. */
    public static String escape(String s) {
        if (s == null) {
            return "\\0";
        }
        StringBuilder b = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                b.append("\\\\");
            } else if (c == '\n') {
                b.append("\\n");
            } else if (c == '\r') {
                b.append("\\r");
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    /** Reverses {@link #escape(String)}. */
    public static String unescape(String s) {
        if (s.equals("\\0")) {
            return null;
        }
        if (s.indexOf('\\') < 0) {
            return s;
        }
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                b.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String[] concat(String[] head, String[] tail) {
        String[] all = new String[head.length + (tail == null ? 0 : tail.length)];
        System.arraycopy(head, 0, all, 0, head.length);
        if (tail != null) {
            System.arraycopy(tail, 0, all, head.length, tail.length);
        }
        return all;
    }

    // ------------------------------------------------------------------------------------------
    // Login data

    public String getHost() {
        return host;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    /** The port this request connects to (0 when none is configured). */
    public int getMSPort() {
        try {
            return resolvePort(port);
        } catch (ServerException e) {
            return 0;
        }
    }

    synchronized String getSessionToken() {
        return sessionToken;
    }

    /**
     * Logs in anew with the user and password (a new session); connections of the pool attach
     * to the new session when they next connect.
     */
    public synchronized ServerRequestPacket relogin() throws ServerException {
        closeConnection();
        if (parent != null) {
            return parent.relogin();
        }
        sessionToken = null;
        return Logon(false);
    }

    /** A value the server sent at login, or null. */
    public synchronized String getLoginInfo(String key) {
        return loginInfo.get(key);
    }

    /** True when the server runs on Windows. */
    public boolean getPC() {
        return "1".equals(getLoginInfo("PC"));
    }

    /** True when the server's authentication service uses secure connections. */
    public boolean isAuthServiceSecure() {
        return "1".equals(getLoginInfo("AUTH_SECURE"));
    }

    /** True when the logged-in user is an administrator of the server. */
    public boolean isAdmin() {
        return "1".equals(getLoginInfo("ADMIN"));
    }

    /** The lines of the server's auth.conf as sent at login. */
    public synchronized String[] getAuthConfFileData() {
        return authConfData.clone();
    }

    public String getNBBinPath() {
        return dirInfo("NB_BIN");
    }

    public String getNBAdmincmdPath() {
        return dirInfo("NB_ADMINCMD");
    }

    public String getVolmgrBinPath() {
        return dirInfo("VOLMGR_BIN");
    }

    public String getNbLogPath() {
        return dirInfo("NB_LOG");
    }

    /** A directory sent at login, ending with the server's file separator, or null. */
    String dirInfo(String key) {
        String dir = getLoginInfo(key);
        return dir == null ? null : path(dir);
    }

    /** The locale sent to the server at login. */
    public static String getLocaleSentToBpjava() {
        return ServerRequestPacket.getLocaleSentToBpjava();
    }

    // ------------------------------------------------------------------------------------------
    // Commands

    /**
     * Runs one command line on the server.
     *
     * @param command the command line
     * @param getOutput kept for callers; the output lines always come back
     */
    public ServerRequestPacket execCommand(String command, boolean getOutput) throws ServerException {
        return execCommand(command, getOutput, false, false);
    }

    /**
     * Runs one command line on the server; the protocol is UTF-8 throughout, so sendAsUtf8 only
     * selects the mode name sent with the request. With noCharTranslation the output also comes as
     * its untranslated bytes (Byte[] in auxData), as the callers of that mode read it.
     */
    public ServerRequestPacket execCommand(String command, boolean getOutput, boolean noCharTranslation,
            boolean sendAsUtf8) throws ServerException {
        ServerRequestPacket packet = send("EXEC", sendAsUtf8 ? "utf8" : "text", command);
        if (noCharTranslation) {
            byte[] raw = String.join("\n", packet.dataFromServer).getBytes(StandardCharsets.UTF_8);
            Byte[] aux = new Byte[raw.length];
            for (int i = 0; i < raw.length; i++) {
                aux[i] = raw[i];
            }
            packet.auxData = aux;
        }
        return packet;
    }

    public ServerRequestPacket execCommand(String[] commands, boolean getOutput) throws ServerException {
        return execCommand(commands, getOutput, false);
    }

    public ServerRequestPacket execCommand(String[] commands, boolean getOutput, boolean sendAsUtf8)
            throws ServerException {
        return send("EXEC", concat(new String[] { sendAsUtf8 ? "utf8" : "text" }, commands));
    }

    /** Runs command lines that the server passes on without its usual checks of the line. */
    public ServerRequestPacket execBypassSanityCheckCommand(String[] commands, boolean getOutput)
            throws ServerException {
        return send("EXEC", concat(new String[] { "bypass" }, commands));
    }

    /** Starts a command on the server without waiting for it. */
    public ServerRequestPacket execInBackground(String command) throws ServerException {
        return send("EXEC_BG", command);
    }

    /** Runs bprestore with the given arguments. */
    public ServerRequestPacket execCommandBpRestore(String command, boolean sendAsUtf8) throws ServerException {
        return execCommand(SharedUtil.nullToEmptyString(getNBBinPath()) + "bprestore " + command, true, false, sendAsUtf8);
    }

    /** Runs bplist with the given arguments. */
    public ServerRequestPacket execCommandBpList(String command) throws ServerException {
        return execCommand(SharedUtil.nullToEmptyString(getNBBinPath()) + "bplist " + command, true, false, false);
    }

    public ServerRequestPacket execCommandBpListUTF8(String command) throws ServerException {
        return execCommand(SharedUtil.nullToEmptyString(getNBBinPath()) + "bplist " + command, true, false, true);
    }

    /**
     * Runs a policy attribute change; the extra arguments are appended to the command line.
     */
    public ServerRequestPacket execModifyPolicyAttributesCommand(String command, String otherArgs,
            boolean newFormat) throws ServerException {
        String line = otherArgs == null || otherArgs.isEmpty() ? command : command + " " + otherArgs;
        return execCommand(line, true);
    }

    /** Runs a command on another host through the master server. */
    public ServerRequestPacket bpcdExecuteCommand(String userName, String hostName, String command,
            boolean forkAndForget) throws ServerException {
        return bpcdExecuteCommands(userName, hostName, new String[] { command }, forkAndForget);
    }

    public ServerRequestPacket bpcdExecuteCommands(String userName, String hostName, String[] commands,
            boolean forkAndForget) throws ServerException {
        return send("BPCD_EXEC",
                concat(new String[] { userName, hostName, flag(forkAndForget), "0" }, commands));
    }

    public ServerRequestPacket bpcdExecuteCommandWithStat(String userName, String hostName, String command,
            boolean forkAndForget) throws ServerException {
        return bpcdExecuteCommandsWithStat(userName, hostName, new String[] { command }, forkAndForget);
    }

    public ServerRequestPacket bpcdExecuteCommandsWithStat(String userName, String hostName, String[] commands,
            boolean forkAndForget) throws ServerException {
        return send("BPCD_EXEC",
                concat(new String[] { userName, hostName, flag(forkAndForget), "1" }, commands));
    }

    /** Lists all volumes of the given volume database host. */
    public ServerRequestPacket vmQueryAll(String host) throws ServerException {
        return execCommand(SharedUtil.nullToEmptyString(getVolmgrBinPath()) + "vmquery -h " + host + " -a -w", true);
    }

    public ServerRequestPacket vmQueryRobotNumber(String host, String robotNumber) throws ServerException {
        return execCommand(
                SharedUtil.nullToEmptyString(getVolmgrBinPath()) + "vmquery -h " + host + " -rn " + robotNumber + " -w",
                true);
    }

    public ServerRequestPacket vmQueryRobotType(String host, String robotType) throws ServerException {
        return execCommand(
                SharedUtil.nullToEmptyString(getVolmgrBinPath()) + "vmquery -h " + host + " -rt " + robotType + " -w",
                true);
    }

    /** Lists the volume pools of the storage units of the given host. */
    public ServerRequestPacket getVmPoolListFromSU(String host) throws ServerException {
        return execCommand(SharedUtil.nullToEmptyString(getVolmgrBinPath()) + "vmpool -h " + host + " -list_all -b",
                true);
    }

    /** Lists storage units and storage unit groups known to the given master. */
    public ServerRequestPacket getStUnitAndGroupList(String host) throws ServerException {
        return execCommand(new String[] { SharedUtil.nullToEmptyString(getNBAdmincmdPath()) + "bpstulist -M " + host,
                SharedUtil.nullToEmptyString(getNBAdmincmdPath()) + "bpstulist -go -M " + host }, true);
    }

    private String path(String dir) {
        if (dir == null || dir.isEmpty()) {
            return "";
        }
        String sep = getLoginInfo("FILE_SEP");
        if (sep == null) {
            sep = getPC() ? "\\" : "/";
        }
        return dir.endsWith(sep) ? dir : dir + sep;
    }

    // ------------------------------------------------------------------------------------------
    // Files

    public ServerRequestPacket readFile(String path) throws ServerException {
        return send("READ_FILE", path, "", "text", "0", "-1");
    }

    /** Reads a file of the given host (through the master server). */
    public ServerRequestPacket readFile(String path, String hostName) throws ServerException {
        return send("READ_FILE", path, hostName == null ? "" : hostName, "text", "0", "-1");
    }

    /** Reads count lines of a file from line first on (count -1: to the end). */
    public ServerRequestPacket readFile(String path, int first, int count) throws ServerException {
        return send("READ_FILE", path, "", "text", String.valueOf(first), String.valueOf(count));
    }

    public ServerRequestPacket readFileUTF8(String path) throws ServerException {
        return send("READ_FILE", path, "", "utf8", "0", "-1");
    }

    public ServerRequestPacket readLargeFileUTF8(String path) throws ServerException {
        return readFileUTF8(path);
    }

    /** Writes the lines to a new temporary file on the server; dataFromServer[0] is its name. */
    public ServerRequestPacket writeFile(String[] lines) throws ServerException {
        return writeFile("", lines);
    }

    public ServerRequestPacket writeFile(String path, String[] lines) throws ServerException {
        return send("WRITE_FILE", concat(new String[] { path, "", "text" }, lines));
    }

    public ServerRequestPacket writeFileUTF8(String[] lines) throws ServerException {
        return writeFileUTF8("", lines);
    }

    public ServerRequestPacket writeFileUTF8(String path, String[] lines) throws ServerException {
        return send("WRITE_FILE", concat(new String[] { path, "", "utf8" }, lines));
    }

    /** Writes lines of hex digits as the bytes they stand for. */
    public ServerRequestPacket writeFileInBinary(String path, String[] hexLines) throws ServerException {
        return send("WRITE_FILE", concat(new String[] { path, "", "binary" }, hexLines));
    }

    /**
     * Writes a file on the given host through the master server.
     *
     * @param userName user to write as (null: the logged-in user)
     * @param hostName host to write on
     * @param path file to write
     * @param mode file mode, e.g. "0644" (null: the server's default)
     * @param flags write flags, e.g. "append" (null: replace the file)
     * @param lines the contents
     */
    public ServerRequestPacket bpcdWriteFileWithModeFlags(String userName, String hostName, String path,
            String mode, String flags, String[] lines) throws ServerException {
        String writeMode = flags != null && flags.toLowerCase().contains("append") ? "append" : "text";
        return send("WRITE_FILE", concat(new String[] { path, hostName == null ? "" : hostName, writeMode }, lines));
    }

    /** dataFromServer[0] is the entry line of the file (see above). */
    public ServerRequestPacket getFileAttr(String path) throws ServerException {
        return send("FILE_ATTR", path);
    }

    public ServerRequestPacket execCommandRemoveFile(String path) throws ServerException {
        return send("REMOVE_FILE", path);
    }

    /** Overwrites a file before removing it. */
    public ServerRequestPacket shredFile(String path) throws ServerException {
        return send("SHRED_FILE", path);
    }

    public ServerRequestPacket getDirectoryList(String path, boolean recursive) throws ServerException {
        return send("DIR_LIST", path, flag(recursive), "text");
    }

    public ServerRequestPacket getDirectoryListUTF8(String path, boolean recursive) throws ServerException {
        return send("DIR_LIST", path, flag(recursive), "utf8");
    }

    public ServerRequestPacket getRealDirName(String path) throws ServerException {
        return send("REAL_DIR", path);
    }

    // ------------------------------------------------------------------------------------------
    // Authorization and host data

    /** Status 0 when the logged-in user may use the given application. */
    public ServerRequestPacket getAuthorization(String application, String subApplication) throws ServerException {
        return send("AUTHORIZE", application, subApplication);
    }

    /** The host information line of the given host (see HOST_INFO above). */
    public ServerRequestPacket bpcdGetNBHostInfo(String hostName) throws ServerException {
        return send("HOST_INFO", hostName);
    }

    public ServerRequestPacket getHostConfig(String hostName) throws ServerException {
        return send("HOST_CONFIG", hostName);
    }

    public ServerRequestPacket getLocalHostConfig() throws ServerException {
        return send("HOST_CONFIG", "");
    }

    public ServerRequestPacket updateHostConfig(String hostName, String[] lines) throws ServerException {
        return send("UPDATE_HOST_CONFIG", concat(new String[] { hostName }, lines));
    }

    public ServerRequestPacket readServersBPConf() throws ServerException {
        return send("SERVERS_BP_CONF");
    }

    public ServerRequestPacket getUserCredentialData() throws ServerException {
        return send("USER_CRED");
    }

    /** dataFromServer[0] is the server's current certificate revocation list. */
    public ServerRequestPacket readUpdatedCRL() throws ServerException {
        return send("READ_CRL");
    }

    /**
     * Asks the server whether the peer credential is revoked under the given list.
     *
     * @throws CRLVerificationException when it is revoked or cannot be checked
     * @throws IOException when the connection broke while the check ran
     */
    public ServerRequestPacket verifyHostCRL(String crl, String peerCredential)
            throws ServerException, IOException {
        ServerRequestPacket srp;
        try {
            srp = send("VERIFY_CRL", crl, peerCredential);
        } catch (ServerException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw e;
        }
        if (srp.statusCode != 0) {
            throw new CRLVerificationException(srp.statusCode, srp.errorMessage);
        }
        return srp;
    }

    /** dataFromServer[0] is the connection string of the job daemon of the host. */
    public ServerRequestPacket getJobdConnectionIPCString(String hostName) throws ServerException {
        return send("JOBD_IPC", hostName);
    }

    public ServerRequestPacket acknowledgeJobdConnection(String ipcString, boolean ack) throws ServerException {
        return send("JOBD_ACK", ipcString, flag(ack));
    }

    public String toString() {
        return "ServerRequest[" + user + "@" + host + (port > 0 ? ":" + port : "") + "]";
    }
}
