/*
 * Runs ad hoc deployment commands by handing them to a DeploymentCommandAgent. The agent is built
 * once in the constructor from the given subject and server name. The portal keeps no other state
 * and adds no handling of its own, so any PortalException thrown by the agent reaches the caller
 * as thrown.
 */
package vrts.nbu.admin.icache.deploymentmgmt;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentCommandAgent;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;
import vrts.nbu.admin.icache.intf.IDeploymentCommandPortal;

/**
 * Portal for deployment commands: runs an ad hoc deployment through its
 * DeploymentCommandAgent.
 */
public class DeploymentCommandPortal implements IDeploymentCommandPortal {

    private DeploymentCommandAgent agent;

    public DeploymentCommandPortal(Subject subject, String serverName) {
        agent = new DeploymentCommandAgent(subject, serverName);
    }

    public void executeAdHocDeploymentCommand(DeploymentCommandInfo deploymentCommandInfo,
            UIArgumentSupplier uiArgumentSupplier) throws PortalException {
        agent.executeAdHocDeploymentCommand(deploymentCommandInfo, uiArgumentSupplier);
    }

} // DeploymentCommandPortal
