package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;

/**
* Localized UI strings for policy management: query builder messages, VMware and
* Hyper-V option labels, and VM attribute column names, each translated through
* BackupPolicyObject.
*/
public interface LocalizedString extends LocalizedConstants {
    // Query Builder
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE5 = BackupPolicyObject.translate("JnBbpmWZ1142", "Malformed value in the textfield. {0} should be enclosed within \" \" or '' ''.");
    /**
     * Like every constant here, this is not a compile-time constant: translate runs once, when the
     * interface is first initialized, and the result stays fixed while the class stays loaded.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE6 = BackupPolicyObject.translate("JnBbpmWZ1143", "Value cannot be blank in the textfield.");
    // Warning shown when disabling vCloud integration resets the query
    public static final String ENABLE_VCLOUD_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmEVC149", "Disabling vCloud integration will result in the query being reset. Do you want to continue?");
    // Warnings shown when the query does not match the SCVMM integration setting
    public static final String ENABLE_SCVMM_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmSCV149", "The query is not supported without SCVMM Integration enabled. Do you want to reset it?");
    /**
     * Counterpart of the message above. That one covers a query needing SCVMM while integration is
     * off, this one a query not allowed while it is on. Both offer a reset, unlike the vCloud
     * warning, which asks to continue.
     */
    public static final String DISABLE_SCVMM_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmSVC150", "The query is not supported with SCVMM Integration enabled. Do you want to reset it?");

    /**
     * Asked before removing a rule. The two messages below are the texts shown when no table row
     * is selected for remove or edit.
     */
    public static final String QUERYBUILDER_REMOVE_RULE_CONFIRMATIONMSG = BackupPolicyObject.translate("JnBbpmWZ1145", "Are you sure you want to remove the selected rule?");
    public static final String QUERYBUILDER_REMOVE_RULE_VALIDATE_MSG1 = BackupPolicyObject.translate("JnBbpmWZ1146", "To remove rule, select a row in the query builder table and then click remove.");
    public static final String QUERYBUILDER_EDIT_RULE_VALIDATE_MSG = BackupPolicyObject.translate("JnBbpmWEDIT6", "To edit rule, select a row in the query builder table and then click edit.");
    /**
     * MESSAGE7 and MESSAGE8 differ only in mentioning commas. Pick MESSAGE7 where the field takes
     * a list.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE7 = BackupPolicyObject.translate("JnBbpmWZ1147", "Enter numeric values seperated by comma.");
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE8 = BackupPolicyObject.translate("JnBbpmWZ1148", "Enter numeric values.");
    /**
     * The caller must supply one argument for {0}, the required URI prefix.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE9 = BackupPolicyObject.translate("JnBbpmWZ1149", "URI should begin with: {0}");
    public static final String QUERYBUILDER_TESTQUERY_QUERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1150", "Query");

    /**
     * Each of these three takes one argument for {0}. The table header below reuses the word
     * "Failed" under its own key, with no placeholder.
     */
    public static final String TEST_DISCOVERY_FAILED_LABEL = BackupPolicyObject.translate("JnBbpmWZ1151", "Failed: {0}");
    public static final String TEST_DISCOVERY_Excluded_LABEL = BackupPolicyObject.translate("JnBbpmWZ1152", "Excluded: {0}");
    public static final String TEST_DISCOVERY_Included_LABEL = BackupPolicyObject.translate("JnBbpmWZ1153", "Included: {0}");
    public static final String TEST_DISCOVERY_DIALOG_TABLE_FAILED = BackupPolicyObject.translate("JnBbpmWZ1154", "Failed");
    /**
     * {0} is filled with the policy name.
     */
    public static final String TEST_DISCOVERY_FOR_POLICY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1155", "Test query for policy: {0}");
    public static final String TEST_DISCOVERY_DIALOG_NOTE = BackupPolicyObject.translate("JnBbpmWZ1156", "VM selection status is as per current VM environment. Query result may vary with any change in the VM environment.");
    //VM Creation Page
    public static final String WIZ_VM_CREATION_PAGE_HEADER = BackupPolicyObject.translate("JnBbpmWZ1157", "Select Client");
    public static final String WIZ_VM_CREATION_PAGE_SUBHEADER = BackupPolicyObject.translate("JnBbpmWZ1158", "Specify a policy name and client for the policy");
    // VMware panel
    public static final String WIZ_VMWARE_PROPERTIES_HEADER = BackupPolicyObject.translate("JnBbpmWZ1159", "Virtual Machine Options");
    public static final String WIZ_VMWARE_PROPERTIES_SUBHEADER = BackupPolicyObject.translate("JnBbpmWZ1160", "Specify information about the virtual machine environment and data to backup");
    public static final String OPTIMIZATIONS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1161", "Optimizations");
    /**
     * The bar and one letter at the end are part of the default handed to translate, as on the
     * other labels here. Edit only the text before the bar.
     */
    public static final String ORPHANED_SNAPSHOT_HANDLING_LABEL = BackupPolicyObject.translate("JnBbpmWZ1162", "Existing snapshot handling:|S");
    public static final String VCB_SETTINGS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1163", "VCB Settings");

    public static final String ENABLE_FILE_REC_LABEL = BackupPolicyObject.translate("JnBbpmWZ1167", "Enable file recovery from VM backup|M");
    public static final String ENABLE_BLOCK_LEVEL_INC_LABEL = BackupPolicyObject.translate("JnBbpmWZ1168", "Enable block-level incremental backup|L");
    public static final String EXCLUDE_DELETED_BLOCKS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1169", "Exclude deleted blocks|X");
    public static final String PRIMARY_VM_ID_LABEL = BackupPolicyObject.translate("JnBbpmWZ1170", "Primary VM identifier:|P");
    public static final String TRANSFER_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1171", "Transfer Type");

    /**
     * Quotes the text of ENABLE_FILE_REC_LABEL without its "|M" suffix and names the Application
     * Protection options, so keep it in step when either label changes. "\n" puts the question on
     * its own line.
     */
    public static final String APPLICATION_PROTECTION_WARNING_MESSAGE = BackupPolicyObject.translate("JnBbpmWZ1172", "Clearing the 'Enable file recovery from VM backup' check box will also disable all the 'Application protection' options.\nDo you wish to continue?");
    public static final String APPLICATION_PROTECTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1176", "Application Protection");
    public static final String ENABLE_SQL_RECOVERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1177", "Enable SQL Server Recovery|S");
    /**
     * Same default text as TRUNCATE_EXCHANGE_TRANSACTION_LOGS_LABEL, but a separate key, so the
     * SQL and Exchange check boxes can be translated apart.
     */
    public static final String TRUNCATE_SQL_TRANSACTION_LOGS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1178", "Truncate logs|T");

    public static final String VMDK_BACKUP_EXCLUDE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1231",
            "Perform custom attribute based exclusion|P");
    public static final String VMDK_BACKUP_EXCLUDE_TOOL_TIP = BackupPolicyObject.translate("JnBbpmWZ1233",
            "Disk(s) that need to be excluded should be defined as custom attribute on the virtual server");
    public static final String VMDK_BACKUP_CONTROLLER_LABEL = BackupPolicyObject.translate("JnBbpmWZ1234", "Specific disk(s) to be excluded|U");
    public static final String VMDK_BACKUP_CONTROLLER_TOOL_TIP = BackupPolicyObject.translate("JnBbpmWZ1236",
            "Enter controller values for Disk(s) that needs to be excluded. Example scsi0-0,scsi0-1");
    /**
     * A default value rather than a label, so it carries no bar suffix.
     */
    public static final String VMDK_BACKUP_EXCLUDE_DEFAULT_VALUE = BackupPolicyObject.translate("JnBbpmWZ1237", "NB_DISK_EXCLUDE_LIST");

    // Disk exclusion options
    public static final String VM_BACKUP_NO_DISKS_EXCLUDED = BackupPolicyObject.translate("JnBbpmWZ1240", "No disk(s) excluded|N");
    public static final String VM_BACKUP_BOOT_DISK_LABEL = BackupPolicyObject.translate("JnBbpmWZ1241", "Exclude only boot disk from backup for the the virtual machine(s).");
    public static final String VM_BACKUP_NO_EXCLUDE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1242", "Include all disks for backup for the the virtual machine(s).");
    public static final String VM_BACKUP_DATA_DISKS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1243",
            "Exclude all data disks from backup for the virtual machine(s).");
    public static final String VM_BACKUP_EXCLUDE_OPTIONS_TITLE = BackupPolicyObject.translate("JnBbpmWZ1244", "Exclude virtual disks from backup.");
    public static final String VM_BACKUP_EXCLUDE_SELECT_CONTROLLER = BackupPolicyObject.translate("JnBbpmWZ1245", "Select disk controller|S");
    public static final String VM_BACKUP_EXCLUDE_ADD_CONTROLLER = BackupPolicyObject.translate("JnBbpmWZ1246", "Add|A");
    public static final String VM_BACKUP_EXCLUDE_DELETE_CONTROLLER = BackupPolicyObject.translate("JnBbpmWZ1247", "Delete|E");

    // Exchange
    public static final String ENABLE_EXCHANGE_RECOVERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1179", "Enable Exchange Recovery|R");
    public static final String TRUNCATE_EXCHANGE_TRANSACTION_LOGS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1180", "Truncate logs|T");

    // SharePoint
    public static final String ENABLE_SHAREPOINT_RECOVERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1181", "Enable SharePoint " +
            "Recovery|" + "I");

    // Active Directory
    public static final String ENABLE_AD_RECOVERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1182", "Enable Active Directory " +
            "Recovery|" + "Q");

    /**
     * Same wording as EXCLUDE_SWAP_PAGING_FILES_LABEL, but with a different key and suffix ("|G"
     * here, "|W" there), so the two are not interchangeable.
     */
    public static final String EXCLUDE_SWAP_LABEL = BackupPolicyObject.translate("JnBbpmWZ1183", "Exclude swap and paging files|G");

    // Disk selection
    public static final String DISK_SELECTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1184", "Disk Selection");
    public static final String DISK_SELECTION_EXC_BOOT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1186", "Exclude boot disk|B");
    public static final String DISK_SELECTION_EXC_DATA_LABEL = BackupPolicyObject.translate("JnBbpmWZ1187", "Exclude all data disks|D");
    public static final String ENABLE_OFFLINE_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmWZ1188", "Enable offline backup of non-VSS VMs|B");
    public static final String CLUSTER_SHARED_VOLUMES_LABEL = BackupPolicyObject.translate("JnBbpmWZ1189", "Cluster shared volumes timeout");
    public static final String LB_BTN_ADVANCED = BackupPolicyObject.translate("JnBbpmWZ1190", "Advanced...|E");

    // Advanced options
    public static final String EXCLUDE_SWAP_PAGING_FILES_LABEL = BackupPolicyObject.translate("JnBbpmWZ1191", "Exclude swap and paging files|W");

    // Snapshot client options
    public static final String WIZ_VMWARE_RD_HEADER = BackupPolicyObject.translate("JnBbpmWZ1192", "Snapshot client Option");
    public static final String WIZ_VMWARE_RD_SUBHEADER = BackupPolicyObject.translate("JnBbpmWZ1193", "Option to create a physical snapshot");
    public static final String ENABLE_RD_SNAPSHOT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1194", "Perform snapshot backups|M");
    public static final String ENABLE_RD_RETAIN_SNAPSHOT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1195", "Retain snapshot for Instant Recovery or SLP management|R");

    // Rule builder
    public static final String LB_JOIN = BackupPolicyObject.translate("JnBbpmWZ1197", "Join:");
    public static final String LB_FIELD = BackupPolicyObject.translate("JnBbpmWZ1198", "Field:");
    public static final String LB_OPERATOR = BackupPolicyObject.translate("JnBbpmWZ1199", "Operator:");
    public static final String LB_VALUES = BackupPolicyObject.translate("JnBbpmWZ1200", "Value(s):");

    /**
     * "\n" separates the warning about discovering every virtual machine from the question.
     */
    public static final String EMPTY_QUERY_WARNING_MESSAGE = BackupPolicyObject.translate("JnBbpmWZ1201", "All the virtual machine will be discovered and this will be a time consuming operation.\nWould you like to continue?");
    /**
     * Takes two arguments: {0} is the status and {1} the reason text. "\n\n" leaves a blank line
     * between them.
     */
    public static final String QUERY_VALIDATION_ERROR_MESSAGE = BackupPolicyObject.translate("JnBbpmWZ1202", "Query validation failed due to following reason(s)\nStatus: {0}\n\n{1}");

    // SQL database backup type
    public static final String WIZ_DB_BACKUP_TYPE_TRANSACTION_LOG = BackupPolicyObject.translate("JnBbpmWZ1203", "Transaction Log Backup|T");

    public static final String QUERYBUILDER_FETCH_BACKUP_HOSTS_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1205", "Fetching CyviRa hosts...");
    public static final String SELECT_HYPERV_FIM_LABEL = BackupPolicyObject.translate("JnBbpmWZ1206", "Select Backup Method: ");

    // Hyper-V options
    public static final String VSS_DESCRIPTION_INFO =
            BackupPolicyObject.translate("JnBbpmWZ1208", "For Hyper-V hosts running Windows Server 2008 SP2 or later (including Windows Server 2016). "
                    +
                    "Select this method for older Hyper-V hosts. This method does not support block-level incremental backups or "
                    +
                    "Accelerator.");
    /**
     * The pieces join into one string, so the trailing space before each "+" is what keeps
     * "version" and "later" apart. Pairs with VSS_DESCRIPTION_INFO: this text says WMI is required
     * for block-level incremental backups and Accelerator, and the VSS text says VSS supports
     * neither.
     */
    public static final String WMI_DESCRIPTION_INFO =
            BackupPolicyObject.translate("JnBbpmWZ1209", "For Hyper-V hosts running Windows Server 2016 or later. Requires VM configuration version "
                    +
                    "later than 5. This method is recommended for Windows Server 2016 or later and is required for block-level "
                    + "incremental backups or Accelerator.");
    public static final String WMI_RADIO_LABEL = BackupPolicyObject.translate("JnBbpmWZ1210", "Hyper-V Host 2016 or later (WMI)|R");
    public static final String VSS_RADIO_LABEL = BackupPolicyObject.translate("JnBbpmWZ1211", "Hyper-V Host 2008 SP2 or later (VSS)|V");
    /**
     * Hyper-V condition behind block-level incremental backup. USE_ACCELERATOR_DESCRIPTION_LABEL
     * builds on it, so the three description texts must stay consistent.
     */
    public static final String ENABLE_BLOCK_LEVEL_INC_DESCRIPTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1212", "Requires Hyper-V VM configuration version later than 5.\nChanges here are also reflected in the Attributes tab.");
    public static final String EXCLUDE_DELETED_BLOCKS_DESCRIPTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1213", "Increases Hyper-V VM backup efficiency.");
    public static final String EXCLUDE_SWAP_DESCRIPTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1214", "Increases Hyper-V VM backup efficiency.");
    public static final String USE_ACCELERATOR_LABEL = BackupPolicyObject.translate("JnBbpmWZ1215", "Use Accelerator|U");
    /**
     * Accelerator depends on block-level incremental backup, which on Hyper-V depends on the
     * configuration version above. The trailing space before "+" separates the two sentences.
     */
    public static final String USE_ACCELERATOR_DESCRIPTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1216", "Requires block-level incremental backups to be enabled. Requires a deduplication storage unit type. " +
            "Changes here are also reflected in the Attributes tab.");
    /**
     * Points to VSS because off-host backup is tied to that method. The hint below points to WMI
     * because Accelerator needs WMI per WMI_DESCRIPTION_INFO. Keep both in step with the method
     * descriptions.
     */
    public static final String HYPERV_OFF_HOST_BACKUP_HINT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1217", "(To make changes, go to Hyper-V tab and select VSS)");
    public static final String HYPERV_USE_ACCELERATOR_HINT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1218", "(To make changes, go to Hyper-V tab and select WMI)");
    public static final String HYPERV_OFF_HOST_BACKUP_CHANGE_HINT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1219", "Changes are reflected in the Attributes tab");
    public static final String HYPERV_OFF_HOST_BACKUP_TITLE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1220", "Off-Host Backup");
    public static final String HYPERV_WARNING_BACKUP_METHOD_CHANGED =
            BackupPolicyObject.translate("JnBbpmWZ1221", "You are about to change the backup method.\n\nThis change may impact your virtual machine selection under the Clients tab. Ensure that the backup method you choose supports your virtual machine selection.\n\nDo you want to continue and change the backup method?");
    public static final String HYPERV_PRIMARY_VM_IDENTIFIER_HINT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1222", "This setting specifies the name that CyviRa will use to select virtual machines for backups and restores.");
    /**
     * The trailing space before the first "+" separates two sentences. "\n\n" sets the menu path
     * apart as its own paragraph.
     */
    public static final String HYPERV_RESOURCE_LIMIT_FIRST_LABEL = BackupPolicyObject.translate("JnBbpmWZ1223",
            "Resource limits control the number of simultaneous backups that occur on specific Hyper-V resource types. "
                    + "Proper use of resource limits can improve backup performance and reliability. Resource limits can be found and configured within the main CyviRa Administration Console at this location:\n\n" +
                    "Host Properties > Master Servers > Resource Limit > Hyper-V");
    /**
     * Heading for the THIRD to FIFTH labels that follow. The FIRST label is the introduction
     * before it.
     */
    public static final String HYPERV_RESOURCE_LIMIT_SECOND_LABEL = BackupPolicyObject.translate("JnBbpmWZ1224", "Additional Notes:");
    public static final String HYPERV_RESOURCE_LIMIT_THIRD_LABEL =
            BackupPolicyObject.translate("JnBbpmWZ1225", "Resource limits are only enforced when the Hyper-V intelligent policy feature is enabled within a Hyper-V policy.");
    public static final String HYPERV_RESOURCE_LIMIT_FOURTH_LABEL = BackupPolicyObject.translate("JnBbpmWZ1226", "Resource limits are globally enforced within a CyviRa domain.");
    public static final String HYPERV_RESOURCE_LIMIT_FIFTH_LABEL =
            BackupPolicyObject.translate("JnBbpmWZ1227", "Typical resource limit settings can be found in the help section of key resource limits (may not be applicable for all CyviRa environments).");
    public static final String HYPERV_RESOURCE_LIMIT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1228", "Resource Limits");
    public static final String PERFORM_OFFHOST_HYPERV_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmWZ1229", "Perform off-host backup|T");

    public static final String RULE_BUILDER_DLG_TITLE = BackupPolicyObject.translate("JnBbpmRBTitl", "Query Builder");
    /**
     * The text names Yes and No, so it belongs in a Yes/No confirmation. Other button labels would
     * contradict it.
     */
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_CONFIMRATIONMSG = BackupPolicyObject
            .translate("JnBbpmRBConM",
                    "Advanced mode allows you to modify the query manually. You might not be able to switch to basic mode without deleting the query if the query has changes that cannot be understood by the basic mode.\nPress Yes to proceed, No to exit.");
    /**
     * The "(, )" characters appear literally. The text has no placeholder.
     */
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_ERROR = BackupPolicyObject
            .translate("JnBbpmRBAdEm",
                    "Error showing query in basic mode. There may be invalid characters in the query like (, ), or reserved keywords in the values which cannot be interpreted by the basic mode.");

    public static final String RULE_BUILDER_ADVANCED_MODE_TITLE = BackupPolicyObject
            .translate("JnBbpmRBAdMt", "Advanced Mode");

    // fields to display in the table for query builder.
    public final static String VM_HOST_NAME = BackupPolicyObject.translate("JnBbpmVMHost", "VM hostname"); //$NON-NLS-1$
    /**
     * The //$NON-NLS-1$ marker covers only the first string literal on the line, the key. The
     * default text after it stays subject to translation. This is the shorter "Hostname" form of
     * VM_HOST_NAME.
     */
    public final static String VM_HOST_NAME_DEFAULT = BackupPolicyObject.translate("JnBbpmVMHdef", "Hostname"); //$NON-NLS-1$
    public final static String VM_IP_ADDRESS = BackupPolicyObject.translate("JnBbpmIPADdr", "Ip Address"); //$NON-NLS-1$
    public final static String VM_OPERATE_SYSTEM = BackupPolicyObject.translate("JnBbpmOPSysc", "Operating System"); //$NON-NLS-1$
    public final static String VM_HIGHLY_AVAILABLE = BackupPolicyObject.translate("JnBbpmHaSysb", "Highly Availaible"); //$NON-NLS-1$
    public final static String VM_DATA_STORE = BackupPolicyObject.translate("JnBbpmDatSta", "DataStore"); //$NON-NLS-1$
    public final static String VM_POWERED = BackupPolicyObject.translate("JnBbpmVMPowe", "Powered"); //$NON-NLS-1$
    public final static String VM_RDM_STATUS = BackupPolicyObject.translate("JnBbpmVMRDst", "RDM Status"); //$NON-NLS-1$
    public final static String VM_CHANGE_TRACKING = BackupPolicyObject.translate("JnBbpmVMChst", "Change Tracking Status"); //$NON-NLS-1$
    public final static String VM_CHANGE_TRACKING_SUPORT = BackupPolicyObject.translate("JnBbpmVMchSp", "Change Tracking Support"); //$NON-NLS-1$
    public final static String VM_DISPLAY_NAME = BackupPolicyObject.translate("JnBbpmVMDSnm", "Display Name"); //$NON-NLS-1$
    public final static String VM_DNS_NAME = BackupPolicyObject.translate("JnBbpmVMDnsm", "Dns Name"); //$NON-NLS-1$
    public final static String VM_TEMPALATE_NAME = BackupPolicyObject.translate("JnBbpmVMDTem", "Template"); //$NON-NLS-1$
    public final static String VM_RESOURCE_POOL = BackupPolicyObject.translate("JnBbpmVMDTrP", "Resource Pool"); //$NON-NLS-1$
    public final static String VM_ESX_HOST = BackupPolicyObject.translate("JnBbpmVMEXhs", "ESX Host"); //$NON-NLS-1$
    public final static String VM_DATA_CENTER = BackupPolicyObject.translate("JnBbpmVMDTCn", "DataCenter"); //$NON-NLS-1$
    public final static String VM_VIRTUAL_CENTER = BackupPolicyObject.translate("JnBbpmVMVCNM", "Virtual Center Name"); //$NON-NLS-1$
    /**
     * The column text is "GUID", not the "UUID" in the constant name, so searching the UI text
     * will not match the name.
     */
    public final static String VM_UUID = BackupPolicyObject.translate("JnBbpmVMUUid", "GUID"); //$NON-NLS-1$
    public final static String VM_BIOS_UUID = BackupPolicyObject.translate("JnBbpmVMBIid", "BIOS UUID"); //$NON-NLS-1$
    public final static String VM_INSTANCE_UUID = BackupPolicyObject.translate("JnBbpmVMINid", "Instance UUID"); //$NON-NLS-1$
    public final static String VM_PLATFORM = BackupPolicyObject.translate("JnBbpmVMptFr", "Platform"); //$NON-NLS-1$
    public final static String VM_DISCOVERED_TIME = BackupPolicyObject.translate("JnBbpmVMDsTm", "Discovered Timestamp"); //$NON-NLS-1$
    public final static String VM_HYPERV_HOST = BackupPolicyObject.translate("JnBbpmVMHvSt", "Hyper-V Host"); //$NON-NLS-1$
    public final static String VM_VERSION = BackupPolicyObject.translate("JnBbpmVMVers", "VM Version"); //$NON-NLS-1$
}
