/*
 * Wraps a PolicyAttrInfo record and exposes its policy attribute settings through the
 * AttributesNodeModel interface. Nearly every accessor forwards straight to the wrapped record, so
 * a setter changes that record in place and a getter reads back whatever it currently holds. The
 * one value kept outside the record is a move-detection hint for true image recovery. It lets the
 * model remember the move-detection choice while recovery is off, and folds that choice into the
 * record's single numeric recovery value when recovery is switched on. Several accessors map onto
 * record fields with different names, and two accessor pairs read and write the same flag. Cloning
 * gives a model with its own copy of the record, so edits to the copy leave the source untouched.
 */
package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;

/**
 * Every accessor dereferences info_ without a null check, so the class depends on both
 * constructors and setInfo never leaving that field null.
 */
public class AttributesNodeInfoModel implements AttributesNodeModel, Cloneable{
    /**
     * Remembers the last move-detection choice so it survives while recovery is off, when the
     * stored value is 0 and cannot encode it. Neither constructor nor setInfo derives this hint
     * from the record, so it starts false and is kept across a setInfo call.
     */
    private boolean tirMoveDetectionEnabledHint_ = false;
    
    /**
     * The wrapped record that holds all other state. Its true image recovery value is treated as 0
     * for off, 1 for on, and 2 for on with move detection.
     */
    private PolicyAttrInfo info_;
    
    /**
     * Delegates with null, so the model starts on a fresh, default PolicyAttrInfo instead of
     * having no record.
     */
    public AttributesNodeInfoModel(){
        this(null);
    }
    
    /**
     * A null argument is replaced by a new empty record. Any other argument is kept by reference,
     * not copied, so later setters on this model also change the caller's object.
     */
    public AttributesNodeInfoModel(PolicyAttrInfo info){
        if( null == info){
            info_ = new PolicyAttrInfo();
        }else{
            info_ = info;
        }
    }

    public PolicyAttrInfo getInfo() {
        return info_;
    }

    /**
     * Rejects null with a NullPointerException to keep the non-null rule on info_. The
     * move-detection hint is left as it was, so a value set for the previous record still affects
     * the recovery accessors on the new one.
     */
    public void setInfo(PolicyAttrInfo info) {
        if( null != info){
            info_ = info;
        }else{
            throw new NullPointerException("PolicyAttrInfo cannot be null for the model.");
        }
    }

    public int getPolicyType() {
        return info_.getPolicyType();
    }

    public void setPolicyType(int policyType) {
        info_.setPolicyType(policyType);
    }

    public boolean isFollowNFSEnabled() {
        return info_.isFollowNFSEnabled();
    }

    public void setFollowNFSEnabled(boolean followNFSEnabled) {
        info_.setFollowNFSEnabled(followNFSEnabled);
    }

    public boolean isCompressionEnabled() {
        return info_.isCompressionEnabled();
    }

    public void setCompressionEnabled(boolean compressionEnabled) {
        info_.setCompressionEnabled(compressionEnabled);
    }

    public int getPriority() {
        return info_.getPriority();
    }

    public void setPriority(int priority) {
        info_.setPriority(priority);
    }

    public int getEncryption() {
        return info_.getEncryption();
    }

    public void setEncryption(int encryption) {
        info_.setEncryption(encryption);
    }

    public boolean isBareMetalRestoreEnabled() {
        return info_.isBareMetalRestoreEnabled();
    }

    public void setBareMetalRestoreEnabled(boolean bareMetalRestoreEnabled) {
        info_.setBareMetalRestoreEnabled(bareMetalRestoreEnabled);
    }

    public int getMaxPolicyJobs() {
        return info_.getMaxPolicyJobs();
    }

    public void setMaxPolicyJobs(int maxPolicyJobs) {
        info_.setMaxPolicyJobs(maxPolicyJobs);
    }

    public boolean isCrossMountPointsEnabled() {
        return info_.isCrossMountPointsEnabled();
    }

    public void setCrossMountPointsEnabled(boolean crossMountPointsEnabled) {
        info_.setCrossMountPointsEnabled(crossMountPointsEnabled);
    }

    public boolean isActive() {
        return info_.isActive();
    }

    public void setActive(boolean active) {
        info_.setActive(active);
    }

    /**
     * Any nonzero stored value counts as enabled, so both 1 and 2 report true.
     */
    public boolean isTrueImageRecoveryEnabled() {
        return (info_.getTrueImageRecovery() != 0);
    }

    /**
     * When turning recovery on, the hint decides between 1 and 2. For example, with the hint true,
     * passing true stores 2. Passing false always stores 0, which drops the move-detection part of
     * the value, but the hint keeps it for the next time recovery is enabled.
     */
    public void setTrueImageRecoveryEnabled(boolean trueImageRecoveryEnabled) {
        if (trueImageRecoveryEnabled){
            info_.setTrueImageRecovery(tirMoveDetectionEnabledHint_ ? 2 : 1);
        }else{
            info_.setTrueImageRecovery(0);
        }
    }

    /**
     * True when the record holds 2 or when the hint is set, so it can report true while recovery
     * itself is off. For example, with a stored 0 and the hint true, this returns true. A record
     * supplied with 2 reports true even though the hint is false.
     */
    public boolean isTIRMoveDetectionEnabled() {
        return (info_.getTrueImageRecovery() == 2 || tirMoveDetectionEnabledHint_ );
    }

    /**
     * The stored value changes only while recovery is on. For example, with a stored 1, passing
     * true writes 2. With a stored 0, it stays 0 and only the hint changes. The hint is updated
     * last in both cases, so a later call to setTrueImageRecoveryEnabled(true) picks the matching
     * 1 or 2.
     */
    public void setTIRMoveDetectionEnabled(boolean tirMoveDetectionEnabled) {
        if ( isTrueImageRecoveryEnabled() ){
            info_.setTrueImageRecovery(tirMoveDetectionEnabled ? 2 : 1);
        }
        tirMoveDetectionEnabledHint_ = tirMoveDetectionEnabled;
    }

    public boolean isBlockLevelIncrementalsEnabled() {
        return info_.isBlockLevelIncrementalsEnabled();
    }

    public void setBlockLevelIncrementalsEnabled(
            boolean blockLevelIncrementalsEnabled) {
        info_.setBlockLevelIncrementalsEnabled(blockLevelIncrementalsEnabled);
    }

    public boolean isIndividualFileRestoreFromRawEnabled() {
        return info_.isIndividualFileRestoreFromRawEnabled();
    }

    public void setIndividualFileRestoreFromRawEnabled(
            boolean individualFileRestoreFromRawEnabled) {
        info_.setIndividualFileRestoreFromRawEnabled(individualFileRestoreFromRawEnabled);
    }

    public boolean isMultipleDataStreamsEnabled() {
        return info_.isMultipleDataStreamsEnabled();
    }

    public void setMultipleDataStreamsEnabled(boolean multipleDataStreamsEnabled) {
        info_.setMultipleDataStreamsEnabled(multipleDataStreamsEnabled);
    }

    public boolean isSnapshotBackupEnabled() {
        return info_.isSnapshotBackupEnabled();
    }

    public void setSnapshotBackupEnabled(boolean snapshotBackupEnabled) {
        info_.setSnapshotBackupEnabled(snapshotBackupEnabled);
    }

    /**
     * Builds a new Date from the stored millisecond count on each call, so changing the returned
     * Date does not change the record.
     */
    public Date getEffectiveDate() {
        return new Date(info_.getEffectiveDate());
    }

    /**
     * Stores only the millisecond value from getTime. A null argument throws NullPointerException
     * before the record is touched.
     */
    public void setEffectiveDate(Date effectiveDate) {
        info_.setEffectiveDate(effectiveDate.getTime());
    }

    public boolean isCheckpointEnabled() {
        return info_.isCheckpointEnabled();
    }

    public void setCheckpointEnabled(boolean checkpointEnabled) {
        info_.setCheckpointEnabled(checkpointEnabled);
    }

    public int getCheckpointInterval() {
        return info_.getCheckpointInterval();
    }

    public void setCheckpointInterval(int checkpointInterval) {
        info_.setCheckpointInterval(checkpointInterval);
    }

    public boolean isRetainSnapshotsEnabled() {
        return info_.isRetainSnapshotsEnabled();
    }

    public void setRetainSnapshotsEnabled(boolean retainSnapshotsEnabled) {
        info_.setRetainSnapshotsEnabled(retainSnapshotsEnabled);
    }

    public boolean isOffhostBackupEnabled() {
        return info_.isOffhostBackupEnabled();
    }

    public void setOffhostBackupEnabled(boolean offhostBackupEnabled) {
        info_.setOffhostBackupEnabled(offhostBackupEnabled);
    }

    public boolean isUseAlternateClientEnabled() {
        return info_.isUseAlternateClientEnabled();
    }

    public void setUseAlternateClientEnabled(boolean useAlternateClientEnabled) {
        info_.setUseAlternateClientEnabled(useAlternateClientEnabled);
    }

    public boolean isUseDataMoverEnabled() {
        return info_.isUseDataMoverEnabled();
    }

    public void setUseDataMoverEnabled(boolean useDataMoverEnabled) {
        info_.setUseDataMoverEnabled(useDataMoverEnabled);
    }

    public int getDataMoverType() {
        return info_.getDataMoverType();
    }

    public void setDataMoverType(int dataMoverType) {
        info_.setDataMoverType(dataMoverType);
    }

    public String getKeywordPhrase() {
        return info_.getKeywordPhrase();
    }

    public void setKeywordPhrase(String keywordPhrase) {
        info_.setKeywordPhrase(keywordPhrase);
    }

    public String[] getStorageUnits() {
        return info_.getStorageUnits();
    }

    public void setStorageUnits(String[] storageUnits) {
        info_.setStorageUnits(storageUnits);
    }

    public String[] getVolumePools() {
        return info_.getVolumePools();
    }

    public void setVolumePools(String[] volumePools) {
        info_.setVolumePools(volumePools);
    }

    public boolean isResidenceSS() {
        return info_.isResidenceSS();
    }

    /**
     * The setter name reads ResidenceIsSS while its getter is isResidenceSS. Both go to the same
     * record flag.
     */
    public void setResidenceIsSS(boolean isResSS) {
        info_.setResidenceIsSS(isResSS);
    }

    public String getDataClassification() {
        return info_.getDataClassification();
    }

    public void setDataClassification(String dataClassification) {
        info_.setDataClassification(dataClassification);
    }

    public String[] getShareGroups() {
        return info_.getShareGroups();
    }

    public void setShareGroups(String[] shareGroup) {
        info_.setShareGroups(shareGroup);
    }

    public String getAlternateClientName() {
        return info_.getAlternateClientName();
    }

    public void setAlternateClientName(String alternateClientName) {
        info_.setAlternateClientName(alternateClientName);
    }

    public String getSnapshotMethod() {
        return info_.getSnapshotMethod();
    }

    public void setSnapshotMethod(String snapshotMethod) {
        info_.setSnapshotMethod(snapshotMethod);
    }

    public int getSnapshotMethodArgCount() {
        return info_.getSnapshotMethodArgCount();
    }

    public void setSnapshotMethodArgCount(int snapshotMethodArgCount) {
        info_.setSnapshotMethodArgCount(snapshotMethodArgCount);
    }

    public Properties getSnapshotMethodArgs() {
        return info_.getSnapshotMethodArgs();
    }

    public void setSnapshotMethodArgs(Properties snapshotMethodArgs) {
        info_.setSnapshotMethodArgs(snapshotMethodArgs);
    }

    /**
     * Produces a model whose record is a separate copy. The move-detection hint carries over
     * unchanged, so the copy reports the same recovery state as the source.
     */
    public Object clone() {
        AttributesNodeInfoModel newModel;
        try {
             // Object.clone copies the fields as they are, so at this point the copy shares the
             // same info_ reference as this model. The step after the catch block replaces that
             // reference.
             newModel = (AttributesNodeInfoModel) super.clone();
        }catch(CloneNotSupportedException e){
            //can't happen
            newModel = new AttributesNodeInfoModel();
            // This fallback runs only if super.clone fails, which cannot happen while the class
            // implements Cloneable. A model built here has a fresh record, so the hint is copied
            // by hand to match what super.clone would have carried over.
            newModel.tirMoveDetectionEnabledHint_ = this.tirMoveDetectionEnabledHint_;
        }
        // Cloning the record is what separates the copy from the source. Without it, setters on
        // either model would change both.
        PolicyAttrInfo newInfo = (PolicyAttrInfo)info_.clone();
        
        // Going through setInfo swaps in the copied record and applies the same non-null check
        // used everywhere else.
        newModel.setInfo(newInfo);
        
        return newModel;
    }
    
    public void setGranularRestore(boolean isGranularRestore){
        info_.setGranularRestore(isGranularRestore);
    }
    
    public boolean isGranularRestore(){
        return info_.isGranularRestore();
    }
    
    public boolean isEnableAccelerator(){
        return info_.isEnableAccelerator();
    }
    
    public void setEnableAccelerator(boolean isEnableAccelerator){
        info_.setEnableAccelerator(isEnableAccelerator);
    }
    
    public boolean isUseVirtualMachine(){
        return info_.isUseVirtualMachine();
    }
    
    public void setUseVirtualMachine(boolean useVirtualMachine){
        info_.setUseVirtualMachine(useVirtualMachine);
    }
    
    public String getVMProxyServerName(){
        return info_.getVMProxyServerName();
    }
    
    public void setVMProxyServerName(String vmProxyServerName){
        info_.setVMProxyServerName(vmProxyServerName);
    }

    public void setGeneration(int generation) {
	info_.setGeneration(generation); 
    }

    public int getGeneration() {
	return info_.getGeneration(); 
    }
    
    /**
     * Reads the same record flag as isUseHyperV. The two getters always agree.
     */
    public boolean isHyperVEnabled(){
        return info_.isUseHyperV();
    }
    
    /**
     * Writes the same flag as setUseHyperVMachine, so the last of the two calls decides the value.
     */
    public void setUserHyperVEnabled(boolean useHyperV){
        info_.setIsUseHyperV(useHyperV);
    }
    
    /**
     * The getter is spelled getHyperVMahineName while the setter is setHyperVMachineName. Both use
     * the record's machine-name field.
     */
    public String getHyperVMahineName(){
        return info_.getHyperVMachineName();
    }
    
    public void setHyperVMachineName(String hyperVName){
        info_.setHyperVMachineName(hyperVName);
    }
    
    /**
     * Same flag as isHyperVEnabled, read from the same record call.
     */
    public boolean isUseHyperV(){
        return info_.isUseHyperV();
    }
    
    /**
     * Same record call as setUserHyperVEnabled, so either setter changes what both getters return.
     */
    public void setUseHyperVMachine(boolean useHyperV){
        info_.setIsUseHyperV(useHyperV);
    }
    
    public int getExchangeDBBackupSource(){
        return info_.getExchangeDbBackupSource();
    }
    
    public void setExchangeDBBackupSource(int source){
        info_.setExchangeDbBackupSource(source);
    }
    
    public Vector getPreferredExchangeServers() {
        return info_.getPreferredExchangeServers();
    }
    
    public void setPreferredExchangeServers(Vector exchangeServers){
        info_.setPreferredExchangeServers(exchangeServers);
    }

    public boolean isIgnoreClientDirectEnabled() {
        return info_.isIgnoreClientDirectEnabled();
    }
    
    public void setIgnoreClientDirectEnabled(boolean ignoreCdEnabled) {
        info_.setIgnoreClientDirectEnabled(ignoreCdEnabled);
    }

    public String getClassId() {
        return info_.getClassId();
    }
    
    public void setClassId(String classId){
        info_.setClassId(classId);
    }


    /**
     * The discovery interval is read from the record's recoveryTill field, not from a field named
     * for discovery. Anything else that uses recoveryTill sees the same number.
     */
    public long getDiscoveryInterval() {
        return info_.getRecoveryTill();
    }

    public boolean isAutoDiscoveryEnabled() {
        // The auto-discovery switch is kept in the record's discoverySupported flag.
        return info_.isDiscoverySupported();
    }
    
    public void setAutoDiscoveryEnabled(boolean isAutoDiscoveryEnabled) {
        info_.setDiscoverySupported(isAutoDiscoveryEnabled);
    }


    /**
     * Writes the interval into recoveryTill, the same field that getDiscoveryInterval reads.
     */
    public void setDiscoveryInterval(long discoveryInterval) {
        info_.setRecoveryTill(discoveryInterval);
    }


    public void setApplicationProtectionAttrs(String[] attrs) {
        info_.setApplicationProtectionAttrs(attrs);
    }


    public String[] getApplicationProtectionAttrs() {
        return info_.getApplicationProtectionAttrs();
    }


    /**
     * Returns whatever list the record holds, without wrapping or copying it here.
     */
    public List<SecondarySnapshotMethod> getSecondarySnapshotMethods() {
        return info_.getSecondarySnapshotMethods();
    }


    public void setSecondarySnapshotMethods(List<SecondarySnapshotMethod> methods) {
        info_.setSecondarySnapshotMethods(methods);
    }


    @Override
    public int getApplicationConsistent() {
        return info_.getApplicationConsistent();
    }


    @Override
    public void setApplicationConsistent(int value) {
        info_.setApplicationConsistent(value);
    }

    public String getOraBkupDataFileNameFmt() {
        return info_.getOraBkupDataFileNameFmt();
    }	  

    public void  setOraBkupDataFileNameFmt(String value) {
	info_.setOraBkupDataFileNameFmt(value);
    }

    public String getOraBkupArchFileNameFmt() {
        return info_.getOraBkupArchFileNameFmt();
    }	  

    public void setOraBkupArchFileNameFmt(String value) {
	info_.setOraBkupArchFileNameFmt(value);
    }

    public String getOraBkupCtrlFileNameFmt() {
        return info_.getOraBkupCtrlFileNameFmt();
    }

    public void setOraBkupCtrlFileNameFmt(String value) {
	info_.setOraBkupCtrlFileNameFmt(value);
    }

    public String getOraBkupFraFileNameFmt() {
        return info_.getOraBkupFraFileNameFmt();
    }	  

    public void setOraBkupFraFileNameFmt(String value) {
	info_.setOraBkupFraFileNameFmt(value);
    }
    
    public String getOraBkupSetId() {
        return info_.getOraBkupSetId();
    }	  

    public void setOraBkupSetId(String value) {
	info_.setOraBkupSetId(value);
    }	  

    public Properties getOraBkupDataFileArgs() {
	return info_.getOraBkupDataFileArgs();
    }		

    public void setOraBkupDataFileArgs(Properties props) {
	info_.setOraBkupDataFileArgs(props);
    }		

    public Properties getOraBkupArchLogArgs() {
	return info_.getOraBkupArchLogArgs();
    }		

    public void setOraBkupArchLogArgs(Properties props) {
	info_.setOraBkupArchLogArgs(props);
    }		
    
    public Properties getDbBkupShareArgs() {
        return info_.getDbBkupShareArgs();
    }	

    public void setDbBkupShareArgs(Properties props) {
	info_.setDbBkupShareArgs(props);
    }		

    public Properties getApplicationDefined() {
	return info_.getApplicationDefined();
       }

    public void setApplicationDefined(Properties props) {
	info_.setApplicationDefined(props);
    }		

    public int getClientListType() {
	return info_.getClientListType();
    }

    public void setClientListType(int value) {
	info_.setClientListType(value);
    }

    @Override
    public int getBackupSelectionListType() {
        // The interface calls this the backup selection list type, while the record stores it as
        // its selection list type.
        return info_.getSelectionListType();
    }

    @Override
    public void setBackupSelectionListType(int value) {
	info_.setSelectionListType(value);
    }  
    
    @Override
    public boolean isOptimizedBackup() {
        // Backed by the record's allow-optimized-backup flag, under a shorter name in the
        // interface.
        return info_.isAllowOptimizedBackup();
    }

    @Override
    public void setOptimizedBackup(boolean value) {
	info_.setAllowOptimizedBackup(value);
    }

    public int getAutoManagedType(){
    	return info_.getAutoManagedType();
    }
    
    public void setAutoManagedType(int autoManagedType){
    	info_.setAutoManagedType(autoManagedType);
    }
    
    public String getAutoManagedLabel(){
    	return info_.getAutoManagedLabel();
    }
    
    public void setAutoManagedLabel(String autoManagedLabel){
    	info_.setAutoManagedLabel(autoManagedLabel);
	}
	
	public boolean isDynamicMultiStreaming() {
		return info_.isDynamicMultiStreaming();
	}
	
	public void setDynamicMultiStreaming(boolean value) {
		info_.setDynamicMultiStreaming(value);
	}
	
	public int getMaximumStreamsPerVolume() {
		return info_.getMaximumStreamsPerVolume();
	}
	
	public void setMaximumStreamsPerVolume(int value) {
		info_.setMaximumStreamsPerVolume(value);
	}
	
	public int getMaximumFilesInBatch(){
		return info_.getMaximumFilesInBatch();
	}
	
	public void setMaximumFilesInBatch(int value) {
		info_.setMaximumFilesInBatch(value);
	}

    @Override
    public boolean isUseBackupHostPoolEnabled() {
        return info_.isUseBackupHostPoolEnabled();
    }

    @Override
    public void setUseBackupHostPoolEnabled(boolean useBackupHostPoolEnabled) {
        info_.setUseBackupHostPoolEnabled(useBackupHostPoolEnabled);
    }
    
    @Override
    public String getBackupHostPool() {
        return info_.getBackupHostPool();
    }

    @Override
    public void setBackupHostPool(String backupHostPool) {
        info_.setBackupHostPool(backupHostPool);
    }

    @Override
    public boolean isUseVctEnabled() {
        // The interface's Vct flag is stored in the record's vendor change tracking field. The
        // getter and setter use that field and nothing else.
        return info_.isUseVendorChangeTracking();
    }

    @Override
    public void setUseVctEnabled(boolean value) {
        info_.setUseVendorChangeTracking(value);
    }
}
