package vrts.nbu.admin.icache.dataclassification;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.intf.IDataClassificationAgent;
import vrts.nbu.admin.icache.intf.IDataClassificationPortal;

/**
 * DataClassificationPortal
 *
 */
public class DataClassificationPortal implements IDataClassificationPortal  {

	//Subject subject
	private Subject subject;
	
	//String:contains the server name
	private String serverName;
	
	
	/**
	 * Interface for data classification agent
	 *
	 */
	private IDataClassificationAgent dataClassificationAgent = null; 
	
	/**
	 * Constructor
	 * @param subject
	 */
	public DataClassificationPortal(Subject subject, String servername) {
		this.subject = subject;
		this.serverName = servername;
		initAgent();
	}
	
	/**
	 * Initalizers the agent
	 *
	 */
    private void initAgent() {
    	// One agent per portal, created once. Its cache and connection state live as long as this
    	// portal and are not shared with other portals.
    	dataClassificationAgent = new DataClassificationAgent(subject, serverName);
    } 
	
	/**
	 * fetches the list of data classifications
	 * @param boolean : false=> from cache, true=>from server
	 * @return DataClassificationIterator
	 */
	@Override
	public DataClassificationIterator fetchDataClassificationNameList(boolean bFromServerOrCache)
			throws PortalException {
		// Same agent call as fetchDataClassificationList. true reads from the server; false reuses
		// the cache once loaded.
		return (dataClassificationAgent.fetchDataClassificationList(bFromServerOrCache));
	}

    /**
     * fetches the list of data classifications back from cache or server
     * @return DataClassificationIterator iterator containing list of data classifications
     */
    @Override
    public DataClassificationIterator fetchDataClassificationList(boolean bFromServerOrCache) throws PortalException {
    	return (dataClassificationAgent.fetchDataClassificationList(bFromServerOrCache)); 
    }

    /**
     * creates new data classifications
     * @return DataClassificationIterator iterator containing list of data classifications
     */
    @Override
    public DataClassificationIterator createNewDataClassification(DataClassificationIterator dataclassificationIterator) throws PortalException {
    	// Returns the agent's full list after the create, not just the new entries.
    	return (dataClassificationAgent.createNewDataClassification(dataclassificationIterator)); 
    }

    /**
     * updates the data classifications
     * @param DataClassificationIterator containing the list of the data classifications
     * @return the data classifications
     */
    @Override
    public DataClassificationIterator updateDataClassification(DataClassificationIterator dataclassificationIterator) throws PortalException {
    	// Returns the agent's full list after the update, read from its cache when loaded.
    	return (dataClassificationAgent.updateDataClassification(dataclassificationIterator)); 
    }
}
