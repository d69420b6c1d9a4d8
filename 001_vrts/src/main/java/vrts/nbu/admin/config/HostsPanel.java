/*
 * Runs the host-properties panel of the admin console, which has four table views: a host-type
 * list, master servers, media servers and clients. The constructor builds each view once, and each
 * is wrapped in a UIComponent only when its node is first shown. The first display starts a
 * background fetch of host names through portal delegates, and listener callbacks fill the tables.
 * Connecting to selected hosts then fills each row's details from host-gender and resiliency
 * queries and copies them to same-named rows in the other tables. currentNodeID is read by many
 * methods to pick the table that actions, menu state, export and print work on, so getDisplayPane
 * or activate must set it before those run.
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
 * Serves as its own export selection, exportable source, print source and action target:
 * getExportSelection and getTarget return this object. Print and export calls are then routed to
 * the pane that currentNodeID picks.
 */
public class HostsPanel implements LocalizedConstants, HPConstants, FrameworkConstants, ExportSelectionProvider, Exportable, PrintCapable, ActionTarget {
   /**
    * Set to true by the policy and SAN client change listeners when client data changes on the
    * server. activate(3) reloads the client list while it is true, and updateClientList clears it
    * as soon as a reload starts.
    */
   private boolean clientUpdatePending;
   /**
    * Connect action types, passed as an Integer to the load workers and then to connectToHost.
    * Type 2 re-queries a selected row whatever its connect state. Type 1 queries a row only when
    * its state is not 1. Type 3 reloads the name lists and re-queries every row in the allowed
    * tables whose state is not 0.
    */
   public static final int CONNECT_IF_UNCONNECTED = 1;
   public static final int CONNECT_ALL = 2;
   public static final int CONNECT_REFRESH = 3;
   /**
    * Node IDs, used both as the getDisplayPane argument and as the value of currentNodeID.
    * NODE_NONE (-99) means no node is active, and then getCurrentPane and getCurrentUIComp return
    * null.
    */
   public static final int HOST_PROP = 0;
   public static final int MASTER_SERVER = 1;
   public static final int MEDIA_SERVER = 2;
   public static final int CLIENT = 3;
   public static final int NODE_NONE = -99;
   /**
    * Bit positions in the BitSet built by shouldEnable. setMenuState maps them, in order, to the
    * properties, export, refresh and connect actions.
    */
   public static final int BIT_PROPERTIES = 0;
   public static final int BIT_EXPORT = 1;
   public static final int BIT_REFRESH = 2;
   public static final int BIT_CONNECT = 3;
   /**
    * Appliance-group dialog state, used only by processSelectionChangedOnTimer. applianceGroupName
    * holds the group of the first selected media row from the previous timer run, and
    * isalreadySelected records whether that group is unchanged. tempvar stays true until the
    * dialog has been shown once; after that, the dialog appears again only when a different group
    * is selected.
    */
   private boolean isfirstTimeDialogShown;
   private boolean tempvar;
   private String applianceGroupName;
   private boolean isalreadySelected;
   /**
    * Wait and default cursors, built in initializeAll. They are set on the frame around dialog and
    * export work, and m_showHPD restores the default cursor.
    */
   Cursor waitCursor;
   Cursor defCursor;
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
   CommonMenuItem configureMediaServerMI;
   CommonMenuItem configureClientMI;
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
   private ConfigureMediaServerAction configureMSAction;
   private ConfigureClientAction configureClientAction;
   private RefreshAllAction refreshAllAction;
   private SelectAllAction selectAllAction;
   protected JVMultiViewPane multiviewPane;
   protected HostsTypeTableModel hostsTypeTableModel;
   protected MasterTableModel masterTableModel;
   protected MediaTableModel mediaTableModel;
   protected ClientTableModel clientTableModel;
   /**
    * True while a background host-name fetch is running. It makes fireGetHostsFromServer drop
    * overlapping requests, and RefreshAllAction does nothing while it is set.
    */
   private boolean gettingHosts;
   private UIComponent uicHosts;
   private UIComponent uicMaster;
   private UIComponent uicMedia;
   private UIComponent uicClient;
   private JVTable hostsTable;
   private JVTable masterTable;
   private JVTable mediaTable;
   private JVTable clientTable;
   private JVMultiViewPane mvpHostTypes;
   private JVMultiViewPane mvpMaster;
   private JVMultiViewPane mvpMedia;
   private JVMultiViewPane mvpClient;
   /**
    * Index of the active node (0 to 3, or -99). It selects the pane, table, UIComponent and export
    * view type used by the shared actions.
    */
   private int currentNodeID;
   /**
    * Cleared by the first getDisplayPane call, or by the first double-click if that comes earlier.
    * Whichever code clears it also starts the one initial host fetch.
    */
   private boolean bFirstTime;
   UIObject[] children_;
   private UIArgumentSupplier m_uiArgSup_;
   private IServerObjectDelegate serverObjectDelegate;
   private FTPipeDelegate ftPipeDelegate;
   private IServerGroupDelegate serverGroupDelegate;
   private IPolicyDelegate policyDelegate;
   private PolicyChangeListener policyChangeListener_;
   private SANClientsChangeListener m_SANClientsChangeListener;
   private HostDelegate hostDelegate;
   protected ImageLoader imageLoader;
   JLabel iconLabel;
   /**
    * One BusyWorker shared by the connect, refresh and refresh-all actions and by the selection
    * timer. The Integer it is started with is the connect action type.
    */
   private HPLoadIPWorker m_LoadWorker;
   /**
    * Set by HPLoadIPWorker.workInterrupted and cleared at the start of each load. connectToHost
    * and getHostInfo check it after the host-gender query, so a cancelled load leaves the row
    * unchanged and skips the table update.
    */
   private boolean wasInterrupted;
   private ExportLayout expLayout;
   private HostGenderDelegate hostGenderDelegate;
   ServerPortal serverPortal;
   /**
    * Posted with SwingUtilities.invokeLater after the wait cursor is set, so the cursor changes
    * before the properties dialog is built. It restores the default cursor once displayHPD
    * returns.
    */
   Runnable m_showHPD;
   Vector vector_deletedHosts;
   /**
    * Maps an Integer status code to the Integer handle of the troubleshooter window opened for it.
    * This lets showTroubleshooter bring an open window to the front instead of opening a
    * duplicate. Key 0 holds the window opened when nothing is selected.
    */
   private Hashtable troubleshooters;
   private InputTextDialog configMeSDialog;
   private InputTextDialog configClientDialog;
   /**
    * Starts true and becomes the negation of the global attribute isBS when that attribute can be
    * read. getToolBar uses it to enable or disable the configure-media-server button.
    */
   private boolean remoteMediaServerAllowed;
   private HPDManager Mgr;
   public UIArgumentSupplier uiArgSup_;
   private HostPropertiesDelegate hpDelegate;
   /**
    * Prefix for every debugPrint message, assigned in the static initializer.
    */
   private static String debugHeader_;
   static final int DEFAULT_DEBUG_LEVEL = 8;
   private static final int DELAY = 3000;

   /**
    * Sets every field default before calling initializeAll, because that method reads m_uiArgSup_
    * for the manager, the table titles and the menus.
    */
   public HostsPanel(UIArgumentSupplier argSup) {
      this.currentNodeID = -99;
      this.bFirstTime = true;
      this.serverObjectDelegate = null;
      this.ftPipeDelegate = null;
      this.serverGroupDelegate = null;
      this.policyDelegate = null;
      this.policyChangeListener_ = null;
      this.m_SANClientsChangeListener = null;
      this.hostDelegate = null;
      this.expLayout = null;
      this.vector_deletedHosts = new Vector();
      this.troubleshooters = null;
      this.configMeSDialog = null;
      this.configClientDialog = null;
      this.remoteMediaServerAllowed = true;
      this.isfirstTimeDialogShown = true;
      this.tempvar = true;
      this.applianceGroupName = "";
      this.isalreadySelected = false;
      this.configureMediaServerMI = null;
      this.configureClientMI = null;
      this.configureMSAction = null;
      this.configureClientAction = null;
      this.m_uiArgSup_ = argSup;
      this.initializeAll();
   }

   /**
    * The order of the steps matters. The portal must be fetched before createBasis reads its
    * delegates. initTables must run before createMenuBar, because configurePopupMenus attaches
    * popups to the panes that initTables creates. createMenuBar creates the actions that
    * setMenuState later enables.
    */
   private void initializeAll() {
      // Cursor type 3 is AWT's WAIT_CURSOR and type 0 is DEFAULT_CURSOR.
      this.waitCursor = new Cursor(3);
      this.defCursor = new Cursor(0);
      if (this.Mgr == null) {
         this.Mgr = new HPDManager(this.m_uiArgSup_);
      }

      // The server portal is read from HPDManager statically, so the manager is created first when
      // it is missing.
      this.serverPortal = HPDManager.getServerPortal();
      this.m_showHPD = new Runnable() {
         public void run() {
            HostsPanel.this.displayHPD();
            HostsPanel.this.m_uiArgSup_.getFrame().setCursor(HostsPanel.this.defCursor);
         }
      };
      this.createBasis();
      this.initTables();
      this.createMenuBar();
      if (this.m_LoadWorker == null) {
         this.m_LoadWorker = new HPLoadIPWorker();
      }

      GlobalAttrDelegate globalAttrDelegate = this.serverPortal.getGlobalAttrDelegate();

      // If the global attributes cannot be fetched, the failure is only logged and
      // remoteMediaServerAllowed keeps its default of true.
      try {
         GlobalAttrInfo globalAttrInfo = globalAttrDelegate.getGlobalAttributes(this.serverPortal.getServerName());
         this.remoteMediaServerAllowed = !globalAttrInfo.isBS;
      } catch (PortalException e) {
         debugPrint(8, "Could not get Global Attributes - " + e.getMessage());
      }

   }

   /**
    * Re-reads every delegate from the current server portal. It runs once at start-up, again on a
    * refresh-all (type 3), and again after an interrupted load, so each of those gets fresh
    * delegate references.
    */
   private void createBasis() {
      debugPrint(16, "Creating HostGenderAgent");
      this.hostGenderDelegate = this.serverPortal.getHostGenderPortal();
      this.serverObjectDelegate = this.serverPortal.getServerObjectDelegate();
      this.ftPipeDelegate = this.serverPortal.getFTPipeDelegate();
      this.policyDelegate = this.serverPortal.getPolicyDelegate();
      this.hpDelegate = this.serverPortal.getHostPropertiesDelegate();
      this.serverGroupDelegate = this.serverPortal.getServerGroupDelegate();
   }

   /**
    * Wraps the requested pane in a UIComponent on first use, records the node as current and
    * recomputes the menu state for its selection. An unknown type returns null and sets the node
    * to -99. The first call of all also starts the background host-name fetch, so the tables fill
    * after the pane is already on screen.
    */
   public JPanel getDisplayPane(int nodeType) {
      JPanel displayPane;
      switch(nodeType) {
      case 0:
         if (this.uicHosts == null) {
            this.createUIComp(nodeType);
         }

         this.currentNodeID = 0;
         displayPane = this.uicHosts;
         break;
      case 1:
         if (this.uicMaster == null) {
            this.createUIComp(nodeType);
         }

         this.currentNodeID = 1;
         displayPane = this.uicMaster;
         break;
      case 2:
         if (this.uicMedia == null) {
            this.createUIComp(nodeType);
         }

         this.currentNodeID = 2;
         displayPane = this.uicMedia;
         break;
      case 3:
         if (this.uicClient == null) {
            this.createUIComp(nodeType);
         }

         this.currentNodeID = 3;
         displayPane = this.uicClient;
         break;
      default:
         debugPrint(-1, "bad nodeType in getDisplayPane()");
         displayPane = null;
         this.currentNodeID = -99;
      }

      // This runs for every node type, so switching views re-evaluates the enabled state of
      // properties, export, refresh and connect against the new table's selection.
      this.setMenuState(this.shouldEnable());
      if (this.bFirstTime) {
         this.bFirstTime = false;
         this.fireGetHostsFromServer();
      }

      return displayPane;
   }

   /**
    * Puts the pre-built multi-view pane in the centre of a BorderLayout panel held by a new
    * UIComponent. getHostsFromServer also calls it for the media and client nodes, so their busy
    * animations have a component even before those nodes are shown.
    */
   private void createUIComp(int nodeType) {
      JPanel panel;
      switch(nodeType) {
      case 0:
         panel = new JPanel(new BorderLayout());
         panel.add(this.mvpHostTypes, "Center");
         this.uicHosts = new UIComponent();
         this.uicHosts.setContent(panel);
         break;
      case 1:
         panel = new JPanel(new BorderLayout());
         panel.add(this.mvpMaster, "Center");
         this.uicMaster = new UIComponent();
         this.uicMaster.setContent(panel);
         break;
      case 2:
         panel = new JPanel(new BorderLayout());
         panel.add(this.mvpMedia, "Center");
         this.uicMedia = new UIComponent();
         this.uicMedia.setContent(panel);
         break;
      case 3:
         panel = new JPanel(new BorderLayout());
         panel.add(this.mvpClient, "Center");
         this.uicClient = new UIComponent();
         this.uicClient.setContent(panel);
         break;
      default:
         debugPrint(-1, "bad nodeType in createUIComp()");
      }

   }

   /**
    * Maps currentNodeID to its UIComponent. This is null while the node is -99 or before
    * getDisplayPane has created the component, so callers that start workers on it depend on a
    * node having been shown.
    */
   private UIComponent getCurrentUIComp() {
      UIComponent comp;
      switch(this.currentNodeID) {
      case 0:
         comp = this.uicHosts;
         break;
      case 1:
         comp = this.uicMaster;
         break;
      case 2:
         comp = this.uicMedia;
         break;
      case 3:
         comp = this.uicClient;
         break;
      default:
         comp = null;
      }

      return comp;
   }

   /**
    * Maps currentNodeID to its multi-view pane. This is null for -99, and getSelectedCAS,
    * shouldDisplayDialog and the actions dereference the result without checking.
    */
   private JVMultiViewPane getCurrentPane() {
      JVMultiViewPane pane;
      switch(this.currentNodeID) {
      case 0:
         pane = this.mvpHostTypes;
         break;
      case 1:
         pane = this.mvpMaster;
         break;
      case 2:
         pane = this.mvpMedia;
         break;
      case 3:
         pane = this.mvpClient;
         break;
      default:
         pane = null;
      }

      return pane;
   }

   /**
    * Builds the four tables around their models. All four share one double-click listener, but
    * only the master, media and client tables get the selection listener, so selecting in the
    * host-type table never starts the selection timer. The host-type table allows a single
    * selection, and the other three allow several.
    */
   private void initTables() {
      ActionListener doubleClickListener = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            HostsPanel.this.processDoubleClick(e);
         }
      };
      this.hostsTypeTableModel = new HostsTypeTableModel();
      this.mvpHostTypes = new JVMultiViewPane(this.hostsTypeTableModel);
      this.hostsTable = this.mvpHostTypes.getTable();
      this.hostsTable.setMultipleSelectionAllowed(false);
      this.hostsTable.addActionListener(doubleClickListener);
      this.hostsTable.setRowSelectionAllowed(true);
      this.hostsTable.setColumnSelectionAllowed(false);
      this.hostsTable.setShowGrid(false);
      this.mvpHostTypes.setTableTitleText(SharedUtil.format(LB_HostPropertiesFor, this.m_uiArgSup_.getServerName()), true);
      ListSelectionListener selectionListener = new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent e) {
            // Events marked as adjusting are skipped, so a drag selection, or the bulk row
            // additions in processSelectionChangedOnTimer, lead to one call to
            // processSelectionChanged.
            if (!e.getValueIsAdjusting()) {
               HostsPanel.this.processSelectionChanged(e);
            }

         }
      };
      this.masterTableModel = new MasterTableModel();
      this.mvpMaster = new JVMultiViewPane(this.masterTableModel);
      this.mvpMaster.addFilterToTable();
      this.masterTable = this.mvpMaster.getTable();
      this.masterTable.setMultipleSelectionAllowed(true);
      this.masterTable.addActionListener(doubleClickListener);
      this.masterTable.getSelectionModel().addListSelectionListener(selectionListener);
      this.masterTable.setRowSelectionAllowed(true);
      this.masterTable.setColumnSelectionAllowed(false);
      this.masterTable.setShowGrid(false);
      // An empty cluster name switches the master model to its non-cluster layout, and the columns
      // are rebuilt from the model so the table shows that layout.
      if (this.m_uiArgSup_.getClusterName().length() == 0) {
         this.masterTableModel.setNonClusterMode();
         this.masterTable.createDefaultColumnsFromModel();
      }

      this.mvpMaster.setTableTitleText(LB_MasterServers, true);
      this.mediaTableModel = new MediaTableModel();
      this.mvpMedia = new JVMultiViewPane(this.mediaTableModel);
      this.mvpMedia.addFilterToTable();
      this.mediaTable = this.mvpMedia.getTable();
      this.mediaTable.setMultipleSelectionAllowed(true);
      this.mediaTable.addActionListener(doubleClickListener);
      this.mediaTable.getSelectionModel().addListSelectionListener(selectionListener);
      this.mediaTable.setRowSelectionAllowed(true);
      this.mediaTable.setColumnSelectionAllowed(false);
      this.mediaTable.setShowGrid(false);
      int[] selectedRows = this.mediaTable.getSelectedDataModelRows();
      int totalRows = this.mediaTable.getRowCount();
      // Title arguments are in the order total rows, server name, selected count. Both tables are
      // still empty here, so the first titles show 0 rows and 0 selected.
      String[] titleArgs = new String[]{String.valueOf(totalRows), this.m_uiArgSup_.getServerName(), String.valueOf(selectedRows.length)};
      this.mvpMedia.setTableTitleText(SharedUtil.format(LB_AllMediaServersFor, titleArgs), true);
      this.clientTableModel = new ClientTableModel();
      this.mvpClient = new JVMultiViewPane(this.clientTableModel);
      this.mvpClient.addFilterToTable();
      this.clientTable = this.mvpClient.getTable();
      this.clientTable.setMultipleSelectionAllowed(true);
      this.clientTable.addActionListener(doubleClickListener);
      this.clientTable.getSelectionModel().addListSelectionListener(selectionListener);
      this.clientTable.setRowSelectionAllowed(true);
      this.clientTable.setColumnSelectionAllowed(false);
      this.clientTable.setShowGrid(false);
      selectedRows = this.clientTable.getSelectedDataModelRows();
      totalRows = this.clientTable.getRowCount();
      titleArgs = new String[]{String.valueOf(totalRows), this.m_uiArgSup_.getServerName(), String.valueOf(selectedRows.length)};
      this.mvpClient.setTableTitleText(SharedUtil.format(LB_AllClientsFor, titleArgs), true);
   }

   /**
    * Opens the properties dialog for the selected rows only when bit 0 is set, meaning at least
    * one selected row has connect state 1. Otherwise it does nothing, although m_showHPD still
    * restores the cursor.
    */
   private void displayHPD() {
      ConfigArgsSupplier[] selected = this.getSelectedCAS();
      if (this.shouldEnable().get(0)) {
         HPD hpd = HPDManager.createHPD(this.getCurrentUIComp(), selected, this);
         hpd.show(this.m_uiArgSup_, selected, this.currentNodeID);
      }

   }

   /**
    * Has the dialog gather export data for the current node's selected rows, or returns null when
    * there is no selection.
    */
   private Hashtable displayHPE(HPD hpd) {
      ConfigArgsSupplier[] selected = this.getSelectedCAS();
      Hashtable exportData;
      if (selected.length > 0) {
         exportData = hpd.getExportData(this.m_uiArgSup_, selected, this.currentNodeID);
      } else {
         exportData = null;
      }

      return exportData;
   }

   /**
    * Uses getSelectedDataModelRows so that the indices refer to the model and not to the sorted or
    * filtered view. Each row object is cast to ConfigArgsSupplier. With no selection it returns an
    * empty array, not null.
    */
   public ConfigArgsSupplier[] getSelectedCAS() {
      JVTable table = this.getCurrentPane().getTable();
      VMultiViewModel model = (VMultiViewModel)table.getDataModel();
      int[] rows = table.getSelectedDataModelRows();
      ConfigArgsSupplier[] result = new ConfigArgsSupplier[rows.length];

      for(int i = 0; i < rows.length; ++i) {
         result[i] = (ConfigArgsSupplier)model.getRowObject(rows[i]);
      }

      return result;
   }

   private Timer selectionTimer = null;

   /**
    * Restarting the single-shot timer on every change pushes its three-second deadline back, so a
    * run of quick selection changes ends in one timer call. The titles and menu state, by
    * contrast, are updated right away.
    */
   public void processSelectionChanged(ListSelectionEvent event) {
      // host data is loaded only once the selection has stayed unchanged for a while
      if (this.selectionTimer == null) {
         this.selectionTimer = new Timer(3000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               HostsPanel.this.processSelectionChangedOnTimer();
            }
         });
         this.selectionTimer.setRepeats(false);
      }

      this.selectionTimer.restart();
      JVTable table = this.getCurrentPane().getTable();
      int[] selectedRows = table.getSelectedDataModelRows();
      int totalRows = table.getRowCount();
      // Example: 12 rows with 3 selected gives the arguments {"12", server name, "3"}. Only the
      // media and client titles show counts, so the master node falls through the switch without a
      // title update.
      String[] titleArgs = new String[]{String.valueOf(totalRows), this.m_uiArgSup_.getServerName(), String.valueOf(selectedRows.length)};
      switch(this.currentNodeID) {
      case 2:
         this.mvpMedia.setTableTitleText(SharedUtil.format(LB_AllMediaServersFor, titleArgs), true);
         break;
      case 3:
         this.mvpClient.setTableTitleText(SharedUtil.format(LB_AllClientsFor, titleArgs), true);
      }

      this.setMenuState(this.shouldEnable());
   }

   /**
    * With exactly one selected row whose connect state is 0, it starts the shared load worker with
    * type 1 so that row's details load in the background. On the media node it then widens the
    * selection to whole appliance groups and builds the notice shown for them.
    */
   public void processSelectionChangedOnTimer() {
      int selectedCount = this.getCurrentPane().getTable().getSelectedRowCount();
      if (selectedCount > 0) {
         if (selectedCount == 1) {
            boolean needsConnect = this.shouldDisplayDialog();
            if (needsConnect) {
               System.out.println("Loading data of the single selected host");
               this.getCurrentUIComp().startBusyWorker(this.m_LoadWorker, new Integer(1));
            }
         }

         if (this.currentNodeID == 2) {
            JVTable table = this.getCurrentPane().getTable();
            int[] rows = table.getSelectedDataModelRows();
            VMultiViewModel tableModel = (VMultiViewModel)table.getDataModel();
            // Only the first selected row decides whether the appliance group is the one seen last
            // time, and a row with no group leaves the remembered name unchanged.
            if (((ConfigArgsSupplier)tableModel.getRowObject(rows[0])).getApplianceGroupName() != null) {
               if (this.applianceGroupName.equals(((ConfigArgsSupplier)tableModel.getRowObject(rows[0])).getApplianceGroupName())) {
                  this.isalreadySelected = true;
               } else {
                  this.isalreadySelected = false;
                  this.applianceGroupName = ((ConfigArgsSupplier)tableModel.getRowObject(rows[0])).getApplianceGroupName();
               }
            }

            boolean groupMembersAdded = false;
            StringBuilder message = new StringBuilder();

            // selecting an appliance media server also selects the other members of its group
            for(int i = 0; i < rows.length; ++i) {
               if (((ConfigArgsSupplier)tableModel.getRowObject(rows[i])).getApplianceGroupName() != null) {
                  message.append(LB_MS_Appliance_Msg1);
                  message.append(((ConfigArgsSupplier)tableModel.getRowObject(rows[i])).getHostName());
                  message.append(LB_MS_Appliance_Msg2);
                  message.append(LB_MS_Appliance_Msg3);
                  // The selection model is held in adjusting mode while group members are added
                  // one by one, so the listener, which ignores adjusting events, is not run for
                  // each row. The previous flag is restored afterwards.
                  boolean wasAdjusting = table.getSelectionModel().getValueIsAdjusting();
                  table.getSelectionModel().setValueIsAdjusting(true);

                  for(int k = 0; k < tableModel.getRowCount(); ++k) {
                     // A row is added only if its group name matches the selected row's group,
                     // ignoring case, and it is not already selected. Model index k must be
                     // converted to a view index for both the selection check and the addition,
                     // because the table may be sorted or filtered.
                     if (((ConfigArgsSupplier)tableModel.getRowObject(k)).getApplianceGroupName() != null && ((ConfigArgsSupplier)tableModel.getRowObject(rows[i])).getApplianceGroupName().equalsIgnoreCase(((ConfigArgsSupplier)tableModel.getRowObject(k)).getApplianceGroupName()) && !table.getSelectionModel().isSelectedIndex(table.convertRowIndexToTableView(k))) {
                        groupMembersAdded = true;
                        if (this.tempvar) {
                           this.isfirstTimeDialogShown = true;
                        } else if (!this.isalreadySelected) {
                           this.isfirstTimeDialogShown = true;
                        } else {
                           this.isfirstTimeDialogShown = false;
                        }

                        table.addRowSelectionInterval(table.convertRowIndexToTableView(k), table.convertRowIndexToTableView(k));
                     }
                  }

                  table.getSelectionModel().setValueIsAdjusting(wasAdjusting);
               } else {
                  this.isfirstTimeDialogShown = false;
                  this.tempvar = true;
               }
            }

            // The dialog appears only if at least one new row was added to the selection. The
            // message holds one block for each selected appliance row, so selecting two appliance
            // servers repeats the text twice.
            if (groupMembersAdded && this.isfirstTimeDialogShown) {
               this.tempvar = false;
               AttentionDialog.showMessageDialog(this.m_uiArgSup_.getFrame(), message.toString(), LB_MS_Appliance_Dialog_Title);
            }
         }
      }

   }

   /**
    * Synchronized so the busy worker and the load-progress worker cannot run connects at the same
    * time. For type 3 it refreshes delegates and host lists, then walks the current rows of each
    * table the server type allows: type 0 covers all three tables, type 1 media only, type 2
    * clients only. The other types process just the selected objects, which the workers take from
    * the table's selected rows.
    */
   private synchronized void performConnectAction(Object[] selectedObjects, HostPropertiesTableModel model, int actionType) {
      if (actionType == 3) {
         this.createBasis();
         // The refetch runs in a SwingWorker, so the loops below walk the rows already in the
         // models, not the list being fetched.
         this.fireGetHostsFromServer();
         int serverType = this.m_uiArgSup_.getServerType();
         int i;
         if (serverType == 0) {
            for(i = 0; i < this.masterTableModel.getRowCount(); ++i) {
               this.connectToHost((ConfigArgsSupplier)this.masterTableModel.getRowObject(i), this.masterTableModel, actionType);
            }
         }

         if (serverType == 0 || serverType == 1) {
            for(i = 0; i < this.mediaTableModel.getRowCount(); ++i) {
               this.connectToHost((ConfigArgsSupplier)this.mediaTableModel.getRowObject(i), this.mediaTableModel, actionType);
            }
         }

         if (serverType == 0 || serverType == 2) {
            debugPrint("reconnecting connected/failed clients");

            for(i = 0; i < this.clientTableModel.getRowCount(); ++i) {
               this.connectToHost((ConfigArgsSupplier)this.clientTableModel.getRowObject(i), this.clientTableModel, actionType);
            }

            debugPrint("reconnecting connected/failed clients done");
         }
      } else {
         for(int idx = 0; idx < selectedObjects.length; ++idx) {
            this.connectToHost((ConfigArgsSupplier)selectedObjects[idx], model, actionType);
         }
      }

      this.setMenuState(this.shouldEnable());
   }

   /**
    * Applies the four bits to their actions. It then sends an update_internal_state property
    * change to the argument supplier so that it can react to the new enabled state.
    */
   private void setMenuState(BitSet state) {
      this.showPropertyAction.setEnabled(state.get(0));
      this.exportAction.setEnabled(state.get(1));
      this.refreshAction.setEnabled(state.get(2));
      this.connectToHostAction.setEnabled(state.get(3));
      this.m_uiArgSup_.propertyChange(new PropertyChangeEvent(this, "update_internal_state", null, null));
   }

   /**
    * If any selected row is still at connect state 0, the rows are connected first under a modal
    * load-progress message with type 1, and that worker's finished() opens the properties dialog.
    * Otherwise a double-click in the host-type list selects that child node in the UI tree, and in
    * the other tables it opens the properties dialog after the wait cursor is shown.
    */
   public void processDoubleClick(ActionEvent event) {
      boolean needsConnect = this.shouldDisplayDialog();
      if (needsConnect) {
         HostsPanel.ConnectionWorker worker = new HostsPanel.ConnectionWorker();
         LoadInProgressMessage loadMessage = new LoadInProgressMessage(this.m_uiArgSup_.getFrame(), true, true);
         loadMessage.setUserLoadText(HOST_DATA_LOADING_MSG);
         loadMessage.startLoad("", new Integer(1), worker);
      } else {
         if (this.bFirstTime) {
            this.bFirstTime = false;
            this.fireGetHostsFromServer();
         }

         if (this.currentNodeID == 0) {
            int[] rows = this.hostsTable.getSelectedDataModelRows();
            int idx = 0;
            UIContext context = this.m_uiArgSup_.getUIContext();
            // Only the first selected row is used, which matches the single-selection setting of
            // the host-type table.
            UIObject selectedObject = (UIObject)this.hostsTypeTableModel.getRowObject(rows[idx]);
            context.select((UIParentNode)selectedObject.getParent(), selectedObject);
         } else {
            this.m_uiArgSup_.getFrame().setCursor(this.waitCursor);
            SwingUtilities.invokeLater(this.m_showHPD);
         }

      }
   }

   /**
    * Scans the selected rows until it finds one with connect state 0. Example: states {1, 0, 2}
    * return true after the second row. The host-type node always returns false.
    */
   private boolean shouldDisplayDialog() {
      if (this.currentNodeID != 0) {
         JVTable table = this.getCurrentPane().getTable();
         int[] rows = table.getSelectedDataModelRows();
         int idx = 0;
         boolean hasUnconnected = false;
         ConfigArgsSupplier[] selected = new ConfigArgsSupplier[table.getSelectedRowCount()];

         while(!hasUnconnected && idx < selected.length) {
            VMultiViewModel tableModel = (VMultiViewModel)table.getDataModel();
            if (((ConfigArgsSupplier)tableModel.getRowObject(rows[idx++])).getConnectState() == 0) {
               hasUnconnected = true;
            }
         }

         return hasUnconnected;
      } else {
         return false;
      }
   }

   /**
    * Builds the enabled-action bits from the selection. Any selection sets bit 2 (refresh). A row
    * in state 1 sets bits 0 and 1 (properties and export). A row in any other state sets bit 3
    * (connect). Example: rows in states 1 and 2 set all four bits, while no selection, the
    * host-type node or node -99 leave the set empty and every action disabled.
    */
   private BitSet shouldEnable() {
      BitSet state = new BitSet(4);
      if (this.currentNodeID != 0 && this.currentNodeID != -99) {
         JVTable table = this.getCurrentPane().getTable();
         int[] rows = table.getSelectedDataModelRows();
         ConfigArgsSupplier[] selected = new ConfigArgsSupplier[table.getSelectedRowCount()];
         if (selected.length > 0) {
            state.set(2);
         }

         int idx = 0;
         while(state.cardinality() <= 4 && idx < selected.length) {
            VMultiViewModel tableModel = (VMultiViewModel)table.getDataModel();
            if (((ConfigArgsSupplier)tableModel.getRowObject(rows[idx++])).getConnectState() == 1) {
               state.set(0);
               state.set(1);
            } else {
               state.set(3);
            }
         }
      }

      return state;
   }

   /**
    * Skips objects that are no longer in the model (row -1), such as after a list reload. It
    * resolves any access point first, because getHostInfo queries that name instead of the host
    * name. After the row is redrawn, on server type 0 the result is copied to matching hosts in
    * all three tables.
    */
   private void connectToHost(ConfigArgsSupplier cas, HostPropertiesTableModel model, int connectType) {
      int row = model.getRowFromRowObject(cas);
      if (row != -1) {
         int connectState = cas.getConnectState();
         // This reduces to: type 2 always, type 1 when the state is not 1, and type 3 when the
         // state is not 0. Example: during refresh-all a row in state 0 is skipped and a row in
         // state 2 is queried again.
         if (connectType == 2 || connectType == 1 && connectState == 0 || connectType == 1 && connectState != 1 || connectType == 3 && connectState != 0) {
            JVTable table = this.getCurrentPane().getTable();
            this.findAccessPoint(cas);
            this.getHostInfo(cas);
            if (this.wasInterrupted) {
               return;
            }

            // The selection is saved and restored around fireTableRowsUpdated only when the
            // updated model is the one on screen, which keeps the user's selected rows across the
            // redraw.
            HashMap selection = null;
            if (table.getDataModel() == model) {
               selection = table.getSelectedRowObjectHash();
            }

            model.fireTableRowsUpdated(row, row);
            if (selection != null) {
               table.setSelectedRowsFromHash(selection);
            }

            if (this.m_uiArgSup_.getServerType() == 0) {
               this.connectSameHost(this.masterTableModel, cas);
               this.connectSameHost(this.mediaTableModel, cas);
               this.connectSameHost(this.clientTableModel, cas);
            }
         }
      }

   }

   /**
    * Rows are matched with HostnameValidator.isSameHost, and details are copied only when the
    * connect states differ. Because of this, the source row itself is skipped when its own model
    * is scanned, and rows already in the same state keep their details. A null release string does
    * not overwrite the target's value.
    */
   private void connectSameHost(VMultiViewModel tableModel, ConfigArgsSupplier source) {
      for(int row = 0; row < tableModel.getRowCount(); ++row) {
         if (HostnameValidator.isSameHost(((ConfigArgsSupplier)tableModel.getRowObject(row)).getHostName().toString(), source.getHostName().toString())) {
            ConfigArgsSupplier target = (ConfigArgsSupplier)tableModel.getRowObject(row);
            if (target != null && source != null && target.getConnectState() != source.getConnectState()) {
               target.setMachineType(source.getMachineType().toString());
               target.setOS(source.getOS().toString());
               target.setHostType(source.getHostType().toString());
               target.setNBVersion(source.getNBVersion().toString());
               target.setReleaseNumber(source.getReleaseNumber());
               target.setConnectState(source.getConnectState());
               target.setStatus(source.getStatus().toString());
               target.setStatusCode(source.getStatusCode());
               target.setResilentNetworkStatus(source.getResilentNetworkStatus().toString());
               if (source.getReleaseString() != null) {
                  target.setReleaseString(source.getReleaseString());
               }

               HashMap selection = null;
               JVTable table = this.getCurrentPane().getTable();
               if (table.getDataModel() == tableModel) {
                  selection = table.getSelectedRowObjectHash();
               }

               ((AbstractTableModel)tableModel).fireTableRowsUpdated(row, row);
               if (selection != null) {
                  table.setSelectedRowsFromHash(selection);
               }
            }
         }
      }

   }

   /**
    * Guarded by gettingHosts, which is set before the worker starts and cleared in finished(), so
    * a second request during a fetch is dropped. finished() rewrites the media and client titles
    * from the row counts at that moment. Rows that listener callbacks deliver later leave the
    * count from that moment in the title until the next selection change.
    */
   private void fireGetHostsFromServer() {
      if (!this.gettingHosts) {
         this.gettingHosts = true;
         SwingWorker fetchWorker = new SwingWorker() {
            public Object construct() {
               HostsPanel.debugPrint("getting Hosts: started");
               HostsPanel.this.getHostsFromServer();
               return null;
            }

            public void finished() {
               HostsPanel.debugPrint("getting Hosts: done!");
               int[] selectedRows = HostsPanel.this.mediaTable.getSelectedDataModelRows();
               int totalRows = HostsPanel.this.mediaTable.getRowCount();
               String[] titleArgs = new String[]{String.valueOf(totalRows), HostsPanel.this.m_uiArgSup_.getServerName(), String.valueOf(selectedRows.length)};
               HostsPanel.this.mvpMedia.setTableTitleText(SharedUtil.format(LocalizedConstants.LB_AllMediaServersFor, titleArgs), true);
               selectedRows = HostsPanel.this.clientTable.getSelectedDataModelRows();
               totalRows = HostsPanel.this.clientTable.getRowCount();
               titleArgs = new String[]{String.valueOf(totalRows), HostsPanel.this.m_uiArgSup_.getServerName(), String.valueOf(selectedRows.length)};
               HostsPanel.this.mvpClient.setTableTitleText(SharedUtil.format(LocalizedConstants.LB_AllClientsFor, titleArgs), true);
               HostsPanel.this.gettingHosts = false;
            }
         };
         fetchWorker.start();
      }

   }

   /**
    * On server type 0 the master table is seeded with the server's own name, but only while it is
    * empty. Server types 0 and 1 load media servers, and types 0 and 2 load clients. The busy
    * animation is shown before each asynchronous media request.
    */
   private void getHostsFromServer() {
      debugPrint("getHostsFromServer() started");
      int serverType = this.m_uiArgSup_.getServerType();
      if (serverType == 0 && this.masterTableModel.getRowCount() <= 0) {
         this.masterTableModel.updateModel(new String[]{this.m_uiArgSup_.getServerName()});
      }

      if (serverType == 0 || serverType == 1) {
         if (this.uicMedia == null) {
            this.createUIComp(2);
         }

         this.uicMedia.showBusyAnimation();
         this.updateMediaServerList();
         debugPrint("getting MediaHostList");
      }

      if (serverType == 0 || serverType == 2) {
         this.updateClientList();
      }

      debugPrint("getHostsFromServer() finished");
   }

   /**
    * The result arrives in ServerGetDataAdapter.serverObjectRefreshed, which fills the media table
    * and then starts the FT and appliance queries.
    */
   private void updateMediaServerList() {
      ServerObjectModelAdapter listener = new HostsPanel.ServerGetDataAdapter();
      this.serverObjectDelegate.getServerObjects(listener);
   }

   /**
    * The one-shot adapter is registered as a model listener and also passed to getPolicies. It
    * removes itself after its first modelChanged or exception. The lasting change listener is
    * registered once, so later policy edits mark the client list as stale.
    */
   private void getPolicyClients() {
      IPolicyDelegate delegate = this.serverPortal.getPolicyDelegate();
      HostsPanel.PolicyGetDataAdapter listener = new HostsPanel.PolicyGetDataAdapter();
      delegate.addPolicyModelListener(listener);
      this.ensurePolicyChangeListener();
      delegate.getPolicies(listener);
   }

   /**
    * The listener removes itself when the groups arrive or the call fails, so each call registers
    * a fresh one.
    */
   private void getApplianceMediaServers() {
      HostsPanel.ServerGroupListener listener = new HostsPanel.ServerGroupListener();
      this.serverGroupDelegate.addServerGroupModelListener(listener);
      this.serverGroupDelegate.getServerGroups(listener);
   }

   /**
    * Queried only when the SAN client licence check passes. The adapter removes itself before it
    * updates the media model.
    */
   private void getFTMediaServers() {
      HostsPanel.FTServersGetDataAdapter listener = new HostsPanel.FTServersGetDataAdapter();
      this.ftPipeDelegate.addFTServerModelListener(listener);
      this.ftPipeDelegate.getFTServersList(listener);
   }

   /**
    * The adapter carries the policy client names, so the SAN result can be merged with them into a
    * single client list.
    */
   private void getSANClients(String[] policyClients) {
      HostsPanel.SANClientsGetDataAdapter listener = new HostsPanel.SANClientsGetDataAdapter();
      listener.setPolicyClients(policyClients);
      this.ftPipeDelegate.addSANClientModelListener(listener);
      this.ensureSANClientsChangeListener();
      this.ftPipeDelegate.fetchSANClientsList(listener);
   }

   /**
    * On server type 0 the client list is rebuilt asynchronously from policies, and SAN clients are
    * added when licensed. On other types it holds only the server's own name. The pending flag is
    * cleared at once, before the asynchronous fetch completes.
    */
   private void updateClientList() {
      if (this.m_uiArgSup_.getServerType() == 0) {
         if (this.uicClient == null) {
            this.createUIComp(3);
         }

         this.uicClient.showBusyAnimation();
         debugPrint("getting ClientList from Policies");
         this.getPolicyClients();
      } else {
         String[] serverNames = new String[]{this.m_uiArgSup_.getServerName()};
         this.clientTableModel.updateModel(serverNames);
      }

      this.clientUpdatePending = false;
   }

   /**
    * Returns the union of the policy names and the SAN client host names as a set, so duplicates
    * with the exact same spelling collapse and the order is not kept. Example: policy {a, b} plus
    * SAN {b, c} gives three names. It returns an empty array when there is no policy list and the
    * SAN iterator is empty.
    */
   private String[] mergeLists(FTClientIterator sanClients, String[] policyClients) {
      if (policyClients == null && sanClients.size() == 0) {
         return new String[0];
      } else {
         HashSet names = new HashSet();
         int i;
         if (policyClients != null) {
            for(i = 0; i < policyClients.length; ++i) {
               names.add(policyClients[i]);
            }
         }

         if (sanClients != null) {
            sanClients.reset();

            while(sanClients.hasNext()) {
               FTClientInfo ftClient = sanClients.nextFTClientInfo();
               if (!names.contains(ftClient.getHostName())) {
                  names.add(ftClient.getHostName());
               }
            }
         }

         String[] result = new String[names.size()];
         names.toArray(result);
         return result;
      }
   }

   /**
    * isDAG on the row caches a tri-state: -1 means not yet known, and 0 or 1 is stored after the
    * first check. A non-DAG host returns 0 and keeps its access point. A DAG host asks the host
    * delegate for its access point, stores it and returns 1, unless it equals the host name
    * ignoring case, in which case the access point is cleared. A portal error marks the row with
    * state 2, the message and the status code, and returns -1.
    */
   private int findAccessPoint(ConfigArgsSupplier cas) {
      int found = 0;
      String hostName = cas.getHostName().toString();
      StringBuilder accessPoint = new StringBuilder();
      if (this.hostDelegate == null) {
         this.hostDelegate = PortalControl.getServerPortal(this.m_uiArgSup_.getSubject(), this.m_uiArgSup_.getServerName()).getHostDelegate();
      }

      try {
         // The host counts as non-DAG when its cached value is 0, or when it is unknown and the
         // server says no. A cached 1 skips the server query.
         if (cas.isDAG() != 1 && (cas.isDAG() != -1 || !this.isDAG(hostName))) {
            if (cas.isDAG() == -1) {
               cas.isDAG(0);
            }

            return found;
         }

         if (cas.isDAG() == -1) {
            cas.isDAG(1);
         }

         this.hostDelegate.findDagAccessPoint(hostName, accessPoint);
      } catch (PortalException e) {
         debugPrint("getting getAccessPoint from HostAgent FAILED!");
         cas.setStatus(e.getLocalizedMessage());
         cas.setConnectState(2);
         cas.setStatusCode(e.getStatusCode());
         return -1;
      }

      if (!accessPoint.toString().equalsIgnoreCase(hostName)) {
         cas.setAccessPoint(accessPoint.toString());
         found = 1;
      } else {
         cas.setAccessPoint("");
         found = 0;
      }

      debugPrint("findAccessPoint(" + cas + ") finished");
      return found;
   }

   /**
    * Fetches the host delegate on first use. A portal error is logged and rethrown, so
    * findAccessPoint records it on the row.
    */
   private boolean isDAG(String clientName) throws PortalException {
      if (this.hostDelegate == null) {
         this.hostDelegate = PortalControl.getServerPortal(this.m_uiArgSup_.getSubject(), this.m_uiArgSup_.getServerName()).getHostDelegate();
      }

      try {
         if (this.hostDelegate.isDAG(clientName)) {
            return true;
         } else {
            return false;
         }
      } catch (PortalException e) {
         debugPrint("getting isDAG(" + clientName + ") from HostAgent FAILED!");
         throw e;
      }
   }

   /**
    * Queries the access point name when the row has one, and the host name otherwise. A failed
    * host-gender query marks the row with state 2. The resiliency status is fetched separately
    * even then, and its failure is only printed. For clustered rows the node list is requested
    * asynchronously and stored by ServerGetDataAdapter.serverObjectsInCluster.
    */
   private void getHostInfo(ConfigArgsSupplier cas) {
      debugPrint("getHostInfo(" + cas + ") started");
      debugPrint("getting HostGenderInfo from HostAgent");
      String hostName = cas.getHostName().toString();

      try {
         if (cas.hasAccessPoint()) {
            hostName = cas.getAccessPoint();
         }

         HostGenderInfo hostInfo = this.hostGenderDelegate.getHostGenderInfo(hostName, true);
         // A cancelled load returns before fillHostInfo, so the row keeps its previous details and
         // connect state.
         if (this.wasInterrupted) {
            return;
         }

         cas.fillHostInfo(hostInfo);
         debugPrint("HostGenderInfo: " + hostInfo.toString());
         debugPrint("getting HostGenderInfo from HostAgent done!");
      } catch (PortalException e) {
         debugPrint("getting HostGenderInfo from HostAgent FAILED!");
         cas.setStatus(e.getLocalizedMessage());
         cas.setConnectState(2);
         cas.setStatusCode(e.getStatusCode());
      }

      try {
         int resiliency = this.hpDelegate.fetchResilentNetworkStatus(hostName);
         cas.setResilentNetworkStatus(resiliency);
      } catch (PortalException e) {
         System.out.println("Problem connecting to server " + cas.getHostName().toString());
         System.out.println("Status " + e.getStatusCode() + ": " + e.getMessage());
         Debug.println(16, e.getMessage());
      }

      if (cas.getClusterInfo() != null) {
         HostsPanel.ServerGetDataAdapter listener = new HostsPanel.ServerGetDataAdapter();
         listener.setSelectedCAS(cas);
         this.serverObjectDelegate.getServerObjectsInCluster(listener, this.m_uiArgSup_.getClusterName());
      }

      debugPrint("getHostInfo(" + cas + ") finished");
   }

   /**
    * Fills the host-type table with the child nodes. Double-clicking one of those rows selects the
    * matching child in the UI tree.
    */
   public void setChild(UIObject[] children) {
      this.children_ = children;
      this.hostsTypeTableModel.addRows(children);
   }

   /**
    * Only records the active node. The client node also reloads its list when a change listener
    * has flagged it as stale since the last load.
    */
   public void activate(int nodeID, boolean flag) {
      switch(nodeID) {
      case 0:
         this.currentNodeID = nodeID;
         return;
      case 1:
         this.currentNodeID = nodeID;
         return;
      case 2:
         this.currentNodeID = nodeID;
         return;
      case 3:
         this.currentNodeID = nodeID;
         if (this.clientUpdatePending) {
            this.updateClientList();
         }
         break;
      default:
         return;
      }

   }

   public void deactivate(int nodeType, boolean flag) {
   }

   /**
    * Unregisters the policy and SAN change listeners from the delegates of the current portal.
    */
   public void close() {
      this.removePolicyChangeListener();
      this.removeSANClientsChangeListener();
   }

   /**
    * Builds a new toolbar on each call. The clear-filter button starts disabled, and the
    * configure-media-server button follows the remoteMediaServerAllowed value read at start-up.
    */
   public JToolBar getToolBar() {
      JToolBar toolBar = new JToolBar();
      toolBar.setFloatable(false);
      JVButton filterButton = JVButton.createToolBarButton(this.filterDelegatingAction);
      JVButton clearFilterButton = JVButton.createToolBarButton(this.clearFilterDelegatingAction);
      clearFilterButton.setEnabled(false);
      toolBar.add(filterButton);
      toolBar.add(clearFilterButton);
      ActionImageButton refreshButton = BaseMgmt.createImageButton(URL_Gs_Refresh, this.refreshAllAction, TT_Refresh);
      toolBar.add(refreshButton);
      ActionImageButton configureMediaServerButton = BaseMgmt.createImageButton(URL_Gs_ConfigureMeServerIcon, this.configureMSAction, TT_Configure_MeServer);
      configureMediaServerButton.setEnabled(this.remoteMediaServerAllowed);
      toolBar.add(configureMediaServerButton);
      ActionImageButton configureClientButton = BaseMgmt.createImageButton(URL_Gs_Clients, this.configureClientAction, TT_Configure_Client);
      toolBar.add(configureClientButton);
      refreshButton.setMargin(new Insets(0, 0, 0, 0));
      return toolBar;
   }

   public JMenuBar getMenuBar() {
      return this.menuBar;
   }

   /**
    * The actions are created before configurePopupMenus because the popup arrays hold them. The
    * same action objects appear in the menus, popups and toolbar, so one setEnabled call updates
    * every place they are shown.
    */
   private JMenuBar createMenuBar() {
      this.refreshAllAction = new HostsPanel.RefreshAllAction();
      this.selectAllAction = new HostsPanel.SelectAllAction();
      this.showPropertyAction = new HostsPanel.ShowPropertyAction();
      this.refreshAction = new HostsPanel.RefreshAction();
      this.exportAction = new ExportAction(this, this.m_uiArgSup_.getFrame());
      this.tsAction = new HostsPanel.TroubleShooterAction();
      this.configureMSAction = new HostsPanel.ConfigureMediaServerAction();
      this.configureClientAction = new HostsPanel.ConfigureClientAction();
      this.configurePopupMenus();
      this.menu_action = new CommonMenu(vrts.shared.LocalizedConstants.MN_Actions);
      this.menu_Edit = new CommonMenu(vrts.shared.LocalizedConstants.MN_Edit);
      this.menu_View = new CommonMenu(vrts.shared.LocalizedConstants.MN_View);
      this.menu_action.add(this.showPropertyAction);
      this.menu_action.addSeparator();
      this.menu_action.add(this.configureMSAction);
      this.menu_action.add(this.configureClientAction);
      this.menu_Edit.add(this.selectAllAction);
      this.menu_Edit.addSeparator();
      this.menu_Edit.add(this.findDelegatingAction);
      this.menu_View.add(this.refreshAction);
      this.menu_View.add(this.refreshAllAction);
      this.menu_View.addSeparator();
      this.menu_View.add(AbstractParentNodeManager.createColumnMenu(this.columnLayoutDelegatingAction, this.sizedataDelegatingAction));
      this.menu_View.add(this.sortDelegatingAction);
      this.menu_View.addSeparator();
      this.menu_View.add(this.filterDelegatingAction);
      this.menu_View.add(this.clearFilterDelegatingAction);
      this.menuBar = new JMenuBar();
      this.menuBar.add(this.menu_action);
      this.menuBar.add(this.menu_Edit);
      this.menuBar.add(this.menu_View);
      return this.menuBar;
   }

   /**
    * Master and media receive the same array of actions, but each gets its own separator objects.
    * The client array is built separately. delegateActions connects the shared find, column, sort
    * and filter actions to each pane's table.
    */
   private void configurePopupMenus() {
      this.columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
      this.sortDelegatingAction = new SortDelegatingAction();
      this.findDelegatingAction = new FindDelegatingAction();
      this.filterDelegatingAction = new FilterDelegatingAction();
      this.clearFilterDelegatingAction = new ClearFilterDelegatingAction();
      this.sizedataDelegatingAction = new SizetoDataDelegatingAction();
      this.connectToHostAction = new ConnectToHostAction();
      Object[] serverMenu = new Object[10];
      int i = 0;
      serverMenu[i++] = this.showPropertyAction;
      serverMenu[i++] = new JPopupMenu.Separator();
      serverMenu[i++] = this.exportAction;
      serverMenu[i++] = new JPopupMenu.Separator();
      serverMenu[i++] = this.connectToHostAction;
      serverMenu[i++] = this.refreshAction;
      serverMenu[i++] = new JPopupMenu.Separator();
      serverMenu[i++] = this.selectAllAction;
      serverMenu[i++] = new JPopupMenu.Separator();
      serverMenu[i++] = this.tsAction;
      this.mvpMaster.setCustomPopupMenuObjects(serverMenu);
      // separators cannot be shared between two popup menus
      serverMenu[1] = new JPopupMenu.Separator();
      serverMenu[3] = new JPopupMenu.Separator();
      serverMenu[6] = new JPopupMenu.Separator();
      serverMenu[8] = new JPopupMenu.Separator();
      this.mvpMedia.setCustomPopupMenuObjects(serverMenu);
      Object[] clientMenu = new Object[10];
      i = 0;
      clientMenu[i++] = this.showPropertyAction;
      clientMenu[i++] = new JPopupMenu.Separator();
      clientMenu[i++] = this.exportAction;
      clientMenu[i++] = new JPopupMenu.Separator();
      clientMenu[i++] = this.connectToHostAction;
      clientMenu[i++] = this.refreshAction;
      clientMenu[i++] = new JPopupMenu.Separator();
      clientMenu[i++] = this.selectAllAction;
      clientMenu[i++] = new JPopupMenu.Separator();
      clientMenu[i++] = this.tsAction;
      this.mvpClient.setCustomPopupMenuObjects(clientMenu);
      this.mvpMaster.delegateActions(this.findDelegatingAction, this.columnLayoutDelegatingAction, this.sizedataDelegatingAction, this.sortDelegatingAction, this.filterDelegatingAction, this.clearFilterDelegatingAction);
      this.mvpMedia.delegateActions(this.findDelegatingAction, this.columnLayoutDelegatingAction, this.sizedataDelegatingAction, this.sortDelegatingAction, this.filterDelegatingAction, this.clearFilterDelegatingAction);
      this.mvpClient.delegateActions(this.findDelegatingAction, this.columnLayoutDelegatingAction, this.sizedataDelegatingAction, this.sortDelegatingAction, this.filterDelegatingAction, this.clearFilterDelegatingAction);
      this.mvpHostTypes.delegateActions(this.findDelegatingAction, this.columnLayoutDelegatingAction, this.sizedataDelegatingAction, this.sortDelegatingAction, this.filterDelegatingAction, this.clearFilterDelegatingAction);
   }

   public Object getTarget() {
      return this;
   }

   public boolean isPrintCapable() {
      return true;
   }

   public DocFlavor getDocFlavor() {
      return this.getCurrentPane().getDocFlavor();
   }

   public Object getPrintData(PageFormat userPageFormat) {
      return this.getCurrentPane().getPrintData(userPageFormat);
   }

   public boolean isExportable() {
      return this.exportAction.isEnabled();
   }

   /**
    * The host-type node is not exported and returns null. Nodes 1, 2 and 3 map to export view
    * types 0, 1 and 2, which are passed on to ExportLayout.
    */
   public Transferable getTransferable() {
      HostsPanel.HPExportTransferable transferable = null;
      switch(this.currentNodeID) {
      case 0:
         break;
      case 1:
         transferable = new HostsPanel.HPExportTransferable(0);
         break;
      case 2:
         transferable = new HostsPanel.HPExportTransferable(1);
         break;
      case 3:
         transferable = new HostsPanel.HPExportTransferable(2);
         break;
      default:
         transferable = null;
      }

      return transferable;
   }

   public Object getExportSelection() {
      return this;
   }

   static {
      debugHeader_ = "Config.HostsPanel-> ";
   }

   /**
    * Base class for the panel's actions. setState reapplies the current enabled value, which fires
    * no change when the value is unchanged.
    */
   abstract class HostsPanelAction extends CommonAbstractAction {
      public HostsPanelAction() {
      }

      public HostsPanelAction(String name) {
         super(name);
      }

      public HostsPanelAction(String name, Icon icon) {
         super(name, icon);
      }

      public void setState() {
         this.setEnabled(this.isEnabled());
      }
   }

   class TroubleShooterAction extends HostsPanelAction {
      public TroubleShooterAction() {
         super(LocalizedConstants.MN_TroubleShooter, new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_TroubleshooterMenuIcon));
         this.setEnabled(true);
      }

      public void actionPerformed(ActionEvent e) {
         HostsPanel.this.showTroubleshooter();
      }
   }

   /**
    * Opens a lookup window with no status code and stores its handle under key 0.
    */
   private void showDefaultTroubleshooter() {
      Integer instance = (Integer)this.troubleshooters.get(new Integer(0));
      instance = Troubleshooter.showLookup(null);
      this.troubleshooters.put(new Integer(0), instance);
   }

   /**
    * Opens at most one troubleshooter window per distinct status code among the selected rows. An
    * open window is brought to the front, and a new one is opened only when toFront reports
    * failure. Only new windows advance dialogIndex. Example: codes 5, 5, 7 open one window at
    * index 0, reuse it for the second row, and open the third at index 1.
    */
   public void showTroubleshooter() {
      Integer instance = null;
      if (this.troubleshooters == null) {
         this.troubleshooters = new Hashtable();
      }

      ConfigArgsSupplier[] selected = this.getSelectedCAS();
      if (selected != null && selected.length > 0) {
         int count = selected.length;
         int dialogIndex = 0;

         for(int i = 0; i < count; ++i) {
            int statusCode = -1;
            statusCode = selected[i].getStatusCode();
            Integer statusKey = new Integer(statusCode);
            instance = (Integer)this.troubleshooters.get(statusKey);
            if (instance != null) {
               if (Troubleshooter.toFront(instance)) {
                  continue;
               }

               instance = null;
            }

            if (instance == null) {
               instance = Troubleshooter.showLookup(null, statusCode, SS_TroubleShooter, this.calculateDialogLocation(dialogIndex++, count));
               this.troubleshooters.put(statusKey, instance);
            }
         }
      } else {
         this.showDefaultTroubleshooter();
      }

   }

   /**
    * For more than one window with an index below 16, the position is an absolute screen point of
    * (10·i+20, 30·i+20); for example, index 2 gives (40, 80). Otherwise it is 50 pixels right of
    * and below the frame's screen position. Negative coordinates, such as from a frame partly off
    * the left edge, are clamped to 0.
    */
   private Point calculateDialogLocation(int index, int maxFrames) {
      Point parentLocation = this.m_uiArgSup_.getFrame().getLocationOnScreen();
      this.m_uiArgSup_.getFrame().getBounds();
      Point location = null;
      if (maxFrames > 1) {
         if (index < 16) {
            location = new Point(10 * index + 20, 30 * index + 20);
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

   /**
    * Starts disabled, and setMenuState turns it on. The dialog is built later through invokeLater,
    * so the wait cursor is painted first.
    */
   class ShowPropertyAction extends HostsPanel.HostsPanelAction {
      public ShowPropertyAction() {
         super(LocalizedConstants.MN_Properties);
         this.setEnabled(false);
      }

      public void actionPerformed(ActionEvent e) {
         HostsPanel.this.m_uiArgSup_.getFrame().setCursor(HostsPanel.this.waitCursor);
         SwingUtilities.invokeLater(HostsPanel.this.m_showHPD);
      }
   }

   /**
    * Starts the shared worker with type 2, which re-queries every selected row whatever its
    * connect state.
    */
   class RefreshAction extends HostsPanel.HostsPanelAction {
      public RefreshAction() {
         super(LocalizedConstants.MN_Refresh);
         this.setEnabled(false);
      }

      public void actionPerformed(ActionEvent e) {
         Integer flag = new Integer(2);
         HostsPanel.this.getCurrentUIComp().startBusyWorker(HostsPanel.this.m_LoadWorker, flag);
      }
   }

   /**
    * Starts the shared worker with type 1, which queries only selected rows whose connect state is
    * not 1.
    */
   class ConnectToHostAction extends HostsPanel.HostsPanelAction {
      public ConnectToHostAction() {
         super(LocalizedConstants.MN_Connect);
         this.setEnabled(true);
      }

      public void actionPerformed(ActionEvent e) {
         Integer flag = new Integer(1);
         HostsPanel.this.getCurrentUIComp().startBusyWorker(HostsPanel.this.m_LoadWorker, flag);
      }
   }

   /**
    * Builds the export text for the selected rows. Each row in connect state 1 gets a starred
    * header block (host, operating system, machine type, host type and version) followed by
    * ExportLayout's output for that host, and rows in other states are left out. A
    * RuntimeException stops the loop, is shown in a message over the dialog, and the text built so
    * far is still returned.
    */
   public String exportDataToFile(int vtype) {
      StringBuilder sb = new StringBuilder();
      ConfigArgsSupplier[] selected = this.getSelectedCAS();
      HPD hpd = HPDManager.createHPD(this.getCurrentUIComp(), selected, this);
      this.m_uiArgSup_.getFrame().setCursor(this.waitCursor);
      this.displayHPE(hpd);
      this.m_uiArgSup_.getFrame().setCursor(this.defCursor);
      int idx = 0;
      this.expLayout = new ExportLayout(hpd, vtype);

      try {
         for(; selected.length > idx; ++idx) {
            if (selected[idx].getConnectState() == 1) {
               sb.append(System.lineSeparator());
               sb.append("**********************************************************" + System.lineSeparator() + CH_Host + ":" + selected[idx].getHostName().toString() + System.lineSeparator() + CH_OperatingSystem + ":" + selected[idx].getOS().toString() + System.lineSeparator() + CH_MachineType + ":" + selected[idx].getMachineType().toString() + System.lineSeparator() + CH_HostType + ":" + selected[idx].getHostType().toString() + System.lineSeparator() + CH_Version + ":" + selected[idx].getNBVersion().toString() + System.lineSeparator());
               sb.append("**********************************************************" + System.lineSeparator());
               sb.append(System.lineSeparator());
               sb = this.expLayout.update(sb, selected[idx].getHostName().toString());
            }
         }
      } catch (RuntimeException e) {
         AttentionDialog.showMessageDialog(hpd, e.getMessage(), hpd.getTitle(), 0);
         HPDManager.dialogExits(hpd);
      }

      HPDManager.dialogExits(hpd);
      return sb.toString();
   }

   /**
    * Reuses one input dialog. A result of 0 accepts the input. The trimmed text is split on single
    * spaces, so "hostA hostB" gives two hosts and a double space gives an empty entry. The dialog
    * opens in media-server mode (2), and empty input shows the invalid-host message.
    */
   class ConfigureMediaServerAction extends HostsPanel.HostsPanelAction {
      public ConfigureMediaServerAction() {
         super(LocalizedConstants.MN_ConfMediaServer, new ImageIcon(LocalizedConstants.URL_Gs_ConfigureMeServerIcon));
         this.putValue("ShortDescription", LocalizedConstants.TT_Configure_MeServer);
         this.setEnabled(true);
      }

      public void actionPerformed(ActionEvent e) {
         if (HostsPanel.this.configMeSDialog == null) {
            HostsPanel.this.configMeSDialog = new InputTextDialog(HostsPanel.this.m_uiArgSup_.getFrame(), LocalizedConstants.DG_Configure_MeServer, LocalizedConstants.SS_Configure_MeServer);
         }

         HostsPanel.this.configMeSDialog.setInputText("");
         HostsPanel.this.configMeSDialog.setVisible(true);
         if (HostsPanel.this.configMeSDialog.getResult() == 0) {
            String serverList = HostsPanel.this.configMeSDialog.getInputText().trim();
            if (serverList.length() > 0) {
               String[] hosts = serverList.split(" ");
               HPD hpd = HPDManager.createHPD(HostsPanel.this.getCurrentUIComp(), hosts, HostsPanel.this);
               hpd.show(HostsPanel.this.m_uiArgSup_, hosts, 2);
            } else {
               AttentionDialog.showMessageDialog(HostsPanel.this.m_uiArgSup_.getFrame(), LocalizedConstants.ERROR_OneOrMoreHostsInvalid, LocalizedConstants.DG_Configure_MeServer);
            }
         }

      }
   }

   /**
    * Works like the media-server action, but opens the properties dialog in client mode (3) with
    * its own reusable input dialog.
    */
   class ConfigureClientAction extends HostsPanel.HostsPanelAction {
      ConfigureClientAction() {
         super(LocalizedConstants.MN_ConfClient, new ImageIcon(LocalizedConstants.URL_Gs_Clients));
         this.putValue("ShortDescription", LocalizedConstants.TT_Configure_Client);
         this.setEnabled(true);
      }

      public void actionPerformed(ActionEvent e) {
         if (HostsPanel.this.configClientDialog == null) {
            HostsPanel.this.configClientDialog = new InputTextDialog(HostsPanel.this.m_uiArgSup_.getFrame(), LocalizedConstants.DG_Configure_Client, LocalizedConstants.SS_Configure_Client);
         }

         HostsPanel.this.configClientDialog.setInputText("");
         HostsPanel.this.configClientDialog.setVisible(true);
         if (HostsPanel.this.configClientDialog.getResult() == 0) {
            String clientList = HostsPanel.this.configClientDialog.getInputText().trim();
            if (clientList.length() > 0) {
               String[] hosts = clientList.split(" ");
               HPD hpd = HPDManager.createHPD(HostsPanel.this.getCurrentUIComp(), hosts, HostsPanel.this);
               hpd.show(HostsPanel.this.m_uiArgSup_, hosts, 3);
            } else {
               AttentionDialog.showMessageDialog(HostsPanel.this.m_uiArgSup_.getFrame(), LocalizedConstants.ERROR_OneOrMoreHostsInvalid, LocalizedConstants.DG_Configure_Client);
            }
         }

      }
   }

   /**
    * Selecting all rows triggers the table's selection listener on the master, media and client
    * tables, so titles, menu state and the selection timer update as for a manual selection.
    */
   class SelectAllAction extends HostsPanel.HostsPanelAction {
      public SelectAllAction() {
         super(LocalizedConstants.MN_SelectAll);
         this.setEnabled(true);
      }

      public void actionPerformed(ActionEvent e) {
         JVTable table = HostsPanel.this.getCurrentPane().getTable();
         if (table.getRowCount() > 0) {
            table.selectAll();
         }

      }
   }

   /**
    * Registers one change listener for both policy model events and policy client events, on the
    * portal looked up by subject and server name.
    */
   private void ensurePolicyChangeListener() {
      if (this.policyChangeListener_ == null) {
         this.policyChangeListener_ = new HostsPanel.PolicyChangeListener();
         ServerPortal portal = PortalControl.getServerPortal(this.m_uiArgSup_.getSubject(), this.m_uiArgSup_.getServerName());
         IPolicyDelegate delegate = portal.getPolicyDelegate();
         delegate.addPolicyModelListener(this.policyChangeListener_);
         delegate.addPolicyModelClientListener(this.policyChangeListener_);
      }

   }

   /**
    * Removes the listener from both event kinds.
    */
   private synchronized void removePolicyChangeListener() {
      if (this.policyChangeListener_ != null) {
         ServerPortal portal = PortalControl.getServerPortal(this.m_uiArgSup_.getSubject(), this.m_uiArgSup_.getServerName());
         IPolicyDelegate delegate = portal.getPolicyDelegate();
         delegate.removePolicyModelListener(this.policyChangeListener_);
         delegate.removePolicyModelClientListener(this.policyChangeListener_);
      }

   }

   /**
    * Registers the SAN client change listener once on that portal's FT pipe delegate.
    */
   private void ensureSANClientsChangeListener() {
      if (this.m_SANClientsChangeListener == null) {
         this.m_SANClientsChangeListener = new HostsPanel.SANClientsChangeListener();
         ServerPortal portal = PortalControl.getServerPortal(this.m_uiArgSup_.getSubject(), this.m_uiArgSup_.getServerName());
         FTPipeDelegate delegate = portal.getFTPipeDelegate();
         delegate.addSANClientModelListener(this.m_SANClientsChangeListener);
      }

   }

   private synchronized void removeSANClientsChangeListener() {
      if (this.m_SANClientsChangeListener != null) {
         ServerPortal portal = PortalControl.getServerPortal(this.m_uiArgSup_.getSubject(), this.m_uiArgSup_.getServerName());
         FTPipeDelegate delegate = portal.getFTPipeDelegate();
         delegate.removeSANClientModelListener(this.m_SANClientsChangeListener);
      }

   }

   /**
    * Starts the shared worker with type 3, reloading every host list and re-querying rows that
    * were already tried. It is ignored while a host-name fetch is running.
    */
   class RefreshAllAction extends HostsPanel.HostsPanelAction {
      public RefreshAllAction() {
         super(LocalizedConstants.MN_RefreshAll, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
         this.setEnabled(true);
      }

      public void actionPerformed(ActionEvent e) {
         if (!HostsPanel.this.gettingHosts) {
            Integer flag = new Integer(3);
            HostsPanel.this.getCurrentUIComp().startBusyWorker(HostsPanel.this.m_LoadWorker, flag);
         }
      }
   }

   /**
    * Logs at level 8 with the class prefix.
    */
   private static void debugPrint(String msg) {
      Debug.println(8, debugHeader_ + msg, true);
   }

   private static void debugPrint(int level, String msg) {
      Debug.println(level, debugHeader_ + msg, true);
   }

   protected static void debugPrint(String msg, Exception e) {
      System.out.println(msg);
      e.printStackTrace();
   }

   /**
    * Runs under the modal load-progress message opened by processDoubleClick. It sets the wait
    * cursor and performs the same connect as HPLoadIPWorker. finished() recomputes the menu state
    * and opens the properties dialog, but only when the load was not interrupted.
    */
   class ConnectionWorker implements LoadInProgressWorker {
      private boolean interrupted = false;

      public void loadData(String serverName, Object arg) {
         HostsPanel.this.wasInterrupted = false;
         HostsPanel.this.m_uiArgSup_.getFrame().setCursor(HostsPanel.this.waitCursor);
         HostPropertiesTableModel model = null;
         Object[] selectedObjects = null;
         int actionType = (Integer)arg;
         if (actionType != 3) {
            JVTable table = HostsPanel.this.getCurrentPane().getTable();
            model = (HostPropertiesTableModel)table.getDataModel();
            selectedObjects = table.getSelectedRowObjects();
         }

         HostsPanel.this.performConnectAction(selectedObjects, model, actionType);
      }

      public void interrupted() {
         this.interrupted = true;
         HostsPanel.this.m_uiArgSup_.getFrame().setCursor(HostsPanel.this.defCursor);
      }

      public void finished() {
         if (!this.interrupted) {
            HostsPanel.this.setMenuState(HostsPanel.this.shouldEnable());
            SwingUtilities.invokeLater(HostsPanel.this.m_showHPD);
         }

      }
   }

   /**
    * Marks the client list as stale for policy events whose type shares no bit with 24, and for
    * every client event. PolicyGetDataAdapter applies the opposite mask test to take the full
    * policy list.
    */
   class PolicyChangeListener extends PolicyPortalAdapter {
      public void modelChanged(PolicyModelEvent event) {
         if ((event.getEventType() & 24) == 0) {
            this.reset();
         }

      }

      public void modelChanged(PolicyModelClientEvent event) {
         this.reset();
      }

      public void reset() {
         HostsPanel.this.clientUpdatePending = true;
      }
   }

   /**
    * Marks the client list as stale whenever the SAN client model is updated. Fetch failures are
    * only logged.
    */
   class SANClientsChangeListener extends SANClientsModelAdapter {
      public void modelUpdated(SANClientsModelEvent event) {
         this.reset();
      }

      public void portalException(PortalExceptionEvent event) {
         HostsPanel.debugPrint("...san client data fetch failure");
      }

      public void reset() {
         HostsPanel.this.clientUpdatePending = true;
      }
   }

   /**
    * Computes the export text when the data is requested, not when the object is built, so it
    * reflects the selection at the time of the transfer.
    */
   class HPExportTransferable extends StringExportTransferable {
      int vType_;

      public HPExportTransferable(int vType) {
         super(null);
         this.vType_ = vType;
      }

      public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
         this.string = HostsPanel.this.exportDataToFile(this.vType_);
         return super.getTransferData(flavor);
      }
   }

   /**
    * One-shot adapter for the SAN client fetch. On success it passes the SAN iterator to the
    * client model and fills the model with the union of SAN and policy names, keeping the
    * selection. On failure it shows a warning and falls back to the policy names alone. Both paths
    * hide the busy animation and unregister the adapter.
    */
   class SANClientsGetDataAdapter extends SANClientsModelAdapter {
      String[] policyClients_;
      FTClientIterator iterator;

      public void modelUpdated(SANClientsModelEvent event) {
         this.iterator = event.getSANClientsModelIterator();
         this.iterator.reset();
         HostsPanel.this.clientTableModel.prepareHash(this.iterator);
         HashMap selection = HostsPanel.this.clientTable.getSelectedRowObjectHash();
         HostsPanel.this.clientTableModel.updateModel(HostsPanel.this.mergeLists(this.iterator, this.policyClients_));
         HostsPanel.this.clientTable.setSelectedRowsFromHash(selection);
         HostsPanel.this.ftPipeDelegate.removeSANClientModelListener(this);
         HostsPanel.this.uicClient.hideBusyAnimation();
      }

      public void portalException(PortalExceptionEvent event) {
         HostsPanel.debugPrint("...san client data fetch failure");
         MessageDisplayer displayer = HostsPanel.this.uicClient.getMessageDisplayer();
         String message = event.getPortalException().getMessage();
         displayer.displayMessageToUser(vrts.nbu.admin.LocalizedConstants.DG_Warning, message);
         HashMap selection = HostsPanel.this.clientTable.getSelectedRowObjectHash();
         HostsPanel.this.clientTableModel.updateModel(HostsPanel.this.mergeLists(null, this.policyClients_));
         HostsPanel.this.clientTable.setSelectedRowsFromHash(selection);
         HostsPanel.this.uicClient.hideBusyAnimation();
         HostsPanel.this.ftPipeDelegate.removeSANClientModelListener(this);
      }

      public void setPolicyClients(String[] clients) {
         this.policyClients_ = clients;
      }
   }

   /**
    * One-shot adapter for the policy fetch, with its own PolicyPortal used to expand instance
    * groups.
    */
   public class PolicyGetDataAdapter extends PolicyModelAdapter {
      private PolicyInfo[] policies_;
      IPolicyPortal delegate;

      public PolicyGetDataAdapter() {
         this.delegate = new PolicyPortal(HostsPanel.this.policyDelegate.getSubject(), HostsPanel.this.policyDelegate.getServerName());
      }

      public void portalException(PortalExceptionEvent event) {
         MessageDisplayer displayer = HostsPanel.this.uicClient.getMessageDisplayer();
         String message = event.getPortalException().getMessage();
         displayer.displayMessageToUser(vrts.nbu.admin.LocalizedConstants.DG_Warning, message);
         HostsPanel.this.uicClient.hideBusyAnimation();
         HostsPanel.this.policyDelegate.removePolicyModelListener(this);
      }

      /**
       * policies_ is replaced only for events whose type shares a bit with 24, and a null list
       * yields no names. When licensed, the chain continues to the SAN fetch, which hides the busy
       * animation later. Otherwise the table is filled directly from the policy names.
       */
      public void modelChanged(PolicyModelEvent event) {
         if ((event.getEventType() & 24) != 0) {
            this.policies_ = event.getAllPolicies();
         }

         if (SANClientLicenseVerifier.isSANClientLicensed(HostsPanel.this.m_uiArgSup_)) {
            HostsPanel.this.getSANClients(this.getUniqueClientNamesNonVM(this.policies_));
         } else {
            HashMap selection = HostsPanel.this.clientTable.getSelectedRowObjectHash();
            HostsPanel.this.clientTableModel.updateModel(HostsPanel.this.mergeLists(null, this.getUniqueClientNamesNonVM(this.policies_)));
            HostsPanel.this.clientTable.setSelectedRowsFromHash(selection);
            HostsPanel.this.uicClient.hideBusyAnimation();
         }

         HostsPanel.this.policyDelegate.removePolicyModelListener(this);
      }

      /**
       * Collects distinct client names by client list type. Type 0 adds the policy's own clients
       * unless it uses virtual machines or Hyper-V. Type 2 adds the expanded instance group. Type
       * 1 adds the hosts of Oracle instances for policy type 4 and the clients of SQL instances
       * for policy type 15. Any other type adds nothing.
       */
      private String[] getUniqueClientNamesNonVM(PolicyInfo[] policies) {
         if (policies == null) {
            return new String[0];
         } else {
            HashSet<String> names = new HashSet<>();
            int clientListType = 0;
            ClientInfo[] clients = null;
            boolean addInList = false;

            for(int i = 0; i < policies.length; ++i) {
               addInList = false;
               clientListType = policies[i].getAttributes().getClientListType();
               if (clientListType != 0 && clientListType != 2) {
                  if (clientListType == 1) {
                     int policyType = policies[i].getAttributes().getPolicyType();
                     if (policyType == 4) {
                        OracleInstanceInfo[] oracleInstances = null;
                        oracleInstances = policies[i].getOracleInstances();
                        if (oracleInstances != null && oracleInstances.length > 0) {
                           for(int k = 0; k < oracleInstances.length; ++k) {
                              names.add(oracleInstances[k].getHost());
                           }
                        }
                     } else if (policyType == 15) {
                        SqlInstanceInfo[] sqlInstances = null;
                        sqlInstances = policies[i].getSqlInstances();
                        if (sqlInstances != null && sqlInstances.length > 0) {
                           for(int k = 0; k < sqlInstances.length; ++k) {
                              names.add(sqlInstances[k].getClient());
                           }
                        }
                     }
                  }
               } else {
                  if (clientListType == 0) {
                     clients = policies[i].getClients();
                     if (!policies[i].getAttributes().isUseVirtualMachine() && !policies[i].getAttributes().isUseHyperV()) {
                        addInList = true;
                     }
                  } else if (clientListType == 2) {
                     clients = this.expandInstanceGroup(policies[i]);
                     addInList = true;
                  }

                  if (addInList && clients != null && clients.length > 0) {
                     for(int j = 0; j < clients.length; ++j) {
                        names.add(clients[j].getClientName());
                     }
                  }
               }
            }

            String[] result = new String[names.size()];
            names.toArray(result);
            return result;
         }
      }

      /**
       * A lookup failure is passed to portalException, which shows a warning, hides the busy
       * animation and unregisters this adapter. The method then returns null, and the policy adds
       * no names.
       */
      public ClientInfo[] expandInstanceGroup(PolicyInfo policy) {
         ClientInfo[] infos = null;

         try {
            infos = this.delegate.getInstancesInGroup(policy);
         } catch (PortalException e) {
            this.portalException(new PortalExceptionEvent(policy, e));
         }

         return infos;
      }
   }

   /**
    * One-shot adapter for the FT server list. It unregisters itself before passing the iterator to
    * the media model, and on failure it shows a warning and hides the busy animation.
    */
   class FTServersGetDataAdapter extends FTServersModelAdapter {
      FTServerIterator iterator;

      public void modelUpdated(FTServersModelEvent event) {
         HostsPanel.this.ftPipeDelegate.removeFTServerModelListener(this);
         this.iterator = event.getFTServersModelIterator();
         HostsPanel.this.mediaTableModel.updateMediaTableModel(this.iterator);
      }

      public void portalException(PortalExceptionEvent event) {
         HostsPanel.debugPrint("...server data fetch failure");
         MessageDisplayer displayer = HostsPanel.this.uicMedia.getMessageDisplayer();
         String message = event.getPortalException().getMessage();
         displayer.displayMessageToUser(vrts.nbu.admin.LocalizedConstants.DG_Warning, message);
         HostsPanel.this.uicMedia.hideBusyAnimation();
         HostsPanel.this.ftPipeDelegate.removeFTServerModelListener(this);
      }
   }

   /**
    * BusyWorker behind the connect, refresh and refresh-all actions. startWork reads the action
    * type, takes the current table's model and selection for types other than 3, and runs
    * performConnectAction. An interrupt sets wasInterrupted and re-reads the delegates.
    */
   class HPLoadIPWorker implements BusyWorker {
      public void workFinished(Object returnValue) {
      }

      public void workInterrupted() {
         HostsPanel.this.wasInterrupted = true;
         HostsPanel.this.createBasis();
      }

      public Object startWork(Object arg) {
         HostsPanel.this.wasInterrupted = false;
         HostPropertiesTableModel model = null;
         Object[] selectedObjects = null;
         int actionType = (Integer)arg;
         if (actionType != 3) {
            JVTable table = HostsPanel.this.getCurrentPane().getTable();
            model = (HostPropertiesTableModel)table.getDataModel();
            selectedObjects = table.getSelectedRowObjects();
         }

         HostsPanel.this.performConnectAction(selectedObjects, model, actionType);
         return null;
      }
   }

   /**
    * One-shot adapter for appliance server groups. On failure it passes an empty group array to
    * the media model and hides the busy animation.
    */
   class ServerGroupListener extends ServerGroupModelAdapter {
      public void serverGroupRefreshed(ServerGroupModelEvent event) {
         HostsPanel.this.serverGroupDelegate.removeServerGroupModelListener(this);
         HostsPanel.this.mediaTableModel.updateMediaTableModel(event.getCompleteServerGroupInfo());
         HostsPanel.debugPrint("HostsPanel.ServerGroupListener.serverGroupRefreshed ");
      }

      public void portalException(PortalExceptionEvent event) {
         HostsPanel.debugPrint("...server data fetch failure");
         HostsPanel.this.mediaTableModel.updateMediaTableModel(new ServerGroupInfo[0]);
         HostsPanel.this.uicMedia.hideBusyAnimation();
         HostsPanel.this.serverGroupDelegate.removeServerGroupModelListener(this);
      }
   }

   /**
    * Used in two ways: as the listener for the full server list, and, with setSelectedCAS called
    * first, as the listener for one clustered row's node list.
    */
   class ServerGetDataAdapter extends ServerObjectModelAdapter {
      private ServerObjectInfo[] servers;
      private ConfigArgsSupplier selectedCAS;

      /**
       * Fills the media table from the media server names, keeping the selection, then starts the
       * FT query (when licensed) and the appliance group query. When a cluster name is set, the
       * servers of type 5 go to the master model. If it reports fewer updates than there are
       * entries, the media model is offered the same list.
       */
      public void serverObjectRefreshed(ServerObjectModelEvent event) {
         int updateCount = -1;
         this.servers = event.getCompleteServerObjectInfo();
         HashMap selection = HostsPanel.this.mediaTable.getSelectedRowObjectHash();
         HostsPanel.this.mediaTableModel.updateModel(ServerObjectUtilities.getMediaServerNames(this.servers));
         HostsPanel.this.mediaTable.setSelectedRowsFromHash(selection);
         if (SANClientLicenseVerifier.isSANClientLicensed(HostsPanel.this.m_uiArgSup_)) {
            HostsPanel.this.getFTMediaServers();
         }

         HostsPanel.this.getApplianceMediaServers();
         ServerObjectInfo[] clusters = ServerObjectUtilities.getServersOfType(this.servers, 5);
         if (HostsPanel.this.m_uiArgSup_.getClusterName().length() > 0) {
            updateCount = HostsPanel.this.masterTableModel.updateModel(HostsPanel.this.m_uiArgSup_.getClusterName(), clusters);
            if (updateCount < clusters.length) {
               updateCount = HostsPanel.this.mediaTableModel.updateModel(HostsPanel.this.m_uiArgSup_.getClusterName(), clusters);
            }
         }

         HostsPanel.this.uicMedia.hideBusyAnimation();
      }

      /**
       * Stores the node list on the row's cluster info, which requires setSelectedCAS to have been
       * called.
       */
      public void serverObjectsInCluster(ServerObjectModelEvent event) {
         this.selectedCAS.getClusterInfo().setNodeList(event.getChangedServerObjectInfo());
      }

      /**
       * Shows the failure as a warning on the media component and hides its busy animation. This
       * adapter stays registered only through the call it was passed to.
       */
      public void portalException(PortalExceptionEvent event) {
         HostsPanel.debugPrint("...server data fetch failure");
         MessageDisplayer displayer = HostsPanel.this.uicMedia.getMessageDisplayer();
         String message = event.getPortalException().getMessage();
         displayer.displayMessageToUser(vrts.nbu.admin.LocalizedConstants.DG_Warning, message);
         HostsPanel.this.uicMedia.hideBusyAnimation();
      }

      public void setSelectedCAS(ConfigArgsSupplier cas) {
         this.selectedCAS = cas;
      }
   }
}
