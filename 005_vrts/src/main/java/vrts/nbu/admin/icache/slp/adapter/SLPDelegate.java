/*
 * Runs storage service list, create, update, delete, suspend and impact report operations through
 * an SLPPortal and reports the outcomes to listeners. Most operations are SwingWorker tasks:
 * construct makes the portal call and returns either its result or the caught PortalException, and
 * finished checks the type of that returned object to choose a callback. Fetch and impact report
 * outcomes go to the listener passed with the call. Create, update, delete and suspend successes
 * are broadcast to listeners registered through the add methods, which share one EventListenerList
 * guarded by a lock. fetchDCSLPList and isDuplicateSS instead run on the caller's thread and throw
 * PortalException directly.
 */
package vrts.nbu.admin.icache.slp.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.StorageServiceIterator;
import vrts.nbu.admin.icache.intf.ISLPPortal;
import vrts.nbu.admin.icache.slp.SLPPortal;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

public class SLPDelegate extends PortalImpl {

    /**
     * Holds both ISLPModelListener and IImapactReportModelListener registrations, each stored
     * under its own class key, so every fire method dispatches only to entries of the matching
     * class.
     */
    private EventListenerList m_listeners = new EventListenerList();
    /**
     * Guards every add, remove and fire on m_listeners, so registration changes from other threads
     * wait until a dispatch loop ends.
     */
    private Object m_listenersLock = new Object();    

    /**
     * Set once in the constructor; every server operation in this class goes through this portal.
     */
    private ISLPPortal slpPortal = null;

    /**
     * Used only by suspendStorageServiceList, so two suspend batches started on this delegate
     * never run their portal calls at the same time.
     */
    private Object createClientLock_ = new Object();

    public SLPDelegate(Subject subject, String serverName) {
    	
        super(subject, serverName);
        // Set before the first debugPrint, so this prefix applies to all of this object's debug
        // output.
        debugHeader_ = "icache.storageservice.StorageServicePortalImpl-> ";
        debugPrint("Creating StorageServiceAgent");
        slpPortal = new SLPPortal(subject, serverName);
    }


    /**
     * This method populates the storage service for a given
     * data classification id.
     */
    public List<StorageServiceInfo> fetchDCSLPList(String dataClassification, 
    		ISLPModelListener storageServiceModelListener) throws PortalException {

        // Stays empty when no entry matches, so callers get an empty list, never null.
        ArrayList<StorageServiceInfo> ssInfos = new ArrayList<StorageServiceInfo>();
        debugPrint("getDCStorageServicesList: getting classified SS List Names");
        try
        {
        	// Runs on the caller's thread with refresh set to true, so each call asks the portal
        	// for a fresh list before filtering.
        	StorageServiceIterator iterator = slpPortal.fetchSLPList(true);
        	while( iterator.hasNext())
            {
                StorageServiceInfo ssInfo = iterator.nextStorageServiceInfo();	                 
                // An entry is kept when its classification equals the requested one or is
                // LocalizedConstants.ANY_STRING, so entries marked as any classification appear in
                // every filtered result.
                if (ssInfo.getDataClassification().equals(dataClassification)
                		|| ssInfo.getDataClassification()
                		.equals(LocalizedConstants.ANY_STRING)) {
                    ssInfos.add(ssInfo);
                }
 
            }	
        } catch(PortalException privatePortalException) {
        	// The PortalException propagates unchanged to the caller, and no partial list is
        	// returned.
        	throw privatePortalException;
        } 
        return ssInfos;
    }

    /**
     * This method refreshes the complete storage service list 
     */
    public void refreshSLPList(ISLPModelListener storageServiceModelListener) {
       // Same as fetchSLPList with refresh forced to true; the outcome reaches only the listener
       // passed here.
       fetchSLPList(true,storageServiceModelListener);
    }

    /**
     * This method populates the Complete storage service list. This method decides 
     * whether or not to get from server or local cache depending upon the "refreshFromServer"
     */
    public void fetchSLPList(boolean refreshFromServer, ISLPModelListener storageServiceModelListener){
        // The outcome goes only to the listener passed in, not to the registered listeners.
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                debugPrint("fetchAllStorageServiceList: fetching SS start");
                try {
                    // A PortalException is returned, not thrown, so finished can tell failure from
                    // success by the type of getValue.
                    return slpPortal.fetchSLPList(refreshFromServer);
                } catch (PortalException exception) {
                    return exception;
                }
            }

            public void finished() {
                debugPrint("fetchAllStorageServiceList: SS received finish");
                Object returnValue = this.getValue();
                if (returnValue instanceof PortalException) {
                    debugPrint("fetchAllStorageServiceList: PortalException" + ((PortalException) returnValue).getMessage());
                    storageServiceModelListener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                }
                else
                {
                    // Any non-exception value, including null, is cast to StorageServiceIterator
                    // and passed on in the event.
                    StorageServiceEvent event = new StorageServiceEvent(this,
                            (StorageServiceIterator) returnValue);
                    storageServiceModelListener.storageServiceFetched(event);
                }
            }
        };
        worker.start();
    }

    /**
     * This method fetches the impact report data from the server
     */
    public void fetchImpactReportData(final StorageServiceInfo ssInfo, 
    		final IImapactReportModelListener impactReportModelListener) {
    	// Results go to the passed listener, not to listeners registered with
    	// addImpactModelListener.
    	SwingWorker worker = new SwingWorker() {
    		public Object construct() {
    			debugPrint("fetchImpactReportData: fetching SS start");
    			try {
    				return slpPortal.fetchImpactReportData(ssInfo);
    			} catch (PortalException exception) {
    				return exception;
    			}
    		}

    		public void finished() {
    			debugPrint("fetchImpactReportData: SS received finish");
    			Object returnValue = this.getValue();
    			if (returnValue instanceof PortalException) {
    				debugPrint("fetchImpactReportData: PortalException" + ((PortalException) returnValue).getMessage());
    				impactReportModelListener.
    				portalException(new PortalExceptionEvent(this, 
    						(PortalException) returnValue));
    			}
    			else if(returnValue !=null && returnValue instanceof ImpactReportInfo[])
    			{
    				ImpactReportEvent event = new ImpactReportEvent(this, 
    						(ImpactReportInfo[]) returnValue);
    				impactReportModelListener.impactReportDataFetched(event);
    			}
    		}
    	};
    	worker.start();
    }
    
    /**
	 * This method validates the uniqueness of the storage service name 
	 * @param ssName - String, Name of the new / cloned storage service. 
	 * @return, returns true if ssName Already exists otherwise returns false.
	 * @throws PortalException
	 */
	public boolean isDuplicateSS(String ssName) throws PortalException 
	{
		boolean duplicateSS = false;
		debugPrint("isDuplicateSS: checking SS is duplicate");
		// Uses false to read the list without a server refresh, and throws PortalException
		// straight to the caller.
		StorageServiceIterator iterator = slpPortal.fetchSLPList(false);
		if(iterator != null) {
			// Rewinds the iterator so the scan starts at the first entry, wherever earlier use
			// left it.
			iterator.reset();
			while(iterator.hasNext()) {
				StorageServiceInfo info = iterator.nextStorageServiceInfo();
				// The match ignores case: an existing "Gold" makes "gold" a duplicate. The loop
				// stops at the first match.
				if(info.getName().equalsIgnoreCase(ssName)) {
					duplicateSS =  true;
					break;
				}
			}
		}
		return duplicateSS;
	}

    /**
     * This method creates the new Storage Service
     */
    public void createSLP(final StorageServiceInfo storageServiceInfo,
            final PortalExceptionListener exceptionListener) {

        // The new entry is broadcast through fireStorageServiceAdded to registered listeners; only
        // exceptions go to the passed exceptionListener.
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                debugPrint("createNewStorageService: creating SS start");
                StorageServiceValidationInfo[] storageServiceValidatinInfos = null;
                try {
                    // 1. Do validation, unless flag 8 is set
                    if((storageServiceInfo.getFlags() & 8L) != 8L)
                    {
                    	storageServiceValidatinInfos = slpPortal.validateStorageService(storageServiceInfo);
                    }	

                    // 2. Create SS if validation succeeds else
                    // return the validation failures
                    if (storageServiceValidatinInfos != null) { 
                        return storageServiceValidatinInfos;
                    } else {                        
                        return slpPortal.createSLP(storageServiceInfo);
                    }
                } catch (PortalException exception) {
                    return exception;
                }
            }

            public void finished() {
                debugPrint("createNewStorageService: creating SS finish");
                Object returnValue = this.getValue();
                if (returnValue instanceof PortalException) {
                    debugPrint("createNewStorageService: PortalException" + ((PortalException) returnValue).getMessage());
                    exceptionListener.portalException(
                            new PortalExceptionEvent(this, 
                            (PortalException) returnValue));
                } else if (returnValue instanceof StorageServiceInfo) {
                    StorageServiceEvent event = new StorageServiceEvent(this, 
                            (StorageServiceInfo) returnValue);
                    fireStorageServiceAdded(event);
                } else if (returnValue instanceof StorageServiceValidationInfo[]) {
                    StorageServiceEvent event = new StorageServiceEvent(this, 
                            (StorageServiceValidationInfo[]) returnValue);
                    fireStorageServiceValidationFailed(event);    
                }
            }
        };
        worker.start();
    }

    /**
     * This method updates an existing Storage Service
     */
    public void updateSLP(final StorageServiceInfo storageServiceInfo,
            final PortalExceptionListener exceptionListener) {

        // Follows the same validate-then-act sequence as createSLP, but calls updateSLP and
        // broadcasts through fireStorageServiceUpdated.
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                debugPrint("updateStorageService: updating SS start");
                StorageServiceValidationInfo[] storageServiceValidatinInfos = null;
                try {
                    // 1. Do validation, unless flag 8 is set
                	if((storageServiceInfo.getFlags() & 8L) != 8L)
                	{
                		storageServiceValidatinInfos = slpPortal.validateStorageService(storageServiceInfo);	
                	}	

                    // 2. Update SS if validation succeeds else
                    // return the validation failures
                    if (storageServiceValidatinInfos != null) { 
                        return storageServiceValidatinInfos;
                    } else {
                        return slpPortal.updateSLP(storageServiceInfo);
                    }
                } catch (PortalException exception) {
                    return exception;
                }
            }

            public void finished() {
                debugPrint("updateStorageService: updating SS finish");
                Object returnValue = this.getValue();
                if (returnValue instanceof PortalException) {
                    debugPrint("updateStorageService: PortalException" + ((PortalException) returnValue).getMessage());
                    exceptionListener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else if (returnValue instanceof StorageServiceInfo) {
                    StorageServiceEvent event = new StorageServiceEvent(this, (StorageServiceInfo) returnValue);
                    fireStorageServiceUpdated(event);
                } else if (returnValue instanceof StorageServiceValidationInfo[]) {
                    StorageServiceEvent event = new StorageServiceEvent(this, (StorageServiceValidationInfo[]) returnValue);
                    fireStorageServiceValidationFailed(event); 
                }
            }
        };
        worker.start();
    }

    /**
     * This method deletes the storages specified by the storageServiceInfoList
     */
    public void deleteSLPList(final ArrayList ssInfoTodeleteList,
            final PortalExceptionListener exceptionListener) {

        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                debugPrint("deleteStorageService: deleting SS start");
                try {
                    // The whole list is sent in one portal call, so one PortalException reports
                    // failure for the batch.
                    return slpPortal.deleteSLPList(ssInfoTodeleteList);
                } catch (PortalException exception) {
                    return exception;
                }
            }

            public void finished() {
                debugPrint("deleteStorageService: deleting SS finish");
                Object returnValue = this.getValue();
                if (returnValue instanceof PortalException) {
                    debugPrint("deleteStorageService: PortalException" + ((PortalException) returnValue).getMessage());
                    exceptionListener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    // Any non-exception result is cast to ArrayList and broadcast as the deleted
                    // entries.
                    ArrayList deletedSS = (ArrayList) returnValue;
                    StorageServiceEvent event = new StorageServiceEvent(this, deletedSS);
                    fireStorageServiceDeleted(event);
                }
            }
        };
        worker.start();
    }

    /**
     * This method Suspend/Active the provided storage service
     */
    public void suspendStorageServiceList(ArrayList<StorageServiceInfo> ssInfolist,
    		final boolean suspend,final PortalExceptionListener exceptionListener) {
    	// A final copy of the reference is needed because the anonymous worker reads it from
    	// construct.
    	final ArrayList<StorageServiceInfo> ssToSuspend = ssInfolist;
        SwingWorker worker = new SwingWorker() {
        	// Maps each failed entry's name to its exception. Two failed entries with the same
        	// name keep only the later exception.
        	HashMap<String,PortalException> statusMap = new HashMap<String, PortalException>();
        	// Collects the entries whose suspend call returned without an exception, in list
        	// order.
        	ArrayList<StorageServiceInfo> sucessList = new ArrayList<StorageServiceInfo>();
            
			public Object construct() {
            	
            	// The lock is held across the whole loop, so a second batch waits until this one
            	// has made all its portal calls.
            	synchronized(createClientLock_){
            		
	                debugPrint("activateStorageService: activate SS start");
	                for(StorageServiceInfo ssInfo : ssToSuspend)
	                {
	                	// Each entry has its own try, so one failure is recorded and the loop
	                	// still goes on to the remaining entries.
	                	try {
	                		slpPortal.suspendStorageService(ssInfo, suspend);
	                		sucessList.add(ssInfo);
	                	}catch (PortalException exception) {
	                		statusMap.put(ssInfo.getName(), exception);
	                    }
	                }
            	}
                // The returned map is not read in finished, which uses the worker's own statusMap
                // and sucessList fields.
                return statusMap;
            }           

			public void finished() 
        	{
        		debugPrint("activateStorageService: activate SS finish");
        		
        		// notify listeners of the storage services that succeeded
        		fireStorageServiceActivated(new StorageServiceEvent(this,sucessList));
        		
        		// if one or more storage services failed to be activated
        		if(!statusMap.isEmpty())
                {
        			// HashMap iteration order is unspecified, so failure entries may appear in any
        			// order within the message.
        			Iterator iterator= statusMap.keySet().iterator();
        			String errorMsg = "";
        			StringBuilder errMsgBuilder = new StringBuilder();
        			String key = null;
        			PortalException e = null;
        			int statuscode = 0;
        			while(iterator.hasNext())
        			{
        				key = iterator.next().toString();
        				e = statusMap.get(key);
        				statuscode = e.getStatusCode();
        				// Each failure adds "name;(Status: code) message,". A failed entry named A
        				// with code 5 and message x adds "A;(Status: 5) x,".
        				errMsgBuilder.append(key)
        							.append(";(Status: ")
        							.append(statuscode)
        							.append(") ")
        							.append(e.getLocalizedMessage())
        							.append(",");
        			}
        			errorMsg = errMsgBuilder.toString();
        			// The combined exception carries the status code of whichever failure was
        			// iterated last. Without an exceptionListener the text only goes to the debug
        			// log.
        			if(exceptionListener !=null)
	        			exceptionListener.portalException( 
	        					new PortalExceptionEvent(this, 
	        							new PortalException(statuscode, errorMsg)));
        			else
        				debugPrint(errorMsg);
        			
                }
        	}
        };
        worker.start();
    }
    
    ///////////////// LISTENER MANAGEMENT ////////////////////////////////
    
    /**
     * Adds a listener to the storage service model.
     */
    public void addSSModelListener(ISLPModelListener listener)  {
        synchronized (m_listenersLock) {
            // Registered under ISLPModelListener.class, so only the ISLPModelListener fire methods
            // reach this listener.
            m_listeners.add(ISLPModelListener.class, listener);
        }
    }
    
    /**
     * Removes a listener from the storage service model.
     */

    public void removeSSModelListener(ISLPModelListener listener){
        synchronized (m_listenersLock) {
            // Removal matches the class key as well as the listener, so this removes only an
            // ISLPModelListener registration.
            m_listeners.remove(ISLPModelListener.class, listener);
        }
    }
    
    /**
     * Adds an impact report listener.
     */
    public void addImpactModelListener(IImapactReportModelListener impactReportModelListener)  {
        synchronized (m_listenersLock) {
            // Stored under its own class key, so the ISLPModelListener fire methods, which check
            // that key, skip it.
            m_listeners.add(IImapactReportModelListener.class, impactReportModelListener);
        }
    }
    
    /**
     * Removes an impact report listener.
     */
    public void removeImpactModelListener(IImapactReportModelListener impactReportModelListener)  {
        synchronized (m_listenersLock) {
            m_listeners.remove(IImapactReportModelListener.class, impactReportModelListener);
        }
    }

    /**
     * Notifies all listeners that a new Storage Service has been fetched.
     * 
     * @param event - Event describing the changes to the storage service
     */
    protected void fireStorageServiceFetched(StorageServiceEvent event)
    {
        synchronized (m_listenersLock) 
        {
        	// getListenerList gives class and listener pairs in a flat array. With two listeners,
        	// length is 4 and the loop visits i = 2 then i = 0, which notifies the most recently
        	// added listener first.
        	Object[] listeners = m_listeners.getListenerList();
            for (int i = (listeners.length - 2); i >= 0; i -= 2) 
            {
                if (listeners[i] == ISLPModelListener.class) 
                {
                    ISLPModelListener listener = (ISLPModelListener) listeners[i + 1];
                    // Callbacks run while m_listenersLock is held, so a slow listener delays
                    // registration changes on other threads.
                    listener.storageServiceFetched(event);
                }
            }
        }
    }

    /**
     * Notifies all listeners that a new Storage Service has been added.
     * 
     * @param event - Event describing the changes to the storage service
     */
    protected void fireStorageServiceAdded(StorageServiceEvent event)
    {
        synchronized (m_listenersLock) 
        {
        	Object[] listeners = m_listeners.getListenerList();
            for (int i = (listeners.length - 2); i >= 0; i -= 2) 
            {
                if (listeners[i] == ISLPModelListener.class) 
                {
                    ISLPModelListener listener = (ISLPModelListener) listeners[i + 1];
                    // Called from createSLP's finished with the entry the portal returned.
                    listener.storageServiceCreated(event);
                }
            }
        }
    }
    /**
     * Notifies all listeners that a Storage Service has been updated.
     * 
     * @param event - Event describing the changes to the storage service
     */
    protected void fireStorageServiceUpdated(StorageServiceEvent event)
    {
        synchronized (m_listenersLock) 
        {
        	Object[] listeners = m_listeners.getListenerList();
            for (int i = (listeners.length - 2); i >= 0; i -= 2) 
            {
                if (listeners[i] == ISLPModelListener.class) 
                {
                    ISLPModelListener listener = (ISLPModelListener) listeners[i + 1];
                    // Called from updateSLP's finished with the updated entry the portal returned.
                    listener.storageServiceUpdated(event);
                }
            }
        }
    }

    /** 
     * Notifies all listeners that a Storage Service creation / updation 
     * has been failed because of validation errors.
     * 
     * @param event - Event describing the changes to the storage service
     */
    protected void fireStorageServiceValidationFailed(StorageServiceEvent event)
    {
        synchronized (m_listenersLock) 
        {
        	Object[] listeners = m_listeners.getListenerList();
            for (int i = (listeners.length - 2); i >= 0; i -= 2) 
            {
                if (listeners[i] == ISLPModelListener.class) 
                {
                    ISLPModelListener listener = (ISLPModelListener) listeners[i + 1];
                    // Shared by create and update, so the event carries only the validation array
                    // and does not say which operation failed.
                    listener.storageServiceValidationFailed(event);
                }
            }
        }
    }


    /**
     * Walks the pairs from the end as the other fire methods do and delivers the list built in
     * deleteSLPList's finished.
     */
    protected void fireStorageServiceDeleted(StorageServiceEvent event)
    {
        synchronized (m_listenersLock) 
        {
        	Object[] listeners = m_listeners.getListenerList();
            for (int i = (listeners.length - 2); i >= 0; i -= 2) 
            {
                if (listeners[i] == ISLPModelListener.class) 
                {
                    ISLPModelListener listener = (ISLPModelListener) listeners[i + 1];
                    listener.storageServiceDeleted(event);
                }
            }
        }
    }


    /**
     * Delivers through the listener's storageServiceActivated callback, the same one
     * fireStorageServiceActivated uses.
     */
    protected void fireStorageServiceSuspended(StorageServiceEvent event)
    {
        synchronized (m_listenersLock) 
        {
        	Object[] listeners = m_listeners.getListenerList();
            for (int i = (listeners.length - 2); i >= 0; i -= 2) 
            {
                if (listeners[i] == ISLPModelListener.class) 
                {
                    ISLPModelListener listener = (ISLPModelListener) listeners[i + 1];
                    listener.storageServiceActivated(event);
                }
            }
        }
    }

    /**
     * Called from suspendStorageServiceList's finished for both suspend and activate batches, with
     * the list of entries that succeeded.
     */
    protected void fireStorageServiceActivated(StorageServiceEvent event)
    {
        synchronized (m_listenersLock) 
        {
        	Object[] listeners = m_listeners.getListenerList();
            for (int i = (listeners.length - 2); i >= 0; i -= 2) 
            {
                if (listeners[i] == ISLPModelListener.class) 
                {
                    ISLPModelListener listener = (ISLPModelListener) listeners[i + 1];
                    listener.storageServiceActivated(event);
                }
            }
        }
    }

}
