/*
 * Fits the generic volume wizard's disk-selection step to Linux logical volumes, whose selectable
 * "disks" are Linux physical volumes. Used space per physical volume comes from the source
 * configuration, and free space comes from the wizard's editable configuration.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;

public class LinuxLVWizDiskSel extends VolWizDiskSel {

	LinuxLVWizDiskSel(DefaultWizardPanelArgSupplier supp) {
		super(supp, 2);
	}
	
	protected long getUsedSpaceOnDisk(Bmr srcConfig, long diskId) {
	   // Finds the physical volume by id in the source configuration, then defers to the object
	   // overload.
	   return getUsedSpaceOnDisk(srcConfig, Bmr.
	   							getObjectById(srcConfig.m_vLinuxPhysicalVolume,
	   							            diskId)); 
	}

	protected long getUsedSpaceOnDisk(Bmr srcConfig, Object diskObj) {
		LinuxPhysicalVolume lpv = (LinuxPhysicalVolume)diskObj;
	    return VolCalculations.getLinuxPhysicalVolumeUsedSpace(srcConfig, lpv); 
	}
	
	protected long getFreeSpaceOnDiskObject(Object disk) {
	    if(disk instanceof LinuxPhysicalVolume) {
	        LinuxPhysicalVolume lpv = (LinuxPhysicalVolume)disk;
	        return VolCalculations.getFreeSpaceInVolume(wizard.getEditableConfig(), lpv);
	    }
	    // Any object that is not a LinuxPhysicalVolume counts as having no free space.
	    return 0;
	}
	
	protected void setAvailableDisks(Object[] disks) {    
	    if( disks != null) {
	     	// One DiskData per entry, pairing the volume with its name and free space; a null
	     	// array leaves the model untouched.
	     	DiskData[] diskData = new DiskData[disks.length];
	        LinuxPhysicalVolume disk = null;
	        long freeSpace = 0;
	        for (int i = 0; i < disks.length; i++) {
	        	disk = (LinuxPhysicalVolume)disks[i];
	        	freeSpace = getFreeSpaceOnDiskObject(disk);	
		        diskData[i] = new DiskData(disk,
		        					disk.getName(),
		        						freeSpace);
	        }
	        
	        m_avlDisksModel.updateModel(diskData);    
	    }
	}
	
	public long getUsedSpace() {
	    LinuxLogicalVolume vol = (LinuxLogicalVolume)wizard.getSourceObject();
	    if(vol != null){
		    long free = VolCalculations.getFreeSpaceInVolume(wizard.
		    											 getSourceConfig(),
															vol);
		    // Negative free space is clamped to zero so the used figure never exceeds the length;
		    // for example, length 100 and free -5 give 100, not 105.
		    if(free < 0) free = 0;
	   		return (vol.getLength() - free);
	    }
	    return 0;
	}
}
