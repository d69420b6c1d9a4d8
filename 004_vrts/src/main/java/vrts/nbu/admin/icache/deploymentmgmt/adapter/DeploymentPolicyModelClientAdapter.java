package vrts.nbu.admin.icache.deploymentmgmt.adapter;

/**
 * An abstract adapter class for receiving deployment policy model client events.
 * Every event is forwarded to <code>modelChanged()</code>; this class is provided
 * as a convenience for easily creating listeners by extending this class and
 * overriding only the methods of interest.
 */
public abstract class DeploymentPolicyModelClientAdapter implements DeploymentPolicyModelClientListener {
    
    /**
     * All three client callbacks pass the event unchanged to modelChanged. Which callback fired is
     * lost, so subclasses must tell the cases apart from the event's own fields.
     */
    @Override
    public void clientAdded(DeploymentPolicyModelClientEvent deploymentPolicyModelClientEvent) {
        modelChanged(deploymentPolicyModelClientEvent);
    }
    
    @Override
    public void clientChanged (DeploymentPolicyModelClientEvent deploymentPolicyModelClientEvent) {
        modelChanged(deploymentPolicyModelClientEvent);
    }
    
    @Override
    public void clientDeleted(DeploymentPolicyModelClientEvent deploymentPolicyModelClientEvent) {
        modelChanged(deploymentPolicyModelClientEvent);
    }
    
    /**
     * Receives every client event unless a subclass overrides a callback.
     */
    public abstract void modelChanged(
    							DeploymentPolicyModelClientEvent deploymentPolicyModelClientEvent);

}
