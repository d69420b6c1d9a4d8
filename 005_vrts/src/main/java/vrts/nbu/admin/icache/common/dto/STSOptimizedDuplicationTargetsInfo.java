/*
 * Describes one optimized duplication target: the target storage server, the disk group, a tuple
 * string, and the source and target volume names. Each field is null until its setter runs, and
 * the getters return the stored objects themselves.
 */
package vrts.nbu.admin.icache.common.dto;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class STSOptimizedDuplicationTargetsInfo {
  private StorageServerInfo targetStorageServerInfo;
  private String tupple;
  private String sourceVolumeName;
  private String targetVolumeName;
  /**
   * diskGroupInfo is set independently of targetStorageServerInfo, and nothing here keeps the two
   * consistent.
   */
  private NBDiskGroupInfo diskGroupInfo;

  public NBDiskGroupInfo getDiskGroupInfo() {
    return diskGroupInfo;
  }

  public void setDiskGroupInfo( NBDiskGroupInfo diskGroupInfo ) {
    this.diskGroupInfo = diskGroupInfo;
  }

  public StorageServerInfo getTargetStorageServerInfo() {
    return targetStorageServerInfo;
  }

  public void setTargetStorageServerInfo(
      StorageServerInfo targetStorageServerInfo ) {
    this.targetStorageServerInfo = targetStorageServerInfo;
  }

  public String getTupple() {
    return tupple;
  }

  public void setTupple( String tupple ) {
    this.tupple = tupple;
  }

  public String getSourceVolumeName() {
    return sourceVolumeName;
  }

  public void setSourceVolumeName( String sourceVolumeName ) {
    this.sourceVolumeName = sourceVolumeName;
  }

  public String getTargetVolumeName() {
    return targetVolumeName;
  }

  public void setTargetVolumeName( String targetVolumeName ) {
    this.targetVolumeName = targetVolumeName;
  }

}
