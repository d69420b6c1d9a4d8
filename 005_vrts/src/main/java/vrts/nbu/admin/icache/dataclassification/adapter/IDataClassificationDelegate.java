package vrts.nbu.admin.icache.dataclassification.adapter;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;

/**
 * In DataClassificationDelegate the async methods return at once and report later. Fetch results
 * and fetch errors go to the listener given. Create and update errors go to the exceptionListener
 * given. Created or updated results go to listeners registered with addDCModelListener. Only
 * fetchDataClassificationList(boolean) blocks and throws.
 */
public interface IDataClassificationDelegate extends Portal
{
	/**
	 * This method will fetch the names only of Data Classifications from
	 * the master server  
	 * @param dataClassificationListener
	 */	
	public void fetchDataClassificationNameList(IDataClassificationModelListener dataClassificationListener);
	
    /**
     * This method will fetch available Data Classification information from
     * the master server.  The information will be passed to the listener 
     */
    public void fetchDataClassificationList(boolean refreshFromServer,
    		IDataClassificationModelListener dataClassificationListener);

    /**
     * This method will fetch available Data Classification information from
     * the master server.  The information will be returned in an interator 
     * @return DataClassificationIterator
     * @exception PortalException
     */
    public DataClassificationIterator fetchDataClassificationList(boolean refreshFromServer) throws PortalException;

    /**
     * This method will create a new Data Classification 
     * @param iterator - iterator over DataClassificationInfo objects
     */
    public void createNewDataClassification(DataClassificationIterator iterator,
    	PortalExceptionListener exceptionListener);

    /**
     * This method will modify a Data Classification 
     * @param iterator - iterator over DataClassificationInfo objects
     */
    public void updateDataClassification(DataClassificationIterator iterator,
    		PortalExceptionListener exceptionListener);
    
    /**
     * Adds a data classification model listener to this model.
     *
     * @param listener an DataClassificationModelListener
     */
    public void addDCModelListener(IDataClassificationModelListener listener);

    /**
     * Removes a data classification model listener from the model. If
     * listener is not registered with the model, does nothing.
     *
     * @param listener an DataClassificationModelListener
     */
    public void removeDCModelListener(IDataClassificationModelListener listener);
}
