/*
 * Builds the wizard page where the user lists the backup selections for a new policy. The page
 * holds a file table with Add, Insert, Change and Delete buttons, plus a checkbox that replaces
 * the whole list with a single all-local-drives entry. The constructor lays out the header, two
 * wrapped paragraphs, the checkbox and the table, then wires table item events and button clicks
 * to the action methods. For the NDMP policy type, the add, insert and change actions open a
 * browse dialog instead of editing in place. That dialog calls back into
 * setNdmpSelectedVolumeList, which uses the mode recorded by the action to decide where the chosen
 * volumes go. The checkbox state and the table's editable flag together decide which buttons are
 * enabled.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.dialogs.NewNDMPClientBrowseDialog;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.BPMWizAbstractFileSelector;
import vrts.nbu.admin.policymgmt.wizard.FileTable;
import vrts.shared.ClassTypeStrings;

public class BPMWizFilePage extends BackupPoliciesWizardPage implements BPMWizAbstractFileSelector {

    protected HelpTopicInfo helpTopicInfo = null;

    private JVCheckBox allLocalDrivesCheckbox = new JVCheckBox(ALL_LOCAL_DRIVES_CHECKBOX_LABEL);

    private FileTable fileTable; // the file table
    private JVButton addButton; // create an Add button
    private JVButton insertButton; // create an Insert button
    private JVButton changeButton; // create an Change button
    private JVButton deleteButton; // create an Delete button
    /**
     * Set by every action method before it does anything else and read in
     * setNdmpSelectedVolumeList when the browse dialog reports back, so it holds the mode of the
     * action that opened the dialog.
     */
    private MODE currentMode;
    /**
     * Volumes most recently chosen in the NDMP browse dialog, kept so updateData can copy them
     * into the table.
     */
    private String[] ndmpSelectedVolumeList;

    private enum MODE {
        ADD, INSERT, CHANGE, DELETE
    }

    BPMWizFilePage(final int panelID, final BackupPoliciesWizard wizard) {
        // initialize stuff
        super(panelID, wizard);

        // Each multiline help label below is given this width before it is added to the layout.
        final int wrapLabelWidth = getPreferredTextWidth();

        // add header
        int gridy = addHeader(WIZ_FILE_HEADER, WIZ_FILE_SUB_HEADER);

        // This single Insets object is reused for every addTo call, with its fields changed in
        // between: 10 on top for the paragraphs and the checkbox, then 5 on top and 20 at the
        // bottom for the table.
        final Insets insets = new Insets(0, 0, 0, 0);
        insets.top = 10;
        insets.bottom = 0;
        insets.left = 10;
        insets.right = 10;

        // add help text: Paragraph 1
        final MultilineLabel paragraph1 = new MultilineLabel(WIZ_FILE_P1);
        paragraph1.setSize(wrapLabelWidth, 1);
        addTo(this, paragraph1, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);

        // add help text: Paragraph 2
        insets.top = 10;
        insets.bottom = 0;
        final MultilineLabel paragraph2 = new MultilineLabel(WIZ_FILE_P2);
        paragraph2.setSize(wrapLabelWidth, 1);
        addTo(this, paragraph2, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);

        // add All local drives checkbox
        addTo(this, allLocalDrivesCheckbox, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);

        // add file table
        fileTable = new FileTable(wizard);
        insets.top = 5;
        insets.bottom = 20;

        // Item events from the table go to processTableSelectionEvent, which reacts to only one
        // event id and ignores all others.
        fileTable.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent e) {
                processTableSelectionEvent(e);
            }
        });

        // create add, insert, change and delete buttons for file list.
        final JVButton[] buttons = createButtons(fileTable);
        // The table gets weight 1.0 in both directions and BOTH fill, so it takes the extra space.
        // The buttons must exist before this call, since createButtons also fills the fields that
        // setEnabledButtons reads.
        addTo(this, fileTable, buttons, 0, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.BOTH, insets);

        // The checkbox listener is attached after the table and buttons exist, because
        // processAllLocalDrivesEvent uses both.
        allLocalDrivesCheckbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                processAllLocalDrivesEvent();
            }
        });
    }

    @Override
    protected void initializePage(final String className, final DefaultPolicyResources policyResources) {
        // Starting a new policy empties the list, unchecks the box, makes the table editable with
        // an empty edit row at the end, and loads the templates from the policy resources.
        fileTable.removeAllRows();

        allLocalDrivesCheckbox.setSelected(false);

        fileTable.setEditable(true);
        setEnabledButtons(true);
        fileTable.startNewEditAtEnd();

        fileTable.setTemplatesList(policyResources.getTemplatesList());
    }

    @Override
    public void initialize(final Object obj) {
        // Stays false if allowAllLocalDrivesOption throws, so in that case the checkbox is
        // disabled.
        boolean enable = false;
        final int policyType = wizard.getPolicyType();
        try {
            enable = ClassTypeStrings.allowAllLocalDrivesOption(policyType, false, false);
        } catch (final Exception e) {
        }
        allLocalDrivesCheckbox.setEnabled(enable);
        // If the box was checked but the current policy type does not allow it, the box is cleared
        // and the table reset, so the lone all-drives row does not stay behind in a locked table.
        if (!enable && allLocalDrivesCheckbox.isSelected()) {
            // Set unselected if check box not enabled
            allLocalDrivesCheckbox.setSelected(false);
            resetFileTable();
        }

        fileTable.setClassType(policyType);
    }

    @Override
    protected void resetPage(final String className) {
        // This will clear out the table if the all drives checkbox isn't
        // selected
        if (!allLocalDrivesCheckbox.isSelected()) {
            // A reset keeps the table untouched while the checkbox is checked, which preserves the
            // single all-drives row.
            resetFileTable();
        }
    }

    @Override
    protected void cleanupPage() {
        // remove all files from table
        fileTable.removeAllRows();
    }

    /**
     * Shared by initialize and resetPage. It does the same steps as the unchecked branch of
     * processAllLocalDrivesEvent, but without first checking whether the table is editable.
     */
    private void resetFileTable() {
        fileTable.removeAllRows();
        fileTable.setEditable(true);
        setEnabledButtons(true);
        // put the user in edit mode for the empty table
        fileTable.startNewEditAtEnd();
    }

    private void processTableSelectionEvent(final ItemEvent e) {
        final int id = e.getID();
        // event id 702 starts editing of the selected row
        if (id == 702) {
            changeAction();
        }
    }

    private void processAllLocalDrivesEvent() {
        // Checking the box empties and locks the table, disables the buttons and inserts
        // ALL_LOCAL_DRIVES as row 0. Unchecking clears and unlocks the table only if it is locked;
        // otherwise any rows the user typed are kept.
        if (allLocalDrivesCheckbox.isSelected()) {
            // disable and empty table when it is checked
            fileTable.removeAllRows();
            fileTable.setEditable(false);
            setEnabledButtons(false);
            fileTable.insertRow(0, "ALL_LOCAL_DRIVES");
        } else {
            if (!fileTable.isEditable()) {
                // put the file table back into edit mode
                fileTable.setEditable(true);
                setEnabledButtons(true);
                fileTable.removeAllRows();
                fileTable.startNewEditAtEnd();
            }
        }
    }

    private void setEnabledButtons(final boolean enabled) {
        // Add depends only on the flag. Insert, change and delete also need the overridden checks
        // below, which each require an editable table on top of the base class rule.
        addButton.setEnabled(enabled);
        final JVTable table = fileTable.getTable();
        insertButton.setEnabled(enabled && shouldEnableInsertButton(table));
        changeButton.setEnabled(enabled && shouldEnableChangeButton(table));
        deleteButton.setEnabled(enabled && shouldEnableDeleteButton(table));
    }

    /**
     * Creates the four buttons, stores each in its field for later enabling, and returns them in
     * add, insert, change, delete order for the layout call.
     */
    private JVButton[] createButtons(final FileTable table) {
        addButton = createAddButton(table.getTable(), new ButtonAdapter() {
            @Override
            public void buttonClicked(final ActionEvent e) {
                addAction();
            }
        });

        insertButton = createInsertButton(table.getTable(), new ButtonAdapter() {
            @Override
            public void buttonClicked(final ActionEvent e) {
                insertAction();
            }
        });

        changeButton = createChangeButton(table.getTable(), new ButtonAdapter() {
            @Override
            public void buttonClicked(final ActionEvent e) {
                changeAction();
            }
        });

        deleteButton = createDeleteButton(table.getTable(), new ButtonAdapter() {
            @Override
            public void buttonClicked(final ActionEvent e) {
                deleteAction();
            }
        });

        final JVButton[] buttons = new JVButton[4];
        buttons[0] = addButton;
        buttons[1] = insertButton;
        buttons[2] = changeButton;
        buttons[3] = deleteButton;
        return buttons;
    }

    @Override
    protected boolean shouldEnableInsertButton(final JVTable table) {
        // While the all-drives row locks the table, this and the two overrides below keep their
        // buttons disabled even when the base class would allow them.
        return fileTable.isEditable() && super.shouldEnableInsertButton(table);
    }

    @Override
    protected boolean shouldEnableChangeButton(final JVTable table) {
        return fileTable.isEditable() && super.shouldEnableChangeButton(table);
    }

    @Override
    protected boolean shouldEnableDeleteButton(final JVTable table) {
        return fileTable.isEditable() && super.shouldEnableDeleteButton(table);
    }

    private void addAction() {
        currentMode = MODE.ADD;

        // NDMP policy
        if (wizard.getPolicyType() == 19) {
            // call a dialog
            launchNDMPDialog();
        } else {
            // For the other policy types, a new empty edit row is opened at the end of the table.
            fileTable.startNewEditAtEnd();
        }
    }

    private void launchNDMPDialog() {
        // The busy indicator is turned on before the dialog is built and off once show returns.
        wizard.showBusy(true);
        final NewNDMPClientBrowseDialog newNDMPClientBrowseDialog = new NewNDMPClientBrowseDialog(
                wizard, this, wizard.getUIArgumentSupplier().getSubject(),
                wizard.getUIArgumentSupplier().getServerName(), true);
        final ClientNode[] clients = wizard.getClients();
        // The dialog's host list holds the client name of every client in the wizard, in the
        // wizard's order.
        final String[] hostList = new String[clients.length];
        for (int i = 0; i < clients.length; i++) {
            hostList[i] = clients[i].getClientName();
        }
        newNDMPClientBrowseDialog.setHostList(hostList);
        newNDMPClientBrowseDialog.show();
        wizard.showBusy(false);
    }

    private void insertAction() {
        currentMode = MODE.INSERT;
        final int[] rows = fileTable.getSelectedRows();

        // NDMP policy
        if (wizard.getPolicyType() == 19) {
            // call a dialog
            launchNDMPDialog();
        } else {
            // Outside NDMP, Insert needs a selection: with no rows selected nothing happens, and
            // with several selected the new row goes before the first one.
            if (rows.length > 0) {
                fileTable.startNewEditBeforeRow(rows[0]);
            }
        }
    }

    private void changeAction() {
        currentMode = MODE.CHANGE;
        final int[] rows = fileTable.getSelectedRows();

        // NDMP policy
        if (wizard.getPolicyType() == 19) {
            // call a dialog
            launchNDMPDialog();
        } else {
            // Only the first selected row is opened for editing; any other selected rows are left
            // as they are.
            if (rows.length > 0) {
                fileTable.startEditing(rows[0]);
            }
        }
    }

    private void deleteAction() {
        currentMode = MODE.DELETE;
        final int[] rows = fileTable.getSelectedRows();
        // Deletes every selected row, whatever the policy type.
        fileTable.removeRows(rows);
    }

    public int getNextPanel() {
        // Returns the same next panel id whatever the page state.
        return 4;
    }

    @Override
    protected boolean canShowNext() {
        // Any row still being edited is ended first, so the checks below and in the base class see
        // the table's current rows.
        fileTable.stopEditing();
        /*
         * New BigData policies for Nutanix-AHV can no longer be created.
         */
        if (wizard.getPolicyType() == 44) {
            String applicationType = "Application_Type";
            if (!(fileTable.getRowCount() == 0)) {
                for (int i = 0; i < fileTable.getRowCount(); i++) {
                    String tempSelectionName = fileTable.getRowDataValue(i);

                    // Each row is split at "="; "Application_Type = X" gives key
                    // "Application_Type" and value "X" after trimming. Rows without "=" are
                    // skipped, and for "a=b=c" only the first two parts are compared. A match on
                    // both, ignoring case, shows the message and keeps the wizard on this page.
                    String[] tempstr = tempSelectionName.split("=");
                    if (tempstr.length > 1) {
                        String tempSelection = tempstr[0].trim();
                        String tempSelectionValue = tempstr[1].trim();
                        if (tempSelection.equalsIgnoreCase(applicationType)
                                && tempSelectionValue.equalsIgnoreCase("Nutanix-AHV")) {
                            wizard.showMessage(wizard, BIGDATA_NUTANIX_POLICY_DEPRECATE_CREATION_ERROR_MSG,
                                    "CREATE BIGDATA POLICY", 2);
                            return false;
                        }
                    }
                }
            }
        }
        return super.canShowNext();
    }

    /**
     * When a selection happens in the dialog box, we need to append these items
     * onto the current file list table.
     */
    public void setNdmpSelectedVolumeList(final String[] ndmpSelectedVolumeList) {
        this.ndmpSelectedVolumeList = ndmpSelectedVolumeList;
        // One less than the row count. In ADD mode the volumes are inserted from this index, so
        // with 3 rows they go in at index 2 onward, ahead of the former last row.
        final int fileListCount = fileTable.getRowCount() - 1;
        final int[] currentSelectedRows = fileTable.getSelectedRows();
        // With no selection this falls back to 0, so INSERT and CHANGE then work at the top of the
        // table.
        final int firstSelectedRow = (currentSelectedRows != null && currentSelectedRows.length > 0)
                ? currentSelectedRows[0] : 0;

        // A null or empty list from the dialog leaves the table and the edit state unchanged.
        if (ndmpSelectedVolumeList != null && ndmpSelectedVolumeList.length > 0) {

            switch (currentMode) {
            case INSERT:
                updateData(firstSelectedRow);
                fileTable.startNewEditBeforeRow(firstSelectedRow);
                break;
            case CHANGE:
                // CHANGE removes all the selected rows, inserts the volumes where the first
                // selected row was, and then edits that position.
                fileTable.removeRows(currentSelectedRows);
                updateData(firstSelectedRow);
                fileTable.startEditing(firstSelectedRow);
                break;
            case ADD:
                updateData(fileListCount);
                fileTable.startNewEditAtEnd();
                break;
            default:
                break;
            }
        }
    }

    private void updateData(final int fileListCount) {

        // Add the selected items, one row at a time.
        int counter = 0;
        // Add to existing list.
        for (int i = fileListCount; i < (ndmpSelectedVolumeList.length + fileListCount); i++) {
            fileTable.insertRow(i, ndmpSelectedVolumeList[counter]);
            counter++;
        }
    }

    @Override
    public String[] getAbsolutePaths() {
        return fileTable.getAbsolutePaths();
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        // The help topic is built on first request and the same object is returned afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_FILES");
        }
        return helpTopicInfo;
    }
}
