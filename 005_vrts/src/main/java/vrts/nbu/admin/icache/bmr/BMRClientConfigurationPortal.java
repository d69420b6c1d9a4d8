/*
 * Exposes the BMR client configuration operations of IBMRClientConfigurationPortal by forwarding
 * every call to one BMRClientConfigurationAgent built from the caller's Subject and server name.
 * No method adds logic of its own: arguments go through in the order received, and the agent's
 * result comes back unchanged. That result is a ServerPacket everywhere except
 * convertToVirtualMachine, which returns a boolean. The agent is the only state; it is created
 * once in the constructor and shared by every call on the same portal instance. Nothing here does
 * null checks, caching, locking or exception handling, so any such behaviour, and any exception a
 * call raises, comes from the agent.
 */
package vrts.nbu.admin.icache.bmr;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier;
import vrts.nbu.admin.bmr.DDRRemoveActionArgSup;
import vrts.nbu.admin.bmr.DDRVolWizArgSup;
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
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal;

public class BMRClientConfigurationPortal implements	IBMRClientConfigurationPortal {

	/**
	 * Only the constructor assigns this field, and nothing in this class reassigns it. It is
	 * therefore non-null for the life of any portal whose constructor returned, and every method
	 * dereferences it without a check.
	 */
	private BMRClientConfigurationAgent bmrClientConfigurationAgent_ = null;

	public BMRClientConfigurationPortal(Subject subject, String serverName) {
		// Each portal builds its own agent, so two portals created for the same server share no
		// agent state. The subject and serverName are handed over exactly as received, with no
		// validation here.
		bmrClientConfigurationAgent_ = new BMRClientConfigurationAgent(subject, serverName);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#getClientConfigurations(java.lang.String)
	 */
	@Override
	public ServerPacket getClientConfigurations(String client) {
		// The client string goes to the agent untouched, and the packet returned is the agent's
		// own object, not a new one.
		return bmrClientConfigurationAgent_.getClientConfigurations(client);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#deleteConfigurations(vrts.nbu.admin.bmr.db.Config[])
	 */
	@Override
	public ServerPacket deleteConfigurations(Config[] configs) {
		// Only the array reference is passed: this method makes no copy and checks neither for
		// null nor for an empty array.
		return bmrClientConfigurationAgent_.deleteConfigurations(configs);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#initializeConfig(java.lang.String, java.lang.String, java.lang.String, java.lang.String, int)
	 */
	@Override
	public ServerPacket initializeConfig(String configName,
			String clientName,
			String sourceConfigName,
			String sourceClientName,
			int what) {


		// All four names are String, so swapping the configName/clientName pair with the source
		// pair still compiles. The order must match the agent's parameter list. The int what is
		// forwarded with no range check; its meaning lies with the agent.
		return bmrClientConfigurationAgent_.initializeConfig (
				configName, clientName, sourceConfigName, sourceClientName, what);

	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#getConfigDetails(long, boolean)
	 */
	@Override
	public ServerPacket getConfigDetails(long configId, boolean refreshBMRPackage) {	
		// refreshBMRPackage has no effect in this class; it only travels with configId to the
		// agent.
		return bmrClientConfigurationAgent_.getConfigDetails(configId, refreshBMRPackage);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#newConfig(java.lang.String, java.lang.String, java.lang.String, java.lang.String, long, boolean)
	 */
	@Override
	public ServerPacket newConfig(String newConfigName,
			String clientName,
			String origConfigName,
			String policyName,
			long epochEndDate,
			boolean isB2VClient) {

		// epochEndDate is passed as a raw long with no conversion here, so the caller must already
		// supply it in the form the agent expects. Note that newConfigName is first here, while
		// getConfigObject takes clientName first.
		return bmrClientConfigurationAgent_.newConfig(newConfigName, clientName,
				origConfigName, policyName, epochEndDate, isB2VClient);

	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#getConfigObject(java.lang.String, java.lang.String)
	 */
	@Override
	public ServerPacket getConfigObject(String clientName, String newConfigName) {
		// Argument order is clientName, then newConfigName, the reverse of newConfig. Mixing the
		// two up compiles, because both are String.
		return bmrClientConfigurationAgent_.getConfigObject(clientName, newConfigName);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#getDiscConfigForAutoInitialize(long)
	 */
	@Override
	public ServerPacket getDiscConfigForAutoInitialize(long configId) {
		// configId is forwarded as a plain long, with no check that it is positive or known.
		return bmrClientConfigurationAgent_.getDiscConfigForAutoInitialize(configId);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#getDiscoveredConfigs(boolean)
	 */
	@Override
	public ServerPacket getDiscoveredConfigs(boolean b) {
		// The single boolean is forwarded as is; this class gives it no meaning.
		return bmrClientConfigurationAgent_.getDiscoveredConfigs(b);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#prepareToDiscover(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, boolean, java.lang.String, java.lang.String)
	 */
	@Override
	public ServerPacket prepareToDiscover(String ipAddr,
			String netmask,
			String defaultGateway,
			String nbuMasterServerIPAddress,
			String nbuMasterServerGateway,
			String macAddr,
			String srt,
			String newConfigName,
			boolean logging,
			boolean runEP,
			String consoleDeviceName,
			String architecture) {
		// Twelve arguments pass in declaration order, ten of them String and two boolean. Because
		// the compiler cannot tell these String parameters apart, reordering either list would
		// silently send, for example, the netmask where the default gateway is expected.
		return bmrClientConfigurationAgent_.prepareToDiscover (ipAddr,
				netmask,
				defaultGateway,
				nbuMasterServerIPAddress,
				nbuMasterServerGateway,
				macAddr,
				srt,
				newConfigName,
				logging,
				runEP,
				consoleDeviceName,
				architecture);

	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#fetchViableLayouts(vrts.nbu.admin.bmr.DDRVolWizArgSup)
	 */
	@Override
	public ServerPacket fetchViableLayouts(DDRVolWizArgSup wizArgSup) {
		// This is one of five methods here that take only a DDRVolWizArgSup, alongside mapVolume,
		// mapZfsStoragePool, mapPartition and mapSolarisNativePartition. Each sends it to a
		// different agent method.
		return bmrClientConfigurationAgent_.fetchViableLayouts(wizArgSup);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#fetchDisksForMappingVolume(vrts.nbu.admin.bmr.DDRVolWizArgSup, java.util.Vector)
	 */
	@Override
	public ServerPacket fetchDisksForMappingVolume(
			DDRVolWizArgSup wizArgSup,
			Vector v_Disks) {
		// v_Disks is a raw Vector, so neither this method nor its caller gets compile-time
		// checking of the element type.
		return bmrClientConfigurationAgent_.fetchDisksForMappingVolume(wizArgSup, v_Disks);


	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#fetchDisksForMappingVG(vrts.nbu.admin.bmr.db.DiskGroup, vrts.nbu.admin.bmr.db.Config, boolean, java.util.Vector)
	 */
	@Override
	public ServerPacket fetchDisksForMappingVG(DiskGroup dg,
			Config conf,
			boolean auto,
			Vector v_Disks) {
		// This overload takes a DiskGroup and a boolean. Java chooses between it and the
		// LinuxVolumeGroup/int overload at compile time from the static argument types; the
		// boolean versus int flag alone is enough to keep the two apart.
		return bmrClientConfigurationAgent_.fetchDisksForMappingVG(dg, conf, auto, v_Disks);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#fetchDisksForMappingVG(vrts.nbu.admin.bmr.db.LinuxVolumeGroup, vrts.nbu.admin.bmr.db.Config, int, java.util.Vector)
	 */
	@Override
	public ServerPacket fetchDisksForMappingVG(LinuxVolumeGroup dg, Config conf,
			int mapOption, Vector v_Disks) {
		// In the LinuxVolumeGroup overload, an int mapOption takes the place of the boolean auto
		// and is forwarded without any range check.
		return bmrClientConfigurationAgent_.fetchDisksForMappingVG(dg, conf, mapOption, v_Disks);

	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#fetchDisksForMappingZfsPool(vrts.nbu.admin.bmr.db.ZfsStoragePool, vrts.nbu.admin.bmr.db.Config, java.util.Vector)
	 */
	@Override
	public ServerPacket fetchDisksForMappingZfsPool(ZfsStoragePool sp,
			Config conf, Vector v_Disks) {
		// Same shape as the DiskGroup mapping call, but for a ZfsStoragePool and with no mode flag
		// at all.
		return bmrClientConfigurationAgent_.fetchDisksForMappingZfsPool(sp, conf, v_Disks);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#fetchDisksForMappingDisks(vrts.nbu.admin.bmr.db.Disk, vrts.nbu.admin.bmr.db.Config, boolean, java.util.Vector)
	 */
	@Override
	public ServerPacket fetchDisksForMappingDisks(Disk sourceDisk, Config conf,
			boolean mapAllVols, Vector v_Disks) {
		// mapAllVols travels with the source disk; the caller-supplied v_Disks Vector is passed by
		// reference.
		return bmrClientConfigurationAgent_.fetchDisksForMappingDisks(sourceDisk, conf, mapAllVols, v_Disks);


	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#mapVG(vrts.nbu.admin.bmr.db.DiskGroup, vrts.nbu.admin.bmr.db.Disk[], vrts.nbu.admin.bmr.db.Config, boolean, boolean)
	 */
	@Override
	public ServerPacket mapVG(DiskGroup dg,
			Disk[] disks,
			Config conf,
			boolean auto,
			boolean simplifyVG) {
		// The DiskGroup form of mapVG names its targets as a Disk array. auto and simplifyVG are
		// adjacent booleans, so swapping them compiles and changes behaviour without warning.
		return bmrClientConfigurationAgent_.mapVG(dg, disks, conf, auto, simplifyVG);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#mapVG(vrts.nbu.admin.bmr.db.LinuxVolumeGroup, java.lang.String[], vrts.nbu.admin.bmr.db.Config, int)
	 */
	@Override
	public ServerPacket mapVG(LinuxVolumeGroup vg, String[] pvs, Config config, int mapOption) {
		// The LinuxVolumeGroup form names its physical volumes as a String array rather than Disk
		// objects. Overload resolution again rests on static types.
		return bmrClientConfigurationAgent_.mapVG(vg, pvs, config, mapOption);

	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#mapVolume(vrts.nbu.admin.bmr.DDRVolWizArgSup)
	 */
	@Override
	public ServerPacket mapVolume(DDRVolWizArgSup wizArgSup) {
		// Takes the same single DDRVolWizArgSup as fetchViableLayouts but calls the agent's
		// mapping method instead.
		return bmrClientConfigurationAgent_.mapVolume(wizArgSup);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#mapZfsStoragePool(vrts.nbu.admin.bmr.DDRVolWizArgSup)
	 */
	@Override
	public ServerPacket mapZfsStoragePool (DDRVolWizArgSup wizArgSup) {
		// Only the agent method called distinguishes this from mapVolume and mapPartition.
		return bmrClientConfigurationAgent_.mapZfsStoragePool(wizArgSup);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#mapPartition(vrts.nbu.admin.bmr.DDRVolWizArgSup)
	 */
	@Override
	public ServerPacket mapPartition (DDRVolWizArgSup wizArgSup) {
		// Forwarded with the same wizard argument object type as the other partition and volume
		// mappings.
		return bmrClientConfigurationAgent_.mapPartition(wizArgSup);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#mapDisk(vrts.nbu.admin.bmr.db.Disk, vrts.nbu.admin.bmr.db.Config, java.util.Vector, boolean)
	 */
	@Override
	public ServerPacket mapDisk(Disk sourceDisk,
			Config conf,
			Vector targetDisks,
			boolean mapAllVols) {
		// targetDisks here plays the role that v_Disks plays in fetchDisksForMappingDisks. The
		// boolean comes last here but third there.
		return bmrClientConfigurationAgent_.mapDisk(sourceDisk, conf, targetDisks, mapAllVols);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#addPV(vrts.nbu.admin.bmr.db.Disk, vrts.nbu.admin.bmr.db.Config, long, boolean)
	 */
	@Override
	public ServerPacket addPV (Disk disk,
			Config conf,
			long length,
			boolean createPart) {

		// length is a long passed without checks for zero or negative values, and createPart is
		// forwarded alongside it.
		return bmrClientConfigurationAgent_.addPV (disk, conf, length, createPart);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#removeResource(vrts.nbu.admin.bmr.DDRRemoveActionArgSup)
	 */
	@Override
	public ServerPacket removeResource(DDRRemoveActionArgSup argSup) {
		// The supplier object carries all the arguments for the removal, so this method has
		// nothing to check.
		return bmrClientConfigurationAgent_.removeResource(argSup);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#operationOnResource(vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier)
	 */
	@Override
	public ServerPacket operationOnResource(DDRChangePropertiesArgSupplier changeArgSup) {
		// operationOnResource and changeResourceAttributes both take a
		// DDRChangePropertiesArgSupplier. Only the agent method called differs, so picking the
		// wrong one still compiles.
		return bmrClientConfigurationAgent_.operationOnResource(changeArgSup);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#removeLinuxPVs(vrts.nbu.admin.bmr.db.Config, java.lang.String[])
	 */
	@Override
	public ServerPacket removeLinuxPVs(Config configObj, String[] pvNames) {
		// pvNames is passed as the array reference with no empty or null check.
		return bmrClientConfigurationAgent_.removeLinuxPVs(configObj, pvNames);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#modifyDiskAttributes(int, vrts.nbu.admin.bmr.db.Disk, vrts.nbu.admin.bmr.db.Config)
	 */
	@Override
	public ServerPacket modifyDiskAttributes(int attribToModify, 
			Disk targetDisk,
			Config conf){
		// attribToModify is an int selector forwarded with no range check; valid values are
		// decided by the agent.
		return bmrClientConfigurationAgent_.modifyDiskAttributes(attribToModify, targetDisk, conf);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#mapNetworkInterface(vrts.nbu.admin.bmr.db.Config, vrts.nbu.admin.bmr.db.NetworkInterface, java.lang.String, boolean, boolean)
	 */
	@Override
	public ServerPacket mapNetworkInterface(Config config, 
			NetworkInterface nic, 
			String macAddress,
			boolean dhcp,
			boolean boot) {
		// The parameter list is identical to changeNetworkInterface. The only difference between
		// the two is which agent method receives the call.
		return bmrClientConfigurationAgent_.mapNetworkInterface(config, nic, macAddress, dhcp, boot);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#changeResourceAttributes(vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier)
	 */
	@Override
	public ServerPacket changeResourceAttributes(DDRChangePropertiesArgSupplier changePropSupl) {

		// See operationOnResource for the twin method that takes the same supplier type.
		return bmrClientConfigurationAgent_.changeResourceAttributes(changePropSupl);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#changeNetworkInterface(vrts.nbu.admin.bmr.db.Config, vrts.nbu.admin.bmr.db.NetworkInterface, java.lang.String, boolean, boolean)
	 */
	@Override
	public ServerPacket changeNetworkInterface(Config config, 
			NetworkInterface nic, 
			String macAddress,
			boolean dhcp,
			boolean boot) {
		// dhcp and boot are adjacent booleans, as in mapNetworkInterface; their order must match
		// the agent's.
		return bmrClientConfigurationAgent_.changeNetworkInterface(config, nic, macAddress, dhcp, boot);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#removeAllNetworkIdsOfInterface(vrts.nbu.admin.bmr.db.Config, vrts.nbu.admin.bmr.db.NetworkInterface)
	 */
	@Override
	public ServerPacket removeAllNetworkIdsOfInterface(Config config, NetworkInterface nic) {
		// Only the config and the interface are needed; no identity or address is passed.
		return bmrClientConfigurationAgent_.removeAllNetworkIdsOfInterface(config, nic);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#addNetworkIdentity(vrts.nbu.admin.bmr.db.Config, vrts.nbu.admin.bmr.db.NetworkIdentity, java.lang.String, vrts.nbu.admin.bmr.db.NetworkInterface, java.lang.String, java.lang.String)
	 */
	@Override
	public ServerPacket addNetworkIdentity(Config config,
			NetworkIdentity id,
			String ipAddress,
			NetworkInterface nic,
			String netmask,
			String fqdn) {
		// ipAddress, netmask and fqdn are all String and separated only by nic. Keeping this order
		// matters because the compiler cannot catch a swap.
		return bmrClientConfigurationAgent_.addNetworkIdentity(config, 
				id, 
				ipAddress, 
				nic, 
				netmask,
				fqdn);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#changeNetworkIdentity(vrts.nbu.admin.bmr.db.Config, java.lang.String, vrts.nbu.admin.bmr.db.NetworkIdentity, java.lang.String, vrts.nbu.admin.bmr.db.NetworkInterface, java.lang.String, java.lang.String)
	 */
	@Override
	public ServerPacket changeNetworkIdentity(Config config,
			String orgIp,
			NetworkIdentity id,
			String ipAddress,
			NetworkInterface nic,
			String netmask,
			String fqdn) {
		// orgIp comes second, ahead of the NetworkIdentity. The remaining five arguments follow in
		// the same order as addNetworkIdentity.
		return bmrClientConfigurationAgent_.changeNetworkIdentity(config, 
				orgIp, 
				id, 
				ipAddress, 
				nic, 
				netmask,
				fqdn);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#addHost(vrts.nbu.admin.bmr.db.HostList, java.lang.String, vrts.nbu.admin.bmr.db.Config)
	 */
	@Override
	public ServerPacket addHost(HostList hostArgs, String nicname,	Config conf) {
		// The parameter nicname is passed between hostArgs and conf, in that order.
		return bmrClientConfigurationAgent_.addHost(hostArgs, nicname, conf);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#changeHost(vrts.nbu.admin.bmr.db.HostList, java.lang.String, java.lang.String, java.lang.String, int, vrts.nbu.admin.bmr.db.Config)
	 */
	@Override
	public ServerPacket changeHost(HostList hostArgs,
			String orgName, 
			String nicname,
			String newNicName,
			int orgRole,
			Config conf) {
		// orgName, nicname and newNicName are three adjacent String parameters. orgRole is an int
		// forwarded unchecked.
		return bmrClientConfigurationAgent_.changeHost(hostArgs, 
				orgName, 
				nicname, 
				newNicName, 
				orgRole, 
				conf);
	}

        
        /* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#changeNBUClientProperties(vrts.nbu.admin.bmr.db.Config, vrts.nbu.admin.bmr.db.Esm, vrts.nbu.admin.bmr.db.Esm)
	 */
	@Override
	public ServerPacket changeNBUClientProperties(Config conf, Esm oldEsm, Esm newEsm) {
            // oldEsm and newEsm share a type, so passing them in reverse compiles but hands the
            // agent the two values the wrong way round.
            return bmrClientConfigurationAgent_.changeNBUClientProperties(conf, oldEsm, newEsm);
        }
        
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#addGateway(vrts.nbu.admin.bmr.db.Gateway, vrts.nbu.admin.bmr.db.NetworkInterface, vrts.nbu.admin.bmr.db.Config)
	 */
	@Override
	public ServerPacket addGateway(Gateway gateway,
			NetworkInterface nic,
			Config conf) {
		// Gateway, interface and config are passed through by reference in this order.
		return bmrClientConfigurationAgent_.addGateway (gateway,
				nic,
				conf);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#changeGateway(vrts.nbu.admin.bmr.db.Gateway, vrts.nbu.admin.bmr.db.NetworkInterface, java.lang.String, vrts.nbu.admin.bmr.db.Config)
	 */
	@Override
	public ServerPacket changeGateway (Gateway newGateway,
			NetworkInterface nic,
			String orgGateawayName,
			Config conf) {

		// The parameter orgGateawayName keeps its spelling here and is forwarded third, after the
		// interface.
		return bmrClientConfigurationAgent_.changeGateway (newGateway,
				nic,
				orgGateawayName,
				conf);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#changeDefaultGateway(vrts.nbu.admin.bmr.db.Config, long)
	 */
	@Override
	public ServerPacket changeDefaultGateway (Config conf, long newGatewayIP) {

		// The new gateway is a long here, whereas prepareToDiscover takes gateways as String. No
		// conversion happens in this class.
		return bmrClientConfigurationAgent_.changeDefaultGateway(conf, newGatewayIP);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#changeCPU(vrts.nbu.admin.bmr.db.Config, int)
	 */
	@Override
	public ServerPacket changeCPU(Config conf, int newCPUUnits) {
		// newCPUUnits is an int passed with no lower or upper bound check.
		return bmrClientConfigurationAgent_.changeCPU(conf, newCPUUnits);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#changeRAMSize(vrts.nbu.admin.bmr.db.Config, long)
	 */
	@Override
	public ServerPacket changeRAMSize(Config config, long newRAMSize) {
		// newRAMSize is a long forwarded unchanged; its unit is set by the agent, not here.
		return bmrClientConfigurationAgent_.changeRAMSize(config, newRAMSize);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#addPackage(vrts.nbu.admin.bmr.db.Config, vrts.nbu.admin.bmr.db.Package)
	 */
	@Override
	public ServerPacket addPackage(Config config, vrts.nbu.admin.bmr.db.Package pack) {
		// Package is written fully qualified because the simple name would otherwise resolve to
		// the implicitly imported java.lang.Package.
		return bmrClientConfigurationAgent_.addPackage(config, pack);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#removePackage(vrts.nbu.admin.bmr.db.Config, vrts.nbu.admin.bmr.db.Package)
	 */
	@Override
	public ServerPacket removePackage(Config config, vrts.nbu.admin.bmr.db.Package pack) {
		// Same fully qualified Package type as addPackage, forwarded with the config.
		return bmrClientConfigurationAgent_.removePackage(config, pack);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#changePackage(vrts.nbu.admin.bmr.db.Config, vrts.nbu.admin.bmr.db.Package, java.lang.Boolean, java.lang.Boolean)
	 */
	@Override
	public ServerPacket changePackage(Config config, vrts.nbu.admin.bmr.db.Package pack, Boolean skipTextMode, Boolean useBmrDiscovered) {
		// skipTextMode and useBmrDiscovered are Boolean wrappers. They are forwarded without
		// unboxing, so a null reaches the agent rather than failing here.
		return bmrClientConfigurationAgent_.changePackage(config, pack, skipTextMode, useBmrDiscovered);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#getConfigPackages(vrts.nbu.admin.bmr.db.Config)
	 */
	@Override
	public ServerPacket getConfigPackages(Config config) {
		// Returns the agent's packet for the given config unchanged.
		return bmrClientConfigurationAgent_.getConfigPackages(config);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#getConfigSystemInfo(java.lang.String)
	 */
	@Override
	public ServerPacket getConfigSystemInfo(String clientName) {
		// Takes a client name, where getConfigPackages takes a Config object.
		return bmrClientConfigurationAgent_.getConfigSystemInfo(clientName);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#validateClientConfig(vrts.nbu.admin.bmr.Client, vrts.nbu.admin.bmr.db.Config)
	 */
	@Override
	public ServerPacket validateClientConfig(Client client, Config config) {
		// Both objects are forwarded by reference; no validation is done in this class.
		return bmrClientConfigurationAgent_.validateClientConfig(client, config);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#fetchDeviceIdList(long)
	 */
	@Override
	public ServerPacket fetchDeviceIdList(long id) {
		// The long id is forwarded without a range check.
		return bmrClientConfigurationAgent_.fetchDeviceIdList(id);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#mapSolarisNativePartition(vrts.nbu.admin.bmr.DDRVolWizArgSup)
	 */
	@Override
	public ServerPacket mapSolarisNativePartition(DDRVolWizArgSup wizArgSup) {
		// The fifth of the methods that take only a DDRVolWizArgSup.
		return bmrClientConfigurationAgent_.mapSolarisNativePartition(wizArgSup);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IBMRClientConfigurationPortal#fetchDisksForMapSolNativePartition(vrts.nbu.admin.bmr.DDRVolWizArgSup, java.util.Vector)
	 */
	@Override
	public ServerPacket fetchDisksForMapSolNativePartition(DDRVolWizArgSup wizArgSup, Vector v_Disks) {
		// Mirrors fetchDisksForMappingVolume in shape but calls the Solaris native partition
		// variant in the agent.
		return bmrClientConfigurationAgent_.fetchDisksForMapSolNativePartition(wizArgSup, v_Disks);
	}
	
	/**
	 * Unlike insertVmwareProfileOptions, this method declares no PortalException, even though its
	 * parameter list is the same.
	 */
	@Override
	public ServerPacket getVmwareProfileOptions(String cyviRaRecoveryHost,
			String esxServer, String vcServer, String toolPath, String dataStore,
			String folder, String resourcePool, String dataCentre, ArrayList networkList, 
			String diskFormat, boolean overWriteVM, boolean isPowerOnVM, boolean stripeNwInterfaces) {
		// Thirteen arguments pass in order. networkList is a raw ArrayList, so its element type is
		// unchecked, and the three trailing booleans must keep their order.
		return bmrClientConfigurationAgent_.getVmwareProfileOptions(cyviRaRecoveryHost, esxServer, vcServer,
				toolPath, dataStore, folder, resourcePool, dataCentre, networkList, 
				diskFormat, overWriteVM, isPowerOnVM, stripeNwInterfaces);
	}

	/**
	 * This method declares PortalException, so a failure from the agent reaches the caller as that
	 * exception rather than only inside a returned packet.
	 */
	@Override
	public ServerPacket doP2VPreRestoreValidation(
			VmwareProfileOptions vmwareProfileOptions)
			throws PortalException {
		// Forwards the profile options object as is; nothing here catches or wraps a thrown
		// exception.
		return bmrClientConfigurationAgent_.doP2VPreRestoreValidation(vmwareProfileOptions);
	}

	/**
	 * Its parameter list matches getVmwareProfileOptions exactly, which lets a caller pass the
	 * same values to both calls in the same order.
	 */
	@Override
	public ServerPacket insertVmwareProfileOptions(String cyviRaRecoveryHost,String esxServer,
			  String vcServer, String toolPath, String dataStore,String folder,
			  String resourcePool,String dataCentre,ArrayList networkList,String diskFormat,
			  boolean overWriteVM,	boolean isPowerOnVM, boolean stripeNwInterfaces
			  )throws PortalException {
		// Passes all thirteen values in declaration order. Any PortalException from the agent
		// propagates unchanged.
		return bmrClientConfigurationAgent_.insertVmwareProfileOptions(cyviRaRecoveryHost,
									 esxServer, vcServer,toolPath,
									 dataStore,folder,
									 resourcePool,dataCentre,networkList,diskFormat,overWriteVM,
									 isPowerOnVM, stripeNwInterfaces);
	}

	/**
	 * This is the only method here that returns a boolean instead of a ServerPacket, so callers
	 * get no status code or messages from it. It also declares PortalException.
	 */
	@Override
	public boolean convertToVirtualMachine(String cilentName, String configName, String proxy,
			    String vmServer, String veProfileName, List<String> veConfigFileList, 
                            boolean overWriteVM, boolean isPowerOn, boolean stripeNwInterfaces, 
                            boolean isSystemOnly) throws PortalException {
		// The parameter cilentName goes first. overWriteVM, isPowerOn, stripeNwInterfaces and
		// isSystemOnly are four adjacent booleans whose order must match the agent's, since a swap
		// still compiles.
		return bmrClientConfigurationAgent_.convertToVirtualMachine(cilentName, configName, proxy, 
                                                                            vmServer, veProfileName, veConfigFileList,
                                                                            overWriteVM, isPowerOn, stripeNwInterfaces, isSystemOnly);
	}
}
