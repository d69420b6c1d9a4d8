package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.shared.utilities.SharedUtil;

public class SolariNativeDiskMapWizard extends BMRBaseFormattedWizard
{
    /**
     * This must equal the number of panels added in addWizardPanels: the intro and the disk
     * selection.
     */
    private static final int NUM_PANELS = 2;
    
    SolariNativeDiskMapWizard(EditConfigurationDialog editConf,
        SolarisNativeDisk disk)
    {
        super(editConf,
        SharedUtil.getImage(LocalizedConstants.URL_GF_WaterDiskMapping),
        NUM_PANELS,
        LocalizedConstants.DG_DiskMappingWizard,
        disk);
    }
    
    /**
     * Add the wizard panels for this wizard
     */
    protected void addWizardPanels()
    {
        addWizardPanel(new DDRWizardIntro(this, WIZ_DiskMapHeader));
        addWizardPanel(new SolarisNativeDiskWizDiskSel(this));
    }
    
    /**
     * Get the NativeDisk to be used by other wizard panels.
     */
    public SolarisNativeDisk getSolarisNativeDisk()
    {
        return (SolarisNativeDisk) getSourceObject();
    }
    
    protected void sendCommand()
    {
        // getPanel(1) is the second panel added, the disk selection. The cast holds only while
        // that panel is a DiskMapWizDiskSelPanel.
        m_bmrClientConfigPortal.mapDisk(getSolarisNativeDisk(),
            getEditableConfigObj(),
            ((DiskMapWizDiskSelPanel) getPanel(1)).getSelectedDisks(),
            true,
            m_bmrConfigModelAdapter);
    }
    
    /**
     * Get a vector containing Disks of the same type to
     * be used as targets in displaying a table.
     */
    protected Vector getDisksVector()
    {
        // Every native disk of the editable configuration is offered as a target, without
        // filtering.
        return getEditableConfig().m_vSolarisNativeDisk;
    }
}
