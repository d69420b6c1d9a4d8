package vrts.nbu.admin.amtr2;

/*
 * String keys for activity monitor try-file events and a mapping table from
 * each key to a job details message pattern.
 */
public interface ActivityMonitorConstants {

    /**
     * Interface fields are implicitly public, static and final. Each value is built with new
     * String, so it is a distinct object from any equal literal: compare keys with equals(), never
     * ==. These are also not constant expressions, so they cannot serve as case labels in a
     * switch.
     */
    static final String TRY_FILE_KEY_BEGIN_OPERATION    = new String("BEGIN_OPERATION");
    static final String TRY_FILE_KEY_BEGIN_READING      = new String("BEGIN_READING");
    static final String TRY_FILE_KEY_BEGIN_WRITING      = new String("BEGIN_WRITING");
    static final String TRY_FILE_KEY_CONNECTED          = new String("CONNECTED");
    /**
     * The key text is "CONNECT", not "CONNECTING". Events are matched on this value, and the
     * constant's name plays no part in it.
     */
    static final String TRY_FILE_KEY_CONNECTING         = new String("CONNECT");
    static final String TRY_FILE_KEY_END_OPERATION      = new String("END_OPERATION");
    static final String TRY_FILE_KEY_END_READING        = new String("END_READING");
    static final String TRY_FILE_KEY_END_SYNTH_READER   = new String("END_SYNTH_READER");
    static final String TRY_FILE_KEY_END_SYNTH_WRITER   = new String("END_SYNTH_WRITER");
    static final String TRY_FILE_KEY_END_WRITING        = new String("END_WRITING");
    static final String TRY_FILE_KEY_ERASED             = new String("ERASED");
    static final String TRY_FILE_KEY_ERASING            = new String("ERASING");
    static final String TRY_FILE_KEY_EXTENTS            = new String("EXTENTS");
    /**
     * Its row in JOB_DETAILS_STATUS_LIST_MAPPING takes five arguments, {0} to {4}, with {3} shown
     * as the pid.
     */
    static final String TRY_FILE_KEY_LOG                = new String("LOG");
    static final String TRY_FILE_KEY_LABELED            = new String("LABELED");
    static final String TRY_FILE_KEY_LABELING           = new String("LABELING");
    static final String TRY_FILE_KEY_MEDIA_ID_NEEDED    = new String("MEDIA_ID_NEEDED");
    static final String TRY_FILE_KEY_MOUNTED            = new String("MOUNTED");
    static final String TRY_FILE_KEY_MOUNTING           = new String("MOUNTING");
    static final String TRY_FILE_KEY_NUMBER_OF_IMAGES_REQUIRED =
                                                              new String("NUMBER_OF_IMAGES_REQUIRED");
    static final String TRY_FILE_KEY_POSITIONED         = new String("POSITIONED");
    static final String TRY_FILE_KEY_POSITIONING        = new String("POSITIONING");
    /**
     * In its row, argument 1 is the pid and argument 2 is the process name, although the text
     * prints the name first. With arguments {"t", "42", "proc"} the row reads "t - started process
     * proc (pid=42)". PROCESS_END uses the same argument order.
     */
    static final String TRY_FILE_KEY_PROCESS            = new String("PROCESS");
    static final String TRY_FILE_KEY_PROCESS_END        = new String("PROCESS_END");
    static final String TRY_FILE_KEY_RESTARTING         = new String("RESTARTING");
    static final String TRY_FILE_KEY_RESTORED_FROM_IMAGE =
                                                              new String("RESTORED_FROM_IMAGE");
    static final String TRY_FILE_KEY_RESTORING_FROM_IMAGE =
                                                              new String("RESTORING_FROM_IMAGE");
    static final String TRY_FILE_KEY_SNAPSHOT_ALT_CLIENT=
                                                              new String("SNAPSHOT_ALT_CLIENT");
    static final String TRY_FILE_KEY_SNAPSHOT_CACHE     = new String("SNAPSHOT_CACHE");
    /**
     * Its row prints argument 2 before argument 1, so the order of the event's fields and the
     * order of the text differ.
     */
    static final String TRY_FILE_KEY_SNAPSHOT_ID        = new String("SNAPSHOT_ID");
    static final String TRY_FILE_KEY_SNAPSHOT_METHOD    = new String("SNAPSHOT_METHOD");
    /**
     * Its row takes five arguments, {0} to {4}, and is the largest of the synthetic reader and
     * writer rows.
     */
    static final String TRY_FILE_KEY_START_SYNTH_READER = new String("START_SYNTH_READER");
    static final String TRY_FILE_KEY_START_SYNTH_WRITER = new String("START_SYNTH_WRITER");
    static final String TRY_FILE_KEY_WAITING_FOR_TERMINATION =
                                                              new String("WAITING_FOR_TERMINATION");
    static final String TRY_FILE_KEY_WRONG_MEDIA_FORMAT =
                                                              new String("WRONG_MEDIA_FORMAT");
    static final String TRY_FILE_KEY_WRONG_MEDIA_ID     = new String("WRONG_MEDIA_ID");



    /*
     ************************************************************************
     * BMR events                                                           *
     ************************************************************************
     */
    static final String TRY_FILE_KEY_COLLECTING_BMR_INFO =
                                                              new String("COLLECTING_BMR_INFO");
    static final String TRY_FILE_KEY_TRANSFERRING_BMR_INFO =
                                                              new String("TRANSFERRING_BMR_INFO");
    static final String TRY_FILE_KEY_TRANSFERRED_BMR_INFO =
                                                              new String( "TRANSFERRED_BMR_INFO");


    /*
     ************************************************************************
     * Vault events                                                         *
     ************************************************************************
     */
    static final String TRY_FILE_KEY_VAULT_GLOBAL_LOCK_ACQUIRED =
                                                   new String("VAULT_GLOBAL_LOCK_ACQUIRED");
    static final String TRY_FILE_KEY_VAULT_GLOBAL_LOCK_RELEASED =
                                                   new String("VAULT_GLOBAL_LOCK_RELEASED");
    static final String TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_ACQUIRED =
                                                   new String("VAULT_SESSION_ID_LOCK_ACQUIRED");
    static final String TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_RELEASED =
                                                   new String("VAULT_SESSION_ID_LOCK_RELEASED");
    static final String TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_ACQUIRED =
                                                   new String("VAULT_DUPLICATION_LOCK_ACQUIRED");
    static final String TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_RELEASED =
                                                   new String("VAULT_DUPLICATION_LOCK_RELEASED");

    /**
     * The name uses the VLT prefix but the key text is "VAULT_EJECT_START". Matching uses the
     * text.
     */
    static final String TRY_FILE_KEY_VLT_EJECT_START             = new String("VAULT_EJECT_START");


/**
 * Each row holds exactly three strings: the try-file key, a translation key, and a default message
 * pattern whose placeholders are numbered from {0}.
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
}
