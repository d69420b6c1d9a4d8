package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDisk;

public class SfwDiskWizDiskSel extends DiskMapWizDiskSelPanel {
    SfwDiskWizDiskSel(DefaultWizardPanelArgSupplier supp) {
        super(supp,  1);
    }

    /*
     * Used space on a disk is its total length minus its free space;
     * 0 if the disk is not found.
     */
    protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
        Object disk = null;
        long used = 0;

        // If the id is not found, used stays 0. For example, length 100 and free 30 give used 70.
        disk = Bmr.getObjectById(bmr.m_vSfwDisk, diskId);
        if(disk != null) {
            long free = VolCalculations.calculateFreeSpace(bmr, (SfwDisk)disk);
            used = ((SfwDisk)disk).getLength() - free;
        }

        return used;
    }
}
