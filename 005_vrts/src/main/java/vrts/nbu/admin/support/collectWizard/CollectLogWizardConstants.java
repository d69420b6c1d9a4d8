package vrts.nbu.admin.support.collectWizard;

/**
 * 
 * CollectLogWizardConstants
 *
 */

interface CollectLogWizardConstants
{
	/**
	 * Panel constants; each panel ID is the panel's index in the wizard.
	 */
	public static final int PANEL_WELCOME_PAGE = 0;
	/**
	 * These must match the order of addPanels() in CollectLogWizard; PANEL_RESULT is the last of
	 * NUM_PANELS (5).
	 */
	public static final int PANEL_HOST_PROCESS_DETAILS = 1;
	public static final int PANEL_LOGS_TIME_PERIOD = 2;
	public static final int PANEL_UPLOAD_LOGS = 3;
	public static final int PANEL_RESULT = 4;

	/** Variables used to move from one panel to another. */
	public static final int STEPSIZE = 1;
}
