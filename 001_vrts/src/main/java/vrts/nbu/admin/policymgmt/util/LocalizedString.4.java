package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Localized message, menu, tooltip, tab and column header strings for the policy
 * management screens, either translated by resource key or taken from the shared
 * localized constants.
 */
public interface LocalizedString extends LocalizedConstants {

    /**
     * Fields of an interface are implicitly public, static and final, so these three without
     * "public" are just as visible as the rest. None of the values below are compile-time
     * constants because each comes from a method call. They are all computed once, in textual
     * order, when the interface is first initialized, and are not recomputed afterwards.
     */
    final static String INVALID_CLASSTYPE_FOR__SNAPDUPE =
        ResourceTranslator.translateDefaultBundle("JnBbpmM00426", "Policy type {0} is not compatible with a storage lifecycle policy that performs snapshot-to-CyviRa image operations.");

    /**
     * The quoted check box label is escaped with backslashes, so the default text stays one string
     * literal. {0} takes the policy storage name.
     */
    final static String INVALID_DATA_STREAM_SET_FOR_SNAPDUPE =
        ResourceTranslator.translateDefaultBundle("JnBbpmM00427", "Policy storage {0} is of type SnapDupe. The \"Allow multiple data streams\" check box should not be selected, because multi-streaming is not supported with the SnapDupe type of policy storage.");

    /**
     * {0} receives the offending character or characters. The default wraps them in quotes, so no
     * extra quoting is needed at the call site.
     */
    final static String INVALID_CHAR_IN_CLIENT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00428",
            "The character(s) \"{0}\" cannot be used in a client name.");

    public final static String FILE_NAME_LABEL = BackupPolicyObject.translate("JnBbpmM00429", "Text file: {0}");
    /**
     * Example: with 12 clients read from the file, this shows "Select from the clients in the text
     * file (Total - 12)".
     */
    public final static String CLIENT_COUNT_LABEL = BackupPolicyObject.translate("JnBbpmM00430", "Select from the clients in the text file (Total - {0})");
    /**
     * The parts are joined at compile time into one default string. The file name goes on the
     * first line, before the newline. This reuses the wording of FILE_NAME_LABEL but has its own
     * key, so the two translations can drift apart.
     */
    public final static String FILE_READ_ERROR = BackupPolicyObject.translate("JnBbpmM00431", "Text file: {0}" + " \n" + "The text file has some problems. The content of file/client list cannot be shown.");
    /**
     * {0} is the running count and {1} is the total. Example: "Importing 3 of 10 clients".
     */
    public final static String ADD_CLIENTS_BUSY_MSG = BackupPolicyObject.translate("JnBbpmM00432", "Importing {0} of {1} clients");
    public final static String EMPTY_FILE_NAME = BackupPolicyObject.translate("JnBbpmM00433", "Please enter complete path to client list text file");
    /**
     * {0} is the number of clients chosen and {1} is how many failed. The failing names are
     * expected to be listed after this sentence.
     */
    public final static String ADD_CLIENT_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00434", "You selected {0} client(s) to import. The following {1} client(s) could not be added due to errors.");
    public final static String FILE_NOT_FOUND_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00435", "File not found: {0}");
    public final static String FB_WIN_TO_VMWARE_MIGRATION_WARNING_MSG = BackupPolicyObject.translate("JnBbpmM00436", "You are changing the policy type from FlashBackup-Windows to VMware. This requires CyviRa 7.5 clients and servers, or greater. VCB is not supported by the new policy type, and those settings will be lost. All other policy settings will be retained." + "\n" + "\n" + "Would you like to continue?");
    public final static String VM_SNAPSHOT_METHOD_SELECTION_ERROR = BackupPolicyObject.translate("JnBbpmM00437", "Please select at least one VM Snapshot Access method");

    /**
     * The key skips JnBbpmM00438. The Accelerator keys 00440 to 00443 follow further down, out of
     * numeric order.
     */
    public final static String FB_WIN_TO_HYPERV_MIGRATION_WARNING_MSG = BackupPolicyObject.translate("JnBbpmM00439", "You are changing the policy type from FlashBackup-Windows to Hyper-V. This requires CyviRa 7.5 clients and servers, or greater. The existing policy settings will be retained." + "\n" + "\n" + "Would you like to continue?");

    /**
     * Key JnBbpmM00444 must stay distinct from JnBpmM00444 used by
     * ERR_SUPPORTED_STORAGE_GROUP_MSG. Only the prefix tells them apart.
     */
    public final static String WARNING_CORRECTION_POLICY =
            BackupPolicyObject.translate("JnBbpmM00444", "Do you want to close dialog without saving changes into Policy?");

    /**
     * This ends with a blank line, so text added after it starts as a new paragraph. The same
     * holds for the two storage-unit messages that follow.
     */
    public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE =
            BackupPolicyObject.translate("JnBbpmM00440", "The storage unit selected for this schedule does not support the Accelerator." + "\n\n");

    public final static String ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR =
            BackupPolicyObject.translate("JnBbpmM00441",
                    "To use the Accelerator, select storage units from a supported storage server:\n PureDisk Deduplication (PDDO), Media Server Deduplication (MSDP), Veritas clouds and other qualified storage servers.");

    public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE_FOR_POLICY =
            BackupPolicyObject.translate("JnBbpmM00442",
                    "The storage unit selected in one or more schedules\n (for \"Override policy storage selection\") does not support the Accelerator."
                            + "\n\n");

    public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_POLICY =
            BackupPolicyObject.translate("JnBbpmM00443", "The storage unit selected in this policy does not support the Accelerator." + "\n\n");

    /**
     * This starts with a blank line and ends with a colon and newline, so the list of storage
     * servers goes directly after it.
     */
    public final static String ERR_SUPPORTED_STORAGE_SERVERS_AVAILABLE = BackupPolicyObject.translate("JnBbpmM00446", "\n\nCurrently configured and supported storage servers are:\n");
    /**
     * The prefix "JnBpm" differs from the "JnBbpm" used elsewhere. Changing it would make this key
     * collide with WARNING_CORRECTION_POLICY.
     */
    public final static String ERR_SUPPORTED_STORAGE_GROUP_MSG = BackupPolicyObject.translate("JnBpmM00444", "\n\nStorage Unit group is supported in failover mode only.");

    public final static String VMWARE_2_RD_HARDWARE_SNAPSHOT_MIGRATION_WARNING_MSG = BackupPolicyObject.translate("JnBbpmM00447", "You selected a hardware " + "snapshot for VMware. Some of the options on the VMware tab do not apply or " + "are not supported with this configuration.");

    public final static String VMWARE_HARDWARE_SNAPSHOT_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00448", "Hardware snapshot for VMware failed to load.");

    /**
     * {0} names the kind of selection being erased. {1} sits before the question, so appended text
     * such as AUX_ORACLE_STRING or AUX_SQL_STRING, which start with their own blank line, lands as
     * a separate paragraph.
     */
    public final static String CONFIRM_SAVE_INSTANCE_SELECTION =
            BackupPolicyObject.translate("JnBbpmM00452", "Existing Backup Selections and {0} Selections will be erased if you select this option.{1} \n\n Do you want to proceed?");

    public final static String AUX_ORACLE_STRING =
            BackupPolicyObject.translate("JnBbpmM00453", "\n\nThe Oracle tab will also be removed since those options must now be set in the RMAN script supplied by the user.");

    /**
     * The leading space and trailing newline let this join the text before it and the list of
     * names after it.
     */
    public final static String INVALID_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmM00454",
            " Following client(s) will not be added to the client list:\n");
    /**
     * PERIOD_CLIENT_NAME and LEADING_HYPHEN_CLIENT_NAME start with the offending character itself,
     * followed by the reason.
     */
    public final static String PERIOD_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmM00455", ". (not allowed at the end)");
    public final static String LEADING_HYPHEN_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmM00475", "- (not allowed at the beginning)");

    public final static String AUX_SQL_STRING =
            BackupPolicyObject.translate("JnBbpmM00456",
                    "\n\nThe Microsoft SQL Server tab will also be removed since those options must now be set in the batch file script supplied by the user.");

    public final static String INCONSISTENT_POLCIY_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00457", "The policy, {0}, has been modified by another process." + "\n" + "Refresh policies and reopen the dialog.");
    /**
     * This takes four arguments. {0} and {1} come before the semicolon, {2} follows "Status:", and
     * {3} is placed on its own last line.
     */
    public final static String PASTE_ERROR = BackupPolicyObject.translate("JnBbpmM00458", "An error occurred " + "while pasting {0} {1};" + "\n" + "Status: {2}" + "\n" + "{3}");
    public final static String POLICY_PASTE_ERROR = BackupPolicyObject.translate("JnBbpmM00459", "Pasting attributes across different policy types is not allowed.");

    /**
     * These lowercase nouns are meant to be placed inside the sentences of the paste dialogs
     * below, so they are not capitalized.
     */
    public final static String SCHEDULE_LOWERCASE_STRING = BackupPolicyObject.translate("JnBbpmM00460", "schedule");
    public final static String CLIENT_LOWERCASE_STRING = BackupPolicyObject.translate("JnBbpmM00461", "client");

    public final static String PASTE_OPTIONS_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmM00462", "Copy {0}");
    public final static String PASTE_OPTIONS_DIALOG_HEADER = BackupPolicyObject.translate("JnBbpmM00463", "A {0} with the same name already exists in this policy. Select the option you want to keep.");

    public final static String PASTE_OPTIONS_DIALOG_COPY_REPLACE = BackupPolicyObject.translate("JnBbpmM00464", "Copy and Replace");
    /**
     * {0} appears twice. Both places receive the same argument, so one value fills both.
     */
    public final static String PASTE_OPTIONS_DIALOG_COPY_REPLACE_TEXT = BackupPolicyObject.translate("JnBbpmM00465", "Replace the existing {0} in the policy with the {0} you are copying.");

    public final static String PASTE_OPTIONS_DIALOG_DONT_COPY = BackupPolicyObject.translate("JnBbpmM00466", "Don't copy");
    public final static String PASTE_OPTIONS_DIALOG_DONT_COPY_TEXT = BackupPolicyObject.translate("JnBbpmM00467", "No {0} will be changed. Leave this {0} in the destination policy.");

    /**
     * The plural is formed by appending "s" to {0}. Example: "schedule" becomes "schedules".
     */
    public final static String PASTE_OPTIONS_DIALOG_KEEP_BOTH = BackupPolicyObject.translate("JnBbpmM00468", "Copy, but keep both {0}s");
    /**
     * {1} is the new name, shown inside quotes.
     */
    public final static String PASTE_OPTIONS_DIALOG_KEEP_BOTH_TEXT = BackupPolicyObject.translate("JnBbpmM00469", "The {0} you are copying will be renamed \"{1}\".");

    public final static String PASTE_OPTIONS_DIALOG_FOOTER = BackupPolicyObject.translate("JnBbpmM00470", "Do this for all conflicts");

    public final static String PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE = BackupPolicyObject.translate("JnBbpmM00471", "{0} already exists. Do you want to replace it with the copied {1}?");
    public final static String INSTANCE_LOWERCASE_STRING = BackupPolicyObject.translate("JnBbpmM00472", "instance");
    public final static String INSTANCE_GROUP_LOWERCASE_STRING = BackupPolicyObject.translate("JnBbpmM00473", "instance group");
    public final static String AVAILABILITY_GROUP_LOWERCASE_STRING = BackupPolicyObject.translate("JnBbpmM00474", "availability group");

    public final static String BIGDATA_VALIDATION_ERROR_HEADLINE_MSG = BackupPolicyObject.translate("JnBbpmM02000", "An error occurred while configuring the BigData policy. To perform a successful backup, configure the policy correctly.");
    // Error Message
    public static final String ORACLE_INVALID_FRA_SELECTION_WITH_PDB = BackupPolicyObject.translate("JnBpmM00474", "Oracle policy cannot include a pluggable database with a FRA backup");

    // Menu
    public final static String MENU_MANUAL_BACKUP = BackupPolicyObject.translate("JnBbpmMN0000", "Manual Backup...|M");
    public final static String MENU_START_SESSION = BackupPolicyObject.translate("JnBbpmMN0001", "Start Session");
    /**
     * These aliases resolve to fields inherited from LocalizedConstants. Changing the inherited
     * text changes every alias that points to it.
     */
    public final static String MENU_ACTIVATE = LocalizedString.MN_Activate;
    public final static String MENU_DEACTIVATE = LocalizedString.MN_Deactivate;

    public final static String MENU_ABOUT = BackupPolicyObject.translate("JnBbpmMN0010", "About Policies Utility|A");
    public final static String MENU_INSTALL_SOFTWARE = BackupPolicyObject.translate("JnBbpmMN0020", "Install UNIX Client Software...|S");
    public final static String MENU_HOST_PROPERTIES = BackupPolicyObject.translate("JnBbpmMN0021", "Host Properties|H");

    public final static String MENU_ACTIONS = LocalizedString.MN_Actions;
    public final static String MENU_CHANGE$ = LocalizedString.MNe_Change;
    public final static String MENU_CLASS = LocalizedString.MN_Class;
    public final static String MENU_COPYTO = BackupPolicyObject.translate("JnBbpmMN0030", "Copy To New...|Y");
    public final static String MENU_DELETE = LocalizedString.MN_Delete;
    public final static String MENU_EDIT = LocalizedString.MN_Edit;

    public final static String MENU_HELP = LocalizedString.MN_Help;
    public final static String MENU_INSERT$ = LocalizedString.MNe_Insert;
    public final static String MENU_HELP_TOPICS = LocalizedString.MN_Help_Topics;
    public final static String MENU_REFRESH = LocalizedString.MN_Refresh;
    public final static String MENU_VIEW = LocalizedString.MN_View;

    /**
     * "control N" follows the Swing KeyStroke text form.
     */
    public final static String MENU_NEW_POLICY = BackupPolicyObject.translate("JnBbpmMN0060", "Policy...|N|control N");
    public final static String MENU_NEW_SCHEDULE = BackupPolicyObject.translate("JnBbpmMN0061", "Schedule...|S");
    public final static String MENU_NEW_CLIENT = BackupPolicyObject.translate("JnBbpmMN0062", "Client...|C");
    public final static String MENU_NEW_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmMN0063", "Backup Selection...|B");

    // Tooltips
    public final static String TOOLTIP_CHANGE = LocalizedString.TT_Change;
    public final static String TOOLTIP_COPY = LocalizedString.TT_Copy;
    public final static String TOOLTIP_DELETE = LocalizedString.TT_Delete;
    public final static String TOOLTIP_HELP = LocalizedString.TT_Help;
    public final static String TOOLTIP_INSERT = LocalizedString.TT_Insert;
    public final static String TOOLTIP_NEW = LocalizedString.TT_New;

    public final static String TOOLTIP_REFRESH = BackupPolicyObject.translate("JnBbpmTT0000", "Reload all policy data and refresh display");

    public final static String TOOLTIP_CHANGE_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmTT0010", "Change policy attributes");
    public final static String TOOLTIP_CHANGE_A_CLASS = BackupPolicyObject.translate("JnBbpmTT0011", "Change a policy");
    public final static String TOOLTIP_CHANGE_CLASS = BackupPolicyObject.translate("JnBbpmTT0012", "Change this policy");
    public final static String TOOLTIP_CHANGE_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0013", "Change schedule");
    public final static String TOOLTIP_CHANGE_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0014", "Change backup selection");
    public final static String TOOLTIP_CHANGE_CLIENT = BackupPolicyObject.translate("JnBbpmTT0015", "Change client");

    public final static String TOOLTIP_NEW_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0020", "Add new schedules to policy");
    public final static String TOOLTIP_NEW_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0021", "Add new backup selections to policy");
    public final static String TOOLTIP_NEW_CLIENT = BackupPolicyObject.translate("JnBbpmTT0022", "Add new clients to policy");

    public final static String TOOLTIP_NEW_INSTANCE = BackupPolicyObject.translate("JnBbpmTT0081", "Add new instances to policy");
    /**
     * This key uses its own "JnBbpmag" prefix, unlike the "JnBbpmTT" tooltip keys around it.
     */
    public final static String TOOLTIP_NEW_AG = BackupPolicyObject.translate("JnBbpmag0082", "Add new Availability Group to policy");

    public final static String TOOLTIP_NEW_CLASS = BackupPolicyObject.translate("JnBbpmTT0023", "Add new policy");

    public final static String TOOLTIP_COPY_CLASS = BackupPolicyObject.translate("JnBbpmTT0030", "Copy policy");
    public final static String TOOLTIP_COPY_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0031", "Copy schedule");

    public final static String TOOLTIP_DELETE_CLASS = BackupPolicyObject.translate("JnBbpmTT0040", "Delete policy");
    public final static String TOOLTIP_DELETE_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0041", "Delete schedule from policy");
    public final static String TOOLTIP_DELETE_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0042", "Delete backup selection from policy");
    public final static String TOOLTIP_DELETE_CLIENT = BackupPolicyObject.translate("JnBbpmTT0043", "Delete client from policy");

    public final static String TOOLTIP_INSERT_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0060", "Insert new backup selections before the selected item");

    public final static String TOOLTIP_ALLOW_FROZEN_IMAGE_CHECKBOX = BackupPolicyObject.translate("JnBbpmTT0070", "Requires snapshot configuration on the Clients tab");
    public final static String TOOLTIP_DIRECTIVES_BUTTON = BackupPolicyObject.translate("JnBbpmTT0080", "Directives");

    // Formatted tooltips, filled in with the window's days and times
    public final static String TOOLTIP_FORMAT_START_WINDOW = BackupPolicyObject.translate("JnBbpmTTF000", "Window opens on {0} at {1} and closes on {2} at {3}");
    /**
     * This takes the same four arguments in the same order as TOOLTIP_FORMAT_START_WINDOW. Only
     * the wording around {2} differs.
     */
    public final static String TOOLTIP_FORMAT_EXTENDED_START_WINDOW = BackupPolicyObject.translate("JnBbpmTTF001", "Window opens on {0} at {1} and closes the following {2} at {3}");

    // Tabs
    public final static String TAB_ATTRIBUTES = LocalizedString.TB_Attributes;
    public final static String TAB_SCHEDULES = LocalizedString.TB_Schedules;
    public final static String TAB_SELECTIONS = LocalizedString.TB_Backup_Selections;
    public final static String TAB_CLIENTS = LocalizedString.TB_Clients;
    public final static String TAB_DISASTER_RECOVERY = LocalizedString.TB_Disaster_Recovery;
    public final static String TAB_VMWARE = LocalizedString.TB_VMWare;
    public final static String TAB_HYPERV = LocalizedString.TB_HyperV;
    public final static String TAB_EXCLUDEDISKS = LocalizedString.TB_ExcludeDisks;
    public final static String TAB_ORACLE = LocalizedString.TB_Oracle;
    /**
     * The tab reuses the tree header constant TR_Instances, so this tab and TREE_HEADER_INSTANCES
     * always show the same text. The same applies to TAB_INSTANCES_AND_DATABASES.
     */
    public final static String TAB_INSTANCES = LocalizedString.TR_Instances;
    public final static String TAB_MSSQL = LocalizedString.TB_MSSQL;
    public final static String TAB_INSTANCES_AND_DATABASES = LocalizedString.TR_Instances_and_DBs;

    public final static String TAB_SCHED_START_WINDOW = BackupPolicyObject.translate("JnBbpmTB0000", "Start Window");
    public final static String TAB_SCHED_EXCLUDE_DATES = BackupPolicyObject.translate("JnBbpmTB0001", "Exclude Dates");
    public final static String TAB_SCHED_CALENDAR_SCHEDULE = BackupPolicyObject.translate("JnBbpmTB0002", "Include Dates");
    public final static String TAB_INDEXING_SCHED_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmTB0003", "Attributes");

    // Tree headers for attributes, schedules, selections, clients, etc.
    public final static String TREE_HEADER_ATTRIBUTES = LocalizedString.TR_Attributes;
    public final static String TREE_HEADER_SCHEDULES = LocalizedString.TR_Schedules;
    public final static String TREE_HEADER_SELECTIONS = LocalizedString.TR_Backup_Selections;
    public final static String TREE_HEADER_CLIENTS = LocalizedString.TR_Clients;
    public final static String TREE_HEADER_INSTANCES = LocalizedString.TR_Instances;
    public final static String TREE_HEADER_INSTANCES_AND_DBS = LocalizedString.TR_Instances_and_DBs;
    public final static String TREE_HEADER_INSTANCE_GROUPS = LocalizedString.TR_Instance_Groups;
    public final static String TREE_HEADER_AVAILABILITY_GROUPS = LocalizedString.TR_AvailabilityGrps;

    // Column header for the backup selection list
    public final static String HEADER_SEL_LIST = BackupPolicyObject.translate("JnBbpmCH0010", "Backup Selection List");

    // Column headers
    public final static String HEADER_ACTIVE = LocalizedString.CH_Active;
    public final static String HEADER_BLOCK_INC = LocalizedString.CH_Block_Level_Incr;
    public final static String HEADER_CONCURRENT_DS = LocalizedString.CH_Concurrent_Data_Streams;
    public final static String HEADER_CLASS = LocalizedString.CH_Class;
    public final static String HEADER_CLIENT_NAME = LocalizedString.CH_Client_Name;
    public final static String HEADER_COMPRESSION = LocalizedString.CH_Compression;
    public final static String HEADER_CROSS_MT_PTS = LocalizedString.CH_Cross_Mount_Points;
    public final static String HEADER_DISK_ONLY_BACKUP = LocalizedString.CH_Disk_Only_Backup;
    public final static String HEADER_EFFECTIVE = LocalizedString.CH_Effective_Date;
    public final static String HEADER_ENCRYPT = LocalizedString.CH_Encryption;
    public final static String HEADER_FOLLOW_NFS = LocalizedString.CH_Follow_NFS;
    public final static String HEADER_FREQUENCY = LocalizedString.CH_Frequency;
    public final static String HEADER_IFRFR = LocalizedString.CH_IFRFR;
    public final static String HEADER_CHECKPOINT_INTERVAL = LocalizedString.CH_Checkpoint_Interval;
    public final static String HEADER_JOBS_PER_CLASS = LocalizedString.CH_Jobs_Class;
    public final static String HEADER_MPX = LocalizedString.CH_Media_Multiplexing;
    public final static String HEADER_NAME = LocalizedString.CH_Name;
    public final static String HEADER_PRIORITY = LocalizedString.CH_Priority;
    public final static String HEADER_RETENTION_LEVEL = LocalizedString.CH_Retention_Level;
    public final static String HEADER_RETENTION_PERIOD = LocalizedString.CH_Retention_Period;
    public final static String HEADER_STORAGE_UNIT = LocalizedString.CH_Storage;
    public final static String HEADER_DATACLASSIFICATION = LocalizedString.CH_Data_Class;
    public final static String HEADER_SHARE_GROUP = LocalizedString.CH_Share_Group;
    public final static String HEADER_SYNTHETIC_BACKUP = LocalizedString.CH_Synthetic_Backup;
    public final static String HEADER_CHECKSUM_VALIDATION = LocalizedString.CH_Checksum_Validation;
    public final static String HEADER_OPTIMIZED_BACKUP = LocalizedString.CH_Optimized_Backup;
    public final static String HEADER_USE_ACCELERATOR = LocalizedString.CH_Use_Accelerator;
    public final static String HEADER_TIR = LocalizedString.CH_TIR;
    public final static String HEADER_TIR_MOVE_DETECTION = LocalizedString.CH_TIR_Move_Detection;
    public final static String HEADER_DISASTER_RECOVERY = LocalizedString.CH_Collect_Disaster_Recovery_Info;
    public final static String HEADER_BARE_METAL_RESTORE = LocalizedString.CH_Collect_Bare_Metal_Restore_Info;
    public final static String HEADER_IGNORE_CLIENT_DIRECT = LocalizedString.CH_Ignore_Client_Direct;
    public final static String HEADER_GRANULAR_RESTORE = LocalizedString.CH_Granular_Restore_Info;
    public final static String HEADER_FROZEN_IMAGE = LocalizedString.CH_Snapshot_Backups;
    public final static String HEADER_KEYWORD_PHRASE = LocalizedString.CH_Keyword_Phrase;
    public final static String HEADER_TYPE = LocalizedString.CH_Type;

}
