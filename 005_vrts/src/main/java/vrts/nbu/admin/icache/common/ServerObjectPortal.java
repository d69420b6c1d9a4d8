package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;

/**
 * Server Portal is used to acquire resources being expressed by
 * the distributed server interface IServerObjectPortal. Calls are
 * delegated to a server object agent.
 * 
 */

public class ServerObjectPortal implements IServerObjectPortal
{
	/**
	 * Agent used by each Portal to perform an NB operation
	 */
	protected IServerObjectAgent m_ServerObjectAgent;
	private StorageServerListAgent m_storageServerListAgent;
	//subject is needed in getStorageServerList delegation to the object StorageServerListAgent
	private Subject subject;
	private String serverName;
	
	//Added to cache the master server name
	private String	m_masterServerName = null;
	/**
	 * Creates new ServerObjectPortal 
	 * @param subject
	 * @param serverName 
	 */
	public ServerObjectPortal(Subject subject, String serverName)
	{
		this.subject = subject;
		this.serverName = serverName;
		// The server object agent is created up front; the storage server agent is only created on
		// first use.
		m_ServerObjectAgent = new ServerObjectAgentImpl(subject, serverName);

	}
	/**
	 * Lazy method to create StorageServerListAgent only when needed
	 * @return
	 */
	private StorageServerListAgent getStorageServerListAgent() {
		if ( m_storageServerListAgent == null) {
			// Built with the same subject and server name as the main agent, then reused for the
			// life of the portal.
			this.m_storageServerListAgent = new StorageServerListAgent(subject, serverName);
		}
		return m_storageServerListAgent;
	}    

/**
 * Get all PureDisk Servers 
 * @param _mediaServer String the name of the media server
 * @param emmServerName EMM server name
 * @throws PortalException Encapsulates NBSL exceptions
 * @return list of ServerObjectInfo
 */   
  @Override
  public ServerObjectInfo[] getPureDiskServerObjects( String _mediaServer, String emmServerName )
  throws PortalException
  { 
     // These lookups go straight to the agent, and its PortalException reaches the caller
     // unchanged.
     return m_ServerObjectAgent.getPureDiskServerObjects( _mediaServer, emmServerName );
  }
  
/**
 * Get all PureDiskMedia Servers 
 * @param masterServer String the name of the master server
 * @param emmServerName EMM server name
 * @throws PortalException Encapsulates NBSL exceptions
 * @return 
 */   
	@Override
	public ServerObjectInfo[] getPureDiskMediaServerObjects(
			String masterServer, String emmServerName)
			throws PortalException {

		return m_ServerObjectAgent.getPureDiskMediaServerObjects( masterServer, emmServerName );
	}
  
/**
 * Get all known Servers 
 * @param masterServerName String the name of the master server
 * @param emmServerName EMM server name
 * @throws PortalException Encapsulates NBSL exceptions
 * @return list of ServerObjectInfo
 */   
  @Override
  public ServerObjectInfo[] getNBUServerObjects(String masterServerName, String emmServerName) throws PortalException {
     return m_ServerObjectAgent.getNBUServerObjects(masterServerName, emmServerName);
  }
 
	/**
	 * @param   attrEmmserver the attribute name 
	* @exception PortalException Encapsulates NBSL exceptions 
	* Gives the value of the host configuration attribute passed
	*/ 
	@Override
	public String getHostConfigEntry(String attrEmmserver) throws PortalException {
		return m_ServerObjectAgent.getHostConfigEntry(attrEmmserver);
	}
	
	/**
	 * @param   attrVmProxyServer the attribute name 
	* @exception PortalException Encapsulates NBSL exceptions 
	* Gives all values of the host configuration attribute passed
	*/
	@Override
	public String[] getHostConfigEntries(String attrVmProxyServer) throws PortalException {
		return m_ServerObjectAgent.getHostConfigEntries(attrVmProxyServer);
	}
	
	/**
	 * @param masterServerName master server name 
	 * @param clusterName cluster name 
	 *gives the server objects configured under a server cluster
	 */ 
	@Override
	public ServerObjectInfo[] getServerObjectsInCluster(String masterServerName, String clusterName) throws PortalException {
		return m_ServerObjectAgent.getServerObjectsInCluster(masterServerName,clusterName);
	}
	
	/**
	 * Give the list of media servers configured for cloud
	 */
	@Override
	public String[] fetchCloudConfiguredMediaServers() throws PortalException {
		return m_ServerObjectAgent.fetchCloudConfiguredMediaServers();
	}
	
	
	/**Gives the version of the media server
	 */
	@Override
	public long fetchMediaServerVersion(String mediaServer) throws PortalException {
		// The version comes back as a long, whereas ServerObjectInfo holds its version as a
		// String.
		return m_ServerObjectAgent.fetchMediaServerVersion(mediaServer);
	}
	
	
	/**
	 *  Give the list of media servers configured for cloud which support specific version
	 */
	@Override
	public String[] fetchCloudConfiguredMediaServersWithVersionSupport(ComparisionOperatorType operator, int version) throws PortalException {
		return  m_ServerObjectAgent.fetchCloudConfiguredMediaServersWithVersionSupport(operator, version);
	}
	
	/**
	 * The declared result is Object, so callers must cast to whatever type the agent returns.
	 */
	@Override
	public Object fetchCloudMediaServersVS(ComparisionOperatorType operator, String[] mediaServers) throws PortalException {
		return m_ServerObjectAgent.fetchCloudMediaServersVS(operator, mediaServers);
	}
	
	/**
	 * Give the list of media servers configured for dedup
	 * @return 
	 */
	@Override
	public String[] fetchDedupConfiguredMediaServers() throws PortalException {
		return m_ServerObjectAgent.fetchDedupConfiguredMediaServers();
	}
	
	/**
	 * Get the list of array disk storage servers
	 */
	@Override
	public ArrayDiskStorageServerInfo[] getStorageServerList() throws PortalException {
		// Creates the storage server agent on the first call and reuses it after that.
		if (m_storageServerListAgent == null) {
			this.m_storageServerListAgent = new StorageServerListAgent(subject, serverName);
		}
		return m_storageServerListAgent.getStorageServerList();
	}

	@Override
	public String getMasterServerName() throws PortalException {
		// The first non-null answer is cached for the life of the portal. A null answer is not
		// cached, so the next call queries the host configuration again.
		if (m_masterServerName == null) {
			m_masterServerName = 
					getHostConfigEntry("SERVER");
		}
		return m_masterServerName;
	}
}
