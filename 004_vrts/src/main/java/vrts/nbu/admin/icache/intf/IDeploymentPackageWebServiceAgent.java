package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;

/**
 * This class retrieves powertitle packages from web service
 */

public interface IDeploymentPackageWebServiceAgent
{
	/**
	 * This method retrieves powertitle installation packages details from web service and returns a list containing PowerTitle package object
	 *
	 * @return List<DeploymentPackageInfo>
	 * 		The list of deployment package info required for the display in the App Container Page
	 *
	 */
	List<DeploymentPackageInfo> getAllDeploymentPackages() throws PortalException;
}
