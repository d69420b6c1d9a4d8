/*
 * Disk-selection wizard panel for Windows LDM volumes. Used space per disk comes from
 * VolCalculations and is floored at zero. Layouts -1 and -2 fix the minimum disk count at 1 and 2.
 * Any other layout uses the base class rule.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;

public class WinLdmVolWizDiskSel extends VolWizDiskSel {

    WinLdmVolWizDiskSel( DefaultWizardPanelArgSupplier supp ) {
        super( supp, 2 );
    }

    protected long getUsedSpaceOnDisk( Bmr bmr, long diskId ) {
        long used = VolCalculations.getWindowsDiskUsedSpace( bmr, diskId );
        if( used < 0 ) used = 0;
        return used;
    }

    protected int getMinDisksNeeded() {
        int layout = layoutPage.getSelectedLayoutInt();

        // Layout -1 needs one disk and layout -2 needs two, so the base calculation is skipped for
        // them.
        if( layout == -1 ) {
            return 1;
        } else if( layout == -2 ) {
            return 2;
        }

        return super.getMinDisksNeeded();
    }

}
