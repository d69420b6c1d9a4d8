/*
 * Declares an agent contract, extending AgentIntf, for disk groups, storage servers, cloud
 * settings and Swift regions. For disk groups it covers listing, creating, importing, capacity,
 * up, down and delete. For storage servers it covers volumes, credentials, properties, config
 * properties and replication topology. For the cloud it covers providers, regions, aliases and
 * instances. Its members pair with IDiskGroupPortal, but the signatures differ in places.
 * updateNBDGProperties takes the disk group first here and third there. createDiskGroupBySTServers
 * takes servers, volumes, properties here and volumes, properties, servers there. The credential
 * list call is fetchStorageServerCredentialList here and fetchCredentialInfo there. Every method
 * declares PortalException, so failures reach callers as that checked exception.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo.SwiftInstanceVO;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;

/**
 * Create, import, update, up and down calls return NBDiskGroupInfo values, while deleteNBDG,
 * removeStorageServer and the setters return void. updateStorageServerProperties is overloaded:
 * one server returns void, an array of servers returns a HashMap. A call such as
 * updateStorageServerProperties(props, null) fits both overloads, so the compiler rejects it as
 * ambiguous unless null is cast to one type. The credential calls return raw HashMap and take raw
 * ArrayList, so the signature does not fix the types of keys, values or elements.
 */
public interface IDiskGroupAgent extends AgentIntf {

	/**
	 * Takes no argument and returns StorageServerInfo values, the type that
	 * fetchOpenStorageServerVolumeList and createOpenStorageDiskGroup expect as their server
	 * argument.
	 */
	public StorageServerInfo[] fetchOpenStorageServerList() throws PortalException;

	/**
	 * @param storageServerInfo
	 */
	public DiskVolumeInfo[] fetchOpenStorageServerVolumeList(StorageServerInfo storageServerInfo) throws PortalException;

	/**
	 * 
	 * @param storageSvr 
	 * @param diskVolumes 
	 * @param allocate 
	 * @param nbdgProps 
	 */
	public NBDiskGroupInfo createOpenStorageDiskGroup(StorageServerInfo storageSvr, DiskVolumeInfo[] diskVolumes, boolean allocate, NBDGEditableProperties nbdgProps) throws PortalException;

	/**
	 * 
	 * @param enclosureInfo 
	 * @param nbdgProps
	 */
	public NBDiskGroupInfo importEnclosure(EnclosureInfo enclosureInfo, NBDGEditableProperties nbdgProps) throws PortalException;

	/**
	 * Returns NBDiskGroupInfo values, the argument type of the capacity, up, down, delete, sync
	 * and refreshed-volume calls declared below.
	 */
	public NBDiskGroupInfo[] fetchNBDGList() throws PortalException;

	/**
	 * @param diskGroupInfo
	 * @param nbdgProps
	 * @param refresh
	 * @param doSyncEMMDB
	 */
	public NBDiskGroupInfo updateNBDGProperties(NBDiskGroupInfo diskGroupInfo, NBDGEditableProperties nbdgProps, boolean refresh, boolean doSyncEMMDB) throws PortalException;

	/**
	 * @param diskGroupInfo
	 */
	public NBDiskGroupInfo fetchUpdatedNBDGCapacity(NBDiskGroupInfo diskGroupInfo) throws PortalException;

	/**
	 * @param diskGroupInfo
	 */
	public NBDiskGroupInfo updateNBDGCapacity(NBDiskGroupInfo diskGroupInfo) throws PortalException;

	/**
	 * @param diskGroupInfo
	 */
	public void deleteNBDG(NBDiskGroupInfo[] diskGroupInfo) throws PortalException;

	/**
	 * @param dgList
	 */
	public NBDiskGroupInfo[] upNBDG(NBDiskGroupInfo[] dgList) throws PortalException;

	/**
	 * @param dgList
	 */
	public NBDiskGroupInfo[] downNBDG(NBDiskGroupInfo[] dgList) throws PortalException;

	/**
	 * @param attributeName
	 * @param attributeValue
	 */
	public void setSharedDiskGlobalAttribute(String attributeName, String attributeValue) throws PortalException;

	/**
	 * @param attributeName
	 */
	public String fetchSharedDiskGlobalAttribute(String attributeName) throws PortalException;

	/**
	 * @param sgAllocList
	 * @param volData
	 * @param nbdgProps
	 */
	public NBDiskGroupInfo createDiskGroupBySTServers(StorageServerInfo[] sgAllocList, DiskVolumeInfo[] volData, NBDGEditableProperties nbdgProps) throws PortalException;

	/**
	 * @param selectedServer
	 */
	public DiskVolumeInfo[] fetchDiskVolumesForStorageServers(StorageServerInfo[] selectedServer) throws PortalException;

	/**
	 * @param currNBDg
	 */
	public StorageServerInfo[] fetchPotentialStorageServerListForDG(NBDiskGroupInfo currNBDg) throws PortalException;

	/**
	 * @param selectedSS
	 * @param credentials
	 */
	public HashMap addStorageServerCredentials(StorageServerInfo selectedSS, ArrayList credentials) throws PortalException;

	/**
	 * @param selectedSS
	 * @param credentials
	 */
	public HashMap updateStorageServerCredentials(StorageServerInfo selectedSS, ArrayList credentials) throws PortalException;

	/**
	 * @param selectedSS
	 * @param credentials
	 */
	public HashMap deleteStorageServerCredentials(StorageServerInfo selectedSS, ArrayList credentials) throws PortalException;

	/**
	 * @param objStorageServerInfo
	 */
	public StorageServerInfo createStorageServer(StorageServerInfo objStorageServerInfo) throws PortalException;

	/**
	 * @param objStorageServerInfo
	 */
	public void removeStorageServer(StorageServerInfo objStorageServerInfo) throws PortalException;

	/**
	 * @param objStorageServerInfo
	 */
	public StorageServerCredentialInfo[] fetchStorageServerCredentialList(StorageServerInfo objStorageServerInfo) throws PortalException;

	/**
	 * @param selectedSS
	 */
	public void synchStorageServerWithEMMDB(StorageServerInfo selectedSS) throws PortalException;

	/**
	 * @param storageServer
	 */
	public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo storageServer) throws PortalException;

	/**
	 * @param finalProperties
	 * @param storageServer
	 */
	public void updateStorageServerProperties(StorageServerProperty[] finalProperties, StorageServerInfo storageServer) throws PortalException;

	/**
	 * @param currNBDg
	 */
	public NBDiskGroupInfo syncDiskVolumeWithEMM(NBDiskGroupInfo currNBDg) throws PortalException;

	/**
	 * @param currNBDg
	 */	
	public DiskVolumeInfo[] fetchRefreshedDiskVolumeList(NBDiskGroupInfo currNBDg) throws PortalException;

	/**
	 * @param finalProperties
	 * @param storageServer
	 */
	public void addReplicationTargetForPDSts(StorageServerProperty[] finalProperties, StorageServerInfo storageServer) throws PortalException;

	/**
	 * @param finalProperties
	 * @param storageServer
	 */
	public void deleteReplicationTargetForPDSts(StorageServerProperty[] finalProperties, StorageServerInfo storageServer) throws PortalException;

	/**
	 * @param category
	 * 
	 * @throws PortalException
	 */
	public ConfigProperty[] fetchConfigProperties(String category) throws PortalException;

	/**
	 * @param configProperties
	 * 
	 * @throws PortalException
	 */	
	public void updateConfigProperties(ConfigProperty[] configProperties, String category) throws PortalException;
	
	/**
	 * @param diskVolumes
	 * 
	 * @throws PortalException
	 */	
	DiskVolumeInfo[] createDiskVolume(DiskVolumeInfo[] diskVolumes, String accessRights) throws PortalException;
	
	/**
	 * @param selectedStorageServers
	 * 
	 * @throws PortalException
	 */	
	DiskVolumeInfo[] createDiskVolumeForSTS(String accessRights, StorageServerInfo[] selectedStorageServers) throws PortalException;

	/**
	 * @param storageServerProps
	 * @param selectedSSInfo
	 * 
	 * @throws PortalException
	 */	
	HashMap updateStorageServerProperties(StorageServerProperty[] storageServerProps, StorageServerInfo[] selectedSSInfo) throws PortalException;

	/**
	 * 
	 * @param selectedServer
	 * @param user
	 * @return
	 * @throws PortalException
	 */
	public StorageServerProperty[] getReplicationTopology(StorageServerInfo selectedServer, String user) throws PortalException;

	/**
	 * 
	 * @param targetServer
	 * @param sourceServer
	 * @return
	 * @throws PortalException
	 */
	public StorageServerProperty[] updateReplicationTopology(
			StorageServerInfo targetServer, StorageServerProperty[] sourceServer) throws PortalException;
	
	/**
	 * 
	 * @param targetServerName
	 * @param srcMaster
	 * @param targetMaster
	 * @param targetServerType
	 * @param region
	 * @throws PortalException
	 */
	public void validateReplicationTopology(
			String targetServerName, String srcMaster,
			String targetMaster, String targetServerType,
			String region) throws PortalException;

	/**
	 * Takes vendor and server name as plain strings and returns SRKeyValuePair entries, the only
	 * typed array among these cloud calls.
	 */
	SRKeyValuePair[] fetchSupportedRegions(String cloudVendor, String storageServerName) throws PortalException;

	/**
	 * Returns a single String rather than an array, so this signature does not fix the layout of
	 * the result.
	 */
	String fetchCloudProviders() throws PortalException;
	
	/**
	 * Scoped by storage server name and, like fetchCloudProviders, returns one String.
	 */
	String fetchCloudInstances(String storageServerName) throws PortalException;
	
	/**
	 * The alias add, update and delete calls share one shape, a server name plus two key strings,
	 * and each returns a String.
	 */
	String addCloudAlias(String serverName, String accKey, String secKey) throws PortalException;
	
	String updateCloudAlias(String serverName, String accKey, String secKey) throws PortalException;
	
	String deleteCloudAlias(String serverName, String accKey, String secKey) throws PortalException;
	
	/**
	 * Takes a server name and one access key, with no second key, unlike addCloudAlias.
	 */
	String addCloudInstance(String serverName, String accessKey) throws PortalException;
	
	/**
	 * Takes the same arguments as addCloudInstance.
	 */
	String deleteCloudInstance(String serverName, String accessKey) throws PortalException;
	
	/**
	 * Takes only the old access key, and no new key value appears in the signature.
	 */
	public String updateCloudInstance(String serverName, String oldAccessKey) throws PortalException;
	
	/**
	 * The final modifier on an interface method parameter does not bind implementations, which may
	 * declare their own parameter without it.
	 */
	public Map<String, String> fetchSwiftRegions(final SwiftInstanceVO swiftInstanceVO) throws PortalException;
	
	/**
	 * Has the same parameter and return types as fetchSwiftRegions, so the types alone do not tell
	 * a caller which of the two to use.
	 */
	public Map<String, String> getSwiftRegionsEx(final SwiftInstanceVO swiftInstanceVO) throws PortalException;

}
