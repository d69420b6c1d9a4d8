package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;
import vrts.nbu.admin.icache.intf.IDiskArrayHostAgent;
import vrts.nbu.admin.icache.intf.IDiskArrayHostPortal;

public class DiskArrayHostPortal 
			implements IDiskArrayHostPortal {

	private Subject m_subject;
	private String m_serverName;
	private IDiskArrayHostAgent m_agent;
	
	/**
	 * Null until the first successful refresh. Readers receive this array itself, so it is
	 * replaced whole and never edited in place.
	 */
	private DiskArrayHostInfo[] m_diskArrayHostInfoCache;
	
	private Object m_diskArrayHostInfoCacheLock =
			new Object ();
	
	public DiskArrayHostPortal(Subject subject, String serverName) {
		m_subject = subject;
		m_serverName = serverName;
	}
	
	public DiskArrayInfo[] getSupportedDiskArrayList() throws PortalException{
		DiskArrayInfo[] diskarrayinfo 		= null;
		diskarrayinfo = getAgent().getSupportedDiskArrayList();
		return diskarrayinfo;
	}
	
	public DiskArrayHostInfo[] getDiskArrayHostList(){
		// Returns what the last refresh stored, without contacting the server. The lock guards
		// only the reference swap.
		synchronized( m_diskArrayHostInfoCacheLock ) {
			return m_diskArrayHostInfoCache;
		}
	}
	
	/**
	 * This function will refresh the disk array host cache with 
	 * fetched info [disk array host info] from server..
	 * It will also return the fetched disk array host list.
	 * @returns an array of DiskArrayHostInfo representing all
	 *		the disk array hosts.
	 */
	public DiskArrayHostInfo[] refreshDiskArrayHostList()
	throws PortalException {
		return refreshDiskArrayHostInfoCache();
	}
	
	public void addDiskArrayHost(DiskArrayHostInfo diskArrHostInfo)throws PortalException{
		// If the agent throws, the refresh is skipped and the cache keeps its previous contents.
		getAgent().addDiskArrayHost(diskArrHostInfo);
		//refresh the disk array host cache
		refreshDiskArrayHostInfoCache(); 
	}
	
	public void changeDiskArrayHost(DiskArrayHostInfo diskArrHostInfo)throws PortalException{
		getAgent().changeDiskArrayHost(diskArrHostInfo);
		//refresh the disk array host cache
		refreshDiskArrayHostInfoCache(); 
	}
	
	public void deleteDiskArrayHosts(DiskArrayHostInfo[] diskArrayHostsInfo)throws PortalException{
		getAgent().deleteDiskArrayHosts(diskArrayHostsInfo);
		//refresh the disk array host cache
		refreshDiskArrayHostInfoCache();
	}

	/**
	 * It will return the fetched disk array host info list 
	 * and at the same time refresh cache.
	 */
	private DiskArrayHostInfo[] refreshDiskArrayHostInfoCache()
	throws PortalException {
	// Fetched outside the lock so a slow server call doesn't block getDiskArrayHostList. A failed
	// fetch leaves the cache unchanged.
	DiskArrayHostInfo[] fetchedList = getAgent().getDiskArrayHostList();
	synchronized( m_diskArrayHostInfoCacheLock ) {
		m_diskArrayHostInfoCache = fetchedList;
	}
	return fetchedList;
}
	private IDiskArrayHostAgent getAgent() {
		// One agent is created on first use and shared by all later calls.
		if( m_agent == null ) {
			m_agent = new DiskArrayHostAgent( m_subject, m_serverName );
		}
		return m_agent;
	}
	/**
     * Calls the agent to get a list of storage servers.
     * @throws PortalException
     * @return array of ArrayDiskStorageServerInfo.
     */
	public ArrayDiskStorageServerInfo[] getStorageServerList()
    throws PortalException
    {
        ArrayDiskStorageServerInfo[]    storageServerObjects = null;
        storageServerObjects = getAgent().getStorageServerList();
        return storageServerObjects;
    }
}
