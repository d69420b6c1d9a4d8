package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.ClientNameValidator;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * This class provides a panel for editing the attributes of a backup policy.
 **/
public class EditAttributesPanel extends ClassVariableEditPanel implements
        AttributesEditor,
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

    /**
     * use this member to cache the policy class type in case if user changes the policy class type in class tab.
     * value -1 means invalid policy class type.
     */
    private int selectedClassType = -1;
    /**
     * Reset to 1 whenever a default secondary snapshot method is added.
     */
    private int appConsistant = 1;
    
    private AttributeCheckBoxEditor tirMoveDetectionCheckbox;

    protected AttributeCheckBoxEditor enableAcceleratorCheckbox;

    private KeywordPhraseEditor keywordPhraseField;

     private AttributeCheckBoxEditor snapshotBackupCheckbox;
     private AttributeCheckBoxEditor hypervBackupCheckBox;

    private HyperVMachineTextField m_hyperViewMachineName;

    private String snapshotMethod;
    private Properties snapshotMethodArgs;
    private List<SecondarySnapshotMethod> secondarySnapshotMethods;

    /**
     * Default method, argument and value filled in by validateSnapshotMethod when a Hyper-V
     * machine has no snapshot method.
     */
    private String DEFAULT_HYPERV_METHOD = "Hyper-V";
    private String DEFAULT_HYPERV_ARG =
            "Virtual_machine_backup";
    private String DEFAULT_HYPERV_VALUE = "2";
    private int clientListType = 0;
    private int fileListType = 0;

    private Hashtable frozenImageAttributesHash = null;
    private FimMethodInfo fimMethods[] = null;


    /**
     * check whether or not the policy type and its creation type combination allow snapshot or not
     * @return if true, means the creation type does not allow snapshot.
     */
    private boolean removeBackupSelection() {
        // The cached selectedClassType is consulted only for 49. The other types are read from the
        // node, so a type changed on the class tab but not saved is not seen here.
        return attributesNode.getClassType() == 4
                || (attributesNode.getClassType()) == 15
                || attributesNode.getClassType() == 40
                || attributesNode.getClassType() == 41
                || attributesNode.getClassType() == 35
                || attributesNode.getClassType() == 49
                || selectedClassType == 49;
    }

    /**
     * Adds a default secondary snapshot method with the default integer
     * parameter values when a snapshot backup of this policy type has none.
     */
    private void loadValidateSecSnapshotMethod4VMWare() {
        SecondarySnapshotMethod ssmethod = new SecondarySnapshotMethod();
        if ((attributesNode.getClassType() == 40 || selectedClassType == 40)
                && getSnapshotBackupSelection()) {
            // A default secondary method is added only when none exist, so a list the user already
            // built is never extended or replaced.
            if (getSecondarySnapshotMethods() == null || getSecondarySnapshotMethods().size() <= 0) {
                // The secondary method is "VSO" when a VMware frozen image is selected, otherwise
                // "OST_FIM".
                String secSnapMethod = (isVMwareFrozenImageSelected()) ? "VSO" : "OST_FIM";
                this.getSnapshotParameters(secSnapMethod);
                // This lookup may return null; parseDefaultIntValue then yields empty args rather
                // than failing.
                SnapshotInfo sinfo = (SnapshotInfo) frozenImageAttributesHash.get(secSnapMethod);
                Properties props = parseDefaultIntValue(sinfo);
                ssmethod.setMethodName(secSnapMethod);
                ssmethod.setMethodArgs(props);
                // Adding a default secondary method also resets appConsistant to 1.
                appConsistant = 1;
                if (secondarySnapshotMethods == null) {
                    secondarySnapshotMethods = new ArrayList<SecondarySnapshotMethod>(1);
                }
                secondarySnapshotMethods.add(ssmethod);
            }
            // Runs whenever snapshot backup is selected for type 40, even if secondary methods
            // already existed.
            keepRequiredValues4RD();
        }
    }

    /**
     * load the default values for the NAS snapshot options.
     */
    private void loadDefaultValuesForNASPolicy() {
        // Defaults are rebuilt whenever the method is not "VSO" or the args lack "snapshot_host".
        // A VSO setup that already has a snapshot host is left as the user set it.
        if (selectedClassType == 49 && getSnapshotBackupSelection() &&
                (getSnapshotMethod() == null || getSnapshotMethod().isEmpty()
                        || !"VSO".equals(getSnapshotMethod())
                        || getSnapshotMethodArgs() == null || !getSnapshotMethodArgs().containsKey("snapshot_host"))) {
            this.getSnapshotParameters("VSO");
            SnapshotInfo snapshotInfo = (SnapshotInfo) frozenImageAttributesHash.get("VSO");
            // If no VSO info is found, return and leave the current method and args unchanged.
            if (snapshotInfo == null) {
                return;
            }
            HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<>();
            FrozenImageParameter[] parameters = snapshotInfo.getParameters();

            for (int cnt = 0; cnt < parameters.length; cnt++) {
                FrozenImageParameter parameter = parameters[cnt];
                Vector<ParamItem> items = null;
                items = extractProviderTypes(parameter.value, fimMethods);

                mapFimParamsWithDefault.put(parameter.key, items);
            }
            Properties snapProperties = getDefaultProperties(mapFimParamsWithDefault);
            // The access protocol is always reset to "0", and "method" is also stored inside the
            // args, not only in snapshotMethod.
            snapProperties.setProperty(FrozenImageAgent.KEY_ACCESS_PROTOCOL, "0");
            snapProperties.setProperty("method", "VSO");

            this.setSnapshotMethod("VSO");
            this.setSnapshotMethodArgs(snapProperties);
        }
    }

    /**
     * Collects the default values of the integer parameters of the given
     * snapshot method; the default is the part of the value after the first ':'.
     */
    private Properties parseDefaultIntValue(SnapshotInfo sinfo){
        Properties pros =  new Properties();
        if (sinfo != null) {
            FrozenImageParameter[] params = sinfo.getParameters();
            String defValue = "";
            if(params != null && params.length > 0 ){
                for(int i=0; i< params.length; i++){
                    // Only integer-typed parameters get a default. Null or empty parameters, or a
                    // null SnapshotInfo, give an empty Properties.
                    if (params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
                        // The default is the text after the first ':', so "x:5" stores "5". A
                        // value with no ':' gives indexOf -1, the start becomes 0, and the whole
                        // value is kept.
                        defValue = params[i].value.substring(params[i].value.indexOf(":")+1, params[i].value.length());
                        pros.setProperty(params[i].key, defValue);
                    }
                }
            }
        }
        return pros;
    }

    /**
     * Validates the backup selections list for VMware policy: with an off-host
     * virtual machine backup, every backup selection must be ALL_LOCAL_DRIVES.
     */
    private String validateBackupSelectionsForVMWare() {
        if (attributesNode.getClassType() == 29 &&
                !attributesNode.isAutoDiscoveryEnabled()) {
            int backupType = -1;
            if (this.getSnapshotMethodArgs() != null) {
                String prop = this.getSnapshotMethodArgs().getProperty("Virtual_machine_backup");
                if (prop != null) {
                    // The property must be numeric, or parseInt throws. When it is absent,
                    // backupType stays -1 and fails the 1..2 range test below.
                    backupType = Integer.parseInt(prop);
                }
            }
            // The ALL_LOCAL_DRIVES rule applies only to off-host, virtual-machine, "VMWare"-method
            // backups with Virtual_machine_backup of 1 or 2 inclusive.
            if (this.getOffhostBackupSelection()
                    && this.isUseVirtualMachine()
                    && this.getSnapshotMethod().equalsIgnoreCase("VMWare")
                    && backupType >= 1
                    && backupType <= 2) {
                FileCollection fileCollection = classNode.getFiles();
                Vector vectFiles = fileCollection.getChildVector();
                int cntFiles = vectFiles.size();

                // The first entry that is not ALL_LOCAL_DRIVES (case-insensitive) fails. An empty
                // selection list passes.
                for (int cnt = 0; cnt < cntFiles; cnt++) {
                    FileNode node = (FileNode) vectFiles.get(cnt);
                    if (!node.getNodeString().equalsIgnoreCase("ALL_LOCAL_DRIVES")) {
                        return VMWARE_BACKUP_VALIDATION;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Validates the snapshot method selection of the VMware panel while this
     * panel is not visible.
     *
     * @return Error string.
     */
    private String validateSnapShotMethodsForVMPanel() {
        if (view instanceof EditClassDialog) {
            EditVMWarePanel vmwarePanel = ((EditClassDialog) view).getVMPanel();
            // This reports an error only while this panel is hidden and the VM tab has finished
            // loading. That keeps an unbuilt VM tab from blocking validation.
            if (!vmwarePanel.validateInput() && !this.isVisible()
                    && vmwarePanel.tabLoadComplete) {
                return VM_SNAPSHOT_METHOD_SELECTION_ERROR;
            }
        }
        return null;
    }

    private String validateBackupExcludeSettings() {
        if (view instanceof EditClassDialog) {
            EditVMBackupSettingsPanel backupPanel = ((EditClassDialog) view).getBackupExcludePanel();
            if (backupPanel != null && backupPanel.isVisible()) {
                if (!backupPanel.validateVMBackupSettings(false)) {
                    return backupPanel.getVMBackupSettingsError();
                }
            }
        }
        return null;
    }

    /**
     * Validate oracle selection and FRA Backup Type. PDB cannot be backed up from FRA type backup.
     *
     * @return Error string.
     */
    private String validateBackupSelectionForOIP() {
        if (view instanceof EditClassDialog) {
            ClassNode currentClassNode = this.getClassNode();
            // Get the client list type
            int clientListType = currentClassNode.getAttributes().getClientListType();

            // Get the list of oracle instances
            if (clientListType == 1) {
                OracleInstanceCollection oinstCollection = currentClassNode.getOracleInstances();
                if ( oinstCollection != null ) {
                    BackupPolicyNode[] bkupolicyNodes = oinstCollection.getChildren();
                    // Goto each node and find out if any one of them is a PDB
                    // If so, keep track of it and break out of loop
                    OracleInstanceInfo[] oinstInfo = new OracleInstanceInfo[bkupolicyNodes.length];

                    // Initalize
                    boolean isPDBSelected = false;
                    String strWholeInstance = "$INSTANCE";

                    for (int idx = 0; idx < bkupolicyNodes.length; idx++) {
                        oinstInfo[idx] = ((OracleInstanceNodeInfoModel) ((OracleInstanceNode) bkupolicyNodes[idx]).getModel()).getInfo();
                        // An instance counts as a PDB if its database type is 4 or 3, or if its
                        // display name is anything other than "$INSTANCE". The first match ends
                        // the loop.
                        if( (oinstInfo[idx] != null) &&
                                (oinstInfo[idx].getDatabaseInfo() != null) &&
                                (oinstInfo[idx].getDatabaseInfo().getType() == 4 ||
                                        oinstInfo[idx].getDatabaseInfo().getType() == 3 ||
                                        !(oinstInfo[idx].getDisplayDatabaseName().equals(strWholeInstance))
                                ) ) {
                            isPDBSelected = true;
                            break;
                        }
                    }

                    // Get the attributes list
                    PolicyAttrInfo attrs = ((AttributesNodeInfoModel) attributesNode.getModel()).getInfo();
                    // Selection list type 4 is the FRA backup type this check guards.
                    boolean isFRAbkpTypeSelected = (attrs.getSelectionListType() == 4) ? true : false;

                    if (isFRAbkpTypeSelected && isPDBSelected) {
                        return ORACLE_INVALID_FRA_SELECTION_WITH_PDB;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Check for the selections of the DAG and return an error message
     * if retain snapshots or off-host backup is selected
     *
     * @return Error message
     */
    private String validateRetainSnapShotsDAG() {
        // Any entry containing the DAG name (substring match) with retain snapshots or off-host
        // backup fails. The message joins three localized strings.
        if (attributesNode.getClassType() == 16) {
            FileCollection fileCollection = classNode.getFiles();
            Vector vectFiles = fileCollection.getChildVector();
            int cntFiles = vectFiles.size();

            for (int cnt = 0; cnt < cntFiles; cnt++) {
                FileNode node = (FileNode) vectFiles.get(cnt);
                if (node.getNodeString().indexOf("Microsoft Exchange Database Availability Group") != -1
                        && (this.getRetainSnapshots() || this.getOffhostBackup())) {
                    return LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION
                            + LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION1
                            + LocalizedString.DAG_RETAIN_SNAPSHOTS_MSG;
                }
            }
        }
        return null;
    }

    /**
     * Check for the selection of the DAG and fail if perform snapshot
     * is unchecked
     *
     * @return Error message
     */
    private String validateDAGFrozenImage() {
        if (attributesNode.getClassType() == 16) {
            FileCollection fileCollection = classNode.getFiles();
            Vector vectFiles = fileCollection.getChildVector();
            int cntFiles = vectFiles.size();

            for (int cnt = 0; cnt < cntFiles; cnt++) {
                FileNode node = (FileNode) vectFiles.get(cnt);
                // For type 16, any DAG entry requires perform snapshot to be selected.
                if (node.getNodeString().indexOf("Microsoft Exchange Database Availability Group") != -1
                        && !this.getFrozenImage()) {
                    return LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION
                            + LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION1
                            + LocalizedString.DAG_PERFORM_SNAPSHOT_MSG
                            + LocalizedString.DAG_SNAPSHOT_OPTIONS_MSG;
                }
            }
        }
        return null;
    }

    /**
     * Checks that a snapshot method is set when snapshot backup is selected;
     * for a Hyper-V machine the default Hyper-V method is filled in.
     * @return Error message.
     */
    private String validateSnapshotMethod() {
        // Types 40 and 41 skip this check entirely.
        if (selectedClassType == 40 || selectedClassType == 41) {
            return null;
        }
        // Only a missing method is handled; a method that is already set passes without further
        // checks.
        if (snapshotBackupCheckbox.isSelected() && snapshotMethod == null) {
            // This fills in the Hyper-V defaults as a side effect of validation: method "Hyper-V"
            // with Virtual_machine_backup=2. It then returns null.
            if (isUseHyperVMachine()) {
                snapshotMethodArgs = new Properties();
                snapshotMethod = DEFAULT_HYPERV_METHOD;
                snapshotMethodArgs.put(DEFAULT_HYPERV_ARG, DEFAULT_HYPERV_VALUE);
            } else if (selectedClassType == 49) {
                if(getSnapshotMethodArgs() == null
                        || !(getSnapshotMethodArgs().contains(FrozenImageAgent.KEY_CP_HOST))) {
                    return ILLEGAL_SNAPSHOT_OPTIONS;
                }
            } else {
                return ILLEGAL_SNAPSHOT_METHOD;
            }
        }
        return null;
    }

    /**
     * Verifies that no schedule is a synthetic backup when TIR with
     * move detection is deselected.
     *
     * @return Error message.
     */
    private String validateTIRSelection() {
        boolean isValid = true;
        // Synthetic schedules are checked only when TIR with move detection is unchecked. Checking
        // the box never produces an error here.
        if (tirMoveDetectionCheckbox.isSelected() == false) {
            ScheduleCollection schedules = classNode.getSchedules();
            BackupPolicyNode[] scheduleNodes = schedules.getChildren();
            for (int i = 0; i < scheduleNodes.length; i++) {
                ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
                if (schedule.isSyntheticBackup()) {
                    isValid = false;
                    break;
                }
            }
            if (!isValid) {
                return ERR_TIR_DESELECTED_WITH_SYNTHETICBKUP;
            }
        }
        return null;
    }

    /**
     * Validate "Enable Accelerator" policy option.
     *
     * @return Error message.
     */
    private String validateEnableAcceleratorSelection() {
        boolean isSyntheticValid = true;
        boolean isMultipleCopiesValid = true;
        boolean isChecksumValidation = true;
        boolean isOracleSelectionValid = false;

        // For this policy type, accelerator needs client list type other than 0
        // together with backup selection list type 6
        if (enableAcceleratorCheckbox.isSelected() &&
                selectedClassType == 4) {
            int clientListType = attributesNode.getClientListType();
            int fileListType = attributesNode.getBackupSelectionListType();
            if (clientListType != 0 &&
                    fileListType == 6) {
                isOracleSelectionValid = true;
            }

            if (isOracleSelectionValid == false) {
                return ENABLE_ACCELERATOR_SELECTED_WITHOUT_DF_COPY_AREA;
            }
        }

        ScheduleCollection schedules = classNode.getSchedules();
        BackupPolicyNode[] scheduleNodes = schedules.getChildren();
        // When the accelerator is on, the loop stops at the first schedule that is synthetic or
        // has copies. Within one schedule, synthetic is tested first. An empty schedule list
        // returns null.
        for (int i = 0; i < scheduleNodes.length; i++) {
            ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];

            if (enableAcceleratorCheckbox.isSelected()) {
                if (schedule.isSyntheticBackup() == true) {
                    isSyntheticValid = false;
                    break;
                } else if (schedule.getCopyCount() > 0) {
                    isMultipleCopiesValid = false;
                    break;
                }
            } else {
                if (schedule.isChecksumValidation() == true) {
                    isChecksumValidation = false;
                    break;
                }
            }
        }

        // Only one message is returned, with precedence synthetic, then multiple copies, then
        // checksum.
        if (!isSyntheticValid) {
            return ENABLE_ACCELERATOR_SELECTED_WITH_SYNTHETICBKUP;
        } else if (!isMultipleCopiesValid) {
            return ENABLE_ACCELERATOR_SELECTED_WITH_MULTIPLECOPIES;
        } else if (!isChecksumValidation) {
            return ENABLE_ACCELERATOR_UNSELECTED_WITH_CHECKSUMVALIDATION;
        }
        return null;
    }
    

    /**
     * No checks apply; the selection is always accepted.
     *
     * @return always null
     */
    private String validateOptimizedBackupSelection() {
        return null;
    }

    /**
     * validates hyperv name;
     * @return Error message.
     */
   public String validateHyperVName() {
        // For type 41, a visible panel skips validation. A hidden panel defers to the clients
        // panel, and then view must be an EditClassDialog or the cast throws.
        if (selectedClassType == 41 && this.isVisible()) {
            return null;
        } else if (selectedClassType == 41 && !this.isVisible()) {
            EditClassClientsPanel clientPanel = ((EditClassDialog) view).getClientsPanel();
            // A hidden clients panel also skips validation, so the Hyper-V server is checked on
            // only one of the two panels.
            if (!clientPanel.isVisible()) {
                return null;
            }
            if (clientPanel.getHyperVserver() == null
                    || (clientPanel.getHyperVserver() != null && clientPanel.getHyperVserver().length() == 0)) {
                return INVALID_HYPERVNAME;
            } else {
                // The server is queried through the policy delegate only when a Hyper-V machine is
                // used. A non-blank name is otherwise accepted as is.
                if (isUseHyperVMachine()) {
                    ServerPortal serverPortal =
                            PortalControl.getServerPortal(getView().getUIArgumentSupplier());

                    String hyperVServer = ((EditClassDialog) view).getClientsPanel().getHyperVserver();
                    if (!serverPortal.getPolicyDelegate().validateHyperVMachines(hyperVServer)) {
                        return INVALID_HYPERVNAME;
                    }
                }
            }
        }
        else {
            // hyper-v machine name validation
            if (hypervBackupCheckBox.isSelected()
                    && (m_hyperViewMachineName.getText() == null
                    || (m_hyperViewMachineName.getText() != null && m_hyperViewMachineName.getText().trim().equals("")))) {
                return INVALID_HYPERVNAME;
            } else {
                if (isUseHyperVMachine()) {
                    ServerPortal serverPortal =
                            PortalControl.getServerPortal(getView().getUIArgumentSupplier());

                    // The name is trimmed before the server check, matching the blank test above.
                    String hyperVServer = m_hyperViewMachineName.getText().trim();
                    if (!serverPortal.getPolicyDelegate().validateHyperVMachines(hyperVServer)) {
                        return INVALID_HYPERVNAME;
                    }
                }
            }
        }
        return null;
    }

     /**
      * Returns an error message if any of the storage unit,
      * data mover, or data classification settings are invalid;
     * otherwise, returns null.
     *
      * @param storageUnitData
     *          the storage unit selected in the storage unit combo box
     * @return an error message
      */
        @Override
        protected String validateStorageUnit( IStorageUnitData storageUnitData ) {
           String errMessage =
               validateStorageUnit( storageUnitData,
                   getOffhostBackup(),
                   getRetainSnapshots(),
                   getUseDataMover(),
                   getDataMoverType(),
                   isResidenceSS(),
                                        getDataClassification() );

           // The multiple-copies rule is checked only when the base validation found nothing, and
           // only for a data classification or a storage service residence.
           if (errMessage == null && isStorageServiceAllowed() &&
                   (getDataClassification() != null || isResidenceSS())) {
               ScheduleCollection schedules = classNode.getSchedules();
               BackupPolicyNode[] scheduleNodes = schedules.getChildren();
               for (int i = 0; i < scheduleNodes.length; i++) {
                   ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
                   // The loop stops at the first schedule with copies. The error is raised only if
                   // the storage unit is a StorageServiceData, and a null storage unit never
                   // raises it.
                   if (schedule.getCopyCount() > 0 && storageUnitData != null) {
                       if (storageUnitData instanceof StorageServiceData)
                           errMessage = ERR_POL_SCH_MULTCOPIES_NOTALLOWED;
                       break;
                   }
               }

           }
           return errMessage;
        }

    /**
     * Checks for invalid characters in the keyword.
     * @return an error string if a problem was found, else <code>null</code>
     */
    private String validateKeywordPhrase() {
        String errMsg = null;
        String keyword = getKeywordPhrase();
        if (keyword != null) {
            // The accepted set is ASCII letters, digits, space and the listed symbols. Double
            // quote, apostrophe, backslash and non-ASCII characters are rejected. A null keyword
            // is not checked.
            String acceptChars =
                    // alpha
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                            "abcdefghijklmnopqrstuvwxyz" +
                            // digits
                            "0123456789" +
                            // the symbols
                            " !#$%&()*+,-./:;<=>?@[]^_`{|}~";
            CharValidator validator = new CharValidator(acceptChars);
            ParsePosition pos = new ParsePosition(0);
            if (!validator.isValid(keyword, pos)) {
                // The index left in pos marks the offending character. For "ab\"c" that is index
                // 2: the message shows the quote, and the field selects characters 2 to 3 so the
                // user sees it.
                errMsg = SharedUtil.
                        format(ILLEGAL_KEYWORD_PHRASE_CHAR_MSG,
                                keyword.substring(pos.getIndex(),
                                        pos.getIndex() + 1));
                keywordPhraseField.select(pos.getIndex(), pos.getIndex() + 1);
            }
        }
        return errMsg;
    }

        /**
         * Determine whether the alternate client specified
         * is a valid client
         *
         */
        private String validateAlternateClient() {
            String errorMessage = null;
            // The alternate client name is checked only when an alternate client is in use.
            if (getUseAlternateClient()) {
                String alternateClient = getAlternateClient();
                // The anonymous subclass supplies alternate-client wording for the blank and
                // embedded-space errors. The exception message becomes the returned error.
                ClientNameValidator clientValidator =
                        new ClientNameValidator() {

                            @Override
                            protected String getBlankNameMsg() {
                                return BLANK_ALTERNATE_CLIENT_MSG;
                            }

                            @Override
                            protected String getSpacesInNameMsg() {
                                return SPACES_IN_ALTERNATE_CLIENT_MSG;
                            }
                        };

                try {
                    clientValidator.validate(alternateClient);
                } catch (NodeNameException ex) {
                    errorMessage = ex.getMessage();
                }
            }
            return errorMessage;
        }

   
        /**
         * Determine whether the backup host pool has been selected
         * when policy type is NAS-Data-Protection. This is a mandatory 
         * option for these policies.
         */
        private String validateBackupHostPool() {
            String errorMessage = null;
            if (selectedClassType == 49) {
                String backupHostPool= getBackupHostPool();
                // For type 49, a null or empty backup host pool is an error. Other types never
                // require one.
                if (backupHostPool == null || backupHostPool.isEmpty()) {
                    errorMessage = NO_BHP_SELECTED;
                }
            }
            return errorMessage;
        }
    }
