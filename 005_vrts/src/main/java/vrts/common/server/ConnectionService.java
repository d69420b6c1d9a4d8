/*
 * Gets an authenticated Subject for another server in one of two ways. getServerConnection only
 * looks up a login that HostConnectionsMgr already holds. getServerConnectionWithLogin prompts for
 * a user name and password and runs a JAAS LoginContext whose callback handler answers from those
 * values and the host. The prompt and every error message run through runOnEventThread, and the
 * prompt's answer is read only after that call returns.
 */
package vrts.common.server;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import vrts.common.utilities.CommonUtil;
import vrts.shared.security.callback.HostnameCallback;
import vrts.shared.security.callback.PortCallback;
import vrts.shared.server.HostConnection;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.NBELoginConfiguration;
import vrts.shared.server.ServerRequestInputCallback;

/**
 * Logins of the console to servers other than its own: finds an existing one, or asks the user
 * for a user name and password and logs in through the {@value NBELoginConfiguration#SERVER_CONNECTION}
 * JAAS configuration.
 */
public class ConnectionService {

    /** System property: "true" connects straight to a server instead of through the master. */
    public static final String DIRECT_CONNECTION_PROPERTY = "vrts.common.server.directConnection";

    private ConnectionService() {
    }

    /** The subject of an existing login to the host, or null. */
    public static Subject getServerConnection(String host) {
        HostConnection hc = HostConnectionsMgr.getInstance().getHostConnection(host);
        return hc == null ? null : hc.getSubject();
    }

    /**
     * Asks the user to log in to the host and returns the subject of the login, or null when the
     * user cancelled or the login failed (the user has been told why).
     */
    public static Subject getServerConnectionWithLogin(final String host, final Frame parent) {
        // Runs before the LoginContext below is built, because that context looks up its entry by
        // the SERVER_CONNECTION name.
        NBELoginConfiguration.installConfiguration();
        final String[] credentials = ask(host, parent);
        // A cancelled prompt ends here, before any login is tried.
        if (credentials == null) {
            return null;
        }
        CallbackHandler handler = new CallbackHandler() {
            public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
                for (Callback cb : callbacks) {
                    // Each callback is answered by the first matching branch. The host and port
                    // checks compare exact classes, so a subclass of HostnameCallback or
                    // PortCallback skips them and is either matched by a later instanceof check or
                    // rejected.
                    if (cb instanceof ServerRequestInputCallback) {
                        ((ServerRequestInputCallback) cb).setServerRequest(null);
                    } else if (cb.getClass() == HostnameCallback.class) {
                        ((HostnameCallback) cb).setHostname(host);
                    } else if (cb.getClass() == PortCallback.class) {
                        ((PortCallback) cb).setPort(0);
                    } else if (cb instanceof NameCallback) {
                        ((NameCallback) cb).setName(credentials[0]);
                    } else if (cb instanceof PasswordCallback) {
                        ((PasswordCallback) cb).setPassword(credentials[1].toCharArray());
                    } else if (cb instanceof TextOutputCallback) {
                        // Text messages from the login module reach the user as an error dialog.
                        show(parent, ((TextOutputCallback) cb).getMessage());
                    } else if (!(cb instanceof vrts.shared.server.LoginErrorCallback)
                            && !(cb instanceof vrts.shared.security.callback.AuthTokenCallback)) {
                        // Login error and auth token callbacks are accepted without an answer; any
                        // other type stops the handling with UnsupportedCallbackException.
                        throw new UnsupportedCallbackException(cb);
                    }
                }
            }
        };
        try {
            LoginContext context = new LoginContext(NBELoginConfiguration.SERVER_CONNECTION, handler);
            context.login();
            return context.getSubject();
        } catch (LoginException e) {
            // Any LoginException is shown by its message and turned into null, the same result as
            // a cancelled prompt.
            show(parent, e.getMessage());
            return null;
        }
    }

    /** True when servers are reached directly rather than through the master server. */
    public static boolean getConnectionPolicy() {
        // Boolean.getBoolean is true only when the property is set to "true", case ignored; an
        // unset property or any other value gives false.
        return Boolean.getBoolean(DIRECT_CONNECTION_PROPERTY);
    }

    private static String[] ask(final String host, final Component parent) {
        // The one-element array lets the anonymous Runnable hand back the answer; it stays null
        // when the user cancels or closes the prompt.
        final String[][] result = new String[1][];
        Runnable r = new Runnable() {
            public void run() {
                JTextField user = new JTextField(20);
                JPasswordField password = new JPasswordField(20);
                JPanel panel = new JPanel(new GridLayout(0, 1));
                panel.add(new JLabel(host));
                panel.add(user);
                panel.add(password);
                int answer = JOptionPane.showConfirmDialog(parent, panel, host, JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.PLAIN_MESSAGE);
                if (answer == JOptionPane.OK_OPTION) {
                    // Element 0 is the user name as typed, untrimmed and possibly empty; element 1
                    // is the password converted to a String.
                    result[0] = new String[] { user.getText(), new String(password.getPassword()) };
                }
            }
        };
        runOnEventThread(r);
        // This read relies on runOnEventThread having run the prompt to completion before it
        // returns.
        return result[0];
    }

    private static void show(final Component parent, final String message) {
        runOnEventThread(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(parent, message, "", JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    private static void runOnEventThread(Runnable r) {
        try {
            CommonUtil.invokeAndWait(r);
        } catch (InterruptedException | InvocationTargetException e) {
            // An interruption or an exception thrown by the Runnable surfaces as an unchecked
            // IllegalStateException, which getServerConnectionWithLogin does not catch.
            throw new IllegalStateException(e);
        }
    }
}
