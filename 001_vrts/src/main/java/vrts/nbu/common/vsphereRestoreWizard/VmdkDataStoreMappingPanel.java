/*
 * Builds a wizard page that shows one row per VMDK file, or per bare metal restore disk, with the
 * datastore it will be restored to, and lets the user change that datastore in a browse dialog.
 * initialize fills the table model and reuses any row already shown, so earlier choices survive
 * when the page is entered again. A double click or the change button stores model row indexes in
 * browseRows and opens the dialog; setSelectedDataStore then writes the chosen node into those
 * rows. validatePage keeps the user on the page while any row reports a validation error, and
 * getNextArgument copies every row into the wizard info.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.shared.VmdkTableRowData;

/**
 * Storage destination page of the virtual machine restore wizard (to a different location, when
 * not all VMDK files go to one datastore): one row per VMDK file with the datastore or datastore
 * cluster it is restored to. The datastore of the selected rows (all rows when none is selected)
 * is changed in the datastore browse dialog. Leaving the page stores the rows in the wizard
 * info's file/datastore list.
 */
public class VmdkDataStoreMappingPanel extends VsphereWizardPanel implements LocalizedConstants {

    /**
     * Holds the VmdkTableRowData rows in model order. Every row index this class keeps or passes
     * to the model is a model index, converted from the view where needed.
     */
    private VmdkTableModel tableModel;
    private JTable table;
    private CommonImageButton changeButton;

    /** Rows the datastore dialog was opened for. */
    private int[] browseRows = new int[0];
    /**
     * Set from the last node passed to setSelectedDataStore. Any node that is not a DataStore
     * counts as a cluster.
     */
    private boolean restoreToCluster = false;

    public VmdkDataStoreMappingPanel(VsphereRestoreWizardInfo wizardInfo) {
        super(VshpereWizardConstants.vmdkDataStoreMappingPanel, wizardInfo,
                Vsphere_VmdkDataStoreMapping_PageTitile, Vsphere_VmdkDataStoreMapping_PageSubTitile);
    }

    protected Component createMainPanel() {
        tableModel = new VmdkTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The status cell ignores the cell value and shows statusText for the model row. The view
        // row is converted first, so the text stays on the right row when the view order differs
        // from the model.
        table.getColumnModel().getColumn(VmdkTableModel.COL_STATUS).setCellRenderer(new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column) {
                return super.getTableCellRendererComponent(t, statusText(t.convertRowIndexToModel(row)),
                        isSelected, hasFocus, row, column);
            }
        });
        // the datastore is chosen in the browse dialog (double click), not typed
        table.getColumnModel().getColumn(VmdkTableModel.COL_DATA_STORE).setCellEditor(
                new javax.swing.DefaultCellEditor(new javax.swing.JTextField()) {
                    // Returning false for every event means the datastore cell never enters edit
                    // mode, so its value changes only through setSelectedDataStore.
                    public boolean isCellEditable(java.util.EventObject e) {
                        return false;
                    }
                });
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                // rowAtPoint returns -1 below the last row, so a double click on empty space opens
                // nothing.
                if (e.getClickCount() == 2 && row >= 0) {
                    openDatastoreDialog(new int[] { table.convertRowIndexToModel(row) });
                }
            }
        });

        changeButton = new CommonImageButton(VM_CHANGE_DATASTORE_DIALOG_TITLE);
        changeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int[] view = table.getSelectedRows();
                int[] rows;
                // With nothing selected, the change applies to every row; for example, three rows
                // give {0, 1, 2}. These are already model indexes and need no conversion.
                if (view.length == 0) {
                    rows = new int[tableModel.getRowCount()];
                    for (int i = 0; i < rows.length; i++) {
                        rows[i] = i;
                    }
                } else {
                    rows = new int[view.length];
                    for (int i = 0; i < view.length; i++) {
                        // getSelectedRows returns view indexes. They are converted so that
                        // browseRows holds model indexes, as tableModel.setValueAt expects.
                        rows[i] = table.convertRowIndexToModel(view[i]);
                    }
                }
                openDatastoreDialog(rows);
            }
        });

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.add(changeButton);
        JPanel panel = new JPanel(new BorderLayout(0, 5));
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * Builds the rows from the VMDK files of the restore (or the disks of the bare metal restore
     * configuration); a file already shown keeps its datastore. New rows start on the
     * destination datastore.
     */
    public void initialize(Object obj) {
        if (obj instanceof VsphereRestoreWizardInfo) {
            m_vSphereWizardInfo = (VsphereRestoreWizardInfo) obj;
        }
        VsphereRestoreWizardInfo info = m_vSphereWizardInfo;
        ESXServerInfo.ChildNode defaultDS = info.getDestinationDataStore();
        ArrayList rows = new ArrayList();
        if (info.bmrConfig != null) {
            List<String> disks = info.isSystemOnly() ? info.bmrConfig.getSystemAndBootDisks()
                    : info.bmrConfig.getStorageDestinationNames();
            // A null disk list adds no rows.
            for (int i = 0; disks != null && i < disks.size(); i++) {
                // Rows are matched by the disk's configuration string, so a disk already on the
                // page keeps the datastore chosen for it.
                VmdkTableRowData row = findShownRow(disks.get(i), null);
                if (row == null) {
                    row = new VmdkTableRowData(disks.get(i), defaultDS);
                    // The configuration string is split on colons. With at least four tokens, the
                    // third and fourth become the size and the used space; for example,
                    // "a:b:100:40" gives size "100" and used space "40". Fewer tokens leave both
                    // as the constructor set them.
                    StringTokenizer tokenizer = new StringTokenizer(disks.get(i), ":");
                    if (tokenizer.countTokens() >= 4) {
                        tokenizer.nextToken();
                        tokenizer.nextToken();
                        row.setDiskSize(tokenizer.nextToken());
                        row.setDiskUsedSpace(tokenizer.nextToken());
                    }
                }
                rows.add(row);
            }
        } else {
            Vector rios = info.getFileRios();
            for (int i = 0; rios != null && i < rios.size(); i++) {
                RestoreInfoObject rio = (RestoreInfoObject) rios.elementAt(i);
                // Only restore objects that are VMDK files get a row; all others are skipped.
                if (!isVMDKfile(rio)) {
                    continue;
                }
                // Rows are matched by full path, and only against rows without configuration
                // details, so a bare metal row is never reused for a file.
                VmdkTableRowData row = findShownRow(null, rio.m_path);
                if (row == null) {
                    row = new VmdkTableRowData(rio.m_fileName, String.valueOf(rio.m_displayFileSize), rio.m_path, defaultDS);
                }
                rows.add(row);
            }
        }
        tableModel.setThinDiskSelected(info.isCreateThinDisks());
        tableModel.updateModel(rows);
    }

    /** The row shown for the disk (by its configuration details or its file path), or null. */
    private VmdkTableRowData findShownRow(String bmrDetails, String path) {
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            VmdkTableRowData r = (VmdkTableRowData) tableModel.getRowObject(i);
            // When bmrDetails is given, only it is compared. Otherwise the path must match, and
            // the row must have no configuration details.
            if (bmrDetails != null ? bmrDetails.equals(r.getBmrConfigDetails())
                    : (path != null && path.equals(r.getVMDKFullPath()) && r.getBmrConfigDetails() == null)) {
                return r;
            }
        }
        return null;
    }

    /** Takes the datastore or datastore cluster chosen in the dialog for the rows it was opened for. */
    public void setSelectedDataStore(ESXServerInfo.ChildNode node) {
        // A null node leaves the rows and restoreToCluster unchanged.
        if (node == null) {
            return;
        }
        // There is one flag for the whole page, so after two choices it reflects only the second,
        // whichever rows each one covered.
        restoreToCluster = !(node instanceof DataStore);
        for (int i = 0; i < browseRows.length; i++) {
            tableModel.setValueAt(node, browseRows[i], VmdkTableModel.COL_DATA_STORE);
        }
        // The status column is derived from validation rather than stored, so the whole table is
        // refreshed, not just the datastore cells.
        tableModel.fireTableDataChanged();
    }

    /** Whether the datastore chosen last is a datastore cluster. */
    public boolean getRestoreToCluster() {
        return restoreToCluster;
    }

    private void openDatastoreDialog(int[] rows) {
        // An empty table with nothing selected yields an empty array, and then no dialog opens.
        if (rows.length == 0) {
            return;
        }
        // The rows are stored before the dialog opens, because setSelectedDataStore applies the
        // choice to browseRows. Opening the dialog again replaces them.
        browseRows = rows;
        VsphereRestoreWizardInfo info = m_vSphereWizardInfo;
        SelectESXServerDlg dlg = new SelectESXServerDlg(info.getDefaultWizardArgSupplier().getParentDialog(),
                VM_CHANGE_DATASTORE_DIALOG_TITLE, SelectESXServerDlg.selectDataStoreDialog, info.getUIargs(),
                info.getDestinationProxyServer(), info.getDestinationVC(), info.getDestinationDataCentre(),
                info.getDestinationEsxServer(), info.getServerName());
        dlg.setVisible(true);
    }

    private String statusText(int row) {
        // Maps the model's validation code to a message. Any code other than the two checked,
        // including the OK code, shows the sufficient-space message.
        switch (tableModel.getValidationError(row)) {
            case VmdkTableModel.VSPHERE_DATASTORE_NOT_SELECTED:
                return Vsphere_Datastore_Not_Selected;
            case VmdkTableModel.VSPHERE_INSUFFICIENT_SPACE:
                return Vsphere_Insufficient_Space;
            default:
                return Vsphere_Sufficient_Space_OkMsg;
        }
    }

    /** Every VMDK file needs a datastore with room for it. */
    protected boolean validatePage() {
        // Stops at the first failing row in model order, reports its VMDK name and status, and
        // selects that row in the view so the user can see it.
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            int error = tableModel.getValidationError(i);
            if (error != VmdkTableModel.VSPHERE_DATASTORE_OK) {
                VmdkTableRowData r = (VmdkTableRowData) tableModel.getRowObject(i);
                AttentionDialog.showMessageDialog(this, r.getVMDKName() + ": " + statusText(i),
                        Vsphere_VmdkDataStoreMapping_PageTitile);
                table.setRowSelectionInterval(table.convertRowIndexToView(i), table.convertRowIndexToView(i));
                return false;
            }
        }
        return true;
    }

    public Object getNextArgument() {
        ArrayList rows = new ArrayList();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            rows.add(tableModel.getRowObject(i));
        }
        // Every row is stored, including rows still on the default destination datastore.
        m_vSphereWizardInfo.setFileDataStoreArray(rows);
        return m_vSphereWizardInfo;
    }

    public int getNextPanel() {
        // The network selection page is skipped only for a restore without a bare metal
        // configuration that strips network information.
        if (m_vSphereWizardInfo.bmrConfig == null && m_vSphereWizardInfo.isStripNetworkInfo()) {
            return VshpereWizardConstants.vsphereRestoreDifferentSummaryPanel;
        }
        return VshpereWizardConstants.vsphereNetworkSelectionPanel;
    }

    public int getPreviousPanel() {
        return VshpereWizardConstants.vsphereRestoreOptionsVMPanel;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Client", "IDD_VSPHERE_STORAGE_DESTINATION");
        }
        return m_helpTopicInfo;
    }
}
