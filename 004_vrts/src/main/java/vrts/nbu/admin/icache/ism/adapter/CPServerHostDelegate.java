package vrts.nbu.admin.icache.ism.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.ism.CPServerHostPortal;
import vrts.nbu.admin.icache.ism.dto.CPCertDto;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;
import vrts.shared.utilities.Debug;

/**
 * This is the delegate to the CPServer portal. It acts as the data 
 * model provider for the CPServer GUI.  
 *
 */
public class CPServerHostDelegate
{
    private static final int         DEFAULT_DEBUG_LEVEL = 262144;
    private static String            debugHeader_ = "ism.CPServerHostDelegate->";

    private Subject                  m_subject;
    private String                   m_serverName;

    /**
     * Portal instance.  Lazy instantiation.
     */
    private CPServerHostPortal       m_portal;

    /*
     * This worker is used for refreshing the CP server host list 
     * model.  If the model refresher is asked to refresh the model while
     * another worker is doing CPServer host refreshes, we just attach those
     * listeners to the existing worker and then fire all the listeners
     * when the original worker is done.  That is the reason for the 
     * additional instance variable.
     */
    private PortalSwingWorker        m_refreshWorker;
    private Object                   m_refreshWorkerLock = new Object();
    private boolean                  m_refreshInProgress = false;

    /**
     * Collection of model refresh listeners for the CP server host 
     * used for notifying all interested parties when the data model
     * is refreshed.
     */
    private EventListenerList        m_CPServerModelListeners = new EventListenerList();

    /**
     * This object is used to synchronize threads that are adding or removing CP server
     * model listeners.
     */
    private Object                   m_CPServerModelListenersLock = new Object();

    /**
     * Constructor.
     * @param subject
     * @param serverName
     */
    public CPServerHostDelegate(Subject subject, String serverName)
    {
        m_subject = subject;
        m_serverName = serverName;
    }

    /**
     * Gets the current list of CPServer host of master server from the data model.
     * @param listener An ICPServerHostModelListener interested in notified of
     *                 the success or failure of this request.  If null,
     *                 then no listener will be added.
     */
    public List getCPServerHostList(ICPServerHostModelListener listener)
                throws
                    PortalException
    {
        // If the host cache is empty, this call fetches from the server on the caller's thread. A
        // PortalException from that fetch reaches the caller, not the listener.
        List cpServerInfos = getPortal().getCPServerHostList();
        if ( cpServerInfos != null && listener != null) {
            // When the list is already available, the listener is notified on the caller's thread
            // before this method returns.
            listener.modelUpdated(new CPServerHostEvent(this, cpServerInfos));
        } else if ( cpServerInfos == null ) {
            // The portal returned null, so a background fetch is started. The same listener
            // receives either the model or the exception. With a null listener, the fetch still
            // reaches the registered model listeners.
            fetchCPServerModel(listener, listener);
        }
        return cpServerInfos;
    }

    /**
     * Force the retrieval of the list of CP server host for the master server
     * from the server, and update the data model then fire
     * the Refresh data model event to all interested listeners.
     * @param listener A PortalExceptionListener interested in being notified
     *                 if there is an exception generated during the refresh
     *                 call.
     */
    public void refreshCPServerHostList(PortalExceptionListener listener)
    {
        // No model listener is passed. The new list reaches only the listeners registered through
        // addCPServerHostModelListener.
        fetchCPServerModel(null, listener);
    }

    /**
     * Build and issue the add CPServer command.
     * @param cpServerHostInfo
     * @param listener A CPServerModelListener interested in knowing
     *                 the success or failure of this call.
     */
    public void addCPServerHost(final CPHostInfo cpServerHostInfo, 
                              final String fpFileName,
                              final ICPServerHostModelListener listener)
    {
        SwingWorker addWorker = new SwingWorker() {
                public Object construct() {
                    debugPrint("addCPServerHost: thread created");
                    try {
                        getPortal().addCPServerHost(cpServerHostInfo, fpFileName);
                        // The add already refreshed the portal cache, so this returns a copy of it
                        // without a second fetch. A PortalException is returned rather than
                        // thrown, so finished() can tell failure from success.
                        return getPortal().getCPServerHostList();
                    } catch ( PortalException e ) {
                        return e;
                    }
                }
                public void finished() {
                    debugPrint("addCPServerHost: thread finished");
                    Object returnValue = getValue();
                    if ( returnValue instanceof PortalException) {
                        // listener is used without a null check, so it must not be null.
                        listener.portalException(
                            new PortalExceptionEvent(cpServerHostInfo, 
                                                     (PortalException)returnValue));
                    } else {
                        // Inside the anonymous worker, "this" is the worker, so the event source
                        // is the worker and not the delegate. The caller gets cpServerHostAdded,
                        // then every registered listener gets modelUpdated. A listener that is
                        // also registered hears both.
                        CPServerHostEvent addEvent = new CPServerHostEvent(this, (ArrayList)returnValue);
                        listener.cpServerHostAdded(addEvent);
                        fireModelRefreshedEvent(addEvent);
                    }
                }
            };
        addWorker.start();
    }

    /**
     * Build and issue the change CPServer command.
     * @param cpServerHostInfo
     * @param listener A CPServerModelListener interested in knowing
     *                 the success or failure of this call.
     */
    public void changeCPServerHost(final CPHostInfo cpServerHostInfo, 
                                 final ICPServerHostModelListener listener)
    {
        SwingWorker changeWorker = new SwingWorker() {
                public Object construct() {
                    debugPrint("updateCPServerHost: thread created");
                    try {
                    	// Same flow as addCPServerHost: change, then read the refreshed cache. The
                    	// listener must not be null.
                    	getPortal().changeCPServerHost(cpServerHostInfo);
                        return getPortal().getCPServerHostList();
                    } catch ( PortalException e ) {
                        return e;
                    }
                }
                public void finished() {
                    debugPrint("updateCPServerHost: thread finished");
                    Object returnValue = getValue();
                    if ( returnValue instanceof PortalException) {
                        listener.portalException(
                            new PortalExceptionEvent(cpServerHostInfo, 
                                                     (PortalException)returnValue));
                    } else {
                        CPServerHostEvent updatedEvent = new CPServerHostEvent(this, (ArrayList)returnValue);
                        listener.cpServerHostChanged(updatedEvent);
                        fireModelRefreshedEvent(updatedEvent);
                    }
                }
            };
        changeWorker.start();
    }

    /**
     * Build and issue the delete CPServer command.
     * @param CPServerHosts
     * @param listener A CPServerModelListener interested in knowing
     *                 the success or failure of this call.
     */
    public void deleteCPServerHosts(final ArrayList CPServerHosts, 
                                  final ICPServerHostModelListener listener)
    {
        SwingWorker deleteWorker = new SwingWorker() {
                public Object construct() {
                    debugPrint("deleteCPServerHosts: thread created");
                    try {
                    	// Same flow as addCPServerHost: delete, then read the refreshed cache. The
                    	// listener must not be null.
                    	getPortal().deleteCPServerHosts(CPServerHosts);
                        return getPortal().getCPServerHostList();
                    } catch ( PortalException e ) {
                        return e;
                    }
                }
                public void finished() {
                    debugPrint("deleteCPServerHosts: thread finished");
                    Object returnValue = getValue();
                    if ( returnValue instanceof PortalException) {
                        listener.portalException(
                            new PortalExceptionEvent(CPServerHosts, 
                                                     (PortalException)returnValue));
                    } else {
                        CPServerHostEvent deleteEvent = new CPServerHostEvent(this, (ArrayList)returnValue);
                        listener.cpServerHostsDeleted(deleteEvent);
                        fireModelRefreshedEvent(deleteEvent);
                    }
                }
            };
        deleteWorker.start();
    }

    /**
     * This method will be used when we wish to create a swing worker
     * to fetch the CP host list information from the server.  If there is no 
     * existing worker out there running, one will be created and
     * put into action.  If there is already a CP server host worker 
     * running, then the listeners that were
     * passed to this method will be added to that worker.
     * @param modelListener The ICPServerHostModelListener that wishes to listen to this
     *                 in progress call.  If null, then no model
     *                 listener is added to the worker.
     * @param exceptionListener The PortalExceptionListener to be notified of
     *                 a failure.  If null, then no exception
     *                 listener is added to the worker.
     */
    private void fetchCPServerModel(final ICPServerHostModelListener modelListener, 
                                  final PortalExceptionListener exceptionListener)
    {
        /*
         * Synchronize on m_refreshWorkerLock so we know immediately whether
         * a refresh worker is already running; if so, attach the listeners
         * to it instead of starting another one.
         */
        synchronized( m_refreshWorkerLock ) {
            // A refresh is already running. The listeners join that worker and get its result, and
            // no second fetch is started.
            if ( m_refreshInProgress ) {
                if ( modelListener != null ) {
                    m_refreshWorker.addModelListener(modelListener);
                }
                if ( exceptionListener != null ) {
                    m_refreshWorker.addExceptionListener(exceptionListener);
                }
                return;
            } 
            m_refreshInProgress = true;
        m_refreshWorker = new PortalSwingWorker() {
                public Object construct() {
                    debugPrint("fetchCPServerModel: thread created");
                    // The listeners are attached to this worker, so any listeners that join later
                    // are notified together with them.
                    if ( modelListener != null ) {
                        addModelListener(modelListener);
                    }
                    if ( exceptionListener != null ) {
                        addExceptionListener(exceptionListener);
                    }
                    try {
                        return getPortal().refreshCPServerHostList();
                    } catch ( PortalException e ) {
                        return e;
                    }
                }
                public void finished() {
                    debugPrint("fetchCPServerModel: thread finished");
                    synchronized(m_refreshWorkerLock) {
                        // The flag is cleared before any listener is notified. A listener that
                        // asks for another refresh therefore starts a new worker instead of
                        // joining this finished one.
                        m_refreshInProgress = false;
                        m_refreshWorker = null;
                    }
                    Object returnValue = getValue();
                    if ( returnValue instanceof PortalException) {
                        notifyExceptionListeners((PortalException)returnValue);
                    } else {
                        // The event source is the worker, not the delegate.
                        CPServerHostEvent refreshEvent = new CPServerHostEvent(this, (ArrayList)returnValue);
                        notifyModelListeners(refreshEvent);
                        fireModelRefreshedEvent(refreshEvent);
                    }
                }
            };
        m_refreshWorker.start();
        }
    }
    
    
    /**
     * Get the cloud providers supported by the current master server.
     * @throws PortalException
     * @return map of supported cloud providers (Provider ID, SupportedProviderInfo).
     */
    public Map<String, SupportedProviderInfo> getSupportedCloudProviders() throws PortalException {
        // Runs on the caller's thread. It also refreshes the portal's provider cache, which later
        // host list fetches pass to the agent.
        return getPortal().getSupportedCloudProviders();
    }    

    /**
     * Fetch the certificate authority details of the given CP server
     * in a swing worker and pass them to the listener.
     * 
     * @param listener The ICPServerHostModelListener to be notified of the
     *                 result or of a failure.
     * @param serverName The CP server host.
     * @param port The CP server port.
     */
    public void getCertificateAuthorityDetails(final ICPServerHostModelListener listener,
    												final String serverName, final int port)
    {
        SwingWorker getCertWorker = new SwingWorker() {
                public Object construct() {
                    debugPrint("getCertificateAuthorityDetails: thread created");
                    try {
                        return getPortal().getCertificateAuthorityDetails(serverName, port);
                    } catch ( PortalException e ) {
                        return e;
                    }
                }
                public void finished() {
                    debugPrint("getCertificateAuthorityDetails: thread finished");
                    Object returnValue = getValue();
                    if ( returnValue instanceof PortalException) {
                        listener.portalException(
                            new PortalExceptionEvent(serverName, (PortalException)returnValue));
                    } else {
                        // On success, construct() returns the portal's CertificateAuthorityInfo,
                        // so only that type reaches this cast.
                        CPServerHostEvent caCert = new CPServerHostEvent(this, (CertificateAuthorityInfo) returnValue);
                        listener.notifyCaCertDetails(caCert);
                    }
                }
            };
            getCertWorker.start();
    }
    
    /**
     * Save the fingerprint of the given CA certificate in a swing worker
     * and notify the listener of the result or of a failure.
     * @param caCert The CA certificate whose fingerprint is saved.
     * @param listener The ICPServerHostModelListener to be notified.
     */
    public void saveFingerPrint(final CPCertDto caCert, final ICPServerHostModelListener listener)
    {

        SwingWorker saveCertWorker = new SwingWorker() {
                public Object construct() {
                    debugPrint("saveFingerprint: thread created");
                    try {
                        return getPortal().saveFingerPrint(caCert);
                    } catch ( PortalException e ) {
                        return e;
                    }
                }
                public void finished() {
                    debugPrint("saveFingerprint: thread finished");
                    Object returnValue = getValue();
                    if ( returnValue instanceof PortalException) {
                        listener.portalException(
                            new PortalExceptionEvent(caCert.getHostName(),
                                                     (PortalException)returnValue));
                    } else {
                        // The portal result is declared as Object. This cast requires it to be a
                        // String or null.
                        listener.onFPSaved((String) returnValue);
                    }
                }
            };
        saveCertWorker.start();
    }
    
    /**
     * Add the given listener to the list of listeners who wish to be notified
     * when the data model for CP server host has been refreshed.
     * @param listener An ICPServerHostModelListener that wishes to be notified
     *                 when the CP server host data model has been refreshed.
     */
    public void addCPServerHostModelListener(ICPServerHostModelListener listener)
    {
        synchronized(m_CPServerModelListenersLock) {
            m_CPServerModelListeners.add(ICPServerHostModelListener.class, listener);
        }
    }

    /**
     * Remove the given listener from the list of listeners who wish
     * to be notified when the data model for CP server host has been refreshed.
     * @param listener An ICPServerHostModelListener that wishes not to
     *                 be notified when the CP server host data model has
     *                 been refreshed.
     */
    public void removeCPServerHostModelListener(ICPServerHostModelListener listener)
    {
        synchronized(m_CPServerModelListenersLock) {
            m_CPServerModelListeners.remove(ICPServerHostModelListener.class, listener);
        }
    }

    /**
     * If the portal instance has not yet been created, create it.
     * Then return it.
     * @return An instance of <code>CPServerHostPortal</code>.
     */
    private CPServerHostPortal getPortal()
    {
        if ( m_portal == null ) {
            m_portal = new CPServerHostPortal(m_subject, m_serverName);
        }
        return m_portal;
    }

    /**
     * Notify the listeners that the data model has been refreshed.
     */
    private void fireModelRefreshedEvent(CPServerHostEvent refreshEvent)
    {
        synchronized(m_CPServerModelListenersLock) {
            // The array holds pairs of (listener class, listener). Stepping by 2 from the end
            // calls the most recently added listener first.
            Object listenerList[] = m_CPServerModelListeners.getListenerList();
            for ( int i = listenerList.length-2; i >= 0; i -= 2 ) {
                if (listenerList[i]==ICPServerHostModelListener.class) {
                    ((ICPServerHostModelListener)listenerList[i+1]).modelUpdated(refreshEvent);
                }
            }
        }
    }

    /**
     * Convenience method for printing 
     * to the debug stream.
     * @param msg The message to pass to the debug stream.
     */
    private void debugPrint(String msg)
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_+msg, true);
    }
    
}
