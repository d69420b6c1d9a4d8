/*
 * Gathers constants shared by client-side restore and browse code: debug levels, restore type
 * codes, node type codes, display names and path strings for application trees, version strings,
 * Hyper-V restore options and size units. Fields declared in an interface are implicitly public,
 * static and final, so a class that implements it can use them without the interface name. It also
 * extends Selectable, so an implementing class takes on that type too. Many path constants are
 * built by concatenating base strings, so a derived path follows any change to its base.
 */
package vrts.nbu.client.JBP;

import vrts.common.utilities.Selectable;

/**
 * Only needed to have a central place where all those constants can be defined that are needed by several referenced classes. more or less this is a static
 * class. The difference is that you can omit to write "ClientConstants." in your source when you implement this interface.
 */

public interface ClientConstants extends Selectable {
	/**
	 * The missing public modifier changes nothing here, because interface fields are public
	 * anyway; the levels rise from 1 to 3.
	 */
	static final int DEBUG_LEVEL_LOW = 1;
	static final int DEBUG_LEVEL_MEDIUM = 2;
	static final int DEBUG_LEVEL_HIGH = 3;
	public static final String SINGLE_QUOTE = "'";
	public static final String DOUBLE_QUOTE = "\"";
	/**
	 * Restore type codes are distinct, but the sequence skips 6; STORAGE_IMAGE continues the same
	 * numbering at 11.
	 */
	public static final int RESTORE_BACKUP = 1;
	public static final int RESTORE_ARCHIVE = 2;
	public static final int RESTORE_TIR = 3;
	public static final int RESTORE_RAW_PARTITION = 4;
	public static final int RESTORE_AUSPEX = 5;
	public static final int RESTORE_PIT_ROLLBACK = 7;
	public static final int RESTORE_VM_BACKUP = 8;
	public static final int RESTORE_OPTIMIZED_BACKUP= 9;
	public static final int RESTORE_VM_DISKS= 10;
	public static final int STORAGE_IMAGE = 11;
	/**
	 * Interface fields are implicitly static, so this value is shared by every implementing class.
	 */
	public static final int COL_NAME = 0;

	//Marker and identifikator for the vicep client
	public static final String VICEP_BASE = "/vicep"; //$NON-NLS-1$
	public static final String LOTUS_NOTES = "Lotus Notes"; //$NON-NLS-1$
	public static final String TRANSACTION_LOGS = "Transaction Logs"; //$NON-NLS-1$

	public static final int WIDTH = 730;
	public static final int HEIGHT = 660;

	/**
	 * These node codes reuse the values 1 to 5 of the restore codes above, so a number alone does
	 * not show which group it belongs to.
	 */
	public static final int PCROOT = 1;
	public static final int PCNETROOT = 2;
	public static final int PCNETNODE = 3;
	public static final int PCREGROOT = 4;
	public static final int PCREGROOT_OLD = 5;

	/**
	 * Exchange node codes run from 10 to 15; 10 and 11 equal RESTORE_VM_DISKS and STORAGE_IMAGE.
	 */
	public static final int EXCHANGE_SERVER = 10;
	public static final int EXCHANGE_DIRECTORY = 11;
	public static final int EXCHANGE_INFO = 12;
	public static final int EXCHANGE_MAILBOXES = 13;
	public static final int EXCHANGE_MAIL_USER = 14;
	public static final int EXCHANGE_2000_SERVER = 15;


	/**
	 * Node codes continue from 20 to 24 with no gaps, after the Exchange range.
	 */
	public static final int LOTUS_NOTES_ROOT = 20;
	public static final int LOTUS_NOTES_TRANS_LOGS = 21;

	public static final int ORACLE_ROOT = 22;
    public static final int AFS_ROOT = 23;

	public static final int DB2_ROOT = 24;

	public static final String REGISTRY = "Registry"; //$NON-NLS-1$
	/**
	 * Concatenating constant strings gives a compile-time constant, here "/Registry/", which the
	 * compiler inlines into the classes that use it.
	 */
	public static final String REGISTRY_PATH = "/" + REGISTRY + "/"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String HKEY_USERS = "HKEY_USERS"; //$NON-NLS-1$
	/**
	 * Evaluates to "/HKEY_USERS/".
	 */
	public static final String OLD_HKEY_USERS_PATH = "/" + HKEY_USERS + "/"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String VMRROT = "ALL_LOCAL_DRIVES"; //$NON-NLS-1$

    public static final String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
	/**
	 * Evaluates to "/HKEY_LOCAL_MACHINE/".
	 */
	public static final String OLD_HKEY_LOCAL_MACHINE_PATH = "/" + HKEY_LOCAL_MACHINE + "/"; //$NON-NLS-1$ //$NON-NLS-2$

	// Exchange texts
	public static final String EXCHANGE_SERVER_TEXT = "Microsoft Exchange Server"; //$NON-NLS-1$
	public static final String EXCHANGE_DIRECTORY_TEXT = "Directory"; //$NON-NLS-1$
	public static final String EXCHANGE_INFO_STORE_TEXT = "Information Store"; //$NON-NLS-1$
	public static final String EXCHANGE_MAILBOXES_TEXT = "Microsoft Exchange Mailboxes"; //$NON-NLS-1$
	public static final String EXCHANGE_2000_TEXT = "Microsoft Information Store"; //$NON-NLS-1$
	/**
	 * The full path is the node name below wrapped in slashes; the two literals are written out
	 * separately, so a change to one must be copied to the other.
	 */
	public static final String EXCHANGE_DATABASE_AVAILABILITY_GROUP_NODE_FULLPATH = "/Microsoft Exchange Database Availability Groups/" ; //$NON-NLS-1$
	public static final String EXCHANGE_DATABASE_AVAILABILITY_GROUP_NODE_NAME = "Microsoft Exchange Database Availability Groups" ; //$NON-NLS-1$

	/**
	 * Extensions are listed without a leading dot, unlike vhdFile and vhdxFile below.
	 */
	public static final String [] LOTUS_FILE_EXTENSIONS = {"nsf","ntf","box"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public static final String EXCHANGE_PUBLIC_FOLDER_TEXT = "Microsoft Exchange Public Folders"; //$NON-NLS-1$
	public static final String EXCHANGE_KMS_TEXT = "Microsoft Key Management Service"; //$NON-NLS-1$
	public static final String EXCHANGE_SRS_TEXT = "Microsoft Site Replication Service"; //$NON-NLS-1$
	public static final String EXCHANGE_ATTACHMENTS_TEXT = "_Attachments_"; //$NON-NLS-1$

	// SharePoint texts
	public static final String SHARE_POINT_SERVER_TEXT = "Microsoft SharePoint Portal Server"; //$NON-NLS-1$
	public static final String SHARE_POINT_WORKSPACES_TEXT = "Microsoft SharePoint Portal Workspaces"; //$NON-NLS-1$
	public static final String SHARE_POINT_RESOURCES_TEXT = "Microsoft SharePoint Resources"; //$NON-NLS-1$
    public static final String SHADOW_COPY_COMPONENTS = "Shadow Copy Components"; //$NON-NLS-1$

	// root node
	public static final String SYSTEM_STATE = "System State"; //$NON-NLS-1$

	public static final int SELECTABLE_ENTRY = 19;
    /**
     * Version values are dotted strings, not numbers, so they compare as text.
     */
    public static final String NB652="6.5.2"; //$NON-NLS-1$
	public static final String NB653 = "6.5.3"; //$NON-NLS-1$
	public static final String NB_82 = "8.2"; //$NON-NLS-1$
    public static final String BIGDATA_MONGODB_POLICY_TYPE = "mongo";
    public static final String BIGDATA_MONGODB_APP_TYPE = "mongodb";
    public static final String NUTANIX_AHV_APP_TYPE = "Nutanix-AHV";
    /**
     * Evaluates to "Nutanix-AHV:", so any change to the app type also changes this prefix.
     */
    public static final String NUTANIX_APPSERVER_PREFIX = NUTANIX_AHV_APP_TYPE + ":";
    /**
     * A JSON object whose cmdList array holds a single entry naming the listStorageContainers
     * command; the inner quotes are escaped.
     */
    public static final String NUTANIX_INPUT_JSON_CMD = "{\"cmdList\":[{\"cmd\":\"listStorageContainers\"}]}";
    public static final String NUTANIX_CHANGE_APPSERVER = "ALT_APPLICATION_SERVER";
    public static final String BIGDATA_NUTANIX_METADATAJSON = "/metadata.json";

    // Enterprise Vault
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
    public static final String TEXT_EV_AUDIT_DB="Audit DB";
    public static final String TEXT_EV_FINGER_PRINT_DB="FingerPrint DB";
    public static final String TEXT_EV_FINGER_PRINT_DATABASE = "FingerPrint Databases";
    public static final String NB654 = "6.5.4"; //$NON-NLS-1$
    public static final String NB_70_1 = "7.0.1";
    // AD granular restore
    public static final String RECOVER_FROM_DELETED_OBJECTS_CONTAINER = "RECOVER_FROM_DELETED_OBJECTS_CONTAINER"; 
    /**
     * Same path as AD_FULL_PATH but without the trailing slash.
     */
    public static final String ACTIVE_DIRECTORY_NODE_PATH = "/System State/Active Directory";
    public static final String AD_FULL_PATH = "/System State/Active Directory/";
    
    public static final String AD_SYSTEM_STATE_PATH = "/System State";
    
    // System State paths
    public static final String AD_SYSTEM_STATE_FULLPATH = AD_SYSTEM_STATE_PATH + "/";
    public static final String AD_SYSTEM_FILES = AD_SYSTEM_STATE_PATH + "/System Files";
    public static final String AD_SYSTEM_FILES_FULLPATH = AD_SYSTEM_FILES + "/";
    public static final String AD_IIS = AD_SYSTEM_STATE_PATH + "/Internet Information Services";
    public static final String AD_IIS_FULLPATH = AD_IIS + "/";
    public static final String AD_SYSVOL = AD_SYSTEM_STATE_PATH + "/SYSVOL";
    public static final String AD_SYSVOL_FULLPATH = AD_SYSVOL + "/";
    public static final String AD_COMPLUS_REG_DB = AD_SYSTEM_STATE_PATH + "/COM+ Class Registration Database";
    public static final String AD_COMPLUS_REG_DB_FULLPATH = AD_COMPLUS_REG_DB + "/";
    public static final String AD_REGISTRY = AD_SYSTEM_STATE_PATH + "/Registry";
    public static final String AD_REGISTRY_FULLPATH = AD_REGISTRY + "/";
    /**
     * Same value as AD_SYSTEM_FILES, "/System State/System Files", reached through a second name.
     */
    public static final String AD_SYS_FILES = AD_SYSTEM_STATE_PATH + "/System Files";
    public static final String AD_SYS_FILES_FULLPATH = AD_SYS_FILES + "/";

    
    /**
     * These codes are stored as strings, not ints, so callers compare them as text.
     */
    public static final String II_GRR_HAS_DEPENDENCY = "22";
    public static final String II_GRANULAR_RESTORE_REQUIRED = "23";
    public static final String ADAM_PATH = "/ADAM - LDS";
	public static final String ADAM_FULL_PATH = ADAM_PATH + "/";
	// ADAM instance paths
	public static final String ADAMNTDS_PATHPREFIX = ADAM_PATH + "/ADAM Instance ("; //NO NLS
	public static final String ADAMNTDS_PATHSUFIX  = ")/adamntds"; //NO NLS
	//HYPERV constants
	public static final int HYPERV_EXISTINGLOCRESTORE =  1;
	public static final int HYPERV_DIFFLOCRESTORE = 2;
	public static final int HYPERV_STAGINGLOCRESTORE = 3;
	/**
	 * Both extensions include the leading dot; ".vhd" is a prefix of ".vhdx", so a plain endsWith
	 * check on ".vhd" does not match ".vhdx" files but a startsWith-style check would.
	 */
	public static final String vhdFile =  ".vhd"; //$NON-NLS-1$
	public static final String vhdxFile =  ".vhdx"; //$NON-NLS-1$
	/**
	 * "%20" is the URL percent-encoding of the space character held in SPACE.
	 */
	public static final String PERCENT20 =  "%20"; //$NON-NLS-1$
	public static final String SPACE =  " "; //$NON-NLS-1$
	public static final String grayOutPITBackupElementValue =  "20"; //$NON-NLS-1$
	/**
	 * Needs a long literal because it is far above the int maximum of 2147483647; it equals 2040
	 * GiB.
	 */
	public static final long diskVal = 2190433320960L;// 2040 * 1024 * 1024 * 1024 bytes
    public static final String vhdType = "2"; //$NON-NLS-1$
    public static final String delOnFailure = "0"; //$NON-NLS-1$
    /**
     * Unit suffixes for sizes shown as text.
     */
    public static final String GB =  "GB"; //$NON-NLS-1$
    public static final String MB =  "MB"; //$NON-NLS-1$
}
