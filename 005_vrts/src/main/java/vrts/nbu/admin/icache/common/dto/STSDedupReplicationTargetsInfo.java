/*
 * Describes one replication pairing from a source volume to a target storage server and volume,
 * with the target master server and a flag for the target kind. Text fields start as a localized
 * not-applicable label, and every field can be replaced through its setter after construction.
 */
package vrts.nbu.admin.icache.common.dto;

import vrts.nbu.LocalizedConstants;

public class STSDedupReplicationTargetsInfo {
  /**
   * These defaults last only where a constructor does not overwrite them. Both constructors
   * overwrite the source volume and target server fields, so only targetVolumeName keeps its
   * default, and only under the four-argument constructor.
   */
  private String sourceVolumeName = LocalizedConstants.LB_changeTrackingSupport_NotApplicable;
  private String targetStorageServerType = LocalizedConstants.LB_changeTrackingSupport_NotApplicable;
  private String targetStorageServerName = LocalizedConstants.LB_changeTrackingSupport_NotApplicable;
  private String targetVolumeName = LocalizedConstants.LB_changeTrackingSupport_NotApplicable;
  /**
   * tuple is set only through setTuple and stays null until then.
   */
  private String tuple;
  private boolean isPureDiskTarget;
  private String targetMasterServerName;

  public String getTuple() {
    return tuple;
  }

  public void setTuple( String tuple ) {
    this.tuple = tuple;
  }

  /**
   * Leaves targetVolumeName at its not-applicable default. It fills targetMasterServerName with a
   * not-applicable label taken from a different constants class than the field defaults.
   */
  public STSDedupReplicationTargetsInfo( String sourceVolumeName,
      String targetStorageServerType, String targetStorageServerName,
      boolean isPureDiskTarget ) {
    this.sourceVolumeName = sourceVolumeName;
    this.targetStorageServerType = targetStorageServerType;
    this.targetStorageServerName = targetStorageServerName;
    this.isPureDiskTarget = isPureDiskTarget;

    // no target master server given: shown as not applicable
    targetMasterServerName = vrts.nbu.admin.common.LocalizedConstants.LB_Not_Applicable;
  }

  /**
   * Sets every field except tuple. A null argument is stored as null, replacing the not-applicable
   * default.
   */
  public STSDedupReplicationTargetsInfo( String sourceVolumeName,
      String targetMasterServerName, String targetStorageServerType,
      String targetStorageServerName, String targetVolumeName,
      boolean isPureDiskTarget ) {
    this.sourceVolumeName = sourceVolumeName;
    this.targetStorageServerType = targetStorageServerType;
    this.targetStorageServerName = targetStorageServerName;
    this.targetVolumeName = targetVolumeName;
    this.isPureDiskTarget = isPureDiskTarget;
    this.targetMasterServerName = targetMasterServerName;
  }

  public String getSourceVolumeName() {
    return sourceVolumeName;
  }

  public void setSourceVolumeName( String sourceVolumeName ) {
    this.sourceVolumeName = sourceVolumeName;
  }

  public String getTargetStorageServerType() {
    return targetStorageServerType;
  }

  public void setTargetStorageServerType( String targetStorageServerType ) {
    this.targetStorageServerType = targetStorageServerType;
  }

  public String getTargetStorageServerName() {
    return targetStorageServerName;
  }

  public void setTargetStorageServerName( String targetStorageServerName ) {
    this.targetStorageServerName = targetStorageServerName;
  }

  public String getTargetVolumeName() {
    return targetVolumeName;
  }

  public void setTargetVolumeName( String targetVolumeName ) {
    this.targetVolumeName = targetVolumeName;
  }

  public boolean isPureDiskTarget() {
    return isPureDiskTarget;
  }

  public void setPureDiskTarget( boolean isPureDiskTarget ) {
    this.isPureDiskTarget = isPureDiskTarget;
  }

  public String getTargetMasterServerName() {
    return targetMasterServerName;
  }

  public void setTargetMasterServerName( String targetMasterServerName ) {
    this.targetMasterServerName = targetMasterServerName;
  }
}
