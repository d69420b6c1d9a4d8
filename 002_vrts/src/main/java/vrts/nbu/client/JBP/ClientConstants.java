/*
 * Collects shared constants for the restore client: numeric codes for restore types, tree node
 * kinds and component options, plus display names, path strings and command text. It holds no
 * behavior of its own. Classes take the values either by implementing it, which also brings in
 * Selectable, or by a qualified reference such as ClientConstants.VMRROT in BaseTableModel. Values
 * such as VMRROT are compared with exact string equality, so a change in spelling, case or slashes
 * changes which entries match.
 */
package vrts.nbu.client.JBP;

import vrts.common.utilities.Selectable;

public interface ClientConstants extends Selectable {

    // debug level constants
    public static final int DEBUG_LEVEL_LOW = 1;
    /**
     * Debug levels are ordered from 1 for low to 3 for high.
     */
    public static final int DEBUG_LEVEL_MEDIUM = 2;
    public static final int DEBUG_LEVEL_HIGH = 3;

    // quote characters used for text substitution in parameter strings
    public static final String SINGLE_QUOTE = "'";
    /**
     * DOUBLE_QUOTE is a single character, the escaped quote mark.
     */
    public static final String DOUBLE_QUOTE = "\"";

    // client types
    public static final int RESTORE_BACKUP = 1;
    /**
     * Restore type codes run from 1 to 5, skip 6, and continue at 7.
     */
    public static final int RESTORE_ARCHIVE = 2;
    public static final int RESTORE_TIR = 3;
    public static final int RESTORE_RAW_PARTITION = 4;
    public static final int RESTORE_AUSPEX = 5;
    public static final int RESTORE_PIT_ROLLBACK = 7;
    public static final int RESTORE_VM_BACKUP = 8;
    public static final int RESTORE_OPTIMIZED_BACKUP = 9;
    public static final int RESTORE_VM_DISKS = 10;
    /**
     * STORAGE_IMAGE carries on the same numbering as the restore types, at 11 after 10.
     */
    public static final int STORAGE_IMAGE = 11;

    public static final int COL_NAME = 0;

    public static final String VICEP_BASE = "/vicep";

    public static final String LOTUS_NOTES = "Lotus Notes";
    public static final String TRANSACTION_LOGS = "Transaction Logs";

    public static final int WIDTH = 730;
    public static final int HEIGHT = 660;

    /* Grid Tree Node types*/
    public static final int PCROOT = 1;
    /**
     * Node type codes share one int space: 1 to 5 for the root and registry kinds, 10 to 15 for
     * one group of server nodes, and 20 to 24 for the remaining roots. A new node type therefore
     * needs a number not already used here.
     */
    public static final int PCNETROOT = 2;
    public static final int PCNETNODE = 3;
    public static final int PCREGROOT = 4;
    public static final int PCREGROOT_OLD = 5;
    public static final int EXCHANGE_SERVER = 10;
    public static final int EXCHANGE_DIRECTORY = 11;
    public static final int EXCHANGE_INFO = 12;
    public static final int EXCHANGE_MAILBOXES = 13;
    public static final int EXCHANGE_MAIL_USER = 14;
    public static final int EXCHANGE_2000_SERVER = 15;

    public static final int LOTUS_NOTES_ROOT = 20;
    public static final int LOTUS_NOTES_TRANS_LOGS = 21;

    public static final int ORACLE_ROOT = 22;
    public static final int AFS_ROOT = 23;
    public static final int DB2_ROOT = 24;
    public static final String REGISTRY = "Registry";
    /**
     * Path forms carry a leading and trailing slash so they match a whole segment inside a longer
     * path; "/Registry/" is found in "/Registry/x" but not in "/RegistryOld".
     */
    public static final String REGISTRY_PATH = "/Registry/";
    public static final String HKEY_USERS = "HKEY_USERS";
    public static final String OLD_HKEY_USERS_PATH = "/HKEY_USERS/";
    /**
     * BaseTableModel.setVMROOTEnabled compares each row's display name with this value using
     * equals, so it must match exactly, including case.
     */
    public static final String VMRROT = "ALL_LOCAL_DRIVES";

    public static final String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";
    public static final String OLD_HKEY_LOCAL_MACHINE_PATH = "/HKEY_LOCAL_MACHINE/";
    /*
     * Path name constants for Exchange.
     */
    public static final String EXCHANGE_SERVER_TEXT = "Microsoft Exchange Server";
    public static final String EXCHANGE_DIRECTORY_TEXT = "Directory";
    public static final String EXCHANGE_INFO_STORE_TEXT = "Information Store";
    public static final String EXCHANGE_MAILBOXES_TEXT = "Microsoft Exchange Mailboxes";
    public static final String EXCHANGE_2000_TEXT = "Microsoft Information Store";
    /**
     * This full-path form differs from the node name on the next constant only by the surrounding
     * slashes.
     */
    public static final String EXCHANGE_DATABASE_AVAILABILITY_GROUP_NODE_FULLPATH = "/Microsoft Exchange Database Availability Groups/";
    public static final String EXCHANGE_DATABASE_AVAILABILITY_GROUP_NODE_NAME =
            "Microsoft Exchange Database Availability Groups";

    /* Lotus file extensions */
    public static final String[] LOTUS_FILE_EXTENSIONS = { "nsf", "ntf", "box" };
    public static final String EXCHANGE_PUBLIC_FOLDER_TEXT = "Microsoft Exchange Public Folders";
    public static final String EXCHANGE_KMS_TEXT = "Microsoft Key Management Service";
    public static final String EXCHANGE_SRS_TEXT = "Microsoft Site Replication Service";

    public static final String EXCHANGE_ATTACHMENTS_TEXT = "_Attachments_";

    public static final String SHARE_POINT_SERVER_TEXT = "Microsoft SharePoint Portal Server";
    public static final String SHARE_POINT_WORKSPACES_TEXT = "Microsoft SharePoint Portal Workspaces";
    public static final String SHARE_POINT_RESOURCES_TEXT = "Microsoft SharePoint Resources";
    /***********************************************************************/
    /* Path name constants used by Windows ADsi                            */
    /**********************************************************************/
    public static final String SHADOW_COPY_COMPONENTS = "Shadow Copy Components";
    public static final String SYSTEM_STATE = "System State";

    public static final int SELECTABLE_ENTRY = 19;
    /**
     * Versions are kept as dotted text. Compared as plain strings, they order by character, so
     * "10.0" would sort before "8.2".
     */
    public static final String NB652 = "6.5.2";
    public static final String NB653 = "6.5.3";
    public static final String NB_82 = "8.2";
    public static final String NB_821 = "8.2.1";
    public static final String BLANK_STRING = "";

    // Constants for bigdata (nutanix) mongodb
    public static final String BIGDATA_MONGODB_POLICY_TYPE = "mongo";
    public static final String BIGDATA_MONGODB_APP_TYPE = "mongodb";
    public static final String NUTANIX_AHV_APP_TYPE ="Nutanix-AHV";
    /**
     * Holds the same text as NUTANIX_AHV_APP_TYPE with a colon appended.
     */
    public static final String NUTANIX_APPSERVER_PREFIX ="Nutanix-AHV:";
    /**
     * Each of the two JSON bodies carries a cmdList array with one cmd entry; the second also sets
     * a UVM field.
     */
    public static final String NUTANIX_INPUT_JSON_CMD = "{\"cmdList\":[{\"cmd\":\"listStorageContainers\"}]}";
    public static final String NUTANIX_HMI_INPUT_JSON_CMD = "{\"UVM\":6, \"cmdList\":[{\"cmd\":\"listDataStores\"}]}";
    public static final String NUTANIX_CHANGE_APPSERVER = "ALT_APPLICATION_SERVER";
    /**
     * Starts with a slash, so it can be appended directly to a directory path that has no trailing
     * separator.
     */
    public static final String BIGDATA_NUTANIX_METADATAJSON = "/metadata.json";

    // constants for EV restore
    public static final String TEXT_EVR = "Enterprise Vault Resources";
    public static final String TEXT_EV_SITE = "EV Site";
    public static final String TEXT_EV_DIRECTORY_DB = "Directory DB";
    public static final String TEXT_EV_MONITORING_DB = "Monitoring DB";
    public static final String TEXT_EV_SERVER = "EV Server";
    public static final String TEXT_EV_VAULT_STORE = "EV Vault Store";
    public static final String TEXT_EV_VAULT_STORE_DB = "Vault Store DB";
    public static final String TEXT_EV_ALL_PARTITIONS = "All Partitions";
    public static final String TEXT_EV_OPEN_PARTITION = "Open Partition";
    public static final String TEXT_EV_CLOSED_PARTITION = "Closed Partitions";
    public static final String TEXT_EV_READY_PARTITION = "Ready Partitions";
    public static final String TEXT_EV_INDEX_LOCATION = "Index Locations";
    public static final String TEXT_EV_INDEX_ROOT = "";
    public static final String TEXT_EV_VAULT_STORE_GRP = "EV Vault Store Group";
    public static final String TEXT_EV_FSA_REPORTING_DB = "FSAReporting DB";
    public static final String TEXT_EV_AUDIT_DB = "Audit DB";
    public static final String TEXT_EV_FINGER_PRINT_DB = "FingerPrint DB";
    public static final String TEXT_EV_FINGER_PRINT_DATABASE = "FingerPrint Databases";

    public static final String NB654 = "6.5.4";
    public static final String NB_70_1 = "7.0.1";

    public static final String RECOVER_FROM_DELETED_OBJECTS_CONTAINER = "RECOVER_FROM_DELETED_OBJECTS_CONTAINER";
    /**
     * ACTIVE_DIRECTORY_NODE_PATH and AD_FULL_PATH differ only by the trailing slash, and each AD_
     * pair below follows the same pattern.
     */
    public static final String ACTIVE_DIRECTORY_NODE_PATH = "/System State/Active Directory";
    public static final String AD_FULL_PATH = "/System State/Active Directory/";

    public static final String AD_SYSTEM_STATE_PATH = "/System State";
    public static final String AD_SYSTEM_STATE_FULLPATH = "/System State/";
    public static final String AD_SYSTEM_FILES = "/System State/System Files";
    public static final String AD_SYSTEM_FILES_FULLPATH = "/System State/System Files/";
    public static final String AD_IIS = "/System State/Internet Information Services";
    public static final String AD_IIS_FULLPATH = "/System State/Internet Information Services/";
    public static final String AD_SYSVOL = "/System State/SYSVOL";
    public static final String AD_SYSVOL_FULLPATH = "/System State/SYSVOL/";
    public static final String AD_COMPLUS_REG_DB = "/System State/COM+ Class Registration Database";
    public static final String AD_COMPLUS_REG_DB_FULLPATH = "/System State/COM+ Class Registration Database/";
    public static final String AD_REGISTRY = "/System State/Registry";
    public static final String AD_REGISTRY_FULLPATH = "/System State/Registry/";
    /**
     * AD_SYS_FILES and AD_SYS_FILES_FULLPATH hold the same strings as AD_SYSTEM_FILES and
     * AD_SYSTEM_FILES_FULLPATH.
     */
    public static final String AD_SYS_FILES = "/System State/System Files";
    public static final String AD_SYS_FILES_FULLPATH = "/System State/System Files/";

    /**
     * Kept as strings, like the "20" and "1" literals that BaseTableModel compares with
     * m_inImageField.
     */
    public static final String II_GRR_HAS_DEPENDENCY = "22";
    public static final String II_GRANULAR_RESTORE_REQUIRED = "23";

    public static final String ADAM_PATH = "/ADAM - LDS";
    public static final String ADAM_FULL_PATH = "/ADAM - LDS/";
    /**
     * Joined around an instance name X, prefix, X and suffix give "/ADAM - LDS/ADAM Instance
     * (X)/adamntds".
     */
    public static final String ADAMNTDS_PATHPREFIX = "/ADAM - LDS/ADAM Instance (";
    public static final String ADAMNTDS_PATHSUFIX = ")/adamntds";

    // HyperV component options
    public static final int HYPERV_EXISTINGLOCRESTORE = 1;
    /**
     * Component option codes run from 1 to 3, separate from the restore type and node type
     * numbering.
     */
    public static final int HYPERV_DIFFLOCRESTORE = 2;
    public static final int HYPERV_STAGINGLOCRESTORE = 3;
    public static final String vhdFile = ".vhd";
    public static final String vhdxFile = ".vhdx";
    /**
     * PERCENT20 is the URL-encoded form of SPACE.
     */
    public static final String PERCENT20 = "%20";
    public static final String SPACE = " ";

    // For PIT restore we need to grey out the backuped element, this value will signify this
    public static final String grayOutPITBackupElementValue = "20";

    // Blank disk settings for VHD restore
    public static final long diskVal = 2190433320960L;
    public static final String vhdType = "2";
    public static final String delOnFailure = "0";

    public static final String GB = "GB";
    public static final String MB = "MB";

}
