/*
 * Loads disk pools and their related storage units for the disk pool status report, caches them,
 * and builds table models from that cache. A load starts in getDiskPoolsAndStu, which goes through
 * fetchDiskInfo and registers a one-shot pool listener. When pools arrive, that listener stores
 * them, rebuilds the keyed pool table and asks for storage units. The registered
 * IDataLoadedListener is told loading is done when storage units are refreshed or a portal error
 * comes back. A long-lived listener keeps the cached pools current as pools are added or deleted,
 * and all these callbacks share the pool array, the keyed table and the storage-unit array.
 */
package vrts.nbu.admin.reports2;

import java.util.Hashtable;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.IDataLoadedListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelAdapter;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelEvent;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class DGStatusReportDataGenerator 
    implements vrts.nbe.LocalizedConstants 
{
    private UIArgumentSupplier      m_uiArg;
    private ServerPortal            m_serverPortal;
    private IDiskGroupDelegate          m_dgDelegate;
    private DiskPoolChangeListener	diskChangeListener;
    private DiskPoolModelAdapter 	dgAdapter;
    private StorageUnitDelegate m_suAdapter;
    private DiskStorageUnitAdapter suListener;
    /**
     * Holds the latest storage units from the storage-unit callbacks and is passed to every table
     * model, so each pool row can list its related units; it is null until the first storage-unit
     * event.
     */
    private StorageUnitInfo     stuInfoArray[];
    /**
     * Set by prepareHashtable to true when the last pool load gave a null or empty array. It
     * starts false, so a first load is never skipped.
     */
    private boolean			    isEmptyData = false;
    private NBDiskGroupInfo[]      m_dgInfoArray;
    /**
     * Maps the string FMT_Server_Name_Type makes from a pool's name and server type to that pool;
     * the query panel builds its combo items the same way, so a selected item is a key here.
     */
    private Hashtable               m_dgInfoHash;
    private IDataLoadedListener 	dataListener;
    private int debugLevel = 3;
    
    public DGStatusReportDataGenerator(UIArgumentSupplier argSupplier) 
    {
        m_uiArg = argSupplier;
        
        m_serverPortal = PortalControl.getServerPortal(m_uiArg);
        
        m_dgDelegate = (IDiskGroupDelegate)m_serverPortal.getDiskGroupDelegate();
        m_suAdapter = (StorageUnitDelegate) m_serverPortal.getStorageUnitAdapter();
        m_dgInfoHash = new Hashtable();
    }

    public NBDiskGroupInfo[] getDiskGroups()
    {
    	return m_dgInfoArray;
    }
    
    public DGStatusReportTableModel getDGStatusTableModel(String dgName)
    {
        // "0" is what the query panel returns when All is selected and gives one row per cached
        // pool; any other name gives a single row for that pool.
        if(dgName.equals( String.valueOf( 0 ) ) )
        {
           return (new DGStatusReportTableModelCreator(m_dgInfoHash, stuInfoArray)).getTableModel();
           
        }
        else
        {
           return (new DGStatusReportTableModelCreator((NBDiskGroupInfo)m_dgInfoHash.get(dgName), stuInfoArray)).getTableModel();
           
        }
    }
    
	/**
	 * Only the long-lived change listener is removed here; the one-shot load listener removes
	 * itself in its own callbacks.
	 */
	public synchronized void removeChangeListeners() {
			
			if ( null != diskChangeListener ) {
				m_dgDelegate.removeNBDGModelListener( diskChangeListener );
			}
	}
	
	/**
	 * Synchronized so the null check and the add happen together; because the field is never
	 * reset, the change listener is registered at most once per generator.
	 */
	private synchronized void ensureDGChangeListener() {
			
		if ( null == diskChangeListener ) {
			diskChangeListener = new DiskPoolChangeListener();
			m_dgDelegate.addNBDGModelListener( diskChangeListener );
		}
	}
    
	//call to update disk info / refresh
	public void fetchDiskInfo(boolean refresh) {
            
        // A new one-shot adapter is made on each call, and its callbacks unregister it after the
        // first model update or error, so it answers only this fetch.
        dgAdapter = new DiskPoolModelAdapter();
        m_dgDelegate.addNBDGModelListener( dgAdapter );
        ensureDGChangeListener();

        // refresh picks refreshNBDGList over fetchNBDGList; both are given dgAdapter, whose
        // callbacks receive the result.
        if (refresh)
            m_dgDelegate.refreshNBDGList(dgAdapter);
        else
            m_dgDelegate.fetchNBDGList(dgAdapter);
    }

    private void prepareHashtable() {
        
    	// The table is rebuilt from scratch so pools gone since the last load drop out. If two
    	// pools format to the same key, the later one in the array replaces the earlier.
    	m_dgInfoHash.clear();
    	// The flag passed is true for a null or empty array, so isEmptyData ends up true exactly
    	// when no pools were loaded.
    	setDataNonEmpty( m_dgInfoArray == null || m_dgInfoArray.length <= 0 );

    	if (m_dgInfoArray != null) {
    		for (int i = 0; i < m_dgInfoArray.length; i++) {
            	
            	String parameters[] = new String[] {m_dgInfoArray[i].getName() , m_dgInfoArray[i].getServerType()};
            	String key = SharedUtil.format(FMT_Server_Name_Type,parameters);
            	m_dgInfoHash.put(key, m_dgInfoArray[i] );
    		}
    	}
    }
    
    private void setDataNonEmpty(boolean flag) {
		
    	isEmptyData = flag;
    }
    
    /**
     * Receives storage-unit results. Only the refresh and error callbacks notify the data
     * listener; add and delete just replace the cached array.
     */
    class DiskStorageUnitAdapter extends StorageUnitModelAdapter 
    {
        	    		
        public void  portalException(PortalExceptionEvent e)
        {
            Debug.println(this, debugLevel, "Portal Exception occured");            
            ReportsDataManager.showNBUErrorMessage(m_uiArg.getFrame(), null, e.getPortalException());
            notifyListener();
        }
        
        public void storageUnitRefreshed( StorageUnitModelEvent e )
        {
        	stuInfoArray = e.getStorageUnitInfo();
        	notifyListener();
        }
   
        public void storageUnitAdded( StorageUnitModelEvent e )
        {
        	stuInfoArray = e.getStorageUnitInfo();
        }
        
        public void storageUnitDeleted( StorageUnitModelEvent e )
        {
             stuInfoArray = e.getStorageUnitInfo();
        }

    }
        
    class DiskPoolModelAdapter extends NBDGModelAdapter
    {

    	public void diskGroupModelUpdated( NBDGModelEvent e)
    	{

    		m_dgInfoArray = e.getNBDGModel();
    		// The storage-unit listener is created and registered only on the first pool update
    		// and is reused after that.
    		if ( null == suListener ) {
    			suListener = new DiskStorageUnitAdapter();
    			m_suAdapter.addStorageUnitModelListener( suListener );
    		}
    		m_suAdapter.getStorageUnitInfo(suListener);
    		// Unregisters the one-shot load adapter, so later pool model events no longer reach
    		// it.
    		m_dgDelegate.removeNBDGModelListener( dgAdapter );
    		prepareHashtable();
    	}

    	/**
    	 * On failure the keyed table is rebuilt from whatever array is held, and the data listener
    	 * is still notified, so the caller learns loading ended even though no storage units were
    	 * requested.
    	 */
    	public void portalException(PortalExceptionEvent e)
    	{			
    		ReportsDataManager.showNBUErrorMessage(m_uiArg.getFrame(), null, e.getPortalException());
            m_dgDelegate.removeNBDGModelListener( dgAdapter );
    		prepareHashtable();
    		notifyListener();
    	}
    	
    }
        
    /**
     * This long-lived listener comes from ensureDGChangeListener. On add and delete it replaces
     * the cached pools and rebuilds the table without notifying the data listener.
     */
    class DiskPoolChangeListener extends NBDGModelAdapter
    {

    	public void diskGroupAdded( NBDGModelEvent e)
    	{
    		m_dgInfoArray = e.getNBDGModel();
    		prepareHashtable();
    	}
 
    	public void diskGroupsDeleted(NBDGModelEvent e)
    	{
    		m_dgInfoArray = e.getNBDGModel();
    		prepareHashtable();
    	}

    }
	
	public void registerListener( IDataLoadedListener listener ) {
		
		dataListener = listener;
	}
	
	/**
	 * A cached result is reported right away unless forceLoad is set. Otherwise a fetch starts,
	 * unless forceLoad is not set and the last load found no pools. After a fetch starts, the array
	 * returned is whatever was cached before, possibly null.
	 */
	public synchronized NBDiskGroupInfo[] getDiskPoolsAndStu (boolean forceLoad) {
		
		if ( !forceLoad && m_dgInfoArray != null ) {
			notifyListener();
		} else if ( forceLoad || !isEmptyData ()) {
		    fetchDiskInfo(forceLoad);
		} else {
			notifyListener ();
		}
		
		return m_dgInfoArray;
	}
	
	/**
	 * registerListener must be called before any load finishes, since dataListener is used here
	 * without a null check.
	 */
	private synchronized void notifyListener() {
			
		dataListener.dataLoaded();
	}
	
	public boolean isEmptyData() {
		
		return isEmptyData;
	}
}
