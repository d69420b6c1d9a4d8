/*
 * Supplies AIX space figures to the disk-selection page of the logical-volume mapping wizard.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Volume;

public class AixVolWizDiskSel extends VolWizDiskSel {

    AixVolWizDiskSel(DefaultWizardPanelArgSupplier supp) {
        super(supp, 2);
    }

    protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
        long used = VolCalculations.getAixPhysicalVolumeUsedSpace(
                        bmr, diskId);
        // A negative used-space result is reported as 0.
        if (used < 0) used = 0;
        return used;
    }

    //used space in the volume
    public long getUsedSpace() {
        Volume vol = getVolumeObject();
        // Measured in the source configuration; 0 when the wizard has no volume.
        if (vol != null) {
            return VolCalculations.getUsedSpaceInVolume(
                    wizard.getSourceConfig(),
                    (AixLogicalVolume)vol);
        } else {
            return 0;
        }
    }
}
