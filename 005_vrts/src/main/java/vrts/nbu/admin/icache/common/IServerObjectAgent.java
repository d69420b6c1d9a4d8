package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;

/**
 * Every query here is also declared on IServerObjectPortal with the same signature, so a change to
 * one must be matched in the other. All of them signal an unreachable server with PortalException.
 */
public interface IServerObjectAgent extends AgentIntf {
	/**
	 * Returns the hostConfig entry for a given hostName.
	 * 
	 * @param hostName
	 *            The server from which the hostConfig would be retrieved.
	 * 
	 * @return the machine's host config entry.
	 */
	public String getHostConfigEntry(String hostName) throws PortalException;

	/**
	 * Returns the hostConfig entries for a given hostName.
	 * 
	 * @param hostName
	 *            The server from which the hostConfig would be retrieved.
	 * 
	 * @return String array of the machine's host config entries.
	 */
	public String[] getHostConfigEntries(String hostName)
			throws PortalException;

	/**
	 * Returns an array of the NBU Server objects for the specified server.
	 * 
	 * @param hostName
	 *            the name of the server
	 * 
	 * @param serverType
	 *            the type of the servers
	 * 
	 * @return serverObjects Returns a list of servers of the specified type.
	 * 
	 * @exception PortalException
	 *                when the servers are not accessible.
	 */
	public ServerObjectInfo[] getNBUServerObjects(String hostName,
			String serverType) throws PortalException;

	/**
	 * Returns an array of the PureDisk storage servers for the specified
	 * type, hostname.
	 * 
	 * @param hostName
	 *            the name of the server
	 * 
	 * @param serverType
	 *            the type of the storage server
	 * 
	 * @return serverObjects Returns a list of storage servers of the specified
	 *         type.
	 * 
	 * @exception PortalException
	 *                when the servers are not accessible.
	 */
	public ServerObjectInfo[] getPureDiskServerObjects(String hostName,
			String serverType) throws PortalException;

	/**
	 * Returns an array of PureDisk media servers of the specified type.
	 * 
	 * @param hostName
	 *            the name of the server
	 * 
	 * @param serverType
	 *            the type of the media server
	 * 
	 * @return serverObjects an array of media server objects.
	 * 
	 * @exception PortalException
	 *                when the servers are not accessible.
	 */
	public ServerObjectInfo[] getPureDiskMediaServerObjects(String hostName,
			String serverType) throws PortalException;

	/**
	 * Returns an array of the server objects in a cluster for the specified
	 * server.
	 * 
	 * @param hostName
	 *            the name of the server
	 * 
	 * @param serverType
	 *            the type of the servers
	 * 
	 * @return serverObjects Returns a list of servers of the specified type.
	 * 
	 * @exception PortalException
	 *                when the servers are not accessible.
	 */
	public ServerObjectInfo[] getServerObjectsInCluster(String hostName,
			String serverType) throws PortalException;

	/**
	 * Returns the names of the media servers with Cloud configured.
	 * 
	 * @exception PortalException
	 *                when the servers are not accessible.
	 */
	public String[] fetchCloudConfiguredMediaServers() throws PortalException;

	/**
	 * Returns the names of the media servers with Cloud configured whose
	 * version compares to <code>version</code> as given by <code>type</code>.
	 * 
	 * @param type
	 *            the comparison operator
	 * 
	 * @param version
	 *            the version to compare against
	 * 
	 * @exception PortalException
	 *                when the servers are not accessible.
	 */
	public String[] fetchCloudConfiguredMediaServersWithVersionSupport(
			ComparisionOperatorType type, int version) throws PortalException;

	/**
	 * Returns the version associated with Media Server.
	 * 
	 * @param mediaServerName
	 *            the name of the media server
	 * 
	 * @exception PortalException
	 *                when the server is not accessible.
	 */
	public long fetchMediaServerVersion(String mediaServerName)
			throws PortalException;

	/**
	 * Returns the names of the media servers with deduplication configured.
	 * 
	 * @exception PortalException
	 *                when the servers are not accessible.
	 */
	public String[] fetchDedupConfiguredMediaServers() throws PortalException;

	/**
	 * Returns Cloud media server information for the given media servers.
	 * 
	 * @param type
	 *            the comparison operator
	 * 
	 * @param mediaServers
	 *            the media servers
	 * 
	 * @exception PortalException
	 *                when the servers are not accessible.
	 */
	public Object fetchCloudMediaServersVS(ComparisionOperatorType type,
			String[] mediaServers) throws PortalException;
}
