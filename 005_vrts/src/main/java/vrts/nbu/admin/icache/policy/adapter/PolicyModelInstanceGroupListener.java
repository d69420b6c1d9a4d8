package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener for instance groups being added, modified or removed in the PolicyModel
 */
public interface PolicyModelInstanceGroupListener
	extends PortalExceptionListener{
	
	/**
	Called when an instance group is added
	Must be implemented by derived classes
	* @return none
	* @param e PolicyModelInstanceGroupEvent - event associated with the instance group
	* @exception None
	*/
	public void InstanceGroupAdded(PolicyModelInstanceGroupEvent e);
	/**
	Called when an instance group is changed
	* @return none
	* @param e PolicyModelInstanceGroupEvent - event associated with the instance group
	* @exception None
	*/
	public void InstanceGroupChanged(PolicyModelInstanceGroupEvent e);
	
	/**
	Called when an instance group is deleted
	* @return none
	* @param e PolicyModelInstanceGroupEvent - event associated with the instance group
	* @exception None
	*/
	
	public void InstanceGroupDeleted(PolicyModelInstanceGroupEvent e);
}
