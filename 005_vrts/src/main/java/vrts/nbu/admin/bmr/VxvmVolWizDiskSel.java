/*
 * Disk-selection wizard panel for VxVM volumes. Used space per disk comes from VolCalculations and
 * is floored at zero. Free space is the VxVM disk length minus the base class's used-space lookup
 * for that disk id. The minimum disk count rises by one when the layout page at panel 1 selects
 * layout 4 with logs enabled.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.VxvmDisk;

public class VxvmVolWizDiskSel extends VolWizDiskSel {

    VxvmVolWizDiskSel( DefaultWizardPanelArgSupplier supp ) {
        super( supp, 2 );
    }

    protected long getUsedSpaceOnDisk( Bmr bmr, long diskId ) {
        long used = 0;
        used = VolCalculations.getVxvmDiskUsedSpace( bmr, diskId );

        // A negative total from the calculation is reported as zero.
        if( used < 0 ) used = 0;
        return used;
    }

    protected long getFreeSpaceOnDisk( Disk disk ) {
        // The disk must be a VxvmDisk, or the cast throws ClassCastException.
        return ( ( VxvmDisk ) disk ).getLength() - getUsedSpaceOnDisk( disk.getId() );
    }

    protected int getMinDisksNeeded() {
        int min = super.getMinDisksNeeded();
        // layout 4 with logs enabled needs one more disk for the log
        if( ( ( VxvmVolMapWizardLayoutPage ) getWizardArgSupp().getPanel( 1 ) ).getSelectedLayoutInt() == 4
                && ( ( VxvmVolMapWizardLayoutPage ) getWizardArgSupp().getPanel( 1 ) ).isEnableLogsSelected() ) {
            min++;
        }
        return min;
    }

}
