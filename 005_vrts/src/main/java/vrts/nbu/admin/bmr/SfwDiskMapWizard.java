package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.shared.utilities.SharedUtil;

public class SfwDiskMapWizard extends BMRBaseFormattedWizard {
    /**
     * Must equal the number of addWizardPanel calls in addWizardPanels.
     */
    private final static int NUM_PANELS                 = 2;


    SfwDiskMapWizard(EditConfigurationDialog editConf,  SfwDisk disk) {
        super(editConf, SharedUtil.getImage(LocalizedConstants.URL_GF_WaterDiskMapping),
            NUM_PANELS, LocalizedConstants.DG_DiskMappingWizard, disk);
    }

    protected void addWizardPanels(){
        addWizardPanel(new DDRWizardIntro(this, WIZ_DiskMapHeader));
        // Added second, so it is panel index 1, which sendCommand reads.
        addWizardPanel(new SfwDiskWizDiskSel(this));
    }

    public SfwDisk getSfwDiskObject(){
        return (SfwDisk)getSourceObject();
    }

    /**
     * Maps the source disk to the disks selected on the disk selection panel.
     */
    protected void sendCommand(){
        // The cast relies on panel 1 being SfwDiskWizDiskSel, a DiskMapWizDiskSelPanel. Reordering
        // the panels breaks this.
        m_bmrClientConfigPortal.mapDisk(getSfwDiskObject(), getEditableConfigObj(),
                ((DiskMapWizDiskSelPanel)getPanel(1)).getSelectedDisks(), true,
                m_bmrConfigModelAdapter);
    }

    /*
     * Retrieves the disk vector from the editable configuration.
     *
     * @return editable config's vSfwDisk
     */
    protected Vector getDisksVector() {
        return getEditableConfig().m_vSfwDisk;
    }
}
