package vrts.nbu.admin.icache.hostproperties.adapter;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.common.dto.NbseccmdDto;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.HostPropertiesPortal;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.nbu.admin.icache.intf.IHostPropertiesPortal;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;

/**
 * Delegates host properties operations to the {@link IHostPropertiesPortal}
 * and notifies the registered listeners about the results.
 */
public class HostPropertiesDelegate {

    /**
     * Matched as a substring anywhere in a setting, not only as the key, so any setting containing
     * this text triggers the idle timeout event.
     */
    private static final String GUI_IDLE_TIMEOUT = "GUI_IDLE_TIMEOUT";

    /**
     * Level passed with every debugPrint message.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 262144;

    public static final int FETCH_CLOUD_PROVIDERS = 1;

    /** HostPropertiesReference state object */
    private IHostPropertiesPortal hostPropertiesPortal;

    private static String debugHeader = "HostPropertiesDelegate->";

    /**
     * Holds pairs of (listener class, listener) for the three listener kinds. Every add, remove
     * and fire synchronizes on m_listenersLock.
     */
    private EventListenerList m_listeners = new EventListenerList();

    /**
     * A separate lock object, so that locking the delegate itself never blocks listener
     * registration or firing.
     */
    private Object m_listenersLock = new Object();

    /**
     * Constructs an instance for the given subject and server name.
     * 
     * @param subject
     *            The subject used to access the portal.
     * @param serverName
     *            The given server name.
     */
    public HostPropertiesDelegate(Subject subject, String serverName) {
        // One portal per delegate. Every other method calls it without a null check, so it must
        // stay non-null after construction.
        this.hostPropertiesPortal = new HostPropertiesPortal(subject, serverName);
    }

    /**
     * Returns null only when no portal is set. Otherwise the portal result or its PortalException
     * passes straight through.
     */
    public CredentialsValidationInfo validateCredential(CredentialInfo credentialInfo,
            CredentialsValidationInfo.CredentialsValidationType operation) throws PortalException {

        CredentialsValidationInfo credentialsValidationInfo = null;
        debugPrint("in getPortal().validateCredential()");
        if (this.hostPropertiesPortal != null) {
            credentialsValidationInfo = this.hostPropertiesPortal.validateCredential(credentialInfo, operation);
        }
        return credentialsValidationInfo;
    }

    /**
     * Fetches all the FIM methods.
     * 
     * @return array of FIM method information.
     */
    public FimMethodInfo[] fetchFIMMethods() throws PortalException {
        return this.hostPropertiesPortal.fetchAllFIMParams();
    }

    /**
     * This method retreives the list of all the target master servers.
     * 
     * @return String[] list of all target master servers.
     */
    public String[] getAllTargetMasterServers() throws PortalException {
        return this.hostPropertiesPortal.getAllTargetMasterServers();
    }

    /**
     * This method retreives the list of all the import SLPs from the target
     * master server.
     * 
     * @param targetServer
     *            the target master server.
     * @param stuName
     *            the storage unit name.
     * @param dataClassification
     *            the data classification.
     * 
     * @return String[] list of all the slps from target server.
     */
    public String[] getImportSLPsFromTargetMaster(String targetServer, String stuName, String dataClassification)
            throws PortalException {

        return this.hostPropertiesPortal.getImportSLPsFromTargetMaster(targetServer, stuName, dataClassification);
    }

    /**
     * This method retreives the target replication info from the target master
     * server.
     * 
     * @param targetServer
     *            the target master server.
     * 
     * The storage server type for the target replication.
     * 
     * @return ReplicationTargetInfo[] The array of replication target info from
     *         target server.
     */
    public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(String targetServer,
            STORAGE_SERVER_TYPE storageServerType) throws PortalException {
        return this.hostPropertiesPortal.getReplicationTargetInfoFromTargetMaster(targetServer, storageServerType);
    }

    /**
     * Async variant: the portal call runs in construct. A PortalException is returned as the value
     * rather than thrown, so finished can route it to listener.portalException. Other exceptions
     * are not caught here.
     */
    public void getReplicationTargetInfoFromTargetMaster(final String targetServer,
            final STORAGE_SERVER_TYPE storageServerType, final ITargetMasterReplicationInfo listener) {
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("getReplicationTargetInfoFromTargetMaster: thread created");
                try {
                    return hostPropertiesPortal.getReplicationTargetInfoFromTargetMaster(targetServer,
                            storageServerType);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("getReplicationTargetInfoFromTargetMaster: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    // Inside the anonymous class, "this" is the SwingWorker, so the event source
                    // is the worker, not the delegate.
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    // A null portal result reaches the listener as a null array.
                    listener.targetMasterReplicationInfoFetched((ReplicationTargetInfo[]) getValue());
                }
            }
        };
        fetchWorker_.start();
    }

    /**
     * Every message is prefixed with debugHeader so its origin shows in the debug output.
     */
    private void debugPrint(String message) {

        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader + message, true);
    }

    /**
     * Sets the Host Configuration settings.
     * 
     * @param host
     *            The host name.
     * @param settings
     *            The settings for the host configuration.
     */
    public void setHostConfig(final String host, final String[] settings) throws PortalException {

        // The settings are written before any event fires. If the portal throws, no listener hears
        // of the change.
        this.hostPropertiesPortal.setHostConfig(host, settings);
        // fire this event only if the idle timeout property is set.
        for (int iterator = 0; iterator < settings.length; iterator++) {
            String key = settings[iterator];
            if (key.contains(GUI_IDLE_TIMEOUT)) {
                // Takes the text after the first '='. For example, "GUI_IDLE_TIMEOUT=30" gives
                // "30", and "GUI_IDLE_TIMEOUT = 30" gives " 30" with the space kept. Without any
                // '=', indexOf gives -1 and the whole setting is sent.
                AutoLogOffModelEvent event = new AutoLogOffModelEvent(this, key.substring(key.indexOf("=") + 1));
                // Notifies on the calling thread. The break means only the first matching setting
                // is reported, even if several match.
                fireGUIIdleTimeoutUpdated(event);
                break;
            }
        }
    }

    /**
     * Sets the global attributes.
     * 
     * @param host
     *            The host name.
     * @param settings
     *            The global attributes settings
     */
    public void setGlobalAttributes(final String host, final Hashtable settings) throws PortalException {

        this.hostPropertiesPortal.setGlobalAttributes(host, settings);
    }

    /**
     * Sets the retention levels for the host.
     * 
     * @param settings
     *            Hashtable representing the attributes of the host
     * @param host
     *            The host name
     * @param levels
     *            The number of retention levels
     */
    public void setRetentionLevel(final Hashtable settings, final String host, final int levels)
            throws PortalException {
        this.hostPropertiesPortal.setRetentionLevel(settings, host, levels);
    }

    /**
     * Sets the retention levels for the host through the portal's temporary
     * variant.
     * 
     * @param settings
     *            <code>Hashtable</code> object containing the config.
     * @param host
     *            <code>String</code> representing the host.
     * @param levels
     *            <code>int</code> representing the number of retention levels.
     */
    public void setRetentionLevelTmp(final Hashtable settings, final String host, final int levels)
            throws PortalException {
        this.hostPropertiesPortal.setRetentionLevelTmp(settings, host, levels);
    }

    /**
     * Sets the bpclient master info.
     * 
     * @param hostName
     *            The host name.
     * @param configDialogTable
     *            The configuration settings.
     * @param m_HostName_
     *            The host name passed on to the portal.
     */
    public void setBpclientMasterInfo(final String hostName, final Hashtable configDialogTable,
            final String m_HostName_) throws PortalException {
        this.hostPropertiesPortal.setBpclientMasterInfo(hostName, configDialogTable, m_HostName_);
    }

    /**
     * This method sets the BPClient Configuration settings
     * 
     * @param newProxyServer
     *            The new proxy server.
     * @param serverName
     *            The server name.
     * @param hostName
     *            The host name.
     */
    public void setBpclientClientInfo(final String newProxyServer, final String serverName, final String hostName)
            throws PortalException {
        this.hostPropertiesPortal.setBpclientClientInfo(newProxyServer, serverName, hostName);
    }

    /**
     * This method sets the EMM Configuration settings for the host.
     * 
     * @param hostName
     *            The host name
     * @param emmServer
     *            The EMM server.
     * @param emmPort
     *            The EMM port.
     * @param configDialogTable
     *            The EMM Configuration Settings
     */
    public void setEMMSettings(final String hostName, final String emmServer, final String emmPort,
            final Hashtable configDialogTable) throws PortalException {
        this.hostPropertiesPortal.setEMMSettings(hostName, emmServer, emmPort, configDialogTable);
    }

    /**
     * This method fetches the bpclient master info for the given host name.
     * 
     * @param host
     *            The host name.
     * @param attributeTable
     *            The hashtable to fill.
     */
    public void fetchBpclientMasterInfo(final String host, final Hashtable attributeTable) throws ServerException,
            PortalException {
        this.hostPropertiesPortal.fetchBpclientMasterInfo(host, attributeTable);
    }

    /**
     * Method to fill the bpcd settings in bpcdInfoTable.
     * 
     * @param host
     *            <code>String</code> host name to be set for.
     * @param bpcdinfoTable
     *            <code>Hashtable</code> to be populated.
     */
    public void fetchBpclientClientInfo(final String host, final Hashtable bpcdinfoTable) throws ServerException,
            PortalException {
        this.hostPropertiesPortal.fetchBpclientClientInfo(host, bpcdinfoTable);
    }

    /**
     * This method adds/removes the remote master server from the trusted
     * masters list of the master.
     * 
     * @param m_TargetMasterServerName_
     *            the target master server.
     * 
     * The remote master server which needs to be added/removed as trusted
     * master of target master server.
     * 
     * The user name for the target master server.
     * 
     * the password for the target master server.
     * 
     * the domain of the target server.
     * 
     * if true, then remove the master from trusted master else add the master
     * to trusted master.
     * 
     */
    public void addRemoveTrustedMasterServer(final String m_TargetMasterServerName_,
            final String m_TrustedMasterServerName_, final String username, final String password, final String domain,
            final boolean isRemove, final ITargetMasterServerOpeartions listener) {
        // Async variant of the method below. The boolean the portal returns is not passed on, so
        // any result other than a PortalException is reported as success.
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("addRemoveTrustedMasterServer: thread created");
                try {
                    return hostPropertiesPortal.addRemoveTrustedMasterServer(m_TargetMasterServerName_,
                            m_TrustedMasterServerName_, username, password, domain, isRemove);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("addRemoveTrustedMasterServer: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    // The event source is the SwingWorker, not the delegate.
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    listener.targetMasterServerOperationSuccess();
                }
            }
        };
        fetchWorker_.start();
    }

    /**
     * This method adds/removes the remote master server from the trusted
     * masters list of the master.
     * 
     * @param m_TargetMasterServerName_
     *            the target master server.
     * 
     * @param m_TrustedMasterServerName_
     *            the remote master server which needs to be added/removed as
     *            trusted master of target master server.
     * @param username
     *            the user name for the target master server.
     * 
     * @param password
     *            the password for the target master server.
     * 
     * @param domain
     *            the domain of the target server.
     * @param isRemove
     *            if true, then remove the master from trusted master else add
     *            the master to trusted master.
     * 
     */
    public boolean addRemoveTrustedMasterServer(final String m_TargetMasterServerName_,
            final String m_TrustedMasterServerName_, final String username, final String password, final String domain,
            final boolean isRemove) throws PortalException {
        // Blocks the caller for the whole remote operation. Use the listener variant to keep the
        // caller free.
        return this.hostPropertiesPortal.addRemoveTrustedMasterServer(m_TargetMasterServerName_,
                m_TrustedMasterServerName_, username, password, domain, isRemove);
    }

    /**
     * The boolean from the portal is not passed on. Any result other than an exception, true or
     * false, calls targetMasterServerOperationSuccess().
     */
    public void addRemoveTrustedMasterServer(final NbseccmdDto nbseccmdDto, final ITargetMasterServerOpeartions listener) {
        final SwingWorker fetchWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("addRemoveTrustedMasterServer: thread created");
                try {
                    return hostPropertiesPortal.addRemoveTrustedMasterServer(nbseccmdDto);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("addRemoveTrustedMasterServer: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    listener.targetMasterServerOperationSuccess();
                }
            }
        };
        fetchWorker.start();
    }

    /**
     * This method fetches the EMM Settings for the given host name.
     * 
     * @param host
     *            The host name.
     * @param attributetable
     *            The hashtable to fill.
     */
    public void fetchEmmSetting(final String host, final Hashtable attributetable) throws ServerException,
            PortalException {
        this.hostPropertiesPortal.fetchEmmSetting(host, attributetable);
    }

    /**
     * This method fetches the global attributes for the given host name.
     * 
     * @param host
     *            The host name.
     * @param attributeTable
     *            The hashtable to fill.
     */
    public void fetchGlobalAttributes(final String host, final Hashtable attributeTable) throws ServerException,
            PortalException {
        this.hostPropertiesPortal.fetchGlobalAttributes(host, attributeTable);
    }

    /**
     * This method fetches the Host Configuration settings for the given host
     * name.
     * 
     * @param hostReleaseNumber
     *            representing the host version.
     * @param host
     *            The host name.
     * @param configDialogTable
     *            The hashtable to fill.
     * @param emmSettingsVector
     *            contains information of already fetched configuration from
     *            EMM.
     * @throws ServerException
     * @throws PortalException
     */
    public void fetchHostConfig(final int hostReleaseNumber, final String host, final Hashtable configDialogTable,
            Vector emmSettingsVector) throws ServerException, PortalException {
        this.hostPropertiesPortal.fetchHostConfig(hostReleaseNumber, host, configDialogTable, emmSettingsVector);
    }

    /**
     * Fetches the information for the retention levels of the given host.
     * 
     * @param host
     *            String with the host id.
     * @param retentionLevelsTableToFill
     *            Hashtable which contains the levels information after this
     *            method ends.
     */
    public void fetchRetentionLevelDetails(final String host, final Hashtable retentionLevelsTableToFill)
            throws ServerException, PortalException {
        this.hostPropertiesPortal.fetchRetentionLevelDetails(host, retentionLevelsTableToFill);
    }

    /**
     * This method adds a {@link IResourceLimitModelListener} for the Resource
     * Limit events.
     * 
     * @param resourceLimitModelListener
     *            The {@link IResourceLimitModelListener} to add.
     */
    public void addResourceLimitModelListener(IResourceLimitModelListener resourceLimitModelListener) {

        synchronized (this.m_listenersLock) {
            // EventListenerList allows the same listener to be added twice; it is then notified
            // twice per event.
            this.m_listeners.add(IResourceLimitModelListener.class, resourceLimitModelListener);
        }
    }

    /**
     * This method removes a {@link IResourceLimitModelListener} registered for
     * the Resource Limit events.
     * 
     * @param resourceLimitModelListener
     *            The {@link IResourceLimitModelListener} to remove.
     */
    public void removeResourceLimitModelListener(IResourceLimitModelListener resourceLimitModelListener) {

        synchronized (this.m_listenersLock) {
            // Removes one matching registration. Removing a listener that was never added does
            // nothing.
            this.m_listeners.remove(IResourceLimitModelListener.class, resourceLimitModelListener);
        }
    }

    /**
     * This method returns the Resource Limit List.
     * 
     * This method uses the SwingWorker class to fetch the list asynchronously
     * from the server. The given {@link IResourceLimitModelListener} will be
     * notified about the fetched resource limit list in the finished method of
     * the SwingWorker.
     * 
     * @param refreshFromServer_
     *            Determines whether to fetch the resource limit list from
     *            server or from cache.
     */
    public void fetchNamedResourceList(boolean refreshFromServer_,
            final IResourceLimitModelListener resourceLimitModelListener) {
        // Create a SwingWorker which will do the fetching
        // operation asynchronously
        SwingWorker worker = new SwingWorker() {
            // Fetches the RL list in the background
            public Object construct() {
                debugPrint("fetchResourceLimitList: fetching RL start");
                try {
                    // refreshFromServer_ is not declared final, so the anonymous class can read it
                    // only while it stays effectively final. Reassigning it in this method would
                    // stop the code from compiling.
                    return hostPropertiesPortal.fetchNamedResourceList(refreshFromServer_);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            // Once the operation is completed this method is
            // invoked to populate the value model.
            public void finished() {

                debugPrint("fetchResourceLimitList: RL received finish");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    debugPrint("fetchResourceLimitList: PortalException" + ((PortalException) returnValue).getMessage());
                    resourceLimitModelListener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    ResourceLimitEvent resourceLimitEvent = new ResourceLimitEvent(this,
                            (NamedResourceIterator) returnValue);
                    resourceLimitModelListener.resourceLimitListFetched(resourceLimitEvent);
                }
            }
        };
        worker.start();
    }

    /**
     * This method fetches the IP address of the host.
     * 
     * @param host
     *            The host name.
     * @return The IPAddress of the host.
     */
    public String fetchIPAddress(String host) throws PortalException {

        return this.hostPropertiesPortal.fetchIPAddress(host);
    }

    /**
     * This method fetches the IP address of the host asynchronously and
     * publishes it to the registered {@link IHostNameModelListener}s.
     * 
     * @param host
     *            The host name.
     * @param hostNameModelListener
     *            The listener notified about exceptions.
     */
    public void fetchIPAddress(final String host, final PortalExceptionListener hostNameModelListener) {
        // Create a SwingWorker which will do the fetching
        // operation asynchronously
        SwingWorker worker = new SwingWorker() {
            // Fetches the ipaddress in the background
            public Object construct() {
                debugPrint("getIPAddress: start");
                try {
                    return hostPropertiesPortal.fetchIPAddress(host);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            // Once the operation is completed this method is
            // invoked to populate the value model.
            public void finished() {
                Object returnValue = getValue();
                // Logs the host together with the raw result, which may be an exception.
                debugPrint("fetchIPAddress: finish value " + host + ":" + returnValue);
                if (returnValue instanceof PortalException) {
                    debugPrint("fetchIPAddress: PortalException" + ((PortalException) returnValue).getMessage());
                    hostNameModelListener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    // The cast assumes the portal's fetchIPAddress returns a String. Any other
                    // type throws ClassCastException in finished.
                    HostNameModelEvent hostNameModelEvent = new HostNameModelEvent(this, host, (String) returnValue);
                    fireHostNameUpdated(hostNameModelEvent);
                }
            }
        };
        worker.start();
    }// End of method fetchIPAddress

    /**
     * This method adds a {@link IHostNameModelListener} for the host name
     * events.
     * 
     * @param hostNameModelListener
     *            The {@link IHostNameModelListener} to add.
     */
    public void addHostNameModelListener(IHostNameModelListener hostNameModelListener) {

        synchronized (this.m_listenersLock) {
            // Registering here is the only way to receive the result of the async fetchIPAddress.
            this.m_listeners.add(IHostNameModelListener.class, hostNameModelListener);
        }
    }

    /**
     * This method removes a {@link IHostNameModelListener} registered with the
     * model for the host name events.
     * 
     * @param hostNameModelListener
     *            The {@link IHostNameModelListener} to remove.
     */
    public void removeHostNameModelListener(IHostNameModelListener hostNameModelListener) {

        synchronized (this.m_listenersLock) {
            this.m_listeners.remove(IHostNameModelListener.class, hostNameModelListener);
        }
    }

    /**
     * This method fires the hostNameFetched event of the
     * {@link IHostNameModelListener} for the registered objects. This starts
     * the activity to publish the host name changed event among list of
     * {@link IHostNameModelListener}.
     * 
     * @param hostNameModelEvent
     *            The {@link HostNameModelEvent} to publish.
     */
    protected void fireHostNameUpdated(HostNameModelEvent hostNameModelEvent) {

        // Listeners run while m_listenersLock is held. An add or remove from another thread waits
        // until every listener has returned. The same thread may re-enter, because the lock is
        // reentrant.
        synchronized (this.m_listenersLock) {
            // add and remove replace this array instead of changing it. A listener that registers
            // or unregisters during the loop does not disturb the iteration.
            Object[] listeners = this.m_listeners.getListenerList();
            // Entries alternate class, listener, so the loop steps by 2 from the last pair. With
            // three pairs the array has 6 entries and iter runs 4, 2, 0, notifying the most
            // recently added listener first.
            for (int iter = listeners.length - 2; iter >= 0; iter -= 2) {
                // An identity check on the class object. Listeners registered under the other
                // listener types in this list are skipped.
                if (listeners[iter] == IHostNameModelListener.class) {
                    IHostNameModelListener hostNameModelListener = (IHostNameModelListener) listeners[iter + 1];
                    hostNameModelListener.hostNameFetched(hostNameModelEvent);
                }
            }
        }
    }

    /**
     * This method returns the Resource Limit List.
     * 
     * @param refreshFromServer_
     *            Determines whether to fetch the resource limit list from
     *            server or from cache.
     */
    public NamedResourceIterator fetchNamedResourceList(boolean refreshFromServer_) throws PortalException {

        // Synchronous counterpart of the async fetchNamedResourceList. It blocks until the portal
        // returns.
        debugPrint("fetchResourceLimitList: getting RL List");
        return this.hostPropertiesPortal.fetchNamedResourceList(refreshFromServer_);
    }

    /**
     * This method updates modified(added, changed, deleted) ResourceLimits.
     * 
     * @param namedResourceIterator
     *            the modified resource iterator
     */
    public void updateNamedResource(final NamedResourceIterator namedResourceIterator,
            final PortalExceptionListener resourceLimitModelListener) {

        // Create a SwingWorker which will do the fetching
        // operation asynchronously
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                debugPrint("updateResourceLimit: Modified DC start");
                try {
                    return hostPropertiesPortal.updateNamedResource(namedResourceIterator);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            // Once the operation is completed this method is
            // invoked to populate the value model.
            public void finished() {

                debugPrint("updateResourceLimit: Modified DC finish");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    debugPrint("updateResourceLimit: PortalException" + ((PortalException) returnValue).getMessage());
                    resourceLimitModelListener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    ResourceLimitEvent resourceLimitEvent = new ResourceLimitEvent(this,
                            (NamedResourceIterator) returnValue);
                    fireResourceLimitUpdated(resourceLimitEvent);
                }
            }
        };
        worker.start();

    }

    /**
     * Same reverse pair walk as fireHostNameUpdated, restricted to IResourceLimitModelListener
     * entries and run under the same lock.
     */
    protected void fireResourceLimitUpdated(ResourceLimitEvent resourceLimitEvent) {

        synchronized (this.m_listenersLock) {
            Object[] listeners = this.m_listeners.getListenerList();
            for (int iter = listeners.length - 2; iter >= 0; iter -= 2) {
                if (listeners[iter] == IResourceLimitModelListener.class) {
                    IResourceLimitModelListener resourceLimitModelListener = (IResourceLimitModelListener) listeners[iter + 1];
                    resourceLimitModelListener.resourceLimitUpdated(resourceLimitEvent);
                }
            }
        }
    }

    /**
     * This method fetches the Resilient Network Settings for the given host
     * name.
     * 
     * @param host
     *            The host name.
     */
    public int fetchResilentNetworkStatus(final String host) throws PortalException {

        // The int status comes straight from the portal without interpretation here.
        return this.hostPropertiesPortal.fetchResilentNetworkStatus(host);
    }

    /**
     * The method fetches the Impact report details retentionInfo for the given
     * host name.
     * 
     * @param host
     *            The Host Name
     * @return Formatted String
     */
    public String fetchRetentionLevelDetailsImpactReport(final String host) throws PortalException {
        return this.hostPropertiesPortal.fetchRetentionLevelDetailsImpactReport(host);
    }

    public String fetchAutoLogOffTimeOfMasterServer() throws PortalException {

        // Synchronous. Blocks until the portal answers.
        return this.hostPropertiesPortal.fetchAutoLogOffTimeOfMasterServer();
    }

    /**
     * This method fetches the AutoLogOffTime
     * 
     * @param autoLogOffModelListener
     * @throws PortalException
     */
    public void fetchAutoLogOffTime(final IAutoLogOffModelListener autoLogOffModelListener) throws PortalException {

        // Create a SwingWorker which will do the fetching
        SwingWorker worker = new SwingWorker() {

            // Fetches the AutoLogOffTime in the background
            public Object construct() {
                debugPrint("fetchAutoLogOffTime: start");
                try {
                    return hostPropertiesPortal.fetchAutoLogOffTime();
                } catch (PortalException ex) {
                    return ex;
                }
            }

            // Once the operation is completed this method is
            // invoked to populate the value model.
            @Override
            public void finished() {
                Object returnValue = getValue();
                debugPrint("fetchAutoLogOffTime Value : " + returnValue);
                if (returnValue instanceof PortalException) {
                    debugPrint("fetchAutoLogOffTime : PortalException" + ((PortalException) returnValue).getMessage());
                    autoLogOffModelListener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    // The cast assumes the portal's fetchAutoLogOffTime returns a String. A null
                    // result gives an event whose time is null.
                    AutoLogOffModelEvent autoLogOffModelEvent = new AutoLogOffModelEvent(this, (String) returnValue);
                    autoLogOffModelListener.autoLogOffSettingUpdated(autoLogOffModelEvent);
                }
            }
        };
        worker.start();
    }

    /**
     * The autoLogOffModelListener will be notified about the AutoLogOffSetting
     * properties
     * 
     * @param autoLogOffModelListener
     */
    public void registerAutoLogOffSettingsModelListener(final IAutoLogOffModelListener autoLogOffModelListener) {
        synchronized (this.m_listenersLock) {
            // Registered listeners hear of GUI_IDLE_TIMEOUT changes made through setHostConfig,
            // not of results from fetchAutoLogOffTime.
            this.m_listeners.add(IAutoLogOffModelListener.class, autoLogOffModelListener);
        }
    }// End of method registerAutoLogOffSettingsModelListener()

    /**
     * The autoLogOffModelListener will not be notified for the AutoLogOffTime
     * properties
     * 
     * @param autoLogOffModelListener
     */
    public void unregisterAutoLogOffSettingsModelListener(final IAutoLogOffModelListener autoLogOffModelListener) {
        synchronized (this.m_listenersLock) {
            this.m_listeners.remove(IAutoLogOffModelListener.class, autoLogOffModelListener);
        }
    }// End of method unregisterAutoLogOffSettingsModelListener()

    
    /**
     * Public, so callers outside setHostConfig can also fire it. It runs on the calling thread and
     * notifies the most recently registered listener first, with m_listenersLock held.
     */
    public void fireGUIIdleTimeoutUpdated(AutoLogOffModelEvent autoLogOffModelEvent) {


        synchronized(this.m_listenersLock) {
            Object[] listeners = this.m_listeners.getListenerList();
            for(int iter = listeners.length - 2;
            iter >= 0;
            iter -= 2) {
                if(listeners[iter] ==
                        IAutoLogOffModelListener.class) {
                    IAutoLogOffModelListener autoLogOffModelListener =
                            (IAutoLogOffModelListener) listeners[iter + 1];
                    autoLogOffModelListener.autoLogOffSettingUpdated(autoLogOffModelEvent);
                }
            }
        }
    }

}
