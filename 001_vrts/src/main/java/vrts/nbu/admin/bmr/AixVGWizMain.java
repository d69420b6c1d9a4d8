/*
 * Supplies the AIX volume group details to the shared volume group mapping wizard page: labels,
 * help topic, and the original group's disks, size and used space. These values are read from the
 * wizard's source configuration by matching the group's id. Most methods cast the wizard argument
 * supplier to AixVolGroupMapWizard, so this page works only inside that wizard.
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

// Overrides methods of VolGroupWizMainPanel with the AIX volume group
// versions of them.

public class AixVGWizMain extends VolGroupWizMainPanel
{
	AixVGWizMain(DefaultWizardPanelArgSupplier supp)
	{
		super(supp, 1, WIZ_VolumeGroupMappingUtility,
			WIZ_ChooseDisksToAddToVolGroup);
	}
	
	protected DiskGroup getObjectInRefrConfig(Bmr refrConfig)
	{
		// Finds the reference configuration's AIX volume group whose name matches the wizard's
		// source object; the source object must be an AixVolumeGroup. Returns null when no group
		// has that name.
		Object newObj = Bmr.getObjectByName(refrConfig.m_vAixVolumeGroup,
			((AixVolumeGroup)getWizardArgSupp().getSourceObject()).getName());

		return (newObj == null) ? null : (DiskGroup)newObj;
	}
	
	public HelpTopicInfo getHelpTopicInfo()
	{
		return new HelpTopicInfo(getBmrHelpSetId(),
			"BMRDDRWizardAIXVGPage");
	}
	
	/**
	 * The AIX version always offers the simplify-volume-group check box.
	 */
	protected boolean canShowSimplifyVGCheckBox()
	{
		return true;
	}	
	
	protected String getVolumeGroupName()
	{
		return (((AixVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject())
			.getName();
	}
	
	protected int getOriginalNumDisks()
	{
		// Counts the source configuration's physical volumes that belong to this volume group's
		// id.
		return VolCalculations.getNumDisksInDiskGroup(
			((AixVolGroupMapWizard)getWizardArgSupp()).getSourceConfig().
				m_vAixPhysicalVolume,
			((AixVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject().
				getId());
	}
	
	protected long getOriginalVGSize()
	{
		long size = VolCalculations.getAixVolumeGroupSize(
			((AixVolGroupMapWizard)getWizardArgSupp()).getSourceConfig(),
			(((AixVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject()).
				getId());

		return size;
	}
	
	protected long getOriginalVGUsedSpace()
	{
		long used = VolCalculations.getAixUsedVolumeGroupSize(
			((AixVolGroupMapWizard)getWizardArgSupp()).getSourceConfig(),
			(((AixVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject()).
				getId());

		return used;	
	}
	
	protected void setOriginalDisks()
	{		
		Vector disks = VolFind.findByAixVolumeGroupId(
			((AixVolGroupMapWizard)getWizardArgSupp()).getSourceConfig().
				m_vAixPhysicalVolume,
			(((AixVolGroupMapWizard)getWizardArgSupp()).getVolGroupObject()).
				getId());
		
		// Fills the original-disks model with the physical volumes whose volume group id matches,
		// resolved against the source configuration.
		setDisks(m_originalDisksModel, disks, wizard.getSourceConfig());
	}

	protected String getGroupLabelStr()
	{
		return LBc_Volume_Group;
	}
		
	protected String getGroupInfoLabelStr()
	{
		return LB_VolumeGrpInfo;
	}	

	protected String getCreateOnlyStr()
	{
		return RB_CreateVolGrpOnly;
	}
		
	protected String getAutoMapStr()
	{
		return RB_AutoMapInVolGrp;
	}
		
	protected String getNewGroupSizeStr()
	{
		return LBc_NewVolGrpSize;
	}
	
	protected String getOrigGroupSizeStr()
	{
		return LBc_OriginalVolGroupSize;
	}	

	protected long getFreeSpaceOnDisk(Bmr bmr, Disk disk)
	{
		long used = VolCalculations.getAixPhysicalVolumeUsedSpace(bmr,
			((AixPhysicalVolume)disk).getId());
		
		// A negative used value is clamped to zero so free space never exceeds the disk length.
		// For example, with length 1000 and used -5, the result is 1000 rather than 1005.
		if (used < 0)
		{
			used = 0;
		}
		
		return disk.getLength() - used; 
	}
}
