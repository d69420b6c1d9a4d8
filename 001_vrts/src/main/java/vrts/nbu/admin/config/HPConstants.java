/*
 * Constant pool for the host-properties configuration code. It holds attribute key strings, paired
 * minimum and maximum bounds (plus a few defaults) for numeric settings, version codes, numeric
 * ids for property tree nodes and features, table-model and column identifiers, and job-type ids
 * with their display texts. Only JOB_TEXT runs an initializer; every other field is a compile-time
 * constant that Java copies into each class that reads it, so a changed value reaches those
 * classes only after they are recompiled. Values are unique only within their group: 0 is NONE,
 * NODE_ID_ROOT, MASTER_SERVER_VIEW, MIN_VALUE and many column indexes at once, so a value should
 * be compared only with constants of its own group.
 */
package vrts.nbu.admin.config;

import vrts.shared.utilities.CollatableString;

/**
 * Declares fields only, so each is implicitly public, static and final. A class that implements
 * the interface gets the short names without gaining any behaviour, and any other code can read
 * them as HPConstants.NAME.
 */
public interface HPConstants {
    /**
     * A single tab character. The next constant holds two characters, a space then a tab, so when
     * it is handed over as a delimiter set, as java.util.StringTokenizer accepts one, either
     * character ends a token. DELIM_AS_QUOTES is one double-quote character.
     */
    String DELIM_PROPERTY = "\t";
    String DELIM_COMBINATION_PROPERTY = " \t";
    String DELIM_AS_QUOTES = "\"";

    // Version constants..
    int NB45 = 450000;
    /**
     * The int version codes rise down the list, so ordinary comparison orders them. NB45FP1 at
     * 451000 falls between NB45 at 450000 and NB50 at 500000. A test v >= NB70 is true for NB70,
     * NB71, NB76 and NB77 and false for NB65.
     */
    int NB45FP1 = 451000;
    int NB50 = 500000;
    int NB60 = 600000;
    int NB65 = 650000;
    int NB70 = 700000;
    int NB71 = 710000;
    int NB76 = 760000;
    int NB77 = 770000;
    /**
     * Unlike the int codes above, this version is dotted text. It can be matched against another
     * version string, but it cannot be compared numerically with NB45 through NB77 without parsing
     * it first.
     */
    String NB652 = "6.5.2";

    // Spawned window cascade information
    int CASCADE_MAX = 16;
    /**
     * The cascade values are plain ints, and no unit is stated here. The horizontal step is 10 and
     * the vertical step is 30, so the two axes advance by different amounts, and CASCADE_MAX caps
     * the count at 16.
     */
    int CASCADE_STARTING_OFFSET = 20;
    int HORIZONTAL_CASCADE_OFFSET = 10;
    int VERTICAL_CASCADE_OFFSET = 30;

    // Calling parent views..
    int MASTER_SERVER_VIEW = 0;
    /**
     * The three calling views are 0, 1 and 2. MASTER_SERVER_VIEW shares 0 with NONE and
     * NODE_ID_ROOT, so a view value means something only where the code already knows the variable
     * holds a view.
     */
    int MEDIA_SERVER_VIEW = 1;
    int CLIENT_VIEW = 2;

    // Result states
    int NONE = 0;
    /**
     * The result states 0 to 3 are distinct from each other, and NONE at 0 is the state with
     * nothing to report. ONE_HOUR_SECONDS below is 60 * 60 = 3600.
     */
    int SHOW_MESSAGE = 1;
    int NO_MESSAGE = 2;
    int REFRESHED = 3;
    // One hour in seconds
    int ONE_HOUR_SECONDS = 3600;
    /**
     * STEP_SIZE is 1, and no unit is given for it. Although it follows the result states, it is
     * not one of them.
     */
    int STEP_SIZE = 1;

    // Attribute enumerations..
    String ATTR_SERVER = "SERVER";
    /**
     * For every ATTR_ constant, the value, not the Java name, is the key text. The two usually
     * agree, but where they differ the value is what matters; for example
     * ATTR_SLAVE_CONNECT_TIMEOUT carries SERVER_CONNECT_TIMEOUT.
     */
    String ATTR_KNOWN_MASTER = "KNOWN_MASTER";
    String ATTR_MASTER_OF_MASTERS = "MASTER_OF_MASTERS";
    String ATTR_USEMAIL = "USEMAIL";
    String ATTR_BPBACKUP_CLASS = "BPBACKUP_CLASS";
    String ATTR_BPBACKUP_SCHED = "BPBACKUP_SCHED";
    String ATTR_BPARCHIVE_CLASS = "BPARCHIVE_CLASS";
    String ATTR_BPARCHIVE_SCHED = "BPARCHIVE_SCHED";
    String ATTR_CLIENT_NAME = "CLIENT_NAME";
    String ATTR_REQUIRED_INTERFACE = "REQUIRED_INTERFACE";
    String ATTR_COMPRESS_SUFFIX = "COMPRESS_SUFFIX";
    String ATTR_BELIEVE_MOUNTS = "BELIEVE_MOUNTS";
    String ATTR_VERBOSE = "VERBOSE";
    String ATTR_MEGABYTES_OF_MEMORY = "MEGABYTES_OF_MEMORY";
    String ATTR_RESTORE_RETRIES = "RESTORE_RETRIES";
    String ATTR_MUST_USE_LOCAL_DRIVE = "MUST_USE_LOCAL_DRIVE";
    String ATTR_WAIT_IN_QUEUE = "WAIT_IN_QUEUE";
    String ATTR_QUEUE_ON_ERROR = "QUEUE_ON_ERROR";
    String ATTR_TIMEOUT_IN_QUEUE = "TIMEOUT_IN_QUEUE";
    String ATTR_RE_READ_INTERVAL = "RE_READ_INTERVAL";
    String ATTR_LOCKED_FILE_ACTION = "LOCKED_FILE_ACTION";
    /**
     * The Java name says SLAVE while the key says SERVER. The range constants that use the same
     * SLAVE wording allow 0 to Integer.MAX_VALUE.
     */
    String ATTR_SLAVE_CONNECT_TIMEOUT = "SERVER_CONNECT_TIMEOUT";
    String ATTR_CLIENT_CONNECT_TIMEOUT = "CLIENT_CONNECT_TIMEOUT";
    String ATTR_CLIENT_READ_TIMEOUT = "CLIENT_READ_TIMEOUT";
    String ATTR_BPTM_QUERY_TIMEOUT = "BPTM_QUERY_TIMEOUT";
    String ATTR_BPSTART_TIMEOUT = "BPSTART_TIMEOUT";
    String ATTR_BPEND_TIMEOUT = "BPEND_TIMEOUT";
    String ATTR_LIST_FILES_TIMEOUT = "LIST_FILES_TIMEOUT";
    String ATTR_ALLOW_MEDIA_OVERWRITE = "ALLOW_MEDIA_OVERWRITE";
    String ATTR_KEEP_DATABASE_COMM_FILE = "KEEP_DATABASE_COMM_FILE";
    /**
     * Each home-directory key is a separate entry with its own constant. Supporting another
     * application type therefore needs a new constant beside these rather than a change to one of
     * them.
     */
    String ATTR_ORACLE_HOME = "ORACLE_HOME";
    String ATTR_INFORMIX_HOME = "INFORMIX_HOME";
    String ATTR_SYBASE_HOME = "SYBASE_HOME";
    String ATTR_EXCHANGE_HOME = "EXCHANGE_HOME";
    String ATTR_SQL_SERVER_HOME = "SQL_SERVER_HOME";
    String ATTR_SAP_HOME = "SAP_HOME";
    String ATTR_DB2_HOME = "DB2_HOME";
    String ATTR_NDMP_HOME = "NDMP_HOME";
    String ATTR_NON_ROBOTIC_MEDIA_ID_PREFIX = "NON_ROBOTIC_MEDIA_ID_PREFIX";
    String ATTR_MEDIA_ID_PREFIX = "MEDIA_ID_PREFIX";
    String ATTR_DISABLE_STANDALONE_DRIVE_EXTENSIONS = "DISABLE_STANDALONE_DRIVE_EXTENSIONS";
    String ATTR_ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA = "ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA";
    String ATTR_DISALLOW_BACKUPS_SPANNING_MEDIA = "DISALLOW_BACKUPS_SPANNING_MEDIA";
    String ATTR_DISABLE_BACKUPS_SPANNING_DISK = "DISABLE_BACKUPS_SPANNING_DISK";
    /**
     * The media and drive keys from here to DISABLE_JOB_LOGGING are plain upper-case names. The
     * delay keys among them have range pairs further down: request delay 0 to Integer.MAX_VALUE,
     * unmount delay 0 to 1800, and multiplexed restore delay 0 to 600.
     */
    String ATTR_SCSI_PROTECTION = "SCSI_PROTECTION";
    String ATTR_MEDIA_REQUEST_DELAY = "MEDIA_REQUEST_DELAY";
    String ATTR_MEDIA_UNMOUNT_DELAY = "MEDIA_UNMOUNT_DELAY";
    String ATTR_UNRESTRICTED_SHARING = "UNRESTRICTED_SHARING";
    String ATTR_MPX_RESTORE_DELAY = "MPX_RESTORE_DELAY";
    String ATTR_DISABLE_JOB_LOGGING = "DISABLE_JOB_LOGGING";
    String ATTR_DISALLOW_SERVER_FILE_WRITES = "DISALLOW_SERVER_FILE_WRITES";
    String ATTR_DO_NOT_RESET_FILE_ACCESS_TIME = "DO_NOT_RESET_FILE_ACCESS_TIME";
    String ATTR_USE_CTIME_FOR_INCREMENTALS = "USE_CTIME_FOR_INCREMENTALS";
    /**
     * The four BUSY_FILE_ keys form one group. The only bound declared for it here is
     * RANGE_MIN_BusyFileSettings_RetryCount and its maximum, 0 to Integer.MAX_VALUE.
     */
    String ATTR_BUSY_FILE_PROCESSING = "BUSY_FILE_PROCESSING";
    String ATTR_BUSY_FILE_DIRECTORY = "BUSY_FILE_DIRECTORY";
    String ATTR_BUSY_FILE_NOTIFY_USER = "BUSY_FILE_NOTIFY_USER";
    String ATTR_BUSY_FILE_ACTION = "BUSY_FILE_ACTION";
    String ATTR_LIMIT_BANDWIDTH = "LIMIT_BANDWIDTH";
    String ATTR_INITIAL_BROWSE_SEARCH_LIMIT = "INITIAL_BROWSE_SEARCH_LIMIT";
    String ATTR_ALLOW_NON_RESERVED_PORTS = "ALLOW_NON_RESERVED_PORTS";
    /**
     * These six keys use an underscore after CRYPT. CRYPT_KMS_SERVER near the end of the interface
     * uses a colon instead, as CRYPT:KMS_SERVER, so the two styles never collide as strings.
     */
    String ATTR_CRYPT_KEYFILE = "CRYPT_KEYFILE";
    String ATTR_CRYPT_LIBPATH = "CRYPT_LIBPATH";
    String ATTR_CRYPT_OPTION = "CRYPT_OPTION";
    String ATTR_CRYPT_STRENGTH = "CRYPT_STRENGTH";
    String ATTR_CRYPT_CIPHER = "CRYPT_CIPHER";
    String ATTR_CRYPT_KIND = "CRYPT_KIND";
    String ATTR_DISALLOW_CLIENT_LIST_RESTORE = "DISALLOW_CLIENT_LIST_RESTORE";
    String ATTR_DISALLOW_CLIENT_RESTORE = "DISALLOW_CLIENT_RESTORE";
    String ATTR_INCOMPLETE_JOB_CLEAN_INTERVAL = "INCOMPLETE_JOB_CLEAN_INTERVAL";
    String ATTR_INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL = "INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL";
    String ATTR_ALLOW_BLOCK_INCREMENTALS = "ALLOW_BLOCK_INCREMENTALS";
    String ATTR_FORCE_RESTORE_MEDIA_SERVER = "FORCE_RESTORE_MEDIA_SERVER";
    String ATTR_FAILOVER_RESTORE_MEDIA_SERVERS = "FAILOVER_RESTORE_MEDIA_SERVERS";
    String ATTR_ALLOW_NDMP = "ALLOW_NDMP";
    String ATTR_ALLOW_ENCRYPTION = "ALLOW_ENCRYPTION";
    String ATTR_ALLOW_FLASHBACKUP = "ALLOW_FLASHBACKUP";
    String ATTR_NFS_ACCESS_TIMEOUT = "NFS_ACCESS_TIMEOUT";
    String ATTR_USE_CTIME_FOR_DIRECTORY_INCRS = "USE_CTIME_FOR_DIRECTORY_INCRS";
    String ATTR_AUTO_CORRECT_CLASS = "AUTO_CORRECT_CLASS";
    String ATTR_SERVER_SENDS_MAIL = "SERVER_SENDS_MAIL";
    /**
     * Keys keep their exact case, such as Debug_Database here and Announce_DHCP_Interval,
     * Port_BPCD and Debug_TCP further on. String.equals and hash-based maps treat case as
     * significant, so Debug_database would be a different key.
     */
    String ATTR_Debug_Database = "Debug_Database";
    String ATTR_ALLOW_SPLIT_MIRROR = "ALLOW_SPLIT_MIRROR";
    String ATTR_ALLOW_DISASTER_RECOVERY = "ALLOW_DISASTER_RECOVERY";
    String ATTR_KEEP_LOGS_DAYS = "KEEP_LOGS_DAYS";
    String ATTR_AUTHORIZE_SERVER = "AUTHORIZE_SERVER";

    String ATTR_RANDOM_PORTS = "RANDOM_PORTS";
    String ATTR_LOTUS_NOTES_PATH = "LOTUS_NOTES_PATH";
    String ATTR_LOTUS_NOTES_INI = "LOTUS_NOTES_INI";
    String ATTR_LOTUS_NOTES_EXECDIR = "LOTUS_NOTES_EXECDIR";
    String ATTR_LOTUS_NOTES_USERID = "LOTUS_NOTES_USERID";
    String ATTR_LOTUS_NOTES_LOGCACHEPATH = "LOTUS_NOTES_LOGCACHEPATH";
    String ATTR_LOTUS_NOTES_LOGCACHESIZE = "LOTUS_NOTES_LOGCACHESIZE";
    /**
     * The four port-window keys pair with ranges further down. The two reserved windows run 1 to
     * 1023 and the two plain windows run 1024 to 65535, which splits the 16-bit port space at the
     * 1023/1024 boundary without overlap.
     */
    String ATTR_CLIENT_RESERVED_PORT_WINDOW = "CLIENT_RESERVED_PORT_WINDOW";
    String ATTR_SERVER_RESERVED_PORT_WINDOW = "SERVER_RESERVED_PORT_WINDOW";
    String ATTR_CLIENT_PORT_WINDOW = "CLIENT_PORT_WINDOW";
    String ATTR_SERVER_PORT_WINDOW = "SERVER_PORT_WINDOW";
    String ATTR_ALLOW_TPC = "ALLOW_TPC";
    String ATTR_CONNECT_OPTIONS = "CONNECT_OPTIONS";
    String ATTR_REQUEST_DELIVERY_TIMEOUT = "REQUEST_DELIVERY_TIMEOUT";
    String ATTR_DISABLE_SCSI_RESERVE = "DISABLE_SCSI_RESERVE";
    String ATTR_MEDIA_SERVER = "MEDIA_SERVER";
    String ATTR_OPS_CENTER_SERVER_NAME = "OPS_CENTER_SERVER_NAME";
    /**
     * The verbose keys mostly keep their BP-prefixed program name in the key text.
     * ATTR_BPVAULT_VERBOSE is the exception: its key is VAULT_VERBOSE, without the BP.
     */
    String ATTR_BPRD_VERBOSE = "BPRD_VERBOSE";
    String ATTR_BPDBM_VERBOSE = "BPDBM_VERBOSE";
    String ATTR_BPSCHED_VERBOSE = "BPSCHED_VERBOSE";
    String ATTR_BPBRM_VERBOSE = "BPBRM_VERBOSE";
    String ATTR_BPTM_VERBOSE = "BPTM_VERBOSE";
    String ATTR_BPDM_VERBOSE = "BPDM_VERBOSE";
    String ATTR_BPJOBD_VERBOSE = "BPJOBD_VERBOSE";
    String ATTR_BPVAULT_VERBOSE = "VAULT_VERBOSE";
    String ATTR_KEEP_VAULT_SESSIONS_DAYS = "KEEP_VAULT_SESSIONS_DAYS";
    String ATTR_NDMP_DAR_ENABLED = "NDMP_DAR_ENABLED";
    String ATTR_DEFAULT_SNAPSHOT_CACHE = "DEFAULT_SNAPSHOT_CACHE";
    String ATTR_USE_FILE_CHG_LOG = "USE_FILE_CHG_LOG";
    String ATTR_ENABLE_ROBUST_LOGGING = "ENABLE_ROBUST_LOGGING";
    String ATTR_PEM_VERBOSE = "PEM_VERBOSE";
    String ATTR_JM_VERBOSE = "JM_VERBOSE";
    String ATTR_RB_VERBOSE = "RB_VERBOSE";
    String ATTR_DEFAULT_CONNECT_OPTIONS = "DEFAULT_CONNECT_OPTIONS";
    /**
     * EMMSERVER and EMMPORT are single words with no underscore, and ATTR_SSO_DEFAULT_MOUNT_POINT
     * carries SHAREDDISK_MOUNT_POINT. None of the three keys can be rebuilt from the spelling of
     * its Java name.
     */
    String ATTR_EMM_SERVER = "EMMSERVER";
    String ATTR_EMM_PORT = "EMMPORT";
    String ATTR_SSO_DEFAULT_MOUNT_POINT = "SHAREDDISK_MOUNT_POINT";
    /**
     * This block mixes the case styles. Announce_DHCP_Interval, Port_BPCD, Port_BPRD, Debug_Level
     * and Debug_TCP have to be used exactly as written. Debug_Level and Debug_TCP have ranges 0 to
     * 2 and 0 to 3.
     */
    String ATTR_ANNOUNCE_DHCP_INTERVAL = "Announce_DHCP_Interval";
    String ATTR_PORT_BPCD = "Port_BPCD";
    String ATTR_PORT_BPRD = "Port_BPRD";
    String ATTR_DEBUG_LEVEL = "Debug_Level";
    String ATTR_DEBUG_TCP = "Debug_TCP";
    String ATTR_EXCHANGE_MAILBOX = "EXCHANGE_MAILBOX";
    String ATTR_EXCHANGE_ENABLE_SIS = "EXCHANGE_ENABLE_SIS";
    String ATTR_EXCHANGE_BACKUP_REPLICA = "EXCHANGE_BACKUP_REPLICA";
    String ATTR_EXCHANGE_GRANULAR_PROXY_SERVER = "EXCHANGE_GRANULAR_PROXY_SERVER";
    String ATTR_SHAREPOINT_GRANULAR_PROXY_SERVER = "SHAREPOINT_GRANULAR_PROXY_SERVER";
    String ATTR_Clear_Archive_Bit_Incr_Wait = "Clear_Archive_Bit_Incr_Wait";
    String ATTR_Use_Archive_Bit = "Use_Archive_Bit";
    /**
     * Here the key and the Java name differ: ChangeJournalUse for ATTR_Change_Journal, and,
     * further on, SectorsPerBuffer for ATTR_Raw_Par_Read_Buffer.
     */
    String ATTR_Change_Journal = "ChangeJournalUse";
    String ATTR_Time_Overlap = "Time_Overlap";
    String ATTR_Buffer_Size = "Buffer_Size";
    String ATTR_Error_Messages_Max = "Error_Messages_Max";
    String ATTR_User_Directed_Timeout = "User_Directed_Timeout";
    String ATTR_Perform_Default_Search = "Perform_Default_Search";
    String ATTR_Raw_Par_Read_Buffer = "SectorsPerBuffer";
    /**
     * The OTM_ keys and the VSP_ keys run in parallel, but the sets differ. Only OTM has
     * Cache_File and Cache_Control, and only VSP has CacheVols, Exclude, Cache_Percentage and
     * Auto_Size.
     */
    String ATTR_OTM_Use = "OTM_Use";
    String ATTR_OTM_Logging = "OTM_Logging";
    String ATTR_OTM_Cache_File = "OTM_Cache_File";
    String ATTR_OTM_Cache_Size_Init = "OTM_Cache_Size_Init";
    String ATTR_OTM_Cache_Size_Max = "OTM_Cache_Size_Max";
    String ATTR_OTM_Cache_Control = "OTM_Cache_Control";
    String ATTR_OTM_Current = "OTM_Current";
    String ATTR_OTM_Error_Control = "OTM_Error_Control";
    String ATTR_OTM_Quiescent_Wait = "OTM_Quiescent_Wait";
    String ATTR_OTM_Quiescent_Timeout = "OTM_Quiescent_Timeout";
    String ATTR_OTM_Sync_Timeout = "OTM_Sync_Timeout";
    /**
     * The VSP ranges are not copies of the OTM ones. VSP quiescent wait and timeout run 1 to 600,
     * while the OTM ones start at 5 and go to Integer.MAX_VALUE.
     */
    String ATTR_VSP_Use = "VSP_Use";
    String ATTR_VSP_Logging = "VSP_Logging";
    String ATTR_VSP_CacheVols = "VSP_CacheVols";
    String ATTR_VSP_Exclude = "VSP_Exclude";
    String ATTR_VSP_Cache_Size_Init = "VSP_Cache_Size_Init";
    String ATTR_VSP_Cache_Size_Max = "VSP_Cache_Size_Max";
    String ATTR_VSP_Current = "VSP_Current";
    String ATTR_VSP_Error_Control = "VSP_Error_Control";
    String ATTR_VSP_Quiescent_Wait = "VSP_Quiescent_Wait";
    String ATTR_VSP_Quiescent_Timeout = "VSP_Quiescent_Timeout";
    String ATTR_VSP_Sync_Timeout = "VSP_Sync_Timeout";
    String ATTR_VSP_Cache_Percentage = "VSP_Cache_Percentage";
    String ATTR_VSP_Auto_Size = "VSP_Auto_Size";
    String ATTR_Include = "Include";
    String ATTR_Exclude = "Exclude";
    String ATTR_Case_Sensitive_Exclude_List = "Case_Sensitive_Exclude_List";
    /**
     * Three groups each declare a USERID, a PASSWORD and a PASSWORD_KEY key. These constants are
     * only key names; no credential value appears in this interface.
     */
    String ATTR_SHAREPOINTV2_USERID = "SHAREPOINTV2_USERID";
    String ATTR_SHAREPOINTV2_PASSWORD = "SHAREPOINTV2_PASSWORD";
    String ATTR_SHAREPOINTV2_DBCC_CHK_PREBKUP = "SHAREPOINTV2_DBCC_CHK_PREBKUP";
    String ATTR_SHAREPOINTV2_DBCC_CONT_ONERR = "SHAREPOINTV2_DBCC_CONT_ONERR";
    String ATTR_SHAREPOINTV2_DBCC_CHK_POSTBKUP = "SHAREPOINTV2_DBCC_CHK_POSTBKUP";
    String ATTR_SHAREPOINTV2_PASSWORD_KEY = "SHAREPOINTV2_PASSWORD_KEY";
    /**
     * The key text SPS_REDIRECT_ALLOWED has a different prefix from the SHAREPOINTV2_ keys around
     * it.
     */
    String ATTR_SHAREPOINT_REDIRECT_ALLOWED = "SPS_REDIRECT_ALLOWED";
    String ATTR_ENTERPRISE_VAULT_USERID = "ENTERPRISE_VAULT_USERID";
    String ATTR_ENTERPRISE_VAULT_PASSWORD = "ENTERPRISE_VAULT_PASSWORD";
    String ATTR_ENTERPRISE_VAULT_DBCC_CHK_PREBKUP = "ENTERPRISE_VAULT_DBCC_CHK_PREBKUP";
    String ATTR_ENTERPRISE_VAULT_DBCC_CONT_ONERR = "ENTERPRISE_VAULT_DBCC_CONT_ONERR";
    String ATTR_ENTERPRISE_VAULT_DBCC_CHK_POSTBKUP = "ENTERPRISE_VAULT_DBCC_CHK_POSTBKUP";
    String ATTR_ENTERPRISE_VAULT_PASSWORD_KEY = "ENTERPRISE_VAULT_PASSWORD_KEY";
    String ATTR_ENTERPRISE_VAULT_REDIRECT_ALLOWED = "ENTERPRISE_VAULT_REDIRECT_ALLOWED";
    /**
     * These two Java names start with AD_, but their keys do not. PERFORM_CONSISTENCY_CHECK stays
     * distinct from the prefixed consistency-check key a few lines down only because that one
     * carries a prefix.
     */
    String ATTR_AD_PERFORM_CONSISTENCY_CHECK = "PERFORM_CONSISTENCY_CHECK";
    String ATTR_AD_CONTINUE_BACKUP_ON_FAILURE = "CONTINUE_BACKUP_ON_FAILURE";
    String ATTR_VIRUS_BACKUP_SCAN = "Virus_Backup_Scan";
    String ATTR_VIRUS_BACKUP_CLEAN = "Virus_Backup_Clean";
    String ATTR_VIRUS_BACKUP_INFECTED = "Virus_Backup_Infected";
    String ATTR_VIRUS_RESTORE_SCAN = "Virus_Restore_Scan";
    String ATTR_VIRUS_RESTORE_CLEAN = "Virus_Restore_Clean";
    /**
     * The Java names use the short EXCHG_ form, while the key texts spell out the longer prefix
     * shared with the neighbouring keys. The second key also ends in ALL_LOGFILES, which its Java
     * name leaves out.
     */
    String ATTR_EXCHG_ESEUTIL_THROTTLE = "EXCHANGE_ESEUTIL_THROTTLE";
    String ATTR_EXCHG_VSS_BKUP_LOGFILES = "EXCHANGE_VSS_BACKUP_ALL_LOGFILES";
    String ATTR_EXCHANGE_TRUNCATELOGS_IR = "EXCHANGE_TRUNCATELOGS_IR";
    String ATTR_EXCHANGE_PERFORM_CONSISTENCY_CHECK = "EXCHANGE_PERFORM_CONSISTENCY_CHECK";
    String ATTR_EXCHANGE_IGNORE_CC = "EXCHANGE_IGNORE_CC";
    String ATTR_EXCHANGE_USERID = "EXCHANGE_USERID";
    String ATTR_EXCHANGE_PASSWORD = "EXCHANGE_PASSWORD";
    String ATTR_EXCHANGE_PASSWORD_KEY = "EXCHANGE_PASSWORD_KEY";
    String ATTR_NW_Uncompress = "NW_Uncompress";
    String ATTR_NW_Migrated_Files = "NW_Migrated_Files";
    /**
     * The key adds CA_ after CLI_ (CLI_CA_CLIENT_ATTRIBUTES), which its Java name does not show.
     */
    String ATTR_CLI_CLIENT_ATTRIBUTES = "CLI_CA_CLIENT_ATTRIBUTES";
    String ATTR_CLI_NDMP_USERID = "CLI_NDMP_USERID";
    String ATTR_CLI_NDMP_PASSWORD = "CLI_NDMP_PASSWORD";
    String ATTR_CLI_NDMP_ENCR_KEY = "CLI_NDMP_ENCR_KEY";
    String ATTR_USE_VXSS = "USE_VXSS";
    /**
     * Both Java names start with AUTH, but the keys split: ATTR_AUTH_SERVICE is
     * AUTHORIZATION_SERVICE and ATTR_AUTH_DOMAIN is AUTHENTICATION_DOMAIN.
     */
    String ATTR_AUTH_SERVICE = "AUTHORIZATION_SERVICE";
    String ATTR_AUTH_DOMAIN = "AUTHENTICATION_DOMAIN";
    String ATTR_VXSS_NETWORK = "VXSS_NETWORK";
    String ATTR_REVERSE_NAME_LOOKUP = "REVERSE_NAME_LOOKUP";
    String ATTR_IP_ADDRESS_FAMILY = "IP_ADDRESS_FAMILY";
    String ATTR_CLI_GA_EMAIL_ADDR = "CLI_GA_EMAIL_ADDR";
    String ATTR_CLI_GA_MAX_JOBS = "CLI_GA_MAX_JOBS";
    String ATTR_CLI_GA_RETRY_DELAY = "CLI_GA_RETRY_DELAY";
    String ATTR_CLI_GA_POLICY_UPDATE_INTERVAL = "CLI_GA_POLICY_UPDATE_INTERVAL";
    String ATTR_CLI_GA_MAX_BU_COPY = "CLI_GA_MAX_BU_COPY";
    String ATTR_CLI_GA_SCH_BU_ATTEMPTS = "CLI_GA_SCH_BU_ATTEMPTS";
    String ATTR_CLI_GA_SCH_BU_ATTEMPTS_PER = "CLI_GA_SCH_BU_ATTEMPTS_PER";
    String ATTR_CLI_GA_STATUS_REP_INT = "CLI_GA_STATUS_REP_INT";
    String ATTR_CLI_GA_RET_LOGS_DURATION = "CLI_GA_RET_LOGS_DURATION";
    /**
     * Despite the ATTR_ prefix, this constant and the next hold numeric text, "25" and "5", rather
     * than key names. Code using them gets strings, and has to parse them before doing arithmetic.
     */
    String ATTR_CLI_GA_RET_LOGS_SIZE_GB_LOGICAL = "25";
    String CLIENT_ATTR_CLI_GA_RET_LOGS_SIZE_GB_LOGICAL = "5";
    /**
     * The key text KEEP_LOGS_SIZE_GB shares nothing with the Java name. The minimum named for this
     * setting is 1, and RANGE_MAX_LOGS_SIZE_IN_GB_ALLOWED sets the top at 32767.
     */
    String ATTR_CLI_GA_RET_LOGS_SIZE_GB = "KEEP_LOGS_SIZE_GB";
    String ATTR_CLI_GA_RET_CRITICAL_PROCESS = "ENABLE_CRITICAL_PROCESS_LOGGING";
    /**
     * Here the key CLI_GA_MEDIA_MNT_TIMEOUT differs from the Java name. Its range constants,
     * RANGE_MIN_ATTR_CLI_ENFORCE_MEDIA_TIMEOUT_AFTER and its maximum, allow 0 to
     * Integer.MAX_VALUE.
     */
    String ATTR_CLI_ENFORCE_MEDIA_TIMEOUT_AFTER = "CLI_GA_MEDIA_MNT_TIMEOUT";
    String ATTR_CLI_GA_COMP_CATALOG_TIME = "CLI_GA_COMP_CATALOG_TIME";
    String ATTR_CLI_GA_KEEP_TIR_INFO = "CLI_GA_KEEP_TIR_INFO";
    String ATTR_CLI_GA_MAX_MULTI_HOSTED_DRIVE = "CLI_GA_MAX_MULTI_HOSTED_DRIVE";
    String ATTR_MAX_VAULT_JOBS = "MAX_VAULT_JOBS";
    /**
     * The key is RESTORE_PRIORITY. The priority range constants allow 0 to 99999.
     */
    String ATTR_RESTORE_JOB_PRIORITY = "RESTORE_PRIORITY";
    String ATTR_DATA_CLASSIFICATION = "DATA_CLASSIFICATION";
    /**
     * These keys are CLEANUP_INTERVAL and CATALOG_CLEANUP_WAIT. The range groups named for them
     * allow 0 to 744 with default 12, and 0 to 720 with default 60; both defaults lie inside their
     * ranges.
     */
    String ATTR_CLI_GA_IMG_DB_CLEANUP = "CLEANUP_INTERVAL";
    String ATTR_CLI_GA_CAT_CLEANUP_WAIT = "CATALOG_CLEANUP_WAIT";
    String ATTR_RESOURCE_LIMIT = "RESOURCE_LIMIT";

    /**
     * YES and NO are upper case, so a case-sensitive comparison with "yes" fails; equalsIgnoreCase
     * would match it.
     */
    String YES_VALUE = "YES";
    String NO_VALUE = "NO";
    /**
     * The key GRANULAR_DUP_RECURSION shares no word with its Java name. The other NBUFS_ keys
     * match their names.
     */
    String ATTR_NBUFS_CAT_DEP_WHEN_DUP_TAPE = "GRANULAR_DUP_RECURSION";
    String ATTR_NBUFS_DUP_TSU_TO_DSU = "NBUFS_DUP_TSU_TO_DSU";
    String ATTR_NBUFS_DESTINATION_DSU = "NBUFS_DESTINATION_DSU";
    String ATTR_NBUFS_RETENTION_LEVEL = "NBUFS_RETENTION_LEVEL";

    String ATTR_CLI_RL_RL = "CLI_RL_RL";
    String ATTR_CLI_RL_MAX_SUPPORTED = "CLI_RL_MAX_SUPPORTED";
    String ATTR_FATPIPE_USAGE_PREFERENCE = "FATPIPE_USAGE_PREFERENCE";
    String ATTR_FATPIPE_WAIT_PERIOD = "FATPIPE_WAIT_PERIOD";
    String ATTR_FATPIPE_RESTORE_WAIT_PERIOD = "FATPIPE_RESTORE_WAIT_PERIOD";
    /**
     * The key is MAX_FT_CONNECTIONS, without the FATPIPE_ prefix of its neighbours.
     */
    String ATTR_FATPIPE_MAX_FT_CONNECTIONS = "MAX_FT_CONNECTIONS";

    String ATTR_VM_PROXY_SERVER = "VM_PROXY_SERVER";

    /**
     * Unlike the other keys, the banner configuration key contains spaces. The three keys after it
     * are short mixed-case names, such as IsChkBoxReq.
     */
    String ATTR_LOGIN_BANNER_CONFIGURATION = "Login Banner Configuration";
    String ATTR_LEGAL_AGREEMENT_HEADING = "Heading";
    String ATTR_LEGAL_AGREEMENT_TEXT = "BannerText";
    String ATTR_LEGAL_AGREEMENT_OPTIONS = "IsChkBoxReq";

    String ATTR_NDMP_CLIENT = "NDMP_CLIENT";
    String ATTR_DISK_CLIENT = "DISK_CLIENT";
    String ATTR_JOB_PRIORITY = "JOB_PRIORITY";
    String ATTR_THROTTLE_BANDWIDTH = "THROTTLE_BANDWIDTH";
    String ATTR_PREFERRED_NETWORK = "PREFERRED_NETWORK";
    String ATTR_RESILIENT_NETWORK = "RESILIENT_NETWORK";
    String ATTR_EEBS_INSTALLED = "EEBS_INSTALLED";

    /**
     * SERVERS differs from the SERVER key declared near the top only by its final S. Mistyping one
     * as the other finds a different entry.
     */
    String ATTR_SERVERS = "SERVERS";

    /**
     * SLP_PARAMETERS names the group itself. Each setting key inside it starts with "SLP."
     * followed by the setting name.
     */
    String ATTR_SLP_PARAMETERS = "SLP_PARAMETERS";
    String ATTR_SLP_MIN_SIZE_PER_DUP_JOB = "SLP.MIN_SIZE_PER_DUPLICATION_JOB";
    String ATTR_SLP_MAX_SIZE_PER_DUP_JOB = "SLP.MAX_SIZE_PER_DUPLICATION_JOB";
    String ATTR_SLP_MAX_SIZE_PER_BACKUP_REP_JOB = "SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB";
    /**
     * Here the Java name says REP_JOB while the key says SNAPSHOT_REPLICATION_JOB. Further down,
     * the name with PROCESSION carries the key IMAGE_PROCESSING_INTERVAL.
     */
    String ATTR_SLP_MAX_IMAGES_PER_REP_JOB = "SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB";
    String ATTR_SLP_MIN_IMAGES_PER_IMPORT_JOB = "SLP.MIN_IMAGES_PER_IMPORT_JOB";
    String ATTR_SLP_MAX_IMAGES_PER_IMPORT_JOB = "SLP.MAX_IMAGES_PER_IMPORT_JOB";
    String ATTR_SLP_MAX_TIME_TIL_FORCE_DUP_JOB = "SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB";
    String ATTR_SLP_JOB_SUBMISSION_INTERVAL = "SLP.JOB_SUBMISSION_INTERVAL";
    String ATTR_SLP_IMAGE_PROCESSION_INTERVAL = "SLP.IMAGE_PROCESSING_INTERVAL";
    String ATTR_SLP_CLEANUP_SESSION_INTERVAL = "SLP.CLEANUP_SESSION_INTERVAL";
    String ATTR_SLP_IMAGE_EXTENDED_RETRY_PERIOD = "SLP.IMAGE_EXTENDED_RETRY_PERIOD";
    String ATTR_SLP_VERSION_CLEANUP_DELAY = "SLP.VERSION_CLEANUP_DELAY";
    String ATTR_SLP_TAPE_RESOURCE_MULTIPLIER = "SLP.TAPE_RESOURCE_MULTIPLIER";
    String ATTR_SLP_DISK_RESOURCE_MULTIPLIER = "SLP.DISK_RESOURCE_MULTIPLIER";
    String ATTR_SLP_DUP_GROUP_CRITERIA = "SLP.DUPLICATION_GROUP_CRITERIA";
    String ATTR_SLP_WINDOW_CLOSE_BUFFER_TIME = "SLP.WINDOW_CLOSE_BUFFER_TIME";
    String ATTR_SLP_DEFERRED_DUP_OFFSET_TIME = "SLP.DEFERRED_DUPLICATION_OFFSET_TIME";
    String ATTR_SLP_AUTO_CREATE_IMPORT_SLP = "SLP.AUTO_CREATE_IMPORT_SLP";
    String ATTR_SLP_REPLICA_METADATA_CLEANUP_TIMER = "SLP.REPLICA_METADATA_CLEANUP_TIMER";
    String ATTR_SLP_PENDING_IMPORT_THRESHOLD = "SLP.PENDING_IMPORT_THRESHOLD";
    String ATTR_SLP_NOTIFICATIONS_ADDRESS = "SLP.NOTIFICATIONS_ADDRESS";

    String ATTR_CIM_PARAMETERS = "CLOUD_INSTANCE_MANAGEMNT";
    String ATTR_CLOUD_PROVIDER = "CLOUD_PROVIDER";
    String ATTR_CLOUD_SERVER = "CLOUD_SERVER";
    String ATTR_CLOUD_URL = "CLOUD_URL";

    /**
     * The three GUI keys pair with the ranges and defaults at the end of the interface: idle
     * timeout 1 to 999 with default 10, login attempts 1 to 999 with default 3, and lockout
     * duration 1 to 9999 with default 24 * 60.
     */
    String ATTR_GUI_IDLE_TIMEOUT = "GUI_IDLE_TIMEOUT";
    String ATTR_GUI_MAX_LOGIN_ATTEMPTS = "GUI_MAX_LOGIN_ATTEMPTS";
    String ATTR_GUI_ACCOUNT_LOCKOUT_DURATION = "GUI_ACCOUNT_LOCKOUT_DURATION";

    /**
     * Backup format names
     */
    String HPCONST_ANSI = "ANSI";
    /**
     * The format names are upper-case text. AOS/VS contains a slash and two others contain a
     * hyphen, so any code that splits or builds strings from them has to allow those characters.
     */
    String HPCONST_CPIO = "CPIO";
    String HPCONST_TAR = "TAR";
    String HPCONST_AOSVS = "AOS/VS";
    String HPCONST_DBR = "DBR";
    String HPCONST_MTF1 = "MTF1";
    String HPCONST_BEMTF1 = "BE-MTF1";
    String HPCONST_RSMTF1 = "RS-MTF1";

    /* Retention Level constant */
    int HPCONST_FIXED_RET_LEVEL = 9;
    int HPCONST_FIXED_RET_LEVEL_80 = 0x19; /* 25 */
    /*
     * Host Properties value ranges
     */
    int MAXIMUM_RANGE = Short.MAX_VALUE;
    /**
     * MAXIMUM_RANGE is Short.MAX_VALUE, 32767, and MAX_INT_RANGE is Integer.MAX_VALUE, 2147483647.
     * Ranges below use one of them when a setting has no smaller limit. Because MAX_INT_RANGE is
     * the largest int, max + 1 wraps to -2147483648, so arithmetic past such a bound needs long.
     */
    int MAX_INT_RANGE = Integer.MAX_VALUE;

    // Restore Retries
    int RANGE_MIN_ATTR_RESTORE_RETRIES = 0;
    /**
     * Each setting's bounds come as a RANGE_MIN_ and RANGE_MAX_ pair. Here 0 and 3 cover four
     * values, 0, 1, 2 and 3, when both ends are accepted.
     */
    int RANGE_MAX_ATTR_RESTORE_RETRIES = 3;

    // Verbose level
    int RANGE_MIN_ATTR_VERBOSE = 0;
    int RANGE_MAX_ATTR_VERBOSE = 5;

    // Initial Browse Search Limit
    int RANGE_MIN_ATTR_INITIAL_BROWSE_SEARCH_LIMIT = 1;
    /**
     * The search limit starts at 1, not 0. The re-read interval below starts at 10, and both are
     * capped at Integer.MAX_VALUE.
     */
    int RANGE_MAX_ATTR_INITIAL_BROWSE_SEARCH_LIMIT = MAX_INT_RANGE;

    // Mpx Restore Delay
    int RANGE_MIN_ATTR_MPX_RESTORE_DELAY = 0;
    int RANGE_MAX_ATTR_MPX_RESTORE_DELAY = 600;

    // Reread Interval
    int RANGE_MIN_ATTR_RE_READ_INTERVAL = 10;
    int RANGE_MAX_ATTR_RE_READ_INTERVAL = MAX_INT_RANGE;

    int RANGE_MIN_ATTR_CLI_GA_RETRY_DELAY = 1;
    /**
     * These general-attribute ranges differ widely. Retry delay is 1 to 60, max jobs and schedule
     * attempts 1 to 32767, attempts-per hours 1 to 24, and max backup copies 2 to 10, where the
     * minimum is 2 rather than 1.
     */
    int RANGE_MAX_ATTR_CLI_GA_RETRY_DELAY = 60;

    int RANGE_MIN_ATTR_CLI_GA_MAX_JOBS = 1;
    int RANGE_MAX_ATTR_CLI_GA_MAX_JOBS = MAXIMUM_RANGE;

    int RANGE_MIN_ATTR_CLI_GA_SCH_BU_ATTEMPTS = 1;
    int RANGE_MAX_ATTR_CLI_GA_SCH_BU_ATTEMPTS = MAXIMUM_RANGE;

    int RANGE_MIN_ATTR_CLI_GA_SCH_BU_ATTEMPTS_HOURS = 1;
    int RANGE_MAX_ATTR_CLI_GA_SCH_BU_ATTEMPTS_HOURS = 24;

    int RANGE_MIN_ATTR_CLI_GA_MAX_BU_COPY = 2;
    int RANGE_MAX_ATTR_CLI_GA_MAX_BU_COPY = 10;

    int RANGE_MIN_ATTR_CLI_GA_RET_LOGS_DURATION = 1;
    /**
     * Log retention duration and catalog compression time share the upper bound 24855, written as
     * a literal in both places rather than through a shared constant.
     */
    int RANGE_MAX_ATTR_CLI_GA_RET_LOGS_DURATION = 24855;

    int RANGE_MIN_ATTR_CLI_GA_POLICY_UPDATE_INT = 1;
    int RANGE_MAX_ATTR_CLI_GA_POLICY_UPDATE_INT = 1440;

    int RANGE_MIN_ATTR_CLI_GA_KEEP_TIR_INFO = 1;
    int RANGE_MAX_ATTR_CLI_GA_KEEP_TIR_INFO = MAXIMUM_RANGE;

    int RANGE_MIN_ATTR_CLI_GA_COMP_CATALOG_TIME = 1;
    /**
     * This minimum sits between the COMP_CATALOG_TIME pair, but it belongs to the log-size
     * setting. Its matching maximum is RANGE_MAX_LOGS_SIZE_IN_GB_ALLOWED, 32767.
     */
    int RANGE_MIN_ATTR_CLI_GA_RET_LOGS_SIZE_GB = 1;
    int RANGE_MAX_ATTR_CLI_GA_COMP_CATALOG_TIME = 24855;

    int RANGE_MIN_ATTR_IMG_DB_CLEANUP = 0;
    int RANGE_MAX_ATTR_IMG_DB_CLEANUP = 744;
    /**
     * The default of 12 lies inside 0 to 744. The catalog cleanup group further down follows the
     * same pattern with 60 inside 0 to 720.
     */
    int RANGE_DEFAULT_ATTR_IMG_DB_CLEANUP = 12;

    // Max time for incomplete jobs
    int RANGE_MIN_ATTR_MAX_TIME_JOBS_INCOMPLETE = 1;
    /**
     * The incomplete-job range runs 1 to 365 and the incomplete-backup-job range runs 1 to 72.
     * Both reject 0.
     */
    int RANGE_MAX_ATTR_MAX_TIME_JOBS_INCOMPLETE = 365;

    int RANGE_MIN_ATTR_MAX_TIME_BKUP_JOBS_INCOMPLETE = 1;
    int RANGE_MAX_ATTR_MAX_TIME_BKUP_JOBS_INCOMPLETE = 72;

    int RANGE_MIN_RESTORE_JOB_PRIORITY = 0;
    int RANGE_MAX_RESTORE_JOB_PRIORITY = 99999;
    int RANGE_MIN_ATTR_MAX_VAULT_JOBS = 1;
    /**
     * Vault job counts run 1 to 200. Vault session days run 1 to Integer.MAX_VALUE.
     */
    int RANGE_MAX_ATTR_MAX_VAULT_JOBS = 200;

    int RANGE_MIN_ATTR_KEEP_VAULT_SESSIONS_DAYS = 1;
    int RANGE_MAX_ATTR_KEEP_VAULT_SESSIONS_DAYS = MAX_INT_RANGE;

    int RANGE_MAX_LOGS_SIZE_IN_GB_ALLOWED = MAXIMUM_RANGE;

    int RANGE_MIN_ATTR_CAT_CLEANUP = 0;
    int RANGE_MAX_ATTR_CAT_CLEANUP = 720;
    int RANGE_DEFAULT_ATTR_CAT_CLEANUP = 60;

    // Media Request Delay range
    int RANGE_MIN_ATTR_MEDIA_REQUEST_DELAY = 0;
    int RANGE_MAX_ATTR_MEDIA_REQUEST_DELAY = MAX_INT_RANGE;

    // Media Unmount Delay range
    int RANGE_MIN_ATTR_MEDIA_UNMOUNT_DELAY = 0;
    /**
     * Unmount delay is capped at 1800, while request delay above is bounded only by
     * Integer.MAX_VALUE.
     */
    int RANGE_MAX_ATTR_MEDIA_UNMOUNT_DELAY = 1800;

    // Constants for Network TAB begin
    int RANGE_MIN_ATTR_CLIENT_RESERVED_PORT_WINDOW = 1;
    /**
     * The reserved windows stop at 1023 and the plain windows start at 1024, so a port belongs to
     * exactly one class. The dashboard window spans 1 to 65535 across both.
     */
    int RANGE_MAX_ATTR_CLIENT_RESERVED_PORT_WINDOW = 1023;

    int RANGE_MIN_ATTR_SERVER_RESERVED_PORT_WINDOW = 1;
    int RANGE_MAX_ATTR_SERVER_RESERVED_PORT_WINDOW = 1023;

    int RANGE_MIN_ATTR_CLIENT_PORT_WINDOW = 1024;
    int RANGE_MAX_ATTR_CLIENT_PORT_WINDOW = 65535;

    int RANGE_MIN_ATTR_SERVER_PORT_WINDOW = 1024;
    int RANGE_MAX_ATTR_SERVER_PORT_WINDOW = 65535;

    int RANGE_MIN_ATTR_DASHBOARD_PORT_WINDOW = 1;
    int RANGE_MAX_ATTR_DASHBOARD_PORT_WINDOW = 65535;
    // Constants for Network TAB end

    // Limit Bandwidth
    int RANGE_MIN_ATTR_LIMIT_BANDWIDTH = 0;
    int RANGE_MAX_ATTR_LIMIT_BANDWIDTH = MAX_INT_RANGE;

    // Max Data Streams
    int RANGE_MIN_ATTR_MAX_DATA_STREAMS = 1;
    /**
     * Data streams run 1 to 99. The debug ranges that follow list their maximum before their
     * minimum, and both still start at 0.
     */
    int RANGE_MAX_ATTR_MAX_DATA_STREAMS = 99;

    // Debug Level
    int RANGE_MAX_ATTR_DEBUG_LEVEL = 2;
    int RANGE_MIN_ATTR_DEBUG_LEVEL = 0;

    // Debug TCP
    int RANGE_MAX_ATTR_DEBUG_TCP = 3;
    int RANGE_MIN_ATTR_DEBUG_TCP = 0;

    // Client Connect Timeout
    int RANGE_MIN_ATTR_CLIENT_CONNECT_TIMEOUT = 0;
    /**
     * Every timeout pair from here to the BPTM query timeout runs 0 to Integer.MAX_VALUE.
     * WAIT_IN_QUEUE is the exception, with a range of 60 to 99999.
     */
    int RANGE_MAX_ATTR_CLIENT_CONNECT_TIMEOUT = MAX_INT_RANGE;

    // Client Read Timeout
    int RANGE_MIN_ATTR_CLIENT_READ_TIMEOUT = 0;
    int RANGE_MAX_ATTR_CLIENT_READ_TIMEOUT = MAX_INT_RANGE;

    // BPSTART Timeout
    int RANGE_MIN_ATTR_BPSTART_TIMEOUT = 0;
    int RANGE_MAX_ATTR_BPSTART_TIMEOUT = MAX_INT_RANGE;

    // BPEND Timeout
    int RANGE_MIN_ATTR_BPEND_TIMEOUT = 0;
    int RANGE_MAX_ATTR_BPEND_TIMEOUT = MAX_INT_RANGE;

    // LIST_FILES Timeout
    int RANGE_MIN_ATTR_LIST_FILES_TIMEOUT = 0;
    int RANGE_MAX_ATTR_LIST_FILES_TIMEOUT = MAX_INT_RANGE;

    // Slave Connect Timeout
    int RANGE_MIN_SLAVE_CONNECT_TIMEOUT = 0;
    int RANGE_MAX_SLAVE_CONNECT_TIMEOUT = MAX_INT_RANGE;

    // MEDIA MOUNT Timeout
    int RANGE_MIN_ATTR_CLI_ENFORCE_MEDIA_TIMEOUT_AFTER = 0;
    int RANGE_MAX_ATTR_CLI_ENFORCE_MEDIA_TIMEOUT_AFTER = MAX_INT_RANGE;

    // BPTM query Timeout
    int RANGE_MIN_ATTR_BPTM_QUERY_TIMEOUT = 0;
    int RANGE_MAX_ATTR_BPTM_QUERY_TIMEOUT = MAX_INT_RANGE;

    // WAIT_IN_QUEUE Timeout
    int RANGE_MIN_ATTR_TIMEOUT_IN_QUEUE = 60;
    int RANGE_MAX_ATTR_TIMEOUT_IN_QUEUE = 99999;

    // OTM Cache Initial Size
    int RANGE_MIN_ATTR_OTM_CACHE_SIZE_INIT = 10;
    int RANGE_MAX_ATTR_OTM_CACHE_SIZE_INIT = MAX_INT_RANGE;

    // OTM Cache Max Size
    int RANGE_MIN_ATTR_OTM_CACHE_SIZE_MAX = 10;
    int RANGE_MAX_ATTR_OTM_CACHE_SIZE_MAX = MAX_INT_RANGE;

    // OTM Cache File Control
    int RANGE_MIN_ATTR_OTM_CACHE_CONTROL = 1;
    int RANGE_MAX_ATTR_OTM_CACHE_CONTROL = MAX_INT_RANGE;

    // OTM Logging Level
    int RANGE_MIN_ATTR_OTM_LOGGING_LEVEL = 0;
    int RANGE_MAX_ATTR_OTM_LOGGING_LEVEL = 10;

    // OTM Quiescent Wait Timeout
    int RANGE_MIN_ATTR_OTM_QUIESCENT_WAIT = 5;
    int RANGE_MAX_ATTR_OTM_QUIESCENT_WAIT = MAX_INT_RANGE;

    // OTM Quiescent Timeout
    int RANGE_MIN_ATTR_OTM_QUIESCENT_TIMEOUT = 5;
    int RANGE_MAX_ATTR_OTM_QUIESCENT_TIMEOUT = MAX_INT_RANGE;

    // OTM Sync Timeout
    int RANGE_MIN_ATTR_OTM_SYNC_TIMEOUT = 0;
    int RANGE_MAX_ATTR_OTM_SYNC_TIMEOUT = MAX_INT_RANGE;

    // VSP Cache Initial Size
    int RANGE_MIN_ATTR_AVSP_CACHE_SIZE_INIT = 1;
    /**
     * Two minimums exist for one maximum here: the AVSP form allows 1 as its lowest value, while
     * the VSP form allows 0. The Cache Max Size group below repeats this split.
     */
    int RANGE_MIN_ATTR_VSP_CACHE_SIZE_INIT = 0;
    int RANGE_MAX_ATTR_VSP_CACHE_SIZE_INIT = MAX_INT_RANGE;

    // VSP Cache Max Size
    int RANGE_MIN_ATTR_AVSP_CACHE_SIZE_MAX = 1;
    int RANGE_MIN_ATTR_VSP_CACHE_SIZE_MAX = 0;
    int RANGE_MAX_ATTR_VSP_CACHE_SIZE_MAX = MAX_INT_RANGE;

    // VSP Logging Level
    int RANGE_MIN_ATTR_VSP_LOGGING_LEVEL = 0;
    int RANGE_MAX_ATTR_VSP_LOGGING_LEVEL = 10;

    // VSP Quiescent Wait Timeout
    int RANGE_MIN_ATTR_VSP_QUIESCENT_WAIT = 1;
    int RANGE_MAX_ATTR_VSP_QUIESCENT_WAIT = 600;

    // VSP Quiescent Timeout
    int RANGE_MIN_ATTR_VSP_QUIESCENT_TIMEOUT = 1;
    int RANGE_MAX_ATTR_VSP_QUIESCENT_TIMEOUT = 600;

    // VSP Sync Timeout
    int RANGE_MIN_ATTR_VSP_SYNC_TIMEOUT = 1;
    int RANGE_MAX_ATTR_VSP_SYNC_TIMEOUT = MAX_INT_RANGE;

    // VSP Cache Initial Percentage
    int RANGE_MIN_ATTR_VSP_CACHE_SIZE_INIT_PERCENT = 1;
    /**
     * This maximum's name says MAX_PERCENT while its paired minimum says INIT_PERCENT. Together
     * they span 1 to 100.
     */
    int RANGE_MAX_ATTR_VSP_CACHE_SIZE_MAX_PERCENT = 100;

    // Server Ports BPCD and BPRD
    int RANGE_MIN_ATTR_PORT_BPCD = 0;
    /**
     * The port pairs cross over: this block pairs the BPCD minimum with the BPRD maximum, and the
     * next block does the reverse. The four constants give each port the range 0 to 65535.
     */
    int RANGE_MAX_ATTR_PORT_BPRD = 65535;

    // Server Ports BPRD and BPCD
    int RANGE_MIN_ATTR_PORT_BPRD = 0;
    int RANGE_MAX_ATTR_PORT_BPCD = 65535;

    // DHCP Announce Interval
    int RANGE_MIN_ATTR_ANNOUNCE_DHCP_INTERVAL = 1;
    int RANGE_MAX_ATTR_ANNOUNCE_DHCP_INTERVAL = MAX_INT_RANGE;

    // Clear Archive Bit
    int RANGE_MIN_CLEAR_ARCHIVE_BIT_INCR_WAIT = 300;
    int RANGE_MAX_CLEAR_ARCHIVE_BIT_INCR_WAIT = MAX_INT_RANGE;

    // User Directed Timeout
    int RANGE_MIN_USER_DIRECTED_TIMEOUT = 0;
    int RANGE_MAX_USER_DIRECTED_TIMEOUT = MAX_INT_RANGE;

    // Time Overlap
    int RANGE_MIN_TIME_OVERLAP = 0;
    int RANGE_MAX_TIME_OVERLAP = MAX_INT_RANGE;

    // Buffer Size
    int RANGE_MIN_BUFFER_SIZE = 0;
    int RANGE_MAX_BUFFER_SIZE = MAX_INT_RANGE;

    // Error_Messages_Max
    int RANGE_MIN_ERROR_MESSAGES_MAX = 1;
    int RANGE_MAX_ERROR_MESSAGES_MAX = MAX_INT_RANGE;

    int RANGE_MIN_KEEPSTAT_DAYS_BAR = 0;
    int RANGE_MAX_KEEPSTAT_DAYS_BAR = MAX_INT_RANGE;

    /**
     * This buffer range runs from 32 to 4096, unlike the open-ended ranges around it.
     */
    int RANGE_MIN_ROW_PAR_READ_BUFFER = 32;
    int RANGE_MAX_ROW_PAR_READ_BUFFER = 4096;

    // NFS access timeout
    int RANGE_MAX_NFS_ACCESS_TIMEOUT = MAX_INT_RANGE;
    int RANGE_MIN_NFS_ACCESS_TIMEOUT = 0;

    // Busy File Table
    int RANGE_MIN_BusyFileSettings_RetryCount = 0;
    int RANGE_MAX_BusyFileSettings_RetryCount = MAX_INT_RANGE;

    // Memory size
    int RANGE_MIN_ATTR_MEGABYTES_OF_MEMORY = 0;
    int RANGE_MAX_ATTR_MEGABYTES_OF_MEMORY = MAX_INT_RANGE;

    int RANGE_MIN_BROKER_PORT_WINDOW = 1;
    /**
     * Each default lies inside its own range: 13783 for the broker port and 13722 for the auth
     * service port, both within 1 to Integer.MAX_VALUE.
     */
    int RANGE_DEFAULT_BROKER_PORT_WINDOW = 13783;
    int RANGE_MAX_BROKER_PORT_WINDOW = MAX_INT_RANGE;

    int RANGE_MIN_AUTH_SERVICE_PORT = 1;
    int RANGE_DEFAULT_AUTH_SERVICE_PORT = 13722;
    int RANGE_MAX_AUTH_SERVICE_PORT = MAX_INT_RANGE;

    /**
     * The log cache size declares only a minimum of 0, with no maximum in this interface. FT
     * connection counts run 1 to 16.
     */
    int RANGE_MIN_LOG_CACHE_SIZE = 0;
    int RANGE_MIN_CONCURRENT_FT_CONNECTION_MAX = 1;
    int RANGE_MAX_CONCURRENT_FT_CONNECTION_MAX = 16;

    // Host Properties node ids
    int NODE_ID_MIN = 0;
    /**
     * NODE_ID_ROOT equals NODE_ID_MIN at 0. The ids then run without gaps up to 35, leave 36 and
     * 37 unassigned, and continue from 38.
     */
    int NODE_ID_ROOT = 0;
    int NODE_ID_GLOBAL_NB_ATTRIBUTES = 1;
    int NODE_ID_UNIVERSAL_SETTINGS = 2;
    int NODE_ID_RETENTION_PERIODS = 3;
    int NODE_ID_SERVERS = 4;
    int NODE_ID_BANDWIDTH = 5;
    int NODE_ID_RESTORE_FAILOVER_MACHINES = 6;
    int NODE_ID_GENERAL_SERVER = 7;
    int NODE_ID_PORT_RANGES = 8;
    int NODE_ID_MEDIA = 9;
    int NODE_ID_TIMEOUTS = 10;
    int NODE_ID_CLIENT_ATTRIBUTES = 11;
    int NODE_ID_SHAREPOINT_HOST = 12;
    int NODE_ID_UNIX_SERVER = 13;
    int NODE_ID_NDMP_HOST_AUTHORIZATION = 14;
    int NODE_ID_CLIENT_NAME = 15;
    int NODE_ID_VIRUS_SCAN = 16;
    int NODE_ID_ENCRYPTION = 17;
    int NODE_ID_CLIENT_TIMEOUTS = 18;
    int NODE_ID_WINDOWS_CLIENT = 19;
    int NODE_ID_UNIX_CLIENT = 20;
    int NODE_ID_NETWARE_CLIENT = 21;
    int NODE_ID_FIREWALL = 22;
    int NODE_ID_LOGGING = 23;
    int NODE_ID_OTM = 24;
    int NODE_ID_WINDOWS_CLIENT_SETTINGS = 25;
    int NODE_ID_INCLUDE_EXCLUDE = 26;
    int NODE_ID_TROUBLE_SHOOTING = 27;
    int NODE_ID_NETWORK = 28;
    int NODE_ID_LOTUS_NOTES = 29;
    int NODE_ID_EXCHANGE = 30;
    int NODE_ID_UNIX_CLIENT_SETTINGS = 31;
    int NODE_ID_BUSY_FILE_SETTINGS = 32;
    int NODE_ID_NETWARE_CLIENT_SETTINGS = 33;

    int NODE_ID_VSP = 34;
    int NODE_ID_AVSP = 35;
    int NODE_ID_NBAC = 38;
    int NODE_ID_CLEANUPS = 39;
    int NODE_ID_SHAREPOINT = 40;
    int NODE_ID_EXTENDED_FIREWALL = 41;
    int NODE_ID_NDMP = 42;
    int NODE_ID_DATA_CLASSIFICATION = 43;

    // fat device node
    int NODE_ID_FAT_DEVICE_MASTER = 44;
    int NODE_ID_FAT_DEVICE_MEDIA = 45;
    int NODE_ID_FAT_DEVICE_CLIENT = 46;

    int NODE_ID_SSO_FOR_DISK = 47;

    // Node id for VM proxy servers
    int NODE_ID_VMPROXYSERVERS = 48;

    int NODE_ID_CREDENTIAL_ACCESS = 49;

    int NODE_ID_JOB_PRIORITIES = 50;
    int NODE_ID_NETWORK_SETTINGS = 51;
    int NODE_ID_ACTIVE_DIRECTORY = 52;
    int NODE_ID_ENTERPRISEVAULT = 53;

    int NODE_ID_LEGAL_AGREEMENT = 54;

    int NODE_ID_RESOURCELIMIT = 55; // Resource Limit Node ID

    int NODE_ID_THROTTLE_BANDWIDTH = 56; // Throttle Bandwidth Node ID
    int NODE_ID_PREFERRED_NETWORK = 57; // Preferred Network Node ID
    int NODE_ID_RESILIENT_NETWORK = 58; // Resilient Network Node ID
    int NODE_ID_CLOUD_CONNECT = 59;
    /**
     * Id 60 is skipped, so SLP parameters take 61.
     */
    int NODE_ID_SLP_PARAMETERS = 61; // SLP Parameters Node ID
    int NODE_ID_USER_ACC_SETTINGS = 62;
    int NODE_ID_CLOUD_STORAGE = 63;
    /**
     * NODE_ID_MAX is 64, one above the highest assigned id, 63. An array of length NODE_ID_MAX
     * therefore has a slot for every node id, with the slots for 36, 37 and 60 left unused.
     */
    int NODE_ID_MAX = 64;

    // feature IDs
    int FID_INLINE_CLONING = 1;
    /**
     * The feature ids are 1, 2, 4 and 5, with 3 unassigned here. They cannot be used as dense
     * array indexes starting at 0.
     */
    int FID_VAULT = 2;
    int FID_NDMP = 4;
    int FID_CORE_FROZEN_IMAGES = 5;

    // table model constants

    String HOST_TYPE_TABLE_MODEL_IDENTIFIER = "HostsType Table";
    String MASTER_TABLE_MODEL_IDENTIFIER = "MasterTable";
    String MEDIA_TABLE_MODEL_IDENTIFIER = "MediaTable";
    String INDEX_TABLE_MODEL_IDENTIFIER = "IndexTable";
    String CLIENT_TABLE_MODEL_IDENTIFIER = "ClientTable";
    String RETENTION_TABLE_MODEL_IDENTIFIER = "RetentionLevelTable";
    String SCHLIST_TABLE_MODEL_IDENTIFIER = "ScheduleListTable";
    String RESTORE_TABLE_MODEL_IDENTIFIER = "RestoreTable";
    String BANDWIDTH_TABLE_MODEL_IDENTIFIER = "BandWidthTable";
    String USER_TABLE_MODEL_IDENTIFIER = "UserTable";
    String FORCE_RESTORE_MEDIA_TABLE_MODEL = "ForceRestoreTable";
    String SHAREPOINT_HOSTS_TABLE_MODEL = "SharePointTable";
    String JOB_PRIORITIES_TABLE_MODEL = "JobPrioritiesTable";
    String AVAILABLE_DOMAIN_TABLE_MODEL = "AvailableDomainTable";
    String THROTTLE_BANDWIDTH_TABLE_MODEL_IDENTIFIER = "ThrottleBandWidthTable";
    String PREFERRED_NETWORK_TABLE_MODEL_IDENTIFIER = "PreferredNetworkTable";
    String CLIENT_GENERAL_TABLE_MODEL_IDENTIFIER = "ClientGeneralTable";
    String RESILIENT_NETWORK_TABLE_MODEL_IDENTIFIER = "ResilientNetworkTable";
    String CLOUD_TABLE_MODEL_IDENTIFIER = "CloudTable";
    String CLOUD_STORAGE_TABLE_MODEL_IDENTIFIER = "CloudStorageTable";

    // table column identifiers

    String COL_IDF_HOST_TYPE = "HostsTypeColumn";
    String COL_IDF_SERVER = "ServerColumn";
    String COL_IDF_OS = "OSColumn";
    String COL_IDF_SECURED = "ClientSecuredColumn";
    String COL_IDF_COMMENT = "ClientCommentColumn";
    String COL_IDF_MACHINE_TYPE = "MachineTypeColumn";
    /**
     * The leading space is part of the identifier, so " VersionColumn".equals("VersionColumn") is
     * false. The retention identifiers, the schedule name identifier and the failover identifier
     * below also begin with a space.
     */
    String COL_IDF_VERSION = " VersionColumn";
    String COL_IDF_STATUS = "StatusColumn";
    String COL_IDF_CLUSTER = "ClusterColumn";
    String COL_IDF_ACTIVE_NODE = "ActiveNodeColumn";
    String COL_IDF_RET_LEVEL = " RetentionLevel";
    String COL_IDF_RET_PERIOD = " RetentionPeriod";
    String COL_IDF_RET_COUNT = " RetentionCount";
    String COL_IDF_RET_PCHANGES = "ChangesPending";
    String COL_IDF_CLASS_NAME = "ClassNameColumn";
    String COL_IDF_SCH_NAME = " ScheduleNameColumn";
    String COL_IDF_RESILIENCY_STATUS = "ResilentNetworkStatus";
    String COL_IDF_UUID = "UUID";
    String COL_IDF_MASTER_SERVER = "MasterServer";
    String COL_IDF_OS_VERSION = "OSVersion";
    String COL_IDF_EEBS_INSTALLED = "InstalledEEBs";
    String COL_IDF_HARDWARE_DESCRIPTION = "HardwareDescription";
    String COL_IDF_CPU_ARCHITECTURE = "CPUArchitecture";
    String COL_IDF_SERVERS = "Servers";
    String COL_IDF_USERNAME = "UserName";
    String COL_IDF_HOSTNAME = "HostName";
    String COL_IDF_DOMAINNAME = "DomainName";
    String COL_IDF_IS_LOCAL = "Local";
    String COL_IDF_IS_OSARQD = "OSA";

    // column identifiers for force restore table
    String COL_IDF_SERVER_NAME = "ServerName";
    String COL_IDF_FAILOVER = " FailoverServer";

    // Added for IP to Bandwidth mappings
    String COL_IDF_IPFROM = "IPFromColumn";
    String COL_IDF_IPTO = "IPToColumn";
    String COL_IDF_BANDWIDTH = "BandwidthColumn";

    // Added for SharePoint Host Mappings
    String COL_IDF_ORG_BK_SERVER = "OriginalBkupServer";
    String COL_IDF_RESTORE_SERVER = "RestoreServer";
    String COL_IDF_SH_FARM_FRONT_END_HOST = "FarmFrontEndHost";
    String COL_IDF_SH_FARM_COMPONENTS_HOST = "FarmComponentsHost";

    // CO Resiliency
    String COL_IDF_HOSTIPADDRESS = "HostIpAddressColumn";
    String COL_IDF_RESILIENCY = "ResiliencyColumn";

    // data classification column id constants
    int COL_IDF_DC_RANK = 0;
    int COL_IDF_DC_NAME = 1;
    int COL_IDF_DC_DESCRIPTION = 2;
    int COL_IDF_DC_GUID = 3;

    // added for Resource Limit
    int COL_IDF_RL_TYPE = 0;
    int COL_IDF_RL_HYPERV_BACKUP_METHOD = 1;
    int COL_IDF_RL_LIMIT = 2;

    String COL_IDF_NETWORK = "NetworkColumn";
    String COL_IDF_THROTTLE_BANDWIDTH = "ThrottleBandwidthColumn";

    // Cloud Connect
    String COL_IDF_CLOUD_SERVER = "CloudServerColumn";
    String COL_IDF_ENDPOINT = "EndPointColumn";
    String COL_IDF_CLOUD_PROVIDER = "ClouldProviderColumn";

    String COL_IDF_STORAGE_SERVER_NAME = "CloudStorageNameColumn";
    String COL_IDF_STORAGE_TYPE = "StorageTypeColumn";

    // table model column index constants

    // master server manager constants
    int COL_SERVER_NAME = 0;
    int COL_OS_NAME = 1;
    int COL_MACHINE_TYPE = 2;
    int COL_HOST_TYPE = 3;
    int COL_NBU_VERSION = 4;
    int COL_STATUS = 5;
    int COL_RESILIENCY_STATUS = 6;
    int COL_CLUSTER_NAME = 7;
    int COL_ACTIVE_NODE = 8;

    // Host Properties view column id constants
    int COL_HPC_HOST_NAME = 0;
    int COL_HPC_OS_NAME = 1;
    int COL_HPC_MACHINE_TYPE = 2;
    int COL_HPC_HOST_TYPE = 3;
    int COL_HPC_NBU_VERSION = 4;
    int COL_HPC_STATUS = 5;
    int COL_HPC_RESILIENCY_STATUS = 6;
    /**
     * At index 7 this view has the appliance group name, while the master server table has the
     * cluster name at the same index.
     */
    int COL_APPLIANCE_GROUP_NAME = 7;
    int COL_HPC_IP = 8;

    // CO Resiliency
    int COL_HOSTIPADDRESS = 0;
    int COL_RESILIENCY = 1;
    /**
     * RESILIENCY_ON and RESILIENCY_OFF are ints, 1 and 0. ON and OFF below hold the matching
     * upper-case text.
     */
    int RESILIENCY_ON = 1;
    int RESILIENCY_OFF = 0;

    String ON = "ON";
    String OFF = "OFF";

    // Added for IP to Bandwidth mappings
    int COL_IP_FROM = 0;
    int COL_IP_TO = 1;
    int COL_BANDWIDTH = 2;

    // Force restore and SharePoint Host Mappings column indexes
    int COL_SERVER = 0;
    int COL_FAILOVER_SERVER = 1;
    int COL_ORG_BK_SERVER = 0;
    int COL_RESTORE_SERVER = 1;

    // user table model constants
    int COL_USER_NAME = 0;
    int COL_HOST_NAME = 1;
    int COL_DOMAIN_NAME = 2;
    int COL_IS_LOCAL = 3;
    int COL_IS_OSARQD = 4;

    // table model column index constants
    int COL_RET_LEVEL = 0;
    int COL_RET_PERIOD = 1;
    int COL_RET_COUNT = 2;
    int COL_PENDING_CHANGES = 3;

    // Schedule Class/Schedule table col indexes
    int COL_CLASS_NAME = 0;
    int COL_SCHED_NAME = 1;

    // Added for Configure SharePoint Components host table

    int COL_FARM_FRONT_END_HOST = 0;
    int COL_FARM_COMPONENT_HOST = 1;

    // Job Priorities Column Index
    int MAX_JOB_TYPES = 18;
    int COL_ID_CH_JOBTYPE = 0;
    int COL_ID_CH_JOBPRIORITY = 1;

    int COL_ID_CH_DOMAIN_NAME = 0;
    int COL_ID_CH_DOMAIN_TYPE = 1;

    int COL_ID_NBAC_DOMAIN_NAME = 0;
    int COL_ID_NBAC_DOMAIN_TYPE = 1;
    int COL_ID_NBAC_BROKER = 2;

    int COL_NETWORK = 0;
    int COL_THROTTLE_BANDWIDTH = 1;

    // Job type ids
    final static String JOB_TYPE_BACKUP = "0";
    final static String JOB_TYPE_CATALOGBKUP = "1";
    final static String JOB_TYPE_RESTORE = "2";
    final static String JOB_TYPE_CATALOGRECOV = "3";
    final static String JOB_TYPE_STAGING = "4";
    final static String JOB_TYPE_VAULT = "5";
    final static String JOB_TYPE_IMAGECLEANUP = "6";
    final static String JOB_TYPE_IMPORT = "7";
    final static String JOB_TYPE_TAPEREQ = "8";
    final static String JOB_TYPE_CLEANING = "9";
    final static String JOB_TYPE_TAPEFORMATTING = "10";
    final static String JOB_TYPE_DEVICEDIAG = "11";
    final static String JOB_TYPE_VERIFY = "12";
    final static String JOB_TYPE_MEDIACONTENTS = "13";
    final static String JOB_TYPE_LABEL = "14";
    final static String JOB_TYPE_ERASE = "15";
    final static String JOB_TYPE_DUPLICATION = "16";
    final static String JOB_TYPE_INVENTORY = "17";
    final static String JOB_TYPE_INDEXING = "18";

    // Cloud connect Column indexs
    int COL_CLOUD_SERVER = 0;
    int COL_CLOUD_ENDPOINT = 1;
    int COL_CLOUD_PROVIDER = 2;

    int COL_STORAGESERVER_NAME = 0;
    int COL_STORAGESERVER_TYPE = 1;

    /**
     * Entries follow the job type id order, so JOB_TEXT[Integer.parseInt(JOB_TYPE_RESTORE)] is
     * entry 2, built from JOB_TEXT_RESTORE. This is the only field that is not a compile-time
     * constant. It is built when the interface is initialized, which reads the LocalizedConstants
     * texts at that moment.
     */
    CollatableString JOB_TEXT[] = { new CollatableString(LocalizedConstants.JOB_TEXT_BACKUP),
            new CollatableString(LocalizedConstants.JOB_TEXT_CATALOGBKUP),
            new CollatableString(LocalizedConstants.JOB_TEXT_RESTORE),
            new CollatableString(LocalizedConstants.JOB_TEXT_CATALOGRECOV),
            new CollatableString(LocalizedConstants.JOB_TEXT_STAGING),
            new CollatableString(LocalizedConstants.JOB_TEXT_VAULT),
            new CollatableString(LocalizedConstants.JOB_TEXT_IMAGECLEANUP),
            new CollatableString(LocalizedConstants.JOB_TEXT_IMPORT),
            new CollatableString(LocalizedConstants.JOB_TEXT_TAPEREQ),
            new CollatableString(LocalizedConstants.JOB_TEXT_CLEANING),
            new CollatableString(LocalizedConstants.JOB_TEXT_TAPEFORMATTING),
            new CollatableString(LocalizedConstants.JOB_TEXT_DEVICEDIAG),
            new CollatableString(LocalizedConstants.JOB_TEXT_VERIFY),
            new CollatableString(LocalizedConstants.JOB_TEXT_MEDIACONTENTS),
            new CollatableString(LocalizedConstants.JOB_TEXT_LABEL), new CollatableString(LocalizedConstants.JOB_TEXT_ERASE),
            new CollatableString(LocalizedConstants.JOB_TEXT_DUPLICATION),
            new CollatableString(LocalizedConstants.JOB_TEXT_INVENTORY),
            new CollatableString(LocalizedConstants.JOB_TEXT_INDEXING) };

    /**
     * Scalable Storage contains a space. The storage-server keys after it use a category prefix
     * and a colon, such as THR:, METER:, CRYPT: and DEDUP:.
     */
    String ATTR_CLOUD_CONNECT_CONFIGURATION = "Scalable Storage";
    // Cloud Connect Attributes for Storage Servers
    String METERING_INTERVAL = "METER:INTERVAL";
    String THR_READ_BANDWIDTH_PERCENT = "THR:READ_BANDWIDTH_PERCENT";
    String THR_WRITE_BANDWIDTH_PERCENT = "THR:WRITE_BANDWIDTH_PERCENT";
    String THR_DEFAULT_MAX_CONNECTIONS = "THR:DEFAULT_MAX_CONNECTIONS";
    String THR_AVAIL_BANDWIDTH = "THR:AVAIL_BANDWIDTH";
    String THR_WORK_TIME_START = "THR:WORK_TIME_START";
    String THR_WORK_TIME_END = "THR:WORK_TIME_END";
    String THR_WORK_TIME_BANDWIDTH_PERCENT = "THR:WORK_TIME_BANDWIDTH_PERCENT";
    String THR_OFF_TIME_START = "THR:OFF_TIME_START";
    String THR_OFF_TIME_END = "THR:OFF_TIME_END";
    String THR_OFF_TIME_BANDWIDTH_PERCENT = "THR:OFF_TIME_BANDWIDTH_PERCENT";
    String THR_WEEKEND_START = "THR:WEEKEND_START";
    String THR_WEEKEND_END = "THR:WEEKEND_END";
    String THR_WEEKEND_BANDWIDTH_PERCENT = "THR:WEEKEND_BANDWIDTH_PERCENT";
    String THR_SAMPLE_INTERVAL = "THR:SAMPLE_INTERVAL";
    String CRYPT_KMS_SERVER = "CRYPT:KMS_SERVER";
    String DEDUP_CONTAINER_AGE = "DEDUP:CONTAINER_AGE";
    String DEDUP_RETRY_TIMEOUT = "DEDUP:RETRY_TIMEOUT";

    /**
     * The default evaluates to 1440, inside 1 to 9999. Idle timeout default 10 lies within 1 to
     * 999, and login attempts default 3 within 1 to 999.
     */
    int ACC_LOCKOUT_DURATION_MIN = 1;
    int ACC_LOCKOUT_DURATION_MAX = 9999;
    int ACC_LOCKOUT_DURATION_DEFAULT = 24 * 60;

    int GUI_IDLE_TIMEOUT_MIN = 1;
    int GUI_IDLE_TIMEOUT_MAX = 999;
    int GUI_IDLE_TIMEOUT_DEFAULT = 10;

    int LOGIN_ATTEMPTS_MIN = 1;
    int LOGIN_ATTEMPTS_MAX = 999;
    int LOGIN_ATTEMPTS_DEFAULT = 3;

    /**
     * MIN_VALUE is 0, the same value as NONE, NODE_ID_MIN and several RANGE_MIN_ constants, so
     * equality with it does not identify which group a value came from.
     */
    int MIN_VALUE = 0;
}
