/*
 * Declares the agent calls that run a deployment command described by a DeploymentCommandInfo,
 * using the supplied UI arguments.
 */
package vrts.nbu.admin.icache.intf;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;

public interface IDeploymentCommandAgent {

	/**
	 * The ad hoc and manual variants take the same arguments and report failure only through
	 * PortalException.
	 */
	public void executeAdHocDeploymentCommand(DeploymentCommandInfo deploymentCommandInfo, UIArgumentSupplier ui_args) throws PortalException;
	public void executeManualDeploymentCommand(DeploymentCommandInfo deploymentCommandInfo, UIArgumentSupplier ui_args) throws PortalException;
}
