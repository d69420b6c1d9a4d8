/*
 * Starts a standalone console application: it logs the user in, builds the main console window and
 * reports startup failures. main initializes, installs a launch configuration and starts the
 * login. The login frame then calls loginComplete, which saves the subject and server request. A
 * SwingWorker then builds the window off the event thread and shows it or reports the error. The
 * fields jbpFrame, subject and serverRequest_ are set during that login sequence and returned by
 * the getters the hosted panel calls, so those getters give null until login completes.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;

import javax.security.auth.Subject;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

import vrts.common.launch.LaunchConfigurationEntry;
import vrts.common.server.VMangle;
import vrts.common.swing.JVMenu;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.client.JBP.JBPMainPanel;
import vrts.shared.GUIInitializationException;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class UserConsole extends JavaPresentationLayer implements UIArgumentSupplier, LoginFrame.LoginClient {

    private ServerRequest serverRequest_ = null;
    private Subject subject;
    private ConsoleFrame jbpFrame = null;

    private static final String PERSISTENCE_NAME = "vrts.nbe.UserConsole";

    static {
        // Runs once when the class loads, before main or any constructor.
        Logging.initialize();
    }

    public UserConsole() {
        super(PERSISTENCE_NAME);
    }

    public static void main(String[] args) {
        VMangle.init();
        try {
            UserConsole console = new UserConsole();
            console.standaloneInit();
            console.initiateLogin();
        } catch (Throwable t) {
            // Any failure during startup ends the process with exit status 1.
            t.printStackTrace();
            System.exit(1);
        }
    }

    @Override
    void standaloneInit() {
        // The nested configuration is installed before the superclass initialization runs.
        LaunchConfiguration.setLaunchConfiguration(new LaunchConfiguration());
        super.standaloneInit();
    }

    @Override
    public void loginComplete(Subject subject, LoginFrame.LoginResultCallback callback, LoginFrame parentFrame) {

        super.loginComplete(subject, callback);

        String loginHostName = AuthenticationUtil.getLoginHostName(subject);
        ServerPortal serverPortal = PortalControl.createServerPortal(null, subject, loginHostName);

        // Both fields must be set before the worker starts, because createJBPFrame reads
        // getSubject() and serverRequest_.
        this.subject = subject;
        serverRequest_ = AuthenticationUtil.getServerRequest(subject);

        SwingWorker worker = new SwingWorker() {
            @Override
            public Object construct() {
                try {
                    jbpFrame = createJBPFrame();

                    // The login banner is shown only when the client is reported compatible with
                    // the given release.
                    if (HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.4")) {
                        showLoginBannerDialog(serverPortal.getSubject(), serverPortal.getServerName(), serverPortal.getLoginBannerAdapter());
                    }

                    jbpFrame.loadWindowState(getLoginFrameLocation(), null);

                    Util.setCombinedHelpSets(null);

                } catch (Throwable t) {
                    // The failure is returned rather than thrown, so finished() can inspect it on
                    // the event thread through getValue().
                    return t;
                }

                return jbpFrame;
            }

            @Override
            public void finished() {
                final Object o = getValue();

                // Only a ConsoleFrame result means success; anything else is handled as an error
                // below.
                if (o instanceof ConsoleFrame) {
                    callback.loginSucceeded();

                    final ConsoleFrame frame = (ConsoleFrame) o;
                    frame.setVisible(true);

                    // The login window is closed only after the console is already visible.
                    disposeLogin();

                    try {
                        // Failure to register for events is only logged at debug level 4; the
                        // console stays open.
                        registerForEvents(frame, serverPortal.getSubject(), serverPortal.getServerName(), getServerType());
                    } catch (PortalException | RuntimeException e) {
                        Debug.println(4, "UserConsole::registerForEvents " + e);
                    }
                } else {
                    // if there was an exception thrown, show error box
                    if (o instanceof GUIInitializationException) {
                        GUIInitializationException e = (GUIInitializationException) o;
                        String errMsg;

                        errMsg = SharedUtil.format(LocalizedConstants.ERR_gui_init_error, e.getMessage());
                        handleLoginException(e, e.getMessage(), errMsg);
                    } else if (o instanceof Throwable) {
                        Throwable t = (Throwable) o;
                        handleLoginException(t, t.getMessage(), LocalizedConstants.ERR_unknown_gui_init_error);
                    } else {
                        // Covers a result that is neither a frame nor a Throwable, reporting it
                        // with a new empty exception.
                        Exception e = new Exception();
                        handleLoginException(e, "Unexpected error has occurred.", LocalizedConstants.ERR_unknown_gui_init_error);
                    }

                    // loginFailed is called only after the error has been reported to the user.
                    callback.loginFailed();
                }
            }
        };
        worker.start();
    }

    @Override
    String getLoginAppID() {
        return "UserConsole";
    }

    @Override
    String getLoginTitle() {
        return vrts.nbu.client.JBP.LocalizedConstants.JBP_TITLE;
    }

    @Override
    String getLoginHelpSet() {
        return "Main";
    }

    @Override
    String getLoginIconPath() {
        return GF_IconCLIENT;
    }

    @Override
    String getLoginText() {
        return vrts.nbu.client.JBP.LocalizedConstants.JBP_TEXT;
    }

    private ConsoleFrame createJBPFrame() throws GUIInitializationException {
        // Builds the console window: File menu, the JBP panel's menus and display pane, a close
        // handler and a title showing the user and host.
        ConsoleFrame frame = new ConsoleFrame(persistenceName);

        LockAction lockAction = new LockAction(frame, getSubject());

        // If the icon cannot be loaded, the error is ignored and the frame keeps its default icon.
        try {
            ImageIcon icon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_IconCLIENT);
            frame.setIconImage(icon.getImage());
        } catch (Exception e) {
        }

        frame.addMenuBar(vrts.shared.LocalizedConstants.GF_banner);

        frame.addFileMenu();
        frame.addFileMenuLockItem(lockAction);
        frame.addFileMenuExitItem(new ConsoleExitAction());

        JVMenu fileMenu = frame.fileMenu;
        // The timezone action goes in at index 0 with a separator at index 1, so both come before
        // the Lock and Exit items added above.
        fileMenu.insert(new ConsoleAdjustTimezoneAction(), 0);
        fileMenu.insertSeparator(1);

        JBPMainPanel jbp = new JBPMainPanel(this);
        jbp.setData(true, 0, lockAction);
        JMenuBar appMenuBar = jbp.getMenuBar();

        // The menus are copied into an array first because adding a component to another container
        // removes it from its old parent. Moving them with getComponent(i) in one pass would
        // shrink appMenuBar while it is being read and skip every second menu.
        Component appMenus[] = new Component[appMenuBar.getMenuCount()];

        for (int i = 0; i < appMenus.length; i++) {
            appMenus[i] = appMenuBar.getComponent(i);
        }

        for (int i = 0; i < appMenus.length; i++) {
            frame.menuBar.add(appMenus[i]);
        }

        frame.addDisplayPane(jbp);

        frame.addWindowListener(new ConsoleWindowAdapter());

        // The format arguments are the application title, the logged-in user and the server host.
        final String[] args = {vrts.nbu.client.JBP.LocalizedConstants.JBP_TITLE, serverRequest_.getUser(), serverRequest_.getHost()};

        frame.setTitle(SharedUtil.format(DG_App_Title_w_Server_Name, args));

        jbp.setDefaultFocus();

        return frame;
    }

    @Override
    public void showStatus(String status) {
        // Status goes to the console window once it is visible; before that, it is shown in the
        // login window.
        if (jbpFrame != null && jbpFrame.isVisible()) {
            jbpFrame.showStatus(status);
        } else {
            showLoginStatus(status);
        }
    }

    @Override
    public Frame getFrame() {
        return jbpFrame;
    }

    @Override
    public UIContext getUIContext() {
        return null;
    }

    @Override
    public Subject getSubject() {
        return subject;
    }

    @Override
    public ServerRequest getServerRequest() {
        return serverRequest_;
    }

    @Override
    public String getServerName() {
        return serverRequest_.getHost();
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
    }

    @Override
    public boolean isAppAuthorized(int appID) {
        // Any application ID is treated as authorized.
        return true;
    }

    public boolean enhancedAuthorizationSet() {
        return false;
    }

    public Boolean[] getAuthorizationFlags() {
        return null;
    }

    @Override
    public int getServerType() {
        // This constant is also passed to registerForEvents after a successful login.
        return 2;
    }

    @Override
    public void addChildrenToTree(UIObject uiObject) {
        // no need to implement
    }

    private static class LaunchConfiguration extends vrts.common.launch.LaunchConfiguration {

        /**
         * A single shared entry, keyed by the same persistence name the console uses.
         */
        private static final LaunchConfigurationEntry entry = new LaunchConfigurationEntry(

                PERSISTENCE_NAME, null);

        public LaunchConfigurationEntry getLaunchConfigurationEntry() {
            return entry;
        }
    }

    /**
     * Closing the console window runs the same ConsoleExitAction as the Exit menu item, using a
     * synthetic ActionEvent from the console frame.
     */
    class ConsoleWindowAdapter extends WindowAdapter {

        @Override
        public void windowClosing(WindowEvent event) {
            ConsoleExitAction exitAction = new ConsoleExitAction();
            exitAction.actionPerformed(new ActionEvent(getFrame(), ActionEvent.ACTION_PERFORMED, LocalizedConstants.MN_Exit));
        }
    }

    @Override
    public String getClusterName() {
        return "";
    }
}
