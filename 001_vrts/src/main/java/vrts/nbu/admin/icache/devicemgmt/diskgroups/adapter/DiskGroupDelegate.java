/*
 * Client-side delegate for disk group, storage server, replication and cloud administration that
 * passes its requests to a DiskGroupPortal created in initPortal. Requests that take a listener
 * make the portal call inside a SwingWorker's construct, return either the result or the caught
 * PortalException as a value, and in finished hand it to the caller's listener. Disk group changes
 * also update a TreeMap cache keyed by name and are then broadcast to every registered
 * NBDGModelListener. Full reloads of that cache go through refreshNBDGList, which lets overlapping
 * requests share one running worker. Methods that return values or throw PortalException call the
 * portal directly on the caller's thread and leave the cache alone.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudInstanceListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudProvidersListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.ISwiftRegionModelListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo.SwiftInstanceVO;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.common.SupportedMediaServerListener;
import vrts.nbu.admin.icache.common.dto.STSDedupReplicationTargetsInfo;
import vrts.nbu.admin.icache.common.dto.STSOptimizedDuplicationTargetsInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DiskGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.nbu.admin.icache.hostproperties.listener.ICloudStorageModelListener;
import vrts.nbu.admin.icache.intf.IDiskGroupPortal;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Implementation of IDiskGroupDelegate that forwards its requests to an IDiskGroupPortal. Requests that take a
 * listener are executed asynchronously on SwingWorker threads, and a cached disk group model is kept in sync.
 */
public class DiskGroupDelegate extends PortalImpl implements IDiskGroupDelegate {

    /*
     ** Optimized Duplication Properties. "DELIMITER" is used to separate the ReplicationTargets of StorageServer
     ** for MSDP StorageServer the DELIMITER is a space
     */
    private static final String PROPERTY_DEDUP_OPTDUPLICATION_TARGET = "DEDUP:DUP_TARGET";

    /**
     * Name of topology entries describing replication targets of scalable dedup servers; their
     * values are split on DELIMITER and fields 0, 1, 8, 9 and 10 are read, so each such value
     * needs at least eleven fields.
     */
    private static final String PROPERTY_DEDUP_REPLICATION_TARGET = "DEDUP:REP_TARGET";
    /**
     * Property, matched ignoring case, that lists the replication targets of a non-scalable dedup
     * storage server as one space-separated string.
     */
    private static final String PROPERTY_MSDP_REPLICATION_TARGET = "replication_target(s)";
    /**
     * Field separator of topology tuples. String.split treats it as a regex, but "##" has no
     * special characters, so it splits literally: "v1##v2##type##srv" gives v1, v2, type and srv
     * at indexes 0 to 3, the layout that generateOptimizedDuplicationTargetTupple writes and that
     * the readers index.
     */
    private static final String DELIMITER = "##";
    /**
     * Separator of the MSDP replication target list; a token equal to MSDP_NONE, ignoring case and
     * surrounding spaces, is skipped rather than turned into a target.
     */
    private static final String MSDP_DELIMITER = " ";
    private static final String MSDP_NONE = "none";

    /**
     * Storage server type set on a clone of the destination server, so that
     * addOptimizedDuplicationTarget fetches the server's properties under this type while the
     * original object keeps its own type for the tuple.
     */
    private static final String CLOUD_GLOBAL_STYPE = "cloud_global";

    /**
     * Prefixes of property names that generateOptimizedDuplicationTargetTupple searches by
     * substring to find the dedup host and port. The plain, CRS and FLS forms rank from lowest to
     * highest, and each form ranks higher with "/server" and again with "/server/volume" appended.
     */
    private static final String PROPERTY_DEDUP_SERVER_TARGET = "DEDUP:DEDUP_SERVER";
    private static final String PROPERTY_DEDUP_SERVER_FLS_TARGET = "DEDUP:DEDUP_SERVER_FLS";
    private static final String PROPERTY_DEDUP_SERVER_CRS_TARGET = "DEDUP:DEDUP_SERVER_CRS";
    /**
     * Prefix of properties holding "isSecure:username:password" for a dedup server, optionally
     * followed by "/" and that server's host.
     */
    private static final String PROPERTY_DEDUP_SERVER_CRED_TARGET = "DEDUP:DEDUP_SERVER_CRED";

    /**
     * Host value that is replaced by the target storage server name in a tuple when the
     * destination is a scalable dedup server.
     */
    private static final String LOCALHOST = "localhost";

    /**
     * Backend for every remote call; assigned in initPortal during construction, so all other
     * methods rely on it being set.
     */
    private IDiskGroupPortal diskGroupPortal = null;

    /**
     * Assign event listeners to this list. To assign to or remove listeners from the list, use the addNBDGModelListener and
     * removeNBDGModelListener methods, respectively.
     */
    private EventListenerList m_NBDGModelListeners = new EventListenerList();
    /**
     * Passed as the third argument of PortalExceptionEvent by fetchCloudProviders,
     * fetchOpenStorageServerList with a cloud listener, fetchCloudProvidersList,
     * fetchCloudInstances with an ICloudStorageModelListener, and deleteCloudInstance.
     */
    public static final int FETCH_CLOUD_PROVIDERS = 1;
    public static final int DELETE_CLOUD_PROVIDERS = 1;

    /**
     * Use this object as the synchronization mechanism for any and all access to the m_NBDGModelListeners instance or contents.
     */
    private Object m_NBDGModelListenersLock = new Object();

    /**
     * The worker performing the asynchronous refresh of the NBDG list.
     */
    private PortalSwingWorker m_refreshWorker;
    /**
     * Synchronization mechanism for access to m_refreshWorker.
     */
    private Object m_refreshWorkerLock = new Object();

    /**
     * Boolean used for syncronizing the refresh process.
     */
    private boolean m_refreshInProgress = false;

    /**
     * The "model" for this delegate.
     */
    private Map<String, NBDiskGroupInfo> m_NBDGInfoList = new TreeMap<String, NBDiskGroupInfo>();

    /**
     * Builds the delegate for the given subject and server; the portal used by all requests exists
     * as soon as the constructor returns.
     */
    public DiskGroupDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        // Set before initPortal, so the debug line that initPortal prints already carries this
        // prefix.
        debugHeader_ = "icache.devicemgmt.diskgroups.DiskGroupPortalImpl-> ";

        initPortal();
    }

    /**
     * Creates the DiskGroupPortal after first resolving the master server name through the server
     * portal for the same subject and server.
     */
    protected void initPortal() {

        debugPrint("Using DiskGroupAgentNBSLImpl");
        String masterServerName = null;
        try {
            masterServerName = PortalControl.getServerPortal(getSubject(), getServerName()).getServerObjectDelegate()
                    .getMasterServerName();
        } catch (PortalException ex) {
            System.out.println("DiskGroupPortalImpl Error! Could not retrive master server name");
            // If the lookup fails, the server this delegate was built for is used as the master,
            // and construction continues instead of passing the error on.
            masterServerName = getServerName();
        }
        // Every later request goes to this object.
        diskGroupPortal = new DiskGroupPortal(getSubject(), getServerName(), masterServerName);
    }

    /**
     * Shared asynchronous pattern used by the listener-taking methods below: construct makes the
     * portal call and returns either the result or the caught PortalException as an ordinary
     * value, and finished checks the value's type to choose between the listener's portalException
     * and its success callback. This method does not touch the disk group cache.
     */
    @Override
    public void fetchOpenStorageServerList(final OpenStorageFetchListener listener) {
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("getOpenStorageServerList: thread created");
                try {
                    return diskGroupPortal.fetchOpenStorageServerList();
                } catch (PortalException ex) {
                    // Returned rather than thrown so that finished can deliver it; only
                    // PortalException is caught here.
                    return ex;
                }
            }

            public void finished() {
                debugPrint("getOpenStorageServerList: thread finished");
                Object returnValue = getValue();
                // Any value that is not a PortalException is cast to StorageServerInfo[], so a
                // null result reaches the listener as null.
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.openStorageServerListFetched((StorageServerInfo[]) getValue());
            }
        };

        // start() launches the worker and returns at once, so this method returns before the fetch
        // completes.
        fetchWorker_.start();

    }

    /**
     * Asks the portal to reconcile the disk group's volumes and, on success, stores the returned
     * group in the cache under its name before notifying.
     */
    @Override
    public void syncDiskVolumeWithEMM(final NBDiskGroupInfo nbDiskGroupInfo, final NBDGModelListener listener) {
        SwingWorker updateWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("syncDiskVolumeWithEMM: thread created");
                try {
                    return diskGroupPortal.syncDiskVolumeWithEMM(nbDiskGroupInfo);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("syncDiskVolumeWithEMM: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else {
                    // The cache is updated first, so the array carried by the event already holds
                    // the returned group.
                    updateDiskGroupInModel((NBDiskGroupInfo) returnValue);
                    // Inside the anonymous worker, this refers to the SwingWorker, so the worker
                    // is the event source.
                    NBDGModelEvent dgEvent = new NBDGModelEvent(this, (NBDiskGroupInfo) returnValue,
                            getNBDGModelArray());
                    listener.diskGroupUpdated(dgEvent);
                    // Registered model listeners get the same event object; a passed-in listener
                    // that is also registered is called twice.
                    fireDGUpdatedEvent(dgEvent);
                }
            }
        };

        updateWorker.start();
    }

    /**
     * Synchronous form of the server list fetch: runs on the caller's thread and throws the
     * PortalException instead of reporting it.
     */
    @Override
    public StorageServerInfo[] fetchOpenStorageServerList() throws PortalException {

        return diskGroupPortal.fetchOpenStorageServerList();

    }

    /**
     * Fetches the volumes of one storage server off the caller's thread and hands them, or the
     * error, to the listener.
     */
    @Override
    public void fetchOpenStorageServerVolumeList(final StorageServerInfo server,
            final OpenStorageFetchListener listener) {
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("getOpenStorageServerDiskVolumeList: thread created");
                try {
                    return diskGroupPortal.fetchOpenStorageServerVolumeList(server);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("getOpenStorageServerDiskVolumeList: thread finished");
                Object returnValue = getValue();

                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.openStorageServerVolumesFetched((DiskVolumeInfo[]) getValue());

            }
        };

        fetchWorker_.start();

    }

    /**
     * Creates a disk group from one storage server and its chosen volumes, then offers the result
     * to the cache.
     */
    @Override
    public void createOpenStorageDiskGroup(final StorageServerInfo server, final DiskVolumeInfo[] volumes,
            final NBDGEditableProperties properties, final boolean isSnapShotEnabled, final NBDGModelListener listener) {
        SwingWorker createWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("createOpenStorageDiskGroup: thread created");
                try {

                    // The portal takes the snapshot flag before the properties, which is the
                    // reverse of this method's signature.
                    return diskGroupPortal.createOpenStorageDiskGroup(server, volumes, isSnapShotEnabled, properties);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("createOpenStorageDiskGroup: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else {
                    // The cache may stay unchanged; addDiskGroupToModel decides whether the new
                    // group is kept.
                    addDiskGroupToModel((NBDiskGroupInfo) returnValue);
                    // The storage server passed in is the event source here, not the worker.
                    NBDGModelEvent dgAddedEvent = new NBDGModelEvent(server, (NBDiskGroupInfo) returnValue,
                            getNBDGModelArray());
                    listener.diskGroupAdded(dgAddedEvent);
                    fireDGAddedEvent(dgAddedEvent);
                }
            }
        };

        createWorker_.start();
    }

    /**
     * Same flow as createOpenStorageDiskGroup, but the group comes from importing an enclosure and
     * the enclosure is the event source.
     */
    @Override
    public void importEnclosure(final EnclosureInfo enclosure, final NBDGEditableProperties properties,
            final NBDGModelListener listener) {
        SwingWorker importWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("importEnclosure: thread created");
                try {

                    return diskGroupPortal.importEnclosure(enclosure, properties);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("importEnclosure: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else {
                    addDiskGroupToModel((NBDiskGroupInfo) returnValue);
                    NBDGModelEvent dgAddedEvent = new NBDGModelEvent(enclosure, (NBDiskGroupInfo) returnValue,
                            getNBDGModelArray());
                    listener.diskGroupAdded(dgAddedEvent);
                    fireDGAddedEvent(dgAddedEvent);
                }

            }
        };

        importWorker_.start();
    }

    /**
     * Registers a listener for every later fire*Event broadcast. A registered listener also lets
     * addDiskGroupToModel cache new groups while the cache is still empty.
     */
    @Override
    public void addNBDGModelListener(NBDGModelListener listener) {
        // The fire methods hold this same lock during dispatch, so an add from another thread
        // waits until the broadcast ends.
        synchronized (m_NBDGModelListenersLock) {
            m_NBDGModelListeners.add(NBDGModelListener.class, listener);
        }

    }// addNBDGModelListener

    @Override
    public void removeNBDGModelListener(NBDGModelListener listener) {
        // EventListenerList.remove ignores a listener that was never registered.
        synchronized (m_NBDGModelListenersLock) {
            m_NBDGModelListeners.remove(NBDGModelListener.class, listener);
        }

    }// removeNBDGModelListener

    /**
     * Serves the cached model when it has entries; otherwise starts a full refresh.
     */
    @Override
    public void fetchNBDGList(NBDGModelListener listener) {
        // An empty cache counts as "not loaded", so on a server with no disk groups every call
        // repeats the remote fetch.
        if (m_NBDGInfoList.size() == 0) {
            // The same object is passed as both the model listener and the exception listener, so
            // it hears either outcome of the refresh.
            refreshNBDGList(listener, listener);
        } else {
            // Answered at once on the caller's thread with a sorted snapshot; only this listener
            // is told, not the registered ones.
            listener.diskGroupModelUpdated(new NBDGModelEvent(this, getNBDGModelArray()));
        }
    }

    /**
     * Forces a remote reload even when the cache has content; if a refresh is already running, it
     * joins that refresh instead of starting a second one.
     */
    @Override
    public void refreshNBDGList(NBDGModelListener listener) {
        refreshNBDGList(listener, listener);

    }

    /**
     * Sends edited properties for the cached group with the same name. On success it replaces the
     * cached entry and reports whether the group's media server list changed.
     */
    @Override
    public void updateNBDGProperties(final NBDGEditableProperties properties, final NBDGModelListener listener,
            final boolean checkStorageServersList, final boolean isSnapshotEnabled) {
        // Read on the caller's thread before the worker starts, so it holds the group as it was
        // before the update; finished compares it with the returned group after the cache entry
        // has been replaced.
        final NBDiskGroupInfo nbDiskGroup = m_NBDGInfoList.get(properties.getName());

        SwingWorker updateWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("updateNBDGProperties: thread created");
                try {
                    return diskGroupPortal.updateNBDGProperties(properties, checkStorageServersList, nbDiskGroup,
                            isSnapshotEnabled);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("updateNBDGProperties: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else {
                    // Replaces the old entry; the local nbDiskGroup still holds the old state for
                    // the comparison below.
                    updateDiskGroupInModel((NBDiskGroupInfo) returnValue);
                    NBDGModelEvent dgUpdatedEvent = new NBDGModelEvent(properties, (NBDiskGroupInfo) returnValue,
                            getNBDGModelArray());
                    // Computed by comparing the pre-update object with the returned one, and
                    // carried on the one event that goes to both the caller and the registered
                    // listeners.
                    dgUpdatedEvent.setMediaServerListChanged(nbDiskGroup
                            .isMediaServerListChanged((NBDiskGroupInfo) returnValue));
                    listener.diskGroupUpdated(dgUpdatedEvent);
                    fireDGUpdatedEvent(dgUpdatedEvent);
                }
            }
        };

        updateWorker.start();
    }

    /**
     * This method invokes the IDiskGroupPortal.fetchUpdatedNBDGCapacity() method asynchronously, on a SwingWorker thread. It
     * is assuming a valid NBDG name and that an update of the capacity info is being requested.
     */
    @Override
    public void fetchUpdatedNBDGCapacity(final String NBDGName, final NBDGInventoryListener listener) {
        // Reports refreshed capacity only to this listener: the cache is not updated and no model
        // event is broadcast, unlike updateNBDGCapacity.
        SwingWorker inventoryWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("getUpdatedNBDGCapacity: thread created");
                try {
                    // The cache is read on the worker thread; an unknown name gives null, which is
                    // passed on to the portal as is.
                    NBDiskGroupInfo nbdgObjectFromCache = getNBDGObjectFromCache(NBDGName);

                    return diskGroupPortal.fetchUpdatedNBDGCapacity(nbdgObjectFromCache);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("getUpdatedNBDGCapacity: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    // return error event
                    listener.portalException(new PortalExceptionEvent(NBDGName, (PortalException) returnValue));
                else {
                    // return successful event
                    NBDGInventoryEvent inventoryEvent = new NBDGInventoryEvent(NBDGName, (NBDiskGroupInfo) returnValue);
                    // The event has the disk group name as its source and carries only the
                    // returned group, not the cache snapshot.
                    listener.NBDGInventoryUpdate(inventoryEvent);
                }
            }
        };

        inventoryWorker.start();
    }

    /**
     * This method invokes the IDiskGroupPortal.updateNBDGCapacity() method asynchronously, on a SwingWorker thread. It is
     * assuming a valid NBDG name and that an update of the capacity is being requested.
     */
    @Override
    public void updateNBDGCapacity(final String NBDGName, final NBDGModelListener listener) {
        // Like fetchUpdatedNBDGCapacity, but the result replaces the cached entry and is broadcast
        // as a capacity update to all registered listeners.
        SwingWorker capacityUpdateWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("updateNBDGCapacity: thread created");
                try {
                    NBDiskGroupInfo nbdgObjectFromCache = getNBDGObjectFromCache(NBDGName);

                    return diskGroupPortal.updateNBDGCapacity(nbdgObjectFromCache);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("updateNBDGCapacity: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    // return error event
                    listener.portalException(new PortalExceptionEvent(NBDGName, (PortalException) returnValue));
                else {
                    // return successful event
                    updateDiskGroupInModel((NBDiskGroupInfo) returnValue);
                    // The disk group name is the event source; the event also carries the whole
                    // cache as a sorted array.
                    NBDGModelEvent capacityUpdatedEvent = new NBDGModelEvent(NBDGName, (NBDiskGroupInfo) returnValue,
                            getNBDGModelArray());
                    listener.diskGroupCapacityUpdated(capacityUpdatedEvent);
                    fireDGCapacityUpdatedEvent(capacityUpdatedEvent);
                }
            }
        };

        capacityUpdateWorker.start();
    }

    /**
     * Deletes the named groups in one portal call. On success it removes them from the cache and
     * notifies; on failure it reloads the whole list.
     */
    @Override
    public void deleteNBDG(final String[] NBDGNames, final NBDGModelListener listener) {
        SwingWorker deleteWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("deleteNBDGs: thread created");
                try {
                    // Names missing from the cache become null entries in the array sent to the
                    // portal.
                    NBDiskGroupInfo[] nbdgObjectsFromCache = getNBDGObjectsFromCache(NBDGNames);

                    diskGroupPortal.deleteNBDG(nbdgObjectsFromCache);
                    // Success is signalled by null because the portal call returns nothing, which
                    // is why finished tests for null rather than for an exception type.
                    return null;
                } catch (PortalException ex) {
                    // A failure starts a full reload of the cache from the server, which runs
                    // alongside this worker's own error report; because the listeners are null,
                    // only registered model listeners receive the reloaded model.
                    refreshNBDGList(null, null);
                    return ex;
                }

            }

            public void finished() {
                debugPrint("deleteNBDGs: thread finished");
                Object returnValue = getValue();
                if (returnValue == null) {
                    // Removes exactly the requested names, whatever the portal actually deleted.
                    deleteDiskGroupsFromModel(NBDGNames);
                    // notify the listener
                    NBDGModelEvent dgDeletedEvent = new NBDGModelEvent(NBDGNames, getNBDGModelArray());
                    listener.diskGroupsDeleted(dgDeletedEvent);
                    fireDGsDeletedEvent(dgDeletedEvent);
                } else {
                    listener.portalException(new PortalExceptionEvent(NBDGNames, (PortalException) returnValue));
                }
            }
        };

        deleteWorker.start();
    }

    /**
     * Brings the named groups up and replaces their cache entries with the states the portal
     * returns; downNBDG follows the same flow for the opposite change.
     */
    @Override
    public void upNBDG(final String[] NBDGNames, final NBDGModelListener listener) {
        SwingWorker stateChangeWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("upNBDG: thread created");
                try {
                    NBDiskGroupInfo[] nbdgObjectsFromCache = getNBDGObjectsFromCache(NBDGNames);

                    return diskGroupPortal.upNBDG(nbdgObjectsFromCache);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("upNBDG: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(NBDGNames, (PortalException) returnValue));
                else {
                    // Each returned group is stored under its own name, so groups that were not
                    // returned keep their old cache entry.
                    updateDiskGroupsInModel((NBDiskGroupInfo[]) returnValue);
                    NBDGModelEvent stateChangedEvent = new NBDGModelEvent(NBDGNames, (NBDiskGroupInfo[]) returnValue,
                            getNBDGModelArray());
                    // On success the caller's listener is optional; registered listeners are told
                    // whether or not it is given.
                    if (listener != null)
                        listener.diskGroupStateChanged(stateChangedEvent);
                    fireDGStateChangedEvent(stateChangedEvent);
                }
            }
        };

        stateChangeWorker.start();
    }

    /**
     * Takes the named groups down, with the same cache update and event flow as upNBDG.
     */
    @Override
    public void downNBDG(final String[] NBDGNames, final NBDGModelListener listener) {

        SwingWorker stateChangeWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("downNBDG: thread created");
                try {
                    NBDiskGroupInfo[] nbdgObjectsFromCache = getNBDGObjectsFromCache(NBDGNames);

                    return diskGroupPortal.downNBDG(nbdgObjectsFromCache);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("downNBDG: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(NBDGNames, (PortalException) returnValue));
                else {
                    updateDiskGroupsInModel((NBDiskGroupInfo[]) returnValue);
                    NBDGModelEvent stateChangedEvent = new NBDGModelEvent(NBDGNames, (NBDiskGroupInfo[]) returnValue,
                            getNBDGModelArray());
                    if (listener != null)
                        listener.diskGroupStateChanged(stateChangedEvent);
                    fireDGStateChangedEvent(stateChangedEvent);
                }
            }
        };

        stateChangeWorker.start();
    }

    /**
     * Fetches a fresh model for this delegate. The listeners represent those who wish to be given notification of the
     * success of failure of the refresh operation. That is, they are to receive a NBDGModelEvent or
     * PortalExceptionEvent. It should be noted that these are NOT (necessarily) the same listeners who receive a
     * modelRefreshed event. Those listeners are those who are added to this class as model change listeners.
     */
    private void refreshNBDGList(final NBDGModelListener modelListener, final PortalExceptionListener exceptionListener) {
        // Only the flag check and set happen under the lock; the worker itself is created and
        // started after the lock is released.
        synchronized (m_refreshWorkerLock) {
            // In the event that the list is already being refreshed,
            // then we hook up the listeners and get out.
            // The listeners will receive a refresh event when it is done.
            // If the list is NOT already being refreshed,
            // then the work to activate the listeners also occurs.
            if (m_refreshInProgress) {
                // A refresh is already running: the new listeners are attached to that worker and
                // will be told its outcome, so several callers share one remote fetch.
                if (modelListener != null)
                    m_refreshWorker.addModelListener(modelListener);
                if (exceptionListener != null)
                    m_refreshWorker.addExceptionListener(exceptionListener);
                return;
            }

            // Claims the refresh before leaving the lock, so a concurrent call takes the branch
            // above instead of starting a second worker.
            m_refreshInProgress = true;
        }

        // PortalSwingWorker keeps its own model and exception listener lists, filled through
        // addModelListener and addExceptionListener and used by the notify methods in finished.
        m_refreshWorker = new PortalSwingWorker() {
            public Object construct() {
                debugPrint("refreshNBDGList: thread created");
                // add the listeners passed into this method to this object
                // (only if the corresponding listener is not null)
                if (modelListener != null)
                    addModelListener(modelListener);
                // Listeners are attached inside construct, on the worker's thread, not before
                // start.
                if (exceptionListener != null)
                    addExceptionListener(exceptionListener);

                try {
                    // On success the whole cache is replaced; on failure the current cache stays
                    // as it was.
                    return diskGroupPortal.fetchNBDGList();
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("refreshNBDGList: thread finished");
                // The flag is cleared before any listener runs, so a listener that asks for
                // another refresh starts a new worker instead of joining this finished one.
                synchronized (m_refreshWorkerLock) {
                    // flag list as having been refreshed, and
                    // reset worker:
                    m_refreshInProgress = false;
                    m_refreshWorker = null;
                }

                Object returnValue = getValue();
                // Errors go only to the exception listeners collected by this worker; registered
                // model listeners hear nothing.
                if (returnValue instanceof PortalException)
                    notifyExceptionListeners((PortalException) returnValue);
                else {
                    // The cache is rebuilt before notifying, so listeners that read it through the
                    // delegate see the new content.
                    setNBDGModel((NBDiskGroupInfo[]) returnValue);
                    // This event carries the array as the portal returned it, not the sorted cache
                    // snapshot that the other events carry.
                    NBDGModelEvent refreshEvent = new NBDGModelEvent(this, (NBDiskGroupInfo[]) returnValue);
                    notifyModelListeners(refreshEvent);
                    // Both the attached listeners and every registered model listener are told, so
                    // a listener in both sets gets the event twice.
                    fireModelRefreshedEvent(refreshEvent);
                }
            }
        };
        m_refreshWorker.start();
    }

    /**
     * Writes one shared disk global attribute and echoes the requested name and value back to the
     * listener; nothing is read back from the server.
     */
    @Override
    public void setSharedDiskGlobalAttribute(final String attributeName, final String settingValue,
            final SSOGlobalAttrModelListener listener) {
        final String methodName = "setSharedDiskGlobalAttribute";
        SwingWorker globalAttrWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("setSharedDiskGlobalAttribute: thread created");
                // finished treats any non-exception value as success, and a fresh Object serves as
                // that marker because the portal call returns nothing.
                Object globalAttr = new Object();
                try {
                    diskGroupPortal.setSharedDiskGlobalAttribute(attributeName, settingValue);
                    return globalAttr;
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("setSharedDiskGlobalAttribute: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.globalAttrSettingUpdated(new SSOGlobalAttrEvent(this, attributeName, settingValue));
            }
        };
        globalAttrWorker.start();
    }

    /**
     * @param attributeName
     *            String
     * @param listener
     *            SSOGlobalAttrModelListener
     */
    @Override
    public void fetchSharedDiskGlobalAttribute(final String attributeName, final SSOGlobalAttrModelListener listener) {
        // Reads one shared disk global attribute; the result is cast to String for the event.
        final String methodName = "getSharedDiskGlobalAttribute";
        SwingWorker GlobalAttrWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("getSharedDiskGlobalAttribute: thread created");
                try {
                    return diskGroupPortal.fetchSharedDiskGlobalAttribute(attributeName);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("getSharedDiskGlobalAttribute: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.globalAttrSettingFetched(new SSOGlobalAttrEvent(this, attributeName, (String) returnValue));
            }
        };
        GlobalAttrWorker.start();
    }

    /*
     * Creates a disk group from the given storage servers and disk volumes.
     * @param storageServers The list of StorageServerInfo objects for the disk group.
     * @param volumes Disk Volumes
     * @param editableProperties NBDG properties
     * @param listener The listener to notify when the request is completed. The NBDG model listener.
     */

    @Override
    public void createDiskGroupBySTServers(final StorageServerInfo[] storageServers, final DiskVolumeInfo[] volumes,
            final NBDGEditableProperties editableProperties, final NBDGModelListener listener) {
        // Creates a disk group spanning several storage servers and their volumes; the result goes
        // through the same cache rule as createOpenStorageDiskGroup.
        final StorageServerInfo[] servers = storageServers;
        final String methodName = "createDiskGroupBySTServers";
        SwingWorker createOSTDg = new SwingWorker() {
            public Object construct() {
                debugPrint("createDiskGroupBySTServers: thread created");
                try {
                    // The portal takes its arguments in a different order from this method:
                    // volumes, properties, then servers.
                    return diskGroupPortal.createDiskGroupBySTServers(volumes, editableProperties, servers);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("createDiskGroupBySTServers: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else {
                    addDiskGroupToModel((NBDiskGroupInfo) returnValue);

                    // The server array is the event source.
                    NBDGModelEvent dgAddedEvent = new NBDGModelEvent(servers, (NBDiskGroupInfo) returnValue,
                            getNBDGModelArray());
                    listener.diskGroupAdded(dgAddedEvent);
                    fireDGAddedEvent(dgAddedEvent);
                }
            }
        };
        createOSTDg.start();
    }

    /*
     * Fetches the disk volumes present in the given storage servers.
     * @param servers The list of StorageServerInfo object from which disk volumes needs to be fetched.
     * @param listener The listener to notify when the request is completed. The OpenStorage Fetch listener.
     */
    @Override
    public void fetchDiskVolumesForStorageServers(final StorageServerInfo[] servers, final OpenStorageFetchListener listener) {
        // Fetches volumes across the given servers in one portal call; results arrive through
        // openStorageServerVolumesFetched.
        final String methodName = "getDiskVolumesForStorageServers";
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("getDiskVolumesForStorageServers : thread created");
                try {
                    return diskGroupPortal.fetchDiskVolumesForStorageServers(servers);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("getDiskVolumesForStorageServers : thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.openStorageServerVolumesFetched((DiskVolumeInfo[]) getValue());

            }
        };
        fetchWorker_.start();

    }

    /*
     * Fetches the storage servers that can potentially be used for the given disk group.
     * @param nbDiskGroup The disk group for which the storage servers are fetched.
     * @param listener The listener to notify when the request is completed. The OpenStorage Fetch listener.
     */
    @Override
    public void fetchPotentialStorageServerListForDG(final NBDiskGroupInfo nbDiskGroup,
            final OpenStorageFetchListener listener) {
        // Asks which storage servers could serve the given group; results arrive through
        // openStorageServerListFetched, the same callback as a plain server list fetch.
        final String methodName = "getPotentialStorageServerListForDG";
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("getPotentialStorageServerListForDG : thread created");
                try {

                    return diskGroupPortal.fetchPotentialStorageServerListForDG(nbDiskGroup);

                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("getPotentialStorageServerListForDG : thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.openStorageServerListFetched((StorageServerInfo[]) returnValue);

            }
        };
        fetchWorker_.start();

    }

    /**
     * Updates the "model" for this delegate.
     * 
     * @param diskGroups
     *            new NBDG list that replaces the existing one.
     */
    private void setNBDGModel(NBDiskGroupInfo[] diskGroups) {
        // Clearing first means a null array leaves an empty cache, which fetchNBDGList then treats
        // as not loaded.
        m_NBDGInfoList.clear();
        if (diskGroups != null) {
            for (int count = 0; count < diskGroups.length; count++) {
                // Entries are keyed by name, so when two groups share a name, the later one in the
                // array stays.
                m_NBDGInfoList.put(diskGroups[count].getName(), diskGroups[count]);
            }// for
        }// if

    }// setNBDGModel

    /**
     * Returns a new array of the cached groups in ascending name order, because the TreeMap sorts
     * its String keys; an empty cache yields a zero-length array.
     */
    private NBDiskGroupInfo[] getNBDGModelArray() {
        NBDiskGroupInfo[] dgInfoArray = new NBDiskGroupInfo[m_NBDGInfoList.size()];
        Collection<NBDiskGroupInfo> list = m_NBDGInfoList.values();
        list.toArray(dgInfoArray);
        return dgInfoArray;
    }// getNBDGModelArray

    /**
     * Adds a disk group to the model, unless the model is empty and no model listener is registered&#46;
     * 
     * @param diskGroup
     *            The disk group to add&#46;
     */
    private void addDiskGroupToModel(NBDiskGroupInfo diskGroup) {
        // The new group is kept if the cache already has entries or a model listener is
        // registered. With an empty cache and no listener it is dropped, so the next fetchNBDGList
        // still sees an empty cache and loads the full list rather than returning only this group.
        if ((m_NBDGInfoList.size() != 0) || (m_NBDGModelListeners.getListenerCount() != 0)) {
            m_NBDGInfoList.put(diskGroup.getName(), diskGroup);
        }
    }

    /**
     * Updates the model with the values for a given disk group.
     * 
     * @param diskGroup
     */
    private void updateDiskGroupInModel(NBDiskGroupInfo diskGroup) {
        // Adds the group if its name is not cached yet; unlike addDiskGroupToModel, there is no
        // condition.
        m_NBDGInfoList.put(diskGroup.getName(), diskGroup);
    }

    /**
     * Updates the model with the values for a given set of disk groups.
     * 
     * @param diskGroups
     */
    private void updateDiskGroupsInModel(NBDiskGroupInfo[] diskGroups) {
        // Each group replaces the entry under its own name; the array's order matters only for
        // duplicate names, where the last one wins.
        for (int count = 0; count < diskGroups.length; count++) {
            m_NBDGInfoList.put(diskGroups[count].getName(), diskGroups[count]);
        }
    }

    private void deleteDiskGroupsFromModel(String[] NBDGNames) {
        for (int count = 0; count < NBDGNames.length; count++) {
            // TreeMap.remove skips names that are not cached without error.
            m_NBDGInfoList.remove(NBDGNames[count]);
        }
    }

    /**
     * Fires an event indicating that a disk group has been successfully added&#46;
     * 
     * @param dgAddedEvent
     *            The disk group added event to be fired&#46;
     */
    private void fireDGAddedEvent(NBDGModelEvent dgAddedEvent) {
        // lock listeners while processing...
        synchronized (m_NBDGModelListenersLock) {
            // The listener list is made up of pairs:
            // listenerlist[i] = Class of listener
            // listenerlist[i+1] = the listener instance
            Object[] listenerList = m_NBDGModelListeners.getListenerList();
            // EventListenerList stores each listener's class and the listener in alternating
            // slots, so the loop steps by two from the last pair, and listeners are called in
            // reverse order of registration.
            for (int i = listenerList.length - 2; i >= 0; i -= 2) {
                // Compares the class slot by identity to pick out NBDGModelListener entries.
                if (listenerList[i] == NBDGModelListener.class) {
                    NBDGModelListener tempModelListener = (NBDGModelListener) listenerList[i + 1];
                    tempModelListener.diskGroupAdded(dgAddedEvent);
                }
            }
        }
    }

    /**
     * Fires an event indicating that this disk group model has been refreshed&#46;
     * 
     * @param modelRefreshedEvent
     *            The refresh event to fire&#46;
     */
    private void fireModelRefreshedEvent(NBDGModelEvent modelRefreshedEvent) {
        // lock listeners while processing...
        synchronized (m_NBDGModelListenersLock) {
            // The listener list is made up of pairs:
            // listenerlist[i] = Class of listener
            // listenerlist[i+1] = the listener instance
            Object[] listenerList = m_NBDGModelListeners.getListenerList();
            // A listener that adds or removes listeners during its callback does so on this thread
            // and re-enters the lock; EventListenerList replaces its array on change, so this loop
            // keeps going over the array it read.
            for (int i = listenerList.length - 2; i >= 0; i -= 2) {
                if (listenerList[i] == NBDGModelListener.class) {
                    NBDGModelListener tempModelListener = (NBDGModelListener) listenerList[i + 1];
                    tempModelListener.diskGroupModelUpdated(modelRefreshedEvent);
                }
            }
        }
    }

    /**
     * Fires an event indicating that a disk group has been successfully updated&#46;
     * 
     * @param dgUpdatedEvent
     *            The disk group updated event to be fired&#46;
     */
    private void fireDGUpdatedEvent(NBDGModelEvent dgUpdatedEvent) {
        // lock listeners while processing...
        synchronized (m_NBDGModelListenersLock) {
            // The listener list is made up of pairs:
            // listenerlist[i] = Class of listener
            // listenerlist[i+1] = the listener instance
            Object[] listenerList = m_NBDGModelListeners.getListenerList();
            // Same reverse dispatch as fireDGAddedEvent, calling diskGroupUpdated; used by
            // syncDiskVolumeWithEMM and updateNBDGProperties.
            for (int i = listenerList.length - 2; i >= 0; i -= 2) {
                if (listenerList[i] == NBDGModelListener.class) {
                    NBDGModelListener tempModelListener = (NBDGModelListener) listenerList[i + 1];
                    tempModelListener.diskGroupUpdated(dgUpdatedEvent);
                }
            }
        }
    }

    /**
     * Fires an event indicating that capacity has been successfully updated for this disk group.
     * 
     * @param capacityUpdatedEvent
     *            The disk group capacity updated event to be fired.
     */
    private void fireDGCapacityUpdatedEvent(NBDGModelEvent capacityUpdatedEvent) {
        // lock listeners while processing...
        synchronized (m_NBDGModelListenersLock) {
            // The listener list is made up of pairs:
            // listenerlist[i] = Class of listener
            // listenerlist[i+1] = the listener instance
            Object[] listenerList = m_NBDGModelListeners.getListenerList();
            // Calls diskGroupCapacityUpdated; only updateNBDGCapacity fires it.
            for (int i = listenerList.length - 2; i >= 0; i -= 2) {
                if (listenerList[i] == NBDGModelListener.class) {
                    NBDGModelListener tempModelListener = (NBDGModelListener) listenerList[i + 1];
                    tempModelListener.diskGroupCapacityUpdated(capacityUpdatedEvent);
                }
            }
        }
    }

    /**
     * Fires an event indicating that the given set of disk groups have been successfully deleted&#46;
     * 
     * @param dgDeletedEvent
     *            The disk group deleted event to fire&#46;
     */
    private void fireDGsDeletedEvent(NBDGModelEvent dgDeletedEvent) {
        // lock listeners while processing...
        synchronized (m_NBDGModelListenersLock) {
            // The listener list is made up of pairs:
            // listenerlist[i] = Class of listener
            // listenerlist[i+1] = the listener instance
            Object[] listenerList = m_NBDGModelListeners.getListenerList();
            // Calls diskGroupsDeleted; both deleteNBDG overloads fire it.
            for (int i = listenerList.length - 2; i >= 0; i -= 2) {
                if (listenerList[i] == NBDGModelListener.class) {
                    NBDGModelListener tempModelListener = (NBDGModelListener) listenerList[i + 1];
                    tempModelListener.diskGroupsDeleted(dgDeletedEvent);
                }
            }
        }
    }

    /**
     * Fires an event indicating that the state of the delegate changed.
     * 
     * @param stateChangedEvent
     *            The event to fire&#46;
     */
    private void fireDGStateChangedEvent(NBDGModelEvent stateChangedEvent) {
        // lock listeners while processing...
        synchronized (m_NBDGModelListenersLock) {
            // The listener list is made up of pairs:
            // listenerlist[i] = Class of listener
            // listenerlist[i+1] = the listener instance
            Object[] listenerList = m_NBDGModelListeners.getListenerList();
            // Calls diskGroupStateChanged; upNBDG and downNBDG fire it.
            for (int i = listenerList.length - 2; i >= 0; i -= 2) {
                if (listenerList[i] == NBDGModelListener.class) {
                    NBDGModelListener tempModelListener = (NBDGModelListener) listenerList[i + 1];
                    tempModelListener.diskGroupStateChanged(stateChangedEvent);
                }
            }
        }
    }

    /**
     * Retrieves the NBDiskGroupInfo objects as defined by the given array of disk group names.
     * 
     * @param dgNames
     *            The array of disk group names for which to retrieve NBDiskGroupInfo objects.
     * 
     * @return The array of NBDiskGroupInfo objects whose names match those in the given array of names.
     */
    private NBDiskGroupInfo[] getNBDGObjectsFromCache(String[] dgNames) {
        // The result has the same length and order as the names; names missing from the cache give
        // null slots, and an empty name array gives an empty result.
        NBDiskGroupInfo[] nbdgObjs = new NBDiskGroupInfo[dgNames.length];
        for (int i = 0; i < dgNames.length; i++)
            nbdgObjs[i] = getNBDGObjectFromCache(dgNames[i]);

        return nbdgObjs;
    }

    /**
     * The method returns the NBDiskGroupInfo object having the given name.
     * 
     * @param dgName
     *            The name of the NBDiskGroupInfo object that is to be retrieved.
     * 
     * @return The NBDiskGroupInfo object having the given name, if the object exists; otherwise returns <code>null</code>.
     */
    private NBDiskGroupInfo getNBDGObjectFromCache(String dgName) {
        // Plain lookup with no remote call, so a stale cache returns the stale object.
        return m_NBDGInfoList.get(dgName);
    }

    @Override
    protected void debugPrint(String msg) {
        // All debug output of this delegate goes through Debug.println, with the header set in the
        // constructor in front.
        Debug.println(262144, debugHeader_ + msg, false);
    }

    /*
     * Creates the given storage server.
     * @param storageServerInfo Information about the storage server
     */
    @Override
    public StorageServerInfo createStorageServer(StorageServerInfo storageServerInfo) throws PortalException {
        // Synchronous pass-through: the storage server is created on the caller's thread, errors
        // come back as PortalException, and the disk group cache is not touched.
        return diskGroupPortal.createStorageServer(storageServerInfo);

    }

    /*
     * Removes the given storage server.
     * @param storageServerInfo
     */
    @Override
    public void removeStorageServer(StorageServerInfo storageServerInfo) throws PortalException {
        // Pass-through removal; cached disk groups that use this server are not updated here.
        diskGroupPortal.removeStorageServer(storageServerInfo);
    }

    /*
     * Fetches the credential information of the storage server.
     * @param storageServerInfo Information about the storage server
     * @return StorageServerCredentialInfo[]
     */
    @Override
    public StorageServerCredentialInfo[] fetchCredentialInfo(StorageServerInfo storageServerInfo) throws PortalException {
        // Pass-through returning the server's credential entries as the portal gives them.
        return diskGroupPortal.fetchCredentialInfo(storageServerInfo);
    }

    /*
     * Synchronizes the storage server with the EMM database.
     * @param storageServerInfo Storage Server info object
     */
    @Override
    public void synchStorageServerWithEMMDB(StorageServerInfo storageServerInfo) throws PortalException {
        // Pass-through; the cache sees any resulting changes only after the next refresh.
        diskGroupPortal.synchStorageServerWithEMMDB(storageServerInfo);
    }

    /*
     * Method for fetching all Storage Server properties
     * @param storageServerInfo
     * @return
     */
    @Override
    public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo storageServerInfo)
            throws PortalException {
        // Pass-through; the replication and optimized duplication code in this class makes the
        // same call.
        return diskGroupPortal.fetchStorageServerProperties(storageServerInfo);
    }

    /*
     * Updates the given properties of the storage server.
     */
    @Override
    public void updateStorageServerProperties(StorageServerProperty[] sSProperties, StorageServerInfo storageServerInfo)
            throws PortalException {
        // Pass-through for a single server; the multi-server overload below returns a map.
        diskGroupPortal.updateStorageServerProperties(sSProperties, storageServerInfo);

    }

    @Override
    public void addReplicationTargetForPDSts(StorageServerProperty[] sSProperties, StorageServerInfo storageServerInfo)
            throws PortalException {
        // Pass-through adding replication target properties to the server.
        diskGroupPortal.addReplicationTargetForPDSts(sSProperties, storageServerInfo);
    }

    @Override
    public void deleteReplicationTargetForPDSts(StorageServerProperty[] sSProperties, StorageServerInfo storageServerInfo)
            throws PortalException {
        // Pass-through removing replication target properties from the server.
        diskGroupPortal.deleteReplicationTargetForPDSts(sSProperties, storageServerInfo);
    }

    @Override
    public HashMap addStorageServerCredentials(StorageServerInfo storageServerInfo, ArrayList arrStorageServerCredentialsInfo)
            throws PortalException {
        // These three credential methods pass the list straight to the portal on the caller's
        // thread and return its map unchanged.
        return diskGroupPortal.addStorageServerCredentials(storageServerInfo, arrStorageServerCredentialsInfo);
    }

    @Override
    public HashMap updateStorageServerCredentials(StorageServerInfo storageServerInfo,
            ArrayList arrStorageServerCredentialsInfo) throws PortalException {
        return diskGroupPortal.updateStorageServerCredentials(storageServerInfo, arrStorageServerCredentialsInfo);
    }

    @Override
    public HashMap deleteStorageServerCredentials(StorageServerInfo storageServerInfo,
            ArrayList arrStorageServerCredentialsInfo) throws PortalException {
        return diskGroupPortal.deleteStorageServerCredentials(storageServerInfo, arrStorageServerCredentialsInfo);
    }

    @Override
    public ConfigProperty[] fetchConfigProperties(String mediaServerName) throws PortalException {

        // Reads the configuration properties of one media server synchronously.
        return diskGroupPortal.fetchConfigProperties(mediaServerName);
    }

    @Override
    public void updateConfigProperties(ConfigProperty[] SSProperties, String mediaServerName) throws PortalException {
        // Writes the configuration properties of one media server synchronously.
        diskGroupPortal.updateConfigProperties(SSProperties, mediaServerName);
    }

    /**
     * Creates volumes in the named disk group; the result is reported through
     * openStorageServerVolumesFetched, the same callback as volume fetches.
     */
    @Override
    public void createDiskVolume(DiskVolumeInfo[] diskVolumeInfoList, String diskGroup, final OpenStorageFetchListener listener) {
        final String methodName = "createDiskVolume";
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("createDiskVolume : thread created");
                try {
                    // The parameters are used inside the anonymous worker without being declared
                    // final, which the language allows because they are effectively final.
                    return diskGroupPortal.createDiskVolume(diskVolumeInfoList, diskGroup);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("createDiskVolume : thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.openStorageServerVolumesFetched((DiskVolumeInfo[]) getValue());

            }
        };
        fetchWorker_.start();

    }

    /*
     * Deletes the given disk group.
     * @param nbdgObject The NBDiskGroupInfo to be deleted
     * @param listener The listener to notify when the request is completed. the NBDGModelListener
     */
    @Override
    public void deleteNBDG(final NBDiskGroupInfo nbdgObject, final NBDGModelListener listener) {
        // Single-group form of deleteNBDG: takes the group object itself instead of looking names
        // up in the cache.
        SwingWorker deleteWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("deleteNBDGs: thread created");
                try {
                    // Wrapped in a one-element array for the array-based portal call.
                    diskGroupPortal.deleteNBDG(new NBDiskGroupInfo[] { nbdgObject });
                    return null;
                } catch (PortalException ex) {
                    // As in the array form, a failure triggers a full reload that only registered
                    // model listeners hear about.
                    refreshNBDGList(null, null);
                    return ex;
                }

            }

            public void finished() {
                debugPrint("deleteNBDGs: thread finished");
                Object returnValue = getValue();
                if (returnValue == null) {
                    // The cache entry is removed under the group's name.
                    deleteDiskGroupsFromModel(new String[] { nbdgObject.getName() });
                    // notify the listener
                    NBDGModelEvent dgDeletedEvent = new NBDGModelEvent(new String[] { nbdgObject.getName() },
                            getNBDGModelArray());
                    listener.diskGroupsDeleted(dgDeletedEvent);
                    fireDGsDeletedEvent(dgDeletedEvent);
                } else {
                    listener.portalException(new PortalExceptionEvent(new String[] { nbdgObject.getName() }, (PortalException) returnValue));
                }
            }
        };

        deleteWorker.start();

    }

    /**
     * Asks the portal for a fresh volume list of the given group; the group's cache entry is not
     * changed.
     */
    @Override
    public void fetchRefreshedDiskVolumeList(final NBDiskGroupInfo nbDiskGroupInfo, final OpenStorageFetchListener listener) {
        final String methodName = "fetchRefreshedDiskVolumeList";
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("fetchRefreshedDiskVolumeList : thread created");
                try {
                    return diskGroupPortal.fetchRefreshedDiskVolumeList(nbDiskGroupInfo);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("fetchRefreshedDiskVolumeList : thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.openStorageServerVolumesFetched((DiskVolumeInfo[]) getValue());

            }

        };
        fetchWorker_.start();

    }

    /*
     * Creates a disk volume on the given storage servers.
     * @param volume
     * @param server
     * @param listener
     */

    @Override
    public void createDiskVolumeForSTS(final String volume, final StorageServerInfo[] server,
            final OpenStorageFetchListener listener) {
        // Creates one named volume on the given servers; the result is reported like a volume
        // fetch.
        final String methodName = "createDiskVolumeForSTS";
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("createDiskVolumeForSTS : thread created");
                try {
                    return diskGroupPortal.createDiskVolumeForSTS(volume, server);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("createDiskVolumeForSTS : thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.openStorageServerVolumesFetched((DiskVolumeInfo[]) getValue());

            }
        };
        fetchWorker_.start();

    }

    /*
     * @param sSProperties properties list to be updated
     * @param storageServerInfoList The list of StorageServerInfo objects that need to be updated.
     * @return HashMap
     * @throws PortalException
     */
    @Override
    public HashMap updateStorageServerProperties(StorageServerProperty[] sSProperties,
            StorageServerInfo[] storageServerInfoList) throws PortalException {
        // Multi-server form of updateStorageServerProperties; returns the portal's map directly.
        return diskGroupPortal.updateStorageServerProperties(sSProperties, storageServerInfoList);
    }

    /*
     * Retrieves the replication topology of the input storage server and makes separate lists of replication targets
     * and optimized duplication targets.
     */
    @Override
    public void fetchDedupReplicationTargets(final StorageServerInfo server, final ReplicationVolumeListener listener) {
        // Collects the replication and optimized duplication targets of one server into a
        // three-element list for the listener. Errors from either stage are gathered into the list
        // instead of stopping the other stage.
        final String methodName = "fetchDedupReplicationTargets";
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("fetchDedupReplicationTargets : thread created");
                try {

                    // populateDedupReplicationTopology catches PortalException around every portal
                    // call, so the list normally reaches finished even when the portal fails.
                    return populateDedupReplicationTopology(server);
                } catch (PortalException ex) {
                    return ex;
                }

            }

            /*
             * This API made seperate lists of replication and optimized duplication targets.
             */
            private Object populateDedupReplicationTopology(StorageServerInfo server) throws PortalException {

                // Element 0 holds replication targets, element 1 optimized duplication targets,
                // and element 2 the PortalExceptions met; all three are added even when empty.
                ArrayList finalList = new ArrayList();
                ArrayList<STSDedupReplicationTargetsInfo> infos = new ArrayList<STSDedupReplicationTargetsInfo>();
                ArrayList<PortalException> exceptionList = new ArrayList<PortalException>();

                /*
                 * for non-scalable dedup servers, the replication targets come from the storage server properties
                 */
                if (!server.isScalableDedupType()) {
                    // For non-scalable servers, the MSDP property supplies targets in addition to
                    // the topology read below.
                    try {
                        StorageServerProperty[] purediskVolInfos = diskGroupPortal.fetchStorageServerProperties(server);

                        for (int cnt = 0; cnt < purediskVolInfos.length; cnt++) {
                            if (PROPERTY_MSDP_REPLICATION_TARGET.equalsIgnoreCase(purediskVolInfos[cnt].getName())) {
                                String vols = (String) purediskVolInfos[cnt].getValue();
                                // Example: "hostA none hostB" splits into hostA, none and hostB,
                                // and yields two targets, hostA and hostB, each with the puredisk
                                // disk type and true as the last argument.
                                String[] repTargets = vols.split(MSDP_DELIMITER);
                                if (null != repTargets) {
                                    for (int cnt1 = 0; cnt1 < repTargets.length; cnt1++) {
                                        if (!MSDP_NONE.equalsIgnoreCase(repTargets[cnt1].trim()))
                                            infos.add(new STSDedupReplicationTargetsInfo(purediskVolInfos[cnt].getName(),
                                                    LocalizedConstants.LB_Puredisk_disk_type, repTargets[cnt1].trim(), true));
                                    }
                                }
                                // Only the first matching property is read.
                                break;
                            }
                        }
                    } catch (PortalException ex) {
                        // The error is recorded, and the topology stage still runs.
                        exceptionList.add(ex);
                    }
                }

                ArrayList<STSOptimizedDuplicationTargetsInfo> optDup = new ArrayList<STSOptimizedDuplicationTargetsInfo>();
                try {
                    // Fetches the server's topology entries; each entry's name decides how its
                    // value is parsed below.
                    StorageServerProperty[] titanVolInfos = diskGroupPortal.getReplicationTopology(server, "");
                    STSOptimizedDuplicationTargetsInfo optDuptargetInfo = null;
                    STSDedupReplicationTargetsInfo targetInfo = null;
                    StorageServerInfo targetStorageServerInfo = null;
                    String value = null;
                    String[] targetInfoList = null;
                    // The server list and disk group list are fetched once, before the loop, so
                    // that every optimized duplication target can be resolved against them; a
                    // failure in any of these three fetches skips the whole stage.
                    StorageServerInfo[] storageServerInfoList = diskGroupPortal.fetchOpenStorageServerList();
                    NBDiskGroupInfo[] dgList = diskGroupPortal.fetchNBDGList();
                    for (int cnt = 0; cnt < titanVolInfos.length; cnt++) {
                        if (PROPERTY_DEDUP_REPLICATION_TARGET.equalsIgnoreCase(titanVolInfos[cnt].getName())) {
                            // Fields 0, 1, 8, 9 and 10 of the tuple feed the target info, and
                            // setTuple keeps the whole value. A value with fewer than eleven
                            // fields throws ArrayIndexOutOfBoundsException, which is not a
                            // PortalException and so is not collected.
                            String[] strings = ((String) titanVolInfos[cnt].getValue()).split(DELIMITER);
                            targetInfo = new STSDedupReplicationTargetsInfo(strings[0], strings[8], strings[9], strings[10],
                                    strings[1], false);
                            targetInfo.setTuple((String) titanVolInfos[cnt].getValue());
                            infos.add(targetInfo);
                        } else if (PROPERTY_DEDUP_OPTDUPLICATION_TARGET.equalsIgnoreCase(titanVolInfos[cnt].getName())) {
                            optDuptargetInfo = new STSOptimizedDuplicationTargetsInfo();
                            value = (String) titanVolInfos[cnt].getValue();
                            // Field 0 is the source volume, 1 the target volume, 2 the target
                            // server type and 3 its name, matching the tuple layout built by
                            // generateOptimizedDuplicationTargetTupple.
                            targetInfoList = value.split(DELIMITER);
                            optDuptargetInfo.setSourceVolumeName(targetInfoList[0]);
                            optDuptargetInfo.setTargetVolumeName(targetInfoList[1]);
                            /*
                             * STS_TYPE, SERVER_NAME -- look up the target among the known storage servers
                             */
                            targetStorageServerInfo = DGPortalClientHelper.findStorageServer(storageServerInfoList,
                                    targetInfoList[3], targetInfoList[2]);
                            // A target whose server is not among the known storage servers is
                            // dropped; a found one gets its disk group, looked up by the same name
                            // and type, and is listed.
                            if (null != targetStorageServerInfo) {
                                optDuptargetInfo.setDiskGroupInfo(DGPortalClientHelper.findDiskGroup(dgList,
                                        targetInfoList[3], targetInfoList[2]));
                                optDuptargetInfo.setTupple(value);
                                optDuptargetInfo.setTargetStorageServerInfo(targetStorageServerInfo);
                                optDup.add(optDuptargetInfo);
                            } else {
                                // The rejection is reported only on standard output, not to the
                                // listener.
                                System.out.println("Storage server " + targetInfoList[3]
                                        + " not found in this master domain, hence rejecting this optimized duplication target");
                            }
                        }

                    }

                } catch (PortalException ex) {
                    exceptionList.add(ex);
                }
                finalList.add(infos); // element 0 -- replication targets
                finalList.add(optDup); // element 1 -- optimized duplication targets
                finalList.add(exceptionList); // element 2 -- exceptions
                return finalList;
            }

            public void finished() {
                debugPrint("fetchDedupReplicationTargets : thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.dedupReplicationTopologyFetched((ArrayList) returnValue);

            }
        };
        fetchWorker_.start();

    }

    /**
     * Synchronous pass-through writing topology entries for a server.
     */
    @Override
    public void updateReplicationTopology(StorageServerInfo stServer, StorageServerProperty[] clist) throws PortalException {
        diskGroupPortal.updateReplicationTopology(stServer, clist);

    }

    /*
     * This API retrives all the optimized Duplication targets.
     */
    @Override
    public void fetchOptimizedDuplicationTargets(final StorageServerInfo server, final OptimizedDuplicationVolumeListener listener) {

        final String methodName = "fetchOptimizedDuplicationTargets";
        // Lists the server's optimized duplication targets without checking them against the known
        // storage servers, unlike the second stage of fetchDedupReplicationTargets.
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("fetchOptimizedDuplicationTargets : thread created");
                try {
                    return populateOptimizedDuplicationTopology(server);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            /*
             * This API returns All Optimized Duplication targets.
             */
            private Object populateOptimizedDuplicationTopology(StorageServerInfo server) throws PortalException {

                ArrayList<STSOptimizedDuplicationTargetsInfo> infos = new ArrayList<STSOptimizedDuplicationTargetsInfo>();

                STSOptimizedDuplicationTargetsInfo targetInfo = null;
                // A portal failure here propagates out to construct and becomes the listener's
                // portalException.
                StorageServerProperty[] titanVolInfos = diskGroupPortal.getReplicationTopology(server, "");
                StorageServerInfo targetStorageServerInfo = null;
                String value = null;
                String[] targetInfoList = null;
                for (int cnt = 0; cnt < titanVolInfos.length; cnt++) {
                    if (PROPERTY_DEDUP_OPTDUPLICATION_TARGET.equalsIgnoreCase(titanVolInfos[cnt].getName())) {
                        targetInfo = new STSOptimizedDuplicationTargetsInfo();
                        value = (String) titanVolInfos[cnt].getValue();
                        targetInfoList = value.split(DELIMITER);
                        targetInfo.setSourceVolumeName(targetInfoList[0]);
                        targetInfo.setTargetVolumeName(targetInfoList[1]);
                        /*
                         * STS_TYPE, SERVER_NAME of the target
                         */
                        targetStorageServerInfo = new StorageServerInfo();
                        // The target server object is built only from fields 3 and 2 of the tuple,
                        // and no disk group is attached.
                        targetStorageServerInfo.setName(targetInfoList[3]);
                        targetStorageServerInfo.setStsType(targetInfoList[2]);

                        targetInfo.setTupple(value);
                        targetInfo.setTargetStorageServerInfo(targetStorageServerInfo);
                        infos.add(targetInfo);
                    }
                }

                // May be empty when the topology has no optimized duplication entries; finished
                // casts it to ArrayList.
                return infos;
            }

            public void finished() {
                debugPrint("fetchOptimizedDuplicationTargets : thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.optimizedDuplicationTopologyFetched((ArrayList) returnValue);

            }
        };
        fetchWorker_.start();

    }

    /*
     * Returns the current list of disk groups if the named disk group is a SureScale one; otherwise, or when the list
     * cannot be fetched, an empty array.
     * @param diskGroupName name of diskgroup on which wizard is invoked
     */
    @Override
    public NBDiskGroupInfo[] showOptimizedDuplicationMessage(String diskGroupName) throws PortalException {
        // Returns the full current disk group list only when a group named diskGroupName exists
        // and reports isSureScale(). In every other case, including a PortalException, it returns
        // an empty array and does not throw.
        NBDiskGroupInfo[] newNBDGroups = null;
        debugPrint("showOptimizedDuplicationMessage() : thread created");
        try {
            // Loaded fresh from the portal, not from the cache.
            newNBDGroups = diskGroupPortal.fetchNBDGList();
            StorageServerInfo srcStorageServerInfo = null;
            if (newNBDGroups != null) {
                for (int nCount = 0; nCount < newNBDGroups.length; nCount++) {
                    NBDiskGroupInfo dgInfo = newNBDGroups[nCount];
                    if (dgInfo.isSureScale()) {
                        if (diskGroupName.equals(dgInfo.getName())) {
                            return newNBDGroups;
                        }
                    }
                }
            }
        } catch (PortalException ex) {
            // The error is only logged, so callers get the same empty result as for a group that
            // does not match.
            debugPrint("PortalException thrown in showOptimizedDuplicationMessage() call:" + ex.getLocalizedMessage());
        }
        return new NBDiskGroupInfo[0];
    }

    /*
     * This Api blindly adds the optimized duplication target. It doesn't do any validation. Calling APIs should do the
     * necessary validation before calling this method.
     */
    @Override
    public void addOptimizedDuplicationTarget(String[] srcDiskGroupNameList, String[] destDiskGroupNameList)
            throws PortalException {
        StorageServerInfo[] openStorageServerList = null;
        DiskVolumeInfo[] srcVolumes = null;
        DiskVolumeInfo[] destVolumes = null;
        StorageServerInfo srcStorageServerInfo = null;
        StorageServerInfo destStorageServerInfo = null;
        debugPrint("addOptimizedDuplicationTarget() : thread created");
        // A null or empty source or destination list returns at once, without any remote call.
        if (null == srcDiskGroupNameList) {
            return;
        }
        if ((null != srcDiskGroupNameList && 0 == srcDiskGroupNameList.length)) {
            return;
        }
        if (null == destDiskGroupNameList) {
            return;
        }
        if ((null != destDiskGroupNameList && 0 == destDiskGroupNameList.length)) {
            return;
        }
        // The disk group and storage server lists are fetched once for all pairs; a failure here
        // propagates directly, before the per-source error collection starts.
        NBDiskGroupInfo[] newNBDGroups = diskGroupPortal.fetchNBDGList();
        openStorageServerList = diskGroupPortal.fetchOpenStorageServerList();
        StorageServerInfo[] destStorageServerInfoList = null;
        String srcDiskGroupName = null;
        String destDiskGroupName = null;
        // Errors of individual pairs are collected here instead of stopping the loop; statusCode
        // keeps the code of the last one.
        StringBuffer errorMessage = new StringBuffer();
        int statusCode = 0;
        // Outer loop: each source group gets at most one topology update, built from all its
        // destinations.
        for (int cntSrc = 0; cntSrc < srcDiskGroupNameList.length; cntSrc++) {

            try {
                ArrayList<StorageServerProperty> ssProperties = new ArrayList<StorageServerProperty>();
                srcDiskGroupName = srcDiskGroupNameList[cntSrc];
                srcVolumes = null;
                srcStorageServerInfo = null;
                if (newNBDGroups != null) {
                    for (int cnt = 0; cnt < newNBDGroups.length; cnt++) {
                        NBDiskGroupInfo dgInfo = newNBDGroups[cnt];
                        if (srcDiskGroupName.equals(dgInfo.getName())) {
                            srcVolumes = dgInfo.getDiskVolumeInfoList();
                            // Only the first storage server of the source group is used, both for
                            // the type check and as the server whose topology is read and updated.
                            srcStorageServerInfo = dgInfo.getStorageServerList()[0];
                            break;
                        }
                    }
                }

                // Sources that are unknown, or whose first server is not a scalable dedup type,
                // are skipped without an error.
                if (null == srcDiskGroupName || null == srcStorageServerInfo || !srcStorageServerInfo.isScalableDedupType()) {
                    continue;
                }
                // Existing topology of the source, scanned below to reuse a target volume already
                // assigned to a destination server.
                StorageServerProperty[] titanVolInfos = diskGroupPortal.getReplicationTopology(srcStorageServerInfo, "");
                for (int cntDest = 0; cntDest < destDiskGroupNameList.length; cntDest++) {
                    try {
                        destDiskGroupName = destDiskGroupNameList[cntDest];

                        // Pairs of a group with itself are skipped.
                        if (null == srcDiskGroupName || null == destDiskGroupName || srcDiskGroupName.equals(destDiskGroupName)) {
                            continue;
                        }
                        destVolumes = null;
                        destStorageServerInfo = null;
                        destStorageServerInfoList = null;
                        String targetVolume = null;
                        if (newNBDGroups != null) {
                            for (int cnt = 0; cnt < newNBDGroups.length; cnt++) {
                                NBDiskGroupInfo dgInfo = newNBDGroups[cnt];
                                // The volumes and all storage servers of the destination group are
                                // taken; its first server decides the type check.
                                if (destDiskGroupName.equals(dgInfo.getName())) {
                                    destVolumes = dgInfo.getDiskVolumeInfoList();
                                    destStorageServerInfoList = dgInfo.getStorageServerList();
                                    destStorageServerInfo = destStorageServerInfoList[0];
                                    break;
                                }
                            }
                        }
                        if (null == srcStorageServerInfo || null == destStorageServerInfo) {
                            continue;
                        }
                        // Both the source and the destination's first server must be scalable
                        // dedup types; otherwise the pair is skipped.
                        if (!srcStorageServerInfo.isScalableDedupType()
                                || (srcStorageServerInfo.isScalableDedupType() && !destStorageServerInfo.isScalableDedupType())) {
                            continue;
                        }
                        /*
                         * Only one destination can exists per Storage Server
                         */

                        for (StorageServerInfo storageServerInfo : destStorageServerInfoList) {
                            String value = null;
                            String[] targetInfoList = null;
                            // The marker is "1" by default and becomes "3" when an existing entry
                            // for this destination server is found below; it is written as the
                            // last tuple field.
                            String operationtype = "1";
                            destStorageServerInfo = storageServerInfo;
                            // Looks for an existing optimized duplication tuple whose fields 3 and
                            // 2 name this destination server and type, and takes its target
                            // volume.
                            for (int cnt = 0; cnt < titanVolInfos.length; cnt++) {
                                if (PROPERTY_DEDUP_OPTDUPLICATION_TARGET.equalsIgnoreCase(titanVolInfos[cnt].getName())) {
                                    value = (String) titanVolInfos[cnt].getValue();
                                    targetInfoList = value.split(DELIMITER);
                                    if (targetInfoList[3].equals(storageServerInfo.getName())
                                            && targetInfoList[2].equals(storageServerInfo.getStsType())) {
                                        targetVolume = targetInfoList[1];
                                        operationtype = "3";
                                        break;
                                    }
                                }
                            }
                            // With no existing tuple, the destination's first volume is used.
                            // targetVolume is declared per destination group, so once set it
                            // carries over to later servers of that group; with no volumes it
                            // stays null, and the tuple then contains the text "null".
                            if (null == targetVolume && destVolumes.length > 0) {
                                targetVolume = destVolumes[0].getName(); // set a default volume selected
                            }
                            // Replaces the group's server object with the matching entry from the
                            // full storage server list, found by name and type.
                            destStorageServerInfo = DGPortalClientHelper.findStorageServer(openStorageServerList,
                                    destStorageServerInfo.getName(), destStorageServerInfo.getStsType());
                            // The clone gets type cloud_global for the property fetch, leaving
                            // destStorageServerInfo with its real type for the tuple.
                            StorageServerInfo tmpaddStorageServerInfo = (StorageServerInfo) destStorageServerInfo.clone();
                            tmpaddStorageServerInfo.setStsType(CLOUD_GLOBAL_STYPE);
                            StorageServerProperty[] storageServerPropertyList = diskGroupPortal
                                    .fetchStorageServerProperties(tmpaddStorageServerInfo);
                            // Adds one tuple per source volume for this destination server to the
                            // source's pending list.
                            ssProperties.addAll(generateOptimizedDuplicationTargetTupple(storageServerPropertyList,
                                    srcVolumes, targetVolume, destStorageServerInfo, operationtype));
                        }
                    } catch (PortalException ex) {
                        // A failure for one destination is recorded and the next destination is
                        // tried; tuples already gathered for this source are still written.
                        errorMessage.append(ex.getLocalizedMessage());
                        statusCode = ex.getStatusCode();
                    }
                }
                // Only a source with at least one gathered tuple has its topology updated, in a
                // single call covering all its destinations.
                StorageServerProperty[] ssPropertiesList = ssProperties.toArray(new StorageServerProperty[0]);
                if (ssPropertiesList != null && ssPropertiesList.length > 0) {
                    diskGroupPortal.updateReplicationTopology(srcStorageServerInfo, ssPropertiesList);
                }
            } catch (PortalException ex) {
                // A failure while reading or updating this source's topology is recorded, and the
                // next source is processed.
                errorMessage.append(ex.getLocalizedMessage());
                statusCode = ex.getStatusCode();
            }
        }
        // After all sources, any recorded error is logged with the last processed group names and
        // thrown again as one PortalException whose message joins all messages; updates already
        // written stay in place.
        if (errorMessage.length() > 0) {
            // log the message separately.

            debugPrint("PortalException thrown in addOptimizedDuplicationTarget() call:"
                    + SharedUtil.format(
                            vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.StsOptimized_Duplication_Failed,
                            new String[] { srcDiskGroupName, destDiskGroupName })
                    + ". Error message is : " + errorMessage);
            throw new PortalException(statusCode, errorMessage.toString());
        }

    }

    /*
     * This Api added the optimized duplication target tuple. One source volume can have multiple targets possible.
     */

    private ArrayList<StorageServerProperty> generateOptimizedDuplicationTargetTupple(
            StorageServerProperty[] storageServerPropertyList, DiskVolumeInfo[] srcVolumes, String targetVolume,
            StorageServerInfo destStorageServerInfo, String operationtype) {

        // Builds optimized duplication tuples: first picks the destination's dedup host and port
        // from the fetched properties, then its credentials, then writes one DEDUP:DUP_TARGET
        // string property per source volume.
        ArrayList<StorageServerProperty> tuppleList = new ArrayList<StorageServerProperty>();
        StorageServerProperty storageServerProperty = null;
        String value = null;
        StringTokenizer st = null;
        String DELIMITER_COLON = ":";
        String DEDUP_SERVER_DELIMITER_SLASH = "/";
        String targetStorageServer = destStorageServerInfo.getName();
        // The tuple's server name and type come from the resolved destination server, not from the
        // cloud_global clone.
        String targetStype = destStorageServerInfo.getStsType();
        String targetnbsds = "";
        String targetnbsdsPort = "";
        String nbsds_username = "";
        String nbsds_pw = "";
        String nbsds_isSecure = "";
        int iDedupServerCredsFound = 0;
        int iDedupServerFound = 0;

        // pick the most specific dedup server property; a higher level wins
        for (int i = 0; i < storageServerPropertyList.length; i++) {
            // iDedupServerFound holds the level of the best match so far, from 1 lowest to 7
            // highest. A later property replaces the values only if it matches a higher level;
            // among equal levels the first one wins.
            if (iDedupServerFound >= 7)
                break;
            // Level 7, the FLS tag with this server and volume, ends the search at once. Matching
            // is by substring of the property name, for example
            // "DEDUP:DEDUP_SERVER_FLS/srvA/vol1".
            if (storageServerPropertyList[i].getName().indexOf(
                    PROPERTY_DEDUP_SERVER_FLS_TARGET + DEDUP_SERVER_DELIMITER_SLASH + targetStorageServer
                            + DEDUP_SERVER_DELIMITER_SLASH + targetVolume) != -1) {
                // Server property with FLS tag and volume
                value = (String) storageServerPropertyList[i].getValue();
                // Values have the form "host:port": "hostA:1234" gives host hostA and port 1234,
                // and a value without a colon sets only the host.
                st = new StringTokenizer(value, DELIMITER_COLON);
                if (st.hasMoreTokens())
                    targetnbsds = st.nextToken();
                if (st.hasMoreTokens())
                    targetnbsdsPort = st.nextToken();
                iDedupServerFound = 7;
                break;
            }
            // Level 6: the FLS tag with this server and any volume.
            if (iDedupServerFound < 6 && storageServerPropertyList[i].getName().indexOf(
                    PROPERTY_DEDUP_SERVER_FLS_TARGET + DEDUP_SERVER_DELIMITER_SLASH + targetStorageServer) != -1) {
                // Server property with FLS tag
                value = (String) storageServerPropertyList[i].getValue();
                st = new StringTokenizer(value, DELIMITER_COLON);
                if (st.hasMoreTokens())
                    targetnbsds = st.nextToken();
                if (st.hasMoreTokens())
                    targetnbsdsPort = st.nextToken();
                iDedupServerFound = 6;
            } else if (iDedupServerFound < 5 && storageServerPropertyList[i].getName().indexOf(
                    PROPERTY_DEDUP_SERVER_CRS_TARGET + DEDUP_SERVER_DELIMITER_SLASH + targetStorageServer
                            + DEDUP_SERVER_DELIMITER_SLASH + targetVolume) != -1) {
                // Server property with CRS tag
                value = (String) storageServerPropertyList[i].getValue();
                // Level 5: the CRS tag with this server and volume.
                st = new StringTokenizer(value, DELIMITER_COLON);
                if (st.hasMoreTokens())
                    targetnbsds = st.nextToken();
                if (st.hasMoreTokens())
                    targetnbsdsPort = st.nextToken();
                iDedupServerFound = 5;
            } else if (iDedupServerFound < 4 && storageServerPropertyList[i].getName().indexOf(
                    PROPERTY_DEDUP_SERVER_CRS_TARGET + DEDUP_SERVER_DELIMITER_SLASH + targetStorageServer) != -1) {
                // Server property with CRS tag
                value = (String) storageServerPropertyList[i].getValue();
                // Level 4: the CRS tag with this server only.
                st = new StringTokenizer(value, DELIMITER_COLON);
                if (st.hasMoreTokens())
                    targetnbsds = st.nextToken();
                if (st.hasMoreTokens())
                    targetnbsdsPort = st.nextToken();
                iDedupServerFound = 4;
            } else if (iDedupServerFound < 3 && storageServerPropertyList[i].getName().indexOf(
                    PROPERTY_DEDUP_SERVER_TARGET + DEDUP_SERVER_DELIMITER_SLASH + targetStorageServer
                            + DEDUP_SERVER_DELIMITER_SLASH + targetVolume) != -1) {
                // Server property with volume
                value = (String) storageServerPropertyList[i].getValue();
                // Level 3: the untagged prefix with this server and volume.
                st = new StringTokenizer(value, DELIMITER_COLON);
                if (st.hasMoreTokens())
                    targetnbsds = st.nextToken();
                if (st.hasMoreTokens())
                    targetnbsdsPort = st.nextToken();
                iDedupServerFound = 3;
            } else if (iDedupServerFound < 2 && storageServerPropertyList[i].getName().indexOf(
                    PROPERTY_DEDUP_SERVER_TARGET + DEDUP_SERVER_DELIMITER_SLASH + targetStorageServer) != -1) {
                // Server property without volume but associated with storage
                // server
                value = (String) storageServerPropertyList[i].getValue();
                // Level 2: the untagged prefix with this server only.
                st = new StringTokenizer(value, DELIMITER_COLON);
                if (st.hasMoreTokens())
                    targetnbsds = st.nextToken();
                if (st.hasMoreTokens())
                    targetnbsdsPort = st.nextToken();
                iDedupServerFound = 2;
            } else if (iDedupServerFound < 1
                    && storageServerPropertyList[i].getName().indexOf(PROPERTY_DEDUP_SERVER_TARGET) != -1) {
                // Server property without volume or storage server but overall
                // domain
                value = (String) storageServerPropertyList[i].getValue();
                // Level 1 accepts any name that contains the plain prefix; since the FLS, CRS and
                // CRED names begin with that prefix too, any of them can supply the level-1 values
                // when nothing more specific matched.
                st = new StringTokenizer(value, DELIMITER_COLON);
                if (st.hasMoreTokens())
                    targetnbsds = st.nextToken();
                if (st.hasMoreTokens())
                    targetnbsdsPort = st.nextToken();
                iDedupServerFound = 1;
            }
        }
        // Dedup server credentials
        for (int i = 0; i < storageServerPropertyList.length; i++) {
            // Same ranking for credentials: 7 for an entry naming the chosen host, which stops the
            // loop, and 6 for the first credential entry of any host.
            if (iDedupServerCredsFound >= 7)
                break;
            // Uses the host chosen above, before any localhost substitution; if no host was found,
            // the search string ends in "/" and matches any credential entry for a named host.
            if (storageServerPropertyList[i].getName()
                    .indexOf(PROPERTY_DEDUP_SERVER_CRED_TARGET + DEDUP_SERVER_DELIMITER_SLASH + targetnbsds) != -1) {
                // Credentials for the chosen dedup server
                value = (String) storageServerPropertyList[i].getValue();
                // Values have the form "isSecure:username:password" and are read in that order;
                // missing parts keep their empty defaults.
                st = new StringTokenizer(value, DELIMITER_COLON);
                if (st.hasMoreTokens())
                    nbsds_isSecure = st.nextToken();
                if (st.hasMoreTokens())
                    nbsds_username = st.nextToken();
                if (st.hasMoreTokens())
                    nbsds_pw = st.nextToken();
                iDedupServerCredsFound = 7;
                break;
            }
            // Fallback: the first credential entry found for any host is used until an entry for
            // the chosen host appears.
            if (iDedupServerCredsFound < 6 && storageServerPropertyList[i].getName().indexOf(
                    PROPERTY_DEDUP_SERVER_CRED_TARGET) != -1) {
                // Any dedup server credentials
                value = (String) storageServerPropertyList[i].getValue();
                st = new StringTokenizer(value, DELIMITER_COLON);
                if (st.hasMoreTokens())
                    nbsds_isSecure = st.nextToken();
                if (st.hasMoreTokens())
                    nbsds_username = st.nextToken();
                if (st.hasMoreTokens())
                    nbsds_pw = st.nextToken();
                iDedupServerCredsFound = 6;
            }
        }
        // localhost substitution
        if (LOCALHOST.equalsIgnoreCase(targetnbsds) && destStorageServerInfo.isScalableDedupType()) {
            // Applied after the credential lookup, so the credentials were matched against the
            // name localhost.
            targetnbsds = targetStorageServer;
        }
        StringBuffer tuppleBuffer = null;
        // One tuple per source volume; an empty source array yields an empty list.
        for (int cnt = 0; cnt < srcVolumes.length; cnt++) {
            // Ten "##"-separated fields: source volume, target volume, target type, target server,
            // dedup host, port, username, password, isSecure and the operation marker. With short
            // sample values: "v1##v2##t##srvB##srvB##1234##u##p##s##1".
            tuppleBuffer = new StringBuffer(srcVolumes[cnt].getName());
            tuppleBuffer.append(DELIMITER);
            tuppleBuffer.append(targetVolume);
            tuppleBuffer.append(DELIMITER);
            tuppleBuffer.append(targetStype);
            tuppleBuffer.append(DELIMITER);
            tuppleBuffer.append(targetStorageServer);
            tuppleBuffer.append(DELIMITER);
            tuppleBuffer.append(targetnbsds);
            tuppleBuffer.append(DELIMITER);
            tuppleBuffer.append(targetnbsdsPort);
            tuppleBuffer.append(DELIMITER);
            tuppleBuffer.append(nbsds_username);
            tuppleBuffer.append(DELIMITER);
            tuppleBuffer.append(nbsds_pw);
            tuppleBuffer.append(DELIMITER);
            tuppleBuffer.append(nbsds_isSecure);
            tuppleBuffer.append(DELIMITER);
            tuppleBuffer.append(operationtype);
            storageServerProperty = new StorageServerProperty();
            // Every tuple goes under the same property name, so the list holds several properties
            // with that name.
            storageServerProperty.setName(PROPERTY_DEDUP_OPTDUPLICATION_TARGET);
            storageServerProperty.setValue(tuppleBuffer.toString());
            storageServerProperty.setIntDataType(StorageServerProperty.CDT_STRING);
            tuppleList.add(storageServerProperty);
        }
        return tuppleList;
    }

    /*
     * Validates the replication topology between the source storage server and the dedup server.
     * @param srcStorageServerName - selected Source storage server
     * @param dedupServerName - Source fully qualified DedupServerName
     * @param username - Deduplication server login username
     * @param password - Deduplication server login password
     * @param port - Deduplication server port
     */

    @Override
    public void validateReplicationTopology(final String srcStorageServerName, final String dedupServerName,
            final String username, final String password, final String port, final ValidateReplicationTopologyListener listener) {
        // Passes the source server and the dedup server's login details to the portal's validation
        // call; success carries no data and is reported through replicationTopologyValidated.
        SwingWorker validateWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("validateReplicationTopology: thread created");
                try {
                    diskGroupPortal.validateReplicationTopology(srcStorageServerName, dedupServerName, username, password, port);
                    // Empty string used only as a non-exception marker for finished.
                    return "";
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("validateReplicationTopology: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else
                    listener.replicationTopologyValidated();
            }
        };
        validateWorker_.start();

    }

    /**
     * Fetches the list of regions that are supported for the cloud server
     * 
     * @param storageServerName
     * @param stype
     * @param listener
     */
    @Override
    public void fetchSupportedRegions(final String storageServerName, final String stype,
            final SupportedMediaServerListener listener) {
        // Fetches the regions supported for a storage server of the given type; the result is cast
        // to SRKeyValuePair[].
        final String methodName = "fetchSupportedRegions";
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("fetchSupportedRegions : thread created");
                try {
                    return diskGroupPortal.fetchSupportedRegions(storageServerName, stype);
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                debugPrint("fetchSupportedRegions : thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                else {
                    SRKeyValuePair[] value = (SRKeyValuePair[]) returnValue;
                    listener.supportedRegionListFetched(value);
                }
            }
        };
        fetchWorker_.start();

    }

    /** The listener list to notify of changes to the model. */
    private javax.swing.event.EventListenerList m_listeners = new javax.swing.event.EventListenerList();

    /**
     * The synchronization mechanism for access to the listener list.
     */
    private Object m_listenersLock = new Object();

    /**
     * Adds a model listener to the model.
     * @param cloudStorageModelListener
     *            The listener to add.
     */
    @Override
    public void addCloudStorageModelListener(ICloudStorageModelListener cloudStorageModelListener) {
        // Cloud storage listeners are kept in a separate list guarded by m_listenersLock, not by
        // the disk group listener lock.
        synchronized (m_listenersLock) {
            m_listeners.add(ICloudStorageModelListener.class, cloudStorageModelListener);
        }
    }

    /**
     * Removes a model listener from the model.
     * @param cloudStorageModelListener
     *            The listener to remove.
     */
    @Override
    public void removeCloudStorageModelListener(ICloudStorageModelListener cloudStorageModelListener) {
        synchronized (m_listenersLock) {
            m_listeners.remove(ICloudStorageModelListener.class, cloudStorageModelListener);
        }
    }

    /* Fetch cloud providers asynchronously */
    @Override
    public void fetchCloudProviders(final CloudProvidersListener listener) {

        // The result is one String of registered providers as the portal returns it; errors carry
        // FETCH_CLOUD_PROVIDERS as the event's third argument.
        SwingWorker fetchCloudProvidersWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("DiskGroupDelegate::fetchCloudProviders()--> thread created");
                try {
                    return diskGroupPortal.fetchCloudProviders();
                } catch (PortalException ex) {
                    debugPrint("PortalException thrown in fetchCloudProviders() call: . Error message is : "
                            + ex.getLocalizedMessage());
                    return ex;
                }
            }

            public void finished() {
                debugPrint("DiskGroupDelegate::fetchCloudProviders(): thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue, FETCH_CLOUD_PROVIDERS));
                else
                    listener.cloudProvidersListFetched((String) returnValue);// list of registered providers
            }// finished
        };
        fetchCloudProvidersWorker.start();
    }// fetchCloudProviders

    /* fetch open storage server list */
    @Override
    public void fetchOpenStorageServerList(final ICloudStorageModelListener listener) {

        // Same fetch as fetchOpenStorageServerList(OpenStorageFetchListener), but reporting to a
        // cloud storage listener.
        SwingWorker fetchCloudProvidersWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("DiskGroupDelegate::fetchOpenStorageServerList()--> thread created");
                try {
                    return diskGroupPortal.fetchOpenStorageServerList();
                } catch (PortalException ex) {
                    debugPrint("PortalException thrown in fetchOpenStorageServerList() call: . Error message is : "
                            + ex.getLocalizedMessage());
                    return ex;
                }
            }

            public void finished() {
                debugPrint("DiskGroupDelegate::fetchOpenStorageServerList(): thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue, FETCH_CLOUD_PROVIDERS));
                else
                    listener.openStorageServerListFetched((StorageServerInfo[]) getValue());// list of OpenStorageServer
            }// finished
        };
        fetchCloudProvidersWorker.start();

    }// fetchOpenStorageServerList

    @Override
    public void fetchCloudProvidersList(final ICloudStorageModelListener listener) {
        // Same portal call as fetchCloudProviders, delivered to a cloud storage listener's
        // cloudProvidersListFetched.
        SwingWorker fetchCloudProvidersWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("DiskGroupDelegate::fetchCloudProvidersList()--> thread created");
                try {
                    return diskGroupPortal.fetchCloudProviders();
                } catch (PortalException ex) {
                    debugPrint("PortalException thrown in fetchCloudProvidersList() call: . Error message is : "
                            + ex.getLocalizedMessage());
                    return ex;
                }
            }

            public void finished() {
                debugPrint("DiskGroupDelegate::fetchCloudProvidersList(): thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue, FETCH_CLOUD_PROVIDERS));
                else
                    listener.cloudProvidersListFetched((String) returnValue);
            }// finished
        };
        fetchCloudProvidersWorker.start();

    }// fetchCloudProvidersList

    /* Fetch cloud instances asynchronously */
    @Override
    public void fetchCloudInstances(final String serviceProviderIdentifier, final ICloudStorageModelListener listener) {
        // Fetches the instances of one provider as a single String for a cloud storage listener.
        SwingWorker fetchCloudInstancesWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("DiskGroupDelegate::fetchCloudInstances()--> thread created");
                try {
                    return diskGroupPortal.fetchCloudInstances(serviceProviderIdentifier);
                } catch (PortalException ex) {
                    debugPrint("PortalException thrown in fetchCloudInstances() call: . Error message is : "
                            + ex.getLocalizedMessage());
                    return ex;
                }
            }// construct

            public void finished() {
                debugPrint("DiskGroupDelegate::fetchCloudInstances(): thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue, FETCH_CLOUD_PROVIDERS));
                else
                    listener.cloudInstancesListFetched((String) returnValue);// list of cloud instances
            }// finished
        };
        fetchCloudInstancesWorker.start();
    }// fetchCloudInstances

    /* Fetch cloud instances asynchronously */
    @Override
    public void fetchCloudInstances(final String serviceProviderIdentifier, final CloudInstanceListener listener) {
        // Overload for CloudInstanceListener; its error event uses 2 as the third argument instead
        // of FETCH_CLOUD_PROVIDERS.
        SwingWorker fetchCloudProvidersWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("DiskGroupDelegate::fetchCloudInstances()--> thread created");
                try {
                    return diskGroupPortal.fetchCloudInstances(serviceProviderIdentifier);
                } catch (PortalException ex) {
                    debugPrint("PortalException thrown in fetchCloudInstances() call: . Error message is : "
                            + ex.getLocalizedMessage());
                    return ex;
                }
            }// construct

            public void finished() {
                debugPrint("DiskGroupDelegate::fetchCloudInstances(): thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue, 2));
                else
                    listener.cloudInstancesFetched((String) returnValue);// list of cloud instances
            }// finished
        };
        fetchCloudProvidersWorker.start();
    }// fetchCloudInstances

    /**
     * Synchronous API to fetch the registered cloud providers
     * 
     * @return String
     * @throws PortalException
     */
    @Override
    public String fetchCloudProviders() throws PortalException {
        // Synchronous form of the provider fetch, throwing instead of reporting.
        return diskGroupPortal.fetchCloudProviders();
    }

    @Override
    public String fetchCloudInstances(String serviceProviderIdentifier) throws PortalException {
        // Synchronous instance fetch for one provider.
        return diskGroupPortal.fetchCloudInstances(serviceProviderIdentifier);
    }

    @Override
    public String addCloudAlias(String storageServerName, String providerType, String instanceXML) throws PortalException {
        // The three alias methods pass the server name, provider type and instance XML straight to
        // the portal and return its String.
        return diskGroupPortal.addCloudAlias(storageServerName, providerType, instanceXML);
    }

    @Override
    public String updateCloudAlias(String storageServerName, String providerType, String instanceXML) throws PortalException {
        return diskGroupPortal.updateCloudAlias(storageServerName, providerType, instanceXML);
    }

    @Override
    public String deleteCloudAlias(String storageServerName, String providerType, String instanceXML) throws PortalException {
        return diskGroupPortal.deleteCloudAlias(storageServerName, providerType, instanceXML);
    }

    /* Delete a cloud instance asynchronously */
    @Override
    public void deleteCloudInstance(final String serviceProviderIdentifier, final String xmlBlob,
            final ICloudStorageModelListener listener) {
        // Deletes the instance described by xmlBlob and passes the portal's String reply to
        // cloudInstanceDeleted.
        SwingWorker fetchCloudInstancesWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("DiskGroupDelegate::deleteCloudInstance()--> thread created");
                try {
                    return diskGroupPortal.deleteCloudInstance(serviceProviderIdentifier, xmlBlob);
                } catch (PortalException ex) {
                    debugPrint("PortalException thrown in fetchCloudInstances() call: . Error message is : "
                            + ex.getLocalizedMessage());
                    return ex;
                }
            }// construct

            public void finished() {
                debugPrint("DiskGroupDelegate::deleteCloudInstance(): thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue, FETCH_CLOUD_PROVIDERS));
                else
                    listener.cloudInstanceDeleted((String) returnValue);
            }// finished
        };
        fetchCloudInstancesWorker.start();
    }// deleteCloudInstance

    @Override
    public String addCloudInstance(String instanceName, String instanceXML) throws PortalException {
        // Synchronous add and update of a cloud instance by name and XML, returning the portal's
        // reply.
        return diskGroupPortal.addCloudInstance(instanceName, instanceXML);
    }

    @Override
    public String updateCloudInstance(String instanceName, String instanceXML) throws PortalException {
        return diskGroupPortal.updateCloudInstance(instanceName, instanceXML);
    }

    @Override
    public void fetchSwiftRegions(final SwiftInstanceVO swiftInstanceVO, final ISwiftRegionModelListener listener) {
        // Fetches Swift regions for the instance and hands the result to the listener as a Map;
        // errors use 0 as the event's third argument.
        SwingWorker fetchSwiftRegionsWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("DiskGroupDelegate::fetchSwiftRegions()--> thread created");
                try {
                    return diskGroupPortal.fetchSwiftRegions(swiftInstanceVO);
                } catch (PortalException ex) {
                    debugPrint("PortalException thrown in fetchSwiftRegions() call: . Error message is : "
                            + ex.getLocalizedMessage());
                    return ex;
                }
            }

            public void finished() {
                debugPrint("DiskGroupDelegate::fetchSwiftRegions(): thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue, 0));
                else
                    listener.cloudRegionsFetched((Map) returnValue);
            }// finished
        };
        fetchSwiftRegionsWorker.start();

    }// fetchSwiftRegions

    @Override
    public void getSwiftRegionsEx(final SwiftInstanceVO swiftInstanceVO, final ISwiftRegionModelListener listener) {
        // Same flow as fetchSwiftRegions, but through the portal's getSwiftRegionsEx call.
        SwingWorker fetchSwiftRegionsWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("DiskGroupDelegate::getSwiftRegionsEx()--> thread created");
                try {
                    return diskGroupPortal.getSwiftRegionsEx(swiftInstanceVO);
                } catch (PortalException ex) {
                    debugPrint("PortalException thrown in getSwiftRegionsEx() call: . Error message is : "
                            + ex.getLocalizedMessage());
                    return ex;
                }
            }

            public void finished() {
                debugPrint("DiskGroupDelegate::getSwiftRegionsEx(): thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue, 0));
                else
                    listener.cloudRegionsFetched((Map) returnValue);
            }// finished
        };
        fetchSwiftRegionsWorker.start();
    }

}// class
