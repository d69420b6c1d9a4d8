/*
 * Ids of the three wizard pages, which the panels return from getNextPanel and getPreviousPanel.
 */
package vrts.nbu.admin.support.disableLogWizard;

interface DisableLogWizardConstants {
	public static final int PANEL_WELCOME_PAGE = 0;

	public static final int PANEL_HOST_PROCESS_DETAILS = 1;

	public static final int PANEL_RESULT = 2;

	public static final int STEPSIZE = 1;

}
