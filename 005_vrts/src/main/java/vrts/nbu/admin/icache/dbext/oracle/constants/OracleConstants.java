/*
 * Gathers the shared constants for the Oracle support: the field counts that the record parsers
 * check before reading a comma separated line, template and job type codes, the key strings of
 * template settings, long codes for each kind of Oracle data, and the database type labels. Being
 * fields of an interface, they are static finals that any class can read without an instance.
 * BpdbsboraCommandParser reads only the counts, the database type labels and the non-container
 * name. The rest are matched exactly by value, so changing a string or number here changes what
 * every user of it sends or expects.
 */
package vrts.nbu.admin.icache.dbext.oracle.constants;

/**
 * All constants for Oracle must be kept here unless
 * there is a very good reason not to. No constants in the 
 * body of classes. All constants should be named using
 * CAPITAL LETTERS and should be self-documenting.
 * 
 * Likewise, all hardcoded values should be kept here (SID descriptions, etc.)
 * Referring to ALL objects in the system should be done with a public static level variable,
 * so no string literals should appear in the body of a class. 
 *
 */
public interface OracleConstants {
    // number of comma separated data elements expected in each record so that the output
    // can be parsed correctly.
    public static final int SID_COUNT = 9;
    /**
     * parseTablespace accepts a line only when a comma split yields exactly this many tokens: the
     * name, two skipped fields, the maximum size in MB, the autoextend flag, the container name
     * and the container type. StringTokenizer drops empty fields, so a line such as a,,b counts as
     * two tokens and the record comes back as null.
     */
    public static final int TABLESPACE_DATA_COUNT = 7;
    /**
     * parseSIDData needs exactly three tokens but reads only the first two, a name and a long
     * type; the third must be present even though it is ignored.
     */
    public static final int SID_DATA_COUNT = 3;
    public static final int DATAFILES_DATA_COUNT = 6;
    /**
     * parseArchiveLogData checks this count, then parses the fourth through sixth tokens with
     * Long.parseLong. A non-numeric value there makes it return null instead of throwing.
     */
    public static final int ARCHIVE_LOGS_DATA_COUNT = 6;    //name, host, ip, from, until, size. 
    /**
     * parseUser needs three tokens but keeps only the first, the user name.
     */
    public static final int USER_DATA_COUNT = 3;
    public static final int OBJECT_DATA_COUNT = 6;    //general objects like all Tablespaces.
    
    // these are the numbers that indicate what TYPE of data we're using to devise our template lists.
    public static final int ALL_TEMPLATES = 0;
    public static final int BACKUP_TEMPLATES = 1;
    public static final int EXPORT_TEMPLATES = 2;

    // Template keys 
    public static final String JOB_TYPE_KEY = "job_type";
    public static final String OBJECT_TYPE_KEY = "obj_type";
    public static final String TEMPLATE_ID1_KEY = "template_id1";
    public static final String TEMPLATE_ID2_KEY = "template_id2";
    public static final String SYS_LOGIN_KEY = "oper_sys_login";
    public static final String SYS_PASSWORD_KEY = "oper_sys_passwd";

    // Job types
    public static final int ORACLE_BACKUP_JOB = 1;
    /**
     * The job type codes run from 1 through 5, and no two are alike.
     */
    public static final int ORACLE_RESTORE_JOB = 2;
    public static final int ORACLE_XML_EXPORT_JOB = 3;
    public static final int ORACLE_XML_IMPORT_JOB = 4;
    public static final int ORACLE_ROLLBACK_JOB = 5;

    public static final String VERSION_KEY = "version";
    public static final String API_VERSION_KEY = "apiversion";
    public static final String ORACLE_SID_KEY = "oracle_sid";
    public static final String ORACLE_HOME_KEY = "oracle_home";
    public static final String ORACLE_VERSION_KEY = "oracle_version";
    public static final String ORA_PFILE_KEY = "ora_pfile";
    public static final String DATAFILE_KEY = "datafile";
    public static final String TABLESPACE_KEY = "tablespace";
    public static final String OS_AUTHENTICATED_KEY = "OS_authenticated";

    public static final String TARGET_DB_USERNAME_KEY = "targetdb_login";
    public static final String TARGET_DB_PASSWORD_KEY = "targetdb_passwd";
    public static final String TARGET_DB_TNSNAME_KEY = "targetdb_tnsname";
    public static final String RECOVERY_USERNAME_KEY = "recovery_login";
    public static final String RECOVERY_PASSWORD_KEY = "recovery_passwd";
    public static final String RECOVERY_TNSNAME_KEY = "recovery_tnsname";

    // RMAN Backup
    public static final String BACKUP_ARCHLOGS_KEY = "backup_archlogs";
    public static final String RANGE_FROM_KEY = "range_from";
    public static final String RANGE_UNTIL_KEY = "range_until";
    public static final String AUTO_ARCH_DELETE_KEY = "auto_archdelete";
    public static final String BFS_FORMAT_KEY = "bfs_format";
    public static final String BK_SET_ID_KEY = "bk_set_id";
    public static final String OFFLINE_BEFORE_BACKUP_KEY = "offline_before_backup";
    public static final String ONLINE_AFTER_BACKUP_KEY = "online_after_backup";
    public static final String BK_METHOD_KEY = "bk_method";
    public static final String CLASS_NAME_KEY = "classname";
    public static final String SCHEDULE_KEY = "schedule";
    public static final String CLIENT_KEY = "client";
    public static final String SERVER_KEY = "server";
    
    public static final String MAX_READ_RATE_KEY = "max_rrate";
    public static final String MAX_BFS_SIZE_KEY = "max_bfssize";
    public static final String MAX_OPEN_FILES_KEY = "max_openfiles";
    public static final String MAX_FILES_PER_SET_KEY = "max_filesperset";
    public static final String MAX_BK_SET_SIZE_KEY = "max_bksetsz";
    public static final String MAX_ARCH_BK_SET_SIZE_KEY = "max_archbksetsz";
    public static final String NUM_CHANNEL_KEY = "num_channels";
    public static final String PC_FILES_SYSTEMS_KEY = "pc_filesystems";
    public static final String PC_STREAMS_KEY = "pc_streams";

    public static final String TEMPLATE_NAME_KEY = "template_name";
    public static final String TEMPLATE_DESCRIPTION_KEY = "template_description";
    public static final String SOURCE_TEMPLATE_NAME_KEY = "source_template_name";
    public static final String BACKUP_USERNAME_KEY = "run_as_user";
    public static final String RMAN_DEFAULTS_KEY = "rman_defaults";
    public static final String OTA_RUN_KEY = "ota_run";

    // RMAN Restore
    public static final String DO_RESTORE_KEY = "restore";
    public static final String OMIT_ROF_RESTORE_KEY = "restore_omit_readonly";

    public static final String NBR_STREAMS_KEY = "nbr_streams";
    public static final String DO_RECOVER_KEY = "recover";
    public static final String OMIT_ROF_RECOVER_KEY = "recover_omit_readonly";
    public static final String SUPPRESS_REDO_KEY = "incr_only";
    public static final String DELETE_LOGS_KEY = "delete_alogs";

    // RMAN Backupset Restore
    public static final String RESTORE_MOST_RECENT = "restore_most_recent";
    public static final String RESTORE_LIMITED_BY = "restore_limited_by";

    /**
     * The USE_ codes 100, 101 and 102 are values, while the names beside them are key strings. The
     * recovery limits below reuse the same three values, so a code alone does not tell restore
     * from recovery.
     */
    public static final String USE_BS_DATE_LIMIT = "100";
    public static final String BS_DATE_LIMIT = "restore_datetime";
    public static final String USE_BS_SCN_LIMIT = "101";
    public static final String BS_SCN_LIMIT = "restore_scn";
    public static final String USE_BS_LSN_LIMIT = "102";
    public static final String BS_LSN_LIMIT = "restore_lsn";
    public static final String BS_LSN_THREAD_LIMIT = "restore_thread";
    // RMAN Backupset Recovery
    public static final String RECOVER_LAST_COMMIT = "recover_last_commit";
    public static final String RECOVER_LIMITED_BY = "recover_limited_by";

    public static final String USE_PIT_DATE_LIMIT = "100";
    public static final String PIT_DATE_LIMIT = "recover_datetime";
    public static final String USE_PIT_SCN_LIMIT = "101";
    public static final String PIT_SCN_LIMIT = "recover_scn";
    public static final String USE_PIT_LSN_LIMIT = "102";
    public static final String PIT_LSN_LIMIT = "recover_lsn";
    public static final String PIT_LSN_THREAD_LIMIT = "recover_thread";

    // RMAN Backupset Restore and/or Recovery
    public static final String OFFLINE_BEFORE_RESTORE_KEY = "shutdown";
    public static final String ONLINE_AFTER_RESTORE_KEY = "startup";
    public static final String RESET_LOGS_KEY = "reset_logs";
    public static final String RESTORE_PRIORITY = "restore_priority";

    // Oracle Export job keys 
    public static final String ORAEXP_CONSISTENT = "bporaexp_consistent";
    public static final String ORAEXP_LOG = "bporaexp_log";
    public static final String ORAEXP_NAME = "bporaexp_name";
    public static final String ORAEXP_QUERY = "bporaexp_query";
    public static final String ORAEXP_ROW_BUFFER = "bporaexp_row_buffer";
    public static final String ORAEXP_KEYWORD = "bporaexp_keyword";

    public static final String ORAEXP_SERVER = "bporaexp_nb_ora_serv";
    public static final String ORAEXP_CLIENT = "bporaexp_nb_ora_client";
    public static final String ORAEXP_POLICY = "bporaexp_nb_ora_policy";
    public static final String ORAEXP_SCHEDULE = "bporaexp_nb_ora_sched";

    // Oracle Import job keys
    public static final String ORAIMP_BFILE_DIR = "bporaimp_bfile_directory";
    public static final String ORAIMP_COMMIT = "bporaimp_commit";
    public static final String ORAIMP_IGNORE_ROWS = "bporaimp_ignore_rows";
    public static final String ORAIMP_LOG = "bporaimp_log";
    public static final String ORAIMP_NAME = "bporaimp_name";
    public static final String ORAIMP_ROW_BUFFER = "bporaimp_row_buffer";
    public static final String ORAIMP_ARCHIVE_FROM = "bporaimp_archive_date_from";
    public static final String ORAIMP_ARCHIVE_TO = "bporaimp_archive_date_to";
    public static final String ORAIMP_KEYWORD = "bporaimp_keyword";
    
    public static final String ORAIMP_SERVER = "bporaimp_nb_ora_serv";
    public static final String ORAIMP_CLIENT = "bporaimp_nb_ora_client";
    public static final String ORAIMP_SCHEMA_ONLY = "bporaimp_restore_schema_only";
    public static final String ORAIMP_TO_DIRECTORY = "bporaimp_restore_to_directory";
    
    
    /**
     * No two of the long data codes in this block and the next are equal, so each one stands for a
     * single kind of data.
     */
    public static final long ORACLE_DATAFILES_DATA = 110001L;
    public static final long ORACLE_TABLESPACES_DATA = 110002L;
    public static final long ORACLE_ARCHIVED_LOGS_DATA = 110003L;
    public static final long ORACLE_DATABASES_DATA = 10110014L;

    public static final long ORACLE_SIDS = 10110001L;                    // all SIDs
    public static final long ORACLE_TABLESPACE_DATA = 10110002L;
    public static final long ORACLE_DATAFILES = 10110003L;                        // list of DataFiles
    public static final long ORACLE_TABLESPACES = 10110004L;                    // all Tablespaces
    public static final long ORACLE_ARCHIVED_LOGS = 10110005L;                    // list of Archived Logs
    public static final long ORACLE_USERS = 10110006L;
    public static final long ORACLE_USERS_DATA = 10110007L;
    public static final long ORACLE_DATABASES = 10110015L;                    // Container/Non-Container database list for a SID

    /**
     * The datafile, tablespace and database parsers map the container type token to these labels:
     * 1 to NON-CDB, 2 to CDB$ROOT, 3 to PDB$SEED, 4 to PDB, and any other value, such as 5, to
     * UNKNOWN. For example, a tablespace line whose last token is 2 gets the label CDB$ROOT.
     */
    public static final String ORACLE_DBTYPE_UNKNOWN = "UNKNOWN";
    public static final String ORACLE_DBTYPE_NON_CDB = "NON-CDB";
    public static final String ORACLE_DBTYPE_CDB_ROOT = "CDB$ROOT";
    public static final String ORACLE_DBTYPE_PDB_SEED = "PDB$SEED";
    public static final String ORACLE_DBTYPE_PDB = "PDB";

    /**
     * When the type token is 1, parseDatafileData and parseTablespace replace the container name
     * with this value, and parseDatabaseData replaces the database name with it. Whatever name
     * came in on the line is dropped.
     */
    public static final String ORACLE_NON_CDB_DATABASE_NAME = "$INSTANCE";
}
