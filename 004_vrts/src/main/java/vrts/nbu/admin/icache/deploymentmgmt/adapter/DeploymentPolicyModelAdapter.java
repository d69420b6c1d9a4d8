package vrts.nbu.admin.icache.deploymentmgmt.adapter;

/**
 * This class provides default implementations for the
 * <code>DeploymentPolicyModelListener</code> interface. If an object only
 * cares about one of the events defined by that interface, it can subclass
 * this class and just override the policy events that it's concerned with.
 * Otherwise it can choose to implement this interface or the
 * <code>DeploymentPolicyModelListener</code>.
 */
public abstract class DeploymentPolicyModelAdapter implements DeploymentPolicyModelListener {

    /**
     * Called whenever a policy is added. Currently calls
     * <code>modelChanged()</code>.
     *
     * @param e
     *            Event containing information about what happened.
     */
    @Override
    public void policyAdded(DeploymentPolicyModelEvent e) {
        // All four callbacks forward the same event to modelChanged. A subclass that overrides
        // only modelChanged must use e.getEventType() to tell adds, deletes, changes and refreshes
        // apart.
        modelChanged(e);
    }

    /**
     * Called whenever a policy is deleted. Currently calls
     * <code>modelChanged()</code>.
     *
     * @param e
     *            Event containing information about what happened.
     */
    @Override
    public void policyDeleted(DeploymentPolicyModelEvent e) {
        modelChanged(e);
    }

    /**
     * Called whenever a policy is changed. Currently calls
     * <code>modelChanged()</code>.
     *
     * @param e
     *            Event containing information about what happened.
     */
    @Override
    public void policyChanged(DeploymentPolicyModelEvent e) {
        modelChanged(e);
    }

    /**
     * Called whenever a policy is refreshed. Currently calls
     * <code>modelChanged()</code>.
     *
     * @param e
     *            Event containing information about what happened.
     */
    @Override
    public void policyRefresh(DeploymentPolicyModelEvent e) {
        // A subclass that overrides this method without calling super no longer sees refreshes in
        // modelChanged; the same holds for the other three callbacks.
        modelChanged(e);
    }

    /**
     * Called whenever the model changes. This is a convenience method for the
     * event handlers so that they can quickly share common code. You can
     * override by overriding this method or each of the other methods.
     *
     * @param e
     *            Event containing information about what happened to the
     *            model.
     */
    public abstract void modelChanged(DeploymentPolicyModelEvent e);
} // DeploymentPolicyModelAdapter
