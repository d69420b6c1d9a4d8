/*
 * Pairs a storage server's StorageServerInfo with one Cloudstore alias entry, storing and
 * returning both references unchanged through plain setters and getters; either field is null
 * until its setter is called.
 */
package vrts.nbu.admin.config;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

class CloudStorageServerData {
	StorageServerInfo storageServer;
	Cloudstore.CloudInstanceAliasList.Alias cloudAlias;

	public void setCloudInstanceAlias(Cloudstore.CloudInstanceAliasList.Alias cloudAlias) { this.cloudAlias = cloudAlias; }
	public void setStorageServer(StorageServerInfo storageServer) { this.storageServer = storageServer; }

	public Cloudstore.CloudInstanceAliasList.Alias getCloudInstanceAlias() { return cloudAlias; }
	public StorageServerInfo getStorageServerInfo() { return storageServer; }
}
