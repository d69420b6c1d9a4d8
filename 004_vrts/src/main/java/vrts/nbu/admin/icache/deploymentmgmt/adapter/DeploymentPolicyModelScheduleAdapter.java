package vrts.nbu.admin.icache.deploymentmgmt.adapter;

/**
 * An abstract adapter class for receiving deployment policy schedule events.
 * Every event is forwarded to <code>modelChanged()</code>; this class is provided
 * as a convenience for easily creating listeners by extending this class and
 * overriding only the methods of interest.
 *
 */
public abstract class DeploymentPolicyModelScheduleAdapter implements DeploymentPolicyModelScheduleListener {
    
    /**
     * All three schedule callbacks pass the event unchanged to modelChanged. Which callback fired
     * is lost, so subclasses must check the event's type.
     */
    @Override
    public void scheduleAdded(DeploymentPolicyModelScheduleEvent deploymentPolicyModelScheduleEvent) {
        modelChanged(deploymentPolicyModelScheduleEvent);
    }
    
    @Override
    public void scheduleChanged (DeploymentPolicyModelScheduleEvent deploymentPolicyModelScheduleEvent) {
        modelChanged(deploymentPolicyModelScheduleEvent);
    }
    
    @Override
    public void scheduleDeleted(DeploymentPolicyModelScheduleEvent deploymentPolicyModelScheduleEvent) {
        modelChanged(deploymentPolicyModelScheduleEvent);
    }
    
    /**
     * Receives every schedule event unless a subclass overrides a callback.
     */
    public abstract void modelChanged(
    		DeploymentPolicyModelScheduleEvent deploymentPolicyModelScheduleEvent);

}
