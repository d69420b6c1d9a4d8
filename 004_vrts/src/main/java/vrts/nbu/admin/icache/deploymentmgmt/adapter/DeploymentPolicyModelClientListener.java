package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Defines an interface for an object that listens to changes in a
 * DeploymentPolicyModel.
 */
public interface DeploymentPolicyModelClientListener extends PortalExceptionListener {
	
	 /**
     * Called whenever the clients are added to {@link DeploymentPolicyInfo}
     * Invoke this method whenever changes to the model cause a change in its client
     * contents.
     *
     * @param e
     *            a {@link DeploymentPolicyModelClientEvent}
     */
    public void clientAdded(DeploymentPolicyModelClientEvent e);
    
    /**
     * Called whenever the clients are changed to {@link DeploymentPolicyInfo} Invoke
     * this method whenever changes to the model cause a change in its client
     * contents.
     *
     * @param e
     *            a {@link DeploymentPolicyModelClientEvent}
     */
    public void clientChanged(DeploymentPolicyModelClientEvent e);

    /**
     * Called whenever the clients are deleted to {@link DeploymentPolicyInfo} Invoke
     * this method whenever changes to the model cause a change in its client
     * contents.
     *
     * @param e
     *            a {@link DeploymentPolicyModelClientEvent}
     */
    public void clientDeleted(DeploymentPolicyModelClientEvent e);
}
