/*
 * Supplies the disk-group specifics to the shared VolGroupWizMainPanel page. It reads the source
 * disk group and source configuration from the owning SfwDGMapWizard, computes the original disk
 * count, size and used space, loads the original disks into m_originalDisksModel, and returns the
 * disk-group labels and help topic. Most overrides cast getWizardArgSupp() to SfwDGMapWizard, so
 * the panel depends on that wizard being its arg supplier.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

// Panel showing the original disk group info and letting the user choose disks for the disk group
public class SfwDGWizMain extends VolGroupWizMainPanel
{

    SfwDGWizMain(DefaultWizardPanelArgSupplier supp)
    {
    	super(supp, 1, WIZ_DiskGroupMappingUtility, WIZ_ChooseDisksToAddToDiskGroup);
    }
    
    @Override
    protected DiskGroup getObjectInRefrConfig(Bmr refrConfig)
    {
        // Matches by name against the SFW disk-group list of the given configuration, using the
        // source object's name; a null lookup result is passed through as null.
        Object newObj = Bmr.getObjectByName(refrConfig.m_vSfwDiskGroup, ((SfwDiskGroup)getWizardArgSupp().getSourceObject()).getName());
        return newObj == null ? null : (DiskGroup)newObj;
    }

    @Override
    protected String getVolumeGroupName() 
    {
    	return ((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getName();
    }
    
    @Override
    protected int getOriginalNumDisks()
    {
        // Counts the disks in the source configuration that belong to the source disk group's id.
        return VolCalculations.getNumDisksInDiskGroup(((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig().m_vSfwDisk,((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId());
    }

    @Override
    protected long getOriginalVGSize() 
    {
    	long size = VolCalculations.getSfwDiskGroupSize(((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig(),((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId()); 
        return size;
    }
    
    @Override
    protected long getOriginalVGUsedSpace() 
    {
        long free = VolCalculations.getSfwDiskGroupFreeSize( ((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig(),((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId()); 
        // A negative free size is clamped to 0 so used space never exceeds the original size. For
        // example, size 100 and free -5 give used 100, not 105.
        free = (free < 0 ? 0 : free );
    	long used =	getOriginalVGSize() - free;
        return  used;
    }

    @Override
    protected void setOriginalDisks()
    {
    	Vector disks = VolFind.findDisksInDiskGroup( ((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig(),((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject());    	
    	// Disks are taken from the source configuration, so the list shows the group's original
    	// layout rather than the configuration being edited.
    	setDisks(m_originalDisksModel, disks, wizard.getSourceConfig()); 
    }
    
    @Override
    protected String getGroupLabelStr() 
    {
        return LBc_DiskGroup;
    }
    
    @Override
    protected String getGroupInfoLabelStr() 
    {
        return LB_DiskGrpInfo;
    }
    
    @Override
    protected String getAutoMapStr()
    {
    	return RB_AutoMapInDiskGrp;
    }
    
    @Override
    protected String getCreateOnlyStr()
    {
    	return RB_CreateDiskGrpOnly;
    }
    
    @Override
    protected String getNewGroupSizeStr()
    {
    	return LBc_NewDiskGrpSize;
    }
    
    @Override
    protected String getOrigGroupSizeStr()
    {
    	return LBc_OriginalDiskGroupSize;
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo()
    {
        return new HelpTopicInfo( getBmrHelpSetId(), "BMRDDRWizardSFWDGPage" );
    }

    @Override
    protected long getFreeSpaceOnDisk(Bmr bmr, Disk disk) 
    {
        // The disk is cast to SfwDisk, so only SFW disks may be passed in.
        return VolCalculations.calculateFreeSpace(bmr, (SfwDisk)disk); 
    }
}
