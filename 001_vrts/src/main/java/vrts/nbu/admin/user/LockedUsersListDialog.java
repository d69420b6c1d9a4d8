/*
 * Shows a modal dialog that lists a server's locked user accounts and lets the operator tick rows
 * and unlock them. The constructor builds the top, table and bottom panels, then requests the
 * locked-user list through the server's user-management delegate. Replies come back through the
 * inner UserModelListener, which fills or updates the table model, restores the cursor and
 * re-evaluates the Unlock button. Per-row tick state lives in a CheckBoxTableMap that wraps the
 * table model. A header checkbox ticks or unticks all locked rows, and tableChanged keeps the
 * header in step with the row ticks.
 */
package vrts.nbu.admin.user;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.user.adapter.IUserMgmtDelegate;
import vrts.nbu.admin.icache.user.adapter.IUserModelListener;
import vrts.nbu.admin.icache.user.adapter.UserModelEvent;
import vrts.nbu.admin.icache.user.constants.LocalizedConstants;
import vrts.nbu.admin.icache.user.dto.UserInfo;
import vrts.shared.utilities.Debug;

/**
 * The dialog is its own listener for the buttons, for change events from the checkbox map and for
 * item changes of the header checkbox.
 */
public class LockedUsersListDialog extends CommonDialog implements LocalizedConstants,
		ActionListener, TableModelListener, ItemListener {
	
	private static final long serialVersionUID = 1L;
	private JPanel rootPanel;
	private JVButton unlockButton;
	private JVButton cancelButton;
	private JVButton helpButton;
	private JVButton refreshButton;
	/**
	 * Created on first use and then shared by the fetch and unlock requests, so each reply is
	 * handled by the same callbacks.
	 */
	private UserModelListener listener = null;
	private IUserMgmtDelegate userDelegate;
	private JVMultiViewPane tablePane;
	private CheckBoxTableMap checkBoxMap;
	private LockedUsersTableModel tableModel;
	private JVTable userTable;
	/**
	 * Assigned by the CheckBoxHeader constructor, not here; the header renderer and the
	 * item-change handling both use this one checkbox.
	 */
	private JVCheckBox headerCheckbox = null;
	private CheckBoxHeader checkBoxHeader;

	public LockedUsersListDialog(Subject currentSubject, String serverName, Frame parent) {
		super(parent, DG_Unlock_User_Accounts_Title, true);
		// Every fetch and unlock request from this dialog goes through this delegate, taken once
		// for the given subject and server.
		userDelegate = PortalControl.getServerPortal(currentSubject,serverName).getUserMgmtDelegate();
		rootPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(rootPanel, createTopPanel(), 0, 0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 5, 10), 1.0, 0, 1, 1);
		GUIHelper.addTo(rootPanel, createTablePanel(), 0, 1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 10, 5, 10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(rootPanel, createBottomPanel(), 0, 2,
				GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 5, 10), 0, 0.0, 1, 1);

		add(rootPanel);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setPreferredSize(new Dimension(800, 560));
		pack();
		setDefaultButton(unlockButton);
		setLocationRelativeTo(parent);
		// Called last so that the table, buttons and header already exist when the listener
		// callbacks touch them.
		this.populateTableData();
	}
	
	private JPanel createTopPanel() {
		JPanel topPanel = new JPanel(new BorderLayout());
		JPanel labelPanel = new JPanel(new GridBagLayout());
		JPanel refreshPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(labelPanel, new JVLabel(LB_Unlock_User_Info),
				0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 1.0, 1.0, 1, 1);
		refreshButton = new JVButton(new ImageIcon(URL_Gs_Refresh));
		refreshButton.setMargin(new Insets(0, 0, 0, 0));
		refreshButton.setToolTipText(TT_Refresh);
		refreshButton.addActionListener(this);
		GUIHelper.addTo(refreshPanel, refreshButton, 1, 0, 
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 1.0, 1.0, 1, 1);
		topPanel.add(labelPanel, BorderLayout.WEST);
		topPanel.add(refreshPanel, BorderLayout.EAST);
		return topPanel;
	}

	private JPanel createTablePanel() {
		JPanel tablePanel = new JPanel(new GridBagLayout());
		tableModel = new LockedUsersTableModel();
		// The map wraps the model and holds each row's tick; the row numbers passed to isSelected
		// and setSelected are model indices.
		checkBoxMap = new CheckBoxTableMap(tableModel);
		tablePane = new JVMultiViewPane(checkBoxMap);
		tablePane.setTableTitleText("", false);
		userTable = tablePane.getTable();
		userTable.autoAdjustColumnsToViewportSize();
		userTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		userTable.setColumnSelectionAllowed(false);
		userTable.setMultipleSelectionAllowed(true);
		userTable.getTableHeader().setReorderingAllowed(false);
		// No sorter is created automatically; getSelectedUsers and getSelectedRowCount walk model
		// rows directly.
		userTable.setAutoCreateRowSorter(false);
		// Listening on the map, not the raw model, makes tableChanged run when ticks change as
		// well as when data reloads.
		checkBoxMap.addTableModelListener(this);
		checkBoxHeader = new CheckBoxHeader();
		final TableColumn column = userTable.getColumnModel().getColumn(0);
		column.setHeaderRenderer(checkBoxHeader);
		// A header renderer is only painted, so clicks never reach the checkbox. This listener
		// tests the click point against the checkbox bounds and calls doClick, which fires
		// itemStateChanged.
		userTable.getTableHeader().addMouseListener(new MouseAdapter() {
		      public void mouseClicked(MouseEvent e) {
		        CheckBoxHeader checkBoxHeader = (CheckBoxHeader)column.getHeaderRenderer();
		        if(checkBoxHeader.getCheckbox().contains(e.getPoint()))
		          checkBoxHeader.getCheckbox().doClick();
		      }
		    });
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		// Makes column 0 editable as a checkbox, so each row's tick can be toggled in the table.
		cbToolkit.install(userTable, 0);
		GUIHelper.addTo(tablePanel, tablePane, 0, 1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
		return tablePanel;
	}

	private JPanel createBottomPanel() {
		JPanel rootPanel = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		unlockButton = new JVButton(BT_Unlock);
		cancelButton = new JVButton(BT_Cancel);
		helpButton = new JVButton(BT_Help);
		GUIHelper.addTo(buttonPanel, unlockButton, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 5, 10, 5), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(buttonPanel, cancelButton, 1, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 5, 10, 5), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(buttonPanel, helpButton, 2, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 5, 10, 5), 1.0, 1.0, 1, 1);
		// Starts disabled; toggleButtons enables it once at least one row is ticked.
		unlockButton.setEnabled(false);
		helpButton.addActionListener(this);
		unlockButton.addActionListener(this);
		cancelButton.addActionListener(this);
		rootPanel.add(buttonPanel, BorderLayout.EAST);
		return rootPanel;
	}

	private LockedUsersListDialog getThisDialog() {
		return this;
	}
	
	private void updateTableData(final ArrayList<UserInfo> data) {
		tableModel.updateTableData(data);
	}
	
	private void clearTableData() {
		tableModel.clearTableData();
	}
	
	/**
	 * Returns the UserInfo of every ticked row in model order, or an empty list when nothing is
	 * ticked.
	 */
	private ArrayList<UserInfo> getSelectedUsers() {
		ArrayList<UserInfo> selectedUsers = new ArrayList<UserInfo>();
		for (int row=0; row < tableModel.getRowCount(); row++) {
			if (checkBoxMap.isSelected(row)) {
				selectedUsers.add((UserInfo)tableModel.getRowObject(row));
			}
		}
		return selectedUsers;
	}
	
	private void clearCheckBoxSelection() {
		for (int row=0; row < tableModel.getRowCount(); row++) {
			checkBoxMap.setSelected(false, row);
		}
	}
	
	/**
	 * Sets the wait cursor. Either a listener callback or this catch block restores the cursor and
	 * re-evaluates the Unlock button.
	 */
	private void populateTableData() {
		try {
			if (listener == null) {
				listener = new UserModelListener();
			}
			setCursor(WAIT_CURSOR);
			userDelegate.fetchAllLockedUsers(listener);
		} catch (Exception e) {
			Debug.println("LockedUsersListDialog::populateTableData Error in fetching locked users data : "+e);
			setCursor(DEFAULT_CURSOR);
			AttentionDialog.showMessageDialog(this, e.getMessage(),
					DG_Unlock_User_Accounts_Title, JOptionPane.ERROR_MESSAGE);
			toggleButtons();
		}
	}
	
	/**
	 * The Unlock button is disabled while the request is pending, so it cannot be resent; the
	 * reply or the catch block enables it again through toggleButtons.
	 */
	private void unlockUsers(ArrayList<UserInfo> selectedUsers) {
		try {
			if (listener == null) {
				listener = new UserModelListener();
			}
			unlockButton.setEnabled(false);
			setCursor(WAIT_CURSOR);
			userDelegate.unlockUsers(listener, selectedUsers);
		} catch (PortalException e) {
			Debug.println("LockedUsersListDialog::unlockUsers Error in unlocking users : "+e);
			setCursor(DEFAULT_CURSOR);
			AttentionDialog.showMessageDialog(this, e.getMessage(),
					DG_Unlock_User_Accounts_Title, JOptionPane.ERROR_MESSAGE);
			toggleButtons();
		}
	}
	
	/**
	 * A user reported as unlocked loses its tick before its record is refreshed, found by
	 * getIndex. Users still locked stay ticked, so they can be retried.
	 */
	private void updateUserRecord(UserInfo user) {
		if (!user.isUserLocked()) {
			checkBoxMap.setSelected(false, tableModel.getIndex(user));
		}
		tableModel.updateUserRecord(user);
	}
	
	/**
	 * For example, two ticked rows give a count of 2 and enable Unlock; zero ticked rows disable
	 * it.
	 */
	public void toggleButtons() {
		unlockButton.setEnabled(getSelectedRowCount() > 0);
	}
	
	public int getSelectedRowCount() {
		int counter = 0;
		for (int row=0; row < tableModel.getRowCount(); row++) {
			if (checkBoxMap.isSelected(row)) {
				counter++;
			}
		}
		return counter;
	}
	
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == unlockButton) {
			unlockButtonClicked();
		} else if (event.getSource() == cancelButton){
			dispose();
		} else if (event.getSource() == refreshButton) {
			clearCheckBoxSelection();
			populateTableData();
		} else {
			Util.showHelpTopic("Main", "HEIDD_UNLOCK_USERS", Util.getWindow(this));
		}
	}
	
	private void unlockButtonClicked() {
		// The selection is taken before confirmation; if the operator answers No, nothing is sent.
		ArrayList<UserInfo> selectedUsers = this.getSelectedUsers();
		if(AttentionDialog.showYesNoDialog(this,
				SELECTED_MULTIPLE_USERS_CONFIRMATION_MSG, DG_Unlock_User_Accounts_Title,
				JOptionPane.YES_OPTION, JOptionPane.ERROR_MESSAGE)) {
			unlockUsers(selectedUsers);
		}
	}

	// -------------------------------------------------------------------------------
	// Inner Class - On Portal Event notify to User Interface
	// -------------------------------------------------------------------------------
	class UserModelListener implements IUserModelListener {

		/**
		 * Restores the cursor, shows the portal error and re-evaluates Unlock, leaving the dialog
		 * usable after a failed request.
		 */
		@Override
		public void portalException(PortalExceptionEvent e) {
			Debug.println("LockedUserListDialog::portalException " + e);
			LockedUsersListDialog.this.setCursor(DEFAULT_CURSOR);
			AttentionDialog.showMessageDialog(
							LockedUsersListDialog.this.getThisDialog(),
							e.getPortalException().getMessage(),
							DG_Unlock_User_Accounts_Title,
							JOptionPane.ERROR_MESSAGE);
			toggleButtons();
		}

		@Override
		public void userInfoRefreshed(UserModelEvent event) {
			// A null list means no locked users, so the table is emptied and a message is shown. A
			// null event skips both steps, but buttons and cursor are still reset.
			if (event != null) {
				if (event.getUserInfoList() == null) {
					clearTableData();
					AttentionDialog.showMessageDialog(
							LockedUsersListDialog.this.getThisDialog(),
							NO_USERS_LOCKED,
							DG_Unlock_User_Accounts_Title,
							JOptionPane.ERROR_MESSAGE);					
				} else {
					updateTableData(event.getUserInfoList());
				}
			}
			toggleButtons();
			LockedUsersListDialog.this.setCursor(DEFAULT_CURSOR);
		}

		@Override
		public void userUnlocked(UserModelEvent event) {
			// Clears row highlighting, which is separate from the checkbox ticks held in
			// checkBoxMap.
			userTable.clearSelection();
			// Each user returned by the unlock request is applied to its row through
			// updateUserRecord.
			for (UserInfo userInfo: event.getUserInfoList()) {
				updateUserRecord(userInfo);
			}
			toggleButtons();
			LockedUsersListDialog.this.setCursor(DEFAULT_CURSOR);
		}

		@Override
		public void lastLoginDetailsFetched(UserModelEvent event) {
			Debug.println("Control never comes here...");
		}
	}
	
	class CheckBoxHeader extends JPanel implements TableCellRenderer {

		private static final long serialVersionUID = 1L;
		/**
		 * The header shows this label next to the checkbox as the column-0 title.
		 */
		JVLabel label = new JVLabel(CH_UserName);

		public CheckBoxHeader() {
			// Creates the dialog's shared header checkbox and registers the dialog for its item
			// changes.
			headerCheckbox = new JVCheckBox();
			headerCheckbox.addItemListener(LockedUsersListDialog.this);
			label.setFont(UIManager.getFont("TableHeader.font"));
			this.createHeaderPanel();
			this.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		}

		protected void createHeaderPanel() {
			this.setLayout(new GridBagLayout());
			GUIHelper.addTo(this, headerCheckbox, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 3, 0, 0), 0.0, 1.0, 1, 1);
			headerCheckbox.setBackground(this.getBackground());

			GUIHelper.addTo(this, label, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 0), 1.0, 1.0, 1, 1);
			this.setBackground(this.getBackground());
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {

			// Returns the same panel for every call whatever the value, so the header always shows
			// the checkbox and the label.
			return this;
		}

		public JVCheckBox getCheckbox() {
			return headerCheckbox;
		}
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		this.usersStateChanged(e);
	}

	/**
	 * Checking the header ticks every locked row and unchecking it unticks them; rows whose user
	 * is not locked are left alone. For example, with three rows all locked, checking the header
	 * ticks all three.
	 */
	public void usersStateChanged(ItemEvent event) {
		UserInfo user = null;
		int modelIndex;
		for (int row=0; row<tableModel.getRowCount(); row++) {
			// The view row is converted to a model index, because the map and getRowObject work on
			// model indices.
			modelIndex = userTable.convertRowIndexToTableModel(row);
			user = (UserInfo)tableModel.getRowObject(modelIndex);
			if (user.isUserLocked()) {
				checkBoxMap.setSelected((event.getStateChange() == ItemEvent.SELECTED), modelIndex);
			}
		}
		// Signals the view to repaint the new ticks; it also runs tableChanged, which re-syncs the
		// header.
		tableModel.fireTableDataChanged();
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		// The listener is detached so the programmatic setSelected below does not fire
		// usersStateChanged and re-tick rows; it is attached again afterwards.
		checkBoxHeader.getCheckbox().removeItemListener(this);
		// The header is checked only when rows exist and all are ticked. For example, 3 of 3
		// ticked gives checked, 2 of 3 gives unchecked, and an empty table gives unchecked.
		checkBoxHeader.getCheckbox().setSelected(tableModel.getRowCount() > 0 &&
												 this.getSelectedRowCount() == tableModel.getRowCount());
		// The header is repainted because the renderer panel is only a painted image, not a live
		// component.
		userTable.getTableHeader().repaint();
		checkBoxHeader.getCheckbox().addItemListener(this);
		toggleButtons();
	}
}
