/*
 * Two-page wizard for mapping a Windows disk: an intro page, then a disk selection page. On
 * finish, sendCommand asks the portal to map the source disk onto the disks chosen on page index
 * 1, within the editable configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.shared.utilities.SharedUtil;

public class WindowsDiskMapWizard extends BMRBaseFormattedWizard {
    private static final int NUM_PANELS = 2;

    WindowsDiskMapWizard(EditConfigurationDialog editConf, WindowsDisk disk) {
         super(editConf, SharedUtil.getImage(URL_GF_WaterDiskMapping), NUM_PANELS, DG_DiskMappingWizard, disk );
    }

    protected void addWizardPanels() {
         addWizardPanel( new DDRWizardIntro( this, WIZ_DiskMapHeader ) );
         addWizardPanel( new WindowsDiskWizDiskSel( this ) );
    }

    public WindowsDisk getWindowsDiskObject() {
        return (WindowsDisk) getSourceObject();
    }

    protected void sendCommand() {
        // getPanel(1) is the selection page added second in addWizardPanels, so the order in which
        // pages are added must not change.
        m_bmrClientConfigPortal.mapDisk(getWindowsDiskObject(), getEditableConfigObj(), ((DiskMapWizDiskSelPanel)getPanel(1)).getSelectedDisks(),
                true, m_bmrConfigModelAdapter );
    }

    protected Vector getDisksVector(){
        return getEditableConfig().m_vWindowsDisk;
    }


}
