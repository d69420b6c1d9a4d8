package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;

/**
 * Every field here is implicitly public, static and final. Each translate call runs once, when
 * this interface is first initialized, and the string it returns stays fixed after that. The
 * values come from method calls, so they are not compile-time constants. Classes that use them
 * read the field at run time instead of copying the text in when compiled. Implementers also
 * inherit everything in LocalizedConstants, which is where LB_use_rd further down comes from.
 */
public interface LocalizedString extends LocalizedConstants {

    // Oracle policies
    final String INSTANCES_SELECT = BackupPolicyObject.translate("JnBbpmOR0001", "Protect instances");
    final String INSTANCE_GROUPS_SELECT = BackupPolicyObject.translate("JnBbpmOR0002", "Protect instance groups");
    final String CLIENTS_SELECT = BackupPolicyObject.translate("JnBbpmOR0003", "Clients for use with scripts or templates");
    final String LABEL_BACKUP_SET_IDENTIFIER = BackupPolicyObject.translate("JnBbpmOR0004", "Backup set identifier:");
    final String LABEL_TABLE_SPACE_OPTION = BackupPolicyObject.translate("JnBbpmOR0005", "Tablespace/Datafile Options");
    final String LABEL_PARALLEL_STREAMS_NUMBER = BackupPolicyObject.translate("JnBbpmOR0006", "Number of parallel streams:");
    final String LABEL_SKIP_READ_ONLY = BackupPolicyObject.translate("JnBbpmOR0007", "Specify read-only tablespace options:");
    final String LABEL_OFFLINE_DB_BACKUP = BackupPolicyObject.translate("JnBbpmOR0008", "Offline (cold) database backup");
    final String LABEL_SKIP_OFFLINE_DB_FILES = BackupPolicyObject.translate("JnBbpmOR0009", "Skip offline datafiles");
    final String LABEL_SPECIFY_MAXIMA = BackupPolicyObject.translate("JnBbpmOR0010", "Specify maximum limits");
    final String LABEL_READ_RATE_KBYTES = BackupPolicyObject.translate("JnBbpmOR0011", "Read rate (KB/sec):");
    final String LABEL_IO_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0012", "Maximum I/O Limits");
    final String LABEL_BACKUP_PIECE_SIZE = BackupPolicyObject.translate("JnBbpmOR0013", "Size of backup piece (KB):");
    final String LABEL_OPEN_FILE_NUMBER = BackupPolicyObject.translate("JnBbpmOR0014", "Number of open files:");
    final String LABEL_BACKUP_SET_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0015", "Maximum backup set limits");
    final String LABEL_BACKUP_SET_FILE_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0016",
	    "Number of files per backup set:");
    final String LABEL_BACKUP_SET_SIZE = BackupPolicyObject.translate("JnBbpmOR0017", "Size of backup set (KB):");
    final String LABEL_ARCHIVE_OPTION = BackupPolicyObject.translate("JnBbpmOR0018", "Archived Redo Log Options");
    final String LABEL_INCLUDE_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0019",
	    "Include archived redo logs in full and incremental schedules");
    final String LABEL_DELETE_AFTER_COPY = BackupPolicyObject.translate("JnBbpmOR0020", "Delete after making copies");
    final String LABEL_BACKUP_FILE_FORMAT = BackupPolicyObject.translate("JnBbpmOR0021",
	    "User Specified Backup File Name Formats");
    final String LABEL_FORMAT_DATAFILES = BackupPolicyObject.translate("JnBbpmOR0022", "For Datafiles:");
    final String LABEL_FORMAT_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0023", "For Archived redo logs:");
    final String LABEL_FORMAT_CONTROL_FILE = BackupPolicyObject.translate("JnBbpmOR0024", "For Control file:");
    final String LABEL_FORMAT_FRA = BackupPolicyObject.translate("JnBbpmOR0025", "For FRA:");
    final String LABEL_FORMAT_BACKUP_FILE = BackupPolicyObject.translate("JnBbpmOR0026", "Specify backup file name formats");
    final String LABEL_DB_BKUP_SHARE_OPTION = BackupPolicyObject.translate("JnBbpmOR0036",
	    "Database Backup Share Options");
    final String LABEL_DELETE_BKUP_SETS = BackupPolicyObject.translate("JnBbpmOR0037",
	    "Delete protected backup sets from share after:");
    final String LABEL_DELETE_DF_COPIES = BackupPolicyObject.translate("JnBbpmOR0038",
	    "Delete protected backup copies from share after:");
    final String LABEL_BACKUP_WHOLE_DATABASE = BackupPolicyObject.translate("JnBbpmOR0027", "Whole database");
    final String LABEL_BACKUP_PARTIAL_DB_TABLE = BackupPolicyObject.translate("JnBbpmOR0028",
	    "Partial database - Tablespace");
    final String LABEL_BACKUP_PARTIAL_DB_FILES = BackupPolicyObject.translate("JnBbpmOR0029",
	    "Partial database - Datafiles");
    final String LABEL_BACKUP_FRA = BackupPolicyObject.translate("JnBbpmOR0030", "Fast Recovery Area(FRA)");
    final String ORACLE_BROWSE_INSTANCE_TITLE = BackupPolicyObject.translate("JnBbpmOR0031", "Select Instances");
    final String BROWSE_INSTANCE_GROUP_TITLE = BackupPolicyObject.translate("JnBbpmOR0032", "Select Instance Groups");
    /**
     * Each warning is a statement, then a blank line made by "\n\n", then the question. The second
     * part begins with a space, and that space is part of the text.
     */
    final String Ora_TABLESPACES_WARNING = BackupPolicyObject.translate("JnBbpmOR0033","Existing Tablespace Selections will be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DATAFILES_WARNING = BackupPolicyObject.translate("JnBbpmOR0034","Existing Datafile Selections will be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0039", "Existing Database Backup Share Selections and Snapshot Client Attributes will be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0040", "Existing Whole Database - Datafile Copy Share Selections and Attributes will be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_WHOLE_OR_FRA_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0044","Existing Incremental Schedules and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_TABLESPACE_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0045","Existing Tablespace Selections, Incremental Schedules and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DATAFILES_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0046","Existing Datafile Selections, Incremental Schedules and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DUMP_AREA_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0047","Existing Database Backup Share Selections and Incremental Schedules will be erased if you select this option.\n\n Do you want to proceed?");
    
    final String Ora_WHOLE_OR_FRA_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0048",
	    "Existing Snapshot Client and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_TABLESPACE_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0049",
	    "Existing Tablespace Selections and Snapshot Client and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DATAFILES_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0050",
	    "Existing Datafile Selections and Snapshot Client and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DF_COPY_AREA_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0051",
	    "Existing Whole Database - Datafile Copy Share Selections will be erased if you select this option.\n\n Do you want to proceed?");
    
    final String SELECT_ORACLE_INSTANCE_AND_DATABASE_TITLE = BackupPolicyObject.translate("JnBbpmOR0052", 
    		"Protect Instances and Databases");
    
    final String ORACLE_BROWSE_INSTANCE_AND_DATABASE_TITLE = BackupPolicyObject.translate("JnBbpmOR0053", 
    		"Select Instances and Databases");
    
    final String ORACLE_NON_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0054", "NON-CDB");
    /**
     * "CDB$ROOT" and "PDB$SEED" are Oracle's own container names. The "$" is literal text passed
     * to translate, not a placeholder.
     */
    final String ORACLE_ROOT_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0055", "CDB$ROOT");
    final String ORACLE_PDB_SEED_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0056", "PDB$SEED");
    final String ORACLE_PDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0057", "PDB");
    final String ORACLE_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBpmOR0058", "CDB");
    final String ORACLE_UNKNOWN_DATABASE_TYPE = BackupPolicyObject.translate("JnBpmOR0059", "UNKNOWN");
    
    final String LABEL_BACKUP_DUMP_AREA = BackupPolicyObject.translate("JnBbpmOR0035", "Database Backup Shares");
    final String LABEL_BACKUP_DF_COPY_AREA = BackupPolicyObject.translate("JnBbpmOR0041","Whole Database - Datafile Copy Share");
    final String LABEL_BACKUPID_OPTION = BackupPolicyObject.translate("JnBbpmOR0042", "Backup Identifier Options");
    final String LABEL_DF_COPY_TAG = BackupPolicyObject.translate("JnBbpmOR0043", "Datafile copy tag:");
    
    /**
     * This follows the same "text|letter" form as the SQL Server option below, which ends in "|S".
     */
    final String BPM_POLICY_WIZ_CREATE_ORACLE_OPT = BackupPolicyObject.translate("JnBbpmORA001", "Oracle|O");
    final String BPM_POLICY_WIZ_CREATE_ORACLE_DESC = BackupPolicyObject.translate("JnBbpmORA002", "Backup Oracle data");
    final String BPM_POLICY_WIZ_CLASS_SUBHEADER_BKP_SEL = BackupPolicyObject.translate("JnBbpmORA003",
	    "Specify the policy name and backup type");
    final String BPM_POLICY_WIZ_SELECTION_HEADER = BackupPolicyObject.translate("JnBbpmORA004", "Selection:");
    final String BPM_POLICY_WIZ_SNAPSHOT_QUESTION = BackupPolicyObject.translate("JnBbpmORA005",
	    "Do you want to perform snapshot backups?");
    final String BPM_POLICY_WIZ_HEADER_PART_CLIENT = BackupPolicyObject.translate("JnBbpmORA006", "Client");
    final String BPM_POLICY_WIZ_HEADER_PART_CLIENTS = BackupPolicyObject.translate("JnBbpmORA007", "clients");
    final String BPM_POLICY_WIZ_HEADER_PART_INSTANCE = BackupPolicyObject.translate("JnBbpmORA008", "Instance");
    final String BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP = BackupPolicyObject.translate("JnBbpmORA009",
	    "Instance Group");
    final String BPM_POLICY_WIZ_HEADER_PART_INSTANCES = BackupPolicyObject.translate("JnBbpmORA010", "instances");
    /**
     * The SQL Server transaction log lines further down end in the same "|R" and "|U".
     */
    final String WIZ_ROTATION_SPECIFY_ARCHIVE = BackupPolicyObject.translate("JnBbpmORA011",
	    "Start an archived redo log backup every:|R");
    final String WIZ_ROTATION_SPECIFY_ARCHIVE_RETENTION = BackupPolicyObject.translate("JnBbpmORA012",
	    "Retain archived redo log backups for:|U");
    /**
     * {0} takes the count, so 4 gives "Saving: 4 Instances...".
     */
    final String WIZ_FINALE_SAVING_INSTANCES = BackupPolicyObject.translate("JnBbpmORA013", "Saving: {0} Instances...");
    final String WIZ_FINALE_SAVING_INSTANCE_GROUPS = BackupPolicyObject.translate("JnBbpmORA014",
	    "Saving: {0} Instance Groups...");
    
    final String BPM_POLICY_WIZ_HEADER_PART_INSTANCES_AND_DATABASES = BackupPolicyObject.translate("JnBbpmORA015", "Instances and Databases");
    
    /**
     * This holds the same words as the line above in lower case, under its own key. The same split
     * appears for "Client" and "clients".
     */
    final String BPM_POLICY_WIZ_HEADER_PART_INSTANCES_AND_DATABASES_LC= BackupPolicyObject.translate("JnBbpmORA016", "instances and databases");
    
    final String BPM_POLICY_WIZ_HEADER_PART_AVAILABILITY_GROUP= BackupPolicyObject.translate("JnBbpmORA017", "Availability Group");
    // For SQL Servers

    final String BPM_POLICY_WIZ_CREATE_SQL_OPT = BackupPolicyObject.translate("JnBbpmSQL201", "Microsoft SQL Server|S");
    final String BPM_POLICY_WIZ_CREATE_SQL_DESC = BackupPolicyObject.translate("JnBbpmSQL202", 
    		"Protect Microsoft SQL Server data");
    final String INSTANCES_DATABASES_SELECT = BackupPolicyObject.translate("JnBbpmSQL203", 
    		"Protect registered instances and databases");
    
    final String LABEL_BACKUP_FILEGROUPS = BackupPolicyObject.translate("JnBbpmSQL204", "Filegroups");

    final String LABEL_BACKUP_FILES = BackupPolicyObject.translate("JnBbpmSQL205", 
    		"Files");
    final String SQL_INSTANCE_GROUPS_SELECT = BackupPolicyObject.translate("JnBbpmSQL206",
	    "Protect registered instance groups");
    final String WIZ_ROTATION_SPECIFY_TXLOG = BackupPolicyObject.translate("JnBbpmSQL207",
	    "Start a transaction log backup every:|R");
    
    final String WIZ_ROTATION_SPECIFY_TXLOG_RETENTION = BackupPolicyObject.translate("JnBbpmSQL208",
	    "Retain transaction log backups for:|U");
    
    final String SQL_OPTION_SELECT = BackupPolicyObject.translate("JnBbpmSQL209", "Choose how you want to protect SQL Server data:");
    /**
     * This has the same English as INSTANCES_SELECT but its own key, so the Oracle and SQL Server
     * wording can be translated differently.
     */
    final String SQL_INSTANCES_SELECT = BackupPolicyObject.translate("JnBbpmORSQL210", "Protect instances");
    /**
     * Like the line above, this repeats the English of INSTANCE_GROUPS_SELECT under a separate
     * key.
     */
    final String SQL_INSTANCE_GRPS_SELECT = BackupPolicyObject.translate("JnBbpmSQL211", "Protect instance groups");
    final String SQL_CLIENTS_SELECT = BackupPolicyObject.translate("JnBbpmSQL212", "Clients for use with batch files");
    final String SQL_OBJECT_SELECT = BackupPolicyObject.translate("JnBbpmSQL213",
	    "Choose the SQL Server object types you want to protect:");
    
    final String SQL_AVAILABILITY_GRPS_SELECT = BackupPolicyObject.translate("JnBbpmSQL214",
	    "Protect availability groups");
    
    //RD
    final String USE_RD_LABEL = LB_use_rd;
    final String RD_SNAPSHOT_DLG_METHOD_LABEL = BackupPolicyObject.translate("JnBuseRD0001",
	    "Replication Director snapshot method:");
    final String RD_SNAPSHOT_DLG_TABLE_LABEL = BackupPolicyObject.translate("JnBuseRD0002",
	    "Replication Director snapshot parameters(optional):");
    
    final String VALIDATING_REPLICATION_DIRECTOR_CONFIGURATION = BackupPolicyObject.translate("JnBuseRD0003",
		    "A process has been started to validate the Replication Director client configuration settings for each client defined in this policy. This may take several minutes to show the results.");
    
    //error message for RD Configuration
    final String REPLICATION_DIRECTOR_VALIDATION_ERROR_HEADLINE_MSG = BackupPolicyObject.translate("JnBuseRD0004",
		    "There was an error found with the Replication Director configuration on one or more of the clients specified in this policy. Snapshot backups cannot be performed on these clients until they are configured correctly. You must configure the clients for snapshot backups.\n\nRefer to the information below for details.");
    
    /**
     * In the full-backup labels the letters after "|" are O, W, A and M. In the user-backup labels
     * below they are H, R, L and T. No letter repeats across the eight, so a new label in either
     * set should take one not yet used.
     */
    final String BPM_WIZ_FULL_BKP_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvrl00001", "Off hours |O");
    final String BPM_WIZ_FULL_BKP_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00002", "Working hours |W");
    final String BPM_WIZ_FULL_BKP_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00003", "All day |A");
    final String BPM_WIZ_FULL_BKP_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00004", "Custom |M");
    final String BPM_WIZ_USERBKP_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00005", "Off hours |H");
    final String BPM_WIZ_USERBKP_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmUwhl00006", "Working hours |R");
    final String BPM_WIZ_USERBKP_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00007", "All day |L");
    final String BPM_WIZ_USERBKP_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00008", "Custom |T");
    /**
     * These are the same four labels as above without the "|" suffix. They sit under separate
     * keys, so they translate apart from the suffixed versions.
     */
    final String BPM_WIZ_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00009", "Off hours");
    final String BPM_WIZ_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmUwhl00010", "Working hours");
    final String BPM_WIZ_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00011", "All day");
    final String BPM_WIZ_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00012", "Custom");
    final String BPM_WIZ_SCHEDULE_WINDOW_LABEL = BackupPolicyObject.translate("JnBpmvsrl00013", "Scheduled window");
    final String BPM_WIZ_USER_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00014", "User Backups");
    final String BPM_WIZ_INCMNTL_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00015", "Incremental Backups");
    final String BPM_WIZ_SNPSHT_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00016", "Snapshot Backups");
    final String BPM_WIZ_ARCH_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00017", "Archive Backups");
    final String BPM_WIZ_CUSTOM_SETTINGS_LABEL = BackupPolicyObject.translate("JnBpmvsrl00018", "Custom Settings");
    final String BPM_WIZ_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00019", "Day |D");
    final String BPM_WIZ_START_LABEL = BackupPolicyObject.translate("JnBpmvsrl00020", "Start |S");
    final String BPM_WIZ_DURATION_LABEL = BackupPolicyObject.translate("JnBpmvsrl00021", "Duration |U");
    final String POLICY_CLIENT_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00022",
	    "Updating client information...");
    final String POLICY_BACKUP_SELECTION_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00023",
	    "Updating backup selection information...");
    final String POLICY_ORACLE_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00024",
	    "Updating Oracle instance information...");
    final String POLICY_SCHEDULE_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00025",
	    "Updating schedule information...");
    final String POLICY_ATTRIBUTE_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00026",
	    "Updating policy attributes information...");
    final String POLICY_CATALOG_DISASTER_RECOVERY_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00027",
	    "Updating catalog disaster recovery information...");
    final String POLICY_SQL_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00028",
	    "Updating SQL instance information...");
    /**
     * Two positional placeholders: {0} is the policy being updated and {1} is the total. Arguments
     * 3 and 10 give "Updating policy 3 of 10".
     */
    final String MULTIPLE_POLICY_UPDATE_MESSAGE = BackupPolicyObject.translate("JnBpmvsrl00029", 
    		"Updating policy {0} of {1}");
    
    final String GENERATE_ANSWER_FILE_MESSAGE = BackupPolicyObject.translate("JnBpmvsrl035", 
    		"Generating answer file for client installation...");
    
    /**
     * {0} takes the answer file and {1} the error. The "\n" starts the error on a new line.
     */
    final String GENERATE_ANSWER_FILE_FAILED_MESSAGE = BackupPolicyObject.translate("JnBpmvsrl036", 
    		"Failed to create answer file {0}.\nError: {1}");
    
    /**
     * {0} appears twice, so the same argument fills both spots, and {1} takes the error text. With
     * "a.txt" and "denied" the first line reads "File shredding operation failed for a.txt. Shred
     * the a.txt manually." The "\n" puts "Error: denied" on its own line.
     */
    final String SHRED_FILE_FAILED_MESSAGE = BackupPolicyObject.translate("JnBpmvsrl030", 
    		"File shredding operation failed for {0}. Shred the {0} manually.\nError: {1}");
    
    final String SHRED_ANSWER_FILE_MESSAGE = BackupPolicyObject.translate("JnBpmvsrl037", 
    		"Shredding answer file after client installation...");
    
}
