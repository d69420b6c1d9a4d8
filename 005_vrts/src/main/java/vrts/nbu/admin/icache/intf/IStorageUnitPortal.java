/*
 * Storage unit portal covering fetching, creating, updating, copying and deleting units, manual
 * relocation, replication target status, and master and media server lookups. Unlike in
 * IStorageUnitAgent, create, copy, delete and one update overload return a StorageUnitInfo array
 * instead of an int.
 */
package vrts.nbu.admin.icache.intf;

import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;

public interface IStorageUnitPortal {

    public IStorageUnitData[]fetchStorageUnitDataList( boolean update ) throws PortalException;

    public StorageUnitInfo[]createStorageUnit( StorageUnitInfo storageUnitInfo ) throws PortalException;

    /**
     * Uses the same argument order as the agent's overload, but this one returns void, while the
     * (StorageUnitInfo, Vector) overload below returns an array.
     */
    public void updateStorageUnit( Vector selectedClients, StorageUnitInfo storageUnitInfo ) throws PortalException;

	public StorageUnitInfo[] updateStorageUnit( StorageUnitInfo storageUnitInfo, Vector selectedClients ) throws PortalException;

	public StorageUnitInfo[] copyStorageUnit( StorageUnitInfo storageUnitInfo, String newStorageUnitLabel ) throws PortalException;

	public StorageUnitInfo[]deleteStorageUnitList( StorageUnitInfo[] storageUnitInfo ) throws PortalException;
		
	public void doManualRelocationToFinalDestination( StorageUnitInfo storageUnitInfo ) throws PortalException;
	
	public TargetStorageUnitInfo[] fetchReplicationtargetStatus( String masterServerName, String storageUnitLabel ) throws PortalException;

	public String getMasterServerName ();
    
    public MasterServerInfo getMasterServerInfo(boolean update);
    
	public String[] getMediaServerList( boolean update ) throws PortalException;
	
	/**
	 * The no-argument form returns StorageUnitInfo[] and declares no exception; the boolean form
	 * returns IStorageUnitData[] and can throw PortalException.
	 */
	public StorageUnitInfo[] getStorageUnitList ();

	public IStorageUnitData[] getStorageUnitList ( boolean update ) throws PortalException;

	public String getServerName();

	public boolean allowRemoteMediaServers();
	
	public IStorageUnitData[] refreshStorageUnitInfo() throws PortalException;
	
	public IStorageUnitData[] getStorageUnitInfo() throws PortalException;
	
	public boolean checkAllowRemoteServers( String masterOrMediaServerName );
	
    /**
     * Returns an int, like IStorageUnitAgent.createStorageUnit, whereas createStorageUnit here
     * returns an array.
     */
    public int addStorageUnit(StorageUnitInfo storageUnitInfo) throws PortalException;

}
