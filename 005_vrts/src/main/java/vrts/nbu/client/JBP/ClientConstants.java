/*
 * Gathers shared constants that classes pick up by implementing this interface, which also brings
 * in Selectable. It holds debug levels, numeric codes for restore kinds and for node types, fixed
 * node names and path strings, and numeric or text settings for virtual-disk restores. The codes
 * are plain ints with no checks, so the values themselves must stay distinct within each group.
 */
package vrts.nbu.client.JBP;

import vrts.common.utilities.Selectable;

public interface ClientConstants extends Selectable {

    /**
     * Debug levels rise from 1 (low) to 3 (high), so a level can be compared by size.
     */
    int DEBUG_LEVEL_LOW = 1;
    int DEBUG_LEVEL_MEDIUM = 2;
    int DEBUG_LEVEL_HIGH = 3;

    String SINGLE_QUOTE = "\'";
    String DOUBLE_QUOTE = "\"";

    // Types of restore
    int RESTORE_BACKUP = 1;
    /**
     * Restore type codes; 6 is not assigned anywhere in this list, so a new type must not reuse a
     * listed value by accident.
     */
    int RESTORE_ARCHIVE = 2;
    int RESTORE_TIR = 3;
    int RESTORE_RAW_PARTITION = 4;
    int RESTORE_AUSPEX = 5;

    int RESTORE_PIT_ROLLBACK = 7;
    int RESTORE_VM_BACKUP = 8;

    int RESTORE_OPTIMIZED_BACKUP = 9;

    int RESTORE_VM_DISKS = 10;

    int STORAGE_IMAGE = 11;

    int COL_NAME = 0;

    String VICEP_BASE   = "/vicep";

    String LOTUS_NOTES  = "Lotus Notes";
    String TRANSACTION_LOGS = "Transaction Logs";

    int WIDTH = 730;
    int HEIGHT = 660;

    // SERVER TYPES
    int PCROOT              = 1;
    /**
     * Node type codes fall into separate ranges: 1–5, 10–15 and 20–24. They do not overlap
     * SELECTABLE_ENTRY (19), so one int can identify exactly one of these kinds.
     */
    int PCNETROOT           = 2;
    int PCNETNODE           = 3;
    int PCREGROOT           = 4;
    int PCREGROOT_OLD       = 5;
    int EXCHANGE_SERVER     = 10;
    int EXCHANGE_DIRECTORY  = 11;
    int EXCHANGE_INFO       = 12;
    int EXCHANGE_MAILBOXES  = 13;
    int EXCHANGE_MAIL_USER  = 14;
    int EXCHANGE_2000_SERVER= 15;

    // Lotus Notes types
    int LOTUS_NOTES_ROOT   = 20;
    int LOTUS_NOTES_TRANS_LOGS = 21;

    int ORACLE_ROOT         = 22;

    int AFS_ROOT            = 23;
    int DB2_ROOT            = 24;

    String REGISTRY = "Registry";
    /**
     * Path constants come as bare names and as slash-wrapped forms. A startsWith test on the slash
     * form matches only entries under that node: "/HKEY_USERS/x" matches, while "/HKEY_USERSX"
     * does not.
     */
    String REGISTRY_PATH = "/Registry/";

    String HKEY_USERS = "HKEY_USERS";
    String OLD_HKEY_USERS_PATH = "/HKEY_USERS/";

    String VMRROT = "ALL_LOCAL_DRIVES";

    String HKEY_LOCAL_MACHINE      = "HKEY_LOCAL_MACHINE";
    String OLD_HKEY_LOCAL_MACHINE_PATH = "/HKEY_LOCAL_MACHINE/";
    String EXCHANGE_SERVER_TEXT = "Microsoft Exchange Server";
    String EXCHANGE_DIRECTORY_TEXT = "Directory";
    String EXCHANGE_INFO_STORE_TEXT = "Information Store";
    String EXCHANGE_MAILBOXES_TEXT = "Microsoft Exchange Mailboxes";
    String EXCHANGE_2000_TEXT      = "Microsoft Information Store";

    String EXCHANGE_DATABASE_AVAILABILITY_GROUP_NODE_FULLPATH
                    = "/Microsoft Exchange Database Availability Groups/";
    String EXCHANGE_DATABASE_AVAILABILITY_GROUP_NODE_NAME
                    = "Microsoft Exchange Database Availability Groups";

    /**
     * Extensions are stored without the leading dot, unlike vhdFile and vhdxFile below.
     */
    String[] LOTUS_FILE_EXTENSIONS = { "nsf", "ntf", "box"  };
    String EXCHANGE_PUBLIC_FOLDER_TEXT = "Microsoft Exchange Public Folders";
    String EXCHANGE_KMS_TEXT = "Microsoft Key Management Service";
    String EXCHANGE_SRS_TEXT = "Microsoft Site Replication Service";
    String EXCHANGE_ATTACHMENTS_TEXT = "_Attachments_";
    // Share Point Constants
    String SHARE_POINT_SERVER_TEXT = "Microsoft SharePoint Portal Server";
    String SHARE_POINT_WORKSPACES_TEXT = "Microsoft SharePoint Portal Workspaces";
    String SHARE_POINT_RESOURCES_TEXT = "Microsoft SharePoint Resources";
    String SHADOW_COPY_COMPONENTS                     = "Shadow Copy Components";
    String SYSTEM_STATE                               = "System State";




    /**
     * A type code kept apart from the ranges above.
     */
    int SELECTABLE_ENTRY        = 19;
    String NB652      = "6.5.2";
    String   NB653      = "6.5.3";
    // Enterprise Vault Constants
    String TEXT_EVR = "Enterprise Vault Resources";
    String TEXT_EV_SITE= "EV Site";
    String TEXT_EV_DIRECTORY_DB = "Directory DB";
    String TEXT_EV_MONITORING_DB = "Monitoring DB";
    String TEXT_EV_SERVER = "EV Server";
    String TEXT_EV_VAULT_STORE = "EV Vault Store";
    String TEXT_EV_VAULT_STORE_DB = "Vault Store DB";
    String TEXT_EV_ALL_PARTITIONS = "All Partitions";
    String TEXT_EV_OPEN_PARTITION = "Open Partition";
    String TEXT_EV_CLOSED_PARTITION = "Closed Partitions";
    String TEXT_EV_READY_PARTITION = "Ready Partitions";
    String TEXT_EV_INDEX_LOCATION = "Index Locations";
    String TEXT_EV_INDEX_ROOT = "";
    String TEXT_EV_VAULT_STORE_GRP = "EV Vault Store Group";
    String TEXT_EV_FSA_REPORTING_DB = "FSAReporting DB";
    String TEXT_EV_AUDIT_DB = "Audit DB";
    String TEXT_EV_FINGER_PRINT_DB = "FingerPrint DB";
    String TEXT_EV_FINGER_PRINT_DATABASE = "FingerPrint Databases";

    String  NB654               = "6.5.4";
    String NB_70_1              = "7.0.1";

    String RECOVER_FROM_DELETED_OBJECTS_CONTAINER = "RECOVER_FROM_DELETED_OBJECTS_CONTAINER";

    /* AD Browser Part */
    //Paths for Optimized Backup Restore
    String ACTIVE_DIRECTORY_NODE_PATH = "/System State/Active Directory";

    /**
     * Each System State path has a form without a trailing slash, for an exact match, and one with
     * it, for matching children. AD_SYSTEM_FILES and AD_SYS_FILES hold the same text.
     */
    String AD_FULL_PATH                 = "/System State/Active Directory/";
    String AD_SYSTEM_STATE_PATH         = "/System State";
    String AD_SYSTEM_STATE_FULLPATH     = "/System State/";
    String AD_SYSTEM_FILES              = "/System State/System Files";
    String AD_SYSTEM_FILES_FULLPATH     = "/System State/System Files/";
    String AD_IIS                       = "/System State/Internet Information Services";
    String AD_IIS_FULLPATH              = "/System State/Internet Information Services/";
    String AD_SYSVOL                    = "/System State/SYSVOL";
    String AD_SYSVOL_FULLPATH           = "/System State/SYSVOL/";
    String AD_COMPLUS_REG_DB            = "/System State/COM+ Class Registration Database";
    String AD_COMPLUS_REG_DB_FULLPATH   = "/System State/COM+ Class Registration Database/";
    String AD_REGISTRY                  = "/System State/Registry";
    String AD_REGISTRY_FULLPATH         = "/System State/Registry/";
    String AD_SYS_FILES                 = "/System State/System Files";
    String AD_SYS_FILES_FULLPATH        = "/System State/System Files/";

    /**
     * These codes are held as strings, not ints, so they compare against text values with equals.
     */
    String II_GRR_HAS_DEPENDENCY        = "22";
    String II_GRANULAR_RESTORE_REQUIRED = "23";


    /* ADAM Instance constants */
    String ADAM_PATH                = "/ADAM - LDS";
    String ADAM_FULL_PATH           = "/ADAM - LDS/";
    /**
     * An instance path is built as prefix + instance + suffix. For an instance named X, this gives
     * "/ADAM - LDS/ADAM Instance (X)/adamntds".
     */
    String ADAMNTDS_PATHPREFIX      = "/ADAM - LDS/ADAM Instance (";
    String ADAMNTDS_PATHSUFIX       = ")/adamntds";


     //Hyper-V constants

    int HYPERV_EXISTINGLOCRESTORE = 1;
    /**
     * Three restore-location choices numbered 1–3; they reuse the values of the PC type codes
     * above, so they should not be mixed with those.
     */
    int HYPERV_DIFFLOCRESTORE =  2;
    int HYPERV_STAGINGLOCRESTORE = 3;
    /**
     * The leading dot keeps the two extensions apart in an endsWith test:
     * "disk.vhdx".endsWith(".vhd") is false.
     */
    String vhdFile = ".vhd";
    String vhdxFile = ".vhdx";
    /**
     * "%20" is the URL encoding of the single space in SPACE, so the pair converts between the two
     * forms.
     */
    String PERCENT20 = "%20";
    String SPACE = " ";
    String grayOutPITBackupElementValue = "20";
    long diskVal = 2190433320960L;
    String vhdType = "2";
    String delOnFailure = "0";
    /**
     * Unit labels, held as text.
     */
    String GB = "GB";
    String MB = "MB";
}
