package vrts.nbu.admin.bmr.db;
import java.util.Vector;

/**
 * Plain holder of public lists with no methods, so it enforces nothing about what they hold:
 * element type, order, duplicates and nulls are all left to the code that fills and reads them.
 * Every list is created empty with each new Bmr, so none is null at first, but the fields are
 * public and not final, so any caller can assign null or another list later.
 */
public class Bmr {


    /* 
    // socketServer Vectors
    */

    public Vector m_vBootServer = new Vector<Object>();
	/**
	 * The fields are declared as raw Vector, so get() returns Object and every reader must cast to
	 * whatever type the writer stored. A wrong cast fails only at run time with
	 * ClassCastException, and adding through the raw type draws unchecked warnings.
	 */
	public Vector m_vCurrentVersion = new Vector<Object>();
	public Vector m_vSupport = new Vector<Object>();
	public Vector m_vLoadFile = new Vector<Object>();
	public Vector m_vSrt = new Vector<Object>();
	public Vector m_vBi = new Vector<Object>();

    /*
    // "Database" Vectors
    */

    public Vector m_vConfig = new Vector<Object>();
	/**
	 * Each Vector method is synchronized on its own, but a sequence such as size() followed by
	 * get(i), or iterating while another thread adds, is not atomic. An iterator over a list
	 * changed meanwhile throws ConcurrentModificationException, so threads sharing one Bmr need to
	 * lock a list around the whole sequence.
	 */
	public Vector m_vRegistryKey = new Vector<Object>();
	public Vector m_vPackage = new Vector<Object>();
    public Vector m_vPackageWinPeCompatibility = new Vector<Object>();
    public Vector m_vWinPeCompatibilityRule = new Vector<Object>();
	public Vector m_vVolumeInfo = new Vector<Object>();
	public Vector m_vNetwork = new Vector<Object>();
	public Vector m_vConfigEditSession = new Vector<Object>();
	public Vector m_vConfigPackage = new Vector<Object>();
	public Vector m_vConfigVolume = new Vector<Object>();
	public Vector m_vEsm = new Vector<Object>();
	public Vector m_vEsmConf = new Vector<Object>();
	public Vector m_vSystem = new Vector<Object>();
	public Vector m_vWindowsSystem = new Vector<Object>();
	public Vector m_vConfigFileList = new Vector<Object>();
	public Vector m_vPackageFileList = new Vector<Object>();
	public Vector m_vWindowsDriver = new Vector<Object>();
	public Vector m_vWindowsServicePack = new Vector<Object>();
	public Vector m_vWindowsHotFix = new Vector<Object>();
	public Vector m_vDiscoverTask = new Vector<Object>();
	public Vector m_vDiscoverTaskLog = new Vector<Object>();
	public Vector m_vRestoreTask = new Vector<Object>();
	public Vector m_vRestoreTaskLog = new Vector<Object>();
	public Vector m_vRestoreOptions = new Vector<Object>();
	public Vector m_vDiscoverOptions = new Vector<Object>();
	public Vector m_vRegistryValue = new Vector<Object>();
	public Vector m_vWfp = new Vector<Object>();
	public Vector m_vEmbeddedWfpPackage = new Vector<Object>();
	public Vector m_vEmbeddedSrtPackage = new Vector<Object>();
    public Vector m_vNetworkInterface = new Vector<Object>();
	public Vector m_vNetworkIdentity = new Vector<Object>();
    public Vector m_vAutomationControl = new Vector<Object>();
    public Vector m_vAutomationData = new Vector<Object>();
	public Vector m_vGateway = new Vector<Object>();
	public Vector m_vHostList = new Vector<Object>();
	public Vector m_vDomainSearchList = new Vector<Object>();
	public Vector m_vCluster = new Vector<Object>();
	public Vector m_vClusterNode = new Vector<Object>();
	public Vector m_vClusterGroup = new Vector<Object>();
	public Vector m_vClusterResource = new Vector<Object>();
	public Vector m_vSharedIpAddress = new Vector<Object>();
	public Vector m_vSharedDevice = new Vector<Object>();
	public Vector m_vFileContent = new Vector<Object>();
	public Vector m_vRestoreConfigFile = new Vector<Object>();
	public Vector m_vClientCustomFile = new Vector<Object>();
	public Vector m_vSaveConfigFile = new Vector<Object>();
	public Vector m_vPackageFile = new Vector<Object>();
	public Vector m_vEpFile = new Vector<Object>();
	public Vector m_vDosFile = new Vector<Object>();
	public Vector m_vConfigKey = new Vector<Object>();
	public Vector m_vSrtKey = new Vector<Object>();
	public Vector m_vPnpInfo = new Vector<Object>();
	public Vector m_vSrtPnpInfo = new Vector<Object>();
	public Vector m_vWindowsDevice = new Vector<Object>();
	public Vector m_vDeviceIds = new Vector<Object>();
	public Vector m_vPackageToDeviceIds = new Vector<Object>();
	public Vector m_vWindowsDeviceToDeviceIds = new Vector<Object>();
	public Vector m_vCustomFloppyFile = new Vector<Object>();

    /*
    // volume hierarchy Vectors
    */

    public Vector m_vVolumeSet = new Vector<Object>();
	/**
	 * A new Vector starts with room for 10 elements and doubles when full, so the 11th add grows
	 * it to 20 and the 21st to 40. With 229 lists here, one Bmr reserves 2290 slots before
	 * anything is stored.
	 */
	public Vector m_vAixVolumeGroup = new Vector<Object>();
	public Vector m_vLinuxVolumeGroup = new Vector<Object>();
	public Vector m_vHpuxVolumeGroup = new Vector<Object>();
	public Vector m_vSolarisDiskGroup = new Vector<Object>();
	public Vector m_vWindowsDiskGroup = new Vector<Object>();
	public Vector m_vVxvmDiskGroup = new Vector<Object>();
	public Vector m_vSfwDiskGroup = new Vector<Object>();
	public Vector m_vSvmDiskSet = new Vector<Object>();
	public Vector m_vSvmHotSparePool = new Vector<Object>();
	public Vector m_vSharedLinuxVolumeGroup = new Vector<Object>();
	public Vector m_vSharedAixVolumeGroup = new Vector<Object>();
	public Vector m_vSharedHpuxVolumeGroup = new Vector<Object>();
	public Vector m_vSharedVxvmDiskGroup = new Vector<Object>();
	public Vector m_vSharedSfwDiskGroup = new Vector<Object>();
	public Vector m_vSharedSvmDiskSet = new Vector<Object>();
	public Vector m_vSharedWindowsDiskGroup = new Vector<Object>();
	public Vector m_vSharedSolarisDiskGroup = new Vector<Object>();
	public Vector m_vLinuxLogicalVolume = new Vector<Object>();
	public Vector m_vAixLogicalVolume = new Vector<Object>();
	public Vector m_vHpuxLogicalVolume = new Vector<Object>();
	public Vector m_vWindowsVolume = new Vector<Object>();
	public Vector m_vSolarisVolume = new Vector<Object>();
	public Vector m_vVxvmVolume = new Vector<Object>();
	public Vector m_vSfwVolume = new Vector<Object>();
	public Vector m_vSvmVolume = new Vector<Object>();
	public Vector m_vSharedLinuxLogicalVolume = new Vector<Object>();
	public Vector m_vSharedAixLogicalVolume = new Vector<Object>();
	public Vector m_vSharedHpuxLogicalVolume = new Vector<Object>();
	public Vector m_vSharedWindowsVolume = new Vector<Object>();
	public Vector m_vSharedSolarisVolume = new Vector<Object>();
	public Vector m_vSharedVxvmVolume = new Vector<Object>();
	public Vector m_vSharedSfwVolume = new Vector<Object>();
	public Vector m_vSharedSvmVolume = new Vector<Object>();
	public Vector m_vLinuxFileSystem = new Vector<Object>();
	public Vector m_vAixFileSystem = new Vector<Object>();
	public Vector m_vHpuxFileSystem = new Vector<Object>();
	public Vector m_vWindowsFileSystem = new Vector<Object>();
	public Vector m_vSolarisFileSystem = new Vector<Object>();
	public Vector m_vVxvmFileSystem = new Vector<Object>();
	public Vector m_vSfwFileSystem = new Vector<Object>();
	public Vector m_vSvmFileSystem = new Vector<Object>();
	public Vector m_vLinuxMountPoint = new Vector<Object>();
	public Vector m_vAixMountPoint = new Vector<Object>();
	public Vector m_vHpuxMountPoint = new Vector<Object>();
	public Vector m_vSolarisMountPoint = new Vector<Object>();
	public Vector m_vWindowsMountPoint = new Vector<Object>();
	public Vector m_vVxvmMountPoint = new Vector<Object>();
	public Vector m_vSfwMountPoint = new Vector<Object>();
	public Vector m_vSvmMountPoint = new Vector<Object>();
	public Vector m_vLinuxSharedMount = new Vector<Object>();
	public Vector m_vAixSharedMount = new Vector<Object>();
	public Vector m_vHpuxSharedMount = new Vector<Object>();
	public Vector m_vSolarisSharedMount = new Vector<Object>();
	public Vector m_vWindowsSharedMount = new Vector<Object>();
	public Vector m_vVxvmSharedMount = new Vector<Object>();
	public Vector m_vSfwSharedMount = new Vector<Object>();
	public Vector m_vSvmSharedMount = new Vector<Object>();
	public Vector m_vAixPhysicalVolume = new Vector<Object>();
	public Vector m_vLinuxDisk = new Vector<Object>();
	public Vector m_vHpuxPhysicalVolume = new Vector<Object>();
	public Vector m_vHpuxPhysicalVolumePartition = new Vector<Object>();
	public Vector m_vSolarisDisk = new Vector<Object>();
	public Vector m_vWindowsDisk = new Vector<Object>();
	public Vector m_vVxvmDisk = new Vector<Object>();
	public Vector m_vSfwDisk = new Vector<Object>();
	public Vector m_vSvmDisk = new Vector<Object>();
	public Vector m_vSharedLinuxDisk = new Vector<Object>();
	public Vector m_vSharedAixPhysicalVolume = new Vector<Object>();
	public Vector m_vSharedHpuxPhysicalVolume = new Vector<Object>();
	public Vector m_vSharedWindowsDisk = new Vector<Object>();
	public Vector m_vSharedSolarisDisk = new Vector<Object>();
	public Vector m_vSharedVxvmDisk = new Vector<Object>();
	public Vector m_vSharedSfwDisk = new Vector<Object>();
	public Vector m_vSharedSvmDisk = new Vector<Object>();
	public Vector m_vAixPlex = new Vector<Object>();
	public Vector m_vHpuxPlex = new Vector<Object>();
	public Vector m_vSolarisPlex = new Vector<Object>();
	public Vector m_vWindowsPlex = new Vector<Object>();
	public Vector m_vSvmPlex = new Vector<Object>();
	public Vector m_vSfwPlex = new Vector<Object>();
	public Vector m_vVxvmPlex = new Vector<Object>();
	public Vector m_vAixSubDisk = new Vector<Object>();
	public Vector m_vHpuxSubDisk = new Vector<Object>();
	public Vector m_vSolarisSlice = new Vector<Object>();
	public Vector m_vWindowsRegion = new Vector<Object>();
	public Vector m_vSfwSubDisk = new Vector<Object>();
	public Vector m_vVxvmSubDisk = new Vector<Object>();
	public Vector m_vSvmSoftPartition = new Vector<Object>();
	public Vector m_vSvmSubDisk = new Vector<Object>();
	public Vector m_vSolarisSwap = new Vector<Object>();
	public Vector m_vLinuxPartition = new Vector<Object>();
	public Vector m_vLinuxMultiDevice = new Vector<Object>();
	public Vector m_vLinuxPhysicalVolume = new Vector<Object>();
	public Vector m_vLinuxLogicalExtent = new Vector<Object>();
	/**
	 * This class ties no list to any other, including lists whose names read as A To B. Removing
	 * an entry from one list leaves matching entries in the other lists as they were, unless the
	 * caller removes them too.
	 */
	public Vector m_vLinuxPartitionToMultiDevice = new Vector<Object>();
	public Vector m_vLinuxDiskToMultiDevice = new Vector<Object>();
	public Vector m_vLinuxPartitionToPhysicalVolume = new Vector<Object>();
	public Vector m_vLinuxFileSystemToLogicalVolume = new Vector<Object>();
	public Vector m_vLinuxFileSystemToMultiDevice = new Vector<Object>();
	public Vector m_vLinuxFileSystemToPartition = new Vector<Object>();
	public Vector m_vLinuxMultiDeviceToPhysicalVolume = new Vector<Object>();
	public Vector m_vLinuxDiskToPhysicalVolume = new Vector<Object>();
	public Vector m_vLinuxScsiDriver = new Vector<Object>();
	public Vector m_vLinuxBootLoader = new Vector<Object>();
	public Vector m_vLinuxBootLoaderToDisk = new Vector<Object>();
	public Vector m_vLinuxBootLoaderToPartition = new Vector<Object>();
	public Vector m_vSubvolume = new Vector<Object>();
	public Vector m_vSubvolumeMountPoint = new Vector<Object>();
	public Vector m_vQuotaGroup = new Vector<Object>();
	public Vector m_vVxvmHpuxDiskAccess = new Vector<Object>();
	public Vector m_vVxvmAixDiskAccess = new Vector<Object>();
	public Vector m_vVxvmSolarisDiskAccess = new Vector<Object>();
	public Vector m_vVxvmSolarisSliceAccess = new Vector<Object>();
	public Vector m_vSvmHotSpareUsage = new Vector<Object>();
	public Vector m_vSvmHost = new Vector<Object>();

    /*
    // binary file Vectors
    */

    public Vector m_vQueryRequest = new Vector<Object>();
	/**
	 * Replacing a field with a new Vector instead of clearing the old one leaves any code still
	 * holding the old list reading the old contents. clear() keeps every holder on the same, now
	 * empty, list.
	 */
	public Vector m_vTransactionRequest = new Vector<Object>();
	public Vector m_vBinaryFileBlock = new Vector<Object>();

    /*
    // Utility Vectors
    */

    public Vector m_vOverRide = new Vector<Object>();
	public Vector m_vEventLog = new Vector<Object>();
	public Vector m_vNbuVersionSupport = new Vector<Object>();
	public Vector m_vErrorResponse = new Vector<Object>();
	public Vector m_vErrorResponseArgument = new Vector<Object>();

    /*
    // Solaris Zones
    */

    public Vector m_vSolarisZone = new Vector<Object>();
	public Vector m_vSolarisZoneDevice = new Vector<Object>();
	public Vector m_vSolarisZoneFileSystem = new Vector<Object>();
	public Vector m_vSolarisZoneNetwork = new Vector<Object>();
	public Vector m_vSolarisZoneDeviceToSolarisSlice = new Vector<Object>();
	public Vector m_vSolarisZoneDeviceToSvmVolume = new Vector<Object>();
	public Vector m_vSolarisZoneDeviceToVxvmVolume = new Vector<Object>();
	public Vector m_vSolarisZoneFileSystemToSolarisSlice = new Vector<Object>();
	public Vector m_vSolarisZoneFileSystemToSvmVolume = new Vector<Object>();
	public Vector m_vSolarisZoneFileSystemToVxvmVolume = new Vector<Object>();
	
	/*
	// VXVM Disk Group/Disk Tag data
	*/

    public Vector m_vVxvmDiskGroupTag = new Vector<Object>();
	public Vector m_vVxvmDiskTag = new Vector<Object>();

    /*
    // Vector used to store SolarisNative Disk and Partition information.
    */
 
    public Vector m_vSolarisNativeDisk = new Vector<Object>();
    public Vector m_vSolarisNativePartition = new Vector<Object>();

    /*
    // Vector used to store ZFS related information.
    */

    public Vector m_vZfsStoragePool = new Vector<Object>();
    public Vector m_vZfsDeviceToStoragePool = new Vector<Object>();
    public Vector m_vZfsStoragePoolDevice = new Vector<Object>();
    public Vector m_vZfsStoragePoolDeviceToSolarisDisk = new Vector<Object>();
    public Vector m_vZfsStoragePoolDeviceToSolarisSlice = new Vector<Object>();
    public Vector m_vZfsFileSystem = new Vector<Object>();
    public Vector m_vZfsVolume = new Vector<Object>();
    public Vector m_vZfsUserProperty = new Vector<Object>();

    /**
     * Declared outside the marked groups but set up the same way: it is empty and separate from
     * every other list in each new Bmr.
     */
    public Vector m_vWindowsDNSToNetworkInterface = new Vector<Object>();

    public Vector m_vP2VRestoreTask              = new Vector<Object>();
    public Vector m_vDiskToDataStoreMap          = new Vector<Object>();
    public Vector m_vVmwareProfileOptions        = new Vector<Object>();
    public Vector m_vP2VRestoreTaskLog           = new Vector<Object>();
    public Vector m_vDiskToDataStoreMapLog       = new Vector<Object>();

    public Vector m_vWindowsPartitionDatabase    = new Vector<Object>();
    public Vector m_vWindowsStorageProvider      = new Vector<Object>();
    public Vector m_vWindowsStorageSubsystem     = new Vector<Object>();  
    public Vector m_vWindowsStoragePool          = new Vector<Object>();  
    public Vector m_vWindowsPhysicalDisk         = new Vector<Object>();  
    public Vector m_vWindowsStoragePoolToPhysicalDisk = new Vector<Object>();  
    public Vector m_vWindowsVirtualDisk          = new Vector<Object>();  
    public Vector m_vWindowsVirtualDiskToPhysicalDisk = new Vector<Object>();  
    public Vector m_vWindowsPhysicalDiskToWindowsDisk = new Vector<Object>();  
    public Vector m_vWindowsVirtualDiskToWindowsDisk  = new Vector<Object>(); 
    public Vector m_vWindowsStorageTierTemplate       = new Vector<Object>();  
    public Vector m_vWindowsVirtualDiskToStorageTier  = new Vector<Object>();  
    public Vector m_vWindowsResiliencySettings        = new Vector<Object>();  

}
