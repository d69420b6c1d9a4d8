/*
 * Declares the callbacks a listener receives when cloud provider and instance lists arrive, when
 * an instance is deleted, or when storage servers are fetched, plus the inherited exception
 * reporting.
 */
package vrts.nbu.admin.icache.hostproperties.listener;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public abstract interface ICloudStorageModelListener
  extends PortalExceptionListener
{
  public abstract void cloudProvidersListFetched(String providersList);
  
  public abstract void cloudInstancesListFetched(String instancesList);
  
  public abstract void cloudInstanceDeleted(String instanceName);
  
  public abstract void openStorageServerListFetched(StorageServerInfo[] storageServers);
}
