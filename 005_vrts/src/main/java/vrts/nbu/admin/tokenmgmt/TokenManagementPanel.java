/*
 * Builds and drives a Swing view that lists a server's tokens in a filterable table and offers
 * actions to create, delete, copy a token's value, refresh and clean up. The constructor resolves
 * the token database delegate from the server portal, builds the table, actions and menus, and
 * getDisplayPane later wraps the table pane and runs the first fetch. Each server request gets a
 * new TokenModelListener, whose callbacks branch on the event's operation code to update the table
 * model and the parallel tokenList, restore the cursor or busy pane and show result dialogs. Menu
 * and toolbar enablement is recomputed from the current selection after selection changes, fetches
 * and toolbar creation. Print and export hooks hand off to the table pane.
 */
package vrts.nbu.admin.tokenmgmt;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.token.adapter.ITokenModelListener;
import vrts.nbu.admin.icache.token.adapter.TokenDBDelegate;
import vrts.nbu.admin.icache.token.adapter.TokenEvent;
import vrts.nbu.admin.icache.token.dto.TokenInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

public class TokenManagementPanel
        implements LocalizedConstants, FrameworkConstants
{

    /**
     * Wait cursor is set on the frame before delete, cleanup and value requests; setDefaultCursor
     * puts the default one back when the listener reports success or failure.
     */
    private Cursor waitCursor;
    private Cursor defCursor;

    /**
     * Cached display panel; null until getDisplayPane first runs, which is what makes that method
     * build the UI and fetch tokens only once.
     */
    private JPanel jpReturn = null;

    // Menu Bar
    JMenuBar menuBar;
    CommonMenu menu_action;
    CommonMenu menu_Edit;
    CommonMenu menu_View;

    // ColumnLayoutDelegatingAction
    ColumnLayoutDelegatingAction columnLayoutDelegatingAction;
    SortDelegatingAction sortDelegatingAction;
    FindDelegatingAction findDelegatingAction;
    FilterDelegatingAction filterDelegatingAction;
    ClearFilterDelegatingAction clearFilterDelegatingAction;
    SizetoDataDelegatingAction sizedataDelegatingAction;

    // TokenManagementPanel
    CreateTokenAction newAction;
    DeleteAction deleteAction;
    RefreshAction refreshAction;
    CleanUpAction cleanUpAction;
    GetTokenAction getTokenAction;
    /**
     * Toolbar buttons stay null until getToolBar runs, so setMenuState checks them before use.
     */
    ActionImageButton deleteButton; // ToolBar
    ActionImageButton copyTokenButton; // ToolBar

    /**
     * Kept in a field so the listener can restore this dialog's cursor and dispose it when the
     * create result or error arrives.
     */
    private CreateReissueTokenDialog createReissueTokenDialog = null;
    // Table
    protected JVMultiViewPane multiviewPane = null;

    /**
     * Table model whose rows are kept in the same order as tokenList; updateToken relies on a list
     * index also being the model row index.
     */
    protected TokenManagementTableModel tokensTableModel;
    private UIComponent uicTokenPanel;
    private JVTable tokenTable;
    private JVMultiViewPane mvpTokenPanel;
    /**
     * Source of the owning frame and server name used for dialogs, cursors and the table title.
     */
    private final UIArgumentSupplier m_uiArgSup_;
    /**
     * Listener for the most recent full fetch; each refresh replaces it with a new instance.
     */
    private ITokenModelListener listener;
    ServerPortal serverPortal;
    /**
     * Scratch array rebuilt by every getSelectedCases call.
     */
    private TokenInfo[] selectedTokens;
    /**
     * Parallel copy of the table rows, used by updateToken to find a row by token name.
     */
    private List<TokenInfo> tokenList = new ArrayList<TokenInfo>();

    /**
     * Busy pane shown while the full token list is loading; hidden by notifyTokensFetched or by
     * the fetch-error branch of portalException.
     */
    private BusyAnimation busyAnimation_ = null;
    private TokenDBDelegate tokenDBDbDelegate = null;

    /**
     * Builds everything except the display pane, which getDisplayPane builds on first use.
     */
    public TokenManagementPanel(UIArgumentSupplier argSup)
    {
        m_uiArgSup_ = argSup;
        busyAnimation_ = new BusyAnimation();
        initializeAll(argSup);
    }

    public JPanel getDisplayPane()
    {
        // Built once; later calls return the same panel and do not refetch, so refreshing is left
        // to RefreshAction.
        if (jpReturn == null)
        {
            createUIComp();
            jpReturn = uicTokenPanel;
            // First fetch happens only when the panel is first shown, after the UI component
            // exists.
            getTokens();
            setMenuState();
        }
        return jpReturn;
    }

    private void initializeAll(UIArgumentSupplier argSup)
    {
        // Cursor initialization
        waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        defCursor = new Cursor(Cursor.DEFAULT_CURSOR);

        // Resolves the portal and its token delegate first, because every action and the fetch
        // route through tokenDBDbDelegate.
        serverPortal = PortalControl.getServerPortal(argSup);
        tokenDBDbDelegate = serverPortal.getTokenDBDelegate();
        // Order matters: initTables creates mvpTokenPanel and tokenTable, which
        // configurePopupMenus (inside createMenuBar) needs for the popup items.
        initTables();

        tokensTableModel.setTable(tokenTable);
        createMenuBar();
        // Must follow createMenuBar, because the delegating actions are only created in
        // configurePopupMenus; calling this earlier would pass nulls.
        mvpTokenPanel.delegateActions(findDelegatingAction,
                columnLayoutDelegatingAction, sizedataDelegatingAction,
                sortDelegatingAction, filterDelegatingAction,
                clearFilterDelegatingAction);
        // Needs the actions from createMenuBar; with an empty table it leaves the
        // selection-dependent actions disabled.
        setMenuState();
    }

    private void createUIComp()
    {
        JPanel jp = new JPanel(new BorderLayout());

        jp.add(mvpTokenPanel, BorderLayout.CENTER);
        uicTokenPanel = new UIComponent();
        uicTokenPanel.setContent(jp);
    }

    private JVMultiViewPane getCurrentPane()
    {
        return mvpTokenPanel;
    }

    private void initTables()
    {
        //The listener to detect changes of selection.
        ListSelectionListener lsl = new ListSelectionListener()
        {
            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                // Ignores intermediate events while a selection is still being dragged, so titles
                // and menus update once per settled selection.
                if (!e.getValueIsAdjusting())
                {
                    processSelectionChanged(e);
                }
            }
        };

        //The listener to detect changes to the Model.
        TableModelListener tl = new TableModelListener()
        {
            @Override
            public void tableChanged(TableModelEvent e)
            {
                // Refreshes the row count in the title after any model change, e.g. after a fetch
                // replaces the rows.
                setTableHeaderText();
            }
        };

        // TokensTable Model
        tokensTableModel = new TokenManagementTableModel();
        mvpTokenPanel = new JVMultiViewPane(tokensTableModel);
        mvpTokenPanel.addFilterToTable();
        tokenTable = mvpTokenPanel.getTable();
        // Selection is configured for single rows; getSelectedCase only ever uses the first
        // selected element anyway.
        tokenTable.setMultipleSelectionAllowed(false);
        tokenTable.getSelectionModel().addListSelectionListener(lsl);
        tokenTable.getModel().addTableModelListener(tl);
        tokenTable.setRowSelectionAllowed(true);
        tokenTable.setColumnSelectionAllowed(false);
        tokenTable.setShowGrid(false);
        // At construction the model has no data yet, so this branch is normally skipped and the
        // title shows zero rows.
        int totalRows = tokenTable.getRowCount();
        if (totalRows > 0)
        {
            int[] selectRowIndex = {1};
            tokenTable.setSelectedDataModelRows(selectRowIndex);
        }

        int[] selectedRows = tokenTable.getSelectedDataModelRows();
        // Argument order fills the title format's placeholders: total rows, server name, selected
        // count; e.g. 12 rows on server srv with one selected gives {"12", "srv", "1"}.
        String[] tableTitleStr = {
                String.valueOf(totalRows),
                m_uiArgSup_.getServerName(),
                String.valueOf(selectedRows.length) };
        mvpTokenPanel.setTableTitleText(
                SharedUtil.format(LB_AllTokenRecordsFor, tableTitleStr), true);

    }

    public void getTokens()
    {
        Debug.println("getTokens() started");
        // The fetch only starts here; rows arrive later through notifyTokensFetched.
        updateTokenList();
        setMenuState();
        Debug.println("getTokens() finished");
    }

    private void updateTokenList()
    {
        // Avoids opening a second busy pane when a refresh is started while one is already
        // showing.
        if (!busyAnimation_.isShowing())
        {
            busyAnimation_.showPane(m_uiArgSup_.getFrame());
        }
        // Clears both the table and tokenList before requesting data so stale rows never mix with
        // the new result.
        tokensTableModel.clearTableData();
        tokenList.clear();
        listener = new TokenModelListener();
        tokenDBDbDelegate.getAllTokens(listener);
        // Table is empty at this point, so this disables the selection-dependent actions until
        // rows arrive and a row is selected.
        setMenuState();
    }

    /**
     * Appends to the table and tokenList together so their indices stay aligned for updateToken.
     */
    private void addToken(TokenInfo token)
    {
        tokensTableModel.addToken(token);
        tokenList.add(token);
    }

    /**
     * Handle change in selection from the list (main panel)
     * Event.
     */
    public void processSelectionChanged(ListSelectionEvent lse)
    {
        // Selection count in the title and the enabled actions both depend on the new selection.
        setTableHeaderText();
        setMenuState();
    }

    private void setMenuState()
    {
        setMenuState(isRecordSelected());
    }

    public void setTableHeaderText()
    {
        // Recounts from the table itself, so rows hidden by a filter are reflected in the counts
        // the table reports.
        JVTable table = getCurrentPane().getTable();
        int[] selectedRows = table.getSelectedDataModelRows();
        int totalRows = table.getRowCount();
        String[] tableTitleStr = {
                String.valueOf(totalRows),
                m_uiArgSup_.getServerName(),
                String.valueOf(selectedRows.length) };

        mvpTokenPanel.setTableTitleText(
                SharedUtil.format(LB_AllTokenRecordsFor, tableTitleStr), true);
    }

    public void close()
    {
    }

    /**
     * Returns true if a record is selected in the token table
     */
    private boolean isRecordSelected()
    {
        boolean recordSelected = false;
        JVTable table = getCurrentPane().getTable();
        // Returns false when the pane has no table yet, leaving actions disabled.
        if (table != null)
        {
            int selectedRowCount = table.getSelectedRowCount();
            if (selectedRowCount > 0)
                recordSelected = true;
        }
        return recordSelected;
    }

    private void setMenuState(boolean recordSelected)
    {
        // Find is tied to selection here as well as delete and copy-value.
        deleteAction.setEnabled(recordSelected);
        findDelegatingAction.setEnabled(recordSelected);
        getTokenAction.setEnabled(recordSelected);
        // Buttons exist only after getToolBar has run; before that only the actions are updated.
        if ((deleteButton != null) && (copyTokenButton != null))
        {
            deleteButton.setEnabled(recordSelected);
            copyTokenButton.setEnabled(recordSelected);
        }

        // A selected row alone is not enough to show a token's value: the block below narrows
        // copy-value to tokens whose state is 1, overriding the enablement set above.
        TokenInfo tokenInfo = getSelectedCase();
        if (tokenInfo != null)
        {

            getTokenAction.setEnabled(recordSelected
                    && (tokenInfo.getTokenState() == 1));
            if (copyTokenButton != null)
                copyTokenButton.setEnabled(recordSelected
                        && (tokenInfo.getTokenState() == 1));
        }
    }

    public JToolBar getToolBar()
    {
        // Each call builds new buttons and reassigns deleteButton and copyTokenButton, so only the
        // most recent toolbar's buttons follow selection changes.
        JToolBar toolBar = new JToolBar();
        Insets inset = new Insets(0, 0, 0, 0);
        toolBar.setFloatable(false);

        JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction);
        JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction);
        // Clear-filter starts disabled since no filter is applied to a new toolbar.
        m_toolBarButton_CLEAR_FILTER.setEnabled(false);
        toolBar.add(m_toolBarButton_FILTER);
        toolBar.add(m_toolBarButton_CLEAR_FILTER);

        ActionImageButton newRecord =
                BaseMgmt.createImageButton(URL_Gs_New, newAction,
                        TT_New_Token_Record);
        toolBar.add(newRecord);

        deleteButton =
                BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_Gs_Delete, deleteAction,
                        TT_Delete);
        toolBar.add(deleteButton);
        // Delete and copy start disabled; the setMenuState call at the end enables them if a row
        // is already selected.
        deleteButton.setEnabled(false);

        copyTokenButton =
                BaseMgmt.createImageButton(URL_Gs_Copy_Token,
                        getTokenAction, TT_Copy_Token_Record);
        toolBar.add(copyTokenButton);
        copyTokenButton.setEnabled(false);

        ActionImageButton refresh =
                BaseMgmt.createImageButton(URL_Gs_Refresh, refreshAction,
                        TT_Refresh);
        toolBar.add(refresh);

        ActionImageButton cleanUp =
                BaseMgmt.createImageButton(URL_Gs_Cleanup, cleanUpAction,
                        TT_CleanUp);
        toolBar.add(cleanUp);

        // Syncs the new buttons with the current selection before the toolbar is returned.
        setMenuState();
        return toolBar;
    }

    public JMenuBar getMenuBar()
    {
        return menuBar;
    }

    private JMenuBar createMenuBar()
    {

        menuBar = new JMenuBar();

        // Actions are created before configurePopupMenus because the popup array stores references
        // to them; created later, the popup would hold nulls.
        newAction = new CreateTokenAction();
        deleteAction = new DeleteAction();
        refreshAction = new RefreshAction();
        cleanUpAction = new CleanUpAction();
        getTokenAction = new GetTokenAction();

        configurePopupMenus();

        menu_Edit = new CommonMenu(vrts.shared.LocalizedConstants.MN_Edit);
        menu_action = new CommonMenu(vrts.shared.LocalizedConstants.MN_Actions);
        menu_View = new CommonMenu(vrts.shared.LocalizedConstants.MN_View);

        menu_Edit.add(deleteAction);
        menu_Edit.add(getTokenAction);
        menu_Edit.addSeparator();
        // Find is a delegating action, so it exists only after configurePopupMenus above has run.
        menu_Edit.add(findDelegatingAction);
        menu_action.add(newAction);
        menu_action.addSeparator();
        menu_action.add(cleanUpAction);
        menu_View.add(refreshAction);
        menu_View.addSeparator();
        // Column layout and size-to-data are grouped in one submenu built from the two delegating
        // actions.
        menu_View.add(AbstractParentNodeManager.createColumnMenu(columnLayoutDelegatingAction, sizedataDelegatingAction));
        menu_View.add(sortDelegatingAction);
        menu_View.addSeparator();
        menu_View.add(filterDelegatingAction);
        menu_View.add(clearFilterDelegatingAction);
        menuBar.add(menu_Edit);
        menuBar.add(menu_action);
        menuBar.add(menu_View);

        return menuBar;
    }

    private void configurePopupMenus()
    {
        columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
        sortDelegatingAction = new SortDelegatingAction();
        findDelegatingAction = new FindDelegatingAction();
        filterDelegatingAction = new FilterDelegatingAction();
        clearFilterDelegatingAction = new ClearFilterDelegatingAction();
        sizedataDelegatingAction = new SizetoDataDelegatingAction();

        // Array size must match the seven entries written below; adding an item without enlarging
        // it throws ArrayIndexOutOfBoundsException.
        Object[] arr;
        arr = new Object[7];
        int i = 0;
        arr[i++] = newAction;
        arr[i++] = deleteAction;
        arr[i++] = getTokenAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = cleanUpAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = refreshAction;
        // Popup order is new, delete, copy value, separator, cleanup, separator, refresh.
        mvpTokenPanel.setCustomPopupMenuObjects(arr);

    }

    //--------------------------------------- Actions -----------------------------------------------------

    class CreateTokenAction extends CommonAbstractAction
    {
        private static final long serialVersionUID = 1L;
        String recordId;
        String desc;
        InputTextDialog newRecordDlg;
        CommonTextField cfRecId;
        CommonTextField cfDesc;

        public CreateTokenAction()
        {
            super(MN_NewTokenRecord, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_New));
            putValue("ShortDescription", TT_New_Token_Record);
            setEnabled(true);
        }

        @Override
        public void actionPerformed(ActionEvent ae)
        {
            // A new dialog is created for each click and kept in the field so the listener's
            // create callbacks can reach it.
            createReissueTokenDialog =
                    new CreateReissueTokenDialog(m_uiArgSup_,
                            serverPortal, DG_CREATE_TOKEN, null,
                            new TokenModelListener(), 0);
            createReissueTokenDialog.setVisible(true);
        }
    }

    class DeleteAction extends TokensPanelAction
    {
        private static final long serialVersionUID = 1L;
        String recordId;

        public DeleteAction()
        {
            super(vrts.shared.LocalizedConstants.MN_Delete, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
            putValue("ShortDescription", TT_Delete_Token_Record);
            setEnabled(false); //will be set appropriately
        }

        /**
         * Delete the selected record
         */
        @Override
        public void actionPerformed(ActionEvent ae)
        {
            // Resolves the selected row into its TokenInfo; null when nothing is selected.
            TokenInfo selectedCase = getSelectedCase();
            if (selectedCase == null)
            {
                AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected,
                        ERROR_Delete_Token_Record,
                        0);
                return;
            }

            // Only a token with a name can be deleted
            String tokenName = selectedCase.getTokenName();

            // A null or empty name is reported with the same no-record error as no selection,
            // since deletion is addressed by name.
            if ((tokenName != null) && (!tokenName.equals("")))
            {
                // The dialog shows itself from its constructor and runs the delete itself, so no
                // reference is kept.
                new TokenDeletionReason(tokenName);
            }
            else
            {
                AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected,
                        ERROR_Delete_Token_Record,
                        0);
                return;
            }
        }
    }

    private class TokenDeletionReason extends CommonDialog
            implements ActionListener
    {

        /**
         * Modal confirmation that collects a reason and, on Yes, sends the delete request for the
         * named token.
         */
        private static final long serialVersionUID = 1L;
        private CommonTextField txtReason;
        private MultilineLabel lblConfirmation;
        private JVLabel lblReason;
        private JVButton yesButton;
        private JVButton noButton;
        private String tokenName;
        /**
         * Maximum reason length enforced by limitInputLength on txtReason.
         */
        private static final int LIMIT_INPUT_REASON = 512;

        public TokenDeletionReason(String tokenName)
        {
            super(m_uiArgSup_.getFrame(), DG_Delete_Token_Record, true);
            this.tokenName = tokenName;

            lblConfirmation = new MultilineLabel(SharedUtil.format(LB_Confirm_Delete_Record,
                    tokenName), 3, 30);
            lblReason = new JVLabel(LBc_TOKEN_DELETE_REASON);
            txtReason = new CommonTextField("", 30);
            // impose 512 limit on the txtReason.
            limitInputLength(txtReason, LIMIT_INPUT_REASON);

            lblReason.setLabelFor(txtReason);

            //Add listeners
            yesButton = new JVButton(vrts.shared.LocalizedConstants.BT_Yes);
            noButton = new JVButton(vrts.shared.LocalizedConstants.BT_No);
            // No is the default button, so pressing Enter cancels rather than deletes.
            setDefaultButton(noButton);

            yesButton.addActionListener(this);
            noButton.addActionListener(this);

            JPanel rootPanel = new JPanel(new GridBagLayout());
            GUIHelper.addTo(rootPanel, createTopPanel(), 0, 0,
                    GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 0, 10), 1.0, 1.0,
                    1, 1);
            GUIHelper.addTo(rootPanel, createButtonPanel(), 0, 1,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(10, 10, 0, 10), 0.0, 0.0,
                    1, 1);
            add(rootPanel);

            // Disposed on close without a delete, the same as choosing No.
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            pack();
            setLocationRelativeTo(m_uiArgSup_.getFrame());
            setVisible(true);
        }

        private JPanel createTopPanel()
        {
            JPanel panel = new JPanel(new GridBagLayout());
            GUIHelper.addTo(panel, lblReason, 0, 0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 0, 5), 1.0, 1.0, 1, 1);
            GUIHelper.addTo(panel, txtReason, 0, 1,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 1.0, 1.0, 1, 1);
            GUIHelper.addTo(panel, lblConfirmation, 0, 2,
                    GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 5, 10, 5), 1.0, 1.0, 1, 1);
            return panel;
        }

        private JPanel createButtonPanel()
        {
            JPanel panel = new JPanel(new GridBagLayout());
            GUIHelper.addTo(panel, yesButton, 0, 0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(0, 5, 10, 5), 0.0, 0.0, 1, 1);
            GUIHelper.addTo(panel, noButton, 1, 0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(0, 5, 10, 5), 0.0, 0.0, 1, 1);
            return panel;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Only Yes sends a request; No simply disposes.
            if (e.getSource() == yesButton)
            {
                // Wait cursor is reset by setDefaultCursor in the listener, on success after the
                // delete or on error.
                m_uiArgSup_.getFrame().setCursor(waitCursor);
                // Request carries only the name and the reason; a successful delete triggers a
                // full refetch rather than removing one row.
                TokenInfo token = new TokenInfo();
                token.setTokenName(tokenName);
                token.setReason(txtReason.getText());
                tokenDBDbDelegate.deleteToken(token, new TokenModelListener());
            }
            // Disposed right away for both buttons; the delete result arrives later through the
            // listener.
            dispose();
        }
    }

    class CleanUpAction extends TokensPanelAction
    {
        private static final long serialVersionUID = 1L;

        public CleanUpAction()
        {
            super(MN_CleanUp, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Cleanup));
            putValue("ShortDescription", TT_CleanUp);
            setEnabled(true);
        }

        @Override
        public void actionPerformed(ActionEvent ev)
        {
            // Nothing is sent unless the user confirms.
            boolean cleanupConfirm =
                    AttentionDialog.showYesNoDialog(m_uiArgSup_.getFrame(), LB_Confirm_Cleanup, DG_Cleanup_Token, 1,
                            1);
            if (cleanupConfirm)
            {
                m_uiArgSup_.getFrame().setCursor(waitCursor);
                // Success triggers a full refetch in notifyTokenValueFetched, since cleanup may
                // change many rows at once.
                tokenDBDbDelegate.cleanupTokens(new TokenModelListener());
            }
        }
    }

    /**
     * Fetch the value of the selected token.
     */
    class GetTokenAction extends CommonAbstractAction
    {
        private static final long serialVersionUID = 1L;

        public GetTokenAction()
        {
            super(MN_ShowToken, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Copy_Token));
            putValue("ShortDescription", TT_Copy_Token_Record);
            setEnabled(true);
        }

        @Override
        public void actionPerformed(ActionEvent ev)
        {
            // Enabled only when one row whose state is 1 is selected, so getSelectedCase returns a
            // token here; the value comes back through the listener's copy-token branch.
            m_uiArgSup_.getFrame().setCursor(waitCursor);
            tokenDBDbDelegate.getTokenValue(getSelectedCase().getTokenName(),
                    new TokenModelListener());
        }
    }

    /**
     * Get the data from the server again and refresh the view.
     */
    class RefreshAction extends CommonAbstractAction
    {
        private static final long serialVersionUID = 1L;

        public RefreshAction()
        {
            super(vrts.shared.LocalizedConstants.MN_Refresh, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
            putValue("ShortDescription", TT_Refresh);
            setEnabled(true);
        }

        @Override
        public void actionPerformed(ActionEvent ae)
        {
            // Refetches the full list and resets menus; the busy pane shows until rows arrive.
            getTokens();
        }
    }

    public void updateToken(TokenInfo updateToken)
    {
        // Linear search by name; when no token matches, neither the table nor the list changes.
        for (int i = 0; i < tokenList.size(); i++)
        {
            if (tokenList.get(i).getTokenName().equals(
                    updateToken.getTokenName()))
            {
                // Removing row i assumes model row i is tokenList element i. The updated token is
                // appended, so it moves to the end of both.
                tokensTableModel.removeRow(i);
                tokensTableModel.addToken(updateToken);
                tokenList.remove(i);
                tokenList.add(updateToken);
                break;
            }
        }
    }

    private TokenInfo[] getSelectedCases()
    {
        JVTable table = getCurrentPane().getTable();
        // Returns null, not an empty array, when nothing is selected; getSelectedCase checks for
        // this.
        if (table.getSelectedRowCount() <= 0)
        {
            return null;
        }

        int[] selectedRows = table.getSelectedDataModelRows();
        // Selected row objects are cast directly to TokenInfo, which holds because the model is
        // filled only with TokenInfo values.
        Object[] selectedObjs = table.getSelectedRowObjects();
        selectedTokens = new TokenInfo[selectedRows.length];
        for (int i = 0; i < selectedRows.length; i++)
        {
            selectedTokens[i] = (TokenInfo) selectedObjs[i];
        }
        return selectedTokens;
    }

    private TokenInfo getSelectedCase()
    {
        // Reduces a selection to its first element; null when nothing is selected.
        TokenInfo[] TokenInfoList = getSelectedCases();
        if ((TokenInfoList != null) && (TokenInfoList.length > 0))
            return TokenInfoList[0];
        else
            return null;
    }

    /** The printing implementation **/
    public Object getTarget()
    {
        // Returns the panel itself as the print target.
        return (Object) this;
    }

    /**returns <b>true</b> for <code>print</code>,
     * <code>printPreview</code> and <code>pageSetup</code> to be usable.
     */
    public boolean isPrintCapable()
    {
        return true;
    }

    /**return the <code>DocFlavor</code> for the data that we can use.
     * @return  the <code>DocFlavor</code>.
     */
    public DocFlavor getDocFlavor()
    {
        // Print support hands off to the table pane, so the printed output follows its current
        // view.
        return getCurrentPane().getDocFlavor();
    }

    /**get the Data that can be consumed by an associated
     * <code>DocPrintJob</code>.
     * @return the print data.
     */
    public Object getPrintData(PageFormat userPageFormat)
    {
        return getCurrentPane().getPrintData(userPageFormat);
    }

    /**return <b>true</b> if exporting to clipboard, etc is allowed.
     */
    public boolean isExportable()
    {
        return true;
    }

    /**get the transferable object for data transfer (copy, drag)
     * @return the transferable object.
     */
    public Transferable getTransferable()
    {
        // Export copies the table's contents through the table's own transferable.
        return tokenTable.getTransferable();
    }

    /** Returns the selection to export.
     */
    public Object getExportSelection()
    {
        return (Object) this;
    }

    /**
     * Shared base for the delete and cleanup actions; it adds only pass-through constructors.
     */
    abstract class TokensPanelAction extends CommonAbstractAction
    {
        private static final long serialVersionUID = 1L;

        public TokensPanelAction()
        {
            super();
        }

        public TokensPanelAction(String s)
        {
            super(s);
        }

        public TokensPanelAction(String s, Icon imageAndIcon)
        {
            super(s, imageAndIcon);
        }
    }

    /**
     * Receives results for every token request; the event's operation code tells which request it
     * answers: 1 create, 2 copy value, 3 fetch all, 4 cleanup, 5 delete, as the log messages and
     * dialog titles below show.
     */
    private class TokenModelListener implements ITokenModelListener
    {

        @Override
        public void portalException(PortalExceptionEvent e)
        {
            // For an operation code not handled below, the title stays empty and no cursor or busy
            // pane is restored.
            String title = "";
            if (e.getOperation() == 2)
            {
                Debug.println("TokenModelListener::portalException Error in copy token: " + e);
                setDefaultCursor();
                title = DG_COPY_TOKEN;
            }
            else if (e.getOperation() == 1)
            {
                Debug.println("TokenModelListener::portalException Error in creating token: " + e);
                // Create errors reset the create dialog's cursor rather than the frame's, and
                // leave that dialog open so the user can retry.
                createReissueTokenDialog.setDefaultCursor();
                title = DG_CREATE_TOKEN;
            }
            else if (e.getOperation() == 3)
            {
                Debug.println("TokenModelListener::portalException Error in fetching tokens: " + e);
                // A failed fetch hides the busy pane that updateTokenList opened.
                busyAnimation_.hidePane();
                title = DG_GET_TOKEN;
            }
            else if (e.getOperation() == 4)
            {
                Debug.println("TokenModelListener::portalException Error in cleaning tokens: " + e);
                setDefaultCursor();
                title = DG_Cleanup_Token;
            }
            else if (e.getOperation() == 5)
            {
                Debug.println("TokenModelListener::portalException Error in deleting tokens: " + e);
                setDefaultCursor();
                title = DG_Delete_Token_Record;
            }

            // Status code 57 gets an OK/Help dialog tied to a help topic; every other status gets
            // a plain message dialog.
            if (e.getPortalException().getStatusCode() == 57)
            {
                AttentionDialog.showOkHelpDialog(m_uiArgSup_.getFrame(),
                        e.getPortalException().getLocalizedMessage(),
                        title,
                        2, 0,
                        "HEIDD_NBWMC_IS_DOWN");
            }
            else
            {
                AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(),
                        e.getPortalException().getLocalizedMessage(), title,
                        2);
            }
        }

        @Override
        public void notifyTokenValueFetched(TokenEvent tokenEvent)
        {
            if (tokenEvent.getOperation() == 2)
            {
                // A missing token yields an empty value in the message and on the clipboard
                // instead of a NullPointerException.
                String tokenValue = (tokenEvent.getToken() != null ?
                        tokenEvent.getToken().getTokenValue() : "");
                setDefaultCursor();
                Image infoIcon = SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble);
                String text = SharedUtil.format(LB_Result_Copy_Token, tokenValue);
                String[] buttonsLable = { vrts.shared.LocalizedConstants.BT_COPY, vrts.shared.LocalizedConstants.BT_CLOSE_TOKEN };
                AttentionDialog dlg = new AttentionDialog(m_uiArgSup_.getFrame(), text,
                        infoIcon, buttonsLable, DG_COPY_TOKEN);
                dlg.setDefaultButtonIndex(0);
                AttentionDialog.resizeDialog(dlg);
                dlg.setVisible(true);
                // Index 0 is the first entry of buttonsLable, the Copy button; any other choice
                // just closes.
                if (dlg.getSelectedButtonIndex() == 0)
                {
                    copyToClipboard(tokenValue);
                }
            }
            else if (tokenEvent.getOperation() == 1)
            {
                TokenInfo token = tokenEvent.getToken();
                // New token is appended to both the table and tokenList without a refetch.
                addToken(token);
                createReissueTokenDialog.setDefaultCursor();
                Image infoIcon = SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble);
                String text = SharedUtil.format(LB_Result_Create_Token,
                        token.getTokenValue());
                String[] buttonsLable = { vrts.shared.LocalizedConstants.BT_COPY, vrts.shared.LocalizedConstants.BT_CLOSE_TOKEN };
                AttentionDialog dlg = new AttentionDialog(m_uiArgSup_.getFrame(), text,
                        infoIcon, buttonsLable, DG_CREATE_TOKEN_SUCCESS);
                dlg.setDefaultButtonIndex(0);
                AttentionDialog.resizeDialog(dlg);
                dlg.setVisible(true);
                if (dlg.getSelectedButtonIndex() == 0)
                {
                    copyToClipboard(token.getTokenValue());
                }
                // The create dialog is disposed only after the result dialog has returned from
                // setVisible, so the value stays visible until the user responds.
                createReissueTokenDialog.dispose();
            }
            else if (tokenEvent.getOperation() == 4)
            {
                setDefaultCursor();
                // Cleanup can remove several tokens at once, so the whole list is fetched again.
                getTokens(); // fetch the tokens again
            }
            else if (tokenEvent.getOperation() == 5)
            {
                setDefaultCursor();
                // Delete also refetches, which clears the removed row and resets the selection.
                getTokens(); // fetch the tokens again
            }
        }

        @Override
        public void notifyTokensFetched(TokenEvent tokenEvent)
        {
            // Replaces all rows at once; tokenList gets a separate copy so later addToken and
            // updateToken changes do not alter the event's list.
            tokensTableModel.updateModel(tokenEvent.getTokenList());
            tokenList = new ArrayList<TokenInfo>(tokenEvent.getTokenList());
            // Ends the busy state opened by updateTokenList.
            busyAnimation_.hidePane();
        }

        private void copyToClipboard(String tokenValue)
        {
            Clipboard clipboard = Toolkit.getDefaultToolkit().
                    getSystemClipboard();
            StringSelection strSel = new StringSelection(tokenValue);
            // No clipboard owner is registered, so nothing is notified when another program
            // replaces the contents.
            clipboard.setContents(strSel, null);
        }
    }

    private void setDefaultCursor()
    {
        // Pairs with the wait cursor set before delete, cleanup and copy-value requests.
        m_uiArgSup_.getFrame().setCursor(defCursor);
    }

    private void limitInputLength(JTextField field, final int limit)
    {
        // Replaces the field's document, so any text already in the field is dropped.
        field.setDocument(new PlainDocument()
        {
            @Override
            public void insertString(int offs, String str, AttributeSet attrs)
                    throws BadLocationException
            {
                // Rejects an insert outright if it would pass the limit, not truncating it: with
                // 510 characters and limit 512, a 5-character paste gives 515, so nothing is
                // inserted.
                if (getLength() + str.length() <= limit)
                {
                    // Attributes are discarded, which makes no difference in a plain-text
                    // document.
                    super.insertString(offs, str, null);
                }
            }
        });
    }
}
