package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StorageServiceIterator;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

/**
 * Purpose: This interface provides functions performing Storage Lifecycle 
 *          Operations for NetBackup.
 */
public interface ISLPAgent extends AgentIntf
{
	/**
	 * This function gets list of storage services definitions configured on mastet server set in the session.
	 */
	public StorageServiceIterator fetchSLPList(boolean loadAll) throws PortalException;
	
	/**
     * Function to add a storage service definition
     */
	public StorageServiceInfo createSLP(StorageServiceInfo stInfo) throws PortalException;
	
	/**
     * Function to update a storage service definition
     */
	public StorageServiceInfo updateSLP(StorageServiceInfo stInfo) throws PortalException;
	
	/**
     * Function to delete a list of storage services definitions
     */
	public ArrayList deleteSLPList(ArrayList slpNameList) throws PortalException;
	
	/**
     * Function to Validate a storage service definitions
     */
	StorageServiceValidationInfo[] validateStorageService(StorageServiceInfo stInfo) throws PortalException;
	
	/**
     * Function to get the impact reports as an array of ImpactReportInfo objects.
     */
	public ImpactReportInfo[] fetchImpactReportData(StorageServiceInfo slpName) throws PortalException;
	
	/**
     * Function to suspend/resume a storage services definitions
     */
	public void suspendStorageService(StorageServiceInfo stInfo, boolean isSuspendRequest) throws PortalException;
}
