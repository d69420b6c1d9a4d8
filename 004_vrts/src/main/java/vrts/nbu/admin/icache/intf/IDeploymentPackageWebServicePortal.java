package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;

/**
 * This class retrieves the powertitle packages from web service
 */

public interface IDeploymentPackageWebServicePortal
{
	/**
	 * Method will retrieve the list of powertitle installation packages from web service
	 *
	 * @return List<DeploymentPackageInfo>
	 * 		The list of deployment package info required for the display in the App Container Page
	 */
	List<DeploymentPackageInfo> getAllDeploymentPackages() throws PortalException;
}
