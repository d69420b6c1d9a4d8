/*
 * Declares the portal contract for disk groups, their storage servers and disk volumes, server
 * credentials and properties, replication topology, and cloud instance and alias settings. Callers
 * pass and receive the dto types StorageServerInfo, DiskVolumeInfo, NBDiskGroupInfo and
 * NBDGEditableProperties, so the result of one call can feed the next: servers from
 * fetchOpenStorageServerList can go to fetchOpenStorageServerVolumeList, and the volumes it
 * returns can go to createOpenStorageDiskGroup. Every method declares the checked PortalException,
 * so each caller must handle or rethrow it. The interface holds no fields, so any shared state
 * lives in the implementing class.
 */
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

public abstract interface IDiskGroupPortal {

	public StorageServerInfo[] fetchOpenStorageServerList()
			throws PortalException;

	public DiskVolumeInfo[] fetchOpenStorageServerVolumeList(
			StorageServerInfo storageServer) throws PortalException;

	/**
	 * Takes one server with the volumes chosen from it, plus createFlag and the editable
	 * properties, and returns the NBDiskGroupInfo that later calls such as updateNBDGProperties,
	 * fetchUpdatedNBDGCapacity and deleteNBDG take as input.
	 */
	public NBDiskGroupInfo createOpenStorageDiskGroup(
			StorageServerInfo storageServer, DiskVolumeInfo[] diskvolumeinfo,
			boolean createFlag, NBDGEditableProperties nbdgProperties)
			throws PortalException;

	public NBDiskGroupInfo importEnclosure(EnclosureInfo enclosureInfo,
			NBDGEditableProperties nbdgProperties) throws PortalException;
	
	/**
	 * Needs both the new editable properties and the current NBDiskGroupInfo, together with two
	 * boolean flags named for the cloud-enabled and cloud-alias parts, and returns an
	 * NBDiskGroupInfo.
	 */
	public NBDiskGroupInfo updateNBDGProperties(
			NBDGEditableProperties nbdgproperties, boolean updateCloudEnabled,
			NBDiskGroupInfo nbdginfo, boolean updateCloudAlias)
			throws PortalException;

	public NBDiskGroupInfo fetchUpdatedNBDGCapacity(NBDiskGroupInfo nbdginfo)
			throws PortalException;

	/**
	 * Takes an array so several groups go in one call; it returns nothing, so failure shows only
	 * as PortalException.
	 */
	public void deleteNBDG(NBDiskGroupInfo[] nbdginfo) throws PortalException;

	public NBDiskGroupInfo updateNBDGCapacity(NBDiskGroupInfo input)
			throws PortalException;
	
	/**
	 * upNBDG and downNBDG each take an array of groups and return an array of NBDiskGroupInfo in
	 * one call.
	 */
	public NBDiskGroupInfo[] upNBDG(NBDiskGroupInfo[] nbdginfo) throws PortalException;
	
	public NBDiskGroupInfo[] downNBDG(NBDiskGroupInfo[] nbdginfo) throws PortalException;
	
	public NBDiskGroupInfo[] fetchNBDGList() throws PortalException;
	
	/**
	 * The attribute is named by a plain String key, and its value is set here and read back by
	 * fetchSharedDiskGlobalAttribute, both as Strings.
	 */
	public void setSharedDiskGlobalAttribute(String attributename, String attributeValue)
			throws PortalException;

	public String fetchSharedDiskGlobalAttribute(String attributename)
			throws PortalException;
	
	/**
	 * Unlike createOpenStorageDiskGroup, this takes an array of storage servers rather than one,
	 * and no createFlag.
	 */
	public NBDiskGroupInfo createDiskGroupBySTServers (DiskVolumeInfo[] diskvolumeinfo,NBDGEditableProperties nbdgProperties, StorageServerInfo[] storageServersList) throws PortalException ;
	
	public DiskVolumeInfo[] fetchDiskVolumesForStorageServers(StorageServerInfo[] storageServers) throws PortalException ;
	
	/**
	 * Starts from an existing group and returns StorageServerInfo entries for it.
	 */
	public StorageServerInfo[] fetchPotentialStorageServerListForDG(NBDiskGroupInfo nbdgInfo) throws PortalException ;
	
	public abstract StorageServerInfo createStorageServer(StorageServerInfo input) throws PortalException;
	
	public abstract void removeStorageServer(StorageServerInfo input) throws PortalException;
		
	public abstract StorageServerCredentialInfo[] fetchCredentialInfo(StorageServerInfo serverInfo) throws PortalException;
	
	/**
	 * The add, update and delete credential methods take a raw ArrayList and return a raw HashMap,
	 * so the compiler does not check element or entry types and callers must cast.
	 */
	public abstract HashMap addStorageServerCredentials(StorageServerInfo serverInfo, 
			ArrayList credlist) throws PortalException;
	
	public abstract HashMap updateStorageServerCredentials(StorageServerInfo serverInfo, 
			ArrayList updatecredlist) throws PortalException;
    
	public abstract HashMap deleteStorageServerCredentials(StorageServerInfo serverInfo, 
			ArrayList removeCredList) throws PortalException;
	
	public abstract void synchStorageServerWithEMMDB(StorageServerInfo serverInfo)
			throws PortalException;
	
	public abstract StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo ss)
			throws PortalException;
	
	/**
	 * Two overloads of updateStorageServerProperties exist: this one takes a single server and
	 * returns nothing, while the one taking an array of servers returns a raw HashMap.
	 */
	public abstract void updateStorageServerProperties(StorageServerProperty[] serverproperty, StorageServerInfo serverinfo) throws PortalException;
	
	public abstract void addReplicationTargetForPDSts(StorageServerProperty[] serverproperty,
			StorageServerInfo serverinfo) throws PortalException;
    
	public abstract void deleteReplicationTargetForPDSts(StorageServerProperty[] serverproperty,
			StorageServerInfo serverinfo) throws PortalException;

	public NBDiskGroupInfo syncDiskVolumeWithEMM(NBDiskGroupInfo diskGroupInfo)
			throws PortalException;

	public DiskVolumeInfo[] fetchRefreshedDiskVolumeList(
			NBDiskGroupInfo diskGroupInfo) throws PortalException;
	
	public ConfigProperty[] fetchConfigProperties(String serverInstanceName) throws PortalException;
	
    public void updateConfigProperties(ConfigProperty[] configProps, String serverInstanceName)
            throws PortalException;
    
    public abstract DiskVolumeInfo[] createDiskVolume(DiskVolumeInfo[] diskVolumeInfo, String cloudInstanceName)
			throws PortalException;
    
    public abstract DiskVolumeInfo[] createDiskVolumeForSTS(String storageServerType, StorageServerInfo[] storageServerinfo) 
    		throws PortalException;
    
    public abstract HashMap updateStorageServerProperties(StorageServerProperty[] serverproperty, StorageServerInfo[] serverinfo)
    		throws PortalException;
    
    public abstract StorageServerProperty[] getReplicationTopology(StorageServerInfo serverinfo, String cloudInstance)
    		throws PortalException;
    
    public abstract StorageServerProperty[] updateReplicationTopology(StorageServerInfo serverinfo, StorageServerProperty[] propList)
    		 throws PortalException;
    
    /**
     * Counts arrive as Strings and the method returns nothing, so a rejected topology can only be
     * reported by throwing PortalException.
     */
    public abstract void validateReplicationTopology(String opType, String MFTargetsCount, String MFLocalsCount,String MFConcurrentCount,String MFCacheQuotaCount) 
    		throws PortalException;
    
    public abstract SRKeyValuePair[] fetchSupportedRegions(String serverInstName, String cloudInstName) throws PortalException;
    
    /**
     * The cloud provider, instance and alias methods return a single String rather than structured
     * objects.
     */
    public abstract String fetchCloudProviders() throws PortalException;
    
    public abstract String fetchCloudInstances(String providerName) throws PortalException;
    
    public abstract String addCloudAlias(String serverInstanceName, String input, String providerName) throws PortalException;
    
    public abstract String updateCloudAlias(String serverInstanceName, String input, String providerName) throws PortalException;
    
    public abstract String deleteCloudAlias(String serverInstanceName, String input, String providerName) throws PortalException;
    
    public abstract String deleteCloudInstance(String serverInstanceName, String providerName) throws PortalException;
    
    public abstract String addCloudInstance(String serverInstanceName, String instanceName) throws PortalException;
    
    public abstract String updateCloudInstance(String serverInstanceName, String instanceName) throws PortalException;
    
    /**
     * Unlike the String-returning cloud methods, this returns a typed Map of String to String for
     * the given SwiftInstanceVO.
     */
    public Map<String, String> fetchSwiftRegions(
            SwiftInstanceVO swiftInstance) throws PortalException;

	} // end of IDiskGroupPortal interface
