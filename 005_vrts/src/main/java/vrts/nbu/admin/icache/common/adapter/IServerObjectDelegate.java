/*
 * Declares server lookups in two styles. Methods that take a ServerObjectModelListener return void
 * and deliver their results only through that listener's callbacks; the listener also extends
 * PortalExceptionListener. The remaining methods return their answer directly, and several of them
 * declare PortalException.
 */
package vrts.nbu.admin.icache.common.adapter;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.ServerObjectInfo;

public interface IServerObjectDelegate {

	void getPureDiskServerObjects (ServerObjectModelListener listener, String mediaServer);

	void getPureDiskMediaServerObjects(ServerObjectModelListener listener, String masterServerName);

	void getServerObjects(ServerObjectModelListener listener);
	
	void getVltMediaServerObjects(ServerObjectModelListener listener);
	
	void getStorageServerNames(ServerObjectModelListener listener);

	String getHostConfigEntry (String configEntry) throws PortalException;

	String getMasterServerName() throws PortalException;

	String getEMMServerName() throws PortalException;

	void getVMProxyServerName(ServerObjectModelListener listener);

	void getVMAndMediaServers(ServerObjectModelListener listener);

	int getEMMServerPort() throws PortalException;

	ServerObjectInfo[] getServerObjects() throws PortalException;

	String getClusterName() throws PortalException;

	void getServerObjectsInCluster(ServerObjectModelListener listener, String cluster);

	String getJobPriority() throws PortalException;

	void fetchCloudConfiguredMediaServers(ServerObjectModelListener listener);
	
	long fetchMediaServerVersion(String serverName);
	
	/**
	 * Listener-style like fetchCloudConfiguredMediaServers, but adds a comparison operator and a
	 * major version number as extra criteria.
	 */
	public void fetchCloudConfiguredMediaServersWithVersionSupport(ServerObjectModelListener listener, ComparisionOperatorType operand, int major);
	
	boolean isCloudEnabledMediaServer(String [] mediaServer);
	
	void fetchDedupConfiguredMediaServers (ServerObjectModelListener listener);

	/**
	 * The only listener-style method that also declares PortalException, so a failure may surface
	 * as a thrown exception as well as through the listener.
	 */
	void fetchCloudMediaServersVS(ServerObjectModelListener listener, ComparisionOperatorType operator, String [] odVendor) throws PortalException;


}
