/*
 * Shows the server's locked user accounts in a checkbox table and lets the operator unlock the
 * ticked ones. The constructor builds three stacked panels and then asks the user-management
 * delegate for locked users. It passes one shared UserModelListener, whose callbacks fill or
 * update the LockedUsersTableModel, reset the wait cursor and recompute the Unlock button. Tick
 * state lives in a CheckBoxTableMap wrapped around the model, and a checkbox drawn in the first
 * column header ticks or clears every locked row at once. Unlock collects the ticked rows, asks
 * for confirmation and sends them to the delegate, while refresh clears all ticks and fetches
 * again.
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
 * This Dialog Shows the locked users list and provide a facility to unlock the 
 * user.
 * 
 */
public class LockedUsersListDialog extends CommonDialog implements
        LocalizedConstants, ActionListener, TableModelListener {

    /**
     * to support serialization of class
     */
    private static final long serialVersionUID = 1L;
    private JPanel rootPanel;
    private JVButton unlockButton;
    private JVButton cancelButton, helpButton, refreshButton;
    /**
     * Created lazily by populateTableData or unlockUsers and then reused, so replies to both fetch
     * and unlock requests arrive through this one instance.
     */
    private UserModelListener listener = null;
    private IUserMgmtDelegate userDelegate;
    private JVMultiViewPane tablePane;
    /**
     * Holds the tick state for each model row index of tableModel; getSelectedUsers,
     * getSelectedRowCount and updateUserRecord all read or write ticks through it.
     */
    private CheckBoxTableMap checkBoxMap;
    private LockedUsersTableModel tableModel;
    private JVTable userTable;
    /**
     * Assigned by the CheckBoxHeader constructor, so it stays null until createTablePanel builds
     * the header renderer.
     */
    private JVCheckBox headerCheckbox = null;

    /**
     * User Model Listener Inner class for User Model Events.
     * 
     */
    class UserModelListener implements IUserModelListener {

        /**
         * Error path for a delegate request: it resets the wait cursor set before the call, shows
         * the exception's message, then recomputes the Unlock button, which unlockUsers had
         * disabled.
         */
        @Override
        public void portalException(PortalExceptionEvent e) {

            Debug.println("LockedUserListDialog::portalException " + e);
            setCursor(LockedUsersListDialog.DEFAULT_CURSOR);
            AttentionDialog.showMessageDialog(getThisDialog(), e
                    .getPortalException().getMessage(), DG_Unlock_User_Accounts_Title,
                    0);

            toggleButtons();
        }

        /**
         * A null list counts as no locked users: the old rows are cleared and a notice is shown. A
         * null event skips both branches and only restores the button state and cursor.
         */
        @Override
        public void userInfoRefreshed(UserModelEvent event) {

            if (event != null) {
                if (event.getUserInfoList() == null) {
                    clearTableData();
                    AttentionDialog.showMessageDialog(getThisDialog(),
                            NO_USERS_LOCKED,
                            DG_Unlock_User_Accounts_Title,
                            0);
                } else
                    updateTableData(event.getUserInfoList());
            }
            toggleButtons();
            setCursor(LockedUsersListDialog.DEFAULT_CURSOR);
        }

        /**
         * Row selection is cleared first, then each returned record replaces its match in the
         * model; updateUserRecord also removes the tick from records no longer locked, so
         * toggleButtons afterwards counts only rows that kept their tick.
         */
        @Override
        public void userUnlocked(UserModelEvent event) {
            userTable.clearSelection();
            for (UserInfo userInfo : event.getUserInfoList()) {
                updateUserRecord(userInfo);
            }
            toggleButtons();
            setCursor(LockedUsersListDialog.DEFAULT_CURSOR);
        }

        @Override
        public void lastLoginDetailsFetched(UserModelEvent event) {
            // Not being used in this dialog
            Debug.println("Control never comes here...");
        }
    }// end of UserModelListener class

    /**
     * Constructor
     * 
     * @param subject
     * @param serverName
     * @param frame
     */
    public LockedUsersListDialog(Subject subject, String serverName, Frame frame) {
        super(frame, DG_Unlock_User_Accounts_Title, true);

        // The delegate is looked up once per dialog for the given subject and server, and every
        // fetch and unlock request goes through it.
        this.userDelegate = PortalControl.getServerPortal(subject, serverName)
                .getUserMgmtDelegate();

        rootPanel = new JPanel(new GridBagLayout());
        // The root grid is one column: label and refresh button at gridy 0, the table at gridy 1
        // with weighty 1.0 so it takes all extra height, and the buttons at gridy 2.
        GUIHelper.addTo(rootPanel, createTopPanel(), 0, 0, GridBagConstraints.NORTH, 2,
                new Insets(10, 10, 5, 10), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(rootPanel, createTablePanel(), 0, 1, GridBagConstraints.CENTER, 1,
                new Insets(0, 10, 5, 10), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(rootPanel, createBottomPanel(), 0, 2, GridBagConstraints.SOUTH, 2,
                new Insets(0, 10, 5, 10), 0.0, 0.0, 1, 1);

        add(rootPanel);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Set before pack so pack sizes the dialog to 800 by 560 rather than to the preferred size
        // of its content.
        setPreferredSize(new Dimension(800, 560));
        pack();
        // Must come after createBottomPanel, which is where unlockButton is created.
        setDefaultButton(unlockButton);
        setLocationRelativeTo(frame);
        // The fetch starts last, once the table and every button exist, because the listener
        // callbacks write to the table model and to the Unlock button.
        populateTableData();

    } // end of the constructor


    /**
     * Creates the top panel
     * 
     * @return the Panel object
     */
    private JPanel createTopPanel()
    {
        JPanel topPanel = new JPanel(new BorderLayout());
        JPanel labelPanel = new JPanel(new GridBagLayout());
        JPanel refreshPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(labelPanel, new JVLabel(LB_Unlock_User_Info), 0, 0,
                GridBagConstraints.CENTER, 1, new Insets(5, 5, 5, 5), 1.0, 1.0,
                1, 1);

        // Icon-only button with no margin; the tooltip gives its meaning, and its clicks reach
        // actionPerformed.
        refreshButton = new JVButton(new ImageIcon(URL_Gs_Refresh));
        refreshButton.setMargin(new Insets(0, 0, 0, 0));
        refreshButton.setToolTipText(TT_Refresh);
        refreshButton.addActionListener(this);

        GUIHelper.addTo(refreshPanel, refreshButton, 1, 0,
                GridBagConstraints.CENTER, 2, new Insets(5, 5, 5, 5), 1.0, 1.0,
                1, 1);

        topPanel.add(labelPanel, BorderLayout.WEST);
        topPanel.add(refreshPanel, BorderLayout.EAST);

        return topPanel;
    } // end of topPanel


    /**
     * Creates the central panel on which the JTables resides
     * 
     * @return the Panel object
     */
    private JPanel createTablePanel()
    {
        JPanel tablePanel = new JPanel(new GridBagLayout());
        tableModel = new LockedUsersTableModel();
        // The pane displays checkBoxMap, which wraps tableModel and keeps the ticks, so tick reads
        // go to checkBoxMap while row data comes from tableModel.
        checkBoxMap = new CheckBoxTableMap(tableModel);
        tablePane = new JVMultiViewPane(checkBoxMap);
        tablePane.setTableTitleText("", false);
        userTable = tablePane.getTable();
        userTable.autoAdjustColumnsToViewportSize();
        userTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        userTable.setColumnSelectionAllowed(false);
        userTable.setMultipleSelectionAllowed(true);
        userTable.getTableHeader().setReorderingAllowed(false);
        userTable.setAutoCreateRowSorter(false);

        // listener to keep track of changes in models
        checkBoxMap.addTableModelListener(this);
        // The first column's header is painted by a CheckBoxHeader; a renderer is only drawn and
        // receives no mouse events, so the header listener below forwards clicks to its checkbox.
        CheckBoxHeader checkBoxHeader = new CheckBoxHeader();
        // Final so the anonymous mouse listener can read the column's renderer back.
        final TableColumn column = userTable.getColumnModel().getColumn(0);
        column.setHeaderRenderer(checkBoxHeader);

        userTable.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                CheckBoxHeader checkBoxHeader = (CheckBoxHeader) column.getHeaderRenderer();
                // A click whose point passes the checkbox's contains test is turned into doClick,
                // which toggles the checkbox and fires itemStateChanged, and that ticks or clears
                // rows in usersStateChanged.
                if (checkBoxHeader.getCheckbox().contains(e.getPoint()))
                    checkBoxHeader.getCheckbox().doClick();
            }
        });

        final CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        // Installed on view column 0, the same column whose header carries the checkbox.
        cbToolkit.install(userTable, 0);
        GUIHelper.addTo(tablePanel, tablePane, 0, 1, GridBagConstraints.CENTER, 1,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        return tablePanel;
    } // end of the table panel



    /**
     * Creates the bottom panel with buttons
     * 
     * @return the Panel object
     */
    private JPanel createBottomPanel()
    {
        JPanel rootPanel = new JPanel(new BorderLayout());
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        unlockButton = new JVButton(BT_Unlock);
        cancelButton = new JVButton(BT_Cancel);
        helpButton = new JVButton(BT_Help);
        GUIHelper.addTo(buttonPanel, unlockButton, 0, 0, GridBagConstraints.CENTER, 0,
                new Insets(10, 5, 10, 5), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(buttonPanel, cancelButton, 1, 0, GridBagConstraints.CENTER, 0,
                new Insets(10, 5, 10, 5), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(buttonPanel, helpButton, 2, 0, GridBagConstraints.CENTER, 0,
                new Insets(10, 5, 10, 5), 1.0, 1.0, 1, 1);
        // Starts disabled; toggleButtons enables it once at least one row is ticked.
        unlockButton.setEnabled(false);
        
        helpButton.addActionListener(this);
        unlockButton.addActionListener(this);
        cancelButton.addActionListener(this);
        rootPanel.add(buttonPanel, BorderLayout.EAST);
        return rootPanel;
    }// end of button Panel

    /**
     * Getter method for the dialog
     * @return this dialog
     */
    private LockedUsersListDialog getThisDialog() {
        return this;
    }

    /**
     * Updates the TableData.
     * 
     * @param data
     */
    private void updateTableData(ArrayList<UserInfo> data) {
        tableModel.updateTableData(data);
    }

    /**
     * Clears Table data.
     */
    private void clearTableData() {
        tableModel.clearTableData();
    }

    /**
     * Get the users whose checkbox is selected.
     * 
     * @return List
     */
    private ArrayList<UserInfo> getSelectedUsers() {
        // Walks the model rows in order, so the list follows table order; if nothing is ticked the
        // list is empty.
        ArrayList<UserInfo> selectedUsers = new ArrayList<UserInfo>();
        for (int row = 0; row < tableModel.getRowCount(); row++) {
            if (checkBoxMap.isSelected(row)) {
                selectedUsers.add((UserInfo) tableModel.getRowObject(row));
            }
        }
        return selectedUsers;
    }// end of getSelectedUsers method

    /**
     * Clear all the selected checkbox from table
     */
    private void clearCheckBoxSelection() {

        // Called by refresh before the new fetch, because ticks are kept by row index and would
        // otherwise carry over to whichever user lands in that row of the new list.
        for (int row = 0; row < tableModel.getRowCount(); row++)
        {
            checkBoxMap.setSelected(false, row);
        }
    }// end of clearCheckBoxSelection method

    /**
     * Fetch the locked users data from server and populate the table.
     *
     */
    private void populateTableData() {

        // If starting the request throws, the cursor and buttons are restored here, since
        // otherwise only the listener callbacks restore them.
        try {
            if (listener == null) {
                listener = new UserModelListener();
            }

            setCursor(WAIT_CURSOR);
            userDelegate.fetchAllLockedUsers(listener);

        } catch (Exception e) {
            Debug
                    .println("LockedUsersListDialog::populateTableData Error in fetching locked users data : "
                            + e);
            setCursor(DEFAULT_CURSOR);
            AttentionDialog.showMessageDialog(this, e.getMessage(),
                    DG_Unlock_User_Accounts_Title, JOptionPane.ERROR_MESSAGE);
            toggleButtons();
        }
    }// end of populateTableData method

    /**
     * Sends the request to server and update the table.
     * 
     * @param selectedUsers
     */
    private void unlockUsers(ArrayList<UserInfo> selectedUsers) {
        try {
            if (listener == null)
                listener = new UserModelListener();
            // Unlock is disabled and the wait cursor set before sending, so a second click cannot
            // resend the same request; the listener callbacks or the catch below re-enable it
            // through toggleButtons.
            unlockButton.setEnabled(false);
            setCursor(WAIT_CURSOR);
            userDelegate.unlockUsers(listener, selectedUsers);
        } catch (PortalException e) {
            Debug
                    .println("LockedUsersListDialog::unlockUsers Error in unlocking users : "
                            + e);
            setCursor(DEFAULT_CURSOR);
            AttentionDialog.showMessageDialog(this, e.getMessage(),
                    DG_Unlock_User_Accounts_Title, JOptionPane.ERROR_MESSAGE);
            toggleButtons();
        }
    }// end of unlockUsers

    /**
     * Update the list and table.
     */
    private void updateUserRecord(UserInfo user) {
        // Only users the server reports as no longer locked lose their tick; the row is found
        // through getIndex, which uses the list's equals-based indexOf.
        if (!user.isUserLocked()) {
            checkBoxMap.setSelected(false, tableModel.getIndex(user));
        }
        tableModel.updateUserRecord(user);
    }// end of updateUserRecord

    /**
     * Retrieves the number of rows selected in the users table.
     * @return The count of users selected.
     */
    public int getSelectedRowCount() {
        // Example: five rows with rows 1 and 3 ticked give a count of 2.
        int counter = 0;
        for (int row = 0; row < tableModel.getRowCount(); row++) {
            if (checkBoxMap.isSelected(row))
                counter++;
        }
        return counter;
    }

    /**
     * Enables or disables the unlock button
     * depending on selection count
     **/
    public void toggleButtons()
    {
         // Enabled exactly when at least one row is ticked; with zero ticked the count is 0 and
         // the button is disabled.
         unlockButton.setEnabled(getSelectedRowCount() > 0);
    }

    /**
     * Dispatches on the event source; the final branch serves the help button, the only other
     * button this dialog registers itself on.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == unlockButton)
            unlockButtonClicked();
        else if (event.getSource() == cancelButton)
            dispose();
        else if (event.getSource() == refreshButton) {
            // Ticks are cleared before the fetch so none of them refer to rows of the list about
            // to be replaced.
            clearCheckBoxSelection();
            populateTableData();
        } else
            Util.showHelpTopic("Main", "HEIDD_UNLOCK_USERS",
                    Util.getWindow(this));
    }// end of actionPerformed method

    /**
     * Show confirmation dialog and on selecting Yes calls unlockUsers method
     */
    private void unlockButtonClicked() {
        // The ticked users are gathered before the confirmation appears; Yes sends that list, No
        // sends nothing and leaves the ticks as they are.
        ArrayList<UserInfo> selectedUsers = null;
        selectedUsers = getSelectedUsers();
        if (AttentionDialog.showYesNoDialog(this,
                SELECTED_MULTIPLE_USERS_CONFIRMATION_MSG,
                DG_Unlock_User_Accounts_Title,
                0, 0))
            unlockUsers(selectedUsers);
    }// end of unlockButtonClicked method

    /**
     * Header renderer that puts a select-all checkbox beside the first column's title; the
     * checkbox it creates is the dialog's headerCheckbox field, so the dialog and the header share
     * it.
     */
    class CheckBoxHeader extends JPanel implements
            TableCellRenderer, ItemListener {
        /**
         * to support serialization of class
         */
        private static final long serialVersionUID = 1L;
        /**
         * Repeats the first column's title so the column still shows its name next to the
         * checkbox.
         */
        JVLabel label = new JVLabel(CH_UserName);

        public CheckBoxHeader() {
            headerCheckbox = new JVCheckBox();
            headerCheckbox.addItemListener(this);
            // Font and border come from the look and feel's table header settings so this custom
            // header matches the neighbouring header cells.
            label.setFont(UIManager.getFont("TableHeader.font"));
            createHeaderPanel();
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        }

        protected void createHeaderPanel()
        {
            this.setLayout(new GridBagLayout());

            GUIHelper.addTo(this, headerCheckbox, 0, 0, GridBagConstraints.WEST, 0, new Insets(0,
                    3, 0, 0), 0.0, 1.0, 1, 1);

            // The checkbox takes the panel's background so it blends into the header instead of
            // showing its own colour.
            headerCheckbox.setBackground(this.getBackground());

            GUIHelper.addTo(this, label, 1, 0, GridBagConstraints.WEST, 0, new Insets(0, 5, 0, 0),
                    1.0, 1.0, 1, 1);

            this.setBackground(this.getBackground());
        }

		/**
		 * The same panel is returned for every call, whatever value or column is passed; only the
		 * checkbox's own state changes what it shows.
		 */
		@Override
        public Component getTableCellRendererComponent(JTable table,
        		Object value, boolean isSelected, boolean hasFocus, int row,
        		int column) {
            return this;
        }

        public JVCheckBox getCheckbox() {
            return headerCheckbox;
        }

        /**
         * Every state change of the header checkbox, whether from a forwarded click or any other
         * doClick, goes to usersStateChanged.
         */
        @Override
        public void itemStateChanged(ItemEvent e) {
            usersStateChanged(e);
        }
    }// end of CheckBoxHeader

    /**
     * Sets the tick of every locked row to the header checkbox's new state, turning view rows into
     * model rows first; rows whose user is no longer locked keep their tick as it is, so the
     * header never ticks an already unlocked account. The closing fireTableDataChanged notifies
     * the model's listeners of the changed rows.
     */
    public void usersStateChanged(ItemEvent event) {
        UserInfo user = null;
        for (int row = 0; row < tableModel.getRowCount(); row++) {
            int modelIndex = userTable.convertRowIndexToTableModel(row);
            user = (UserInfo) tableModel.getRowObject(modelIndex);
            if (user.isUserLocked()) {
                checkBoxMap.setSelected(
                        event.getStateChange() == ItemEvent.SELECTED,
                                modelIndex);
            }
        }
        tableModel.fireTableDataChanged();
    }

    /**
     * Registered on checkBoxMap in createTablePanel, so each change event it fires re-evaluates
     * whether Unlock may be pressed.
     */
    @Override
    public void tableChanged(TableModelEvent e)
    {
            toggleButtons();
    }
}// end of Class
