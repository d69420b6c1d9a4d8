/*
 * Gathers the Activity Monitor's shared constants into one Java interface, which a class can
 * implement or import statically to use them unqualified. Most String constants are hyphenated,
 * language-independent keys. Many of the two-dimensional String tables lower down take those keys,
 * or raw codes and tokens, as their first column and pair them with a short fixed identifier and
 * default English text. Some of that text holds numbered placeholders such as {0} and {1}. Numeric
 * constants give byte units, cascade spacing, priority steps, menu slot indices and refresh
 * defaults. Nothing here runs, so correctness rests on keys, identifiers and row positions staying
 * consistent across the tables.
 */
package vrts.nbu.admin.amtr2;

import vrts.shared.utilities.CollatableString;

/**
 * Every field here is implicitly public, static and final because this is an interface, so the
 * repeated modifiers change nothing. For the String[][] and int[] fields, final fixes only the
 * reference: the rows and cells stay writable by any code holding the array, and such a change is
 * seen by every reader. All initialisers run once, when the interface is first initialised, and
 * that is also when the CollatableString and Boolean instances further down are built.
 */
public interface ActivityMonitorConstants {

    // <editor-fold defaultstate="collapsed" desc="constant averments">
    public static final String JOBS_TABLE_MODEL_IDENTIFIER = "Activity Monitor Jobs Table";
    /**
     * The table-model identifiers are readable English phrases rather than hyphenated keys, and
     * each differs from the others, so any one of them can be compared against the rest without
     * ambiguity.
     */
    public static final String DAEMONS_TABLE_MODEL_IDENTIFIER = "Activity Monitor Daemons Table";
    public static final String PROCESS_TABLE_MODEL_IDENTIFIER = "Activity Monitor Process Table";
    /**
     * The error-log table identifier follows the same 'Activity Monitor ... Table' pattern as its
     * neighbours.
     */
    public static final String NBDBLOGS_TABLE_MODEL_IDENTIFIER = "Activity Monitor Nbdblogs Table";
    public static final String JOBS_HIERARCHY_TABLE_MODEL_IDENTIFIER = "Activity Monitor Jobs Hierarchy Table";
    /**
     * Declared as a double so that division yields a fraction: 1536 / ONE_KILOBYTE is 1.5, whereas
     * integer division by 1024 would truncate to 1.
     */
    public static final double ONE_KILOBYTE = 1024D;
    /**
     * 1024D * 1024D is a compile-time constant equal to 1048576.0; dividing 5242880 bytes by it
     * gives 5.0, and dividing 1572864 gives 1.5.
     */
    public static final double ONE_MEGABYTE = 1024D * 1024D;
    /**
     * The empty string. BLANK_COLLATABLE_STRING two lines down wraps this same text, so changing
     * it changes both.
     */
    public static final String BLANK_STRING = "";
    /**
     * Unlike most Strings in this file, this is display text itself rather than a key, and it
     * appears in none of the tables below.
     */
    public static final String WAITING_STRING = "Fetching job details. Please wait.";
    /**
     * A single shared CollatableString instance, created once during interface initialisation from
     * BLANK_STRING; every user of this field receives that same object rather than a fresh one.
     */
    public static final CollatableString BLANK_COLLATABLE_STRING = new CollatableString(BLANK_STRING);
    /**
     * The cascade values are plain ints with no unit stated here; CASCADE_MAX is 16, while the
     * three spacing values below are 20, 10 and 30.
     */
    public static final int CASCADE_MAX = 16;
    /**
     * The starting offset is kept separate from the per-step offsets below, so the starting value
     * and the step sizes can each be changed without touching the other.
     */
    public static final int CASCADE_STARTING_OFFSET = 20;
    public static final int HORIZONTAL_CASCADE_OFFSET = 10;
    /**
     * The vertical step of 30 is three times the horizontal step of 10.
     */
    public static final int VERTICAL_CASCADE_OFFSET = 30;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="buttons and menu item labels">
    // these labels are used to keep a mapping of button/menu labels and
    // mnemonics across platforms. The labels should be language independent
    // these labels are used both on the Java and JCD ends.

    // the following labels are used as keys in the Strings database.
    public static final String JOBS_TAB_UNFILTERED = "jobs-unfiltered";
    /**
     * This tab key and its neighbours are the first column of TAB_LABEL_MAPPING, where each row
     * adds a fixed identifier and default tab text: 'processes' pairs with 'JnBamtTabPro' and
     * 'Processes'.
     */
    public static final String PROCESSES_TAB_LABEL = "processes";
    /**
     * 'daemons' pairs with 'JnBamtTabDae' and the default text 'Daemons' in TAB_LABEL_MAPPING.
     */
    public static final String DAEMONS_TAB_LABEL = "daemons";
    /**
     * 'drives' pairs with 'JnBamtTabDri' and 'Drives'. The tab keys are all lower case, and string
     * comparison is case-sensitive, so 'Drives' would not match this key.
     */
    public static final String DRIVES_TAB_LABEL = "drives";
    /**
     * The key 'activitylogs' displays by default as 'Error Logs' in TAB_LABEL_MAPPING, so the key
     * and the shown text share no words; TAB_NAME_JOB_ERROR_LOG further down uses the same 'Error
     * Logs' text.
     */
    public static final String ACTIVITYLOGS_TAB_LABEL = "activitylogs";
    public static final String ACTIONS = "actions";
    /**
     * Heads rows in MENU_ITEM_MAPPING ('Cancel Job|C') and TOOL_TIP_MAPPING ('Cancel Job'). Menu
     * and button texts pack fields separated by '|'; here they are the label 'Cancel Job' and the
     * mnemonic letter 'C', while tooltip texts carry no such fields.
     */
    public static final String CANCEL_JOB = "cancel-job";
    /**
     * 'delete' is the same string as IMAGEDELETE further down, so the two cannot be told apart by
     * value. Each table uses only one of them: MENU_ITEM_MAPPING gives 'Delete|D|DELETE', and
     * JOB_TYPE_TEXT gives 'Image Cleanup'.
     */
    public static final String DELETE = "delete";
    public static final String DETAILS = "details";
    /**
     * Its menu text 'Help Topics|H|F1' has three '|' fields: the label, the mnemonic and a
     * keystroke name. Code that splits menu texts must therefore allow for a third field as well
     * as for texts with none.
     */
    public static final String HELP_TOPICS = "help-topics";
    /**
     * Appears as a key only in TOOL_TIP_MAPPING, where it pairs with 'Options'.
     */
    public static final String OPTIONS = "options";
    /**
     * One key with three texts: BUTTON_LABEL_MAPPING has 'Refresh|R', MENU_ITEM_MAPPING has
     * 'Refresh|R|F5', and TOOL_TIP_MAPPING has 'Refresh'. Which fields are present depends on the
     * table consulted.
     */
    public static final String REFRESH = "refresh";
    /**
     * 'Select All|E|control A' has a keystroke field that contains a space, so the fields must be
     * split on '|' only; splitting on whitespace would cut 'control A' in two.
     */
    public static final String SELECT_ALL = "select-all";
    /**
     * Same string as BUTTON_START_DAEMON. The menu row gives 'Start Daemon|T', while the button
     * row for the equal key gives 'Start|S'.
     */
    public static final String START_DAEMON = "start-daemon";
    /**
     * Same string as BUTTON_STOP_DAEMON. Its menu text is 'Stop Daemon|P', and the button text for
     * the equal key is 'Stop|T'.
     */
    public static final String STOP_DAEMON = "stop-daemon";
    /**
     * Menu text 'Suspend Job|S'. The suspend, resume and restart keys each appear in both
     * MENU_ITEM_MAPPING and TOOL_TIP_MAPPING, with the tooltip text equal to the menu label
     * without its mnemonic.
     */
    public static final String SUSPEND_JOB = "suspend-job";
    /**
     * Menu text 'Resume Job|R' and tooltip 'Resume Job'.
     */
    public static final String RESUME_JOB = "resume-job";
    /**
     * Restart uses the mnemonic J in 'Restart Job|J', not R.
     */
    public static final String RESTART_JOB = "restart-job";
    /**
     * Equal to BUTTON_TROUBLESHOOTER. The menu text 'Troubleshooter...|B' and the button text
     * 'Troubleshooter...|T' differ only in the mnemonic.
     */
    public static final String TROUBLESHOOTER = "troubleshooter";
    /**
     * Its menu text 'Jobs in Hierarchical Manner' has no '|' at all, so splitting yields only the
     * label and no mnemonic field; VIEW_JOB_HIERARCHY below has the same single-field form.
     */
    public static final String JOBS_IN_HIERARCHICAL_MANNER = "jobs-in-hierarchical-manner";
    /**
     * Menu text 'View Job Hierarchy', again with no mnemonic field.
     */
    public static final String VIEW_JOB_HIERARCHY = "view-job-hierarchy";
    /**
     * Tooltip key for the hierarchical job view. TOOL_TIP_MAPPING gives 'Click to view the jobs in
     * hierarchical manner ' with a trailing space, so trimming would change the stored text.
     */
    public static final String JOB_HIERARCHY_VIEW_TOOLTIP = "job-hierarchy-tooltip";
    /**
     * Pairs with 'Click to switch back to the flat view' in TOOL_TIP_MAPPING.
     */
    public static final String JOB_FLAT_VIEW_TOOLTIP = "job-flat-tooltip";
    /**
     * The only key in this group with capital letters: 'Change-Job-Priority'. String comparison is
     * case-sensitive, so 'change-job-priority' would not match it. Its menu text is 'Change Job
     * Priority|G'.
     */
    public static final String CHANGE_JOB_PRIORITY = "Change-Job-Priority";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="keys for table dash board labels">
    public static final String QUEUED = "queued";
    /**
     * These short dashboard keys are separate strings from the job_state_ keys below.
     * JOB_STATE_TEXT is keyed by the job_state_ forms, so 'requeued' and 'job_state_requeued' are
     * not interchangeable.
     */
    public static final String REQUEUED = "requeued";
    /**
     * 'active' is another short dashboard key, distinct from JOB_STATE_ACTIVE's
     * 'job_state_active'.
     */
    public static final String ACTIVE = "active";
    public static final String SUSPENDED = "suspended";
    public static final String INCOMPLETE = "incomplete";
    public static final String DONE = "done";
    /**
     * 'total' is also a dashboard key; its job-state counterpart JOB_STATE_TOTAL is
     * 'job_state_total'.
     */
    public static final String TOTAL = "total";
    public static final String MASTER_SERVER = "server";

    /**
     * JOB_STATE_TEXT lists the eight job_state_ keys in the same order as they are declared here,
     * with identifiers JnBamt_JSt00 to JnBamt_JSt07, so queued is JSt00 and total is JSt07.
     */
    public static final String JOB_STATE_QUEUED = "job_state_queued";
    /**
     * 'job_state_active' shows 'Active' with identifier JnBamt_JSt01.
     */
    public static final String JOB_STATE_ACTIVE = "job_state_active";
    /**
     * Displays as 'Waiting for Retry', not 'Requeued'. The same wording appears in
     * JOBS_TITLE_TEMPLATE, where {4} fills the 'Waiting for Retry' count.
     */
    public static final String JOB_STATE_REQUEUED = "job_state_requeued";
    /**
     * Shows 'Suspended' (JSt03); incomplete and done follow as JSt04 and JSt05.
     */
    public static final String JOB_STATE_SUSPENDED = "job_state_suspended";
    public static final String JOB_STATE_INCOMPLETE = "job_state_incomplete";
    public static final String JOB_STATE_DONE = "job_state_done";
    /**
     * 'Unknown' with identifier JnBamt_JSt06. It is one of several 'Unknown' texts in this file,
     * each reached through its own key.
     */
    public static final String JOB_STATE_UNKNOWN = "job_state_unknown";
    /**
     * Total sits among the real states as a key in its own right, mapped to 'Total' with
     * identifier JnBamt_JSt07.
     */
    public static final String JOB_STATE_TOTAL = "job_state_total";

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="keys for proc detail table">
    // the keys for process detail model column names
    public static final String PROC_DETAIL_NAME_LABEL = "proc-detail-Name";
    /**
     * Each process detail key is the first column of PROC_DETAIL_LABEL_NAMES, followed by a fixed
     * identifier and the default label, e.g. 'proc-detail-Server' pairs with 'JnBamtEsever' and
     * 'Server'.
     */
    public static final String PROC_DETAIL_SERVER_LABEL = "proc-detail-Server";
    /**
     * 'proc-detail-PID' shows 'PID'. The keys keep the capitalisation of their label words, so
     * they must be matched exactly as written.
     */
    public static final String PROC_DETAIL_PID_LABEL = "proc-detail-PID";
    /**
     * Processor time and total processor time get separate keys and separate labels, 'Processor
     * Time' and 'Total Processor Time'.
     */
    public static final String PROC_DETAIL_PROCTIME_LABEL = "proc-detail-Processor-Time";
    public static final String PROC_DETAIL_TOTAL_PROC_TIME_LABEL = "proc-detail-Total-Processor-Time";
    /**
     * 'Working Set', with PROC_DETAIL_PEAK_WORKING_SET_LABEL giving the separate 'Peak Working
     * Set'.
     */
    public static final String PROC_DETAIL_WORKING_SET_LABEL = "proc-detail-Working-Set";
    /**
     * 'Elapsed Time' appears both here and in PROC_COLUMN_HEADER_NAMES, as column '9' there.
     */
    public static final String PROC_DETAIL_ELAP_TIME_LABEL = "proc-detail-Elapsed-Time";
    /**
     * User and privileged times each come as a plain and a total pair, four keys in all.
     */
    public static final String PROC_DETAIL_USER_TIME_LABEL = "proc-detail-User-Time";
    public static final String PROC_DETAIL_TOTAL_USER_TIME_LABEL = "proc-detail-Total-User-Time";
    public static final String PROC_DETAIL_PRIV_TIME_LABEL = "proc-detail-Privileged-Time";
    public static final String PROC_DETAIL_TOTAL_PRIV_TIME_LABEL = "proc-detail-Total-Privileged-Time";
    /**
     * 'proc-detail-Virtual-Bytes' shows 'Virtual Bytes', and the peak key shows 'Peak Virtual
     * Bytes'.
     */
    public static final String PROC_DETAIL_VIRTUAL_BYTE_LABEL = "proc-detail-Virtual-Bytes";
    public static final String PROC_DETAIL_PEAK_VIR_BYTES_LABEL = "proc-detail-Peak-Virtual-Bytes";
    /**
     * The value 'proc-detail-Page-Faults-Per-Second' pairs with the label 'Page Faults Per
     * Second'.
     */
    public static final String PROC_DETAIL_PAGE_FAULT_PER_PAGE_LABEL = "proc-detail-Page-Faults-Per-Second";
    public static final String PROC_DETAIL_PEAK_WORKING_SET_LABEL = "proc-detail-Peak-Working-Set";
    /**
     * The pool keys show 'Pool Paged Bytes' and 'Pool Non-Paged Bytes'; the second label contains
     * a hyphen.
     */
    public static final String PROC_DETAIL_POOL_PAGED_BYTES_LABEL = "proc-detail-Pool-Paged-Bytes";
    public static final String PROC_DETAIL_POOL_NON_PG_BYTES_LABEL = "proc-detail-Pool-Non-Paged-Bytes";
    /**
     * 'Page File Bytes' and, for the next key, 'Peak Page File Bytes'.
     */
    public static final String PROC_DETAIL_PAGE_FILE_BYTES_LABEL = "proc-detail-Page-File-Bytes";
    public static final String PROC_DETAIL_PEAK_PG_FILE_BYTES_LABEL = "proc-detail-Peak-Page-File-Bytes";
    /**
     * 'Private Bytes'.
     */
    public static final String PROC_DETAIL_PRIVATE_BYTES_LABEL = "proc-detail-Private-Bytes";
    /**
     * The value ends in 'Thread-Control', while PROC_DETAIL_LABEL_NAMES shows 'Thread Count' for
     * it; only the key string has to match between this constant and that table.
     */
    public static final String PROC_DETAIL_THREAD_COUNT_LABEL = "proc-detail-Thread-Control";
    /**
     * 'Priority Base', followed by 'Handle Count' for the next key.
     */
    public static final String PROC_DETAIL_PRIORITY_BASE_LABEL = "proc-detail-Priority-Base";
    public static final String PROC_DETAIL_HANDLE_COUNT_LABEL = "proc-detail-Handle-Count";
    /**
     * The last three process keys switch to lower-case words. They follow Handle Count in
     * PROC_DETAIL_LABEL_NAMES, which has 26 rows. PROC_COLUMN_HEADER_NAMES has 25 columns and has
     * no 'Priority' column.
     */
    public static final String PROC_DETAIL_PRIORITY_LABEL = "proc-detail-priority";
    /**
     * Shows 'Process Size (MB)'; the unit is part of the label text.
     */
    public static final String PROC_DETAIL_PROC_SIZE_LABEL = "proc-detail-proc-size";
    /**
     * 'Start Time', the last of the 26 rows in PROC_DETAIL_LABEL_NAMES.
     */
    public static final String PROC_DETAIL_START_TIME_LABEL = "proc-detail-start-time";

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="keys for daemon detail table">
    // the keys for daemon detail model column names
    public static final String DAEMON_DETAIL_SERVER_LABEL = "daemon-detail-Server";
    /**
     * Daemon detail keys head rows of DAEMON_DETAIL_LABEL_NAMES in the same order as they are
     * declared here, with server first and daemon exit code eleventh.
     */
    public static final String DAEMON_DETAIL_DAEMON_LABEL = "daemon-detail-Daemon";
    /**
     * 'Status' here; DAEMON_COLUMN_HEADER_NAMES has a 'Status' column numbered '3'.
     */
    public static final String DAEMON_DETAIL_STATUS_LABEL = "daemon-detail-Status";
    /**
     * The detail key reads 'Binary-Pathname'; DAEMON_COLUMN_HEADER_NAMES has a matching 'Binary
     * Pathname' column numbered '4'.
     */
    public static final String DAEMON_DETAIL_BIN_PATH_LABEL = "daemon-detail-Binary-Pathname";
    /**
     * 'Daemon Code' and 'Daemon Type' are columns '5' and '6' in DAEMON_COLUMN_HEADER_NAMES.
     */
    public static final String DAEMON_DETAIL_DAEMON_CODE_LABEL = "daemon-detail-Daemon-Code";
    public static final String DAEMON_DETAIL_DAEMON_TYPE_LABEL = "daemon-detail-Daemon-Type";
    /**
     * 'Startup' and 'Start Name' are two different fields; the startup kinds themselves have their
     * own labels further down.
     */
    public static final String DAEMON_DETAIL_STARTUP_LABEL = "daemon-detail-Startup";
    public static final String DAEMON_DETAIL_START_NAME_LABEL = "daemon-detail-Start-Name";
    /**
     * Labelled 'Controls Accepted'. Separately, the three DAEMON_ACCEPT_ labels below display as
     * 'stoppable', 'pausable' and 'shutdown-aware'.
     */
    public static final String DAEMON_DETAIL_CTRL_ACCEPT_LABEL = "daemon-detail-Controls-Accepted";
    /**
     * Windows and daemon exit codes have separate keys and separate columns, numbered '10' and
     * '11' in DAEMON_COLUMN_HEADER_NAMES.
     */
    public static final String DAEMON_DETAIL_WEC_LABEL = "daemon-detail-Windows-Exit-Code";
    public static final String DAEMON_DETAIL_DEC_LABEL = "daemon-detail-Daemon-Exit-Code";

    /**
     * From here on, each value spells its constant's own name in upper case instead of a
     * hyphenated key. These values match the first column of DAEMON_DETAIL_LABEL_NAMES, where this
     * one shows 'Win32 Own'.
     */
    public static final String DAEMON_WIN32_OWN_PROCESS_LABEL = "DAEMON_WIN32_OWN_PROCESS_LABEL";
    /**
     * Shows 'Win32 Share'.
     */
    public static final String DAEMON_WIN32_SHARE_PROCESS_LABEL = "DAEMON_WIN32_SHARE_PROCESS_LABEL";
    /**
     * Shows 'Kernel Driver', and the next key shows 'File System Driver'.
     */
    public static final String DAEMON_KERNEL_DRIVER_LABEL = "DAEMON_KERNEL_DRIVER_LABEL";
    public static final String DAEMON_FILE_SYSTEM_DRIVER_LABEL = "DAEMON_FILE_SYSTEM_DRIVER_LABEL";
    /**
     * Displays as 'Interactive'.
     */
    public static final String DAEMON_INTERACTIVE_PROCESS_LABEL = "DAEMON_INTERACTIVE_PROCESS_LABEL";
    /**
     * The plain win32 label shows 'Win32'.
     */
    public static final String DAEMON_WIN32_LABEL = "DAEMON_WIN32_LABEL";
    /**
     * Shown as 'All'; it is the last type label before the state labels in
     * DAEMON_DETAIL_LABEL_NAMES.
     */
    public static final String DAEMON_TYPE_ALL_LABEL = "DAEMON_TYPE_ALL_LABEL";

    /**
     * State labels map to short words: this one to 'Stopped', DAEMON_START_PENDING_LABEL to
     * 'Starting', and DAEMON_STOP_PENDING_LABEL to 'Stopping'.
     */
    public static final String DAEMON_STOPPED_LABEL = "DAEMON_STOPPED_LABEL";
    public static final String DAEMON_START_PENDING_LABEL = "DAEMON_START_PENDING_LABEL";
    public static final String DAEMON_STOP_PENDING_LABEL = "DAEMON_STOP_PENDING_LABEL";
    /**
     * Shows 'Running'. It is distinct from DAEMON_STATUS_RUNNING further down, whose hyphenated
     * key also yields 'Running' but through MISCELLANEOUS_TEXT.
     */
    public static final String DAEMON_RUNNING_LABEL = "DAEMON_RUNNING_LABEL";
    /**
     * The pending states show 'Continuing' and 'Pausing', and the paused state shows 'Paused'.
     */
    public static final String DAEMON_CONTINUE_PENDING_LABEL = "DAEMON_CONTINUE_PENDING_LABEL";
    public static final String DAEMON_PAUSE_PENDING_LABEL = "DAEMON_PAUSE_PENDING_LABEL";
    public static final String DAEMON_PAUSED_LABEL = "DAEMON_PAUSED_LABEL";
    public static final String DAEMON_NOT_INSTALLED_LABEL = "Not DAEMON_NOT_INSTALLED_LABEL";
    /**
     * Maps to 'Not Licensed'.
     */
    public static final String DAEMON_NOT_LICENSED_LABEL = "DAEMON_NOT_LICENSED_LABEL";
    /**
     * Shows 'Failed'.
     */
    public static final String DAEMON_FAILED_LABEL = "DAEMON_FAILED_LABEL";
    /**
     * Restart pending reads 'Restarting'.
     */
    public static final String DAEMON_RESTART_PENDING_LABEL = "DAEMON_RESTART_PENDING_LABEL";
    /**
     * Shows 'Unknown'; this is one of several 'Unknown' texts in the file, alongside
     * JOB_STATE_UNKNOWN and LOG_SEVERITY_UNKNOWN, each with its own key.
     */
    public static final String DAEMON_UNKNOWN_LABEL = "DAEMON_UNKNOWN_LABEL";
    /**
     * Accept labels map to lower-case words, 'stoppable' here, unlike the capitalised state
     * labels.
     */
    public static final String DAEMON_ACCEPT_STOP_LABEL = "DAEMON_ACCEPT_STOP_LABEL";
    public static final String DAEMON_ACCEPT_PAUSE_CONTINUE_LABEL = "DAEMON_ACCEPT_PAUSE_CONTINUE_LABEL";
    /**
     * Shows 'shutdown-aware', the only accept word with a hyphen.
     */
    public static final String DAEMON_ACCEPT_SHUTDOWN_LABEL = "DAEMON_ACCEPT_SHUTDOWN_LABEL";
    /**
     * Startup labels: boot and system map to 'Boot' and 'System'.
     */
    public static final String DAEMON_BOOT_START_LABEL = "DAEMON_BOOT_START_LABEL";
    public static final String DAEMON_SYSTEM_START_LABEL = "DAEMON_SYSTEM_START_LABEL";
    /**
     * Auto start shows 'Automatic' and DAEMON_DEMAND_START_LABEL below shows 'Manual', so the
     * shown word does not echo the constant.
     */
    public static final String DAEMON_AUTO_START_LABEL = "DAEMON_AUTO_START_LABEL";
    public static final String DAEMON_DEMAND_START_LABEL = "DAEMON_DEMAND_START_LABEL";
    /**
     * 'Disabled' as a startup value. The separate DAEMON_STATUS_DISABLED key also yields
     * 'Disabled', but through MISCELLANEOUS_TEXT.
     */
    public static final String DAEMON_DISABLED_LABEL = "DAEMON_DISABLED_LABEL";

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="keys for dialog titles and buttons label">
    // the keys for various dialog titles and other strings
    public static final String APPLY_CHANGES_TITLE = "apply-changes-title";
    /**
     * This key and the option keys after it head rows of SERVER_ACCESS_TAB_LABELS_MAPPING; this
     * one gives 'Do you want to apply the changes you made to Activity Monitor Options?'.
     * APPLY_CHANGES_TITLE gives 'Activity Monitor Warning'.
     */
    public static final String APPLY_CHANGES_WARNING_TEXT = "apply-changes-warning";
    /**
     * The title text ' Auto refresh ' has a space on each side, while AUTO_REFRESH_LABEL's text
     * 'Auto refresh' has none, so the two keys are not interchangeable.
     */
    public static final String AUTO_REFRESH_TITLE_LABEL = "auto-refresh-title-label";
    public static final String AUTO_REFRESH_LABEL = "auto-refresh-label";
    /**
     * Its text has two paragraphs separated by a blank line, written as '\n\n'. The first names
     * the Daemons tab, the Processes tab and job details elapsed time as what the setting affects.
     */
    public static final String AUTO_REFRESH_COMMENT_LABEL = "auto-refresh-comment-label";
    /**
     * The comment text names the four window kinds that the limit counts together: Job Details,
     * Daemon Details, Process Details and Troubleshooter.
     */
    public static final String DETAILS_MAX_COMMENT_LABEL = "details-max-comment-label";
    /**
     * The title ' Confirmations ' is padded with a space on each side, like the auto-refresh
     * title.
     */
    public static final String CONFIRMATIONS_TITLE_LABEL = "confirmations-title-label";
    public static final String CONFIRMATIONS_LABEL = "confirmations-label";
    /**
     * The three confirm keys map to 'Confirm job deletions', 'Confirm job cancellations' and
     * 'Confirm stop daemons'.
     */
    public static final String CONFIRM_JOB_DELETIONS_LABEL = "confirm-job-deletions-label";
    public static final String CONFIRM_JOB_CANCELLATIONS_LABEL = "confirm-job-cancellations-label";
    public static final String CONFIRM_STOP_DAEMONS_LABEL = "confirm-stop-daemons-label";
    /**
     * This title text, ' Maximum details windows', has only a leading space, unlike the titles
     * padded on both sides.
     */
    public static final String DETAILS_MAX_TITLE_LABEL = "details-max-title-label";
    public static final String DETAILS_MAX_LABEL = "details-max-label";
    /**
     * 'Error logs ' has a trailing space. The system-logs values do not echo their constant names:
     * SHOW_SYSTEM_LOGS_TAB, for example, is 'system-logs-tab-label'.
     */
    public static final String SYSTEM_LOGS_TITLE_LABEL = "system-logs-title-label";
    /**
     * Pairs with 'Show error logs in Activity Monitor', and SHOW_SYSTEM_LOGS_DETAILS with 'Show
     * error logs in Job Details window'.
     */
    public static final String SHOW_SYSTEM_LOGS_TAB = "system-logs-tab-label";
    public static final String SHOW_SYSTEM_LOGS_DETAILS = "system-logs-details-label";
    /**
     * Pairs with 'Refresh display every', and SYSTEM_LOGS_DURATION with 'Show error logs for
     * last'. The same table also holds the unit words '(seconds)' and '(minutes)' under
     * SECONDS_LABEL and MINUTES_LABEL.
     */
    public static final String SYSTEM_LOGS_REFRESH_RATE = "system-logs-refresh-label";
    public static final String SYSTEM_LOGS_DURATION = "system-logs-duration-label";
    /**
     * 'Show error logs for'; the severity choices themselves are listed in LOG_SEVERITY_TYPE.
     */
    public static final String SYSTEM_LOGS_TYPE = "system-logs-type-label";
    /**
     * Button keys head rows of BUTTON_LABEL_MAPPING, whose texts pack the label and the mnemonic:
     * 'Apply|A' for this one.
     */
    public static final String BUTTON_APPLY = "button-apply";
    /**
     * 'Cancel|C'; BUTTON_CLOSE gives 'Close|C'.
     */
    public static final String BUTTON_CANCEL = "button-cancel";
    public static final String BUTTON_CLOSE = "button-close";
    /**
     * 'Help|H'.
     */
    public static final String BUTTON_HELP = "button-help";
    /**
     * 'No|N'; BUTTON_YES gives 'Yes|Y'.
     */
    public static final String BUTTON_NO = "button-no";
    /**
     * These three button keys reuse the values 'start-daemon', 'stop-daemon' and 'troubleshooter'
     * of START_DAEMON, STOP_DAEMON and TROUBLESHOOTER, so equals() treats each pair as one key.
     * Which text appears depends on the table consulted, BUTTON_LABEL_MAPPING or
     * MENU_ITEM_MAPPING.
     */
    public static final String BUTTON_START_DAEMON = "start-daemon";
    public static final String BUTTON_STOP_DAEMON = "stop-daemon";
    public static final String BUTTON_TROUBLESHOOTER = "troubleshooter";
    public static final String BUTTON_YES = "button-yes";
    /**
     * Unit words include their parentheses: '(seconds)' here and '(minutes)' for MINUTES_LABEL.
     */
    public static final String SECONDS_LABEL = "seconds-label";
    public static final String MINUTES_LABEL = "minutes-label";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="keys for various messages">
    // the following keys are for various messages
    public static final String BACKUPEXEC_NOT_SUPPORTED = "backupexec-not-supported";
    /**
     * Message keys head rows of MESSAGE_MAPPING. This one's text, 'Description unavailable for
     * status ', ends in a space and has no placeholder.
     */
    public static final String NO_STATUS_DESCRIPTION_MESSAGE = "no-trouble-shooting-info";
    /**
     * Four placeholders: {0} the daemon, {1} the host, {2} the status code and {3} extra text.
     * Arguments ('d1', 'h1', '25', 'x') give 'Error starting daemon d1 on h1 - status code: 25 x'.
     */
    public static final String ERROR_STARTING_DAEMON_MESSAGE = "unable-to-start-daemon-message";
    /**
     * Same four-argument layout as the start message, with 'stopping' in place of 'starting'.
     */
    public static final String ERROR_STOPPING_DAEMON_MESSAGE = "unable-to-stop-daemon-message";
    /**
     * The argument order is reversed relative to the connection messages: {0} is the status code
     * and {1} the server. ('5', 'h1') gives 'Status code 5 from Server h1', followed by a newline
     * and '(No Error Message)'.
     */
    public static final String GENERIC_STATUS_MESSAGE = "generic-status-message";
    /**
     * {0} is the host being connected to, and {1} is a reason placed before the fixed '(Inform
     * your system administrator.)'.
     */
    public static final String NO_LOCAL_PORT_MESSAGE = "no-local-port-msg";
    /**
     * {0} names the server, and {1} is the error, which follows a newline.
     */
    public static final String NO_NBU_RELEASE_MESSAGE = "no-nbu-release-msg";
    /**
     * One placeholder, the process, in 'Process {0} has terminated.'.
     */
    public static final String PROCESS_TERMINATED_MESSAGE = "process-terminated-message";
    /**
     * The daemon confirmation is a plain question. The service variant below is longer, warns that
     * dependent services stop too, and ends with 'Click OK to Continue'.
     */
    public static final String STOP_DAEMON_CONFIRMATION_MESSAGE = "stop-daemon-confirmation-message";
    public static final String STOP_SERVICE_CONFIRMATION_MESSAGE = "stop-service-confirmation-message";
    /**
     * The error form adds the cause as {1} after a newline; UNABLE_TO_CONNECT_FAILURE_MESSAGE has
     * only the server {0} and no cause.
     */
    public static final String UNABLE_TO_CONNECT_ERROR_MESSAGE = "unable-to-connect-error-message";
    public static final String UNABLE_TO_CONNECT_FAILURE_MESSAGE = "unable-to-connect-failure-message";
    /**
     * {0} names what could not be created, in 'Internal Error. Unable to create Activity Monitor
     * {0}.'.
     */
    public static final String UNABLE_TO_CREATE_MESSAGE = "unable-to-create-msg";
    /**
     * {0} is the tab name in 'Unable to create table for the {0} tab.'.
     */
    public static final String UNABLE_TO_CREATE_TABLE_MESSAGE = "unable-to-create-table-message";
    /**
     * The selected-jobs cancel confirmation is one sentence; the all-jobs text below puts a
     * newline before its question.
     */
    public static final String CANCEL_JOB_CONFIRMATION_MESSAGE = "cancel-job-confirmation-message";
    public static final String CANCEL_ALLJOBS_CONFIRMATION_MESSAGE = "cancel-alljobs-confirmation-message";
    /**
     * The parent-job variant below adds that the child jobs are deleted too; both texts call the
     * action irreversible and take no arguments.
     */
    public static final String DELETE_JOB_CONFIRMATION_MESSAGE = "delete-job-confirmation-message";
    public static final String DELETE_PARENT_JOB_CONFIRMATION_MESSAGE = "delete-parent-job-confirmation-message";

    /**
     * Two job-daemon connection texts: the lost-error form appends the error as {1} after a
     * newline, and the failed form carries only the server {0}.
     */
    public static final String BPJOBD_CONNECTION_LOST_ERROR_MESSAGE = "bpjobd-connection-lost-error-message";
    public static final String BPJOBD_CONNECTION_FAILED_MESSAGE = "bpjobd-connection-failed-message";

    /**
     * Each VNETD_ message starts with the server as {0}; this one, for no data received, has no
     * other placeholder.
     */
    public static final String VNETD_NO_DATA_RECEIVED_MESSAGE = "vnetd-no-data-received-message";
    /**
     * Five placeholders: {0} the server, {1},{2} the received pair and {3},{4} the required pair,
     * so ('h1','1','2','3','4') ends with 'received 1,2 required 3,4.'.
     */
    public static final String VNETD_VERSION_MISMATCH_MESSAGE = "vnetd-version-mismatch-message";
    /**
     * The IPC-string and ack variants also take only the server {0}.
     */
    public static final String VNETD_NO_IPC_STRING_MESSAGE = "vnetd-no-ipc-string-message";
    public static final String VNETD_CANNOT_SEND_ACK_MESSAGE = "vnetd-cannot-send-ack-message";
    /**
     * {1} is the error status, printed after 'VNETD error status: ' and followed by a full stop.
     */
    public static final String VNETD_CONNECTION_FAILURE_MESSAGE = "vnetd-connection-failure-message";
    /**
     * The no-connection variant takes only {0}.
     */
    public static final String VNETD_NO_CONNECTION_MESSAGE = "vnetd-no-connection-message";

    /**
     * The server-connection pair mirrors the unable-to-connect pair: the error form has the server
     * {0} and the cause {1} after a newline, with a full stop after {1}; the failed form has only
     * {0}.
     */
    public static final String SERVER_CONNECTION_ERROR_MESSAGE = "server-connection-error-message";
    public static final String SERVER_CONNECTION_FAILED_MESSAGE = "server-connection-failed-message";
    /**
     * Uses {0} once and {1} twice. Numbered placeholders may repeat, so both appearances of {1}
     * show the same argument: with ('Yes','No') the text says to select No to exit immediately and
     * warns 'If No is selected'.
     */
    public static final String JOB_DELETIONS_IN_PROGRESS_MESSAGE = "job-deletions-in-progress-message";
    /**
     * 'Remaining jobs to delete: {0}' and JOB_DELETION_STATUS_MESSAGE's 'Deleting {0} jobs' each
     * take a single count.
     */
    public static final String INCOMPLETE_DELETIONS_STATUS_MESSAGE = "incomplete-deletions-status-message";
    public static final String JOB_DELETION_STATUS_MESSAGE = "job-deletion-status-message";
    /**
     * {0} is the current window limit. The text refers the user to the 'Maximum details windows'
     * option, whose label key is DETAILS_MAX_LABEL, and it quotes that name with escaped double
     * quotes.
     */
    public static final String DETAILS_MAX_EXCEEDED_MESSAGE = "details-max-exceeded-message";
    /**
     * Three placeholders: {0} the subject named as not authorized, {1} the job, and {2} further
     * text after a blank line. The cancel-all variant below drops the job and has two
     * placeholders.
     */
    public static final String AUTHORIZATION_ERROR_MESSAGE = "authorization-error-message";
    public static final String AUTHORIZATION_CANCEL_ALL_ERROR_MESSAGE = "authorization-cancel-all-error-message";
    /**
     * The identifiers of this row and the next, 'JnBTokenFail' and 'JnBSSLFailed', do not use the
     * 'JnBamt' prefix that every other MESSAGE_MAPPING row has.
     */
    public static final String HOST_SESSION_TOKEN_VALIDATION_FAILED = "host-session-token-validation-failed";
    /**
     * {0} is the host the Activity Monitor could not reach because the SSL connection could not be
     * established.
     */
    public static final String SSL_CONNECTION_FAILED_WITH_PROXY = "ssl-connection-failed-with-proxy";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="keys for diloag titles">
    // the following labels are keys that resolve to dialog titles
    public static final String JOB_DETAILS_TITLE = "job-details-title";
    /**
     * Title keys head rows of FRAME_TITLE_MAPPING: 'Process Details: {0}' here, with 'Job Details:
     * {0}' and 'Daemon Details: {0}' for the neighbouring keys.
     */
    public static final String PROCESS_DETAILS_TITLE = "proc-details-title";
    public static final String DAEMON_DETAILS_TITLE = "daemon-details-title";

    /**
     * 'Job {0}' for the whole job. The attempt title 'Job {0} (Attempt {1})' adds the attempt
     * number as {1}, so ('7','2') gives 'Job 7 (Attempt 2)'.
     */
    public static final String JOB_TROUBLESHOOTER_TITLE = "job-troubleshooter-title";
    public static final String JOB_ATTEMPT_TROUBLESHOOTER_TITLE = "job-attempt-troubleshooter-title";
    /**
     * The warning, failure and authorization titles carry no placeholders: 'Activity Monitor
     * Warning', 'Activity Monitor Failure' and 'Authorization Error'.
     */
    public static final String WARNING_TITLE = "warning-title";
    public static final String FAILURE_TITLE = "failure-title";
    public static final String AUTH_ERROR_TITLE = "auth-error-title";
    /**
     * Its identifier, 'JnBamt__jobHrcyTlt', is longer than the twelve characters of the other
     * FRAME_TITLE_MAPPING identifiers such as 'JnBamtJDeTtl'.
     */
    public static final String JOB_HIERARCHY_TITLE  = "job-hierarchy-title";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="keys for job details">
    // the following labels are keys that resolve in job detail labels
    public static final String TAB_NAME_JOB_OVERVIEW = "tab_name-job-overview";
    /**
     * Job details keys head rows of JOB_DETAILS_MAPPING; this tab shows as 'Detailed Status', and
     * TAB_NAME_JOB_OVERVIEW shows as 'Job Overview'.
     */
    public static final String TAB_NAME_DETAILED_STATUS = "tab-name-detailed-status";

    /**
     * Label texts in JOB_DETAILS_MAPPING include their trailing colon, e.g. 'Job Information:',
     * while the four tab names have none.
     */
    public static final String JOB_INFO_LABEL = "job-info-label";
    /**
     * Displays 'Status (Per Attempt):'.
     */
    public static final String JOB_STATUS_LIST_LABEL = "job-status-list-label";
    /**
     * These two values drop the 'job-' prefix: 'file-list-label' and 'retention-label'. They show
     * 'File List:' and 'Retention:'.
     */
    public static final String JOB_FILE_LIST_LABEL = "file-list-label";
    public static final String JOB_RETENTION_LABEL = "retention-label";
    /**
     * The subtype labels are 'Backup Type:' and 'Erase Type:'; JOB_SUBTYPE_TEXT holds the texts
     * for the subtype keys themselves.
     */
    public static final String JOB_BACKUP_SUBTYPE_LABEL = "job-backup-subtype-label";
    /**
     * 'Job Type:'.
     */
    public static final String JOB_TYPE_LABEL = "job-type-label";
    public static final String JOB_ERASE_SUBTYPE_LABEL = "job-erase-subtype-label";

    /**
     * Try keys display with the word 'Attempt', e.g. 'Attempt:' here and 'Attempt Started:' for
     * TRY_STARTED_LABEL.
     */
    public static final String TRY_NUMBER_LABEL = "try-number-label";
    /**
     * 'Job PID:', the same wording as the 'Job PID' column of the jobs table.
     */
    public static final String TRY_JOB_PID_LABEL = "try-job-pid-label";
    public static final String TRY_STARTED_LABEL = "try-started-label";
    /**
     * 'Storage Unit:' and TRY_MEDIA_SERVER_LABEL's 'Media Server:' repeat the wording of the jobs
     * table columns.
     */
    public static final String TRY_STORAGE_UNIT_LABEL = "try-storage-unit-label";
    /**
     * 'Attempt Elapsed:', and TRY_ENDED_LABEL gives 'Attempt Ended:'.
     */
    public static final String TRY_ELAPSED_LABEL = "try-elapsed-label";
    public static final String TRY_MEDIA_SERVER_LABEL = "try-media-server-label";
    public static final String TRY_ENDED_LABEL = "try-ended-label";
    /**
     * 'Current Kilobytes Written:'. Written and estimated amounts have separate labels for both
     * kilobytes and files, four keys in all.
     */
    public static final String TRY_KBYTES_WRITTEN_LABEL = "try-kbytes-written-label";
    public static final String TRY_KBYTES_ESTIMATED_LABEL = "try-kbytes-estimated-label";
    public static final String TRY_FILES_WRITTEN_LABEL = "try-files-written-label";
    public static final String TRY_FILES_ESTIMATED_LABEL = "try-files-estimated-label";
    /**
     * 'KB/Sec:' matches the 'KB/Sec' column of the jobs table.
     */
    public static final String TRY_KBYTES_PER_SECOND_LABEL = "try-kbytes-per-second-label";

    /**
     * These try- values have no -label suffix and are separate keys from TRY_STARTED_LABEL,
     * TRY_ELAPSED_LABEL and TRY_ENDED_LABEL above, whose values end in -label.
     */
    public static final String TRY_START_TIME_LABEL = "try-start-time";
    public static final String TRY_ELAPSED_TIME_LABEL = "try-elapsed-time";
    public static final String TRY_END_TIME_LABEL = "try-end-time";
    /**
     * 'try-session-id' shows 'Session ID:' in JOB_DETAILS_MAPPING.
     */
    public static final String TRY_SESSION_ID_LABEL = "try-session-id";
    /**
     * The value 'try-media_to_eject' mixes a hyphen with underscores, so any lookup must use it
     * exactly. It shows 'Media To Eject:'.
     */
    public static final String TRY_MEDIA_TO_EJECT_LABEL = "try-media_to_eject";
    /**
     * 'Current File:'.
     */
    public static final String TRY_CURRENT_FILE_LABEL = "try-current-file";

    /**
     * Tab names: 'Job Hierarchy' here and, for TAB_NAME_JOB_ERROR_LOG, 'Error Logs', which is the
     * same text the activitylogs tab gets in TAB_LABEL_MAPPING.
     */
    public static final String TAB_NAME_JOB_HIERARCHY = "tab-name-job-hierarchy";
    public static final String TAB_NAME_JOB_ERROR_LOG = "tab-name-job-err-log";
    /**
     * Job information keys head rows of JOB_INFO_MAPPING, each a 'Label: {0}' template. This one
     * reads 'Job Policy: {0}', so the argument 'p1' gives 'Job Policy: p1'.
     */
    public static final String JOB_CLASS_LABEL = "job-class-label";
    /**
     * 'Job Schedule: {0}', and JOB_SCHEDULE_TYPE_LABEL gives 'Schedule Type: {0}'.
     */
    public static final String JOB_SCHEDULE_LABEL = "job-schedule-label";
    public static final String JOB_SCHEDULE_TYPE_LABEL = "job-schedule-type-label";
    /**
     * 'Priority: {0}'; owner and group follow as 'Owner: {0}' and 'Group: {0}'.
     */
    public static final String JOB_PRIORITY_LABEL = "job-priority-label";
    public static final String JOB_OWNER_LABEL = "job-owner-label";
    public static final String JOB_GROUP_LABEL = "job-group-label";
    /**
     * The value 'job-master_server-label' mixes separators and must be matched as written; its
     * text is 'Master Server: {0}'.
     */
    public static final String JOB_MASTER_SERVER_LABEL = "job-master_server-label";
    /**
     * 'Compression: {0}'.
     */
    public static final String JOB_COMPRESSION_LABEL = "job-compression-label";
    /**
     * The one job information template without a label: '{0}%', so 42 gives '42%'.
     */
    public static final String JOB_PERCENT_COMPLETE_LABEL = "job-percent-complete-label";


    /**
     * Each TRY_FILE_KEY_ value is built with new String(...), so it is a distinct object: ==
     * against an equal literal is false, and equals() must be used instead. Because new
     * String(...) is not a constant expression, these fields are not inlined into other classes
     * and cannot serve as switch case labels. The wrapped text is the token itself, 'ActivePid'
     * here.
     */
    public static final String TRY_FILE_KEY_ACTIVE_PID = new String("ActivePid");
    /**
     * Many tokens head rows of JOB_DETAILS_STATUS_LIST_MAPPING, where {0} opens each line.
     * 'BEGIN_OPERATION' gives '{0} - begin {1}', so ('t1','backup') yields 't1 - begin backup'.
     */
    public static final String TRY_FILE_KEY_BEGIN_OPERATION = new String("BEGIN_OPERATION");
    /**
     * The begin-reading and begin-writing lines take only {0}: '{0} - begin reading' and '{0} -
     * begin writing'.
     */
    public static final String TRY_FILE_KEY_BEGIN_READING = new String("BEGIN_READING");
    public static final String TRY_FILE_KEY_BEGIN_WRITING = new String("BEGIN_WRITING");
    /**
     * '{0} - connected; connect time: {1}' puts the duration second.
     */
    public static final String TRY_FILE_KEY_CONNECTED = new String("CONNECTED");
    /**
     * The connecting key's token is 'CONNECT', not 'CONNECTING'; matching must use the token as
     * written. Its line is '{0} - connecting'.
     */
    public static final String TRY_FILE_KEY_CONNECTING = new String("CONNECT");
    /**
     * The destination and source tokens are mixed case ('DestMediaServer', 'SrcStorageUnit'), and
     * comparison is case-sensitive.
     */
    public static final String TRY_FILE_KEY_DESTINATION_MEDIA_SERVER = new String("DestMediaServer");
    public static final String TRY_FILE_KEY_DESTINATION_STORAGE_UNIT = new String("DestStorageUnit");
    /**
     * '{0} - end {1}; elapsed time {2}' takes three arguments, with the operation name second.
     */
    public static final String TRY_FILE_KEY_END_OPERATION = new String("END_OPERATION");
    /**
     * '{0} - end reading; read time: {1}'.
     */
    public static final String TRY_FILE_KEY_END_READING = new String("END_READING");
    /**
     * The synthetic reader end line is '{0} - end synthetic reader {1}; read time: {2}'. The
     * writer end line has no reader argument and puts the time at {1}.
     */
    public static final String TRY_FILE_KEY_END_SYNTH_READER = new String("END_SYNTH_READER");
    public static final String TRY_FILE_KEY_END_SYNTH_WRITER = new String("END_SYNTH_WRITER");
    /**
     * '{0} - end writing; write time: {1}'; END_WRITING_NO_TIME below gives the form without the
     * time.
     */
    public static final String TRY_FILE_KEY_END_WRITING = new String("END_WRITING");
    /**
     * The mixed-case tokens 'Ended', 'Files', 'Kilobytes', 'Started', 'Status' and 'Try' sit
     * beside the upper-case event tokens and have no row in JOB_DETAILS_STATUS_LIST_MAPPING.
     */
    public static final String TRY_FILE_KEY_ENDED = new String("Ended");
    /**
     * '{0} - erased {1}; erase time: {2}' versus ERASING's '{0} - erasing {1}': the finished form
     * adds a duration.
     */
    public static final String TRY_FILE_KEY_ERASED = new String("ERASED");
    public static final String TRY_FILE_KEY_ERASING = new String("ERASING");
    /**
     * Four arguments: '{0} - sending extents {1}-{2} to reader {3}', so ('t','5','9','2') gives 't
     * - sending extents 5-9 to reader 2'.
     */
    public static final String TRY_FILE_KEY_EXTENTS = new String("EXTENTS");
    public static final String TRY_FILE_KEY_FILES = new String("Files");
    /**
     * 'KbPerSec' is a token, not display text.
     */
    public static final String TRY_FILE_KEY_KBYTES_PER_SECOND = new String("KbPerSec");
    public static final String TRY_FILE_KEY_KILOBYTES = new String("Kilobytes");
    /**
     * Five arguments: '{0} - {1} {2} (pid={3}) {4}', with the process id fourth, inside 'pid='.
     */
    public static final String TRY_FILE_KEY_LOG = new String("LOG");
    /**
     * Labeled and labeling follow the erased/erasing pattern: the finished form adds '; label
     * time: {2}'.
     */
    public static final String TRY_FILE_KEY_LABELED = new String("LABELED");
    public static final String TRY_FILE_KEY_LABELING = new String("LABELING");
    /**
     * '{0} - media needed: {1}'.
     */
    public static final String TRY_FILE_KEY_MEDIA_ID_NEEDED = new String("MEDIA_ID_NEEDED");
    /**
     * '{0} - mounted {1}; mount time: {2}'; MOUNTED_NO_TIME below drops the '; mount time: {2}'
     * part.
     */
    public static final String TRY_FILE_KEY_MOUNTED = new String("MOUNTED");
    /**
     * '{0} - mounting {1}'.
     */
    public static final String TRY_FILE_KEY_MOUNTING = new String("MOUNTING");
    /**
     * '{0} - number of images required: {1}'.
     */
    public static final String TRY_FILE_KEY_NUMBER_OF_IMAGES_REQUIRED = new String("NUMBER_OF_IMAGES_REQUIRED");
    /**
     * 'NumTapesToEject' is camel case, unlike the upper-case event tokens.
     */
    public static final String TRY_FILE_KEY_NUMBER_OF_TAPES_TO_EJECT = new String("NumTapesToEject");
    public static final String TRY_FILE_KEY_POSITIONED = new String("POSITIONED");
    /**
     * '{0} - positioning {1} to file {2}': the media second and the file number third.
     */
    public static final String TRY_FILE_KEY_POSITIONING = new String("POSITIONING");
    /**
     * The arguments are out of textual order: '{0} - started process {2} (pid={1})', so
     * ('t','4321','p') gives 't - started process p (pid=4321)'. PROCESS_END uses the same order
     * with 'ended'.
     */
    public static final String TRY_FILE_KEY_PROCESS = new String("PROCESS");
    public static final String TRY_FILE_KEY_PROCESS_END = new String("PROCESS_END");
    /**
     * '{0} - job {1} was restarted as job {2}': the old job id second and the new one third.
     */
    public static final String TRY_FILE_KEY_RESTARTING = new String("RESTARTING");
    public static final String TRY_FILE_KEY_RESTORED_FROM_IMAGE = new String("RESTORED_FROM_IMAGE");
    /**
     * '{0} - restoring from image {1}'; the restored form adds '; restore time: {2}'.
     */
    public static final String TRY_FILE_KEY_RESTORING_FROM_IMAGE = new String("RESTORING_FROM_IMAGE");
    public static final String TRY_FILE_KEY_SESSION_ID = new String("SessionID");
    public static final String TRY_FILE_KEY_SOURCE_MEDIA_SERVER = new String("SrcMediaServer");
    public static final String TRY_FILE_KEY_SOURCE_STORAGE_UNIT = new String("SrcStorageUnit");
    public static final String TRY_FILE_KEY_STARTED = new String("Started");
    /**
     * The snapshot lines take the alternate client as {1}, the cache device as {1}, or the client
     * as {1} and the method as {2}.
     */
    public static final String TRY_FILE_KEY_SNAPSHOT_ALT_CLIENT = new String("SNAPSHOT_ALT_CLIENT");
    public static final String TRY_FILE_KEY_SNAPSHOT_CACHE = new String("SNAPSHOT_CACHE");
    /**
     * '{0} - {2} snapshot with identifier {1}' prints {2} before {1}.
     */
    public static final String TRY_FILE_KEY_SNAPSHOT_ID = new String("SNAPSHOT_ID");
    public static final String TRY_FILE_KEY_SNAPSHOT_METHOD = new String("SNAPSHOT_METHOD");
    /**
     * Five arguments: '{0} - begin synthetic reader {1} for {2} extents from {3} on {4}'. The
     * writer start line takes only the destination as {1}.
     */
    public static final String TRY_FILE_KEY_START_SYNTH_READER = new String("START_SYNTH_READER");
    public static final String TRY_FILE_KEY_START_SYNTH_WRITER = new String("START_SYNTH_WRITER");
    public static final String TRY_FILE_KEY_STATUS = new String("Status");
    public static final String TRY_FILE_KEY_TRY = new String("Try");
    /**
     * '{0} - waiting for termination'.
     */
    public static final String TRY_FILE_KEY_WAITING_FOR_TERMINATION = new String("WAITING_FOR_TERMINATION");
    /**
     * '{0} - expected media {1}; found {2} media' is the format line. WRONG_MEDIA_ID's '{0} -
     * expected media {1}; found media {2}' places {2} after the word 'media' instead of before it.
     */
    public static final String TRY_FILE_KEY_WRONG_MEDIA_FORMAT = new String("WRONG_MEDIA_FORMAT");
    public static final String TRY_FILE_KEY_WRONG_MEDIA_ID = new String("WRONG_MEDIA_ID");
    /**
     * The BMR tokens give fixed texts after {0}: collecting BMR information, transferring it to
     * the master server, and transfer successful.
     */
    public static final String TRY_FILE_KEY_COLLECTING_BMR_INFO = new String("COLLECTING_BMR_INFO");
    public static final String TRY_FILE_KEY_TRANSFERRING_BMR_INFO = new String("TRANSFERRING_BMR_INFO");
    public static final String TRY_FILE_KEY_TRANSFERRED_BMR_INFO = new String("TRANSFERRED_BMR_INFO");
    /**
     * Vault lock tokens come in acquired, released and waiting forms for five locks: global,
     * session ID, duplication, assign slot and eject. Each status text takes only {0}.
     */
    public static final String TRY_FILE_KEY_VAULT_GLOBAL_LOCK_ACQUIRED = new String("VAULT_GLOBAL_LOCK_ACQUIRED");
    public static final String TRY_FILE_KEY_VAULT_GLOBAL_LOCK_RELEASED = new String("VAULT_GLOBAL_LOCK_RELEASED");
    public static final String TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_ACQUIRED = new String("VAULT_SESSION_ID_LOCK_ACQUIRED");
    public static final String TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_RELEASED = new String("VAULT_SESSION_ID_LOCK_RELEASED");
    public static final String TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_ACQUIRED = new String("VAULT_DUPLICATION_LOCK_ACQUIRED");
    public static final String TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_RELEASED = new String("VAULT_DUPLICATION_LOCK_RELEASED");
    public static final String TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_ACQUIRED = new String("VAULT_ASSIGN_SLOT_LOCK_ACQUIRED");
    public static final String TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_RELEASED = new String("VAULT_ASSIGN_SLOT_LOCK_RELEASED");
    public static final String TRY_FILE_KEY_VAULT_EJECT_LOCK_ACQUIRED = new String("VAULT_EJECT_LOCK_ACQUIRED");
    public static final String TRY_FILE_KEY_VAULT_EJECT_LOCK_RELEASED = new String("VAULT_EJECT_LOCK_RELEASED");
    /**
     * Waiting lines read '{0} - vault waiting for global lock' and likewise for the other four
     * locks.
     */
    public static final String TRY_FILE_KEY_VAULT_WAITING_FOR_GLOBAL_LOCK = new String("VAULT_WAITING_FOR_GLOBAL_LOCK");
    public static final String TRY_FILE_KEY_VAULT_WAITING_FOR_SESSION_ID_LOCK = new String("VAULT_WAITING_FOR_SESSION_ID_LOCK");
    public static final String TRY_FILE_KEY_VAULT_WAITING_FOR_DUPLICATION_LOCK = new String("VAULT_WAITING_FOR_DUPLICATION_LOCK");
    public static final String TRY_FILE_KEY_VAULT_WAITING_FOR_ASSIGN_SLOT_LOCK = new String("VAULT_WAITING_FOR_ASSIGN_SLOT_LOCK");
    public static final String TRY_FILE_KEY_VAULT_WAITING_FOR_EJECT_LOCK = new String("VAULT_WAITING_FOR_EJECT_LOCK");
    /**
     * '{0} - vault lock acquisition failed' and the release-failed form do not name a lock.
     */
    public static final String TRY_FILE_KEY_VAULT_LOCK_ACQUISITION_FAILED = new String("VAULT_LOCK_ACQUISITION_FAILED");
    public static final String TRY_FILE_KEY_VAULT_LOCK_RELEASE_FAILED = new String("VAULT_LOCK_RELEASE_FAILED");
    /**
     * From here the constants are named VLT_, but their tokens spell VAULT_, e.g.
     * 'VAULT_DPLCTN_BATCH_START'. Text: '{0} - Starting duplication batch {1} of {2} for {3}
     * images'.
     */
    public static final String TRY_FILE_KEY_VLT_DPLCTN_BATCH_START = new String("VAULT_DPLCTN_BATCH_START");
    /**
     * Five arguments: batch {1} of {2}, then {3} of {4} images duplicated. ('t','1','3','10','12')
     * gives 't - Duplication batch 1 of 3 completed. 10 of 12 images duplicated'.
     */
    public static final String TRY_FILE_KEY_VLT_DPLCTN_BATCH_END = new String("VAULT_DPLCTN_BATCH_END");
    /**
     * {1} is the policy and {2} the schedule of the catalog backup; the end line takes only {0}.
     */
    public static final String TRY_FILE_KEY_VLT_CTLG_BKUP_START = new String("VAULT_CTLG_BKUP_START");
    public static final String TRY_FILE_KEY_VLT_CTLG_BKUP_END = new String("VAULT_CTLG_BKUP_END");
    /**
     * Eject start takes a media count as {1}; the end line takes the status as {1} and reports {2}
     * of {3} media ejected.
     */
    public static final String TRY_FILE_KEY_VLT_EJECT_START = new String("VAULT_EJECT_START");
    public static final String TRY_FILE_KEY_VLT_EJECT_END = new String("VAULT_EJECT_END");
    /**
     * The report generation and distribution start and end lines take only {0}.
     */
    public static final String TRY_FILE_KEY_VLT_RPTS_GEN_START = new String("VAULT_RPTS_GEN_START");
    public static final String TRY_FILE_KEY_VLT_RPTS_GEN_END = new String("VAULT_RPTS_GEN_END");
    public static final String TRY_FILE_KEY_VLT_RPTS_DIST_START = new String("VAULT_RPTS_DIST_START");
    public static final String TRY_FILE_KEY_VLT_RPTS_DIST_END = new String("VAULT_RPTS_DIST_END");
    /**
     * The skipped, failed and deferred vault steps each produce fixed text after {0}.
     */
    public static final String TRY_FILE_KEY_VLT_DPLCTN_SKIPPED = new String("VAULT_DPLCTN_SKIPPED");
    public static final String TRY_FILE_KEY_VLT_CTLG_BKUP_SKIPPED = new String("VAULT_CTLG_BKUP_SKIPPED");
    public static final String TRY_FILE_KEY_VLT_CTLG_BKUP_FAILED = new String("VAULT_CTLG_BKUP_FAILED");
    public static final String TRY_FILE_KEY_VLT_EJECT_SKIPPED = new String("VAULT_EJECT_SKIPPED");
    public static final String TRY_FILE_KEY_VLT_EJECT_DEFERRED = new String("VAULT_EJECT_DEFERRED");
    public static final String TRY_FILE_KEY_VLT_RPTS_DEFERRED = new String("VAULT_RPTS_DEFERRED");
    /**
     * '{0} - Media Ejected from Robot.  Please empty MAP.' contains two spaces after the first
     * full stop.
     */
    public static final String TRY_FILE_KEY_VLT_EJECT_EMPTY_MAP = new String("VAULT_EJECT_EMPTY_MAP");
    /**
     * '{0} - Cleaning of drive {2} from server {1} with media {3}.' prints the drive before the
     * server. The space in new String ("CLEANING") has no effect.
     */
    public static final String TRY_FILE_KEY_CLEANING = new String ("CLEANING");
    /**
     * The token 'VAULT_MDA_NOT_IN_ROBOT' gives '{0} - {1} media not in Robot'.
     */
    public static final String TRY_FILE_KEY_VLT_MDA_NOT_IN_ROBOT = new String ("VAULT_MDA_NOT_IN_ROBOT");
    /**
     * Resource tokens: the requesting, reserving, granted and reserved lines take the resource as
     * {1}, and AWAITING_RESOURCE adds a further {2} after a full stop.
     */
    public static final String TRY_FILE_KEY_REQUESTING_RESOURCE = new String ("REQUESTING_RESOURCE");
    /**
     * '{0} - job resume failed {1}'.
     */
    public static final String TRY_FILE_KEY_JOB_RESUME_FAILED = new String ("JOB_RESUME_FAILED");
    public static final String TRY_FILE_KEY_RESERVING_RESOURCE = new String("RESERVING_RESOURCE");
    public static final String TRY_FILE_KEY_AWAITING_RESOURCE = new String("AWAITING_RESOURCE");
    public static final String TRY_FILE_KEY_RESOURCE_GRANTED = new String("RESOURCE_GRANTED");
    public static final String TRY_FILE_KEY_RESOURCE_RESERVED = new String("RESOURCE_RESERVED");
    /**
     * '{0} - current media {1} complete, requesting next media {2}'. AWAITING_NEXT_MEDIA has the
     * same shape plus {3} after a full stop.
     */
    public static final String TRY_FILE_KEY_REQUESTING_NEXT_MEDIA = new String("REQUESTING_NEXT_MEDIA");
    /**
     * The logical and physical retry rows have the same text, 'Resource is busy, will retry
     * allocation later.', with no placeholder at all, not even the leading {0}.
     */
    public static final String TRY_FILE_KEY_RETRY_LOGICAL = new String("RETRY_LOGICAL");
    public static final String TRY_FILE_KEY_RETRY_PHYSICAL = new String("RETRY_PHYSICAL");
    /**
     * Eleven placeholders, {0} to {10}, spread over several lines, each continuation starting with
     * a newline and a run of spaces. Robot type and number print as '{3}({2})', so type 'T' at {3}
     * and number '0' at {2} show 'T(0)'.
     */
    public static final String TRY_FILE_KEY_MDS_RETRY = new String("MDS_RETRY");
    /**
     * Twelve placeholders, {0} to {11}. The text starts with a newline, and robot type and number
     * print as '{8}({7})'.
     */
    public static final String TRY_FILE_KEY_MDS_PEND_ACT = new String("MDS_PEND_ACT");
    /**
     * 'EMM_STATUS' has no status-line row. EMM_STATUS_REASON_TEXT maps seven-digit status strings
     * such as '2005001' to reasons, and its rows are not in numeric order.
     */
    public static final String TRY_FILE_KEY_EMM_STATUS = new String("EMM_STATUS");
    /**
     * '{0} - current media {1} complete, awaiting next media {2}. {3}'.
     */
    public static final String TRY_FILE_KEY_AWAITING_NEXT_MEDIA = new String("AWAITING_NEXT_MEDIA");
    /**
     * 'Operation Status: {0}' has no leading dash form; {0} is the status itself.
     */
    public static final String TRY_FILE_KEY_OPERATION_STATUS = new String("OPERATION_STATUS");
    /**
     * '{0} - Mounting disk volume {1}'. The scan-drive-stop line adds the media server as {2}.
     */
    public static final String TRY_FILE_KEY_RB_MOUNTING_DISK_VOLUME = new String("RB_MOUNTING_DISK_VOLUME");
    public static final String TRY_FILE_KEY_RB_WAITING_FOR_STOP_DRIVE_SCAN = new String("RB_WAITING_FOR_STOP_DRIVE_SCAN");
    /**
     * '{0} - Opening Fibre Transport connection, Backup Id: {1}'.
     */
    public static final String TRY_FILE_KEY_FT_OPENED_PIPES = new String("FT_OPENED_PIPES");
    /**
     * '{0} - vault duplication aborted by administrator' takes only {0}.
     */
    public static final String TRY_FILE_KEY_VAULT_DPLCTN_ABORTED = new String("VAULT_DPLCTN_ABORTED");
    /**
     * '{0} - {1} of {2} selected images failed the pre-duplication validation in Vault': the
     * failed count, then the total.
     */
    public static final String TRY_FILE_KEY_VAULT_PRE_DUP_VALIDATION_FAILED = new String("VAULT_PRE_DUP_VALIDATION_FAILED");
    /**
     * Each PDV_FAIL reason takes the image count as {1}; this one quotes the rule name "Disk Only"
     * with escaped double quotes.
     */
    public static final String TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_ON_DISK = new String("VAULT_PDV_FAIL_NOT_ON_DISK");
    public static final String TRY_FILE_KEY_VAULT_PDV_FAIL_ALREADY_DUPED = new String("VAULT_PDV_FAIL_ALREADY_DUPED");
    public static final String TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_IN_ROBOT = new String("VAULT_PDV_FAIL_NOT_IN_ROBOT");
    public static final String TRY_FILE_KEY_VAULT_PDV_FAIL_MAX_COPIES = new String("VAULT_PDV_FAIL_MAX_COPIES");
    public static final String TRY_FILE_KEY_VAULT_PDV_FAIL_HOT_CTLG_IMG = new String("VAULT_PDV_FAIL_HOT_CTLG_IMG");
    /**
     * '{0} - vault duplication: {1} images of {2} do not match any Media Server duplication rule'.
     */
    public static final String TRY_FILE_KEY_VAULT_DUP_NO_ADV_DUP_MS_RULE = new String("VAULT_DUP_NO_ADV_DUP_MS_RULE");
    /**
     * {1} is a number of seconds to sleep before the eject.
     */
    public static final String TRY_FILE_KEY_VAULT_SLEEP_PRIOR_EJECT = new String("VAULT_SLEEP_PRIOR_EJECT");
    /**
     * The suspend-failure lines all read 'failed to suspend {1} of {2} media' and differ in their
     * phrasing: after duplication, after catalog backup, plain, at eject time, or for the next
     * session.
     */
    public static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_DUP = new String("VAULT_SUSPEND_FAIL_AFTER_DUP");
    public static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_CATALOG_BKUP = new String("VAULT_SUSPEND_FAIL_AFTER_CATALOG_BKUP");
    public static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL = new String("VAULT_SUSPEND_FAIL");
    public static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AT_EJECT_TIME = new String("VAULT_SUSPEND_FAIL_AT_EJECT_TIME");
    public static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_FOR_NEXT_SES = new String("VAULT_SUSPEND_FAIL_FOR_NEXT_SES");
    /**
     * This token keeps the VLT_ spelling, 'VLT_NUMBER_OF_MEDIA_IN_DRIVE', unlike the VAULT_ tokens
     * above. Text: '{0} - failed to eject {1} media. Reason: MEDIA_IN_USE'.
     */
    public static final String TRY_FILE_KEY_VLT_NUMBER_OF_MEDIA_IN_DRIVE = new String("VLT_NUMBER_OF_MEDIA_IN_DRIVE");
    /**
     * Text: '{0} - starting eject operation'.
     */
    public static final String TRY_FILE_KEY_VAULT_SLEEP_AFTER_EJECT = new String("VAULT_SLEEP_AFTER_EJECT");
    /**
     * '{0} - eject operation is waiting for available MAP elements of robot'.
     */
    public static final String TRY_FILE_KEY_VAULT_WAITING_FOR_EMPTY_CAP = new String("VAULT_WAITING_FOR_EMPTY_CAP");
    /**
     * '{0} - duplication batch {1} started. Job ID: {2}'.
     */
    public static final String TRY_FILE_KEY_VAULT_DUP_BATCH_AND_JOBID = new String("VAULT_DUP_BATCH_AND_JOBID");
    /**
     * '{0} - estimated {1} kbytes needed'.
     */
    public static final String TRY_FILE_KEY_ESTIMATED_KBYTES = new String("ESTIMATED_KBYTES");
    public static final String TRY_FILE_KEY_TRANSPORT = new String("Transport");
    /**
     * Recover-to-import tokens: the skipping and success lines take the backup id as {1}, and the
     * failure lines add a status {2}, e.g. ('t','b1','5') gives 't - Import failed for backup id
     * b1 with status 5'.
     */
    public static final String TRY_FILE_KEY_SKIPPING_BACKUP_ID = new String("SKIPPING_BACKUP_ID");
    public static final String TRY_FILE_KEY_IMPORT_BID_SUCCESSFUL = new String("IMPORT_BID_SUCCESSFUL");
    public static final String TRY_FILE_KEY_IMPORT_BID_FAILED = new String("IMPORT_BID_FAILED");
    public static final String TRY_FILE_KEY_REPLICATE_BID_SUCCESSFUL = new String("REPLICATE_BID_SUCCESSFUL");
    public static final String TRY_FILE_KEY_REPLICATE_BID_FAILED = new String("REPLICATE_BID_FAILED");
    /**
     * '{0} - Using resilient connections'.
     */
    public static final String TRY_FILE_KEY_RESILIENT_CONNECTIONS = new String("RESILIENT_CONNECTIONS");


    //some internationalized strings that aren't in the keys file.
    public static final String END_WRITING_NO_TIME = new String("END_WRITING_NO_TIME");
    /**
     * The NO_TIME texts are shorter forms of their timed rows: END_WRITING_NO_TIME gives '{0} -
     * end writing', where TRY_FILE_KEY_END_WRITING gives '{0} - end writing; write time: {1}'.
     */
    public static final String MOUNTED_NO_TIME = new String("MOUNTED_NO_TIME");
    /**
     * '{0} - positioned {1}', without the '; position time: {2}' of the timed form.
     */
    public static final String POSITIONED_NO_TIME = new String("POSITIONED_NO_TIME");

    // the empty (NUL) file key
    public static final char FILES_FILE_KEY_EMPTY = 0x0 ;

    // marks a truncated job detail file list
    public static final String FILES_FILE_KEY_TRUNCATED = new String("...");

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="misc text items">
    public static final String NONE = "text-none";
    /**
     * Misc keys head rows of MISCELLANEOUS_TEXT. YES gives 'Yes' there and is distinct from
     * BUTTON_YES, whose button text is 'Yes|Y'.
     */
    public static final String YES = "text-yes";
    public static final String NO = "text-no";
    /**
     * The value 'text-N/A' contains a slash and capitals; its text is 'N/A'.
     */
    public static final String NA = "text-N/A";
    /**
     * 'created' and 'deleted' stay lower case in their texts.
     */
    public static final String CREATED = "text-created";
    public static final String DELETED = "text-deleted";
    public static final String MASTER = "master-table-title";
    /**
     * The daemon status keys give 'Running', 'Stopped', 'Disabled', 'Starting' and 'Stopping'.
     */
    public static final String DAEMON_STATUS_RUNNING = "daemon-status-running";
    public static final String DAEMON_STATUS_STOPPED = "daemon-status-stopped";
    public static final String DAEMON_STATUS_DISABLED = "daemon-status-disabled";
    public static final String DAEMON_STATUS_STARTING = "daemon-status-starting";
    public static final String DAEMON_STATUS_STOPPING = "daemon-status-stopping";
    /**
     * Lower-case 'display'.
     */
    public static final String DISPLAY = "text-display";
    /**
     * Key for 'File List Truncated'. The marker FILES_FILE_KEY_TRUNCATED is the literal '...', and
     * ELLIPSES is a key whose text is also '...'.
     */
    public static final String FILE_LIST_TRUNCATED = "file-list-truncated";
    public static final String ELLIPSES = "ellipses";
    /**
     * {0} is the failure cause, on its own line between 'because of' and 'For more details'; the
     * text ends with two newlines. The variant without a preamble starts directly with {0}.
     */
    public static final String SERVER_FAILED_PREAMBLE = "server-failed-preamble";
    public static final String SERVER_FAILED_WITHOUT_PREAMBLE = "server-failed-without-preamble";
    /**
     * 'Unknown reason', with no placeholder.
     */
    public static final String SERVER_FAILED_UNKNOWN = "server-failed-unknown";
    /**
     * The log severity names run Unknown, Debug, Info, Warning, Error and Critical.
     */
    public static final String LOG_SEVERITY_UNKNOWN = "log-severity-unknown";
    public static final String LOG_SEVERITY_DEBUG = "log-severity-debug";
    public static final String LOG_SEVERITY_INFO = "log-severity-info";
    public static final String LOG_SEVERITY_WARNING = "log-severity-warning";
    public static final String LOG_SEVERITY_ERROR = "log-severity-error";
    public static final String LOG_SEVERITY_CRITICAL = "log-severity-critical";
    /**
     * Eight arguments, with {0}, the selected count, printed last.
     * ('2','10','1','3','0','0','1','5') gives '10 Jobs (1 Queued 3 Active 0 Waiting for Retry 0
     * Suspended 1 Incomplete 5 Done - 2 selected)'.
     */
    public static final String JOBS_TITLE_TEMPLATE = "jobs-title-template";
    /**
     * Daemons: {1} is the total, followed by running {2}, disabled {3} and stopped {4}, with {0}
     * selected at the end.
     */
    public static final String DAEMONS_TITLE_TEMPLATE = "daemons-title-template";
    /**
     * '{1} Processes ({0} selected)'.
     */
    public static final String PROCESSES_TITLE_TEMPLATE = "processes-title-template";
    /**
     * '{0} -> {1}', so ('a','b') gives 'a -> b'.
     */
    public static final String SOURCE_TO_DESTINATION_TEMPLATE = "source-to-destination-template";
    /**
     * No placeholders. The text says that job data is still being refreshed while daemon and
     * process data could not be.
     */
    public static final String PROCESS_REFRESH_ERROR = "process-refresh-error";
    /**
     * 'Read', 'Write' and 'Any'.
     */
    public static final String READ = "text-read";
    public static final String WRITE = "text-write";
    public static final String ANY = "text-any";
    //</editor-fold>

    // <editor-fold defaultstate="collapsed" desc="job type texts">
    public static final String BACKUP = "backup";
    /**
     * Job type keys head rows of JOB_TYPE_TEXT, with identifiers from JnBamt_JTp00 upward;
     * 'archive' gives 'Archive'.
     */
    public static final String ARCHIVE = "archive";
    public static final String RESTORE = "restore";
    /**
     * 'verify' displays as 'Media Verify'.
     */
    public static final String VERIFY = "verify";
    public static final String DUPLICATE = "duplicate";
    /**
     * 'import' shows 'Image Import', while REPLICATE_IMPORT and SNAPIMPORT both show plain
     * 'Import'.
     */
    public static final String IMPORT = "import";
    /**
     * 'cat-backup' shows 'Catalog Backup'.
     */
    public static final String CAT_BACKUP = "cat-backup";
    public static final String VAULT = "vault";
    /**
     * 'label' and 'erase' show 'Media Label' and 'Media Erase'.
     */
    public static final String LABEL = "label";
    public static final String ERASE = "erase";
    /**
     * Tape request, tape drive cleaning and optical media format types, shown as 'Tape Request',
     * 'Tape Drive Cleaning' and 'Optical Media Format'.
     */
    public static final String TPREQ = "tpreq";
    public static final String TPCLEAN = "tpclean";
    public static final String TPFORMAT = "tpformat";
    /**
     * The value 'vmphsinv' shows 'Physical Inventory'; it must be matched as written.
     */
    public static final String VMPHYSINV = "vmphsinv";
    /**
     * 'dqts' shows 'Device Diagnostic'.
     */
    public static final String DQTS = "dqts";
    public static final String DBRECOVER = "dbrecover";
    public static final String MCONTENTS = "mcontents";
    /**
     * The value 'delete' equals DELETE; in JOB_TYPE_TEXT it shows 'Image Cleanup'.
     */
    public static final String IMAGEDELETE = "delete";
    public static final String GENERIC = "generic";
    /**
     * 'replicate' and SNAPREPLICATE both show 'Replication', so the shown text alone does not
     * identify the key.
     */
    public static final String REPLICATE = "replicate";
    public static final String REPLICATE_IMPORT = "replicateimport";
    /**
     * 'snapdupe' shows 'Backup From Snapshot'.
     */
    public static final String SNAPDUPE = "snapdupe";
    public static final String SNAPREPLICATE = "snapreplicate";
    public static final String SNAPIMPORT = "snapimport";
    public static final String APPLICATION_STATE_CAPTURE = "appstatecapture";
    public static final String SNAPSHOT = "snapshot";
    /**
     * 'snapindex' shows 'Index From Snapshot'.
     */
    public static final String SNAPINDEX = "snapindex";
    /**
     * The instant recovery types show 'Activate', 'Deactivate', 'Reactivate' and 'Stop Instant
     * Recovery', plus 'VM Instant Recovery'.
     */
    public static final String IR_ACTIVATEIR = "activate-ir";
    public static final String IR_DEACTIVATEIR = "deactivate-ir";
    public static final String IR_REACTIVATEIR = "reactivate-ir";
    public static final String IR_STOPIR = "stop-ir";
    public static final String IR_VMINSTANT_RECOVERY = "vm-instant-recovery";
    /**
     * 'Index For Search' and 'Index Cleanup For Search'.
     */
    public static final String INDEX_SEARCH = "index-search";
    public static final String INDEXCLEANUP_SEARCH = "index-cleanup-search";
    /**
     * The last four job type values are capitalised ('RMAN-Catalog', 'Deployment',
     * 'Instant-Access', 'Cloud-Snapshot-Replication'), unlike the lower-case values above, and
     * comparison is case-sensitive.
     */
    public static final String RMAN_CATALOG = "RMAN-Catalog";
    public static final String DEPLOYMENT = "Deployment";
    public static final String INSTANT_ACCESS = "Instant-Access";
    public static final String CLOUD_SNAPSHOT_REPLICATE = "Cloud-Snapshot-Replication";

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="job method keys ">
    public static final String JOB_METHOD_DUPLICATE_STANDARD = "standard_duplication";
    /**
     * Job method values use underscores instead of hyphens, e.g. 'standard_duplication'.
     */
    public static final String JOB_METHOD_OPTIMIZED_DUPLICATION = "optimized_duplication";
    public static final String JOB_METHOD_SNAPSHOT_REPLICATION = "snapshot_replication";
    public static final String JOB_METHOD_NIF_FROM_SNAPSHOT = "nif_from_snapshot";
    public static final String JOB_METHOD_AUTOMATIC_IMPORT_BACKUP = "automatic_import_backup";
    public static final String JOB_METHOD_AUTOMATIC_IMPORT_SNAPSHOT = "automatic_import_snapshot";
    /**
     * Two import phases, 'import_phase1' and 'import_phase2'.
     */
    public static final String JOB_METHOD_IMPORT_PHASE1 = "import_phase1";
    public static final String JOB_METHOD_IMPORT_PHASE2 = "import_phase2";

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="job sub-type texts">
    public static final String JOB_SUBTYPE_BACKUP_IMMEDIATE = "job-subtype-backup-immediate";
    /**
     * Subtype keys head rows of JOB_SUBTYPE_TEXT: 'Scheduled' here, with 'Immediate' and
     * 'User-Directed' for the other backup subtypes.
     */
    public static final String JOB_SUBTYPE_BACKUP_SCHEDULED = "job-subtype-backup-scheduled";
    public static final String JOB_SUBTYPE_BACKUP_USER_DIRECTED = "job-subtype-backup-user-directed";
    /**
     * Erase subtypes show 'Quick' and 'Long'.
     */
    public static final String JOB_SUBTYPE_ERASE_QUICK = "job-subtype-erase-quick";
    public static final String JOB_SUBTYPE_ERASE_LONG = "job-subtype-erase-long";
    /**
     * 'DBBackup-Staging' and 'DBBackup-Cold'.
     */
    public static final String JOB_SUBTYPE_DBBACKUP_STAGING = "job-subtype-dbbackup-staging";
    public static final String JOB_SUBTYPE_DBBACKUP_COLD = "job-subtype-dbbackup-cold";
    /**
     * The value 'job-subtype-rman-catalog' differs from the job type RMAN_CATALOG's value
     * 'RMAN-Catalog', though both show 'RMAN-Catalog'.
     */
    public static final String JOB_SUBTYPE_RMAN_CATALOG = "job-subtype-rman-catalog";
    /**
     * Instant access subtypes take JnBamt_JSu08 to JnBamt_JSu13 for creating and deleting a VM,
     * creating and deleting a mount, file restore and download.
     */
    public static final String JOB_SUBTYPE_IA_CREATE_VM = "job-subtype-ia-create-vm";
    public static final String JOB_SUBTYPE_IA_DELETE_VM = "job-subtype-ia-delete-vm";
    public static final String JOB_SUBTYPE_IA_CREATE_MOUNT = "job-subtype-ia-create-mount";
    public static final String JOB_SUBTYPE_IA_DELETE_MOUNT = "job-subtype-ia-delete-mount";
    public static final String JOB_SUBTYPE_IA_FILE_RESTORE = "job-subtype-ia-file-restore";
    /**
     * Shows 'File-Download'.
     */
    public static final String JOB_SUBTYPE_IA_GET_DOWNLOAD_URL = "job-subtype-ia-get-download-url";
    /**
     * Attach and detach database take identifiers JnBamt_JSu17 and JnBamt_JSu18 and sit last in
     * JOB_SUBTYPE_TEXT, after the three subtypes declared below them here.
     */
    public static final String JOB_SUBTYPE_IA_ATTACH_DATABASE = "job-subtype-ia-attach-database";
    public static final String JOB_SUBTYPE_IA_DETACH_DATABASE = "job-subtype-ia-detach-database";

    /**
     * The value 'job-subtype-agentless-restore' shows 'Agentless-Restore', with identifier
     * JnBamt_JSu14.
     */
    public static final String JOB_SUBTYPE_RESTORE_AGENTLESS = "job-subtype-agentless-restore";
    public static final String JOB_SUBTYPE_FULL_VM_RESTORE = "job-subtype-full-vm-restore";
    /**
     * 'Cloud-VM-Convert', with identifier JnBamt_JSu16.
     */
    public static final String JOB_SUBTYPE_CLOUD_VM_CONVERT = "job-subtype-cloud-vm-convert";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="data movement type texts">
    public static final String DATA_MOVEMENT_STANDARD = "data-movement-standard";
    /**
     * Data movement keys head rows of DATA_MOVEMENT_TYPE_TEXT, from JnBamt_DMT00 for standard
     * through JnBamt_DMT05 for snapshot.
     */
    public static final String DATA_MOVEMENT_INSTANT_RECOVERY_DISK = "data-movement-instant-recovery-disk";
    /**
     * The text 'Instant Recovery Disk & Tape' contains an ampersand.
     */
    public static final String DATA_MOVEMENT_INSTANT_RECOVERY_DISK_AND_TAPE = "data-movement-instant-recovery-disk-and-tape";
    /**
     * 'Synthetic' here and, for the next key, 'Disk Staging'.
     */
    public static final String DATA_MOVEMENT_SYNTHETIC = "data-movement-synthetic";
    public static final String DATA_MOVEMENT_DISK_STAGING = "data-movement-disk-staging";
    public static final String DATA_MOVEMENT_SNAPSHOT = "data-movement-snapshot";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="off-host type texts">
    public static final String OFF_HOST_STANDARD = "offhost-standard";
    /**
     * Off-host keys head rows of OFF_HOST_TYPE_TEXT; 'offhost-alternative-client' shows
     * 'Alternative Client'.
     */
    public static final String OFF_HOST_ALT_CLIENT = "offhost-alternative-client";
    /**
     * 'offhost-third-party' shows 'Third Party Copy'.
     */
    public static final String OFF_HOST_3PC = "offhost-third-party";
    /**
     * 'offhost-media-copy' shows 'Media Server Copy'.
     */
    public static final String OFF_HOST_MEDIA_SERVER_COPY = "offhost-media-copy";
    /**
     * 'Network Attached Storage'.
     */
    public static final String OFF_HOST_NAS = "offhost-nas";
    // </editor-fold>

    // codes for the unknown-reason and state detail texts in MDS_UNKNOWN_REASON_TEXT
    public static final int UNKNOWN_RETRY_WAITING_FOR_RESOURCE_CODE = 98;
    /**
     * MDS_UNKNOWN_REASON_TEXT turns these ints into first-column strings by appending "", so 99
     * becomes '99'; its text, 'Waiting on resource', has no placeholder, while code 98's text has
     * ({0}). All three codes exceed 30, the highest code in MDS_RETRY_REASON_TEXT, so the two
     * tables share no key.
     */
    public static final int UNKNOWN_RETRY_WAITING_FOR_RESOURCE_NOSOURCE_CODE = 99;
    /**
     * 100 becomes '100', paired with the two-argument text '{0} ({1})'.
     */
    public static final int STATE_DETAILS_CODE = 100;

    /**
     * Mapping of callback ID (with mnemonic), language independent tab/frame names, language dependent tab labels
     */
    public static final String[][] TAB_LABEL_MAPPING = {
            {JOBS_TAB_UNFILTERED, "JnBamtJobUnf", "Jobs"},
            {DAEMONS_TAB_LABEL, "JnBamtTabDae", "Daemons"},
            {PROCESSES_TAB_LABEL, "JnBamtTabPro", "Processes"},
            {DRIVES_TAB_LABEL, "JnBamtTabDri", "Drives"},
            {ACTIVITYLOGS_TAB_LABEL, "JnBamtTabNbd", "Error Logs"}
    };

    /**
     * Column names of the jobs table.
     */
    public static final String [][] ACTIVITY_COLUMN_NAMES = {
            { "JnBamtJB__Id", "Job Id" },
            { "JnBamtJBType", "Type" },
            { "JnBamtJBStte", "State" },
            { "JnBamtJBStDt", "State Details" },
            { "JnBamtJBStat", "Status" },
            { "JnBamtJBClas", "Job Policy" },
            { "JnBamtJBSchd", "Job Schedule" },
            { "JnBamtJBClnt", "Client" },
            { "JnBamtJBMdSr", "Media Server" },
            { "JnBamtJBStrt", "Start Time" },
            { "JnBamtJBElap", "Elapsed Time" },
            { "JnBamtJBEnde", "End Time" },
            { "JnBamtJBStUn", "Storage Unit" },
            { "JnBamtJB_Try", "Attempt" },
            { "JnBamtJBOper", "Operation" },
            { "JnBamtJBKByt", "Kilobytes" },
            { "JnBamtJBFils", "Files" },
            { "JnBamtJBPNme", "Pathname" },
            { "JnBamtJBPcCm", "% Complete (Estimated)" },
            { "JnBamtJB_PID", "Job PID" },
            { "JnBamtJBOwnr", "Owner" },
            { "JnBamtJBCopy", "Copy" },
            { "JnBamtJBParn", "Parent Job ID" },
            { "JnBamtJBPKBP", "KB/Sec" },
            { "JnBamtJBPAST", "Active Start" },
            { "JnBamtJBPAET", "Active Elapsed" },
            { "JnBamtJBVRob", "Robot" },
            { "JnBamtJBVNme", "Vault" },
            { "JnBamtJBVPrf", "Profile" },
            { "JnBamtJBVSID", "Session ID" },
            { "JnBamtJBVMTE", "Media to Eject" },
            { "JnBamtJBDMov", "Data Movement" },
            { "JnBamtJBOffH", "Off-Host Type" },
            { "JnBamtJBMstr", "Master" },
            { "JnBamtJBPrio", "Priority" },
            { "JnBamtJBPDDR", "Deduplication Rate" },
            { "JnBamtJBtrpt", "Transport" },
            { "JnBamtJBacco", "Accelerator Optimization" },
            { "JnBamtJBinst", "Instance or Database" },
            { "JnBamtJBdump", "Share Host" }
    };

    /**
     * Rows are {identifier, label} pairs, and {null, null} rows fill positions, so inserting or
     * removing any row shifts the index of every row after it: the owner label sits at index 20, a
     * null pair at 21 and 'Policy Type:' at 22. Code reading a row must allow for nulls. The first
     * 21 rows use the same suffixes in the same order as ACTIVITY_COLUMN_NAMES, with FL in place
     * of JB. The trailing comma after the last row adds no element.
     */
    public static final String [][] JOB_FIELD_LABELS = {
            { "JnBamtFL__Id", "Job ID:"},
            { "JnBamtFLType", "Job type:"},
            { "JnBamtFLStte", "Job State:"},
            { "JnBamtFLStDt", "State details:"},
            { "JnBamtFLStat", "Status:"},
            { "JnBamtFLClas", "Job Policy:"},
            { "JnBamtFLSchd", "Job Schedule:"},
            { "JnBamtFLClnt", "Client:"},
            { "JnBamtFLMdSr", "Media Server:"},
            { "JnBamtFLStrt", "Start Time:"},
            { "JnBamtFLElap", "Elapsed Time:"},
            { "JnBamtFLEnde", "End Time:"},
            { "JnBamtFLStUn", "Storage Unit:"},
            { "JnBamtFL_Try", "Attempt:"},

            { "JnBamtFLOper", "Operation:"},

            { "JnBamtFLKByt", "KiloBytes:"},
            { "JnBamtFLFils", "Files:"},
            { "JnBamtFLPNme", "PathName:"},
            { "JnBamtFLPcCm", "Percent Complete:"},
            { "JnBamtFL_PID", "Job PID:"},
            { "JnBamtFLOwnr", "Owner:"},

            { null, null },

            { "JnBamtFLClTp", "Policy Type:"},
            { "JnBamtFLSchT", "Schedule Type:"},
            { "JnBamtFLPrrt", "Priority:"},

            { "JnBamtFL_Grp", "Group:"},
            { "JnBamtFLMSrv", "Master Server:"},

            { null, null },

            { null, null },

            { "JnBamtFLCmpr", "Compression:"},

            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },
            { null, null },

            { "JnBamtFLVRob", "Robot:"},
            { "JnBamtFLVNme", "Vault:"},
            { "JnBamtFLVPrf", "Profile:"},
            { "JnBamtFLVSes", "Session ID:"},
            { "JnBamtFLVEjc", "Media to Eject:"},
            { null, null },
            { "JnBamtFLVJST", "Job subtype:"},
            { null, null },
            { null, null },

            { "JnBamtFLDMov", "Data Movement:"},
            { null, null },
            { null, null },
            { null, null },
            { null, null },

            { "JnBamtFLOffH", "Off-Host:"},
            { null, null },
            { null, null },
            { null, null },
            { "JnBamtFLTrTy", "Media Transport Type:"},
    };

        /**
     * The "Operation " text used for the "Operation" field in the job details.
     */
    public static final String [][] JOB_OPERATION_TEXT = {
        {"JnBamt_MOUNT", "Mounting"},
        {"JnBamt_POSIT", "Positioning"},
        {"JnBamt__CONN", "Connecting"},
        {"JnBamt_WRITE", "Writing"},

        {"JnBamt__INIT", "Choosing Images"},
        {"JnBamt_DUPIM", "Duplicating Images"},
        {"JnBamt_DUPCM", "Choosing Media"},

        {"JnBamt_BKCAT", "Catalog Backup"},
        {"JnBamt_EJRPT", "Eject and Report"},
        { "JnBamt__COMP", "Done" },
        {"JnBamt__READ", "Reading"},
        {"JnBamt___DUP", "Duplication"},
        {"JnBamt___IMP", "Import"},
        {"JnBamt_VERIF", "Verify"},
        {"JnBamt__REST", "Restore"},
        {"JnBamt_DB_BU", "Catalog Backup"},
        {"JnBamt_VAULT", "Vault"},
        {"JnBamt_LABEL", "Label"},
        {"JnBamt_ERASE", "Erase"},
        /* JNB_CATALOG */
        {"JnBamt_SyDBQ", "Query Database"},
        {"JnBamt_SPrEx", "Process Extents"},
        {"JnBamt_SPlan", "Planning read/write actions"},
        /* JNB_MVR */
        {"JnBamt_csnap", "Create Snapshot"},
        {"JnBamt_dsnap", "Delete Snapshot"},
        {"JnBamt_RecDB", "Catalog Recovery"},
        /* JNB_MCONTENTS */
        {"JnBamt_MCont", "Media Contents"},
        {"JnBamt_SReqR", "Request Resources"},
        {"JnBamt_parjb", "Parent job"},
        {"JnBamt_index", "Indexing"},
        {"JnBamt_repli", "Duplicate to remote master"},
        {"JnBamt_runni", "Running"},
        {"JnBamt_assem", "Assembling file list"},
        {"JnBamt_alloc", "Allocating media"}
    };

    /**
     * Process detail model column names.
     */
     public static final String [][] PROC_COLUMN_HEADER_NAMES = {
         { "JnBamtPRname", "Name", "1" },
         { "JnBamtPRserv", "Server", "2" },
         { "JnBamtPR_pid", "PID", "3" },
         { "JnBamtPRprot", "Processor Time", "4" },
         { "JnBamtPRtpti", "Total Processor Time", "5" },
         { "JnBamtPRstti", "Process Size (MB)", "6" } ,
         { "JnBamtPRsize", "Start Time", "7" },
         { "JnBamtPRwrse", "Working Set", "8" },
         { "JnBamtPRelti", "Elapsed Time", "9" },
         { "JnBamtPRurti", "User Time", "10" },
         { "JnBamtPRtusrt", "Total User Time", "11" },
         { "JnBamtPRprti", "Privileged Time", "12" },
         { "JnBamtPR_tpt", "Total Privileged Time", "13" },
         { "JnBamtPRviby", "Virtual Bytes", "14" },
         { "JnBamtPR_pvb", "Peak Virtual Bytes", "15" },
         { "JnBamtPRpfps", "Page Faults Per Second", "16" },
         { "JnBamtPR_pws", "Peak Working Set", "17" },
         { "JnBamtPR_ppb", "Pool Paged Bytes", "18" },
         { "JnBamtPRpnpb", "Pool Non-Paged Bytes", "19" },
         { "JnBamtPR_pfb", "Page File Bytes", "20" },
         { "JnBamtPRppfb", "Peak Page File Bytes", "21" },
         { "JnBamtPRpiby", "Private Bytes", "22" },
         { "JnBamtPRtrct", "Thread Count", "23" },
         { "JnBamtPRprba", "Priority Base", "24" },
         { "JnBamtPRhaco", "Handle Count", "25" }
     };

    /**
     * Daemon detail model column names.
     */
    public static final String [][] DAEMON_COLUMN_HEADER_NAMES = {
        { "JnBamtDAsnae", "Server", "1"},
        { "JnBamtDAdnae", "Daemon", "2"},
        { "JnBamtDAdsta", "Status", "3"},
        { "JnBamtDAbipa", "Binary Pathname", "4"},
        { "JnBamtDAdaco", "Daemon Code", "5"},
        { "JnBamtDAdaty", "Daemon Type", "6"},
        { "JnBamtDAstup", "Startup", "7"},
        { "JnBamtDAstna", "Start Name", "8"},
        { "JnBamtDAcoac", "Controls Accepted", "9"},
        { "JnBamtDAweco", "Windows Exit Code", "10"},
        { "JnBamtDAdaec", "Daemon Exit Code", "11"}
    };

    /*
    * The process detail label names.
    */
    public static final String [][] PROC_DETAIL_LABEL_NAMES = {
        { PROC_DETAIL_NAME_LABEL, "JnBamtE_name", "Name" },
        { PROC_DETAIL_SERVER_LABEL, "JnBamtEsever", "Server" },
        { PROC_DETAIL_PID_LABEL, "JnBamtE__pid", "PID" },
        { PROC_DETAIL_PROCTIME_LABEL, "JnBamtEprtim", "Processor Time"  },
        { PROC_DETAIL_TOTAL_PROC_TIME_LABEL, "JnBamtE__tpt", "Total Processor Time" },
        { PROC_DETAIL_WORKING_SET_LABEL, "JnBamtEwoset", "Working Set" },
        { PROC_DETAIL_ELAP_TIME_LABEL, "JnBamtEeltim", "Elapsed Time" },
        { PROC_DETAIL_USER_TIME_LABEL, "JnBamtEusrti", "User Time" },
        { PROC_DETAIL_TOTAL_USER_TIME_LABEL, "JnBamtE__tut", "Total User Time" },
        { PROC_DETAIL_PRIV_TIME_LABEL, "JnBamtEpriti", "Privileged Time" },
        { PROC_DETAIL_TOTAL_PRIV_TIME_LABEL, "JnBamtEtoprt", "Total Privileged Time" },
        { PROC_DETAIL_VIRTUAL_BYTE_LABEL, "JnBamtEvibyt", "Virtual Bytes" },
        { PROC_DETAIL_PEAK_VIR_BYTES_LABEL, "JnBamtE__pvb", "Peak Virtual Bytes" },
        { PROC_DETAIL_PAGE_FAULT_PER_PAGE_LABEL, "JnBamtE_pfps", "Page Faults Per Second" },
        { PROC_DETAIL_PEAK_WORKING_SET_LABEL, "JnBamtE__pws", "Peak Working Set" },
        { PROC_DETAIL_POOL_PAGED_BYTES_LABEL, "JnBamtE__ppb", "Pool Paged Bytes" },
        { PROC_DETAIL_POOL_NON_PG_BYTES_LABEL, "JnBamtE_pnpb", "Pool Non-Paged Bytes" },
        { PROC_DETAIL_PAGE_FILE_BYTES_LABEL, "JnBamtE__pfb", "Page File Bytes" },
        { PROC_DETAIL_PEAK_PG_FILE_BYTES_LABEL, "JnBamtE_ppfb", "Peak Page File Bytes" },
        { PROC_DETAIL_PRIVATE_BYTES_LABEL, "JnBamtEpriby", "Private Bytes" },
        { PROC_DETAIL_THREAD_COUNT_LABEL, "JnBamtEthrct", "Thread Count" },
        { PROC_DETAIL_PRIORITY_BASE_LABEL, "JnBamtEpriba", "Priority Base" },
        { PROC_DETAIL_HANDLE_COUNT_LABEL, "JnBamtEhanco", "Handle Count" },
        { PROC_DETAIL_PRIORITY_LABEL, "JnBamtEprior", "Priority" },
        { PROC_DETAIL_PROC_SIZE_LABEL, "JnBamtEprocs", "Process Size (MB)" },
        { PROC_DETAIL_START_TIME_LABEL, "JnBamtEstati", "Start Time" }
    };

    /*
     *  The daemon detail label names.
     */
    public static final String [][] DAEMON_DETAIL_LABEL_NAMES = {
        { DAEMON_DETAIL_SERVER_LABEL, "JnBamtD_srvr", "Server" },
        { DAEMON_DETAIL_DAEMON_LABEL, "JnBamtDdaemo", "Daemon" },
        { DAEMON_DETAIL_STATUS_LABEL, "JnBamtD_stat", "Status" },
        { DAEMON_DETAIL_BIN_PATH_LABEL, "JnBamtD_bipt", "Binary Pathname" },
        { DAEMON_DETAIL_DAEMON_CODE_LABEL, "JnBamtDdaeco", "Daemon Code" },
        { DAEMON_DETAIL_DAEMON_TYPE_LABEL, "JnBamtDdaety", "Daemon Type" },
        { DAEMON_DETAIL_STARTUP_LABEL, "JnBamtDstaup", "Startup" },
        { DAEMON_DETAIL_START_NAME_LABEL, "JnBamtDstnae", "Start Name" },
        { DAEMON_DETAIL_CTRL_ACCEPT_LABEL, "JnBamtDctrla", "Controls Accepted" },
        { DAEMON_DETAIL_WEC_LABEL, "JnBamtDwecod", "Windows Exit Code" },
        { DAEMON_DETAIL_DEC_LABEL, "JnBamtDdecod", "Daemon Exit Code" },
        { DAEMON_WIN32_OWN_PROCESS_LABEL, "JnBamtDw32ow", "Win32 Own" },
        { DAEMON_WIN32_SHARE_PROCESS_LABEL, "JnBamtDwisha", "Win32 Share" },
        { DAEMON_KERNEL_DRIVER_LABEL, "JnBamtDkerdr", "Kernel Driver" },
        { DAEMON_FILE_SYSTEM_DRIVER_LABEL, "JnBamtDfsdri", "File System Driver" },
        { DAEMON_INTERACTIVE_PROCESS_LABEL, "JnBamtDinter", "Interactive" },
        { DAEMON_WIN32_LABEL, "JnBamtDwin32", "Win32" },
        { DAEMON_TYPE_ALL_LABEL, "JnBamtD__all", "All" },
        { DAEMON_STOPPED_LABEL, "JnBamtDstopd", "Stopped" },
        { DAEMON_START_PENDING_LABEL, "JnBamtDstang", "Starting" },
        { DAEMON_STOP_PENDING_LABEL, "JnBamtDstopg", "Stopping" },
        { DAEMON_RUNNING_LABEL, "JnBamtDrunng", "Running" },
        { DAEMON_CONTINUE_PENDING_LABEL, "JnBamtDconng", "Continuing" },
        { DAEMON_PAUSE_PENDING_LABEL, "JnBamtDpaung", "Pausing" },
        { DAEMON_PAUSED_LABEL, "JnBamtDpaued", "Paused" },
        { DAEMON_NOT_INSTALLED_LABEL, "JnBamtDnoint", "Not Installed" },
        { DAEMON_NOT_LICENSED_LABEL, "JnBamtDnolic", "Not Licensed" },
        { DAEMON_FAILED_LABEL, "JnBamtDfaies", "Failed" },
        { DAEMON_RESTART_PENDING_LABEL, "JnBamtDrestg", "Restarting" },
        { DAEMON_UNKNOWN_LABEL, "JnBamtDunkwn", "Unknown" },
        { DAEMON_ACCEPT_STOP_LABEL, "JnBamtDsable", "stoppable" },
        { DAEMON_ACCEPT_PAUSE_CONTINUE_LABEL, "JnBamtDpable", "pausable" },
        { DAEMON_ACCEPT_SHUTDOWN_LABEL, "JnBamtDsware", "shutdown-aware" },
        { DAEMON_BOOT_START_LABEL, "JnBamtD_boot", "Boot" },
        { DAEMON_SYSTEM_START_LABEL, "JnBamtDsstem", "System" },
        { DAEMON_AUTO_START_LABEL, "JnBamtDautom", "Automatic" },
        { DAEMON_DEMAND_START_LABEL, "JnBamtDmanal", "Manual" },
        { DAEMON_DISABLED_LABEL, "JnBamtDdised", "Disabled" }
    };

    /**
     * Rows are {key, identifier, text}, where the text packs the label and the mnemonic split by
     * '|', so 'Troubleshooter...|T' gives 'Troubleshooter...' and 'T'. BUTTON_STOP_DAEMON and
     * BUTTON_START_DAEMON equal STOP_DAEMON and START_DAEMON, so their rows here share keys with
     * rows in MENU_ITEM_MAPPING that have different texts. The trailing comma before the closing
     * brace adds no element.
     */
    public static final String[][] BUTTON_LABEL_MAPPING = {
            {REFRESH, "JjJBTamRefre", "Refresh|R"},
            {BUTTON_YES, "JjJBTam__Yes", "Yes|Y"},
            {BUTTON_NO, "JjJBTam___No", "No|N"},
            {BUTTON_CANCEL, "JjJBTamCance", "Cancel|C"},
            {BUTTON_CLOSE, "JjJBTamClose", "Close|C"},
            {BUTTON_HELP, "JjJBTam_Help", "Help|H"},
            {BUTTON_APPLY, "JjJBTamApply", "Apply|A"},
            {TROUBLESHOOTER, "JjJBTamTroub", "Troubleshooter...|T"},
            {BUTTON_STOP_DAEMON, "JjJBTamStopD", "Stop|T"},
            {BUTTON_START_DAEMON, "JjJBTamStarD", "Start|S"},

    };
    //</editor-fold>

    // <editor-fold defaultstate="collapsed" desc="menu item key strings">
    public static final String[][] MENU_ITEM_MAPPING = {
            {CANCEL_JOB, "JjJMNamCancJ", "Cancel Job|C"},
            {DELETE, "JjJMNamDelet", "Delete|D|DELETE"},
            {DETAILS, "JjJMNamDetai", "Details|I"},
            {HELP_TOPICS, "JjJMNamHelpT", "Help Topics|H|F1"},
            {SELECT_ALL, "JjJMNamSeleA", "Select All|E|control A"},
            {START_DAEMON, "JjJMNamStarD", "Start Daemon|T"},
            {STOP_DAEMON, "JjJMNamStopD", "Stop Daemon|P"},
            {SUSPEND_JOB, "JjJMNamSuspJ", "Suspend Job|S"},
            {REFRESH, "JjJMNamRefre", "Refresh|R|F5"},
            {RESUME_JOB, "JjJMNamResuJ", "Resume Job|R"},
            {RESTART_JOB, "JjJMNamRestJ", "Restart Job|J"},
            {TROUBLESHOOTER, "JjJMNamTroub", "Troubleshooter...|B"},
            {CHANGE_JOB_PRIORITY, "JjJMNamJobPr", "Change Job Priority|G"},
            {JOBS_IN_HIERARCHICAL_MANNER, "JjJMNamShwJH", "Jobs in Hierarchical Manner"},
            {VIEW_JOB_HIERARCHY, "JjJMNamVwJoH", "View Job Hierarchy"},
    };
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="tool tip text keys">
    public static final String [][] TOOL_TIP_MAPPING = {
            {CANCEL_JOB, "JnBamtTTCanJ", "Cancel Job"},
            {DELETE, "JnBamtTTDelJ", "Delete"},
            {DETAILS, "JnBamtTT_Det", "Details"},
            {OPTIONS, "JnBamtTT_Opt", "Options"},
            {REFRESH, "JnBamtTT_Ref", "Refresh"},
            {RESTART_JOB, "JnBamtTTRstJ", "Restart Job"},
            {RESUME_JOB, "JnBamtTTResJ", "Resume Job"},
            {START_DAEMON, "JnBamtTTStaD", "Start Daemon"},
            {STOP_DAEMON, "JnBamtTTStoD", "Stop Daemon"},
            {SUSPEND_JOB, "JnBamtTTSusJ", "Suspend Job"},
            {CHANGE_JOB_PRIORITY,"JnBamtTTPriJ","Change Job Priority"},
            {JOB_HIERARCHY_VIEW_TOOLTIP,"JnBamtTTJHV","Click to view the jobs in hierarchical manner "},
            {JOB_FLAT_VIEW_TOOLTIP,"JnBamtTTJFV","Click to switch back to the flat view"},
    };
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="server access specific keys">
    // the following keys are unique to the server access panel.
    public static final String[][] SERVER_ACCESS_TAB_LABELS_MAPPING = {
            {APPLY_CHANGES_WARNING_TEXT, "JnBamtAppWrn", "Do you want to apply the changes you made to Activity Monitor Options?"},
            {APPLY_CHANGES_TITLE, "JnBamtAppTit", "Activity Monitor Warning"},

            {AUTO_REFRESH_LABEL, "JnBamtAutoRf", "Auto refresh"},
            {AUTO_REFRESH_TITLE_LABEL, "JnBamtAutoRT", " Auto refresh "},
            {AUTO_REFRESH_COMMENT_LABEL, "JnBamtAutoRC", "Auto refresh controls the frequency of updates to the Daemons tab, the Processes tab and job details elapsed time.\n\nFor HP-UX servers, the refresh rate must be greater than the TCP TIME_WAIT timeout."},

            {CONFIRMATIONS_TITLE_LABEL, "JnBamtConTit", " Confirmations "},

            {CONFIRM_JOB_DELETIONS_LABEL, "JnBamtConfJD", "Confirm job deletions"},
            {CONFIRM_JOB_CANCELLATIONS_LABEL, "JnBamtConfJC", "Confirm job cancellations"},
            {CONFIRM_STOP_DAEMONS_LABEL, "JnBamtConfSD", "Confirm stop daemons"},

            {DETAILS_MAX_LABEL, "JnBamtMaxDeL", "Maximum details windows"},
            {DETAILS_MAX_TITLE_LABEL, "JnBamtMaxDeT", " Maximum details windows"},
            {DETAILS_MAX_COMMENT_LABEL, "JnBamtMaxDeC", "Maximum details windows limits the combined total of Job Details, Daemon Details, Process Details and Troubleshooter windows that can be displayed at one time."},

            {SECONDS_LABEL, "JnBamtSecnds", "(seconds)"},

            {SYSTEM_LOGS_TITLE_LABEL, "JnBamtSysLog", "Error logs "},
            {SHOW_SYSTEM_LOGS_TAB, "JnBamtSysTab", "Show error logs in Activity Monitor"},
            {MINUTES_LABEL, "JnBamtMinute", "(minutes)"},
            {SHOW_SYSTEM_LOGS_DETAILS, "JnBamtShwSys", "Show error logs in Job Details window"},
            {SYSTEM_LOGS_REFRESH_RATE, "JnBamtSysRef", "Refresh display every"},
            {SYSTEM_LOGS_DURATION, "JnBamtSysDur", "Show error logs for last"},
            {SYSTEM_LOGS_TYPE, "JnBamtSysTyp", "Show error logs for"},
    };
    // </editor-fold>

    /**
     * Mapping for special message labels.
     */
    public static final String[][] MESSAGE_MAPPING = {
            {UNABLE_TO_CONNECT_ERROR_MESSAGE, "JnBamtNoConE", "Unable to connect to server {0} due to error:\n{1}"},
            {UNABLE_TO_CONNECT_FAILURE_MESSAGE, "JnBamtNoConF", "Unable to connect to server {0}."},
            {SERVER_CONNECTION_ERROR_MESSAGE, "JnBamtSC_Err", "Connection to server {0} failed due to error:\n{1}."},
            {SERVER_CONNECTION_FAILED_MESSAGE, "JnBamtSCFail", "Connection to server {0} failed."},
            {UNABLE_TO_CREATE_MESSAGE, "JnBamtNoCrte", "Internal Error. Unable to create Activity Monitor {0}."},
            {NO_NBU_RELEASE_MESSAGE, "JnBamtNoNbRl", "Unable to determine CyviRa release on {0} due to the following error:\n{1}"},
            {GENERIC_STATUS_MESSAGE, "JnBamtGStMsg", "Status code {0} from Server {1} \n(No Error Message)"},
            {BACKUPEXEC_NOT_SUPPORTED, "JnBamtBENoDo", "This function does not currently support Backup Exec servers."},
            {NO_STATUS_DESCRIPTION_MESSAGE, "JnBamtNo_TSI", "Description unavailable for status "},
            {NO_LOCAL_PORT_MESSAGE, "JnBamtNoLPrt", "Unable to obtain a local port for connecting to {0}. {1}. (Inform your system administrator.)"},
            {PROCESS_TERMINATED_MESSAGE, "JnBamt_WarnP", "Process {0} has terminated."},
            {STOP_DAEMON_CONFIRMATION_MESSAGE, "JnBamt_StopC", "Are you sure you want to stop the daemon?"},
            {STOP_SERVICE_CONFIRMATION_MESSAGE, "JnBamt_StopS", "WARNING - This will stop the selected services including all of their dependent services.  This may have adverse effects in your CyviRa configuration.\n\nClick OK to Continue"},
            {UNABLE_TO_CREATE_TABLE_MESSAGE, "JnBamtNoTabl", "Unable to create table for the {0} tab."},
            {ERROR_STARTING_DAEMON_MESSAGE, "JnBamtNoStrt", "Error starting daemon {0} on {1} - status code: {2} {3}"},
            {ERROR_STOPPING_DAEMON_MESSAGE, "JnBamtNoStop", "Error stopping daemon {0} on {1} - status code: {2} {3}"},
            {CANCEL_JOB_CONFIRMATION_MESSAGE, "JnBamtCanSJC", "Are you sure you want to cancel the selected jobs?"},
            {CANCEL_ALLJOBS_CONFIRMATION_MESSAGE, "JnBamtCanAJC", "This action will cancel all the active jobs.\nAre you sure you want to continue?"},
            {DELETE_JOB_CONFIRMATION_MESSAGE, "JnBamtDelSJC", "You are about to delete a job. This action is irreversible. Are you sure you would like to continue?"},
            {DELETE_PARENT_JOB_CONFIRMATION_MESSAGE, "JnBamtDelPJC", "You are about to delete a job, for a parent job all the child jobs will also get deleted. This action is irreversible. Are you sure you would like to continue?"},
            {VNETD_NO_DATA_RECEIVED_MESSAGE, "JnBamtVnetdN", "Connection to bpjobd via VNETD on server {0} failed - no data received from VNETD."},
            {VNETD_VERSION_MISMATCH_MESSAGE, "JnBamtVnetdV", "Connection to bpjobd via VNETD on server {0} failed - VNETD version mismatch: received {1},{2} required {3},{4}."},
            {VNETD_NO_IPC_STRING_MESSAGE, "JnBamtVnetdI", "Connection to bpjobd via VNETD on server {0} failed - IPC string not received from VNETD."},
            {VNETD_CANNOT_SEND_ACK_MESSAGE, "JnBamtVnetdA", "Connection to bpjobd via VNETD on server {0} failed - unable to send ack to VNETD."},
            {VNETD_CONNECTION_FAILURE_MESSAGE, "JnBamtVnetdF", "Connection to bpjobd via VNETD on server {0} failed - VNETD error status: {1}."},
            {VNETD_NO_CONNECTION_MESSAGE, "JnBamtVnetdC", "Connection to bpjobd via VNETD on server {0} failed - unable to connect."},
            {BPJOBD_CONNECTION_LOST_ERROR_MESSAGE, "JnBamtJobdEM", "Connection to bpjobd daemon on server {0} failed with the following error: \n{1}"},
            {BPJOBD_CONNECTION_FAILED_MESSAGE, "JnBamtJobdFM", "Connection to bpjobd daemon on server {0} failed."},
            {JOB_DELETIONS_IN_PROGRESS_MESSAGE, "JnBamtDelIPM", "Activity Monitor exiting with job deletions in progress.\n\nSelect {0} to wait for job deletions to complete.\nSelect {1} to exit immediately.\n\nIf {1} is selected, some jobs may not be deleted."},
            {INCOMPLETE_DELETIONS_STATUS_MESSAGE, "JnBamtIncDSM", "Remaining jobs to delete: {0}"},
            {JOB_DELETION_STATUS_MESSAGE, "JnBamtJobDSM", "Deleting {0} jobs"},
            {DETAILS_MAX_EXCEEDED_MESSAGE, "JnBamtMaxDeM", "The total number of Job Details, Daemon Details, Process Details and Troubleshooter windows has exceeded the current limit of {0}.\n\nTo increase the limit, change the \"Maximum details windows\" value on the Activity Monitor tab of the Options menu."},
            {AUTHORIZATION_ERROR_MESSAGE, "JnBamtAuthEM", "{0} is not authorized for job {1}.\n\n{2}"},
            {AUTHORIZATION_CANCEL_ALL_ERROR_MESSAGE, "JnBamt__CAEM", "{0} is not authorized.\n\n{1}"},
            {HOST_SESSION_TOKEN_VALIDATION_FAILED,"JnBTokenFail","Connection to the bpjobd daemon via VNETD could not be established on {0}."},
            {SSL_CONNECTION_FAILED_WITH_PROXY,"JnBSSLFailed","The Activity Monitor could not connect to {0}, because the SSL connection could not be established."},

    };

    /**
     * Mapping of frame titles.
     */
    public static final String[][] FRAME_TITLE_MAPPING = {
            {JOB_DETAILS_TITLE, "JnBamtJDeTtl", "Job Details: {0}"},
            {JOB_TROUBLESHOOTER_TITLE, "JnBamtJTTTtl", "Job {0}"},
            {JOB_ATTEMPT_TROUBLESHOOTER_TITLE, "JnBamtJATTtl", "Job {0} (Attempt {1})"},
            {PROCESS_DETAILS_TITLE, "JnBamtProTtl", "Process Details: {0}"},
            {DAEMON_DETAILS_TITLE, "JnBamtDaeTtl", "Daemon Details: {0}"},
            {WARNING_TITLE, "JnBamt__Warn", "Activity Monitor Warning"},
            {FAILURE_TITLE, "JnBamt__Fail", "Activity Monitor Failure"},
            {AUTH_ERROR_TITLE, "JnBamt__Auth", "Authorization Error"},
            {JOB_HIERARCHY_TITLE,"JnBamt__jobHrcyTlt","Job Hierarchy"},
    };

    //<editor-fold defaultstate="collapsed" desc="job details dialog specific keys">
    public static final String[][] JOB_DETAILS_MAPPING = {
            {TAB_NAME_JOB_OVERVIEW, "JnBamtJbOvrv", "Job Overview"},
            {TAB_NAME_DETAILED_STATUS, "JnBamtDtlStt", "Detailed Status"},
            {JOB_INFO_LABEL, "JnBamtJbInfo", "Job Information:"},
            {JOB_STATUS_LIST_LABEL, "JnBamtJbStus", "Status (Per Attempt):"},
            {JOB_FILE_LIST_LABEL, "JnBamtFleLst", "File List:"},
            {JOB_RETENTION_LABEL, "JnBamtJbRetn", "Retention:"},
            {JOB_TYPE_LABEL, "JnBamtJb__JT", "Job Type:"},
            {JOB_BACKUP_SUBTYPE_LABEL, "JnBamtJb_BST", "Backup Type:"},
            {JOB_ERASE_SUBTYPE_LABEL, "JnBamtJb_EST", "Erase Type:"},
            {TRY_NUMBER_LABEL, "JnBamtTryPnl", "Attempt:"},
            {TRY_JOB_PID_LABEL, "JnBamtTryPid", "Job PID:"},
            {TRY_STORAGE_UNIT_LABEL, "JnBamtTryStU", "Storage Unit:"},
            {TRY_MEDIA_SERVER_LABEL, "JnBamtTryMsr", "Media Server:"},
            {TRY_KBYTES_WRITTEN_LABEL, "JnBamtTryKBW", "Current Kilobytes Written:"},
            {TRY_KBYTES_PER_SECOND_LABEL, "JnBamtTryKBS", "KB/Sec:"},
            {TRY_KBYTES_ESTIMATED_LABEL, "JnBamtTryKBE", "Estimated Kilobytes:"}, //A.K.A. NEED TO WRITE KBYTES
            {TRY_FILES_WRITTEN_LABEL, "JnBamtTryFLW", "Current Files Written:"}, //A.K.A. CURRENT FILES WRITTEN
            {TRY_FILES_ESTIMATED_LABEL, "JnBamtTryFLE", "Estimated Files:"}, //A.K.A. NEED TO WRITE FILES

            {TRY_STARTED_LABEL, "JnBamtTryStr", "Attempt Started:"},
            {TRY_ELAPSED_LABEL, "JnBamtTryElp", "Attempt Elapsed:"},
            {TRY_ENDED_LABEL, "JnBamtTryEnd", "Attempt Ended:"},
            {TRY_SESSION_ID_LABEL, "JnBamtTrySID", "Session ID:"},
            {TRY_MEDIA_TO_EJECT_LABEL, "JnBamtTryMTE", "Media To Eject:"},
            {TRY_CURRENT_FILE_LABEL, "JnBamtTryCRF", "Current File:"},
            {TAB_NAME_JOB_HIERARCHY, "JnBamtJobHrchy", "Job Hierarchy"},
            {TAB_NAME_JOB_ERROR_LOG, "JnBamtJbErrlg", "Error Logs"},
    };

    /***
     * Mapping for the status lines presented with the job details window.
     */
    public static final String[][] JOB_DETAILS_STATUS_LIST_MAPPING = {
            {END_WRITING_NO_TIME, "JnBamtDsEWNT", "{0} - end writing"},
            {MOUNTED_NO_TIME, "JnBamtDsMoNT","{0} - mounted {1}"},
            {POSITIONED_NO_TIME, "JnBamtDsPoNT", "{0} - positioned {1}"},
            {TRY_FILE_KEY_BEGIN_OPERATION, "JnBamtDsBOpe", "{0} - begin {1}"},
            {TRY_FILE_KEY_BEGIN_READING, "JnBamtDsBRea", "{0} - begin reading"},
            {TRY_FILE_KEY_BEGIN_WRITING, "JnBamtDsBWri", "{0} - begin writing"},
            {TRY_FILE_KEY_CONNECTED, "JnBamtDsCoed", "{0} - connected; connect time: {1}"},
            {TRY_FILE_KEY_CONNECTING, "JnBamtDsCong", "{0} - connecting"},
            {TRY_FILE_KEY_END_OPERATION, "JnBamtDsEOpe", "{0} - end {1}; elapsed time {2}"},
            {TRY_FILE_KEY_END_READING, "JnBamtDsERea", "{0} - end reading; read time: {1}"},
            {TRY_FILE_KEY_END_SYNTH_READER, "JnBamtDsESRe", "{0} - end synthetic reader {1}; read time: {2}"},
            {TRY_FILE_KEY_END_SYNTH_WRITER, "JnBamtDsESWr", "{0} - end synthetic writer; write time: {1}"},
            {TRY_FILE_KEY_END_WRITING, "JnBamtDsEWri", "{0} - end writing; write time: {1}"},
            {TRY_FILE_KEY_ERASED, "JnBamtDsEred", "{0} - erased {1}; erase time: {2}"},
            {TRY_FILE_KEY_ERASING, "JnBamtDsErng", "{0} - erasing {1}"},
            {TRY_FILE_KEY_EXTENTS, "JnBamtDsExte", "{0} - sending extents {1}-{2} to reader {3}"},
            {TRY_FILE_KEY_LABELED, "JnBamtDsLaed", "{0} - labeled {1}; label time: {2}"},
            {TRY_FILE_KEY_LABELING, "JnBamtDsLang", "{0} - labeling {1}"},
            {TRY_FILE_KEY_LOG, "JnBamtDs_LOG", "{0} - {1} {2} (pid={3}) {4}"},
            {TRY_FILE_KEY_MEDIA_ID_NEEDED, "JnBamtDsMIDN", "{0} - media needed: {1}"},
            {TRY_FILE_KEY_MOUNTED, "JnBamtDsMoed", "{0} - mounted {1}; mount time: {2}"},
            {TRY_FILE_KEY_MOUNTING, "JnBamtDsMong", "{0} - mounting {1}"},
            {TRY_FILE_KEY_NUMBER_OF_IMAGES_REQUIRED, "JnBamtDsNOIR", "{0} - number of images required: {1}"},
            {TRY_FILE_KEY_POSITIONED, "JnBamtDsPoed", "{0} - positioned {1}; position time: {2}"},
            {TRY_FILE_KEY_POSITIONING, "JnBamtDsPong", "{0} - positioning {1} to file {2}"},
            {TRY_FILE_KEY_PROCESS, "JnBamtDsProc", "{0} - started process {2} (pid={1})"},
            {TRY_FILE_KEY_PROCESS_END, "JnBamtDsPrEn", "{0} - ended process {2} (pid={1})"},
            {TRY_FILE_KEY_RESTARTING, "JnBamtDsRest", "{0} - job {1} was restarted as job {2}"},
            {TRY_FILE_KEY_RESTORED_FROM_IMAGE, "JnBamtDsReed", "{0} - restored from image {1}; restore time: {2}"},
            {TRY_FILE_KEY_RESTORING_FROM_IMAGE, "JnBamtDsReng", "{0} - restoring from image {1}"},
            {TRY_FILE_KEY_SNAPSHOT_ALT_CLIENT, "JnBamtDsSSAC", "{0} - snapshot backup using alternate client {1}"},
            {TRY_FILE_KEY_SNAPSHOT_CACHE, "JnBamtDsSS_C", "{0} - snapshot backup using {1} for cache device"},
            {TRY_FILE_KEY_SNAPSHOT_ID, "JnBamtDsSSID", "{0} - {2} snapshot with identifier {1}"},
            {TRY_FILE_KEY_SNAPSHOT_METHOD, "JnBamtDsSS_M", "{0} - snapshot backup of client {1} using method {2}"},
            {TRY_FILE_KEY_START_SYNTH_READER, "JnBamtDsSSRe", "{0} - begin synthetic reader {1} for {2} extents from {3} on {4}"},
            {TRY_FILE_KEY_START_SYNTH_WRITER, "JnBamtDsSSWr", "{0} - begin synthetic writer to {1}"},
            {TRY_FILE_KEY_WAITING_FOR_TERMINATION, "JnBamtDs_VFT", "{0} - waiting for termination"},
            {TRY_FILE_KEY_WRONG_MEDIA_FORMAT, "JnBamtDs_WMF", "{0} - expected media {1}; found {2} media"},
            {TRY_FILE_KEY_WRONG_MEDIA_ID, "JnBamtDsWMID", "{0} - expected media {1}; found media {2}"},
            {TRY_FILE_KEY_COLLECTING_BMR_INFO, "JnBamtDs_CBI", "{0} - collecting BMR information"},
            {TRY_FILE_KEY_TRANSFERRING_BMR_INFO, "JnBamtDsTgBI", "{0} - transferring BMR information to the master server"},
            {TRY_FILE_KEY_TRANSFERRED_BMR_INFO, "JnBamtDsTdBI", "{0} - BMR information transfer successful"},
            {TRY_FILE_KEY_VAULT_GLOBAL_LOCK_ACQUIRED, "JnBamtDsVGLA", "{0} - vault global lock acquired"},
            {TRY_FILE_KEY_VAULT_GLOBAL_LOCK_RELEASED, "JnBamtDsVGLR", "{0} - vault global lock released"},
            {TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_ACQUIRED, "JnBamtDsSILA", "{0} - vault session ID lock acquired"},
            {TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_RELEASED, "JnBamtDsSILR", "{0} - vault session ID lock released"},
            {TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_ACQUIRED, "JnBamtDsDuLA", "{0} - vault duplication lock acquired"},
            {TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_RELEASED, "JnBamtDsDuLR", "{0} - vault duplication lock released"},
            {TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_ACQUIRED, "JnBamtDsASLA", "{0} - vault assign slot lock acquired"},
            {TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_RELEASED, "JnBamtDsASLR", "{0} - vault assign slot lock released"},
            {TRY_FILE_KEY_VAULT_EJECT_LOCK_ACQUIRED, "JnBamtDsEjLA", "{0} - vault eject lock acquired"},
            {TRY_FILE_KEY_VAULT_EJECT_LOCK_RELEASED, "JnBamtDsEjLR", "{0} - vault eject lock released"},
            {TRY_FILE_KEY_VAULT_WAITING_FOR_GLOBAL_LOCK, "JnBamtDsWFGL", "{0} - vault waiting for global lock"},
            {TRY_FILE_KEY_VAULT_WAITING_FOR_SESSION_ID_LOCK, "JnBamtDsWFSL", "{0} - vault waiting for session ID lock"},
            {TRY_FILE_KEY_VAULT_WAITING_FOR_DUPLICATION_LOCK, "JnBamtDsWFDL", "{0} - vault waiting for duplication lock"},
            {TRY_FILE_KEY_VAULT_WAITING_FOR_ASSIGN_SLOT_LOCK, "JnBamtDsWFAL", "{0} - vault waiting for assign slot lock"},
            {TRY_FILE_KEY_VAULT_WAITING_FOR_EJECT_LOCK, "JnBamtDsWFEL", "{0} - vault waiting for eject lock"},
            {TRY_FILE_KEY_VAULT_LOCK_ACQUISITION_FAILED, "JnBamtDsVLAF", "{0} - vault lock acquisition failed"},
            {TRY_FILE_KEY_VAULT_LOCK_RELEASE_FAILED, "JnBamtDsVLRF", "{0} - vault lock release failed"},
            {TRY_FILE_KEY_VLT_DPLCTN_BATCH_START, "JnBamtDsVDBS", "{0} - Starting duplication batch {1} of {2} for {3} images"},
            {TRY_FILE_KEY_VLT_DPLCTN_BATCH_END, "JnBamtDsVDBE", "{0} - Duplication batch {1} of {2} completed. {3} of {4} images duplicated"},
            {TRY_FILE_KEY_VLT_CTLG_BKUP_START, "JnBamtDsVCBS", "{0} - Starting Catalog Backup for Policy: {1} Schedule: {2}"},
            {TRY_FILE_KEY_VLT_CTLG_BKUP_END, "JnBamtDsVCBE", "{0} - Catalog Backup completed"},
            {TRY_FILE_KEY_VLT_EJECT_START, "JnBamtDsVEjS", "{0} - Starting Eject of {1} media"},
            {TRY_FILE_KEY_VLT_EJECT_END, "JnBamtDsVEjE", "{0} - Eject complete with status {1}. {2} of {3} media ejected"},
            {TRY_FILE_KEY_VLT_RPTS_GEN_START, "JnBamtDsVRGS", "{0} - Starting Report generation"},
            {TRY_FILE_KEY_VLT_RPTS_GEN_END, "JnBamtDsVRGE", "{0} - Report generation completed"},
            {TRY_FILE_KEY_VLT_RPTS_DIST_START, "JnBamtDsVRDS", "{0} - Starting Report distribution"},
            {TRY_FILE_KEY_VLT_RPTS_DIST_END, "JnBamtDsVRDE", "{0} - Report distribution completed"},
            {TRY_FILE_KEY_VLT_DPLCTN_SKIPPED, "JnBamtDsVDuS", "{0} - Duplication skipped"},
            {TRY_FILE_KEY_VLT_CTLG_BKUP_SKIPPED, "JnBamtDsVCSk", "{0} - Catalog Backup skipped"},
            {TRY_FILE_KEY_VLT_CTLG_BKUP_FAILED, "JnBamtDsVCFa", "{0} - Catalog Backup failed"},
            {TRY_FILE_KEY_VLT_EJECT_SKIPPED, "JnBamtDsVESk", "{0} - Eject skipped"},
            {TRY_FILE_KEY_VLT_EJECT_DEFERRED, "JnBamtDsVEDf", "{0} - Eject deferred"},
            {TRY_FILE_KEY_VLT_RPTS_DEFERRED, "JnBamtDsVRDf", "{0} - Reports deferred"},
            {TRY_FILE_KEY_VLT_EJECT_EMPTY_MAP, "JnBamtDsVEEM", "{0} - Media Ejected from Robot.  Please empty MAP."},
            {TRY_FILE_KEY_CLEANING, "JnBamtDs_Cln", "{0} - Cleaning of drive {2} from server {1} with media {3}."},
            {TRY_FILE_KEY_VLT_MDA_NOT_IN_ROBOT, "JnBamtDsMNIB", "{0} - {1} media not in Robot"},
            {TRY_FILE_KEY_REQUESTING_RESOURCE, "JnBamtDsReqR", "{0} - requesting resource {1}"},
            {TRY_FILE_KEY_JOB_RESUME_FAILED, "JnBamtDseJRF", "{0} - job resume failed {1}"},
            {TRY_FILE_KEY_RESERVING_RESOURCE, "JnBamtDsResR", "{0} - reserving resource {1}"},
            {TRY_FILE_KEY_AWAITING_RESOURCE, "JnBamtDsAwaR", "{0} - awaiting resource {1}. {2}"},
            {TRY_FILE_KEY_RESOURCE_GRANTED, "JnBamtDsRGra", "{0} - granted resource {1}"},
            {TRY_FILE_KEY_RESOURCE_RESERVED, "JnBamtDsRRes", "{0} - resource {1} reserved"},
            {TRY_FILE_KEY_REQUESTING_NEXT_MEDIA, "JnBamtDsRNMe", "{0} - current media {1} complete, requesting next media {2}"},
            {TRY_FILE_KEY_RETRY_LOGICAL, "JnBamtDSReLo", "Resource is busy, will retry allocation later."},
            {TRY_FILE_KEY_RETRY_PHYSICAL, "JnBamtDSReLo", "Resource is busy, will retry allocation later."},

            {TRY_FILE_KEY_MDS_RETRY, "JnBamtDsMDSR", "Waiting for resources. \n          Reason: {0}, Media server: {1}, \n          Robot Type(Number): {3}({2}), Media ID: {4}, Drive Name: {5}, \n          Volume Pool: {6}, Storage Unit: {7}, Drive Scan Host: {8}, \n          Disk Pool: {9}, Disk Volume: {10} "},
            {TRY_FILE_KEY_MDS_PEND_ACT, "JnBamtDsMPAc", "\n          A pending request has been generated for this resource request. \n          Operator action may be required. Pending Action: {0}, \n          Media ID: {1}, Barcode: {2}, Density: {3}, Access Mode: {4}, \n          Action Drive Name: {5}, Action Media Server: {6}, Robot Type(Number): {8}({7}), \n          Volume Group: {9}, Action Acs: {10}, Action Lsm: {11}"},

            {TRY_FILE_KEY_AWAITING_NEXT_MEDIA, "JnBamtDsANMe", "{0} - current media {1} complete, awaiting next media {2}. {3}"},
            {TRY_FILE_KEY_OPERATION_STATUS, "JnBamtDsOpSt", "Operation Status: {0}"},

            {TRY_FILE_KEY_RB_MOUNTING_DISK_VOLUME,          "JnBamtDsMntD", "{0} - Mounting disk volume {1}"},
            {TRY_FILE_KEY_RB_WAITING_FOR_STOP_DRIVE_SCAN,   "JnBamtDsWsds", "{0} - Waiting for scan drive stop {1}, Media server: {2}"},
                    {TRY_FILE_KEY_FT_OPENED_PIPES,                  "JnBamtDsFtOp", "{0} - Opening Fibre Transport connection, Backup Id: {1}"},
            {TRY_FILE_KEY_VAULT_DPLCTN_ABORTED, "JnBamtDsVLDA", "{0} - vault duplication aborted by administrator"},    // abort duplication logic

            {TRY_FILE_KEY_VAULT_PRE_DUP_VALIDATION_FAILED, "JnBamtDsVLVF", "{0} - {1} of {2} selected images failed the pre-duplication validation in Vault"},    // pre-duplication validation msgs
            {TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_ON_DISK, "JnBamtDsVLPD", "{0} - vault duplication validation of {1} images failed: \"Disk Only\" rule"},
            {TRY_FILE_KEY_VAULT_PDV_FAIL_ALREADY_DUPED, "JnBamtDsVLPA", "{0} - vault duplication validation of {1} images failed: Already duplicated"},
            {TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_IN_ROBOT, "JnBamtDsVLPR", "{0} - vault duplication validation of {1} images failed: Primary tape copy is not in the robot"},
            {TRY_FILE_KEY_VAULT_PDV_FAIL_MAX_COPIES, "JnBamtDsVLPM", "{0} - vault duplication validation of {1} images failed: Maximum allowed copies will be exceeded"},
            {TRY_FILE_KEY_VAULT_PDV_FAIL_HOT_CTLG_IMG, "JnBamtDsVLPH", "{0} - vault duplication validation of {1} images failed: Vault does not duplicate Hot Catalog images"},
            {TRY_FILE_KEY_VAULT_DUP_NO_ADV_DUP_MS_RULE, "JnBamtDsVLDM", "{0} - vault duplication: {1} images of {2} do not match any Media Server duplication rule"},

            {TRY_FILE_KEY_VAULT_SLEEP_PRIOR_EJECT, "JnBamtDsVLsp", "{0} - before eject, waiting for media to be unmounted; sleeping for {1} seconds"},

            {TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_DUP, "JnBamtDsVLfd", "{0} - suspend media for this session: failed to suspend {1} of {2} media after duplication"},    // suspend media after duplication
            {TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_CATALOG_BKUP, "JnBamtDsVLfc", "{0} - suspend media for this session: failed to suspend {1} of {2} media after catalog backup"},    // suspend media after cat backup
            {TRY_FILE_KEY_VAULT_SUSPEND_FAIL, "JnBamtDsVLfs", "{0} - suspend media for this session: failed to suspend {1} of {2} media"},
            {TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AT_EJECT_TIME, "JnBamtDsVLsf", "{0} - suspend media for this session: failed to suspend {1} of {2} media at eject time"},
            {TRY_FILE_KEY_VAULT_SUSPEND_FAIL_FOR_NEXT_SES, "JnBamtDsVLns", "{0} - suspend media for next session: failed to suspend {1} of {2} media"},

            {TRY_FILE_KEY_VLT_NUMBER_OF_MEDIA_IN_DRIVE, "JnBamtDsVLnm", "{0} - failed to eject {1} media. Reason: MEDIA_IN_USE"},
            {TRY_FILE_KEY_VAULT_SLEEP_AFTER_EJECT, "JnBamtDsVLse", "{0} - starting eject operation"},
            {TRY_FILE_KEY_VAULT_WAITING_FOR_EMPTY_CAP, "JnBamtDsVLec", "{0} - eject operation is waiting for available MAP elements of robot"},

            {TRY_FILE_KEY_VAULT_DUP_BATCH_AND_JOBID, "JnBamtDsVLdb", "{0} - duplication batch {1} started. Job ID: {2}"},
            {TRY_FILE_KEY_ESTIMATED_KBYTES, "JnBamtDsEstK", "{0} - estimated {1} kbytes needed"},

            // recover-to-import messages
            {TRY_FILE_KEY_SKIPPING_BACKUP_ID, "JnBamtSkBkID", "{0} - Skipping backup id {1}"},
            {TRY_FILE_KEY_IMPORT_BID_SUCCESSFUL, "JnBamtImBdSu", "{0} - Imported backup id {1} successfully"},
            {TRY_FILE_KEY_REPLICATE_BID_SUCCESSFUL, "JnBamtReBdSu", "{0} - Replicated backup id {1} successfully"},
            {TRY_FILE_KEY_IMPORT_BID_FAILED, "JnBamtImBdFl", "{0} - Import failed for backup id {1} with status {2}"},
            {TRY_FILE_KEY_REPLICATE_BID_FAILED, "JnBamtReBdFl", "{0} - Replicate failed for backup id {1} with status {2}"},

            // resilient connection detected
            {TRY_FILE_KEY_RESILIENT_CONNECTIONS, "JnBamtReconn", "{0} - Using resilient connections"},

    };

    /**
     * Mapping of the various pieces of job information.
     */
    public static final String[][] JOB_INFO_MAPPING = {
            {JOB_CLASS_LABEL, "JnBamtJbClss", "Job Policy: {0}"},
            {JOB_SCHEDULE_LABEL, "JnBamtJbSchd", "Job Schedule: {0}"},
            {JOB_SCHEDULE_TYPE_LABEL, "JnBamtJbSchT", "Schedule Type: {0}"},
            {JOB_PRIORITY_LABEL, "JnBamtJbPrty", "Priority: {0}"},
            {JOB_OWNER_LABEL, "JnBamtJbOwnr", "Owner: {0}"},
            {JOB_GROUP_LABEL, "JnBamtJbGrup", "Group: {0}"},
            {JOB_MASTER_SERVER_LABEL, "JnBamtJbMsSr", "Master Server: {0}"},
            {JOB_COMPRESSION_LABEL, "JnBamtJbCmpr", "Compression: {0}"},
            {JOB_PERCENT_COMPLETE_LABEL, "JnBamtJbPctC", "{0}%"},
    };
    // </editor-fold>

    public static final String[][] MISCELLANEOUS_TEXT = {
            {NONE, "JnBamt__none", "None"},
            {YES, "JnBamt___yes", "Yes"},
            {NO, "JnBamt____no", "No"},
            {NA, "JnBamt____na", "N/A"},
            {READ, "JnBamt__read", "Read"},
            {WRITE, "JnBamt_write", "Write"},
            {ANY, "JnBamt___any", "Any"},
            {CREATED, "JnBamtcreate", "created"},
            {DELETED,"JnBamtdelete","deleted"},
            {DAEMON_STATUS_RUNNING,"JnBamtDa_Run","Running"},
            {DAEMON_STATUS_STOPPED,"JnBamtDaStpp","Stopped"},
            {DAEMON_STATUS_DISABLED,"JnBamtDaDisa","Disabled"},
            {DAEMON_STATUS_STARTING,"JnBamtDastar","Starting"},
            {DAEMON_STATUS_STOPPING,"JnBamtDaStpn","Stopping"},
            {DISPLAY,"JnBamtDispla","display"},
            {FILE_LIST_TRUNCATED, "JnBamFile_LT", "File List Truncated"},
            {ELLIPSES, "JnBamEllipse", "..."},
            {SERVER_FAILED_PREAMBLE, "JnBamServ_FP", "The Activity Monitor failed because of \n {0}.\nFor more details, refer to the log files.\n\n"},
            {SERVER_FAILED_WITHOUT_PREAMBLE, "JnBamServ_WP", "{0} \nFor more details, refer to the log files.\n\n"},
            {SERVER_FAILED_UNKNOWN, "JnBamServ_UR", "Unknown reason"},
            {LOG_SEVERITY_UNKNOWN, "JnBamLSev_UK", "Unknown"},
            {LOG_SEVERITY_DEBUG, "JnBamLSev_DB", "Debug"},
            {LOG_SEVERITY_INFO, "JnBamLSev_IN", "Info"},
            {LOG_SEVERITY_WARNING, "JnBamLSev_WA", "Warning"},
            {LOG_SEVERITY_ERROR, "JnBamLSev_ER", "Error"},
            {LOG_SEVERITY_CRITICAL, "JnBamLSev_CR", "Critical"},
            {JOBS_TITLE_TEMPLATE, "JnBamtJTitle",
                    "{1} Jobs ({2} Queued {3} Active {4} Waiting for Retry {5} Suspended {6} Incomplete {7} Done - {0} selected)"},
            {DAEMONS_TITLE_TEMPLATE, "JnBamtDTitle",
                    "{1} Daemons ({2} Running {3} Disabled {4} Stopped - {0} selected)"},
            {PROCESSES_TITLE_TEMPLATE, "JnBamtPTitle", "{1} Processes ({0} selected)"},
            {SOURCE_TO_DESTINATION_TEMPLATE, "JnBamtSoToDe", "{0} -> {1}"},
            {PROCESS_REFRESH_ERROR, "JnBamtPro_RE",
                    "The following error occurred while trying to refresh the daemon and process data.  This may be a temporary situation.  You may want to turn off the auto refresh option on this data temporarily.  Job data is still being refreshed."},
    };

    /**
     * Declared with the array brackets after the name, which gives the same String[][] type. The
     * column order differs from the key-first tables: identifier, display text, then a short token
     * such as 'ERROR+'. The five rows run from critical logs only to all logs, and the text of
     * each '+' token reads 'and above'.
     */
    public static final String LOG_SEVERITY_TYPE[][] = {
            { "JnBamLSev_32", "Critical logs", "CRITICAL" },
            { "JnBamLSev_16", "Error and above", "ERROR+" },
            { "JnBamLSev_08", "Warning and above", "WARNING+" },
            { "JnBamLSev_04", "Information and above", "INFO+" },
            { "JnBamLSev_02", "All logs", "ALL" },
    };

    /*
     * The job state text strings.
     */

    public static final String [][] JOB_STATE_TEXT = {
        {JOB_STATE_QUEUED, "JnBamt_JSt00","Queued"},
        {JOB_STATE_ACTIVE, "JnBamt_JSt01", "Active"},
        {JOB_STATE_REQUEUED, "JnBamt_JSt02", "Waiting for Retry"}, //A.K.A. RETRY
        {JOB_STATE_SUSPENDED, "JnBamt_JSt03", "Suspended"},
        {JOB_STATE_INCOMPLETE, "JnBamt_JSt04", "Incomplete"},
        {JOB_STATE_DONE, "JnBamt_JSt05", "Done"},
        {JOB_STATE_UNKNOWN, "JnBamt_JSt06", "Unknown"},
        { JOB_STATE_TOTAL, "JnBamt_JSt07", "Total"},
    };

    /*
     * These are the text strings corresponding the job type.
     */

    public static final String [][] JOB_TYPE_TEXT = {
        {BACKUP, "JnBamt_JTp00", "Backup"},
        {ARCHIVE, "JnBamt_JTp01", "Archive"},
        {RESTORE, "JnBamt_JTp02", "Restore"},
        {VERIFY, "JnBamt_JTp03", "Media Verify"},
        {DUPLICATE, "JnBamt_JTp04", "Duplication"},
        {IMPORT, "JnBamt_JTp05", "Image Import"},
        {CAT_BACKUP, "JnBamt_JTp06", "Catalog Backup"}, //A.K.A. BACKUPDB and CATALOG_BACKUP
        {VAULT, "JnBamt_JTp07", "Vault"},
        {LABEL, "JnBamt_JTp08", "Media Label"},
        {ERASE, "JnBamt_JTp09", "Media Erase"},
        {TPREQ, "JnBamt_JTp10", "Tape Request"},
        {TPCLEAN, "JnBamt_JTp11", "Tape Drive Cleaning"},
        {TPFORMAT, "JnBamt_JTp12", "Optical Media Format"},
        {VMPHYSINV, "JnBamt_JTp13", "Physical Inventory"},
        {DQTS, "JnBamt_JTp14", "Device Diagnostic"},
        {DBRECOVER, "JnBamt_JTp15", "Catalog Recovery"},
        {MCONTENTS, "JnBamt_JTp16", "Media Contents"},
        {IMAGEDELETE, "JnBamt_JTp17", "Image Cleanup"},
        {GENERIC, "JnBamt_JTp19", "Generic"},
        {REPLICATE, "JnBamt_JTp20", "Replication"},
        {REPLICATE_IMPORT, "JnBamt_JTp21", "Import"},
        {SNAPDUPE, "JnBamt_JTp22", "Backup From Snapshot"},
        {SNAPREPLICATE, "JnBamt_JTp23", "Replication"},
        {SNAPIMPORT, "JnBamt_JTp24", "Import"},
        {APPLICATION_STATE_CAPTURE, "JnBamt_JTp25", "Application State Capture"},
        {INDEX_SEARCH, "JnBamt_JTp26", "Index For Search"},
        {INDEXCLEANUP_SEARCH, "JnBamt_JTp27", "Index Cleanup For Search"},
        {SNAPSHOT, "JnBamt_JTp28", "Snapshot"},
        {SNAPINDEX, "JnBamt_JTp29", "Index From Snapshot"},
        {IR_ACTIVATEIR, "JnBamt_JTp30", "Activate Instant Recovery"},
        {IR_DEACTIVATEIR, "JnBamt_JTp31", "Deactivate Instant Recovery"},
        {IR_REACTIVATEIR, "JnBamt_JTp32", "Reactivate Instant Recovery"},
        {IR_STOPIR, "JnBamt_JTp33", "Stop Instant Recovery"},
        {IR_VMINSTANT_RECOVERY, "JnBamt_JTp34", "VM Instant Recovery"},
        { RMAN_CATALOG, "JnBamt_JTp35", "RMAN Catalog" },

        { DEPLOYMENT, "JnBamt_JTp36", "Deployment" },
        { INSTANT_ACCESS, "JnBamt_JTp37", "Instant Access" },
        { CLOUD_SNAPSHOT_REPLICATE, "JnBamt_JTp38", "Cloud Snapshot Replication" }
    };

    /*
     * These are the text strings corresponding the job sub type.
     */

    public static final String [][] JOB_SUBTYPE_TEXT = {
        {JOB_SUBTYPE_BACKUP_IMMEDIATE, "JnBamt_JSu00", "Immediate"},
        {JOB_SUBTYPE_BACKUP_SCHEDULED, "JnBamt_JSu01", "Scheduled"},
        {JOB_SUBTYPE_BACKUP_USER_DIRECTED, "JnBamt_JSu02", "User-Directed"},
        {JOB_SUBTYPE_ERASE_QUICK, "JnBamt_JSu03", "Quick"},
        {JOB_SUBTYPE_ERASE_LONG, "JnBamt_JSu04", "Long"},
        {JOB_SUBTYPE_DBBACKUP_STAGING, "JnBamt_JSu05", "DBBackup-Staging"},
        {JOB_SUBTYPE_DBBACKUP_COLD, "JnBamt_JSu06", "DBBackup-Cold"},
        {JOB_SUBTYPE_RMAN_CATALOG, "JnBamt_JSu07", "RMAN-Catalog" },
        // instant access
        {JOB_SUBTYPE_IA_CREATE_VM, "JnBamt_JSu08", "Create-VM"},
        {JOB_SUBTYPE_IA_DELETE_VM, "JnBamt_JSu09", "Delete-VM"},
        {JOB_SUBTYPE_IA_CREATE_MOUNT, "JnBamt_JSu10", "Create-Mount"},
        {JOB_SUBTYPE_IA_DELETE_MOUNT, "JnBamt_JSu11", "Delete-Mount"},
        {JOB_SUBTYPE_IA_FILE_RESTORE, "JnBamt_JSu12", "File-Restore"},
        {JOB_SUBTYPE_IA_GET_DOWNLOAD_URL, "JnBamt_JSu13", "File-Download"},
        { JOB_SUBTYPE_RESTORE_AGENTLESS, "JnBamt_JSu14", "Agentless-Restore" },
        { JOB_SUBTYPE_FULL_VM_RESTORE, "JnBamt_JSu15", "Full-VM-Restore" },
        { JOB_SUBTYPE_CLOUD_VM_CONVERT, "JnBamt_JSu16", "Cloud-VM-Convert" },
        // oracle via instant access
        { JOB_SUBTYPE_IA_ATTACH_DATABASE, "JnBamt_JSu17", "Attach-Database" },
        { JOB_SUBTYPE_IA_DETACH_DATABASE, "JnBamt_JSu18", "Detach-Database" }
    };

    /*
    * These are the text strings corresponding the data movement type.
    */

   public static final String [][] DATA_MOVEMENT_TYPE_TEXT = {
       {DATA_MOVEMENT_STANDARD, "JnBamt_DMT00", "Standard"},
       {DATA_MOVEMENT_INSTANT_RECOVERY_DISK, "JnBamt_DMT01", "Instant Recovery Disk"},
       {DATA_MOVEMENT_INSTANT_RECOVERY_DISK_AND_TAPE, "JnBamt_DMT02", "Instant Recovery Disk & Tape"},
       {DATA_MOVEMENT_SYNTHETIC, "JnBamt_DMT03", "Synthetic"},
       { DATA_MOVEMENT_DISK_STAGING, "JnBamt_DMT04", "Disk Staging" },
       { DATA_MOVEMENT_SNAPSHOT, "JnBamt_DMT05", "Snapshot" }
   };

   /*
    * These are the text strings corresponding to the Off-Host type.
    */

   public static final String [][] OFF_HOST_TYPE_TEXT = {
       {OFF_HOST_STANDARD, "JnBamt_OFH00", "Standard"},
       {OFF_HOST_ALT_CLIENT, "JnBamt_OFH01", "Alternative Client"},
       {OFF_HOST_3PC, "JnBamt_OFH02", "Third Party Copy"},
       { OFF_HOST_MEDIA_SERVER_COPY, "JnBamt_OFH03", "Media Server Copy"},
       {OFF_HOST_NAS, "JnBamt_OFH04", "Network Attached Storage"}
   };

   /**
    * Rows are {token, identifier, text}. The tokens are upper case apart from 'ParentJob' and
    * 'ChildJob'; 'BACKUPDB' and 'CATALOG_BACKUP' both show 'Catalog Backup', while 'DONE' shows
    * 'Vault Done'. JOB_OPERATION_TEXT above, by contrast, has only identifier and text columns.
    */
   public static final String [][] OPERATION_TEXT = {
       {"BACKUPDB", "JnBamtOpBUDB", "Catalog Backup"},
       {"CREATE_SNAPSHOT", "JnBamtOpCRSS", "Create Snapshot"},
       {"DELETE_SNAPSHOT", "JnBamtOpDESS", "Delete Snapshot"},
       {"DUPLICATE", "JnBamtOpDupl", "Duplicate"},
       {"ERASE", "JnBamtOpEras", "Erase"},
       {"IMPORT", "JnBamtOpImpo", "Import"},
       {"LABEL", "JnBamtOpLabl", "Label"},
       {"RESTORE", "JnBamtOpRest", "Restore"},
       {"QUERY_DATABASE", "JnBamtOpSDBQ", "Database Query"},
       {"ORGANIZE_READERS", "JnBamtOpSPla", "Organize Readers"},
       {"PROCESS_EXTENTS", "JnBamtOpS_PE", "Process Extents"},
       {"VAULT", "JnBamtOpVaul", "Vault"},
       {"CATALOG_BACKUP", "JnBamtOpVCBU", "Catalog Backup"},
       {"DONE", "JnBamtOpVCom", "Vault Done"},
       {"CHOOSING_MEDIA", "JnBamtOpV_CM", "Choosing Media"},
       {"DUPLICATING_IMAGES", "JnBamtOpVDup", "Duplicating Images"},
       {"EJECT_AND_REPORT", "JnBamtOpVEAR", "Eject and Report"},
       {"CHOOSING_IMAGES", "JnBamtOpVIni", "Choosing Images"},
       {"VERIFY", "JnBamtOpVeri", "Verify"},
       {"REQUEST_JOB_RESOURCES", "JnBamtOpSReq", "Request Resources"},
       {"ParentJob", "JnBamtOpPJob", "Parent Job"},
       {"ChildJob", "JnBamtOpCJob", "Child Job"}
   };

   /**
    * Two columns, token and text, with no identifier. Every token ends in a colon, so the colon is
    * part of each key: 'SYNTH:' pairs with 'Synthetic', and 'SYNTH' matches no row. The last row,
    * 'UNKNOWNTYPE:', gives 'Unknown Type'.
    */
   public static final String [][] OPERATION_GENJOB_COLUMN_TEXT = {
       {"WOFB:", "WOFB"},
       {"FLASHBACKUP:", "Flash Backup"},
       {"FBU_WINDOWS:", "Flash Backup Windows"},
       {"VAULT:", "Vault"},
       {"DS:", "Disk Staging"},
       {"SYNTH:", "Synthetic"},
       {"BMR:", "Bare Metal Restore"},
       {"CATALOG_BACKUP:", "Catalog Backup"},
       {"PFI:", "Persistent Frozen Image"},
       {"PFI_WTAPE:", "Persistent Frozen Image WTAPE"},
       {"SHAREPOINT:", "Sharepoint"},
       {"STREAM_DISCOVERY:", "Stream Discovery"},
       {"SYNTH_STREAM_DISCOVERY:", "Synthetic Stream Discovery"},
       {"PFI2:", "Persistent Frozen Image 2"},
       {"PFI2_WTAPE:", "Persistent Frozen Image 2 WTAPE"},
       {"DELETE_SNAPSHOT:", "Delete Snapshot"},
       {"SHAREPOINT_GRANULAR_RESOLVER:", "Sharepoint Granular Resolver"},
       {"SHAREPOINT_GRANULAR_SNAPSHOT:", "Sharepoint Granular Snapshot"},
       {"ENTERPRISE_VAULT_RESOLVER:", "Enterprise Vault Resolver"},
       {"ENTERPRISE_VAULT_QUIESCE:", "Enterprise Vault Quiesce"},
       {"ENTERPRISE_VAULT_SNAPSHOT:", "Enterprise Vault Snapshot"},
       {"EXCHANGE14_RESOLVER:", "Exchange14 Resolver"},
       {"EXCHANGE14_SNAPSHOT:", "Exchange14 Snapshot"},
       {"APPLICATION_RESOLVER:", "Application Resolver"},
       {"APPLICATION_QUIESCE:", "Application Quiesce"},
       {"APPLICATION_SNAPSHOT:", "Application Snapshot"},
       {"SNAPDUPE_MOUNT:", "SnapDupe Mount"},
       {"APPLICATION_STATE_CAPTURE:", "Application State Capture"},
       {"VMWARE:", "VMware"},
       {"HYPERV:", "Hyper-V"},
       {"PFI_PRE_SNAPDUPE:", "SLP Managed Snapshot"},
       {"SNAPINDEX_MOUNT:", "Index from Snapshot Mount"},
       {"SNAPINDEX:", "Index from Snapshot"},
       {"LOCKVM:", "Lock VM"},
       {"NDMPACCL:", "NDMP Accelerator"},
       {"BIGDATA_RESOLVER:", "BigData Resolver"},
       {"DEPLOYMENT_DISCOVERY:", "Deployment Discovery"},
       {"DEPLOYMENT:", "Deployment"},
       {"CLOUD:", "Persistent Frozen Image Cloud"},
       {"HYPERVISOR:", "Hypervisor"},
       {"UNKNOWNTYPE:", "Unknown Type"}
   };

   /**
    * Step tokens without colons, paired with texts that cannot be derived from the token:
    * 'NDMPAccel' shows 'Create Initial NDMP Image' and 'CreateImage' shows 'Prepare NDMP Image For
    * Synthesis'. 'DeploymentPre-check' contains a hyphen, and 'UnknownStep' closes the list.
    */
   public static final String [][] OPERATION_GENJOB_ROW_TEXT = {
       {"StartNotifyScript", "Start Notify Script"},
       {"StepByCondition", "Step By Condition"},
       {"StreamDiscovery", "Stream Discovery"},
       {"CreateCompositeImages", "Create Composite Images"},
       {"BMRSave", "Bare Metal Restore Save"},
       {"DeploymentDiscovery", "Deployment Discovery"},
       {"DeploymentCache", "Deployment Cache"},
       {"DeploymentStageAgent", "Deployment Stage Agent"},
       {"DeploymentPre-check", "Deployment Pre-check"},
       {"DeploymentStagePackage", "Deployment Stage Package"},
       {"OfflineBPClient", "Offline BPClient"},
       {"OfflineServer", "Offline Server"},
       {"DeploymentInstallPackage", "Deployment Install Package"},
       {"DbmQuery", "Database Manager Query"},
       {"ExecuteScript", "Execute Script"},
       {"ReadFileList", "Read File List"},
       {"ReadClientList", "Read Client List"},
       {"ResolverDiscovery", "Resolver Discovery"},
       {"PersistDiscovery", "Persist Discovery"},
       {"CreateSnapshot", "Create Snapshot"},
       {"ImportSnapshot", "Import Snapshot"},
       {"DeferredResourceRequest", "Deferred Resource"},
       {"MountSnapshot", "Mount Snapshot"},
       {"IndexSnapshot", "Index from Snapshot"},
       {"Quiesce", "Quiesce"},
       {"ApplicationStateCapture", "Application State Capture"},
       {"LockVM", "Lock VM"},
       {"NDMPAccel", "Create Initial NDMP Image"},
       {"CreateImage", "Prepare NDMP Image For Synthesis"},
       {"SynthNDMPAccel", "Synthesize NDMP Image"},
       {"StartCrawler", "Start Crawler"},
       {"PEMPreprocessed", "Policy Execution Manager Preprocessed"},
       {"StopCrawler", "Stop Crawler"},
       {"ValidateImage", "Validate Image"},
       {"CleanupResources", "Cleanup Resources"},
       {"DeleteSnapshot", "Delete Snapshot"},
       {"UnmountSnapshot", "Unmount Snapshot"},
       {"Unquiesce", "UnQuiesce"},
       {"UnLockVM", "Unlock VM"},
       {"OnlineBPClient", "Online BPClient"},
       {"OnlineServer", "Online Server"},
       {"EndNotifyScript", "End Notify Script"},
       {"StopOnError", "Stop On Error"},
       {"UnknownStep", "Unknown Step"}
   };

   /*
    * The job request becomes the event code in the internationalized error
    * message card.
    */
   public static final String [][] JOB_REQUEST_TEXT = {
       {Integer.toString(9), "JnBamtJCJobs", "Viewing jobs"},
       {Integer.toString(14), "JnBamtJCJDet", "Details"},
       {Integer.toString(17), "JnBamtJCRest", "Restart Job"},
       {Integer.toString(18), "JnBamtJCDelJ", "Delete Job"},
       {Integer.toString(20), "JnBamtJCCanJ", "Cancel Job"},
       {Integer.toString(21), "JnBamtJCCanA", "Cancel All Jobs"},
       {Integer.toString(46), "JnBamtJCSusJ", "Suspend Job"},
       {Integer.toString(47), "JnBamtJCResu", "Resume Job"},
   };

    // <editor-fold defaultstate="collapsed" desc="MDS Retry detailed reason text. The strings are sent from cyvira server">
   public static final String[][] MDS_RETRY_REASON_TEXT = {
           {"1", "JnBamtMRRMIU","Media is in use"},
           {"2", "JnBamtMRRDIU","Drives are in use"},
           {"3", "JnBamtMRMeSO","Tape media server is not active"},
           {"4", "JnBamtMRRobD","Robotic library is down on server"},
           {"5", "JnBamtMRMSJC","Maximum job count has been reached for the storage unit"},
           {"6", "JnBamtMRMRDe","Waiting for media request delay to expire"},
           {"7", "JnBamtMRLDrD","Local drives are down"},
           {"8", "JnBamtMRMDIU","Media is in a drive that is in use by CyviRa"},
           {"9", "JnBamtMRPhDU","Physical drives are not available for use"},
           {"10", "JnBamtMRCMeU","Cleaning media is not available for use"},
           {"11", "JnBamtMRDSHO","Drive scan host is not active"},
           {"12", "JnBamtMRDMSO","Disk media server is not active"},
           {"13", "JnBamtMRNMMC","Media server is currently not connected to master server"},
           {"14", "JnBamtMRSNAN","Media server is not an active node of a cluster"},
           {"15", "JnBamtMRSJCT","Storage unit concurrent jobs throttled"},
           {"16", "JnBamtMRJHDU","Job history indicates that drives are in use"},
           {"17", "JnBamtMRRDVU","Disk volume is temporarily unavailable"},
           {"18", "JnBamtMRMCVR","Maximum number of concurrent disk volume readers has been reached"},
           {"19", "JnBamtMRDGUN","Disk pool is unavailable"},
           {"20", "JnBamtMRFPAU","FT pipes are in use"},
           {"21", "JnBamtMRDVUm","Disk volume is unmounting"},
           {"22", "JnBamtMRDViu","Disk volume is in use"},
           {"23", "JnBamtMRRmpm","Maximum partially full volumes has been reached"},
           {"24", "JnBamtMRLRSE","Limit has been reached for requested resource"},
           {"25", "JnBamtMRDINU","Drives are in use in storage unit"},
           {"26", "JnBamtMRSDSC","Waiting for shared tape drive scan to stop"},
           {"27", "JnBamtMRDVMU","Waiting for mount of disk volume"},
           {"28", "JnBamtMRMFES","Mount file for tape already exists"},
           {"29", "JnBamtMRPACT","A pending action is associated with the resource request. User intervention may be required."},
           {"30", "JnBamtMRDVSL","Maximum I/O stream count has been reached for the disk volume."}
   };
   // </editor-fold>

   // <editor-fold defaultstate="collapsed" desc="MDS Retry suppressed detailed reason text. The strings are sent from cyvira server">
   public static final String[][] MDS_UNKNOWN_REASON_TEXT = {
	{ UNKNOWN_RETRY_WAITING_FOR_RESOURCE_CODE + "", "JnBamtMRWFOR", "Waiting on resource.  See job details. ({0})" },
	{ UNKNOWN_RETRY_WAITING_FOR_RESOURCE_NOSOURCE_CODE + "", "JnBamtMRWAOR", "Waiting on resource" },
	{ STATE_DETAILS_CODE + "", "JnBamtMRSDCE", "{0} ({1})" }
   };
   // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="MDS Pending action reason text. The strings are sent from cyvira server">
    public static final String [][] MDS_PEND_ACT_REASON_TEXT = {
           {"1", "JnBamtMANone", "No action"},
           {"2", "JnBamtMARADD", "All drives down"},
           {"3", "JnBamtMARMTa", "Misplaced tape"},
           {"4", "JnBamtMARUTa", "Tape is unmountable"},
           {"5", "JnBamtMARobR", "Tape needs write enable"},
           {"6", "JnBamtMANRoR", "Tape needs write enable"},
           {"7", "JnBamtMAVOOS", "Media on other system"},
           {"8", "JnBamtMAVIDD", "Media in down drive"},
           {"9", "JnBamtMARURL", "Unreadable label"},
           {"10", "JnBamtMAAVNA", "Media in inaccessible ACS"},
           {"11", "JnBamtMAALOL", "LSM Offline"},
           {"12", "JnBamtMARVNA", "Media in inaccessible drive"}
   };
   // </editor-fold>
   // <editor-fold defaultstate="collapsed" desc="EMM Status Codes text. Associates EMM status code with local detailed reason message or 'Reason' string obtained from server">
   public static final String [][] EMM_STATUS_REASON_TEXT = {
           {"2005001", "JnBamtEEDrUn", "No drives are available."},
           {"2005056", "JnBamtEEmfna", "The file name used for the mount request already exists."},
           {"2005034", "JnBamtEErtry", "Retry the allocation request later."},
           {"2005040", "JnBamtEEmjcr", "Maximum job count has been reached for the storage unit."},
           {"2005075", "JnBamtEEftna", "Fibre Transport resources are not available."},
           {"2005089", "JnBamtEEftcn", "FT client is not running."},
           {"2005090", "JnBamtEEfcnd", "FT client has no devices configured."},
           {"2005091", "JnBamtEEcdof", "FT client devices are offline."},
           {"2005092", "JnBamtEEctdo", "FT server devices for client are offline."},
           {"2005093", "JnBamtEEscnr", "No FT servers for this client are running."}
   };
   // </editor-fold>

    // the priority constants.

    public static final int SET_PRIORITY = 0;
    /**
     * Priority change modes: with SET_PRIORITY at 0, increase is 1 and decrease is 2.
     */
    public static final int INCR_PRIORITY = 1;
    public static final int DECR_PRIORITY = 2;
    /**
     * Three step sizes at indices 0 to 2, so CHANGE_PRIORITY_BY[1] is 50, and index 3 would throw
     * ArrayIndexOutOfBoundsException. The elements stay writable despite final, and any change is
     * seen by every reader.
     */
    public static final int []CHANGE_PRIORITY_BY = new int[] { 10, 50, 100 };

    /*
     * The frozen image values as used by the policies.
     */
    /* constant associated with no snapshot */
    public static final long JFROZEN_IMAGE_NONE = 0;
    /* constant associated with snapshot followed by cleanup */
    public static final long JFROZEN_IMAGE_CLEANUP_NEEDED  = 1;
    /* constant associated with snapshot without cleanup */
    public static final long JFROZEN_IMAGE_CREATED = 2;


    /**
     * Success is 0.
     */
    public static final int JOB_SUCCESS = 0;
    /**
     * Partial success is 1; these ints are separate from the string JOB_STATUS_ keys below.
     */
    public static final int JOB_PARTIAL_SUCCESS = 1;

    /**
     * Status keys head rows of JOB_STATUS_TEXT, giving 'Successful', 'Partially Successful' and
     * 'Failed' with identifiers JnBamt_JSts00 to JnBamt_JSts02.
     */
    public static final String JOB_STATUS_SUCCESS = "job-status-success";
    public static final String JOB_STATUS_PARTIAL_SUCCESS = "job-status-partila-success";
    public static final String JOB_STATUS_FAILED = "job-status-failed";

    /**
     * All strings are interanationlized
     */
    public static final String[][] JOB_STATUS_TEXT = {
            {JOB_STATUS_SUCCESS, "JnBamt_JSts00", "Successful"},
            {JOB_STATUS_PARTIAL_SUCCESS, "JnBamt_JSts01", "Partially Successful"},
            {JOB_STATUS_FAILED, "JnBamt_JSts02", "Failed"},
    };

    public static final int MAIN_MENU_ITEMS = 0;
    /**
     * Menu item groups: main 0, jobs 1, daemons 2, processes 3 and nbdblogs 4.
     */
    public static final int JOBS_MENU_ITEMS = 1;
    public static final int DAEMONS_MENU_ITEMS = 2;
    public static final int PROCESSES_MENU_ITEMS = 3;
    public static final int NBDBLOGS_MENU_ITEMS = 4;

    // max items
    public static final int MAX_MAIN_MENU_INDEX = 15;
    /**
     * Both maxima are 15, and the menu indices below run from 0 to 14, so an array of 15 slots
     * holds one entry per index.
     */
    public static final int MAX_POPUP_MENU_INDEX = 15;

    // the following index's assume that there are two
    // index mapping arrays.  One is the main menu, index 0, and the other
    // are pop-up menu items, index 1.  The index values give the offset into
    // these menu item arrays.
    public static final int DELETE_MENU_INDEX = 0;
    /**
     * Index 1; DELETE_MENU_INDEX takes 0.
     */
    public static final int SELECT_ALL_MENU_INDEX = 1;
    public static final int DETAILS_MENU_INDEX = 2;
    /**
     * Job actions take indices 3 to 7: cancel, suspend, resume, restart and change priority.
     */
    public static final int CANCEL_JOB_MENU_INDEX = 3;
    public static final int SUSPEND_JOB_MENU_INDEX = 4;
    public static final int RESUME_JOB_MENU_INDEX = 5;
    public static final int RESTART_JOB_MENU_INDEX = 6;
    public static final int CHANGE_JOB_PRIORITY_MENU_INDEX = 7;
    /**
     * Daemon actions: stop at 8, start at 9.
     */
    public static final int STOP_DAEMON_MENU_INDEX = 8;
    public static final int START_DAEMON_MENU_INDEX = 9;
    /**
     * Troubleshooter at 10 and hierarchy at 11.
     */
    public static final int TROUBLE_SHOOTER_MENU_INDEX = 10;
    public static final int HIERARCHY_MENU_INDEX = 11;
    /**
     * Drive actions take the last three indices, 12 to 14; 14 is the highest index that fits below
     * the maxima of 15.
     */
    public static final int DRIVE_UP_MENU_INDEX = 12;
    public static final int DRIVE_DOWN_MENU_INDEX = 13;
    public static final int DRIVE_RESET_MENU_INDEX = 14;


    /**
     * new Boolean(false) makes an object distinct from Boolean.FALSE, so == between them, or
     * against an autoboxed false, is false; equals() compares the value.
     */
    public static final Boolean BOOLEAN_FALSE = new Boolean(false);
    /**
     * Likewise a separate true instance: BOOLEAN_TRUE.equals(Boolean.TRUE) is true, while
     * BOOLEAN_TRUE == Boolean.TRUE is false.
     */
    public static final Boolean BOOLEAN_TRUE = new Boolean(true);


    //defaults
    public static final boolean DEFAULT_REFRESH_STATUS = true;
    /**
     * The defaults pair an enabled flag of true with a rate of 5. The auto-refresh option texts
     * sit under AUTO_REFRESH_LABEL and SECONDS_LABEL in SERVER_ACCESS_TAB_LABELS_MAPPING.
     */
    public static final int DEFAULT_REFRESH_RATE = 5; // 5 seconds
    // job deletion count threshold
    public static final int DELETION_STATUS_THRESHOLD = 200;


}
