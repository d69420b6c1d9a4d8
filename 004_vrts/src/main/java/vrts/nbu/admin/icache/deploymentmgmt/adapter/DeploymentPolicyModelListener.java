package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Defines an interface for an object that listens to changes in a
 * DeploymentPolicyModel.
 */
public interface DeploymentPolicyModelListener extends PortalExceptionListener {
	

	/**
     * Called whenever a new policy is added. Invoke this method whenever changes
     * to the model add policies.
     *
     * @param e
     *            a {@link DeploymentPolicyModelEvent}
     */
    public void policyAdded(DeploymentPolicyModelEvent e);


    /**
     * Called whenever a policy is deleted. Invoke this method whenever changes
     * to the model delete policies.
     *
     * @param e
     *            a {@link DeploymentPolicyModelEvent}
     */
    public void policyDeleted(DeploymentPolicyModelEvent e);

    /**
     * Called whenever a policy is changed. Invoke this method whenever changes to
     * the model modify any policy.
     *
     * @param e
     *            a {@link DeploymentPolicyModelEvent}
     */
    public void policyChanged(DeploymentPolicyModelEvent e);

    /**
     * Called whenever the model is "refreshed", i.e. it is being refilled with
     * data. Invoke this method whenever changes to the model involve a
     * refreshing of its information.
     *
     * @param e
     *            a {@link DeploymentPolicyModelEvent}
     */
    public void policyRefresh(DeploymentPolicyModelEvent e);
}
