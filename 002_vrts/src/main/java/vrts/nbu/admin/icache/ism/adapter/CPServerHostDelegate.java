/*
 * Runs CP server, NAS, certificate and asset requests against a lazily created CPServerHostPortal
 * and reports the results to listeners. Each asynchronous method makes its portal call in a
 * SwingWorker's construct and returns either the result or the caught PortalException as the
 * worker value. Its finished method then routes that value to the caller's listener by an
 * instanceof test. Successful CP server list changes are also broadcast to the registered
 * ICPServerHostModelListeners, and asset results to the asset listener list. The CP server list
 * refresh and the asset query each allow one running worker at a time, and concurrent callers
 * attach their listeners to that worker instead of starting another.
 */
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
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;
import vrts.shared.utilities.Debug;

/**
 * The delegate object for the CP server host portal. Requests are made
 * to the portal on worker threads. All errors that occur on the portal
 * are stored in an event object and passed on to the listeners. No UI
 * messages are shown here.
 *
 */
public class CPServerHostDelegate
{
    /**
     * Fixed debug level passed to Debug.println for every message this class writes.
     */
    private static final int DEFAULT_DEBUG_LEVEL =
            262144;
    /**
     * Prefix put in front of each debug message.
     */
    private static String debugHeader_ =
            "ism.CPServerHostDelegate->";
    /**
     * Subject and server name are kept only to build the portal on first use in getPortal.
     */
    private Subject m_subject = null;
    private String m_serverName = null;
    /**
     * Created by getPortal on the first request and then reused by every later request.
     */
    private CPServerHostPortal m_portal = null;
    /**
     * The single running CP server list refresh worker. Read and cleared only under
     * m_refreshWorkerLock.
     */
    private PortalSwingWorker m_refreshWorker = null;
    /**
     * One lock guards both slots: m_refreshInProgress with m_refreshWorker, and
     * m_assetQueryInProgress with m_assetWorker.
     */
    private Object m_refreshWorkerLock = new Object();
    /**
     * Set to true and paired with a newly started m_refreshWorker in one locked block, and cleared
     * together with it in finished, so whenever it is true the worker is non-null.
     */
    private boolean m_refreshInProgress = false;
    /**
     * The running asset query worker and its flag, kept apart from the CP server list refresh and
     * guarded by m_refreshWorkerLock in the same way.
     */
    private PortalSwingWorker m_assetWorker = null;
    /**
     * Set and cleared together with m_assetWorker under m_refreshWorkerLock, so a caller that sees
     * it true always finds a worker to attach to.
     */
    private boolean m_assetQueryInProgress = false;
    /**
     * Delegate-wide listeners that get modelUpdated after each successful add, change, delete or
     * refresh of the CP server list.
     */
    private EventListenerList m_CPServerModelListeners =
            new EventListenerList();
    /**
     * Delegate-wide listeners that get modelUpdated after each successful asset query; failures
     * are not sent here.
     */
    private EventListenerList m_CPAssetModelListeners =
            new EventListenerList();
    /**
     * Separate locks for the two listener lists, so registering or broadcasting on one list never
     * waits for the other.
     */
    private Object m_CPServerModelListenersLock = new Object();
    private Object m_CPAssetModelListenersLock = new Object();

    /**
     * Constructor for the CP server delegate
     *
     * @param subject
     * @param serverName
     */
    public CPServerHostDelegate (
            Subject subject,
            String serverName)
    {
        // No portal is created here; that is deferred to the first request.
        m_subject = subject;
        m_serverName = serverName;
    }

    /**
     * Queries the server for the current list of CP Servers.
     *
     * @param modelListener Listener to be notified of arrival of the CP Server list
     *
     * @return List CP Server list
     */
    public List getCPServerHostList (
            ICPServerHostModelListener modelListener)
            throws PortalException
    {
        // Synchronous portal call on the caller's thread; a PortalException propagates to the
        // caller instead of becoming an event.
        List cpServerInfos = getPortal().getCPServerHostList();

        // With a non-null list and a listener, the listener is told at once on the caller's
        // thread, before this method returns the same list.
        if ((cpServerInfos != null) && (modelListener != null))
        {
            modelListener.modelUpdated(new CPServerHostEvent(this, cpServerInfos));
        }
        else if (cpServerInfos == null)
        {
            // A null list starts a background refresh with the listener in both roles, so it hears
            // later through modelUpdated or portalException while this call returns null. With a
            // null listener the refresh still runs and reaches only the delegate-wide listeners.
            fetchCPServerModel(modelListener, modelListener);
        }
        return cpServerInfos;
    }

    public void refreshCPServerHostList (
            PortalExceptionListener exceptionListener)
    {
        // No per-call model listener is given, so the refreshed list reaches callers only through
        // listeners registered with addCPServerHostModelListener, while failures go to
        // exceptionListener.
        fetchCPServerModel(null, exceptionListener);
    }

    /**
     * Adds a new CP Server.  If successful, the listener receives
     * the refreshed list.
     *
     * @param fpFileName Name of the file containing the fingerprint
     */
    public void addCPServerHost (
            final CPHostInfo cpServerHostInfo,
            final String fpFileName,
            final ICPServerHostModelListener listener)
    {
        // A new worker is made for each call, so nothing limits concurrent add, change or delete
        // requests, unlike the refresh and asset slots.
        SwingWorker worker = new SwingWorker()
        {
            public Object construct ()
            {
                debugPrint("addCPServerHost: thread created");
                try
                {
                    // The add and the list read that follows it share one try block. If the add
                    // succeeds but the list read fails, the listener still sees only the
                    // exception.
                    getPortal().addCPServerHost(cpServerHostInfo, fpFileName);
                    return getPortal().getCPServerHostList();
                }
                catch (PortalException e)
                {
                    // Returned rather than thrown, so finished can tell failure from success with
                    // instanceof on the single worker value.
                    return e;
                }
            }

            public void finished ()
            {
                debugPrint("addCPServerHost: thread finished");
                Object obj = getValue();

                // The listener is used without a null check, so callers must pass one. The
                // exception event's source is the host info that was being added.
                if (obj instanceof PortalException)
                {
                    listener.portalException(
                            new PortalExceptionEvent(
                                    cpServerHostInfo,
                                    (PortalException) obj));
                }
                else
                {
                    // The event source is this anonymous worker, not the delegate. The cast
                    // requires the portal to return an ArrayList or null.
                    CPServerHostEvent addEvent =
                            new CPServerHostEvent(this,
                                    (ArrayList) obj);
                    listener.cpServerHostAdded(addEvent);
                    // The caller's listener hears cpServerHostAdded first, then every registered
                    // model listener gets modelUpdated, so a listener in both places receives both
                    // calls.
                    fireModelRefreshedEvent(addEvent);
                }
            }
        };

        // start returns at once; the outcome arrives only through the listener.
        worker.start();
    }

    /**
     * Updates a CP Server.
     * If successful, the listener receives the refreshed list.
     *
     * @param cpServerHostInfo CP Server
     */
    public void changeCPServerHost (
            final CPHostInfo cpServerHostInfo,
            final ICPServerHostModelListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct ()
            {
                debugPrint("updateCPServerHost: thread created");
                try
                {
                    // As in addCPServerHost, a failure of either the change or the list read
                    // reaches the listener only as an exception.
                    getPortal().changeCPServerHost(cpServerHostInfo);
                    return getPortal().getCPServerHostList();
                }
                catch (PortalException e)
                {
                    return e;
                }
            }

            public void finished ()
            {
                debugPrint("updateCPServerHost: thread finished");
                Object obj = getValue();

                if (obj instanceof PortalException)
                {
                    listener.portalException(
                            new PortalExceptionEvent(
                                    cpServerHostInfo,
                                    (PortalException) obj));
                }
                else
                {
                    CPServerHostEvent updatedEvent =
                            new CPServerHostEvent(this,
                                    (ArrayList) obj);

                    listener.cpServerHostChanged(updatedEvent);
                    // Same order as the add path: the per-call callback first, then the broadcast.
                    fireModelRefreshedEvent(updatedEvent);
                }
            }
        };

        worker.start();
    }

    /**
     * Removes existing CP Servers. If successful, the listener receives
     * the refreshed list.
     *
     * @param CPServerHosts ArrayList of CPHostInfo objects
     *                          representing CP Servers to be deleted
     */
    public void deleteCPServerHosts (
            final ArrayList CPServerHosts,
            final ICPServerHostModelListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct ()
            {
                debugPrint("deleteCPServerHosts: thread created");

                try
                {
                    // All hosts go to the portal in one call, and the refreshed list is read only
                    // if that call does not throw.
                    getPortal().deleteCPServerHosts(CPServerHosts);
                    return getPortal().getCPServerHostList();
                }
                catch (PortalException e)
                {
                    return e;
                }
            }

            public void finished ()
            {
                debugPrint("deleteCPServerHosts: thread finished");
                Object obj = getValue();

                if (obj instanceof PortalException)
                {
                    // The exception event carries the whole CPServerHosts list as its source.
                    listener.portalException(
                            new PortalExceptionEvent(
                                    CPServerHosts,
                                    (PortalException) obj));
                }
                else
                {
                    CPServerHostEvent deleteEvent =
                            new CPServerHostEvent(this,
                                    (ArrayList) obj);
                    listener.cpServerHostsDeleted(deleteEvent);
                    fireModelRefreshedEvent(deleteEvent);
                }
            }
        };
        worker.start();
    }

    /**
     * Both cache resets run synchronously on the caller's thread and declare no checked exception.
     */
    public void resetNASFilerCache (String hostName, String provider)
    {
        getPortal().resetNASFilerCache(hostName, provider);
    }

    public void resetNASVolumeCache ()
    {
        getPortal().resetNASVolumeCache();
    }

    public void getNASFilers (
            final String hostName,
            final String provider,
            final INASStorageListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct ()
            {
                debugPrint("getNASFilers: thread created");

                try
                {
                    return getPortal()
                            .getNASFilers(hostName, provider);
                }
                catch (PortalException e)
                {
                    return e;
                }
            }

            public void finished ()
            {
                debugPrint("getNASFilers: thread finished");
                Object obj = getValue();

                if (obj instanceof PortalException)
                {
                    // The exception event's source is the provider name, not the host name.
                    listener.portalException(
                            new PortalExceptionEvent(
                                    provider,
                                    (PortalException) obj));
                }
                else
                {
                    // Only this listener is told; unlike the CP server operations, nothing is
                    // broadcast to the registered model listeners.
                    NASStorageEvent nasEvent =
                            new NASStorageEvent(this,
                                    (List) obj);

                    listener.nasArrayRefreshed(nasEvent);
                }
            }
        };
        worker.start();
    }

    /**
     * NAS array heads and volumes are read synchronously on the caller's thread, and a
     * PortalException reaches the caller directly.
     */
    public List<NASStorageInfo> getNASArrayHeads (
            String hostName, String nasArray)
            throws PortalException
    {
        return getPortal().getNASArrayHeads(hostName, nasArray);
    }

    public List<NASStorageInfo> getNASVolumes (
            String hostName,
            String nasArray,
            String nasArrayHead)
            throws PortalException
    {
        return getPortal().getNASVolumes(
                hostName,
                nasArray,
                nasArrayHead);
    }

    /**
     * A call made while another asset query is running issues no query of its own. Its listener is
     * attached to the running worker, and hostName, query and fields are not used.
     */
    public void getAssetsByQuery (
            final String hostName,
            final String query,
            final String fields,
            final ICPAssetModelListener modelListener)
            throws PortalException
    {
        // Check and set happen under one lock, so only one caller can claim the asset query slot.
        synchronized (m_refreshWorkerLock)
        {
            if (m_assetQueryInProgress)
            {
                // The joining listener gets the running worker's result in both roles, whatever
                // host and query that worker was started with.
                if (modelListener != null)
                {
                    // m_assetWorker cannot be null here, because the flag is set and the worker is
                    // assigned in the same locked block.
                    m_assetWorker.addModelListener(modelListener);
                    m_assetWorker.addExceptionListener(modelListener);
                }
                return;
            }
            else
            {
                // The worker below is built and started while the lock is still held, so no other
                // caller can see the flag set before m_assetWorker exists.
                m_assetQueryInProgress = true;
            }

        m_assetWorker = new PortalSwingWorker()
        {
            public Object construct ()
            {
                debugPrint("getAssetsByQuery: thread created");
                if (modelListener != null)
                {
                    // The claiming caller's listener is attached on the worker thread at the start
                    // of construct, while joiners that arrive before finished attach from their
                    // own threads.
                    addModelListener(modelListener);
                    addExceptionListener(modelListener);
                }

                try
                {
                    return getPortal().getAssetsByQuery(hostName, query, fields);
                }
                catch (PortalException e)
                {
                    return e;
                }
            }

            public void finished ()
            {
                debugPrint("getAssetsByQuery: thread finished");
                // The slot is cleared before listeners are notified. A listener may then start a
                // new asset query from its callback and get a fresh worker rather than joining this
                // finished one.
                synchronized (m_refreshWorkerLock)
                {
                    m_assetQueryInProgress = false;
                    m_assetWorker = null;
                }
                // Joiners attach only while the flag is true under the same lock, so each joined
                // listener is already in the worker's lists when the notifications below read
                // them.
                Object obj = getValue();

                if (obj instanceof PortalException)
                {
                    // Failures reach only the per-query exception listeners; the delegate-wide
                    // asset list is used only on success.
                    notifyExceptionListeners((PortalException) obj);
                }
                else
                {
                    CPAssetEvent refreshEvent =
                            new CPAssetEvent(this, (List) obj);
                    notifyModelListeners(refreshEvent);
                    fireModelRefreshedEvent(refreshEvent);
                }
            }
        };
        m_assetWorker.start();
        }
    }

    /**
     * Uses the same one-worker slot logic as getAssetsByQuery, except that the model and exception
     * listeners are taken separately and either may be null, since refreshCPServerHostList passes
     * no model listener.
     */
    private void fetchCPServerModel (
            final ICPServerHostModelListener modelListener,
            final PortalExceptionListener exceptionListener)
    {
        synchronized (m_refreshWorkerLock)
        {
            if (m_refreshInProgress)
            {
                if (modelListener != null)
                {
                    // A joining caller shares the running refresh's single portal call instead of
                    // issuing another.
                    m_refreshWorker.addModelListener(modelListener);
                }
                if (exceptionListener != null)
                {
                    m_refreshWorker.addExceptionListener(exceptionListener);
                }
                return;
            }
            else
            {
                // Claimed under the lock; the worker is created and started before the lock is
                // released, so m_refreshWorker is set whenever this flag is true.
                m_refreshInProgress = true;
            }

        m_refreshWorker = new PortalSwingWorker()
        {
            public Object construct ()
            {
                debugPrint("fetchCPServerModel: thread created");
                if (modelListener != null)
                {
                    addModelListener(modelListener);
                }
                if (exceptionListener != null)
                {
                    addExceptionListener(exceptionListener);
                }

                try
                {
                    // Calls the portal's refreshCPServerHostList rather than the
                    // getCPServerHostList used after add, change and delete.
                    return getPortal().refreshCPServerHostList();
                }
                catch (PortalException e)
                {
                    return e;
                }
            }

            public void finished ()
            {
                debugPrint("fetchCPServerModel: thread finished");
                synchronized (m_refreshWorkerLock)
                {
                    // Cleared before any listener runs, so a callback that starts another refresh
                    // gets a fresh worker.
                    m_refreshInProgress = false;
                    m_refreshWorker = null;
                }
                Object obj = getValue();

                if (obj instanceof PortalException)
                {
                    notifyExceptionListeners((PortalException) obj);
                }
                else
                {
                    CPServerHostEvent refreshEvent =
                            new CPServerHostEvent(this,
                                    (ArrayList) obj);
                    // Per-call listeners are told first, then the delegate-wide ones; a listener
                    // present in both sets receives modelUpdated twice.
                    notifyModelListeners(refreshEvent);
                    fireModelRefreshedEvent(refreshEvent);
                }
            }
        };
        m_refreshWorker.start();
        }
    }

    /**
     * Get supported cloud providers
     *
     * @return Map Supported cloud providers and details
     */
    public Map<String, SupportedProviderInfo> getSupportedCloudProviders ()
            throws PortalException
    {
        // Synchronous; a PortalException propagates to the caller.
        return getPortal().getSupportedCloudProviders();
    }

    /**
     * Gets Cert details of a cloudpoint server and passes them
     * to the listener.
     */
    public void getCertificateAuthorityDetails (
            final ICPServerHostModelListener listener,
            final String serverName,
            final int port)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct ()
            {
                debugPrint("getCertificateAuthorityDetails: thread created");

                try
                {
                    // serverName and port name the server to inspect and are independent of the
                    // delegate's own m_serverName.
                    return getPortal().getCertificateAuthorityDetails(
                            serverName,
                            port);
                }
                catch (PortalException e)
                {
                    return e;
                }
            }

            public void finished ()
            {
                Object obj = getValue();

                if (obj instanceof PortalException)
                {
                    debugPrint("getCertificateAuthorityDetails: thread finished - portal exception");
                    listener.portalException(
                            new PortalExceptionEvent(
                                    serverName,
                                    (PortalException) obj));
                }
                else if (obj == null)
                {
                    // A null result is a separate outcome, reported through
                    // notifyBlankCaCertDetails with no event.
                    debugPrint("getCertificateAuthorityDetails: thread finished - ECA");
                    listener.notifyBlankCaCertDetails();
                }
                else
                {
                    // Any other result must be a CertificateAuthorityInfo, or the cast throws.
                    CPServerHostEvent caCert = new CPServerHostEvent(
                            this,
                            (CertificateAuthorityInfo) obj);

                    debugPrint("getCertificateAuthorityDetails: thread finished - self signed certificate");
                    listener.notifyCaCertDetails(caCert);
                }
            }
        };
        worker.start();
    }

    /**
     * Saves the fingerprint of a cloudpoint server certificate and
     * passes the result to the listener.
     */
    public void saveFingerPrint (final CPCertDto caCert,
            final ICPServerHostModelListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct ()
            {
                debugPrint("saveFingerprint: thread created");

                try
                {
                    // A null certificate skips the portal and yields a null value, so finished
                    // calls onFPSaved(null).
                    if (caCert == null)
                    {
                        return null;
                    }
                    return getPortal().saveFingerPrint(caCert);
                }
                catch (PortalException e)
                {
                    return e;
                }
            }

            public void finished ()
            {
                debugPrint("saveFingerprint: thread finished");
                Object obj = getValue();

                if (obj instanceof PortalException)
                {
                    // caCert.getHostName() is only reached when caCert is non-null, because a null
                    // caCert returns before any portal call can throw.
                    listener.portalException(
                            new PortalExceptionEvent(
                                    caCert.getHostName(),
                                    (PortalException) obj));
                }
                else
                {
                    // The result is cast to String, so the portal's saveFingerPrint must return a
                    // String or null.
                    listener.onFPSaved((String) obj);
                }
            }
        };
        worker.start();
    }

    /**
     * Adds an ICPServerHostModelListener
     *
     * @param l The listener
     */
    public void addCPServerHostModelListener (
            ICPServerHostModelListener l)
    {
        synchronized (m_CPServerModelListenersLock)
        {
            // Registered under the interface class, which is the key the broadcast matches.
            // EventListenerList keeps duplicates, so a listener added twice is notified twice.
            m_CPServerModelListeners.add(ICPServerHostModelListener.class, l);
        }
    }

    /**
     * Removes an ICPServerHostModelListener
     *
     * @param l The listener
     */
    public void removeCPServerHostModelListener (
            ICPServerHostModelListener l)
    {
        synchronized (m_CPServerModelListenersLock)
        {
            // EventListenerList removes one matching entry, so a listener added twice stays
            // registered once.
            m_CPServerModelListeners.remove(ICPServerHostModelListener.class, l);
        }
    }

    // Lazy accessor to the CP server host portal
    private CPServerHostPortal getPortal ()
    {
        // Built once, on the first request from any method, from the subject and server name given
        // to the constructor.
        if (m_portal == null)
        {
            m_portal = new CPServerHostPortal(m_subject, m_serverName);
        }
        return m_portal;
    }

    private void fireModelRefreshedEvent (CPServerHostEvent refreshEvent)
    {
        // The lock is held while listeners run, so add and remove calls from other threads wait
        // until the broadcast ends.
        synchronized (m_CPServerModelListenersLock)
        {
            Object[] listeners = m_CPServerModelListeners.getListenerList();
            // getListenerList returns alternating class and listener entries. Walking back two at
            // a time notifies the most recently added listener first: with [class, L1, class, L2],
            // i is 2 and then 0, so L2 runs before L1.
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == ICPServerHostModelListener.class)
                {
                    ((ICPServerHostModelListener) listeners[i + 1])
                            .modelUpdated(refreshEvent);
                }
            }
        }
    }

    private void fireModelRefreshedEvent (CPAssetEvent refreshEvent)
    {
        synchronized (m_CPAssetModelListenersLock)
        {
            // Same pairwise backward walk as the CP server broadcast, over the asset listener list
            // under its own lock.
            Object[] listeners = m_CPAssetModelListeners.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == ICPAssetModelListener.class)
                {
                    ((ICPAssetModelListener) listeners[i + 1])
                            .modelUpdated(refreshEvent);
                }
            }
        }
    }

    private void debugPrint (String msg)
    {
        Debug.println(DEFAULT_DEBUG_LEVEL,
                debugHeader_ + msg,
                true);

    }
}
