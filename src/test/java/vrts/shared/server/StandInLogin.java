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

    public static StandInLogin start() throws Exception {
        MasterServerStandIn master = new MasterServerStandIn(0, "admin", "secret");
        int port = master.start();
        System.setProperty("vrts.shared.server.port", Integer.toString(port));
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
        login.login();
        return new StandInLogin(master, login);
    }

    @Override
    public void close() throws Exception {
        login.logout();
        master.stop();
    }
}
