/*
 * Runs server group add, change, delete and fetch requests against a server group portal on
 * SwingWorker threads, keeps a cached array of the fetched groups plus vectors of group, media
 * owner and media server names, and reports results to listeners. Each asynchronous method has
 * construct() make the portal call and return either a result or the caught PortalException, and
 * finished() check that value to report a failure or to update the names and fire events. The
 * full-list, MediaSharing-name and media-owner fetches share one in-progress flag and worker
 * reference, so while one runs, a later request only joins as a failure listener. The cache is
 * null until a fetch fills it and is set back to null by each refresh. The constructor calls
 * initPortal, which builds the portal that every later call uses.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.ServerGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.intf.IServerGroupPortal;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Performs server group functions through the server group portal and keeps
 * a cache of the fetched server groups.
 */

public class ServerGroupDelegate extends PortalImpl
        implements
            IServerGroupDelegate {
    /**
     * This is our list of registered listeners for this model.
     */
    private EventListenerList m_ServerGroupModelListeners = new EventListenerList();
    /**
     * Cached full list of server groups, null until fetched and set to null again by
     * refreshServerGroups and refreshServerGroupsSynchronous. Add, change and delete replace the
     * whole array rather than editing it in place.
     */
    private ServerGroupInfo[] m_ServerGroupInfo;
    /**
     * Group names as last set: getServerGroupNames fills it with MediaSharing group names,
     * addServerGroup appends any added name, and changeServerGroup rebuilds it from the
     * MediaSharing groups in the cache.
     */
    private Vector m_ServerGroupNames = new Vector();
    /**
     * Media owners, meaning MediaSharing group names together with media server names.
     * getMediaOwnerNames and changeServerGroup rebuild it, and add and delete edit single entries.
     */
    private Vector m_MediaOwnerNames = new Vector();
    /**
     * Kept apart so that changeServerGroup can rebuild m_MediaOwnerNames without fetching the
     * servers again. It stays empty until getMediaOwnerNames has run.
     */
    private Vector m_MediaServerNames = new Vector(); // is actually a subset of
                                                      // m_MediaOwnerNames
    private String[] m_MediaServerList = null;
    /**
     * Guards m_ServerGroupModelListeners, the list that only fireServerGroupFetched walks. The
     * public add and remove methods use m_ServerGroupModelListeners_ under listenerLock_ instead.
     */
    private Object m_ServerGroupModelListenersLock = new Object();
    /**
     * Guards m_ServerGroupWorking_ and m_ServerGroupInfoWorker_, so testing and setting the
     * in-progress flag happens as one step.
     */
    private Object m_ServerGroupInfoWorkerLock_ = new Object();
    /**
     * The shared fetch worker while one is running, null when idle. Later callers attach their
     * failure listeners to it.
     */
    private InfoSwingWorker m_ServerGroupInfoWorker_;
    /**
     * Guards m_ServerGroupInfo for the lookups and rebuilds that take it.
     */
    private Object m_ServerGroupCacheLock_ = new Object();

    /**
     * Held both when registering listeners and while firing, so an add or remove from another
     * thread waits until a notification pass has finished.
     */
    private Object listenerLock_ = new Object();
    private EventListenerList m_ServerGroupModelListeners_ = new EventListenerList();
    private EventListenerList m_ServerGroupNamesModelListeners_ = new EventListenerList();
    /**
     * Set when a caller claims the shared fetch and cleared in that worker's finished(), before
     * any listener is told the result.
     */
    private boolean m_ServerGroupWorking_ = false;

    /**
     * Built once in initPortal and used for every server group call.
     */
    private IServerGroupPortal serverGroupPortal;
    /**
     * Used only by getMediaOwnerNames to list the media servers.
     */
    private IServerObjectDelegate srvObjPortal = null;

    //
    // Constructor
    //
    public ServerGroupDelegate(Subject subject, String serverName) {
        // The superclass keeps the subject and server name, which initPortal reads back through
        // getSubject and getServerName.
        super(subject, serverName);
        debugHeader_ = "vrts.nbu.admin.icache.devicemgmt.servergroups.ServerGroupDelegate-> ";
        // Runs last, so the portal exists before any public method can use it.
        initPortal();
    }

    /**
     * Looks up the master server name, builds the server group portal for it once, and keeps the
     * server object delegate. If the portal is already set, a repeated call keeps it and only
     * refreshes srvObjPortal.
     */
    protected void initPortal() {
        String masterServerName = null;
        try {
            masterServerName = PortalControl
                    .getServerPortal(getSubject(), getServerName())
                    .getServerObjectDelegate().getMasterServerName();
        } catch (PortalException e) {
            System.out
                    .println("ServerGroupDelegate Error! Could not retrive master server name");
            // Falls back to the connected server name, so the portal is still built when the
            // lookup fails.
            masterServerName = getServerName();
        }
        if (serverGroupPortal == null)
            serverGroupPortal = new ServerGroupPortal(getSubject(),
                    getServerName(), masterServerName);
        srvObjPortal = PortalControl.getServerPortal(getSubject(),
                getServerName()).getServerObjectDelegate();
    }

    //
    // Public methods
    //
    @Override
    public void addServerGroupModelListener(ServerGroupModelListener listener) {
        synchronized (listenerLock_) {
            // EventListenerList does not reject duplicates, so registering the same listener twice
            // makes it receive each event twice.
            m_ServerGroupModelListeners_.add(ServerGroupModelListener.class,
                    listener);
        }
    }

    @Override
    public void removeServerGroupModelListener(
            ServerGroupModelListener listener) {
        synchronized (listenerLock_) {
            // Drops one registration of the listener. A listener registered twice has to be
            // removed twice.
            m_ServerGroupModelListeners_.remove(ServerGroupModelListener.class,
                    listener);
        }
    }

    @Override
    public void addServerGroupNamesModelListener(
            ServerGroupNameListener listener) {
        synchronized (listenerLock_) {
            m_ServerGroupNamesModelListeners_.add(
                    ServerGroupNameListener.class, listener);
        }
    }

    @Override
    public void removeServerGroupNamesModelListener(
            ServerGroupNameListener listener) {
        synchronized (listenerLock_) {
            m_ServerGroupNamesModelListeners_.remove(
                    ServerGroupNameListener.class, listener);
        }
    }

    @Override
    public ServerGroupInfo createEmptyServerGroup() {
        ServerGroupInfo info = ServerGroupInfo.createEmpty();
        return info;
    }

    @Override
    public ServerGroupServerInfo createEmptyServerGroupServer() {
        ServerGroupServerInfo info = ServerGroupServerInfo.createEmpty();
        return info;
    }

    /**
     * addServerGroup
     * 
     * @param newServerGroup
     * @param listener
     */

    @Override
    public void addServerGroup(final ServerGroupInfo newServerGroup,
            final ServerGroupModelListener listener) {
        // construct() runs the portal call off the calling thread and returns either a one-element
        // array or the exception. finished() then turns that value into events.
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                ServerGroupDelegate.this
                        .debugPrint("addServerGroup: thread created");
                try {
                    // If this throws, the cache is left as it was and the exception becomes the
                    // worker's value.
                    serverGroupPortal.addServerGroup(newServerGroup);
                    synchronized (m_ServerGroupCacheLock_) {
                        // A cache that was never fetched stays null, so the next getServerGroups
                        // fetches the full list. With three cached groups the new array has four
                        // slots and the new group goes at index 3.
                        if (m_ServerGroupInfo != null) {
                            ServerGroupInfo[] tmp = new ServerGroupInfo[m_ServerGroupInfo.length + 1];
                            for (int i = 0; i < m_ServerGroupInfo.length; i++) {
                                tmp[i] = m_ServerGroupInfo[i];
                            }
                            tmp[m_ServerGroupInfo.length] = newServerGroup;
                            m_ServerGroupInfo = tmp;
                        }
                        // Wrapped in an array so that finished() reads the group as info[0], the
                        // same shape the other workers return.
                        ServerGroupInfo[] infos = new ServerGroupInfo[1];
                        infos[0] = newServerGroup;
                        return infos;
                    }

                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate.addServerGroup status "
                            + portalException.getStatusCode());
                    return portalException;
                }
            }

            public void finished() {
                debugPrint("addServerGroup: thread finished");
                Object returnValue = this.getValue();
                // A failure is reported only to the listener passed in. Registered model listeners
                // hear nothing.
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    ServerGroupInfo[] info = (ServerGroupInfo[]) returnValue;
                    String serverGroupName = info[0].getServerGroupName();
                    // The name is added whatever the group type, but it only counts as a media
                    // owner when the type is MediaSharing.
                    m_ServerGroupNames.add(serverGroupName);
                    if ("MediaSharing".equals(info[0]
                            .getServerGroupType())) {
                        m_MediaOwnerNames.add(serverGroupName);
                    }
                    // The event carries the new group and the full cache. When the cache was null
                    // it carries the new group in both places.
                    fireServerGroupAdded(new ServerGroupModelEvent(this, info,
                            m_ServerGroupInfo != null ? m_ServerGroupInfo : info));
                    fireServerGroupNamesUpdated(new ServerGroupNameEvent(this,
                            m_ServerGroupNames, m_MediaOwnerNames));
                }
            }

        };
        fetchWorker_.start();
    }

    /**
     * changeServerGroup
     * 
     * @param serverGroup
     * @param listener
     */
    @Override
    public void changeServerGroup(final ServerGroupInfo serverGroup,
            final ServerGroupModelListener listener) {
        // construct() only calls the portal and wraps the group. The cache and names are rebuilt
        // in finished().
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                ServerGroupDelegate.this
                        .debugPrint("changeServerGroup: thread created");
                try {
                    serverGroupPortal.changeServerGroup(serverGroup);
                    ServerGroupInfo[] infos = null;
                    synchronized (m_ServerGroupCacheLock_) {
                        infos = new ServerGroupInfo[1];
                        infos[0] = serverGroup;
                        return infos;
                    }
                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate.changeServerGroup status "
                            + portalException.getStatusCode());
                    return portalException;
                }
            }

            public void finished() {
                ServerGroupDelegate.this
                        .debugPrint("changeServerGroup: thread finished");
                Object returnValue = this.getValue();
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    // The new cache is the result of BaseInfo.diffArray on the changed group and
                    // the old cache, with the changed group appended last. A changed group
                    // therefore moves to the end of the array.
                    Vector vec = BaseInfo.diffArray(
                            new ServerGroupInfo[] { serverGroup },
                            m_ServerGroupInfo);
                    vec.add(serverGroup);
                    m_ServerGroupInfo = new ServerGroupInfo[vec.size()];
                    vec.copyInto(m_ServerGroupInfo);

                    // Rebuilds both name vectors from the cache. With media servers [a, b] and
                    // cached groups G1 of type MediaSharing and G2 of another type, the names
                    // become [G1] and the owners [a, b, G1].
                    m_MediaOwnerNames.clear();
                    m_ServerGroupNames.clear();
                    // Media servers go first here, whereas getMediaOwnerNames puts the group names
                    // first.
                    m_MediaOwnerNames.addAll(m_MediaServerNames);
                    for (int i = 0; i < m_ServerGroupInfo.length; i++) {
                        if ("MediaSharing"
                                .equals(m_ServerGroupInfo[i]
                                        .getServerGroupType())) {
                            m_ServerGroupNames.add(m_ServerGroupInfo[i]
                                    .getServerGroupName());
                        }
                    }
                    m_MediaOwnerNames.addAll(m_ServerGroupNames);
                    // The event carries the changed group and the rebuilt cache.
                    fireServerGroupChanged(new ServerGroupModelEvent(this,
                            (ServerGroupInfo[]) returnValue, m_ServerGroupInfo));
                    fireServerGroupNamesUpdated(new ServerGroupNameEvent(this,
                            m_ServerGroupNames, m_MediaOwnerNames));
                }
            }
        };
        fetchWorker_.start();
    }

    /**
     * deleteServerGroup
     * 
     * @param serverGroup
     * @param listener
     */

    @Override
    public void deleteServerGroup(final ServerGroupInfo serverGroup,
            final ServerGroupModelListener listener) {
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                ServerGroupDelegate.this
                        .debugPrint("deleteServerGroup: thread created");
                try {
                    serverGroupPortal.deleteServerGroup(serverGroup);
                    ServerGroupInfo[] infos;
                    synchronized (m_ServerGroupCacheLock_) {
                        // Unlike changeServerGroup, the cache is rebuilt inside construct() under
                        // the cache lock, before finished() runs.
                        Vector vec = BaseInfo.diffArray(
                                new ServerGroupInfo[] { serverGroup },
                                m_ServerGroupInfo);
                        m_ServerGroupInfo = new ServerGroupInfo[vec.size()];
                        vec.copyInto(m_ServerGroupInfo);
                    }
                    infos = new ServerGroupInfo[1];
                    infos[0] = serverGroup;
                    return infos;
                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate.deleteServerGroup status "
                            + portalException.getStatusCode());
                    return portalException;
                }
            }

            public void finished() {
                ServerGroupDelegate.this
                        .debugPrint("deleteServerGroup: thread finished");
                Object returnValue = this.getValue();
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    ServerGroupInfo[] info = (ServerGroupInfo[]) returnValue;
                    String serverGroupName = info[0].getServerGroupName();
                    // Vector.remove(Object) removes only the first equal entry from each vector.
                    m_ServerGroupNames.remove(serverGroupName);
                    m_MediaOwnerNames.remove(serverGroupName);
                    fireServerGroupDeleted(new ServerGroupModelEvent(this, info,
                            m_ServerGroupInfo));
                    fireServerGroupNamesUpdated(new ServerGroupNameEvent(this,
                            m_ServerGroupNames, m_MediaOwnerNames));
                }
            }
        };
        fetchWorker_.start();
    }

    /**
     * deleteServerGroup
     * 
     * @param serverGroup
     */
    @Override
    public void deleteServerGroup(ServerGroupInfo serverGroup)
            throws PortalException {
        // Does the same work as the listener version on the caller's thread. A PortalException
        // propagates before the cache or names are touched, and no events are fired.
        serverGroupPortal.deleteServerGroup(serverGroup);
        synchronized (m_ServerGroupCacheLock_) {
            Vector vec = BaseInfo.diffArray(
                    new ServerGroupInfo[] { serverGroup }, m_ServerGroupInfo);
            m_ServerGroupInfo = new ServerGroupInfo[vec.size()];
            vec.copyInto(m_ServerGroupInfo);
        }
        String serverGroupName = serverGroup.getServerGroupName();
        m_ServerGroupNames.remove(serverGroupName);
        m_MediaOwnerNames.remove(serverGroupName);
    }

    /**
     * A non-blocking method to fetch currently available ServerGroups. It
     * either returns what's in the cache or causes a background fetch to be
     * launched.
     * 
     * @param listener
     */
    @Override
    public void getServerGroups(final ServerGroupModelListener listener) {
        // Holds the cache lock while firing or starting a refresh. refreshServerGroups takes the
        // same lock again, which Java locks allow on the same thread.
        synchronized (m_ServerGroupCacheLock_) {
            if (m_ServerGroupInfo != null) {
                // Cache hits go to every registered model listener, with the cache as both arrays.
                // The listener passed in is used only when a fetch has to start, and then only for
                // failures.
                fireServerGroupRefreshed(new ServerGroupModelEvent(this,
                        m_ServerGroupInfo, m_ServerGroupInfo));
            } else {
                refreshServerGroups(listener);
            }
        }
    }

    /**
     * A non-blocking method to fetch currently available ServerGroups. It
     * forces a fetch of the data and returns either the newly fetched data or a
     * failure indicator.
     * 
     * @param listener
     */
    @Override
    public void refreshServerGroups(final ServerGroupModelListener listener) {
        synchronized (m_ServerGroupCacheLock_) {
            // Cleared first, so a getServerGroups call made during the fetch starts or joins a
            // fetch instead of serving old data.
            m_ServerGroupInfo = null;
        }
        synchronized (m_ServerGroupInfoWorkerLock_) {
            // Any shared fetch blocks this one, including a names or media-owner fetch. If
            // getMediaOwnerNames is running, this call returns without fetching groups and the
            // cache stays null.
            if (m_ServerGroupWorking_) {
                // The worker is assigned outside the lock, so just after the flag is set it can
                // still be null, and then this listener is not registered at all.
                if (m_ServerGroupInfoWorker_ != null) {
                    m_ServerGroupInfoWorker_.addFailureListener(listener);
                }
                return;
            } else
                m_ServerGroupWorking_ = true;
        }
        m_ServerGroupInfoWorker_ = new InfoSwingWorker() {
            public Object construct() {
                ServerGroupDelegate.this
                        .debugPrint("refreshServerGroups: thread created");
                // The starting caller's listener joins the same failure list as any callers that
                // arrived while the fetch was running.
                m_ServerGroupInfoWorker_.addFailureListener(listener);
                try {
                    // The fetched array becomes both the cache and the worker's value.
                    m_ServerGroupInfo = serverGroupPortal.fetchServerGroups();
                    return m_ServerGroupInfo;
                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate.refreshServerGroups status "
                            + portalException.getStatusCode());
                    return portalException;
                }
            }

            public void finished() {
                ServerGroupDelegate.this
                        .debugPrint("refreshServerGroups: thread finished");
                Object returnValue = this.getValue();
                synchronized (m_ServerGroupInfoWorkerLock_) {
                    // Cleared before any listener is notified, so a listener's callback can start
                    // a new shared fetch.
                    m_ServerGroupWorking_ = false;
                    m_ServerGroupInfoWorker_ = null;
                }
                if (returnValue instanceof PortalException) {
                    notifyFailureListeners(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    // Success goes to every registered model listener. Failure goes only to the
                    // listeners attached to this worker.
                    fireServerGroupRefreshed(new ServerGroupModelEvent(this,
                            (ServerGroupInfo[]) returnValue, m_ServerGroupInfo));
                }

            }
        };
        m_ServerGroupInfoWorker_.start();
    }

    /**
     * Refresh the server group names only
     * 
     * @param listener
     */
    @Override
    public void getServerGroupNames(final ServerGroupNameListener listener) {
        // Shares the in-progress flag with refreshServerGroups and getMediaOwnerNames, so only one
        // of the three runs at a time.
        synchronized (m_ServerGroupInfoWorkerLock_) {
            if (m_ServerGroupWorking_) {
                if (m_ServerGroupInfoWorker_ != null) {
                    m_ServerGroupInfoWorker_.addFailureListener(listener);
                }
                return;
            } else
                m_ServerGroupWorking_ = true;
        }
        m_ServerGroupInfoWorker_ = new InfoSwingWorker() {
            public Object construct() {
                ServerGroupDelegate.this
                        .debugPrint("getServerGroupNames: thread created");
                m_ServerGroupInfoWorker_.addFailureListener(listener);
                try {
                    // Only MediaSharing groups are fetched. They are kept apart from the cache,
                    // which keeps the full list for getServerGroups.
                    return serverGroupPortal
                            .fetchServerGroupsForType("MediaSharing");
                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate.getServerGroupNames status "
                            + portalException.getStatusCode());
                    return portalException;
                }
            }

            public void finished() {
                ServerGroupDelegate.this
                        .debugPrint("deleteServerGroup: thread finished");
                Object returnValue = this.getValue();
                synchronized (m_ServerGroupInfoWorkerLock_) {
                    m_ServerGroupWorking_ = false;
                    m_ServerGroupInfoWorker_ = null;
                }
                if (returnValue instanceof PortalException) {
                    notifyFailureListeners(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    // Replaces m_ServerGroupNames with the fetched MediaSharing names. The cache
                    // and m_MediaOwnerNames are left as they were.
                    ServerGroupInfo[] infos = (ServerGroupInfo[]) returnValue;
                    m_ServerGroupNames.clear();
                    for (int i = 0; i < infos.length; i++) {
                        m_ServerGroupNames.add(infos[i]
                                .getServerGroupName());
                    }
                    String[] names = (String[]) m_ServerGroupNames
                            .toArray(new String[0]);
                    // Only the caller that started the fetch gets the names, in both arrays of the
                    // event. Callers that joined the fetch hear only about failures, and
                    // registered name listeners are not told.
                    listener.serverGroupNamesFetched(new ServerGroupNameEvent(
                            this, names, names));
                }
            }
        };
        m_ServerGroupInfoWorker_.start();
    }

    /**
     * Refresh the list of owners for media servers
     * 
     * @param listener
     */
    @Override
    public void getMediaOwnerNames(final ServerGroupNameListener listener) {
        synchronized (m_ServerGroupInfoWorkerLock_) {
            if (m_ServerGroupWorking_) {
                if (m_ServerGroupInfoWorker_ != null) {
                    m_ServerGroupInfoWorker_.addFailureListener(listener);
                }
                return;
            } else
                m_ServerGroupWorking_ = true;
        }
        m_ServerGroupInfoWorker_ = new InfoSwingWorker() {
            public Object construct() {
                ServerGroupDelegate.this
                        .debugPrint("refreshServerGroups: thread created");
                m_ServerGroupInfoWorker_.addFailureListener(listener);
                // Cleared before the fetch, so a failed group fetch leaves only the media server
                // names as owners.
                m_MediaOwnerNames.clear();
                try {
                    ServerGroupInfo[] serverGroupInfo = serverGroupPortal
                            .fetchServerGroupsForType("MediaSharing");
                    for (int i = 0; i < serverGroupInfo.length; i++) {
                        m_MediaOwnerNames.add(serverGroupInfo[i]
                                .getServerGroupName());
                    }
                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate.viewServerGroupNames status "
                            + portalException.getStatusCode());
                }
                String[] mediaServers;
                try {
                    mediaServers = ServerObjectUtilities
                            .getServerNames(srvObjPortal.getServerObjects());
                } catch (PortalException pe) {
                    // A failed server lookup counts as no media servers, which leaves
                    // m_MediaServerNames empty.
                    mediaServers = new String[0];
                }
                m_MediaServerNames.clear();
                for (int i = 0; i < mediaServers.length; i++) {
                    m_MediaOwnerNames.add(mediaServers[i]);
                    m_MediaServerNames.add(mediaServers[i]);
                }
                // There are at least as many owners as media servers, so toArray reuses
                // mediaServers only when no group names were found. With group G1 and servers m1
                // and m2, a new array [G1, m1, m2] is returned.
                return m_MediaOwnerNames.toArray(mediaServers);
            }

            public void finished() {
                ServerGroupDelegate.this
                        .debugPrint("deleteServerGroup: thread finished");
                Object returnValue = this.getValue();
                synchronized (m_ServerGroupInfoWorkerLock_) {
                    m_ServerGroupWorking_ = false;
                    m_ServerGroupInfoWorker_ = null;
                }
                if (returnValue instanceof PortalException) {
                    notifyFailureListeners(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    String[] mediaOwners = (String[]) returnValue;
                    // Group names are taken from m_ServerGroupNames as another method last set it.
                    // This worker does not refresh them.
                    String[] serverGroupNames = (String[]) m_ServerGroupNames
                            .toArray(new String[0]);
                    listener.serverGroupNamesFetched(new ServerGroupNameEvent(
                            this, serverGroupNames, mediaOwners));
                }
            }
        };
        m_ServerGroupInfoWorker_.start();
    }

    /**
     * It fetches names of all media servers associated with appliance server
     * groups to which current media server belongs to
     * 
     * @param mediaServerName
     * @param listener
     */
    @Override
    public void fetchAllMediaServerNodesbyApplianceServerGroup(
            final String mediaServerName, final ServerGroupNameListener listener) {
        // Runs on its own worker outside the shared in-progress flag, so it can run alongside the
        // other fetches. Its failure-listener list is not used.
        SwingWorker serverGroupInfoWorker_ = new InfoSwingWorker() {
            public Object construct() {
                debugPrint("ServerGroupDelegate.fetchAllMediaServerNodesbyApplianceServerGroup: thread created");
                try {
                    // The result is kept in m_MediaServerList, and finished() reads that field
                    // rather than the worker's value.
                    m_MediaServerList = serverGroupPortal
                            .fetchAllMediaServerNodesbyApplianceServerGroup(mediaServerName);
                    return m_MediaServerList;
                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate.fetchAllMediaServerNodesbyApplianceServerGroup status "
                            + portalException.getStatusCode());
                    return portalException;
                }
            }

            public void finished() {
                debugPrint("ServerGroupDelegate.fetchAllMediaServerNodesbyApplianceServerGroup: thread finished");
                Object returnValue = this.getValue();
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    // The same list fills both arrays of the event.
                    listener.serverGroupNamesFetched(new ServerGroupNameEvent(
                            this, m_MediaServerList, m_MediaServerList));
                }
            }

        };
        serverGroupInfoWorker_.start();
    }

    /**
     * Notifies the registered model listeners that a server group was added
     * 
     * @param addEvent
     */
    private void fireServerGroupAdded(ServerGroupModelEvent addEvent) {
        // The listener array holds pairs of class then listener, so i indexes the class and i+1
        // the listener. With two listeners the array has four entries and i takes the values 2 and
        // then 0.
        synchronized (listenerLock_) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_ServerGroupModelListeners_.getListenerList();
            // Process the listeners last to first, notifying those
            // that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupModelListener.class)
                    ((ServerGroupModelListener) listeners[i + 1])
                            .serverGroupAdded(addEvent);
            }
        }
    }

    /**
     * Notifies the registered model listeners that a server group was changed
     * 
     * @param changeEvent
     */
    private void fireServerGroupChanged(ServerGroupModelEvent changeEvent) {
        // Holds listenerLock_ while listeners run, so a listener that registers from another
        // thread during a callback waits until this pass ends.
        synchronized (listenerLock_) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_ServerGroupModelListeners_.getListenerList();
            // Process the listeners last to first, notifying those
            // that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupModelListener.class)
                    ((ServerGroupModelListener) listeners[i + 1])
                            .serverGroupChanged(changeEvent);
            }
        }
    }

    /**
     * Notifies the registered model listeners that a server group was deleted
     * 
     * @param deleteEvent
     */
    private void fireServerGroupDeleted(ServerGroupModelEvent deleteEvent) {
        // Reports to the same registered list as the added and changed events, after the cache has
        // been rebuilt.
        synchronized (listenerLock_) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_ServerGroupModelListeners_.getListenerList();
            // Process the listeners last to first, notifying those
            // that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupModelListener.class)
                    ((ServerGroupModelListener) listeners[i + 1])
                            .serverGroupDeleted(deleteEvent);
            }
        }
    }

    /**
     * Notifies the registered model listeners that server groups were fetched
     * 
     * @param fetchEvent
     */
    protected void fireServerGroupFetched(ServerGroupModelEvent fetchEvent) {
        // Walks m_ServerGroupModelListeners under its own lock, a list that the public add and
        // remove methods never change.
        synchronized (m_ServerGroupModelListenersLock) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_ServerGroupModelListeners.getListenerList();

            // Process the listeners last to first, notifying those
            // that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupModelListener.class)
                    ((ServerGroupModelListener) listeners[i + 1])
                            .serverGroupFetched(fetchEvent);
            }
        }
    }

    /**
     * Notifies the registered model listeners that a refresh is complete
     * 
     * @param refreshEvent
     */
    private void fireServerGroupRefreshed(ServerGroupModelEvent refreshEvent) {
        // Reached from getServerGroups on a cache hit and from the refresh worker on success.
        synchronized (listenerLock_) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_ServerGroupModelListeners_.getListenerList();
            // Process the listeners last to first, notifying those
            // that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupModelListener.class)
                    ((ServerGroupModelListener) listeners[i + 1])
                            .serverGroupRefreshed(refreshEvent);
            }
        }
    }

    /**
     * Notifies the registered name listeners that the server group names were
     * updated
     * 
     * @param refreshNamesEvent
     */
    private void fireServerGroupNamesUpdated(ServerGroupNameEvent refreshNamesEvent) {
        // Walks the name listener list, which is separate from the model listener list.
        synchronized (listenerLock_) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_ServerGroupNamesModelListeners_
                    .getListenerList();
            // Process the listeners last to first, notifying those
            // that are interested in this event

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupNameListener.class)
                    ((ServerGroupNameListener) listeners[i + 1])
                            .serverGroupNamesUpdated(refreshNamesEvent);
            }
        }
    }

    /**
     * Fetches on the caller's thread while holding the cache lock, so getServerGroups calls from
     * other threads wait for it. On failure the cache stays null, and no events are fired.
     */
    @Override
    public ServerGroupInfo[] refreshServerGroupsSynchronous()
            throws PortalException {
        synchronized (m_ServerGroupCacheLock_) {
            m_ServerGroupInfo = null;
            m_ServerGroupInfo = serverGroupPortal.fetchServerGroups();
            return m_ServerGroupInfo;
        }
    }

    /*
     * Worker subclasses
     */

    abstract class InfoSwingWorker extends SwingWorker {
        /**
         * Each worker has its own lock and listener list, which hide the outer listenerLock_ of
         * the same name.
         */
        private Object listenerLock_ = new Object();
        EventListenerList workerListeners_ = new EventListenerList();

        /**
         * Used by the starting caller and by later callers that find this worker in progress.
         */
        protected void addFailureListener(PortalExceptionListener listener) {
            synchronized (listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class, listener);
            }
        }

        /**
         * Called from finished() only on failure. Success is reported through the delegate's own
         * fire methods or directly to the caller.
         */
        protected void notifyFailureListeners(PortalExceptionEvent event) {
            synchronized (listenerLock_) {
                // Guaranteed to return a non-null array
                Object[] listeners = workerListeners_.getListenerList();
                // Process the listeners last to first, notifying those
                // that are interested in this event
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == PortalExceptionListener.class)
                        ((PortalExceptionListener) listeners[i + 1])
                                .portalException(event);
                }
            }
        }
    }
}
