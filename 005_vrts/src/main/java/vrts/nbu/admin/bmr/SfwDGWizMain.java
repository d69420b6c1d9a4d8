/*
 * Main page of the disk-group mapping wizard: it fills the hooks of VolGroupWizMainPanel with SFW
 * disk-group data. That data is the group's name, disk count, size, used space and disks, all read
 * from the wizard's source configuration, plus the matching group in a reference configuration and
 * the labels shown on the page. Most hooks cast the argument supplier to SfwDGMapWizard, so the
 * page works only inside that wizard.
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

public class SfwDGWizMain extends VolGroupWizMainPanel {
	
	SfwDGWizMain(DefaultWizardPanelArgSupplier supp)
	{
		super(supp, 1, WIZ_DiskGroupMappingUtility,  WIZ_ChooseDisksToAddToDiskGroup); 
	}

	protected DiskGroup getObjectInRefrConfig(Bmr refrConfig)
	{
		 // Looks up the reference disk group by the source group's name; the result is null when
		 // no group there has that name.
		 Object newObj = Bmr.getObjectByName( refrConfig.m_vSfwDiskGroup, ((SfwDiskGroup)getWizardArgSupp().getSourceObject()).getName() ) ;
	     return newObj == null ? null : (DiskGroup)newObj ;
		
	}

	protected String getVolumeGroupName()
	{
		return ((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getName() ;

	}

	protected int getOriginalNumDisks()
	{
		return VolCalculations.getNumDisksInDiskGroup( ((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig().m_vSfwDisk, ((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId() ) ;
	}

	protected long getOriginalVGSize()
	{
		long size = VolCalculations.getSfwDiskGroupSize( ((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig(), ((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId()  ) ;
		return size ;
	}

	protected long getOriginalVGUsedSpace()
	{
		long free = VolCalculations.getSfwDiskGroupFreeSize( ((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig(), ((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId()  )	;
		// Negative free space is clamped to zero, so used space never exceeds the total: size 100
		// with free -5 gives used 100, and with free 30 gives 70.
		free = free < 0 ? 0 : free ;
		long used = getOriginalVGSize() - free ;
		return used ;
	}

	protected void setOriginalDisks()
	{
		  Vector disks  =  VolFind.findDisksInDiskGroup( ((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig(),
																																					   ((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject() ) ;

		 // Fills the inherited original-disks model with the group's disks as found in the source
		 // configuration.
		 setDisks( m_originalDisksModel, disks, wizard.getSourceConfig() ) ;
		
	}

	protected String getGroupLabelStr()
	{
		return LBc_DiskGroup ;
	}
	
	protected String getGroupInfoLabelStr()
	{
		return LB_DiskGrpInfo ;
	}

	protected String getAutoMapStr()
	{
		return RB_AutoMapInDiskGrp ;
	}

	protected String getCreateOnlyStr()
	{
		return RB_CreateDiskGrpOnly ;
	}
	
	protected String getNewGroupSizeStr()
	{
		return LBc_NewDiskGrpSize ;
	}
	
	protected String getOrigGroupSizeStr()
	{
		return LBc_OriginalDiskGroupSize ;
	}

public HelpTopicInfo getHelpTopicInfo()
		{
			return (new HelpTopicInfo (  getBmrHelpSetId(), "BMRDDRWizardSFWDGPage" ));
		}

	protected long getFreeSpaceOnDisk(Bmr bmr, Disk disk) {
        // The cast requires callers to pass an SfwDisk; any other Disk subtype throws
        // ClassCastException.
        return VolCalculations.calculateFreeSpace(bmr, (SfwDisk) disk);
    }
}
