/*
 * Shows the vault robots as a table of VaultRobotInfo rows fetched from vaultPortal_. It also
 * builds a menu bar, toolbar, view popup and table popup whose enabled states follow vault
 * readiness and row selection. The constructor registers this view with the vault info agent,
 * builds the table pane, attaches selection and action listeners and creates every widget.
 * initializeView then loads data: on a background InitViewThread while the agent is not
 * initialized, or directly on the caller's thread once it is. The background thread only fetches;
 * table model and widget updates are queued to the Swing event thread. The volatile
 * isAgentInitialized_ flag is shared by the event thread and both Runnable classes.
 */
package vrts.nbu.admin.bpvault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.BitSet;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBEVaultObject;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

public class VaultRobotMgmt extends VaultBaseMgmt implements
    LocalizedConstants, VaultConstants, ListSelectionListener, ActionListener {

    /**
     * The delete command's menu item, table popup item and toolbar button are kept as fields so
     * resetMenuAndToolbarWidgets can switch them together; they are enabled whenever one or more
     * rows are selected.
     */
    private CommonMenuItem deleteMenuItem_ = null;
    private CommonMenuItem deleteTablePopItem_ = null;
    private CommonImageButton deleteToolbarButton_ = null;

    /**
     * Change widgets are enabled only when exactly one row is selected, because a change acts on a
     * single robot.
     */
    private CommonMenuItem changeMenuItem_ = null;
    private CommonMenuItem changeTablePopItem_ = null;
    private CommonImageButton changeToolbarButton_ = null;

    /**
     * New widgets follow only enableApplication and disableApplication, never the row selection.
     */
    private CommonMenuItem newPopMenuItem_ = null;
    private CommonMenuItem newTablePopItem_ = null;
    private CommonImageButton newRobotToolbarButton_ = null;

    private CommonMenuItem vaultPropMenuItem_ = null;
    private CommonMenuItem vaultPropPopMenuItem_ = null;
    private CommonMenu newMenu_ = null;
    /**
     * The deferred eject menu item and toolbar button are enabled only when no row is selected;
     * the popup item follows only enableApplication and disableApplication.
     */
    private CommonMenuItem deferredEjectMenuItem_ = null;
    private CommonMenuItem deferredEjectPopMenuItem_ = null;
    private CommonImageButton deferredEjectToolbarButton_ = null;

    /**
     * Created in createMenuBar and handed to the table pane in setDisplayPane, which must
     * therefore run createMenuBar before delegating.
     */
    FindDelegatingAction findDelegatingAction_ = null;
    // Action for delegating all default column layout related functionality to the JVTable in JVMultiViewPane.
    ColumnLayoutDelegatingAction columnLayoutDelegatingAction_ = null;
    // Action for delegating all default sort related functionality to the JVTable in JVMultiViewPane.
    SortDelegatingAction sortDelegatingAction_ = null;
    // Action for delegating all default filter related functionality to the JVTable in JVMultiViewPane.
    FilterDelegatingAction filterDelegatingAction_ = null;
    // Action for delegating all default clear filter related functionality to the JVTable in JVMultiViewPane.
    ClearFilterDelegatingAction clearFilterDelegatingAction_ = null;

    /**
     * Volatile because InitRobotInfo and InitViewThread set it on their own threads while
     * initializeView reads it on the caller's thread.
     */
    private volatile boolean isAgentInitialized_ = false;

    private VaultRobotInfoTableModel vaultRobotTableModel_ = null;
    private JVTable vaultRobotJVTable_ = null;
    private JVMultiViewPane vaultRobotJVTablePane_ = null;
    /**
     * Static, so it is shared by every instance; the shown code only ever sets it to true.
     */
    private static boolean isViewShown = false;

    // Constructor which takes UIArgumentSupplier, UIObject, VaultMgmtInfo
    public VaultRobotMgmt(UIArgumentSupplier args, UIObject uiObject,
        VaultMgmtInfo vaultInfoAgent) {

        super(args, uiObject, vaultInfoAgent);
        // Registers this view with the agent before any widget exists.
        vaultInfoAgent_.setVltRbtMgmtObject(this);
        vaultRobotTableModel_ = new VaultRobotInfoTableModel();
        vaultRobotJVTablePane_ = new JVMultiViewPane(vaultRobotTableModel_);
        vaultRobotJVTable_ = vaultRobotJVTablePane_.getTable();
        // Exposes the robot table to the base class through its shared jvTable_ field.
        jvTable_ = vaultRobotJVTable_;
        updateTableTitle();
        // Listeners and the whole widget set are created only when the pane returned a table.
        if (vaultRobotJVTable_ != null) {
            vaultRobotJVTable_.addListSelectionListener(this);
            vaultRobotJVTable_.addActionListener(this);
            setDisplayPane();
        }
    }

    // Returns RobotInfo
    public VaultRobotInfo[] getRobotInfo() {

        // Returns null after showing an error message when the portal throws; callers pass that
        // null straight to the table model.
        VaultRobotInfo[] robotInfo = null;
        try {
            robotInfo = vaultPortal_.fetchVaultRobotList();
        } catch (PortalException e) {
            showMessage(0, e.getMessage() + ST_GENERAL_ERROR);
        }
        return robotInfo;
    }

    /**
     * When the vault is ready, the always-available widgets are enabled first and then the
     * selection rule is applied. No rows enables deferred eject only; one row enables change and
     * delete; more rows enable delete only. For example, selecting three rows leaves delete on and
     * change and deferred eject off. When the vault is not ready, every tracked widget is
     * disabled.
     */
    protected void resetMenuAndToolbarWidgets(boolean tf) {
        if (isVaultReadyToRun()) {
            enableApplication();

            int selCount = vaultRobotJVTable_.getSelectedRowCount();

            if (selCount == 0) {
                changeTablePopItem_.setEnabled(false);
                changeMenuItem_.setEnabled(false);
                changeToolbarButton_.setEnabled(false);
                deleteTablePopItem_.setEnabled(false);
                deleteMenuItem_.setEnabled(false);
                deleteToolbarButton_.setEnabled(false);
                deferredEjectMenuItem_.setEnabled(true);
                deferredEjectToolbarButton_.setEnabled(true);
            } else if (selCount == 1) {
                changeTablePopItem_.setEnabled(true);
                changeMenuItem_.setEnabled(true);
                changeToolbarButton_.setEnabled(true);
                deleteTablePopItem_.setEnabled(true);
                deleteMenuItem_.setEnabled(true);
                deleteToolbarButton_.setEnabled(true);
                deferredEjectMenuItem_.setEnabled(false);
                deferredEjectToolbarButton_.setEnabled(false);
            } else if (selCount > 1) {
                changeTablePopItem_.setEnabled(false);
                changeMenuItem_.setEnabled(false);
                changeToolbarButton_.setEnabled(false);
                deleteTablePopItem_.setEnabled(true);
                deleteMenuItem_.setEnabled(true);
                deleteToolbarButton_.setEnabled(true);
                deferredEjectMenuItem_.setEnabled(false);
                deferredEjectToolbarButton_.setEnabled(false);
            }

        } else {
            disableApplication();
        }
    }

    /**
     * Handles only the commands this view processes itself; commands backed by actions go through
     * getActionObject.
     */
    protected void doAction(String cmd) {
        if (cmd.equals("refresh")) {
            refreshDisplay(new BitSet(), false, true);

        } else if (cmd.equals("help")) {
            showHelp();

        } else if (cmd.equals("help-topics")) {
            showHelp();
        }
        // After any command, including an unknown one, the current selection is reset to the vault
        // agent, even if a robot row is still selected.
        currentSelection_ = vaultInfoAgent_;
    }

    /**
     * Maps case-sensitive command strings to the actions built in createActions; any other string
     * yields null, so the actions must exist before this is called.
     */
    public CommonAbstractAction getActionObject(String cmd) {
        if (cmd.equals("new")) {
            return newAction_;
        } else if (cmd.equals("change")) {
            return changeAction_;
        } else if (cmd.equals("delete")) {
            return deleteAction_;
        } else if (cmd.equals("PROPERTIES")) {
            return optionsAction_;
        } else if (cmd.equals("DEFERRED_EJECT")) {
            return deferredEjectAction_;
        }
        return null;
    }

    /**
     * Order matters here: createMenuBar creates the delegating actions that createToolBar and the
     * delegate calls below use. createTablePopupMenu assigns the table popup fields that
     * resetMenuAndToolbarWidgets later toggles.
     */
    private void setDisplayPane() {
        addPaneToMainPanel(vaultRobotJVTablePane_);

        // Actions and menus and toolbar.
        createActions();
        createMenuBar();
        createPopupMenu();
        createToolBar();

        // Delegate find actions to JVMultiViewPane.
        vaultRobotJVTablePane_.delegateFindAction(findDelegatingAction_);
        // Delegate 'ColumnLayout' action to JVMultiViewPane.
        vaultRobotJVTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        // Delegate 'Sort' related actions to JVMultiViewPane.
        vaultRobotJVTablePane_.delegateSortAction(sortDelegatingAction_);
        // Delegate 'Filter' related actions to JVMultiViewPane.
        vaultRobotJVTablePane_.delegateFilterAction(filterDelegatingAction_);
        // Delegate 'Clear Filter' related actions to JVMultiViewPane.
        vaultRobotJVTablePane_.delegateClearFilterAction(clearFilterDelegatingAction_);
        // Set the Table pop-up menu components.
        vaultRobotJVTablePane_.setCustomPopupMenuComponents(createTablePopupMenu());

    }

    /**
     * Printing is delegated entirely to the robot table.
     */
    public Object getPrintData(PageFormat pageFormat) {
        // Get printable data from JVTable.
        return vaultRobotJVTable_.getPrintData(pageFormat);
    }

    public DocFlavor getDocFlavor() {
        // DocFlavor to support printing of data from JVTable.
        return vaultRobotJVTable_.getDocFlavor();
    }

    /**
     * Always reports success.
     */
    protected boolean doRefresh() {
        return true;
    }

    public void initializeView() {
        // isViewShown is static: while any instance's background initialization has not finished,
        // a later call returns here unless a refresh is in progress.
        if (isViewShown && !isRefreshing_ && !isVaultInitialized())
            return;
        // Not yet initialized: marks the view shown, starts the busy animation and loads data on a
        // new thread. InitViewThread later queues the table update and the stop of the animation.
        if (!isVaultInitialized()) {
            isViewShown = true;
            showBusyAnimation();
            InitViewThread initview = new InitViewThread();
            (new Thread(initview)).start();

        } else {
            // Initialized: data is fetched and the table is filled directly on the calling thread.
            if (isVaultReadyToRun()) {
        	vaultRobotTableModel_.setData(getRobotInfo());
        	// Only the updateChildren call is guarded by this if; updateTableTitle runs on every
        	// pass where the vault is ready.
        	if (!isRefreshing_ && isVaultReadyToRun())
                    getUIObject().updateChildren();
                    updateTableTitle();
            }
            resetMenuAndToolbarWidgets(true);
            hideBusyAnimation();
            // The refresh flag is cleared only on this synchronous path.
            isRefreshing_ = false;
        }
    }

    private void createActions() {

        // Each action is bound to this view and the same "VLT_MGR" string.
        newAction_ = new NewAction(this, "VLT_MGR");
        changeAction_ = new ChangeAction(this, "VLT_MGR");
        deleteAction_ = new DeleteAction(this,"VLT_MGR");
	optionsAction_ = new OptionsAction(this,"VLT_MGR");
	deferredEjectAction_ = new DeferredEjectAction(this, "VLT_MGR");
    }

    /**
     * Builds the Edit, Actions, View and Help menus. It also creates the find, column layout,
     * sort, filter and clear filter delegating actions, which createToolBar and setDisplayPane
     * depend on.
     */
    private void createMenuBar() {

        CommonMenu menu;
        menubar_ = new JMenuBar();
        CommonMenuItem temp;

        // Create Edit menu

        menu = new CommonMenu(MN_Edit);
        changeMenuItem_ = createMenuItem("change", MNe_Change,
                                         URL_Gs_Change);
        menu.add(changeMenuItem_);

        deleteMenuItem_ = createMenuItem("delete", MN_Delete,
                                         URL_Gs_Delete);
        menu.add(deleteMenuItem_);
        menu.addSeparator();
	// Find.
	findDelegatingAction_ = new FindDelegatingAction();
	menu.add(findDelegatingAction_);
        menubar_.add(menu);

        // Create actions menu

        menu = new CommonMenu(MN_Actions);
        newMenu_ = new CommonMenu(MN_New);

        newMenu_.add(createMenuItem("new", MNe_Robot, URL_GF_Vlt_NRbt));
        // The New Vault and New Profile items are added disabled and not kept in fields, so
        // enableApplication never turns them on.
        temp = createMenuItem("new", MNe_Vault, URL_GF_Vlt_NVlt);
        newMenu_.add(temp);
        temp.setEnabled(false);

        temp = createMenuItem("new", MNe_Profile, URL_GF_Vlt_NPfl);
        newMenu_.add(temp);
        temp.setEnabled(false);

        menu.add(newMenu_);

        vaultPropMenuItem_ = createMenuItem("PROPERTIES", MNe_VltProperties, URL_GF_Vlt_Mgr);
        menu.add(vaultPropMenuItem_);

        // Copy profile and start session items are likewise added disabled and never re-enabled by
        // this class.
        CommonMenuItem copyProfileMenuItem = createMenuItem("copy", MNe_CopyProfile,
                                URL_GF_Vlt_CPfl);
        menu.add(copyProfileMenuItem);
        copyProfileMenuItem.setEnabled(false);

        menu.addSeparator();

        CommonMenuItem sessionMenuItem = createMenuItem("START_SESSION", MN_StartSession,
                                  URL_GF_Vlt_SS);
        menu.add(sessionMenuItem);
        sessionMenuItem.setEnabled(false);

        deferredEjectMenuItem_ = createMenuItem("DEFERRED_EJECT", MNe_DeferredEject,
                                                URL_GF_Vlt_DEjt);
        menu.add(deferredEjectMenuItem_);
        menubar_.add(menu);

        // Create View menu

        menu = new CommonMenu(MN_View);

        menu.add(createMenuItem("refresh",
                                MN_Refresh, URL_Gs_Refresh));
                                menu.addSeparator();
	//Column Layout.
	columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();
	//Sort Related actions.
	sortDelegatingAction_ = new SortDelegatingAction();
	// Filter Related actions.
	filterDelegatingAction_ = new FilterDelegatingAction();
	clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
	menu.add(columnLayoutDelegatingAction_);
	menu.add(sortDelegatingAction_);
	menu.addSeparator();
	menu.add(filterDelegatingAction_);
	menu.add(clearFilterDelegatingAction_);
        menubar_.add(menu);

        // Create help menu

        menu = new CommonMenu(MN_Help);
        menu.add(createMenuItem("help-topics",
                                MN_Help_Topics, URL_Gs_Help));

        menubar_.add(menu);
    }

    private void createToolBar() {

        CommonImageButton temp;

        toolbar_ = new JToolBar();

        // Filter buttons
	JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction_);
	JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction_);
	// The clear-filter button starts disabled.
	m_toolBarButton_CLEAR_FILTER.setEnabled(false);
	toolbar_.add(m_toolBarButton_FILTER);
	toolbar_.add(m_toolBarButton_CLEAR_FILTER);
        addToolBarSpacer(toolbar_);

        newRobotToolbarButton_ = createImageButton("new", TT_New_Robot, URL_GF_Vlt_NRbt);
        toolbar_.add(newRobotToolbarButton_);

        // New Vault, New Profile, copy and start session buttons are added disabled and are not
        // tracked for later enabling.
        temp = createImageButton("new", TT_New_Vault, URL_GF_Vlt_NVlt);
        toolbar_.add(temp);
        temp.setEnabled(false);

        temp = createImageButton("new", TT_New_Profile, URL_GF_Vlt_NPfl);
        toolbar_.add(temp);
        temp.setEnabled(false);

        changeToolbarButton_ = createImageButton("change", TT_Change,
            URL_Gs_Change);
        toolbar_.add(changeToolbarButton_);

        deleteToolbarButton_ = createImageButton("delete", TT_Delete,
                                   URL_Gs_Delete);
        toolbar_.add(deleteToolbarButton_);

        addToolBarSpacer(toolbar_);

        temp = createImageButton("copy", TT_Copy_Profile, URL_GF_Vlt_CPfl);
        toolbar_.add(temp);
        temp.setEnabled(false);

        temp = createImageButton("START_SESSION", TT_Start_Session, URL_GF_Vlt_SS);
        toolbar_.add(temp);
        temp.setEnabled(false);

        deferredEjectToolbarButton_ = createImageButton("DEFERRED_EJECT", TT_Deferred_Eject,
                                             URL_GF_Vlt_DEjt);
        toolbar_.add(deferredEjectToolbarButton_);

        addToolBarSpacer(toolbar_);

        // Refresh button
        toolbar_.add(createImageButton("refresh",
                                       TT_Refresh_Display, URL_Gs_Refresh));
    }

    private void createPopupMenu() {

        // The view-level popup holds new robot, vault properties and deferred eject; the row popup
        // with change and delete comes from createTablePopupMenu.
        popup_ = new CommonPopupMenu();

        newPopMenuItem_ = createMenuItem("new", MNe_NewRobot, URL_GF_Vlt_NRbt);
        popup_.add(newPopMenuItem_);

        vaultPropPopMenuItem_ = createMenuItem("PROPERTIES", MNe_VltProperties, URL_GF_Vlt_Mgr);
        popup_.add(vaultPropPopMenuItem_);

        popup_.addSeparator();

        deferredEjectPopMenuItem_ = createMenuItem("DEFERRED_EJECT", MNe_DeferredEject,
                                            URL_GF_Vlt_DEjt);
        popup_.add(deferredEjectPopMenuItem_);
    }

    private JComponent[] createTablePopupMenu() {

        // The returned array is ordered new, change, delete and is given to the table pane as its
        // custom popup components.
        JComponent[] popup = new JComponent[3];

        newTablePopItem_ = createMenuItem("new", MNe_NewRobot, URL_GF_Vlt_NRbt);
        popup[0] = newTablePopItem_;

        changeTablePopItem_ = createMenuItem("change", MNe_Change, URL_Gs_Change);
        popup[1] = changeTablePopItem_;

        deleteTablePopItem_ = createMenuItem("delete", MN_Delete, URL_Gs_Delete);
        popup[2] = deleteTablePopItem_;

        return popup;
    }

    /**
     * A PortalException counts as not ready and shows no message.
     */
    public boolean isVaultReadyToRun() {
        try {
            return vaultPortal_.isVaultReadyToRun();
        } catch (PortalException e) {
            return false;
        }
    }

    public boolean isVaultInitialized() {
        return isAgentInitialized_;
    }

    /**
     * Marks the agent initialized at once if the vault is ready. Otherwise it starts
     * InitRobotInfo, which sets the flag after fetching. A portal error is shown and also leads to
     * the background thread.
     */
    public void initalizeAgent() {
        try {
            if (vaultPortal_.isVaultReadyToRun()) {
                isAgentInitialized_ = true;
            }
        } catch (PortalException e) {
            showMessage(0, e.getLocalizedMessage());
        }
        if (!isVaultInitialized()) {
            InitRobotInfo initRobotInfo = new InitRobotInfo();
            (new Thread(initRobotInfo)).start();
        }

    }

    class InitRobotInfo implements  Runnable     {

        public void run() {
            // The check lets this thread do nothing if another path has already initialized the
            // agent.
            if (!isAgentInitialized_ ) {
                // The fetched list is not stored; only the portal call is made here, and a failure
                // shows a message.
                getRobotInfo();
                try {
                    if (vaultPortal_.isVaultReadyToRun())
                        getUIObject().updateChildren();
                } catch (PortalException e) {}
                // The flag is set whether or not the vault was ready, so later initializeView
                // calls take the synchronous path.
                isAgentInitialized_ = true;
            }
        }
    }

    // Refreshes VaultRobotInfo Agent
    public void refreshAgent() {
        // The readiness result is ignored; a PortalException produces a message.
        try {
            vaultPortal_.isVaultReadyToRun();
        } catch (PortalException e) {
            showMessage(0, e.getLocalizedMessage());
        }
    }

    public void valueChanged(ListSelectionEvent e) {

        // The first selected data-model row decides currentSelection_. With nothing selected, the
        // current selection is reset to the vault agent. The widget states and the title are
        // updated in both cases.
        int[] selectedRows = vaultRobotJVTable_.getSelectedDataModelRows();
        if (selectedRows.length > 0) {

            VaultRobotInfo robotInfo = (VaultRobotInfo) vaultRobotTableModel_.getRowObject(selectedRows[0]);

            currentSelection_ = robotInfo;
        } else {
            currentSelection_ = getVaultInfoAgent();
        }
        resetMenuAndToolbarWidgets(true);
        updateTableTitle();
    }

    public void actionPerformed(ActionEvent e) {
        // An action event from the robot table is turned into a "change" event whose source is the
        // table and is sent to the change action. Events from any other source go to the base
        // class.
        if (e.getSource() instanceof JVTable) {

            ActionEvent event = new ActionEvent(vaultRobotJVTable_,
                                                ActionEvent.ACTION_PERFORMED, "change");
            changeAction_.actionPerformed(event);

        } else {
            super.actionPerformed(e);
        }
    }

    public void treeNodeSelected() {

        // Clearing the selection resets currentSelection_ to the vault agent in valueChanged; it is
        // set here too, for a table that had no selection.
        vaultRobotJVTable_.clearSelection();
        currentSelection_ = getVaultInfoAgent();

	resetMenuAndToolbarWidgets(true);
        updateTableTitle();
    }

    private void updateTableTitle() {
	        // The title arguments are total rows, server name and selected rows, in that order.
	        // For example, five rows with two selected gives {"5", server, "2"} for
	        // FMT_ROBOT_TABLE_TITLE.
	        int selectedRows = vaultRobotJVTable_.getSelectedRowCount();
        int totalRows = vaultRobotJVTable_.getRowCount();

        String[] select_Args = new String[3];

        select_Args[0] = "" + totalRows;
        select_Args[1] = argumentSupplier_.getServerName();
        select_Args[2] = "" + selectedRows;
        vaultRobotJVTablePane_.setTableTitleText(SharedUtil.format(
                FMT_ROBOT_TABLE_TITLE, select_Args));
    }

    private void showHelp() {
    }

    /**
     * Turns off every tracked widget, including the selection-dependent change and delete widgets.
     */
    private void disableApplication() {
        newMenu_.setEnabled(false);
        newPopMenuItem_.setEnabled(false);
        newTablePopItem_.setEnabled(false);
        newRobotToolbarButton_.setEnabled(false);
        vaultPropMenuItem_.setEnabled(false);
        vaultPropPopMenuItem_.setEnabled(false);
        deferredEjectMenuItem_.setEnabled(false);
        deferredEjectPopMenuItem_.setEnabled(false);
        deferredEjectToolbarButton_.setEnabled(false);
        changeTablePopItem_.setEnabled(false);
        changeMenuItem_.setEnabled(false);
        changeToolbarButton_.setEnabled(false);
        deleteTablePopItem_.setEnabled(false);
        deleteMenuItem_.setEnabled(false);
        deleteToolbarButton_.setEnabled(false);
    }

    /**
     * Leaves change and delete alone; resetMenuAndToolbarWidgets sets them right after from the
     * selection, and may turn deferred eject back off.
     */
    private void enableApplication() {
        newMenu_.setEnabled(true);
        newPopMenuItem_.setEnabled(true);
        newTablePopItem_.setEnabled(true);
        newRobotToolbarButton_.setEnabled(true);
        vaultPropMenuItem_.setEnabled(true);
        vaultPropPopMenuItem_.setEnabled(true);
        deferredEjectMenuItem_.setEnabled(true);
        deferredEjectPopMenuItem_.setEnabled(true);
        deferredEjectToolbarButton_.setEnabled(true);
    }

    class InitViewThread implements  Runnable     {

        public void run() {

            // Readiness is read once on this background thread and captured as final so the queued
            // event-thread code sees the same value.
            final boolean ready = isVaultReadyToRun();
            if (ready) {
                isAgentInitialized_ = true;
            }
            final VaultRobotInfo[] robotInfo = getRobotInfo();
            // Table model and widget updates are queued to the Swing event thread, not run on this
            // thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    vaultRobotTableModel_.setData(robotInfo);
                    if (ready) {
                        if (!isRefreshing_)
                            uiObject_.updateChildren();
                        updateTableTitle();
                    } else {
                        // When the vault is not ready, the UI object is cast to NBEVaultObject to
                        // update its children.
                        NBEVaultObject nbeVaultObject = (NBEVaultObject) getUIObject();
                        nbeVaultObject.updateChildren();
                    }

                    resetMenuAndToolbarWidgets(true);
                }
            });
            // Queued after the data update, so the busy animation stops only after the table has
            // been filled.
            SwingUtilities.invokeLater(getStopAnimatedThread());
        }
    }
}
