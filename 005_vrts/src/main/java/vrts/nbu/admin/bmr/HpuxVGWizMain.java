/*
 * Main page of the HP-UX volume group mapping wizard, supplying the HP-UX specific figures and
 * label texts that VolGroupWizMainPanel asks for. Its figures for the original group come from the
 * wizard's source configuration, keyed by the id of the volume group being mapped: disk count,
 * size, used space and disk list. getObjectInRefrConfig instead finds the group of the same name
 * in a given configuration. Most methods cast the argument supplier to HpVolGroupMapWizard, so the
 * page works only inside that wizard.
 */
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
 * This class represents the main panel of the HPUX Volume Group mapping wizard
 * 
 */
public class HpuxVGWizMain  extends VolGroupWizMainPanel {

    // Constructor
    // @param supp - argument supplier of the wizard
    //
    HpuxVGWizMain(DefaultWizardPanelArgSupplier supp) {
        super(supp, 1, WIZ_VolumeGroupMappingUtility, 
						WIZ_ChooseDisksToAddToVolGroup);
    }

    /**
     * Looks up the source volume group by its name in refrConfig's volume group list and returns
     * null when no group there carries that name. The source object must be an HpuxVolumeGroup for
     * the cast.
     */
    protected DiskGroup getObjectInRefrConfig(Bmr refrConfig) {
        Object newObj = Bmr.getObjectByName(
                refrConfig.m_vHpuxVolumeGroup, 
                ((HpuxVolumeGroup)getWizardArgSupp().getSourceObject()).getName());
        return newObj == null ? null : (DiskGroup)newObj;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return (new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardHPUXVGPage"));
    }
        
    protected boolean canShowSimplifyVGCheckBox() {
        return true;
    }
        
    protected String getVolumeGroupName() {
        return ((HpVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getName();
    }
        
    protected int getOriginalNumDisks() {
        return VolCalculations.getNumDisksInDiskGroup(
                    ((HpVolGroupMapWizard)getWizardArgSupp()).getSourceConfig().m_vHpuxPhysicalVolume, 
                    ((HpVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId());
    }
        
    protected long getOriginalVGSize() {
        long size = VolCalculations.getHpuxVolumeGroupSize(
                    ((HpVolGroupMapWizard)getWizardArgSupp()).getSourceConfig(),
                    ((HpVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId());
        return size;
    }
        
    protected long getOriginalVGUsedSpace() {
        long used = VolCalculations.getHpuxVolumeGroupUsedSize(
                    ((HpVolGroupMapWizard)getWizardArgSupp()).getSourceConfig(),
                    ((HpVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId());
        return used;
    }

    /**
     * Collects the source configuration's physical volumes that belong to the group and loads them
     * into m_originalDisksModel through setDisks.
     */
    protected void setOriginalDisks() {
        Vector disks = VolFind.findByHpuxVolumeGroupId(
                            ((HpVolGroupMapWizard)getWizardArgSupp()).getSourceConfig().m_vHpuxPhysicalVolume , 
                            ((HpVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId());
        setDisks(m_originalDisksModel, disks, wizard.getSourceConfig());
    }

    protected String getGroupLabelStr() {
        return LBc_Volume_Group;
    }

    protected String getGroupInfoLabelStr() {
        return LB_VolumeGrpInfo;
    }

    protected String getCreateOnlyStr() {
        return RB_CreateVolGrpOnly;
    }

    protected String getAutoMapStr() {
        return RB_AutoMapInVolGrp;
    }

    protected String getNewGroupSizeStr() {
        return LBc_NewVolGrpSize;
    }

    protected String getOrigGroupSizeStr() {
        return LBc_OriginalVolGroupSize;
    }
    
    /**
     * Free space is the disk length minus the used space reported for that physical volume, with a
     * negative used figure treated as zero. For example, a length of 1000 with a reported used
     * value of -1 gives 1000. The disk must be an HpuxPhysicalVolume for the cast.
     */
    protected long getFreeSpaceOnDisk(Bmr bmr, Disk disk) {
        long used = VolCalculations.getHpuxPhysicalVolumeUsedSpace(
                    bmr, ((HpuxPhysicalVolume)disk).getId());
        if(used < 0) {
            used = 0;
        }
        return disk.getLength() - used;
    }

}
