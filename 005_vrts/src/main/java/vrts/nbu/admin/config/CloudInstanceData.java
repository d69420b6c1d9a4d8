/*
 * Holds the parsed cloud store objects that belong to one cloud instance row: the whole
 * Cloudstore, the instance itself, its service provider and its alias list. The setters store
 * references as given and the getters return them unchanged; CloudInstanceTableModel reads the
 * instance and provider through these getters to fill its columns.
 */
package vrts.nbu.admin.config;

import java.util.List;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;

class CloudInstanceData {
	Cloudstore instanceCloudStore;
	Cloudstore.CloudInstance cloudInstance;
	Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider;
	List<Cloudstore.CloudInstanceAliasList.Alias> cloudAliasList	;

	public void setInstanceCloudStore(Cloudstore instanceClStore) { instanceCloudStore = instanceClStore; }
	public void setCloudInstance(Cloudstore.CloudInstance clInstance) { cloudInstance = clInstance; }
	public void setServiceProvider(Cloudstore.CloudPlatformProvider.ServiceProvider provider) { serviceProvider = provider; }
	public void setAliasList(List<Cloudstore.CloudInstanceAliasList.Alias> clAliasList) { cloudAliasList = clAliasList; }

	public Cloudstore getInstanceCloudStore() { return instanceCloudStore; }
	public Cloudstore.CloudInstance getCloudInstance() { return cloudInstance; }
	public Cloudstore.CloudPlatformProvider.ServiceProvider getServiceProvider() { return serviceProvider; }
	public List<Cloudstore.CloudInstanceAliasList.Alias> getAliasList() { return cloudAliasList; }
}
