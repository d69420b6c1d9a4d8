package vrts.nbu.admin.sumgmt2;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.ListSelectionModel;

import vrts.common.swing.JVRadioButton;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * This class is used to change an existing storage unit group from the
 * Property Dialog of Storage Unit group
 *
 */
public class ChangeSUGroupDialog extends NewSUGroupDialog {
    /**
     * Constructor, creates the dialog with populated fields of super class
     * and field specific for this class.
     * @param serverPortal
     * @param frame
     * @param isModal
     * @param okActionListener
     * @param applyActionListener
     * @param cancelActionListener
     * @param helpActionListener
     */
    public ChangeSUGroupDialog(ServerPortal serverPortal, Frame frame, boolean isModal,
                               ActionListener okActionListener,
                               ActionListener applyActionListener,
                               ActionListener cancelActionListener,
                               ActionListener helpActionListener) {
        super(serverPortal, frame, isModal, okActionListener, applyActionListener,
                cancelActionListener, helpActionListener);
    }

    /**
     * This method is use to intitialize the fields of ChangeSUGroup Dialog
     */
    public void initialize(StorageUnitGroup suGroup, StorageUnitInfo[] existingStoUnits) {
        // A null group falls back to the superclass's new-group setup, so the dialog opens as a
        // create form rather than a change form.
        if (suGroup == null) {
            super.initialize(existingStoUnits);
            return;
        }
        setTitle(DG_CHANGE_STO_UNIT_GROUP);
        groupNameTextfield_.setText(suGroup.getLabel());
        // The group is changed in place under its existing label, so the name is shown but locked.
        groupNameTextfield_.setEditable(false);
        // Index 0 holds the units already in the group and index 1 holds the rest; both branches
        // below rely on this layout.
        StorageUnitInfo[][] sortedStoUnits = suGroup.getSortedStoUnits(existingStoUnits, true);
        if (suGroup.isSnapshotEnabled()) {
            cmbDiskPoolType.setSelectedIndex(1);
            // The snapshot filter compares against the group's first member, so a snapshot group
            // is expected to have at least one unit here.
            m_TableModelSnapshot.updateModel(filterStorageUnits(sortedStoUnits, true));
            m_TableModelSnapshotUpdated.updateModel(sortedStoUnits[0]);
            updateCheckboxes(java.util.Arrays.asList(sortedStoUnits[0]));
        } else {
            cmbDiskPoolType.setSelectedIndex(0);
            m_TableModelUpdated.updateModel(sortedStoUnits[0]);
            m_TableModelBackup.updateModel(filterStorageUnits(sortedStoUnits, false));
            JVRadioButton selectionType = null;
            // The codes do not map in numeric order: 2 selects loadBalancingType3_ and 3 selects
            // loadBalancingType2_. Only codes 1 to 4 set selectionType, and it is dereferenced
            // below.
            if (suGroup.getSelectionType() == 1) {
                selectionType = loadBalancingType1_;
            } else if (suGroup.getSelectionType() == 3) {
                selectionType = loadBalancingType2_;
            } else if (suGroup.getSelectionType() == 2) {
                selectionType = loadBalancingType3_;
            } else if (suGroup.getSelectionType() == 4) {
                selectionType = loadBalancingType4_;
            }
            loadBalancingGroup_.setSelected(selectionType.getModel(), true);
            // The fourth type is disabled after it may have been selected, so an existing group
            // that uses it still shows its setting without a license.
            if (!ABOLicenseVerifier.isABOLicensed(m_argumentSupplier)) {
                loadBalancingType4_.setEnabled(false);
            }
        }
        m_TablePane.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        filterStorageUnits(existingStoUnits);
        // An existing group cannot change pool type. The index is set before the combo is disabled
        // so the right tables are in view.
        cmbDiskPoolType.setEnabled(false);
        this.setCursor(DEFAULT_CURSOR);
        pack();
    }

    /**
     * This method is used to remove the storage unit that are already
     * part of the SUGroup from the Available SUTable
     *
     * @param StorageUnitInfo[][]:
     *            array containing selected and unselected groups
     * @param boolean:
     *            denotes whether snapshot enabled or not
     */

    private StorageUnitInfo[] filterStorageUnits(StorageUnitInfo[][] sortedStoUnits,
                                                 boolean isSnapshotEnabled) {
        ArrayList list = new ArrayList(sortedStoUnits.length);
        if (isSnapshotEnabled) {
            StorageUnitInfo selectedUnit = sortedStoUnits[0][0];
            StorageUnitInfo[] unselectedUnits = sortedStoUnits[1];
            for (int i = 0; i < unselectedUnits.length; i++) {
                StorageUnitInfo stuInfo = unselectedUnits[i];
                if (selectedUnit.isPrimary() == stuInfo.isPrimary() &&
                        selectedUnit.isMirror() == stuInfo.isMirror() &&
                        selectedUnit.isIndependent() == stuInfo.isIndependent() &&
                        selectedUnit.isReplicationSource() == stuInfo.isReplicationSource() &&
                        selectedUnit.isReplicationTarget() == stuInfo.isReplicationTarget()) {
                    list.add(stuInfo);
                }
            }
        } else {
            // for non snapshot enabled DiskPool
            StorageUnitInfo[] unselectedUnits = sortedStoUnits[1];
            for (int i = 0; i < unselectedUnits.length; i++) {
                StorageUnitInfo unit = unselectedUnits[i];
                if (!(unit.isDiskType() && (unit.isNearStoreType() || unit.isSnapVaultType())) && !unit.isSnapshotEnabled()) {
                    list.add(unit);
                }
            }
        }
        StorageUnitInfo[] returnUnits = new StorageUnitInfo[list.size()];
        return (StorageUnitInfo[]) (StorageUnitInfo[]) list.toArray(returnUnits);
    }

}
