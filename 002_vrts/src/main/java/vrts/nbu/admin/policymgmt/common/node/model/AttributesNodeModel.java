/*
 * Declares the contract for a backup policy's attributes node as paired getters and setters over
 * boolean flags, int codes, names, String arrays, Properties bags, a List, a raw Vector and a
 * Date. It also declares clone and a read-only accessor for the underlying PolicyAttrInfo. The
 * interface holds no state and checks nothing. Whether values are copied, validated or shared is
 * decided by the implementing class. Code that edits a policy can clone the model through the
 * interface, work on the copy, and read values back through the same accessors.
 */
package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;

public interface AttributesNodeModel
{
    /**
     * No constants for the policy type codes are declared here, so this interface neither lists
     * nor enforces the valid values. The same holds for the other int codes, such as encryption,
     * data mover type and client list type.
     */
    public abstract int getPolicyType();

    public abstract void setPolicyType(int policyType);

    public abstract boolean isFollowNFSEnabled();

    public abstract void setFollowNFSEnabled(boolean enabled);

    public abstract boolean isCompressionEnabled();

    public abstract void setCompressionEnabled(boolean enabled);

    public abstract int getPriority();

    public abstract void setPriority(int priority);

    public abstract int getEncryption();

    public abstract void setEncryption(int encryption);

    public abstract boolean isBareMetalRestoreEnabled();

    public abstract void setBareMetalRestoreEnabled(boolean enabled);

    public abstract int getMaxPolicyJobs();

    public abstract void setMaxPolicyJobs(int maxPolicyJobs);

    public abstract boolean isCrossMountPointsEnabled();

    public abstract void setCrossMountPointsEnabled(boolean enabled);

    public abstract boolean isActive();

    public abstract void setActive(boolean active);

    public abstract boolean isTrueImageRecoveryEnabled();

    public abstract void setTrueImageRecoveryEnabled(boolean enabled);

    /**
     * This flag is declared next to the true image recovery pair, but the interface does not make
     * either flag depend on the other, so any such rule lives outside this contract.
     */
    public abstract boolean isTIRMoveDetectionEnabled();

    public abstract void setTIRMoveDetectionEnabled(boolean enabled);

    public abstract boolean isBlockLevelIncrementalsEnabled();

    public abstract void setBlockLevelIncrementalsEnabled(boolean enabled);

    public abstract boolean isIndividualFileRestoreFromRawEnabled();

    public abstract void setIndividualFileRestoreFromRawEnabled(boolean enabled);

    public abstract boolean isMultipleDataStreamsEnabled();

    public abstract void setMultipleDataStreamsEnabled(boolean enabled);

    public abstract boolean isSnapshotBackupEnabled();

    public abstract void setSnapshotBackupEnabled(boolean enabled);

    /**
     * Date is mutable, and the interface does not say whether the returned instance is shared with
     * the model, so changing it in place may or may not change the model.
     */
    public abstract Date getEffectiveDate();

    public abstract void setEffectiveDate(Date effectiveDate);

    public abstract boolean isCheckpointEnabled();

    public abstract void setCheckpointEnabled(boolean enabled);

    /**
     * This interval is paired with the checkpoint flag above, but the interface states no unit and
     * does not make the interval depend on the flag.
     */
    public abstract int getCheckpointInterval();

    public abstract void setCheckpointInterval(int checkpointInterval);

    public abstract boolean isRetainSnapshotsEnabled();

    public abstract void setRetainSnapshotsEnabled(boolean enabled);

    public abstract boolean isOffhostBackupEnabled();

    public abstract void setOffhostBackupEnabled(boolean enabled);

    public abstract boolean isUseAlternateClientEnabled();

    public abstract void setUseAlternateClientEnabled(boolean enabled);

    /**
     * The setter and getter for this flag carry different names, setUserHyperVEnabled and
     * isHyperVEnabled, so search for both when tracing it.
     */
    public abstract void setUserHyperVEnabled(boolean enabled);

    public abstract boolean isHyperVEnabled();

    public abstract boolean isUseDataMoverEnabled();

    public abstract void setUseDataMoverEnabled(boolean enabled);

    public abstract int getDataMoverType();

    public abstract void setDataMoverType(int dataMoverType);

    public abstract String getKeywordPhrase();

    public abstract void setKeywordPhrase(String keywordPhrase);

    /**
     * Arrays are passed both ways here and for volume pools, share groups and application
     * protection attributes. Whether an implementation copies them is not fixed, so editing a
     * returned array in place may or may not reach the model.
     */
    public abstract String[] getStorageUnits();

    public abstract void setStorageUnits(String storageUnits[]);

    public abstract String[] getVolumePools();

    public abstract void setVolumePools(String volumePools[]);

    public abstract String getDataClassification();

    public abstract void setDataClassification(String dataClassification);

    public abstract boolean isResidenceSS();

    public abstract void setResidenceIsSS(boolean residenceIsSS);

    public abstract boolean isGranularRestore();

    public abstract void setGranularRestore(boolean granularRestore);

    public abstract boolean isEnableAccelerator();

    public abstract void setEnableAccelerator(boolean enableAccelerator);

    public abstract String[] getShareGroups();

    public abstract void setShareGroups(String shareGroups[]);

    public abstract String getAlternateClientName();

    public abstract void setAlternateClientName(String alternateClientName);

    public abstract String getSnapshotMethod();

    public abstract void setSnapshotMethod(String snapshotMethod);

    /**
     * The argument count is set separately from the Properties returned by getSnapshotMethodArgs,
     * and nothing in this interface keeps the two in step, so a caller changing one must update
     * the other itself.
     */
    public abstract int getSnapshotMethodArgCount();

    public abstract void setSnapshotMethodArgCount(int argCount);

    public abstract Properties getSnapshotMethodArgs();

    public abstract void setSnapshotMethodArgs(Properties snapshotMethodArgs);

    public abstract List<SecondarySnapshotMethod> getSecondarySnapshotMethods();

    public abstract void setSecondarySnapshotMethods(List<SecondarySnapshotMethod> secondarySnapshotMethods);

    public abstract int getApplicationConsistent();

    public abstract void setApplicationConsistent(int applicationConsistent);

    public abstract boolean isUseVirtualMachine();

    public abstract void setUseVirtualMachine(boolean useVirtualMachine);

    /**
     * The names here do not pair directly: isUseHyperV pairs with setUseHyperVMachine, and
     * getHyperVMahineName pairs with setHyperVMachineName, so callers must use the names exactly
     * as declared.
     */
    public abstract boolean isUseHyperV();

    public abstract void setUseHyperVMachine(boolean useHyperVMachine);

    public abstract String getVMProxyServerName();

    public abstract void setVMProxyServerName(String proxyServerName);

    public abstract void setHyperVMachineName(String machineName);

    public abstract String getHyperVMahineName();

    public abstract void setGeneration(int generation);

    public abstract int getGeneration();

    public abstract void setIgnoreClientDirectEnabled(boolean enabled);

    public abstract boolean isIgnoreClientDirectEnabled();

    /**
     * clone is declared again here so that code holding only this interface can copy a model. The
     * result is an Object and must be cast back to AttributesNodeModel, and how deep the copy goes
     * is up to the implementation.
     */
    public abstract Object clone();

    public abstract int getExchangeDBBackupSource();

    public abstract void setExchangeDBBackupSource(int backupSource);

    /**
     * This is a raw Vector, so the element type is not declared and callers cast each element they
     * read.
     */
    public abstract Vector getPreferredExchangeServers();

    public abstract void setPreferredExchangeServers(Vector servers);

    public abstract String getClassId();

    public abstract void setClassId(String classId);

    public abstract boolean isAutoDiscoveryEnabled();

    public abstract void setAutoDiscoveryEnabled(boolean enabled);

    /**
     * The discovery interval is a long, unlike the int checkpoint interval, so narrowing it to int
     * can lose range.
     */
    public abstract long getDiscoveryInterval();

    public abstract void setDiscoveryInterval(long discoveryInterval);

    public abstract void setApplicationProtectionAttrs(String attrs[]);

    public abstract String[] getApplicationProtectionAttrs();

    public abstract String getOraBkupDataFileNameFmt();

    public abstract void setOraBkupDataFileNameFmt(String format);

    public abstract String getOraBkupArchFileNameFmt();

    public abstract void setOraBkupArchFileNameFmt(String format);

    public abstract String getOraBkupCtrlFileNameFmt();

    public abstract void setOraBkupCtrlFileNameFmt(String format);

    public abstract String getOraBkupFraFileNameFmt();

    public abstract void setOraBkupFraFileNameFmt(String format);

    public abstract String getOraBkupSetId();

    public abstract void setOraBkupSetId(String setId);

    /**
     * These Properties bags hold the Oracle data file and archive log arguments and the shared
     * database arguments. Their keys are not defined by this interface.
     */
    public abstract Properties getOraBkupDataFileArgs();

    public abstract void setOraBkupDataFileArgs(Properties args);

    public abstract Properties getOraBkupArchLogArgs();

    public abstract void setOraBkupArchLogArgs(Properties args);

    public abstract Properties getDbBkupShareArgs();

    public abstract void setDbBkupShareArgs(Properties args);

    public abstract Properties getApplicationDefined();

    public abstract void setApplicationDefined(Properties applicationDefined);

    public abstract int getClientListType();

    public abstract void setClientListType(int clientListType);

    public abstract int getBackupSelectionListType();

    public abstract void setBackupSelectionListType(int backupSelectionListType);

    public abstract boolean isOptimizedBackup();

    public abstract void setOptimizedBackup(boolean optimizedBackup);

    public abstract int getAutoManagedType();

    public abstract void setAutoManagedType(int autoManagedType);

    public abstract String getAutoManagedLabel();

    public abstract void setAutoManagedLabel(String autoManagedLabel);

    public abstract boolean isDynamicMultiStreaming();

    public abstract void setDynamicMultiStreaming(boolean dynamicMultiStreaming);

    /**
     * The stream and batch limits are plain ints with no declared bounds, so zero or negative
     * values are not rejected at this level.
     */
    public abstract int getMaximumStreamsPerVolume();

    public abstract void setMaximumStreamsPerVolume(int maximumStreams);

    public abstract int getMaximumFilesInBatch();

    public abstract void setMaximumFilesInBatch(int maximumFiles);

    public abstract boolean isUseBackupHostPoolEnabled();

    public abstract void setUseBackupHostPoolEnabled(boolean enabled);

    public abstract String getBackupHostPool();

    public abstract void setBackupHostPool(String backupHostPool);

    /**
     * Returns the backing PolicyAttrInfo. The interface offers no setter for it, so which info
     * object backs the model is fixed by the implementation.
     */
    public abstract PolicyAttrInfo getInfo();

    public abstract boolean isUseVctEnabled();

    public abstract void setUseVctEnabled(boolean enabled);
}
