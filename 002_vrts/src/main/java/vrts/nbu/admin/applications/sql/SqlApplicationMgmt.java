/*
 * Runs a management view for SQL Server instances, instance groups and, when the FeatureToggle
 * check for the server passes, availability groups and their replicas, each shown in its own table
 * card. Tree and table selections set _currentMode and currentTableView_, which getSelectedObjects
 * and the action handlers read to decide what to act on, and every change ends in
 * _setControlsState. Server calls go asynchronously through the SqlAppDelegate: each do_ method
 * raises a busy flag that its callback clears, while listeners registered in initPart2 replace the
 * cached data. The constructor order matters because the control-state code dereferences the
 * tables and actions built first.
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
import vrts.common.utilities.FeatureToggle;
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
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Serves as the selection listener of every table (valueChanged), the action listener for table
 * row activation (actionPerformed) and the handler of BaseInfo selection events carrying an
 * instance group or availability group (baseInfoSelected); LocalizedConstants supplies the labels,
 * tooltips and icon URLs used unqualified below.
 */
public class SqlApplicationMgmt extends CommonBaseMgmt
        implements ListSelectionListener, LocalizedConstants, BaseInfoSelectionListener {

    // Popup menus
    private CommonPopupMenu instancesTreePopupMenu;
    private CommonPopupMenu instanceGroupsTreePopupMenu;
    /**
     * Only created when the FeatureToggle check passes; otherwise it stays null, and
     * getTreePopupMenu(AVAILABILITY_GROUPS_DISPLAY) returns that null.
     */
    private CommonPopupMenu availabilityGroupsTreePopupMenu;

    // Action objects used for toolbar and menu items.
    private CommonAbstractAction m_deleteAction;
    private CommonAbstractAction m_refreshAction;
    private CommonAbstractAction m_newInstanceAction;
    private CommonAbstractAction m_newGroupAction;
    private CommonAbstractAction m_viewPropertiesAction;
    private CommonAbstractAction m_removeAction;
    private CommonAbstractAction m_discoverAction;
    private CommonAbstractAction m_discAGroupsAction;
    private CommonAbstractAction m_registerInstance;
    private CommonAbstractAction m_activateInstance;
    private CommonAbstractAction m_deactivateInstance;
    /**
     * These three are declared with their concrete handler types but are enabled and disabled
     * through the same isEnabled/setEnabled calls as the other actions in _setControlsState.
     */
    private AutoRegisterInstanceHandler m_autoRegister;
    private AutoInstanceCleanupHandler m_autoCleanup;
    private AddToGroupHandler m_addToGroupHandler;

    /**
     * Each dialog reference is kept so the handler that opens it can dispose the previous instance
     * first, leaving at most one open dialog per field.
     */
    private SqlAutoRegisterDlg m_sqlAutoRegisterDlg;
    private SqlInstanceCleanupDlg m_sqlInstanceCleanupDlg;
    private SqlDiscoverAvailabilityGroupsDlg m_discoverAvailabilityGroupsDlg;

    /** SQL Instances dialog window object */
    private SqlInstancePropertiesDlg m_newInstanceDlg;
    private SqlNewGroupDlg m_newInstanceGroupDlg;
    private SqlRegisterInstanceDlg m_registerInstanceDlg;

    /** Target of left sidebar selection events */
    public enum dispmode {
        /**
         * Each constant selects one card of tablePanel_ in setCurrentView; the two availability
         * group cards exist only when the FeatureToggle check passes.
         */
        TABLE_INSTANCES, TABLE_INSTANCE_GROUPS, TABLE_AVAILABILITY_GROUPS, TABLE_AG_REPLICAS
    };
    /**
     * Records what the user last selected: INSTTREE, IGRPTREE, IGRPNODE, AGTREE and AGNODE make
     * isTree true, while INSTTBL, IGRPTBL, AGTBL and AGREPL are set when a table gains focus;
     * SQLSERVER is the initial value and is not a tree mode.
     */
    public enum selMode {
        SQLSERVER, INSTTREE, IGRPTREE, IGRPNODE, INSTTBL, IGRPTBL, AGTREE, AGNODE, AGTBL, AGREPL
    };
    /**
     * Chooses the direction of ActivateInstanceHandler: ACTIVATE moves INACTIVE instances to
     * ACTIVE, DEACTIVATE the reverse.
     */
    public enum opMode {
        ACTIVATE, DEACTIVATE
    };

    /**
     * Open properties dialogs keyed by the object's ID, so asking again for the same instance or
     * group disposes its earlier dialog while dialogs for other IDs stay open; entries are
     * replaced, never removed, in this class.
     */
    private HashMap<Integer, SqlInstancePropertiesDlg> m_instDlgMap = new HashMap<Integer, SqlInstancePropertiesDlg>();
    private HashMap<Integer, SqlNewGroupDlg> m_igrpDlgMap = new HashMap<Integer, SqlNewGroupDlg>();

    /**
     * The card last shown; getSelectedObjects, getObjectsFromTable, updateTableTitle, the print
     * and transfer methods and several handlers dispatch on it.
     */
    private dispmode currentTableView_ = dispmode.TABLE_INSTANCES;
    /**
     * Most recent selection source, read by isTree(); a table gaining focus after a tree click
     * switches the actions from the tree object to the table's selected rows.
     */
    private selMode _currentMode = selMode.SQLSERVER;

    /**
     * Card names for tablePanel_, also accepted as popup types by getTreePopupMenu(String).
     */
    public static final String INSTANCES_DISPLAY = "sql-instances-display";
    public static final String INSTANCE_GROUPS_DISPLAY = "sql-instance-groups-display";
    public static final String AVAILABILITY_GROUPS_DISPLAY = "sql-availability-groups-display";
    public static final String AGREPLICAS_DISPLAY = "sql-availability-groups-replicas-display";

    /**
     * Action command strings; getActionObject maps each to its action, and NewAction branches on
     * the first two.
     */
    public static final String NEW_INSTANCE = "new-instance";
    public static final String NEW_INSTANCE_GROUP = "new-instance-group";
    public static final String DISC_AVAILABILITY_GROUP ="disc-availability-group";

    private JVMultiViewPane m_sqlInstancesJVTablePane;
    private JVTable m_sqlInstancesJVTable;
    private SqlInstanceTableModel m_sqlInstancesTableModel;
    /**
     * Full instance list last delivered by the instance listener; filterAndDisplayInstances
     * derives the displayed rows from it, and with no group passes this very list to the table
     * model.
     */
    private ArrayList<SqlInstanceInfo> m_instances = new ArrayList<SqlInstanceInfo>();
    /**
     * Starts as an empty array so the auto registration length check in _setControlsState works
     * before the first group data arrives.
     */
    private SqlInstgrpInfo m_instgrps[] = new SqlInstgrpInfo[0];

    private JVTable m_instanceGroupsJVTable;
    private JVMultiViewPane m_instanceGroupsJVMultiPane;
    private SqlInstanceGroupsTableModel m_instanceGroupsTableModel;

    /**
     * Replaced by the availability group listener; starting empty makes the display loops run zero
     * times before any data arrives.
     */
    private SqlAvailabilityGroupInfo m_availabilitygrps[] = new SqlAvailabilityGroupInfo[0];

    private JVTable m_availabilityGroupsJVTable;
    private JVMultiViewPane m_availabilityGroupsJVMultiPane;
    private SqlAvailabilityGroupTableModel m_availabilityGroupTableModel;

    private JVMultiViewPane m_agReplicasJVMultiPane;
    private JVTable m_agReplicasJVTable;
    private SqlAvailabilityGrpReplicaTableModel m_agReplicasTableModel;


    /**
     * Created by setCurrentView the first time an instances or groups card is shown.
     */
    private SqlGettingStartedDlg m_dlgGettingStarted;

    // Table related UI components
    private JPanel tablePanel_;
    private CardLayout tableCardLayout_;

    // Static final private attributes.
    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    // Member variable storing the instance of the serverportal.
    private ServerPortal serverPortal_;

    /**
     * Obtained from the server portal in initPart2; all refresh, delete, modify, remove and
     * discover requests and the three data listeners go through it.
     */
    private SqlAppDelegate m_sqlAppDelegate_;

    // Flags indicating whether or not the named operation is active
    private boolean m_instRefreshActive;
    /**
     * Each flag marks one request in flight: its do_ method ignores a second call while the flag
     * is set, and updateBusyState shows the busy animation while any flag is set.
     */
    private boolean m_igrpRefreshActive;
    private boolean m_agrpRefreshActive;
    private boolean m_instDiscActive;
    private boolean m_instModActive;
    private boolean m_instDelActive;
    private boolean m_instRemActive;
    private boolean m_igrpDelActive;
    private boolean m_agrpDelActive;

    // Combined toolbar / menu items
    private FindDelegatingAction findDelegatingAction_;
    /**
     * One instance of each delegating action is handed to every table pane and then placed once in
     * the View menu and the toolbar.
     */
    private SortDelegatingAction sortDelegatingAction_;
    private FilterDelegatingAction filterDelegatingAction_;
    private ClearFilterDelegatingAction clearFilterDelegatingAction_;
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction_;

    /**
     * Constructor
     */
    public SqlApplicationMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
        super(argumentSupplier, uiObject);

        // Set UI components and add to the JPanel.
        initGuiComponents();

        // Must set the Action objects before _setControlsState is called
        initActionObjects();

        // initPart2 comes last because it binds menu items to the action objects, reads the panes
        // built by initGuiComponents and calls resetMenuAndToolbarWidgets, whose _setControlsState
        // dereferences every action in its finally block.
        initPart2();
    }

    /*
     * Initialize GUI components
     */
    private void initGuiComponents() {

        // Create tablePanel
        tableCardLayout_ = new CardLayout();
        // CardLayout lets all table panes share one panel; setCurrentView switches between them by
        // the card names added below.
        tablePanel_ = new JPanel();
        tablePanel_.setLayout(tableCardLayout_);

        // Create table models and tables
        findDelegatingAction_ = new FindDelegatingAction();
        sortDelegatingAction_ = new SortDelegatingAction();
        filterDelegatingAction_ = new FilterDelegatingAction();
        clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
        columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();

        // Each pane follows the same pattern: wrap a table model, hand the pane the shared
        // delegating actions, then fetch the JVTable it built to attach listeners.
        m_sqlInstancesTableModel = new SqlInstanceTableModel();
        m_sqlInstancesJVTablePane = new JVMultiViewPane(m_sqlInstancesTableModel);
        m_sqlInstancesJVTablePane.delegateFindAction(findDelegatingAction_);
        m_sqlInstancesJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        m_sqlInstancesJVTablePane.delegateSortAction(sortDelegatingAction_);
        m_sqlInstancesJVTablePane.delegateFilterAction(filterDelegatingAction_);
        m_sqlInstancesJVTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);
        m_sqlInstancesJVTable = m_sqlInstancesJVTablePane.getTable();
        // Focusing the table switches _currentMode to INSTTBL, so later actions use the selected
        // rows instead of the tree object.
        m_sqlInstancesJVTable.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                setModeSelected(selMode.INSTTBL);
            }
        });
        m_sqlInstancesJVTable.autoAdjustColumnsToViewportSize();
        // Selection changes reach valueChanged, which recomputes the enabled actions; the action
        // listener routes row activation to actionPerformed.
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
        // Focus sets IGRPTBL, after which DeleteAction and getSelectedObjects work on the selected
        // group rows.
        m_instanceGroupsJVTable.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                setModeSelected(selMode.IGRPTBL);
            }
        });
        m_instanceGroupsJVTable.addListSelectionListener(this);
        m_instanceGroupsJVTable.addActionListener(this);

        // The availability group and replica panes are only built when this FeatureToggle check
        // passes; otherwise their fields stay null.
        if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName())) {
            m_availabilityGroupTableModel = new SqlAvailabilityGroupTableModel();
            m_availabilityGroupsJVMultiPane = new JVMultiViewPane(m_availabilityGroupTableModel);
            m_availabilityGroupsJVMultiPane.delegateFindAction(findDelegatingAction_);
            m_availabilityGroupsJVMultiPane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
            m_availabilityGroupsJVMultiPane.delegateSortAction(sortDelegatingAction_);
            m_availabilityGroupsJVMultiPane.delegateFilterAction(filterDelegatingAction_);
            m_availabilityGroupsJVMultiPane.delegateClearFilterAction(clearFilterDelegatingAction_);
            m_availabilityGroupsJVTable = m_availabilityGroupsJVMultiPane.getTable();
            // Availability group tables report focus through setAGModeSelected, which for AGTBL
            // and AGREPL only stores the mode and recomputes the controls.
            m_availabilityGroupsJVTable.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    setAGModeSelected(selMode.AGTBL);
                }
            });
            m_availabilityGroupsJVTable.addListSelectionListener(this);
            m_availabilityGroupsJVTable.addActionListener(this);

            // The replica table lists SqlInstanceInfo rows of one availability group, loaded by
            // filterAndDisplayAGReplicas.
            m_agReplicasTableModel = new SqlAvailabilityGrpReplicaTableModel();
            m_agReplicasJVMultiPane = new JVMultiViewPane(m_agReplicasTableModel);
            m_agReplicasJVMultiPane.delegateFindAction(findDelegatingAction_);
            m_agReplicasJVMultiPane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
            m_agReplicasJVMultiPane.delegateSortAction(sortDelegatingAction_);
            m_agReplicasJVMultiPane.delegateFilterAction(filterDelegatingAction_);
            m_agReplicasJVMultiPane.delegateClearFilterAction(clearFilterDelegatingAction_);
            m_agReplicasJVTable = m_agReplicasJVMultiPane.getTable();
            m_agReplicasJVTable.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    setAGModeSelected(selMode.AGREPL);
                }
            });
            m_agReplicasJVTable.addListSelectionListener(this);
            m_agReplicasJVTable.addActionListener(this);
        }

        // Add tables to cardlayout.
        tablePanel_.add(m_sqlInstancesJVTablePane, INSTANCES_DISPLAY);
        tablePanel_.add(m_instanceGroupsJVMultiPane, INSTANCE_GROUPS_DISPLAY);
        // Same check as above, so cards are added only for panes that were built.
        if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName())) {
            tablePanel_.add(m_availabilityGroupsJVMultiPane, AVAILABILITY_GROUPS_DISPLAY);
            tablePanel_.add(m_agReplicasJVMultiPane, AGREPLICAS_DISPLAY);
        }

        // Add tablePanel which contains multiview panes to mainPanel.
        addToMainPanel(tablePanel_);
    }

    /*
     * Initialize Action objects used for menu items and toolbar buttons.
     */
    private void initActionObjects() {
        m_deleteAction = new DeleteAction();

        // The handlers are created before any toolbar or menu item binds to them in initPart2.
        m_autoRegister = new AutoRegisterInstanceHandler();
        m_autoCleanup = new AutoInstanceCleanupHandler();
        m_refreshAction = new RefreshAction();
        m_viewPropertiesAction = new ViewPropertiesHandler();

        m_removeAction = new RemoveAction();
        m_discoverAction = new DiscoverAction();

        m_registerInstance = new RegisterInstanceHandler();
        // Activate and deactivate share one class; the opMode argument fixes which state change
        // each instance performs.
        m_activateInstance = new ActivateInstanceHandler(opMode.ACTIVATE);
        m_newInstanceAction = new NewAction();
        m_addToGroupHandler = new AddToGroupHandler();
        m_deactivateInstance = new ActivateInstanceHandler(opMode.DEACTIVATE);
        // A second NewAction object; NewAction chooses its dialog from the event's action command,
        // so either object can open either dialog, while keeping two lets _setControlsState set
        // their enabled states separately.
        m_newGroupAction = new NewAction();
        // Left null when the check fails; the toolbar, menu and _setControlsState code test the
        // same condition before touching it.
        if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName())) {
            m_discAGroupsAction = new DiscoverAGAction();
        }
    }

    /**
     * Builds the popups, connects to the server and constructs the toolbar and menubar.
     */
    private void initPart2() {
        // The wait cursor covers the whole setup, including the server connection, and saveCursor
        // restores the previous one at the end.
        Window parentWindow = Util.getWindow(getFrame());
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        // Table popups are built once here, so each bound item starts with its action's enabled
        // state at this moment.
        m_sqlInstancesJVTablePane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_INSTANCES));
        m_instanceGroupsJVMultiPane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_INSTANCE_GROUPS));

        if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName())) {
            // The discover item of this popup is included only if no availability group tree node
            // is selected at construction time.
            m_availabilityGroupsJVMultiPane
                    .setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_AVAILABILITY_GROUPS));
            m_agReplicasJVMultiPane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_AG_REPLICAS));
        }

        // Popups for the tree, returned via getTreePopupMenu.
        instancesTreePopupMenu = new CommonPopupMenu();
        // The instances and groups tree popups hold only their matching New item; getTreePopupMenu
        // returns them, or builds group-specific menus on demand.
        instanceGroupsTreePopupMenu = new CommonPopupMenu();

        instancesTreePopupMenu.add(createMenuItem(NEW_INSTANCE, MNe_Popup_New_Instance, URL_GF_Sql_New_Instance));

        instanceGroupsTreePopupMenu.add(createMenuItem(NEW_INSTANCE_GROUP, MNe_Popup_New_Instance_Group,
                URL_GF_Sql_New_Instance_Group));

        if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName())) {
            availabilityGroupsTreePopupMenu = new CommonPopupMenu();
            availabilityGroupsTreePopupMenu.add(createMenuItem(DISC_AVAILABILITY_GROUP,
                    MNe_Popup_Disc_AvailabilityGroups, URL_GF_Sql_Disc_Availability_Groups));

        }

        // Connect to server via the server portal.
        serverPortal_ = PortalControl.getServerPortal(argumentSupplier_);

        // Prepare to populate instancegroup(s) from backing store located on the server
        m_sqlAppDelegate_ = serverPortal_.getSqlAppDelegate();
        // Registers the data listeners through which the delegate delivers group, instance and
        // availability group data into the caches.
        this._registerForInstgrps();
        this._registerForInstances();
        if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName())) {
            this._registerForAvailabilityGroups();
        }

        // Construct the toolbar and menubars.
        getToolBar();
        // Both getters build their widgets lazily, so these calls create them now, before
        // resetMenuAndToolbarWidgets sets the enabled states.
        getMenuBar();
        resetMenuAndToolbarWidgets();

        parentWindow.setCursor(saveCursor);
        // No request has been issued yet, so every busy flag is false; updateBusyState matches the
        // animation to that and recomputes the controls once more.
        updateBusyState();
    }

    /**
     * Constructs (if necessary) and returns the toolbar of this management application.
     *
     * @return The constructed toolbar.
     */
    public JToolBar getToolBar() {
        // Built only on the first call; later calls return the same toolbar.
        if (toolbar_ == null) {
            toolbar_ = new JToolBar();
            JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction_);
            JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction_);
            // The clear-filter button starts disabled.
            m_toolBarButton_CLEAR_FILTER.setEnabled(false);
            toolbar_.add(m_toolBarButton_FILTER);
            toolbar_.add(m_toolBarButton_CLEAR_FILTER);
            // The new instance and new group buttons, like refresh at the end, are created from
            // command strings rather than bound to an action object here.
            toolbar_.add(createImageButton(NEW_INSTANCE, TT_New_Instance, URL_GF_Sql_New_Instance));
            toolbar_.add(createImageButton(NEW_INSTANCE_GROUP, TT_New_Instance_Group, URL_GF_Sql_New_Instance_Group));
            // createBoundToolbarButton copies the action's current enabled state onto the new
            // button.
            toolbar_.add(createBoundToolbarButton(TT_Sql_DiscoverInstances, URL_GF_Sql_DiscoverInstances, m_discoverAction));

            if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName())) {
                toolbar_.add(createBoundToolbarButton(TT_Disc_Availabilty_Groups, URL_GF_Sql_Disc_Availability_Groups,
                        m_discAGroupsAction));
            }
            addToolBarSpacer(toolbar_);
            // The delete button uses one action for instances, groups and availability groups;
            // DeleteAction picks the kind from the current mode and view.
            toolbar_.add(createBoundToolbarButton(TT_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete, m_deleteAction));
            toolbar_.add(createBoundToolbarButton(TT_Sql_RemoveFromGroup, URL_GF_Sql_RemoveInstancesFromGrp, m_removeAction));
            toolbar_.add(createBoundToolbarButton(TT_Properties, vrts.nbu.LocalizedConstants.URL_Gs_Change,
                    m_viewPropertiesAction));

            toolbar_.add(createBoundToolbarButton(TT_Register, URL_GF_Sql_Register_Instance, m_registerInstance));
            toolbar_.add(createBoundToolbarButton(TT_Activate, URL_GFs_ACTIVATE, m_activateInstance));
            toolbar_.add(createBoundToolbarButton(TT_DeActivate, URL_GFs_DEACTIVATE, m_deactivateInstance));

            addToolBarSpacer(toolbar_);
            toolbar_.add(createImageButton("refresh", TT_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh), "refresh");
        }
        return toolbar_;
    }

    /**
     * Constructs(if necessary) and returns the menubar of this management application.
     *
     * @return The menubar.
     */
    public JMenuBar getMenuBar() {
        // Built only on the first call; later calls return the same menubar.
        if (menubar_ == null) {
            menubar_ = new JMenuBar();

            // The edit menu
            CommonMenu editMenu = new CommonMenu(MN_Edit);
            editMenu.addSeparator();
            editMenu.add(createBoundMenuItem(MN_Delete, URL_Gs_Delete, m_deleteAction));
            menubar_.add(editMenu);

            // The Action menu
            CommonMenu actionMenu = new CommonMenu(MN_Actions);
            CommonMenu newSubmenu = new CommonMenu(MN_New);
            newSubmenu.add(createMenuItem(NEW_INSTANCE, MNe_New_Instance, URL_GF_Sql_New_Instance));
            newSubmenu.add(createMenuItem(NEW_INSTANCE_GROUP, MNe_New_Instance_Group, URL_GF_Sql_New_Instance_Group));
            actionMenu.add(newSubmenu);
            actionMenu.addSeparator();
            actionMenu.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_viewPropertiesAction));

            actionMenu.add(createBoundMenuItem(MNe_Register, URL_GF_Sql_Register_Instance, m_registerInstance));
            actionMenu.add(createBoundMenuItem(MNe_Activate, URL_GFs_ACTIVATE, m_activateInstance));
            actionMenu.add(createBoundMenuItem(MNe_DeActivate, URL_GFs_DEACTIVATE, m_deactivateInstance));

            actionMenu.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
            actionMenu.add(createBoundMenuItem(MNe_Sql_RemoveFromGroup, URL_GF_Sql_RemoveInstancesFromGrp, m_removeAction));

            // Passes the selected instances to a new group dialog; _setControlsState enables it
            // only from the instances table.
            actionMenu.add(createBoundMenuItem(MNe_Create_Group, URL_GF_Sql_New_Instance_Group, m_addToGroupHandler));

            actionMenu.addSeparator();
            actionMenu.add(createBoundMenuItem(MNe_Auto_Registration, URL_GF_Sql_AutoRegister_Instance, m_autoRegister));
            actionMenu.add(createBoundMenuItem(MNe_Auto_Cleanup, URL_AutoCleanup_Instances, m_autoCleanup));
            actionMenu.add(createBoundMenuItem(MNe_Sql_DiscoverInstances, URL_GF_Sql_DiscoverInstances, m_discoverAction));
            if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName())) {
                actionMenu.add(createBoundMenuItem(MNe_Sql_DiscoverAvailabilityGroups, URL_GF_Sql_Disc_Availability_Groups,
                        m_discAGroupsAction));
            }
            menubar_.add(actionMenu);

            // The View menu
            CommonMenu viewMenu = new CommonMenu(MN_View);
            viewMenu.add(createBoundMenuItem(MN_Refresh, URL_Gs_Refresh, m_refreshAction));
            viewMenu.addSeparator();
            // The shared delegating actions are added directly, without the enabled-state copy
            // that createBoundMenuItem makes.
            viewMenu.add(columnLayoutDelegatingAction_);
            viewMenu.add(sortDelegatingAction_);
            viewMenu.addSeparator();
            viewMenu.add(filterDelegatingAction_);
            viewMenu.add(clearFilterDelegatingAction_);
            menubar_.add(viewMenu);

            // The Help menu
            CommonMenu helpMenu = new CommonMenu(MN_Help);
            // help-topics has no entry in getActionObject, which returns null for it.
            helpMenu.add(createMenuItem("help-topics", MN_Help_Topics, URL_Gs_Help));
            menubar_.add(helpMenu);
        }
        return menubar_;
    }

    /**
     * Get a list of the components that appear on the JPopup menu that appears for the table (both the standard table view, and the
     * multi-view).
     *
     * @param tableView
     *            The view whose popup list is being built.
     * @return The specific menu component list to insert into the table popup.
     */
    private JComponent[] createJPopupMenu(dispmode tableView) {
        // Builds a fresh list on each call: instances get new, properties, register, activate,
        // deactivate, delete, remove and add-to-group; groups get new, properties and delete;
        // availability groups get discover and delete; replicas get only register.
        ArrayList<JComponent> popup = new ArrayList<JComponent>();
        if (tableView == dispmode.TABLE_INSTANCES) {
            // New instance
            popup.add(createMenuItem(NEW_INSTANCE, MNe_Popup_New_Instance, URL_GF_Sql_New_Instance));
            // Properties
            popup.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_viewPropertiesAction));
            // Registration
            popup.add(createBoundMenuItem(MNe_Register, URL_GF_Sql_Register_Instance, m_registerInstance));
            // Activation and deactivation
            popup.add(createBoundMenuItem(MNe_Activate, URL_GFs_ACTIVATE, m_activateInstance));
            popup.add(createBoundMenuItem(MNe_DeActivate, URL_GFs_DEACTIVATE, m_deactivateInstance));
            // Deletion and removal
            popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
            popup.add(createBoundMenuItem(MNe_Sql_RemoveFromGroup, URL_GF_Sql_RemoveInstancesFromGrp, m_removeAction));
            // Add to group
            popup.add(createBoundMenuItem(MNe_Create_Group, URL_GF_Sql_New_Instance_Group, m_addToGroupHandler));
        } else if (tableView == dispmode.TABLE_INSTANCE_GROUPS) {
            // New instance group
            popup.add(createMenuItem(NEW_INSTANCE_GROUP, MNe_Popup_New_Instance_Group, URL_GF_Sql_New_Instance_Group));
            // Properties
            popup.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_viewPropertiesAction));
            // Deletion
            popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
        } else if (tableView == dispmode.TABLE_AVAILABILITY_GROUPS) {
            // Discover availability group
            if (!isAvailabilityGroupTreeNodeSelected()) {
                // The discover item is omitted while an availability group node is selected, which
                // is the case when getTreePopupMenu() builds the menu for such a node, so only
                // Delete remains there.
                popup.add(createMenuItem(DISC_AVAILABILITY_GROUP, MNe_Popup_Disc_AvailabilityGroups,
                        URL_GF_Sql_Disc_Availability_Groups));
            }
            // Delete group
            popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
        } else if (tableView == dispmode.TABLE_AG_REPLICAS) {
           // Registration
           popup.add(createBoundMenuItem(MNe_Register, URL_GF_Sql_Register_Instance, m_registerInstance));
        }

        // Returned as an array because the pane and popup callers take JComponent[]; a null
        // tableView matches no branch and yields an empty array.
        JComponent[] popupComponents = new JComponent[popup.size()];
        popup.toArray(popupComponents);
        return popupComponents;
    }

    /**
     * Enables or disables the menu items and toolbar buttons based on the current selection and on whether an operation is
     * currently in progress.
     */
    private void _setControlsState() {
        // Every flag starts false and the finally block applies them all, so an early return
        // leaves disabled each action not enabled before it.
        boolean s_refreshAction = false;
        boolean s_deleteAction = false;
        boolean s_viewPropertiesAction = false;
        boolean s_removeAction = false;
        boolean s_discoverAction = false;
        boolean s_newGroupAction = false;
        boolean s_discAGroupsAction = false;

        boolean s_autoRegister = false;
        boolean s_autoCleanup = false;

        // These can ignore the selection
        boolean s_newInstanceAction = false;

        boolean s_addToGroupHandler = false;

        // These start off disabled and are enabled by particular data selections
        boolean s_registerInstance = false;
        boolean s_activateInstance = false;
        boolean s_deactivateInstance = false;

        try {
            // While the busy animation shows, returning here disables every action handled below,
            // including refresh and both new actions.
            if (busyShowing_) {
                return;
            }

            // Not dependent on anything
            s_newGroupAction = true;
            s_newInstanceAction = true;

            // Without a server portal only the two new actions remain enabled.
            if (serverPortal_ == null) {
                return;
            }
            s_refreshAction = true;
            s_discoverAction = true;
            s_discAGroupsAction = true;
            s_autoCleanup = true;
            // Auto registration needs at least one instance group: after the group listener
            // delivers, say, three groups it is enabled, while with the initial empty array it
            // stays off.
            if (m_instgrps.length > 0) {
                s_autoRegister = true;
            }

            // Construct the valid objects to be actioned
            Object[] selectedObjects = getSelectedObjects();
            // With nothing selected, only the server-wide actions above stay enabled; in tree mode
            // this also covers nodes that are neither group nor availability group nodes, because
            // getSelectedTreeObject returns null for them and getSelectedObjects then yields an
            // empty array.
            if (selectedObjects.length == 0) {
                return;
            }

            boolean s_unreg = false;
            // A tree selection enables at most delete and properties, and returns before the
            // table-specific logic.
            if (isTree()) {
                // An instance group node leaves currentTableView_ at TABLE_INSTANCES, because
                // setModeSelected(IGRPNODE) shows the instances card filtered to that group.
                if (currentTableView_ == dispmode.TABLE_INSTANCES && isInstanceGroupTreeNodeSelected()) {
                    s_deleteAction = true;
                    s_viewPropertiesAction = true;
                    return;
                }
                else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS && isAvailabilityGroupTreeNodeSelected()) {
                    // An availability group node shows the replicas card; the group can be deleted
                    // but has no properties action here.
                    s_deleteAction = true;
                    s_viewPropertiesAction = false;
                }
                return;
            } else if (currentTableView_ == dispmode.TABLE_INSTANCES) {
                // A non-empty instances selection comes from getObjectsFromTable as a
                // SqlInstanceInfo[]; this check guards the cast below.
                if (!(selectedObjects instanceof SqlInstanceInfo[])) {
                    return;
                }
                SqlInstanceInfo[] sel = (SqlInstanceInfo[]) selectedObjects;

                // Initialize these before the loop calculation
                s_removeAction = true;
                s_activateInstance = false;
                s_deactivateInstance = false;

                // One pass sets remove (every instance has a group), the unregistered marker, and
                // activate or deactivate (some INACTIVE or ACTIVE instance seen while no
                // unregistered one has been seen yet).
                for (int i = 0; i < sel.length; i++) {
                    SqlInstanceInfo inst = sel[i];
                    // An empty group string means the instance is in no group, which turns remove
                    // off for the whole selection.
                    if (s_removeAction && inst.getGroup().length() == 0) {
                        s_removeAction = false;
                    }
                    if (!s_unreg && inst.getState() == SqlInstanceInfo.istate.UNREGISTERED) {
                        s_unreg = true;
                    }
                    if (!s_unreg && !s_activateInstance && inst.getState() == SqlInstanceInfo.istate.INACTIVE) {
                        s_activateInstance = true;
                    }
                    if (!s_unreg && !s_deactivateInstance && inst.getState() == SqlInstanceInfo.istate.ACTIVE) {
                        s_deactivateInstance = true;
                    }
                    // && binds tighter than ||, so the test reads: unregistered seen, or both
                    // directions on. The loop stops once that holds and remove is already off.
                    // Example: an ACTIVE instance in group g followed by an INACTIVE ungrouped one
                    // sets deactivate, then activate, clears remove and breaks after the second.
                    if (s_unreg || s_activateInstance && s_deactivateInstance) {
                        if (!s_removeAction) {
                            break;
                        }
                    }
                }

                // Unregistered instances can be neither activated nor deactivated
                if (s_unreg) {
                    s_activateInstance = false;
                    s_deactivateInstance = false;
                }
                // Register and add-to-group need only a non-empty instance selection, whatever the
                // states.
                s_registerInstance = true;
                s_addToGroupHandler = true;

                // Operations that assume only one selected
                if (selectedObjects.length == 1) {
                    s_viewPropertiesAction = true;
                }

                // When the table is focused while an instance group node is still selected in the
                // tree, deleting instances is not offered.
                if (!isInstanceGroupTreeNodeSelected()) {
                    s_deleteAction = true;
                }

                return;
            } else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
                // Any number of groups can be deleted; properties still need exactly one.
                s_deleteAction = true;

                // Operations that assume only one selected
                if (selectedObjects.length == 1) {
                    s_viewPropertiesAction = true;
                }
                return;
            } else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
                // This branch does not return, but the replica check below cannot also match
                // because the views differ.
                s_deleteAction = true;
            }
            // Replica rows can be registered; properties stay off.
            if (currentTableView_ == dispmode.TABLE_AG_REPLICAS) {
                s_registerInstance = true;
                s_viewPropertiesAction = false;
            }
        }
        finally {
            // Apply the computed states
            if (m_refreshAction.isEnabled() != s_refreshAction) {
                // The finally block runs on every return path above, applying all computed states;
                // each setter is called only when the value differs from the action's current
                // state.
                m_refreshAction.setEnabled(s_refreshAction);
            }
            if (m_deleteAction.isEnabled() != s_deleteAction) {
                m_deleteAction.setEnabled(s_deleteAction);
            }
            if (m_viewPropertiesAction.isEnabled() != s_viewPropertiesAction) {
                m_viewPropertiesAction.setEnabled(s_viewPropertiesAction);
            }
            if (m_removeAction.isEnabled() != s_removeAction) {
                m_removeAction.setEnabled(s_removeAction);
            }
            if (m_discoverAction.isEnabled() != s_discoverAction) {
                m_discoverAction.setEnabled(s_discoverAction);
            }
            if (m_newGroupAction.isEnabled() != s_newGroupAction) {
                m_newGroupAction.setEnabled(s_newGroupAction);
            }
            if (m_autoRegister.isEnabled() != s_autoRegister) {
                m_autoRegister.setEnabled(s_autoRegister);
            }
            if (m_autoCleanup.isEnabled() != s_autoCleanup) {
                m_autoCleanup.setEnabled(s_autoCleanup);
            }
            if (m_newInstanceAction.isEnabled() != s_newInstanceAction) {
                m_newInstanceAction.setEnabled(s_newInstanceAction);
            }
            if (m_addToGroupHandler.isEnabled() != s_addToGroupHandler) {
                m_addToGroupHandler.setEnabled(s_addToGroupHandler);
            }
            if (m_registerInstance.isEnabled() != s_registerInstance) {
                m_registerInstance.setEnabled(s_registerInstance);
            }
            if (m_activateInstance.isEnabled() != s_activateInstance) {
                m_activateInstance.setEnabled(s_activateInstance);
            }
            if (m_deactivateInstance.isEnabled() != s_deactivateInstance) {
                m_deactivateInstance.setEnabled(s_deactivateInstance);
            }
            // The FeatureToggle test comes first, so the null m_discAGroupsAction of a build
            // without availability groups is not dereferenced here.
            if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName()) &&  m_discAGroupsAction.isEnabled() != s_discAGroupsAction) {
                m_discAGroupsAction.setEnabled(s_discAGroupsAction);
            }
        }
    }

    /**
     * Sets the current main panel.
     *
     * @return the mainPanel for this application
     */
    public JPanel setCurrentView(dispmode mode) {
        // The getting-started dialog is created at most once, on the first switch to an instances
        // or groups card, because the field is never reset in this class.
        if (null == m_dlgGettingStarted && !mode.equals(dispmode.TABLE_AVAILABILITY_GROUPS) && !mode.equals(dispmode.TABLE_AG_REPLICAS)) {
            m_dlgGettingStarted = new SqlGettingStartedDlg(argumentSupplier_);
        }
        // Without the availability group cards, CardLayout.show finds no card by those names and
        // leaves the current card in place.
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
        }

        // Remembers the table that was most recently the target of an action
        // (either because a focus change activated the table, or because something in
        // the tree was selected).
        this.currentTableView_ = mode;

        // Clear any selections we may have made.
        m_sqlInstancesJVTable.clearSelection();
        m_instanceGroupsJVTable.clearSelection();
        // The availability group tables exist only when this check passes, hence the guard.
        if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName())) {
            this.m_availabilityGroupsJVTable.clearSelection();
            this.m_agReplicasJVTable.clearSelection();
        }

        // Recomputes the title and enabled actions for the new card with its cleared selection.
        resetMenuAndToolbarWidgets();
        return getPanel();
    }

    /**
     * Overriden from parent class. Simply redirects to the other resetMenuAndToolbarWidgets method, ignoring the argument.
     */
    protected void resetMenuAndToolbarWidgets(boolean _no_care) {
        resetMenuAndToolbarWidgets();
    }

    /**
     * This update method does the work of re-setting the titles based on the current selections, and then calling _setControlsState()
     * to process all the menu and toolbar items.
     */
    private void resetMenuAndToolbarWidgets() {
        // Title first, then controls; both read currentTableView_ and the current table selection.
        updateTableTitle();
        _setControlsState();
    }

    /**
     * Index 0 holds the singular format and index 1 the plural; updateTableTitle chooses by total
     * row count.
     */
    private static final String _instMsgs[] = { FMT_Selected_Sql_Instance, FMT_Selected_Sql_Instances };
    private static final String _igrpMsgs[] = { FMT_Selected_Sql_Instance_Group, FMT_Selected_Sql_Instance_Groups };
    private static final String _agrpMsgs[] = { FMT_Selected_Sql_Availability_Group, FMT_Selected_Sql_Availability_Groups };
    private static final String _agreplMsgs[] = { FMT_Selected_Sql_AG_Replica, FMT_Selected_Sql_AG_Replicas };

    /**
     * Updates the title text of the table, based on the state of the currently-visible table only.
     *
     * @return Whether the title was updated.
     */
    public boolean updateTableTitle() {

        // Resolves which table, pane and messages belong to currentTableView_; any view other than
        // the first three is treated as the replica table.
        JVTable from;
        JVMultiViewPane to;
        String[] msgs;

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
            from = this.m_agReplicasJVTable;
            to = this.m_agReplicasJVMultiPane;
            msgs = _agreplMsgs;
        }

        // Update table label
        int[] selectedRows = from.getSelectedDataModelRows();
        // Example: 5 rows with 2 selected give args {"5", "2"} and the plural format; exactly 1
        // row uses the singular format even when nothing is selected.
        int totalRows = from.getRowCount();
        String args[] = { totalRows + "", selectedRows.length + "" };
        String fmt = (totalRows == 1 ? msgs[0] : msgs[1]);
        to.setTableTitleText(Util.format(fmt, args));

        return true;
    }

    /**
     * All selections from any one of the tables or the tree causes this message.
     */
    public void valueChanged(ListSelectionEvent e) {
        // The event content is not inspected; any selection change triggers a full recomputation
        // of the title and controls.
        resetMenuAndToolbarWidgets();
    }

    /**
     * Shows or hides the busy animation depending on whether any operation is in progress.
     */
    private void updateBusyState() {
        // Busy means at least one request flag is set.
        boolean amBusy = m_instRefreshActive || m_igrpRefreshActive || m_instDiscActive || m_instModActive
                || m_instDelActive || m_instRemActive || m_igrpDelActive || m_agrpRefreshActive || m_agrpDelActive;
        // The XOR is true only when the wanted state differs from what is shown, so the animation
        // starts or stops just on a change.
        if (amBusy ^ busyShowing_) {
            if (amBusy) {
                showBusyAnimation();
            } else {
                hideBusyAnimation();
            }
        }
        // Runs after the animation change because _setControlsState disables everything while
        // busyShowing_ is set.
        resetMenuAndToolbarWidgets();
    }

    /**
     * Returns the popup menu for the currently selected tree node.
     */
    public CommonPopupMenu getTreePopupMenu() {
        // An availability group node gets the menu built for AGREPLICAS_DISPLAY; any other
        // selection falls back to the instances logic, which itself checks for an instance group
        // node.
        if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName()) && this.isAvailabilityGroupTreeNodeSelected()) {
            return getTreePopupMenu(AGREPLICAS_DISPLAY);
        }
        return getTreePopupMenu(INSTANCES_DISPLAY);
    }

    /**
     * Gets the tree popup menu.
     *
     * @param popupType
     *            One of the display names of this class
     * @return A popup menu, or null for an unknown type.
     */
    public CommonPopupMenu getTreePopupMenu(String popupType) {
        if (popupType.equals(INSTANCES_DISPLAY)) {
            // When a group is selected in the tree, the group actions are offered
            // in a newly built popup.
            if (!isInstanceGroupTreeNodeSelected()) {
                // No group node selected: the fixed popup holding only New instance.
                return instancesTreePopupMenu;
            } else {
                // group is selected
                JComponent[] customPopupMenuComponents = createJPopupMenu(dispmode.TABLE_INSTANCE_GROUPS);
                // A new popup is built on each call from the groups view components, so it holds
                // new group, properties and delete.
                CommonPopupMenu popupMenu = new CommonPopupMenu();
                if (customPopupMenuComponents != null) {
                    for (int i = 0; i < customPopupMenuComponents.length; i++) {
                        JComponent c = customPopupMenuComponents[i];
                        popupMenu.add(c);
                    }
                }
                return popupMenu;
            }

        } else if (popupType.equals(INSTANCE_GROUPS_DISPLAY)) {
            // The fixed popup holding only New instance group.
            return instanceGroupsTreePopupMenu;
        } else if(popupType.equals(AVAILABILITY_GROUPS_DISPLAY)){
            // Null when the FeatureToggle check failed at construction.
            return availabilityGroupsTreePopupMenu;
        } else if(popupType.equals(AGREPLICAS_DISPLAY)){
            // For an availability group node in the tree, offer the availability group actions
            JComponent[] customPopupMenuComponents = createJPopupMenu(dispmode.TABLE_AVAILABILITY_GROUPS);
            // Built fresh on each call from the availability group components; when reached from
            // getTreePopupMenu(), an availability group node is selected, so createJPopupMenu
            // drops the discover item and only Delete remains.
            CommonPopupMenu popupMenu = new CommonPopupMenu();
            if (customPopupMenuComponents != null) {
                for (int i = 0; i < customPopupMenuComponents.length; i++) {
                    JComponent c = customPopupMenuComponents[i];
                    popupMenu.add(c);
                }
            }
            return popupMenu;
        } else {
            // Any other popup type yields null.
            return null;
        }
    }

    /**
     * Whether the most recent selection came from the tree.
     */
    private boolean isTree() {
        // SQLSERVER and the four table modes count as non-tree.
        return _currentMode == selMode.INSTTREE || _currentMode == selMode.IGRPTREE || _currentMode == selMode.IGRPNODE
                || _currentMode == selMode.AGTREE || _currentMode == selMode.AGNODE;
    }

    /**
     * Stores in the "Current Mode" what the most recent selected was. Allows us to later key off of this information
     * from the delete, modify, and popup handlers.
     */
    public void setModeSelected(selMode sel) {
        // Without a group, IGRPNODE would filter with null and so show all instances.
        setModeSelected(sel, null);
    }

    public void setModeSelected(selMode sel, SqlInstgrpInfo igrp) {
        // The mode is stored before the switch so setCurrentView and the control recomputation it
        // triggers already see the new mode; values without a case, such as SQLSERVER or the
        // availability group modes, only change _currentMode.
        this._currentMode = sel;
        switch (sel) {
        case INSTTREE:
            // All instances
            filterAndDisplayInstances(null);
            // Filtering runs before the card switch, so the instances table already holds all
            // instances when its title and controls are recomputed.
            setCurrentView(dispmode.TABLE_INSTANCES);
            break;
        case IGRPTREE:
            // Group rows come from the group listener, so only the card changes.
            setCurrentView(dispmode.TABLE_INSTANCE_GROUPS);
            break;
        case IGRPNODE:
            // One specific instance group selected
            filterAndDisplayInstances(igrp);
            // Example: choosing group g shows only the instances whose getGroup() equals "g"
            // exactly.
            setCurrentView(dispmode.TABLE_INSTANCES);
            break;
        case INSTTBL:
        // Table focus changes only the mode; data and card stay, and the controls are recomputed
        // for the table's selection.
        case IGRPTBL:
            resetMenuAndToolbarWidgets();
            break;
        }
    }

    public void setAGModeSelected(selMode sel) {
        setAGModeSelected(sel, null);
    }

    public void setAGModeSelected(selMode sel, SqlAvailabilityGroupInfo agrp) {
        this._currentMode = sel;
        // Values without a case here, including the instance modes, only store the mode.
        switch (sel) {
        case AGTREE:
            // Server selected
            filterAndDisplayAG(null);
            // Lists every availability group in m_availabilitygrps before switching to that card.
            setCurrentView(dispmode.TABLE_AVAILABILITY_GROUPS);
            break;
        case AGNODE:
            // Specific AG selected
            filterAndDisplayAGReplicas(agrp);
            // Loads the replicas of the matching group into the replicas table before switching to
            // it.
            setCurrentView(dispmode.TABLE_AG_REPLICAS);
            break;
        case AGTBL:
        case AGREPL:
            resetMenuAndToolbarWidgets();
            break;
        }
    }

 
    /**
     * Return whether the selected tree node represents a Instance Group.
     *
     * @return Whether the selected tree node represents a Instance Group.
     */
    private boolean isInstanceGroupTreeNodeSelected() {
        // Uses the superclass's raw tree object, because the overriding getSelectedTreeObject
        // below unwraps the node and would never return a wrapper.
        return super.getSelectedTreeObject() instanceof InstanceGroupTreeNodeWrapper;
    }

    private boolean isAvailabilityGroupTreeNodeSelected() {
        return super.getSelectedTreeObject() instanceof AvailabilityGroupTreeNodeWrapper;
    }

    /**
     * BaseInfo types other than instance groups and availability groups are ignored.
     */
    public void baseInfoSelected(BaseInfoSelectionEvent e) {
        BaseInfo treeBaseInfo = e.getBaseInfo();
        if (treeBaseInfo instanceof SqlInstgrpInfo) {
            setModeSelected(selMode.IGRPNODE, (SqlInstgrpInfo) treeBaseInfo);
        } else if(treeBaseInfo instanceof SqlAvailabilityGroupInfo){
            setAGModeSelected(selMode.AGNODE, (SqlAvailabilityGroupInfo)treeBaseInfo);
        }
    }

    /**
     * Shows the instances of the given group, or all instances when the group is null.
     */
    private void filterAndDisplayInstances(SqlInstgrpInfo selectedGroup) {
        ArrayList<SqlInstanceInfo> displayList;
        if (selectedGroup == null) {
            // The cached list itself goes to the model, not a copy.
            displayList = m_instances;
        } else {
            displayList = new ArrayList<SqlInstanceInfo>();
            String grp = selectedGroup.getGroupName();
            for (SqlInstanceInfo inst : m_instances) {
                // Exact, case-sensitive match of the instance's group string against the selected
                // group's name.
                if (inst.getGroup().equals(grp)) {
                    displayList.add(inst);
                }
            }
        }
        m_sqlInstancesTableModel.setTableData(displayList);
        // Reapplies the selection from the table's selected-row-object hash once setTableData has
        // replaced the rows.
        m_sqlInstancesJVTable.setSelectedRowsFromHash(m_sqlInstancesJVTable.getSelectedRowObjectHash());
    }

    /**
     * View modification for Availability Groups.
     *
     * @param selectedAG the selected Availabilty Group
     */
    private void filterAndDisplayAG(SqlAvailabilityGroupInfo selectedAG) {
        // Called only with null in this class, which copies every availability group into a new
        // list; a non-null group keeps only entries with the same name and cluster.
        ArrayList<SqlAvailabilityGroupInfo> displayList;
        if (selectedAG == null) {
            displayList = new ArrayList<SqlAvailabilityGroupInfo>();
            //Display all AGs from m_availabilitygrps
            for (SqlAvailabilityGroupInfo agrp : m_availabilitygrps) {
                displayList.add(agrp);
            }
        } else {
            displayList = new ArrayList<SqlAvailabilityGroupInfo>();
            for (SqlAvailabilityGroupInfo agrp : m_availabilitygrps) {
                if (agrp.getName().equals(selectedAG.getName()) && agrp.getCluster().equals(selectedAG.getCluster())){
                    displayList.add(agrp);
                }
            }
        }
        m_availabilityGroupTableModel.setTableData(displayList);
        m_availabilityGroupsJVTable.setSelectedRowsFromHash(m_availabilityGroupsJVTable.getSelectedRowObjectHash());
    }

    /**
     * View modification for Availability Groups replicas.
     *
     * @param selectedAG the selected Availabilty Group
     */
    private void filterAndDisplayAGReplicas(SqlAvailabilityGroupInfo selectedAG) {
        // With null, each group's replica list is rebuilt as a new ArrayList holding the same
        // elements and the replicas table is left untouched; with a group, the first match's
        // replicas are loaded into the table.
        ArrayList<SqlInstanceInfo> agreplicaList = null;
        if (selectedAG == null) {
            // Rebuild the replica list of every availability group
            for(SqlAvailabilityGroupInfo agrp: m_availabilitygrps) {
                agreplicaList = new ArrayList<SqlInstanceInfo>();
                for(SqlInstanceInfo info: agrp.getReplicas()) {
                    agreplicaList.add(info);
                }
                agrp.setReplicas(agreplicaList);
            }

        } else {
            for(SqlAvailabilityGroupInfo agrp: m_availabilitygrps) {
                // A group matches when its non-empty AG id and its name both equal the
                // selection's, or when name and cluster both equal. Example: same name, empty AG
                // id and same cluster matches through the second test.
                if ((!agrp.getAgId().isEmpty() && agrp.getName().equals(selectedAG.getName()) && agrp.getAgId().equals(selectedAG.getAgId()))
                        || (agrp.getName().equals(selectedAG.getName()) && agrp.getCluster().equals(selectedAG.getCluster()))) {
                    agreplicaList = new ArrayList<SqlInstanceInfo>();
                    for(SqlInstanceInfo info: agrp.getReplicas()) {
                        agreplicaList.add(info);
                    }
                    // Only the first matching group is used.
                    break;
                }
            }
            m_agReplicasTableModel.setTableData(agreplicaList);
            // Reapplies the replica table's selection from its selected-row-object hash after the
            // new rows are set.
            m_agReplicasJVTable.setSelectedRowsFromHash(m_agReplicasJVTable.getSelectedRowObjectHash());
        }
    }

    /**
     * Opens the properties of the selected object when a table row is activated.
     */
    public void actionPerformed(ActionEvent e) {
        // Row activation in a table opens properties; events from other sources go to the
        // superclass.
        if (e.getSource() instanceof JVTable) {
            // Replica rows have no properties dialog, so activation in that view is ignored.
            if ( currentTableView_ == dispmode.TABLE_AG_REPLICAS) {
                return;
            }
            Object o = getSelectedObject();
            if (o != null && (((o instanceof SqlInstanceInfo) || (o instanceof SqlInstgrpInfo) || (o instanceof SqlAvailabilityGroupInfo)))) {
                changeSelectedDataObject();
            }
        } else {
            super.actionPerformed(e);
        }
    }

    protected void changeSelectedDataObject() {
        BaseInfo[] selected = (BaseInfo[]) getSelectedObjects();
        // The first selected object becomes the event source and the command is "change";
        // ViewPropertiesHandler reads the selection itself rather than the event.
        ActionEvent event = new ActionEvent(selected[0], ActionEvent.ACTION_PERFORMED, "change");
        m_viewPropertiesAction.actionPerformed(event);
    }

    /**
     * Copies the action's enabled state at creation time onto the button.
     */
    private CommonImageButton createBoundToolbarButton(String toolTipText, URL resourceURL, CommonAbstractAction modelAction) {
        CommonImageButton imageButton = createImageButton(toolTipText, resourceURL, modelAction);
        imageButton.setEnabled(modelAction.isEnabled());
        return imageButton;
    }

    /**
     * Same enabled-state copy for menu items; static because it uses only its arguments and the
     * static createMenuItem.
     */
    private static ActionMenuItem createBoundMenuItem(String textStr, URL resourceURL, CommonAbstractAction modelAction) {
        ActionMenuItem actionMenuItem = createMenuItem(textStr, resourceURL, modelAction);
        actionMenuItem.setEnabled(modelAction.isEnabled());
        return actionMenuItem;
    }

    /**
     * Returns null for any other command, including help-topics, and for DISC_AVAILABILITY_GROUP
     * when the FeatureToggle check failed.
     */
    public CommonAbstractAction getActionObject(String cmd) {
        if (cmd.equals("refresh")) {
            return m_refreshAction;
        } else if (cmd.equals(NEW_INSTANCE)) {
            return m_newInstanceAction;
        } else if (cmd.equals(NEW_INSTANCE_GROUP)) {
            return m_newGroupAction;
        } else if (cmd.equals(DISC_AVAILABILITY_GROUP)) {
            return m_discAGroupsAction;
        }
        return null;
    }

    /**
     * Fulfills the contract with the superclass, that when a menu item or toolbar button is pressed, that the appropriate set of data
     * objects are returned via this method.
     *
     * @return The array of corresponding BaseInfo objects.
     */
    public Object[] getSelectedObjects() {
        // Tree mode returns the unwrapped tree object, or an empty array when no group or
        // availability group node is selected; table modes return the selected rows of the current
        // table.
        BaseInfo[] returnInfoList = null;
        if (isTree()) {
            // With an availability group node selected and the replica card shown, the array is
            // typed SqlAvailabilityGroupInfo[]; other tree selections use a plain BaseInfo[].
            if (isAvailabilityGroupTreeNodeSelected() && this.currentTableView_ == dispmode.TABLE_AG_REPLICAS) {
                SqlAvailabilityGroupInfo returnInfo = (SqlAvailabilityGroupInfo)getSelectedTreeObject();
                if(returnInfo == null) {
                    returnInfoList = new SqlAvailabilityGroupInfo[0];
                }
                else {
                    returnInfoList = new SqlAvailabilityGroupInfo[] {returnInfo};
                }
            } else {
                BaseInfo returnInfo = (BaseInfo)getSelectedTreeObject();
                if (returnInfo == null) {
                    returnInfoList = new BaseInfo[0];
                }
                else {
                    returnInfoList = new BaseInfo[] { returnInfo };
                }
            }
        } else if (currentTableView_ == dispmode.TABLE_INSTANCES) {
            // Each table branch relies on getObjectsFromTable to build an array of the concrete
            // row type for the current view.
            returnInfoList = getObjectsFromTable(m_sqlInstancesJVTable);
        } else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
            returnInfoList = getObjectsFromTable(m_instanceGroupsJVTable);
        } else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
            returnInfoList = getObjectsFromTable(m_availabilityGroupsJVTable);
        } else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS) {
            returnInfoList = getObjectsFromTable( m_agReplicasJVTable );
        }
        return returnInfoList;
    }

    /**
     * Returns the group object of the selected tree node.
     *
     * @return The single selected item (or null if no group tree object is selected).
     */
    public final Object getSelectedTreeObject() {
        // Final, so subclasses cannot change what the selection helpers receive: instance group
        // and availability group wrappers are unwrapped, and any other node yields null.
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
     * Populates an array of BaseInfo from the selected rows of a table (used to delete, and view properties)
     *
     * @param table
     *            The Table instance to query
     * @return An array of objects
     */
    private BaseInfo[] getObjectsFromTable(JVTable table) {
        int[] selectedRows = table.getSelectedDataModelRows();
        BaseInfo[] returnInfo = null;
        // A non-empty selection gets an array of the concrete type for the current view, which
        // lets callers cast it, for example to SqlInstanceInfo[]; an empty selection gets a plain
        // BaseInfo[0].
        if (selectedRows.length > 0) {
            if (currentTableView_ == dispmode.TABLE_INSTANCES) {
                returnInfo = new SqlInstanceInfo[selectedRows.length];
                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = (SqlInstanceInfo) m_sqlInstancesTableModel.getRowObject(selectedRows[i]);
                }
            } else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
                // ...same as above, but now for SqlInstgrpInfo.
                returnInfo = new SqlInstgrpInfo[selectedRows.length];
                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = (SqlInstgrpInfo) m_instanceGroupsTableModel.getRowObject(selectedRows[i]);
                }
            } else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
                // ...same as above, but now for SqlAvailabilityGroupInfo.
                returnInfo = new SqlAvailabilityGroupInfo[selectedRows.length];
                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = (SqlAvailabilityGroupInfo) m_availabilityGroupTableModel.getRowObject(selectedRows[i]);
                }
            } else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS) {
                // ...same as above, but now for the replica instances.
                returnInfo = new SqlInstanceInfo[selectedRows.length];
                for (int i = 0; i < selectedRows.length; i++) {
                    returnInfo[i] = (SqlInstanceInfo) m_agReplicasTableModel.getRowObject(selectedRows[i]);
                }
            }
        } else {
            returnInfo = new BaseInfo[0];
        }
        return returnInfo;
    }

    /*
     * ACTION HANDLERS, REPRESENTING USER ACTIONS, USUALLY CONNECTED TO A WIDGET
     */

    /**
     * Deletes the selected instances, instance groups or availability groups.
     */
    class DeleteAction extends CommonAbstractAction {

        public void actionPerformed(ActionEvent e) {
            debugPrint("DeleteAction:actionPerformed called");

            // Group deletion, chosen from the tree or the groups table but not while the replica
            // card is current, which sends an availability group node to a later branch; an
            // instance group node leaves the view at TABLE_INSTANCES, so it lands here.
            if ((isTree() || currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS)
                    && currentTableView_ != dispmode.TABLE_AG_REPLICAS) {
                // Check if the tree or table(of group) was selected and cast the objects appropriately.
                SqlInstgrpInfo[] selInstgrps;
                if (isTree()) {
                    // In tree mode the single tree object is used, cast to an instance group.
                    selInstgrps = new SqlInstgrpInfo[] { (SqlInstgrpInfo) getSelectedTreeObject() };
                } else {
                    selInstgrps = (SqlInstgrpInfo[]) getSelectedObjects();
                }
                String[] grps = new String[selInstgrps.length];
                for (int i = 0; i < selInstgrps.length; i++) {
                    grps[i] = selInstgrps[i].getGroupName();
                }

                // The server delete is requested only when the confirmation dialog returns true.
                if (showDeleteDialog(grps)) {
                    do_deleteSqlInstgrps(selInstgrps);
                }
            } else if (currentTableView_ == dispmode.TABLE_INSTANCES) {
                // With the instances table focused, the selected instances are deleted, each
                // listed as "name (client)".
                SqlInstanceInfo[] selInstances = (SqlInstanceInfo[]) getSelectedObjects();
                String[] instances = new String[selInstances.length];
                // One builder is reused for every entry, emptied with delete before each append
                // chain.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selInstances.length; i++) {
                    // Shown as "name (client)"
                    instances[i] = sb.delete(0, sb.length()).append(selInstances[i].getName()).append(" (")
                            .append(selInstances[i].getClient()).append(")").toString();
                }
                if (showDeleteDialog(instances)) {
                    do_deleteSqlInstances(selInstances);
                }
            }
            else if (isTree() || currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
                // Check if the tree or table(of group) was selected and cast the objects appropriately.
                SqlAvailabilityGroupInfo[] selAvailabilitygrps;
                // Reached from the tree only with an availability group node and the replica card,
                // or from the availability groups table; groups are listed by name.
                if (isTree()) {
                    selAvailabilitygrps = new SqlAvailabilityGroupInfo[] { (SqlAvailabilityGroupInfo) getSelectedTreeObject() };
                } else {
                    selAvailabilitygrps = (SqlAvailabilityGroupInfo[]) getSelectedObjects();
                }
                String[] grps = new String[selAvailabilitygrps.length];
                for (int i = 0; i < selAvailabilitygrps.length; i++) {
                    grps[i] = selAvailabilitygrps[i].getName();
                }

                if (showDeleteDialog(grps)) {
                    do_deleteSqlAvailabilitygrps(selAvailabilitygrps);
                }
            }
            else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS){
                // With the replica table focused, the selected replica instances are deleted
                // through the same instance delete request.
                SqlInstanceInfo[] selInstances = (SqlInstanceInfo[]) getSelectedObjects();
                String[] instances = new String[selInstances.length];
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selInstances.length; i++) {
                    // Shown as "name (client)"
                    instances[i] = sb.delete(0, sb.length()).append(selInstances[i].getName()).append(" (")
                                   .append(selInstances[i].getClient()).append(")").toString();
                }
                if (showDeleteDialog(instances)) {
                    do_deleteSqlInstances(selInstances);
                }
            }
        }

        /**
         * Display a confirmation dialog asking whether the user wishes to delete the current selections.
         *
         * @return deleteChoice
         */
        private boolean showDeleteDialog(String[] toDeleteObjects) {
            // The choice is read through getDeleteChoice once setVisible returns.
            JVDeleteDialog dialog = new JVDeleteDialog(argumentSupplier_.getFrame(), toDeleteObjects);
            dialog.setLocationRelativeTo(dialog.getParent());
            dialog.setVisible(true);
            return dialog.getDeleteChoice();
        }
    }

    /**
     * Removes the selected instances from their group, after confirmation.
     */
    class RemoveAction extends CommonAbstractAction {
        private static final long serialVersionUID = 3767911682654713231L;

        public void actionPerformed(ActionEvent e) {
            // Only supported from the instances table.
            if (currentTableView_ == dispmode.TABLE_INSTANCES) {
                // Other views do nothing; _setControlsState enables this action only from the
                // instances table when every selected instance has a group.
                SqlInstanceInfo[] selInstances = (SqlInstanceInfo[]) getSelectedObjects();
                String[] names = new String[selInstances.length];
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selInstances.length; i++) {
                    // Shown as "name (client)"
                    names[i] = sb.delete(0, sb.length()).append(selInstances[i].getName()).append(" (")
                            .append(selInstances[i].getClient()).append(")").toString();
                }
                if (showRemoveDialog(names)) {
                    do_removeFromGroup(selInstances);
                }
            }
        }

        /**
         * Confirmation dialog with the removal title and warning text.
         */
        private class RemoveDialog extends JVOperationDialog {
            private static final long serialVersionUID = 516200151457587877L;

            RemoveDialog(Frame owner, String[] names) {
                super(DLG_Remove_Confirmation, owner, names);
            }

            public String getWarningMsg() {
                return LB_Remove_Message;
            }
        }

        /**
         * The choice is read through getOperationChoice once setVisible returns.
         */
        private boolean showRemoveDialog(String[] toRemoveObjects) {
            JVOperationDialog dialog = new RemoveDialog(argumentSupplier_.getFrame(), toRemoveObjects);
            dialog.setLocationRelativeTo(dialog.getParent());
            dialog.setVisible(true);
            return dialog.getOperationChoice();
        }
    }

    /**
     * Ask the server to discover instances, after confirmation.
     */
    class DiscoverAction extends CommonAbstractAction {

        public void actionPerformed(ActionEvent e) {
            debugPrint("DiscoverAction:actionPerformed called");

            // Joins the message parts with a blank line between each.
            String msg = AppsUtil.buildMessage("\n\n", LB_Sql_DiscoverInstances1, LB_Sql_DiscoverInstances2,
                    LB_Ora_DiscoverInstances3, LB_Ora_DiscoverInstances4, LB_Ora_DiscoverInstances5);

            // Discovery starts only when the user answers yes.
            if (AppsUtil.showAttentionDialogYES(getFrame(), msg, DLG_Ora_DiscoverInstances, 500)) {
                do_discoverInstances();
            }
        }
    }

    /**
     * Refreshes all data from the server.
     */
    class RefreshAction extends CommonAbstractAction {

        public void actionPerformed(ActionEvent e) {
            // Requests instances, groups and, when enabled, availability groups, each guarded by
            // its own busy flag.
            do_refreshAll();
        }
    }

    /**
     * Opens the registration dialog for the selected instances.
     */
    public class RegisterInstanceHandler extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlInstancesMgmt::RegisterInstanceHandler.actionPerformed");

            // Disposes any earlier registration dialog before opening a new one for the current
            // selection.
            if (m_registerInstanceDlg != null) {
                m_registerInstanceDlg.dispose();
            }

            // The action is enabled only in the instances and replica views, where a non-empty
            // table selection is a SqlInstanceInfo[].
            SqlInstanceInfo[] instances = (SqlInstanceInfo[]) getSelectedObjects();
            m_registerInstanceDlg = new SqlRegisterInstanceDlg(argumentSupplier_, instances, null, null);

        }
    }

    /**
     * A handy shortcut to move Instances into another group.
     */
    public class AddToGroupHandler extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Disposes any earlier group dialog and passes the selected instances to the new one;
            // m_newInstanceGroupDlg is shared with the new-group handlers.
            if (m_newInstanceGroupDlg != null) {
                m_newInstanceGroupDlg.dispose();
            }
            m_newInstanceGroupDlg = new SqlNewGroupDlg(argumentSupplier_, null, (SqlInstanceInfo[]) getSelectedObjects(), null);
        }
    }

    /**
     * Opens the auto registration dialog for the existing instance groups.
     */
    public class AutoRegisterInstanceHandler extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (m_sqlAutoRegisterDlg != null) {
                m_sqlAutoRegisterDlg.dispose();
            }
            // The dialog receives the current group array, which is why auto registration is only
            // enabled when that array is non-empty.
            m_sqlAutoRegisterDlg = new SqlAutoRegisterDlg(argumentSupplier_, m_instgrps);
        }
    }

    /**
     * Opens the instance cleanup dialog.
     */
    public class AutoInstanceCleanupHandler extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Disposes the previous cleanup dialog before creating a new one.
            if (m_sqlInstanceCleanupDlg != null) {
                m_sqlInstanceCleanupDlg.dispose();
            }
            m_sqlInstanceCleanupDlg = new SqlInstanceCleanupDlg(argumentSupplier_);
        }
    }

    /**
     * SQL Instance Activation/Deactivation
     */
    public class ActivateInstanceHandler extends CommonAbstractAction {
        private opMode m_op;

        public ActivateInstanceHandler(opMode op) {
            m_op = op;
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlInstancesMgmt::ActivateInstanceHandler.actionPerformed");
            // Only acts from the instances table; elsewhere the call is ignored.
            if (currentTableView_ != dispmode.TABLE_INSTANCES) {
                return;
            }

            SqlInstanceInfo[] instances = (SqlInstanceInfo[]) getSelectedObjects();
            if (instances == null) {
                return;
            }

            SqlInstanceInfo.istate from;
            SqlInstanceInfo.istate to;

            // Sets the state to look for and the state to write, for example ACTIVATE looks for
            // INACTIVE instances and sets them ACTIVE.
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
            // Example: selecting INACTIVE, ACTIVE and UNREGISTERED instances with ACTIVATE sends
            // only one object, built from the first and set to ACTIVE.
            for (int i = 0; i < cnt; i++) {
                if (instances[i].getState() == from) {
                    // The state is set on a new SqlInstanceInfo built from the selected one, so
                    // the table's row object is not changed by this call.
                    SqlInstanceInfo ni = new SqlInstanceInfo(instances[i]);
                    ni.setState(to);
                    infoList.add(ni);
                }
            }

            // When no selected instance is in the source state, nothing is sent to the server.
            if (infoList.size() == 0) {
                return; // No instances to be changed
            }

            do_modifySqlInstances(infoList.toArray(new SqlInstanceInfo[0]));
        }
    }

    /**
     * Opens the dialog to create a new instance group.
     */
    public class CreateGroupHandler extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlInstancesMgmt::CreateGroupHandler.actionPerformed");

            // Disposes any earlier group dialog and opens one with no group and no instances; the
            // field is shared with NewAction and AddToGroupHandler.
            if (m_newInstanceGroupDlg != null) {
                m_newInstanceGroupDlg.dispose();
            }
            m_newInstanceGroupDlg = new SqlNewGroupDlg(argumentSupplier_, null, null, null);
        }
    }

    /**
     * Opens the properties dialog of the selected instance or instance group.
     */
    public class ViewPropertiesHandler extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlInstancesMgmt::ViewPropertiesHandler.actionPerformed");

            // Only the first selected object is used; _setControlsState enables this action for
            // single selections in the instances and groups tables and for an instance group tree
            // node.
            Object sel = getSelectedObjects()[0];
            if (sel == null) {
                return;
            }
            // Instances and instance groups each open their own dialog; any other type opens
            // nothing.
            if (sel instanceof SqlInstanceInfo) {
                SqlInstanceInfo inst = (SqlInstanceInfo) sel;
                // A second request for the same instance ID replaces its dialog while dialogs for
                // other instances stay open.
                SqlInstancePropertiesDlg dlg = m_instDlgMap.get(inst.getID());
                if (dlg != null) {
                    dlg.dispose();
                }
                m_instDlgMap.put(inst.getID(), new SqlInstancePropertiesDlg(argumentSupplier_, inst));
            } else if (sel instanceof SqlInstgrpInfo) {
                SqlInstgrpInfo igrp = (SqlInstgrpInfo) sel;
                // Same replacement by ID for instance group dialogs.
                SqlNewGroupDlg dlg = m_igrpDlgMap.get(igrp.getID());
                if (dlg != null) {
                    dlg.dispose();
                }
                m_igrpDlgMap.put(igrp.getID(), new SqlNewGroupDlg(argumentSupplier_, igrp, null, null));
            }
        }
    }

    /**
     * Make a new instance, or a new group.
     */
    public class NewAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlApplicationMgmt::NewAction.actionPerformed");

            // The branch follows the event's action command, so both NewAction objects handle
            // NEW_INSTANCE and NEW_INSTANCE_GROUP alike; any other command does nothing.
            String actionCmd = e.getActionCommand();
            if (actionCmd.equals(NEW_INSTANCE)) {
                // Open dialog to create a new instance
                if (m_newInstanceDlg != null) {
                    m_newInstanceDlg.dispose();
                }
                m_newInstanceDlg = new SqlInstancePropertiesDlg(argumentSupplier_, null);
                // Unlike the register, add-to-group and properties handlers, this handler calls
                // setVisible on the dialog itself.
                m_newInstanceDlg.setVisible(true);
            } else if (actionCmd.equals(NEW_INSTANCE_GROUP)) {
                // Open dialog to create a new group
                if (m_newInstanceGroupDlg != null) {
                    m_newInstanceGroupDlg.dispose();
                }
                m_newInstanceGroupDlg = new SqlNewGroupDlg(argumentSupplier_, null, null, null);
                m_newInstanceGroupDlg.setVisible(true);
            }
        }
    }

    /**
     * Opens the dialog to discover availability groups.
     */
    public class DiscoverAGAction extends CommonAbstractAction {

        public void actionPerformed(ActionEvent e) {
            debugPrint("SqlApplicationMgmt::DiscoverAGAction.actionPerformed");
            // Disposes an earlier discovery dialog before creating and showing a new one; the
            // action exists only when the FeatureToggle check passed.
            if(m_discoverAvailabilityGroupsDlg != null) {
                m_discoverAvailabilityGroupsDlg.dispose();
            }
            m_discoverAvailabilityGroupsDlg = new SqlDiscoverAvailabilityGroupsDlg(argumentSupplier_, null);
            m_discoverAvailabilityGroupsDlg.setVisible(true);
        }
    }

    // Required from CommonBaseMgmt, nothing to do in this implementation.
    public void refreshDisplay(BitSet whatToRefresh, boolean autoRefreshFlag, boolean intoCache) {
    }

    /**
     * Ignores every command.
     */
    protected void doAction(String cmd) {
    }

    /**
     * Returns the DocFlavor, that describes the data to print, for the current table.
     *
     * @return The DocFlavor for the current table.
     */
    public DocFlavor getDocFlavor() {
        // Printing format, print data and transfer all follow currentTableView_, so they act on
        // the visible card's table.
        if (currentTableView_ == dispmode.TABLE_INSTANCES) {
            return m_sqlInstancesJVTable.getDocFlavor();
        } else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
            return m_instanceGroupsJVTable.getDocFlavor();
        } else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
            return m_availabilityGroupsJVTable.getDocFlavor();
        } else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS){
            return m_agReplicasJVTable.getDocFlavor();
        } else {
            return null;
        }
    }

    /**
     * Returns the object to print.
     *
     * @return The data object to print for the current table.
     */
    public Object getPrintData(PageFormat pageFormat) {
        // Same dispatch as getDocFlavor, passing the page format to the visible table.
        if (currentTableView_ == dispmode.TABLE_INSTANCES) {
            return m_sqlInstancesJVTable.getPrintData(pageFormat);
        } else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
            return m_instanceGroupsJVTable.getPrintData(pageFormat);
        } else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
            return m_availabilityGroupsJVTable.getPrintData(pageFormat);
        } else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS){
            return m_agReplicasJVTable.getPrintData(pageFormat);
        } else {
            return null;
        }
    }

    /**
     * Returns the current table as a Transferable.
     *
     * @return The Transferable of the current table.
     */
    public Transferable getTransferable() {
        // Same dispatch, returning the visible table's Transferable.
        if (currentTableView_ == dispmode.TABLE_INSTANCES) {
            return m_sqlInstancesJVTable.getTransferable();
        } else if (currentTableView_ == dispmode.TABLE_INSTANCE_GROUPS) {
            return m_instanceGroupsJVTable.getTransferable();
        } else if (currentTableView_ == dispmode.TABLE_AVAILABILITY_GROUPS) {
            return m_availabilityGroupsJVTable.getTransferable();
        } else if (currentTableView_ == dispmode.TABLE_AG_REPLICAS){
            return m_agReplicasJVTable.getTransferable();
        } else {
            return null;
        }
    }

    /**
     * Returns the first selected object.
     *
     * @return selectedObject, or null if nothing is selected
     */
    public Object getSelectedObject() {
        // Null for an empty selection, which includes tree mode with no group or availability
        // group node selected.
        Object[] objects = getSelectedObjects();
        if (objects != null && objects.length != 0) {
            return objects[0];
        } else {
            return null;
        }
    }

    // USER-NOTIFYING ROUTINES FOR REPORTING THE RESULTS OF A CALL TO A ISqlAppCB MODEL. INVOKED FROM ANONYMOUS INNER CLASSES.
    private void showErrorDialog(String title, String msg, SqlResultRecord.SqlResult result) {
        // The failed result's error code and localized message fill ERR_PortalException_Msg, which
        // is appended after the caller's message.
        AttentionDialog.showMessageDialog(getFrame(),
                msg + " - " + Util.format(ERR_PortalException_Msg, new String[] {
                        Long.toString(result.getErrorCode()), result.getLocalizedErrMsg() }), title,
                2);
    }

    /**
     * Same message layout, using the portal exception's status code and localized message.
     */
    private void showPortalExceptionDialog(String title, String msg, PortalException pe) {
        AttentionDialog.showMessageDialog(getFrame(), msg
                + " - "
                + Util.format(ERR_PortalException_Msg,
                new String[] { Long.toString(pe.getStatusCode()), pe.getLocalizedMessage() }), title,
                2);
    }

    /**
     * True, after showing a dialog, when the callback carries a PortalException; the refresh
     * callbacks use only this check since they have no per-item results.
     */
    private boolean hadPortalException(String title, String msg, SqlAppCB cb) {
        if (cb.getPortalException() == null) {
            return false;
        }
        showPortalExceptionDialog(title, msg, cb.getPortalException());
        return true;
    }

    // Generate a dialog if any instances failed.
    private boolean hadInstanceErrors(String title, String msg, SqlAppCB cb) {
        // A portal exception is reported here but yields false, so callers do not follow it with
        // do_refreshAll.
        if (hadPortalException(title, msg, cb)) {
            return false;
        }
        SqlResultRecord rr = cb.getResultRecord();
        // No failed items means no dialog and false.
        if (rr.getFailedCnt() == 0) {
            return false;
        }
        SqlResultRecord.SqlResult resultSet[] = rr.getSqlResult();
        // One result is shown in a simple message; several go into a report dialog built from the
        // whole record.
        if (resultSet.length == 1) {
            showErrorDialog(title, msg, resultSet[0]);
        } else {
            SqlErrInstanceReport dialog = new SqlErrInstanceReport(getFrame(), title, msg, rr);
            dialog.show();
        }
        return true;
    }

    // Generate a dialog if any groups failed.
    private boolean hadInstgrpErrors(String title, String msg, SqlAppCB cb) {
        // Same flow as hadInstanceErrors, with the group report dialog for several results.
        if (hadPortalException(title, msg, cb)) {
            return false;
        }
        SqlResultRecord rr = cb.getResultRecord();
        if (rr.getFailedCnt() == 0) {
            return false;
        }
        SqlResultRecord.SqlResult resultSet[] = rr.getSqlResult();
        if (resultSet.length == 1) {
            showErrorDialog(title, msg, resultSet[0]);
        } else {
            SqlErrInstgrpReport dialog = new SqlErrInstgrpReport(getFrame(), title, msg, rr);
            dialog.show();
        }
        return true;
    }

    // Generate a dialog if there was an error in AG delete
    private boolean hadAGErrors(String title, String msg, SqlAppCB cb) {
        // Same portal exception and zero-failure handling as the two methods above.
        if (hadPortalException(title, msg, cb)) {
            return false;
        }
        SqlResultRecord rr = cb.getResultRecord();
        if (rr.getFailedCnt() == 0) {
            return false;
        }
        SqlResultRecord.SqlResult resultSet[] = rr.getSqlResult();
        // With failures and at least one result, only the first result is shown; the status report
        // dialog is reached only when the result array is empty.
        if (resultSet.length >= 1 && rr.getFailedCnt() > 0) {
            showErrorDialog(title, msg, resultSet[0]);
        } else {
            SqlAGStatusReport dialog = new SqlAGStatusReport(getFrame(), title, msg, rr);
            dialog.show();
        }
        return true;
    }

    // ASYNCHRONOUS SQL IMPLEMENTATION METHODS.

    private void do_refreshAll() {
        // Instances, then groups, then availability groups when the FeatureToggle check passes;
        // each request is skipped while its own refresh is still running.
        do_refreshSqlInstances();
        do_refreshSqlInstgrps();
        if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName())) {
            do_refreshSqlAvailabilitygrps();
        }
    }

    //
    // List of instances stored in the delegate
    //
    private void _registerForInstances() {
        m_sqlAppDelegate_.addInstListener(new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                // The delegate's instance list replaces the cache, then the view is rebuilt for
                // whatever the tree currently shows.
                m_instances = cb.getInstancesInfo();
                // With an instance group node, only that group's instances are shown.
                if (isInstanceGroupTreeNodeSelected()) {
                    filterAndDisplayInstances((SqlInstgrpInfo) getSelectedTreeObject());
                } else if (isAvailabilityGroupTreeNodeSelected()) {
                    // With an availability group node, an availability group fetch is requested
                    // instead of redisplaying instances.
                    do_refreshSqlAvailabilitygrps();
                } else {
                    filterAndDisplayInstances(null);
                }
            }
        });
    }

    private void do_refreshSqlInstances() {
        // A refresh already in flight makes this call a no-op; the request is dropped, not queued.
        if (!m_instRefreshActive) {
            m_instRefreshActive = true;
            updateBusyState();
            m_sqlAppDelegate_.refreshSqlInstances(new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    // The flag is cleared before updateBusyState so the animation stops when this
                    // was the last request; this callback applies no data, which is the instance
                    // listener's job.
                    m_instRefreshActive = false;
                    updateBusyState();
                    // Only a PortalException is reported for a refresh.
                    hadPortalException(LB_Operation_Failure_Msg, ERR_Sql_Refresh, cb);
                }
            });
        }
    }

    private void do_deleteSqlInstances(SqlInstanceInfo[] selInstances) {
        if (!m_instDelActive) {
            m_instDelActive = true;
            updateBusyState();
            m_sqlAppDelegate_.deleteInstances(selInstances, new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_instDelActive = false;
                    updateBusyState();
                    // A full refresh follows only when some instances failed; a portal exception
                    // gives false and therefore no refresh.
                    if (hadInstanceErrors(LB_Operation_Failure_Msg, ERR_Sql_DeleteInstances, cb)) {
                        do_refreshAll();
                    }
                }
            });
        }
    }

    private void do_modifySqlInstances(SqlInstanceInfo[] selInstances) {
        // Used by activation and deactivation; same busy-flag pattern with its own flag.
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

    private void do_removeFromGroup(SqlInstanceInfo[] selInstances) {
        // Removal from a group; same pattern, with failures followed by a full refresh.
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

    private void do_discoverInstances() {
        if (!m_instDiscActive) {
            m_instDiscActive = true;
            updateBusyState();
            m_sqlAppDelegate_.discoverInstances(new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    m_instDiscActive = false;
                    updateBusyState();
                    if (hadPortalException(LB_Operation_Failure_Msg, ERR_Ora_DiscoverInstances, cb)) {
                        return;
                    }

                    // Without a portal exception, a single non-zero result is reported unless its
                    // code is the excluded one; with several results nothing is shown.
                    SqlResultRecord rr = cb.getResultRecord();
                    SqlResultRecord.SqlResult[] results = rr.getSqlResult();
                    if ((results != null) && (results.length == 1)) {
                        // Error code 1935 is not reported
                        if ((results[0].getErrorCode() != 0) && (results[0].getErrorCode() != 1935L)) {
                            showErrorDialog(LB_Operation_Failure_Msg, ERR_Ora_DiscoverInstances, results[0]);
                        }
                    }

                    // Any completion without a portal exception ends in a full refresh, reported
                    // errors included.
                    do_refreshAll();
                }
            });
        }
    }

    //
    // List of constructed instance groups stored in the delegate
    //
    private void _registerForInstgrps() {
        m_sqlAppDelegate_.addIgrpListener(new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                // Group data replaces both the cache and the groups table model.
                m_instgrps = cb.getInstgrpsInfo();
                m_instanceGroupsTableModel.setData(m_instgrps);
                // Controls are recomputed because auto registration depends on m_instgrps being
                // non-empty.
                _setControlsState();
            }
        });
    }

    private void do_refreshSqlInstgrps() {
        // Same drop-if-running refresh pattern as the instance refresh, with its own flag.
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

    private void do_deleteSqlInstgrps(SqlInstgrpInfo[] selInstgrps) {
        // Group deletion; failures reported by hadInstgrpErrors are followed by a full refresh.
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

    //
    // This method is used for performing delete action on the Availability Groups
    //
    private void do_deleteSqlAvailabilitygrps(SqlAvailabilityGroupInfo[] selAvailabilitygrps) {
        // Availability group deletion with its own flag, so it can run alongside instance and
        // group deletions.
        if (!m_agrpDelActive) {
            m_agrpDelActive = true;
            updateBusyState();
            m_sqlAppDelegate_.deleteAvailabilityGroup(selAvailabilitygrps, new ISqlAppCB() {
                @Override
                public void operationComplete(SqlAppCB cb) {
                    m_agrpDelActive = false;
                    updateBusyState();
                    // A full refresh follows only when hadAGErrors reports failed items.
                    if (hadAGErrors(LB_Operation_Failure_Msg, ERR_Sql_DeleteAvailGroup, cb)) {
                        do_refreshAll();
                    }
                }
            });
        }
    }

    //
    // Asks the delegate to fetch the availability groups from the server.
    //
    private void do_refreshSqlAvailabilitygrps() {
        // Also called by the instance listener while an availability group node is selected; the
        // flag keeps those calls from stacking up requests.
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
    }

    //
    // List of availabilitygrps stored in the delegate
    //
    private void _registerForAvailabilityGroups() {
        m_sqlAppDelegate_.addAgrpListener(new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                // Replaces the availability group cache; with an availability group node selected
                // the replica table is reloaded for it, otherwise the groups table shows all
                // groups.
                m_availabilitygrps = cb.getAvailabilityGroupInfo();
                if (isAvailabilityGroupTreeNodeSelected()) {
                    filterAndDisplayAGReplicas((SqlAvailabilityGroupInfo)getSelectedTreeObject());
                } else {
                    filterAndDisplayAG(null);
                }
                // Controls are recomputed for the new data and row set.
                _setControlsState();
            }
        });
    }
}
