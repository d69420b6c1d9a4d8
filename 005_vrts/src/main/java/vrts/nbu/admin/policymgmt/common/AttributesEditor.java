/*
 * Declares what a policy attributes editor must expose: a way to load an AttributesNode, checks
 * for whether the attributes have changed, and getters for each policy setting, from scheduling
 * and snapshot options to application and Oracle backup formats. A few setters let callers push in
 * context such as volume pools, data classification, storage-service residence, class id and list
 * types. AttributesEditorAgent.commitChangedAttributes receives an implementation of this
 * interface together with the node to commit.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.Date;
import java.util.List;
import java.util.Properties;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;

public interface AttributesEditor extends ClassVariableEditor {
    
    /**
     * Counterpart of getAttributesNode; the interface itself does not say whether the two share
     * one node.
     */
    public void setClassVariables (AttributesNode temp);
    
    public AttributesNode getAttributesNode();
    
    public boolean haveAttributesChanged();
    
    /**
     * Overload that takes the node to compare as an argument instead of using no argument.
     */
    public boolean haveAttributesChanged (AttributesNode classNode);
    
    public int getClassType();
    
    /**
     * Supplies the volume pool names; the interface declares no getter for them.
     */
    public void setVolumePools(String[] pools);
    
    public boolean getCheckpointRestart();
    
    public int getCheckpointRestartInterval();

    public int getPriority();
    
    public int getMaxJobsPerClass();
    
    public String getKeywordPhrase();
    
    public boolean getActive();
    
    public boolean getCompression();
    
    public boolean getFollowNFS();
    
    public boolean getCrossMountPoints();
    
    public boolean getTrueImageRecovery();
    
    public boolean getTIRMoveDetection ();
    
    public boolean getIFRFR();
    
    /**
     * Encryption is an int here, unlike the nearby on/off options, which are booleans.
     */
    public int getEncryption();
    
    public boolean getBlockLevelIncr();
    
    public boolean getConcurrentDataStreams();
    
    public boolean getBareMetalRestore();
    
    public boolean isGranularRestore();
    
    public boolean isEnableAccelerator();
    
    public boolean getFrozenImage();
    
    public Date getEffectiveDate();
    
    public boolean getOffhostBackup();
    
    public boolean getRetainSnapshots ();
    
    public boolean getUseAlternateClient();
    
    public boolean isUseVirtualMachine();
    
    public boolean isUseHyperVMachine();
    
    public String getHyperVMachineName();
    
    public String getVMProxyServerName();
    
    public boolean getUseDataMover();
    
    public int getDataMoverType();
    
    public String getAlternateClient();
    
    public String getSnapshotMethod();
    
    public Properties getSnapshotMethodArgs();
    
    public List getSecondarySnapshotMethods();
    
    /**
     * Like encryption, application consistency is an int rather than a boolean.
     */
    public int getApplicationConsistent();
    
    public boolean getApplicationDiscovery();
    
    public String getDataClassification();
    
    public int getExchangeDatabaseBackupSrc();
    
    public String[] getExchangePreferredServers();
    
    public boolean isResidenceSS();
    
    public void setDataClassification(String classId);
    
    public void setResidenceIsStorageService(boolean isSS);
    
    /**
     * The setter is setClassId and the getter is getClassID, so implementers must match both
     * capitalisations exactly as declared.
     */
    public void setClassId(String classId);
    
    public String getClassID();

    /**
     * The abstract modifier adds nothing, since interface methods are already abstract; this
     * method hands in the provider of data classification choices.
     */
    public abstract void setDataClassificationProvider (IDataClassificationListProvider provider);

    /**
     * getIgnoreClientDirect
     * @return boolean
     */ 
    public boolean getIgnoreClientDirect ();


    public String[] getApplicationProtectionAttrs();
    
    public String getOraBkupDataFileNameFmt();
    
    public String getOraBkupArchFileNameFmt();
    
    public String getOraBkupCtrlFileNameFmt();

    public String getOraBkupFraFileNameFmt();

    public String getOraBkupSetId();
    
    public Properties getOraBkupDataFileArgs();
    
    public Properties getOraBkupArchLogArgs();
    
    public Properties getDbBkupShareArgs();

    public java.util.Properties getApplicationDefined();
    
    public int getClientListType();
    
    /**
     * The client and file list types are both readable and writable, unlike most settings here,
     * which have getters only.
     */
    public void setClientListType(int typeList);
    
    public void setFileListType(int typeList);
    
    public int getFileListType();
    
    public boolean isOptimizedBackup();

    public boolean isDynamicMultiStreaming();

    public int getMaximumStreamsPerVolume();

    public int getMaximumFilesInBatch();

    public boolean getUseBackupHostPool();

    public String getBackupHostPool();

    public boolean isUseVctEnabled();
}
