/*
 * Gives a GUI-side client access to the snapshot operations of a backup server, and reports every
 * answer to registered listeners as events instead of return values. Each public request either
 * answers at once from one of two in-memory caches or starts a GetInfoSwingWorker. The worker
 * calls the SnapshotPortal in construct(), and in finished() it either notifies the caller's
 * PortalExceptionListener or fires a SnapshotModelEvent to one category of SnapshotModelListener.
 * Snapshot-method lists and snapconfig string lists are cached under string keys built from the
 * server, client, policy, info type and arguments. Each cache and each listener category has its
 * own lock object.
 */
package vrts.nbu.admin.icache.misc.adapter;

import java.util.HashMap;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.ISnapshotPortal;
import vrts.nbu.admin.icache.misc.SnapshotPortal;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.shared.VMConstants;

/**
 * Delegate that turns blocking portal calls into listener callbacks; the PortalImpl base supplies
 * the server name and debug header used here, and VMConstants is mixed in only for its constants.
 */
public final class SnapshotDelegate
    extends
        PortalImpl
    implements
        ISnapshotDelegate,
        VMConstants {
            
    /**
     * The Portal object that this ModelDelegate uses to do the actual work.
     */
    private ISnapshotPortal snapshotPortal_ = null;
    
    /**
     * Cache of SnapshotInfo arrays keyed by either the bare server name (server methods) or
     * "server:bpplinfo:client" (client methods); stays null until the first successful fetch
     * stores a result.
     */
    private HashMap snapInfoListHash_ = null;
    /**
     * Guards every read, lazy creation and put on snapInfoListHash_, since workers write the map
     * while callers may read it for cache hits.
     */
    private Object snapInfoListHashLock_ = new Object();
    /**
     * Each listener category has its own lock, so firing events in one category never blocks
     * adding or removing listeners in another.
     */
    private Object snapInfoListModelListenerLock_ = new Object();
    
    /**
     * Receives snapInfoListRefreshed for both the GET (cache hit) and REFRESH (server fetch)
     * events of server and client snapshot methods.
     */
    private EventListenerList snapInfoListModelListeners_ = new EventListenerList();
    
    // Snapshot configuration info cache
    private HashMap snapconfigInfoHash_ = null;
    /**
     * Guards snapconfigInfoHash_, including the purge that sets it back to null.
     */
    private Object snapconfigInfoHashLock_ = new Object();
    private Object snapconfigInfoModelListenerLock_ = new Object();
    /**
     * Receives snapconfigInfoRefreshed for both client and server snapconfig lookups.
     */
    private EventListenerList snapconfigInfoModelListeners_ = new EventListenerList();
    
    // Snapshot policy validation on server
    private EventListenerList snapshotPolicyModelListeners_ = new EventListenerList();
    /**
     * Lock for the listeners told by validateSnapshotPolicy.
     */
    private Object snapshotPolicyModelListenerLock_ = new Object();
    
    // Snapshot mirror creation
    private EventListenerList snapshotMirrorModelListeners_ = new EventListenerList();
    /**
     * Lock for the listeners told by createSnapshotMirror.
     */
    private Object snapshotMirrorModelListenerLock_ = new Object();

    // Snapshot Select method
    private EventListenerList snapshotSelectMethodModelListeners_ = new EventListenerList();
    /**
     * Lock for the listeners told by getClientSelectMethod.
     */
    private Object snapshotSelectMethodModelListenerLock_ = new Object();

    // clientCacheDevicesModelListeners
    private EventListenerList clientCacheDevicesModelListeners_ = new EventListenerList();
    /**
     * Lock for the listeners told by getClientCacheDevices; the add, remove and get methods for
     * this list are named "SnapshotCacheDevice" rather than "clientCacheDevices".
     */
    private Object clientCacheDevicesModelListenerLock_ = new Object();
     // validateClientCacheDevice
    private EventListenerList validateClientCacheDeviceModelListeners_ = new EventListenerList();
    /**
     * Lock for the listeners told by validateClientCacheDevice.
     */
    private Object validateClientCacheDeviceModelListenerLock_ = new Object();

    /**
     * Uses the same subject and server name for the base class and for the portal, so cache keys
     * built from getServerName() match the server the portal talks to.
     */
    public SnapshotDelegate(
        Subject subject,
        String serverName) {
        super(subject, serverName);
        // Prefix that the base class can use for this delegate's debug output.
        debugHeader_ = "ICACHE.SnapshotDelegate-> ";
        snapshotPortal_ = new SnapshotPortal(subject, serverName);
    }

    /**
     * EventListenerList.getListeners builds a new typed array, so the caller gets a snapshot it
     * can change without affecting the registered listeners.
     */
    public SnapshotModelListener[] getSnapInfoListModelListeners() {
        synchronized (snapInfoListModelListenerLock_) {
            return (SnapshotModelListener[]) snapInfoListModelListeners_.getListeners(SnapshotModelListener.class);
        }
    }

    /**
     * Adds a listener so that when the underlying data model has been updated,
     * the listener can be notified.
     * @param l - The listener to be added.
     */
    public void addSnapInfoListModelListener(SnapshotModelListener l) {
        // EventListenerList ignores a null listener, so adding null has no effect; adding the same
        // listener twice registers it twice and it is then called twice per event.
        synchronized (snapInfoListModelListenerLock_) {
            snapInfoListModelListeners_.add(SnapshotModelListener.class, l);
        }
    }

    /**
     * Removes a listener so that when the underlying data model has been updated,
     * the listener will no longer be notified.
     * @param l java.util.EventListener - The listener to be removed.
     */
    public void removeSnapInfoListModelListener(SnapshotModelListener l) {
        synchronized (snapInfoListModelListenerLock_) {
            snapInfoListModelListeners_.remove(SnapshotModelListener.class, l);
        }
    }

    /**
     * Returns a fresh array of the listeners that receive snapconfig events.
     */
    public SnapshotModelListener[] getSnapconfigInfoListModelListeners() {
        synchronized (snapconfigInfoModelListenerLock_) {
            return (SnapshotModelListener[]) snapconfigInfoModelListeners_.getListeners(SnapshotModelListener.class);
        }
    }

    /**
     * Adds a listener so that when the underlying data model has been updated,
     * the listener can be notified.
     * @param l - The listener to be added.
     */
    public void addSnapconfigInfoModelListener(SnapshotModelListener l) {
        synchronized (snapconfigInfoModelListenerLock_) {
            snapconfigInfoModelListeners_.add(SnapshotModelListener.class, l);
        }
    }

    /**
     * Removes a listener so that when the underlying data model has been updated,
     * the listener will no longer be notified.
     * @param l java.util.EventListener - The listener to be removed.
     */
    public void removeSnapconfigInfoModelListener(SnapshotModelListener l) {
        synchronized (snapInfoListModelListenerLock_) {
            snapconfigInfoModelListeners_.remove(SnapshotModelListener.class, l);
        }
    }
    
    /**
     * Returns a fresh array of the listeners told when a policy has been validated.
     */
    public SnapshotModelListener[] getSnapshotPolicyModelListeners() {
        synchronized (snapshotPolicyModelListenerLock_) {
            return (SnapshotModelListener[]) snapshotPolicyModelListeners_.getListeners(SnapshotModelListener.class);
        }
    }
    
    /**
    * Adds a listener so that when the underlying data model has been updated,
    * the listener can be notified.
    * @param l - The listener to be added.
    */
    public void addSnapshotPolicyModelListener(SnapshotModelListener l) {
        synchronized (snapshotPolicyModelListenerLock_) {
            snapshotPolicyModelListeners_.add(SnapshotModelListener.class, l);
        }
    }

    /**
    * Removes a listener so that when the underlying data model has been updated,
    * the listener will no longer be notified.
    * @param l java.util.EventListener - The listener to be removed.
    */
    public void removeSnapshotPolicyModelListener(SnapshotModelListener l) {
        synchronized (snapshotPolicyModelListenerLock_) {
            snapshotPolicyModelListeners_.remove(SnapshotModelListener.class, l);
        }
    }
    
    public SnapshotModelListener[] getSnapshotMirrorModelListeners() {
        synchronized (snapshotMirrorModelListenerLock_) {
            return (SnapshotModelListener[]) snapshotMirrorModelListeners_.getListeners(SnapshotModelListener.class);
        }
    }
    
    /**
    * Adds a listener so that when the underlying data model has been updated,
    * the listener can be notified.
    * @param l - The listener to be added.
    */
    public void addSnapshotMirrorModelListener(SnapshotModelListener l) {
        synchronized (snapshotMirrorModelListenerLock_) {
            snapshotMirrorModelListeners_.add(SnapshotModelListener.class, l);
        }
    }

    /**
    * Removes a listener so that when the underlying data model has been updated,
    * the listener will no longer be notified.
    * @param l java.util.EventListener - The listener to be removed.
    */
    public void removeSnapshotMirrorModelListener(SnapshotModelListener l) {
        synchronized (snapshotMirrorModelListenerLock_) {
            snapshotMirrorModelListeners_.remove(SnapshotModelListener.class, l);
        }
    }
    
    public SnapshotModelListener[] getSnapshotSelectMethodModelListeners() {
        synchronized (snapshotSelectMethodModelListenerLock_) {
            return (SnapshotModelListener[]) snapshotSelectMethodModelListeners_.getListeners(SnapshotModelListener.class);
        }
    }
    
    /**
     * Registers a listener for snapshotSelectMethodRefreshed events from getClientSelectMethod.
     */
    public void addSnapshotSelectMethodModelListener(SnapshotModelListener l) {
        synchronized (snapshotSelectMethodModelListenerLock_) {
            snapshotSelectMethodModelListeners_.add(SnapshotModelListener.class, l);
        }
    }
    
    public void removeSnapshotSelectMethodModelListener(SnapshotModelListener l) {
        synchronized (snapshotSelectMethodModelListenerLock_) {
            snapshotSelectMethodModelListeners_.remove(SnapshotModelListener.class, l);
        }
    }
    
    /**
     * Registers a listener for clientCacheDevicesRefreshed events from getClientCacheDevices.
     */
    public void addSnapshotCacheDeviceModelListener(SnapshotModelListener l) {
        synchronized (clientCacheDevicesModelListenerLock_) {
            clientCacheDevicesModelListeners_.add(SnapshotModelListener.class, l);
        }
    }
    
    public void removeSnapshotCacheDeviceModelListener(SnapshotModelListener l) {
        synchronized (clientCacheDevicesModelListenerLock_) {
            clientCacheDevicesModelListeners_.remove(SnapshotModelListener.class, l);
        }
    }
    
    public SnapshotModelListener[] getSnapshotCacheDeviceModelListeners() {
        synchronized (clientCacheDevicesModelListenerLock_) {
            return (SnapshotModelListener[]) clientCacheDevicesModelListeners_.getListeners(SnapshotModelListener.class);
        }
    }
    
    /**
     * Registers a listener for clientCacheDeviceValidated events from validateClientCacheDevice.
     */
    public void addValidateClientCacheDeviceModelListener(SnapshotModelListener l) {
        synchronized (validateClientCacheDeviceModelListenerLock_) {
            validateClientCacheDeviceModelListeners_.add(SnapshotModelListener.class, l);
        }
    }
    
    public void removeValidateClientCacheDeviceModelListener(SnapshotModelListener l) {
        synchronized (validateClientCacheDeviceModelListenerLock_) {
            validateClientCacheDeviceModelListeners_.remove(SnapshotModelListener.class, l);
        }
    }
    
    public SnapshotModelListener[] getValidateClientCacheDeviceModelListeners() {
        synchronized (validateClientCacheDeviceModelListenerLock_) {
            return (SnapshotModelListener[]) validateClientCacheDeviceModelListeners_.getListeners(SnapshotModelListener.class);
        }
    }
    
    /**
     * On a cache hit the event is fired at once on the caller's thread and l is never used. On a
     * miss, the result comes later through refreshServerSnapshotMethods. Either way, callers must
     * listen on the snapInfoList listeners rather than expect a return value.
     */
    public void getServerSnapshotMethods(PortalExceptionListener l) {
        SnapshotInfo[] returnList;
        // The server-method key is the bare server name, e.g. "srv1", which differs from client
        // keys such as "srv1:bpplinfo:c1" in the same map.
        String key = getServerSnapshotMethodKey();
        returnList = getSnapInfoListFromCache(key);
        // A stored array counts as a hit; only a missing key (or a map never created) falls
        // through to a server fetch.
        if (returnList != null) {
            // Cache hit, do the INFO_LIST_REFRESHED
            fireSnapInfoListCacheRefreshed(
                new SnapshotModelEvent(
                    this,
                    returnList,
                    returnList,
                    SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS));
        } else {
            // Cache miss, do the refresh
            refreshServerSnapshotMethods(l);
        }
    }
    
    /**
     * Always goes to the server, even when the cache already holds a result, and overwrites the
     * cached entry on success.
     */
    public void refreshServerSnapshotMethods(PortalExceptionListener l) {
        // The anonymous worker captures l and reaches the outer portal and cache fields because
        // GetInfoSwingWorker is an inner class.
        GetInfoSwingWorker snapInfoListHashWorker = new GetInfoSwingWorker() {
            public Object construct() {
                // Wire up the failure listener
                addFailureListener(l);
                SnapshotInfo[] infoList;
                ServerPacket sPacket =
                    snapshotPortal_.getAvailableSnapshotMethods();
                // A non-zero status is returned as a PortalException value rather than thrown, so
                // finished() can tell failure from success with instanceof.
                if (sPacket.getStatusCode() != 0) {
                    return new PortalException(
                        sPacket.getStatusCode(),
                        sPacket.getLocalizedNBUErrorMessage());
                }
                // The packet objects are stored under the same key that getServerSnapshotMethods
                // looks up, so later GET calls hit the cache.
                infoList = (SnapshotInfo[]) sPacket.getObjects();
                updateSnapInfoListCache(getServerSnapshotMethodKey(), infoList);
                return infoList;
            }

            public void finished() {
                // getValue() yields whatever construct() returned: either the PortalException or
                // the SnapshotInfo array.
                Object returnObject = getValue();
                // Inside the worker, this is the worker itself, so the failure event and the model
                // event both carry the worker as their source.
                if (returnObject instanceof PortalException) {
                    notifyFailureListeners(
                        new PortalExceptionEvent(
                            this,
                            (PortalException) returnObject));
                } else {
                    // The list sent to listeners is read back from the cache under the same key
                    // rather than taken from getValue().
                    SnapshotInfo[] returnList = getSnapInfoListFromCache(getServerSnapshotMethodKey());
                    fireSnapInfoListCacheRefreshed(
                        new SnapshotModelEvent(
                            this,
                            returnList,
                            returnList,
                            SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS));
                }
            }
        };
        // Starting the worker is the last step, so every listener is registered with the delegate
        // before any result can be reported.
        snapInfoListHashWorker.start();        
    }
    
    /**
     * Same cache-or-refresh flow as getServerSnapshotMethods, keyed per client, e.g. server "srv1"
     * and client "c1" give "srv1:bpplinfo:c1".
     */
    public void getClientSnapshotMethods(String client, PortalExceptionListener l) {
        SnapshotInfo[] returnList;
        String key = getClientSnapshotMethodKey(getServerName(), client);
        returnList = getSnapInfoListFromCache(key);
        if (returnList != null) {
            // Cache hit, do the INFO_LIST_REFRESHED
            fireSnapInfoListCacheRefreshed(
                new SnapshotModelEvent(
                    this,
                    returnList,
                    returnList,
                    SnapshotModelEvent.GET_CLIENT_SNAPSHOT_METHODS));
        } else {
            // Cache miss, do the refresh
            refreshClientSnapshotMethods(client, l);
        }
    }
    
    /**
     * Fetches the client's snapshot methods from the server, caches them and fires a
     * REFRESH_CLIENT_SNAPSHOT_METHODS event.
     */
    public void refreshClientSnapshotMethods(String client, PortalExceptionListener l) {
        GetInfoSwingWorker snapInfoListHashWorker = new GetInfoSwingWorker() {
            // Carries the cache key from construct() to finished(); it stays null when construct()
            // returns early with an exception, but finished() then takes the failure branch and
            // never reads it.
            String key_ = null;
            public Object construct() {
                // Wire up the failure listener
                addFailureListener(l);
                SnapshotInfo[] infoList;
                ServerPacket sPacket = snapshotPortal_.getAvailableClientSnapshotMethods(client);
                if (sPacket.getStatusCode() != 0) {
                    return new PortalException(
                        sPacket.getStatusCode(),
                        sPacket.getLocalizedNBUErrorMessage());
                }
                infoList = (SnapshotInfo[]) sPacket.getObjects();
                // The key is built only after a successful call, and from the same server name and
                // client used by getClientSnapshotMethods.
                key_ = getClientSnapshotMethodKey(getServerName(), client);
                updateSnapInfoListCache(key_, infoList);
                return infoList;
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    notifyFailureListeners(
                        new PortalExceptionEvent(
                            this,
                            (PortalException) returnObject));
                } else {
                    // Reads back the entry just stored under key_ so the event carries the cached
                    // array.
                    SnapshotInfo[] returnList = getSnapInfoListFromCache(key_);
                    fireSnapInfoListCacheRefreshed(
                        new SnapshotModelEvent(
                            this,
                            returnList,
                            returnList,
                            SnapshotModelEvent.REFRESH_CLIENT_SNAPSHOT_METHODS));
                }
            }
        };
        snapInfoListHashWorker.start();        
    } 
    
    /**
     * The whole request (client, policy, info type and every arg) forms the cache key, so two
     * calls differing in any of these are cached separately.
     */
    public void getClientSnapconfigInfo(
        String client,
        String policy,
        String infoType,  
        String[] args,
        PortalExceptionListener l) {
        // For example client "c1", policy "p", info type "t" and args {"a","b"} on server "srv1"
        // look up "srv1:c1:p:t:a:b".
        String[] returnList = getSnapconfigInfoFromCache(
            getClientSnapconfigKey(
                getServerName(), 
                client, 
                policy, 
                infoType, 
                args));
        // On a hit, GET_CLIENT_SNAPCONFIG_INFO is fired at once on the caller's thread; on a miss,
        // the refresh fires REFRESH_CLIENT_SNAPCONFIG_INFO later.
        if (returnList != null) {
            // Cache hit, do the INFO_LIST_REFRESHED
            fireSnapconfigInfoCacheRefreshed(
                new SnapshotModelEvent(
                    this,
                    returnList,
                    returnList,
                    SnapshotModelEvent.GET_CLIENT_SNAPCONFIG_INFO));
        } else {
            // Cache miss, do the refresh
            refreshClientSnapconfigInfo(
                client,
                policy,
                infoType,
                args,
                l);
        }
    }

    /**
     * Always queries the server; the policy is not sent to the portal and is used only to build
     * the cache key.
     */
    public void refreshClientSnapconfigInfo(
        String client,
        String policy, 
        String infoType, 
        String[] args,
        PortalExceptionListener l) {
        // Each call starts a new worker, so concurrent refreshes for the same key each fetch, and
        // each one overwrites the cached entry when it succeeds.
        GetInfoSwingWorker snapconfigInfoHashWorker = new GetInfoSwingWorker() {
            String key_ = null;
            public Object construct() {
                // Wire up the failure listener
                addFailureListener(l);
                String[] infoList;
                String tempPolicy = (policy == null ? "" : policy);
                // Only client, infoType and args go to the server.
                ServerPacket sPacket = 
                    snapshotPortal_.getClientSnapconfigInfo(client, infoType, args);
                if (sPacket.getStatusCode() != 0) {
                    // Here the failure packet's objects are taken as the message strings of the
                    // PortalException, unlike the snapshot-method calls, which use the localized
                    // error message.
                    return new PortalException(
                        sPacket.getStatusCode(),
                        (String[])sPacket.getObjects());
                }
                infoList = (String[]) sPacket.getObjects();
                // Built from the same arguments as the lookup in getClientSnapconfigInfo, so a
                // successful refresh makes later GET calls hit. A null policy becomes the text
                // "null" in both keys.
                key_ = 
                    getClientSnapconfigKey(
                        getServerName(), 
                        client, 
                        policy, 
                        infoType, 
                        args);
                updateSnapconfigInfoCache(key_, infoList);
                return infoList;
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    notifyFailureListeners(
                        new PortalExceptionEvent(
                            this,
                            (PortalException) returnObject));
                } else {
                    // Read back from the cache rather than from getValue(); if
                    // purgeSnapconfigInfoCache runs between construct() and finished(), this
                    // lookup finds no map and the event carries null.
                    String[] returnList = getSnapconfigInfoFromCache(key_);
                    fireSnapconfigInfoCacheRefreshed(
                        new SnapshotModelEvent(
                            this,
                            returnList,
                            returnList,
                            SnapshotModelEvent.REFRESH_CLIENT_SNAPCONFIG_INFO));
                }
            }
        };
        snapconfigInfoHashWorker.start();
    }

    /**
     * Server-level counterpart of getClientSnapconfigInfo; its key uses an empty client, so it
     * never collides with a key for a non-empty client.
     */
    public void getServerSnapconfigInfo(String policy, String infoType, String[] args, PortalExceptionListener l) {
        // For example policy "p", info type "t" and no args on server "srv1" give "srv1::p:t:".
        String[] returnList = getSnapconfigInfoFromCache(getServerSnapconfigKey(getServerName(), policy, infoType, args));
        if (returnList != null) {
            // Cache hit, do the INFO_LIST_REFRESHED
            fireSnapconfigInfoCacheRefreshed(
                new SnapshotModelEvent(
                    this,
                    returnList,
                    returnList,
                    SnapshotModelEvent.GET_SERVER_SNAPCONFIG_INFO));
        } else {
            // Cache miss, do the refresh
            refreshServerSnapconfigInfo(policy, infoType, args, l);
        }
    }
    
    /**
     * Fetches server snapconfig info for infoType and args, then caches it under the server key
     * and fires REFRESH_SERVER_SNAPCONFIG_INFO.
     */
    public void refreshServerSnapconfigInfo(String policy, String infoType, String[] args, PortalExceptionListener l) {
        GetInfoSwingWorker snapconfigInfoHashWorker = new GetInfoSwingWorker() {
            String key_ = null;
            public Object construct() {
                // Wire up the failure listener
                addFailureListener(l);
                String[] infoList;
                String client = "";
                String tempPolicy = (policy == null ? "" : policy);
                ServerPacket sPacket =
                    snapshotPortal_.getServerSnapconfigInfo(infoType, args);
                if (sPacket.getStatusCode() != 0) {
                    return new PortalException(
                        sPacket.getStatusCode(),
                        (String[]) sPacket.getObjects());
                }
                infoList = (String[]) sPacket.getObjects();
                // Matches the key looked up by getServerSnapconfigInfo for the same policy,
                // infoType and args.
                key_ =
                    getServerSnapconfigKey(
                        getServerName(),
                        policy,
                        infoType,
                        args);
                updateSnapconfigInfoCache(key_, infoList);
                return infoList;
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    notifyFailureListeners(
                        new PortalExceptionEvent(
                            this,
                            (PortalException) returnObject));
                } else {
                    String[] returnList = getSnapconfigInfoFromCache(key_);
                    fireSnapconfigInfoCacheRefreshed(
                        new SnapshotModelEvent(
                            this,
                            returnList,
                            returnList,
                            SnapshotModelEvent.REFRESH_SERVER_SNAPCONFIG_INFO));
                }
            }
        };
        snapconfigInfoHashWorker.start();
    }   

    /**
     * Not cached: every call asks the server to validate the policy and reports the result only
     * through snapshotPolicyValidated or the failure listener.
     */
    public void validateSnapshotPolicy(String policy, PortalExceptionListener l) {
        GetInfoSwingWorker snapshotPolicyWorker = new GetInfoSwingWorker() {
            public Object construct() {
                addFailureListener(l);
                ServerPacket sPacket =
                    snapshotPortal_.validateSnapshotPolicy(policy);
                if (sPacket.getStatusCode() != 0) {
                    return new PortalException(
                        sPacket.getStatusCode(),
                        (String[]) sPacket.getObjects());
                }
                // On success the packet objects become the worker's value, but finished() only
                // checks that the value is not an exception.
                return sPacket.getObjects();
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    notifyFailureListeners(
                        new PortalExceptionEvent(
                            this,
                            (PortalException) returnObject));
                } else {
                    // The success event carries the policy name in both arrays, not any data
                    // returned by the server.
                    fireSnapshotPolicyValidated(
                        new SnapshotModelEvent(
                            this,
                            new String[] { policy },
                            new String[] { policy },
                            SnapshotModelEvent.VALIDATE_SNAPSHOT_POLICY));
                }
            }
        };
        snapshotPolicyWorker.start();
    }
    
    /**
     * This method is used to drop the info cache that would be used for
     * snapshot configuration info.
     */
    public void purgeSnapconfigInfoCache() {
        // Only the snapconfig cache is dropped; the snapshot-method cache in snapInfoListHash_ is
        // kept. The next snapconfig fetch creates a new map.
        synchronized (snapconfigInfoHashLock_) {
            snapconfigInfoHash_ = null;
        }
    }

    /**
     * Asks the server to create a mirror for the given client and volume and passes the server's
     * returned strings to snapshotMirrorCreated listeners; nothing is cached.
     */
    public void createSnapshotMirror(
        String client, 
        String commandType, 
        String volume, 
        String mirrorType,
        PortalExceptionListener l) {
            
        GetInfoSwingWorker snapshotMirrorWorker = new GetInfoSwingWorker() {
            public Object construct() {
                addFailureListener(l);
                ServerPacket sPacket =
                    snapshotPortal_.snapconfigCreateMirror(client, commandType, volume, mirrorType);
                // A non-zero status becomes a PortalException whose messages are the packet
                // objects, taken as strings.
                if (sPacket.getStatusCode() != 0) {
                    return new PortalException(
                        sPacket.getStatusCode(),
                        (String[]) sPacket.getObjects());
                }
                return sPacket.getObjects();
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    notifyFailureListeners(
                        new PortalExceptionEvent(
                            this,
                            (PortalException) returnObject));
                } else {
                    // The success branch casts the packet objects to String[], so the portal must
                    // return strings here; a null packet object list reaches listeners as null.
                    String[] args = (String[])returnObject;
                    fireSnapshotMirrorCreated(
                        new SnapshotModelEvent(
                            this,
                            args,
                            args,
                            SnapshotModelEvent.CREATE_SNAPSHOT_MIRROR));
                }
            }
        };
        snapshotMirrorWorker.start();        
    }
    
    /**
     * Asks the server which snapshot method fits the given client, asset and off-host settings,
     * and reports the resulting strings to the select-method listeners. Each call goes to the
     * server, with no caching.
     */
    public void getClientSelectMethod(
        String client, 
        String commandType,
        String assetType,
        String offHost,
        boolean instantRecovery, 
        boolean replicatedData,
        PortalExceptionListener l) {
        
        GetInfoSwingWorker snapshotSelectWorker = new GetInfoSwingWorker() {
            public Object construct() {
                addFailureListener(l);                
                ServerPacket sPacket =
                    snapshotPortal_.selectMethod(
                        client, 
                        commandType, 
                        assetType, 
                        offHost, 
                        instantRecovery, 
                        replicatedData);
                if (sPacket.getStatusCode() != 0) {
                    // Failure text here comes from getMessages() rather than from the packet
                    // objects.
                    return new PortalException(
                        sPacket.getStatusCode(),
                        sPacket.getMessages());
                }
                return sPacket.getObjects();
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    notifyFailureListeners(
                        new PortalExceptionEvent(
                            this,
                            (PortalException) returnObject));
                } else {
                    // The server's objects, cast to String[], are sent to the select-method
                    // listeners as both arrays of the event.
                    String[] args = (String[])returnObject;
                    fireSelectMethodRefreshed(
                        new SnapshotModelEvent(
                            this,
                            args,
                            args,
                            SnapshotModelEvent.GET_CLIENT_SELECT_METHOD));
                }
            }
        };
        snapshotSelectWorker.start();        
    }
    
    /**
     * Lists the cache devices of a client through the portal and fires clientCacheDevicesRefreshed
     * with the resulting strings; results are not cached, so each call contacts the server.
     */
    public void getClientCacheDevices(String client, PortalExceptionListener l) {
        GetInfoSwingWorker snapshotDeviceWorker = new GetInfoSwingWorker() {
            public Object construct() {
                addFailureListener(l);                
                ServerPacket sPacket =
                    snapshotPortal_.getCacheDeviceList(client);
                if (sPacket.getStatusCode() != 0) {
                    return new PortalException(
                        sPacket.getStatusCode(),
                        sPacket.getMessages());
                }
                return sPacket.getObjects();
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    notifyFailureListeners(
                        new PortalExceptionEvent(
                            this,
                            (PortalException) returnObject));
                } else {
                    // The device names go into both the old and new slots of the event.
                    String[] cacheDevices = (String[])returnObject;
                    fireClientCacheDevicesRefreshed(
                        new SnapshotModelEvent(
                            this,
                            cacheDevices,
                            cacheDevices,
                            SnapshotModelEvent.GET_CLIENT_CACHE_DEVICES));
                }
            }
        };
        snapshotDeviceWorker.start();        
    }
    
    /**
     * Checks one cache device of a client on the server; success fires clientCacheDeviceValidated
     * with whatever strings the server returned.
     */
    public void validateClientCacheDevice(
        String client, 
        String cacheDevice, 
        PortalExceptionListener l) {
        GetInfoSwingWorker validateClientCacheDeviceWorker = new GetInfoSwingWorker() {
            public Object construct() {
                addFailureListener(l);                
                ServerPacket sPacket =
                    snapshotPortal_.validateClientCacheDevice(client, cacheDevice);
                if (sPacket.getStatusCode() != 0) {
                    return new PortalException(
                        sPacket.getStatusCode(),
                        sPacket.getMessages());
                }
                return sPacket.getObjects();
            }

            public void finished() {
                Object returnObject = getValue();
                if (returnObject instanceof PortalException) {
                    notifyFailureListeners(
                        new PortalExceptionEvent(
                            this,
                            (PortalException) returnObject));
                } else {
                    // The server's reply strings, not the device name, are what listeners receive.
                    String[] args = (String[])returnObject;
                    fireClientCacheDeviceValidated(
                        new SnapshotModelEvent(
                            this,
                            args,
                            args,
                            SnapshotModelEvent.VALIDATE_CLIENT_CACHE_DEVICE));
                }
            }
        };
        validateClientCacheDeviceWorker.start();        
    }        
    
    /**
     * Method that will query the snapshot cache to see if it has already 
     * retrieved and cached information for the given key.
     *
     * @param key            Cache key to look up
     * @return               A SnapshotInfo array of the information requested; 
     *                       null, if not found.
     */
    private SnapshotInfo[] getSnapInfoListFromCache(String key) {
        // Stays null when the map was never created or the key is absent, and the caller reads
        // null as a cache miss.
        SnapshotInfo[] info = null;
        // The lock makes the null check and the get one step, so a concurrent first update cannot
        // be seen half-done.
        synchronized (snapInfoListHashLock_) {
            if (snapInfoListHash_ != null) {
                info = (SnapshotInfo[]) snapInfoListHash_.get(key);
            }
        }
        return info;
    }
    
    /**
     * Method that will update the snapshot cache with the information
     * retrieved for the given key.
     *
     * @param key            Cache key to store under
     * @param info           A SnapshotInfo array of the information retrieved. 
     */
    private void updateSnapInfoListCache(String key, SnapshotInfo[] info) {
        synchronized (snapInfoListHashLock_) {
            // The map is created lazily here, and again after any purge.
            if (snapInfoListHash_ == null) {
                snapInfoListHash_ = new HashMap();
            }
            // put replaces any earlier entry, so the latest successful fetch for a key wins.
            snapInfoListHash_.put(key, info);
        }
    }

    /**
     * Method that will query the snapshot cache to see if it has already
     * retrieved and cached information for the given key.
     *
     * @param key            Cache key to look up
     * @return               A String array of the information requested;
     *                       null, if not found.
     */
    private String[] getSnapconfigInfoFromCache(String key) {
        // Stays null when the cache is empty, has been purged, or has no entry for the key.
        String[] info = null;
        synchronized (snapconfigInfoHashLock_) {
            if (snapconfigInfoHash_ != null) {
                info = (String[]) snapconfigInfoHash_.get(key);
            }
        }
        return info;
    }

    /**
     * Method that will update the snapshot cache with the information
     * retrieved for the given key.
     *
     * @param key            Cache key to store under
     * @param info           A String array of the information retrieved.
     */
    private void updateSnapconfigInfoCache(String key, String[] info) {
        synchronized (snapconfigInfoHashLock_) {
            // Recreates the map after purgeSnapconfigInfoCache has set it to null.
            if (snapconfigInfoHash_ == null) {
                snapconfigInfoHash_ = new HashMap();
            }
            snapconfigInfoHash_.put(key, info);
        }
    }
    
    /**
     * For example server "srv1" and client "c1" give "srv1:bpplinfo:c1"; a null client becomes the
     * text "null".
     */
    private String getClientSnapshotMethodKey(String server, String client) {
        return (server + ":" + "bpplinfo" + ":" + client);
    }
    
    /**
     * Joins all parts with ":"; a null policy, client or infoType becomes the text "null" through
     * string concatenation.
     */
    private String getClientSnapconfigKey(
        String server,
        String client,
        String policy,
        String infoType, 
        String[] args) {
       
        String argHashString = null;
        argHashString = "";
        // Null and empty args both leave argHashString empty, so they produce the same key.
        if (args != null && args.length > 0) {
            for (int i=0; i < args.length; i++) {
                // Each argument is prefixed with ":", so {"a","b"} first becomes ":a:b".
                argHashString += (":" + args[i]);
            }
        }        
        if (argHashString.length() > 0) {
            // Removes the leading ":" added by the loop, so ":a:b" becomes "a:b" and the full key
            // is e.g. "srv1:c1:p:t:a:b".
            argHashString = argHashString.substring(1,argHashString.length());
        }
        return (server + ":" +client + ":" + policy + ":" + infoType + ":" + argHashString);
    }
    
    /**
     * The server's own snapshot-method list is cached under just the server name.
     */
    private String getServerSnapshotMethodKey() {
        return getServerName();
    }
    
    private String getServerSnapconfigKey(
        String server,
        String policy,
        String infoType,
        String[] args) {
        // An empty client gives keys with "::" after the server name, e.g. "srv1::p:t:a".
        String client = "";    
        return getClientSnapconfigKey(server, client, policy, infoType, args);
    }
    
    /**
     * Fire an event signifying that the lists of server info has been refreshed.
     * updates the event with event and notifies any listeners.
     * @param ev - The event that we want to fire.
     */
    private void fireSnapInfoListCacheRefreshed(SnapshotModelEvent ev) {
        // Listeners are called while the category lock is held; Java monitors are reentrant, so a
        // listener may add or remove itself during the callback on the same thread.
        synchronized (snapInfoListModelListenerLock_) {
            // getListenerList returns pairs laid out as [class, listener, class, listener, ...],
            // and adding or removing a listener builds a new array, so this loop keeps walking the
            // array it already has.
            Object[] listeners = snapInfoListModelListeners_.getListenerList();
            // Starting at length-2 and stepping back by 2 visits each class slot from the newest
            // pair to the oldest; with two listeners (length 4) it checks indexes 2 then 0, and
            // with none (length 0) the loop does not run.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == SnapshotModelListener.class) {
                    ((SnapshotModelListener) listeners[i + 1]).snapInfoListRefreshed(ev);
                }
            }
        }
    }
    
    /**
     * Calls snapconfigInfoRefreshed on each snapconfig listener, newest first, for both GET and
     * REFRESH events.
     */
    private void fireSnapconfigInfoCacheRefreshed(SnapshotModelEvent ev) {
        synchronized (snapconfigInfoModelListenerLock_) {
            Object[] listeners = snapconfigInfoModelListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == SnapshotModelListener.class) {
                    ((SnapshotModelListener) listeners[i + 1]).snapconfigInfoRefreshed(ev);
                }
            }
        }
    }
    
    /**
     * Fire an event signifying that the snapshot policy has been validated
     * on the server.
     * @param ev - the event that we want to fire.
     */
    private void fireSnapshotPolicyValidated(SnapshotModelEvent ev) {
        // Notifies the policy listeners, newest first, while holding their lock.
        synchronized (snapshotPolicyModelListenerLock_) {
            Object[] listeners = snapshotPolicyModelListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == SnapshotModelListener.class) {
                    ((SnapshotModelListener) listeners[i + 1]).snapshotPolicyValidated(ev);
                }
            }
        }
    }
    
    /**
     * Fire an event signifying that the snapshot mirror has been created
     * on the server.
     * @param ev - the event that we want to fire.
     */
    private void fireSnapshotMirrorCreated(SnapshotModelEvent ev) {
        // Notifies the mirror listeners, newest first, while holding their lock.
        synchronized (snapshotMirrorModelListenerLock_) {
            Object[] listeners = snapshotMirrorModelListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == SnapshotModelListener.class) {
                    ((SnapshotModelListener) listeners[i + 1]).snapshotMirrorCreated(ev);
                }
            }
        }
    }
    
    /**
     * Fire an event signifying that the Snapshot Select method has been
     * retrieved from the server.
     * @param ev - The event that we want to fire.
     */
    private void fireSelectMethodRefreshed(SnapshotModelEvent ev) {
        // Notifies the select-method listeners, newest first.
        synchronized (snapshotSelectMethodModelListenerLock_) {
            Object[] listeners = snapshotSelectMethodModelListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == SnapshotModelListener.class) {
                    ((SnapshotModelListener) listeners[i + 1]).snapshotSelectMethodRefreshed(ev);
                }
            }
        }
    }
    
    /**
     * Fire an event signifying that the Snapshot client cache devices
     * has been validated
     * @param ev - The event that we want to fire.
     */
    private void fireClientCacheDeviceValidated(SnapshotModelEvent ev) {
        // Notifies the cache-device validation listeners, newest first.
        synchronized (validateClientCacheDeviceModelListenerLock_) {
            Object[] listeners = validateClientCacheDeviceModelListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == SnapshotModelListener.class) {
                    ((SnapshotModelListener) listeners[i + 1]).clientCacheDeviceValidated(ev);
                }
            }
        }
    }
    
    /**
     * Fire an event signifying that the Snapshot client cache devices
     * have been retrieved from the server.
     * @param ev - The event that we want to fire.
     */
    private void fireClientCacheDevicesRefreshed(SnapshotModelEvent ev) {
        // Notifies the cache-device list listeners, newest first.
        synchronized (clientCacheDevicesModelListenerLock_) {
            Object[] listeners = clientCacheDevicesModelListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == SnapshotModelListener.class) {
                    ((SnapshotModelListener) listeners[i + 1]).clientCacheDevicesRefreshed(ev);
                }
            }
        }
    }
    
    /**
     * Base for each request worker: subclasses put the portal call in construct() and return
     * either a result or a PortalException, then route that value in finished(). Being an inner
     * class, each worker reaches the delegate's portal, caches and fire methods, and each instance
     * keeps its own failure listeners.
     */
    abstract class GetInfoSwingWorker extends SwingWorker {
        /**
         * Guards only this worker's failure list, separate from the delegate's listener locks.
         */
        private Object listenerLock_ = new Object();
        
        /**
         * The event listeners for the worker.
         */
        EventListenerList workerListeners_ = new EventListenerList();
        
        /**
        * Adds the local PortalExceptionListener to the list.
        * @param l PortalExceptionListener - The failure listener that we pass in from
        * the <code>getInfo and refreshInfo</code> method.
        */
        protected void addFailureListener(PortalExceptionListener l) {
            // Subclasses call this at the start of construct(), so the listener is in place before
            // finished() can report a failure.
            synchronized (listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class, l);
            }
        }

        /**
         * Fires a PortalExceptionEvent.
         */
        protected void notifyFailureListeners(PortalExceptionEvent ev) {
            // Calls every registered PortalExceptionListener, newest first, with the same event.
            synchronized (listenerLock_) {
                Object[] listeners = workerListeners_.getListenerList();
                // Same reverse pair walk as the delegate's fire methods; a worker whose only
                // listener was null has an empty array and reports to no one.
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == PortalExceptionListener.class) {
                        ((PortalExceptionListener) listeners[i + 1]).portalException(ev);
                    }
                }
            }
        }       
    }
}
