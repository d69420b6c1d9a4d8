package vrts.nbu.admin.amtr2;

import vrts.shared.utilities.CollatableString;

// Table model identifiers, layout values, and the label, button, message, and title keys
// used by the Activity Monitor.
public interface ActivityMonitorConstants
{

	/**
	 * Keep these five values distinct, because a shared identifier would no longer tell two tables
	 * apart. Like every String field here they are compile-time constants, so code that reads them
	 * has the value copied in when it is compiled, and changing one means rebuilding its users.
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
     * 1024 × 1024 = 1048576.0. Because it is a double, dividing a byte count gives fractional
     * megabytes, so 1572864 bytes / ONE_MEGABYTE = 1.5.
     */
    public static final double ONE_MEGABYTE = ONE_KILOBYTE * ONE_KILOBYTE;

    public static final String BLANK_STRING = "";
    /**
     * Unlike the hyphenated keys that follow, this holds a finished English sentence.
     */
    public static final String WAITING_STRING =
            "Fetching job details. Please wait.";


    /**
     * This is not a compile-time constant. It is built once when the interface is initialized, and
     * every user shares this single instance.
     */
    public static final CollatableString BLANK_COLLATABLE_STRING =
            new CollatableString(BLANK_STRING);

    // offsets for cascading windows
    public static final int CASCADE_MAX = 16;
    public static final int CASCADE_STARTING_OFFSET = 20;
    public static final int HORIZONTAL_CASCADE_OFFSET = 10;
    public static final int VERTICAL_CASCADE_OFFSET = 30;    

    // label for the jobs tab with no filter.
    public static final String JOBS_TAB_UNFILTERED = "jobs-unfiltered";

    // labels for the other tabs.
    public static final String PROCESSES_TAB_LABEL = "processes";
    /**
     * The tab label keys are all lower case with no separators, unlike the hyphenated keys used
     * for menus.
     */
    public static final String DAEMONS_TAB_LABEL = "daemons";
    public static final String DRIVES_TAB_LABEL = "drives";
    public static final String ACTIVITYLOGS_TAB_LABEL = "activitylogs";
    
    // Main menu items

     public static final String ACTIONS = "actions";
     public static final String CANCEL_JOB = "cancel-job";
     public static final String DELETE = "delete";
     public static final String DETAILS = "details";
     public static final String HELP_TOPICS = "help-topics";
     public static final String OPTIONS = "options";
     public static final String REFRESH = "refresh";
     public static final String SELECT_ALL = "select-all";
     public static final String START_DAEMON = "start-daemon";
     public static final String STOP_DAEMON = "stop-daemon";

     /**
      * Suspend and resume are a pair of menu keys; keep both when changing either.
      */
     public static final String SUSPEND_JOB = "suspend-job";
     public static final String RESUME_JOB  = "resume-job";

     public static final String RESTART_JOB = "restart-job";

     // NOTE!  these have to match with the values used as keys in the
     // BUTTON xxx props further down in this file.
     public static final String TROUBLESHOOTER = "troubleshooter";

     // Keys for the View Menu
     public static final String JOBS_IN_HIERARCHICAL_MANNER = "jobs-in-hierarchical-manner";
     /**
      * The tooltip keys come in a pair for the hierarchical and flat job views. Add a matching
      * tooltip key if another view is added.
      */
     public static final String VIEW_JOB_HIERARCHY = "view-job-hierarchy";
     public static final String JOB_HIERARCHY_VIEW_TOOLTIP = "job-hierarchy-tooltip";
     public static final String JOB_FLAT_VIEW_TOOLTIP = "job-flat-tooltip";
     /**
      * This key keeps capitals that its lower-case neighbours lack. Java strings compare case by
      * case, so copy it exactly as written.
      */
     public static final String CHANGE_JOB_PRIORITY = "Change-Job-Priority";

     // Job state keys
     public static final String QUEUED = "queued";
     /**
      * Each state key has a label key below, prefixed with job_state_. When adding a state, add it
      * to both lists.
      */
     public static final String REQUEUED = "requeued";
     public static final String ACTIVE = "active";
     public static final String SUSPENDED = "suspended";
     public static final String INCOMPLETE = "incomplete";
     public static final String DONE = "done";
     public static final String TOTAL = "total";
     /**
      * This is grouped with the job state keys but names no state.
      */
     public static final String MASTER_SERVER = "server";

     // Job state label keys
     public static final String JOB_STATE_QUEUED = "job_state_queued";
     public static final String JOB_STATE_ACTIVE = "job_state_active";
     public static final String JOB_STATE_REQUEUED = "job_state_requeued";
     public static final String JOB_STATE_SUSPENDED = "job_state_suspended";
     public static final String JOB_STATE_INCOMPLETE = "job_state_incomplete";
     public static final String JOB_STATE_DONE = "job_state_done";
     /**
      * This label has no matching state key above. TOTAL pairs with the TOTAL entry in the state
      * keys.
      */
     public static final String JOB_STATE_UNKNOWN = "job_state_unknown";
     public static final String JOB_STATE_TOTAL  = "job_state_total";

     // process detail labels
     public static final String PROC_DETAIL_NAME_LABEL
        = "proc-detail-Name";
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
     public static final String PROC_DETAIL_THREAD_COUNT_LABEL
        = "proc-detail-Thread-Control";
     public static final String PROC_DETAIL_PRIORITY_BASE_LABEL
        = "proc-detail-Priority-Base";
     public static final String PROC_DETAIL_HANDLE_COUNT_LABEL
        = "proc-detail-Handle-Count";    
     public static final String PROC_DETAIL_PRIORITY_LABEL
        = "proc-detail-priority";
     public static final String PROC_DETAIL_PROC_SIZE_LABEL
        = "proc-detail-proc-size";
     public static final String PROC_DETAIL_START_TIME_LABEL
        = "proc-detail-start-time";

     // daemon detail labels
     public static final String DAEMON_DETAIL_SERVER_LABEL
        = "daemon-detail-Server";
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
     public static final String DAEMON_DETAIL_WEC_LABEL
        = "daemon-detail-Windows-Exit-Code";
     public static final String DAEMON_DETAIL_DEC_LABEL
        = "daemon-detail-Daemon-Exit-Code";

    /**
     * In the daemon groups that follow, the key text mostly repeats the constant's own name,
     * unlike the hyphenated keys elsewhere. These type labels go with
     * DAEMON_DETAIL_DAEMON_TYPE_LABEL.
     */
    public static final String DAEMON_WIN32_OWN_PROCESS_LABEL = "DAEMON_WIN32_OWN_PROCESS_LABEL";
    public static final String DAEMON_WIN32_SHARE_PROCESS_LABEL = "DAEMON_WIN32_SHARE_PROCESS_LABEL";
    public static final String DAEMON_KERNEL_DRIVER_LABEL = "DAEMON_KERNEL_DRIVER_LABEL";
    public static final String DAEMON_FILE_SYSTEM_DRIVER_LABEL = "DAEMON_FILE_SYSTEM_DRIVER_LABEL";
    public static final String DAEMON_INTERACTIVE_PROCESS_LABEL = "DAEMON_INTERACTIVE_PROCESS_LABEL";
    public static final String DAEMON_WIN32_LABEL = "DAEMON_WIN32_LABEL";
    public static final String DAEMON_TYPE_ALL_LABEL = "DAEMON_TYPE_ALL_LABEL";

    /**
     * Status labels that go with DAEMON_DETAIL_STATUS_LABEL.
     */
    public static final String DAEMON_STOPPED_LABEL = "DAEMON_STOPPED_LABEL";
    public static final String DAEMON_START_PENDING_LABEL = "DAEMON_START_PENDING_LABEL";
    public static final String DAEMON_STOP_PENDING_LABEL = "DAEMON_STOP_PENDING_LABEL";
    public static final String DAEMON_RUNNING_LABEL = "DAEMON_RUNNING_LABEL";
    public static final String DAEMON_CONTINUE_PENDING_LABEL = "DAEMON_CONTINUE_PENDING_LABEL";
    public static final String DAEMON_PAUSE_PENDING_LABEL = "DAEMON_PAUSE_PENDING_LABEL";
    public static final String DAEMON_PAUSED_LABEL = "DAEMON_PAUSED_LABEL";
    public static final String DAEMON_NOT_INSTALLED_LABEL = "Not DAEMON_NOT_INSTALLED_LABEL";
    public static final String DAEMON_NOT_LICENSED_LABEL = "DAEMON_NOT_LICENSED_LABEL";
    public static final String DAEMON_FAILED_LABEL = "DAEMON_FAILED_LABEL";
    public static final String DAEMON_RESTART_PENDING_LABEL = "DAEMON_RESTART_PENDING_LABEL";
    public static final String DAEMON_UNKNOWN_LABEL = "DAEMON_UNKNOWN_LABEL";

    /**
     * Accepted-control labels that go with DAEMON_DETAIL_CTRL_ACCEPT_LABEL.
     */
    public static final String DAEMON_ACCEPT_STOP_LABEL = "DAEMON_ACCEPT_STOP_LABEL";
    public static final String DAEMON_ACCEPT_PAUSE_CONTINUE_LABEL = "DAEMON_ACCEPT_PAUSE_CONTINUE_LABEL";
    public static final String DAEMON_ACCEPT_SHUTDOWN_LABEL = "DAEMON_ACCEPT_SHUTDOWN_LABEL";

    /**
     * Start-type labels that go with DAEMON_DETAIL_STARTUP_LABEL.
     */
    public static final String DAEMON_BOOT_START_LABEL = "DAEMON_BOOT_START_LABEL";
    public static final String DAEMON_SYSTEM_START_LABEL = "DAEMON_SYSTEM_START_LABEL";
    public static final String DAEMON_AUTO_START_LABEL = "DAEMON_AUTO_START_LABEL";
    public static final String DAEMON_DEMAND_START_LABEL = "DAEMON_DEMAND_START_LABEL";
    public static final String DAEMON_DISABLED_LABEL = "DAEMON_DISABLED_LABEL";

    public static final String APPLY_CHANGES_TITLE = "apply-changes-title";
    public static final String APPLY_CHANGES_WARNING_TEXT = "apply-changes-warning";

     // labels for the general options
     public static final String AUTO_REFRESH_TITLE_LABEL = "auto-refresh-title-label";
     /**
      * Each confirmation label names one action: job deletion, job cancellation or daemon stop. A
      * new confirmable action needs its own key here.
      */
     public static final String AUTO_REFRESH_LABEL = "auto-refresh-label";
     public static final String AUTO_REFRESH_COMMENT_LABEL = "auto-refresh-comment-label";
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
      * The SHOW_ names read like flags, but their values are label keys ending in -label, like the
      * rest of the group.
      */
     public static final String SHOW_SYSTEM_LOGS_TAB = "system-logs-tab-label";
     public static final String SHOW_SYSTEM_LOGS_DETAILS = "system-logs-details-label";     
     public static final String SYSTEM_LOGS_REFRESH_RATE = "system-logs-refresh-label";
     public static final String SYSTEM_LOGS_DURATION = "system-logs-duration-label";
     public static final String SYSTEM_LOGS_TYPE = "system-logs-type-label";                

     //buttons
    public static final String BUTTON_APPLY = "button-apply";
    public static final String BUTTON_CANCEL = "button-cancel";
    public static final String BUTTON_CLOSE = "button-close";
    public static final String BUTTON_HELP = "button-help";
    public static final String BUTTON_NO = "button-no";
    /**
     * Defined as the menu keys themselves, so each menu item and its button share one key.
     * Changing START_DAEMON or STOP_DAEMON changes the button key too.
     */
    public static final String BUTTON_START_DAEMON = START_DAEMON;
    public static final String BUTTON_STOP_DAEMON = STOP_DAEMON;
    /**
     * Referencing TROUBLESHOOTER directly keeps the menu key and button key from drifting apart.
     */
    public static final String BUTTON_TROUBLESHOOTER = TROUBLESHOOTER;
    public static final String BUTTON_YES = "button-yes";
    public static final String SECONDS_LABEL = "seconds-label";
    public static final String MINUTES_LABEL = "minutes-label";
        
    public static final String BACKUPEXEC_NOT_SUPPORTED = "backupexec-not-supported";
    public static final String NO_STATUS_DESCRIPTION_MESSAGE = "no-trouble-shooting-info";
    public static final String ERROR_STARTING_DAEMON_MESSAGE = "unable-to-start-daemon-message";
    public static final String ERROR_STOPPING_DAEMON_MESSAGE = "unable-to-stop-daemon-message";
    public static final String GENERIC_STATUS_MESSAGE = "generic-status-message";
    public static final String NO_LOCAL_PORT_MESSAGE = "no-local-port-msg";
    public static final String NO_NBU_RELEASE_MESSAGE = "no-nbu-release-msg";
    public static final String PROCESS_TERMINATED_MESSAGE = "process-terminated-message";
    public static final String STOP_DAEMON_CONFIRMATION_MESSAGE = "stop-daemon-confirmation-message";
    public static final String STOP_SERVICE_CONFIRMATION_MESSAGE = "stop-service-confirmation-message";
    public static final String UNABLE_TO_CONNECT_ERROR_MESSAGE = "unable-to-connect-error-message";
    public static final String UNABLE_TO_CONNECT_FAILURE_MESSAGE = "unable-to-connect-failure-message";
    public static final String UNABLE_TO_CREATE_MESSAGE = "unable-to-create-msg";
    public static final String UNABLE_TO_CREATE_TABLE_MESSAGE = "unable-to-create-table-message";
    
    /**
     * Single and all-jobs cancellation have separate keys. Deleting a parent job likewise has its
     * own key, apart from deleting an ordinary job.
     */
    public static final String CANCEL_JOB_CONFIRMATION_MESSAGE = "cancel-job-confirmation-message"; 
    public static final String CANCEL_ALLJOBS_CONFIRMATION_MESSAGE = "cancel-alljobs-confirmation-message"; 
    public static final String DELETE_JOB_CONFIRMATION_MESSAGE = "delete-job-confirmation-message";
    public static final String DELETE_PARENT_JOB_CONFIRMATION_MESSAGE = "delete-parent-job-confirmation-message";
    /**
     * The connection failure keys are grouped by the component named in each key. Several pairs
     * differ only in error versus failed, so pick by exact value.
     */
    public static final String BPJOBD_CONNECTION_LOST_ERROR_MESSAGE = "bpjobd-connection-lost-error-message";
    public static final String BPJOBD_CONNECTION_FAILED_MESSAGE = "bpjobd-connection-failed-message";
    public static final String VNETD_NO_DATA_RECEIVED_MESSAGE = "vnetd-no-data-received-message";
    public static final String VNETD_VERSION_MISMATCH_MESSAGE = "vnetd-version-mismatch-message";
    public static final String VNETD_NO_IPC_STRING_MESSAGE = "vnetd-no-ipc-string-message";
    public static final String VNETD_CANNOT_SEND_ACK_MESSAGE = "vnetd-cannot-send-ack-message";
    public static final String VNETD_CONNECTION_FAILURE_MESSAGE = "vnetd-connection-failure-message";
    public static final String VNETD_NO_CONNECTION_MESSAGE = "vnetd-no-connection-message";
    public static final String SERVER_CONNECTION_ERROR_MESSAGE = "server-connection-error-message";
    public static final String SERVER_CONNECTION_FAILED_MESSAGE = "server-connection-failed-message";	
    public static final String JOB_DELETIONS_IN_PROGRESS_MESSAGE = "job-deletions-in-progress-message";
    public static final String INCOMPLETE_DELETIONS_STATUS_MESSAGE = "incomplete-deletions-status-message";
    public static final String JOB_DELETION_STATUS_MESSAGE = "job-deletion-status-message";
    public static final String DETAILS_MAX_EXCEEDED_MESSAGE = "details-max-exceeded-message";    
    public static final String AUTHORIZATION_ERROR_MESSAGE = "authorization-error-message";
    public static final String AUTHORIZATION_CANCEL_ALL_ERROR_MESSAGE = "authorization-cancel-all-error-message";
    public static final String HOST_SESSION_TOKEN_VALIDATION_FAILED = "host-session-token-validation-failed";
    public static final String SSL_CONNECTION_FAILED_WITH_PROXY = "ssl-connection-failed-with-proxy";

    // Titles for JDialogs
    public static final String JOB_DETAILS_TITLE = "job-details-title";
    public static final String PROCESS_DETAILS_TITLE = "proc-details-title";   
    public static final String DAEMON_DETAILS_TITLE = "daemon-details-title";

    // Titles for Troubleshooters
    public static final String JOB_TROUBLESHOOTER_TITLE = "job-troubleshooter-title";
    /**
     * A per-attempt troubleshooter title, kept apart from the whole-job title above.
     */
    public static final String JOB_ATTEMPT_TROUBLESHOOTER_TITLE = "job-attempt-troubleshooter-title"; 

    // Titles for Error and Warning Pop ups
    public static final String WARNING_TITLE = "warning-title";    
    public static final String FAILURE_TITLE = "failure-title";       
    public static final String AUTH_ERROR_TITLE = "auth-error-title";

    public static final String JOB_HIERARCHY_TITLE =  "job-hierarchy-title";

    /**
     * The first key has an underscore after tab and the second a hyphen. Copy each one exactly,
     * since neither can be derived from the other.
     */
    public static final String TAB_NAME_JOB_OVERVIEW = "tab_name-job-overview";
    public static final String TAB_NAME_DETAILED_STATUS = "tab-name-detailed-status";

    // Keys for job detail labels
    public static final String JOB_INFO_LABEL = "job-info-label";
    public static final String JOB_STATUS_LIST_LABEL = "job-status-list-label";
    /**
     * These two keys drop the job- prefix that their neighbours carry, so no key here can be built
     * from its constant name.
     */
    public static final String JOB_FILE_LIST_LABEL = "file-list-label";
    public static final String JOB_RETENTION_LABEL = "retention-label";
    
    public static final String JOB_BACKUP_SUBTYPE_LABEL = "job-backup-subtype-label";
    public static final String JOB_TYPE_LABEL = "job-type-label";
    public static final String JOB_ERASE_SUBTYPE_LABEL =  "job-erase-subtype-label";
    
    /**
     * Labels for one attempt of a job, shown per try rather than per job.
     */
    public static final String TRY_NUMBER_LABEL = "try-number-label";
    public static final String TRY_JOB_PID_LABEL = "try-job-pid-label";
    public static final String TRY_STARTED_LABEL  = "try-started-label";
    public static final String TRY_STORAGE_UNIT_LABEL = "try-storage-unit-label";
    public static final String TRY_ELAPSED_LABEL = "try-elapsed-label";
    public static final String TRY_MEDIA_SERVER_LABEL = "try-media-server-label";
    public static final String TRY_ENDED_LABEL = "try-ended-label";
    public static final String TRY_KBYTES_WRITTEN_LABEL = "try-kbytes-written-label";
    public static final String TRY_KBYTES_ESTIMATED_LABEL = "try-kbytes-estimated-label"; 
    
}
