package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;

/** Interface for agents who get information about logical server objects */
public interface IServerObjectAgent extends AgentIntf
{
  /** Gets list of the specified server objects
      @param name server object name
      @param type server object type (or NULL for all)
      @exception PortalException if the portal encounters an error communicating with the CM
      @return list of the specified server objects
   */
  ServerObjectInfo[] getNBUServerObjects(
    String name, String type
    ) throws PortalException;

  /**
   * As the two-argument form; with appendMasterServer the master server is added to
   * the list.
   */
  ServerObjectInfo[] getNBUServerObjects(String name, String type, boolean appendMasterServer)
    throws PortalException;

  /**
   * Takes name and type in the same form as getNBUServerObjects and throws PortalException on a
   * portal communication error.
   */
  ServerObjectInfo[] getPureDiskServerObjects(
    String name, String type
    ) throws PortalException;

  /**
   * Same parameter form as getPureDiskServerObjects, for PureDisk media server objects.
   */
  ServerObjectInfo[] getPureDiskMediaServerObjects(
    String name, String type
    ) throws PortalException;
	
  /**
   * objName and objType follow the same form as the name and type of getNBUServerObjects.
   */
  ServerObjectInfo[] getServerObjectsInCluster(
    String objName, String objType
    ) throws PortalException;

  /** Gets a single config entry
      @param keyWord single config entry (i.e. keyword)
      @exception PortalException if the portal encounters an error communicating with the CM
      @return value of the given config entry
   */
  String getHostConfigEntry(String keyWord) throws PortalException;

  /** Gets list of the specified type of host config entries
      @param keyWord config entry (i.e. keyword)
      @exception PortalException if the portal encounters an error communicating with the CM
      @return list of values from the given config entry
   */
  String[] getHostConfigEntries(String keyWord) throws PortalException;

  String[] fetchCloudConfiguredMediaServers() throws PortalException;

  /**
   * opType and version are applied as in fetchMediaServersAtVersion, to the cloud configured media
   * servers.
   */
  String[] fetchCloudConfiguredMediaServersWithVersionSupport(ComparisionOperatorType opType, int version) throws PortalException;
  
  /** Gets list of media servers matching the given version
      @param version version that needs to be compared
      @param operator operator to be used
      @exception PortalException if the portal encounters an error communicating with the CM
      @return list of eligible media servers for the version specified
   */
  String[] fetchMediaServersAtVersion(ComparisionOperatorType operator, int version) throws PortalException;

  /** Gets the version of a media server
      @param mediaServer name of the media server
      @exception PortalException if the portal encounters an error communicating with the CM
      @return version of the given media server
   */
  long fetchMediaServerVersion(String mediaServer) throws PortalException;
 
  String[] fetchDedupConfiguredMediaServers() throws PortalException;
 
  /**
   * The result is declared as Object, so callers must cast it to whatever type the implementation
   * returns.
   */
  Object fetchCloudMediaServersVS(ComparisionOperatorType opType, String[] cloudMediaServers) throws PortalException;

}
