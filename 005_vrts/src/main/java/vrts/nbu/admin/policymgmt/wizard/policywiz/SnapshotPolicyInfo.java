package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.util.List;
import java.util.Properties;

import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;

/**
 * class to hold the attributes of a policy.
 *
 */
public class SnapshotPolicyInfo implements BackupPoliciesSnapshotWizardConstants, LocalizedConstants
{

    ////////////////////////////////////////////////////////
    //
    // Where required, the fields in this class are:
    // section 1: what are we protecting
    // section 2: how do you want to protect it
    // section 3: policy limiters (and schedule management)
    //
    ////////////////////////////////////////////////////////

    // Advisor / advanced mode
    public boolean advisorMode = true;
    /**
     * This is a field, not a getter, despite its name. It starts false.
     */
    public boolean getClientInfoComplete = false;

    /**
     * this value is true when the user has successfully completed the
     * VirtualMachinePanel. The vm may get set as a protection based on the
     * user selecting other items
     */
    public boolean useVirtualMachine = false;

    /**
     * the name of the vm proxy server
     */
    public String vmProxyServerName;
    public int vmBackupType;
    /**
     * Reachable only through getVMProxyServersList and setVMProxyServersList. It is null until
     * set.
     */
    private String[] vmProxyServers;

    /**
     * this value is true when the hyperv client protection method is
     * selected/required for a specified vm client
     */
    public boolean useHyperv = false;

    /**
     * the client name for Hyperv protection
     */
    public String hypervName;

    /**
     * vm clients to be protected
     */
    public ClientNode[] vmClients;

    /** Whether the policy uses the accelerator. */
    public boolean useAccelerator = false;

    /** The data classification of the policy; null for none. */
    public String dataClassification;

    /**
     * vm backup files
     */
    public String[] vmBackupFiles;

    // Asset is [file system | raw partition | disk volume | database]
    public static int ASSET_TYPE_FILE_SYSTEM        = 0;
    /**
     * These match SnapshotBackupSelection's FILE_SYSTEM..DATABASE codes, 0 to 3 in the same order.
     */
    public static int ASSET_TYPE_RAW_PARTITION      = 1;
    public static int ASSET_TYPE_DISK_VOLUME        = 2;
    public static int ASSET_TYPE_DATABASE           = 3;

    // DatabaseType is [Oracle, DB2, Exchange, SQL]
    public static int DB_TYPE_ORACLE        = 0;
    /**
     * These match SnapshotBackupSelection's DATABASE_* codes value for value.
     */
    public static int DB_TYPE_DB2           = 1;
    public static int DB_TYPE_EXCHANGE      = 2;
    public static int DB_TYPE_SQL           = 3;

    // FileSystemType is [vxfs | native | nas]
    public static int FILE_SYSTEM_TYPE_VXFS         = 0;
    /**
     * These differ from SnapshotBackupSelection, where native is 0 and vxfs is 1.
     */
    public static int FILE_SYSTEM_TYPE_NATIVE       = 1;
    public static int FILE_SYSTEM_TYPE_NAS          = 2;

    // DiskVolumeType is [vxvm | native array]
    public static int DISK_VOLUME_TYPE_VXVM         = 0;
    /**
     * ARRAY is 1 here but VOLUME_ARRAY is 2 in SnapshotBackupSelection.
     */
    public static int DISK_VOLUME_TYPE_ARRAY        = 1;

    // DataMoverType is [third-party copy | media server]
    public static int DATA_MOVER_3PC                = 0;
    public static int DATA_MOVER_MEDIA_SERVER       = 1;

    /**
     * NAS and NDMP extend the two data movers named in the comment above.
     */
    public static int DATA_MOVER_NAS                = 2;

    public static int DATA_MOVER_NDMP                = 3;

    // MirrorAttributes equate to preferences
    public static int VXVM_MIRROR_SOS_INSTANT       = 0;
    /**
     * This is the reverse of SnapshotBackupSelection's order, where split is 1.
     */
    public static int VXVM_MIRROR_FULL_INSTANT      = 1;
    public static int VXVM_MIRROR_SPLIT             = 2;
    // Dummy value to note we need to snapshot the data
    public static int VXVM_MIRROR_MANUAL            = 3;

    // CacheDeviceState is set if we get info about the cache device from NB
    public static int CACHE_DEVICE_STATE_AVAILABLE          = 0;
    /**
     * cacheDeviceState keeps -1 when none of these applies.
     */
    public static int CACHE_DEVICE_STATE_NOT_AVAILABLE      = 1;
    public static int CACHE_DEVICE_STATE_NOT_FOUND          = 2;

    // for MethodSelection panel: [recommended | automatic | manual]
    public static int METHOD_SELECT_TYPE_RECOMMENDED    = 0;
    /**
     * methodSelectType defaults to RECOMMENDED.
     */
    public static int METHOD_SELECT_TYPE_AUTO           = 1;
    public static int METHOD_SELECT_TYPE_MANUAL         = 2;



    /**
     * The snapshot window defaults to ALL_DAY_WINDOW. The full, incremental and archive windows
     * default to OFF_HOURS_WINDOW.
     */
    public static int OFF_HOURS_WINDOW      = 0;
    public static int WORKING_HOURS_WINDOW  = 1;
    public static int ALL_DAY_WINDOW        = 2;

    // Name to identify this policy
    public String policyName = null;

    // Policy Type to identify this policy
    public int policyType = -1;

    /**
     * Starts false.
     */
    public boolean policyIsValid = false;


    ////////////////////////////////////////////////////////
    // section one
    ////////////////////////////////////////////////////////

    /**
     * the int to show which asset we are dealing with
     */
    public int assetType = ASSET_TYPE_FILE_SYSTEM;

    /**
     * the int to show which fs we are dealing with
     */
    public int fileSystemType       = FILE_SYSTEM_TYPE_VXFS;

    /**
     * the int to show which dv we are dealing with
     */
    public int diskVolumeType       = DISK_VOLUME_TYPE_VXVM;

    /**
     * the int to show which db we are dealing with
     */
     public int databaseType                = DB_TYPE_ORACLE;


    /**
     * the settings for the database protection module
     */
    public boolean useBLIB = false;
    /**
     * All of these start false.
     */
    public boolean dataOnVVR = false;
    public boolean useFlashBackup = false;
    public boolean isDiscoverySupported = false;
    /**
     * -1 means no recover-until value is set. recoverUntilSpinnerValue has no initializer and
     * starts at 0.
     */
    public long recoverUntil = -1;
    public long recoverUntilSpinnerValue;
    public String recoverUntilUnits = "";



    /**
     * the backup selections.
     * possible values look like: ufs,/usr,/opt
     * Default is null.
     */
    public String []      backupSelections  = null;


    /**
     * whether the user chose instant recovery
     */
    public boolean       useInstantRecovery  = false;

    /**
     * whether the user chose nonsnapshot copies
     */
    public boolean       nonSnapshotCopies = false;

    /**
     * the maximum number of retained snapshots
     */
    public int             maxRetainedSnapshots = 1;




    ////////////////////////////////////////////////////////
    // section two
    ////////////////////////////////////////////////////////

    /**
     * whether the user chose off-host backup
     */
    public boolean       useOffHost       = false;
    public boolean       useAlternateClient = false;
    public SnapshotClientInfo alternateClientInfo = null;

    /**
     * whether to use [TPC | media server]
     */
    public boolean       useDataMover    = false;
    /**
     * Defaults to DATA_MOVER_3PC even while useDataMover is false. Read it only together with
     * useDataMover.
     */
    public int            dataMoverType    = DATA_MOVER_3PC;
    public String        storageUnit      = null;



    /**
     * whether the the user chose auto, recommended or manual for a method.
     */
    public int methodSelectType = METHOD_SELECT_TYPE_RECOMMENDED;

    /**
     * the [full | selected] backup method string from the SnapshotInfo info
     */
    public String    recommendedMethodType  = null;
    /**
     * methodType and method hold the chosen values, and the recommended* fields hold the
     * suggestion. All four start null.
     */
    public String    methodType             = null;

    /**
     * the cache manager [snapfi | snapmi | snapdi ] for the filesys method string
     * from the SnapshotInfo info
     */
    public String    recommendedMethod    = null;
    public String    method               = null;

    /**
     * the chosen SnapshotInfo and all available ones
     */
    public SnapshotInfo      snapshotInfo = null;
    /**
     * snapshotInfo is the chosen entry, and allsnapshotInfos holds every candidate. Both are null
     * until set.
     */
    public SnapshotInfo[]    allsnapshotInfos = null;

    /**
     * the arguments for the chosen method
     */
    public Properties       methodArgs   = null;

    /**
     * only set if there any explanations as to why the cache device is in
     * the wrong state: see CACHE_DEVICE_STATE_* static integers
     */
    public int              cacheDeviceState    = -1;

    /**
     * list of strings of methods compiled and uniquified from vxfs,jfs,ufs entries
     * in clientListOfSelections
     */
    public String[]         snapshotMethods;

    /**
     * list of strings of methods filtered by what failed on the selecting machines
     */
    public String[]         avaliableSnapshotMethods;


    ////////////////////////////////////////////////////////
    // section three
    ////////////////////////////////////////////////////////

    /**
     * the schedule types selected for the policy
     */
    public boolean       full               = false;
    /**
     * Differential is the only schedule type on by default.
     */
    public boolean       incremental        = false;
    public boolean       differential       = true;
    public boolean       cumulative         = false;
    public boolean       archive            = false;

    /**
     * -1 means the frequency is not set.
     */
    public long          snapshotFrequency    = -1;


    /**
     * the full frequency used in off-host backups; in minutes
     */
    public long          fullFrequency    = -1;

    /**
     * the incremental frequency used in off-host backups; in minutes
     */
    public long          incrementalFrequency    = -1;

    /**
     * the archive frequency used in off-host backups; in minutes
     */
    public long          archiveFrequency    = -1;


    /**
     * the retention levels for the full, incremental and archive schedules
     */
    public int           fullRetentionLevel       = -1;
    /**
     * -1 means no retention level is chosen.
     */
    public int           incrementalRetentionLevel       = -1;
    public int           archiveRetentionLevel       = -1;



    /**
     * the snapshot, full, incremental and archive windows; one of
     * OFF_HOURS_WINDOW, WORKING_HOURS_WINDOW or ALL_DAY_WINDOW
     */
    public int           snapshotWindow  = ALL_DAY_WINDOW;
    public int           fullWindow    = OFF_HOURS_WINDOW;
    public int           incrementalWindow    = OFF_HOURS_WINDOW;
    public int           archiveWindow    = OFF_HOURS_WINDOW;

    /**
     * -1 and null mean no mirror type is chosen.
     */
    public int volumeMirrorType = -1;
    public String mirrorType = null;
    /**
     * The count and the all-created flag are kept separately. Nothing here ties one to the other.
     */
    public int mirrorsCreated = 0;
    public boolean allMirrorsCreated = false;

    ////////////////////////////////////////////////////////
    // variables for common functions used by many panels
    ////////////////////////////////////////////////////////

    public boolean[] methodFilter = null;

    public String[] selectedMethods  =  null;
    public String[] appProtectionValues  = null;

    /**
     * Defaults to false while isDiskOnlyBackup defaults to true.
     */
    public boolean isResidenceSS = false;

    /**
     * this variable is to track if we are doing disk-only backups or
     * off-host backup with residence on snapshot server
     * */
    public boolean isDiskOnlyBackup = true;

    /**
     * Null, not an empty list, until assigned.
     */
    public List<SnapshotInfo> secondarySnapshotMethods = null;

    /**
     * -1 means not set.
     */
    public int applicationConsistent = -1;

    public String volumePool = null;

    /**
     * Denotes the type of the "specify clients" entity.
     * It can be storage server or storage server group.
     */
    public int clientListType = 0;

    /**
     * Denotes the type of the "backup selection" entity.
     * It can be VxVMServer, HardwareArray, VxFSServer, etc...
     */
    public int bkpSelectionListType = 0;

    // Returns the array of VM proxy servers
    public  String[] getVMProxyServersList(){
        // Returns the stored array itself, so changes made by the caller show in this model.
        return vmProxyServers;
    }

    // set an array of VMProxyServers to this wizard data model
    public void setVMProxyServersList(String[] _vmProxyList){
        // Stores the reference as given. Null clears the list.
        vmProxyServers = _vmProxyList;
    }

}
