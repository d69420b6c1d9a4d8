/*
 * Declares the operations the admin front end uses for disk pools, storage servers, replication
 * and cloud instances. It extends Portal, so it is reached the same way as other portals. Calls
 * come in two forms. Methods that return void and take a listener give their results only through
 * that listener. Methods that declare PortalException return their result directly and report
 * failure by throwing. Two listener types can be registered and removed across calls:
 * NBDGModelListener for disk groups and ICloudStorageModelListener for cloud storage.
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

/**
 * This delegate is responsible for the communication between the front end and the DSM layer.
 * It is divided into several categories for each type of function eg. disk pool, open storage server etc.
 */
public interface IDiskGroupDelegate extends Portal {
	// /////////////////////// OPEN STORAGE FUNCTION LIST //////////////////////
	
    /**
     * Fetches the list of storage servers available.
     * @param listener - the listener notified with the result
     */
    void fetchOpenStorageServerList(OpenStorageFetchListener listener);

    /**
     * Same operation as the listener overload above, but the caller gets the server array back
     * directly and receives failures as PortalException.
     */
    StorageServerInfo[]	fetchOpenStorageServerList() throws PortalException;
    
    /**
     * Asynchronously fetches the list of disk volumes for the passed open storage server
     * @param listener - the listener notified with the result
     */
    void fetchOpenStorageServerVolumeList(
        StorageServerInfo storageServer, OpenStorageFetchListener listener);

    /*
     * Asynchronously fetches the storage servers that can be used for the passed disk pool
     */
    void fetchPotentialStorageServerListForDG(
        NBDiskGroupInfo diskGroup, OpenStorageFetchListener listener );
    
    /**
     * Asynchronously creates an open storage disk group with the passed parameters
     */
    void createOpenStorageDiskGroup(StorageServerInfo storageServer,
        DiskVolumeInfo[] diskvolumes, NBDGEditableProperties properties,
        boolean blTobeIgnored, NBDGModelListener listener);
    
    /**
     * Unlike createDiskVolume below, this takes a pool name and storage servers rather than
     * volumes, and reports through OpenStorageFetchListener.
     */
    void createDiskVolumeForSTS(
    	String strDiskPoolName,
    	StorageServerInfo[] storageServerList,
        OpenStorageFetchListener listener);

    /**
     * Returns a StorageServerInfo instead of void, so a caller that needs the created server's
     * state should read the returned object.
     */
    StorageServerInfo createStorageServer(StorageServerInfo storageServer) throws PortalException;

    void removeStorageServer(StorageServerInfo storageServer) throws PortalException;
    
    /**
     * The credential list is a raw ArrayList and the result a raw HashMap, so this signature fixes
     * neither element nor key types and callers must cast.
     */
    HashMap addStorageServerCredentials(StorageServerInfo storageServer, ArrayList credentialInfoList)throws PortalException;
    
    /**
     * Takes and returns the same raw types as the add and delete variants beside it.
     */
    HashMap updateStorageServerCredentials(StorageServerInfo storageServer, ArrayList credentialInfoList)throws PortalException;
    
    HashMap deleteStorageServerCredentials(StorageServerInfo storageServer , ArrayList credentialInfoList)throws PortalException;
    
    /**
     * Blocks until the credentials are returned or PortalException is thrown.
     */
    StorageServerCredentialInfo[] fetchCredentialInfo(StorageServerInfo storageServer)throws PortalException;
    
    void synchStorageServerWithEMMDB(StorageServerInfo storageServer)throws PortalException;
    
    StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo storageServer)throws PortalException;
    
    /**
     * Overloaded below with a server array; this single-server form returns nothing.
     */
    void updateStorageServerProperties(StorageServerProperty[] storageServerProperties, StorageServerInfo storageServer) throws PortalException;

    /**
     * Takes the volumes themselves plus the pool name, where createDiskVolumeForSTS takes storage
     * servers instead.
     */
    void createDiskVolume(
    	DiskVolumeInfo[] diskvolumes,
    	String strDiskPoolName, OpenStorageFetchListener listener);
    
    /**
     * The add and delete variants take the same property-and-server pair, so one property array
     * can be built for either call.
     */
    void addReplicationTargetForPDSts(StorageServerProperty[] storageServerProperties, StorageServerInfo storageServer)
    throws PortalException;
	
    void deleteReplicationTargetForPDSts(StorageServerProperty[] storageServerProperties, StorageServerInfo storageServer)
    throws PortalException;
    
    /**
     * Keyed by a plain configID string, and paired with updateConfigProperties below, which writes
     * the same ConfigProperty type back.
     */
    ConfigProperty[] fetchConfigProperties(String configID) throws PortalException;
    
    void updateConfigProperties(ConfigProperty[] configProperties, String configID) throws PortalException;

    /**
     * Results go to an OptimizedDuplicationVolumeListener, a different type from the
     * ReplicationVolumeListener used by fetchDedupReplicationTargets.
     */
    void fetchOptimizedDuplicationTargets(
    	StorageServerInfo sourceServer, 
    	OptimizedDuplicationVolumeListener listener);
    
    void fetchDedupReplicationTargets(
    	StorageServerInfo selectedStorageServer,
    	ReplicationVolumeListener listener);
    
    /**
     * Synchronous, unlike the listener-based replication fetches around it.
     */
    void updateReplicationTopology(
    	StorageServerInfo selectedStorageServer,
        StorageServerProperty[] properties)throws PortalException ;
    
    /**
     * The source and target volumes are two separate String arrays, so nothing in the types ties
     * their entries together or checks their lengths.
     */
    void addOptimizedDuplicationTarget(
    			String[] sourceVolume,
    			String[] targetVolume)throws PortalException;
    
    /**
     * Returns disk groups looked up by a target pool name; only data comes back, and any display
     * is left to the caller.
     */
    NBDiskGroupInfo[] showOptimizedDuplicationMessage(String strTargetDisPool)throws PortalException;
    
    void syncDiskVolumeWithEMM(NBDiskGroupInfo diskGroup, NBDGModelListener listener);
	
    void fetchRefreshedDiskVolumeList(NBDiskGroupInfo diskGroup, OpenStorageFetchListener listener);
    
    /**
     * Like createOpenStorageDiskGroup, but takes several storage servers and has no boolean flag.
     */
    void createDiskGroupBySTServers( StorageServerInfo[] storageServerInfo,
            DiskVolumeInfo[] diskvolumes, NBDGEditableProperties properties,
            NBDGModelListener listener);
    
    void fetchDiskVolumesForStorageServers(StorageServerInfo[] storageServerList, OpenStorageFetchListener listener);

    /**
     * The array overload returns a raw HashMap, while the single-server form above returns void.
     */
    HashMap updateStorageServerProperties(StorageServerProperty[] storageServerProperties, 
    		StorageServerInfo[] storageServerList) throws PortalException;
    
    /**
     * All five arguments are Strings, so the compiler cannot catch a swapped pool, server or
     * policy name; keep the order exactly as declared.
     */
    void validateReplicationTopology(
    		String primaryDiskPoolName,
    		String replicationTargetDiskPoolName,
    		String primarySSONAme,
    		String replicationTargetSSOName,
    		String policyName,
    		ValidateReplicationTopologyListener listener);
    
// ///////////////////////////////////////////////////////////////////////////END ///////////////////////////////////

    // //////////////////////////////// ENCL_IMPORT FUNCTION
    // LIST///////////////////////////////////////

    void importEnclosure(EnclosureInfo enclosure,
            NBDGEditableProperties properties, NBDGModelListener listener);

    // ////////////////////////// END /////////////////////////

    // ////////////////////////////// GENERAL DISK GROUP FUNCTION LIST
    // /////////////////////////

    void addNBDGModelListener(NBDGModelListener listener);

    void removeNBDGModelListener(NBDGModelListener listener);

    /**
     * fetchNBDGList and refreshNBDGList share a signature, so the method name alone picks the
     * behaviour.
     */
    void fetchNBDGList(NBDGModelListener listener);

    void refreshNBDGList(NBDGModelListener listener);

    /**
     * The two trailing booleans are positional, open-storage type first and then logical-capacity
     * refresh, and are easy to swap by mistake.
     */
    void updateNBDGProperties(NBDGEditableProperties diskGroup,
            NBDGModelListener listener, boolean blOpenStorageType, boolean refreshLogicalCapacity);

    /**
     * Results go to an NBDGInventoryListener, whereas updateNBDGCapacity below reports to an
     * NBDGModelListener.
     */
    void fetchUpdatedNBDGCapacity(String dgName, NBDGInventoryListener listener);

    void updateNBDGCapacity(String dgName, NBDGModelListener diskGroupListener);

    /**
     * Overloaded with a name-array form below, which deletes pools by name without needing their
     * info objects.
     */
    void deleteNBDG(NBDiskGroupInfo dg, NBDGModelListener listener);
    
    void deleteNBDG(String[] dgNames, NBDGModelListener listener);

    /**
     * upNBDG and downNBDG both take pool names rather than NBDiskGroupInfo objects.
     */
    void upNBDG(String[] dgNames, NBDGModelListener listener);

    void downNBDG(String[] dgNames, NBDGModelListener listener);

    void fetchSharedDiskGlobalAttribute(String dgName,
            SSOGlobalAttrModelListener listener);

    /**
     * The setter identifies the pool with dgAlias, while the fetch above uses dgName.
     */
    void setSharedDiskGlobalAttribute(String dgAlias, String strGlobalAttribute,
            SSOGlobalAttrModelListener listener);

// ////////////////////////////////////////END /////////////////////////////////////////////

    // ////////////////////////// CLOUD FUNCTION LIST //////////////////////

    /**
     *
     * @param listener
     */
    void fetchCloudProviders(CloudProvidersListener listener);

    /**
     * Asynch
     * @param providerName
     * @param listener
     */
    void fetchCloudInstances(String providerName,
            CloudInstanceListener listener);
    
    /**
     * Reports to an ICloudStorageModelListener, while fetchCloudProviders(CloudProvidersListener)
     * reports to a wizard listener type.
     */
    public void fetchCloudProvidersList(ICloudStorageModelListener liststener);
    
    /**
     * 
     * 
     * @param providerName
     * @param listener
     */
    public void fetchCloudInstances(String providerName, 
    									ICloudStorageModelListener listener);
    
    /**
     * A further overload of fetchOpenStorageServerList that differs only in its listener type.
     */
    void fetchOpenStorageServerList(ICloudStorageModelListener listener);
    
    /**
     * Returns the providers as one String, not as structured objects, so any parsing is left to
     * the caller.
     */
    String fetchCloudProviders()throws PortalException;
    
    String fetchCloudInstances(String providerName)throws PortalException;
    
    /**
     * 
     * @param providerName
     * @param instanceName
     * @param listener
     */
    public void deleteCloudInstance(String providerName, String instanceName, 
    									 ICloudStorageModelListener listener);
    
    /**
     * Regions are delivered through a SupportedMediaServerListener and selected by cloud name plus
     * instance name.
     */
    void fetchSupportedRegions(String cloudName,String cloudInstanceName, SupportedMediaServerListener listener);
    
    String addCloudInstance(String providerName, String instanceName)throws PortalException;
    
    String updateCloudInstance(String providerName, String instanceName)throws PortalException;

    /**
     * The add, update and delete alias calls share one parameter list and each returns a String.
     */
    String addCloudAlias(String instanceName, String aliasName,String alias)throws PortalException;
    
    String updateCloudAlias(String instanceName, String aliasName,String alias)throws PortalException;
    
    String deleteCloudAlias(String instanceName, String aliasName,String alias)throws PortalException;
    
    /**
     * Counterpart of removeCloudStorageModelListener below, mirroring the NBDG listener pair
     * above.
     */
    void addCloudStorageModelListener(ICloudStorageModelListener listener);
	
    void removeCloudStorageModelListener(ICloudStorageModelListener listener);
    
    public void fetchSwiftRegions (SwiftInstanceVO swiftVO, 
    								ISwiftRegionModelListener listener);
    
    /**
     * Takes the same arguments as fetchSwiftRegions and differs from it only in name.
     */
    public void getSwiftRegionsEx (SwiftInstanceVO swiftVO, 
			 				   	   ISwiftRegionModelListener listener);
   
    // ////////////////////////// END ////////////////////////////////
}
