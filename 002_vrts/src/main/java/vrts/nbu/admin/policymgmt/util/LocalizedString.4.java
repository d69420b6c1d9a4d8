package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;

/**
 * This is an interface defining localized strings used in the GUI. It also 
 * extends LocalizedConstants so has common labels specific CyviRa classes 
 */
public interface LocalizedString extends LocalizedConstants {
	// FlashBackup Windows to VMware Migration
    static final String FB_WIN_TO_VMWARE_MIGRATION_WARNING_MSG =
        BackupPolicyObject.translate("JnBbpmM00436",
         "You are changing the policy type from FlashBackup-Windows to "
         + "VMware. This requires CyviRa 7.5 clients and servers, or " 
         + "greater. VCB is not supported by the new policy type, and " 
         + "those settings will be lost. All other policy settings will be " 
         + "retained.\n\n" +
         "Would you like to continue?");
    // VMware Tab
    static final String VM_SNAPSHOT_METHOD_SELECTION_ERROR =
        BackupPolicyObject.translate("JnBbpmM00437",
              "Please select at least one VM Snapshot Access method");
    /**
     * Every field here is implicitly public, static and final. translate runs once, when this
     * interface is first initialized, so a locale change made after that point is not reflected in
     * these values.
     */
    static final String MODIFYING_SLO_ENGINE_MANAGED_SUBSCRIPTION =
        BackupPolicyObject.translate("JnBbpmM00438",
         "You should not modify a policy that a Protection Plan {0} subscription manages.\n\n"
         + "Modifying the policy may result in unexpected behavior or may "
         + "prevent the service level objective that is defined in the Protection Plan from being met.\n\n"
         + "Do you want to continue?");
    static final String FB_WIN_TO_HYPERV_MIGRATION_WARNING_MSG =
        BackupPolicyObject.translate("JnBbpmM00439",
         "You are changing the policy type from FlashBackup-Windows to "
         + "Hyper-V. This requires CyviRa 7.5 clients and servers, or " 
         + "greater. The existing policy settings will be retained.\n\nWould you like to continue?");

    static final String WARNING_CORRECTION_POLICY = BackupPolicyObject.translate("JnBbpmM00444",
            "Do you want to close dialog without saving changes into Policy?");
    // Accelerator
    static final String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE =
        BackupPolicyObject.translate("JnBbpmM00440",
		  "The storage unit selected for this schedule does not support the Accelerator.\n\n");
    static final String  ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR =
        BackupPolicyObject.translate("JnBbpmM00441", "To use the Accelerator, select storage units from a supported storage server:\n PureDisk Deduplication (PDDO), Media Server Deduplication (MSDP), Veritas clouds and other qualified storage servers.");
    static final String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE_FOR_POLICY =
        BackupPolicyObject.translate("JnBbpmM00442",
          "The storage unit selected in one or more schedules\n (for \"Override policy storage selection\") does not support the Accelerator.\n\n");
    static final String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_POLICY =
        BackupPolicyObject.translate("JnBbpmM00443",
          "The storage unit selected in this policy does not support the Accelerator.\n\n");
    /**
     * This value starts with a blank line and ends with a newline. It can then follow another
     * message, and a list of storage server names appended after it starts on its own line.
     */
    static final String ERR_SUPPORTED_STORAGE_SERVERS_AVAILABLE =
        BackupPolicyObject.translate("JnBbpmM00446", "\n\nCurrently configured and supported storage servers are:\n");
    /**
     * This message starts with a blank line so it can be appended to one of the Accelerator
     * storage messages above.
     */
    static final String ERR_SUPPORTED_STORAGE_GROUP_MSG =
        BackupPolicyObject.translate("JnBpmM00444", "\n\nStorage Unit group is supported in failover mode only.");
    static final String VMWARE_2_RD_HARDWARE_SNAPSHOT_MIGRATION_WARNING_MSG =
        BackupPolicyObject.translate("JnBbpmM00447",  "You selected a hardware snapshot for VMware. Some of the options on the VMware tab do not apply or are not supported with this configuration." );
    static final String VMWARE_HARDWARE_SNAPSHOT_ERROR_MSG =
        BackupPolicyObject.translate("JnBbpmM00448",  "Hardware snapshot for VMware failed to load." );


    /**
     * {1} sits directly after the period with no space. AUX_ORACLE_STRING and AUX_SQL_STRING each
     * begin with a blank line, so text of that shape placed in {1} starts a new paragraph.
     */
    static final String CONFIRM_SAVE_INSTANCE_SELECTION =
        BackupPolicyObject.translate("JnBbpmM00452", "Existing Backup Selections and {0} Selections will be erased if you select this option.{1} \n\n Do you want to proceed?");
	/**
	 * This value begins with a blank line, so it reads as a separate paragraph when appended to
	 * another message.
	 */
	static final  String AUX_ORACLE_STRING =
        BackupPolicyObject.translate("JnBbpmM00453", "\n\nThe Oracle tab will also be removed since those options must now be set in the RMAN script supplied by the user.");
    /**
     * This header ends with a newline, so whatever is appended after it starts on the next line.
     */
    static final String INVALID_CLIENT_NAME =
        BackupPolicyObject.translate("JnBbpmM00454", " Following client(s) will not be added to the client list:\n");

	/**
	 * This value begins with the offending character itself, followed by the reason the character
	 * is rejected at that position.
	 */
	static final String PERIOD_CLIENT_NAME =
            BackupPolicyObject.translate("JnBbpmM00455", ". (not allowed at the end)");

	static final String AUX_SQL_STRING =
        BackupPolicyObject.translate("JnBbpmM00456",  "\n\nThe Microsoft SQL Server tab will also be removed since those options must now be set in the batch file script supplied by the user.");
    /**
     * {0} is the policy name, as the wording of the message shows. The embedded newline splits the
     * message into two lines.
     */
    static final String INCONSISTENT_POLCIY_ERROR_MSG =
        BackupPolicyObject.translate("JnBbpmM00457",
            "The policy, {0}, has been modified by another process.\nRefresh policies and reopen the dialog.");

    //Policy copy/paste
    static final String PASTE_ERROR = 
        BackupPolicyObject.translate("JnBbpmM00458", "An error occurred while pasting {0} {1};\nStatus: {2}\n{3}");
    static final String POLICY_PASTE_ERROR =
        BackupPolicyObject.translate("JnBbpmM00459", "Pasting attributes across different policy types is not allowed.");
    /**
     * These lowercase nouns read correctly only in the middle of a sentence. They must not be
     * capitalized in translations.
     */
    static final String SCHEDULE_LOWERCASE_STRING = 
        BackupPolicyObject.translate("JnBbpmM00460", "schedule");
    static final String CLIENT_LOWERCASE_STRING = 
        BackupPolicyObject.translate("JnBbpmM00461", "client");
    static final String PASTE_OPTIONS_DIALOG_TITLE = 
        BackupPolicyObject.translate("JnBbpmM00462", "Copy {0}");
    static final String PASTE_OPTIONS_DIALOG_HEADER = 
       BackupPolicyObject.translate("JnBbpmM00463", "A {0} with the same name already exists in this policy. Select the option you want to keep.");        
    static final String PASTE_OPTIONS_DIALOG_COPY_REPLACE =
       BackupPolicyObject.translate("JnBbpmM00464", "Copy and Replace");
    /**
     * {0} appears twice and is filled both times by the same argument.
     */
    static final String PASTE_OPTIONS_DIALOG_COPY_REPLACE_TEXT =
       BackupPolicyObject.translate("JnBbpmM00465", "Replace the existing {0} in the policy with the {0} you are copying.");
    static final String PASTE_OPTIONS_DIALOG_DONT_COPY =
       BackupPolicyObject.translate("JnBbpmM00466", "Don't copy");
    static final String PASTE_OPTIONS_DIALOG_DONT_COPY_TEXT =
       BackupPolicyObject.translate("JnBbpmM00467", "No {0} will be changed. Leave this {0} in the destination policy.");
    /**
     * The plural is formed by appending "s" to {0}. The noun passed in must therefore form its
     * plural with a trailing s; "instance group" becomes "instance groups".
     */
    static final String PASTE_OPTIONS_DIALOG_KEEP_BOTH =
       BackupPolicyObject.translate("JnBbpmM00468", "Copy, but keep both {0}s");
    /**
     * {0} is the item kind and {1} is the new name. The name is wrapped in literal double quotes,
     * escaped in the Java source.
     */
    static final String PASTE_OPTIONS_DIALOG_KEEP_BOTH_TEXT =
       BackupPolicyObject.translate("JnBbpmM00469", "The {0} you are copying will be renamed \"{1}\".");
    static final String PASTE_OPTIONS_DIALOG_FOOTER =
       BackupPolicyObject.translate("JnBbpmM00470", "Do this for all conflicts");
    /**
     * {0} names the existing item and {1} the kind of item being copied.
     */
    static final String PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE = 
       BackupPolicyObject.translate("JnBbpmM00471", "{0} already exists. Do you want to replace it with the copied {1}?");
	static final String INSTANCE_LOWERCASE_STRING = 
       BackupPolicyObject.translate("JnBbpmM00472", "instance");
	static final String INSTANCE_GROUP_LOWERCASE_STRING = 
       BackupPolicyObject.translate("JnBbpmM00473", "instance group");
	static final String AVAILABILITY_GROUP_LOWERCASE_STRING = 
       BackupPolicyObject.translate("JnBbpmM00474", "availability group");
	/**
	 * Like PERIOD_CLIENT_NAME, this value begins with the offending character, then states where
	 * that character is not allowed.
	 */
	static final String LEADING_HYPHEN_CLIENT_NAME = 
       BackupPolicyObject.translate("JnBbpmM00475", "- (not allowed at the beginning)");      
    /**
     * {0} is filled by the caller, as in MODIFYING_SLO_ENGINE_MANAGED_SUBSCRIPTION.
     */
    static final String   MODIFYING_SLO_ENGINE_MANAGED_TEMPLATE = 
        BackupPolicyObject.translate("JnBbpmM00476", 
	            "Changes are not allowed for a policy that a Protection Plan {0} manages.\n\nDo you want to continue?");
    /**
     * {0} and {1} are the inclusive lower and upper bounds that the caller supplies.
     */
    static final String   INVALID_STREAMS_PER_VOLUME_RANGE_MSG = 
        BackupPolicyObject.translate("JnBbpmM00477", 
	            "Invalid Number of Streams per Volume:\n\nPlease enter an integer between {0} and {1}.");
    /**
     * This message takes the same two bound arguments as INVALID_STREAMS_PER_VOLUME_RANGE_MSG.
     */
    static final String   INVALID_NUMBER_OF_FILES_IN_BATCH_RANGE_MSG = 
        BackupPolicyObject.translate("JnBbpmM00478", 
	            "Invalid Number of files in a batch:\n\nPlease enter an integer between {0} and {1}.");
    static final String ARRAY_LOWERCASE_STRING = 
        BackupPolicyObject.translate("JnBbpmM00479", "array");
    static final String   BIGDATA_VALIDATION_ERROR_HEADLINE_MSG = 
	        BackupPolicyObject.translate("JnBbpmM02000", 
			                             "An error occurred while configuring the BigData policy. To perform a successful backup, configure the policy correctly.");

    static final String   HYPERVISOR_VALIDATION_ERROR_HEADLINE_MSG = 
	        BackupPolicyObject.translate("JnBbpmM02001", 
			                             "An error occurred while configuring the Hypervisor policy. To perform a successful backup, configure the policy correctly.");

    static final String   ORACLE_INVALID_FRA_SELECTION_WITH_PDB =
			BackupPolicyObject.translate("JnBbpmM00480", 
			                             "Oracle policy cannot include a pluggable database with a FRA backup");
	
    static final String NAS_RECONFIGURE_SNAPSHOT_HOST = BackupPolicyObject.translate("JnBbpmM00481",
            "You must configure snapshot host in the snapshot options dialog first.\nDo you want to configure it now?");
    static final String NAS_NO_VENDOR_SELECTED = BackupPolicyObject.translate("JnBbpmM00482",
            "You must select NAS supported vendor in the clients tab first.");
    static final String NAS_NO_ARRAY_HEADS_SELECTED = BackupPolicyObject.translate("JnBbpmM00483",
            "You must select NAS array heads in the clients tab first.");
    /**
     * {0} is the snapshot host. The embedded newline puts the question on its own line.
     */
    static final String NAS_NO_NAS_SNAPSHOT_HOST_CONFIGURED = BackupPolicyObject.translate("JnBbpmM00484",
            "No NAS supported provider is configured for the snapshot host: {0}\nDo you want to configure different snapshot host in the snapshot options dialog?");
    static final String NAS_NO_SNAPSHOT_HOST_CONFIGURED = BackupPolicyObject.translate("JnBbpmM00485",
            "You must configure snapshot host in the snapshot options dialog first.");
    static final String NAS_UNSUPPORTED_SNAPSHOT_HOST_CONFIGURED = BackupPolicyObject.translate("JnBbpmM00486",
            "Either no NAS supported providers configured or selected snapshot host is incompatible.\nConfigure another snapshot host in snapshot options dialog?");
    /**
     * These three labels end with a colon or are framed by dashes. A value is expected to be shown
     * next to them, so translations should keep that punctuation.
     */
    static final String SELECTED_SNAPSHOT_SERVER_LBL = BackupPolicyObject.translate("JnBbpmM00487", "Selected snapshot server:");
    static final String UNSELECTED_SNAPSHOT_SERVER_LBL = BackupPolicyObject.translate("JnBbpmM00488", "-- Not selected --");
    static final String NAS_SUPPORTED_VENDORS_LBL = BackupPolicyObject.translate("JnBbpmM00489", "NAS supported vendor:");

    static final String NO_BHP_SELECTED   = BackupPolicyObject.translate("JnBbpmM00490",
            "You must select the backup host pool in attributes section.");

    static final String NAS_VOLUMES_TO_BE_EXCLUDED_TITLE = BackupPolicyObject.translate("JnBbpmM00491",
            "Volumes to exclude");
    static final String NAS_VOLUMES_TO_BE_EXCLUDED_HINT_STRING = BackupPolicyObject.translate("JnBbpmM00492",
            "Name or regex (Eg: eng*)");
    static final String NAS_LIST_OF_VOLUMES_TO_BE_EXCLUDED_STRING = BackupPolicyObject.translate("JnBbpmM00493",
            "Volumes excluded from backup selection");

    /*
     * Menus
     */

    static final String MENU_MANUAL_BACKUP = BackupPolicyObject.translate("JnBbpmMN0000",
            "Manual Backup...|M");
    static final String MENU_START_SESSION = BackupPolicyObject.translate("JnBbpmMN0001",
            "Start Session");

    /**
     * Aliases such as this one hold the same string as the LocalizedConstants field they name.
     * Editing the shared constant changes every screen that uses it, not just this utility.
     */
    static final String MENU_ACTIVATE = MN_Activate;
    static final String MENU_DEACTIVATE = MN_Deactivate;
    /**
     * The segment after the bar is kept inside the translated value. Translators must keep the bar
     * and a single following character.
     */
    static final String MENU_ABOUT = BackupPolicyObject.translate("JnBbpmMN0010",
            "About Policies Utility|A");
    static final String MENU_INSTALL_SOFTWARE = BackupPolicyObject.translate("JnBbpmMN0020",
            "Install UNIX Client Software...|S");
    static final String MENU_HOST_PROPERTIES = BackupPolicyObject.translate("JnBbpmMN0021",
            "Host Properties|H");
    static final String MENU_INSTALL_HOSTUPGRAE = BackupPolicyObject.translate("JnBbpmMN0022",
            "Upgrade Host...|U");
    static final String MENU_ACTIONS = MN_Actions;
    static final String MENU_CHANGE$ = MNe_Change;
    static final String MENU_CLASS = MN_Class;
    static final String MENU_COPYTO = BackupPolicyObject.translate("JnBbpmMN0030",
            "Copy To New...|Y");
    static final String MENU_DELETE = MN_Delete;
    static final String MENU_EDIT = MN_Edit;
    static final String MENU_HELP = MN_Help;
    static final String MENU_INSERT$ = MNe_Insert;
    static final String MENU_HELP_TOPICS = MN_Help_Topics;
    static final String MENU_REFRESH = MN_Refresh;
    static final String MENU_VIEW = MN_View;
    /**
     * This value carries three bar-separated fields where most menu labels here carry two.
     * Translations must keep the bars and the field count, because the parts after each bar are
     * part of the value.
     */
    static final String MENU_NEW_POLICY = BackupPolicyObject.translate("JnBbpmMN0060",
            "Policy...|N|control N");
    static final String MENU_NEW_SCHEDULE = BackupPolicyObject.translate("JnBbpmMN0061",
            "Schedule...|S");
    static final String MENU_NEW_CLIENT = BackupPolicyObject.translate("JnBbpmMN0062",
            "Client...|C");
    static final String MENU_NEW_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmMN0063",
            "Backup Selection...|B");

    /*
     * Tooltips
     */
    static final String TOOLTIP_CHANGE = TT_Change;
    static final String TOOLTIP_COPY = TT_Copy;
    static final String TOOLTIP_DELETE = TT_Delete;
    static final String TOOLTIP_HELP = TT_Help;
    static final String TOOLTIP_INSERT = TT_Insert;
    static final String TOOLTIP_NEW = TT_New;
    static final String TOOLTIP_REFRESH = BackupPolicyObject.translate("JnBbpmTT0000",
            "Reload all policy data and refresh display");
    static final String TOOLTIP_CHANGE_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmTT0010",
            "Change policy attributes");
    static final String TOOLTIP_CHANGE_A_CLASS = BackupPolicyObject.translate("JnBbpmTT0011",
            "Change a policy");
    static final String TOOLTIP_CHANGE_CLASS = BackupPolicyObject.translate("JnBbpmTT0012",
            "Change this policy");
    static final String TOOLTIP_CHANGE_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0013",
            "Change schedule");
    static final String TOOLTIP_CHANGE_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0014",
            "Change backup selection");
    static final String TOOLTIP_CHANGE_CLIENT = BackupPolicyObject.translate("JnBbpmTT0015", "Change client");
    static final String TOOLTIP_NEW_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0020",
            "Add new schedules to policy");
    static final String TOOLTIP_NEW_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0021",
            "Add new backup selections to policy");
    static final String TOOLTIP_NEW_CLIENT = BackupPolicyObject.translate("JnBbpmTT0022",
            "Add new clients to policy");
    static final String TOOLTIP_NEW_INSTANCE = BackupPolicyObject.translate("JnBbpmTT0081",
            "Add new instances to policy");
    static final String TOOLTIP_NEW_AG = BackupPolicyObject.translate("JnBbpmag0082",
            "Add new Availability Group to policy");
    static final String TOOLTIP_NEW_CLASS = BackupPolicyObject.translate("JnBbpmTT0023", 
            "Add new policy");
    static final String TOOLTIP_COPY_CLASS = BackupPolicyObject.translate("JnBbpmTT0030",
            "Copy policy");
    static final String TOOLTIP_COPY_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0031",
            "Copy schedule");
    static final String TOOLTIP_DELETE_CLASS = BackupPolicyObject.translate("JnBbpmTT0040",
            "Delete policy");
    static final String TOOLTIP_DELETE_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0041",
            "Delete schedule from policy");
    static final String TOOLTIP_DELETE_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0042",
            "Delete backup selection from policy");
    static final String TOOLTIP_DELETE_CLIENT = BackupPolicyObject.translate("JnBbpmTT0043",
            "Delete client from policy");
    static final String TOOLTIP_INSERT_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0060",
            "Insert new backup selections before the selected item");
    static final String TOOLTIP_ALLOW_FROZEN_IMAGE_CHECKBOX = BackupPolicyObject.translate("JnBbpmTT0070",
            "Requires snapshot configuration on the Clients tab");
    static final String TOOLTIP_DIRECTIVES_BUTTON = BackupPolicyObject.translate("JnBbpmTT0080",
    "Directives");

    // Format strings for tooltip tips
    static final String TOOLTIP_FORMAT_START_WINDOW = BackupPolicyObject.translate("JnBbpmTTF000",
            "Window opens on {0} at {1} and closes on {2} at {3}");
    /**
     * The four arguments are, in order, open day, open time, close day and close time. Unlike
     * TOOLTIP_FORMAT_START_WINDOW, the wording here says the window closes on the following
     * occurrence of day {2}.
     */
    static final String TOOLTIP_FORMAT_EXTENDED_START_WINDOW = BackupPolicyObject.translate("JnBbpmTTF001",
            "Window opens on {0} at {1} and closes the following {2} at {3}");

    /*
     * Tabs
     */
    static final String TAB_ATTRIBUTES = TB_Attributes;
    static final String TAB_SCHEDULES = TB_Schedules;
    static final String TAB_SECURITY = TB_Security;
    static final String TAB_SELECTIONS = TB_Backup_Selections;
    static final String TAB_CLIENTS = TB_Clients;
    static final String TAB_DISASTER_RECOVERY = TB_Disaster_Recovery;
    static final String TAB_VMWARE = TB_VMWare;
    static final String TAB_HYPERV = TB_HyperV;
    static final String TAB_EXCLUDEDISKS = TB_ExcludeDisks;
    static final String TAB_ORACLE = TB_Oracle;
    /**
     * This tab label is taken from a tree-header constant, the same one TREE_HEADER_INSTANCES
     * uses.
     */
    static final String TAB_INSTANCES = TR_Instances;
    static final String TAB_MSSQL = TB_MSSQL;
	static final String TAB_INSTANCES_AND_DATABASES = TR_Instances_and_DBs;
    /**
     * The NAS clients tab reuses the tree label TR_Clients, so it always shows the same text as
     * TREE_HEADER_CLIENTS.
     */
    static final String TAB_NAS_STORAGE_CLIENTS = TR_Clients;
    static final String TAB_EXCLUDEVOLUMES = TB_ExcludeVolumes;
    static final String TAB_HYPERVISOR = TB_Hypervisor;

    static final String TAB_SCHED_START_WINDOW = BackupPolicyObject.translate("JnBbpmTB0000",
            "Start Window");
    static final String TAB_SCHED_EXCLUDE_DATES = BackupPolicyObject.translate("JnBbpmTB0001",
            "Exclude Dates");
    static final String TAB_SCHED_CALENDAR_SCHEDULE = BackupPolicyObject.translate("JnBbpmTB0002",
            "Include Dates");
    static final String TAB_INDEXING_SCHED_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmTB0003",
    		"Attributes");

    /*
     * Tree Headers
     */
    static final String TREE_HEADER_ATTRIBUTES = TR_Attributes;
    static final String TREE_HEADER_SCHEDULES = TR_Schedules;
    static final String TREE_HEADER_SELECTIONS = TR_Backup_Selections;
    static final String TREE_HEADER_EXCLUDE_SELECTIONS = TR_Exclude_Selections;
    static final String TREE_HEADER_CLIENTS = TR_Clients;
    static final String TREE_HEADER_INSTANCES = TR_Instances;
 	static final String TREE_HEADER_INSTANCES_AND_DBS = TR_Instances_and_DBs;
 	
	static final String TREE_HEADER_INSTANCE_GROUPS = TR_Instance_Groups;
	static final String TREE_HEADER_AVAILABILITY_GROUPS = TR_AvailabilityGrps;
    /*
     * Headers For the Backup Selection Panel (a Table Header)
     */
    static final String HEADER_SEL_LIST = BackupPolicyObject.translate("JnBbpmCH0010",
            "Backup Selection List");
    static final String EXCLUDE_SEL_LIST = BackupPolicyObject.translate("JnBbpmCH0011",
    		"Exclude Selection List");
    /*
     * Column Headers
     */

    static final String HEADER_ACTIVE = CH_Active;
    static final String HEADER_BLOCK_INC = CH_Block_Level_Incr;
    static final String HEADER_CONCURRENT_DS = CH_Concurrent_Data_Streams;
    static final String HEADER_CLASS = CH_Class;
    static final String HEADER_CLIENT_NAME = CH_Client_Name;
    static final String HEADER_COMPRESSION = CH_Compression;
    static final String HEADER_CROSS_MT_PTS = CH_Cross_Mount_Points;
    static final String HEADER_DISK_ONLY_BACKUP = CH_Disk_Only_Backup;

    static final String HEADER_EFFECTIVE = CH_Effective_Date;
    static final String HEADER_ENCRYPT = CH_Encryption;
    static final String HEADER_FOLLOW_NFS = CH_Follow_NFS;
    static final String HEADER_FREQUENCY = CH_Frequency;
    static final String HEADER_IFRFR = CH_IFRFR;
    static final String HEADER_CHECKPOINT_INTERVAL = CH_Checkpoint_Interval;
    static final String HEADER_JOBS_PER_CLASS = CH_Jobs_Class;
    static final String HEADER_MPX = CH_Media_Multiplexing;
    static final String HEADER_NAME = CH_Name;
    static final String HEADER_PRIORITY = CH_Priority;
    static final String HEADER_RETENTION_LEVEL = CH_Retention_Level;
    static final String HEADER_RETENTION_PERIOD = CH_Retention_Period;

    static final String HEADER_STORAGE_UNIT = CH_Storage;
    static final String HEADER_DATACLASSIFICATION = CH_Data_Class;
    static final String HEADER_SHARE_GROUP = CH_Share_Group;

}
