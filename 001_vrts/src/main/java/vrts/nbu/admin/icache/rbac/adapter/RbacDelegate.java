/*
 * Caches role-based access control data fetched through an RbacPortal: roles, permissions, object
 * groups, available objects and effective permissions. It hands that data to callers through
 * RbacDelegateCallback objects. Every server call runs through asyncRPC, which performs the portal
 * call in a SwingWorker, lets a per-operation finished hook update the cache and then notifies the
 * caller. Each data kind has a valid flag, a cache map, a fetch list that is non-null while a
 * fetch is outstanding so that concurrent requests share one call, and a persistent listener set
 * told of every change by the matching ...ListChanged method. Answers from a valid cache are
 * posted to the Swing event thread, so callers get results after the requesting method has
 * returned.
 */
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
import vrts.nbu.admin.icache.rbac.dto.RbacEffectivePermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SwingWorker;

/**
 * Cache maps, valid flags and fetch lists are read and written under this object's monitor. Each
 * LServer guards its own callback list with its own lock.
 */
public class RbacDelegate implements IRbacDelegate {
    private static final String debugHeader_ = "RbacDelegate -> ";
    /**
     * Bit masks passed to Debug.doDebug. LOG_HIGH turns on per-call tracing. Either mask turns on
     * stack traces for unexpected exceptions.
     */
    private static final int LOG_HIGH  = 0x10; 
    private static final int LOG_ICACHE = 0x40000; 
    /**
     * Created once in the constructor. Every execute_call body uses it for the server round trip,
     * which runs in the worker's construct step rather than on the requesting thread.
     */
    private RbacPortal portal_;

    /**
     * Constructing one is the whole action: it posts cb.operationComplete(cbr) to the Swing event
     * dispatch thread and returns. Cached answers therefore reach the caller after the requesting
     * method has returned, just as fetched ones do.
     */
    private static class invokeLater {
        invokeLater(final RbacDelegateCallback cb,
                    final RbacDelegateCallbackResult cbr
                    ) {
            SwingUtilities.invokeLater(
                    new Runnable() { public void run() {cb.operationComplete(cbr);}}
                                       );
        };
    }
    /**
     * Thread-safe list of callbacks. The same callback may be added more than once and is then
     * notified once per registration.
     */
    private static class LServer {
        private ArrayList callbackList = new ArrayList();

        public synchronized void addListener(RbacDelegateCallback listener) {
            callbackList.add(listener);
        }
        /**
         * ArrayList.remove drops one occurrence per call, so the loop repeats until it returns
         * false and every registration of the listener is gone.
         */
        public synchronized void removeListener(RbacDelegateCallback listener) {
            while(callbackList.remove(listener));
        }
        public void notifyListeners(RbacDelegateCallbackResult result) {
            RbacDelegateCallback[] callbacks;
            // The callbacks are copied under the lock and called outside it. A callback can
            // therefore add or remove listeners, or block, without holding this list's monitor and
            // without causing a ConcurrentModificationException.
            synchronized(this) {
                callbacks = (RbacDelegateCallback[]) callbackList.toArray(new RbacDelegateCallback[callbackList.size()]);
            }
            if(Debug.doDebug(LOG_HIGH))
                Debug.println(-1,debugHeader_+"callback: notifying "+callbacks.length+"listeners");
            for(RbacDelegateCallback callback : callbacks) {

                // Each callback is isolated: an exception from one is logged and the remaining
                // callbacks still receive the result.
                try {
                    callback.operationComplete(result);
                } catch (Exception e) {
                    Debug.println(-1,debugHeader_+"notify callback: Unexpected exception - "+e.toString());
                    if(Debug.doDebug(LOG_HIGH)||
                       Debug.doDebug(LOG_ICACHE)) {
                        StackTraceElement[] frames = e.getStackTrace();
                        for(StackTraceElement frame : frames) {
                            Debug.println(-1,debugHeader_+"notify callback: "+frame.toString());
                        }
                    }

                }
            }
        }
    }


    /**
     * Base for every server operation. The constructor itself starts the worker, so writing new
     * with an anonymous subclass is what runs the call. Subclasses supply execute_call. They may
     * override finished to update the cache and replace result_, and getCBList to choose who is
     * told.
     */
    private abstract static class asyncRPC {
        protected RbacDelegateCallbackResult result_;
        public asyncRPC( final RbacDelegateCallback cb,final String what) {
            SwingWorker worker = new SwingWorker() {
                    public RbacDelegateCallbackResult construct() {
                        // Failures do not escape construct. A PortalException becomes the result's
                        // exception. Any other exception is logged and turned into
                        // PortalException(-1,"General Exception"). Either way construct returns a
                        // result object for finished.
                        try {
                            if( Debug.doDebug(LOG_HIGH))
                                Debug.println(-1,debugHeader_+what+":calling");
                            return execute_call();
                        } catch (PortalException e) {
                            Debug.println(-1,debugHeader_+what+": PortalException - "+e.toString());
                            return new RbacDelegateCallbackResult(e);
                        } catch (Exception e) {
                            StackTraceElement[] frames = e.getStackTrace();
                            Debug.println(-1,debugHeader_+what+": "+"Unexpected exception during RPC - "+e.toString());
                            if(Debug.doDebug(LOG_HIGH)||
                               Debug.doDebug(LOG_ICACHE)) {
                                for(StackTraceElement frame : frames) {
                                    Debug.println(-1,debugHeader_+what+
                                                  ": "+"trace->"+frame.toString());
                                }
                            }
                            return new RbacDelegateCallbackResult(new PortalException(-1,"General Exception"));
                        }
                    }
                    // Order matters here. The subclass hook runs first and may swap result_, for
                    // example for the full refreshed list. Only then is the callback list looked
                    // up and notified with that final result_.
                    public void finished() {
                        result_ = (RbacDelegateCallbackResult) getValue();
                        if( Debug.doDebug(LOG_HIGH)) {
                            Debug.println(-1,debugHeader_+what+": finished");
                            Debug.println(-1,debugHeader_+what+": results "+result_.toString());
                        } else if( Debug.doDebug(LOG_ICACHE)) {
                            Debug.println(-1,debugHeader_+what+": "+"results "+result_.toString());
                        }
                        asyncRPC.this.finished(result_);
                        // The default getCBList wraps the caller's cb. Fetch operations pass null
                        // as cb and override getCBList to return their shared list of waiting
                        // callers instead.
                        LServer listeners = getCBList(what,cb);
                        if(listeners != null)
                            listeners.notifyListeners(result_);
                    }
                };
            worker.start();

        }
        /**
         * Returns null when cb is null, and then only the persistent listeners notified inside a
         * finished hook hear about the operation.
         */
        protected LServer getCBList(String what,RbacDelegateCallback cb) {
            LServer listeners = null;
            if(cb!=null) {
                listeners = new LServer();
                listeners.addListener(cb);
            }
            return listeners;
        }
        /**
         * The default hook does nothing, so result_ reaches the caller exactly as execute_call or
         * construct produced it.
         */
        protected void finished(RbacDelegateCallbackResult result) {}
        protected abstract RbacDelegateCallbackResult execute_call() throws PortalException ;
    }
    /**
     * Persistent subscribers for each data kind, filled by the add...Listener methods. Each
     * ...ListChanged method notifies its set with the whole current cache contents.
     */
    private LServer roleListeners_;
    private LServer permissionListeners_;
    private LServer objectGroupListeners_;
    private LServer availableObjectListeners_;
    private LServer effectivePermissionsListeners_;

    /**
     * Each flag is true once a fetch has filled the matching cache. While it is false, get
     * requests go to the server. The clear...Cache methods reset the flags to false.
     */
    private boolean validRoleCache_ = false;
    private boolean validPermissionCache_ = false;
    private boolean validObjectGroupCache_ = false;
    private boolean validAvailableObjectCache_ = false;
    private boolean validEffectivePermissionsCache_ = false;
    /**
     * Keyed by role id. A TreeMap yields its values in ascending key order, which is the order the
     * ...FromCache snapshots return.
     */
    private Map<Integer,RbacRoleInfo> cachedRoles_ = new TreeMap<Integer,RbacRoleInfo>();
    /**
     * Permissions and available objects are keyed by their getKey string; object groups are keyed
     * by getId.
     */
    private Map<String,RbacPermissionInfo> cachedPermission_ = new TreeMap<String,RbacPermissionInfo>();
    private Map<Integer,RbacObjectGroupInfo> cachedObjectGroups_ = new TreeMap<Integer,RbacObjectGroupInfo>();
    private Map<String,RbacObjectInfo> cachedAvailableObjects_ = new TreeMap<String,RbacObjectInfo>();
    /**
     * Nested view of effective permissions: user or group, then role, then the set of object
     * groups granted through that role. The maps and sets have no comparator, so these types must
     * be Comparable, and their compareTo decides which entries count as the same.
     */
    private Map<RbacUserOrGroupInfo,Map<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>>> 
        cachedEffectivePermissions_ = 
        new TreeMap<RbacUserOrGroupInfo,Map<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>>>();


    /**
     * Each is non-null while a fetch of that kind is outstanding. Callers arriving meanwhile are
     * added here instead of starting another call. The fetch's finished hook takes the list,
     * resets the field to null and notifies it.
     */
    private LServer roleFetchList_;
    private LServer permissionFetchList_;
    private LServer objectGroupFetchList_;
    private LServer availableObjectFetchList_;
    private LServer effectivePermissionsFetchList_;


    /**
     * Only the listener sets are created here. Fetch lists stay null, meaning no fetch is
     * outstanding, and valid flags stay false, so the first request of each kind goes to the
     * server.
     */
    public RbacDelegate(Subject subject,String serverName) {
        portal_= new RbacPortal(subject,serverName);
        roleListeners_ = new LServer();
        permissionListeners_ = new LServer();
        objectGroupListeners_ = new LServer();
        availableObjectListeners_ = new LServer();
        effectivePermissionsListeners_ = new LServer();
    }

    /**
     * The caller's cb gets the plain result of the delete. On success commonObjectGroupUpdate
     * starts a forced refetch of all object groups, and its completion notifies the object-group
     * listeners.
     */
    public void deleteObjectGroups(final RbacObjectGroupInfo[] objectgroups,RbacDelegateCallback cb) {
        new commonObjectGroupUpdate(cb,"deleteObjectGroups") {
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                portal_.deleteObjectGroups(objectgroups);
                return new RbacDelegateCallbackResult();
            }
        };
    }
    /**
     * The server returns the created group. finished adds it to the cache and replaces result_
     * with the full object-group list, so cb receives every cached group, not just the new one.
     */
    public void createObjectGroup(final RbacObjectGroupInfo objectGroupInfo,RbacDelegateCallback cb) {
        new asyncRPC(cb,"createObjectGroup") {
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                return new RbacDelegateCallbackResult(portal_.createObjectGroup(objectGroupInfo));
            }
            protected void finished(RbacDelegateCallbackResult result) {
                boolean changed = false;
                RbacObjectGroupInfo objectgroup = result.getObjectGroupInfo();
                // A result without a group, as after a failure, leaves the cache untouched, and cb
                // gets the result as it came back.
                if(objectgroup==null)
                    return;
                synchronized(RbacDelegate.this) {
                    addObjectGroupToCache(objectgroup);
                    changed = true;
					if(changed) {
						result_ = objectGroupListChanged();

                        // Creating a group also forces a refetch of the available objects, with no
                        // extra callback. The call re-enters this object's monitor, which Java
                        // allows for the thread already holding it.
                        refreshAvailableObjects(null);

					}
				}
			}
		};
    }
    /**
     * On success the role passed in replaces any cached role with the same id, and the role
     * listeners are notified. result_ is not replaced, so cb receives the empty success result
     * rather than the role list.
     */
    public void modifyRbacRole(final RbacRoleInfo roleInfo,RbacDelegateCallback cb) {
        new asyncRPC(cb,"modifyRbacRole") {
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                portal_.modifyRbacRole(roleInfo);
                return new RbacDelegateCallbackResult();
            }
            protected void finished(RbacDelegateCallbackResult result) {
                boolean changed = false;
                if(result.getPortalException() != null)
                    return;
				synchronized(RbacDelegate.this) {
                    addRoleToCache(roleInfo);
                    changed = true;
				}
				if(changed) {
                    roleListChanged();
				}
			}
		};
    }

    /**
     * Works like modifyRbacRole, for object groups. The local info overwrites the cached entry
     * with the same id. cb gets the empty result, while the object-group listeners get the full
     * list.
     */
    public void modifyObjectGroup(final RbacObjectGroupInfo info,RbacDelegateCallback cb) {
        new asyncRPC(cb,"modifyObjectGroup") {
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                portal_.modifyObjectGroup(info);
                return new RbacDelegateCallbackResult();
            }
            protected void finished(RbacDelegateCallbackResult result) {
                boolean changed = false;
                if(result.getPortalException() != null)
                    return;
				synchronized(RbacDelegate.this) {
                    addObjectGroupToCache(info);
                    changed = true;
					if(changed) {
                        objectGroupListChanged();
					}
				}
			}
		};
    }

    /**
     * Forces a fetch even when the cache is valid. If a fetch is already outstanding, cb joins it
     * instead.
     */
    public void refreshObjectGroups(RbacDelegateCallback cb) {
        _getObjectGroups(cb,true);
    }

    public void getObjectGroups(RbacDelegateCallback cb) {
        _getObjectGroups(cb,false);
    }
    /**
     * Base for operations that let a refetch update the cache rather than editing it by hand: on
     * success finished refetches all object groups. finished is final, so subclasses cannot skip
     * this step.
     */
    private abstract class commonObjectGroupUpdate extends asyncRPC {
        public commonObjectGroupUpdate(RbacDelegateCallback cb,String what) {
            super(cb,what);
        }
        protected final void finished(RbacDelegateCallbackResult result) {
            if(result.getPortalException() == null) {
                _getObjectGroups(null,true);
            }
        }
    }

    /**
     * Three cases are decided under the lock. A valid cache without refresh answers at once
     * through invokeLater. An outstanding fetch just gains cb. Otherwise a new fetch list is made
     * and a fetch started. For example, two calls in quick succession with an empty cache cause
     * one fetchObjectGroups call, and both callbacks get its result.
     */
    private void _getObjectGroups(RbacDelegateCallback cb,boolean refresh) {
        synchronized(this) {
            if(validObjectGroupCache_ && !refresh) {
                if(cb != null)
                    new invokeLater(cb,new RbacDelegateCallbackResult(getObjectGroupsArrayFromCache()));
                return;
            }
            if(objectGroupFetchList_ != null) {
                if(cb != null)
                    objectGroupFetchList_.addListener(cb);
                return;
            }
            objectGroupFetchList_ = new LServer();
            if(cb != null)
                objectGroupFetchList_.addListener(cb);
        }
        // The fetch is started after the synchronized block, yet later callers still see the fetch
        // list and join it. It passes null as cb because the waiting callers are delivered from
        // cblist through getCBList.
        new asyncRPC(null,"getRbacObjectGroups") {
            // Set in finished and read right after it by getCBList. It has no initializer: field
            // initializers of this anonymous class run only after the asyncRPC constructor has
            // already started the worker, so an initializer could overwrite a value set by then.
            private LServer cblist;
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                return new RbacDelegateCallbackResult(portal_.fetchObjectGroups());
            }
            // The fetch list is detached and the field reset first, on failure too. A failed fetch
            // therefore still answers every waiting caller with its error result, and the next
            // request starts a new fetch. Only a non-null list replaces the cache; result_ then
            // becomes the full list, which is also sent to the persistent listeners.
            protected void finished(RbacDelegateCallbackResult result) {
                List<RbacObjectGroupInfo> objectGroupList = result.getObjectGroupInfoList();
                synchronized(RbacDelegate.this) {
                    cblist = objectGroupFetchList_;
                    objectGroupFetchList_ = null;
                    if(objectGroupList != null) {
                        clearObjectGroupCache();
                        for(RbacObjectGroupInfo objectgroup : objectGroupList) {
                            addObjectGroupToCache(objectgroup);
                        }
                        validObjectGroupCache_ = true;
						result_ = objectGroupListChanged();
					}
				}
			}
            protected LServer getCBList(String what,RbacDelegateCallback cb) { // Overriding
                return cblist;
            }
		};
    }

    /**
     * Same forced-fetch behaviour as refreshObjectGroups, applied to the available objects.
     */
    public void refreshAvailableObjects(RbacDelegateCallback cb) {
        _getAvailableObjects(cb,true);
    }

    public void getAvailableObjects(RbacDelegateCallback cb) {
        _getAvailableObjects(cb,false);
    }
    private abstract class commonAvailableObjectUpdate extends asyncRPC {
        public commonAvailableObjectUpdate(RbacDelegateCallback cb,String what) {
            super(cb,what);
        }
        protected final void finished(RbacDelegateCallbackResult result) {
            if(result.getPortalException() == null) {
                _getObjectGroups(null,true);
            }
        }
    }

    /**
     * Uses the same three-way logic as _getObjectGroups, with the available-object cache, flag and
     * fetch list.
     */
    private void _getAvailableObjects(RbacDelegateCallback cb,boolean refresh) {
        synchronized(this) {
            if(validAvailableObjectCache_ && !refresh) {
                if(cb != null)
                    new invokeLater(cb,new RbacDelegateCallbackResult(getAvailableObjectsArrayFromCache()));
                return;
            }
            if(availableObjectFetchList_ != null) {
                if(cb != null)
                    availableObjectFetchList_.addListener(cb);
                return;
            }
            availableObjectFetchList_ = new LServer();
            if(cb != null)
                availableObjectFetchList_.addListener(cb);
        }
        new asyncRPC(null,"getRbacAvailableObjects") {
            private LServer cblist;
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                return new RbacDelegateCallbackResult(portal_.fetchObjects());
            }
            // As with object groups, the fetch list is released even when the fetch fails, and
            // only a non-null list replaces the cache.
            protected void finished(RbacDelegateCallbackResult result) {
                List<RbacObjectInfo> objectList = result.getAvailableObjectInfoList();
                synchronized(RbacDelegate.this) {
                    cblist = availableObjectFetchList_;
                    availableObjectFetchList_ = null;
                    if(objectList != null) {
                        clearAvailableObjectCache();
                        for(RbacObjectInfo object : objectList) {
                            addAvailableObjectToCache(object);
                        }
                        validAvailableObjectCache_ = true;
						result_ = availableObjectListChanged();
					}
				}
			}
            protected LServer getCBList(String what,RbacDelegateCallback cb) { // Overriding
                return cblist;
            }
		};

    }

    /**
     * Answers from the cache when it is valid. Otherwise it fetches the roles or joins an
     * outstanding role fetch.
     */
    public void getRbacRoles(RbacDelegateCallback cb) {
        _getRbacRoles(cb,false);
    }
    /**
     * Same coalescing logic as _getObjectGroups, for roles. cb receives either the cached list or
     * the fetch result, which on success is the whole role list.
     */
    private void _getRbacRoles(RbacDelegateCallback cb, boolean refresh) {
        synchronized(this) {
            if(validRoleCache_ && !refresh) {
                if(cb != null)
                    new invokeLater(cb,new RbacDelegateCallbackResult(getRolesArrayFromCache()));
                return;
            }
            if(roleFetchList_ != null) {
                if(cb != null)
                    roleFetchList_.addListener(cb);
                return;
            }
            roleFetchList_ = new LServer();
            if(cb != null)
                roleFetchList_.addListener(cb);
        };
        new asyncRPC(null,"getRbacRoles") {
            private LServer cblist;
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                return new RbacDelegateCallbackResult(portal_.fetchRbacRoles());
            }
            protected void finished(RbacDelegateCallbackResult result) {
                // A null list, as after a failure, leaves the old roles and the valid flag as they
                // were, and the waiting callers get the error result.
                List<RbacRoleInfo> roleList = result.getRoleInfoList();
                synchronized(RbacDelegate.this) {
                    cblist = roleFetchList_;
                    roleFetchList_ = null;
                    if(roleList != null) {
                        clearRoleCache();
                        for(RbacRoleInfo role : roleList) {
                            addRolesToCache(role);
                        }
                        validRoleCache_ = true;
						result_ = roleListChanged();

					}
				}
			}
            protected LServer getCBList(String what,RbacDelegateCallback cb) { // Overriding
                return cblist;
            }
		};
    }
    /**
     * Offers only a non-forced read. addPermissionListener is the path that forces a permission
     * fetch.
     */
    public void getRbacPermission(RbacDelegateCallback cb) {
        _getRbacPermission(cb,false);
    }
    /**
     * Permissions follow the same pattern. A valid cache answers with the array built by
     * getPermissionArrayFromCache.
     */
    private void _getRbacPermission(RbacDelegateCallback cb, boolean refresh) {
        synchronized(this) {
            if(validPermissionCache_ && !refresh) {
                if(cb != null)
                    new invokeLater(cb,new RbacDelegateCallbackResult(getPermissionArrayFromCache()));
                return;
            }

            if(permissionFetchList_ != null) {
                if(cb != null)
                    permissionFetchList_.addListener(cb);
                return;
            }

            permissionFetchList_ = new LServer();
            if(cb != null)
                permissionFetchList_.addListener(cb);
        }
        new asyncRPC(null,"getRbacPermissions") {
            private LServer cblist;
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                return new RbacDelegateCallbackResult(portal_.fetchRbacPermissions());
            }
            protected void finished(RbacDelegateCallbackResult result) {
                List<RbacPermissionInfo> permList = result.getPermissionList();
                synchronized(RbacDelegate.this) {
                    cblist = permissionFetchList_;
                    permissionFetchList_ = null;
                    if(permList != null) {
                        clearPermissionCache();
                        for(RbacPermissionInfo perm : permList) {
                            addPermissionsToCache(perm);
                        }
                        validPermissionCache_ = true; 
						result_ = permissionListChanged();
					}
				}
            }
            protected LServer getCBList(String what,RbacDelegateCallback cb) { // Overriding
                return cblist;
            };

		};
    }

    /**
     * Forces a fetch of effective permissions, or joins one already outstanding.
     */
    public void refreshEffectivePermissionss(RbacDelegateCallback cb) {
        _getEffectivePermissions(cb,true);
    }

    public void getEffectivePermissions(RbacDelegateCallback cb) {
        _getEffectivePermissions(cb,false);
    }
    private abstract class commonEffectivePermissionsUpdate extends asyncRPC  {
        public commonEffectivePermissionsUpdate(RbacDelegateCallback cb,String what) {
            super(cb,what);
        }
        protected final void finished(RbacDelegateCallbackResult result) {
            if(result.getPortalException() == null) {
                _getEffectivePermissions(null,true);
            }
        }

    }

    /**
     * Same coalescing logic as the other fetches. Cached answers are the flattened list of (user
     * or group, role, object group) triples built by getEffectivePermissionsFromCache.
     */
    private void _getEffectivePermissions(RbacDelegateCallback cb,boolean refresh) {
        synchronized(this) {
            if(validEffectivePermissionsCache_  && !refresh) {
                if(cb != null) {
                    RbacDelegateCallbackResult cbr = new RbacDelegateCallbackResult(getEffectivePermissionsFromCache());
                    new invokeLater(cb,cbr);
                }
                return;
            }

            if(effectivePermissionsFetchList_ != null) {
                if(cb != null) {
                    effectivePermissionsFetchList_.addListener(cb);
                }
                return;
            }
            effectivePermissionsFetchList_ = new LServer();
            if(cb != null) {
                effectivePermissionsFetchList_.addListener(cb);
            }
        }
        new asyncRPC(null,"getRbacEffectivePermissions") {
            private LServer cblist;
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                return new RbacDelegateCallbackResult(portal_.fetchEffectivePermissions());
            }
            // The cache is cleared before the fetched triples are regrouped into the nested map,
            // so afterwards it holds only what the server returned.
            protected void finished(RbacDelegateCallbackResult result) {
                List<RbacEffectivePermissionInfo> epsList = result.getEffectivePermissionsInfoList();
                synchronized(RbacDelegate.this) {
                    cblist = effectivePermissionsFetchList_;
                    effectivePermissionsFetchList_ = null;
                    if(epsList != null) {
                        clearEffectivePermissionsCache();
                        addEffectivePermissionsToCache(epsList);
                        validEffectivePermissionsCache_ = true;
						result_ = effectivePermissionsListChanged();
					}
				}
			}
            protected LServer getCBList(String what,RbacDelegateCallback cb) { // Overriding
                return cblist;
            }
		};
    }
    /**
     * The server returns the created triples. They are merged into the cache without clearing it,
     * with duplicates collapsing in the sets. cb and the effective-permission listeners both
     * receive the whole flattened cache.
     */
    public void createEffectivePermissions(final List<RbacUserOrGroupInfo> usersOrGroups,
                                           final TreeSet<RbacRoleInfo> roles,
                                           final TreeSet<RbacObjectGroupInfo> objectgroups,RbacDelegateCallback cb) {
        new asyncRPC(cb,"createEffectivePermissions") {
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                return new RbacDelegateCallbackResult(portal_.createEffectivePermissions(usersOrGroups,roles, objectgroups));
            }
            protected void finished(RbacDelegateCallbackResult result) {
                boolean changed = false;
                List<RbacEffectivePermissionInfo> ep_list = result.getEffectivePermissionsInfoList();
                // A null list, as after a failure, leaves the cache alone, and cb gets the result
                // unchanged.
                if(ep_list==null)
                    return;
                synchronized(RbacDelegate.this) {
                    addEffectivePermissionsToCache(ep_list);
                    changed = true;
				}
				if(changed) {
					result_ = effectivePermissionsListChanged();
				}
			}
		};
    }
    /**
     * Removes every cached entry for each listed user or group, whatever roles and groups they
     * held. It then sends the remaining flattened cache to cb and to the listeners.
     */
    public void deleteEffectivePermissions(final List<RbacUserOrGroupInfo> userOrGroups,RbacDelegateCallback cb) {
        new asyncRPC(cb,"deleteEffectivePermissions") {
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                // The server is not contacted; only the local cache is updated
                return new RbacDelegateCallbackResult();
            }
            protected void finished(RbacDelegateCallbackResult result) {
                boolean changed = false;
                synchronized(RbacDelegate.this) {
                    // userOrGroups is first read here, after the worker has run, so it must not be
                    // null.
                    for(RbacUserOrGroupInfo info : userOrGroups) {
                        if(cachedEffectivePermissions_.containsKey(info))
                            cachedEffectivePermissions_.remove(info);
                    }
                    changed = true;
				}
				if(changed) {
					result_ = effectivePermissionsListChanged();
				}
			}
		};
    }

    /**
     * Copies the values into a new list under the lock. Callers can change the list without
     * touching the cache, though the role objects themselves are shared. The order is ascending
     * role id.
     */
    public ArrayList<RbacRoleInfo> getRolesFromCache() {
        ArrayList<RbacRoleInfo> info = null;
        synchronized(this) {
            info = new ArrayList<RbacRoleInfo>(cachedRoles_.values());
		}
		return info;
	}

    /**
     * Same snapshot approach for permissions, ordered by key.
     */
    public ArrayList<RbacPermissionInfo> getPermissionsFromCache() {
        ArrayList<RbacPermissionInfo> info = null;
        synchronized(this) {
            info = new ArrayList<RbacPermissionInfo>(cachedPermission_.values());
		}
		return info;
	}
    /**
     * Same snapshot approach for object groups, ordered by id.
     */
    public ArrayList<RbacObjectGroupInfo> getObjectGroupsFromCache() {
        ArrayList<RbacObjectGroupInfo> objectgroups = null;
        synchronized(this) {
            objectgroups = new ArrayList<RbacObjectGroupInfo>(cachedObjectGroups_.values());
		}
		return objectgroups;
	}
    /**
     * Same snapshot approach for available objects, ordered by key.
     */
    public ArrayList<RbacObjectInfo> getAvailableObjectsFromCache() {
        ArrayList<RbacObjectInfo> availableObjects = null;
        synchronized(this) {
            availableObjects = new ArrayList<RbacObjectInfo>(cachedAvailableObjects_.values());
		}
		return availableObjects;
	}

    private ArrayList<RbacRoleInfo> getRolesArrayFromCache() {
        ArrayList<RbacRoleInfo> roles = getRolesFromCache();
		return roles;
	}
    /**
     * Array form of the permission snapshot, used to build callback results.
     */
    private RbacPermissionInfo[] getPermissionArrayFromCache() {
        ArrayList<RbacPermissionInfo> permission = getPermissionsFromCache();
		return permission.toArray(new RbacPermissionInfo[permission.size()]);
	}
    private RbacObjectGroupInfo[] getObjectGroupsArrayFromCache() {
        ArrayList<RbacObjectGroupInfo> objectgroups = getObjectGroupsFromCache();
		return objectgroups.toArray(new RbacObjectGroupInfo[objectgroups.size()]);
	}

    private RbacObjectInfo[] getAvailableObjectsArrayFromCache() {
        ArrayList<RbacObjectInfo> objects = getAvailableObjectsFromCache();
		return objects.toArray(new RbacObjectInfo[objects.size()]);
	}
    /**
     * Marks the cache invalid before emptying it. A fetch calls this and then sets the flag back
     * to true after refilling, all under the same lock.
     */
    private synchronized void clearRoleCache() {
        validRoleCache_=false;
        cachedRoles_.clear();
	}
    private synchronized void clearPermissionCache() {
        validPermissionCache_=false;
        cachedPermission_.clear();
	}
    private synchronized void clearEffectivePermissionsCache() {
        validEffectivePermissionsCache_=false;
        cachedEffectivePermissions_.clear();
	}

    /**
     * Builds the nested map one triple at a time, creating the role map and the group set when
     * they are absent. For example, (u1,r1,g1), (u1,r1,g2) and (u1,r2,g1) give u1 → {r1: {g1, g2},
     * r2: {g1}}. Adding (u1,r1,g1) again changes nothing because the set ignores duplicates.
     */
    private synchronized void addEffectivePermissionsToCache(List<RbacEffectivePermissionInfo> ep_list) {
        for(RbacEffectivePermissionInfo ep:ep_list) {
            Map<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>> r_c_map = cachedEffectivePermissions_.get(ep.getUserOrGroup());
            if(r_c_map ==null) {
                r_c_map = new TreeMap<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>>();
                TreeSet<RbacObjectGroupInfo> col_set = new TreeSet<RbacObjectGroupInfo>();
                col_set.add(ep.getObjectGroup());
                r_c_map.put(ep.getRole(), col_set);
                cachedEffectivePermissions_.put(ep.getUserOrGroup(), r_c_map);
            } else {

                TreeSet<RbacObjectGroupInfo> col_set = r_c_map.get (ep.getRole());

                if(col_set ==null) {
                    col_set = new TreeSet<RbacObjectGroupInfo>();
                    col_set.add(ep.getObjectGroup());
                    r_c_map.put(ep.getRole(), col_set);

                } else {
                    col_set.add(ep.getObjectGroup());
                }

            }
        }
    }
    private synchronized void removeEffectivePermissionsFromCache(List<RbacEffectivePermissionInfo> ep_list) {
        for(RbacEffectivePermissionInfo ep:ep_list) {
            RbacUserOrGroupInfo u = ep.getUserOrGroup();
            Map<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>> r_c_map = cachedEffectivePermissions_.get(u);
            if(r_c_map==null) {
                continue;
            }
            RbacRoleInfo r = ep.getRole();
            TreeSet<RbacObjectGroupInfo> col_set = r_c_map.get(r);
            if(col_set !=null) {
                RbacObjectGroupInfo c = ep.getObjectGroup();
                col_set.remove(c);
                if(col_set.isEmpty()) {
                    r_c_map.remove(r);
                }
            }
            if(r_c_map.isEmpty()) {
                cachedEffectivePermissions_.remove(u);
            }
        }

    }

    /**
     * Inverse of addEffectivePermissionsToCache. It walks users, then roles, then groups, each in
     * TreeMap or TreeSet order, and emits one triple per group. The example map above flattens
     * back to three entries.
     */
    private synchronized ArrayList<RbacEffectivePermissionInfo> getEffectivePermissionsFromCache() {
        ArrayList<RbacEffectivePermissionInfo> eps = new ArrayList<RbacEffectivePermissionInfo> ();
        synchronized(this) {
            cachedEffectivePermissions_.entrySet().stream()
                .forEach(u -> u.getValue().entrySet().stream()
                         .forEach(r -> r.getValue().stream()
                                  .forEach(c -> eps.add(new RbacEffectivePermissionInfo(u.getKey(),r.getKey(),c)))));
        }
        return eps;
    }
    /**
     * An id-keyed put, like addRoleToCache: a role with an id already cached replaces the old
     * entry.
     */
    private synchronized  void addRolesToCache(RbacRoleInfo role) {
        cachedRoles_.put(role.getRoleId(), role);
    }
    private synchronized void addPermissionsToCache(RbacPermissionInfo perm) {
        cachedPermission_.put(perm.getKey(), perm);
    }

    private synchronized void clearObjectGroupCache() {
        validObjectGroupCache_=false;
        cachedObjectGroups_.clear();
	}

    /**
     * Keyed by getId, so re-adding a modified group replaces the cached one.
     */
    private synchronized void addObjectGroupToCache(RbacObjectGroupInfo objectgroup) {
        cachedObjectGroups_.put(objectgroup.getId(), objectgroup);
    }

    private synchronized void clearAvailableObjectCache() {
        validAvailableObjectCache_=false;
        cachedAvailableObjects_.clear();
	}

    private synchronized void addAvailableObjectToCache(RbacObjectInfo obj) {
        cachedAvailableObjects_.put(obj.getKey(), obj);
    }

    private synchronized void addRoleToCache(RbacRoleInfo role) {
        cachedRoles_.put(role.getRoleId(), role);
    }
    /**
     * Builds one result from the current cache and notifies the persistent role listeners with it,
     * while still holding this object's monitor. It returns the result so a finished hook can also
     * hand it to its own caller. Listeners therefore run with the delegate locked.
     */
    private synchronized RbacDelegateCallbackResult roleListChanged() {
        RbacDelegateCallbackResult result = new RbacDelegateCallbackResult(getRolesArrayFromCache());
        roleListeners_.notifyListeners(result);
		return result;
	}
    /**
     * Same pattern for permissions.
     */
    private synchronized RbacDelegateCallbackResult permissionListChanged() {
        RbacDelegateCallbackResult result = new RbacDelegateCallbackResult(getPermissionArrayFromCache());
        permissionListeners_.notifyListeners(result);
		return result;
	}
    /**
     * Same pattern for object groups.
     */
    private synchronized RbacDelegateCallbackResult objectGroupListChanged() {
        RbacDelegateCallbackResult result = new RbacDelegateCallbackResult(getObjectGroupsArrayFromCache());
        objectGroupListeners_.notifyListeners(result);
		return result;
	}
    /**
     * Same pattern for available objects.
     */
    private synchronized RbacDelegateCallbackResult availableObjectListChanged() {
        RbacDelegateCallbackResult result = new RbacDelegateCallbackResult(getAvailableObjectsArrayFromCache());
        availableObjectListeners_.notifyListeners(result);
		return result;
	}

    /**
     * Same pattern for effective permissions, sending the flattened triples.
     */
    private synchronized RbacDelegateCallbackResult effectivePermissionsListChanged() {
        RbacDelegateCallbackResult result = new RbacDelegateCallbackResult(getEffectivePermissionsFromCache());
        effectivePermissionsListeners_.notifyListeners(result);
		return result;
	}

    /**
     * Registers cb for all later changes. A valid cache answers it at once through invokeLater.
     * Otherwise a forced fetch is started, or an outstanding one is left to run, and its
     * completion reaches cb through roleListChanged.
     */
    public void addRoleListener(RbacDelegateCallback cb) { 
        roleListeners_.addListener(cb); 
        synchronized(this) {
            if(validRoleCache_) {
                new invokeLater(cb,new RbacDelegateCallbackResult(getRolesArrayFromCache()));
                return;
            }
		}
		_getRbacRoles(null,true);

	}
    /**
     * Same as addRoleListener, for permissions.
     */
    public void addPermissionListener(RbacDelegateCallback cb) {
        permissionListeners_.addListener(cb);
        synchronized(this) {
            if(validPermissionCache_) {
                new invokeLater(cb,new RbacDelegateCallbackResult(getPermissionArrayFromCache()));
                return;
            }
		}
		_getRbacPermission(null,true);

	}
    /**
     * Same as addRoleListener, for object groups.
     */
    public void addObjectGroupListener(RbacDelegateCallback cb) {
        objectGroupListeners_.addListener(cb);
        synchronized(this) {
            if(validObjectGroupCache_) {
                new invokeLater(cb,new RbacDelegateCallbackResult(getObjectGroupsArrayFromCache()));
                return;
            }
		}

		_getObjectGroups(null,true);

	}

    /**
     * Same as addRoleListener, for available objects.
     */
    public void addAvailableObjectListener(RbacDelegateCallback cb) {
        availableObjectListeners_.addListener(cb);
        synchronized(this) {
            if(validAvailableObjectCache_) {
                new invokeLater(cb,new RbacDelegateCallbackResult(getAvailableObjectsArrayFromCache()));
                return;
            }
		}

		_getAvailableObjects(null,true);
	}
    /**
     * Same as addRoleListener, for effective permissions.
     */
    public void addEffectivePermissionsListener(RbacDelegateCallback cb) {
        effectivePermissionsListeners_.addListener(cb);
        synchronized(this) {
            if(validEffectivePermissionsCache_) {
                new invokeLater(cb,new RbacDelegateCallbackResult(getEffectivePermissionsFromCache()));
                return;
            }
		}
		_getEffectivePermissions(null,true);
	}
    /**
     * Drops every registration of cb, so a listener added twice needs only one call.
     */
    public void removeObjectGroupListener(RbacDelegateCallback cb) {
        objectGroupListeners_.removeListener(cb);
    }
    public void removeAvailableObjectListener(RbacDelegateCallback cb) {
        availableObjectListeners_.removeListener(cb); }
    public void removeRoleListener(RbacDelegateCallback cb) {
        roleListeners_.removeListener(cb); 
    }
    public void removeEffectivePermissionsListener(RbacDelegateCallback cb) {
        effectivePermissionsListeners_.removeListener(cb); 
    }


    /**
     * Forces a role fetch even when the cache is valid. If a fetch is outstanding, cb joins it.
     */
    public void refreshRbacRoles(RbacDelegateCallback cb) {
        _getRbacRoles(cb,true);
    }

    /**
     * The server returns the created role, which is added to the cache under its id. The role
     * listeners get the full list, while cb keeps the result holding only the created role, since
     * result_ is not replaced.
     */
    public void createRbacRoles(final RbacRoleInfo roleInfo,RbacDelegateCallback cb) {
        new asyncRPC(cb,"createRbacRoles") {
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                return new RbacDelegateCallbackResult(portal_.createRole(roleInfo));
            }
            protected void finished(RbacDelegateCallbackResult result) {
                boolean changed = false;
                RbacRoleInfo info = result.getRoleInfo();
                // A result without a role leaves the cache and the listeners untouched.
                if(info==null)
                    return;
                synchronized(RbacDelegate.this) {
                    addRoleToCache(info);
                    changed = true;
				}
				if(changed) {
                    roleListChanged();
				}
			}
		};

    }

    /**
     * On success each deleted role is removed from the cache by id, ids not in the cache are
     * ignored and the role listeners are told. cb receives the empty success result.
     */
    public void deleteRbacRoles(final RbacRoleInfo[] roleinfo,RbacDelegateCallback cb) {
        new asyncRPC(cb,"deleteRbacRoles") {
            protected RbacDelegateCallbackResult execute_call() throws PortalException {
                portal_.deleteRoles(roleinfo);
                return new RbacDelegateCallbackResult();
            }
            protected void finished(RbacDelegateCallbackResult result) {
                if(result.getPortalException() != null)
                    return;
                synchronized(RbacDelegate.this) {
                    for(RbacRoleInfo role : roleinfo)
                        cachedRoles_.remove(role.getRoleId());
                }
                // roleListChanged takes the delegate's monitor itself, so this call needs no
                // enclosing block.
                roleListChanged();
            }
		};
    }
}
