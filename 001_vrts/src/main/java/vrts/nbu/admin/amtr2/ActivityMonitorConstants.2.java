package vrts.nbu.admin.amtr2;

// Constants used by the activity monitor: label keys, tab names, try-file
// keys and common text values.
public interface ActivityMonitorConstants
{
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
	 * The job info label values end in "-label", while the start, elapsed and end time, session
	 * id, media-to-eject and current file label values above do not.
	 */
	public static final String JOB_SCHEDULE_LABEL = "job-schedule-label";

	public static final String JOB_SCHEDULE_TYPE_LABEL =
	  "job-schedule-type-label";

	public static final String JOB_PRIORITY_LABEL = "job-priority-label";

	public static final String JOB_OWNER_LABEL = "job-owner-label";

	public static final String JOB_GROUP_LABEL = "job-group-label";

	/**
	 * The value puts an underscore in "master_server", as the media-to-eject label does in
	 * "media_to_eject". A hyphenated spelling would be a different key.
	 */
	public static final String JOB_MASTER_SERVER_LABEL =
	  "job-master_server-label";

	public static final String JOB_COMPRESSION_LABEL = "job-compression-label";

	public static final String JOB_PERCENT_COMPLETE_LABEL =
	  "job-percent-complete-label";

	/**
	 * Unlike the label keys above, these keys are built with new String. Each one is therefore a
	 * separate, non-interned object rather than a compile-time constant. Text read from a try file
	 * must be compared with equals(), because == against a literal or another copy of the same
	 * text is false. Fields in an interface are implicitly public, static and final, so these keys
	 * are as public as the ones marked public. Each value is exact, case-sensitive text, so
	 * "ActivePid", "Started", "Files" and "Try" keep their mixed case.
	 */
	static final String TRY_FILE_KEY_ACTIVE_PID = new String( "ActivePid" );
	static final String TRY_FILE_KEY_BEGIN_OPERATION =
	  new String( "BEGIN_OPERATION" );
	static final String TRY_FILE_KEY_BEGIN_READING =
	  new String( "BEGIN_READING" );
	static final String TRY_FILE_KEY_BEGIN_WRITING =
	  new String( "BEGIN_WRITING" );
	static final String TRY_FILE_KEY_CONNECTED = new String( "CONNECTED" );
	/**
	 * The value is "CONNECT", not "CONNECTING". It is also a prefix of the CONNECTED key
	 * "CONNECTED", so a startsWith check for this key would match both.
	 */
	static final String TRY_FILE_KEY_CONNECTING = new String( "CONNECT" );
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
	static final String TRY_FILE_KEY_ENDED = new String( "Ended" );
	static final String TRY_FILE_KEY_ERASED = new String( "ERASED" );
	static final String TRY_FILE_KEY_ERASING = new String( "ERASING" );
	static final String TRY_FILE_KEY_EXTENTS = new String( "EXTENTS" );
	static final String TRY_FILE_KEY_FILES = new String( "Files" );
	static final String TRY_FILE_KEY_KBYTES_PER_SECOND =
	  new String( "KbPerSec" );
	static final String TRY_FILE_KEY_KILOBYTES = new String( "Kilobytes" );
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
	 * "PROCESS" is a prefix of "PROCESS_END", so only a whole-string match tells the two keys
	 * apart.
	 */
	static final String TRY_FILE_KEY_PROCESS = new String( "PROCESS" );
	static final String TRY_FILE_KEY_PROCESS_END = new String( "PROCESS_END" );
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
	static final String TRY_FILE_KEY_SNAPSHOT_ALT_CLIENT =
	  new String( "SNAPSHOT_ALT_CLIENT" );
	static final String TRY_FILE_KEY_SNAPSHOT_CACHE =
	  new String( "SNAPSHOT_CACHE" );
	static final String TRY_FILE_KEY_SNAPSHOT_ID = new String( "SNAPSHOT_ID" );
	static final String TRY_FILE_KEY_SNAPSHOT_METHOD =
	  new String( "SNAPSHOT_METHOD" );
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
	static final String TRY_FILE_KEY_COLLECTING_BMR_INFO =
	  new String( "COLLECTING_BMR_INFO" );
	static final String TRY_FILE_KEY_TRANSFERRING_BMR_INFO =
	  new String( "TRANSFERRING_BMR_INFO" );
	static final String TRY_FILE_KEY_TRANSFERRED_BMR_INFO =
	  new String( "TRANSFERRED_BMR_INFO" );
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
	 * Fields named with the VLT_ abbreviations still hold text that begins with "VAULT_". For
	 * example, this field holds "VAULT_DPLCTN_BATCH_START". The field name cannot be used to build
	 * the key text.
	 */
	static final String TRY_FILE_KEY_VLT_DPLCTN_BATCH_START =
	  new String("VAULT_DPLCTN_BATCH_START");
	static final String TRY_FILE_KEY_VLT_DPLCTN_BATCH_END =
	  new String("VAULT_DPLCTN_BATCH_END");
	static final String TRY_FILE_KEY_VLT_CTLG_BKUP_START =
	  new String("VAULT_CTLG_BKUP_START");
	static final String TRY_FILE_KEY_VLT_CTLG_BKUP_END =
	  new String("VAULT_CTLG_BKUP_END");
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
    static final String TRY_FILE_KEY_VLT_EJECT_EMPTY_MAP =
	  new String("VAULT_EJECT_EMPTY_MAP");

	static final String TRY_FILE_KEY_CLEANING = new String("CLEANING");
	static final String TRY_FILE_KEY_VLT_MDA_NOT_IN_ROBOT = 
		  new String("VAULT_MDA_NOT_IN_ROBOT");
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
	static final String TRY_FILE_KEY_REQUESTING_NEXT_MEDIA =
	  new String("REQUESTING_NEXT_MEDIA");

	static final String TRY_FILE_KEY_RETRY_LOGICAL = new String("RETRY_LOGICAL");
	static final String TRY_FILE_KEY_RETRY_PHYSICAL = new String("RETRY_PHYSICAL");
	static final String TRY_FILE_KEY_MDS_RETRY = new String("MDS_RETRY");
	static final String TRY_FILE_KEY_MDS_PEND_ACT = new String("MDS_PEND_ACT");
	static final String TRY_FILE_KEY_EMM_STATUS = new String("EMM_STATUS");
	static final String TRY_FILE_KEY_AWAITING_NEXT_MEDIA =
	  new String("AWAITING_NEXT_MEDIA");
	static final String TRY_FILE_KEY_OPERATION_STATUS =
	  new String("OPERATION_STATUS");

   	static final String TRY_FILE_KEY_RB_MOUNTING_DISK_VOLUME = new String( "RB_MOUNTING_DISK_VOLUME" );
		static final String TRY_FILE_KEY_RB_WAITING_FOR_STOP_DRIVE_SCAN = new String( "RB_WAITING_FOR_STOP_DRIVE_SCAN" );

   	static final String TRY_FILE_KEY_FT_OPENED_PIPES = new String( "FT_OPENED_PIPES" );

    // Vault related keys
	static final String TRY_FILE_KEY_VAULT_DPLCTN_ABORTED = new String( "VAULT_DPLCTN_ABORTED" );
	static final String TRY_FILE_KEY_VAULT_PRE_DUP_VALIDATION_FAILED = new String( "VAULT_PRE_DUP_VALIDATION_FAILED" );
	static final String TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_ON_DISK = new String( "VAULT_PDV_FAIL_NOT_ON_DISK" );
	static final String TRY_FILE_KEY_VAULT_PDV_FAIL_ALREADY_DUPED  = new String("VAULT_PDV_FAIL_ALREADY_DUPED");
	static final String TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_IN_ROBOT = new String( "VAULT_PDV_FAIL_NOT_IN_ROBOT" );
	static final String TRY_FILE_KEY_VAULT_PDV_FAIL_MAX_COPIES = new String( "VAULT_PDV_FAIL_MAX_COPIES" );
	static final String TRY_FILE_KEY_VAULT_PDV_FAIL_HOT_CTLG_IMG = new String( "VAULT_PDV_FAIL_HOT_CTLG_IMG" );
	static final String TRY_FILE_KEY_VAULT_DUP_NO_ADV_DUP_MS_RULE = new String( "VAULT_DUP_NO_ADV_DUP_MS_RULE" );
	static final String TRY_FILE_KEY_VAULT_SLEEP_PRIOR_EJECT = new String( "VAULT_SLEEP_PRIOR_EJECT" );
	static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_DUP = new String( "VAULT_SUSPEND_FAIL_AFTER_DUP" );
	static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_CATALOG_BKUP = new String( "VAULT_SUSPEND_FAIL_AFTER_CATALOG_BKUP" );
	static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL = new String( "VAULT_SUSPEND_FAIL" );
	static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AT_EJECT_TIME = new String( "VAULT_SUSPEND_FAIL_AT_EJECT_TIME" );
	static final String TRY_FILE_KEY_VAULT_SUSPEND_FAIL_FOR_NEXT_SES = new String( "VAULT_SUSPEND_FAIL_FOR_NEXT_SES" );
	
	/**
	 * This value itself begins with "VLT_", unlike the "VAULT_" values of the fields around it.
	 */
	static final String TRY_FILE_KEY_VLT_NUMBER_OF_MEDIA_IN_DRIVE = new String( "VLT_NUMBER_OF_MEDIA_IN_DRIVE" );
	static final String TRY_FILE_KEY_VAULT_SLEEP_AFTER_EJECT = new String( "VAULT_SLEEP_AFTER_EJECT" );

	static final String TRY_FILE_KEY_VAULT_WAITING_FOR_EMPTY_CAP = new String( "VAULT_WAITING_FOR_EMPTY_CAP" );
	static final String TRY_FILE_KEY_VAULT_DUP_BATCH_AND_JOBID = new String( "VAULT_DUP_BATCH_AND_JOBID" );

	static final String TRY_FILE_KEY_ESTIMATED_KBYTES = new String( "ESTIMATED_KBYTES" );
	
	static final String TRY_FILE_KEY_TRANSPORT = new String( "Transport" );

	static final String TRY_FILE_KEY_SKIPPING_BACKUP_ID = new String( "SKIPPING_BACKUP_ID" );
	static final String TRY_FILE_KEY_IMPORT_BID_SUCCESSFUL = new String( "IMPORT_BID_SUCCESSFUL" );
	static final String TRY_FILE_KEY_IMPORT_BID_FAILED = new String( "IMPORT_BID_FAILED" );
	
	static final String TRY_FILE_KEY_REPLICATE_BID_SUCCESSFUL = new String( "REPLICATE_BID_SUCCESSFUL" );
	static final String TRY_FILE_KEY_REPLICATE_BID_FAILED = new String( "REPLICATE_BID_FAILED" );
	
	static final String TRY_FILE_KEY_RESILIENT_CONNECTIONS = new String( "RESILIENT_CONNECTIONS" );
	/**
	 * These three lack the TRY_FILE_KEY_ prefix but are built the same way, so the equals() rule
	 * applies. "END_WRITING", "MOUNTED" and "POSITIONED" are prefixes of these values, so a
	 * startsWith check on the shorter key would also match the _NO_TIME form.
	 */
	static final String END_WRITING_NO_TIME = new String("END_WRITING_NO_TIME");
	static final String MOUNTED_NO_TIME = new String("MOUNTED_NO_TIME");
	static final String POSITIONED_NO_TIME = new String("POSITIONED_NO_TIME");
	/**
	 * This is a char, not a String. It holds the NUL character, value 0, and cannot be compared
	 * with equals() against the String keys.
	 */
	static final char FILES_FILE_KEY_EMPTY = '\0';
	/**
	 * Three ASCII periods, not a single ellipsis character.
	 */
	static final String FILES_FILE_KEY_TRUNCATED = new String("...");

	/**
	 * These text values are plain literals, so unlike the try-file keys they are interned
	 * constants. "text-N/A" keeps its slash and capitals.
	 */
	static final String NONE = "text-none";
	static final String YES = "text-yes";
	static final String NO  = "text-no";
	static final String NA  = "text-N/A";
}
