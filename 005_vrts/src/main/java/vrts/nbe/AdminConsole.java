/*
 * Entry point for the administration console: main sets up the environment and starts the login,
 * and once a Subject has logged in, loginComplete finishes the work in a SwingWorker.
 * loginComplete1 runs in the worker and reads the server's security information. It then decides
 * whether administration and user unlocking are allowed, may warn about a missing user certificate
 * or an unreachable NBSL, and builds the NBEFrame. finished() then shows that frame, disposes the
 * login dialog and registers for events, or reports the failure to the LoginResultCallback.
 * MyUIArgumentSupplier carries the Subject, request and server name used by the permission checks.
 */
package vrts.nbe;

import javax.security.auth.Subject;

import vrts.common.server.VMangle;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.AppsPermission;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.misc.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.shared.GUIInitializationException;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.security.bootstrap.BpjavaNBACInfo;
import vrts.shared.security.callback.VxSSModes;
import vrts.shared.server.HostConnection;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Main class that is the entry class for CyviRa Admin GUI. This
 * class has a main and starts the GUI.
 */
public class AdminConsole extends JavaPresentationLayer
        implements LoginFrame.LoginClient {
    // persistence name used for persisted settings.
    public static final String PERSISTENCE_NAME = "vrts.nbe.AdminConsole";

    static {
        // Runs once when the class is loaded, so logging is set up before main or any constructor
        // runs.
        Logging.initialize();
    }

    // Start with just a boring default constructor.
    public AdminConsole() {
        super(PERSISTENCE_NAME);
    }

    /**
     * This is the APP's main entry point.
     *
     * Invoke standaloneInit() and initiateLogin().
     */
    public static void main(String[] args) {
        try {
            // Any Throwable from these steps, errors included, is printed and ends the process
            // with exit status 1.
            VMangle.init();
            AdminConsole console = new AdminConsole();
            console.standaloneInit();
            console.initiateLogin();
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(1);
        }
    }

    public void loginComplete(final javax.security.auth.Subject subject,
            final LoginFrame.LoginResultCallback callback,
            final LoginFrame parentFrame) {
        // The superclass gets the subject and callback before the worker starts.
        super.loginComplete(subject, callback);

        // complete the login process using a worker thread; this is
        // needed to give the splash (busy) dialog time to appear on
        // the screen.
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                Object val;

                try {
                    // Any Throwable is returned as the value instead of being thrown. finished()
                    // can then tell a cancel (null), a success (an NBEFrame) and a failure
                    // (anything else) apart.
                    val = loginComplete1(subject, parentFrame);
                } catch (Throwable t) {
                    val = t;
                }

                return val;
            }

            public void finished() {
                Object o = getValue();
                int serverType;

                if (o == null) {
                    // login was canceled
                    callback.loginFailed();
                } else if (o instanceof NBEFrame) {
                    callback.loginSucceeded();

                    NBEFrame frame = (NBEFrame) o;
                    String serverName = AuthenticationUtil
                            .getLoginHostName(subject);
                    // The portal is used only for the banner and event registration. The finally
                    // block releases it by the same subject and server name, even if those steps
                    // throw.
                    ServerPortal sp = PortalControl.createServerPortal(null,
                            subject, serverName);
                    try {

                        // If the client is compatible with banner and server is
                        // configured with banner - display banner
                        if (HostGenderInfoProvider
                                .isClientReleaseVersionCompatible("6.5.4")) {
                            showLoginBannerDialog(sp.getSubject(),
                                    sp.getServerName(),
                                    sp.getLoginBannerAdapter());
                        }
                        // at this point the admin console window is ready to
                        // paint and cannot be torn down. consequently present
                        // the window on the screen ...
                        frame.setVisible(true);
                        // dispose the login dialog
                        disposeLogin();
                        // as the final action give input focus to the admin
                        // console
                        frame.requestFocus();
                        frame.nbeMain.setDefaultFocus();
                        try {
                            // A registration failure is only logged at debug level 4, so the frame
                            // already on screen stays in use.
                            registerForEvents(frame, sp.getSubject(),
                                    sp.getServerName(),
                                    frame.nbeMain.getServerType());
                        } catch (PortalException | RuntimeException e) {
                            Debug.println(4, "AdminConsole::registerForEvents "
                                    + e);
                        }
                    } finally {
                        PortalControl.releaseServerPortal(subject, serverName);
                    }

                    // Telemetry is created only when the frame reports server type 0.
                    serverType = frame.nbeMain.getServerType();
                    if (serverType == 0) // Master server
                    {
                        new Telemetry(subject,
                                AuthenticationUtil.getLoginHostName(subject));
                    }
                } else {
                    Throwable t;
                    String msg;

                    // A GUIInitializationException has its message formatted into the localized
                    // init error. Other Throwables use the generic error text, and a non-Throwable
                    // value gets a new Exception, so handleLoginException always receives a
                    // Throwable.
                    if (o instanceof GUIInitializationException) {
                        GUIInitializationException gie = (GUIInitializationException) o;

                        msg = SharedUtil.format(
                                LocalizedConstants.ERR_gui_init_error,
                                gie.getMessage());
                        handleLoginException(gie, gie.getMessage(), msg);
                    } else if (o instanceof Throwable) {
                        t = (Throwable) o;
                        handleLoginException(t, t.getMessage(),
                                LocalizedConstants.ERR_unknown_gui_init_error);
                    } else {
                        t = new Exception();
                        handleLoginException(t,
                                "Unexpected error has occurred.",
                                LocalizedConstants.ERR_unknown_gui_init_error);
                    }

                    // Each failure branch ends by telling the callback that the login failed.
                    callback.loginFailed();
                }
            }
        };

        worker.start();
    }

    /**
     * Perform steps necessary to complete the login process.
     *
     * @param subject
     *            The subject that is logging in.
     * @param parentFrame
     *            The frame used as parent to display appropriate messages.
     *
     * @return The main NBE frame if the login was successful, null if the login
     *         was canceled.
     */
    private NBEFrame loginComplete1(final javax.security.auth.Subject subject,
            final LoginFrame parentFrame)
            throws GUIInitializationException {
        // The logger is passed on to NBEFrame, so progress messages from building the frame go to
        // the same log.
        LoginLogger logger = new LoginLogger(this);

        String hostName = AuthenticationUtil.getLoginHostName(subject);

        logger.log(LB_Reading_Host_Information);

        // Runs before any permission check; if Troubleshooter initialization fails, the exception
        // is printed and login continues.
        atConnectionToServer(subject);
        MyUIArgumentSupplier msup = new MyUIArgumentSupplier(subject);

        logger.log(LocalizedConstants.LST_reading_auth_conf);

        // BPJAVA GetVxSSInfo gives the details about the security mode
        // used by the server for authentication.

        ServerDelegate delegate = DelegateControl
                .createServerDelegate(subject, hostName);
        RoleBasedSecurityAgent rbsAgent = delegate.getRoleBasedSecurityAgent();

        // A null packet or a non-zero status skips the checks below, leaving both adminAllowed and
        // unlockAllowed false, so the frame is built without admin rights.
        ServerPacket sp = rbsAgent.getVxssInfo();

        // get the security mode for host connection for updating
        // HostConnection. This would be helpful for other modules
        // also.

        HostConnection hc = HostConnectionsMgr.getInstance()
                .getLoggedInHostConnection();

        boolean adminAllowed = false;
        boolean unlockAllowed = false;
        if (sp != null && sp.getStatusCode() == 0) {

            boolean enhAuthConfigured = false;

            // If server is NBAC configured , do checks only for NBAC
            if (rbsAgent.isNbacConfigured(sp)) {
                // NBAC takes precedence over enhanced authentication. It grants admin and unlock
                // directly and clears the authorize-all-user flag, and since enhAuthConfigured
                // stays false, the AppsPermission block is skipped.
                adminAllowed = true;
                unlockAllowed = true;

                // check for AUTHORIZE ALL USER
                hc.setAuthAdminAllUser(false);

            } else if (rbsAgent.isEnhAuthConfigured(sp)) {
                // If server is enh auth configured , do checks only for
                // EnhAuth.
                enhAuthConfigured = rbsAgent.hasEnhAuthAdminPrivileges(sp);

                // enhAuthConfigured is true only when the user has enhanced authentication admin
                // privileges, so it doubles as the admin result.
                adminAllowed = enhAuthConfigured;
                if (adminAllowed == false) {
                    System.out.println(
                            "hasEnhAuthAdminPrivileges: adminAllowed is false");
                }
            }

            // Handles mixed mode scenarios also
            if (!adminAllowed || enhAuthConfigured)
            {
                // Reached when no mode granted admin, or when enhanced authentication did;
                // AppsPermission then overrides both flags. For example, enhanced authentication
                // with privileges but hasAdminPrivileges() false ends with adminAllowed false.
                AppsPermission ap = new AppsPermission(msup);
                adminAllowed = ap.hasAdminPrivileges();
                if (adminAllowed == false) {
                    System.out
                            .println("hasAdminPrivileges: adminAllowed is false");
                }
                unlockAllowed = ap.hasUnlockUserPermission();
                // set AuthAllUser flag.
                hc.setAuthAdminAllUser(ap.isAuthAdminAllUser());
            }
        }

        BpjavaNBACInfo info = BpjavaNBACInfo.getInstance();
        boolean checkNBSLConnection = true;

        // without a user certificate, access may be restricted depending on
        // the security mode
        if (hc != null && adminAllowed) {
            // Applies only to users already allowed to administer. REQUIRED mode does nothing
            // here, AUTOMATIC always restricts, and PROHIBITED restricts only when enhanced
            // auditing is on.
            if (!info.isUserCertExist()) {
                boolean logout = false;
                if (hc.getVxSSMode() == VxSSModes.REQUIRED) {
                    Debug.println(
                            "without certificate, REQUIRED mode case is ALREADY handled with Login-Exception");
                } else if (hc.getVxSSMode() == VxSSModes.AUTOMATIC) {
                    Debug.println(
                            "without certificate, in AUTOMATIC mode, always restrict for BAR GUI");
                    logout = true;
                    // Restricting access removes admin rights and also skips the NBSL check below.
                    checkNBSLConnection = false;
                    adminAllowed = false;
                } else if (hc.getVxSSMode() == VxSSModes.PROHIBITED) {
                    Debug.print("without certificate, in PROHIBITED mode");
                    if (hc.isEnhancedAuditing()) {
                        Debug.println(
                                " and EA ON, always restrict for BAR GUI");
                        logout = true;
                        checkNBSLConnection = false;
                        adminAllowed = false;
                    } else {
                        Debug.println(
                                " and EA OFF, check for NBSL connection...");
                        logout = false; // one more check needed
                    }
                }

                if (logout) {
                    // A response of 1 returns null, which finished() treats as a canceled login.
                    // Any other response continues with admin turned off.
                    int response = AttentionDialog.showOkCancelHelpDialog(
                            parentFrame, LB_USER_CERT_NOT_FOUND_NBAC_AUTO_OR_EA,
                            vrts.nbu.LocalizedConstants.ST_CyviRa_Administration,
                            0,
                            0,
                            "HEIDD_USER_CERTIFICATE_NOT_OBTAINED");
                    if (response == 1) {
                        return null;
                    }
                }
            }
        }

        // Releases the delegate created above, by the same subject and host name; later steps
        // fetch delegates through getServerDelegate instead.
        DelegateControl.releaseServerDelegate(subject, hostName);

        Debug.println("checkNBSLConnection:" + checkNBSLConnection);
        // NBSL is probed only for admins who were not restricted above. If it is not alive, the
        // user sees a warning and the login still goes on.
        if (checkNBSLConnection && adminAllowed) {
            logger.log(LocalizedConstants.LST_connection_NBSL);
            Debug.println("Trying to connect NBSL...");

            ServerDelegate srvrDelegate = DelegateControl.getServerDelegate(
                    subject, msup.getServerName());
            boolean binitNBSL = srvrDelegate.getHostSessionPortal().isNBSLAlive();

            if (!binitNBSL) {
                AttentionDialog.showMessageDialog(parentFrame,
                        LB_NBSL_CONNECTIVITY_FAILED,
                        vrts.nbu.LocalizedConstants.ST_CyviRa_Administration,
                        0);
                Debug.println("Admin Console with warning...");
            }
        }

        logger.log(LocalizedConstants.LST_loading_app_window);

        // A user without admin rights still logs in: the frame below is built anyway and is given
        // both adminAllowed and unlockAllowed.
        if (adminAllowed == false) {
            Debug.println(
                    "As no adminAllowed, No AdminConsole will be shown");
        }

        // open the main window for this server and present
        // it to the user ...
        NBEFrame frame = new NBEFrame(this, subject, null, hostName,
                adminAllowed, unlockAllowed, logger);

        // validate Master Server connection by performing
        // a remote method call ...
        ServerDelegate rsd = DelegateControl.getServerDelegate(subject,
                hostName);
        GlobalAttrPortal gap = rsd.getGlobalAttrPortal();

        String sServer = msup.getServerName();

        // Get client type information.
        HostGenderDelegate hostGenderDelegate = new HostGenderDelegate(
                msup.getSubject(), sServer);
        HostGenderInfo hginfo = null;
        // Defaults to 2 and keeps that value when the lookup throws PortalException or returns
        // null. Only a successful lookup reporting type 0 leads to the master server check.
        int clientServerType = 2;
        try {
            hginfo = hostGenderDelegate.getHostGenderInfo(sServer, false);
        } catch (PortalException e) {

        }
        if (hginfo != null) {
            clientServerType = hginfo.getHostType();
        }

        if (clientServerType == 0) // Master Server
        {
            logger.log(LocalizedConstants.LST_verifying_master_server_conn);
            if (adminAllowed) {
                try {
                    // The result is discarded; the call only validates the master server
                    // connection. A failure is logged and the frame is still returned.
                    gap.getGlobalAttributes(hostName);
                } catch (PortalException e) {
                    logger.log(LocalizedConstants.LST_init_error);
                    System.out.println("AdminConsole:" + "Could not properly"
                            + " initialize - " + e.getMessage());
                }
            }
        }
        return frame;
    }

    /**
     * Each getLogin hook returns a fixed value: this ID, the administration title, the Main help
     * set, the administration icon and the admin login text.
     */
    String getLoginAppID() {
        return "AdminConsole";
    }

    String getLoginTitle() {
        return vrts.nbu.LocalizedConstants.ST_CyviRa_Administration;
    }

    String getLoginHelpSet() {
        return "Main";
    }

    String getLoginIconPath() {
        return vrts.nbu.LocalizedConstants.GF_IconAdministration;
    }

    String getLoginText() {
        return vrts.nbu.admin.LocalizedConstants.LB_AdminLogin_text;
    }

    public void atConnectionToServer(Subject subject) {
        try {
            Troubleshooter.initTroubleshooter(subject);
        } catch (ServerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the subject's ServerRequest and login host name once at construction. Both stay fixed
     * for the supplier's life and feed AppsPermission and the server lookups in loginComplete1.
     */
    class MyUIArgumentSupplier extends UIArgumentSupplierAdapter {
        private Subject subject;
        private String serverName;
        private ServerRequest sr = null;

        public MyUIArgumentSupplier(Subject s) {
            subject = s;
            sr = AuthenticationUtil.getServerRequest(subject);
            serverName = AuthenticationUtil.getLoginHostName(subject);
        }

        public Subject getSubject() {
            return subject;
        }

        public ServerRequest getServerRequest() {
            return sr;
        }

        public String getServerName() {
            return serverName;
        }
    }
}
