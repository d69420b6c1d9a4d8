/*
 * Builds the host-properties view: a table of host categories and tables of master servers, media
 * servers and clients, each in a multiview pane, with the menus, toolbar and popup actions that
 * act on them. The first request for a display pane starts fetching the host lists; one-shot
 * listener adapters then fill the table models from server objects, policies, FT servers,
 * appliance server groups, SAN clients and the client database. Selecting, double-clicking or
 * refreshing rows runs performConnectAction, which fills each ConfigArgsSupplier row with
 * access-point, host, resiliency and database data and copies it to the same host in other tables.
 * currentNodeID picks the table that every action, export and print uses, and shouldEnable derives
 * menu enablement from the connect states of the selected rows.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.ImageLoader;
import vrts.common.swing.BusyWorker;
import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.MessageDisplayer;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.StringExportTransferable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.adapter.HostWebServiceModelEvent;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceModelListener;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.adapter.GlobalAttrDelegate;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalAdapter;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * HostsPanel Class to create and display hosts Host Properties dialog
 */

public class HostsPanel
    implements LocalizedConstants, HPConstants, FrameworkConstants,
               ExportSelectionProvider, Exportable, PrintCapable, ActionTarget {

    /**
     * Set to true by PolicyChangeListener and SANClientsChangeListener and cleared at the end of
     * updateClientList; activate reloads the client list when the Clients node becomes current
     * while it is true, so changes reported while another node is shown are applied only when the
     * clients are viewed again.
     */
    private boolean clientUpdatePending;
    /**
     * Connect modes, passed as an Integer to the load workers and on to connectToHost:
     * CONNECT_IF_UNCONNECTED reconnects selected rows whose connect state is not 1, CONNECT_ALL
     * reconnects every selected row, and CONNECT_REFRESH reloads the host lists and reconnects
     * rows in all tables whose state is not 0.
     */
    public static final int CONNECT_IF_UNCONNECTED = 1;
    public static final int CONNECT_ALL = 2;
    public static final int CONNECT_REFRESH = 3;
    /**
     * Node IDs choose the table, pane and UIComponent the panel works on; the current one is kept
     * in currentNodeID, and NODE_NONE makes getCurrentPane and getCurrentUIComp return null.
     */
    public static final int HOST_PROP = 0;
    public static final int MASTER_SERVER = 1;
    public static final int MEDIA_SERVER = 2;
    public static final int CLIENT = 3;
    public static final int NODE_NONE = -99;
    /**
     * Bit positions in the BitSet built by shouldEnable and applied by setMenuState: 0 Properties,
     * 1 Export, 2 Refresh and 3 Connect, so BIT_CONNECT + 1 gives the BitSet size of 4.
     */
    public static final int BIT_PROPERTIES = 0;
    public static final int BIT_EXPORT = 1;
    public static final int BIT_REFRESH = BIT_EXPORT + 1;
    public static final int BIT_CONNECT = BIT_REFRESH + 1;

    /**
     * Kept between runs of processSelectionChangedOnTimer to decide whether the appliance-group
     * notice is shown again: applianceGroupName holds the group of the first selected media
     * server, isalreadySelected records whether that group matched the previous one, and tempvar
     * is cleared after the notice is shown and set again when a selected row has no group.
     */
    private boolean isfirstTimeDialogShown = true;
    private boolean tempvar = true;
    private String applianceGroupName = "";
    private boolean isalreadySelected = false;
    Cursor waitCursor;
    Cursor defCursor;

    /**
     * Menu-items for "action/file" in the menu-bar.
     */

    JMenuBar menuBar;
    CommonMenu menu_action;
    CommonMenu menu_Edit;
    CommonMenu menu_Help;
    CommonMenu menu_View;


    CommonMenuItem menuItem_Properties;
    CommonMenuItem menuItem_Export;
    CommonMenuItem menuItem_Print;
    CommonMenuItem menuItemP_Properties;
    CommonMenuItem menuItemP_Export;
    CommonMenuItem menuItemP_Print;
    CommonMenuItem menuItem_Refresh;
    CommonMenuItem menuItem_RefreshAll;
    CommonMenuItem menuItemP_Refresh;
    CommonMenuItem menuItemP_tshooter;
    CommonMenuItem menuItemP_Copy;
    CommonMenuItem menuItem_Find;
    CommonMenuItem menuItem_FindNext;
    CommonMenuItem menuItem_FindPrevious;
    CommonMenuItem menuItem_FindAll;
    CommonMenuItem menuItem_SelectAll;
    CommonMenuItem menuItemP_SelectAll;
    CommonMenuItem menuItem_About;
    CommonMenuItem menuItem_HelpT;
    CommonMenuItem configureMediaServerMI = null;
    CommonMenuItem configureClientMI = null;

    /**
     * standard Actions used for both toolBar and menus.
     */
    private ExportAction exportAction;
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction;
    private SortDelegatingAction sortDelegatingAction;
    private FindDelegatingAction findDelegatingAction;   
    private FilterDelegatingAction filterDelegatingAction;
    private ClearFilterDelegatingAction clearFilterDelegatingAction;
    private SizetoDataDelegatingAction sizedataDelegatingAction;
    private ShowPropertyAction showPropertyAction;
    private RefreshAction refreshAction;
    private ConnectToHostAction connectToHostAction;
    private TroubleShooterAction tsAction;
    private ConfigureMediaServerAction configureMSAction = null;
    private ConfigureClientAction configureClientAction = null;
    private RefreshAllAction refreshAllAction;
    private SelectAllAction selectAllAction;

    /**
     * JVTables embedded in JVMultiViewPanes for Host categories.
     *
     */

    /**
     * JVMultiviews.
     */
    protected JVMultiViewPane multiviewPane = null;
    /**
     * the TableModel loaded with Hosts categories
     * Hosts, Master Servers, Media Servers and Clients.
     */

    protected HostsTypeTableModel hostsTypeTableModel;
    protected MasterTableModel masterTableModel;
    protected MediaTableModel mediaTableModel;
    protected ClientTableModel clientTableModel;
    /**
     * True while fireGetHostsFromServer's worker is running; a second fetch request and
     * RefreshAllAction both return at once while it is set, and the worker's finished step clears
     * it.
     */
    private boolean gettingHosts;

    /**
     * UIComponents containing the JVMultiViewPanes. UIContainers used to accommodate BusyPanles during data load.
     */

    private UIComponent uicHosts;
    private UIComponent uicMaster;
    private UIComponent uicMedia;
    private UIComponent uicClient;

    /**
     * JVTables for each host category.
     */

    private JVTable hostsTable;
    private JVTable masterTable;
    private JVTable mediaTable;
    private JVTable clientTable;
    /**
     * MultiView Panes for the tables.
     */

    private JVMultiViewPane mvpHostTypes;
    private JVMultiViewPane mvpMaster;
    private JVMultiViewPane mvpMedia;
    private JVMultiViewPane mvpClient;

    /**
     * Node whose table every action, export, print and selection handler works on; set by
     * getDisplayPane and activate.
     */
    private int currentNodeID = NODE_NONE;
    /**
     * Makes sure the host lists are fetched only once, on the first getDisplayPane call or the
     * first double-click, whichever comes first.
     */
    private boolean bFirstTime = true;
    /**
     * Array of children
     */
    UIObject[] children_;
    /**
     * Attributes supplier reference.
     */
    private UIArgumentSupplier m_uiArgSup_;
    /**
     * Server object delegate.
     */
    private IServerObjectDelegate serverObjectDelegate = null;
    /**
     * FT pipe delegate.
     */
    private FTPipeDelegate ftPipeDelegate = null;
    /**
     * server group portal reference.
     */
    private IServerGroupDelegate serverGroupDelegate = null;
    /**
     * policy portal reference.
     */
    private IPolicyDelegate policyDelegate = null;
    /**
     * Policy change listener.
     */
    private PolicyChangeListener policyChangeListener_ = null;
    /**
     * san clients change listener.
     */
    private SANClientsChangeListener m_SANClientsChangeListener = null;
    /**
     * Host Info reference reference.
     */
    private HostDelegate hostDelegate = null;

    /**
     * Host web service (client database) reference.
     */
    private IHostWebServiceDelegate clientdbDelegate = null;

    /**
     * ImageLoader to retrieve images.
     */
    protected ImageLoader imageLoader;
    /**
     * Variable to hold icons.
     */
    JLabel iconLabel;

    /**
     * Load worker for connecting to the selected hosts.
     */
    private HPLoadIPWorker m_LoadWorker;
    /**
     * Indicates whether getting data from the HGA has been canceled.
     */
    private boolean wasInterrupted;

    /**
     * Rebuilt on every exportDataToFile call for the HPD created for that export and the requested
     * view type.
     */
    private ExportLayout expLayout = null;
    /**
     * HostGenderAgent portal reference.
     */
    private HostGenderDelegate hostGenderDelegate;

    /**
     * Server portal reference.
     */
    ServerPortal serverPortal;
    /**
     * Runnable to display the HPD
     */
    Runnable m_showHPD;

    Vector vector_deletedHosts = new Vector();

    /**
     * Maps a status code (as an Integer) to the troubleshooter window instance opened for it; key
     * 0 also holds the window opened when nothing is selected. Created on the first
     * showTroubleshooter call.
     */
    private Hashtable troubleshooters = null;

    private InputTextDialog configMeSDialog = null;
    private InputTextDialog configClientDialog = null;
    /**
     * Read from the global attributes in initializeAll and used to enable the Configure Media
     * Server action and its toolbar button; it stays true when the attributes cannot be read.
     */
    private boolean remoteMediaServerAllowed = true;

    /**
     * Created once in initializeAll with the argument supplier; the server portal is then taken
     * from HPDManager through a static call.
     */
    private HPDManager Mgr; 

    public UIArgumentSupplier uiArgSup_;
    private HostPropertiesDelegate hpDelegate; 
	
    private static String debugHeader_ = "Config.HostsPanel-> ";
    static final int DEFAULT_DEBUG_LEVEL = 8;
    /**
     * Milliseconds a table selection must stay unchanged before processSelectionChangedOnTimer
     * runs.
     */
    private static final int DELAY = 3000;

    /**
     * The supplier is stored before initializeAll because every setup step reads it; the
     * client-database delegate comes from the portal for the same subject and server and is used
     * by getClientsFromHostDB and fetchClientInfoFromDB.
     */
    public HostsPanel(UIArgumentSupplier argSup) {
        m_uiArgSup_ = argSup;
        initializeAll();

        clientdbDelegate = 
            PortalControl.getServerPortal( 
					  m_uiArgSup_.getSubject(),
					  m_uiArgSup_.getServerName()
					   ).
            getClientDBDelegate();
    }

    /**
     * Order matters: the delegates from createBasis are needed by later fetches, and createMenuBar
     * must follow initTables because configurePopupMenus installs popup items and delegating
     * actions on the panes that initTables creates.
     */
    private void initializeAll() {
        waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        defCursor = new Cursor(Cursor.DEFAULT_CURSOR);

        if(Mgr == null)
            Mgr = new HPDManager(m_uiArgSup_);
        serverPortal = HPDManager.getServerPortal();

        // Runs on the event thread through SwingUtilities.invokeLater; it opens the HPD for the
        // current selection and then restores the default cursor that callers replaced with the
        // wait cursor.
        m_showHPD = new Runnable() {
            public void run() {
                displayHPD();
                m_uiArgSup_.getFrame().setCursor(defCursor);
            }
        };
        createBasis();
        initTables();
        createMenuBar();
        // One HPLoadIPWorker is reused for every busy-worker run started by selection, Refresh,
        // Connect and Refresh All.
        if (m_LoadWorker == null) {
            m_LoadWorker = new HPLoadIPWorker();
        }
        
        GlobalAttrDelegate globalAttrPortal_ =
	    serverPortal.getGlobalAttrDelegate();
        
        // When the global attributes cannot be fetched, the PortalException is only logged and
        // media-server configuration stays allowed.
        try {
	    GlobalAttrInfo globalAttrInfo = 
		globalAttrPortal_.getGlobalAttributes(
						      serverPortal.getServerName());
	    remoteMediaServerAllowed = !globalAttrInfo.isBS;
        } catch (PortalException e) {
	    debugPrint(8, "Could not get Global Attributes - " + 
		       e.getMessage());
        }
    }

    /**
     * Takes every portal-based delegate except the host and client-database delegates from
     * serverPortal; it is called again on CONNECT_REFRESH and when a load worker is interrupted,
     * so later requests go through freshly obtained delegates.
     */
    private void createBasis() {

        debugPrint(16, "Creating HostGenderAgent");
        hostGenderDelegate = serverPortal.getHostGenderPortal();
        serverObjectDelegate = serverPortal.getServerObjectDelegate();
        ftPipeDelegate = serverPortal.getFTPipeDelegate();
        policyDelegate = serverPortal.getPolicyDelegate();
        this.hpDelegate = serverPortal.getHostPropertiesDelegate();
        this.serverGroupDelegate =  serverPortal.getServerGroupDelegate();

    }

    /*
     * Gets the display pane for the selected node, creating its UIComponent on first use.
     *
     * @param nodeType node type
     */
    public JPanel getDisplayPane(int nodeType) {
        JPanel jpReturn;
        switch (nodeType) {
        case HOST_PROP:
            if(null == uicHosts) {
                createUIComp(nodeType);
            }
            currentNodeID = HOST_PROP;
            jpReturn = uicHosts;
            break;
        case MASTER_SERVER:
            if(null == uicMaster) {
                createUIComp(nodeType);
            }
            currentNodeID = MASTER_SERVER;
            jpReturn = uicMaster;
            break;
        case MEDIA_SERVER:
            if(null == uicMedia) {
                createUIComp(nodeType);
            }
            currentNodeID = MEDIA_SERVER;
            jpReturn = uicMedia;
            break;
        case CLIENT:
            if(null == uicClient) {
                createUIComp(nodeType);
            }
            currentNodeID = CLIENT;
            jpReturn = uicClient;
            break;
        default:
            debugPrint(-1, "bad nodeType in getDisplayPane()");
            jpReturn = null;
            currentNodeID = NODE_NONE;
            break;
        }
        // Enablement is recomputed on every switch because each table keeps its own selection and
        // connect states.
        setMenuState(shouldEnable());
        // Only the first call starts the background fetch of the host lists; later calls just
        // switch the displayed pane.
        if(bFirstTime) {
            bFirstTime = false;
            fireGetHostsFromServer();
        }
        return jpReturn;
    }

    /**
     * Wraps the node's multiview pane in a BorderLayout panel inside a UIComponent, which supplies
     * the busy animation and message displayer used by the fetch adapters; getHostsFromServer and
     * updateClientList call it too, so the busy animation can run before the node is ever shown.
     */
    private void createUIComp(int nodeType) {

        switch(nodeType) {
            
        case HOST_PROP:
            {
                JPanel jp = new JPanel( new BorderLayout());
                jp.add(mvpHostTypes, BorderLayout.CENTER);
                uicHosts = new UIComponent();
                uicHosts.setContent(jp);
                break;
            }
        case MASTER_SERVER:
            {
                JPanel jp = new JPanel( new BorderLayout());
                jp.add(mvpMaster, BorderLayout.CENTER);
                uicMaster = new UIComponent();
                uicMaster.setContent(jp);
                break;
            }
        case MEDIA_SERVER:
            {
                JPanel jp = new JPanel( new BorderLayout());
                jp.add(mvpMedia, BorderLayout.CENTER);
                uicMedia = new UIComponent();
                uicMedia.setContent(jp);
                break;
            }
        case CLIENT:
            {
                JPanel jp = new JPanel( new BorderLayout());
                jp.add(mvpClient, BorderLayout.CENTER);
                uicClient = new UIComponent();
                uicClient.setContent(jp);
                break;
            }
        default:
            debugPrint(-1, "bad nodeType in createUIComp()");
        }
    }

    /**
     * Both this lookup and getCurrentPane return null for NODE_NONE, so callers that dereference
     * the result depend on a valid node being current.
     */
    private UIComponent getCurrentUIComp() {
        switch(currentNodeID) {
        case HOST_PROP:
            return uicHosts;
        case MASTER_SERVER:
            return uicMaster;
        case MEDIA_SERVER:
            return uicMedia;
        case CLIENT:
            return uicClient;
        default:
            return null;
        }
    }

    private JVMultiViewPane getCurrentPane() {
        switch(currentNodeID) {
        case HOST_PROP:
            return mvpHostTypes;
        case MASTER_SERVER:
            return mvpMaster;
        case MEDIA_SERVER:
            return mvpMedia;
        case CLIENT:
            return mvpClient;
        default:
            return null;
        }
    }


    /**
     * One ActionListener routes double-clicks from all four tables to processDoubleClick; the
     * selection listener ignores events while the selection is still adjusting. The host-types
     * table allows only one row and gets no selection listener, so auto-connect and
     * appliance-group handling apply only to the master, media and client tables.
     */
    private void initTables() {
        ActionListener al = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    processDoubleClick(e);
                }
            };

        hostsTypeTableModel = new HostsTypeTableModel();
        mvpHostTypes = new JVMultiViewPane(hostsTypeTableModel);
        hostsTable = mvpHostTypes.getTable();

        hostsTable.setMultipleSelectionAllowed(false);
        hostsTable.addActionListener(al);
        hostsTable.setRowSelectionAllowed(true);
        hostsTable.setColumnSelectionAllowed(false);
        hostsTable.setShowGrid(false);

        mvpHostTypes.setTableTitleText(
				       SharedUtil.format(
							 LB_HostPropertiesFor, m_uiArgSup_.getServerName()),
				       true);

        ListSelectionListener lsl = new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    if(!e.getValueIsAdjusting()) {
                        processSelectionChanged(e);
                    }
                }
            };

        /**
         * Initialize Master Server tables
         */
        masterTableModel = new MasterTableModel();
        mvpMaster = new JVMultiViewPane(masterTableModel);
        masterTable = mvpMaster.getTable();
        masterTable.setMultipleSelectionAllowed(true);
        masterTable.addActionListener(al);
        masterTable.getSelectionModel().addListSelectionListener(lsl);
        masterTable.setRowSelectionAllowed(true);
        masterTable.setColumnSelectionAllowed(false);
        masterTable.setShowGrid(false);

        // With no cluster name the master model switches to non-cluster mode, and the table's
        // columns are rebuilt from the model so the displayed columns match the changed model.
        if(m_uiArgSup_.getClusterName().length() == 0) {
            //non-cluster mode
            masterTableModel.setNonClusterMode();
            masterTable.createDefaultColumnsFromModel();
        }

        mvpMaster.setTableTitleText(LB_MasterServers, true);

        /**
         * Initialize Media Server tables
         */
        mediaTableModel = new MediaTableModel();
        mvpMedia = new JVMultiViewPane(mediaTableModel);
        mediaTable = mvpMedia.getTable();
        mediaTable.setMultipleSelectionAllowed(true);
        mediaTable.addActionListener(al);
        mediaTable.getSelectionModel().addListSelectionListener(lsl);
        mediaTable.setRowSelectionAllowed(true);
        mediaTable.setColumnSelectionAllowed(false);
        mediaTable.setShowGrid(false);

        // Table titles take three format arguments: total rows, server name and selected count;
        // with 12 rows and 2 selected the arguments are "12", the server name and "2". At this
        // point the tables are empty, so both counts are 0.
        int[] selectedRows = mediaTable.getSelectedDataModelRows();
        int totalRows = mediaTable.getRowCount();
        String[] tableTitleStr = { 
	    String.valueOf(totalRows), 
	    m_uiArgSup_.getServerName(),
	    String.valueOf(selectedRows.length) };
        mvpMedia.setTableTitleText(SharedUtil.format(LB_AllMediaServersFor, 
						     tableTitleStr), true);

        /**
         * Initialize Client tables
         */
        clientTableModel = new ClientTableModel();
        mvpClient = new JVMultiViewPane(clientTableModel);
        clientTable = mvpClient.getTable();
        clientTable.setMultipleSelectionAllowed(true);
        clientTable.addActionListener(al);
        clientTable.getSelectionModel().addListSelectionListener(lsl);
        clientTable.setRowSelectionAllowed(true);
        clientTable.setColumnSelectionAllowed(false);
        clientTable.setShowGrid(false);

        selectedRows = clientTable.getSelectedDataModelRows();
        totalRows = clientTable.getRowCount();
        tableTitleStr = new String[]{ 
	    String.valueOf(totalRows), 
	    m_uiArgSup_.getServerName(),
	    String.valueOf(selectedRows.length)};
        mvpClient.setTableTitleText(SharedUtil.format(LB_AllClientsFor,
						      tableTitleStr), true);
    }

    /**
     * Asks the client database for all hosts; the HostWebServiceModelListener adds any returned
     * hosts to the client model, and a failure here is only logged, leaving the client list built
     * from policies in place.
     */
    private void getClientsFromHostDB() {
        try {
            IHostWebServiceModelListener listener = new HostWebServiceModelListener();
            clientdbDelegate.getAllHosts(listener);
        } catch (Exception e) {
            Debug.println("HostsPanel::addClientsFromHostDB Error in fetching clients from hostDB: " + e);
        }

    }

    //This methods shows the HPD for selected hosts.
    private void displayHPD() {
     
        ConfigArgsSupplier[] cargSup = getSelectedCAS();
         
        if (shouldEnable().get(BIT_PROPERTIES)) {
            HPD hpd = HPDManager.createHPD( getCurrentUIComp(), cargSup );	    
            hpd.show(m_uiArgSup_ , cargSup, currentNodeID);	    

        }
    }

    //This method gets the export data for HPD of selected hosts.
    private Hashtable displayHPE(HPD hpd) { 
        Hashtable hpdTable;	
        //call HPD to return the Hashtable of data from each host
        ConfigArgsSupplier[] cargSup = getSelectedCAS();
        if (cargSup.length > 0) {
            hpdTable = hpd.getExportData(m_uiArgSup_, cargSup, 
                    currentNodeID);
        } else {
            hpdTable = null;
        }
        return hpdTable;
    }

    /**  Gets Selected CASs from the Current Table for Tree nodes other than Host Properties Node.
     *
     */

    public ConfigArgsSupplier[] getSelectedCAS() {
        JVTable table = getCurrentPane().getTable();
        VMultiViewModel model = (VMultiViewModel)table.getDataModel();
        int[] rowI = table.getSelectedDataModelRows();
        ConfigArgsSupplier[] casArr =
	    new ConfigArgsSupplier[rowI.length];
        for(int i = 0; i < rowI.length; i++) {
            casArr[i] = 
		(ConfigArgsSupplier)model.getRowObject(rowI[i]);
        }
        return casArr;
    }

    /**
     * Created on the first selection change and reused afterwards.
     */
    private Timer selectionTimer = null;
    
    /**
     * Each selection change restarts a one-shot timer, so the heavier handling in
     * processSelectionChangedOnTimer runs only once the selection has settled; the title counts
     * and menu enablement are updated at once on every change. The master-server title is left as
     * it is.
     */
    public void processSelectionChanged(ListSelectionEvent lse) {

        // Handle the selection once it has been stable for DELAY ms
        if( selectionTimer == null) {
                ActionListener doWork = new ActionListener() {

                        public void actionPerformed( ActionEvent evt ) {
			    processSelectionChangedOnTimer();
			}
                };

                // For example, three selection changes within one second restart the timer three
                // times, and the handler runs once, 3000 ms after the last change.
                selectionTimer = new Timer( DELAY, doWork );
                selectionTimer.setRepeats( false );
        }
	
        selectionTimer.restart();

        // Update the table title
	JVTable table = getCurrentPane().getTable();
	int[] selectedRows = table.getSelectedDataModelRows();
	int totalRows = table.getRowCount();
        String[] tableTitleStr = { 
	    String.valueOf( totalRows ), 
	    m_uiArgSup_.getServerName(), 
	    String.valueOf(selectedRows.length) };

        switch( currentNodeID ) {
            case CLIENT:
                mvpClient.setTableTitleText( 
					    SharedUtil.format( LB_AllClientsFor, tableTitleStr ),
					    true );
                break;

            case MASTER_SERVER:
                break;
	    case MEDIA_SERVER:
                mvpMedia.setTableTitleText( SharedUtil.format( LB_AllMediaServersFor, tableTitleStr ),
                true );
                break;
	    default:
		break;
        }


        setMenuState(shouldEnable());
    }

    /**
     * A selection of exactly one row whose connect state is 0 starts an automatic connection
     * through the busy worker; multi-row selections are never connected automatically here.
     */
    public void processSelectionChangedOnTimer() {
	JVTable table = getCurrentPane().getTable();
	int countRows = table.getSelectedRowCount();
        if( countRows > 0 ) {

            if (countRows == 1) {
                if(shouldDisplayDialog()) {
                    System.out.println(
                        "Loading data of the single selected host");
                    getCurrentUIComp().startBusyWorker( m_LoadWorker, new Integer(CONNECT_IF_UNCONNECTED) );
                }
            }

        // On the media-server node, selecting a server that belongs to an appliance group also
        // selects every other server of that group and builds a notice naming the selected
        // servers.
        if( currentNodeID == MEDIA_SERVER ) {
                JVTable currenttable = getCurrentPane().getTable();
                int[] rowI = currenttable.getSelectedDataModelRows();
                VMultiViewModel model = (VMultiViewModel)currenttable.getDataModel();

                // Compares the first selected row's group with the group remembered from the
                // previous run, recording whether it repeated and remembering a new group.
                if(((ConfigArgsSupplier)model.getRowObject(rowI[0])).getApplianceGroupName() != null) {
                    if(applianceGroupName.equals(((ConfigArgsSupplier)model.getRowObject(rowI[0])).getApplianceGroupName())) 
                        isalreadySelected = true; 
                    else {
                        isalreadySelected = false;
                        applianceGroupName = ((ConfigArgsSupplier)model.getRowObject(rowI[0])).getApplianceGroupName();
                    }
                }

                boolean flag = false;
                StringBuilder message = new StringBuilder();
                for(int i=0;i< rowI.length;i++) {		
                    if(((ConfigArgsSupplier)model.getRowObject(rowI[i])).getApplianceGroupName() != null) {
                        message.append(LB_MS_Appliance_Msg1);
                        message.append(((ConfigArgsSupplier)model.getRowObject(rowI[i])).getHostName());
                        message.append(LB_MS_Appliance_Msg2);
                        message.append(LB_MS_Appliance_Msg3);
                        // Rows are added while the selection model reports adjusting, so the
                        // selection listener skips each intermediate event; the earlier adjusting
                        // flag is restored afterwards.
                        boolean oldAdjusting = currenttable.getSelectionModel().getValueIsAdjusting() ;   
                        currenttable.getSelectionModel().setValueIsAdjusting(true);

                        // Every model row with the same group name, ignoring case, that is not yet
                        // selected is added; model indexes are converted to view indexes because
                        // the selection model works in view coordinates. Selecting M1 of group G
                        // when M2 and M3 are also in G adds M2 and M3.
                        for(int k =0; k < model.getRowCount(); k++) {
                            if(((ConfigArgsSupplier)model.getRowObject(k)).getApplianceGroupName() != null  && 
                                    (((ConfigArgsSupplier)model.getRowObject(rowI[i])).getApplianceGroupName()).equalsIgnoreCase(((ConfigArgsSupplier)model.getRowObject(k)).getApplianceGroupName())) {                                     
                                if(!currenttable.getSelectionModel().isSelectedIndex(currenttable.convertRowIndexToTableView(k))) {
                                    flag = true;
                                    if(tempvar ) {
                                        isfirstTimeDialogShown = true;
                                    } else if(!isalreadySelected) {
                                        isfirstTimeDialogShown = true;
                                    } else isfirstTimeDialogShown = false;
                                    currenttable.addRowSelectionInterval(currenttable.
						    convertRowIndexToTableView(k), 
						    currenttable.convertRowIndexToTableView(k));
                                }
                            }
                        }
                        currenttable.getSelectionModel().setValueIsAdjusting(oldAdjusting);
                    } else {
                        // A selected row without an appliance group turns the notice off for this
                        // run and sets tempvar again, so the next group addition shows the notice.
                        isfirstTimeDialogShown = false;
                        tempvar = true;
                    }
                }

                // The notice appears only when rows were added and the state above allows it;
                // clearing tempvar then keeps later additions for the same remembered group from
                // showing it again.
                if(flag && isfirstTimeDialogShown) {
                    tempvar = false;
                    AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(),
                            message.toString() , LB_MS_Appliance_Dialog_Title );  
                }
            }
        }
    }

    /**
     * Get the names of the hosts selected in the current table
     */
    String[] getSelectedHosts() {
        JVTable table = getCurrentPane().getTable();
        int[] rows = table.getSelectedRows();
        String[] hosts = new String[table.getSelectedRowCount()];
        for(int i = 0; i < rows.length; i++) {
            hosts[i] = table.getValueAt(rows[i], 0).toString();
        }
        return hosts;
    }

    /**
     * Synchronized so runs started by different workers connect rows one batch at a time.
     */
    private synchronized void performConnectAction(Object[] selObjs, HostPropertiesTableModel model, int actionType) {
        // Refresh recreates the delegates, asks for the host lists again (which does nothing while
        // a fetch is running) and then reconnects the rows of the tables that the server type
        // covers: type 0 all three tables, type 1 only media servers, type 2 only clients.
        if(actionType == CONNECT_REFRESH) {        
            // Recreate Basis of the HPD
            createBasis();

            fireGetHostsFromServer();
            int hostTp = m_uiArgSup_.getServerType();
            if(hostTp == 0) {
                for(int i = 0; i < masterTableModel.getRowCount(); i++) {
                    connectToHost((ConfigArgsSupplier)masterTableModel.
                                  getRowObject(i), masterTableModel, actionType);
                }
            }
            if(hostTp == 0 ||
               hostTp == 1) {
                for(int i = 0; i < mediaTableModel.getRowCount(); i++) {
                    connectToHost((ConfigArgsSupplier)mediaTableModel.
                                  getRowObject(i), mediaTableModel, actionType);
                }
            }
            if(hostTp == 0 ||
               hostTp == 2) {
                debugPrint("reconnecting connected/failed clients");
                for(int i = 0; i < clientTableModel.getRowCount(); i++) {
                    connectToHost((ConfigArgsSupplier)clientTableModel.
                                  getRowObject(i), clientTableModel, actionType);
                }
                debugPrint("reconnecting connected/failed clients done");
            }
        } else {
            // Only for selected objects
            for(int idx = 0; idx < selObjs.length; idx++) {
                connectToHost((ConfigArgsSupplier)selObjs[idx], model,
                        actionType);
            }
        }
        setMenuState(shouldEnable());
    }

    /**
     * Maps the BitSet bits onto the Properties, Export, Refresh and Connect actions; Configure
     * Media Server follows remoteMediaServerAllowed instead, and the argument supplier is sent an
     * "update_internal_state" property change with no values after every update.
     */
    private void setMenuState(BitSet bitset) { 

        showPropertyAction.setEnabled(bitset.get(BIT_PROPERTIES));
	exportAction.setEnabled(bitset.get(BIT_EXPORT));
	refreshAction.setEnabled(bitset.get(BIT_REFRESH));
	connectToHostAction.setEnabled(bitset.get(BIT_CONNECT));
        configureMSAction.setEnabled(remoteMediaServerAllowed);
        m_uiArgSup_.propertyChange(
            new PropertyChangeEvent(this, "update_internal_state", null, null));


    }

    public void processDoubleClick(ActionEvent ae) {
        // If connected, display HPD. else display "Checking data" dialog.
        if(shouldDisplayDialog()) {
            ConnectionWorker worker = new ConnectionWorker();
            LoadInProgressMessage loadMessage = new
            LoadInProgressMessage(m_uiArgSup_.getFrame(), true, true);
            loadMessage.setUserLoadText(HOST_DATA_LOADING_MSG);
            loadMessage.startLoad("", new Integer( CONNECT_IF_UNCONNECTED ), worker);
            return ;
        }
        //on first operation on hostPropertie node, get hosts from server
        if (bFirstTime) {
            bFirstTime = false;
            fireGetHostsFromServer();
        }
        // On the host-types node a double-click selects the matching child node in the UI context
        // rather than opening an HPD; the first selected row is used, and this table allows only
        // one.
        if (currentNodeID == HOST_PROP) {
            // Select the matching child node instead of dragging it
            int [] row = hostsTable.getSelectedDataModelRows();
            int idx=0;
            UIContext context = m_uiArgSup_.getUIContext();
            UIObject selectedObject = (UIObject)hostsTypeTableModel.getRowObject(row[idx]);
            context.select((UIParentNode)selectedObject.getParent(), selectedObject);
        } else {
            // The wait cursor is set now and the HPD is opened later on the event thread by
            // m_showHPD, which restores the default cursor.
            m_uiArgSup_.getFrame().setCursor(waitCursor);
            SwingUtilities.invokeLater(m_showHPD);
        }

    }
    
    /* 
     * Returns true if any selected host is not yet connected, so that the connection dialog is shown; always false on the Host Properties node.
     */
    private boolean shouldDisplayDialog() {   
        if(currentNodeID != HOST_PROP) {
            JVTable table = getCurrentPane().getTable();
            int[] rowI = table.getSelectedDataModelRows();
            int vi=0;
            boolean shouldC = false;
            ConfigArgsSupplier[] cargSup = 
            new ConfigArgsSupplier[table.getSelectedRowCount()];
            while(!shouldC && vi < cargSup.length) {
                VMultiViewModel model = (VMultiViewModel)table.getDataModel();
                if(((ConfigArgsSupplier)model.getRowObject(rowI[vi++]))
                   .getConnectState() == 0) {
                    shouldC = true;
                }
            }
        return shouldC;
        }
        else 
            return false;
    }

    /**
     * For a table node, any selection enables Refresh; a selected row with state 1 enables
     * Properties and Export, and a row in any other state enables Connect. With two selected rows
     * in states 1 and 0 all four bits are set; the host-types node and NODE_NONE get an empty set,
     * disabling everything.
     */
    private BitSet shouldEnable() {
        BitSet bitset = new BitSet(BIT_CONNECT + 1);

        if(currentNodeID != HOST_PROP && currentNodeID != NODE_NONE) {
            JVTable table = getCurrentPane().getTable();
            int[] rowI = table.getSelectedDataModelRows();
            ConfigArgsSupplier[] cargSup = new
            ConfigArgsSupplier[table.getSelectedRowCount()];

            if(cargSup.length > 0)
                bitset.set(BIT_REFRESH);
            for(int idx = 0; bitset.cardinality() <= BIT_CONNECT + 1
                   && idx < cargSup.length; idx++) {
                VMultiViewModel model = (VMultiViewModel)table.getDataModel();
                if(((ConfigArgsSupplier)model.getRowObject(rowI[idx]))
                   .getConnectState() == 1) {
                    bitset.set(BIT_PROPERTIES);
                    bitset.set(BIT_EXPORT);
                } else
                    bitset.set(BIT_CONNECT);
            }
        }
        return bitset;
    }

    /**
     * Rows no longer in the model are ignored. CONNECT_ALL always reconnects,
     * CONNECT_IF_UNCONNECTED reconnects unless the state is 1, and CONNECT_REFRESH reconnects
     * unless the state is 0, so rows never connected stay untouched on refresh.
     */
    private void connectToHost(ConfigArgsSupplier cas, HostPropertiesTableModel model, int connectType) {

        int rowNo = model.getRowFromRowObject(cas);
        if(rowNo == -1) {
            return;
        }
        int casState = cas.getConnectState();
        if(connectType == CONNECT_ALL || (connectType ==  
		    CONNECT_IF_UNCONNECTED && casState == 0) ||
			(connectType ==  CONNECT_IF_UNCONNECTED && casState 
			  != 1) ||   
			(connectType ==  CONNECT_REFRESH && casState != 0)) {

            // if no data has already been loaded, or if forced to reconnect
            JVTable table = getCurrentPane().getTable();
            // The access point must be found first, because getHostInfo queries the access point
            // instead of the host name when one was recorded.
            findAccessPoint(cas);
            getHostInfo(cas);
            // After an interruption the row is not redrawn and its data is not copied to other
            // tables.
            if(wasInterrupted) {
                return;
            }
            HashMap map = null;
            // Keep the current selection across the row update
            if(table.getDataModel() == model) {
                map = table.getSelectedRowObjectHash();
            }
            model.fireTableRowsUpdated(rowNo, rowNo);
            if(map != null) {
                table.setSelectedRowsFromHash(map);
            }
            // Only for server type 0, where all three tables are populated, the new data is copied
            // to rows for the same host in the other tables.
            if(m_uiArgSup_.getServerType() == 0) {
                connectSameHost(masterTableModel, cas);
                connectSameHost(mediaTableModel, cas);
                connectSameHost(clientTableModel, cas);
            }
        }
    }

    // Update all other instances of the same server with the new data
    // from the server connected to.
    private void connectSameHost(VMultiViewModel pTableModel, ConfigArgsSupplier caSup) {
        for(int len = 0; len < pTableModel.getRowCount(); len++) {
            if( HostnameValidator.isSameHost(
                      ((ConfigArgsSupplier)pTableModel.getRowObject(len)).
		      getHostName().toString(), caSup.getHostName().toString() ) ) {

                ConfigArgsSupplier caS = 
                    (ConfigArgsSupplier)pTableModel.getRowObject(len);
                if (caS != null && caSup != null &&
                        caS.getConnectState() != caSup.getConnectState()) {
                                        
                    caS.setMachineType(caSup.getMachineType().toString());
                    caS.setOS(caSup.getOS().toString());
                    caS.setHostType(caSup.getHostType().toString());
                    caS.setNBVersion(caSup.getNBVersion().toString());
                    caS.setReleaseNumber(caSup.getReleaseNumber());
                    caS.setConnectState(caSup.getConnectState());
                    caS.setStatus(caSup.getStatus().toString());
                    caS.setStatusCode(caSup.getStatusCode());
                    caS.setResilentNetworkStatus(caSup.
                                                 getResilentNetworkStatus().
                                                 toString());
                    caS.setHostDBEntry(caSup.isHostDBEntry());
                    if (caSup.getReleaseString() != null)
                        caS.setReleaseString(caSup.getReleaseString()); 
                    HashMap map = null;
                    JVTable table = getCurrentPane().getTable();
		    if (table.getDataModel()==pTableModel) {
		        map = table.getSelectedRowObjectHash();
		    }
		    ((AbstractTableModel)pTableModel).
			fireTableRowsUpdated(len, len);
		    if (map != null) {
		        table.setSelectedRowsFromHash(map);
		    } 
		 }
	     }
        }
    }

    /**
     * get hosts from the servers
     */
    private void fireGetHostsFromServer(){
        if(gettingHosts) {
            // If the data is already being retrieved, don't retrieve it again.
            return;
        }
        gettingHosts = true;
        SwingWorker fetchHostsWorker = new SwingWorker() {
                public Object construct() {
                    debugPrint("getting Hosts: started");
                    getHostsFromServer();
                    return null;
                }
                public void finished() {
                    debugPrint("getting Hosts: done!");
		    int[] selectedRows = 
			mediaTable.getSelectedDataModelRows();  
		    int totalRows = mediaTable.getRowCount();
		    String[] tableTitleStr = { 
			String.valueOf(totalRows), 
			m_uiArgSup_.getServerName(), 
			String.valueOf(selectedRows.length) };
		    mvpMedia.setTableTitleText(SharedUtil.format( 
		    LB_AllMediaServersFor, tableTitleStr), true);
		    selectedRows = clientTable.getSelectedDataModelRows();
		    totalRows = clientTable.getRowCount();
		    tableTitleStr = new String[]{ 
                    String.valueOf(totalRows), 
                    m_uiArgSup_.getServerName(),
		    String.valueOf(selectedRows.length)};
		    mvpClient.setTableTitleText(SharedUtil.format(
			    LB_AllClientsFor, tableTitleStr), true);
                    gettingHosts = false;
                }
            };
        fetchHostsWorker.start();
    }

    /**
     * For server type 0 the master table gets the server's own name, but only while it is empty,
     * so repeated fetches do not add it twice. Types 0 and 1 reload media servers and types 0 and
     * 2 reload clients, with the media busy animation started first.
     */
    private void getHostsFromServer(){
        debugPrint("getHostsFromServer() started");
        int hostTp = m_uiArgSup_.getServerType();
        if(hostTp == 0 &&
	        	masterTableModel.getRowCount() <= 0) {
            masterTableModel.updateModel(new String[]{m_uiArgSup_.getServerName()});
        }
        if(hostTp == 0 ||
	           hostTp == 1) {
            if(uicMedia == null) {
                createUIComp(MEDIA_SERVER);
            }
            uicMedia.showBusyAnimation();
            updateMediaServerList();
            debugPrint("getting MediaHostList");
        }
        if(hostTp == 0 ||
	           hostTp == 2) {
            updateClientList();
        }
        debugPrint("getHostsFromServer() finished");
    }

    /**
     * A new ServerGetDataAdapter is used per request; its serverObjectRefreshed callback fills the
     * media table and starts the FT and appliance-group fetches.
     */
    private void updateMediaServerList() {
        ServerObjectModelAdapter listener = new ServerGetDataAdapter();
        serverObjectDelegate.getServerObjects(listener);
    }
    
    /**
     * The adapter is both a model listener and the callback for getPolicies and removes itself
     * after its first model change or failure; ensurePolicyChangeListener keeps a separate
     * long-lived listener that marks the client list stale.
     */
    private void getPolicyClients() {
	IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
	PolicyGetDataAdapter listener = new PolicyGetDataAdapter();
	policyDelegate.addPolicyModelListener(listener);
	ensurePolicyChangeListener();
	policyDelegate.getPolicies(listener);
    }

    /**
     * The listener is registered and passed as the callback, and it removes itself once the server
     * groups arrive or the request fails.
     */
    private void getApplianceMediaServers() {
        ServerGroupListener m_ServerGroupListener = new ServerGroupListener();
        serverGroupDelegate.addServerGroupModelListener(m_ServerGroupListener);
        serverGroupDelegate.getServerGroups(m_ServerGroupListener);

    }

    private void getFTMediaServers() {
        FTServersGetDataAdapter ftServerListener = new FTServersGetDataAdapter();
	ftPipeDelegate.addFTServerModelListener(ftServerListener);
	ftPipeDelegate.getFTServersList(ftServerListener);
    }

    /**
     * The policy client names are handed to the adapter so it can merge them with the SAN client
     * list when that list arrives; the long-lived SAN change listener is registered once.
     */
    private void getSANClients(String[] policyClients_) {
	SANClientsGetDataAdapter sanClientListener = new SANClientsGetDataAdapter();
	sanClientListener.setPolicyClients(policyClients_);
	ftPipeDelegate.addSANClientModelListener(sanClientListener);
	ensureSANClientsChangeListener();
	ftPipeDelegate.fetchSANClientsList(sanClientListener);
    }

    /**
     * Only server type 0 fetches clients from policies, showing the client busy animation first;
     * for any type the pending flag is cleared, so a later activate does not reload again until a
     * change listener sets it.
     */
    private void updateClientList() {
          if(m_uiArgSup_.getServerType() == 0) {
              if(uicClient == null) {
                  createUIComp(CLIENT);
              }
              uicClient.showBusyAnimation();
              debugPrint("getting ClientList from Policies");
              getPolicyClients();
          } else {
              String[] ss = {m_uiArgSup_.getServerName()};
          }
          clientUpdatePending = false;
    }

    /**
     * Builds the union of policy and SAN client names with a HashSet, so duplicates appear once
     * and the result order is not fixed: policies {a, b} and SAN clients {b, c} give a, b and c.
     */
    private String[] mergeLists(FTClientIterator sanClients,
			String[] policyClients){
	if (policyClients == null && sanClients.size() == 0) {
	    return new String[0];
	}
	HashSet uniqueClientHash = new HashSet();
	if ( policyClients != null ) {
	    for (int i = 0; i < policyClients.length; i++) {
		uniqueClientHash.add(policyClients[i]);
	    }
	}
	if (sanClients != null ) {
	    sanClients.reset();
	    while (sanClients.hasNext()) {
		FTClientInfo ftClient = sanClients.nextFTClientInfo();
		if ( !uniqueClientHash.contains(ftClient.getHostName())) {
		    uniqueClientHash.add(ftClient.getHostName());
		}
	    }
	}
	String[] uniqueClientNames = new String[uniqueClientHash.size()];
	uniqueClientHash.toArray(uniqueClientNames); 
	return uniqueClientNames;
    }

    /**
     * The row's isDAG value works as a cache: -1 means unknown and is replaced by 1 or 0 after
     * asking the host delegate. Returns 1 when an access point different from the host name was
     * found, 0 when there is none, and -1 after a PortalException, which also marks the row with
     * state 2, the error message and its status code.
     */
    private int findAccessPoint(ConfigArgsSupplier caSup) {
        int found = 0;
        String hostName = caSup.getHostName().toString();
        // The host delegate is obtained on first use from the portal for the current subject and
        // server.
        if (hostDelegate == null) {
            hostDelegate = PortalControl.getServerPortal(
                m_uiArgSup_.getSubject(),
                m_uiArgSup_.getServerName()
            ).getHostDelegate();
        }
        StringBuilder nodeBuilder = new StringBuilder();
        try {
            if (caSup.isDAG() == 1 || (caSup.isDAG() == -1 && isDAG(hostName))) {
                if(caSup.isDAG() == -1) {
                    caSup.isDAG(1);
                }
                hostDelegate.findDagAccessPoint(hostName, nodeBuilder);
            } else {
                if(caSup.isDAG() == -1) {
                    caSup.isDAG(0);
                }
                return found;
            }
        } catch (PortalException e) {
            debugPrint("getting getAccessPoint from HostAgent FAILED!");
            caSup.setStatus(e.getLocalizedMessage());
            caSup.setConnectState(2);
            caSup.setStatusCode(e.getStatusCode());
            return -1;
        }
        // A returned node equal to the host name, ignoring case, is treated as no access point and
        // stored as an empty string.
        if (!nodeBuilder.toString().equalsIgnoreCase(hostName)) {
            caSup.setAccessPoint(nodeBuilder.toString());
            found = 1;
        } else {
            caSup.setAccessPoint("");
            found = 0;
        }
        debugPrint("findAccessPoint(" + caSup + ") finished");
        return found;
    }

    /**
     * Logs and rethrows a PortalException so findAccessPoint can record the failure on the row.
     */
    private boolean isDAG(String clientName) throws PortalException {
        if (hostDelegate == null) {
            hostDelegate = PortalControl.getServerPortal(
                m_uiArgSup_.getSubject(),
                m_uiArgSup_.getServerName()
            ).getHostDelegate();
        }

        try {
            if (hostDelegate.isDAG(clientName)) {
                return true;
            }
        } catch (PortalException e) {
            debugPrint("getting isDAG(" + clientName + 
			           ") from HostAgent FAILED!");
            throw e;
        }
        return false;
    }

    /**
     * Host details are read from the access point when one exists; a PortalException marks the row
     * with state 2 and the error, while an interruption returns before the row is filled.
     */
    private void getHostInfo(ConfigArgsSupplier caSup) {
        debugPrint("getHostInfo(" + caSup + ") started");
        debugPrint("getting HostGenderInfo from HostAgent");
        String hostName = caSup.getHostName().toString();

        try { 
            if (caSup.hasAccessPoint()) {
                hostName = caSup.getAccessPoint();
            }
            HostGenderInfo serverInfo = hostGenderDelegate.
				            getHostGenderInfo(hostName, true);
            if(wasInterrupted) {
                return;
            }
            caSup.fillHostInfo(serverInfo);
            debugPrint("HostGenderInfo: " + serverInfo.toString());
            debugPrint("getting HostGenderInfo from HostAgent done!");
        } catch(PortalException e) {
            debugPrint("getting HostGenderInfo from HostAgent FAILED!");
            caSup.setStatus(e.getLocalizedMessage());
            caSup.setConnectState(2);
            caSup.setStatusCode(e.getStatusCode());
        }

        // Resiliency and client-database data are fetched in a separate try, so they are still
        // attempted after the host-info request failed, and their own failure only logs.
        try {
            int resiliency = hpDelegate.fetchResilentNetworkStatus(hostName);
            caSup.setResilentNetworkStatus(resiliency);
            fetchClientInfoFromDB(caSup);
        } catch (PortalException ex) {
            System.out.println("Problem connecting to server " + 
			caSup.getHostName().toString());
            System.out.println( "Status " + ex.getStatusCode() + 
			                                ": " + ex.getMessage());
            Debug.println(16, ex.getMessage());
        }

        // Clustered rows also request the cluster's node list; the adapter keeps the row so
        // serverObjectsInCluster can store the nodes on its cluster info.
        if (caSup.getClusterInfo() != null) {
            ServerGetDataAdapter listener = new ServerGetDataAdapter();
            listener.setSelectedCAS(caSup);
            serverObjectDelegate.
		    getServerObjectsInCluster( listener, m_uiArgSup_.
						          getClusterName());
        }
        debugPrint("getHostInfo(" + caSup + ") finished");
    }

    /**
     * Copies database fields onto the row and joins the server list with commas, so ["s1", "s2",
     * "s3"] becomes "s1,s2,s3". OS, machine type and version are overwritten only by non-empty
     * database values. Marking the row as a database entry makes exportDataToFile include the
     * extra database lines.
     */
    private void fetchClientInfoFromDB(ConfigArgsSupplier caSup)
        throws PortalException {
	HostDBInfo client = clientdbDelegate.getHost(
		       caSup.getHostName().toString());
	if (client != null) {
	    String servers = null;
	    for (String serverName : client.getServers()) {
            if (servers == null) {
                servers = serverName;
            } else {
                servers = servers.concat(",").concat(serverName);
            }
        }
	    caSup.setMasterServer(client.getMasterServer());
	    if (!client.getOsVersion().equals("")) {
                caSup.setOS(client.getOsVersion());
	    }
	    caSup.setInstalledEEBs(client.getInstalledEEBs());
	    caSup.setHardwareDescription(client.getHwDescription());
	    caSup.setCPUArchitecture(client.getCpuArchitecture());

	    caSup.setServers(servers);
	    caSup.setUUID(client.getUuid().toString());
	    if (!client.getOsType().equals("")) {
	        caSup.setMachineType(client.getOsType().toString());
	    }
	    if (!client.getNbuVersion().toString().equals("")) {
	        caSup.setNBVersion(client.getNbuVersion().toString());
	    }
	    caSup.setHostDBEntry(true);
	} else {
	    Debug.println(16,"Client "+caSup.getHostName().toString()+
			    " not in client database");
	}

    }

    /**
     * Stores the child nodes of the host categories and adds them
     * to the host types table.
     */

    public void setChild(UIObject[] ch) {
        children_ = ch;
        hostsTypeTableModel.addRows(ch);
    }

    /**
     * activate () is called to notify the view that it is active.
     * Refreshes the client list if a change is pending.
     */

    public void activate(int nodeID, boolean b) {
        // An unknown node ID returns without changing currentNodeID.
        switch(nodeID) {
        case HOST_PROP:
        case MASTER_SERVER:
        case MEDIA_SERVER:
            currentNodeID = nodeID;
            break;
        case CLIENT:
            currentNodeID = nodeID;
            // Applies a client-list change recorded while another node was displayed.
            if (clientUpdatePending) {
                updateClientList();
            }
            break;
        default:
            return;
        }
    }

    /**
     * deactivate () is called to notify the view that it is no
     * longer active.
     */
    public void deactivate(int nodeType, boolean b)  {
        // Not required.
    }

    /**
     * close () is called to notify the view that it is no
     * longer going to de displayed; removes the change listeners.
     */
    public void close() {
        // Unregisters the long-lived policy and SAN change listeners registered by the ensure
        // methods.
        removePolicyChangeListener();
        removeSANClientsChangeListener();
    }



    /**
     * getToolBar to get the toolBar with Filter, Clear Filter, Refresh and Configure buttons.
     */
    public JToolBar getToolBar() {
        // Builds a new toolbar on each call; Clear Filter starts disabled, and the Configure Media
        // Server button's enablement is taken from remoteMediaServerAllowed at build time.
        JToolBar toolBar = new JToolBar();
        Insets emptyToolBarInsets = new Insets(0, 0, 0, 0);
        toolBar.setFloatable(false);

        JVButton m_toolBarButton_FILTER =
	    JVButton.createToolBarButton(filterDelegatingAction);
        JVButton m_toolBarButton_CLEAR_FILTER =
	    JVButton.createToolBarButton(clearFilterDelegatingAction);
        m_toolBarButton_CLEAR_FILTER.setEnabled(false);
        toolBar.add(m_toolBarButton_FILTER);
        toolBar.add(m_toolBarButton_CLEAR_FILTER);
        ActionImageButton b = BaseMgmt.createImageButton(URL_Gs_Refresh, 
			refreshAllAction, TT_Refresh);
        toolBar.add(b);
        b = BaseMgmt.createImageButton(URL_Gs_ConfigureMeServerIcon, 
    		configureMSAction, TT_Configure_MeServer);
        b.setEnabled(remoteMediaServerAllowed);

        toolBar.add(b);
        b = BaseMgmt.createImageButton(URL_Gs_Clients, 
			configureClientAction, TT_Configure_Client);
        toolBar.add(b);
        b.setMargin(emptyToolBarInsets);
        return toolBar;
    }

    /**
     * Returns the MenuBar
     */
    public JMenuBar getMenuBar() {
        return menuBar;
    }

    /**
     * Create the MenuBar && shared actions between context (popup) and
     * toolbar and menu bar.
     */
    private JMenuBar createMenuBar() {
        // Create shared actions.
        refreshAllAction = new RefreshAllAction();
	selectAllAction = new SelectAllAction();
	showPropertyAction = new ShowPropertyAction();
        refreshAction = new RefreshAction();
        exportAction = new ExportAction(this, m_uiArgSup_.getFrame());
        tsAction = new TroubleShooterAction();
        configureMSAction = new ConfigureMediaServerAction();
        configureClientAction = new ConfigureClientAction();

        configurePopupMenus();

        // Create the the necessary menus as well as enable the shared actions.
        menu_action = new CommonMenu(vrts.shared.LocalizedConstants.MN_Actions);
        menu_Edit = new CommonMenu(vrts.shared.LocalizedConstants.MN_Edit);
        menu_View = new CommonMenu(vrts.shared.LocalizedConstants.MN_View);

        menu_action.add(showPropertyAction);
        menu_action.addSeparator();
        menu_action.add(configureMSAction);
        menu_action.add(configureClientAction);

	menu_Edit.add(selectAllAction);
	menu_Edit.addSeparator();
	menu_Edit.add(findDelegatingAction);

        menu_View.add(refreshAction);
        menu_View.add(refreshAllAction);
        menu_View.addSeparator();
        menu_View.add( AbstractParentNodeManager.createColumnMenu(
                          columnLayoutDelegatingAction, sizedataDelegatingAction));
        menu_View.add(sortDelegatingAction);
        menu_View.addSeparator();    
        menu_View.add( filterDelegatingAction );
        menu_View.add( clearFilterDelegatingAction );

        menuBar = new JMenuBar();
        menuBar.add(menu_action);
        menuBar.add(menu_Edit);
        menuBar.add(menu_View);
        return menuBar;
    }

    /*
     * Popup menu items and delegated actions for the multiview panes of the host panel.
     *
     */
    private void configurePopupMenus() {

        // shared MenuItems
        columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
        sortDelegatingAction = new SortDelegatingAction();
        findDelegatingAction = new FindDelegatingAction();
        filterDelegatingAction = new FilterDelegatingAction();
        clearFilterDelegatingAction = new ClearFilterDelegatingAction();
        sizedataDelegatingAction = new SizetoDataDelegatingAction();
	connectToHostAction = new ConnectToHostAction();
        // Actions can be shared between the three popup menus, but each separator is a component,
        // and a Swing component can belong to only one container, so fresh separators replace
        // slots 1, 3, 6 and 8 before each pane gets the array.
        Object[] arr =  new Object[]{
        showPropertyAction,
        new JPopupMenu.Separator(),
        exportAction,
        new JPopupMenu.Separator(),
        connectToHostAction,
        refreshAction,
        new JPopupMenu.Separator(),
	selectAllAction,
        new JPopupMenu.Separator(),
        tsAction};
 
        mvpMaster.setCustomPopupMenuObjects(arr);
        arr[1] = new JPopupMenu.Separator(); 
        arr[3] = new JPopupMenu.Separator(); 
        arr[6] = new JPopupMenu.Separator(); 
        arr[8] = new JPopupMenu.Separator(); 
        mvpMedia.setCustomPopupMenuObjects(arr);
        arr[1] = new JPopupMenu.Separator(); 
        arr[3] = new JPopupMenu.Separator(); 
        arr[6] = new JPopupMenu.Separator(); 
        arr[8] = new JPopupMenu.Separator(); 
        mvpClient.setCustomPopupMenuObjects(arr);

        mvpMaster.delegateActions(findDelegatingAction, 
			       columnLayoutDelegatingAction,
			       sizedataDelegatingAction, sortDelegatingAction, 
			       filterDelegatingAction,
			       clearFilterDelegatingAction);

        mvpMedia.delegateActions(findDelegatingAction, 
			       columnLayoutDelegatingAction, 
			       sizedataDelegatingAction, sortDelegatingAction, 
			       filterDelegatingAction, 
			       clearFilterDelegatingAction) ;
        mvpClient.delegateActions(findDelegatingAction, 
			       columnLayoutDelegatingAction, 
			       sizedataDelegatingAction, sortDelegatingAction, 
			       filterDelegatingAction, 
			       clearFilterDelegatingAction) ;
        // The host-types pane gets the find, column, sort and filter actions but no custom popup
        // items.
        mvpHostTypes.delegateActions(findDelegatingAction, 
			       columnLayoutDelegatingAction, 
			       sizedataDelegatingAction, sortDelegatingAction, 
			       filterDelegatingAction, 
			       clearFilterDelegatingAction) ;
    }

    public Object getTarget(){
        return this;
    }
    
    public boolean isPrintCapable(){
        return true;
    }

    public DocFlavor getDocFlavor(){
        return getCurrentPane().getDocFlavor();
    }
    
    public Object getPrintData(PageFormat userPageFormat){
        return getCurrentPane().getPrintData(userPageFormat);
    }

    /**
     * Export availability follows the Export action, which setMenuState enables only when a
     * selected row has connect state 1.
     */
    public boolean isExportable(){
        return exportAction.isEnabled();
    }

    /**
     * The host-types node has nothing to export and gets null; master, media and client nodes map
     * to view types 0, 1 and 2, and the text is built only when the transfer data is requested.
     */
    public Transferable getTransferable(){
        HPExportTransferable transferable = null;
        switch(currentNodeID) {
        case HOST_PROP:
            break;
        case MASTER_SERVER:
            transferable = new HPExportTransferable(0);
            break;
        case MEDIA_SERVER:
            transferable = new HPExportTransferable(1);
            break;
        case CLIENT:
            transferable = new HPExportTransferable(2);
            break;
        default:
            transferable = null;
        }
        return transferable;
    }

    public Object getExportSelection() {
        return this;
    }

    // HostsPanelAction class
    abstract class HostsPanelAction extends CommonAbstractAction {

        public HostsPanelAction() {
            super();
        }

        public HostsPanelAction(String s) {
            super(s);
        }
        public HostsPanelAction(String s, Icon i) {
            super(s, i);
        }

        /**
         * Re-applies the current enabled state, firing no change when it is unchanged.
         */
        public void setState(){
            setEnabled(isEnabled () );
        }
    }
    
    // TroubleShooterAction
    class TroubleShooterAction extends HostsPanelAction {
        public TroubleShooterAction() {
            super(LocalizedConstants.MN_TroubleShooter,
                    new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_TroubleshooterMenuIcon));
            setEnabled(true);
        }
        
        public void actionPerformed(ActionEvent e) {
            showTroubleshooter();
        }
        
    }

    /**
     * Opens the generic troubleshooter lookup with no status and records the window under key 0.
     */
    private void showDefaultTroubleshooter() {
        Integer troubleshooterInstance = 
	    (Integer)troubleshooters.get(new Integer(0));
        troubleshooterInstance = Troubleshooter.showLookup(null);
        troubleshooters.put(new Integer(0), troubleshooterInstance);
    }

    /**
     * Show troubleshooter for particular node
     */    
    public void showTroubleshooter() {
        Integer troubleshooterInstance = null;
        //Maps a status code to the troubleshooter window instance opened for it
        if(troubleshooters == null) {
            troubleshooters = new Hashtable();
        }
        ConfigArgsSupplier[] cas = getSelectedCAS();
        if (cas != null && cas.length > 0) { 
          int 	Count = cas.length;
          int 	dialogIndex = 0;          
          for(int i = 0; i < Count; i++) {
            int statusInt = -1;
            statusInt = cas[i].getStatusCode();
            Integer statusInteger = new Integer(statusInt);
            troubleshooterInstance = (Integer)troubleshooters.get(statusInteger);
            if(troubleshooterInstance != null) {
                if(Troubleshooter.toFront(troubleshooterInstance)) {
                    continue;
                } else {
                    troubleshooterInstance = null;
                }
            } 
            if (troubleshooterInstance == null) { 
                troubleshooterInstance = Troubleshooter.
                        showLookup(null, statusInt, 
                        SS_TroubleShooter,calculateDialogLocation(dialogIndex++, Count));
                //add Troubleshooter instance to hashtable
                troubleshooters.put(statusInteger, troubleshooterInstance);
            }
          }
        } else {
            showDefaultTroubleshooter();
        }
        
    }
    
    /*
     * Calulates the location of the Troubleshooter window from its index and the parent's (Host Properties window) location
     */
    private Point calculateDialogLocation(int index, int maxFrames) { 
        Point parentLocation =  m_uiArgSup_.getFrame().getLocationOnScreen();
        m_uiArgSup_.getFrame().getBounds();
        Point location = null;
        
        if (maxFrames > 1) {
            if(index < 16) {
                location = new Point(10 * index + 20 , 30 * index + 20);
            } else {
                location = new Point(parentLocation.x + 50, parentLocation.y + 50);
            }
        } else {
            location = new Point(parentLocation.x + 50, parentLocation.y + 50);            
        }
        if (location.x < 0) {
            location.x = 0;
        } 
        if (location.y < 0) { 
            location.y = 0;
        }
        return location;
    }
    
    // ShowPropertyAction
    class ShowPropertyAction extends HostsPanelAction {
        public ShowPropertyAction() {
            super (LocalizedConstants.MN_Properties);
	    // Starts disabled until setMenuState finds a connected row in the selection.
	    setEnabled(false);
        }
        public void actionPerformed(ActionEvent e) {

	    m_uiArgSup_.getFrame().setCursor(waitCursor);
	    SwingUtilities.invokeLater(m_showHPD);
        }
    }
    
    // RefreshAction
    class RefreshAction extends HostsPanelAction {
        public RefreshAction() {
            super (LocalizedConstants.MN_Refresh);
	    setEnabled(false);
        }
        /**
         * Reconnects every selected row in the current table regardless of its state.
         */
        public void actionPerformed(ActionEvent e) {
            getCurrentUIComp().startBusyWorker(m_LoadWorker,new
				  Integer(CONNECT_ALL));
        }
    }

    // ConnectToHostAction
    class ConnectToHostAction extends HostsPanelAction {
        public ConnectToHostAction() {
            super(LocalizedConstants.MN_Connect);
	    setEnabled(true);
        }
        /**
         * Connects only selected rows whose state is not 1.
         */
        public void actionPerformed(ActionEvent e) {
            Integer flag = new Integer( CONNECT_IF_UNCONNECTED );
		getCurrentUIComp().
		    startBusyWorker(m_LoadWorker, flag );
        }
    }

    /**
     * Creates an HPD for the selection, has it gather export data, then writes a starred block per
     * selected host with connect state 1, adding database lines only for rows filled from the
     * client database; ExportLayout appends the host's property data after each block. A
     * RuntimeException is shown in a message dialog and the text built so far is returned.
     */
    public String exportDataToFile(int vtype) {
        StringBuilder sb = new StringBuilder();

        ConfigArgsSupplier[] cargSup = getSelectedCAS();
        HPD hpd = HPDManager.createHPD( getCurrentUIComp(), cargSup );

        m_uiArgSup_.getFrame().setCursor(waitCursor);
        displayHPE(hpd);
        m_uiArgSup_.getFrame().setCursor(defCursor);

        int loopI = 0;

        expLayout = new ExportLayout(hpd, vtype);
        try {
	        for(;cargSup.length > loopI ;loopI++) {
                if(cargSup[loopI].getConnectState() == 1) {

                    sb.append(System.lineSeparator());
                    sb.append("**********************************************************"
                            + System.lineSeparator() + CH_Host + ":" + 
                            cargSup[loopI].getHostName().toString() + 
                            System.lineSeparator() + CH_OperatingSystem + ":" + 
                            cargSup[loopI].getOS().toString() + 
                            System.lineSeparator() + CH_MachineType + ":" +
                            cargSup[loopI].getMachineType().toString() + 
                            System.lineSeparator() + CH_HostType + ":" +
                            cargSup[loopI].getHostType().toString() + 
                            System.lineSeparator() + CH_Version + ":" +
                            cargSup[loopI].getNBVersion().toString() + 
                            System.lineSeparator());

	                if(cargSup[loopI].isHostDBEntry()) {
                        sb.append(CH_CPUArchitecture + ":" +
                            cargSup[loopI].getCPUArchitecture().toString() +
                            System.lineSeparator() + CH_HardwareDescription + 
			                ":" + cargSup[loopI].
			                getHardwareDescription().toString() +
                            System.lineSeparator() + CH_InstalledEEBs 
			                + ":" + cargSup[loopI].getInstalledEEBs().toString() + 
			                System.lineSeparator() + CH_Servers + ":" +
			                cargSup[loopI].getServers().toString() + 
			                System.lineSeparator() + CH_Master_Server + ":" +
			                cargSup[loopI].getMasterServer().toString() + 
			                System.lineSeparator() + CH_UUID + ":" +
                            cargSup[loopI].getUUID().toString() + System.lineSeparator());
	                }

	                sb.append("**********************************************************" + 
                        System.lineSeparator() + System.lineSeparator());
	                sb = expLayout.update(sb, cargSup[loopI].getHostName().
			                                        toString());
                }
            }
        } catch(RuntimeException e) {
            AttentionDialog.showMessageDialog(hpd, e.getMessage(), hpd.getTitle(), 0);
            HPDManager.dialogExits(hpd);
        }
        HPDManager.dialogExits(hpd);
    
        return sb.toString();
    }

    class ConfigureMediaServerAction extends HostsPanelAction {
        public ConfigureMediaServerAction() {
            super(LocalizedConstants.MN_ConfMediaServer,
                    new ImageIcon(LocalizedConstants.URL_Gs_ConfigureMeServerIcon));
            putValue(SHORT_DESCRIPTION, 
			                     LocalizedConstants.TT_Configure_MeServer);
            setEnabled(true);
        }
        
        /**
         * The input dialog is created once and reused, with its text cleared on each open; the
         * trimmed input is split on single spaces, so "hostA hostB" opens an HPD for two media
         * servers regardless of the table selection, and blank input shows an error.
         */
        public void actionPerformed(ActionEvent ae) {
            if (configMeSDialog == null) {
                configMeSDialog = new InputTextDialog(
                        m_uiArgSup_.getFrame(), LocalizedConstants.DG_Configure_MeServer,
                                LocalizedConstants.SS_Configure_MeServer);
            }

            configMeSDialog.setInputText("");
            configMeSDialog.setVisible(true);
            
            if (configMeSDialog.getResult() == JOptionPane.OK_OPTION) {
                String serverList = configMeSDialog.getInputText().trim();
                if (serverList.length() > 0) {
                    String[] selectedHosts = serverList.split(" ");
	            HPD hpd = HPDManager.createHPD( getCurrentUIComp(), selectedHosts);
	            hpd.show(m_uiArgSup_, selectedHosts, MEDIA_SERVER); 
                } else {
                    AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(),
                            LocalizedConstants.ERROR_OneOrMoreHostsInvalid,
                        				LocalizedConstants.DG_Configure_MeServer);
                }
            }
        }
        
    }

    class ConfigureClientAction extends HostsPanelAction {
        ConfigureClientAction() {
            super(LocalizedConstants.MN_ConfClient, 
	            new ImageIcon(LocalizedConstants.URL_Gs_Clients));
            putValue(SHORT_DESCRIPTION, 
			                     LocalizedConstants.TT_Configure_Client);
            setEnabled(true);
        }
        
        /**
         * Same flow as the media-server action, but the typed names are opened in an HPD as
         * clients.
         */
        public void actionPerformed(ActionEvent ae) {
            
            if (configClientDialog == null) {
                configClientDialog = new InputTextDialog(
                        m_uiArgSup_.getFrame(), LocalizedConstants.DG_Configure_Client,
                                LocalizedConstants.SS_Configure_Client);
            }
            
            configClientDialog.setInputText("");            
            configClientDialog.setVisible(true);
            
            if (configClientDialog.getResult() == JOptionPane.OK_OPTION) {
                String clientList = configClientDialog.getInputText().trim();
                if (clientList.length() > 0) {
                    String[] selectedHosts = clientList.split(" ");
		    HPD hpd = HPDManager.createHPD( getCurrentUIComp(), selectedHosts);
		    hpd.show(m_uiArgSup_, selectedHosts, CLIENT); 
                } else {
                    AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(),
                            LocalizedConstants.ERROR_OneOrMoreHostsInvalid,
                            					LocalizedConstants.DG_Configure_Client);
                }
            }
        }
    }

    class SelectAllAction extends HostsPanelAction {

        public SelectAllAction() {
            super (LocalizedConstants.MN_SelectAll);
	    setEnabled(true);
	}

        public void actionPerformed(ActionEvent e) {
	    JVTable table = getCurrentPane().getTable();
	    // Selecting all on an empty table is skipped.
	    if (table.getRowCount()>0) {
	        table.selectAll();
	    }
        }
    }

    /**
     * Registers one PolicyChangeListener as both a policy-model and a policy-client listener, only
     * the first time; the delegate is taken from the portal for the current subject and server.
     */
    private void ensurePolicyChangeListener() {
        if (policyChangeListener_==null) {
	    policyChangeListener_ = new PolicyChangeListener();
            ServerPortal serverPortal = PortalControl.getServerPortal(
        				   m_uiArgSup_.getSubject(), 
					   m_uiArgSup_.getServerName());
            IPolicyDelegate policyDelegate =
					serverPortal.getPolicyDelegate();
            policyDelegate.addPolicyModelListener(
	        	                policyChangeListener_);
            policyDelegate.addPolicyModelClientListener(
		                        policyChangeListener_);
        }
    }

    /**
     * Synchronized, like the SAN removal, and it does nothing when no listener was ever
     * registered.
     */
    private synchronized void removePolicyChangeListener() {
        if (policyChangeListener_!=null) {
            ServerPortal serverPortal = PortalControl.getServerPortal(
            		m_uiArgSup_.getSubject(), 
		            m_uiArgSup_.getServerName());
            IPolicyDelegate policyDelegate =
 	            serverPortal.getPolicyDelegate();
	        policyDelegate.removePolicyModelListener(
                	policyChangeListener_);
            policyDelegate.removePolicyModelClientListener(
                	policyChangeListener_);
        }
    }

    /**
     * Registers one long-lived SAN-clients listener on first use; its events only mark the client
     * list as pending.
     */
    private void ensureSANClientsChangeListener() {
        if (m_SANClientsChangeListener==null) {
	    m_SANClientsChangeListener = 
                 new SANClientsChangeListener();
            ServerPortal serverPortal = PortalControl.getServerPortal(
                    m_uiArgSup_.getSubject(), 
		            m_uiArgSup_.getServerName());
            FTPipeDelegate ftPipeDelegate =
		                    serverPortal.getFTPipeDelegate();
            ftPipeDelegate.addSANClientModelListener(
			m_SANClientsChangeListener);
        }
    }

    private synchronized void removeSANClientsChangeListener() {
        if (m_SANClientsChangeListener!=null) {
            ServerPortal serverPortal = PortalControl.getServerPortal(
                        m_uiArgSup_.getSubject(),
			            m_uiArgSup_.getServerName());
            FTPipeDelegate ftPipeDelegate =
 	                    serverPortal.getFTPipeDelegate();
	        ftPipeDelegate.
		removeSANClientModelListener(m_SANClientsChangeListener);
        }
    }

    // RefreshAllAction
    class RefreshAllAction extends HostsPanelAction {
	public RefreshAllAction() {
	    super (LocalizedConstants.MN_RefreshAll, new
		    ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
            setEnabled(true);
	}

	/**
	 * Does nothing while the host lists are being fetched; otherwise reloads the lists and
	 * reconnects previously connected rows in every table.
	 */
	public void actionPerformed(ActionEvent e) {
            if (gettingHosts) {
                return;
            }
	    getCurrentUIComp().startBusyWorker(m_LoadWorker, 
					         new Integer(CONNECT_REFRESH) );
	}
    }

    /**
     * Logs at level 8 with the class prefix; the second overload takes an explicit level, and -1
     * is used for bad node types.
     */
    private static void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, 
			       debugHeader_ + msg, true);
    }

    private static void debugPrint(int level, String msg) {
        Debug.println(level, 
			       debugHeader_ + msg, true);
    }

    /**
     * Writes the message and stack trace to the standard streams instead of the Debug log.
     */
    protected static void debugPrint(String msg, Exception e) {
	System.out.println( msg );
	e.printStackTrace();
    }

    
     class HPLoadIPWorker implements BusyWorker {
         
        public HPLoadIPWorker() {
        }
        public void workFinished(Object returnValue) {
            //do nothing.
        }
         
        /**
         * Sets the flag that connectToHost and getHostInfo check after remote calls, then
         * recreates the delegates.
         */
        public void workInterrupted() {
            wasInterrupted = true;
            createBasis();
        }
         
        /**
         * Clears the interruption flag for a new run; except in refresh mode it captures the
         * current table's model and selected row objects at start, so later selection changes do
         * not affect this run.
         */
        public Object startWork(Object obj) {
            wasInterrupted = false;
            HostPropertiesTableModel model = null;
            Object[] selObjs = null;
            int intVal = ((Integer)obj).intValue();
            if(intVal != CONNECT_REFRESH) {
                JVTable table = getCurrentPane().getTable();
                model = (HostPropertiesTableModel)table.getDataModel();
                selObjs = table.getSelectedRowObjects();
            }
            performConnectAction(selObjs, model, intVal);
            
            return null;
        }
    }

    /**
     * Used behind the modal load-in-progress message from processDoubleClick; a new instance is
     * created per double-click, and after a normal finish it refreshes menu state and opens the
     * HPD.
     */
    class ConnectionWorker implements LoadInProgressWorker {
        private boolean interrupted = false;

        public void loadData(String serverName, Object object) {
            m_uiArgSup_.getFrame().setCursor(waitCursor);
            HostPropertiesTableModel model = null;
            Object[] selObjs = null;
            int intVal = ((Integer)object).intValue();
            if(intVal != CONNECT_REFRESH) {
                JVTable table = getCurrentPane().getTable();
                model = (HostPropertiesTableModel)table.getDataModel();
                selObjs = table.getSelectedRowObjects();
            }
            performConnectAction(selObjs, model, intVal);
        }

        public void interrupted() {
            interrupted = true;
            m_uiArgSup_.getFrame().setCursor(defCursor);
        }

        public void finished() {
            if (!interrupted) {
                setMenuState(shouldEnable());
                SwingUtilities.invokeLater(m_showHPD);
            }
        }
    }

    /**
     * Export text is produced on each getTransferData call by exportDataToFile for the stored view
     * type, so each copy or export reflects the current selection.
     */
    class HPExportTransferable extends StringExportTransferable {
        int vType_;
        public HPExportTransferable(int vType) {
            super(null);    
            vType_ = vType;
        }

        public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException {
             string = exportDataToFile(vType_);
            return super.getTransferData(flavor);
        }
    }
    
    private void addClientsFromHostDB(ArrayList<HostDBInfo> clientList){
            clientTableModel.addClientsFromHostDB(clientList);
    }
    /**
     * One-shot callback for getPolicies: it turns the policy list into client names and fills the
     * client table, directly or through the SAN-client fetch, and removes itself afterwards. Its
     * own PolicyPortal is used to expand instance groups.
     */
    public class PolicyGetDataAdapter extends PolicyModelAdapter {
	private PolicyInfo[] policies_;

	IPolicyPortal delegate = new PolicyPortal(
            policyDelegate.getSubject(),policyDelegate.getServerName());

	/**
	 * Shows the failure in the client view's message area, stops the busy animation and
	 * unregisters, so no later policy event reaches this adapter.
	 */
	public void portalException(PortalExceptionEvent event) {
	    MessageDisplayer displayer = uicClient.
                getMessageDisplayer();
	    displayer.displayMessageToUser(vrts.nbu.admin.LocalizedConstants.DG_Warning,
			    event.getPortalException().getMessage());
	    uicClient.hideBusyAnimation();
		    policyDelegate.removePolicyModelListener(this);
        }

	public void modelChanged(PolicyModelEvent event) {
	    // Policies are taken only from events with a bit of 0x18 set; otherwise the earlier list
	    // is kept, and a null list yields no names.
	    if((event.getEventType() & 0x18) != 0 ) {
		policies_ = event.getAllPolicies();
	    }
	    // With a SAN-client licence the names are passed on to the SAN fetch, whose adapter fills
	    // the table; without one the table is filled at once, client-database hosts are requested
	    // and the selection is kept across the update.
	    if (SANClientLicenseVerifier.isSANClientLicensed(m_uiArgSup_)) {

	        getSANClients(getUniqueClientNamesNonVM(policies_));
	    }
	    else {
            	HashMap map = clientTable.getSelectedRowObjectHash();
	    	clientTableModel.updateModel(mergeLists(null,getUniqueClientNamesNonVM(policies_)));
	    	getClientsFromHostDB();
            	clientTable.setSelectedRowsFromHash(map); 
	    	uicClient.hideBusyAnimation();
	    }
	    policyDelegate.removePolicyModelListener(this);
	}

	/**
	 * Client list type 0 contributes the policy's clients only when neither virtual-machine option
	 * is set; type 2 contributes clients expanded from the instance group; type 1 contributes
	 * Oracle instance hosts for policy type 4 and SQL instance clients for policy type 15. Other
	 * types add nothing, and the HashSet keeps each name once.
	 */
	private String[] getUniqueClientNamesNonVM(PolicyInfo[] policy){
	    if (policy == null) {
	        return new String[0];
	    }
	    HashSet<String> uniqueClientHash = new HashSet<String>();
	    int clientListType = 0;
	    ClientInfo[] client = null;
	boolean addInList = false;
	for (int i = 0; i < policy.length; i++) {
	    addInList = false;
	    clientListType = policy[i].getAttributes().
		    getClientListType();
	    
	    if ( clientListType == 0 ||
			 clientListType == 2 ) {
		if(clientListType == 0) {
		    client = policy[i].getClients();
		    if(!policy[i].getAttributes().isUseVirtualMachine() &&
		       !policy[i].getAttributes().isUseHyperV()) {
		        addInList = true; // for non-VMWARE policy
		    }
		} else if(clientListType  == 2) {
		    client = expandInstanceGroup(policy[i]);
		    addInList = true; // for client-group policy
		}
		if ( addInList && client != null && client.length > 0 ) {
		    for (int j = 0; j < client.length; j++) {
			    uniqueClientHash.add(client[j].getClientName());
            }
		}
	    } else if (clientListType == 1) {
	        int policy_type =  policy[i].getAttributes().getPolicyType();
		if (policy_type == 4) {
		     OracleInstanceInfo[] instances = null;
		     instances = policy[i].getOracleInstances();
		     if(instances != null
			    && instances.length > 0) {
			    for (int k = 0; k < instances.length; k++) {
				uniqueClientHash.add(instances[k].getHost());
			    }	    
			}
		}
		else {
			if (policy_type == 15) {
			        SqlInstanceInfo[] instances = null;
			        instances = policy[i].getSqlInstances();
			        if(instances != null
				   && instances.length > 0) {
				   for (int k = 0; k < instances.length; k++) {
				    	uniqueClientHash.add(instances[k].getClient());
				   }

			        }
			}
		}
	    }
	}
	String[] uniqueClientNames = new String[uniqueClientHash.size()];
	uniqueClientHash.toArray(uniqueClientNames); 
	return uniqueClientNames;
    }

    /**
     * A failed expansion is reported through portalException, which also unregisters the adapter,
     * and null is returned, so that policy adds no clients.
     */
    public ClientInfo[] expandInstanceGroup(PolicyInfo policy) {
        ClientInfo[] infos = null;
        try {
            infos = delegate.getInstancesInGroup(policy);
        } catch (PortalException e) {
            portalException(new PortalExceptionEvent(policy, e));
        }
        return infos;
   }
    }

    /**
     * Events without a bit of 0x18 set, and every policy-client event, only mark the client list
     * as pending; the reload happens in activate.
     */
    class PolicyChangeListener extends PolicyPortalAdapter {
	public void modelChanged(PolicyModelEvent event) {
	    if ((event.getEventType() & 0x18) == 0 ) {
		reset();
	    }
	}
	public void modelChanged(PolicyModelClientEvent event) {
	    reset();
	}

	public void reset() {
	    clientUpdatePending = true;
	}
    }
	
    class FTServersGetDataAdapter extends FTServersModelAdapter {
	FTServerIterator iterator;

	/**
	 * Unregisters before updating, so the listener handles a single FT server list.
	 */
	public void modelUpdated(FTServersModelEvent event) {
	    ftPipeDelegate.removeFTServerModelListener(this);
	    iterator = event.getFTServersModelIterator();
	    mediaTableModel.updateMediaTableModel(iterator);
	}
	/**
	 * Shows the failure in the media view, stops its busy animation and unregisters.
	 */
	public void portalException(PortalExceptionEvent e) {
            debugPrint("...server data fetch failure");
	    MessageDisplayer displayer = uicMedia.getMessageDisplayer();
	    displayer.displayMessageToUser(
		vrts.nbu.admin.LocalizedConstants.DG_Warning,
			    e.getPortalException().getMessage());
	    uicMedia.hideBusyAnimation();
	    ftPipeDelegate.removeFTServerModelListener(this);
	}   
    }

    class ServerGetDataAdapter extends ServerObjectModelAdapter {
        private ServerObjectInfo[] servers;
        private ConfigArgsSupplier selectedCAS; 

        /**
         * Fills the media table with the media server names while keeping the selection, then
         * starts the FT server fetch when SAN clients are licensed and the appliance-group fetch.
         * Objects of type 5 are passed to the cluster updates.
         */
        public void serverObjectRefreshed(ServerObjectModelEvent event) {
            int nUpdates = -1;
            servers = event.getCompleteServerObjectInfo();
            HashMap map = mediaTable.getSelectedRowObjectHash();
            mediaTableModel.
		updateModel(ServerObjectUtilities.getMediaServerNames(servers));
            mediaTable.setSelectedRowsFromHash(map); 
            if(SANClientLicenseVerifier.isSANClientLicensed( m_uiArgSup_))
                getFTMediaServers();
            getApplianceMediaServers();  // get appliance server group data
            ServerObjectInfo[] clusters =
		ServerObjectUtilities.getServersOfType(servers, 5);


            // In cluster mode the master model takes the matching objects first; when it reports
            // fewer updates than there are objects, e.g. 1 of 3, the media model is given the same
            // list.
            if (m_uiArgSup_.getClusterName().length() > 0) {
                nUpdates = masterTableModel.updateModel(
		    m_uiArgSup_.getClusterName(), clusters);
                if(nUpdates < clusters.length) {
                    nUpdates = mediaTableModel.updateModel(
			m_uiArgSup_.getClusterName(), clusters);
                }
            }
            uicMedia.hideBusyAnimation();
        }
        
        /**
         * Stores the cluster's node list on the row set through setSelectedCAS before the request.
         */
        public void serverObjectsInCluster(ServerObjectModelEvent event) {
            selectedCAS.getClusterInfo().
			setNodeList(event.getChangedServerObjectInfo());
        }

        public void portalException(PortalExceptionEvent e) {
            debugPrint("...server data fetch failure");
	    MessageDisplayer displayer = uicMedia.getMessageDisplayer();
	    displayer.displayMessageToUser(
		vrts.nbu.admin.LocalizedConstants.DG_Warning,
			    e.getPortalException().getMessage());
	    uicMedia.hideBusyAnimation();
        }
        
        public void setSelectedCAS(ConfigArgsSupplier caS) {
            selectedCAS = caS;
        }

    }
    class SANClientsGetDataAdapter 
		extends SANClientsModelAdapter {
	String[] policyClients_;
	FTClientIterator iterator;
        /**
         * The SAN iterator is reset before each pass because prepareHash and mergeLists both read
         * it; the merged names replace the table contents with the selection kept, client-database
         * hosts are requested, and the adapter unregisters.
         */
        public void modelUpdated(SANClientsModelEvent event) {
	    iterator = event.getSANClientsModelIterator();
	    iterator.reset();
	    clientTableModel.prepareHash(iterator);
	    HashMap map1 = clientTable.getSelectedRowObjectHash();
	    clientTableModel.
		updateModel(mergeLists(iterator,policyClients_));
	    getClientsFromHostDB();
	    clientTable.setSelectedRowsFromHash(map1); 
	    ftPipeDelegate.removeSANClientModelListener(this);
	    uicClient.hideBusyAnimation();
        }

        /**
         * On failure the table is still filled, from policy clients alone, so the client view does
         * not stay empty.
         */
        public void portalException(PortalExceptionEvent e) {
            debugPrint("...san client data fetch failure");
	    MessageDisplayer displayer = uicClient.
                getMessageDisplayer();
	    displayer.displayMessageToUser(
		vrts.nbu.admin.LocalizedConstants.DG_Warning,
			    e.getPortalException().getMessage());
	    HashMap map = clientTable.getSelectedRowObjectHash();
	    clientTableModel.updateModel(mergeLists(null,policyClients_));
	    getClientsFromHostDB();
	    clientTable.setSelectedRowsFromHash(map); 
	    uicClient.hideBusyAnimation();
	    ftPipeDelegate.removeSANClientModelListener(this);
        }

        public void setPolicyClients(String[] clients) {
	    policyClients_ = clients;
	}
    }

    class SANClientsChangeListener 
		extends SANClientsModelAdapter {
        /**
         * Every SAN-client change only marks the client list as pending; errors are only logged.
         */
        public void modelUpdated(SANClientsModelEvent event) {
	    reset();
        }

        public void portalException(PortalExceptionEvent e) {
            debugPrint("...san client data fetch failure");
        }

	public void reset() {
	    clientUpdatePending = true;
	}
    }

    class ServerGroupListener extends ServerGroupModelAdapter {
        /**
         * Unregisters before updating, so the media model receives the server groups once.
         */
        public void serverGroupRefreshed(ServerGroupModelEvent event) {
            serverGroupDelegate.removeServerGroupModelListener(this);
            mediaTableModel.updateMediaTableModel(event.
                                        getCompleteServerGroupInfo());
            debugPrint("HostsPanel.ServerGroupListener.serverGroupRefreshed ");
        }

        /**
         * On failure the media model is updated with an empty group list, the busy animation
         * stops, and the listener unregisters.
         */
        public void portalException(PortalExceptionEvent e) {
            debugPrint("...server data fetch failure");
            mediaTableModel.updateMediaTableModel(new ServerGroupInfo[0]);
            uicMedia.hideBusyAnimation();
            serverGroupDelegate.removeServerGroupModelListener(this);
        }
  }

/**
 * Callback for getClientsFromHostDB: a non-null host list is added to the client model, and
 * failures or a null list are only logged.
 */
class HostWebServiceModelListener implements IHostWebServiceModelListener {

    @Override
    public void portalException(PortalExceptionEvent e) {
       Debug.println("ClientTableModel::portalException error in fetching hosts from clientDB: " + e);
    }

    @Override
    public void hostListUpdated(HostWebServiceModelEvent event) {
       if(event.getHostList()!=null){
    	   addClientsFromHostDB(event.getHostList());
        }else{
        	Debug.println("ClientTableModel::hostListUpdated, No host found in hostDB");
        }
    }
 }

}
