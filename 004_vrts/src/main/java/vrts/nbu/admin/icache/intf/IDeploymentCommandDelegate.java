package vrts.nbu.admin.icache.intf;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;
import vrts.nbu.admin.icache.deploymentmgmt.listener.IDeploymentCommandListener;

/**
 * Declares no checked exception. The outcome reaches the caller only through the listener, as
 * finished with exceptions or as a timeout.
 */
public interface IDeploymentCommandDelegate {

	/**
	 * This method handles scenarios like ad hoc installation and update etc.
	 * based on the arguments supplied in the deployment command info object 
	 * which is supplied as an argument.
	 * @param deploymentCommandListener
	 * @param deploymentCommandInfo
	 * @param ui_args
	 */
	void executeDeploymentCommand(IDeploymentCommandListener deploymentCommandListener ,DeploymentCommandInfo deploymentCommandInfo, UIArgumentSupplier ui_args);
}
