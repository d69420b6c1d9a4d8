/*
 * Exercises the console's JAAS login against one master server that every test shares. startMaster
 * starts that server on a system-chosen port, publishes the port in a system property and installs
 * the login configuration before any LoginContext is built. Each test logs in under "AdminConsole"
 * with the callback answers from loginAnswers. It then takes the ServerRequest found among the
 * subject's private credentials and uses it for re-authentication, commands, RBAC checks or
 * feature switches. Tests that log in successfully log out again, and stopMaster ends the server
 * after the last test.
 */
package vrts.shared.server;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn;
import vrts.common.utilities.FeatureToggle;
import vrts.shared.RbacAuthzCtx;
import vrts.shared.security.callback.HostnameCallback;
import vrts.shared.security.callback.PortCallback;

/**
 * Logs in to the stand-in master server through the consoles' own JAAS
 * configuration (the one JavaPresentationLayer installs), answering the
 * callbacks as LoginFrame does.
 */
class LoginTest {

    private static MasterServerStandIn master;
    private static int port;

    @BeforeAll
    static void startMaster() throws Exception {
        // Port 0 lets the system choose a free port, and start returns the port actually bound.
        master = new MasterServerStandIn(0, "admin", "secret");
        port = master.start();
        // The port property is set before the login configuration is installed, the same order
        // StandInLogin.start follows.
        System.setProperty("vrts.shared.server.port", Integer.toString(port));
        NBELoginConfiguration.installConfiguration();
    }

    @AfterAll
    static void stopMaster() throws Exception {
        master.stop();
    }

    private static CallbackHandler loginAnswers(String user, String password) {
        // Callbacks are tested in the order of the if chain, and HostnameCallback and PortCallback
        // are matched by exact class, so their subclasses get no answer. Callbacks of any other
        // type are left unanswered.
        return (Callback[] callbacks) -> {
            for (Callback callback : callbacks) {
                if (callback instanceof ServerRequestInputCallback) {
                    ((ServerRequestInputCallback) callback).setServerRequest(null);
                } else if (callback.getClass() == HostnameCallback.class) {
                    ((HostnameCallback) callback).setHostname("localhost");
                } else if (callback instanceof NameCallback) {
                    ((NameCallback) callback).setName(user);
                } else if (callback instanceof PasswordCallback) {
                    ((PasswordCallback) callback).setPassword(password.toCharArray());
                } else if (callback.getClass() == PortCallback.class) {
                    ((PortCallback) callback).setPort(0);
                }
            }
        };
    }

    @Test
    void adminConsoleLoginSucceedsWithTheRightPasswordOnly() throws Exception {
        LoginContext good = new LoginContext("AdminConsole", loginAnswers("admin", "secret"));
        good.login();
        // A successful login leaves at least one ServerRequest among the private credentials, and
        // later tests take the first one the iterator yields.
        assertFalse(good.getSubject().getPrivateCredentials(ServerRequest.class).isEmpty());
        good.logout();

        LoginContext bad = new LoginContext("AdminConsole", loginAnswers("admin", "wrong"));
        // A wrong password and an unknown user must each make login throw LoginException.
        assertThrows(LoginException.class, bad::login);
        LoginContext unknownUser = new LoginContext("AdminConsole", loginAnswers("nobody", "secret"));
        assertThrows(LoginException.class, unknownUser::login);
    }

    @Test
    void lockedScreenReauthenticatesWithTheRightPasswordOnly() throws Exception {
        LoginContext login = new LoginContext("AdminConsole", loginAnswers("admin", "secret"));
        login.login();
        ServerRequest request = login.getSubject().getPrivateCredentials(ServerRequest.class).iterator().next();
        // The CRL text read from the server is handed back on each reAuthenticate call. The wrong
        // password is tried first, so the later zero status shows that a failed attempt did not
        // block a correct one.
        String crl = request.readUpdatedCRL().dataFromServer[0];
        assertFalse(request.reAuthenticate("admin", new vrts.shared.utilities.SecureString("wrong".toCharArray()), crl).statusCode == 0);
        assertTrue(request.reAuthenticate("admin", new vrts.shared.utilities.SecureString("secret".toCharArray()), crl).statusCode == 0);
        login.logout();
    }

    @Test
    void commandRunsOnTheHostAndUnknownCommandFails() throws Exception {
        // The registered command stays on the shared server for the tests that follow, and its
        // one-line answer is what the length check of 1 expects.
        master.addCommand("bpgetconfig", (session, argv) -> MasterServerStandIn.Answer.ok("SERVER = localhost"));
        LoginContext login = new LoginContext("AdminConsole", loginAnswers("admin", "secret"));
        login.login();
        ServerRequest request = login.getSubject().getPrivateCredentials(ServerRequest.class).iterator().next();
        ServerRequestPacket known = request.execCommand("bpgetconfig", true);
        assertTrue(known.statusCode == 0 && known.dataFromServer.length == 1);
        // A command the server does not know must come back with a nonzero status instead of
        // throwing.
        ServerRequestPacket unknown = request.execCommand("nosuchcommand -x", true);
        assertFalse(unknown.statusCode == 0);
        login.logout();
    }

    @Test
    void rbacContextOfANonAdministratorOpensOnlyTheNodesOfItsRoles() throws Exception {
        // The option is written into the console's loaded settings, and the finally block removes
        // it so later tests run without RBAC even after a failed assertion.
        StandInLogin.nbjOption("ENABLE_RBAC", "1");
        try {
            // Every user gets the roles ACTIVITY_MONITOR and POLICY, so the context must show a
            // non-administrator with the policy node on and the catalog node off.
            master.setLoginInfo("RBAC_AUTHZ", user -> "ACTIVITY_MONITOR,POLICY");
            LoginContext operator = new LoginContext("AdminConsole", loginAnswers("admin", "secret"));
            operator.login();
            RbacAuthzCtx ctx = RbacAuthzCtx.getInstance();
            assertTrue(!ctx.getIsAdmin() && ctx.shouldPolicyNodeBeEnabled() && !ctx.shouldCatalogNodeBeEnabled());
            operator.logout();
        } finally {
            StandInLogin.nbjOption("ENABLE_RBAC", null);
        }
    }

    @Test
    void featureSwitchesFollowWhatEachHostReportsAtLogin() throws Exception {
        LoginContext login = new LoginContext("AdminConsole", loginAnswers("admin", "secret"));
        login.login();
        // After the login to localhost, feature 1 is on for the console's own server, and feature
        // 0 is on when looked up under the upper-case name LOCALHOST.
        assertTrue(FeatureToggle.isFeatureEnabled(1));
        assertTrue(FeatureToggle.isFeatureEnabled(0, "LOCALHOST"));

        MasterServerStandIn older = new MasterServerStandIn(0, "admin", "secret");
        older.setLoginInfo("FEATURES", "0");
        ServerRequest other = new ServerRequest("admin", "secret", "127.0.0.1", older.start());
        try {
            assertTrue(other.Logon(false).statusCode == 0);
            assertTrue(FeatureToggle.isFeatureEnabled(0, "127.0.0.1"));
            assertFalse(FeatureToggle.isFeatureEnabled(1, "127.0.0.1"));
            // the console's own server is still the one it logged in to
            assertTrue(FeatureToggle.isFeatureEnabled(1));
        } finally {
            // Logout and stop sit in finally so the second server is released even when an
            // assertion fails.
            other.logout();
            older.stop();
        }
        // A host that never reported its features has the switch off.
        assertFalse(FeatureToggle.isFeatureEnabled(1, "unknown.host"));
        login.logout();
    }
}
