/*
 * Storage server callbacks: an added server arrives as its StorageServerInfo, deletion and update
 * carry no data, and refreshDataModel receives a StorageServerEvent with an operation code and an
 * optional server array.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public interface IStorageServerListener extends PortalExceptionListener {	
	
	@Override
	public void portalException(PortalExceptionEvent portalExceptionEvent);
	
	public void storageServerAdded(StorageServerInfo storageServerInfo);
	
	public void storageServerDeleted();
	
	public void storageServerUpdated();
	
	public void refreshDataModel(StorageServerEvent event);
	
}
