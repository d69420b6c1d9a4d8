/*
 * Main page of the AIX volume-group mapping wizard. It gives the base volume-group page the
 * group's name, original disk count, size and used space, plus the AIX label strings. Each figure
 * is computed from the source configuration's AIX physical volumes, matched by the group's id.
 * Every lookup casts the argument supplier to AixVolGroupMapWizard, so the page relies on being
 * built by that wizard. getFreeSpaceOnDisk subtracts AIX used space from a disk's length, and
 * getObjectInRefrConfig finds the group with the same name in a reference configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;

/** Main page of the wizard for mapping an AIX volume group.
 */
public class AixVGWizMain extends VolGroupWizMainPanel
{
    AixVGWizMain(
        DefaultWizardPanelArgSupplier supp
        )
    {
        super(
            supp,
            1,
            WIZ_VolumeGroupMappingUtility,
            WIZ_ChooseDisksToAddToVolGroup
            );
    }

    /** returns the respective object in the refr configuration
    */
    protected DiskGroup getObjectInRefrConfig(Bmr refrConfig) 
    {
        // Takes the name of the wizard's source group and searches the reference configuration's
        // AIX volume group list for it; the result is null when no group has that name.
        Object newObj = Bmr.getObjectByName(refrConfig.m_vAixVolumeGroup,
                    ((AixVolumeGroup)getWizardArgSupp().getSourceObject()).getName());
        return (newObj==null)?null:(DiskGroup)newObj;
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
        return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardAIXVGPage");
    }

    
    /**
     * Always true for AIX, so the base page offers the simplify option for volume groups.
     */
    protected boolean canShowSimplifyVGCheckBox()
    {
        return true;
    }

    
    protected String getVolumeGroupName() 
    {
        return ((AixVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getName();
    }

    protected  int getOriginalNumDisks() 
    {
        // Counts the physical volumes in the source configuration that carry this group's id.
        return VolCalculations.getNumDisksInDiskGroup(
                    ((AixVolGroupMapWizard)getWizardArgSupp()).getSourceConfig().m_vAixPhysicalVolume,
                    ((AixVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId()
                 );

    }

    protected long getOriginalVGSize() 
    {
        // Total size of the group as computed over the source configuration, not the configuration
        // being edited.
        long size = VolCalculations.getAixVolumeGroupSize(
                    ((AixVolGroupMapWizard)getWizardArgSupp()).getSourceConfig(),
                    ((AixVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId());
        return size;
    }

    
    protected long getOriginalVGUsedSpace() 
    {
        long used = VolCalculations.getAixUsedVolumeGroupSize(
                    ((AixVolGroupMapWizard)getWizardArgSupp()).getSourceConfig(),
                    ((AixVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId());
        return used;
    }


    protected  void setOriginalDisks() 
    {
        // Gathers the source configuration's physical volumes in this group and loads them into
        // the original-disks model, which the base page shows as the group's starting disks.
        Vector disks = VolFind.findByAixVolumeGroupId(
                            ((AixVolGroupMapWizard)getWizardArgSupp()).getSourceConfig().m_vAixPhysicalVolume,
                            ((AixVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().getId()
                        );
        setDisks(m_originalDisksModel, disks, wizard.getSourceConfig());
    }
    

    protected  String getGroupLabelStr()
    {
            return LBc_Volume_Group;
    }


    protected  String getGroupInfoLabelStr()
    {
            return LB_VolumeGrpInfo;
    }


    protected  String getCreateOnlyStr()
    {
            return RB_CreateVolGrpOnly;
    } 
    
    
    protected  String getAutoMapStr()
    {
            return RB_AutoMapInVolGrp;
    } 
    
    
    protected  String getNewGroupSizeStr()
    {
            return LBc_NewVolGrpSize;
    }


    protected  String getOrigGroupSizeStr()
    {
            return LBc_OriginalVolGroupSize;
    }
    
    protected  long getFreeSpaceOnDisk(Bmr bmr, Disk disk)
    {
        // A negative used-space result is clamped to 0, so free space never exceeds the disk
        // length; e.g. length 1000 with used 300 gives 700, and with used -1 it gives 1000.
        long used = VolCalculations.getAixPhysicalVolumeUsedSpace(
                        bmr, ((AixPhysicalVolume)disk).getId()
                    );
        if(used < 0)
            used = 0;
        return disk.getLength() - used;
        }
}
