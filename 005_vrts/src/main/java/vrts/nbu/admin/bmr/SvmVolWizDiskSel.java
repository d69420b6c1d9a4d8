package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

public class SvmVolWizDiskSel extends VolWizDiskSel {


    SvmVolWizDiskSel(DefaultWizardPanelArgSupplier argSup) {
	//Pass the wizard type
	super(argSup, 2);
    }
    
    /**
     * Returns the free space on the given disk
     * @param disk
     * @return
     */
    @Override
    protected long getFreeSpaceOnDisk(Disk disk) {
	// Solaris native disks use the native free-length calculation. All other disks use the base
	// class.
	if (disk instanceof SolarisNativeDisk) {
	    return VolCalculations.getSolarisNativeDiskFreeLength(getEditableConfig(), (SolarisNativeDisk)disk);
	}
	return super.getFreeSpaceOnDisk(disk);
    }
    
    
    /**
     * Returns the used space on the given disk
     * @param refrConfig
     * @param diskId
     * @return
     */
    @Override
    protected long getUsedSpaceOnDisk(Bmr refrConfig, long diskId) {
	long used = 0;
	// Soft partitions (layout 7) pass 3 to the used-space calculation, other layouts pass 1.
	// Negative results are clamped to 0.
	if (getVolumeObject().getLayout() == 7) {
	    used = VolCalculations.getSolarisDiskUsedSpace(refrConfig, diskId, 3);
	} else {
	    used = VolCalculations.getSolarisDiskUsedSpace(refrConfig, diskId, 1);
	}
	
	if(used < 0) {
	    used = 0;
	}
	
	return used;
    }
    
    /**
     * 
     * Initializes the various models needed for disk tables. This method has
     * been over ridden here because for x64 systems the model
     * representing the tables is dependent on the SOLARIS NATIVE DISKS.
     * 
     */
    @Override
    protected void initializeDisksModels() {

	// On Solaris x64 systems, both tables use native-disk models with one unit chosen from the
	// volume length. They are built only once, while m_avlDisksModel is null.
	if (Utilities.isSolx64((vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(getSourceConfig().m_vSystem))) {
	    if (m_avlDisksModel == null) {
		m_unitToUse = Utilities.getUnit(getVolLengthInBytes());
		m_avlDisksModel = new Name_Free_Native_TableModel(m_unitToUse);

		m_selDisksModel =new Name_Free_Native_TableModel(m_unitToUse);
	    }
	} else {
	    super.initializeDisksModels();
	}
    }
}
