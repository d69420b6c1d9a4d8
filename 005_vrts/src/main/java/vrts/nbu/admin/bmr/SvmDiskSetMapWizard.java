package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.shared.utilities.SharedUtil;

/**
 *	Main class which drives the Disk Set mapping process.
 *  It manages the sequence next/previous pages in the wizards.
 */
public class SvmDiskSetMapWizard extends BMRBaseFormattedWizard {
	/**
	 * This must equal the number of panels added in addWizardPanels().
	 */
	private static final int NUM_PANELS = 2;

	SvmDiskSetMapWizard(EditConfigurationDialog editConf, SvmDiskSet dg) {
		super(editConf, SharedUtil.getImage(LocalizedConstants.URL_GF_WaterDGMapping), NUM_PANELS,
		      LocalizedConstants.DG_DiskSetMappingWizard, dg);
	} 

	/**
	 * Panels are shown in the order added: the intro page, then the main page.
	 */
	protected void addWizardPanels() {
		addWizardPanel(new DDRWizardIntro(this, WIZ_DiskSetMapHeader));
		addWizardPanel(new SvmDiskSetWizMain(this));
	}

	public SvmDiskSet getDiskSetObject() {
		// The source object is the disk set passed to the constructor.
		return  (SvmDiskSet)m_sourceObj;
	} 

	/**
	 * The candidate disks come from the editable configuration.
	 */
	protected Vector getDisksVector() {
            return VolFind.getPossibleAvailableSolDisks(getEditableConfig());
	}
}
