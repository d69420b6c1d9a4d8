/*
 * Builds the OpenStorage storage-unit panel with a Backup/Snapshot selector, a note and four
 * replication/WORM check boxes stacked above the inherited disk pool panel. The selector splits
 * the inherited disk group array into snapshot-enabled and non-snapshot lists and loads one of
 * them into the disk group model. Check box clicks narrow that list further. The inherited m_mode,
 * m_suInfoObj and m_dgList are shared by all methods. setStorageUnitObj and setDiskGroupList may
 * arrive in either order, and saved selections are applied once both the unit and the group list
 * are present.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.JPanel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * This class is used to define customized panel for PRM related under OpenStorage
 * @see OpenStoragePanel
 */
public class OpenStoragePanelPRM extends OpenStoragePanel implements LocalizedConstants, ItemListener, ActionListener {

    /**
     * Variables which define how the Disk Pool is configured, 0-Backup, 1-Snapshot
     */
    private static final int SNAPSHOT = 1;
    /**
     * These values are indexes into cmbStuConfiguredFor and match the order in which
     * createBackupSnapshotPanel adds its items: Backup first, then Snapshot.
     */
    private static final int BACKUP = 0;

    /**
     * Used as GAP between components in the panel
     */
    private static final int GAP = 4;

    /**
     * label displaying the tile for creating/changing the storage unit from the appropriate Wizards
     */
    private JVLabel lblStorageUnitConfigure;

    /**
     * Combo-box containing the choices to configure the disk pool as, Backup, Snapshot
     */
    private LightComboBox cmbStuConfiguredFor;

    /**
     * Check boxes to define Replication type of the Disk Group
     */
    private JVCheckBox chkPrimary, chkReplicationSource, chkReplicationTarget,
            chkWormCapable; // Check box for worm capable

    /**
     * Main panel where all other panels are embedded
     */
    private JPanel mainPanel;

    /**
     * Panel for adding the controls to define the snapshot/backup characteristics of the disk pool
     */
    private JPanel snapshotOptionsPanel;

    /**
     * Label showing the text about Disk Group Snapshot related functionality
     */
    private MultilineLabel lblDPSnapshots;

    /**
     * Separate array list of disk groups which do not have snapshots enabled
     */
    private ArrayList<NBDiskGroupInfo> arrListNotSnapshotEnabled;

    /**
     * Separate array list of disk groups which have snapshots enabled
     */
    private ArrayList<NBDiskGroupInfo> arrListSnapshotEnabled;

    /**
     * Constructor
     * @param subject
     * @param serverName
     */
    public OpenStoragePanelPRM(Subject subject, String serverName) {
        super(subject, serverName);
        // mainPanel must exist before init, which adds both sub-panels into it.
        mainPanel = new JPanel(new GridBagLayout());
		init();
    }

    /**
     * Initializes and populates the various panels in the class
     */
    private void init() {
        snapshotOptionsPanel = createBackupSnapshotPanel();
        // The backup/snapshot options go in grid row 0 and the inherited panel in row 1 below it.
        GUIHelper.addTo(mainPanel, snapshotOptionsPanel, 0, 0, 18, 1, new Insets(0, 0, 0, 10), 1.0, 1.0, 2, 1);
        // super.getPanel() is called explicitly because this class overrides getPanel to return
        // mainPanel; a plain getPanel() call here would try to add mainPanel into itself.
        GUIHelper.addTo(mainPanel, super.getPanel(), 0, 1, 18, 1, new Insets(0, 0, 0, 10), 1.0, 1.0, 2, 1);
    }

    /**
     * Create the Panel to provide backup/Snapshot options for the user
     * @return the panel holding the backup/snapshot options
     */
    private JPanel createBackupSnapshotPanel() {
        JPanel snapshotPanel = new JPanel(new GridBagLayout());
        lblStorageUnitConfigure = new JVLabel(LB_STORAGE_CONFIGURED_FOR);
        cmbStuConfiguredFor = new LightComboBox();
        // Item order fixes the indexes used by SNAPSHOT, BACKUP, isSnapshotEnabled and
        // filterDiskGroupsOnCriteria.
        cmbStuConfiguredFor.addItem(new String(vrts.nbu.admin.icache.LocalizedConstants.LBc_Backup));
        cmbStuConfiguredFor.addItem(new String(vrts.nbu.admin.icache.LocalizedConstants.LB_SS_DEstination_Snapshot));
        // Changing the selection reaches actionPerformed, which swaps the disk group list to the
        // matching half and clears the check boxes.
        cmbStuConfiguredFor.addActionListener(this);
        GUIHelper.addTo(snapshotPanel, lblStorageUnitConfigure, 0, 0, 18, 2, INSET_TOP_LEFT, 1.0, 0.0, 0, 1);
        GUIHelper.addTo(snapshotPanel, cmbStuConfiguredFor, 0, 1, 18, 2, new Insets(0, GAP, 0, 0), 1.0, 0.0, 1, 1);
        lblStorageUnitConfigure.setLabelFor(cmbStuConfiguredFor);

        lblDPSnapshots = new MultilineLabel(LB_Disk_Pool_Snapshots_Msg);
        GUIHelper.addTo(snapshotPanel, lblDPSnapshots, 0, 2, 18, 2, INSET_TOP_LEFT, 1.0, 0.0, 1, 1);

        chkPrimary = new JVCheckBox(LB_Primary);
        chkReplicationSource = new JVCheckBox(LB_Replication_Source);
        chkReplicationTarget = new JVCheckBox(LB_Replication_Target);
        chkWormCapable = new JVCheckBox(LB_Worm_Capable);

        // Every check box click re-runs filterDiskGroupsOnCriteria with the current state of all
        // four boxes.
        chkPrimary.addActionListener(this);
        chkReplicationSource.addActionListener(this);
        chkReplicationTarget.addActionListener(this);
        chkWormCapable.addActionListener(this);

        GUIHelper.addTo(snapshotPanel, chkPrimary, 0, 3, 18, 2, INSET_LEFT, 0.0, 0.0, 1, 1);
        GUIHelper.addTo(snapshotPanel, chkReplicationSource, 0, 4, 18, 2, INSET_LEFT, 0.0, 0.0, 1, 1);
        GUIHelper.addTo(snapshotPanel, chkReplicationTarget, 0, 5, 18, 2, INSET_LEFT, 0.0, 0.0, 1, 1);
        GUIHelper.addTo(snapshotPanel, chkWormCapable, 0, 6, 18, 2, INSET_LEFT, 0.0, 0.0, 1, 1);

        return snapshotPanel;
    }

    @Override
    public void setMode(String mode) {
        // m_mode is stored first because configureComponentsByMode reads it.
        m_mode = mode;
        configureComponentsByMode();

    }

    /**
     * Configures the controls based on the mode of operation, NEW-Change - Copy
     */
    private void configureComponentsByMode() {
        // Modes are compared case-sensitively here; any value other than new, change or copy
        // leaves the controls unchanged.
        if (m_mode.equals("new")) {
            m_diskGroupsDropOSDSK.setEnabled(true);
        } else if (m_mode.equals("change")) {
            m_diskGroupsDropOSDSK.setEnabled(false);
            // In change mode both the disk group and the backup/snapshot type are locked, so an
            // existing unit keeps its pool and type.
            cmbStuConfiguredFor.setEnabled(false);

        } else if (m_mode.equals("copy")) {
            m_diskGroupsDropOSDSK.setEnabled(true);
        }
    }

    /**
     * Initializes the disk pools and media servers based on the available disk groups
     */
    private void initDiskPoolAndMediaServers() {
        // Only change and copy take the type and flags from the stored unit; new mode keeps the
        // panel defaults.
        if (m_mode.equalsIgnoreCase("change") || m_mode.equalsIgnoreCase("copy")) {
            if (m_suInfoObj.isSnapshotEnabled()) {
                cmbStuConfiguredFor.setSelectedIndex(SNAPSHOT);
            } else {
                cmbStuConfiguredFor.setSelectedIndex(BACKUP);
            }
            // setCheckBoxes shows the unit's stored flags and disables all four boxes.
            setCheckBoxes();
        }

        // When any media server may be used, no row selection is applied; otherwise the unit's
        // saved servers are selected in the table.
        if (m_suInfoObj.isMediaServerAnyAvailable()) {
            m_useAnyMediaServerOSDSK.setSelected(true);
        } else {
            m_useSelectedMediaServersOSDSK.setSelected(true);
            m_mediaServersListOSDSK.setSelectedRows(m_suInfoObj.getMediaServerList());
        }
    }

    /**
     * Set the Replication flags for selected disk pool
     */
    private void setCheckBoxes() {
        chkPrimary.setSelected(m_suInfoObj.isPrimary());
        chkReplicationSource.setSelected(m_suInfoObj.isReplicationSource());
        chkReplicationTarget.setSelected(m_suInfoObj.isReplicationTarget());
        chkWormCapable.setSelected(m_suInfoObj.isWormEnabled());
        // Each flag is read-only in change and copy mode, where this method is the only caller.
        chkWormCapable.setEnabled(false);
        chkPrimary.setEnabled(false);
        chkReplicationSource.setEnabled(false);
        chkReplicationTarget.setEnabled(false);
    }

    /**
     * A true argument means Snapshot mode: the Primary box is shown only then, and the
     * fragment-size label, field and unit label are disabled. The disk group list is then refilled
     * for the chosen type.
     */
    private void showSnapshotBackupControls(boolean visible) {
        chkPrimary.setVisible(visible);
        fragLabel.setEnabled(!visible);
        m_txtFragSize.setEnabled(!visible);
        mbLabel.setEnabled(!visible);
        getSnapshotEnabledDiskGroups(visible);
    }

    /**
     * Function to get array of disk groups based on whether they are snapshot enabled or disabled. Also set the list of these dgs in a separate arraylist
     *
     * @param isSnapshotEnabled
     */
    private void getSnapshotEnabledDiskGroups(boolean isSnapshotEnabled) {
        if (m_dgList != null) {
            // Both lists are rebuilt on each call, so filterDiskGroupsOnCriteria always works from
            // the latest split of m_dgList.
            arrListSnapshotEnabled = new ArrayList<>();
            arrListNotSnapshotEnabled = new ArrayList<>();

            for (int cnt = 0, cntDiskGroups = m_dgList.length; cnt < cntDiskGroups; cnt++) {
                // Example: groups A (snapshot), B (none) and C (snapshot) give
                // arrListSnapshotEnabled = [A, C] and arrListNotSnapshotEnabled = [B].
                if (m_dgList[cnt].isSnapShotEnabled()) {
                    arrListSnapshotEnabled.add(m_dgList[cnt]);
                } else {
                    arrListNotSnapshotEnabled.add(m_dgList[cnt]);
                }
            }
            if (isSnapshotEnabled) {
                m_diskGroupNamesModel.changeModel(arrListSnapshotEnabled.toArray(new NBDiskGroupInfo[0]));
            } else {
                m_diskGroupNamesModel.changeModel(arrListNotSnapshotEnabled.toArray(new NBDiskGroupInfo[0]));
            }

            // New mode preselects the first entry when the shown list is non-empty. Other modes
            // reselect the stored unit's disk group only when getDGObj returns an object for its
            // name.
            if (m_mode.equals("new")) {
                if ((isSnapshotEnabled ? arrListSnapshotEnabled : arrListNotSnapshotEnabled).size() > 0) {
                    m_diskGroupsDropOSDSK.setSelectedIndex(0);
                }
            } else if (m_suInfoObj != null && getDGObj(m_suInfoObj.getDiskGroupName()) != null) {
                m_diskGroupsDropOSDSK.setSelectedItem(getDGObj(m_suInfoObj.getDiskGroupName()));
            }
        }
    }

    /**
     * Filters diskgroups on below criteria
     * @param isPrimary
     * @param isSource
     * @param isTarget
     * @param isWormCapable 
     */
    private void filterDiskGroupsOnCriteria(boolean isPrimary, boolean isSource, boolean isTarget, boolean isWormCapable) {
        if (m_dgList != null) {
            ArrayList<NBDiskGroupInfo> alDiskPools = new ArrayList<>();
            ArrayList<NBDiskGroupInfo> alTmpDGs = null;

            // Index 0 (Backup) filters the non-snapshot list and index 1 filters the snapshot
            // list. Both lists must already have been built by getSnapshotEnabledDiskGroups.
            if (cmbStuConfiguredFor.getSelectedIndex() == 0) {
                alTmpDGs = (ArrayList) arrListNotSnapshotEnabled.clone();
            } else {
                alTmpDGs = (ArrayList) arrListSnapshotEnabled.clone();
            }

            for (int ii = 0, cntDGs = alTmpDGs.size(); ii < cntDGs; ii++) {
                NBDiskGroupInfo tmpDGInfo = alTmpDGs.get(ii);
                // An unchecked box places no restriction, and a checked box requires that flag to
                // be true. Example: with Primary and Target checked, only groups that are both
                // primary and replication targets pass, whatever their source or WORM flags.
                if ((!isPrimary || (isPrimary == tmpDGInfo.isPrimary()))
                        && (!isSource || (isSource == tmpDGInfo.isReplicationSource()))
                        && (!isTarget || (isTarget == tmpDGInfo.isReplicationTarget())) && (!isWormCapable || (isWormCapable == tmpDGInfo.isWormCapable()))) {
                    alDiskPools.add(tmpDGInfo);
                }
            }

            // When no group passes, the model is emptied and no index is selected.
            m_diskGroupNamesModel.changeModel(alDiskPools.toArray(new NBDiskGroupInfo[0]));
            if (alDiskPools.size() > 0) {
                m_diskGroupsDropOSDSK.setSelectedIndex(0);
            }
        }
    }

    @Override
    public void setStorageUnitObj(StorageUnitInfo suInfo, String mode) {
        m_mode = mode;
        m_suInfoObj = suInfo;

        // If the disk groups have not arrived yet, selection setup waits for setDiskGroupList,
        // which calls initDiskPoolAndMediaServers itself.
        if (m_dgList != null) {
            initDiskPoolAndMediaServers();
        }

        m_maxConcJobsSpinnerOSDSK.setValue(suInfo.getMaxConcurrentJobs());
        m_txtFragSize.setText(String.valueOf(suInfo.getMaxFragmentSize()));
    }

    @Override
    public void setDiskGroupList(NBDiskGroupInfo[] dgList) {

        // A null array leaves m_dgList unchanged and instead sends a synthetic dropdown event, so
        // actionPerformed sets the properties button and media-server choices to match the current
        // dropdown selection.
        if (dgList != null) {
            m_dgList = dgList;

            if ("new".equals(m_mode)) {

                // showSnapshotBackupControls(false) calls getSnapshotEnabledDiskGroups(false)
                // again while also enabling the fragment-size controls for Backup mode.
                getSnapshotEnabledDiskGroups(false);

                showSnapshotBackupControls(false);
                cmbStuConfiguredFor.setSelectedIndex(BACKUP);
            } else if (!"new".equals(m_mode) && m_suInfoObj != null) {
                // The snapshot flag of the unit's own disk group decides which half of the list is
                // shown. If the group is not found, the non-snapshot half is used.
                if (getDGObj(m_suInfoObj.getDiskGroupName()) != null && getDGObj(m_suInfoObj.getDiskGroupName()).isSnapShotEnabled()) {
                    getSnapshotEnabledDiskGroups(true);
                } else {
                    getSnapshotEnabledDiskGroups(false);
                }

                m_diskGroupsDropOSDSK.setSelectedItem(getDGObj(m_suInfoObj.getDiskGroupName()));
                // At this point both the unit and the group list are present, so the stored type,
                // flags and media servers can be applied.
                initDiskPoolAndMediaServers();
            }
        } else {
            actionPerformed(new ActionEvent(m_diskGroupsDropOSDSK, ActionEvent.ACTION_PERFORMED, "click"));
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == m_diskGroupsDropOSDSK) {
            // Selecting a group fills the media server table from that group. With no selection,
            // the properties button and both media-server choices are disabled.
            NBDiskGroupInfo diskGroupObj = (NBDiskGroupInfo) m_diskGroupsDropOSDSK.getSelectedItem();

            if (diskGroupObj != null) {
                m_mediaServersListOSDSK.populateTable(diskGroupObj.getMediaServerList());
                dgPropertiesButtonADSK_.setEnabled(true);
                m_useAnyMediaServerOSDSK.setEnabled(true);
                m_useSelectedMediaServersOSDSK.setEnabled(true);

            } else {
                dgPropertiesButtonADSK_.setEnabled(false);
                m_useAnyMediaServerOSDSK.setEnabled(false);
                m_useSelectedMediaServersOSDSK.setEnabled(false);
            }

        } else if (e.getSource() == dgPropertiesButtonADSK_) {
            Window w = Util.getWindow(mainPanel);
            // The window holding mainPanel must be a Dialog, or this cast throws
            // ClassCastException.
            DiskGroupPropertiesDialog dgPropDlg = new DiskGroupPropertiesDialog((Dialog) w, (NBDiskGroupInfo) m_diskGroupsDropOSDSK.getSelectedItem());
            dgPropDlg.show();

        } else if (e.getSource() == chkPrimary || e.getSource() == chkReplicationSource || e.getSource() == chkReplicationTarget || e.getSource() == chkWormCapable) {
            filterDiskGroupsOnCriteria(chkPrimary.isSelected(), chkReplicationSource.isSelected(), chkReplicationTarget.isSelected(),chkWormCapable.isSelected());
        }

        // This is a separate check rather than an else-if, but the sources are distinct objects,
        // so only one branch handles any event.
        if (e.getSource() == cmbStuConfiguredFor) {
            if (cmbStuConfiguredFor.getSelectedIndex() == 0) {
                showSnapshotBackupControls(false);
            } else {
                showSnapshotBackupControls(true);
            }
            // Check box filters applied to the previous list are cleared after the list is
            // swapped.
            resetCheckBoxes();

            if (parentDialog != null) {
                // The dialog is repacked because showing or hiding the Primary box changes the
                // panel's preferred size.
                parentDialog.pack();
            }
        }

    }

    private void resetCheckBoxes() {
        chkReplicationSource.setSelected(false);
        chkReplicationTarget.setSelected(false);
        chkPrimary.setSelected(false);
        chkWormCapable.setSelected(false);
    }

    @Override
    public boolean isSnapshotEnabled() {
        // True only when the Snapshot item, at index 1, is selected.
        return (cmbStuConfiguredFor.getSelectedIndex() == 1);
    }

    public boolean isPrimary() {
        return chkPrimary.isSelected();
    }

    public boolean isReplicationSource() {
        return chkReplicationSource.isSelected();
    }

    public boolean isReplicationTarget() {
        return chkReplicationTarget.isSelected();
    }

    @Override
    protected JPanel getPanel() {
        // Callers of getPanel get the composite panel, with the options above the inherited
        // controls.
        return mainPanel;
    }

    /***
     * Sets the worm capable value.
     * @param wormCapable
     */
    public void setWormCapable(boolean wormCapable)	{
        // The WORM box is editable only in new mode; in other modes the value is shown read-only.
        if ("new".equals(m_mode)) {
			chkWormCapable.setEnabled(true);
			chkWormCapable.setSelected(wormCapable);
        } else {
            chkWormCapable.setEnabled(false);
			chkWormCapable.setSelected(wormCapable);
        }
    }

}
