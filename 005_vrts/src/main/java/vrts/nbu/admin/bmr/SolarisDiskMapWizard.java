/*
 * Two-panel wizard that maps a source Solaris disk onto disks chosen in the editable
 * configuration. It adds an intro panel and then a SolarisDiskWizDiskSel selection panel.
 * sendCommand reads the selection from panel index 1, so the order in addWizardPanels must stay as
 * it is. Candidate targets come from VolFind.getPossibleAvailableSolDisks on the editable
 * configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.shared.utilities.SharedUtil;

public class SolarisDiskMapWizard extends BMRBaseFormattedWizard
{
    /**
     * Equals the two panels added in addWizardPanels.
     */
    private static final int NUM_PANELS = 2;
    
    SolarisDiskMapWizard(EditConfigurationDialog editConf,
        SolarisDisk disk)
    {
        super(editConf,
        SharedUtil.getImage(LocalizedConstants.URL_GF_WaterDiskMapping),
        NUM_PANELS,
        LocalizedConstants.DG_DiskMappingWizard,
        disk);
    }
    
    protected void addWizardPanels()
    {
        addWizardPanel(new DDRWizardIntro(this, WIZ_DiskMapHeader));
        addWizardPanel(new SolarisDiskWizDiskSel(this));
    }
    
    /**
     * Get the Disk on which the wizard was run.
     */
    public SolarisDisk getSolarisDiskObject()
    {
        return (SolarisDisk) getSourceObject();
    }
    
    protected void sendCommand()
    {
        // Casts panel 1, the disk selection panel, to read the target disks chosen there.
        m_bmrClientConfigPortal.mapDisk(getSolarisDiskObject(),
            getEditableConfigObj(),
            ((DiskMapWizDiskSelPanel) getPanel(1)).getSelectedDisks(),
            true,
            m_bmrConfigModelAdapter);
        
    }
    
    protected Vector getDisksVector()
    {
        return VolFind.getPossibleAvailableSolDisks(getEditableConfig());
    }
}
