package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;

// Translated UI labels, warnings, titles and messages for the backup policy screens.
public interface LocalizedString extends LocalizedConstants {
        // Oracle policy attributes
    String LABEL_BACKUP_SET_FILE_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0016", "Number of files per backup set:"); //$NON-NLS-1$
    /**
     * These are interface fields, so they are static final and evaluated once, when the interface
     * is first initialized. Every translate call runs then, and the text does not follow a locale
     * change made afterwards.
     */
    String LABEL_BACKUP_SET_SIZE = BackupPolicyObject.translate("JnBbpmOR0017", "Size of backup set (KB):"); //$NON-NLS-1$
    String LABEL_ARCHIVE_OPTION = BackupPolicyObject.translate("JnBbpmOR0018", "Archived Redo Log Options"); //$NON-NLS-1$
    String LABEL_INCLUDE_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0019", "Include archived redo logs in full and incremental schedules");
    /**
     * //$NON-NLS-1$ exempts only the first string literal on its line, here the key, from
     * Eclipse's externalization check. The English text beside it stays flagged.
     */
    String LABEL_DELETE_AFTER_COPY = BackupPolicyObject.translate("JnBbpmOR0020", "Delete after making copies"); //$NON-NLS-1$
    String LABEL_BACKUP_FILE_FORMAT = BackupPolicyObject.translate("JnBbpmOR0021", "User Specified Backup File Name Formats");
    String LABEL_FORMAT_DATAFILES = BackupPolicyObject.translate("JnBbpmOR0022", "For Datafiles:"); //$NON-NLS-1$

    String LABEL_FORMAT_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0023", "For Archived redo logs:");
    String LABEL_FORMAT_CONTROL_FILE = BackupPolicyObject.translate("JnBbpmOR0024", "For Control file:");
    String LABEL_FORMAT_FRA = BackupPolicyObject.translate("JnBbpmOR0025", "For FRA:");
    String LABEL_FORMAT_BACKUP_FILE = BackupPolicyObject.translate("JnBbpmOR0026", "Specify backup file name formats");
    /**
     * Key numbers do not follow line order: 0036 to 0038 come before 0027 to 0030, and 0035 and
     * 0041 appear further down. The last line does not show the highest number in use.
     */
    String LABEL_DB_BKUP_SHARE_OPTION = BackupPolicyObject.translate("JnBbpmOR0036", "Database Backup Share Options");
    String LABEL_DELETE_BKUP_SETS = BackupPolicyObject.translate("JnBbpmOR0037", "Delete protected backup sets from share after:");
    String LABEL_DELETE_DF_COPIES = BackupPolicyObject.translate("JnBbpmOR0038", "Delete protected backup copies from share after:");

    String LABEL_BACKUP_WHOLE_DATABASE = BackupPolicyObject.translate("JnBbpmOR0027",  "Whole database");
    String LABEL_BACKUP_PARTIAL_DB_TABLE = BackupPolicyObject.translate("JnBbpmOR0028", "Partial database - Tablespace");
    String LABEL_BACKUP_PARTIAL_DB_FILES = BackupPolicyObject.translate("JnBbpmOR0029", "Partial database - Datafiles");
    String LABEL_BACKUP_FRA = BackupPolicyObject.translate("JnBbpmOR0030",  "Fast Recovery Area(FRA)");

    String ORACLE_BROWSE_INSTANCE_TITLE = BackupPolicyObject.translate("JnBbpmOR0031",  "Select Instances");
    String BROWSE_INSTANCE_GROUP_TITLE = BackupPolicyObject.translate("JnBbpmOR0032",  "Select Instance Groups");

    /**
     * When the text is split across lines, the space at each join has to sit in one of the two
     * pieces, as in " erased" here and "be " in the next constant. Without it the words run
     * together in the shown message.
     */
    String Ora_TABLESPACES_WARNING = BackupPolicyObject.translate("JnBbpmOR0033", "Existing Tablespace Selections will be" +
                " erased if you select this option.\n\n Do you want to proceed?");
    String Ora_DATAFILES_WARNING = BackupPolicyObject.translate("JnBbpmOR0034", "Existing Datafile Selections will be " +
                "erased if you select this option.\n\n Do you want to proceed?");
    String Ora_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0039", "Existing Database Backup Share Selections"
                + " and Snapshot Client Attributes will be erased if you select this option.\n\n Do you want to proceed?");

    String Ora_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0040", "Existing Whole Database - Datafile Copy Share Selections and "
                + "Attributes will be erased if you select this option.\n\n Do you want to proceed?");
    /**
     * These names give the selection the policy has now, then TO, then the option being picked,
     * and the text lists what the current selection loses. Some say "will be erased" and others
     * "may be erased", so reusing one for a different change also changes that wording.
     */
    String Ora_WHOLE_OR_FRA_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0044", "Existing Incremental Schedules "
                + "and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_TABLESPACE_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0045", "Existing Tablespace Selections, "
                + "Incremental Schedules and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_DATAFILES_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0046", "Existing Datafile Selections, "
                + "Incremental Schedules and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_DUMP_AREA_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0047", "Existing Database Backup Share Selections "
                + "and Incremental Schedules will be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_WHOLE_OR_FRA_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0048", "Existing Snapshot Client "
                + "and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_TABLESPACE_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0049", "Existing Tablespace Selections "
                + "and Snapshot Client and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_DATAFILES_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0050", "Existing Datafile Selections and "
                + "Snapshot Client and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    String Ora_DF_COPY_AREA_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0051", "Existing Whole Database - Datafile "
                + "Copy Share Selections will be erased if you select this option.\n\n Do you want to proceed?");


    String SELECT_ORACLE_INSTANCE_AND_DATABASE_TITLE = BackupPolicyObject.translate("JnBbpmOR0052",  "Protect Instances and Databases");
        // Title of the Oracle client selection browser
    String ORACLE_BROWSE_INSTANCE_AND_DATABASE_TITLE = BackupPolicyObject.translate("JnBbpmOR0053",  "Select Instances and Databases");

    String ORACLE_NON_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0054", "NON-CDB");
    String ORACLE_ROOT_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0055", "CDB$ROOT");
    String ORACLE_PDB_SEED_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0056", "PDB$SEED");
    String ORACLE_PDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0057", "PDB");
    String ORACLE_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBpmOR0058", "CDB");
    String ORACLE_UNKNOWN_DATABASE_TYPE = BackupPolicyObject.translate("JnBpmOR0059", "UNKNOWN");

        // Oracle backup share selections
        String LABEL_BACKUP_DUMP_AREA = BackupPolicyObject.translate("JnBbpmOR0035", "Database Backup Shares");
        String LABEL_BACKUP_DF_COPY_AREA = BackupPolicyObject.translate("JnBbpmOR0041", "Whole Database - Datafile Copy Share");

        String LABEL_BACKUPID_OPTION = BackupPolicyObject.translate("JnBbpmOR0042", "Backup Identifier Options");
        String LABEL_DF_COPY_TAG     = BackupPolicyObject.translate("JnBbpmOR0043", "Datafile copy tag:");

        // Oracle instance groups
        String BPM_POLICY_WIZ_CREATE_ORACLE_OPT = BackupPolicyObject.translate("JnBbpmORA001", "Oracle|O"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_CREATE_ORACLE_DESC = BackupPolicyObject.translate("JnBbpmORA002", "Backup Oracle data"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_CLASS_SUBHEADER_BKP_SEL =
                BackupPolicyObject.translate("JnBbpmORA003", "Specify the policy name and backup type"); //$NON-NLS-1$

        String BPM_POLICY_WIZ_SELECTION_HEADER = BackupPolicyObject.translate("JnBbpmORA004", "Selection:"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_SNAPSHOT_QUESTION = BackupPolicyObject.translate("JnBbpmORA005", "Do you want to perform snapshot backups?"); //$NON-NLS-1$
        /**
         * Singular forms are capitalized and plural forms are lower case, each under its own key,
         * so a translation can handle case and number separately.
         */
        String BPM_POLICY_WIZ_HEADER_PART_CLIENT = BackupPolicyObject.translate("JnBbpmORA006", "Client"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_HEADER_PART_CLIENTS = BackupPolicyObject.translate("JnBbpmORA007", "clients"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_HEADER_PART_INSTANCE = BackupPolicyObject.translate("JnBbpmORA008", "Instance"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP =
                BackupPolicyObject.translate("JnBbpmORA009", "Instance Group"); //$NON-NLS-1$
        String BPM_POLICY_WIZ_HEADER_PART_INSTANCES = BackupPolicyObject.translate("JnBbpmORA010", "instances"); //$NON-NLS-1$

        /**
         * "|R" and "|U" follow the same pattern, and each letter occurs in its own label.
         */
        String WIZ_ROTATION_SPECIFY_ARCHIVE = BackupPolicyObject.translate("JnBbpmORA011", "Start an archived redo log backup every:|R");
        String WIZ_ROTATION_SPECIFY_ARCHIVE_RETENTION =  BackupPolicyObject.translate("JnBbpmORA012", "Retain archived redo log backups for:|U");
        /**
         * {0} is a positional slot; passing 3 gives "Saving: 3 Instances...".
         */
        String WIZ_FINALE_SAVING_INSTANCES = BackupPolicyObject.translate("JnBbpmORA013", "Saving: {0} Instances...");
        String WIZ_FINALE_SAVING_INSTANCE_GROUPS = BackupPolicyObject.translate("JnBbpmORA014", "Saving: {0} Instance Groups...");

	String BPM_POLICY_WIZ_HEADER_PART_INSTANCES_AND_DATABASES =
                BackupPolicyObject.translate("JnBbpmORA015", "Instances and Databases");
	/**
	 * Lower-case twin of the key above. The two are separate translations, so a wording change has
	 * to be made in both.
	 */
	String BPM_POLICY_WIZ_HEADER_PART_INSTANCES_AND_DATABASES_LC =
                BackupPolicyObject.translate("JnBbpmORA016", "instances and databases");

	String BPM_POLICY_WIZ_HEADER_PART_AVAILABILITY_GROUP =
                BackupPolicyObject.translate("JnBbpmORA017", "Availability Group");

// Microsoft SQL Server
    String BPM_POLICY_WIZ_CREATE_SQL_OPT =
            BackupPolicyObject.translate("JnBbpmSQL201", "Microsoft SQL Server|S"); //$NON-NLS-1$
    String BPM_POLICY_WIZ_CREATE_SQL_DESC =
            BackupPolicyObject.translate("JnBbpmSQL202", "Protect Microsoft SQL Server data"); //$NON-NLS-1$

    String INSTANCES_DATABASES_SELECT =
        BackupPolicyObject.translate("JnBbpmSQL203",
                                "Protect registered instances and databases");

    String LABEL_BACKUP_FILEGROUPS =
        BackupPolicyObject.translate("JnBbpmSQL204", "Filegroups");
    String LABEL_BACKUP_FILES =
        BackupPolicyObject.translate("JnBbpmSQL205", "Files");

    String SQL_INSTANCE_GROUPS_SELECT =
        BackupPolicyObject.translate("JnBbpmSQL206",
                                "Protect registered instance groups");

    String WIZ_ROTATION_SPECIFY_TXLOG = BackupPolicyObject
            .translate("JnBbpmSQL207", "Start a transaction log backup every:|R");
    String WIZ_ROTATION_SPECIFY_TXLOG_RETENTION = BackupPolicyObject
            .translate("JnBbpmSQL208", "Retain transaction log backups for:|U");

    String SQL_OPTION_SELECT = BackupPolicyObject
            .translate("JnBbpmSQL209", "Choose how you want to protect SQL Server data:");
    String SQL_INSTANCES_SELECT = BackupPolicyObject
            .translate("JnBbpmORSQL210", "Protect instances");
    String SQL_INSTANCE_GRPS_SELECT = BackupPolicyObject
            .translate("JnBbpmSQL211", "Protect instance groups");
    String SQL_CLIENTS_SELECT = BackupPolicyObject
            .translate("JnBbpmSQL212", "Clients for use with batch files");
    String SQL_OBJECT_SELECT = BackupPolicyObject
            .translate("JnBbpmSQL213", "Choose the SQL Server object types you want to protect:");

    // SQL Server availability groups
    String SQL_AVAILABILITY_GRPS_SELECT =
            BackupPolicyObject.translate("JnBbpmSQL214", "Protect availability groups");

    // ===================== Replication Director labels start ===========================
    String USE_RD_LABEL =
            LB_use_rd;
    String USE_VCT_LABEL =
            LB_use_vct;
    String RD_SNAPSHOT_DLG_METHOD_LABEL =
            BackupPolicyObject.translate("JnBuseRD0001",
            "Replication Director snapshot method:");
    String RD_SNAPSHOT_DLG_TABLE_LABEL =
            BackupPolicyObject.translate("JnBuseRD0002",
            "Replication Director snapshot parameters(optional):");

    // messages
    String VALIDATING_REPLICATION_DIRECTOR_CONFIGURATION =
            BackupPolicyObject.translate("JnBuseRD0003",
            "A process has been started to validate the Replication Director client configuration settings for each client defined in this policy. This may take several minutes to show the results.");
    String REPLICATION_DIRECTOR_VALIDATION_ERROR_HEADLINE_MSG =
            BackupPolicyObject.translate("JnBuseRD0004",
            "There was an error found with the Replication Director configuration on one or more of the clients specified in this policy. Snapshot backups cannot be performed on these clients until they are configured correctly. "
                        + "You must configure the clients for snapshot backups.\n\nRefer to the information below for details.");

    // ===================== Replication Director labels end  ===========================

        // Policy wizard schedule window labels
    String BPM_WIZ_FULL_BKP_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvrl00001", "Off hours |O"); //$NON-NLS-1$
    String BPM_WIZ_FULL_BKP_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00002", "Working hours |W"); //$NON-NLS-1$
    String BPM_WIZ_FULL_BKP_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00003", "All day |A"); //$NON-NLS-1$
    String BPM_WIZ_FULL_BKP_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00004", "Custom |M"); //$NON-NLS-1$

    String BPM_WIZ_USERBKP_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00005", "Off hours |H"); //$NON-NLS-1$
    String BPM_WIZ_USERBKP_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmUwhl00006", "Working hours |R"); //$NON-NLS-1$
    String BPM_WIZ_USERBKP_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00007", "All day |L"); //$NON-NLS-1$
    String BPM_WIZ_USERBKP_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00008", "Custom |T"); //$NON-NLS-1$

    /**
     * Same words as the labels above, but without the "|" suffix and under separate keys, so a
     * wording change has to be made in both places.
     */
    String BPM_WIZ_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00009", "Off hours"); //$NON-NLS-1$
    String BPM_WIZ_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmUwhl00010", "Working hours"); //$NON-NLS-1$
    String BPM_WIZ_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00011", "All day"); //$NON-NLS-1$
    String BPM_WIZ_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00012", "Custom"); //$NON-NLS-1$

    String BPM_WIZ_SCHEDULE_WINDOW_LABEL = BackupPolicyObject.translate("JnBpmvsrl00013", "Scheduled window"); //$NON-NLS-1$
    String BPM_WIZ_USER_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00014", "User Backups"); //$NON-NLS-1$
    String BPM_WIZ_INCMNTL_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00015", "Incremental Backups"); //$NON-NLS-1$
    String BPM_WIZ_SNPSHT_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00016", "Snapshot Backups"); //$NON-NLS-1$
    String BPM_WIZ_ARCH_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00017", "Archive Backups"); //$NON-NLS-1$
    String BPM_WIZ_CUSTOM_SETTINGS_LABEL = BackupPolicyObject.translate("JnBpmvsrl00018", "Custom Settings"); //$NON-NLS-1$

    String BPM_WIZ_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00019", "Day |D"); //$NON-NLS-1$
    String BPM_WIZ_START_LABEL = BackupPolicyObject.translate("JnBpmvsrl00020", "Start |S"); //$NON-NLS-1$
    String BPM_WIZ_DURATION_LABEL = BackupPolicyObject.translate("JnBpmvsrl00021", "Duration |U"); //$NON-NLS-1$

    String POLICY_CLIENT_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00022", "Updating client information...");                  //$NON-NLS-1$
    String POLICY_BACKUP_SELECTION_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00023", "Updating backup selection information...");                  //$NON-NLS-1$
    String POLICY_ORACLE_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00024", "Updating Oracle instance information...");                  //$NON-NLS-1$
    String POLICY_SCHEDULE_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00025", "Updating schedule information...");                  //$NON-NLS-1$
    String POLICY_ATTRIBUTE_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00026", "Updating policy attributes information...");                  //$NON-NLS-1$
    String POLICY_CATALOG_DISASTER_RECOVERY_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00027", "Updating catalog disaster recovery information...");                  //$NON-NLS-1$
    String POLICY_SQL_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl00028", "Updating SQL instance information...");                  //$NON-NLS-1$
    /**
     * Two slots filled in order; 2 and 5 give "Updating policy 2 of 5".
     */
    String MULTIPLE_POLICY_UPDATE_MESSAGE =
            BackupPolicyObject.translate("JnBpmvsrl00029", "Updating policy {0} of {1}");

    // Answer file for client installation
    String GENERATE_ANSWER_FILE_MESSAGE =
            BackupPolicyObject.translate("JnBpmvsrl035", "Generating answer file for client installation...");                  //$NON-NLS-1$
    /**
     * {0} follows "answer file" on the first line, and {1} follows "Error:" after the newline.
     */
    String GENERATE_ANSWER_FILE_FAILED_MESSAGE =
            BackupPolicyObject.translate("JnBpmvsrl036", "Failed to create answer file {0}.\nError: {1}");

    /**
     * {0} appears twice, so the single argument passed for it is shown in both places; {1} holds
     * the error text.
     */
    String SHRED_FILE_FAILED_MESSAGE =
            BackupPolicyObject.translate("JnBpmvsrl030", "File shredding operation failed for {0}. Shred the {0} manually.\nError: {1}");

    String SHRED_ANSWER_FILE_MESSAGE =
            BackupPolicyObject.translate("JnBpmvsrl037", "Shredding answer file after client installation...");                  //$NON-NLS-1$

    String DUPLICATE_SELECTION_HYPERVISOR_TYPE_ERROR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl038", "Duplicate entries are seen for the following parameters in the Backup Selections tab:");
    String SELECTION_MISSING_HYPERVISOR_TYPE_ERROR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl039", "The following parameters and their values must be added to the Backup Selections tab:");


    String POLICY_NAS_DATA_PROTECTION_PROCESSING =
            BackupPolicyObject.translate("JnBpmvsrl040", "Updating NAS storage client information...");

    String POLICY_EXCLUDE_SELECTION_PROCESSING =
        BackupPolicyObject.translate("JnBpmvsrl046", "Updating exclude selection information...");

    // Nutanix AHV hypervisor support
    String BIGDATA_NUTANIX_POLICY_DEPRECATE_CREATION_ERROR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl041", "Creating a BigData backup policy for Nutanix AHV is deprecated. You can use the existing BigData backup policy to protect the Nutanix AHV VMs,\n"
            + "but it is recommended that you migrate the existing BigData backup policy to the Hypervisor backup policy.\n"
            + "Refer to the Migrating BigData policy to Hypervisor policy topic in the CyviRa Administrator's guide for Nutanix AHV (Hypervisor policy).\n");
    String BIGDATA_NUTANIX_POLICY_DEPRECATE_MODIFICATION_WARNING_MSG =
            BackupPolicyObject.translate("JnBpmvsrl042", "It is recommended to use the Hypervisor backup policy to protect your Nutanix AHV VMs by migrating your existing BigData policy to the Hypervisor policy.\n"
            + "Refer to the Migrating BigData policy to Hypervisor policy topic in the CyviRa Administrator's guide for Nutanix AHV (Hypervisor policy).\n");
    String BIGDATA_NUTANIX_POLICY_DEPRECATE_COPY_ERROR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl043", "Copying a BigData backup policy for Nutanix AHV to new policy is deprecated.\n"
            + "It is recommended to use the Hypervisor backup policy to protect your Nutanix AHV VMs by migrating your existing BigData policy to the Hypervisor policy.\n"
            + "Refer to the Migrating BigData policy to Hypervisor policy topic in the CyviRa Administrator's guide for Nutanix AHV (Hypervisor policy).");
    String INVALID_BACKUP_HOST_HYPERVISOR_TYPE_ERROR_MSG = BackupPolicyObject.translate("JnBpmvsrl044", "Enter the correct backup host name.");
    String MIGRATE_HYPERVISOR_TO_BIGDATA_NTNX_ERROR_MSG =
    BackupPolicyObject.translate("JnBpmvsrl045", "Migrating from Hypervisor to Bigdata backup policy for Nutanix AHV is deprecated.");

    String NOT_SUPPORTED =
        BackupPolicyObject.translate("JnBpmvsrl047", "This is currently not supported");

    String INVALID_HYPERVISOR_TYPE_ERROR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl048", "Enter the correct type of the hypervisor.");
    String WARNING_HYPERVISOR_ACCL_INCR_MSG =
            BackupPolicyObject.translate("JnBpmvsrl049", "If you want to disable accelerator, it is recommended that you run a full backup immediately as the policy has incremental schedule. You can run a full backup manually or re-enable accelerator.");
    String WARNING_HYPERVISOR_INCR_SCHED_MSG =
            BackupPolicyObject.translate("JnBpmvsrl050", "After adding an incremental backup schedule in a policy, run a full backup immediately. This step prevents the incremental backups to run as full backups till the next full backup schedule.");
}
