/*
 * Builds a wizard page whose JTable, backed by VmdkTableModel, holds one VmdkTableRowData per
 * virtual disk the wizard selected, plus controls that push one provisioning, overwrite choice or
 * datastore to every row. The setters take server, datacenter, datastore and host names, which
 * updatePage uses to ask the ESX server for its datastores before it picks a default and rebuilds
 * the rows. A model listener runs updateAllSettings after each change so the all-disks controls
 * mirror the rows, and the updatingAll flag keeps those mirrored values from being pushed back.
 * The browse dialog is opened for one row or for all rows, recorded in browseRow, and
 * setSelectedDataStore applies the choice to those rows. validatePage checks datastores and space
 * and asks for overwrite confirmation before the getters supply per-disk values.
 */
package vrts.nbu.common.RestoreVmdkWizard.StorageDestination;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizard;
import vrts.nbu.common.RestoreVmdkWizard.VirtualDiskDestination.VmdkSelectESXServerDlg;
import vrts.nbu.common.vmutil.VMwareVirtualDisk;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Storage destination page of the virtual disk restore wizard: one row per selected virtual
 * disk with the datastore (or "[datastore] path") it is restored to, its provisioning and
 * whether an existing disk is overwritten. The datastore of a row, or of all rows, is picked in
 * the datastore browse dialog; the settings for all disks are above the table.
 */
public class StorageDestinationPage extends FormattedWizardPanel implements LocalizedConstants {

    /** The restore spec value of each provisioning choice, in the order of PROVISIONING_CHOICES. */
    private static final String[] PROVISIONING_SPEC = {
        "ProvisioningTypeSameAsSource",
        "ProvisioningTypeThickLazyZeroed",
        "ProvisioningTypeThickEagerZeroed",
        "ProvisioningTypeThin"
    };

    /**
     * Parallel to PROVISIONING_SPEC: index i here maps to index i there, so a new choice must be
     * added to both arrays at the same position. Example: VmdkRestore_ProvisioningThin at index 3
     * becomes "ProvisioningTypeThin".
     */
    private static final String[] PROVISIONING_CHOICES = {
        VmdkRestore_ProvisioningOriginal,
        VmdkRestore_ProvisioningThickLazy,
        VmdkRestore_ProvisioningThickEager,
        VmdkRestore_ProvisioningThin
    };

    /**
     * The same object as argsupplier, cast once in the constructor. It supplies wizard info,
     * progress status and the cursor, and owns the message dialogs.
     */
    private final RestoreVmdkWizard vmdkWizard;
    private final DefaultWizardPanelArgSupplier argsupplier;

    /**
     * Destination context filled through the setters below; each setter turns null into "", so
     * these fields are never null.
     */
    private String vCenterServer = "";
    private String esxServer = "";
    private String dataCenter = "";
    private String dataStore = "";
    private String recoveryHost = "";
    private String masterServer = "";
    /**
     * When true, overwrite is forced off in the table, the all-disks box, getOverwriteValues and
     * validation, and the browse dialog offers datastores only.
     */
    private boolean temporaryLocation = false;
    /**
     * Set by the last node taken in setSelectedDataStore: true when that node is not a DataStore.
     */
    private boolean restoreToCluster = false;

    /** Row the datastore dialog was opened for, or -1 when it was opened for all rows. */
    private int browseRow = -1;
    /**
     * Raised while updateAllSettings sets the all-disks controls, so their listeners do not copy
     * those values back into every row.
     */
    private boolean updatingAll = false;

    private VmdkTableModel tableModel;
    private JTable table;
    /**
     * Used by every column except the status column. It is also told when the overwrite check
     * boxes are disabled.
     */
    private OverwriteTableCellRenderer renderer;
    private JComboBox<String> provisioningAllCombo;
    private JCheckBox overwriteAllCheckBox;
    private CommonImageButton browseAllButton;
    private CommonImageButton browseRowButton;

    /**
     * @param arginfo the RestoreVmdkWizard itself
     */
    public StorageDestinationPage(int panelid, DefaultWizardPanelArgSupplier arginfo) {
        super(panelid, null, arginfo, VmdkRestore_DatastoreSelection, null, "", null);
        argsupplier = arginfo;
        // The supplier must be a RestoreVmdkWizard; any other type fails with ClassCastException
        // here.
        vmdkWizard = (RestoreVmdkWizard) arginfo;
        // The body is built during construction, so the table and controls exist before any setter
        // or updatePage call.
        setBody(createMainPanel());
    }

    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        // settings for all virtual disks
        JPanel allPanel = new JPanel(new GridBagLayout());
        allPanel.setBorder(BorderFactory.createTitledBorder(VmdkRestore_Allselection));

        browseAllButton = new CommonImageButton(VmdkRestore_EsxBrowseLabel);
        browseAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // -1 means the chosen datastore applies to every row.
                openDatastoreDialog(-1);
            }
        });

        // Four per-row choices plus a trailing custom entry that only this combo has; the row
        // editor below offers just the four.
        String[] allChoices = new String[PROVISIONING_CHOICES.length + 1];
        System.arraycopy(PROVISIONING_CHOICES, 0, allChoices, 0, PROVISIONING_CHOICES.length);
        allChoices[PROVISIONING_CHOICES.length] = VmdkRestore_CustomValue;
        provisioningAllCombo = new JComboBox<String>(allChoices);
        provisioningAllCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Reacts only to the newly selected item, since each change also fires a
                // DESELECTED event, and ignores updates made by updateAllSettings.
                if (e.getStateChange() == ItemEvent.SELECTED && !updatingAll) {
                    applyProvisioningToAll((String) provisioningAllCombo.getSelectedItem());
                }
            }
        });

        overwriteAllCheckBox = new JCheckBox(stripMnemonic(VmdkRestore_OverwriteDisks));
        overwriteAllCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Both checking and unchecking count here. Without the flag, updateAllSettings
                // unchecking the box would clear overwrite on every row.
                if (!updatingAll) {
                    applyOverwriteToAll(overwriteAllCheckBox.isSelected());
                }
            }
        });

        Insets in = new Insets(3, 5, 3, 5);
        allPanel.add(new JLabel(VmdkRestore_DatastoreSelection), gbc(0, 0, 0.0, in));
        allPanel.add(browseAllButton, gbc(1, 0, 0.0, in));
        allPanel.add(new JLabel(stripMnemonic(VmdkRestore_RestoredVirtDisks)), gbc(0, 1, 0.0, in));
        allPanel.add(provisioningAllCombo, gbc(1, 1, 0.0, in));
        allPanel.add(overwriteAllCheckBox, gbc(0, 2, 0.0, in));
        // An empty filler in column 2 takes all the spare width so the controls stay at the left.
        allPanel.add(new JPanel(), gbc(2, 0, 1.0, in));

        // the table of virtual disks
        tableModel = new VmdkTableModel();
        table = new JTable(tableModel);
        // Single selection, so the row browse button acts on one disk.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRowHeight(OverwriteTableCellRenderer.ROW_HEIGHT);
        renderer = new OverwriteTableCellRenderer();
        // The shared renderer covers every column except status, which gets its own renderer
        // below.
        for (int c = 0; c < tableModel.getColumnCount(); c++) {
            if (c != VmdkTableModel.COL_STATUS) {
                table.getColumnModel().getColumn(c).setCellRenderer(renderer);
            }
        }
        table.getColumnModel().getColumn(VmdkTableModel.COL_STATUS).setCellRenderer(
            new javax.swing.table.DefaultTableCellRenderer() {
                public Component getTableCellRendererComponent(JTable t, Object value,
                        boolean isSelected, boolean hasFocus, int row, int column) {
                    // Ignores the cell value and shows the text that statusText works out for the
                    // row.
                    return super.getTableCellRendererComponent(t, statusText(row), isSelected,
                            hasFocus, row, column);
                }
            });
        // The per-row editor offers only the four real choices, so a row set here never holds the
        // custom entry.
        table.getColumnModel().getColumn(VmdkTableModel.COL_PROVISIONING).setCellEditor(
            new DefaultCellEditor(new JComboBox<String>(PROVISIONING_CHOICES)));
        // the datastore of a row is chosen in the browse dialog (double click), not typed
        table.getColumnModel().getColumn(VmdkTableModel.COL_DATA_STORE)
            .setCellEditor(new DefaultCellEditor(new javax.swing.JTextField()) {
                public boolean isCellEditable(java.util.EventObject e) {
                    // Returning false for every event stops any in-place editing, including
                    // typing.
                    return false;
                }
            });
        table.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());
                // Only a double click on the datastore column opens the dialog. The column index
                // is converted to the model's, so the check still matches after columns are moved.
                if (e.getClickCount() == 2 && row >= 0
                        && table.convertColumnIndexToModel(col) == VmdkTableModel.COL_DATA_STORE) {
                    openDatastoreDialog(table.convertRowIndexToModel(row));
                }
            }
        });
        tableModel.addTableModelListener(new javax.swing.event.TableModelListener() {
            public void tableChanged(javax.swing.event.TableModelEvent e) {
                // Every model change, including those fired by applyProvisioningToAll and
                // setSelectedDataStore, refreshes the all-disks controls.
                updateAllSettings();
            }
        });

        browseRowButton = new CommonImageButton(VmdkRestore_FolderBrowseLabel);
        browseRowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int row = table.getSelectedRow();
                // Does nothing when no row is selected.
                if (row >= 0) {
                    openDatastoreDialog(row);
                }
            }
        });
        JPanel rowButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        rowButtons.add(browseRowButton);

        JPanel tablePanel = new JPanel(new BorderLayout(0, 5));
        tablePanel.add(new JScrollPane(table), BorderLayout.CENTER);
        tablePanel.add(rowButtons, BorderLayout.SOUTH);

        // The settings panel keeps its height and fills the width; the table panel takes all the
        // spare height and fills both ways.
        GridBagConstraints c = gbc(0, 0, 1.0, new Insets(0, 0, 5, 0));
        c.fill = GridBagConstraints.HORIZONTAL;
        panel.add(allPanel, c);
        c = gbc(0, 1, 1.0, new Insets(0, 0, 0, 0));
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        panel.add(tablePanel, c);
        return panel;
    }

    // ------------------------------------------------------------------ values from the wizard

    public void setvCenterServer(String vcenter) {
        vCenterServer = SharedUtil.nullToEmptyString(vcenter);
    }

    public void setEsxServer(String esx) {
        esxServer = SharedUtil.nullToEmptyString(esx);
    }

    public void setDataCenter(String dc) {
        dataCenter = SharedUtil.nullToEmptyString(dc);
    }

    /** The datastore of the destination virtual machine; rows without a choice restore there. */
    public void setDataStore(String ds) {
        dataStore = SharedUtil.nullToEmptyString(ds);
    }

    public void setRecoveryHost(String host) {
        recoveryHost = SharedUtil.nullToEmptyString(host);
    }

    public void setMasterServer(String master) {
        masterServer = SharedUtil.nullToEmptyString(master);
    }

    /** A new temporary virtual machine has no disks to overwrite and takes datastores only. */
    public void setTemporaryLocation(boolean temporary) {
        temporaryLocation = temporary;
    }

    /** Whether the datastore chosen last is a datastore cluster. */
    public boolean getRestoreToCluster() {
        return restoreToCluster;
    }

    /**
     * Fills the table from the virtual disks selected in the wizard. With reset false, the rows
     * of disks already shown keep their choices.
     */
    public void updatePage(boolean reset) {
        Vector<VMwareVirtualDisk> disks = vmdkWizard.getWizardInfo().getSelectedVirtualDisks();
        // Queried on every call, even when all rows are kept, so each update contacts the server
        // and may show the no-datastores message.
        ESXServerInfo.ChildNode defaultNode = findDefaultDataStore();
        Vector<Object> rows = new Vector<Object>();
        if (disks != null) {
            for (int i = 0; i < disks.size(); i++) {
                VMwareVirtualDisk disk = disks.get(i);
                // Existing rows are matched by VMDK name against the disk's datastore path.
                // findRow still reads the old model, which is replaced only below.
                VmdkTableRowData old = reset ? null : findRow(disk.getDiskDatastorePath());
                if (old != null) {
                    rows.add(old);
                    continue;
                }
                // Example: a disk whose value is "YES" starts as overwrite, but never for a
                // temporary location.
                boolean overwrite = !temporaryLocation && "Yes".equalsIgnoreCase(disk.getOverwriteExistingDisk());
                // New rows start with the page's datastore, the original provisioning and the
                // default node found above, which may be null.
                rows.add(new VmdkTableRowData(disk.getDiskDatastorePath(), disk.getDiskCapacityBytes(),
                        dataStore, VmdkRestore_ProvisioningOriginal, overwrite, defaultNode));
            }
        }
        tableModel.clearDatastoresMap();
        // Rows for disks that are no longer selected disappear, because the row list is built from
        // the disk list only.
        tableModel.updateModel(rows);
        // The model, the renderer and the all-disks box all follow the temporary location.
        tableModel.disableCheckbox(temporaryLocation);
        renderer.disableCheckbox(temporaryLocation);
        overwriteAllCheckBox.setEnabled(!temporaryLocation);
        updateAllSettings();
    }

    /**
     * Reads the datastores of the destination ESX server and returns the one the disks go to by
     * default: the destination virtual machine's datastore, else the one with the most free
     * space. Null when none is found (the user is told) or the list cannot be read.
     */
    private ESXServerInfo.ChildNode findDefaultDataStore() {
        java.util.List<DataStore> list = null;
        vmdkWizard.startProgressStatus(VmdkRestore_FindingDatastore);
        vmdkWizard.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        // Progress status and the wait cursor are undone in finally, whether the request returns,
        // fails or throws.
        try {
            UIArgumentSupplier uiargs = vmdkWizard.getWizardInfo().getUIargs();
            BpVMReqDelegate delegate = new BpVMReqDelegate(uiargs.getSubject(), uiargs.getServerName());
            list = delegate.getDataStoreList(masterServer, recoveryHost, vCenterServer, esxServer);
        } catch (PortalException e) {
            // A failed request is only logged; the caller gets null, and new rows start with no
            // datastore node.
            Debug.println(8, "StorageDestinationPage-> datastores not read: " + e.getMessage());
            return null;
        } finally {
            vmdkWizard.stopProgressStatus();
            vmdkWizard.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        }
        // An empty or missing list is reported to the user with the vCenter and ESX names filled
        // into the message.
        if (list == null || list.isEmpty()) {
            AttentionDialog.showMessageDialog(vmdkWizard,
                    SharedUtil.format(VmdkRestore_NoDatastores, new Object[] { vCenterServer, esxServer }),
                    VmdkRestore_wizardTitle);
            return null;
        }
        DataStore best = null;
        for (DataStore ds : list) {
            // An exact name match with the destination datastore wins at once; otherwise the
            // strict > keeps the first of equal free spaces. Example: A 10, B 30, C 30 with no
            // match gives B; with dataStore "C" the loop returns C.
            if (ds.getName() != null && ds.getName().equals(dataStore)) {
                return ds;
            }
            if (best == null || ds.getFreeSpace() > best.getFreeSpace()) {
                best = ds;
            }
        }
        return best;
    }

    // ------------------------------------------------------------------ values for the wizard

    /**
     * Per disk: "[datastore] path" when a path was given, else the chosen datastore, else the
     * destination virtual machine's datastore.
     */
    public Vector<String> getDataStores() {
        // One entry per row in table order. Example: a row with path "[ds1] vm/a.vmdk" gives that
        // text, a row with only the name "ds2" gives "ds2", and a row with neither gives the
        // page's datastore.
        Vector<String> v = new Vector<String>();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            v.add(getRowDataStore(row(i)));
        }
        return v;
    }

    /** Per disk, the provisioning as shown (see translateProvisioningToRestoreSpecStr). */
    public Vector<String> getProvisionValues() {
        Vector<String> v = new Vector<String>();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            v.add(row(i).getProvisioning());
        }
        return v;
    }

    public Vector<Boolean> getOverwriteValues() {
        Vector<Boolean> v = new Vector<Boolean>();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            // Forced false for a temporary location, whatever the row holds.
            v.add(Boolean.valueOf(!temporaryLocation && row(i).getOverwrite().booleanValue()));
        }
        return v;
    }

    /** The restore spec value of a provisioning as shown; an unknown text is returned as is. */
    public String translateProvisioningToRestoreSpecStr(String provisioning) {
        // An unknown text, including the custom entry, falls through unchanged.
        for (int i = 0; i < PROVISIONING_CHOICES.length; i++) {
            if (PROVISIONING_CHOICES[i].equals(provisioning)) {
                return PROVISIONING_SPEC[i];
            }
        }
        return provisioning;
    }

    // ------------------------------------------------------------------ datastore dialog

    /** Takes a datastore or datastore cluster chosen in the dialog. */
    public void setSelectedDataStore(ESXServerInfo.ChildNode node) {
        if (node == null) {
            return;
        }
        // Any node that is not a DataStore counts as a cluster, and the flag reflects only the
        // last node taken.
        restoreToCluster = !(node instanceof DataStore);
        // Covers only browseRow, or every row when it is -1. Example: browseRow 2 with 5 rows
        // writes row 2, and browseRow -1 writes rows 0 to 4.
        for (int i = firstRow(); i <= lastRow(); i++) {
            tableModel.setValueAt(node, i, VmdkTableModel.COL_DATA_STORE);
        }
        // One event after the loop refreshes the table and, through the model listener, the
        // all-disks controls.
        tableModel.fireTableDataChanged();
    }

    /** Takes "[datastore] path" (or a datastore name) for the row the dialog was opened for. */
    public void setSelectedDataStore(String value) {
        if (value == null) {
            return;
        }
        // Uses the same row range as the node variant; restoreToCluster is left unchanged here.
        for (int i = firstRow(); i <= lastRow(); i++) {
            tableModel.setValueAt(value, i, VmdkTableModel.COL_DATA_STORE);
        }
        tableModel.fireTableDataChanged();
    }

    /**
     * Checks a destination path typed in the dialog: it must be "folder/name.vmdk" and not be
     * used by another disk. Tells the user when it is not.
     */
    public boolean validateDestinationPath(String destpath) {
        // Blank input passes, because then no path is given.
        String path = destpath.trim();
        if (path.length() == 0) {
            return true;
        }
        int slash = path.indexOf('/');
        // Requires exactly one slash that is not the first character, a .vmdk ending in any case,
        // and a non-empty name before it. Example: "vm1/disk.vmdk" has its slash at 3 and 13 - 3 -
        // 1 = 9 > 5, so it is valid; "vm1/.vmdk" gives 5, so it is invalid; "a/b/c.vmdk" has two
        // slashes, so it is invalid.
        boolean valid = slash > 0 && slash == path.lastIndexOf('/')
                && path.toLowerCase().endsWith(".vmdk") && path.length() - slash - 1 > ".vmdk".length();
        if (!valid) {
            AttentionDialog.showMessageDialog(vmdkWizard, SharedUtil.format(VmdkRestore_InvalidDestPath, path),
                    VmdkRestore_wizardTitle);
            return false;
        }
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            // The row being browsed is skipped so a disk can keep its own path; with browseRow -1,
            // every row is checked.
            if (browseRow >= 0 && i == browseRow) {
                continue;
            }
            String other = row(i).getDatastorePath();
            // Matches on the part after "] ", so the same folder and name on another datastore
            // also counts as a duplicate.
            if (other != null && other.endsWith("] " + path)) {
                AttentionDialog.showMessageDialog(vmdkWizard, SharedUtil.format(VmdkRestore_DuplicateDestPath, path),
                        VmdkRestore_wizardTitle);
                return false;
            }
        }
        return true;
    }

    private void openDatastoreDialog(int row) {
        // Kept after the dialog closes, because firstRow, lastRow and validateDestinationPath read
        // it.
        browseRow = row;
        // a path can be given for a disk of an existing virtual machine
        int type = (temporaryLocation || row < 0) ? VmdkSelectESXServerDlg.selectDataStoreDialog
                : VmdkSelectESXServerDlg.selectDataStoreandPathDialog;
        // The dialog gets the wizard's UI arguments and the destination names set on this page.
        VmdkSelectESXServerDlg dlg = new VmdkSelectESXServerDlg(argsupplier.getParentDialog(),
                vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.VM_CHANGE_DATASTORE_DIALOG_TITLE,
                type, vmdkWizard.getWizardInfo().getUIargs(), recoveryHost, vCenterServer, dataCenter,
                esxServer, masterServer);
        dlg.setVisible(true);
    }

    // ------------------------------------------------------------------ validation

    /**
     * Every disk needs a datastore with room for it (disks on the same datastore add up), and
     * the user confirms the overwrite choices.
     */
    public boolean validatePage() {
        // Ends any open edit first so that its value reaches the model before the checks.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        // Cleared before the loop so each validation pass starts from an empty map.
        tableModel.clearDatastoresMap();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            VmdkTableRowData r = row(i);
            // Rows without a datastore node skip the space check. They pass when a path, a name or
            // the page's datastore is present; otherwise the first such row stops validation.
            if (r.getDataStore() == null) {
                if (getRowDataStore(r).length() == 0) {
                    showError(r.getVMDKName() + ": " + vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.Vsphere_Datastore_Not_Selected);
                    return false;
                }
                continue;
            }
            // Only the insufficient-space result fails; any other result passes.
            if (tableModel.validateDatastore(i) == VmdkTableModel.VSPHERE_INSUFFICIENT_SPACE) {
                showError(r.getVMDKName() + ": " + vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.Vsphere_Insufficient_Space);
                return false;
            }
        }
        // A temporary location has nothing to overwrite, so no confirmation is asked.
        if (!temporaryLocation) {
            boolean anyOverwrite = false;
            boolean anyKeep = false;
            for (int i = 0; i < tableModel.getRowCount(); i++) {
                if (row(i).getOverwrite().booleanValue()) {
                    anyOverwrite = true;
                } else {
                    anyKeep = true;
                }
            }
            // With a mix of rows, both questions are asked in turn, and declining either makes
            // validation fail.
            if (anyOverwrite && !AttentionDialog.showYesNoDialog(vmdkWizard, VmdkRestore_OverwriteMsg,
                    VmdkRestore_wizardTitle, JOptionPane.WARNING_MESSAGE, 1)) {
                return false;
            }
            if (anyKeep && !AttentionDialog.showYesNoDialog(vmdkWizard, VmdkRestore_NoOverwriteMsg,
                    VmdkRestore_wizardTitle, JOptionPane.WARNING_MESSAGE, 1)) {
                return false;
            }
        }
        return true;
    }

    // ------------------------------------------------------------------ wizard panel

    public void initialize(Object obj) {
    }

    public void cleanup() {
    }

    public boolean isBusy() {
        return false;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo("Client", "IDD_VMDK_STORAGE_DESTINATION");
    }

    // ------------------------------------------------------------------ helpers

    private VmdkTableRowData row(int i) {
        // Casts the model's row object; every row that updatePage supplies is a VmdkTableRowData.
        return (VmdkTableRowData) tableModel.getRowObject(i);
    }

    private VmdkTableRowData findRow(String name) {
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            // The first match wins, so of two disks with the same name only the first row is
            // reused.
            if (row(i).getVMDKName() != null && row(i).getVMDKName().equals(name)) {
                return row(i);
            }
        }
        return null;
    }

    private String getRowDataStore(VmdkTableRowData r) {
        String path = r.getDatastorePath();
        // Whitespace-only text counts as empty, and non-empty text is returned untrimmed.
        if (path != null && path.trim().length() > 0) {
            return path;
        }
        String name = r.getDatastoreName();
        if (name != null && name.trim().length() > 0) {
            return name;
        }
        return dataStore;
    }

    private int firstRow() {
        return browseRow >= 0 ? browseRow : 0;
    }

    private int lastRow() {
        // Clamped to the last row. When browseRow is past the end, for example 3 with 2 rows,
        // first 3 exceeds last 1 and the loops write nothing.
        return browseRow >= 0 ? Math.min(browseRow, tableModel.getRowCount() - 1) : tableModel.getRowCount() - 1;
    }

    private String statusText(int rowIndex) {
        VmdkTableRowData r = row(rowIndex);
        if (r == null) {
            return "";
        }
        // Gives the not-selected message only when the row has no node and no fallback text, which
        // matches the check in validatePage.
        if (r.getDataStore() == null) {
            return getRowDataStore(r).length() == 0
                    ? vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.Vsphere_Datastore_Not_Selected : "";
        }
        return "";
    }

    private void applyProvisioningToAll(String provisioning) {
        // The custom entry only reports that the rows differ, so choosing it changes nothing.
        if (VmdkRestore_CustomValue.equals(provisioning)) {
            return;
        }
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            tableModel.setValueAt(provisioning, i, VmdkTableModel.COL_PROVISIONING);
        }
        tableModel.fireTableDataChanged();
    }

    private void applyOverwriteToAll(boolean overwrite) {
        // Applies to every row, whatever browseRow holds.
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            tableModel.setValueAt(Boolean.valueOf(overwrite), i, VmdkTableModel.COL_OVERWRITE);
        }
    }

    /** Shows in the settings for all disks what all rows share ("Custom" when they differ). */
    private void updateAllSettings() {
        updatingAll = true;
        try {
            String prov = null;
            boolean same = true;
            // Starts false when there are no rows, so an empty table leaves the box unchecked.
            boolean allOverwrite = tableModel.getRowCount() > 0;
            for (int i = 0; i < tableModel.getRowCount(); i++) {
                String p = row(i).getProvisioning();
                if (prov == null) {
                    prov = p;
                } else if (!prov.equals(p)) {
                    same = false;
                }
                allOverwrite &= row(i).getOverwrite().booleanValue();
            }
            // Example: Thin and Thin show Thin; Thin and Original show the custom entry; no rows
            // also show the custom entry, because prov stays null.
            provisioningAllCombo.setSelectedItem((same && prov != null) ? prov : VmdkRestore_CustomValue);
            overwriteAllCheckBox.setSelected(allOverwrite && !temporaryLocation);
        } finally {
            // Reset in finally so a failure cannot leave the all-disks listeners muted.
            updatingAll = false;
        }
    }

    private void showError(String message) {
        AttentionDialog.showMessageDialog(vmdkWizard, message, VmdkRestore_wizardTitle);
    }

    /** Drops the "|M" mnemonic suffix of a label text. */
    private static String stripMnemonic(String text) {
        // Uses the last bar. Example: "Overwrite|O" gives "Overwrite", and text without a bar is
        // returned unchanged.
        int bar = text.lastIndexOf('|');
        return bar >= 0 ? text.substring(0, bar) : text;
    }

    /**
     * Builds constraints anchored top-left in one cell, using the caller's Insets object as given;
     * GridBagLayout copies the constraints when a component is added.
     */
    private static GridBagConstraints gbc(int x, int y, double weightx, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = weightx;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
