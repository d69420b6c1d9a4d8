package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.ResourceTranslator;

//Message string constants for backup policy dialogs, schedules, volume pools,
//snapshots, and Hyper-V and client validation, each loaded through a translator.
public interface LocalizedString extends LocalizedConstants {
    
    /**
     * Every field here is implicitly public static final. Because each value comes from a method
     * call rather than a constant expression, it is computed once, when the interface is first
     * initialized, and is never inlined into callers. Later changes to whatever the translators
     * read do not alter the stored text. Texts with placeholders follow MessageFormat syntax,
     * where a doubled quote prints one apostrophe. For example, {0} = "Weekly" with status 5 gives
     * "The 'Weekly' schedule could not be added, status: 5" followed by the detail text on a new
     * line.
     */
    public static final String ADD_NAMED_SCHEDULE_FAILED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00148", "The ''{0}'' schedule could not be added, status: {1}\n{2}");

    /**
     * Same three arguments as the add message above, in the same order: schedule name, status,
     * then detail text after a line break.
     */
    public static final String CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG =
            BackupPolicyObject.translate("JnBbpmM00149", "The ''{0}'' schedule was successfully created, "
                    + "but an error occurred while changing the start window, status: {1}\n{2}");

    /**
     * This text has no placeholders, so it prints exactly as written once translated.
     */
    public static final String SPACES_IN_VOLUME_POOL_NAME_MSG = BackupPolicyObject.translate(
            "JnBbpmM00150", "Please enter a valid volume pool name: no spaces allowed.");

    /**
     * {0} is the reserved pool name being rejected, shown in single quotes after formatting.
     */
    public static final String NONE_VOLUME_POOL_SELECTED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00151", "The ''{0}'' volume pool may not be used for backup policies or schedules.");

    public static final String BLANK_VOLUME_POOL_NAME_MSG = BackupPolicyObject.translate(
            "JnBbpmM00152", "A volume pool must be specified.");

    /**
     * Here {0} is the status and {1} the detail, so the indexes shift down by one compared with
     * the single-schedule message above.
     */
    public static final String ADD_SCHEDULES_FAILED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00153", "One or more schedules could not be added to the schedule list in the "
            + "policy, status: {0}\n{1}");

    /**
     * {0} is the length limit. For example, 20 yields "names must be 20 characters or less."
     */
    public static final String VOLUME_POOL_NAME_TOO_LONG_MSG = BackupPolicyObject.translate(
            "JnBbpmM00154", "Please enter a valid volume pool name: names must be {0} characters "
            + "or less.");

    /**
     * States two rules together: the allowed character set, and that the first character may not
     * be a minus sign.
     */
    public static final String VOLUME_POOL_NAME_ILLEGAL_CHAR_MSG = BackupPolicyObject.translate(
            "JnBbpmM00155", "Please enter a valid volume pool name: names may contain "
            + "alphanumeric characters, underscore, period, plus, and minus.  Names may not begin "
            + "with a minus character.");

    public static final String EXCEPTION_OCCURRED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00160", "An exception occurred: {0}");

    /**
     * {0} is the policy name, {1} the status and {2} the detail text.
     */
    public static final String MANUAL_BACKUP_FAILED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00181", "An error occurred while starting manual backup for policy ''{0}'', "
            + "status: {1}\n{2}");
    /**
     * {0} is the policy name and {1} is appended after two spaces as the reason.
     */
    public static final String MANUAL_BACKUP_UNABLE_TO_DO_MSG = BackupPolicyObject.translate(
            "JnBbpmM00182", "Unable to perform a manual backup with policy ''{0}''.  {1}");

    public static final String MULTIPLE_MANUAL_BACKUP_QUESTION = BackupPolicyObject.translate(
            "JnBbpmM00183", "Do you want to begin backups for all clients in the selected policies?\n"
            + "Selecting No will allow client and schedule selections for each policy.");

    /**
     * The two line breaks put the server error text {1} one blank line below the policy sentence.
     */
    public static final String MANUAL_BACKUP_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate(
            "JnBbpmM00184", "A server error occurred while starting manual backup for policy ''{0}''"
            + ":\n\n{1}");

    public static final String CONFIGURE_SHAREPOINT_HOST_MESSAGE = BackupPolicyObject.translate(
            "JnBbpmM00185", "For VMware backups that protect SharePoint Server, you "
            + "must configure the SharePoint credentials for all the SharePoint servers in the farm.\n" +
            "Configure this information in the host properties for the SharePoint client "
            + "(CyviRa Management > Host Properties > Clients > Windows Client > SharePoint).\n" +
            "If the SharePoint credentials are not configured, CyviRa cannot fully protect the " +
            "SharePoint farm.");

    /**
     * {0} is the policy name, which appears between commas, and {1} fills the "on ..." phrase.
     */
    public static final String DELETE_FILE_CONFIRM_MSG = BackupPolicyObject.translate(
            "JnBbpmM00190", "Are you sure you want to delete the selected items from the selection "
            + "list for the policy, ''{0}'', on {1}?");

    public static final String DELETE_SCHEDULE_CONFIRM_MSG = BackupPolicyObject.translate(
            "JnBbpmM00191", "Are you sure you want to delete the selected schedules?");

    public static final String DELETE_CLIENT_CONFIRM_MSG = BackupPolicyObject.translate(
            "JnBbpmM00192", "Are you sure you want to delete the selected clients from the client "
            + "list for the policy, ''{0}'', on {1}?");

    public static final String EXCHANGE_PANEL_HEADER_MSG = BackupPolicyObject.translate("JnBbpmM00200",
            "Microsoft Exchange Server component database selection");
    public static final String EXCHANGE_PANEL_VERBOSE_HEADER_MSG = BackupPolicyObject.translate(
            "JnBbpmM00201", "Check the Microsoft Exchange Server database components to back up.");

    /**
     * {0} and {1} are the inclusive-sounding bounds quoted to the user. For example, 0 and 99999
     * read "between 0 and 99999".
     */
    public static final String INVALID_PRIORITY_RANGE_MSG = BackupPolicyObject.translate(
            "JnBbpmM00210", "Invalid Job Priority:\n\nPlease enter an integer between {0} and {1}.");

    public static final String INVALID_PRIORITY_MSG = BackupPolicyObject.translate("JnBbpmM00211",
            "Invalid Job Priority:\n\nPlease enter an integer.");

    public static final String INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG =
            BackupPolicyObject.translate("JnBbpmM00212", "Invalid Maximum Jobs Per Policy:\n\nPlease enter "
            + "an integer between {0} and {1}.");

    public static final String INVALID_MAX_JOBS_PER_CLASS_MSG = BackupPolicyObject.translate(
            "JnBbpmM00213", "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer.");

    /**
     * This and the next two overlap messages each end in a newline, so several of them can be
     * appended one after another with one overlap per line.
     */
    public static final String WEEKLONG_OVERLAPPED_START_WINDOW_ERROR_MSG = BackupPolicyObject.
            translate("JnBbpmM00214", "Overlapping Start Windows - The week-long Start Window "
            + "starting on {0} overlaps the Start Window starting on {1}\n");

    public static final String OVERLAPPED_START_WINDOW_ERROR_MSG = BackupPolicyObject.translate(
            "JnBbpmM00215", "Overlapping Start Windows - The Start Window starting on {0} overlaps "
            + "the Start Window starting on {1}\n");

    public static final String START_WINDOW_ERROR_MSG = BackupPolicyObject.translate(
            "JnBbpmM00216", "Overlapping Start Windows - The wrapped Start Window starting on {0} "
            + "overlaps the Start Window starting on {1}\n");

    /**
     * This and the next three fragments are short action phrases with no subject. {0} is the old
     * value and {1} the new one.
     */
    public static final String CHANGE_MSG = BackupPolicyObject.translate("JnBbpmM00230",
            "Will be changed from {0} to {1}.");

    public static final String DELETE_MSG = BackupPolicyObject.translate("JnBbpmM00231",
            "Will be deleted.");

    public static final String NO_CHANGE_MSG = BackupPolicyObject.translate("JnBbpmM00232",
            "None.");

    public static final String SCRIPT_TO_FILE_HEADER = BackupPolicyObject.translate("JnBbpmM00233",
            "These scripts should be replaced with a file list:");

    /**
     * {0} names the script kind. In the next message, {0} is the old kind and {1} the new one.
     */
    public static final String FILE_TO_SCRIPT_HEADER = BackupPolicyObject.translate("JnBbpmM00234",
            "These filepaths should be replaced with {0} scripts:");

    public static final String SCRIPT_TO_SCRIPT_HEADER = BackupPolicyObject.translate(
            "JnBbpmM00235", "These {0} scripts should be replaced with {1} scripts:");

    public static final String ADD_MSG = BackupPolicyObject.translate("JnBbpmM00236",
            "Will be added.");

    /**
     * {0} and {1} are the two policy type names. The text ends with a colon, so a list of actions
     * is expected to follow it.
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
     * The pathname {0} sits on its own line, with a blank line above and below it.
     */
    public static final String ABORT_FILE_CHANGE_MSG = BackupPolicyObject.translate("JnBbpmM00280",
            "You are editing the following pathname or directive and have not added it to the "
            + "list:\n\n{0}\n\nDo you want to include it in the list?");

    /**
     * "Class_att_defs" is literal text shown to the user. {0} is the master server name.
     */
    public static final String NO_CLASS_ATT_DEFS_FOR_WIZARD_MSG = BackupPolicyObject.translate(
            "JnBbpmM00290", "The Backup Policy configuration wizard can not be started. Policy "
            + "attribute information (Class_att_defs) for master server ''{0}'' is unavailable.");

    public static final String ASK_IF_WIZARD_RESTART_MSG = BackupPolicyObject.translate(
            "JnBbpmM00291", "Would you like to create another CyviRa policy?");

    /**
     * {0} is used twice. MessageFormat substitutes the same argument at both spots, so only three
     * arguments are needed.
     */
    public static final String ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00300", "Successfully added policy ''{0}'', but was unable to change its "
            + "attributes; status {1}\n{2}\n\nWill delete ''{0}''.");

    /**
     * Same pattern as above, but with the server error as {1} in place of a status and detail.
     */
    public static final String ADD_CLASS_ATTRIBUTE_CHANGE_SERVER_EXCEPTION_MSG =
            BackupPolicyObject.translate(
            "JnBbpmM00301", "Successfully added policy ''{0}'', but was unable to change its "
            + "attributes as the result of a server error.\n\n{1}\n\nWill delete ''{0}''.");

    /**
     * {0} is the remote client limit.
     */
    public static final String CLIENT_LIMIT_EXCEEDED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00310", "This client can not be added because it would exceed the limit of "
            + "{0} remote clients for this server.");

    /**
     * {0} is the policy name, {1} the status and {2} its text.
     */
    public static final String READ_CLASS_CONFIG_FAILED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00320", "An error occurred while reading configuration information for "
            + "policy ''{0}''.\n\nError status {1}: {2}");

    public static final String READ_CLASS_SERVER_ERROR_MSG = BackupPolicyObject.translate(
            "JnBbpmM00321", "A server error occurred while reading configuration information for "
            + "policy ''{0}'':\n\n{1}");

    /**
     * The escaped quotes print literal double quotes around Yes and No.
     */
    public static final String CONFIRM_SAVE_ATTRIBUTES_MSG = BackupPolicyObject.translate(
            "JnBbpmM00330", "You made changes to 1 or more policy attributes. Before you exit this "
            + "tab your changes should be saved.\n\nSelect \"Yes\" to save the changes. If you "
            + "select \"No\" your changes will be discarded.");

    public static final String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_MANUAL = BackupPolicyObject.translate(
            "JnBbpmM00Vms", "You are about to change virtual machine selection from Automatic to Manual.\n"
            + "All settings for automatic virtual machine selection will be lost.\n\n"
                + "Select \"Yes\" To continue. Select \"No\" To exit.");

    public static final String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_AUTOMATIC = BackupPolicyObject.translate(
            "JnBbpmM01Vms", "You are about to change virtual machine selection from Manual to Automatic.\n"
            + "All settings for manual virtual machine selection will be lost.\n\n"
                + "Select \"Yes\" To continue. Select \"No\" To exit.");

    public static final String CONFIRM_SAVE_CLIENTS_MSG = BackupPolicyObject.translate(
            "JnBbpmM00332", "You have changed certain information associated with the clients.\n\n"
            + "Click \"Yes\" to save the changes. Click \"No\" to exit the tab without saving the "
            + "changes.");

    public static final String START_WINDOW_MSG = BackupPolicyObject.translate("JnBbpmM00340",
            "To define a time window during which jobs can start, select a day, and enter a start "
            + "time. Then enter either the end day and time, or the duration.\n\nTo select an "
            + "existing time window, move your mouse over the time window and click to select it, "
            + "or select the day from the 'Start Day' list.\n\nTo change the increments available "
            + "for selecting start times or end times, change the value in the Resolution field.");

    /**
     * This warning and the next two cover separate cases: calendar scheduling, tape twinning for
     * the policy type, and tape twinning on policies generally.
     */
    public static final String CALENDAR_SCHEDULING_NOT_ENABLED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00350", "Warning: attempting to set a calendar scheduling option, but calendar "
            + "scheduling is currently not allowed in Class_att_defs.");

    public static final String MULTIPLE_COPIES_NOT_ENABLED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00351", "Warning: attempting to set a tape twinning option, but tape twinning "
            + "is currently not allowed for this policy type in Class_att_defs.");
    
    public static final String CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG = BackupPolicyObject.translate(
            "JnBbpmM00352", "Warning: attempting to set a tape twinning option, but tape twinning "
            + "is currently not allowed on policies.");
    
    /**
     * The valid copy counts are 0, 2, 3 and up. Only 1 is rejected.
     */
    public static final String ILLEGAL_SCHEDULE_COPY_COUNT_MSG = BackupPolicyObject.translate(
            "JnBbpmM00353", "Warning: setting an invalid copy count of 1 for a schedule, "
            + "valid values are 0 or greater than 1.");

    public static final String CONFIRM_FROZEN_IMAGE_VALIDATION_MSG = BackupPolicyObject.translate(
            "JnBbpmM00360", "Would you like to validate that the clients specified in this policy "
            + "have been configured for snapshot backups?");

    /**
     * {0} is the exception text.
     */
    public static final String SERVER_EXCEPTION_DURING_VALIDATION_MSG = BackupPolicyObject.translate(
            "JnBbpmM00361", "An exception occurred while attempting configuration validation. "
            + "Validation could not be performed.\n\nException: {0}");

    public static final String FROZEN_IMAGE_VALIDATION_ERROR_HEADLINE_MSG =
            BackupPolicyObject.translate("JnBbpmM00362", "There was an error found with the snapshot "
            + "configuration on one or more of the clients specified in this policy. Snapshot "
            + "backups cannot be performed on these clients until they are configured correctly. "
            + "You must configure the clients for snapshot backups.\n\nRefer to the information "
            + "below for details.");

    public static final String VALIDATOR_DEFAULT_CONFIRMATION_MSG = BackupPolicyObject.translate(
            "JnBbpmM00363", "Do you want to ignore the error(s)?");

    /**
     * From this constant on, most texts are looked up with
     * ResourceTranslator.translateDefaultBundle instead of BackupPolicyObject.translate.
     */
    public static final String REFRESH_CONFIRM_MSG = ResourceTranslator.translateDefaultBundle(
            "JnBbpmM00370", "It may take several seconds to load all the data. "
            + "Would you like to proceed?");

    /**
     * {0} is the disk staging storage unit and {1} the missing schedule name. Both appear in
     * single quotes.
     */
    public static final String DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00381","Unable to copy schedule for disk staging "
            + "storage unit ''{0}'', the ''{1}'' schedule does not exist.");

    public static final String BLANK_DATA_MOVER_MSG = BackupPolicyObject.translate(
            "JnBbpmM00390", "A data mover must be specified.");

    public static final String BLANK_ALTERNATE_CLIENT_MSG = BackupPolicyObject.translate(
            "JnBbpmM00391", "An alternate client must be specified.");

    public static final String SPACES_IN_ALTERNATE_CLIENT_MSG = BackupPolicyObject.translate(
            "JnBbpmM00392", "Please enter a valid alternate client: no spaces allowed.");

    public static final String BLANK_VMPROXY_MSG = BackupPolicyObject.translate("JnBbpmM00413",
            "A VMware backup host must be specified.");
    
    public static final String SPACES_IN_BLANK_VMPROXY_MSG = BackupPolicyObject.translate("JnBbpmM00414",
            "Please enter a valid VMware backup host: no spaces allowed.");

   public static final String SNAPSHOT_METHOD_INCOMPATIBLE_MSG = ResourceTranslator.
           translateDefaultBundle("JnBbpmM00393", "The previously configured snapshot method, "
           + "{0}, is not compatible with the current policy attributes.");

    /**
     * The line break puts the status and its text on a second line. {1} is the status and {2} its
     * text.
     */
    public static final String SNAPSHOT_METHODS_UNAVAILABLE_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00394", "Unable to retrieve snapshot methods for policy "
            + "''{0}'',\n Error status {1}: {2}.");

    public static final String SNAPSHOT_PARAMETERS_EXCEPTION_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00395", "Unable to retrieve snapshot parameters for method "
                + "''{0}'',\n{1}.");

    public static final String UNSUPPORTED_SNAPSHOT_METHOD_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00396", "''{0}'' is an unsupported snapshot method.");

    public static final String SNAPSHOT_METHOD_INFO_FAILURE_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00397",
            "Snapshot method information is not available for method {0}.");

    /**
     * {0} is the rejected entry and {1} and {2} are the bounds. For example, "abc" with 5 and 60
     * gives "'abc' is invalid ... between 5 and 60."
     */
    public static final String INVALID_CHECKPOINT_INTERVAL_MSG = ResourceTranslator.
            translateDefaultBundle("JnBbpmM00401",
            "''{0}'' is invalid for the checkpoint interval.\n"
            + "Please enter a value between {1} and {2}.");

    /**
     * {0} is a single offending character.
     */
    public static final String ILLEGAL_KEYWORD_PHRASE_CHAR_MSG =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00402",
            "The ''{0}'' character can not be used in a keyword.");

    public static final String ILLEGAL_SNAPSHOT_METHOD =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00403",
            "Please select a valid snapshot method using 'Snapshot Client Options'.");

    public static final String ILLEGAL_SNAPSHOT_OPTIONS =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00404",
            "To perform snapshot backups, you must configure the snapshot option parameters.");

    public static final String INVALID_HYPERVNAME =
            ResourceTranslator.translateDefaultBundle("JnBbINVhyper",
            "Please enter a valid Hyper-V machine name");
    
    public static final String SCVMM_VALIDATION_MESSAGE =
            ResourceTranslator.translateDefaultBundle("JnBbINVscvmm",
            "Validating server..."); 
            
    /**
     * The minimum client versions are part of the message text itself, so changing a limit means
     * changing this text.
     */
    public static final String UNSUPPORTED_NBU_CLIENT_VERSION =
            ResourceTranslator.translateDefaultBundle("JnBbINVhyper01",
            "Hyper-V Intelligent Policy is not supported on CyviRa Client Version below 7.7");    

    public static final String UNSUPPORTED_NBU_CLIENT_VERSION_SCVMM =
            ResourceTranslator.translateDefaultBundle("JnBbINVhyper11",
            "SCVMM support for Hyper-V Intelligent Policy is not supported on CyviRa Client Version below 7.7.0.1");   

    public static final String UNSUPPORTED_OS_PLATFORM =
            ResourceTranslator.translateDefaultBundle("JnBbINVhyper02",
            "Hyper-V Intelligent Policy is only supported on Windows Server version 2012R2 and above");      

    /**
     * {0} is the status and {1} the reason text, with a blank line between them.
     */
    public static final String QUERYBUILDER_PORTAL_EXCEPTION_ERROR_MESSAGE =
            ResourceTranslator.translateDefaultBundle("JnBbINVhyper03",
            "Request failed due to following reason(s)\nStatus: {0}\n\n{1}");
                
    /**
     * {0} is the schedule type being defined.
     */
    public static final String VAULT_OVERRIDE_STORAGE_VOLUME_POOL_MSG =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00410",
            "You must configure multiple copies or override the policy storage unit and " +
            "the policy volume pool when defining a {0} schedule.");
                                
	public static final String INVALID_VIRTUAL_BACKUP_SCHEDULE =
			ResourceTranslator.translateDefaultBundle("JnBbpmM00415", "Invalid type of backup selected."
					+ " Incremental backups are not allowed in case of Full virtual machine backup.");
            
    public static final String INVALID_SNAPSHOT_SCHEDULE =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00416",
            "The storage lifecycle policy specified in this backup policies attribute will not apply to a schedule that does \"Snapshots only\".");

    /**
     * This header and the next one end in a blank line, so the individual instructions that follow
     * start on their own paragraph.
     */
    public static final String DAG_PERFORM_SNAPSHOT_VALIDATION =
    		ResourceTranslator.translateDefaultBundle("JnBbpmM00417", 
    		"CyviRa encountered an error with the " +
    		"snapshot configuration in the policy. Snapshots backups " +
    		"cannot be performed until you configure the policy " + 
    		"correctly. See the information below for details:\n\n");

    /**
     * The sequence \\\" prints a backslash and then a closing quote, so the directive appears
     * ending in a backslash.
     */
    public static final String DAG_PERFORM_SNAPSHOT_VALIDATION1 =
    		ResourceTranslator.translateDefaultBundle("JnBbpmM00418", 
    		"You included the directive \"Microsoft Exchange Database Availability Groups:\\\" in the Backup Selections list. Please make the following changes on the attributes tab:\n\n");

    /**
     * Only this instruction ends in a newline. The two after it do not.
     */
    public static final String DAG_PERFORM_SNAPSHOT_MSG =
    		ResourceTranslator.translateDefaultBundle("JnBbpmM00419", 
    		"Check \"Perform snapshot backups\".\n");
    
    public static final String DAG_RETAIN_SNAPSHOTS_MSG =
    		ResourceTranslator.translateDefaultBundle("JnBbpmM00420", 
    		"Uncheck \"Retain snapshot for Instant Recovery or SLP management\" and \"Perform off-host backup\".");
    
    public static final String DAG_SNAPSHOT_OPTIONS_MSG =
    		ResourceTranslator.translateDefaultBundle("JnBbpmM00421", 
    		"Click \"Snapshot Client Options\" and select the snapshot method you want to use.");
    
     public static final String ERR_TIR_DESELECTED_WITH_SYNTHETICBKUP =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00422",
            "True Image Restore with move detection cannot be deselected if there are synthetic schedules.");

     public static final String VMWARE_BACKUP_VALIDATION =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00423",
            "For Full VM backup or Mapped Full VM backup selection, only ALL_LOCAL_DRIVES is allowed. "
            + "You cannot enter any individual drive letters for backup selections.");
     

    public static final String ERR_POL_SCH_MULTCOPIES_NOTALLOWED =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00424",
            "One or more schedules has multiple copies enabled. " +
            "Multiple copies option cannot be configured with storage lifecycle policies selected on policy attributes.");
    
    public static final String INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00425",
            "Synthetic or user archive schedule is not compatible with a storage lifecycle policy that performs snapshot-to-CyviRa image operations.");

    /**
     * {0} is the policy type name.
     */
    public static final String INVALID_CLASSTYPE_FOR__SNAPDUPE =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00426",
            "Policy type {0} is not compatible with a storage lifecycle policy that performs snapshot-to-CyviRa image operations.");
    

    /**
     * {0} is the policy storage name.
     */
    public static final String INVALID_DATA_STREAM_SET_FOR_SNAPDUPE =
            ResourceTranslator.translateDefaultBundle("JnBbpmM00427",
            "Policy storage {0} is of type SnapDupe. The \"Allow multiple data streams\" check box should not be selected, because multi-streaming is not supported with the SnapDupe type of policy storage.");
    
    /**
     * {0} may hold more than one character, which is why the text says "character(s)".
     */
    public static final String INVALID_CHAR_IN_CLIENT_NAME_MSG = BackupPolicyObject.translate(
            "JnBbpmM00428", "The character(s) \"{0}\" cannot be used in a client name.");
    
    public static final String FILE_NAME_LABEL = BackupPolicyObject.translate("JnBbpmM00429",
            "Text file: {0}");
    
    /**
     * {0} is the total client count read from the file. For example, 12 gives "(Total - 12)".
     */
    public static final String CLIENT_COUNT_LABEL = BackupPolicyObject.translate("JnBbpmM00430",
            "Select from the clients in the text file (Total - {0})");
    
    /**
     * {0} is the file name. The line break moves the problem description to its own line.
     */
    public static final String FILE_READ_ERROR = BackupPolicyObject.translate("JnBbpmM00431",
            "Text file: {0} \nThe text file has some problems. The content of file/client list cannot be shown.");
    
    /**
     * {0} is the running count and {1} the total, for example "Importing 3 of 10 clients".
     */
    public static final String ADD_CLIENTS_BUSY_MSG = BackupPolicyObject.translate("JnBbpmM00432",
            "Importing {0} of {1} clients");
    
    public static final String EMPTY_FILE_NAME = BackupPolicyObject.translate("JnBbpmM00433",
            "Please enter complete path to client list text file");
    
    /**
     * {0} is how many clients were selected and {1} how many failed. For example, 10 and 2 read
     * "You selected 10 client(s) ... The following 2 client(s)".
     */
    public static final String ADD_CLIENT_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00434",
            "You selected {0} client(s) to import. The following {1} client(s) could "
            + "not be added due to errors.");
    
    /**
     * {0} is the path that was not found.
     */
    public static final String FILE_NOT_FOUND_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00435",
            "File not found: {0}");
    
}
