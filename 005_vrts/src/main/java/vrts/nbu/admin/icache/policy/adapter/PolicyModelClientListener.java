package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * PolicyModel client listener interface
 */
public interface PolicyModelClientListener
	extends PortalExceptionListener{

	/**
	Called when a client is added, modified or deleted.
	Must be implemented by derived classes.
	* @return none
	* @param e PolicyModelClientEvent - client added
	* @exception None
	*/
	public void clientAdded(PolicyModelClientEvent e);

	/**
	Called when a client is added, modified or deleted.
	Must be implemented by derived classes.
	* @return none
	* @param e PolicyModelClientEvent - client modified
	* @exception None
	*/
	public void clientChanged(PolicyModelClientEvent e);

	/**
	Called when a client is added, modified or deleted.
	Must be implemented by derived classes.
	* @return none
	* @param e PolicyModelClientEvent - client deleted
	* @exception None
	*/
	public void clientDeleted(PolicyModelClientEvent e);
}
