/*
 * Builds the main administration console window: a frame that hosts an NBEMain pane, a File menu
 * with an exit item, a toolbar panel, and a status-bar alert icon whose behavior follows a stored
 * audit-notification preference. A frame is either built by a full constructor, which calls init
 * at once, or built empty and started later through initConsole, which resolves a server sign-on,
 * checks authorization for a context and then calls init. init wires the error listener, the
 * status listener and a window listener, and the window listener applies any held context once the
 * frame opens. Error events raise a desktop alert, are dropped, or start the icon blinking,
 * depending on the preference that the icon's popup menu changes and saves. Window closing is
 * routed to NBEMain.closeWindow, while closeThisWindow and dispose undo the registrations.
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.security.auth.Subject;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import vrts.common.launch.Console;
import vrts.common.launch.ConsoleLauncher;
import vrts.common.launch.Context;
import vrts.common.launch.ShutdownHandler;
import vrts.common.launch.ShutdownListener;
import vrts.common.launch.ShutdownVetoException;
import vrts.common.launch.WindowRegistry;
import vrts.common.server.ConnectionService;
import vrts.common.swing.BlinkingIconLabel;
import vrts.common.swing.DesktopAlert;
import vrts.common.swing.JVMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonRadioButtonMenuItem;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.StaticWindowPositioner;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AppPreferences;
import vrts.nbu.admin.icache.ErrorInterceptor;
import vrts.nbu.admin.icache.intf.IErrorStateListener;
import vrts.shared.ErrorEvent;
import vrts.shared.GUIInitializationException;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerInterface;
import vrts.shared.utilities.SharedUtil;

/**
 * Acts as a Console for the launcher and a ShutdownListener; the implemented constants interface
 * supplies the icon URLs, labels and tooltips used here without qualification.
 */
public class NBEFrame extends ConsoleFrame implements vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants, Console, ShutdownListener {

    JPanel toolbarPanel = null;
    JVMenuItem exitItem = null;
    ConsoleExitAction exitAction = null;
    NBEMain nbeMain = null;
    /**
     * Static, so it is shared by every frame: once initConsole runs on any instance, later init
     * calls on any frame use a fixed size instead of loading window state, and saveWindowState
     * skips persisting.
     */
    private static boolean GDMLaunched = false;
    private String serverName = null;
    private int contextID = -1;
    private Context initialContext = null;
    private StatusListener statusListener;
    private SymWindow aSymWindow;
    private BlinkingIconLabel blinkingLabel;
    /**
     * The three audit notification modes, stored as ints under AUDIT_PREF_KEY; ON is the default
     * when nothing is stored yet.
     */
    private static int AUDIT_WARNING_ON = 0;
    private static int AUDIT_WARNING_OFF =1;
    private static int AUDIT_WARNING_BLINKING = 2;
    /**
     * Action commands carried by the radio menu items; AuditPreferenceAction maps them back to the
     * mode values.
     */
    private static String AUDIT_WARNING_ON_CMD ="AUDIT_ON";
    private static String AUDIT_WARNING_OFF_CMD ="AUDIT_OFF";
    private static String AUDIT_WARNING_BLINKING_CMD ="AUDIT_BLINKING";
    private AppPreferences appPref = null;
    private int auditPreference;
    private final String AUDIT_PREF_KEY = "AUDIT_KEY";
    /**
     * Shared by all frames and loaded once when the class initializes; OFF mode shows offIcon,
     * while ON and BLINKING both show onIcon at rest.
     */
    private static ImageIcon onIcon = new ImageIcon (SharedUtil.getImage(vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.URL_GF_ON));
    private static ImageIcon offIcon = new ImageIcon (SharedUtil.getImage(vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.URL_GF_OFF));
    private static ImageIcon blinkingIcon = new ImageIcon (SharedUtil.getImage(vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.URL_GF_Blinking));
    /**
     * Set by each error event; ON and OFF modes clear it at once, while BLINKING mode keeps it,
     * with errorMessage, until the user double-clicks the icon.
     */
    private boolean isError;
    private String errorMessage;
    private Color originalBackground;
    private JavaPresentationLayer adminConsole;
    /**
     * Kept as a field because initConsole gets no such argument and passes this value on to init;
     * on a frame built with the no-arg constructor it stays false.
     */
    private boolean unlockAllowed = false;

    public NBEMain getNbeMain(){
        return nbeMain;
    }

    /**
     * Passes a null logger, which init replaces with a new LoginLogger.
     */
    public NBEFrame( Subject subject, UIObject clientService, String server,
                     boolean isAdminUser, boolean unlockAllowed)
        throws GUIInitializationException {
        this(subject, clientService, server, isAdminUser, unlockAllowed,
             (LoginLogger)null);
    }//ctor

    /**
     * Keeps the admin console so that processAutoLogOff has a console to forward to.
     */
    public NBEFrame(JavaPresentationLayer adminConsole, Subject subject, UIObject clientService, String server,
                    boolean isAdminUser, boolean unlockAllowed, LoginLogger logger)
        throws GUIInitializationException {
        this(subject, clientService, server, isAdminUser, unlockAllowed, false, logger, adminConsole);
    }//ctor

    public NBEFrame(Subject subject, UIObject clientService, String server,
                    boolean isAdminUser, boolean unlockAllowed, LoginLogger logger)
        throws GUIInitializationException {
        this(subject, clientService, server, isAdminUser, unlockAllowed, false, logger, null);
    }//ctor

    public NBEFrame (Subject subject, UIObject clientService, String server,
                     boolean isAdminUser, boolean unlockAllowed, boolean calledFromWizard)
        throws GUIInitializationException {
        this(subject, clientService, server, isAdminUser, unlockAllowed, calledFromWizard,
             (LoginLogger)null, null);
    }//ctor

    /**
     * The persistence name must be computed statically because it feeds the super call;
     * DO_NOTHING_ON_CLOSE leaves closing to SymWindow.windowClosing, which asks NBEMain to close
     * rather than letting Swing hide the frame.
     */
    public NBEFrame (Subject subject, UIObject clientService, String server,
                     boolean isAdminUser, boolean unlockAllowed, boolean calledFromWizard, LoginLogger logger,
                     JavaPresentationLayer adminConsole)
        throws GUIInitializationException {

        super(getPersistenceName(clientService));
        this.unlockAllowed = unlockAllowed;
        init(subject, clientService, server,
             isAdminUser, unlockAllowed, calledFromWizard, logger, adminConsole);
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    }//ctor

    /**
     * Leaves the frame uninitialized: nbeMain, menus and listeners only exist after initConsole
     * has run init.
     */
    public NBEFrame() {
    	setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    }

    public void initConsole(Frame parent, Context context, String serverName, String masterServer) {
        this.contextID = context.getContextID();
        // Written before init so that NBEMain.setLaunchedByGDM and the window sizing in init both
        // see the launcher mode.
        this.GDMLaunched = true;
        String server = NBEFrame.this.getServer(serverName, masterServer);
       Subject signOn = ConnectionService.getServerConnection(server);
        // No existing connection: the cursor is reset before the login prompt so the parent does
        // not show a wait cursor while the user types.
        if(signOn == null){
           parent.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
           signOn = ConnectionService.getServerConnectionWithLogin(server, parent); 
           // Only a sign-on obtained through this login prompt triggers troubleshooter setup; a
           // failure there is printed and does not stop the launch.
           if(signOn != null){
               //Since signOn is a valid one, you have to ensure troubleshooter gets initialised
               try{
                   Troubleshooter.initTroubleshooter(signOn);
               }catch(ServerException exception){
                   exception.printStackTrace();
               }
           }
        }
        if(signOn != null){
            try {
                parent.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
                ConnectionValidator connectionValidator = new ConnectionValidator(signOn, serverName, parent);
                // If the user is not authorized for the context, the frame is never initialized or
                // shown and only the cursor is reset.
                if (connectionValidator.userAuthorized(context.getContextID())) {
                     // The frame is not yet visible here, so setContext stores the context in
                     // initialContext and windowOpened applies it later.
                     setContext(context);
                    // Determine window position
                    Point p = StaticWindowPositioner.getWindowLocation(parent.getLocation(), this);
                    this.setLocation(p);
                    // Launcher path: always treated as an admin user, never from a wizard, with a
                    // default logger and no admin console.
                    init(signOn, new NBEServerComponent(new MyUIArgSup()),
                         serverName, true, unlockAllowed, false, null, null);
                    setVisible (true);
                }
                parent.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
              }catch(Exception exception){
                        exception.printStackTrace();
              }
            }
           else{
                System.out.println("Subject is null");
           }
        }

    /**
     * Builds the frame contents; it needs fileMenu from addFileMenu and menuBar from addMenuBar
     * before the exit item and NBEMain menus can be attached, so the order below matters.
     */
    private void init( Subject subject, UIObject clientService, String server,
                       boolean isAdminUser, boolean unlockAllowed, boolean calledFromWizard, LoginLogger logger, JavaPresentationLayer adminConsole)
        throws GUIInitializationException{

        Image img = null;
        this.serverName = server;
        this.adminConsole = adminConsole;
        if (logger == null) {
            logger = new LoginLogger();
        }
        // Each call replaces this frame's listener on both error sources.
        registerListener();
        // Must run before createIconLabel, because the popup menu built there reads
        // auditPreference to pick the selected radio and the icon.
        loadAuditPreferences();
        if (clientService instanceof WindowIconProvider) {
            // Use custom image from the UIObject, if it provides it.
            img = ((WindowIconProvider)clientService).getWindowIcon();
        } else {
            // Otherwise, use our default.
            URL icon = SharedUtil.getURL (vrts.nbu.LocalizedConstants.GF_IconAdministration );
            img = (Image) SharedUtil.getImage ( icon );
        }
        setIconImage (img);

        // NBEMain receives this frame both as a constructor argument and through setFrame.
        nbeMain = new NBEMain(subject, clientService, server, isAdminUser, unlockAllowed, calledFromWizard, logger, this);
        nbeMain.setFrame(this);
        nbeMain.setLaunchedByGDM(GDMLaunched);

        // Status-bar text from NBEMain reaches showStatus through this listener.
        nbeMain.addPropertyChangeListener(getStatusListener());

        addMenuBar (getBannerPath());
        addFileMenu();

        // File menu: Exit menu item.
        exitAction = new ConsoleExitAction();
        exitItem = new JVMenuItem (exitAction);
        fileMenu.add (exitItem);


        // Exit is disabled when the console was opened from a wizard.
        exitAction.setEnabled (!calledFromWizard);


        // Add the Toolbar at north.
        toolbarPanel = new JPanel();
        toolbarPanel.setLayout (new BorderLayout (0,0));
        addNorthPane( toolbarPanel );

        // Places the alert icon in the status panel at grid cell 0,0, anchored east with a 100
        // pixel right inset.
        GUIHelper.addTo(getStatusPanel(), createIconLabel(), 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets (0,0,0,100),
                1.0, 1.0, 1, 1);

        // Launcher-started frames open at a fixed 700 by 500 instead of a persisted size.
        if(!GDMLaunched) {
            loadWindowState (null, null);
        } else {
            this.setSize(new Dimension(700, 500));
        }

        // Add the main pane.
        addDisplayPane (nbeMain);
        setTitle (nbeMain.getApplicationTitle());
        nbeMain.setMenuItems (menuBar);
        nbeMain.setToolBarItems (toolbarPanel);
        WindowRegistry.register(this);

        //listen for windowOpened event
        aSymWindow = new SymWindow();
	this.addWindowListener(aSymWindow);

    }//init

    //----------------------------------------------------------------------------------
    // Name under which the window state is persisted: the class name of the
    // UIObject, or the default admin console name.
    private static String getPersistenceName (UIObject clientService) {
        // For example, a null service yields the name vrts.nbe.AdminConsole, the same node name
        // that loadAuditPreferences uses for its preferences.
        if ( clientService != null ) {
            return clientService.getClass().getName();

        } else {
            // The default admin console will always have this name.
            return "vrts.nbe.AdminConsole";
        }
    }//getPersistenceName

    // Sets the tree title based on the server type.
    public void setTreeTitle(int serverType){
        nbeMain.setServerType(serverType);
        nbeMain.setTreeTitle();
    }

    /**
     * The AppPreferences object is created once and reused by saveAuditPreference, which relies on
     * this method having run first; init guarantees that order.
     */
    private void loadAuditPreferences() {
        if(appPref == null)
           appPref = new AppPreferences("vrts.nbe.AdminConsole");
        auditPreference = appPref.getInt(AUDIT_PREF_KEY, AUDIT_WARNING_ON);
    }

    private void saveAuditPreference(int auditVal) {
        auditPreference = auditVal;
        appPref.putInt(AUDIT_PREF_KEY, auditVal);
    }

    /**
     * removeStatusListener needs nbeMain to be non-null, so it runs before nbeMain is cleared; the
     * window listener is removed so late events do not reach a torn-down frame.
     */
    public void dispose(){
        removeStatusListener();
        unregisterListener();
        if (aSymWindow != null){
            this.removeWindowListener(aSymWindow);
            aSymWindow = null;
        }
        this.removeAll();
        nbeMain = null;
        super.dispose();
    }

    /**
     * Per-frame flag so default focus is set only on the first activation, not on every return to
     * the window.
     */
    private boolean firstTime = true;
    class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowOpened(java.awt.event.WindowEvent event)
        {
            // Only launcher-started frames register as launch targets, keyed by serverName.
            if(GDMLaunched){
                ConsoleLauncher.registerAsLaunchTarget(serverName, NBEFrame.this);
            }
            ShutdownHandler.addShutdownListener(NBEFrame.this);

            // initialContext holds a context passed to setContext before the frame was visible;
            // without one the root node is selected.
            if (initialContext != null) {
                nbeMain.setContext(initialContext);
            } else {
                nbeMain.selectRootNode();
            }
        }

        public void windowActivated (java.awt.event.WindowEvent event)
        {
            if (firstTime) {
                firstTime = false;
                nbeMain.setDefaultFocus();
            }
        }

        public void windowIconified (java.awt.event.WindowEvent event){
        }

        public void windowDeiconified (java.awt.event.WindowEvent event){
        }

        public void windowClosing (java.awt.event.WindowEvent event){
            // nbeMain is null after closeThisWindow or dispose, so later closing events do
            // nothing.
            if(nbeMain != null){
                nbeMain.closeWindow();
            }
        }
    }


    //----------------------------------------------------------------------------
    // get, remove status listener
    private StatusListener getStatusListener() {
        // Created lazily and kept, so the same instance that was added can later be removed.
        if (statusListener == null) {
            statusListener = new StatusListener();
        }
        return statusListener;
    }

    private void removeStatusListener() {
        if ( statusListener != null && nbeMain != null) {
            nbeMain.removePropertyChangeListener (statusListener);
            statusListener = null;
        }
    }

    //----------------------------------------------------------------------------
    // Show property, status updates in the status bar.
    private class StatusListener implements PropertyChangeListener {

        public void propertyChange (PropertyChangeEvent e) {
            String property = e.getPropertyName();
            // Only the NBEMain.statusBar property is shown, its new value cast to a String; other
            // property changes are ignored.
            if ( property.equals ("NBEMain.statusBar")) {
                String s = (String)e.getNewValue();
                showStatus (s);
            }
        }
    }
    /**
     * Undoes the launcher, error, shutdown and window-registry registrations and saves window
     * state; it does not dispose the frame.
     */
    public void closeThisWindow(){
        ConsoleLauncher.unregisterAsLaunchTarget(serverName, this);
        unregisterListener();
        saveWindowState();
        nbeMain = null;
        ShutdownHandler.removeShutdownListener(this);
        WindowRegistry.unregister(this);
    }

    //---------------------------------------------------------------------------
    // Persist frame state and position.
    void saveWindowState() {
    	//In case console is launched from GDM
    	//we dont need to remember the window position and the size
    	if(GDMLaunched)
    		return;

        super.saveWindowState();
    }

    private String getBannerPath() {
        return vrts.shared.LocalizedConstants.GF_banner;
    }

    // Shows the alert icon and starts it blinking.
    public void startBlinking(){
        // Called by the error listener in BLINKING mode; the label is made visible before blinking
        // starts.
        blinkingLabel.setVisible(true);
        blinkingLabel.startBlinking();
    }

    // Hides the alert icon and stops it blinking.
    public void stopBlinking(){
        blinkingLabel.setVisible(false);
        blinkingLabel.stopBlinking();
    }

    private JLabel  createIconLabel(){
        // The field is assigned before the popup menu is built on the next line, because building
        // that menu sets the label's icon.
        this.blinkingLabel = new BlinkingIconLabel(onIcon, blinkingIcon, LB_Alert_Notification,5);
        blinkingLabel.addMouseListener(new PopupListener(getAuditPreferencesPopupMenu()));
        blinkingLabel.setVisible(true);
        blinkingLabel.setToolTipText(TT_Alert_Notification_Settings);
        // Saved so mouseExited can restore the color after the hover highlight.
        originalBackground = blinkingLabel.getBackground();
        return (JLabel)blinkingLabel;
    }

    public CommonPopupMenu getAuditPreferencesPopupMenu() {
        // Builds a new menu on each call: a title item, a separator, then three radio items
        // sharing one action and one ButtonGroup so that only one mode stays selected.
        CommonPopupMenu auditPreferencesMenu = new CommonPopupMenu();
        AuditPreferenceAction auditPrefAction = new AuditPreferenceAction();
        JMenuItem title = new JMenuItem();
        title.setText(MN_Pref_Title_Alert_Notification);
        title.setArmed(false);

        CommonRadioButtonMenuItem warningOnPreferenceRadio = new CommonRadioButtonMenuItem(AUDIT_WARNING_ON_CMD, vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.URL_GF_ON);
        warningOnPreferenceRadio.setAction(auditPrefAction);
        warningOnPreferenceRadio.setText(LocalizedConstants.MN_Pref_On);
        warningOnPreferenceRadio.setActionCommand(AUDIT_WARNING_ON_CMD);
        CommonRadioButtonMenuItem warningOffPreferenceRadio = new CommonRadioButtonMenuItem(AUDIT_WARNING_OFF_CMD,vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.URL_GF_OFF);
        warningOffPreferenceRadio.setAction(auditPrefAction);
        warningOffPreferenceRadio.setText(LocalizedConstants.MN_Pref_Off);
        warningOffPreferenceRadio.setActionCommand(AUDIT_WARNING_OFF_CMD);
        CommonRadioButtonMenuItem warningBlinkingPreferenceRadio = new CommonRadioButtonMenuItem(AUDIT_WARNING_BLINKING_CMD,vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.URL_GF_Blinking);
        warningBlinkingPreferenceRadio.setAction(auditPrefAction);
        warningBlinkingPreferenceRadio.setText(LocalizedConstants.MN_Pref_Blinking);
        warningBlinkingPreferenceRadio.setActionCommand(AUDIT_WARNING_BLINKING_CMD);
        ButtonGroup btngroup = new ButtonGroup();
        btngroup.add(warningOnPreferenceRadio);
        btngroup.add(warningOffPreferenceRadio);
        btngroup.add(warningBlinkingPreferenceRadio);
        // Selection and icon follow the loaded mode; for example, a stored value of 2 selects the
        // blinking radio and shows onIcon; a value outside 0 to 2 selects nothing and keeps the
        // label's icon unchanged.
        if(auditPreference == AUDIT_WARNING_ON){
            warningOnPreferenceRadio.setSelected(true);
            blinkingLabel.setIcon(onIcon);
        }
        else if(auditPreference == AUDIT_WARNING_OFF){
            warningOffPreferenceRadio.setSelected(true);
            blinkingLabel.setIcon(offIcon);
        }
        else if(auditPreference == AUDIT_WARNING_BLINKING){
            warningBlinkingPreferenceRadio.setSelected(true);
            blinkingLabel.setIcon(onIcon);
        }
        auditPreferencesMenu.add(title);
        auditPreferencesMenu.addSeparator();
        auditPreferencesMenu.add(warningOnPreferenceRadio);
        auditPreferencesMenu.add(warningOffPreferenceRadio);
        auditPreferencesMenu.add(warningBlinkingPreferenceRadio);
        return auditPreferencesMenu;
    }


    private class PopupListener implements MouseListener {

        JPopupMenu popup;

        PopupListener(JPopupMenu popupMenu) {
            popup = popupMenu;
        }

        public void mouseClicked( MouseEvent e ) {
        }

        public void mousePressed( MouseEvent e ) {
            // The popup is checked on both press and release because the platform decides which
            // event is the popup trigger.
            this.showPopup( e );
            // A double press in BLINKING mode with a pending error shows the stored message in a
            // DesktopAlert on its own thread and clears the pending flag.
            if ( e.getClickCount() >= 2) {
                if (auditPreference == AUDIT_WARNING_BLINKING && isError) {
                    isError = false;
                    DesktopAlert dAlert = new DesktopAlert(LocalizedConstants.TTL_Warning, errorMessage);
                    (new Thread(dAlert)).start();
            }
        }
        }


        public void mouseEntered( MouseEvent e ) {
            blinkingLabel.setBackground(Color.DARK_GRAY);
        }

        public void mouseExited( MouseEvent e ) {
            blinkingLabel.setBackground(originalBackground);
        }

        public void mouseReleased( MouseEvent e ) {
            this.showPopup( e );
        }
        private void showPopup( MouseEvent e ) {
            if ( e.isPopupTrigger() ) {
                // For example, a label at x 40 with width 20 gives x 50; the menu opens at that x
                // and at y minus 90, above the label in the label's coordinates.
                int x = (int) e.getComponent().getX();
                int y = (int) e.getComponent().getY();

                x += (int) e.getComponent().getWidth() / 2;
                y += (int) e.getComponent().getHeight() / 2;

                popup.show( e.getComponent(), x, -90 );
            }
        }
    }

    public void processAutoLogOff(String autoLogOffTime) {
        // Forwards to the admin console passed at construction.
        adminConsole.processAutoLogOff(autoLogOffTime);
    }

    private ErrorStatusListenerImpl errorListener;

    private void registerListener() {
        // Removes any earlier listener first so one frame never holds two registered listeners.
        unregisterListener();
        errorListener = new ErrorStatusListenerImpl();
        ErrorInterceptor.addErrorStatusListener(errorListener);
        ServerInterface.addErrorStatusListener(errorListener);
    }

    private void unregisterListener() {
        if (errorListener != null) {
            ErrorInterceptor.removeErrorStatusListener(errorListener);
            errorListener = null;
        }
    }

    private class ErrorStatusListenerImpl implements IErrorStateListener {

        /** interface method. */
        public void updateError(ErrorEvent evt) {
            // Each event records its message first; the mode then decides: ON shows a DesktopAlert
            // on a new thread, OFF drops it, BLINKING starts the icon blinking and leaves the
            // error pending.
            isError = true;
            errorMessage = evt.getErrorInfo().getErrorMessage();
            if(auditPreference == AUDIT_WARNING_ON){
                DesktopAlert dAlert = new DesktopAlert(LocalizedConstants.TTL_Warning, errorMessage);
                (new Thread(dAlert)).start();
               isError = false;
            }
            else if (auditPreference == AUDIT_WARNING_OFF)
                isError = false;
            else if ( auditPreference == AUDIT_WARNING_BLINKING) {
                startBlinking();
            }
        }

    }//ErrorStatusListenerImpl

    /**
     * Adapter with no overrides, passed to NBEServerComponent in initConsole to supply its default
     * arguments.
     */
    private class MyUIArgSup extends UIArgumentSupplierAdapter {

    }

    // Allow the context to be set only if the window is enabled and none of its owned windows is showing
    public boolean allowSetContext (int contextID) {
        // Returns false unless the frame is enabled, no owned window is showing and NBEMain itself
        // agrees; for example, an open dialog owned by this frame makes the answer false without
        // asking NBEMain.
        boolean bRet = false;
        // Start off with checking the main window (NBEMain) unless one of
        // the owned windows is showing (answer is then false.)
        boolean checkNBEMain = true;
        if (isEnabled()) {
            Window[] windows = getOwnedWindows();
            if (windows != null) {
                // Stops at the first owned window that is showing, since one is enough to refuse.
                for (int i = windows.length - 1 ; i >= 0; i--) {
                    if (windows[i].isShowing()){
                        checkNBEMain = false;
                        break;
                    }
                }
            }
        } else {
            // The NBEMain window (the app) is disabled so don't encourage a context set
            checkNBEMain = false;
        }
        if (checkNBEMain) {
            if (nbeMain != null) {
                bRet = nbeMain.allowSetContext (contextID);
            }
        }
        return bRet;
    }

    // Applies the context now if the window is visible, otherwise keeps it
    // to be applied when the window opens.
    public void setContext (Context context) {
        // A context set before the frame is shown is only stored; windowOpened hands it to
        // NBEMain.
        if (isVisible()) {
            if (nbeMain != null) {
                nbeMain.setContext(context);
            }
        } else {
            initialContext = context;
        }

    }

    /**
     * Returns the frame associated with this console.
     */
    public Frame getFrame() {
        return this;
    }

    // Returns the direct server if the connection policy says so, otherwise the master server.
	public String getServer(String directServer, String masterServer) {
		// When the connection policy is true the direct server is used, otherwise the master
		// server.
		if(ConnectionService.getConnectionPolicy()) {
			return directServer;
		}
	    return masterServer;
	}

	/**
	 * Never vetoes a shutdown.
	 */
	public void shutdownRequested() throws ShutdownVetoException {
	}

	/**
	 * Asks NBEMain to close its window, if it still exists, and always returns false.
	 */
	public boolean shutdown() {
            if(nbeMain != null){
                nbeMain.closeWindow();
            }
            return false;
	}
    private class AuditPreferenceAction extends  CommonAbstractAction{

        public void actionPerformed(ActionEvent e) {
            // Defaults to ON when the source's command matches none of the three; the icon is
            // updated before the mode is saved to preferences.
            int  auditVal = AUDIT_WARNING_ON;
            if(((CommonRadioButtonMenuItem)e.getSource()).getActionCommand().equals(AUDIT_WARNING_ON_CMD)){
                blinkingLabel.setIcon(onIcon);
                auditVal = AUDIT_WARNING_ON;
            }
            else if(((CommonRadioButtonMenuItem)e.getSource()).getActionCommand().equals(AUDIT_WARNING_OFF_CMD)){
                blinkingLabel.setIcon(offIcon);
                auditVal = AUDIT_WARNING_OFF;
            }
            else if(((CommonRadioButtonMenuItem)e.getSource()).getActionCommand().equals(AUDIT_WARNING_BLINKING_CMD)){
                blinkingLabel.setIcon(onIcon);
                auditVal = AUDIT_WARNING_BLINKING;
            }
            saveAuditPreference(auditVal);
        }

    }
    

    
    
}//NBEFrame
