/*
 * Declares the BMR client-configuration operations on a Config and its parts: disks, volume and
 * disk groups, ZFS pools, network interfaces and identities, hosts, gateways, packages and VMware
 * profile options. Every method except convertToVirtualMachine returns a ServerPacket, and
 * convertToVirtualMachine returns a boolean. Only doP2VPreRestoreValidation,
 * insertVmwareProfileOptions and convertToVirtualMachine declare PortalException, so callers of
 * the rest handle no checked exception. Many operations take the Config being changed as an
 * argument alongside the resource to change.
 */
package vrts.nbu.admin.icache.intf;

import java.util.List;
import java.util.Vector;

import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.VmwareProfileOptions;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.icache.ServerPacket;

public interface IBMRClientConfigurationPortal {
    /**
     * Looks up by client name only, whereas getConfigDetails takes a numeric config ID and an
     * isClient flag.
     */
    public ServerPacket getClientConfigurations(String clientName);

    // CONFIGURATIONS TAB OPERATIONS
    public ServerPacket deleteConfigurations(Config[] configs);

    public ServerPacket initializeConfig(String configName, String clientName, String masterServerName, String domainName, int flags);

    public ServerPacket getConfigDetails(long configID, boolean isClient);

    /**
     * Takes both a name and a caller-supplied numeric newConfigID, plus the bREmulation flag.
     */
    public ServerPacket newConfig(String clientName, String MasterServer, String ConfigName, String ClientOS,
                                  long newConfigID, boolean bREmulation);

    public ServerPacket getConfigObject(String ConfigName, String ClientOS);

    /**
     * Keyed by a long config ID, unlike getConfigObject, which takes a name and an OS string.
     */
    public ServerPacket getDiscConfigForAutoInitialize(long ConfigID);

    public ServerPacket getDiscoveredConfigs(boolean bDiscoverNew);

    /**
     * Has twelve positional parameters, ten of them Strings including the credentials, so swapping
     * two String arguments still compiles.
     */
    public ServerPacket prepareToDiscover(String ConfigName, String ClientOS, String MasterServer,
                                          String inputFileNumber, String flags, String path_name,
                                          String offset, String domainName, boolean ciscoOnly, boolean bGui,
                                          String currentUser, String currentPassword);

    /**
     * Takes all wizard arguments in one DDRVolWizArgSup; mapVolume, mapZfsStoragePool,
     * mapPartition and mapSolarisNativePartition take the same type.
     */
    public ServerPacket fetchViableLayouts(vrts.nbu.admin.bmr.DDRVolWizArgSup arg);

    /**
     * Takes the same DDRVolWizArgSup argument as fetchViableLayouts plus a raw Vector ndoList,
     * whose element type is not checked at compile time.
     */
    public ServerPacket fetchDisksForMappingVolume(vrts.nbu.admin.bmr.DDRVolWizArgSup arg, Vector ndoList);

    /**
     * Overloaded with the LinuxVolumeGroup version below, so the compile-time type of the first
     * argument picks the overload. The third argument also differs: a boolean here and an int
     * offset there.
     */
    public ServerPacket fetchDisksForMappingVG(DiskGroup vg,
                                               Config conf,
                                               boolean isUnallocated,
                                               Vector ndoList);

    public ServerPacket fetchDisksForMappingVG(LinuxVolumeGroup linuxVolumeGroup,
                                               Config config,
                                               int inputVGOffset,
                                               java.util.Vector ndoList);

    public ServerPacket fetchDisksForMappingZfsPool(ZfsStoragePool myZfsStoragePool, Config
        config, Vector ndoList);

    public ServerPacket fetchDisksForMappingDisks(Disk disk, Config config, boolean
        bHideMapped, Vector ndoList);

    // MAP TO DISK OPERATIONS
    public ServerPacket mapVG(DiskGroup
        argVg, Disk[] selectedDisks, Config argRDO, boolean mapAsData, boolean bForce);

    /**
     * This Linux overload of mapVG takes the selected disks as String names with an int byte
     * offset, whereas the DiskGroup overload takes Disk objects and two boolean flags.
     */
    public ServerPacket mapVG(LinuxVolumeGroup linuxVolumeGroup, String[] selectedDisk, Config config, int OffSetBytes);

    public ServerPacket mapVolume(vrts.nbu.admin.bmr.DDRVolWizArgSup argsup);

    public ServerPacket mapZfsStoragePool(vrts.nbu.admin.bmr.DDRVolWizArgSup supplier);

    public ServerPacket mapPartition(vrts.nbu.admin.bmr.DDRVolWizArgSup argSup);

    public ServerPacket mapDisk(Disk disk,
                                Config argRDO,
                                Vector argMappingVec,
                                boolean bMapAsData);

    public ServerPacket addPV(Disk disk, Config argRDO, long argObjSize, boolean isLikelyMultiMap);

    public ServerPacket removeResource(vrts.nbu.admin.bmr.DDRRemoveActionArgSup arg);

    public ServerPacket operationOnResource(vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier argChangePropertiesArgSupplier);

    public ServerPacket removeLinuxPVs(vrts.nbu.admin.bmr.db.Config configToBeModified, String[] pvNames);

    /**
     * opType is an int chosen by the caller, and the interface does not restrict its range.
     */
    public ServerPacket modifyDiskAttributes(int opType, Disk object, Config config);

    /**
     * Has the same parameter types in the same order as changeNetworkInterface, so only the method
     * name and the meaning the implementation gives the final boolean tell them apart.
     */
    public ServerPacket mapNetworkInterface(Config config, NetworkInterface
        intfToMap, String propObj, boolean useDhcp, boolean changeFromDhcp);

    public ServerPacket changeResourceAttributes(vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier argsup);

    public ServerPacket changeNetworkInterface(Config config, NetworkInterface
        intfReplaced, String propObj, boolean useDhcp, boolean isForced);

    public ServerPacket removeAllNetworkIdsOfInterface(Config config, NetworkInterface
        intfToRemoveIDsFrom);

    /**
     * The argument order differs from changeNetworkIdentity although both take several Strings and
     * a NetworkInterface, so a call copied between them would still compile with misplaced
     * arguments.
     */
    public ServerPacket addNetworkIdentity(Config thisConfig, NetworkIdentity newNetworkIdentityArg, String newIdentityAdded, NetworkInterface
        intfToMap, String oldNetworkIdentityReplaced, String networkIDType);

    public ServerPacket changeNetworkIdentity(Config config, String interfaceChanged, NetworkIdentity identityToChange, String
        oldNetworkIdentity, NetworkInterface intfToMap, String newNetworkIdentity, String networkIDType);

    public ServerPacket addHost(HostList hostTable, String oldHostAdded, Config config);

    public ServerPacket changeHost(HostList hostTable, String oldHostValue, String newHostValue, String hostReplaced, int
        hostIndex, Config config);

    public ServerPacket changeNBUClientProperties(Config oldConfig, Esm oldEsmInfo, Esm newEsmInfo);

    public ServerPacket addGateway(Gateway gwToMap, NetworkInterface intfToMap, Config config);

    public ServerPacket changeGateway(Gateway gwToChange, NetworkInterface intfToMap, String oldGwReplaced, Config config);


    /**
     * changeDefaultGateway, changeCPU and changeRAMSize each take the existing Config plus one
     * number: a long gateway ID, an int CPU count or a long size.
     */
    public ServerPacket changeDefaultGateway(Config oldConfig, long gwID);

    public ServerPacket changeCPU(Config oldConfig, int cpuCount);

    public ServerPacket changeRAMSize(Config oldConfig, long size);

    public ServerPacket addPackage(Config config, vrts.nbu.admin.bmr.db.Package argPkg);

    public ServerPacket removePackage(Config config, vrts.nbu.admin.bmr.db.Package pkgToBeRemoved);

    /**
     * Takes boxed Boolean values, so null can be passed; how null is handled is left to the
     * implementation.
     */
    public ServerPacket changePackage(Config config, vrts.nbu.admin.bmr.db.Package pkgToBeReplaced, Boolean newUseClientValue,
                                      Boolean newSyncBoolean);

    public ServerPacket getConfigPackages(Config argConfig);

    public ServerPacket getConfigSystemInfo(String clientName);

    public ServerPacket validateClientConfig(vrts.nbu.admin.bmr.Client client, Config clientConfig);

    public ServerPacket fetchDeviceIdList(long argClientConfigId);

    public ServerPacket mapSolarisNativePartition(vrts.nbu.admin.bmr.DDRVolWizArgSup arg);

    public ServerPacket fetchDisksForMapSolNativePartition(vrts.nbu.admin.bmr.DDRVolWizArgSup arg, Vector ndoList);

    /**
     * Has the same thirteen parameter types in the same order as insertVmwareProfileOptions, but
     * declares no checked exception, while the insert declares PortalException.
     */
    public ServerPacket getVmwareProfileOptions(String clientName, String username, String password, String vCenterDatacenter,
                                                        String vmNameValue, String targetHostName, String
                                                        targetDataStoreName, String targetNetworkName,
                                                        java.util.ArrayList requestedResourceList, String PreserveSUID,
                                                        boolean isHostChecked, boolean isEsxChecked, boolean isDiscover);

    public ServerPacket doP2VPreRestoreValidation(VmwareProfileOptions options)
        throws vrts.nbu.admin.icache.PortalException;

    public ServerPacket insertVmwareProfileOptions(String clientName,
                                                          String vcServerImageUser, String vcServerImagePassword,
                                                          String vCenterDatacenter, String vmNameValue,
                                                          String targetHostName, String targetDataStoreName,
                                                          String targetNetworkName,
                                                          java.util.ArrayList requestedResourceList,
                                                          String PreserveSUID, boolean isHostChecked,
                                                          boolean isEsxChecked, boolean isDiscover)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * The only method here that returns a boolean instead of a ServerPacket; SQL instances are
     * passed as a typed List of String.
     */
    public boolean convertToVirtualMachine(final String clientName, final String clientOS,
                                           final String vmwareProfileName, final String vCenterServerName,
                                           final String domainName, final List<String> selectedSQLInstances,
                                           final boolean useCyviRaCredentialsOption,
                                           final boolean dbBlocksTransportOption,
                                           final boolean performCheckpointOnly, final boolean addClientsToNetwork)
        throws vrts.nbu.admin.icache.PortalException;
}
