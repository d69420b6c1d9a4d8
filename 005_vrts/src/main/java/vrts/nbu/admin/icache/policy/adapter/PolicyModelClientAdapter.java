package vrts.nbu.admin.icache.policy.adapter;

/**
 * Sends all three client callbacks to modelChanged, so a subclass that reacts the same way to any
 * change implements one method. Override a single callback when the kind of change matters.
 */
public abstract class PolicyModelClientAdapter
	implements PolicyModelClientListener{

	/**
	*Called when a client is added, modified or deleted
	* @return none
	* @exception None
	* @param e PolicyModelClientEvent contains modified, added, or deleted client 
	*/

	public void clientAdded(PolicyModelClientEvent e){
		modelChanged(e);
	}

	/**
	*Called when a client is added, modified or deleted
	* @return none
	* @exception None
	* @param e PolicyModelClientEvent contains modified, added, or deleted client 
	*/

	public void clientChanged(PolicyModelClientEvent e){
		modelChanged(e);
	}

	/**
	*Called when a client is added, modified or deleted
	* @return none
	* @exception None
	* @param e PolicyModelClientEvent contains modified, added, or deleted client 
	*/

	public void clientDeleted(PolicyModelClientEvent e){
		modelChanged(e);
	}

	/**
	*Called when a client is added, modified or deleted - must be implemented by derived classes
	* @return none
	* @exception None
	* @param e PolicyModelClientEvent contains modified, added, or deleted client 
	*/

	public abstract void modelChanged(PolicyModelClientEvent e);
}
