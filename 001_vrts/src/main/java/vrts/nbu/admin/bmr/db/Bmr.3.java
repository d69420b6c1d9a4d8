package vrts.nbu.admin.bmr.db;
import java.util.Vector;

/**
 * Holds one raw Vector per table, so elements come back as Object and readers must cast them to
 * the row type they expect. The fields are public and not final, so any caller can add to, read or
 * replace a collection directly.
 */
public class Bmr
{
    // Collections of BMR entities.
    public Vector m_vBootServer = new Vector();
    /**
     * Every collection is created when the object is built, so a new instance exposes empty
     * Vectors rather than nulls. Code that reads a table with no rows can iterate it without a
     * null check.
     */
    public Vector m_vCurrentVersion = new Vector();
    public Vector m_vSupport = new Vector();
    public Vector m_vLoadFile = new Vector();
    public Vector m_vSrt = new Vector();
    public Vector m_vBi = new Vector();
    public Vector m_vConfig = new Vector();
    public Vector m_vRegistryKey = new Vector();
    public Vector m_vPackage = new Vector();
    public Vector m_vPackageWinPeCompatibility = new Vector();
    public Vector m_vWinPeCompatibilityRule = new Vector();
    public Vector m_vVolumeInfo = new Vector();
    public Vector m_vNetwork = new Vector();
    public Vector m_vConfigEditSession = new Vector();
    public Vector m_vConfigPackage = new Vector();
    public Vector m_vConfigVolume = new Vector();
    public Vector m_vEsm = new Vector();
    public Vector m_vEsmConf = new Vector();
    public Vector m_vSystem = new Vector();
    public Vector m_vWindowsSystem = new Vector();
    public Vector m_vConfigFileList = new Vector();
    public Vector m_vPackageFileList = new Vector();
    public Vector m_vWindowsDriver = new Vector();
    public Vector m_vWindowsServicePack = new Vector();
    public Vector m_vWindowsHotFix = new Vector();
    public Vector m_vDiscoverTask = new Vector();
    public Vector m_vDiscoverTaskLog = new Vector();
    public Vector m_vRestoreTask = new Vector();
    public Vector m_vRestoreTaskLog = new Vector();
    public Vector m_vRestoreOptions = new Vector();
    public Vector m_vDiscoverOptions = new Vector();
    public Vector m_vRegistryValue = new Vector();
    public Vector m_vWfp = new Vector();
    public Vector m_vEmbeddedWfpPackage = new Vector();
    public Vector m_vEmbeddedSrtPackage = new Vector();
    public Vector m_vNetworkInterface = new Vector();
    public Vector m_vNetworkIdentity = new Vector();
    public Vector m_vAutomationControl = new Vector();
    public Vector m_vAutomationData = new Vector();
    public Vector m_vGateway = new Vector();
    public Vector m_vHostList = new Vector();
    public Vector m_vDomainSearchList = new Vector();
    public Vector m_vCluster = new Vector();
    public Vector m_vClusterNode = new Vector();
    public Vector m_vClusterGroup = new Vector();
    public Vector m_vClusterResource = new Vector();
    public Vector m_vSharedIpAddress = new Vector();
    public Vector m_vSharedDevice = new Vector();
    public Vector m_vFileContent = new Vector();
    public Vector m_vRestoreConfigFile = new Vector();
    public Vector m_vClientCustomFile = new Vector();
    public Vector m_vSaveConfigFile = new Vector();
    public Vector m_vPackageFile = new Vector();
    public Vector m_vEpFile = new Vector();
    public Vector m_vDosFile = new Vector();
    public Vector m_vConfigKey = new Vector();
    public Vector m_vSrtKey = new Vector();
    public Vector m_vPnpInfo = new Vector();
    public Vector m_vSrtPnpInfo = new Vector();
    public Vector m_vWindowsDevice = new Vector();
    public Vector m_vDeviceIds = new Vector();
    public Vector m_vPackageToDeviceIds = new Vector();
    public Vector m_vWindowsDeviceToDeviceIds = new Vector();
    public Vector m_vCustomFloppyFile = new Vector();
    public Vector m_vVolumeSet = new Vector();
    public Vector m_vAixVolumeGroup = new Vector();
    public Vector m_vLinuxVolumeGroup = new Vector();
    public Vector m_vHpuxVolumeGroup = new Vector();
    public Vector m_vSolarisDiskGroup = new Vector();
    public Vector m_vWindowsDiskGroup = new Vector();
    public Vector m_vVxvmDiskGroup = new Vector();
    public Vector m_vSfwDiskGroup = new Vector();
    public Vector m_vSvmDiskSet = new Vector();
    public Vector m_vSvmHotSparePool = new Vector();
    public Vector m_vSharedLinuxVolumeGroup = new Vector();
    public Vector m_vSharedAixVolumeGroup = new Vector();
    public Vector m_vSharedHpuxVolumeGroup = new Vector();
    public Vector m_vSharedVxvmDiskGroup = new Vector();
    public Vector m_vSharedSfwDiskGroup = new Vector();
    public Vector m_vSharedSvmDiskSet = new Vector();
    public Vector m_vSharedWindowsDiskGroup = new Vector();
    public Vector m_vWindowsVolume = new Vector();

    /**
     * Empties every collection in place instead of allocating new ones. Code still holding a
     * reference to one of these Vectors therefore sees it become empty as well. A newly added
     * collection field needs a matching clear here, or its rows survive the reset and mix with
     * whatever is loaded next. Each Vector locks only for the duration of its own clear call.
     * Another thread can therefore see some tables already emptied and others still full while
     * this method runs. If a field has been set to null, the clear on it throws
     * NullPointerException and every clear after it is skipped.
     */
    public void clearAll()
    {
        // No clear here depends on another, so the order carries no meaning beyond keeping related
        // tables together.
        m_vBootServer.clear();
        m_vCurrentVersion.clear();
        m_vSupport.clear();
        m_vLoadFile.clear();
        m_vSrt.clear();
        m_vBi.clear();
        m_vConfig.clear();
        m_vRegistryKey.clear();
        m_vPackage.clear();
        m_vPackageWinPeCompatibility.clear();
        m_vWinPeCompatibilityRule.clear();
        m_vVolumeInfo.clear();
        m_vNetwork.clear();
        m_vConfigEditSession.clear();
        m_vConfigPackage.clear();
        m_vConfigVolume.clear();
        m_vEsm.clear();
        m_vEsmConf.clear();
        m_vSystem.clear();
        m_vWindowsSystem.clear();
        m_vConfigFileList.clear();
        m_vPackageFileList.clear();
        m_vWindowsDriver.clear();
        m_vWindowsServicePack.clear();
        m_vWindowsHotFix.clear();
        m_vDiscoverTask.clear();
        m_vDiscoverTaskLog.clear();
        m_vRestoreTask.clear();
        m_vRestoreTaskLog.clear();
        m_vRestoreOptions.clear();
        m_vDiscoverOptions.clear();
        m_vRegistryValue.clear();
        m_vWfp.clear();
        m_vEmbeddedWfpPackage.clear();
        m_vEmbeddedSrtPackage.clear();
        m_vNetworkInterface.clear();
        m_vNetworkIdentity.clear();
        m_vAutomationControl.clear();
        m_vAutomationData.clear();
        m_vGateway.clear();
        m_vHostList.clear();
        m_vDomainSearchList.clear();
        m_vCluster.clear();
        m_vClusterNode.clear();
        m_vClusterGroup.clear();
        m_vClusterResource.clear();
        m_vSharedIpAddress.clear();
        m_vSharedDevice.clear();
        m_vFileContent.clear();
        m_vRestoreConfigFile.clear();
        m_vClientCustomFile.clear();
        m_vSaveConfigFile.clear();
        m_vPackageFile.clear();
        m_vEpFile.clear();
        m_vDosFile.clear();
        m_vConfigKey.clear();
        m_vSrtKey.clear();
        m_vPnpInfo.clear();
        m_vSrtPnpInfo.clear();
        m_vWindowsDevice.clear();
        m_vDeviceIds.clear();
        m_vPackageToDeviceIds.clear();
        m_vWindowsDeviceToDeviceIds.clear();
        m_vCustomFloppyFile.clear();
        m_vVolumeSet.clear();
        m_vAixVolumeGroup.clear();
        m_vLinuxVolumeGroup.clear();
        m_vHpuxVolumeGroup.clear();
        m_vSolarisDiskGroup.clear();
        m_vWindowsDiskGroup.clear();
        m_vVxvmDiskGroup.clear();
        m_vSfwDiskGroup.clear();
        m_vSvmDiskSet.clear();
        m_vSvmHotSparePool.clear();
        m_vSharedLinuxVolumeGroup.clear();
        m_vSharedAixVolumeGroup.clear();
        m_vSharedHpuxVolumeGroup.clear();
        m_vSharedVxvmDiskGroup.clear();
        m_vSharedSfwDiskGroup.clear();
        m_vSharedSvmDiskSet.clear();
        m_vSharedWindowsDiskGroup.clear();

        // The same rule holds for every table from here on: each must be cleared once. A table
        // left out keeps its old rows after a reset.
        m_vSharedSolarisDiskGroup.clear();
        m_vLinuxLogicalVolume.clear();
        m_vAixLogicalVolume.clear();
        m_vHpuxLogicalVolume.clear();
        m_vWindowsVolume.clear();
        m_vSolarisVolume.clear();
        m_vVxvmVolume.clear();
        m_vSfwVolume.clear();
        m_vSvmVolume.clear();
        m_vSharedLinuxLogicalVolume.clear();
        m_vSharedAixLogicalVolume.clear();
        m_vSharedHpuxLogicalVolume.clear();
        m_vSharedWindowsVolume.clear();
        m_vSharedSolarisVolume.clear();
        m_vSharedVxvmVolume.clear();
        m_vSharedSfwVolume.clear();
        m_vSharedSvmVolume.clear();
        m_vLinuxFileSystem.clear();
        m_vAixFileSystem.clear();
        m_vHpuxFileSystem.clear();
        m_vWindowsFileSystem.clear();
        m_vSolarisFileSystem.clear();
        m_vVxvmFileSystem.clear();
        m_vSfwFileSystem.clear();
        m_vSvmFileSystem.clear();
        m_vLinuxMountPoint.clear();
        m_vAixMountPoint.clear();
        m_vHpuxMountPoint.clear();
        m_vSolarisMountPoint.clear();
        m_vWindowsMountPoint.clear();
        m_vVxvmMountPoint.clear();
        m_vSfwMountPoint.clear();
        m_vSvmMountPoint.clear();
        m_vLinuxSharedMount.clear();
        m_vAixSharedMount.clear();
        m_vHpuxSharedMount.clear();
        m_vSolarisSharedMount.clear();
        m_vWindowsSharedMount.clear();
        m_vVxvmSharedMount.clear();
        m_vSfwSharedMount.clear();
        m_vSvmSharedMount.clear();
        m_vAixPhysicalVolume.clear();
        m_vLinuxDisk.clear();
        m_vHpuxPhysicalVolume.clear();
        m_vHpuxPhysicalVolumePartition.clear();
        m_vSolarisDisk.clear();
        m_vWindowsDisk.clear();
        m_vVxvmDisk.clear();
        m_vSfwDisk.clear();
        m_vSvmDisk.clear();
        m_vSharedLinuxDisk.clear();
        m_vSharedAixPhysicalVolume.clear();
        m_vSharedHpuxPhysicalVolume.clear();
        m_vSharedWindowsDisk.clear();
        m_vSharedSolarisDisk.clear();
        m_vSharedVxvmDisk.clear();
        m_vSharedSfwDisk.clear();
        m_vSharedSvmDisk.clear();
        m_vAixPlex.clear();
        m_vHpuxPlex.clear();
        m_vSolarisPlex.clear();
        m_vWindowsPlex.clear();
        m_vSvmPlex.clear();
        m_vSfwPlex.clear();
        m_vVxvmPlex.clear();
        m_vAixSubDisk.clear();
        m_vHpuxSubDisk.clear();
        m_vSolarisSlice.clear();
        m_vWindowsRegion.clear();
        m_vSfwSubDisk.clear();
        m_vVxvmSubDisk.clear();
        m_vSvmSoftPartition.clear();
        m_vSvmSubDisk.clear();
        m_vSolarisSwap.clear();
        m_vLinuxPartition.clear();
        m_vLinuxMultiDevice.clear();
        m_vLinuxPhysicalVolume.clear();
        m_vLinuxLogicalExtent.clear();
        m_vLinuxPartitionToMultiDevice.clear();
        m_vLinuxDiskToMultiDevice.clear();
        m_vLinuxPartitionToPhysicalVolume.clear();
        m_vLinuxFileSystemToLogicalVolume.clear();
        m_vLinuxFileSystemToMultiDevice.clear();
        m_vLinuxFileSystemToPartition.clear();
        m_vLinuxMultiDeviceToPhysicalVolume.clear();
        m_vLinuxDiskToPhysicalVolume.clear();
        m_vLinuxScsiDriver.clear();
        m_vLinuxBootLoader.clear();
        m_vLinuxBootLoaderToDisk.clear();
        m_vLinuxBootLoaderToPartition.clear();
        m_vSubvolume.clear();
        m_vSubvolumeMountPoint.clear();
        m_vQuotaGroup.clear();
        m_vVxvmHpuxDiskAccess.clear();
        m_vVxvmAixDiskAccess.clear();
        m_vVxvmSolarisDiskAccess.clear();
        m_vVxvmSolarisSliceAccess.clear();
        m_vSvmHotSpareUsage.clear();
        m_vSvmHost.clear();
        // Request, response and error tables are emptied along with the stored entities. After a
        // reset, no rows from an earlier exchange remain in them.
        m_vQueryRequest.clear();
        m_vTransactionRequest.clear();
        m_vBinaryFileBlock.clear();
        m_vOverRide.clear();
        m_vEventLog.clear();
        m_vNbuVersionSupport.clear();
        m_vErrorResponse.clear();
        m_vErrorResponseArgument.clear();

        // Clear solaris zone related vectors
        m_vSolarisZone.clear();
        m_vSolarisZoneDevice.clear();
        m_vSolarisZoneFileSystem.clear();
        m_vSolarisZoneNetwork.clear();
        m_vSolarisZoneDeviceToSolarisSlice.clear();
        m_vSolarisZoneDeviceToSvmVolume.clear();
        m_vSolarisZoneDeviceToVxvmVolume.clear();
        m_vSolarisZoneFileSystemToSolarisSlice.clear();
        m_vSolarisZoneFileSystemToSvmVolume.clear();
        m_vSolarisZoneFileSystemToVxvmVolume.clear();

        // Clear VxVM tag tables
        m_vVxvmDiskGroupTag.clear();
        m_vVxvmDiskTag.clear();

        // Clear Solaris native disk tables
        m_vSolarisNativeDisk.clear();
        m_vSolarisNativePartition.clear();

        // Clear zfs related tables
        m_vZfsStoragePool.clear();
        m_vZfsDeviceToStoragePool.clear();
        m_vZfsStoragePoolDevice.clear();
        m_vZfsStoragePoolDeviceToSolarisDisk.clear();
        m_vZfsStoragePoolDeviceToSolarisSlice.clear();
        m_vZfsFileSystem.clear();
        m_vZfsVolume.clear();
        m_vZfsUserProperty.clear();

        // Clear Windows DNS relationship table
        m_vWindowsDNSToNetworkInterface.clear();

        // Clear restore task tables
        m_vP2VRestoreTask.clear();
        m_vDiskToDataStoreMap.clear();
        m_vVmwareProfileOptions.clear();

        // Clear restore task log tables
        m_vP2VRestoreTaskLog.clear();
        m_vDiskToDataStoreMapLog.clear();

        // Clear Windows Partition Database table
        m_vWindowsPartitionDatabase.clear();

        // Clear Windows Storage tables
        m_vWindowsStorageProvider.clear();
        m_vWindowsStorageSubsystem.clear();
        m_vWindowsStoragePool.clear();
        m_vWindowsPhysicalDisk.clear();
        m_vWindowsStoragePoolToPhysicalDisk.clear();
        m_vWindowsVirtualDisk.clear();
        m_vWindowsVirtualDiskToPhysicalDisk.clear();
        m_vWindowsPhysicalDiskToWindowsDisk.clear();
        m_vWindowsVirtualDiskToWindowsDisk.clear();
        m_vWindowsStorageTierTemplate.clear();
        m_vWindowsVirtualDiskToStorageTier.clear();
        m_vWindowsResiliencySettings.clear();
    }

}
