/*
 * Declares the disk group, storage server, credential, replication and cloud operations a Portal
 * offers to the console. Methods come in two styles: void methods that take a listener deliver
 * their results to that listener's callbacks, while methods that declare PortalException return
 * their result directly or throw. Several operations exist in both styles or as overloads, so the
 * argument's listener type picks the method bound at compile time. The add and remove pairs
 * register listeners for model changes beyond a single call.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudInstanceListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudProvidersListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.ISwiftRegionModelListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo.SwiftInstanceVO;
import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.SupportedMediaServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.nbu.admin.icache.hostproperties.listener.ICloudStorageModelListener;

public interface IDiskGroupDelegate extends Portal
{
	/**
	 * Three overloads share this name: this one reports through OpenStorageFetchListener, the next
	 * returns the array or throws PortalException, and a later one reports through
	 * ICloudStorageModelListener.
	 */
	public void fetchOpenStorageServerList(OpenStorageFetchListener listener);
	
	public StorageServerInfo[] fetchOpenStorageServerList() throws PortalException;
	
	public void fetchOpenStorageServerVolumeList(StorageServerInfo serverInfo, OpenStorageFetchListener listener);
	
	public void createOpenStorageDiskGroup (StorageServerInfo serverInfo, DiskVolumeInfo[] volumeInfoSet, 
									NBDGEditableProperties cfg, boolean returnError,
									NBDGModelListener listener);
	
	public void importEnclosure(EnclosureInfo enclosureInfo, NBDGEditableProperties info, NBDGModelListener listener);
	
	/**
	 * Registers a listener beyond any single call; pair each add with removeNBDGModelListener when
	 * the listener's owner goes away.
	 */
	public void addNBDGModelListener(NBDGModelListener l);
	
	public void removeNBDGModelListener(NBDGModelListener l);
	
	public void fetchNBDGList(NBDGModelListener listener); 
	
	public void refreshNBDGList(NBDGModelListener listener);
	
	public void updateNBDGProperties(NBDGEditableProperties cfg, NBDGModelListener listener, boolean refresh, boolean editHost);
	
	/**
	 * Delivers its result through NBDGInventoryListener, whose single callback gets an
	 * NBDGInventoryEvent holding one NBDiskGroupInfo; updateNBDGCapacity below reports through the
	 * full NBDGModelListener instead.
	 */
	public void fetchUpdatedNBDGCapacity(String diskGroupName, NBDGInventoryListener listener);
	
	public void updateNBDGCapacity(String diskGroupName, NBDGModelListener listener);
	
	/**
	 * Overloaded: this form takes disk group names as strings, and the later deleteNBDG takes one
	 * NBDiskGroupInfo; both report to an NBDGModelListener.
	 */
	public void deleteNBDG(String[] sgSet, NBDGModelListener listener);
	
	public void upNBDG(String[] sgSet, NBDGModelListener listener);
	
	public void downNBDG(String[] sgSet, NBDGModelListener listener);
	
	/**
	 * The fetch and the set below both report to SSOGlobalAttrModelListener, whose callbacks tell
	 * a fetched setting apart from an updated one.
	 */
	public void fetchSharedDiskGlobalAttribute(String globalAttrName, SSOGlobalAttrModelListener listener);
	
	public void setSharedDiskGlobalAttribute(String globalAttrName, String globalAttrEntry, SSOGlobalAttrModelListener listener);
	
	public void createDiskGroupBySTServers(StorageServerInfo[] sourceSTServerSet,
										   DiskVolumeInfo [] volInfoSet,
										   NBDGEditableProperties cfg,
										   NBDGModelListener listener);
	
	public void fetchDiskVolumesForStorageServers(StorageServerInfo[] selectedServers,OpenStorageFetchListener listener);
	
    public void fetchPotentialStorageServerListForDG(NBDiskGroupInfo nbDiskGroupInfo, OpenStorageFetchListener listener);
    
    public StorageServerInfo createStorageServer(StorageServerInfo storageServer) throws PortalException;
    
    public void removeStorageServer(StorageServerInfo storageServer) throws PortalException;
    
    /**
     * Credentials go in as a raw ArrayList and results come back as a raw HashMap, so the compiler
     * does not check element or entry types; the update and delete variants share this shape.
     */
    public HashMap addStorageServerCredentials(StorageServerInfo storageServers, ArrayList credentials) throws PortalException;
    
    public HashMap updateStorageServerCredentials(StorageServerInfo storageServers, ArrayList credentials) throws PortalException;

    public HashMap deleteStorageServerCredentials(StorageServerInfo storageServers, ArrayList credentials) throws PortalException;
    
    public StorageServerCredentialInfo[] fetchCredentialInfo(StorageServerInfo storageServerInfo) throws PortalException;
    
    public void synchStorageServerWithEMMDB(StorageServerInfo stserver) throws PortalException;
    
    public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo stInfo) throws PortalException;
    
    public void updateStorageServerProperties(StorageServerProperty[] prop,StorageServerInfo stInfo) throws PortalException;
    
    public void syncDiskVolumeWithEMM(NBDiskGroupInfo nbdgInfo,NBDGModelListener listener);
    
    public void fetchRefreshedDiskVolumeList(NBDiskGroupInfo stsDg,OpenStorageFetchListener listener);
    
    public void addReplicationTargetForPDSts(StorageServerProperty[] prop,StorageServerInfo stInfo) throws PortalException;
    
    public void deleteReplicationTargetForPDSts(StorageServerProperty[] prop,StorageServerInfo stInfo) throws PortalException;
    
    public ConfigProperty[] fetchConfigProperties(String stsName) throws PortalException;
    
    public void updateConfigProperties(ConfigProperty[] prop,String stsName) throws PortalException;
    
    public void createDiskVolume(DiskVolumeInfo[] volumes,String message,OpenStorageFetchListener listener);
    
    public void createDiskVolumeForSTS(String addNew,StorageServerInfo[] sourceStorageServers,OpenStorageFetchListener listener);
     
    public void deleteNBDG(NBDiskGroupInfo diskGroup, NBDGModelListener listener);
    
    /**
     * Overload of the single-server updateStorageServerProperties: this one takes an array of
     * servers and returns a raw HashMap instead of void.
     */
    public HashMap updateStorageServerProperties(StorageServerProperty[] prop,StorageServerInfo[] server) throws PortalException;

    /**
     * This fetch hands ReplicationVolumeListener a raw ArrayList, while
     * fetchOptimizedDuplicationTargets hands OptimizedDuplicationVolumeListener a typed list of
     * STSOptimizedDuplicationTargetsInfo.
     */
    public void fetchDedupReplicationTargets(StorageServerInfo server, ReplicationVolumeListener listener);

    public void updateReplicationTopology(StorageServerInfo server, StorageServerProperty[] prop) throws PortalException ;

    public void fetchOptimizedDuplicationTargets(StorageServerInfo server, OptimizedDuplicationVolumeListener listener);

    public void addOptimizedDuplicationTarget(
            String[] selectedDiskVolumes, String[] selectedTopologies) throws PortalException;
       
    public NBDiskGroupInfo[] showOptimizedDuplicationMessage(String message) throws PortalException;
    
    /**
     * All six inputs, cacheSize included, are strings; the listener's replicationTopologyValidated
     * callback takes no arguments, and the listener also inherits the portalException callback.
     */
    public void validateReplicationTopology(String stsName, String stsType, String spoolDir, String lsuPath, String cacheSize, ValidateReplicationTopologyListener listener);

    public void fetchSupportedRegions(String vendorType, String stsName, SupportedMediaServerListener listener);
    
    /**
     * These blocking forms return their results as a String, while the listener overloads further
     * down deliver results through callbacks.
     */
    public String fetchCloudProviders()
    		throws PortalException;
    
    public String fetchCloudInstances(String providername) 
    		throws PortalException;
    
    /**
     * Providers go to CloudProvidersListener here, and instances go to either
     * ICloudStorageModelListener or CloudInstanceListener; the overload is chosen by the
     * argument's static type.
     */
    public void fetchCloudProviders(CloudProvidersListener listener);
    
    public void fetchCloudInstances(String providerName, ICloudStorageModelListener listener); 
    
    public void fetchOpenStorageServerList(ICloudStorageModelListener listener);
    
    public void fetchCloudProvidersList(ICloudStorageModelListener listener);    
    
    public void deleteCloudInstance(String regionname, String providername, ICloudStorageModelListener listener);
    
    public void fetchCloudInstances(String providerName, CloudInstanceListener listener); 
    
    public void addCloudStorageModelListener(ICloudStorageModelListener l);
	
	public void removeCloudStorageModelListener(ICloudStorageModelListener l);
	
	/**
	 * The alias and instance operations block, return a String and throw PortalException;
	 * updateCloudAlias takes the old and new alias in place of a region.
	 */
	public String addCloudAlias(String provider, String region, String alias)
			throws PortalException;
	
	public String updateCloudAlias(String provider, String old_alias, String new_alias)
			throws PortalException;
	
	public String deleteCloudAlias(String provider, String region, String alias)
			throws PortalException;
	
	public String addCloudInstance(String provider, String region)
			throws PortalException;

    public String updateCloudInstance(String provider, String region)
            throws PortalException;

    public void fetchSwiftRegions(SwiftInstanceVO model, ISwiftRegionModelListener listener);
}
