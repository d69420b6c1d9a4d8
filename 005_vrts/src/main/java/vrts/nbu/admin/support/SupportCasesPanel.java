/*
 * Shows the support case records of one server in a single-selection table and offers menu, popup
 * and toolbar actions that open dialogs and wizards for the selected case. The constructor builds
 * the pieces in this order: cursors, portal, support delegate, table, actions and menus, then
 * view-action delegation and the first enablement pass. getDisplayPane then wraps the pane and
 * triggers the first load. Each case action reads the current selection and usually fetches the
 * case detail first. It then opens a dialog or wizard and reloads the list through
 * getSupportCases, which restores the previous selection by row index. Action enablement is
 * recomputed from the selected record's logging and activity flags whenever the selection settles.
 */
package vrts.nbu.admin.support;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.ImageLoader;
import vrts.common.swing.BusyWorker;
import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfo;
import vrts.nbu.admin.support.collectWizard.CollectLogWizard;
import vrts.nbu.admin.support.collectWizard.CollectLogWizardInfo;
import vrts.nbu.admin.support.common.DefaultTextValidator;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;
import vrts.nbu.admin.support.common.SupportValetRecordIdValidator;
import vrts.nbu.admin.support.disableLogWizard.DisableLogWizard;
import vrts.nbu.admin.support.disableLogWizard.DisableLogWizardInfo;
import vrts.nbu.admin.support.nbsuWizard.NbsuWizard;
import vrts.nbu.admin.support.nbsuWizard.NbsuWizardInfo;
import vrts.nbu.admin.support.resetLogWizard.ResetLogWizard;
import vrts.nbu.admin.support.resetLogWizard.ResetLogWizardInfo;
import vrts.nbu.admin.support.uploadEvidenceWizard.UploadEvidenceWizard;
import vrts.nbu.admin.support.uploadEvidenceWizard.UploadEvidenceWizardInfo;
import vrts.nbu.admin.support.wizard.EnableLogWizard;
import vrts.nbu.admin.support.wizard.EnableLogWizardInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

public class SupportCasesPanel
        implements
            LocalizedConstants,
            FrameworkConstants,
            ExportSelectionProvider,
            Exportable,
            PrintCapable,
            ActionTarget {

    public static final int BIT_PROPERTIES = 0;
    public static final int BIT_EXPORT = 1;
    public static final int BIT_REFRESH = 2;
    /**
     * Matches the level that the one-argument debugPrint passes to Debug.println.
     */
    public static final int DEBUG_LEVEL_MEDIUM = 7;

    /**
     * waitCursor is set on the frame for the length of each blocking server call, and defCursor is
     * put back once the call returns or fails.
     */
    Cursor waitCursor;
    Cursor defCursor;

    // Define MenuBar and its menus
    JMenuBar menuBar;
    /**
     * Only menu_action (case actions) and menu_View (refresh and table view actions) are filled
     * and added to the bar in createMenuBar.
     */
    CommonMenu menu_action;
    CommonMenu menu_Edit;
    CommonMenu menu_Help;
    CommonMenu menu_View;

    // Define MenuItems for the MenuBar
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

    /**
     * Read by isExportable, which reports false while this is null.
     */
    private ExportAction exportAction;
    /**
     * These view actions are created in configurePopupMenus and registered with the multi-view
     * pane in initializeAll. The pane makes them act on its table, and the menu bar and toolbar
     * reuse the same instances.
     */
    ColumnLayoutDelegatingAction columnLayoutDelegatingAction;
    SortDelegatingAction sortDelegatingAction;
    FindDelegatingAction findDelegatingAction;
    FilterDelegatingAction filterDelegatingAction;
    ClearFilterDelegatingAction clearFilterDelegatingAction;
    SizetoDataDelegatingAction sizedataDelegatingAction;

    /**
     * Each instance is placed both in the Actions menu and in the popup object list. Because
     * entries built from a Swing Action follow its enabled flag, one setEnabled call in
     * setMenuState updates every place the action appears.
     */
    NewAction newAction;
    DetailsAction detailsAction;
    DeleteAction deleteAction;
    SetupLogAction setupLogAction;
    ResetLogAction resetAction;
    DisableLogAction disableLogAction;
    CollectLogAction collectLogAction;
    CollectUploadNBSUAction collectNbsuAction;
    CancelAction cancelAction;
    RefreshAction refreshAction;

    protected JVMultiViewPane multiviewPane = null;
    /**
     * Filled by updateSupportCaseList with the fetched case array; its rows are cast back to
     * SupportCasesInfo in getSelectedCases.
     */
    protected SupportCasesTableModel supportCasesTableModel;
    /**
     * Assigned only in createUIComp, which getDisplayPane calls before its first load. The load,
     * detail and wizard paths use it for busy animations and as a dialog parent, so it must exist
     * before any of them run.
     */
    private UIComponent uicSupportPanel;
    private JVTable supportCaseTable;
    /**
     * The pane that owns the table; getCurrentPane always returns it.
     */
    private JVMultiViewPane mvpSupportPanel;
    private final boolean bFirstTime = true;

    UIObject[] children_;
    /**
     * Supplies the frame used for cursors and dialogs and the server name shown in the table
     * title.
     */
    private final UIArgumentSupplier m_uiArgSup_;
    private final IServerObjectDelegate serverObjectDelegate = null;
    protected ImageLoader imageLoader;
    JLabel iconLabel;
    /**
     * Created once in initializeAll and reused by every reload.
     */
    private SupportCasesLoadWorker m_LoadWorker;
    /**
     * Cleared when a load starts and set when the worker reports an interruption.
     */
    private boolean wasInterrupted;
    ServerPortal serverPortal;

    /**
     * Fetched from the portal at construction. It is fetched again when a load is interrupted, and
     * lazily by getSupportValetDelegate if still null.
     */
    private SupportValetDelegate supportValetDelegate;
    /**
     * Overwritten by every getSupportCases-style selection read, so it holds the most recent
     * selection rather than a stable snapshot.
     */
    private SupportCasesInfo[] selectedCases;
    /**
     * Built on first request and then shared by the details dialog and the logging wizards.
     */
    private ProblemCategoryProcessObject problemCategoryProcessObject;
    /**
     * The last array fetched from the server. selectRow(String) uses an element's index in this
     * array as the data-model row to select.
     */
    private SupportCasesInfo[] caseList;

    /**
     * Prefix added to every message written by the debugPrint helpers.
     */
    private static String debugHeader_ = "support.SupportCasesPanel-> ";
    static final int DEFAULT_DEBUG_LEVEL = 7;

    /**
     * The supplier is stored before initializeAll runs because initTables reads the server name
     * from it to build the table title.
     */
    public SupportCasesPanel(UIArgumentSupplier argSup) {
        m_uiArgSup_ = argSup;
        initializeAll(argSup);
    }

    /**
     * Returns the cached delegate, asking the portal for one only when none is held yet.
     */
    public SupportValetDelegate getSupportValetDelegate() {
        if (supportValetDelegate == null) {
            supportValetDelegate = serverPortal.getSupportValetDelegate();
        }
        return supportValetDelegate;
    }

    /*
     * Function returns the main panel
     */
    public JPanel getDisplayPane() {
        // Each call wraps the same multi-view pane in a fresh UIComponent and then loads the
        // cases. createUIComp must run first because the load path hides the busy animation on
        // that component.
        JPanel jpReturn = null;
        createUIComp();
        jpReturn = uicSupportPanel;
        getSupportCases();
        setMenuState();
        return jpReturn;
    }

    /**
     * The order matters. The portal is needed before the delegate can be fetched. The table pane
     * must exist before configurePopupMenus hands it the popup list. The delegating actions are
     * created inside createMenuBar, so they can only be passed to the pane afterwards. The action
     * objects must exist before setMenuState toggles them.
     */
    private void initializeAll(UIArgumentSupplier argSup) {
        waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        defCursor = new Cursor(Cursor.DEFAULT_CURSOR);

        serverPortal = PortalControl.getServerPortal(argSup);
        createSVDelegate();

        // Initialize the tables.
        initTables();

        // Create a MenuBar for the applications
        createMenuBar();

        // associate actions with actionDelegator
        mvpSupportPanel.delegateActions(findDelegatingAction,
                columnLayoutDelegatingAction, sizedataDelegatingAction,
                sortDelegatingAction, filterDelegatingAction,
                clearFilterDelegatingAction);

        if (m_LoadWorker == null) {
            m_LoadWorker = new SupportCasesLoadWorker();
        }

        // Nothing is selected yet, so update the action states accordingly.
        setMenuState();

    }

    /**
     * Replaces the cached delegate unconditionally, unlike the lazy getter.
     */
    private void createSVDelegate() {
        supportValetDelegate = serverPortal.getSupportValetDelegate();
    }

    /**
     * Only the first requested index is checked. When the request is null or empty, or its first
     * index is not below the row count, row 0 is selected instead. For example, with 3 rows a
     * request of {5} selects {0}, while {2} selects {2}. An empty table leaves the selection
     * untouched.
     */
    private void selectRow(int[] selectRows) {
        int rowCount = 0;
        JVTable table = getCurrentPane().getTable();
        if (table != null) {
            rowCount = table.getRowCount();
            if (rowCount > 0) {
                int[] selRowsArr = new int[]{0};
                if (selectRows != null && selectRows.length > 0
                        && selectRows[0] < rowCount) {
                    selRowsArr = selectRows;
                }
                table.setSelectedDataModelRows(selRowsArr);
            }
        }
    }

    /**
     * Wraps a single data-model index so it gets the same bounds fallback as a restored selection.
     */
    private void selectRow(int index) {
        int[] selectRows = new int[]{index};
        selectRow(selectRows);
    }

    /**
     * Method createUIComp. Creates the main panel and calls the method to
     * create the final panel
     */
    private void createUIComp() {
        // The pane fills the center of a BorderLayout panel, and the panel becomes the content of
        // the UIComponent used for busy animations and dialog parenting.
        JPanel jp = new JPanel(new BorderLayout());

        jp.add(mvpSupportPanel, BorderLayout.CENTER);

        uicSupportPanel = new UIComponent();
        uicSupportPanel.setContent(jp);

    }

    private JVMultiViewPane getCurrentPane() {
        return mvpSupportPanel;
    }

    /**
     * Creates the model and pane and attaches three listeners: double click opens details, a
     * settled selection change refreshes the title and actions, and any model change refreshes the
     * title.
     */
    private void initTables() {
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                processDoubleClick(e);
            }
        };

        ListSelectionListener lsl = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events fired while a selection is still being dragged are skipped,
                // so titles and menus are recomputed once per settled selection.
                if (!e.getValueIsAdjusting()) {
                    processSelectionChanged(e);
                }
            }
        };

        // Keeps the row count in the title current after each reload through updateModel.
        TableModelListener tl = new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                setTableHeaderText();
            }

        };

        supportCasesTableModel = new SupportCasesTableModel();
        mvpSupportPanel = new JVMultiViewPane(supportCasesTableModel);
        supportCaseTable = mvpSupportPanel.getTable();
        // Single selection means getSelectedCases normally yields at most one case, and every
        // action works on element 0.
        supportCaseTable.setMultipleSelectionAllowed(false);
        supportCaseTable.addActionListener(al);
        supportCaseTable.getSelectionModel().addListSelectionListener(lsl);
        supportCaseTable.getModel().addTableModelListener(tl);
        supportCaseTable.setRowSelectionAllowed(true);
        supportCaseTable.setColumnSelectionAllowed(false);
        supportCaseTable.setShowGrid(false);

        int totalRows = supportCaseTable.getRowCount();
        if (totalRows > 0) {
            int[] selectRowIndex = {1};
            supportCaseTable.setSelectedDataModelRows(selectRowIndex);
        }
        int[] selectedRows = supportCaseTable.getSelectedDataModelRows();

        // The title is formatted from three arguments in this order: total rows, server name and
        // selected row count.
        String[] tableTitleStr = {String.valueOf(totalRows),
                    m_uiArgSup_.getServerName(),
                    String.valueOf(selectedRows.length)};

        mvpSupportPanel.setTableTitleText(
                SharedUtil.format(LB_AllSupportCaseRecordsFor, tableTitleStr),
                true);

    }

    /*
     * This method will fetch support cases and populate the table model. It
     * will also restore the previous selection, or select the first row if
     * available
     */
    public void getSupportCases() {
        // The selection is read before the reload and reapplied by row index afterwards, so a
        // record that moves to another row is not followed. For example, if row 4 was selected and
        // the reload returns 3 rows, selectRow falls back to row 0.
        debugPrint("getSupportCases() started");
        int[] selectedRows = supportCaseTable.getSelectedDataModelRows();
        this.m_uiArgSup_.getFrame().setCursor(this.waitCursor);
        // startWork is called directly, so the fetch runs on the calling thread and the wait
        // cursor stays up until it returns.
        m_LoadWorker.startWork(this);
        selectRow(selectedRows);
        // The restored row may belong to a different record, so the action flags are recomputed
        // from it.
        setMenuState();
        debugPrint("getting Support Case List");
        this.m_uiArgSup_.getFrame().setCursor(this.defCursor);
        debugPrint("getSupportCases() finished");
    }

    /**
     * On a PortalException the assignment to caseList never happens, so both caseList and the
     * table model keep their previous contents and the error text is shown in a dialog.
     */
    private void updateSupportCaseList() {
        try {
            caseList = supportValetDelegate.fetchSupportCasesInfo();
            supportCasesTableModel.updateModel(caseList);
            uicSupportPanel.hideBusyAnimation();
        } catch (PortalException e) {
            e.printStackTrace();
            AttentionDialog.showMessageDialog(uicSupportPanel,
                    e.getMessage(), ERROR_Error_Get_Support_Cases,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /*
     * This method will call the delegate method to get details of selected
     * Support Case id
     */
    public SupportCaseDetail getSupportCaseDetails(String recid) {
        // Returns null when the delegate throws, after showing the exception message. Callers test
        // for null and show their own message as well. The wait cursor is reset on both paths.
        debugPrint("getSupportCaseDetails() started");
        this.m_uiArgSup_.getFrame().setCursor(this.waitCursor);
        SupportCaseDetail caseDetail = null;
        try {
            caseDetail = supportValetDelegate.getCaseDetails(recid);
            this.m_uiArgSup_.getFrame().setCursor(this.defCursor);
            debugPrint("getSupportCases() finished");
            debugPrint("getSupportCaseDetails() finished");
        } catch (PortalException e) {
            this.m_uiArgSup_.getFrame().setCursor(this.defCursor);
            debugPrint("getSupportCases() finished");

            e.printStackTrace();
            AttentionDialog.showMessageDialog(uicSupportPanel,
                    e.getMessage(), "Error! while getting case details for id : "
                            + recid, JOptionPane.ERROR_MESSAGE);
        }
        return caseDetail;
    }

    /**
     * The event itself is not inspected; the title and action states are recomputed from the
     * table's current selection.
     */
    public void processSelectionChanged(ListSelectionEvent lse) {
        setTableHeaderText();
        setMenuState();
    }

    private void setMenuState() {
        // All four flags come from the first selected row, and each is false when nothing is
        // selected.
        setMenuState(isRecordSelected(), isLoggingEnabled(),
                isActivityInProgress(), isLogEnabledAtLeastOnce());
    }

    /**
     * Uses the pane's table row count and selected data-model rows, in the same argument order as
     * initTables.
     */
    public void setTableHeaderText() {
        JVTable table = getCurrentPane().getTable();
        int[] selectedRows = table.getSelectedDataModelRows();
        int totalRows = table.getRowCount();

        String[] tableTitleStr = {String.valueOf(totalRows),
                    m_uiArgSup_.getServerName(),
                    String.valueOf(selectedRows.length)};

        mvpSupportPanel.setTableTitleText(
                SharedUtil.format(LB_AllSupportCaseRecordsFor, tableTitleStr),
                true);
    }

    /**
     * A double click does the same as the View Details action, including the no-selection message.
     */
    public void processDoubleClick(ActionEvent ae) {
        showViewDetailsDialog();
    }

    public void close() {
    }

    /**
     * Returns false with no selection, which disables reset and disable logging.
     */
    private boolean isLoggingEnabled() {
        boolean enable = false;
        SupportCasesInfo selectedCase = getSelectedCase();
        if (selectedCase != null) {
            enable = selectedCase.isLogsEnabled();
        }

        return enable;
    }

    /**
     * True whenever the record carries a log enable time, even if logging is now off. This lets
     * collect-and-upload stay available after logging has been disabled.
     */
    private boolean isLogEnabledAtLeastOnce() {
        boolean logEnabledAtLeastOnce = false;
        SupportCasesInfo selectedCase = getSelectedCase();
        if (selectedCase != null) {
            if (selectedCase.getLogEnableTime() != null) {
                logEnabledAtLeastOnce = true;
            } else {
                logEnabledAtLeastOnce = false;
            }
        }

        return logEnabledAtLeastOnce;
    }

    /**
     * Returns false with no selection; when true, most actions are disabled and only cancel is
     * enabled.
     */
    private boolean isActivityInProgress() {
        boolean inProgress = false;
        SupportCasesInfo selectedCase = getSelectedCase();
        if (selectedCase != null) {
            inProgress = selectedCase.isActivityInProgress();
        }

        return inProgress;
    }

    /*
     * Checks if the record is selected
     */
    private boolean isRecordSelected() {
        // Counts selected view rows, so any selected row counts regardless of its data.
        boolean recordSelected = false;
        JVTable table = getCurrentPane().getTable();
        if (table != null) {
            int selectedRowCount = table.getSelectedRowCount();
            if (selectedRowCount > 0) {
                recordSelected = true;
            }
        }

        return recordSelected;
    }

    /*
     * method for setting enable/disable functionality for all components.
     */
    private void setMenuState(boolean recordSelected, boolean logEnable,
            boolean activityInProgress, boolean logEnabledAtLeastOnce) {
        // Rules: details needs only a selection. Delete, setup logging and NBSU collection need a
        // selection with no activity running. Cancel needs a selection with activity running.
        // Collect logs also needs a log enable time, and reset and disable also need logging
        // currently on. For example, a selected record with logging off, an enable time set and no
        // activity gets delete, setup, NBSU, details and collect, but not cancel, reset or
        // disable. New and refresh are never changed here.
        deleteAction.setEnabled(recordSelected == true
                && activityInProgress == false);
        setupLogAction.setEnabled(recordSelected == true
                && activityInProgress == false);

        collectNbsuAction.setEnabled(recordSelected == true
                && activityInProgress == false);

        cancelAction.setEnabled(recordSelected == true
                && activityInProgress == true);
        detailsAction.setEnabled(recordSelected == true);

        collectLogAction.setEnabled(recordSelected == true
                && logEnabledAtLeastOnce == true
                && activityInProgress == false);

        resetAction.setEnabled(recordSelected == true && logEnable == true
                && activityInProgress == false);
        disableLogAction.setEnabled(recordSelected == true && logEnable == true
                && activityInProgress == false);

    }

    /*
     * This method will return the set of toolbars required for the main view
     */
    public JToolBar getToolBar() {
        // Builds a new toolbar on each call from the shared actions, so the buttons reflect the
        // same enabled state as the menus.
        JToolBar toolBar = new JToolBar();
        Insets margin = new Insets(0, 0, 0, 0);
        toolBar.setFloatable(false);

        JVButton m_toolBarButton_FILTER;
        JVButton m_toolBarButton_CLEAR_FILTER = null;
        m_toolBarButton_FILTER = JVButton
                .createToolBarButton(filterDelegatingAction);
        m_toolBarButton_CLEAR_FILTER = JVButton
                .createToolBarButton(clearFilterDelegatingAction);
        // The clear-filter button starts disabled on this toolbar.
        m_toolBarButton_CLEAR_FILTER.setEnabled(false);
        toolBar.add(m_toolBarButton_FILTER);
        toolBar.add(m_toolBarButton_CLEAR_FILTER);

        ActionImageButton newRecord = BaseMgmt.createImageButton(URL_Gs_New,
                newAction, TT_New_Support_Case_Record);
        toolBar.add(newRecord);

        ActionImageButton refresh = BaseMgmt.createImageButton(URL_Gs_Refresh,
                refreshAction, TT_Refresh);
        toolBar.add(refresh);

        return toolBar;
    }

    /**
     * This function will return the main menu bar
     */
    public JMenuBar getMenuBar() {
        return menuBar;
    }

    // Create a menu bar
    private JMenuBar createMenuBar() {
        // Action instances are created before configurePopupMenus because it copies them into the
        // popup list. configurePopupMenus also creates the delegating actions that the View menu
        // adds below.
        menuBar = new JMenuBar();
        newAction = new NewAction();
        detailsAction = new DetailsAction();
        deleteAction = new DeleteAction();
        setupLogAction = new SetupLogAction();
        disableLogAction = new DisableLogAction();
        resetAction = new ResetLogAction();
        collectLogAction = new CollectLogAction();
        collectNbsuAction = new CollectUploadNBSUAction();
        cancelAction = new CancelAction();
        refreshAction = new RefreshAction();

        configurePopupMenus();

        menu_action = new CommonMenu(
                vrts.shared.LocalizedConstants.MN_Actions);
        menu_View = new CommonMenu(vrts.shared.LocalizedConstants.MN_View);
        menu_action.add(newAction);
        menu_action.add(detailsAction);
        menu_action.add(deleteAction);
        menu_action.addSeparator();
        menu_action.add(setupLogAction);
        menu_action.add(resetAction);
        menu_action.add(disableLogAction);
        menu_action.addSeparator();
        menu_action.add(collectLogAction);
        menu_action.add(collectNbsuAction);
        menu_action.add(cancelAction);

        menu_View.add(refreshAction);
        menu_View.addSeparator();
        menu_View.add(AbstractParentNodeManager.createColumnMenu(
                columnLayoutDelegatingAction, sizedataDelegatingAction));
        menu_View.add(sortDelegatingAction);
        menu_View.addSeparator();
        menu_View.add(filterDelegatingAction);
        menu_View.add(clearFilterDelegatingAction);

        menuBar.add(menu_action);
        menuBar.add(menu_View);

        return menuBar;
    }

    /**
     * Create all the popup menus
     */
    private void configurePopupMenus() {
        columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
        sortDelegatingAction = new SortDelegatingAction();
        findDelegatingAction = new FindDelegatingAction();
        filterDelegatingAction = new FilterDelegatingAction();
        clearFilterDelegatingAction = new ClearFilterDelegatingAction();
        sizedataDelegatingAction = new SizetoDataDelegatingAction();

        // Thirteen slots hold exactly ten actions and three separators, so the size must change
        // with any entry added or removed.
        Object[] arr = new Object[13];
        int i = 0;
        arr[i++] = newAction;
        arr[i++] = detailsAction;
        arr[i++] = deleteAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = setupLogAction;
        arr[i++] = resetAction;
        arr[i++] = disableLogAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = collectLogAction;
        arr[i++] = collectNbsuAction;
        arr[i++] = cancelAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = refreshAction;

        mvpSupportPanel.setCustomPopupMenuObjects(arr);
    }

    /**
     * Opens the new-record dialog, reloads the list, and then selects the new record if the dialog
     * reports an ID.
     */
    class NewAction extends SupportCasesPanelAction {
        String recordId;
        String desc;
        InputTextDialog newRecordDlg;
        CommonTextField cfRecId;
        CommonTextField cfDesc;

        private DefaultTextValidator defaultTextValidator;
        private SupportCaseIdValidator caseIdValidator;
        private SupportValetRecordIdValidator recordIdValidator;

        public NewAction() {
            super(
                    LocalizedConstants.MN_NewSupportCaseRecord,
                    new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_Gs_New));
            this.putValue(Action.SHORT_DESCRIPTION,
                    LocalizedConstants.TT_New_Support_Case_Record);
            // Creating a record needs no selection, so this action starts enabled and setMenuState
            // never changes it.
            this.setEnabled(true);
        }

        public void actionPerformed(ActionEvent ae) {
            String newRecId="";
            NewRecordDialog newRecordDialog = new NewRecordDialog(
                    m_uiArgSup_, serverPortal);
            newRecordDialog.setVisible(true);
            // The list is reloaded even if the dialog was dismissed, so the table reflects any
            // record the dialog created.
            SupportCasesPanel.this.getSupportCases();
            newRecId = newRecordDialog.getRecordId();
            // getRecordId is expected to return an empty string, not null, when no record was
            // made; equals would throw on null.
            if (!newRecId.equals("")) {
                // Runs after the reload so caseList already contains the new record when it is
                // searched.
                SupportCasesPanel.this.selectRow(newRecordDialog.getRecordId());
            }
        }
    }

    /**
     * Linear search of the last fetched array for the first matching case ID. The match's array
     * index is selected as the data-model row. With no match, the selection restored by
     * getSupportCases stays.
     */
    void selectRow(String selectRecId) {
        if (caseList != null && caseList.length > 0) {
            for (int i = 0; i < this.caseList.length; i++) {
                if (this.caseList[i].getSupportCaseID().equals(selectRecId)) {
                    selectRow(i);
                    break;
                }
            }
        }
    }

    class DetailsAction extends SupportCasesPanelAction {
        String recordId;
        String desc;
        InputTextDialog newRecordDlg;
        CommonTextField cfRecId;
        CommonTextField cfDesc;

        private DefaultTextValidator defaultTextValidator;

        /**
         * Reuses the new-record tooltip text as its short description.
         */
        public DetailsAction() {
            super(
                    LocalizedConstants.MN_ViewDetails,
                    new ImageIcon(
                            vrts.shared.LocalizedConstants.URL_GF_info));
            this.putValue(Action.SHORT_DESCRIPTION,
                    LocalizedConstants.TT_New_Support_Case_Record);
            this.setEnabled(true);
        }

        public void actionPerformed(ActionEvent ae) {
            showViewDetailsDialog();
        }
    }

    /**
     * Stops with an error when nothing is selected. Otherwise it fetches the detail under a busy
     * animation and opens the details dialog with the shared category object. A failed fetch shows
     * a second, generic message after the one from getSupportCaseDetails.
     */
    private void showViewDetailsDialog() {
        SupportCasesInfo selectedCase = getSelectedCase();
        if (selectedCase == null) {
            AttentionDialog.showMessageDialog(this.m_uiArgSup_.getFrame(),
                    ERROR_No_Record_Selected, DG_View_Details,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        uicSupportPanel.showBusyAnimation();
        SupportCaseDetail caseDetail = SupportCasesPanel.this
                .getSupportCaseDetails(selectedCase.getSupportCaseID());
        uicSupportPanel.hideBusyAnimation();
        if (caseDetail == null) {
            AttentionDialog.showMessageDialog(uicSupportPanel,
                    ERROR_Error_Get_Case_Details, DG_View_Details,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        RecordDetailsDialog detailsDialog = new RecordDetailsDialog(
                m_uiArgSup_, serverPortal, caseDetail,
                getProblemCategoryProcessObject());
        detailsDialog.setVisible(true);
    }

    /**
     * Confirms and deletes the selected record through the delegate, then reloads the list.
     */
    class DeleteAction extends SupportCasesPanelAction {
        String recordId;

        public DeleteAction() {
            super(
                    vrts.shared.LocalizedConstants.MN_Delete,
                    new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_Gs_Delete));
            this.putValue(Action.SHORT_DESCRIPTION,
                    LocalizedConstants.TT_Delete_Support_Case_Record);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent ae) {
            SupportCasesInfo selectedCase = getSelectedCase();
            if (selectedCase == null) {
                AttentionDialog.showMessageDialog(
                        m_uiArgSup_.getFrame(),
                        LocalizedConstants.ERROR_No_Record_Selected,
                        LocalizedConstants.ERROR_Delete_Support_Valet_Record,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            String caseId = selectedCase.getSupportCaseID();
            // A record without a case ID is treated like no selection, since the delegate is
            // called by ID.
            if ((caseId == null) || (caseId.equals(""))) {
                AttentionDialog.showMessageDialog(
                        m_uiArgSup_.getFrame(),
                        LocalizedConstants.ERROR_No_Record_Selected,
                        LocalizedConstants.ERROR_Delete_Support_Valet_Record,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }

            String[] caseIdArr = {caseId};
            String message = SharedUtil.format(
                    LocalizedConstants.LB_Confirm_Delete_Record, caseIdArr);
            int icon = JOptionPane.INFORMATION_MESSAGE;
            // A record that still has logging enabled gets a different confirmation text and an
            // error icon instead of the information icon.
            if (isLoggingEnabled()) {
                message = SharedUtil.format(
                        LocalizedConstants.LB_Confirm_Delete_Record_LogEnabled,
                        caseIdArr);
                icon = JOptionPane.ERROR_MESSAGE;
            }

            boolean deleteConfirm = AttentionDialog.showYesNoDialog(
                    m_uiArgSup_.getFrame(), message,
                    LocalizedConstants.DG_Delete_Support_Case_Record, icon,
                    1);

            if (deleteConfirm) {
                m_uiArgSup_.getFrame().setCursor(waitCursor);
                // The wait cursor covers the delete and the reload that follows it.
                deleteRecord(caseId);
                m_uiArgSup_.getFrame().setCursor(defCursor);
            }
        }

        /**
         * Does nothing for a null or empty ID. The list is reloaded only after a successful
         * delete, so on failure the table is left as it was and the message is shown.
         */
        private void deleteRecord(String recordId1) {
            if ((recordId1 != null) && (recordId1.length() > 0)) {
                try {
                    supportValetDelegate.deleteRecord(recordId1);
                    getSupportCases();
                } catch (PortalException e) {
                    e.printStackTrace();
                    AttentionDialog.showMessageDialog(
                            m_uiArgSup_.getFrame(),
                            e.getMessage(),
                            LocalizedConstants.ERROR_Delete_Support_Valet_Record,
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Confirms and asks the delegate to cancel the running operation of the selected case.
     * setMenuState enables it only while an activity is in progress.
     */
    class CancelAction extends SupportCasesPanelAction {
        String recordId;

        public CancelAction() {
            super(
                    LocalizedConstants.MN_CancelOperation,
                    new ImageIcon(
                            LocalizedConstants.URL_GF_CancelOperation));
            this.putValue(Action.SHORT_DESCRIPTION,
                    LocalizedConstants.TT_Cancel_Current_Operation);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent ae) {
            SupportCasesInfo selectedCase = getSelectedCase();
            if (selectedCase == null) {
                AttentionDialog.showMessageDialog(
                        m_uiArgSup_.getFrame(),
                        LocalizedConstants.ERROR_No_Record_Selected,
                        LocalizedConstants.ERROR_Cancel_Operation,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            String caseId = selectedCase.getSupportCaseID();
            if ((caseId == null) || (caseId.equals(""))) {
                AttentionDialog.showMessageDialog(
                        m_uiArgSup_.getFrame(),
                        LocalizedConstants.ERROR_No_Record_Selected,
                        LocalizedConstants.ERROR_Cancel_Operation,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            boolean cancelConfirm = AttentionDialog.showYesNoDialog(
                    m_uiArgSup_.getFrame(),
                    LocalizedConstants.LB_Confirm_Cancel_Operation,
                    LocalizedConstants.DG_Cancel_Operation,
                    JOptionPane.ERROR_MESSAGE, 1);
            if (cancelConfirm) {
                m_uiArgSup_.getFrame().setCursor(waitCursor);
                cancelOperation(caseId);
                m_uiArgSup_.getFrame().setCursor(defCursor);
            }
        }

        /**
         * Same flow as deleteRecord: skip empty IDs, reload on success, show the message on
         * failure without reloading.
         */
        private void cancelOperation(String recordId1) {
            if ((recordId1 != null) && (recordId1.length() > 0)) {
                try {
                    supportValetDelegate.cancelOperation(recordId1);
                    getSupportCases();
                } catch (PortalException e) {
                    e.printStackTrace();
                    AttentionDialog.showMessageDialog(
                            m_uiArgSup_.getFrame(),
                            e.getMessage(),
                            LocalizedConstants.ERROR_Cancel_Operation,
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Opens the reset wizard for the first selected case with its fetched detail and the shared
     * category object, then reloads to pick up changed logging flags.
     */
    class ResetLogAction extends SupportCasesPanelAction {
        String recordId;
        CommonDialog resetLoggingDlg;

        public ResetLogAction() {
            super(
                    LocalizedConstants.MN_SetLoggingToDefault,
                    new ImageIcon(
                            LocalizedConstants.URL_GF_ResetLogging));
            this.putValue(Action.SHORT_DESCRIPTION,
                    LocalizedConstants.TT_SetLoggingToDefault);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent ae) {

            selectedCases = getSelectedCases();

            // getSelectedCases returns null when nothing is selected, so both null and empty are
            // treated as no selection.
            if ((selectedCases == null) || (selectedCases.length <= 0)) {
                AttentionDialog.showMessageDialog(
                        m_uiArgSup_.getFrame(),
                        LocalizedConstants.ERROR_No_Record_Selected,
                        LocalizedConstants.DG_Reset_Debug_Logging,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }

            uicSupportPanel.showBusyAnimation();
            SupportCaseDetail caseDetail = SupportCasesPanel.this
                    .getSupportCaseDetails(selectedCases[0].getSupportCaseID());
            uicSupportPanel.hideBusyAnimation();
            if (caseDetail == null) {
                AttentionDialog.showMessageDialog(uicSupportPanel,
                        ERROR_Error_Get_Case_Details,
                        DG_Reset_Debug_Logging, JOptionPane.ERROR_MESSAGE);
                return;
            }
            ResetLogWizardInfo resetLogWizardInfo = new ResetLogWizardInfo(
                    m_uiArgSup_, serverPortal, caseDetail,
                    SupportCasesPanel.this.getProblemCategoryProcessObject());
            ResetLogWizard wizard = new ResetLogWizard(resetLogWizardInfo);
            wizard.setVisible(true);
            SupportCasesPanel.this.getSupportCases();
        }
    }

    /**
     * Same flow as reset, but with the disable-logging wizard; enabled only while the record has
     * logging on and no activity.
     */
    class DisableLogAction extends SupportCasesPanelAction {
        String recordId;
        CommonDialog disableLoggingDlg;

        public DisableLogAction() {
            super(
                    LocalizedConstants.MN_DisbaleLogging,
                    new ImageIcon(LocalizedConstants.URL_GF_DisableLogging));
            this.putValue(Action.SHORT_DESCRIPTION,
                    LocalizedConstants.TT_DisbaleLogging);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent ae) {

            selectedCases = getSelectedCases();

            if ((selectedCases == null) || (selectedCases.length <= 0)) {
                AttentionDialog.showMessageDialog(
                        m_uiArgSup_.getFrame(),
                        LocalizedConstants.ERROR_No_Record_Selected,
                        LocalizedConstants.DG_Disable_Debug_Logging,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            uicSupportPanel.showBusyAnimation();
            SupportCaseDetail caseDetail = SupportCasesPanel.this
                    .getSupportCaseDetails(selectedCases[0].getSupportCaseID());
            uicSupportPanel.hideBusyAnimation();
            if (caseDetail == null) {
                AttentionDialog.showMessageDialog(uicSupportPanel,
                        ERROR_Error_Get_Case_Details,
                        DG_Disable_Debug_Logging, JOptionPane.ERROR_MESSAGE);
                return;
            }
            DisableLogWizardInfo disableLogWizardInfo = new DisableLogWizardInfo(
                    m_uiArgSup_, serverPortal,
                    caseDetail,
                    SupportCasesPanel.this.getProblemCategoryProcessObject());
            DisableLogWizard wizard = new DisableLogWizard(
                    disableLogWizardInfo);
            wizard.setVisible(true);
            SupportCasesPanel.this.getSupportCases();
        }
    }

    /**
     * Opens the NBSU wizard for the selected case. Unlike the logging wizards, its info object is
     * built from the detail alone, without the category object.
     */
    class CollectUploadNBSUAction extends SupportCasesPanelAction {
        String recordId;
        CommonDialog nbsuDlg;

        public CollectUploadNBSUAction() {
            super(
                    LocalizedConstants.MN_CollectUploadNbsu,
                    new ImageIcon(LocalizedConstants.URL_GF_CollectNBSU));
            this.putValue(Action.SHORT_DESCRIPTION,
                    LocalizedConstants.TT_CollectUploadNbsu);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent ae) {

            SupportCasesInfo selectedCase = getSelectedCase();
            if (selectedCase == null) {
                AttentionDialog.showMessageDialog(
                        m_uiArgSup_.getFrame(),
                        LocalizedConstants.ERROR_No_Record_Selected,
                        LocalizedConstants.DG_Collect_Upload_Nbsu,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            uicSupportPanel.showBusyAnimation();
            SupportCaseDetail caseDetail = SupportCasesPanel.this
                    .getSupportCaseDetails(selectedCase.getSupportCaseID());
            uicSupportPanel.hideBusyAnimation();
            if (caseDetail == null) {
                AttentionDialog.showMessageDialog(uicSupportPanel,
                        ERROR_Error_Get_Case_Details,
                        DG_Collect_Upload_Nbsu, JOptionPane.ERROR_MESSAGE);
                return;
            }
            NbsuWizardInfo nbsuWizardInfo = new NbsuWizardInfo(m_uiArgSup_,
                    serverPortal, caseDetail);
            NbsuWizard wizard = new NbsuWizard(nbsuWizardInfo);
            wizard.setVisible(true);
            SupportCasesPanel.this.getSupportCases();
        }
    }

    /**
     * Built with no name or icon and disabled. It passes only the case ID to its wizard, so no
     * case detail is fetched first.
     */
    class UploadEvidenceAction extends SupportCasesPanelAction {
        String recordId;
        CommonDialog uploadEvidenceDlg;

        public UploadEvidenceAction() {
            super();
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent ae) {
            SupportCasesInfo selectedCase = getSelectedCase();
            if (selectedCase == null) {
                AttentionDialog.showMessageDialog(
                        m_uiArgSup_.getFrame(),
                        LocalizedConstants.ERROR_No_Record_Selected,
                        LocalizedConstants.DG_Upload_Evidence,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            String caseId = selectedCase.getSupportCaseID();
            if ((caseId == null) || (caseId.equals(""))) {
                AttentionDialog.showMessageDialog(
                        m_uiArgSup_.getFrame(),
                        LocalizedConstants.ERROR_No_Record_Selected,
                        LocalizedConstants.DG_Upload_Evidence,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            UploadEvidenceWizardInfo uploadEvidenceWizardInfo = new UploadEvidenceWizardInfo(
                    m_uiArgSup_, caseId);
            UploadEvidenceWizard wizard = new UploadEvidenceWizard(
                    uploadEvidenceWizardInfo);
            wizard.setVisible(true);
            SupportCasesPanel.this.getSupportCases();
        }
    }

    /**
     * Built on first use from the delegate getter, so the delegate is fetched lazily if still
     * missing.
     */
    public ProblemCategoryProcessObject getProblemCategoryProcessObject() {
        if (problemCategoryProcessObject == null) {
            problemCategoryProcessObject = new ProblemCategoryProcessObject(
                    getSupportValetDelegate());
        }
        return problemCategoryProcessObject;
    }

    /**
     * Opens the enable-logging wizard for the first selected case and reloads afterwards. Its info
     * object takes the category object before the case detail, the reverse of the other wizards.
     */
    class SetupLogAction extends SupportCasesPanelAction {
        public SetupLogAction() {
            super(LocalizedConstants.MN_SetupLog,
                    new ImageIcon(LocalizedConstants.URL_GF_SetupLog));
            this.putValue(Action.SHORT_DESCRIPTION,
                    LocalizedConstants.TT_Setup_Debug_Log);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent ae) {

            selectedCases = getSelectedCases();

            if ((selectedCases == null) || (selectedCases.length <= 0)) {
                AttentionDialog.showMessageDialog(
                        m_uiArgSup_.getFrame(),
                        LocalizedConstants.ERROR_No_Record_Selected,
                        LocalizedConstants.DG_Setup_Debug_Logging,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            uicSupportPanel.showBusyAnimation();
            SupportCaseDetail caseDetail = SupportCasesPanel.this
                    .getSupportCaseDetails(selectedCases[0].getSupportCaseID());

            uicSupportPanel.hideBusyAnimation();
            if (caseDetail == null) {
                AttentionDialog.showMessageDialog(uicSupportPanel,
                        ERROR_Error_Get_Case_Details,
                        DG_Setup_Debug_Logging, JOptionPane.ERROR_MESSAGE);
                return;
            }
            EnableLogWizardInfo enbleLogWizardInfo = new EnableLogWizardInfo(
                    m_uiArgSup_, serverPortal,
                    SupportCasesPanel.this.getProblemCategoryProcessObject(),
                    caseDetail);

            EnableLogWizard wizard = new EnableLogWizard(enbleLogWizardInfo);
            uicSupportPanel.hideBusyAnimation();
            wizard.setVisible(true);
            SupportCasesPanel.this.getSupportCases();
        }
    }

    /**
     * Opens the collect-and-upload logs wizard for the first selected case. It is enabled once
     * logs have ever been enabled for that case and no activity is running.
     */
    class CollectLogAction extends SupportCasesPanelAction {
        public CollectLogAction() {
            super(
                    LocalizedConstants.MN_CollectUploadLog,
                    new ImageIcon(LocalizedConstants.URL_GF_CollectUploadLog));
            this.putValue(Action.SHORT_DESCRIPTION,
                    LocalizedConstants.TT_CollectUploadLog);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent ae) {

            selectedCases = getSelectedCases();

            if ((selectedCases == null) || (selectedCases.length <= 0)) {
                AttentionDialog.showMessageDialog(
                        m_uiArgSup_.getFrame(),
                        LocalizedConstants.ERROR_No_Record_Selected,
                        LocalizedConstants.DG_Collect_Upload_Logs,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            uicSupportPanel.showBusyAnimation();
            SupportCaseDetail caseDetail = SupportCasesPanel.this
                    .getSupportCaseDetails(selectedCases[0].getSupportCaseID());
            uicSupportPanel.hideBusyAnimation();
            if (caseDetail == null) {
                AttentionDialog.showMessageDialog(uicSupportPanel,
                        ERROR_Error_Get_Case_Details,
                        DG_Collect_Upload_Logs, JOptionPane.ERROR_MESSAGE);
                return;
            }
            CollectLogWizardInfo collectLogWizardInfo = new CollectLogWizardInfo(
                    m_uiArgSup_, serverPortal, caseDetail,

                    SupportCasesPanel.this.getProblemCategoryProcessObject());
            CollectLogWizard wizard = new CollectLogWizard(
                    collectLogWizardInfo);
            wizard.setVisible(true);
            SupportCasesPanel.this.getSupportCases();
        }

        private Object m_CaseDetailWorker;
    }

    /**
     * Returns null with no selection. Otherwise it casts each selected row object to
     * SupportCasesInfo, sizing the result by the data-model row count and assuming both calls
     * return arrays of the same length. It also overwrites the selectedCases field.
     */
    private SupportCasesInfo[] getSelectedCases() {
        JVTable table = getCurrentPane().getTable();
        if (table.getSelectedRowCount() <= 0)
            return null;
        int[] selectedRows = table.getSelectedDataModelRows();
        Object[] selectedObjs = table.getSelectedRowObjects();
        selectedCases = new SupportCasesInfo[selectedRows.length];

        for (int i = 0; i < selectedRows.length; i++) {
            selectedCases[i] = (SupportCasesInfo) selectedObjs[i];
        }
        return selectedCases;
    }

    /**
     * Returns the first selected case or null; with single selection that is the only one.
     */
    private SupportCasesInfo getSelectedCase() {
        SupportCasesInfo[] SupportCasesInfoList = getSelectedCases();
        if ((SupportCasesInfoList != null) && (SupportCasesInfoList.length > 0)) {
            return SupportCasesInfoList[0];
        }
        return null;
    }

    /**
     * Always enabled; reloads the list and restores the selection by row index.
     */
    class RefreshAction extends SupportCasesPanelAction {
        public RefreshAction() {
            super(
                    vrts.shared.LocalizedConstants.MN_Refresh,
                    new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
            this.putValue(Action.SHORT_DESCRIPTION, LocalizedConstants.TT_Refresh);
            this.setEnabled(true);
        }

        public void actionPerformed(ActionEvent ae) {
            getSupportCases();
        }
    }

    /**
     * From interface ActionTarget
     */

    public Object getTarget() {
        // The panel acts on its own behalf as the action target.
        return this;
    }

    /**
     * From interface PrintCapable
     */

    public boolean isPrintCapable() {
        return true;
    }

    /**
     * Printing is delegated to the multi-view pane, which supplies both the document flavor and
     * the page data of its table.
     */
    public DocFlavor getDocFlavor() {
        return getCurrentPane().getDocFlavor();
    }

    public Object getPrintData(PageFormat userPageFormat) {
        return getCurrentPane().getPrintData(userPageFormat);
    }

    /**
     * From interface Exportable
     */
    public boolean isExportable() {
        // Reports export support only while an export action is set and enabled.
        return exportAction != null && exportAction.isEnabled();
    }

    public Transferable getTransferable() {
        return null;
    }

    /**
     * From interface ExportSelectionProvider
     */
    public Object getExportSelection() {
        // The panel itself is the export selection because it implements Exportable.
        return this;
    }

    // Inner class for all actions of Support Panel
    abstract class SupportCasesPanelAction extends CommonAbstractAction {
        public SupportCasesPanelAction() {
            super();
        }

        public SupportCasesPanelAction(String s) {
            super(s);
        }

        public SupportCasesPanelAction(String s, Icon icon) {
            super(s, icon);
        }
    }

    private static void debugPrint(String msg) {
        // Always logs at level 7 through Debug, with the class prefix added.
        Debug.println(7, debugHeader_ + msg, true);
    }

    private static void debugPrint(int level, String msg) {
        Debug.println(level, debugHeader_ + msg, true);
    }

    /*
     * This method use for debug purpose.
     */
    protected static void debugPrint(String msg, Exception e) {

        // Writes straight to standard output and prints the stack trace, without going through
        // Debug or its level filter.
        System.out.println(msg);
        e.printStackTrace();

    }

    /**
     * Binds the reload to the BusyWorker interface. workFinished does nothing.
     */
    class SupportCasesLoadWorker implements BusyWorker {
        public void workFinished(Object returnValue) {
        }

        /**
         * Marks the load as interrupted and fetches a new delegate from the portal for the next
         * load.
         */
        public void workInterrupted() {
            wasInterrupted = true;
            createSVDelegate();
        }

        /**
         * Clears the interruption flag, fetches and applies the case list, and returns null
         * because the results go straight into the model.
         */
        public Object startWork(Object obj) {
            wasInterrupted = false;
            updateSupportCaseList();
            return null;
        }
    }
}
