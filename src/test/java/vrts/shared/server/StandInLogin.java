package vrts.shared.server;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginContext;

import stubs.master.MasterServerStandIn;
import vrts.shared.security.callback.HostnameCallback;
import vrts.shared.security.callback.PortCallback;

/**
 * Test support: starts the stand-in master server and logs in to it through the consoles' JAAS
 * configuration ("AdminConsole"), as LoginTest does; the Subject then carries the login that the
 * agents take their server requests from.
 */
public final class StandInLogin implements AutoCloseable {

    public final MasterServerStandIn master;
    public final Subject subject;
    private final LoginContext login;

    private StandInLogin(MasterServerStandIn master, LoginContext login) {
        this.master = master;
        this.login = login;
        this.subject = login.getSubject();
    }

    /** The doors' ports (nbj.conf keys), chosen once: the console reads nbj.conf once a run. */
    private static java.util.Map<String, Integer> ports;

    /**
     * A free port below the range the system hands out for port 0 and for outgoing connections, so
     * that no socket of a test takes it while no stand-in holds it.
     */
    private static int freeFixedPort() {
        // Each test process starts in a block of ten ports of its own, so that test runs side by side do not meet.
        for (int port = 20000 + (int) (ProcessHandle.current().pid() % 1200) * 10;; port++) {
            if (ports.containsValue(port)) {
                continue;
            }
            try (java.net.ServerSocket free = new java.net.ServerSocket(port, 1, java.net.InetAddress.getLoopbackAddress())) {
                return port;
            } catch (java.io.IOException taken) {
                // try the next one
            }
        }
    }

    public static StandInLogin start() throws Exception {
        MasterServerStandIn master = new MasterServerStandIn(0, "admin", "secret");
        synchronized (StandInLogin.class) {
            if (ports == null) {
                ports = new java.util.LinkedHashMap<>();
                StringBuilder conf = new StringBuilder();
                for (String key : master.getPorts().keySet()) {
                    if (!key.equals(ServerRequest.PORT_OPTION)) {
                        ports.put(key, freeFixedPort());
                        conf.append(key).append('=').append(ports.get(key)).append('\n');
                    }
                }
                java.nio.file.Path nbjConf = java.nio.file.Files.createTempFile("nbj", ".conf");
                java.nio.file.Files.writeString(nbjConf, conf);
                System.setProperty("vrts.NBJAVA_CONF", nbjConf.toString());
                // A login before (LoginTest) may have read nbj.conf already.
                for (java.util.Map.Entry<String, Integer> e : ports.entrySet()) {
                    nbjOption(e.getKey(), e.getValue().toString());
                }
            }
        }
        ports.forEach(master::setPort);
        int port;
        for (int attempt = 1;; attempt++) {
            try {
                port = master.start();
                break;
            } catch (java.net.BindException held) {
                // A fixed port can still be held for a moment after the last test's stand-in stopped.
                if (attempt == 10) {
                    throw held;
                }
                Thread.sleep(500);
                master = new MasterServerStandIn(0, "admin", "secret");
                ports.forEach(master::setPort);
            }
        }
        System.setProperty("vrts.shared.server.port", Integer.toString(port));
        // The web services' certificate, trusted before the first https request (one key pair a process).
        System.setProperty("javax.net.ssl.trustStore", stubs.master.WebServices.getTrustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", stubs.master.WebServices.getTrustStorePassword());
        NBELoginConfiguration.installConfiguration();
        LoginContext login = new LoginContext("AdminConsole", (Callback[] callbacks) -> {
            for (Callback callback : callbacks) {
                if (callback instanceof ServerRequestInputCallback) {
                    ((ServerRequestInputCallback) callback).setServerRequest(null);
                } else if (callback.getClass() == HostnameCallback.class) {
                    ((HostnameCallback) callback).setHostname("localhost");
                } else if (callback instanceof NameCallback) {
                    ((NameCallback) callback).setName("admin");
                } else if (callback instanceof PasswordCallback) {
                    ((PasswordCallback) callback).setPassword("secret".toCharArray());
                } else if (callback.getClass() == PortCallback.class) {
                    ((PortCallback) callback).setPort(0);
                }
            }
        });
        try {
            login.login();
            // The console makes its server delegate (service layer, portals) once logged in, as NBEMain does.
            vrts.nbu.admin.icache.DelegateControl.createServerDelegate(login.getSubject(), "localhost");
        } catch (Exception e) {
            master.stop();
            throw e;
        }
        return new StandInLogin(master, login);
    }

    /** Sets (null: removes) a console setting as if nbj.conf had the line (the console reads nbj.conf once a run). */
    @SuppressWarnings("unchecked")
    public static void nbjOption(String key, String value) throws ReflectiveOperationException {
        java.lang.reflect.Field options = vrts.shared.NbjConfig.class.getDeclaredField("options");
        options.setAccessible(true);
        java.util.Map<String, String> map = (java.util.Map<String, String>) options.get(vrts.shared.NbjConfig.getInstance());
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    @Override
    public void close() throws Exception {
        // The console's delegates keep this stand-in's service-layer objects; the next stand-in has new ones.
        try {
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
            login.logout();
        } finally {
            master.stop();
        }
    }
}
