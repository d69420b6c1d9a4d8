package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.ResourceTranslator;

/***
 *
 * Purpose  : This interface holds all the Localisable strings used
 *            in Backup Policy Management module.
 *
 * Note:
 * Further constants are inherited from the LocalizedConstants interface
 * in package vrts.nbu.
 *
 */
public interface LocalizedString extends LocalizedConstants {

	/**
	 * Every field here is implicitly public, static and final, but no value is a compile-time
	 * constant, so none is inlined into callers. All the translate calls run together when any one
	 * field is first read. If one of them throws, initialization of the interface fails, and later
	 * reads of any field here fail too.
	 */
	public static final String VM_BROWSE_DIALOG_TITLE =  BackupPolicyObject.translate("JnBbpmVM0001", "Browse for Virtual Machines");
	/**
	 * This key ends in letters rather than digits, like several others here. Keys are matched
	 * exactly, so renaming one orphans its bundle entry.
	 */
	public static final String VM_OPTION_SELECTION_TITLE =  BackupPolicyObject.translate("JnBbpmVMCosl", "Add Clients");

	public static final String VM_SELECTION_LABEL = BackupPolicyObject.translate("JnBbpmVMsele", "Virtual Machines for backup:");
	public static final String HIP_HELP_LABEL = BackupPolicyObject.translate("JnBbpmHIPhelp", "(To discover Hyper-V cluster/SCVMM, set CyviRa Legacy Network Service [vnetd] logon credential to a domain user on the servers)");
        public static final String HIP_INSTALL_CLIENT_LABEL = BackupPolicyObject.translate("JnBbpmHIPInstClnt", "(CyviRa Client Software must be installed on the server)");
        /**
         * The letter after '|' is part of the default value for this key, as on the other entries
         * that end in "|X".
         */
        public static final String VM_AUTOMATIC_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmVMasSl", "Select automatically through VMware Intelligent Policy query|Q");
        public static final String VM_MANUAL_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmVMmsil", "Select manually|M");
        public static final String ENABLE_vCLOUD_LABEL = BackupPolicyObject.translate("JnBbpmVENvcI", "Enable vCloud Director integration|V");
        public static final String ENABLE_SCVMM_LABEL = BackupPolicyObject.translate("JnBbpmVENscv", "Enable SCVMM integration");
	public static final String VM_BROWSE_AND_SELECT_TITLE = BackupPolicyObject.translate("JnBbpmVMbase", "Browse and select|O");
	public static final String VM_AUTOMATIC_USING_QUERY_TITLE = BackupPolicyObject.translate("JnBbpmVMAtuq", "Select automatically through Hyper-V Intelligent Policy query|Q");
	/**
	 * The {0} placeholder is left for the caller to fill.
	 */
	public static final String LBc_VM_BROWSE_ENTERCLIENT_TEXT = BackupPolicyObject.translate("JnBbpmVM0004", "Enter the {0}|E");
	/**
	 * The {0} placeholder is left for the caller to fill with the selected count.
	 */
	public static final String LBc_VM_BROWSE_VIRTUALMACHINE_COUNT = BackupPolicyObject.translate("JnBbpmVMCN04", "No.of Virtual Machines Selected: {0}");
	public static final String LB_VM_BROWSE_CHECKBOX = BackupPolicyObject.translate("JnBbpmVM0005", "Browse for Virtual Machines|B");

	public static final String LBc_VM_BROWSE_FIND_TEXT = BackupPolicyObject.translate("JnBbpmVM0002", "Find:|F");

	public static final String LB_VM_BROWSE_FIND__BUTTON = BackupPolicyObject.translate("JnBbpmVM0003", "Find Next|N");
	public static final String LBc_VM_LAST_UPDATE = BackupPolicyObject.translate("JnBbpmVM0006", "Last update:");
	/**
	 * This is shown as a yes/no question, so a translation should still read as a question.
	 */
	public static final String LB_VM_REFRESH_CONTINUE = BackupPolicyObject.translate("JnBbpmVM0007", "The refresh operation can take a long time. Continue?");
	public static final String BT_REFRESH_LIST_TOOLTIP = BackupPolicyObject.translate("JnBbpmVM0008", "Refresh List");
	/**
	 * The escaped double quotes are literal characters in the message, not string delimiters.
	 */
	public static final String LB_CLIENT_SELECTION_INFO = BackupPolicyObject.translate("JnBbpmVM0009", "Client Information that appears as 'Incomplete' or 'Invalid' indicates that the text file may not follow the \"Hardware OS client name\" format for those clients. Make sure to add a space after the \"Hardware\" and the \"OS\" entries. The clients cannot be selected until the text file is corrected.");

	public static final String LAB_VM_HOSTNAME = BackupPolicyObject.translate("JnBClVmo0264", "VM hostname");
        public static final String LAB_DISPLAY_NAME = BackupPolicyObject.translate("JnBClbLB0DiN", "VM display name");
        public static final String LAB_UUID = BackupPolicyObject.translate("JnBClbLB0UuI", "VM GUID");
        public static final String LAB_VM_DNS = BackupPolicyObject.translate("JnBClbLB0Dns", "VM DNS name");
        public static final String LAB_Instance_UUID = BackupPolicyObject.translate("JnBClbLB0IuI", "VM instance UUID");
        public static final String LAB_BIOS_UUID = BackupPolicyObject.translate("JnBClbLB0BuI", "VM BIOS UUID");
	/**
	 * The leading and trailing spaces are part of the default. A translation that drops them
	 * changes the spacing wherever this value sits between other text.
	 */
	public static final String LAB_ON = BackupPolicyObject.translate("JnBClbLB0OON", " on ");
	public static final String WIZ_FULL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSfull", "Full");
        public static final String WIZ_DIFFERENTIAL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSdiff", "Differential-Inc");
 	public static final String WIZ_CUMULATIVE_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWScinc", "Cumulative-Inc");
        public static final String WIZ_SNAPSHOT_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSsnap", "Snapshot");
        public static final String WIZ_USER_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSuser" , "User");
	public static final String WIZ_ARCHIVE_REDO_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSARTL", "Archived-Redo-Log");
	public static final String WIZ_TXN_LOG_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSTxnL", "Transaction-Log");
	/**
	 * The translated value is itself the image path, so a bundle entry for this key decides which
	 * image file is used. The default is a slash-separated resource path.
	 */
	public static final String GIF_PATH_BPM_WIZARD     = BackupPolicyObject.translate(
                "JnBbpmGF0000", "vrts/nbu/images/waterBackupPol.gif");
	/**
	 * This key is looked up through ResourceTranslator.translateDefaultBundle rather than
	 * BackupPolicyObject.translate, as are the accelerator messages below. Moving a key from one
	 * route to the other changes which lookup serves it.
	 */
	public static final String GIF_PATH_BPM_UNCONNECTED     = ResourceTranslator.translateDefaultBundle(
                "JnBbpmGF0001", "vrts/nbu/images/srv-unconnecteds.gif");
	public static final String GIF_PATH_BPM_SNAPSHOT_WIZARD     = BackupPolicyObject.translate(
                "JnBbpmGF0003", "vrts/nbu/images/waterSnapPolicy.gif");

		public static final String GIF_POLICY_QUERY_BUILDER_ADD = BackupPolicyObject.translate( "JnBbpmGF0004", "vrts/nbu/images/add.gif");
		public static final String GIF_POLICY_QUERY_BUILDER_SAVE = BackupPolicyObject.translate( "JnBbpmGF0005", "vrts/nbu/images/save.gif");
		public static final String GIF_POLICY_QUERY_BUILDER_CLEAR = BackupPolicyObject.translate( "JnBbpmGF0006", "vrts/nbu/images/clear.gif");
		public static final String GIF_POLICY_QUERY_BUILDER_CANCEL = BackupPolicyObject.translate( "JnBbpmGF0007", "vrts/nbu/images/cancel.gif");
		public static final String GIF_POLICY_QUERY_BUILDER_LIST = BackupPolicyObject.translate( "JnBbpmGF0008", "vrts/nbu/images/browse.gif");
        public static final String ENABLE_ACCELERATOR_SELECTED_WITH_SYNTHETICBKUP = ResourceTranslator.translateDefaultBundle("JnBbpmM01422",
                "'Use Accelerator' cannot be selected if 'Synthetic backup' is enabled under schedules. Disable 'Synthetic backup' "
                        + "in the schedule or create another policy to enable 'Use Accelerator'.");
        public static final String ENABLE_ACCELERATOR_SELECTED_WITH_MULTIPLECOPIES = ResourceTranslator.translateDefaultBundle("JnBbpmM01622",
                "'Use Accelerator' cannot be selected if 'Multiple copies' is enabled under schedules. Disable 'Multiple copies' "
                        + "in the schedule or create another policy to enable 'Use Accelerator'.");
        public static final String ENABLE_ACCELERATOR_UNSELECTED_WITH_CHECKSUMVALIDATION = ResourceTranslator.translateDefaultBundle("JnBbpmM01632",
                "'Use Accelerator' cannot be deselected if 'Accelerator forced rescan' is enabled under schedules. Disable "
                        + "'Accelerator forced rescan' in the schedule or create another policy without 'Use Accelerator'.");
        public static final String ENABLE_ACCELERATOR_SELECTED_WITHOUT_DF_COPY_AREA = ResourceTranslator.translateDefaultBundle("JnBbpmM01633",
                "Do not select 'Use Accelerator' unless 'Whole Database - Datafile Copy Share' is selected in the "
                        + "Backup Selections tab.");
        public static final String CHANGE_FROM_DF_COPY_AREA_WITH_ACCELERATOR_SELECTED = ResourceTranslator.translateDefaultBundle("JnBbpmM01634",
                "The backup selection cannot be changed from 'Whole Database - Datafile Copy Share' if 'Use Accelerator' is "
                        + "enabled in the Attributes tab.");
        /**
         * The default text holds two placeholders, {0} and {1}. A translation has to keep both, or
         * the caller's arguments do not appear in the message.
         */
        public static final String CONFIRM_SAVE_SQLINSTANCE_SELECTION = BackupPolicyObject.translate("JnBbpmM01635",
                "Existing Schedules, Backup Selections and {0} Selections will be deleted if you select this option.{1} \n\n"
                    + " Do you want to proceed?");

        /**
         * This is an alias of a name inherited from LocalizedConstants and holds the same string,
         * so the two can never differ.
         */
        public static final String ENABLE_ACCELERATOR_LABEL = LB_ENABLE_ACCELERATOR_OPTION;

        public static final String BUSYARROW_CURSOR = BackupPolicyObject.translate("JnBbpmGF0100", "Busy Arrow Cursor");

        /**
         * The dash runs are part of the translated text, so a translation decides their length.
         */
        public static final String INCDAYS = BackupPolicyObject.translate("JnBbpmGF0101", "--------Included Days--------");

        public static final String SET_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0102", "Set All|S");
        /**
         * This has the same text as SET_ALL_BUTTON but its own key and a different letter after
         * '|'. Giving both the same letter would make the two defaults identical again.
         */
        public static final String SET_ALL_MONTHS_BUTTON = BackupPolicyObject.translate("JnBbpmGF0103", "Set All|E");

        public static final String CLEAR_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0104", "Clear All|R");
        /**
         * This has the same text as CLEAR_ALL_BUTTON but its own key and a different letter after
         * '|'.
         */
        public static final String CLEAR_ALL_MONTHS_BUTTON = BackupPolicyObject.translate("JnBbpmGF0157", "Clear All|A");
        public static final String LAST_MONTH_DAY_LABEL = BackupPolicyObject.translate("JnBbpmGF0106", "Last Day|L");

        /**
         * This separator and SPIN_SHORT_DATE_FORMAT are set per locale alongside
         * SHORT_DATE_FORMAT. Their defaults agree with it: month, day and year joined by '/', as
         * in 12/31/2020 for "MM/dd/yyyy". Change all three together so they stay consistent.
         */
        public static final String SPIN_DATE_SEPARATOR = BackupPolicyObject.translate("JnBbpmGF0108", "/");
        public static final String SPIN_SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0109", "MDY");
        public static final String OK_BTN = BackupPolicyObject.translate("JnBbpmGF0110", "OK|O");
        public static final String CANCEL_BTN = BackupPolicyObject.translate("JnBbpmGF0112", "Cancel|C");

        /**
         * The default uses SimpleDateFormat pattern letters, not words. A translation must remain
         * a valid pattern and not become prose.
         */
        public static final String SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0114", "MM/dd/yyyy");

        /**
         * Like the GIF paths, this is a translatable location rather than display text. A bundle
         * entry that changes it moves the whole image directory.
         */
        public static final String IMAGE_DIRECTORY = BackupPolicyObject.translate("JnBbpmGF0115", "vrts/nbu/admin/policymgmt/util/images"); //  image paths

        /**
         * The default is "Yes". It comes from the bundle like any label, so the value in effect
         * depends on the loaded locale.
         */
        public static final String OVER_RIDE_CALENDAR_STRING_L10N =  BackupPolicyObject.translate("JnBbpmGF0116", "Yes");
        public static final String SUNDAY = BackupPolicyObject.translate("JnBbpmGF0117", "Sun");
        public static final String MONDAY = BackupPolicyObject.translate("JnBbpmGF0118", "Mon");
        public static final String TUESDAY = BackupPolicyObject.translate("JnBbpmGF0119", "Tue");
        public static final String WEDNESDAY = BackupPolicyObject.translate("JnBbpmGF0120", "Wed");
        public static final String THURSDAY = BackupPolicyObject.translate("JnBbpmGF0121", "Thu");
        public static final String FRIDAY = BackupPolicyObject.translate("JnBbpmGF0122", "Fri");
        public static final String SATURDAY = BackupPolicyObject.translate("JnBbpmGF0123", "Sat");

        public static final String FIRST = BackupPolicyObject.translate("JnBbpmGF0124", "1st");
        public static final String SECOND = BackupPolicyObject.translate("JnBbpmGF0125", "2nd");
        public static final String THIRD = BackupPolicyObject.translate("JnBbpmGF0126", "3rd");
        public static final String FOUR = BackupPolicyObject.translate("JnBbpmGF0127", "4th");
        public static final String LAST = BackupPolicyObject.translate("JnBbpmGF0128", "Last");

        public static final String JAN = BackupPolicyObject.translate("JnBbpmGF0129", "January"); // month
        public static final String FEB = BackupPolicyObject.translate("JnBbpmGF0130", "February");
        public static final String MAR = BackupPolicyObject.translate("JnBbpmGF0131", "March");
        public static final String APR = BackupPolicyObject.translate("JnBbpmGF0132", "April");
        public static final String MAY = BackupPolicyObject.translate("JnBbpmGF0133", "May");
        public static final String JUN = BackupPolicyObject.translate("JnBbpmGF0134", "June");
        public static final String JUL = BackupPolicyObject.translate("JnBbpmGF0135", "July");
        public static final String AUG = BackupPolicyObject.translate("JnBbpmGF0136", "August");
        public static final String SEP = BackupPolicyObject.translate("JnBbpmGF0137", "September");
        public static final String OCT = BackupPolicyObject.translate("JnBbpmGF0138", "October");
        public static final String NOV = BackupPolicyObject.translate("JnBbpmGF0139", "November");
        public static final String DEC = BackupPolicyObject.translate("JnBbpmGF0140", "December");

        public static final String Q_ONE = BackupPolicyObject.translate("JnBbpmGF0141", "Jan - Mar"); // quarters
        public static final String Q_TWO = BackupPolicyObject.translate("JnBbpmGF0142", "Apr - Jun");
        public static final String Q_THREE = BackupPolicyObject.translate("JnBbpmGF0143", "Jul- Sep");
        public static final String Q_FOUR = BackupPolicyObject.translate("JnBbpmGF0144", "Oct - Dec");

        /**
         * The default is "Yes". Like OVER_RIDE_CALENDAR_STRING_L10N, it is a per-locale value read
         * from the bundle under its own key.
         */
        public static final String IS_SUNDAY_FIRST = BackupPolicyObject.translate("JnBbpmGF0145", "Yes");

        public static final String SPECIFIC_DATE_LIST_LABEL = BackupPolicyObject.translate("JnBbpmGF0146", "Specific Dates:");
        /**
         * This holds only a single letter for SPECIFIC_DATE_LIST_LABEL, whose own default carries
         * no '|' suffix.
         */
        public static final String SPECIFIC_DATE_LIST_LABEL_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0147", "P");
        public static final String NEW_BTN = BackupPolicyObject.translate("JnBbpmGF0148", "New|N");
        public static final String DELETE_BTN = BackupPolicyObject.translate("JnBbpmGF0150", "Delete|D");

        // dialog titles
        public static final String DATE_DLG_TITLE = BackupPolicyObject.translate("JnBbpmGF0153", "Date Entry Dialog");

        /**
         * This mirrors INCDAYS. The dashes belong to the value.
         */
        public static final String EXCDAYS = BackupPolicyObject.translate("JnBbpmGF0154", "--------Excluded Days--------");

        public static final String RECURRING_WK_TITLE = BackupPolicyObject.translate("JnBbpmGF0155", "Recurring Week Days");
        public static final String RECURRING_MNTH_TITLE = BackupPolicyObject.translate("JnBbpmGF0156", "Recurring Days of the Month");

        /**
         * This is an alias of an inherited LocalizedConstants name and carries the same value.
         */
        public static final String ENABLE_OPTIMIZED_BKUP_FOR_WINDOWS = LB_Optimized_Bkup_For_Windows;

        //Sql backup text strings
        public static final String SQL_BROWSE_INSTANCE_TITLE = BackupPolicyObject.translate("JnBbpmSQL000", "Select Instances and Databases");
        public static final String LABEL_SQL_DB_OPTIONS = BackupPolicyObject.translate("JnBbpmSQL001", "Database Options");
        public static final String LABEL_SQL_LOG_OPTIONS = BackupPolicyObject.translate("JnBbpmSQL002", "Transaction Log Options");
        public static final String LABEL_SQL_NUM_STRIPES = BackupPolicyObject.translate("JnBbpmSQL003", "Number of backup stripes:");
        public static final String LABEL_SQL_BUFS_PER_STRIPE = BackupPolicyObject.translate("JnBbpmSQL004", "Client buffers per stripe:");
        public static final String LABEL_SQL_MAXXFER_SIZE = BackupPolicyObject.translate("JnBbpmSQL005", "Maximum transfer size:");
        public static final String LABEL_SQL_BLOCK_SIZE = BackupPolicyObject.translate("JnBbpmSQL006", "Backup block size:");
        public static final String LABEL_SQL_PARALLEL_BACKUPS = BackupPolicyObject.translate("JnBbpmSQL007", "Parallel backup operations:");
        public static final String LABEL_SQL_CHECKSUM = BackupPolicyObject.translate("JnBbpmSQL008", "Microsoft SQL Server checksum:");
        public static final String LABEL_SQ__MS_COMPRESSION = BackupPolicyObject.translate("JnBbpmSQL009", "Use Microsoft SQL Server compression");
        public static final String LABEL_SQL_COPYONLY = BackupPolicyObject.translate("JnBbpmSQL010", "Copy-only backup");
        public static final String LABEL_SQL_SKIP_READONLY = BackupPolicyObject.translate("JnBbpmSQL011", "Skip read-only file groups");
        public static final String LABEL_SQL_TRUNCATE_LOGS = BackupPolicyObject.translate("JnBbpmSQL012", "Truncate logs after backup");
        /**
         * The embedded \n\n separates the warning from the question. Translations keep it so the
         * two stay on separate lines.
         */
        public static final String Sql_FILEGROUP_WARNING = BackupPolicyObject.translate("JnBbpmSQL013",
                "The existing File group selection(s) will be erased if you select this option.\n\n Do you want to proceed?");
        public static final String Sql_DATAFILES_WARNING = BackupPolicyObject.translate("JnBbpmSQL014",
                "The existing Database file selection(s) will be erased if you select this option.\n\n Do you want to proceed?");
        public static final String LABEL_SQL_SKIP_OFFLINE_DBS_LABEL = BackupPolicyObject.translate("JnBbpmSQL015",
                "Skip unavailable (offline, restoring, etc.) databases");
        public static final String LABEL_SQL_CHECKSUM_NONE = BackupPolicyObject.translate("JnBbpmSQL016","None");
        public static final String LABEL_SQL_CHECKSUM_CONTINUE = BackupPolicyObject.translate("JnBbpmSQL017", "Continue on error");
        public static final String LABEL_SQL_CHECKSUM_FAIL = BackupPolicyObject.translate("JnBbpmSQL018", "Fail on error");
        public static final String Sql_WHOLEDB_WARNING = BackupPolicyObject.translate("JnBbpmSQL019",
                "The WHOLE_DATABASE directive will be removed if you select this option.\n\n Do you want to proceed?");
        public static final String LABEL_SQL_CONVERT_BACKUP = BackupPolicyObject.translate("JnBbpmSQL020",
                "Convert differential backups to full (when no full exists)");
        public static final String LABEL_SQL_CONVERT_BACKUP_LOG = BackupPolicyObject.translate("JnBbpmSQL021",
                "Convert log backups to full (when no full exists)");

	//SQL AlwaysOn availability groups
        public static final String LABEL_SQL_AG_OPTIONS = BackupPolicyObject.translate("JnBbpmSQL0022",
		"Availability Group Options");
	/**
	 * This has the same text as LABEL_SQL_AG_OVERRIDE_BACKUP_PREF_LOG but its own key, so the
	 * database and log variants can be translated separately.
	 */
	public static final String LABEL_SQL_AG_OVERRIDE_BACKUP_PREF = BackupPolicyObject.translate("JnBbpmSQL023",
                "Override SQL Server backup preferences\nconfigured for Availability groups");
	public static final String LABEL_SQL_AG_OVERRIDE_BACKUP_PREF_LOG = BackupPolicyObject.translate("JnBbpmSQL024",
                "Override SQL Server backup preferences\nconfigured for Availability groups");
	/**
	 * This has the same text as LABEL_SQL_AG_BACKUP_PREF_LOG under a separate key.
	 */
	public static final String LABEL_SQL_AG_BACKUP_PREF = BackupPolicyObject.translate("JnBbpmSQL025",
                "Backup Preference:");
	public static final String LABEL_SQL_AG_BACKUP_PREF_LOG = BackupPolicyObject.translate("JnBbpmSQL026",
                "Backup Preference:");
	/**
	 * This has the same text as LABEL_SQL_AG_BACKUP_SYS_DB_LOG under a separate key.
	 */
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB = BackupPolicyObject.translate("JnBbpmSQL027",
                "Include system databases to backup with AG databases");
	public static final String LABEL_SQL_AG_BACKUP_PRIORITY = BackupPolicyObject.translate("JnBbpmSQL028",
                "Replica Backup Priorities");
	/**
	 * This and its _LOG twin share text but have distinct keys.
	 */
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB_SEL_REP = BackupPolicyObject.translate("JnBbpmSQL029",
                "Selected replicas");
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB_SEL_REP_LOG = BackupPolicyObject.translate("JnBbpmSQL030",
                "Selected replicas");
	/**
	 * This and its _LOG twin share text but have distinct keys.
	 */
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB_ALL_REP = BackupPolicyObject.translate("JnBbpmSQL031",
                "All replicas");
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB_ALL_REP_LOG = BackupPolicyObject.translate("JnBbpmSQL032",
                "All replicas");

	public static final String SQL_BROWSE_AVAILABILITYGRP_TITLE =
                BackupPolicyObject.translate("JnBbpmSQL033", "Select Availability Groups and Databases ");
	public static final String SQL_BROWSE_AVAILABILITYGRP_AND_REPLICA_TITLE =
                BackupPolicyObject.translate("JnBbpmSQL034", "Select Availability Groups and Replicas ");
	public static final String SQL_AVAILABILITYGRP_REPLICA_PRIORITY_TITLE =
                BackupPolicyObject.translate("JnBbpmSQL035", "Assign Replicas Backup Priority");
	public static final String COMBO_SQL_AG_BACKUP_PREF_SEC =
			BackupPolicyObject.translate("JnBbpmSQL036", "Prefer Secondary");
	public static final String COMBO_SQL_AG_BACKUP_PREF_SEC_ONLY =
			BackupPolicyObject.translate("JnBbpmSQL037", "Secondary Only");
	public static final String COMBO_SQL_AG_BACKUP_PREF_PRIM =
			BackupPolicyObject.translate("JnBbpmSQL038", "Primary");
	public static final String COMBO_SQL_AG_BACKUP_PREF_ANY =
			BackupPolicyObject.translate("JnBbpmSQL039", "Any");
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB_LOG = BackupPolicyObject.translate("JnBbpmSQL040",
                "Include system databases to backup with AG databases");


	// Option pane
	public static final String OPTION_SELECT = BackupPolicyObject.translate("JnBbpmOR0000","Select");

}
/* END OF CLASS */
