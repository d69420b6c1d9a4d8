package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.text.ParsePosition;
import java.util.ArrayList;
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
import vrts.nbu.admin.icache.intf.IStorageUnitData;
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
 * Panel for editing a policy's attributes. Each validate method here returns null when its check
 * passes, or else a message for the user.
 */
public class EditAttributesPanel extends ClassVariableEditPanel implements
        AttributesEditor, LocalizedString, BackupPoliciesConstants,
        IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants,
        SnapshotParameterProvider, IDataClassificationSelectionProvider,
        ClassAttributeRule.PolicyAttributes, FrozenImageConstants,
        vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {
    private AttributesNode attributesNode = null;

    /**
     * Holds -1 until a class type is selected.
     */
    private int selectedClassType = -1;

    /**
     * Set back to 1 whenever the OST_FIM secondary method is added.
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
     * Method and argument used by validateSnapshotMethod when a Hyper-V machine is in use and no
     * method is set.
     */
    private String DEFAULT_HYPERV_METHOD = "Hyper-V";
    private String DEFAULT_HYPERV_ARG = "Virtual_machine_backup";
    private String DEFAULT_HYPERV_VALUE = "2";

    private int clientListType = 0;
    private int fileListType = 0;

    private Hashtable frozenImageAttributesHash = null;

    private boolean removeBackupSelection() {
        return attributesNode.getClassType() == 4
                || attributesNode.getClassType() == 15
                || attributesNode.getClassType() == 40
                || attributesNode.getClassType() == 41
                || attributesNode.getClassType() == 35;
    }

    /**
     * Applies only when the stored or the selected class type is 40 and snapshot backup is
     * selected. OST_FIM is added only when the secondary list is null or empty, so repeated calls
     * never add it twice.
     */
    private void loadValidateSecSnapshotMethod4VMWare() {
        SecondarySnapshotMethod ssmethod = new SecondarySnapshotMethod();
        if ((attributesNode.getClassType() == 40 || selectedClassType == 40)
                && getSnapshotBackupSelection()) {
            if (getSecondarySnapshotMethods() == null
                    || getSecondarySnapshotMethods().size() <= 0) {
                // Runs before the lookup below, which reads the OST_FIM entry from
                // frozenImageAttributesHash. A missing entry gives a null SnapshotInfo and so
                // empty arguments.
                getSnapshotParameters("OST_FIM");
                SnapshotInfo sinfo = (SnapshotInfo) frozenImageAttributesHash
                        .get("OST_FIM");
                Properties props = parseDefaultIntValue(sinfo);
                ssmethod.setMethodName("OST_FIM");
                ssmethod.setMethodArgs(props);
                appConsistant = 1;
                if (secondarySnapshotMethods == null) {
                    secondarySnapshotMethods = new ArrayList<SecondarySnapshotMethod>(1);
                }
                secondarySnapshotMethods.add(ssmethod);
            }
            // Runs whenever the type check passes, including when an existing secondary list is
            // kept.
            keepRequiredValues4RD();
        }
    }

    /**
     * Builds method arguments from the integer-typed parameters only and keeps the text after the
     * first ':' as the value. For example, "x:3" gives "3". With no ':', indexOf returns -1, so
     * the whole value is kept. A null SnapshotInfo or no parameters gives empty Properties. A
     * repeated key keeps its last value.
     */
    private Properties parseDefaultIntValue(SnapshotInfo sinfo) {
        Properties pros = new Properties();
        if (sinfo != null) {
            FrozenImageParameter[] params = sinfo.getParameters();
            String defValue = "";
            if (params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    if (params[i].type
                            .equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
                        defValue = params[i].value
                                .substring(params[i].value.indexOf(":") + 1,
                                        params[i].value.length());
                        pros.setProperty(params[i].key, defValue);
                    }
                }
            }
        }
        return pros;
    }

    /**
     * Applies only to class type 29 without auto discovery. A Virtual_machine_backup argument of 1
     * or 2 requires every backup selection to be ALL_LOCAL_DRIVES, compared case-insensitively. A
     * missing argument leaves -1 and skips the check. A non-numeric one makes parseInt throw
     * NumberFormatException. An empty selection list passes.
     */
    private String validateBackupSelectionsForVMWare() {
        if (attributesNode.getClassType() == 29
                && !attributesNode.isAutoDiscoveryEnabled()) {
            int backupType = -1;
            if (getSnapshotMethodArgs() != null) {
                String prop = getSnapshotMethodArgs().getProperty(
                        "Virtual_machine_backup");
                if (prop != null) {
                    backupType = Integer.parseInt(prop);
                }
            }
            if (getOffhostBackupSelection() && isUseVirtualMachine()
                    && getSnapshotMethod().equalsIgnoreCase("VMWare")
                    && (backupType >= 1 && backupType <= 2)) {
                FileCollection fileCollection = classNode.getFiles();
                Vector vectFiles = fileCollection.getChildVector();
                int cntFiles = vectFiles.size();
                for (int cnt = 0; cnt < cntFiles; cnt++) {
                    FileNode node = (FileNode) vectFiles.get(cnt);
                    if (!node.getNodeString().equalsIgnoreCase(
                            "ALL_LOCAL_DRIVES")) {
                        return VMWARE_BACKUP_VALIDATION;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reports an error only when the VM panel fails, this panel is hidden, and the VM tab has
     * finished loading. A tab that never loaded cannot block saving.
     */
    private String validateSnapShotMethodsForVMPanel() {
        if (view instanceof EditClassDialog) {
            EditVMWarePanel vmwarePanel = ((EditClassDialog) view)
                    .getVMPanel();
            if (!vmwarePanel.validateInput() && !this.isVisible()
                    && vmwarePanel.tabLoadComplete) {
                return VM_SNAPSHOT_METHOD_SELECTION_ERROR;
            }
        }
        return null;
    }

    /**
     * Only a visible exclude panel is checked, and the message comes from that panel.
     */
    private String validateBackupExcludeSettings() {
        if (view instanceof EditClassDialog) {
            EditVMBackupSettingsPanel backupPanel = ((EditClassDialog) view)
                    .getBackupExcludePanel();
            if (backupPanel.isVisible()) {
                if (!backupPanel.validateVMBackupSettings(false)) {
                    return backupPanel.getVMBackupSettingsError();
                }
            }
        }
        return null;
    }

    /**
     * Applies only when the policy's client list type is 1. An instance counts as a PDB selection
     * when its database type is 3 or 4, or when its display name is anything but "$INSTANCE".
     * Instances without database info are skipped. The error is returned only when such an
     * instance is combined with selection list type 4.
     */
    private String validateBackupSelectionForOIP() {
        if (view instanceof EditClassDialog) {
            ClassNode currentClassNode = getClassNode();
            // This local shadows the field clientListType.
            int clientListType = currentClassNode.getAttributes()
                    .getClientListType();
            if (clientListType == 1) {
                OracleInstanceCollection oinstCollection = currentClassNode
                        .getOracleInstances();
                if (oinstCollection != null) {
                    BackupPolicyNode bkupolicyNodes[] = oinstCollection
                            .getChildren();
                    OracleInstanceInfo[] oinstInfo = new OracleInstanceInfo[bkupolicyNodes.length];
                    boolean isPDBSelected = false;
                    String strWholeInstance = "$INSTANCE";
                    for (int idx = 0; idx < bkupolicyNodes.length; idx++) {
                        oinstInfo[idx] = ((OracleInstanceNodeInfoModel) ((OracleInstanceNode) bkupolicyNodes[idx])
                                .getModel()).getInfo();
                        if (oinstInfo[idx] != null
                                && oinstInfo[idx].getDatabaseInfo() != null) {
                            if (oinstInfo[idx].getDatabaseInfo().getType() == 4
                                    || oinstInfo[idx].getDatabaseInfo()
                                            .getType() == 3) {
                                // Container Database (CDB) or Pluggable
                                // Database (PDB)
                                isPDBSelected = true;
                                break;
                            }
                            if (!oinstInfo[idx].getDisplayDatabaseName()
                                    .equals(strWholeInstance)) {
                                isPDBSelected = true;
                                break;
                            }
                        }
                    }
                    PolicyAttrInfo attrs = ((AttributesNodeInfoModel) attributesNode
                            .getModel()).getInfo();
                    boolean isFRAbkpTypeSelected = (attrs
                            .getSelectionListType() == 4) ? true
                            : false;
                    if (isFRAbkpTypeSelected && isPDBSelected) {
                        return ORACLE_INVALID_FRA_SELECTION_WITH_PDB;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Class type 16 only. The DAG name is matched as a case-sensitive substring of any backup
     * selection. Retaining snapshots or off-host backup is then refused.
     */
    private String validateRetainSnapShotsDAG() {
        if (attributesNode.getClassType() == 16) {
            FileCollection fileCollection = classNode.getFiles();
            Vector vectFiles = fileCollection.getChildVector();
            int cntFiles = vectFiles.size();
            for (int cnt = 0; cnt < cntFiles; cnt++) {
                FileNode node = (FileNode) vectFiles.get(cnt);
                if (node.getNodeString().indexOf(
                        "Microsoft Exchange Database Availability Group") != -1) {
                    if (getRetainSnapshots() || getOffhostBackup()) {
                        return LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION
                                + LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION1
                                + LocalizedString.DAG_RETAIN_SNAPSHOTS_MSG;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same DAG match as above, but here it is the lack of a frozen image that is refused.
     */
    private String validateDAGFrozenImage() {
        if (attributesNode.getClassType() == 16) {
            FileCollection fileCollection = classNode.getFiles();
            Vector vectFiles = fileCollection.getChildVector();
            int cntFiles = vectFiles.size();
            for (int cnt = 0; cnt < cntFiles; cnt++) {
                FileNode node = (FileNode) vectFiles.get(cnt);
                if (node.getNodeString().indexOf(
                        "Microsoft Exchange Database Availability Group") != -1) {
                    if (!getFrozenImage()) {
                        return LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION
                                + LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION1
                                + LocalizedString.DAG_PERFORM_SNAPSHOT_MSG
                                + LocalizedString.DAG_SNAPSHOT_OPTIONS_MSG;
                    }
                }
            }
        }
        return null;
    }

    /**
     * This check can change state. When snapshot backup is checked with no method and a Hyper-V
     * machine is in use, it fills in the Hyper-V default method and Virtual_machine_backup=2 and
     * passes. It must therefore run before anything reads snapshotMethod. Class types 40 and 41
     * always pass.
     */
    private String validateSnapshotMethod() {
        if (selectedClassType != 40
                && selectedClassType != 41) {
            if (snapshotBackupCheckbox.isSelected() && snapshotMethod == null) {
                if (!isUseHyperVMachine()) {
                    return ILLEGAL_SNAPSHOT_METHOD;
                } else {
                    snapshotMethodArgs = new Properties();
                    snapshotMethod = DEFAULT_HYPERV_METHOD;
                    snapshotMethodArgs.put(DEFAULT_HYPERV_ARG,
                            DEFAULT_HYPERV_VALUE);
                }

            }
            return null;
        }
        return null;
    }

    /**
     * Clearing TIR move detection is refused while any schedule is a synthetic backup.
     */
    private String validateTIRSelection() {
        boolean isValid = true;
        if (!tirMoveDetectionCheckbox.isSelected()) {
            ScheduleCollection schedules = classNode.getSchedules();
            BackupPolicyNode[] scheduleNodes = schedules.getChildren();
            for (int i = 0; i < scheduleNodes.length; i++) {
                ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
                if (schedule.isSyntheticBackup()) {
                    // A schedule having synthetic backup, uncheck not allowed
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
     * With class type 4 selected, the accelerator needs a non-zero client list type together with
     * backup selection list type 6. The schedule loop stops at the first schedule that breaks a
     * rule. When more than one rule is broken, the synthetic-backup message comes first, then
     * multiple copies, then checksum validation.
     */
    private String validateEnableAcceleratorSelection() {
        boolean isSyntheticValid = true;
        boolean isMultipleCopiesValid = true;
        boolean isChecksumValidation = true;
        boolean isOracleSelectionValid = false;

        if (enableAcceleratorCheckbox.isSelected()
                && selectedClassType == 4) {
            // These locals shadow the fields of the same names, and the fields are left unchanged.
            int clientListType = attributesNode.getClientListType();
            int fileListType = attributesNode.getBackupSelectionListType();
            if (clientListType != 0 && fileListType == 6) {
                isOracleSelectionValid = true;
            }
            if (!isOracleSelectionValid) {
                return ENABLE_ACCELERATOR_SELECTED_WITHOUT_DF_COPY_AREA;
            }
        }

        ScheduleCollection schedules = classNode.getSchedules();
        BackupPolicyNode[] scheduleNodes = schedules.getChildren();
        for (int i = 0; i < scheduleNodes.length; i++) {
            ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
            // Selecting the accelerator is refused when a schedule is synthetic or has copies.
            // Clearing it is refused when a schedule uses checksum validation.
            if (enableAcceleratorCheckbox.isSelected()) {
                if (schedule.isSyntheticBackup()) {
                    // A schedule having synthetic backup, unchecked not allowed
                    isSyntheticValid = false;
                    break;
                }
                if (schedule.getCopyCount() > 0) {
                    // A schedule having multiple copies, unchecked not allowed
                    isMultipleCopiesValid = false;
                    break;
                }
            } else {
                if (schedule.isChecksumValidation()) {
                    // Checksum validation is enabled, Accelertor selection not
                    // allowed.
                    isChecksumValidation = false;
                    break;
                }
            }
        }

        if (!isSyntheticValid) {
            return ENABLE_ACCELERATOR_SELECTED_WITH_SYNTHETICBKUP;
        }
        if (!isMultipleCopiesValid) {
            return ENABLE_ACCELERATOR_SELECTED_WITH_MULTIPLECOPIES;
        }
        if (!isChecksumValidation) {
            return ENABLE_ACCELERATOR_UNSELECTED_WITH_CHECKSUMVALIDATION;
        }
        return null;
    }

    private String validateOptimizedBackupSelection() {
        return null;
    }

    /**
     * For class type 41 the name is checked only when this panel is hidden, and only if the
     * clients panel is visible. For other types the machine name field is checked. A blank name
     * fails before any server call. The server is asked only when a Hyper-V machine is in use.
     */
    public String validateHyperVName() {
        if (selectedClassType == 41 && isVisible()) {
            return null;
        } else if (selectedClassType == 41 && !isVisible()) {
            EditClassClientsPanel clientPanel = ((EditClassDialog) view)
                    .getClientsPanel();
            if (!clientPanel.isVisible()) {
                return null;
            } else {
                if (clientPanel.getHyperVserver() == null
                        || (clientPanel.getHyperVserver() != null && clientPanel
                                .getHyperVserver().length() == 0)) {
                    return INVALID_HYPERVNAME;
                }
                if (isUseHyperVMachine()) {
                    ServerPortal serverPortal = PortalControl
                            .getServerPortal(getView().getUIArgumentSupplier());
                    String hyperVServer = ((EditClassDialog) view)
                            .getClientsPanel().getHyperVserver();
                    if (!serverPortal.getPolicyDelegate()
                            .validateHyperVMachines(hyperVServer)) {
                        return INVALID_HYPERVNAME;
                    }
                }
            }
        } else {
            if (hypervBackupCheckBox.isSelected()
                    && (m_hyperViewMachineName.getText() == null ||
                    (m_hyperViewMachineName.getText() != null && m_hyperViewMachineName
                            .getText().trim().equals("")))) {
                return INVALID_HYPERVNAME;
            }
            if (isUseHyperVMachine()) {
                ServerPortal serverPortal = PortalControl
                        .getServerPortal(getView().getUIArgumentSupplier());
                String hyperVServer = m_hyperViewMachineName.getText().trim();
                if (!serverPortal.getPolicyDelegate()
                        .validateHyperVMachines(hyperVServer)) {
                    return INVALID_HYPERVNAME;
                }
            }
        }

        return null;
    }

    /**
     * The base storage unit check runs first. Schedules are examined only when a storage service
     * is allowed and a data classification or storage-service residence is in use.
     */
    @Override
    protected String validateStorageUnit(IStorageUnitData storageUnitData) {
        String errMessage = validateStorageUnit(storageUnitData,
                getOffhostBackup(), getRetainSnapshots(), getUseDataMover(),
                getDataMoverType(), isResidenceSS(), getDataClassification());
        if (errMessage == null && isStorageServiceAllowed()) {
            if (getDataClassification() != null || isResidenceSS()) {
                // only check schedules when storage service is selected
                ScheduleCollection schedules = classNode.getSchedules();
                BackupPolicyNode[] scheduleNodes = schedules.getChildren();
                for (int i = 0; i < scheduleNodes.length; i++) {
                    ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
                    String[] storageUnits = schedule.getStorageUnits();
                    if (schedule.getCopyCount() == 0 && storageUnits != null
                            && storageUnits.length > 0
                            && storageUnits[0] != null) {
                        // retrieve storage name of a copy
                        String storageUnit = storageUnits[0];
                        IStorageUnitData stuData = null; // default to any
                        if (storageUnit == null) {
                            stuData = ANY_AVAILABLE_DATA;
                        } else if (!schedule.isResidenceSS()) {
                            stuData = getStorageUnit(storageUnit);
                        } else {
                            stuData = getStorageService(storageUnit);
                        }
                    }
                    // Returns at the first schedule with copies whenever a storage unit is given.
                    // If that unit is a storage service, the error is replaced. Later schedules
                    // are not examined.
                    if (schedule.getCopyCount() > 0 && storageUnitData != null) {
                        if (storageUnitData instanceof StorageServiceData) {
                            errMessage = ERR_POL_SCH_MULTCOPIES_NOTALLOWED;
                        }
                        return errMessage;
                    }
                }
            }
        }
        return errMessage;
    }

    /**
     * Allowed characters are letters, digits, space and the listed punctuation, so quotes and
     * backslash are refused. On failure, pos holds the index of the first bad character. That
     * character is quoted in the message and selected in the field. A null phrase passes.
     */
    private String validateKeywordPhrase() {
        String errMsg = null;
        String keyword = getKeywordPhrase();
        if (keyword != null) {
            CharValidator validator = new CharValidator(
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 !#$%&()*+,-./:;<=>?@[]^_`{|}~");
            ParsePosition pos = new ParsePosition(0);
            if (!validator.isValid(keyword, pos)) {
                errMsg = SharedUtil.format(ILLEGAL_KEYWORD_PHRASE_CHAR_MSG,
                        keyword.substring(pos.getIndex(), pos.getIndex() + 1));
                keywordPhraseField.select(pos.getIndex(), pos.getIndex() + 1);
            }
        }
        return errMsg;
    }

    /**
     * Checked only when an alternate client is in use. The blank-name and spaces-in-name messages
     * are replaced with alternate-client wording.
     */
    private String validateAlternateClient() {
        String errorMessage = null;
        if (getUseAlternateClient()) {
            String alternateClient = getAlternateClient();
            ClientNameValidator clientValidator = new ClientNameValidator() {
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
     * For class type 40 the proxy is not checked while this panel is visible or before the VM tab
     * has loaded. Otherwise it is checked only when a virtual machine is used.
     */
    private String validateVMProxyServer() {
        String errorMessage = null;
        if (selectedClassType == 40) {
            if (this.isVisible()) {
                return null;
            } else {
                EditVMWarePanel editVMPanel = ((EditClassDialog) view)
                        .getVMPanel();
                if (selectedClassType == 40
                        && !editVMPanel.tabLoadComplete) {
                    return null;
                }
            }
        }

        if (isUseVirtualMachine()) {
            String vmProxy = getVMProxyServerName();
            ClientNameValidator clientValidator = new ClientNameValidator() {
                @Override
                protected String getBlankNameMsg() {
                    return BLANK_VMPROXY_MSG;
                }

                @Override
                protected String getSpacesInNameMsg() {
                    return SPACES_IN_BLANK_VMPROXY_MSG;
                }
            };
            try {
                clientValidator.validate(vmProxy);
            } catch (NodeNameException ex) {
                errorMessage = ex.getMessage();
            }
        }
        return errorMessage;
    }

    @Override
    public boolean haveAttributesChanged() {
        return haveAttributesChanged(attributesNode);
    }

}
