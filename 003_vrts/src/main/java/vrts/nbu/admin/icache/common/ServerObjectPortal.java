package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;

/**
 * A simple server object portal that delegates to a server object agent.
 * 
 */

public class ServerObjectPortal implements IServerObjectPortal {

    /**
     * Every query below except the storage server list goes to this agent. It is built in the
     * constructor, so it is set for the life of the portal unless a subclass replaces it.
     */
    protected IServerObjectAgent m_ServerObjectAgent;

    /**
     * Built on first use only, so a portal that never asks for storage servers never creates this
     * agent. It uses the same subject and server name as the main agent.
     */
    private StorageServerListAgent m_storageServerListAgent;
    
    private Subject subject;
    
    private String serverName;
    
    /**
     * Cache for getMasterServerName. Null means no value has been fetched yet, so a lookup that
     * yields null is simply repeated on the next call.
     */
    private String m_masterServerName = null;

    /**
     * Subject and server name are kept in fields because the storage server list agent is created
     * later, on demand, and has to use the same credentials and target server as the agent created
     * here.
     */
    public ServerObjectPortal(Subject subject, String serverName) {

        this.subject = subject;
        this.serverName = serverName;
        
        m_ServerObjectAgent = new ServerObjectAgentImpl(subject, serverName);
    }

    
    private StorageServerListAgent getStorageServerListAgent() {
    	if (m_storageServerListAgent == null) {
    		m_storageServerListAgent = new StorageServerListAgent(subject, serverName);
    	}
    	
    	return m_storageServerListAgent;
    }

    /**
     * Get server objects for the pure disk server.
     * 
     * @param _mediaServer
     *            the Pure Disk server
     * @param emmServerName
     *            the EMM server
     * @return the array of server objects
     */
    public ServerObjectInfo[] getPureDiskServerObjects(String _mediaServer, String emmServerName) throws PortalException {
    	return m_ServerObjectAgent.getPureDiskServerObjects(_mediaServer, emmServerName);
    }

    /**
     * Get pure disk media server objects.
     * 
     * @param masterServer
     *            the master server
     * @param emmServerName
     *            the EMM server
     * @return the array of server objects
     */
    public ServerObjectInfo[] getPureDiskMediaServerObjects(String masterServer, String emmServerName) throws PortalException {
    	return m_ServerObjectAgent.getPureDiskMediaServerObjects(masterServer, emmServerName);
    }

    /**
     * Get the list of server objects, along with the master server
     * 
     * @param masterServerName
     *            the master server
     * @param emmServerName
     *            the EMM server
     * @return the array of server objects
     */
    public ServerObjectInfo[] getNBUServerObjects(String masterServerName, String emmServerName) throws PortalException {
        // Defaults to including the master server in the list; callers that do not want it must
        // use the three-argument form.
        return getNBUServerObjects(masterServerName, emmServerName, true);
    }

    /**
     * 
     * @param masterServerName
     *            the master server
     * @param emmServerName
     *            the EMM server
     * @param appendMasterServer
     *            A flag that indicates that the value of the master server
     *            should be added to the list.
     * @return the array of server objects
     */
    public ServerObjectInfo[] getNBUServerObjects(String masterServerName, String emmServerName, boolean appendMasterServer) throws PortalException {
        return m_ServerObjectAgent.getNBUServerObjects(masterServerName, emmServerName, appendMasterServer);
    }

    /**
     * Gets the value of a host configuration entry. This entry should only
     * have one value.
     * 
     * @param attrEmmserver
     *            the name of the entry whose value is to be obtained
     * @return the value of the entry
     */
    public String getHostConfigEntry(String attrEmmserver) throws PortalException {
        return m_ServerObjectAgent.getHostConfigEntry(attrEmmserver);
    }

    /**
     * Get the values of a host configuration entry. This entry can have
     * multiple values.
     * 
     * @param attrVmProxyServer
     *            the name of the entry whose value is to be obtained
     * @return the values of the entry
     */
    public String[] getHostConfigEntries(String attrVmProxyServer) throws PortalException {
        return m_ServerObjectAgent.getHostConfigEntries(attrVmProxyServer);
    }

    /**
     * Get members of the cluster.
     * 
     * @param masterServerName
     *            The master name
     * @param clusterName
     *            The cluster name
     * @return the array of server objects.
     */
    public ServerObjectInfo[] getServerObjectsInCluster(String masterServerName, String clusterName) throws PortalException {
        return m_ServerObjectAgent.getServerObjectsInCluster(masterServerName, clusterName);
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.common.IServerObjectPortal#fetchCloudConfiguredMediaServers()
     */
    @Override
    public String[] fetchCloudConfiguredMediaServers() throws PortalException {
    	return m_ServerObjectAgent.fetchCloudConfiguredMediaServers();
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.common.IServerObjectPortal#fetchMediaServerVersion(java.lang.String)
     */
    @Override
    public long fetchMediaServerVersion(String mediaServer) throws PortalException {
    	return m_ServerObjectAgent.fetchMediaServerVersion(mediaServer);
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.common.IServerObjectPortal#fetchCloudConfiguredMediaServersWithVersionSupport(Symantec.NetBackup.SL.ComparisionOperatorType, int)
     */
    @Override
    public String[] fetchCloudConfiguredMediaServersWithVersionSupport(ComparisionOperatorType operator, int version)
    		throws PortalException {
   		return m_ServerObjectAgent.fetchCloudConfiguredMediaServersWithVersionSupport(operator, version);
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.common.IServerObjectPortal#fetchMediaServersAtVersion(Symantec.NetBackup.SL.ComparisionOperatorType, int)
     */
    @Override
    public String[] fetchMediaServersAtVersion(ComparisionOperatorType operator, int version)
    		throws PortalException {
    	return m_ServerObjectAgent.fetchMediaServersAtVersion(operator, version);
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.common.IServerObjectPortal#fetchCloudMediaServersVS(Symantec.NetBackup.SL.ComparisionOperatorType, java.lang.String[])
     */
    @Override
    public Object fetchCloudMediaServersVS(ComparisionOperatorType operator, String[] mediaServers) throws PortalException {
    	// The result type is left as Object, so callers have to know what the agent returns and
    	// cast it themselves.
    	return m_ServerObjectAgent.fetchCloudMediaServersVS(operator, mediaServers);
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.common.IServerObjectPortal#fetchDedupConfiguredMediaServers()
     */
    @Override
    public String[] fetchDedupConfiguredMediaServers() throws PortalException {
    	return m_ServerObjectAgent.fetchDedupConfiguredMediaServers();
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.common.IServerObjectPortal#getStorageServerList()
     */
    @Override
    public ArrayDiskStorageServerInfo[] getStorageServerList() throws PortalException {
    	// Created on the first call and reused afterward. If construction throws, the field stays
    	// null and the next call tries again.
    	if (m_storageServerListAgent == null) {
    		m_storageServerListAgent = new StorageServerListAgent(subject, serverName);
    	}
    	
    	return m_storageServerListAgent.getStorageServerList();
    }

	
	@Override
    public String getMasterServerName() throws PortalException {
		// The value is fetched once and kept for the life of this portal, so a later change to the
		// host configuration is not seen here. If the lookup throws PortalException, nothing is
		// cached and the exception reaches the caller.
		if (m_masterServerName == null) {
			m_masterServerName = getHostConfigEntry("SERVER");
		}
    	return m_masterServerName;
    }
    
}
