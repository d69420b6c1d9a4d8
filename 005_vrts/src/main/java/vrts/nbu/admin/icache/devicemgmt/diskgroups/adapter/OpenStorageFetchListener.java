package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Interface for adding Listener for OpenStorage server and volume fetch results
 * 
 */

public interface OpenStorageFetchListener extends PortalExceptionListener {
	
	/**
	 * One listener type covers both the server-list and the volume fetches in IDiskGroupDelegate,
	 * so an implementation must handle whichever result it requested.
	 */
	public void openStorageServerListFetched(StorageServerInfo[] storageServerInfos);
	
	public void openStorageServerVolumesFetched(DiskVolumeInfo[] diskVolumeInfos);
	
}
