/*
 * Indexes of the three upload evidence wizard panels, plus a step size of one.
 */
package vrts.nbu.admin.support.uploadEvidenceWizard;

interface UploadEvidenceWizardConstants {
	public static final int PANEL_WELCOME_PAGE = 0;
	public static final int PANEL_UPLOAD_LOGS = 1;
	public static final int PANEL_RESULT = 2;

	public static final int STEPSIZE = 1;

}
