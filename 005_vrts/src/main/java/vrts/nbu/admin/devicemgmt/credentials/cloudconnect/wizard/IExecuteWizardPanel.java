package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

/**
 * Panels which want to set up operations when next is clicked
 * can implement this method to indicate to the parent wizard
 * that a nextClicked has occurred on this panel
 */

public interface IExecuteWizardPanel {

	/**
	 * Called when next is clicked on this panel
	 */
	
	public boolean nextClicked();
}
