package vrts.nbu.admin.policymgmt.util;

import java.text.CollationKey;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;

/**
 * Localized string constants for the backup policy management screens:
 * labels, hints, status texts and the many error and informational
 * messages used when policies, clients, schedules and storage units are
 * edited or reported on.
 */
public interface LocalizedString extends LocalizedConstants {
    /**
     * These alias constants inherited from LocalizedConstants, so the labels stay identical to the
     * shared ones instead of being translated a second time here.
     */
    public static final String MULTIPLE_COPIES_LABEL = LB_Multiple_copies;

    public static final String CLIENTS_LABEL = LBc_Clients;
    public static final String INSTANCES_LABEL = LBc_Instances;
    public static final String CLIENT_HOST_LABEL = LBc_Client_name;
    public static final String HARDWARE_OS_LABEL = LBc_Hardware_and_opsys;
    public static final String PROGRESS_LABEL = LBc_Progress;
    public static final String CLIENTS_ST = ST_Clients;
    public static final String INSTANCES_ST = ST_Instances;
    /**
     * Every translate call here runs once, when the interface is first initialized. The texts then
     * stay fixed for the life of the JVM, and a language change made after that does not reach
     * them.
     */
    public static final String CLASS_TO_BACKUP = BackupPolicyObject.translate("JnBbpmT00225", "Start backup of policy:");

    public static final String ONLY_UNIX_CLIENTS_INSTALLED_STRING =BackupPolicyObject.translate("JnBbpmS00030", "Only UNIX clients can be installed.");
    /**
     * This holds a single apostrophe and no placeholder, so it must be shown as is. Run through
     * MessageFormat, the apostrophe would open a quoted section and disappear from the output.
     */
    public static final String DONT_INSTALL_CLIENTS_STRING =BackupPolicyObject.translate("JnBbpmS00031", "Don't install these clients:");
    public static final String DO_INSTALL_CLIENTS_STRING = BackupPolicyObject.translate("JnBbpmS00032", "Install these clients:");
    /**
     * {0} is the client these install progress messages refer to.
     */
    public static final String INSTALLING_SOFTWARE_STRING = BackupPolicyObject.translate("JnBbpmS00033", "Installing software on {0}...");
    public static final String SOFTWARE_INSTALL_SUCCEEDED_STRING = BackupPolicyObject.translate("JnBbpmS00034", "Software installation on {0} succeeded.");
    public static final String SOFTWARE_INSTALL_FAILED_STRING = BackupPolicyObject.translate("JnBbpmS00035", "Software installation on {0} failed.");
    public static final String SOFTWARE_INSTALL_OUTPUT_STRING = BackupPolicyObject.translate("JnBbpmS00036", "Software installation messages:");
    public static final String SOFTWARE_INSTALL_INFORMATION_STRING = BackupPolicyObject.translate("JnBbpmS00037", "This option installs the CyviRa client software on the selected client. Any unsaved clients are saved to the policy.\nDo you want to continue with the installation?");

    public static final String ADD_FILES_DIRECTIVES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00040", "Construct a list of pathnames (and directives, if applicable) to add to the selection list.");
    public static final String INSERT_FILES_DIRECTIVES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00041", "Construct a list of pathnames (and directives, if applicable) to insert into the selection list.");
    public static final String ADD_DIRECTIVES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00042", "Construct a list of directives to add to the selection list.");
    public static final String INSERT_DIRECTIVES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00043", "Construct a list of directives to insert into the selection list.");
    public static final String ADD_SCRIPTS_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00044", "Construct a list of scripts to add to the selection list.");
    public static final String INSERT_SCRIPTS_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00045", "Construct a list of scripts to insert into the selection list.");
    public static final String ADD_SCRIPTS_TEMPLATES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00046", "Construct a list of scripts and/or templates to add to the selection list.");
    public static final String INSERT_SCRIPTS_TEMPLATES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00047", "Construct a list of scripts and/or templates to insert into the selection list.");

    public static final String ANY_AVAILABLE_TABLE_COL_STRING = BackupPolicyObject.translate("JnBbpmS00050", "<any>");
    public static final String MULTIPLE_COPIES_COMBO_BOX_STRING = BackupPolicyObject.translate("JnBbpmS00051", "Multiple copies. Use 'Configure' button.");
    public static final String DETERMINED_BY_SLP_STRING = BackupPolicyObject.translate("JnBbpmS00052", "Determined by SLP");
    public static final String CALENDAR_TABLE_COL_STRING = BackupPolicyObject.translate("JnBbpmS00053", "<calendar>");
    public static final String AFTER_EACH_BACKUP_TABLE_COL_STRING = BackupPolicyObject.translate("JnBbpmS00054", "<after each backup session>");
    public static final String TIR_SYNTHETIC_BACKUP_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00060", "(Required for synthetic backups and Bare Metal Restore)");

    /**
     * {0} names the kind of item being listed.
     */
    public static final String INSERT_DB_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00070", "Construct a list of {0} to insert into the selection list.");
    public static final String LIST_DB_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmS00071", "List of {0} to add to the selection list:");

    public static final String SELECT_HOST_TO_ADD_VOLUME_LABEL = BackupPolicyObject.translate("JnBbpmS00072", "Browse and select volumes on the following host:");
    public static final String SELECT_HOST_TO_ADD_VOLUME_DESC_LABEL = BackupPolicyObject.translate("JnBbpmS00073", "Select the volumes you would like to add to the list of volumes for this host to be protected.");
    public static final String FILTER_THE_LIST_LABEL = BackupPolicyObject.translate("JnBbpmS00074", "Filter the list:");

    public static final String BROWSE_NDMP_VOLUMES_TITLE = BackupPolicyObject.translate("JnBbpmS00075", "Browse and select volumes on a filer");
    public static final String NDMP_VOLUME_SELECT_ALL = BackupPolicyObject.translate("JnBbpmS00076", "Select ALL");
    public static final String NDMP_VOLUME_UNSELECT_ALL = BackupPolicyObject.translate("JnBbpmS00077", "UnSelect ALL");
    public static final String NDMP_VOLUME_OK = BackupPolicyObject.translate("JnBbpmS00078", "Ok");
    public static final String NDMP_VOLUME_CANCEL = BackupPolicyObject.translate("JnBbpmS00079", "Cancel");
    public static final String NDMP_VOLUME_BROWSE_ERROR = BackupPolicyObject.translate("JnBbpmS00080", "Error occured while getting volume information for NDMP Client:");
    public static final String NDMP_VOLUME_BROWSE_LOADING_INFO = BackupPolicyObject.translate("JnBbpmS00081", "Loading volume list for host :");
    public static final String NDMP_VOLUME_BROWSE_VOLUME_ERROR = BackupPolicyObject.translate("JnBbpmS00082", "No input selected. Please select volumes or press 'Cancel' button to exit form.");

    public static final String SOFTWARE_INSTALL_FETCHING_FINGERPRINT = BackupPolicyObject.translate("JnBbpmS00083", "Fetching fingerprint...");

    public static final String SOFTWARE_INSTALL_NOTE = BackupPolicyObject.translate("JnBbpmS00084", "Specify authorization token to connect to the master server");

    /**
     * These are sort keys for the two placeholder cell texts, built once from the translated
     * strings so they collate exactly like what the table shows. A CollationKey comparison only
     * means something against keys from the same collator, so any key compared with these must
     * also come from BackupPoliciesUtil.getCollator(). They must stay below the strings they read,
     * because Java rejects a forward reference in an interface field initializer.
     */
    public static final CollationKey CALENDAR_TABLE_COL_STRING_COLLATION_KEY = BackupPoliciesUtil.getCollator().getCollationKey(CALENDAR_TABLE_COL_STRING);
    public static final CollationKey AFTER_EACH_BACKUP_TABLE_COL_STRING_COLLATION_KEY = BackupPoliciesUtil.getCollator().getCollationKey(AFTER_EACH_BACKUP_TABLE_COL_STRING);

          // Browse NDMP
    public static final String BROWSE_NDMP_CLIENT = BackupPolicyObject.translate("JnBbpmNDMP01", "Browse NDMP Client volumes :");
    public static final String BROWSE_NDMP_CLIENT_STRING = BackupPolicyObject.translate("JnBbpmNDMP02", "Browse|W");

    public static final String STATUS_0002 = BackupPolicyObject.translate("JnBbpmST0002", "Loading data from server");
    public static final String STATUS_0003 = BackupPolicyObject.translate("JnBbpmST0003", "Performing cleanup before reloading data");
    public static final String STATUS_0004 = BackupPolicyObject.translate("JnBbpmST0004", "Processing configuration data");

    /**
     * The single argument fills all three {0} positions.
     */
    public static final String MANUAL_BACKUP_INSTRUCTIONS_MSG = BackupPolicyObject.translate("JnBbpmM00000", "Select one or more {0} you want to back up. If you select no {0}, all {0} are backed up:");
    public static final String MANUAL_BACKUP_AM_MSG = BackupPolicyObject.translate("JnBbpmM00001", "A manual backup will be started for each selected policy. \nUse the Activity Monitor to view the progress of the backups.");
    public static final String BLANK_CLIENT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00010", "A host name must be specified.");

    public static final String VM_CLIENT_CANNOT_CHANGE = BackupPolicyObject.translate("JnBbpmM00011", "Cannot change virtual machine. Please select virtual machine by clicking New.");
    public static final String VM_CLIENT_CANNOT_CHANGE_DISCOVERY_HOST = BackupPolicyObject.translate("JnBbpmMdisNC", "This host is used to perform the automatic VM selection. Please double click the policy to change.");

    public static final String DUPLICATE_CLIENT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00020", "This host exists in the client list.");
    public static final String DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM = BackupPolicyObject.translate("JnBbpmM00021", "The host {0} exists in the client list.");
    /**
     * Both of these end in a line break, so several of them joined together show one per line. The
     * second one uses its single argument in two places.
     */
    public static final String EMPTY_CLIENT_NAME_ERR_MSG_WITH_PARAM = BackupPolicyObject.translate("JnBbpmM0Em21", "{0} cannot be blank.\n");
    public static final String EMPTY_CLIENT_NAMES_ERR_MSG_WITH_PARAM = BackupPolicyObject.translate("JnBbpmM0Em22", "{0} cannot be blank. Hosts with blank {0} will not be added to the client list.\n");
    public static final String EMPTY_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmM00021", "The host {0} exists in the client list.");

    public static final String BLANK_PATH_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00030", "A pathname must be specified.");
    public static final String SPACES_IN_CLIENT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00040", "Please enter a valid client name: no spaces allowed.");

    public static final String JOB_PRIORITY_MSG = BackupPolicyObject.translate("JnBbpmM00050", "(higher number is greater priority)");

    public static final String BLANK_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00060", "A policy name must be specified.");
    public static final String SPACES_IN_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00061", "Please enter a valid policy name: no spaces allowed.");
    public static final String UNKNOWN_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00062", "The name of an existing policy must be specified.");
    public static final String INVALID_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00063", "Please enter a valid policy name: invalid character entered.");
    /**
     * The escaped double quotes are literal characters that MessageFormat leaves as they are, so
     * unlike apostrophes they need no doubling.
     */
    public static final String INVALID_CHAR_IN_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00064", "The \"{0}\" character can not be used in a policy name.");
    public static final String INVALID_CHAR_STARTING_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00066", "The \"{0}\" character can not be used to begin a policy name.");
    public static final String INVALID_CHAR_ENDING_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00067", "The \"{0}\" character can not be used to end a policy name.");

    /**
     * The argument order is status first, then the detail text, which goes on the next line.
     */
    public static final String ADD_FILE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00070", "The item could not be added to the selection list, status: {0}\n{1}");
    public static final String DELETE_FILE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00071", "The item could not be deleted from the selection list, status: {0}\n{1}");
    public static final String CHANGE_FILE_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00072", "An error occurred while changing the file definition, status: {0}\n{1}");
    public static final String INSERT_FILE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00073", "The item could not be inserted in the selection list, status: {0}\n{1}");
    public static final String ADD_FILES_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00074", "One or more items could not be added to the selection list in the policy, status: {0}\n{1}");

    /**
     * In the ''{0}'' messages the doubled single quotes become one literal apostrophe only when
     * MessageFormat formats the text, so these must be formatted, never shown raw. With {0} =
     * "daily" the result reads 'daily'. A lone single quote there would quote out the placeholder
     * instead.
     */
    public static final String ADD_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00080", "The policy ''{0}'' could not be added, status: {1}\n{2}");
    public static final String DELETE_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00081", "The policy ''{0}'' could not be deleted, status: {1}\n{2}");
    public static final String CHANGE_CLASS_ATTRIBUTES_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00082", "An error occurred while changing policy ''{0}'', status: {1}\n{2}");
    /**
     * This takes four arguments: the source policy name, the new name, the status and the detail
     * text.
     */
    public static final String COPY_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00083", "The policy ''{0}'' could not be copied as ''{1}'', status: {2}\n{3}");
    public static final String CLASS_NOT_FOUND_MSG = BackupPolicyObject.translate("JnBbpmM00084", "The policy ''{0}'' could not be found.");
    public static final String CLASS_ALREADY_EXISTS_MSG = BackupPolicyObject.translate("JnBbpmM00085", "The policy ''{0}'' already exists. Please choose another name.");

    public static final String MANUAL_BACKUP_NO_CLIENTS_IN_CLASS_MSG = BackupPolicyObject.translate("JnBbpmM00086", "No {0} are defined for the policy.");
    public static final String MANUAL_BACKUP_NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG = BackupPolicyObject.translate("JnBbpmM00087", "No automatic backup schedules are defined for the policy (user backup and user archive schedules, if any, are excluded).");
    public static final String ACTIVATE_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00088", "The policy ''{0}'' could not be activated, status: {1}\n{2}");
    public static final String DEACTIVATE_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00089", "The policy ''{0}'' could not be deactivated, status: {1}\n{2}");
    public static final String MANUAL_BACKUP_CLASS_INACTIVE_MSG = BackupPolicyObject.translate("JnBbpmM00090", "Policy is not active.");
    public static final String MANUAL_BACKUP_NO_BACKUP_FILES_MSG = BackupPolicyObject.translate("JnBbpmM00091", "The policy does not have a list of files to back up.");
    /**
     * This text starts with a line break, so when it is appended to another message it begins on
     * its own line. {0} is the effective time and {1} the server's current time.
     */
    public static final String INCORRECT_EFFECTIVE_DATE_MSG = BackupPolicyObject.translate("JnBbpmM00092", "\nThis policy does not go into effect until {0}\nThe current time on the server is {1}");

    /**
     * The 128-character limit is written into the text rather than passed as an argument, so it
     * has to be edited here if the enforced limit changes.
     */
    public static final String CLASS_NAME_MAX_LIMIT = BackupPolicyObject.translate("JnBbpmM00093", "Policy name is greater than the maximum allowed 128 characters. Please choose another name.");

    /**
     * The server-error variants carry no status number; the error text comes after a blank line as
     * the last argument.
     */
    public static final String ADD_CLASS_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00095", "The policy ''{0}'' could not be added as the result of a server error:\n\n{1}");
    public static final String COPY_CLASS_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00096", "The policy ''{0}'' could not be copied as ''{1}'' as the result of a server error:\n\n{2}");
    public static final String DELETE_CLASS_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00097", "The policy ''{0}'' could not be deleted as the result of a server error:\n\n{1}");
    public static final String CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00098", "An error occurred while changing policy ''{0}'' as the result of a server error:\n\n{1}");

    /**
     * {0} is where the information was loaded from, {1} the status number and {2} its text.
     */
    public static final String CANT_GET_STORAGE_UNIT_INFO_MSG = BackupPolicyObject.translate("JnBbpmM00100", "Unable to load information about CyviRa storage units from {0}.\n\nError status {1}: {2}");
    public static final String NO_STORAGE_UNITS_DEFINED_MSG = BackupPolicyObject.translate("JnBbpmM00101", "There are no storage units defined for {0}. You will not be able to assign a storage unit for this policy until you use the Storage Unit Management application to create storage units.");

    /**
     * The third argument chooses the list of storage unit types through a choice pattern, so it
     * must be a number. -1 gives the unsupported notice, 0 to 3 give fixed lists, and 4 or more
     * give the documentation hint; for example, 2 yields "Media Manager, Disk.". Values below -1
     * also fall to the first choice. The angle brackets are quoted because an unquoted '<' inside
     * a choice pattern is read as a limit separator.
     */
    public static final String STORAGE_UNIT_NOT_ALLOWED_MSG = BackupPolicyObject.translate("JnBbpmM00102", "The ''{0}'' storage unit may not be used with the ''{1}'' data mover. Please select a storage unit that is compatible with ''{1}''.\n\nYou may use the following storage unit type(s) with the ''{1}'' data mover: {2,choice,-1#'<'this data mover is unsupported'>'.|0#Media Manager, Disk, NDMP.|1#Media Manager.|2#Media Manager, Disk.|3#Any_available, Media Manager, NDMP, Disk - Basic Disk, Disk - SnapVault.|4#check documentation.}");

    public static final String BLANK_STORAGE_UNIT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00104", "A storage unit must be specified.");
    /**
     * {0} is the copy number the storage unit is missing for.
     */
    public static final String MULTIPLE_COPIES_BLANK_STORAGE_UNIT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00105", "Please select a storage unit for copy {0}.");

    public static final String CANT_GET_VOLUME_POOL_INFO_MSG = BackupPolicyObject.translate("JnBbpmM00110", "Unable to load information about CyviRa volume pools from {0}.\n\n{1}");

    public static final String CANT_GET_CLASS_ATT_DEFS_INFO_MSG = BackupPolicyObject.translate("JnBbpmM00120", "Could not get Class_att_defs information: {0}\n\nYou will not be allowed to change CyviRa policy attributes for server ''{1}''.");
    public static final String CANT_GET_RETLEVEL_MSG = BackupPolicyObject.translate("JnBbpmM00121", "Could not get retention level information: {0}");
    public static final String LOGIN_AS_ROOT_MSG = BackupPolicyObject.translate("JnBbpmM00122", "A command execution error occurred. The application will not be fully functional.");
    public static final String CANT_GET_HARDWARE_LIST_MSG = BackupPolicyObject.translate("JnBbpmM00123", "Could not get list of client hardware and operating systems supported by the server {0}. Reason: {1}\n\nYou will be unable to configure clients for {2}");
    public static final String CANT_PARSE_CLASS_ATT_DEFS_MSG = BackupPolicyObject.translate("JnBbpmM00126", "Unable to parse Class_att_defs");

    /**
     * {0} is the status and {1} the detail text.
     */
    public static final String ADD_CLIENT_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00130", "The client could not be added to the client list, status: {0}\n{1}");
    /**
     * Unlike the message above, the policy name comes first here, which moves the status to {1}
     * and the detail to {2}.
     */
    public static final String DELETE_CLIENT_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00131", "The client(s) for policy {0} could not be deleted from the client list, status: {1}\n{2}");
    public static final String CHANGE_CLIENT_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00132", "An error occurred while changing the client definition, status: {0}\n{1}");
    public static final String ADD_CLIENTS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00133", "One or more clients could not be added to the client list in the policy, status: {0}\n{1}");
    /**
     * The client name is {0}, so the status and detail move to {1} and {2}.
     */
    public static final String ADD_CLIENT_NAME_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00134", "The client {0} could not be added to the client list, status: {1}\n{2}");

    public static final String CHANGE_SCHEDULE_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00135", "A server error occurred while changing the ''{0}'' schedule:\n\n{1}");
    public static final String INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00136", "The \"{0}\" character can not be used to begin a schedule name.");
    public static final String INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00137", "The \"{0}\" character can not be used to end a schedule name.");
    public static final String INVALID_CHAR_IN_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00138", "The \"{0}\" character can not be used in a schedule name.");
    public static final String DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00139", "The ''{0}'' schedule could not be deleted as the result of a server error:\n\n{1}");
    public static final String ADD_SCHEDULE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00140", "The schedule could not be added, status: {0}\n{1}");
    public static final String DELETE_NAMED_SCHEDULE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00141", "The ''{0}'' schedule could not be deleted, status: {1}\n{2}");
    public static final String BLANK_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00142", "You must specify a schedule name.");
}
