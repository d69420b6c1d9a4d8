/*
 * Shows a dialog that lists the host names mapped to one host ID and lets the user add or remove
 * those mappings through two nested dialogs. The constructor gets the client database delegate
 * from the server portal, builds the layout and then fetches the mapping list, storing it both on
 * the HostDBInfo and in the table model. Add and remove each send the read-only host ID field's
 * text to the delegate and, on success, fetch the list again. Two flags record whether any mapping
 * or any shared mapping was touched, and getters expose them. A failed add with status 8715 or
 * 8719 offers a retry as a shared mapping, while other failures go through one common error
 * reporter.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.MappedHost;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Top-level dialog for one host's mappings; it owns the delegate, the table and the two change
 * flags, and the nested add and remove dialogs update these directly through their enclosing
 * instance.
 */
public class HostIDHostNameMapping extends CommonDialog
    implements LocalizedConstants, ActionListener, HostMgmtConstants {

    private static final long serialVersionUID = 1L;

    private JPanel rootPanel;

    private MappedHostTableModel mappedHostModel;

    private JVMultiViewPane tablePane;

    private JVTable mappedHostTable;

    private CommonTextField txtUUID;

    private JVButton btnAdd,btnRemove,btnClose,btnHelp;

    /**
     * Used for every fetch, add and remove; it is assigned once in the constructor before the
     * layout is built.
     */
    private IHostWebServiceDelegate clientdbDelegate = null;

    /**
     * The host whose mappings are shown; its mapped-host list is replaced on every fetch, and the
     * add dialog's duplicate check reads that list.
     */
    private HostDBInfo host;
    
    /**
     * Set when the user confirms adding a shared mapping or removes a row marked shared; nothing
     * in this class sets it back to false.
     */
    private boolean sharedMappingsModified = false;
    
    /**
     * Set as soon as Save in the add dialog or Yes in the remove dialog is pressed, before the
     * server call, so it is true even when the call fails or validation rejects the name.
     */
    private boolean mappingsModified = false;
    
    private UIArgumentSupplier argSup;

    /**
     * Builds, sizes and shows the dialog entirely from the constructor, so creating an instance is
     * enough to open it; a PortalException from getting the delegate or from the first fetch
     * reaches the caller before anything is shown.
     */
    HostIDHostNameMapping(UIArgumentSupplier argSup, HostDBInfo host)
            throws PortalException {
        super(argSup.getFrame(), HostIdHostNameMapping, true);
        this.host = host;
        this.argSup = argSup;
        // Must run before buildGUI, because buildGUI ends with a fetch through this delegate,
        // which would still be null if this ran afterwards.
        clientdbDelegate = PortalControl.getServerPortal(argSup.getSubject(),
                argSup.getServerName()).getClientDBDelegate();
        add(buildGUI());
        setPreferredSize(new Dimension(900, 500));
        pack();
        setLocationRelativeTo(argSup.getFrame());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setVisible(true);
    }

    /**
     * Builds the host ID to host name mapping dialog layout
     * 
     * @return JPanel
     */
    protected JPanel buildGUI() throws PortalException {
        rootPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(rootPanel, createTopPanel(), 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 10, 10, 10), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(rootPanel, createTablePanel(), 0, 1,
                GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                new Insets(10, 10, 10, 10), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(rootPanel, createBtnPanel(), 0, 2,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(0, 0, 10, 10), 0.0, 0.0, 1, 1);
        // Runs last because the fetch reads the host ID field made by createTopPanel and fills the
        // model made by createTablePanel; calling it earlier would hit null fields.
        fetchAndUpdateTableData();
        return rootPanel;
    }

    /**
     * Asks the server for the mappings of the host ID in the read-only field, stores the list on
     * the HostDBInfo so later duplicate checks see it, and replaces the table rows; the add and
     * remove dialogs call it after each successful change.
     */
    private List<MappedHost> fetchAndUpdateTableData()
            throws PortalException {
        List<MappedHost> approvedHosts = clientdbDelegate
                .getMappedHosts(txtUUID.getText());
        host.setMappedHosts(approvedHosts);
        mappedHostModel.updateTableData(approvedHosts);
        return approvedHosts;
    }

    /**
     * Creates Top Panel
     * 
     * @return JPanel
     */
    private JPanel createTopPanel() {
        JPanel topPanel = new JPanel(new GridBagLayout());
        // Filled from the host's UUID and made read-only, so its text is the key passed to every
        // delegate call in this dialog.
        txtUUID = new CommonTextField(host.getUuid(), 25);
        txtUUID.setEditable(false);
        GUIHelper.addTo(topPanel, new JVLabel(vrts.nbu.admin.config.LocalizedConstants.CH_HostID + ":"), 0, 0,
                GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 0), 0.0, 0.0,
                1, 1);
        GUIHelper.addTo(topPanel, txtUUID, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 1.0,
                0.0, 1, 1);
        return topPanel;
    }

    /**
     * Creates table panel
     * 
     * @return JPanel
     */
    private JPanel createTablePanel() {
        JPanel tablePanel = new JPanel(new GridBagLayout());
        mappedHostModel = new MappedHostTableModel(host);
        tablePane = new JVMultiViewPane(mappedHostModel);
        tablePane.setTableTitleText("", false);
        mappedHostTable = tablePane.getTable();
        mappedHostTable.autoAdjustColumnsToViewportSize();
        mappedHostTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Single selection limits the remove dialog to one row, and the listener enables Remove
        // only while a row is selected, since the remove dialog reads the selected row.
        mappedHostTable.setMultipleSelectionAllowed(false);
        mappedHostTable.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        btnRemove
                                .setEnabled(mappedHostTable.getSelectedRowCount() != 0);
                    }
                });
        GUIHelper.addTo(tablePanel, tablePane, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                        0, 0, 0, 0), 1.0, 1.0, 1, 1);
        return tablePanel;
    }

    /**
     * Creates button panel
     * 
     * @return JPanel
     */
    private JPanel createBtnPanel() {
        JPanel btnPanel = new JPanel(new GridBagLayout());
        btnAdd = new JVButton(BT_Add);
        setDefaultButton(btnAdd);
        btnRemove = new JVButton(BT_Remove);
        // Starts disabled because no row is selected when the table first appears.
        btnRemove.setEnabled(false);
        btnClose = new JVButton(BT_Close);
        btnHelp = new JVButton(BT_Help);

        btnAdd.addActionListener(this);
        btnRemove.addActionListener(this);
        btnClose.addActionListener(this);
        btnHelp.addActionListener(this);

        GUIHelper.addTo(btnPanel, btnAdd, 0, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(btnPanel, btnRemove, 1, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(btnPanel, btnClose, 2, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(btnPanel, btnHelp, 3, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
        return btnPanel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Add and Remove each open a fresh nested dialog that shows itself from its constructor,
        // so no reference to it is kept.
        if (ae.getSource() == btnAdd) {
            new AddHostMapping();
        } else if (ae.getSource() == btnRemove) {
            new RemoveHostMapping();
        } else if (ae.getSource() == btnClose) {
            dispose();
        } else if (ae.getSource() == btnHelp) {
            Util.showHelpTopic("Main", "ClientPropHostMapping",
                    Util.getWindow(this));
        }
    }
    
    public boolean isSharedMappingsModified() {
        return sharedMappingsModified;
    }
    
    public boolean isMappingsModified() {
        return mappingsModified;
    }

    /**
     * Nested child dialog that takes a host name or IP and a reason that may be left empty, then
     * writes the outer dialog's flags and table through its enclosing instance.
     */
    class AddHostMapping extends CommonDialog
            implements ActionListener, HostMgmtConstants {

        private static final long serialVersionUID = 1L;

        private CommonTextField txtMapName;

        private CommonTextField txtReason;

        private JVLabel lblMapName;

        private JVLabel lblReason;

        private JVButton btnSave;

        private JVButton btnCancel;

        public AddHostMapping() {
            super(HostIDHostNameMapping.this,
                    LocalizedConstants.Title_Add_Mapping, true);
            JPanel addMappingPanel = new JPanel(new GridBagLayout());
            GUIHelper.addTo(addMappingPanel, createTopPanel(), 0, 0,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 0, 10), 1.0, 0.0, 1, 1);
            GUIHelper.addTo(addMappingPanel, createBtnPanel(), 0, 1,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(20, 10, 0, 10), 0.0, 0.0, 1, 1);
            add(addMappingPanel);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            setPreferredSize(new Dimension(400, 200));
            pack();
            setLocationRelativeTo(this);
            setVisible(true);
        }

        /**
         * Creates Top Panel
         * 
         * @return JPanel
         */
        private JPanel createTopPanel() {
            JPanel topPanel = new JPanel(new GridBagLayout());
            txtMapName = new CommonTextField(25);
            // Caps the name at 1024 characters and the reason at 512; the reason cap is the same
            // one the remove dialog uses.
            txtMapName.setMaximumLength(1024);
            txtReason = new CommonTextField(25);
            txtReason.setMaximumLength(512);
            
            // Save follows the trimmed name: a field holding only spaces, e.g. "   ", leaves the
            // button disabled, so it cannot be pressed while the name is blank.
            txtMapName.addTextListener(new TextListener() {

                @Override
                public void textValueChanged(TextEvent e) {
                    btnSave.setEnabled(!txtMapName.getText().trim()
                            .equals(""));
                }
            });
            lblMapName = new JVLabel(LocalizedConstants.Lbl_Name_IP);
            lblReason = new JVLabel(LocalizedConstants.LBL_REASON);
            lblMapName.setLabelFor(txtMapName);
            lblReason.setLabelFor(txtReason);
            GUIHelper.addTo(topPanel, lblMapName, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
            GUIHelper.addTo(topPanel, txtMapName, 0, 1,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 0, 0, 0), 1.0, 0.0, 1, 1);
           
            GUIHelper.addTo(topPanel, lblReason, 0, 2,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
            GUIHelper.addTo(topPanel, txtReason, 0, 3,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 0, 0, 0), 1.0, 0.0, 1, 1);
            return topPanel;
        }

        /**
         * Create Button Panel
         * 
         * @return JPanel
         */
        private JPanel createBtnPanel() {
            JPanel btnPanel = new JPanel(new GridBagLayout());
            btnSave = new JVButton(vrts.shared.LocalizedConstants.BT_Save);
            btnCancel = new JVButton(vrts.shared.LocalizedConstants.BT_Cancel);
            // Disabled until the text listener sees a non-blank name, since the field starts
            // empty.
            btnSave.setEnabled(false);
            btnSave.addActionListener(this);
            btnCancel.addActionListener(this);
            GUIHelper.addTo(btnPanel, btnSave, 1, 0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0.0, 0.0,
                    1, 1);
            GUIHelper.addTo(btnPanel, btnCancel, 2, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, 0), 0.0, 0.0, 1, 1);
            setDefaultButton(btnSave);
            return btnPanel;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The modified flag is set before the attempt; addHostMap(false) first tries the
            // mapping as non-shared.
            if (e.getSource() == btnSave) {
                mappingsModified = true;
                addHostMap(false);
            } else if (e.getSource() == btnCancel) {
                dispose();
            }
        }
        
        /**
         * Rejects a name containing a forward or back slash anywhere, e.g. "lab/host1", then
         * rejects a case-insensitive match with any approved mapping from the last fetch, e.g.
         * "HOST1" when "host1" is approved; unapproved entries with the same name do not block it.
         * Only the duplicate case clears the field.
         */
        private boolean validateAddMappingName(String mappingName) {
            if (mappingName.matches(".*[/\\\\].*")) {
                AttentionDialog.showMessageDialog(this,
                        LocalizedConstants.SLASH_ERR_MSG_MAPPING,
                        LocalizedConstants.Title_Add_Mapping,
                        0);
                txtMapName.requestFocus();
                return false;
            }
            for(MappedHost map:host.getMappedHosts()) {
                if(map.isApproved() && map.getMappedHostName().equalsIgnoreCase(mappingName)) {
                    AttentionDialog.showMessageDialog(this,
                            LocalizedConstants.MSG_Already_Exists,
                            LocalizedConstants.Title_Add_Mapping,
                            2);
                    txtMapName.setText("");
                    txtMapName.requestFocus();
                    return false;
                }
            }
            return true;
        }

        /**
         * Validates the trimmed name, sends a manually added mapping with the given shared flag
         * and the untrimmed reason, refreshes the table when the server reports success, and
         * closes this dialog. With isSharedMapping false, status 8715 or 8719 leads to a prompt
         * that may call this method again with true. The fields are cleared on every path except
         * an early validation failure.
         */
        private void addHostMap(boolean isSharedMapping) {
            try {
                String mappingName = txtMapName.getText().trim();
                if(!validateAddMappingName(mappingName)) {
                    return;
                }
                setCursor(WAIT_CURSOR);
                // This local MappedHost hides the outer HostDBInfo field of the same name for the
                // rest of the try block.
                MappedHost host = new MappedHost();
                host.setMappedHostName(mappingName);
                host.setAddedManually(true);
                host.setShared(isSharedMapping);
                host.setReason(txtReason.getText());
                // The dialog is disposed whether the server returns true or false; only a true
                // result triggers the refetch.
                if (clientdbDelegate.addHostMapping(txtUUID.getText(), host)) {
                    fetchAndUpdateTableData();
                }
                dispose();
                setCursor(DEFAULT_CURSOR);
            } catch (PortalException e1) {
                setCursor(DEFAULT_CURSOR);
                // Any other status goes to the shared error reporter; the cursor is reset first so
                // the prompt or message does not appear under a wait cursor.
                if ((e1.getStatusCode() == 8715) ||
                    (e1.getStatusCode() == 8719)) {
                    // Ask whether the mapping should be added as a shared mapping.
                    addSharedHostMapping();
                } else {
                    showErrorMessages("Failed to add mappings", e1,
                            LocalizedConstants.Title_Add_Mapping);
                }
            }
            // Cleared only after the catch block, because addSharedHostMapping reads the name from
            // this field to build its prompt and its retry.
            txtMapName.setText("");
            txtReason.setText("");
            txtMapName.requestFocus();
        }
        
        /**
         * On Yes it records the shared change and re-enters addHostMap with true, which repeats
         * validation and sends the request again; on No nothing is sent and the caller clears the
         * fields.
         */
        private void addSharedHostMapping() {
            boolean selectedYes = AttentionDialog.showYesNoDialog(
                    this,
                    SharedUtil.format(LocalizedConstants.MSG_Shared_With_UUIDs, txtMapName.getText().trim()),
                    LocalizedConstants.Title_Add_Mapping,
                    0,
                    1);
            if (selectedYes) {
                sharedMappingsModified = true;
                addHostMap(true);
            }
        }
    }

    /**
     * Nested confirmation dialog that removes the row selected in the outer table and sends the
     * reason typed here with it.
     */
    class RemoveHostMapping extends CommonDialog implements ActionListener {

        private static final long serialVersionUID = 1L;

        private CommonTextField txtReason;

        private JVLabel lblReason;

        private JVButton btnYes;

        private JVButton btnNo;

        public RemoveHostMapping() {
            super(HostIDHostNameMapping.this,
                    LocalizedConstants.Title_Remove_Mapped_Host, true);
            JPanel removeMappedHostPanel = new JPanel(new GridBagLayout());
            GUIHelper.addTo(removeMappedHostPanel, new JVLabel(
                    LocalizedConstants.LBL_Remove_Mapping_Confirm), 0, 0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 0, 0), 1.0, 0.0, 1, 1);
            GUIHelper.addTo(removeMappedHostPanel, createPanel(), 0, 1,
                    GridBagConstraints.WEST, GridBagConstraints.BOTH,
                    new Insets(10, 10, 0, 10), 0.0, 0.0, 1, 1);
            GUIHelper.addTo(removeMappedHostPanel, createBtnPanel(), 0, 2,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(15, 10, 0, 10), 0.0, 0.0, 1, 1);
            add(removeMappedHostPanel);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            setPreferredSize(new Dimension(400, 180));
            pack();
            setLocationRelativeTo(this);
            setVisible(true);
        }

        /**
         * Create Panel
         * 
         * @return JPanel
         */
        private JPanel createPanel() {
            JPanel topPanel = new JPanel(new GridBagLayout());
            txtReason = new CommonTextField(25);
            txtReason.setMaximumLength(512);
            lblReason = new JVLabel(LocalizedConstants.LBL_REASON);
            lblReason.setLabelFor(txtReason);
            GUIHelper.addTo(topPanel, lblReason, 0, 0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
            GUIHelper.addTo(topPanel, txtReason, 0, 1,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 0, 5, 0), 1.0, 0.0, 1, 1);
            return topPanel;
        }

        /**
         * Create Button Panel
         * 
         * @return JPanel
         */
        private JPanel createBtnPanel() {
            JPanel btnPanel = new JPanel(new GridBagLayout());
            btnYes = new JVButton(vrts.shared.LocalizedConstants.BT_Yes);
            btnNo = new JVButton(vrts.shared.LocalizedConstants.BT_No);
            btnYes.addActionListener(this);
            btnNo.addActionListener(this);
            GUIHelper.addTo(btnPanel, btnYes, 0, 0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0,
                    1, 1);
            GUIHelper.addTo(btnPanel, btnNo, 1, 0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0.0, 0.0,
                    1, 1);
            setDefaultButton(btnYes);
            return btnPanel;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Only Yes talks to the server; the dispose at the end runs for Yes, for No and after
            // an error alike.
            if (e.getSource() == btnYes) {
                try {
                    mappingsModified = true;
                    setCursor(WAIT_CURSOR);
                    // The selected view row is converted to a model row before the row object is
                    // read, so the intended mapping is removed when the view order differs from
                    // the model order.
                    int modelIndex = mappedHostTable
                            .convertRowIndexToTableModel(mappedHostTable
                                    .getSelectedRow());
                    MappedHost host = (MappedHost) mappedHostModel
                            .getRowObject(modelIndex);
                    // Here host is the selected MappedHost row, not the outer HostDBInfo; the
                    // reason is written onto that row object, and the shared flag is recorded
                    // before the call, so it is set even if removal fails.
                    host.setReason(txtReason.getText());
                    if(host.isShared()) {
                        sharedMappingsModified = true;
                    }
                    if (clientdbDelegate.removeMappedHost(txtUUID.getText(),
                            host)) {
                        fetchAndUpdateTableData();
                    }
                    setCursor(DEFAULT_CURSOR);
                } catch (PortalException e1) {
                    showErrorMessages("Error while removing mappings", e1,
                            LocalizedConstants.Title_Remove_Mapped_Host);
                }
            }
            dispose();
        }
    }

    /** Logs the error and displays the exception message to the user.
     * Status 57 is shown with a help link.
     * 
     * @param errorContext
     * context text for the log.
     * @param e
     * Portal Exception.
     * @param title
     * dialog title.
     */
    private void showErrorMessages(String errorContext, PortalException e,
            String title) {
        // Writes the context, the status code and the message to the debug log before anything is
        // shown.
        Debug.println(errorContext + e.getStatusCode() + ", "
                + e.getMessage());
        // Resets the cursor of this outer dialog; the add dialog resets its own cursor before it
        // gets here.
        setCursor(DEFAULT_CURSOR);
        // Status 57 uses an OK-and-help dialog parented to the application frame with a fixed help
        // id; every other status gets a plain message parented to this dialog.
        if (e.getStatusCode() == 57) {
            AttentionDialog.showOkHelpDialog(argSup.getFrame(), e.getMessage(),
                    title, 2,
                    0,
                    "HEIDD_NBWMC_IS_DOWN");
        } else {
            AttentionDialog.showMessageDialog(this, e.getMessage(), title,
                    2);    
        }
    }
}
