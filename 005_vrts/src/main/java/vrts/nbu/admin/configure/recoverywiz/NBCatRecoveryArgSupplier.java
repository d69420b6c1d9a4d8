package vrts.nbu.admin.configure.recoverywiz;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
* This interface is meant to provide necessary arguments to 
* panels in order for it to perform the intended operation.
*/
public interface NBCatRecoveryArgSupplier extends DefaultWizardPanelArgSupplier {
    
	/**
	 * Panels use this supplier for session details such as the server name.
	 */
	public UIArgumentSupplier getUIArgumentSupplier();
}
