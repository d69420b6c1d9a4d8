/*
 * Declares the portal entry point for running an ad hoc deployment command; no manual variant is
 * exposed here.
 */
package vrts.nbu.admin.icache.intf;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;

public interface IDeploymentCommandPortal {

	void executeAdHocDeploymentCommand(DeploymentCommandInfo deploymentCommandInfo, UIArgumentSupplier ui_args) throws PortalException;
}
