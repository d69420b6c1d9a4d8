/*
 * Client-facing contract for querying servers, storage servers and media servers of a master. Most
 * methods have the same signatures as methods in IServerObjectAgent, so an implementation can pass
 * each call straight through to an agent. Every method may throw PortalException when the server
 * cannot be reached or the query fails.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import vrts.nbu.admin.icache.PortalException;

/**
 * Provides the methods required to get information regarding servers and
 * storage servers.
 */
public interface IServerObjectPortal {

    public ServerObjectInfo[] getPureDiskServerObjects(String hostName,
            String serverType) throws PortalException;

    public ServerObjectInfo[] getPureDiskMediaServerObjects(String hostName,
            String serverType) throws PortalException;

    public ServerObjectInfo[] getNBUServerObjects(String hostName,
            String serverType) throws PortalException;

    public String getHostConfigEntry(String hostName) throws PortalException;

    public String[] getHostConfigEntries(String hostName)
            throws PortalException;

    /**
     * Unlike the other methods, this one and getMasterServerName have no counterpart in
     * IServerObjectAgent, so an implementation must get their results some other way.
     */
    public ArrayDiskStorageServerInfo[] getStorageServerList()
            throws PortalException;
    
    public String getMasterServerName() throws PortalException;

    public ServerObjectInfo[] getServerObjectsInCluster(String hostName,
            String serverType) throws PortalException;

    public String[] fetchCloudConfiguredMediaServers() throws PortalException;

    /**
     * The type argument selects how each media server's version is compared with version.
     */
    public String[] fetchCloudConfiguredMediaServersWithVersionSupport(
            ComparisionOperatorType type, int version) throws PortalException;

    public long fetchMediaServerVersion(String mediaServerName)
            throws PortalException;

    public String[] fetchDedupConfiguredMediaServers() throws PortalException;

    public Object fetchCloudMediaServersVS(ComparisionOperatorType type,
            String[] mediaServers) throws PortalException;
}
