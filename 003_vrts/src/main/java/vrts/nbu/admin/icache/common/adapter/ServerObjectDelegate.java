/*
 * Fetches server lists and host configuration values from a portal and hands them to GUI
 * listeners, mostly through background workers and partly by direct calls on the caller's thread.
 * Each asynchronous method checks its busy flag under its lock and creates a worker. The worker's
 * construct makes the portal call and returns either the result or the caught PortalException, and
 * its finished tells the two apart and turns the outcome into an event or a failure notice. The
 * protected fire methods walk the worker's EventListenerList and call one
 * ServerObjectModelListener method per kind of result. Several host configuration values are
 * loaded on first use and kept in fields, and the ServerObjectInfo cache is shared by all the
 * fetches that read it.
 */
package vrts.nbu.admin.icache.common.adapter;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

/**
 * Runs each portal fetch on an InfoSwingWorker thread. Every kind of fetch has its own lock, busy
 * flag and worker field. A call that arrives while a fetch of its kind is running only adds its
 * listener to that worker and returns, so one portal round trip serves every waiting caller. A
 * pure disk server fetch is joined only by a call for the same media server, and a cloud media
 * server fetch with a version comparison only by a call with the same arguments.
 */
public class ServerObjectDelegate extends PortalImpl implements IServerObjectDelegate {
    /**
     * Held by fireServerObjectFetched and fireServerObjectInClusterFetched while they notify, so
     * those two never deliver events at the same time; the other fire methods do not take it.
     */
    private Object
    listenerLock_   = new Object();
    /**
     * Taken when getServerObjects or getVltMediaServerObjects clears m_ServerObjectInfo at the
     * start of a new fetch.
     */
    private Object m_ServerObjectCacheLock_   = new Object();

    /**
     * Shared by getServerObjects and getVltMediaServerObjects, so a call of either kind made
     * during a fetch of the other joins it and receives that fetch's serverObjectRefreshed event.
     * For example, a getServerObjects call made during a getVltMediaServerObjects fetch gets an
     * event that also carries the sorted name list.
     */
    private Object m_ServerObjectInfoWorkerLock_ = new Object();
    private boolean m_ServerObjectWorking_ = false;
    private InfoSwingWorker m_ServerObjectInfoWorker_;

    private Object m_PureDiskServerObjectInfoWorkerLock_ = new Object();
    private boolean m_PureDiskServerObjectWorking_ = false;
    private InfoSwingWorker m_PureDiskServerObjectInfoWorker_;
    /**
     * Media server of the most recently started pure disk fetch. It is compared with
     * Objects.equals, so a null argument matches a running fetch that was started with null.
     */
    private String m_PureDiskMediaServer_;
    
    private Object m_PureDiskMediaServerObjectInfoWorkerLock_ = new Object();
    private boolean m_PureDiskMediaServerObjectWorking_ = false;
    private InfoSwingWorker m_PureDiskMediaServerObjectInfoWorker_;
    
    private Object m_fetchStorageServerNamesWorkerLock_ = new Object();
    private boolean m_fetchStorageServerNamesWorking_ = false;
    private InfoSwingWorker m_fetchStorageServerListNamesWorker_;
    
    private Object m_ClusterObjectInfoWorkerLock_ = new Object();
    private boolean m_ClusterObjectWorking_ = false;
    private InfoSwingWorker m_ClusterObjectInfoWorker_;
    
    /**
     * Guards both VM proxy fetches. Each fetch has its own flag and worker, so
     * getVMProxyServerName and getVMAndMediaServers only share the bookkeeping lock and never join
     * each other.
     */
    private Object m_VMProxyInfoWorkerLock_ = new Object();
    private boolean m_VMProxyWorking_ = false;
    private boolean m_VMProxyMediaWorking_=false;
    private InfoSwingWorker m_VMProxyInfoWorker_;
    private InfoSwingWorker m_VMProxyMediaInfoWorker_;

    private Object m_CloudEnabledMediaServersWorkerLock_ = new Object();
    private boolean m_CloudEnabledMediaServersWorking_ = false;
    private InfoSwingWorker m_CloudEnabledMediaServersWorker_;
    
    // Worker state for the cloud media server fetches that depend on a version comparison.
    private Object m_CloudEnabledMediaServersWorkerLockVS_ = new Object();
    /**
     * Set while a version comparison worker is registered; finished recomputes it from whether the
     * worker field is still set.
     */
    private boolean m_CloudEnabledMediaServersWorkingVS_ = false;
    private InfoSwingWorker m_CloudEnabledMediaServersWorkerWithVS_;    
    /**
     * Arguments of the newest version comparison fetch, boxed as {operator, version} or {operator,
     * mediaServers} and compared with Arrays.deepEquals.
     */
    private Object[] m_CloudEnabledMediaServersArgsVS_;
    
    private Object m_DedupEnabledMediaServersWorkerLock_ = new Object();
    private boolean m_DedupEnabledMediaServersWorking_ = false;
    private InfoSwingWorker m_DedupEnabledMediaServersWorker_;
    
    /**
     * Cache filled on the worker thread by getServerObjects and getVltMediaServerObjects, and
     * cleared when either of those calls starts a new fetch. The other fetches attach it to their events as
     * it stands, so it is null until one of those fetches has assigned it.
     */
    private ServerObjectInfo[] m_ServerObjectInfo;
    /**
     * Loaded by the first getEMMServerName call. Null means not loaded yet, so a null answer from
     * the portal is asked for again on the next call.
     */
    private String m_emmServer = null;
    private String m_clusterName = null;
    private IServerObjectPortal m_ServerObjectPortal;
    /**
     * Loaded on first use by getMasterServerName; null means not loaded yet.
     */
    private String m_masterServerName = null;
    private String m_jobPrioriries = null;
    /**
     * Zero means the port has not been loaded yet (see getEMMServerPort).
     */
    private int 	   m_emmPort = 0;
    /**
     * Version bound passed to the Linux media server filter in getVMAndMediaServers, next to the
     * fixed bound used for Windows.
     */
    private static final int LINUX_SUPPORT_BASE_VERSION = 750200;

    
    public ServerObjectDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "rts.nbu.admin.icache.common.ServerObjectDelegate-> ";
        // The portal must exist before any fetch runs, so this is the last step of construction.
        initPortal();
    }

    /**
     * Called from the constructor, so an override runs before a subclass's own field initializers
     * have run.
     */
    protected void initPortal() {
        debugPrint("Using ServerGroupAgentImpl");
        m_ServerObjectPortal = new ServerObjectPortal(getSubject(), getServerName());
    }

    /**
     * Returns at once. The servers arrive through pureDiskServerObjectsFetched, and a failure goes
     * through notifyFailureListeners. Unlike most of the other fetches, a joining call here also
     * registers as a failure listener, so it hears of failures.
     */
    public void getPureDiskServerObjects(final ServerObjectModelListener listener,
                                         final String _mediaServer) {
    	synchronized (m_PureDiskServerObjectInfoWorkerLock_) {
    		// Example: while a fetch for server A runs, another call for A joins it. A call for B
    		// starts a second worker and overwrites the worker field and the stored server, so a
    		// later call for A starts a fresh fetch as well.
    		if (m_PureDiskServerObjectWorking_ && Objects.equals(_mediaServer, m_PureDiskMediaServer_)) {
    			m_PureDiskServerObjectInfoWorker_.addServerObjectModelListener(listener);
    			m_PureDiskServerObjectInfoWorker_.addFailureListener(listener);
    			return;
    		} else {
    			m_PureDiskServerObjectWorking_ = true;
    			m_PureDiskMediaServer_ = _mediaServer;
    		}
    	// The worker is assigned and started while the lock is still held, so a waiting caller
    	// never sees the flag set while the field still holds the previous worker.
    	m_PureDiskServerObjectInfoWorker_ = new InfoSwingWorker() {
    		public Object construct() {

    			debugPrint("getPureDiskServerObjects: fetching start");
    			// Registering the listener on the worker, for results and for failures, before the
    			// portal call puts it into workerListeners_ along with any listeners that join
    			// later, so finished() notifies them all together.
    			addServerObjectModelListener(listener);
    			addFailureListener(listener);

    			try {
    				return m_ServerObjectPortal.getPureDiskServerObjects(
    						_mediaServer,
    						getEMMServerName());

    			} catch (PortalException portalException) {
    				return portalException;
    			}
    		}

    		public void finished() {
    			debugPrint("getPureDiskServerObjects: list received finish");
    			synchronized (m_PureDiskServerObjectInfoWorkerLock_) {
    				m_PureDiskServerObjectWorking_ = true;
    				Object returnValue = getValue();

    				if (returnValue instanceof PortalException) {
    					debugPrint("fetchPureDiskServerList: PortalException" + ((PortalException)returnValue).getMessage());
    					notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) returnValue));
    				} else {

    					// The event carries the fetched array together with the shared
    					// m_ServerObjectInfo cache as it stands when the fetch finishes.
    					ServerObjectModelEvent event = new ServerObjectModelEvent(this, (ServerObjectInfo[])(ServerObjectInfo[])returnValue, m_ServerObjectInfo);
    					firePureDiskServerObjectsFetched(event, this.workerListeners_);
    				}
    				// Dropping this worker under the lock, unless a fetch for another media server
    				// has replaced it, and clearing the flag lets the next call start a new fetch
    				// instead of joining this one.
    				if (m_PureDiskServerObjectInfoWorker_ == this) {
    					m_PureDiskServerObjectInfoWorker_ = null;
    				}
    				// Example: worker A starts, then worker B. When A finishes first, the field
    				// still points to B, so the flag stays true and B stays joinable. When B
    				// finishes, the field becomes null and the flag false.
    				m_PureDiskServerObjectWorking_ = m_PureDiskServerObjectInfoWorker_ != null;
    			}
    		}
    	};
    	m_PureDiskServerObjectInfoWorker_.start();
    	}
    }


    /**
     * Joins a running fetch on the flag alone, whatever masterServer is, so a call for another
     * master server receives the running fetch's result. A failure reaches only the listener of
     * the call that started the fetch; joiners receive only success events.
     */
    public void getPureDiskMediaServerObjects(final ServerObjectModelListener listener, final String masterServer) {
    	synchronized (m_PureDiskMediaServerObjectInfoWorkerLock_) {
    		if (m_PureDiskMediaServerObjectWorking_) {
    			m_PureDiskMediaServerObjectInfoWorker_.addServerObjectModelListener(listener);
    			return;
    		} else {
    			m_PureDiskMediaServerObjectWorking_ = true;
    		}
    	m_PureDiskMediaServerObjectInfoWorker_ = new InfoSwingWorker() {
    		public Object construct() {

    			debugPrint("getPureDiskMediaServerObjects: fetching start");
    			// Registers the first listener through the field, which at this point holds this
    			// worker.
    			m_PureDiskMediaServerObjectInfoWorker_.addServerObjectModelListener(listener);

    			try {
    				return m_ServerObjectPortal.getPureDiskMediaServerObjects(
    						masterServer,
    						getEMMServerName());

    			} catch (PortalException portalException) {
    				return portalException;
    			}
    		}

    		public void finished() {
    			debugPrint("getPureDiskMediaServerObjects: list received finish");
    			synchronized (m_PureDiskMediaServerObjectInfoWorkerLock_) {
    				m_PureDiskMediaServerObjectWorking_ = true;
    				Object returnValue = getValue();

    				if (returnValue instanceof PortalException) {
    					debugPrint("fetchPureDiskServerList: PortalException" + ((PortalException)returnValue).getMessage());
    					// The failure goes straight to the starting listener, not to the listeners
    					// registered on the worker.
    					listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
    				} else {

    					ServerObjectModelEvent event = new ServerObjectModelEvent(this, (ServerObjectInfo[])(ServerObjectInfo[])returnValue, m_ServerObjectInfo);
    					firePureDiskMediaServerObjectsFetched(event, this.workerListeners_);
    				}
    				// The field is cleared under the lock and the flag just after it, which lets
    				// the next call start a new fetch.
    				m_PureDiskMediaServerObjectInfoWorker_ = null;
    			}
    			m_PureDiskMediaServerObjectWorking_ = false;
    		}
    	};
    	}
    	m_PureDiskMediaServerObjectInfoWorker_.start();

    }
    
    /**
     * Returns at once. Listeners get serverObjectRefreshed with the server objects and a sorted
     * array holding the media server names followed by any app cluster names.
     */
    public void getVltMediaServerObjects(final ServerObjectModelListener listener) {

        synchronized(m_ServerObjectInfoWorkerLock_) {
            if (m_ServerObjectWorking_) {
                m_ServerObjectInfoWorker_.addServerObjectModelListener(listener);
                return;
            } else {
                m_ServerObjectWorking_ = true;
            }

        // Cleared only by a call that starts a new fetch, not by a call that joins a running one.
        synchronized (m_ServerObjectCacheLock_) {
            m_ServerObjectInfo = null;
        }

        m_ServerObjectInfoWorker_ = new InfoSwingWorker(){

            public Object construct() {
                debugPrint("viewServerObjects: thread created");
                m_ServerObjectInfoWorker_.addServerObjectModelListener(listener);
                try {
                    // Assigns the shared cache directly on the worker thread, so finished, and
                    // later fetches of other kinds, see this array.
                    m_ServerObjectInfo = m_ServerObjectPortal.getNBUServerObjects(getMasterServerName(), getEMMServerName());
                    
                    // App cluster names come from the device portal of the server portal for the
                    // same subject and server name. Any PortalException from this lookup is caught
                    // below, like one from the first call.
                    String[] appClusters = PortalControl.getServerPortal(getSubject(), getServerName())
                            .getDevicePortal().fetchAppClusterInfo(getServerName());
                    
                    Debug.println("Received m_ServerObjectInfo from Agent "  + Arrays.toString(m_ServerObjectInfo));
                    
                    java.util.ArrayList<String> l_mediaServerList = new ArrayList<String>();
                    
                    // Collects each server's name in the order the portal returned the objects.
                    for (int l_index = 0; l_index < m_ServerObjectInfo.length; l_index++) {
                        l_mediaServerList.add(m_ServerObjectInfo[l_index].getServerName());
                    }
                    
                    String l_mediaServers[] = l_mediaServerList.toArray(new String[0]);
                    
                    String l_mediaNames[] = null;
                    
                    // Example: names {"m2","m1"} and clusters {"c1"} give the three-slot array
                    // {"m2","m1","c1"}, which is then sorted. With no clusters, only the names are
                    // sorted.
                    if (appClusters != null && appClusters.length > 0) {
                        
                        if (l_mediaServers != null){                
                            l_mediaNames = new String[ l_mediaServers.length + appClusters.length];
                            System.arraycopy(l_mediaServers, 0, l_mediaNames, 0, l_mediaServers.length);
                            System.arraycopy(appClusters, 0, l_mediaNames, l_mediaServers.length, appClusters.length);
                            l_mediaServers = l_mediaNames;
                        }
                        else{
                            l_mediaNames = new String [appClusters.length];
                            System.arraycopy(appClusters, 0, l_mediaNames, 0, appClusters.length);
                            l_mediaServers = l_mediaNames;
                        }       
                    }
                                               
                    if (l_mediaServers != null) {       
                        // Sorts the name array in place with AlphaNumericComparator; the cache
                        // array keeps the portal's order.
                        Arrays.sort(l_mediaServers, AlphaNumericComparator.INSTANCE);
                    }
                    
                    // Returned as a String[], which finished recognizes by its type.
                    return l_mediaServers;
                    
                } catch (PortalException portalException) {
                    debugPrint("ServerObjectDelegate.refreshServerObjects status " +
                                       portalException.getStatusCode());

                    Debug.println("ServerObjectDelegate.refreshServerObjects status " +
                                   portalException.getStatusCode());

                    return portalException;
                }
            }

            public void finished() {
                debugPrint("viewServerObjects: thread finished");
                Debug.println("viewServerObjects: thread finished ");

                synchronized(m_ServerObjectInfoWorkerLock_) {
                    m_ServerObjectWorking_ = true;
                    Object returnValue = getValue();
                    if (returnValue instanceof PortalException) {
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException)returnValue));
                    } else {
                        String[] l_mediaServers = null;
                                        
                        // Any result that is not a String[] leaves the names null in the event.
                        if (returnValue instanceof String[]) {
                            l_mediaServers = ((String[])returnValue);
                        }
                                        
                        // The cache fills both server object slots of the event; the name array is
                        // the extra argument.
                        ServerObjectModelEvent event = new ServerObjectModelEvent(
                                                        this, m_ServerObjectInfo, m_ServerObjectInfo, l_mediaServers);
                        fireServerObjectFetched(event, this.workerListeners_);
                    }
                    Debug.println("viewServerObjects: thread finished returnValue " + returnValue);
                    // Cleared under the lock so that calls waiting on it start a new fetch instead
                    // of joining this finished worker.
                    m_ServerObjectInfoWorker_ = null;
                }
                m_ServerObjectWorking_ = false;    
                
            }
        };
        }

        m_ServerObjectInfoWorker_.start();
    }    
    
    /**
     * Returns at once. Every registered listener gets serverObjectRefreshed with the freshly
     * fetched cache, and a failure goes through notifyFailureListeners.
     */
    public void getServerObjects(final ServerObjectModelListener listener) {

        synchronized(m_ServerObjectInfoWorkerLock_) {
            if (m_ServerObjectWorking_) {
                m_ServerObjectInfoWorker_.addServerObjectModelListener(listener);
                return;
            } else {
                m_ServerObjectWorking_ = true;
            }

        synchronized (m_ServerObjectCacheLock_) {
            m_ServerObjectInfo = null;
        }

        m_ServerObjectInfoWorker_ = new InfoSwingWorker(){

            public Object construct() {
                debugPrint("viewServerObjects: thread created");
                m_ServerObjectInfoWorker_.addServerObjectModelListener(listener);
                try {
                    // getMasterServerName and getEMMServerName may call the portal themselves on
                    // first use, here on the worker thread.
                    m_ServerObjectInfo = m_ServerObjectPortal.getNBUServerObjects(
                                             getMasterServerName(),
                                             getEMMServerName());

                    Debug.println("Received m_ServerObjectInfo from Agent "  + Arrays.toString(m_ServerObjectInfo));
                    // The returned array is the cache itself; finished builds the event from the
                    // field, not from this value.
                    return m_ServerObjectInfo;
                } catch (PortalException portalException) {
                    debugPrint("ServerObjectDelegate.refreshServerObjects status " +
                                       portalException.getStatusCode());

                    Debug.println("ServerObjectDelegate.refreshServerObjects status " +
                                   portalException.getStatusCode());

                    return portalException;
                }
            }

            public void finished() {
                debugPrint("viewServerObjects: thread finished");
                Debug.println("viewServerObjects: thread finished ");

                synchronized(m_ServerObjectInfoWorkerLock_) {
                    m_ServerObjectWorking_ = true;
                    Object returnValue = getValue();
                    if (returnValue instanceof PortalException) {
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException)returnValue));
                    } else {
                    	// Both server object slots of the event hold the cache.
                    	ServerObjectModelEvent event = new ServerObjectModelEvent(this, m_ServerObjectInfo, m_ServerObjectInfo);
                        fireServerObjectFetched(event, this.workerListeners_);
                    }
                    Debug.println("viewServerObjects: thread finished returnValue " + returnValue);
                    m_ServerObjectInfoWorker_ = null;
                }
                m_ServerObjectWorking_ = false;
            }
        };
        }

        m_ServerObjectInfoWorker_.start();
    }
    /**
     * @return An array list of ServerObjectInfo classes representing all the
     *         media servers and the NB master server connected to the GUI server.
     */
    public ServerObjectInfo[] getServerObjects() throws PortalException {
        return getServerObjects(true);
    }

    /**
     * @param appendMasterServer whether the master server is added to the
     *     returned list of ServerObjectInfo objects.
     *
     * @return An array list of ServerObjectInfo classes representing all the
     *         media servers connected to the GUI server. If appendMasterServer is
     *         true, NB master server is added to the list.
     */
    public ServerObjectInfo[] getServerObjects (boolean appendMasterServer)
        throws PortalException {
        // The server names are loaded on first use, so a PortalException from that lookup also
        // reaches the caller.
        return m_ServerObjectPortal.getNBUServerObjects(getMasterServerName(),
                                             getEMMServerName(),
                                             appendMasterServer);
    }

    // Storage Server List Apis
    public void getStorageServerNames(final ServerObjectModelListener listener) {
    	// Synchronized
    	synchronized(m_fetchStorageServerNamesWorkerLock_) {
    		if (m_fetchStorageServerNamesWorking_) {
    			m_fetchStorageServerListNamesWorker_.addServerObjectModelListener(listener);

    			return;
    		} else {
    			m_fetchStorageServerNamesWorking_ = true;
    		}
    	m_fetchStorageServerListNamesWorker_ = new InfoSwingWorker(){
    		public Object construct() {
    			debugPrint("getStorageServerNames: thread created");

    			// The unqualified call registers the listener on this worker instance.
    			addServerObjectModelListener(listener);

    			try {
    				ArrayDiskStorageServerInfo serverList[] = m_ServerObjectPortal.getStorageServerList();
    				debugPrint("Received Storage Server List from Agent ");

    				return serverList;
    			} catch (PortalException portalException) {
    				debugPrint("ServerObjectDelegate.getStorageServerNames status " +
    						portalException.getStatusCode());

    				return portalException;
    			}
    		}

    		public void finished() {
    			debugPrint("getStorageServerNames: thread finished");

    			synchronized(m_fetchStorageServerNamesWorkerLock_) {

    				// This finished does not set the busy flag on entry; the flag is reset after
    				// the lock is released.
    				Object returnValue = getValue();

    				if (returnValue instanceof PortalException) {
    					notifyFailureListeners(new PortalExceptionEvent(this, (PortalException)returnValue));
    				} else {
    					// The event wraps only the array, without a source; a null result passes
    					// the cast and is wrapped as null.
    					fireStorageServerListFetched(new StorageServerListFetchedEvent((ArrayDiskStorageServerInfo[])returnValue), this.workerListeners_);
    				}

    				Debug.println("getStorageServerNames: thread finished returnValue " + returnValue);
    				m_fetchStorageServerListNamesWorker_ = null;
    			}
    			m_fetchStorageServerNamesWorking_ = false;
    		}
    	};
    	}

    	m_fetchStorageServerListNamesWorker_.start();
    }
    
    /**
     * The portal is asked only while the field is null; later calls return the stored value.
     */
    public String getEMMServerName() throws PortalException {

        // if the value is not already present
        // load them
        if (m_emmServer == null) {
            m_emmServer = m_ServerObjectPortal.getHostConfigEntry(" EMMSERVER ");
        }

        return m_emmServer;
    }

    public String getMasterServerName() throws PortalException {

        if (m_masterServerName == null) {
            // Same lazy load as getEMMServerName, for the master server name.
            m_masterServerName = m_ServerObjectPortal.getHostConfigEntry(" SERVER ");
        }

        return m_masterServerName;
    }

    /**
     * Not cached: every call goes to the portal with the key exactly as given.
     */
    public String getHostConfigEntry(String configKey) throws PortalException {
        String strMasterServerValue = m_ServerObjectPortal.getHostConfigEntry(configKey);

        return strMasterServerValue;
    }
        
    /**
     * Returns at once. Listeners get vmProxyServerListFetched with every value of the VM proxy
     * key; a failure reaches only the listener of the call that started the fetch.
     */
    public void getVMProxyServerName(final ServerObjectModelListener listener) {
        synchronized(m_VMProxyInfoWorkerLock_) {
            if (m_VMProxyWorking_) {
                m_VMProxyInfoWorker_.addServerObjectModelListener(listener);

                return;
            }
            else {
                m_VMProxyWorking_ = true;
            }

        m_VMProxyInfoWorker_ = new InfoSwingWorker() {
            public Object construct() {
                debugPrint("getVMProxyServerName: fetching start");
                m_VMProxyInfoWorker_.addServerObjectModelListener(listener);

                try {
                    // getHostConfigEntries returns all values configured for the key, not only the
                    // first.
                    return m_ServerObjectPortal.getHostConfigEntries(" VM_PROXY_SERVER ");
                } catch (PortalException portalException) {
                    return portalException;
                }
            }

            public void finished() {
                debugPrint("getVMProxyServerName: list received finish");

                synchronized(m_VMProxyInfoWorkerLock_) {
                    m_VMProxyWorking_ = true;

                    Object returnValue = getValue();

                    if (returnValue instanceof PortalException) {
                        debugPrint("getVMProxyServerName: PortalException" + ((PortalException)returnValue).getMessage());
                        listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                    } 
                    else {
                            VMProxyListFetchedEvent event = new VMProxyListFetchedEvent(this, (String[])returnValue);
                            fireVMProxyServerListFetched(event, this.workerListeners_);
                    }
                    m_VMProxyInfoWorker_ = null;
                }
                m_VMProxyWorking_ = false;
            }
        };
        }

        m_VMProxyInfoWorker_.start();
    }
    // Fetches the configured VM proxy servers together with the eligible Windows and Linux media servers
    public void getVMAndMediaServers(final ServerObjectModelListener listener) {

        // A new list is created on every call, but only the call that starts a worker fills it; a
        // joining call leaves its list unused.
        final ArrayList<String> finalServerList = new ArrayList<String>();
        synchronized(m_VMProxyInfoWorkerLock_) {
            if (m_VMProxyMediaWorking_) {
                m_VMProxyMediaInfoWorker_.addServerObjectModelListener(listener);
                return;
            }
            else {
                    m_VMProxyMediaWorking_ = true;
            }

        m_VMProxyMediaInfoWorker_ = new InfoSwingWorker() {
            public Object construct() {
                String mediaServers[] = null;
                String VM_SERVERS[] = null;
                String VM_PROXY_SERVERS[] = null;
                debugPrint("getVMAndMediaServers: fetching start");
                m_VMProxyMediaInfoWorker_.addServerObjectModelListener(listener);
                
                try {
                    // Runs the synchronous getServerObjects on the worker thread, so the master
                    // server is part of the input to both filters.
                    ServerObjectInfo[] server = getServerObjects(); 
                    // Windows servers are added first and Linux servers second, both without a
                    // duplicate check; the filter arguments are used as they stand.
                    mediaServers = ServerObjectUtilities.getMediaServersOfOSType(server, new int[] { 750000 }, "windows", 1);
                    addToFinalList(finalServerList, mediaServers);
                    String[] linuxMediaServers = ServerObjectUtilities.getMediaServersOfOSType(server, new int[] { LINUX_SUPPORT_BASE_VERSION }, "linux", 1);
                    addToFinalList(finalServerList, linuxMediaServers);
                    VM_SERVERS = m_ServerObjectPortal.getHostConfigEntries(" VM_PROXY_SERVER ");
                    // Proxy entries skip empty strings and names already in the list. Example: the
                    // list {"w1","l1"} with proxies {"p1","w1",""} becomes {"w1","l1","p1"} before
                    // sorting.
                    if(VM_SERVERS != null && VM_SERVERS.length != 0) {
                    	for(int i=0; i<VM_SERVERS.length;i++) {
                    		if(!VM_SERVERS[i].toString().equals("") && !finalServerList.contains(VM_SERVERS[i])) {
                    			finalServerList.add(VM_SERVERS[i]);
                    		}
                    	}
                    }
                    // Sorted with the same comparator as the other name lists, so the order shown
                    // to listeners matches theirs.
                    Collections.sort(finalServerList, vrts.shared.utilities.AlphaNumericComparator.INSTANCE);
                    VM_PROXY_SERVERS = new String[finalServerList.size()];
                    // Copies the sorted list into an array of exactly its size for the event.
                    VM_PROXY_SERVERS = (String[])finalServerList.toArray(VM_PROXY_SERVERS);
                    return VM_PROXY_SERVERS;
                    
                }

                catch (PortalException portalException) {
                    return portalException;
                }
            }

        public void finished() {
                debugPrint("getVMAndMediaServers: list received finish");
                synchronized(m_VMProxyInfoWorkerLock_) {
                    m_VMProxyMediaWorking_ = true;
                    Object returnValue = getValue();

                    if (returnValue instanceof PortalException) {
                        debugPrint("getVMProxyServerName: PortalException" + ((PortalException)returnValue).getMessage());
                        listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                    } 
                    else {
                            // The same event type and fire method as getVMProxyServerName, so
                            // listeners cannot tell the two results apart by event type.
                            VMProxyListFetchedEvent event = new VMProxyListFetchedEvent(this, (String[])returnValue);
                            fireVMProxyServerListFetched(event, this.workerListeners_);
                    }
                    m_VMProxyMediaInfoWorker_ = null;
                }
                m_VMProxyMediaWorking_=false;
            }

		// Appends the names in order without checking for duplicates; a null array adds nothing.
		private void addToFinalList(final ArrayList<String> finalServerList, String[] mediaServers) {
			if (mediaServers != null) {
				for(int i=0; i<mediaServers.length;i++) {
				    finalServerList.add(mediaServers[i]);
				}
			}
		}
        };
        }
        
    m_VMProxyMediaInfoWorker_.start();
}  
    /**
     * Loaded on first call. An entry that is not a number, or a null entry, which makes parseInt
     * throw NumberFormatException, gives 1556. An entry of "0" leaves the field at zero, so the
     * portal is asked again on every call.
     */
    public int getEMMServerPort () throws PortalException {

        if (m_emmPort == 0) {

            String portNumber = m_ServerObjectPortal.getHostConfigEntry(" EMMPORT ");
            try {
                m_emmPort = Integer.parseInt(portNumber);
            } catch (NumberFormatException exception) {

                // for any problem in parsing the received integer value, assume default.
                m_emmPort = 1556;
            }
        }
        return m_emmPort;
    }

    /**
     * Lazily loaded and cached like the EMM and master server names.
     */
    public String getClusterName() throws PortalException {

        if (m_clusterName == null) {
            m_clusterName = m_ServerObjectPortal.getHostConfigEntry(" CLUSTER_NAME ");
        }

        return m_clusterName;
    }

    /**
     * Returns at once. It joins a running fetch on the flag alone, whatever clusterName is, and
     * success arrives through serverObjectsInCluster.
     */
    public void getServerObjectsInCluster(final ServerObjectModelListener listener, final String clusterName) {
        synchronized(m_ClusterObjectInfoWorkerLock_) {
            if (m_ClusterObjectWorking_) {
                m_ClusterObjectInfoWorker_.addServerObjectModelListener(listener);
                return;
            } else {
                m_ClusterObjectWorking_ = true;
            }

        m_ClusterObjectInfoWorker_ = new InfoSwingWorker() {
            public Object construct() {
                debugPrint("getPureDiskMediaServerObjects: fetching start");
                m_ClusterObjectInfoWorker_.addServerObjectModelListener(listener);
                try {
                    // The master server name is resolved on the worker thread and may itself need
                    // a portal call.
                    return m_ServerObjectPortal.getServerObjectsInCluster(getMasterServerName(),
                                                                          clusterName);
                } catch (PortalException portalException) {
                    return portalException;
                }
            }

            public void finished() {
                debugPrint("getServerObjectsInCluster: list received finish");
                synchronized(m_ClusterObjectInfoWorkerLock_) {
                    m_ClusterObjectWorking_ = true;
                    Object returnValue = getValue();
                    if(returnValue instanceof PortalException) {
                        debugPrint("fetchServerObjectsInCluster: PortalException" + ((PortalException)returnValue).getMessage());
                        listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                    } else {
                        // The event carries the cluster result plus the shared cache as it stands,
                        // which is null if no server object fetch has filled it.
                        ServerObjectModelEvent event = new ServerObjectModelEvent(this, (ServerObjectInfo[])returnValue, m_ServerObjectInfo);
                        fireServerObjectInClusterFetched(event, this.workerListeners_);
                    }
                    m_ClusterObjectInfoWorker_ = null;
                }
                m_ClusterObjectWorking_ = false;
            }
        };
        }

        m_ClusterObjectInfoWorker_.start();
    }

    /**
     * Not cached: each call queries the portal.
     */
    public String getJobPriority() throws PortalException {
        return m_ServerObjectPortal.getHostConfigEntry(" JOB_PRIORITY ");

    }
   
    /**
     * getListenerList returns pairs of listener class and listener, so stepping down from length-2
     * by 2 visits the newest listener first. Example: three listeners give length 6, and i takes
     * the values 4, 2 and 0.
     */
    protected void fireServerObjectFetched(ServerObjectModelEvent event,
                                           EventListenerList workerListeners_) {
        synchronized(listenerLock_) {
            Object[] listeners = workerListeners_.getListenerList();
            Debug.println("Inside notifyServerObjectRefreshed ");
            for (int i = listeners.length-2; i>=0; i-=2) {
                Debug.println("Inside notifyServerObjectRefreshed " + listeners[i]);
                if (listeners[i]==ServerObjectModelListener.class) {
                    ((ServerObjectModelListener)listeners[i+1]).serverObjectRefreshed(event);
                }
            }
        }
    }

    /**
     * Same pairwise walk as fireServerObjectFetched, but without holding listenerLock_.
     */
    protected void firePureDiskServerObjectsFetched(ServerObjectModelEvent event,
                                           EventListenerList workerListeners_) {
        Object[] listeners = workerListeners_.getListenerList();
        Debug.println("Inside firePureDiskServerObjectsFetched ");
        for (int i = listeners.length-2; i>=0; i-=2) {
        	Debug.println("Inside firePureDiskServerObjectsFetched " + listeners[i]);
            if (listeners[i]==ServerObjectModelListener.class) {
                ((ServerObjectModelListener)listeners[i+1]).pureDiskServerObjectsFetched(event);
            }
        }
    }
    
    protected void firePureDiskMediaServerObjectsFetched(ServerObjectModelEvent event,
                                           EventListenerList workerListeners_) {
        Object[] listeners = workerListeners_.getListenerList();
        Debug.println("Inside firePureDiskMediaServerObjectsFetched ");
        for (int i = listeners.length-2; i>=0; i-=2) {
        	Debug.println("Inside firePureDiskMediaServerObjectsFetched " + listeners[i]);
            if (listeners[i]==ServerObjectModelListener.class) {
                ((ServerObjectModelListener)listeners[i+1]).pureDiskMediaServerObjectsFetched(event);
            }
        }
    }

    /**
     * Same pairwise walk, calling storageServerListFetched on each ServerObjectModelListener.
     */
    protected void fireStorageServerListFetched(StorageServerListFetchedEvent event,
                                                EventListenerList workerListeners_) {
        Object[] listeners = workerListeners_.getListenerList();
        Debug.println("in fireStorageServerListFetched ");
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ServerObjectModelListener.class) {
                ((ServerObjectModelListener)listeners[i+1]).storageServerListFetched(event);
            }
        }
    }
   
   /**
    * Same pairwise walk, calling vmProxyServerListFetched on each ServerObjectModelListener.
    */
   protected void fireVMProxyServerListFetched(VMProxyListFetchedEvent event,
        EventListenerList workerListeners_) { 
        Object[] listeners = workerListeners_.getListenerList();
        Debug.println("in fireVMProxyServerListFetched ");

        for(int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == vrts.nbu.admin.icache.common.adapter.ServerObjectModelListener.class) {
                ((ServerObjectModelListener)listeners[i + 1]).vmProxyServerListFetched(event);
            }
        }
    }
    /**
     * Same pairwise walk under listenerLock_, calling serverObjectsInCluster.
     */
    protected void fireServerObjectInClusterFetched(ServerObjectModelEvent event,
                                           EventListenerList workerListeners_) {
        synchronized(listenerLock_) {

            Object[] listeners = workerListeners_.getListenerList();
            Debug.println("Inside notifyServerObjectRefreshed ");
            for (int i = listeners.length-2; i>=0; i-=2) {
                Debug.println("Inside notifyServerObjectRefreshed " + listeners[i]);

                if (listeners[i]==ServerObjectModelListener.class) {
                    ((ServerObjectModelListener)listeners[i+1]).serverObjectsInCluster(event);
                }
            }
        }
    }
    
    /**
     * Returns 0 when the portal call fails, the same value as a portal answer of 0; the failure is
     * only logged.
     */
    public long fetchMediaServerVersion(String mediaServerName) {
        long lVersionCode = 0;
        try {
            lVersionCode = m_ServerObjectPortal.fetchMediaServerVersion(mediaServerName);
         } catch (PortalException portalException) {
              Debug.println(8, debugHeader_ + " fetchMediaServerVersion:PortalException"+
                                                         portalException.getLocalizedMessage());
        }
        return lVersionCode;
    }
    
    /**
     * Returns at once. It joins a running fetch on the flag alone, and a failure reaches only the
     * listener of the call that started the fetch.
     */
    public void fetchCloudConfiguredMediaServers(final ServerObjectModelListener listener) {
    	
    	synchronized(m_CloudEnabledMediaServersWorkerLock_) {
    		
            if(m_CloudEnabledMediaServersWorking_) {
                
            	m_CloudEnabledMediaServersWorker_.addServerObjectModelListener(listener);
                return;
            }
            else {
            	
            	m_CloudEnabledMediaServersWorking_ = true;
            }
        
        m_CloudEnabledMediaServersWorker_ = new InfoSwingWorker() {
        	
            public Object construct() {
                debugPrint("fetchCloudConfiguredMediaServers: fetching start");
                m_CloudEnabledMediaServersWorker_.addServerObjectModelListener(listener);
                try {
                    return m_ServerObjectPortal.fetchCloudConfiguredMediaServers();
                } catch (PortalException portalException) {
                    return portalException;
                }
            }        	
            
            public void finished() {
                debugPrint("fetchCloudConfiguredMediaServers: list received finish");
                synchronized(m_CloudEnabledMediaServersWorkerLock_) {
                	
                	 m_CloudEnabledMediaServersWorking_ = true;
                     Object returnValue = getValue();
                     
                     if(returnValue instanceof PortalException) {
                    	 
                         debugPrint("fetchCloudConfiguredMediaServers: PortalException" + ((PortalException)returnValue).getMessage());
                         listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                     } 
                     else {
                         CloudEnabledMediaServerListFetchedEvent event = new CloudEnabledMediaServerListFetchedEvent(this, (String[])returnValue);
                         fireCloudEnabledMediaServerListFetched(event, this.workerListeners_);
                     }
                     
                     m_CloudEnabledMediaServersWorker_ = null;
                    
                }                
                m_CloudEnabledMediaServersWorking_ = false;
            }
        };    	
    	}
    	
        m_CloudEnabledMediaServersWorker_.start();
    }
    
    /**
     * The version is autoboxed into an Integer, so deepEquals compares it by value and the
     * operator with equals. Example: while (op, 5) runs, another (op, 5) call joins it, and an
     * (op, 6) call starts a new worker that replaces the field.
     */
    public void fetchCloudConfiguredMediaServersWithVersionSupport(final ServerObjectModelListener listener, 
    		final ComparisionOperatorType operator,final int version) {
    	
    	synchronized(m_CloudEnabledMediaServersWorkerLockVS_) {
    		
            if(m_CloudEnabledMediaServersWorkingVS_ && Arrays.deepEquals(new Object[] {operator, version}, m_CloudEnabledMediaServersArgsVS_)) {
                
            	m_CloudEnabledMediaServersWorkerWithVS_.addServerObjectModelListener(listener);
                return;
            }
            else {
            	
            	m_CloudEnabledMediaServersWorkingVS_ = true;
            	m_CloudEnabledMediaServersArgsVS_ = new Object[] {operator, version};
            }
        
        // The worker is assigned and started while the lock is held, like the pure disk fetch.
        m_CloudEnabledMediaServersWorkerWithVS_ = new InfoSwingWorker() {
        	
            public Object construct() {
                debugPrint("fetchCloudConfiguredMediaServersWithVersionSupport: fetching start");
                // The unqualified call registers the listener on this worker instance.
                addServerObjectModelListener(listener);
                try {
                    return m_ServerObjectPortal.fetchCloudConfiguredMediaServersWithVersionSupport(operator,version);
                } catch (PortalException portalException) {
                    return portalException;
                }
            }        	
            
            public void finished() {
                debugPrint("fetchCloudConfiguredMediaServersWithVersionSupport: list received finish");
                synchronized(m_CloudEnabledMediaServersWorkerLockVS_) {
                	
                	 m_CloudEnabledMediaServersWorkingVS_ = true;
                     Object returnValue = getValue();
                     
                     if(returnValue instanceof PortalException) {
                    	 
                         debugPrint("fetchCloudConfiguredMediaServersWithVersionSupport: PortalException" + ((PortalException)returnValue).getMessage());
                         // A failure goes only to this call's listener, not to listeners that
                         // joined.
                         listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                     } 
                     else {
                         CloudEnabledMediaServerListFetchedEvent event = new CloudEnabledMediaServerListFetchedEvent(this, (String[])returnValue);
                         fireCloudEnabledMediaServerListFetched(event, this.workerListeners_);
                     }
                     
                     // Here the flag is cleared inside the lock, together with the worker field,
                     // unless a fetch with other arguments has replaced this worker.
                     if (m_CloudEnabledMediaServersWorkerWithVS_ == this) {
                         m_CloudEnabledMediaServersWorkerWithVS_ = null;
                     }
                     m_CloudEnabledMediaServersWorkingVS_ = m_CloudEnabledMediaServersWorkerWithVS_ != null;
                    
                }                
        		
            }
        };    	
    	
        m_CloudEnabledMediaServersWorkerWithVS_.start();
    	}
    }

    /**
     * Uses the same worker state as fetchCloudConfiguredMediaServersWithVersionSupport. A call
     * joins a running fetch of either kind only when it asks with the same arguments.
     */
    public void fetchCloudMediaServersVS(final ServerObjectModelListener cloudVersionSupportListener, 
    		final ComparisionOperatorType operator, final String[] mediaServers) {
    	
    	synchronized(m_CloudEnabledMediaServersWorkerLockVS_) {
    		
            // deepEquals compares the mediaServers arrays element by element, so a different array
            // with the same names in the same order joins. A version fetch stores an Integer where
            // this stores a String[], so fetches of the two kinds never match each other.
            if (m_CloudEnabledMediaServersWorkingVS_ && Arrays.deepEquals(new Object[] {operator, mediaServers}, m_CloudEnabledMediaServersArgsVS_)) {
                
            	m_CloudEnabledMediaServersWorkerWithVS_.addServerObjectModelListener(cloudVersionSupportListener);
                return;
            }
            else {
            	
            	m_CloudEnabledMediaServersWorkingVS_ = true;
            	m_CloudEnabledMediaServersArgsVS_ = new Object[] {operator, mediaServers};
            }
        
        m_CloudEnabledMediaServersWorkerWithVS_ = new InfoSwingWorker() {
        	
            public Object construct() {
                debugPrint("fetchCloudConfiguredMediaServersWithVersionSupport: fetching start");
                addServerObjectModelListener(cloudVersionSupportListener);
                try {
                    return m_ServerObjectPortal.fetchCloudMediaServersVS(operator, mediaServers);
                } catch (PortalException portalException) {
                    return portalException;
                }
            }        	
            
            public void finished() {
                debugPrint("fetchCloudConfiguredMediaServersWithVersionSupport: list received finish");
                synchronized(m_CloudEnabledMediaServersWorkerLockVS_) {
                	
                	 m_CloudEnabledMediaServersWorkingVS_ = true;
                     Object returnValue = getValue();
                     
                     if(returnValue instanceof PortalException) {
                    	 
                         debugPrint("fetchCloudConfiguredMediaServersWithVersionSupport: PortalException" + ((PortalException)returnValue).getMessage());
                         // A failure goes only to this call's listener.
                         cloudVersionSupportListener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                     } 
                     else {
                         CloudEnabledMediaServerListFetchedEvent event = new CloudEnabledMediaServerListFetchedEvent(this, (String[])returnValue);
                         fireCloudEnabledMediaServerListFetched(event, this.workerListeners_);
                     }
                     
                     // Left set if a call with other arguments has replaced this worker, which
                     // keeps the flag tied to the newest worker.
                     if (m_CloudEnabledMediaServersWorkerWithVS_ == this) {
                         m_CloudEnabledMediaServersWorkerWithVS_ = null;
                     }
                     m_CloudEnabledMediaServersWorkingVS_ = m_CloudEnabledMediaServersWorkerWithVS_ != null;
                    
                }                
        		
            }
        };    	
    	
        m_CloudEnabledMediaServersWorkerWithVS_.start();
    	}
    	
    }

    /**
     * Shared by all three cloud fetches; same pairwise walk, calling
     * cloudEnabledMediaServerListFetched.
     */
    protected void fireCloudEnabledMediaServerListFetched(CloudEnabledMediaServerListFetchedEvent event, 
    		EventListenerList workerListeners_) {
    	
    	Object[] listeners = workerListeners_.getListenerList();
        Debug.println("in fireCloudEnabledMediaServerListFetched ");
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
        	
            if(listeners[i] == ServerObjectModelListener.class) {
            	
                ((ServerObjectModelListener)listeners[i+1]).cloudEnabledMediaServerListFetched(event);
            }
        }
    	
    }
    
    /**
     * True only if every given name matches some cloud-configured server by
     * HostnameValidator.isSameHost. An empty name array, a null server list or a portal failure
     * gives false.
     */
    public boolean isCloudEnabledMediaServer(String[] mediaServerNames) {
    	
    	Debug.println(8, debugHeader_ + " isCloudEnabledMediaServer ()", true);
    	
    	String[] serverList = null;
    	boolean isCloudEnabledMediaServer = false;
    	
    	try {
    		
    		serverList = m_ServerObjectPortal.fetchCloudConfiguredMediaServers();
    		
    		if(serverList != null) {
    			
    			// Example: configured {"a","b"} and asked {"a","c"}: "a" matches, "c" does not, so
    			// the loop stops with false.
    			for(int mediaServerIndex = 0; mediaServerIndex < mediaServerNames.length; mediaServerIndex++) {
    				
    				// Reset for each name, so after the loop the value reflects the last name
    				// checked, which is the first one that failed or the final name.
    				isCloudEnabledMediaServer = false;
    				
    				for(int index = 0; index < serverList.length; index++) {
        			
    					if(HostnameValidator.isSameHost(serverList[index], mediaServerNames[mediaServerIndex])) {
    						
    						isCloudEnabledMediaServer = true;
    						break;
    					}
    				}
    				
    				if(!isCloudEnabledMediaServer) {
    					
    					break;
    				}    				
    			}
    		}
    	}
    	catch(PortalException portalException) {
    		
    		// A portal failure is logged and reported as false, the same as a name that is not
    		// cloud enabled.
    		Debug.println(8, debugHeader_ + " isCloudEnabledMediaServer: PortalException" + portalException.getLocalizedMessage());
    		return false;
    	}
    	
    	return isCloudEnabledMediaServer;
    }
    
    /**
     * Returns at once. It joins a running fetch on the flag alone, and a failure reaches only the
     * listener of the call that started the fetch.
     */
    public void fetchDedupConfiguredMediaServers(final ServerObjectModelListener listener) {

        synchronized(m_DedupEnabledMediaServersWorkerLock_) {
            
        	if(m_DedupEnabledMediaServersWorking_) {

        		m_DedupEnabledMediaServersWorker_.addServerObjectModelListener(listener);
        		return;
            }
            else {

            	m_DedupEnabledMediaServersWorking_ = true;
            }

        m_DedupEnabledMediaServersWorker_ = new InfoSwingWorker() {

            public Object construct() {
                debugPrint("fetchDedupConfiguredMediaServers: fetching start");
                m_DedupEnabledMediaServersWorker_.addServerObjectModelListener(listener);
                try {
                    return m_ServerObjectPortal.fetchDedupConfiguredMediaServers();
                } catch (PortalException portalException) {
                    return portalException;
                }
            }

            public void finished() {
                debugPrint("fetchDedupConfiguredMediaServers: list received finish");
                synchronized(m_DedupEnabledMediaServersWorkerLock_) {

                	m_DedupEnabledMediaServersWorking_ = true;
                    Object returnValue = getValue();

                    if(returnValue instanceof PortalException) {

                    	debugPrint("fetchDedupConfiguredMediaServers: PortalException" + ((PortalException)returnValue).getMessage());
                        listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                    }
                    else {

                    	// Success goes to every ServerObjectModelListener registered on this
                    	// worker through dedupEnabledMediaServerListFetched.
                    	DedupEnabledMediaServerListFetchedEvent event = new DedupEnabledMediaServerListFetchedEvent(this, (String[])returnValue);
                        fireDedupEnabledMediaServerListFetched(event, this.workerListeners_);
                    }

                    // Unlike most other fetches, the field and the flag are both cleared inside
                    // the lock.
                    m_DedupEnabledMediaServersWorker_ = null;
                    m_DedupEnabledMediaServersWorking_ = false;
                }
            }
        };
    	}

        m_DedupEnabledMediaServersWorker_.start();
    }
    
    /**
     * Same pairwise walk, calling dedupEnabledMediaServerListFetched on each
     * ServerObjectModelListener.
     */
    protected void fireDedupEnabledMediaServerListFetched(DedupEnabledMediaServerListFetchedEvent event, EventListenerList workerListeners_) {

        Object[] listeners = workerListeners_.getListenerList();
        Debug.println("in fireDedupEnabledMediaServerListFetched ");
        for(int i = listeners.length - 2; i >= 0; i -= 2) {
        	
            if(listeners[i] == ServerObjectModelListener.class) {
            	
                ((ServerObjectModelListener)listeners[i+1]).dedupEnabledMediaServerListFetched(event);
            }
        }
    }

}
