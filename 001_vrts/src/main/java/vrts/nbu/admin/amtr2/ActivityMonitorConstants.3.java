package vrts.nbu.admin.amtr2;

/**
 * Lookup tables of label, button, menu, tooltip, message and frame-title
 * strings used by the Activity Monitor.
 */
public interface ActivityMonitorConstants {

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
     * Each row holds three strings: a key, a fixed code, and the English text. A key is unique
     * within its table but not across tables. "refresh" and "start-daemon" also appear in the menu
     * and tooltip tables, each time with a different code, so a key only means something together
     * with its table. Button text has the form "Label|X", where X is one letter that sits after
     * the bar rather than in the shown label. When rewording or translating, keep the bar and that
     * single character so the field layout stays the same.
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
     * Menu text uses up to three bar-separated parts: the label, a single letter, and optionally a
     * key name written as "DELETE", "F1", "F5" or "control A". The last two rows carry only the
     * label, so the parts after the first bar are optional. A changed row must still follow this
     * layout: label first, then the letter, then the key name, with nothing but the bar between
     * them.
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
     * Tooltip text is plain, with no bar-separated parts, unlike the button and menu tables that
     * share some of these keys. "job-hierarchy-tooltip" ends in a space, which is part of the
     * stored text.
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
     * The "-title-label" entries carry leading and trailing spaces, such as " Auto refresh " and "
     * Confirmations ". Those spaces are part of the text and separate it from whatever it is drawn
     * against, so keep them when editing. The comment labels embed "\n\n" to break the text into
     * paragraphs. "minutes-label" and "seconds-label" are bare unit suffixes, kept separate from
     * the numbers they follow.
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
     * Messages use numbered placeholders {0}, {1}, ... filled by position. A reworded or
     * translated message may move a placeholder or use it more than once, as
     * "job-deletions-in-progress-message" does with {1}, but must keep every number the original
     * uses. For example, "unable-to-start-daemon-message" and "unable-to-stop-daemon-message" take
     * four values, {0} to {3}, and "vnetd-version-mismatch-message" takes five. None of these
     * texts contain an apostrophe. In the {0}-style pattern syntax a single quote starts a quoted
     * section, so any added apostrophe would have to be doubled. "no-trouble-shooting-info" has no
     * placeholder and ends in a space, so its trailing space belongs to the text.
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
     * These are Job Details window labels. Most keys use hyphens, but "tab_name-job-overview" has
     * an underscore and "try-media_to_eject" mixes both; lookups must match the key exactly as
     * written. The "try-" labels describe a single attempt, matching the "Status (Per Attempt):"
     * list. Field labels end in a colon, while tab names do not.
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

}
