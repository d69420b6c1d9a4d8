package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Adapter for the policy model listeners.
 * Every event notification is forwarded to the matching no-op
 * <code>modelChanged</code> method, so subclasses can override only
 * those methods that they are interested in.
 *
 * @see PolicyModelListener
 * Implements: 
 *		PolicyModelListener 
 *		PolicyModelBkupSelListener
 *		PolicyModelClientListener
 *		PolicyModelScheduleListener
 *		PolicyModelInstanceListener 
 *		PolicyModelInstanceGroupListener
 *		PolicyModelAvailabilityGrpListener
 */
public class PolicyPortalAdapter
	implements  PolicyModelListener,
				PolicyModelBkupSelListener,
				PolicyModelClientListener,
				PolicyModelScheduleListener,
				PolicyModelInstanceListener,
				PolicyModelInstanceGroupListener,
				PolicyModelAvailabilityGrpListener
{

	/**
	 * Event notification when a new policy is added to the
	 * policy model.
	 * @param event details of the event
	 */
	public void policyAdded (PolicyModelEvent event) {
		modelChanged (event);
	}

	/**
	 * Event notification when policies are deleted in the
	 * policy model.
	 * @param event details of the event
	 */
	public void policyDeleted (PolicyModelEvent event) {
		modelChanged (event);
	}

	/**
	 * Event notification when any of the policy attributes
	 * is changed in the policy model. 
	 * @param event details of the event
	 */
	public void policyChanged (PolicyModelEvent event) {
		modelChanged (event);
	}

	/**
	 * Event notification when the policy model has been refreshed
	 * with the latest data from the server. 
	 * @param event details of the event
	 */
	public void policyRefresh (PolicyModelEvent event) {
		modelChanged (event);
	}

	/**
	 * Event notification when backup selections are added to a policy. 
	 * @param event details of the event
	 */
	public void backupSelectionAdded (PolicyModelBkupSelEvent event) {
		modelChanged(event);
	}

	/**
	 * Event notification when backup selections are deleted from a policy. 
	 * @param event details of the event
	 */
	public void backupSelectionDeleted (PolicyModelBkupSelEvent event) {
		modelChanged (event);
	}

	/**
	 * Event notification when the backup selections of a policy are replaced.
	 * @param event details of the event
	 */
	public void backupSelectionReplaced (PolicyModelBkupSelEvent event) {
		modelChanged (event);
	}

	
	public void clientAdded (PolicyModelClientEvent event) {
		modelChanged (event);
	}

	public void clientChanged (PolicyModelClientEvent event) {
		modelChanged (event);
	}

	public void clientDeleted (PolicyModelClientEvent event) {
		modelChanged (event);
	}

	public void scheduleAdded (PolicyModelScheduleEvent event) {
		modelChanged (event);
	}

	public void scheduleChanged (PolicyModelScheduleEvent event) {
		modelChanged (event);
	}

	public void scheduleDeleted (PolicyModelScheduleEvent event) {
		modelChanged (event);
	}

	/**
	 * NOOP
	 * @param e details of the event
	 */
	
	public void portalException (PortalExceptionEvent e) {
	}

	/**
	 * No-op for model listener
	 */
	public void modelChanged (PolicyModelEvent event) {}

	/**
	 * No-op for model listener
	 */
	public void modelChanged (PolicyModelBkupSelEvent event) {}

	/**
	 * No-op for model listener
	 */
	public void modelChanged (PolicyModelClientEvent event) {}

	/**
	 * No-op for model listener
	 */
	public void modelChanged (PolicyModelScheduleEvent event) {}

	/**
	 * No-op for model listener
	 */
	public void modelChanged (PolicyModelInstanceEvent event) {}
	
	/**
	 * No-op for model listener
	 */
	public void modelChanged (PolicyModelInstanceGroupEvent event) {}

	/**
	 * No-op for model listener
	 */
	public void modelChanged (PolicyModelAvailabilityGrpEvent event) {}


	public void InstanceAdded (PolicyModelInstanceEvent event) {
		modelChanged (event);
	}

	public void InstanceChanged (PolicyModelInstanceEvent event) {
		modelChanged (event);
	}

	public void InstanceDeleted (PolicyModelInstanceEvent event) {
		modelChanged (event);
	}
	
	public void InstanceGroupAdded (PolicyModelInstanceGroupEvent event) {
		modelChanged (event);
	}

	public void InstanceGroupChanged (PolicyModelInstanceGroupEvent event) {
		modelChanged (event);
	}

	public void InstanceGroupDeleted (PolicyModelInstanceGroupEvent event) {
		modelChanged (event);
	}

	public void backupPolicyReset (PolicyModelBkupSelEvent event) {
		modelChanged (event);
	}

	public void AvailabilityGrpAdded (PolicyModelAvailabilityGrpEvent event) {
		modelChanged (event);
	}
	
	public void AvailabilityGrpChanged (PolicyModelAvailabilityGrpEvent event) {
		modelChanged (event);
	}

	public void AvailabilityGrpDeleted (PolicyModelAvailabilityGrpEvent event) {
		modelChanged (event);
	}

}
