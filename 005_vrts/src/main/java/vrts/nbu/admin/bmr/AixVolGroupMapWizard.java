/*
 * Controls the two-page wizard that remaps an AIX volume group: an introduction page, then
 * AixVGWizMain, which reads the group through getVolGroupObject and the source configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.shared.utilities.SharedUtil;

/*
** The main controller module for volume group mapping wizard
*/
public class AixVolGroupMapWizard extends BMRBaseFormattedWizard
{
    /**
     * Passed to the base wizard as the panel count; it equals the two panels added in
     * addWizardPanels.
     */
    private static final int NUM_PANELS = 2;
    
    AixVolGroupMapWizard(EditConfigurationDialog editConf, AixVolumeGroup vg)
    {
        super(
            editConf,
            SharedUtil.getImage(
                LocalizedConstants.URL_GF_WaterDGMapping
                ),
            NUM_PANELS,
            LocalizedConstants.DG_VolGroupMappingWizard,
            vg
            );
    }

    protected void addWizardPanels() 
    {
        addWizardPanel(
            new DDRWizardIntro(this, WIZ_VolGroupMapHeader)
            );
        // Added second, after the introduction, so it follows that page in the wizard.
        addWizardPanel(new AixVGWizMain(this)); //For Remapping the volume group.
    }

    
    public AixVolumeGroup getVolGroupObject() {
        return (AixVolumeGroup)getSourceObject();
    }

    
    /**
     * Candidate disks come from the editable configuration's physical volumes, not from the source
     * configuration.
     */
    protected Vector getDisksVector() 
    {
        return getEditableConfig().m_vAixPhysicalVolume;
    }
}
