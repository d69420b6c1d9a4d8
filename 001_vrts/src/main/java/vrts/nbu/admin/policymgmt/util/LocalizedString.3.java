package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.ResourceTranslator;

/*
 * Localized message constants used by the backup policy management screens:
 * schedules, volume pools, manual backups, start windows, snapshot methods
 * and Hyper-V and VMware validation.
 */
public interface LocalizedString extends LocalizedConstants {

    // Error for bad schedule name
    public static final String INVALID_SCHEDULE_NAME_MSG = BackupPolicyObject
            .translate("JnBbpmM00143",
                    "Please enter a valid schedule name: invalid character entered.");

    // Error for spaces in schedule name
    public static final String SPACES_IN_SCHEDULE_NAME_MSG = BackupPolicyObject
            .translate("JnBbpmM00144",
                    "Please enter a valid schedule name: no spaces allowed.");

    // Warning for duplicate schedule names
    public static final String DUPLICATE_SCHEDULE_NAME_MSG = BackupPolicyObject
            .translate("JnBbpmM00145",
                    "This schedule name exists in the schedule list.");

    // Error while changing schedule
    public static final String CHANGE_SCHEDULE_FAILED_MSG = BackupPolicyObject
            .translate("JnBbpmM00146",
                    "An error occurred while changing schedule, status: {0}\n{1}");

    // Warning while changing schedule start window
    public static final String CHANGE_SCHEDULE_PARTIAL_FAILED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00147",
                    "An error occurred while changing schedule window, status: {0}\n{1}");

    // Error while creating named schedule
    public static final String ADD_NAMED_SCHEDULE_FAILED_MSG = BackupPolicyObject
            .translate("JnBbpmM00148",
                    "The ''{0}'' schedule could not be added, status: {1}\n{2}");

    // Warning setting schedule window for named schedule
    public static final String CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00149",
                    "The ''{0}'' schedule was successfully created, but an error occurred while changing the start window, status: {1}\n{2}");

    /**
     * Each constant is built by a method call when the interface is first initialized. It keeps
     * the text of the locale in effect at that moment. Because it is not a compile-time constant,
     * other classes read the field at run time instead of inlining the literal.
     */
    public static final String SPACES_IN_VOLUME_POOL_NAME_MSG = BackupPolicyObject
            .translate("JnBbpmM00150",
                    "Please enter a valid volume pool name: no spaces allowed.");

    /**
     * {0} is the pool name that is refused. The doubled quotes print as single quotes around it
     * and leave the placeholder active. A lone quote there would turn the rest of the pattern into
     * literal text.
     */
    public static final String NONE_VOLUME_POOL_SELECTED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00151",
                    "The ''{0}'' volume pool may not be used for backup policies or schedules.");

    /**
     * Has no placeholders. It is shown when the pool name is empty.
     */
    public static final String BLANK_VOLUME_POOL_NAME_MSG = BackupPolicyObject
            .translate("JnBbpmM00152", "A volume pool must be specified.");

    /**
     * {0} is the status and {1} the detail text. It covers one or more schedules at once, so no
     * schedule name is passed.
     */
    public static final String ADD_SCHEDULES_FAILED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00153",
                    "One or more schedules could not be added to the schedule list"
                            + " in the policy, status: {0}\n{1}");

    /**
     * {0} takes the maximum name length, so the limit is not repeated in the translated text.
     */
    public static final String VOLUME_POOL_NAME_TOO_LONG_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00154",
                    "Please enter a valid volume pool name: names must be {0} characters or less.");

    /**
     * The text lists the allowed characters: alphanumerics, underscore, period, plus and minus,
     * with no leading minus. Change it together with the check whose failure it reports.
     */
    public static final String VOLUME_POOL_NAME_ILLEGAL_CHAR_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00155",
                    "Please enter a valid volume pool name: names may contain alphanumeric characters,"
                            + " underscore, period, plus, and minus.  Names may not begin with a minus character.");

    /**
     * {0} is the exception text.
     */
    public static final String EXCEPTION_OCCURRED_MSG = BackupPolicyObject
            .translate("JnBbpmM00160", "An exception occurred: {0}");

    // Error for manual backup
    public static final String MANUAL_BACKUP_FAILED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00181",
                    "An error occurred while starting manual backup for policy ''{0}'', status: {1}\n{2}");

    // Error for manual backup
    public static final String MANUAL_BACKUP_UNABLE_TO_DO_MSG = BackupPolicyObject
            .translate("JnBbpmM00182",
                    "Unable to perform a manual backup with policy ''{0}''.  {1}");

    /**
     * This is a yes/no question. Yes starts backups for all clients in every selected policy, and
     * No leads to per-policy client and schedule choices.
     */
    public static final String MULTIPLE_MANUAL_BACKUP_QUESTION = BackupPolicyObject
            .translate(
                    "JnBbpmM00183",
                    "Do you want to begin backups for all clients in the selected policies?\n"
                            + "Selecting No will allow client and schedule selections for each policy.");

    // Error for manual backup server exception
    public static final String MANUAL_BACKUP_SERVER_EXCEPTION_MSG = BackupPolicyObject
            .translate("JnBbpmM00184",
                    "A server error occurred while starting manual backup for policy ''{0}'':\n\n{1}");

    // SharePoint Host configuration message
    public static final String CONFIGURE_SHAREPOINT_HOST_MESSAGE = BackupPolicyObject
            .translate(
                    "JnBbpmM00185",
                    "For VMware backups that protect SharePoint Server, you"
                            + " must configure the SharePoint credentials for all the SharePoint servers"
                            + " in the farm.\n"
                            + "Configure this information in the host properties for the SharePoint client"
                            + " (CyviRa Management > Host Properties"
                            + " > Clients > Windows Client > SharePoint).\n"
                            + "If the SharePoint credentials are not configured, CyviRa"
                            + " cannot fully protect the SharePoint farm.");

    /**
     * {0} is the policy name in quotes. {1} fills the slot after "on".
     */
    public static final String DELETE_FILE_CONFIRM_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00190",
                    "Are you sure you want to delete the selected items from the selection list for the policy, ''{0}'', on {1}?");

    /**
     * Has no placeholders. It covers every selected schedule at once.
     */
    public static final String DELETE_SCHEDULE_CONFIRM_MSG = BackupPolicyObject
            .translate("JnBbpmM00191",
                    "Are you sure you want to delete the selected schedules?");

    /**
     * {0} is the policy name in quotes. {1} fills the slot after "on".
     */
    public static final String DELETE_CLIENT_CONFIRM_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00192",
                    "Are you sure you want to delete the selected clients from the client list for the policy, ''{0}'', on {1}?");

    /**
     * Heading text with no placeholders.
     */
    public static final String EXCHANGE_PANEL_HEADER_MSG = BackupPolicyObject
            .translate("JnBbpmM00200",
                    "Microsoft Exchange Server component database selection");

    /**
     * Instruction text with no placeholders.
     */
    public static final String EXCHANGE_PANEL_VERBOSE_HEADER_MSG = BackupPolicyObject
            .translate("JnBbpmM00201",
                    "Check the Microsoft Exchange Server database components to back up.");

    /**
     * {0} and {1} are the lower and upper bounds, given in that order.
     */
    public static final String INVALID_PRIORITY_RANGE_MSG = BackupPolicyObject
            .translate("JnBbpmM00210",
                    "Invalid Job Priority:\n\nPlease enter an integer between {0} and {1}.");

    /**
     * Has no placeholders. It covers input that is not an integer, as distinct from an integer out
     * of range.
     */
    public static final String INVALID_PRIORITY_MSG = BackupPolicyObject
            .translate("JnBbpmM00211",
                    "Invalid Job Priority:\n\nPlease enter an integer.");

    /**
     * {0} and {1} are the lower and upper bounds for jobs per policy, given in that order.
     */
    public static final String INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00212",
                    "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer between {0} and {1}.");

    /**
     * Has no placeholders. It covers input that is not an integer.
     */
    public static final String INVALID_MAX_JOBS_PER_CLASS_MSG = BackupPolicyObject
            .translate("JnBbpmM00213",
                    "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer.");

    /**
     * {0} is the start of the week-long window and {1} the start of the window it overlaps.
     */
    public static final String WEEKLONG_OVERLAPPED_START_WINDOW_ERROR_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00214",
                    "Overlapping Start Windows - The week-long Start Window starting on {0} overlaps the Start Window starting on {1}\n");

    /**
     * {0} and {1} are the starts of the two overlapping windows.
     */
    public static final String OVERLAPPED_START_WINDOW_ERROR_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00215",
                    "Overlapping Start Windows - The Start Window starting on {0} overlaps the Start Window starting on {1}\n");

    /**
     * This text reports a wrapped Start Window, not a general start window error. {0} is the
     * wrapped window's start and {1} is the start of the window it overlaps. Like its two
     * siblings, it ends in a newline so several results can be stacked.
     */
    public static final String START_WINDOW_ERROR_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00216",
                    "Overlapping Start Windows - The wrapped Start Window starting on {0} overlaps the Start Window starting on {1}\n");

    // Messages for detailed summary displays
    public static final String CHANGE_MSG = BackupPolicyObject.translate(
            "JnBbpmM00230", "Will be changed from {0} to {1}.");

    // Messages for detailed summary
    public static final String DELETE_MSG = BackupPolicyObject.translate(
            "JnBbpmM00231", "Will be deleted.");

    // Messages for detailed summary
    public static final String NO_CHANGE_MSG = BackupPolicyObject.translate(
            "JnBbpmM00232", "None.");

    /**
     * A summary header with no placeholders. The list of scripts follows it.
     */
    public static final String SCRIPT_TO_FILE_HEADER = BackupPolicyObject
            .translate("JnBbpmM00233",
                    "These scripts should be replaced with a file list:");

    /**
     * {0} is the kind of script that replaces the file paths.
     */
    public static final String FILE_TO_SCRIPT_HEADER = BackupPolicyObject
            .translate("JnBbpmM00234",
                    "These filepaths should be replaced with {0} scripts:");

    /**
     * {0} is the kind of script being replaced and {1} the kind replacing it, in that order.
     */
    public static final String SCRIPT_TO_SCRIPT_HEADER = BackupPolicyObject
            .translate("JnBbpmM00235",
                    "These {0} scripts should be replaced with {1} scripts:");

    /**
     * Has no arguments. It is the "added" entry next to the change, delete and no-change summary
     * lines.
     */
    public static final String ADD_MSG = BackupPolicyObject.translate(
            "JnBbpmM00236", "Will be added.");

    /**
     * {0} and {1} are the two incompatible policy types, in that order. The list of actions
     * follows the colon.
     */
    public static final String COMPATIBILITY_WARNING_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00237",
                    "Because the {0} policy type is not compatible with the {1} policy type, the following actions will occur:");

    /**
     * A lower-case fragment with no final period.
     */
    public static final String CANNOT_CONNECT_ON_SOCKET_MSG = BackupPolicyObject
            .translate("JnBbpmM00250", "cannot connect on socket");

    /**
     * {0} is the pending pathname or directive. The blank lines around it set it apart from the
     * question.
     */
    public static final String ABORT_FILE_CHANGE_MSG = BackupPolicyObject
            .translate("JnBbpmM00280",
                    "You are editing the following pathname or directive and"
                            + " have not added it to the list:\n\n{0}\n\n"
                            + "Do you want to include it in the list?");

    /**
     * {0} is the master server name in quotes.
     */
    public static final String NO_CLASS_ATT_DEFS_FOR_WIZARD_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00290",
                    "The Backup Policy configuration wizard can not be started. "
                            + "Policy attribute information (Class_att_defs) for master server ''{0}'' is unavailable.");

    /**
     * A yes/no question with no placeholders.
     */
    public static final String ASK_IF_WIZARD_RESTART_MSG = BackupPolicyObject
            .translate("JnBbpmM00291",
                    "Would you like to create another CyviRa policy?");

    // Failing to set policy attributes while adding new policy
    public static final String ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00300",
                    "Successfully added policy ''{0}'', but was unable to change its attributes; status {1}\n{2}\n\n" +
                    "Will delete ''{0}''.");

    // Failing to set policy attributes due to server error
    public static final String ADD_CLASS_ATTRIBUTE_CHANGE_SERVER_EXCEPTION_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00301",
                    "Successfully added policy ''{0}'', but was unable to change its attributes as the result of a server error.\n\n" +
                    "{1}\n\nWill delete ''{0}''.");

    // Warning on exceeding max clients
    public static final String CLIENT_LIMIT_EXCEEDED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00310",
                    "This client can not be added because it would exceed the limit of {0} remote clients for this server.");

    // Error while reading Class (policy) configuration
    public static final String READ_CLASS_CONFIG_FAILED_MSG = BackupPolicyObject
            .translate("JnBbpmM00320",
                    "An error occurred while reading configuration information for policy ''{0}''." +
                    "\n\nError status {1}: {2}");

    // Server exception while reading Class (policy) configuration
    public static final String READ_CLASS_SERVER_ERROR_MSG = BackupPolicyObject
            .translate("JnBbpmM00321",
                    "A server error occurred while reading configuration information for policy ''{0}'':\n\n{1}");

    /**
     * Has no placeholders. Yes saves the attribute changes and No discards them.
     */
    public static final String CONFIRM_SAVE_ATTRIBUTES_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00330",
                    "You made changes to 1 or more policy attributes. "
                            + "Before you exit this tab your changes should be saved.\n\n"
                            + "Select \"Yes\" to save the changes. If you select \"No\" your changes will be discarded.");

    /**
     * Yes goes on to Manual and drops the automatic selection settings. No leaves the selection as
     * it is.
     */
    public static final String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_MANUAL = BackupPolicyObject
            .translate(
                    "JnBbpmM00Vms",
                    "You are about to change virtual machine selection from Automatic to Manual.\n"
                            + "All settings for automatic virtual machine selection will be lost.\n\n"
                            + "Select \"Yes\" To continue. Select "
                            + "\"No\" To exit.");

    /**
     * Yes goes on to Automatic and drops the manual selection settings. No leaves the selection as
     * it is.
     */
    public static final String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_AUTOMATIC = BackupPolicyObject
            .translate(
                    "JnBbpmM01Vms",
                    "You are about to change virtual machine selection from Manual to Automatic.\n"
                            + "All settings for manual virtual machine selection will be lost.\n\n"
                            + "Select \"Yes\" To continue. Select "
                            + "\"No\" To exit.");

    /**
     * Has no placeholders. Yes saves the live update attributes and No discards them.
     */
    public static final String CONFIRM_SAVE_LIVEUP_ATTRIBUTES_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00331",
                    "Live update policy attributes are not saved. "
                            + "Before you exit this dialog your changes should be saved.\n\n"
                            + "Select \"Yes\" to save the changes. If you select \"No\" your changes will be discarded.");

    /**
     * Has no placeholders. Yes saves the client changes and No leaves the tab without saving.
     */
    public static final String CONFIRM_SAVE_CLIENTS_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00332",
                    "You have changed certain information associated with the clients.\n\n"
                            + "Click \"Yes\" to save the changes. Click \"No\" to exit the tab without saving the changes.");

    /**
     * Help text with no placeholders.
     */
    public static final String START_WINDOW_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00340",
                    "To define a time window during which jobs can start, select a day, and enter a start time. Then enter either the end day and time, or the duration.\n\n"
                            + "To select an existing time window, move your mouse over the time window and click to select it, or select the day from the 'Start Day' list.\n\n"
                            + "To change the increments available for selecting start times or end times, change the value in the Resolution field.");

    /**
     * Has no placeholders. It warns about calendar scheduling blocked by Class_att_defs.
     */
    public static final String CALENDAR_SCHEDULING_NOT_ENABLED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00350",
                    "Warning: attempting to set a calendar scheduling option, but calendar scheduling is currently not allowed in Class_att_defs.");

    // Multiple copies not allowed for this policy type
    public static final String MULTIPLE_COPIES_NOT_ENABLED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00351",
                    "Warning: attempting to set a tape twinning option, but tape twinning is currently not allowed for this policy type in Class_att_defs.");

    /**
     * This is the policy-level form of the tape twinning warning. The policy-type form is the
     * message before it.
     */
    public static final String CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00352",
                    "Warning: attempting to set a tape twinning option, but tape twinning is currently not allowed on policies.");

    // Invalid copy count for a schedule
    public static final String ILLEGAL_SCHEDULE_COPY_COUNT_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00353",
                    "Warning: setting an invalid copy count of 1 for a schedule, valid values are 0 or greater than 1.");

    // Confirmation of snapshot configuration validation
    public static final String CONFIRM_FROZEN_IMAGE_VALIDATION_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00360",
                    "Would you like to validate that the clients specified in this policy have been configured for snapshot backups?");

    /**
     * {0} is the exception. The text states that validation did not run.
     */
    public static final String SERVER_EXCEPTION_DURING_VALIDATION_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00361",
                    "An exception occurred while attempting configuration validation. Validation could not be performed.\n\nException: {0}");

    /**
     * A headline with no placeholders. The details go below it.
     */
    public static final String FROZEN_IMAGE_VALIDATION_ERROR_HEADLINE_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00362",
                    "There was an error found with the snapshot configuration on one or more of the clients specified in this policy. "
                            + "Snapshot backups cannot be performed on these clients until they are configured correctly. "
                            + "You must configure the clients for snapshot backups.\n\n"
                            + "Refer to the information below for details.");

    // Default confirmation for any of the validators
    public static final String VALIDATOR_DEFAULT_CONFIRMATION_MSG = BackupPolicyObject
            .translate("JnBbpmM00363",
                    "Do you want to ignore the error(s)?");

    // Refresh warning
    public static final String REFRESH_CONFIRM_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00370",
                    "It may take several seconds to load all the data. Would you like to proceed?");

    // Disk staging storage unit error message
    // when copying a schedule that does not exist
    public static final String DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00381",
                    "Unable to copy schedule for disk staging storage unit ''{0}'', the ''{1}'' schedule does not exist.");

    // Data mover configuration message
    public static final String BLANK_DATA_MOVER_MSG = BackupPolicyObject
            .translate("JnBbpmM00390", "A data mover must be specified.");

    // Messages for the alternate client
    public static final String BLANK_ALTERNATE_CLIENT_MSG = BackupPolicyObject
            .translate("JnBbpmM00391", "An alternate client must be specified.");

    /**
     * Has no placeholders. It is shown when the alternate client name contains a space.
     */
    public static final String SPACES_IN_ALTERNATE_CLIENT_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00392",
                    "Please enter a valid alternate client: no spaces allowed.");

    /**
     * Has no placeholders. It is shown when no VMware backup host is given.
     */
    public static final String BLANK_VMPROXY_MSG = BackupPolicyObject
            .translate("JnBbpmM00413",
                    "A VMware backup host must be specified.");
    /**
     * Has no placeholders. It is shown when the VMware backup host contains a space.
     */
    public static final String SPACES_IN_BLANK_VMPROXY_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00414",
                    "Please enter a valid VMware backup host: no spaces allowed.");

    // snapshot methods and parameters messages
    public static final String SNAPSHOT_METHOD_INCOMPATIBLE_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00393",
                    "The previously configured snapshot method, {0}, is not compatible with the current policy attributes.");

    /**
     * {0} is the policy name, {1} the status and {2} the detail text.
     */
    public static final String SNAPSHOT_METHODS_UNAVAILABLE_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00394",
                    "Unable to retrieve snapshot methods for policy ''{0}'',\n Error status {1}: {2}.");

    /**
     * {0} is the method name and {1} the detail text.
     */
    public static final String SNAPSHOT_PARAMETERS_EXCEPTION_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00395",
                    "Unable to retrieve snapshot parameters for method ''{0}'',\n{1}.");

    /**
     * {0} is the method name in quotes.
     */
    public static final String UNSUPPORTED_SNAPSHOT_METHOD_MSG = ResourceTranslator
            .translateDefaultBundle("JnBbpmM00396",
                    "''{0}'' is an unsupported snapshot method.");

    /**
     * {0} is the method name, shown without quotes.
     */
    public static final String SNAPSHOT_METHOD_INFO_FAILURE_MSG = ResourceTranslator
            .translateDefaultBundle("JnBbpmM00397",
                    "Snapshot method information is not available for method {0}.");

    // error messages for checkpoints and Keywords
    public static final String INVALID_CHECKPOINT_INTERVAL_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00401",
                    "''{0}'' is invalid for the checkpoint interval.\nPlease enter a value between {1} and {2}.");

    /**
     * {0} is the offending character, shown in quotes.
     */
    public static final String ILLEGAL_KEYWORD_PHRASE_CHAR_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00402",
                    "The ''{0}'' character can not be used in a keyword.");

    // error message for an invalid snapshot method
    public static final String ILLEGAL_SNAPSHOT_METHOD = ResourceTranslator
            .translateDefaultBundle("JnBbpmM00403",
                    "Please select a valid snapshot method using 'Snapshot Client Options'.");

    // Invalid Hyper-V machine name
    public static final String INVALID_HYPERVNAME = ResourceTranslator
            .translateDefaultBundle("JnBbINVhyper", "Please enter a valid Hyper-V machine name");

    // Shown while validating the SCVMM server
    public static final String SCVMM_VALIDATION_MESSAGE = ResourceTranslator
            .translateDefaultBundle("JnBbINVscvmm",
                    "Validating server...");

    /**
     * The version threshold is written into the text, not passed as an argument. Changing the
     * supported version means changing this string and its translations.
     */
    public static final String UNSUPPORTED_NBU_CLIENT_VERSION = ResourceTranslator
            .translateDefaultBundle("JnBbINVhyper01",
                    "Hyper-V Intelligent Policy is not supported on CyviRa Client Version below 7.7");

    /**
     * The version threshold for SCVMM support is fixed in the text. It is a different threshold
     * from the plain Hyper-V message.
     */
    public static final String UNSUPPORTED_NBU_CLIENT_VERSION_SCVMM = ResourceTranslator
            .translateDefaultBundle("JnBbINVhyper11",
                    "SCVMM support for Hyper-V Intelligent Policy is not supported on CyviRa Client Version below 7.7.0.1");

    /**
     * The minimum Windows Server version is fixed in the text, not passed as an argument.
     */
    public static final String UNSUPPORTED_OS_PLATFORM = ResourceTranslator
            .translateDefaultBundle("JnBbINVhyper02",
                    "Hyper-V Intelligent Policy is only supported on Windows Server version 2012R2 and above");

    /**
     * {0} is the status and {1} the reason text, separated by a blank line.
     */
    public static final String QUERYBUILDER_PORTAL_EXCEPTION_ERROR_MESSAGE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbINVhyper03",
                    "Request failed due to following reason(s)\n" +
                    "Status: {0}\n\n" +
                    "{1}");

    // Vault override for disk staging storage unit requires schedule must
    // have multiple copies OR override storage unit and volume pool
    public static final String VAULT_OVERRIDE_STORAGE_VOLUME_POOL_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00410",
                    "You must configure multiple copies or override the policy storage unit and the policy volume pool when defining a {0} schedule.");

    /**
     * Has no placeholders. Incremental schedules are refused for full virtual machine backups.
     */
    public static final String INVALID_VIRTUAL_BACKUP_SCHEDULE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00415",
                    "Invalid type of backup selected. Incremental backups are not allowed in case of Full virtual machine backup.");

    /**
     * Has no placeholders. The quoted option name is part of the translated text.
     */
    public static final String INVALID_SNAPSHOT_SCHEDULE = ResourceTranslator
            .translateDefaultBundle(
                 "JnBbpmM00416",
                 "The storage lifecycle policy specified in this backup policies attribute will not apply to a schedule that does \"Snapshots only\".");

    /**
     * This headline ends with a blank line, so text appended after it starts on a fresh paragraph.
     * It takes no arguments.
     */
    public static final String DAG_PERFORM_SNAPSHOT_VALIDATION = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00417",
                    "CyviRa encountered an error with the snapshot configuration in the policy. Snapshots backups cannot be performed until you configure the policy correctly. See the information below for details:\n\n");

    /**
     * The Java escape \\ gives one backslash and \" gives a quote, so the directive shows as
     * ending in a colon and a backslash. Keep both escapes when editing, or the directive text
     * changes.
     */
    public static final String DAG_PERFORM_SNAPSHOT_VALIDATION1 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00418",
                    "You included the directive \"Microsoft Exchange Database Availability Groups:\\\" in the Backup Selections list. Please make the following changes on the attributes tab:\n\n");

    /**
     * Ends in a newline so the next instruction starts on its own line.
     */
    public static final String DAG_PERFORM_SNAPSHOT_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00419",
                    "Check \"Perform snapshot backups\".\n");

    /**
     * Names two options to uncheck. It has no trailing newline.
     */
    public static final String DAG_RETAIN_SNAPSHOTS_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00420",
                    "Uncheck \"Retain snapshot for Instant Recovery or SLP management\" and \"Perform off-host backup\".");

    /**
     * Has no placeholders and no trailing newline.
     */
    public static final String DAG_SNAPSHOT_OPTIONS_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00421",
                    "Click \"Snapshot Client Options\" and select the snapshot method you want to use.");

    /**
     * Has no placeholders. It refers to the presence of synthetic schedules.
     */
    public static final String ERR_TIR_DESELECTED_WITH_SYNTHETICBKUP = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00422",
                    "True Image Restore with move detection cannot be deselected if there are synthetic schedules.");

    // Error message for VMware selection rules
    public static final String VMWARE_BACKUP_VALIDATION = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00423",
                    "For Full VM backup or Mapped Full VM backup selection, only ALL_LOCAL_DRIVES is allowed. You cannot enter any individual drive letters for backup selections.");

    /**
     * Has no placeholders. It covers one or more schedules at once.
     */
    public static final String ERR_POL_SCH_MULTCOPIES_NOTALLOWED = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00424",
                    "One or more schedules has multiple copies enabled. Multiple copies option cannot be configured with storage lifecycle policies selected on policy attributes.");

    /**
     * Has no placeholders. It names both synthetic and user archive schedules.
     */
    public static final String INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00425",
                    "Synthetic or user archive schedule is not compatible with a storage lifecycle policy that performs snapshot-to-CyviRa image operations.");

}
