package stubs.master;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import vrts.shared.server.ServerRequest;

/**
 * A plain stand-in for the master server: it is NOT the product's server (that one commands other
 * machines), only a small program that answers the console's protocol (described at the top of
 * vrts.shared.server.ServerRequest) from a little state it keeps in memory.
 * <p>
 * It listens on the loopback address of this machine only, accepts a login with the one user and
 * password it is started with, and answers every request kind of the protocol. Commands (EXEC,
 * EXEC_BG, BPCD_EXEC) are looked up by program name in a command table that starts with the
 * commands the consoles send while they start (bpauthorize -get_vxss_info, bpgetconfig,
 * bpplvalid, bpclimagelist): {@link #addCommand(String, CommandHandler)} adds or replaces
 * answers; an unknown command answers status {@value #STATUS_COMMAND_NOT_FOUND} and
 * "&lt;name&gt;: command not found", as a host does.
 * Request kinds are a table too ({@link #addRequest(String, RequestHandler)}).
 * <p>
 * Start: {@code java -cp <classes> stubs.master.MasterServerStandIn <port> <user> <password>}
 * (port 0 picks a free port; the port in use is printed as "MasterServerStandIn listening on
 * port N"); it starts every door (console protocol, service layer, web services over HTTPS and
 * the doors the areas add) and writes the console's settings ({@link #main(String[])}). The
 * console then logs in to host "localhost" with those settings.
 */
public class MasterServerStandIn {

    /** Status of a command that is not in the command table. */
    public static final int STATUS_COMMAND_NOT_FOUND = 127;

    /** Status of a request before login, of a refused login and of an unknown request kind. */
    public static final int STATUS_FAILED = 1;

    /** Status of a request on a file that does not exist. */
    public static final int STATUS_NO_SUCH_FILE = 2;

    /** The master's configuration file; reading it gives the master's configuration lines. */
    static final String BP_CONF = "/usr/openv/cyvira/bp.conf";

    /** Answer of a request: status, message and output lines. */
    public static final class Answer {
        public final int status;
        public final String message;
        public final List<String> lines;

        public Answer(int status, String message, List<String> lines) {
            this.status = status;
            this.message = message;
            this.lines = lines == null ? Collections.<String>emptyList() : lines;
        }

        public static Answer ok(List<String> lines) {
            return new Answer(0, null, lines);
        }

        public static Answer ok(String... lines) {
            return new Answer(0, null, Arrays.asList(lines));
        }

        public static Answer fail(int status, String message) {
            return new Answer(status, message, null);
        }
    }

    /** One kind of request. */
    public interface RequestHandler {
        Answer handle(Session session, List<String> args);
    }

    /** One command; argv[0] is the program name without its directory. */
    public interface CommandHandler {
        Answer run(Session session, List<String> argv);
    }

    /** A door of its own (a socket protocol), started with the stand-in on the port of its nbj.conf key. */
    public interface Door {
        /** Starts on the loopback address and port (0: a free one); returns the port in use. */
        int start(int port) throws IOException;

        void stop() throws IOException;
    }

    /** State of one connection. */
    public static final class Session {
        String user;
        String token;
        /** The name of the host the console connected from. */
        String from = "localhost";

        public String getUser() {
            return user;
        }
    }

    private final String user;
    private final String password;

    private final Map<String, RequestHandler> requests = new ConcurrentHashMap<String, RequestHandler>();
    private final Map<String, CommandHandler> commands = new ConcurrentHashMap<String, CommandHandler>();

    /** Session tokens and their users. */
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

    /** Files by normalized path. */
    private final Map<String, List<String>> files = Collections.synchronizedMap(new TreeMap<String, List<String>>() {
        private static final long serialVersionUID = 1L;

        @Override
        public List<String> put(String path, List<String> lines) {
            // Each write gets its own modification time, later than every earlier one.
            fileTimes.put(path, lastFileTime = Math.max(System.currentTimeMillis(), lastFileTime + 1));
            return super.put(path, lines);
        }
    });

    /** Modification times (ms) of the files by path, and the latest one given. */
    private final Map<String, Long> fileTimes = new ConcurrentHashMap<String, Long>();
    private long lastFileTime;

    /** Configuration (KEY = value lines) by host name. */
    private final Map<String, Map<String, String>> hostConfig = new ConcurrentHashMap<String, Map<String, String>>();

    /** Names this stand-in answers to as the master server. */
    private final Set<String> ownNames = new HashSet<String>();

    private final String masterName;

    private final Map<String, String> loginInfo = new LinkedHashMap<String, String>();

    /** Keys of the login answer whose value an area gives for the user logging in (e.g. RBAC_AUTHZ). */
    private final Map<String, java.util.function.Function<String, String>> userLoginInfo =
            new LinkedHashMap<String, java.util.function.Function<String, String>>();

    /** One login attempt: time (ms), user, the host it came from, and whether it succeeded. */
    public static final class LoginRecord {
        public final long time;
        public final String user;
        public final String from;
        public final boolean ok;

        LoginRecord(String user, String from, boolean ok) {
            this.time = System.currentTimeMillis();
            this.user = user;
            this.from = from;
            this.ok = ok;
        }
    }

    /** The usage telemetry the consoles sent (HostSession.addTelemetry), oldest first. */
    public final List<String> telemetry = new java.util.concurrent.CopyOnWriteArrayList<String>();

    /** The login attempts of this run, oldest first (the last-login details and access history read them). */
    public final List<LoginRecord> logins = new java.util.concurrent.CopyOnWriteArrayList<LoginRecord>();

    private ServerSocket serverSocket;

    /** The service layer (CORBA), door 2. */
    private final ServiceLayer serviceLayer;

    /** The web services (REST), door 3. */
    private final WebServices webServices = new WebServices();

    /** Further doors (the job daemon) by the nbj.conf key of their port. */
    private final Map<String, Door> doors = new LinkedHashMap<String, Door>();

    /** Ports by nbj.conf key (BPJAVA_PORT, PBX_PORT, NBJAVA_WEBSERVICE_PORT, VNETD_PORT); 0 picks a free one. */
    private final Map<String, Integer> ports = new LinkedHashMap<String, Integer>();

    /** The installed areas by class. */
    private final Map<Class<?>, Area> areas = new LinkedHashMap<Class<?>, Area>();

    /** The jobs of the Activity Monitor; backups, restores and other operations add theirs. */
    public final stubs.master.jobs.Jobs jobs = new stubs.master.jobs.Jobs();

    /** The image catalog, shared by Catalog, Reports and Backup, Archive and Restore. */
    public final stubs.master.catalog.ImageCatalog catalog = new stubs.master.catalog.ImageCatalog();

    private int tempFiles;

    /** The connection broker on the PBX port (in front of the service layer and the job daemon's vnetd). */
    private Pbx pbx;

    public MasterServerStandIn(int port, String user, String password) {
        this.user = user;
        this.password = password;
        // Named as the console reaches it (the doors listen on loopback only), so the console's host names match.
        masterName = "localhost";
        ownNames.add("localhost");
        ownNames.add("127.0.0.1");
        try {
            InetAddress local = InetAddress.getLocalHost();
            ownNames.add(local.getHostName().toLowerCase());
            ownNames.add(local.getCanonicalHostName().toLowerCase());
        } catch (IOException e) {
            // only the loopback names then
        }
        serviceLayer = new ServiceLayer(masterName);

        loginInfo.put("PC", "0");
        loginInfo.put("FILE_SEP", "/");
        loginInfo.put("NB_BASE", "/usr/openv/");
        loginInfo.put("NB_BIN", "/usr/openv/cyvira/bin/");
        loginInfo.put("NB_ADMINCMD", "/usr/openv/cyvira/bin/admincmd/");
        loginInfo.put("VOLMGR_BIN", "/usr/openv/volmgr/bin/");
        loginInfo.put("NB_VM_ADMINCMD", "/usr/openv/volmgr/bin/");
        loginInfo.put("NB_VM_BASE", "/usr/openv/volmgr/");
        loginInfo.put("NB_LOG", "/usr/openv/cyvira/logs/");
        loginInfo.put("VXSS_MODE", "PROHIBITED");
        loginInfo.put("VXSS_USED", "0");
        loginInfo.put("USER_CERT", "1");
        loginInfo.put("CRL_FLAG", "0");
        loginInfo.put("ENH_AUDIT", "0");
        // Both feature switches the consoles ask about (FeatureToggle 0 and 1) are on here.
        loginInfo.put("FEATURES", "0,1");

        files.put("/usr/openv/java/auth.conf",
                new ArrayList<String>(Arrays.asList(user + " ADMIN=ALL JBP=ALL", "* ADMIN=JBP JBP=ENDUSER+BU+ARC")));
        files.put("/usr/openv/cyvira/crl", new ArrayList<String>(Collections.singletonList("")));
        Map<String, String> master = new LinkedHashMap<String, String>();
        master.put("SERVER", masterName);
        master.put("CLIENT_NAME", masterName);
        hostConfig.put(masterName.toLowerCase(), master);

        addRequest("LOGIN", this::login);
        addRequest("SESSION", this::session);
        addRequest("LOGOUT", this::logout);
        addRequest("REAUTH", (s, a) -> s.user.equals(arg(a, 0)) && password.equals(arg(a, 1)) ? Answer.ok()
                : Answer.fail(STATUS_FAILED, "Invalid user name or password."));
        // After the mode word, "bypass" lines are the pieces of one command line (program, then its arguments).
        addRequest("EXEC", (s, a) -> exec(s, a.size() > 1 && a.get(0).equals("bypass")
                ? List.of(String.join(" ", a.subList(1, a.size()))) : a.subList(Math.min(1, a.size()), a.size())));
        addRequest("EXEC_BG", (s, a) -> {
            Answer r = exec(s, a);
            return r.status == 0 ? Answer.ok() : r;
        });
        addRequest("BPCD_EXEC", this::bpcdExec);
        addRequest("READ_FILE", this::readFile);
        addRequest("WRITE_FILE", this::writeFile);
        addRequest("FILE_ATTR", this::fileAttr);
        addRequest("REMOVE_FILE", this::removeFile);
        addRequest("SHRED_FILE", this::removeFile);
        addRequest("DIR_LIST", this::dirList);
        addRequest("REAL_DIR", (s, a) -> Answer.ok(normalize(arg(a, 0))));
        addRequest("AUTHORIZE", this::authorize);
        addRequest("AUTH_CONF", (s, a) -> Answer.ok(authConf()));
        addRequest("HOST_INFO", this::hostInfo);
        addRequest("HOST_CONFIG", this::hostConfig);
        addRequest("UPDATE_HOST_CONFIG", this::updateHostConfig);
        // The console reads the one line as the master's idle time before auto log-off (minutes, 0 none).
        addRequest("SERVERS_BP_CONF", (s, a) -> Answer.ok(configOf(masterName).getOrDefault("GUI_IDLE_TIMEOUT", "0")));
        addRequest("USER_CRED", (s, a) -> Answer.ok(s.user, masterName, "", "", "Unix password", "", "", "unixpwd"));
        addRequest("READ_CRL", (s, a) -> Answer.ok(firstLine(files.get("/usr/openv/cyvira/crl"))));
        addRequest("VERIFY_CRL", (s, a) -> Answer.ok());
        addRequest("JOBD_IPC", (s, a) -> Answer.fail(STATUS_FAILED, "The job daemon is not available on this stand-in."));
        addRequest("JOBD_ACK", (s, a) -> Answer.fail(STATUS_FAILED, "The job daemon is not available on this stand-in."));

        // Commands the consoles send while they start.
        // Security mode flags: no enhanced authorization, no NBAC (VXSS_MODE PROHIBITED).
        addCommand("bpauthorize", (s, a) -> a.contains("-get_vxss_info") ? Answer.ok("0 0 0 0 0 0 0")
                : Answer.fail(STATUS_FAILED, "bpauthorize: unsupported option"));
        addCommand("bpgetconfig", this::bpgetconfig);
        // A listing that names no client matches no image: status 227, as a host answers (the bar area lists a client's).
        addCommand("bpclimagelist", (s, a) -> Answer.fail(227, "no entity was found"));
        // Global attributes: no licensed feature (every licence flag 0, remote media servers too: the server
        // tier is licensed, so the Media Servers node of Host Properties stays hidden), evaluation expiry; MSC is
        // the most simultaneous backup copies (a count, not a licence; the service layer's policy rules say the same).
        addCommand("bpplvalid", (s, a) -> Answer.ok("GLOBALS=1 RMS=0 VI=0 DI=0 II=0 MXCL=0 MXST=0 CNCJB=0 MSADRV=0"
                + " MDSRV=0 MMPXDR=0 MJTCL=0 MXRB=0 MSC=4 SWEXP=1602592000"));

        serviceLayer.serve(Veritas.NetBackup.HostSessionFactoryOperations.class, new HostSessionFactoryHandler());
        serviceLayer.serve(Veritas.NetBackup.HostSessionOperations.class, new HostSessionHandler());
        // The PBX port of a host: the service layer's port (the last line is the port).
        addCommandPart("bpclntcmd", (s, a) -> a.contains("-get_pbx_port")
                ? Answer.ok(String.valueOf(ports.get("PBX_PORT"))) : null);
        ports.put(ServerRequest.PORT_OPTION, port);
        ports.put("PBX_PORT", 0);
        ports.put("NBJAVA_WEBSERVICE_PORT", 0);
        // Each area's records and handlers (stubs.master.<area>).
        for (Area area : new Area[] { new stubs.master.console.ConsoleArea(), new stubs.master.jobs.JobsArea(),
                new stubs.master.reports.ReportsArea(), new stubs.master.policies.PoliciesArea(),
                new stubs.master.storage.StorageArea(), new stubs.master.catalog.CatalogArea(),
                new stubs.master.hosts.HostsArea(), new stubs.master.devices.DevicesArea(),
                new stubs.master.security.SecurityArea(), new stubs.master.vault.VaultArea(),
                new stubs.master.bmr.BmrArea(), new stubs.master.support.SupportArea(),
                new stubs.master.deployment.DeploymentArea(), new stubs.master.bar.BarArea() }) {
            areas.put(area.getClass(), area);
            area.install(this);
        }
    }

    /** bpgetconfig [-M host] [KEY...]: the host's configuration lines (all, or those of the keys; none set fails). */
    private Answer bpgetconfig(Session s, List<String> argv) {
        int m = argv.indexOf("-M");
        List<String> keys = new ArrayList<String>(argv.subList(m < 0 ? 1 : Math.min(m + 2, argv.size()), argv.size()));
        Map<String, String> cfg = configOf(m < 0 || m + 1 >= argv.size() ? "" : argv.get(m + 1));
        List<String> lines = new ArrayList<String>();
        synchronized (cfg) {
            for (Map.Entry<String, String> e : cfg.entrySet()) {
                if (keys.isEmpty() || keys.contains(e.getKey())) {
                    // A line for each value of an entry (the host config joins several with tabs), as bp.conf has.
                    for (String v : e.getValue().split("\t")) {
                        lines.add(e.getKey() + " = " + v);
                    }
                }
            }
        }
        return lines.isEmpty() && !keys.isEmpty() ? Answer.fail(STATUS_FAILED, "bpgetconfig: no entry for " + keys)
                : Answer.ok(lines);
    }

    /** Adds or replaces a request kind. */
    public void addRequest(String verb, RequestHandler handler) {
        requests.put(verb, handler);
    }

    /**
     * Adds a part of a request kind that an area answers for some arguments (e.g. DIR_LIST on the
     * real file system): the part answers null when the request is not its own, and the handler
     * before it answers then.
     */
    public void addRequestPart(String verb, RequestHandler part) {
        RequestHandler before = requests.get(verb);
        requests.put(verb, (s, a) -> {
            Answer r = part.handle(s, a);
            return r != null || before == null ? (r != null ? r : Answer.fail(STATUS_FAILED, "Unknown request " + verb))
                    : before.handle(s, a);
        });
    }

    /** Adds or replaces the answer of a command (by program name, e.g. "bpplist"). */
    public void addCommand(String program, CommandHandler handler) {
        commands.put(program, handler);
    }

    /**
     * Adds a part of a command that several areas answer (bperror, bpimagelist, vmoprcmd, ...): the
     * part answers null for the options that are not its own, and the parts added before it are asked
     * then; when no part answers, the command fails as a host does for an option it does not take.
     */
    public void addCommandPart(String program, CommandHandler part) {
        CommandHandler before = commands.get(program);
        commands.put(program, (s, argv) -> {
            Answer a = part.run(s, argv);
            if (a != null) {
                return a;
            }
            return before != null ? before.run(s, argv)
                    : Answer.fail(STATUS_FAILED, program + ": unsupported option " + String.join(" ", argv.subList(1, argv.size())));
        });
    }

    /** Adds a door of its own, started on the port of the nbj.conf key (e.g. VNETD_PORT). */
    public void addDoor(String portKey, Door door) {
        doors.put(portKey, door);
        ports.putIfAbsent(portKey, 0);
    }

    /** Sets the port of a door (nbj.conf key; 0 picks a free one); call before start(). */
    public void setPort(String portKey, int port) {
        ports.put(portKey, port);
    }

    /** The ports of every door by nbj.conf key (after start(): the ports in use). */
    public Map<String, Integer> getPorts() {
        return Collections.unmodifiableMap(ports);
    }

    public ServiceLayer getServiceLayer() {
        return serviceLayer;
    }

    public WebServices getWebServices() {
        return webServices;
    }

    /** The installed area of the class. */
    public <T extends Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** Sets a key of the login answer (see ServerRequest), e.g. FEATURES; call before start(). */
    public void setLoginInfo(String key, String value) {
        loginInfo.put(key, value);
    }

    /** Sets a key of the login answer whose value depends on the user logging in (given the user name). */
    public void setLoginInfo(String key, java.util.function.Function<String, String> valueOfUser) {
        userLoginInfo.put(key, valueOfUser);
    }

    /** The file store (normalized path to lines); commands may read and change it. */
    public Map<String, List<String>> getFiles() {
        return files;
    }

    /** The user of a session token (the web services' Authorization header), or null. */
    public String userOfToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    public String getMasterName() {
        return masterName;
    }

    /** Starts every door on the loopback address; returns the console protocol's port. A door that fails stops them all. */
    public synchronized int start() throws IOException {
        try {
            return startDoors();
        } catch (IOException | RuntimeException e) {
            stop();
            throw e;
        }
    }

    private int startDoors() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), ports.get(ServerRequest.PORT_OPTION)));
        Thread acceptor = new Thread(this::acceptLoop, "MasterServerStandIn-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        ports.put(ServerRequest.PORT_OPTION, serverSocket.getLocalPort());
        // The console's corbaloc "pbxiop:host:port:nbsl/HSFactory" reaches the object key after the extension.
        Map<String, Class<?>> keys = new LinkedHashMap<String, Class<?>>();
        keys.put("HSFactory", Veritas.NetBackup.HostSessionFactoryOperations.class);
        keys.put("VaultService", Veritas.NetBackup.Vault.ConfigurationOperations.class);
        try {
            // The PBX port's broker joins GIOP connections to the ORB and "extension=" ones to their door.
            pbx = new Pbx(ports::get);
            ports.put("PBX_PORT", pbx.start(ports.get("PBX_PORT")));
            ports.put("NBJAVA_WEBSERVICE_PORT", webServices.start(ports.get("NBJAVA_WEBSERVICE_PORT")));
            for (Map.Entry<String, Door> d : doors.entrySet()) {
                ports.put(d.getKey(), d.getValue().start(ports.get(d.getKey())));
            }
            // Last, so that the free port the ORB takes is none of the doors' ports.
            try {
                pbx.orbPort = serviceLayer.start(0, keys);
            } catch (Exception e) {
                throw new IOException("The service layer did not start: " + e, e);
            }
            return serverSocket.getLocalPort();
        } catch (IOException | RuntimeException e) {
            // A door whose port is taken: free the ports of the others before giving up.
            stop();
            throw e;
        }
    }

    public synchronized int getPort() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
        for (Door d : doors.values()) {
            d.stop();
        }
        if (pbx != null) {
            pbx.stop();
        }
        webServices.stop();
        serviceLayer.stop();
    }

    private void acceptLoop() {
        while (true) {
            Socket s;
            try {
                s = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Thread t = new Thread(() -> serve(s), "MasterServerStandIn-connection");
            t.setDaemon(true);
            t.start();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Protocol

    private void serve(Socket s) {
        Session session = new Session();
        session.from = s.getInetAddress().getHostName();
        try (Socket socket = s;
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8))) {
            String header;
            while ((header = in.readLine()) != null) {
                String[] h = header.split(" ");
                if (h.length != 3 || !h[0].equals("REQ")) {
                    write(out, Answer.fail(STATUS_FAILED, "Protocol error: " + header));
                    return;
                }
                int argc = Integer.parseInt(h[2]);
                List<String> args = new ArrayList<String>(argc);
                for (int i = 0; i < argc; i++) {
                    String line = in.readLine();
                    if (line == null) {
                        return;
                    }
                    args.add(ServerRequest.unescape(line));
                }
                write(out, dispatch(session, h[1], args));
            }
        } catch (IOException | RuntimeException e) {
            // connection ends
        }
    }

    private Answer dispatch(Session session, String verb, List<String> args) {
        if (session.user == null && !verb.equals("LOGIN") && !verb.equals("SESSION")) {
            return Answer.fail(STATUS_FAILED, "Not logged in.");
        }
        RequestHandler handler = requests.get(verb);
        if (handler == null) {
            return Answer.fail(STATUS_FAILED, "Unknown request: " + verb);
        }
        try {
            return handler.handle(session, args);
        } catch (RuntimeException e) {
            return Answer.fail(STATUS_FAILED, verb + " failed: " + e);
        }
    }

    private static void write(BufferedWriter out, Answer a) throws IOException {
        out.write("RSP " + a.status + " " + a.lines.size() + "\n");
        out.write(ServerRequest.escape(a.message == null ? "" : a.message));
        out.write('\n');
        for (String line : a.lines) {
            out.write(ServerRequest.escape(line));
            out.write('\n');
        }
        out.flush();
    }

    /** The value after an option in a command's arguments (argv), or null when the option or its value is missing. */
    public static String option(List<String> argv, String name) {
        int i = argv.indexOf(name);
        return i < 0 || i + 1 >= argv.size() ? null : argv.get(i + 1);
    }

    private static String arg(List<String> args, int i) {
        return i < args.size() && args.get(i) != null ? args.get(i) : "";
    }

    // ------------------------------------------------------------------------------------------
    // Session requests

    private Answer login(Session s, List<String> a) {
        String u = arg(a, 0);
        String p = arg(a, 1);
        if (p.startsWith("JWT:")) {
            return Answer.fail(STATUS_FAILED, "Sign-in with a token is not supported by this stand-in.");
        }
        if (!u.equals(user) || !p.equals(password)) {
            logins.add(new LoginRecord(u, s.from, false));
            return Answer.fail(STATUS_FAILED, "Invalid user name or password.");
        }
        logins.add(new LoginRecord(u, s.from, true));
        s.user = u;
        s.token = UUID.randomUUID().toString();
        sessions.put(s.token, u);
        return Answer.ok(loginLines(s));
    }

    private Answer session(Session s, List<String> a) {
        String u = sessions.get(arg(a, 0));
        if (u == null) {
            return Answer.fail(STATUS_FAILED, "The session has expired; log in again.");
        }
        s.user = u;
        s.token = arg(a, 0);
        return Answer.ok(loginLines(s));
    }

    private Answer logout(Session s, List<String> a) {
        if (s.token != null) {
            sessions.remove(s.token);
        }
        s.user = null;
        s.token = null;
        return Answer.ok();
    }

    private List<String> loginLines(Session s) {
        List<String> lines = new ArrayList<String>();
        lines.add("SESSION=" + s.token);
        // The web services know the session by this token (sent as the Authorization header).
        lines.add("WEB_TOKEN=" + s.token);
        lines.add("ADMIN=" + (isAdmin(s.user) ? "1" : "0"));
        lines.add("HOME=/home/" + s.user);
        for (Map.Entry<String, String> e : loginInfo.entrySet()) {
            lines.add(e.getKey() + "=" + e.getValue());
        }
        userLoginInfo.forEach((key, valueOfUser) -> lines.add(key + "=" + valueOfUser.apply(s.user)));
        for (String line : authConf()) {
            lines.add("AUTH=" + line);
        }
        return lines;
    }

    private List<String> authConf() {
        List<String> lines = files.get("/usr/openv/java/auth.conf");
        return lines == null ? Collections.<String>emptyList() : new ArrayList<String>(lines);
    }

    /** The auth.conf entry of the user ("*" as fallback), or "". */
    private String authEntry(String u) {
        String general = "";
        for (String line : authConf()) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) {
                continue;
            }
            int sp = t.indexOf(' ');
            if (sp < 0) {
                continue;
            }
            String name = t.substring(0, sp);
            if (name.equals(u)) {
                return t.substring(sp + 1);
            }
            if (name.equals("*")) {
                general = t.substring(sp + 1);
            }
        }
        return general;
    }

    private boolean isAdmin(String u) {
        return authEntry(u).contains("ADMIN=ALL");
    }

    private Answer authorize(Session s, List<String> a) {
        String entry = authEntry(s.user);
        String app = arg(a, 1);
        if (entry.contains("ADMIN=ALL") || (!app.isEmpty() && entry.contains(app + "="))) {
            return Answer.ok();
        }
        return Answer.fail(STATUS_FAILED, "User " + s.user + " is not authorized for " + arg(a, 0) + " " + app + ".");
    }

    // ------------------------------------------------------------------------------------------
    // Commands

    private Answer exec(Session s, List<String> commandLines) {
        List<String> output = new ArrayList<String>();
        Answer last = Answer.ok();
        for (String line : commandLines) {
            last = runCommand(s, line);
            output.addAll(last.lines);
            if (last.status != 0) {
                break;
            }
        }
        return new Answer(last.status, last.message, output);
    }

    private Answer runCommand(Session s, String line) {
        List<String> argv = tokenize(line == null ? "" : line);
        if (argv.isEmpty()) {
            return Answer.fail(STATUS_FAILED, "Empty command.");
        }
        String program = argv.get(0);
        int slash = Math.max(program.lastIndexOf('/'), program.lastIndexOf('\\'));
        program = program.substring(slash + 1);
        if (program.toLowerCase().endsWith(".exe")) {
            program = program.substring(0, program.length() - 4);
        }
        argv.set(0, program);
        CommandHandler handler = commands.get(program);
        if (handler == null) {
            return Answer.fail(STATUS_COMMAND_NOT_FOUND, program + ": command not found");
        }
        return handler.run(s, argv);
    }

    /** Splits a command line at blanks; double or single quotes group. */
    static List<String> tokenize(String line) {
        List<String> out = new ArrayList<String>();
        StringBuilder cur = new StringBuilder();
        char quote = 0;
        boolean any = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if ((c == '"' || c == '\'') && (quote == 0 || quote == c)) {
                quote = quote == 0 ? c : 0;
                any = true;
            } else if (Character.isWhitespace(c) && quote == 0) {
                if (any) {
                    out.add(cur.toString());
                    cur.setLength(0);
                    any = false;
                }
            } else {
                cur.append(c);
                any = true;
            }
        }
        if (any) {
            out.add(cur.toString());
        }
        return out;
    }

    private Answer bpcdExec(Session s, List<String> a) {
        boolean forkAndForget = "1".equals(arg(a, 2));
        Answer r = exec(s, a.subList(Math.min(4, a.size()), a.size()));
        if (forkAndForget) {
            return r.status == 0 ? Answer.ok() : r;
        }
        return r;
    }

    // ------------------------------------------------------------------------------------------
    // Files

    /** The path with / separators, no empty, . or .. parts, starting with /. */
    public static String normalize(String path) {
        String p = path.replace('\\', '/');
        List<String> parts = new ArrayList<String>();
        for (String part : p.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                if (!parts.isEmpty()) {
                    parts.remove(parts.size() - 1);
                }
            } else {
                parts.add(part);
            }
        }
        return "/" + String.join("/", parts);
    }

    private Answer readFile(Session s, List<String> a) {
        String path = normalize(arg(a, 0));
        List<String> lines = path.equals(BP_CONF) ? new ArrayList<String>() : files.get(path);
        // The file has a line for each value of an entry (the host config joins several with tabs).
        for (String l : path.equals(BP_CONF) ? hostConfig(s, Collections.singletonList("")).lines : List.<String>of()) {
            for (String v : l.substring(l.indexOf(" = ") + 3).split("\t")) {
                lines.add(l.substring(0, l.indexOf(" = ") + 3) + v);
            }
        }
        if (lines == null) {
            return Answer.fail(STATUS_NO_SUCH_FILE, path + ": No such file or directory");
        }
        int first = parseInt(arg(a, 3), 0);
        int count = parseInt(arg(a, 4), -1);
        synchronized (files) {
            int from = Math.min(Math.max(first, 0), lines.size());
            int to = count < 0 ? lines.size() : Math.min(lines.size(), from + count);
            return Answer.ok(new ArrayList<String>(lines.subList(from, to)));
        }
    }

    private Answer writeFile(Session s, List<String> a) {
        String path = arg(a, 0);
        String mode = arg(a, 2);
        if (path.isEmpty()) {
            synchronized (this) {
                path = "/tmp/standin_" + (++tempFiles);
            }
        }
        path = normalize(path);
        List<String> content = new ArrayList<String>(a.subList(Math.min(3, a.size()), a.size()));
        synchronized (files) {
            List<String> old = files.get(path);
            if (mode.equals("append") && old != null) {
                old.addAll(content);
            } else {
                files.put(path, content);
            }
        }
        return Answer.ok(path);
    }

    private Answer fileAttr(Session s, List<String> a) {
        String path = normalize(arg(a, 0));
        if (files.containsKey(path) || isDirectory(path)) {
            return Answer.ok(entryLine(path, path.substring(path.lastIndexOf('/') + 1)));
        }
        return Answer.fail(STATUS_NO_SUCH_FILE, path + ": No such file or directory");
    }

    /** mode links owner size mtime-ms name, as ls -l shows them. */
    private String entryLine(String path, String name) {
        List<String> lines = files.get(path);
        if (lines == null) {
            return "drwxr-xr-x 2 " + user + " 0 " + System.currentTimeMillis() + " " + (name.isEmpty() ? "/" : name);
        }
        long size = 0;
        synchronized (files) {
            for (String l : lines) {
                size += l.getBytes(StandardCharsets.UTF_8).length + 1;
            }
        }
        return "-rw-r--r-- 1 " + user + " " + size + " " + fileTimes.getOrDefault(path, System.currentTimeMillis()) + " "
                + name;
    }

    private boolean isDirectory(String path) {
        String prefix = path.endsWith("/") ? path : path + "/";
        synchronized (files) {
            for (String p : files.keySet()) {
                if (p.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Answer removeFile(Session s, List<String> a) {
        String path = normalize(arg(a, 0));
        if (files.remove(path) == null) {
            return Answer.fail(STATUS_NO_SUCH_FILE, path + ": No such file or directory");
        }
        return Answer.ok();
    }

    private Answer dirList(Session s, List<String> a) {
        String path = normalize(arg(a, 0));
        boolean recursive = "1".equals(arg(a, 1));
        if (!isDirectory(path)) {
            return Answer.fail(STATUS_NO_SUCH_FILE, path + ": No such file or directory");
        }
        String prefix = path.equals("/") ? "/" : path + "/";
        Set<String> entries = new java.util.TreeSet<String>();
        synchronized (files) {
            for (String p : files.keySet()) {
                if (!p.startsWith(prefix)) {
                    continue;
                }
                String[] parts = p.substring(prefix.length()).split("/");
                int depth = recursive ? parts.length : 1;
                StringBuilder rel = new StringBuilder();
                for (int i = 0; i < depth; i++) {
                    rel.append(i == 0 ? "" : "/").append(parts[i]);
                    entries.add(rel.toString());
                }
            }
        }
        List<String> lines = new ArrayList<String>();
        for (String rel : entries) {
            lines.add(entryLine(prefix + rel, rel));
        }
        return Answer.ok(lines);
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String firstLine(List<String> lines) {
        return lines == null || lines.isEmpty() ? "" : lines.get(0);
    }

    // ------------------------------------------------------------------------------------------
    // Hosts

    /** True if host is the master or a host the stand-in keeps a configuration for. */
    public boolean isKnownHost(String host) {
        return isOwnName(host) || host != null && hostConfig.containsKey(host.toLowerCase());
    }

    /** True if host is a name of this stand-in as the master server. */
    public boolean isOwnName(String host) {
        return host != null && (ownNames.contains(host.toLowerCase()) || host.equalsIgnoreCase(masterName));
    }

    private Answer hostInfo(Session s, List<String> a) {
        String host = arg(a, 0);
        if (!isOwnName(host) && !hostConfig.containsKey(host.toLowerCase())) {
            return Answer.fail(48, "client hostname could not be found: " + host);
        }
        int type = isOwnName(host) ? 0 : 2;
        String typeName = type == 0 ? "Master" : "Client";
        return Answer.ok(typeName + ";Linux,Linux;8.1;CyviRa;8.1;810000;" + loginInfo.get("NB_BIN") + ";Linux;" + type
                + ";1;8.1;");
    }

    /** The configuration (KEY = value entries) of a host; the master's for its own names or an empty name. */
    public Map<String, String> configOf(String host) {
        String key = host == null || host.isEmpty() || isOwnName(host) ? masterName.toLowerCase() : host.toLowerCase();
        return hostConfig.computeIfAbsent(key, k -> Collections.synchronizedMap(new LinkedHashMap<String, String>()));
    }

    private Answer hostConfig(Session s, List<String> a) {
        Map<String, String> cfg = configOf(arg(a, 0));
        List<String> lines = new ArrayList<String>();
        synchronized (cfg) {
            for (Map.Entry<String, String> e : cfg.entrySet()) {
                lines.add(e.getKey() + " = " + e.getValue());
            }
        }
        return Answer.ok(lines);
    }

    private Answer updateHostConfig(Session s, List<String> a) {
        Map<String, String> cfg = configOf(arg(a, 0));
        for (String line : a.subList(Math.min(1, a.size()), a.size())) {
            int eq = line == null ? -1 : line.indexOf('=');
            if (eq <= 0) {
                return Answer.fail(STATUS_FAILED, "Invalid configuration line: " + line);
            }
            cfg.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        return Answer.ok();
    }

    // ------------------------------------------------------------------------------------------
    // Service layer: the host session that every manager is reached through

    /** nbsl/HSFactory: one host session for every console. */
    public final class HostSessionFactoryHandler {
        public Veritas.NetBackup.HostSession getHostSession(String clientHost, String locale) {
            return serviceLayer.ref(Veritas.NetBackup.HostSessionOperations.class);
        }

        public String getHostName(String host) {
            return isOwnName(host) ? masterName : host;
        }

        public String getIPAddress(String host) {
            return isOwnName(host) ? "127.0.0.1" : host;
        }

        public int getResilentNetworkStatus(String hostName) {
            return 0;
        }
    }

    /** The host session; the getters of the managers give the objects the areas serve. */
    public final class HostSessionHandler {
        public void ping() {
        }

        /** Usage telemetry a console sends (one JSON document a push); kept in {@link #telemetry}. */
        public void addTelemetry(String json) {
            telemetry.add(json);
        }

        public void destroy() {
        }

        public Veritas.NetBackup.HostSessionInfo getHostSessionInfo() {
            Veritas.NetBackup.HostSessionInfo info = new Veritas.NetBackup.NBU_7_1.HostSessionInfo() {
                private static final long serialVersionUID = 1L;
            };
            info.hostName = masterName;
            return info;
        }
    }

    // ------------------------------------------------------------------------------------------

    /**
     * Starts the stand-in: arguments port (0 = a free one), user, password; the other doors' ports
     * with -Dstandin.KEY=port (KEY: PBX_PORT, NBJAVA_WEBSERVICE_PORT, VNETD_PORT; default a free one).
     * Prints the ports, writes the console's nbj.conf and its -D settings (file console.args) to the
     * directory -Dstandin.dir (default: a new temporary one) and prints their paths. Runs until the
     * process is ended.
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: [-Dstandin.PBX_PORT=n ...] [-Dstandin.dir=dir] MasterServerStandIn <port> <user> <password>");
            System.exit(2);
        }
        MasterServerStandIn standIn = new MasterServerStandIn(Integer.parseInt(args[0]), args[1], args[2]);
        for (String key : new ArrayList<String>(standIn.getPorts().keySet())) {
            Integer p = Integer.getInteger("standin." + key);
            if (p != null && !key.equals(ServerRequest.PORT_OPTION)) {
                standIn.setPort(key, p);
            }
        }
        int port = standIn.start();
        System.out.println("MasterServerStandIn listening on port " + port);
        StringBuilder conf = new StringBuilder();
        for (Map.Entry<String, Integer> p : standIn.getPorts().entrySet()) {
            System.out.println(p.getKey() + "=" + p.getValue());
            conf.append(p.getKey()).append('=').append(p.getValue()).append('\n');
        }
        // The checkout it runs in, which holds the console's launcher jnbSA (File > Change Server).
        conf.append("INSTALL_PATH=").append(System.getProperty("user.dir")).append('\n');
        String dirName = System.getProperty("standin.dir");
        java.nio.file.Path dir = dirName != null ? java.nio.file.Files.createDirectories(java.nio.file.Paths.get(dirName))
                : java.nio.file.Files.createTempDirectory("standin");
        java.nio.file.Path nbjConf = dir.resolve("nbj.conf").toAbsolutePath();
        java.nio.file.Files.writeString(nbjConf, conf);
        String consoleArgs = "-Dvrts.NBJAVA_CONF=" + nbjConf + " -Dvrts.shared.server.port=" + port
                + " -Djavax.net.ssl.trustStore=" + WebServices.getTrustStore()
                + " -Djavax.net.ssl.trustStorePassword=" + WebServices.getTrustStorePassword();
        java.nio.file.Path argsFile = dir.resolve("console.args").toAbsolutePath();
        java.nio.file.Files.writeString(argsFile, consoleArgs + "\n");
        System.out.println("Trust store: " + WebServices.getTrustStore());
        System.out.println("nbj.conf: " + nbjConf);
        System.out.println("Console settings (" + argsFile + "): " + consoleArgs);
        System.out.flush();
        Thread.currentThread().join();
    }
}
