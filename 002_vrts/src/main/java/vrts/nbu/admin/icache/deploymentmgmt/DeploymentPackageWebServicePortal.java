/*
 * Lists the deployment packages by delegating to a DeploymentPackageWebServiceAgent built once in
 * the constructor from the given subject and server name. The list the agent returns is passed
 * back as it is, and any PortalException the agent throws reaches the caller.
 */
package vrts.nbu.admin.icache.deploymentmgmt;

import java.util.List;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPackageWebServiceAgent;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;
import vrts.nbu.admin.icache.intf.IDeploymentPackageWebServicePortal;

/**
 * Portal for the deployment packages of the web service: reads them
 * through its DeploymentPackageWebServiceAgent.
 */
public class DeploymentPackageWebServicePortal implements IDeploymentPackageWebServicePortal {

    private DeploymentPackageWebServiceAgent agent;

    public DeploymentPackageWebServicePortal(Subject subject, String serverName) {
        agent = new DeploymentPackageWebServiceAgent(subject, serverName);
    }

    public List<DeploymentPackageInfo> getAllDeploymentPackages() throws PortalException {
        return agent.getAllDeploymentPackages();
    }

} // DeploymentPackageWebServicePortal
