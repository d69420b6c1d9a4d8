/*
 * Runs NCF portal calls for UI clients. Cancel, completion checks, URI validation and NDMP volume
 * lookups call the portal directly, while discovery tests, field details and the two
 * possible-value lookups run the portal call in a SwingWorker and report to an INCFModelListener,
 * sending a PortalException to portalException instead. The portal is created on first use and
 * field details are cached per scheme name after each successful fetch. Only one discovery test
 * worker runs at a time; a request made while one runs either joins that worker's listeners or
 * starts nothing.
 */
package vrts.nbu.admin.icache.ncf.adapter;

import java.util.HashMap;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.INCFPortal;
import vrts.nbu.admin.icache.ncf.NCFPortal;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.utilities.Debug;

public class NCFDelegate {

    /**
     * Debug level passed to Debug.println for every message this class prints.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 0x40000;

    // debug header for this class
    private static String debugHeader_ = "NCFDelegate->";

    /**
     * Subject and server name are used only to build the portal in getPortal.
     */
    private Subject m_subject = null;
    private String m_serverName = null;

    private INCFPortal m_portal = null;

    // Listener related
    private EventListenerList m_NCFModelListeners = new EventListenerList();
    /**
     * Guards m_NCFModelListeners for add, remove and notification.
     */
    private Object m_NCFModelListenersLock = new Object();

    /**
     * Maps scheme name to its field-details map; stays null until the first successful fetch.
     */
    private HashMap fieldCacheMap = null;

    public NCFDelegate(Subject subject, String serverName) {

        this.m_serverName = serverName;
        this.m_subject = subject;
    }

    /**
     * Creates the NCFPortal on the first call and reuses it on every later call.
     */
    private INCFPortal getPortal() {

        if (m_portal == null) {
            m_portal = new NCFPortal(m_subject, this.m_serverName);
        }

        return m_portal;
    }
    
    /**
     * Listeners here are delegate-wide and hear every discovery test start, in addition to any
     * listener passed to performDiscoveryTest.
     */
    public void addNCFModelListener(INCFModelListener l) {
    	synchronized (m_NCFModelListenersLock) {
    		m_NCFModelListeners.add(INCFModelListener.class, l);
    	}
    }
    
    /**
     * Removes a listener added with addNCFModelListener.
     */
    public void removeLicFeaturesModelListener(INCFModelListener l) {
        synchronized (m_NCFModelListenersLock) {
        	m_NCFModelListeners.remove(INCFModelListener.class, l);
        }
    }
    
    /**
     * The listener list holds pairs of class and listener, so stepping down by two from length-2
     * visits each pair from last added to first. The lock is held during callbacks, so add or
     * remove on another thread waits until all have run.
     */
    private void notifyDiscoveryResultsUpdated(NCFTestDiscoveryEvent e) {
	    synchronized (m_NCFModelListenersLock) {
	      // Guaranteed to return a non-null array
	      Object[] listeners = m_NCFModelListeners.getListenerList();

	      // Process the listeners last to first, notifying
	      // those that are interested in this event
	      for (int i = listeners.length - 2; i >= 0; i -= 2)
	        if (listeners[i] == INCFModelListener.class)
	          ((INCFModelListener) listeners[i + 1]).discoveryResultUpdated(e);
	    }
	  }

    
    /**
     * 
     * @param testID
     * @throws PortalException
     */
    public void cancelDiscoveryTest(int testID) throws PortalException
    {
        // Runs on the caller's thread, with no worker.
        getPortal().cancelDiscoveryTest(testID);
    }
    

    /**
     * 
     * @param testID
     * @throws PortalException
     */
    public DiscoveryQueryTestResult[] isDiscoveryComplete(int testID) throws PortalException
    {
        // Synchronous pass-through; the caller gets the portal's results directly.
        return getPortal().isDiscoveryComplete(testID);
    }
    
    
    /**
     * Guards m_DiscoveryTestInProgress and the current worker reference.
     */
    private Object m_NCFTestDiscoveryWorkerLock = new Object();
    /**
     * True from when a test is accepted until its worker's finished clears it.
     */
    private boolean m_DiscoveryTestInProgress = false; 
    private NCFTestDiscoveryPortalSwingWorker m_NCFTestDiscoveryPortalSwingWorker;
    
    /**
     * 
     * @param queryURI
     * @param policyInfo
     * @param modelListener
     */
    public void performDiscoveryTest(final String queryURI, final PolicyInfo policyInfo, final INCFModelListener modelListener) {
    	//if the thread in progress
    	synchronized(m_NCFTestDiscoveryWorkerLock) {
    		// While a test runs, a listener for a policy name and URI the worker has not recorded
    		// (URI compared ignoring case) is attached to it so it hears the same result. A
    		// matching request, or one without a listener, starts nothing.
    		if(m_DiscoveryTestInProgress && m_NCFTestDiscoveryPortalSwingWorker != null){
    			if (modelListener != null) {
    				if (!m_NCFTestDiscoveryPortalSwingWorker.isTestInProgressForPolicy(policyInfo.getPolicyName(), queryURI)) {
    					//this is a different policy, but a discovery test is already in progress
    					m_NCFTestDiscoveryPortalSwingWorker.setTestInProgressForPolicy(policyInfo.getPolicyName(), queryURI);
    					m_NCFTestDiscoveryPortalSwingWorker.addModelListener(modelListener);
    					m_NCFTestDiscoveryPortalSwingWorker.addExceptionListener(modelListener);
    				}
    			}

    			// Just return. 
    			return;
    		}
    		// Set under the lock so a concurrent call sees the test as running before the worker
    		// exists.
    		m_DiscoveryTestInProgress = true;
    	}
        
        // The worker's constructor records the first policy name and URI it serves.
        m_NCFTestDiscoveryPortalSwingWorker = new NCFTestDiscoveryPortalSwingWorker(policyInfo.getPolicyName(), queryURI) {

            public Object construct() {
                debugPrint("performDiscoveryTest: thread created");

                if (modelListener != null) {
                    this.addModelListener(modelListener);
                    this.addExceptionListener(modelListener);
                }

                try {
                    // The test ID is boxed, and a PortalException is returned rather than thrown
                    // so finished can route it to the exception listeners.
                    return Integer.valueOf(getPortal().startTestQueryDiscovery(queryURI, policyInfo));
                } catch (PortalException pex) {
                    return pex;
                }
            }

            public void finished() {
                debugPrint("performDiscoveryTest: thread finished");
                // Flag and worker are cleared before notifying, so a listener that starts another
                // test from its callback is not treated as a duplicate.
                synchronized(m_NCFTestDiscoveryWorkerLock) {
                	m_DiscoveryTestInProgress = false;
                	m_NCFTestDiscoveryPortalSwingWorker = null;
                }
                Object o = getValue();
                if (o instanceof PortalException) {
                    // notify the exception listeners of this event
                    notifyExceptionListeners((PortalException) o);
                } else {
                    // The event carries only the test ID; getDiscoveryResults on it returns null.
                    NCFTestDiscoveryEvent event = new NCFTestDiscoveryEvent(this, ((Integer)o).intValue());
                    // notify the INCFModel listeners of this event
                    notifyModelListeners(event);
                    // Listeners attached to this worker are told first, then the delegate-wide
                    // listeners.
                    notifyDiscoveryResultsUpdated(event);
                }
            }
        };

        m_NCFTestDiscoveryPortalSwingWorker.start();

    }

    /**
     * @param schemeName
     * @param modelListener
     */
    public void getFieldDetails(final String schemeName, final INCFModelListener modelListener) {

        // On a cache hit the stored map is returned without contacting the portal. modelListener
        // must be non-null, since finished calls it with no check.
        SwingWorker fieldPortalSwingWorker = new SwingWorker() {

            public Object construct() {
                debugPrint("getFieldDetails: thread created");
                try {

                    HashMap map = getFromFieldCache(schemeName);

                    if (map != null) {
                        // return cached data
                        return map;
                    } else {
                        // fetch from portal
                        return getPortal().getFieldDetails(schemeName);
                    }
                } catch (PortalException pex) {
                    return pex;

                }
            }

            public void finished() {
                debugPrint("getFieldDetails: thread finished");

                // The map is written back to the cache even when it came from the cache, replacing
                // the entry with the same map.
                Object o = getValue();
                if (o instanceof PortalException) {
                    // notify the exception listeners of this event
                    modelListener.portalException(new PortalExceptionEvent(this, (PortalException) o));
                } else {
                    // cache data from server incase if any subsequent dialog wants it
                    updateFieldCache(schemeName, (HashMap) o);
                    // notify the INCFModel listeners of this event
                    NCFRefreshFieldEvent events = new NCFRefreshFieldEvent(this, (HashMap) o);
                    modelListener.fieldInfoUpdated(events);
                }
            }

        };

        fieldPortalSwingWorker.start();

    }

    
    /**
     * Synchronized with getFromFieldCache on this delegate, so workers never read and write the
     * cache at once; a later fetch for the same scheme replaces the earlier map.
     */
    private synchronized void updateFieldCache(String schemeName,
            HashMap hashMap) {
        
        if(fieldCacheMap == null) {
            fieldCacheMap = new HashMap();
        }
        
        fieldCacheMap.put(schemeName, hashMap);
    }

    /**
     * Returns null when no cache exists yet or the scheme has no entry, which makes the caller
     * fetch from the portal.
     */
    private synchronized HashMap getFromFieldCache(String schemeName) {

        HashMap map = null;

        if(fieldCacheMap != null && fieldCacheMap.containsKey(schemeName)) {
            map = (HashMap) fieldCacheMap.get(schemeName);
        }

        return map;
    }
    
    /**
     * 
     * @param schemeName
     * @param fieldName
     * @param modelListener
     */
    public void getPossibleValuesForField(final String schemeName, final String fieldName, final INCFModelListener modelListener) {

        // The listener gets exactly one callback: an exception, the values, or an event with null
        // values when the portal returned null.
        SwingWorker fetchValuesSwingWorker = new SwingWorker() {

            public Object construct() {
                debugPrint("getPossibleValuesForField: thread created");
                try {
                    return getPortal().getPossibleValuesForField(schemeName, fieldName);
                } catch (PortalException pex) {
                    return pex;

                }
            }

            public void finished() {
                debugPrint("getPossibleValuesForField: thread finished");

                Object o = getValue();
                // A null result is not treated as an error; it reaches operandValueInfoUpdated as
                // an event with null values.
                if (o != null) {
                    if (o instanceof PortalException) {
                        // notify the exception listeners of this event
                        modelListener.portalException(new PortalExceptionEvent(this,
                                (PortalException) o));
                    } else {
                        // notify the INCFModel listeners of this event
                        NCFRefreshOperandValuesEvent events = new NCFRefreshOperandValuesEvent(
                                this, (RuleValueDTO) o);
                        modelListener.operandValueInfoUpdated(events);
                    }
                } else {
                    // No values were returned by the portal.
                    NCFRefreshOperandValuesEvent events = new NCFRefreshOperandValuesEvent(
                            this, null);
                    modelListener.operandValueInfoUpdated(events);
                }
            }

        };

        fetchValuesSwingWorker.start();

    }
    
    /**
     * 
     * @param schemeName
     * @param fieldName
     * @param uriSeq
     * @param modelListener
     */
    public void getPossibleValuesForFieldUsingUri(final String schemeName, final String fieldName, final String[] uriSeq, final INCFModelListener modelListener) {

        // Same flow as getPossibleValuesForField, but the portal narrows the values with uriSeq.
        SwingWorker fetchValuesSwingWorker = new SwingWorker() {

            public Object construct() {
                debugPrint("getPossibleValuesForFieldUsingUri: thread created");
                try {
                    return getPortal().getPossibleValuesForFieldUsingUri(schemeName, fieldName, uriSeq);
                } catch (PortalException pex) {
                    return pex;

                }
            }

            public void finished() {
                debugPrint("getPossibleValuesForFieldUsingUri: thread finished");

                Object o = getValue();
                if (o != null) {
                    if (o instanceof PortalException) {
                        // notify the exception listeners of this event
                        modelListener.portalException(new PortalExceptionEvent(this,
                                (PortalException) o));
                    } else {
                        // notify the INCFModel listeners of this event
                        NCFRefreshOperandValuesEvent events = new NCFRefreshOperandValuesEvent(
                                this, (RuleValueDTO) o);
                        modelListener.operandValueInfoUpdated(events);
                    }
                } else {
                    // No values were returned by the portal.
                    NCFRefreshOperandValuesEvent events = new NCFRefreshOperandValuesEvent(
                            this, null);
                    modelListener.operandValueInfoUpdated(events);
                }
            }

        };

        fetchValuesSwingWorker.start();

    }

    /**
     * 
     * @param uri
     * @throws PortalException
     * @throws URISyntaxValidationException
     */
    public boolean validateURISyntax(String uri) throws PortalException, URISyntaxValidationException {

        return getPortal().validateURISyntax(uri);

    }

	/**
	 * Overwrites the shared static header with the prefix plus this message on every call, then
	 * prints it.
	 */
	private void debugPrint(String message) {
	    debugHeader_ = "NCFDelegate->" + message;
	    Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_, true);
	}


    /**
     * Rejects a null or empty host with an unchecked RuntimeException before the portal is created
     * or called, and runs on the caller's thread.
     */
    public String[] fetchNDMPVolumes(String ndmpHost) throws PortalException {
        String ndmpHostConn = ndmpHost;
        if (ndmpHostConn == null || ndmpHostConn.isEmpty()) {
            throw new RuntimeException("NDMP host name is null or empty.");
        }
        return getPortal().fetchNDMPClientVolumes(ndmpHostConn);
    }

}
