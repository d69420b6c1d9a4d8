package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

/**
 * The wizard disk selection panel that allows the user
 * to select a disk for mapping an object on the disk.
 */
public class SolarisDiskWizDiskSel extends DiskMapWizDiskSelPanel
{
    /*
     * Constructor
     */
    SolarisDiskWizDiskSel(DefaultWizardPanelArgSupplier supp)
    {
        super(supp, 1);
    }
    
    /**
     * Free space on native disks is computed against the editable configuration; every other disk
     * type uses the inherited calculation.
     */
    protected long getFreeSpaceOnDisk(Disk disk)
    {
        if (disk instanceof SolarisNativeDisk)
        {
            return VolCalculations.getSolarisNativeDiskFreeLength(getEditableConfig(),
                    (SolarisNativeDisk)disk);
        }
        else
        {
            return super.getFreeSpaceOnDisk(disk);
        }
    }
    
    protected long getUsedSpaceOnDisk(Bmr bmr,
        long diskObjId)
    {
        /* negative used space is reported as zero */
        long used = 0;
        used = VolCalculations.getSolarisDiskUsedSpace(bmr, diskObjId);
        if (used < 0)
        {   
            used = 0;
        }
        
        return used;
    }
    
    protected void initializeDisksModels()
    {
        /* x64 source clients use native disk table models */
        boolean isX64Client = Utilities.isSolx64((vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(getSourceConfig().m_vSystem));
        if (isX64Client)
        {
            // The models are created only once, so later calls keep the existing models and the
            // unit chosen the first time.
            if (m_avlDisksModel == null)
            {
                // The unit comes from the source disk's length, so both tables show sizes in the
                // same unit.
                int unit = Utilities.getUnit(getDiskObject().getLength());
                
                m_avlDisksModel = new Name_Free_Native_TableModel(unit);
                m_selDisksModel = new Name_Free_Native_TableModel(unit);
            }
        }
        else
        {
            super.initializeDisksModels();
        }
    }
}
