/*
 * Declares the storage unit operations a portal offers: listing storage units, adding, updating,
 * copying and deleting them, requesting manual relocation, reporting replication target status,
 * and reading master and media server details. Most operations throw PortalException on failure;
 * the master server, server name, remote media server and no-argument list accessors declare no
 * checked exception.
 */
package vrts.nbu.admin.icache.intf;

import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;

public interface IStorageUnitPortal {
  IStorageUnitData[] fetchStorageUnitDataList(boolean force) throws PortalException;

  //add
  StorageUnitInfo[] createStorageUnit(StorageUnitInfo suinfo)
      throws PortalException;

  /**
   * Of the two updateStorageUnit overloads, this one takes the property Vector first and returns
   * nothing.
   */
  void updateStorageUnit(Vector vec, StorageUnitInfo storageUnitInfo)
      throws PortalException;

  /**
   * This overload takes the existing unit first and returns an array of StorageUnitInfo.
   */
  StorageUnitInfo[] updateStorageUnit(StorageUnitInfo oldStorageUnitInfo,
                                      Vector storageUnitPropertiesList)
      throws PortalException;

  //copy
  StorageUnitInfo[] copyStorageUnit(
      StorageUnitInfo storageUnitToBeCopied, String newStorageUnitName)
      throws PortalException;

  //remove
  StorageUnitInfo[] deleteStorageUnitList(StorageUnitInfo[] deleteList)
      throws PortalException;

  //Transfer Request
  void doManualRelocationToFinalDestination(StorageUnitInfo stsInfo)
      throws PortalException;

  TargetStorageUnitInfo[] fetchReplicationtargetStatus(final String replicationSourceName,
                                                        final String replicationSourceMaster)
      throws PortalException;

  //master server fetch data
  String getMasterServerName();

  MasterServerInfo getMasterServerInfo(boolean fetch);

  //ms fetch data
  String[] getMediaServerList(boolean viewError) throws PortalException;

  //sts fetch data
  StorageUnitInfo[] getStorageUnitList();

  /**
   * Unlike the no-argument overload, this one returns IStorageUnitData and may throw
   * PortalException.
   */
  IStorageUnitData[] getStorageUnitList(boolean viewError)
      throws PortalException;

  String getServerName();

  boolean allowRemoteMediaServers();

  IStorageUnitData[] refreshStorageUnitInfo() throws PortalException;

  IStorageUnitData[] getStorageUnitInfo() throws PortalException;

  //modify
  int addStorageUnit(StorageUnitInfo stsInfo)
      throws PortalException;
}
