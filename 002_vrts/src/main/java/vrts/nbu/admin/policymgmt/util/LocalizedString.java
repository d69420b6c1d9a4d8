/*
 * Holds the text shown by the policy screens, one constant per string. Each field is set once,
 * when the interface is initialized, in one of three ways: by passing a lookup key and English
 * text to BackupPolicyObject.translate, by passing them to
 * ResourceTranslator.translateDefaultBundle, or by copying a field inherited from
 * LocalizedConstants. Every field is implicitly public, static and final, whatever modifiers are
 * written. Many values use java.text.MessageFormat pattern syntax, with numbered {n} slots for
 * callers to fill and doubled single quotes that print as one quote. Initializers run in textual
 * order, and the two CollationKey fields depend on that because they read strings declared above
 * them.
 */
package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.ResourceTranslator;
import java.text.CollationKey;
/*
 * Localized label, title, table-title and message constants used by the
 * policy management screens.
 */
public interface LocalizedString extends LocalizedConstants {


	/**
	 * translate is a method call, so this is not a compile-time constant and its text is not
	 * copied into classes that use it. Reading this field, or any other here whose value comes
	 * from a call, initializes the interface, and that runs every initializer in the file. If any
	 * of those calls throws, the first use fails with ExceptionInInitializerError and later uses
	 * fail with NoClassDefFoundError.
	 */
	public final static String ADD_TO_CLASS_LABEL = BackupPolicyObject.translate("JnBbpmL00000", "Add schedule to policy:");

	/**
	 * The trailing '|S' is part of the text handed to translate and nothing here strips it. Any
	 * code that compares this value with plain wording must allow for the suffix.
	 */
	public final static String SELECT_THE_CLASS_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmL00001", "Select the policy type:|S");
	/**
	 * This label has no '|' suffix and its key differs from the one above. The two policy-type
	 * strings can therefore change independently.
	 */
	public final static String THE_CLASS_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmL00092", "Policy type:");

	public final static String USE_CLASS_WIZARD_LABEL = BackupPolicyObject.translate("JnBbpmL00002", "Use Policy Configuration Wizard.");

	public final static String DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00011", "Directive set:|S");

	public final static String PATHNAME_OR_DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00012", "Pathname or directive set:");

	public final static String PATHNAME_OR_DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00013", "Pathname or directive:");

	/**
	 * The + between the two literals is folded at compile time, so translate still receives one
	 * complete string. The split only wraps a long source line.
	 */
	public final static String LIST_OF_FILES_DIRECTIVES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00014", "List of pathnames and directives to add to the " +
			"selection list:");

	/**
	 * This is the insert twin of the add label above, with its own key; only 'add to' and 'insert
	 * into' differ. A wording change should be made to both.
	 */
	public final static String LIST_OF_FILES_DIRECTIVES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00015", "List of pathnames and directives to insert into " +
			"the selection list:");

	public final static String DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00016", "Directive:|D");

	public final static String ALL_DIRECTIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00017", "Add all directives to the backup selection list.|A");

	public final static String ALL_LOCAL_DRIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00020", "Back up all local drives|U");

	/**
	 * The English words match WIZ_BACKUP_TYPE_INCR_BACKUP and WIZ_DB_BACKUP_TYPE_INCR_BACKUP, but
	 * this field has its own key and no '|' suffix. The three values are not guaranteed to be
	 * equal.
	 */
	public final static String INCREMENTAL_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmL00021", "Incremental Backup");

	public final static String PATHNAME_OR_DIRECTIVE_REGX_LABEL = BackupPolicyObject.translate("JnBbpmL00022", "Pathname, directive or regular expression:");

	public static final String CALENDAR_SCHEDULE_LABEL = BackupPolicyObject.translate("JnBbpmL00050", "Calendar");

	public static final String RETRIES_AFTER_RUN_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00051", "Retries allowed after runday");

	public static final String START_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00052", "Start day:");

	/**
	 * The text describes a days and hours:minutes layout, but nothing in this interface parses or
	 * checks that layout. It is wording only.
	 */
	public static final String DURATION_LABEL = BackupPolicyObject.translate("JnBbpmL00053", "Duration (days hours:minutes):");

	public static final String RESOLUTION_LABEL = BackupPolicyObject.translate("JnBbpmL00054", "Resolution:");

	public static final String ACTIVE_EFFECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00040", "Go into effect at:");

	public static final String CHECKPOINT_RESTART_LABEL = BackupPolicyObject.translate("JnBbpmL00041", "Take checkpoints every:");

	public static final String DAILY_WINDOWS_LABEL = BackupPolicyObject.translate("JnBbpmL00060", "Start Windows:");

	/**
	 * The parentheses are literal characters in the value. If the value is used as a MessageFormat
	 * pattern they need no escaping, because only braces and single quotes are special.
	 */
	public static final String NONE_DEFINED_LABEL = BackupPolicyObject.translate("JnBbpmL00061", "(none defined)");

	public final static String TEMPLATE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00070", "Template set:");

	public final static String SCRIPT_TEMPLATE_LABEL = BackupPolicyObject.translate("JnBbpmL00071", "Script or template:");

	/**
	 * The first literal ends with a space and the second starts a new word, so joining them yields
	 * correctly spaced text. Dropping that space would run two words together in every locale that
	 * falls back to this text.
	 */
	public final static String LIST_OF_SCRIPTS_TEMPLATES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00072", "List of scripts and/or templates to add to the " +
			"selection list:");

	/**
	 * This is the insert counterpart of the list label above; its own key lets translations differ
	 * between the two.
	 */
	public final static String LIST_OF_SCRIPTS_TEMPLATES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00073", "List of scripts and/or templates to insert " +
			"into the selection list:");

	public final static String SCRIPT_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00074", "Script set:");

	public final static String SCRIPT_LABEL = BackupPolicyObject.translate("JnBbpmL00075", "Script:");

	public final static String LIST_OF_SCRIPTS_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00076", "List of scripts to add to the selection list:");

	public final static String LIST_OF_SCRIPTS_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00077", "List of scripts to insert into the selection list:");

	public final static String SNAPSHOT_DLG_METHOD_LABEL = BackupPolicyObject.translate("JnBbpmL00080", "Snapshot method for this policy:");

	/**
	 * Two literals are joined at compile time into a single translate argument. The sentence break
	 * sits inside the first literal, so the join needs no extra space.
	 */
	public final static String SNAPSHOT_DLG_INFO_LABEL = BackupPolicyObject.translate("JnBbpmL00081", "The following selections are optional. If no snapshot method is selected, CyviRa " +
			"will select a snapshot method at the time of backup.");

	public final static String SNAPSHOT_DLG_TABLE_LABEL = BackupPolicyObject.translate("JnBbpmL00082", "The following parameters can be set for backups performed in " +
			"this policy that use this snapshot method:");

	/**
	 * The ellipsis and the '|S' suffix are both kept in the value.
	 */
	public final static String ADVANCED_SNAPSHOT_OPTIONS_LABEL = BackupPolicyObject.translate("JnBbpmL00090", "Options...|S");

	/**
	 * This has no {n} slot, so the text is complete as it stands and needs no arguments when
	 * shown.
	 */
	public final static String VALIDATING_ADVANCED_CLIENT_CONFIGURATION = BackupPolicyObject.translate("JnBbpmL00091", "A process has been started to validate the " +
			"snapshot client configuration settings for each client defined in this policy. This may take several minutes to show the results.");

	public final static String VALIDATING_CACHE_DEVICE_PATH = BackupPolicyObject.translate("JnBbpmL00093", "Validating cache device");

	/**
	 * This is a plain message with no slot. A client list or count shown with it would have to be
	 * joined by concatenation.
	 */
	public final static String VALIDATING_CACHE_DEVICE_CLIENTS = BackupPolicyObject.translate("JnBbpmL00094", "Please configure the client list before validating cache device");


	public final static String AFTER_EACH_BACKUP_SESSION_LABEL = BackupPolicyObject.translate("JnBbpmL00100", "After each backup session");

	public final static String POLICY_LABEL = BackupPolicyObject.translate("JnBbpmL00101", "POLICY");

	/**
	 * This validation text and the hypervisor one below share their wording apart from the policy
	 * kind. Each has its own key, so their translations can drift apart.
	 */
	public final static String VALIDATING_BIGDATA_CLIENT_CONFIGURATION = BackupPolicyObject.translate("JnBbpmL00102", "Validating the configuration of the BigData " +
			"policy for the backup host and the client that is defined in the policy. This may take several minutes to show the results.");

	public final static String VALIDATING_HYPERVISOR_CLIENT_CONFIGURATION = BackupPolicyObject.translate("JnBbpmL00103", "Validating the configuration of the Hypervisor " +
			"policy for the backup host and the client that is defined in the policy. This may take several minutes to show the results.");

	/**
	 * The add and insert labels for this list are separate fields with consecutive keys. They are
	 * independent values, not one string with a variable verb.
	 */
	public final static String LIST_OF_NAS_VOLUMES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00104", "List of pathnames, directives or regular expressions to add " +
			"to the selection list:");

	public final static String LIST_OF_NAS_VOLUMES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00105", "List of pathnames, directives or regular expressions " +
			"to insert into the selection list:");

	/**
	 * Argument 0 is an item count that selects how many of arguments 1 to 4 are listed. With a
	 * count of 2 and items A and B the result is "A, B". A count of 7 takes the 5# branch, giving
	 * "A, B, C, D...". A count of 0 or less falls back to the first branch, "A". The chosen branch
	 * contains {n}, so MessageFormat formats it again against the same argument array.
	 */
	public static final String FOUR_ITEM_LIST_FMT = BackupPolicyObject.translate("JnBbpmFMT000", "{0,choice,1#{1}|2#{1}, {2}|3#{1}, {2}, {3}|4#{1}, {2}, {3}, {4}|5#{1}, " +
			"{2}, {3}, {4}...}");

	/**
	 * This has one slot. Argument "srv1" gives "srv1 (Master Server)", because text after the slot
	 * is copied unchanged.
	 */
	public static final String MASTER_SERVER_NAME_FMT = BackupPolicyObject.translate("JnBbpmFMT001", "{0} (Master Server)");


	/* Vm names automatic client discovery host and retain time*/
	public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME = ResourceTranslator.translateDefaultBundle("JnBbpmL00Rtm", "Reuse VM selection query results for:|U");
	/**
	 * Like the retain-time label before it, this value comes from
	 * ResourceTranslator.translateDefaultBundle rather than BackupPolicyObject.translate. Moving a
	 * field between the two calls changes which lookup resolves its key.
	 */
	public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST = ResourceTranslator.translateDefaultBundle("JnBbpmL00DHs", "CyviRa host to perform automatic virtual machine selection:|P");


	/**
	 * {0} is the total and {1} the selected count. MessageFormat formats Number arguments with
	 * locale grouping, so arguments 1200 and 3 give "1,200 Policies (3 selected)" under an English
	 * locale. Pass strings if grouping is unwanted.
	 */
	public final static String CLASSES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT010", "{0} Policies ({1} selected)");

	/**
	 * The name printed first is the second argument. Arguments (4, "Daily", 1) give "Daily: 4
	 * Schedules (1 selected)". The client, selection, exclude, instance, instance-group and
	 * availability-group titles below use the same {1}: {0} ... ({2} selected) order, so one
	 * argument array fits all of them.
	 */
	public final static String SCHEDULES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT011", "{1}: {0} Schedules ({2} selected)");

	/**
	 * This title has the same three-slot shape as SCHEDULES_TABLE_TITLE. With (6, "Daily", 0) it
	 * reads "Daily: 6 Clients (0 selected)".
	 */
	public final static String CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT012", "{1}: {0} Clients ({2} selected)");

	public final static String SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT013", "{1}: {0} Backup Selections ({2} selected)");

	public final static String EXCLUDE_SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT014", "{1}: {0} Exclude Selections ({2} selected)");

	/**
	 * This server-wide title has no policy-name slot. {0} is the total, {1} the selected count and
	 * {2} the unique count, so (10, 2, 8) gives "10 Clients (2 selected) (8 Unique Clients)".
	 */
	public final static String SERVER_CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT015", "{0} Clients ({1} selected) ({2} Unique Clients)");

	/**
	 * This is the two-slot form used by CLASSES_TABLE_TITLE. MessageFormat ignores surplus
	 * arguments, so code can pass the three-element array built for the per-policy titles.
	 */
	public final static String SERVER_SCHEDULES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT016", "{0} Schedules ({1} selected)");

	public final static String SERVER_SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT017", "{0} Backup Selections ({1} selected)");

	/**
	 * This has the per-policy {1}: {0} ... ({2} selected) order, the same as the schedule and
	 * client titles above.
	 */
	public final static String INSTANCES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT018", "{1}: {0} Instances and Databases ({2} selected)");

	public final static String INSTANCE_GROUPS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT019", "{1}: {0} Instance Groups ({2} selected)");

	/**
	 * This uses the same total, selected and unique slots as SERVER_CLIENTS_TABLE_TITLE, in the
	 * same argument order.
	 */
	public final static String SERVER_INSTANCE_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT022", "{0} Instances ({1} selected) ({2} Unique Instances)");

	public final static String SERVER_INSTANCE_GROUP_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT021", "{0} Instance Group ({1} selected) ({2} Unique Instance Group)");

	/**
	 * The text spans two literals joined at compile time. Its slots follow the total, selected and
	 * unique pattern of SERVER_CLIENTS_TABLE_TITLE.
	 */
	public final static String SERVER_AVAILABILITY_GROUP_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT023", "{0} Availability Groups ({1} selected) ({2} Unique " +
			"Availability Groups)");
	/**
	 * This follows the per-policy title order: the name in {1}, the count in {0} and the selection
	 * in {2}.
	 */
	public final static String AVAILABILITY_GROUPS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT024", "{1}: {0} Availability Groups and Databases ({2} selected)");

	/**
	 * This is the two-slot server-wide form, the same shape as SERVER_SELECTIONS_TABLE_TITLE.
	 */
	public final static String SERVER_EXCLUDE_SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT025", "{0} Exclude Selections ({1} selected)");

	public final static String POLICY_TITLE = BackupPolicyObject.translate("JnBbpmPTileD", "Policy Name");

	public final static String POLICY_TITLE_COLUMNNAME = BackupPolicyObject.translate("JnBbpmPToleD", "Policy");

	/**
	 * The text ends with a space, and AVAILABLE_CLIENTS_INFO below does too. As a result this
	 * value is not equal to CLIENT_NAME, whose text has no trailing space, and code matching
	 * column names by value must use the right one of the two.
	 */
	public final static String AVAILABE_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmAvnTlD", "Client Name ");

	public final static String AVAILABLE_CLIENTS_INFO = BackupPolicyObject.translate("JnBbpmAviTlD", "Client Information ");

	public final static String AVAILABE_POLICY_NAME = BackupPolicyObject.translate("JnBbpmAPlnmD", "Select policy to show clients :");

	/**
	 * This is a column title with no slot. The count of selected clients is not part of this text.
	 */
	public final static String SELECTED_COL_NAME = BackupPolicyObject.translate("JnBbpmSlnmlD", "Selected Clients");

	public final static String CLIENT_NAME = BackupPolicyObject.translate("JnBbpmClnTlD", "Client Name");

	public final static String ERROR_DESCRIPTION = BackupPolicyObject.translate("JnBbpmPLeTlD", "Error Description");

	/**
	 * Seven arguments are used: the values printed before and after "to" in {0} to {3}, then days
	 * in {4}, hours in {5} and minutes in {6}. Hours and minutes use the 00 pattern, so 8 prints
	 * as 08. Each choice picks the singular for 1 and the plural for 0 or for 2 and above.
	 * Arguments (Sun, 22:00, Mon, 06:00, 0, 8, 0) give "Sun 22:00  to  Mon 06:00  (0 days, 08
	 * hours, 00 minutes)"; note the double spaces around "to".
	 */
	public final static String SCHEDULE_WINDOW_START_TO_END_FMT = BackupPolicyObject.translate("JnBbpmFMT020", "{0} {1}  to  {2} {3}  ({4,number} {4,choice,0#days," +
			"|1#day, |2#days,} {5,number,00} {5,choice,0#hours,|1#hour, |2#hours,} {6,number,00} {6,choice,0#minutes|1#minute|2#minutes})");

	// Failure status message
	public final static String EXIT_STATUS_FMT = FMT_ErrStat;
	/**
	 * This is an alias of the inherited LocalizedConstants field FMT_MMErrStat. It holds the same
	 * reference, so the wording is edited where that field is defined.
	 */
	public final static String MM_EXIT_STATUS_FMT = FMT_MMErrStat;

	// Table title header
	public final static String TABLE_TITLE_FMT = BackupPolicyObject.translate("JnBbpmTabHdr", "{0}: {1}");

	// Program title
	public final static String APP_TITLE = BackupPolicyObject.translate("JnBbpmAppTtl", "Policies Utility - CyviRa");

	// Dialog title
	public final static String DIALOG_TITLE = ST_Backup_Policy_Management;
	/**
	 * Both dialog-title aliases copy the reference of their inherited field, so each name is == to
	 * its source field.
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

	/**
	 * This has one slot, like the other "- Policy {0}" titles around it. Argument "Weekly" yields
	 * "Select Component Database - Policy Weekly".
	 */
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

	/**
	 * The interface holds only this wording. It checks no text for spaces or tabs.
	 */
	public final static String TOKEN_ERROR_MSG = BackupPolicyObject.translate("JnBbpmT00161", "Spaces and tabs are not allowed within the token text");

	// Backup Policy Configuration Wizard title
	public final static String BPM_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00170", "Backup Policy Configuration Wizard");

	// Snapshot Policy Configuration Wizard title
	public final static String BPM_SNAPSHOT_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00171", "Snapshot Policy Configuration Wizard");

	/**
	 * This value comes from ResourceTranslator.translateDefaultBundle, while the wizard titles on
	 * either side use BackupPolicyObject.translate.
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

	/**
	 * This description pairs with the '|F' option text declared just above it. The option text and
	 * the description are separate keys, so each can be reworded alone.
	 */
	public final static String BPM_POLICY_WIZ_CREATE_FILESYSTEMS_DESC = BackupPolicyObject.translate("JnBbpmT00185",
			"For most typical backups using CyviRa clients or agents");

	/**
	 * This is the description for the snapshot option above. The text is joined from two literals
	 * at compile time.
	 */
	public final static String BPM_POLICY_WIZ_CREATE_SNAPSHOT_DESC = BackupPolicyObject.translate("JnBbpmT00186",
			"For on-host or off-host backup of snapshots or recovery from snapshots");

	public final static String BPM_POLICY_WIZ_CREATE_VMWARE_DESC = BackupPolicyObject.translate("JnBbpmT00187", "For virtual machine backup");

	public final static String BPM_POLICY_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00188", "Policy Configuration Wizard");

	/**
	 * The leading asterisk is literal text, not markup.
	 */
	public final static String BPM_POLICY_WIZ_ADVANCED_CLIENT_MSG = BackupPolicyObject.translate("JnBbpmT00189",
			"*An Enterprise Client license is required to backup snapshots or VM's");

	/**
	 * This is the description for the option text declared with the '|T' suffix, kept as a
	 * separate field.
	 */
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

	/**
	 * This follows the same one-slot "- Policy {0}" shape as the other dialog titles.
	 */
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
	 * This is an alias of an inherited LocalizedConstants field, copied by reference like
	 * ADVANCED_CLIENT_TITLE on the line before.
	 */
	public final static String ADVANCED_CLIENT_MULTIEDIT_TITLE = TI_Advanced_Client_Multiedit;

	// Exchange Attributes title
	public final static String MICROSOFT_EXCHANGE_ATTRIBS = TI_Exchange_Attributes;

	// Labels:
	public final static String CLASSES_LABEL = LB_Classes;
	/**
	 * From here down each label copies an inherited LB_ or LBc_ field. Changing the wording means
	 * changing the inherited definition; an alias here can only be pointed at a different source.
	 */
	public final static String CLASS_NAME_LABEL = LBc_Class_name;
	public final static String CLASS_TO_COPY_LABEL = LBc_Class_to_copy;
	public final static String DESTINATION_LABEL = LBc_Destination;
	public final static String NEW_CLASS_LABEL = LBc_New_class;
	public final static String NEW_SCHEDULE_LABEL = LBc_New_schedule;
	public final static String SCHEDULES_LABEL = LBc_Schedules;
	public final static String MULTIPLE_COPIES_LABEL = LB_Multiple_copies;
	/**
	 * This points at the same inherited field that other code can reach as LBc_Clients directly.
	 */
	public final static String CLIENTS_LABEL = LBc_Clients;
	public final static String INSTANCES_LABEL = LBc_Instances;
	/**
	 * The alias name and its source name differ, but the value is the source's.
	 */
	public final static String CLIENT_HOST_LABEL = LBc_Client_name;
    //labels
    static final String HARDWARE_OS_LABEL = LocalizedString.LBc_Hardware_and_opsys;
    /**
     * The LocalizedString prefix resolves to the field inherited from LocalizedConstants. It reads
     * the same value as the bare name used in other aliases.
     */
    static final String PROGRESS_LABEL = LocalizedString.LBc_Progress;
    static final String CLIENTS_ST = LocalizedString.ST_Clients;
    /**
     * This alias reads an ST_ field rather than an LB_ one. The value is that status-style
     * source's text.
     */
    static final String INSTANCES_ST = LocalizedString.ST_Instances;
    
    /**
     * This field is declared without public, but every interface field is implicitly public,
     * static and final. It and the fields after it are as visible as those marked public above.
     */
    static final String CLASS_TO_BACKUP =
           BackupPolicyObject.translate("JnBbpmT00225", "Start backup of policy:");


    //Legend
    static final String ONLY_UNIX_CLIENTS_INSTALLED_STRING =
            BackupPolicyObject.translate("JnBbpmS00030",
            "Only UNIX clients can be installed.");
    
    /**
     * This field and DO_INSTALL_CLIENTS_STRING below are a pair of list captions with no slots.
     */
    static final String DONT_INSTALL_CLIENTS_STRING =
            BackupPolicyObject.translate("JnBbpmS00031",
            "Don't install these clients:");
    
    //Table column headers
    static final String DO_INSTALL_CLIENTS_STRING =
            BackupPolicyObject.translate("JnBbpmS00032",
            "Install these clients:");
    
    //Messages
    static final String INSTALLING_SOFTWARE_STRING =
            BackupPolicyObject.translate("JnBbpmS00033",
            "Installing software on {0}...");

    /**
     * {0} takes the host name. Success and failure share this one-slot shape, so the same argument
     * fills either message.
     */
    static final String SOFTWARE_INSTALL_SUCCEEDED_STRING =
            BackupPolicyObject.translate("JnBbpmS00034",
            "Software installation on {0} succeeded.");

    /**
     * Argument "hostA" gives "Software installation on hostA failed."
     */
    static final String SOFTWARE_INSTALL_FAILED_STRING =
            BackupPolicyObject.translate("JnBbpmS00035",
            "Software installation on {0} failed.");

    /**
     * This has no slot and ends with a colon. Any output shown under it must be concatenated or
     * placed separately.
     */
    static final String SOFTWARE_INSTALL_OUTPUT_STRING =
            BackupPolicyObject.translate("JnBbpmS00036",
            "Software installation messages:");

    /**
     * The embedded \n splits the message into two lines, with the question alone on the second. It
     * has no slot, so the client is not named in the text.
     */
    static final String SOFTWARE_INSTALL_INFORMATION_STRING =
            BackupPolicyObject.translate("JnBbpmS00037",
            "This option installs the CyviRa client software on the selected client. Any unsaved clients are saved to the policy.\nDo you want to continue with the installation?");

    //Hint text
    static final String ADD_FILES_DIRECTIVES_HINT_STRING =
            BackupPolicyObject.translate("JnBbpmS00040",
            "Construct a list of pathnames (and directives, if applicable) to add to the selection list.");

    /**
     * This is the insert twin of the add hint above. The hint pairs below follow the same add and
     * insert split, each with its own key.
     */
    static final String INSERT_FILES_DIRECTIVES_HINT_STRING =
            BackupPolicyObject.translate("JnBbpmS00041",
            "Construct a list of pathnames (and directives, if applicable) to insert into the selection list.");

    static final String ADD_DIRECTIVES_HINT_STRING =
            BackupPolicyObject.translate("JnBbpmS00042",
            "Construct a list of directives to add to the selection list.");

    static final String INSERT_DIRECTIVES_HINT_STRING =
            BackupPolicyObject.translate("JnBbpmS00043",
            "Construct a list of directives to insert into the selection list.");

    static final String ADD_SCRIPTS_HINT_STRING =
            BackupPolicyObject.translate("JnBbpmS00044",
            "Construct a list of scripts to add to the selection list.");

    static final String INSERT_SCRIPTS_HINT_STRING =
            BackupPolicyObject.translate("JnBbpmS00045",
            "Construct a list of scripts to insert into the selection list.");

    /**
     * "and/or" contains a slash, which needs no quoting if the value is run through MessageFormat.
     */
    static final String ADD_SCRIPTS_TEMPLATES_HINT_STRING =
            BackupPolicyObject.translate("JnBbpmS00046",
            "Construct a list of scripts and/or templates to add to the selection list.");

    static final String INSERT_SCRIPTS_TEMPLATES_HINT_STRING =
            BackupPolicyObject.translate("JnBbpmS00047",
            "Construct a list of scripts and/or templates to insert into the selection list.");


    //Storage unit Wizard Panel 1
    static final String ANY_AVAILABLE_TABLE_COL_STRING =
            BackupPolicyObject.translate("JnBbpmS00050",
            "<any>");

    /**
     * The single quotes are printed only if this value is shown as is. Used as a MessageFormat
     * pattern, each lone quote would start a quoted section and vanish, leaving Configure without
     * quotes.
     */
    static final String MULTIPLE_COPIES_COMBO_BOX_STRING =
            BackupPolicyObject.translate("JnBbpmS00051",
            "Multiple copies. Use 'Configure' button.");

    /**
     * This is a plain cell text with no slot.
     */
    static final String DETERMINED_BY_SLP_STRING =
            BackupPolicyObject.translate("JnBbpmS00052",
            "Determined by SLP");

    //Schedule Wizards
    static final String CALENDAR_TABLE_COL_STRING =
            BackupPolicyObject.translate("JnBbpmS00053",
            "<calendar>");
    /**
     * This text, like CALENDAR_TABLE_COL_STRING above, feeds a collation key further down. The key
     * is built from the value translate returns, so whatever that call yields for this key also
     * determines the key.
     */
    static final String AFTER_EACH_BACKUP_TABLE_COL_STRING =
            BackupPolicyObject.translate("JnBbpmS00054",
            "<after each backup session>");

    //Backup Selection Wizard
    static final String TIR_SYNTHETIC_BACKUP_HINT_STRING =
            BackupPolicyObject.translate("JnBbpmS00060",
            "(Required for synthetic backups and Bare Metal Restore)");
	
	//DB backup dialog
    static final String INSERT_DB_HINT_STRING =
            BackupPolicyObject.translate("JnBbpmS00070",
            "Construct a list of {0} to insert into the selection list.");
    
    /**
     * This and the insert hint above each take one {0}. Argument "databases" gives "List of
     * databases to add to the selection list:".
     */
    static final String LIST_DB_TO_ADD_LABEL =
            BackupPolicyObject.translate("JnBbpmS00071",
            "List of {0} to add to the selection list:");
    
    //Volume Browser dialog
    static final String SELECT_HOST_TO_ADD_VOLUME_LABEL =
    		BackupPolicyObject.translate("JnBbpmS00072", "Browse and select volumes on the following host:");
    
    /**
     * This descriptive label has no slot. The host it refers to is shown by the label above, not
     * inserted here.
     */
    static final String SELECT_HOST_TO_ADD_VOLUME_DESC_LABEL =
    		BackupPolicyObject.translate("JnBbpmS00073",
    			"Select the volumes you would like to add to the list of volumes for this host to be protected.");

    static final String FILTER_THE_LIST_LABEL =
            BackupPolicyObject.translate("JnBbpmS00074",
            "Filter the list:");

    //NDMPVolumeBrowser Panel
    static final String BROWSE_NDMP_VOLUMES_TITLE =
    		BackupPolicyObject.translate("JnBbpmS00075", "Browse and select volumes on a filer");

    /**
     * This button text has no '|' suffix, unlike most buttons in this interface.
     */
    static final String NDMP_VOLUME_SELECT_ALL =
    		BackupPolicyObject.translate("JnBbpmS00076", "Select ALL");

    static final String NDMP_VOLUME_UNSELECT_ALL =
    		BackupPolicyObject.translate("JnBbpmS00077", "UnSelect ALL");

    /**
     * This OK text has its own key, distinct from the fields behind OK_BUTTON and OK_BTN, so its
     * translation can differ.
     */
    static final String NDMP_VOLUME_OK =
    		BackupPolicyObject.translate("JnBbpmS00078", "Ok");

    static final String NDMP_VOLUME_CANCEL =
    		BackupPolicyObject.translate("JnBbpmS00079", "Cancel");

    /**
     * The message ends with a colon and has no {0}. Any client name shown with it must be joined
     * by concatenation.
     */
    static final String NDMP_VOLUME_BROWSE_ERROR =
    		BackupPolicyObject.translate("JnBbpmS00080", "Error occurred while getting volume information for NDMP Client:");

    /**
     * Like the error above, this has no slot, and it ends with a space and a colon.
     */
    static final String NDMP_VOLUME_BROWSE_LOADING_INFO =
    		BackupPolicyObject.translate("JnBbpmS00081", "Loading volume list for host :");

    /**
     * The single quotes around 'Cancel' print only if the value is not formatted by MessageFormat.
     */
    static final String NDMP_VOLUME_BROWSE_VOLUME_ERROR =
    		BackupPolicyObject.translate("JnBbpmS00082", "No input selected. Please select volumes or press 'Cancel' button to exit form.");
    /**
     * This is a progress text with no slot; the trailing ellipsis is literal.
     */
    static final String SOFTWARE_INSTALL_FETCHING_FINGERPRINT = 
	BackupPolicyObject.translate("JnBbpmS00083",
	"Fetching fingerprint...");
    /**
     * This is a note with no slot, and its key follows the fingerprint text.
     */
    static final String SOFTWARE_INSTALL_NOTE = 
	BackupPolicyObject.translate("JnBbpmS00084",
	"Specify authorization token to connect to the master server");

    /**
     * CollationKeys needed to determine whether cell contains data (and not 
     * the <calendar> or "after each backup" string)
     */
    final static CollationKey CALENDAR_TABLE_COL_STRING_COLLATION_KEY =
    	BackupPoliciesUtil.getCollator().getCollationKey(CALENDAR_TABLE_COL_STRING);

    /**
     * Both keys are computed once, during interface initialization, from the translated texts
     * above, using the collator from BackupPoliciesUtil.getCollator(). Java rejects a simple-name
     * forward reference in a field initializer, so these fields must stay below the strings they
     * read. Collator's contract makes CollationKey comparisons meaningful only between keys made
     * by the same Collator, so cell text must be keyed that way before compareTo is used against
     * these.
     */
    final static CollationKey AFTER_EACH_BACKUP_TABLE_COL_STRING_COLLATION_KEY =
        BackupPoliciesUtil.getCollator().getCollationKey(AFTER_EACH_BACKUP_TABLE_COL_STRING);

    /**
     * The add and insert hints for NAS volume lists follow the same paired layout as the other
     * hints.
     */
    static final String ADD_NAS_VOLUMES_DIRECTIVES_HINT_STRING =
	    BackupPolicyObject.translate("JnBbpmS00085",
	    "Construct a list of pathnames, directives or regular expression to add to the selection list.");

    /**
     * This is the insert twin of the hint above; only the verb phrase differs.
     */
    static final String INSERT_NAS_VOLUMES_DIRECTIVES_HINT_STRING =
	    BackupPolicyObject.translate("JnBbpmS00086",
	    "Construct a list of pathnames, directives or regular expression to insert into the selection list.");

    //NDMP stuff
    static final String BROWSE_NDMP_CLIENT =
            BackupPolicyObject.translate("JnBbpmNDMP01",
            "Browse NDMP Client volumes :");

    /**
     * The '|W' suffix is kept in the value. BROWSE_N_ADD_BUTTON later uses the same letter after
     * its own text.
     */
    static final String BROWSE_NDMP_CLIENT_STRING =
            BackupPolicyObject.translate("JnBbpmNDMP02",
            "Browse|W");

    // Strings used in status dialog
    static final String STATUS_0002 =
            BackupPolicyObject.translate("JnBbpmST0002",
            "Loading data from server");

    /**
     * This is a status text with no slot, grouped with the loading and processing steps on either
     * side.
     */
    static final String STATUS_0003 =
            BackupPolicyObject.translate("JnBbpmST0003",
            "Performing cleanup before reloading data");

    /**
     * The three status strings are independent values, and nothing here orders them.
     */
    static final String STATUS_0004 =
            BackupPolicyObject.translate("JnBbpmST0004",
            "Processing configuration data");

    //Confirmation messages
    static final String MANUAL_BACKUP_INSTRUCTIONS_MSG =
           BackupPolicyObject.translate("JnBbpmM00000",
           "Select one or more {0} you want to back up. If you select no {0}, all {0} are backed up:");

    /**
     * The embedded \n puts the Activity Monitor sentence on a second line. It has no slot, so the
     * policies are not listed in the text.
     */
    static final String MANUAL_BACKUP_AM_MSG =
           BackupPolicyObject.translate("JnBbpmM00001",
           "A manual backup will be started for each selected policy. \nUse the Activity Monitor to view the progress of the backups.");

    /**
     * This is a plain validation message; the interface does not test whether any name is blank.
     */
    static final String BLANK_CLIENT_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00010",
            "A host name must be specified.");

    /**
     * This has no slot, so the virtual machine is not named in the message.
     */
    static final String VM_CLIENT_CANNOT_CHANGE =
            BackupPolicyObject.translate("JnBbpmM00011",
            "Cannot change virtual machine. Please select virtual machine by clicking New.");
    
    /**
     * This message has no slot; the double-click instruction is part of the fixed text.
     */
    static final String VM_CLIENT_CANNOT_CHANGE_DISCOVERY_HOST =
            BackupPolicyObject.translate("JnBbpmMdisNC",
            "This host is used to perform the automatic VM selection. Please double click the policy to change.");

    /**
     * This is the slot-free form; DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM below adds the host
     * name.
     */
    static final String DUPLICATE_CLIENT_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00020",
            "This host exists in the client list.");

    /**
     * Argument "db01" gives "The host db01 exists in the client list."
     */
    static final String DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM =
            BackupPolicyObject.translate("JnBbpmM00021",
            "The host {0} exists in the client list.");

    /**
     * The message ends with \n, so several can be joined with one per line. Argument "Client name"
     * gives "Client name cannot be blank." followed by a line break.
     */
    static final String EMPTY_CLIENT_NAME_ERR_MSG_WITH_PARAM =
    		BackupPolicyObject.translate("JnBbpmM0Em21",
    		"{0} cannot be blank.\n");
    
    /**
     * {0} appears twice and both places take the same first argument, so one value names the blank
     * field in both sentences.
     */
    static final String EMPTY_CLIENT_NAMES_ERR_MSG_WITH_PARAM =
    		BackupPolicyObject.translate("JnBbpmM0Em22",
    		"{0} cannot be blank. Hosts with blank {0} will not be added to the client list.\n");
    
    static final String EMPTY_CLIENT_NAME =
            BackupPolicyObject.translate("JnBbpmM00021",
            "The host {0} exists in the client list.");

    /**
     * This is a plain message with no slot; it does not say which selection is missing a path.
     */
    static final String BLANK_PATH_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00030",
            "A pathname must be specified.");

    /**
     * This only reports the no-spaces rule; it does not test for spaces.
     */
    static final String SPACES_IN_CLIENT_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00040",
            "Please enter a valid client name: no spaces allowed.");

    static final String JOB_PRIORITY_MSG =
            BackupPolicyObject.translate("JnBbpmM00050",
            "(higher number is greater priority)");

    /**
     * This is a policy-name validation message with no slot; the checks that pick among these
     * messages are not part of this interface.
     */
    static final String BLANK_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00060",
            "A policy name must be specified.");

    /**
     * This is the policy-name counterpart of SPACES_IN_CLIENT_NAME_MSG, with the same "no spaces
     * allowed" ending.
     */
    static final String SPACES_IN_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00061",
            "Please enter a valid policy name: no spaces allowed.");

    static final String UNKNOWN_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00062",
            "The name of an existing policy must be specified.");

    /**
     * This has no slot. INVALID_CHAR_IN_CLASS_NAME_MSG below names the offending character
     * instead.
     */
    static final String INVALID_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00063",
            "Please enter a valid policy name: invalid character entered.");

    /**
     * Double quotes are ordinary text to MessageFormat, so the character in {0} is shown between
     * them. Argument "/" gives: The "/" character can not be used in a policy name.
     */
    static final String INVALID_CHAR_IN_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00064",
            "The \"{0}\" character can not be used in a policy name.");

    /**
     * This has the same one-slot shape as the message above, for a character at the start of the
     * name.
     */
    static final String INVALID_CHAR_STARTING_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00066",
            "The \"{0}\" character can not be used to begin a policy name.");

    /**
     * This is the end-of-name variant; the slot and quoting match the two lines above.
     */
    static final String INVALID_CHAR_ENDING_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00067",
            "The \"{0}\" character can not be used to end a policy name.");

    /**
     * {0} is a status and {1} a detail printed on the next line after the embedded \n. Arguments
     * (5, "detail") give two lines.
     */
    static final String ADD_FILE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00070",
            "The item could not be added to the selection list, status: {0}\n{1}");

    /**
     * This uses the same status-then-detail layout as ADD_FILE_FAILED_MSG.
     */
    static final String DELETE_FILE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00071",
            "The item could not be deleted from the selection list, status: {0}\n{1}");

    /**
     * {0} and {1} sit on either side of the \n break, as in the add and delete messages above.
     */
    static final String CHANGE_FILE_ERROR_MSG =
            BackupPolicyObject.translate("JnBbpmM00072",
            "An error occurred while changing the file definition, status: {0}\n{1}");

    /**
     * This is the insert version of the selection-list failure, with the same two slots.
     */
    static final String INSERT_FILE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00073",
            "The item could not be inserted in the selection list, status: {0}\n{1}");

    /**
     * This plural form still takes one status and one detail.
     */
    static final String ADD_FILES_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00074",
    		"One or more items could not be added to the selection list in the policy, status: {0}\n{1}");

    /**
     * Doubled single quotes print as one quote under MessageFormat. Arguments ("Daily", 5,
     * "detail") give "The policy 'Daily' could not be added, status: 5" and then "detail" on the
     * next line. The name is {0} here and the status moves to {1}, unlike the selection-list
     * messages above where the status is {0}.
     */
    static final String ADD_CLASS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00080",
            "The policy ''{0}'' could not be added, status: {1}\n{2}");

    /**
     * This uses the same name, status and detail order as ADD_CLASS_FAILED_MSG.
     */
    static final String DELETE_CLASS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00081",
            "The policy ''{0}'' could not be deleted, status: {1}\n{2}");

    /**
     * The name is quoted by doubled quotes, followed by the status and the detail.
     */
    static final String CHANGE_CLASS_ATTRIBUTES_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00082",
            "An error occurred while changing policy ''{0}'', status: {1}\n{2}");

    /**
     * Four slots are used: the source name, the new name, the status and the detail. Arguments
     * ("A", "B", 5, "x") print A and B each in single quotes.
     */
    static final String COPY_CLASS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00083",
            "The policy ''{0}'' could not be copied as ''{1}'', status: {2}\n{3}");

    /**
     * This has one quoted slot; ("Daily") gives "The policy 'Daily' could not be found."
     */
    static final String CLASS_NOT_FOUND_MSG =
            BackupPolicyObject.translate("JnBbpmM00084",
            "The policy ''{0}'' could not be found.");

    /**
     * The name is quoted the same way, and the sentence ends with a separate request to pick
     * another name.
     */
    static final String CLASS_ALREADY_EXISTS_MSG =
            BackupPolicyObject.translate("JnBbpmM00085",
            "The policy ''{0}'' already exists. Please choose another name.");

    /**
     * {0} fills "No {0} are defined", so the word passed in reads as a plural subject.
     */
    static final String MANUAL_BACKUP_NO_CLIENTS_IN_CLASS_MSG =
            BackupPolicyObject.translate("JnBbpmM00086",
            "No {0} are defined for the policy.");

    /**
     * The parentheses and the word "if" are literal text; there is no slot.
     */
    static final String MANUAL_BACKUP_NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG =
            BackupPolicyObject.translate("JnBbpmM00087",
            "No automatic backup schedules are defined for the policy (user backup and user archive schedules, if any, are excluded).");

    /**
     * This uses the same name, status and detail order as the add and delete policy messages.
     */
    static final String ACTIVATE_CLASS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00088",
            "The policy ''{0}'' could not be activated, status: {1}\n{2}");

    /**
     * This is the deactivate twin of the message above, with an identical slot layout.
     */
    static final String DEACTIVATE_CLASS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00089",
            "The policy ''{0}'' could not be deactivated, status: {1}\n{2}");

    /**
     * This is a short message with no slot, one of the reasons a manual backup cannot start.
     */
    static final String MANUAL_BACKUP_CLASS_INACTIVE_MSG =
            BackupPolicyObject.translate("JnBbpmM00090",
            "Policy is not active.");

    /**
     * This has no slot and names no policy.
     */
    static final String MANUAL_BACKUP_NO_BACKUP_FILES_MSG =
            BackupPolicyObject.translate("JnBbpmM00091",
            "The policy does not have a list of files to back up.");

    /**
     * The text starts with \n, so when appended to another message it begins on its own line. {0}
     * and {1} have no format type, so a Date argument is printed by MessageFormat's default SHORT
     * date-and-time format, while a String is printed unchanged.
     */
    static final String INCORRECT_EFFECTIVE_DATE_MSG =
            BackupPolicyObject.translate("JnBbpmM00092",
                    "\nThis policy does not go into effect until {0}\nThe current time on the server is {1}");


    /**
     * The limit of 128 is written into the text rather than passed as an argument. If the enforced
     * length ever differs, this wording and every translation must be edited separately.
     */
    static final String CLASS_NAME_MAX_LIMIT =
            BackupPolicyObject.translate("JnBbpmM00093",
            "Policy name is greater than the maximum allowed 128 characters. Please choose another name.");

    /**
     * The schedule-name text also carries 128 as literal text. VOLUME_POOL_NAME_TOO_LONG_MSG
     * instead takes its limit as {0}.
     */
    static final String SCHEDULE_NAME_MAX_LIMIT =
            BackupPolicyObject.translate("JnBbpmM01636",
            "Schedule name is greater than the maximum allowed 128 characters. Please choose another name.");

    /**
     * The \n\n leaves a blank line between the sentence and the server error text in {1}.
     */
    static final String ADD_CLASS_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00095",
            "The policy ''{0}'' could not be added as the result of a server error:\n\n{1}");

    /**
     * Three slots are used: the source, the new name and the server error after a blank line.
     */
    static final String COPY_CLASS_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00096",
            "The policy ''{0}'' could not be copied as ''{1}'' as the result of a server error:\n\n{2}");

    /**
     * This is the delete form of the server-error message, with the same quoting and blank line.
     */
    static final String DELETE_CLASS_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00097",
            "The policy ''{0}'' could not be deleted as the result of a server error:\n\n{1}");

    /**
     * The quoted name is in {0} and the error follows a blank line in {1}.
     */
    static final String CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00098",
            "An error occurred while changing policy ''{0}'' as the result of a server error:\n\n{1}");

    /**
     * This has no slot and names the attribute in fixed text, with an underscore kept as written.
     */
    static final String BACKUP_SELECTION_HYPERVISOR_TYPE_ERROR_MSG =
            BackupPolicyObject.translate("JnBbpmM00099",
            "Incorrect value entered for Hypervisor_Type attribute.");

    /**
     * {0} is the source named after "from", and {1} and {2} are the status and its text on a line
     * after a blank line.
     */
    static final String CANT_GET_STORAGE_UNIT_INFO_MSG =
            BackupPolicyObject.translate("JnBbpmM00100",
            "Unable to load information about CyviRa storage units from {0}.\n\nError status {1}: {2}");

    /**
     * Three literals are joined at compile time. Each after the first starts with a space or the
     * "to" word so that the words stay separated.
     */
    static final String NO_STORAGE_UNITS_DEFINED_MSG =
            BackupPolicyObject.translate("JnBbpmM00101",
            "There are no storage units defined for {0}. You will not be able "
			+ "to assign a storage unit for this policy until you use the "
			+ "Storage Unit Management application to create storage units.");

    /**
     * {2} is a choice with thresholds -1 to 4. A value of -1 or below takes the first branch,
     * where '<' and '>' are quoted so the angle brackets print literally, and a value of 5 or
     * above takes the last branch, the same as 4. Doubled quotes around {0} and {1} print single
     * quotes.
     */
    static final String STORAGE_UNIT_NOT_ALLOWED_MSG =
            BackupPolicyObject.translate("JnBbpmM00102",
            "The ''{0}'' storage unit may not be used with the ''{1}'' data "
			+ "mover. Please select a storage unit that is compatible with "
			+ "''{1}''.\n\nYou may use the following storage unit type(s) "
			+ "with the ''{1}'' data mover: "
			+ "{2,choice,-1#'<'this data mover is unsupported'>'.|0#Media Manager, Disk, NDMP.|1#Media Manager.|2#Media Manager, Disk.|3#Any_available, Media Manager, NDMP, Disk - Basic Disk, Disk - SnapVault.|4#check documentation.}");

    /**
     * This is a plain validation message; the multiple-copies form below names the copy.
     */
    static final String BLANK_STORAGE_UNIT_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00104",
            "A storage unit must be specified.");

    /**
     * {0} is the copy number; argument 2 gives "Please select a storage unit for copy 2."
     */
    static final String MULTIPLE_COPIES_BLANK_STORAGE_UNIT_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00105",
            "Please select a storage unit for copy {0}.");

    /**
     * This has the same shape as CANT_GET_STORAGE_UNIT_INFO_MSG but with only the source and one
     * detail slot.
     */
    static final String CANT_GET_VOLUME_POOL_INFO_MSG =
            BackupPolicyObject.translate("JnBbpmM00110",
            "Unable to load information about CyviRa volume pools from {0}.\n\n{1}");

    /**
     * {1} is quoted with doubled quotes, while {0} is printed bare before the blank line.
     */
    static final String CANT_GET_CLASS_ATT_DEFS_INFO_MSG =
            BackupPolicyObject.translate("JnBbpmM00120",
            "Could not get Class_att_defs information: {0}\n\nYou will not be allowed to change CyviRa policy attributes for server ''{1}''.");

    /**
     * This has one slot after the colon.
     */
    static final String CANT_GET_RETLEVEL_MSG =
            BackupPolicyObject.translate("JnBbpmM00121",
            "Could not get retention level information: {0}");

    /**
     * This has no slot; the reason is not carried in the text.
     */
    static final String LOGIN_AS_ROOT_MSG =
            BackupPolicyObject.translate("JnBbpmM00122",
            "A command execution error occurred. The application will not be fully functional.");

    /**
     * Three slots are used, with a blank line before the final sentence. {2} is printed after
     * "configure clients for".
     */
    static final String CANT_GET_HARDWARE_LIST_MSG =
            BackupPolicyObject.translate("JnBbpmM00123",
            "Could not get list of client hardware and operating systems supported by the server {0}. Reason: {1}\n\nYou will be unable to configure clients for {2}");

    /**
     * This has no slot and no trailing period.
     */
    static final String CANT_PARSE_CLASS_ATT_DEFS_MSG =
            BackupPolicyObject.translate("JnBbpmM00126",
            "Unable to parse Class_att_defs");

    //Client 
    static final String ADD_CLIENT_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00130",
            "The client could not be added to the client list, status: {0}\n{1}");

    /**
     * Unlike ADD_CLIENT_FAILED_MSG, the policy comes first in {0}, so the status and detail shift
     * to {1} and {2}.
     */
    static final String DELETE_CLIENT_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00131",
            "The client(s) for policy {0} could not be deleted from the client list, status: {1}\n{2}");

    /**
     * This uses the same status and detail slots as ADD_CLIENT_FAILED_MSG.
     */
    static final String CHANGE_CLIENT_ERROR_MSG =
            BackupPolicyObject.translate("JnBbpmM00132",
            "An error occurred while changing the client definition, status: {0}\n{1}");

    /**
     * This plural form still carries one status and one detail.
     */
    static final String ADD_CLIENTS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00133",
            "One or more clients could not be added to the client list in the policy, status: {0}\n{1}");

    /**
     * {0} is the client, placed before the status and detail. ("c1", 5, "x") gives "The client c1
     * could not be added..." with x on the next line.
     */
    static final String ADD_CLIENT_NAME_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00134",
            "The client {0} could not be added to the client list, status: {1}\n{2}");

    //Schedule stuff
    static final String CHANGE_SCHEDULE_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00135",
            "A server error occurred while changing the ''{0}'' schedule:\n\n{1}");

    /**
     * This mirrors the policy-name character messages above with "schedule" in place of "policy";
     * the two sets change separately.
     */
    static final String INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00136",
            "The \"{0}\" character can not be used to begin a schedule name.");

    /**
     * This is the end-of-name twin of the line above, with the same double-quoted {0}.
     */
    static final String INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00137",
            "The \"{0}\" character can not be used to end a schedule name.");

    /**
     * This has the same shape as INVALID_CHAR_IN_CLASS_NAME_MSG.
     */
    static final String INVALID_CHAR_IN_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00138",
            "The \"{0}\" character can not be used in a schedule name.");

    /**
     * The schedule name is quoted by doubled quotes, and the server error follows a blank line.
     */
    static final String DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00139",
            "The ''{0}'' schedule could not be deleted as the result of a server error:\n\n{1}");

    /**
     * This has no name slot. ADD_NAMED_SCHEDULE_FAILED_MSG below adds the schedule name in front.
     */
    static final String ADD_SCHEDULE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00140",
            "The schedule could not be added, status: {0}\n{1}");

    /**
     * This uses the name, status and detail order with a quoted name.
     */
    static final String DELETE_NAMED_SCHEDULE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00141",
            "The ''{0}'' schedule could not be deleted, status: {1}\n{2}");

    /**
     * This validation text has no slot.
     */
    static final String BLANK_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00142",
            "You must specify a schedule name.");

    static final String INVALID_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00143",
            "Please enter a valid schedule name: invalid character entered.");

    /**
     * This is the schedule counterpart of the policy and client no-spaces messages.
     */
    static final String SPACES_IN_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00144",
            "Please enter a valid schedule name: no spaces allowed.");

    /**
     * This names no schedule; the duplicate is not identified in the text.
     */
    static final String DUPLICATE_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00145",
            "This schedule name exists in the schedule list.");

    /**
     * This has the two-slot status and detail layout.
     */
    static final String CHANGE_SCHEDULE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00146",
            "An error occurred while changing schedule, status: {0}\n{1}");

    	/**
    	 * This is the window-change variant with the same two slots.
    	 */
    	static final String CHANGE_SCHEDULE_PARTIAL_FAILED_MSG =
	    BackupPolicyObject.translate("JnBbpmM00147",
			 "An error occurred while changing schedule window, status: {0}\n{1}");
    
    /**
     * The quoted name goes in {0} ahead of the status and detail, unlike ADD_SCHEDULE_FAILED_MSG.
     */
    public static final String ADD_NAMED_SCHEDULE_FAILED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00148", "The ''{0}'' schedule could not be added, status: {1}\n{2}");

    /**
     * Two literals are joined at compile time. The quoted schedule name is in {0} and the status
     * and detail in {1} and {2}.
     */
    public static final String CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00149", "The ''{0}'' schedule was successfully created, "
                    + "but an error occurred while changing the start window, status: {1}\n{2}");

    /**
     * This is a volume-pool variant of the no-spaces message.
     */
    public static final String SPACES_IN_VOLUME_POOL_NAME_MSG = BackupPolicyObject.translate(
            "JnBbpmM00150", "Please enter a valid volume pool name: no spaces allowed.");

    /**
     * {0} is quoted. Argument "None" prints as 'None' inside the sentence.
     */
    public static final String NONE_VOLUME_POOL_SELECTED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00151", "The ''{0}'' volume pool may not be used for backup policies or schedules.");

    /**
     * This is a plain required-field message.
     */
    public static final String BLANK_VOLUME_POOL_NAME_MSG = BackupPolicyObject.translate(
            "JnBbpmM00152", "A volume pool must be specified.");

    /**
     * This plural schedule failure carries one status and one detail.
     */
    public static final String ADD_SCHEDULES_FAILED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00153", "One or more schedules could not be added to the schedule list in the "
            + "policy, status: {0}\n{1}");

    /**
     * The length limit arrives as {0}, unlike CLASS_NAME_MAX_LIMIT, which hard-codes it. Argument
     * 64 gives "names must be 64 characters or less."
     */
    public static final String VOLUME_POOL_NAME_TOO_LONG_MSG = BackupPolicyObject.translate(
            "JnBbpmM00154", "Please enter a valid volume pool name: names must be {0} characters "
            + "or less.");

    /**
     * The allowed characters are listed in prose only; no pattern is defined here. The literals
     * join with two spaces before "Names may not begin".
     */
    public static final String VOLUME_POOL_NAME_ILLEGAL_CHAR_MSG = BackupPolicyObject.translate(
            "JnBbpmM00155", "Please enter a valid volume pool name: names may contain "
            + "alphanumeric characters, underscore, period, plus, and minus.  Names may not begin "
            + "with a minus character.");

    /**
     * This takes one slot, holding whatever the caller passes as the exception text.
     */
    public static final String EXCEPTION_OCCURRED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00160", "An exception occurred: {0}");

    /**
     * The policy name is in {0} and the status and detail in {1} and {2}, with the break after the
     * status.
     */
    public static final String MANUAL_BACKUP_FAILED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00181", "An error occurred while starting manual backup for policy ''{0}'', "
            + "status: {1}\n{2}");
    /**
     * Two spaces separate the quoted policy name sentence from {1}, which holds the reason.
     */
    public static final String MANUAL_BACKUP_UNABLE_TO_DO_MSG = BackupPolicyObject.translate(
            "JnBbpmM00182", "Unable to perform a manual backup with policy ''{0}''.  {1}");

    /**
     * This is a two-line question with no slot; the second line explains the No choice.
     */
    public static final String MULTIPLE_MANUAL_BACKUP_QUESTION = BackupPolicyObject.translate(
            "JnBbpmM00183", "Do you want to begin backups for all clients in the selected policies?\n"
            + "Selecting No will allow client and schedule selections for each policy.");

    /**
     * The quoted name is in {0}, and the server error follows ":\n\n" in {1}.
     */
    public static final String MANUAL_BACKUP_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate(
            "JnBbpmM00184", "A server error occurred while starting manual backup for policy ''{0}''"
            + ":\n\n{1}");

    /**
     * The embedded \n characters split this into paragraphs; there are six literals joined at
     * compile time.
     */
    public static final String CONFIGURE_SHAREPOINT_HOST_MESSAGE = BackupPolicyObject.translate(
            "JnBbpmM00185", "For VMware backups that protect SharePoint Server, you "
            + "must configure the SharePoint credentials for all the SharePoint servers in the farm.\n" +
            "Configure this information in the host properties for the SharePoint client "
            + "(CyviRa Management > Host Properties > Clients > Windows Client > SharePoint).\n" +
            "If the SharePoint credentials are not configured, CyviRa cannot fully protect the " +
            "SharePoint farm.");

    /**
     * The quoted policy name is in {0} and {1} follows "on".
     */
    public static final String DELETE_FILE_CONFIRM_MSG = BackupPolicyObject.translate(
            "JnBbpmM00190", "Are you sure you want to delete the selected items from the selection "
            + "list for the policy, ''{0}'', on {1}?");

    /**
     * This confirmation has no slot and does not count the selected schedules.
     */
    public static final String DELETE_SCHEDULE_CONFIRM_MSG = BackupPolicyObject.translate(
            "JnBbpmM00191", "Are you sure you want to delete the selected schedules?");

    /**
     * This has the same policy and "on" layout as DELETE_FILE_CONFIRM_MSG.
     */
    public static final String DELETE_CLIENT_CONFIRM_MSG = BackupPolicyObject.translate(
            "JnBbpmM00192", "Are you sure you want to delete the selected clients from the client "
            + "list for the policy, ''{0}'', on {1}?");

    public static final String EXCHANGE_PANEL_HEADER_MSG = BackupPolicyObject.translate("JnBbpmM00200",
            "Microsoft Exchange Server component database selection");
    public static final String EXCHANGE_PANEL_VERBOSE_HEADER_MSG = BackupPolicyObject.translate(
            "JnBbpmM00201", "Check the Microsoft Exchange Server database components to back up.");

    /**
     * {0} and {1} are the range ends. Number arguments get locale grouping, so 0 and 99999 print
     * as 0 and 99,999 in English; pass strings to avoid the comma.
     */
    public static final String INVALID_PRIORITY_RANGE_MSG = BackupPolicyObject.translate(
            "JnBbpmM00210", "Invalid Job Priority:\n\nPlease enter an integer between {0} and {1}.");

    /**
     * This is the non-range form used when the input is not an integer at all.
     */
    public static final String INVALID_PRIORITY_MSG = BackupPolicyObject.translate("JnBbpmM00211",
            "Invalid Job Priority:\n\nPlease enter an integer.");

    /**
     * This is the same range layout as INVALID_PRIORITY_RANGE_MSG, with the same grouping
     * behaviour for Number arguments.
     */
    public static final String INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG =
            BackupPolicyObject.translate("JnBbpmM00212", "Invalid Maximum Jobs Per Policy:\n\nPlease enter "
            + "an integer between {0} and {1}.");

    public static final String INVALID_MAX_JOBS_PER_CLASS_MSG = BackupPolicyObject.translate(
            "JnBbpmM00213", "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer.");

    /**
     * The message ends with \n, so several overlap messages can be joined one per line. {0} and
     * {1} are the two start points being reported.
     */
    public static final String WEEKLONG_OVERLAPPED_START_WINDOW_ERROR_MSG = BackupPolicyObject.
            translate("JnBbpmM00214", "Overlapping Start Windows - The week-long Start Window "
            + "starting on {0} overlaps the Start Window starting on {1}\n");

    /**
     * This has the same two slots and trailing \n as the week-long variant above.
     */
    public static final String OVERLAPPED_START_WINDOW_ERROR_MSG = BackupPolicyObject.translate(
            "JnBbpmM00215", "Overlapping Start Windows - The Start Window starting on {0} overlaps "
            + "the Start Window starting on {1}\n");

    /**
     * This wrapped-window variant follows the same join-friendly layout.
     */
    public static final String START_WINDOW_ERROR_MSG = BackupPolicyObject.translate(
            "JnBbpmM00216", "Overlapping Start Windows - The wrapped Start Window starting on {0} "
            + "overlaps the Start Window starting on {1}\n");

    /**
     * {0} is the old value and {1} the new one. ("A", "B") gives "Will be changed from A to B."
     */
    public static final String CHANGE_MSG = BackupPolicyObject.translate("JnBbpmM00230",
            "Will be changed from {0} to {1}.");

    public static final String DELETE_MSG = BackupPolicyObject.translate("JnBbpmM00231",
            "Will be deleted.");

    public static final String NO_CHANGE_MSG = BackupPolicyObject.translate("JnBbpmM00232",
            "None.");

    /**
     * This is a header with no slot; the scripts are listed separately.
     */
    public static final String SCRIPT_TO_FILE_HEADER = BackupPolicyObject.translate("JnBbpmM00233",
            "These scripts should be replaced with a file list:");

    /**
     * {0} names the script kind placed before "scripts".
     */
    public static final String FILE_TO_SCRIPT_HEADER = BackupPolicyObject.translate("JnBbpmM00234",
            "These filepaths should be replaced with {0} scripts:");

    /**
     * {0} is the old script kind and {1} the new one.
     */
    public static final String SCRIPT_TO_SCRIPT_HEADER = BackupPolicyObject.translate(
            "JnBbpmM00235", "These {0} scripts should be replaced with {1} scripts:");

    public static final String ADD_MSG = BackupPolicyObject.translate("JnBbpmM00236",
            "Will be added.");

    /**
     * {0} and {1} are the old and new policy types, in that order; the colon leads into a list
     * shown separately.
     */
    public static final String COMPATIBILITY_WARNING_MSG = BackupPolicyObject.translate(
            "JnBbpmM00237", "Because the {0} policy type is not compatible with the {1} policy "
            + "type, the following actions will occur:");

    public static final String DELETE_FILES_MSG = BackupPolicyObject.translate("JnBbpmM00238",
            "These filepaths will be deleted:");

    public static final String DELETE_CLIENTS_MSG = BackupPolicyObject.translate("JnBbpmM00239",
            "These clients will be deleted:");

    public static final String CANNOT_CONNECT_ON_SOCKET_MSG = BackupPolicyObject.translate(
            "JnBbpmM00250", "cannot connect on socket");

    /**
     * The pending entry in {0} sits on its own line between blank lines, because the pattern puts
     * \n\n on both sides of it.
     */
    public static final String ABORT_FILE_CHANGE_MSG = BackupPolicyObject.translate("JnBbpmM00280",
            "You are editing the following pathname or directive and have not added it to the "
            + "list:\n\n{0}\n\nDo you want to include it in the list?");

    /**
     * The server name is quoted by doubled quotes in {0}; the parenthesised word is literal.
     */
    public static final String NO_CLASS_ATT_DEFS_FOR_WIZARD_MSG = BackupPolicyObject.translate(
            "JnBbpmM00290", "The Backup Policy configuration wizard can not be started. Policy "
            + "attribute information (Class_att_defs) for master server ''{0}'' is unavailable.");

    /**
     * This question has no slot.
     */
    public static final String ASK_IF_WIZARD_RESTART_MSG = BackupPolicyObject.translate(
            "JnBbpmM00291", "Would you like to create another CyviRa policy?");

    /**
     * {0} appears twice, so one name fills both the success clause and the closing "Will delete"
     * line. The status and detail are {1} and {2}.
     */
    public static final String ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00300", "Successfully added policy ''{0}'', but was unable to change its "
            + "attributes; status {1}\n{2}\n\nWill delete ''{0}''.");

    /**
     * {0} is again used twice, with the server error in {1} between blank lines.
     */
    public static final String ADD_CLASS_ATTRIBUTE_CHANGE_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate(
            "JnBbpmM00301", "Successfully added policy ''{0}'', but was unable to change its "
            + "attributes as the result of a server error.\n\n{1}\n\nWill delete ''{0}''.");

    /**
     * {0} is the client limit; a Number argument gets locale grouping, so 1000 prints as 1,000 in
     * English.
     */
    public static final String CLIENT_LIMIT_EXCEEDED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00310", "This client can not be added because it would exceed the limit of "
            + "{0} remote clients for this server.");

    /**
     * The quoted policy name is in {0}, followed by the status and text after a blank line.
     */
    public static final String READ_CLASS_CONFIG_FAILED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00320", "An error occurred while reading configuration information for "
            + "policy ''{0}''.\n\nError status {1}: {2}");

    /**
     * This has the same quoted-name layout as the line above, with a single error slot.
     */
    public static final String READ_CLASS_SERVER_ERROR_MSG = BackupPolicyObject.translate(
            "JnBbpmM00321", "A server error occurred while reading configuration information for "
            + "policy ''{0}'':\n\n{1}");

    /**
     * The \" escapes put literal double quotes into the text. They are Java escapes, not
     * MessageFormat quoting, and print as is either way.
     */
    public static final String CONFIRM_SAVE_ATTRIBUTES_MSG = BackupPolicyObject.translate(
            "JnBbpmM00330", "You made changes to 1 or more policy attributes. Before you exit this "
            + "tab your changes should be saved.\n\nSelect \"Yes\" to save the changes. If you "
            + "select \"No\" your changes will be discarded.");

    /**
     * This mirrors the automatic-to-manual warning below, with its own key.
     */
    public static final String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_MANUAL = BackupPolicyObject.translate(
            "JnBbpmM00Vms", "You are about to change virtual machine selection from Automatic to Manual.\n"
            + "All settings for automatic virtual machine selection will be lost.\n\n"
                + "Select \"Yes\" To continue. Select \"No\" To exit.");

    /**
     * This has the same layout as the line above, with the directions swapped.
     */
    public static final String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_AUTOMATIC = BackupPolicyObject.translate(
            "JnBbpmM01Vms", "You are about to change virtual machine selection from Manual to Automatic.\n"
            + "All settings for manual virtual machine selection will be lost.\n\n"
                + "Select \"Yes\" To continue. Select \"No\" To exit.");

    /**
     * The quoted button names use Java-escaped double quotes, not MessageFormat quotes.
     */
    public static final String CONFIRM_SAVE_CLIENTS_MSG = BackupPolicyObject.translate(
            "JnBbpmM00332", "You have changed certain information associated with the clients.\n\n"
            + "Click \"Yes\" to save the changes. Click \"No\" to exit the tab without saving the "
            + "changes.");

    /**
     * The single quotes around 'Start Day' print only if the value is not run through
     * MessageFormat. As a pattern they would be consumed and the words shown bare.
     */
    public static final String START_WINDOW_MSG = BackupPolicyObject.translate("JnBbpmM00340",
            "To define a time window during which jobs can start, select a day, and enter a start "
            + "time. Then enter either the end day and time, or the duration.\n\nTo select an "
            + "existing time window, move your mouse over the time window and click to select it, "
            + "or select the day from the 'Start Day' list.\n\nTo change the increments available "
            + "for selecting start times or end times, change the value in the Resolution field.");

    /**
     * This has no slot; the text names Class_att_defs literally, underscores included.
     */
    public static final String CALENDAR_SCHEDULING_NOT_ENABLED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00350", "Warning: attempting to set a calendar scheduling option, but calendar "
            + "scheduling is currently not allowed in Class_att_defs.");

    /**
     * This is the same warning shape as the calendar one, but for policy-type restrictions.
     */
    public static final String MULTIPLE_COPIES_NOT_ENABLED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00351", "Warning: attempting to set a tape twinning option, but tape twinning "
            + "is currently not allowed for this policy type in Class_att_defs.");
    
    /**
     * This is the policy-level counterpart of the warning above.
     */
    public static final String CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00352", "Warning: attempting to set a tape twinning option, but tape twinning "
            + "is currently not allowed on policies.");
    
    /**
     * The numbers in this warning are literal text, not slots.
     */
    public static final String ILLEGAL_SCHEDULE_COPY_COUNT_MSG = BackupPolicyObject.translate(
            "JnBbpmM00353", "Warning: setting an invalid copy count of 1 for a schedule, "
            + "valid values are 0 or greater than 1.");

    /**
     * This is a yes/no question with no slot.
     */
    public static final String CONFIRM_FROZEN_IMAGE_VALIDATION_MSG = BackupPolicyObject.translate(
            "JnBbpmM00360", "Would you like to validate that the clients specified in this policy "
            + "have been configured for snapshot backups?");

    /**
     * The exception text goes in {0} after a blank line.
     */
    public static final String SERVER_EXCEPTION_DURING_VALIDATION_MSG = BackupPolicyObject.translate(
            "JnBbpmM00361", "An exception occurred while attempting configuration validation. "
            + "Validation could not be performed.\n\nException: {0}");

    /**
     * Five literals are joined at compile time into one paragraph and a short trailing
     * instruction.
     */
    public static final String FROZEN_IMAGE_VALIDATION_ERROR_HEADLINE_MSG =
            BackupPolicyObject.translate("JnBbpmM00362", "There was an error found with the snapshot "
            + "configuration on one or more of the clients specified in this policy. Snapshot "
            + "backups cannot be performed on these clients until they are configured correctly. "
            + "You must configure the clients for snapshot backups.\n\nRefer to the information "
            + "below for details.");

    /**
     * This is a generic confirmation that follows validation messages.
     */
    public static final String VALIDATOR_DEFAULT_CONFIRMATION_MSG = BackupPolicyObject.translate(
            "JnBbpmM00363", "Do you want to ignore the error(s)?");

    /**
     * This value comes from ResourceTranslator.translateDefaultBundle, like the snapshot texts
     * below.
     */
    public static final String REFRESH_CONFIRM_MSG = ResourceTranslator.translateDefaultBundle(
            "JnBbpmM00370", "It may take several seconds to load all the data. "
            + "Would you like to proceed?");

    /**
     * Two quoted slots are used: the storage unit name in {0} and the schedule in {1}.
     */
    public static final String DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00381","Unable to copy schedule for disk staging "
            + "storage unit ''{0}'', the ''{1}'' schedule does not exist.");

    /**
     * This is a required-field message with no slot, like the alternate-client one below.
     */
    public static final String BLANK_DATA_MOVER_MSG = BackupPolicyObject.translate(
            "JnBbpmM00390", "A data mover must be specified.");

    public static final String BLANK_ALTERNATE_CLIENT_MSG = BackupPolicyObject.translate(
            "JnBbpmM00391", "An alternate client must be specified.");

    /**
     * This has the same no-spaces wording used for clients, policies and volume pools.
     */
    public static final String SPACES_IN_ALTERNATE_CLIENT_MSG = BackupPolicyObject.translate(
            "JnBbpmM00392", "Please enter a valid alternate client: no spaces allowed.");

    /**
     * This is a required-field text for the backup host.
     */
    public static final String BLANK_VMPROXY_MSG = BackupPolicyObject.translate("JnBbpmM00413",
            "A VMware backup host must be specified.");
    
    /**
     * This no-spaces variant pairs with the blank-host message above.
     */
    public static final String SPACES_IN_BLANK_VMPROXY_MSG = BackupPolicyObject.translate("JnBbpmM00414",
            "Please enter a valid VMware backup host: no spaces allowed.");

   /**
    * {0} is the method name, printed bare. The line is indented differently from its neighbours,
    * but the value is unaffected.
    */
   public static final String SNAPSHOT_METHOD_INCOMPATIBLE_MSG = ResourceTranslator.
           translateDefaultBundle("JnBbpmM00393", "The previously configured snapshot method, "
           + "{0}, is not compatible with the current policy attributes.");

    /**
     * The policy name is quoted in {0}, the line breaks after the comma, and the status and text
     * follow in {1} and {2}.
     */
    public static final String SNAPSHOT_METHODS_UNAVAILABLE_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00394", "Unable to retrieve snapshot methods for policy "
            + "''{0}'',\n Error status {1}: {2}.");

    /**
     * The quoted method is in {0}, and the detail in {1} follows on the next line.
     */
    public static final String SNAPSHOT_PARAMETERS_EXCEPTION_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00395", "Unable to retrieve snapshot parameters for method "
                + "''{0}'',\n{1}.");

    /**
     * This has one quoted slot.
     */
    public static final String UNSUPPORTED_SNAPSHOT_METHOD_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00396", "''{0}'' is an unsupported snapshot method.");

    /**
     * {0} is printed bare, not quoted.
     */
    public static final String SNAPSHOT_METHOD_INFO_FAILURE_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00397",
            "Snapshot method information is not available for method {0}.");

    /**
     * The bad value is quoted in {0}, with the range in {1} and {2} on the next line; Number
     * arguments are grouped per locale.
     */
    public static final String INVALID_CHECKPOINT_INTERVAL_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00401",
            "''{0}'' is invalid for the checkpoint interval.\n"
            + "Please enter a value between {1} and {2}.");

    /**
     * The offending character is quoted by doubled quotes, so ("#") gives The '#' character can
     * not be used in a keyword.
     */
    public static final String ILLEGAL_KEYWORD_PHRASE_CHAR_MSG =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00402",
            "The ''{0}'' character can not be used in a keyword.");

    /**
     * The single quotes around the button name print only when the value is shown without
     * MessageFormat.
     */
    public static final String ILLEGAL_SNAPSHOT_METHOD =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00403",
            "Please select a valid snapshot method using 'Snapshot Client Options'.");

    /**
     * This has no slot.
     */
    public static final String ILLEGAL_SNAPSHOT_OPTIONS =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00404",
            "To perform snapshot backups, you must configure the snapshot option parameters.");

    /**
     * This validation text has no slot.
     */
    public static final String INVALID_HYPERVNAME =
            ResourceTranslator.translateDefaultBundle("JnBbINVhyper",
            "Please enter a valid Hyper-V machine name");
    
    /**
     * This is a progress text with a literal ellipsis.
     */
    public static final String SCVMM_VALIDATION_MESSAGE =
            ResourceTranslator.translateDefaultBundle("JnBbINVscvmm",
            "Validating server..."); 
            
    /**
     * The version number here is part of the text, not a slot, so a changed requirement needs a
     * text edit.
     */
    public static final String UNSUPPORTED_NBU_CLIENT_VERSION =
            ResourceTranslator.translateDefaultBundle("JnBbINVhyper01",
            "Hyper-V Intelligent Policy is not supported on CyviRa Client Version below 7.7");    

    /**
     * The version is again written into the text.
     */
    public static final String UNSUPPORTED_NBU_CLIENT_VERSION_SCVMM =
            ResourceTranslator.translateDefaultBundle("JnBbINVhyper11",
            "SCVMM support for Hyper-V Intelligent Policy is not supported on CyviRa Client Version below 7.7.0.1");   

    /**
     * The platform version is fixed text, with no slot.
     */
    public static final String UNSUPPORTED_OS_PLATFORM =
            ResourceTranslator.translateDefaultBundle("JnBbINVhyper02",
            "Hyper-V Intelligent Policy is only supported on Windows Server version 2012R2 and above");      

    /**
     * {0} is the status, followed by a blank line and the reasons in {1}.
     */
    public static final String QUERYBUILDER_PORTAL_EXCEPTION_ERROR_MESSAGE =
            ResourceTranslator.translateDefaultBundle("JnBbINVhyper03",
            "Request failed due to following reason(s)\nStatus: {0}\n\n{1}");
                
    /**
     * {0} names the schedule kind inside the sentence.
     */
    public static final String VAULT_OVERRIDE_STORAGE_VOLUME_POOL_MSG =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00410",
            "You must configure multiple copies or override the policy storage unit and " +
            "the policy volume pool when defining a {0} schedule.");
                                
	/**
	 * Two literals are joined at compile time. The second begins with a space to separate the
	 * sentences.
	 */
	public static final String INVALID_VIRTUAL_BACKUP_SCHEDULE =
			ResourceTranslator.translateDefaultBundle("JnBbpmM00415", "Invalid type of backup selected."
					+ " Incremental backups are not allowed in case of Full virtual machine backup.");
            
    /**
     * The escaped double quotes print as is; the text has no slot.
     */
    public static final String INVALID_SNAPSHOT_SCHEDULE =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00416",
            "The storage lifecycle policy specified in this backup policies attribute will not apply to a schedule that does \"Snapshots only\".");

    /**
     * The text ends with \n\n, so details appended after it start after a blank line.
     */
    public static final String DAG_PERFORM_SNAPSHOT_VALIDATION =
    		ResourceTranslator.translateDefaultBundle("JnBbpmM00417", 
    		"CyviRa encountered an error with the " +
    		"snapshot configuration in the policy. Snapshots backups " +
    		"cannot be performed until you configure the policy " + 
    		"correctly. See the information below for details:\n\n");

    /**
     * The Java escape \\ puts one backslash into the value, and \" then closes the quoted
     * directive. The text ends with \n\n for the list that follows.
     */
    public static final String DAG_PERFORM_SNAPSHOT_VALIDATION1 =
    		ResourceTranslator.translateDefaultBundle("JnBbpmM00418", 
    		"You included the directive \"Microsoft Exchange Database Availability Groups:\\\" in the Backup Selections list. Please make the following changes on the attributes tab:\n\n");

    /**
     * This ends with \n, so the next instruction appended starts on a new line.
     */
    public static final String DAG_PERFORM_SNAPSHOT_MSG =
    		ResourceTranslator.translateDefaultBundle("JnBbpmM00419", 
    		"Check \"Perform snapshot backups\".\n");
    
    /**
     * There is no trailing newline, unlike the line above.
     */
    public static final String DAG_RETAIN_SNAPSHOTS_MSG =
    		ResourceTranslator.translateDefaultBundle("JnBbpmM00420", 
    		"Uncheck \"Retain snapshot for Instant Recovery or SLP management\" and \"Perform off-host backup\".");
    
    /**
     * This is the last instruction in the set and has no trailing newline.
     */
    public static final String DAG_SNAPSHOT_OPTIONS_MSG =
    		ResourceTranslator.translateDefaultBundle("JnBbpmM00421", 
    		"Click \"Snapshot Client Options\" and select the snapshot method you want to use.");
    
     /**
      * This has no slot; the rule is stated only in words.
      */
     public static final String ERR_TIR_DESELECTED_WITH_SYNTHETICBKUP =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00422",
            "True Image Restore with move detection cannot be deselected if there are synthetic schedules.");

     /**
      * ALL_LOCAL_DRIVES appears here as literal text. Two literals are joined at compile time.
      */
     public static final String VMWARE_BACKUP_VALIDATION =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00423",
            "For Full VM backup or Mapped Full VM backup selection, only ALL_LOCAL_DRIVES is allowed. "
            + "You cannot enter any individual drive letters for backup selections.");
     

    /**
     * Two literals are joined, with the second sentence starting right after the first one's
     * trailing space.
     */
    public static final String ERR_POL_SCH_MULTCOPIES_NOTALLOWED =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00424",
            "One or more schedules has multiple copies enabled. " +
            "Multiple copies option cannot be configured with storage lifecycle policies selected on policy attributes.");
    
    /**
     * This is a single-literal message with no slot.
     */
    public static final String INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00425",
            "Synthetic or user archive schedule is not compatible with a storage lifecycle policy that performs snapshot-to-CyviRa image operations.");

    /**
     * {0} is the policy type.
     */
    public static final String INVALID_CLASSTYPE_FOR__SNAPDUPE =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00426",
            "Policy type {0} is not compatible with a storage lifecycle policy that performs snapshot-to-CyviRa image operations.");
    

    /**
     * {0} is the storage name; the escaped quotes around the check box name print as is.
     */
    public static final String INVALID_DATA_STREAM_SET_FOR_SNAPDUPE =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00427",
            "Policy storage {0} is of type SnapDupe. The \"Allow multiple data streams\" check box should not be selected, because multi-streaming is not supported with the SnapDupe type of policy storage.");
    
    /**
     * {0} may hold several characters, as the wording "character(s)" allows.
     */
    public static final String INVALID_CHAR_IN_CLIENT_NAME_MSG = BackupPolicyObject.translate(
            "JnBbpmM00428", "The character(s) \"{0}\" cannot be used in a client name.");
    
    /**
     * {0} is the file path, printed after "Text file:".
     */
    public static final String FILE_NAME_LABEL = BackupPolicyObject.translate("JnBbpmM00429",
            "Text file: {0}");
    
    /**
     * {0} is the total count; a Number argument gets locale grouping.
     */
    public static final String CLIENT_COUNT_LABEL = BackupPolicyObject.translate("JnBbpmM00430",
            "Select from the clients in the text file (Total - {0})");
    
    /**
     * {0} comes first, followed by " \n", so the path line ends with a space before the break.
     */
    public static final String FILE_READ_ERROR = BackupPolicyObject.translate("JnBbpmM00431",
            "Text file: {0} \nThe text file has some problems. The content of file/client list cannot be shown.");
    
    /**
     * This is a progress text: (3, 20) gives "Importing 3 of 20 clients".
     */
    public static final String ADD_CLIENTS_BUSY_MSG = BackupPolicyObject.translate("JnBbpmM00432",
            "Importing {0} of {1} clients");
    
    /**
     * This prompt has no slot.
     */
    public static final String EMPTY_FILE_NAME = BackupPolicyObject.translate("JnBbpmM00433",
            "Please enter complete path to client list text file");
    
    /**
     * {0} is the number selected and {1} the number that failed. (10, 2) gives "You selected 10
     * client(s) to import. The following 2 client(s)..."
     */
    public static final String ADD_CLIENT_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00434",
            "You selected {0} client(s) to import. The following {1} client(s) could "
            + "not be added due to errors.");
    
    /**
     * {0} is the missing file's path.
     */
    public static final String FILE_NOT_FOUND_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00435",
            "File not found: {0}");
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
     * {0} is placed between "Protection Plan" and "subscription"; the \n\n breaks make three
     * paragraphs.
     */
    static final String MODIFYING_SLO_ENGINE_MANAGED_SUBSCRIPTION =
        BackupPolicyObject.translate("JnBbpmM00438",
         "You should not modify a policy that a Protection Plan {0} subscription manages.\n\n"
         + "Modifying the policy may result in unexpected behavior or may "
         + "prevent the service level objective that is defined in the Protection Plan from being met.\n\n"
         + "Do you want to continue?");
    /**
     * This has the same structure as the migration warning above, with a closing question after a
     * blank line.
     */
    static final String FB_WIN_TO_HYPERV_MIGRATION_WARNING_MSG =
        BackupPolicyObject.translate("JnBbpmM00439",
         "You are changing the policy type from FlashBackup-Windows to "
         + "Hyper-V. This requires CyviRa 7.5 clients and servers, or " 
         + "greater. The existing policy settings will be retained.\n\nWould you like to continue?");

    /**
     * This is a yes/no question with no slot.
     */
    static final String WARNING_CORRECTION_POLICY = BackupPolicyObject.translate("JnBbpmM00444",
            "Do you want to close dialog without saving changes into Policy?");
    // Accelerator
    static final String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE =
        BackupPolicyObject.translate("JnBbpmM00440",
		  "The storage unit selected for this schedule does not support the Accelerator.\n\n");
    /**
     * The embedded \n and the leading space put the list of servers on a second line.
     */
    static final String  ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR =
        BackupPolicyObject.translate("JnBbpmM00441", "To use the Accelerator, select storage units from a supported storage server:\n PureDisk Deduplication (PDDO), Media Server Deduplication (MSDP), Veritas clouds and other qualified storage servers.");
    /**
     * The text ends with \n\n, so text appended after it starts after a blank line.
     */
    static final String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE_FOR_POLICY =
        BackupPolicyObject.translate("JnBbpmM00442",
          "The storage unit selected in one or more schedules\n (for \"Override policy storage selection\") does not support the Accelerator.\n\n");
    /**
     * This also ends with \n\n, like the schedule variant above.
     */
    static final String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_POLICY =
        BackupPolicyObject.translate("JnBbpmM00443",
          "The storage unit selected in this policy does not support the Accelerator.\n\n");
    /**
     * This starts with \n\n and ends with \n, so it works as a suffix introducing a list.
     */
    static final String ERR_SUPPORTED_STORAGE_SERVERS_AVAILABLE =
        BackupPolicyObject.translate("JnBbpmM00446", "\n\nCurrently configured and supported storage servers are:\n");
    /**
     * This starts with \n\n so that it can be appended to another message as a separate paragraph.
     */
    static final String ERR_SUPPORTED_STORAGE_GROUP_MSG =
        BackupPolicyObject.translate("JnBpmM00444", "\n\nStorage Unit group is supported in failover mode only.");
    /**
     * This has no slot.
     */
    static final String VMWARE_2_RD_HARDWARE_SNAPSHOT_MIGRATION_WARNING_MSG =
        BackupPolicyObject.translate("JnBbpmM00447",  "You selected a hardware snapshot for VMware. Some of the options on the VMware tab do not apply or are not supported with this configuration." );
    /**
     * This is a short failure text with no slot.
     */
    static final String VMWARE_HARDWARE_SNAPSHOT_ERROR_MSG =
        BackupPolicyObject.translate("JnBbpmM00448",  "Hardware snapshot for VMware failed to load." );


    /**
     * {1} sits right after the first sentence with no space, so whatever fills it supplies its own
     * separator. Both AUX_ texts below begin with \n\n.
     */
    static final String CONFIRM_SAVE_INSTANCE_SELECTION =
        BackupPolicyObject.translate("JnBbpmM00452", "Existing Backup Selections and {0} Selections will be erased if you select this option.{1} \n\n Do you want to proceed?");
	/**
	 * This starts with \n\n, so when placed after another sentence it opens a new paragraph.
	 */
	static final  String AUX_ORACLE_STRING =
        BackupPolicyObject.translate("JnBbpmM00453", "\n\nThe Oracle tab will also be removed since those options must now be set in the RMAN script supplied by the user.");
    /**
     * This starts with a space and ends with \n; the names are listed after it.
     */
    static final String INVALID_CLIENT_NAME =
        BackupPolicyObject.translate("JnBbpmM00454", " Following client(s) will not be added to the client list:\n");

	/**
	 * The text describes a character rule, with the period itself as the first character.
	 */
	static final String PERIOD_CLIENT_NAME =
            BackupPolicyObject.translate("JnBbpmM00455", ". (not allowed at the end)");

	/**
	 * This also begins with \n\n, matching the AUX_ text above.
	 */
	static final String AUX_SQL_STRING =
        BackupPolicyObject.translate("JnBbpmM00456",  "\n\nThe Microsoft SQL Server tab will also be removed since those options must now be set in the batch file script supplied by the user.");
    /**
     * {0} is the policy; the \n splits the instruction onto its own line.
     */
    static final String INCONSISTENT_POLCIY_ERROR_MSG =
        BackupPolicyObject.translate("JnBbpmM00457",
            "The policy, {0}, has been modified by another process.\nRefresh policies and reopen the dialog.");

    //Policy copy/paste
    static final String PASTE_ERROR = 
        BackupPolicyObject.translate("JnBbpmM00458", "An error occurred while pasting {0} {1};\nStatus: {2}\n{3}");
    /**
     * This has no slot, unlike PASTE_ERROR, which takes four arguments.
     */
    static final String POLICY_PASTE_ERROR =
        BackupPolicyObject.translate("JnBbpmM00459", "Pasting attributes across different policy types is not allowed.");
    /**
     * This is a lowercase noun. The paste dialog texts below take a noun in {0}.
     */
    static final String SCHEDULE_LOWERCASE_STRING = 
        BackupPolicyObject.translate("JnBbpmM00460", "schedule");
    /**
     * This is another lowercase noun, like the schedule word above.
     */
    static final String CLIENT_LOWERCASE_STRING = 
        BackupPolicyObject.translate("JnBbpmM00461", "client");
    /**
     * One slot: argument "schedule" gives "Copy schedule".
     */
    static final String PASTE_OPTIONS_DIALOG_TITLE = 
        BackupPolicyObject.translate("JnBbpmM00462", "Copy {0}");
    /**
     * {0} takes the noun; the text has no plural form.
     */
    static final String PASTE_OPTIONS_DIALOG_HEADER = 
       BackupPolicyObject.translate("JnBbpmM00463", "A {0} with the same name already exists in this policy. Select the option you want to keep.");        
    /**
     * This is a button-style text with no slot.
     */
    static final String PASTE_OPTIONS_DIALOG_COPY_REPLACE =
       BackupPolicyObject.translate("JnBbpmM00464", "Copy and Replace");
    /**
     * {0} appears twice and both places take the same noun.
     */
    static final String PASTE_OPTIONS_DIALOG_COPY_REPLACE_TEXT =
       BackupPolicyObject.translate("JnBbpmM00465", "Replace the existing {0} in the policy with the {0} you are copying.");
    /**
     * This has no slot; the apostrophe is a plain character, but if the value were run through
     * MessageFormat that lone quote would be consumed.
     */
    static final String PASTE_OPTIONS_DIALOG_DONT_COPY =
       BackupPolicyObject.translate("JnBbpmM00466", "Don't copy");
    /**
     * Both places of {0} take the same noun.
     */
    static final String PASTE_OPTIONS_DIALOG_DONT_COPY_TEXT =
       BackupPolicyObject.translate("JnBbpmM00467", "No {0} will be changed. Leave this {0} in the destination policy.");
    /**
     * "{0}s" adds an s after the argument, so "schedule" gives "Copy, but keep both schedules".
     */
    static final String PASTE_OPTIONS_DIALOG_KEEP_BOTH =
       BackupPolicyObject.translate("JnBbpmM00468", "Copy, but keep both {0}s");
    /**
     * {0} is the noun and {1} the new name, shown in double quotes.
     */
    static final String PASTE_OPTIONS_DIALOG_KEEP_BOTH_TEXT =
       BackupPolicyObject.translate("JnBbpmM00469", "The {0} you are copying will be renamed \"{1}\".");
    /**
     * This is a check box text with no slot.
     */
    static final String PASTE_OPTIONS_DIALOG_FOOTER =
       BackupPolicyObject.translate("JnBbpmM00470", "Do this for all conflicts");
    /**
     * {0} is the existing item and {1} the noun for the copied one.
     */
    static final String PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE = 
       BackupPolicyObject.translate("JnBbpmM00471", "{0} already exists. Do you want to replace it with the copied {1}?");
	/**
	 * This is a lowercase noun used the same way as SCHEDULE_LOWERCASE_STRING.
	 */
	static final String INSTANCE_LOWERCASE_STRING = 
       BackupPolicyObject.translate("JnBbpmM00472", "instance");
	static final String INSTANCE_GROUP_LOWERCASE_STRING = 
       BackupPolicyObject.translate("JnBbpmM00473", "instance group");
	static final String AVAILABILITY_GROUP_LOWERCASE_STRING = 
       BackupPolicyObject.translate("JnBbpmM00474", "availability group");
	/**
	 * This describes the leading-hyphen rule; the hyphen is the first character of the text.
	 */
	static final String LEADING_HYPHEN_CLIENT_NAME = 
       BackupPolicyObject.translate("JnBbpmM00475", "- (not allowed at the beginning)");      
    /**
     * {0} is placed between "Protection Plan" and "manages".
     */
    static final String   MODIFYING_SLO_ENGINE_MANAGED_TEMPLATE = 
        BackupPolicyObject.translate("JnBbpmM00476", 
	            "Changes are not allowed for a policy that a Protection Plan {0} manages.\n\nDo you want to continue?");
    /**
     * This range message has the same layout as the priority range; Number arguments are grouped
     * per locale.
     */
    static final String   INVALID_STREAMS_PER_VOLUME_RANGE_MSG = 
        BackupPolicyObject.translate("JnBbpmM00477", 
	            "Invalid Number of Streams per Volume:\n\nPlease enter an integer between {0} and {1}.");
    /**
     * This is the same range layout for the batch-size field.
     */
    static final String   INVALID_NUMBER_OF_FILES_IN_BATCH_RANGE_MSG = 
        BackupPolicyObject.translate("JnBbpmM00478", 
	            "Invalid Number of files in a batch:\n\nPlease enter an integer between {0} and {1}.");
    /**
     * This is another lowercase noun for the slot-filling texts above.
     */
    static final String ARRAY_LOWERCASE_STRING = 
        BackupPolicyObject.translate("JnBbpmM00479", "array");
    /**
     * This headline has no slot.
     */
    static final String   BIGDATA_VALIDATION_ERROR_HEADLINE_MSG = 
	        BackupPolicyObject.translate("JnBbpmM02000", 
			                             "An error occurred while configuring the BigData policy. To perform a successful backup, configure the policy correctly.");

    /**
     * This uses the same wording as the line above with a different policy kind and its own key.
     */
    static final String   HYPERVISOR_VALIDATION_ERROR_HEADLINE_MSG = 
	        BackupPolicyObject.translate("JnBbpmM02001", 
			                             "An error occurred while configuring the Hypervisor policy. To perform a successful backup, configure the policy correctly.");

    /**
     * This has no slot.
     */
    static final String   ORACLE_INVALID_FRA_SELECTION_WITH_PDB =
			BackupPolicyObject.translate("JnBbpmM00480", 
			                             "Oracle policy cannot include a pluggable database with a FRA backup");
	
    /**
     * The \n splits the instruction from the question.
     */
    static final String NAS_RECONFIGURE_SNAPSHOT_HOST = BackupPolicyObject.translate("JnBbpmM00481",
            "You must configure snapshot host in the snapshot options dialog first.\nDo you want to configure it now?");
    static final String NAS_NO_VENDOR_SELECTED = BackupPolicyObject.translate("JnBbpmM00482",
            "You must select NAS supported vendor in the clients tab first.");
    static final String NAS_NO_ARRAY_HEADS_SELECTED = BackupPolicyObject.translate("JnBbpmM00483",
            "You must select NAS array heads in the clients tab first.");
    /**
     * {0} is the host, with the question on the next line.
     */
    static final String NAS_NO_NAS_SNAPSHOT_HOST_CONFIGURED = BackupPolicyObject.translate("JnBbpmM00484",
            "No NAS supported provider is configured for the snapshot host: {0}\nDo you want to configure different snapshot host in the snapshot options dialog?");
    static final String NAS_NO_SNAPSHOT_HOST_CONFIGURED = BackupPolicyObject.translate("JnBbpmM00485",
            "You must configure snapshot host in the snapshot options dialog first.");
    static final String NAS_UNSUPPORTED_SNAPSHOT_HOST_CONFIGURED = BackupPolicyObject.translate("JnBbpmM00486",
            "Either no NAS supported providers configured or selected snapshot host is incompatible.\nConfigure another snapshot host in snapshot options dialog?");
    /**
     * This label and the two below are short texts with no slot.
     */
    static final String SELECTED_SNAPSHOT_SERVER_LBL = BackupPolicyObject.translate("JnBbpmM00487", "Selected snapshot server:");
    static final String UNSELECTED_SNAPSHOT_SERVER_LBL = BackupPolicyObject.translate("JnBbpmM00488", "-- Not selected --");
    static final String NAS_SUPPORTED_VENDORS_LBL = BackupPolicyObject.translate("JnBbpmM00489", "NAS supported vendor:");

    /**
     * This is a requirement message with no slot.
     */
    static final String NO_BHP_SELECTED   = BackupPolicyObject.translate("JnBbpmM00490",
            "You must select the backup host pool in attributes section.");

    static final String NAS_VOLUMES_TO_BE_EXCLUDED_TITLE = BackupPolicyObject.translate("JnBbpmM00491",
            "Volumes to exclude");
    /**
     * The example pattern in parentheses is literal text.
     */
    static final String NAS_VOLUMES_TO_BE_EXCLUDED_HINT_STRING = BackupPolicyObject.translate("JnBbpmM00492",
            "Name or regex (Eg: eng*)");
    static final String NAS_LIST_OF_VOLUMES_TO_BE_EXCLUDED_STRING = BackupPolicyObject.translate("JnBbpmM00493",
            "Volumes excluded from backup selection");

    /*
     * Menus
     */

    static final String MENU_MANUAL_BACKUP = BackupPolicyObject.translate("JnBbpmMN0000",
            "Manual Backup...|M");
    /**
     * This has no '|' suffix, unlike MENU_MANUAL_BACKUP just above.
     */
    static final String MENU_START_SESSION = BackupPolicyObject.translate("JnBbpmMN0001",
            "Start Session");

    /**
     * This menu text and the next are aliases of inherited MN_ fields.
     */
    static final String MENU_ACTIVATE = MN_Activate;
    static final String MENU_DEACTIVATE = MN_Deactivate;
    static final String MENU_ABOUT = BackupPolicyObject.translate("JnBbpmMN0010",
            "About Policies Utility|A");
    static final String MENU_INSTALL_SOFTWARE = BackupPolicyObject.translate("JnBbpmMN0020",
            "Install UNIX Client Software...|S");
    static final String MENU_HOST_PROPERTIES = BackupPolicyObject.translate("JnBbpmMN0021",
            "Host Properties|H");
    static final String MENU_INSTALL_HOSTUPGRAE = BackupPolicyObject.translate("JnBbpmMN0022",
            "Upgrade Host...|U");
    static final String MENU_ACTIONS = MN_Actions;
    /**
     * The '$' in this name is an ordinary Java identifier character; the value is the inherited
     * MNe_Change.
     */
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
     * This value carries two '|' parts after the text, "N" and "control N", both kept in the
     * string.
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
    /**
     * The tooltip aliases from here copy inherited TT_ fields by reference.
     */
    static final String TOOLTIP_COPY = TT_Copy;
    static final String TOOLTIP_DELETE = TT_Delete;
    static final String TOOLTIP_HELP = TT_Help;
    static final String TOOLTIP_INSERT = TT_Insert;
    static final String TOOLTIP_NEW = TT_New;
    /**
     * This has no slot; it describes both reload and redraw in one sentence.
     */
    static final String TOOLTIP_REFRESH = BackupPolicyObject.translate("JnBbpmTT0000",
            "Reload all policy data and refresh display");
    static final String TOOLTIP_CHANGE_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmTT0010",
            "Change policy attributes");
    /**
     * "Change a policy" and "Change this policy" below are distinct keys with nearly the same
     * text.
     */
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
    /**
     * This describes insertion before the selected item, in contrast to the add tooltips above.
     */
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
     * {0} and {1} are the opening day and time, and {2} and {3} the closing day and time after
     * "the following". ("Sun", "22:00", "Mon", "06:00") gives "...closes the following Mon at
     * 06:00".
     */
    static final String TOOLTIP_FORMAT_EXTENDED_START_WINDOW = BackupPolicyObject.translate("JnBbpmTTF001",
            "Window opens on {0} at {1} and closes the following {2} at {3}");

    /*
     * Tabs
     */
    static final String TAB_ATTRIBUTES = TB_Attributes;
    /**
     * The tab names from here copy inherited TB_ fields.
     */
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
     * This reuses TR_Instances, the same field as TREE_HEADER_INSTANCES, so the tab and the tree
     * header always show identical text.
     */
    static final String TAB_INSTANCES = TR_Instances;
    static final String TAB_MSSQL = TB_MSSQL;
	/**
	 * This shares TR_Instances_and_DBs with TREE_HEADER_INSTANCES_AND_DBS.
	 */
	static final String TAB_INSTANCES_AND_DATABASES = TR_Instances_and_DBs;
    /**
     * This shares TR_Clients with TREE_HEADER_CLIENTS.
     */
    static final String TAB_NAS_STORAGE_CLIENTS = TR_Clients;
    static final String TAB_EXCLUDEVOLUMES = TB_ExcludeVolumes;
    static final String TAB_HYPERVISOR = TB_Hypervisor;

    static final String TAB_SCHED_START_WINDOW = BackupPolicyObject.translate("JnBbpmTB0000",
            "Start Window");
    static final String TAB_SCHED_EXCLUDE_DATES = BackupPolicyObject.translate("JnBbpmTB0001",
            "Exclude Dates");
    /**
     * The field name says calendar schedule but the text reads "Include Dates"; both are used as
     * they stand.
     */
    static final String TAB_SCHED_CALENDAR_SCHEDULE = BackupPolicyObject.translate("JnBbpmTB0002",
            "Include Dates");
    /**
     * This has the same English word as other attribute labels but its own key.
     */
    static final String TAB_INDEXING_SCHED_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmTB0003",
    		"Attributes");

    /*
     * Tree Headers
     */
    static final String TREE_HEADER_ATTRIBUTES = TR_Attributes;
    /**
     * The tree headers copy inherited TR_ fields; some are also copied by the tab fields above.
     */
    static final String TREE_HEADER_SCHEDULES = TR_Schedules;
    static final String TREE_HEADER_SELECTIONS = TR_Backup_Selections;
    static final String TREE_HEADER_EXCLUDE_SELECTIONS = TR_Exclude_Selections;
    static final String TREE_HEADER_CLIENTS = TR_Clients;
    static final String TREE_HEADER_INSTANCES = TR_Instances;
 	/**
 	 * This is the same source as TAB_INSTANCES_AND_DATABASES.
 	 */
 	static final String TREE_HEADER_INSTANCES_AND_DBS = TR_Instances_and_DBs;
 	
	static final String TREE_HEADER_INSTANCE_GROUPS = TR_Instance_Groups;
	/**
	 * This alias has no matching tab field here.
	 */
	static final String TREE_HEADER_AVAILABILITY_GROUPS = TR_AvailabilityGrps;
    /*
     * Headers For the Backup Selection Panel (a Table Header)
     */
    static final String HEADER_SEL_LIST = BackupPolicyObject.translate("JnBbpmCH0010",
            "Backup Selection List");
    /**
     * This is a table header counterpart to HEADER_SEL_LIST, with its own key.
     */
    static final String EXCLUDE_SEL_LIST = BackupPolicyObject.translate("JnBbpmCH0011",
    		"Exclude Selection List");
    /*
     * Column Headers
     */

    static final String HEADER_ACTIVE = CH_Active;
    /**
     * The column headers from here copy inherited CH_ fields by reference.
     */
    static final String HEADER_BLOCK_INC = CH_Block_Level_Incr;
    static final String HEADER_CONCURRENT_DS = CH_Concurrent_Data_Streams;
    static final String HEADER_CLASS = CH_Class;
    static final String HEADER_CLIENT_NAME = CH_Client_Name;
    static final String HEADER_COMPRESSION = CH_Compression;
    static final String HEADER_CROSS_MT_PTS = CH_Cross_Mount_Points;
    static final String HEADER_DISK_ONLY_BACKUP = CH_Disk_Only_Backup;

    /**
     * This alias reads CH_Effective_Date.
     */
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

    /**
     * This alias reads CH_Storage.
     */
    static final String HEADER_STORAGE_UNIT = CH_Storage;
    static final String HEADER_DATACLASSIFICATION = CH_Data_Class;
    static final String HEADER_SHARE_GROUP = CH_Share_Group;
    // Policy attribute header names
    public static final String HEADER_SYNTHETIC_BACKUP = CH_Synthetic_Backup;
    /**
     * The explicit public here changes nothing, since interface fields are public anyway.
     */
    public static final String HEADER_CHECKSUM_VALIDATION = CH_Checksum_Validation;
    public static final String HEADER_OPTIMIZED_BACKUP = CH_Optimized_Backup;
    public static final String HEADER_USE_ACCELERATOR = CH_Use_Accelerator;
    public static final String HEADER_BACKUP_HOST_POOL = CH_Backup_Host_Pool;
    public static final String HEADER_TIR = CH_TIR;
    public static final String HEADER_TIR_MOVE_DETECTION = CH_TIR_Move_Detection;
    public static final String HEADER_DISASTER_RECOVERY = CH_Collect_Disaster_Recovery_Info;
    public static final String HEADER_BARE_METAL_RESTORE = CH_Collect_Bare_Metal_Restore_Info;
    public static final String HEADER_IGNORE_CLIENT_DIRECT = CH_Ignore_Client_Direct;
    public static final String HEADER_GRANULAR_RESTORE = CH_Granular_Restore_Info;
    public static final String HEADER_FROZEN_IMAGE = CH_Snapshot_Backups;
    public static final String HEADER_KEYWORD_PHRASE = CH_Keyword_Phrase;
    public static final String HEADER_TYPE = CH_Type;
    public static final String HEADER_VOLUME_POOL = CH_Volume_Pool;
    public static final String HEADER_HARDWARE = CH_Hardware;
    public static final String HEADER_OS = CH_Operating_System;
    public static final String HEADER_RESILIENCY = CH_Resiliency;
    public static final String HEADER_RETAIN_SNAPSHOTS = CH_Retain_Snapshots;
    public static final String HEADER_ALTERNATE_CLIENT = CH_Alternate_Client;
    public static final String HEADER_DATA_MOVER = CH_Data_Mover;
    public static final String HEADER_VIRTUAL_MACHINE = CH_Virtual_Machine_proxy;
    public static final String HEADER_SNAPSHOT_METHOD = CH_Snapshot_Method;
    public static final String HEADER_EXCHANGE_DB_BACKUP_SRC = CH_Exchange_Db_Backup_Src;
    public static final String HEADER_EXCHANGE_PREFERRED_SERVERS = CH_Exchange_Preferred_Servers;
    public static final String HEADER_ORACLE_INSTANCE_NAME = CH_Oracle_Instance_Name;
    public static final String HEADER_INSTANCE_NAME = CH_Instance_Name;
    public static final String HEADER_INSTANCE_STATE = CH_Instance_State;
    public static final String HEADER_INSTANCE_HOST = CH_Instance_Host;
    public static final String HEADER_INSTANCE_OS_TYPE = CH_Instance_OS_Type;
    public static final String HEADER_ORACLE_HOME = CH_Oracle_Home;
    public static final String HEADER_INSTANCE_GROUP = CH_Instance_Group;
    public static final String HEADER_REGISTERED = CH_Registered;
        
    public static final String HEADER_DATABASE = CH_Database_Name;
    /**
     * This copies the same CH_Instance_Group as HEADER_INSTANCE_GROUP, so the two names hold one
     * reference.
     */
    public static final String HEADER_INSTANCE_GROUP_NAME = CH_Instance_Group;
    public static final String HEADER_AVAILABILITYGRP_NAME = CH_AvailabilityGrp_Name;
    /**
     * This alias reads CH_Cluster_Name.
     */
    public static final String HEADER_AVAILABILITYGRP_CLUSTER = CH_Cluster_Name;

 	public static final String HEADER_NAS_ARRAY_HEAD_NAME = CH_NAS_Array_Head_Name;
	public static final String HEADER_NAS_ARRAY_NAME = CH_NAS_Array_Name;

    // Button names
    public static final String LABEL_YES           = LB_Yes;              
    /**
     * The LABEL_ aliases read LB_ fields, while YES_BUTTON and NO_BUTTON read BT_ fields, so label
     * and button text come from different sources.
     */
    public static final String LABEL_NO            = LB_No;              
    public static final String LABEL_DASHES        = LB_DashDash;
    public static final String YES_BUTTON          = BT_Yes;
    /**
     * This button text comes from BT_No, not LB_No.
     */
    public static final String NO_BUTTON           = BT_No;
    public static final String ADD_BUTTON          = BT_Add;
    /**
     * This is the ellipsis form from BTe_Add, distinct from ADD_BUTTON.
     */
    public static final String ADD_ELLIPSE_BUTTON  = BTe_Add;
    public static final String NEW_BUTTON          = BT_New;
    public static final String NEW_ELLIPSE_BUTTON  = BTe_New;
    public static final String APPLY_BUTTON        = BT_Apply;
    public static final String INSERT_BUTTON       = BT_Insert;
    public static final String INSERT_ELLIPSE_BUTTON = BTe_Insert;
    public static final String DELETE_BUTTON       = BT_Delete;
    public static final String OK_BUTTON           = BT_OK;
    public static final String CANCEL_BUTTON       = BT_Cancel;
    public static final String CLOSE_BUTTON        = BT_Close;
    public static final String CONFIGURE_BUTTON    = BTe_Configure; 
    public static final String HELP_BUTTON         = BT_Help;
    public static final String UNDO_BUTTON         = BT_Undo;
    
    public static final String ADD_TO_SELECTION_BUTTON        = SYM_add_to_selection;
    public static final String REMOVE_FROM_SELECTION_BUTTON   = SYM_remove_from_selection;

    public static final String INSTALL_CLIENT_SOFTWARE_BUTTON = BackupPolicyObject.translate("JnBbpmBT0000", "Install Client Software|I"); 
    public static final String INSTALL_SOFTWARE_BUTTON        = BackupPolicyObject.translate("JnBbpmBT0001", "Install Software...|I");
    /**
     * This is translated here with a '|D' suffix, unlike ADD_TO_LIST_BUTTON2 below.
     */
    public static final String ADD_TO_LIST_BUTTON1            = BackupPolicyObject.translate("JnBbpmBT0010", "Add|D");
    /**
     * This copies BT_Add, the same field as ADD_BUTTON, so both names are one reference.
     */
    public static final String ADD_TO_LIST_BUTTON2            = BT_Add;
    public static final String BROWSE_BUTTON                  = BTe_Browse_Button;
    /**
     * This is translated text with a '|S' suffix.
     */
    public static final String FROZEN_IMAGE_BUTTON           = BackupPolicyObject.translate("JnBbpmBT0030", "Snapshot Backups|S");
    public static final String DUP_BUTTON                     = BackupPolicyObject.translate("JnBbpmBT0040", "Duplicate|P");
    public static final String CLEAR_BUTTON                   = BackupPolicyObject.translate("JnBbpmBT0041", "Clear|R");
    public static final String CHANGE_BUTTON                  = BackupPolicyObject.translate("JnBbpmBT0050", "Change|E");
    public static final String CHANGE_ELLIPSE_BUTTON          = BackupPolicyObject.translate("JnBbpmBT0051", "Change...|E");
    public static final String NEW_POLICY_BUTTON              = BackupPolicyObject.translate("JnBbpmBT0060", "New Policy...");
    public static final String NEW_SCHEDULE_BUTTON            = BackupPolicyObject.translate("JnBbpmBT0061", "New Schedule...");
    public static final String NEW_CLIENT_BUTTON              = BackupPolicyObject.translate("JnBbpmBT0062", "New Client...");
    public static final String NEW_BACKUP_SELECTION_BUTTON    = BackupPolicyObject.translate("JnBbpmBT0063", "New Backup Selection...");
    public static final String PREVIEW_INSTANCES_BUTTON       = BackupPolicyObject.translate("JnBbpmBT0064", "Preview Instances|A");
    /**
     * This uses the same '|W' suffix as BROWSE_NDMP_CLIENT_STRING.
     */
    public static final String BROWSE_N_ADD_BUTTON            = BackupPolicyObject.translate("JnBbpmBT0065", "Browse...|W");
    
    /**
     * The popup texts copy the button fields above, so changing a button's text changes the
     * matching popup entry too.
     */
    public static final String POPUP_MENU_NEW_POLICY           = NEW_POLICY_BUTTON;
    public static final String POPUP_MENU_NEW_SCHEDULE         = NEW_SCHEDULE_BUTTON;
    public static final String POPUP_MENU_NEW_CLIENT           = NEW_CLIENT_BUTTON;
    /**
     * This is the same reference as NEW_BACKUP_SELECTION_BUTTON.
     */
    public static final String POPUP_MENU_NEW_BACKUP_SELECTION = NEW_BACKUP_SELECTION_BUTTON;
    
    /**
     * The value is initialized on the next line.
     */
    public static final String SERVER_CLASSES_NODE_NAME        
					= BackupPolicyObject.translate("JnBbpmSrvCls", "Summary of All Policies");

    // Panel headers
    public static final String SCHEDULE_HEADER               = BackupPolicyObject.translate("JnBCHSchedul", "Schedule");
    public static final String BACKUP_SELECTION_HEADER       = BackupPolicyObject.translate("JnBCHBuSelec", "Backup Selection");
    /**
     * This alias copies CH_Action, unlike the two headers above it, which are translated here.
     */
    public static final String ACTION_HEADER                 = CH_Action;
    
    // Labels used in policy editor.
    public static final String CLASS_TYPE_LABEL              = LBc_Class_type;
    /**
     * These policy editor labels copy inherited LBc_ fields.
     */
    public static final String CLASS_STORAGE_UNIT_LABEL      = LBc_Class_storage_unit;
    public static final String CLASS_DATA_CLASSIFICATION_LABEL = LBc_data_classification;
    public static final String CLASS_VOLUME_POOL_LABEL       = LBc_Class_volume_pool;
    public static final String MAX_JOBS_PER_CLASS_LABEL      = LBc_Limit_jobs_per_class;
    public static final String OVERRIDE_OWNERSHIP_MODE_LABEL = LBc_Ovr_ownership_mode;
    public static final String JOB_PRIORITY_LABEL            = LBc_Job_priority;
    public static final String KEYWORD_PHRASE_LABEL          = LBc_Keyword_phrase_optional;

    /**
     * The value sits on the following line; it is an alias of an inherited LBc_ field.
     */
    public static final String OFFHOST_BACKUP_LABEL_USING_ALT_CLIENT
            = LBc_Offhost_Backup_Using_Alt_Client;
    public static final String OFFHOST_BACKUP_LABEL_USING_DATA_MOVER
            = LBc_Offhost_Backup_Using_Data_Mover;
    public static final String OFFHOST_BACKUP_LABEL_USING_VIRTUAL_MC_PROXY
            = LBc_Offhost_Backup_Using_Vir_Proxy;

    /**
     * From here the labels copy LB_ fields rather than LBc_ fields.
     */
    public static final String ACTIVE_LABEL                  = LB_Policy_Active;
    public static final String FOLLOW_NFS_LABEL              = LB_Follow_NFS;
    public static final String BACKUP_NETWORK_DRIVES_LABEL   = LB_Backup_network_drives;
    public static final String CROSS_MOUNT_POINTS_LABEL      = LB_Cross_mount_points;
    public static final String TIR_LABEL                     = LB_True_image_restore_information;
    public static final String TIR_MOVE_DETECTION_LABEL      = LB_TIR_with_move_detection;
    public static final String COMPRESSION_LABEL             = LB_Compression;
    public static final String ENCRYPTION_LABEL              = LB_Encryption1;
    public static final String IFRFR_LABEL                   = LB_Individual_file_rfr;
    public static final String BLOCK_INCR_LABEL              = LB_Perform_block_level_incremental;
    public static final String CONCURRENT_DS_LABEL           = LB_Concurrent_data_streams;
    public static final String CLIENT_DIRECT_LABEL           = LB_Client_direct_ignore;

    public static final String GRANULAR_RESTORE_LABEL        = LB_Granular_Restore_option;
    public static final String DISASTER_RECOVERY_LABEL       = LB_Collect_disaster_recovery_info;
    public static final String BARE_METAL_RESTORE_LABEL      = LB_Collect_bare_metal_restore_info;
    public static final String FROZEN_IMAGE_LABEL            = LB_Perform_snapshot_backups;
    public static final String RETAIN_SNAPSHOTS_LABEL        = LB_Retain_snapshots;
    public static final String PERFORM_OFFHOST_BACKUP_LABEL  = LB_Perform_offhost_backup;
    public static final String HYPERV_MACHINE_NAME           = LB_HyperV_Machine;
    public static final String HYPERV_MACHINE_OPTION         = LB_HyperV_Machine_Option;
    public static final String DETECT_CLIENT_OS              = LB_Detect_client_os;

    /**
     * These radio labels copy inherited RB_ fields.
     */
    public static final String USE_ALTERNATE_CLIENT_LABEL    = RB_Use_alternate_client;
    public static final String USE_DATA_MOVER_LABEL          = RB_Use_data_mover;
    public static final String USE_VIRTUAL_MACHINE_LABEL     = RB_Use_virtual_machine;
    public static final String USE_BACKUP_HOST_POOL          = RB_Use_backup_host_pool;

    /**
     * These underscore names go through translate like display text, so each value is whatever
     * that call returns for its key rather than necessarily the literal. This matters if code
     * matches them against data.
     */
    public static final String SQL_INSTANCE_NAME             = BackupPolicyObject.translate("JnBpmvsrl00030", "Instance_Name");
    public static final String SQL_DATABASE_NAME             = BackupPolicyObject.translate("JnBpmvsrl00031", "DataBase_Name");
    public static final String SQL_CLIENT_NAME               = BackupPolicyObject.translate("JnBpmvsrl00032", "Client_Name");
    public static final String SQL_AG_NAME                   = BackupPolicyObject.translate("JnBpmvsrl00033", "AvailabilityGroup_Name");
    public static final String SQL_AG_CLUSTER_NAME           = BackupPolicyObject.translate("JnBpmvsrl00034", "Cluster_Name");
    /**
     * This is the last of the underscore-named texts that pass through translate.
     */
    public static final String SQL_AG_ID                     = BackupPolicyObject.translate("JnBpmvsrl00035", "Group_ID");

    // Edit schedule panel
    public static final String INFORMATION_STORE_LABEL       = LB_Information_Store;
    public static final String DIRECTORY_LABEL               = LB_Directory;

    /**
     * SUN_LABEL to SAT_LABEL copy inherited LB_ fields. SUNDAY to SATURDAY further down are
     * translated through their own keys, so the two sets are separate sources.
     */
    public static final String SUN_LABEL                     = LB_Sun;
    public static final String MON_LABEL                     = LB_Mon;
    public static final String TUE_LABEL                     = LB_Tue;
    public static final String WED_LABEL                     = LB_Wed;
    public static final String THU_LABEL                     = LB_Thu;
    public static final String FRI_LABEL                     = LB_Fri;
    public static final String SAT_LABEL                     = LB_Sat;

    /**
     * The full-name day labels are also inherited aliases.
     */
    public static final String SUNDAY_LABEL                  = LB_Sunday;
    public static final String MONDAY_LABEL                  = LB_Monday;
    public static final String TUESDAY_LABEL                 = LB_Tuesday;
    public static final String WEDNESDAY_LABEL               = LB_Wednesday;
    public static final String THURSDAY_LABEL                = LB_Thursday;
    public static final String FRIDAY_LABEL                  = LB_Friday;
    public static final String SATURDAY_LABEL                = LB_Saturday;

    /**
     * The schedule panel labels from here copy LBc_ fields.
     */
    public static final String NAME_LABEL                    = LBc_Name;
    public static final String TYPE_OF_BACKUP_LABEL          = LBc_Type_of_backup;
    public static final String RETENTION_LABEL               = LBc_Retention;

    public static final String FREQUENCY_LABEL               = LBc_Frequency;
    public static final String SCHEDULE_LABEL                = LB_Schedule;
    public static final String SCHEDULE_TYPE_LABEL           = LBc_Schedule_type;

    public static final String SYNTHETIC_BACKUP_LABEL        = LB_Synthetic_backup;
    /**
     * This alias reads LB_ACC_FORCED_RESCAN.
     */
    public static final String CHECKSUM_VALIDATION_LABEL     = LB_ACC_FORCED_RESCAN;
    public static final String INSTANT_RECOVERY_LABEL        = LB_Instant_Recovery;
    public static final String SNAPSHOT_TO_STORAGE_UNIT_LABEL = LB_Snapshots_to_storage_unit;
    public static final String SNAPSHOT_ONLY_BACKUP_LABEL    = LB_Snapshots_only;

    public static final String START_TIME_LABEL              = LBc_Start_time;
    public static final String END_DAY_LABEL                 = LBc_End_day;
    public static final String END_TIME_LABEL                = LBc_End_time;

    public static final String OVERRIDE_STORAGE_UNIT_LABEL   = LBc_Ovr_class_storage_unit;
    public static final String OVERRIDE_VOLUME_POOL_LABEL    = LBc_Ovr_class_volume_pool;

    /**
     * The three final-destination labels copy separate LBc_ fields.
     */
    public static final String FINAL_DESTINATION_SU_LABEL    = LBc_Final_destination_storage_unit;
    public static final String FINAL_DESTINATION_SG_LABEL	 = LBc_Final_destination_share_group;
    public static final String FINAL_DESTINATION_VP_LABEL         = LBc_Final_destination_volume_pool;
    
    public static final String MPX_LABEL                     = LBc_Media_multiplexing;
    public static final String SERVER_LABEL                  = LBc_Server;
    public static final String DUPLICATION_PRIORITY_LABEL    = LBc_Duplication_Priority;
    public static final String USE_ALTERNATE_READ_SERVER_LABEL   = LBc_Use_Alternate_Read_Server;

    /*
     *  DR Method panel
     */
    public static final String LOADING_MEDIA_SERVERS_MESSAGE =
            BackupPolicyObject.translate("JnBbpmS00000", "Loading media server names, please wait.");

    /**
     * The spaces inside the parentheses are part of the text.
     */
    public static final String DR_EMAIL_CHECKBOX_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0000", "Send in an E-mail attachment ( recommended )");

    /**
     * This short option text has no slot.
     */
    public static final String DR_TO_DISK =
            BackupPolicyObject.translate("JnBbpmDR0001", "To disk");

    public static final String DR_TO_TAPE =
            BackupPolicyObject.translate("JnBbpmDR0002", "To tape");

    public static final String DR_EMAIL_TEXT_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0003", "E-mail address:");

    public static final String DR_PATH_TEXT_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0004", "Path:");

    public static final String DR_LOGON_TEXT_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0005", "Logon:");

    public static final String DR_PASSWORD_TEXT_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0006", "Password:");

    /**
     * This label and the density label below have no slot.
     */
    public static final String DR_MEDIA_ID_TEXT_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0007", "Media ID:");

    public static final String DR_MEDIA_DENSITY_COMBO_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0008", "Media density:");

    public static final String DR_VALIDATING_DISK =
            BackupPolicyObject.translate("JnBbpmDR0009", "Validating disk method configuration");

    public static final String DR_SPECIFY_DR_METHOD =
            BackupPolicyObject.translate("JnBbpmDR0010", "Specify where to save disaster recovery information."); 

    /**
     * Six literals with \n and \n\n breaks are joined at compile time into four paragraphs.
     */
    public static final String DR_CRITICAL_POLICIES_INFO =
            BackupPolicyObject.translate("JnBbpmDR0011", "The disaster recovery file generated for each catalog backup contains "
                    + "information needed to recover the CyviRa catalog.\n"
                    + "This file also contains media information necessary to recover critical policies.\n\n"
                    + "Along with the disaster recovery file, disaster recovery package file is also generated "
                    + "for each catalog backup. It stores the identity of CyviRa master server.\n\n"
                    + "Record the location of this file so that the CyviRa catalog and the master server identity "
                    + "can be recovered if necessary.");  

    /**
     * This radio text has no '|' suffix.
     */
    public static final String DR_DISK_AND_TAPE_RADIO_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0012", "Disk and tape");

    public static final String DR_DISK_ONLY_RADIO_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0013", "Disk only");

    public static final String DR_TAPE_ONLY_RADIO_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0014", "Tape only (must be accessible to master server)");

    /**
     * Two literals are joined, and the second begins with a space.
     */
    public static final String DR_ERROR_VALIDATION_HEADLINE_MSG = BackupPolicyObject.translate("JnBbpmDRER02",
            "The specified directory cannot be created or resides on an un-recommended disk partition."
            + " Please refer below for information.");

    /**
     * Two spaces separate each sentence.
     */
    public static final String DR_ERROR_VALIDATION_QUESTION = BackupPolicyObject.translate("JnBbpmDRER03",
            "Would you like to continue?  Press Yes to continue.  Press No to return and make changes.");

    /**
     * The escaped double quotes print as is, with two spaces between the sentences.
     */
    public static final String DR_ERROR_EMPTY_EMAIL = BackupPolicyObject.translate("JnBbpmDRER04", 
            "Please specify an e-mail address.  An e-mail address must be entered when \"Send as an E-mail attachment\" is selected.");

    public static final String DR_ERROR_PASSWORD = BackupPolicyObject.translate("JnBbpmDPwsd4", 
            "Username or Password cannot be empty");    

    /**
     * This has the same two-sentence layout as the e-mail message above.
     */
    public static final String DR_ERROR_EMPTY_PATH = BackupPolicyObject.translate("JnBbpmDRER05", 
            "Please specify a path.  A path must be entered when saving disaster recovery information to disk.");

    public static final String DR_ERROR_EMPTY_MEDIA_ID = BackupPolicyObject.translate("JnBbpmDRER06",
            "Please specify a media ID.  A media ID must be entered when saving disaster recovery information to tape.");

    /**
     * {0} is the status and {1} the detail on the next line.
     */
    public static final String DR_ERROR_CHANGE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmDRER07",
            "Setting disaster recovery method(s) failed for this catalog backup policy, status: {0}\n{1}");

    /**
     * This follows the same two-sentence layout as the other DR errors.
     */
    public static final String DR_ERROR_MEDIA_DENSITY_NO_SELECTION = BackupPolicyObject.translate("JnBbpmDRER08",
            "Please specify a media density.  A media density must be selected when saving disaster recovery information to tape.");

    public static final String VM_HOST_NAME_TEXT = BackupPolicyObject.translate("JnBbpmVM0000",
            "VMware backup host:");

    public static final String HYPERV_HOST_NAME_TEXT = BackupPolicyObject.translate("JnBbpmHV0000",
            "Server Name:");

    public static final String HYPERV_SERVER_TYPE_TEXT = BackupPolicyObject.translate("JnBbpmHV0001",
            "Server Type:");

    /**
     * The connection texts copy inherited ST_ fields.
     */
    public static final String CONNECTED_STRING              = ST_Connected; 
    public static final String UNCONNECTED_STRING            = ST_Unconnected;
    public static final String CONNECTION_INTERRUPTED_STRING = ST_ConnInt;     
    /**
     * This is translated here, unlike the three aliases above.
     */
    public static final String UNCONNECTED_BPGETCONFIG_ERROR_STRING = BackupPolicyObject.translate("JnBbpmCnEr00",
            "Connection error: bpgetconfig failure");
    public static final String UNCONNECTED_JAVA_EXCEPTION_STRING = BackupPolicyObject.translate("JnBbpmCnEr01",
            "Connection error: a Java Exception occurred");   
            
    /**
     * Five literals with \n\n join into two paragraphs at compile time.
     */
    public static final String WIZ_INTRO_P1            = BackupPolicyObject.translate("JnBbpmWZ0001", "Welcome to the "
                                      + "Backup Policy Configuration Wizard.\n\n" + "The "
                                      + "Backup Policy Configuration Wizard guides you "
                                      + "through the process of creating a policy "
    	                              + "for backing up similar clients.");
    
	/**
	 * The literals are spread over three lines but join into one sentence ending in a colon.
	 */
	public static final String WIZ_INTRO_P2_LIST_TITLE = BackupPolicyObject.translate("JnBbpmWZ0002", "A CyviRa "
																	+ "policy defines the following "
                                      								+ "information:");
/**
 * This list item and the next three are separate keys, so items can be reordered or translated
 * individually.
 */
public static final String WIZ_INTRO_P2_LIST_ITEM1 = BackupPolicyObject.translate("JnBbpmWZ0012", "Which clients to back up");
public static final String WIZ_INTRO_P2_LIST_ITEM2 = BackupPolicyObject.translate("JnBbpmWZ0022", "What data to back up");
public static final String WIZ_INTRO_P2_LIST_ITEM3 = BackupPolicyObject.translate("JnBbpmWZ0032", "When the data is to be backed up");
public static final String WIZ_INTRO_P2_LIST_ITEM4 = BackupPolicyObject.translate("JnBbpmWZ0042", "Where the data is stored");
  
  /**
   * Two literals are joined, and the first ends with a space.
   */
  public final static String WIZ_INTRO_P3 = BackupPolicyObject.translate("JnBbpmWZ0003",
      "The default settings from the wizard for this policy can be customized at a " +
      "later time using the Policies Utility in the CyviRa Administration Console.");
  
  /**
   * This alias copies an inherited LB_ field.
   */
  public final static String WIZ_INTRO_TO_BEGIN = LB_To_begin_click_Next;
  
  public final static String WIZ_FINALE_P1 = BackupPolicyObject.translate("JnBbpmWZ0101",
      "A CyviRa policy has been configured to back up files " +
      "on the specified client machines according to the schedules described on the previous screens.");
       
  public final static String WIZ_FINALE_P2 = BackupPolicyObject.translate("JnBbpmWZ0102", "After "
      + "saving this policy, changes can be made by selecting the policy in the Policies " +
      "Utility in the CyviRa Administration Console.");
  
  public final static String WIZ_FINALE_CLICK_FINISH = BackupPolicyObject.translate("JnBbpmWZ0103",
      "To save this CyviRa policy, click Finish.");
  
  /**
   * {0} is the policy name; "Adding policy: Daily ..." for argument "Daily".
   */
  public final static String WIZ_FINALE_ADDING_POLICY = BackupPolicyObject.translate("JnBbpmWZ0104",
      "Adding policy: {0} ...");
    
  /**
   * {0} is the policy name again.
   */
  public final static String WIZ_FINALE_POLICY_ADDED = BackupPolicyObject.translate("JnBbpmWZ0105",
      "Policy: {0} added.");
  
  public final static String WIZ_FINALE_SETTING_POLICY_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmWZ0106",
      "Setting policy attributes...");
  
  public final static String WIZ_FINALE_POLICY_ATTRIBUTES_SET = BackupPolicyObject.translate("JnBbpmWZ0107",
      "Policy attributes set.");
  
  /**
   * {0} is the number of clients; Number arguments get locale grouping.
   */
  public final static String WIZ_FINALE_SAVING_CLIENTS = BackupPolicyObject.translate("JnBbpmWZ0108",
      "Saving: {0} clients...");
  
  /**
   * The slot takes whatever noun phrase the caller supplies before "saved."
   */
  public final static String WIZ_FINALE_CLIENTS_SAVED = BackupPolicyObject.translate("JnBbpmWZ0109",
      "{0} saved.");
  
  /**
   * {0} is a count, as in the clients message.
   */
  public final static String WIZ_FINALE_SAVING_BACKUP_SELECTIONS = BackupPolicyObject.translate("JnBbpmWZ0110",
      "Saving: {0} backup selections...");
  
  public final static String WIZ_FINALE_BACKUP_SELECTIONS_SAVED = BackupPolicyObject.translate("JnBbpmWZ0111",
      "Backup selections saved.");
  
  /**
   * This has the same count slot as the two lines above.
   */
  public final static String WIZ_FINALE_SAVING_SCHEDULES = BackupPolicyObject.translate("JnBbpmWZ0112",
      "Saving: {0} schedules...");
   
  public final static String WIZ_FINALE_SETTING_SCHEDULE_WINDOWS = BackupPolicyObject.translate("JnBbpmWZ0113",
      "Setting schedule windows...");
   
  public final static String WIZ_FINALE_SCHEDULES_SAVED = BackupPolicyObject.translate("JnBbpmWZ0114",
      "Schedules saved.");
   
  public final static String WIZ_FINALE_SAVING_DR_INFO = BackupPolicyObject.translate("JnBbpmWZ0115",
      "Saving disaster recovery information...");
   
  public final static String WIZ_FINALE_DR_INFO_SAVED = BackupPolicyObject.translate("JnBbpmWZ0116",
      "Disaster recovery information saved.");
   
  public final static String WIZ_FINALE_POLICY_SAVED = BackupPolicyObject.translate("JnBbpmWZ0117",
      "Policy saved.");
   
  /**
   * This is a wizard page header with no slot.
   */
  public final static String WIZ_CLASS_HEADER = BackupPolicyObject.translate("JnBbpmWZ0200",
      "Policy Name and Type");
  public final static String WIZ_CLASS_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0201",
      "Specify the policy name and policy type.");
  public final static String WIZ_CLASS_CLASS_TYPE_DESC = BackupPolicyObject.translate("JnBbpmWZ0202",
      "The policy type determines the types of clients that can be backed up by this policy or the type of backups that this policy will perform on those clients.");
  /**
   * Three literals are joined; the escaped quotes around the type names print as is.
   */
  public final static String WIZ_CLASS_TIP1 = BackupPolicyObject.translate("JnBbpmWZ0203",
      "Use the \"Standard\" policy type for Windows 95/98, Macintosh, " +
      "target-based NetWare, and UNIX clients.  Use the \"MS-Windows\" " +
      "policy type for clients using any other Windows operating system.");
  /**
   * The '|P' suffix follows the colon.
   */
  public final static String WIZ_CLASS_POLICY_NAME = BackupPolicyObject.translate("JnBbpmWZ0204",
      "Policy name:|P");
     
  public final static String WIZ_CLASS_SUB_HEADER_NO_EDIT = BackupPolicyObject.translate("JnBbpmWZ0205",
      "Specify the policy name.");
  
  /**
   * One slot: "Client" gives "Client List".
   */
  public final static String WIZ_CLIENT_HEADER = BackupPolicyObject.translate("JnBbpmWZ0300",
      "{0} List");
  
  /**
   * One slot inside the sentence: "clients" gives "List all clients in this policy."
   */
  public final static String WIZ_CLIENT_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0301",
      "List all {0} in this policy.");
  
  /**
   * Three literals are joined at compile time into one paragraph.
   */
  public final static String WIZ_CLIENT_P1 = BackupPolicyObject.translate("JnBbpmWZ0302",
      "CyviRa will back up these clients according to the backup selection list, " +
      "schedules, and attributes for the policy. CyviRa clients must be in at least " +
      "one policy and can be in more than one policy. The CyviRa server is also a client for backups.");
      
  public final static String WIZ_CLIENT_P2 = BackupPolicyObject.translate("JnBbpmWZ0303",
      "For easier management, fill the client list with clients that have similar " +
      "configurations and perform the same type of work.");
  
  public final static String WIZ_FILE_HEADER = BackupPolicyObject.translate("JnBbpmWZ0400",
      "Backup Selections");
  
  public final static String WIZ_FILE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0401",
      "Specify the files or directories to back up.");
   
  /**
   * Four literals are joined at compile time into one paragraph.
   */
  public final static String WIZ_FILE_P1 = BackupPolicyObject.translate("JnBbpmWZ0402",
      "The backup selection list identifies the files and directories to be backed up " +
      "by scheduled backups for the clients in this policy. CyviRa uses the same " +
      "selection list for all clients in the policy, but all the files and folders do " +
      "not have to exist on all clients.");
      
  public final static String WIZ_FILE_P2 = BackupPolicyObject.translate("JnBbpmWZ0403",
      "This selection list is ignored by user directed backups because in those instances " +
      "the user selects the files to back up.");
  
  public final static String WIZ_EXCHANGE_FILE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0500",
      "Specify the server components to back up.");
  public final static String WIZ_BACKUP_TYPE_HEADER = BackupPolicyObject.translate("JnBbpmWZ0600",
      "Backup Type");
  public final static String WIZ_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0601",
      "Specify the types of backups.");
  public final static String WIZ_BACKUP_TYPE_FULL_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0602",
      "Backs up all the files specified in the selection list.");
  public final static String WIZ_BACKUP_TYPE_INCR_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0603",
      "Backs up all changed files specified in the selection list.");
  public final static String WIZ_BACKUP_TYPE_USER_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0604",
      "Allows users to initiate backups on their own.");
  /**
   * The parenthesised explanation and the '|D' suffix are both in the value.
   */
  public final static String WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL = BackupPolicyObject.translate("JnBbpmWZ0605",
      "Differential (files changed since last full or incremental backup)|D");
  public final static String WIZ_BACKUP_TYPE_CUMULATIVE_LABEL = BackupPolicyObject.translate("JnBbpmWZ0606",
      "Cumulative (files changed since last full backup)|M");
  /**
   * This has the same words as INCREMENTAL_BACKUP_LABEL, but with a '|I' suffix and its own key.
   */
  public final static String WIZ_BACKUP_TYPE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0607",
      "Incremental Backup|I");
  public final static String WIZ_BACKUP_TYPE_FULL_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0608",
      "Full Backup|L");
  public final static String WIZ_BACKUP_TYPE_USER_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0609",
      "User Backup|U");
  public final static String WIZ_BACKUP_TYPE_FULL_CATALOG_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0610",
      "Backs up all the catalog related data.");
  public final static String WIZ_DB_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0700",
      "Specify CyviRa scheduled backups.");
    
  public final static String WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES = BackupPolicyObject.translate("JnBbpmWZ0701",
      "Specify any schedules to be initiated by the CyviRa scheduler.");
  public final static String WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH = BackupPolicyObject.translate("JnBbpmWZ0702",
      "The schedule will start a user-defined script that initiates a database backup. Specify the full script path.");
  public final static String WIZ_DB_BACKUP_TYPE_MORE_INFO = BackupPolicyObject.translate("JnBbpmWZ0703",
      "When the CyviRa scheduler determines that a backup is due, " +
      "it will start this script which must reside on the client machine.");
  public final static String WIZ_DB_BACKUP_TYPE_AUTO_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0704",
      "Automatic Backup|A");
   /**
    * The text "Full Backup" also appears in WIZ_BACKUP_TYPE_FULL_BACKUP, but the suffix letter
    * differs, so the values differ.
    */
   public final static String WIZ_DB_BACKUP_TYPE_AUTO_FULL_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0705",
      "Full Backup|A");
   public final static String WIZ_DB_BACKUP_TYPE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0706",
      "Incremental Backup|I");
   public final static String WIZ_DB_BACKUP_TYPE_DIFFERENTIAL_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0707",
      "Differential Incremental Backup|D");
   public final static String WIZ_DB_BACKUP_TYPE_CUMULATIVE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0708",
       "Cumulative Incremental Backup|C");
   public final static String WIZ_DB_BACKUP_TYPE_ARCHIVE_REDO_LOG = BackupPolicyObject.translate("JnBbpmWZ0709",
       "Archive Redo Log Backup|R");
   /**
    * This is a wizard page header.
    */
   public final static String WIZ_ROTATION_HEADER = BackupPolicyObject.translate("JnBbpmWZ0800",
      "Frequency and Retention");
   public final static String WIZ_ROTATION_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0801",
       "Select backup frequency and image retention period.");   
   public final static String WIZ_ROTATION_SPECIFY_FULL = BackupPolicyObject.translate("JnBbpmWZ0802",
       "Start a full backup every:|L");   
   public final static String WIZ_ROTATION_SPECIFY_INCREMENTAL = BackupPolicyObject.translate("JnBbpmWZ0803",
       "Start an incremental backup every:|I");
   public final static String WIZ_ROTATION_SPECIFY_FULL_RETENTION = BackupPolicyObject.translate("JnBbpmWZ0804",
       "Retain full backups for:|E");
   public final static String WIZ_ROTATION_SPECIFY_INC_RETENTION = BackupPolicyObject.translate("JnBbpmWZ0805",
       "Retain incremental backups for:|T");
   /**
    * The text ends with \n, so anything appended starts on a new line.
    */
   public final static String WIZ_ROTATION_INFO1 = BackupPolicyObject.translate("JnBbpmWZ0806",
       "To configure a calendar based backup schedule, " +
       "modify this policy with the Policies Utility in the CyviRa Administration Console.\n");   
   public final static String WIZ_ROTATION_FREQ_RADIO = BackupPolicyObject.translate("JnBbpmWZ0807",
       "By frequency, every:|R");   
   public final static String WIZ_ROTATION_AFTEREVERY_RADIO = BackupPolicyObject.translate("JnBbpmWZ0808",
       "After every backup session|A");
   public final static String WIZ_ROTATION_SPECIFY_CATALOG_INCREMENTAL = BackupPolicyObject.translate("JnBbpmWZ0809",
       "Start an incremental backup|I");
  public final static String WIZ_SCHEDULE_WINDOW_HEADER = BackupPolicyObject.translate("JnBbpmWZ0900",
      "Start Window");
  public final static String WIZ_SCHEDULE_WINDOW_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0901",
      "Specify the time window during which backups are allowed to start.");  
  public final static String WIZ_SCHEDULE_WINDOW_SPECIFY_SCHEDULED_WINDOW = BackupPolicyObject.translate("JnBbpmWZ0902",
      "Specify the window for starting scheduled backups. This window applies to full, incremental, " +
      "and database backups. Backups may be initiated by CyviRa during the selected range of hours, " +
      "7 days a week. Use the Policies Utility to customize these default settings.");
  public final static String WIZ_SCHEDULE_WINDOW_SPECIFY_USER_WINDOW = BackupPolicyObject.translate("JnBbpmWZ0903",
      "Specify the window for starting user directed backups. Users may start backups during the " +
      "selected range of hours, 7 days a week. Use the Policies Utility to customize these default settings.");
  /**
   * {0} and {1} use the time subformat with the HH:mm pattern, a 24-hour clock. Dates holding
   * 18:00 and 06:00 give "Off hours (18:00 to 06:00)|O".
   */
  public final static String WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT_FULL = BackupPolicyObject.translate("JnBbpmWZ0904",
      "Off hours ({0,time,HH:mm} to {1,time,HH:mm})|O");    
      
  /**
   * This uses the same HH:mm time slots as the off-hours text above.
   */
  public final static String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_FULL = BackupPolicyObject.translate("JnBbpmWZ0905",
      "Working hours ({0,time,HH:mm} to {1,time,HH:mm})|W");
  public final static String WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL_FULL = BackupPolicyObject.translate("JnBbpmWZ0906",
      "All day|A");    
  /**
   * The text is identical to the full-backup variant except for the letter after '|'.
   */
  public final static String WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT_USER = BackupPolicyObject.translate("JnBbpmWZ0907",
      "Off hours ({0,time,HH:mm} to {1,time,HH:mm})|U");    
  /**
   * This matches the full-backup working-hours text apart from the suffix letter.
   */
  public final static String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_USER = BackupPolicyObject.translate("JnBbpmWZ0908",
      "Working hours ({0,time,HH:mm} to {1,time,HH:mm})|G");    
  public final static String WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL_USER = BackupPolicyObject.translate("JnBbpmWZ0909",
      "All day|L");    
  public final static String WIZ_DR_METHOD_HEADER = BackupPolicyObject.translate("JnBbpmWZ1000",
          "Catalog Disaster Recovery File");
  public final static String WIZ_DR_METHOD_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ1001",
          "Specify a file location to save the disaster recovery information.");  
  /**
   * Four literals are joined with \n\n into two paragraphs.
   */
  public final static String WIZ_DR_INFO_TIP = BackupPolicyObject.translate("JnBbpmWZ1002",
          "The disaster recovery file and the disaster recovery package file generated for each catalog backup " +
          "contain information needed to recover the CyviRa catalog and the CyviRa master server identity.\n\n" +
          "Record the location of this file so that the CyviRa catalog and the master server identity can be recovered " +
          "if necessary.");
  public final static String WIZ_EMAIL_DR_HEADER = BackupPolicyObject.translate("JnBbpmWZ1100",
          "E-mail Catalog Disaster Recovery Information");
  public final static String WIZ_EMAIL_DR_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ1101",
          "Specify an e-mail address to receive disaster recovery information.");   
  public final static String WIZ_EMAIL_DR_EMAIL_QUESTION = BackupPolicyObject.translate("JnBbpmWZ1102",
          "Do you wish to have the disaster recovery file sent to an e-mail address?");
  public final static String WIZ_EMAIL_DR_YES_RECOMMENDED = BackupPolicyObject.translate("JnBbpmWZ1104",
          "Yes ( Recommended )");
  /**
   * Two literals are joined into one sentence.
   */
  public final static String WIZ_EMAIL_DR_INFO = BackupPolicyObject.translate("JnBbpmWZ1107",
          "The e-mail will contain catalog backup status information, disaster recovery procedures, " +
          "and an attached disaster recovery file.");
  /**
   * Two spaces separate the sentences.
   */
  public final static String WIZ_EMAIL_DR_ERR_NO_EMAIL = BackupPolicyObject.translate("JnBbpmWZ1108",
          "Please specify an email address.  The recipient of recovery information must be supplied when answering yes.");
          
  // Strings for Test Discovery Dialog
  public final static String TEST_DISCOVERY_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmWZ1109",
      "Test query - {0}");
  /**
   * This is a progress text with a literal ellipsis.
   */
  public final static String TEST_DISCOVERY_DIALOG_PROGRESSMESSAGE = BackupPolicyObject.translate("JnBbpmWZ1110",
      "Test query in progress...");    
  public final static String TEST_DISCOVERY_DIALOG_CANCEL_TEST_BTNLABEL = BackupPolicyObject.translate("JnBbpmWZ1111",
      "Cancel Test|T");    
  public final static String TEST_DISCOVERY_DIALOG_CANCEL_TEST_CONFIRMATIONMSG = BackupPolicyObject.translate("JnBbpmWZ1112",
      "Are you sure you want to cancel the tests?");    
  public final static String TEST_DISCOVERY_DIALOG_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1113",
      "Test Query Results");    
  public final static String TEST_DISCOVERY_DIALOG_TABLE_VMNAME_COLUMN_HEADER = BackupPolicyObject.translate("JnBbpmWZ1114",
      "VM Name");      
  public final static String TEST_DISCOVERY_DIALOG_TABLE_VMSELECTION_COLUMN_HEADER = BackupPolicyObject.translate("JnBbpmWZ1115",
      "Selection");  
  public final static String TEST_DISCOVERY_DIALOG_TABLE_INCLUDED = BackupPolicyObject.translate("JnBbpmWZ1116",
      "Included");
  public final static String TEST_DISCOVERY_DIALOG_TABLE_EXCLUDED = BackupPolicyObject.translate("JnBbpmWZ1117",
      "Excluded");
  public final static String TEST_DISCOVERY_DIALOG_INCLUDED_MSG = BackupPolicyObject.translate("JnBbpmWZ1196",
      "VM Included");
  // End of Strings for Test Discovery Dialog
  
  // Strings for VM QueryBuilder List values dialog
  public final static String QUERYBUILDER_LISTVALUE_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmWZ1118",
      "List of possible values for: {0}");
  public final static String QUERYBUILDER_LISTVALUE_DIALOG_PROGRESSMESG = BackupPolicyObject.translate("JnBbpmWZ1119",
      "Fetching possible values...");
  /**
   * Two slots separated by a space: ("name", "contains") gives "Rule: name contains".
   */
  public final static String QUERYBUILDER_LISTVALUE_DIALOG_TABLE_HEADER_LABEL = BackupPolicyObject.translate("JnBbpmWZ1120",
      "Rule: {0} {1}");
  public final static String QUERYBUILDER_LISTVALUE_DIALOG_TABLE_COLUMN_HEADER = BackupPolicyObject.translate("JnBbpmWZ1121",
      "Possible values");  
  // String for VM QueryBuilder List values button tooltip
  public final static String QUERYBUILDER_BTNLIST_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1122",
      "Select from possible values from the environment");  
  // String for VM QueryBuilder add button tooltip
  public final static String QUERYBUILDER_BTNADD_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1123",
      "Add rule");
   // String for VM QueryBuilder clear button tooltip
  public final static String QUERYBUILDER_BTNCLEAR_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1124",
      "Clear rule");  
 // String for VM QueryBuilder save button tooltip
  public final static String QUERYBUILDER_BTNSAVE_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1125",
      "Save");  
  // String for VM QueryBuilder cancel button tooltip
  public final static String QUERYBUILDER_BTNCANCEL_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1126",
      "Cancel editing");  
  // String for VM QueryBuilder edit button 
  public final static String QUERYBUILDER_BTNEDIT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1127",
      "Edit|E");  
  // String for VM QueryBuilder remove button 
  public final static String QUERYBUILDER_BTNREMOVE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1128",
      "Remove|R");  
  // String for VM QueryBuilder advanced mode button
  public final static String QUERYBUILDER_BTNADVMODE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1129",
      "Advanced Mode|D");
  // String for VM QueryBuilder basic mode button
  public final static String QUERYBUILDER_BTNBASICMODE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1130",
      "Basic Mode|M");  
  // String for VM QueryBuilder test button
  public final static String QUERYBUILDER_BTNTEST_QUERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1131",
      "Test Query...|T");
  // String for VM QueryBuilder basic mode table title
  public final static String QUERYBUILDER_BASICMODE_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1132",
      "Query (Basic Mode)");
  // String for VM QueryBuilder advanced mode table title
  public final static String QUERYBUILDER_ADVMODE_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1133",
      "Query (Advanced Mode)");
  // String for VM QueryBuilder fetch fields progress message
  public final static String QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1134",
      "Fetching fields and operators...");    
  // String for VM QueryBuilder validate query progress message
  public final static String QUERYBUILDER_VALIDATE_QUERY_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1135",
      "Validating query...");
  // String for VM QueryBuilder fetch values progress message
  public final static String QUERYBUILDER_FETCH_VALUES_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1136",
      "Fetching possible values...");
  // String for VM QueryBuilder test query label
  public final static String QUERYBUILDER_TEST_QUERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1137",
      "Test query to view results. VMs selected for backup may vary with any change in the virtual environment.");
  // String for VM QueryBuilder text field, check of the logical operator
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE1 = BackupPolicyObject.translate("JnBbpmWZ1138",
      "Please select the operator AND, OR, NOT, AND NOT, OR NOT or blank.");
  // String for VM QueryBuilder text field, check if field is blank
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE2 = BackupPolicyObject.translate("JnBbpmWZ1139",
      "Please select the field.");
  // String for VM QueryBuilder text field, check if the operator is selected
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE3 = BackupPolicyObject.translate("JnBbpmWZ1140",
      "Please select the operator.");
    // String for VM QueryBuilder text field, check if the value is malformed.
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE4 = BackupPolicyObject.translate("JnBbpmWZ1141",
      "Malformed value in the textfield. It should be separated by commas and enclosed within \" \" or '' ''.");
  // String for VM QueryBuilder text field, check if the value is not enclosed within quotes.
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE5 = BackupPolicyObject.translate("JnBbpmWZ1142",
      "Malformed value in the textfield. {0} should be enclosed within \" \" or '' ''.");
  // String for VM QueryBuilder text field, check if the text field value is blank.
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE6 = BackupPolicyObject.translate("JnBbpmWZ1143",
      "Value cannot be blank in the textfield.");  
  /**
   * This question has no slot.
   */
  public final static String ENABLE_VCLOUD_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmEVC149",
      "Disabling vCloud integration will result in the query being reset. Do you want to continue?");
  public final static String ENABLE_SCVMM_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmSCV149",
      "The query is not supported without SCVMM Integration enabled. Do you want to reset it?");
  public final static String DISABLE_SCVMM_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmSVC150",
      "The query is not supported with SCVMM Integration enabled. Do you want to reset it?");

    /**
     * This is a confirmation with no slot.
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
     * {0} is the required prefix, printed after the colon.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE9 =
        BackupPolicyObject.translate( "JnBbpmWZ1149", "URI should begin with: {0}" );

    public static final String QUERYBUILDER_TESTQUERY_QUERY_LABEL =
        BackupPolicyObject.translate( "JnBbpmWZ1150", "Query" );

    /**
     * This counter and the next two each take one count in {0}.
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
     * {0} is the policy name.
     */
    public static final String TEST_DISCOVERY_FOR_POLICY_LABEL =
        BackupPolicyObject.translate( "JnBbpmWZ1155", "Test query for policy: {0}" );

    /**
     * This note has no slot.
     */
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

    public static final String APPLICATION_PROTECTION_WARNING_MESSAGE = 
    	BackupPolicyObject.translate("JnBbpmWZ1172", "Clearing the 'Enable file recovery from VM backup' check box will also disable all the 'Application protection' options.\nDo you wish to continue?" );

    public static final String APPLICATION_PROTECTION_LABEL = 
    	BackupPolicyObject.translate("JnBbpmWZ1176", "Application Protection" );
    
    public static final String ENABLE_SQL_RECOVERY_LABEL = 
    	BackupPolicyObject.translate("JnBbpmWZ1177", "Enable SQL Server Recovery|Q" );

    public static final String TRUNCATE_SQL_TRANSACTION_LOGS_LABEL = 
    	BackupPolicyObject.translate("JnBbpmWZ1178", "Truncate logs|T" );

    public static final String VMDK_BACKUP_EXCLUDE_LABEL = 
    	BackupPolicyObject.translate("JnBbpmWZ1231", "Perform custom attribute based exclusion|P" );

    public static final String VMDK_BACKUP_EXCLUDE_TOOL_TIP = 
    	BackupPolicyObject.translate("JnBbpmWZ1233", "Disks that need to be excluded should be defined with a custom attribute on the virtual machines." );

    public static final String VMDK_BACKUP_CONTROLLER_LABEL = 
    	BackupPolicyObject.translate("JnBbpmWZ1234", "Specific disks to be excluded|U" );

    /**
     * The example controller values are literal text.
     */
    public static final String VMDK_BACKUP_CONTROLLER_TOOL_TIP = 
    	        BackupPolicyObject.translate("JnBbpmWZ1236", "Enter controller values for disks that needs to be excluded. Example scsi0-0,scsi0-1" );

    /**
     * This identifier-like value passes through translate, so its final value is whatever the key
     * resolves to rather than necessarily the literal shown.
     */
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

    /**
     * The \n puts the question on its own line.
     */
    public static final String EMPTY_QUERY_WARNING_MESSAGE =
	    	        BackupPolicyObject.translate("JnBbpmWZ1201", "All the virtual machine will be discovered and this will be a time consuming operation.\nWould you like to continue?" );

    /**
     * {0} is the status and {1} the reasons after a blank line.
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

    public static final String ENABLE_BLOCK_LEVEL_INC_DESCRIPTION_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1212", "Requires Hyper-V VM configuration version later than 5.\nChanges here are also reflected in the Attributes tab." );

    public static final String EXCLUDE_DELETED_BLOCKS_DESCRIPTION_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1213", "Increases Hyper-V VM backup efficiency." );

    public static final String EXCLUDE_SWAP_DESCRIPTION_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1214", "Increases Hyper-V VM backup efficiency." );

    public static final String USE_ACCELERATOR_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1215", "Use Accelerator|U" );

    public static final String USE_ACCELERATOR_DESCRIPTION_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1216", "Requires block-level incremental backups to be enabled. Requires a deduplication storage unit type. Changes here are also reflected in the Attributes tab." );

    public static final String HYPERV_OFF_HOST_BACKUP_HINT_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1217", "(To make changes, go to Hyper-V tab and select VSS)" );

    public static final String HYPERV_USE_ACCELERATOR_HINT_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1218", "(To make changes, go to Hyper-V tab and select WMI)" );

    public static final String HYPERV_OFF_HOST_BACKUP_CHANGE_HINT_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1219", "Changes are reflected in the Attributes tab" );

    public static final String HYPERV_OFF_HOST_BACKUP_TITLE_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1220", "Off-Host Backup" );

    /**
     * Three literals are joined with \n\n into three paragraphs.
     */
    public static final String HYPERV_WARNING_BACKUP_METHOD_CHANGED = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1221", 
                           "You are about to change the backup method.\n\n" +
                           "This change may impact your virtual machine selection under the Clients tab. Ensure that the backup method you choose supports your virtual machine selection.\n\n" +
                           "Do you want to continue and change the backup method?" );

    public static final String HYPERV_PRIMARY_VM_IDENTIFIER_HINT_LABEL = 
	    	        BackupPolicyObject.translate("JnBbpmWZ1222", "This setting specifies the name that CyviRa will use to select virtual machines for backups and restores." );

    /**
     * The \n\n separates the settings path onto its own paragraph.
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
     * Single quotes are absent, so MessageFormat quoting is not a concern here. \n splits the
     * instructions.
     */
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_CONFIMRATIONMSG =
                            BackupPolicyObject.translate("JnBbpmRBConM", "Advanced mode allows you to modify the query manually. You might not be able to switch to basic mode without deleting the query if the query has changes that cannot be understood by the basic mode.\nPress Yes to proceed, No to exit." );
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_ERROR =
                            BackupPolicyObject.translate("JnBbpmRBAdEm", "Error showing query in basic mode. There may be invalid characters in the query like (, ), or reserved keywords in the values which cannot be interpreted by the basic mode." );
    public static final String RULE_BUILDER_ADVANCED_MODE_TITLE = 
                            BackupPolicyObject.translate("JnBbpmRBAdMt", "Advanced Mode" );
    
    /**
     * The column texts from here are translated individually.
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
    /**
     * The value is on the following line.
     */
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
    public static final String VM_AUTOMATIC_USING_QUERY_TITLE =
    		BackupPolicyObject.translate("JnBbpmVMAtuq", "Select automatically through Hyper-V Intelligent Policy query|Q" );

    /**
     * The '|E' suffix comes after the slot, so "client name" gives "Enter the client name|E".
     */
    public static final String LBc_VM_BROWSE_ENTERCLIENT_TEXT = BackupPolicyObject.translate("JnBbpmVM0004",
        "Enter the {0}|E");

    /**
     * {0} is the count; Number arguments get locale grouping.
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
     * This has the same count slot as the virtual machine counter above.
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
     * The single quotes around 'Incomplete' and 'Invalid' print only when the value is not run
     * through MessageFormat. The \" escapes always print.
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
     * The leading and trailing spaces are part of the value, so it can sit between two words
     * without extra padding.
     */
    public static final String LAB_ON = BackupPolicyObject.translate("JnBClbLB0OON", " on ");

    /**
     * These schedule-name texts use hyphens rather than spaces, matching the no-spaces rule in
     * SPACES_IN_SCHEDULE_NAME_MSG.
     */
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
     * This resource path passes through translate like display text, so its value is what the key
     * resolves to.
     */
    public final static String GIF_PATH_BPM_WIZARD = BackupPolicyObject.translate("JnBbpmGF0000",
        "vrts/nbu/images/waterBackupPol.gif");

    /**
     * This uses ResourceTranslator.translateDefaultBundle, unlike the other image paths.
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
     * The single quotes print only when the value is shown without MessageFormat; as a pattern
     * they would vanish.
     */
    public static final String ENABLE_ACCELERATOR_SELECTED_WITH_SYNTHETICBKUP = ResourceTranslator.translateDefaultBundle("JnBbpmM01422",
        "'Use Accelerator' cannot be selected if 'Synthetic backup' is enabled under schedules. " +
        "Disable 'Synthetic backup' in the schedule or create another policy to enable 'Use Accelerator'.");

    public static final String ENABLE_ACCELERATOR_SELECTED_WITH_MULTIPLECOPIES = ResourceTranslator.translateDefaultBundle("JnBbpmM01622",
        "'Use Accelerator' cannot be selected if 'Multiple copies' is enabled under schedules. " +
        "Disable 'Multiple copies' in the schedule or create another policy to enable 'Use Accelerator'.");

    /**
     * This has the same quoting behaviour as the two accelerator messages above.
     */
    public static final String ENABLE_ACCELERATOR_UNSELECTED_WITH_CHECKSUMVALIDATION = ResourceTranslator.translateDefaultBundle("JnBbpmM01632",
        "'Use Accelerator' cannot be deselected if 'Accelerator forced rescan' is enabled under schedules. " +
        "Disable 'Accelerator forced rescan' in the schedule or create another policy without 'Use Accelerator'.");
        
    public static final String ENABLE_ACCELERATOR_SELECTED_WITHOUT_DF_COPY_AREA = ResourceTranslator.translateDefaultBundle("JnBbpmM01633",
        "Do not select 'Use Accelerator' unless 'Whole Database - Datafile Copy Share' is selected in the Backup Selections tab.");
    
    public static final String CHANGE_FROM_DF_COPY_AREA_WITH_ACCELERATOR_SELECTED = ResourceTranslator.translateDefaultBundle("JnBbpmM01634",
        "The backup selection cannot be changed from 'Whole Database - Datafile Copy Share' if 'Use Accelerator' is enabled in the Attributes tab.");

    /**
     * This has the same {0} and {1} layout as CONFIRM_SAVE_INSTANCE_SELECTION, with {1} directly
     * after the sentence.
     */
    public static final String CONFIRM_SAVE_SQLINSTANCE_SELECTION = BackupPolicyObject.translate("JnBbpmM01635",
        "Existing Schedules, Backup Selections and {0} Selections will be deleted if you select this option.{1} \n\n Do you want to proceed?");

    /**
     * This alias copies an inherited LB_ field.
     */
    public static final String ENABLE_ACCELERATOR_LABEL = LB_ENABLE_ACCELERATOR_OPTION;

    public static final String BUSYARROW_CURSOR = BackupPolicyObject.translate("JnBbpmGF0100",
        "Busy Arrow Cursor");

    /**
     * The dashes are part of the text, like EXCDAYS further down.
     */
    public static final String INCDAYS = BackupPolicyObject.translate("JnBbpmGF0101",
        "--------Included Days--------");

    /**
     * "Set All" appears twice with different suffix letters, so the two values differ.
     */
    public static final String SET_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0102",
        "Set All|S");

    public static final String SET_ALL_MONTHS_BUTTON = BackupPolicyObject.translate("JnBbpmGF0103",
        "Set All|E");

    public static final String CLEAR_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0104",
        "Clear All|R");

    /**
     * The '|A' suffix distinguishes this from CLEAR_ALL_BUTTON's '|R'.
     */
    public static final String CLEAR_ALL_MONTHS_BUTTON = BackupPolicyObject.translate("JnBbpmGF0157",
        "Clear All|A");

    public static final String LAST_MONTH_DAY_LABEL = BackupPolicyObject.translate("JnBbpmGF0106",
        "Last Day|L");

    /**
     * The separator passes through translate, so a locale can resolve it to another character.
     */
    public static final String SPIN_DATE_SEPARATOR = BackupPolicyObject.translate("JnBbpmGF0108",
        "/");

    /**
     * The letter order is kept as text from translate rather than as a pattern.
     */
    public static final String SPIN_SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0109",
        "MDY");

    public static final String OK_BTN = BackupPolicyObject.translate("JnBbpmGF0110",
        "OK|O");

    public static final String CANCEL_BTN = BackupPolicyObject.translate("JnBbpmGF0112",
        "Cancel|C");

    /**
     * In SimpleDateFormat letters, MM is a two-digit month, dd the day and yyyy a four-digit year.
     * Case matters: mm would mean minutes.
     */
    public static final String SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0114",
        "MM/dd/yyyy");

    public static final String IMAGE_DIRECTORY = BackupPolicyObject.translate("JnBbpmGF0115",
        "vrts/nbu/admin/policymgmt/util/images");

    /**
     * This yes/no setting is carried as text, so it equals "Yes" only when translate returns the
     * English word for its key.
     */
    public static final String OVER_RIDE_CALENDAR_STRING_L10N = BackupPolicyObject.translate("JnBbpmGF0116",
        "Yes");

    /**
     * SUNDAY to SATURDAY are separate keys from the inherited SUN_LABEL set above.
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
     * The ordinals and LAST are separate keys, each translatable alone.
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
     * The month names run JAN to DEC, one key each.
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
     * The quarter ranges are text only; no month values are attached.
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
     * This is another yes/no value carried as translated text, compared the same way as
     * OVER_RIDE_CALENDAR_STRING_L10N.
     */
    public static final String IS_SUNDAY_FIRST = BackupPolicyObject.translate("JnBbpmGF0145",
        "Yes");

    public static final String SPECIFIC_DATE_LIST_LABEL = BackupPolicyObject.translate("JnBbpmGF0146",
        "Specific Dates:");

    /**
     * The mnemonic letter is a separate field here, rather than a '|' suffix on the label above.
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
     * This is the excluded-days counterpart of INCDAYS.
     */
    public static final String EXCDAYS = BackupPolicyObject.translate("JnBbpmGF0154",
        "--------Excluded Days--------");

    public static final String RECURRING_WK_TITLE = BackupPolicyObject.translate("JnBbpmGF0155",
        "Recurring Week Days");

    public static final String RECURRING_MNTH_TITLE = BackupPolicyObject.translate("JnBbpmGF0156",
        "Recurring Days of the Month");
        
    /**
     * This alias copies an inherited LB_ field.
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

    /**
     * The \n\n separates the warning from the question.
     */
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

    /**
     * This has the same English text as the next field but a separate key.
     */
    public static final String LABEL_SQL_AG_BACKUP_PREF = BackupPolicyObject.translate("JnBbpmSQL025",
        "Backup Preference:");

    public static final String LABEL_SQL_AG_BACKUP_PREF_LOG = BackupPolicyObject.translate("JnBbpmSQL026",
        "Backup Preference:");

    public static final String LABEL_SQL_AG_BACKUP_SYS_DB = BackupPolicyObject.translate("JnBbpmSQL027",
        "Include system databases to backup with AG databases");

    public static final String LABEL_SQL_AG_BACKUP_PRIORITY = BackupPolicyObject.translate("JnBbpmSQL028",
        "Replica Backup Priorities");

    /**
     * This and the next three fields repeat two texts under four keys.
     */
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
     * Two literals are joined, with \n before the list introduction.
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

    public static final String LABEL_SECTION_SIZE = BackupPolicyObject.translate("JnBbpmOR0060",
        "Section size:");

    /**
     * The unit texts MB and GB are translated like labels.
     */
    public static final String MEGABYTES_SELECTION = BackupPolicyObject.translate("JnBbpmOR0061",
        "MB");

    public static final String GIGABYTES_SELECTION = BackupPolicyObject.translate("JnBbpmOR0062",
        "GB");
        // Oracle policy attributes
    String LABEL_BACKUP_SET_FILE_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0016", "Number of files per backup set:"); //$NON-NLS-1$
    /**
     * Fields declared with only String are still public, static and final, as for every interface
     * field.
     */
    String LABEL_BACKUP_SET_SIZE = BackupPolicyObject.translate("JnBbpmOR0017", "Size of backup set (KB):"); //$NON-NLS-1$
    String LABEL_ARCHIVE_OPTION = BackupPolicyObject.translate("JnBbpmOR0018", "Archived Redo Log Options"); //$NON-NLS-1$
    /**
     * This has no slot.
     */
    String LABEL_INCLUDE_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0019", "Include archived redo logs in full and incremental schedules");
    String LABEL_DELETE_AFTER_COPY = BackupPolicyObject.translate("JnBbpmOR0020", "Delete after making copies"); //$NON-NLS-1$
    String LABEL_BACKUP_FILE_FORMAT = BackupPolicyObject.translate("JnBbpmOR0021", "User Specified Backup File Name Formats");
    String LABEL_FORMAT_DATAFILES = BackupPolicyObject.translate("JnBbpmOR0022", "For Datafiles:"); //$NON-NLS-1$

    String LABEL_FORMAT_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0023", "For Archived redo logs:");
    String LABEL_FORMAT_CONTROL_FILE = BackupPolicyObject.translate("JnBbpmOR0024", "For Control file:");
    String LABEL_FORMAT_FRA = BackupPolicyObject.translate("JnBbpmOR0025", "For FRA:");
    String LABEL_FORMAT_BACKUP_FILE = BackupPolicyObject.translate("JnBbpmOR0026", "Specify backup file name formats");
    String LABEL_DB_BKUP_SHARE_OPTION = BackupPolicyObject.translate("JnBbpmOR0036", "Database Backup Share Options");
    String LABEL_DELETE_BKUP_SETS = BackupPolicyObject.translate("JnBbpmOR0037", "Delete protected backup sets from share after:");
    String LABEL_DELETE_DF_COPIES = BackupPolicyObject.translate("JnBbpmOR0038", "Delete protected backup copies from share after:");

    /**
     * The partial-database labels below follow the same pattern.
     */
    String LABEL_BACKUP_WHOLE_DATABASE = BackupPolicyObject.translate("JnBbpmOR0027",  "Whole database");
    String LABEL_BACKUP_PARTIAL_DB_TABLE = BackupPolicyObject.translate("JnBbpmOR0028", "Partial database - Tablespace");
    String LABEL_BACKUP_PARTIAL_DB_FILES = BackupPolicyObject.translate("JnBbpmOR0029", "Partial database - Datafiles");
    String LABEL_BACKUP_FRA = BackupPolicyObject.translate("JnBbpmOR0030",  "Fast Recovery Area(FRA)");

    String ORACLE_BROWSE_INSTANCE_TITLE = BackupPolicyObject.translate("JnBbpmOR0031",  "Select Instances");
    String BROWSE_INSTANCE_GROUP_TITLE = BackupPolicyObject.translate("JnBbpmOR0032",  "Select Instance Groups");

    /**
     * Two literals are joined, with \n\n before the question.
     */
    String Ora_TABLESPACES_WARNING = BackupPolicyObject.translate("JnBbpmOR0033", "Existing Tablespace Selections will be" +
                " erased if you select this option.\n\n Do you want to proceed?");
    String Ora_DATAFILES_WARNING = BackupPolicyObject.translate("JnBbpmOR0034", "Existing Datafile Selections will be " +
                "erased if you select this option.\n\n Do you want to proceed?");
    String Ora_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0039", "Existing Database Backup Share Selections"
                + " and Snapshot Client Attributes will be erased if you select this option.\n\n Do you want to proceed?");

    /**
     * This has the same two-paragraph layout as the warnings above.
     */
    String Ora_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0040", "Existing Whole Database - Datafile Copy Share Selections and "
                + "Attributes will be erased if you select this option.\n\n Do you want to proceed?");
    /**
     * The wording says "may be erased", unlike the warnings above that say "will be erased".
     */
    String Ora_WHOLE_OR_FRA_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0044", "Existing Incremental Schedules "
                + "and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_TABLESPACE_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0045", "Existing Tablespace Selections, "
                + "Incremental Schedules and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_DATAFILES_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0046", "Existing Datafile Selections, "
                + "Incremental Schedules and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_DUMP_AREA_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0047", "Existing Database Backup Share Selections "
                + "and Incremental Schedules will be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_WHOLE_OR_FRA_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0048", "Existing Snapshot Client "
                + "and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_TABLESPACE_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0049", "Existing Tablespace Selections "
                + "and Snapshot Client and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_DATAFILES_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0050", "Existing Datafile Selections and "
                + "Snapshot Client and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    /**
     * This is the last of the switch warnings; it uses the same \n\n layout.
     */
    String Ora_DF_COPY_AREA_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0051", "Existing Whole Database - Datafile "
                + "Copy Share Selections will be erased if you select this option.\n\n Do you want to proceed?");


    String SELECT_ORACLE_INSTANCE_AND_DATABASE_TITLE = BackupPolicyObject.translate("JnBbpmOR0052",  "Protect Instances and Databases");
        // Title of the Oracle client selection browser
    String ORACLE_BROWSE_INSTANCE_AND_DATABASE_TITLE = BackupPolicyObject.translate("JnBbpmOR0053",  "Select Instances and Databases");

    /**
     * '$' has no special meaning in MessageFormat, so values like "CDB$ROOT" need no escaping.
     * These type names pass through translate, so each value is what its key resolves to.
     */
    String ORACLE_NON_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0054", "NON-CDB");
    String ORACLE_ROOT_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0055", "CDB$ROOT");
    String ORACLE_PDB_SEED_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0056", "PDB$SEED");
    String ORACLE_PDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0057", "PDB");
    /**
     * This type name has the same translate caveat as the names above.
     */
    String ORACLE_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBpmOR0058", "CDB");
    String ORACLE_UNKNOWN_DATABASE_TYPE = BackupPolicyObject.translate("JnBpmOR0059", "UNKNOWN");

        // Oracle backup share selections
        String LABEL_BACKUP_DUMP_AREA = BackupPolicyObject.translate("JnBbpmOR0035", "Database Backup Shares");
        /**
         * The extra indentation has no effect; the field is still implicitly public, static and
         * final.
         */
        String LABEL_BACKUP_DF_COPY_AREA = BackupPolicyObject.translate("JnBbpmOR0041", "Whole Database - Datafile Copy Share");

        String LABEL_BACKUPID_OPTION = BackupPolicyObject.translate("JnBbpmOR0042", "Backup Identifier Options");
        String LABEL_DF_COPY_TAG     = BackupPolicyObject.translate("JnBbpmOR0043", "Datafile copy tag:");

        // Oracle instance groups
        String BPM_POLICY_WIZ_CREATE_ORACLE_OPT = BackupPolicyObject.translate("JnBbpmORA001", "Oracle|O"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_CREATE_ORACLE_DESC = BackupPolicyObject.translate("JnBbpmORA002", "Backup Oracle data"); //$NON-NLS-1$
        /**
         * The value is on the following line.
         */
        String BPM_POLICY_WIZ_CLASS_SUBHEADER_BKP_SEL =
                BackupPolicyObject.translate("JnBbpmORA003", "Specify the policy name and backup type"); //$NON-NLS-1$

        String BPM_POLICY_WIZ_SELECTION_HEADER = BackupPolicyObject.translate("JnBbpmORA004", "Selection:"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_SNAPSHOT_QUESTION = BackupPolicyObject.translate("JnBbpmORA005", "Do you want to perform snapshot backups?"); //$NON-NLS-1$
        /**
         * This singular capitalised part and the lowercase plural below are separate keys.
         */
        String BPM_POLICY_WIZ_HEADER_PART_CLIENT = BackupPolicyObject.translate("JnBbpmORA006", "Client"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_HEADER_PART_CLIENTS = BackupPolicyObject.translate("JnBbpmORA007", "clients"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_HEADER_PART_INSTANCE = BackupPolicyObject.translate("JnBbpmORA008", "Instance"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP =
                BackupPolicyObject.translate("JnBbpmORA009", "Instance Group"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_HEADER_PART_INSTANCES = BackupPolicyObject.translate("JnBbpmORA010", "instances"); //$NON-NLS-1$

        /**
         * The '|R' suffix follows the colon.
         */
        String WIZ_ROTATION_SPECIFY_ARCHIVE = BackupPolicyObject.translate("JnBbpmORA011", "Start an archived redo log backup every:|R");
        String WIZ_ROTATION_SPECIFY_ARCHIVE_RETENTION =  BackupPolicyObject.translate("JnBbpmORA012", "Retain archived redo log backups for:|U");
        /**
         * {0} is the count of instances.
         */
        String WIZ_FINALE_SAVING_INSTANCES = BackupPolicyObject.translate("JnBbpmORA013", "Saving: {0} Instances...");
        String WIZ_FINALE_SAVING_INSTANCE_GROUPS = BackupPolicyObject.translate("JnBbpmORA014", "Saving: {0} Instance Groups...");

	/**
	 * This mixed-case form and the lowercase variant below are separate keys.
	 */
	String BPM_POLICY_WIZ_HEADER_PART_INSTANCES_AND_DATABASES =
                BackupPolicyObject.translate("JnBbpmORA015", "Instances and Databases");
	String BPM_POLICY_WIZ_HEADER_PART_INSTANCES_AND_DATABASES_LC =
                BackupPolicyObject.translate("JnBbpmORA016", "instances and databases");

	String BPM_POLICY_WIZ_HEADER_PART_AVAILABILITY_GROUP =
                BackupPolicyObject.translate("JnBbpmORA017", "Availability Group");

// Microsoft SQL Server
    String BPM_POLICY_WIZ_CREATE_SQL_OPT =
            BackupPolicyObject.translate("JnBbpmSQL201", "Microsoft SQL Server|S"); //$NON-NLS-1$
    /**
     * This description pairs with the option text above it.
     */
    String BPM_POLICY_WIZ_CREATE_SQL_DESC =
            BackupPolicyObject.translate("JnBbpmSQL202", "Protect Microsoft SQL Server data"); //$NON-NLS-1$

    String INSTANCES_DATABASES_SELECT =
        BackupPolicyObject.translate("JnBbpmSQL203",
                                "Protect registered instances and databases");

    /**
     * This short label has no slot.
     */
    String LABEL_BACKUP_FILEGROUPS =
        BackupPolicyObject.translate("JnBbpmSQL204", "Filegroups");
    String LABEL_BACKUP_FILES =
        BackupPolicyObject.translate("JnBbpmSQL205", "Files");

    String SQL_INSTANCE_GROUPS_SELECT =
        BackupPolicyObject.translate("JnBbpmSQL206",
                                "Protect registered instance groups");

    /**
     * The text has a '|R' suffix, the same letter as WIZ_ROTATION_SPECIFY_ARCHIVE.
     */
    String WIZ_ROTATION_SPECIFY_TXLOG = BackupPolicyObject
            .translate("JnBbpmSQL207", "Start a transaction log backup every:|R");
    String WIZ_ROTATION_SPECIFY_TXLOG_RETENTION = BackupPolicyObject
            .translate("JnBbpmSQL208", "Retain transaction log backups for:|U");

    /**
     * This ends with a colon and takes no slot.
     */
    String SQL_OPTION_SELECT = BackupPolicyObject
            .translate("JnBbpmSQL209", "Choose how you want to protect SQL Server data:");
    String SQL_INSTANCES_SELECT = BackupPolicyObject
            .translate("JnBbpmORSQL210", "Protect instances");
    String SQL_INSTANCE_GRPS_SELECT = BackupPolicyObject
            .translate("JnBbpmSQL211", "Protect instance groups");
    String SQL_CLIENTS_SELECT = BackupPolicyObject
            .translate("JnBbpmSQL212", "Clients for use with batch files");
    String SQL_OBJECT_SELECT = BackupPolicyObject
            .translate("JnBbpmSQL213", "Choose the SQL Server object types you want to protect:");

    // SQL Server availability groups
    String SQL_AVAILABILITY_GRPS_SELECT =
            BackupPolicyObject.translate("JnBbpmSQL214", "Protect availability groups");

    // ===================== Replication Director labels start ===========================
    String USE_RD_LABEL =
            LB_use_rd;
    /**
     * Both Replication Director labels here copy inherited LB_ fields.
     */
    String USE_VCT_LABEL =
            LB_use_vct;
    String RD_SNAPSHOT_DLG_METHOD_LABEL =
            BackupPolicyObject.translate("JnBuseRD0001",
            "Replication Director snapshot method:");
    /**
     * The parenthesised "optional" is literal text.
     */
    String RD_SNAPSHOT_DLG_TABLE_LABEL =
            BackupPolicyObject.translate("JnBuseRD0002",
            "Replication Director snapshot parameters(optional):");

    // messages
    String VALIDATING_REPLICATION_DIRECTOR_CONFIGURATION =
            BackupPolicyObject.translate("JnBuseRD0003",
            "A process has been started to validate the Replication Director client configuration settings for each client defined in this policy. This may take several minutes to show the results.");
    /**
     * Two literals are joined at compile time; the second adds the closing instruction after \n\n.
     */
    String REPLICATION_DIRECTOR_VALIDATION_ERROR_HEADLINE_MSG =
            BackupPolicyObject.translate("JnBuseRD0004",
            "There was an error found with the Replication Director configuration on one or more of the clients specified in this policy. Snapshot backups cannot be performed on these clients until they are configured correctly. "
                        + "You must configure the clients for snapshot backups.\n\nRefer to the information below for details.");

    // ===================== Replication Director labels end  ===========================

        // Policy wizard schedule window labels
    String BPM_WIZ_FULL_BKP_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvrl00001", "Off hours |O"); //$NON-NLS-1$
    /**
     * A space sits before the '|' suffix, unlike "Full Backup|L", and that space is kept in the
     * value.
     */
    String BPM_WIZ_FULL_BKP_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00002", "Working hours |W"); //$NON-NLS-1$
    String BPM_WIZ_FULL_BKP_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00003", "All day |A"); //$NON-NLS-1$
    String BPM_WIZ_FULL_BKP_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00004", "Custom |M"); //$NON-NLS-1$

    String BPM_WIZ_USERBKP_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00005", "Off hours |H"); //$NON-NLS-1$
    String BPM_WIZ_USERBKP_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmUwhl00006", "Working hours |R"); //$NON-NLS-1$
    String BPM_WIZ_USERBKP_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00007", "All day |L"); //$NON-NLS-1$
    String BPM_WIZ_USERBKP_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00008", "Custom |T"); //$NON-NLS-1$

    /**
     * These plain forms drop the '|' suffix of the labels above.
     */
    String BPM_WIZ_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00009", "Off hours"); //$NON-NLS-1$
    String BPM_WIZ_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmUwhl00010", "Working hours"); //$NON-NLS-1$
    String BPM_WIZ_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00011", "All day"); //$NON-NLS-1$
    String BPM_WIZ_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00012", "Custom"); //$NON-NLS-1$

    /**
     * The texts from here carry no suffix.
     */
    String BPM_WIZ_SCHEDULE_WINDOW_LABEL = BackupPolicyObject.translate("JnBpmvsrl00013", "Scheduled window"); //$NON-NLS-1$
    String BPM_WIZ_USER_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00014", "User Backups"); //$NON-NLS-1$
    String BPM_WIZ_INCMNTL_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00015", "Incremental Backups"); //$NON-NLS-1$
    String BPM_WIZ_SNPSHT_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00016", "Snapshot Backups"); //$NON-NLS-1$
    String BPM_WIZ_ARCH_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00017", "Archive Backups"); //$NON-NLS-1$
    String BPM_WIZ_CUSTOM_SETTINGS_LABEL = BackupPolicyObject.translate("JnBpmvsrl00018", "Custom Settings"); //$NON-NLS-1$

    /**
     * These three labels also keep a space before the '|' suffix.
     */
    String BPM_WIZ_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00019", "Day |D"); //$NON-NLS-1$
    String BPM_WIZ_START_LABEL = BackupPolicyObject.translate("JnBpmvsrl00020", "Start |S"); //$NON-NLS-1$
    String BPM_WIZ_DURATION_LABEL = BackupPolicyObject.translate("JnBpmvsrl00021", "Duration |U"); //$NON-NLS-1$

    /**
     * This is a progress text with a literal ellipsis.
     */
    String POLICY_CLIENT_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00022", "Updating client information...");                  //$NON-NLS-1$
    String POLICY_BACKUP_SELECTION_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00023", "Updating backup selection information...");                  //$NON-NLS-1$
    String POLICY_ORACLE_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00024", "Updating Oracle instance information...");                  //$NON-NLS-1$
    String POLICY_SCHEDULE_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00025", "Updating schedule information...");                  //$NON-NLS-1$
    String POLICY_ATTRIBUTE_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00026", "Updating policy attributes information...");                  //$NON-NLS-1$
    String POLICY_CATALOG_DISASTER_RECOVERY_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00027", "Updating catalog disaster recovery information...");                  //$NON-NLS-1$
    String POLICY_SQL_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00028", "Updating SQL instance information...");                  //$NON-NLS-1$
    /**
     * Two counts: (2, 5) gives "Updating policy 2 of 5".
     */
    String MULTIPLE_POLICY_UPDATE_MESSAGE =
            BackupPolicyObject.translate("JnBpmvsrl00029", "Updating policy {0} of {1}");

    // Answer file for client installation
    String GENERATE_ANSWER_FILE_MESSAGE =
            BackupPolicyObject.translate("JnBpmvsrl035", "Generating answer file for client installation...");                  //$NON-NLS-1$
    /**
     * {0} is the file and {1} the error after the line break.
     */
    String GENERATE_ANSWER_FILE_FAILED_MESSAGE =
            BackupPolicyObject.translate("JnBpmvsrl036", "Failed to create answer file {0}.\nError: {1}");

    /**
     * {0} appears twice, and both places take the same file argument.
     */
    String SHRED_FILE_FAILED_MESSAGE =
            BackupPolicyObject.translate("JnBpmvsrl030", "File shredding operation failed for {0}. Shred the {0} manually.\nError: {1}");

    String SHRED_ANSWER_FILE_MESSAGE =
            BackupPolicyObject.translate("JnBpmvsrl037", "Shredding answer file after client installation...");                  //$NON-NLS-1$

    /**
     * This ends with a colon; the parameters are listed after it.
     */
    String DUPLICATE_SELECTION_HYPERVISOR_TYPE_ERROR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl038", "Duplicate entries are seen for the following parameters in the Backup Selections tab:");
    /**
     * This has the same colon-terminated layout as the line above.
     */
    String SELECTION_MISSING_HYPERVISOR_TYPE_ERROR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl039", "The following parameters and their values must be added to the Backup Selections tab:");


    String POLICY_NAS_DATA_PROTECTION_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl040", "Updating NAS storage client information...");

    String POLICY_EXCLUDE_SELECTION_PROCESSING =
        BackupPolicyObject.translate("JnBpmvsrl046", "Updating exclude selection information...");

    // Nutanix AHV hypervisor support
    String BIGDATA_NUTANIX_POLICY_DEPRECATE_CREATION_ERROR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl041", "Creating a BigData backup policy for Nutanix AHV is deprecated. You can use the existing BigData backup policy to protect the Nutanix AHV VMs,\n"
            + "but it is recommended that you migrate the existing BigData backup policy to the Hypervisor backup policy.\n"
            + "Refer to the Migrating BigData policy to Hypervisor policy topic in the CyviRa Administrator's guide for Nutanix AHV (Hypervisor policy).\n");
    /**
     * Two literals are joined, each ending with \n.
     */
    String BIGDATA_NUTANIX_POLICY_DEPRECATE_MODIFICATION_WARNING_MSG =
            BackupPolicyObject.translate("JnBpmvsrl042", "It is recommended to use the Hypervisor backup policy to protect your Nutanix AHV VMs by migrating your existing BigData policy to the Hypervisor policy.\n"
            + "Refer to the Migrating BigData policy to Hypervisor policy topic in the CyviRa Administrator's guide for Nutanix AHV (Hypervisor policy).\n");
    /**
     * Three literals are joined with \n between sentences.
     */
    String BIGDATA_NUTANIX_POLICY_DEPRECATE_COPY_ERROR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl043", "Copying a BigData backup policy for Nutanix AHV to new policy is deprecated.\n"
            + "It is recommended to use the Hypervisor backup policy to protect your Nutanix AHV VMs by migrating your existing BigData policy to the Hypervisor policy.\n"
            + "Refer to the Migrating BigData policy to Hypervisor policy topic in the CyviRa Administrator's guide for Nutanix AHV (Hypervisor policy).");
    /**
     * This has no slot.
     */
    String INVALID_BACKUP_HOST_HYPERVISOR_TYPE_ERROR_MSG = BackupPolicyObject.translate("JnBpmvsrl044", "Enter the correct backup host name.");
    String MIGRATE_HYPERVISOR_TO_BIGDATA_NTNX_ERROR_MSG =
    BackupPolicyObject.translate("JnBpmvsrl045", "Migrating from Hypervisor to Bigdata backup policy for Nutanix AHV is deprecated.");

    /**
     * This is a generic text with no slot.
     */
    String NOT_SUPPORTED =
        BackupPolicyObject.translate("JnBpmvsrl047", "This is currently not supported");

    String INVALID_HYPERVISOR_TYPE_ERROR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl048", "Enter the correct type of the hypervisor.");
    /**
     * This is a single-literal warning with no slot.
     */
    String WARNING_HYPERVISOR_ACCL_INCR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl049", "If you want to disable accelerator, it is recommended that you run a full backup immediately as the policy has incremental schedule. You can run a full backup manually or re-enable accelerator.");
    /**
     * This is the last field; it has no slot and no trailing newline.
     */
    String WARNING_HYPERVISOR_INCR_SCHED_MSG =
            BackupPolicyObject.translate("JnBpmvsrl050", "After adding an incremental backup schedule in a policy, run a full backup immediately. This step prevents the incremental backups to run as full backups till the next full backup schedule.");
}
