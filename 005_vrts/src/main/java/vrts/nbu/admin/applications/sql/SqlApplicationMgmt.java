/*
 * Drives a Swing administration view for SQL Server instances, instance groups and, when NbjConfig
 * enables it, availability groups and their replicas, each shown as one card of a CardLayout
 * panel. Tree and table selections set two pieces of shared state, the displayed card in
 * currentTableView_ and the selection mode in _currentMode, and getSelectedObjects reads both to
 * decide what the actions work on. After any selection, view or data change,
 * resetMenuAndToolbarWidgets recomputes the table title and the enabled state of every action.
 * Actions either open dialogs or start asynchronous requests through SqlAppDelegate; each request
 * sets its own busy flag, its callback clears the flag and reports errors, and separately
 * registered listeners replace the cached data and redraw the tables.
 */
package vrts.nbu.admin.applications.sql;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.net.URL;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.applications.AppsUtil;
import vrts.nbu.admin.applications.JVOperationDialog;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Listens for row selection changes on every table and for BaseInfo selection events, which arrive
 * when a group node is picked in the tree; both feed the same mode and widget update path.
 */
public class SqlApplicationMgmt extends CommonBaseMgmt implements ListSelectionListener, LocalizedConstants,
        BaseInfoSelectionListener {
    /**
     * Tree popup shown for the instances node while no instance group node is selected; it holds
     * only the new-instance item built in initPart2.
     */
    private CommonPopupMenu instancesTreePopupMenu;

    /**
     * Tree popup for the instance groups node; it holds only the new-group item.
     */
    private CommonPopupMenu instanceGroupsTreePopupMenu;

    /**
     * Stays null unless availability groups are enabled, since initPart2 creates it only under
     * that flag.
     */
    private CommonPopupMenu availabilityGroupsTreePopupMenu;

    /**
     * Actions are built once in initActionObjects and shared by the toolbar, the menu bar and the
     * popups; _setControlsState is the only code here that changes their enabled state.
     */
    private CommonAbstractAction m_deleteAction;

    private CommonAbstractAction m_refreshAction;

    private CommonAbstractAction m_newInstanceAction;

    private CommonAbstractAction m_newGroupAction;

    private CommonAbstractAction m_viewPropertiesAction;

    private CommonAbstractAction m_removeAction;

    private CommonAbstractAction m_discoverAction;

    /**
     * This field and the rescan and register availability group actions stay null while
     * availability groups are disabled, so code touching them checks enableSQLAG first.
     */
    private CommonAbstractAction m_newAGroupAction;

    private CommonAbstractAction m_registerInstance;

    private CommonAbstractAction m_registerAvailabilityGrp;

    private CommonAbstractAction m_activateInstance;

    private CommonAbstractAction m_deactivateInstance;

    /**
     * Auto registration handler; _setControlsState enables it only once at least one instance
     * group has been loaded.
     */
    private AutoRegisterInstanceHandler m_autoRegister;

    private AutoInstanceCleanupHandler m_autoCleanup;

    private AddToGroupHandler m_addToGroupHandler;

    private CommonAbstractAction m_rescanAvailabilityGrp;

    /**
     * Each dialog field keeps the last dialog its handler opened, so the next open disposes that
     * one before creating a fresh dialog.
     */
    private SqlAutoRegisterDlg m_sqlAutoRegisterDlg;

    private SqlInstanceCleanupDlg m_sqlInstanceCleanupDlg;

    private SqlInstancePropertiesDlg m_newInstanceDlg;

    private SqlNewGroupDlg m_newInstanceGroupDlg;

    private SqlNewAvailabilityGroupDlg m_newAvailabilityGroupDlg;

    private SqlRegisterInstanceDlg m_registerInstanceDlg;

    private SqlRegisterAvailabilityGrpDlg m_registerAgDlg;

    /**
     * Selects which card tablePanel_ shows; setCurrentView maps each value to one of the display
     * name constants below.
     */
    public static enum dispmode {

        TABLE_INSTANCES, TABLE_INSTANCE_GROUPS, TABLE_AVAILABILITY_GROUPS, TABLE_AG_REPLICAS
    };

    /**
     * Where the current selection comes from: SQLSERVER is the starting value, INSTTREE, IGRPTREE,
     * IGRPNODE, AGTREE and AGNODE are tree picks counted by isTree, and INSTTBL, IGRPTBL, AGTBL
     * and AGREPL are set when a table gains focus.
     */
    public static enum selMode {

        SQLSERVER, INSTTREE, IGRPTREE, IGRPNODE, INSTTBL, IGRPTBL, AGTREE, AGNODE, AGTBL, AGREPL
    };

    /**
     * Tells one ActivateInstanceHandler class which state change to request, so a single class
     * backs both the activate and the deactivate actions.
     */
    public static enum opMode {

        ACTIVATE, DEACTIVATE
    };

    /**
     * Open instance properties dialogs keyed by instance ID; reopening properties for the same ID
     * disposes the earlier dialog, while different IDs keep their own dialogs side by side.
     */
    private HashMap<Integer, SqlInstancePropertiesDlg> m_instDlgMap;

    private HashMap<Integer, SqlNewGroupDlg> m_igrpDlgMap;

    private HashMap<Integer, SqlNewAvailabilityGroupDlg> m_agrpDlgMap;

    /**
     * The card currently shown; starts at TABLE_INSTANCES and is changed only by setCurrentView,
     * which also clears every table selection.
     */
    private dispmode currentTableView_;

    /**
     * The selection source; getSelectedObjects, _setControlsState and DeleteAction all branch on
     * whether it is a tree mode.
     */
    private selMode _currentMode;

    /**
     * Card names for tablePanel_; getTreePopupMenu also takes them as popup type keys.
     */
    public static final String INSTANCES_DISPLAY = "sql-instances-display";

    public static final String INSTANCE_GROUPS_DISPLAY = "sql-instance-groups-display";

    public static final String AVAILABILITY_GROUPS_DISPLAY = "sql-availability-groups-display";

    public static final String AGREPLICAS_DISPLAY = "sql-availability-groups-replicas-display";

    /**
     * Command strings for the toolbar and menu items built by name; getActionObject maps each of
     * them, and "refresh", to its action.
     */
    public static final String NEW_INSTANCE = "new-instance";

    public static final String NEW_INSTANCE_GROUP = "new-instance-group";

    public static final String NEW_AVAILABILITY_GROUP = "new-availability-group";

    public static final String RESCAN_AVAILABILITY_GROUP = "rescan-availability-group";

    public static final String REGISTER_AVAILABILITY_GROUP = "register-availability-group";

    private JVMultiViewPane m_sqlInstancesJVTablePane;

    private JVTable m_sqlInstancesJVTable;

    private SqlInstanceTableModel m_sqlInstancesTableModel;

    /**
     * Full instance list from the last instance listener callback; filterAndDisplayInstances shows
     * it whole or narrowed to one group.
     */
    private ArrayList<SqlInstanceInfo> m_instances = new ArrayList<SqlInstanceInfo>();

    /**
     * Starts as an empty array so the length check in _setControlsState works before the first
     * group data arrives.
     */
    private SqlInstgrpInfo[] m_instgrps = new SqlInstgrpInfo[0];

    private JVTable m_instanceGroupsJVTable;

    private JVMultiViewPane m_instanceGroupsJVMultiPane;

    private SqlInstanceGroupsTableModel m_instanceGroupsTableModel;

    /**
     * Availability groups from the last listener callback, each carrying its replica instances;
     * empty until then.
     */
    private SqlAvailabilityGroupInfo[] m_availabilitygrps = new SqlAvailabilityGroupInfo[0];

    private JVTable m_availabilityGroupsJVTable;

    private JVMultiViewPane m_availabilityGroupsJVMultiPane;

    private SqlAvailabilityGroupTableModel m_availabilityGroupTableModel;

    private JVMultiViewPane m_agReplicasJVMultiPane;

    private JVTable m_agReplicasJVTable;

    private SqlAvailabilityGrpReplicaTableModel m_agReplicasTableModel;

    private SqlGettingStartedDlg m_dlgGettingStarted;

    private JPanel tablePanel_;

    private CardLayout tableCardLayout_;

    /**
     * Shown on the parent window while initPart2 builds menus and registers with the portal.
     */
    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Stays null until initPart2 fetches it; _setControlsState keeps the server dependent actions
     * disabled while it is null.
     */
    private ServerPortal serverPortal_;

    private SqlAppDelegate m_sqlAppDelegate_;

    /**
     * One busy flag per asynchronous request kind; each do_ method ignores a second request of the
     * same kind while its flag is set, and updateBusyState shows the busy animation while any flag
     * is true.
     */
    private boolean m_instRefreshActive;

    private boolean m_igrpRefreshActive;

    private boolean m_agrpRefreshActive;

    private boolean m_instDiscActive;

    private boolean m_instModActive;

    private boolean m_instDelActive;

    private boolean m_instRemActive;

    private boolean m_igrpDelActive;

    private boolean m_agrpDelActive;

    private boolean m_agrpRescanActive;

    /**
     * A single set of delegating actions is handed to every table pane, so the one set of filter,
     * sort and column layout controls in the toolbar and View menu serves all tables.
     */
    private FindDelegatingAction findDelegatingAction_;

    private SortDelegatingAction sortDelegatingAction_;

    private FilterDelegatingAction filterDelegatingAction_;

    private ClearFilterDelegatingAction clearFilterDelegatingAction_;

    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction_;

    /**
     * The three init steps must run in this order: the table panes must exist before actions are
     * bound, and initPart2 builds popups, menus and the toolbar from the actions created in
     * initActionObjects.
     */
    public SqlApplicationMgmt(UIArgumentSupplier argumentSupplier_, UIObject uiObject_) {
        super(argumentSupplier_, uiObject_);
        m_instDlgMap = new HashMap<Integer, SqlInstancePropertiesDlg>();
        m_igrpDlgMap = new HashMap<Integer, SqlNewGroupDlg>();
        m_agrpDlgMap = new HashMap<Integer, SqlNewAvailabilityGroupDlg>();
        currentTableView_ = dispmode.TABLE_INSTANCES;
        _currentMode = selMode.SQLSERVER;
        // Mode starts as SQLSERVER, which is not a tree mode, so the first control state update
        // reads from the instances table.
        initGuiComponents();
        initActionObjects();
        initPart2();
    }

    private void initGuiComponents() {
        // Each table pane is added to tablePanel_ under a display name, and setCurrentView flips
        // between them through this CardLayout.
        tableCardLayout_ = new CardLayout();
        tablePanel_ = new JPanel();
        tablePanel_.setLayout(tableCardLayout_);
        findDelegatingAction_ = new FindDelegatingAction();
        sortDelegatingAction_ = new SortDelegatingAction();
        filterDelegatingAction_ = new FilterDelegatingAction();
        clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
        columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();
        m_sqlInstancesTableModel = new SqlInstanceTableModel();
        m_sqlInstancesJVTablePane = new JVMultiViewPane(m_sqlInstancesTableModel);
        m_sqlInstancesJVTablePane.delegateFindAction(findDelegatingAction_);
        m_sqlInstancesJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        m_sqlInstancesJVTablePane.delegateSortAction(sortDelegatingAction_);
        m_sqlInstancesJVTablePane.delegateFilterAction(filterDelegatingAction_);
        m_sqlInstancesJVTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);
        m_sqlInstancesJVTable = m_sqlInstancesJVTablePane.getTable();
        // Focus on a table switches the selection mode to that table, so actions act on table rows
        // instead of the tree node that was last picked.
        m_sqlInstancesJVTable.addFocusListener((new FocusAdapter() {
            public void focusGained(FocusEvent e) {                // FocusListener override
                setModeSelected(selMode.INSTTBL);
            }
        }));
        // Only the instances table auto sizes its columns to the viewport.
        m_sqlInstancesJVTable.autoAdjustColumnsToViewportSize();
        // Selection changes go to valueChanged, and table action events go to actionPerformed,
        // which opens properties for the first selected object.
        m_sqlInstancesJVTable.addListSelectionListener(this);
        m_sqlInstancesJVTable.addActionListener(this);
        m_instanceGroupsTableModel = new SqlInstanceGroupsTableModel();
        m_instanceGroupsJVMultiPane = new JVMultiViewPane(m_instanceGroupsTableModel);
        m_instanceGroupsJVMultiPane.delegateFindAction(findDelegatingAction_);
        m_instanceGroupsJVMultiPane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        m_instanceGroupsJVMultiPane.delegateSortAction(sortDelegatingAction_);
        m_instanceGroupsJVMultiPane.delegateFilterAction(filterDelegatingAction_);
        m_instanceGroupsJVMultiPane.delegateClearFilterAction(clearFilterDelegatingAction_);
        m_instanceGroupsJVTable = m_instanceGroupsJVMultiPane.getTable();
        m_instanceGroupsJVTable.addFocusListener((new FocusAdapter() {
            public void focusGained(FocusEvent e) {                // FocusListener override
                setModeSelected(selMode.IGRPTBL);
            }
        }));
        m_instanceGroupsJVTable.addListSelectionListener(this);
        m_instanceGroupsJVTable.addActionListener(this);
        // The two availability group panes and their models exist only when this flag is on;
        // otherwise those fields stay null.
        if (NbjConfig.getInstance().enableSQLAG()) {
            m_availabilityGroupTableModel = new SqlAvailabilityGroupTableModel();
            m_availabilityGroupsJVMultiPane = new JVMultiViewPane(m_availabilityGroupTableModel);
            m_availabilityGroupsJVMultiPane.delegateFindAction(findDelegatingAction_);
            m_availabilityGroupsJVMultiPane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
            m_availabilityGroupsJVMultiPane.delegateSortAction(sortDelegatingAction_);
            m_availabilityGroupsJVMultiPane.delegateFilterAction(filterDelegatingAction_);
            m_availabilityGroupsJVMultiPane.delegateClearFilterAction(clearFilterDelegatingAction_);
            m_availabilityGroupsJVTable = m_availabilityGroupsJVMultiPane.getTable();
            // Availability group tables use setAGModeSelected, which for table modes only
            // refreshes the widgets.
            m_availabilityGroupsJVTable.addFocusListener((new FocusAdapter() {
                public void focusGained(FocusEvent e) {                // FocusListener override
                    setAGModeSelected(selMode.AGTBL);
                }
            }));
            m_availabilityGroupsJVTable.addListSelectionListener(this);
            m_availabilityGroupsJVTable.addActionListener(this);
            m_agReplicasTableModel = new SqlAvailabilityGrpReplicaTableModel();
            m_agReplicasJVMultiPane = new JVMultiViewPane(m_agReplicasTableModel);
            m_agReplicasJVMultiPane.delegateFindAction(findDelegatingAction_);
            m_agReplicasJVMultiPane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
            m_agReplicasJVMultiPane.delegateSortAction(sortDelegatingAction_);
            m_agReplicasJVMultiPane.delegateFilterAction(filterDelegatingAction_);
            m_agReplicasJVMultiPane.delegateClearFilterAction(clearFilterDelegatingAction_);
            m_agReplicasJVTable = m_agReplicasJVMultiPane.getTable();
            m_agReplicasJVTable.addFocusListener((new FocusAdapter() {
                public void focusGained(FocusEvent e) {                // FocusListener override
                    setAGModeSelected(selMode.AGREPL);
                }
            }));
            m_agReplicasJVTable.addListSelectionListener(this);
            m_agReplicasJVTable.addActionListener(this);
        }
        tablePanel_.add(m_sqlInstancesJVTablePane, INSTANCES_DISPLAY);
        tablePanel_.add(m_instanceGroupsJVMultiPane, INSTANCE_GROUPS_DISPLAY);
        if (NbjConfig.getInstance().enableSQLAG()) {
            tablePanel_.add(m_availabilityGroupsJVMultiPane, AVAILABILITY_GROUPS_DISPLAY);
            tablePanel_.add(m_agReplicasJVMultiPane, AGREPLICAS_DISPLAY);
        }
        // Puts the card panel into the panel provided by CommonBaseMgmt.
        addToMainPanel(tablePanel_);
    }

    private void initActionObjects() {
        m_deleteAction = new DeleteAction();
        m_autoRegister = new AutoRegisterInstanceHandler();
        m_autoCleanup = new AutoInstanceCleanupHandler();
        m_refreshAction = new RefreshAction();
        m_viewPropertiesAction = new ViewPropertiesHandler();
        m_removeAction = new RemoveAction();
        m_discoverAction = new DiscoverAction();
        m_registerInstance = new RegisterInstanceHandler();
        m_activateInstance = new ActivateInstanceHandler(opMode.ACTIVATE);
        m_newInstanceAction = new NewAction();
        m_addToGroupHandler = new AddToGroupHandler();
        m_deactivateInstance = new ActivateInstanceHandler(opMode.DEACTIVATE);
        m_newGroupAction = new NewAction();
        if (NbjConfig.getInstance().enableSQLAG()) {
            m_newAGroupAction = new NewAction();
            m_rescanAvailabilityGrp = new RescanAvailabilityGrpHandler();
            m_registerAvailabilityGrp = new RegisterAvailabilityGrpHandler();
        }
    }

    private void initPart2() {
        // The wait cursor is saved and restored around the build so the previous cursor returns
        // once registration is done.
        Window parentWindow = vrts.common.utilities.Util.getWindow(getFrame());
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        // Table popups are built here rather than in initGuiComponents because createBoundMenuItem
        // reads each action's enabled state, so the actions must already exist.
        m_sqlInstancesJVTablePane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_INSTANCES));
        m_instanceGroupsJVMultiPane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_INSTANCE_GROUPS));
        if (NbjConfig.getInstance().enableSQLAG()) {
            m_availabilityGroupsJVMultiPane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_AVAILABILITY_GROUPS));
            m_agReplicasJVMultiPane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_AG_REPLICAS));
        }
        instancesTreePopupMenu = new CommonPopupMenu();
        instanceGroupsTreePopupMenu = new CommonPopupMenu();
        instancesTreePopupMenu.add(createMenuItem(NEW_INSTANCE, MNe_Popup_New_Instance,
                URL_GF_Sql_New_Instance));
        instanceGroupsTreePopupMenu.add(createMenuItem(NEW_INSTANCE_GROUP,
                MNe_Popup_New_Instance_Group, URL_GF_Sql_New_Instance_Group));
        if (NbjConfig.getInstance().enableSQLAG()) {
            availabilityGroupsTreePopupMenu = new CommonPopupMenu();
            availabilityGroupsTreePopupMenu.add(createMenuItem(NEW_AVAILABILITY_GROUP,
                    MNe_Popup_New_AvailabilityGroup, URL_GF_Sql_New_Availability_Group));
        }
        // The delegate comes from the server portal for this argument supplier; all later requests
        // and data listeners go through it.
        serverPortal_ = PortalControl.getServerPortal(argumentSupplier_);
        m_sqlAppDelegate_ = serverPortal_.getSqlAppDelegate();
        // Listeners are registered before any refresh is requested, so the data of the first
        // refresh reaches the tables.
        _registerForInstgrps();
        _registerForInstances();
        if (NbjConfig.getInstance().enableSQLAG()) {
            _registerForAvailabilityGroups();
        }
        // Both bars are built eagerly here so resetMenuAndToolbarWidgets has every action in place
        // before the first enable pass.
        getToolBar();
        getMenuBar();
        resetMenuAndToolbarWidgets();
        parentWindow.setCursor(saveCursor);
        // With no request running yet, updateBusyState leaves the busy animation off and runs one
        // more widget reset.
        updateBusyState();
    }

    /**
     * Builds the toolbar lazily and keeps it in toolbar_, so later calls return the same instance.
     */
    public JToolBar getToolBar() {
        if (toolbar_ == null) {
            toolbar_ = new JToolBar();
            JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction_);
            JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction_);
            // Clear filter starts disabled; only the delegating action can bring it back.
            m_toolBarButton_CLEAR_FILTER.setEnabled(false);
            toolbar_.add(m_toolBarButton_FILTER);
            toolbar_.add(m_toolBarButton_CLEAR_FILTER);
            // Buttons built by command string use the names getActionObject resolves, while the
            // bound buttons take their action directly and copy its enabled state at creation.
            toolbar_.add(createImageButton(NEW_INSTANCE, TT_New_Instance, URL_GF_Sql_New_Instance));
            toolbar_.add(createImageButton(NEW_INSTANCE_GROUP, TT_New_Instance_Group,
                    URL_GF_Sql_New_Instance_Group));
            toolbar_.add(createBoundToolbarButton(TT_Sql_DiscoverInstances, URL_GF_Sql_DiscoverInstances,
                    m_discoverAction));
            if (NbjConfig.getInstance().enableSQLAG()) {
                toolbar_.add(createImageButton(NEW_AVAILABILITY_GROUP, TT_New_Availabilty_Group,
                        URL_GF_Sql_New_Availability_Group));
            }
            addToolBarSpacer(toolbar_);
            toolbar_.add(createBoundToolbarButton(TT_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete,
                    m_deleteAction));
            toolbar_.add(createBoundToolbarButton(TT_Sql_RemoveFromGroup, URL_GF_Sql_RemoveInstancesFromGrp,
                    m_removeAction));
            toolbar_.add(createBoundToolbarButton(TT_Properties, vrts.nbu.LocalizedConstants.URL_Gs_Change,
                    m_viewPropertiesAction));
            toolbar_.add(createBoundToolbarButton(TT_Register, URL_GF_Sql_Register_Instance, m_registerInstance));
            if (NbjConfig.getInstance().enableSQLAG()) {
                toolbar_.add(createBoundToolbarButton(TT_AvailabilityGrpRegister, URL_GF_Sql_Register_Instance,
                        m_registerAvailabilityGrp));
            }
            toolbar_.add(createBoundToolbarButton(TT_Activate, URL_GFs_ACTIVATE, m_activateInstance));
            toolbar_.add(createBoundToolbarButton(TT_DeActivate, URL_GFs_DEACTIVATE, m_deactivateInstance));
            addToolBarSpacer(toolbar_);
            // The command name "refresh" is also passed as the component key here, matching the
            // string getActionObject maps to m_refreshAction.
            toolbar_.add(createImageButton("refresh", TT_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh),
                    "refresh");
        }
        return toolbar_;
    }

    /**
     * Builds the menu bar lazily once and caches it in menubar_.
     */
    public JMenuBar getMenuBar() {
        if (menubar_ == null) {
            menubar_ = new JMenuBar();
            CommonMenu editMenu = new CommonMenu(MN_Edit);
            editMenu.addSeparator();
            editMenu.add(createBoundMenuItem(MN_Delete, URL_Gs_Delete, m_deleteAction));
            menubar_.add(editMenu);
            CommonMenu actionMenu = new CommonMenu(MN_Actions);
            CommonMenu newSubmenu = new CommonMenu(MN_New);
            newSubmenu.add(createMenuItem(NEW_INSTANCE, MNe_New_Instance, URL_GF_Sql_New_Instance));
            newSubmenu.add(createMenuItem(NEW_INSTANCE_GROUP, MNe_New_Instance_Group,
                    URL_GF_Sql_New_Instance_Group));
            if (NbjConfig.getInstance().enableSQLAG()) {
                newSubmenu.add(createMenuItem(NEW_AVAILABILITY_GROUP, MNe_New_Availability_Group,
                        URL_GF_Sql_New_Availability_Group));
                // This register item is wired by command string to m_registerAvailabilityGrp
                // through getActionObject, while the instance register item below binds
                // m_registerInstance directly.
                newSubmenu.add(createMenuItem(REGISTER_AVAILABILITY_GROUP, MNe_Register,
                        URL_GF_Sql_Register_Instance));
            }
            actionMenu.add(newSubmenu);
            actionMenu.addSeparator();
            actionMenu.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_viewPropertiesAction));
            actionMenu.add(createBoundMenuItem(MNe_Register, URL_GF_Sql_Register_Instance,
                    m_registerInstance));
            actionMenu.add(createBoundMenuItem(MNe_Activate, URL_GFs_ACTIVATE, m_activateInstance));
            actionMenu.add(createBoundMenuItem(MNe_DeActivate, URL_GFs_DEACTIVATE, m_deactivateInstance));
            actionMenu.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
            actionMenu.add(createBoundMenuItem(MNe_Sql_RemoveFromGroup, URL_GF_Sql_RemoveInstancesFromGrp,
                    m_removeAction));
            actionMenu.add(createBoundMenuItem(MNe_Create_Group, URL_GF_Sql_New_Instance_Group,
                    m_addToGroupHandler));
            actionMenu.addSeparator();
            actionMenu.add(createBoundMenuItem(MNe_Auto_Registration, URL_GF_Sql_AutoRegister_Instance,
                    m_autoRegister));
            actionMenu.add(createBoundMenuItem(MNe_Auto_Cleanup, URL_AutoCleanup_Instances, m_autoCleanup));
            actionMenu.add(createBoundMenuItem(MNe_Sql_DiscoverInstances, URL_GF_Sql_DiscoverInstances,
                    m_discoverAction));
            menubar_.add(actionMenu);
            CommonMenu viewMenu = new CommonMenu(MN_View);
            viewMenu.add(createBoundMenuItem(MN_Refresh, URL_Gs_Refresh, m_refreshAction));
            viewMenu.addSeparator();
            // The View menu exposes the shared delegating actions directly, so these entries
            // follow whichever table pane drives them.
            viewMenu.add(columnLayoutDelegatingAction_);
            viewMenu.add(sortDelegatingAction_);
            viewMenu.addSeparator();
            viewMenu.add(filterDelegatingAction_);
            viewMenu.add(clearFilterDelegatingAction_);
            menubar_.add(viewMenu);
            CommonMenu helpMenu = new CommonMenu(MN_Help);
            helpMenu.add(createMenuItem("help-topics", MN_Help_Topics, URL_Gs_Help));
            menubar_.add(helpMenu);
        }
        return menubar_;
    }

    /**
     * Builds the custom popup items for one table view; each call creates new components, so the
     * result can be handed to a pane or a fresh popup menu without sharing items. Views with no
     * matching branch, such as the replica table, get an empty array.
     */
    private JComponent[] createJPopupMenu(dispmode tableView) {
        ArrayList<JComponent> popup = new ArrayList<JComponent>();
        if (tableView == dispmode.TABLE_INSTANCES) {
            popup.add(createMenuItem(NEW_INSTANCE, MNe_Popup_New_Instance, URL_GF_Sql_New_Instance));
            popup.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_viewPropertiesAction));
            popup.add(createBoundMenuItem(MNe_Register, URL_GF_Sql_Register_Instance,
                    m_registerInstance));
            popup.add(createBoundMenuItem(MNe_Activate, URL_GFs_ACTIVATE, m_activateInstance));
            popup.add(createBoundMenuItem(MNe_DeActivate, URL_GFs_DEACTIVATE, m_deactivateInstance));
            popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
            popup.add(createBoundMenuItem(MNe_Sql_RemoveFromGroup, URL_GF_Sql_RemoveInstancesFromGrp,
                    m_removeAction));
            popup.add(createBoundMenuItem(MNe_Create_Group, URL_GF_Sql_New_Instance_Group,
                    m_addToGroupHandler));
        } else if (tableView == dispmode.TABLE_INSTANCE_GROUPS) {
            popup.add(createMenuItem(NEW_INSTANCE_GROUP, MNe_Popup_New_Instance_Group,
                    URL_GF_Sql_New_Instance_Group));
            popup.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_viewPropertiesAction));
            popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
        } else if (tableView == dispmode.TABLE_AVAILABILITY_GROUPS) {
            // The new availability group item is left out when an availability group tree node is
            // picked, since this list is then reused for that node's tree popup.
            if (!isAvailabilityGroupTreeNodeSelected()) {
                popup.add(createMenuItem(NEW_AVAILABILITY_GROUP, MNe_Popup_New_Availability_Group,
                        URL_GF_Sql_New_Availability_Group));
            }
            popup.add(createBoundMenuItem(MNe_Register, URL_GF_Sql_Register_Instance,
                    m_registerAvailabilityGrp));
            popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
            popup.add(createBoundMenuItem(MNe_Rescan_Availability_Group,
                    URL_GF_Sql_New_Availability_Group, m_rescanAvailabilityGrp));
        }
        // Converts to an array because the panes and getTreePopupMenu take JComponent arrays.
        JComponent[] popupComponents = new JComponent[popup.size()];
        popup.toArray(popupComponents);
        return popupComponents;
    }

    /**
     * Works out which actions are allowed for the current mode, view and selection, then applies
     * all of them in the finally block. Each early return leaves the later flags false, so every
     * path still sets every action; for example with nothing selected only the new, refresh,
     * discover, cleanup and possibly auto register actions end up enabled.
     */
    private void _setControlsState() {
        boolean s_refreshAction = false;
        boolean s_deleteAction = false;
        boolean s_viewPropertiesAction = false;
        boolean s_removeAction = false;
        boolean s_discoverAction = false;
        boolean s_newGroupAction = false;
        boolean s_newAGroupAction = false;
        boolean s_autoRegister = false;
        boolean s_autoCleanup = false;
        boolean s_newInstanceAction = false;
        boolean s_addToGroupHandler = false;
        boolean s_rescanAvailabilityGroup = false;
        boolean s_registerInstance = false;
        boolean s_activateInstance = false;
        boolean s_deactivateInstance = false;
        boolean s_registerAvailabilitygrp = false;
        try {
            // While the busy animation shows, every action including the new actions is disabled.
            if (busyShowing_) return;
            s_newGroupAction = true;
            s_newAGroupAction = true;
            s_newInstanceAction = true;
            if (serverPortal_ == null) return;
            s_refreshAction = true;
            s_discoverAction = true;
            s_autoCleanup = true;
            // Auto registration needs at least one instance group to offer.
            if (m_instgrps.length > 0) s_autoRegister = true;
            Object selectedObjects[] = getSelectedObjects();
            if (selectedObjects.length == 0) return;
            // A tree pick allows only node level actions: properties and delete for an instance
            // group node, or delete, register and rescan for an availability group node shown as
            // the replica view.
            if (isTree()) {
                if (currentTableView_ == dispmode.TABLE_INSTANCES && isInstanceGroupTreeNodeSelected()) {
                    s_deleteAction = true;
                    s_viewPropertiesAction = true;
                    return;
                }
                if (currentTableView_ == dispmode.TABLE_AG_REPLICAS && isAvailabilityGroupTreeNodeSelected()) {
                    s_deleteAction = true;
                    s_registerAvailabilitygrp = true;
                    s_rescanAvailabilityGroup = true;
                }
                return;
            }
            if (currentTableView_ == dispmode.TABLE_INSTANCES) {
                // Guards the cast below; an empty table selection already returned above, and a
                // selection of another type enables nothing further.
                if (!(selectedObjects instanceof SqlInstanceInfo[])) return;
                SqlInstanceInfo sel[] = (SqlInstanceInfo[]) selectedObjects;
                s_removeAction = true;
                boolean s_unreg = false;
                // Scans the selection: remove from group stays on only if every instance has a
                // group, any unregistered instance disables both activation actions, and activate
                // or deactivate turns on when some instance is INACTIVE or ACTIVE. For example one
                // ACTIVE instance in a group plus one INACTIVE instance with an empty group gives
                // activate on, deactivate on, remove off, and the loop may stop early then.
                for (int i = 0; i < sel.length; i++) {
                    SqlInstanceInfo inst = sel[i];
                    if (s_removeAction && inst.getGroup().length() == 0) s_removeAction = false;
                    if (!s_unreg && inst.getState() == SqlInstanceInfo.istate.UNREGISTERED) s_unreg = true;
                    if (!s_unreg && !s_activateInstance && inst.getState() == SqlInstanceInfo.istate.INACTIVE) s_activateInstance = true;
                    if (!s_unreg && !s_deactivateInstance && inst.getState() == SqlInstanceInfo.istate.ACTIVE) s_deactivateInstance = true;
                    // The loop ends once no later instance can change the result: the activation
                    // answer is settled and remove from group is already off.
                    if ((s_unreg || s_activateInstance && s_deactivateInstance) && !s_removeAction) break;
                }
                if (s_unreg) {
                    s_activateInstance = false;
                    s_deactivateInstance = false;
                }
                s_registerInstance = true;
                s_addToGroupHandler = true;
                // Properties only make sense for exactly one selected object.
                if (selectedObjects.length == 1) s_viewPropertiesAction = true;
                // Instances listed under a picked group node cannot be deleted from here; the
                // delete action then applies to the group node.
                if (!isInstanceGroupTreeNodeSelected()) s_deleteAction = true;
                return;
            }
            // Group table: delete works on any number of groups, properties on exactly one.
            if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
                s_deleteAction = true;
                if (selectedObjects.length == 1) s_viewPropertiesAction = true;
                return;
            }
            if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
                s_deleteAction = true;
                // Rescan and register act on a single availability group, so they need exactly one
                // selected row.
                if (selectedObjects.length == 1) {
                    s_rescanAvailabilityGroup = true;
                    s_registerAvailabilitygrp = true;
                }
                return;
            }
        } finally {
            // Each setEnabled runs only when the value really changes, which avoids redundant
            // property change traffic on every selection event.
            if (m_refreshAction.isEnabled() != s_refreshAction)
                m_refreshAction.setEnabled(s_refreshAction);
            if (m_deleteAction.isEnabled() != s_deleteAction)
                m_deleteAction.setEnabled(s_deleteAction);
            if (m_viewPropertiesAction.isEnabled() != s_viewPropertiesAction)
                m_viewPropertiesAction.setEnabled(s_viewPropertiesAction);
            if (m_removeAction.isEnabled() != s_removeAction)
                m_removeAction.setEnabled(s_removeAction);
            if (m_discoverAction.isEnabled() != s_discoverAction)
                m_discoverAction.setEnabled(s_discoverAction);
            if (m_newGroupAction.isEnabled() != s_newGroupAction)
                m_newGroupAction.setEnabled(s_newGroupAction);
            if (m_autoRegister.isEnabled() != s_autoRegister)
                m_autoRegister.setEnabled(s_autoRegister);
            if (m_autoCleanup.isEnabled() != s_autoCleanup)
                m_autoCleanup.setEnabled(s_autoCleanup);
            if (m_newInstanceAction.isEnabled() != s_newInstanceAction)
                m_newInstanceAction.setEnabled(s_newInstanceAction);
            if (m_addToGroupHandler.isEnabled() != s_addToGroupHandler)
                m_addToGroupHandler.setEnabled(s_addToGroupHandler);
            if (m_registerInstance.isEnabled() != s_registerInstance)
                m_registerInstance.setEnabled(s_registerInstance);
            if (m_activateInstance.isEnabled() != s_activateInstance)
                m_activateInstance.setEnabled(s_activateInstance);
            if (m_deactivateInstance.isEnabled() != s_deactivateInstance)
                m_deactivateInstance.setEnabled(s_deactivateInstance);
            // The availability group actions are null when the feature is off, so they are only
            // touched under the flag.
            if (NbjConfig.getInstance().enableSQLAG()) {
                if (m_newAGroupAction.isEnabled() != s_newAGroupAction)
                    m_newAGroupAction.setEnabled(s_newAGroupAction);
                if (m_rescanAvailabilityGrp.isEnabled() != s_rescanAvailabilityGroup)
                    m_rescanAvailabilityGrp.setEnabled(s_rescanAvailabilityGroup);
                if (m_registerAvailabilityGrp.isEnabled() != s_registerAvailabilitygrp)
                    m_registerAvailabilityGrp.setEnabled(s_registerAvailabilitygrp);
            }
        }
    }

    /**
     * Switches the visible card, records the view and clears the selection of every table, so
     * changing views never carries a selection over. The getting started dialog is created the
     * first time a non availability group view is shown.
     */
    public JPanel setCurrentView(dispmode mode) {
        if (m_dlgGettingStarted == null && !mode.equals(dispmode.TABLE_AVAILABILITY_GROUPS)
                && !mode.equals(dispmode.TABLE_AG_REPLICAS)) {
            m_dlgGettingStarted = new SqlGettingStartedDlg(argumentSupplier_);
        }
        switch (mode) {
            case TABLE_INSTANCES:
                tableCardLayout_.show(tablePanel_, INSTANCES_DISPLAY);
                break;
            case TABLE_INSTANCE_GROUPS:
                tableCardLayout_.show(tablePanel_, INSTANCE_GROUPS_DISPLAY);
                break;
            case TABLE_AVAILABILITY_GROUPS:
                tableCardLayout_.show(tablePanel_, AVAILABILITY_GROUPS_DISPLAY);
                break;
            case TABLE_AG_REPLICAS:
                tableCardLayout_.show(tablePanel_, AGREPLICAS_DISPLAY);
                break;
            default:
                break;
        }
        currentTableView_ = mode;
        m_sqlInstancesJVTable.clearSelection();
        m_instanceGroupsJVTable.clearSelection();
        if (NbjConfig.getInstance().enableSQLAG()) {
            m_availabilityGroupsJVTable.clearSelection();
            m_agReplicasJVTable.clearSelection();
        }
        resetMenuAndToolbarWidgets();
        return getPanel();
    }

    /**
     * Ignores its argument and runs the same title and control update as the private overload.
     */
    protected void resetMenuAndToolbarWidgets(boolean _no_care) {
        resetMenuAndToolbarWidgets();
    }

    private void resetMenuAndToolbarWidgets() {
        updateTableTitle();
        _setControlsState();
    }

    /**
     * Each message pair holds the singular format at index 0 and the plural format at index 1;
     * updateTableTitle picks by total row count.
     */
    private static final String _instMsgs[] = {
        FMT_Selected_Sql_Instance, FMT_Selected_Sql_Instances
    };

    private static final String _igrpMsgs[] = {
        FMT_Selected_Sql_Instance_Group, FMT_Selected_Sql_Instance_Groups
    };

    private static final String _agrpMsgs[] = {
        FMT_Selected_Sql_Availability_Group, FMT_Selected_Sql_Availability_Groups
    };

    private static final String _agreplMsgs[] = {
        FMT_Selected_Sql_AG_Replica, FMT_Selected_Sql_AG_Replicas
    };

    /**
     * Writes a title of total and selected row counts above the current view's table. With 5 rows
     * of which 2 are selected, the plural format gets the arguments "5" and "2"; with exactly 1
     * row the singular format is used, whatever the selection. Any view other than the first three
     * falls to the replica table.
     */
    public boolean updateTableTitle() {
        JVTable from;
        JVMultiViewPane to;
        String msgs[];
        if (currentTableView_ == dispmode.TABLE_INSTANCES) {
            from = m_sqlInstancesJVTable;
            to = m_sqlInstancesJVTablePane;
            msgs = _instMsgs;
        } else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
            from = m_instanceGroupsJVTable;
            to = m_instanceGroupsJVMultiPane;
            msgs = _igrpMsgs;
        } else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
            from = m_availabilityGroupsJVTable;
            to = m_availabilityGroupsJVMultiPane;
            msgs = _agrpMsgs;
        } else {
            from = m_agReplicasJVTable;
            to = m_agReplicasJVMultiPane;
            msgs = _agreplMsgs;
        }
        int[] selectedRows = from.getSelectedDataModelRows();
        int totalRows = from.getRowCount();
        String[] args = {
            "" + totalRows, "" +selectedRows.length
        };
        String fmt = (totalRows == 1 ? msgs[0] : msgs[1]);
        to.setTableTitleText(Util.format(fmt, args));
        return true;
    }

    /**
     * Any row selection change in any table rebuilds the title and the action states.
     */
    public void valueChanged(ListSelectionEvent e) {
        resetMenuAndToolbarWidgets();
    }

    /**
     * The XOR runs show or hide only when the wanted busy state differs from what busyShowing_
     * says is on screen; the widget reset follows because _setControlsState disables everything
     * while busy.
     */
    private void updateBusyState() {
        boolean amBusy = m_instRefreshActive || m_igrpRefreshActive || m_instDiscActive
                || m_instModActive || m_instDelActive || m_instRemActive || m_igrpDelActive
                || m_agrpRefreshActive || m_agrpDelActive || m_agrpRescanActive;
        if (amBusy ^ busyShowing_) {
            if (amBusy)
                showBusyAnimation();
            else
                hideBusyAnimation();
        }
        resetMenuAndToolbarWidgets();
    }

    /**
     * An availability group node gets the replica popup; every other tree pick falls back to the
     * instances popup, which itself switches to group items when an instance group node is picked.
     */
    public CommonPopupMenu getTreePopupMenu() {
        if (NbjConfig.getInstance().enableSQLAG() && isAvailabilityGroupTreeNodeSelected()) {
            return getTreePopupMenu(AGREPLICAS_DISPLAY);
        } else {
            return getTreePopupMenu(INSTANCES_DISPLAY);
        }
    }

    /**
     * Returns the popup for a display name; for an instance group node or the replica display it
     * builds a fresh menu from createJPopupMenu components each time. Unknown names give null.
     */
    public CommonPopupMenu getTreePopupMenu(String popupType) {
        if (popupType.equals(INSTANCES_DISPLAY)) {
            if (!isInstanceGroupTreeNodeSelected()) {
                return instancesTreePopupMenu;
            }
            JComponent customPopupMenuComponents[] = createJPopupMenu(dispmode.TABLE_INSTANCE_GROUPS);
            CommonPopupMenu popupMenu = new CommonPopupMenu();
            if (customPopupMenuComponents != null) {
                for (int i = 0; i < customPopupMenuComponents.length; i++) {
                    JComponent c = customPopupMenuComponents[i];
                    popupMenu.add(c);
                }
            }
            return popupMenu;
        } else if (popupType.equals(INSTANCE_GROUPS_DISPLAY)) {
            return instanceGroupsTreePopupMenu;
        } else if (popupType.equals(AVAILABILITY_GROUPS_DISPLAY)) {
            return availabilityGroupsTreePopupMenu;
        } else if (popupType.equals(AGREPLICAS_DISPLAY)) {
            JComponent customPopupMenuComponents[] = createJPopupMenu(dispmode.TABLE_AVAILABILITY_GROUPS);
            CommonPopupMenu popupMenu = new CommonPopupMenu();
            if (customPopupMenuComponents != null) {
                for (int i = 0; i < customPopupMenuComponents.length; i++) {
                    JComponent c = customPopupMenuComponents[i];
                    popupMenu.add(c);
                }
            }
            return popupMenu;
        }
        return null;
    }

    /**
     * True for any selection that came from the tree rather than from a table.
     */
    private boolean isTree() {
        return _currentMode == selMode.INSTTREE || _currentMode == selMode.IGRPTREE
                || _currentMode == selMode.IGRPNODE || _currentMode == selMode.AGTREE
                || _currentMode == selMode.AGNODE;
    }

    public void setModeSelected(selMode sel) {
        this.setModeSelected(sel, null);
    }

    /**
     * Records the mode and, for tree modes, refills and shows the matching card; IGRPNODE narrows
     * the instances table to the given group. Table modes only refresh the widgets, and modes
     * handled by setAGModeSelected only update _currentMode here.
     */
    public void setModeSelected(selMode sel, SqlInstgrpInfo igrp) {
        _currentMode = sel;
        switch (sel) {
            case INSTTREE:
                // Passing null shows every known instance, undoing any group filter left from an
                // earlier node pick.
                filterAndDisplayInstances(null);
                setCurrentView(dispmode.TABLE_INSTANCES);
                break;
            case IGRPTREE:
                setCurrentView(dispmode.TABLE_INSTANCE_GROUPS);
                break;
            case IGRPNODE:
                filterAndDisplayInstances(igrp);
                setCurrentView(dispmode.TABLE_INSTANCES);
                break;
            case INSTTBL:
            case IGRPTBL:
                resetMenuAndToolbarWidgets();
                break;
            default:
                break;
        }
        return;
    }

    public void setAGModeSelected(selMode sel) {
        this.setAGModeSelected(sel, null);
    }

    /**
     * Availability group counterpart of setModeSelected: the AG tree node shows all groups, a
     * group node shows that group's replicas, and the table modes only refresh the widgets.
     */
    public void setAGModeSelected(selMode sel, SqlAvailabilityGroupInfo agrp) {
        _currentMode = sel;
        switch (sel) {
            case AGTREE:
                filterAndDisplayAG(null);
                setCurrentView(dispmode.TABLE_AVAILABILITY_GROUPS);
                break;
            case AGNODE:
                filterAndDisplayAGReplicas(agrp);
                setCurrentView(dispmode.TABLE_AG_REPLICAS);
                break;
            case AGTBL:
            case AGREPL:
                resetMenuAndToolbarWidgets();
                break;
            default:
                break;
        }
        return;
    }

    /**
     * Tests the raw tree object from the base class, because the override below unwraps the node
     * and would lose its wrapper type.
     */
    private boolean isInstanceGroupTreeNodeSelected() {
        return super.getSelectedTreeObject() instanceof InstanceGroupTreeNodeWrapper;
    }

    private boolean isAvailabilityGroupTreeNodeSelected() {
        return super.getSelectedTreeObject() instanceof AvailabilityGroupTreeNodeWrapper;
    }

    /**
     * Tree node picks arrive here; other BaseInfo types are ignored.
     */
    public void baseInfoSelected(BaseInfoSelectionEvent e) {
        BaseInfo treeBaseInfo = e.getBaseInfo();
        if (treeBaseInfo instanceof SqlInstgrpInfo) {
            setModeSelected(selMode.IGRPNODE, (SqlInstgrpInfo) treeBaseInfo);
        } else if (treeBaseInfo instanceof SqlAvailabilityGroupInfo) {
            setAGModeSelected(selMode.AGNODE, (SqlAvailabilityGroupInfo) treeBaseInfo);
        }
    }

    /**
     * Null shows m_instances itself; a group keeps only instances whose getGroup equals the group
     * name, so an instance with an empty group never matches a named group.
     */
    private void filterAndDisplayInstances(SqlInstgrpInfo selectedGroup) {
        ArrayList<SqlInstanceInfo> displayList;
        if (selectedGroup == null) {
            displayList = m_instances;
        } else {
            displayList = new ArrayList<SqlInstanceInfo>();
            String grp = selectedGroup.getGroupName();
            for (SqlInstanceInfo inst : m_instances) {
                if (inst.getGroup().equals(grp)) displayList.add(inst);
            }
        }
        m_sqlInstancesTableModel.setTableData(displayList);
        // Reselects rows from the table's saved row objects so a data swap keeps the user's
        // selection where the same objects are still listed.
        m_sqlInstancesJVTable.setSelectedRowsFromHash(m_sqlInstancesJVTable.getSelectedRowObjectHash());
    }

    /**
     * Copies the array into a list for the table model; with a group given, only entries matching
     * both name and cluster are kept, since a name alone is not treated as unique.
     */
    private void filterAndDisplayAG(SqlAvailabilityGroupInfo selectedAG) {
        ArrayList<SqlAvailabilityGroupInfo> displayList;
        if (selectedAG == null) {
            displayList = new ArrayList<SqlAvailabilityGroupInfo>();
            for (SqlAvailabilityGroupInfo agrp : m_availabilitygrps) {
                displayList.add(agrp);
            }
        } else {
            displayList = new ArrayList<SqlAvailabilityGroupInfo>();
            for (SqlAvailabilityGroupInfo agrp : m_availabilitygrps) {
                if (agrp.getName().equals(selectedAG.getName())
                        && agrp.getCluster().equals(selectedAG.getCluster()))
                    displayList.add(agrp);
            }
        }
        m_availabilityGroupTableModel.setTableData(displayList);
        m_availabilityGroupsJVTable.setSelectedRowsFromHash(m_availabilityGroupsJVTable.getSelectedRowObjectHash());
    }

    /**
     * With a group, looks up the first cached group matching name and cluster and shows its
     * replicas; if none matches, the model receives null. Without a group nothing is displayed and
     * instead every cached group gets its replicas set to a freshly built list.
     */
    private void filterAndDisplayAGReplicas(SqlAvailabilityGroupInfo selectedAG) {
        ArrayList<SqlInstanceInfo> agreplicaList = null;
        if (selectedAG != null) {
            for (SqlAvailabilityGroupInfo agrp : m_availabilitygrps) {
                if (agrp.getName().equals(selectedAG.getName())
                        && agrp.getCluster().equals(selectedAG.getCluster())) {
                    agreplicaList = new ArrayList<SqlInstanceInfo>();
                    for (SqlInstanceInfo replica : agrp.getReplicas()) {
                        agreplicaList.add(replica);
                    }
                    break;
                }
            }
            m_agReplicasTableModel.setTableData(agreplicaList);
            m_agReplicasJVTable.setSelectedRowsFromHash(m_agReplicasJVTable.getSelectedRowObjectHash());
        } else {
            for (SqlAvailabilityGroupInfo agrp : m_availabilitygrps) {
                agreplicaList = new ArrayList<SqlInstanceInfo>();
                for (SqlInstanceInfo replica : agrp.getReplicas()) {
                    agreplicaList.add(replica);
                }
                agrp.setReplicas(agreplicaList);
            }
        }
    }

    /**
     * Table action events open properties for the first selected instance, instance group or
     * availability group; events from other sources go to the base class.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JVTable) {
            Object o = getSelectedObject();
            if (o == null) return;
            if (o instanceof SqlInstanceInfo || o instanceof SqlInstgrpInfo
                    || o instanceof SqlAvailabilityGroupInfo) {
                changeSelectedDataObject();
            }
        } else {
            super.actionPerformed(e);
        }
    }

    /**
     * Passes the first selected object as event source, though ViewPropertiesHandler reads the
     * selection again itself. actionPerformed has already checked that something is selected, so
     * the first element exists.
     */
    protected void changeSelectedDataObject() {
        BaseInfo selected[] = (BaseInfo[]) getSelectedObjects();
        ActionEvent event = new ActionEvent(selected[0], ActionEvent.ACTION_PERFORMED, "change");
        m_viewPropertiesAction.actionPerformed(event);
    }

    /**
     * The button starts with the action's current enabled state; later changes are then up to the
     * action binding.
     */
    private CommonImageButton createBoundToolbarButton(String tooltip, URL url,
            CommonAbstractAction action) {
        CommonImageButton imageButton = createImageButton(tooltip, url, action);
        imageButton.setEnabled(action.isEnabled());
        return imageButton;
    }

    private static ActionMenuItem createBoundMenuItem(String text, URL url,
            CommonAbstractAction action) {
        ActionMenuItem actionMenuItem = createMenuItem(text, url, action);
        actionMenuItem.setEnabled(action.isEnabled());
        return actionMenuItem;
    }

    /**
     * Does nothing; commands are resolved through getActionObject instead.
     */
    protected void doAction(String cmd) {
    }

    /**
     * Maps command strings to actions; the availability group commands resolve only while the
     * feature is on, otherwise null is returned like any unknown command.
     */
    public CommonAbstractAction getActionObject(String cmd) {
        if (cmd.equals("refresh")) return m_refreshAction;
        if (cmd.equals(NEW_INSTANCE)) return m_newInstanceAction;
        if (cmd.equals(NEW_INSTANCE_GROUP)) return m_newGroupAction;
        if (NbjConfig.getInstance().enableSQLAG()) {
            if (cmd.equals(NEW_AVAILABILITY_GROUP)) return m_newAGroupAction;
            if (cmd.equals(REGISTER_AVAILABILITY_GROUP)) return m_registerAvailabilityGrp;
        }
        return null;
    }

    /**
     * Print format, print data and transferable all come from the table of the current view.
     */
    public DocFlavor getDocFlavor() {
        if (currentTableView_ == dispmode.TABLE_INSTANCES) {
            return m_sqlInstancesJVTable.getDocFlavor();
        } else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
            return m_instanceGroupsJVTable.getDocFlavor();
        } else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
            return m_availabilityGroupsJVTable.getDocFlavor();
        } else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS) {
            return m_agReplicasJVTable.getDocFlavor();
        }
        return null;
    }

    public Object getPrintData(PageFormat pageFormat) {
        if (currentTableView_ == dispmode.TABLE_INSTANCES) {
            return m_sqlInstancesJVTable.getPrintData(pageFormat);
        } else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
            return m_instanceGroupsJVTable.getPrintData(pageFormat);
        } else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
            return m_availabilityGroupsJVTable.getPrintData(pageFormat);
        } else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS) {
            return m_agReplicasJVTable.getPrintData(pageFormat);
        }
        return null;
    }

    public Transferable getTransferable() {
        if (currentTableView_ == dispmode.TABLE_INSTANCES)
            return m_sqlInstancesJVTable.getTransferable();
        else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS)
            return m_instanceGroupsJVTable.getTransferable();
        else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS)
            return m_availabilityGroupsJVTable.getTransferable();
        else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS)
            return m_agReplicasJVTable.getTransferable();
        else
            return null;
    }

    /**
     * First element of getSelectedObjects, or null when nothing is selected.
     */
    public Object getSelectedObject() {
        Object[] objects = getSelectedObjects();
        if (objects == null || objects.length == 0) {
            return null;
        }
        return objects[0];
    }

    /**
     * Tree modes return at most the one picked node object; an availability group node shown as
     * replicas gives a SqlAvailabilityGroupInfo array so callers can cast it, while other tree
     * picks give a plain BaseInfo array. Table modes return a typed array from
     * getObjectsFromTable.
     */
    public Object[] getSelectedObjects() {
        BaseInfo returnInfoList[] = null;
        if (isTree()) {
            if (isAvailabilityGroupTreeNodeSelected() && (currentTableView_ == dispmode.TABLE_AG_REPLICAS)) {
                SqlAvailabilityGroupInfo returnInfo = (SqlAvailabilityGroupInfo) getSelectedTreeObject();
                if (returnInfo == null) {
                    returnInfoList = new SqlAvailabilityGroupInfo[0];
                } else {
                    returnInfoList = new SqlAvailabilityGroupInfo[] {
                        returnInfo
                    };
                }
            } else {
                BaseInfo returnInfo = (BaseInfo) getSelectedTreeObject();
                if (returnInfo == null) {
                    // Picks of nodes without a wrapper, such as the instances or groups nodes,
                    // unwrap to null and yield an empty array.
                    returnInfoList = new BaseInfo[0];
                } else {
                    returnInfoList = new BaseInfo[] {
                        (returnInfo)
                    };
                }
            }
        } else if (currentTableView_ == dispmode.TABLE_INSTANCES) {
            returnInfoList = getObjectsFromTable(m_sqlInstancesJVTable);
        } else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
            returnInfoList = getObjectsFromTable(m_instanceGroupsJVTable);
        } else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
            returnInfoList = getObjectsFromTable(m_availabilityGroupsJVTable);
        } else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS) {
            returnInfoList = getObjectsFromTable(m_agReplicasJVTable);
        }
        return returnInfoList;
    }

    /**
     * Unwraps tree node wrappers to their instance group or availability group; any other pick,
     * including no pick, gives null.
     */
    public final Object getSelectedTreeObject() {
        Object o = super.getSelectedTreeObject();
        if (o instanceof InstanceGroupTreeNodeWrapper) {
            return ((InstanceGroupTreeNodeWrapper) o).getInstanceGroup();
        }
        if (o instanceof AvailabilityGroupTreeNodeWrapper) {
            return ((AvailabilityGroupTreeNodeWrapper) o).getAvailabilityGroup();
        }
        return null;
    }

    /**
     * The indexes come from getSelectedDataModelRows and are looked up in the matching table
     * model, so they address model rows whatever the on-screen order. An empty selection returns a
     * plain BaseInfo array of length zero, which _setControlsState treats as nothing selected.
     */
    private BaseInfo[] getObjectsFromTable(JVTable table) {
        int[] selectedRows = table.getSelectedDataModelRows();
        BaseInfo returnInfo[] = null;
        if (selectedRows.length > 0) {
            if (currentTableView_ == dispmode.TABLE_INSTANCES) {
                // The array type matches the view so callers can cast the result to
                // SqlInstanceInfo[] and the like; replica rows are instances as well.
                returnInfo = new SqlInstanceInfo[selectedRows.length];
                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = m_sqlInstancesTableModel.getRowObject(selectedRows[i]);
                }
            } else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
                returnInfo = new SqlInstgrpInfo[selectedRows.length];
                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = m_instanceGroupsTableModel.getRowObject(selectedRows[i]);
                }
            } else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
                returnInfo = new SqlAvailabilityGroupInfo[selectedRows.length];
                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = m_availabilityGroupTableModel.getRowObject(selectedRows[i]);
                }
            } else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS) {
                returnInfo = new SqlInstanceInfo[selectedRows.length];
                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = m_agReplicasTableModel.getRowObject(selectedRows[i]);
                }
            }
        } else {
            returnInfo = new BaseInfo[0];
        }
        return returnInfo;
    }

    class DeleteAction extends CommonAbstractAction {
        public DeleteAction() {
        }

        /**
         * Chooses what to delete from the view and whether the pick came from the tree: table
         * instance or replica rows delete instances, an availability group table or tree node
         * deletes availability groups, and everything else, a group node or the group table,
         * deletes instance groups. The outer test sends tree picks outside the replica view and
         * the group table straight to the instance group branch.
         */
        public void actionPerformed(ActionEvent e) {
            debugPrint("DeleteAction:actionPerformed called");
            if ((!SqlApplicationMgmt.this.isTree() && currentTableView_ != dispmode.TABLE_INSTANCE_GROUPS)
                    || SqlApplicationMgmt.this.currentTableView_ == dispmode.TABLE_AG_REPLICAS) {
                if (currentTableView_ == dispmode.TABLE_INSTANCES) {
                    SqlInstanceInfo[] selInstances = (SqlInstanceInfo[]) getSelectedObjects();
                    String names[] = new String[selInstances.length];
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selInstances.length; i++) {
                        // Each confirmation entry reads name (client); the builder is emptied and
                        // reused for every instance.
                        names[i] = sb.delete(0, sb.length()).append(selInstances[i].getName()).append(" (").append(selInstances[i].getClient()).append(")").toString();
                    }
                    if (showDeleteDialog(names)) {
                        do_deleteSqlInstances(selInstances);
                    }
                } else if (!SqlApplicationMgmt.this.isTree() && currentTableView_ != dispmode.TABLE_AVAILABILITY_GROUPS) {
                    if (SqlApplicationMgmt.this.currentTableView_ == dispmode.TABLE_AG_REPLICAS) {
                        SqlInstanceInfo selInstances[] = (SqlInstanceInfo[]) getSelectedObjects();
                        String names[] = new String[selInstances.length];
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < selInstances.length; i++) {
                            names[i] = sb.delete(0, sb.length()).append(selInstances[i].getName()).append(" (").append(selInstances[i].getClient()).append(")").toString();
                        }
                        if (showDeleteDialog(names)) {
                            do_deleteSqlInstances(selInstances);
                        }
                    }
                } else {
                    SqlAvailabilityGroupInfo selAvailabilitygrps[] = null;
                    // A tree pick supplies its single unwrapped node object, because
                    // getSelectedObjects would not return a typed array for every tree pick.
                    if (SqlApplicationMgmt.this.isTree())
                        selAvailabilitygrps = new SqlAvailabilityGroupInfo[] { (SqlAvailabilityGroupInfo) getSelectedTreeObject() };
                    else
                        selAvailabilitygrps = (SqlAvailabilityGroupInfo[]) getSelectedObjects();
                    String[] grps = new String[selAvailabilitygrps.length];
                    for (int i = 0; i < selAvailabilitygrps.length; i++) {
                        grps[i] = selAvailabilitygrps[i].getName();
                    }
                    if (showDeleteDialog(grps)) {
                        do_deleteSqlAvailabilitygrps(selAvailabilitygrps);
                    }
                }
            } else {
                SqlInstgrpInfo selInstgrps[] = null;
                // Same reasoning as above: a tree group node comes through getSelectedTreeObject,
                // because getSelectedObjects returns a plain BaseInfo array for it and the cast
                // would fail.
                if (SqlApplicationMgmt.this.isTree())
                    selInstgrps = new SqlInstgrpInfo[] { (SqlInstgrpInfo) getSelectedTreeObject() };
                else
                    selInstgrps = (SqlInstgrpInfo[]) getSelectedObjects();
                String[] grps = new String[selInstgrps.length];
                for (int i = 0; i < selInstgrps.length; i++) {
                    grps[i] = selInstgrps[i].getGroupName();
                }
                if (showDeleteDialog(grps)) {
                    do_deleteSqlInstgrps(selInstgrps);
                }
            }
        }

        /**
         * Shows the delete confirmation centred on its parent and returns the user's choice once
         * setVisible returns.
         */
        private boolean showDeleteDialog(String[] toDeleteObjects) {
            JVDeleteDialog dialog = new JVDeleteDialog(argumentSupplier_.getFrame(), toDeleteObjects);
            dialog.setLocationRelativeTo(dialog.getParent());
            dialog.setVisible(true);
            return dialog.getDeleteChoice();
        }
    }

    class RemoveAction extends CommonAbstractAction {

        public RemoveAction() {
        }

        /**
         * Only instance rows can be removed from their group; the confirmation lists each as name
         * (client).
         */
        public void actionPerformed(ActionEvent e) {
            if (currentTableView_ != dispmode.TABLE_INSTANCES) return;
            SqlInstanceInfo selInstances[] = (SqlInstanceInfo[]) getSelectedObjects();
            String names[] = new String[selInstances.length];
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selInstances.length; i++) {
                names[i] = sb.delete(0, sb.length()).append(selInstances[i].getName()).append(" (").append(selInstances[i].getClient()).append(")").toString();
            }
            if (showRemoveDialog(names)) {
                do_removeFromGroup(selInstances);
            }
        }

        /**
         * Confirmation dialog whose only difference from JVOperationDialog is the remove warning
         * text.
         */
        private class RemoveDialog extends JVOperationDialog {

            RemoveDialog(Frame owner, String names[]) {
                super(DLG_Remove_Confirmation, owner, names);
            }

            public String getWarningMsg() {
                return LB_Remove_Message;
            }
        }

        private boolean showRemoveDialog(String[] toRemoveObjects) {
            JVOperationDialog dialog = new RemoveDialog(argumentSupplier_.getFrame(),
                    toRemoveObjects);
            dialog.setLocationRelativeTo(dialog.getParent());
            dialog.setVisible(true);
            return dialog.getOperationChoice();
        }
    }

    class DiscoverAction extends CommonAbstractAction {
        public DiscoverAction() {
        }

        /**
         * Asks the user to confirm with a message joined from several labels; only a yes starts
         * discovery.
         */
        public void actionPerformed(ActionEvent e) {
            debugPrint("DiscoverAction:actionPerformed called");
            String msg = AppsUtil.buildMessage("\n\n", LB_Sql_DiscoverInstances1,
                    LB_Sql_DiscoverInstances2, LB_Ora_DiscoverInstances3, LB_Ora_DiscoverInstances4,
                    LB_Ora_DiscoverInstances5);
            if (!AppsUtil.showAttentionDialogYES(getFrame(), msg, DLG_Ora_DiscoverInstances, 500)) return;
            SqlApplicationMgmt.this.do_discoverInstances();
        }
    }

    class RefreshAction extends CommonAbstractAction {
        public RefreshAction() {
        }

        public void actionPerformed(ActionEvent e) {
            do_refreshAll();
        }
    }

    public class RegisterInstanceHandler extends CommonAbstractAction {
        public RegisterInstanceHandler() {
        }

        /**
         * Replaces any register dialog left open with one for the current instance selection.
         */
        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlInstancesMgmt::RegisterInstanceHandler.actionPerformed");
            if (m_registerInstanceDlg != null) m_registerInstanceDlg.dispose();
            SqlInstanceInfo instances[] = (SqlInstanceInfo[]) getSelectedObjects();
            m_registerInstanceDlg = new SqlRegisterInstanceDlg(argumentSupplier_, instances,
                    null, null);
        }
    }

    public class RegisterAvailabilityGrpHandler extends CommonAbstractAction {
        public RegisterAvailabilityGrpHandler() {
        }

        /**
         * Replaces any open availability group register dialog; the cast holds for an availability
         * group table selection and for an availability group node shown as replicas.
         */
        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlInstancesMgmt::RegisterAvailabilityGrpHandler.actionPerformed");
            if (m_registerAgDlg != null) m_registerAgDlg.dispose();
            SqlAvailabilityGroupInfo ag[] = (SqlAvailabilityGroupInfo[]) getSelectedObjects();
            m_registerAgDlg = new SqlRegisterAvailabilityGrpDlg(argumentSupplier_, ag, null, null);
        }
    }

    public class AddToGroupHandler extends CommonAbstractAction {
        public AddToGroupHandler() {
        }

        /**
         * Opens the new group dialog prefilled with the selected instances, disposing any earlier
         * one.
         */
        public void actionPerformed(ActionEvent e) {
            if (m_newInstanceGroupDlg != null) m_newInstanceGroupDlg.dispose();
            m_newInstanceGroupDlg = new SqlNewGroupDlg(argumentSupplier_, null,
                    (SqlInstanceInfo[]) getSelectedObjects(), null);
        }
    }

    public class AutoRegisterInstanceHandler extends CommonAbstractAction {
        public AutoRegisterInstanceHandler() {
        }

        /**
         * Passes the cached group array so the dialog can offer the known groups.
         */
        public void actionPerformed(ActionEvent e) {
            if (m_sqlAutoRegisterDlg != null) m_sqlAutoRegisterDlg.dispose();
            m_sqlAutoRegisterDlg = new SqlAutoRegisterDlg(argumentSupplier_, m_instgrps);
        }
    }

    public class AutoInstanceCleanupHandler extends CommonAbstractAction {
        public AutoInstanceCleanupHandler() {
        }

        public void actionPerformed(ActionEvent e) {
            if (m_sqlInstanceCleanupDlg != null) m_sqlInstanceCleanupDlg.dispose();
            m_sqlInstanceCleanupDlg = new SqlInstanceCleanupDlg(argumentSupplier_);
        }
    }

    public class RescanAvailabilityGrpHandler extends CommonAbstractAction {
        public RescanAvailabilityGrpHandler() {
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlInstancesMgmt::RescanAvailabilityGrpHandler.actionPerformed");
            // Rescan acts in the AG table view, or on an AG tree node shown as the replica view,
            // and only on the first selected group.
            if (currentTableView_ != dispmode.TABLE_AVAILABILITY_GROUPS
                    && !(SqlApplicationMgmt.this.isTree() && currentTableView_ == dispmode.TABLE_AG_REPLICAS)) return;
            // Null covers an empty selection; only the first selected group is rescanned.
            SqlAvailabilityGroupInfo availabilitygroup = (SqlAvailabilityGroupInfo) getSelectedObject();
            if (availabilitygroup == null) return;
            do_rescanSqlAvailabilitygrp(availabilitygroup);
        }
    }

    public class ActivateInstanceHandler extends CommonAbstractAction {
        private opMode m_op;

        public ActivateInstanceHandler(opMode op) {
            m_op = op;
        }

        /**
         * Sends a change only for selected instances already in the opposite state. Activating a
         * selection of one ACTIVE, one INACTIVE and one UNREGISTERED instance sends just the
         * INACTIVE one, as a new SqlInstanceInfo built from it with state ACTIVE; if nothing
         * qualifies, no request is made.
         */
        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlInstancesMgmt::ActivateInstanceHandler.actionPerformed");
            if (currentTableView_ != dispmode.TABLE_INSTANCES) return;
            SqlInstanceInfo[] instances = (SqlInstanceInfo[]) getSelectedObjects();
            if (instances == null) return;
            SqlInstanceInfo.istate from;
            SqlInstanceInfo.istate to;
            switch (m_op) {
                case ACTIVATE:
                    from = SqlInstanceInfo.istate.INACTIVE;
                    to = SqlInstanceInfo.istate.ACTIVE;
                    break;
                case DEACTIVATE:
                    from = SqlInstanceInfo.istate.ACTIVE;
                    to = SqlInstanceInfo.istate.INACTIVE;
                    break;
                default:
                    return;
            }
            ArrayList<SqlInstanceInfo> infoList = new ArrayList<SqlInstanceInfo>();
            int cnt = instances.length;
            for (int i = 0; i < cnt; i++) {
                if (instances[i].getState() == from) {
                    SqlInstanceInfo ni = new SqlInstanceInfo(instances[i]);
                    ni.setState(to);
                    infoList.add(ni);
                }
            }
            if (infoList.size() == 0) return;
            do_modifySqlInstances(infoList.toArray(new SqlInstanceInfo[0]));
        }
    }

    /**
     * Opens an empty new group dialog, disposing any earlier group dialog held in the same field.
     */
    public class CreateGroupHandler extends CommonAbstractAction {
        public CreateGroupHandler() {
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlInstancesMgmt::CreateGroupHandler.actionPerformed");
            if (m_newInstanceGroupDlg != null) m_newInstanceGroupDlg.dispose();
            m_newInstanceGroupDlg = new SqlNewGroupDlg(argumentSupplier_, null, null, null);
        }
    }

    public class ViewPropertiesHandler extends CommonAbstractAction {
        public ViewPropertiesHandler() {
        }

        /**
         * Opens the properties dialog that fits the type of the first selected object, one dialog
         * per object ID in the matching map.
         */
        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlInstancesMgmt::ViewPropertiesHandler.actionPerformed");
            Object sel[] = getSelectedObjects();
            Object obj = sel[0];
            if (obj == null) return;
            if (obj instanceof SqlInstanceInfo) {
                SqlInstanceInfo inst = (SqlInstanceInfo) obj;
                SqlInstancePropertiesDlg dlg = m_instDlgMap.get(inst.getID());
                if (dlg != null) dlg.dispose();
                m_instDlgMap.put(inst.getID(), new SqlInstancePropertiesDlg(argumentSupplier_,
                        inst));
            } else if (obj instanceof SqlInstgrpInfo) {
                SqlInstgrpInfo igrp = (SqlInstgrpInfo) obj;
                SqlNewGroupDlg dlg = m_igrpDlgMap.get(igrp.getID());
                if (dlg != null) dlg.dispose();
                m_igrpDlgMap.put(igrp.getID(), new SqlNewGroupDlg(argumentSupplier_, igrp, null, null));
            } else if (obj instanceof SqlAvailabilityGroupInfo) {
                SqlAvailabilityGroupInfo agrp = (SqlAvailabilityGroupInfo) obj;
                SqlNewAvailabilityGroupDlg dlg = m_agrpDlgMap.get(agrp.getID());
                if (dlg != null) dlg.dispose();
                m_agrpDlgMap.put(agrp.getID(), new SqlNewAvailabilityGroupDlg(argumentSupplier_,
                        agrp, null, null));
            }
        }
    }

    /**
     * One class backs the new instance, new group and new availability group actions; the event's
     * action command decides which dialog opens, and unknown commands do nothing.
     */
    public class NewAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlApplicationMgmt::NewAction.actionPerformed");
            String actionCmd = e.getActionCommand();
            if (actionCmd.equals(NEW_INSTANCE)) {
                if (m_newInstanceDlg != null) m_newInstanceDlg.dispose();
                m_newInstanceDlg = new SqlInstancePropertiesDlg(argumentSupplier_, null);
                m_newInstanceDlg.setVisible(true);
                return;
            }
            if (actionCmd.equals(NEW_INSTANCE_GROUP)) {
                if (m_newInstanceGroupDlg != null) m_newInstanceGroupDlg.dispose();
                m_newInstanceGroupDlg = new SqlNewGroupDlg(argumentSupplier_, null,
                        null, null);
                m_newInstanceGroupDlg.setVisible(true);
                return;
            }
            if (actionCmd.equals(NEW_AVAILABILITY_GROUP)) {
                if (m_newAvailabilityGroupDlg != null) m_newAvailabilityGroupDlg.dispose();
                m_newAvailabilityGroupDlg = new SqlNewAvailabilityGroupDlg(argumentSupplier_,
                        null, null, null);
                m_newAvailabilityGroupDlg.setVisible(true);
                return;
            }
            // Reached through the register item added to the New menu; it uses the current
            // selection exactly as RegisterAvailabilityGrpHandler does.
            if (actionCmd.equals(REGISTER_AVAILABILITY_GROUP)) {
                if (m_registerAgDlg != null) m_registerAgDlg.dispose();
                SqlAvailabilityGroupInfo ag[] = (SqlAvailabilityGroupInfo[]) getSelectedObjects();
                m_registerAgDlg = new SqlRegisterAvailabilityGrpDlg(argumentSupplier_, ag, null, null);
                m_registerAgDlg.setVisible(true);
                return;
            }
        }
    }

    public void refreshDisplay(BitSet which, boolean flag, boolean reloadData) {
    }

    private void showErrorDialog(String title, String msg, SqlResultRecord.SqlResult result) {
        AttentionDialog.showMessageDialog(getFrame(),
                msg
                        + " - "
                        + Util.format(ERR_PortalException_Msg, new String[] {
                            Long.toString(result.getErrorCode()), result.getLocalizedErrMsg()
                        }), title, 2);
    }

    /**
     * Same layout as showErrorDialog but filled from the portal exception's status code and
     * message.
     */
    private void showPortalExceptionDialog(String title, String msg, PortalException pe) {
        AttentionDialog.showMessageDialog(getFrame(),
                msg
                        + " - "
                        + Util.format(ERR_PortalException_Msg, new String[] {
                            Long.toString(pe.getStatusCode()), pe.getLocalizedMessage()
                        }), title, 2);
    }

    /**
     * Shows the portal exception if the callback carries one and reports that it did.
     */
    private boolean hadPortalException(String title, String msg, SqlAppCB cb) {
        if (cb.getPortalException() == null) return false;
        showPortalExceptionDialog(title, msg, cb.getPortalException());
        return true;
    }

    /**
     * Returns true only when the result record lists failures: one failed result gets a plain
     * message, several get a report dialog. A portal exception is shown but yields false, as does
     * a result with no failures.
     */
    private boolean hadInstanceErrors(String title, String msg, SqlAppCB cb) {
        if (hadPortalException(title, msg, cb)) return false;
        SqlResultRecord rr = cb.getResultRecord();
        if (rr.getFailedCnt() == 0) return false;
        SqlResultRecord.SqlResult resultSet[] = rr.getSqlResult();
        if (resultSet.length == 1)
            showErrorDialog(title, msg, resultSet[0]);
        else {
            SqlErrInstanceReport dialog = new SqlErrInstanceReport(getFrame(), title, msg, rr);
            dialog.show();
        }
        return true;
    }

    /**
     * Same as hadInstanceErrors but with the instance group report dialog for several failures;
     * the availability group delete uses it too.
     */
    private boolean hadInstgrpErrors(String title, String msg, SqlAppCB cb) {
        if (hadPortalException(title, msg, cb)) return false;
        SqlResultRecord rr = cb.getResultRecord();
        if (rr.getFailedCnt() == 0) return false;
        SqlResultRecord.SqlResult resultSet[] = rr.getSqlResult();
        if (resultSet.length == 1)
            showErrorDialog(title, msg, resultSet[0]);
        else {
            SqlErrInstgrpReport dialog = new SqlErrInstgrpReport(getFrame(), title, msg, rr);
            dialog.show();
        }
        return true;
    }

    /**
     * Starts all refresh requests; each is skipped if one of its kind is still running.
     */
    private void do_refreshAll() {
        do_refreshSqlInstances();
        do_refreshSqlInstgrps();
        if (NbjConfig.getInstance().enableSQLAG()) {
            do_refreshSqlAvailabilitygrps();
        }
    }

    /**
     * New instance data always arrives through this listener, not through the refresh callback; it
     * replaces m_instances and redraws, keeping the filter of a picked instance group node.
     */
    private void _registerForInstances() {
        m_sqlAppDelegate_.addInstListener(new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                m_instances = cb.getInstancesInfo();
                if (isInstanceGroupTreeNodeSelected()) {
                    filterAndDisplayInstances((SqlInstgrpInfo) getSelectedTreeObject());
                } else {
                    filterAndDisplayInstances(null);
                }
            }
        });
    }

    /**
     * The callback only clears the flag and reports a portal exception; the data itself reaches
     * the table through the instance listener.
     */
    private void do_refreshSqlInstances() {
        if (!m_instRefreshActive) {
            m_instRefreshActive = true;
            updateBusyState();
            m_sqlAppDelegate_.refreshSqlInstances(new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_instRefreshActive = false;
                    updateBusyState();
                    hadPortalException(LB_Operation_Failure_Msg, ERR_Sql_Refresh, cb);
                }
            });
        }
    }

    /**
     * Starts at most one instance delete at a time; a second call while one runs is dropped
     * without notice. The refresh of all lists runs only when the result reports failed instances.
     */
    private void do_deleteSqlInstances(SqlInstanceInfo[] selInstances) {
        if (!m_instDelActive) {
            m_instDelActive = true;
            updateBusyState();
            m_sqlAppDelegate_.deleteInstances(selInstances, new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_instDelActive = false;
                    updateBusyState();
                    if (hadInstanceErrors(LB_Operation_Failure_Msg, ERR_Sql_DeleteInstances, cb)) {
                        do_refreshAll();
                    }
                }
            });
        }
    }

    /**
     * Activation changes go through here; as with delete, a second request is dropped while one
     * runs and a refresh follows only reported failures.
     */
    private void do_modifySqlInstances(SqlInstanceInfo[] selInstances) {
        if (!m_instModActive) {
            m_instModActive = true;
            updateBusyState();
            m_sqlAppDelegate_.modifyInstances(selInstances, new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_instModActive = false;
                    updateBusyState();
                    if (hadInstanceErrors(LB_Operation_Failure_Msg, ERR_Sql_UpdateInstances, cb)) {
                        do_refreshAll();
                    }
                }
            });
        }
    }

    /**
     * Remove from group follows the same pattern as delete: one at a time, refresh only when
     * failures are reported.
     */
    private void do_removeFromGroup(SqlInstanceInfo[] selInstances) {
        if (!m_instRemActive) {
            m_instRemActive = true;
            updateBusyState();
            m_sqlAppDelegate_.removeInstances(selInstances, new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_instRemActive = false;
                    updateBusyState();
                    if (hadInstanceErrors(LB_Operation_Failure_Msg, ERR_Sql_RemoveFromGroup, cb)) {
                        do_refreshAll();
                    }
                }
            });
        }
    }

    /**
     * After discovery all lists are refreshed, unless a portal exception was shown. A single
     * failed result is reported unless it carries the one code the check below skips.
     */
    private void do_discoverInstances() {
        if (!m_instDiscActive) {
            m_instDiscActive = true;
            updateBusyState();
            m_sqlAppDelegate_.discoverInstances(new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_instDiscActive = false;
                    updateBusyState();
                    if (hadPortalException(LB_Operation_Failure_Msg, ERR_Ora_DiscoverInstances, cb))
                        return;
                    SqlResultRecord rr = cb.getResultRecord();
                    SqlResultRecord.SqlResult results[] = rr.getSqlResult();
                    if (results != null) {
                        // error code 1935 is not reported to the user
                        if (results.length == 1 && results[0].getErrorCode() != 0
                                && results[0].getErrorCode() != 1935L) {
                            showErrorDialog(LB_Operation_Failure_Msg, ERR_Ora_DiscoverInstances, results[0]);
                        }
                    }
                    do_refreshAll();
                }
            });
        }
    }

    /**
     * Replaces the cached groups and the group table; the control update follows because auto
     * registration depends on whether any group exists.
     */
    private void _registerForInstgrps() {
        m_sqlAppDelegate_.addIgrpListener(new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                m_instgrps = cb.getInstgrpsInfo();
                m_instanceGroupsTableModel.setData(m_instgrps);
                _setControlsState();
            }
        });
    }

    /**
     * Group data arrives through the group listener; this callback only clears the flag and
     * reports a portal exception.
     */
    private void do_refreshSqlInstgrps() {
        if (!m_igrpRefreshActive) {
            m_igrpRefreshActive = true;
            updateBusyState();
            m_sqlAppDelegate_.refreshSqlInstgrps(new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_igrpRefreshActive = false;
                    updateBusyState();
                    hadPortalException(LB_Operation_Failure_Msg, ERR_Sql_Refresh, cb);
                }
            });
        }
    }

    /**
     * Deletes instance groups one request at a time and refreshes all lists only when failures are
     * reported.
     */
    private void do_deleteSqlInstgrps(SqlInstgrpInfo[] selInstgrps) {
        if (!m_igrpDelActive) {
            m_igrpDelActive = true;
            updateBusyState();
            m_sqlAppDelegate_.deleteInstgrps(selInstgrps, new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_igrpDelActive = false;
                    updateBusyState();
                    if (hadInstgrpErrors(LB_Operation_Failure_Msg, ERR_Sql_DeleteGroup, cb)) {
                        do_refreshAll();
                    }
                }
            });
        }
    }

    /**
     * Availability group deletes use the instance group error reporting; a refresh follows only
     * reported failures.
     */
    private void do_deleteSqlAvailabilitygrps(SqlAvailabilityGroupInfo[] selAvailabilitygrps) {
        if (!m_agrpDelActive) {
            m_agrpDelActive = true;
            updateBusyState();
            m_sqlAppDelegate_.deleteAvailabilityGroup(selAvailabilitygrps, new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_agrpDelActive = false;
                    updateBusyState();
                    if (hadInstgrpErrors(LB_Operation_Failure_Msg, ERR_Sql_DeleteAvailGroup, cb)) {
                        do_refreshAll();
                    }
                }
            });
        }
    }

    /**
     * Availability group data arrives through the availability group listener; this callback only
     * clears the flag and reports a portal exception.
     */
    private void do_refreshSqlAvailabilitygrps() {
        if (!m_agrpRefreshActive) {
            m_agrpRefreshActive = true;
            updateBusyState();
            m_sqlAppDelegate_.refreshSqlAvailabilityGroups(new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_agrpRefreshActive = false;
                    updateBusyState();
                    hadPortalException(LB_Operation_Failure_Msg, ERR_Sql_Refresh, cb);
                }
            });
        }
        // Runs right after the request is started, or skipped if one was already running, and
        // drops an availability group node pick while the list is being reloaded.
        if (isAvailabilityGroupTreeNodeSelected()) {
            clearTreeSelection();
        }
    }

    /**
     * Replaces the cached availability groups and redraws their table, filtered to a picked group
     * node if there is one; the replica table is not redrawn here.
     */
    private void _registerForAvailabilityGroups() {
        m_sqlAppDelegate_.addAgrpListener(new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                m_availabilitygrps = cb.getAvailabilityGroupInfo();
                if (isAvailabilityGroupTreeNodeSelected()) {
                    filterAndDisplayAG((SqlAvailabilityGroupInfo) getSelectedTreeObject());
                } else {
                    filterAndDisplayAG(null);
                }
                _setControlsState();
            }
        });
    }

    /**
     * One rescan at a time; when the result carries results, a status report with failed and
     * succeeded counts is shown and all lists are refreshed. A null result list shows nothing and
     * skips the refresh.
     */
    private void do_rescanSqlAvailabilitygrp(SqlAvailabilityGroupInfo selAvailabilitygrp) {
        if (!m_agrpRescanActive) {
            m_agrpRescanActive = true;
            updateBusyState();
            m_sqlAppDelegate_.rescanAvailabilityGroup(selAvailabilitygrp, new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_agrpRescanActive = false;
                    updateBusyState();
                    SqlResultRecord rr = cb.getResultRecord();
                    SqlResultRecord.SqlResult results[] = rr.getSqlResult();
                    if (results != null) {
                        String dlgMsg = LB_Sql_ScanAvailGroup + " "
                                + SharedUtil.format(LB_Validate_Failed_Msg, Long.valueOf(rr.getFailedCnt())) + " "
                                + SharedUtil.format(LB_Validate_Success_Msg, Long.valueOf(rr.getSuccessCnt()));
                        SqlAGStatusReport dialog = new SqlAGStatusReport(getFrame(), LB_AG_Status,
                                dlgMsg.toString(), rr);
                        dialog.show();
                        do_refreshAll();
                    }
                }
            });
        }
    }
}
