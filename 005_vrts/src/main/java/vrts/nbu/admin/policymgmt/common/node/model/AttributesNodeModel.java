/*
 * Declares the contract for reading and writing a policy's attribute settings: boolean flags, int
 * and long values, strings, string arrays, a Date, Properties argument bags, a list of
 * SecondarySnapshotMethod entries and a raw Vector. Almost every setting is a getter paired with a
 * setter; getInfo is the one read-only member, returning a PolicyAttrInfo. The interface holds no
 * state and fixes no call order; implementations own the values, and clone lets callers copy a
 * model through this type alone.
 */
package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;

/**
 * <p>
 * Description: Attributes nodes related information model
 * </p>
 */
public interface AttributesNodeModel {

    int getPolicyType();

    void setPolicyType(int policyType);

    boolean isFollowNFSEnabled();

    void setFollowNFSEnabled(boolean followNFS);

    boolean isCompressionEnabled();

    void setCompressionEnabled(boolean compression);

    int getPriority();

    void setPriority(int priority);

    /**
     * Encryption is int-valued, unlike the boolean feature flags around it, so it can hold more
     * than on or off; the interface places no range on the value passed to setEncryption.
     */
    int getEncryption();

    void setEncryption(int encryption);

    boolean isBareMetalRestoreEnabled();

    void setBareMetalRestoreEnabled(boolean bmr);

    int getMaxPolicyJobs();

    void setMaxPolicyJobs(int maxJobs);

    boolean isCrossMountPointsEnabled();

    void setCrossMountPointsEnabled(boolean new_crossMountPoints);

    boolean isActive();

    void setActive(boolean new_active);

    boolean isTrueImageRecoveryEnabled();

    void setTrueImageRecoveryEnabled(boolean new_trueImageRecovery);

    boolean isTIRMoveDetectionEnabled();

    void setTIRMoveDetectionEnabled(boolean new_TIRmoveDetection);

    boolean isBlockLevelIncrementalsEnabled();

    void setBlockLevelIncrementalsEnabled(boolean new_blockLevelIncrementals);

    boolean isIndividualFileRestoreFromRawEnabled();

    void setIndividualFileRestoreFromRawEnabled(boolean new_individualFileRestoreFromRaw);

    boolean isMultipleDataStreamsEnabled();

    void setMultipleDataStreamsEnabled(boolean new_multipleDataStreams);

    boolean isSnapshotBackupEnabled();

    void setSnapshotBackupEnabled(boolean new_snapshotBackup);

    /**
     * java.util.Date is mutable, and the interface does not say whether an implementation copies
     * it on get or set, so callers should not rely on either behaviour.
     */
    Date getEffectiveDate();

    void setEffectiveDate(Date new_effectiveDate);

    boolean isCheckpointEnabled();

    void setCheckpointEnabled(boolean new_checkpoint);

    /**
     * The interval is a separate value from the checkpoint flag; nothing declared here ties the
     * two together or checks it when checkpointing is off.
     */
    int getCheckpointInterval();

    void setCheckpointInterval(int new_checkpointInterval);

    boolean isRetainSnapshotsEnabled();

    void setRetainSnapshotsEnabled(boolean new_retainSnapshots);

    boolean isOffhostBackupEnabled();

    void setOffhostBackupEnabled(boolean new_offhostBackup);

    boolean isUseAlternateClientEnabled();

    void setUseAlternateClientEnabled(boolean new_useAlternateClient);

    void setUserHyperVEnabled(boolean new_useHyperV);

    boolean isHyperVEnabled();

    boolean isUseDataMoverEnabled();

    void setUseDataMoverEnabled(boolean new_useDataMover);

    int getDataMoverType();

    void setDataMoverType(int new_dataMoverType);

    String getKeywordPhrase();

    void setKeywordPhrase(String new_keywordPhrase);

    /**
     * Storage units, volume pools and share groups are exchanged as plain String arrays, so
     * whether a returned array is shared with the model depends on the implementation.
     */
    String[] getStorageUnits();

    void setStorageUnits(String[] new_stunits);

    String[] getVolumePools();

    void setVolumePools(String[] new_stunits);

    String getDataClassification();

    void setDataClassification(String new_dataclassification);

    /*
     * For D-Tape Attributes
     */
    boolean isResidenceSS();

    void setResidenceIsSS(boolean new_ssresidence);

    boolean isGranularRestore();

    void setGranularRestore(boolean new_ssresidence);

    boolean isEnableAccelerator();

    void setEnableAccelerator(boolean new_enableAccelerator);

    String[] getShareGroups();

    void setShareGroups(String[] sg);

    /*
     * for Advanced Attributes Alternate Client Attributes
     */
    String getAlternateClientName();

    void setAlternateClientName(String new_alternateClientName);

    /*
     * for Advanced Attributes of MS Windows OpenFile Attributes
     */
    String getSnapshotMethod();

    void setSnapshotMethod(String new_snapshotMethod);

    // | needed for OF option ...
    int getSnapshotMethodArgCount();

    /**
     * The argument count is a separate value from the Properties passed to setSnapshotMethodArgs;
     * no member here derives one from the other, so a caller that changes one must set the other
     * itself.
     */
    void setSnapshotMethodArgCount(int new_snapshotMethodArgCount);

    Properties getSnapshotMethodArgs();

    void setSnapshotMethodArgs(Properties new_snapshotMethodArgs);

    /**
     * Secondary snapshot methods are a typed List, unlike the Properties used for the primary
     * method's arguments.
     */
    List<SecondarySnapshotMethod> getSecondarySnapshotMethods();

    void setSecondarySnapshotMethods(List<SecondarySnapshotMethod> ssms);

    int getApplicationConsistent();

    void setApplicationConsistent(int new_applicationConsistent);

    boolean isUseVirtualMachine();

    void setUseVirtualMachine(boolean new_useVirtualMachine);

    boolean isUseHyperV();

    /**
     * An HyperV is an off-host option
     */
    void setUseHyperVMachine(boolean new_useHyperVMachine);

    /**
     * An HyperV is an off-host option
     */
    String getVMProxyServerName();

    /**
     * An HyperV is an off-host option
     */
    void setVMProxyServerName(String new_HyperVProxyServer);

    void setHyperVMachineName(String new_HyperVMachineName);

    String getHyperVMahineName();

    void setGeneration(int g);

    int getGeneration();

    void setIgnoreClientDirectEnabled(boolean new_ignoreclientdirect);

    boolean isIgnoreClientDirectEnabled();

    /**
     * Object.clone is protected, so declaring clone here makes it callable through an
     * AttributesNodeModel reference; the result is typed Object and must be cast back.
     */
    Object clone();

    int getExchangeDBBackupSource();

    void setExchangeDBBackupSource(int new_exchangeDBBackupSrc);

    /**
     * The Vector is raw, so its element type is not fixed by this contract and callers must cast
     * the elements they read.
     */
    Vector getPreferredExchangeServers();

    void setPreferredExchangeServers(Vector new_preferredExchangeServers);

    String getClassId();

    void setClassId(String new_classId);

    boolean isAutoDiscoveryEnabled();

    void setAutoDiscoveryEnabled(boolean new_discovery);

    /**
     * The discovery interval is a long, unlike the int checkpoint interval, so it can carry values
     * beyond the int range.
     */
    long getDiscoveryInterval();

    void setDiscoveryInterval(long new_discoveryInterval);

    /**
     * The array is set whole; the comment on the getter lists the kinds of flags it carries, but
     * their positions are not fixed by this interface.
     */
    void setApplicationProtectionAttrs(String[] new_seqAttr);

    // For storing MSV3 backup atributes like, backup incrementals with grom,
    // truncate logs, sequential, only one share per backup.
    String[] getApplicationProtectionAttrs();

    String getOraBkupDataFileNameFmt();

    void setOraBkupDataFileNameFmt(String new_OraBkupDataFileNameFmt);

    String getOraBkupArchFileNameFmt();

    void setOraBkupArchFileNameFmt(String new_OraBkupArchFileNameFmt);

    String getOraBkupCtrlFileNameFmt();

    void setOraBkupCtrlFileNameFmt(String new_OraBkupCtrlFileNameFmt);

    String getOraBkupFraFileNameFmt();

    void setOraBkupFraFileNameFmt(String new_OraBkupFraFileNameFmt);

    String getOraBkupSetId();

    void setOraBkupSetId(String new_OraBkupSetId);

    /**
     * The Oracle data-file, archive-log, database share and application-defined settings each use
     * their own Properties bag, so keys written through one setter are not visible through another
     * getter.
     */
    Properties getOraBkupDataFileArgs();

    void setOraBkupDataFileArgs(Properties new_OraBkupDataFileArgs);

    Properties getOraBkupArchLogArgs();

    void setOraBkupArchLogArgs(Properties new_OraBkupArchLogArgs);

    Properties getDbBkupShareArgs();

    void setDbBkupShareArgs(Properties new_DbCopyToBkupShareArgs);

    Properties getApplicationDefined();

    void setApplicationDefined(Properties new_ApplicationDefined);

    int getClientListType();

    void setClientListType(int type);

    int getBackupSelectionListType();

    void setBackupSelectionListType(int type);

    boolean isOptimizedBackup();

    void setOptimizedBackup(boolean opb);

    int getAutoManagedType();

    void setAutoManagedType(int type);

    String getAutoManagedLabel();

    void setAutoManagedLabel(String label);

    boolean isDynamicMultiStreaming();

    void setDynamicMultiStreaming(boolean opb);

    int getMaximumStreamsPerVolume();

    void setMaximumStreamsPerVolume(int count);

    int getMaximumFilesInBatch();

    void setMaximumFilesInBatch(int count);

    boolean isUseBackupHostPoolEnabled();

    void setUseBackupHostPoolEnabled(boolean b);

    String getBackupHostPool();

    void setBackupHostPool(String name);

    /**
     * PolicyAttrInfo is exposed only through this getter, with no matching setter, so callers
     * cannot replace it through this interface.
     */
    PolicyAttrInfo getInfo();

    boolean isUseVctEnabled();

    void setUseVctEnabled(boolean b);

    int getHypervisorType();

    void setHypervisorType(int type);

    int getVolumeAccessProtocol();

    /**
     * Like the hypervisor type above it, the protocol is an int whose allowed values are not
     * constrained by this contract.
     */
    void setVolumeAccessProtocol(int protocol);
}
