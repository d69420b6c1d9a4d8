package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;

/**
 * This panel allows the user to choose the disks to which the HP-UX physical
 * volume will be mapped. It derives from the DiskMap panel and overrides
 * the HP-UX specific behaviour.
 */
public class HpuxPhysicalVolWizDiskSel extends DiskMapWizDiskSelPanel
{
    HpuxPhysicalVolWizDiskSel(DefaultWizardPanelArgSupplier supp)
    {
       	super(supp, 1);
    }

    protected long getUsedSpaceOnDisk(Bmr bmr, long diskId)
    {
        long used = 0;
		used = VolCalculations.getHpuxIA64DiskUsedLength(bmr, diskId);
        // A negative used length is clamped to zero.
        if (used < 0)
            used = 0;
        return used;
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
        return new HelpTopicInfo(getBmrHelpSetId(),
            "BMRDDRWizardHpuxIA64DiskMapPage");
    }
    
    /**
     * Free space of an HP-UX physical volume is calculated from the
     * editable configuration.
     */
    protected long getFreeSpaceOnDisk(Disk disk) {
        // An HP-UX physical volume's free space is calculated against the editable configuration.
        // Any other disk falls back to the base calculation.
        if (disk instanceof HpuxPhysicalVolume) {
            return VolCalculations
            	.calculateFreeSpace(getEditableConfig(), 
            			(HpuxPhysicalVolume)disk);
        }
        return super.getFreeSpaceOnDisk(disk);
    }
}
