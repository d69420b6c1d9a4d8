/*
 * Provides the shared control flow for console front ends: login, console creation and inactivity
 * auto log-off. Subclasses supply the JAAS app ID, title, help set, icon and text, which
 * initiateLogin passes into a LoginFrame; this class then wraps that frame for status, location
 * and disposal. registerForEvents sets up auto log-off by subscribing to server setting changes,
 * creating the EventTimerThread and a global AWT listener, applying the master server's timeout,
 * and starting a loop. That loop copies the last activity time into the timer thread every ten
 * seconds.
 */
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
import vrts.shared.server.NBELoginConfiguration;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;

/************************************************************************************/
/**
 * This is the inter-mediate layer that separates the data layer from the view layers.
 *
 * Control flow and global operations for the console (like login and help) are
 * handled by concrete implementations of this class.
 *
 */
public abstract class JavaPresentationLayer implements LocalizedConstants,
						       LoginFrame.LoginClient, LaunchTargetCallback, IAutoLogOffModelListener {

    /**
     * Set by registerForEvents and used to build the timer thread and the lock dialogs.
     */
    private Subject subject;
    private JFrame frame;
    // The login frame
    LoginFrame loginFrame = null;

    protected String persistenceName;

    /**
     * Written by the AWT listener on each mouse press or typed key and copied into evtThread by
     * the polling loop; the static configuredAutoLogOffTime holds the timeout in milliseconds,
     * where 0 means off.
     */
    private long lastEventOccured = 0;
    //configured time out value in milli seconds
    private static long configuredAutoLogOffTime = 0;

    public static int ADMIN_CONSOLE = 1;
    public static int USER_CONSOLE  = 2;

    /**
     * Substrings matched by isValidLockKey against AWTEvent.paramString() text to detect the Alt+K
     * lock hotkey.
     */
    private String MODIFIERS_ALT_SHIFT = "modifiers=Alt+Shift";
    private String MODIFIERS_ALT = "modifiers=Alt";
    private String KEY_CHAR_K = "keyChar='k'";
    private String KEY_CHAR_CAPITAL_K = "keyChar='K'";

    /**
     * Process-wide values set through the static setters; they stay null and false until set.
     */
    private static String m_strNBBinPath;
    private static boolean m_isOSWindows;
    private EventTimerThread evtThread = null;

    static {
        // Runs once at class load, so the login configuration is installed before any instance
        // starts a login.
        NBELoginConfiguration.installConfiguration();
    }

    public static void setNBBinPath(String binPath)
    {
	m_strNBBinPath = binPath;
    }

    public static String getNBBinPath()
    {
	return m_strNBBinPath;
    }

    public static void setIsOSWindows(boolean isOSWindows)
    {
	m_isOSWindows = isOSWindows;
    }
    public static boolean getIsOSWindows()
    {
	return m_isOSWindows;
    }

    /**
     * Constructor which also sets the UIDefaults and needs to know a persistence name
     */
    public JavaPresentationLayer(String pName) {
        CommonUIFactory.setUIDefaults();
        persistenceName = pName;

        // When the installed release property is missing or differs from the built-in value,
        // versionDir becomes "800000" and help and localized resources are read from that
        // subdirectory; when they match, versionDir stays empty.
        String installedVersion = System.getProperty("vrts.nbe.INST_REL");
        String versionDir = "";

        String compiledVersion = String.valueOf(800000);
        if (!compiledVersion.equals(installedVersion)) {
            versionDir = compiledVersion;
        }

        Util.setHelpVersionDir(versionDir);
        ResourceTranslator.setL10nVersionDirectory(versionDir);
    }

    /**
     * A persisted time zone, when one is saved, becomes the JVM default before the memory monitor
     * thread starts.
     */
    void standaloneInit() {
        ConsoleLauncher.init(persistenceName);
        AdjustTimeZone adjustTZ = AdjustTimeZone.getInstance();
        if (adjustTZ.isPersistentTimeZone()) {
            TimeZone.setDefault( adjustTZ.getTimeZone());
        }

        // Start the memory monitor thread
	MemLowDialog.MemThread memThread =
	    new MemLowDialog.MemThread();
	memThread.start();
    }

    /**
     * Fills the login host field; an unresolvable local host yields an empty string instead of an
     * error.
     */
    private static String getDefaultLoginHostName() {
        try {
		return InetAddress.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException ue) {
            // Couldn't determine local host. Not big deal
            return "";
        }
    }

    /**
     * The LoginFrame reports back through this object as its LoginClient, and ConsoleExitAction
     * handles exit.
     */
    void initiateLogin() {
        loginFrame = new LoginFrame(getLoginAppID(),
                                    this,
				    new ConsoleExitAction(),
                                    getLoginIconPath(),
                                    getLoginTitle(),
                                    vrts.shared.LocalizedConstants.GF_banner,
                                    vrts.nbu.LocalizedConstants.GF_GSwizard,
                                    getLoginText(),
                                    getDefaultLoginHostName(),
                                    getLoginHelpSet(),
                                    persistenceName);

        loginFrame.initiateLogin();
    }

    // Gets the AppID used by JAAS for this login
    abstract String getLoginAppID();
    // Gets the title for the login dialog
    abstract String getLoginTitle();
    // Gets the HelpSet for the login dialog
    abstract String getLoginHelpSet();
    // Gets the login icon path
    abstract String getLoginIconPath();
    // Gets the login text
    abstract String getLoginText();

    /**
     * Used to display warnings if username/password is blank
     */
    Point getLoginFrameLocation() {
	// Null when no login is in progress.
	if (loginFrame!= null) {
	    return loginFrame.getLocation();
	} else {
	    return null;
	}
    }

    void showLoginStatus(String statusMessage) {
        if (loginFrame != null) {
            loginFrame.showStatus(statusMessage);
	}
    }

    /**
     * Needs a prior initiateLogin; clearing the field makes later showLoginStatus calls do nothing
     * and getLoginFrameLocation return null.
     */
    void disposeLogin() {
        loginFrame.dispose();
        loginFrame = null;
    }

    // LoginFrame.LoginClient implementation
    public void loginComplete(Subject subject, LoginFrame.LoginResultCallback callback) {
	// We need this to be overridden in the derived classes
	// however we cannot make it abstract as the callback cannot be used
	// during standalone login !!!
    }

    public void atStartup() {
    }

    /**
     * For the regular GUI we use a NBEFrame as a console
     */
    public Console createConsole(Frame parentFrame,
				 Context      context,
				 String       server,
				 String       GDMMaster)
    {
	NBEFrame nbeFrame = new NBEFrame();
	nbeFrame.initConsole(parentFrame, context, server, GDMMaster);
	return nbeFrame;
    }

    public void atExit() {
    }


    /**
     * This method will handle a login exception.
     * It prints out a message, the exception and then shows the error message.
     */
    protected void handleLoginException(Throwable t,
                                        String logMsg,
                                        String errMsg) {
        // Output some kind of message
        System.out.println(logMsg);
        t.printStackTrace();

        // Parented on the login frame so the error appears over the login window.
        AttentionDialog.showMessageDialog(loginFrame,
                                          errMsg,
                                          getLoginTitle(),
                                          JOptionPane.ERROR_MESSAGE);
    }

    protected void showLoginBannerDialog(Subject subject, String serverName, LoginBannerAdapter loginBannerAdapter ) {
	LoginBannerDialogInvoker.showLoginBannerDialog(subject, serverName, loginBannerAdapter, loginFrame);
    }

    /**
     * Converts a minutes string to milliseconds: "5" gives 300000, an empty string gives 0, and
     * text that is not a whole number is logged and gives 0. Expects a non-null argument.
     */
    private long convertMinsToMillSec(String autoLogOffTimeInStr) {
        long autoLogOffTimeInMillSec = 0;
        try {
            long autoLogOffTimeInMins = Long.parseLong(autoLogOffTimeInStr.isEmpty() ? "0"
                                                                                     : autoLogOffTimeInStr);
            autoLogOffTimeInMillSec = autoLogOffTimeInMins * 60 * 1000;
        } catch (NumberFormatException e) {
            Debug.println(4,"JavaPresentationLayer::convertMinsToMillSec "+ e);
        }
        return autoLogOffTimeInMillSec;
    }

    /* Register for events.
     * It will poll for last event occured and compare with time out
     * value to detect in-activity.
     */
    public void registerForEvents(JFrame frame, Subject subject, String serverName, int serverType)
        throws PortalException, RuntimeException {
        // Order matters here: evtThread must exist before processAutoLogOff uses it.
        // lastEventOccured is also set to now before the loop starts; otherwise the loop's first
        // copy would hand over 0, the idle time would already exceed any timeout, and the session
        // would lock at once.
        this.frame = frame;
        this.subject = subject;
        // Subscribes this object so later server-side changes arrive through
        // autoLogOffSettingUpdated.
        PortalControl.getServerPortal(subject, serverName)
                     .getHostPropertiesDelegate()
                     .registerAutoLogOffSettingsModelListener(this);
        startEventListener();
        String timeOutValue = PortalControl.getServerPortal(subject, serverName)
                                           .getHostPropertiesDelegate()
                                           .fetchAutoLogOffTimeOfMasterServer();
        processAutoLogOff(timeOutValue);
        lastEventOccured = System.currentTimeMillis();
        startDetectionOfLastEventOccurred();
    }

    private void startEventListener() {
        evtThread = new EventTimerThread(frame, subject);
        // Registered on the default Toolkit, the listener sees events from every window of the
        // application; only mouse presses and typed keys count as activity.
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            public void eventDispatched(AWTEvent event) {
                if (event.getID() == MouseEvent.MOUSE_PRESSED
                        || event.getID() == KeyEvent.KEY_TYPED) {
                    lastEventOccured = System.currentTimeMillis();
                    Debug.println(4,
                           "JavaPresentationLayer: last event occured- "
                                   + lastEventOccured + " Event:" + event.getID());

                    // The hotkey stops the inactivity checks while the lock dialog is built and
                    // restarts them afterwards, which also resets the timer thread's idle clock.
                    if (isValidLockKey(event.paramString())) {
                        evtThread.stopUpdate();
                        new LockScreenDialog(frame, subject, vrts.nbu.admin.LocalizedConstants.LB_Lock_Screen_Login_text,
                                vrts.shared.LocalizedConstants.GF_banner, vrts.nbu.LocalizedConstants.GF_GSwizard);
                        evtThread.startUpdate();
                    }
                }
            }
        }, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.TEXT_EVENT_MASK);
    }

    /**
     * Example: typing Alt+K gives text containing "modifiers=Alt" and "keyChar='k'", so this
     * returns true; Alt+Shift+K is excluded, as is any key while the screen is already locked.
     */
    private boolean isValidLockKey(String paramString) {
        if ( paramString.contains(MODIFIERS_ALT) && !paramString.contains(MODIFIERS_ALT_SHIFT) && 
                ( paramString.contains(KEY_CHAR_K) || paramString.contains(KEY_CHAR_CAPITAL_K)) 
              && !LockScreenDialog.isScreenLocked() )
            return true;
        
        return false;
    }

    /**
     * Runs forever on a SwingWorker; an interrupt is logged and the inner loop is entered again.
     */
    private void startDetectionOfLastEventOccurred() {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                Debug.println(4,"JavaPresentationLayer::startLastEventOccurredDetection()");
                while (true) {
                    try {
                        while (true) {
                            // While the countdown dialog is visible, new activity is not copied
                            // over, so the countdown can only be cleared through the dialog's
                            // extend action.
                            if (!evtThread.getTimeOutDialogInstance().isVisible()) {
                                evtThread.setLastEventOccured(lastEventOccured);
                            }
                            Thread.sleep(10 * 1000);
                        }
                    } catch (InterruptedException e) {
                        Debug.println(8,
                                      "JavaPresentationLayer:: InterruptedException"+e);
                    }
                }
            }
        };
        worker.start();
    }

    public void autoLogOffSettingUpdated(AutoLogOffModelEvent event) {
        processAutoLogOff(event.getAutoLogOffTime());
    }

    /**
     * Example: "10" gives 600000 ms. If that differs from the stored value, the idle clock is
     * reset, the thread is started when not yet running, and updates begin. The same value again
     * changes nothing, and "0" stops updates that are on.
     */
    public void processAutoLogOff(String autoLogOfftime) {
        long autoLogOffTimeInMillSec = convertMinsToMillSec(autoLogOfftime);
        if (autoLogOffTimeInMillSec == 0) {
            configuredAutoLogOffTime = autoLogOffTimeInMillSec;
            if (evtThread.isRunning() && evtThread.isUpdateOn()) {
                evtThread.stopUpdate();
                evtThread.setInActiveTimeOut(configuredAutoLogOffTime);
                Debug.println(4,"JavaPresentationLayer::pollForInactivityTimeOut()- stoppped timer thread.");
            }
        } else if (autoLogOffTimeInMillSec != configuredAutoLogOffTime) {
            Debug.println(4,"JavaPresentationLayer::readAutoLogOffSettings()- inactivity timeout changed. "+
                                                "New Value is :" + autoLogOffTimeInMillSec);
            configuredAutoLogOffTime = autoLogOffTimeInMillSec;
            evtThread.setLastEventOccured(System.currentTimeMillis());
            // The thread is started only once; later timeout changes just update its value.
            if (!evtThread.isRunning()) {
                evtThread.start();
            }
            evtThread.setInActiveTimeOut(configuredAutoLogOffTime);
            evtThread.startUpdate();
        }
    }

    /**
     * Only logs the event.
     */
    public void portalException( PortalExceptionEvent e) {
    	Debug.println("AutoLogOffContentProvider::portalException"+e);
	System.out.println(e);
    }

}
