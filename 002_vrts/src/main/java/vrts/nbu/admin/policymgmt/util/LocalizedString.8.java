package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Localized UI strings and image paths for the policy management screens.
 */
public interface LocalizedString extends LocalizedConstants {

    /**
     * Every field here is set by a translate call, not by a literal, so none is a compile-time
     * constant. All of them are looked up once, when the interface is first used, and then stay
     * fixed for the life of the JVM. A later locale change is not picked up. Callers read the
     * fields at run time, so a changed default needs no recompiling of those callers.
     */
    public static final String LBc_VM_BROWSE_ENTERCLIENT_TEXT = BackupPolicyObject.translate("JnBbpmVM0004",
        "Enter the {0}|E");

    /**
     * {0} is a positional argument; a caller formats it with the count of selected virtual
     * machines.
     */
    public static final String LBc_VM_BROWSE_VIRTUALMACHINE_COUNT = BackupPolicyObject.translate("JnBbpmVMCN04",
        "No.of Virtual Machines Selected: {0}");
        
    public static final String LB_VM_BROWSE_CHECKBOX = BackupPolicyObject.translate("JnBbpmVM0005",
        "Browse for Virtual Machines|B");

    public final static String LB_NAS_BROWSE_CLIENT = BackupPolicyObject.translate("JnBbpmNAS001",
        "Browse for NAS filers");

    public final static String LB_NAS_BROWSE_VOLUME = BackupPolicyObject.translate("JnBbpmNAS002",
        "Browse for NAS volumes");

    /**
     * {0} takes the count of selected NAS assets.
     */
    public static final String LBc_NAS_BROWSE_COUNT = BackupPolicyObject.translate("JnBbpmNAS003",
        "No. of NAS assets selected: {0}");

    public static final String CH_NAS_ASSET_NAME = BackupPolicyObject.translate("JnBbpmNAS004",
        "NAS Asset");

    public static final String CH_NAS_PROTOCOL_NAME = BackupPolicyObject.translate("JnBbpmNAS005",
        "Export Protocol");

    public static final String LBc_VM_BROWSE_FIND_TEXT = BackupPolicyObject.translate("JnBbpmVM0002", "Find:|F");

    public static final String LB_VM_BROWSE_FIND__BUTTON = BackupPolicyObject.translate("JnBbpmVM0003",
        "Find Next|N");

    public static final String LBc_VM_LAST_UPDATE = BackupPolicyObject.translate("JnBbpmVM0006", "Last update:");

    public static final String LB_VM_REFRESH_CONTINUE = BackupPolicyObject.translate("JnBbpmVM0007",
        "The refresh operation can take a long time. Continue?");

    public static final String BT_REFRESH_LIST_TOOLTIP = BackupPolicyObject.translate("JnBbpmVM0008", "Refresh List");

    /**
     * One long message kept as a single key; the escaped quotes are part of the text and must stay
     * escaped when it is edited.
     */
    public static final String LB_CLIENT_SELECTION_INFO = BackupPolicyObject.translate("JnBbpmVM0009",
        "Client Information that appears as 'Incomplete' or 'Invalid' indicates that the text file may not follow the \"Hardware OS client name\" format for those clients. Make sure to add a space after the \"Hardware\" and the \"OS\" entries. The clients cannot be selected until the text file is corrected.");

    public static final String LAB_VM_HOSTNAME = BackupPolicyObject.translate("JnBClVmo0264", "VM hostname");

    public static final String LAB_DISPLAY_NAME = BackupPolicyObject.translate("JnBClbLB0DiN", "VM display name");

    public static final String LAB_UUID = BackupPolicyObject.translate("JnBClbLB0UuI", "VM GUID");

    public static final String LAB_VM_DNS = BackupPolicyObject.translate("JnBClbLB0Dns", "VM DNS name");

    public static final String LAB_Instance_UUID = BackupPolicyObject.translate("JnBClbLB0IuI", "VM instance UUID");

    public static final String LAB_BIOS_UUID = BackupPolicyObject.translate("JnBClbLB0BuI", "VM BIOS UUID");

    /**
     * The leading and trailing spaces belong to the value, so callers join two names around it
     * without adding their own spaces.
     */
    public static final String LAB_ON = BackupPolicyObject.translate("JnBClbLB0OON", " on ");

    public static final String WIZ_FULL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSfull", "Full");

    public static final String WIZ_DIFFERENTIAL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSdiff",
        "Differential-Inc");

    public static final String WIZ_CUMULATIVE_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWScinc",
        "Cumulative-Inc");

    public static final String WIZ_SNAPSHOT_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSsnap", "Snapshot");

    public static final String WIZ_USER_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSuser", "User");

    public static final String WIZ_ARCHIVE_REDO_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSARTL",
        "Archived-Redo-Log");

    public static final String WIZ_TXN_LOG_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSTxnL",
        "Transaction-Log");

    /**
     * The translated value is used as an image path, not as display text; any localized value must
     * still name an existing resource.
     */
    public final static String GIF_PATH_BPM_WIZARD = BackupPolicyObject.translate("JnBbpmGF0000",
        "vrts/nbu/images/waterBackupPol.gif");

    /**
     * This lookup goes through ResourceTranslator's default bundle, not
     * BackupPolicyObject.translate, so the key must exist in that bundle.
     */
    public final static String GIF_PATH_BPM_UNCONNECTED = ResourceTranslator.translateDefaultBundle("JnBbpmGF0001",
        "vrts/nbu/images/srv-unconnecteds.gif");

    public final static String GIF_PATH_BPM_SNAPSHOT_WIZARD = BackupPolicyObject.translate("JnBbpmGF0003",
        "vrts/nbu/images/waterSnapPolicy.gif");

    public final static String GIF_POLICY_QUERY_BUILDER_ADD = BackupPolicyObject.translate("JnBbpmGF0004",
        "vrts/nbu/images/add.gif");

    public final static String GIF_POLICY_QUERY_BUILDER_SAVE = BackupPolicyObject.translate("JnBbpmGF0005",
        "vrts/nbu/images/save.gif");

    public final static String GIF_POLICY_QUERY_BUILDER_CLEAR = BackupPolicyObject.translate("JnBbpmGF0006",
        "vrts/nbu/images/clear.gif");

    public final static String GIF_POLICY_QUERY_BUILDER_CANCEL = BackupPolicyObject.translate("JnBbpmGF0007",
        "vrts/nbu/images/cancel.gif");

    public final static String GIF_POLICY_QUERY_BUILDER_LIST = BackupPolicyObject.translate("JnBbpmGF0008",
        "vrts/nbu/images/browse.gif");

    /**
     * The accelerator rules below also use the default bundle. Use Accelerator cannot be combined
     * with synthetic backup or multiple copies in a schedule. It cannot be cleared while forced
     * rescan is on. It needs the datafile copy share selection.
     */
    public static final String ENABLE_ACCELERATOR_SELECTED_WITH_SYNTHETICBKUP = ResourceTranslator.translateDefaultBundle("JnBbpmM01422",
        "'Use Accelerator' cannot be selected if 'Synthetic backup' is enabled under schedules. " +
        "Disable 'Synthetic backup' in the schedule or create another policy to enable 'Use Accelerator'.");

    public static final String ENABLE_ACCELERATOR_SELECTED_WITH_MULTIPLECOPIES = ResourceTranslator.translateDefaultBundle("JnBbpmM01622",
        "'Use Accelerator' cannot be selected if 'Multiple copies' is enabled under schedules. " +
        "Disable 'Multiple copies' in the schedule or create another policy to enable 'Use Accelerator'.");

    public static final String ENABLE_ACCELERATOR_UNSELECTED_WITH_CHECKSUMVALIDATION = ResourceTranslator.translateDefaultBundle("JnBbpmM01632",
        "'Use Accelerator' cannot be deselected if 'Accelerator forced rescan' is enabled under schedules. " +
        "Disable 'Accelerator forced rescan' in the schedule or create another policy without 'Use Accelerator'.");
        
    public static final String ENABLE_ACCELERATOR_SELECTED_WITHOUT_DF_COPY_AREA = ResourceTranslator.translateDefaultBundle("JnBbpmM01633",
        "Do not select 'Use Accelerator' unless 'Whole Database - Datafile Copy Share' is selected in the Backup Selections tab.");
    
    /**
     * This is the other side of the previous rule: the datafile copy share selection cannot be
     * left while Use Accelerator is on.
     */
    public static final String CHANGE_FROM_DF_COPY_AREA_WITH_ACCELERATOR_SELECTED = ResourceTranslator.translateDefaultBundle("JnBbpmM01634",
        "The backup selection cannot be changed from 'Whole Database - Datafile Copy Share' if 'Use Accelerator' is enabled in the Attributes tab.");

    /**
     * Two arguments: {0} names the kind of selection that will be deleted, and {1} is placed just
     * before the question. Callers must supply both.
     */
    public static final String CONFIRM_SAVE_SQLINSTANCE_SELECTION = BackupPolicyObject.translate("JnBbpmM01635",
        "Existing Schedules, Backup Selections and {0} Selections will be deleted if you select this option.{1} \n\n Do you want to proceed?");

    /**
     * Alias of the inherited label, so both names always give the same text.
     */
    public static final String ENABLE_ACCELERATOR_LABEL = LB_ENABLE_ACCELERATOR_OPTION;

    public static final String BUSYARROW_CURSOR = BackupPolicyObject.translate("JnBbpmGF0100",
        "Busy Arrow Cursor");

    public static final String INCDAYS = BackupPolicyObject.translate("JnBbpmGF0101",
        "--------Included Days--------");

    public static final String SET_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0102",
        "Set All|S");

    /**
     * Same default text as SET_ALL_BUTTON, but with its own key and a different letter after '|'.
     * The month and week controls can then differ in a translation and still be shown together.
     * CLEAR_ALL_MONTHS_BUTTON pairs with CLEAR_ALL_BUTTON the same way.
     */
    public static final String SET_ALL_MONTHS_BUTTON = BackupPolicyObject.translate("JnBbpmGF0103",
        "Set All|E");

    public static final String CLEAR_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0104",
        "Clear All|R");

    public static final String CLEAR_ALL_MONTHS_BUTTON = BackupPolicyObject.translate("JnBbpmGF0157",
        "Clear All|A");

    public static final String LAST_MONTH_DAY_LABEL = BackupPolicyObject.translate("JnBbpmGF0106",
        "Last Day|L");

    /**
     * Separator and field order for the date spinner. Keep these consistent with SHORT_DATE_FORMAT
     * when localizing: with the defaults, all three give month, day, year joined by '/'.
     */
    public static final String SPIN_DATE_SEPARATOR = BackupPolicyObject.translate("JnBbpmGF0108",
        "/");

    public static final String SPIN_SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0109",
        "MDY");

    public static final String OK_BTN = BackupPolicyObject.translate("JnBbpmGF0110",
        "OK|O");

    public static final String CANCEL_BTN = BackupPolicyObject.translate("JnBbpmGF0112",
        "Cancel|C");

    /**
     * Pattern letters, not display text: MM is a two-digit month, dd a two-digit day and yyyy a
     * four-digit year.
     */
    public static final String SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0114",
        "MM/dd/yyyy");

    /**
     * A resource directory, not display text; a translated value must still point at a directory
     * on the classpath.
     */
    public static final String IMAGE_DIRECTORY = BackupPolicyObject.translate("JnBbpmGF0115",
        "vrts/nbu/admin/policymgmt/util/images");

    /**
     * This value is a setting carried as text rather than a label; its default is "Yes".
     */
    public static final String OVER_RIDE_CALENDAR_STRING_L10N = BackupPolicyObject.translate("JnBbpmGF0116",
        "Yes");

    /**
     * Day abbreviations in Sunday-to-Saturday order; IS_SUNDAY_FIRST is a separate setting for
     * which day leads.
     */
    public static final String SUNDAY = BackupPolicyObject.translate("JnBbpmGF0117",
        "Sun");

    public static final String MONDAY = BackupPolicyObject.translate("JnBbpmGF0118",
        "Mon");

    public static final String TUESDAY = BackupPolicyObject.translate("JnBbpmGF0119",
        "Tue");

    public static final String WEDNESDAY = BackupPolicyObject.translate("JnBbpmGF0120",
        "Wed");

    public static final String THURSDAY = BackupPolicyObject.translate("JnBbpmGF0121",
        "Thu");

    public static final String FRIDAY = BackupPolicyObject.translate("JnBbpmGF0122",
        "Fri");

    public static final String SATURDAY = BackupPolicyObject.translate("JnBbpmGF0123",
        "Sat");

    /**
     * Ordinals for "Nth weekday of the month", running 1st to 4th and then Last. There is no 5th;
     * LAST covers the final occurrence.
     */
    public static final String FIRST = BackupPolicyObject.translate("JnBbpmGF0124",
        "1st");

    public static final String SECOND = BackupPolicyObject.translate("JnBbpmGF0125",
        "2nd");

    public static final String THIRD = BackupPolicyObject.translate("JnBbpmGF0126",
        "3rd");

    public static final String FOUR = BackupPolicyObject.translate("JnBbpmGF0127",
        "4th");

    public static final String LAST = BackupPolicyObject.translate("JnBbpmGF0128",
        "Last");

    /**
     * Full month names, January to December.
     */
    public static final String JAN = BackupPolicyObject.translate("JnBbpmGF0129",
        "January");

    public static final String FEB = BackupPolicyObject.translate("JnBbpmGF0130",
        "February");

    public static final String MAR = BackupPolicyObject.translate("JnBbpmGF0131",
        "March");

    public static final String APR = BackupPolicyObject.translate("JnBbpmGF0132",
        "April");

    public static final String MAY = BackupPolicyObject.translate("JnBbpmGF0133",
        "May");

    public static final String JUN = BackupPolicyObject.translate("JnBbpmGF0134",
        "June");

    public static final String JUL = BackupPolicyObject.translate("JnBbpmGF0135",
        "July");

    public static final String AUG = BackupPolicyObject.translate("JnBbpmGF0136",
        "August");

    public static final String SEP = BackupPolicyObject.translate("JnBbpmGF0137",
        "September");

    public static final String OCT = BackupPolicyObject.translate("JnBbpmGF0138",
        "October");

    public static final String NOV = BackupPolicyObject.translate("JnBbpmGF0139",
        "November");

    public static final String DEC = BackupPolicyObject.translate("JnBbpmGF0140",
        "December");

    /**
     * Quarter labels; each covers three consecutive months, in calendar order.
     */
    public static final String Q_ONE = BackupPolicyObject.translate("JnBbpmGF0141",
        "Jan - Mar");

    public static final String Q_TWO = BackupPolicyObject.translate("JnBbpmGF0142",
        "Apr - Jun");

    public static final String Q_THREE = BackupPolicyObject.translate("JnBbpmGF0143",
        "Jul- Sep");

    public static final String Q_FOUR = BackupPolicyObject.translate("JnBbpmGF0144",
        "Oct - Dec");

    /**
     * A setting carried as text rather than a label; its default is "Yes".
     */
    public static final String IS_SUNDAY_FIRST = BackupPolicyObject.translate("JnBbpmGF0145",
        "Yes");

    public static final String SPECIFIC_DATE_LIST_LABEL = BackupPolicyObject.translate("JnBbpmGF0146",
        "Specific Dates:");

    /**
     * Kept as its own key, apart from SPECIFIC_DATE_LIST_LABEL, so a translation can change the
     * label and this letter independently.
     */
    public static final String SPECIFIC_DATE_LIST_LABEL_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0147",
        "P");

    public static final String NEW_BTN = BackupPolicyObject.translate("JnBbpmGF0148",
        "New|N");

    public static final String DELETE_BTN = BackupPolicyObject.translate("JnBbpmGF0150",
        "Delete|D");

    public static final String DATE_DLG_TITLE = BackupPolicyObject.translate("JnBbpmGF0153",
        "Date Entry Dialog");

    /**
     * Header for the excluded-days list; the dashes match INCDAYS so the two headers line up.
     */
    public static final String EXCDAYS = BackupPolicyObject.translate("JnBbpmGF0154",
        "--------Excluded Days--------");

    public static final String RECURRING_WK_TITLE = BackupPolicyObject.translate("JnBbpmGF0155",
        "Recurring Week Days");

    public static final String RECURRING_MNTH_TITLE = BackupPolicyObject.translate("JnBbpmGF0156",
        "Recurring Days of the Month");
        
    /**
     * Aliases of inherited labels; each always shows the same text as its source.
     */
    public static final String ENABLE_OPTIMIZED_BKUP_FOR_WINDOWS = LB_Optimized_Bkup_For_Windows;

    public static final String ALLOW_DYNAMIC_STREAMING = LB_Allow_Dynamic_Streaming;


    public static final String SQL_BROWSE_INSTANCE_TITLE = BackupPolicyObject.translate("JnBbpmSQL000",
        "Select Instances and Databases");

    public static final String LABEL_SQL_DB_OPTIONS = BackupPolicyObject.translate("JnBbpmSQL001",
        "Database Options");

    public static final String LABEL_SQL_LOG_OPTIONS = BackupPolicyObject.translate("JnBbpmSQL002",
        "Transaction Log Options");

    public static final String LABEL_SQL_NUM_STRIPES = BackupPolicyObject.translate("JnBbpmSQL003",
        "Number of backup stripes:");

    public static final String LABEL_SQL_BUFS_PER_STRIPE = BackupPolicyObject.translate("JnBbpmSQL004",
        "Client buffers per stripe:");

    public static final String LABEL_SQL_MAXXFER_SIZE = BackupPolicyObject.translate("JnBbpmSQL005",
        "Maximum transfer size:");

    public static final String LABEL_SQL_BLOCK_SIZE = BackupPolicyObject.translate("JnBbpmSQL006",
        "Backup block size:");

    public static final String LABEL_SQL_PARALLEL_BACKUPS = BackupPolicyObject.translate("JnBbpmSQL007",
        "Parallel backup operations:");

    public static final String LABEL_SQL_CHECKSUM = BackupPolicyObject.translate("JnBbpmSQL008",
        "Microsoft SQL Server checksum:");

    public static final String LABEL_SQ__MS_COMPRESSION = BackupPolicyObject.translate("JnBbpmSQL009",
        "Use Microsoft SQL Server compression");

    public static final String LABEL_SQL_COPYONLY = BackupPolicyObject.translate("JnBbpmSQL010",
        "Copy-only backup");

    public static final String LABEL_SQL_SKIP_READONLY = BackupPolicyObject.translate("JnBbpmSQL011",
        "Skip read-only file groups");

    public static final String LABEL_SQL_TRUNCATE_LOGS = BackupPolicyObject.translate("JnBbpmSQL012",
        "Truncate logs after backup");

    public static final String Sql_FILEGROUP_WARNING = BackupPolicyObject.translate("JnBbpmSQL013",
        "The existing File group selection(s) will be erased if you select this option.\n\n Do you want to proceed?");

    public static final String Sql_DATAFILES_WARNING = BackupPolicyObject.translate("JnBbpmSQL014",
        "The existing Database file selection(s) will be erased if you select this option.\n\n Do you want to proceed?");

    public static final String LABEL_SQL_SKIP_OFFLINE_DBS_LABEL = BackupPolicyObject.translate("JnBbpmSQL015",
        "Skip unavailable (offline, restoring, etc.) databases");

    public static final String LABEL_SQL_CHECKSUM_NONE = BackupPolicyObject.translate("JnBbpmSQL016",
        "None");

    public static final String LABEL_SQL_CHECKSUM_CONTINUE = BackupPolicyObject.translate("JnBbpmSQL017",
        "Continue on error");

    public static final String LABEL_SQL_CHECKSUM_FAIL = BackupPolicyObject.translate("JnBbpmSQL018",
        "Fail on error");

    public static final String Sql_WHOLEDB_WARNING = BackupPolicyObject.translate("JnBbpmSQL019",
        "The WHOLE_DATABASE directive will be removed if you select this option.\n\n Do you want to proceed?");

    public static final String LABEL_SQL_CONVERT_BACKUP= BackupPolicyObject.translate("JnBbpmSQL020",
        "Convert differential backups to full (when no full exists)");

    public static final String LABEL_SQL_CONVERT_BACKUP_LOG= BackupPolicyObject.translate("JnBbpmSQL021",
        "Convert log backups to full (when no full exists)");

    public static final String LABEL_SQL_AG_OPTIONS = BackupPolicyObject.translate("JnBbpmSQL0022",
        "Availability Group Options");

    public static final String LABEL_SQL_AG_BACKUP_PREF = BackupPolicyObject.translate("JnBbpmSQL025",
        "Backup Preference:");

    /**
     * Same default text as LABEL_SQL_AG_BACKUP_PREF, but with its own key, so the log-backup
     * section can be worded differently in a translation. The other _LOG pairs below follow the
     * same pattern.
     */
    public static final String LABEL_SQL_AG_BACKUP_PREF_LOG = BackupPolicyObject.translate("JnBbpmSQL026",
        "Backup Preference:");

    public static final String LABEL_SQL_AG_BACKUP_SYS_DB = BackupPolicyObject.translate("JnBbpmSQL027",
        "Include system databases to backup with AG databases");

    public static final String LABEL_SQL_AG_BACKUP_PRIORITY = BackupPolicyObject.translate("JnBbpmSQL028",
        "Replica Backup Priorities");

    public static final String LABEL_SQL_AG_BACKUP_SYS_DB_SEL_REP = BackupPolicyObject.translate("JnBbpmSQL029",
        "Selected replicas");

    public static final String LABEL_SQL_AG_BACKUP_SYS_DB_SEL_REP_LOG = BackupPolicyObject.translate("JnBbpmSQL030",
        "Selected replicas");

    public static final String LABEL_SQL_AG_BACKUP_SYS_DB_ALL_REP = BackupPolicyObject.translate("JnBbpmSQL031",
        "All replicas");

    public static final String LABEL_SQL_AG_BACKUP_SYS_DB_ALL_REP_LOG = BackupPolicyObject.translate("JnBbpmSQL032",
        "All replicas");

    public static final String SQL_BROWSE_AVAILABILITYGRP_TITLE = BackupPolicyObject.translate("JnBbpmSQL033",
        "Select Availability Groups and Databases ");

    public static final String SQL_BROWSE_AVAILABILITYGRP_AND_REPLICA_TITLE = BackupPolicyObject.translate("JnBbpmSQL034",
        "Select Availability Groups and Replicas ");

    public static final String SQL_AVAILABILITYGRP_REPLICA_PRIORITY_TITLE = BackupPolicyObject.translate("JnBbpmSQL035",
        "Assign Replicas Backup Priority");

    public static final String LABEL_SQL_VD_TIMEOUT = BackupPolicyObject.translate("JnBbpmSQL036",
        "VDI Timeout (seconds):");

    public static final String LABEL_SQL_BACKUP_PREFERENCE = BackupPolicyObject.translate("JnBbpmSQL041",
        "Availability Database Backup Preference:");

    public static final String LABEL_SQL_BACKUP_PREFERENCE_ALL = BackupPolicyObject.translate("JnBbpmSQL042",
        "None");

    public static final String LABEL_SQL_BACKUP_PREFERENCE_PRIMARY = BackupPolicyObject.translate("JnBbpmSQL043",
        "Protect primary replica");

    public static final String LABEL_SQL_BACKUP_PREFERENCE_PREFERRED = BackupPolicyObject.translate("JnBbpmSQL044",
        "Protect preferred replica");

    public static final String LABEL_SQL_BACKUP_PREFERENCE_SKIP = BackupPolicyObject.translate("JnBbpmSQL045",
        "Skip Availability Databases");

    /**
     * The text ends with a colon because callers list the affected hosts after it. The embedded
     * newline keeps the version note on its own line.
     */
    public static final String SQL_AVAILABILITYGRP_OPTION_WARNING = BackupPolicyObject.translate("JnBbpmSQL046",
        "The Availability Database Backup Preference setting is only supported for CyviRa 8.2 and later. \n" +
        "This setting does not apply for following hosts:");

    public static final String OPTION_SELECT = BackupPolicyObject.translate("JnBbpmOR0000",
        "Select");

    public static final String INSTANCES_SELECT = BackupPolicyObject.translate("JnBbpmOR0001",
        "Protect instances");

    public static final String INSTANCE_GROUPS_SELECT = BackupPolicyObject.translate("JnBbpmOR0002",
        "Protect instance groups");

    public static final String CLIENTS_SELECT = BackupPolicyObject.translate("JnBbpmOR0003",
        "Clients for use with scripts or templates");

    public static final String LABEL_BACKUP_SET_IDENTIFIER = BackupPolicyObject.translate("JnBbpmOR0004",
        "Backup set identifier:");

    public static final String LABEL_TABLE_SPACE_OPTION = BackupPolicyObject.translate("JnBbpmOR0005",
        "Tablespace/Datafile Options");

    public static final String LABEL_PARALLEL_STREAMS_NUMBER = BackupPolicyObject.translate("JnBbpmOR0006",
        "Number of parallel streams:");

    public static final String LABEL_SKIP_READ_ONLY = BackupPolicyObject.translate("JnBbpmOR0007",
        "Specify read-only tablespace options:");

    public static final String LABEL_OFFLINE_DB_BACKUP = BackupPolicyObject.translate("JnBbpmOR0008",
        "Offline (cold) database backup");

    public static final String LABEL_SKIP_OFFLINE_DB_FILES = BackupPolicyObject.translate("JnBbpmOR0009",
        "Skip offline datafiles");

    public static final String LABEL_SPECIFY_MAXIMA = BackupPolicyObject.translate("JnBbpmOR0010",
        "Specify maximum limits");

    public static final String LABEL_READ_RATE_KBYTES = BackupPolicyObject.translate("JnBbpmOR0011",
        "Read rate (KB/sec):");

    public static final String LABEL_IO_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0012",
        "Maximum I/O Limits");

    public static final String LABEL_BACKUP_PIECE_SIZE = BackupPolicyObject.translate("JnBbpmOR0013",
        "Size of backup piece (KB):");

    public static final String LABEL_OPEN_FILE_NUMBER = BackupPolicyObject.translate("JnBbpmOR0014",
        "Number of open files:");

    public static final String LABEL_BACKUP_SET_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0015",
        "Maximum backup set limits");

    /**
     * The unit for this size is chosen from MEGABYTES_SELECTION or GIGABYTES_SELECTION.
     */
    public static final String LABEL_SECTION_SIZE = BackupPolicyObject.translate("JnBbpmOR0060",
        "Section size:");

    public static final String MEGABYTES_SELECTION = BackupPolicyObject.translate("JnBbpmOR0061",
        "MB");

    public static final String GIGABYTES_SELECTION = BackupPolicyObject.translate("JnBbpmOR0062",
        "GB");

}
