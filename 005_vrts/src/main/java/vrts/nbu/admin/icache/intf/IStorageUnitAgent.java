/*
 * Storage unit operations an agent performs: fetching unit data and unit groups, each with a
 * boolean update flag, creating, updating and deleting units with an int result, and triggering
 * manual relocation to the final destination.
 */
package vrts.nbu.admin.icache.intf;

import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public interface IStorageUnitAgent {

	public IStorageUnitData[]fetchStorageUnitDataList( boolean update ) throws PortalException;
	
	public StorageUnitGroup[] fetchStorageUnitGroupsList( boolean update ) throws PortalException;
	
	public int createStorageUnit( StorageUnitInfo storageUnitInfo ) throws PortalException;

    /**
     * The two updateStorageUnit overloads differ only in argument order, so whichever of the
     * Vector or the StorageUnitInfo comes first decides which one runs.
     */
    public int updateStorageUnit( Vector selectedClients, StorageUnitInfo storageUnitInfo ) throws PortalException;

	public int updateStorageUnit( StorageUnitInfo storageUnitInfo, Vector selectedClients ) throws PortalException;
	
	public int deleteStorageUnitList( StorageUnitInfo[] storageUnitInfo ) throws PortalException;
	
	public void doManualRelocationToFinalDestination (StorageUnitInfo storageUnitInfo) throws PortalException;
	
	
}
