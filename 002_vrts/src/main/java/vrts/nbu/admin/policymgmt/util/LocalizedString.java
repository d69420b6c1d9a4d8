package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.ResourceTranslator;

/*
 * Localized label, title, table-title and message constants used by the
 * policy management screens.
 */
public interface LocalizedString extends LocalizedConstants {


	/**
	 * Each field is filled once, when this interface is first initialized, by handing a key and a
	 * default text to translate. A later change of locale does not alter values already read.
	 * Because the initializers are method calls, these are not compile-time constants, so they are
	 * not inlined into the classes that read them.
	 */
	public final static String ADD_TO_CLASS_LABEL = BackupPolicyObject.translate("JnBbpmL00000", "Add schedule to policy:");

	/**
	 * The "|S" tail is part of the default text passed to translate. Several labels here end with
	 * a bar and one letter, so keep that shape when editing a default.
	 */
	public final static String SELECT_THE_CLASS_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmL00001", "Select the policy type:|S");
	public final static String THE_CLASS_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmL00092", "Policy type:");

	public final static String USE_CLASS_WIZARD_LABEL = BackupPolicyObject.translate("JnBbpmL00002", "Use Policy Configuration Wizard.");

	public final static String DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00011", "Directive set:|S");

	public final static String PATHNAME_OR_DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00012", "Pathname or directive set:");

	public final static String PATHNAME_OR_DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00013", "Pathname or directive:");

	/**
	 * The two literals join into one default text at compile time. The trailing space in the first
	 * piece is the only thing separating the words, and the same holds for every split default
	 * below.
	 */
	public final static String LIST_OF_FILES_DIRECTIVES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00014", "List of pathnames and directives to add to the " +
			"selection list:");

	public final static String LIST_OF_FILES_DIRECTIVES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00015", "List of pathnames and directives to insert into " +
			"the selection list:");

	public final static String DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00016", "Directive:|D");

	public final static String ALL_DIRECTIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00017", "Add all directives to the backup selection list.|A");

	public final static String ALL_LOCAL_DRIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00020", "Back up all local drives|U");

	public final static String INCREMENTAL_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmL00021", "Incremental Backup");

	public final static String PATHNAME_OR_DIRECTIVE_REGX_LABEL = BackupPolicyObject.translate("JnBbpmL00022", "Pathname, directive or regular expression:");

	public static final String CALENDAR_SCHEDULE_LABEL = BackupPolicyObject.translate("JnBbpmL00050", "Calendar");

	public static final String RETRIES_AFTER_RUN_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00051", "Retries allowed after runday");

	public static final String START_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00052", "Start day:");

	public static final String DURATION_LABEL = BackupPolicyObject.translate("JnBbpmL00053", "Duration (days hours:minutes):");

	public static final String RESOLUTION_LABEL = BackupPolicyObject.translate("JnBbpmL00054", "Resolution:");

	public static final String ACTIVE_EFFECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00040", "Go into effect at:");

	public static final String CHECKPOINT_RESTART_LABEL = BackupPolicyObject.translate("JnBbpmL00041", "Take checkpoints every:");

	public static final String DAILY_WINDOWS_LABEL = BackupPolicyObject.translate("JnBbpmL00060", "Start Windows:");

	public static final String NONE_DEFINED_LABEL = BackupPolicyObject.translate("JnBbpmL00061", "(none defined)");

	public final static String TEMPLATE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00070", "Template set:");

	public final static String SCRIPT_TEMPLATE_LABEL = BackupPolicyObject.translate("JnBbpmL00071", "Script or template:");

	public final static String LIST_OF_SCRIPTS_TEMPLATES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00072", "List of scripts and/or templates to add to the " +
			"selection list:");

	public final static String LIST_OF_SCRIPTS_TEMPLATES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00073", "List of scripts and/or templates to insert " +
			"into the selection list:");

	public final static String SCRIPT_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00074", "Script set:");

	public final static String SCRIPT_LABEL = BackupPolicyObject.translate("JnBbpmL00075", "Script:");

	public final static String LIST_OF_SCRIPTS_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00076", "List of scripts to add to the selection list:");

	public final static String LIST_OF_SCRIPTS_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00077", "List of scripts to insert into the selection list:");

	public final static String SNAPSHOT_DLG_METHOD_LABEL = BackupPolicyObject.translate("JnBbpmL00080", "Snapshot method for this policy:");

	public final static String SNAPSHOT_DLG_INFO_LABEL = BackupPolicyObject.translate("JnBbpmL00081", "The following selections are optional. If no snapshot method is selected, CyviRa " +
			"will select a snapshot method at the time of backup.");

	public final static String SNAPSHOT_DLG_TABLE_LABEL = BackupPolicyObject.translate("JnBbpmL00082", "The following parameters can be set for backups performed in " +
			"this policy that use this snapshot method:");

	public final static String ADVANCED_SNAPSHOT_OPTIONS_LABEL = BackupPolicyObject.translate("JnBbpmL00090", "Options...|S");

	public final static String VALIDATING_ADVANCED_CLIENT_CONFIGURATION = BackupPolicyObject.translate("JnBbpmL00091", "A process has been started to validate the " +
			"snapshot client configuration settings for each client defined in this policy. This may take several minutes to show the results.");

	public final static String VALIDATING_CACHE_DEVICE_PATH = BackupPolicyObject.translate("JnBbpmL00093", "Validating cache device");

	public final static String VALIDATING_CACHE_DEVICE_CLIENTS = BackupPolicyObject.translate("JnBbpmL00094", "Please configure the client list before validating cache device");


	public final static String AFTER_EACH_BACKUP_SESSION_LABEL = BackupPolicyObject.translate("JnBbpmL00100", "After each backup session");

	public final static String POLICY_LABEL = BackupPolicyObject.translate("JnBbpmL00101", "POLICY");

	public final static String VALIDATING_BIGDATA_CLIENT_CONFIGURATION = BackupPolicyObject.translate("JnBbpmL00102", "Validating the configuration of the BigData " +
			"policy for the backup host and the client that is defined in the policy. This may take several minutes to show the results.");

	public final static String VALIDATING_HYPERVISOR_CLIENT_CONFIGURATION = BackupPolicyObject.translate("JnBbpmL00103", "Validating the configuration of the Hypervisor " +
			"policy for the backup host and the client that is defined in the policy. This may take several minutes to show the results.");

	public final static String LIST_OF_NAS_VOLUMES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00104", "List of pathnames, directives or regular expressions to add " +
			"to the selection list:");

	public final static String LIST_OF_NAS_VOLUMES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00105", "List of pathnames, directives or regular expressions " +
			"to insert into the selection list:");

	/**
	 * This is a MessageFormat choice on {0}, the item count. A count of 1 shows {1}, and 4 shows
	 * "{1}, {2}, {3}, {4}". Any count of 5 or more shows the first four followed by "...", so
	 * count 7 with items a, b, c, d gives "a, b, c, d...". A count below 1 falls to the first
	 * choice and shows {1} alone.
	 */
	public static final String FOUR_ITEM_LIST_FMT = BackupPolicyObject.translate("JnBbpmFMT000", "{0,choice,1#{1}|2#{1}, {2}|3#{1}, {2}, {3}|4#{1}, {2}, {3}, {4}|5#{1}, " +
			"{2}, {3}, {4}...}");

	public static final String MASTER_SERVER_NAME_FMT = BackupPolicyObject.translate("JnBbpmFMT001", "{0} (Master Server)");


	/* Vm names automatic client discovery host and retain time*/
	public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME = ResourceTranslator.translateDefaultBundle("JnBbpmL00Rtm", "Reuse VM selection query results for:|U");
	/**
	 * This one goes through ResourceTranslator.translateDefaultBundle rather than
	 * BackupPolicyObject.translate, so its key is looked up by that other call.
	 */
	public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST = ResourceTranslator.translateDefaultBundle("JnBbpmL00DHs", "CyviRa host to perform automatic virtual machine selection:|P");


	/**
	 * {0} comes before "Policies" and {1} fills the selected count, e.g. {"12", "3"} gives "12
	 * Policies (3 selected)".
	 */
	public final static String CLASSES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT010", "{0} Policies ({1} selected)");

	/**
	 * Argument 1 is printed before argument 0, and callers pass values by index, not by display
	 * position. For example, {"5", "pol", "2"} gives "pol: 5 Schedules (2 selected)". The other
	 * "{1}: {0} ..." titles below follow the same order.
	 */
	public final static String SCHEDULES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT011", "{1}: {0} Schedules ({2} selected)");

	public final static String CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT012", "{1}: {0} Clients ({2} selected)");

	public final static String SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT013", "{1}: {0} Backup Selections ({2} selected)");

	public final static String EXCLUDE_SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT014", "{1}: {0} Exclude Selections ({2} selected)");

	/**
	 * The server variants have no leading prefix, so their indices start at 0 and a third argument
	 * fills the unique count. For example, {"8", "2", "6"} gives "8 Clients (2 selected) (6 Unique
	 * Clients)".
	 */
	public final static String SERVER_CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT015", "{0} Clients ({1} selected) ({2} Unique Clients)");

	public final static String SERVER_SCHEDULES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT016", "{0} Schedules ({1} selected)");

	public final static String SERVER_SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT017", "{0} Backup Selections ({1} selected)");

	public final static String INSTANCES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT018", "{1}: {0} Instances and Databases ({2} selected)");

	public final static String INSTANCE_GROUPS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT019", "{1}: {0} Instance Groups ({2} selected)");

	public final static String SERVER_INSTANCE_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT022", "{0} Instances ({1} selected) ({2} Unique Instances)");

	/**
	 * FMT021 and FMT022 are assigned out of order here, and FMT020 is taken by the schedule window
	 * format further down. Check a new key against every FMT key in this file.
	 */
	public final static String SERVER_INSTANCE_GROUP_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT021", "{0} Instance Group ({1} selected) ({2} Unique Instance Group)");

	public final static String SERVER_AVAILABILITY_GROUP_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT023", "{0} Availability Groups ({1} selected) ({2} Unique " +
			"Availability Groups)");
	public final static String AVAILABILITY_GROUPS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT024", "{1}: {0} Availability Groups and Databases ({2} selected)");

	public final static String SERVER_EXCLUDE_SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT025", "{0} Exclude Selections ({1} selected)");

	public final static String POLICY_TITLE = BackupPolicyObject.translate("JnBbpmPTileD", "Policy Name");

	public final static String POLICY_TITLE_COLUMNNAME = BackupPolicyObject.translate("JnBbpmPToleD", "Policy");

	public final static String AVAILABE_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmAvnTlD", "Client Name ");

	public final static String AVAILABLE_CLIENTS_INFO = BackupPolicyObject.translate("JnBbpmAviTlD", "Client Information ");

	public final static String AVAILABE_POLICY_NAME = BackupPolicyObject.translate("JnBbpmAPlnmD", "Select policy to show clients :");

	public final static String SELECTED_COL_NAME = BackupPolicyObject.translate("JnBbpmSlnmlD", "Selected Clients");

	public final static String CLIENT_NAME = BackupPolicyObject.translate("JnBbpmClnTlD", "Client Name");

	public final static String ERROR_DESCRIPTION = BackupPolicyObject.translate("JnBbpmPLeTlD", "Error Description");

	/**
	 * Arguments 4 to 6 go through number and choice subformats, so they must be Number values.
	 * MessageFormat throws IllegalArgumentException for a String in those positions. Each choice
	 * picks the singular only for 1, and 0 or 2 and above take the plural. {5} and {6} are padded
	 * to two digits. For example, ("Mon", "06:00", "Tue", "08:30", 1, 2, 30) gives "Mon 06:00  to
	 * Tue 08:30  (1 day,  02 hours, 30 minutes)". The doubled space after "day," comes from the
	 * trailing space inside that choice.
	 */
	public final static String SCHEDULE_WINDOW_START_TO_END_FMT = BackupPolicyObject.translate("JnBbpmFMT020", "{0} {1}  to  {2} {3}  ({4,number} {4,choice,0#days," +
			"|1#day, |2#days,} {5,number,00} {5,choice,0#hours,|1#hour, |2#hours,} {6,number,00} {6,choice,0#minutes|1#minute|2#minutes})");

	// Failure status message
	public final static String EXIT_STATUS_FMT = FMT_ErrStat;
	/**
	 * These names alias values from LocalizedConstants and hold the same strings, so text changes
	 * belong there.
	 */
	public final static String MM_EXIT_STATUS_FMT = FMT_MMErrStat;

	// Table title header
	public final static String TABLE_TITLE_FMT = BackupPolicyObject.translate("JnBbpmTabHdr", "{0}: {1}");

	// Program title
	public final static String APP_TITLE = BackupPolicyObject.translate("JnBbpmAppTtl", "Policies Utility - CyviRa");

	// Dialog title
	public final static String DIALOG_TITLE = ST_Backup_Policy_Management;
	/**
	 * This is an alias for a LocalizedConstants value, so it carries that text rather than a key
	 * of its own.
	 */
	public final static String IMPORT_CLIENTS_DIALOG_TITLE = ST_Import_Clients;

	// Warning dialog title
	public final static String WARNING_TITLE = BackupPolicyObject.translate("JnBbpmWRNTtl", "WARNING");

	// Information title
	public final static String INFORMATION_TITLE = BackupPolicyObject.translate("JnBbpmINFTtl", "Installation Information");

	// Manual backup title
	public final static String MANUAL_BACKUP_TITLE = BackupPolicyObject.translate("JnBbpmT00000", "Manual Backup");

	// Add class title
	public final static String ADD_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00020", "Add a New Policy");

	// Delete class title
	public final static String DELETE_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00030", "Delete a Policy");

	// Change client title
	public final static String CHANGE_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00050", "Change Client - Policy {0}");

	// Add client title
	public final static String ADD_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00060", "Add Client - Policy {0}");

	// Import client title
	public final static String Import_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmImcl60", "Import Clients - Policy {0}");

	// Change backup selection title
	public final static String CHANGE_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00070", "Change Backup Selection - Policy {0}");

	public final static String SELECT_FILE_TITLE = BackupPolicyObject.translate("JnBbpmT00071", "Select Component Database - Policy {0}");

	// Add backup selection title
	public final static String ADD_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00080", "Add Backup Selection - Policy {0}");

	// Insert backup selection title
	public final static String INSERT_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00081", "Insert Backup Selection - Policy {0}");

	// Change Attributes title
	public final static String CHANGE_ATTRIBUTES_TITLE = BackupPolicyObject.translate("JnBbpmT00090", "Change Attributes - {0}");

	// Change policy title
	public final static String CHANGE_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00091", "Change Policy - {0}");

	// Change {0} selected {1}
	public final static String CHANGE_MULTIPLE_TITLE = BackupPolicyObject.translate("JnBbpmT00092", "Change {0} selected {1}");

	// Change schedule title
	public final static String CHANGE_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00110", "Change Schedule - Policy {0}");

	// Change DSSU hierarchy schedule title
	public final static String CHANGE_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00111", "Change Schedule - Disk Staging");

	// Add schedule title
	public final static String ADD_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00120", "Add Schedule - Policy {0}");

	// Add DSSU hierarchy schedule title
	public final static String ADD_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00121", "Add Schedule - Disk Staging");

	// Copy policy title
	public final static String COPY_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00130", "Copy a Policy");

	// Copy schedule title
	public final static String COPY_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00140", "Copy Schedule - {0}");

	// Copy DSSU hierarchy schedule title
	public final static String COPY_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00141", "Copy Schedule - Disk Staging");

	// Policy tree title
	public final static String TREE_TITLE = BackupPolicyObject.translate("JnBbpmT00150", "All Policies");

	// Install UNIX client software title
	public final static String INSTALL_SOFTWARE_TITLE = BackupPolicyObject.translate("JnBbpmT00160", "Install UNIX Client Software");

	public final static String TOKEN_ERROR_MSG = BackupPolicyObject.translate("JnBbpmT00161", "Spaces and tabs are not allowed within the token text");

	// Backup Policy Configuration Wizard title
	public final static String BPM_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00170", "Backup Policy Configuration Wizard");

	// Snapshot Policy Configuration Wizard title
	public final static String BPM_SNAPSHOT_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00171", "Snapshot Policy Configuration Wizard");

	/**
	 * This is looked up through ResourceTranslator.translateDefaultBundle, not
	 * BackupPolicyObject.translate, like the automatic discovery labels above.
	 */
	public static final String SNAPSHOT_WIZ_HYPERV_METHOD_REQUIRED = ResourceTranslator.translateDefaultBundle("JnBwizDGhvme", "Please select a Hyper-V method.");

	// Select Directive dialog title
	public final static String BPM_WIZARD_SELECT_DIRECTIVE_TITLE = BackupPolicyObject.translate("JnBbpmT00172", "Select Directive");

	// Backup Policy Configuration Wizard messages:
	// Welcome message
	public final static String BPM_POLICY_WIZARD_HEADER = BackupPolicyObject.translate("JnBbpmT00173", "Welcome to the Backup Policy Configuration Wizard");

	// Description label
	public final static String BPM_POLICY_WIZARD_LABEL1 = BackupPolicyObject.translate("JnBbpmT00174", "This wizard will assist you in creating a new backup policy, which defines " +
			"the:");

	// Policy data source label
	public final static String BPM_POLICY_WIZARD_LABEL2 = BackupPolicyObject.translate("JnBbpmT00175", "- Data source that needs protection on the client");

	// Backup schedule and method label
	public final static String BPM_POLICY_WIZARD_LABEL4 = BackupPolicyObject.translate("JnBbpmT00177", "- Backup schedule and method");

	// Other choices for the backup label
	public final static String BPM_POLICY_WIZARD_LABEL5 = BackupPolicyObject.translate("JnBbpmT00178", "- Other operational choices for the backup");

	// Create a backup policy for: label
	public final static String BPM_POLICY_WIZ_CREATE_POL = BackupPolicyObject.translate("JnBbpmT00179", "Create a backup policy for:");

	// Create a backup policy for Files, Databases and Applications
	public static final String BPM_POLICY_WIZ_CREATE_FILESYSTEMS_OPT = BackupPolicyObject.translate("JnBbpmT00181",
			"File systems, databases, applications|F");

	// Create a backup policy for Snapshots
	public static final String BPM_POLICY_WIZ_CREATE_SNAPSHOT_OPT = BackupPolicyObject.translate("JnBbpmT00182", "Snapshots|S");

	// Create a backup policy for VMWare and Hyper-V
	public static final String BPM_POLICY_WIZ_CREATE_VMWARE_OPT = BackupPolicyObject.translate("JnBbpmT00183", "VMware and Hyper-V|V");

	// Create a backup policy for NDMP Hosts
	public static final String BPM_POLICY_WIZ_CREATE_NDMP_OPT = BackupPolicyObject.translate("JnBbpmT00184", "NDMP Hosts|T");

	public final static String BPM_POLICY_WIZ_CREATE_FILESYSTEMS_DESC = BackupPolicyObject.translate("JnBbpmT00185",
			"For most typical backups using CyviRa clients or agents");

	public final static String BPM_POLICY_WIZ_CREATE_SNAPSHOT_DESC = BackupPolicyObject.translate("JnBbpmT00186",
			"For on-host or off-host backup of snapshots or recovery from snapshots");

	public final static String BPM_POLICY_WIZ_CREATE_VMWARE_DESC = BackupPolicyObject.translate("JnBbpmT00187", "For virtual machine backup");

	public final static String BPM_POLICY_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00188", "Policy Configuration Wizard");

	public final static String BPM_POLICY_WIZ_ADVANCED_CLIENT_MSG = BackupPolicyObject.translate("JnBbpmT00189",
			"*An Enterprise Client license is required to backup snapshots or VM's");

	public static final String BPM_POLICY_WIZ_CREATE_NDMP_DESC = BackupPolicyObject.translate("JnBbpmT00191", "For NAS backup with snapshot");

	// Browse Backup Selection
	public final static String BROWSE_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00192", "Browse Backup Selections - Policy {0}");

	//Configure Multiple Copies
	public final static String MULTIPLE_COPIES_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmT00180", "Configure Multiple Copies");

	// Validator status details border
	public final static String VALIDATOR_DETAILS_BORDER_TITLE = BackupPolicyObject.translate("JnBbpmT00190", "Details:");

	// Snapshot Options title
	public final static String SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnBbpmT00200", "Snapshot Options - Policy {0}");

	// VMware attribute title
	public final static String VMWARE_SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnBuseRD0005", "VMware - Advanced Attributes");

	// HyperV attribute title
	public final static String HYPERV_SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnBuseRD0006", "Hyper-V - Advanced Attributes");

	// Replication Director Options title
	public final static String RD_SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnBbpmT00210", "Replication Director Options - Policy {0}");

	public final static String PREFERRED_SERVERLIST_TITLE = BackupPolicyObject.translate("JnBbpmT00230", "Preferred Server List - Policy {0}");

	// Critical policies table title
	public final static String CRITICAL_POLICIES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmT00220", "Critical policies");

	// Critical Policies title
	public final static String ADD_CRITICAL_POLICIES_TITLE = BackupPolicyObject.translate("JnBbpmT00221", "Add Critical Policies - Policy {0}");

	// MultiEdit title
	public final static String CHANGE_MULTIPLE_POLICY_TITLE = BackupPolicyObject.translate("JnBbpmT00222", "Change Attributes for {0} selected Policy(s)");

	// Advanced Client titles
	public final static String ADVANCED_CLIENT_TITLE = TI_Advanced_Client;
	/**
	 * Both advanced client titles alias LocalizedConstants values, so they change only where those
	 * are defined.
	 */
	public final static String ADVANCED_CLIENT_MULTIEDIT_TITLE = TI_Advanced_Client_Multiedit;

	// Exchange Attributes title
	public final static String MICROSOFT_EXCHANGE_ATTRIBS = TI_Exchange_Attributes;

	// Labels:
	public final static String CLASSES_LABEL = LB_Classes;
	/**
	 * Each label in this block is an alias for a LocalizedConstants field and has no key here.
	 * Editing its text means editing the inherited constant, which every other user of that
	 * constant also sees.
	 */
	public final static String CLASS_NAME_LABEL = LBc_Class_name;
	public final static String CLASS_TO_COPY_LABEL = LBc_Class_to_copy;
	public final static String DESTINATION_LABEL = LBc_Destination;
	public final static String NEW_CLASS_LABEL = LBc_New_class;
	public final static String NEW_SCHEDULE_LABEL = LBc_New_schedule;
	public final static String SCHEDULES_LABEL = LBc_Schedules;
	public final static String MULTIPLE_COPIES_LABEL = LB_Multiple_copies;
	public final static String CLIENTS_LABEL = LBc_Clients;
	public final static String INSTANCES_LABEL = LBc_Instances;
	public final static String CLIENT_HOST_LABEL = LBc_Client_name;
}
