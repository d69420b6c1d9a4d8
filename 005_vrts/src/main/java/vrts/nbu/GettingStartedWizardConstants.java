/*
 * Shared constants for the getting started wizard: panel and child-wizard indices 0 to 7 in the
 * order the wizard adds its panels, the size of the per-index wizard and listener arrays, layout
 * insets, and a warning image that is loaded once when the interface is initialized.
 */
package vrts.nbu;

import java.awt.Image;

import vrts.shared.utilities.SharedUtil;

/**
 * Some constants and images used by the getting started wizard
 * 
 */
public interface GettingStartedWizardConstants extends NBEAssistantConstants
{


	static final boolean SHOW_HELP_BUTTON = true;

	static final String DG_Warning = vrts.nbu.admin.LocalizedConstants.DG_Warning;


	static final int WIZARD_PANEL_INTRO1          = 0;
	static final int WIZARD_PANEL_STEP1           = 1;
	static final int WIZARD_PANEL_STEP2           = 2;
	static final int WIZARD_PANEL_STEP3           = 3;
	static final int WIZARD_PANEL_STEP4           = 4;
	static final int WIZARD_PANEL_STEP4_END       = 5;
	static final int WIZARD_PANEL_INSTALL_TEST = 6;
	static final int WIZARD_PANEL_END             = 7;

	static final int NUMBER_OF_PANELS             = 8;


	static final int INSET8 = 8;
	static final int INSET45 = 45;

	/**
	 * Sizes the wizard's per-index arrays, so valid indices run from 0 to 8, one beyond the last
	 * panel index.
	 */
	static final int NUMBER_GS_WIZARDS	= 9;


	static final int NO_STEP_IMAGES = -3;


	static final int ALL_STEPS_COMPLETED = -2;

	// images

	static final Image WARNING_IMAGE = SharedUtil.getImage(URL_GF_warning);

}
