package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

/**
 * Volume group page of the HP-UX volume group mapping wizard. Each override gives
 * VolGroupWizMainPanel the HP-UX data, labels and sizes it shows.
 */
public class HpuxVGWizMain extends VolGroupWizMainPanel {

    HpuxVGWizMain(DefaultWizardPanelArgSupplier supp) {
        super(supp,
              1,
              WIZ_VolumeGroupMappingUtility,
              WIZ_ChooseDisksToAddToVolGroup);
    }

    /**
     * Get the DiskGroup object in refrConfig.
     * @param refrConfig Some reference configuration.
     * @return Corresponding disk group in refrConfig.
     */
    protected DiskGroup getObjectInRefrConfig(Bmr refrConfig) {
        // The group is matched by name, not by id. The result is null when refrConfig has no HP-UX
        // volume group of that name. The source object must be an HpuxVolumeGroup, or the cast
        // throws.
        Object newObj = Bmr.getObjectByName(refrConfig.m_vHpuxVolumeGroup,
                                            ((HpuxVolumeGroup)
                                             getWizardArgSupp().getSourceObject()).getName());
        return newObj == null ? null : (DiskGroup) newObj;
    }

    /**
     * @return help topic info
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(),
                                 "BMRDDRWizardHPUXVGPage");
    }

    /**
     * @see VolGroupWizMainPanel#canShowSimplifyVGCheckBox
     */
    protected boolean canShowSimplifyVGCheckBox() {
        return true;
    }

    /**
     * Get the name of the HP-UX volume group that is shown in the info panel.
     * @return Volume group name.
     */
    protected String getVolumeGroupName() {
        return ((HpVolGroupMapWizard) getWizardArgSupp()).getVolGroupObject().getName();
    }

    /**
     * Get the original number of disks for the HP-UX volume group shown in the
     * info panel.
     *
     * @return Original number of disks for the HP-UX volume group shown in the
     *         info panel.
     */
    protected int getOriginalNumDisks() {
        // Counts the physical volumes in the source configuration whose volume group id matches,
        // so the figure describes the original group.
        return VolCalculations.getNumDisksInDiskGroup(
            ((HpVolGroupMapWizard)getWizardArgSupp()).getSourceConfig().m_vHpuxPhysicalVolume,
            ((HpVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId());
    }

    /**
     * Get the original HP-UX volume group size.
     * @return Original HP-UX volume group size.
     */
    protected long getOriginalVGSize() {
        long size = VolCalculations.getHpuxVolumeGroupSize(
            ((HpVolGroupMapWizard) getWizardArgSupp()).getSourceConfig(),
            ((HpVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId());
        return size;
    }

    /**
     * Get the amount of space that was used on the original HP-UX volume group.
     * @return Space used on original volume group.
     */
    protected long getOriginalVGUsedSpace() {
        long used = VolCalculations.getHpuxVolumeGroupUsedSize(
            ((HpVolGroupMapWizard) getWizardArgSupp()).getSourceConfig(),
            ((HpVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId());
        return used;
    }

    /**
     * Find all the disks in the original volume group.
     */
    protected void setOriginalDisks() {
        // Physical volumes:
        Vector disks = VolFind.findByHpuxVolumeGroupId(
            ((HpVolGroupMapWizard)getWizardArgSupp()).getSourceConfig().m_vHpuxPhysicalVolume,
            ((HpVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId());
        // The lookup and setDisks both read the source configuration, so the model lists the disks
        // the group originally had.
        setDisks(m_originalDisksModel, disks,
                 wizard.getSourceConfig());
    }

    /**
     * Get "Volume Group" string.
     * @return "Volume Group" string.
     */
    protected String getGroupLabelStr() {
        return LBc_Volume_Group;
    }

    /**
     * Get HP-UX volume group info string.
     * @return HP-UX volume group info string.
     */
    protected String getGroupInfoLabelStr() {
        return LB_VolumeGrpInfo;
    }

    /**
     * Get "Create volume group only" radio button string.
     * @return "Create volume group only" radio button string.
     */
    protected String getCreateOnlyStr() {
        return RB_CreateVolGrpOnly;
    }

    /**
     * Get "Automatically map logical volumes in new volume group" radio button string.
     * @return "Automatically map logical volumes in new volume group" radio button
     *         string.
     */
    protected String getAutoMapStr() {
        return RB_AutoMapInVolGrp;
    }

    /**
     * Get "New Volume Group Size:" label string.
     * @return "New Volume Group Size:" label string.
     */
    protected String getNewGroupSizeStr() {
        return LBc_NewVolGrpSize;
    }

    /**
     * Get "Original Volume Group Size:" label string.
     * @return "Original Volume Group Size:" label string.
     */
    protected String getOrigGroupSizeStr() {
        return LBc_OriginalVolGroupSize;
    }

    /**
     * Get the amount of free space on <b>Disk</b> disk.
     * @param bmr Bmr source configuration.
     * @param disk Disk to get free space from.
     * @return Amount of free space on <b>Disk</b> disk.
     */
    protected long getFreeSpaceOnDisk(Bmr bmr, Disk disk) {
        // disk must be an HpuxPhysicalVolume, or the cast throws.
        long used = VolCalculations.getHpuxPhysicalVolumeUsedSpace(bmr,
                                                                   ((HpuxPhysicalVolume) disk).getId());
        // A negative used size counts as zero, so the whole disk is reported free. A disk of
        // length 1000 with used -1 gives 1000, not 1001.
        if (used < 0)  {
            used = 0;
        }

        return disk.getLength() - used;
    }
}
