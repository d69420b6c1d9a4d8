package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import vrts.nbu.admin.icache.PortalException;

/**
 *
 *
 * Interface to hold server in portal layer
 *
 */

public interface IServerObjectPortal {

    /**
     * Method to get pureDisk objects from given master server
     *
     * @param masterServer
     * @param username
     * @return
     * @throws PortalException
     */
    public ServerObjectInfo[] getPureDiskServerObjects(
	String masterServer, String username)
	throws PortalException;

    /**
     * Method to get pureDisk mediaServer objects from the given
     * master server
     *
     * @param masterServer
     * @param username
     * @return
     * @throws PortalException
     */
    public ServerObjectInfo[] getPureDiskMediaServerObjects(
	String masterServer, String username)
	throws PortalException;

    /**
     * Method to get NetBackup Media and master server objects
     * from the given master server.
     *
     * @param masterServer
     * @param username
     * @return
     * @throws PortalException
     */
    public ServerObjectInfo[] getNBUServerObjects(
	String masterServer, String username)
	throws PortalException;


    /**
     * Method to get NB Server objects from the given
     * master server.
     *
     * @param masterServer
     * @param username
     * @param includeMaster
     * @return
     * @throws PortalException
     */
    public ServerObjectInfo[] getNBUServerObjects(
	String masterServer, String username, boolean includeMaster)
	throws PortalException;

    /**
     * Method to get the HostConfig entry of Host represented by
     * its name
     *
     * @param host
     * @return
     * @throws PortalException
     */
    public String getHostConfigEntry(String host)
	throws PortalException;

    /**
     * Method to get the HostConfig entriesList of Host represented by
     * its name
     *
     * @param host
     * @return
     * @throws PortalException
     */
    public String[] getHostConfigEntries(String host)
	throws PortalException;

    /**
     * Method to get List of ServerObjectInfo in the given cluster
     * @param clusterMaster The master server of the cluster
     * @param clusterName Name of the cluster
     *
     * @return  An array of ServerObjectInfo objects of
     *          Server instances in the cluster
     * @throws  PortalException
     */
    public ServerObjectInfo[] getServerObjectsInCluster(
	String clusterMaster, String clusterName)
	throws PortalException;

    /**
     * Each method in this portal reports failure by throwing PortalException, so callers must
     * handle it even when only server names are requested.
     */
    public String[] fetchCloudConfiguredMediaServers() throws PortalException;


    /**
     * Declared without public, but interface members are implicitly public, so this is as visible
     * as its neighbours. The operator and version pair form the version filter, the same pair
     * fetchMediaServersAtVersion takes.
     */
    String[] fetchCloudConfiguredMediaServersWithVersionSupport(
	ComparisionOperatorType operator, int version )
	throws PortalException;

    /**
     * Spelled with the fully qualified type, which is the same ComparisionOperatorType imported
     * above.
     */
    public String[] fetchMediaServersAtVersion(
	Symantec.NetBackup.SL.ComparisionOperatorType operator, int version ) throws PortalException;

    /**
     * Returns the version as a long, while the version filters above take an int, so comparing the
     * two widens the int.
     */
    public long fetchMediaServerVersion(String mediaServerName) throws PortalException;


    /**
     * Also implicitly public despite the missing modifier.
     */
    String[] fetchDedupConfiguredMediaServers() throws PortalException;

    public ArrayDiskStorageServerInfo[] getStorageServerList()
        throws PortalException;

    public String getMasterServerName() throws PortalException;

    /**
     * Fetch versions of specified media servers
     *
     * @param versionInfo
     * @param mediaServernames
     * @return
     * @throws PortalException
     */
    public Object fetchCloudMediaServersVS(
	Symantec.NetBackup.SL.ComparisionOperatorType versionInfo,
	String[] mediaServernames )
	throws PortalException;

} // end of interface IServerObjectPortal
