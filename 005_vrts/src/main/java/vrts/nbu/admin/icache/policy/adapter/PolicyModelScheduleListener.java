package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener for schedules being added, modified or removed in the PolicyModel
 */
public interface PolicyModelScheduleListener
	extends PortalExceptionListener{
	
	/**
	Called when a schedule is added.
	Must be overridden by implementing classes 
	* @return none
	* @param e PolicyModelScheduleEvent - event associated with the policy
	* @exception None
	*/
	public void scheduleAdded(PolicyModelScheduleEvent e);
	/**
	Called when a schedule is changed.
	Must be overridden by implementing classes 
	* @return none
	* @param e PolicyModelScheduleEvent - event associated with the schedule change
	* @exception None
	*/
	public void scheduleChanged(PolicyModelScheduleEvent e);
	
	/**
	Called when a schedule is deleted.
	Must be overridden by implementing classes 
	* @return none
	* @param e PolicyModelScheduleEvent - event associated with the policy
	* @exception None
	*/
	
	public void scheduleDeleted(PolicyModelScheduleEvent e);
}
