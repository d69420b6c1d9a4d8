package vrts.nbu.admin.policymgmt.util;

import java.text.CollationKey;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;

/**
 * Localized labels, hints and messages used by the policy management screens,
 * including software installation, NDMP volume browsing, and validation and
 * error messages for policies, clients and schedules. Some constants are
 * collation keys built from the shared collator.
 */
public interface LocalizedString extends LocalizedConstants {
    //labels
    static final String HARDWARE_OS_LABEL = LocalizedString.LBc_Hardware_and_opsys;
    /**
     * These resolve to constants inherited from LocalizedConstants, which an interface takes over
     * from its superinterface. Every field here is implicitly public, static and final, and each
     * value is computed once, when the interface is first initialized.
     */
    static final String PROGRESS_LABEL = LocalizedString.LBc_Progress;
    static final String CLIENTS_ST = LocalizedString.ST_Clients;
    static final String INSTANCES_ST = LocalizedString.ST_Instances;
    
    static final String CLASS_TO_BACKUP =
           BackupPolicyObject.translate("JnBbpmT00225", "Start backup of policy:");


    //Legend
    static final String ONLY_UNIX_CLIENTS_INSTALLED_STRING =
            BackupPolicyObject.translate("JnBbpmS00030",
            "Only UNIX clients can be installed.");
    
    /**
     * This text has no placeholder. If it is ever given arguments through MessageFormat, its
     * apostrophe must be doubled to stay visible, as must the quoted button names in other
     * messages here.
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
     * The install progress, success and failure messages put the host in {0}. A translation that
     * drops the placeholder loses the host name.
     */
    static final String SOFTWARE_INSTALL_SUCCEEDED_STRING =
            BackupPolicyObject.translate("JnBbpmS00034",
            "Software installation on {0} succeeded.");

    static final String SOFTWARE_INSTALL_FAILED_STRING =
            BackupPolicyObject.translate("JnBbpmS00035",
            "Software installation on {0} failed.");

    static final String SOFTWARE_INSTALL_OUTPUT_STRING =
            BackupPolicyObject.translate("JnBbpmS00036",
            "Software installation messages:");

    static final String SOFTWARE_INSTALL_INFORMATION_STRING =
            BackupPolicyObject.translate("JnBbpmS00037",
            "This option installs the CyviRa client software on the selected client. Any unsaved clients are saved to the policy.\nDo you want to continue with the installation?");

    //Hint text
    static final String ADD_FILES_DIRECTIVES_HINT_STRING =
            BackupPolicyObject.translate("JnBbpmS00040",
            "Construct a list of pathnames (and directives, if applicable) to add to the selection list.");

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

    static final String MULTIPLE_COPIES_COMBO_BOX_STRING =
            BackupPolicyObject.translate("JnBbpmS00051",
            "Multiple copies. Use 'Configure' button.");

    static final String DETERMINED_BY_SLP_STRING =
            BackupPolicyObject.translate("JnBbpmS00052",
            "Determined by SLP");

    //Schedule Wizards
    static final String CALENDAR_TABLE_COL_STRING =
            BackupPolicyObject.translate("JnBbpmS00053",
            "<calendar>");
    /**
     * This exact translated text is the source of
     * AFTER_EACH_BACKUP_TABLE_COL_STRING_COLLATION_KEY. Editing it changes which schedule cells
     * are treated as holding no data.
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
    
    static final String LIST_DB_TO_ADD_LABEL =
            BackupPolicyObject.translate("JnBbpmS00071",
            "List of {0} to add to the selection list:");
    
    //Volume Browser dialog
    static final String SELECT_HOST_TO_ADD_VOLUME_LABEL =
    		BackupPolicyObject.translate("JnBbpmS00072", "Browse and select volumes on the following host:");
    
    static final String SELECT_HOST_TO_ADD_VOLUME_DESC_LABEL =
    		BackupPolicyObject.translate("JnBbpmS00073",
    			"Select the volumes you would like to add to the list of volumes for this host to be protected.");

    static final String FILTER_THE_LIST_LABEL =
            BackupPolicyObject.translate("JnBbpmS00074",
            "Filter the list:");

    //NDMPVolumeBrowser Panel
    static final String BROWSE_NDMP_VOLUMES_TITLE =
    		BackupPolicyObject.translate("JnBbpmS00075", "Browse and select volumes on a filer");

    static final String NDMP_VOLUME_SELECT_ALL =
    		BackupPolicyObject.translate("JnBbpmS00076", "Select ALL");

    static final String NDMP_VOLUME_UNSELECT_ALL =
    		BackupPolicyObject.translate("JnBbpmS00077", "UnSelect ALL");

    static final String NDMP_VOLUME_OK =
    		BackupPolicyObject.translate("JnBbpmS00078", "Ok");

    static final String NDMP_VOLUME_CANCEL =
    		BackupPolicyObject.translate("JnBbpmS00079", "Cancel");

    static final String NDMP_VOLUME_BROWSE_ERROR =
    		BackupPolicyObject.translate("JnBbpmS00080", "Error occurred while getting volume information for NDMP Client:");

    static final String NDMP_VOLUME_BROWSE_LOADING_INFO =
    		BackupPolicyObject.translate("JnBbpmS00081", "Loading volume list for host :");

    static final String NDMP_VOLUME_BROWSE_VOLUME_ERROR =
    		BackupPolicyObject.translate("JnBbpmS00082", "No input selected. Please select volumes or press 'Cancel' button to exit form.");
    static final String SOFTWARE_INSTALL_FETCHING_FINGERPRINT = 
	BackupPolicyObject.translate("JnBbpmS00083",
	"Fetching fingerprint...");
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
     * Both keys come from the shared collator and hold the translated text. A cell value must be
     * turned into a key by that same collator before compareTo, because keys from different
     * collators do not compare meaningfully. Any change to either source text changes which cells
     * count as placeholders and which count as data.
     */
    final static CollationKey AFTER_EACH_BACKUP_TABLE_COL_STRING_COLLATION_KEY =
        BackupPoliciesUtil.getCollator().getCollationKey(AFTER_EACH_BACKUP_TABLE_COL_STRING);

    static final String ADD_NAS_VOLUMES_DIRECTIVES_HINT_STRING =
	    BackupPolicyObject.translate("JnBbpmS00085",
	    "Construct a list of pathnames, directives or regular expression to add to the selection list.");

    static final String INSERT_NAS_VOLUMES_DIRECTIVES_HINT_STRING =
	    BackupPolicyObject.translate("JnBbpmS00086",
	    "Construct a list of pathnames, directives or regular expression to insert into the selection list.");

    //NDMP stuff
    static final String BROWSE_NDMP_CLIENT =
            BackupPolicyObject.translate("JnBbpmNDMP01",
            "Browse NDMP Client volumes :");

    static final String BROWSE_NDMP_CLIENT_STRING =
            BackupPolicyObject.translate("JnBbpmNDMP02",
            "Browse|W");

    // Strings used in status dialog
    static final String STATUS_0002 =
            BackupPolicyObject.translate("JnBbpmST0002",
            "Loading data from server");

    static final String STATUS_0003 =
            BackupPolicyObject.translate("JnBbpmST0003",
            "Performing cleanup before reloading data");

    static final String STATUS_0004 =
            BackupPolicyObject.translate("JnBbpmST0004",
            "Processing configuration data");

    //Confirmation messages
    static final String MANUAL_BACKUP_INSTRUCTIONS_MSG =
           BackupPolicyObject.translate("JnBbpmM00000",
           "Select one or more {0} you want to back up. If you select no {0}, all {0} are backed up:");

    static final String MANUAL_BACKUP_AM_MSG =
           BackupPolicyObject.translate("JnBbpmM00001",
           "A manual backup will be started for each selected policy. \nUse the Activity Monitor to view the progress of the backups.");

    static final String BLANK_CLIENT_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00010",
            "A host name must be specified.");

    static final String VM_CLIENT_CANNOT_CHANGE =
            BackupPolicyObject.translate("JnBbpmM00011",
            "Cannot change virtual machine. Please select virtual machine by clicking New.");
    
    static final String VM_CLIENT_CANNOT_CHANGE_DISCOVERY_HOST =
            BackupPolicyObject.translate("JnBbpmMdisNC",
            "This host is used to perform the automatic VM selection. Please double click the policy to change.");

    static final String DUPLICATE_CLIENT_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00020",
            "This host exists in the client list.");

    static final String DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM =
            BackupPolicyObject.translate("JnBbpmM00021",
            "The host {0} exists in the client list.");

    /**
     * Both blank-name messages end in a newline, so several can be joined and each stays on its
     * own line. {0} is the blank field's name, and the plural form uses it twice.
     */
    static final String EMPTY_CLIENT_NAME_ERR_MSG_WITH_PARAM =
    		BackupPolicyObject.translate("JnBbpmM0Em21",
    		"{0} cannot be blank.\n");
    
    static final String EMPTY_CLIENT_NAMES_ERR_MSG_WITH_PARAM =
    		BackupPolicyObject.translate("JnBbpmM0Em22",
    		"{0} cannot be blank. Hosts with blank {0} will not be added to the client list.\n");
    
    /**
     * This uses the same key and default text as DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM. Both
     * constants therefore show the same wording, and a translation of JnBbpmM00021 changes both.
     */
    static final String EMPTY_CLIENT_NAME =
            BackupPolicyObject.translate("JnBbpmM00021",
            "The host {0} exists in the client list.");

    static final String BLANK_PATH_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00030",
            "A pathname must be specified.");

    static final String SPACES_IN_CLIENT_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00040",
            "Please enter a valid client name: no spaces allowed.");

    static final String JOB_PRIORITY_MSG =
            BackupPolicyObject.translate("JnBbpmM00050",
            "(higher number is greater priority)");

    static final String BLANK_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00060",
            "A policy name must be specified.");

    static final String SPACES_IN_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00061",
            "Please enter a valid policy name: no spaces allowed.");

    static final String UNKNOWN_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00062",
            "The name of an existing policy must be specified.");

    static final String INVALID_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00063",
            "Please enter a valid policy name: invalid character entered.");

    static final String INVALID_CHAR_IN_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00064",
            "The \"{0}\" character can not be used in a policy name.");

    static final String INVALID_CHAR_STARTING_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00066",
            "The \"{0}\" character can not be used to begin a policy name.");

    static final String INVALID_CHAR_ENDING_CLASS_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00067",
            "The \"{0}\" character can not be used to end a policy name.");

    /**
     * In the selection-list messages, {0} is the status and {1} is the detail text shown on the
     * next line.
     */
    static final String ADD_FILE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00070",
            "The item could not be added to the selection list, status: {0}\n{1}");

    static final String DELETE_FILE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00071",
            "The item could not be deleted from the selection list, status: {0}\n{1}");

    static final String CHANGE_FILE_ERROR_MSG =
            BackupPolicyObject.translate("JnBbpmM00072",
            "An error occurred while changing the file definition, status: {0}\n{1}");

    static final String INSERT_FILE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00073",
            "The item could not be inserted in the selection list, status: {0}\n{1}");

    static final String ADD_FILES_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00074",
    		"One or more items could not be added to the selection list in the policy, status: {0}\n{1}");

    /**
     * Doubled apostrophes follow MessageFormat quoting, so ''{0}'' prints the policy name between
     * single quotes, as in 'Weekly'. A lone apostrophe would open a quoted span and hide the
     * placeholder.
     */
    static final String ADD_CLASS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00080",
            "The policy ''{0}'' could not be added, status: {1}\n{2}");

    static final String DELETE_CLASS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00081",
            "The policy ''{0}'' could not be deleted, status: {1}\n{2}");

    static final String CHANGE_CLASS_ATTRIBUTES_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00082",
            "An error occurred while changing policy ''{0}'', status: {1}\n{2}");

    /**
     * The arguments are the source policy {0}, the new name {1}, the status {2} and the detail
     * text {3}. Callers must pass them in this order.
     */
    static final String COPY_CLASS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00083",
            "The policy ''{0}'' could not be copied as ''{1}'', status: {2}\n{3}");

    static final String CLASS_NOT_FOUND_MSG =
            BackupPolicyObject.translate("JnBbpmM00084",
            "The policy ''{0}'' could not be found.");

    static final String CLASS_ALREADY_EXISTS_MSG =
            BackupPolicyObject.translate("JnBbpmM00085",
            "The policy ''{0}'' already exists. Please choose another name.");

    static final String MANUAL_BACKUP_NO_CLIENTS_IN_CLASS_MSG =
            BackupPolicyObject.translate("JnBbpmM00086",
            "No {0} are defined for the policy.");

    static final String MANUAL_BACKUP_NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG =
            BackupPolicyObject.translate("JnBbpmM00087",
            "No automatic backup schedules are defined for the policy (user backup and user archive schedules, if any, are excluded).");

    static final String ACTIVATE_CLASS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00088",
            "The policy ''{0}'' could not be activated, status: {1}\n{2}");

    static final String DEACTIVATE_CLASS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00089",
            "The policy ''{0}'' could not be deactivated, status: {1}\n{2}");

    static final String MANUAL_BACKUP_CLASS_INACTIVE_MSG =
            BackupPolicyObject.translate("JnBbpmM00090",
            "Policy is not active.");

    static final String MANUAL_BACKUP_NO_BACKUP_FILES_MSG =
            BackupPolicyObject.translate("JnBbpmM00091",
            "The policy does not have a list of files to back up.");

    /**
     * The text starts with a newline. It takes the effective time as {0} and the server's current
     * time as {1}.
     */
    static final String INCORRECT_EFFECTIVE_DATE_MSG =
            BackupPolicyObject.translate("JnBbpmM00092",
                    "\nThis policy does not go into effect until {0}\nThe current time on the server is {1}");


    /**
     * The 128 exists only inside this text. A change to the enforced length limit needs a matching
     * change here and in SCHEDULE_NAME_MAX_LIMIT.
     */
    static final String CLASS_NAME_MAX_LIMIT =
            BackupPolicyObject.translate("JnBbpmM00093",
            "Policy name is greater than the maximum allowed 128 characters. Please choose another name.");

    static final String SCHEDULE_NAME_MAX_LIMIT =
            BackupPolicyObject.translate("JnBbpmM01636",
            "Schedule name is greater than the maximum allowed 128 characters. Please choose another name.");

    static final String ADD_CLASS_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00095",
            "The policy ''{0}'' could not be added as the result of a server error:\n\n{1}");

    static final String COPY_CLASS_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00096",
            "The policy ''{0}'' could not be copied as ''{1}'' as the result of a server error:\n\n{2}");

    static final String DELETE_CLASS_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00097",
            "The policy ''{0}'' could not be deleted as the result of a server error:\n\n{1}");

    static final String CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00098",
            "An error occurred while changing policy ''{0}'' as the result of a server error:\n\n{1}");

    static final String BACKUP_SELECTION_HYPERVISOR_TYPE_ERROR_MSG =
            BackupPolicyObject.translate("JnBbpmM00099",
            "Incorrect value entered for Hypervisor_Type attribute.");

    static final String CANT_GET_STORAGE_UNIT_INFO_MSG =
            BackupPolicyObject.translate("JnBbpmM00100",
            "Unable to load information about CyviRa storage units from {0}.\n\nError status {1}: {2}");

    /**
     * Adjacent literals are joined at compile time into one default text, so the key maps to a
     * single sentence that uses {0} once.
     */
    static final String NO_STORAGE_UNITS_DEFINED_MSG =
            BackupPolicyObject.translate("JnBbpmM00101",
            "There are no storage units defined for {0}. You will not be able "
			+ "to assign a storage unit for this policy until you use the "
			+ "Storage Unit Management application to create storage units.");

    /**
     * This follows MessageFormat choice syntax. Argument {2} must be a number, and the chosen text
     * is the one with the last limit not above it. So 1 gives "Media Manager.", 2.5 gives the text
     * for 2, 7 gives "check documentation.", and anything below -1 falls back to the -1 text. The
     * quoted '<' and '>' keep the angle brackets literal, since an unquoted '<' inside a choice
     * reads as a new limit. Each ''{0}'' or ''{1}'' prints the argument wrapped in single quotes.
     */
    static final String STORAGE_UNIT_NOT_ALLOWED_MSG =
            BackupPolicyObject.translate("JnBbpmM00102",
            "The ''{0}'' storage unit may not be used with the ''{1}'' data "
			+ "mover. Please select a storage unit that is compatible with "
			+ "''{1}''.\n\nYou may use the following storage unit type(s) "
			+ "with the ''{1}'' data mover: "
			+ "{2,choice,-1#'<'this data mover is unsupported'>'.|0#Media Manager, Disk, NDMP.|1#Media Manager.|2#Media Manager, Disk.|3#Any_available, Media Manager, NDMP, Disk - Basic Disk, Disk - SnapVault.|4#check documentation.}");

    static final String BLANK_STORAGE_UNIT_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00104",
            "A storage unit must be specified.");

    /**
     * {0} is the copy being configured, so copy 2 gives "Please select a storage unit for copy 2."
     */
    static final String MULTIPLE_COPIES_BLANK_STORAGE_UNIT_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00105",
            "Please select a storage unit for copy {0}.");

    static final String CANT_GET_VOLUME_POOL_INFO_MSG =
            BackupPolicyObject.translate("JnBbpmM00110",
            "Unable to load information about CyviRa volume pools from {0}.\n\n{1}");

    static final String CANT_GET_CLASS_ATT_DEFS_INFO_MSG =
            BackupPolicyObject.translate("JnBbpmM00120",
            "Could not get Class_att_defs information: {0}\n\nYou will not be allowed to change CyviRa policy attributes for server ''{1}''.");

    static final String CANT_GET_RETLEVEL_MSG =
            BackupPolicyObject.translate("JnBbpmM00121",
            "Could not get retention level information: {0}");

    static final String LOGIN_AS_ROOT_MSG =
            BackupPolicyObject.translate("JnBbpmM00122",
            "A command execution error occurred. The application will not be fully functional.");

    static final String CANT_GET_HARDWARE_LIST_MSG =
            BackupPolicyObject.translate("JnBbpmM00123",
            "Could not get list of client hardware and operating systems supported by the server {0}. Reason: {1}\n\nYou will be unable to configure clients for {2}");

    static final String CANT_PARSE_CLASS_ATT_DEFS_MSG =
            BackupPolicyObject.translate("JnBbpmM00126",
            "Unable to parse Class_att_defs");

    //Client 
    static final String ADD_CLIENT_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00130",
            "The client could not be added to the client list, status: {0}\n{1}");

    /**
     * Unlike the other client messages, this one takes the policy name first, so status and detail
     * move to {1} and {2}.
     */
    static final String DELETE_CLIENT_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00131",
            "The client(s) for policy {0} could not be deleted from the client list, status: {1}\n{2}");

    static final String CHANGE_CLIENT_ERROR_MSG =
            BackupPolicyObject.translate("JnBbpmM00132",
            "An error occurred while changing the client definition, status: {0}\n{1}");

    static final String ADD_CLIENTS_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00133",
            "One or more clients could not be added to the client list in the policy, status: {0}\n{1}");

    static final String ADD_CLIENT_NAME_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00134",
            "The client {0} could not be added to the client list, status: {1}\n{2}");

    //Schedule stuff
    static final String CHANGE_SCHEDULE_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00135",
            "A server error occurred while changing the ''{0}'' schedule:\n\n{1}");

    static final String INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00136",
            "The \"{0}\" character can not be used to begin a schedule name.");

    static final String INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00137",
            "The \"{0}\" character can not be used to end a schedule name.");

    static final String INVALID_CHAR_IN_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00138",
            "The \"{0}\" character can not be used in a schedule name.");

    static final String DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate("JnBbpmM00139",
            "The ''{0}'' schedule could not be deleted as the result of a server error:\n\n{1}");

    static final String ADD_SCHEDULE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00140",
            "The schedule could not be added, status: {0}\n{1}");

    /**
     * Messages that name a schedule take that name in {0}, which moves status and detail to {1}
     * and {2}.
     */
    static final String DELETE_NAMED_SCHEDULE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00141",
            "The ''{0}'' schedule could not be deleted, status: {1}\n{2}");

    static final String BLANK_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00142",
            "You must specify a schedule name.");

    static final String INVALID_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00143",
            "Please enter a valid schedule name: invalid character entered.");

    static final String SPACES_IN_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00144",
            "Please enter a valid schedule name: no spaces allowed.");

    static final String DUPLICATE_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00145",
            "This schedule name exists in the schedule list.");

    static final String CHANGE_SCHEDULE_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00146",
            "An error occurred while changing schedule, status: {0}\n{1}");

    	static final String CHANGE_SCHEDULE_PARTIAL_FAILED_MSG =
	    BackupPolicyObject.translate("JnBbpmM00147",
			 "An error occurred while changing schedule window, status: {0}\n{1}");
}
