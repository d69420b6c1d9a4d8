/*
 * Disk selection page for the HP-UX volume wizard. It reports the used space on a physical volume
 * with negative figures clamped to zero, and the space used in the source logical volume, or 0
 * when the page has no volume object.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class HpuxVolWizDiskSel extends VolWizDiskSel {
    
    HpuxVolWizDiskSel(DefaultWizardPanelArgSupplier supp) {
        super(supp, 2);
    }
    
    protected long getUsedSpaceOnDisk (Bmr bmr, long diskId) {
        long used = VolCalculations.getHpuxPhysicalVolumeUsedSpace(
                            bmr, diskId);
        if(used < 0) {
            used = 0;
        }
        return used;
    }
    public long getUsedSpace() {
        long usedTotal = 0;
        Volume volume = getVolumeObject();
        if (volume != null) {
            usedTotal = VolCalculations.getUsedSpaceInVolume(
                    wizard.getSourceConfig(),
                    (HpuxLogicalVolume)volume);
        }
        return usedTotal;
    }


}
