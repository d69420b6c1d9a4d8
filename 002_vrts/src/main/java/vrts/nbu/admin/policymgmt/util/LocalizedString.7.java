package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;

// Translated display strings for the query builder, the VM and Hyper-V option labels,
// and the related dialogs. Each string is looked up through BackupPolicyObject.translate.
public interface LocalizedString extends LocalizedConstants {

    /**
     * Each constant is computed once, when the interface is first initialized. Later changes to
     * what translate reads do not reach these fields until the class is loaded again.
     */
    public static final String QUERYBUILDER_REMOVE_RULE_CONFIRMATIONMSG =
        BackupPolicyObject.translate( "JnBbpmWZ1145", "Are you sure you want to remove the selected rule?" );

    public static final String QUERYBUILDER_REMOVE_RULE_VALIDATE_MSG1 =
        BackupPolicyObject.translate( "JnBbpmWZ1146", "To remove rule, select a row in the query builder table and then click remove." );

    public static final String QUERYBUILDER_EDIT_RULE_VALIDATE_MSG =
        BackupPolicyObject.translate( "JnBbpmWEDIT6", "To edit rule, select a row in the query builder table and then click edit." );

    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE7 =
        BackupPolicyObject.translate( "JnBbpmWZ1147", "Enter numeric values separated by comma." );

    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE8 =
        BackupPolicyObject.translate( "JnBbpmWZ1148", "Enter numeric values." );

    /**
     * The {0} placeholder is kept as it is. The code that shows this message must fill in the
     * expected URI prefix.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE9 =
        BackupPolicyObject.translate( "JnBbpmWZ1149", "URI should begin with: {0}" );

    public static final String QUERYBUILDER_TESTQUERY_QUERY_LABEL =
        BackupPolicyObject.translate( "JnBbpmWZ1150", "Query" );

    /**
     * These three labels each keep a raw {0} placeholder for the caller to fill. Only the word
     * before the colon differs, so keep their wording parallel when editing one of them.
     */
    public static final String TEST_DISCOVERY_FAILED_LABEL =
        BackupPolicyObject.translate( "JnBbpmWZ1151", "Failed: {0}" );

    public static final String TEST_DISCOVERY_Excluded_LABEL =
        BackupPolicyObject.translate( "JnBbpmWZ1152", "Excluded: {0}" );

    public static final String TEST_DISCOVERY_Included_LABEL =
        BackupPolicyObject.translate( "JnBbpmWZ1153", "Included: {0}" );

    public static final String TEST_DISCOVERY_DIALOG_TABLE_FAILED =
        BackupPolicyObject.translate( "JnBbpmWZ1154", "Failed" );

    /**
     * The {0} placeholder is left for the caller to fill with the policy being tested.
     */
    public static final String TEST_DISCOVERY_FOR_POLICY_LABEL =
        BackupPolicyObject.translate( "JnBbpmWZ1155", "Test query for policy: {0}" );

    public static final String TEST_DISCOVERY_DIALOG_NOTE =
        BackupPolicyObject.translate( "JnBbpmWZ1156", "VM selection status is as per current VM environment. Query result may vary with any change in the VM environment." );

    public static final String WIZ_VM_CREATION_PAGE_HEADER =
        BackupPolicyObject.translate( "JnBbpmWZ1157", "Select Client" );

    public static final String WIZ_VM_CREATION_PAGE_SUBHEADER =
        BackupPolicyObject.translate( "JnBbpmWZ1158", "Specify a policy name and client for the policy" );

    public static final String WIZ_VMWARE_PROPERTIES_HEADER =
        BackupPolicyObject.translate( "JnBbpmWZ1159", "Virtual Machine Options" );

    public static final String WIZ_VMWARE_PROPERTIES_SUBHEADER =
        BackupPolicyObject.translate( "JnBbpmWZ1160", "Specify information about the virtual machine environment and data to backup" );

    public static final String OPTIMIZATIONS_LABEL = 
    	      BackupPolicyObject.translate( "JnBbpmWZ1161", "Optimizations" );

    /**
     * The text after '|' is part of the default string passed to translate. Changing or dropping
     * it changes what the lookup receives. Many labels below follow the same "text|letter" form.
     */
    public static final String ORPHANED_SNAPSHOT_HANDLING_LABEL = 
    	BackupPolicyObject.translate( "JnBbpmWZ1162", "Existing snapshot handling:|S" );

    public static final String VCB_SETTINGS_LABEL = 
    	      BackupPolicyObject.translate( "JnBbpmWZ1163", "VCB Settings" );

    public static final String ENABLE_FILE_REC_LABEL = 
    	      BackupPolicyObject.translate( "JnBbpmWZ1167", "Enable file recovery from VM backup|M" );

    public static final String ENABLE_BLOCK_LEVEL_INC_LABEL = 
    	BackupPolicyObject.translate( "JnBbpmWZ1168", "Enable block-level incremental backup|L" );
    
    public static final String EXCLUDE_DELETED_BLOCKS_LABEL = 
    	      BackupPolicyObject.translate("JnBbpmWZ1169", "Exclude deleted blocks|X" );

    public static final String PRIMARY_VM_ID_LABEL = 
    	      BackupPolicyObject.translate("JnBbpmWZ1170", "Primary VM identifier:|P" );

    public static final String TRANSFER_TYPE_LABEL = 
    	BackupPolicyObject.translate("JnBbpmWZ1171", "Transfer Type" );

    /**
     * This message quotes the wording of ENABLE_FILE_REC_LABEL without its '|M' suffix. If that
     * label is reworded, update this text to match. The "\n" splits the message into a statement
     * line and a question line.
     */
    public static final String APPLICATION_PROTECTION_WARNING_MESSAGE = 
    	BackupPolicyObject.translate("JnBbpmWZ1172", "Clearing the 'Enable file recovery from VM backup' check box will also disable all the 'Application protection' options.\nDo you wish to continue?" );

    public static final String APPLICATION_PROTECTION_LABEL = 
    	BackupPolicyObject.translate("JnBbpmWZ1176", "Application Protection" );
    
    public static final String ENABLE_SQL_RECOVERY_LABEL = 
    	BackupPolicyObject.translate("JnBbpmWZ1177", "Enable SQL Server Recovery|Q" );

    /**
     * This uses the same default text as TRUNCATE_EXCHANGE_TRANSACTION_LOGS_LABEL but a different
     * key, so the SQL and Exchange checkboxes can be translated separately.
     */
    public static final String TRUNCATE_SQL_TRANSACTION_LOGS_LABEL = 
    	BackupPolicyObject.translate("JnBbpmWZ1178", "Truncate logs|T" );

    public static final String VMDK_BACKUP_EXCLUDE_LABEL = 
    	BackupPolicyObject.translate("JnBbpmWZ1231", "Perform custom attribute based exclusion|P" );

    public static final String VMDK_BACKUP_EXCLUDE_TOOL_TIP = 
    	BackupPolicyObject.translate("JnBbpmWZ1233", "Disks that need to be excluded should be defined with a custom attribute on the virtual machines." );

    public static final String VMDK_BACKUP_CONTROLLER_LABEL = 
    	BackupPolicyObject.translate("JnBbpmWZ1234", "Specific disks to be excluded|U" );

    public static final String VMDK_BACKUP_CONTROLLER_TOOL_TIP = 
    	        BackupPolicyObject.translate("JnBbpmWZ1236", "Enter controller values for disks that needs to be excluded. Example scsi0-0,scsi0-1" );

    public static final String VMDK_BACKUP_EXCLUDE_DEFAULT_VALUE = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1237", "NB_DISK_EXCLUDE_LIST" );

    public static final String VM_BACKUP_NO_DISKS_EXCLUDED = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1240", "No disks excluded|N" );

    public static final String VM_BACKUP_BOOT_DISK_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1241", "Exclude only the boot disk from backup for the virtual machines." );

    public static final String VM_BACKUP_NO_EXCLUDE_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1242", "Include all disks for backup for the virtual machines." );

    public static final String VM_BACKUP_DATA_DISKS_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1243", "Exclude all data disks from backup for the virtual machines." );

    public static final String VM_BACKUP_EXCLUDE_OPTIONS_TITLE = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1244", "Exclude virtual disks from backup." );

    public static final String VM_BACKUP_EXCLUDE_SELECT_CONTROLLER = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1245", "Select disk controllers:|S" );

    public static final String VM_BACKUP_EXCLUDE_ADD_CONTROLLER = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1246", "Add|A" );

    public static final String VM_BACKUP_EXCLUDE_DELETE_CONTROLLER = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1247", "Delete|E" );
    
    public static final String ENABLE_EXCHANGE_RECOVERY_LABEL = 
    	        BackupPolicyObject.translate("JnBbpmWZ1179", "Enable Exchange Recovery|R" );

    /**
     * The default text is the same as TRUNCATE_SQL_TRANSACTION_LOGS_LABEL. The separate key keeps
     * the two labels independent.
     */
    public static final String TRUNCATE_EXCHANGE_TRANSACTION_LOGS_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1180", "Truncate logs|T" );

    public static final String ENABLE_SHAREPOINT_RECOVERY_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1181", "Enable SharePoint Recovery|I" );

    public static final String ENABLE_AD_RECOVERY_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1182", "Enable Active Directory Recovery|Q" );
    
    public static final String EXCLUDE_SWAP_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1183", "Exclude swap and paging files|G" );    
    
    public static final String DISK_SELECTION_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1184", "Disk Selection" );    
    
    public static final String DISK_SELECTION_EXC_BOOT_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1186", "Exclude boot disk|B" );    
    
    public static final String DISK_SELECTION_EXC_DATA_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1187", "Exclude all data disks|D" );    
    
    public static final String ENABLE_OFFLINE_BACKUP_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1188", "Enable offline backup of non-VSS VMs|B" );  
    
    public static final String CLUSTER_SHARED_VOLUMES_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1189", "Cluster shared volumes timeout" );  
    
    public static final String LB_BTN_ADVANCED = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1190", "Advanced...|E" );  
    
    public static final String EXCLUDE_SWAP_PAGING_FILES_LABEL =
	    	        BackupPolicyObject.translate("JnBbpmWZ1191", "Exclude swap and paging files|W" );

    public static final String WIZ_VMWARE_RD_HEADER =
	    	        BackupPolicyObject.translate("JnBbpmWZ1192", "Snapshot client Option" );

    public static final String WIZ_VMWARE_RD_SUBHEADER =
	    	        BackupPolicyObject.translate("JnBbpmWZ1193", "Option to create a physical snapshot" );

    public static final String ENABLE_RD_SNAPSHOT_LABEL =
	    	        BackupPolicyObject.translate("JnBbpmWZ1194", "Perform snapshot backups|M" );

    public static final String ENABLE_RD_RETAIN_SNAPSHOT_LABEL =
	    	        BackupPolicyObject.translate("JnBbpmWZ1195", "Retain snapshot for Instant Recovery or SLP management|R" );

    public static final String LB_JOIN =
	    	        BackupPolicyObject.translate("JnBbpmWZ1197", "Join:" );

    public static final String LB_FIELD =
	    	        BackupPolicyObject.translate("JnBbpmWZ1198", "Field:" );

    public static final String LB_OPERATOR =
	    	        BackupPolicyObject.translate("JnBbpmWZ1199", "Operator:" );

    public static final String LB_VALUES =
	    	        BackupPolicyObject.translate("JnBbpmWZ1200", "Value(s):" );

    public static final String EMPTY_QUERY_WARNING_MESSAGE =
	    	        BackupPolicyObject.translate("JnBbpmWZ1201", "All the virtual machine will be discovered and this will be a time consuming operation.\nWould you like to continue?" );

    /**
     * This holds two placeholders: {0} is placed after "Status:" and {1} after a blank line. The
     * caller must supply both in that order.
     */
    public static final String QUERY_VALIDATION_ERROR_MESSAGE =
	    	        BackupPolicyObject.translate("JnBbpmWZ1202", "Query validation failed due to following reason(s)\nStatus: {0}\n\n{1}" );

    public static final String WIZ_DB_BACKUP_TYPE_TRANSACTION_LOG =
	    	        BackupPolicyObject.translate("JnBbpmWZ1203", "Transaction Log Backup|T" );
    
    public static final String QUERYBUILDER_FETCH_BACKUP_HOSTS_PROGRESSMSG = 
    	    	        BackupPolicyObject.translate("JnBbpmWZ1205", "Fetching CyviRa hosts..." );
    
    public static final String SELECT_HYPERV_FIM_LABEL = 
    	        BackupPolicyObject.translate("JnBbpmWZ1206", "Select Backup Method: " );
  
    public static final String VSS_DESCRIPTION_INFO = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1208", "For Hyper-V hosts running Windows Server 2008 SP2 or later (including Windows Server 2016). Select this method for older Hyper-V hosts. This method does not support block-level incremental backups or Accelerator." );
    
    public static final String WMI_DESCRIPTION_INFO = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1209", "For Hyper-V hosts running Windows Server 2016 or later. Requires VM configuration version later than 5. This method is recommended for Windows Server 2016 or later and is required for block-level incremental backups or Accelerator." );
  
    public static final String WMI_RADIO_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1210", "Hyper-V Host 2016 or later (WMI)|R" );

    public static final String VSS_RADIO_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1211", "Hyper-V Host 2008 SP2 or later (VSS)|V" );

    /**
     * The first sentence matches WIZ_BLOCK_LEVEL_INC_DESCRIPTION_LABEL word for word. This version
     * adds a second line about the Attributes tab.
     */
    public static final String ENABLE_BLOCK_LEVEL_INC_DESCRIPTION_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1212", "Requires Hyper-V VM configuration version later than 5.\nChanges here are also reflected in the Attributes tab." );

    public static final String EXCLUDE_DELETED_BLOCKS_DESCRIPTION_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1213", "Increases Hyper-V VM backup efficiency." );

    /**
     * The default text is identical to EXCLUDE_DELETED_BLOCKS_DESCRIPTION_LABEL. The separate key
     * lets the two descriptions diverge in translation.
     */
    public static final String EXCLUDE_SWAP_DESCRIPTION_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1214", "Increases Hyper-V VM backup efficiency." );

    public static final String USE_ACCELERATOR_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1215", "Use Accelerator|U" );

    /**
     * This is the longer form of WIZ_ACCELERATOR_DESCRIPTION_LABEL with the Attributes tab note
     * added. Keep the requirement wording of the two in step.
     */
    public static final String USE_ACCELERATOR_DESCRIPTION_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1216", "Requires block-level incremental backups to be enabled. Requires a deduplication storage unit type. Changes here are also reflected in the Attributes tab." );

    /**
     * This hint and the next one point to the VSS and WMI choices labelled by VSS_RADIO_LABEL and
     * WMI_RADIO_LABEL. The method names here must match those labels.
     */
    public static final String HYPERV_OFF_HOST_BACKUP_HINT_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1217", "(To make changes, go to Hyper-V tab and select VSS)" );

    public static final String HYPERV_USE_ACCELERATOR_HINT_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1218", "(To make changes, go to Hyper-V tab and select WMI)" );

    public static final String HYPERV_OFF_HOST_BACKUP_CHANGE_HINT_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1219", "Changes are reflected in the Attributes tab" );

    public static final String HYPERV_OFF_HOST_BACKUP_TITLE_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1220", "Off-Host Backup" );

    /**
     * The joined literals form a compile-time constant, so translate receives one default string
     * with the "\n\n" breaks already inside it.
     */
    public static final String HYPERV_WARNING_BACKUP_METHOD_CHANGED = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1221", 
                           "You are about to change the backup method.\n\n" +
                           "This change may impact your virtual machine selection under the Clients tab. Ensure that the backup method you choose supports your virtual machine selection.\n\n" +
                           "Do you want to continue and change the backup method?" );

    public static final String HYPERV_PRIMARY_VM_IDENTIFIER_HINT_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1222", "This setting specifies the name that CyviRa will use to select virtual machines for backups and restores." );

    /**
     * The menu path on the last line is plain text joined by " > ". It is not built from other
     * constants, so it must be edited by hand if the console layout labels change.
     */
    public static final String HYPERV_RESOURCE_LIMIT_FIRST_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1223", "Resource limits control the number of simultaneous backups that occur on specific Hyper-V resource types. Proper use of resource limits can improve backup performance and reliability. Resource limits can be found and configured within the main CyviRa Administration Console at this location:\n\nHost Properties > Master Servers > Resource Limit > Hyper-V" );

    public static final String HYPERV_RESOURCE_LIMIT_SECOND_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1224", "Additional Notes:" );

    public static final String HYPERV_RESOURCE_LIMIT_THIRD_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1225", "Resource limits are only enforced when the Hyper-V intelligent policy feature is enabled within a Hyper-V policy." );

    public static final String HYPERV_RESOURCE_LIMIT_FOURTH_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1226", "Resource limits are globally enforced within a CyviRa domain." );

    public static final String HYPERV_RESOURCE_LIMIT_FIFTH_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1227", "Typical resource limit settings can be found in the help section of key resource limits (may not be applicable for all CyviRa environments)." );

    public static final String HYPERV_RESOURCE_LIMIT_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1228", "Resource Limits" );

    public static final String PERFORM_OFFHOST_HYPERV_BACKUP_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1229", "Perform off-host backup|T" );

    public static final String WIZ_ACCL_INCOMPATIBLE_STU_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1248", "*The selected storage unit is not compatible with the accelerator option.\n Please go back and select a compatible storage unit to enable this option." );

    public static final String WIZ_BLOCK_LEVEL_INC_DESCRIPTION_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1249", "Requires Hyper-V VM configuration version later than 5." );

    public static final String WIZ_ACCELERATOR_DESCRIPTION_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1250", "Requires block-level incremental backups to be enabled and a deduplication storage unit type." );

    public static final String RULE_BUILDER_DLG_TITLE =
                            BackupPolicyObject.translate("JnBbpmRBTitl", "Query Builder" );
    /**
     * The "\n" puts the Yes/No instruction on its own line. The instruction names the buttons by
     * their English text.
     */
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_CONFIMRATIONMSG =
                            BackupPolicyObject.translate("JnBbpmRBConM", "Advanced mode allows you to modify the query manually. You might not be able to switch to basic mode without deleting the query if the query has changes that cannot be understood by the basic mode.\nPress Yes to proceed, No to exit." );
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_ERROR =
                            BackupPolicyObject.translate("JnBbpmRBAdEm", "Error showing query in basic mode. There may be invalid characters in the query like (, ), or reserved keywords in the values which cannot be interpreted by the basic mode." );
    public static final String RULE_BUILDER_ADVANCED_MODE_TITLE = 
                            BackupPolicyObject.translate("JnBbpmRBAdMt", "Advanced Mode" );
    
    /**
     * These VM attribute names have no '|' suffix, unlike the checkbox and button labels above.
     */
    public static final String VM_HOST_NAME        = BackupPolicyObject.translate("JnBbpmVMHost","VM hostname" );
    public static final String VM_HOST_NAME_DEFAULT = BackupPolicyObject.translate("JnBbpmVMHdef", "Hostname" );
    public static final String VM_IP_ADDRESS       = BackupPolicyObject.translate( "JnBbpmIPADdr", "Ip Address" );
    public static final String VM_OPERATE_SYSTEM   = BackupPolicyObject.translate("JnBbpmOPSysc", "Operating System" );
    public static final String VM_HIGHLY_AVAILABLE = BackupPolicyObject.translate("JnBbpmHaSysb", "Highly Available" );
    public static final String VM_DATA_STORE       = BackupPolicyObject.translate("JnBbpmDatSta", "Datastore" );
    public static final String VM_POWERED          = BackupPolicyObject.translate("JnBbpmVMPowe", "Powered" );
    public static final String VM_RDM_STATUS  = BackupPolicyObject.translate("JnBbpmVMRDst", "RDM Status" );
    public static final String VM_CHANGE_TRACKING
                                      = BackupPolicyObject.translate("JnBbpmVMChst", "Change Tracking Status" );
    public static final String VM_CHANGE_TRACKING_SUPORT
                                      = BackupPolicyObject.translate("JnBbpmVMchSp", "Change Tracking Support" );
    public static final String VM_DISPLAY_NAME     = BackupPolicyObject.translate("JnBbpmVMDSnm", "Display Name" );
    public static final String VM_DNS_NAME         = BackupPolicyObject.translate("JnBbpmVMDnsm", "Dns Name" );
    public static final String VM_TEMPALATE_NAME   = BackupPolicyObject.translate("JnBbpmVMDTem", "Template" );
    public static final String VM_RESOURCE_POOL    = BackupPolicyObject.translate("JnBbpmVMDTrP", "Resource Pool" );
    public static final String VM_ESX_HOST         = BackupPolicyObject.translate("JnBbpmVMEXhs","ESX Host" );
    public static final String VM_DATA_CENTER      = BackupPolicyObject.translate("JnBbpmVMDTCn", "DataCenter" );
    public static final String VM_VIRTUAL_CENTER   = BackupPolicyObject.translate("JnBbpmVMVCNM", "Virtual Center Name" );
    public static final String VM_UUID             = BackupPolicyObject.translate("JnBbpmVMUUid", "GUID" );
    public static final String VM_BIOS_UUID        = BackupPolicyObject.translate("JnBbpmVMBIid", "BIOS UUID" );
    public static final String VM_INSTANCE_UUID    = BackupPolicyObject.translate("JnBbpmVMINid", "Instance UUID" );
    public static final String VM_PLATFORM         = BackupPolicyObject.translate("JnBbpmVMptFr", "Platform" );
    public static final String VM_DISCOVERED_TIME  = BackupPolicyObject.translate("JnBbpmVMDsTm", "Discovered Timestamp" );
    public static final String VM_HYPERV_HOST      = BackupPolicyObject.translate("JnBbpmVMHvSt", "Hyper-V Host" );
    public static final String VM_VERSION          = BackupPolicyObject.translate("JnBbpmVMVers", "VM Version" );
    public static final String VM_BROWSE_DIALOG_TITLE =
                              BackupPolicyObject.translate("JnBbpmVM0001", "Browse for Virtual Machines" );
    public static final String VM_OPTION_SELECTION_TITLE =
                              BackupPolicyObject.translate("JnBbpmVMCosl", "Add Clients" );
    public static final String VM_SELECTION_LABEL =
                              BackupPolicyObject.translate("JnBbpmVMsele", "Virtual Machines for backup:" );
    public static final String HIP_HELP_LABEL =
                              BackupPolicyObject.translate("JnBbpmHIPhelp", "(To discover Hyper-V cluster/SCVMM, set CyviRa Legacy Network Service [vnetd] logon credential to a domain user on the servers)" );
    public static final String HIP_INSTALL_CLIENT_LABEL  =
                              BackupPolicyObject.translate("JnBbpmHIPInstClnt", "(CyviRa Client Software must be installed on the server)" );
    /**
     * The Hyper-V counterpart is VM_AUTOMATIC_USING_QUERY_TITLE, which uses the same '|Q' suffix.
     */
    public static final String VM_AUTOMATIC_SELECTION_TITLE =
                              BackupPolicyObject.translate("JnBbpmVMasSl", "Select automatically through VMware Intelligent Policy query|Q" );
    public static final String VM_MANUAL_SELECTION_TITLE =
                              BackupPolicyObject.translate("JnBbpmVMmsil", "Select manually|M" );
    public static final String ENABLE_vCLOUD_LABEL =
                              BackupPolicyObject.translate("JnBbpmVENvcI", "Enable vCloud Director integration|V" );
    public static final String ENABLE_SCVMM_LABEL =
                              BackupPolicyObject.translate("JnBbpmVENscv", "Enable SCVMM integration" );
    public static final String VM_BROWSE_AND_SELECT_TITLE =
                              BackupPolicyObject.translate("JnBbpmVMbase", "Browse and select|O" );
    /**
     * This mirrors VM_AUTOMATIC_SELECTION_TITLE, with Hyper-V in place of VMware in the default
     * text.
     */
    public static final String VM_AUTOMATIC_USING_QUERY_TITLE =
    		BackupPolicyObject.translate("JnBbpmVMAtuq", "Select automatically through Hyper-V Intelligent Policy query|Q" );
}
