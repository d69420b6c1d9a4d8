package vrts.nbu;

import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * This interface allows a child confirmation panel to ask
 * for information without knowing the class of the parent panel
 * It also allows a panel to ask that the NBEAssistant handle a child operation for it.
 */
public interface GettingStartedWizardPanelArgSupplier
extends DefaultWizardPanelArgSupplier
{

	/**
	 * @return the UI Argument Supplier previously passed to this class's constructor
	 */
	public UIArgumentSupplier getUIArgumentSupplier();

	/**
	 *  Get the currently selected server
	 */
	public String getCurrentServer();

	/**
	 * By calling this method, a getting started wizard panel asks the NBEAssistant to launch the specified operation (ChildOperation).
	 * Also info needed by the wizard is passed here; the actual parameteres of the wizard will have to be aquired when the
	 * child operation informs the Getting Started wizard panel that it is complete.
	 */
	public void initiateAChildOperation(ChildOperation childOperation, Object initObject);

	/**
	 * Sets the enable/disable status of the widgets in the wizard
	 * (Should include all panels, buttons, and menus.)
	 */
	public void setInputEnabled(boolean tf);

	/**
     * Shows an attention dialog on this wizard
     */
    public void showAttentionDialog(String message, String title);

	/**
	 * Lets for example a depending panel tell the getting started wizard to go to the next panel,
	 * normally because an event occured on a child operation
	 */
	public void showNextPanel();


}
