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
 * Runs server group operations on background workers and reports results to registered listeners
 * when each worker finishes. It keeps a cache of ServerGroupInfo and lists of group, media owner
 * and media server names.
 */
public class ServerGroupDelegate extends PortalImpl implements
        IServerGroupDelegate {

    private EventListenerList m_ServerGroupModelListeners = new EventListenerList();

    /**
     * Null means not yet loaded or a refresh under way; addServerGroup leaves null as it is.
     */
    private ServerGroupInfo[] m_ServerGroupInfo;

    private Vector m_ServerGroupNames = new Vector();

    private Vector m_MediaOwnerNames = new Vector();

    /**
     * Media server names from the last getMediaOwnerNames, reused by changeServerGroup when it
     * rebuilds the owner list.
     */
    private Vector m_MediaServerNames = new Vector();

    private String[] m_MediaServerList = null;

    private Object m_ServerGroupModelListenersLock = new Object();

    private Object m_ServerGroupInfoWorkerLock_ = new Object();

    private InfoSwingWorker m_ServerGroupInfoWorker_;

    private Object m_ServerGroupCacheLock_ = new Object();

    private Object listenerLock_ = new Object();

    private EventListenerList m_ServerGroupModelListeners_ = new EventListenerList();

    private EventListenerList m_ServerGroupNamesModelListeners_ = new EventListenerList();

    /**
     * Shared by refreshServerGroups, getServerGroupNames and getMediaOwnerNames. While true,
     * further calls to any of them start no worker and only join the running one.
     */
    private boolean m_ServerGroupWorking_ = false;

    private IServerGroupPortal serverGroupPortal;

    private IServerObjectDelegate srvObjPortal = null;

    public ServerGroupDelegate(Subject subject, String serverName) {
        super(subject, serverName);

        debugHeader_ = "vrts.nbu.admin.icache.devicemgmt.servergroups.ServerGroupDelegate-> ";

        initPortal();
    }

    protected void initPortal() {
        String masterServerName = null;
        try {
            masterServerName = PortalControl
                    .getServerPortal(getSubject(), getServerName())
                    .getServerObjectDelegate().getMasterServerName();
        } catch (PortalException e1) {
            System.out
                    .println("ServerGroupDelegate Error! Could not retrive master server name");
            // If the master server name can't be looked up, the server this delegate was built for
            // is used as the master.
            masterServerName = getServerName();
        }

        // An existing portal is kept, so initPortal can run again without replacing it.
        if (serverGroupPortal == null) {
            serverGroupPortal = new ServerGroupPortal(getSubject(),
                    getServerName(), masterServerName);
        }
        srvObjPortal = PortalControl
                .getServerPortal(getSubject(), getServerName())
                .getServerObjectDelegate();
    }

    /**
     * Add a ServerGroupModelListener to the set of listeners who receive
     * notifications about refreshes of the server group list
     */
    public void addServerGroupModelListener(ServerGroupModelListener listener) {
        synchronized (listenerLock_) {
            m_ServerGroupModelListeners_.add(ServerGroupModelListener.class,
                    listener);
        }
    }

    /**
     * Remove a ServerGroupModelListener from the set of listeners who receive
     * notifications about refreshes of the server group list
     */
    public void removeServerGroupModelListener(
            ServerGroupModelListener listener) {
        synchronized (listenerLock_) {
            m_ServerGroupModelListeners_.remove(ServerGroupModelListener.class,
                    listener);
        }
    }

    /**
     * Add a ServerGroupNameListener to the set of listeners who receive
     * notifications about refreshes of the collection of server groups in the
     * servergroup list panel.
     */
    public void addServerGroupNamesModelListener(
            ServerGroupNameListener listener) {
        synchronized (listenerLock_) {
            m_ServerGroupNamesModelListeners_.add(
                    ServerGroupNameListener.class, listener);
        }
    }

    /**
     * Remove a ServerGroupNameListener from the set of listeners who receive
     * notifications about refreshes of the collection of server groups in the
     * servergroup list panel.
     */
    public void removeServerGroupNamesModelListener(
            ServerGroupNameListener listener) {
        synchronized (listenerLock_) {
            m_ServerGroupNamesModelListeners_.remove(
                    ServerGroupNameListener.class, listener);
        }
    }

    public ServerGroupInfo createEmptyServerGroup() {
        ServerGroupInfo info = ServerGroupInfo.createEmpty();

        return info;
    }

    public ServerGroupServerInfo createEmptyServerGroupServer() {
        ServerGroupServerInfo info = ServerGroupServerInfo.createEmpty();

        return info;
    }

    /**
     * Add a new ServerGroup Perform the work in a Worker thread, updating the
     * cache if successful
     * 
     * @param newServerGroup
     *            new server group to be added
     * @param listener
     *            listener for errors and results
     */
    public void addServerGroup(final ServerGroupInfo newServerGroup,
            final ServerGroupModelListener listener) {
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {

                debugPrint("addServerGroup: thread created");

                try {
                    serverGroupPortal.addServerGroup(newServerGroup);

                    ServerGroupInfo[] infos;
                    synchronized (m_ServerGroupCacheLock_) {
                        // A cache not yet loaded stays null, so the next getServerGroups fetches
                        // the full list. With 3 cached groups, the new array has 4
                        // entries and the added group sits at index 3.
                        if (m_ServerGroupInfo != null) {
                            ServerGroupInfo[] tmp = new ServerGroupInfo[m_ServerGroupInfo.length + 1];
                            for (int i = 0; i < m_ServerGroupInfo.length; i++) {
                                tmp[i] = m_ServerGroupInfo[i];
                            }
                            tmp[m_ServerGroupInfo.length] = newServerGroup;
                            m_ServerGroupInfo = tmp;
                        }

                        // Only the added group is returned; finished() pairs it with the full
                        // cache for the listeners.
                        infos = new ServerGroupInfo[] { newServerGroup };
                    }

                    return infos;
                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate.addServerGroup status "
                            + portalException.getStatusCode());
                    return portalException;
                }
            }

            // finished() is executed in the AWT thread
            public void finished() {
                debugPrint("addServerGroup: thread finished");

                Object returnValue = getValue();

                // Check if an exception was thrown while adding server group
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            ((PortalException) returnValue)));
                } else {
                    // On success construct() returns a one-element array, so info[0] is the group
                    // just added.
                    ServerGroupInfo[] info = (ServerGroupInfo[]) returnValue;

                    // Update the list of server group names
                    String serverGroupName = info[0].getServerGroupName();
                    // Every added group name goes into the name list, whatever its type. Only
                    // MediaSharing groups also become media owners.
                    m_ServerGroupNames.add(serverGroupName);

                    // If it is a MediaSharing type of group, update Media
                    // Owners
                    // list.
                    if ("MediaSharing".equals(info[0].getServerGroupType())) {
                        m_MediaOwnerNames.add(serverGroupName);
                    }

                    // Notify listeners
                    fireServerGroupAdded(new ServerGroupModelEvent(this, info,
                            m_ServerGroupInfo != null ? m_ServerGroupInfo : info));
                    fireServerGroupNamesUpdated(new ServerGroupNameEvent(this,
                            m_ServerGroupNames, m_MediaOwnerNames));
                }

            }
        };

        // Add Server Group
        fetchWorker_.start();
    } // addServerGroup

    /**
     * Change an existing server group. Perform the work in a Worker thread,
     * updating the cache if successful
     * 
     * @param serverGroup
     *            the newly updated server group
     * @param listener
     *            listener for errors and results
     */
    public void changeServerGroup(final ServerGroupInfo serverGroup,
            final ServerGroupModelListener listener) {
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("changeServerGroup: thread created");
                try {
                    // On success the cache is not touched here. finished() rebuilds it on the AWT
                    // thread once the server has accepted the change.
                    serverGroupPortal.changeServerGroup(serverGroup);

                    ServerGroupInfo[] infos;
                    synchronized (m_ServerGroupCacheLock_) {
                        infos = new ServerGroupInfo[] { serverGroup };
                    }

                    return infos;
                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate"
                            + ".changeServerGroup status "
                            + portalException.getStatusCode());
                    return portalException;
                }

            }

            public void finished() {
                debugPrint("changeServerGroup: thread finished");
                Object returnValue = getValue();

                // Check if an exception was thrown
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            ((PortalException) returnValue)));
                } else {

                    // Replace the changed server group in the cache
                    Vector vec = BaseInfo.diffArray(
                            new ServerGroupInfo[] { serverGroup },
                            m_ServerGroupInfo);
                    // The changed group is appended after the entries diffArray returns, so it
                    // ends up last in the cache whatever its earlier position.
                    vec.add(serverGroup);
                    m_ServerGroupInfo = new ServerGroupInfo[vec.size()];
                    vec.copyInto(m_ServerGroupInfo);

                    fireServerGroupChanged(new ServerGroupModelEvent(this,
                            ((ServerGroupInfo[]) returnValue),
                            m_ServerGroupInfo));

                    // Updating the list of Media Owner and Server Group
                    // Names
                    m_MediaOwnerNames.clear();
                    m_ServerGroupNames.clear();
                    // After a change, the name list keeps only MediaSharing groups. The owner list
                    // becomes the media servers saved by the last getMediaOwnerNames, followed by
                    // those groups. getMediaOwnerNames builds the same two parts in the opposite
                    // order.
                    m_MediaOwnerNames.addAll(m_MediaServerNames);

                    for (int i = 0; i < m_ServerGroupInfo.length; i++) {
                        if ("MediaSharing".equals(m_ServerGroupInfo[i]
                                .getServerGroupType())) {
                            m_ServerGroupNames
                                    .add(m_ServerGroupInfo[i]
                                            .getServerGroupName());
                        }
                    }
                    m_MediaOwnerNames.addAll(m_ServerGroupNames);

                    fireServerGroupNamesUpdated(new ServerGroupNameEvent(this,
                            m_ServerGroupNames, m_MediaOwnerNames));

                }
            }
        };

        // Change Server Group
        fetchWorker_.start();
    }// changeServerGroup

    /**
     * Delete an existing server group Perform the work in a Worker thread,
     * updating the cache if successful
     * 
     * @param serverGroup
     *            server group to be deleted
     * @param listener
     *            listener for errors and results
     */
    public void deleteServerGroup(final ServerGroupInfo serverGroup,
            final ServerGroupModelListener listener) {
        SwingWorker fetchWorker_ = new SwingWorker() {
            public Object construct() {
                debugPrint("deleteServerGroup: thread created");

                try {
                    serverGroupPortal.deleteServerGroup(serverGroup);

                    // Update the cache
                    ServerGroupInfo[] infos;
                    synchronized (m_ServerGroupCacheLock_) {
                        // The cache is trimmed on the worker thread, under the cache lock, before
                        // finished() fires. Listeners therefore get the list without the deleted
                        // group.
                        Vector vec = BaseInfo.diffArray(
                                new ServerGroupInfo[] { serverGroup },
                                m_ServerGroupInfo);
                        m_ServerGroupInfo = new ServerGroupInfo[vec.size()];
                        vec.copyInto(m_ServerGroupInfo);

                        infos = new ServerGroupInfo[] { serverGroup };
                    }

                    return infos;
                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate"
                            + ".deleteServerGroup status "
                            + portalException.getStatusCode());
                    return portalException;
                }
            }

            // finished() is executed in the AWT thread
            public void finished() {
                debugPrint("deleteServerGroup: thread finished");
                Object returnValue = getValue();

                // Check if an exception was thrown while deleting server group
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            ((PortalException) returnValue)));
                } else {
                    ServerGroupInfo[] info = (ServerGroupInfo[]) returnValue;

                    // Update the list of server group names

                    String serverGroupName = info[0].getServerGroupName();
                    // Vector.remove drops only the first matching name and does nothing when the
                    // name is absent.
                    m_ServerGroupNames.remove(serverGroupName);
                    m_MediaOwnerNames.remove(serverGroupName);

                    // Notify listeners
                    fireServerGroupDeleted(new ServerGroupModelEvent(this,
                            info, m_ServerGroupInfo));
                    fireServerGroupNamesUpdated(new ServerGroupNameEvent(this,
                            m_ServerGroupNames, m_MediaOwnerNames));

                }
            }
        };

        // Delete Server Group
        fetchWorker_.start();
    } // deleteServerGroup

    /**
     * Get the list of Server Groups. This method pulls the data from a local
     * cache. If the cache is empty, it launches a refresh to populate the
     * cache
     * 
     * @param listener
     *            listener for errors and results
     */
    public void getServerGroups(ServerGroupModelListener listener) {
        // The given listener is used only on the refresh path, and only for failures. A cached
        // list is fired to every registered model listener, not to this one. Calling
        // refreshServerGroups here is fine because monitors are reentrant and it takes this same
        // lock again.
        synchronized (m_ServerGroupCacheLock_) {
            // If the cache has been populated, return it with a
            // serverGroupRefreshed event
            if (m_ServerGroupInfo != null) {
                fireServerGroupRefreshed(new ServerGroupModelEvent(this,
                        m_ServerGroupInfo, m_ServerGroupInfo));
            } else {
                // otherwise launch refresh
                refreshServerGroups(listener);
            }
        }
    } // getServerGroups

    /**
     * Force re-read of Server Group info from server. Performs the work in a
     * Worker thread, updating the cache when successful
     * 
     * @param listener
     *            listener for errors and results
     */
    public void refreshServerGroups(final ServerGroupModelListener listener) {
        synchronized (m_ServerGroupCacheLock_) {

            // Dropping the cache first means a getServerGroups call made during the refresh finds
            // no cache. It joins this refresh instead of firing the old list.
            m_ServerGroupInfo = null;

        }

        /*
         * We're changing the value of the m_ServerGroupWorking_ flag, so lock
         * it down.
         */
        synchronized (m_ServerGroupInfoWorkerLock_) {
            // Check to see if there is already a worker running. If so, then
            // just add the listener
            // and return
            if (m_ServerGroupWorking_) {
                // A caller arriving while refreshServerGroups, getServerGroupNames or
                // getMediaOwnerNames is running shares that worker, whatever kind it is. Its
                // listener is told only of a failure. Success reaches it only through listeners
                // added with addServerGroupModelListener.
                m_ServerGroupInfoWorker_.addFailureListener(listener);

                return;
            }

            // Otherwise, say we're working now
            m_ServerGroupWorking_ = true;
        }

        m_ServerGroupInfoWorker_ = new InfoSwingWorker() {
            public Object construct() {
                debugPrint("refreshServerGroups: thread created");
                // The field is read on the worker thread. start() runs only after the field is
                // assigned, and only finished() clears it, so it is non-null throughout
                // construct().
                m_ServerGroupInfoWorker_.addFailureListener(listener);
                try {
                    m_ServerGroupInfo = serverGroupPortal.fetchServerGroups();
                    return m_ServerGroupInfo;
                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate."
                            + "refreshServerGroups status "
                            + portalException.getStatusCode());
                    return portalException;
                }
            }

            // finished() is executed in the AWT thread
            public void finished() {
                debugPrint("refreshServerGroups: thread finished");

                Object returnValue = getValue();
                synchronized (m_ServerGroupInfoWorkerLock_) {
                    m_ServerGroupWorking_ = false; // Cleared inside the lock,
                    // together with the worker,
                    // so no caller joins a null worker

                    m_ServerGroupInfoWorker_ = null;
                    // see if an exception was thrown
                    if (returnValue instanceof PortalException) {
                        // if an exception was thrown, send to all listeners
                        notifyFailureListeners(new PortalExceptionEvent(this,
                                ((PortalException) returnValue)));
                    } else {
                        // send a refresh event
                        fireServerGroupRefreshed(new ServerGroupModelEvent(
                                this, ((ServerGroupInfo[]) returnValue),
                                m_ServerGroupInfo));
                    }
                }
            }
        };
        m_ServerGroupInfoWorker_.start();
    } // refreshServerGroups

    /**
     * Get the names of the MediaSharing Server Groups. The failure of an
     * operation is returned in the listener.
     * 
     * @param listener
     *            listener for errors and results
     */
    public void getServerGroupNames(final ServerGroupNameListener listener) {

        // If there is already a worker running, just add a failure listener

        synchronized (m_ServerGroupInfoWorkerLock_) {

            if (m_ServerGroupWorking_) {

                // Joins the running worker of any of the three kinds, so this listener gets a
                // failure but no names from it.
                m_ServerGroupInfoWorker_.addFailureListener(listener);

                return;

            }

            m_ServerGroupWorking_ = true;

        }

        m_ServerGroupInfoWorker_ = new InfoSwingWorker() {

            public Object construct() {

                debugPrint("getServerGroupNames: thread created");

                // new listener is allowed now that we're working
                m_ServerGroupInfoWorker_.addFailureListener(listener);

                try {
                    // The MediaSharing groups are kept apart from the cache, which keeps the
                    // full list for getServerGroups.
                    ServerGroupInfo[] infos = serverGroupPortal
                            .fetchServerGroupsForType("MediaSharing");

                    return infos;
                } catch (PortalException portalException) {
                    debugPrint("ServerGroupDelegate."
                            + "getServerGroupNames status "
                            + portalException.getStatusCode());
                    return portalException;
                }

            }

            // finished() is executed in the AWT thread
            public void finished() {

                debugPrint("deleteServerGroup: thread finished");

                Object returnValue = getValue();

                synchronized (m_ServerGroupInfoWorkerLock_) {
                    // Clearing the flag inside the worker lock lets the next refresh or name
                    // request start a new worker.
                    m_ServerGroupWorking_ = false;

                    m_ServerGroupInfoWorker_ = null;

                    // see if an exception was thrown
                    if (returnValue instanceof PortalException) {

                        // if an exception was thrown, send to all listeners
                        notifyFailureListeners(new PortalExceptionEvent(this,
                                ((PortalException) returnValue)));

                    } else {
                        // return value back to requester
                        ServerGroupInfo[] infos = (ServerGroupInfo[]) returnValue;
                        String[] names = new String[infos.length];
                        // Names are rebuilt from the freshly fetched MediaSharing groups only. The
                        // same array is passed as both the group names and the owner names.
                        m_ServerGroupNames.clear();
                        for (int i = 0; i < infos.length; i++) {

                            m_ServerGroupNames.add(infos[i]
                                    .getServerGroupName());

                        }
                        names = (String[]) m_ServerGroupNames
                                .toArray(new String[0]);
                        // Only the requesting listener receives the names; registered name
                        // listeners are not fired.
                        listener.serverGroupNamesFetched(new ServerGroupNameEvent(
                                this, names, names));

                    }

                }

            }

        };

        m_ServerGroupInfoWorker_.start();

    }// getServerGroupNames

    /**
     * Get the list of Media Owners. The failure of an operation is returned
     * in the listener.
     * 
     * @param listener
     *            listener for errors and results
     */
    public void getMediaOwnerNames(final ServerGroupNameListener listener) {
        /*
         * If there is already work underway, then just add this listener to the
         * list of failure listeners
         */
        synchronized (m_ServerGroupInfoWorkerLock_) {
            if (m_ServerGroupWorking_) {
                // Joins the running worker of any of the three kinds, so this listener gets a
                // failure but no owner names from it.
                m_ServerGroupInfoWorker_.addFailureListener(listener);

                return;
            }

            // no work currently underway, so set up our flag and give this
            // listener the responsibility
            // of waiting for the results
            m_ServerGroupWorking_ = true;

        }

        m_ServerGroupInfoWorker_ = new InfoSwingWorker() {
            public Object construct() {
                debugPrint("refreshServerGroups: thread created");

                // new listener is allowed now that we're working
                m_ServerGroupInfoWorker_.addFailureListener(listener);
                // The owner list is rebuilt from scratch on the worker thread. If the group fetch
                // fails it is only logged, and the list ends up holding server names alone.
                m_MediaOwnerNames.clear();
                ServerGroupInfo[] serverGroupInfo = new ServerGroupInfo[0];
                try {
                    serverGroupInfo = serverGroupPortal
                            .fetchServerGroupsForType("MediaSharing");
                    for (int i = 0; i < serverGroupInfo.length; i++) {
                        m_MediaOwnerNames.add(serverGroupInfo[i]
                                .getServerGroupName());
                    }
                } catch (PortalException pe) {
                    debugPrint("ServerGroupDelegate."
                            + "viewServerGroupNames status "
                            + pe.getStatusCode());
                }
                String[] serverNames;
                try {
                    serverNames = ServerObjectUtilities
                            .getServerNames(srvObjPortal.getServerObjects());
                } catch (PortalException e) {
                    // A failed server lookup counts as no media servers. The owner list then holds
                    // group names only, and the saved media server names used by changeServerGroup
                    // are emptied.
                    serverNames = new String[0];
                }
                m_MediaServerNames.clear();
                for (int i = 0; i < serverNames.length; i++) {
                    m_MediaOwnerNames.add(serverNames[i]);
                    m_MediaServerNames.add(serverNames[i]);
                }
                // toArray reuses serverNames when the owner list fits in it. If the group fetch
                // failed, the owner list holds exactly the server names, so the returned array is
                // serverNames itself. Otherwise a new array comes back: with 2 group names and 3
                // server names, the result has 5 entries, the 2 group names first and then the 3
                // servers.
                return m_MediaOwnerNames.toArray(serverNames);

            }

            // finished() is executed in the AWT thread
            public void finished() {
                debugPrint("deleteServerGroup: thread finished");

                Object returnValue = getValue();

                synchronized (m_ServerGroupInfoWorkerLock_) {
                    // No outstanding work, and no listeners
                    // accepted while this thread is running
                    m_ServerGroupWorking_ = false;
                    m_ServerGroupInfoWorker_ = null;

                    // see if an exception was thrown
                    if (returnValue instanceof PortalException) {

                        // if an exception was thrown, send to all listeners
                        notifyFailureListeners(new PortalExceptionEvent(this,
                                ((PortalException) returnValue)));
                    } else {
                        // return value back to requester

                        String[] mediaOwners = (String[]) returnValue;
                        // Group names come from whatever m_ServerGroupNames holds now; this worker
                        // does not rebuild that list.
                        String[] serverGroupNames = (String[]) m_ServerGroupNames
                                .toArray(new String[0]);
                        listener.serverGroupNamesFetched(new ServerGroupNameEvent(
                                this, serverGroupNames, mediaOwners));
                    }
                }
            }
        };
        m_ServerGroupInfoWorker_.start();
    }// getMediaOwnerNames

    /**
     * Fetch all the media server nodes that belong to the appliance server
     * group.
     * 
     * The job is done in another thread.
     * 
     * @param mediaServerName
     *            media server name.
     * @param listener
     *            used to inform the pass/failure state of the action.
     */
    public void fetchAllMediaServerNodesbyApplianceServerGroup(
            final String mediaServerName, final ServerGroupNameListener listener) {
        SwingWorker serverGroupInfoWorker_ = new InfoSwingWorker() {

            /**
             * fetch all the media server nodes that belong to the appliance
             * server group.
             * 
             * @return the media server nodes, or the PortalException on
             *         failure.
             */
            public Object construct() {
                debugPrint("ServerGroupDelegate.fetchAllMediaServerNodesbyApplianceServerGroup: thread created");
                try {
                    // This worker is separate from the shared worker and flag, so it runs even
                    // while a refresh is in progress. Its failure goes straight to the given
                    // listener.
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
                Object returnValue = getValue();
                // check for exception
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    // return value back to requester
                    listener.serverGroupNamesFetched(new ServerGroupNameEvent(
                            this, m_MediaServerList, m_MediaServerList));
                }
            }
        };
        serverGroupInfoWorker_.start();
    }

    /**
     * Fire a ServerGroupAdded event
     * 
     * @param event
     *            model event
     */
    private void fireServerGroupAdded(ServerGroupModelEvent event) {
        // Listeners run while listenerLock_ is held. A listener on another thread that adds or
        // removes itself waits until notification ends. On the same thread it does not block,
        // since monitors are reentrant.
        synchronized (listenerLock_) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_ServerGroupModelListeners_
                    .getListenerList();

            // Process the listeners last to first,
            // notifying those that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {

                // Even slots hold the listener class and odd slots the listener, so stepping back
                // by two from length - 2 visits the newest registration first.
                if (listeners[i] == ServerGroupModelListener.class) {

                    ((ServerGroupModelListener) listeners[i + 1])
                            .serverGroupAdded(event);
                }
            }
        }
    } // fireServerGroupAdded

    /**
     * Fire a ServerGroupChanged event
     * 
     * @param event
     *            model event
     */
    private void fireServerGroupChanged(ServerGroupModelEvent event) {
        synchronized (listenerLock_) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_ServerGroupModelListeners_
                    .getListenerList();

            // Process the listeners last to first,
            // notifying those that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {

                if (listeners[i] == ServerGroupModelListener.class) {

                    ((ServerGroupModelListener) listeners[i + 1])
                            .serverGroupChanged(event);
                }
            }
        }
    } // fireServerGroupChanged

    /**
     * Fire a ServerGroupDeleted event
     * 
     * @param event
     *            model event
     */
    private void fireServerGroupDeleted(ServerGroupModelEvent event) {
        synchronized (listenerLock_) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_ServerGroupModelListeners_
                    .getListenerList();

            // Process the listeners last to first,
            // notifying those that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {

                if (listeners[i] == ServerGroupModelListener.class) {

                    ((ServerGroupModelListener) listeners[i + 1])
                            .serverGroupDeleted(event);
                }
            }
        }
    } // fireServerGroupDeleted

    /**
     * Notify listeners that the server group model has been fetched
     * 
     * @param event
     *            ModelEvent
     */
    protected void fireServerGroupFetched(ServerGroupModelEvent event) {
        // Guaranteed to return a non-null array
        synchronized (m_ServerGroupModelListenersLock) {
            Object[] listeners = m_ServerGroupModelListeners.getListenerList();

            // Process the listeners last to first,
            // notifying those that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {

                if (listeners[i] == ServerGroupModelListener.class) {
                    ((ServerGroupModelListener) listeners[i + 1])
                            .serverGroupFetched(event);
                }
            }
        }
    } // fireServerGroupFetched

    /**
     * Notify listeners that the server group model has been refreshed
     * 
     * @param event
     *            ModelEvent
     */
    private void fireServerGroupRefreshed(ServerGroupModelEvent event) {
        synchronized (listenerLock_) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_ServerGroupModelListeners_
                    .getListenerList();

            // Process the listeners last to first,
            // notifying those that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {

                if (listeners[i] == ServerGroupModelListener.class) {

                    ((ServerGroupModelListener) listeners[i + 1])
                            .serverGroupRefreshed(event);
                }
            }
        }
    } // fireServerGroupRefreshed

    /**
     * Fire a ServerGroupNamesUpdated event
     * 
     * @param event
     *            model event
     */
    private void fireServerGroupNamesUpdated(ServerGroupNameEvent event) {
        synchronized (listenerLock_) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_ServerGroupNamesModelListeners_
                    .getListenerList();

            // Process the listeners last to first,
            // notifying those that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {

                if (listeners[i] == ServerGroupNameListener.class) {

                    ((ServerGroupNameListener) listeners[i + 1])
                            .serverGroupNamesUpdated(event);
                }
            }
        }
    } // fireServerGroupNamesUpdated

    /**
     * A SwingWorker that also collects failure listeners, so callers who join a running fetch can
     * be told of its failure.
     */
    abstract class InfoSwingWorker extends SwingWorker
    {
        /**
         * This lock belongs to the worker and is separate from the delegate's lock of the same
         * name. Failure listeners live only as long as one worker instance.
         */
        private Object listenerLock_ = new Object();

        EventListenerList workerListeners_ = new EventListenerList();

        /**
         * Add the given listener to the list of classes who are interested in
         * failure events
         * 
         * @param listener
         *            class who is interested in failure events
         */
        protected void addFailureListener(PortalExceptionListener listener) {
            synchronized (listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class, listener);
            }
        } // addFailureListener

        /**
         * Notify all listeners that the refresh encountered an exception
         * 
         * @param event
         *            ModelEvent
         */
        protected void notifyFailureListeners(PortalExceptionEvent event) {
            synchronized (listenerLock_) {
                // Guaranteed to return a non-null array
                Object[] listeners = workerListeners_.getListenerList();

                // Process the listeners last to first,
                // notifying those that are interested in this event
                for (int i = listeners.length - 2; i >= 0; i -= 2) {

                    if (listeners[i] == PortalExceptionListener.class) {

                        ((PortalExceptionListener) listeners[i + 1])
                                .portalException(event);
                    }
                }
            }
        } // notifyFailureListeners
    } // class ServerGroupDelegate.InfoSwingWorker

}// ServerGroupDelegate
