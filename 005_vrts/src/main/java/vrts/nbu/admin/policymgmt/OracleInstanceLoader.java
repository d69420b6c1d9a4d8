/*
 * Loads every Oracle instance known to a server portal and indexes them for lookup. The
 * constructor registers this object with the portal's Oracle delegate and asks it for all
 * instances. The result arrives through one of two callbacks: a refreshed instance list becomes a
 * map keyed by host and instance name, and an error is stored as a portal exception. Both
 * callbacks mark the load finished and call notifyAll while holding this object's lock, so a
 * caller can wait on the loader.
 */
package vrts.nbu.admin.policymgmt;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;

/**
 * Of the listener callbacks, only the instance-list refresh and the exception callback do work;
 * every other callback is empty.
 */
class OracleInstanceLoader implements IOracleInstanceListener
{
    private ServerPortal serverPortal = null;
    /**
     * Stays null until oracleInstancesRefreshed runs.
     */
    private HashMap<String,OracleInstanceInfo> allInstances = null;
    /**
     * Stays null unless portalException runs, which is what isLoadSuccessful checks.
     */
    private PortalException portalException_ = null;
    private boolean loadFinished_;
    private boolean refresh = false;
    /**
     * Joins host and instance name into one map key.
     */
    private final String SEPARATOR = ".";

    /**
     * constructor
     */
    public OracleInstanceLoader(final boolean refresh, final ServerPortal serverPortal)
    {
        this.refresh = refresh;
        this.serverPortal = serverPortal;        
        loadFinished_ = false;
        OracleAppDelegate aDelegate = serverPortal.getOracleAppAdapter();
        // The loader is registered before the fetch starts, so callbacks the fetch triggers can
        // reach it.
        aDelegate.addOracleAppModelListener(this);
        // Passes the caller's refresh flag and this loader as the receiver of the results.
        aDelegate.fetchAllOracleInstances(this, refresh);
        // The flag is set once the fetch call returns, whether or not a callback has filled in the
        // instances or an error by then.
        loadFinished_ = true;
    }

    /**
     * portalException
     */
    public synchronized void portalException(PortalExceptionEvent evt)
    {
        PortalException pe = evt.getPortalException();
        portalException_ = pe;
        loadFinished_ = true;
        // Wakes any thread waiting on this loader, as the refresh callback also does.
        notifyAll();
    }

    /**
     * isLoadFinished
     */
    public boolean isLoadFinished() {
        return loadFinished_;
    }
    
    /**
     * isLoadSuccessful
     */
    public synchronized boolean isLoadSuccessful() {
        // Returns true before any callback has run, so it only means success once the load has
        // finished.
        return portalException_ == null;
    }
    
    /**
     * getAllInstances
     */
    public HashMap<String,OracleInstanceInfo> getAllInstances()
    {
        // Returns null if no instance list has arrived, for example after a portal exception.
        return allInstances;
    }

    /**
     * getPortalException
     */
    public PortalException getPortalException()
    {
        return portalException_;
    }    

    /**
     * oracleInstanceCreated
     */
    public void oracleInstanceCreated(OracleAppEvent evt)
    {
    }

    /**
     * oracleInstanceDeleted
     */
    public void oracleInstanceDeleted(OracleAppEvent evt)
    {
    }

    /**
     * oracleInstanceModified
     */
    public void oracleInstanceModified(OracleAppEvent evt)
    {
    }
    
 

    /**
     * oracleInstancesRefreshed
     */
        public synchronized void oracleInstancesRefreshed (OracleAppEvent event) {
        ArrayList<OracleInstanceInfo> aInstanceInfoList = event.getInstancesInfo();
        // Sized to the incoming list, and replaces any map built by an earlier refresh rather than
        // merging into it.
        allInstances = new HashMap<String,OracleInstanceInfo>(aInstanceInfoList.size());
        for (OracleInstanceInfo aInstanceInfo : aInstanceInfoList)
            allInstances.put(aInstanceInfo.getHost()+SEPARATOR+aInstanceInfo.getInstanceName(), aInstanceInfo);
        // Set under the lock before notifyAll, so a woken waiter sees both the new map and the
        // finished flag.
        loadFinished_ = true;
        notifyAll();
    }
    /**
     * oracleInstanceGroupsRefreshed
     */
    public void oracleInstanceGroupsRefreshed(OracleAppEvent evt)
    {
    }

    /**
     * oracleCredentialsValidated
     */
    public void oracleCredentialsValidated(OracleAppEvent evt)
    {
    }
    /**
     * oracleInstanceGroupsDeleted
     */
    public void oracleInstanceGroupsDeleted(OracleAppEvent evt)
    {
    }
    /**
     * oracleCredentialsFetched
     */
    public void oracleCredentialsFetched(OracleAppEvent evt)
    {
    }
    /**
     * oracleInstanceGroupCreated
     */
    public void oracleInstanceGroupCreated(OracleAppEvent evt)
    {
    }
    
    /**
     * oracleInstanceTablespaceRefreshed
     */
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent evt)
    {
    }
    /**
     * oracleInstanceDatafilesRefreshed
     */
    public void oracleInstanceDatafilesRefreshed(OracleAppEvent evt)
    {
    }
    /**
     * oracleInstanceDumpAreaRefreshed
     */
    public void oracleInstanceDumpAreaRefreshed(OracleAppEvent evt)
    {
    }
    /**
     * oracleInstanceDFCopyAreaRefreshed
     */
    public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent evt)
    {        
    }
    /**
     * oracleInstanceDatabasesRefreshed
     */
    public void oracleInstanceDatabasesRefreshed(OracleAppEvent evt)
    {   
    }   
        
         /**
     * oracleRacsRefreshed
     */
    public void oracleRacsRefreshed(OracleAppEvent evt)
    {
    }

    /**
     * oracleRacCreated
     */
    public void oracleRacCreated(OracleAppEvent evt)
    {
    }

    /**
     * oracleRacDeleted
     */
    public void oracleRacDeleted(OracleAppEvent evt)
    {
    }

    /**
     * oracleRacModified
     */
    public void oracleRacModified(OracleAppEvent evt)
    {
    }
    
    /**
     * oracleRacInstancesRefreshed
     */
    public void oracleRacInstancesRefreshed(OracleAppEvent evt)
    {
    }

    /**
     * oracleRacInstanceCreated
     */
    public void oracleRacInstanceCreated(OracleAppEvent evt)
    {
    }

    /**
     * oracleRacInstanceDeleted
     */
    public void oracleRacInstanceDeleted(OracleAppEvent evt)
    {
    }

    /**
     * oracleRacInstanceModified
     */
    public void oracleRacInstanceModified(OracleAppEvent evt)
    {
    }
    
}
