/*
 * Declares server-object lookups in two styles. Methods that take a ServerObjectModelListener
 * return void, so their results can only reach the caller through that listener. The other methods
 * return values directly and may throw PortalException. The listener-style calls cover pure disk,
 * vault, storage, VM proxy, cluster, cloud and dedup lookups. The direct calls cover host
 * configuration, master and EMM server names, port, cluster name and job priority.
 */
package vrts.nbu.admin.icache.common.adapter;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.ServerObjectInfo;

public interface IServerObjectDelegate {

    void getPureDiskServerObjects(ServerObjectModelListener listener, String _mediaServer);

    void getPureDiskMediaServerObjects(ServerObjectModelListener listener, String masterServer);

    void getServerObjects(ServerObjectModelListener listener);

    void getVltMediaServerObjects(ServerObjectModelListener listener);

    void getStorageServerNames(ServerObjectModelListener listener);

    String getHostConfigEntry(String attrEmmserver) throws PortalException;

    String getMasterServerName() throws PortalException;

    String getEMMServerName() throws PortalException;

    void getVMProxyServerName(ServerObjectModelListener listener);

    void getVMAndMediaServers(ServerObjectModelListener listener);

    int getEMMServerPort() throws PortalException;

    ServerObjectInfo[] getServerObjects() throws PortalException;

    /**
     * appendMasterServer mirrors the flag of the same name in
     * ServerObjectPortal.getNBUServerObjects.
     */
    ServerObjectInfo[] getServerObjects(boolean appendMasterServer) throws PortalException;

    String getClusterName() throws PortalException;

    void getServerObjectsInCluster(ServerObjectModelListener modelListener, String clusterName);

    String getJobPriority() throws PortalException;

    void fetchCloudConfiguredMediaServers(ServerObjectModelListener serverModel);

    /**
     * Unlike the other direct-return methods here, this one and isCloudEnabledMediaServer declare
     * no PortalException.
     */
    long fetchMediaServerVersion(String mediaServer);

    void fetchCloudConfiguredMediaServersWithVersionSupport(ServerObjectModelListener serverModel,
            ComparisionOperatorType operator, int version);

    boolean isCloudEnabledMediaServer(String[] mediaServers);
    
    void fetchDedupConfiguredMediaServers(ServerObjectModelListener serverModel);

	void fetchCloudMediaServersVS(ServerObjectModelListener serverModel, ComparisionOperatorType operator,
			String[] mediaServers) throws PortalException;
}
