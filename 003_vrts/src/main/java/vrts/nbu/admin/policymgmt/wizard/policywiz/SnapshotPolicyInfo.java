/*
 * Holds the answers collected by the snapshot policy wizard as one mutable object whose public
 * fields are read and written directly, with no checks. The static int groups are the codes that
 * fields such as assetType, dataMoverType, methodSelectType and the window fields hold. Most
 * numeric settings start at -1 and most objects start as null, while each choice field starts at a
 * set default. The one private field, the VM proxy server list, is reached only through its getter
 * and setter.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.util.List;
import java.util.Properties;

import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;

public class SnapshotPolicyInfo
	implements BackupPoliciesSnapshotWizardConstants, LocalizedConstants
{
	// Asset types
	
	public static int ASSET_TYPE_FILE_SYSTEM = 0;
	public static int ASSET_TYPE_RAW_PARTITION = 1;
	public static int ASSET_TYPE_DISK_VOLUME = 2;
	public static int ASSET_TYPE_DATABASE = 3;

	// Database application types
	
	public static int DB_TYPE_ORACLE = 0;
	public static int DB_TYPE_DB2 = 1;
	public static int DB_TYPE_EXCHANGE = 2;
	public static int DB_TYPE_SQL = 3;
	
	// File System types
	
	public static int FILE_SYSTEM_TYPE_VXFS = 0;
	public static int FILE_SYSTEM_TYPE_NATIVE = 1;
	public static int FILE_SYSTEM_TYPE_NAS = 2;
	
	/**
	 * Each code group counts from 0 on its own, so a number means something only with its field: 0
	 * is FILE_SYSTEM_TYPE_VXFS in fileSystemType but DB_TYPE_ORACLE in databaseType.
	 */
	public static int DISK_VOLUME_TYPE_VXVM = 0;
	public static int DISK_VOLUME_TYPE_ARRAY = 1;

	public static int DATA_MOVER_3PC = 0;
	public static int DATA_MOVER_MEDIA_SERVER = 1;
	public static int DATA_MOVER_NAS = 2;
	public static int DATA_MOVER_NDMP = 3;
	
	public static int VXVM_MIRROR_SOS_INSTANT = 0;
	public static int VXVM_MIRROR_FULL_INSTANT = 1;
	public static int VXVM_MIRROR_SPLIT = 2;
	public static int VXVM_MIRROR_MANUAL = 3;

	public static int CACHE_DEVICE_STATE_AVAILABLE = 0;
	public static int CACHE_DEVICE_STATE_NOT_AVAILABLE = 1;
	public static int CACHE_DEVICE_STATE_NOT_FOUND = 2;
	
	// select snapshot method
	public static int METHOD_SELECT_TYPE_RECOMMENDED = 0;
	public static int METHOD_SELECT_TYPE_AUTO = 1;
	public static int METHOD_SELECT_TYPE_MANUAL = 2;
	
	// snapshot window type
	public static int OFF_HOURS_WINDOW = 0;
	public static int WORKING_HOURS_WINDOW = 1;
	public static int ALL_DAY_WINDOW = 2;

	/**
	 * Starts true, unlike the other boolean options, which mostly start false.
	 */
	public boolean advisorMode = true;
	
	
	public boolean getClientInfoComplete = false;	
	public boolean useVirtualMachine = false;
	public String vmProxyServerName;
	public int vmBackupType;
        /**
         * Null until setVMProxyServersList is called, so callers of the getter must handle null.
         */
        private String[] vmProxyServers = null;
	public boolean useHyperv = false;
	public String hypervName;
	public ClientNode[] vmClients;
	public String[] vmBackupFiles;
	
	public boolean reduceClientLoad = false;	
	public boolean reduceTrafficOnNetwork = false;
	
	public boolean useSpecialHardware = false;
	public boolean recoverDataInstantly = false;
    /**
     * Every type selector starts at its group's code 0: file system asset, VXFS, VXVM volume and
     * Oracle database.
     */
    public int assetType = ASSET_TYPE_FILE_SYSTEM;	
	public int fileSystemType = FILE_SYSTEM_TYPE_VXFS;
	public int diskVolumeType = DISK_VOLUME_TYPE_VXVM;
	
	public int databaseType = DB_TYPE_ORACLE;

	public boolean useBLIB = false;
	public boolean dataOnVVR = false;
	public boolean useFlashBackup = false; 
	public boolean isDiscoverySupported = false;

	/**
	 * -1 here, and the empty units string, hold the unset state until the wizard stores a value.
	 */
	public long recoverUntil = -1;
	public long recoverUntilSpinnerValue;
	public String recoverUntilUnits = "";
	public String[] backupSelections = null;
		
	public boolean useInstantRecovery = false;
	public boolean nonSnapshotCopies = false;
	
	/**
	 * Starts at one retained snapshot, not at the -1 used by the other numeric settings.
	 */
	public int maxRetainedSnapshots = 1;
	
	public boolean useOffHost = false;
	public boolean useAlternateClient = false;
	public SnapshotClientInfo alternateClientInfo = null;
	
	public boolean useDataMover = false;
	public int dataMoverType = DATA_MOVER_3PC;
	public String storageUnit = null;
	public String dataClassification = null;
	
	public int methodSelectType = METHOD_SELECT_TYPE_RECOMMENDED;
	public String recommendedMethodType = null;
	public String methodType = null;
	public String recommendedMethod = null;
	public String method = null;
	public boolean useAccelerator = false;
	public boolean compatibleSTU = false;
	public SnapshotInfo snapshotInfo = null;
	public SnapshotInfo[] allsnapshotInfos = null;
	
	
	public Properties methodArgs = null;
	/**
	 * -1 lies outside the CACHE_DEVICE_STATE codes 0 to 2, so the field stays apart from all three
	 * states until it is set.
	 */
	public int cacheDeviceState = -1;
	public String[] snapshotMethods;
        public String[] avaliableSnapshotMethods;


	/**
	 * Of the five schedule flags only differential starts true, so a fresh object asks for
	 * differential schedules and nothing else.
	 */
	public boolean full = false;
	public boolean incremental = false;
	public boolean differential = true;  	// Use differential schedules by default
	public boolean cumulative = false;
	public boolean archive = false;
	
	/**
	 * Frequencies and retention levels start at -1, a value outside any real frequency or level.
	 */
	public long snapshotFrequency = -1;
	public long fullFrequency = -1;
	public long incrementalFrequency = -1;
	public long archiveFrequency = -1;
	
	public int fullRetentionLevel = -1;
	public int incrementalRetentionLevel = -1;
	public int archiveRetentionLevel = -1;
	
	/**
	 * The snapshot window starts as ALL_DAY_WINDOW (2), while the full, incremental and archive
	 * windows start as OFF_HOURS_WINDOW (0).
	 */
	public int snapshotWindow = ALL_DAY_WINDOW;
	public int fullWindow = OFF_HOURS_WINDOW;
	public int incrementalWindow = OFF_HOURS_WINDOW;
	public int archiveWindow = OFF_HOURS_WINDOW;

	public int volumeMirrorType = -1;
	public String mirrorType = null;
	public int mirrorsCreated = 0;
	public boolean allMirrorsCreated = false;
	
	public String policyName = null;
	public int policyType = -1;
	
	public boolean policyIsValid = false;
	public boolean[] methodFilter = null;
	public String[] selectedMethods = null;
	
	public String[] appProtectionValues = null;
        public boolean isResidenceSS = false;
        /**
         * Starts true, so a new object describes a disk-only backup until a caller changes it.
         */
        public boolean   isDiskOnlyBackup = true;
        public List<SnapshotInfo> secondarySnapshotMethods = null;
	
	public int applicationConsistent = -1;
	public String volumePool = null;
	
	public int clientListType = 0;
	public int bkpSelectionListType = 0;

    /**
     * Returns the stored array itself, or null if none has been set.
     */
    public String[] getVMProxyServersList() {
        return vmProxyServers;
    }

    /**
     * Keeps the caller's array reference without copying it, so later changes to that array show
     * through the getter.
     */
    public void setVMProxyServersList(String[] _vmProxyList){
        this.vmProxyServers = _vmProxyList;
    }
}
