package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;

/**
 * Disk selection panel of the windows Disk Mapping wizard
 */

public class WindowsDiskWizDiskSel extends
    DiskMapWizDiskSelPanel{
    
    WindowsDiskWizDiskSel(DefaultWizardPanelArgSupplier supp) {
        // Call parent and set this as a windows disk
        super(supp, 1);
    }
    
    /**
     * Get used disk space. Uses VolCalculations.
     *
     * @param bmr Bmr object
     * @param diskId diskId
     * @return the number of bytes used
     */
    protected long getUsedSpaceOnDisk(Bmr bmr, long diskId){
        long used = 0;
        used = VolCalculations.getWindowsDiskUsedSpace(bmr, diskId);
        // A negative result from VolCalculations is reported as zero, so callers never get less
        // than no used space.
        if (used < 0){
            used = 0;
        }
        return used;
    }
}
