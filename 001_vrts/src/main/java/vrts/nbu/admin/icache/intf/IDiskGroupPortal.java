package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo.SwiftInstanceVO;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;

/**
 * Portal-side disk group operations matching IDiskGroupAgent method for method, but not extending
 * AgentIntf. The argument order differs in two places. updateNBDGProperties takes properties,
 * refresh, the group and then doSyncEMMDB. createDiskGroupBySTServers takes volumes, properties
 * and then servers. Credential listing is named fetchCredentialInfo here. When adding or changing
 * a method, update both interfaces and check the argument mapping between them. The differing
 * argument types catch a missed reorder at compile time, but two same-typed arguments such as the
 * booleans would not be caught.
 */
public interface IDiskGroupPortal {

	// NB DISK GROUP RELATED

	/**
	 * fetch the entire NB DG list
	 * 
	 * @return
	 * @throws PortalException
	 */
	public NBDiskGroupInfo[] fetchNBDGList() throws PortalException;

	/**
	 * update the editable properties of an existing NBDG.
	 * 
	 * @param nbdgProps
	 * @param refresh
	 * @param nbdgInfo
	 * @param doSyncEMMDB
	 * @throws PortalException
	 */
	public NBDiskGroupInfo updateNBDGProperties(NBDGEditableProperties nbdgProps, boolean refresh, NBDiskGroupInfo nbdgInfo, boolean doSyncEMMDB)
			throws PortalException;

	/**
	 * 
	 * @param diskGroupInfo
	 * @throws PortalException
	 */
	public NBDiskGroupInfo fetchUpdatedNBDGCapacity(NBDiskGroupInfo diskGroupInfo) throws PortalException;

	/**
	 * 
	 * @param objNBDiskGroupInfo
	 * @param allocate
	 * @param nbdgProps
	 * @param diskVolumes
	 * @throws PortalException
	 */
	public NBDiskGroupInfo createOpenStorageDiskGroup(StorageServerInfo objNBDiskGroupInfo, DiskVolumeInfo[] diskVolumes, boolean allocate,
			NBDGEditableProperties nbdgProps) throws PortalException;

	/**
	 * 
	 * @param nbdgProps
	 * @param enclosureInfo
	 * @throws PortalException
	 */
	public NBDiskGroupInfo importEnclosure(EnclosureInfo enclosureInfo, NBDGEditableProperties nbdgProps) throws PortalException;

	/**
	 * 
	 * @throws PortalException
	 */
	public StorageServerInfo[] fetchOpenStorageServerList() throws PortalException;

	/**
	 * 
	 * @param objNBDiskGroupInfo
	 * @throws PortalException
	 */
	public DiskVolumeInfo[] fetchOpenStorageServerVolumeList(StorageServerInfo objNBDiskGroupInfo) throws PortalException;

	/**
	 * 
	 * @param storageServers
	 * @throws PortalException
	 */
	public void deleteNBDG(NBDiskGroupInfo[] storageServers) throws PortalException;

	/**
	 * 
	 * @param nbdgInfo
	 * @throws PortalException
	 */
	public NBDiskGroupInfo updateNBDGCapacity(NBDiskGroupInfo nbdgInfo) throws PortalException;

	/**
	 * 
	 * @param nbdgList
	 * @throws PortalException
	 */
	public NBDiskGroupInfo[] upNBDG(NBDiskGroupInfo[] nbdgList) throws PortalException;

	/**
	 * 
	 * @param nbdgList
	 * @throws PortalException
	 */
	public NBDiskGroupInfo[] downNBDG(NBDiskGroupInfo[] nbdgList) throws PortalException;

	/**
	 * 
	 * @param attributeName
	 * @param attributeValue
	 * @throws PortalException
	 */
	public void setSharedDiskGlobalAttribute(String attributeName, String attributeValue) throws PortalException;

	/**
	 * 
	 * @param attributeName
	 * @throws PortalException
	 */
	public String fetchSharedDiskGlobalAttribute(String attributeName) throws PortalException;

	/**
	 * 
	 * @param diskStorageServerInfo
	 * @param nbdgProps
	 * @param selectedServer
	 * @throws PortalException
	 */
	public NBDiskGroupInfo createDiskGroupBySTServers(DiskVolumeInfo[] diskStorageServerInfo, NBDGEditableProperties nbdgProps,
			StorageServerInfo[] selectedServer) throws PortalException;

	/**
	 * 
	 * @param selectedServers
	 * @throws PortalException
	 */
	public DiskVolumeInfo[] fetchDiskVolumesForStorageServers(StorageServerInfo[] selectedServers) throws PortalException;

	/**
	 * 
	 * @param selectedNBDg
	 * @throws PortalException
	 */
	public StorageServerInfo[] fetchPotentialStorageServerListForDG(NBDiskGroupInfo selectedNBDg) throws PortalException;

	/**
	 * 
	 * @param storageServerInfo
	 * @throws PortalException
	 */
	public StorageServerInfo createStorageServer(StorageServerInfo storageServerInfo) throws PortalException;

	/**
	 * 
	 * @param storageServerList
	 * @throws PortalException
	 */
	public void removeStorageServer(StorageServerInfo storageServerList) throws PortalException;

	/**
	 * 
	 * @param selectedSS
	 * @param credentialsInfo
	 * @throws PortalException
	 */
	public HashMap addStorageServerCredentials(StorageServerInfo selectedSS, ArrayList credentialsInfo) throws PortalException;

	/**
	 * 
	 * @param selectedSS
	 * @param credentialsInfo
	 * @throws PortalException
	 */
	public HashMap updateStorageServerCredentials(StorageServerInfo selectedSS, ArrayList credentialsInfo) throws PortalException;

	/**
	 * 
	 * @param selectedSS
	 * @param credentialsInfo
	 * @throws PortalException
	 */
	public HashMap deleteStorageServerCredentials(StorageServerInfo selectedSS, ArrayList credentialsInfo) throws PortalException;

	/**
	 * 
	 * @param selectedSS
	 * @throws PortalException
	 */
	public StorageServerCredentialInfo[] fetchCredentialInfo(StorageServerInfo selectedSS) throws PortalException;

	/**
	 * 
	 * @param selectedSS
	 * @throws PortalException
	 */
	public void synchStorageServerWithEMMDB(StorageServerInfo selectedSS) throws PortalException;

	/**
	 * 
	 * @param storageServerInfo
	 * @throws PortalException
	 */
	public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo storageServerInfo) throws PortalException;

	/**
	 * 
	 * @param finalProps
	 * @param storageServerInfo
	 * @throws PortalException
	 */
	public void updateStorageServerProperties(StorageServerProperty[] finalProps, StorageServerInfo storageServerInfo) throws PortalException;

	/**
	 * 
	 * @param nbdgInfo
	 * @throws PortalException
	 */
	public NBDiskGroupInfo syncDiskVolumeWithEMM(NBDiskGroupInfo nbdgInfo) throws PortalException;

	/**
	 * 
	 * @param nbdgInfo
	 * @throws PortalException
	 */
	public DiskVolumeInfo[] fetchRefreshedDiskVolumeList(NBDiskGroupInfo nbdgInfo) throws PortalException;

	/**
	 * 
	 * @param finalProps
	 * @param infoFromUI
	 * @throws PortalException
	 */
	public void addReplicationTargetForPDSts(StorageServerProperty[] finalProps, StorageServerInfo infoFromUI) throws PortalException;

	/**
	 * @param finalProps
	 * @param infoFromUI
	 * @throws PortalException
	 */
	public void deleteReplicationTargetForPDSts(StorageServerProperty[] finalProps, StorageServerInfo infoFromUI) throws PortalException;

	/**
	 * @param category
	 * @throws PortalException
	 */
	public ConfigProperty[] fetchConfigProperties(String category) throws PortalException;

	/**
	 * @param configProperties
	 * @param category
	 * @throws PortalException
	 */
	public void updateConfigProperties(ConfigProperty[] configProperties, String category) throws PortalException;
	
	/**
	 * @param diskVolumes
	 * @param accessRights
	 * @throws PortalException
	 */
	DiskVolumeInfo[] createDiskVolume(DiskVolumeInfo[] diskVolumes, String accessRights) throws PortalException;
	
	/**
	 * accessRights comes first here but last in createDiskVolume. Both arguments are distinct
	 * types, so a mix-up fails to compile.
	 */
	DiskVolumeInfo[] createDiskVolumeForSTS(String accessRights, StorageServerInfo[] selectedStorageServers) throws PortalException;
	
	/**
	 * Overload of updateStorageServerProperties. The single-server form returns nothing, while
	 * this array form returns a raw HashMap whose key and value types are not declared, so callers
	 * must cast.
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
			StorageServerInfo targetServer,
			StorageServerProperty[] sourceServer	 ) throws PortalException;
	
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
	 * Vendor first, then storage server name; both are plain Strings, so a swap compiles silently.
	 */
	SRKeyValuePair[] fetchSupportedRegions(String cloudVendor, String storageServerName) throws PortalException;

	/**
	 * Result is a single String, as in the agent interface.
	 */
	String fetchCloudProviders() throws PortalException;
	
	/**
	 * The parameter is named storageServer here and storageServerName in the agent; both carry the
	 * server name String.
	 */
	String fetchCloudInstances(String storageServer) throws PortalException;
	
	/**
	 * Order is server name, accKey, secKey for all three alias methods below; keep it identical to
	 * IDiskGroupAgent.
	 */
	String addCloudAlias(String serverName, String accKey, String secKey) throws PortalException;
	
	/**
	 * Same three Strings as addCloudAlias, in the same order.
	 */
	String updateCloudAlias(String serverName, String accKey, String secKey) throws PortalException;
	
	/**
	 * Deletion needs secKey as well as accKey.
	 */
	String deleteCloudAlias(String serverName, String accKey, String secKey) throws PortalException;
	
	/**
	 * Declared before addCloudInstance here, the reverse of the agent; declaration order has no
	 * effect.
	 */
	public String deleteCloudInstance(String serverName, String accessKey) throws PortalException;
	
	/**
	 * Takes only server name and accessKey, with no secret.
	 */
	public String addCloudInstance(String serverName, String accessKey) throws PortalException;
	
	/**
	 * Only the old access key is passed in.
	 */
	public String updateCloudInstance(String serverName, String oldAccessKey) throws PortalException;
	
	/**
	 * The final modifier on the parameter does not constrain implementations.
	 */
	public Map<String, String> fetchSwiftRegions(final SwiftInstanceVO swiftInstanceVO) throws PortalException;
	
	/**
	 * Same signature as fetchSwiftRegions; implementations must supply both.
	 */
	public Map<String, String> getSwiftRegionsEx(final SwiftInstanceVO swiftInstanceVO) throws PortalException;
}
