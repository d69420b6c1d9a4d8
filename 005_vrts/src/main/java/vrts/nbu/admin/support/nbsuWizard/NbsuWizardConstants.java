/*
 * Page ids that match the order in which NbsuWizard adds its pages, plus a step size.
 */
package vrts.nbu.admin.support.nbsuWizard;

interface NbsuWizardConstants
{
	int PANEL_WELCOME_PAGE = 0;
	int PANEL_HOST_DETAILS = 1;
	int PANEL_UPLOAD_LOGS = 2;
	int PANEL_RESULT = 3;
    int STEPSIZE = 1;
  
}
