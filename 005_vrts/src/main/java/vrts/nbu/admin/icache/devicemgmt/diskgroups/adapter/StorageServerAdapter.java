/*
 * Turns each storage server, credential, property, configuration and cloud operation into a
 * Request, a SwingWorker whose call() talks to the disk group delegate off the event thread and
 * whose done() hands the result back. Callers therefore receive results only through callbacks,
 * never as return values. A PortalException thrown in call() is caught in construct, logged, and
 * passed as the worker's value to finished, which routes it to the request's listener instead of
 * done. Adding and removing storage servers and changing credentials also fan out to the listeners
 * kept in listeners_. fetchOpenStorageServerList, fetchCloudProvidersList, fetchCloudInstances and
 * the array-only fetchConfigProperties skip Request and call the delegate in the calling thread.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudAliasListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudInstanceListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudProvidersListener;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.MediaServerCredentialListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.shared.utilities.Debug;

/**
 * The storage server screens' asynchronous access to storage servers,
 * their credentials, properties, replication targets, media server
 * configuration and cloud instances and aliases. Each request runs the
 * matching call of the disk group delegate of the server portal on a
 * SwingWorker and reports the result, or the PortalException, to the
 * listener of the request. Listeners registered with
 * addStorageServerHostModelListener are told when storage servers were
 * added or deleted, and those registered with addSTSCredentialActionListener
 * when credentials were added or deleted.
 */
public class StorageServerAdapter {

    /** Operation of a credential event: credentials were added. */
    private static final int CREDENTIALS_ADDED = 1;

    /** Operation of a credential event: credentials were deleted. */
    private static final int CREDENTIALS_DELETED = 3;

    /**
     * Prefix of the level 4 Debug lines written when a Request fails and when the synchronous
     * fetchConfigProperties skips a host.
     */
    private static final String DEBUG_HEADER = "ICACHE.StorageServerAdapter-> ";

    /**
     * Passed to PortalControl.getServerPortal on every getDelegate call; it is assigned only in
     * the constructor.
     */
    private UIArgumentSupplier argumentSupplier_;

    /**
     * Holds both listener kinds as class/listener pairs. Every add and every read is synchronized
     * on this list. The fire methods only copy the array reference under the lock and notify
     * outside it; this works because EventListenerList.add builds a new array instead of changing
     * the one already handed out.
     */
    private final EventListenerList listeners_ = new EventListenerList();

    /**
     * @param argumentSupplier Supplies the subject and the server to work on
     */
    public StorageServerAdapter(UIArgumentSupplier argumentSupplier) {
        argumentSupplier_ = argumentSupplier;
    }

    /**
     * Looks the portal up again on each call rather than caching it, so every request uses
     * whatever portal PortalControl returns for the supplier at that moment. Request bodies call
     * it from the worker thread; the direct fetch methods call it in the caller's thread.
     */
    private IDiskGroupDelegate getDelegate() {
        return PortalControl.getServerPortal(argumentSupplier_).getDiskGroupDelegate();
    }

    /**
     * Registered listeners get refreshDataModel after storage servers are created or removed, in
     * addition to the listener passed to the individual request.
     */
    public void addStorageServerHostModelListener(IStorageServerListener listener) {
        synchronized (listeners_) {
            listeners_.add(IStorageServerListener.class, listener);
        }
    }

    /**
     * Registered listeners get every credential event from addStorageServerCredentials and
     * deleteStorageServerCredentials. A listener that is both registered and passed to the request
     * receives the same event twice.
     */
    public void addSTSCredentialActionListener(ISTSCredentialActionListener listener) {
        synchronized (listeners_) {
            listeners_.add(ISTSCredentialActionListener.class, listener);
        }
    }

    /**
     * The listener array alternates class and listener, so the loop steps by two from the last
     * pair down and skips ISTSCredentialActionListener entries. It notifies the most recently
     * added listener first. Example: after adding listeners A then B of this type the array has
     * four entries; i = 2 calls B, then i = 0 calls A. operation is ADD_SS or DEL_SS as passed by
     * the callers in this class.
     */
    private void fireStorageServersChanged(StorageServerInfo[] servers, int operation) {
        StorageServerEvent event = new StorageServerEvent(this, servers);
        event.setOperation(operation);
        Object[] listeners;
        synchronized (listeners_) {
            listeners = listeners_.getListenerList();
        }
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == IStorageServerListener.class) {
                ((IStorageServerListener) listeners[i + 1]).refreshDataModel(event);
            }
        }
    }

    /**
     * Walks the same pair array as fireStorageServersChanged but calls only
     * ISTSCredentialActionListener entries. It passes the caller's event object unchanged, so
     * every listener sees the same operation code and result.
     */
    private void fireCredentialsChanged(STSCredentialActionEvent event) {
        Object[] listeners;
        synchronized (listeners_) {
            listeners = listeners_.getListenerList();
        }
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ISTSCredentialActionListener.class) {
                ((ISTSCredentialActionListener) listeners[i + 1]).stsCredentialActionPerformed(event);
            }
        }
    }

    /**
     * A request run on a SwingWorker: call() runs in the worker thread and its
     * result goes to done() in the event thread; a PortalException goes to the
     * listener instead.
     */
    private abstract class Request extends SwingWorker {

        /**
         * Receives the PortalException. Each public method passes its own callback here, so every
         * listener type used with Request must also be a PortalExceptionListener.
         */
        private final PortalExceptionListener listener;

        Request(PortalExceptionListener listener) {
            this.listener = listener;
        }

        /**
         * Runs in the worker thread and does the delegate work. Whatever it returns, including
         * null, reaches done unless it is a PortalException.
         */
        abstract Object call() throws PortalException;

        /**
         * Runs in the event thread with call()'s value; each subclass casts it to the type its
         * delegate call returns.
         */
        abstract void done(Object result);

        /**
         * Only PortalException is caught. Returning it instead of rethrowing makes it the worker's
         * value, so finished can tell failure from success by type. Other exceptions from call()
         * are not handled here.
         */
        public Object construct() {
            try {
                return call();
            } catch (PortalException e) {
                Debug.println(4, DEBUG_HEADER + e.getLocalizedMessage(), true);
                return e;
            }
        }

        /**
         * Runs after construct. The instanceof test is the only failure signal, so a
         * PortalException returned by call() as a normal value would also be reported as a
         * failure. The event's source is the adapter, not the request.
         */
        public void finished() {
            Object result = getValue();
            if (result instanceof PortalException) {
                listener.portalException(new PortalExceptionEvent(StorageServerAdapter.this,
                        (PortalException) result));
            } else {
                done(result);
            }
        }
    }

    /**
     * The StorageServerInfo returned by the delegate goes first to the requesting listener's
     * storageServerAdded, then as a one-element ADD_SS event to every registered
     * IStorageServerListener. A failure reaches only the requesting listener.
     */
    public void createStorageServer(final StorageServerInfo storageServerInfo,
            final IStorageServerListener listener) {
        new Request(listener) {
            Object call() throws PortalException {
                return getDelegate().createStorageServer(storageServerInfo);
            }

            void done(Object result) {
                StorageServerInfo created = (StorageServerInfo) result;
                listener.storageServerAdded(created);
                fireStorageServersChanged(new StorageServerInfo[] {created}, StorageServerEvent.ADD_SS);
            }
        }.start();
    }

    /**
     * Removes the StorageServerInfo objects of the list one after the other.
     * The first failure stops the removal; the servers removed until then are
     * still reported to the registered listeners.
     */
    public void removeStorageServer(final ArrayList storageServers,
            final IStorageServerListener listener) {
        new Request(listener) {
            // Filled in the worker thread and read in finished on the event thread. Because it is
            // a field rather than only the call() result, the servers removed before a failure are
            // still known after the exception.
            private final ArrayList removed = new ArrayList();

            // Removes the servers in list order and stops at the first PortalException. An empty
            // list makes no delegate call and still ends in storageServerDeleted.
            Object call() throws PortalException {
                IDiskGroupDelegate delegate = getDelegate();
                for (int i = 0; i < storageServers.size(); i++) {
                    StorageServerInfo server = (StorageServerInfo) storageServers.get(i);
                    delegate.removeStorageServer(server);
                    removed.add(server);
                }
                return removed;
            }

            void done(Object result) {
                listener.storageServerDeleted();
            }

            // Fires DEL_SS before super.finished, so registered listeners hear about removed
            // servers before the requesting listener gets storageServerDeleted or portalException.
            // Example: with three servers where the second fails, registered listeners get an
            // event holding only the first, then the requesting listener gets portalException. If
            // the first removal fails, nothing is fired.
            public void finished() {
                if (!removed.isEmpty()) {
                    fireStorageServersChanged((StorageServerInfo[]) removed
                            .toArray(new StorageServerInfo[removed.size()]), StorageServerEvent.DEL_SS);
                }
                super.finished();
            }
        }.start();
    }

    public void synchStorageServerWithEMMDB(final StorageServerInfo storageServerInfo,
            final IStorageServerListener listener) {
        new Request(listener) {
            // storageServerInfo is returned only as a non-exception value; done ignores it and
            // just calls storageServerUpdated.
            Object call() throws PortalException {
                getDelegate().synchStorageServerWithEMMDB(storageServerInfo);
                return storageServerInfo;
            }

            void done(Object result) {
                listener.storageServerUpdated();
            }
        }.start();
    }

    /**
     * Not wrapped in a Request. The listener goes straight to the delegate in the calling thread,
     * so threading and error reporting for this fetch are whatever the delegate does.
     */
    public void fetchOpenStorageServerList(OpenStorageFetchListener listener) {
        getDelegate().fetchOpenStorageServerList(listener);
    }

    /**
     * Only the requesting listener learns the fetched credentials; registered credential listeners
     * are not told. The event uses the two-argument constructor, without an operation code.
     */
    public void fetchCredentialInformation(final StorageServerInfo storageServerInfo,
            final ISTSCredentialActionListener listener) {
        new Request(listener) {
            Object call() throws PortalException {
                return getDelegate().fetchCredentialInfo(storageServerInfo);
            }

            void done(Object result) {
                listener.stsCredentialFetched(new STSCredentialActionEvent(StorageServerAdapter.this, result));
            }
        }.start();
    }

    /**
     * Makes the same delegate call as fetchCredentialInformation; only the callback differs,
     * stsCredentialFetchedVS on a MediaServerCredentialListener.
     */
    public void fetchCredentialInformationVS(final StorageServerInfo storageServerInfo,
            final MediaServerCredentialListener listener) {
        new Request(listener) {
            Object call() throws PortalException {
                return getDelegate().fetchCredentialInfo(storageServerInfo);
            }

            void done(Object result) {
                listener.stsCredentialFetchedVS(new STSCredentialActionEvent(StorageServerAdapter.this, result));
            }
        }.start();
    }

    /**
     * Adds the StorageServerCredentialInfo objects of the list. The event
     * holds the result per media server (operation 1).
     */
    public void addStorageServerCredentials(final StorageServerInfo storageServerInfo,
            final ArrayList credentials, final ISTSCredentialActionListener listener) {
        new Request(listener) {
            Object call() throws PortalException {
                return getDelegate().addStorageServerCredentials(storageServerInfo, credentials);
            }

            // Builds one event with CREDENTIALS_ADDED and gives it first to the requesting
            // listener, then to all registered credential listeners. On failure no event is built
            // and nothing fans out; only the requesting listener gets portalException.
            void done(Object result) {
                STSCredentialActionEvent event = new STSCredentialActionEvent(
                        StorageServerAdapter.this, result, CREDENTIALS_ADDED);
                listener.stsCredentialActionPerformed(event);
                fireCredentialsChanged(event);
            }
        }.start();
    }

    /**
     * Deletes the StorageServerCredentialInfo objects of the list. The event
     * holds the result per media server (operation 3).
     */
    public void deleteStorageServerCredentials(final StorageServerInfo storageServerInfo,
            final ArrayList credentials, final ISTSCredentialActionListener listener) {
        new Request(listener) {
            Object call() throws PortalException {
                return getDelegate().deleteStorageServerCredentials(storageServerInfo, credentials);
            }

            // Mirrors addStorageServerCredentials with CREDENTIALS_DELETED, with the same ordering
            // and one shared event.
            void done(Object result) {
                STSCredentialActionEvent event = new STSCredentialActionEvent(
                        StorageServerAdapter.this, result, CREDENTIALS_DELETED);
                listener.stsCredentialActionPerformed(event);
                fireCredentialsChanged(event);
            }
        }.start();
    }

    /**
     * The fetched properties travel in an STSCredentialActionEvent too, and only the requesting
     * listener is told.
     */
    public void fetchStorageServerProperties(final StorageServerInfo storageServerInfo,
            final ISTSPropertiesActionListener listener) {
        new Request(listener) {
            Object call() throws PortalException {
                return getDelegate().fetchStorageServerProperties(storageServerInfo);
            }

            void done(Object result) {
                listener.stsPropertiesFetched(new STSCredentialActionEvent(StorageServerAdapter.this, result));
            }
        }.start();
    }

    public void updateStorageServerProperties(final StorageServerProperty[] properties,
            final StorageServerInfo storageServerInfo, final ISTSPropertiesActionListener listener) {
        new Request(listener) {
            Object call() throws PortalException {
                getDelegate().updateStorageServerProperties(properties, storageServerInfo);
                // Returns the properties passed in, so stsPropertiesSaved receives the array that
                // was sent to the delegate rather than anything read back from the server.
                return properties;
            }

            void done(Object result) {
                listener.stsPropertiesSaved(new STSCredentialActionEvent(StorageServerAdapter.this, result));
            }
        }.start();
    }

    /**
     * Adds a replication target: for a PureDisk target as a replication
     * target of the storage server, otherwise as a change of the properties.
     */
    public void addReplicationTarget(final StorageServerProperty[] properties,
            final StorageServerInfo storageServerInfo, final boolean pureDiskTarget,
            final ISTSPropertiesActionListener listener) {
        new Request(listener) {
            Object call() throws PortalException {
                // pureDiskTarget picks the path. True calls addReplicationTargetForPDSts; false
                // sends the same array through updateStorageServerProperties, so in that case the
                // array alone carries the new target.
                if (pureDiskTarget) {
                    getDelegate().addReplicationTargetForPDSts(properties, storageServerInfo);
                } else {
                    getDelegate().updateStorageServerProperties(properties, storageServerInfo);
                }
                return properties;
            }

            void done(Object result) {
                listener.stsPropertiesSaved(new STSCredentialActionEvent(StorageServerAdapter.this, result));
            }
        }.start();
    }

    /**
     * Deletes a replication target: for a PureDisk target as a replication
     * target of the storage server, otherwise as a change of the properties.
     */
    public void deleteReplicationTarget(final StorageServerProperty[] properties,
            final StorageServerInfo storageServerInfo, final boolean pureDiskTarget,
            final ISTSPropertiesActionListener listener) {
        new Request(listener) {
            Object call() throws PortalException {
                // As in addReplicationTarget: true uses deleteReplicationTargetForPDSts, and false
                // saves the array as plain properties, so the array alone describes the change.
                if (pureDiskTarget) {
                    getDelegate().deleteReplicationTargetForPDSts(properties, storageServerInfo);
                } else {
                    getDelegate().updateStorageServerProperties(properties, storageServerInfo);
                }
                return properties;
            }

            void done(Object result) {
                listener.stsPropertiesSaved(new STSCredentialActionEvent(StorageServerAdapter.this, result));
            }
        }.start();
    }

    /**
     * Reads the configuration properties of the media servers.
     *
     * @return The ConfigProperty arrays by media server name.
     * @throws PortalException when the properties of a host cannot be read
     */
    private HashMap readConfigProperties(String[] hostNames) throws PortalException {
        // Null host names are skipped. The first PortalException aborts the loop and the partly
        // filled map is dropped, which makes the asynchronous fetch all or nothing. A repeated
        // host name is fetched again, and its later result replaces the earlier one. Example:
        // {"a", null, "b"} yields keys a and b.
        HashMap propertiesByHost = new HashMap();
        IDiskGroupDelegate delegate = getDelegate();
        for (int i = 0; i < hostNames.length; i++) {
            if (hostNames[i] != null) {
                propertiesByHost.put(hostNames[i], delegate.fetchConfigProperties(hostNames[i]));
            }
        }
        return propertiesByHost;
    }

    /**
     * Reads the configuration properties of the media servers in the calling
     * thread. A host whose properties cannot be read is left out.
     *
     * @return The ConfigProperty arrays by media server name.
     */
    public HashMap fetchConfigProperties(String[] hostNames) {
        // Runs in the caller's thread with one delegate call per host, so calling it on the event
        // thread blocks the UI until every host answers. Unlike readConfigProperties, it logs a
        // failing host and leaves it out. Example: hosts a, b and c where b fails give a map with
        // a and c only; an absent key is the only sign of the failure.
        HashMap propertiesByHost = new HashMap();
        IDiskGroupDelegate delegate = getDelegate();
        for (int i = 0; i < hostNames.length; i++) {
            if (hostNames[i] == null) {
                continue;
            }
            try {
                propertiesByHost.put(hostNames[i], delegate.fetchConfigProperties(hostNames[i]));
            } catch (PortalException e) {
                Debug.println(4, DEBUG_HEADER + "fetchConfigProperties(" + hostNames[i] + "): "
                        + e.getLocalizedMessage(), true);
            }
        }
        return propertiesByHost;
    }

    /**
     * Reads the configuration properties of the media servers; the event
     * holds the ConfigProperty arrays by media server name.
     */
    public void fetchConfigProperties(final String[] hostNames,
            final ISTSPropertiesActionListener listener) {
        new Request(listener) {
            Object call() throws PortalException {
                // Goes through readConfigProperties, so any host failure discards all results and
                // the listener gets portalException instead of stsPropertiesFetched.
                return readConfigProperties(hostNames);
            }

            void done(Object result) {
                listener.stsPropertiesFetched(new STSCredentialActionEvent(StorageServerAdapter.this, result));
            }
        }.start();
    }

    /**
     * Saves the configuration properties of the media servers, given as
     * ConfigProperty arrays by media server name.
     */
    public void updateConfigProperties(final Map propertiesByHost,
            final ISTSPropertiesActionListener listener) {
        new Request(listener) {
            Object call() throws PortalException {
                IDiskGroupDelegate delegate = getDelegate();
                // Values must be ConfigProperty[] and keys String; any other type makes the cast
                // throw ClassCastException, which construct does not catch. Hosts are saved in the
                // map's iteration order, and a PortalException stops the loop with earlier hosts
                // already saved.
                Iterator it = propertiesByHost.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    delegate.updateConfigProperties((ConfigProperty[]) entry.getValue(),
                            (String) entry.getKey());
                }
                // Returns the input map, so stsPropertiesSaved gets what was sent.
                return propertiesByHost;
            }

            void done(Object result) {
                listener.stsPropertiesSaved(new STSCredentialActionEvent(StorageServerAdapter.this, result));
            }
        }.start();
    }

    /**
     * Like fetchOpenStorageServerList, both cloud fetches call the delegate directly in the
     * caller's thread.
     */
    public void fetchCloudProvidersList(CloudProvidersListener listener) {
        getDelegate().fetchCloudProviders(listener);
    }

    public void fetchCloudInstances(CloudInstanceListener listener, String serviceProviderIdentifier) {
        // The delegate takes the provider identifier first and the listener second, the reverse of
        // this method's parameters.
        getDelegate().fetchCloudInstances(serviceProviderIdentifier, listener);
    }

    public void addCloudInstance(final CloudInstanceListener listener, final String instanceName,
            final String instanceXML) {
        new Request(listener) {
            Object call() throws PortalException {
                return getDelegate().addCloudInstance(instanceName, instanceXML);
            }

            void done(Object result) {
                // The delegate's value is cast to String in the event thread and handed to the
                // listener; updateCloudInstance below works the same way.
                listener.addCloudInstance((String) result);
            }
        }.start();
    }

    public void updateCloudInstance(final CloudInstanceListener listener, final String instanceName,
            final String instanceXML) {
        new Request(listener) {
            Object call() throws PortalException {
                return getDelegate().updateCloudInstance(instanceName, instanceXML);
            }

            void done(Object result) {
                listener.updateCloudInstance((String) result);
            }
        }.start();
    }

    public void addCloudAlias(final CloudAliasListener listener, final String aliasName,
            final String storageServerName, final String instanceXML) {
        new Request(listener) {
            Object call() throws PortalException {
                // The delegate takes storageServerName before aliasName, the reverse of this
                // method's order; swapping the two at a call site would send the alias as the
                // server name. Update and delete below keep the same mapping.
                return getDelegate().addCloudAlias(storageServerName, aliasName, instanceXML);
            }

            void done(Object result) {
                listener.addAlias((String) result);
            }
        }.start();
    }

    public void updateCloudAlias(final CloudAliasListener listener, final String aliasName,
            final String storageServerName, final String instanceXML) {
        new Request(listener) {
            Object call() throws PortalException {
                return getDelegate().updateCloudAlias(storageServerName, aliasName, instanceXML);
            }

            void done(Object result) {
                listener.updateAlias((String) result);
            }
        }.start();
    }

    public void deleteCloudAlias(final CloudAliasListener listener, final String aliasName,
            final String storageServerName, final String instanceXML) {
        new Request(listener) {
            Object call() throws PortalException {
                return getDelegate().deleteCloudAlias(storageServerName, aliasName, instanceXML);
            }

            void done(Object result) {
                // As with the other alias calls, the listener gets the delegate's String value,
                // here through deleteAlias; a failure reaches portalException instead.
                listener.deleteAlias((String) result);
            }
        }.start();
    }

} // StorageServerAdapter
