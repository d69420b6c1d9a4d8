/*
 * A two-panel wizard for mapping an HP-UX volume group: an intro page, then HpuxVGWizMain. The
 * volume group passed to the constructor becomes the source object, which getVolGroupObject
 * returns. getDisksVector supplies the editable configuration's physical volumes.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.shared.utilities.SharedUtil;

public class HpVolGroupMapWizard extends BMRBaseFormattedWizard {
    /**
     * define max steps constants
     */
    private static final int NUM_PANELS = 2;

    /**
     * Constructs a Wizard
     *
     * @param editConfigDialog
     * @param volGroup
     */
    HpVolGroupMapWizard(EditConfigurationDialog editConfigDialog,
			 HpuxVolumeGroup volGroup) {
	    super(editConfigDialog, SharedUtil.getImage(URL_GF_WaterDGMapping),
             NUM_PANELS, DG_VolGroupMappingWizard, volGroup);
    }

    /**
     * Panels show in the order they are added. Two are added here, matching NUM_PANELS passed to
     * the superclass.
     */
    protected void addWizardPanels() {
        addWizardPanel(new DDRWizardIntro(this, WIZ_VolGroupMapHeader));
        addWizardPanel(new HpuxVGWizMain(this));
    }

    public HpuxVolumeGroup getVolGroupObject() {
        return (HpuxVolumeGroup)m_sourceObj;
    }
    protected Vector getDisksVector(){    
        return getEditableConfig().m_vHpuxPhysicalVolume;
        
    }
}
