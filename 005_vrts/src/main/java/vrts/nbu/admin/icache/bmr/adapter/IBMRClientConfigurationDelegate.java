/*
 * Declares the calls a BMR screen makes for client configurations: listener registration, reading,
 * refreshing, creating and deleting configurations, discovery, mapping disks, volume groups, pools
 * and network settings of a configuration, and converting a client to a virtual machine. Six
 * add/remove pairs register model, verification and device id listeners. Most operations return
 * void and take a PortalExceptionListener as the last argument, so their outcome does not come
 * back as a return value. The get methods that return Config[] or Bmr take no listener, and
 * convertToVirtualMachine is the one call that declares PortalException and returns a boolean.
 */
package vrts.nbu.admin.icache.bmr.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier;
import vrts.nbu.admin.bmr.DDRRemoveActionArgSup;
import vrts.nbu.admin.bmr.DDRVolWizArgSup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.bpVMReq.adapter.BMRVMReqListener;

/**
 * The BMR client configuration operations that the BMR screens call
 * (configurations, discovered configurations and dissimilar disk restore mapping).
 */
public interface IBMRClientConfigurationDelegate {

    /**
     * Listener registration comes in add/remove pairs keyed by listener type; the five pairs here
     * and the device id pair further down are the only registration calls of this interface.
     */
    public void addConfigVerificationListener(BMRConfigVerificationListener l);
    public void removeConfigVerificationListener(BMRConfigVerificationListener l);
    public void addClientConfigurationModelListener(BMRClientConfigurationModelListener l);
    public void removeClientConfigurationModelListener(BMRClientConfigurationModelListener l);
    public void addDiscoveredConfigModelListener(BMRDiscoveredConfigModelListener l);
    public void removeDiscoveredConfigModelListener(BMRDiscoveredConfigModelListener l);
    public void addDDRDisksModelListener(BMRDDRDisksModelListener l);
    public void removeDDRDisksModelListener(BMRDDRDisksModelListener l);
    public void addDDRLayoutsModelListener(BMRDDRLayoutsModelListener l);
    public void removeDDRLayoutsModelListener(BMRDDRLayoutsModelListener l);
    /**
     * Returns the configurations of the named client directly, with no listener;
     * refreshClientConfigurationInfo is the listener-taking call for the same client name.
     */
    public Config[] getClientConfigurations(String client);
    public void refreshClientConfigurationInfo(String client, PortalExceptionListener listener);
    /**
     * Deletes several configurations of one client in one call; here the client is a name string,
     * while initializeConfig takes a Client object.
     */
    public void deleteConfigurations(String client, Config[] configs, PortalExceptionListener listener);
    /**
     * The source is given both as a Config and as a client name string, while the target client is
     * a Client object; what is passed through as an int.
     */
    public void initializeConfig(Config config, Client client, Config sourceConfig, String sourceClientName, int what, PortalExceptionListener listener);
    /**
     * The new configuration is built from origConfigName of clientName; the end date is a long
     * epoch value and isB2VClient is passed as a flag.
     */
    public void newConfig(String newConfigName, String clientName, String origConfigName, String policyName, long epochEndDate, boolean isB2VClient, PortalExceptionListener listener);
    /**
     * Takes the configuration by its numeric id rather than as a Config object.
     */
    public void getDiscConfigForAutoInitialize(long configId, PortalExceptionListener listener);
    /**
     * These two calls take no listener and return nothing; the first is limited to one Client, the
     * second takes no argument at all.
     */
    public void deleteConfigCacheForClient(Client client);
    public void deleteCompleteConfigCache();
    /**
     * Returns a Bmr for the Config directly, with no listener.
     */
    public Bmr getConfigDetails(Config config);
    /**
     * The two refreshConfigDetails overloads take the configuration as a Config or as its long id;
     * both pass refreshBMRPackage after the listener.
     */
    public void refreshConfigDetails(Config config, PortalExceptionListener listener, boolean refreshBMRPackage);
    public void refreshConfigDetails(long id, PortalExceptionListener listener, boolean refreshBMRPackage);
    /**
     * Unlike refreshClientConfigurationInfo, this refresh has no client argument, and
     * deleteDiscoveredConfig below takes several Config at once.
     */
    public void refreshDiscoveredConfigInfo(PortalExceptionListener listener);
    public void deleteDiscoveredConfig(Config[] configs, PortalExceptionListener listener);
    /**
     * All network settings are passed as strings (addresses, netmask, gateways, MAC), together
     * with the SRT name, the name of the configuration to create, the console device, the
     * architecture and the logging and runEP flags.
     */
    public void prepareToDiscover(String ipAddr, String netmask, String defaultGateway, String nbuMasterServerIPAddress, String nbuMasterServerGateway, String macAddr, String srt, String newConfigName, boolean logging, boolean runEP, String consoleDeviceName, String architecture, PortalExceptionListener listener);
    /**
     * Each fetchDisksForMapping call takes the source object to map and the caller's Vector of
     * disks; the Vector is raw, so its element type is set by the callers.
     */
    public void fetchDisksForMappingVolume(DDRVolWizArgSup wizArgSup, Vector v_Disks, PortalExceptionListener listener);
    public void fetchViableLayouts(DDRVolWizArgSup wizArgSup, PortalExceptionListener listener);
    /**
     * The two overloads tell volume group kinds apart by type: a DiskGroup comes with a boolean
     * auto flag, a LinuxVolumeGroup with an int mapOption.
     */
    public void fetchDisksForMappingVG(DiskGroup dg, Config conf, boolean auto, Vector v_Disks, PortalExceptionListener listener);
    public void fetchDisksForMappingVG(LinuxVolumeGroup dg, Config conf, int mapOption, Vector v_Disks, PortalExceptionListener listener);
    public void fetchDisksForMappingZfsPool(ZfsStoragePool sp, Config conf, Vector v_Disks, PortalExceptionListener listener);
    public void fetchDisksForMappingDisk(Disk sourceDisk, Config conf, boolean mapAllVols, Vector v_Disks, PortalExceptionListener listener);
    /**
     * Mirrors the fetch overloads: a DiskGroup is mapped onto Disk objects with auto and
     * simplifyVG flags, while the LinuxVolumeGroup overload below names its physical volumes as
     * strings.
     */
    public void mapVG(DiskGroup dg, Disk[] disks, Config conf, boolean auto, boolean simplifyVG, PortalExceptionListener listener);
    public void mapVG(LinuxVolumeGroup vg, String[] pvs, Config conf, int mapOption, PortalExceptionListener listener);
    /**
     * Volume, ZFS pool and partition mapping each take one DDRVolWizArgSup, the same argument type
     * that fetchViableLayouts and fetchDisksForMappingVolume take.
     */
    public void mapVolume(DDRVolWizArgSup wizArgSup, PortalExceptionListener listener);
    public void mapZfsStoragePool(DDRVolWizArgSup wizArgSup, PortalExceptionListener listener);
    public void mapPartition(DDRVolWizArgSup wizArgSup, PortalExceptionListener listener);
    /**
     * Takes the target disks as a raw Vector, whereas mapVG for a DiskGroup takes a Disk[].
     */
    public void mapDisk(Disk sourceDisk, Config conf, Vector targetDisks, boolean mapAllVols, PortalExceptionListener listener);
    /**
     * The length is a long and createPart is passed as a flag.
     */
    public void addPV(Disk disk, Config conf, long length, boolean createPart, PortalExceptionListener listener);
    /**
     * The second overload adds boolRemoveDisk; removeLinuxPVs below removes physical volumes by
     * name instead.
     */
    public void removeResource(DDRRemoveActionArgSup argSup, PortalExceptionListener listener);
    public void removeResource(DDRRemoveActionArgSup argSup, boolean boolRemoveDisk, PortalExceptionListener listener);
    public void removeLinuxPVs(Config configObj, String[] pvNames, PortalExceptionListener listener);
    /**
     * The attribute to change is chosen by the int attribToModify.
     */
    public void modifyDiskAttributes(int attribToModify, Disk targetDisk, Config conf, PortalExceptionListener listener);
    /**
     * mapNetworkInterface and changeNetworkInterface take the same arguments: the interface, the
     * MAC address as a string and the dhcp and boot flags.
     */
    public void mapNetworkInterface(Config conf, NetworkInterface nic, String macAddress, boolean dhcp, boolean boot, PortalExceptionListener listener);
    /**
     * Has an overload without refreshNeeded; operationOnLicenseKey uses the same argument supplier
     * type.
     */
    public void changeResourceAttributes(DDRChangePropertiesArgSupplier changePropSupl, boolean refreshNeeded, PortalExceptionListener listener);
    public void changeResourceAttributes(DDRChangePropertiesArgSupplier changePropSupl, PortalExceptionListener listener);
    public void operationOnLicenseKey(DDRChangePropertiesArgSupplier changePropSupl, boolean refreshNeeded, PortalExceptionListener listener);
    public void changeNetworkInterface(Config conf, NetworkInterface nic, String macAddress, boolean dhcp, boolean boot, PortalExceptionListener listener);
    public void removeAllNetworkIdsOfInterface(Config conf, NetworkInterface nic, PortalExceptionListener listener);
    /**
     * Takes the interfaces as a raw Vector rather than an array.
     */
    public void unmapAllNetworkIInterfaces(Config config, Vector nics, PortalExceptionListener listener);
    public void addNetworkIdentity(Config conf, NetworkIdentity id, String ipAddress, NetworkInterface nic, String netmask, String fqdn, PortalExceptionListener listener);
    /**
     * Differs from addNetworkIdentity only by orgIp, the address being replaced.
     */
    public void changeNetworkIdentity(Config conf, String orgIp, NetworkIdentity id, String ipAddress, NetworkInterface nic, String netmask, String fqdn, PortalExceptionListener listener);
    public void addHost(HostList hostArgs, String nicname, Config conf, PortalExceptionListener listener);
    /**
     * The host to change is named by orgName and orgRole, and newNicName can differ from nicname.
     */
    public void changeHost(HostList hostArgs, String orgName, String nicname, String newNicName, int orgRole, Config conf, PortalExceptionListener listener);
    /**
     * Both the old and the new Esm are passed.
     */
    public void changeNBUClientProperties(Config conf, Esm oldEsm, Esm newEsm, PortalExceptionListener listener);
    public void addGateway(Gateway gateway, NetworkInterface nic, Config conf, PortalExceptionListener listener);
    /**
     * The gateway to change is named by orgGateawayName; the default gateway below is a long, not
     * a Gateway object.
     */
    public void changeGateway(Gateway newGateway, NetworkInterface nic, String orgGateawayName, Config conf, PortalExceptionListener listener);
    public void changeDefaultGateway(Config conf, long newGatewayIP, PortalExceptionListener listener);
    /**
     * CPU units are an int, the RAM size a long.
     */
    public void changeCPU(Config conf, int newCPUUnits, PortalExceptionListener listener);
    public void changeRAMSize(Config conf, long newRAMSize, PortalExceptionListener listener);
    /**
     * The fully qualified Config here is the same vrts.nbu.admin.bmr.db.Config imported above.
     */
    public void addPackage(vrts.nbu.admin.bmr.db.Config conf, vrts.nbu.admin.bmr.db.Package pack, PortalExceptionListener listener);
    public void removePackage(vrts.nbu.admin.bmr.db.Config conf, vrts.nbu.admin.bmr.db.Package pack, PortalExceptionListener listener);
    /**
     * skipTextMode and useBmrDiscovered are Boolean objects, so null is a possible argument
     * alongside true and false.
     */
    public void changePackage(Config conf, vrts.nbu.admin.bmr.db.Package pack, Boolean skipTextMode, Boolean useBmrDiscovered, PortalExceptionListener listener);
    public void getConfigSystemInfo(String clientName, PortalExceptionListener listener);
    public void validateClientConfig(Client client, Config config, PortalExceptionListener listener);
    /**
     * Takes a numeric id; the listeners for device ids are registered with the pair below.
     */
    public void fetchDeviceIdList(long id, PortalExceptionListener listener);
    public void addDeviceIdsRefreshListener(BMRDeviceIdsRefreshListener l);
    public void removeDeviceIdsRefreshListener(BMRDeviceIdsRefreshListener l);
    /**
     * Solaris native partitions have their own map and fetch calls, with the same argument shapes
     * as mapVolume and fetchDisksForMappingVolume.
     */
    public void mapSolarisNativePartition(DDRVolWizArgSup wizArgSup, PortalExceptionListener listener);
    public void fetchDisksForMapSolNativePartition(DDRVolWizArgSup wizArgSup, Vector v_Disks, PortalExceptionListener listener);
    /**
     * Takes a BMRVMReqListener first rather than a PortalExceptionListener last; the VMware target
     * is given as strings and networkList is a raw ArrayList.
     */
    public void doP2VPreRestoreValidation(BMRVMReqListener listener, String cyviRaRecoveryHost, String esxServer, String vcServer, String toolPath, String dataStore, String folder, String resourcePool, String dataCentre, ArrayList networkList, String diskFormat, boolean overWriteVM, boolean isPowerOnVM, boolean stripeNwInterfaces);
    /**
     * Shares the overwrite, power-on and interface stripping flags with the validation call above
     * and adds isSystemOnly; renameListArray is a List of strings.
     */
    public boolean convertToVirtualMachine(String cilentName, String configName, String proxy, String vmServer, String veProfileName, List<String> renameListArray, boolean overWriteVM, boolean isPowerOn, boolean stripeNwInterfaces, boolean isSystemOnly) throws PortalException;

} // IBMRClientConfigurationDelegate
