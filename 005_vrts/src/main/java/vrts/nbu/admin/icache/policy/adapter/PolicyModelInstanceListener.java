package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener for instances being added, modified or removed in the PolicyModel
 */
public interface PolicyModelInstanceListener
	extends PortalExceptionListener{
	
	/**
	Called when an instance is added.
	Must be implemented by derived classes.
	* @return none
	* @param e PolicyModelInstanceEvent - event associated with the instance
	* @exception None
	*/
	public void InstanceAdded(PolicyModelInstanceEvent e);
	/**
	Called when an instance is changed.
	* @return none
	* @param e PolicyModelInstanceEvent - event associated with the instance
	* @exception None
	*/
	public void InstanceChanged(PolicyModelInstanceEvent e);
	
	/**
	Called when an instance is deleted.
	Must be implemented by derived classes.
	* @return none
	* @param e PolicyModelInstanceEvent - event associated with the instance
	* @exception None
	*/
	
	public void InstanceDeleted(PolicyModelInstanceEvent e);
}
