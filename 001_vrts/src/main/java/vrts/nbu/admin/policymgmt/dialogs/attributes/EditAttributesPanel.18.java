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
        implements AttributesEditor, LocalizedString, BackupPoliciesConstants,
        IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants,
        SnapshotParameterProvider, IDataClassificationSelectionProvider,
        ClassAttributeRule.PolicyAttributes, FrozenImageConstants, vrts.nbu.admin.LocalizedConstants,
        vrts.nbu.LocalizedConstants {

    // Policy types for which Replication Director can be used
    public static final Integer RDPOLICY_TYPES [] = {0, 4, 13, 19, 40};

    private AttributesNode attributesNode = null;
    /**
     * -1 means no policy type is selected yet; the delegating getters compare this against 4
     * (Oracle) and 15 (SQL).
     */
    private int selectedClassType = -1;
    /**
     * 1 is also the value forced when no snapshot backup is selected and for type 40 Replication
     * Director arguments.
     */
    private int appConsistant = 1;
    private int autoDiscovery;
    private InnerStorageUnitComboBox classStorageUnitComboBox;
    private AdvancedSnapshotOptionsEditor advancedSnapshotEditor;

    private String snapshotMethod;
    private Properties snapshotMethodArgs;
    private List<SecondarySnapshotMethod> secondarySnapshotMethods;

    private int clientListType = 0;
    private int fileListType = 0;

    private AttributeCheckBoxEditor useRDCheckbox;
    private Hashtable frozenImageAttributesHash = null;

    private boolean isSTUwithSLPSnapshot;

    /**
     * Pairs a key with a display name; toString returns only the name, so lists and combo boxes
     * show the name.
     */
    class SnapshotTypes {
        int key = -1;
        String name = "";

        public SnapshotTypes(int keyValue, String nameValue) {
            key = keyValue;
            name = nameValue;
        }

        @Override
        public String toString() {
            return name;
        }

        public int getKey() {
            return key;
        }
    }

    /**
     * Reports whether the selected storage lifecycle policy has a snapshot destination followed
     * directly by a duplication destination one level deeper. For example, a snapshot at level 1
     * gives dupLevel 2, so the next destination must be a DUPLICATION at level 2. Only the single
     * entry right after a snapshot is examined. A storage unit that is not a lifecycle policy
     * gives false.
     */
    public boolean isSLPSnapDupeType() { 
        //TODO: Need to revisit this logic to check destinations in pair
        boolean isSLPSnapDupe = false;
        // Reset on every call so a previous selection cannot leave the flag set; the loop sets it
        // again when any snapshot destination is seen.
        isSTUwithSLPSnapshot = false;
        
        IStorageUnitData storageData = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
        if (storageData instanceof StorageServiceData) {
            StorageServiceData slp = (StorageServiceData) storageData;
            ArrayList lst = slp.getStorageServiceInfo().getStorageServiceDestinationList();
            Iterator lstItr = lst.iterator();
            int dupLevel = -1;
            while (lstItr.hasNext()) {
                Object obj1 = lstItr.next();
                StorageServiceDestinationInfo ssdi = (StorageServiceDestinationInfo) obj1;
                if (IStorageDestinationUsageType.SNAPSHOT.equals(ssdi.getUseFor())) {
                    dupLevel = ssdi.getLevel() + 1;
                    isSTUwithSLPSnapshot = true;
                    
                    if(lstItr.hasNext()) {
                        ssdi = (StorageServiceDestinationInfo)lstItr.next();
                        if (IStorageDestinationUsageType.DUPLICATION.equals(ssdi.getUseFor()) && dupLevel > 0 && (dupLevel == ssdi.getLevel())) {
                            isSLPSnapDupe = true;
                            break;
                        }
                    } else {
                        // A snapshot destination that is last in the list cannot be followed by a
                        // duplication, so the search ends.
                        break;
                    }

                }
            }
        }
        return isSLPSnapDupe;
    }

    @Override
    public List getSecondarySnapshotMethods() {
        return secondarySnapshotMethods;
    }
    /**
     * Returns the integer value corresponding to the Application Consistent
     * check box's current state.
     */
    @Override
    public int getApplicationConsistent() {
        return appConsistant;
    }

    /**
     * The node's value is used only when a snapshot backup is selected; otherwise 1 is stored.
     */
    public void setApplicationConsistent(AttributesNode node) {
        if (getSnapshotBackupSelection()) {
            appConsistant = node.getApplicationConsistent();
        }else {
            appConsistant = 1;
        }
    }

    /*
     * Returns whether automatic client discovery is in effect.
     */
    @Override
    public boolean getApplicationDiscovery() {
        // Discovery counts as on when the node enables it, when autoDiscovery is 1, or when the
        // node has at least one secondary snapshot method. A null list counts as none.
        boolean retValue = attributesNode.isAutoDiscoveryEnabled();
        if (!retValue) {
            List list = attributesNode.getSecondarySnapshotMethods();
            retValue = ((autoDiscovery == 1) || (list != null && list.size() > 0));
        }

        return retValue;
    }

    /**
     * Method returns oracle backup data file name format field contents.
     *
     * @return oracle backup data file name format.
     */
    @Override
    public String getOraBkupDataFileNameFmt() {
        String retValue = null;

        // For an Oracle policy (type 4) while this panel is hidden, the value comes from the
        // dialog's Oracle panel, which requires view to be an EditClassDialog. When this panel is
        // visible it comes from the node. Any other hidden type returns null. The Oracle getters
        // below follow the same rule.
        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retValue = editOraAttrPanel.getOraBkupDataFileNameFmt();
        } else if (isVisible()) {
            retValue = attributesNode.getOraBkupDataFileNameFmt();
        }

        return retValue;
    }

    /**
     * Method returns oracle backup archive log file name format field contents.
     *
     * @return oracle backup archive log file name format.
     */
    @Override
    public String getOraBkupArchFileNameFmt() {
        String retString = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retString = editOraAttrPanel.getOraBkupArchFileNameFmt();
        } else if (isVisible()) {
            retString = attributesNode.getOraBkupArchFileNameFmt();
        }

        return retString;
    }

    /**
     * Method returns oracle backup control file name format field contents.
     *
     * @return oracle backup control file name format.
     */
    @Override
    public String getOraBkupCtrlFileNameFmt() {
        String retValue = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retValue = editOraAttrPanel.getOraBkupCtrlFileNameFmt();
        } else if (isVisible()) {
            retValue = attributesNode.getOraBkupCtrlFileNameFmt();
        }

        return retValue;
    }

    /**
     * Method returns oracle backup flash recovery area file name format field
     * contents.
     *
     * @return oracle backup flash file name format.
     */
    @Override
    public String getOraBkupFraFileNameFmt() {
        String retValue = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retValue = editOraAttrPanel.getOraBkupFraFileNameFmt();
        } else if (isVisible()) {
            retValue = attributesNode.getOraBkupFraFileNameFmt();
        }

        return retValue;
    }

    /**
     * Method returns oracle backup set id field contents.
     *
     * @return oracle backup set id.
     */
    @Override
    public String getOraBkupSetId() {
        String retString = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retString = editOraAttrPanel.getOraBkupSetId();
        } else if (isVisible()) {
            retString = attributesNode.getOraBkupSetId();
        }

        return retString;
    }

    /**
     * Method returns an instance of property object which contains oracle
     * backup data file related arguments.
     *
     * @return Property object which contains data file args.
     */
    @Override
    public Properties getOraBkupDataFileArgs() {
        Properties retProps = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retProps = editOraAttrPanel.getOraBkupDataFileArgs();
        } else if (isVisible()) {
            retProps = attributesNode.getOraBkupDataFileArgs();
        }

        return retProps;
    }

    /**
     * Method returns an instance of property object which contains oracle
     * backup archive log file related arguments.
     *
     * @return Property object which contains archive log args.
     */
    @Override
    public Properties getOraBkupArchLogArgs() {
        Properties retProperties = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retProperties = editOraAttrPanel.getOraBkupArchLogArgs();
        } else if (isVisible()) {
            retProperties = attributesNode.getOraBkupArchLogArgs();
        }

        return retProperties;
    }

    /**
     * Method returns an instance of property object which contains
     * database share arguments applicable for the oracle class type.
     *
     * @return Property object which contains db share args.
     */
    @Override
    public Properties getDbBkupShareArgs() {
        Properties retProperties = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retProperties = editOraAttrPanel.getDbBkupShareArgs();
        } else if (isVisible()) {
            retProperties = attributesNode.getDbBkupShareArgs();
        }

        return retProperties;
    }

    /**
     * Returns an instance of property object which contains the application
     * defined values for the sql backup selection.
     *
     * @return Property object with the application defined values.
     */
    @Override
    public Properties getApplicationDefined() {
        Properties retProperties = null;

        // Same rule as the Oracle getters, but for type 15 and the dialog's SQL panel.
        if ((selectedClassType == 15) && (!isVisible())) {
            EditSqlAttributesPanel editSqlAttrPanel =
                    ((EditClassDialog) view).getSqlAttributesPanel();

            retProperties = editSqlAttrPanel.getApplicationDefined();
        } else if (isVisible()) {
            retProperties = attributesNode.getApplicationDefined();
        }

        return retProperties;
    }

    /**
     * Method to set the ClientListType value.
     *
     * @param  value int containing the ClientListType value currently set for
     *         this class.
     */
    @Override
    public void setClientListType(int value) {
        clientListType = value;
    }

    /**
     * Get the ClientListType for Attributes Panel.
     *
     * @return int for the selected ClientListType.
     */
    @Override
    public int getClientListType() {
        return clientListType;
    }

    /**
     * Method to set the FileListType value.
     *
     * @param  value int containing the FileListType value currently set for
     *         this class.
     */
    @Override
    public void setFileListType(int value) {
        fileListType = value;
    }

    /**
     * Get the fileListType for Attributes Panel.
     *
     * @return int for the selected fileListType.
     */
    @Override
    public int getFileListType() {
        return fileListType;
    }

    /**
     * True if any snapshot destination of the selected lifecycle policy has fixed retention. A
     * plain storage unit gives false.
     */
    public boolean isFixedRetentionSetForSnapshotSLP() {

        IStorageUnitData stu = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();

        if (stu instanceof StorageServiceData) {
            ArrayList<StorageServiceDestinationInfo> destinationList =
                    ((StorageServiceData) stu).getStorageServiceInfo().getStorageServiceDestinationList();

            for (int i = 0; i < destinationList.size(); i++) {
                if (destinationList.get(i).getRetentionType() == IStorageDestinationRetentionType.RET_FIXED
                        && destinationList.get(i).getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if any snapshot destination of the selected lifecycle policy expires after copy. A
     * plain storage unit gives false.
     */
    public boolean isEACRetentionSetForSnapshotSLP() {

        IStorageUnitData stu = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();

        if (stu instanceof StorageServiceData) {
            ArrayList<StorageServiceDestinationInfo> destinationList =
                    ((StorageServiceData) stu).getStorageServiceInfo().getStorageServiceDestinationList();

            for (int i = 0; i < destinationList.size(); i++) {
                if (destinationList.get(i).getRetentionType() == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
                        && destinationList.get(i).getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Sets the Replication Director checkbox from a stored policy. Several cases hide and clear
     * it: type 40 with accelerator, type 13 with granular restore, and Oracle end-to-end or dump
     * sweep. Only the Oracle cases also skip switching the snapshot method. A null node or missing
     * rule just disables the checkbox.
     */
    private void initializeReplicationDirectorOption(AttributesNode attributesNode) {
        if (attributesNode != null && rule != null) {
            boolean isVisible = isReplicationDirectorEditable(attributesNode.getClassType(),argumentSupplier);
            boolean selected = isReplicationDirectorSelected(attributesNode);
            boolean setRDSnapshotDetails = true;

            if(attributesNode.getClassType() == 40 && attributesNode.getEnableAcceleratorSelection()){
                isVisible = false;
                selected = false;
            }else if(isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode)){
                isVisible = false;
                selected = false;
                setRDSnapshotDetails = false;
            }

            // This is a separate check, not part of the chain above, so it applies even after an
            // Oracle case has matched.
            if(attributesNode.getClassType() == 13 && attributesNode.getGranularRestoreSelection()){
            	isVisible = false;
                selected = false;
            }
            initializeCheckbox(useRDCheckbox, isVisible, selected);

            // "selected" comes from the stored snapshot method, not the license, so an unlicensed
            // but selected policy leaves the advanced editor disabled.
            if(selected){
            	boolean isReplicationDirectorLicensed = ReplicationDirectorVerifier.isReplicationDirectorLicensed(argumentSupplier);
               	advancedSnapshotEditor.setEnabled(isReplicationDirectorLicensed);
            }
            if(setRDSnapshotDetails) {
                selectRDSnapshotDetails(attributesNode.getClassType());
            }
        } else {
            disableCheckbox(useRDCheckbox);
        }
    }
    /**
     * A negative type means no type is chosen. Type 40 without accelerator passes this test even
     * when unlicensed, but the checkbox is then initialised disabled, holding the rule's default.
     */
    private void updateReplicationDirectorOption(int selectedClassType) {
        boolean enabled = isReplicationDirectorEditable(selectedClassType,argumentSupplier);
        if (selectedClassType >= 0 && rule != null
                && ( selectedClassType == 40 && !getEnableAcceleratorSelection() || enabled)) {
            boolean fieldDefault = rule.replicationDirectorDefault;
            initializeCheckbox(useRDCheckbox, enabled, fieldDefault);
            selectRDSnapshotDetails(selectedClassType);
        } else {
            disableCheckbox(useRDCheckbox);
        }
        
    }
    
    /**
     * Switches to OST_FIM only when Replication Director is allowed and checked; otherwise the
     * current method and arguments stay untouched.
     */
    private void selectRDSnapshotDetails(int selectedClassType) {
        if(isReplicationDirectorEditable(selectedClassType,argumentSupplier) && isUseRD()){
            snapshotMethod = "OST_FIM";
            snapshotMethodArgs = getSnapshotMethodArgs();
        }
    }

    /**
     * True when the primary snapshot method is OST_FIM, or when there is exactly one secondary
     * method and it is OST_FIM. With two or more secondary methods, only the primary counts.
     */
    private boolean isReplicationDirectorSelected(AttributesNode node) {
        if(node.getEnableAcceleratorSelection() && node.getClassType() == 40 ){
            return false;
        }

        String secondaryMethod = "";
        if(node.getSecondarySnapshotMethods() != null && node.getSecondarySnapshotMethods().size()==1){
            SecondarySnapshotMethod secondarySnapshotMethod = (SecondarySnapshotMethod)node.getSecondarySnapshotMethods().get(0);
            secondaryMethod = secondarySnapshotMethod.getMethodName();
        }

        if("OST_FIM".equals(node.getSnapshotMethod()) || "OST_FIM".equals(secondaryMethod)){
            return true;
        }

        return false;
    }

    public boolean isUseRD(){
        return useRDCheckbox.isSelected();
    }

    public void setRDSelected(boolean enabled,boolean selected){
        initializeCheckbox(useRDCheckbox, enabled, selected);
    }

    /**
     * Oracle end-to-end means type 4, a non-zero client list type and backup selection list type
     * 6. A null node gives false.
     */
    public boolean isOracleEnd2End(AttributesNode node) {
        boolean oracleE2E = false;

        if (node != null) {
            if ((node.getClassType() == 4) && (node.getClientListType() != 0)
                    && (node.getBackupSelectionListType() == 6)) {
                oracleE2E = true;
            }
        }

        return oracleE2E;
    }

    /**
     * The same test with list type 5. Unlike isOracleEnd2End, node must not be null here.
     */
    public boolean isOracleDumpSweep(AttributesNode node) {
        boolean oracleDumpSweep = false;

        if (node.getClassType() == 4 && (node.getClientListType() != 0)
                && (node.getBackupSelectionListType() == 5)) {
            oracleDumpSweep = true;
        }

        return oracleDumpSweep;
    }
    /**
     * The license is checked first, so unlicensed servers reject every type.
     */
    public boolean isReplicationDirectorEditable(int classType, UIArgumentSupplier argumentSupplier) {

        boolean isReplicationDirectorLicensed = ReplicationDirectorVerifier.isReplicationDirectorLicensed(argumentSupplier);
        if(!isReplicationDirectorLicensed){
            return false;
        }
        // classType is autoboxed to Integer, so contains() matches by value against the array
        // elements.
        List validRDTypes = Arrays.asList(RDPOLICY_TYPES);
        if(!validRDTypes.contains(classType)){
            return false;
        }
        return true;
    }

    /**
     * The panel registers for "loadDefaultArgs" before requesting OST_FIM parameters, so the reply
     * with default arguments reaches it.
     */
    private void enableUseRD(){
        if(isUseRD()){
            snapshotMethod = "OST_FIM";
            addPropertyChangeListener("loadDefaultArgs", this);
            getSnapshotParameters("OST_FIM");
        }
        // Accelerator on policy type 40 forces Replication Director off and locks the checkbox.
        // The next check re-enables it only when the accelerator is off, the type is licensed and
        // allowed, and the policy is neither Oracle end-to-end nor dump sweep. Otherwise the
        // enabled state is left as it was.
        if(getEnableAcceleratorSelection() && selectedClassType == 40){
            useRDCheckbox.setSelected(false);
            useRDCheckbox.setEnabled(false);
        }
        if((!getEnableAcceleratorSelection() && isReplicationDirectorEditable(selectedClassType,argumentSupplier)) 
        		&& !(isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode))){
        	    useRDCheckbox.setEnabled(true);
        }
    }
    /**
     * Builds the OST_FIM arguments: snapshot type "0", and the default maximum snapshot count.
     * frozenImageAttributesHash starts null, so it must hold an OST_FIM entry before this runs.
     */
    private void loadSnapshotMethodArgumentsForRDConfiguration(){
         SnapshotInfo sinfo = (SnapshotInfo)frozenImageAttributesHash.get("OST_FIM");
         Properties fIMProperties  = new Properties();
         fIMProperties.put(FrozenImageAgent.KEY_SNAP_TYPE, "0");  
      
         Properties properties = parseDefaultIntValue(sinfo);
         if (properties != null) {
             if (properties.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)) {
                 Object value = properties.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS);
                 // When any snapshot destination of the selected policy uses fixed or
                 // expire-after-copy retention, the maximum snapshot count is forced to "0"
                 // instead of the default.
                 if(isFixedRetentionSetForSnapshotSLP() || isEACRetentionSetForSnapshotSLP()){
                     value = "0";
                 }
                 fIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS,value);
             }
             
         }    
       if(!fIMProperties.containsKey("method") && attributesNode.getClassType() != 40){
          fIMProperties.put("method", "OST_FIM");
       }
       // Policy type 40 gets no "method" entry and always resets application consistency to 1.
       if(attributesNode.getClassType() == 40) {
           appConsistant = 1;
       }

       setSnapshotMethodArgs(fIMProperties);
    }

}
