/*
 * Declares the lookups a portal serves for logical server objects, host config entries and media
 * servers, plus the storage server list and master server name; it has the same methods as
 * IServerObjectAgent except the appendMasterServer overload, with those two added.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import vrts.nbu.admin.icache.PortalException;

public interface IServerObjectPortal
{
  ServerObjectInfo[] getPureDiskServerObjects(
    String name, String type
    ) throws PortalException;

  ServerObjectInfo[] getPureDiskMediaServerObjects(
    String name, String type
    ) throws PortalException;

  ServerObjectInfo[] getNBUServerObjects(
    String name, String type
    ) throws PortalException;

  String getHostConfigEntry(String keyword) throws PortalException;

  String[] getHostConfigEntries(String keyword) throws PortalException;

  ServerObjectInfo[] getServerObjectsInCluster(
    String objName, String objType
    ) throws PortalException;
	 
  String[] fetchCloudConfiguredMediaServers() throws PortalException;

  String[] fetchCloudConfiguredMediaServersWithVersionSupport(ComparisionOperatorType opType, int version) throws PortalException;
  
  /**
   * The operator sets how each media server's version is compared with the given version.
   */
  String[] fetchMediaServersAtVersion(ComparisionOperatorType opType, int version) throws PortalException;

  long fetchMediaServerVersion(String mServer) throws PortalException;
 
  String[] fetchDedupConfiguredMediaServers() throws PortalException;
  
  ArrayDiskStorageServerInfo[] getStorageServerList() throws PortalException;

  /** @return the name of the NetBackup master server.*/
  String getMasterServerName() throws PortalException;

  /**
   * The result is declared as Object, so callers must cast it to whatever type the implementation
   * returns.
   */
  Object fetchCloudMediaServersVS(ComparisionOperatorType opType, String[] cloudMediaServers) throws PortalException;

}
