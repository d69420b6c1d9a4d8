/*
 * Runs Oracle instance, instance group, RAC and credential operations against an OracleAppPortal,
 * reports each outcome to an IOracleInstanceListener, and keeps client-side maps of the results.
 * Most public methods wrap one portal call in a SwingWorker: construct makes the call and hands
 * back either its result or the caught PortalException, and finished checks that value, updates
 * the matching cache and calls the listener. Create, delete and most modify operations then
 * rebuild a list from the cache and send a refreshed event to every listener added through
 * addOracleAppModelListener. The database, tablespace, datafile, dump area and copy area fetches
 * run on the calling thread instead, and store their results only when refresh is set. The
 * overloads that return a list directly never reach the portal; they return whatever earlier
 * operations left in the cache.
 */
package vrts.nbu.admin.icache.applications.oracle.delegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.IOracleAppAgent;
import vrts.nbu.admin.icache.applications.oracle.OracleAppPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDFCopyAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatabaseInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDumpAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;
import vrts.shared.utilities.Debug;

/**
 * Every asynchronous method here has the same shape. construct catches PortalException and returns
 * it as an ordinary value, and finished tells failure from success with an instanceof test on
 * getValue. As a result, an exception never escapes the worker, and a result reaches the caller
 * only through the listener, never as a return value. Only the listener list is guarded by a lock.
 */
public class OracleAppDelegate
{
    /**
     * Debug level used for the trace output of this class.
     */
    private static final int     DEFAULT_DEBUG_LEVEL = 0x40000;
    /**
     * Prefix put in front of each trace message written by this class.
     */
    private static String        debugHeader_        = "OracleAppDelegate->";

    /**
     * Listeners that receive the broadcast refresh events. Each is stored under the
     * IOracleInstanceListener class key, and the fire methods below call only entries with that
     * key.
     */
    private EventListenerList    registeredListeners_;
    /**
     * Monitor held while adding, removing or notifying listeners. A registration from another
     * thread therefore waits until a broadcast in progress has called every listener.
     */
    private Object               eventListenersLock_;
    /**
     * The portal through which each remote operation goes. It is built once from the subject and
     * server name given to the constructor, and it is also the basis of equals, hashCode and
     * toString.
     */
    private OracleAppPortal      portal;
    /**
     * Instance cache keyed by instance ID. Because it is a TreeMap, it yields instances in
     * ascending ID order, so lists built from it are sorted: IDs stored as 9, 2, 5 come back as 2,
     * 5, 9.
     */
    private Map<Integer, OracleInstanceInfo> m_cachedOracleInstances;

    /**
     * Instance group cache keyed by each group's getId value. It is a HashMap, so group lists
     * built from it come out in no fixed order.
     */
    private HashMap<Integer, OracleInstanceGroupsInfo> m_cacheInstanceGroups;

    /**
     * RAC cache keyed by getID of each OracleRacInfo. It is written by refresh fetches and by
     * successful RAC creation.
     */
    private HashMap<Integer, OracleRacInfo> m_cacheOracleRacs;

    /**
     * RAC instance cache keyed by getID. Only a refresh fetch writes it.
     */
    private HashMap<Integer, OracleRacInstanceInfo> m_cacheOracleRacInstances;

    /**
     * Tablespace lists keyed by formMapKey of the instance key and the database names, so each
     * database selection of an instance gets its own entry.
     */
    private HashMap<Integer, ArrayList<OracleTablespaceInfo>> m_cacheTablespace;

    /**
     * Datafile lists, keyed the same way as the tablespace cache through formMapKey.
     */
    private HashMap<Integer, ArrayList<OracleDatafilesInfo>> m_cacheDatafiles;

    /**
     * Dump area lists, also keyed through formMapKey.
     */
    private HashMap<Integer, ArrayList<OracleDumpAreaInfo>> m_cacheDumpArea;
    
    /**
     * Datafile copy area lists keyed directly by the instance key, with no database names
     * involved.
     */
    private HashMap<Integer, ArrayList<OracleDFCopyAreaInfo>> m_cacheDFCopyArea;
    
    /**
     * Database lists keyed directly by the instance key.
     */
    private HashMap<Integer, ArrayList<OracleDatabaseInfo>> m_cachedDatabases;
    
    /**
     * Code passed with portal exceptions from auto registration modification
     * and manual instance validation, to tell them apart from other operations.
     */
    public static final int MODIFY_AUTO_REGISTER_GROUP = 200;
    
    /**
     * Creates every cache empty and opens the portal for the given subject and server. No portal
     * call is made here, so the first fetch of each kind finds an empty cache.
     */
    public OracleAppDelegate(Subject subject, String serverName)
    {
        super();
        registeredListeners_ = new EventListenerList();
        eventListenersLock_ = new Object();
        m_cachedOracleInstances = new TreeMap<>();
        m_cacheInstanceGroups = new HashMap<>();
        m_cacheOracleRacs = new HashMap<>();
        m_cacheOracleRacInstances = new HashMap<>();
        m_cacheTablespace = new HashMap<>();
        m_cacheDatafiles = new HashMap<>();
        m_cacheDumpArea = new HashMap<>();
        m_cacheDFCopyArea = new HashMap<>();
        m_cachedDatabases = new HashMap<>();
        portal = new OracleAppPortal(subject, serverName);
    }

    /**
     * Asks the portal to delete the given instances in the given mode. For each result entry with
     * error code zero, it either drops the instance from the cache (mode fromNBU) or stores the
     * returned instance info (any other mode). The passed listener gets oracleInstanceDeleted with
     * the full result record, and every registered listener then gets the refreshed instance list.
     */
    public void deleteInstances(
        final IOracleAppAgent.OracleInstanceDeleteMode delmode,
        final OracleInstanceInfo[] oracleInstances,
        final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            // Returns the portal's result record, or the caught PortalException so that finished
            // can report it. Either way, the value travels to finished through getValue.
            public Object construct()
            {
                try
                {
                    return OracleAppDelegate.this.portal.deleteInstances(
                        delmode,
                        oracleInstances);
                } catch (PortalException portalException)
                {
                    // This trace and the one in finished both log the same failure, so one failed
                    // call leaves two trace lines.
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " deleteInstances: PortalException " + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " deleteInstances (): finished ()",
                    true);
                // getValue hands back whatever construct returned: a PortalException on failure,
                // otherwise the portal's result, which the else branch casts to
                // OracleResultRecord.
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " deleteInstances: PortalException " + ((PortalException) returnValue).getMessage());
                    // Inside the anonymous worker, this refers to the SwingWorker, so the worker,
                    // not the delegate, is the source of the exception event and of the events
                    // below.
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);

                    // handle cache
                    if (retValue.getNoSuccessEntities() > 0)
                    {
                    	// Each result entry is checked on its own, so a partly failed batch still
                    	// updates the cache for the instances that went through. Example: three
                    	// entries with error codes 0, 4, 0 under fromNBU remove the first and
                    	// third IDs and leave the second cached.
                    	int cntInstances = retValue.getOracleResult().length;
                        for ( int cnt = 0; cnt < cntInstances; cnt++){
                        	if ( retValue.getOracleResult()[cnt].getErrorCode() == 0 ){
                        		OracleInstanceInfo instanceInfo = retValue.getOracleResult()[cnt].getOracleInstanceInfo();
                        		// Any mode other than fromNBU writes the portal's returned info
                        		// over the cached entry with the same ID instead of removing it,
                        		// so the instance stays listed with the info the portal returned.
                        		if (delmode == IOracleAppAgent.OracleInstanceDeleteMode.fromNBU)
                        		{

                        			// Removing an ID that is not cached leaves the map unchanged.
                        			m_cachedOracleInstances.remove(new Integer(instanceInfo.getID()));
                        		} else
                        		{
                        			m_cachedOracleInstances.put(
                            			new Integer(instanceInfo.getID()),
                            			instanceInfo);
                        		}
                        	}
                        }
                    }

                    // The caller's listener hears about the delete before the broadcast. If it was
                    // also registered with addOracleAppModelListener, it receives the refresh too.
                    event.setOracleResultRecord(retValue);
                    listener.oracleInstanceDeleted(event);
                    // fire instance refreshed event
                    OracleAppEvent event_new = new OracleAppEvent(this);
                    // A new list is built from the cache after the updates above, so the broadcast
                    // shows the state after the delete.
                    event_new.setInstancesInfo(getInstancesFromCache());
                    fireOracleInstanceRefreshed(event_new);
                }
            }
        };
        worker.start();
    }

    /**
     * Registers a listener for the broadcast refresh events. EventListenerList keeps duplicates,
     * so adding the same listener twice makes it be called twice per broadcast.
     */
    public void addOracleAppModelListener(IOracleInstanceListener l)
    {
        synchronized (eventListenersLock_)
        {
            registeredListeners_.add(IOracleInstanceListener.class, l);
        }
    }

    /**
     * Removes one registration of the listener. A listener that was never added is ignored.
     */
    public void removeOracleAppModelListener(IOracleInstanceListener l)
    {
        synchronized (eventListenersLock_)
        {
            registeredListeners_.remove(IOracleInstanceListener.class, l);
        }
    }

    /**
     * Sends oracleInstancesRefreshed to every registered listener while holding the listener lock.
     * The array from getListenerList is a snapshot, so a listener added during the loop is not
     * called in this pass.
     */
    private void fireOracleInstanceRefreshed(OracleAppEvent event)
    {
        synchronized (eventListenersLock_)
        {
            Object[] listeners = registeredListeners_.getListenerList();
            // getListenerList holds class and listener in alternating slots, so starting at length
            // minus two lands on the last class slot. With two listeners the array is [class, A,
            // class, B], so i takes 2 and then 0, calling B before A: the most recently added
            // listener goes first.
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == IOracleInstanceListener.class)
                {
                    ((IOracleInstanceListener) listeners[i + 1]).oracleInstancesRefreshed(event);
                }
            }
        }
    }

    /**
     * Same reverse walk as fireOracleInstanceRefreshed, calling oracleInstanceGroupsRefreshed
     * instead.
     */
    private void fireOracleInstanceGroupsRefreshed(OracleAppEvent event)
    {
        synchronized (eventListenersLock_)
        {
            Object[] listeners = registeredListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == IOracleInstanceListener.class)
                {
                    ((IOracleInstanceListener) listeners[i + 1]).oracleInstanceGroupsRefreshed(event);
                }
            }
        }
    }

    /**
     * Same reverse walk, calling oracleRacsRefreshed.
     */
    private void fireOracleRacsRefreshed(OracleAppEvent event)
    {
        synchronized (eventListenersLock_)
        {
            Object[] listeners = registeredListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == IOracleInstanceListener.class)
                {
                    ((IOracleInstanceListener) listeners[i + 1]).oracleRacsRefreshed(event);
                }
            }
        }
    }

    /**
     * Same reverse walk, calling oracleRacInstancesRefreshed.
     */
    private void fireOracleRacInstancesRefreshed(OracleAppEvent event)
    {
        synchronized (eventListenersLock_)
        {
            Object[] listeners = registeredListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == IOracleInstanceListener.class)
                {
                    ((IOracleInstanceListener) listeners[i + 1]).oracleRacInstancesRefreshed(event);
                }
            }
        }
    }

    /**
     * Deletes the given groups through the portal. It then removes from the group cache every
     * requested group that no failing result entry names. The listener gets
     * oracleInstanceGroupsDeleted with the record, and registered listeners then get the pruned
     * group list.
     */
    public void deleteInstanceGroups(final OracleInstanceGroupsInfo[] oracleGroupInfos, final IOracleInstanceListener listener)
    {

        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    return OracleAppDelegate.this.portal.deleteInstanceGroups(oracleGroupInfos);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " deleteInstanceGroups: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " deleteInstanceGroups (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " deleteInstanceGroups: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);

                    int cntInstanceGrps = retValue.getOracleResult().length;
                    // Groups named by a result entry with a nonzero error code are collected here
                    // as failures. Matching them against the request relies on the equals and
                    // hashCode of OracleInstanceGroupsInfo: a requested group counts as failed
                    // only if it equals one of these result objects.
                    HashMap<OracleInstanceGroupsInfo, Boolean> seen = new HashMap<>();
                    for ( int i = 0; i < cntInstanceGrps; i++ ) {
                    	if ( retValue.getOracleResult()[i].getErrorCode() != 0 ) {
                    		seen.put(
                                    retValue.getOracleResult()[i].getOracleInstanceGroupsInfo(),
                                    Boolean.TRUE);
                    	}
                    }

                    // Example: a request for G1, G2 and G3 with a result where only G2 carries
                    // error code 5. G2 goes into seen, so G1 and G3 end up in success and are
                    // removed from the cache, while G2 stays.
                    ArrayList<OracleInstanceGroupsInfo> success = new ArrayList<>();
                    for ( int i = 0; i < oracleGroupInfos.length; i++ ) {
                    	if (seen.get(oracleGroupInfos[i]) == null)
                        {
                            success.add(oracleGroupInfos[i]);
                        }
                    }

                    // Removal is by each group's id; a group that was not cached is simply skipped
                    // by the map.
                    for ( int i = 0; i < success.size(); i ++ ) {
                        m_cacheInstanceGroups.remove(new Integer(success.get(i).getId()));
                    }

                    event.setOracleResultRecord(retValue);
                    listener.oracleInstanceGroupsDeleted(event);
                    // fire instance groups refreshed event
                    OracleAppEvent event_new = new OracleAppEvent(this);
                    event_new.setInstanceGroupsInfo(getInstanceGroupsFromCache());
                    fireOracleInstanceGroupsRefreshed(event_new);
                }
            }
        };
        worker.start();
    }

    /**
     * Creates a named instance group with a credential over the given instances. On full success,
     * the first result entry carries the new group and the later entries carry the member
     * instances, and all of them are written into their caches. On any failure, the first entry's
     * error is reported as a PortalException. In both cases the listener then gets
     * oracleInstanceGroupCreated, and registered listeners get group and instance refreshes.
     */
    public void createInstanceGroup(
        final String instanceGroup,
        final OracleCredentialInfo credsInfo,
        final OracleInstanceInfo[] oraInstanceInfo,
        final IOracleInstanceListener listener)
    {

        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    return OracleAppDelegate.this.portal.createInstanceGroup(
                        instanceGroup,
                        credsInfo,
                        oraInstanceInfo);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " createInstanceGroup: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " createInstanceGroup (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " createInstanceGroup: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);

                    // Full success is judged only by the failed-entity count. A count of zero
                    // means result index 0 must hold the group info.
                    if (retValue.getNoFailedEntities() == 0)
                    {
                        OracleInstanceGroupsInfo instanceGrpsInfo = retValue.getOracleResult()[0].getOracleInstanceGroupsInfo();
                        m_cacheInstanceGroups.put(new Integer(instanceGrpsInfo.getId()), instanceGrpsInfo);
                        // Entries from index 1 on are instances. With four entries, indexes 1 to 3
                        // are cached as instances, and an entry whose instance is null is skipped.
                        int len = retValue.getOracleResult().length;
                        if ( len > 1 ) {
                        	for ( int cnt = 1; cnt < len; cnt ++ ) {
                        		OracleInstanceInfo instance = retValue.getOracleResult()[cnt].getOracleInstanceInfo();
                                if (null != instance)
                                {
                                    m_cachedOracleInstances.put(new Integer(instance.getID()), instance);
                                }
                        	}
                        }
                    } else if (retValue.getNoFailedEntities() > 0)
                    {
                        // The defaults of code 0 and an empty message apply when the record has no
                        // result array or no first entry, so the exception is still built.
                        int code = 0;
                        String msg = "";
                        if ((retValue.getOracleResult() != null) && (retValue.getOracleResult()[0] != null))
                        {
                            code = (int) retValue.getOracleResult()[0].getErrorCode();
                            msg = retValue.getOracleResult()[0].getLocalizedErrMsg();
                        }
                        // The exception is built from the first entry only, so with several
                        // failures the listener sees only that entry's code and message.
                        PortalException excep = new PortalException(code, msg);
                        Debug.println(
                            OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                            OracleAppDelegate.debugHeader_ + " createInstanceGroup: PortalException" + excep.getMessage());
                        listener.portalException(new PortalExceptionEvent(
                            this,
                            excep));
                    }
                    // This line is also reached after the failure branch. On failure, the listener
                    // therefore gets portalException first and then oracleInstanceGroupCreated
                    // with the same record, and its handlers have to look at the record's counts.
                    event.setOracleResultRecord(retValue);
                    listener.oracleInstanceGroupCreated(event);
                    // fire instance groups refreshed event
                    OracleAppEvent event_new = new OracleAppEvent(this);
                    event_new.setInstanceGroupsInfo(getInstanceGroupsFromCache());
                    fireOracleInstanceGroupsRefreshed(event_new);
                    
                    // The event object that already carries the group list gains the instance list
                    // before the second broadcast, so by then it holds both.
                    event_new.setInstancesInfo(getInstancesFromCache());
                    fireOracleInstanceRefreshed(event_new);
                }
            }
        };
        worker.start();
    }

    /**
     * Creates one instance. When the record reports no failures, the instance info from result
     * entry 0 is cached under its ID. The listener gets oracleInstanceCreated whatever the
     * outcome, followed by an instance refresh broadcast.
     */
    public void createInstance(final OracleInstanceInfo oracleInstanceInfo, final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.createInstance(oracleInstanceInfo);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " createInstance: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " createInstance (): finished ()",
                    true);
                Object returnValue = getValue();

                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " createInstanceGroup: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);

                    if (retValue.getNoFailedEntities() == 0)
                    {
                        // Entry 0 is read only when the failed count is zero. A failed create
                        // leaves the cache as it was, while the broadcast still goes out.
                        OracleInstanceInfo instanceInfo = retValue.getOracleResult()[0].getOracleInstanceInfo();
                        m_cachedOracleInstances.put(new Integer(instanceInfo.getID()), instanceInfo);
                    }
                    event.setOracleResultRecord(retValue);
                    listener.oracleInstanceCreated(event);
                    // fire instance refreshed event
                    OracleAppEvent event_new = new OracleAppEvent(this);
                    event_new.setInstancesInfo(getInstancesFromCache());
                    fireOracleInstanceRefreshed(event_new);
                }
            }
        };
        worker.start();
    }

    /**
     * Same flow as createInstance, except that the portal call also takes a credential. The
     * listener callback is oracleInstanceCreated here as well.
     */
    public void createStandaloneInstance(
        final OracleInstanceInfo oracleInstanceInfo,
        final OracleCredentialInfo oracleCredsInfo,
        final IOracleInstanceListener listener)
    {

        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.createStandaloneInstance(
                        oracleInstanceInfo,
                        oracleCredsInfo);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " createStandaloneInstance: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " createStandaloneInstance (): finished ()",
                    true);
                Object returnValue = getValue();

                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " createStandaloneInstance: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);

                    if (retValue.getNoFailedEntities() == 0)
                    {
                        OracleInstanceInfo instanceInfo = retValue.getOracleResult()[0].getOracleInstanceInfo();
                        m_cachedOracleInstances.put(new Integer(instanceInfo.getID()), instanceInfo);
                    }
                    event.setOracleResultRecord(retValue);
                    listener.oracleInstanceCreated(event);
                    // fire instance refreshed event
                    OracleAppEvent event_new = new OracleAppEvent(this);
                    event_new.setInstancesInfo(getInstancesFromCache());
                    fireOracleInstanceRefreshed(event_new);
                }
            }
        };
        worker.start();
    }

    /**
     * Equality is whatever the portal's equals returns for the given object. hashCode also comes
     * from the portal, so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj)
    {
        return portal.equals(obj);
    }

    /**
     * Creates a RAC through the portal. With zero failed entities, the RAC info in result entry 0
     * is cached by its getID. The listener then gets oracleRacCreated, and registered listeners
     * get the RAC list.
     */
    public void createOracleRac(final OracleRacInfo oracleRacInfo, final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.createRac(oracleRacInfo);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " createOracleRac: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " createOracleRac (): finished ()",
                    true);
                Object returnValue = getValue();

                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " createOracleRac: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);

                    // A failed create leaves the RAC cache unchanged, but the broadcast below
                    // still carries the current cached list.
                    if (retValue.getNoFailedEntities() == 0)
                    {
                        OracleRacInfo racInfo = retValue.getOracleResult()[0].getOracleRacInfo();
                        m_cacheOracleRacs.put(new Integer(racInfo.getID()), racInfo);
                    }
                    event.setOracleResultRecord(retValue);
                    listener.oracleRacCreated(event);
                    // fire Oracle RACs refreshed event
                    OracleAppEvent event_new = new OracleAppEvent(this);
                    event_new.setRacInfo(getRacsFromCache());
                    fireOracleRacsRefreshed(event_new);
                }
            }
        };
        worker.start();
    }

    /**
     * Returns a snapshot of the RAC cache. refresh is not consulted and the portal is not called,
     * so before any RAC has been fetched or created the list is empty.
     */
    public ArrayList<OracleRacInfo> fetchAllOracleRacs(boolean refresh)
    {
        return getRacsFromCache();
    }

    /**
     * Loads RACs from the portal when refresh is set or the cache is empty, and otherwise takes
     * the cached list. It then delivers the cached RAC list to the listener and to every
     * registered listener.
     */
    public void fetchAllOracleRacs(final IOracleInstanceListener listener, final boolean refresh)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    // An empty cache triggers a portal fetch even when refresh is false.
                    if (refresh || (getRacsFromCache().size() == 0))
                    {
                        return OracleAppDelegate.this.portal.fetchAllOracleRacs();
                    }
                    return getRacsFromCache();
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchAllOracleRacs: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " fetchAllOracleRacs (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchAllOracleRacs: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    ArrayList<OracleRacInfo> retValue = (ArrayList<OracleRacInfo>) returnValue;
                    // With refresh set, the cache is cleared and rebuilt from the fetched list, so
                    // RACs the portal no longer returns drop out.
                    if (refresh)
                    {
                        m_cacheOracleRacs.clear();
                        for (OracleRacInfo group : retValue)
                        {
                            m_cacheOracleRacs.put(new Integer(group.getID()), group);
                        }
                    }
                    event.setRacInfo(getRacsFromCache());
                    // The listener is called directly and then again through the broadcast, so a
                    // listener that is also registered gets oracleRacsRefreshed twice.
                    listener.oracleRacsRefreshed(event);
                    fireOracleRacsRefreshed(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Snapshot of the RAC instance cache. refresh is ignored and no portal call is made.
     */
    public ArrayList<OracleRacInstanceInfo> fetchAllOracleRacInstances(boolean refresh)
    {
        return getRacInstancesFromCache();
    }

    /**
     * Same pattern as the asynchronous RAC fetch, applied to RAC instances. It ends with
     * oracleRacInstancesRefreshed to the listener and to every registered listener.
     */
    public void fetchAllOracleRacInstances(final IOracleInstanceListener listener, final boolean refresh)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    if (refresh || (getRacInstancesFromCache().size() == 0))
                    {
                        return OracleAppDelegate.this.portal.fetchAllOracleRacInstances();
                    }
                    return getRacInstancesFromCache();
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchAllOracleRacInstances: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " fetchAllOracleRacInstances (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchAllOracleRacInstances: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    ArrayList<OracleRacInstanceInfo> retValue = (ArrayList<OracleRacInstanceInfo>) returnValue;
                    // With refresh set, the cache is emptied and refilled by getID from the
                    // fetched list.
                    if (refresh)
                    {
                        m_cacheOracleRacInstances.clear();
                        for (OracleRacInstanceInfo group : retValue)
                        {
                            m_cacheOracleRacInstances.put(new Integer(group.getID()), group);
                        }
                    }
                    event.setRacInstanceInfo(getRacInstancesFromCache());
                    listener.oracleRacInstancesRefreshed(event);
                    fireOracleRacInstancesRefreshed(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Runs the same portal call, cache pruning and group broadcast as deleteInstanceGroups on the
     * given group array, and reports through oracleInstanceGroupsDeleted.
     */
    public void deleteOracleRac(final OracleInstanceGroupsInfo[] oracleGroupInfos, final IOracleInstanceListener listener)
    {

        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    return OracleAppDelegate.this.portal.deleteInstanceGroups(oracleGroupInfos);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " deleteInstanceGroups: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " deleteInstanceGroups (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " deleteInstanceGroups: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);

                    // As in deleteInstanceGroups, requested groups that no failing result entry
                    // names are removed from the group cache by id.
                    int cntInstanceGrps = retValue.getOracleResult().length;
                    HashMap<OracleInstanceGroupsInfo, Boolean> seen = new HashMap<>();
                    for ( int i = 0; i < cntInstanceGrps; i++ ) {
                    	if ( retValue.getOracleResult()[i].getErrorCode() != 0 ) {
                    		seen.put(
                                    retValue.getOracleResult()[i].getOracleInstanceGroupsInfo(),
                                    Boolean.TRUE);
                    	}
                    }

                    ArrayList<OracleInstanceGroupsInfo> success = new ArrayList<>();
                    for ( int i = 0; i < oracleGroupInfos.length; i ++ ) {
                    	if (seen.get(oracleGroupInfos[i]) == null)
                        {
                            success.add(oracleGroupInfos[i]);
                        }
                    }

                    for ( int i = 0; i < success.size(); i ++ ) {
                        m_cacheInstanceGroups.remove(new Integer(success.get(i).getId()));
                    }

                    event.setOracleResultRecord(retValue);
                    listener.oracleInstanceGroupsDeleted(event);
                    // fire instance groups refreshed event
                    OracleAppEvent event_new = new OracleAppEvent(this);
                    event_new.setInstanceGroupsInfo(getInstanceGroupsFromCache());
                    fireOracleInstanceGroupsRefreshed(event_new);
                }
            }
        };
        worker.start();
    }

    /**
     * Loads instance groups from the portal when refresh is set or the group cache is empty, and
     * otherwise reuses the cached list. It then hands the cached groups to the listener and to
     * every registered listener.
     */
    public void fetchAllInstanceGroups(final IOracleInstanceListener listener, final boolean refresh)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    // With refresh false and a filled cache, construct returns a snapshot of the
                    // cache. finished then leaves the cache as is and builds the event from it
                    // again.
                    if (refresh || (getInstanceGroupsFromCache().size() == 0))
                    {
                        return OracleAppDelegate.this.portal.fetchAllInstanceGroups();
                    }
                    return getInstanceGroupsFromCache();
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchAllInstanceGroups: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " fetchAllInstanceGroups (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchAllInstanceGroups: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    ArrayList<OracleInstanceGroupsInfo> retValue = (ArrayList<OracleInstanceGroupsInfo>) returnValue;
                    // On refresh, or while the cache is empty, the group cache is cleared and
                    // refilled by group ID. Otherwise it is left as is, and the event carries the
                    // cache contents.
                    if (refresh || m_cacheInstanceGroups.isEmpty())
                    {
                        m_cacheInstanceGroups.clear();
                        for (OracleInstanceGroupsInfo group : retValue)
                        {
                            m_cacheInstanceGroups.put(new Integer(group.getId()), group);
                        }
                    }
                    // The event is built from the cache, not from the portal's list, so its groups
                    // come in HashMap order. The listener is called directly, and again by the
                    // broadcast if it is registered.
                    event.setInstanceGroupsInfo(getInstanceGroupsFromCache());
                    listener.oracleInstanceGroupsRefreshed(event);
                    fireOracleInstanceGroupsRefreshed(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Snapshot of the instance cache in ascending ID order. refresh is ignored and no portal call
     * is made.
     */
    public ArrayList<OracleInstanceInfo> fetchAllOracleInstances(boolean refresh)
    {
        return getInstancesFromCache();
    }

    /**
     * Loads instances from the portal when the cache is empty or refresh is set, and otherwise
     * reuses the cached list. It then gives the cached instances to the listener and to the
     * registered listeners.
     */
    public void fetchAllOracleInstances(final IOracleInstanceListener listener, final boolean refresh)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    if ((getInstancesFromCache().size() == 0) || refresh)
                    {
                        return OracleAppDelegate.this.portal.fetchAllOracleInstances();
                    }
                    return getInstancesFromCache();
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchAllOracleInstances: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " fetchAllOracleInstances (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchAllOracleInstances: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    ArrayList<OracleInstanceInfo> retValue = (ArrayList<OracleInstanceInfo>) returnValue;
                    // On refresh, or while the cache is empty, the instance cache is cleared and
                    // refilled, so instances the portal no longer reports drop out.
                    if (refresh || m_cachedOracleInstances.isEmpty())
                    {
                        m_cachedOracleInstances.clear();
                        for (OracleInstanceInfo instance : retValue)
                        {
                        	// Each fetched instance is stored as a new OracleInstanceInfo built
                        	// from it, so the cache holds its own objects rather than those in the
                        	// portal's list.
                        	m_cachedOracleInstances.put(new Integer(instance.getID()), new OracleInstanceInfo(instance));
                        }
                    }
                    // getInstancesFromCache builds new objects again, so listeners receive
                    // instances that are separate objects from the cached ones.
                    event.setInstancesInfo(getInstancesFromCache());
                    listener.oracleInstancesRefreshed(event);
                    fireOracleInstanceRefreshed(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Fetches the databases of one instance on the calling thread, with no worker. The listener's
     * oracleInstanceDatabasesRefreshed or portalException has therefore run by the time this
     * method returns. The fetched list is stored under the instance key only when refresh is set.
     */
    public void fetchInstanceDatabases(
        final int instanceKey,
        final IOracleInstanceListener listener,
        final boolean refresh)
    {
    	Debug.println(
    			OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
    			OracleAppDelegate.debugHeader_ + " fetchInstanceDatabases (): started for instance key - " + instanceKey,
    			true);
        // Holds either a database list or a PortalException. The instanceof test below tells them
        // apart, as in the asynchronous methods.
        Object returnValue = null;
        try
        { 
        	returnValue = getDatabasesFromCache(instanceKey);
        	if ( returnValue != null || refresh ) {
        		returnValue = portal.fetchAllDatabases(instanceKey);
        	}
        } catch (PortalException portalException)
        {
            Debug.println(
                OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                OracleAppDelegate.debugHeader_ + " fetchInstanceDatabases: PortalException" + portalException.getMessage());
            // A portal failure is kept as the value instead of being thrown, so no PortalException
            // leaves this method.
            returnValue = portalException;
        }
        if (returnValue instanceof PortalException)
        {
            Debug.println(
                OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                OracleAppDelegate.debugHeader_ + " fetchInstanceDatabases: PortalException" + ((PortalException) returnValue).getMessage());
            listener.portalException(new PortalExceptionEvent(
                this,
                (PortalException) returnValue));
        } else
        {
            // Outside a worker, this is the delegate itself, so the event source here is the
            // OracleAppDelegate.
            OracleAppEvent event = new OracleAppEvent(this);
            // Without refresh nothing is stored; the cache entry for this instance changes only on
            // refresh calls.
            if ( refresh ) {
            	m_cachedDatabases.put(new Integer(instanceKey), (ArrayList<OracleDatabaseInfo>) returnValue);
            }
            event.setInstanceDatabases((ArrayList<OracleDatabaseInfo>) returnValue);
            listener.oracleInstanceDatabasesRefreshed(event);
        }
        Debug.println(
        		OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
        		OracleAppDelegate.debugHeader_ + " fetchInstanceDatabases (): finished () for instanceKey - " + instanceKey,
        		true);
    }
    
    /**
     * Fetches the tablespaces for an instance and a set of database names on the calling thread,
     * and reports them through oracleInstanceTablespaceRefreshed. With refresh set, the list is
     * cached under the combined key from formMapKey.
     */
    public void fetchInstanceTablespaces(
        final int instanceKey,
        final String[] dbArr,
        final IOracleInstanceListener listener,
        final boolean refresh)
    { 
        Object returnValue = null;
        // The key mixes the instance key with the database names, so the same instance queried for
        // different databases uses different cache entries.
        int key = formMapKey(instanceKey, dbArr);
        try
        {
        	returnValue = getTablespacesFromCache(key);
        	if ( returnValue != null || refresh ) {
        		returnValue = portal.fetchInstanceTablespaces(instanceKey, dbArr);
        	}
        } catch (PortalException portalException)
        {
            Debug.println(
                OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                OracleAppDelegate.debugHeader_ + " fetchInstanceTablespaces2: PortalException" + portalException.getMessage());
            returnValue = portalException;
        }

        Debug.println(
            OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
            OracleAppDelegate.debugHeader_ + " fetchInstanceTablespaces2 (): finished ()",
            true);
        if (returnValue instanceof PortalException)
        {
            Debug.println(
                OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                OracleAppDelegate.debugHeader_ + " fetchInstanceTablespaces2: PortalException" + ((PortalException) returnValue).getMessage());
            listener.portalException(new PortalExceptionEvent(
                this,
                (PortalException) returnValue));
        } else
        {
            OracleAppEvent event = new OracleAppEvent(this);
            ArrayList<OracleTablespaceInfo> retValue = (ArrayList<OracleTablespaceInfo>) returnValue;
            // Only refresh writes the cache. The key computed above is reused, so a later lookup
            // with the same instance and the same names in the same order finds this entry.
            if (refresh)
            {
                m_cacheTablespace.put(new Integer(key), retValue);
            }
            event.setInstanceTablespace(retValue);
            listener.oracleInstanceTablespaceRefreshed(event);
        }
    }

    /**
     * Same flow as fetchInstanceTablespaces, for datafiles. Results are reported through
     * oracleInstanceDatafilesRefreshed and cached under the formMapKey key when refresh is set.
     */
    public void fetchInstanceDatafiles(
        final int instanceKey,
        final String[] dbArr,
        final IOracleInstanceListener listener,
        final boolean refresh)
    { 
    	Object returnValue = null;
        // The order of dbArr matters: names given as A, B and as B, A produce different keys, so
        // they fill separate entries.
        int key = formMapKey(instanceKey, dbArr);
        try
        { 
        	returnValue = getDatafilesFromCache(key);
        	if ( returnValue != null || refresh ) {
        		returnValue = portal.fetchInstanceDatafiles(instanceKey, dbArr);
        	}
        } catch (PortalException portalException)
        {
             Debug.println(
                OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                OracleAppDelegate.debugHeader_ + " fetchInstanceDatafiles2: PortalException" + portalException.getMessage());
            returnValue = portalException;
        }

        Debug.println(
            OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
            OracleAppDelegate.debugHeader_ + " fetchInstanceDatafiles2 (): finished ()",
            true);
        if (returnValue instanceof PortalException)
        {
            Debug.println(
                OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                OracleAppDelegate.debugHeader_ + " fetchInstanceDatafiles2: PortalException" + ((PortalException) returnValue).getMessage());
            listener.portalException(new PortalExceptionEvent(
                this,
                (PortalException) returnValue));
        } else
        {
            OracleAppEvent event = new OracleAppEvent(this);
            ArrayList<OracleDatafilesInfo> retValue = (ArrayList<OracleDatafilesInfo>) returnValue;
            // A fetch without refresh does not overwrite an entry stored by an earlier refresh
            // call.
            if (refresh)
            {
                m_cacheDatafiles.put(new Integer(key), retValue);
            }
            event.setInstanceDatafiles(retValue);
            listener.oracleInstanceDatafilesRefreshed(event);
        }
    }

    /**
     * Same flow for dump areas. Results are reported through oracleInstanceDumpAreaRefreshed and
     * cached by formMapKey on refresh.
     */
    public void fetchInstanceDumpAreas(
        final int instanceKey,
        final String[] dbArr,
        final IOracleInstanceListener listener,
        final boolean refresh)
    {
        Object returnValue = null;
        // The key is built the same way as for tablespaces and datafiles, but it indexes a
        // separate map, so equal keys in those caches never collide with this one.
        int key = formMapKey(instanceKey, dbArr);
        try
        {
        	returnValue = getDumpAreasFromCache(key);
        	if ( returnValue != null || refresh ) {
        		returnValue = portal.fetchInstanceDumpAreas(instanceKey, dbArr);
        	}
        } catch (PortalException portalException)
        {
            Debug.println(
                OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                OracleAppDelegate.debugHeader_ + " fetchInstanceDumpAreas2: PortalException" + portalException.getMessage());
            returnValue = portalException;
        }

        Debug.println(
            OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
            OracleAppDelegate.debugHeader_ + " fetchInstanceDumpAreas2 (): finished ()",
            true);
        if (returnValue instanceof PortalException)
        {
            Debug.println(
                OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                OracleAppDelegate.debugHeader_ + " fetchInstanceDumpAreas2: PortalException" + ((PortalException) returnValue).getMessage());
            listener.portalException(new PortalExceptionEvent(
                this,
                (PortalException) returnValue));
        } else
        {
            OracleAppEvent event = new OracleAppEvent(this);
            ArrayList<OracleDumpAreaInfo> retValue = (ArrayList<OracleDumpAreaInfo>) returnValue;
            if (refresh)
            {
                m_cacheDumpArea.put(new Integer(key), retValue);
            }
            event.setInstanceDumpArea(retValue);
            listener.oracleInstanceDumpAreaRefreshed(event);
        }
    }

    /**
     * Same flow for datafile copy areas, but keyed by the instance key alone and reported through
     * oracleInstanceDFCopyAreaRefreshed.
     */
    public void fetchInstanceDFCopyAreas(
        final int instanceKey,
        final IOracleInstanceListener listener,
        final boolean refresh)
    {
        Object returnValue = null;
        try
        {
        	returnValue = getDFCopyAreasFromCache(instanceKey);
        	if ( returnValue != null || refresh ) {
        		returnValue = portal.fetchInstanceDFCopyAreas(instanceKey);
        	}
        } catch (PortalException portalException)
        {
            Debug.println(
                OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                OracleAppDelegate.debugHeader_ + " fetchInstanceDFCopyAreas: PortalException" + portalException.getMessage());
            returnValue = portalException;
        }

        Debug.println(
            OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
            OracleAppDelegate.debugHeader_ + " fetchInstanceDFCopyAreas (): finished ()",
            true);
        if (returnValue instanceof PortalException)
        {
            Debug.println(
                OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                OracleAppDelegate.debugHeader_ + " fetchInstanceDFCopyAreas: PortalException" + ((PortalException) returnValue).getMessage());
            listener.portalException(new PortalExceptionEvent(
                this,
                (PortalException) returnValue));
        } else
        {
            OracleAppEvent event = new OracleAppEvent(this);
            ArrayList<OracleDFCopyAreaInfo> retValue = (ArrayList<OracleDFCopyAreaInfo>) returnValue;
            // The instance key is used directly as the map key, so there is one entry per
            // instance.
            if (refresh)
            {
                m_cacheDFCopyArea.put(new Integer(instanceKey), retValue);
            }
            event.setInstanceDFCopyArea(retValue);
            listener.oracleInstanceDFCopyAreaRefreshed(event);
        }
    }

    /**
     * Builds a new list holding a new OracleInstanceInfo for each cached entry, in ascending ID
     * order from the TreeMap. Adding to or removing from the list leaves the cache untouched, and
     * each element is a separate object from the cached one.
     */
    private ArrayList<OracleInstanceInfo> getInstancesFromCache()
    {
        ArrayList<OracleInstanceInfo> arrInstances = new ArrayList<>();

        for (Map.Entry<Integer, OracleInstanceInfo> instance : m_cachedOracleInstances.entrySet())
        {
            arrInstances.add(new OracleInstanceInfo(instance.getValue()));
        }
        return arrInstances;
    }

    /**
     * Returns a new list of the cached group objects themselves. Changing a group taken from the
     * list changes the cached one, while removing it from the list does not.
     */
    private ArrayList<OracleInstanceGroupsInfo> getInstanceGroupsFromCache()
    {
        ArrayList<OracleInstanceGroupsInfo> arrInstanceGroups = new ArrayList<>();

        for (Map.Entry<Integer, OracleInstanceGroupsInfo> instance : m_cacheInstanceGroups.entrySet())
        {
            arrInstanceGroups.add((OracleInstanceGroupsInfo) instance.getValue());
        }
        return arrInstanceGroups;
    }

    /**
     * New list of the cached RAC objects in HashMap order; the objects are shared with the cache.
     */
    private ArrayList<OracleRacInfo> getRacsFromCache()
    {
        ArrayList<OracleRacInfo> arrRacs = new ArrayList<>();
        for (Map.Entry<Integer, OracleRacInfo> instance : m_cacheOracleRacs.entrySet())
        {
            arrRacs.add((OracleRacInfo) instance.getValue());
        }
        return arrRacs;
    }

    /**
     * Same for RAC instances: a new list that shares the cached objects.
     */
    private ArrayList<OracleRacInstanceInfo> getRacInstancesFromCache()
    {
        ArrayList<OracleRacInstanceInfo> arrRacInst = new ArrayList<>();
        for (Map.Entry<Integer, OracleRacInstanceInfo> instance : m_cacheOracleRacInstances.entrySet())
        {
            arrRacInst.add((OracleRacInstanceInfo) instance.getValue());
        }
        return arrRacInst;
    }
    
    /**
     * Looks up the databases stored for an instance and returns a new empty list when there are
     * none, so callers never receive null. The empty list is not put into the map.
     */
    private ArrayList<OracleDatabaseInfo> getDatabasesFromCache(int instanceKey)
    {
        ArrayList<OracleDatabaseInfo> arrOracleDatabaseInfo = null;
        // The int key is boxed to Integer for the lookup, matching the Integer keys written by
        // fetchInstanceDatabases.
        arrOracleDatabaseInfo = m_cachedDatabases.get(instanceKey);
        if (arrOracleDatabaseInfo == null) {
        	arrOracleDatabaseInfo = new ArrayList<>();
        }
        return arrOracleDatabaseInfo;
    }

    /**
     * Tablespace lookup by the formMapKey value. Like the others, it returns a new empty list
     * instead of null.
     */
    private ArrayList<OracleTablespaceInfo> getTablespacesFromCache(int instanceKey)
    {
        ArrayList<OracleTablespaceInfo> arrOracleTablespaceInfo = null;
        arrOracleTablespaceInfo = m_cacheTablespace.get(instanceKey);
        if (arrOracleTablespaceInfo == null) {
        	arrOracleTablespaceInfo = new ArrayList<>();
        }
        return arrOracleTablespaceInfo;
    }

    /**
     * Datafile lookup by the formMapKey value, with the same empty-list fallback.
     */
    private ArrayList<OracleDatafilesInfo> getDatafilesFromCache(int instanceKey)
    {
        ArrayList<OracleDatafilesInfo> arrOracleDatafilesInfo = null;
        arrOracleDatafilesInfo = m_cacheDatafiles.get(instanceKey);
        if (arrOracleDatafilesInfo == null) {
        	arrOracleDatafilesInfo = new ArrayList<>();
        }
        return arrOracleDatafilesInfo;
    }

    /**
     * Dump area lookup by the formMapKey value, with the same empty-list fallback.
     */
    private ArrayList<OracleDumpAreaInfo> getDumpAreasFromCache(int instanceKey)
    {
        ArrayList<OracleDumpAreaInfo> arrOracleDumpAreaInfo = null;
        arrOracleDumpAreaInfo = m_cacheDumpArea.get(instanceKey);
        if (arrOracleDumpAreaInfo == null) {
        	arrOracleDumpAreaInfo = new ArrayList<>();
        }
        return arrOracleDumpAreaInfo;
    }
    
    /**
     * Copy area lookup by the plain instance key, with the same empty-list fallback.
     */
    private ArrayList<OracleDFCopyAreaInfo> getDFCopyAreasFromCache(int instanceKey)
    {
        ArrayList<OracleDFCopyAreaInfo> arrOracleDFCopyAreaInfo = null;
        arrOracleDFCopyAreaInfo = m_cacheDFCopyArea.get(instanceKey);
        if (arrOracleDFCopyAreaInfo == null) {
        	arrOracleDFCopyAreaInfo = new ArrayList<>();
        }
        return arrOracleDFCopyAreaInfo;
    }

    /**
     * Writes a message with the class prefix at the class debug level, in the same form as the
     * finished traces in the worker methods.
     */
    @SuppressWarnings("unused")
    private void debugPrint(String msg)
    {
        Debug.println(
            OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
            OracleAppDelegate.debugHeader_ + msg,
            true);
        return;
    }

    /**
     * Fetches the credential stored for one instance and passes it to the listener as
     * oracleCredentialsFetched. Nothing is cached.
     */
    public void fetchInstanceCredentials(final int instanceKey, final IOracleInstanceListener listener)
    {

        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.fetchInstanceCredentials(instanceKey);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchInstanceCredentials: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " fetchInstanceCredentials (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchInstanceCredentials: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleCredentialInfo retValue = (OracleCredentialInfo) returnValue;
                    OracleAppEvent event = new OracleAppEvent(this);
                    event.setCredentialsInfo(retValue);
                    listener.oracleCredentialsFetched(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Fetches the auto registration settings and delivers them through
     * oracleInstanceGroupsRefreshed, carried in the event's auto registration field. That callback
     * is shared with group refreshes and with fetchCleanupDays, so a handler for it can receive
     * any of these kinds of event from this class.
     */
    public void fetchAutoRegisteredGroups(final IOracleInstanceListener listener)
    {

        SwingWorker worker = new SwingWorker()
        {

            public Object construct()
            {
                try
                {
                    return OracleAppDelegate.this.portal.fetchAutoRegisteredGroup();
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchAutoRegisteredGroups: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " fetchAutoRegisteredGroups (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchAutoRegisteredGroups: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    event.setAutoRegInfo((OracleAutoRegInfo) returnValue);
                    listener.oracleInstanceGroupsRefreshed(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Starts instance discovery on the portal. On success, the record goes to cb.operationComplete
     * rather than to the listener, which is used only for a PortalException. No cache is touched.
     */
    public void discoverInstances(final IOracleInstanceListener listener, final IOracleAppCB cb)
    {

        SwingWorker worker = new SwingWorker()
        {

            public Object construct()
            {
                try
                {
                    return OracleAppDelegate.this.portal.discoverInstances();
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " discoverInstances: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " discoverInstances (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " discoverInstances: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    event.setOracleResultRecord((OracleResultRecord) returnValue);
                    cb.operationComplete(event);
                }
            }
        };
        worker.start();
    }

    /**
     * The hash code is the portal's, which keeps it consistent with equals.
     */
    @Override
    public int hashCode()
    {
        return portal.hashCode();
    }

    /**
     * Modifies standalone instances with a credential. The listener gets oracleInstanceModified
     * with the record first. Then, if at least one entity succeeded, the instance info of every
     * result entry is written into the cache by ID. An instance refresh is broadcast whatever the
     * count.
     */
    public void modifyStandaloneInstances(
        final OracleInstanceInfo[] oracleInstanceInfo,
        final OracleCredentialInfo instanceCredsInfo,
        final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {

            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.modifyStandaloneInstances(
                        oracleInstanceInfo,
                        instanceCredsInfo);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " modifyStandaloneInstances: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " modifyStandaloneInstances (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " modifyStandaloneInstances: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    event.setOracleResultRecord((OracleResultRecord) returnValue);
                    // The listener is notified before the cache update below, so a handler that
                    // reads fetchAllOracleInstances at this point still sees the previous values.
                    listener.oracleInstanceModified(event);

                    OracleResultRecord retValue = (OracleResultRecord) returnValue;
                    // The success count gates the whole loop. With zero successes nothing is
                    // cached, yet the refresh below still runs.
                    if (retValue.getNoSuccessEntities() > 0)
                    {
                        int size = retValue.getOracleResult().length;
                        for (int cnt = 0; cnt < size; cnt++)
                        {
                            OracleInstanceInfo instance = retValue.getOracleResult()[cnt].getOracleInstanceInfo();
                            // The int ID is autoboxed here, and an existing entry with the same ID
                            // is replaced.
                            m_cachedOracleInstances.put(instance.getID(), instance);
                        }
                    }
                    // fire instance refreshed event
                    OracleAppEvent event_new = new OracleAppEvent(this);
                    event_new.setInstancesInfo(getInstancesFromCache());
                    fireOracleInstanceRefreshed(event_new);
                }
            }
        };
        worker.start();
    }

    /**
     * Same flow as modifyStandaloneInstances, without a credential. The listener is notified
     * first; then, when any entity succeeded, every result's instance info is cached by ID; then
     * an instance refresh is broadcast.
     */
    public void modifyInstanceProperties(
        final OracleInstanceInfo[] oracleInstanceInfo,
        final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {

            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.modifyInstanceProperties(oracleInstanceInfo);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " modifyInstanceProperties: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " modifyInstanceProperties (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " modifyInstanceProperties: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    event.setOracleResultRecord((OracleResultRecord) returnValue);
                    listener.oracleInstanceModified(event);

                    OracleResultRecord retValue = (OracleResultRecord) returnValue;
                    if (retValue.getNoSuccessEntities() > 0)
                    {
                        int size = retValue.getOracleResult().length;
                        for (int cnt = 0; cnt < size; cnt++)
                        {
                            OracleInstanceInfo instance = retValue.getOracleResult()[cnt].getOracleInstanceInfo();
                            m_cachedOracleInstances.put(new Integer(instance.getID()), instance);
                        }
                    }
                    // fire instance refreshed event
                    OracleAppEvent event_new = new OracleAppEvent(this);
                    event_new.setInstancesInfo(getInstancesFromCache());
                    fireOracleInstanceRefreshed(event_new);
                }
            }
        };
        worker.start();
    }

    /**
     * The text form is the portal's.
     */
    @Override
    public String toString()
    {
        return portal.toString();
    }

    /**
     * Modifies a group's credential. With no failed entities, the group info from result entry 0
     * replaces the cached group with the same id. The listener gets oracleInstanceModified, and
     * registered listeners get a group refresh and then an instance refresh on one shared event.
     */
    public void modifyInstanceGroup(
        final OracleInstanceGroupsInfo instanceGroup,
        final OracleCredentialInfo oracleCredsInfo,
        final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.modifyInstanceGroup(
                        instanceGroup,
                        oracleCredsInfo);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " modifyInstanceGroup: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " modifyInstanceGroup (): finished ()",
                    true);
                Object returnValue = getValue();

                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " modifyInstanceGroup: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);

                    // A failed modify leaves the cached group unchanged, though both broadcasts
                    // still go out.
                    if (retValue.getNoFailedEntities() == 0)
                    {
                        OracleInstanceGroupsInfo instanceGrpsInfo = retValue.getOracleResult()[0].getOracleInstanceGroupsInfo();
                        m_cacheInstanceGroups.put(new Integer(instanceGrpsInfo.getId()), instanceGrpsInfo);

                    }
                    event.setOracleResultRecord(retValue);
                    listener.oracleInstanceModified(event);
                    // fire instance groups refreshed event
                    OracleAppEvent event_new = new OracleAppEvent(this);
                    event_new.setInstanceGroupsInfo(getInstanceGroupsFromCache());
                    fireOracleInstanceGroupsRefreshed(event_new);

                    // The instance list is added to the same event after the group broadcast, so a
                    // listener that keeps the event sees it gain this field.
                    event_new.setInstancesInfo(getInstancesFromCache());
                    fireOracleInstanceRefreshed(event_new);
                }
            }
        };
        worker.start();
    }

    /**
     * Validates a credential for a group through the portal, passing mode through unchanged. The
     * record goes to oracleCredentialsValidated; no cache update or broadcast is involved.
     */
    public void validateGroupCredential(
        final OracleInstanceGroupsInfo instanceGroup,
        final OracleCredentialInfo oracleCredsInfo,
        final IOracleInstanceListener listener,
        final int mode)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    return OracleAppDelegate.this.portal.validateGroupCredential(
                        instanceGroup,
                        oracleCredsInfo,
                        mode);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateGroupCredential: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " validateGroupCredential (): finished ()",
                    true);
                Object returnValue = getValue();

                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateGroupCredential: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);
                    event.setOracleResultRecord(retValue);
                    listener.oracleCredentialsValidated(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Validates a credential against standalone instances. The listener's event carries both the
     * record and the current cached instance list.
     */
    public void validateStandaloneInstanceCreds(
        final OracleInstanceInfo[] m_oracleInstanceInfo,
        final OracleCredentialInfo m_instanceCredsInfo,
        final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.validateStandaloneInstanceCreds(
                        m_oracleInstanceInfo,
                        m_instanceCredsInfo);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateStandaloneInstanceCreds: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " validateStandaloneInstanceCreds (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateStandaloneInstanceCreds: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);
                    event.setOracleResultRecord(retValue);
                    // The instance list is a new snapshot taken from the cache, not data returned
                    // by the portal.
                    event.setInstancesInfo(getInstancesFromCache());
                    listener.oracleCredentialsValidated(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Modify the auto registered group credential. 
     * 
     * @param info the auto registered group credential.
     * @param isAutoRegEnabled flag to check if Auto Registration is enabled or not.
     * @param listener the IOracleInstanceListener, which will be notified once the process is completed.
     */
    public void modifyAutoRegistration(
        final OracleAutoRegInfo info,
        final boolean isAutoRegEnabled,
        final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    return OracleAppDelegate.this.portal.modifyAutoRegistration(
                    		info, isAutoRegEnabled);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " modifyAutoRegistration: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " modifyAutoRegistration (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " modifyAutoRegistration: PortalException" + ((PortalException) returnValue).getMessage());
                    // Failures use the three-argument PortalExceptionEvent with
                    // MODIFY_AUTO_REGISTER_GROUP. Success reaches oracleInstanceModified, and no
                    // cache is changed or broadcast sent.
                    listener.portalException(new PortalExceptionEvent(
                        this, (PortalException) returnValue,
                        MODIFY_AUTO_REGISTER_GROUP));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    event.setOracleResultRecord((OracleResultRecord) returnValue);
                    listener.oracleInstanceModified(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Validates one manually entered standalone instance with a credential. Failures are tagged
     * with MODIFY_AUTO_REGISTER_GROUP, like auto registration changes, and success goes to
     * oracleCredentialsValidated without touching the cache.
     */
    public void validateManualStandaloneInstance(
        final OracleInstanceInfo oracleInstanceInfo,
        final OracleCredentialInfo oracleCredsInfo,
        final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.validateManualStandaloneInstance(
                        oracleInstanceInfo,
                        oracleCredsInfo);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateManualStandaloneInstance: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " validateManualStandaloneInstance (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateManualStandaloneInstance: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this, (PortalException) returnValue,
                        MODIFY_AUTO_REGISTER_GROUP));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);
                    event.setOracleResultRecord(retValue);
                    listener.oracleCredentialsValidated(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Validates one manually entered instance without a credential. It reports the same way as
     * validateManualStandaloneInstance, including the MODIFY_AUTO_REGISTER_GROUP tag on failure.
     */
    public void validateManualInstance(
        final OracleInstanceInfo oracleInstanceInfo,
        final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.validateManualInstance(oracleInstanceInfo);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateManualInstance: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " validateManualInstance (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateManualInstance: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this, (PortalException) returnValue,
                        MODIFY_AUTO_REGISTER_GROUP));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);
                    event.setOracleResultRecord(retValue);
                    listener.oracleCredentialsValidated(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Validates instance properties. The listener's event carries the record and the cached
     * instance list, and the same event object is then broadcast as an instance refresh.
     */
    public void validateInstanceProperties(
        final OracleInstanceInfo[] oracleInstanceInfo,
        final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    return OracleAppDelegate.this.portal.validateInstanceProperties(oracleInstanceInfo);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateInstanceProperties: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " validateInstanceProperties (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateInstanceProperties: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);
                    event.setOracleResultRecord(retValue);
                    event.setInstancesInfo(getInstancesFromCache());
                    // Registered listeners receive this event in oracleInstancesRefreshed, record
                    // included. The passed listener gets it a second time there if it is also
                    // registered.
                    listener.oracleCredentialsValidated(event);
                    // fire instance refreshed event
                    fireOracleInstanceRefreshed(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Validates a credential for a named group against the given instances. Only the record is
     * passed to oracleCredentialsValidated; the caches are left alone.
     */
    public void validateInstancesForCredential(
        final String instanceGroupName,
        final OracleCredentialInfo oracleCredsInfo,
        final OracleInstanceInfo[] oracleInstanceInfos,
        final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    return OracleAppDelegate.this.portal.validateInstancesForCredential(
                        instanceGroupName,
                        oracleCredsInfo,
                        oracleInstanceInfos);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateInstancesForCredential: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " validateInstancesForCredential (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " validateInstancesForCredential: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleResultRecord retValue = (OracleResultRecord) (returnValue);
                    event.setOracleResultRecord(retValue);
                    listener.oracleCredentialsValidated(event);
                }
            }
        };
        worker.start();
    }

    /**
     * Snapshot of the group cache with no portal call. It stays empty until an asynchronous fetch,
     * create or modify has stored groups.
     */
    public ArrayList<OracleInstanceGroupsInfo> fetchAllInstanceGroups()
    {
        return getInstanceGroupsFromCache();
    }

    /**
     * Fetches the credential of a group by its key and passes it to oracleCredentialsFetched, as
     * fetchInstanceCredentials does for instances.
     */
    public void fetchGroupCredentialInfo(
        final int groupKey,
        final IOracleInstanceListener listener)
    {
        SwingWorker worker = new SwingWorker()
        {

            public Object construct()
            {
                try
                {
                    return OracleAppDelegate.this.portal.fetchGroupCredentialInfo(groupKey);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchGroupCredentialInfo: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " fetchGroupCredentialInfo (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchGroupCredentialInfo: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    OracleCredentialInfo retValue = (OracleCredentialInfo) returnValue;
                    event.setCredentialsInfo(retValue);
                    listener.oracleCredentialsFetched(event);
                }
            }
        };
        worker.start();
    }

    /**  api to fetch the current cleanup days value and
     *   notify the listener with it.
     */
    public void fetchCleanupDays(final IOracleInstanceListener listener)
    {
        // The portal's value is cast to Integer in finished and delivered through
        // oracleInstanceGroupsRefreshed, the callback also used for group lists and auto
        // registration info.
        SwingWorker worker = new SwingWorker()
        {

            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.fetchCleanupDays();
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchCleanupDays: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " fetchCleanupDays (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " fetchCleanupDays: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    // The event carries only the cleanup days; its group list is not set, unlike
                    // the refresh events from fetchAllInstanceGroups.
                    event.setCleanupDays((Integer) returnValue);
                    listener.oracleInstanceGroupsRefreshed(event);
                }
            }
        };
        worker.start();
    }

    /**  api to modify the cleanup days property
     *   through the portal.
     */
    public void modifyCleanupDays(final int days, final IOracleInstanceListener listener)
    {
        // The portal's return value matters only for detecting failure. On success, the event is
        // built from the days argument.
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {

                try
                {
                    return OracleAppDelegate.this.portal.modifyCleanupDays(days);
                } catch (PortalException portalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " modifyCleanupDays: PortalException" + portalException.getMessage());
                    return portalException;
                }
            }

            public void finished()
            {
                Debug.println(
                    OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                    OracleAppDelegate.debugHeader_ + " modifyCleanupDays (): finished ()",
                    true);
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    Debug.println(
                        OracleAppDelegate.DEFAULT_DEBUG_LEVEL,
                        OracleAppDelegate.debugHeader_ + " modifyCleanupDays: PortalException" + ((PortalException) returnValue).getMessage());
                    listener.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException) returnValue));
                } else
                {
                    OracleAppEvent event = new OracleAppEvent(this);
                    // Example: calling with 30 sends an event with 30, whatever non-exception
                    // value the portal returned.
                    event.setCleanupDays(days);
                    listener.oracleInstanceModified(event);
                }
            }
        };
        worker.start();
    }

    /**  api to form a cache key for the tablespace, datafiles and
    *   dump area hash maps from the instance key and database names.
    */
    private int formMapKey(int instanceKey, String[] dbNames){
    	// Appends Arrays.toString of the names to the instance key and hashes the resulting text.
    	// Example: key 7 with names A and B gives the string 7[A, B], and a null array gives
    	// 7null. The same key and names in the same order always give the same int; a reordered
    	// array gives a different string and so its own cache entry.
    	return (instanceKey + Arrays.toString(dbNames)).hashCode();
    }

}
