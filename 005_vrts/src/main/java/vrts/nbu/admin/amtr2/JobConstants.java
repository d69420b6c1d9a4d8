/*
 * Holds the shared integer codes and text tables that a job-monitor view uses to pick row icons,
 * label job states and lay out table columns. Three numbering schemes are kept apart: icon keys 0
 * to 15, field codes 0 to 70 naming each job attribute, and column indexes 0 to 39 naming each
 * displayed column. columnToFieldCode joins the last two, so a column index is first turned into a
 * field code before a job value is looked up by that code. JOB_STATE_STRING is localized once when
 * the interface is initialized, while JOB_DAEMON_CODE_MAPPING holds fixed English labels under its
 * own 0 to 77 numbering, unrelated to the field codes (its index 7 is "Job type", while
 * FC_JOB_TYPE is 1).
 */
package vrts.nbu.admin.amtr2;

/**
 * Every field of an interface is implicitly public, static and final, so implementing classes can
 * use these names unqualified; for the array constants only the reference is final, so their
 * elements are shared by every user and must be treated as read-only.
 */
public interface JobConstants {

    /**
     * Icon keys for ordinary jobs run 0 to 7, one per state or outcome; this order differs from
     * JOB_STATE_STRING, where active is index 1 and requeued index 2, so an icon key cannot be
     * used as an index into that array.
     */
    public static final int ICON_KEY_JOB_QUEUED = 0;
    public static final int ICON_KEY_JOB_REQUEUED = 1;
    public static final int ICON_KEY_JOB_ACTIVE = 2;
    public static final int ICON_KEY_JOB_SUCCESS = 3;
    public static final int ICON_KEY_JOB_PARTIAL_SUCCESS = 4;
    public static final int ICON_KEY_JOB_FAILED = 5;
    public static final int ICON_KEY_JOB_SUSPENDED = 6;
    public static final int ICON_KEY_JOB_INCOMPLETE = 7;

    /**
     * Parent-job keys repeat the same eight states in the same order, each exactly 8 above its
     * ordinary counterpart: ICON_KEY_JOB_ACTIVE 2 plus 8 gives ICON_KEY_PARENT_JOB_ACTIVE 10.
     * Together the two groups cover the contiguous range 0 to 15, so a 16-slot table indexed by
     * icon key has no empty slot.
     */
    public static final int ICON_KEY_PARENT_JOB_QUEUED = 8;
    public static final int ICON_KEY_PARENT_JOB_REQUEUED = 9;
    public static final int ICON_KEY_PARENT_JOB_ACTIVE = 10;
    public static final int ICON_KEY_PARENT_JOB_SUCCESS = 11;
    public static final int ICON_KEY_PARENT_JOB_PARTIAL_SUCCESS = 12;
    public static final int ICON_KEY_PARENT_JOB_FAILED = 13;
    public static final int ICON_KEY_PARENT_JOB_SUSPENDED = 14;
    public static final int ICON_KEY_PARENT_JOB_INCOMPLETE = 15;

    /**
     * Six localized state labels indexed 0 queued, 1 active, 2 requeued, 3 done, 4 suspended, 5
     * incomplete. StringLocalizer is called once, when the interface is first initialized, so the
     * stored text does not follow later changes; an exception thrown by the localizer at that
     * point makes interface initialization fail.
     */
    public static final String JOB_STATE_STRING[] = { 
	StringLocalizer.localizeJobStateText("job_state_queued"), 	
	StringLocalizer.localizeJobStateText("job_state_active"), 
	StringLocalizer.localizeJobStateText("job_state_requeued"), 
	StringLocalizer.localizeJobStateText("job_state_done"), 
	StringLocalizer.localizeJobStateText("job_state_suspended"), 
	StringLocalizer.localizeJobStateText("job_state_incomplete") 
    };

    // The maximum number of columns we may display.
    public static final int MAX_COLUMNS = 39;

    // The maximum field code value.
    public static final int MAX_FIELD_ID = 70;

    //
    // Field codes for each column displayed in the table view.
    //
    public static final int FC_JOB_ID 				= 0;
    /**
     * Field codes name every job attribute, shown in a column or not, and run without gaps from
     * FC_JOB_ID 0 up to MAX_FIELD_ID; the codes through FC_JOB_OWNER 20 share their numbers with
     * the matching column indexes, which is why columnToFieldCode is the identity for its first 21
     * entries.
     */
    public static final int FC_JOB_TYPE 			= 1;
    public static final int FC_JOB_STATE 			= 2;
    public static final int FC_JOB_STATE_DETAILS 		= 3;
    public static final int FC_JOB_STATUS 			= 4;
    public static final int FC_JOB_CLASS 			= 5;
    public static final int FC_JOB_SCHEDULE 		= 6;
    public static final int FC_JOB_CLIENT 			= 7;
    public static final int FC_JOB_SERVER 			= 8;
    public static final int FC_JOB_STARTED 			= 9;
    public static final int FC_JOB_ELAPSED 			= 10;
    public static final int FC_JOB_ENDED 			= 11;
    public static final int FC_JOB_STORAGE_UNIT		= 12;
    public static final int FC_JOB_TRY 				= 13;
    public static final int FC_JOB_OPERATION 		= 14;
    public static final int FC_JOB_KBYTES 			= 15;
    public static final int FC_JOB_FILES 			= 16;
    public static final int FC_JOB_PATHNAME 		= 17;
    public static final int FC_JOB_PERCENT_COMPLETED= 18;
    public static final int FC_JOB_PID 				= 19;
    public static final int FC_JOB_OWNER 			= 20;
    /**
     * Codes from here on include attributes that no column reaches, such as FC_JOB_SUBTYPE 21,
     * FC_JOB_CLASS_TYPE 22 and FC_JOB_GROUP 25; they remain valid field identifiers, but no entry
     * of columnToFieldCode holds them.
     */
    public static final int FC_JOB_SUBTYPE		 	= 21;
    public static final int FC_JOB_CLASS_TYPE       = 22;
    public static final int FC_JOB_SCHEDULE_TYPE    = 23;
    public static final int FC_JOB_PRIORITY         = 24;
    public static final int FC_JOB_GROUP            = 25;
    public static final int FC_JOB_MASTER_SERVER    = 26;
    public static final int FC_JOB_RETENTION_UNITS  = 27;
    public static final int FC_JOB_RETENTION_PERIOD = 28;
    public static final int FC_JOB_COMPRESSION      = 29;
    public static final int FC_JOB_KBYTES_LAST_WRITTEN = 30;
    public static final int FC_JOB_FILES_LAST_WRITTEN  = 31;
    public static final int FC_JOB_FILE_ENTRIES     = 32;
    public static final int FC_JOB_FILE_ENTRY       = 33;
    /**
     * The FC_JOB_TRY_ codes 34 to 45 describe a single attempt; of these only FC_JOB_TRY_STARTED
     * 38 and FC_JOB_TRY_ELAPSED 39 are reachable from a column, through columns 24 and 25.
     */
    public static final int FC_JOB_TRY_ENTRIES      = 34;
    public static final int FC_JOB_TRY_PID          = 35;
    public static final int FC_JOB_TRY_STORAGE_UNIT = 36;
    public static final int FC_JOB_TRY_SERVER       = 37;
    public static final int FC_JOB_TRY_STARTED      = 38;
    public static final int FC_JOB_TRY_ELAPSED      = 39;
    public static final int FC_JOB_TRY_ENDED        = 40;
    public static final int FC_JOB_TRY_STATUS       = 41;
    public static final int FC_JOB_TRY_STATUS_DESCRIPTION = 42;
    public static final int FC_JOB_TRY_STATUS_ENTRIES     = 43;
    public static final int FC_JOB_TRY_KBYTES_WRITTEN     = 44;
    public static final int FC_JOB_TRY_FILES_WRITTEN      = 45;
    /**
     * Codes 46 to 48 appear as columns 21 to 23 and the vault codes 49 to 53 as columns 26 to 30,
     * with the two try timing columns placed between them; column 26 therefore maps to
     * FC_JOB_VAULTDEVICE 49, not to code 51.
     */
    public static final int FC_JOB_TAPECOPYNUM            = 46;
    public static final int FC_JOB_PARENTJOB              = 47;
    public static final int FC_JOB_KBPERSEC               = 48;
    public static final int FC_JOB_VAULTDEVICE            = 49;
    public static final int FC_JOB_VAULTNAME              = 50;
    public static final int FC_JOB_VAULTPROFILE           = 51;
    public static final int FC_JOB_VAULTSESSID            = 52;
    public static final int FC_JOB_VAULTEJECTCNT          = 53;
    public static final int FC_JOB_SUSPENDABLE            = 54;
    public static final int FC_JOB_BACKUP_TYPE            = 55;
    public static final int FC_JOB_RESUMABLE              = 56;
    public static final int FC_JOB_RESTARTABLE            = 57;
    public static final int FC_JOB_DATA_MOVEMENT          = 58;
    public static final int FC_JOB_FROZEN_IMAGE           = 59;
    public static final int FC_JOB_BACKUP_ID              = 60;
    public static final int FC_JOB_CONTROLLING_HOST       = 61;
    public static final int FC_JOB_KILLABLE               = 62;
    public static final int FC_JOB_OFF_HOST_TYPE          = 63;
    public static final int FC_JOB_QREASONCODE            = 64;
    public static final int FC_JOB_QREASONRESOURCE        = 65;
    public static final int FC_JOB_PDDE_DEDUPLICATION_RATE= 66;
    public static final int FC_JOB_TRANSPORT              = 67;
    public static final int FC_JOB_ACCELERATOR_OPTIMIZATION = 68;
    public static final int FC_JOB_INSTANCE_DATABASE_NAME = 69;
    /**
     * FC_JOB_DUMP_HOST is the highest code and equals MAX_FIELD_ID 70, so an array indexed by
     * field code needs 71 slots, 0 through 70; a code added after this one would also need
     * MAX_FIELD_ID raised to keep that bound.
     */
    public static final int FC_JOB_DUMP_HOST              = 70;

    //
    // Column index values.
    //
    public static final int COL_JOB_ID 				= 0;
    /**
     * Column indexes give each displayed column's position, starting with COL_JOB_ID 0; each value
     * must equal the position of its field code in columnToFieldCode, so inserting a column means
     * renumbering the constants after it and the array entries together.
     */
    public static final int COL_JOB_TYPE 			= 1;
    public static final int COL_JOB_STATE 			= 2;
    public static final int COL_JOB_STATE_DETAILS 		= 3;
    public static final int COL_JOB_STATUS 			= 4;
    public static final int COL_JOB_CLASS 			= 5;
    public static final int COL_JOB_SCHEDULE 		= 6;
    public static final int COL_JOB_CLIENT 			= 7;
    public static final int COL_JOB_SERVER 			= 8;
    public static final int COL_JOB_STARTED 		= 9;
    public static final int COL_JOB_ELAPSED 		= 10;
    public static final int COL_JOB_ENDED 			= 11;
    public static final int COL_JOB_STORAGE_UNIT		= 12;
    public static final int COL_JOB_TRY 			= 13;
    public static final int COL_JOB_OPERATION 		= 14;
    public static final int COL_JOB_KBYTES 			= 15;
    public static final int COL_JOB_FILES 			= 16;
    public static final int COL_JOB_PATHNAME 		= 17;
    public static final int COL_JOB_PERCENT_COMPLETED= 18;
    public static final int COL_JOB_PID 			= 19;
    public static final int COL_JOB_OWNER 			= 20;
    /**
     * From column 21 onward the column index and field code differ: COL_JOB_TAPECOPYNUM 21 looks
     * up columnToFieldCode[21], which holds FC_JOB_TAPECOPYNUM 46, so from here on a column index
     * must not be used directly as a field code.
     */
    public static final int COL_JOB_TAPECOPYNUM 	= 21;
    public static final int COL_JOB_PARENTJOB 		= 22;
    public static final int COL_JOB_KBPERSEC 		= 23;
    public static final int COL_JOB_TRY_STARTED 	= 24;
    public static final int COL_JOB_TRY_ELAPSED 	= 25;
    public static final int COL_JOB_VAULTDEVICE 	= 26;
    public static final int COL_JOB_VAULTNAME 		= 27;
    public static final int COL_JOB_VAULTPROFILE 	= 28;
    public static final int COL_JOB_VAULTSESSID 	= 29;
    public static final int COL_JOB_VAULTEJECTCNT	= 30;
    public static final int COL_JOB_DATA_MOVEMENT	= 31;
    public static final int COL_OFF_HOST_TYPE		= 32;
    public static final int COL_MASTER_SERVER		= 33;
    /**
     * COL_JOB_PRIORITY 34 maps to FC_JOB_PRIORITY 24, a code lower than its column, and
     * COL_MASTER_SERVER 33 maps to 26; the tail of the column order is not sorted by field code,
     * so lookups must always go through columnToFieldCode.
     */
    public static final int COL_JOB_PRIORITY		= 34;
    public static final int COL_JOB_PDDE_DEDPLICATION_RATE = 35;
    public static final int COL_JOB_TRANSPORT              = 36;
    public static final int COL_ACCELERATOR_OPTIMIZATION = 37;
    public static final int COL_INSTANCE_DATABASE_NAME = 38;
    /**
     * COL_DUMP_HOST 39 is the last column index; columnToFieldCode has 40 entries, positions 0
     * through 39, and its last entry is FC_JOB_DUMP_HOST 70, the highest field code.
     */
    public static final int COL_DUMP_HOST              = 39;

    // Array used to map column index to field code.
    public static final int[] columnToFieldCode = {
	FC_JOB_ID 				, // "job id"
	    FC_JOB_TYPE 			, // "type"
	    FC_JOB_STATE 			, // "state"
	    FC_JOB_STATE_DETAILS 	, // "state description"
	    FC_JOB_STATUS	 		, // "status"
	    FC_JOB_CLASS 			, // "policy"
	    FC_JOB_SCHEDULE 		, // "schedule"
	    FC_JOB_CLIENT	 		, // "client"
	    FC_JOB_SERVER 			, // "source server"
	    FC_JOB_STARTED 			, // "start time"
	    FC_JOB_ELAPSED 			, // "elapsed time"
	    FC_JOB_ENDED 	 		, // "end time"
	    FC_JOB_STORAGE_UNIT	, // "current storage unit"
	    FC_JOB_TRY 				, // "try"
	    FC_JOB_OPERATION 		, // "operation"
	    FC_JOB_KBYTES 	 		, // "current kilobytes"
	    FC_JOB_FILES 	 		, // "current files"
	    FC_JOB_PATHNAME 		, // "pathname"	    
	    FC_JOB_PERCENT_COMPLETED, // "percent complete"
	    FC_JOB_PID 				, // "pid"
	    FC_JOB_OWNER 			, // "owner"
	    FC_JOB_TAPECOPYNUM		, // "Copy"
	    FC_JOB_PARENTJOB		, // "Parent job id"
	    FC_JOB_KBPERSEC 		, // "KB Per Second"
	    FC_JOB_TRY_STARTED      , // "try start time"
	    FC_JOB_TRY_ELAPSED      , // "try elapsed time"
	    FC_JOB_VAULTDEVICE		, // "vault drive"
	    FC_JOB_VAULTNAME		, // "vault name"
	    FC_JOB_VAULTPROFILE		, // "vault profile"
	    FC_JOB_VAULTSESSID		, // "vault session id"
	    FC_JOB_VAULTEJECTCNT	, // "media to eject"
	    FC_JOB_DATA_MOVEMENT	, // "data movement description"
	    FC_JOB_OFF_HOST_TYPE	, // "Off-host type"
	    FC_JOB_MASTER_SERVER	, // "master server"
	    FC_JOB_PRIORITY     , 
	    FC_JOB_PDDE_DEDUPLICATION_RATE , // "PDDE Deduplication Rate"
	    FC_JOB_TRANSPORT	,             // "Transport"
	    FC_JOB_ACCELERATOR_OPTIMIZATION,
	    FC_JOB_INSTANCE_DATABASE_NAME,
	    FC_JOB_DUMP_HOST

    }; // columnToFieldCode

    // Array of Job daemon field codes mapping for the text specific to field id. 
    public static final String JOB_DAEMON_CODE_MAPPING[] =
            {
        new String("Job ID"),               //0
            new String("Version"),              //1
            new String("Active PID"),           //2
            new String("Main PID"),             //3
            new String("Request PID"),          //4
            new String("Parent job ID"),        //5
            new String("Product"),              //6
            new String("Job type"),             //7
            new String("Job subtype"),          //8
            new String("Status"),               //9
            new String("Policy"),               //10
            new String("Policy type"),          //11
            new String("Undefined"),            //12
            new String("Schedule"),             //13
            new String("Schedule type"),        //14
            new String("Client"),               //15
            new String("Priority"),             //16
            new String("Owner"),                //17
            new String("Group"),                //18
            new String("Retention"),            //19
            new String("Compression"),          //20
            new String("Last backup"),          //21
            new String("Job state"),            //22
            new String("Operation"),            //23
            new String("Undefined"),            //24                        
            new String("Undefined"),            //25
            new String("Stream number"),        //26
            new String("Undefined"),            //27
            new String("Storage Unit"),         //28
            new String("Source media server"),  //29
            new String("Source media ID"),      //30
            new String("Destination storage unit"), //31
            new String("Destination media server"), //32
            new String("Destination media ID"), //33
            new String("Job started"),          //34
            new String("Job ended"),         //35
            new String("Attempt"),           //36
            new String("Kilobytes"),         //37
            new String("Files"),             //38
            new String("Undefined"),         //39
            new String("Undefined"),         //40
            new String("Undefined"),         //41
            new String("Last backup info"),  //42
            new String("Kilobytes per second"),//43
            new String("Path name"),         //44
            new String("Percent complete"),  //45
            new String("Kilobytes written"), //46
            new String("Files written"),     //47
            new String("Job version"),       //48
            new String("Bit field"),         //49
            new String("Copy"),              //50
            new String("Robot"),             //51
            new String("Vault"),             //52
            new String("Profile"),           //53
            new String("Session ID"),        //54
            new String("Media to eject"),    //55
            new String("Active start"),      //56
            new String("Suspendable"),       //57
            new String("Resumable"),         //58
            new String("Restartable"),       //59
            new String("Data movement"),     //60
            new String("Frozen image"),      //61
            new String("Backup ID"),         //62
            new String("Controlling host"),  //63
            new String("Killable"),          //64
            new String("Off-host Type"),     //65
            new String("FT Pipe"),           //66
            new String("Not Used"),          //67
            new String("Not Used"),          //68
            new String("DeDuplication Ratio"), //69
            new String("Not Used"),          //70
            new String("Not Used"),          //71
            new String("Not Used"),  //72
            new String("Not Used"), //73
            new String("Not Used"),   //74
            new String("Accelerator Optimization"),   //75
            new String("Instance or Database"),   //76
            new String("Share Host"),    //77
    };
}// JobConstants
