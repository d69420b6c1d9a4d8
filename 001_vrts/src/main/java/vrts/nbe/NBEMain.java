package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.prefs.Preferences;

import javax.security.auth.Subject;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import vrts.AboutDialog;
import vrts.common.launch.Console;
import vrts.common.launch.Context;
import vrts.common.launch.ContextConstants;
import vrts.common.launch.ContextProvider;
import vrts.common.launch.ContextRegistry;
import vrts.common.launch.ShutdownHandler;
import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBoxMenuItem;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVToggleButton;
import vrts.common.swing.datatransfer.VCopyToClipboardAction;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.StaticWindowPositioner;
import vrts.common.utilities.SwingTreeNode;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.PageSetupAction;
import vrts.common.utilities.framework.PrintAction;
import vrts.common.utilities.framework.PrintPreviewAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.AppsPermission;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AdministratorAppOptions;
import vrts.nbu.admin.AppOptions;
import vrts.nbu.admin.GlobalOptions;
import vrts.nbu.admin.GlobalOptionsI;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;
import vrts.nbu.admin.icache.common.HostGenderPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.hostproperties.adapter.AutoLogOffModelEvent;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.adapter.IAutoLogOffModelListener;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.misc.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.nbu.admin.liveupdate.LiveUpdateDialog;
import vrts.nbu.admin.securitymgmt.securitysettings.GlobalSecuritySettingsManager;
import vrts.nbu.admin.user.LastLoginDetailsDialog;
import vrts.nbu.admin.user.LockedUsersListDialog;
import vrts.nbu.licensing.LicenseKeyDialog;
import vrts.nbu.licensing.LicenseKeyDialogSlic;
import vrts.shared.AppsPermissionConstants;
import vrts.shared.GUIInitializationException;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.NbjConfig;
import vrts.shared.security.bootstrap.BpjavaNBACInfo;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

public class NBEMain extends JPanel
        implements ItemListener, FocusListener, CommonTreeNodeLoader, NBEConstants, LocalizedConstants,
        UIArgumentSupplier, UIContext, FrameworkConstants, AppsPermissionConstants, NBUApplicationLauncher,
        ExportSelectionProvider, ContextConstants, ContextRegistry, ActionTarget {
    // Property change messages that this class supports.
    // Property change listeners can listen for these and deal with them.

    // The status bar message has changed. The new value of the property
    // is the new status.
    public static final String STATUS_BAR_PROPERTY = "NBEMain.statusBar";

    private static final String CHANGE_SERVER_MSG_NODE_NAME = "vrts/nbe/ChangeServerDialogMessage";
    private static final String CHANGE_SERVER_MSG_SHOW_KEY = "show";
    private static final boolean CHANGE_SERVER_MSG_SHOW_DEFAULT = true;
    private static final String PREF_ID = "ChangeServerDialog";

    private static NbjConfig nbjconf = NbjConfig.getInstance();

    private static final String[] combinedHelpSets = { "Main", "Client" };
    /**
     * Keys are concrete node classes. recordNodeClick matches them with getClass, so subclasses
     * are not covered.
     */
    private static final HashMap<Class, String> telemetryMapping = new HashMap<Class, String>();

    // Telemetry names recorded when a node of the given class is selected.
    static {
        telemetryMapping.put(NBEB2VRestoreTasks.class, "BMR_VM_tasks_node");
        telemetryMapping.put(NBEBMRHosts.class, "BMR_hosts_node");
        telemetryMapping.put(NBEBMRResources.class, "BMR_resources_node");
        telemetryMapping.put(NBEBMRRestoreTasks.class, "BMR_tasks_node");
        telemetryMapping.put(NBEClientPropertiesObject.class, "HP_client_node");
        telemetryMapping.put(NBEDeviceMonitorObject.class, "Device_monitor_node");
        telemetryMapping.put(NBEDeviceRobotObject.class, "Devices_robots_node");
        telemetryMapping.put(NBEDiskGroupsObject.class, "Disk_pools_node");
        telemetryMapping.put(NBEDriveObject.class, "Drives_node");
        telemetryMapping.put(NBEHostObject.class, "Devices_media_servers_node");
        telemetryMapping.put(NBEImageObject.class, "Catalog_node");
        telemetryMapping.put(NBEMasterServerPropertiesObject.class, "HP_master_server_node");
        telemetryMapping.put(NBEMediaGroupsObject.class, "Volume_group_node");
        telemetryMapping.put(NBEMediaPoolsObject.class, "Volume_pools_node");
        telemetryMapping.put(NBEMediaServerPropertiesObject.class, "HP_media_server_node");
        telemetryMapping.put(NBEMediaStandaloneObject.class, "Standalone_node");
        telemetryMapping.put(NBEMonitorObject.class, "Activity_monitor_node");
        telemetryMapping.put(NBENbacGroupsObject.class, "Access_mgmt_user_group_node");
        telemetryMapping.put(NBENbacUsersObject.class, "Access_mgmt_users_node");
        telemetryMapping.put(NBEOracleApplicationObject.class, "Applications_oracle_node");
        telemetryMapping.put(NBEPolicyObject.class, "Policy_node");
        telemetryMapping.put(NBERepAllLogEntries.class, "Reports_all_logs_node");
        telemetryMapping.put(NBERepClientBackups.class, "Reports_client_backup_node");
        telemetryMapping.put(NBERepDiskObject.class, "Reports_disk_node");
        telemetryMapping.put(NBERepImagesOnMedia.class, "Reports_images_on_media_node");
        telemetryMapping.put(NBERepMediaLogs.class, "Reports_media_logs_node");
        telemetryMapping.put(NBERepProblems.class, "Reports_problems_node");
        telemetryMapping.put(NBERepStatusOfBackups.class, "Reports_backup_status_node");
        telemetryMapping.put(NBERepTapeObject.class, "Reports_tape_node");
        telemetryMapping.put(NBERepVltObject.class, "Reports_vault_node");
        telemetryMapping.put(NBERestoreObject.class, "BAR_node");
        telemetryMapping.put(NBERobotObject.class, "Media_robots_node");
        telemetryMapping.put(NBESANClientObject.class, "SAN_clients_node");
        telemetryMapping.put(NBEServerGroupsObject.class, "Server_group_node");
        telemetryMapping.put(NBESLPWindowObject.class, "SLPWindow_node");
        telemetryMapping.put(NBEStorageGroupsObject.class, "Storagegroup_node");
        telemetryMapping.put(NBEStorageServiceObject.class, "SLP_node");
        telemetryMapping.put(NBEStorageUnitObject.class, "StorageUnit_node");
        telemetryMapping.put(NBESupportValetObject.class, "Logging_assistant_node");
        telemetryMapping.put(NBETopologyObject.class, "Topology_node");
        telemetryMapping.put(NBEVaultObject.class, "Vault_mgmt_node");
        telemetryMapping.put(NBEDiskArrayCredentials.class, "Disk_array_host_node");
        telemetryMapping.put(NBENDMPCredentials.class, "NDMP_host_node");
        telemetryMapping.put(NBEOpenStorageServers.class, "Storage_servers_node");
        telemetryMapping.put(NBEVMServerCredentials.class, "Virtual_machine_servers_node");
        telemetryMapping.put(NBESecurityEventsObject.class, "Security_mgmt_security_events_node");
        telemetryMapping.put(NBEHostMgmtObject.class, "Security_mgmt_host_mgmt_node");
        telemetryMapping.put(NBECertificateManagementObject.class, "Security_mgmt_certificate_management_node");
        telemetryMapping.put(NBETokenManagementObject.class, "Security_mgmt_token_management_node");
        telemetryMapping.put(NBEGlobalSecuritySettingsObject.class, "Security_mgmt_global_security_settings_node");
    }

    private NBETree nbeTree_ = null;
    private NBETreeNode nbeRoot_ = null;
    CommonSplitterPane JSplitPane1_ = new CommonSplitterPane(1, false, new JButton(), new JButton());

    private JToolBar toolbar_;
    private JToolBar appToolBar_ = null;
    private JPanel toolBarPanel_;
    private boolean toolBarVisible_ = true;

    private JMenuBar appMenuBar_ = null;
    private CommonPopupMenu popupMenu_ = null;
    private CommonPopupMenu appPopupMenu_ = null;

    private UIObject previousUIObject = null;

    private String serverName = null;
    private String status = " ";
    private LicenseKeyDialog licenseKeyDialog = null;
    private LicenseKeyDialogSlic licenseKeyDialogSlic = null;
    private boolean vaultIsLoaded = false;
    private boolean bmrIsLicensed = false;

    // Our node list (the list of nodes the user has selected).
    private NodeList nodeList_ = null;

    private int serverType_ = NBEConstants.CLIENT;

    private String m_ClusterName = null;

    private boolean fromWizard_ = false;

    // If we were launched from GDM, we have to bring up additional
    // windows differently.
    private boolean launchedByGDM = false;

    private Subject subject; // transport layer subject

    private ServerRequest mainSR_ = null;

    private AppsPermission appsPermission_ = null;

    // If this is true, we ignore the next item selection. This is
    // set by the back/forward buttons to prevent them from adding
    // nodes to our NodeList.
    private boolean ignoreSelection_ = false;

    // Actions, buttons, and menu items...
    private BackAction backAction = null;
    private ForwardAction forwardAction = null;
    private UpOneLevelAction upOneLevelAction = null;
    private ShowOptionsDialogAction showOptionsDialogAction = null;
    private HideShowTreeAction hideShowTreeAction = null;
    private AlternateTableRowColorAction alternateRowColorAction = null;
    private CloseAction closeAction = null;
    private LockAction lockAction = null;
    private UnlockUsersAction unlockAction = null;
    private AboutAction aboutAction = null;
    private NewWindowAction newWindowAction = null;
    private NewConsoleAction newConsoleAction = null;
    private ShowToolBarAction showToolBarAction = null;
    private ChangeServerAction changeServerAction = null;
    private LicenseKeyAction licenseKeyAction = null;

    private WhoAmIAction whoAmIAction = null;
    private ConsoleAdjustTimezoneAction adjustTZAction = null;
    private HelpAction helpAction = null;
    private ExportAction exportAction = null;
    private PrintAction printAction = null;
    private PrintPreviewAction printPreviewAction = null;
    private PageSetupAction pageSetupAction = null;
    private TroubleshooterAction troubleShooterAction = null;
    private VCopyToClipboardAction copyToClipboardAction = null;

    private Object exportable_ = null;
    private ActionTarget actionTarget = null;

    // Menus
    private JMenu fileMenu_ = null;
    private JMenu actionMenu_ = null;
    private JMenu editMenu_ = null;
    private JMenu viewMenu_ = null;
    private JMenu helpMenu_ = null;

    // Menu strings
    private String FILE_STR = null;
    private String ACTION_STR = null;
    private String EDIT_STR = null;
    private String VIEW_STR = null;
    private String HELP_STR = null;

    private JVMenuItem troubleShooterMI = null;

    // These are used for determining file menu items. NBEMain adds
    // its file menu items first (FIRST_FILE_ITEMS), then adds the
    // file menu items from the app (if any), then adds NBEMain's
    // remaining file menu items. Note that if we add or remove any
    // file menu items of the first group in NBEMain, this number
    // needs to change.
    private static final int FILE_POS = 0; // File menu position on
    // menu bar
    private static int FIRST_FILE_ITEMS = 4; // Number of file menu
    // items in the 1st group

    // This keeps track of how many NBEFrames are open
    private static int windowCount = 0;
    private static final Object windowCountLock = new Object();

    // server type strings
    private static final String[] HOST_TYPE_STRINGS = { LB_Master_Server, LB_Media_Server, LB_Client,
            LB_BackupExec };

    // This keeps track of the context providers in the application.
    private ContextProvider[] contextHandlers = null;

    private GlobalOptions globalOptions;

    // The array of all Objects that implement GlobalOptionsI,
    // built from optionsApps on first use.
    private GlobalOptionsI[] allAppsWithOptions;

    // Build a dynamically-expansible list of all the applications
    // which implement the GlobalOptionsI interface.
    private java.util.Vector<GlobalOptionsI> optionsApps;

    // Stores the identity of the current administrator.
    private WhoAmIInfo identity_ = null;
    // determines if we display the actual Who Am I menu item so the user
    // can view their identity.
    private boolean whoAmIInUse_ = false;

    // Options for the standard Java Administration Console (bpjava-msvc).
    private AdministratorAppOptions adminOptions;

    private boolean unlockAllowed = false;

    /*
     * Constructor for original bpjava-msvc. From a main, or from the command line, so
     * the NBERestoreObject is the root object.
     */
    public NBEMain(Subject subject, String serverName, boolean adminUser, boolean unlockAllowed)
            throws GUIInitializationException {

        this(subject, null, serverName, adminUser, unlockAllowed, false);
    }

    /*
     * Constructor for clone bpjava-msvc.
     */
    public NBEMain(Subject subject, UIObject uiObject, String serverName, boolean adminUser, boolean unlockAllowed)
            throws GUIInitializationException {

        this(subject, uiObject, serverName, adminUser, unlockAllowed, false);
    }

    /*
     * Constructor called from wizard.
     */
    public NBEMain(Subject subject, UIObject uiObject, String serverName, boolean adminUser, boolean unlockAllowed,
            boolean fromWizard) throws GUIInitializationException {

        this(subject, uiObject, serverName, adminUser, unlockAllowed, fromWizard, (LoginLogger) null, null);
    }

    /*
     * Main constructor from which all other constructors call.
     */
    public NBEMain(Subject subject, UIObject uiObject, String serverName, boolean adminUser, boolean unlockAllowed,
            boolean fromWizard, LoginLogger logger, Frame frame) throws GUIInitializationException {

        // If the caller passes no logger, a default one is created.
        if (logger == null) {
            logger = new LoginLogger();
        }
        // Status messages are sent to the login logger only during construction. The listener is
        // removed again at the end of this constructor.
        PropertyChangeListener statusListener = new StatusListener(logger);

        addPropertyChangeListener(statusListener);

        // No root object given means this is the original console window, which isOriginal
        // reports.
        if (uiObject == null) {
            // No root object was passed in, so this is the original Console.
            original = true;
        }

        this.subject = subject;
        mainSR_ = AuthenticationUtil.getServerRequest(subject);

        this.serverName = serverName;
        adminAllowed_ = adminUser;
        this.unlockAllowed = unlockAllowed;

        serverPortal_ = PortalControl.createServerPortal(this, subject, serverName);

        // Save a server delegate for use by this window.
        serverDelegate_ = DelegateControl.createServerDelegate(subject, serverName);

        // Initialize serverType_
        logger.log(LocalizedConstants.LST_peer_install_type);
        serverType_ = getHostType(serverName);
        initializeClusterName();
        if (serverType_ == NBEConstants.MASTER_SERVER) {
            logger.log(LocalizedConstants.LST_found_master_server);

            // Set the global attributes, but only if we are
            // a Master Server
            globalAttrPortal_ = serverDelegate_.getGlobalAttrPortal();
            GlobalAttrInfo globalAttrInfo = null;
            try {
                // A NullPointerException from reading the global attributes is logged and
                // rethrown. PortalException is not a match for it, so it leaves the constructor. A
                // PortalException only leaves bmrIsLicensed false.
                try {
                    globalAttrInfo = globalAttrPortal_.getGlobalAttributes(serverName);
                } catch (NullPointerException e) {
                    // Leave a debug trail when bpplvalid gives no output.
                    System.out.println("Error running bpplvalid.  No output from command.");
                    throw e;
                }

                // Check for the BMR License.
                bmrIsLicensed = globalAttrInfo.allowBMR;

            } catch (PortalException e) {
                logger.log(LocalizedConstants.LST_error_reading_conf);
                Debug.println(8, "Could not get Global Attributes - " + e.getMessage());
            }
        }

        // Determine if VxSS was used.
        // Initialize the identity.
        BpjavaNBACInfo bpjavaNBACInfo = BpjavaNBACInfo.getInstance();
        if (bpjavaNBACInfo != null && bpjavaNBACInfo.isVxSSUsed()) {
            identity_ = bpjavaNBACInfo.getWhoAmIInfo();
            whoAmIInUse_ = true;
        }

        // Initialize context handlers
        contextHandlers = new ContextProvider[5];

        optionsApps = new java.util.Vector<GlobalOptionsI>();
        // The context handler slots start out empty.
        for (int i = 0; i < 4; i++) {
            contextHandlers[i] = null;
        }

        // Problem getting serverType. Assume client.
        if (serverType_ < 0) {
            serverType_ = NBEConstants.CLIENT;
        }

        if (serverType_ == NBEConstants.CLIENT) {
            logger.log(LocalizedConstants.LST_found_client, 300);
        } else if (serverType_ == NBEConstants.MEDIA_SERVER) {
            logger.log(LocalizedConstants.LST_found_media_server, 300);
        }

        // Initialize our instance of AppsPermission
        logger.log(LocalizedConstants.LST_init_app_perms);
        // Created before the tree is built. isAppAuthorized dereferences appsPermission_ without a
        // null check.
        initAppsPermission();

        fromWizard_ = fromWizard;

        logger.log(LocalizedConstants.LST_build_ui);

        setLayout(new BorderLayout(0, 0));

        // Create the CyviRa tree
        nbeTree_ = new NBETree(new NBETreeCellRenderer());
        nbeTree_.addTreeTitleBar("");
        nbeTree_.setBackground(Color.white);

        UIObject rootObject = null;
        vaultIsLoaded = false;

        // Add the components to the panel
        add("Center", JSplitPane1_);

        // Create the common actions
        backAction = new BackAction();
        forwardAction = new ForwardAction();
        upOneLevelAction = new UpOneLevelAction();
        showOptionsDialogAction = new ShowOptionsDialogAction();
        hideShowTreeAction = new HideShowTreeAction();
        alternateRowColorAction = new AlternateTableRowColorAction();
        closeAction = new CloseAction();
        lockAction = new LockAction(frame, getSubject());
        unlockAction = new UnlockUsersAction();
        aboutAction = new AboutAction();
        newWindowAction = new NewWindowAction();
        showToolBarAction = new ShowToolBarAction();
        changeServerAction = new ChangeServerAction();
        licenseKeyAction = new LicenseKeyAction(MN_License_Keys);
        whoAmIAction = new WhoAmIAction();
        adjustTZAction = new ConsoleAdjustTimezoneAction();
        helpAction = new HelpAction();
        troubleShooterAction = new TroubleshooterAction();
        newConsoleAction = new NewConsoleAction();
        helpMenu_ = new CommonMenu(MN_Help);
        HELP_STR = helpMenu_.getText();
        helpTopicsMenuItem_ = new JVMenuItem(helpAction);
        helpMenu_.add(helpTopicsMenuItem_);

        // Create the root node.
        nbeRoot_ = new NBETreeNode();

        // If we were passed a uiObject to use as a root node, create the appropriate object from it.
        if (uiObject != null) {
            rootObject = uiObject.makeCopy(this);
        } else {
            if (serverType_ == NBEConstants.CLIENT) {
                try {
                    rootObject = (UIObject) new NBERestoreObject(this, true);
                    // Cache the administrator options of the NBERestoreObject.
                    adminOptions = ((NBERestoreObject) rootObject).getAdminOptions();
                } catch (GUIInitializationException e) {
                    // We failed to initialize because we could not create
                    // the root node object.
                    // If that happens what must happen is that we must
                    // release any resources...
                    identity_ = null;
                    appsPermission_ = null;
                    globalAttrPortal_ = null;
                    serverPortal_ = null;
                    serverDelegate_ = null;
                    rbsAgent = null;
                    hostGenderPortal = null;
                    DelegateControl.releaseServerDelegate(subject, serverName);
                    PortalControl.releaseServerPortal(subject, serverName);

                    // rethrow the exception.
                    throw e;
                }
            } else {
                rootObject = (UIObject) new NBEServerComponent(this);
            }
        }

        setTreeTitle();

        if (rootObject instanceof ContextProvider) {
            ((ContextProvider) rootObject).registerAsContextProvider(this);
        }

        // Add this object as a GlobalOptionsI
        if (rootObject instanceof GlobalOptionsI) {
            addOptionsApp((GlobalOptionsI) rootObject);
        }

        // If the root node is a NBEServerComponent, we have to do things
        // a bit differently.
        nbeTree_.setShowsRootHandles(!(rootObject instanceof NBEServerComponent) && rootObject.hasChildren());

        nbeRoot_.setUserObject(rootObject);
        putTreeNode(rootObject, nbeRoot_);

        nbeRoot_.setText(rootObject.getDisplayName());
        nbeRoot_.setImageIcon((ImageIcon) rootObject.getIcon());
        nbeTree_.add(nbeRoot_);
        if (rootObject instanceof NBEServerComponent) {
            // Add the NBEServerComponent's children to the root
            // node and expand the root node.
            nbeRoot_.setCollapsible(false);
            addChildrenToTree(nbeTree_, nbeRoot_, logger);
            nbeTree_.expandNode(nbeRoot_);

            expandChildren(nbeRoot_);
        } else {
            if (rootObject.hasChildren()) {
                nbeRoot_.registerChildNodeLoader(this, nbeTree_);
            }
        }

        nbeTree_.selectNode(nbeRoot_);

        // Create the node list, and add the root node to it
        nodeList_ = new NodeList(nbeTree_.getSelectedNode());

        JSplitPane1_.setLeftComponent(nbeTree_);
        // The divider is placed 10 pixels past the tree's preferred width.
        JSplitPane1_.setDividerLocation(nbeTree_.getPreferredSize().width + 10);

        nbeTree_.addFocusListener(this);
        nbeTree_.addItemListener(this);

        removePropertyChangeListener(statusListener);

        // Register the fact that we're a new window
        synchronized (windowCountLock) {
            windowCount++;
        }

    } // end constructor

    /**
     * Built once, on the first setDefaultFocus, and reused until clearGlobalOptions.
     */
    private void initGlobalOptions() {
        if (globalOptions == null) {
            globalOptions = new GlobalOptions(serverName, subject);
            globalOptions.setAllAppOptions(getAllAppsWithOptions());
            globalOptions.setFrame(getFrame());
        }
    }

    /**
     * Returns whether or not the Server is in User Mode.
     *
     * User Mode is defined as the Server Type being a Client.
     *
     * @return whether or not the Server is in User Mode.
     */
    public boolean isUserMode() {
        return serverType_ == NBEConstants.CLIENT;
    }

    /**
     * Returns the set of Administrator's Options. Will either be the standard Java Administration Console
     * Administrator's Options (<i>AdministratorAppOptions</i>) for the case of Client Mode otherwise it will be
     * the <i>AutoLogOffOption</i> of the global options.
     *
     * @return the set of Administrator's Options.
     */
    public AppOptions getAdministratorOptions() {
        // On a server this reads globalOptions, which exists only after setDefaultFocus has run
        // initGlobalOptions.
        if (serverType_ == CLIENT) {
            return adminOptions;
        } else {
            return globalOptions.getAutoLogOffOption();
        }
    }

    private void clearGlobalOptions() {
        if (globalOptions != null) {
            globalOptions.dispose();
            globalOptions = null;
        }
        if (allAppsWithOptions != null) {
            for (int i = 0; i < allAppsWithOptions.length; i++) {
                allAppsWithOptions[i] = null;
            }
            allAppsWithOptions = null;
        }
    }

    private void addOptionsApp(GlobalOptionsI oApp) {
        optionsApps.add(oApp);
    }

    private void removeOptionsApp(UIObject uiObject) {
        if (uiObject instanceof GlobalOptionsI) {
            removeOptionsApp((GlobalOptionsI) uiObject);
        }
    }

    private void removeOptionsApp(GlobalOptionsI oApp) {
        optionsApps.remove(oApp);
    }

    /**
     * The array is built once from optionsApps and cached. optionsApps is then emptied, so apps
     * added afterwards are left out until clearGlobalOptions drops the cache.
     */
    private GlobalOptionsI[] getAllAppsWithOptions() {
        // if we've already built the list, simply return it.
        if (allAppsWithOptions != null) {
            return allAppsWithOptions;
        }

        // Otherwise build the list and then fall through.
        allAppsWithOptions = new GlobalOptionsI[optionsApps.size()];
        optionsApps.copyInto(allAppsWithOptions);

        // Disable the options action only if the host is older than 6.5.4
        // and no application has options.
        if (!HostGenderInfoProvider.isHostVersionCompatible(subject, serverName, "6.5.4")
                && allAppsWithOptions.length <= 0) {
            showOptionsDialogAction.setEnabled(false);
        } else {
            showOptionsDialogAction.setEnabled(true);
        }

        // The list has been copied, so empty it.
        optionsApps.clear();

        // return the list
        return allAppsWithOptions;
    }

    private void showOptionsDialog(boolean isShow) {
        globalOptions.showDialog(isShow);
    }

    /**
     * True if this is the original Console window rather than a cloned one.
     */
    private boolean original = false;

    /**
     * Returns whether or not this is the original or main v.jnbSA object.
     *
     * @return whether or not this is the original or main v.jnbSA object.
     */
    boolean isOriginal() {
        return original;
    }

    /**
     * serverType_ 3 uses LB_BackupExec, the entry at position 3 of HOST_TYPE_STRINGS. With a
     * cluster name, the type label is wrapped by FMT_ClusteredServer_No_Bracs, while the server
     * name stays the same.
     */
    public void setTreeTitle() {
        String[] args = new String[2];
        String[] parameters = new String[1];
        if (m_ClusterName == null || m_ClusterName.length() == 0) {
            args[0] = serverName;

            if (serverType_ == NBEConstants.MASTER_SERVER) {
                args[1] = LB_Master_Server;
            } else if (serverType_ == NBEConstants.MEDIA_SERVER) {
                args[1] = LB_Media_Server;
            } else if (serverType_ == 3) {
                args[1] = LB_BackupExec;
            } else {
                args[1] = LB_Client;
            }
        } else {
            args[0] = serverName;

            if (serverType_ == NBEConstants.MASTER_SERVER) {
                parameters[0] = LB_Master_Server;
            } else if (serverType_ == NBEConstants.MEDIA_SERVER) {
                parameters[0] = LB_Media_Server;
            } else if (serverType_ == 3) {
                parameters[0] = LB_BackupExec;
            } else {
                parameters[0] = LB_Client;
            }
            args[1] = SharedUtil.format(FMT_ClusteredServer_No_Bracs, parameters);
        }

        nbeTree_.setTreeTitleText(SharedUtil.format(FMT_Server_Name_Type, args));
    }

    // Different names may be used for the same server.
    // This method lets us use this fact to compare
    // if two names refer to the same server.
    public static boolean sameHost(String host1, String host2) {
        return HostnameValidator.isSameHost(host1, host2);
    }

    private int getHostReleaseNumber(String serverName) {
        int releaseNumber = 0;

        // The host gender portal is fetched lazily and shared with getHostVersion and getHostType.
        if (hostGenderPortal == null) {
            hostGenderPortal = serverDelegate_.getHostGenderDelegate();
        }
        try {
            HostGenderInfo hostGenderInfo = hostGenderPortal.getHostGenderInfo(serverName, false);
            releaseNumber = hostGenderInfo.getReleaseNumber();
        } catch (PortalException e) {
            int packetStatus = e.getStatusCode();
            // Some statuses from bpclntcmd should be treated as errors,
            // not codes indicating whether it's clustered or not
            // (e.g. status 9).
            if (packetStatus > 0) {
                packetStatus = -packetStatus;
            }
            setConnectErrMsgs(e.getMessages());
        }
        return releaseNumber;
    }

    private String getHostVersion(String serverName) {
        String version = "";

        if (hostGenderPortal == null) {
            hostGenderPortal = serverDelegate_.getHostGenderDelegate();
        }
        try {
            HostGenderInfo hostGenderInfo = hostGenderPortal.getHostGenderInfo(serverName, false);
            version = hostGenderInfo.getReleaseString();
        } catch (PortalException e) {
            setConnectErrMsgs(e.getMessages());
        }
        return version;
    }

    /**
     * On failure m_ClusterName stays null, and setTreeTitle then shows the plain server type.
     */
    private void initializeClusterName() {
        try {
            IServerObjectDelegate serverObjectDelegate = serverPortal_.getServerObjectDelegate();
            m_ClusterName = serverObjectDelegate.getClusterName();

        } catch (PortalException e) {
            Debug.println(8, "Could not get BP.conf attributes - " + e.getMessage());
        }

    }

    /**
     * Non-admin users are always clients, without querying the host. Otherwise, a release number
     * other than exactly 810000 yields -INCOMPATIBLE_ERROR, and a PortalException yields its
     * status code made negative. Example: status 9 gives -9. Every negative result is treated by
     * the constructor as client.
     */
    private int getHostType(String serverName) {
        int hostType = -INCOMPATIBLE_ERROR;
        if (!adminAllowed_) {
            hostType = NBEConstants.CLIENT;
            return hostType;
        }

        if (hostGenderPortal == null) {
            hostGenderPortal = serverDelegate_.getHostGenderDelegate();
        }

        try {
            HostGenderInfo hostGenderInfo = hostGenderPortal.getHostGenderInfo(serverName, false);
            int releaseNumber = hostGenderInfo.getReleaseNumber();

            // Only this exact release number is accepted. Any other value, higher or lower, is
            // reported as incompatible.
            if (releaseNumber != 810000) {
                hostType = -INCOMPATIBLE_ERROR;
            } else {
                hostType = hostGenderInfo.getHostType();
            }
        } catch (PortalException e) {
            int packetStatus = e.getStatusCode();
            // Some statuses from bpclntcmd should be treated as errors,
            // not codes indicating whether it's clustered or not
            // (e.g. status 9).
            if (packetStatus > 0) {
                packetStatus = -packetStatus;
            }
            hostType = packetStatus;

            setConnectErrMsgs(e.getMessages());
        }

        return hostType;
    }

    private String[] connectErrMsgs = null;

    private String[] getConnectErrMsgs() {
        return connectErrMsgs;
    }

    private void setConnectErrMsgs(String[] errMsgs) {
        connectErrMsgs = errMsgs;
    }

    private void initAppsPermission() {
        appsPermission_ = new AppsPermission(this);
    }

    @Override
    public String getClusterName() {
        return m_ClusterName;
    }

    /**
     * Queries the host each time it is called. On a master server, a failure to read the global
     * attributes leaves the type part empty.
     */
    public String getHostInfoTitle() {
        String[] args = new String[2];
        args[0] = getHostVersion(serverName);
        args[1] = "";

        int hostType = getHostType(serverName);
        if (hostType == NBEConstants.MASTER_SERVER) {
            try {
                if (globalAttrPortal_ == null) {
                    globalAttrPortal_ = serverDelegate_.getGlobalAttrPortal();
                }
                GlobalAttrInfo globalAttrInfo = globalAttrPortal_.getGlobalAttributes(serverName);
                if (globalAttrInfo.isDC) {
                    args[1] = LB_EnterpriseServer;
                } else {
                    args[1] = LB_Server;
                }
                if (globalAttrInfo.isEvaluation()) {
                    args[1] = args[1] + " " + LB_Evaluation;
                }
                globalAttrInfo = null;

            } catch (PortalException e) {
                Debug.println(8, "Could not get Global Attributes - " + e.getMessage());
            }
        } else if (hostType == NBEConstants.MEDIA_SERVER) {
            args[1] = LB_Media_Server;
        } else {
            args[1] = LB_Client;
        }

        return SharedUtil.format("({0} {1})", args);
    }

    public String getServerNameWithInfoTitle() {
        return getServerName() + " " + getHostInfoTitle();
    }

    private String applicationTitle = null;

    /**
     * Built on first call and cached. Later changes to the subject or server are not reflected.
     */
    public String getApplicationTitle() {
        if (applicationTitle == null) {
            String[] args = { vrts.nbu.LocalizedConstants.ST_CyviRa_Administration,
                    AuthenticationUtil.getUserName(subject), AuthenticationUtil.getLoginHostName(subject) };
            applicationTitle = SharedUtil.format(DG_App_Title_w_Server_Name, args);
        }
        return applicationTitle;
    }

    private String defaultApplicationTitle = null;

    /**
     * Cached as well. It also embeds getServerNameWithInfoTitle, which queries the host on that
     * first call.
     */
    public String getDefaultApplicationTitle() {
        if (defaultApplicationTitle == null) {
            String[] args = new String[2];
            args[0] = getServerNameWithInfoTitle();
            args[1] = getApplicationTitle();

            defaultApplicationTitle = SharedUtil.format(FMT_Default_Application_Title, args);
        }
        return defaultApplicationTitle;

    }

    // Menu Items
    JVMenuItem changeServerMenuItem_ = null;
    JVMenuItem newWindowMenuItem_ = null;
    JVMenuItem newConsoleMenuItem_ = null;
    JVMenuItem adjustTimezoneMenuItem_ = null;
    JVMenuItem closeWindowMenuItem_ = null;
    JVMenuItem lockScreenMenuItem_ = null;
    JVMenuItem unlockUserMenuItem_ = null;
    JVCheckBoxMenuItem showToolBars_ = null;
    JVCheckBoxMenuItem showTree_ = null;
    JVCheckBoxMenuItem alternateRowColorMenuItem_ = null;
    JVMenuItem helpAboutMenuItem_ = null;
    JVMenuItem helpTopicsMenuItem_ = null;
    JVMenuItem licenseKeyMenuItem_ = null;
    JVMenuItem whoAmIMenuItem_ = null;
    JVMenuItem exportMenuItem_ = null;
    JVMenuItem pageSetupMenuItem_ = null;
    JVMenuItem printPreviewMenuItem_ = null;
    JVMenuItem printMenuItem_ = null;
    // Live Update is offered only on a master server.
    JVMenuItem liveUpdateMenuItem_ = null;

    JVMenuItem popupChangeServerMI_ = null;
    JVMenuItem popupNewWindowMI_ = null;

    public void setMenuItems(JMenuBar menuBar) {
        // File menu
        fileMenu_ = menuBar.getMenu(FILE_POS);
        FILE_STR = fileMenu_.getText();

        // remove all others
        Component[] fileItemArr = fileMenu_.getMenuComponents();
        fileMenu_.removeAll();

        // add menu items - we are going to use the same instances for each window
        changeServerMenuItem_ = new JVMenuItem(changeServerAction);
        newConsoleMenuItem_ = new JVMenuItem(newConsoleAction);
        newWindowMenuItem_ = new JVMenuItem(newWindowAction);
        adjustTimezoneMenuItem_ = new JVMenuItem(adjustTZAction);

        closeWindowMenuItem_ = new JVMenuItem(closeAction);
        lockScreenMenuItem_ = new JVMenuItem(lockAction);
        unlockUserMenuItem_ = new JVMenuItem(unlockAction);

        if (exportAction == null) {
            exportAction = new ExportAction(this, getFrame());
        }

        if (pageSetupAction == null) {
            pageSetupAction = new PageSetupAction(getFrame());
        }

        if (printPreviewAction == null) {
            printPreviewAction = new PrintPreviewAction(this, getFrame());
        }

        if (printAction == null) {
            printAction = new PrintAction(this, getFrame());
        }

        if (copyToClipboardAction == null) {
            copyToClipboardAction = new VCopyToClipboardAction();
        }

        exportMenuItem_ = new JVMenuItem(exportAction);
        pageSetupMenuItem_ = new JVMenuItem(pageSetupAction);
        printPreviewMenuItem_ = new JVMenuItem(printPreviewAction);
        printMenuItem_ = new JVMenuItem(printAction);
        // Each menu build gets its own Live Update action.
        liveUpdateMenuItem_ = new JVMenuItem(new LiveUpdateAction());

        // add menu items
        fileMenu_.add(changeServerMenuItem_);
        fileMenu_.add(newConsoleMenuItem_);
        fileMenu_.add(newWindowMenuItem_);
        fileMenu_.add(adjustTimezoneMenuItem_);
        fileMenu_.addSeparator();
        fileMenu_.add(exportMenuItem_);
        fileMenu_.add(pageSetupMenuItem_);
        fileMenu_.add(printPreviewMenuItem_);
        fileMenu_.add(printMenuItem_);
        fileMenu_.addSeparator();
        if (serverType_ == MASTER_SERVER) {
            // Live Update is used only on master server
            fileMenu_.add(liveUpdateMenuItem_);
            fileMenu_.addSeparator();
        }
        fileMenu_.add(lockScreenMenuItem_);
        fileMenu_.add(closeWindowMenuItem_);

        for (int i = 0; i < fileItemArr.length; i++) {
            fileMenu_.add(fileItemArr[i]);
        }

        // Edit menu
        editMenu_ = new CommonMenu(MN_Edit);
        EDIT_STR = editMenu_.getText();
        menuBar.add(editMenu_);

        // View menu
        viewMenu_ = new CommonMenu(MN_View);
        VIEW_STR = viewMenu_.getText();

        // add menu items
        menuBar.add(viewMenu_);

        // Actions menu
        actionMenu_ = new CommonMenu(MN_Actions);
        ACTION_STR = actionMenu_.getText();

        // add menu items
        menuBar.add(actionMenu_);

        // view menu items
        troubleShooterMI = new JVMenuItem(troubleShooterAction);
        showToolBars_ = new JVCheckBoxMenuItem(showToolBarAction, toolBarVisible_);
        viewMenu_.add(showToolBars_);
        showTree_ = new JVCheckBoxMenuItem(hideShowTreeAction, dividerSet_);
        viewMenu_.add(showTree_);
        alternateRowColorMenuItem_ = new JVCheckBoxMenuItem(alternateRowColorAction,
                JVTable.isGlobalBackgroundAlternatingByRow());
        viewMenu_.add(alternateRowColorMenuItem_);
        viewMenu_.addSeparator();
        viewMenu_.add(new JVMenuItem(backAction));
        viewMenu_.add(new JVMenuItem(forwardAction));

        viewMenu_.add(new JVMenuItem(upOneLevelAction));
        if (serverType_ != CLIENT) {
            viewMenu_.add(new JVMenuItem(showOptionsDialogAction));
        }

        // help menu
        menuBar.add(helpMenu_);
        helpMenu_.addSeparator();
        helpMenu_.add(troubleShooterMI);
        licenseKeyMenuItem_ = new JVMenuItem(licenseKeyAction);
        whoAmIMenuItem_ = new JVMenuItem(whoAmIAction);

        helpMenu_.add(licenseKeyMenuItem_);
        helpMenu_.add(whoAmIMenuItem_);
        helpMenu_.addSeparator();
        helpAboutMenuItem_ = new JVMenuItem(aboutAction);
        helpMenu_.add(helpAboutMenuItem_);
        setHelpSets();

        popupMenu_ = new CommonPopupMenu();
        popupChangeServerMI_ = new JVMenuItem(changeServerAction);
        popupMenu_.add(popupChangeServerMI_);
        popupNewWindowMI_ = new JVMenuItem(newWindowAction);
        popupMenu_.add(popupNewWindowMI_);

        // associate popup with tree
        popupMenu_.armMouse(nbeTree_);

        // unlock user menu goes in the actions menu for master server AND
        // if there are users that can be unlocked
        if (serverType_ == MASTER_SERVER && unlockAllowed) {
            actionMenu_.add(unlockUserMenuItem_);
            actionMenu_.addSeparator();
        }

        // Menus with no items are disabled rather than hidden.
        actionMenu_.setEnabled(actionMenu_.getItemCount() > 0);
        editMenu_.setEnabled(editMenu_.getItemCount() > 0);
    } // end setMenuItems

    // Toolbar buttons
    JVButton leftArrowButton_ = null;
    JVButton rightArrowButton_ = null;
    JVButton folderButton_ = null;
    JVToggleButton collapseButton_ = null;

    public void setToolBarItems(JPanel toolBarPanel) {
        toolBarPanel_ = toolBarPanel;
        toolbar_ = createToolBar();
        toolBarPanel_.add(toolbar_, "West");
        // The East toolbar with the login details button exists only on master servers.
        if (serverType_ == MASTER_SERVER) {
            toolbar_ = createLoginDetailsToolBar();
            toolbar_.setMargin(new Insets(0, 2, 0, 3));
            toolBarPanel_.add(toolbar_, "East");
        }

        // Enable licenseKeyAction whenever we're in Media
        // and Admin modes.
        licenseKeyAction.setEnabled(serverType_ != CLIENT);

        // Enable whoAmIAction only if VxSS identity is set.
        whoAmIAction.setEnabled(whoAmIInUse_ && serverType_ != 3);

        // Enable changeServerAction in Media and Admin modes.
        // In wizards there is no changeServer action.
        changeServerAction.setEnabled(!fromWizard_ && serverType_ != CLIENT);

        // If we're from a wizard, disable newWindowAction.
        newWindowAction.setEnabled(!fromWizard_);
    }

    private JToolBar createLoginDetailsToolBar() {
        JVButton loginDetailsBtn = new JVButton(MN_User_Login_Details);
    	// A lowered bevel with 7 pixels of padding on the left and right.
    	loginDetailsBtn.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredSoftBevelBorder(), new EmptyBorder(0, 7, 0, 7)));
    	loginDetailsBtn.setIcon(new ImageIcon(URL_GF_upArrow));
    	loginDetailsBtn.setHorizontalTextPosition( SwingConstants.LEFT );
    	loginDetailsBtn.setIconTextGap(10);
    	loginDetailsBtn.setFocusPainted(false);
    	// The dialog attaches itself to the button. No reference to it is kept here.
    	new LastLoginDetailsDialog(getFrame(), getSubject(), getServerName(), loginDetailsBtn,getServerRequest().getPC());
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.add(loginDetailsBtn);
        return toolBar;
    }
    private JToolBar createToolBar() {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.setRollover(true);

        // add the "Change Server" button
        JVButton changeServerButton = JVButton.createToolBarButton(changeServerAction);
        toolBar.add(changeServerButton);
        BaseMgmt.addToolBarSpacer(toolBar);

        // Enable changeServerAction only if we're in admin or
        // media modes, and we were not launched from a wizard.
        changeServerAction.setEnabled(serverType_ != CLIENT && !fromWizard_);

        // add navigation buttons
        leftArrowButton_ = JVButton.createToolBarButton(backAction);
        // Back and Forward start disabled, since the history holds only the root.
        backAction.setEnabled(false);
        toolBar.add(leftArrowButton_);

        rightArrowButton_ = JVButton.createToolBarButton(forwardAction);
        forwardAction.setEnabled(false);
        toolBar.add(rightArrowButton_);

        folderButton_ = JVButton.createToolBarButton(upOneLevelAction);
        toolBar.add(folderButton_);

        collapseButton_ = JVToggleButton.createToolBarToggleButton(hideShowTreeAction);
        toolBar.add(collapseButton_);
        // The toggle starts selected because the tree is shown at first.
        collapseButton_.setSelected(true);

        upOneLevelAction.setEnabled(false);
        BaseMgmt.addToolBarSpacer(toolBar);

        // add ExportAction button
        JVButton exportButton = JVButton.createToolBarButton(exportAction);

        toolBar.add(exportButton);

        // add PrintPreview button
        JVButton printPreviewButton = JVButton.createToolBarButton(printPreviewAction);
        toolBar.add(printPreviewButton);

        // add PrintAction button
        JVButton printButton = JVButton.createToolBarButton(printAction);
        toolBar.add(printButton);

        // add Troubleshooter button
        JVButton troubleShooterButton = JVButton.createToolBarButton(troubleShooterAction);
        toolBar.add(troubleShooterButton);

        // add Live Update button - only if master server
        if (serverType_ == MASTER_SERVER) {
            JVButton liveUpdateButton = JVButton.createToolBarButton(new LiveUpdateAction());
            toolBar.add(liveUpdateButton);
        }

        // add Copy To Clipboard button
        toolBar.add(JVButton.createToolBarButton(copyToClipboardAction));

        // add Lock button
        toolBar.add(JVButton.createToolBarButton(lockAction));

        // Unlock user only if master server AND there is something to unlock
        if (serverType_ == MASTER_SERVER && unlockAllowed) {
            toolBar.add(JVButton.createToolBarButton(unlockAction));
        }

        return toolBar;
    }

    /**
     * Controls whether new windows opened from here are positioned next to this frame.
     */
    public void setLaunchedByGDM(boolean tf) {
        launchedByGDM = tf;
    }

    /**
     * Implementation of ContextRegistry.setContext method.
     *
     * @param context the context that we would like to use.
     */

    public void setContext(Context context) {
        ContextProvider contextProvider = getContextProvider(context.getContextID());
        if (contextProvider != null) {
            try {
                // we do not want the selection to cause our item listener
                // to be
                // called. We will get an infinite recursion if we do.
                nbeTree_.removeItemListener(this);
                nbeTree_.selectNode(getTreeNode((UIObject) contextProvider));
                nbeTree_.addItemListener(this);
                handleNodeSelection((UIObject) contextProvider);
                contextProvider.setContext(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implementation of ContextRegistry.allowSetContext
     *
     * @param contextID the id of the context handler that we would like to use
     *
     * @return returns true if the setContext call will succeed
     */
    public boolean allowSetContext(int contextID) {
        ContextProvider contextProvider = getContextProvider(contextID);
        return contextProvider != null;
    }

    /**
     * Reads a child's output on its own thread, either logging each line with the given prefix or
     * silently draining it.
     */
    private static class StreamGobbler extends Thread {
        InputStream is;
        String type;
        boolean report;

        StreamGobbler(InputStream is, String type, boolean report) {
            this.is = is;
            this.type = type;
            this.report = report;
            // Daemon, so an unfinished drain never keeps the JVM alive after the console exits.
            this.setDaemon(true);
        }

        @Override
        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                if (report) {
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        Debug.println(type + ">" + line);
                    }
                } else {
                    // Drain the stream until the EOF is hit.
                    while (br.skip(Long.MAX_VALUE) == Long.MAX_VALUE) {
                    }
                }
            } catch (IOException ioe) {
                Debug.println(8,
                        "IO exception while reading output from child Administration Console. \n Exception Trace "
                                + ioe.getMessage());
                ioe.printStackTrace();
            }
        }
    }

    /** Spawns the proper nbjava script. */
    private class ChangeServerProcessSpawner extends Thread {

        private static final String WINDOWS_EXECUTABLE = "nbjava.bat";
        private static final String UNIX_EXECUTABLE = "jnbSA";

        public ChangeServerProcessSpawner() {
            super();
            // Deliberately non-daemon, so the JVM does not exit before the child process has been
            // started and the cursor restored.
            this.setDaemon(false);
        }

        @Override
        public void run() {

            String osName = System.getProperty("os.name");

            List<String> cmd = new ArrayList<String>();

            String javaInstallPath = NbjConfig.getOptionValue("INSTALL_PATH");

            // If the configured INSTALL_PATH directory does not exist, the launcher script is
            // looked up in the working directory instead.
            if (new File(javaInstallPath).exists() == false) {
                // try current directory
                javaInstallPath = System.getProperty("user.dir");
            }

            boolean isError = false;
            String fileName = "";
            boolean reportChildOutput;
            // On Windows the batch file is run through "cmd /C" by bare name. That resolves
            // against the process directory set below, and its output is logged. Elsewhere the
            // script is run by full path and its output is only drained.
            if (osName.contains("Windows") || osName.contains("windows")) {
                cmd.add("cmd");
                cmd.add("/C");
                cmd.add(WINDOWS_EXECUTABLE);
                fileName = javaInstallPath + File.separator + WINDOWS_EXECUTABLE;
                reportChildOutput = true;
            } else {
                fileName = javaInstallPath + File.separator + UNIX_EXECUTABLE;
                cmd.add(fileName);
                reportChildOutput = false;
            }
            Debug.println("jnbSA File Name is " + fileName);
            File file = new File(fileName);
            if (file.exists() == false) {
                isError = true;
                Debug.println("File does not exist: " + fileName);
            }

            if (!isError) {
                try {
                    ProcessBuilder processB = new ProcessBuilder().command(cmd);
					// stderr is merged into stdout, so the single gobbler below drains both
					// streams.
					processB.redirectErrorStream(true);
                    processB.directory(new File(javaInstallPath));
                    Process proc = processB.start();

                    StreamGobbler outputGobbler = new StreamGobbler(proc.getInputStream(), "OUTPUT", reportChildOutput);
                    outputGobbler.start();             
                } catch (SecurityException se) {
                    isError = true;
                    Debug.println(8,
                            "Security Exception while Launching java GUI Login Dialog " + javaInstallPath
                                    + " \n Exception Trace " + se.getMessage());
                    se.printStackTrace();
                } catch (IOException io) {
                    isError = true;
                    Debug.println(8,
                            "IO Exception while Launching java GUI Login Dialog. InstallPath = " + javaInstallPath
                                    + " \n Exception Trace " + io.getMessage());
                    io.printStackTrace();
                }
            }

            if (isError) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        AttentionDialog.showMessageDialog(NBEMain.this,
                                LocalizedConstants.CSE_Change_Server_Click_Error,
                                LocalizedConstants.TTL_Change_Server, 2);
                    }
                });
            }

            // Always runs, error or not. It restores the wait cursor that changeServerConnection
            // set before starting this thread. It goes through invokeLater because this is not the
            // event thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    getFrame().setCursor(DEFAULT_CURSOR);
                }
            });
        }
    }

    /**
     * Reads the preference file.
     *
     * @return preference file has checked the preference select don't show this dialog again.
     */
    private boolean getChangeServerDontShowDialogPreference() {
        // Despite the method name, this returns the "show" flag. True, which is the default, means
        // the explanatory dialog should still be shown.
        Preferences preferences = Preferences.userRoot().node(CHANGE_SERVER_MSG_NODE_NAME).node(PREF_ID);
        return preferences.getBoolean(CHANGE_SERVER_MSG_SHOW_KEY, CHANGE_SERVER_MSG_SHOW_DEFAULT);
    }

    /**
     * Write the preference file if check box is checked.
     *
     * @param cCheck checked
     */
    private void setChangeServerDontShowDialogPreference(boolean cCheck) {
        Preferences preferences = Preferences.userRoot().node(CHANGE_SERVER_MSG_NODE_NAME).node(PREF_ID);
        preferences.putBoolean(CHANGE_SERVER_MSG_SHOW_KEY, cCheck);
    }

    /**
     * Invoked when the user selects Change Server. Spawns a new process with a dialog allowing the user to change the
     * server to access. Also provides an option of not showing this dialog in the future.
     */
    private void changeServerConnection() {

        // 0 equals OK_BUTTON_INDEX. When the user has turned the dialog off, the launch goes ahead
        // without asking.
        int selectedButtonIndex = 0;
        final int OK_BUTTON_INDEX = 0;
        if (getChangeServerDontShowDialogPreference()) {
            String[] buttonLabels = new String[2];
            buttonLabels[OK_BUTTON_INDEX] = vrts.shared.LocalizedConstants.BT_OK;
            buttonLabels[1] = vrts.shared.LocalizedConstants.BT_Cancel;
            AttentionDialog changServerMessageDialog = new AttentionDialog(getFrame(),
                    LocalizedConstants.CSE_Change_Server_Click_Msg, buttonLabels,
                    LocalizedConstants.TTL_Change_Server, true);

            changServerMessageDialog.setImage(SharedUtil.getImage(URL_GF_infobubble));
            changServerMessageDialog.setDontShowMeAgain(false);
            changServerMessageDialog.setVisible(true);
            selectedButtonIndex = changServerMessageDialog.getSelectedButtonIndex();
            changServerMessageDialog.dispose();
            Boolean dontShowMeAgain = changServerMessageDialog.getDontShowMeAgain();
            changServerMessageDialog = null;
            // The dialog may report null for the checkbox state. Only an explicit true stores
            // false, which suppresses the dialog in later sessions.
            if (dontShowMeAgain != null && dontShowMeAgain.booleanValue()) {
                setChangeServerDontShowDialogPreference(false);
            }

        }

        // The wait cursor is set before the spawner starts. On the OK path it is reset by the
        // spawner itself, and on the cancel path just below.
        getFrame().setCursor(WAIT_CURSOR);
        if (selectedButtonIndex == OK_BUTTON_INDEX) {
            // Ensuring that the login threads is spaned again
            // only after user response .
            ChangeServerProcessSpawner spawner = new ChangeServerProcessSpawner();
            spawner.start();

        } else {
            getFrame().setCursor(DEFAULT_CURSOR);
        }
    }

    public void setDefaultFocus() {
        // Focus is requested later on the event queue, because the tree may not be showing yet.
        CommonUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (nbeTree_ != null) {
                    nbeTree_.requestFocus();
                }
            }
        });

        // Ensure the global options have been built.
        initGlobalOptions();
    }

    /**
     *
     * Removes all of the children under the indicated parent. The parent node is not removed from the tree.
     *
     */
    public void removeAllChildren(CommonTreeNode parentNode) {
        // Get the first parent node. For each subsequent child, remove the child.

        if (parentNode != null) {
            CommonTreeNode nextNode;
            parentNode.unregisterChildNodeLoader();
            for (CommonTreeNode node = parentNode.getFirstChild(); node != null; node = nextNode) {
                // get the first node's next node prior to deleting the node.
                nextNode = node.getNextSibling();

                // Each removed child also leaves the options list, and its user object is cleared
                // before its own subtree is removed depth-first.
                removeOptionsApp((UIObject) node.getUserObject());
                node.setUserObject(null);

                // Remove node's children.
                removeAllChildren(node);

                // Remove the node from the tree.
                nbeTree_.remove((CommonTreeNode) node);

            }
        }
    }

    /**
     * Splices the app's File items in after this class's first FIRST_FILE_ITEMS entries (change
     * server, new console, new window, adjust timezone), followed by a separator and then the
     * remaining original entries. Changing that leading group in setMenuItems requires changing
     * FIRST_FILE_ITEMS.
     */
    private void addFileItems(JMenu menu) {
        if (menu != null) {
            Component[] menuItemArr = menu.getMenuComponents();
            Component[] fileItemArr = fileMenu_.getMenuComponents();
            fileMenu_.removeAll();
            for (int i = 0; i < FIRST_FILE_ITEMS; i++) {
                fileMenu_.add(fileItemArr[i]);
            }

            for (int i = 0; i < menuItemArr.length; i++) {
                fileMenu_.add(menuItemArr[i]);
            }
            fileMenu_.addSeparator();
            for (int i = FIRST_FILE_ITEMS; i < fileItemArr.length; i++) {
                fileMenu_.add(fileItemArr[i]);
            }
        }
        // An empty File menu is disabled.
        fileMenu_.setEnabled(fileMenu_.getItemCount() > 0);
    }

    private void addActionItems(JMenu menu) {
        if (menu != null) {
            Component[] menuItemArr = menu.getMenuComponents();
            for (int i = 0; i < menuItemArr.length; i++) {
                actionMenu_.add(menuItemArr[i]);
            }
        }

        // Enabled only when there is at least one action.
        actionMenu_.setEnabled(actionMenu_.getItemCount() > 0);
    }

    private void addEditItems(JMenu menu) {
        if (menu != null) {
            Component[] menuItemArr = menu.getMenuComponents();

            // The Edit menu is given copyToClipboardAction first, unless the app's own first Edit
            // item already uses that same action. This keeps the entry from appearing twice.
            if (menuItemArr.length > 0 && !(menuItemArr[0] instanceof JMenuItem
                    && ((JMenuItem) menuItemArr[0]).getAction() == copyToClipboardAction)) {
                editMenu_.add(copyToClipboardAction);
            }

            for (int i = 0; i < menuItemArr.length; i++) {
                editMenu_.add(menuItemArr[i]);
            }
        }
        // Enabled only when there is at least one item.
        editMenu_.setEnabled(editMenu_.getItemCount() > 0);
    }

    private void addViewItems(JMenu menu) {
        if (menu != null) {
            viewMenu_.addSeparator();
            Component[] menuItemArr = menu.getMenuComponents();
            for (int i = 0; i < menuItemArr.length; i++) {
                viewMenu_.add(menuItemArr[i]);
            }
        }
    }

    public void addAppHelp(JMenuItem menuItem) {
        if (menuItem != null) {
            helpMenu_.add(menuItem);
        }
    }

    public void removeAppHelp(JMenuItem menuItem) {
        if (menuItem != null) {
            helpMenu_.remove(menuItem);
        }
    }

    private void addAppMenus(JMenuBar appMenuBar) {
        JMenu appFileMenu = null;
        JMenu appActionMenu = null;
        JMenu appEditMenu = null;
        JMenu appViewMenu = null;
        JMenu[] appOtherMenus = new JMenu[0];
        int otherMenuCount = 0;

        if (appMenuBar != null) {
            int appMenuSize = appMenuBar.getMenuCount();
            appOtherMenus = new JMenu[appMenuSize];
            for (int i = 0; i < appMenuSize; i++) {
                JMenu menu = (JMenu) appMenuBar.getMenu(i);
                if (menu.getText().equals(FILE_STR)) {
                    appFileMenu = menu;
                } else {
                    if (menu.getText().equals(ACTION_STR)) {
                        appActionMenu = menu;
                    } else {
                        if (menu.getText().equals(EDIT_STR)) {
                            appEditMenu = menu;
                        } else {
                            if (menu.getText().equals(VIEW_STR)) {
                                appViewMenu = menu;
                            } else {
                                // Something's wrong here. But let's record the
                                // app menu anyway.
                                appOtherMenus[otherMenuCount] = menu;
                                otherMenuCount++;
                            }
                        }
                    }
                }
            }
        }

        addFileItems(appFileMenu);
        addActionItems(appActionMenu);
        addEditItems(appEditMenu);
        addViewItems(appViewMenu);
    }

    /**
     * Hands the app's items back to its own menu. Items in the first FIRST_FILE_ITEMS positions,
     * and those from the separator before the export item onward, are re-added to fileMenu_. The
     * slice between them goes back to the app menu, because each component can only have one parent.
     */
    private void removeFileItems(JMenu menu) {
        if (menu != null) {
            Component[] menuItemArr = fileMenu_.getMenuComponents();
            fileMenu_.removeAll();
            for (int i = 0; i < FIRST_FILE_ITEMS; i++) {
                fileMenu_.add(menuItemArr[i]);
            }
            int lastStart = Arrays.asList(menuItemArr).indexOf(exportMenuItem_) - 1;
            for (int i = FIRST_FILE_ITEMS; i < lastStart - 1; i++) {
                (menu).add(menuItemArr[i]);
            }
            for (int i = lastStart; i < menuItemArr.length; i++) {
                fileMenu_.add(menuItemArr[i]);
            }
        }
    }

    private void removeActionItems(JMenu menu) {
        if (menu != null) {
            Component[] menuItemArr = actionMenu_.getMenuComponents();
            int startIndex = 0;
            if (serverType_ == MASTER_SERVER && unlockAllowed) {
                // With the unlock item present, positions 0 and 1 of the Actions menu are the
                // unlock item and its separator from setMenuItems. They stay in place, and
                // everything after them is returned to the app menu.
                startIndex = 2;
            }
            for (int i = startIndex; i < menuItemArr.length; i++) {
                (menu).add(menuItemArr[i]);
            }
        }
    }

    private void removeEditItems(JMenu menu) {
        if (menu != null) {
            Component[] menuItemArr = editMenu_.getMenuComponents();
            for (int i = 0; i < menuItemArr.length; i++) {
                (menu).add(menuItemArr[i]);
            }
        }
    }

    private void removeViewItems(JMenu menu) {
        if (menu != null) {
            Component[] menuItemArr = viewMenu_.getMenuComponents();
            // Index positions are fixed here. The View entries built in setMenuItems come first,
            // addViewItems then appends a separator and the app's items after them. The separator
            // is at index 8, or at index 7 in client mode where no Options entry is added. Items
            // after it are returned to the app menu, and the separator is removed. If View entries
            // are added to or removed from setMenuItems, both numbers must change.
            int sepIndex = (serverType_ != CLIENT) ? 8 : 7;
            for (int i = sepIndex + 1; i < menuItemArr.length; i++) {
                (menu).add(menuItemArr[i]);
            }
            viewMenu_.remove(sepIndex);
        }
    }

    private void removeAppMenus(JMenuBar appMenuBar) {
        JMenu appFileMenu = null;
        JMenu appActionMenu = null;
        JMenu appEditMenu = null;
        JMenu appViewMenu = null;

        if (appMenuBar != null) {
            int appMenuSize = appMenuBar.getMenuCount();
            for (int i = 0; i < appMenuSize; i++) {
                JMenu menu = (JMenu) appMenuBar_.getMenu(i);
                if (menu.getText().equals(FILE_STR)) {
                    appFileMenu = menu;
                } else {
                    if (menu.getText().equals(ACTION_STR)) {
                        appActionMenu = menu;
                    } else {
                        if (menu.getText().equals(EDIT_STR)) {
                            appEditMenu = menu;
                        } else {
                            if (menu.getText().equals(VIEW_STR)) {
                                appViewMenu = menu;
                            }
                        }
                    }
                }
            }
        }

        removeFileItems(appFileMenu);
        removeActionItems(appActionMenu);
        removeEditItems(appEditMenu);
        removeViewItems(appViewMenu);
    }

    /**
     * The previous app toolbar is hidden and removed before the new one takes the centre slot. The
     * new one follows the current show/hide setting.
     */
    private void switchToolBar(JToolBar toolBar) {
        if (appToolBar_ != null) {
            appToolBar_.setVisible(false);
            toolBarPanel_.remove(appToolBar_);
        }
        appToolBar_ = toolBar;

        if (appToolBar_ != null) {
            appToolBar_.setFloatable(false);
            appToolBar_.setRollover(true);

            toolBarPanel_.add(appToolBar_, "Center");
            appToolBar_.setVisible(toolBarVisible_);
        }
    }

    /**
     * Order matters here. The old app's items must be taken back out of the shared menus before
     * appMenuBar_ is replaced, because removeAppMenus reads the current appMenuBar_.
     */
    private void switchMenuBar(JMenuBar menuBar) {
        // remove all appMenuBar items
        removeAppMenus(appMenuBar_);

        // set current app menu bar
        appMenuBar_ = menuBar;

        // add the new app menu bar items
        addAppMenus(appMenuBar_);
    }

    // Add application popup menu items to popupMenu_
    private void switchPopupMenus(CommonPopupMenu popupMenu) {
        Component[] menuItemArr = null;
        if (appPopupMenu_ != null) {
            // save the items for future use
            menuItemArr = popupMenu_.getComponents();
            // The first three popup entries are always popupChangeServerMI_, popupNewWindowMI_ and
            // the separator added below. Everything after them belongs to the previous app popup.
            // Adding a Swing component to another container removes it from its current parent, so
            // these items are handed back to appPopupMenu_ before popupMenu_ is cleared. Otherwise
            // the old app menu would come back empty the next time it is shown.
            for (int i = 3; i < menuItemArr.length; i++) {
                appPopupMenu_.add(menuItemArr[i]);
            }
        }

        // remove all items - we must add them again since we dont do a deep
        // clone
        popupMenu_.removeAll();

        appPopupMenu_ = popupMenu;
        popupMenu_.add(popupChangeServerMI_);
        popupMenu_.add(popupNewWindowMI_);

        if (appPopupMenu_ != null) {
            popupMenu_.addSeparator();
            // add the new app menu bar items
            menuItemArr = popupMenu.getComponents();
            for (int i = 0; i < menuItemArr.length; i++) {
                popupMenu_.add(menuItemArr[i]);
            }
        }

        popupMenu_.pack();
    }

    public void selectRootNode() {
        handleNodeSelection((UIObject) nbeRoot_.getUserObject());

        // Cloud store data is populated only for master and media servers.
        if (serverType_ == MASTER_SERVER || serverType_ == MEDIA_SERVER) {
            StorageServerInfo.populateCloudstore(this);
        }

        upOneLevelAction.setEnabled(false);

        // Enable licenseKeyAction unless we're a client or server type 3.
        licenseKeyAction.setEnabled(serverType_ != CLIENT && serverType_ != 3);

        // Enable whoAmIAction only if VxSS identity is set.
        whoAmIAction.setEnabled(whoAmIInUse_ && serverType_ != 3);
    }

    /**
     * Climbs the parents until one provides a window title. If none does, the result is null and
     * the default title is used.
     */
    private String getTitleForUIObject(UIObject uiObject) {
        String title = null;

        if (uiObject != null) {
            if (uiObject instanceof WindowTitleProvider) {
                title = ((WindowTitleProvider) uiObject).getWindowTitle();
            } else {
                title = getTitleForUIObject(uiObject.getParent());
            }
        }

        return title;
    }

    private void setFrameTitle(String title) {
        Frame frame = getFrame();
        frame.setTitle(title);
    }

    private void handleNodeSelection(UIObject uiObject) {
        // returning if same object selected again
        if (uiObject == previousUIObject) {
            return;
        }

        recordNodeClick(uiObject);

        // Set the application wait cursor, then get this object's
        // display component.
        Util.setFrameWaitCursor(this);

        // if this object's display component is not currently being
        // displayed, throw away the old one.
        Component oldComponent = JSplitPane1_.getRightComponent();
        Component newComponent = uiObject.getDisplayComponent();

        String title = getTitleForUIObject(uiObject);

        if (title == null) {
            title = getDefaultApplicationTitle();
        }

        setFrameTitle(title);

        // remove all prior 'window' specific menu items and replace
        // with new 'window' specific menu items
        boolean componentChanged = (oldComponent != newComponent);

        // enable/disable newWindowAction
        newWindowAction.setEnabled(uiObject.allowNewWindow() && !fromWizard_);

        // switch popup menu
        switchPopupMenus(uiObject.getPopupMenu());
        // Failures while deactivating the previous object are swallowed, so one bad view cannot
        // stop the new selection from being shown.
        try {
            // Deactivate the last selected node.
            if (previousUIObject != null) {
                previousUIObject.deactivate(componentChanged);
                NBETreeNode oldNode = (NBETreeNode) getTreeNode(previousUIObject);
                if (oldNode != null) {
                    oldNode.setWasLastSelectedNode(false);
                    nbeTree_.notifyNodeChanged(oldNode);
                }
            }
        } catch (Exception e) {
        }

        NBETreeNode newNode = (NBETreeNode) getTreeNode(uiObject);
        newNode.setWasLastSelectedNode(true);

        // The right hand side of the splitter pane displays the object's
        // component. If the component has changed, then what is on the right
        // size of the splitter pane in now longer valid and so we should remove
        // the old component.
        if (oldComponent != newComponent) {
            // The component has changed.
            showComponent((Component) newComponent);
            switchMenuBar(uiObject.getAppMenuBar());
            switchToolBar(uiObject.getAppToolBar());

            toolBarPanel_.invalidate();
            toolBarPanel_.getParent().validate();
        }

        // indicate the new content to the node
        uiObject.activate(componentChanged);
        // previousUIObject is set only after activation, so the next selection deactivates exactly
        // the object that was activated here.
        previousUIObject = uiObject;
        exportable_ = uiObject;
        // Every selected UIObject is cast to ActionTarget, so each object shown in the tree is
        // expected to implement it.
        actionTarget = (ActionTarget) uiObject;
        // Prevent NPE's
        if (exportAction != null) {
            exportAction.updateEnabledState();
            // If this is a copy to clipboard action, update the
            // enabled state as well.
            if (copyToClipboardAction != null) {
                copyToClipboardAction.setEnabled(exportAction.isEnabled());
            }
        }
        if (printPreviewAction != null) {
            printPreviewAction.updateEnabledState();
        }
        if (printAction != null) {
            printAction.updateEnabledState();
        }

        // Enable/disable change server action depending
        // on current mode and on whether we were launched from
        // a wizard.
        changeServerAction.setEnabled(!fromWizard_ && serverType_ != CLIENT && uiObject.allowServerChange());

        boolean enableTroubleshooter = !(uiObject instanceof Troubleshooter.NotSupported)
                && (serverType_ == MASTER_SERVER || serverType_ == MEDIA_SERVER);
        troubleShooterAction.setEnabled(enableTroubleshooter);

        // set the cursor back to normal and return
        Util.setFrameCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR), this);

    }

    ErrorPanel getDisplayErrorPanel = null;

    // Handle tree selection
    @Override
    public void itemStateChanged(ItemEvent ie) {
        // If the selection was a tree node, find out
        // which object was selected.
        CommonTreeNode node = (CommonTreeNode) ie.getItem();
        UIObject uiObject = (UIObject) node.getUserObject();

        // While the global security settings have unsaved changes, keep
        // the previous node selected.
        if (previousUIObject != null && previousUIObject instanceof NBEGlobalSecuritySettingsObject) {
            if (previousUIObject == uiObject) {
                Debug.println("Both previous and current objects are same, returning the control.");
                return;
            }
            GlobalSecuritySettingsManager manager = ((NBEGlobalSecuritySettingsObject) previousUIObject).getManager();
            if (manager != null && manager.isSettingUnSaved()) {
                manager.displayWarningMessage(this);
                nbeTree_.removeItemListener(this);
                nbeTree_.selectNode(getTreeNode(previousUIObject));
                nbeTree_.addItemListener(this);
                return;
            }
        }

        // this is not so elegant! Check for tree node collapse/expand,
        // not so nice
        // But it saves us a complete set of item events for this simple case
        if ((Object) ie instanceof CommonTreeItemEvent) {
            if (ie.getID() == 702) {
                uiObject.doAction(0);
            }

            return;
        }
        if (ItemEvent.SELECTED == ie.getStateChange()) {
            // The focus listener is removed while handling the selection, so focusGained cannot
            // fire doAction(1) a second time. The finally block always puts it back.
            nbeTree_.removeFocusListener(this);
            try {
                // Indicate we're busy
                Util.setFrameWaitCursor(this);

                handleNodeSelection(uiObject);

                uiObject.doAction(1);

                // Update the "up one level" button.
                upOneLevelAction.setEnabled(node.getParent() != null);

                // If we should, add the node to our list.
                if (ignoreSelection_) {
                    ignoreSelection_ = false;
                } else {
                    // Add it to the list
                    nodeList_.addNode(node);

                    // Update the forward and back actions.
                    backAction.setEnabled(nodeList_.canGoBackward());
                    // A fresh selection truncates the forward history in nodeList_, so there is
                    // nothing to go forward to.
                    forwardAction.setEnabled(false);
                }
            } catch (Exception e) {
                // Ok, here if something goes wrong. We will display the
                // error panel.
                e.printStackTrace();
                // The error panel is built once and reused. Later failures only replace its text.
                if (getDisplayErrorPanel == null) {
                    getDisplayErrorPanel = new ErrorPanel(uiObject, e.toString());
                } else {
                    getDisplayErrorPanel.setDetails(uiObject, e.toString());
                }
                showComponent(getDisplayErrorPanel);
            } finally {
                nbeTree_.addFocusListener(this);
                Util.setFrameCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR), this);
            }
        }

        // if the selected node is null, disable the newWindowAction attribute
        if (nbeTree_.getSelectedNode() == null) {
            newWindowAction.setEnabled(false);

            // Disable export (actually export won't check this, it will use
            // a different method to determine whether it's active or not.
            // Disabling it just shows the user that it's not active)
            exportable_ = null;
            actionTarget = null;
            if (exportAction != null) {
                exportAction.updateEnabledState();
                // If this is a copy to clipboard action, update the
                // enabled state as well.
                if (copyToClipboardAction != null) {
                    copyToClipboardAction.setEnabled(exportAction.isEnabled());
                }
            }
            if (printPreviewAction != null) {
                printPreviewAction.updateEnabledState();
            }
            if (printAction != null) {
                printAction.updateEnabledState();
            }
        }
    }

    boolean focusReallyLost = true;
    Object focusLock = new Object();

    // If the user selects the tree, fire
    @Override
    public void focusGained(FocusEvent fe) {
        synchronized (focusLock) {
            // Temporary focus changes, such as a popup or menu, are ignored. doAction(1) fires
            // only when the tree regains focus after a permanent loss, and at most once per loss.
            if (!fe.isTemporary()) {
                if (focusReallyLost && nbeTree_ != null) {
                    // get the selected node
                    CommonTreeNode node = nbeTree_.getSelectedNode();
                    if (node != null) {
                        UIObject uiObject = (UIObject) node.getUserObject();
                        if (uiObject != null) {
                            uiObject.doAction(1);
                        }
                    }
                }
                focusReallyLost = false;
            }
        }
    }

    // If the user unselects the tree, fire
    @Override
    public void focusLost(FocusEvent fe) {
        synchronized (focusLock) {
            if (!fe.isTemporary()) {
                focusReallyLost = true;
            }
        }
    }

    private NBETreeNode createNode(UIObject uiObject) {
        NBETreeNode nbeTreeNode = new NBETreeNode();
        nbeTreeNode.setUserObject(uiObject);
        putTreeNode(uiObject, nbeTreeNode);
        nbeTreeNode.setText(uiObject.getDisplayName());
        nbeTreeNode.setImageIcon((ImageIcon) uiObject.getIcon());

        // If we did not detect a Vault already,
        // see if 'uiObject' is a vault.
        vaultIsLoaded = vaultIsLoaded || (uiObject instanceof NBEVaultObject);

        return nbeTreeNode;
    }

    private void addChildrenToTree(CommonTree tree, CommonTreeNode parent) {
        addChildrenToTree(tree, parent, (LoginLogger) null);
    }

    private void addChildrenToTree(CommonTree tree, CommonTreeNode parent, LoginLogger logger) {
        if (logger == null) {
            logger = new LoginLogger();
        }
        try {
            // out with the old
            parent.unregisterChildNodeLoader();

            // in with the new.
            UIObject uiObject = (UIObject) parent.getUserObject();
            int count = 0;
            if (uiObject instanceof UIParentNode) {
                count = ((UIParentNode) uiObject).getChildCount();
            }
            if (count == 0) {
                return;
            }
            for (int i = 0; i < count; i++) {
                UIObject child = (UIObject) ((UIParentNode) uiObject).getChild(i);
                // Unauthorized children get no tree node at all. Auto-expanding children are
                // filled in recursively right away, while others with children get a lazy loader.
                if (child.isAuthorized()) {
                    // create a node for this object
                    NBETreeNode nbeTreeNode = createNode(child);
                    tree.add(parent, nbeTreeNode);
                    if (child instanceof ContextProvider) {
                        ((ContextProvider) child).registerAsContextProvider(this);
                    }

                    if (child instanceof GlobalOptionsI) {
                        addOptionsApp((GlobalOptionsI) child);
                    }

                    // Auto-expanding children are filled in at once. The rest get a loader only
                    // when they have children.
                    if (child.autoExpandNode()) {
                        addChildrenToTree(tree, nbeTreeNode, logger);
                    } else {
                        if (child.hasChildren()) {
                            nbeTreeNode.registerChildNodeLoader(this, nbeTree_);
                        }
                    }
                    if (child instanceof UIParentNode) {
                        String message = SharedUtil.format(LocalizedConstants.LST_add_node, child.getDisplayName());
                        logger.log(message, 100);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for a server-component root whose children are already in the tree. It registers
     * context providers and expands auto-expanding parent children, without creating nodes.
     */
    private void expandChildren(CommonTreeNode parent) {
        UIObject uiObject = (UIObject) (parent.getUserObject());
        int count = 0;
        if (uiObject instanceof UIParentNode) {
            count = ((UIParentNode) uiObject).getChildCount();
        }
        if (count == 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            UIObject child = (UIObject) ((UIParentNode) uiObject).getChild(i);
            if (child.isAuthorized()) {
                if (child instanceof ContextProvider) {
                    ((ContextProvider) child).registerAsContextProvider(this);
                }
                if (child.autoExpandNode()) {
                    if (child instanceof UIParentNode) {
                        expand((UIParentNode) child);
                    }
                }
            }
        }
    }

    /**
     * Loads children on first expansion. It returns true when the loop finished, even if there
     * were no children, and false only when an exception was caught. The cursor is reset in both
     * cases.
     */
    public boolean loadChildren(CommonTree tree, CommonTreeNode parent) {
        boolean retVal = false;
        getFrame().setCursor(WAIT_CURSOR);
        try {
            UIObject uiObject = (UIObject) (parent.getUserObject());
            int count = 0;
            if (uiObject instanceof UIParentNode) {
                count = ((UIParentNode) uiObject).getChildCount();
            }
            // if there are children, add them.
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    UIObject child = (UIObject) ((UIParentNode) uiObject).getChild(i);
                    // if this object is authorized, go and make a node for it (unless
                    // "add_children" put it in the tree before the parent was expanded).
                    if (child.isAuthorized() && !nbeTree_.exists(getTreeNode(child))) {
                        // create a node for this object
                        NBETreeNode nbeTreeNode = createNode(child);
                        tree.add(parent, nbeTreeNode);
                        // if this child is a context provider, register it.
                        if (child instanceof ContextProvider) {
                            ((ContextProvider) child).registerAsContextProvider(this);
                        }

                        // Auto-expanding children are loaded right away, without the logger.
                        if (child.autoExpandNode()) {
                            addChildrenToTree(tree, nbeTreeNode);
                        } else {
                            if (child.hasChildren()) {
                                nbeTreeNode.registerChildNodeLoader(this, nbeTree_);
                            }
                        }
                    }
                }
            }
            retVal = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // reset the cursor.
        getFrame().setCursor(DEFAULT_CURSOR);

        return retVal;
    }

    // We want to show a component in the splitter pane, but we don't
    // want to disturb the divider's position. However, the divider
    // "moves down" in some cases, so we check for that.
    private void showComponent(Component comp) {
        int divLoc = JSplitPane1_.getDividerLocation();

        // See if the last divider location is valid, because as soon
        // as we set the right component, it will be invalid
        int lastDivLoc = 0;
        // A divider location below 2 means the left side is collapsed. In that case the last
        // divider location is read now, because setting the right component overwrites it.
        if (divLoc < 2) {
            lastDivLoc = JSplitPane1_.getLastDividerLocation();
        }

        JSplitPane1_.setRightComponent(comp);

        // Now, set the divider location to the saved value to make
        // sure it does not "fall to the bottom"
        JSplitPane1_.setDividerLocation(divLoc);

        // Reset last divider location if we needed to
        if (divLoc < 2) {
            JSplitPane1_.setLastDividerLocation(lastDivLoc);
        }
    }

    // Used to save/restore the divider location
    boolean dividerSet_ = true;
    int dividerLocation_ = 0;

    void collapseExpandDivider() {
        if (dividerSet_) {
            // The current location is saved before the tree is removed, so showing the tree again
            // puts the divider back where the user left it.
            dividerLocation_ = JSplitPane1_.getDividerLocation();
            JSplitPane1_.setLeftComponent(null);
            dividerSet_ = false;
        } else {
            JSplitPane1_.setLeftComponent(nbeTree_);
            JSplitPane1_.setDividerLocation(dividerLocation_);

            dividerSet_ = true;
        }

        // set the toolbar button and the menu item's state
        collapseButton_.setSelected(dividerSet_);
        showTree_.setState(dividerSet_);
    }

    /**
     * Implements the <i>Console|Unlock users...</i> menu item.
     *
     */
    private class UnlockUsersAction extends AbstractVAction {

        /**
         * Default serial version UID
         */
        private static final long serialVersionUID = 1L;

        /**
         * Creates a new <i>UnlockUsersAction</i> instance.
         */
        public UnlockUsersAction() {
            super(LB_Unlock_User_Title, new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_UnlockUsers));
            this.putValue(AbstractAction.SHORT_DESCRIPTION, TT_UNLOCK_USERS);
        }

        @Override
        public void actionPerformed(ActionEvent e) {

            LockedUsersListDialog dialog = new LockedUsersListDialog(getSubject(), getServerName(), getFrame());
            dialog.setVisible(true);

        }
    }

    private class ErrorPanel extends JPanel {
        CommonLabel suspectLB = null;
        CommonLabel errorMsgLB = null;
        CommonLabel seeLogLB = null;

        public ErrorPanel(UIObject uiObject, String errMsg) {
            GridBagLayout layout = new GridBagLayout();
            this.setLayout(layout);
            GridBagConstraints gbc = new GridBagConstraints();

            suspectLB = new CommonLabel();
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridx = 0;
            layout.setConstraints(suspectLB, gbc);
            this.add(suspectLB);
            errorMsgLB = new CommonLabel();
            layout.setConstraints(errorMsgLB, gbc);
            this.add(errorMsgLB);
            seeLogLB = new CommonLabel(LB_See_Log);
            layout.setConstraints(seeLogLB, gbc);
            this.add(seeLogLB);

            setDetails(uiObject, errMsg);
        }

        public void setDetails(UIObject uiObject, String errMsg) {
            suspectLB.setText(SharedUtil.format(FMT_Get_Display_Error_Source, uiObject.getDisplayName()));
            errorMsgLB.setText(SharedUtil.format(FMT_Get_Display_Error_Msg, errMsg));
        }

        boolean frameAdjusted = false;

        @Override
        public void addNotify() {
            Dimension size = getSize();
            // The size is read before addNotify and grown by the insets afterwards.
            super.addNotify();
            if (frameAdjusted) {
                return;
            }
            // The panel is grown once by its insets, using the size taken before addNotify.
            frameAdjusted = true;
            Insets insets = getInsets();
            setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
        }
    }

    /*
     * ************************************************** handle frame being passed to us that we are supposed to use
     */
    private Frame myFrame = null;

    public void setFrame(Frame frame) {
        myFrame = frame;
    }

    /**
     * Returns the frame that serves as a parent to all dialogs that will appear over this window.
     */
    @Override
    public Frame getFrame() {
        // Looked up on first use unless setFrame supplied one.
        if (myFrame == null) {
            myFrame = Util.getFrame(this);
        }
        return myFrame;
    }

    @Override
    public UIContext getUIContext() {
        return this;
    }

    /**
     * Returns the name of the server that this window manipulates.
     *
     * @return the name of the server that this window manipulates.
     */
    @Override
    public String getServerName() {
        return serverName;
    }

    @Override
    public Subject getSubject() {
        return subject;
    }

    @Override
    public ServerRequest getServerRequest() {
        return mainSR_;
    }

    @Override
    public void propertyChange(java.beans.PropertyChangeEvent pce) {
        String property_name = pce.getPropertyName();
        UIObject uiObject = null;

        // Events without a property name are ignored. update_internal_state and get_menu are
        // handled even when the source is not a UIObject. The remaining cases need a UIObject
        // source.
        if (property_name == null) {
            return;
        }

        if (pce.getSource() instanceof UIObject) {
            uiObject = (UIObject) pce.getSource();
        }

        // Handle update_internal_state
        if (property_name.equals("update_internal_state")) {
            // Update the enabled state of the actions.
            if (exportAction != null) {
                exportAction.updateEnabledState();
            }
            if (copyToClipboardAction != null) {
                copyToClipboardAction.updateEnabledState();
            }
            if (printPreviewAction != null) {
                printPreviewAction.updateEnabledState();
            }
            if (printAction != null) {
                printAction.updateEnabledState();
            }
            return;
        }

        if (property_name.equals("get_menu")) {
            // Fill in the menu items for this object.
            if (uiObject != null) {
                switchMenuBar(uiObject.getAppMenuBar());
                switchToolBar(uiObject.getAppToolBar());
                switchPopupMenus(uiObject.getPopupMenu());
            } else {
                switchMenuBar(null);
                switchToolBar(null);
                switchPopupMenus(null);
            }

            // The toolbar panel is revalidated after menus and toolbars are swapped, so the new
            // app toolbar is laid out.
            toolBarPanel_.invalidate();
            toolBarPanel_.getParent().validate();
        }

        if (uiObject == null) {
            return;
        }

        // Handle reload_children
        if (property_name.equals("reload_children")) {
            // This is only valid for UIParentNodes
            getFrame().setCursor(WAIT_CURSOR);

            if (uiObject instanceof UIParentNode) {
                UIParentNode parent = (UIParentNode) uiObject;
                int children = parent.getChildCount();
            }

            getFrame().setCursor(DEFAULT_CURSOR);
        }
        // Handle add_children
        else if (property_name.equals("add_children")) {
            UIObject[] children = (UIObject[]) (UIObject[]) pce.getNewValue();
            addChildren(uiObject, children);
        }
        // Handle delete_children
        else if (property_name.equals("delete_children")) {
            UIObject[] children = (UIObject[]) (UIObject[]) pce.getNewValue();
            deleteChildren(uiObject, children);
        }
    }

    // Returns whether this user is authorized to use the application
    @Override
    public boolean isAppAuthorized(int appID) {
        return appsPermission_.isAppAuthorized(appID);
    }

    private boolean usingVxss() {
        boolean bVal = false;
        // Position 6 of the authorization packet is read here. It is null when the query returns a
        // nonzero status.
        Object[] rbsFlags = getAuthorizationFlags(getServerName());
        if (rbsFlags != null) {
            bVal = ((Boolean) rbsFlags[6]).equals(Boolean.TRUE);
        }
        return bVal;
    }

    public boolean enhancedAuthorizationSet() {
        boolean bVal = false;
        Object[] rbsFlags = getAuthorizationFlags();
        if (rbsFlags != null) {
            bVal = ((Boolean) rbsFlags[4]).equals(Boolean.TRUE);
        }
        return bVal;
    }

    // Returns the first 5 authorization flags, or null if they
    // could not be read.
    public Boolean[] getAuthorizationFlags() {
        Object[] rbsFlagsO = getAuthorizationFlags(getServerName());
        if (rbsFlagsO == null) {
            return null;
        }
        // Only the first five flags are copied. A failed query returns null, not an array.
        Boolean[] rbsFlagsB = new Boolean[5];
        for (int i = 0; i < 5; i++) {
            rbsFlagsB[i] = (Boolean) rbsFlagsO[i];
        }
        return rbsFlagsB;
    }

    private Object[] getAuthorizationFlags(String serverName) {
        Object[] rbsFlags = null;
        if (rbsAgent == null) {
            rbsAgent = serverDelegate_.getRoleBasedSecurityAgent();
        }
        ServerPacket packet = rbsAgent.getVxssInfo(serverName, false);
        // Flags are returned only on status 0. Any other status yields null.
        if (packet.getStatusCode() == 0) {
            rbsFlags = packet.getObjects();
        }
        return rbsFlags;
    }

    @Override
    public int getServerType() {
        return serverType_;
    }

    /*
     * Add new nodes to the UI. Used for wizards which add new tree stuff
     */
    @Override
    public void addChildrenToTree(UIObject uiObject) {
        getFrame().setCursor(WAIT_CURSOR);
        addChildrenToTree(nbeTree_, getTreeNode(uiObject));
        getFrame().setCursor(DEFAULT_CURSOR);
    }

    /**
     * A parent node selects itself, while a leaf selects itself through its parent.
     */
    private void select(UIObject uiObject) {
        if (uiObject instanceof UIParentNode) {
            select((UIParentNode) uiObject);
        } else {
            UIObject parent = uiObject.getParent();

            if (parent instanceof UIParentNode) {
                select((UIParentNode) parent, uiObject);
            }
        }
    }

    @Override
    public void notifyDisplayNameChanged(UIObject uiObject) {
        String name = uiObject.getDisplayName();
        CommonTreeNode treeNode = getTreeNode(uiObject);

        if (treeNode != null) {
            treeNode.setText(name);
            nbeTree_.notifyNodeChanged((SwingTreeNode) treeNode);
        }
    }

    @Override
    public Object getSelectedObject() {
        if (nbeTree_ != null) {
            CommonTreeNode treeNode = nbeTree_.getSelectedNode();
            if (treeNode != null) {
                return treeNode.getUserObject();
            }
        }
        return null;
    }

    public void clearTreeNodeselection() {
        if (nbeTree_ != null) {
            nbeTree_.clearNodeSelection();
        }
    }

    @Override
    public void select(UIParentNode parentNode, UIObject nodeToSelect) {
        if (nodeToSelect != null) {
            nbeTree_.selectNode(getTreeNode(nodeToSelect));
        }
    }

    @Override
    public void select(UIParentNode nodeToSelect) {
        if (nodeToSelect != null) {
            nbeTree_.selectNode(getTreeNode(nodeToSelect));
        }
    }

    @Override
    public void expand(UIParentNode nodeToExpand) {
        nbeTree_.expandNode(getTreeNode(nodeToExpand));
    }

    @Override
    public void requestFocus() {
        nbeTree_.requestFocus();
    }

    /**
     * Only updates the stored type. Menus, toolbars and the tree title built from the old type are
     * not rebuilt.
     */
    public void setServerType(int serverType) {
        serverType_ = serverType;
    }

    private void addChildren(UIObject uiObject, UIObject[] children) {
        // Add these children. First sort them alphabetically.
        Vector<UIObject> vector = sortChildren(children);

        // set the index to the last set of siblings
        if (vector != null) {
            // parent node for the siblings being added
            CommonTreeNode parentNode = getTreeNode(uiObject);

            // last found sibling node
            CommonTreeNode lastNode = parentNode.getFirstChild();

            // loop through each UIObject to insert and determine the proper
            // position
            for (int i = 0; i < vector.size(); i++) {
                // get the actual UIObject being added
                UIObject childUIObject = (UIObject) vector.elementAt(i);

                // create a new tree node for the UIObject.
                CommonTreeNode node = createNode(childUIObject);

                // We have to insert the new node in alphabetical order.
                if (lastNode != null) {
                    // Because the children arrive in sorted order, each search resumes from the
                    // previous insertion point. Once a node has been appended at the end, lastNode
                    // is null and the rest are appended directly.
                    lastNode = insertNodeInTree(parentNode, lastNode, node);
                } else {
                    nbeTree_.add(parentNode, node);
                }

                // If this node has children, add it to the tree and
                // register as a node loader.
                if (childUIObject.hasChildren()) {
                    node.registerChildNodeLoader(this, nbeTree_);
                }
            }
        }
    }

    Collator c = Collator.getInstance();

    private java.util.Vector<UIObject> sortChildren(UIObject[] children) {
        java.util.Vector<UIObject> vector = null;

        // Add these children. First sort them alphabetically.
        if (children != null) {
            vector = new java.util.Vector<UIObject>(children.length);

            for (int i = 0; i < children.length; i++) {
                UIObject obj;
                int vectorSize = vector.size();
                // Finds an insertion index for each child, compared by display name with the
                // default-locale Collator. A name equal to an existing entry is inserted in front
                // of it. When the index reaches the vector size, the child is appended. A null
                // input array returns null.
                int index = vectorSize / 2;
                int min = 0;
                int max = vectorSize;

                while (index < max) {
                    obj = (UIObject) vector.elementAt(index);
                    int result = c.compare(children[i].getDisplayName(), obj.getDisplayName());

                    if (result == 0) {
                        break;
                    } else if (result < 0) {
                        max = Math.min(index, max);
                        index /= 2;
                    } else {
                        min = Math.max(index, min);
                        index = (index + max + 1) / 2;
                    }
                }

                if (index == vectorSize) {
                    vector.addElement(children[i]);
                } else {
                    vector.insertElementAt(children[i], index);
                }
            }
        }

        return vector;
    }

    /**
     * Walks the siblings from currentNode using String.compareTo on node text. It inserts newNode
     * at the first sibling that does not sort below it and returns that sibling. If the walk runs
     * off the end, newNode is appended and null is returned.
     */
    private CommonTreeNode insertNodeInTree(CommonTreeNode parentNode, CommonTreeNode currentNode,
            CommonTreeNode newNode) {
        CommonTreeNode node = null;

        if (currentNode != null) {
            int compValue = ((CommonTreeNode) currentNode).getText().compareTo(newNode.getText());
            if (compValue < 0) {
                node = insertNodeInTree(parentNode, currentNode.getNextSibling(), newNode);
            } else {
                nbeTree_.insert(newNode, currentNode, 3);
                node = currentNode;
            }
        } else {
            nbeTree_.add(parentNode, newNode);
        }
        return node;
    }

    private void deleteChildren(UIObject uiObject, UIObject[] children) {
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                CommonTreeNode node = getTreeNode(children[i]);
                if (node != null) {
                    node.unregisterChildNodeLoader();
                    if (nbeTree_.exists(node)) {
                        nbeTree_.remove(node);
                    }
                    nodeList_.removeNode(node);
                    // Passing null removes the mapping, so later lookups for the deleted object
                    // return null.
                    putTreeNode(children[i], null);
                }
                // Forgets the deleted object as the previous selection, so the next selection does
                // not call deactivate on it.
                if (previousUIObject == children[i]) {
                    previousUIObject = null;
                }
            }
        }
    }

    /**
     * One instance is reused for every status update sent from other threads.
     */
    private class RunnableStatus implements Runnable {
        private String statusMessage = null;

        public void setStatusMessage(String status) {
            statusMessage = status;
        }

        @Override
        public void run() {
            NBEMain.this.setStatus(statusMessage);
        }
    }

    RunnableStatus runnableStatus = new RunnableStatus();

    /**
     * Called from other threads, this blocks until the status is applied on the event thread. It
     * uses one shared runnable, and interruption or failure is ignored.
     */
    @Override
    public void showStatus(final String status) {
        if (SwingUtilities.isEventDispatchThread()) {
            setStatus(status);
        } else {
            runnableStatus.setStatusMessage(status);
            try {
                SwingUtilities.invokeAndWait(runnableStatus);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fires STATUS_BAR_PROPERTY with the old and new text.
     */
    private void setStatus(String newStatus) {
        String oldStatus = status;
        status = newStatus;

        firePropertyChange(STATUS_BAR_PROPERTY, oldStatus, status);
    }

    String getStatus() {
        return status;
    }

    public static int getWindowCount() {
        return windowCount;
    }

    /**
     * Closes through closeAction with a synthetic event, so closing from code takes the same veto
     * and cleanup path as the menu item.
     */
    public void closeWindow() {
        // We're cheating a bit here. We're creating an action event on
        // the fly and then passing it to the closeAction's
        // actionPerformed method.
        ActionEvent actEvent = new ActionEvent(NBEMain.this, ActionEvent.ACTION_PERFORMED, "dummy event");
        // The synthetic event's source is this panel, and its command text is unused.
        closeAction.actionPerformed(actEvent);
    }

    @Override
    public void startApp(String appName) {
        UIObject uiObject = null;
        if (appName.equals(vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management)) {
            NBEStorageObject nbeStorageObject = new NBEStorageObject((NBEMain) this);
            nbeStorageObject.setLaunchedFromWizard(true);
            uiObject = nbeStorageObject;
        } else if (appName.equals(vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management)) {
            NBEMediaObject nbeMediaObject = new NBEMediaObject((NBEMain) this);
            nbeMediaObject.setLaunchedFromWizard(true);
            uiObject = nbeMediaObject;
        }

        if (uiObject != null) {
            try {
                NBEFrame nbeFrame = new NBEFrame(subject, uiObject, serverName, adminAllowed_, true);
                nbeFrame.setTreeTitle(serverType_);
                nbeFrame.setVisible(true);
            } catch (GUIInitializationException e) {
                String errMsg = SharedUtil.format(LocalizedConstants.ERR_gui_init_error, e.getMessage());
                AttentionDialog.showMessageDialog(this, errMsg, appName, 0);
                return;
            }
        }
    }

    public Object getExportSelection() {
        return exportable_;
    }

    @Override
    public Object getTarget() {
        Object target = null;
        if (actionTarget != null) {
            target = actionTarget.getTarget();
        }
        return target;
    }

    /**
     * Implementation of ContextRegistry.addContextProvider method
     *
     */
    @Override
    public void addContextProvider(int contextID, ContextProvider contextProvider) {
        // Context IDs outside 0 to 4 are ignored, both when adding and when removing.
        if (contextID >= 0 && contextID < 5) {
            contextHandlers[contextID] = contextProvider;
        }
    }

    /**
     * Implementation of ContextRegistry.removeContextProvider method.
     *
     */
    @Override
    public void removeContextProvider(int contextID) {
        if (contextID >= 0 && contextID < 5) {
            contextHandlers[contextID] = null;
        }
    }

    /**
     * Gets the specified context handler if one exists
     *
     * @param contextID the id of the context handler to get
     * @return the appropriate ContextProvider, or null if conditions warrant
     */
    public ContextProvider getContextProvider(int contextID) {
        // Returns null for out-of-range IDs as well as for unregistered ones.
        ContextProvider contextProvider = null;
        if (contextID >= 0 && contextID < 5) {
            contextProvider = contextHandlers[contextID];
        }
        return contextProvider;
    }

    ////// Inner Classes

    /**
     *
     * The NodeList simply keeps track of nodes that the user has selected. NodeList is a LinkedList, so it uses an index
     * to indicate our position in the list. Forward and Backward really move us through the list and select the next or
     * previous item.
     *
     */

    private class NodeList extends LinkedList {

        /**
         * Index of the current entry in the back/forward history. It is 0 after construction, -1
         * after clearList, and otherwise points at the node the user last reached. Entries after
         * listPos are the "forward" part of the history.
         */
        int listPos = 0;

        public NodeList(CommonTreeNode node) {
            this.add(node);
        }

        public CommonTreeNode goBackward() {
            CommonTreeNode treeNode = null;
            if (listPos > 0) {
                listPos--;
                treeNode = (CommonTreeNode) get(listPos);
            }
            return treeNode;
        }

        public CommonTreeNode goForward() {
            CommonTreeNode treeNode = null;
            if (listPos < this.size() - 1) {
                listPos++;
                treeNode = (CommonTreeNode) get(listPos);
            }
            return treeNode;
        }

        /**
         * Records a newly selected node. If it is already the current entry, nothing changes and
         * false is returned. Otherwise any forward entries are dropped. Example: with [A,B,C] at
         * listPos 1 (B), adding D sets index 2 to D and removes the range from 3 to 3, leaving
         * [A,B,D] at listPos 2. From -1 (a cleared list) the node is appended and becomes position
         * 0.
         */
        public boolean addNode(CommonTreeNode treeNode) {
            boolean status = false;
            if (listPos < 0) {
                this.add(treeNode);
                listPos = 0;
            } else if (get(listPos) != treeNode) {
                listPos++;
                int listSize = size();
                if (listPos >= listSize) {
                    this.add(treeNode);
                } else {
                    this.set(listPos, treeNode);
                    // Truncates the forward history. After this call the new node is always the
                    // last entry, which is why itemStateChanged disables forwardAction right after
                    // adding.
                    removeRange(listPos + 1, listSize);
                }
                status = true;
            }
            return status;
        }

        /**
         * Removes every occurrence of the node, since the history may hold it several times.
         * listPos moves back once for each removal at or before it. Example: [A,X,B,X] at listPos
         * 3, removing X gives [A,B] at listPos 1.
         */
        public void removeNode(CommonTreeNode treeNode) {
            int index = indexOf(treeNode);
            while (index != -1) {
                if (index <= listPos) {
                    listPos--;
                }
                remove(index);

                index = indexOf(treeNode);
            }
        }

        public void clearList() {
            this.clear();
            listPos = -1;
        }

        public boolean canGoForward() {
            return (listPos < this.size() - 1);
        }

        public boolean canGoBackward() {
            return (listPos != 0);
        }
    }

    private class BackAction extends vrts.common.swing.AbstractVAction {
        BackAction() {
            super(MN_Previous_Pane, new ImageIcon(URL_GF_LeftArrow));
            this.putValue(AbstractAction.SHORT_DESCRIPTION, TT_Back);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            CommonTreeNode node = nodeList_.goBackward();
            if (node != null) {
                // The selection below fires itemStateChanged. This flag makes that handler skip
                // nodeList_.addNode exactly once, so stepping through the history does not rewrite
                // it.
                ignoreSelection_ = true;
                nbeTree_.selectNode(node);
            }

            backAction.setEnabled(nodeList_.canGoBackward());
            forwardAction.setEnabled(true);
        }
    }

    private class ForwardAction extends vrts.common.swing.AbstractVAction {
        ForwardAction() {
            super(MN_Next_Pane, new ImageIcon(URL_GF_RightArrow));
            this.putValue(AbstractAction.SHORT_DESCRIPTION, TT_Forward);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            CommonTreeNode node = nodeList_.goForward();
            if (node != null) {
                // Same one-shot suppression as BackAction. Without it, moving forward would
                // truncate the remaining forward entries.
                ignoreSelection_ = true;
                nbeTree_.selectNode(node);
            }

            backAction.setEnabled(true);
            forwardAction.setEnabled(nodeList_.canGoForward());
        }
    }

    private class HideShowTreeAction extends vrts.common.swing.AbstractVAction {
        HideShowTreeAction() {
            super(MN_Tree, new ImageIcon(URL_GF_Collapse));
            this.putValue(AbstractAction.SHORT_DESCRIPTION, TT_Hide_Show_Tree);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            collapseExpandDivider();
        }
    }

    private class AlternateTableRowColorAction extends vrts.common.swing.AbstractVAction {
        AlternateTableRowColorAction() {
            super(MN_Table_Row_Color);
            this.putValue(AbstractAction.SHORT_DESCRIPTION, TT_Table_Row_Color);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // This switches row shading for all tables globally, not just in this window.
            JVTable.setGlobalBackgroundAlternatingByRow(alternateRowColorMenuItem_.isSelected());
        }
    }

    private class UpOneLevelAction extends vrts.common.swing.AbstractVAction {
        UpOneLevelAction() {
            super(MN_Up_One_Level, new ImageIcon(URL_GF_Folder));
            this.putValue(AbstractAction.SHORT_DESCRIPTION, TT_Up_one_level);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            CommonTreeNode parentNode;

            // If the selected node has a parent, select it. This will update the tree.
            CommonTreeNode node = nbeTree_.getSelectedNode();
            if (node != null) {
                parentNode = node.getParent();
                if (parentNode != null) {
                    nbeTree_.selectNode(parentNode);
                }
            }
        }
    }

    private class ShowOptionsDialogAction extends vrts.common.swing.AbstractVAction {
        ShowOptionsDialogAction() {
            super(vrts.shared.LocalizedConstants.MNe_Options, new ImageIcon(URL_GF_Options));
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // This depends on initGlobalOptions having run first.
            showOptionsDialog(true);
        }
    }

    private AboutDialog aboutDlg = null;

    private class AboutAction extends vrts.common.swing.AbstractVAction {
        AboutAction() {
            super(MN_About_CyviRa_Administration, new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_About_CyviRa));
        }

        private String getThirdPartyCopyrightFileName() {
        		NbjConfig.getInstance();
			String nbPath = NbjConfig.getOptionValue("INSTALL_PATH");
            String fName = null;
            if (nbPath == null) {
                return null;
            }

            // The separator is chosen by reading the file.separator property.
            if ("/".equals(System.getProperty("file.separator"))) {
                fName = new StringBuilder().append(nbPath).append("/").append("tpc_Console.txt").toString();
            } else {
                fName = (new StringBuilder()).append(nbPath).append("\\").append("tpc_Console.txt").toString();
            }

            return fName;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // The About dialog is built once per window and reused afterwards.
            if (aboutDlg == null) {
                String expirationDate = null;

                if (serverType_ == MASTER_SERVER) {
                    try {
                        if (globalAttrPortal_ == null) {
                            globalAttrPortal_ = serverDelegate_.getGlobalAttrPortal();
                        }

                        GlobalAttrInfo globalAttrInfo = globalAttrPortal_.getGlobalAttributes(serverName);
                        long realTime = globalAttrInfo.softwareExpiration;
                        // A softwareExpiration equal to Integer.MAX_VALUE means no expiration date
                        // is shown. The value is in seconds. Example: 86400 becomes 86,400,000
                        // milliseconds.
                        if (realTime != 2147483647L) {
                            Date date = new Date(realTime * 1000);
                            expirationDate = date.toString();
                        }
                    } catch (Exception e) {
                        System.out.println("Processing of expiration date failed: ");
                        e.printStackTrace();
                    }
                }

                if (expirationDate != null) {
                    expirationDate = "Expiration date: " + expirationDate;
                }

                String versionString = "Version 8.1";

                aboutDlg = new AboutDialog(getFrame(), vrts.nbu.LocalizedConstants.ST_About_CyviRa_Administration,
                        "Example CyviRa", "", "Administration Console", versionString, "1993", "2017",
                        getThirdPartyCopyrightFileName(), expirationDate);
                expirationDate = null;
                versionString = null;
            }

            aboutDlg.setVisible(true);
        }
    }

    /**
     * Weak keys and weak values: this map never keeps a UIObject or its tree node alive. A node is
     * only found while the tree still holds it.
     */
    private WeakHashMap<UIObject, WeakReference<CommonTreeNode>> treeNodeMap;

    /**
     * A null treeNode removes the entry instead of storing one.
     */
    private void putTreeNode(UIObject uiObject, CommonTreeNode treeNode) {
        if (treeNodeMap == null) {
            treeNodeMap = new WeakHashMap<UIObject, WeakReference<CommonTreeNode>>();
        }
        if (treeNode != null) {
            treeNodeMap.put(uiObject, new WeakReference<CommonTreeNode>(treeNode));
        } else {
            treeNodeMap.remove(uiObject);
        }
    }

    private CommonTreeNode getTreeNode(UIObject uiObject) {
        CommonTreeNode treeNode = null;
        if (treeNodeMap != null) {
            WeakReference<CommonTreeNode> ref = treeNodeMap.get(uiObject);
            if (ref != null) {
                treeNode = (CommonTreeNode) ref.get();
            }
        }
        return treeNode;
    }

    /**
     * The item listener is removed before the root is removed, so tearing down the tree triggers
     * no selection handling.
     */
    private void clearTree() {
        // remove and dispose the current root node. This function will
        // do the following to free up VM
        // Remove this object as an item listener to prevent this method being
        // called for each 'selectRootNode' call
        CommonTreeNode nbeRoot = nbeTree_.getRoot();
        nbeTree_.removeItemListener(this);

        // remove all 'sub-nodes' from the root
        removeAllChildren(nbeRoot);

        // with children out of the way, close down the root
        nbeTree_.remove(nbeRoot);

        // get rid of the user obejct and clear the options apps
        nbeRoot.setUserObject(null);
        optionsApps.clear();
    }

    private class CloseAction extends vrts.common.swing.AbstractVAction {
        CloseAction() {
            super(MN_Close_Window, new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_CloseWindow));
            this.putValue(AbstractAction.SHORT_DESCRIPTION, TT_Close_Window);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            boolean closeVetoed = false;
            try {
                Telemetry.shutDown(true);
                
                // Unless a shutdown is already running, listeners may veto the close. The last
                // open window uses event type 3, other windows use type 2. A veto returns before
                // anything has been released.
                if (ShutdownHandler.isShutdownInProgress() == false) {
                    // if we're the only open window, closing this window
                    // will "change state" in the product - the user should
                    // be asked here
                    int csEventType = 2;

                    if (windowCount == 1) {
                        csEventType = 3;
                    }

                    ConsoleStateEvent csEvent = new ConsoleStateEvent((NBEFrame) getFrame(), csEventType);

                    if (ConsoleStateHandler.fireConsoleStateChangeRequested(csEvent) == false) {
                        ConsoleStateHandler.fireConsoleStateChangeCancelled(csEvent);
                        closeVetoed = true;
                        return;
                    }

                    ConsoleStateHandler.fireConsoleStateChangeWillOccur(csEvent);
                }

                // Unregister the fact that we're a new window
                synchronized (windowCountLock) {
                    windowCount--;
                }

                CommonTreeNode nbeRoot = nbeTree_.getRoot();

                // we must call close on all objects in our parent tree
                // to ensure that they may shutdown cleanly
                UIObject uiObject = (UIObject) nbeRoot.getUserObject();
                uiObject.close();
            } finally {
                if (!closeVetoed) {
                    DelegateControl.releaseServerDelegate(subject, serverName);
                    PortalControl.releaseServerPortal(subject, serverName);
                }
            }

            NBEFrame frame = (NBEFrame) getFrame();

            // close down our visual components
            frame.closeThisWindow();

            // clear the context handlers
            for (int i = 0; i < 4; i++) {
                contextHandlers[i] = null;
            }

            // this will unregister child node loaders for the tree
            clearTree();

            // *********** Break the connection between this NBEMain and the NBEFrame

            // just to make the heap happy, set the remaining component to null so it
            // gets garbage collected.
            showComponent(null);

            // Remove the global option application list to
            // allow garbage collection
            clearGlobalOptions();

            // now, hide the frame
            frame.setVisible(false);

            exportAction.dispose();

            pageSetupAction.dispose();

            printAction.dispose();

            printPreviewAction.dispose();

            runnableStatus = null;

            fileMenu_.removeAll();
            editMenu_.removeAll();
            viewMenu_.removeAll();

            actionMenu_.removeAll();
            helpMenu_.removeAll();

            fileMenu_ = null;
            editMenu_ = null;
            viewMenu_ = null;

            actionMenu_ = null;
            helpMenu_ = null;
            myFrame = null;

            nodeList_.clearList();
            nodeList_ = null;
            previousUIObject = null;

            popupMenu_.disarmMouse(nbeTree_);
            nbeTree_ = null;
            nbeRoot_ = null;

            serverPortal_ = null;
            serverDelegate_ = null;
            rbsAgent = null;
            hostGenderPortal = null;

            globalAttrPortal_ = null;

            // this is absolutely the last step!!!
            frame.dispose();
        }
    }

    private class NewWindowAction extends vrts.common.swing.AbstractVAction {
        NewWindowAction() {
            super(MN_New_Window_from_Here, new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_NewWindow));
            this.putValue(AbstractAction.SHORT_DESCRIPTION, TT_New_Window);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // Opens a new window rooted at the selected object, while NewConsoleAction always uses
            // the tree root.
            CommonTreeNode node = nbeTree_.getSelectedNode();
            UIObject uiObject = (UIObject) node.getUserObject();
            NBEFrame nbeFrame = null;
            try {
                nbeFrame = new NBEFrame(subject, uiObject, serverName, adminAllowed_, unlockAllowed);
            } catch (GUIInitializationException e) {
                String errMsg = SharedUtil.format(LocalizedConstants.ERR_gui_init_error, e.getMessage());
                AttentionDialog.showMessageDialog(NBEMain.this, errMsg, LB_new_window_title, 0);
                return;
            }
            nbeFrame.setTreeTitle(serverType_);

            Frame frame = getFrame();

            // Only windows launched from GDM are positioned relative to this frame.
            if (launchedByGDM == true) {
                Point windowLocation = StaticWindowPositioner.getWindowLocation(frame.getLocation(), nbeFrame);

                nbeFrame.setLocation(windowLocation);
            }

            nbeFrame.setVisible(true);
        }
    }

    private class NewConsoleAction extends vrts.common.swing.AbstractVAction {
        NewConsoleAction() {
            super(MN_New_Console_from_Here, new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_NewConsole));
            this.putValue(AbstractAction.SHORT_DESCRIPTION, TT_New_Window);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            CommonTreeNode node = nbeTree_.getRoot();
            UIObject uiObject = (UIObject) node.getUserObject();
            NBEFrame nbeFrame = null;
            try {
                nbeFrame = new NBEFrame(subject, uiObject, serverName, adminAllowed_, unlockAllowed);
            } catch (GUIInitializationException e) {
                String errMsg = SharedUtil.format(LocalizedConstants.ERR_gui_init_error, e.getMessage());
                AttentionDialog.showMessageDialog(NBEMain.this, errMsg, LB_new_console_title, 0);
                return;
            }
            nbeFrame.setTreeTitle(serverType_);

            Frame frame = getFrame();

            if (launchedByGDM == true) {
                Point windowLocation = StaticWindowPositioner.getWindowLocation(frame.getLocation(), nbeFrame);

                nbeFrame.setLocation(windowLocation);
            }

            nbeFrame.setVisible(true);
        }
    }

    private class ChangeServerAction extends vrts.common.swing.AbstractVAction {
        ChangeServerAction() {
            super(MNe_Change_Server, new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_ChangeHost));
            this.putValue(AbstractAction.SHORT_DESCRIPTION, TT_Change_Server);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            Telemetry.recordClick("Change_server_dlg");
            changeServerConnection();
        }
    }

    private class ShowToolBarAction extends vrts.common.swing.AbstractVAction {
        ShowToolBarAction() {
            super(vrts.shared.LocalizedConstants.MN_Show_Toolbar);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // The main and app toolbars both follow the View checkbox.
            toolBarVisible_ = showToolBars_.isSelected();
            toolbar_.setVisible(toolBarVisible_);
            toolbar_.invalidate();

            if (appToolBar_ != null) {
                appToolBar_.setVisible(toolBarVisible_);
                appToolBar_.invalidate();
            }
        }
    }

    private class LicenseKeyAction extends vrts.common.swing.AbstractVAction {
        LicenseKeyAction(String licenseString) {
            super(licenseString, new ImageIcon(vrts.shared.LocalizedConstants.URL_GF_LKey_Sh));
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
			// One license dialog is kept per window.
			if(licenseKeyDialog == null){
				licenseKeyDialog = new LicenseKeyDialog(NBEMain.this);
			}
            licenseKeyDialog.setVisible(true);
        }
    }

    private class WhoAmIAction extends vrts.common.swing.AbstractVAction {
        WhoAmIAction() {
            super(DG_Current_NBAC_User, new ImageIcon(vrts.shared.LocalizedConstants.URL_User_Node));
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // The user dialog is built from the identity captured at construction.
            new CurrentNBACUserDialog(getFrame(), identity_, false);
        }
    }

    private class HelpAction extends vrts.common.swing.AbstractVAction {
        HelpAction() {
            super(vrts.shared.LocalizedConstants.MN_Help_Topics,
                    new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_Help));
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // get the selected node
            CommonTreeNode node = nbeTree_.getSelectedNode();
            Window window = Util.getWindow(NBEMain.this);
            if (node != null) {
                // if there is a node to work with, show its help topic
                UIObject uiObject = (UIObject) node.getUserObject();
                if (uiObject != null) {
                    uiObject.showHelpTopic(combinedHelpSets[0], window);
                    return;
                }
            }

            // With no selected object, the general help topic from the "Main" set is shown.
            Util.showHelpTopic(combinedHelpSets[0], "Help", window);
        }
    }

    // This button should invoke the Troubleshooter for the selected node
    // if it supports it, otherwise the Troubleshooter Lookup utility.
    private class TroubleshooterAction extends vrts.common.swing.AbstractVAction {
        TroubleshooterAction() {
            super(vrts.shared.LocalizedConstants.MNe_Troubleshooter,
                    new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_TroubleshooterMenuIcon));
            this.putValue(AbstractAction.SHORT_DESCRIPTION, vrts.shared.LocalizedConstants.TT_Troubleshoot);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            Telemetry.recordClick("Troubleshoot_dlg");

            CommonTreeNode node = nbeTree_.getSelectedNode();
            if (node != null) {
                UIObject uiObject = (UIObject) node.getUserObject();
                // Nodes that support it show their own troubleshooter. Everything else falls back
                // to the lookup utility.
                if (uiObject != null && uiObject instanceof Troubleshooter.ContextSensitiveSupported) {
                    ((Troubleshooter.ContextSensitiveSupported) uiObject).showTroubleshooter();
                    return;
                }
            }
            Troubleshooter.showLookup(getFrame());
        }
    }

    private class LiveUpdateAction extends vrts.common.swing.AbstractVAction {
        LiveUpdateAction() {
            super(MN_Live_Update, new ImageIcon(URL_GF_LiveUpdateIcon));
            this.putValue(AbstractAction.SHORT_DESCRIPTION,
                    vrts.nbu.admin.liveupdate.LocalizedConstants.LB_LiveUpdate);
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            Telemetry.recordClick("Liveupdate_dlg");

            CommonTreeNode node = nbeTree_.getSelectedNode();
            if (node != null) {
                // The Live Update dialog is created once per window and runs only while a node is
                // selected.
                if (liveUpDialog == null) {
                    liveUpDialog = new LiveUpdateDialog(myFrame, false, NBEMain.this);
                }
                liveUpDialog.show();
            }
        }
    }

    private class StatusListener implements PropertyChangeListener {
        private LoginLogger logger_;

        public StatusListener(LoginLogger logger) {
            logger_ = logger;
        }

        /**
         * Detects status changes and forwards them to the logger.
         *
         * @param e event to detect.
         */
        @Override
        public void propertyChange(PropertyChangeEvent e) {
            // Only status bar changes are sent to the logger.
            if (e.getPropertyName().equals(STATUS_BAR_PROPERTY)) {
                logger_.log((String) e.getNewValue());
            }
        }
    }

    private LiveUpdateDialog liveUpDialog;

    HostGenderPortal hostGenderPortal = null;
    GlobalAttrPortal globalAttrPortal_ = null;
    RoleBasedSecurityAgent rbsAgent = null;

    ServerPortal serverPortal_ = null;
    ServerDelegate serverDelegate_ = null;

    private boolean adminAllowed_ = false;
    private int INCOMPATIBLE_ERROR = 514;

    private final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    private final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private void setHelpSets() {
        if ((serverType_ == MASTER_SERVER || serverType_ == MEDIA_SERVER)) {
            // Set up the combined helpsets, accomodating bmr, vault.
            // Add Help and all categories.
            String[] helpSets = null;

            // Extends the base help sets "Main" and "Client" with "Vault" when a vault node was
            // loaded and "Bmr" when BMR is licensed, in that order. Example: both present gives
            // {Main, Client, Vault, Bmr}, BMR only gives {Main, Client, Bmr}. Clients get null.
            int length = combinedHelpSets.length;
            if (vaultIsLoaded) {
                length++;
            }
            if (bmrIsLicensed) {
                length++;
            }
            helpSets = new String[length];

            for (int i = 0; i < combinedHelpSets.length; i++) {
                helpSets[i] = combinedHelpSets[i];
            }
            int index = 0;
            if (vaultIsLoaded) {
                helpSets[combinedHelpSets.length + index++] = "Vault";
            }
            if (bmrIsLicensed) {
                helpSets[combinedHelpSets.length + index++] = "Bmr";
            }

            Util.setCombinedHelpSets(helpSets);
        } else {
            Util.setCombinedHelpSets(null);
        }
    }

    public void recordNodeClick(UIObject uiObject) {
        // Record a click only if we have something to associate it with.
        String node = telemetryMapping.get(((Object) uiObject).getClass());
        if (node != null) {
            Telemetry.recordClick(node);
        }
    }

    /**
     * Sends auto log-off times fetched through the host properties delegate to the Console's
     * processAutoLogOff.
     */
    private class AutoLogOffContentProvider implements IAutoLogOffModelListener {
        private HostPropertiesDelegate hpDelegate = null;
        private Console frame = null;

        public AutoLogOffContentProvider(Subject subject, String serverName, Console frame) {
            this.frame = frame;
            hpDelegate = PortalControl.getServerPortal(subject, serverName).getHostPropertiesDelegate();
        }

        public void fetchAutoLogOffTime() {
            try {
                hpDelegate.fetchAutoLogOffTime(this);
            } catch (PortalException e) {
                Debug.println(8, "NBEMain:: PortalException" + e);
            }
        }

        @Override
        public void portalException(PortalExceptionEvent e) {
            Debug.println("AutoLogOffContentProvider::portalException" + e);
        }

        @Override
        public void autoLogOffSettingUpdated(AutoLogOffModelEvent event) {
            frame.processAutoLogOff(event.getAutoLogOffTime());
        }
    }

    /**
     * Makes sure that the state of the action and copy to clipboard action buttons is correct.
     */
    public void updateExportAction() {
        if (exportAction != null) {
            exportAction.updateEnabledState();
            // If this is a copy to clipboard action, update the
            // enabled state as well.
            if (copyToClipboardAction != null) {
                copyToClipboardAction.setEnabled(exportAction.isEnabled());
            }
        }
    }

    /**
     * Makes sure that the state of the print action button is correct.
     */
    public void updatePrintAction() {
        if (printAction != null) {
            printAction.updateEnabledState();
        }
    }

    /**
     * Makes sure that the state of the print preview action button is correct.
     */
    public void updatePrintPreviewAction() {
        if (printPreviewAction != null) {
            printPreviewAction.updateEnabledState();
        }
    }

}
