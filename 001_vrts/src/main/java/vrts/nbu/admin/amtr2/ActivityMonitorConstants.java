/*
 * Holds the Activity Monitor's fixed vocabulary: string keys for tabs, menus, buttons, labels,
 * messages and window titles, keys for job-attempt status events, small numeric codes for menus
 * and priorities, and a set of String[][] lookup tables. In most tables each row pairs a key in
 * column 0 with a tag in column 1 and default English text in column 2, often a pattern with
 * numbered {n} placeholders. Many of the scalar keys declared near the top reappear as
 * first-column values in those tables, so a key and its row must carry exactly the same text. Some
 * tables repeat the keys as literals while others reference the constants, and the reason-code
 * tables store numeric codes as decimal strings. The interface declares no methods, and every
 * field in it is implicitly public, static and final.
 */
package vrts.nbu.admin.amtr2;

import vrts.shared.utilities.CollatableString;
// Table model identifiers, layout values, and the label, button, message, and title keys
// used by the Activity Monitor.
public interface ActivityMonitorConstants
{

	/**
	 * The five table model identifiers are all distinct strings, so each can serve as a separate
	 * key; the jobs identifier and the jobs-hierarchy identifier differ only by the word
	 * Hierarchy, so an exact, case-sensitive comparison is needed to tell them apart.
	 */
	public static final String JOBS_TABLE_MODEL_IDENTIFIER =
	"Activity Monitor Jobs Table";  
	public static final String DAEMONS_TABLE_MODEL_IDENTIFIER =
	"Activity Monitor Daemons Table";
	public static final String PROCESS_TABLE_MODEL_IDENTIFIER =
	"Activity Monitor Process Table";
	public static final String NBDBLOGS_TABLE_MODEL_IDENTIFIER =
        "Activity Monitor Nbdblogs Table";
	public static final String JOBS_HIERARCHY_TABLE_MODEL_IDENTIFIER =
	"Activity Monitor Jobs Hierarchy Table";
	
    // byte size units
    public static final double ONE_KILOBYTE = 1024D;
    /**
     * Derived as ONE_KILOBYTE squared: 1024 * 1024 = 1048576. Both values are double, so dividing
     * a byte count by them yields a fractional result with no integer truncation, for example
     * 1572864 / ONE_MEGABYTE = 1.5 and 1536 / ONE_KILOBYTE = 1.5.
     */
    public static final double ONE_MEGABYTE = ONE_KILOBYTE * ONE_KILOBYTE;

    public static final String BLANK_STRING = "";
    /**
     * This value is a literal English sentence rather than a hyphenated key like its neighbours,
     * and none of the mapping tables in this interface carries it in their first column, so it has
     * no tag or translated form here.
     */
    public static final String WAITING_STRING =
            "Fetching job details. Please wait.";


    /**
     * Built once, when the interface's fields are initialised, so every reader of this field gets
     * the same CollatableString object, the one that wraps BLANK_STRING.
     */
    public static final CollatableString BLANK_COLLATABLE_STRING =
            new CollatableString(BLANK_STRING);

    // offsets for cascading windows
    public static final int CASCADE_MAX = 16;
    /**
     * The cascade settings are four independent ints: a limit of 16, a starting offset of 20, a
     * horizontal step of 10 and a vertical step of 30. The vertical step is three times the
     * horizontal one, so successive steps move further down than across.
     */
    public static final int CASCADE_STARTING_OFFSET = 20;
    public static final int HORIZONTAL_CASCADE_OFFSET = 10;
    public static final int VERTICAL_CASCADE_OFFSET = 30;    

    // label for the jobs tab with no filter.
    public static final String JOBS_TAB_UNFILTERED = "jobs-unfiltered";

    // labels for the other tabs.
    public static final String PROCESSES_TAB_LABEL = "processes";
    /**
     * Tab labels are single lower-case words, while the unfiltered jobs tab above uses the
     * hyphenated form "jobs-unfiltered"; matches against these values are exact, so case and
     * hyphens matter.
     */
    public static final String DAEMONS_TAB_LABEL = "daemons";
    public static final String DRIVES_TAB_LABEL = "drives";
    public static final String ACTIVITYLOGS_TAB_LABEL = "activitylogs";
    
    // Main menu items

     public static final String ACTIONS = "actions";
     /**
      * Several action keys from here down are first-column values of MENU_ITEM_MAPPING rows; for
      * example CANCEL_JOB, "cancel-job", maps to the text "Cancel Job|C". That table repeats the
      * literals rather than referencing these constants, so changing a value here means editing
      * the matching row, and any TOOL_TIP_MAPPING row, to keep them equal.
      */
     public static final String CANCEL_JOB = "cancel-job";
     public static final String DELETE = "delete";
     public static final String DETAILS = "details";
     public static final String HELP_TOPICS = "help-topics";
     /**
      * OPTIONS has no MENU_ITEM_MAPPING row; its value "options" keys only a TOOL_TIP_MAPPING row,
      * whose text is "Options".
      */
     public static final String OPTIONS = "options";
     /**
      * The value "refresh" is the first column of rows in three tables, each with its own tag and
      * text: "Refresh|R" in BUTTON_LABEL_MAPPING, "Refresh|R|F5" in MENU_ITEM_MAPPING and plain
      * "Refresh" in TOOL_TIP_MAPPING. The table that is searched decides which text the same key
      * yields.
      */
     public static final String REFRESH = "refresh";
     public static final String SELECT_ALL = "select-all";
     /**
      * START_DAEMON and STOP_DAEMON are reused further down as BUTTON_START_DAEMON and
      * BUTTON_STOP_DAEMON, so the same strings key rows in both the button and the menu tables.
      */
     public static final String START_DAEMON = "start-daemon";
     public static final String STOP_DAEMON = "stop-daemon";

     /**
      * Suspend and resume keys each have a MENU_ITEM_MAPPING row ("Suspend Job|S", "Resume Job|R")
      * and a TOOL_TIP_MAPPING row with the same words but no pipe-separated fields.
      */
     public static final String SUSPEND_JOB = "suspend-job";
     public static final String RESUME_JOB  = "resume-job";

     /**
      * RESTART_JOB keys the menu row "Restart Job|J" and the tooltip row "Restart Job".
      */
     public static final String RESTART_JOB = "restart-job";

     // NOTE!  these have to match with the values used as keys in the
     // BUTTON xxx props further down in this file.
     public static final String TROUBLESHOOTER = "troubleshooter";

     // Keys for the View Menu
     public static final String JOBS_IN_HIERARCHICAL_MANNER = "jobs-in-hierarchical-manner";
     /**
      * Both hierarchy menu keys map to MENU_ITEM_MAPPING rows whose text carries no pipe-separated
      * fields ("Jobs in Hierarchical Manner", "View Job Hierarchy"), unlike most rows in that
      * table.
      */
     public static final String VIEW_JOB_HIERARCHY = "view-job-hierarchy";
     /**
      * The two tooltip keys are first-column values in TOOL_TIP_MAPPING: "job-hierarchy-tooltip"
      * gives the text inviting a switch to the hierarchical view, and "job-flat-tooltip" gives the
      * text for switching back to the flat view.
      */
     public static final String JOB_HIERARCHY_VIEW_TOOLTIP = "job-hierarchy-tooltip";
     public static final String JOB_FLAT_VIEW_TOOLTIP = "job-flat-tooltip";
     /**
      * Unlike the other keys in this group, the value is mixed case, "Change-Job-Priority". The
      * MENU_ITEM_MAPPING and TOOL_TIP_MAPPING rows repeat it with identical case, and
      * String.equals would not match a lower-cased variant.
      */
     public static final String CHANGE_JOB_PRIORITY = "Change-Job-Priority";

     // Job state keys
     public static final String QUEUED = "queued";
     /**
      * These short job state words are separate from the JOB_STATE_* keys below. None of them is a
      * first-column key in JOB_STATE_TEXT, whose keys all carry the "job_state_" prefix.
      */
     public static final String REQUEUED = "requeued";
     public static final String ACTIVE = "active";
     public static final String SUSPENDED = "suspended";
     public static final String INCOMPLETE = "incomplete";
     public static final String DONE = "done";
     public static final String TOTAL = "total";
     /**
      * The value is the single word "server", declared among the state words although it names no
      * job state.
      */
     public static final String MASTER_SERVER = "server";

     // Job state label keys
     public static final String JOB_STATE_QUEUED = "job_state_queued";
     /**
      * Each JOB_STATE_* value is the first column of one JOB_STATE_TEXT row. For example,
      * JOB_STATE_REQUEUED, "job_state_requeued", maps to "Waiting for Retry" rather than to a word
      * echoing the key. These keys use underscores where most keys in this interface use hyphens.
      */
     public static final String JOB_STATE_ACTIVE = "job_state_active";
     public static final String JOB_STATE_REQUEUED = "job_state_requeued";
     public static final String JOB_STATE_SUSPENDED = "job_state_suspended";
     public static final String JOB_STATE_INCOMPLETE = "job_state_incomplete";
     public static final String JOB_STATE_DONE = "job_state_done";
     /**
      * JOB_STATE_UNKNOWN and JOB_STATE_TOTAL key the last two JOB_STATE_TEXT rows, "Unknown" and
      * "Total", so the table covers these two non-state labels as well as the six states.
      */
     public static final String JOB_STATE_UNKNOWN = "job_state_unknown";
     public static final String JOB_STATE_TOTAL  = "job_state_total";

     // process detail labels
     public static final String PROC_DETAIL_NAME_LABEL
        = "proc-detail-Name";
     /**
      * Every process detail key begins with "proc-detail-" and is followed by a field name. The
      * matching is case-sensitive, so the capitalised suffixes here and the lower-case suffixes
      * near the end of the group must be kept exactly as written.
      */
     public static final String PROC_DETAIL_SERVER_LABEL
        = "proc-detail-Server";
     public static final String PROC_DETAIL_PID_LABEL
        = "proc-detail-PID";
     public static final String PROC_DETAIL_PROCTIME_LABEL
        = "proc-detail-Processor-Time";
     public static final String PROC_DETAIL_TOTAL_PROC_TIME_LABEL
        = "proc-detail-Total-Processor-Time";
     public static final String PROC_DETAIL_WORKING_SET_LABEL
        = "proc-detail-Working-Set";
     public static final String PROC_DETAIL_ELAP_TIME_LABEL
        = "proc-detail-Elapsed-Time";
     public static final String PROC_DETAIL_USER_TIME_LABEL
        = "proc-detail-User-Time";
     public static final String PROC_DETAIL_TOTAL_USER_TIME_LABEL
        = "proc-detail-Total-User-Time";
     public static final String PROC_DETAIL_PRIV_TIME_LABEL
        = "proc-detail-Privileged-Time";
     public static final String PROC_DETAIL_TOTAL_PRIV_TIME_LABEL
        = "proc-detail-Total-Privileged-Time";
     public static final String PROC_DETAIL_VIRTUAL_BYTE_LABEL
        = "proc-detail-Virtual-Bytes";
     public static final String PROC_DETAIL_PEAK_VIR_BYTES_LABEL
        = "proc-detail-Peak-Virtual-Bytes";
     /**
      * The value ends in "Page-Faults-Per-Second", so any lookup uses that string, not one built
      * from the constant's name.
      */
     public static final String PROC_DETAIL_PAGE_FAULT_PER_PAGE_LABEL
        = "proc-detail-Page-Faults-Per-Second";
     public static final String PROC_DETAIL_PEAK_WORKING_SET_LABEL
        = "proc-detail-Peak-Working-Set";
     public static final String PROC_DETAIL_POOL_PAGED_BYTES_LABEL
        = "proc-detail-Pool-Paged-Bytes";
     public static final String PROC_DETAIL_POOL_NON_PG_BYTES_LABEL
        = "proc-detail-Pool-Non-Paged-Bytes";
     public static final String PROC_DETAIL_PAGE_FILE_BYTES_LABEL
        = "proc-detail-Page-File-Bytes";
     public static final String PROC_DETAIL_PEAK_PG_FILE_BYTES_LABEL
        = "proc-detail-Peak-Page-File-Bytes";
     public static final String PROC_DETAIL_PRIVATE_BYTES_LABEL
        = "proc-detail-Private-Bytes";
     /**
      * The value is "proc-detail-Thread-Control"; lookups depend on this exact string and not on
      * the wording of the constant's name.
      */
     public static final String PROC_DETAIL_THREAD_COUNT_LABEL
        = "proc-detail-Thread-Control";
     public static final String PROC_DETAIL_PRIORITY_BASE_LABEL
        = "proc-detail-Priority-Base";
     public static final String PROC_DETAIL_HANDLE_COUNT_LABEL
        = "proc-detail-Handle-Count";    
     /**
      * The last three process keys switch to lower-case suffixes ("priority", "proc-size",
      * "start-time"), unlike the capitalised suffixes above.
      */
     public static final String PROC_DETAIL_PRIORITY_LABEL
        = "proc-detail-priority";
     public static final String PROC_DETAIL_PROC_SIZE_LABEL
        = "proc-detail-proc-size";
     public static final String PROC_DETAIL_START_TIME_LABEL
        = "proc-detail-start-time";

     // daemon detail labels
     public static final String DAEMON_DETAIL_SERVER_LABEL
        = "daemon-detail-Server";
     /**
      * Each daemon detail key appears, repeated as a literal, in the first column of
      * DAEMON_DETAIL_LABEL_NAMES. For example, DAEMON_DETAIL_BIN_PATH_LABEL,
      * "daemon-detail-Binary-Pathname", maps to "Binary Pathname". A change here needs the same
      * change in that table.
      */
     public static final String DAEMON_DETAIL_DAEMON_LABEL
        = "daemon-detail-Daemon";
     public static final String DAEMON_DETAIL_STATUS_LABEL
        = "daemon-detail-Status";
     public static final String DAEMON_DETAIL_BIN_PATH_LABEL
        = "daemon-detail-Binary-Pathname";
     public static final String DAEMON_DETAIL_DAEMON_CODE_LABEL
        = "daemon-detail-Daemon-Code";
     public static final String DAEMON_DETAIL_DAEMON_TYPE_LABEL
        = "daemon-detail-Daemon-Type";
     public static final String DAEMON_DETAIL_STARTUP_LABEL
        = "daemon-detail-Startup";
     public static final String DAEMON_DETAIL_START_NAME_LABEL
        = "daemon-detail-Start-Name";
     public static final String DAEMON_DETAIL_CTRL_ACCEPT_LABEL
        = "daemon-detail-Controls-Accepted";
     /**
      * The two exit-code keys map to "Windows Exit Code" and "Daemon Exit Code" in
      * DAEMON_DETAIL_LABEL_NAMES.
      */
     public static final String DAEMON_DETAIL_WEC_LABEL
        = "daemon-detail-Windows-Exit-Code";
     public static final String DAEMON_DETAIL_DEC_LABEL
        = "daemon-detail-Daemon-Exit-Code";

    /**
     * From here on, each daemon key equals its own constant name; for example,
     * DAEMON_WIN32_OWN_PROCESS_LABEL is "DAEMON_WIN32_OWN_PROCESS_LABEL". Each string reappears in
     * the first column of DAEMON_DETAIL_LABEL_NAMES, where this one maps to "Win32 Own" and
     * DAEMON_TYPE_ALL_LABEL maps to "All".
     */
    public static final String DAEMON_WIN32_OWN_PROCESS_LABEL = "DAEMON_WIN32_OWN_PROCESS_LABEL";
    public static final String DAEMON_WIN32_SHARE_PROCESS_LABEL = "DAEMON_WIN32_SHARE_PROCESS_LABEL";
    public static final String DAEMON_KERNEL_DRIVER_LABEL = "DAEMON_KERNEL_DRIVER_LABEL";
    public static final String DAEMON_FILE_SYSTEM_DRIVER_LABEL = "DAEMON_FILE_SYSTEM_DRIVER_LABEL";
    public static final String DAEMON_INTERACTIVE_PROCESS_LABEL = "DAEMON_INTERACTIVE_PROCESS_LABEL";
    public static final String DAEMON_WIN32_LABEL = "DAEMON_WIN32_LABEL";
    public static final String DAEMON_TYPE_ALL_LABEL = "DAEMON_TYPE_ALL_LABEL";

    /**
     * The status keys map to single words in DAEMON_DETAIL_LABEL_NAMES. The pending states become
     * present participles: DAEMON_START_PENDING_LABEL gives "Starting", DAEMON_STOP_PENDING_LABEL
     * gives "Stopping" and DAEMON_RESTART_PENDING_LABEL gives "Restarting".
     */
    public static final String DAEMON_STOPPED_LABEL = "DAEMON_STOPPED_LABEL";
    public static final String DAEMON_START_PENDING_LABEL = "DAEMON_START_PENDING_LABEL";
    public static final String DAEMON_STOP_PENDING_LABEL = "DAEMON_STOP_PENDING_LABEL";
    public static final String DAEMON_RUNNING_LABEL = "DAEMON_RUNNING_LABEL";
    public static final String DAEMON_CONTINUE_PENDING_LABEL = "DAEMON_CONTINUE_PENDING_LABEL";
    public static final String DAEMON_PAUSE_PENDING_LABEL = "DAEMON_PAUSE_PENDING_LABEL";
    public static final String DAEMON_PAUSED_LABEL = "DAEMON_PAUSED_LABEL";
    /**
     * The value is "Not DAEMON_NOT_INSTALLED_LABEL", with a leading word that the constant name
     * lacks. The DAEMON_DETAIL_LABEL_NAMES row uses the identical string, so the key still finds
     * "Not Installed"; changing one without the other would break the match.
     */
    public static final String DAEMON_NOT_INSTALLED_LABEL = "Not DAEMON_NOT_INSTALLED_LABEL";
    public static final String DAEMON_NOT_LICENSED_LABEL = "DAEMON_NOT_LICENSED_LABEL";
    public static final String DAEMON_FAILED_LABEL = "DAEMON_FAILED_LABEL";
    public static final String DAEMON_RESTART_PENDING_LABEL = "DAEMON_RESTART_PENDING_LABEL";
    public static final String DAEMON_UNKNOWN_LABEL = "DAEMON_UNKNOWN_LABEL";

    /**
     * The three controls-accepted keys map to lower-case texts, "stoppable", "pausable" and
     * "shutdown-aware", while the other daemon rows map to capitalised words.
     */
    public static final String DAEMON_ACCEPT_STOP_LABEL = "DAEMON_ACCEPT_STOP_LABEL";
    public static final String DAEMON_ACCEPT_PAUSE_CONTINUE_LABEL = "DAEMON_ACCEPT_PAUSE_CONTINUE_LABEL";
    public static final String DAEMON_ACCEPT_SHUTDOWN_LABEL = "DAEMON_ACCEPT_SHUTDOWN_LABEL";

    /**
     * The start-type keys map to words that differ from their names in two cases:
     * DAEMON_DEMAND_START_LABEL gives "Manual" and DAEMON_AUTO_START_LABEL gives "Automatic".
     */
    public static final String DAEMON_BOOT_START_LABEL = "DAEMON_BOOT_START_LABEL";
    public static final String DAEMON_SYSTEM_START_LABEL = "DAEMON_SYSTEM_START_LABEL";
    public static final String DAEMON_AUTO_START_LABEL = "DAEMON_AUTO_START_LABEL";
    public static final String DAEMON_DEMAND_START_LABEL = "DAEMON_DEMAND_START_LABEL";
    public static final String DAEMON_DISABLED_LABEL = "DAEMON_DISABLED_LABEL";

    /**
     * Both keys are rows of SERVER_ACCESS_TAB_LABELS_MAPPING. The title text is "Activity Monitor
     * Warning", the same text as the WARNING_TITLE row in FRAME_TITLE_MAPPING, but the two come
     * from separate keys and tags.
     */
    public static final String APPLY_CHANGES_TITLE = "apply-changes-title";
    public static final String APPLY_CHANGES_WARNING_TEXT = "apply-changes-warning";

     // labels for the general options
     public static final String AUTO_REFRESH_TITLE_LABEL = "auto-refresh-title-label";
     /**
      * The option keys are rows of SERVER_ACCESS_TAB_LABELS_MAPPING. The title variants carry
      * padding spaces in their text, for example " Auto refresh " for AUTO_REFRESH_TITLE_LABEL
      * against "Auto refresh" for AUTO_REFRESH_LABEL, so picking the wrong key changes the spacing
      * shown.
      */
     public static final String AUTO_REFRESH_LABEL = "auto-refresh-label";
     public static final String AUTO_REFRESH_COMMENT_LABEL = "auto-refresh-comment-label";
     /**
      * Its text says the limit counts Job Details, Daemon Details, Process Details and
      * Troubleshooter windows combined. DETAILS_MAX_EXCEEDED_MESSAGE repeats that list, with the
      * current limit as {0}.
      */
     public static final String DETAILS_MAX_COMMENT_LABEL = "details-max-comment-label";
     public static final String CONFIRMATIONS_TITLE_LABEL = "confirmations-title-label";
     public static final String CONFIRMATIONS_LABEL = "confirmations-label";
     public static final String CONFIRM_JOB_DELETIONS_LABEL = "confirm-job-deletions-label";
     public static final String CONFIRM_JOB_CANCELLATIONS_LABEL = "confirm-job-cancellations-label";
     public static final String CONFIRM_STOP_DAEMONS_LABEL = "confirm-stop-daemons-label";
     public static final String DETAILS_MAX_TITLE_LABEL = "details-max-title-label";
     public static final String DETAILS_MAX_LABEL = "details-max-label";

     // labels for the system log options
     public static final String SYSTEM_LOGS_TITLE_LABEL = "system-logs-title-label";
     /**
      * The values do not echo the constant names; for example, SHOW_SYSTEM_LOGS_TAB is
      * "system-logs-tab-label", and its row text is "Show error logs in Activity Monitor".
      */
     public static final String SHOW_SYSTEM_LOGS_TAB = "system-logs-tab-label";
     public static final String SHOW_SYSTEM_LOGS_DETAILS = "system-logs-details-label";     
     public static final String SYSTEM_LOGS_REFRESH_RATE = "system-logs-refresh-label";
     public static final String SYSTEM_LOGS_DURATION = "system-logs-duration-label";
     public static final String SYSTEM_LOGS_TYPE = "system-logs-type-label";                

     //buttons
    public static final String BUTTON_APPLY = "button-apply";
    /**
     * The BUTTON_* values are first-column keys of BUTTON_LABEL_MAPPING. Both "button-cancel" and
     * "button-close" map to text whose second pipe field is "C" ("Cancel|C", "Close|C").
     */
    public static final String BUTTON_CANCEL = "button-cancel";
    public static final String BUTTON_CLOSE = "button-close";
    public static final String BUTTON_HELP = "button-help";
    public static final String BUTTON_NO = "button-no";
    /**
     * BUTTON_START_DAEMON aliases START_DAEMON, so the one string "start-daemon" keys the
     * BUTTON_LABEL_MAPPING row "Start|S" and also the MENU_ITEM_MAPPING row "Start Daemon|T".
     * Which table is searched decides the text.
     */
    public static final String BUTTON_START_DAEMON = START_DAEMON;
    /**
     * The alias gives "Stop|T" from the button table and "Stop Daemon|P" from the menu table.
     */
    public static final String BUTTON_STOP_DAEMON = STOP_DAEMON;
    /**
     * Because this field is defined as TROUBLESHOOTER rather than as its own literal, the button
     * key and the menu key can never drift apart. The button table row gives
     * "Troubleshooter...|T", while the menu table gives "Troubleshooter...|B".
     */
    public static final String BUTTON_TROUBLESHOOTER = TROUBLESHOOTER;
    public static final String BUTTON_YES = "button-yes";
    /**
     * Although declared among the buttons, "seconds-label" and "minutes-label" are rows of
     * SERVER_ACCESS_TAB_LABELS_MAPPING, with the texts "(seconds)" and "(minutes)".
     */
    public static final String SECONDS_LABEL = "seconds-label";
    public static final String MINUTES_LABEL = "minutes-label";
        
    /**
     * Message keys are first-column values of MESSAGE_MAPPING. Some end in "-msg" and others in
     * "-message", and some differ from the constant names; for example,
     * NO_STATUS_DESCRIPTION_MESSAGE is "no-trouble-shooting-info". Only the exact string value
     * matters for a match.
     */
    public static final String BACKUPEXEC_NOT_SUPPORTED = "backupexec-not-supported";
    /**
     * The row text "Description unavailable for status " ends with a space and has no {n}
     * placeholder, unlike most messages in the table.
     */
    public static final String NO_STATUS_DESCRIPTION_MESSAGE = "no-trouble-shooting-info";
    /**
     * The start and stop daemon error texts each take four arguments in order: daemon, host,
     * status code, extra text. For example, the arguments d, h, 25, x give "Error starting daemon
     * d on h - status code: 25 x".
     */
    public static final String ERROR_STARTING_DAEMON_MESSAGE = "unable-to-start-daemon-message";
    public static final String ERROR_STOPPING_DAEMON_MESSAGE = "unable-to-stop-daemon-message";
    /**
     * The argument order puts the status first: "Status code {0} from Server {1}", followed by a
     * line break and "(No Error Message)".
     */
    public static final String GENERIC_STATUS_MESSAGE = "generic-status-message";
    /**
     * Takes the host as {0} and a reason as {1}. The reason is followed by ". (Inform your system
     * administrator.)", so a reason that already ends in a period gives two periods.
     */
    public static final String NO_LOCAL_PORT_MESSAGE = "no-local-port-msg";
    public static final String NO_NBU_RELEASE_MESSAGE = "no-nbu-release-msg";
    public static final String PROCESS_TERMINATED_MESSAGE = "process-terminated-message";
    public static final String STOP_DAEMON_CONFIRMATION_MESSAGE = "stop-daemon-confirmation-message";
    public static final String STOP_SERVICE_CONFIRMATION_MESSAGE = "stop-service-confirmation-message";
    /**
     * The error form adds a second argument, {1}, on a new line after the server name {0}, while
     * the failure form takes only {0}. The same error-versus-failed split recurs in the
     * server-connection pair and in the connection-lost and connection-failed pair.
     */
    public static final String UNABLE_TO_CONNECT_ERROR_MESSAGE = "unable-to-connect-error-message";
    public static final String UNABLE_TO_CONNECT_FAILURE_MESSAGE = "unable-to-connect-failure-message";
    /**
     * Both create messages take one argument: the general form fills "Unable to create Activity
     * Monitor {0}.", and the table form fills "Unable to create table for the {0} tab."
     */
    public static final String UNABLE_TO_CREATE_MESSAGE = "unable-to-create-msg";
    public static final String UNABLE_TO_CREATE_TABLE_MESSAGE = "unable-to-create-table-message";
    
    /**
     * The cancel and delete confirmation texts have no placeholders. The parent-job form adds that
     * child jobs are deleted too, and the cancel-all form puts its question on a second line.
     */
    public static final String CANCEL_JOB_CONFIRMATION_MESSAGE = "cancel-job-confirmation-message"; 
    public static final String CANCEL_ALLJOBS_CONFIRMATION_MESSAGE = "cancel-alljobs-confirmation-message"; 
    public static final String DELETE_JOB_CONFIRMATION_MESSAGE = "delete-job-confirmation-message";
    public static final String DELETE_PARENT_JOB_CONFIRMATION_MESSAGE = "delete-parent-job-confirmation-message";
    /**
     * The connection-lost text puts the server as {0} and the error text as {1} on the following
     * line; the failed variant takes only the server.
     */
    public static final String BPJOBD_CONNECTION_LOST_ERROR_MESSAGE = "bpjobd-connection-lost-error-message";
    public static final String BPJOBD_CONNECTION_FAILED_MESSAGE = "bpjobd-connection-failed-message";
    /**
     * The six VNETD_* messages share the prefix "Connection to bpjobd via VNETD on server {0}
     * failed - " and differ only in the reason that follows. All but the version-mismatch and
     * error-status forms need just the server argument.
     */
    public static final String VNETD_NO_DATA_RECEIVED_MESSAGE = "vnetd-no-data-received-message";
    /**
     * Takes five arguments. With 5 and 0 as {1} and {2}, and 6 and 1 as {3} and {4}, the tail
     * reads "received 5,0 required 6,1".
     */
    public static final String VNETD_VERSION_MISMATCH_MESSAGE = "vnetd-version-mismatch-message";
    public static final String VNETD_NO_IPC_STRING_MESSAGE = "vnetd-no-ipc-string-message";
    public static final String VNETD_CANNOT_SEND_ACK_MESSAGE = "vnetd-cannot-send-ack-message";
    public static final String VNETD_CONNECTION_FAILURE_MESSAGE = "vnetd-connection-failure-message";
    public static final String VNETD_NO_CONNECTION_MESSAGE = "vnetd-no-connection-message";
    public static final String SERVER_CONNECTION_ERROR_MESSAGE = "server-connection-error-message";
    public static final String SERVER_CONNECTION_FAILED_MESSAGE = "server-connection-failed-message";	
    /**
     * Placeholder {1} appears twice, so one argument fills both spots. With {0} = Yes and {1} =
     * No, the text offers "Select Yes to wait..." and "Select No to exit immediately", then warns
     * "If No is selected...".
     */
    public static final String JOB_DELETIONS_IN_PROGRESS_MESSAGE = "job-deletions-in-progress-message";
    /**
     * Both deletion status texts take a single count; with 12 they read "Remaining jobs to delete:
     * 12" and "Deleting 12 jobs".
     */
    public static final String INCOMPLETE_DELETIONS_STATUS_MESSAGE = "incomplete-deletions-status-message";
    public static final String JOB_DELETION_STATUS_MESSAGE = "job-deletion-status-message";
    /**
     * The \" escapes put literal double quotes around the option name, and the limit fills {0};
     * for example, 10 gives "...exceeded the current limit of 10."
     */
    public static final String DETAILS_MAX_EXCEEDED_MESSAGE = "details-max-exceeded-message";    
    /**
     * The job form takes user {0}, job {1} and detail {2} after a blank line. The cancel-all form
     * drops the job, so its detail moves to {1}; supplying three arguments to it would leave the
     * third unused.
     */
    public static final String AUTHORIZATION_ERROR_MESSAGE = "authorization-error-message";
    public static final String AUTHORIZATION_CANCEL_ALL_ERROR_MESSAGE = "authorization-cancel-all-error-message";
    /**
     * The token-validation and proxy texts each take only the host as {0}; they have no second
     * argument for an error detail.
     */
    public static final String HOST_SESSION_TOKEN_VALIDATION_FAILED = "host-session-token-validation-failed";
    public static final String SSL_CONNECTION_FAILED_WITH_PROXY = "ssl-connection-failed-with-proxy";

    // Titles for JDialogs
    public static final String JOB_DETAILS_TITLE = "job-details-title";
    /**
     * The title keys are rows of FRAME_TITLE_MAPPING, each with one {0}; for example,
     * PROCESS_DETAILS_TITLE gives "Process Details: {0}" and JOB_DETAILS_TITLE gives "Job Details:
     * {0}".
     */
    public static final String PROCESS_DETAILS_TITLE = "proc-details-title";   
    public static final String DAEMON_DETAILS_TITLE = "daemon-details-title";

    // Titles for Troubleshooters
    public static final String JOB_TROUBLESHOOTER_TITLE = "job-troubleshooter-title";
    /**
     * The job form fills only the job, while the attempt form adds the attempt number; job 57,
     * attempt 2 gives "Job 57 (Attempt 2)".
     */
    public static final String JOB_ATTEMPT_TROUBLESHOOTER_TITLE = "job-attempt-troubleshooter-title"; 

    // Titles for Error and Warning Pop ups
    public static final String WARNING_TITLE = "warning-title";    
    /**
     * FAILURE_TITLE and AUTH_ERROR_TITLE give "Activity Monitor Failure" and "Authorization
     * Error", neither of which has a placeholder.
     */
    public static final String FAILURE_TITLE = "failure-title";       
    public static final String AUTH_ERROR_TITLE = "auth-error-title";

    /**
     * Its FRAME_TITLE_MAPPING row gives "Job Hierarchy", the same words as the
     * TAB_NAME_JOB_HIERARCHY row in JOB_DETAILS_MAPPING, though the keys and tags differ.
     */
    public static final String JOB_HIERARCHY_TITLE =  "job-hierarchy-title";

    /**
     * The overview key uses an underscore after "tab" ("tab_name-job-overview"), while the
     * detailed-status key uses "tab-name-". The JOB_DETAILS_MAPPING rows repeat each form exactly,
     * so neither value can be normalised alone.
     */
    public static final String TAB_NAME_JOB_OVERVIEW = "tab_name-job-overview";
    public static final String TAB_NAME_DETAILED_STATUS = "tab-name-detailed-status";

    // Keys for job detail labels
    public static final String JOB_INFO_LABEL = "job-info-label";
    /**
     * JOB_FILE_LIST_LABEL ("file-list-label") and JOB_RETENTION_LABEL ("retention-label") lack the
     * "job-" prefix of their neighbours, and their rows in JOB_DETAILS_MAPPING match that.
     */
    public static final String JOB_STATUS_LIST_LABEL = "job-status-list-label";
    public static final String JOB_FILE_LIST_LABEL = "file-list-label";
    public static final String JOB_RETENTION_LABEL = "retention-label";
    
    /**
     * The subtype keys give "Backup Type:" and "Erase Type:"; like the other detail labels, their
     * texts end in a colon and carry no placeholder.
     */
    public static final String JOB_BACKUP_SUBTYPE_LABEL = "job-backup-subtype-label";
    public static final String JOB_TYPE_LABEL = "job-type-label";
    public static final String JOB_ERASE_SUBTYPE_LABEL =  "job-erase-subtype-label";
    
    /**
     * Attempt labels are rows of JOB_DETAILS_MAPPING, and each text ends in a colon; for example,
     * TRY_NUMBER_LABEL gives "Attempt:" and TRY_JOB_PID_LABEL gives "Job PID:".
     */
    public static final String TRY_NUMBER_LABEL = "try-number-label";
    public static final String TRY_JOB_PID_LABEL = "try-job-pid-label";
    public static final String TRY_STARTED_LABEL  = "try-started-label";
    public static final String TRY_STORAGE_UNIT_LABEL = "try-storage-unit-label";
    public static final String TRY_ELAPSED_LABEL = "try-elapsed-label";
    public static final String TRY_MEDIA_SERVER_LABEL = "try-media-server-label";
    public static final String TRY_ENDED_LABEL = "try-ended-label";
    /**
     * The two kilobyte keys give "Current Kilobytes Written:" and "Estimated Kilobytes:"; the
     * per-second rate has its own key below, which gives "KB/Sec:".
     */
    public static final String TRY_KBYTES_WRITTEN_LABEL = "try-kbytes-written-label";
    public static final String TRY_KBYTES_ESTIMATED_LABEL = "try-kbytes-estimated-label";
	/* Label for files written */
	public static final String TRY_FILES_WRITTEN_LABEL = 
	  "try-files-written-label";

	/* Label for estimated files */
	public static final String TRY_FILES_ESTIMATED_LABEL =
	  "try-files-estimated-label";

	/* Label for Kbytes per second */
	public static final String TRY_KBYTES_PER_SECOND_LABEL =
	  "try-kbytes-per-second-label";

	/* Label for start time */
	public static final String TRY_START_TIME_LABEL = 
	  "try-start-time";

	/* Label for elapsed time */
	public static final String TRY_ELAPSED_TIME_LABEL = 
	  "try-elapsed-time";

	/* Label for end time */
	public static final String TRY_END_TIME_LABEL = 
	  "try-end-time";

	/* Label for session id */
	public static final String TRY_SESSION_ID_LABEL = 
	  "try-session-id";

	/* Label for media to eject */
	public static final String TRY_MEDIA_TO_EJECT_LABEL = 
	  "try-media_to_eject";

	/* Label for current file */
	public static final String TRY_CURRENT_FILE_LABEL = 
	  "try-current-file";

	/* The label for the job hierarchy tab */
	public static final String TAB_NAME_JOB_HIERARCHY = "tab-name-job-hierarchy";

	/* The label for the error log tab */
	public static final String TAB_NAME_JOB_ERROR_LOG = "tab-name-job-err-log";

	/* The labels for the job info */
	public static final String JOB_CLASS_LABEL = "job-class-label";

	/**
	 * Job info keys are rows of JOB_INFO_MAPPING, whose texts embed {0} after the label, so a
	 * value is set inline; for example, "job-class-label" with the argument p gives "Job Policy:
	 * p".
	 */
	public static final String JOB_SCHEDULE_LABEL = "job-schedule-label";

	public static final String JOB_SCHEDULE_TYPE_LABEL =
	  "job-schedule-type-label";

	public static final String JOB_PRIORITY_LABEL = "job-priority-label";

	public static final String JOB_OWNER_LABEL = "job-owner-label";

	public static final String JOB_GROUP_LABEL = "job-group-label";

	/**
	 * The value mixes separators, "job-master_server-label", and the JOB_INFO_MAPPING row uses the
	 * same string, which fills "Master Server: {0}".
	 */
	public static final String JOB_MASTER_SERVER_LABEL =
	  "job-master_server-label";

	public static final String JOB_COMPRESSION_LABEL = "job-compression-label";

	/**
	 * Its row text is only "{0}%", so an argument of 75 gives "75%", with no label word.
	 */
	public static final String JOB_PERCENT_COMPLETE_LABEL =
	  "job-percent-complete-label";

	/**
	 * Each try-file key is built with new String, which gives an object distinct from the interned
	 * literal. String.equals matches these keys against any equal text, but == matches only this
	 * very object, and because new String(...) is not a constant expression, these fields cannot
	 * serve as switch case labels. With no modifiers written, they are still public, static and
	 * final as interface fields.
	 */
	static final String TRY_FILE_KEY_ACTIVE_PID = new String( "ActivePid" );
	/**
	 * The begin-operation key fills "{0} - begin {1}" in JOB_DETAILS_STATUS_LIST_MAPPING, and its
	 * end counterpart below adds an elapsed time as {2}.
	 */
	static final String TRY_FILE_KEY_BEGIN_OPERATION =
	  new String( "BEGIN_OPERATION" );
	static final String TRY_FILE_KEY_BEGIN_READING =
	  new String( "BEGIN_READING" );
	static final String TRY_FILE_KEY_BEGIN_WRITING =
	  new String( "BEGIN_WRITING" );
	static final String TRY_FILE_KEY_CONNECTED = new String( "CONNECTED" );
	/**
	 * The value is "CONNECT", not "CONNECTING", so the text to match is the shorter word. Its
	 * status row gives "{0} - connecting", while CONNECTED gives "{0} - connected; connect time:
	 * {1}".
	 */
	static final String TRY_FILE_KEY_CONNECTING = new String( "CONNECT" );
	/**
	 * These keys are camel case ("DestMediaServer", "DestStorageUnit"), while the event keys are
	 * upper case with underscores. Matching is case-sensitive, so each must be kept exactly as
	 * written.
	 */
	static final String TRY_FILE_KEY_DESTINATION_MEDIA_SERVER =
	  new String( "DestMediaServer" );
	static final String TRY_FILE_KEY_DESTINATION_STORAGE_UNIT =
	  new String( "DestStorageUnit" );
	static final String TRY_FILE_KEY_END_OPERATION =
	  new String( "END_OPERATION" );
	static final String TRY_FILE_KEY_END_READING = new String( "END_READING" );
	static final String TRY_FILE_KEY_END_SYNTH_READER =
	  new String( "END_SYNTH_READER" );
	static final String TRY_FILE_KEY_END_SYNTH_WRITER =
	  new String( "END_SYNTH_WRITER" );
	static final String TRY_FILE_KEY_END_WRITING = new String( "END_WRITING" );
	/**
	 * "Ended", "Files", "Kilobytes", "Started", "Status" and "Try" are mixed-case words, unlike
	 * the upper-case event keys around them.
	 */
	static final String TRY_FILE_KEY_ENDED = new String( "Ended" );
	static final String TRY_FILE_KEY_ERASED = new String( "ERASED" );
	static final String TRY_FILE_KEY_ERASING = new String( "ERASING" );
	/**
	 * The extents row takes four arguments, with the range split across {1} and {2}; the arguments
	 * t, 1, 40, r give "t - sending extents 1-40 to reader r".
	 */
	static final String TRY_FILE_KEY_EXTENTS = new String( "EXTENTS" );
	static final String TRY_FILE_KEY_FILES = new String( "Files" );
	static final String TRY_FILE_KEY_KBYTES_PER_SECOND =
	  new String( "KbPerSec" );
	static final String TRY_FILE_KEY_KILOBYTES = new String( "Kilobytes" );
	/**
	 * The LOG row takes five arguments, with the pid fourth: "{0} - {1} {2} (pid={3}) {4}".
	 */
	static final String TRY_FILE_KEY_LOG = new String( "LOG" );
	static final String TRY_FILE_KEY_LABELED = new String( "LABELED" );
	static final String TRY_FILE_KEY_LABELING = new String( "LABELING" );
	static final String TRY_FILE_KEY_MEDIA_ID_NEEDED =
	  new String( "MEDIA_ID_NEEDED" );
	static final String TRY_FILE_KEY_MOUNTED = new String( "MOUNTED" );
	static final String TRY_FILE_KEY_MOUNTING = new String( "MOUNTING" );
	static final String TRY_FILE_KEY_NUMBER_OF_IMAGES_REQUIRED =
	  new String( "NUMBER_OF_IMAGES_REQUIRED" );
	static final String TRY_FILE_KEY_NUMBER_OF_TAPES_TO_EJECT =
	  new String( "NumTapesToEject" );
	static final String TRY_FILE_KEY_POSITIONED = new String( "POSITIONED" );
	static final String TRY_FILE_KEY_POSITIONING = new String( "POSITIONING" );
	/**
	 * In both process rows, the pid is {1} and the name is {2}, although the name is printed
	 * first. The arguments t, 812, p give "t - started process p (pid=812)".
	 */
	static final String TRY_FILE_KEY_PROCESS = new String( "PROCESS" );
	static final String TRY_FILE_KEY_PROCESS_END = new String( "PROCESS_END" );
	/**
	 * The restart row takes the old job as {1} and the new job as {2}, giving "{0} - job {1} was
	 * restarted as job {2}".
	 */
	static final String TRY_FILE_KEY_RESTARTING = new String( "RESTARTING" );
	static final String TRY_FILE_KEY_RESTORED_FROM_IMAGE =
	  new String( "RESTORED_FROM_IMAGE" );
	static final String TRY_FILE_KEY_RESTORING_FROM_IMAGE =
	  new String( "RESTORING_FROM_IMAGE" );
	static final String TRY_FILE_KEY_SESSION_ID = new String( "SessionID" );
	static final String TRY_FILE_KEY_SOURCE_MEDIA_SERVER =
	  new String( "SrcMediaServer" );
	static final String TRY_FILE_KEY_SOURCE_STORAGE_UNIT =
	  new String( "SrcStorageUnit" );
	static final String TRY_FILE_KEY_STARTED = new String( "Started" );
	/**
	 * The snapshot-id row prints {2} before {1}: "{0} - {2} snapshot with identifier {1}", so the
	 * second argument is the identifier and the third is the word placed before "snapshot".
	 */
	static final String TRY_FILE_KEY_SNAPSHOT_ALT_CLIENT =
	  new String( "SNAPSHOT_ALT_CLIENT" );
	static final String TRY_FILE_KEY_SNAPSHOT_CACHE =
	  new String( "SNAPSHOT_CACHE" );
	static final String TRY_FILE_KEY_SNAPSHOT_ID = new String( "SNAPSHOT_ID" );
	static final String TRY_FILE_KEY_SNAPSHOT_METHOD =
	  new String( "SNAPSHOT_METHOD" );
	/**
	 * The synthetic reader start row needs five arguments, {0} to {4}, and the writer start row
	 * needs two; the matching end rows add a read or write time.
	 */
	static final String TRY_FILE_KEY_START_SYNTH_READER =
	  new String( "START_SYNTH_READER" );
	static final String TRY_FILE_KEY_START_SYNTH_WRITER =
	  new String( "START_SYNTH_WRITER" );
	static final String TRY_FILE_KEY_STATUS = new String( "Status" );
	static final String TRY_FILE_KEY_TRY = new String( "Try" );
	static final String TRY_FILE_KEY_WAITING_FOR_TERMINATION =
	  new String( "WAITING_FOR_TERMINATION" );
	static final String TRY_FILE_KEY_WRONG_MEDIA_FORMAT =
	  new String( "WRONG_MEDIA_FORMAT" );
	static final String TRY_FILE_KEY_WRONG_MEDIA_ID =
	  new String( "WRONG_MEDIA_ID" );
	/**
	 * The three BMR keys each map to a row that uses only {0}, the leading field.
	 */
	static final String TRY_FILE_KEY_COLLECTING_BMR_INFO =
	  new String( "COLLECTING_BMR_INFO" );
	static final String TRY_FILE_KEY_TRANSFERRING_BMR_INFO =
	  new String( "TRANSFERRING_BMR_INFO" );
	static final String TRY_FILE_KEY_TRANSFERRED_BMR_INFO =
	  new String( "TRANSFERRED_BMR_INFO" );
	/**
	 * Each vault lock has an acquired key, a released key and a waiting key further down. All of
	 * their status rows take only {0}, as do the two failure keys after them.
	 */
	static final String TRY_FILE_KEY_VAULT_GLOBAL_LOCK_ACQUIRED =
	  new String( "VAULT_GLOBAL_LOCK_ACQUIRED" );
	static final String TRY_FILE_KEY_VAULT_GLOBAL_LOCK_RELEASED =
	  new String( "VAULT_GLOBAL_LOCK_RELEASED" );
	static final String TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_ACQUIRED =
	  new String("VAULT_SESSION_ID_LOCK_ACQUIRED" );
	static final String TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_RELEASED =
	  new String("VAULT_SESSION_ID_LOCK_RELEASED" );
	static final String TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_ACQUIRED =
	  new String("VAULT_DUPLICATION_LOCK_ACQUIRED" );
	static final String TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_RELEASED =
	  new String("VAULT_DUPLICATION_LOCK_RELEASED" );
	static final String TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_ACQUIRED =
	  new String("VAULT_ASSIGN_SLOT_LOCK_ACQUIRED" );
	static final String TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_RELEASED =
	  new String("VAULT_ASSIGN_SLOT_LOCK_RELEASED" );
	static final String TRY_FILE_KEY_VAULT_EJECT_LOCK_ACQUIRED =
	  new String("VAULT_EJECT_LOCK_ACQUIRED" );
	static final String TRY_FILE_KEY_VAULT_EJECT_LOCK_RELEASED =
	  new String("VAULT_EJECT_LOCK_RELEASED" );
	static final String TRY_FILE_KEY_VAULT_WAITING_FOR_GLOBAL_LOCK =
	  new String("VAULT_WAITING_FOR_GLOBAL_LOCK");
	static final String TRY_FILE_KEY_VAULT_WAITING_FOR_SESSION_ID_LOCK =
	  new String("VAULT_WAITING_FOR_SESSION_ID_LOCK");
	static final String TRY_FILE_KEY_VAULT_WAITING_FOR_DUPLICATION_LOCK =
	  new String("VAULT_WAITING_FOR_DUPLICATION_LOCK");
	static final String TRY_FILE_KEY_VAULT_WAITING_FOR_ASSIGN_SLOT_LOCK =
	  new String("VAULT_WAITING_FOR_ASSIGN_SLOT_LOCK");
	static final String TRY_FILE_KEY_VAULT_WAITING_FOR_EJECT_LOCK =
	  new String("VAULT_WAITING_FOR_EJECT_LOCK");
	static final String TRY_FILE_KEY_VAULT_LOCK_ACQUISITION_FAILED =
	  new String("VAULT_LOCK_ACQUISITION_FAILED");
	static final String TRY_FILE_KEY_VAULT_LOCK_RELEASE_FAILED =
	  new String("VAULT_LOCK_RELEASE_FAILED");
	/**
	 * These constants are named with VLT_, but their values begin with "VAULT_", for example
	 * "VAULT_DPLCTN_BATCH_START". The batch start row takes four arguments: t, 2, 5, 30 gives "t -
	 * Starting duplication batch 2 of 5 for 30 images".
	 */
	static final String TRY_FILE_KEY_VLT_DPLCTN_BATCH_START =
	  new String("VAULT_DPLCTN_BATCH_START");
	/**
	 * The batch end row takes five arguments: t, 2, 5, 28, 30 gives "t - Duplication batch 2 of 5
	 * completed. 28 of 30 images duplicated".
	 */
	static final String TRY_FILE_KEY_VLT_DPLCTN_BATCH_END =
	  new String("VAULT_DPLCTN_BATCH_END");
	static final String TRY_FILE_KEY_VLT_CTLG_BKUP_START =
	  new String("VAULT_CTLG_BKUP_START");
	static final String TRY_FILE_KEY_VLT_CTLG_BKUP_END =
	  new String("VAULT_CTLG_BKUP_END");
	/**
	 * The eject end row takes status {1}, then ejected {2} of {3}; for example, t, 0, 4, 5 gives
	 * "t - Eject complete with status 0. 4 of 5 media ejected".
	 */
	static final String TRY_FILE_KEY_VLT_EJECT_START =
	  new String("VAULT_EJECT_START");
	static final String TRY_FILE_KEY_VLT_EJECT_END =
	  new String("VAULT_EJECT_END");
	static final String TRY_FILE_KEY_VLT_RPTS_GEN_START =
	  new String("VAULT_RPTS_GEN_START");
	static final String TRY_FILE_KEY_VLT_RPTS_GEN_END =
	  new String("VAULT_RPTS_GEN_END");
	static final String TRY_FILE_KEY_VLT_RPTS_DIST_START =
	  new String("VAULT_RPTS_DIST_START");
	static final String TRY_FILE_KEY_VLT_RPTS_DIST_END =
	  new String("VAULT_RPTS_DIST_END");
	static final String TRY_FILE_KEY_VLT_DPLCTN_SKIPPED =
	  new String("VAULT_DPLCTN_SKIPPED");
	static final String TRY_FILE_KEY_VLT_CTLG_BKUP_SKIPPED =
	  new String("VAULT_CTLG_BKUP_SKIPPED");
	static final String TRY_FILE_KEY_VLT_CTLG_BKUP_FAILED =
	  new String("VAULT_CTLG_BKUP_FAILED");
	static final String TRY_FILE_KEY_VLT_EJECT_SKIPPED =
	  new String("VAULT_EJECT_SKIPPED");
	static final String TRY_FILE_KEY_VLT_EJECT_DEFERRED =
	  new String("VAULT_EJECT_DEFERRED");
	static final String TRY_FILE_KEY_VLT_RPTS_DEFERRED =
	  new String("VAULT_RPTS_DEFERRED");
    /**
     * Its row takes only {0}, and the text contains two spaces before "Please".
     */
    static final String TRY_FILE_KEY_VLT_EJECT_EMPTY_MAP =
	  new String("VAULT_EJECT_EMPTY_MAP");

	/**
	 * The cleaning row names the drive as {2} and the server as {1}, printing the drive first; the
	 * media is {3}.
	 */
	static final String TRY_FILE_KEY_CLEANING = new String("CLEANING");
	/**
	 * The value is "VAULT_MDA_NOT_IN_ROBOT", and the row "{0} - {1} media not in Robot" takes a
	 * count or identifier as {1}.
	 */
	static final String TRY_FILE_KEY_VLT_MDA_NOT_IN_ROBOT = 
		  new String("VAULT_MDA_NOT_IN_ROBOT");
	/**
	 * The resource request keys map to "{0} - <verb> resource {1}" rows. The awaiting form appends
	 * a third argument after a period: "{0} - awaiting resource {1}. {2}".
	 */
	static final String TRY_FILE_KEY_REQUESTING_RESOURCE = 
		  new String("REQUESTING_RESOURCE");
	static final String TRY_FILE_KEY_JOB_RESUME_FAILED = 
		  new String("JOB_RESUME_FAILED");

	static final String TRY_FILE_KEY_RESERVING_RESOURCE =
	  new String("RESERVING_RESOURCE");
	static final String TRY_FILE_KEY_AWAITING_RESOURCE =
	  new String("AWAITING_RESOURCE");
	static final String TRY_FILE_KEY_RESOURCE_GRANTED =
	  new String("RESOURCE_GRANTED");
	static final String TRY_FILE_KEY_RESOURCE_RESERVED =
	  new String("RESOURCE_RESERVED");
	/**
	 * The next-media row takes the current media {1} and the next media {2}, and the awaiting
	 * counterpart below appends a fourth argument {3}.
	 */
	static final String TRY_FILE_KEY_REQUESTING_NEXT_MEDIA =
	  new String("REQUESTING_NEXT_MEDIA");

	/**
	 * Both retry keys map to rows with the same tag and the same text and no placeholders, so the
	 * two events look identical; they also lack the "{0} - " lead of most rows.
	 */
	static final String TRY_FILE_KEY_RETRY_LOGICAL = new String("RETRY_LOGICAL");
	static final String TRY_FILE_KEY_RETRY_PHYSICAL = new String("RETRY_PHYSICAL");
	/**
	 * The row needs eleven arguments, {0} to {10}, and {0} is the reason rather than a leading
	 * field. The robot line prints {3}({2}), so with {2} = 3 and {3} = X it reads "X(3)". The
	 * embedded \n and ten spaces start each continuation line.
	 */
	static final String TRY_FILE_KEY_MDS_RETRY = new String("MDS_RETRY");
	/**
	 * The row starts with a line break and needs twelve arguments, {0} to {11}. Like the retry
	 * row, its robot part prints {8}({7}), putting the higher-numbered argument first.
	 */
	static final String TRY_FILE_KEY_MDS_PEND_ACT = new String("MDS_PEND_ACT");
	static final String TRY_FILE_KEY_EMM_STATUS = new String("EMM_STATUS");
	/**
	 * The row takes four arguments and ends with ". {3}", the same tail shape as the
	 * awaiting-resource row.
	 */
	static final String TRY_FILE_KEY_AWAITING_NEXT_MEDIA =
	  new String("AWAITING_NEXT_MEDIA");
	/**
	 * The row has no "{0} - " lead: its only argument fills "Operation Status: {0}".
	 */
	static final String TRY_FILE_KEY_OPERATION_STATUS =
	  new String("OPERATION_STATUS");

   	/**
   	 * The disk volume mount row takes {1}, and the drive-scan wait row takes the drive as {1} and
   	 * the media server as {2}.
   	 */
   	static final String TRY_FILE_KEY_RB_MOUNTING_DISK_VOLUME = new String( "RB_MOUNTING_DISK_VOLUME" );
		static final String TRY_FILE_KEY_RB_WAITING_FOR_STOP_DRIVE_SCAN = new String( "RB_WAITING_FOR_STOP_DRIVE_SCAN" );

   	/**
   	 * The row fills a backup id as {1} after the leading {0}.
   	 */
   	static final String TRY_FILE_KEY_FT_OPENED_PIPES = new String( "FT_OPENED_PIPES" );

    // Vault related keys
	static final String TRY_FILE_KEY_VAULT_DPLCTN_ABORTED = new String( "VAULT_DPLCTN_ABORTED" );
	/**
	 * The row takes failed {1} out of selected {2}; for example, t, 3, 10 gives "t - 3 of 10
	 * selected images failed the pre-duplication validation in Vault".
	 */
	static final String TRY_FILE_KEY_VAULT_PRE_DUP_VALIDATION_FAILED = new String( "VAULT_PRE_DUP_VALIDATION_FAILED" );
	/**
	 * The five PDV_FAIL keys share the text "vault duplication validation of {1} images failed:"
	 * and differ only in the reason that follows the colon.
	 */
	static final String TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_ON_DISK = new String( "VAULT_PDV_FAIL_NOT_ON_DISK" );
	static final String TRY_FILE_KEY_VAULT_PDV_FAIL_ALREADY_DUPED  = new String("VAULT_PDV_FAIL_ALREADY_DUPED");
	static final String TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_IN_ROBOT = new String( "VAULT_PDV_FAIL_NOT_IN_ROBOT" );
	static final String TRY_FILE_KEY_VAULT_PDV_FAIL_MAX_COPIES = new String( "VAULT_PDV_FAIL_MAX_COPIES" );
	static final String TRY_FILE_KEY_VAULT_PDV_FAIL_HOT_CTLG_IMG = new String( "VAULT_PDV_FAIL_HOT_CTLG_IMG" );
	/**
	 * The row takes unmatched {1} of total {2}: "{1} images of {2} do not match any Media Server
	 * duplication rule".
	 */
	static final String TRY_FILE_KEY_VAULT_DUP_NO_ADV_DUP_MS_RULE = new String( "VAULT_DUP_NO_ADV_DUP_MS_RULE" );
	/**
	 * The row fills the sleep length in seconds as {1}.
	 */
	static final String TRY_FILE_KEY_VAULT_SLEEP_PRIOR_EJECT = new String( "VAULT_SLEEP_PRIOR_EJECT" );
	/**
	 * Each suspend-failure key takes failed {1} of total {2} media; the keys differ only in the
	 * phrase naming when the suspend was attempted, or whether it was for the next session.
	 */
	static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_DUP = new String( "VAULT_SUSPEND_FAIL_AFTER_DUP" );
	static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_CATALOG_BKUP = new String( "VAULT_SUSPEND_FAIL_AFTER_CATALOG_BKUP" );
	static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL = new String( "VAULT_SUSPEND_FAIL" );
	static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AT_EJECT_TIME = new String( "VAULT_SUSPEND_FAIL_AT_EJECT_TIME" );
	static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_FOR_NEXT_SES = new String( "VAULT_SUSPEND_FAIL_FOR_NEXT_SES" );
	
	/**
	 * The value begins with "VLT_", while the other vault values here begin with "VAULT_". Its row
	 * reports {1} media not ejected, with the reason MEDIA_IN_USE.
	 */
	static final String TRY_FILE_KEY_VLT_NUMBER_OF_MEDIA_IN_DRIVE = new String( "VLT_NUMBER_OF_MEDIA_IN_DRIVE" );
	/**
	 * Despite the constant name, the row text is "{0} - starting eject operation", with no
	 * duration argument.
	 */
	static final String TRY_FILE_KEY_VAULT_SLEEP_AFTER_EJECT = new String( "VAULT_SLEEP_AFTER_EJECT" );

	static final String TRY_FILE_KEY_VAULT_WAITING_FOR_EMPTY_CAP = new String( "VAULT_WAITING_FOR_EMPTY_CAP" );
	/**
	 * The row takes the batch as {1} and the job ID as {2}.
	 */
	static final String TRY_FILE_KEY_VAULT_DUP_BATCH_AND_JOBID = new String( "VAULT_DUP_BATCH_AND_JOBID" );

	static final String TRY_FILE_KEY_ESTIMATED_KBYTES = new String( "ESTIMATED_KBYTES" );
	
	/**
	 * The value is the mixed-case word "Transport".
	 */
	static final String TRY_FILE_KEY_TRANSPORT = new String( "Transport" );

	/**
	 * The import and replicate keys come in success and failure pairs; both forms take the backup
	 * id as {1}, and the failed forms add the status as {2}.
	 */
	static final String TRY_FILE_KEY_SKIPPING_BACKUP_ID = new String( "SKIPPING_BACKUP_ID" );
	static final String TRY_FILE_KEY_IMPORT_BID_SUCCESSFUL = new String( "IMPORT_BID_SUCCESSFUL" );
	static final String TRY_FILE_KEY_IMPORT_BID_FAILED = new String( "IMPORT_BID_FAILED" );
	
	static final String TRY_FILE_KEY_REPLICATE_BID_SUCCESSFUL = new String( "REPLICATE_BID_SUCCESSFUL" );
	static final String TRY_FILE_KEY_REPLICATE_BID_FAILED = new String( "REPLICATE_BID_FAILED" );
	
	static final String TRY_FILE_KEY_RESILIENT_CONNECTIONS = new String( "RESILIENT_CONNECTIONS" );
	/**
	 * These three keys lead JOB_DETAILS_STATUS_LIST_MAPPING and mirror the END_WRITING, MOUNTED
	 * and POSITIONED rows without the time clause; for example, "{0} - end writing" versus "{0} -
	 * end writing; write time: {1}". They lack the TRY_FILE_KEY_ prefix but are built with new
	 * String in the same way.
	 */
	static final String END_WRITING_NO_TIME = new String("END_WRITING_NO_TIME");
	static final String MOUNTED_NO_TIME = new String("MOUNTED_NO_TIME");
	static final String POSITIONED_NO_TIME = new String("POSITIONED_NO_TIME");
	/**
	 * This key is a char, not a String, so it compares with == against a char and cannot be passed
	 * where a String key is expected without conversion.
	 */
	static final char FILES_FILE_KEY_EMPTY = '\0';
	/**
	 * Same text as the "ellipses" row default in MISCELLANEOUS_TEXT, but a separate object made
	 * with new String, so only equals, not ==, relates the two.
	 */
	static final String FILES_FILE_KEY_TRUNCATED = new String("...");

	/**
	 * These four values are first-column keys of MISCELLANEOUS_TEXT; for example, NA, "text-N/A",
	 * maps to "N/A" and NONE maps to "None".
	 */
	static final String NONE = "text-none";
	static final String YES = "text-yes";
	static final String NO  = "text-no";
	static final String NA  = "text-N/A";

    //////////////////////////////////////////////////////////////////
    // The following strings require translation
    //////////////////////////////////////////////////////////////////

    public static final String[][] DAEMON_DETAIL_LABEL_NAMES = new String[][] {
        {"daemon-detail-Server",                   "JnBamtD_srvr",  "Server"},
        {"daemon-detail-Daemon",                   "JnBamtDdaemo",  "Daemon"},
        {"daemon-detail-Status",                   "JnBamtD_stat",  "Status"},
        {"daemon-detail-Binary-Pathname",          "JnBamtD_bipt",  "Binary Pathname"},
        {"daemon-detail-Daemon-Code",              "JnBamtDdaeco",  "Daemon Code"},
        {"daemon-detail-Daemon-Type",              "JnBamtDdaety",  "Daemon Type"},
        {"daemon-detail-Startup",                  "JnBamtDstaup",  "Startup"},
        {"daemon-detail-Start-Name",               "JnBamtDstnae",  "Start Name"},
        {"daemon-detail-Controls-Accepted",        "JnBamtDctrla",  "Controls Accepted"},
        {"daemon-detail-Windows-Exit-Code",        "JnBamtDwecod",  "Windows Exit Code"},
        {"daemon-detail-Daemon-Exit-Code",         "JnBamtDdecod",  "Daemon Exit Code"},
        {"DAEMON_WIN32_OWN_PROCESS_LABEL",         "JnBamtDw32ow",  "Win32 Own"},
        {"DAEMON_WIN32_SHARE_PROCESS_LABEL",       "JnBamtDwisha",  "Win32 Share"},
        {"DAEMON_KERNEL_DRIVER_LABEL",             "JnBamtDkerdr",  "Kernel Driver"},
        {"DAEMON_FILE_SYSTEM_DRIVER_LABEL",        "JnBamtDfsdri",  "File System Driver"},
        {"DAEMON_INTERACTIVE_PROCESS_LABEL",       "JnBamtDinter",  "Interactive"},
        {"DAEMON_WIN32_LABEL",                     "JnBamtDwin32",  "Win32"},
        {"DAEMON_TYPE_ALL_LABEL",                  "JnBamtD__all",  "All"},
        {"DAEMON_STOPPED_LABEL",                   "JnBamtDstopd",  "Stopped"},
        {"DAEMON_START_PENDING_LABEL",             "JnBamtDstang",  "Starting"},
        {"DAEMON_STOP_PENDING_LABEL",              "JnBamtDstopg",  "Stopping"},
        {"DAEMON_RUNNING_LABEL",                   "JnBamtDrunng",  "Running"},
        {"DAEMON_CONTINUE_PENDING_LABEL",          "JnBamtDconng",  "Continuing"},
        {"DAEMON_PAUSE_PENDING_LABEL",             "JnBamtDpaung",  "Pausing"},
        {"DAEMON_PAUSED_LABEL",                    "JnBamtDpaued",  "Paused"},
        {"Not DAEMON_NOT_INSTALLED_LABEL",         "JnBamtDnoint",  "Not Installed"},
        {"DAEMON_NOT_LICENSED_LABEL",              "JnBamtDnolic",  "Not Licensed"},
        {"DAEMON_FAILED_LABEL",                    "JnBamtDfaies",  "Failed"},
        {"DAEMON_RESTART_PENDING_LABEL",           "JnBamtDrestg",  "Restarting"},
        {"DAEMON_UNKNOWN_LABEL",                   "JnBamtDunkwn",  "Unknown"},
        {"DAEMON_ACCEPT_STOP_LABEL",               "JnBamtDsable",  "stoppable"},
        {"DAEMON_ACCEPT_PAUSE_CONTINUE_LABEL",     "JnBamtDpable",  "pausable"},
        {"DAEMON_ACCEPT_SHUTDOWN_LABEL",           "JnBamtDsware",  "shutdown-aware"},
        {"DAEMON_BOOT_START_LABEL",                "JnBamtD_boot",  "Boot"},
        {"DAEMON_SYSTEM_START_LABEL",              "JnBamtDsstem",  "System"},
        {"DAEMON_AUTO_START_LABEL",                "JnBamtDautom",  "Automatic"},
        {"DAEMON_DEMAND_START_LABEL",              "JnBamtDmanal",  "Manual"},
        {"DAEMON_DISABLED_LABEL",                  "JnBamtDdised",  "Disabled"}
    };

    /**
     * Column 2 holds the label followed by one pipe-separated field. The "refresh" row is keyed by
     * REFRESH rather than by a BUTTON_* constant, and the last three rows share their keys with
     * MENU_ITEM_MAPPING but carry different tags and text.
     */
    public static final String[][] BUTTON_LABEL_MAPPING = new String[][] {
        {"refresh",                   "JjJBTamRefre",    "Refresh|R"},
        {"button-yes",                "JjJBTam__Yes",    "Yes|Y"},
        {"button-no",                 "JjJBTam___No",    "No|N"},
        {"button-cancel",             "JjJBTamCance",    "Cancel|C"},
        {"button-close",              "JjJBTamClose",    "Close|C"},
        {"button-help",               "JjJBTam_Help",    "Help|H"},
        {"button-apply",              "JjJBTamApply",    "Apply|A"},
        {"troubleshooter",            "JjJBTamTroub",    "Troubleshooter...|T"},
        {"stop-daemon",               "JjJBTamStopD",    "Stop|T"},
        {"start-daemon",              "JjJBTamStarD",    "Start|S"}
    };

    /**
     * Column 2 holds pipe-separated text with up to three fields. Four rows have a third field
     * ("Delete|D|DELETE", "Help Topics|H|F1", "Select All|E|control A", "Refresh|R|F5"), and the
     * two hierarchy rows have none, so code splitting on the pipe must handle one, two or three
     * fields.
     */
    public static final String[][] MENU_ITEM_MAPPING = new String[][] {
        {"cancel-job",                "JjJMNamCancJ",    "Cancel Job|C"},
        {"delete",                    "JjJMNamDelet",    "Delete|D|DELETE"},
        {"details",                   "JjJMNamDetai",    "Details|I"},
        {"help-topics",               "JjJMNamHelpT",    "Help Topics|H|F1"},
        {"select-all",                "JjJMNamSeleA",    "Select All|E|control A"},
        {"start-daemon",              "JjJMNamStarD",    "Start Daemon|T"},
        {"stop-daemon",               "JjJMNamStopD",    "Stop Daemon|P"},
        {"suspend-job",               "JjJMNamSuspJ",    "Suspend Job|S"},
        {"refresh",                   "JjJMNamRefre",    "Refresh|R|F5"},
        {"resume-job",                "JjJMNamResuJ",    "Resume Job|R"},
        {"restart-job",               "JjJMNamRestJ",    "Restart Job|J"},
        {"troubleshooter",            "JjJMNamTroub",    "Troubleshooter...|B"},
        {"Change-Job-Priority",       "JjJMNamJobPr",   "Change Job Priority|G"},
        {"jobs-in-hierarchical-manner", "JjJMNamShwJH",   "Jobs in Hierarchical Manner"},
        {"view-job-hierarchy",        "JjJMNamVwJoH",    "View Job Hierarchy"}
    };

    /**
     * Tooltip texts are plain strings with no pipe fields. The hierarchy tooltip text ends with a
     * trailing space, and "options" appears here although no menu row uses it.
     */
    public static final String[][] TOOL_TIP_MAPPING = new String[][] {
        {"cancel-job",                "JnBamtTTCanJ",    "Cancel Job"},
        {"delete",                    "JnBamtTTDelJ",    "Delete"},
        {"details",                   "JnBamtTT_Det",    "Details"},
        {"options",                   "JnBamtTT_Opt",    "Options"},
        {"refresh",                   "JnBamtTT_Ref",    "Refresh"},
        {"restart-job",               "JnBamtTTRstJ",    "Restart Job"},
        {"resume-job",                "JnBamtTTResJ",    "Resume Job"},
        {"start-daemon",              "JnBamtTTStaD",    "Start Daemon"},
        {"stop-daemon",               "JnBamtTTStoD",    "Stop Daemon"},
        {"suspend-job",               "JnBamtTTSusJ",    "Suspend Job"},
        {"Change-Job-Priority",       "JnBamtTTPriJ",   "Change Job Priority"},
        {"job-hierarchy-tooltip",    "JnBamtTTJHV",     "Click to view the jobs in hierarchical manner "},
        {"job-flat-tooltip",          "JnBamtTTJFV",     "Click to switch back to the flat view"}
    };


    /**
     * The rows are not in the order the keys are declared above. Several texts include \n\n
     * paragraph breaks, and some title texts are padded with leading or trailing spaces, which
     * carry through to whatever displays them.
     */
    public static final String[][] SERVER_ACCESS_TAB_LABELS_MAPPING = new String[][] {
        {"apply-changes-warning",         "JnBamtAppWrn",    "Do you want to apply the changes you made to Activity Monitor Options?"},
        {"apply-changes-title",           "JnBamtAppTit",    "Activity Monitor Warning"},
        {"auto-refresh-label",            "JnBamtAutoRf",    "Auto refresh"},
        {"auto-refresh-title-label",      "JnBamtAutoRT",    " Auto refresh "},
        {"auto-refresh-comment-label",    "JnBamtAutoRC",    "Auto refresh controls the frequency of updates to the Daemons tab, the Processes tab and job details elapsed time.\n\nFor HP-UX servers, the refresh rate must be greater than the TCP TIME_WAIT timeout."},
        {"confirmations-title-label",     "JnBamtConTit",    " Confirmations "},
        {"confirm-job-deletions-label",   "JnBamtConfJD",    "Confirm job deletions"},
        {"confirm-job-cancellations-label", "JnBamtConfJC",    "Confirm job cancellations"},
        {"confirm-stop-daemons-label",    "JnBamtConfSD",    "Confirm stop daemons"},
        {"details-max-label",             "JnBamtMaxDeL",    "Maximum details windows"},
        {"details-max-title-label",       "JnBamtMaxDeT",    " Maximum details windows"},
        {"details-max-comment-label",     "JnBamtMaxDeC",    "Maximum details windows limits the combined total of Job Details, Daemon Details, Process Details and Troubleshooter windows that can be displayed at one time."},
        {"seconds-label",                 "JnBamtSecnds",    "(seconds)"},
        {"system-logs-title-label",       "JnBamtSysLog",    "Error logs "},
        {"system-logs-tab-label",         "JnBamtSysTab",    "Show error logs in Activity Monitor"},
        {"minutes-label",                 "JnBamtMinute",    "(minutes)"},
        {"system-logs-details-label",     "JnBamtShwSys",    "Show error logs in Job Details window"},
        {"system-logs-refresh-label",     "JnBamtSysRef",    "Refresh display every"},
        {"system-logs-duration-label",    "JnBamtSysDur",    "Show error logs for last"},
        {"system-logs-type-label",        "JnBamtSysTyp",    "Show error logs for"}        
    };


    /**
     * Each row's column 2 is a pattern whose {n} placeholders must be filled in number order,
     * whatever order they are printed in. The rows for related keys, such as the six VNETD_*
     * messages and the two authorization forms, sit next to each other.
     */
    public static final String[][] MESSAGE_MAPPING = new String[][] {
        {"unable-to-connect-error-message",       "JnBamtNoConE",    "Unable to connect to server {0} due to error:\n{1}"},
        {"unable-to-connect-failure-message",     "JnBamtNoConF",    "Unable to connect to server {0}."},
        {"server-connection-error-message",       "JnBamtSC_Err",    "Connection to server {0} failed due to error:\n{1}."},
        {"server-connection-failed-message",      "JnBamtSCFail",    "Connection to server {0} failed."},
        {"unable-to-create-msg",                  "JnBamtNoCrte",    "Internal Error. Unable to create Activity Monitor {0}."},
        {"no-nbu-release-msg",                    "JnBamtNoNbRl",    "Unable to determine CyviRa release on {0} due to the following error:\n{1}"},
        {"generic-status-message",                "JnBamtGStMsg",    "Status code {0} from Server {1} \n(No Error Message)"},
        {"backupexec-not-supported",              "JnBamtBENoDo",    "This function does not currently support Backup Exec servers."},
        {"no-trouble-shooting-info",              "JnBamtNo_TSI",    "Description unavailable for status "},
        {"no-local-port-msg",                     "JnBamtNoLPrt",    "Unable to obtain a local port for connecting to {0}. {1}. (Inform your system administrator.)"},
        {"process-terminated-message",            "JnBamt_WarnP",    "Process {0} has terminated."},
        {"stop-daemon-confirmation-message",      "JnBamt_StopC",    "Are you sure you want to stop the daemon?"},
        {"stop-service-confirmation-message",     "JnBamt_StopS",    "WARNING - This will stop the selected services including all of their dependent services.  This may have adverse effects in your CyviRa configuration.\n\nClick OK to Continue"},
        {"unable-to-create-table-message",        "JnBamtNoTabl",    "Unable to create table for the {0} tab."},
        {"unable-to-start-daemon-message",        "JnBamtNoStrt",    "Error starting daemon {0} on {1} - status code: {2} {3}"},
        {"unable-to-stop-daemon-message",         "JnBamtNoStop",    "Error stopping daemon {0} on {1} - status code: {2} {3}"},
        {"cancel-job-confirmation-message",       "JnBamtCanSJC",    "Are you sure you want to cancel the selected jobs?"},
        {"cancel-alljobs-confirmation-message",   "JnBamtCanAJC",    "This action will cancel all the active jobs.\nAre you sure you want to continue?"},
        {"delete-job-confirmation-message",       "JnBamtDelSJC",    "You are about to delete a job. This action is irreversible. Are you sure you would like to continue?"},
        {"delete-parent-job-confirmation-message",       "JnBamtDelPJC",    "You are about to delete a job, for a parent job all the child jobs will also get deleted. This action is irreversible. Are you sure you would like to continue?"},
        {"vnetd-no-data-received-message",        "JnBamtVnetdN",    "Connection to bpjobd via VNETD on server {0} failed - no data received from VNETD."},
        {"vnetd-version-mismatch-message",        "JnBamtVnetdV",    "Connection to bpjobd via VNETD on server {0} failed - VNETD version mismatch: received {1},{2} required {3},{4}."},
        {"vnetd-no-ipc-string-message",           "JnBamtVnetdI",    "Connection to bpjobd via VNETD on server {0} failed - IPC string not received from VNETD."},
        {"vnetd-cannot-send-ack-message",         "JnBamtVnetdA",    "Connection to bpjobd via VNETD on server {0} failed - unable to send ack to VNETD."},
        {"vnetd-connection-failure-message",      "JnBamtVnetdF",    "Connection to bpjobd via VNETD on server {0} failed - VNETD error status: {1}."},
        {"vnetd-no-connection-message",           "JnBamtVnetdC",    "Connection to bpjobd via VNETD on server {0} failed - unable to connect."},
        {"bpjobd-connection-lost-error-message",  "JnBamtJobdEM",    "Connection to bpjobd daemon on server {0} failed with the following error: \n{1}"},
        {"bpjobd-connection-failed-message",      "JnBamtJobdFM",    "Connection to bpjobd daemon on server {0} failed."},
        {"job-deletions-in-progress-message",     "JnBamtDelIPM",    "Activity Monitor exiting with job deletions in progress.\n\nSelect {0} to wait for job deletions to complete.\nSelect {1} to exit immediately.\n\nIf {1} is selected, some jobs may not be deleted."},
        {"incomplete-deletions-status-message",   "JnBamtIncDSM",    "Remaining jobs to delete: {0}"},
        {"job-deletion-status-message",           "JnBamtJobDSM",    "Deleting {0} jobs"},
        {"details-max-exceeded-message",          "JnBamtMaxDeM",    "The total number of Job Details, Daemon Details, Process Details and Troubleshooter windows has exceeded the current limit of {0}.\n\nTo increase the limit, change the \"Maximum details windows\" value on the Activity Monitor tab of the Options menu."},
        {"authorization-error-message",           "JnBamtAuthEM",    "{0} is not authorized for job {1}.\n\n{2}"},
        {"authorization-cancel-all-error-message","JnBamt__CAEM",    "{0} is not authorized.\n\n{1}"},
        {"host-session-token-validation-failed",  "JnBTokenFail",    "Connection to the bpjobd daemon via VNETD could not be established on {0}."},
        {"ssl-connection-failed-with-proxy",      "JnBSSLFailed",    "The Activity Monitor could not connect to {0}, because the SSL connection could not be established."}
    };

    // Strings used to identify top-level windows.
    public static final String[][] FRAME_TITLE_MAPPING = new String[][] {
        {"job-details-title",                     "JnBamtJDeTtl",    "Job Details: {0}"},
        {"job-troubleshooter-title",              "JnBamtJTTTtl",    "Job {0}"},
        {"job-attempt-troubleshooter-title",      "JnBamtJATTtl",    "Job {0} (Attempt {1})"},
        {"proc-details-title",                    "JnBamtProTtl",    "Process Details: {0}"},
        {"daemon-details-title",                  "JnBamtDaeTtl",    "Daemon Details: {0}"},
        {"warning-title",                         "JnBamt__Warn",    "Activity Monitor Warning"},
        {"failure-title",                         "JnBamt__Fail",    "Activity Monitor Failure"},
        {"auth-error-title",                      "JnBamt__Auth",    "Authorization Error"},
        // Showing Job Details hierarchy window
        {"job-hierarchy-title",                 "JnBamt__jobHrcyTlt", "Job Hierarchy"}                      
    };

    /**
     * Label texts end in a colon, while the tab-name rows ("Job Overview", "Detailed Status", "Job
     * Hierarchy", "Error Logs") do not. None of these rows has a placeholder.
     */
    public static final String[][] JOB_DETAILS_MAPPING = new String[][] {
        {"tab_name-job-overview",                 "JnBamtJbOvrv",    "Job Overview"},
        {"tab-name-detailed-status",              "JnBamtDtlStt",    "Detailed Status"},
        {"job-info-label",                        "JnBamtJbInfo",    "Job Information:"},
        {"job-status-list-label",                 "JnBamtJbStus",    "Status (Per Attempt):"},
        {"file-list-label",                       "JnBamtFleLst",    "File List:"},
        {"retention-label",                       "JnBamtJbRetn",    "Retention:"},
        {"job-type-label",                        "JnBamtJb__JT",    "Job Type:"},
        {"job-backup-subtype-label",              "JnBamtJb_BST",    "Backup Type:"},
        {"job-erase-subtype-label",               "JnBamtJb_EST",    "Erase Type:"},
        {"try-number-label",                      "JnBamtTryPnl",    "Attempt:"},
        {"try-job-pid-label",                     "JnBamtTryPid",    "Job PID:"},
        {"try-storage-unit-label",                "JnBamtTryStU",    "Storage Unit:"},
        {"try-media-server-label",                "JnBamtTryMsr",    "Media Server:"},
        {"try-kbytes-written-label",              "JnBamtTryKBW",    "Current Kilobytes Written:"},
        {"try-kbytes-per-second-label",           "JnBamtTryKBS",    "KB/Sec:"},
        {"try-kbytes-estimated-label",            "JnBamtTryKBE",    "Estimated Kilobytes:"},
        {"try-files-written-label",               "JnBamtTryFLW",    "Current Files Written:"},
        {"try-files-estimated-label",             "JnBamtTryFLE",    "Estimated Files:"},
        {"try-started-label",                     "JnBamtTryStr",    "Attempt Started:"},
        {"try-elapsed-label",                     "JnBamtTryElp",    "Attempt Elapsed:"},
        {"try-ended-label",                       "JnBamtTryEnd",    "Attempt Ended:"},
        {"try-session-id",                        "JnBamtTrySID",    "Session ID:"},
        {"try-media_to_eject",                    "JnBamtTryMTE",    "Media To Eject:"},
        {"try-current-file",                      "JnBamtTryCRF",    "Current File:"},
        {"tab-name-job-hierarchy",                "JnBamtJobHrchy",   "Job Hierarchy"},
        // Tab for the job error logs
       {"tab-name-job-err-log",                    "JnBamtJbErrlg",   "Error Logs"}
    };


/**
 * With no modifiers written, this table is still public, static and final because it is an
 * interface field. Its rows reference the try-file constants, so column 0 holds those same String
 * objects. Most patterns begin "{0} - ", except the two retry rows, the MDS_RETRY and MDS_PEND_ACT
 * rows, and the operation-status row. The comma after the last row is legal in a Java array
 * initializer.
 */
static final String [][] JOB_DETAILS_STATUS_LIST_MAPPING =
                {
                    /* Each row: try-file key, translation key, default message pattern */
                    { END_WRITING_NO_TIME,       "JnBamtDsEWNT", "{0} - end writing" },
                    { MOUNTED_NO_TIME,           "JnBamtDsMoNT", "{0} - mounted {1}" },
                    { POSITIONED_NO_TIME,        "JnBamtDsPoNT", "{0} - positioned {1}" },

                    { TRY_FILE_KEY_BEGIN_OPERATION,     "JnBamtDsBOpe", "{0} - begin {1}" },
                    { TRY_FILE_KEY_BEGIN_READING,       "JnBamtDsBRea", "{0} - begin reading" },
                    { TRY_FILE_KEY_BEGIN_WRITING,       "JnBamtDsBWri", "{0} - begin writing" },
                    { TRY_FILE_KEY_CONNECTED,           "JnBamtDsCoed", "{0} - connected; connect time: {1}" },
                    { TRY_FILE_KEY_CONNECTING,          "JnBamtDsCong", "{0} - connecting" },
                    { TRY_FILE_KEY_END_OPERATION,       "JnBamtDsEOpe", "{0} - end {1}; elapsed time {2}" },
                    { TRY_FILE_KEY_END_READING,         "JnBamtDsERea", "{0} - end reading; read time: {1}" },
                    { TRY_FILE_KEY_END_SYNTH_READER,    "JnBamtDsESRe", "{0} - end synthetic reader {1}; read time: {2}" },
                    { TRY_FILE_KEY_END_SYNTH_WRITER,    "JnBamtDsESWr", "{0} - end synthetic writer; write time: {1}" },
                    { TRY_FILE_KEY_END_WRITING,         "JnBamtDsEWri", "{0} - end writing; write time: {1}" },
                    { TRY_FILE_KEY_ERASED,              "JnBamtDsEred", "{0} - erased {1}; erase time: {2}" },
                    { TRY_FILE_KEY_ERASING,             "JnBamtDsErng", "{0} - erasing {1}" },
                    { TRY_FILE_KEY_EXTENTS,             "JnBamtDsExte", "{0} - sending extents {1}-{2} to reader {3}" },
                    { TRY_FILE_KEY_LABELED,             "JnBamtDsLaed", "{0} - labeled {1}; label time: {2}" },
                    { TRY_FILE_KEY_LABELING,            "JnBamtDsLang", "{0} - labeling {1}" },
                    { TRY_FILE_KEY_LOG,                 "JnBamtDs_LOG", "{0} - {1} {2} (pid={3}) {4}" },
                    { TRY_FILE_KEY_MEDIA_ID_NEEDED,     "JnBamtDsMIDN", "{0} - media needed: {1}" },
                    { TRY_FILE_KEY_MOUNTED,             "JnBamtDsMoed", "{0} - mounted {1}; mount time: {2}" },
                    { TRY_FILE_KEY_MOUNTING,            "JnBamtDsMong", "{0} - mounting {1}" },
                    { TRY_FILE_KEY_NUMBER_OF_IMAGES_REQUIRED, "JnBamtDsNOIR",
                                                                "{0} - number of images required: {1}" },
                    { TRY_FILE_KEY_POSITIONED,          "JnBamtDsPoed", "{0} - positioned {1}; position time: {2}" },
                    { TRY_FILE_KEY_POSITIONING,         "JnBamtDsPong", "{0} - positioning {1} to file {2}" },
                    { TRY_FILE_KEY_PROCESS,            "JnBamtDsProc", "{0} - started process {2} (pid={1})" },
                    { TRY_FILE_KEY_PROCESS_END,        "JnBamtDsPrEn", "{0} - ended process {2} (pid={1})" },
                    { TRY_FILE_KEY_RESTARTING,          "JnBamtDsRest", "{0} - job {1} was restarted as job {2}" },
                    { TRY_FILE_KEY_RESTORED_FROM_IMAGE, "JnBamtDsReed", "{0} - restored from image {1}; restore time: {2}" },
                    { TRY_FILE_KEY_RESTORING_FROM_IMAGE,
                                                   "JnBamtDsReng", "{0} - restoring from image {1}" },
                    { TRY_FILE_KEY_SNAPSHOT_ALT_CLIENT, "JnBamtDsSSAC", "{0} - snapshot backup using alternate client {1}" },
                    { TRY_FILE_KEY_SNAPSHOT_CACHE,      "JnBamtDsSS_C", "{0} - snapshot backup using {1} for cache device" },
                    { TRY_FILE_KEY_SNAPSHOT_ID,         "JnBamtDsSSID", "{0} - {2} snapshot with identifier {1}" },
                    { TRY_FILE_KEY_SNAPSHOT_METHOD,     "JnBamtDsSS_M", "{0} - snapshot backup of client {1} using method {2}" },

                    { TRY_FILE_KEY_START_SYNTH_READER,  "JnBamtDsSSRe",
                                      "{0} - begin synthetic reader {1} for {2} extents from {3} on {4}" },
                    { TRY_FILE_KEY_START_SYNTH_WRITER,  "JnBamtDsSSWr", "{0} - begin synthetic writer to {1}" },
                    { TRY_FILE_KEY_WAITING_FOR_TERMINATION, "JnBamtDs_VFT", "{0} - waiting for termination" },
                    { TRY_FILE_KEY_WRONG_MEDIA_FORMAT,  "JnBamtDs_WMF", "{0} - expected media {1}; found {2} media" },
                    { TRY_FILE_KEY_WRONG_MEDIA_ID,      "JnBamtDsWMID", "{0} - expected media {1}; found media {2}" },


                    /*
                     ********************************************************************
                     * BMR events                                                       *
                     ********************************************************************
                     */
                    { TRY_FILE_KEY_COLLECTING_BMR_INFO, "JnBamtDs_CBI", "{0} - collecting BMR information" },
                    { TRY_FILE_KEY_TRANSFERRING_BMR_INFO, "JnBamtDsTgBI", "{0} - transfering BMR information to the master server" },
                    { TRY_FILE_KEY_TRANSFERRED_BMR_INFO, "JnBamtDsTdBI", "{0} - BMR information transfer successful" },

                    /*
                     **********************************************************************
                     * Vault events                                                       *
                     **********************************************************************
                     */
                    { TRY_FILE_KEY_VAULT_GLOBAL_LOCK_ACQUIRED, "JnBamtDsVGLA", "{0} - vault global lock acquired" },
                    { TRY_FILE_KEY_VAULT_GLOBAL_LOCK_RELEASED, "JnBamtDsVGLR", "{0} - vault global lock released" },
                    { TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_ACQUIRED, "JnBamtDsSILA", "{0} - vault session ID lock acquired" },
                    { TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_RELEASED, "JnBamtDsSILR", "{0} - vault session ID lock released" },
                    { TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_ACQUIRED, "JnBamtDsDuLA", "{0} - vault duplication lock acquired" },
                    { TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_RELEASED, "JnBamtDsDuLR", "{0} - vault duplication lock released" },
					{ TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_ACQUIRED, "JnBamtDsASLA", "{0} - vault assign slot lock acquired" },
                    { TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_RELEASED, "JnBamtDsASLR", "{0} - vault assign slot lock released" },
                    { TRY_FILE_KEY_VAULT_EJECT_LOCK_ACQUIRED, "JnBamtDsEjLA", "{0} - vault eject lock acquired" },
                    { TRY_FILE_KEY_VAULT_EJECT_LOCK_RELEASED, "JnBamtDsEjLR", "{0} - vault eject lock released" },
                    { TRY_FILE_KEY_VAULT_WAITING_FOR_GLOBAL_LOCK, "JnBamtDsWFGL", "{0} - vault waiting for global lock" },
                    { TRY_FILE_KEY_VAULT_WAITING_FOR_SESSION_ID_LOCK, "JnBamtDsWFSL", "{0} - vault waiting for session ID lock" },
                    { TRY_FILE_KEY_VAULT_WAITING_FOR_DUPLICATION_LOCK, "JnBamtDsWFDL", "{0} - vault waiting for duplication lock" },
                    { TRY_FILE_KEY_VAULT_WAITING_FOR_ASSIGN_SLOT_LOCK, "JnBamtDsWFAL", "{0} - vault waiting for assign slot lock" },
                    { TRY_FILE_KEY_VAULT_WAITING_FOR_EJECT_LOCK, "JnBamtDsWFEL", "{0} - vault waiting for eject lock" },
                    { TRY_FILE_KEY_VAULT_LOCK_ACQUISITION_FAILED, "JnBamtDsVLAF", "{0} - vault lock acquisition failed" },
                    { TRY_FILE_KEY_VAULT_LOCK_RELEASE_FAILED, "JnBamtDsVLRF", "{0} - vault lock release failed" },


                    { TRY_FILE_KEY_VLT_DPLCTN_BATCH_START, "JnBamtDsVDBS", "{0} - Starting duplication batch {1} of {2} for {3} images" },
                    { TRY_FILE_KEY_VLT_DPLCTN_BATCH_END, "JnBamtDsVDBE", "{0} - Duplication batch {1} of {2} completed. {3} of {4} images duplicated" },
                    { TRY_FILE_KEY_VLT_CTLG_BKUP_START, "JnBamtDsVCBS", "{0} - Starting Catalog Backup for Policy: {1} Schedule: {2}" },
                    { TRY_FILE_KEY_VLT_CTLG_BKUP_END, "JnBamtDsVCBE", "{0} - Catalog Backup completed" },
                    { TRY_FILE_KEY_VLT_EJECT_START, "JnBamtDsVEjS", "{0} - Starting Eject of {1} media" },
                    { TRY_FILE_KEY_VLT_EJECT_END, "JnBamtDsVEjE", "{0} - Eject complete with status {1}. {2} of {3} media ejected" },
                    { TRY_FILE_KEY_VLT_RPTS_GEN_START, "JnBamtDsVRGS", "{0} - Starting Report generation" },
                    { TRY_FILE_KEY_VLT_RPTS_GEN_END, "JnBamtDsVRGE", "{0} - Report generation completed" },
                    { TRY_FILE_KEY_VLT_RPTS_DIST_START, "JnBamtDsVRDS", "{0} - Starting Report distribution" },
                    { TRY_FILE_KEY_VLT_RPTS_DIST_END, "JnBamtDsVRDE", "{0} - Report distribution completed" },
                    { TRY_FILE_KEY_VLT_DPLCTN_SKIPPED, "JnBamtDsVDuS", "{0} - Duplication skipped" },
                    { TRY_FILE_KEY_VLT_CTLG_BKUP_SKIPPED, "JnBamtDsVCSk", "{0} - Catalog Backup skipped" },
                    { TRY_FILE_KEY_VLT_CTLG_BKUP_FAILED, "JnBamtDsVCFa", "{0} - Catalog Backup failed" },
                    { TRY_FILE_KEY_VLT_EJECT_SKIPPED, "JnBamtDsVESk", "{0} - Eject skipped" },
                    { TRY_FILE_KEY_VLT_EJECT_DEFERRED, "JnBamtDsVEDf", "{0} - Eject deferred" },
                    { TRY_FILE_KEY_VLT_RPTS_DEFERRED, "JnBamtDsVRDf", "{0} - Reports deferred" },
                    { TRY_FILE_KEY_VLT_EJECT_EMPTY_MAP, "JnBamtDsVEEM", "{0} - Media Ejected from Robot.  Please empty MAP." },
                    { TRY_FILE_KEY_CLEANING, "JnBamtDs_Cln", "{0} - Cleaning of drive {2} from server {1} with media {3}." },
                    { TRY_FILE_KEY_VLT_MDA_NOT_IN_ROBOT,"JnBamtDsMNIB", "{0} - {1} media not in Robot" },

                    /*
                     *********************************************************************
                     * RB Events Start                                                   *
                     *********************************************************************
                     */
                     { TRY_FILE_KEY_REQUESTING_RESOURCE, "JnBamtDsReqR", "{0} - requesting resource {1}" },
                     { TRY_FILE_KEY_JOB_RESUME_FAILED, "JnBamtDseJRF", "{0} - job resume failed {1}" },
                     { TRY_FILE_KEY_RESERVING_RESOURCE, "JnBamtDsResR", "{0} - reserving resource {1}" },
                     { TRY_FILE_KEY_AWAITING_RESOURCE, "JnBamtDsAwaR", "{0} - awaiting resource {1}. {2}" },
                     { TRY_FILE_KEY_RESOURCE_GRANTED,"JnBamtDsRGra", "{0} - granted resource {1}" },
                     { TRY_FILE_KEY_RESOURCE_RESERVED, "JnBamtDsRRes", "{0} - resource {1} reserved" },
                     { TRY_FILE_KEY_REQUESTING_NEXT_MEDIA, "JnBamtDsRNMe",
                                "{0} - current media {1} complete, requesting next media {2}" },
                     { TRY_FILE_KEY_RETRY_LOGICAL, "JnBamtDSReLo",
                                "Resource is busy, will retry allocation later." },
                     { TRY_FILE_KEY_RETRY_PHYSICAL, "JnBamtDSReLo",
                                "Resource is busy, will retry allocation later." },
                     { TRY_FILE_KEY_MDS_RETRY, "JnBamtDsMDSR",
                        "Waiting for resources. \n          Reason: {0}, Media server: {1}, " +
                        "\n          Robot Type(Number): {3}({2}), Media ID: {4}, Drive Name: {5}, " +
                        "\n          Volume Pool: {6}, Storage Unit: {7}, Drive Scan Host: {8}, " +
                        "\n          Disk Pool: {9}, Disk Volume: {10} " },

                     { TRY_FILE_KEY_MDS_PEND_ACT, "JnBamtDsMPAc",
                        "\n          A pending request has been generated for this resource request. " +
                        "\n          Operator action may be required. Pending Action: {0}, " +
                        "\n          Media ID: {1}, Barcode: {2}, Density: {3}, Access Mode: {4}, " +
                        "\n          Action Drive Name: {5}, Action Media Server: {6}, Robot Type(Number): {8}({7}), " +
                        "\n          Volume Group: {9}, Action Acs: {10}, Action Lsm: {11}"},
                     { TRY_FILE_KEY_AWAITING_NEXT_MEDIA, "JnBamtDsANMe",
                                "{0} - current media {1} complete, awaiting next media {2}. {3}" },
                     { TRY_FILE_KEY_OPERATION_STATUS,"JnBamtDsOpSt", "Operation Status: {0}" },


                     { TRY_FILE_KEY_RB_MOUNTING_DISK_VOLUME,"JnBamtDsMntD",
                                "{0} - Mounting disk volume {1}" },
                     { TRY_FILE_KEY_RB_WAITING_FOR_STOP_DRIVE_SCAN,"JnBamtDsWsds",
                                "{0} - Waiting for scan drive stop {1}, Media server: {2}" },

                     { TRY_FILE_KEY_FT_OPENED_PIPES,"JnBamtDsFtOp",
                                "{0} - Opening Fibre Transport connection, Backup Id: {1}" },

                     { TRY_FILE_KEY_VAULT_DPLCTN_ABORTED,"JnBamtDsVLDA",
                                "{0} - vault duplication aborted by administrator" },

                     { TRY_FILE_KEY_VAULT_PRE_DUP_VALIDATION_FAILED,"JnBamtDsVLVF",
                                "{0} - {1} of {2} selected images failed the pre-duplication validation in Vault" },

                     { TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_ON_DISK,"JnBamtDsVLPD",
                                "{0} - vault duplication validation of {1} images failed: \"Disk Only\" rule" },
                     { TRY_FILE_KEY_VAULT_PDV_FAIL_ALREADY_DUPED,"JnBamtDsVLPA",
                                "{0} - vault duplication validation of {1} images failed: Already duplicated" },
                     { TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_IN_ROBOT,"JnBamtDsVLPR",
                                "{0} - vault duplication validation of {1} images failed: Primary tape copy is not in the robot" },
                     { TRY_FILE_KEY_VAULT_PDV_FAIL_MAX_COPIES,"JnBamtDsVLPM",
                                "{0} - vault duplication validation of {1} images failed: Maximum allowed copies will be exceeded" },
                     { TRY_FILE_KEY_VAULT_PDV_FAIL_HOT_CTLG_IMG, "JnBamtDsVLPH",
                                "{0} - vault duplication validation of {1} images failed: Vault does not duplicate Hot Catalog images" },

                     { TRY_FILE_KEY_VAULT_DUP_NO_ADV_DUP_MS_RULE, "JnBamtDsVLDM",
                                "{0} - vault duplication: {1} images of {2} do not match any Media Server duplication rule" },

                     { TRY_FILE_KEY_VAULT_SLEEP_PRIOR_EJECT,"JnBamtDsVLsp",
                                "{0} - before eject, waiting for media to be unmounted; sleeping for {1} seconds" },

                     { TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_DUP,"JnBamtDsVLfd",
                                "{0} - suspend media for this session: failed to suspend {1} of {2} media after duplication" },
                     { TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_CATALOG_BKUP,"JnBamtDsVLfc",
                                "{0} - suspend media for this session: failed to suspend {1} of {2} media after catalog backup" },
                     { TRY_FILE_KEY_VAULT_SUSPEND_FAIL,"JnBamtDsVLfs",
                                "{0} - suspend media for this session: failed to suspend {1} of {2} media" },
                     { TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AT_EJECT_TIME,"JnBamtDsVLsf",
                                "{0} - suspend media for this session: failed to suspend {1} of {2} media at eject time" },
                     { TRY_FILE_KEY_VAULT_SUSPEND_FAIL_FOR_NEXT_SES,"JnBamtDsVLns",
                                "{0} - suspend media for next session: failed to suspend {1} of {2} media" },

                     { TRY_FILE_KEY_VLT_NUMBER_OF_MEDIA_IN_DRIVE, "JnBamtDsVLnm",
                                "{0} - failed to eject {1} media. Reason: MEDIA_IN_USE" },

                     { TRY_FILE_KEY_VAULT_SLEEP_AFTER_EJECT, "JnBamtDsVLse",
                                "{0} - starting eject operation" },

                     { TRY_FILE_KEY_VAULT_WAITING_FOR_EMPTY_CAP,"JnBamtDsVLec",
                                "{0} - eject operation is waiting for available MAP elements of robot" },

                     { TRY_FILE_KEY_VAULT_DUP_BATCH_AND_JOBID,"JnBamtDsVLdb",
                                 "{0} - duplication batch {1} started. Job ID: {2}" },

                     { TRY_FILE_KEY_ESTIMATED_KBYTES, "JnBamtDsEstK",
                                "{0} - estimated {1} kbytes needed" },

                     { TRY_FILE_KEY_SKIPPING_BACKUP_ID, "JnBamtSkBkID",
                                "{0} - Skipping backup id {1}" },
                     { TRY_FILE_KEY_IMPORT_BID_SUCCESSFUL, "JnBamtImBdSu",
                                "{0} - Imported backup id {1} successfully" },
                     { TRY_FILE_KEY_REPLICATE_BID_SUCCESSFUL, "JnBamtReBdSu",
                                "{0} - Replicated backup id {1} successfully" },
                     { TRY_FILE_KEY_IMPORT_BID_FAILED, "JnBamtImBdFl",
                                "{0} - Import failed for backup id {1} with status {2}" },
                     { TRY_FILE_KEY_REPLICATE_BID_FAILED, "JnBamtReBdFl",
                                "{0} - Replicate failed for backup id {1} with status {2}" },

                     { TRY_FILE_KEY_RESILIENT_CONNECTIONS, "JnBamtReconn",
                                "{0} - Using resilient connections" },
                };
	/**
	 * Every row's text embeds a single {0}, so each label and its value come out as one string;
	 * for example, "job-owner-label" with u gives "Owner: u".
	 */
	public static final String[][] JOB_INFO_MAPPING = {
		//  0-Token 1-Storage 2-Label
			{"job-class-label", 			"JnBamtJbClss"		, "Job Policy: {0}"},
			{"job-schedule-label", 		"JnBamtJbSchd"		, "Job Schedule: {0}"},
			{"job-schedule-type-label",	"JnBamtJbSchT"		, "Schedule Type: {0}"},
			{"job-priority-label", 		"JnBamtJbPrty"		, "Priority: {0}"},
			{"job-owner-label", 			"JnBamtJbOwnr"		, "Owner: {0}"},
			{"job-group-label", 			"JnBamtJbGrup"		, "Group: {0}"},
			{"job-master_server-label", 	"JnBamtJbMsSr"		, "Master Server: {0}"},
			{"job-compression-label", 	"JnBamtJbCmpr"		, "Compression: {0}"},
            {"job-percent-complete-label","JnBamtJbPctC"      , "{0}%"},
	};
	/**
	 * The jobs-title template counts selected rows as {0}, the total as {1} and per-state counts
	 * as {2} to {7}. The arguments 3, 40, 5, 10, 2, 1, 4, 18 give "40 Jobs (5 Queued 10 Active 2
	 * Waiting for Retry 1 Suspended 4 Incomplete 18 Done - 3 selected)".
	 */
	public static final String[][] MISCELLANEOUS_TEXT = {
		//  0-Token 1-Storage 2-Label
			{"text-none", 					"JnBamt__none", "None"},
			{"text-yes", 					"JnBamt___yes", "Yes"},
			{"text-no", 					"JnBamt____no", "No"},
			{"text-N/A", 					"JnBamt____na", "N/A"},
			{"text-read", 					"JnBamt__read", "Read"},
			{"text-write", 					"JnBamt_write", "Write"},
			{"text-any", 					"JnBamt___any", "Any"},
			{"text-created", 				"JnBamtcreate", "created"},
			{"text-deleted", 				"JnBamtdelete", "deleted"},
			{"daemon-status-running", 		"JnBamtDa_Run", "Running"},
			{"daemon-status-stopped", 		"JnBamtDaStpp", "Stopped"},
			{"daemon-status-disabled", 		"JnBamtDaDisa", "Disabled"},
			{"daemon-status-starting", 		"JnBamtDastar", "Starting"},
			{"daemon-status-stopping", 		"JnBamtDaStpn", "Stopping"},
			{"text-display", 				"JnBamtDispla", "display"},
			{"file-list-truncated", 		"JnBamFile_LT", "File List Truncated"},
			{"ellipses", 					"JnBamEllipse", "..."},

			{"server-failed-preamble", 		"JnBamServ_FP", "The Activity Monitor failed because of \n {0}.\nFor more details, refer to the log files.\n\n"},
			{"server-failed-without-preamble", 	"JnBamServ_WP", "{0} \nFor more details, refer to the log files.\n\n"},
			{"server-failed-unknown", 		"JnBamServ_UR", "Unknown reason"},

			{"log-severity-unknown", 	"JnBamLSev_UK", "Unknown"},
			{"log-severity-debug", 		"JnBamLSev_DB", "Debug"},
			{"log-severity-info", 		"JnBamLSev_IN", "Info"},
			{"log-severity-warning", 	"JnBamLSev_WA", "Warning"},
			{"log-severity-error", 		"JnBamLSev_ER", "Error"},
			{"log-severity-critical", 	"JnBamLSev_CR", "Critical"},

			{"jobs-title-template", 		"JnBamtJTitle", "{1} Jobs ({2} Queued {3} Active {4} Waiting for Retry {5} Suspended {6} Incomplete {7} Done - {0} selected)"},
			{"daemons-title-template", 		"JnBamtDTitle", "{1} Daemons ({2} Running {3} Disabled {4} Stopped - {0} selected)"},
			{"processes-title-template", 	"JnBamtPTitle", "{1} Processes ({0} selected)"},
			{"source-to-destination-template", "JnBamtSoToDe", "{0} -> {1}"},

			{"process-refresh-error", 		"JnBamtPro_RE", "The following error occured while trying to refresh the daemon and process data.  This may be a temporary situation.  You may want to turn off the auto refresh option on this data temporarily.  Job data is still being refreshed."},
			};
	/**
	 * Rows run from the narrowest choice, critical logs only, to the widest, all logs. Short names
	 * ending in "+" stand for "and above", matching the wording in column 1.
	 */
	public static final String[][] LOG_SEVERITY_TYPE = {
		//  0-Storage 1-Label 2-Short name
		{"JnBamLSev_32", "Critical logs", "CRITICAL"},
		{"JnBamLSev_16", "Error and above", "ERROR+"},
		{"JnBamLSev_08", "Warning and above", "WARNING+"},
		{"JnBamLSev_04", "Information and above", "INFO+"},
		{"JnBamLSev_02", "All logs", "ALL"},
	};
	/**
	 * There is one row for each of the eight JOB_STATE_* keys, in the order the keys are declared.
	 * Only "job_state_requeued" maps to wording that differs from its key, "Waiting for Retry".
	 */
	public static final String[][] JOB_STATE_TEXT = {
		//  0-Token 1-Storage 2-Label
		{"job_state_queued", 					"JnBamt_JSt00", "Queued"},
		{"job_state_active", 					"JnBamt_JSt01", "Active"},
		{"job_state_requeued", 					"JnBamt_JSt02", "Waiting for Retry"},
		{"job_state_suspended", 				"JnBamt_JSt03", "Suspended"},
		{"job_state_incomplete", 				"JnBamt_JSt04", "Incomplete"},
		{"job_state_done", 						"JnBamt_JSt05", "Done"},
		{"job_state_unknown", 					"JnBamt_JSt06", "Unknown"},
		{"job_state_total", 					"JnBamt_JSt07", "Total"},
		};
	/**
	 * Keys are lower-case words except "RMAN-Catalog". Texts repeat in places: "replicate" and
	 * "snapreplicate" both give "Replication", and "replicateimport" and "snapimport" both give
	 * "Import". The key "delete" here gives "Image Cleanup", while the same string keys
	 * "Delete|D|DELETE" in MENU_ITEM_MAPPING.
	 */
	public static final String[][] JOB_TYPE_TEXT = {
		//  0-Token 1-Storage 2-Label
		{"backup", 					"JnBamt_JTp00", "Backup"},
		{"archive", 					"JnBamt_JTp01", "Archive"},
		{"restore", 					"JnBamt_JTp02", "Restore"},
		{"verify", 					"JnBamt_JTp03", "Media Verify"},
		{"duplicate", 				"JnBamt_JTp04", "Duplication"},
		{"import", 					"JnBamt_JTp05", "Image Import"},
		{"cat-backup",  				"JnBamt_JTp06", "Catalog Backup"},
		{"vault", 					"JnBamt_JTp07", "Vault"},
		{"label", 					"JnBamt_JTp08", "Media Label"},
		{"erase", 					"JnBamt_JTp09", "Media Erase"},
		{"tpreq", 					"JnBamt_JTp10", "Tape Request"},
		{"tpclean", 					"JnBamt_JTp11", "Tape Drive Cleaning"},
		{"tpformat", 				"JnBamt_JTp12", "Optical Media Format"},
		{"vmphsinv",	 				"JnBamt_JTp13", "Physical Inventory"},
		{"dqts", 					"JnBamt_JTp14", "Device Diagnostic"},
		{"dbrecover", 				"JnBamt_JTp15", "Catalog Recovery"},
		{"mcontents",				"JnBamt_JTp16", "Media Contents"},
		{"delete", 					"JnBamt_JTp17", "Image Cleanup"},
		{"liveupdate",				"JnBamt_JTp18", "LiveUpdate"},
		{"generic",					"JnBamt_JTp19", "Generic"},
		{"replicate",				"JnBamt_JTp20", "Replication"},
		{"replicateimport",			"JnBamt_JTp21", "Import"},
		{"snapdupe",					"JnBamt_JTp22", "Backup From Snapshot"},
		{"snapreplicate",			"JnBamt_JTp23", "Replication"},
		{"snapimport",				"JnBamt_JTp24", "Import"},
		{"appstatecapture",		"JnBamt_JTp25", "Application State Capture"},
		{"index-search",      "JnBamt_JTp26", "Index For Search"},
		{"index-cleanup-search",     "JnBamt_JTp27", "Index Cleanup For Search"},
		{"snapshot",                 "JnBamt_JTp28", "Snapshot"},
		{"snapindex",                "JnBamt_JTp29", "Index From Snapshot"},
		{"activate-ir",              "JnBamt_JTp30", "Activate Instant Recovery"},
		{"deactivate-ir",            "JnBamt_JTp31", "Deactivate Instant Recovery"},
		{"reactivate-ir",            "JnBamt_JTp32", "Reactivate Instant Recovery"},
		{"stop-ir",                  "JnBamt_JTp33", "Stop Instant Recovery"},
		{"vm-instant-recovery",      "JnBamt_JTp34", "VM Instant Recovery"},
		{"RMAN-Catalog",                  "JnBamt_JTp35", "RMAN Catalog"},
	};
	/**
	 * Keys share the "job-subtype-" prefix followed by the job kind; for example,
	 * "job-subtype-erase-quick" gives "Quick" and "job-subtype-rman-catalog" gives "RMAN-Catalog".
	 */
	public static final String[][] JOB_SUBTYPE_TEXT = {
		//  0-Token 1-Storage 2-Label
		{"job-subtype-backup-immediate",		"JnBamt_JSu00", "Immediate"},
		{"job-subtype-backup-scheduled",	 	"JnBamt_JSu01", "Scheduled"},
		{"job-subtype-backup-user-directed",	"JnBamt_JSu02", "User-Directed"},
		{"job-subtype-erase-quick",				"JnBamt_JSu03", "Quick"},
		{"job-subtype-erase-long",				"JnBamt_JSu04", "Long"},
		{"job-subtype-dbbackup-staging",  		"JnBamt_JSu05", "DBBackup-Staging"},
		{"job-subtype-dbbackup-cold",           "JnBamt_JSu06", "DBBackup-Cold"},
		{"job-subtype-rman-catalog",           "JnBamt_JSu07", "RMAN-Catalog"},

	};

	/**
	 * Six rows, keyed by the "data-movement-" prefix. The first instant-recovery text contains a
	 * literal ampersand, "Instant Recovery Disk & Tape".
	 */
	public static final String[][] DATA_MOVEMENT_TYPE_TEXT = {
		//  0-Token 1-Storage 2-Label
		{"data-movement-standard",			"JnBamt_DMT00","Standard"},
		{"data-movement-instant-recovery-disk-and-tape",			"JnBamt_DMT01","Instant Recovery Disk & Tape"},
		{"data-movement-instant-recovery-disk",	"JnBamt_DMT02","Instant Recovery Disk"},
		{"data-movement-synthetic",		"JnBamt_DMT03","Synthetic"},
		{"data-movement-disk-staging",		"JnBamt_DMT04","Disk Staging"},
		{"data-movement-snapshot",	"JnBamt_DMT05","Snapshot"},
	};

    /**
     * Five rows, keyed by the "offhost-" prefix. The "offhost-standard" text "Standard" matches
     * the "data-movement-standard" text in the table above, but the two rows have separate tags.
     */
    public static final String[][] OFF_HOST_TYPE_TEXT = {
        //  0-Token 1-Storage 2-Label
        { "offhost-standard",           "JnBamt_OFH00", "Standard"},
        { "offhost-alternative-client",        	    "JnBamt_OFH01", "Alternative Client"},
        { "offhost-third-party",    	    "JnBamt_OFH02", "Third Party Copy"},
        { "offhost-media-copy", 	    "JnBamt_OFH03", "Media Server Copy"},
        { "offhost-nas",     "JnBamt_OFH04", "Network Attached Storage"},
    };
    /**

     * 2D array which maps ID to resource name and default value.

     * [i][0] = request id

     * [i][1] = resource tag

     * [i][2] = default string

     */

    String[][]  JOB_REQUEST_TEXT =   {

    {(9)+"",    "JnBamtJCJobs",   "Viewing jobs"  },

    {(14)+"",   "JnBamtJCJDet",   "Details"       },

    {(17)+"",   "JnBamtJCRest",   "Restart Job"   },

    {(18)+"",   "JnBamtJCDelJ",   "Delete Job"    },

    {(20)+"",   "JnBamtJCCanJ",   "Cancel Job"    },

    {(21)+"",   "JnBamtJCCanA",   "Cancel All Jobs"},

    {(46)+"",   "JnBamtJCSusJ",   "Suspend Job"   },

    {(47)+"",   "JnBamtJCResu",   "Resume Job"    },

};



    /**
     * Column 0 comes from expressions like (9)+"", which are compile-time constant strings such as
     * "9", so a lookup must compare decimal text, as in String.valueOf(9).equals("9"). Codes 1 to
     * 30 are contiguous, so row i holds code i + 1; code 9 sits at index 8. The request table just
     * above has no modifiers but is still public, static and final, and its ids (9, 14, 17, 18,
     * 20, 21, 46, 47) skip values, so its row index does not track the id.
     */
    public static final String[][] MDS_RETRY_REASON_TEXT =
{
    {(1)+"",    "JnBamtMRRMIU",   "Media is in use"           },
    {(2)+"",    "JnBamtMRRDIU",   "Drives are in use"         },
    {(3)+"",    "JnBamtMRMeSO",   "Tape media server is not active"  },
    {(4)+"",    "JnBamtMRRobD",   "Robotic library is down on server"},
    {(5)+"",    "JnBamtMRMSJC",   "Maximum job count has been reached for the storage unit"},
    {(6)+"",    "JnBamtMRMRDe",   "Waiting for media request delay to expire"},
    {(7)+"",    "JnBamtMRLDrD",   "Local drives are down"     },
    {(8)+"",    "JnBamtMRMDIU",   "Media is in a drive that is in use by CyviRa"  },

    {(9)+"",    "JnBamtMRPhDU",   "Physical drives are not available for use"},
    {(10)+"",   "JnBamtMRCMeU",   "Cleaning media is not availalble for use"},

    {(11)+"",   "JnBamtMRDSHO" ,  "Drive scan host is not active" },
    {(12)+"",   "JnBamtMRDMSO" ,  "Disk media server is not active"},
    {(13)+"",   "JnBamtMRNMMC" ,  "Media server is currently not connected to master server"},
    {(14)+"",   "JnBamtMRSNAN" ,  "Media server is not an active node of a cluster"},
    {(15)+"",   "JnBamtMRSJCT" ,  "Storage unit concurrent jobs throttled"},
    {(16)+"",   "JnBamtMRJHDU" ,  "Job history indicates that drives are in use"},
    {(17)+"",   "JnBamtMRRDVU" ,  "Disk volume is temporarily unavailable"},
    {(18)+"",   "JnBamtMRMCVR" ,  "Maximum number of concurrent disk volume readers has been reached"},
    {(19)+"",   "JnBamtMRDGUN" ,  "Disk pool is unavailable"},
    {(20)+"",   "JnBamtMRFPAU" ,  "FT pipes are in use"},

    {(21)+"",   "JnBamtMRDVUm" ,  "Disk volume is unmounting"},
    {(22)+"",   "JnBamtMRDViu" ,  "Disk volume is in use"},
    {(23)+"",   "JnBamtMRRmpm" ,  "Maximum partially full volumes has been reached"},
    {(24)+"",   "JnBamtMRLRSE" ,  "Limit has been reached for requested resource"},
    {(25)+"",   "JnBamtMRDINU",   "Drives are in use in storage unit"},
    {(26)+"",   "JnBamtMRSDSC",   "Waiting for shared tape drive scan to stop"},

    {(27)+"",   "JnBamtMRDVMU",   "Waiting for mount of disk volume"},
    {(28)+"",   "JnBamtMRMFES",   "Mount file for tape already exists"},

    {(29)+"",   "JnBamtMRPACT",   "A pending action is associated with the resource request. User intervention may be required."},

    {(30)+"",   "JnBamtMRDVSL",   "Maximum I/O stream count has been reached for the disk volume."},

};



    /**
     * Codes 98 to 100 sit outside the 1 to 30 range of the table above. Code 98 places its single
     * argument in parentheses, and code 100 is the bare pattern "{0} ({1})", so the arguments a
     * and b give "a (b)".
     */
    public static final String[][] MDS_UNKNOWN_REASON_TEXT =
{
    {(98)+"",   "JnBamtMRWFOR",   "Waiting on resource.  See job details. ({0})"      },
    {(99)+"",   "JnBamtMRWAOR",   "Waiting on resource"       },
    {(100)+"",  "JnBamtMRSDCE",   "{0} ({1})"                  },
};



    /**
     * Codes 1 to 12 are contiguous, so row i holds code i + 1. Codes 5 and 6 share the text "Tape
     * needs write enable" but carry different tags.
     */
    public static final String[][] MDS_PEND_ACT_REASON_TEXT =
{
    {(1)+"",    "JnBamtMANone",   "No action" },
    {(2)+"",    "JnBamtMARADD",   "All drives down"           },
    {(3)+"",    "JnBamtMARMTa",   "Misplaced tape"            },
    {(4)+"",    "JnBamtMARUTa",   "Tape is unmountable"        },
    {(5)+"",    "JnBamtMARobR",   "Tape needs write enable"        },
    {(6)+"",    "JnBamtMANRoR",   "Tape needs write enable"        },
    {(7)+"",    "JnBamtMAVOOS",   "Media on other system"      },
    {(8)+"",    "JnBamtMAVIDD",   "Media in down drive"        },
    {(9)+"",    "JnBamtMARURL",   "Unreadable label"           },
    {(10)+"",   "JnBamtMAAVNA",   "Media in inaccessible ACS"  },
    {(11)+"",   "JnBamtMAALOL",   "LSM Offline"                },
    {(12)+"",   "JnBamtMARVNA",   "Media in inaccessible drive"},
};



    /**

     * EMM Status Reason Code to Text Map

     */

    public static final String[][]  EMM_STATUS_REASON_TEXT =

{

     {(2005001)+"",   "JnBamtEEDrUn",    "No drives are available."},

     {(2005056)+"",   "JnBamtEEmfna",    "The file name used for the mount request already exists."},

     {(2005034)+"",   "JnBamtEErtry",    "Retry the allocation request later."},

     {(2005040)+"",   "JnBamtEEmjcr", "Maximum job count has been reached for the storage unit."},

     // Fibre Transport status codes

     {(2005075)+"",   "JnBamtEEftna",  "Fibre Transport resources are not available."},

     {(2005089)+"",   "JnBamtEEftcn",  "FT client is not running."},

     {(2005090)+"",   "JnBamtEEfcnd", "FT client has no devices configured."},

     {(2005091)+"",   "JnBamtEEcdof", "FT client devices are offline."},

     {(2005092)+"",   "JnBamtEEctdo", "FT server devices for client are offline."},

     {(2005093)+"",   "JnBamtEEscnr", "No FT servers for this client are running."},

};



    /**
     * Three distinct int codes, 0, 1 and 2, that separate setting a priority outright from raising
     * or lowering it.
     */
    public static final int SET_PRIORITY  = 0;
    public static final int INCR_PRIORITY = 1;
    public static final int DECR_PRIORITY = 2;

    /**
     * Holds three step amounts at indexes 0 to 2; for example, CHANGE_PRIORITY_BY[1] is 50. The
     * final modifier fixes only the array reference, so the elements themselves can still be
     * assigned.
     */
    public static final int[] CHANGE_PRIORITY_BY   = {10, 50, 100};

    /**
     * The frozen-image states are long values 0, 1 and 2; an int compared with them is widened to
     * long, so no cast is needed.
     */
    public static final long JFROZEN_IMAGE_NONE         = 0;
    public static final long JFROZEN_IMAGE_CLEANUP_NEEDED   = 1;
    public static final long JFROZEN_IMAGE_CREATED      = 2;

    /**
     * The success codes are 0 for full success and 1 for partial success, as plain ints.
     */
    public static final int JOB_SUCCESS         = 0;
    public static final int JOB_PARTIAL_SUCCESS     = 1;

    /**
     * Each value is used exactly as written. JOB_STATUS_TEXT references these constants rather
     * than repeating the literals, so its rows match whatever the spelling, and a value changed
     * here carries over to the table.
     */
    public static final String  JOB_STATUS_SUCCESS      = "job-status-success";
    public static final String  JOB_STATUS_PARTIAL_SUCCESS  = "job-status-partila-success";
    public static final String  JOB_STATUS_FAILED       = "job-status-failed";

    public static final String[][]  JOB_STATUS_TEXT =
{
    {JOB_STATUS_SUCCESS,        "JnBamt_JSts00" ,   "Successful"            },
    {JOB_STATUS_PARTIAL_SUCCESS,    "JnBamt_JSts01",    "Partially Successful"  },
    {JOB_STATUS_FAILED,     "JnBamt_JSts02" ,   "Failed"                },
};

    /**
     * Five menu group ids, 0 to 4, one each for the main menu and the jobs, daemons, processes and
     * database-log groups.
     */
    public static final int MAIN_MENU_ITEMS         = 0;
    public static final int JOBS_MENU_ITEMS         = 1;
    public static final int DAEMONS_MENU_ITEMS      = 2;
    public static final int PROCESSES_MENU_ITEMS    = 3;
    public static final int NBDBLOGS_MENU_ITEMS     = 4;

    /**
     * Both maxima are 15, one more than the highest index defined below (DRIVE_RESET_MENU_INDEX =
     * 14), which equals the number of indexes from 0 to 14. Adding an index 15 would go past these
     * values.
     */
    public static final int MAX_MAIN_MENU_INDEX = 15;
    public static final int MAX_POPUP_MENU_INDEX    = 15;

    /**
     * Indexes 0 to 11 run contiguously across the job and daemon actions, and the drive items
     * continue from 12; each index is distinct.
     */
    public static final int DELETE_MENU_INDEX       = 0;
    public static final int SELECT_ALL_MENU_INDEX       = 1;
    public static final int DETAILS_MENU_INDEX      = 2;
    public static final int CANCEL_JOB_MENU_INDEX       = 3;
    public static final int SUSPEND_JOB_MENU_INDEX      = 4;
    public static final int RESUME_JOB_MENU_INDEX       = 5;
    public static final int RESTART_JOB_MENU_INDEX      = 6;
    public static final int CHANGE_JOB_PRIORITY_MENU_INDEX  = 7;
    public static final int STOP_DAEMON_MENU_INDEX      = 8;
    public static final int START_DAEMON_MENU_INDEX     = 9;
    public static final int TROUBLE_SHOOTER_MENU_INDEX  = 10;
    public static final int HIERARCHY_MENU_INDEX        = 11;

    // DRIVE MENU ITEMS
    public static final int DRIVE_UP_MENU_INDEX     = 12;
    /**
     * The drive items take 13 and 14, after DRIVE_UP_MENU_INDEX at 12, which closes the run at the
     * highest index.
     */
    public static final int DRIVE_DOWN_MENU_INDEX       = 13;
    public static final int DRIVE_RESET_MENU_INDEX      = 14;

    /**
     * Built with new Boolean, so these are objects distinct from Boolean.FALSE and Boolean.TRUE.
     * The equals and booleanValue methods treat them the same, but == against the library
     * constants is false.
     */
    public static final Boolean BOOLEAN_FALSE = new Boolean(false);
    public static final Boolean BOOLEAN_TRUE  = new Boolean(true);

    /**
     * A primitive true, unlike BOOLEAN_TRUE above, so it needs no unboxing.
     */
    public static final boolean DEFAULT_REFRESH_STATUS  = true;

    /** Default Refresh Rate */
    public static final int  DEFAULT_REFRESH_RATE = 5;

    /**
     * An int initialised with a literal is a compile-time constant, so classes that read it get
     * 200 copied in when they are compiled; changing it requires recompiling those readers as well
     * as this interface.
     */
    public static final int  DELETION_STATUS_THRESHOLD = 200;
}
