package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Defines an interface for an object that listens to changes in a
 * DeploymentPolicyModel.
 */
public interface DeploymentPolicyModelScheduleListener extends PortalExceptionListener {
    /**
     * Called whenever the schedules are added to {@link DeploymentPolicyInfo} Invoke
     * this method whenever changes to the model cause a change in its schedule
     * contents.
     *
     * @param e
     *            a {@link DeploymentPolicyModelScheduleEvent}
     */
    public void scheduleAdded(DeploymentPolicyModelScheduleEvent e);
    
    /**
     * Called whenever the schedules are changed to {@link DeploymentPolicyInfo} Invoke
     * this method whenever changes to the model cause a change in its schedule
     * contents.
     *
     * @param e
     *            a {@link DeploymentPolicyModelScheduleEvent}
     */
    
    public void scheduleChanged(DeploymentPolicyModelScheduleEvent e);

    
    /**
     * Called whenever the schedules are deleted in {@link DeploymentPolicyInfo}.
     * Invoke this method whenever changes to the model cause a change in its
     * schedule content.
     *
     * @param e
     *            a {@link DeploymentPolicyModelScheduleEvent}
     */
    public void scheduleDeleted(DeploymentPolicyModelScheduleEvent e);
}
