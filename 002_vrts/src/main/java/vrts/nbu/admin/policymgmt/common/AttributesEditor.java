/*
 * Declares what an editor of a policy's attribute settings must offer. An AttributesNode is passed
 * in through setClassVariables and read back through getAttributesNode. The many getters report
 * single settings, such as priority, job limits, snapshot and alternate-client choices, Oracle
 * backup file-name formats and backup-host-pool use. A few setters feed in outside data: volume
 * pools, data classification, class id and the list types. The interface adds these members on top
 * of ClassVariableEditor.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.Properties;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;

public interface AttributesEditor extends ClassVariableEditor
{
    /**
     * Supplies the node that the editor shows and edits.
     */
    public void setClassVariables(AttributesNode attribsNode);

    public AttributesNode getAttributesNode();

    public boolean haveAttributesChanged();

    /**
     * Unlike the no-argument form, this overload takes the node that the check compares against
     * from the caller.
     */
    public boolean haveAttributesChanged(AttributesNode originalAttributesNode);

    public int getClassType();

    /**
     * One of the few inputs that is not an attribute value: it passes in the names the editor may
     * offer as volume pools.
     */
    public void setVolumePools(String[] volumePools);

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

    public boolean getTIRMoveDetection();

    public boolean getIFRFR();

    /**
     * Returns an int rather than a boolean, so the value is a code and not just on or off.
     */
    public int getEncryption();

    public boolean getBlockLevelIncr();

    public boolean getConcurrentDataStreams();

    public boolean getBareMetalRestore();

    public boolean isGranularRestore();

    public boolean isEnableAccelerator();

    public boolean getFrozenImage();

    public java.util.Date getEffectiveDate();

    public boolean getOffhostBackup();

    public boolean getRetainSnapshots();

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

    /**
     * Raw List type, so callers must cast each element.
     */
    public java.util.List getSecondarySnapshotMethods();

    /**
     * An int code, unlike the boolean getters around it.
     */
    public int getApplicationConsistent();

    public boolean getApplicationDiscovery();

    public String getDataClassification();

    public int getExchangeDatabaseBackupSrc();

    public String[] getExchangePreferredServers();


    public boolean isResidenceSS();

    public void setDataClassification(String dataClassification);

    public void setResidenceIsStorageService(boolean oDataClassification);

    public void setClassId(String strClassId);

    public String getClassID();

    /**
     * Gives the editor the source it draws data-classification choices from.
     */
    public void setDataClassificationProvider(
        IDataClassificationListProvider oProvider);

    public boolean getIgnoreClientDirect();

    public String[] getApplicationProtectionAttrs();
    
    public String getOraBkupDataFileNameFmt();

    public String getOraBkupArchFileNameFmt();

    public String getOraBkupCtrlFileNameFmt();

    public String getOraBkupFraFileNameFmt();
    
    public String getOraBkupSetId();

    public Properties getOraBkupDataFileArgs();

    public Properties getOraBkupArchLogArgs();

    public Properties getDbBkupShareArgs();

    public Properties getApplicationDefined();

    /**
     * Client and file list types are int codes that can be set from outside as well as read back.
     */
    public int getClientListType();

    public void setClientListType(int listType);

    public void setFileListType(int fileListType);

    public int getFileListType();
    
    public boolean isOptimizedBackup();
    
    public boolean isDynamicMultiStreaming();
    
    public int getMaximumStreamsPerVolume();
    
    public int getMaximumFilesInBatch();
    
    public boolean getUseBackupHostPool();
    
    public String getBackupHostPool();
    
    public boolean isUseVctEnabled();
}
