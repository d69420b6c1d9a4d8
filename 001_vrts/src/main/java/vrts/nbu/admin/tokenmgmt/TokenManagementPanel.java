/*
 * Shows a server's tokens in a filterable table, with menu, toolbar and popup actions to create,
 * delete, copy, clean up and refresh them. The constructor builds the table, the actions and the
 * menus; getDisplayPane later wraps the table in a UIComponent and starts the first fetch. Every
 * request goes through the server portal's TokenDBDelegate with a fresh TokenModelListener, whose
 * callbacks fill the table model, show results and restore the wait cursor or busy pane.
 * setMenuState reads the current selection to enable the actions and, once getToolBar has run, the
 * toolbar buttons.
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

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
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

public class TokenManagementPanel implements LocalizedConstants, FrameworkConstants {

	/**
	 * Wait cursor set on the frame before copy, delete and cleanup requests; defCursor restores it
	 * when the listener gets the reply.
	 */
	private Cursor waitCursor;
	private Cursor defCursor;
	/**
	 * Stays null until the first getDisplayPane call, which builds the UI once and starts the
	 * first fetch.
	 */
	private JPanel jpReturn = null;

	// Scrolling table properties
	private JMenuBar menuBar;
	private ColumnLayoutDelegatingAction columnLayoutDelegatingAction;
	private SortDelegatingAction sortDelegatingAction;
	private FindDelegatingAction findDelegatingAction;
	private FilterDelegatingAction filterDelegatingAction;
	private ClearFilterDelegatingAction clearFilterDelegatingAction;
	private SizetoDataDelegatingAction sizeDataDelegatingAction;

	// Menu items
	private CreateTokenAction newAction;
	private DeleteAction deleteAction;
	private RefreshAction refreshAction;
	private CleanUpAction cleanUpAction;
	private GetTokenAction getTokenAction;

	// ToolBar items
	private ActionImageButton deleteButton;
	/**
	 * Delete and copy buttons are null until getToolBar runs, so setMenuState has to check them
	 * before use.
	 */
	private ActionImageButton copyTokenButton;

	// Dialog
	private CreateReissueTokenDialog createReissueTokenDialog = null;

	// display panel
	private TokenManagementTableModel tokensTableModel; // data model
	private UIComponent uicTokenPanel; // GUI component
	private JVTable tokenTable; // table
	private JVMultiViewPane mvpTokenPanel; // scrolling table pane
	/**
	 * Gives the parent frame, used for dialogs, cursors and the busy pane, and the server name
	 * shown in the table title.
	 */
	private final vrts.common.utilities.framework.UIArgumentSupplier m_uiArgSup_;

	/**
	 * Taken from PortalControl in initializeAll; its TokenDBDelegate carries every fetch, create,
	 * delete, copy and cleanup request.
	 */
	private ServerPortal serverPortal;
	/**
	 * Shown over the frame while the token list is fetched; hidden by notifyTokensFetched or by a
	 * fetch failure (operation 3).
	 */
	private BusyAnimation busyAnimation_ = null;
	private TokenDBDelegate tokenDBDbDelegate = null;

	public TokenManagementPanel(final vrts.common.utilities.framework.UIArgumentSupplier argSup) {
		super();
		// Has to be set before initializeAll, because initTables reads the server name from
		// m_uiArgSup_ to build the table title.
		m_uiArgSup_ = argSup;
		this.busyAnimation_ = new BusyAnimation();

		initializeAll(argSup);
	}

	/**
	 * Gets the pane to display on the screen.
	 *
	 * @return The display pane
	 */
	public JPanel getDisplayPane() {
		// Only the first call builds the component and fetches tokens; later calls return the same
		// panel and do not fetch again.
		if (this.jpReturn == null) {
			createUIComp();
			this.jpReturn = this.uicTokenPanel;
			getTokens();
			setMenuState();
		}

		return this.jpReturn;
	}

	/**
	 * This method initializes all the related elements of the panel
	 *
	 * @param argSup
	 *            the argument supplier.
	 */
	private void initializeAll(final vrts.common.utilities.framework.UIArgumentSupplier argSup) {
		this.waitCursor = new Cursor(Cursor.WAIT_CURSOR);
		this.defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		this.serverPortal = PortalControl.getServerPortal(argSup);
		this.tokenDBDbDelegate = this.serverPortal.getTokenDBDelegate();

		// Order matters: initTables creates mvpTokenPanel and tokenTable, which
		// configurePopupMenus (called from createMenuBar) uses. createMenuBar must then create
		// every action before delegateActions and setMenuState dereference them.
		initTables();
		this.tokensTableModel.setTable(this.tokenTable);
		createMenuBar();

		// delegating actions for the MutliViewPane
		this.mvpTokenPanel.delegateActions(this.findDelegatingAction, this.columnLayoutDelegatingAction, this.sizeDataDelegatingAction, this.sortDelegatingAction, this.filterDelegatingAction, this.clearFilterDelegatingAction);
		// At this point the toolbar buttons are still null, so only the menu actions get their
		// enabled state here.
		setMenuState();
	}

	/**
	 *
	 * Creates the UIComponent for displaying the panel
	 */
	private void createUIComp() {
		final JPanel jp = new JPanel(new BorderLayout());
		jp.add(this.mvpTokenPanel, BorderLayout.CENTER);
		this.uicTokenPanel = new UIComponent();
		this.uicTokenPanel.setContent(jp);
	}

	/**
	 * Returns the ScrollingTablePane that contains the table.
	 *
	 * @return The pane that contains the table
	 */
	private JVMultiViewPane getCurrentPane() {
		JVMultiViewPane viewPane = null;
		viewPane = this.mvpTokenPanel;
		return viewPane;
	}

	/**
	 * This method initializes Tables
	 */
	private void initTables() {
		// Ignores events while the selection is still adjusting, so the title and menu states
		// update once per settled selection.
		final ListSelectionListener lsl = e -> {
			if (!e.getValueIsAdjusting()) {
				processSelectionChanged(e);
			}
		};

		// Any model change, such as a clear, an added token or a full update, recomputes the row
		// and selection counts in the title.
		final TableModelListener tl = e -> setTableHeaderText();

		this.tokensTableModel = new TokenManagementTableModel();
		this.mvpTokenPanel = new JVMultiViewPane(this.tokensTableModel);
		this.mvpTokenPanel.addFilterToTable();
		this.tokenTable = this.mvpTokenPanel.getTable();
		this.tokenTable.setMultipleSelectionAllowed(false);
		this.tokenTable.getSelectionModel().addListSelectionListener(lsl);
		this.tokenTable.getModel().addTableModelListener(tl);

		this.tokenTable.setRowSelectionAllowed(true);
		this.tokenTable.setColumnSelectionAllowed(false);
		this.tokenTable.setShowGrid(false);

		final int totalRows = this.tokenTable.getRowCount();

		if (totalRows > 0) {
			final int[] selectRowIndex = { 1 };
			this.tokenTable.setSelectedDataModelRows(selectRowIndex);
		}

		final int[] selectedRows = this.tokenTable.getSelectedDataModelRows();

		// Title arguments are total rows, server name and selected count; for example 3 rows with
		// one selected gives {"3", server, "1"}, which is formatted into LB_AllTokenRecordsFor.
		final String[] tableTitleStr = { String.valueOf(totalRows), this.m_uiArgSup_.getServerName(), String.valueOf(selectedRows.length) };

		this.mvpTokenPanel.setTableTitleText(SharedUtil.format(LB_AllTokenRecordsFor, tableTitleStr), true);
	}

	/**
	 * Full reload path: used for the first display, by RefreshAction and after a cleanup or delete
	 * succeeds.
	 */
	private void getTokens() {
		Debug.println("getTokens() started");

		updateTokenList();
		setMenuState();
		Debug.println("getTokens() finished");
	}

	private void updateTokenList() {
		// Checks isShowing so that a refresh started during another fetch does not show the busy
		// pane twice.
		if (!this.busyAnimation_.isShowing()) {
			this.busyAnimation_.showPane(this.m_uiArgSup_.getFrame());
		}

		// The table is emptied before the request so stale rows never mix with the new list;
		// notifyTokensFetched later fills the model and hides the busy pane.
		this.tokensTableModel.clearTableData();
		final ITokenModelListener listener = new TokenModelListener();
		this.tokenDBDbDelegate.getAllTokens(listener);

		// Runs on the table that was just cleared, so the selection-based actions reflect the
		// emptied table.
		setMenuState();
	}

	private void addToken(final TokenInfo token) {
		// Called when a create succeeds (operation 1), so the new token shows without a full
		// fetch.
		this.tokensTableModel.addToken(token);
	}

	/**
	 * Updates the table header and the buttons on the tool bar depending on the selection
	 */
	public void processSelectionChanged(final ListSelectionEvent lse) {
		// Runs for each settled selection change; the title shows the new selected count and the
		// actions follow isRecordSelected.
		setTableHeaderText();
		setMenuState();
	}

	/**
	 * Sets the tool bar and menu item button states depending on table record
	 * status. If any record is selected, the buttons will be enabled. If no
	 * record is selected, the buttons will be disabled.
	 */
	private void setMenuState() {
		setMenuState(isRecordSelected());
	}

	/**
	 * Sets the table header text with selected number of records.
	 */
	private void setTableHeaderText() {
		// Uses the counts from the table itself; for example 5 rows with none selected gives the
		// arguments {"5", server, "0"}.
		final JVTable table = getCurrentPane().getTable();
		final int[] selectedRows = table.getSelectedDataModelRows();
		final int totalRows = table.getRowCount();
		final String[] tableTitleStr = { String.valueOf(totalRows), this.m_uiArgSup_.getServerName(), String.valueOf(selectedRows.length) };
		this.mvpTokenPanel.setTableTitleText(SharedUtil.format(LB_AllTokenRecordsFor, tableTitleStr), true);
	}

	/**
	 * Closes the Token Management Panel.
	 */
	public void close() {
	}

	/**
	 * Gets whether a record is selected or not in the JVMultiViewPane. If any
	 * record is selected, returns true. Otherwise returns false.
	 *
	 * @return True if a record is already selected.
	 */
	private boolean isRecordSelected() {
		boolean recordSelected = false;

		final JVTable table = getCurrentPane().getTable();

		if (table != null) {
			// Counts the view's selected rows, so a selection hidden by a filter does not count as
			// selected.
			final int selectedRowCount = table.getSelectedRowCount();

			if (selectedRowCount > 0) {
				recordSelected = true;
			}
		}

		return recordSelected;
	}

	/**
	 * Sets the tool bar and menu item button states depending on passed boolean
	 * status. If passed value is true, the tool bar and menu item buttons will
	 * be enabled. If passed value is false, the buttons will be disabled.
	 *
	 * @param recordSelected
	 *            to set the button status
	 */
	private void setMenuState(final boolean recordSelected) {
		// First pass: delete, find and copy follow the selection alone.
		this.deleteAction.setEnabled(recordSelected);
		this.findDelegatingAction.setEnabled(recordSelected);
		this.getTokenAction.setEnabled(recordSelected);

		if (this.deleteButton != null && this.copyTokenButton != null) {
			this.deleteButton.setEnabled(recordSelected);
			this.copyTokenButton.setEnabled(recordSelected);
		}

		// Second pass narrows copy to the selected token's state; with no selection
		// getSelectedCase returns null and the first pass's false stands.
		final TokenInfo tokenInfo = getSelectedCase();

		if (tokenInfo != null) {
			// the token value can only be copied for tokens in state 1
			this.getTokenAction.setEnabled(recordSelected && tokenInfo.getTokenState() == 1);

			if (this.copyTokenButton != null) {
				this.copyTokenButton.setEnabled(recordSelected && tokenInfo.getTokenState() == 1);
			}
		}
	}

	/**
	 * This method initializes toolBar.
	 *
	 * @return javax.swing.JToolBar
	 */
	public JToolBar getToolBar() {
		// Each call builds a new toolbar and reassigns deleteButton and copyTokenButton, so
		// setMenuState only updates the buttons from the latest call.
		final JToolBar toolBar = new JToolBar();
		final Insets marginInsets = new Insets(0, 0, 0, 0);

		toolBar.setFloatable(false);

		final JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(this.filterDelegatingAction);
		final JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(this.clearFilterDelegatingAction);
		// Clear filter starts disabled; the pane's delegating action is left to change it once a
		// filter is in effect.
		m_toolBarButton_CLEAR_FILTER.setEnabled(false);
		toolBar.add(m_toolBarButton_FILTER);
		
		toolBar.add(m_toolBarButton_CLEAR_FILTER);
		final ActionImageButton newRecord = BaseMgmt.createImageButton(URL_Gs_New, this.newAction, TT_New_Token_Record);
		toolBar.add(newRecord);

		this.deleteButton = BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_Gs_Delete, this.deleteAction, TT_Delete);
		toolBar.add(this.deleteButton);
		// Delete and copy start disabled, but setMenuState at the end of this method resets them
		// to match the current selection.
		this.deleteButton.setEnabled(false);

		this.copyTokenButton = BaseMgmt.createImageButton(URL_Gs_Copy_Token, this.getTokenAction, TT_Copy_Token_Record);
		toolBar.add(this.copyTokenButton);
		this.copyTokenButton.setEnabled(false);

		final ActionImageButton refresh = BaseMgmt.createImageButton(URL_Gs_Refresh, this.refreshAction, TT_Refresh);
		toolBar.add(refresh);

		final ActionImageButton cleanUp = BaseMgmt.createImageButton(URL_Gs_Cleanup, this.cleanUpAction, TT_CleanUp);
		toolBar.add(cleanUp); 
		// Syncs the newly created buttons with whatever row is already selected.
		setMenuState();

		return toolBar;
	}

	/**
	 * Returns the menu bar.
	 *
	 * @return javax.swing.JMenuBar
	 */
	public JMenuBar getMenuBar() {
		return this.menuBar;
	}

	/**
	 * Creates the menubar for the Token Management Panel
	 *
	 */
	private JMenuBar createMenuBar() {
		this.menuBar = new JMenuBar();
		// The five panel actions must exist before configurePopupMenus, which puts them into the
		// popup array.
		this.newAction = new CreateTokenAction();
		this.deleteAction = new DeleteAction();
		this.refreshAction = new RefreshAction();
		this.cleanUpAction = new CleanUpAction();
		this.getTokenAction = new GetTokenAction();

		// create popup menu
		configurePopupMenus();

		// create menu
		final CommonMenu menu_Edit = new CommonMenu(vrts.shared.LocalizedConstants.MN_Edit);
		final CommonMenu menu_action = new CommonMenu(vrts.shared.LocalizedConstants.MN_Actions);
		final CommonMenu menu_View = new CommonMenu(vrts.shared.LocalizedConstants.MN_View);

		menu_Edit.add(this.deleteAction);
		menu_Edit.add(this.getTokenAction);
		menu_Edit.addSeparator();
		menu_Edit.add(this.findDelegatingAction);
		menu_action.add(this.newAction);
		menu_action.addSeparator();
		menu_action.add(this.cleanUpAction);
		menu_View.add(this.refreshAction);
		menu_View.addSeparator();
		menu_View.add(AbstractParentNodeManager.createColumnMenu(this.columnLayoutDelegatingAction, this.sizeDataDelegatingAction));
		menu_View.add(this.sortDelegatingAction);
		menu_View.addSeparator();
		menu_View.add(this.filterDelegatingAction);
		menu_View.add(this.clearFilterDelegatingAction);
		this.menuBar.add(menu_Edit);
		this.menuBar.add(menu_action);
		this.menuBar.add(menu_View);

		// initializeAll ignores this return value; getMenuBar serves the stored field.
		return this.menuBar;
	}

	/**
	 * Helper method to configure the custom JPopupMenu items
	 */
	private void configurePopupMenus() {
		this.columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
		this.sortDelegatingAction = new SortDelegatingAction();
		this.findDelegatingAction = new FindDelegatingAction();
		this.filterDelegatingAction = new FilterDelegatingAction();
		this.clearFilterDelegatingAction = new ClearFilterDelegatingAction();
		this.sizeDataDelegatingAction = new SizetoDataDelegatingAction();

		// The array holds exactly seven entries; i ends at 6 and the last store does not
		// increment, so adding an item means enlarging the array.
		final Object arr[] = new Object[7];
		int i = 0;

		arr[i++] = this.newAction;
		arr[i++] = this.deleteAction;
		arr[i++] = this.getTokenAction;
		arr[i++] = new JPopupMenu.Separator();
		arr[i++] = this.cleanUpAction;
		arr[i++] = new JPopupMenu.Separator();
		arr[i] = this.refreshAction;

		// Scrolling table object
		this.mvpTokenPanel.setCustomPopupMenuObjects(arr);
	}

	/**
	 * Creates new token record.
	 */
	class CreateTokenAction extends vrts.common.utilities.CommonAbstractAction {
		/**
		 * Always enabled: creating a token needs no selection.
		 */
		private static final long serialVersionUID = 1L;

		public CreateTokenAction() {
			super(MN_NewTokenRecord, new ImageIcon(URL_Gs_New));
			this.putValue(SHORT_DESCRIPTION, TT_New_Token_Record);
			setEnabled(true);
		}

		@Override
		public void actionPerformed(final ActionEvent ae) {
			// Kept in a field because the listener's operation 1 callbacks reset this dialog's
			// cursor and dispose it on success; each open replaces the field, so the callbacks act
			// on the newest dialog.
			TokenManagementPanel.this.createReissueTokenDialog = new CreateReissueTokenDialog(m_uiArgSup_, TokenManagementPanel.this.serverPortal, DG_CREATE_TOKEN, null, new TokenModelListener(), 0);
			TokenManagementPanel.this.createReissueTokenDialog.setVisible(true);
		}

	} // End of Class

	/**
	 * Creates delete token action
	 */
	class DeleteAction extends TokensPanelAction {
		private static final long serialVersionUID = 1L;

		public DeleteAction() {
			super(vrts.shared.LocalizedConstants.MN_Delete, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
			this.putValue(SHORT_DESCRIPTION, TT_Delete_Token_Record);
			// Starts disabled; setMenuState enables it when a row is selected.
			setEnabled(false);
		}

		@Override
		public void actionPerformed(final ActionEvent ae) {
			final TokenInfo selectedCase = getSelectedCase();

			// Checks again even though the action is disabled with no selection, since the popup
			// or menu may still fire it.
			if (selectedCase == null) {
				AttentionDialog.showMessageDialog(TokenManagementPanel.this.m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, ERROR_Delete_Token_Record, 0);
				return;
			}

			final String tokenName = selectedCase.getTokenName();

			// A null or empty name gets the same error as no selection; otherwise the reason
			// dialog takes over, showing itself from its constructor.
			if (tokenName != null && !tokenName.equals("")) {
				new TokenDeletionReason(tokenName);
				return;
			}

			AttentionDialog.showMessageDialog(TokenManagementPanel.this.m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, ERROR_Delete_Token_Record, 0);
		}

	} // End of Class

	/**
	 * Creates reason for token delete dialog
	 */
	private class TokenDeletionReason extends CommonDialog implements ActionListener {
		/**
		 * Modal dialog asking for a deletion reason; Yes sends the delete with that reason, No
		 * only closes.
		 */
		private static final long serialVersionUID = 1L;
		private CommonTextField txtReason;
		private MultilineLabel lblConfirmation;
		private JVLabel lblReason;
		private JVButton yesButton, noButton;
		private String tokenName;
		/**
		 * Maximum reason length in characters, enforced by limitInputLength.
		 */
		private static final int LIMIT_INPUT_REASON = 512;

		/**
		 * Creates and shows the dialog asking for the deletion reason
		 */
		public TokenDeletionReason(final String tokenName) {
			super(TokenManagementPanel.this.m_uiArgSup_.getFrame(), DG_Delete_Token_Record, true);
			this.tokenName = tokenName;
			this.lblConfirmation = new MultilineLabel(SharedUtil.format(LB_Confirm_Delete_Record,
					tokenName), 3, 30);
			this.lblReason = new JVLabel(LBc_TOKEN_DELETE_REASON);

			// set max limit of chars for text field
			this.txtReason = new CommonTextField("", 30);
			limitInputLength(this.txtReason, LIMIT_INPUT_REASON);

			this.lblReason.setLabelFor(this.txtReason);

			this.yesButton = new JVButton(vrts.shared.LocalizedConstants.BT_Yes);
			this.noButton = new JVButton(vrts.shared.LocalizedConstants.BT_No);

			// No is the default button, so pressing Enter cancels rather than deletes.
			setDefaultButton(this.noButton);
			this.yesButton.addActionListener(this);
			this.noButton.addActionListener(this);

			final JPanel rootPanel = new JPanel(new GridBagLayout());
			GUIHelper.addTo(rootPanel, createTopPanel(), 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 1, 1, 1, 1);
			GUIHelper.addTo(rootPanel, createButtonPanel(), 0, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0, 1, 1);

			add(rootPanel);
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			pack();
			setLocationRelativeTo(TokenManagementPanel.this.m_uiArgSup_.getFrame());
			// The dialog is modal, so this call returns only after one of the buttons or the close
			// box disposes it.
			setVisible(true);
		}

		private JPanel createTopPanel() {
			final JPanel panel = new JPanel(new GridBagLayout());
			// Stacks the reason label, the reason field and the confirmation text in rows 0, 1 and
			// 2 of one column.
			GUIHelper.addTo(panel, this.lblReason, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 1, 1, 1, 1);
			GUIHelper.addTo(panel, this.txtReason, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1, 1, 1, 1);
			GUIHelper.addTo(panel, this.lblConfirmation, 0, 2, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5), 1, 1, 1, 1);
			return panel;
		}

		private JPanel createButtonPanel() {
			final JPanel panel = new JPanel(new GridBagLayout());
			// Yes sits at column 0 and No at column 1 of one row, aligned east.
			GUIHelper.addTo(panel, this.yesButton, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 10, 5), 0, 0, 1, 1);
			GUIHelper.addTo(panel, this.noButton, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 10, 5), 0, 0, 1, 1);
			return panel;
		}

		@Override
		public void actionPerformed(final ActionEvent e) {

			// Only Yes sends a request; a success (operation 5) restores the cursor and refetches,
			// a failure restores it and shows an error.
			if (e.getSource() == this.yesButton) {
				TokenManagementPanel.this.m_uiArgSup_.getFrame().setCursor(TokenManagementPanel.this.waitCursor);
				// The delete request carries only the name and the reason typed here; an empty
				// reason is sent as an empty string.
				final TokenInfo token = new TokenInfo();
				token.setTokenName(this.tokenName);
				token.setReason(this.txtReason.getText());
				TokenManagementPanel.this.tokenDBDbDelegate.deleteToken(token, new TokenModelListener());
			}

			// Both buttons close the dialog; the delete result arrives later through the listener.
			this.dispose();
		}

	} // End of class

	/**
	 * Clean up action for tokens
	 */
	class CleanUpAction extends TokensPanelAction {
		private static final long serialVersionUID = 1L;

		public CleanUpAction() {
			super(LocalizedConstants.MN_CleanUp, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Cleanup));
			this.putValue(SHORT_DESCRIPTION, LocalizedConstants.TT_CleanUp);
			// Always enabled: cleanup works on the whole token store, not on the selection.
			setEnabled(true);
		}

		@Override
		public void actionPerformed(final ActionEvent ev) {
			final boolean cleanupConfirm = AttentionDialog.showYesNoDialog(TokenManagementPanel.this.m_uiArgSup_.getFrame(), LocalizedConstants.LB_Confirm_Cleanup, LocalizedConstants.DG_Cleanup_Token, 1, 1);

			// Only a Yes answer sends the request; success (operation 4) restores the cursor and
			// refetches, failure restores it and shows an error.
			if (cleanupConfirm) {
				TokenManagementPanel.this.m_uiArgSup_.getFrame().setCursor(TokenManagementPanel.this.waitCursor);
				TokenManagementPanel.this.tokenDBDbDelegate.cleanupTokens(new TokenModelListener());
			}
		}

	} // End of class

	/**
	 * Creates copy (get) token action
	 */
	class GetTokenAction extends vrts.common.utilities.CommonAbstractAction {
		private static final long serialVersionUID = 1L;

		public GetTokenAction() {
			super(MN_ShowToken, new ImageIcon(URL_Gs_Copy_Token));
			this.putValue(SHORT_DESCRIPTION, TT_Copy_Token_Record);
			// Enabled here, but initializeAll's setMenuState turns it off until a token in state 1
			// is selected.
			setEnabled(true);
		}

		@Override
		public void actionPerformed(final ActionEvent ev) {
			TokenManagementPanel.this.m_uiArgSup_.getFrame().setCursor(TokenManagementPanel.this.waitCursor);
			// Relies on setMenuState enabling this action only while a state-1 token is selected,
			// because getSelectedCase returns null otherwise; the value comes back through
			// notifyTokenValueFetched with operation 2.
			TokenManagementPanel.this.tokenDBDbDelegate.getTokenValue(getSelectedCase().getTokenName(), new TokenModelListener());
		}

	} // End of class

	/**
	 * Creates refresh action
	 */
	class RefreshAction extends vrts.common.utilities.CommonAbstractAction {
		private static final long serialVersionUID = 1L;

		public RefreshAction() {
			super(vrts.shared.LocalizedConstants.MN_Refresh, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
			this.putValue(SHORT_DESCRIPTION, TT_Refresh);
			setEnabled(true);
		}

		@Override
		public void actionPerformed(final ActionEvent ae) {
			// Same path as the first load: busy pane, cleared table, full fetch.
			getTokens();
		}

	} // End of class

	/** ---------------------- Helper Methods ---------------------------- **/
	/**
	 * Gets the TokenInfo objects representing the selected cases in the table
	 *
	 * @return The selected cases. The row selection in the table should be
	 *         maintained between calls to this method. An empty array is
	 *         returned if the selection is empty.
	 */
	private TokenInfo[] getSelectedCases() {
		// Returns an empty array, never null, so callers can test the length.
		final JVTable table = getCurrentPane().getTable();

		if (table.getSelectedRowCount() <= 0) {
			return new TokenInfo[] {};
		}

		final int[] selectedRows = table.getSelectedDataModelRows();
		final Object[] selectedObjs = table.getSelectedRowObjects();
		final TokenInfo[] selectedTokens = new TokenInfo[selectedRows.length];

		for (int i = 0; i < selectedRows.length; i++) {
			// Each selected row object is cast to TokenInfo, so the table model must store
			// TokenInfo rows; the result's length follows the selected data-model rows.
			selectedTokens[i] = (TokenInfo) selectedObjs[i];
		}

		return selectedTokens;
	}

	/**
	 * Gets the TokenInfo object representing the selected case in the table
	 *
	 * @return the first selected case, or null if the selection is empty.
	 */
	private TokenInfo getSelectedCase() {
		final TokenInfo[] tokenInfoList = getSelectedCases();

		// Takes the first selected token; an empty selection yields null, which setMenuState and
		// DeleteAction test for.
		if (tokenInfoList.length > 0) {
			return tokenInfoList[0];
		}

		return null;
	}

	/**
	 * Used for printing
	 */
	public Object getTarget() {
		// The panel itself is the print target; the format and data come from the current pane.
		return this;
	}

	public boolean isPrintCapable() {
		return true;
	}

	public DocFlavor getDocFlavor() {
		return getCurrentPane().getDocFlavor();
	}

	public Object getPrintData(final PageFormat userPageFormat) {
		return getCurrentPane().getPrintData(userPageFormat);
	}

	/**
	 * Used for exporting
	 */
	public boolean isExportable() {
		return true;
	}

	/**
	 * Export uses the token table's own transferable, built from the table itself.
	 */
	public Transferable getTransferable() {

		return this.tokenTable.getTransferable();

	}

	public Object getExportSelection() {
		return this;
	}

	/**
	 * Base for the delete and cleanup actions; each constructor passes its arguments on to
	 * CommonAbstractAction.
	 */
	abstract class TokensPanelAction extends CommonAbstractAction {

		private static final long serialVersionUID = 1L;

		public TokensPanelAction() {
		}

		public TokensPanelAction(final String s) {
			super(s);
		}

		public TokensPanelAction(final String s, final Icon icon) {
			super(s, icon);
		}
	}

	/**
	 * Model listener for token
	 */
	private class TokenModelListener implements ITokenModelListener {

		/**
		 * Implement handler method for exception notification handling.
		 *
		 * @param e
		 *            PortalExceptionEvent object containing exception info.
		 */
		@Override
		public void portalException(final PortalExceptionEvent e) {
			String title = "";
			// Operation codes match the debug texts: 1 create, 2 copy, 3 fetch, 4 cleanup, 5
			// delete. Each branch undoes its own busy state and picks the dialog title; any other
			// code leaves an empty title and restores nothing.
			if (e.getOperation() == 2) {
				Debug.println("TokenModelListener::portalException Error in copy token: " + e);
				setDefaultCursor();
				title = DG_COPY_TOKEN;
			} else if (e.getOperation() == 1) {
				Debug.println("TokenModelListener::portalException Error in creating token: " + e);
				TokenManagementPanel.this.createReissueTokenDialog.setDefaultCursor();
				title = DG_CREATE_TOKEN;
			} else if (e.getOperation() == 3) {
				Debug.println("TokenModelListener::portalException Error in fetching tokens: " + e);
				TokenManagementPanel.this.busyAnimation_.hidePane();
				title = DG_GET_TOKEN;
			} else if (e.getOperation() == 4) {
				Debug.println("TokenModelListener::portalException Error in cleaning tokens: " + e);
				setDefaultCursor();
				title = DG_Cleanup_Token;
			} else if (e.getOperation() == 5) {
				Debug.println("TokenModelListener::portalException Error in deleting tokens: " + e);
				setDefaultCursor();
				title = DG_Delete_Token_Record;
			}

			// Status code 57 shows an OK dialog with a help topic; every other status shows a
			// plain message with the exception's localized text.
			if((e.getPortalException()).getStatusCode() == 57 ) {
				AttentionDialog.showOkHelpDialog(m_uiArgSup_.getFrame(), 
						e.getPortalException().getLocalizedMessage(), 
						title, 
						2, 
						0, 
						"HEIDD_NBWMC_IS_DOWN");
			} else {
				AttentionDialog.showMessageDialog(TokenManagementPanel.this.m_uiArgSup_.getFrame(), e.getPortalException().getLocalizedMessage(), title, 2);
			}

		}

		/**
		 * Handle notification of token value fetch.
		 *
		 * @param tokenEvent
		 *            TokenEvent object containing model info.
		 */
		@Override
		public void notifyTokenValueFetched(final TokenEvent tokenEvent) {
			// Copy result (operation 2): a null token shows an empty value, and the wait cursor
			// set by GetTokenAction is cleared.
			if (tokenEvent.getOperation() == 2) {
				final String tokenValue = tokenEvent.getToken() != null ? tokenEvent.getToken().getTokenValue() : "";

				setDefaultCursor();

				final Image infoIcon = SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble);

				final String text = SharedUtil.format(LB_Result_Copy_Token, tokenValue);

				final String[] buttonsLabel = { vrts.shared.LocalizedConstants.BT_COPY, vrts.shared.LocalizedConstants.BT_CLOSE_TOKEN };
				final AttentionDialog dlg = new AttentionDialog(TokenManagementPanel.this.m_uiArgSup_.getFrame(), text, infoIcon, buttonsLabel, DG_COPY_TOKEN);
				dlg.setDefaultButtonIndex(0);
				AttentionDialog.resizeDialog(dlg);
				dlg.setVisible(true);

				// The selected index is read right after setVisible returns; index 0 is the first
				// label, Copy, so only that choice fills the clipboard.
				if (dlg.getSelectedButtonIndex() == 0) {
					copyToClipboard(tokenValue);
				}

			} else if (tokenEvent.getOperation() == 1) {
				// Create result (operation 1): the token is added to the table, then its value is
				// shown with the same Copy or Close choice.
				final TokenInfo token = tokenEvent.getToken();
				addToken(token);
				TokenManagementPanel.this.createReissueTokenDialog.setDefaultCursor();

				final Image infoIcon = SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble);

				final String text = SharedUtil.format(LB_Result_Create_Token, token.getTokenValue());

				final String[] buttonsLabel = { vrts.shared.LocalizedConstants.BT_COPY, vrts.shared.LocalizedConstants.BT_CLOSE_TOKEN };
				final AttentionDialog dlg = new AttentionDialog(TokenManagementPanel.this.m_uiArgSup_.getFrame(), text, infoIcon, buttonsLabel, DG_CREATE_TOKEN_SUCCESS);
				dlg.setDefaultButtonIndex(0);
				AttentionDialog.resizeDialog(dlg);
				dlg.setVisible(true);

				if (dlg.getSelectedButtonIndex() == 0) {
					copyToClipboard(token.getTokenValue());
				}
				// The create dialog is disposed only on success; on failure portalException just
				// resets its cursor and leaves it open.
				TokenManagementPanel.this.createReissueTokenDialog.dispose();
			} else if ((tokenEvent.getOperation() == 4) || (tokenEvent.getOperation() == 5)) {
				setDefaultCursor();
				getTokens();
			}
		}

		/**
		 * Handle notification of token list fetch.
		 *
		 * @param tokenEvent
		 *            TokenEvent object containing model info.
		 */
		@Override
		public void notifyTokensFetched(final TokenEvent tokenEvent) {
			// Replaces the model with the fetched list; the model listener then updates the title
			// counts.
			TokenManagementPanel.this.tokensTableModel.updateModel(tokenEvent.getTokenList());
			TokenManagementPanel.this.busyAnimation_.hidePane();
		}

		/**
		 * Copies token value to clipboard
		 */
		private void copyToClipboard(final String tokenValue) {
			final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			final StringSelection strSel = new StringSelection(tokenValue);
			// Puts the value on the system clipboard; the owner is null, so no ownership-lost
			// callback is registered.
			clipboard.setContents(strSel, null);
		}
	}

	private void setDefaultCursor() {
		// Undoes the frame wait cursor set by the copy, delete and cleanup actions; the create
		// dialog resets its own cursor.
		this.m_uiArgSup_.getFrame().setCursor(this.defCursor);
	}

	private void limitInputLength(final JTextField field, final int limit) {
		// Replaces the field's document, so any text already in it is dropped; the reason field
		// starts empty, so nothing is lost there.
		field.setDocument(new PlainDocument() {
			@Override
			public void insertString(final int offs, final String str, final AttributeSet attributes) throws BadLocationException {
				// An insert that would pass the limit is rejected whole, not cut: with limit 512
				// and 500 characters present, pasting 12 fits but pasting 20 adds nothing.
				if ((getLength() + str.length()) <= limit) {
					super.insertString(offs, str, null);
				}
			}
		});
	}
}
