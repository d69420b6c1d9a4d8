package vrts.nbe;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.TimeZone;

import javax.security.auth.Subject;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.common.launch.Console;
import vrts.common.launch.ConsoleLauncher;
import vrts.common.launch.Context;
import vrts.common.launch.LaunchTargetCallback;
import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.LoginBannerDialogInvoker;
import vrts.nbu.admin.MemLowDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.hostproperties.adapter.AutoLogOffModelEvent;
import vrts.nbu.admin.icache.hostproperties.adapter.IAutoLogOffModelListener;
import vrts.nbu.admin.icache.loginbanner.adapter.LoginBannerAdapter;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.shared.server.CRLVerificationExceptionEvent;
import vrts.shared.server.CRLVerificationExceptionListener;
import vrts.shared.server.NBELoginConfiguration;
import vrts.shared.server.ServerInterface;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Base for the stand-alone consoles. It runs login, creates the NBEFrame console, and after login
 * tracks user activity for auto log off and the Alt+K lock screen. Subclasses supply the login ID,
 * title, help set, icon and text.
 */
public abstract class JavaPresentationLayer
        implements LocalizedConstants, LoginFrame.LoginClient, LaunchTargetCallback, IAutoLogOffModelListener {

    private Subject subject;
    private JFrame frame;

    static {
        // ensure installation of login configuration
        NBELoginConfiguration.installConfiguration();
    }

    LoginFrame loginFrame = null;
    protected String persistenceName;

    /**
     * Time of the last mouse press or typed key, in epoch milliseconds. It is written by the AWT
     * listener and read by the detection loop.
     */
    private long lastEventOccured = 0L;
    /**
     * Milliseconds; 0 means auto log off is off. It is static, so all instances share it.
     */
    private static long configuredAutoLogOffTime = 0L;

    public static int ADMIN_CONSOLE = 1;
    public static int USER_CONSOLE = 2;

    private String MODIFIERS_ALT_SHIFT = "modifiers=Alt+Shift";
    private String MODIFIERS_ALT = "modifiers=Alt";
    private String KEY_CHAR_K = "keyChar='k'";
    private String KEY_CHAR_CAPITAL_K = "keyChar='K'";
    private HostCRLVerificationTimerTask hostCLRCrlVerificationTimerTask ;



    private static String m_strNBBinPath;
    private static boolean m_isOSWindows;

    // holds a reference to thread and dailog listening for inactivity.
    private EventTimerThread evtThread = null;


    /**
     * This method sets the NBBinPath.
     *
     * @param strNBBinpath
     *           , the path for CyviRa Binary
     *
     */

    public static void setNBBinPath(String strNBBinpath) {
        m_strNBBinPath = strNBBinpath;
    }

    /**
     * This method returns the NBBinPath.
     *
     * @return String NBBinPath
     *
     */
    public static String getNBBinPath() {
        return m_strNBBinPath;
    }

    public static void setIsOSWindows(boolean isWindows) {
        m_isOSWindows = isWindows;
    }

    public static boolean getIsOSWindows() {
        return m_isOSWindows;
    }

    /**
     * JavaPresentationLayer constructor
     *
     * @param pName
     *           , fully qualified class name for use with persistence
     *
     */
    public JavaPresentationLayer(String pName) {
        // Add call to set UIDefaults so that we always
        // have consistent font for all controls.
        CommonUIFactory.setUIDefaults();

        // An absent or different installed release also counts as a mismatch and selects the
        // compiled version's directory. A match leaves versionDir empty.
        persistenceName = pName;
        String installedVersion = System.getProperty("vrts.nbe.INST_REL");
        String versionDir = "";
        String compiledVersion = String.valueOf(810000);

        /*
         * If the installed version is not the same as the current version, set
         * to the appropriate version such that help files will be loaded from
         * the appropriate directory.
         */
        if (!compiledVersion.equals(installedVersion)) {
            versionDir = compiledVersion;
        }
        Util.setHelpVersionDir(versionDir);

        // Use the same version directory for localized resources.
        ResourceTranslator.setL10nVersionDirectory(versionDir);
    }

    /**
     * used to initialize layer for stand-alone console
     */
    void standaloneInit() {
        // initialize persistence service and
        // context service using given persistence service class name
        ConsoleLauncher.init(persistenceName);

        // SetTimeZone to persisted value
        AdjustTimeZone adjustTZ = AdjustTimeZone.getInstance();
        // The JVM default time zone is replaced only when a zone was persisted; otherwise the
        // system default stays.
        if (adjustTZ.isPersistentTimeZone()) {
            TimeZone.setDefault(adjustTZ.getTimeZone());
        }
        // In case, Java VM's heap memory is running low, issue an alert in separate thread.
        MemLowDialog.MemThread t = new MemLowDialog.MemThread();
        t.start();
    }

    /**
     * Get the canonical host name of the default host of the console.
     *
     * @return - the host name, or "" if not able to get the host name of the
     *           console
     */
    private static String getDefaultLoginHostName() {
        // Stays "" when the local host cannot be resolved, and the login frame then gets an empty
        // default host.
        String hostName = "";
        try {
            hostName = InetAddress.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException ue) {
        }
        return hostName;
    }

    /**
     * used to initiate login for stand-alone console.
     *
     **/
    void initiateLogin() {
        loginFrame = new LoginFrame(getLoginAppID(), this, new ConsoleExitAction(), getLoginIconPath(), getLoginTitle(), vrts.shared.LocalizedConstants.GF_banner, vrts.nbu.LocalizedConstants.GF_GSwizard, getLoginText(), getDefaultLoginHostName(), getLoginHelpSet(), persistenceName);
        loginFrame.initiateLogin();
    }

    /**
     * returns the application ID to be used in the authentication process
     *
     * @return String, the application ID
     */
    abstract String getLoginAppID();

    /**
     * returns title of the login used by the application
     *
     * @return String, title of the login
     */
    abstract String getLoginTitle();

    /**
     * helpset for use with login dialogs
     *
     * @return abstract String, the helpset
     */
    abstract String getLoginHelpSet();

    /**
     * returns the icon file used by the application
     *
     * @return String, icon file used by the application
     */
    abstract String getLoginIconPath();

    /**
     * returns banner text used by the application
     *
     * @return abstract String, the banner text
     */
    abstract String getLoginText();

    /**
     * return current location of login frame window
     *
     * @return java.awt.Point, the login frame location
     */
    Point getLoginFrameLocation() {
        // Returns null before initiateLogin has run and after disposeLogin.
        if (loginFrame != null) {
            return loginFrame.getLocation();
        } else {
            return null;
        }
    }

    /**
     * used to display progressive status during login
     *
     * @param statusMessage
     *           , the status message
     */
    void showLoginStatus(String statusMessage) {
        if (loginFrame != null) {
            loginFrame.showStatus(statusMessage);
        }
    }

    /**
     * dispose of LoginFrame
     */
    void disposeLogin() {
        // Requires a live login frame; a second call without a new initiateLogin throws
        // NullPointerException.
        loginFrame.dispose();
        loginFrame = null;
    }

    /**
     * initialization required at startup for ready for login
     */
    public void atStartup() {
    }

    /**
     * Create Console from Launch Service
     *
     * @param parentFrame
     *           , the parent frame
     * @param context
     *           , the Context object containing persistence
     * @param server
     *           , the name of the server
     * @return Console, the NBEFrame console
     *
     */
    public Console createConsole(Frame parentFrame, Context context, String server, String GDMMaster) {
        NBEFrame nbCon = new NBEFrame();
        nbCon.initConsole(parentFrame, context, server, GDMMaster);

        return nbCon;
    }

    /**
     * call any required methods before exit
     */
    public void atExit() {
    }

    /**
     * handles top level exception for login
     *
     * @param e
     *           , the exception
     * @param logMsg
     *           , the message to go to the log
     * @param errMsg
     *           , the message to go to the user
     */
    protected void handleLoginException(Throwable e, String logMsg, String errMsg) {
        System.out.println(logMsg);
        e.printStackTrace();
        AttentionDialog.showMessageDialog(loginFrame, errMsg, getLoginTitle(), JOptionPane.ERROR_MESSAGE);
    }

    protected void showLoginBannerDialog(Subject subject, String server, LoginBannerAdapter loginBannerAdapter) {
        LoginBannerDialogInvoker.showLoginBannerDialog(subject, server, loginBannerAdapter, loginFrame);
    }

    /**
     * Callback function for login
     *
     * @param subject
     *           , the authenticated user subject
     * @param loginResultCallback
     *           , the callback that gets notified when login action is complete
     */
    public void loginComplete(Subject subject, LoginFrame.LoginResultCallback loginResultCallback) {
    }

    /**
     * Converts a timeout given in minutes to milliseconds; "15" gives 15 * 60 * 1000 = 900000. An
     * empty string counts as zero, and text that is not a whole number is logged and also gives 0,
     * so both turn auto log off off. A null argument throws at isEmpty. A value above
     * Long.MAX_VALUE / 60000 minutes overflows silently.
     */
    private long convertMinsToMillSec(String autoLogOffTimeInStr) {
        long autoLogOffTimeInMillSec = 0;

        try {
            long autoLogOffTimeInMins = 0;
            if (autoLogOffTimeInStr.isEmpty())
                autoLogOffTimeInStr = "0";
            autoLogOffTimeInMins = Long.parseLong(autoLogOffTimeInStr);
            autoLogOffTimeInMillSec = autoLogOffTimeInMins * 60 * 1000; // in millisecond
        } catch (NumberFormatException nfe) {
            Debug.println(4, "JavaPresentationLayer::convertMinsToMillSec " + nfe);
        }

        return autoLogOffTimeInMillSec;
    }

    /**
     * Register for various events needed for the console to operate.
     *
     * @throws PortalException,
     *           RuntimeException
     */

    public void registerForEvents(javax.swing.JFrame frame, javax.security.auth.Subject subject, String name, int type)
            throws vrts.nbu.admin.icache.PortalException, RuntimeException {

        // Saved before startEventListener, which builds its timer objects and lock dialog from
        // these fields.
        this.frame = frame;
        this.subject = subject;

        ServerInterface.registerCRLVerificationExceptionListener(new CRLVerificationExceptionListener() {
            @Override
            public void handleCRLVerificationException(CRLVerificationExceptionEvent e) {
                // Show the CRL status dialog later on the event dispatch thread and return.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        Telemetry.setInitialized(false);
                        ServerInterface.showCRLStatusDialog(frame, e.getCrlVerificationException());
                    }
                });
            }
        });

        // register to listen to auto logoff settings changed.
        PortalControl.getServerPortal(subject, name).getHostPropertiesDelegate()
                .registerAutoLogOffSettingsModelListener(this);
        // Creates evtThread, which processAutoLogOff below dereferences, so this call must stay
        // ahead of it.
        startEventListener();

        String timeOutValue = PortalControl.getServerPortal(subject, name).getHostPropertiesDelegate()
                .fetchAutoLogOffTimeOfMasterServer();
        processAutoLogOff(timeOutValue);

        // Seed activity with the current time so the first copy into evtThread does not hand it 0.
        lastEventOccured = System.currentTimeMillis();

        startDetectionOfLastEventOccurred();
    }

    private void startEventListener() {

        evtThread = new EventTimerThread(frame,subject);

        hostCLRCrlVerificationTimerTask = new HostCRLVerificationTimerTask(frame,subject);
        hostCLRCrlVerificationTimerTask.start();

        AWTEventListener listener = new AWTEventListener() {

            public void eventDispatched(AWTEvent event) {
                // Only mouse presses and typed keys count as activity. Mouse movement and text
                // events reach this listener through the mask but never reset the timer.
                if (event.getID() == MouseEvent.MOUSE_PRESSED || event.getID() == KeyEvent.KEY_TYPED) {
                    lastEventOccured = System.currentTimeMillis();

                    Debug.println(4, "JavaPresentationLayer: last event occured- " + lastEventOccured
                            + " Event:" + event.getID());

                    // Alt+K opens the lock screen. The key press still counts as activity above.
                    if (isValidLockKey(event.paramString())) {
                        // Timer updates are stopped before the lock dialog is built and started
                        // again once its constructor returns.
                        evtThread.stopUpdate();
                        new LockScreenDialog(frame, subject, vrts.nbu.admin.LocalizedConstants.LB_Lock_Screen_Login_text,
                                vrts.shared.LocalizedConstants.GF_banner, vrts.nbu.LocalizedConstants.GF_GSwizard);
                        evtThread.startUpdate();
                    }
                }
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(listener,
                AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.TEXT_EVENT_MASK);
    }

    /**
     * Matches on the text of the event's paramString. "modifiers=Alt+Shift" also contains
     * "modifiers=Alt", so the second test is what leaves out Alt+Shift.
     */
    private boolean isValidLockKey(String paramString) {

        if (paramString.contains(MODIFIERS_ALT) && !paramString.contains(MODIFIERS_ALT_SHIFT)) // ALT
        // without
        // SHIFT
        {
            if ((paramString.contains(KEY_CHAR_K) || paramString.contains(KEY_CHAR_CAPITAL_K))) // K
            // or
            // SHIFT
            // +
            // K
            {
                // Returns false while a lock screen is already shown, so repeated Alt+K never
                // stacks dialogs.
                if (!LockScreenDialog.isScreenLocked()) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Runs forever, copying the latest activity time into evtThread every 10 seconds. Inactivity
     * is therefore seen up to 10 seconds late. An interrupt is logged and the loop keeps going.
     */
    private void startDetectionOfLastEventOccurred() {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                Debug.println(4, "JavaPresentationLayer::startLastEventOccurredDetection()");
                while (true) {
                    try {
                        if (!evtThread.getTimeOutDialogInstance().isVisible()) {// If AutoLogOut dialog is
                            // visible, then don't set last
                            // event occurred.
                            evtThread.setLastEventOccured(lastEventOccured);
                        }
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        Debug.println(8, "JavaPresentationLayer:: InterruptedException" + e);

                    }
                }
            }
        };
        worker.start();
    }

    @Override
    public void autoLogOffSettingUpdated(AutoLogOffModelEvent event) {
        processAutoLogOff(event.getAutoLogOffTime());
    }

    /**
     * Zero disables auto log off. A non-zero value equal to the current one does nothing. Any
     * other value restarts the countdown with the new timeout. evtThread must already exist, so
     * startEventListener has to run before the first call.
     */
    public void processAutoLogOff(String autoLogOfftime) {
        long autoLogOffTimeInMillSec = convertMinsToMillSec(autoLogOfftime);

        // If autoLogOffTimeInMillSec is zero then there is no auto log off or
        // log off has been disabled.
        if (autoLogOffTimeInMillSec == 0) {
            // This field is static, so the comparison below is against the last value set by any
            // instance in this VM.
            configuredAutoLogOffTime = autoLogOffTimeInMillSec;
            // Updates are stopped only while the thread is running and updating; otherwise there
            // is nothing to stop.
            if (evtThread.isRunning() && evtThread.isUpdateOn()) {
                evtThread.stopUpdate();
                evtThread.setInActiveTimeOut(configuredAutoLogOffTime); // set to 0
                Debug.println(4,
                        "JavaPresentationLayer::pollForInactivityTimeOut()- stoppped timer thread.");
            }
        } // If configuredAutoLogOffTime is still not set or autoLogOffTimeInMillSec and
        // configuredAutoLogOffTime are not same, then user has changed the auto log off time
        else if (autoLogOffTimeInMillSec != configuredAutoLogOffTime) {
            Debug.println(4,
                    "JavaPresentationLayer::readAutoLogOffSettings()" + "- inactivity timeout changed. New Value is :"
                    + autoLogOffTimeInMillSec);

            configuredAutoLogOffTime = autoLogOffTimeInMillSec;

            // Count the new timeout from now rather than from older activity, so a shorter value
            // cannot log the user off at once.
            evtThread.setLastEventOccured(System.currentTimeMillis());

            // The timer thread is started at most once; later changes only update its timeout.
            if (!evtThread.isRunning()) {
                evtThread.start();
            }

            // Set the time out so that buffer time can be subtracted from
            // configuredAutoLogOffTime when displaying the auto log out dailog.
            evtThread.setInActiveTimeOut(configuredAutoLogOffTime);

            evtThread.startUpdate(); // starts the timer updates
        }
    }

    @Override
    public void portalException(PortalExceptionEvent e) {

        Debug.println("AutoLogOffContentProvider::portalException" + e);
        System.out.println(e);
    }


}
