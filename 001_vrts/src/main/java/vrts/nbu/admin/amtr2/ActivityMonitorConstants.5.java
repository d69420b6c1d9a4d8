package vrts.nbu.admin.amtr2;

/**
 * Every table except LOG_SEVERITY_TYPE is one row per item with three columns: a token, a storage
 * key and a default label. Every storage key is twelve characters, padded with underscores where
 * the name is shorter.
 */
public interface ActivityMonitorConstants {
	/**
	 * {0} in each label is the value being shown. For example, "Priority: {0}" with 5 gives
	 * "Priority: 5", and the last row with 80 gives "80%".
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
	 * In the title templates, {0} is the selected count and {1} is the total. For example, the
	 * processes template with 3 and 40 gives "40 Processes (3 selected)".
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
	 * Unlike the other tables, this one has no token column: column 0 is the storage key, so code
	 * that reads column 0 as a token would get a key here. Rows run from the narrowest filter
	 * ("Critical logs") to the widest ("All logs").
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
	 * Storage suffixes 00 to 07 match row order. Rows 0 to 5 are in the same order as the states
	 * {2} to {7} in "jobs-title-template".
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
	 * Each storage key's suffix equals its row index (JnBamt_JTp00 is row 0, JnBamt_JTp35 is row
	 * 35), so a new row goes at the end with the next number. Labels are not unique ("Replication"
	 * is on rows 20 and 23, "Import" on rows 21 and 24), so look rows up by token, not by label.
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
	 * Tokens carry the parent job type in their name (backup, erase, dbbackup, rman), so a subtype
	 * row belongs with that type.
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

	public static final String[][] DATA_MOVEMENT_TYPE_TEXT = {
		//  0-Token 1-Storage 2-Label
		{"data-movement-standard",			"JnBamt_DMT00","Standard"},
		{"data-movement-instant-recovery-disk-and-tape",			"JnBamt_DMT01","Instant Recovery Disk & Tape"},
		{"data-movement-instant-recovery-disk",	"JnBamt_DMT02","Instant Recovery Disk"},
		{"data-movement-synthetic",		"JnBamt_DMT03","Synthetic"},
		{"data-movement-disk-staging",		"JnBamt_DMT04","Disk Staging"},
		{"data-movement-snapshot",	"JnBamt_DMT05","Snapshot"},
	};

    public static final String[][] OFF_HOST_TYPE_TEXT = {
        //  0-Token 1-Storage 2-Label
        { "offhost-standard",           "JnBamt_OFH00", "Standard"},
        { "offhost-alternative-client",        	    "JnBamt_OFH01", "Alternative Client"},
        { "offhost-third-party",    	    "JnBamt_OFH02", "Third Party Copy"},
        { "offhost-media-copy", 	    "JnBamt_OFH03", "Media Server Copy"},
        { "offhost-nas",     "JnBamt_OFH04", "Network Attached Storage"},
    };
}
