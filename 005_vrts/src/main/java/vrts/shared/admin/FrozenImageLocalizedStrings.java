/*
 * Holds the display text of the snapshot parameter screens as constant strings: seven data type
 * names, the display names of snapshot parameters and values, and the labels, headers and messages
 * of the dialogs. Interface fields are implicitly public static final, and every value here is a
 * compile-time constant. A class that refers to one gets the text inlined, so a changed value
 * takes effect there only after that class is recompiled. Implementing classes also inherit the
 * shared localized constants through the extended interface.
 */
package vrts.shared.admin;

/**
 * Display strings of the frozen image (snapshot) screens: parameter data types, the display
 * names of the snapshot parameters and the labels and messages of the snapshot dialogs. The
 * common strings (Yes, No, ...) come from the shared localized constants.
 */
public interface FrozenImageLocalizedStrings extends vrts.shared.LocalizedConstants {

    // Data types of the snapshot method parameters (%s, %d, %c, %b, %edd, %dd in the method list).
    String FI_DATA_TYPE_STRING = "String";
    String FI_DATA_TYPE_INTEGER = "Integer";
    /**
     * This holds the same text, "Cache", as KEY_FI_ALIAS_CACHE, but they are separate constants,
     * so changing one leaves the other as it is.
     */
    String FI_DATA_TYPE_CACHE = "Cache";
    String FI_DATA_TYPE_BOOLEAN = "Boolean";
    String FI_DATA_TYPE_ETITABLE_COMBO = "Editable List";
    /**
     * "List" is a substring of "Editable List", so a contains("List") test matches both list
     * types; only a full equals tells them apart.
     */
    String FI_DATA_TYPE_COMBO = "List";
    String FI_DATA_TYPE_CHARACTER = "Character";

    // Display names of the snapshot parameters.
    String KEY_ALIAS_ALLOWOFFLINE = "Allowoffline";
    String KEY_ALIAS_CSVTIMEOUT = "Csvtimeout";
    String KEY_ALIAS_PROVID = "Provid";
    String KEY_CDPR_APPL_HOSTNAME = "Cdpr Appl Hostname";
    String KEY_CONTINUE_DISCOVERY_OPTION = "Continue Discovery Option";
    String KEY_DELAY_WAIT_PERIOD = "Delay Wait Period";
    String KEY_DISABLE_QUIESCE_DESC = "Disable Quiesce Desc";
    String KEY_DRIVE_SELECTION = "Drive Selection";
    String KEY_ENABLE_MULTIPLE_ORGANIZATIONS = "Enable Multiple Organizations";
    String KEY_ENABLE_QUIESCE_FAILOVER_OPTION = "Enable Quiesce Failover Option";
    String KEY_ENABLE_vClOUD_OPTION = "Enable Vcloud Option";
    String KEY_EXCLUDE_SWAP = "Exclude Swap";
    String KEY_FI_ALIAS_ASYNC_RESYNC = "Async Resync";
    String KEY_FI_ALIAS_CACHE = "Cache";
    String KEY_FI_ALIAS_KEEP_FI = "Keep Frozen Image";
    String KEY_FI_ALIAS_MAX_SNAPSHOTS = "Max Snapshots";
    String KEY_FI_ALIAS_OST_MAX_SNAPSHOTS = "Ost Max Snapshots";
    String KEY_FI_ALIAS_RECEIVE_TIMEOUT = "Receive Timeout";
    String KEY_FI_ALIAS_SEND_TIMEOUT = "Send Timeout";
    String KEY_FI_ALIAS_SYNC_AT_START = "Sync At Start";
    String KEY_HYPERV_BACKUP_TYPE_DES = "Hyperv Backup Type Des";
    String KEY_IGNORE_DISKLESS_VMS = "Ignore Diskless Vms";
    String KEY_IGNORE_IR_VMS = "Ignore Ir Vms";
    String KEY_MASK_DEVICE = "Mask Device";
    String KEY_MAX_VOL_RESYNC_CONCUR = "Max Vol Resync Concur";
    String KEY_NUM_TIMES_RETRY_SPLIT = "Num Times Retry Split";
    String KEY_POST_EVENTS = "Post Events";
    String KEY_REPOSITORY_PRCNT_BASE = "Repository Prcnt Base";
    String KEY_SAVEDEV_POOL = "Savedev Pool";
    String KEY_SNAPSHOT_CONSISTENCY_LEVEL = "Snapshot Consistency Level";
    String KEY_SNAPSHOT_CREATION_OPTION = "Snapshot Creation Option";
    String KEY_SNAPSHOT_RESOURCE_SPEC = "Snapshot Resource Spec";
    String KEY_SNAPSHOT_RETRY_OPTION = "Snapshot Retry Option";
    String KEY_SNAPSHOT_TIMEOUT_OPTION = "Snapshot Timeout Option";
    String KEY_SNAP_APPLICTAION_CONSISTENT = "Snap Applictaion Consistent";
    String KEY_SNAP_TYPE_DES = "Snap Type Des";
    String KEY_SYNC_DELAY = "Sync Delay";
    String KEY_SYNC_REGION_SIZE = "Sync Region Size";
    String KEY_TAGS_UNSET_OPTION = "Tags Unset Option";
    String KEY_TIMEOUT = "Timeout";
    String KEY_VMDK_BACKUP_CUSTOM_ATTRIBUTE = "VMDK Backup Custom Attribute";
    String KEY_VMDK_LIST_OPTION = "VMDK List Option";
    String KEY_VM_BACKUP_NAME_CLIENT = "VM Backup Name Client";
    String KEY_VM_BACKUP_SERVER_LIST = "VM Backup Server List";
    String KEY_VM_BACKUP_TRANSFER_TYPE = "VM Backup Transfer Type";
    String KEY_VM_BACKUP_TYPE = "VM Backup Type";
    String KEY_VM_BACKUP_VMDK_TYPE = "VM Backup VMDK Type";
    String KEY_VM_MOUNT_POINT = "VM Mount Point";
    String KEY_VM_SNAP_TYPE = "VM Snap Type";
    String KEY_VSS_CHANGE_ATTR = "VSS Change Attr";
    String KEY_VSS_FILE_OPTIMIZE = "VSS File Optimize";
    String KEY_VSS_MONOLITHIC_EXPORT = "VSS Monolithic Export";
    String KEY_VSS_PROVIDER_TYPE = "VSS Provider Type";
    String KEY_VSS_SNAPSHOT_ATTR = "VSS Snapshot Attr";
    String KEY_VSS_SNAPSHOT_ATTR_OST = "VSS Snapshot Attr Ost";
    String KEY_WAIT_FLASHCOPY_OPER = "Wait Flashcopy Oper";
    String KEY_WAIT_MIRROR_SYNC = "Wait Mirror Sync";
    /**
     * These four VALUE_ constants follow the KEY_ display names and share the prefix "Vmware
     * Snapact", so they sort together in an alphabetical list.
     */
    String VALUE_ALIAS_VMWARE_SNAPACT_ABORT_ANY_SNAP = "Vmware Snapact Abort Any Snap";
    String VALUE_ALIAS_VMWARE_SNAPACT_ABORT_NBU_SNAP = "Vmware Snapact Abort Nbu Snap";
    String VALUE_ALIAS_VMWARE_SNAPACT_CONTINUE = "Vmware Snapact Continue";
    String VALUE_ALIAS_VMWARE_SNAPACT_REMOVE_NBU_SNAP = "Vmware Snapact Remove Nbu Snap";

    // Labels and messages.
    String ADD_SNAP_RESC_DIALOG_TITLE = "Add Snapshot Resource";
    /**
     * This pairs with ADD_SNAP_RESC_DIALOG_TITLE, and both name the same resource, so their
     * wording should change together.
     */
    String CHANGE_SNAP_RESC_DIALOG_TITLE = "Change Snapshot Resource";
    /**
     * Field labels such as this one end with a colon, while the column headers below do not; new
     * labels and headers should keep that split.
     */
    String ARRAY_SERIAL_LABEL = "Array serial number:";
    String SNAP_DEVS_LABEL = "Snapshot devices:";
    String SOURCE_DEVICE_LABEL = "Source device:";
    String HEADER_ARRAY_SN = "Array Serial Number";
    String HEADER_SNAPSHOT_DEVS = "Snapshot Devices";
    String HEADER_SOURCE = "Source Device";
    String REMOVE_ALL_BUTTON = "Remove All";
    String SNAPSHOT_RESOURCES_LABEL = "Snapshot resources:";
    /**
     * This takes one string argument, so String.format(INVALID_PARAMETER_WARNING_STRING,
     * "Timeout") gives "The value of parameter Timeout is not valid."
     */
    String INVALID_PARAMETER_WARNING_STRING = "The value of parameter %s is not valid.";
    String INVALID_VSO_CPHOST_WARNING_STRING = "The client that performs the backup is not valid.";
    String VALUE_INCORRECT_STRING = "The value entered is not valid.";
    String VALUE_OMITTED_STRING = "A value is required for this parameter.";
    String CONFIGURATION_PARAMETERS_LABEL = "Configuration parameters:";
    String FI_NO_PARAMETERS_LABEL = "This snapshot method has no configuration parameters.";
    String HEADER_FI_PARAMETER_KEY = "Parameter";
    String HEADER_FI_PARAMETER_TYPE = "Type";
    String HEADER_FI_PARAMETER_VALUE = "Value";
    String INCORRECT_DATA_TYPE_STRING = "The value does not have the data type of the parameter.";
    String SNAP_RESC_ERROR_STRING = "The snapshot resources are not valid.";
    String INVALID_VIRTUAL_BACKUP_TYPE =
        "The virtual machine backup type is not valid for this policy.";
    /**
     * The text ends in "Continue?", so it reads as a yes/no prompt, and
     * SNAP_DISABLE_QUISE_BKP_WARN_TITLE is the title beside it.
     */
    String SNAP_DISABLE_QUISE_BKP =
        "Backups without quiescing the file system may not be consistent. Continue?";
    String SNAP_DISABLE_QUISE_BKP_WARN_TITLE = "Quiesce Disabled";
    /**
     * This is the only all-lower-case value here, and String.equals is case-sensitive, so
     * "Default" does not equal it.
     */
    String DEFAULT_CACHE_DEVICE = "default";
}
