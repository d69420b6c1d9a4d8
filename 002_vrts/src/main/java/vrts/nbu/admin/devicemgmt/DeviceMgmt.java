/*
 * Builds and runs the device-management view. A card-layout panel holds tables for drives, drive
 * paths, robots, hosts, server groups, SAN clients and disk groups, plus a topology graph, with
 * menus, a toolbar and popups wired to per-command action objects. Each refresh starts up to five
 * asynchronous fetches through the portal delegates: global info, server groups, FT servers, SAN
 * clients and disk groups. Each fetch clears its m_Got flag and its listener callback fills the
 * models and sets the flag back; the busy animation stops and the widgets reset only once
 * checkForDone sees all five flags set. hasFocus_ (tree, topology or table) and focusTable_ decide
 * where the current selection is read, and resetMenuAndToolbarWidgets enables actions from that
 * selection. A background manager thread fetches host external attributes with at most five worker
 * threads running at once.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBoxMenuItem;
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVToggleButton;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbe.NBEDeviceObject;
import vrts.nbe.NBEDeviceRobotObject;
import vrts.nbe.NBEDiskGroupsObject;
import vrts.nbe.NBEDriveObject;
import vrts.nbe.NBEHostObject;
import vrts.nbe.NBESANClientObject;
import vrts.nbe.NBEServerGroupsObject;
import vrts.nbe.NBETopologyObject;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.common.DaemonAction;
import vrts.nbu.admin.common.RobotInventoryAction;
import vrts.nbu.admin.common.topology.Topology;
import vrts.nbu.admin.devicemgmt.devqual.DevQualAction;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskGroupAction;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskGroupsTableModel;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskPoolsLicenseVerifier;
import vrts.nbu.admin.devicemgmt.ftpipe.FTServerDataHandler;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.DaemonDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.ISANClientsModelListener;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientRescanInitiatedEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerType;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevQualDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.adapter.HATEvent;
import vrts.nbu.admin.icache.misc.adapter.HATListener;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DrivePathInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalDeviceInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.admin.DeviceManagerConstants;
import vrts.shared.admin.ExternalAttributes;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * DeviceMgmt handles the display and relationship of device entities such as
 * tape drives, robots, and device hosts. It also controls the display for the
 * topology view of these devices.
 */
public class DeviceMgmt
    extends CommonDeviceMgmt
    implements DeviceMgmtConstants, LocalizedConstants, BaseInfoSelectionListener,
    HATListener, FocusListener,  PortalExceptionListener, PortalConstants,
		DeviceModelListener, ListSelectionListener, DeviceManagerConstants, ActionListener {

    /**
     * Device handled focus.
     */
    private static final int TREE = 0;
    private static final int TOPOLOGY = 1;
    private static final int TABLE = 2;
    /**
     * hasFocus_ holds TREE, TOPOLOGY or TABLE and picks the source in getCurrentSelections.
     * MyFocusAdapter sets it to TABLE, baseInfoSelected sets TOPOLOGY, and setCurrentView and
     * refreshDisplay with flag true set TREE.
     */
    private int hasFocus_ = TREE;
    /**
     * Passed as the message type to showMessage when a server group fetch fails with a status the
     * listener does not suppress.
     */
    public static final int ERROR_MSG = 0;
    
    /**
     * View codes returned by getFocusedType and stored in focusTable_. getCurrentSelections,
     * getTransferable, getPrintData and getDocFlavor all branch on them, so a new table needs a
     * code here and a case in each of those methods.
     */
    private static final int DRIVE_VIEW = 0;
    private static final int DRIVE_PATH_VIEW = 1;
    private static final int ROBOT_VIEW = 2;
    private static final int DEVICE_HOST_VIEW = 3;
    private static final int TOPOLOGY_VIEW = 5;
    private static final int DEVICE_VIEW = 6;
    protected static final int SERVER_GROUP_VIEW = 7;
    protected static final int SAN_CLIENT_VIEW = 8;
    protected static final int DISK_GROUPS_VIEW = 9;

    static final int DEBUG_LOW = 0x0008;
    static final int DEBUG_MED = 0x0010;
    static final int DEBUG_HIGH = 0x0020;
    static final int DEBUG_VERY_HIGH = 0x0080;

    /**
     * Threshold for the topology prompt: when drives plus hosts plus robots exceed it,
     * initTopologyView asks before laying out. For example 300 drives, 150 hosts and 60 robots
     * give 510, which prompts; 400 in total does not.
     */
    private static final int PERF_CONFIG_SIZE_LARGE = 500;

    /**
     * tableCardLayout_ shows one named card of tablePanel_ at a time. displayName_ keeps the card
     * name last passed to setCurrentView and starts as "tree_display", which is none of the card
     * names added in the constructor.
     */
    private CardLayout tableCardLayout_ = null;
    private String displayName_ = "tree_display";
    private JPanel tablePanel_ = null;

    /**
     * Drive components
     */
    private JPanel drivePanel_ = null;
    /**
     * driveSplitter_ keeps the drive table on top. The path table is removed when the panel is
     * built and added back by updateDrivePathTable only once showPathTable_ is set. The SAN client
     * and media server splitters hold a main table above a table of FT target devices.
     */
    private CommonSplitterPane driveSplitter_ = null;
    private CommonSplitterPane m_SanClientSplitter = null;
    private CommonSplitterPane m_MediaServerSplitter = null;

    /**
     * Robot components
     */
    private JPanel robotPanel_ = null;

    /**
     * Host components
     */
    private JPanel hostPanel_ = null;

    /**
     * ServerGroup components
     */
    private JPanel serverGroupPanel_ = null;

    /**
     * DiskGroups components
     */
    private JPanel m_diskGroupsPanel = null;

    /**
     * SAN Client components
     */
    private JPanel m_SanClientPanel = null;
    /**
     * m_ServerGroupTable lists the groups; m_ServerTable lists the servers of the selected groups,
     * as filled by showServerGroupServers.
     */
    private JVTable m_ServerGroupTable = null;
    private JVTable m_ServerTable = null;
    
    /**
     * Topology components
     */
    private JPanel topologyPanel_ = null;
    /**
     * topology_ is created once in getTopology. topologyViewInitialized_ is cleared on every data
     * refresh so that the next switch to the topology card lays the graph out again.
     */
    Topology topology_ = null;
    private boolean topologyViewInitialized_ = false;

    /**
     * Built by createMenuBar in the constructor and returned as-is by getMenuBar.
     */
    private JMenuBar mainMenuBar_ = null;
    /**
     * Tree popups are created on first request in getPopupMenu and then reused.
     */
    private CommonPopupMenu deviceTreePopup_ = null;
    private CommonPopupMenu hostTreePopup_ = null;
    private CommonPopupMenu robotTreePopup_ = null;
    private CommonPopupMenu driveTreePopup_ = null;
    private CommonPopupMenu serverGroupPopup_ = null;
    private CommonPopupMenu m_diskGroupsPopup = null;
    private CommonPopupMenu m_SanClientPopup = null;

    /**
     * Composite actions: each is built from the type-specific actions below, which are also
     * returned directly for the type-specific commands in getActionObject.
     */
    private NewAction newAction_ = null;
    private ChangeAction changeAction_ = null;
    private DeleteAction deleteAction_ = null;

    private NewDriveAction newDriveAction_ = null;
    private ServerGroupAction m_NewServerGroupAction = null;
    private NewOpticalDriveAction newOpticalDriveAction_ = null;
    private NewRobotAction newRobotAction_ = null;
    private SANClientAction m_NewSANClientAction = null;
    private DiskGroupAction m_newDiskGroupAction = null;

    private ChangeDriveAction changeDriveAction_ = null;
    private ServerGroupAction m_ChangeServerGroupAction = null;
    private ChangeOpticalDriveAction changeOpticalDriveAction_ = null;
    private ChangeRobotAction changeRobotAction_ = null;
    private DiskGroupAction m_changeDiskGroupAction = null;

    private DeleteDriveAction deleteDriveAction_ = null;
    private ServerGroupAction m_DeleteServerGroupAction = null;
    private DeleteDrivePathAction deleteDrivePathAction_ = null;
    private DeleteRobotAction deleteRobotAction_ = null;
    private SANClientAction m_DeleteSANClientAction = null;
    private DiskGroupAction m_deleteDiskGroupAction = null;

    private DeviceHostAction addDeviceHostAction_ = null;
    private DeviceHostAction removeDeviceHostAction_ = null;
    private ChangeHostAction changeHostAction_ = null;
    private FTServersAction m_enableFTServersAction = null;
    private FTServersAction m_disableFTServersAction = null;

    /**
     * Qualification, inventory and daemon actions; the four qualification command names all map to
     * devQualAction_.
     */
    private DevQualAction devQualAction_ = null;
    private RobotInventoryAction inventoryRobotAction_ = null;
    private DiskGroupAction m_inventoryDGAction = null;
    private DiskGroupAction m_updateDVAction = null;
    private DaemonAction daemonAction_ = null;
    private SANClientAction m_SANClientAction = null;
    private SANClientAction m_RescanSANClientAction = null;
    private ViewFTConnectionsAction m_viewFTConnectionsAction = null;

    /**
     * Each table has a model, the JVTable taken from its JVMultiViewPane, and the pane that
     * receives the shared delegating actions in initDelegations.
     */
    private DriveInfoTableModel driveTableModel_ = null;
    private JVTable driveInfoJVTable_ = null;
    private JVMultiViewPane driveInfoJVTablePane_ = null;

    private DrivePathInfoTableModel drivePathTableModel_ = null;
    private JVTable drivePathInfoJVTable_ = null;
    private JVMultiViewPane drivePathInfoJVTablePane_ = null;

    private RobotInfoTableModel robotTableModel_ = null;
    private JVTable robotInfoJVTable_ = null;
    private JVMultiViewPane robotInfoJVTablePane_ = null;

    private HostInfoTableModel hostTableModel_ = null;

    /**
     * The server group model feeds getCurrentSelections, which rebuilds serverGroupInfoModel_ from
     * its rows; the server model shows the union built by showServerGroupServers.
     */
    private ServerGroupTableModel serverGroupTableModel_ = null;

	private ServerTableModel serverTableModel_ = null;

	private JVMultiViewPane serverPane_ = null;

    private JVMultiViewPane serverGroupPane_ = null;

    private JVTable hostInfoJVTable_ = null;
    private JVMultiViewPane hostInfoJVTablePane_ = null;

    private JVTable m_SanClientJVTable = null;
    private JVMultiViewPane m_SanClientJVMultiViewPane = null;
    private SANClientTableModel m_SanClientTableModel = null;


    private JVTable m_FatTargetDevicesJVTable = null;
    private JVMultiViewPane m_FatTargetDevicesJVMultiViewPane = null;
    private FTTargetDeviceTableModel m_FTTargetDeviceTableModel = null;

    private JVTable m_mediaServerTargetDeviceTable = null;
    private JVMultiViewPane m_mediaServerTargetDevicesPane = null;


    private DiskGroupsTableModel m_diskGroupsTableModel = null;
    private JVMultiViewPane m_diskGroupsInfoTablePane = null;
    private JVTable m_diskGroupsTable = null;

    /**
     * Set by resetMenuAndToolbarWidgets whenever more than one object is selected; dropping back
     * to a single selection also clears lastSelection_.
     */
    private boolean multipleSelection_ = false;
    /**
     * allDriveInfoModel_ holds every drive entry from GlobalInfo. driveInfoModel_ is the condensed
     * list behind the drive table, and drivePathInfoModel_ holds the entries of allDriveInfoModel_
     * whose drive name matches a selected condensed drive.
     */
    private DriveInfo[] allDriveInfoModel_ = null;
    private DriveInfo[] driveInfoModel_ = null;
    private DriveInfo[] drivePathInfoModel_ = null;
    private RobotInfo[] robotInfoModel_ = null;
    private HostInfo[] hostInfoModel_ = null;
    /**
     * List of FTClientInfo replaced on each SAN client model update; getSelectedFTObjectsFromTable
     * indexes it with data model row numbers.
     */
    private ArrayList m_SanClientInfo = null;

    private ArrayList m_FatTargetDevicesInfo = null;

    /**
     * Last disk group list; DiskGroupListener matches a new list against it by name to carry over
     * flags before replacing it.
     */
    private NBDiskGroupInfo[] m_diskGroupsInfo = null;
	private ServerGroupInfo[] serverGroupInfoModel_ = null;
    private ServerGroupServerInfo[] serverGroupServerInfoModel_ = null;
    private ISANClientsModelListener m_SANClientListener = null;
    /**
     * Set by ftServerListingLoaded; getFTServerInfo scans it by host name and setHostTableData
     * hands it to the host model.
     */
    private FTServerInfo[] m_ftServerInfoArray = null;
    private FTServerDataHandler m_ftServerDataHandler;
	private FTMediaServerTableModel m_mediaServerTableModel = null;

    private CommonMenuItem syncGlobalDBMenuItem_;
    private CommonMenuItem syncGlobalDBTablePopupItem_;
    private CommonMenuItem stopRestartMMDDMenuItem_;
    private CommonMenuItem stopRestartMMDDTablePopupItem_;
    private CommonMenuItem activateHostMenuItem_;
    private CommonMenuItem activateHostTablePopupItem_;
    private CommonMenuItem deactivateHostMenuItem_;
    private CommonMenuItem deactivateHostTablePopupItem_;
    private CommonMenuItem findMenuItem_;
    private CommonMenu zoomMenu;
    private CommonImageButton zoomInButton_;
    private CommonImageButton zoomOutButton_;
    private CommonImageButton fitToWindowButton_;
    private CommonImageButton overviewButton_;
    private CommonImageButton findButton_;
    private JVCheckBoxMenuItem highlightMenuItem_;
    private JVToggleButton highlightButton_;
    private HighlightAction highlightAction_ = null;

    /**
     * Keyed by host name; complete removes a host's entry on the event thread.
     */
    private Hashtable hatThreads_ = null;

    /**
     * The delegating actions are created in createMenuBar and shared by every table pane through
     * initDelegations. getToolBar reads the filter pair, so the toolbar can only be built after
     * the menu bar.
     */
    private FindDelegatingAction findDelegatingAction_ = null;

    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction_ = null;
    private SizetoDataDelegatingAction sizedataDelegatingAction_ = null;
    private SortDelegatingAction sortDelegatingAction_ = null;
    private FilterDelegatingAction filterDelegatingAction_ = null;
    private ClearFilterDelegatingAction clearFilterDelegatingAction_ = null;
    /**
     * Busy animation in the toolbar. startAnimation and stopAnimation call it directly, so
     * getToolBar must have run before any refresh starts.
     */
    private CommonAnimateImageButton animationImage_;

    private DevQualDelegate devQualDelegate = null;
    private DaemonDelegate daemonDelegate = null;
    private ServerPortal serverPortal_ = null;
    private DeviceDelegate devicePortal_ = null;
    /**
     * Stays false unless isDQTSAllowed answers true. It chooses between the qualification tool
     * items and the diagnostic items in the menus and popups, so it is set before any of them are
     * built.
     */
    private boolean dqtsLicense_ = false;
    private DeviceAppOptions deviceAppOptions = null;

    private ServerGroupListener m_ServerGroupListener = null;
    private DiskGroupListener m_diskGroupsListener = null;

    /**
     * Guards bhatmt_ across getExternalInfoInBackground, close and the end of the manager thread's
     * own run.
     */
    private Object completeHostInfoLock_ = new Object();
    private BackgroundHostAgentManagerThread bhatmt_ = null;

    //Server Group implementation
    private HashMap m_ServersinServerGroupHashMap = new HashMap();
    private HashMap m_ServerGroupHashMap = new HashMap();
	/**
	 * Holds a view code, or -1 until a tree node or table sets it or after a selection event from
	 * an unknown table.
	 */
	int focusTable_ = -1;
    /**
     * True when any condensed drive has a non-empty drive info list; it lets updateDrivePathTable
     * attach the path table.
     */
    private boolean showPathTable_ = false;
    private CommonAbstractAction m_ServerDetailsAction = null;
    private UIArgumentSupplier m_UIArgumentSupplier = null;
    /**
     * One flag per asynchronous fetch: false while the request is outstanding and true once it has
     * answered or failed. All start true so checkForDone passes before the first refresh.
     * m_refreshInProgress blocks a new refresh until hideBusyAnimation sees all flags set.
     */
    boolean m_GotGlobalInfo = true;
    private boolean m_GotServerGroups = true;
    boolean m_GotDiskGroupInfo = true;
    boolean m_GotSanClientInfo = true;
    boolean m_GotFATPipeInfo = true;
    boolean m_refreshInProgress = false;

    /**
     * Wires the portal delegates, builds every action, the card panels, focus listeners and the
     * menu bar, then registers the model listeners. Panels must exist before createMenuBar,
     * because initDelegations uses every pane and the find delegate uses topology_.
     */
    public DeviceMgmt(UIArgumentSupplier args, UIObject uiObject,
        DeviceAppOptions dAppOptions) {

        super(args, uiObject);

        m_UIArgumentSupplier = args;       
        deviceAppOptions = dAppOptions;

        m_ServerGroupListener = new ServerGroupListener();
		// Hands this object to the options holder, which keeps it as a back reference.
		deviceAppOptions.setDeviceMgmt(this);
        serverPortal_ = PortalControl.getServerPortal(args);
        devicePortal_ = serverPortal_.getDevicePortal();
        // Registers for global info callbacks, which arrive in globalInfoUpdate; close removes the
        // registration.
        devicePortal_.addGlobalInfoListener(this);
        daemonDelegate = serverPortal_.getDaemonPortal();
        devQualDelegate = serverPortal_.getDevQualPortal();

        // A PortalException leaves dqtsLicense_ false, which selects the diagnostic menu items.
        // This must run before the panels are built, because getDrivePopupMenu and
        // getRobotPopupMenu read the flag.
        try {
            dqtsLicense_ = devQualDelegate.isDQTSAllowed();
        }
        catch (PortalException pex) {
        }

        // The FT server data handler and the SAN client listener exist only under a SAN client
        // license; otherwise both stay null. fetchFTServerData and fetchSANClientInfo are only
        // reached after the same license check.
        if (SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
            m_ftServerDataHandler = new FTServerDataHandler(
                            m_UIArgumentSupplier, this);
            m_SANClientListener = new SANClientListener();
        }

        // Each SAN client command gets its own SANClientAction instance so that
        // resetMenuAndToolbarWidgets can enable or disable each one separately.
        m_SANClientAction = new SANClientAction(this, m_SANClientListener,
        					serverPortal_);
        m_RescanSANClientAction = new SANClientAction(this, m_SANClientListener,
        					serverPortal_);
        m_viewFTConnectionsAction = new ViewFTConnectionsAction(this,
        					serverPortal_);
		m_enableFTServersAction = new FTServersAction(this, serverPortal_, 
                                                      m_ftServerDataHandler);
		m_disableFTServersAction = new FTServersAction(this, serverPortal_,
                                                       m_ftServerDataHandler);
        m_NewSANClientAction = new SANClientAction(this, m_SANClientListener,
        					serverPortal_);
        // This object is registered as a listener on these actions; events whose source is not a
        // JVTable are passed to super.actionPerformed.
        m_NewSANClientAction.addActionListener(this);
        m_DeleteSANClientAction = new SANClientAction(this, m_SANClientListener,
        					serverPortal_);
        m_DeleteSANClientAction.addActionListener(this);


        // Instantiate all action objects

        // New action
        newRobotAction_ = new NewRobotAction(this, this, serverPortal_);
        newDriveAction_ = new NewDriveAction(this, this, serverPortal_);
        m_NewServerGroupAction = new ServerGroupAction(this,  this, serverPortal_, 
													   m_ServerGroupListener);
        m_newDiskGroupAction = new DiskGroupAction(this, argumentSupplier_,
                                                   serverPortal_);
        newOpticalDriveAction_ = new NewOpticalDriveAction(this, this, serverPortal_);
        newDriveAction_.addActionListener(this);
        m_NewServerGroupAction.addActionListener(this);
        m_newDiskGroupAction.addActionListener(this);

        // newAction_ receives the per-type new actions; the change and delete composites below are
        // built the same way.
        newAction_ = new NewAction(
            this,
            serverPortal_,
            newRobotAction_,
            newDriveAction_,
            m_NewServerGroupAction,
            m_newDiskGroupAction,
            m_NewSANClientAction);

        // Delete action
        deleteDriveAction_ = new DeleteDriveAction(this, this, serverPortal_);
        deleteDrivePathAction_ = new DeleteDrivePathAction(this, this, serverPortal_);
        deleteDriveAction_.addActionListener(this);
        deleteRobotAction_ = new DeleteRobotAction(this, this, serverPortal_);
        m_DeleteServerGroupAction = new ServerGroupAction(this, this, serverPortal_, 
													 m_ServerGroupListener);
        m_DeleteServerGroupAction.addActionListener(this);
        m_deleteDiskGroupAction = new DiskGroupAction(this, argumentSupplier_,
                                                      serverPortal_);
        m_deleteDiskGroupAction.addActionListener(this);
        deleteAction_ = new DeleteAction(this, serverPortal_, deleteRobotAction_,
            deleteDriveAction_,	deleteDrivePathAction_, m_DeleteServerGroupAction, 
			m_deleteDiskGroupAction, m_DeleteSANClientAction);

        // Change action
        changeDriveAction_ = new ChangeDriveAction(this, this, serverPortal_);
        changeOpticalDriveAction_ = new ChangeOpticalDriveAction(this, this, serverPortal_);
        changeRobotAction_ = new ChangeRobotAction(this, this, serverPortal_);
        m_ChangeServerGroupAction = new ServerGroupAction(this, this, serverPortal_, 
													 m_ServerGroupListener);
        m_ChangeServerGroupAction.addActionListener(this);
        m_changeDiskGroupAction = new DiskGroupAction(this, argumentSupplier_,
                                                      serverPortal_);
        m_changeDiskGroupAction.addActionListener(this);
        changeAction_ = new ChangeAction(
            this,
            serverPortal_,
            changeRobotAction_,
            changeDriveAction_,
            changeOpticalDriveAction_,
            m_ChangeServerGroupAction,
            m_changeDiskGroupAction);

        // Device qual action
        devQualAction_ = new DevQualAction(this, serverPortal_, args);

        // Device host actions
        addDeviceHostAction_ = new DeviceHostAction(this, this, serverPortal_, "add-device-host");
        removeDeviceHostAction_ = new DeviceHostAction(this, this, serverPortal_, "delete-device-host");
        changeHostAction_ = new ChangeHostAction(this, this, serverPortal_);

        // The robot inventory action gets a ServerDelegate looked up by the portal's subject and
        // server name.
        ServerDelegate serverDelegate = DelegateControl.getServerDelegate(
                serverPortal_.getSubject(), serverPortal_.getServerName());

        inventoryRobotAction_ = new RobotInventoryAction(this, this, serverDelegate);
        m_inventoryDGAction = new DiskGroupAction(this, argumentSupplier_,
                                                  serverPortal_);
        m_updateDVAction = new DiskGroupAction(this, argumentSupplier_,
                                               serverPortal_);
        daemonAction_ = new DaemonAction(args, this);

        highlightAction_ = new HighlightAction();

        // Each command gets separate menu bar and table popup items because a Swing component can
        // sit in only one container; resetMenuAndToolbarWidgets enables each pair together.
        syncGlobalDBMenuItem_ = createMenuItem("sync_global_db", MN_Synchronize_Global_Device_Database, URL_GFs_SYNC_DB);
        syncGlobalDBTablePopupItem_ = createMenuItem("sync_global_db", MN_Synchronize_Global_Device_Database, URL_GFs_SYNC_DB);
        stopRestartMMDDMenuItem_ = createMenuItem("start-stop-daemon", MNe_Start_Stop_Media_Manager_Device_Daemon, URL_GFs_STOP_RESTART_DEVICE_SERVICE);
        stopRestartMMDDTablePopupItem_ = createMenuItem("start-stop-daemon", MNe_Start_Stop_Media_Manager_Device_Daemon, URL_GFs_STOP_RESTART_DEVICE_SERVICE);

        activateHostMenuItem_ = createMenuItem("activate-device-host", MN_Activate, vrts.nbu.admin.LocalizedConstants.URL_GFs_ACTIVATE);
        activateHostTablePopupItem_ = createMenuItem("activate-device-host", MN_Activate, vrts.nbu.admin.LocalizedConstants.URL_GFs_ACTIVATE);
        deactivateHostMenuItem_ = createMenuItem("deavtivate-device-host", MN_Deactivate, vrts.nbu.admin.LocalizedConstants.URL_GFs_DEACTIVATE);
        deactivateHostTablePopupItem_ = createMenuItem("deavtivate-device-host", MN_Deactivate, vrts.nbu.admin.LocalizedConstants.URL_GFs_DEACTIVATE);

        findMenuItem_ = createMenuItem(MNe_FIND, MNe_FIND, URL_GFs_Find);
        // The check box item and the toolbar toggle share highlightAction_ and start from the
        // saved highlight option.
        highlightMenuItem_ = new JVCheckBoxMenuItem(highlightAction_, deviceAppOptions.isShowHiLiteOnly());
        highlightButton_ = JVToggleButton.createToolBarToggleButton(highlightAction_);
        highlightButton_.setSelected(deviceAppOptions.isShowHiLiteOnly());

        // The card names given here are the ones setCurrentView and resetMenuAndToolbarWidgets
        // compare against.
        tableCardLayout_ = new CardLayout();
        tablePanel_ = new JPanel(tableCardLayout_);

        // Each getter builds its table model, pane and table and stores them in fields; the focus
        // and action listeners below rely on those tables existing.
        drivePanel_ = getDrivePanel();
        tablePanel_.add(drivePanel_, "drive_display");

        robotPanel_ = getRobotPanel();
        tablePanel_.add(robotPanel_, "robot_display");

        hostPanel_ = getHostPanel();
        tablePanel_.add(hostPanel_, "host_display");

        serverGroupPanel_ = getServerGroupPanel();
        tablePanel_.add(serverGroupPanel_, "server_group_display");

        m_SanClientPanel = getSanClientPanel();
        tablePanel_.add(m_SanClientPanel, "san_client_display");

        // getTopology creates topology_, which createMenuBar needs for the find delegate.
        topologyPanel_ = getTopology();
        tablePanel_.add(topologyPanel_, "topology_display");

        m_diskGroupsPanel = getDiskGroupsPanel();
        tablePanel_.add(m_diskGroupsPanel, "disk_groups_display");

        addToMainPanel(tablePanel_);

        // One shared focus adapter marks table focus for all seven main tables, so any of them
        // gaining focus resets the widgets from table selection.
        FocusListener tmp = new MyFocusAdapter();
        driveInfoJVTable_.addFocusListener(tmp);
        drivePathInfoJVTable_.addFocusListener(tmp);
        robotInfoJVTable_.addFocusListener(tmp);
        hostInfoJVTable_.addFocusListener(tmp);
        m_SanClientJVTable.addFocusListener(tmp);
        m_ServerGroupTable.addFocusListener(tmp);
        m_diskGroupsTable.addFocusListener(tmp);
        // An action event from the drive or robot table reaches actionPerformed, which opens the
        // change dialog for the selection.
        driveInfoJVTable_.addActionListener(this);
        robotInfoJVTable_.addActionListener(this);
        // Built last because it ends in initDelegations, which needs every pane built above.
        mainMenuBar_ = createMenuBar();

        hatThreads_ = new Hashtable();
        m_ServerGroupListener = new ServerGroupListener();
        // Registers for server group and disk group model changes, so changes reported by the
        // delegates refresh these tables even outside an explicit refresh.
        serverPortal_.getServerGroupDelegate().addServerGroupModelListener(m_ServerGroupListener);
        m_diskGroupsListener = new DiskGroupListener();
        serverPortal_.getDiskGroupDelegate().addNBDGModelListener(m_diskGroupsListener);
    }

    /**
     * Releases the listeners and stops the background threads.
     */
    public void close() {
		
        // Releases the options, the daemon action and the global info and SAN client
        // registrations, then stops the host attribute threads.
        deviceAppOptions = null;

        if (null != daemonAction_) {
            daemonAction_.dispose();
            daemonAction_ = null;
        }

        devicePortal_.removeGlobalInfoListener(this);

		if(null != m_SANClientListener) {
			serverPortal_.getFTPipeDelegate().removeSANClientModelListener(m_SANClientListener);
		}
		
        // make sure threads are terminated.
        synchronized (completeHostInfoLock_) {
            // Taken under the lock so it cannot race with getExternalInfoInBackground replacing
            // bhatmt_.
            if (null != bhatmt_) {
                bhatmt_.terminateThread();
            }
        }
    }

    /**
     * Get the toolbar for the device management display.
     *
     * @return JToolBar toolbar to be displayed on top of the window
     */
    public JToolBar getToolBar() {
        // Built once and cached. It uses filterDelegatingAction_ and clearFilterDelegatingAction_,
        // which createMenuBar creates, so it must not be called before the constructor finishes.
        if (toolbar_ == null) {

            toolbar_ = new JToolBar();
            JToolBar firstToolbar = new JToolBar();
            firstToolbar.setBorder(null);
            firstToolbar.setRollover(true);
            JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction_);
            JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction_);
            // Clear filter starts disabled because no filter is active yet.
            m_toolBarButton_CLEAR_FILTER.setEnabled(false);
            firstToolbar.add(m_toolBarButton_FILTER);
            firstToolbar.add(m_toolBarButton_CLEAR_FILTER);
            firstToolbar.add(createImageButton("new", TT_NEW, URL_GFs_New));
            firstToolbar.add(createImageButton("delete", TT_Delete, URL_Gs_Delete));
            firstToolbar.add(createImageButton("change", TT_Change, URL_Gs_Change));
            zoomInButton_ = createImageButton("zoom-in", TT_Zoom_In, URL_GFs_Zoom_In);
            firstToolbar.add(zoomInButton_);
            zoomOutButton_ = createImageButton("zoom-out", TT_Zoom_Out, URL_GFs_Zoom_Out);
            firstToolbar.add(zoomOutButton_);
            fitToWindowButton_ = createImageButton("fit-to-window", TT_Fit_To_Window, URL_GFs_Fit_To_Window);
            firstToolbar.add(fitToWindowButton_);
            overviewButton_ = createImageButton("display-overview", TT_Display_Overview, URL_GFs_Display_Overview);
            firstToolbar.add(overviewButton_);
            findButton_ = createImageButton("find", TT_Topology_Find, URL_GFs_Find);
            firstToolbar.add(findButton_);
            firstToolbar.add(highlightButton_);
            firstToolbar.add(createImageButton("start-stop-daemon", TT_Start_Stop_Media_Manager_Device_Daemon, URL_GFs_STOP_RESTART_DEVICE_SERVICE));
            // The FT pipe buttons appear only under a SAN client license, matching the menu items
            // added in createMenuBar.
            if (SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
                firstToolbar.add(createImageButton("fat_pipe_usage_preference",
                              TT_FT_Pipe_Preferences, URL_GF_fat_usage_preference));
                firstToolbar.add(createImageButton("rescan-san_client",
                              TT_Rescan_SAN_Client, URL_GF_rescan_san_client));
                firstToolbar.add(createImageButton("view-fat-transports",
                              TT_View_FT_Connections, URL_GF_View_FT_Connections));
                firstToolbar.add(createImageButton("enable-ft-services",
                              TT_Activate_FT_Pipe, URL_GF_activate_fat_pipe));
                firstToolbar.add(createImageButton("disable-ft-services",
                              TT_Deactivate_FT_Pipe, URL_GF_deactivate_fat_pipe));
            }
            firstToolbar.add(createImageButton("refresh", TT_Refresh_Display, URL_Gs_Refresh));

            // The animation is created here, so startAnimation and stopAnimation depend on this
            // method having run.
            animationImage_ = new CommonAnimateImageButton(vrts.nbu.admin.common.LocalizedConstants.GF_ActiveThreadAnim, "", 16, 16, 23, 5);

            JPanel animationImagePanel = new JPanel(new BorderLayout(8, 5));
            animationImagePanel.setBorder(new EtchedBorder());
            animationImagePanel.add(animationImage_, BorderLayout.CENTER);

            JPanel toolBarPanel = new JPanel();
            toolBarPanel.setLayout(new GridBagLayout());

            // The toolbar takes grid column 0, anchored west with a right inset of 5; the
            // animation panel takes column 1, anchored east.
            GUIHelper.addTo(toolBarPanel, firstToolbar, 0, 0,
                GridBagConstraints.WEST,
                GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 5), 1.0, 1.0);

            GUIHelper.addTo(toolBarPanel, animationImagePanel, 1, 0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0);

            toolbar_.add(toolBarPanel);
        }

        return toolbar_;
    }

    /**
     * Get the popup menu for the device management manager entity. Devices can belong to either
     * hosts or robots.
     *
     * @return CommonPopupMenu devices node popup menu
     */
    public CommonPopupMenu getPopupMenu() {
        // Type 1 falls through every new-item branch of createTreePopupMenu, so the devices popup
        // holds only inventory-robot and start-stop-daemon.
        if (deviceTreePopup_ == null) {
            deviceTreePopup_ = createTreePopupMenu(1);
        }
        return deviceTreePopup_;
    }

    /**
     * Get the popup menu for the selected tree node.
     *
     * @return CommonPopupMenu device popup menu
     */
    public CommonPopupMenu getPopupMenu(int popupType) {
        // Each type's popup is created on first request and cached. Types outside 4 to 9 return
        // null.
        if (popupType == 5) {
            if (hostTreePopup_ == null) {
                hostTreePopup_ = createTreePopupMenu(5);
            }
            return hostTreePopup_;
        } else if (popupType == 4) {
            if (robotTreePopup_ == null) {
                robotTreePopup_ = createTreePopupMenu(4);
            }
            return robotTreePopup_;
        } else if (popupType == 6) {
            if (driveTreePopup_ == null) {
                driveTreePopup_ = createTreePopupMenu(6);
            }
            return driveTreePopup_;
        } else if (popupType == 7) {
            if (serverGroupPopup_ == null) {
                serverGroupPopup_ = createTreePopupMenu(7);
            }
            return serverGroupPopup_;
        } else if (popupType == 8) {
            // Without a SAN client license the SAN client popup is never built, so this returns
            // null.
            if (SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
                if (m_SanClientPopup == null) {
                    m_SanClientPopup = createTreePopupMenu(8);
                }
            }
            return m_SanClientPopup;
        } else if (popupType == 9) {
            if (m_diskGroupsPopup == null) {
                m_diskGroupsPopup = createTreePopupMenu(9);
            }

            return m_diskGroupsPopup;
        }

        return null;
    }

    /**
     * Type 5 gets no new item, types 4 and 6 to 9 get their new items, and type 10 gets only
     * new-transfer-drive. Every type except 10 then gets inventory-robot and start-stop-daemon.
     * For example, type 6 gives new-drive, new-optical-drive, inventory-robot and
     * start-stop-daemon.
     */
    public CommonPopupMenu createTreePopupMenu(int popupType) {
        CommonPopupMenu popup = new CommonPopupMenu();

        popup = new CommonPopupMenu();
        if (popupType != 5) {
            if (popupType == 4) {
                popup.add(createMenuItem("new-robot",
                    MNe_New_Robot,
                    URL_GFs_new_robot));

            } else if (popupType == 6) {
                popup.add(createMenuItem("new-drive",
                    MNe_New_Tape_Drive,
                    URL_GF_new_drive));
                popup.add(createMenuItem("new-optical-drive",
                    MNe_New_Optical_Drive,
                    URL_GFs_new_optical_drive));

            } else if (popupType == 7) {
                popup.add(createMenuItem("new-server-group",
                    MNe_New_Server_Group,
                    URL_GF_new_server_group));

            } else if (popupType == 8) {
                popup.add(createMenuItem("new-san_client",
                    MNe_New_San_Client,
                    URL_GF_new_san_client));
            } else if (popupType == 9) {
                popup.add(createMenuItem("new-disk-group",
                    MNe_New_Disk_Group,
                    URL_GF_new_disk_group));
                popup.add(createMenuItem("inventory-disk-group",
                    MNe_Inventory_Disk_Group,
                    URL_GF_disk_group_inventory));

            } else if (popupType == 10) {
                popup.add(createMenuItem("new-transfer-drive",
                    MNe_New_Transfer_Drive,
                    URL_GF_new_disk_group));
            }

        }

        if (popupType != 10) {
            popup.add(createMenuItem("inventory-robot",
                MNe_Inventory_Robot,
                URL_GFs_robot_inventory));

            popup.add(createMenuItem("start-stop-daemon",
                MNe_Start_Stop_Media_Manager_Device_Daemon,
                URL_GFs_STOP_RESTART_DEVICE_SERVICE));
        }

        return popup;
    }

    /**
     * Gives every table pane the same six delegating actions, so one menu or toolbar entry is
     * shared by all tables. It is called at the end of createMenuBar, after the delegating actions
     * and all panes exist.
     */
    private void initDelegations() {

        // drive table only
        driveInfoJVTablePane_.delegateFindAction(findDelegatingAction_);
        driveInfoJVTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        driveInfoJVTablePane_.delegateSizetoDataAction(sizedataDelegatingAction_);
        driveInfoJVTablePane_.delegateSortAction(sortDelegatingAction_);
        driveInfoJVTablePane_.delegateFilterAction(filterDelegatingAction_);
        driveInfoJVTablePane_.delegateClearFilterAction(clearFilterDelegatingAction_);

        // drive path table only
        drivePathInfoJVTablePane_.delegateFindAction(findDelegatingAction_);
        drivePathInfoJVTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        drivePathInfoJVTablePane_.delegateSizetoDataAction(sizedataDelegatingAction_);
        drivePathInfoJVTablePane_.delegateSortAction(sortDelegatingAction_);
        drivePathInfoJVTablePane_.delegateFilterAction(filterDelegatingAction_);
        drivePathInfoJVTablePane_.delegateClearFilterAction(clearFilterDelegatingAction_);

        // robot table only
        robotInfoJVTablePane_.delegateFindAction(findDelegatingAction_);
        robotInfoJVTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        robotInfoJVTablePane_.delegateSizetoDataAction(sizedataDelegatingAction_);
        robotInfoJVTablePane_.delegateSortAction(sortDelegatingAction_);
        robotInfoJVTablePane_.delegateFilterAction(filterDelegatingAction_);
        robotInfoJVTablePane_.delegateClearFilterAction(clearFilterDelegatingAction_);

        // host table only
        hostInfoJVTablePane_.delegateFindAction(findDelegatingAction_);
        hostInfoJVTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        hostInfoJVTablePane_.delegateSizetoDataAction(sizedataDelegatingAction_);
        hostInfoJVTablePane_.delegateSortAction(sortDelegatingAction_);
        hostInfoJVTablePane_.delegateFilterAction(filterDelegatingAction_);
        hostInfoJVTablePane_.delegateClearFilterAction(clearFilterDelegatingAction_);

        // server and server group table
        serverPane_.delegateActions(findDelegatingAction_,columnLayoutDelegatingAction_,
                                    sizedataDelegatingAction_, sortDelegatingAction_,
                                    filterDelegatingAction_, clearFilterDelegatingAction_);
        serverGroupPane_.delegateActions(findDelegatingAction_,columnLayoutDelegatingAction_,
                                         sizedataDelegatingAction_, sortDelegatingAction_,
                                         filterDelegatingAction_, clearFilterDelegatingAction_);

        // sanclients table
        m_SanClientJVMultiViewPane.delegateFindAction(findDelegatingAction_);
        m_SanClientJVMultiViewPane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        m_SanClientJVMultiViewPane.delegateSizetoDataAction(sizedataDelegatingAction_);
        m_SanClientJVMultiViewPane.delegateSortAction(sortDelegatingAction_);
        m_SanClientJVMultiViewPane.delegateFilterAction(filterDelegatingAction_);
        m_SanClientJVMultiViewPane.delegateClearFilterAction(clearFilterDelegatingAction_);

        // sanclients table : fat target devices
        m_FatTargetDevicesJVMultiViewPane.delegateFindAction(findDelegatingAction_);
        m_FatTargetDevicesJVMultiViewPane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        m_FatTargetDevicesJVMultiViewPane.delegateSizetoDataAction(sizedataDelegatingAction_);
        m_FatTargetDevicesJVMultiViewPane.delegateSortAction(sortDelegatingAction_);
        m_FatTargetDevicesJVMultiViewPane.delegateFilterAction(filterDelegatingAction_);
        m_FatTargetDevicesJVMultiViewPane.delegateClearFilterAction(clearFilterDelegatingAction_);

        // disk group table
        m_diskGroupsInfoTablePane.delegateFindAction(findDelegatingAction_);
        m_diskGroupsInfoTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        m_diskGroupsInfoTablePane.delegateSizetoDataAction(sizedataDelegatingAction_);
        m_diskGroupsInfoTablePane.delegateSortAction(sortDelegatingAction_);
        m_diskGroupsInfoTablePane.delegateFilterAction(filterDelegatingAction_);
        m_diskGroupsInfoTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);
    }

    /**
     * Get the main menu bar for the device management display.
     *
     * @return javax.swing.JMenuBar main menu
     */
    public JMenuBar getMenuBar() {
        return mainMenuBar_;
    }

    /**
     * Create the menu bar for the status on selected object.
     *
     * @return menu
     * @see   CommonMenuItem
     */
    private JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        JVMenu menu = new JVMenu(MN_Actions);

        JVMenu subMenu = new JVMenu(MN_New);

        subMenu.add(createMenuItem("new-robot", MNe_Robot, URL_GFs_new_robot));
        subMenu.add(createMenuItem("new-drive", MNe_Tape_Drive, URL_GFs_new_drive));
        subMenu.add(createMenuItem("new-optical-drive", MNe_Optical_Drive,	URL_GFs_new_optical_drive));
        subMenu.add(createMenuItem("new-server-group", MNe_Server_Group,	URL_GF_new_server_group));
        // The new SAN client and new disk group items depend on their licenses, as the toolbar and
        // popups do.
        if (SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
			subMenu.add(createMenuItem("new-san_client", MNe_San_Client,	
									   URL_GF_new_san_client));
		}
        if (DiskPoolsLicenseVerifier.isLicensedForDiskPools(argumentSupplier_)) {
			subMenu.add(createMenuItem("new-disk-group", MNe_Disk_Group,	
									   URL_GF_new_disk_group));
		}
        menu.add(subMenu);

        subMenu = new JVMenu(MN_Global_Device_Database);

        subMenu.add(createMenuItem("delete-device-host", MN_Remove_Device_Host, URL_GFs_REMOVE_DEVICE_HOST));
        subMenu.add(syncGlobalDBMenuItem_);

        menu.add(subMenu);

        // Robot inventory is always listed; disk group inventory only under a disk pool license.
        menu.add(createMenuItem("inventory-robot", MNe_Inventory_Robot, URL_GFs_robot_inventory));
        if (DiskPoolsLicenseVerifier.isLicensedForDiskPools(argumentSupplier_)) {
            menu.add(createMenuItem("inventory-disk-group",
                                    MNe_Inventory_Disk_Group, URL_GF_disk_group_inventory));
        }

        menu.add(stopRestartMMDDMenuItem_);

        menu.add(activateHostMenuItem_);
        menu.add(deactivateHostMenuItem_);

        if (SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
            menu.add(createMenuItem("enable-ft-services",
                MNe_Enable_FT_Services, URL_GF_activate_fat_pipe));
            menu.add(createMenuItem("disable-ft-services",
                MNe_Disable_FT_Services, URL_GF_deactivate_fat_pipe));
            menu.add(createMenuItem("fat_pipe_usage_preference",
				MNe_Fat_Usage_Preference, URL_GF_fat_usage_preference));
            menu.add(createMenuItem("rescan-san_client",
                MNe_Rescan_San_Client, URL_GF_rescan_san_client));
            menu.add(createMenuItem("view-fat-transports",
                MNe_View_FT_Connections, URL_GF_View_FT_Connections));
        }
        menu.addSeparator();

        // With the license the menu offers the qualification tools, otherwise the diagnostics; the
        // drive and robot table popups make the same choice.
        if (dqtsLicense_) {
            menu.add(createMenuItem("drive-qual-tool",
                MNe_Drive_Qualification, URL_GFs_drive_qual_tool));
            menu.add(createMenuItem("robot-qual-tool",
                MNe_Robot_Qualification, URL_GFs_robot_qual_tool));
        } else {
            menu.add(createMenuItem("drive-qual-diagnostic",
                MNe_Drive_Diagnostics, URL_GFs_drive_qual_diagnostic));
            menu.add(createMenuItem("robot-qual-diagnostic",
                MNe_Robot_Diagnostics, URL_GFs_robot_qual_diagnostic));
        }

        menuBar.add(menu);

        menu = new JVMenu(MN_Edit);
        menu.add(createMenuItem("change", MNe_Change, URL_Gs_Change));
        menu.add(createMenuItem("delete", MN_Delete, URL_Gs_Delete));
        menu.addSeparator();
        // Created here rather than as a field initializer because its delegate needs topology_,
        // which getTopology has already created.
        findDelegatingAction_ = new FindDelegatingAction();

        findDelegatingAction_.addDelegate(new TopologyFindAction(),
            topology_.getGraphWindow());

        menu.add(findDelegatingAction_);
        menuBar.add(menu);

        menu = new JVMenu(MN_View);
        zoomMenu = new CommonMenu(MN_ZOOM);
        zoomMenu.setIcon(new ImageIcon(URL_GFs_ZOOM));
        zoomMenu.add(createMenuItem("zoom-in", MN_ZOOM_IN, URL_GFs_Zoom_In));
        zoomMenu.add(createMenuItem("zoom-out", MN_ZOOM_OUT, URL_GFs_Zoom_Out));
        zoomMenu.add(createMenuItem("fit-to-window", MN_FIT_TO_WINDOW, URL_GFs_Fit_To_Window));
        zoomMenu.add(createMenuItem("display-overview", MN_OV_WINDOW, URL_GFs_Display_Overview));
        menu.add(zoomMenu);
        menu.add(highlightMenuItem_);
        menu.addSeparator();
        menu.add(createMenuItem("refresh", MN_Refresh, URL_Gs_Refresh));
		
		menu.addSeparator();
		// Created before the column menu and before initDelegations, both of which take these
		// objects.
		columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();
		sizedataDelegatingAction_ = new SizetoDataDelegatingAction();
		sortDelegatingAction_ = new SortDelegatingAction();
		filterDelegatingAction_ = new FilterDelegatingAction();
		clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
		menu.add(AbstractParentNodeManager.createColumnMenu(
            columnLayoutDelegatingAction_, sizedataDelegatingAction_));			
		menu.addSeparator();
		menu.add(filterDelegatingAction_);
		menu.add(clearFilterDelegatingAction_);
		menuBar.add(menu);
		initDelegations();

        return menuBar;
    }

    /**
     * Get the drive popup menu.
     *
     * @return JComponent[] array of popup menu items
     * @see    JComponent
     */
    private JComponent[] getDrivePopupMenu() {
        // Eight fixed slots; slot 5 holds the qualification tool or the diagnostics item depending
        // on dqtsLicense_.
        JComponent[] menuItems = new JComponent[8];
        menuItems[0] = createMenuItem("new-drive",		MNe_New_Tape_Drive,							URL_GFs_New);
        menuItems[1] = createMenuItem("new-optical-drive",MNe_New_Optical_Drive,					URL_GFs_new_optical_drive);
        menuItems[2] = createMenuItem("change-drive",	MNe_Change,									URL_Gs_Change);
        menuItems[3] = createMenuItem("delete-drive",	MN_Delete,									URL_Gs_Delete);
        menuItems[4] = new JPopupMenu.Separator();
        if (dqtsLicense_) {
            menuItems[5] = createMenuItem("drive-qual-tool",MNe_Drive_Qualification,			URL_GFs_drive_qual_tool);
        } else {
            menuItems[5] = createMenuItem("drive-qual-diagnostic",	MNe_Drive_Diagnostics,				URL_GFs_drive_qual_diagnostic);
        }
        menuItems[6] = new JPopupMenu.Separator();
        menuItems[7] = createMenuItem("refresh", MN_Refresh ,URL_Gs_Refresh);
        return menuItems;
    }

    /**
     * Get the drivepath popup menu.
     * 
     * @return 	JComponent[]	array of popup menu items
     * @see		JComponent
     */
	private JComponent[] getDrivePathPopupMenu() { 
		JComponent[] menuItems = new JComponent[1]; 
		menuItems[0] = createMenuItem("delete-drive-path", MN_Delete, 			URL_Gs_Delete);
		return menuItems; 
	}


    /**
     * Get the robot popup menu.
     *
     * @return JComponent[] array of popup menu items
     * @see    JComponent
     */
    private JComponent[] getRobotPopupMenu() {
        // Same layout as the drive popup, with robot commands and slot 5 chosen by dqtsLicense_.
        JComponent[] menuItems = new JComponent[8];
        menuItems[0] = createMenuItem("new-robot", MNe_New_Robot, URL_GFs_New);
        menuItems[1] = createMenuItem("change-robot", MNe_Change, URL_Gs_Change);
        menuItems[2] = createMenuItem("delete-robot", MN_Delete, URL_Gs_Delete);
        menuItems[3] = new JPopupMenu.Separator();
        menuItems[4] = createMenuItem("inventory-robot", MNe_Inventory_Robot, URL_GFs_robot_inventory);

        if (dqtsLicense_) {
            menuItems[5] = createMenuItem("robot-qual-tool", MNe_Robot_Qualification, URL_GFs_robot_qual_tool);
        } else {
            menuItems[5] = createMenuItem("robot-qual-diagnostic", MNe_Robot_Diagnostics, URL_GFs_robot_qual_diagnostic);
        }
        menuItems[6] = new JPopupMenu.Separator();
        menuItems[7] = createMenuItem("refresh", MN_Refresh ,URL_Gs_Refresh);

        return menuItems;
    }

    /**
     * Get the host popup menu.
     *
     * @return Object[] array of popup menu items
     * @see    JComponent
     */
    private Object[] getHostPopupMenu() {
        // A list is used because the FT items make the length vary with the license; the result
        // goes to setCustomPopupMenuObjects.
        ArrayList<JComponent> menuItems = new ArrayList<JComponent>();
        menuItems.add(createMenuItem("delete-device-host", MN_Remove_Device_Host, URL_GFs_REMOVE_DEVICE_HOST));
        // These items are the popup copies that resetMenuAndToolbarWidgets enables separately from
        // their menu bar twins.
        menuItems.add(syncGlobalDBTablePopupItem_);
        menuItems.add(stopRestartMMDDTablePopupItem_);

        menuItems.add(activateHostTablePopupItem_);
        menuItems.add(deactivateHostTablePopupItem_);
        if (SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
            menuItems.add(createMenuItem("enable-ft-services",
                MNe_Enable_FT_Services, URL_GF_activate_fat_pipe));
            menuItems.add(createMenuItem("disable-ft-services",
                MNe_Disable_FT_Services, URL_GF_deactivate_fat_pipe));
            menuItems.add(createMenuItem("view-fat-transports",
                MNe_View_FT_Connections, URL_GF_View_FT_Connections));
        }
        menuItems.add(new JPopupMenu.Separator());
        menuItems.add(createMenuItem("refresh", MN_Refresh ,URL_Gs_Refresh));
        return menuItems.toArray();
    }

    /**
     * Get the SAN Client popup menu.
     *
     * @return JComponent[] array of popup menu items
     * @see    JComponent, JMenuItem, CommonAbstractAction
     */
    private JComponent[] getSANClientPopupMenu() {
        JComponent[] menuItems = new JComponent[7];
        menuItems[0] = createMenuItem("new-san_client",
            MNe_New_San_Client, URL_GF_new_san_client);

        menuItems[1] = createMenuItem("delete-san_client",
            MN_Delete, URL_Gs_Delete);

        menuItems[2] = new JPopupMenu.Separator();

        menuItems[3] = createMenuItem("fat_pipe_usage_preference",
        	MNe_Fat_Usage_Preference, URL_GF_fat_usage_preference);

		menuItems[4] = new JPopupMenu.Separator();

		menuItems[5] = createMenuItem("rescan-san_client",
            MNe_Rescan_San_Client, URL_GF_rescan_san_client);

		menuItems[6] = createMenuItem("view-fat-transports",
                MNe_View_FT_Connections, URL_GF_View_FT_Connections);
        return menuItems;
    }

    /**
     * Get the Server Group popup menu.
     *
     * @return JComponent[] array of popup menu items
     * @see    JComponent
     */
    private JComponent[] getServerGroupPopupMenu() {
        JComponent[] menuItems = new JComponent[3];

        menuItems[0] = createMenuItem("new-server-group",
            MNe_New_Server_Group, URL_GF_new_server_group);

        menuItems[1] = createMenuItem("change-server-group",
            MNe_Change, URL_Gs_Change);

        menuItems[2] = createMenuItem("delete-server-group",
            MN_Delete, URL_Gs_Delete);

        return menuItems;
    }

    /**
     * Get the DiskGroup popup menu.
     *
     * @return JComponent[] array of popup menu items
     * @see    JComponent
     */
    private JComponent[] getDiskGroupPopupMenu() {
        // The update-disk-volume item gets a null icon argument; resetMenuAndToolbarWidgets
        // enables it only for a disk group on a server compatible with 7.0.1.
        JComponent[] menuItems = new JComponent[6];

        menuItems[0] = createMenuItem("new-disk-group",
            MNe_New_Disk_Group, URL_GF_new_disk_group);

        menuItems[1] = createMenuItem("change-disk-group",
            MNe_Change, URL_Gs_Change);

        menuItems[2] = createMenuItem("delete-disk-group",
            MN_Delete, URL_Gs_Delete);

        menuItems[3] = new JPopupMenu.Separator();

        menuItems[4] = createMenuItem("inventory-disk-group",
            MNe_Inventory_Disk_Group, URL_GF_disk_group_inventory);
        menuItems[5] = createMenuItem("update-disk-volume",
        	MNe_Update_Disk_Volume, null);
        return menuItems;
    }

    /**
     * Get the correct action object from the specified action command.
     *
     * @param  cmd	 action command
     * @return action action object
     * @see	  ChangeAction, DeleteAction
     */
    public CommonAbstractAction getActionObject(String cmd) {
        if (cmd.equals("new")) {
            return newAction_;
        } else if (cmd.equals("new-drive")) {
            return newDriveAction_;
        } else if (cmd.equals("new-robot")) {
            return newRobotAction_;
        } else if (cmd.equals("new-server-group")) {
			return m_NewServerGroupAction;
        } else if (cmd.equals("new-disk-group")) {
			return m_newDiskGroupAction;
        } else if (cmd.equals("new-optical-drive")) {
            return newOpticalDriveAction_;
        } else if (cmd.equals("change")) {
            return changeAction_;
        } else if (cmd.equals("change-drive")) {
            return changeAction_;
        } else if (cmd.equals("change-robot")) {
            return changeRobotAction_;
        } else if (cmd.equals("change-server-group")) {
			return m_ChangeServerGroupAction;
        } else if (cmd.equals("change-disk-group")) {
			return m_changeDiskGroupAction;
        } else if (cmd.equals("delete")) {
            return deleteAction_;
        } else if (cmd.equals("delete-drive")) {
            return deleteDriveAction_;
        } else if (cmd.equals("delete-drive-path")) {
        	return deleteDrivePathAction_;
        } else if (cmd.equals("delete-robot")) {
            return deleteRobotAction_;
        } else if (cmd.equals("delete-server-group")) {
        	return m_DeleteServerGroupAction;
        } else if (cmd.equals("delete-disk-group")) {
        	return m_deleteDiskGroupAction;
        } else if (cmd.equals("add-device-host")) {
            return addDeviceHostAction_;
        } else if (cmd.equals("activate-device-host")) {
            return changeHostAction_;
        } else if (cmd.equals("deavtivate-device-host")) {
            return changeHostAction_;
        } else if (cmd.equals("delete-device-host")) {
            return removeDeviceHostAction_;
        } else if (cmd.equals("drive-qual-tool")) {
            return devQualAction_;
        } else if( cmd.equals("drive-qual-diagnostic")) {
            return devQualAction_;
        } else if( cmd.equals("robot-qual-tool")) {
            return devQualAction_;
        } else if( cmd.equals("robot-qual-diagnostic")) {
            return devQualAction_;
        } else if( cmd.equals("inventory-robot")) {
            return inventoryRobotAction_;
        } else if( cmd.equals("inventory-disk-group")) {
            return m_inventoryDGAction;
        } else if (cmd.equals("update-disk-volume")) {
			return m_updateDVAction;
        } else if( cmd.equals("start-stop-daemon")) {
            return daemonAction_;
        } else if (cmd.equals("rescan-san_client")) {
            return m_RescanSANClientAction;
         } else if (cmd.equals("fat_pipe_usage_preference")) {
            return m_SANClientAction;
        }
        else if (cmd.equals("view-fat-transports")) {
            return m_viewFTConnectionsAction;
        }
        else if (cmd.equals("enable-ft-services")) {
            return m_enableFTServersAction;
        }
        else if (cmd.equals("disable-ft-services")) {
            return m_disableFTServersAction;
        }
        else if (cmd.equals("new-san_client")) {
            return m_NewSANClientAction;
        }
        else if (cmd.equals("delete-san_client")) {
            return m_DeleteSANClientAction;
        }
            return null;
    }

    /**
     * Reset the topology menu and toolbar.
     *
     * @param enabled	   true to enable all topology buttons, false to disable all.
     */
    public void resetTopologyWidgets(boolean enabled) {
        // Turns every topology menu item and toolbar button on or off together; each selection
        // event calls it with false.
        findMenuItem_.setEnabled(enabled);
        zoomMenu.setEnabled(enabled);
        zoomInButton_.setEnabled(enabled);
        zoomOutButton_.setEnabled(enabled);
        fitToWindowButton_.setEnabled(enabled);
        overviewButton_.setEnabled(enabled);
        findButton_.setEnabled(enabled);
        highlightButton_.setEnabled(enabled);
    }

    /**
     * Reset the menu. This method adjusts the availibity and
     * status of variously media mgr menu and toolbar items based
     * on the selection. This method also sets multipleSelection_
     * if there are multiple objects selected.
     *
     * @param tf   not used
     */
    public void resetMenuAndToolbarWidgets(boolean tf) {
        // Reads the selection from whatever hasFocus_ points at and enables or disables every
        // action, menu item and popup item to match. Later blocks override earlier ones, so the
        // topology and host card block at the end wins.
        BaseInfo currentSelection = null;

        // Only the first selected object drives type checks; the rest only count toward
        // multipleSelection_.
        BaseInfo[] selectionList = getCurrentSelections();

        if ((selectionList != null) && (selectionList.length > 0)) {
			currentSelection = selectionList[0];
        }

        // Going from several selected objects to one also clears lastSelection_; staying single
        // leaves it as it is.
        if ((null != selectionList) && (selectionList.length > 1)) {
            multipleSelection_ = true;
        } else if (multipleSelection_) {
            multipleSelection_ = false;
            lastSelection_ = null;
        } else {
            multipleSelection_ = false;
        }

        // show the wait cursor while updating
        setWaitCursor(true);

        // With nothing selected, every change, delete, FT and host action is off, and new is on
        // unless the topology or devices node has focus.
        if (currentSelection == null) {
            changeAction_.setEnabled(false);
            changeDriveAction_.setEnabled(false);
            changeRobotAction_.setEnabled(false);
            m_ChangeServerGroupAction.setEnabled(false);
            m_changeDiskGroupAction.setEnabled(false);
            if (((getFocusedType() == DeviceMgmt.TOPOLOGY_VIEW)
                    || (getFocusedType() == DeviceMgmt.DEVICE_VIEW))) {
                newAction_.setEnabled(false);
            } else {
                newAction_.setEnabled(true);
            }
            newRobotAction_.setEnabled(true);
            newDriveAction_.setEnabled(true);
            m_NewSANClientAction.setEnabled(true);
            deleteAction_.setEnabled(false);
            deleteDriveAction_.setEnabled(false);
            m_DeleteServerGroupAction.setEnabled(false);
            m_deleteDiskGroupAction.setEnabled(false);
            deleteDrivePathAction_.setEnabled(false);
            deleteRobotAction_.setEnabled(false);
            m_DeleteSANClientAction.setEnabled(false);
            m_SANClientAction.setEnabled(false);
            m_RescanSANClientAction.setEnabled(false);
            m_viewFTConnectionsAction.setEnabled(false);
            m_enableFTServersAction.setEnabled(false);
            m_disableFTServersAction.setEnabled(false);
            removeDeviceHostAction_.setEnabled(false);
            syncGlobalDBMenuItem_.setEnabled(false);
            syncGlobalDBTablePopupItem_.setEnabled(false);
            changeHostAction_.setEnabled(false);
            m_updateDVAction.setEnabled(false);
            // the drive and robot tables allow new without a selection
            if ((hasFocus_ == TABLE)
                    && (displayName_.equals("drive_display")
                        || displayName_.equals("robot_display"))) {
                newAction_.setEnabled(true);
            }
        } else {

            // A host selection disables new and enables activate or deactivate through
            // changeHostAction_; any other type does the reverse.
            if (currentSelection instanceof HostInfo) {
                newAction_.setEnabled(false);
                changeHostAction_.setEnabled(true);
            } else {
                newAction_.setEnabled(true);
                changeHostAction_.setEnabled(false);
            }
            newRobotAction_.setEnabled(true);
            newDriveAction_.setEnabled(true);
            m_NewSANClientAction.setEnabled(true);
            if (hasFocus_ == TABLE) {
				// With several rows selected, change is off and delete is on. Activate and
				// deactivate follow only the first item when it is an active, non-virtual host.
				if(multipleSelection_) {
					changeAction_.setEnabled(false);
					changeDriveAction_.setEnabled(false);
					m_ChangeServerGroupAction.setEnabled(false);
					m_changeDiskGroupAction.setEnabled(false);
					changeRobotAction_.setEnabled(false);
                    syncGlobalDBTablePopupItem_.setEnabled(false);
                    syncGlobalDBMenuItem_.setEnabled(false);
                    removeDeviceHostAction_.setEnabled(false);

					deleteAction_.setEnabled(true);
					deleteRobotAction_.setEnabled(true);
                    m_enableFTServersAction.setEnabled(false);
                    m_disableFTServersAction.setEnabled(false);
                    m_RescanSANClientAction.setEnabled(false);
                    m_updateDVAction.setEnabled(false);
					if (currentSelection instanceof HostInfo
							&& ((HostInfo)currentSelection).isActiveNode() 
							&& !((HostInfo) currentSelection).isVirtualNode()) 
					{	
						if(!((HostInfo) currentSelection).isActive()) {
							activateHostMenuItem_.setEnabled(true);
							activateHostTablePopupItem_.setEnabled(true);
							deactivateHostMenuItem_.setEnabled(false);
							deactivateHostTablePopupItem_.setEnabled(false);
						}
						else {
							activateHostMenuItem_.setEnabled(false);
							activateHostTablePopupItem_.setEnabled(false);
							deactivateHostMenuItem_.setEnabled(true);
							deactivateHostTablePopupItem_.setEnabled(true);
						}
					}
					// Evaluates as (host and FAT enabled) or FT client, so either case enables the
					// FT connections view.
					if(currentSelection instanceof HostInfo && hostTableModel_.isFATEnabled((HostInfo)currentSelection) || currentSelection instanceof FTClientInfo) {
						m_viewFTConnectionsAction.setEnabled(true);
					}

                    if (currentSelection instanceof FTClientInfo) {
						m_SANClientAction.setEnabled(true);
						m_DeleteSANClientAction.setEnabled(true);
                    }
				}
				else {
					changeDriveAction_.setEnabled(true);
					m_ChangeServerGroupAction.setEnabled(true);
					m_changeDiskGroupAction.setEnabled(true);
					changeAction_.setEnabled(true);
					deleteAction_.setEnabled(true);
					// A robot on a clustered host, meaning one with a non-empty cluster name, can
					// be changed or deleted only when that host is the active node. A robot on a
					// host with an empty cluster name always can.
					if (currentSelection instanceof RobotInfo) {
						HostInfo hostInfo = ((RobotInfo) currentSelection).getDeviceHostInfo();
						if (!hostInfo.getClusterName().equals("")) { 
							if (hostInfo.isActiveNode()) { 
								changeAction_.setEnabled(true); 
								changeRobotAction_.setEnabled(true); 
								deleteAction_.setEnabled(true); 
								deleteRobotAction_.setEnabled(true); 
							} 
							else { 
								changeAction_.setEnabled(false); 
								changeRobotAction_.setEnabled(false); 
								deleteAction_.setEnabled(false); 
								deleteRobotAction_.setEnabled(false); 
							} 
						} 
						else { 
							changeAction_.setEnabled(true);
							changeRobotAction_.setEnabled(true); 
							deleteAction_.setEnabled(true); 
							deleteRobotAction_.setEnabled(true); 
						} 
					}
                    // Synchronizing the global database needs a host that isPreArapaho reports
                    // true for, that is the active node and that is not virtual.
                    if (currentSelection instanceof HostInfo 
							&& isPreArapaho((HostInfo) currentSelection)
							&& ((HostInfo) currentSelection).isActiveNode() 
							&& !((HostInfo) currentSelection).isVirtualNode()) 
					{
						syncGlobalDBTablePopupItem_.setEnabled(true);
						syncGlobalDBMenuItem_.setEnabled(true);
					}
					else {
						syncGlobalDBTablePopupItem_.setEnabled(false);
						syncGlobalDBMenuItem_.setEnabled(false);
					}
					// Activate is offered for an inactive host and deactivate for an active one;
					// both are off for anything else.
					if (currentSelection instanceof HostInfo 
							&& ((HostInfo) currentSelection).isActiveNode()
							&& !((HostInfo) currentSelection).isVirtualNode()) 
					{
						if(!((HostInfo) currentSelection).isActive()) {
							activateHostMenuItem_.setEnabled(true);
							activateHostTablePopupItem_.setEnabled(true);
						}
						else {
							activateHostMenuItem_.setEnabled(false);
							activateHostTablePopupItem_.setEnabled(false);
						}
						if(((HostInfo) currentSelection).isActive()) {
							deactivateHostMenuItem_.setEnabled(true);
							deactivateHostTablePopupItem_.setEnabled(true);
						}
						else {
							deactivateHostMenuItem_.setEnabled(false);
							deactivateHostTablePopupItem_.setEnabled(false);
						}
					}
					else {
						activateHostMenuItem_.setEnabled(false);
						activateHostTablePopupItem_.setEnabled(false);
						deactivateHostMenuItem_.setEnabled(false);
						deactivateHostTablePopupItem_.setEnabled(false);
					}

					removeDeviceHostAction_.setEnabled(false);

					// Removing a device host needs a non-EMM, active, non-virtual host, and a
					// master server compatible with 6.5.4 as checked through
					// HostGenderInfoProvider.
					if (currentSelection instanceof HostInfo
							&& !((HostInfo) currentSelection).isEMMServer() 
							&& ((HostInfo) currentSelection).isActiveNode() 
							&& !((HostInfo) currentSelection).isVirtualNode()
							&& HostGenderInfoProvider.isHostVersionCompatible(
															m_UIArgumentSupplier.getSubject(),
															m_UIArgumentSupplier.getServerName(),
															"6.5.4") ) {
						removeDeviceHostAction_.setEnabled(true);
					}
					if (currentSelection instanceof ServerGroupInfo) {
						m_ChangeServerGroupAction.setEnabled(true);
						m_DeleteServerGroupAction.setEnabled(true);
					}
					else {
						m_ChangeServerGroupAction.setEnabled(false);
						m_DeleteServerGroupAction.setEnabled(false);
					}
					// For a SAN client the composite change is turned off, while delete,
					// preference and rescan are turned on.
					if (currentSelection instanceof FTClientInfo) {
						changeAction_.setEnabled(false);
						m_DeleteSANClientAction.setEnabled(true);
						m_SANClientAction.setEnabled(true);
						m_RescanSANClientAction.setEnabled(true);
					}
					else {
						m_DeleteSANClientAction.setEnabled(false);
						m_SANClientAction.setEnabled(false);
					}
					if(currentSelection instanceof HostInfo && hostTableModel_.isFATEnabled((HostInfo)currentSelection) || currentSelection instanceof FTClientInfo) {
							m_viewFTConnectionsAction.setEnabled(true);
					}
					else {
						m_viewFTConnectionsAction.setEnabled(false);
					}
					// For a FAT-enabled host exactly one of enable or disable FT services is
					// offered, chosen by whether its FT state is active.
					if (currentSelection instanceof HostInfo && hostTableModel_.isFATEnabled((HostInfo)currentSelection)) {
						if (hostTableModel_.isFTStateActive((HostInfo) currentSelection)) {
							m_disableFTServersAction.setEnabled(true);
							m_enableFTServersAction.setEnabled(false);
						} else {
							m_enableFTServersAction.setEnabled(true);
							m_disableFTServersAction.setEnabled(false);
						}
					} else {
						m_enableFTServersAction.setEnabled(false);
						m_disableFTServersAction.setEnabled(false);
					}
					
					if (currentSelection instanceof NBDiskGroupInfo) {
						m_changeDiskGroupAction.setEnabled(true);
						m_deleteDiskGroupAction.setEnabled(true);
						// Updating disk volumes also needs the master server to be compatible with
						// 7.0.1.
						if (HostGenderInfoProvider.isHostVersionCompatible(
												m_UIArgumentSupplier.getSubject(),
												m_UIArgumentSupplier.getServerName(),
												"7.0.1") ) {
							m_updateDVAction.setEnabled(true);
						} else {
							m_updateDVAction.setEnabled(false);
						}
					} else {
						m_changeDiskGroupAction.setEnabled(false);
						m_deleteDiskGroupAction.setEnabled(false);
						m_updateDVAction.setEnabled(false);
					}
				}
                // After either branch of the table case, the drive, server group and disk group
                // deletes are enabled whatever type is selected.
                deleteDriveAction_.setEnabled(true);
				m_DeleteServerGroupAction.setEnabled(true);
				m_deleteDiskGroupAction.setEnabled(true);
            } else {
				// With tree or topology focus and a selection, change and all deletes are off.
				changeAction_.setEnabled(false);
                deleteAction_.setEnabled(false);
                deleteDriveAction_.setEnabled(false);
				m_DeleteServerGroupAction.setEnabled(false);
				m_deleteDiskGroupAction.setEnabled(false);
				deleteRobotAction_.setEnabled(false);
				m_DeleteSANClientAction.setEnabled(false);
            }
			// In the drive path view only delete-drive-path is offered; change and new are forced
			// off.
			if (getFocusedType() == DeviceMgmt.DRIVE_PATH_VIEW) {
				changeAction_.setEnabled(false);
				newAction_.setEnabled(false);
				deleteDrivePathAction_.setEnabled(true);
			}
        }
        
		// Disk group inventory needs at least one disk group row, whatever is selected.
		if (m_diskGroupsTableModel == null || m_diskGroupsTableModel.getRowCount() <= 0 ) {
            m_inventoryDGAction.setEnabled(false);
        } else {
			m_inventoryDGAction.setEnabled(true);
		}
        
        // Applied last so it overrides everything above: on the topology card, with topology focus
        // or on the host card, new, change and delete are always off.
        if ((displayName_.equals("topology_display"))
            || (hasFocus_ == TOPOLOGY)
			|| (displayName_.equals("host_display"))) {
			changeAction_.setEnabled(false);
            deleteAction_.setEnabled(false);
            newAction_.setEnabled(false);
        }

        setWaitCursor(false);
    }

    /**
     * Host is Pre-Arapaho ?
     */
    private boolean isPreArapaho(HostInfo host) {
		// Compares the media manager release number against 600000; for example 550000 gives true
		// and 650000 gives false.
		return (host.getMMReleaseVersionNumber() < 600000);
    }

    /**
     * Sets the current view either tree, topology or table.
     *
     * @param displayName table view type
     */
    public void setCurrentView(String displayName) {
		
		// Switching cards resets focus to the tree, so the selection is read from the tree until a
		// table gains focus again.
		hasFocus_ = TREE;
        displayName_ = displayName;

        if ((displayName == "topology_display")) {
            // When initTopologyView declines, displayName_ falls back to the drive card, the node
            // reselection is queued on the event thread, and the method returns before showing any
            // card.
            if (!topologyViewInitialized_ && !initTopologyView(displayName)) {
                displayName_ = "drive_display";
		
				SwingUtilities.invokeLater(new Runnable () {
					public void run() {
						m_UIArgumentSupplier.getUIContext().select(
										(UIParentNode) uiObject_);
					}
				});
				
				return;
            }
        }

        tableCardLayout_.show(tablePanel_, displayName);

        int rowCount = 0;
        // Clears all row selections on the newly shown table so an old selection does not drive
        // actions. The row count check avoids the range 0 to -1: with 12 rows it clears 0 to 11,
        // and with 0 rows it does nothing.
        if (displayName.equals("drive_display")) {
            rowCount = driveInfoJVTable_.getRowCount();
            if (rowCount > 0) {
                driveInfoJVTable_.removeRowSelectionInterval(0, rowCount-1);
            }
        } else if (displayName.equals("robot_display")) {
            rowCount = robotInfoJVTable_.getRowCount();
            if (rowCount > 0) {
                robotInfoJVTable_.removeRowSelectionInterval(0, rowCount-1);
            }
        } else if (displayName.equals("host_display")) {
            rowCount = hostInfoJVTable_.getRowCount();
            if (rowCount > 0) {
                hostInfoJVTable_.removeRowSelectionInterval(0, rowCount-1);
            }
        } else if (displayName.equals("server_group_display")) {
            rowCount = m_ServerGroupTable.getRowCount();
            if (rowCount > 0) {
                m_ServerGroupTable.removeRowSelectionInterval(0, rowCount-1);
            }
        } else if (displayName.equals("san_client_display")) {
            rowCount = m_SanClientJVTable.getRowCount();
            if (rowCount > 0) {
                m_SanClientJVTable.removeRowSelectionInterval(0, rowCount-1);
            }
        } else if (displayName.equals("disk_groups_display")) {
            rowCount = m_diskGroupsTable.getRowCount();
            if (rowCount > 0) {
                m_diskGroupsTable.removeRowSelectionInterval(0, rowCount-1);
            }
        }
    }

    /**
     * Init the topology view.
     */
    private boolean initTopologyView(String displayName) {
        // With no drive data yet it returns true without laying out and leaves the flag false, so
        // a later call retries.
        if (allDriveInfoModel_ == null) {
            topologyViewInitialized_ = false;
            return true;
        }
        if (topologyViewInitialized_ == false) {
            // On a large configuration the user is asked first; declining returns false, and
            // setCurrentView then falls back to the drive card.
            if ((((allDriveInfoModel_.length + hostInfoModel_.length) +
                       robotInfoModel_.length) > PERF_CONFIG_SIZE_LARGE) &&
                    !AttentionDialog.showYesNoDialog(getFrame(), ST_Create_Topology_View,
                               ST_Media_and_Device_Management,
                               0,
                               0)) {
                return false;
            }
        }

		// The busy animation start and stop are queued on the event thread around layoutGraph,
		// which runs on the calling thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				showBusyAnimation();
				startAnimation();			
			}
	    });

        topology_.layoutGraph(0);

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				stopAnimation();
				hideBusyAnimation();
			}
        });

        // Saved display options are reapplied after the new layout and before the flag is set.
        deviceAppOptions.applyOptions();

        topologyViewInitialized_ = true;
        return true;
    }

    /**
     * Check if the given host allows remote hosts to be configured.
     *
     * @param host1 The host to use to retrieve the external attributes.
     */
    private boolean allowRemoteHosts(String host1) {

        // False when the attributes are null, do not allow remote hosts, or cannot be fetched.
        boolean answer = false;
        IHostAttrPortal hostAttrDelegate = serverPortal_.getHostAttrDelegate();
        try {

            ExternalAttributes ext1 = hostAttrDelegate.getExternalAttributes(
                    host1);

            if (ext1 != null && ext1.allowRemoteHosts) {
                answer = true;
            }

        } catch (PortalException e) {
            debugPrint("Could not retrieve externalAttributes -  " + e.getMessage());
            answer = false;
        }

        return answer;
    }

    /**
     * Get host name of currently selected hosts.
     *
     * @return host name of currently sleched host or drive or local server host
     *         name.
     */
    String getCurrentHostname() {
		// Uses the first selected object. A host gives its own name, any other selection is cast
		// to GlobalDeviceInfo for its device host, and no selection gives the master server name.
		BaseInfo info = getCurrentSelection();
        if(null != info) {
            if (info instanceof HostInfo) {
                return ((HostInfo) info).getHostname();
            } else {
                return ((GlobalDeviceInfo) info).getDeviceHostname();
            }
        } else {
            return hostDelegate.getMasterServerName();
        }
    }

    /**
     * Get the view type of the selected tree object or the focused table.
     *
     * @return int view type of the focused object.
     *
     */
    public int getFocusedType() {
        // A recognized tree node type takes precedence over table focus, and focusTable_ is
        // updated as a side effect. A drive node keeps DRIVE_PATH_VIEW when it is already set, so
        // a path selection is not overwritten. When neither a known node nor a focused table is
        // found, the previous focusTable_ is returned.
        Object o = super.getSelectedTreeObject2();

        if (o instanceof NBEDriveObject) {
            if (focusTable_ == DRIVE_PATH_VIEW) {
                return focusTable_;
            }

            focusTable_ = DRIVE_VIEW;
        } else if (o instanceof NBEDeviceRobotObject) {
            focusTable_ = ROBOT_VIEW;
        } else if (o instanceof NBEHostObject) {
            focusTable_ = DEVICE_HOST_VIEW;
        } else if (o instanceof NBEDeviceObject) {
            focusTable_ = DEVICE_VIEW;
        } else if (o instanceof NBETopologyObject) {
            focusTable_ = TOPOLOGY_VIEW;
        } else if (o instanceof NBEServerGroupsObject) {
			focusTable_ = SERVER_GROUP_VIEW;
		} else if (o instanceof NBEDiskGroupsObject) {
			focusTable_ = DISK_GROUPS_VIEW;
		} else if (o instanceof NBESANClientObject) {
			focusTable_ = SAN_CLIENT_VIEW;
		} else if (driveInfoJVTable_.isFocusOwner()) {
            focusTable_ = DRIVE_VIEW;

        } else if (drivePathInfoJVTable_.isFocusOwner()) {
        	focusTable_ = DRIVE_PATH_VIEW;

        } else if (robotInfoJVTable_.isFocusOwner()) {
            focusTable_ = ROBOT_VIEW;

        } else if (hostInfoJVTable_.isFocusOwner()) {
            focusTable_ = DEVICE_HOST_VIEW;

        } else if (m_ServerGroupTable.isFocusOwner()) {
            focusTable_ = SERVER_GROUP_VIEW;
        } else if (m_SanClientJVTable.isFocusOwner()) {
            focusTable_ = SAN_CLIENT_VIEW;
        } else if (m_diskGroupsTable.isFocusOwner()) {
            focusTable_ = DISK_GROUPS_VIEW;
        }

        return focusTable_;
    }

	public BaseInfo[] getSelectedDrivePathInfo() {
    	return getObjectsFromTable(drivePathInfoJVTable_, drivePathInfoModel_);
    }

    public Object[] getSelectedObjects() {
        return getCurrentSelections();
    }

	public Object getSelectedObject() {
        return getCurrentSelection();
    }

    /**
     * Performs the topology, refresh or synchronize command named by cmd.
     *
     * @param cmd command name
     */
    public void doAction(String cmd) {
        // Dispatches topology commands to topology_, refresh with a forced server refetch, and
        // database synchronization; unknown commands are only written to the debug output.
        if (cmd.equals("zoom-in")) {
            topology_.zoomIn();
        } else if (cmd.equals("zoom-out")) {
            topology_.zoomOut();
        } else if (cmd.equals("fit-to-window")) {
            topology_.fitInWindow();
        } else if (cmd.equals("display-overview")) {
            topology_.createOverviewWindow();
        } else if (cmd.equals("find")) {
            topology_.showFindDialog();
        } else if (cmd.equals("refresh")) {
            refresh(true);
        } else if (cmd.equals("sync_global_db")) {
            syncGlobalDB();
        } else if (cmd.equals(MNe_FIND)) {
            topology_.showFindDialog();
        } else {
			debugPrint("\nDeviceMgmt, nothing definded for cmd: " + cmd);
        }
    }

    /**
     * Fetches the data of the node views when a Devices node is first shown.
     */
    public void initializeView() {
        // Initial load: no tree reselection and no forced refetch, so the delegates may answer
        // from cached data.
        refreshDisplay(null, false, false);
    }

    /**
     * Refreshes the display.
     *
     * @param multiRefreshHint	not used
     * @param flag   true to select this node in the tree.
     * @param forceRefresh   true to refetch the data from the server.
     */
    public void refreshDisplay(BitSet multiRefreshHint, boolean flag, boolean forceRefresh) {
        // With flag set, this node is selected in the tree and focus is reset to the tree before
        // the fetches start.
        if (flag) {
            UIContext context = argumentSupplier_.getUIContext();
            context.select((UIParentNode) uiObject_);
            hasFocus_ = TREE;
        }
		
		// the data arrives asynchronously, so this flag keeps a second
		// refresh from starting before the first one has completed.
		if(!m_refreshInProgress) {
			m_refreshInProgress = true;
			showBusyAnimation();
			startAnimation();									
			// Each fetch clears its own m_Got flag before asking its delegate; the matching
			// listener sets it back.
			fetchServerGroupInfo(forceRefresh);
			if (SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
				fetchFTServerData(forceRefresh);
				fetchSANClientInfo(forceRefresh);
			}
			if (DiskPoolsLicenseVerifier.isLicensedForDiskPools(argumentSupplier_)) {
                fetchDiskGroupInfo(forceRefresh);
			}
			//fetch the global info from the server asynchronously.
			m_GotGlobalInfo = false;
			// If the request fails at once, global info is marked answered and the animation is
			// asked to stop. hideBusyAnimation only completes when the other fetches have also
			// reported.
			try {
				devicePortal_.getGlobalInfo(this, false);	
			} catch (PortalException e) {
				m_GotGlobalInfo = true;
				hideBusyAnimation();
				stopAnimation();
			}
		}
    }

    /**
     * Update the data models and table models.
     *
     * @param event DeviceListener event containing device update info.
     */
    private void refreshDataModel(DeviceModelEvent event) {
        // Prefers the info carried by the event and falls back to getGlobalInfo(false); with
        // neither it returns and changes nothing.
        GlobalInfo globalInfo = null;

        if (event != null) {
            globalInfo = event.getGlobalInfo();
        }
        if (globalInfo == null) {
            globalInfo = getGlobalInfo(false);
        }
        if (globalInfo == null) {
            return;
        }

        allDriveInfoModel_    = globalInfo.getAllDriveInfo();
        driveInfoModel_    	  = globalInfo.getCondensedAllDriveInfo();
        robotInfoModel_       = globalInfo.getRobotInfo();
        hostInfoModel_        = globalInfo.getHostInfo();

        HashMap map = null;

        // Each table saves its selection as an object hash, takes the new data, and restores the
        // selection from the hash, so selections survive a reload when the objects still match.
        if (robotInfoModel_ != null) {
            map = robotInfoJVTable_.getSelectedRowObjectHash();
            robotTableModel_.setData(robotInfoModel_);
			// Runs after setData because it walks the new rows of the robot table.
			disableInactiveNodeRobots();			
            robotInfoJVTable_.setSelectedRowsFromHash(map);
            setRobotTableTitle();
        }

        if (hostInfoModel_ != null) {
            map = hostInfoJVTable_.getSelectedRowObjectHash();
            hostTableModel_.setData(hostInfoModel_);
            hostInfoJVTable_.setSelectedRowsFromHash(map);
            setHostTableTitle();
        }

        if (driveInfoModel_ != null) {
            map = driveInfoJVTable_.getSelectedRowObjectHash();
            driveTableModel_.setData(driveInfoModel_);
            driveInfoJVTable_.setSelectedRowsFromHash(map);
			
			// When no drive was selected before, data model row 0 is selected so the path table
			// has a drive to show.
			if(map.size() == 0) {
				int[] firstRow	= new int[1];
				firstRow[0] = 0;
				driveInfoJVTable_.setSelectedDataModelRows(firstRow);			
			}
            // Recomputed on each load; for example, if only the third of five drives has a
            // non-empty list, the loop sets it on the third pass and stops.
            showPathTable_ = false;
            int count = driveInfoModel_.length;
            for (int i = 0; i < count; i++) {
                if (driveInfoModel_[i].getDriveInfoList().length > 0) {
                    showPathTable_ = true;
                    break;
                }
            }
            setDriveTableTitle();
            updateDrivePathTable();
        }

        // The topology gets the new data and is marked uninitialized; if it is the current card,
        // setCurrentView lays it out again at once.
        topology_.setObjects(new GlobalInfo[] {globalInfo});
        topologyViewInitialized_ = false;
        if (displayName_ == "topology_display") {
            setCurrentView("topology_display");
        }

        resetMenuAndToolbarWidgets(true);
        resetTopologyWidgets(false);
    }
	
	/**
	 * Converts each view row to its model row because the table can be sorted or filtered. Rows
	 * whose device host is neither the active node nor virtual are disabled, and all others are
	 * re-enabled.
	 */
	private void disableInactiveNodeRobots() {
		for(int tableRow=0; tableRow < robotInfoJVTable_.getRowCount(); tableRow++) {
			int modelRow = robotInfoJVTable_.convertRowIndexToTableModel(tableRow);
			HostInfo devHost = robotInfoModel_[modelRow].getDeviceHostInfo();
			if(!devHost.isActiveNode() && !devHost.isVirtualNode()) {
			   robotInfoJVTable_.setRowEnabled(tableRow, false);			
			}
			else {
			   robotInfoJVTable_.setRowEnabled(tableRow, true);			   			
			}
		}	
	}

    /**
     * Fetch server groups hierarchy from back-end.
     */

    private void fetchServerGroupInfo(boolean forceRefresh) {
		// forceRefresh asks the delegate to refetch; otherwise it may answer from what it holds.
		// Either way the answer comes back through m_ServerGroupListener.
		m_GotServerGroups = false;
        IServerGroupDelegate serverGroupDelegate = serverPortal_.
            getServerGroupDelegate();

        if (forceRefresh) {
            serverGroupDelegate.refreshServerGroups(m_ServerGroupListener);
        } else {
            serverGroupDelegate.getServerGroups(m_ServerGroupListener);
        }
    }

    /**
     * Fetch Disk Groups hierarchy from back-end.
     */
    private void fetchDiskGroupInfo(boolean forceRefresh) {
		// Same pattern as the server groups: the flag is cleared and the answer arrives in
		// m_diskGroupsListener.
		IDiskGroupDelegate diskGroupDelegate = serverPortal_.
			getDiskGroupDelegate();
		m_GotDiskGroupInfo = false;

        if (forceRefresh) {
            diskGroupDelegate.refreshNBDGList(m_diskGroupsListener);
        } else {
            diskGroupDelegate.fetchNBDGList(m_diskGroupsListener);
        }
    }

    /**
     * Fires a request to get FT Media Server/Target Device details.
     *
     */
	private void fetchFTServerData(boolean forceRefresh) {
		// m_ftServerDataHandler exists only under a SAN client license, and callers check that
		// license first. The answer arrives in ftServerListingLoaded, or in portalException on
		// failure.
		m_GotFATPipeInfo = false;
		m_ftServerDataHandler.fetchFTMediaServer(forceRefresh);		
    }

    private void setHostTableData() {
        // Does nothing until both the host model and the FT server list exist, then reapplies host
        // data with the FT info while keeping the selection.
        if (null != hostTableModel_ && null != m_ftServerInfoArray) {
			HashMap map = hostInfoJVTable_.getSelectedRowObjectHash();
			hostTableModel_.setData(hostInfoModel_);
			hostTableModel_.setFTServerInfo(m_ftServerInfoArray);
			hostInfoJVTable_.setSelectedRowsFromHash(map);
			setHostTableTitle();
			
		}
    }
    /**
     * Called when call to get FT Media servers is completed.
     *
     */
    public void ftServerListingLoaded(FTServerInfo[] ftServerInfo) {
		// Marks the FT fetch answered before hideBusyAnimation so checkForDone can pass if this is
		// the last outstanding fetch.
		m_GotFATPipeInfo = true;
        hideBusyAnimation();
		stopAnimation();			
			
		m_ftServerInfoArray = ftServerInfo;
		setHostTableData();
    }

    /**
     * Fire a request to get SAN Clients.
     *
     */
    private void fetchSANClientInfo(boolean forceRefresh) {
		FTPipeDelegate ftPipeDelegate = serverPortal_.
            getFTPipeDelegate();
        // The listener is registered before each request so the answer reaches it; close removes
        // it.
        ftPipeDelegate.addSANClientModelListener(m_SANClientListener);
		m_GotSanClientInfo = false;
 		 		
        if (forceRefresh) {
            ftPipeDelegate.fetchSANClientsList(m_SANClientListener);
        } else {
            ftPipeDelegate.getSANClientsList(m_SANClientListener);
        }
    }

    /**
     * Update data models and ui with global info.
	 * Called when global info is available notification is received. 
     * @param event the event containing global info
     */
    public void globalInfoUpdate(DeviceModelEvent event) {

		// A null event is ignored and leaves m_GotGlobalInfo false.
		if(event == null) {
			return;
		}
		BitSet bitset = new BitSet();			
		bitset.set(1);
		refreshDataModel(event);
        // Set only after the models are loaded, so the final hideBusyAnimation resets widgets
        // against the new data.
        m_GotGlobalInfo = true;
        hideBusyAnimation();
		stopAnimation();			
    }

    /**
     * Device monitor daemon needs to be restarted, restart it.
     *
     */
    public void askDaemonRestart(DeviceModelEvent event) {

        // Asks the user first. The content pane is repainted immediately so the closed dialog area
        // is redrawn before the blocking restart call. A restart failure is ignored.
        if (askRestartLTIDaemon(event.getHostname())) {

            // repaint the frame right away before restarting the daemon
            JComponent repaintComponent =
                    (JComponent) ((JFrame) getFrame()).getContentPane();
            repaintComponent.paintImmediately(repaintComponent.getBounds());

            try {
                daemonDelegate.restartDaemon(event.getHostname());
            } catch (PortalException e) {
            }
        }
    }
	/**
	 * Overrides the inherited version so the busy display ends only when checkForDone sees all
	 * five fetches answered. Every fetch callback calls it, and only the last one completes; that
	 * call also resets the widgets and allows the next refresh.
	 */
	public void hideBusyAnimation() {
		if(checkForDone()) {
			super.hideBusyAnimation();
			resetMenuAndToolbarWidgets(true);
			m_refreshInProgress = false;
		}
	}
    private void startAnimation() {
        animationImage_.start();
    }

    private void stopAnimation() {
    	// Same gate as hideBusyAnimation: the animation keeps running while any fetch is still
    	// outstanding.
    	if(checkForDone()) {
        	animationImage_.stop();
		}
    }

    /**
     * A sequence of questions to synch catalog to global db.
     *
     */
    private void syncGlobalDB() {
        // show the wait cursor while synchronizing
        setWaitCursor(true);
        // The selection is cast to HostInfo; the synchronize items are enabled only for a host
        // selection.
        HostInfo hostInfo = (HostInfo)getCurrentSelection();
        boolean globdb_not_unique = false;

        try {
              hostDelegate.synchronizeGlobalDatabase(hostInfo, false);
        } catch (PortalException e) {
            // Status 153 leads to a second, forced attempt once the user agrees, and any other
            // nonzero status is shown at once. Declining the forced attempt also shows an error
            // with status 153.
            if (e.getStatusCode() == 153) {
                globdb_not_unique = true;
            } else if (e.getStatusCode() != 0) {
                String hostname = hostInfo.getHostname();
                displayMMErrorMessage(hostname, e.getStatusCode(),
                                      e.getMessages());
            }
        }

        if (globdb_not_unique) {
            String msg = SharedUtil.format(FMT_The_Global_Device_Database_for, hostInfo.getHostname());

            boolean proceed = BaseDialog.displayYesNoMessage(
                    getFrame(), DG_Global_Device_Database, msg);

            // Send force option
            if (proceed == true) {
                try {
                    hostDelegate.synchronizeGlobalDatabase(hostInfo, true);
                } catch (PortalException e) {
                    if (e.getStatusCode() != 0) {
                        String hostname = hostInfo.getHostname();
                        displayMMErrorMessage(hostname, e.getStatusCode(),
                                              e.getMessages());
                    }
                }
            }
            // Do not send force option
            else {
                String hostname = hostInfo.getHostname();
                displayMMErrorMessage(hostname, 153,
                        SharedUtil.format(FMT_Warning_Failure_to_update,hostname));
            }
        }
        // Reloads without forcing a server refetch so the tables reflect the synchronization.
        refresh();
        setWaitCursor(false);
    }

    private void refresh() {
		refresh(false);
    }

    /**
     * Same sequence as refreshDisplay, except that global info is requested with refreshGlobalInfo
     * instead of getGlobalInfo, outside a try block. Calls made while a refresh is in progress are
     * dropped.
     */
    private void refresh(boolean forceRefresh) {
		if(!m_refreshInProgress) {
			m_refreshInProgress = true;
			showBusyAnimation();
			startAnimation();
			fetchServerGroupInfo(forceRefresh);
			if (SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
				fetchFTServerData(forceRefresh);
                fetchSANClientInfo(forceRefresh);
            }
			if (DiskPoolsLicenseVerifier.isLicensedForDiskPools(argumentSupplier_)) {
				fetchDiskGroupInfo(forceRefresh);
            }
			
			m_GotGlobalInfo = false;
			devicePortal_.refreshGlobalInfo(this);

		}
    }

    /**
     * Get the panel for the Drive display.
     *
     * @return Drive panel
     * @see JPanel
     */
    private JPanel getDrivePanel() {
        JPanel drivePanel = new JPanel(new BorderLayout());

        try {
            // A divider location of 20000 pushes the divider to the bottom so the drive table
            // fills the panel until the path table is attached.
            driveSplitter_ = CommonSplitterPane.getInstance(1);
            driveSplitter_.setDividerLocation(20000);
        } catch (Exception e) {
        }

        driveTableModel_ = new DriveInfoTableModel(this);
        drivePathTableModel_ = new DrivePathInfoTableModel(this);

        try {
            driveInfoJVTablePane_ = new JVMultiViewPane(driveTableModel_);
            driveInfoJVTable_ = driveInfoJVTablePane_.getTable();
            driveInfoJVTable_.addListSelectionListener(this);

            drivePathInfoJVTablePane_ = new JVMultiViewPane(drivePathTableModel_);
            drivePathInfoJVTable_ = drivePathInfoJVTablePane_.getTable();
            drivePathInfoJVTable_.addListSelectionListener(this);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        driveInfoJVTablePane_.setCustomPopupMenuComponents(getDrivePopupMenu());
        drivePathInfoJVTablePane_.setCustomPopupMenuComponents(getDrivePathPopupMenu());

        // The path pane is set and then removed, so the splitter starts with only the drive table;
        // updateDrivePathTable adds it back with a divider at 320.
        driveSplitter_.setTopComponent(driveInfoJVTablePane_);
        driveSplitter_.setBottomComponent(drivePathInfoJVTablePane_);
        driveSplitter_.remove(drivePathInfoJVTablePane_);
        driveSplitter_.setOneTouchExpandable(false);
        drivePanel.add(driveSplitter_, BorderLayout.CENTER);

        return drivePanel;
    }

    /**
     * Get the panel for the Robot display.
     *
     * @return Robot panel
     * @see JPanel
     */
    private JPanel getRobotPanel() {
        JPanel robotPanel = new JPanel(new BorderLayout());

        robotTableModel_ = new RobotInfoTableModel(this);
        try {
            robotInfoJVTablePane_ = new JVMultiViewPane(robotTableModel_);
            robotInfoJVTable_ = robotInfoJVTablePane_.getTable();
            robotInfoJVTable_.addListSelectionListener(this);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        robotInfoJVTablePane_.setCustomPopupMenuComponents(getRobotPopupMenu());
        robotPanel.add(robotInfoJVTablePane_, BorderLayout.CENTER);

        return robotPanel;
    }

    /**
     * Get the panel for the Host display.
     *
     * @return Host panel
     * @see JPanel
     */
    private JPanel getHostPanel() {
        JPanel hostPanel = new JPanel(new BorderLayout());

        // Hosts allow multiple selection. Under a SAN client license the host table sits above the
        // media server target device table in a splitter.
        hostTableModel_ = new HostInfoTableModel();
		hostTableModel_.setModelIdentifier("HostInfoTableModel"); //NOI18N
        try {
            hostInfoJVTablePane_ = new JVMultiViewPane(hostTableModel_);
            hostInfoJVTable_ = hostInfoJVTablePane_.getTable();
            hostInfoJVTable_.setMultipleSelectionAllowed(true);
            hostInfoJVTable_.addListSelectionListener(this);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        hostInfoJVTablePane_.setCustomPopupMenuObjects(getHostPopupMenu());

		if (SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
            m_mediaServerTableModel =  new FTMediaServerTableModel();
            m_mediaServerTargetDevicesPane =
                    new JVMultiViewPane(m_mediaServerTableModel);
            m_mediaServerTargetDeviceTable =
                    m_mediaServerTargetDevicesPane.getTable();
            m_mediaServerTargetDeviceTable.setAutoResizeMode(0);
            m_mediaServerTargetDeviceTable.addListSelectionListener(this);

            try {
                m_MediaServerSplitter =
                        CommonSplitterPane.getInstance(1, false);
                m_MediaServerSplitter.setDividerLocation(380);
                m_MediaServerSplitter.setTopComponent(hostInfoJVTablePane_);
                m_MediaServerSplitter.setBottomComponent(m_mediaServerTargetDevicesPane);
            } catch (Exception e) {
                e.printStackTrace();
            }
			hostPanel.add(m_MediaServerSplitter, BorderLayout.CENTER);
		} else {
			// drop the SAN related columns
			hostTableModel_.setModelIdentifier("HostInfoTableModelWithoutSAM");
			hostTableModel_.removeColumnFromModel(8);
			hostTableModel_.removeColumnFromModel(7);
			hostTableModel_.removeColumnFromModel(6);
			hostInfoJVTable_.createDefaultColumnsFromModel();      		
			hostPanel.add(hostInfoJVTablePane_, BorderLayout.CENTER);        		
        }

        return hostPanel;
    }

	/**
	 * Get the panel for the Servers display.
	 *
	 * @return Server panel
	 * @see JPanel
	 */
	private JPanel getServerGroupPanel() {
		// Groups sit above their servers in a splitter with the divider at 280. Activating a group
		// row opens change-server-group, and activating a server row opens the server details.
		JPanel serverGroupPanel = new JPanel(new BorderLayout());

		serverGroupTableModel_	= new ServerGroupTableModel();

		serverGroupPane_ = new JVMultiViewPane(serverGroupTableModel_);
        m_ServerGroupTable = serverGroupPane_.getTable();
        m_ServerGroupTable.addListSelectionListener(this);
        m_ServerGroupTable.addActionListener(createServerGroupActionListener());

		serverTableModel_ = new ServerTableModel();

		serverPane_ = new JVMultiViewPane(serverTableModel_);
		m_ServerTable = serverPane_.getTable();
        m_ServerTable.setMultipleSelectionAllowed(false);
        m_ServerTable.addActionListener(createServerActionListener());
        m_ServerTable.addListSelectionListener(this);

		CommonSplitterPane serverGroupsSplitter_ = null;

        try {            
			serverGroupsSplitter_ = CommonSplitterPane.getInstance(1, false);
			serverGroupsSplitter_.setDividerLocation(280);
            serverGroupsSplitter_.setTopComponent(serverGroupPane_);
            serverGroupsSplitter_.setBottomComponent(serverPane_);
        } catch (Exception e) {
            e.printStackTrace();
        }
		serverGroupPane_.setCustomPopupMenuComponents(getServerGroupPopupMenu());

		JComponent[] menuItems = new JComponent[1];
		// createServerActionListener runs a second time here, so m_ServerDetailsAction ends up as
		// this popup item's action, which setServerTableTitle then enables or disables.
		menuItems[0] = createMenuItem(MNe_Servers_Details, URL_GF_server_details, createServerActionListener());
		serverPane_.setCustomPopupMenuComponents(menuItems);        

		serverGroupPanel.add(serverGroupsSplitter_, BorderLayout.CENTER);

		return serverGroupPanel;
	}

	private CommonAbstractAction createServerActionListener() {
        // Shows the details of the first selected server only; with no server selected it does
        // nothing.
        m_ServerDetailsAction = new CommonAbstractAction() {
			public void actionPerformed(ActionEvent ae) {
				int[] selected = m_ServerTable.getSelectedDataModelRows();
				if (selected.length > 0) {
					ServerGroupServerInfo info =  (ServerGroupServerInfo)serverTableModel_.getRowObject(selected[0]);
					new ServerDetailPresenter(getFrame(),info);
				}
			}
		};
		return m_ServerDetailsAction;
	} 	

	private ActionListener createServerGroupActionListener() {       
		// Re-fires the table's action event as change-server-group on the change action, keeping
		// source, id and modifiers; with no group selected it does nothing.
		ActionListener m_ServerGroupActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				int[] selected = m_ServerGroupTable.getSelectedDataModelRows();
				if (selected.length > 0) {
					m_ChangeServerGroupAction.actionPerformed(new ActionEvent(ae.getSource(), 
																ae.getID(), "change-server-group", ae.getModifiers()));
				}
			}
		};
        return m_ServerGroupActionListener;
	}

	private ActionListener performSANClientAction() {
		// Re-fires an activation of the SAN client table as fat_pipe_usage_preference when at
		// least one client is selected.
		ActionListener sanClientActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                int[] selected = m_SanClientJVTable.getSelectedDataModelRows();
                if (selected.length > 0) {
                    m_SANClientAction.actionPerformed(new ActionEvent(ae.getSource(),
                                                                        ae.getID(), "fat_pipe_usage_preference", ae.getModifiers()));
					
                }
            }
        };
        return sanClientActionListener;
	}
	
	/**
     * Get the panel for the SAN CLIENT display.
     *
     * @return      SANClient panel
     * @see JPanel
     */
    private JPanel getSanClientPanel() {
        // Clients allow multiple selection and sit above the FT target devices of the selected
        // clients, with the divider at 280.
        JPanel sanClientPanel = new JPanel(new BorderLayout());

        m_SanClientTableModel = new SANClientTableModel();

        m_SanClientJVMultiViewPane = new JVMultiViewPane(m_SanClientTableModel);
        m_SanClientJVTable = m_SanClientJVMultiViewPane.getTable();
        m_SanClientJVTable.addListSelectionListener(this);
        m_SanClientJVTable.addActionListener(performSANClientAction());
        m_SanClientJVTable.setMultipleSelectionAllowed(true);

        m_FTTargetDeviceTableModel = new FTTargetDeviceTableModel();

        m_FatTargetDevicesJVMultiViewPane = new JVMultiViewPane(m_FTTargetDeviceTableModel);
        m_FatTargetDevicesJVTable = m_FatTargetDevicesJVMultiViewPane.getTable();
        m_FatTargetDevicesJVTable.addListSelectionListener(this);


        try {
            m_SanClientSplitter = CommonSplitterPane.getInstance(1, false);
            m_SanClientSplitter.setDividerLocation(280);
            m_SanClientSplitter.setTopComponent(m_SanClientJVMultiViewPane);
            m_SanClientSplitter.setBottomComponent(m_FatTargetDevicesJVMultiViewPane);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sanClientPanel.add(m_SanClientSplitter, BorderLayout.CENTER);

		m_SanClientJVMultiViewPane.setCustomPopupMenuComponents(getSANClientPopupMenu());

        return sanClientPanel;
    }

	/**
     * Get the panel for the DiskGroups display.
     *
     * @return      DiskGroups panel
     * @see JPanel
     */
    private JPanel getDiskGroupsPanel() {
        JPanel diskGroupsPanel = new JPanel(new BorderLayout());
		// The disk group model is built with a flag saying whether the master server is compatible
		// with 6.5.5.
		boolean is655AndAbove = HostGenderInfoProvider.isHostVersionCompatible(
												m_UIArgumentSupplier.getSubject(),
												m_UIArgumentSupplier.getServerName(),
												"6.5.5");
		m_diskGroupsTableModel = new DiskGroupsTableModel(is655AndAbove);
        m_diskGroupsInfoTablePane = new JVMultiViewPane(m_diskGroupsTableModel);
        m_diskGroupsTable = m_diskGroupsInfoTablePane.getTable();
        // Activating a disk group row calls doChangeAction directly instead of going through
        // getActionObject.
        m_diskGroupsTable.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
					m_changeDiskGroupAction.doChangeAction();
                }
            });
        m_diskGroupsTable.addListSelectionListener(this);

		m_diskGroupsInfoTablePane.setCustomPopupMenuComponents(getDiskGroupPopupMenu());

        diskGroupsPanel.add(m_diskGroupsInfoTablePane, BorderLayout.CENTER);

        return diskGroupsPanel;
    }

    /**
     * Get the topology panel
	 *
     * @return      Topology panel
     * @see JPanel
     */
    private JPanel getTopology() {
        // Created once. Whether remote hosts are allowed comes from the master server's external
        // attributes.
        if (topology_ == null) {
            topology_ = new Topology(this);
            topology_.setBaseInfoListener(this);
            topology_.setAllowRemoteHosts(
                    allowRemoteHosts(argumentSupplier_.getServerName()));
        }
		
        return topology_.getDisplayPanel();
    }

    /**
     * Linear scan that returns the first entry whose host name matches, or null when the list has
     * not arrived yet or has no match.
     */
    private FTServerInfo getFTServerInfo(String hostName) {
        if (m_ftServerInfoArray == null) {
            return null;
        }
        int count = m_ftServerInfoArray.length;
        for (int i = 0; i < count; i++) {
            if (m_ftServerInfoArray[i].getHostName().equals(hostName)) {
                return m_ftServerInfoArray[i];
            }
        }
        return null;
    }

    /**
     * Disables the topology widgets when focus is gained.
     *
     * @param fe	focus event
     */
    public void focusGained(java.awt.event.FocusEvent fe) {
        // Turns the topology widgets off whenever this component gains focus.
        resetTopologyWidgets(false);
    }

    /**
     * Nothing to do when focus is lost.
     *
     * @param fe	focus event
     */
    public void focusLost(java.awt.event.FocusEvent fe) {
    }

    /**
     * Sets the State of the Hilite button
     *
     * @param selected	Button's state
     */
    public void setHiLiteButtonSelected(boolean selected) {
        // Keeps the toggle button, the menu item and the topology highlight popup state in step.
        highlightButton_.setSelected(selected);
        highlightMenuItem_.setSelected(selected);
        topology_.getSelectState().setHighlightPopup(selected);
    }

    /**
     * Brings up the change dialog for the selected drives or robots.
     */
    protected void changeSelectedDeviceObject() {
        // getObjectsFromTable creates arrays of the element's own type, so the runtime array type
        // tells drives from robots. A drive table selection arrives as DriveInfo[] and goes to
        // changeAction_.
        BaseInfo[] selected = (BaseInfo[])
            (BaseInfo[])getSelectedObjects();

        if (selected instanceof DriveInfo[]) {
            changeDeviceObject((DriveInfo[])
                (DriveInfo[])selected);
        } else if (selected instanceof RobotInfo[]) {
            changeDeviceObject((RobotInfo[])
                    (RobotInfo[])selected);
        } else {
			errorPrint("changeSelectedDeviceObject(): ERROR - the selected" +  	
				" object is not a Device object");
        }
    }

    /**
     * Brings up change object dialog.
     *
     * @param deviceObject	device info object
     */
    public void changeDeviceObject(DriveInfo[] deviceObject) {
            // The first element becomes the event source; the composite changeAction_ handles
            // drives.
            if (deviceObject != null) {
                        ActionEvent event =
                                new ActionEvent(deviceObject[0],ActionEvent.ACTION_PERFORMED, "change");
                        changeAction_.actionPerformed(event);
            }
    }

    /**
     * Brings up change object dialog.
     *
     * @param deviceObject	device info object
     */
    public void changeDeviceObject(RobotInfo[] deviceObject) {
            if (deviceObject != null) {
                        ActionEvent event = new ActionEvent(deviceObject[0], ActionEvent.ACTION_PERFORMED, "change");
                        changeRobotAction_.actionPerformed(event);
            }
    }

    /**
     * Event request handler.
     *
     * @param e		event request object
     */
    public void actionPerformed(ActionEvent e) {

        // Table activations open the change dialog. The drive table forces DRIVE_VIEW first, while
        // the robot table relies on focusTable_ already being set by its selection event.
        if (e.getSource() instanceof JVTable) {

			if (e.getSource().equals(driveInfoJVTable_)) {
				focusTable_ = DRIVE_VIEW;
			}
            changeSelectedDeviceObject();

        } else {
            super.actionPerformed(e);
        }
    }

    /**
     * Returns current selection.
     *
     * @return BaseInfo object that is currently selected
     * @see BaseInfo
     */
    private BaseInfo getCurrentSelection() {

		// The first element of getCurrentSelections, or null when nothing is selected.
		BaseInfo[] baseInfo = getCurrentSelections();
		if(baseInfo != null && baseInfo.length > 0) {
			return baseInfo[0];
		}
		return null;
    }

    /**
     * Get the current selection from current focus location.
     *
     * @see BaseInfo, JVTable, TreeItem
     */
    private synchronized BaseInfo[]	 getCurrentSelections() {
        BaseInfo returnInfo = null;
		BaseInfo[] returnInfoList = null;

        // For TREE, TOPOLOGY and TABLE the result is an array, empty when nothing is selected, and
        // never null. Any other hasFocus_ value returns null.
        switch (hasFocus_) {
            case TREE:

				returnInfo = (BaseInfo)getSelectedTreeObject();
				if(returnInfo == null) {
					returnInfoList	= new BaseInfo[0];

				}
				else {
					returnInfoList	= new BaseInfo[1];
					returnInfoList[0] = returnInfo;
				}

                break;

            case TOPOLOGY:
			{
				Object[] objs = topology_.getSelectedObjects();

				// Topology objects are copied only when the first one is non-null.
				if ((objs.length > 0) && (objs[0] != null)) {
					returnInfoList = new BaseInfo[objs.length];
					for (int i = 0; i < objs.length; i++) {
						returnInfoList[i] = (BaseInfo)objs[i];
					}
				} else {
					returnInfoList = new BaseInfo[0];
				}
			}
                break;

            case TABLE:
                if (getFocusedType() == DRIVE_VIEW) {
                    returnInfoList = getObjectsFromTable(driveInfoJVTable_,
                        driveInfoModel_);
                } else if (getFocusedType() == DRIVE_PATH_VIEW) {
                    returnInfoList = getObjectsFromTable(drivePathInfoJVTable_,
                    	drivePathInfoModel_);
                } else if (getFocusedType() == ROBOT_VIEW) {
                    returnInfoList = getObjectsFromTable(robotInfoJVTable_,
                        robotInfoModel_);
                } else if (getFocusedType() == DEVICE_HOST_VIEW) {
                    returnInfoList = getObjectsFromTable(hostInfoJVTable_,
                        hostInfoModel_);
                }else if (getFocusedType() == SERVER_GROUP_VIEW) {
					// serverGroupInfoModel_ is rebuilt from the table model's rows on each call,
					// so data model row indices line up with the array.
					int count = 0;
					serverGroupInfoModel_= new ServerGroupInfo[serverGroupTableModel_.getRowCount()];
					count = serverGroupTableModel_.getRowCount();
					for(int i = 0; i < count; i++) {
						serverGroupInfoModel_[i] = (ServerGroupInfo)serverGroupTableModel_.getRowObject(i); 
					}
                    returnInfoList = getObjectsFromTable(m_ServerGroupTable,
                        serverGroupInfoModel_);
                }else if (getFocusedType() == SAN_CLIENT_VIEW) {
					returnInfoList = getSelectedFTObjectsFromTable(m_SanClientJVTable, m_SanClientInfo);
                }else if (getFocusedType() == DISK_GROUPS_VIEW) {
					returnInfoList = getObjectsFromTable(m_diskGroupsTable, m_diskGroupsInfo);
				}
				
				if (null == returnInfoList) {
					returnInfoList = new BaseInfo[0];
				}
                break;
			 default:
				break;
        }

        return returnInfoList;
    }

	private BaseInfo[] getSelectedFTObjectsFromTable(JVTable table, ArrayList infoObjectList) {
        BaseInfo[] returnInfo = null;
        // Selected data model rows index infoObjectList directly; rows [0, 3] return the first and
        // fourth clients as FTClientInfo.
        int[] selectedRows = table.getSelectedDataModelRows();

        if (selectedRows.length > 0) {
			returnInfo = new FTClientInfo[selectedRows.length];

            for (int i = 0; i < selectedRows.length; i++) {
				returnInfo[i] = (FTClientInfo)infoObjectList.get(
                    selectedRows[i]);
            }
        } else {
            returnInfo = new BaseInfo[0];
        }

        return returnInfo;
	}
	
	/**
     * Utility method.
     *
     * @param table	table object
     * @param baseInfo  base info array
     * @return Returns the correct type base info objects selected in a table.
     * @see	BaseInfo, JVTable
     */
    private BaseInfo[] getObjectsFromTable(JVTable table,
        BaseInfo[] baseInfo) {

        // The array is created with the type of baseInfo[0], so callers can test the runtime type.
        // Selected data model rows index baseInfo; rows [2, 5] of a drive array give a
        // DriveInfo[2] holding entries 2 and 5. The result is an empty BaseInfo[] when nothing is
        // selected, and null when the first element matches none of the listed types.
        BaseInfo[] returnInfo = null;
        int[] selectedRows = table.getSelectedDataModelRows();

        if (selectedRows.length > 0) {
            if (baseInfo[0] instanceof DriveInfo) {
                returnInfo = new DriveInfo[selectedRows.length];

                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = (DriveInfo) baseInfo[selectedRows[i]];
                }
			} else if (baseInfo[0] instanceof DrivePathInfo) {
				returnInfo = new DrivePathInfo[selectedRows.length];

				for (int i = 0; i < selectedRows.length; i++) {
					returnInfo[i] = (DrivePathInfo) baseInfo[selectedRows[i]];
				}
            } else if (baseInfo[0] instanceof HostInfo) {
                returnInfo = new HostInfo[selectedRows.length];

                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = (HostInfo) baseInfo[selectedRows[i]];
                }
            } else if (baseInfo[0] instanceof RobotInfo) {
                returnInfo = new RobotInfo[selectedRows.length];

                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = (RobotInfo)baseInfo[selectedRows[i]];
                }
            } else if (baseInfo[0] instanceof ServerGroupInfo) {
                returnInfo = new ServerGroupInfo[selectedRows.length];

                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = (ServerGroupInfo)baseInfo[selectedRows[i]];
                }
            } else if (baseInfo[0] instanceof NBDiskGroupInfo) {
                returnInfo = new NBDiskGroupInfo[selectedRows.length];

                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = (NBDiskGroupInfo)baseInfo[selectedRows[i]];
                }
            }
        } else {
            returnInfo = new BaseInfo[0];
        }

        return returnInfo;
    }

    /**
     * Process the selection event.
     *
     * @param e	listselection event
     */
    public void valueChanged(ListSelectionEvent e) {
        // Intermediate adjusting events are skipped, so work happens once per finished selection
        // change.
        if (e.getValueIsAdjusting()) {
            return;
        }

        Object source = e.getSource();
		
        resetMenuAndToolbarWidgets(true);
        resetTopologyWidgets(false);

        // A drive selection refreshes the path table before the titles so the path title counts
        // the new rows.
        if (source == driveInfoJVTable_) {
            focusTable_ = DRIVE_VIEW;

            updateDrivePathTable();
            setDriveTableTitle();
			setDrivePathTableTitle();


		} else if (source == drivePathInfoJVTable_) {
            focusTable_ = DRIVE_PATH_VIEW;

            setDrivePathTableTitle();

        } else if (source == robotInfoJVTable_) {
            focusTable_ = ROBOT_VIEW;
            setRobotTableTitle();
        } else if (source == hostInfoJVTable_) {
            focusTable_ = DEVICE_HOST_VIEW;
            setHostTableTitle();
            // Under a SAN client license the first selected host's FT target devices fill the
            // media server table; a host with no FT server entry, or no selection, gives null
            // data.
            if (SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
                int[] selectedRow = hostInfoJVTable_.
                        getSelectedDataModelRows();
                HostInfo selectedHostInfo = null;
                String hostname = "";
                if ((selectedRow != null) && (selectedRow.length >= 1)) {
                    selectedHostInfo = hostInfoModel_[selectedRow[0]];
                    hostname = selectedHostInfo.getHostname();
                    FTServerInfo ftServerInfoObject =
                            getFTServerInfo(hostname);
                    ArrayList targetDevices = null;
                    if (ftServerInfoObject !=  null){
                        targetDevices = (ArrayList)
                                ftServerInfoObject.getFTTargetDeviceInfo();
                    }
                    m_mediaServerTableModel.setData(targetDevices);
                    setFTTargetDevicesServerTableTitle(hostname);

                } else {
                    m_mediaServerTableModel.setData(null);
                    setFTTargetDevicesServerTableTitle(hostname);
                }
            }
           } else if (source == m_ServerGroupTable) {
			focusTable_ = SERVER_GROUP_VIEW;
			setServerGroupTableTitle();
            showServerGroupServers();
            setServerTableTitle();
        } else if (source == m_ServerTable) {
            focusTable_ = SERVER_GROUP_VIEW;
            setServerTableTitle();
        } else if (source == m_SanClientJVTable) {
            focusTable_ = SAN_CLIENT_VIEW;
            updateFTTargetDevicesTable();
            setSANClientTableTitle();
            setFTTargetDevicesTableTitle();
        } else if (source == m_FatTargetDevicesJVTable) {
            focusTable_ = SAN_CLIENT_VIEW;
            setFTTargetDevicesTableTitle();
			 } else if (source == m_mediaServerTargetDeviceTable) {
            focusTable_ = DEVICE_HOST_VIEW;
            int[] selectedRow =
                    hostInfoJVTable_.getSelectedDataModelRows();
            HostInfo selectedHostInfo = null;
            String selectedHostName = null;
            if ((selectedRow != null) && (selectedRow.length >= 1)) {
                selectedHostInfo = hostInfoModel_[selectedRow[0]];
                selectedHostName = selectedHostInfo.getHostname();
            }
            setFTTargetDevicesServerTableTitle(selectedHostName);
        } else if (source == m_diskGroupsTable) {
			focusTable_ = DISK_GROUPS_VIEW;
			setDiskGroupsTableTitle();
		} else {
            // A selection event from any other table leaves no focused view, so printing then
            // returns null.
            focusTable_ = -1;
        }
    }

    /**
     * Set the Drive table title
     */
    private void setDriveTableTitle() {
        // The title shows total and selected rows; for 10 drives with 2 selected the format gets
        // "10" and "2". The other table titles work the same way.
        String args[] = {
            String.valueOf(driveTableModel_.getRowCount()),
            String.valueOf(driveInfoJVTable_.getSelectedDataModelRows().length)
        };
        driveInfoJVTablePane_.setTableTitleText(SharedUtil.format(FMT_numberArg_Drives_numberArg_Selected,args));
    }

    /**
     * Set the Drive path title
     */
    private void setDrivePathTableTitle() {
        String args[] = {
            String.valueOf(drivePathTableModel_.getRowCount()),
            String.valueOf(drivePathInfoJVTable_.getSelectedDataModelRows().length)
        };
        drivePathInfoJVTablePane_.setTableTitleText(SharedUtil.format(FMT_numberArg_Paths_numberArg_Selected,args));
    }

    private void setRobotTableTitle() {
        String args[] = {
            String.valueOf(robotTableModel_.getRowCount()),
            String.valueOf(robotInfoJVTable_.getSelectedDataModelRows().length)
        };
        robotInfoJVTablePane_.setTableTitleText(SharedUtil.format(FMT_numberArg_Robots_numberArg_Selected, args));
    }

    private void setHostTableTitle() {
        String args[] = {
            String.valueOf(hostTableModel_.getRowCount()),
            String.valueOf(hostInfoJVTable_.getSelectedDataModelRows().length)
        };
        hostInfoJVTablePane_.setTableTitleText(SharedUtil.format(FMT_numberArg_Hosts_numberArg_Selected, args));
    }


	/**
     * Set the ServerGroup title
     */
    private void setServerGroupTableTitle() {
        String args[] = {
            String.valueOf(m_ServerGroupTable.getRowCount()),
            String.valueOf(m_ServerGroupTable.getSelectedDataModelRows().length)
        };
        serverGroupPane_.setTableTitleText(SharedUtil.format(FMT_numberArg_Server_Group_numberArg_Selected,args));
    }

	/**
     * Set the Disk Groups title
     */
    private void setDiskGroupsTableTitle() {
        String args[] = {
            String.valueOf(m_diskGroupsTableModel.getRowCount()),
            String.valueOf(m_diskGroupsTable.getSelectedDataModelRows().length)
        };
        m_diskGroupsInfoTablePane.setTableTitleText(SharedUtil.format(FMT_numberArg_Disk_groups_numberArg_Selected,args));
    }

	/** 
     * Set the Server Table Title
     */
    private void setServerTableTitle() {
        // Only the row count goes into this title. The details action is enabled only while a
        // server row is selected.
        String args[] = {
            String.valueOf(m_ServerTable.getRowCount()),            
        };
		m_ServerDetailsAction.setEnabled((m_ServerTable.getSelectedDataModelRows().length > 0));        
        serverPane_.setTableTitleText(SharedUtil.format(FMT_numberArg_Server_numberArg_Selected,args));
    }

	private void showServerGroupServers() {
		// With no group selected, the server table is emptied. Otherwise the keys of every
		// selected group are resolved to servers and gathered in a set, so a server in two
		// selected groups appears once; groups A {s1, s2} and B {s2} give s1 and s2.
		int[] selected = m_ServerGroupTable.getSelectedDataModelRows();
		if ( 0 == selected.length ) {
				//means no row is selected
				serverGroupServerInfoModel_ = new ServerGroupServerInfo[0];
				serverTableModel_.setData(serverGroupServerInfoModel_);
				return;
		}
            
		else {
			Set hastSet = new HashSet();
			serverGroupServerInfoModel_ = new ServerGroupServerInfo[0];
			for (int i = 0;i < selected.length; i++) {
				ServerGroupInfo serverGroupInfo = (ServerGroupInfo) serverGroupTableModel_.getRowObject(selected[i]);
				HashSet serverListHashSet = (HashSet)m_ServerGroupHashMap.get(serverGroupInfo.getServerGroupName());
				if(null != serverListHashSet) {
					Iterator iterator = serverListHashSet.iterator();
					while(iterator.hasNext()) {
						hastSet.add(m_ServersinServerGroupHashMap.get(iterator.next()));
					}
				}                                
			}
			serverGroupServerInfoModel_ = (ServerGroupServerInfo[])(ServerGroupServerInfo[])hastSet.toArray(serverGroupServerInfoModel_);
            serverTableModel_.setData(serverGroupServerInfoModel_);
		}
	}

    /**
     * Update the FTTarget Devices title
     */
    private void setFTTargetDevicesTableTitle() {
		String args[] = {
			String.valueOf(m_FTTargetDeviceTableModel.getRowCount()),
            String.valueOf(m_FatTargetDevicesJVTable.getSelectedDataModelRows().
                    length)
		};
        m_FatTargetDevicesJVMultiViewPane.setTableTitleText(
                SharedUtil.format(FMT_numberArg_FatTargetDevices_Selected, args));
	}

    /**
     * Update the FTTarget Devices title of the media server table
     */
    private void setFTTargetDevicesServerTableTitle(String selectedHostname) {
        // Arguments are the device row count, the host name, which may be null, and the selected
        // device count.
        String args[] = {String.valueOf(m_mediaServerTableModel.getRowCount()),
                         selectedHostname,
                         String.valueOf(m_mediaServerTargetDeviceTable.getSelectedDataModelRows().length)
        };
        m_mediaServerTargetDevicesPane.setTableTitleText(
                SharedUtil.format(FMT_numberArg_FT_TargetDevices_Server_Selected,
                                  args));
    }

    /**
     * Set the SAN Client Table title
     */
    private void setSANClientTableTitle() {
        String args[] = {
            String.valueOf(m_SanClientTableModel.getRowCount()),
            String.valueOf(
				m_SanClientJVTable.getSelectedDataModelRows().length)
        };

		m_SanClientJVMultiViewPane.setTableTitleText(
            SharedUtil.format(FMT_numberArg_SANClient_Selected,args));
    }

    /**
     * Update the drive path table.
     * depends from the row selected in the drive table
     */
    private void updateDrivePathTable() {

		// For each selected condensed drive, every entry of allDriveInfoModel_ with the same drive
		// name is collected, so cost grows with selected drives times all drives. With no drive
		// selected, the path table is emptied.
		BaseInfo[] selectionList = getObjectsFromTable(driveInfoJVTable_, driveInfoModel_);

			 
		if (selectionList != null && selectionList.length > 0 && 
				selectionList[0] instanceof DriveInfo) {
        	Vector<DriveInfo> drivePathVector = new Vector<DriveInfo>();
			drivePathInfoModel_ = null;
			DriveInfo dInfo = null;
			
			for(int i=0;i < selectionList.length;i++) {		
				for(int j=0;j < allDriveInfoModel_.length;j++) {
					dInfo = (DriveInfo)selectionList[i];
					if(dInfo.getDriveName().equals(allDriveInfoModel_[j].getDriveName())) {
        				
						drivePathVector.add(allDriveInfoModel_[j]);
					}
				}
			}
			
            // The path pane is attached on the first selection after showPathTable_ becomes true,
            // with the divider at 320; until then drivePathInfoModel_ stays null.
            if (driveSplitter_.getBottomComponent() == null &&
                    showPathTable_) {
                driveSplitter_.setBottomComponent(
                        drivePathInfoJVTablePane_);
                driveSplitter_.setDividerLocation(320);
                driveSplitter_.setOneTouchExpandable(true);
            }
        	
            if (driveSplitter_.getBottomComponent() != null)  {
				HashMap map = drivePathInfoJVTable_.getSelectedRowObjectHash();
				drivePathInfoModel_ = new DriveInfo[ drivePathVector.size() ];
				drivePathVector.copyInto(drivePathInfoModel_);
				drivePathTableModel_.setData(drivePathInfoModel_);				
				// Path rows whose device host is neither the active node nor virtual are disabled,
				// using the loop index as the row.
				for(int i=0; i < drivePathInfoModel_.length; i++) {
					HostInfo devHost = drivePathInfoModel_[i].getDeviceHostInfo();
					if(!devHost.isActiveNode() && !devHost.isVirtualNode()) {
					   drivePathInfoJVTable_.setRowEnabled(i, false);			
					}
					else {
					   drivePathInfoJVTable_.setRowEnabled(i, true);			   			
					}
				}
            	drivePathInfoJVTable_.setSelectedRowsFromHash(map);
            }
        } else {
        	drivePathTableModel_.setData(null);
		}
    }

    /**
     * Update the FT Target Device table.
     * depends from the row selected in the SAN Client table
     */
    private void updateFTTargetDevicesTable() {
		// Collects the FT target devices of every selected client into one list; clients with a
		// null device list add nothing, and no selection empties the device table.
		BaseInfo[] selectionList = getSelectedFTObjectsFromTable(
														m_SanClientJVTable, 
														m_SanClientInfo);

		if (selectionList != null && selectionList.length > 0 &&
				selectionList[0] instanceof FTClientInfo) {
        	m_FatTargetDevicesInfo = new ArrayList();

			FTClientInfo ftClientInfo = null;

			for(int i=0;i < selectionList.length;i++) {		
				ftClientInfo = (FTClientInfo)selectionList[i];
                if (ftClientInfo.getFTTargetDeviceInfo() != null) {
                    ArrayList ftTargetDeviceInfo =
                            (ArrayList) ftClientInfo.getFTTargetDeviceInfo();

                    Iterator it = ftTargetDeviceInfo.iterator();
                    while (it.hasNext()) {
                        m_FatTargetDevicesInfo.add(it.next());//add target device to list.
                    }
                }
			}

            // Reattaches the device pane if it is missing, with the divider at 320.
            if (m_SanClientSplitter.getBottomComponent() == null) {
                m_SanClientSplitter.setBottomComponent(
                        m_FatTargetDevicesJVMultiViewPane);
                m_SanClientSplitter.setDividerLocation(320);
            }

            if (m_SanClientSplitter.getBottomComponent() != null) {
                HashMap map =
                        m_FatTargetDevicesJVTable.getSelectedRowObjectHash();
                m_FTTargetDeviceTableModel.setData(m_FatTargetDevicesInfo);
                if (null != map) {
                    m_FatTargetDevicesJVTable.setSelectedRowsFromHash(map);
                }
            }
        } else {
            m_FTTargetDeviceTableModel.setData(null);
        }
    }

    /**
     * Process the selection event.
     *
     * @param e		BaseInfoSelectionEvent event
     */
    public synchronized void baseInfoSelected(BaseInfoSelectionEvent e) {
		// Entering topology focus from elsewhere clears lastSelection_; further topology
		// selections keep it.
		if (hasFocus_ != TOPOLOGY) {
			lastSelection_ = null;
        }

        hasFocus_ = TOPOLOGY;
        resetMenuAndToolbarWidgets(true);
        resetTopologyWidgets(false);
    }

	private boolean checkForDone() {
		// True only when all five asynchronous fetches have answered or failed.
		return m_GotDiskGroupInfo && m_GotFATPipeInfo && m_GotGlobalInfo && 
					m_GotSanClientInfo && m_GotServerGroups;
		}

    /**
     * Clears the drive, robot and host table selections and reloads
     * the global info.
     */
    public synchronized void deadNodeSelected(boolean tf) {
		
        // Clears the drive, robot and host selections, then requests global info again; a request
        // failure is ignored.
        driveInfoJVTable_.setSelectedDataModelRows(new int[0]);
        robotInfoJVTable_.setSelectedDataModelRows(new int[0]);
        hostInfoJVTable_.setSelectedDataModelRows(new int[0]);

        try {
			devicePortal_.getGlobalInfo(this, false);			
        } catch (PortalException ie) {
        }
    }

    /**
     * Gets the Transferable object of the focused table.
     *
     * @return transferable info
     */
    public Transferable getTransferable() {
        // Copies come from the table of the focused view; the topology and unknown views give
        // null.
        if (getFocusedType() == DRIVE_VIEW) {
            return driveInfoJVTable_.getTransferable();
        } else if (getFocusedType() == DRIVE_PATH_VIEW) {
        	return drivePathInfoJVTable_.getTransferable();
		} else if (getFocusedType() == ROBOT_VIEW) {
            return robotInfoJVTable_.getTransferable();
        } else if (getFocusedType() == DEVICE_HOST_VIEW) {
            return hostInfoJVTable_.getTransferable();
		} else if (getFocusedType() == SERVER_GROUP_VIEW) {
			return m_ServerGroupTable.getTransferable();	
        } else if (getFocusedType() == SAN_CLIENT_VIEW) {
            return m_SanClientJVTable.getTransferable();	
		} else if (getFocusedType() == DISK_GROUPS_VIEW) {
			return m_diskGroupsTable.getTransferable();	
		}

        return null;
    }

    /**
     * Completes an HATEvent call back to HATListener.
     *
     * @param e	used to complete an HATEvent call back.
     */
    public synchronized void complete(HATEvent e) {

        // Refresh server if needed
        if ((e.getOperation() & 2) > 0) {
            try {
                CommonUtil.invokeLater(new Runnable () {
                    public void run() {
                        refresh(true);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Refresh Data Model
        refreshDataModel(null);
        // The tables are reloaded from the cached global info, and the host's entry is then
        // removed from hatThreads_ on the event thread.
        final String hostname = e.getHostInfo().getHostname();
        // Remove thread object if applicable
        try {
            CommonUtil.invokeLater(new Runnable() {
                public void run() {
                    synchronized(hatThreads_) {
                        hatThreads_.remove(hostname);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DeviceAppOptions getDeviceAppOptions() {
        return deviceAppOptions;
    }

    /**
     * Brings up the options dialog
     */
    public void showOptionsDialog() {
    	deviceAppOptions.showOptionsTab();
    }

    /**
     * For printing
     */
    public Object getPrintData(PageFormat pFormat)	{
	    // Picks the print source from focusTable_; -1 and unlisted views give null. getDocFlavor
	    // below follows the same mapping.
	    switch (focusTable_) {
	        case DRIVE_VIEW:
	            return driveInfoJVTable_.getPrintData(pFormat);
	        case DRIVE_PATH_VIEW:
	            return drivePathInfoJVTable_.getPrintData(pFormat);
	        case ROBOT_VIEW:
	            return robotInfoJVTable_.getPrintData(pFormat);
	        case DEVICE_HOST_VIEW:
	            return hostInfoJVTable_.getPrintData(pFormat);
	        case TOPOLOGY_VIEW:
	            return topology_.getPrintData(pFormat);
	        case SERVER_GROUP_VIEW:
	        	return m_ServerGroupTable.getPrintData(pFormat);
	        case SAN_CLIENT_VIEW:
	        	return m_SanClientJVTable.getPrintData(pFormat);
	   		case DISK_GROUPS_VIEW:
				return m_diskGroupsTable.getPrintData(pFormat);
	        default:
	            return null;
	    }
	  }

	  /**
	   * For Printing
	   *
	   */
	  public DocFlavor getDocFlavor() {
		switch (focusTable_) {
			case DRIVE_VIEW:
			    return driveInfoJVTable_.getDocFlavor();
			case DRIVE_PATH_VIEW:
			    return drivePathInfoJVTable_.getDocFlavor();
			case ROBOT_VIEW:
				return robotInfoJVTable_.getDocFlavor();
			case DEVICE_HOST_VIEW:
				return hostInfoJVTable_.getDocFlavor();
			case TOPOLOGY_VIEW:
				return topology_.getDocFlavor();
			case SERVER_GROUP_VIEW:
				return m_ServerGroupTable.getDocFlavor();
			case SAN_CLIENT_VIEW:
				return m_SanClientJVTable.getDocFlavor();
			case DISK_GROUPS_VIEW:
				return m_diskGroupsTable.getDocFlavor();
			default:
				return null;
			}
          }

    class MyFocusAdapter extends FocusAdapter {
        public void focusGained(FocusEvent e) {
            // Focus in any main table switches selection reading to the tables and recomputes the
            // widgets.
            hasFocus_ = TABLE;
            resetMenuAndToolbarWidgets(true);
            resetTopologyWidgets(false);
        }
    }

    /**
     * Handles all passed in PortalExcpetionEvent requests.
     *
     * @param event	PortalExceptionEvent object with embedded exception
     */
    public void portalException(PortalExceptionEvent event) {
		
		// Operation 101 marks global info as answered. Every other operation is counted as the FT
		// server fetch, so the busy display can still finish after such a failure.
		String title = getMessageFrameTitle(event.getOperation());
                        
		displayMessageToUser(title, event.getPortalException().getMessages());
		
		if(event.getOperation() == 101) {
			// getGlobalInfo operation has failed
			m_GotGlobalInfo = true;
		} else {
			// getFTMediaServer has failed. ErrorMessage has been displayed
			m_GotFATPipeInfo = true;
		}

        hideBusyAnimation();
        stopAnimation();
    }

    private class TopologyFindAction extends AbstractVAction {
        /**
         * Opens the topology find dialog; createMenuBar registers it as the find delegate for the
         * graph window.
         */
        public void actionPerformed(ActionEvent ae) {
            topology_.showFindDialog();
        }
    }

    public AbstractVAction getHighlightAction() {
        return highlightAction_;
    }

    private class HighlightAction extends AbstractVAction {

        HighlightAction() {
            super(LocalizedConstants.MN_SHOW_HILITE_ONLY,
                new ImageIcon(LocalizedConstants.URL_GFs_SHOW_HILITE_ONLY));
            putValue(AbstractVAction.SHORT_DESCRIPTION,
                LocalizedConstants.TT_SHOW_HILITE_ONLY);
        }
        /**
         * Copies the firing button's state to both the menu item and the toggle, so either one can
         * fire it, then applies it to the topology.
         */
        public void actionPerformed(ActionEvent ae) {
            AbstractButton button = (AbstractButton)ae.getSource();

            highlightMenuItem_.setSelected(button.isSelected());
            highlightButton_.setSelected(button.isSelected());
            topology_.getSelectState().setHighlightPopup(
                    button.isSelected());
            topology_.showHiLiteOnly(button.isSelected());
        }
    }

    /**
     * Gets the title string of message pop-ups.
     *
     * @param operation as define in PortalConstants
     * @return String title&nbsp; of the message pop-up.
     */
    protected String getMessageFrameTitle(int operation) {
        // Maps portal operation codes to localized dialog titles; any other code gives "Unknown".
        switch (operation) {
            case 101:
                return TT_Refresh;
            case 401:
                return DG_NEW_ROBOT;
            case 402:
                return DG_NEW_DRIVE;
            case 403:
                return DG_CHANGE_ROBOT;
            case 404:
                return DG_CHANGE_DRIVE;
            case 405:
                return DG_DELETE_ROBOTS;
            case 406:
                return DG_DELETE_DRIVE;
            case 407:
                return DG_CHANGE_STANDALONE_VOLUME_HOST;
            case 408:
                return DG_NEW_DQTS;
            default:
                return "Unknown";
        }
    }

    /**
     * Any running manager is stopped first. A null globalInfo then only stops; otherwise a new
     * manager is started for the hosts, with the start call made outside the lock.
     */
    protected void getExternalInfoInBackground(GlobalInfo globalInfo) {
        synchronized (completeHostInfoLock_) {
            if (null != bhatmt_) {
                bhatmt_.terminateThread();
            }
        }

        if (globalInfo != null) {
            HostInfo[] hosts = globalInfo.getHostInfo();
            synchronized (completeHostInfoLock_) {
                bhatmt_ = new BackgroundHostAgentManagerThread(hosts);
            }
            bhatmt_.start();
        }
    }

    /**
     * Fetches external attributes for one host, and only when it is the active node.
     * threadFinished is always called, even after termination or an exception, so the manager can
     * count it and start the next host.
     */
    public class BackgroundAgentThread extends Thread {
        private HostInfo hostInfo_;
        BackgroundHATListener listener_;
        boolean terminateThread_ = false;

        public BackgroundAgentThread(HostInfo hostInfo,
                BackgroundHATListener listener) {
            super();
            hostInfo_ = hostInfo;
            listener_ = listener;
        }
        public void terminateThread() {
            terminateThread_ = true;
        }
        public void run() {
            try {
                if (!terminateThread_) {
                    IHostAttrPortal hostAttrDelegate =
                        serverPortal_.getHostAttrDelegate();
                    try {
                        if (hostInfo_.isActiveNode()) {
                            hostAttrDelegate.
                                getExternalAttributes(hostInfo_.getHostname());
                        }
                    } catch (PortalException e) {
                        debugPrint("Could not retrieve externalAttributes -  " + e.getMessage());
                    }
                }
            } catch (Exception e) {
            }
            listener_.threadFinished(this);
        }
    }

    private interface BackgroundHATListener {
        public void threadFinished(BackgroundAgentThread bat);
    }
	
    /**
     * Keeps at most MAX_CONCURRENT_BHAT_THREADS workers running. run starts the first batch and
     * each finished worker starts the next; with 12 hosts, five start at once and the other seven
     * start one by one as workers finish.
     */
    private class BackgroundHostAgentManagerThread
        extends Thread implements BackgroundHATListener {
        HostInfo[] hosts_;
        int count_ = 0;
        int completeCount_ = 0;
        boolean terminateThread_ = false;
        Hashtable<BackgroundAgentThread,BackgroundAgentThread> childThreads;
        int MAX_CONCURRENT_BHAT_THREADS = 5;

        public BackgroundHostAgentManagerThread(HostInfo[] hosts) {
            super();
            hosts_ = hosts;
            childThreads = new Hashtable<BackgroundAgentThread,BackgroundAgentThread>(MAX_CONCURRENT_BHAT_THREADS);
        }
        public void threadFinished(BackgroundAgentThread bat) {
            synchronized (childThreads) {
                childThreads.remove(bat);
            }
            completeCount_++;
            startNewThread();
        }
        /**
         * Synchronized so that two workers finishing together cannot take the same host index.
         */
        private synchronized void startNewThread() {
            if (!terminateThread_ && count_ < hosts_.length) {
                BackgroundAgentThread bat =
                        new BackgroundAgentThread(hosts_[count_++], this);
                synchronized (childThreads) {
                    childThreads.put(bat, bat);
                }
                bat.start();
            }
        }

        /**
         * Flags every running worker and interrupts the manager's sleep so its wait loop can end.
         */
        public void terminateThread() {
            terminateThread_ = true;
            synchronized (childThreads) {
                Enumeration<BackgroundAgentThread> threads = childThreads.elements();
                while (threads.hasMoreElements()) {
                    BackgroundAgentThread bat = threads.nextElement();
                    bat.terminateThread();
                }
            }
            interrupt();
        }

        public void run() {
            Thread.yield();
            int count;
            if (hosts_.length > MAX_CONCURRENT_BHAT_THREADS) {
                count = MAX_CONCURRENT_BHAT_THREADS;
            } else {
                count = hosts_.length;
            }
            for (int i = 0; i < count; i++) {
                startNewThread();
            }
            // Polls every ten seconds until every host has finished or the manager is terminated.
            while (!terminateThread_ && (completeCount_ < hosts_.length)) {
                Thread.yield();
                try {
                    sleep(10000);
                } catch (Exception e) {
                }
            }
            // Only null out this thread  if it finished without interruption
            synchronized (completeHostInfoLock_) {
                // A terminated manager leaves bhatmt_ alone, because getExternalInfoInBackground
                // may already have stored its replacement there.
                if (!terminateThread_) {
                    bhatmt_ = null;
                }
            }
        }
    }

    /**
     * Listens for server group changes and updates the server group tables.
     */
    class ServerGroupListener extends ServerGroupModelAdapter {
        public void serverGroupAdded(ServerGroupModelEvent event) {
            updateServerGroups(event);
            debugPrint("DeviceMgmt.ServerGroupListener.serverGroupAdded ");
        }

        /**
         * Group types and states are converted through ServerGroupHelper before the tables are
         * updated.
         */
        public void serverGroupRefreshed(ServerGroupModelEvent event) {
            // convert the group types and states to their display form
            ServerGroupInfo[] sgInfo = event.getChangedServerGroupInfo();
            int size = sgInfo.length;
            for (int i = 0; i < size; i++) {
                sgInfo[i].setServerGroupType(
                        ServerGroupHelper.getCliGroupType(sgInfo[i].getServerGroupType()));
                sgInfo[i].setState(ServerGroupHelper.getStateType(sgInfo[i].getState()));
            }
            updateServerGroups(event);
            debugPrint("DeviceMgmt.ServerGroupListener.serverGroupRefreshed ");
        }

        public void serverGroupChanged(ServerGroupModelEvent event) {
            updateServerGroups(event);
            debugPrint("DeviceMgmt.ServerGroupListener.serverGroupChanged ");
        }

        public void serverGroupDeleted(ServerGroupModelEvent event) {
            updateServerGroups(event);
            debugPrint("DeviceMgmt.ServerGroupListener.serverGroupDeleted ");
        }

        public void portalException(PortalExceptionEvent event) {
            debugPrint("Error in serverGroupRefreshed "
                    + event.getPortalException().getStatusCode());
            // Status 227 is not shown to the user. The titles are still updated and the fetch is
            // still marked answered so the busy display can end.
            if (event.getPortalException().getStatusCode() != 227) {
                getMessageDisplayer().showMessage(
                        event.getPortalException().getMessages(),
                        vrts.nbu.LocalizedConstants.ST_ERROR, ERROR_MSG);
            }
            setServerGroupTableTitle();
            showServerGroupServers();
            setServerTableTitle();
            m_GotServerGroups = true;
            hideBusyAnimation();
            stopAnimation();
        }

        /**
         * Keeps the selection across the reload. fillServerDetails must run before
         * showServerGroupServers because the latter reads the maps it builds.
         */
        private void updateServerGroups(ServerGroupModelEvent event) {
            HashMap map = m_ServerGroupTable.getSelectedRowObjectHash();
            // only groups of the other types that have servers are shown
            ArrayList<ServerGroupInfo> groups = new ArrayList<ServerGroupInfo>();
            for (ServerGroupInfo serverGroupInfo : event.getCompleteServerGroupInfo()) {
                if (!"HAAppliance".equals(serverGroupInfo.getServerGroupType())
                        && !"BackupHostPool".equals(serverGroupInfo.getServerGroupType())
                        && serverGroupInfo.getServers() != null
                        && serverGroupInfo.getServers().size() >= 1) {
                    groups.add(serverGroupInfo);
                }
            }
            serverGroupInfoModel_ = groups.toArray(new ServerGroupInfo[0]);
            serverGroupTableModel_.setData(serverGroupInfoModel_);
            m_ServerGroupTable.setSelectedRowsFromHash(map);
            setServerGroupTableTitle();
            fillServerDetails();
            showServerGroupServers();
            setServerTableTitle();
            m_GotServerGroups = true;
            hideBusyAnimation();
            stopAnimation();
        }
    }

    public void updateNBDGTable() {
        // Pushes the current disk group list to the table model again without fetching.
        m_diskGroupsTableModel.setData(m_diskGroupsInfo);
    }

    /**
     * Builds the maps of the servers and of the server names in each server group.
     * A server in several groups gets the group names and types joined.
     */
    private void fillServerDetails() {
        // For each server in each group, the key is name and type joined by a colon. A server
        // "srv1" of one type in groups G1 and G2 ends with group "G1, G2" and both group types
        // joined the same way, and both group sets hold "srv1:" plus that type.
        m_ServersinServerGroupHashMap = new HashMap();
        m_ServerGroupHashMap = new HashMap();
        for (int i = 0; i < serverGroupInfoModel_.length; i++) {
            List servers = serverGroupInfoModel_[i].getServers();
            for (int j = 0; j < servers.size(); j++) {
                ServerGroupServerInfo info = (ServerGroupServerInfo) servers.get(j);
                String serverName = info.getServerName();
                String serverType = info.getServerType().getName();
                String serverGroupName = serverGroupInfoModel_[i].getServerGroupName();
                String serverGroupType = serverGroupInfoModel_[i].getServerGroupType();
                int id = info.getServerType().getId();
                String key = serverName + ":" + serverType;

                ServerGroupServerInfo hashInfo =
                        (ServerGroupServerInfo) m_ServersinServerGroupHashMap.get(key);
                if (hashInfo == null) {
                    hashInfo = ServerGroupServerInfo.createEmpty();
                    hashInfo.setServerName(serverName);
                    hashInfo.setServerType(ServerGroupServerType.from_ServerGroupType(id));
                    hashInfo.setServerGroup(serverGroupName);
                    hashInfo.setServerGroupType(serverGroupType);
                } else {
                    hashInfo.setServerGroupType(hashInfo.getServerGroupType() + ", " + serverGroupType);
                    hashInfo.setServerGroup(hashInfo.getServerGroup() + ", " + serverGroupName);
                }
                m_ServersinServerGroupHashMap.put(key, hashInfo);

                HashSet serverGroupSet = (HashSet) m_ServerGroupHashMap.get(serverGroupName);
                if (serverGroupSet == null) {
                    serverGroupSet = new HashSet();
                }
                serverGroupSet.add(key);
                m_ServerGroupHashMap.put(serverGroupName, serverGroupSet);
            }
        }
    }

    /**
     * Sets the WORM flag of the disk group from its volumes.
     *
     * @param dskInfo	disk group info
     * @param volumes	volumes of the disk group
     */
    public void setWormStatus(NBDiskGroupInfo dskInfo, DiskVolumeInfo[] volumes) {
        // Bit 0x10 of the extended flags is set when any volume is WORM capable and cleared
        // otherwise, and setWormCapable is kept in step. Flags 0x13 with no capable volume become
        // 0x03.
        boolean isWormCapable = false;
        for (int j = 0; j < volumes.length; j++) {
            if (volumes[j].isWormCapable()) {
                isWormCapable = true;
                break;
            }
        }
        long extFlags = dskInfo.getExtFlags();
        if (isWormCapable) {
            extFlags |= 0x10L;
            dskInfo.setWormCapable(true);
        } else {
            if ((extFlags & 0x10L) == 0x10L) {
                extFlags &= ~0x10L;
            }
            dskInfo.setWormCapable(false);
        }
        dskInfo.setExtFlags(extFlags);
    }

    /**
     * Replaces the volumes of a disk group with their refreshed versions.
     */
    private class RefreshDiskVolumeListListener implements OpenStorageFetchListener {
        NBDiskGroupInfo m_nbDiskInfo;

        RefreshDiskVolumeListListener(NBDiskGroupInfo nbDiskInfo) {
            m_nbDiskInfo = nbDiskInfo;
        }

        public void openStorageServerListFetched(StorageServerInfo[] servers) {
        }

        /**
         * Keeps only refreshed volumes equal to one of the original volumes, in the original
         * order. An empty refresh or a group with no volumes leaves the list as it is. WORM status
         * is then recomputed and the table repainted.
         */
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
            DiskVolumeInfo[] originalVolumes = m_nbDiskInfo.getDiskVolumeInfoList();
            ArrayList<DiskVolumeInfo> selectedVolumes = new ArrayList<DiskVolumeInfo>();
            if (volumes.length > 0 && originalVolumes != null && originalVolumes.length > 0) {
                for (int i = 0; i < originalVolumes.length; i++) {
                    for (int j = 0; j < volumes.length; j++) {
                        if (volumes[j].equals(originalVolumes[i])) {
                            selectedVolumes.add(volumes[j]);
                            break;
                        }
                    }
                }
                m_nbDiskInfo.setDiskVolumeInfoList(selectedVolumes.toArray(new DiskVolumeInfo[0]));
            }
            setWormStatus(m_nbDiskInfo, m_nbDiskInfo.getDiskVolumeInfoList());
            m_diskGroupsTableModel.fireTableDataChanged();
        }

        /**
         * Shows the error under the refresh title; the volume list stays unchanged.
         */
        public void portalException(PortalExceptionEvent event) {
            debugPrint("DeviceMgmt->RefreshDiskVolumeListListener->portalException: "
                    + event.getPortalException());
            displayMessageToUser(getMessageFrameTitle(101),
                    event.getPortalException().getMessages());
        }
    }

    /**
     * Listens for disk group changes and updates the disk group table.
     */
    class DiskGroupListener extends NBDGModelAdapter {
        public void diskGroupModelUpdated(NBDGModelEvent event) {
            updateNBDGTable(event);
        }

        public void diskGroupsDeleted(NBDGModelEvent event) {
            updateNBDGTable(event);
        }

        public void diskGroupAdded(NBDGModelEvent event) {
            updateNBDGTable(event);
        }

        public void diskGroupUpdated(NBDGModelEvent event) {
            updateNBDGTable(event);
        }

        public void diskGroupCapacityUpdated(NBDGModelEvent event) {
            updateNBDGTable(event);
        }

        public void diskGroupStateChanged(NBDGModelEvent event) {
            updateNBDGTable(event);
        }

        /**
         * For each new group whose name matches a known group, the five replication and
         * consistency flags are copied from the known group and a refreshed volume list is
         * requested. Only the first match is used. The new list then replaces the old one and the
         * fetch is marked answered.
         */
        private void updateNBDGTable(NBDGModelEvent event) {
            NBDiskGroupInfo[] newNBDGroups = event.getNBDGModel();
            if (m_diskGroupsInfo != null && newNBDGroups != null
                    && m_diskGroupsInfo.length > 0) {
                for (int j = 0; j < newNBDGroups.length; j++) {
                    NBDiskGroupInfo dgInfo = newNBDGroups[j];
                    for (int i = 0; i < m_diskGroupsInfo.length; i++) {
                        if (m_diskGroupsInfo[i] == null
                                || !m_diskGroupsInfo[i].getName().equals(dgInfo.getName())) {
                            continue;
                        }
                        // keep the flags of the known disk group and refresh its volumes
                        dgInfo.setReplicationPropertiesChanged(
                                m_diskGroupsInfo[i].isReplicationPropertiesChanged());
                        dgInfo.setReplicationTopologyChanged(
                                m_diskGroupsInfo[i].isReplicationTopologyChanged());
                        dgInfo.setReplicationVolumeDeleted(
                                m_diskGroupsInfo[i].isReplicationVolumeDeleted());
                        dgInfo.setPropertiesInconsistent(
                                m_diskGroupsInfo[i].isPropertiesInconsistent());
                        dgInfo.setInconsistentSnapshotMirror(
                                m_diskGroupsInfo[i].isInconsistentSnapshotMirror());
                        serverPortal_.getDiskGroupDelegate().fetchRefreshedDiskVolumeList(
                                dgInfo, new RefreshDiskVolumeListListener(dgInfo));
                        break;
                    }
                }
            }
            m_diskGroupsInfo = newNBDGroups;
            m_diskGroupsTableModel.setData(m_diskGroupsInfo);
            setDiskGroupsTableTitle();
            m_GotDiskGroupInfo = true;
            hideBusyAnimation();
            stopAnimation();
        }

        /**
         * On failure the table keeps its old data, but the fetch is marked answered so the busy
         * display can end.
         */
        public void portalException(PortalExceptionEvent event) {
            debugPrint("DeviceMgmt->DiskGroupListener->portalException: "
                    + event.getPortalException());
            displayMessageToUser(getMessageFrameTitle(101),
                    event.getPortalException().getMessages());
            setDiskGroupsTableTitle();
            m_GotDiskGroupInfo = true;
            hideBusyAnimation();
            stopAnimation();
        }
    }

    /**
     * Listens for SAN client changes and updates the SAN client table.
     */
    private class SANClientListener extends SANClientsModelAdapter {
        /**
         * Replaces the client list, restores the selection from the saved hash, and marks the SAN
         * client fetch as answered.
         */
        public void modelUpdated(SANClientsModelEvent event) {
            m_SanClientInfo = (ArrayList) event.getSANClientsModel();
            HashMap map = m_SanClientJVTable.getSelectedRowObjectHash();
            m_SanClientTableModel.setData(m_SanClientInfo);
            if (null != map) {
                m_SanClientJVTable.setSelectedRowsFromHash(map);
            }
            setSANClientTableTitle();
            setFTTargetDevicesTableTitle();
            m_GotSanClientInfo = true;
            hideBusyAnimation();
            stopAnimation();
        }

        public void sanClientsDeleted(SANClientsModelEvent event) {
            // Removes the deleted clients from the table model only; m_SanClientInfo is left as it
            // was.
            ArrayList deletedSANClient = (ArrayList) event.getChangedSANClients();
            m_SanClientTableModel.removeObject(deletedSANClient);
        }

        public void sanClientRescanInitiated(SANClientRescanInitiatedEvent event) {
            String title = LocalizedConstants.ST_Rescan_SAN_Client;
            String message = LocalizedConstants.ERROR_Rescan_Initiated;
            AttentionDialog dialog = new AttentionDialog(getFrame(),
                    SharedUtil.format(message, event.getSANClientName()), title);
            AttentionDialog.resizeDialog(dialog);
            dialog.setVisible(true);
            showBusyExecuting(false);
        }

        /**
         * The fetch is marked answered first. Operation 0 reports a rescan: statuses 0, 1 and 2
         * pick localized messages for the client name, and any other status shows the exception
         * text with an empty name. Operations 1, 2 and 3 show add, delete or preference errors.
         */
        public void portalException(PortalExceptionEvent e) {
            m_GotSanClientInfo = true;
            hideBusyAnimation();
            stopAnimation();
            if (e.getOperation() == 0) {
                // rescan result
                int statusCode = e.getPortalException().getStatusCode();
                String sanClientName = e.getPortalException().getMessage();
                String title = LocalizedConstants.ST_Rescan_SAN_Client;
                String message = "";
                if (statusCode == 0) {
                    message = LocalizedConstants.ERROR_Rescan_Initiated;
                } else if (statusCode == 1) {
                    message = LocalizedConstants.ERROR_Rescan_Unsupported;
                } else if (statusCode == 2) {
                    message = LocalizedConstants.ERROR_Rescan_Failed;
                } else {
                    sanClientName = "";
                    message = e.getPortalException().getMessage();
                }
                AttentionDialog dialog = new AttentionDialog(getFrame(),
                        SharedUtil.format(message, sanClientName), title);
                AttentionDialog.resizeDialog(dialog);
                dialog.setVisible(true);
            } else if (e.getOperation() == 2) {
                String title = LocalizedConstants.ST_Delete_SAN_Client;
                displayMessageToUser(title, e.getPortalException().getMessage());
            } else if (e.getOperation() == 3) {
                String title = LocalizedConstants.ST_Change_SAN_Client_Pref;
                displayMessageToUser(title, e.getPortalException().getMessage());
            } else if (e.getOperation() == 1) {
                String title = LocalizedConstants.ST_Add_SAN_Client;
                displayMessageToUser(title, e.getPortalException().getMessage());
            }
            showBusyExecuting(false);
        }
    }
}
