package vrts.nbu.admin.support.resetLogWizard;

/**
 * Ids passed as panelId to the panel constructors and returned by getNextPanel/getPreviousPanel.
 * Each value must match exactly one added panel.
 */
interface ResetLogWizardConstants {

	/**
	 * Identifies the welcome page in the ResetLogWizard.
	 */
	static final int PANEL_WELCOME_PAGE	= 0;

	/**
	 * Identifies the hosts and process details page in the ResetLogWizard.
	 */
	static final int PANEL_HOST_PROCESS_DETAILS	= 1;
	
	/**
	 * Identifies the result page in the ResetLogWizard.
	 */
	static final int PANEL_RESULT	= 2;

	static final int STEPSIZE = 1;
	
}
