package vrts.nbu.admin.icache.rbac.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.rbac.RbacPortal;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionMemberInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacEffectivePermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SwingWorker;

/*
 * This class provides APIs for the the RBAC Role, Collection and Available Object data management.
 * It uses a RbacPortal to retrieve the data and maintain a cache.
 *
 */
public class RbacDelegate implements IRbacDelegate {
    private static final String debugHeader_ = "RbacDelegate -> ";
    private static final int LOG_HIGH = 16;
    private static final int LOG_ICACHE = 262144;

    // server object
    private RbacPortal portal_;

    // lists of listeners
    private LServer roleListeners_;
    private LServer collectionListeners_;
    private LServer availableObjectListeners_;
    private LServer effectivePermissionsListeners_;

    // cache items
    private Boolean validRoleCache_ = false;
    /**
     * A valid flag means the matching map holds a complete fetched list. It is cleared together
     * with the map and set again only after a successful fetch.
     */
    private boolean validCollectionCache_ = false;
    private boolean validAvailableObjectCache_ = false;
    private boolean validEffectivePermissionsCache_ = false;
    private Map<String, RbacRoleInfo> cachedRoles_ = new TreeMap<>();
    private Map<String, RbacCollectionInfo> cachedCollections_ = new TreeMap<>();
    private Map<String, RbacCollectionMemberInfo> cachedAvailableObjects_ = new TreeMap<>();
    /**
     * Effective permissions are nested as user or group, then role, then a set of collections. For
     * example, entries (u1,r1,c1), (u1,r1,c2) and (u1,r2,c1) are stored as {u1: {r1: {c1, c2}, r2:
     * {c1}}}. Tree maps and sets need these key types to be comparable, and a repeated entry
     * collapses into one.
     */
    private Map<RbacUserOrGroupInfo, Map<RbacRoleInfo, TreeSet<RbacCollectionInfo>>> cachedEffectivePermissions_ = new TreeMap<>();

    // lists of pending fetch requests
    private LServer roleFetchList_;
    /**
     * Each fetch list is non-null only while a fetch of that kind is running. It holds the
     * callbacks waiting for that fetch's result.
     */
    private LServer collectionFetchList_;
    private LServer availableObjectFetchList_;
    private LServer effectivePermissionsFetchList_;

    /*
     * Run the callback on the event dispatch thread.
     */
    private static class invokeLater {
        /**
         * Constructing this schedules cb with cbr on the event dispatch thread. The object itself
         * is not kept.
         */
        invokeLater(final RbacDelegateCallback cb, final RbacDelegateCallbackResult cbr) {
            SwingUtilities.invokeLater(
                    new Runnable() {
                public void run() {
                    cb.operationComplete(cbr);
                }
            }
            );
        }
    }

    /*
     * A list of callbacks to notify.
     */
    private static class LServer {
        //ARRAY OF CALLBACKS TO NOTIFY ON ANY ICACHE RPC COMPLETION
        private ArrayList<RbacDelegateCallback> callbackList = null;

        //ICACHE LISTENER
        public LServer() {
            callbackList = new ArrayList<>();
        }

        public synchronized void addListener(RbacDelegateCallback l) {
            callbackList.add(l);
        }

        public synchronized void removeListener(RbacDelegateCallback l) {
            // addListener accepts duplicates, so removal repeats until every registration of l is
            // gone.
            while (callbackList.remove(l)) {
            }
        }

        /**
         * The list is copied under the lock and the callbacks run outside it, so a callback may
         * add or remove listeners without disturbing this loop. An exception from one callback is
         * logged and the rest still run.
         */
        public void notifyListeners(RbacDelegateCallbackResult result) {
            // create an array of callbacks
            RbacDelegateCallback[] copy = null;
            synchronized (this) {
                copy = new RbacDelegateCallback[callbackList.size()];
                copy = (RbacDelegateCallback[]) callbackList.toArray(copy);
            }

            // notify the listeners
            if (Debug.doDebug(LOG_HIGH)) {
                Debug.println(-1, debugHeader_ + "callback: notifying " + copy.length + "listeners");
            }
            for (RbacDelegateCallback callback : copy) {
                try {
                    callback.operationComplete(result);
                } catch (Exception e) {
                    Debug.println(-1, debugHeader_ + "notify callback: Unexpected exception - " + e.toString());
                    if (Debug.doDebug(LOG_HIGH) || Debug.doDebug(LOG_ICACHE)) {
                        StackTraceElement[] frames = e.getStackTrace();
                        for (StackTraceElement frame : frames) {
                            Debug.println(-1, debugHeader_ + "notify callback: " + frame.toString());
                        }
                    }
                }
            }
        }
    }

    /*
     * This class completes a remote request in a different thread.
     * It will create a thread to do the work and notify the
     * callbacks. Simply extend this class and implement the
     * execute_call() method.
     */
    private static abstract class asyncRPC {
        protected RbacDelegateCallbackResult result_;

        /**
         * The worker starts inside this constructor, before any subclass field initializers run.
         * execute_call runs in the worker, and finished() then delivers the result.
         */
        public asyncRPC(final RbacDelegateCallback cb, final String what) {
            SwingWorker worker = new SwingWorker() {
                public RbacDelegateCallbackResult construct() {
                    try {
                        // call execute_call to do the work
                        if (Debug.doDebug(LOG_HIGH)) {
                            Debug.println(-1, debugHeader_ + what + ":calling");
                        }
                        return execute_call();
                    } catch (PortalException e) {
                        Debug.println(-1, debugHeader_ + what + ": PortalException - " + e.toString());
                        return new RbacDelegateCallbackResult(e);
                    } catch (Exception e) {
                        // should never hit here if execute_call creates a PortalException
                        StackTraceElement[] frames = e.getStackTrace();
                        Debug.println(-1, debugHeader_ + what + ": Unexpected exception during RPC - " + e.toString());
                        if (Debug.doDebug(LOG_HIGH) || Debug.doDebug(LOG_ICACHE)) {
                            for (StackTraceElement frame : frames) {
                                Debug.println(-1, debugHeader_ + what + ": trace->" + frame.toString());
                            }
                        }
                        // Any other exception becomes a PortalException result, so listeners see a
                        // failure rather than no result.
                        return new RbacDelegateCallbackResult(new PortalException(-1, "General Exception"));
                    }
                }

                public void finished() {
                    // if an exception was caught in executing, pass it on.
                    result_ = (RbacDelegateCallbackResult) getValue();
                    if (Debug.doDebug(LOG_HIGH)) {
                        Debug.println(-1, debugHeader_ + what + ": finished");
                        Debug.println(-1, debugHeader_ + what + ": results " + result_.toString());
                    }
                    else if (Debug.doDebug(LOG_ICACHE)) {
                        Debug.println(-1, debugHeader_ + what + ": results " + result_.toString());
                    }
                    // The subclass hook runs before the notify list is read, and it may replace
                    // result_ with a cache snapshot. This order lets fetch subclasses hand over
                    // their waiting list through getCBList, and lets waiters receive the refreshed
                    // data instead of the raw RPC result.
                    asyncRPC.this.finished(result_);

                    // allow callbacks to be notified
                    LServer listeners = getCBList(what, cb);
                    if (listeners != null) {
                        listeners.notifyListeners(result_);
                    }
                }
            };
            worker.start();
        }

        /**
         * By default the notify list holds only cb, or nothing when cb is null. Fetch subclasses
         * override this to return their waiting list.
         */
        protected LServer getCBList(final String what, final RbacDelegateCallback cb) {
            LServer listeners = null;
            if (cb != null) {
                listeners = new LServer();
                listeners.addListener(cb);
            }
            return listeners;
        }

        protected void finished(final RbacDelegateCallbackResult result) {
        }

        protected abstract RbacDelegateCallbackResult execute_call()
                throws PortalException;
    }

    // For collection updates, update the local collection data
    private abstract class commonCollectionUpdate
            extends asyncRPC {
        public commonCollectionUpdate(final RbacDelegateCallback cb, final String what) {
            super(cb, what);
        }

        // after any update refresh the collection data
        protected final void finished(final RbacDelegateCallbackResult result) {
            // Only a successful update forces a collection refetch. Registered collection
            // listeners hear of the change from that fetch, while cb gets the update's own result.
            if (result.getPortalException() == null) {
                _getCollections(null, true);
            }
        }
    }

    // For Effective permissions updates, update the local data
    private abstract class commonEffectivePermissionsUpdate
            extends asyncRPC {
        public commonEffectivePermissionsUpdate(final RbacDelegateCallback cb, final String what) {
            super(cb, what);
        }

        // after any update refresh the effective permissions data
        protected final void finished(final RbacDelegateCallbackResult result) {
            // Only a successful update forces a refetch. Registered listeners hear of the change
            // from that fetch, while cb gets the update's own result.
            if (result.getPortalException() == null) {
                _getEffectivePermissions(null, true);
            }
        }
    }

    // For Available Object updates, update the local data
    private abstract class commonAvailableObjectUpdate
            extends asyncRPC {
        public commonAvailableObjectUpdate(final RbacDelegateCallback cb, final String what) {
            super(cb, what);
        }

        // after any update refresh the collection data
        protected final void finished(final RbacDelegateCallbackResult result) {
            if (result.getPortalException() == null) {
                _getCollections(null, true);
            }
        }
    }

    /**
     * Listener lists exist from construction, while fetch lists stay null until a fetch starts.
     */
    public RbacDelegate(final Subject subject, final String serverName) {
        portal_ = new RbacPortal(subject, serverName);
        roleListeners_ = new LServer();
        collectionListeners_ = new LServer();
        availableObjectListeners_ = new LServer();
        effectivePermissionsListeners_ = new LServer();
    }

    @Override
    public void deleteCollections(final RbacCollectionInfo[] collections, final RbacDelegateCallback cb) {
        new asyncRPC(cb, "deleteCollections") {
            @Override
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                return new RbacDelegateCallbackResult(portal_.deleteCollections(collections));
            }

            @Override
            protected void finished(final RbacDelegateCallbackResult result) {
                // A null list means no removed collections came back, so the cache, listeners and
                // available objects are left alone.
                List<RbacCollectionInfo> removedCollections = result.getCollectionInfoList();
                if (removedCollections == null) {
                    return;
                }

                boolean changed = false;
                synchronized (RbacDelegate.this) {
                    for (final RbacCollectionInfo c : removedCollections) {
                        removeCollectionFromCache(c);
                        changed = true;
                    }
                    if (changed) {
                        // Replacing result_ makes cb receive the updated collection list instead
                        // of the delete result.
                        result_ = collectionListChanged();
                    }
                    // update list of available objects
                    refreshAvailableObjects(null);
                }
            }
        };
    }

    @Override
    public void createCollection(final RbacCollectionInfo c, final RbacDelegateCallback cb) {
        new asyncRPC(cb, "createCollection") {
            @Override
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                return new RbacDelegateCallbackResult(portal_.createCollection(c));
            }

            @Override
            protected void finished(final RbacDelegateCallbackResult result) {
                RbacCollectionInfo collection = result.getCollectionInfo();
                // A null collection means the create returned nothing, so the cache and listeners
                // stay unchanged.
                if (collection == null) {
                    return;
                }

                boolean changed = false;
                synchronized (RbacDelegate.this) {
                    addCollectionToCache(collection);
                    changed = true;

                    if (changed) {
                        result_ = collectionListChanged();
                        // update list of available objects
                        refreshAvailableObjects(null);
                    }
                }
            }
        };
    }

    @Override
    public void modifyCollection(final RbacCollectionInfo c, final RbacDelegateCallback cb) {
        new asyncRPC(cb, "modifyCollection") {
            @Override
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                return new RbacDelegateCallbackResult(portal_.modifyCollection(c));
            }

            @Override
            protected void finished(final RbacDelegateCallbackResult result) {
                RbacCollectionInfo collection = result.getCollectionInfo();
                // A null collection means the modify returned nothing, so the cache and listeners
                // stay unchanged.
                if (collection == null) {
                    return;
                }

                boolean changed = false;
                synchronized (RbacDelegate.this) {
                    addCollectionToCache(collection);
                    changed = true;
                    if (changed) {
                        result_ = collectionListChanged();
                        // update list of available objects
                        refreshAvailableObjects(null);
                    }
                }
            }
        };
    }

    public void refreshCollections(final RbacDelegateCallback cb) {
        _getCollections(cb, true);
    }

    public void getCollections(final RbacDelegateCallback cb) {
        _getCollections(cb, false);
    }

    // ensure local copy of collections is valid
    private void _getCollections(final RbacDelegateCallback cb, final boolean refresh) {
        // if local copy is valid dont bother getting new one
        synchronized (this) {
            // There are three outcomes under the lock. A valid cache answers at once unless
            // refresh is set. A running fetch absorbs the request, even a refresh one. Otherwise
            // this call creates the list that marks a fetch as running.
            if (this.validCollectionCache_ && (refresh == false)) {
                if (cb != null) {
                    // execute callback on return
                    RbacDelegateCallbackResult cbr = new RbacDelegateCallbackResult(getCollectionsArrayFromCache());
                    // Even a cached answer is delivered later on the event dispatch thread, never
                    // inside this call.
                    new invokeLater(cb, cbr);
                }
                return;
            }

            // if fetch in progress, just get on notify list
            if (collectionFetchList_ != null) {
                if (cb != null) {
                    collectionFetchList_.addListener(cb);
                }
                return;
            }

            // need to get the collections
            collectionFetchList_ = new LServer();
            if (cb != null) {
                collectionFetchList_.addListener(cb);
            }
        }

        // fetch the collection list
        // this could take time so do it in new thread
        new asyncRPC(null, "getRbacCollections") {
            // Keep this field without an initializer. The superclass constructor has already
            // started the worker, and an initializer would run after super() and could overwrite a
            // list that finished() had set.
            private LServer cblist;

            @Override
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                return new RbacDelegateCallbackResult(portal_.fetchCollections());
            }

            // get list of callbacks to notify when operation is finished
            protected LServer getCBList(final String unused1, final RbacDelegateCallback unused2) {
                return cblist;
            }

            // update the cache from the fetched list
            protected void finished(final RbacDelegateCallbackResult result) {
                List<RbacCollectionInfo> collectionList = result.getCollectionInfoList();

                synchronized (RbacDelegate.this) {
                    // get list of callbacks to notify when operation finished
                    cblist = collectionFetchList_;
                    // clear notify list allow more get collection requests
                    collectionFetchList_ = null;

                    // The notify list is taken and cleared even when the fetch failed. Waiters
                    // still hear back, with the PortalException, and the next request can start a
                    // new fetch. On failure the cache and its valid flag stay as they were.
                    if (collectionList != null) {
                        clearCollectionCache();
                        for (final RbacCollectionInfo collection : collectionList) {
                            addCollectionToCache(collection);
                        }

                        // set valid and notify listeners
                        validCollectionCache_ = true;
                        result_ = collectionListChanged();
                    }
                }
            }
        };
    }

    public void refreshAvailableObjects(final RbacDelegateCallback cb) {
        _getAvailableObjects(cb, true);
    }

    public void getAvailableObjects(final RbacDelegateCallback cb) {
        _getAvailableObjects(cb, false);
    }

    // ensure local copy of available objects is valid
    private void _getAvailableObjects(final RbacDelegateCallback cb, final boolean refresh) {
        // if local copy is valid dont refresh
        synchronized (this) {
            // The same cache check, join-or-start logic as _getCollections applies here.
            if (this.validAvailableObjectCache_ && !refresh) {
                if (cb != null) {
                    // execute callback on return
                    RbacDelegateCallbackResult cbr = new RbacDelegateCallbackResult(getAvailableObjectsArrayFromCache());
                    new invokeLater(cb, cbr);
                }
                return;
            }

            // if fetch in progress, just get on notify list
            if (availableObjectFetchList_ != null) {
                if (cb != null) {
                    availableObjectFetchList_.addListener(cb);
                }
                return;
            }

            // need to get the available objects
            availableObjectFetchList_ = new LServer();
            if (cb != null) {
                availableObjectFetchList_.addListener(cb);
            }
        }

        // fetch the available object list
        // this could take time so do it in new thread
        new asyncRPC(null, "getRbacAvailableObjects") {
            // No initializer, for the same reason as cblist in _getCollections.
            private LServer cblist;

            @Override
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                return new RbacDelegateCallbackResult(portal_.fetchObjects());
            }

            // get list of callbacks to notify when operation is finished
            protected LServer getCBList(final String unused1, final RbacDelegateCallback unused2) {
                return cblist;
            }

            // update the cache from the fetched list
            protected void finished(final RbacDelegateCallbackResult result) {
                List<RbacCollectionMemberInfo> objectList = result.getAvailableObjectInfoList();

                synchronized (RbacDelegate.this) {
                    // get list of callbacks to notify when operation finished
                    cblist = availableObjectFetchList_;
                    // clear notify list allow more get object requests
                    availableObjectFetchList_ = null;

                    if (objectList != null) {
                        clearAvailableObjectCache();
                        for (final RbacCollectionMemberInfo object : objectList) {
                            addAvailableObjectToCache(object);
                        }

                        // set valid and notify listeners
                        validAvailableObjectCache_ = true;
                        result_ = availableObjectListChanged();
                    }
                }
            }
        };
    }

    public void getRbacRoles(final RbacDelegateCallback cb) {
        _getRbacRoles(cb, false);
    }

    // ensure local copy of roles is valid
    private void _getRbacRoles(final RbacDelegateCallback cb, final boolean refresh) {
        // if local copy is valid dont bother getting new one
        synchronized (this) {
            // The same cache check, join-or-start logic as _getCollections applies here.
            if (this.validRoleCache_ && !refresh) {
                if (cb != null) {
                    // execute callback on return
                    RbacDelegateCallbackResult cbr = new RbacDelegateCallbackResult(getRolesArrayFromCache());
                    new invokeLater(cb, cbr);
                }
                return;
            }

            // if fetch in progress, just get on notify list
            if (roleFetchList_ != null) {
                if (cb != null) {
                    roleFetchList_.addListener(cb);
                }
                return;
            }

            // need to get the roles
            roleFetchList_ = new LServer();
            if (cb != null) {
                roleFetchList_.addListener(cb);
            }
        }

        // fetch the role list
        // this could take time so do it in new thread
        new asyncRPC(null, "getRbacRoles") {
            // No initializer, for the same reason as cblist in _getCollections.
            private LServer cblist;

            @Override
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                return new RbacDelegateCallbackResult(portal_.fetchRbacRoles());
            }

            // get list of callbacks to notify when operation finished
            protected LServer getCBList(final String unused1, final RbacDelegateCallback unused2) {
                return cblist;
            }

            // update the cache from the fetched list
            protected void finished(final RbacDelegateCallbackResult result) {
                List<RbacRoleInfo> roleList = result.getRoleInfoList();

                synchronized (RbacDelegate.this) {
                    // get list of callbacks to notify when operation finished
                    cblist = roleFetchList_;

                    // clear notify list allow more get role requests
                    roleFetchList_ = null;

                    if (roleList != null) {
                        clearRoleCache();
                        for (final RbacRoleInfo role : roleList) {
                            addRolesToCache(role);
                        }

                        // set valid and notify listeners
                        validRoleCache_ = true;
                        result_ = roleListChanged();
                    }
                }
            }
        };
    }

    public void refreshEffectivePermissionss(final RbacDelegateCallback cb) {
        _getEffectivePermissions(cb, true);
    }

    public void getEffectivePermissions(final RbacDelegateCallback cb) {
        _getEffectivePermissions(cb, false);
    }

    // ensure local copy of effective permissions is valid
    private void _getEffectivePermissions(final RbacDelegateCallback cb, final boolean refresh) {
        // if local copy is valid dont refresh
        synchronized (this) {
            // The same cache check, join-or-start logic as _getCollections applies here.
            if (this.validEffectivePermissionsCache_ && !refresh) {
                if (cb != null) {
                    // execute callback on return
                    RbacDelegateCallbackResult cbr = new RbacDelegateCallbackResult((List) getEffectivePermissionsFromCache());
                    new invokeLater(cb, cbr);
                }
                return;
            }

            // if fetch in progress, just get on notify list
            if (effectivePermissionsFetchList_ != null) {
                if (cb != null) {
                    effectivePermissionsFetchList_.addListener(cb);
                }
                return;
            }

            // need to get the effective permissions
            effectivePermissionsFetchList_ = new LServer();
            if (cb != null) {
                effectivePermissionsFetchList_.addListener(cb);
            }
        }

        // fetch the effective permissions list
        // this could take time so do it in new thread
        new asyncRPC(null, "getRbacEffectivePermissions") {
            // No initializer, for the same reason as cblist in _getCollections.
            private LServer cblist;

            @Override
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                return new RbacDelegateCallbackResult((List) portal_.fetchEffectivePermissions());
            }

            // get list of callbacks to notify when operation is finished
            protected LServer getCBList(final String unused1, final RbacDelegateCallback unused2) {
                return cblist;
            }

            // update the cache from the fetched list
            protected void finished(final RbacDelegateCallbackResult result) {
                List<RbacEffectivePermissionInfo> epsList = result.getEffectivePermissionsInfoList();

                synchronized (RbacDelegate.this) {
                    // get list of callbacks to notify when operation finished
                    cblist = effectivePermissionsFetchList_;
                    // clear notify list allow more get effective permissions requests
                    effectivePermissionsFetchList_ = null;

                    if (epsList != null) {
                        // The map is cleared first, so the fetched list replaces the cache instead
                        // of merging into it.
                        clearEffectivePermissionsCache();

                        addEffectivePermissionsToCache(epsList);

                        // set valid and notify listeners
                        validEffectivePermissionsCache_ = true;
                        result_ = effectivePermissionsListChanged();
                    }
                }
            }
        };
    }

    @Override
    public void createEffectivePermissions(final List<RbacUserOrGroupInfo> usersOrGroups, final TreeSet<RbacRoleInfo> roles,
            final TreeSet<RbacCollectionInfo> collections, final RbacDelegateCallback cb) {
        new asyncRPC(cb, "createEffectivePermissions") {
            @Override
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                return new RbacDelegateCallbackResult((List) portal_.createEffectivePermissions(usersOrGroups, roles, collections));
            }

            @Override
            protected void finished(final RbacDelegateCallbackResult result) {
                List<RbacEffectivePermissionInfo> ep_list = result.getEffectivePermissionsInfoList();

                // A null list means nothing came back, so the cache and listeners stay untouched.
                // Otherwise the new entries merge into what is cached.
                if (ep_list == null) {
                    return;
                }

                boolean changed = false;
                synchronized (RbacDelegate.this) {
                    addEffectivePermissionsToCache(ep_list);
                    changed = true;
                }

                // Listeners are notified after the block; effectivePermissionsListChanged takes
                // the lock itself.
                if (changed) {
                    result_ = effectivePermissionsListChanged();
                }
            }
        };
    }

    @Override
    public void deleteEffectivePermissions(final List<RbacUserOrGroupInfo> userOrGroups, final RbacDelegateCallback cb) {
        new asyncRPC(cb, "deleteEffectivePermissions") {
            @Override
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                RbacDelegateCallbackResult result = new RbacDelegateCallbackResult();
                return result;
            }

            @Override
            protected void finished(final RbacDelegateCallbackResult result) {
                boolean changed = false;
                synchronized (RbacDelegate.this) {
                    for (final RbacUserOrGroupInfo info : userOrGroups) {
                        // Each listed user or group loses all of its roles and collections at
                        // once, and names not in the cache are skipped. Listeners are notified
                        // even when nothing was removed.
                        if (cachedEffectivePermissions_.containsKey(info)) {
                            cachedEffectivePermissions_.remove(info);
                        }
                    }
                    changed = true;
                }
                if (changed) {
                    result_ = effectivePermissionsListChanged();
                }
            }
        };
    }

    // get a copy of the roles cache
    public ArrayList<RbacRoleInfo> getRolesFromCache() {
        ArrayList<RbacRoleInfo> info = null;
        synchronized (this) {
            // The copy is taken under the lock, so callers can iterate it while fetches replace
            // the cache. Entries come in key order.
            info = new ArrayList<>(cachedRoles_.values());
        }
        return info;
    }

    // get a copy of the collections cache
    public ArrayList<RbacCollectionInfo> getCollectionsFromCache() {
        ArrayList<RbacCollectionInfo> collections = null;
        synchronized (this) {
            collections = new ArrayList<>(cachedCollections_.values());
        }
        return collections;
    }

    public ArrayList<RbacCollectionMemberInfo> getAvailableObjectsFromCache() {
        ArrayList<RbacCollectionMemberInfo> availableObjects = null;
        synchronized (this) {
            availableObjects = new ArrayList<>(cachedAvailableObjects_.values());
        }

        return availableObjects;
    }

    // copy the cache  to arrays
    private ArrayList<RbacRoleInfo> getRolesArrayFromCache() {
        ArrayList<RbacRoleInfo> roles = getRolesFromCache();
        return roles;
    }

    private RbacCollectionInfo[] getCollectionsArrayFromCache() {
        ArrayList<RbacCollectionInfo> collections = getCollectionsFromCache();
        // The array is sized to the copy, so toArray fills it without allocating another.
        return (RbacCollectionInfo[]) collections.toArray(new RbacCollectionInfo[collections.size()]);
    }

    private RbacCollectionMemberInfo[] getAvailableObjectsArrayFromCache() {
        ArrayList<RbacCollectionMemberInfo> objects = getAvailableObjectsFromCache();
        return (RbacCollectionMemberInfo[]) objects.toArray(new RbacCollectionMemberInfo[objects.size()]);
    }

// cache management
    //CLEAR THE LOCAL ROLE INFO CACHE
    private synchronized void clearRoleCache() {
        validRoleCache_ = false;
        cachedRoles_.clear();
    }

    private synchronized void clearEffectivePermissionsCache() {
        validEffectivePermissionsCache_ = false;
        cachedEffectivePermissions_.clear();
    }

    private synchronized void addEffectivePermissionsToCache(List<RbacEffectivePermissionInfo> ep_list) {
        for (RbacEffectivePermissionInfo ep : ep_list) {
            // Merges into existing entries rather than replacing them. The role map and collection
            // set are created the first time a user or role is seen, each starting with this
            // entry's collection.
            Map<RbacRoleInfo, TreeSet<RbacCollectionInfo>> r_c_map = cachedEffectivePermissions_.get(ep.getUserOrGroup());
            if (r_c_map == null) {
                // didnt find user for this EP
                r_c_map = new TreeMap<>();
                //create a collection set and add the collection
                TreeSet<RbacCollectionInfo> col_set = new TreeSet<>();
                col_set.add(ep.getCollection());
                r_c_map.put(ep.getRole(), col_set);
                cachedEffectivePermissions_.put(ep.getUserOrGroup(), r_c_map);
            }
            else {
                //found user so look for role
                TreeSet<RbacCollectionInfo> col_set = r_c_map.get(ep.getRole());
                if (col_set == null) {
                    //role not found create new role and collection
                    col_set = new TreeSet<>();
                    col_set.add(ep.getCollection());
                    r_c_map.put(ep.getRole(), col_set);
                }
                else {
                    //add the collection to the current set
                    col_set.add(ep.getCollection());
                }
            }
        }

    }

    private synchronized void removeEffectivePermissionsFromCache(List<RbacEffectivePermissionInfo> ep_list) {
        for (RbacEffectivePermissionInfo ep : ep_list) {
            RbacUserOrGroupInfo u = ep.getUserOrGroup();
            Map<RbacRoleInfo, TreeSet<RbacCollectionInfo>> r_c_map = cachedEffectivePermissions_.get(u);
            if (r_c_map == null) {
                // EP for this user already removed
                continue;
            }
            RbacRoleInfo r = ep.getRole();
            TreeSet<RbacCollectionInfo> col_set = r_c_map.get(r);
            if (col_set != null) {
                RbacCollectionInfo c = ep.getCollection();
                col_set.remove(c);
                if (col_set.isEmpty()) {
                    r_c_map.remove(r);
                }
            }
            // Empty collection sets and role maps are pruned, so removal never leaves an empty
            // entry behind.
            if (r_c_map.isEmpty()) {
                // if there are no more roles for this user remove the entry
                cachedEffectivePermissions_.remove(u);
            }
        }
    }

    private synchronized ArrayList<RbacEffectivePermissionInfo> getEffectivePermissionsFromCache() {
        ArrayList<RbacEffectivePermissionInfo> eps = new ArrayList<RbacEffectivePermissionInfo>();

        synchronized (this) {
            // Flattens the nested map back into one entry per collection, ordered by user or
            // group, then role, then collection. The stored example above comes back as
            // (u1,r1,c1), (u1,r1,c2), (u1,r2,c1).
            cachedEffectivePermissions_.entrySet().stream().forEach( (u) -> {
                u.getValue().entrySet().stream().forEach((r) -> {
                    r.getValue().stream().forEach((c) -> {
                        eps.add(new RbacEffectivePermissionInfo(u.getKey(), r.getKey(), c));
                    });
                });
            });
        }

        return eps;
    }

    private synchronized void addRolesToCache(final RbacRoleInfo role) {
        cachedRoles_.put(role.getKey(), role);
    }

    //CLEAR THE LOCAL COLLECTION CACHE
    private synchronized void clearCollectionCache() {
        validCollectionCache_ = false;
        cachedCollections_.clear();
    }

    //ADD A COLLECTION TO THE LOCAL COLLECTION CACHE
    private synchronized void addCollectionToCache(final RbacCollectionInfo collection) {
        // The cache is keyed by getKey(), so put both adds a new collection and replaces a
        // modified one with the same key.
        cachedCollections_.put(collection.getKey(), collection);
    }

    //REMOVE A COLLECTION FROM THE LOCAL COLLECTION CACHE
    private synchronized void removeCollectionFromCache(final RbacCollectionInfo collection) {
        cachedCollections_.remove(collection.getKey());
    }

    //CLEAR THE LOCAL AVAILABLE OBJECT CACHE
    private synchronized void clearAvailableObjectCache() {
        validAvailableObjectCache_ = false;
        cachedAvailableObjects_.clear();
    }

    //STORE THE AVAILABLE OBJECTS IN THE LOCAL OBJECT CACHE
    private synchronized void addAvailableObjectToCache(final RbacCollectionMemberInfo obj) {
        cachedAvailableObjects_.put(obj.getKey(), obj);
    }

    //STORE THE ROLE IN THE LOCAL CACHE
    private synchronized void addRoleToCache(final RbacRoleInfo role) {
        cachedRoles_.put(role.getKey(), role);
    }

    //NOTIFY ALL THE ROLE LISTENERS THEIR LIST WAS UPDATED
    private synchronized RbacDelegateCallbackResult roleListChanged() {
        // copy local cache to result then notify listeners
        RbacDelegateCallbackResult result = new RbacDelegateCallbackResult(getRolesArrayFromCache());
        // This is called with the delegate lock held, so registered listeners run inside it. Fetch
        // waiters are called afterward by asyncRPC, outside the lock.
        roleListeners_.notifyListeners(result);
        return result;
    }

    //NOTIFY COLLECTION LISTENERS THEIR LIST WAS UPDATED
    private synchronized RbacDelegateCallbackResult collectionListChanged() {
        // copy local cache to result then notify listeners
        RbacDelegateCallbackResult result = new RbacDelegateCallbackResult(getCollectionsArrayFromCache());
        collectionListeners_.notifyListeners(result);
        return result;
    }

    //NOTIFY AVAILABLE OBJECT LISTENERS THEIR LIST WAS UPDATED
    private synchronized RbacDelegateCallbackResult availableObjectListChanged() {
        // copy local cache to result then notify listeners
        RbacDelegateCallbackResult result = new RbacDelegateCallbackResult(getAvailableObjectsArrayFromCache());
        availableObjectListeners_.notifyListeners(result);
        return result;
    }

    private synchronized RbacDelegateCallbackResult effectivePermissionsListChanged() {
        // copy local cache to result then notify listeners
        RbacDelegateCallbackResult result = new RbacDelegateCallbackResult((List) getEffectivePermissionsFromCache());
        effectivePermissionsListeners_.notifyListeners(result);
        return result;
    }

//CALLBACK REGISTERATION INTERFACE
    public void addRoleListener(final RbacDelegateCallback cb) {
        // Registering first means a fetch started below reaches this listener through
        // roleListChanged. With a valid cache, only this new listener is sent a copy.
        roleListeners_.addListener(cb);

        // if current send the data to listener
        // else fetch the data and notify all listeners
        if (validRoleCache_) {
            new invokeLater(cb, new RbacDelegateCallbackResult(getRolesArrayFromCache()));
            return;
        }
        // This uses a null callback with refresh set. If a fetch is already running, it is joined
        // rather than repeated.
        _getRbacRoles(null, true);
    }

    public void addCollectionListener(final RbacDelegateCallback cb) {
        collectionListeners_.addListener(cb);

        // if current send the data to listener
        // else fetch the data and notify all listeners
        if (validCollectionCache_) {
            new invokeLater(cb, new RbacDelegateCallbackResult(getCollectionsArrayFromCache()));
            return;
        }
        _getCollections(null, true);
    }

    public void addAvailableObjectListener(final RbacDelegateCallback cb) {
        availableObjectListeners_.addListener(cb);

        // if current send the data to listener
        // else fetch the data and notify all listeners
        if (validAvailableObjectCache_) {
            new invokeLater(cb, new RbacDelegateCallbackResult(getAvailableObjectsArrayFromCache()));
            return;
        }
        _getAvailableObjects(null, true);
    }

    @Override
    public void addEffectivePermissionsListener(RbacDelegateCallback cb) {
        effectivePermissionsListeners_.addListener(cb);
        if (validEffectivePermissionsCache_) {
            new invokeLater(cb, new RbacDelegateCallbackResult((List) getEffectivePermissionsFromCache()));
            return;
        }
        _getEffectivePermissions(null, true);
    }

    //CALLBACK UNREGISTERATION INTERFACE
    public void removeCollectionListener(final RbacDelegateCallback cb) {
        collectionListeners_.removeListener(cb);
    }

    public void removeAvailableObjectListener(final RbacDelegateCallback cb) {
        availableObjectListeners_.removeListener(cb);
    }

    public void removeRoleListener(final RbacDelegateCallback cb) {
        roleListeners_.removeListener(cb);
    }

    @Override
    public void removeEffectivePermissionsListener(RbacDelegateCallback cb) {
        effectivePermissionsListeners_.removeListener(cb);
    }

    public void refreshRbacRoles() {
        _getRbacRoles(null, true);
    }

    public void refreshRbacRoles(final RbacDelegateCallback cb) {
        _getRbacRoles(cb, true);
    }

    /**
     * The role is added to the cache before the RPC runs, and commonRoleUpdate notifies role
     * listeners whatever the result.
     */
    public void createRbacRoles(final RbacRoleInfo roleInfo, final RbacDelegateCallback cb) {
        // store create in local cache
        addRolesToCache(roleInfo);

        // notify all listeners of change
        new commonRoleUpdate(cb, "createRbacRoles") {
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                return new RbacDelegateCallbackResult();
            }
        };
    }

    public void deleteRbacRoles(final RbacRoleInfo[] roleinfo, final RbacDelegateCallback cb) {
        new asyncRPC(cb, "deleteRbacRoles") {
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                return new RbacDelegateCallbackResult();
            }

            protected void finished(final RbacDelegateCallbackResult result) {
                boolean changed = false;
                // Cached roles are removed by key whatever the result. The value returned by
                // roleListChanged is not kept, so cb receives the RPC's own result rather than the
                // role list.
                synchronized (RbacDelegate.this) {
                    for (final RbacRoleInfo info : roleinfo) {
                        cachedRoles_.remove(info.getKey());
                    }
                    changed = true;
                }
                if (changed) {
                    roleListChanged();
                }
            }
        };
    }

    @Override
    public void modifyRbacRole(final RbacRoleInfo r, final RbacDelegateCallback cb) {
        new asyncRPC(cb, "modifyRole") {
            @Override
            protected RbacDelegateCallbackResult execute_call()
                    throws PortalException {
                return new RbacDelegateCallbackResult(portal_.modifyRole(r));
            }

            @Override
            protected void finished(final RbacDelegateCallbackResult result) {
                RbacRoleInfo role = result.getRoleInfo();
                // A null role means the modify returned nothing, so the cache and listeners stay
                // unchanged.
                if (role == null) {
                    return;
                }

                boolean changed = false;
                synchronized (RbacDelegate.this) {
                    addRoleToCache(role);
                    changed = true;
                    if (changed) {
                        result_ = roleListChanged();
                    }
                }
            }
        };
    }

    abstract class commonRoleUpdate
            extends asyncRPC {
        public commonRoleUpdate(final RbacDelegateCallback cb, final String what) {
            super(cb, what);
        }

        // after any update notify listeners of change
        protected final void finished(final RbacDelegateCallbackResult result) {
            // Role listeners are notified after every update, success or failure. cb still gets
            // the RPC's own result because result_ is not replaced.
            boolean changed = false;
            synchronized (RbacDelegate.this) {
                //FUTURE if updating local cache, do it here
                changed = true;
            }
            if (changed) {
                roleListChanged();
            }
        }
    }

}
