package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.DiskArrayHostPortal;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.intf.IDiskArrayHostPortal;
import vrts.shared.utilities.Debug;

/**
 * A delegate for the DAH Portal. All requests for portal operations should be
 * forwarded to this delegate. This delegate also empowers underlying model
 * for DAH panel, so that portal's model can be accessed by different DAH panel
 * components in performance effective way.
 * 
 * @see    DiskArrayHostPortal
 */
public class DiskArrayHostDelegate 
{
    private Subject m_subject;
    private String m_serverName;
    // Portal that the requests are forwarded to; created lazily
    private IDiskArrayHostPortal diskArrayHostPortal;   

    // Used to see if refresh is already in progress.
    private Object m_refreshWorkerLock = new Object();
    /**
     * Guarded by m_refreshWorkerLock. It is true from the call that starts a fetch until that
     * worker's finished() runs. While it is true, later fetch requests join the running worker.
     */
    private boolean m_refreshInProgress = false;
    
    // Used when a refresh is already in progress.
    private PortalSwingWorker m_refreshWorker;

    // Tracks listeners of DiskArrayHostDelegate for any changes to the model.
    private EventListenerList m_DAHModelListeners = new EventListenerList();
    /**
     * Guards m_DAHModelListeners, and is also held while fireModelRefreshedEvent calls each
     * listener.
     */
    private Object m_DAHModelListenersLock = new Object();
    
    // Debug info
    private static final int DEFAULT_DEBUG_LEVEL = 0x00040000;
    private static String debugHeader_ = "DiskArrayHostDelegate->";
    
    /**
     * Constructor.
     * 
     * @param    subject
     *               The subject containing the identity of the user.    
     * @param    serverName
     *               The name of the server being connected to.
     */
    public DiskArrayHostDelegate(Subject subject, String serverName) {
        m_subject = subject;
        m_serverName = serverName;
    }
     
    /**
     * Adds the specified DiskArrayHost Model Listener to receive DiskArrayHost model 
     * related events.
     * @param l
     *            the DiskArrayHost Model Listener to add
     * @see #removeDiskArrayHostModelListener
     */
    public void addDiskArrayHostModelListener(IDiskArrayHostModelListener l) 
    {
        
        synchronized(m_DAHModelListenersLock) {
            m_DAHModelListeners.add(IDiskArrayHostModelListener.class, l);
        }
    }

    /**
     * Removes the specified DiskArrayHost Model Listener so that it no longer
     * receives DiskArrayHost model related events.
     * 
     * @param l
     *            The DiskArrayHost Model Listener to remove
     * @see #addDiskArrayHostModelListener
     */
    public void removeDiskArrayHostModelListener(
            IDiskArrayHostModelListener l) 
    {
        synchronized(m_DAHModelListenersLock) {
            m_DAHModelListeners.remove(IDiskArrayHostModelListener.class, l);
        }
    }  
    
    /**
     * Gets the list of supported diskarrays. 
     * 
     * @param    modelListener
     *               The listener to be notified when the model has been
     *               fetched.
     * @exception    PortalException
	 *                   If the list could not be fetched from the portal.
     */
    public void getSupportedDiskArrayList(IDiskArrayHostModelListener modelListener) 
    	throws PortalException
    {
		// Runs on the caller's thread. If the portal throws, the exception propagates and the
		// listener is never called.
		DiskArrayListFetchedEvent event = 
	            new DiskArrayListFetchedEvent(this, 
	                    getDelegate().getSupportedDiskArrayList());
		
		modelListener.supportedDiskArrayListFetched(event);
    }
    
    /**
     * A new request to get the dah list from the portal or from cache.
     * If the list is not cached, the fetch is done in a separate thread
     * so as to not block the producer.
     * @param modelListener 
     *              A modelListener to send the waiter a model event when
     *				the model fetch is complete.
     * 
     * @see        #refreshDiskArrayHostList(PortalExceptionListener)
     */
    public void getDiskArrayHostList(IDiskArrayHostModelListener modelListener)
    {
    	// Try to get the model from the cache; if we are successful notify the 
        // listener and return; otherwise do the fetch and return
        DiskArrayHostInfo[] cacheditems = getDelegate().getDiskArrayHostList();
        // A non-null cached list, even an empty one, is delivered at once on the caller's thread.
        // Only null starts a fetch.
        if(cacheditems != null) {
            modelListener.modelUpdated(new DiskArrayHostEvent(this, cacheditems));
        } else {
                // The same object is passed as model and exception listener, because
                // IDiskArrayHostModelListener extends PortalExceptionListener. It therefore
                // receives either the list or the failure.
                fetchDAHModel(modelListener, modelListener);
        }
    }
    
    /**
     * A new request to refresh the dah list from the portal.  This is done
     * in a separate thread so as to not block the producer.
     *
     * This is different than getDiskArrayHostList() in that it
     * it never uses a previously cached list but rather always goes to the
     * portal to get the list.
     *
     * @param exceptionListener
     *              an optional exceptionListener to send the waiter an
     *				exception, if one is thrown.
 	 * 
     * @see #getDiskArrayHostList(IDiskArrayHostModelListener)
     */
    public void refreshDiskArrayHostList(PortalExceptionListener exceptionListener)
    {
        // No model listener is attached, so the fetched list reaches only listeners registered
        // through addDiskArrayHostModelListener. Failures go to the given exception listener,
        // which may be null.
        fetchDAHModel(null, exceptionListener);
    }

    /**
     * A new request to add DiskArrayHost in backend.  This is done
     * in a separate thread so as to not block the producer.
     *
     * @param diskArrHostInfo
     *              the info for the new DiskArrayHost.
     * @param modelListener
     *              the modelListener to send the waiter a model event
     *				when the DiskArrayHost add is complete, or an exception.
	 * 
     */
    public void addDiskArrayHost(DiskArrayHostInfo diskArrHostInfo, 
     							 IDiskArrayHostModelListener modelListener)
    {
    	// The mutation and the follow-up list fetch both run off the caller's thread. A failure in
    	// either becomes the PortalException value, and no list is delivered.
    	SwingWorker worker = new SwingWorker() {
        	public Object construct() {
                debugPrint("addDiskArrayHost: thread created");
                try { 
                    getDelegate().addDiskArrayHost(diskArrHostInfo);
                    // The list is fetched after the add, so the event carries the list with the
                    // new host in it.
                    return getDelegate().getDiskArrayHostList();
                } catch (PortalException e) {
                	return e;
                }
            }

            public void finished() {
                debugPrint("addDiskArrayHost: thread finished");
                Object value = getValue();

        		if(value instanceof PortalException) {
        		    // The failed input is the event source. Only this listener hears of the
        		    // failure; model listeners registered on the delegate are not told.
        		    modelListener.portalException(
        		            new PortalExceptionEvent(diskArrHostInfo, 
        		            						(PortalException)value));
        		} else {
            		// Inside the anonymous worker, this is the SwingWorker, so the event source is
            		// the worker rather than the delegate.
            		DiskArrayHostEvent event = 
    		            new DiskArrayHostEvent(this, (DiskArrayHostInfo[])value);
        		    //execute the real listeners
        		    modelListener.diskArrayHostAdded(event);
        		    
                    //notify other listeners, such as the main property panel
                    fireModelRefreshedEvent(event);
                }
            }
        };

        worker.start();
    }

    /**
     * A new request to update DiskArrayHost in backend.  This is done
     * in a separate thread so as to not block the producer.
     *
     * @param diskArrHostInfo
     *              the changed DiskArrayHost info.
     * @param modelListener
     *              the modelListener to send the waiter a model event
     *				when the change is complete, or an exception.
 	 * 
     */
    public void changeDiskArrayHost(DiskArrayHostInfo diskArrHostInfo, 
     							   IDiskArrayHostModelListener modelListener)
    {
    	SwingWorker worker = new SwingWorker() {
        	public Object construct() {
                debugPrint("updateDiskArrayHost: thread created");
                try {
                    getDelegate().changeDiskArrayHost(diskArrHostInfo);
                    // The list is fetched after the change, so the event reflects the updated
                    // host.
                    return getDelegate().getDiskArrayHostList();
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("updateDiskArrayHost: thread finished");
                Object value = getValue();

                if (value instanceof PortalException) {
                    modelListener.portalException(new PortalExceptionEvent(
                    		diskArrHostInfo, (PortalException) value));
                } else {
                	DiskArrayHostEvent event = new DiskArrayHostEvent(this,
                            (DiskArrayHostInfo[]) value);
                	//execute the real listeners
                	modelListener.diskArrayHostChanged(event);

                    // notify other listeners, such as the main property panel
                    fireModelRefreshedEvent(event);
                }
            }
        };

        worker.start();
    }
    
    /**
     * A new request to delete the selected DiskArrayHosts from backend.  This is done
     * in a separate thread so as to not block the producer.
     *
     * @param diskArrayHosts
     *              the DiskArrayHosts that have to be deleted 
     * @param modelListener
     *              the modelListener to send the waiter a model event, or an exception.
 	 * 
     */
    public void deleteDiskArrayHosts(final DiskArrayHostInfo[] diskArrayHosts, 
     							 IDiskArrayHostModelListener modelListener)
    {
    	SwingWorker worker = new SwingWorker() {
        	public Object construct() {
                debugPrint("deleteDiskArrayHosts: thread created");
                try {
                    getDelegate().deleteDiskArrayHosts(diskArrayHosts);
                    return getDelegate().getDiskArrayHostList();
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("deleteDiskArrayHosts: thread finished");
                Object value = getValue();

                if (value instanceof PortalException) {
                    // The source here is the whole array that was passed in, not a single host.
                    modelListener.portalException(new PortalExceptionEvent(
                    								diskArrayHosts, (PortalException) value));
                } else {
                	DiskArrayHostEvent event = new DiskArrayHostEvent(this,
                            (DiskArrayHostInfo[]) value);
                	//execute the real listeners
                	modelListener.diskArrayHostsDeleted(event);
                    
        		    //notify other listeners, such as the main property panel
                    fireModelRefreshedEvent(event);
                }
            }
        };

        worker.start();
    }
    
    /**
     * Fetches the dah list from the portal in a worker thread. If a fetch is
     * already running, the given listeners are attached to that fetch instead.
     */
    private void fetchDAHModel(IDiskArrayHostModelListener modelListener, 
            				   PortalExceptionListener exceptionListener) 
    {
        // The flag check and set, and the making and start of the worker, happen under the lock.
        // Of two callers arriving together, one starts the worker and the other joins it.
        synchronized (m_refreshWorkerLock) {
            // If we are already fetching add whatever listeners are 
            // passed in we return;
            if (m_refreshInProgress) {
                if (modelListener != null) {
                    // A joining listener gets the running worker's result rather than a fresh
                    // fetch.
                    m_refreshWorker.addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    m_refreshWorker.addExceptionListener(exceptionListener);
                }
                return;
            }
            m_refreshInProgress = true;

        m_refreshWorker = new PortalSwingWorker() {
            public Object construct() {
                debugPrint("getDiskArrayHostList: thread created");

                // Listeners from the call that started the fetch are registered here, inside
                // construct() on the worker thread.
                if (modelListener != null) {
                    addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    addExceptionListener(exceptionListener);
                }
                
                try {
                    // always goes to the portal rather than the cache
                    return getDelegate().refreshDiskArrayHostList();
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("getDiskArrayHostList: thread finished");

                // The flag is cleared before notifying, so a listener that asks for the list again
                // from its callback starts a new fetch instead of joining this finished one.
                synchronized (m_refreshWorkerLock) {
                    m_refreshInProgress = false;
                    m_refreshWorker = null;
                }

                Object value = getValue();
                if (value instanceof PortalException) {
                    // Only exception listeners attached to this worker hear of the failure; the
                    // delegate's registered model listeners get nothing.
                    notifyExceptionListeners((PortalException) value);
                } else {
                	//create the event object with the fetched model
                    DiskArrayHostEvent event = new DiskArrayHostEvent(this,
                            (DiskArrayHostInfo[]) value);

                    //execute the real listeners
                    notifyModelListeners(event);

                    //notify other listeners, such as the main property panel
                    fireModelRefreshedEvent(event);
                }
            }
        };

        m_refreshWorker.start();
        }
    }
    
    private IDiskArrayHostPortal getDelegate()
    {
        // Created on first use with the subject and server given to the constructor, then reused
        // for every later request.
        if (diskArrayHostPortal == null) {
            diskArrayHostPortal = new DiskArrayHostPortal(m_subject, m_serverName);
        }
        return diskArrayHostPortal;
    }
    
    private void fireModelRefreshedEvent(DiskArrayHostEvent ev) {
        synchronized (m_DAHModelListenersLock) {
            Object[] listeners = m_DAHModelListeners.getListenerList();
            // EventListenerList keeps class and listener pairs in one flat array, so the loop
            // steps back two from the last pair. With two listeners the length is 4 and i takes 2,
            // then 0, so the most recently added listener is notified first.
            for (int i = listeners.length-2; i >= 0; i -= 2) {
                if (listeners[i] == IDiskArrayHostModelListener.class) {
                    ((IDiskArrayHostModelListener)listeners[i+1]).modelUpdated(ev);
                }
            }
        }
    }
    
    private void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }

	/**
	 * Gets the list of the arraydisk storage servers .
	 * 
	 * @exception   PortalException
	 *                  If the list could not be fetched from the portal.
	 * @see         ArrayDiskStorageServerInfo
	 */
	public ArrayDiskStorageServerInfo[] getStorageServerList()
		throws PortalException {
		ArrayDiskStorageServerInfo[] storageServerObjects = null;

			// Portal exceptions propagate to the caller, and the result is returned as the portal
			// gives it.
			storageServerObjects = getDelegate().getStorageServerList();
	    
		return storageServerObjects;
	}


}
