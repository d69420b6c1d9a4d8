/*
 * Implements the seven storage service calls of its interface by forwarding each one, arguments
 * unchanged, to a single agent built at construction. The agent is created from the caller's
 * security Subject and server name and is kept for the life of the portal, so every call on one
 * portal uses that same server and Subject. Each method returns the agent's result as is and lets
 * its PortalException pass straight through.
 */
package vrts.nbu.admin.icache.slp;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StorageServiceIterator;
import vrts.nbu.admin.icache.intf.ISLPAgent;
import vrts.nbu.admin.icache.intf.ISLPPortal;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

/**
 * This class is the implementation of the ISLPPortal interface
 */
public class SLPPortal implements ISLPPortal 
{
	
	/**
	 * The StorageServiceAgent object which handles all the Storage Service transactions
	 */
	private ISLPAgent m_storageServiceAgent = null;
	
	/**
	 * Class Constructor
	 * @param subject
	 * @param serverName
	 */
	public SLPPortal(Subject subject, String serverName)
	{
		// Assigned only here, so the field is non-null for every method below.
		m_storageServiceAgent = new SLPAgent(subject, serverName);		
	}
	


	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISLPPortal#createSLP(vrts.nbu.admin.icache.slp.dto.StorageServiceInfo)
	 */
	@Override
	public StorageServiceInfo createSLP(StorageServiceInfo oStorageServiceInfo)throws PortalException
	{
		return m_storageServiceAgent.createSLP(oStorageServiceInfo);
	}




	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISLPPortal#updateSLP(vrts.nbu.admin.icache.slp.dto.StorageServiceInfo)
	 */
	@Override
	public StorageServiceInfo updateSLP(StorageServiceInfo oStorageServiceInfo)throws PortalException 
	{
		return m_storageServiceAgent.updateSLP(oStorageServiceInfo);
	}




	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISLPPortal#deleteSLPList(java.util.ArrayList)
	 */
	@Override
	public ArrayList deleteSLPList(ArrayList ssInfoTodeleteList)throws PortalException
	{		
		return m_storageServiceAgent.deleteSLPList(ssInfoTodeleteList);
	}




	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISLPPortal#fetchSLPList(boolean)
	 */
	@Override
	public StorageServiceIterator fetchSLPList(boolean refreshfromServer)throws PortalException 
	{
		// Passes the refresh flag to the agent unchanged; the agent decides whether to read from
		// the server.
		return m_storageServiceAgent.fetchSLPList(refreshfromServer);	
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISLPPortal#fetchImpactReportData(vrts.nbu.admin.icache.slp.dto.StorageServiceInfo)
	 */
	@Override
	public ImpactReportInfo[] fetchImpactReportData(StorageServiceInfo ssInfo)throws PortalException 
	{
		return m_storageServiceAgent.fetchImpactReportData(ssInfo);	
	}

	@Override
	public void suspendStorageService(StorageServiceInfo ssToSuspend, boolean suspend)
					throws PortalException {
		// Passes the boolean straight to the agent, so this one call serves both suspending and
		// resuming.
		m_storageServiceAgent.suspendStorageService(ssToSuspend, suspend);
		
	}
	
	@Override
	public StorageServiceValidationInfo[] validateStorageService(StorageServiceInfo storageServiceInfo) 
	throws PortalException {
			
			return m_storageServiceAgent.validateStorageService(storageServiceInfo);
	}
}
