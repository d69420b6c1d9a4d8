/*
 * Builds and drives the edit form for one disk pool: read-only name, server and type labels, a
 * checkbox table of volumes with running size totals, a comment box, high/low water mark spinners
 * for non-snapshot pools, and an optional per-volume stream limit. The constructor points three
 * volume-array fields at the pool's own list, builds every component, then loads the pool's
 * values. Volumes already in the pool are marked non-editable, and only editable checked rows
 * count as additions. A later call to setUpdatedVolume merges a refreshed volume list, warns about
 * deleted, inconsistent or re-roled volumes, and rebuilds the table. The owning dialog then calls
 * isValidInput, havePropertiesChanged and getNBDGEditableProperties.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonTextArea;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.DiskVolumesTableModelSnapshot;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.LocalizedConstants;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Panel for editing the properties of a disk pool.
 */
public class ChangeOpenStoragePanel extends JPanel implements LocalizedConstants, ListSelectionListener {

    /**
     * Both constants are shared by the three spinners built in createWaterMarksPanel and
     * createMaxIOStreamsPanel, giving each a step of 1 and a 5-column text field.
     */
    private static final int STEPSIZE = 1; // these 2 are for numerical spinners
    private static final int FIELD_WIDTH = 5;

    /**
     * Volumes currently loaded into the table. It starts as the pool's own array. setUpdatedVolume
     * replaces it with the refreshed list, or cuts it back to the kept volumes when volumes were
     * deleted or found inconsistent.
     */
    private DiskVolumeInfo m_diskVolumes[];
    /**
     * Volumes that already belong to the pool. After a refresh it holds the refreshed objects that
     * equal earlier entries. havePropertiesChanged uses its length as the baseline selection
     * count.
     */
    private DiskVolumeInfo m_SelectedDiskVolumes[];
    /**
     * Baseline for setVolumeChanged, which compares it index by index with m_diskVolumes.
     * setUpdatedVolume also sets the deleted flag on its elements.
     */
    private DiskVolumeInfo m_UnmodifiedDiskVolumes[]; //volumes selected during intialization of Class

    // UI Components
    private JVTablePane m_tablePane;
    private DiskVolumesTableModel m_TableModel;
    /**
     * Wraps m_TableModel, keeps the checked state of each row and is what the table pane actually
     * displays. getSelectedVolumes and updateTotalSizeLabels read row selection from it.
     */
    private VolumesCheckBoxTableMap m_checkBoxMap;
    private JVLabel m_lblTotalRawSize;
    private JVLabel m_lblTotalUsableSize;
    private JVLabel storageServer;
    private JVLabel diskPoolName;
    private JVLabel diskPoolType;
    private CommonTextArea m_txtComments;

    private JVCheckBox cbPrimary;
    private JVCheckBox cbReplicationSource;
    private JVCheckBox cbReplicationTarget;

    private JVNumberSpinner m_spnHWM;
    private JVNumberSpinner spnMaxIOStreams;
    private JVCheckBox checkBoxMIOS;
    private MultilineLabel mIOSText1;
    private MultilineLabel mIOSText2;

    private JVNumberSpinner m_spnLWM;

    /**
     * Created in createDiskPoolPropertiesPanel and handed out by getBtnUpdateReplication. This
     * class attaches no listener to it.
     */
    private JVButton btnUpdateReplication;

    /**
     * Status line above the table. setUpdatedVolume replaces its text depending on the outcome of
     * a refresh.
     */
    private JVLabel statusMessasge;

    private NBDiskGroupInfo m_diskGroupObj;   // disk group we are editing
    private IDiskGroupDelegate m_dgPortal;
    private UIArgumentSupplier m_uiArgSup;
    /**
     * Used as the owner for pack() and as the source of the title shown in validation error
     * dialogs.
     */
    private CommonDialog parent;

    /**
     * Read once from the pool. It selects the table model and type label, and decides whether the
     * watermark panel is built. When true, m_spnHWM and m_spnLWM are never created, so every use
     * of them sits behind a check of this flag.
     */
    private boolean isSnapshotEnabled;
    /**
     * Only setVolumeChanged sets this, and it never resets it to false. Once set,
     * havePropertiesChanged reports a change for the rest of the panel's life.
     */
    private boolean m_volumeChanged;


    /**
     * The call order matters. initialize creates the table map, labels and spinners,
     * updateCheckboxes reads the pool flags, and setData writes into those components, so setData
     * cannot run first. pack() runs last so the dialog fits the finished content.
     */
    public ChangeOpenStoragePanel(UIArgumentSupplier uiArgSup,
            HostGenderDelegate hostGenderDelegate,
            IDiskGroupDelegate dgPortal,
            NBDiskGroupInfo dgObj,
            BaseDialog parent) {
        this.parent = parent;
        m_dgPortal = dgPortal;
        m_diskGroupObj = dgObj;
        m_uiArgSup = uiArgSup;
        // All three fields refer to one array here. Until setUpdatedVolume replaces them, a change
        // to an element through one field (such as setEditable in setVolumes) is visible through
        // the others.
        m_UnmodifiedDiskVolumes = m_diskGroupObj.getDiskVolumeInfoList();
        m_SelectedDiskVolumes = m_UnmodifiedDiskVolumes;
        m_diskVolumes = m_SelectedDiskVolumes;
        isSnapshotEnabled = m_diskGroupObj.isSnapShotEnabled();
        initialize();
        updateCheckboxes();
        setData();
        parent.pack();
    }

    /**
     * This method builds the ui components and updates the total size labels
     */
    private void initialize() {
        // The table has no rows yet at this point, so the totals come out as zero sizes. setData
        // overwrites both labels once the volumes are loaded.
        createMainPanel();
        updateTotalSizeLabels();
    }

    private void createMainPanel() {
        setLayout(new GridBagLayout());

        // Only the first storage server is shown. An empty server array would throw
        // ArrayIndexOutOfBoundsException here.
        storageServer = new JVLabel(m_diskGroupObj.getStorageServerList()[0].getName());
        diskPoolName = new JVLabel(m_diskGroupObj.getName());
        diskPoolType = new JVLabel("");
        if (isSnapshotEnabled) {
            diskPoolType.setText(LB_DiskGrpTypeSnapshot);
        } else {
            diskPoolType.setText(LB_DiskGrpTypeBackup);
        }

        m_txtComments = new CommonTextArea(5, 20);
        // Caps the pool comment at 256 characters.
        m_txtComments.setMaximumLength(256);
        m_txtComments.setLineWrap(true);
        m_txtComments.setWrapStyleWord(true);

        JScrollPane commentsScrollPane = new JScrollPane(m_txtComments, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Must run before createDiskPoolPropertiesPanel, which places m_tablePane into its layout.
        initializeTable(); //initializes the volumes table

        Insets insets = new Insets(2, 5, 0, 5);
        // Rows are filled top to bottom: name 0, server 1, type 2, the volumes panel 3, comment
        // label 4, comment box 5, then the watermark panel if one is built, and finally the
        // stream-limit panel.
        int gridy = 0;

        GUIHelper.addTo(this, new JVLabel(LB_DiskGrpName), 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, diskPoolName, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 25, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(this, new JVLabel(LBc_StorageServer), 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, storageServer, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 25, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(this, new JVLabel(LB_DiskGrpType), 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, diskPoolType, 1, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 25, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(this, createDiskPoolPropertiesPanel(), 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 0.0, 2, 1);

        GUIHelper.addTo(this, new JVLabel(LBc_Comments), 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0.0, 0.0, 2, 1);
        GUIHelper.addTo(this, commentsScrollPane, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 0, 0, 5), 1.0, 1.0, 2, 1);

        // Snapshot pools get no watermark panel, which is why the watermark spinners stay null for
        // them.
        if (!isSnapshotEnabled) {
            GUIHelper.addTo(this, createWaterMarksPanel(), 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 1.0, 1.0, 2, 1);
        }
        GUIHelper.addTo(this, createMaxIOStreamsPanel(), 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 1.0, 1.0, 2, 1);
    }

    /**
     * Creates the panel that lets the user add volumes to the diskpool
     */
    private Component createDiskPoolPropertiesPanel() {
        Insets insets = new Insets(2, 5, 0, 5);
        JPanel diskPoolPropVolPanel = new JPanel();
        diskPoolPropVolPanel.setLayout(new GridBagLayout());
        diskPoolPropVolPanel.setBorder(BorderFactory.createTitledBorder(LB_NBDG_Wizard_DiskPoolProperties_Volumes));

        JPanel filterPanel = new JPanel();
        filterPanel.setLayout(new GridBagLayout());
        cbReplicationSource = new JVCheckBox(LB_NBDG_Wizard_ReplicationSource);
        cbReplicationTarget = new JVCheckBox(LB_NBDG_Wizard_ReplicationTarget);

        // The role checkboxes are display-only. updateCheckboxes sets them from the pool's flags,
        // and filterStorageServerVolumes reads them as a role filter.
        cbReplicationSource.setEnabled(false);
        cbReplicationTarget.setEnabled(false);

        cbPrimary = new JVCheckBox(LB_NBDG_Wizard_Primary);
        cbPrimary.setEnabled(false);

        GUIHelper.addTo(filterPanel, cbPrimary, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(filterPanel, cbReplicationSource, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 35), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(filterPanel, cbReplicationTarget, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 35), 0.0, 0.0, 1, 1);

        int gridy = 0;
        GUIHelper.addTo(diskPoolPropVolPanel,
                new MultilineLabel(LB_NBDG_Wizard_DiskPoolProperties_VolumesMSG, 2, 15),
                0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
        GUIHelper.addTo(diskPoolPropVolPanel, filterPanel, 0, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

        // Initial message. setUpdatedVolume may later replace it with an error, inconsistency or
        // selection prompt.
        statusMessasge = new JVLabel(LB_NBDG_Volumes_Added_mesg);
        GUIHelper.addTo(diskPoolPropVolPanel, statusMessasge, 0, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
        GUIHelper.addTo(diskPoolPropVolPanel, m_tablePane, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 1.0, 1.0, 1, 1);

        // Places the refresh hint text to the left of the refresh button, and the pair is anchored
        // to the east edge of the volumes panel.
        JPanel refreshPanel = new JPanel(new GridBagLayout());
        btnUpdateReplication = new JVButton(LB_Refresh_Device_Properties);
        JVLabel refreshMessage = new JVLabel(LB_Refresh_Device_Properties_Msg);
        GUIHelper.addTo(refreshPanel, refreshMessage, 0, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(refreshPanel, btnUpdateReplication, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(diskPoolPropVolPanel, refreshPanel, 0, gridy++, GridBagConstraints.EAST,
                GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);

        // The size totals sit below the table, inside the same titled volumes panel.
        GUIHelper.addTo(diskPoolPropVolPanel, getTotalSizePanel(), 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 1.0, 0.0, 1, 1);

        return diskPoolPropVolPanel;
    }

    /**
     * This method creates the total raw size and total available space panel.
     * 
     * @return JPanel object which contains Total raw size and total available
     *         space panel.
     */
    private JPanel getTotalSizePanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        JVLabel lblTotalRawSize = new JVLabel(LBc_TotalRawSize);
        JVLabel lblTotalUsabableSize = new JVLabel(LBc_Total_Available_Space);

        // Kept in fields so that updateTotalSizeLabels and setData can rewrite the values. The
        // caption labels created just above are not kept.
        m_lblTotalRawSize = new JVLabel();
        m_lblTotalUsableSize = new JVLabel();

        Insets insets = new Insets(5, 5, 0, 5);
        GUIHelper.addTo(panel, lblTotalRawSize, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, m_lblTotalRawSize, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, lblTotalUsabableSize, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, m_lblTotalUsableSize, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
        return panel;
    }

    /**
     * Creates the HighWaterMark low water mark panel
     */
    private JPanel createWaterMarksPanel() {
        JPanel waterMarksPanel = new JPanel(new GridBagLayout());
        waterMarksPanel.setBorder(BorderFactory.createTitledBorder(LB_Disk_Volume_Settings));

        JVLabel lblHWM = new JVLabel(LB_HWMark);
        JVLabel lblLWM = new JVLabel(LB_LWMark);

        // Starts at 98 within 0–100. The low mark below starts at 80. setData replaces both with
        // the pool's stored values.
        m_spnHWM = new JVNumberSpinner(98, 0, 100, STEPSIZE);
        m_spnHWM.setFieldWidth(FIELD_WIDTH);
        m_spnHWM.setAllowblank(false);

        m_spnLWM = new JVNumberSpinner(80, 0, 100, STEPSIZE);
        m_spnLWM.setFieldWidth(FIELD_WIDTH);
        m_spnLWM.setAllowblank(false);

        m_spnLWM = new JVNumberSpinner(80, 0, 100, STEPSIZE);
        m_spnLWM.setFieldWidth(FIELD_WIDTH);
        m_spnLWM.setAllowblank(false);

        lblHWM.setLabelFor(m_spnHWM);
        lblLWM.setLabelFor(m_spnLWM);

        // Layout grid: row 0 holds the two captions at columns 0 and 2, each two cells wide. Row 1
        // holds the spinners at columns 0 and 2, each followed by a percent sign.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 10);
        waterMarksPanel.add(lblHWM, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 20, 0, 10);
        waterMarksPanel.add(lblLWM, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);
        waterMarksPanel.add(m_spnHWM, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        waterMarksPanel.add(m_spnLWM, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        waterMarksPanel.add(new JVLabel(LB_Percent_sign), gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        waterMarksPanel.add(new JVLabel(LB_Percent_sign), gridBagConstraints);

        return waterMarksPanel;
    }

    /**
     * @return JPanel object of Max IO streams
     */
    private JPanel createMaxIOStreamsPanel() {
        JPanel maxIOStreamsPanel = new JPanel(new GridBagLayout());
        maxIOStreamsPanel.setBorder(BorderFactory.createTitledBorder(LB_MIOS_PANEL));

        // Starts at 2 and is bounded to 2–65535, the same bounds isValidInput checks.
        spnMaxIOStreams = new JVNumberSpinner(2, 2, 65535, STEPSIZE);
        spnMaxIOStreams.setFieldWidth(FIELD_WIDTH);
        spnMaxIOStreams.setAllowblank(false);
        checkBoxMIOS = new JVCheckBox(LB_MIOS);

        checkBoxMIOS.setSelected(false);
        // Keeps the spinner enabled exactly while the box is checked. setData also sets the
        // enabled state directly, because setSelected fires no ItemEvent when the state does not
        // change.
        checkBoxMIOS.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (checkBoxMIOS.isSelected()) {
                    spnMaxIOStreams.setEnabled(true);
                } else {
                    spnMaxIOStreams.setEnabled(false);
                }
            }
        });

        mIOSText1 = new MultilineLabel(LB_MIOSINFO1);
        mIOSText2 = new MultilineLabel(LB_MIOSINFO2);

        // Three rows: two explanatory texts spanning all three columns, then the checkbox, the
        // spinner and the per-volume unit label.
        GridBagConstraints gridBagConstraints = null;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 10, 5, 10);
        maxIOStreamsPanel.add(mIOSText1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 5, 5);
        maxIOStreamsPanel.add(mIOSText2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        maxIOStreamsPanel.add(checkBoxMIOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 5);
        maxIOStreamsPanel.add(spnMaxIOStreams, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        maxIOStreamsPanel.add(new JVLabel(LB_MIOSPERVOL), gridBagConstraints);

        return maxIOStreamsPanel;
    }

    /**
     * Marks the volumes as changed when the refreshed volumes differ from the
     * original ones in count or in their WORM settings.
     */
    private void setVolumeChanged() {
        // Does nothing if either array is null. A count difference (for example 3 original volumes
        // against 4 refreshed) marks a change at once. Otherwise volumes are paired by position,
        // so a reordered list whose WORM capability or lock min/max times differ at some index
        // also counts as changed.
        if (m_diskVolumes != null && m_UnmodifiedDiskVolumes != null) {
            if (m_diskVolumes.length != m_UnmodifiedDiskVolumes.length) {
                m_volumeChanged = true;
                return;
            } else {
                for (int j = 0; j < m_diskVolumes.length; j++) {
                    if ((m_diskVolumes[j].isWormCapable() != m_UnmodifiedDiskVolumes[j].isWormCapable()) || (m_diskVolumes[j].getWormLockMinTime() != m_UnmodifiedDiskVolumes[j].getWormLockMinTime()) || (m_diskVolumes[j].getWormLockMaxTime() != m_UnmodifiedDiskVolumes[j].getWormLockMaxTime())) {
                        m_volumeChanged = true;
                        return;
                    }
                }
            }
        }
    }

    /**
     * This method is for validation of the attribues entered in various fields
     * (like HighWaterMark Low WaterMark)
     * 
     * @return boolean true if all fields contain the valid inputs else false.
     */
    boolean isValidInput() {
        // Both checks run even after one fails, so the user can see two error dialogs in a row.
        // For example, low 80 and high 80 fail because the low mark must be strictly below the
        // high mark.
        boolean isValid = true;
        if (!isSnapshotEnabled) {
            if (m_spnLWM.getCurrentValue() >= m_spnHWM.getCurrentValue()) {
                isValid = false;
                AttentionDialog.showMessageDialog(this,
                        ERROR_Invalid_HighWaterMark_Value,
                        parent.getTitle(),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        if (checkBoxMIOS.isSelected()) {
            // The stream count is only checked when the limit box is ticked. The dialog text is
            // filled with the bounds 2 and 65535.
            if (spnMaxIOStreams.getCurrentValue() < 2 || spnMaxIOStreams.getCurrentValue() > 65535) {
                isValid = false;
                String maxIOStream_min = new Integer(2).toString();
                String maxIOStream_max = new Integer(65535).toString();
                String arguments[] = {maxIOStream_min, maxIOStream_max};
                AttentionDialog.showMessageDialog(this,
                        SharedUtil.format(ERROR_Invalid_MaxIOStreams_Value, arguments),
                        parent.getTitle(),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        return isValid;
    }

    /**
     * Check to see if any properties have changed
     * 
     * @return true if properties have changed
     */
    boolean havePropertiesChanged() {
        // Checks run in order and return at the first difference. A replication change recorded on
        // the pool by a refresh counts as a change before anything the user edited.
        if (m_diskGroupObj.isReplicationPropertiesChanged() || m_diskGroupObj.isReplicationTopologyChanged()) {
            return true;
        }

        // Uses String.equals, so a null pool comment never matches the text.
        if (!m_txtComments.getText().equals(m_diskGroupObj.getComment())) {
            return true;
        }

        // Only a larger count counts as a change. For example, 2 pool volumes plus one newly
        // checked row gives 3 > 2. A same-size or smaller selection falls through to the later
        // checks.
        if (getSelectedVolumes().length > m_SelectedDiskVolumes.length) {
            return true;
        }

        if (!isSnapshotEnabled) {
            if (m_spnHWM.getCurrentValue() != m_diskGroupObj.getHighWaterMark() || m_spnLWM.getCurrentValue() != m_diskGroupObj.getLowWaterMark()) {
                return true;
            }
        }
        // -1 stands for no limit, matching the unchecked box. A pool limit of 10 with the box now
        // unchecked reports a change. A checked box reports one when the spinner differs from the
        // stored limit.
        if (checkBoxMIOS.isSelected()) {
            if (spnMaxIOStreams.getCurrentValue() != m_diskGroupObj.getMaxIOStreams()) {
                return true;
            }
        } else {
            // the check box is not checked, so anything other than -1 means
            // we have changed since the instantiation of the class
            if (m_diskGroupObj.getMaxIOStreams() != -1) {
                return true;
            }
        }

        if (m_volumeChanged) {
            return true;
        }
        return false;
    }

    public NBDGEditableProperties getNBDGEditableProperties() {
        // Watermarks are set only for non-snapshot pools. The stream limit is sent as -1 when the
        // box is unchecked. Additional volumes are the checked rows that are still editable, which
        // means rows not already in the pool. For example, rows A (in the pool), B (new, checked)
        // and C (new, unchecked) give [B].
        NBDGEditableProperties properties = new NBDGEditableProperties(m_diskGroupObj.getName());

        if (!isSnapshotEnabled) {
            properties.setHighWaterMark(m_spnHWM.getCurrentValue());
            properties.setLowWaterMark(m_spnLWM.getCurrentValue());
        }

        if (checkBoxMIOS.isSelected()) {
            properties.setMaxIOStreams(spnMaxIOStreams.getCurrentValue());
        } else {
            properties.setMaxIOStreams(-1);
        }

        DiskVolumeInfo[] selectedVolumes = getSelectedVolumes();
        List<DiskVolumeInfo> additionalVolumes = new ArrayList<DiskVolumeInfo>();
        for (int i = 0; i < selectedVolumes.length; i++) {
            if (selectedVolumes[i].isEditable()) {
                additionalVolumes.add(selectedVolumes[i]);
            }
        }
        properties.setAdditionalVolumes(additionalVolumes.toArray(new DiskVolumeInfo[] {}));
        properties.setComment(m_txtComments.getText());
        return properties;
    }

    /**
     * This method instantiates the table used to display the volumes
     */
    private void initializeTable() {

        // Create Table
        if (isSnapshotEnabled) {
            // The snapshot model is a subtype of DiskVolumesTableModel, so the rest of the class
            // uses either model through the same field.
            m_TableModel = new DiskVolumesTableModelSnapshot(this);
        } else {
            m_TableModel = new DiskVolumesTableModel(this);
        }

        // The table pane displays the checkbox map rather than the raw model, so row checks are
        // tracked by the map.
        m_checkBoxMap = new VolumesCheckBoxTableMap(m_TableModel);
        m_tablePane = new JVTablePane(m_checkBoxMap, false);

        // Settings
        JVTable table = m_tablePane.getTable();
        table.addListSelectionListener(this);
        // Single-row selection. valueChanged recomputes the totals whenever the selection changes.
        table.setMultipleSelectionAllowed(false);
        Dimension dim = new Dimension(500, 100);
        m_tablePane.setPreferredSize(dim);

        // Enable checkboxes in cells
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        // Makes column 0 an editable checkbox column. updateTable installs this again after
        // reloading data.
        cbToolkit.install(m_tablePane.getTable(), 0);
    }

    // For ListSelectionListener
    public void valueChanged(ListSelectionEvent e) {
        // Each selection change rescans all checked rows through updateTotalSizeLabels.
        updateTotalSizeLabels();
    }

    private void updateTotalSizeLabels() {

        // Adds the usable and raw sizes of the checked rows in order. The scan stops after the
        // first primary volume, including that volume's sizes. A total of zero combined with a
        // primary volume shows "---". If non-primary rows come first, for example 10 units and
        // then a primary row of 0, the labels show 10 rather than "---".
        boolean isPrimary = false;
        long usableSize = 0;
        long rawSize = 0;
        for (int row = 0; row < m_checkBoxMap.getRowCount(); row++) {
            if (m_checkBoxMap.isSelected(row)) {
                DiskVolumeInfo dvObj = (DiskVolumeInfo) m_TableModel.getRowObject(row);

                usableSize += dvObj.getUsableSize();
                rawSize += dvObj.getRawSize();
                if (dvObj.isPrimary()) {
                    isPrimary = true;
                    break;
                }
            }
        }
        m_lblTotalUsableSize.setText(((usableSize == 0 && isPrimary)) ? "---" : SharedUtil.sizeToString(usableSize));
        // The raw size is written in the unit picked for the usable size, so both totals read in
        // the same unit.
        m_lblTotalRawSize.setText((rawSize == 0 && isPrimary) ? "---" : SharedUtil.sizeToStringInReqUnit(rawSize, SharedUtil.getSizeUnit(usableSize)));
    }

    private void updateTable() {

        // Reloads the model from m_diskVolumes and gives it back to the map, so the next steps act
        // on the new rows.
        m_TableModel.setData(m_diskVolumes);
        m_checkBoxMap.setModel(m_TableModel);

        // With no deleted volumes, checkbox editing is restored and every editable (new) row is
        // unchecked, leaving pool volumes as they were. With deleted volumes, column 0 gets a
        // plain renderer, so the checkbox editor is no longer drawn.
        if (!m_diskGroupObj.isReplicationVolumeDeleted()) {
            // Enable checkboxes in cells
            CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
            cbToolkit.install(m_tablePane.getTable(), 0);
            for (int row = 0; row < m_TableModel.getRowCount(); row++) {
                if (((DiskVolumeInfo) m_TableModel.getRowObject(row)).isEditable()) {
                    m_checkBoxMap.setSelected(false, row);
                }
            }
        } else {
            m_tablePane.getTable().setColumnCellRenderer(0, new DefaultVTableCellRenderer());
        }
    }

    private void updateCheckboxes() {
        // Role flags are copied only when the pool has at least one volume. The primary box is
        // shown only for snapshot pools in either case.
        if (m_diskVolumes != null && m_diskVolumes.length > 0) {
            cbPrimary.setSelected(m_diskGroupObj.isPrimary());
            cbReplicationSource.setSelected(m_diskGroupObj.isReplicationSource());
            cbReplicationTarget.setSelected(m_diskGroupObj.isReplicationTarget());
        }
        cbPrimary.setVisible(isSnapshotEnabled);
    }

    public DiskVolumeInfo[] getSelectedVolumes() {
        // Returns the checked rows in table order. When nothing is checked it returns an empty
        // array, never null.
        DiskVolumeInfo[] diskVolumes = null;
        ArrayList list = new ArrayList();
        for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
            if (m_checkBoxMap.isSelected(i)) {
                list.add(m_TableModel.getRowObject(i));
            }
        }
        diskVolumes = new DiskVolumeInfo[list.size()];
        list.toArray(diskVolumes);
        return diskVolumes;
    }

    private void setData() {

        // Loads the table first so the size logic and row checks see the pool's volumes.
        setVolumes();

        boolean isPrimary = false;
        for (int i = 0; i < m_diskVolumes.length; i++) {
            if (m_diskVolumes[i].isPrimary()) {
                isPrimary = true;
                break;
            }
        }
        // Any primary volume makes the sizes unknown. Otherwise the usable label shows the pool's
        // available space, and the raw label uses the unit of the pool's usable size.
        if (isPrimary) {
            // Set unknown sizes
            m_lblTotalUsableSize.setText("---");
            m_lblTotalRawSize.setText("---");
        } else {
            // Set real sizes
            m_lblTotalUsableSize.setText(SharedUtil.sizeToString(m_diskGroupObj.getAvailableSpace()));
            m_lblTotalRawSize.setText(SharedUtil.sizeToStringInReqUnit(m_diskGroupObj.getRawSize(),
                    SharedUtil.getSizeUnit(m_diskGroupObj.getUsableSize())));
        }

        if (!isSnapshotEnabled) {
            // Low WaterMark
            m_spnLWM.setValue(new Integer(m_diskGroupObj.getLowWaterMark()));
            // High WaterMark
            m_spnHWM.setValue(new Integer(m_diskGroupObj.getHighWaterMark()));
        }

        // Max Streams
        if (m_diskGroupObj.getMaxIOStreams() == -1) {
            checkBoxMIOS.setSelected(false);
            spnMaxIOStreams.setEnabled(false);
        } else {
            checkBoxMIOS.setSelected(true);
            spnMaxIOStreams.setEnabled(true);
            spnMaxIOStreams.setValue(new Integer(m_diskGroupObj.getMaxIOStreams()));
        }

        // Comment
        m_txtComments.setText(m_diskGroupObj.getComment());
    }

    private void setVolumes() {
        // Marks every current volume non-editable. This keeps getNBDGEditableProperties from
        // resubmitting them and keeps updateTable from unchecking them. Every row is then checked
        // after the reload, so the pool's volumes start out selected.
        for (int i = 0; i < m_diskVolumes.length; i++) {
            m_diskVolumes[i].setEditable(false);
        }
        m_checkBoxMap.setVolumeList(Arrays.asList(m_diskGroupObj.getDiskVolumeInfoList()));
        updateTable();
        // SELECT ALL ROWS IN TABLE
        for (int row = 0; row < m_TableModel.getRowCount(); row++) {
            m_checkBoxMap.setSelected(true, row);
        }
    }

    public void setUpdatedVolume(DiskVolumeInfo volumes[]) {
        // Takes the refreshed volume list. The refreshed objects that equal a previously selected
        // volume become the new selection and are marked non-editable. For example, selected A,B
        // with refresh A',B',C gives selection [A',B']. C stays editable, updateTable unchecks it,
        // and the status line asks the user to select volumes because 3 > 2. An empty refresh
        // empties the selection.
        List<DiskVolumeInfo> selectedVolumes = new ArrayList<DiskVolumeInfo>();
        m_diskVolumes = volumes;
        if (volumes.length > 0) {
            for (int i = 0; i < m_SelectedDiskVolumes.length; i++) {
                DiskVolumeInfo volume = m_SelectedDiskVolumes[i];
                for (int j = 0; j < volumes.length; j++) {
                    if (volumes[j].equals(volume)) {
                        volumes[j].setEditable(false);
                        selectedVolumes.add(volumes[j]);
                        break;
                    }
                }
            }
        }
        m_SelectedDiskVolumes = selectedVolumes.toArray(new DiskVolumeInfo[] {});
        m_checkBoxMap.setVolumeList(selectedVolumes);

        // validate the value of the refreshed volumes with edit seletd volumes
        // to see inconsitent or topology change
        if (m_diskGroupObj.isReplicationVolumeDeleted()) {
            statusMessasge.setText(LB_NBDG_ERROR_Deleted_Volumes_mesg);
            StringBuffer deletedMessage = new StringBuffer();
            for (int i = 0; i < m_SelectedDiskVolumes.length; i++) {
                if (m_SelectedDiskVolumes[i].isVolumeDeleted()) {
                    for (int j = 0; j < m_UnmodifiedDiskVolumes.length; j++) {
                        if (m_UnmodifiedDiskVolumes[j].equals(m_SelectedDiskVolumes[i])) {
                            m_UnmodifiedDiskVolumes[j].setVolumeDeleted(true);
                            break;
                        }
                    }
                    if (deletedMessage.length() > 0) {
                        deletedMessage.append(", " + m_SelectedDiskVolumes[i].getName());
                    } else {
                        deletedMessage.append(m_SelectedDiskVolumes[i].getName());
                    }
                }
            }
            m_diskVolumes = m_SelectedDiskVolumes;
            String warningMessage = SharedUtil.format(LocalizedConstants.WARNING_DISKPOOL_VOLUMES_DELETED, new String[] {deletedMessage.toString()});

            AttentionDialog.showMessageDialog(this,
                    warningMessage,
                    LocalizedConstants.WARNING_PROPERTIES_TOPOLOGY_CHANGED_TITLE,
                    JOptionPane.ERROR_MESSAGE);
        } else if (m_diskGroupObj.isInconsistentSnapshotMirror()) {
            AttentionDialog.showMessageDialog(this,
                    LocalizedConstants.WARNING_DISKPOOL_SNAPSHOT_INCONSISTENT,
                    LocalizedConstants.WARNING_PROPERTIES_PROPERTIES_INCONSISTENT_TITLE,
                    JOptionPane.WARNING_MESSAGE);
            statusMessasge.setText(LB_NBDG_ERROR_Inconsistent_Snapshot_Volumes_mesg);
            m_diskVolumes = m_SelectedDiskVolumes;
        } else if (m_diskGroupObj.isPropertiesInconsistent()) {
            AttentionDialog.showMessageDialog(this,
                    LocalizedConstants.WARNING_DISKPOOL_PROPERTIES_INCONSISTENT,
                    LocalizedConstants.WARNING_PROPERTIES_PROPERTIES_INCONSISTENT_TITLE,
                    JOptionPane.WARNING_MESSAGE);
            statusMessasge.setText(LB_NBDG_ERROR_Inconsistent_Volumes_mesg);
            m_diskVolumes = m_SelectedDiskVolumes;
        } else if (m_diskGroupObj.isReplicationPropertiesChanged()) {
            // Builds an "old roles" text from the first original volume and a "new roles" text
            // after copying the first refreshed volume's flags into the pool. This relies on
            // volumes[0] and m_SelectedDiskVolumes[0] both existing.
            DiskVolumeInfo unmodifiedVolume = m_UnmodifiedDiskVolumes[0];
            StringBuffer message = new StringBuffer();
            if (unmodifiedVolume.isPrimary()) {
                message.append(LB_NBDG_Wizard_Primary);
            }
            if (unmodifiedVolume.isReplicationSource() || unmodifiedVolume.isReplicationTarget()) {
                if (message.length() > 0) {
                    message.append(", ");
                }
                message.append(DiskVolumesTableModel.getReplication(unmodifiedVolume));
            }

            // Copies the first refreshed volume's roles into the pool and resyncs the role
            // checkboxes before the new description is built from the pool.
            updateDiskGroupProperties(volumes[0]);
            StringBuffer newMessage = new StringBuffer();
            if (m_diskGroupObj.isPrimary()) {
                newMessage.append(LB_NBDG_Wizard_Primary);
            }
            if (m_diskGroupObj.isReplicationSource() || m_diskGroupObj.isReplicationTarget()) {
                if (newMessage.length() > 0) {
                    newMessage.append(", ");
                }
                // The new replication text comes from the first kept volume, which after the
                // matching above is a refreshed instance.
                newMessage.append(DiskVolumesTableModel.getReplication(m_SelectedDiskVolumes[0]));
            }
            String warningMessage;
            // Both texts go into one template. A topology change on top of a property change
            // selects the stronger wording.
            if (m_diskGroupObj.isReplicationTopologyChanged()) {
                warningMessage = SharedUtil.format(LocalizedConstants.WARNING_DISKPOOL_PROPERTIES_TOPOLOGY_CHANGED, new String[] {message.toString(), newMessage.toString()});
            } else {
                warningMessage = SharedUtil.format(LocalizedConstants.WARNING_DISKPOOL_PROPERTIES_CHANGED, new String[] {message.toString(), newMessage.toString()});
            }
            AttentionDialog.showMessageDialog(this,
                    warningMessage,
                    LocalizedConstants.WARNING_PROPERTIES_TOPOLOGY_CHANGED_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
        } else if (m_diskGroupObj.isReplicationTopologyChanged()) {
            AttentionDialog.showMessageDialog(this,
                    LocalizedConstants.WARNING_DISKPOOL_TOPOLOGY_CHANGED,
                    LocalizedConstants.WARNING_PROPERTIES_TOPOLOGY_CHANGED_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
        }

        // Extra rows mean the refresh found volumes not yet in the pool. The branches above that
        // cut m_diskVolumes back make the lengths equal, so no prompt appears there.
        if (m_diskVolumes.length > m_SelectedDiskVolumes.length) {
            statusMessasge.setText(LB_NBDG_Select_Change_Volumes_mesg);
        }
        // Compares the refreshed list with the original before the table is rebuilt from
        // m_diskVolumes.
        setVolumeChanged();
        updateTable();
    }

    /**
     * Returns the volumes whose primary and replication flags match the
     * state of the check boxes.
     */
    private DiskVolumeInfo[] filterStorageServerVolumes() {
        // Keeps a volume only when all three of its role flags equal the role checkbox states. For
        // example, primary off, source on and target off keeps volumes that are replication
        // sources only. A null or empty volume array gives an empty result.
        List<DiskVolumeInfo> finalstuInfosList = new ArrayList<DiskVolumeInfo>();

        if (m_diskVolumes != null && m_diskVolumes.length > 0) {
            for (int j = 0; j < m_diskVolumes.length; j++) {
                DiskVolumeInfo volume = m_diskVolumes[j];
                if (cbPrimary.isSelected() == volume.isPrimary()
                        && cbReplicationSource.isSelected() == volume.isReplicationSource()
                        && cbReplicationTarget.isSelected() == volume.isReplicationTarget()) {
                    finalstuInfosList.add(volume);
                }
            }
        }
        return finalstuInfosList.toArray(new DiskVolumeInfo[] {});

    }

    private void updateDiskGroupProperties(DiskVolumeInfo volumeInfo) {
        // The mirror flag is copied along with the roles even though no checkbox shows it.
        // updateCheckboxes then reflects the new roles.
        m_diskGroupObj.setPrimary(volumeInfo.isPrimary());
        m_diskGroupObj.setMirror(volumeInfo.isMirror());
        m_diskGroupObj.setReplicationSource(volumeInfo.isReplicationSource());
        m_diskGroupObj.setReplicationTarget(volumeInfo.isReplicationTarget());
        updateCheckboxes();
    }

    /**
     * Gives the owner access to the refresh button placed in the volumes panel.
     */
    public JVButton getBtnUpdateReplication() {
        return btnUpdateReplication;
    }
}
