package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.ReplicationDirectorVerifier;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel
                                 implements AttributesEditor,
                                            LocalizedString,
                                            BackupPoliciesConstants,
                                            IPreferredServerProvider,
                                            EditClassTabPanel,
                                            NBUHelpConstants,
                                            SnapshotParameterProvider,
                                            IDataClassificationSelectionProvider,
                                            ClassAttributeRule.PolicyAttributes,
                                            FrozenImageConstants,
                                            vrts.nbu.admin.LocalizedConstants,
                                            vrts.nbu.LocalizedConstants {

    private AttributesNode attributesNode = null;
    
    //Replication Director
    public static final Integer[] RDPOLICY_TYPES =
    {
    	Integer.valueOf(0),
    	Integer.valueOf(4),
    	Integer.valueOf(13),
    	Integer.valueOf(19),
    	Integer.valueOf(40)
    };

    /**
     * -1 means no type selected yet; updateReplicationDirectorOption ignores negative types.
     */
    private int selectedClassType = -1;
    private int appConsistant = 1;  //This varialble is used only for snapshots

    private int autoDiscovery; //This variables applies to all the snapshot types

    private InnerStorageUnitComboBox classStorageUnitComboBox;
    private AdvancedSnapshotOptionsEditor advancedSnapshotEditor;
    
    // Currently selected snapshot method and its arguments
    private String snapshotMethod;
    private Properties snapshotMethodArgs;
    private List<SecondarySnapshotMethod> secondarySnapshotMethods;
    private int clientListType = 0;
    private int fileListType = 0;
    private AttributeCheckBoxEditor useRDCheckbox;

    private AttributeCheckBoxEditor useVCTCheckbox;

    private String[] cp_hostnames = null;

    private Hashtable frozenImageAttributesHash = null;
    
    private boolean isSTUwithSLPSnapshot;

    /**
     * Returns true only when a snapshot step is immediately followed by a duplication step one
     * level below it. For example, a snapshot at level 2 needs a duplication at level 3. As a side
     * effect it resets isSTUwithSLPSnapshot and sets it again if any snapshot step is seen. It
     * returns false when the selected item is not a storage lifecycle policy.
     */
    public boolean isSLPSnapDupeType() {
    	boolean isSLPSnapDupe = false;
    	isSTUwithSLPSnapshot = false;
    	IStorageUnitData storageData = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
    	if (storageData instanceof StorageServiceData) {
    	    StorageServiceData slp = (StorageServiceData) storageData;
    	    ArrayList lst = slp.getStorageServiceInfo().getStorageServiceDestinationList();
    	    Iterator lstItr = (Iterator) lst.iterator();
    	    int dupLevel = -1;
    		while (lstItr.hasNext()) {
    			Object obj1 = (Object) lstItr.next();
    			StorageServiceDestinationInfo ssdi = (StorageServiceDestinationInfo) obj1;
    			if(IStorageDestinationUsageType.SNAPSHOT.equals(ssdi.getUseFor())) {
    				dupLevel = (ssdi.getLevel()) + 1;
    				isSTUwithSLPSnapshot = true;
    				// Only the destination right after a snapshot step is examined. It is taken
    				// from the iterator here, so the outer loop does not test it again as a
    				// snapshot step.
    				if(lstItr.hasNext()) {
    					obj1 = (Object) lstItr.next();
    					ssdi = (StorageServiceDestinationInfo) obj1;
    					// The dupLevel > 0 guard rejects a snapshot step whose level is -1, which
    					// would give dupLevel 0.
    					if (IStorageDestinationUsageType.DUPLICATION.equals(ssdi.getUseFor())
    					    && dupLevel > 0
    					    && (dupLevel == ssdi.getLevel())) {
    						isSLPSnapDupe = true;
    						break;
    					} 
    				}    
    			}
    		}
    	}

    	return isSLPSnapDupe;
    }

    @Override
    public List getSecondarySnapshotMethods() {
        return this.secondarySnapshotMethods;
    }

    /**
     * gets the value of appication consistant for data protection policies
     * @return
     */
    @Override
    public int getApplicationConsistent() {
        return this.appConsistant;
    }

    /**
     * sets the appConsistant according to the option of snapshot backups is enabled.
     * without snapshot this variable is not applicable
     */
    public void setApplicationConsistent(AttributesNode node) {
        // With snapshot backups off the value goes back to 1. With them on and a null node, the
        // previous value is kept.
        if (getSnapshotBackupSelection()) {
            if (node != null)
                appConsistant = node.getApplicationConsistent();
        } else {
            appConsistant = 1;
        }
    }

    /**
     * This method gets the application discovery option value.
     * @return true if auto discovery is enabled or false otherwise
     */
    @Override
    public boolean getApplicationDiscovery(){
        // attributesNode must be set before this is called. When the node reports discovery off,
        // the local autoDiscovery flag (1 means on) or any secondary snapshot method on the node
        // still makes this true.
        boolean retValue = attributesNode.isAutoDiscoveryEnabled();
	if(!retValue){ //Check the auto discovery flag and the secondary snapshot methods
		List list = this.attributesNode.getSecondarySnapshotMethods();
		retValue = autoDiscovery == 1 || (list != null && list.size() > 0);
	}
        return retValue;

    }

    //below are the oracle backup methods relavent to RMAN attributes values

    //Data file Name format

    @Override
    public String getOraBkupDataFileNameFmt() {
        String retValue = null;
        // A hidden panel of type 4 delegates to the dialog's Oracle RMAN panel, which means view
        // must be an EditClassDialog. A visible panel reads the node. A hidden panel of any other
        // type returns null. The Oracle getters below follow the same rule.
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retValue = editOraAttrPanel.getOraBkupDataFileNameFmt();
        } else if (isVisible())
            retValue = attributesNode.getOraBkupDataFileNameFmt();
        return retValue;
    }

    //Arch log file name format

    @Override
    public String getOraBkupArchFileNameFmt() {
        String retString = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retString = editOraAttrPanel.getOraBkupArchFileNameFmt();
        } else if (isVisible())
            retString = attributesNode.getOraBkupArchFileNameFmt();
        return retString;
    }

    //Control file name format

    @Override
    public String getOraBkupCtrlFileNameFmt() {
        String retValue = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retValue = editOraAttrPanel.getOraBkupCtrlFileNameFmt();
        } else if (isVisible())
            retValue = attributesNode.getOraBkupCtrlFileNameFmt();
        return retValue;
    }

    //Flash Recovery Area file name format

    @Override
    public String getOraBkupFraFileNameFmt() {
        String retValue = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retValue = editOraAttrPanel.getOraBkupFraFileNameFmt();
        } else if (isVisible())
            retValue = attributesNode.getOraBkupFraFileNameFmt();
        return retValue;
    }

    //unique tag

    @Override
    public String getOraBkupSetId() {
        String retString = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retString = editOraAttrPanel.getOraBkupSetId();
        } else if (isVisible())
            retString = attributesNode.getOraBkupSetId();
        return retString;
    }

    //RMAN Attributes for Data File backup

    @Override
    public Properties getOraBkupDataFileArgs() {
        Properties retProps = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retProps = editOraAttrPanel.getOraBkupDataFileArgs();
        } else if (isVisible())
            retProps = attributesNode.getOraBkupDataFileArgs();
        return retProps;
    }

    //RMAN Attributes for Archive Logs Backup

    @Override
    public Properties getOraBkupArchLogArgs() {
        Properties retProperties = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retProperties = editOraAttrPanel.getOraBkupArchLogArgs();
        } else if (isVisible())
            retProperties = attributesNode.getOraBkupArchLogArgs();
        return retProperties;
    }

    //Database Share Arguments for RMAN.

    @Override
    public Properties getDbBkupShareArgs() {
        Properties retProperties = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retProperties = editOraAttrPanel.getDbBkupShareArgs();
        } else if (isVisible())
            retProperties = attributesNode.getDbBkupShareArgs();
        return retProperties;
    }

    //Get the agent options for SQL backup method

    /**
     * Returns a Property object containing the agent options, which in fact are
     * all application-defined properties.
     * @return Proporties
     */
    @Override
    public Properties getApplicationDefined() {
        Properties retProperties = null;
        // Same pattern as the Oracle getters, but for type 15 it delegates to the dialog's SQL
        // panel.
        if (selectedClassType == 15 && !isVisible()) {
            EditSqlAttributesPanel editSqlAttrPanel = ((EditClassDialog) view).getSqlAttributesPanel();
            retProperties = editSqlAttrPanel.getApplicationDefined();
        } else if (isVisible())
            retProperties = attributesNode.getApplicationDefined();
        return retProperties;
    }

    /**
	 * sets the client type, selected
	 * 
	 * @param value
	 */
    @Override
    public void setClientListType(int value) {
        this.clientListType = value;

    }

    /**
	 * gets the client type, selection
	 * 
	 * @return
	 */
    @Override
    public int getClientListType() {
        return this.clientListType;
    }

    /**
	 * sets the configuration file list type
	 * 
	 * @param value
	 */
    @Override
    public void setFileListType(int value) {
        this.fileListType = value;
    }

    /**
	 * gets the configure file list type
	 * 
	 * @return
	 */
    @Override
    public int getFileListType() {
        return this.fileListType;
    }

    /**
     * Checks, if the selected SLP has a snapshot step with retention defined as
     * 'Fixed'.
     * 
     * @return boolean value indicating if the retention type is 'Fixed'.
     */
    public boolean isFixedRetentionSetForSnapshotSLP() {
        IStorageUnitData stu = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
        if (stu instanceof StorageServiceData) {
            ArrayList<StorageServiceDestinationInfo> destinationList = ((StorageServiceData) stu).getStorageServiceInfo()
                    .getStorageServiceDestinationList();
            for (int i = 0; i < destinationList.size(); i++) {
                // Any one snapshot step with Fixed retention is enough. Non-SLP storage units
                // return false.
                if (destinationList.get(i).getRetentionType() == IStorageDestinationRetentionType.RET_FIXED
                        && destinationList.get(i).getUseFor() == IStorageDestinationUsageType.SNAPSHOT)
                    return true;
            }
        }
        return false;
    }

    /**
     * Checks, if the selected SLP has a snapshot step with retention defined as
     * 'Expire after copy'.
     * 
     * @return boolean value indicating if the retention type is 'Expire after copy'.
     */
    public boolean isEACRetentionSetForSnapshotSLP() {
        IStorageUnitData stu = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
        if (stu instanceof StorageServiceData) {
            ArrayList<StorageServiceDestinationInfo> destinationList = ((StorageServiceData) stu).getStorageServiceInfo()
                    .getStorageServiceDestinationList();
            for (int i = 0; i < destinationList.size(); i++) {
                if (destinationList.get(i).getRetentionType() == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
                        && destinationList.get(i).getUseFor() == IStorageDestinationUsageType.SNAPSHOT)
                    return true;
            }
        }
        return false;
    }

    private void initializeReplicationDirectorOption(AttributesNode attributesNode) {
        if (attributesNode != null && rule != null) {
            boolean isVisible = isReplicationDirectorEditable(attributesNode.getClassType(), argumentSupplier);
            // The checks below run in order and later ones override earlier ones. Type 13 with
            // granular restore hides RD even after the type 40 and Oracle checks.
            boolean selected = isReplicationDirectorSelected(attributesNode);

            boolean setRDSnapshotDetails = true;
            if (attributesNode.getClassType() == 40 && attributesNode.getEnableAcceleratorSelection()) {
                isVisible = false;
                selected = false;
            } else if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode)) {
                isVisible = false;
                selected = false;
                // Oracle end-to-end and dump-sweep selections keep their own snapshot method, so
                // the OST_FIM default is not applied to them.
                setRDSnapshotDetails = false;
            }
            if (attributesNode.getClassType() == 13 && attributesNode.getGranularRestoreSelection()) {
                isVisible = false;
                selected = false;
            }

            initializeCheckbox(this.useRDCheckbox, isVisible, selected);
            if (selected) {
                boolean isReplicationDirectorLicensed = ReplicationDirectorVerifier.isReplicationDirectorLicensed(argumentSupplier);
                this.advancedSnapshotEditor.setEnabled(isReplicationDirectorLicensed);
            }

            // selectRDSnapshotDetails reads the checkbox state through isUseRD, so it must run
            // after initializeCheckbox above.
            if (setRDSnapshotDetails)
                selectRDSnapshotDetails(attributesNode.getClassType());

        } else {
            disableCheckbox(this.useRDCheckbox);
        }
    }

    /**
     * Updates the replication director check box on policy create or policy
     * type change.
     * 
     * @param selectedClassType
     */
    private void updateReplicationDirectorOption(int selectedClassType) {
        boolean enabled = isReplicationDirectorEditable(selectedClassType, argumentSupplier);
        // && binds tighter than ||, so type 40 without accelerator passes even when RD is not
        // editable. It then enters with enabled false, and the checkbox shows the rule default
        // while disabled.
        if (selectedClassType >= 0 && rule != null
                && (selectedClassType == 40 && !getEnableAcceleratorSelection() || enabled)) {
            boolean fieldDefault = rule.replicationDirectorDefault;
            initializeCheckbox(this.useRDCheckbox, enabled, fieldDefault);

            selectRDSnapshotDetails(selectedClassType);
        } else {
            disableCheckbox(this.useRDCheckbox);
        }
    }

    /**
     * Set the default snapshot method for RD
     * 
     * @param selectedClassType
     */
    private void selectRDSnapshotDetails(int selectedClassType) {
        // The method switches to OST_FIM only when RD is both allowed for the type and checked.
        // Otherwise the current method and arguments are kept.
        if (isReplicationDirectorEditable(selectedClassType, argumentSupplier) && isUseRD()) {
            this.snapshotMethod = "OST_FIM";
            this.snapshotMethodArgs = getSnapshotMethodArgs();
        }
    }

    /**
     * Returns true if RD is enabled.
     * 
     * @param node
     * @return
     */
    private boolean isReplicationDirectorSelected(AttributesNode node) {
        // Accelerator on a type 40 policy excludes RD before the snapshot methods are looked at.
        if (node.getEnableAcceleratorSelection() && node.getClassType() == 40) {
            return false;
        }
        String secondaryMethod = "";
        // A secondary method counts only when there is exactly one. With two or more, only the
        // primary method is compared to OST_FIM.
        if (node.getSecondarySnapshotMethods() != null && node.getSecondarySnapshotMethods().size() == 1) {
            SecondarySnapshotMethod secondarySnapshotMethod = (SecondarySnapshotMethod) node.getSecondarySnapshotMethods().get(0);
            secondaryMethod = secondarySnapshotMethod.getMethodName();
        }
        if (!"OST_FIM".equals(node.getSnapshotMethod()) && !"OST_FIM".equals(secondaryMethod))
            return false;

        return true;
    }

    /**
     * Returns true if the replication director check box is selected.
     * 
     * @return
     */
    public boolean isUseRD() {
        return this.useRDCheckbox.isSelected();
    }

    /**
     * Sets the enabled and selected state of the replication director check box.
     * 
     * @param 	enabled
     * 			Enable property
     * 
     * @param 	selected
     * 			The value to be set
     *
     */
    public void setRDSelected(boolean enabled, boolean selected) {
    	initializeCheckbox(this.useRDCheckbox, enabled, selected);
    }
    
    /**
     * Provides a complete check for oracle end to end backup, it is helpful in checking for edit part for 
     * which different variables come into play
     * @param node
     * @return
     */
    public boolean isOracleEnd2End(AttributesNode node) {
        boolean oracleE2E = false;

        // A non-zero client list type together with selection list type 6 marks end-to-end. List
        // type 5 marks dump sweep.
        if(node!=null	&& node.getClassType() == 4
                && node.getClientListType() != 0
                && node.getBackupSelectionListType() == 6)
            oracleE2E = true;

        return oracleE2E;
    }
    
    /**
     * To check for DumpSweepBackup
     * @return
     */
    public boolean isOracleDumpSweep(AttributesNode node) {
        boolean oracleDumpSweep = false;
        // Unlike isOracleEnd2End, node must not be null.
        if (node.getClassType() == 4 && node.getClientListType() != 0
                && node.getBackupSelectionListType() == 5) {
            oracleDumpSweep = true;
        }
        return oracleDumpSweep;
    }
    
    /**
     * Returns true if replication director is enabled for given class type
     * @param classType
     * @return
     */
    public boolean isReplicationDirectorEditable(int classType, UIArgumentSupplier argumentSupplier) {
        // The license check comes first, so an unlicensed setup returns false for every type.
        boolean isReplicationDirectorLicensed = ReplicationDirectorVerifier.isReplicationDirectorLicensed(argumentSupplier);
        if (!isReplicationDirectorLicensed) {
            return false;
        }
        // RD is offered only for the class types listed in RDPOLICY_TYPES.
        List validRDTypes = Arrays.asList(EditAttributesPanel.RDPOLICY_TYPES);
        if (!validRDTypes.contains(Integer.valueOf(classType))) {
        	return false;
        }
        return true;
    }

    private void enableUseRD() {
        if (isUseRD()) {

            this.snapshotMethod = "OST_FIM"; //Reset to default method

            addPropertyChangeListener("loadDefaultArgs", this); // added for loading defaults for RD
            getSnapshotParameters("OST_FIM");
        }
        // Accelerator on type 40 clears and disables RD. The next block re-enables the checkbox
        // only when accelerator is off, RD is licensed for this type, and the selection is neither
        // Oracle end-to-end nor dump sweep. Otherwise the checkbox keeps its current enabled
        // state.
        if (getEnableAcceleratorSelection() && selectedClassType == 40) {
            this.useRDCheckbox.setSelected(false);
            this.useRDCheckbox.setEnabled(false);
        } 
        if (!(getEnableAcceleratorSelection()) && isReplicationDirectorEditable(selectedClassType, argumentSupplier)
        && (!isOracleEnd2End(attributesNode))     && (!isOracleDumpSweep(attributesNode))) {
        	this.useRDCheckbox.setEnabled(true);
        }
    }

    private void loadDefaultVSOParamters() {
        // Type 49 keeps its current snapshot method and never gets VSO defaults.
        if (this.getClassType() != 49) {
            this.snapshotMethod = "VSO";
            addPropertyChangeListener("loadDefaultArgs", this);
            getSnapshotParameters("VSO");
        }
    }

    private void loadSnapshotMethodArgumentsForRDConfiguration() {
        // frozenImageAttributesHash must already hold defaults, since a null hash throws here. A
        // fresh Properties is built, so earlier method arguments are dropped.
        SnapshotInfo sinfo = (SnapshotInfo) this.frozenImageAttributesHash.get("OST_FIM");
        Properties fIMProperties = new Properties();
        fIMProperties.put(FrozenImageAgent.KEY_SNAP_TYPE, "0");
        Properties properties = parseDefaultIntValue(sinfo);
        //Transit the parameters
        if (properties != null)
            if (properties.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)) {
                Object value = properties.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS);
                // A snapshot step with Fixed or Expire-after-copy retention forces the max
                // snapshot count to "0" in place of the default.
                if (this.isFixedRetentionSetForSnapshotSLP() || this.isEACRetentionSetForSnapshotSLP())
                    value = "0";
                fIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS, value);
            }
        // Type 40 gets no explicit method entry and is always marked application consistent.
        if (!fIMProperties.containsKey("method") && this.attributesNode.getClassType() != 40)
            fIMProperties.put("method", "OST_FIM");
        
        if(this.attributesNode.getClassType() == 40){
                    appConsistant = 1;
        }

        setSnapshotMethodArgs(fIMProperties);
    }

    private class CPServerHostListener extends CPServerHostModelAdapter {

        @Override
        public void modelUpdated(CPServerHostEvent event) {
            List m_cpServerHostInfo = event.getCPServerHostModel();
            // The array is rebuilt on every update in model order. An empty model gives an empty
            // array, not null.
            cp_hostnames = new String[m_cpServerHostInfo.size()];
            for (int i = 0; i < m_cpServerHostInfo.size(); i++)
                cp_hostnames[i] = ((CPHostInfo) m_cpServerHostInfo.get(i)).getHostName();
        }
    }
    
    @Override
    public boolean isUseVctEnabled() {
    	boolean fieldDefault = false;
    	if (rule != null)
    		fieldDefault = rule.isUseVctEnabledDefault ;
    	// Without a rule, the checkbox default is false.
    	return getCheckboxState(this.useVCTCheckbox, fieldDefault);
	}
}
