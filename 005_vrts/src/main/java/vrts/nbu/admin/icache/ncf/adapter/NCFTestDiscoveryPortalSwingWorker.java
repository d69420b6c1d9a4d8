package vrts.nbu.admin.icache.ncf.adapter;

import java.util.HashMap;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * A SwingWorker that keeps its own listeners and the policies it serves, so later discovery
 * requests can join a test that is already running.
 */
abstract class NCFTestDiscoveryPortalSwingWorker extends SwingWorker
{
    EventListenerList m_modelListeners;
    EventListenerList m_portalExceptionListeners;
    //If the request thread is in progress for a policy we are bookkeeping it here. 
    HashMap testFiredForPolicies;
    /**
     * Registers the starting policy with its URI. The map is new, so the containsKey check always
     * passes here.
     */
    public NCFTestDiscoveryPortalSwingWorker(String policyName, String uri) {
        m_modelListeners = new EventListenerList();
        m_portalExceptionListeners = new EventListenerList();
        testFiredForPolicies = new HashMap();
        if (!testFiredForPolicies.containsKey(policyName)) {
        	testFiredForPolicies.put(policyName, uri);
        }
    }

    /**
     * Adds an INCFModelListener for this worker.
     *
     * @param l an instance of <code>INCFModelListener</code>
     */
    public void addModelListener(INCFModelListener l) {
        m_modelListeners.add(INCFModelListener.class, l);
    }


    /**
     * Adds a PortalExceptionListeners for this model.
     *
     * @param l an instance of <code>PortalExceptionListeners</code>
     */
    public void addExceptionListener(PortalExceptionListener l) {
        m_portalExceptionListeners.add(PortalExceptionListener.class, l);
    }

    /**
     * Notifies PortalExceptionListener of the exception that happened
     * while communicating with portal.
     *
     * @param ex an instance of <code>PortalException</code>
     */
    public void notifyExceptionListeners(PortalException ex) {
        // Guaranteed to return a non-null array
        Object[] listeners = m_portalExceptionListeners.getListenerList();
        // The worker, not the delegate, is the event source.
        PortalExceptionEvent e = new PortalExceptionEvent(this, ex);

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == PortalExceptionListener.class)
                ((PortalExceptionListener) listeners[i + 1]).portalException(e);
    }

    /**
     * True only when policyName is registered with a URI equal to uri, ignoring case. A policy
     * registered with a different URI gives false.
     */
    public boolean isTestInProgressForPolicy(String policyName, String uri) {
    	boolean result = false;
    	if (testFiredForPolicies.containsKey(policyName)) {
    		Object obj = testFiredForPolicies.get(policyName);
    		String uriFromMap = obj.toString();
    		if (uriFromMap != null && uriFromMap.equalsIgnoreCase(uri)) {
    			return true;
    		}
    	}
    	return result;
    }
    
    /**
     * An existing entry is kept, so a second URI for the same policy is never recorded and keeps
     * testing false.
     */
    public void setTestInProgressForPolicy(String policyName, String uri) {
    	if (!testFiredForPolicies.containsKey(policyName)) {
    		testFiredForPolicies.put(policyName, uri);
    	}
    }
    
  /**
   * Notifies INCFModelListeners of the discovery test update
   *
   * @param e an instance of <code>NCFTestDiscoveryEvent</code>
   */
  public void notifyModelListeners(NCFTestDiscoveryEvent e) {
    // Guaranteed to return a non-null array
    Object[] listeners = m_modelListeners.getListenerList();

    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length - 2; i >= 0; i -= 2)
      if (listeners[i] == INCFModelListener.class)
        ((INCFModelListener) listeners[i + 1]).discoveryResultUpdated(e);
  }
}
