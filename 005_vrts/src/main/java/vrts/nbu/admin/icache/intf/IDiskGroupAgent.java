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
import vrts.shared.utilities.SecureString;

/**
 * This interface provides methods to operate on Disk Group.
 *
 */
public interface IDiskGroupAgent extends AgentIntf {
    /**
     * Fetch a list of open storage server.
     * 
     * @return the list of the OST storage servers
     */
    public StorageServerInfo[] fetchOpenStorageServerList() throws PortalException;

    /**
     * Fetch OST storage server volume list.
     * 
     * @param storageServerInfo
     *            the storage server INFO
     */
    public DiskVolumeInfo[] fetchOpenStorageServerVolumeList(StorageServerInfo storageServerInfo)
            throws PortalException;

    /**
     * Creates the openstorage diskgroups.
     * 
     * @param storageServerInfo
     *            the storage server INFO
     * @param volumes
     *            the volumes
     * @param forceCreationFlag
     *            the force creation flag
     * @param properties
     *            the properties
     * @return '<code>NBDiskGroupInfo</code>' info with updated properties
     */

    public NBDiskGroupInfo createOpenStorageDiskGroup(StorageServerInfo storageServerInfo, DiskVolumeInfo[] volumes,
            boolean forceCreationFlag, NBDGEditableProperties properties) throws PortalException;

    /**
     * Imports the enclosure.
     * 
     * @param enclosureInfo
     *            the enclosure info
     * @param properties
     *            the properties
     * @return the disk group info
     */
    public NBDiskGroupInfo importEnclosure(EnclosureInfo enclosureInfo, NBDGEditableProperties properties)
            throws PortalException;

    /**
     * Fetch list of configured NetBackup Disk Groups.
     * 
     * @return the NetBackup Disk Group's list
     */
    public NBDiskGroupInfo[] fetchNBDGList() throws PortalException;

    /**
     * Update NetBackup Disk Group Properties.
     * 
     * @param dgInfo
     *            the NetBackup Disk Group Info
     * @param properties
     *            the NetBackup Disk Group editable Info
     * @param confirmationFlag
     *            the confirmation flag
     * @param autoRecoveryFlag
     *            the auto recovery flag
     * @return '<code>NBDiskGroupInfo</code>' info with updated properties
     */
    public NBDiskGroupInfo updateNBDGProperties(NBDiskGroupInfo dgInfo, NBDGEditableProperties properties,
            boolean confirmationFlag, boolean autoRecoveryFlag) throws PortalException;

    /**
     * Fetch updated DG capacity information.
     * 
     * @param dgInfo
     *            the NetBackup Disk Group Info
     * @return '<code>NBDiskGroupInfo</code>' info with updated capacity
     */
    public NBDiskGroupInfo fetchUpdatedNBDGCapacity(NBDiskGroupInfo dgInfo) throws PortalException;

    /**
     * Update specified disk group capacity .
     * 
     * @param dgInfo
     *            the NetBackup Disk Group Info to be updated
     * @return '<code>NBDiskGroupInfo</code>' info with updated capacity
     */
    public NBDiskGroupInfo updateNBDGCapacity(NBDiskGroupInfo dgInfo) throws PortalException;

    /**
     * Delete specified Disk Group(s).
     * 
     * @param nbdgList
     *            the list of DG's to be deleted
     */
    public void deleteNBDG(NBDiskGroupInfo[] nbdgList) throws PortalException;

    /**
     * Sets the specified Disk Group(s) up.
     * 
     * @param nbdgList
     *            the list of Disk Group's to be set up
     * @return '<code>NBDiskGroupInfo</code>' DG's failed to set up
     */
    public NBDiskGroupInfo[] upNBDG(NBDiskGroupInfo[] nbdgList) throws PortalException;

    /**
     * Sets the specified Disk Group(s) down.
     * 
     * @param nbdgList
     *            the list of Disk Group's to be set down
     * @return '<code>NBDiskGroupInfo</code>' DG's failed to set down
     */
    public NBDiskGroupInfo[] downNBDG(NBDiskGroupInfo[] nbdgList) throws PortalException;

    /**
     * Set the specified shared disk related global attribute on master NBU server.
     * 
     * @param attrName
     *            the attr name
     * @param attrValue
     *            the attr value
     */
    public void setSharedDiskGlobalAttribute(String attrName, String attrValue) throws PortalException;

    /**
     * Fetch the specified shared disk related global attribute value on master NBU server.
     * 
     * @param attrName
     *            the attr name
     */
    public String fetchSharedDiskGlobalAttribute(String attrName) throws PortalException;

    /**
     * create the Disk Group by selecting a list of Storage Servers.
     *
     * @param lstSTServerInfo
     *            The list of Storage servers
     * @param volumes
     *            The disk volume info
     * @param placeHolderDGInfo
     *            include diskgroup properties
     * @return '<code>NBDiskGroupInfo</code>' the Disk group info
     */
    public NBDiskGroupInfo createDiskGroupBySTServers(StorageServerInfo[] lstSTServerInfo, DiskVolumeInfo[] volumes,
            NBDGEditableProperties placeHolderDGInfo) throws PortalException;

    /**
     * Fetch the disk volume information for list of storage servers
     *
     * @param lstSTServerInfo
     *            The list of storage servers
     * @return '<code>DiskVolumeInfo[]</code>' the list of disk volumes for the storage servers
     */
    public DiskVolumeInfo[] fetchDiskVolumesForStorageServers(StorageServerInfo[] lstSTServerInfo)
            throws PortalException;

    /**
     * Fetches the list of storage servers which potentially can be part of specified Disk group
     *
     * @param diskGroup
     *            the NetBackup Disk Group info
     * @return '<code>StorageServerInfo[]</code>' the potential storage servers
     * @throws PortalException
     */
    public StorageServerInfo[] fetchPotentialStorageServerListForDG(NBDiskGroupInfo diskGroup)
            throws PortalException;

    /**
     * Add storage server credentials.
     * 
     * @param storageServerInfo
     *            the storage server info
     * @param lstCredentials
     *            the list of credentials
     */
    public HashMap addStorageServerCredentials(StorageServerInfo storageServerInfo, ArrayList lstCredentials)
            throws PortalException;

    /**
     * Update storage server credentials.
     * 
     * @param storageServerInfo
     *            the storage server info
     * @param lstCredentials
     *            the list of credentials
     */
    public HashMap updateStorageServerCredentials(StorageServerInfo storageServerInfo, ArrayList lstCredentials)
            throws PortalException;

    /**
     * Delete storage server credentials.
     * 
     * @param storageServerInfo
     *            the storage server info
     * @param lstCredentials
     *            the list of credentials
     */
    public HashMap deleteStorageServerCredentials(StorageServerInfo storageServerInfo, ArrayList lstCredentials)
            throws PortalException;

    /**
     * Create storage server alias in NetBackup.
     *
     * @param stServerInfo
     *            The storage server info
     * @return the created storage server info
     * @throws PortalException
     */
    public StorageServerInfo createStorageServer(StorageServerInfo stServerInfo) throws PortalException;

    /**
     * Remove the storage server alias.
     *
     * @param stServerInfo
     *            The storage server info
     * @throws PortalException
     */
    public void removeStorageServer(StorageServerInfo stServerInfo) throws PortalException;

    /**
     * Get storage server credential list.
     *
     * @param stServerInfo
     *            The storage server info
     * @return the storage server credentials
     * @throws PortalException
     */
    public StorageServerCredentialInfo[] fetchStorageServerCredentialList(StorageServerInfo stServerInfo) throws PortalException;

    /**
     * Synchronize with EMM.
     *
     * @param stServerInfo
     *            The storage server info
     * @throws PortalException
     */
    public void synchStorageServerWithEMMDB(StorageServerInfo stServerInfo) throws PortalException;

    /**
     * Fetch storage server properties.
     *
     * @param stServerInfo
     *            The storage server info
     * @return the storage server properties
     * @throws PortalException
     */
    public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo stServerInfo) throws PortalException;

    /**
     * Update storage server properties.
     *
     * @param properties
     *            The StorageServerProperty properties;
     * @param stServerInfo
     *            The storage server info
     * @throws PortalException
     */
    public void updateStorageServerProperties(StorageServerProperty[] properties, StorageServerInfo stServerInfo) throws PortalException;

    /**
     * Sync NBDG capacity with EMM.
     *
     * @param dgInfo
     *            The NetBackup Disk Group Info
     * @return the updated disk group info
     * @throws PortalException
     */
    public NBDiskGroupInfo syncDiskVolumeWithEMM(NBDiskGroupInfo dgInfo) throws PortalException;

    /**
     * Fetch refreshed disk volume list.
     * 
     * @param dgInfo
     *            the NetBackup Disk Group Info
     */
    public DiskVolumeInfo[] fetchRefreshedDiskVolumeList(NBDiskGroupInfo dgInfo) throws PortalException;

    /**
     * Add replication target etc. for AdvancedDisk Storage Servers.
     * 
     * @param optionAttributes
     *            the optional attributes
     * @param storageServerInfo
     *            the storage server info
     */
    public void addReplicationTargetForPDSts(StorageServerProperty[] optionAttributes,
            StorageServerInfo storageServerInfo) throws PortalException;

    /**
     * Delete replication target etc. for AdvancedDisk Storage Servers.
     * 
     * @param optionAttributes
     *            the optional attributes
     * @param storageServerInfo
     *            the storage server info
     */
    public void deleteReplicationTargetForPDSts(StorageServerProperty[] optionAttributes,
            StorageServerInfo storageServerInfo) throws PortalException;

    /**
     * Fetch config properties for cloud provider.
     * 
     * @param cloudProviderType
     *            the cloud provider type
     */
    public ConfigProperty[] fetchConfigProperties(String cloudProviderType) throws PortalException;

    /**
     * Update config properties for cloud provider.
     * 
     * @param configProperty
     *            the config property
     * @param cloudProviderType
     *            the cloud provider type
     */
    public void updateConfigProperties(ConfigProperty[] configProperty, String cloudProviderType)
            throws PortalException;

    /**
     * Create disk volume for specified cloud providers.
     * 
     * @param diskVolumeInfo
     *            the disk volume info
     * @param cloudProviderType
     *            the cloud provider type
     */
    public DiskVolumeInfo[] createDiskVolume(DiskVolumeInfo[] diskVolumeInfo, String cloudProviderType)
            throws PortalException;

    /**
     * Creates the disk volume for STS.
     *
     * @param cloudProviderType
     *            the cloud provider type
     * @param lstStServerInfo
     *            the lst st server info
     * @return the disk volume info[]
     * @throws PortalException
     *             the portal exception
     */
    public DiskVolumeInfo[] createDiskVolumeForSTS(String cloudProviderType, StorageServerInfo[] lstStServerInfo)
            throws PortalException;

    /**
     * Update storage server properties on corresponding storage servers.
     *
     * @param defaultProperties
     *            the default properties
     * @param stServerInfo
     *            the st server info
     * @return the hash map
     * @throws PortalException
     *             the portal exception
     */
    public HashMap updateStorageServerProperties(StorageServerProperty[] defaultProperties,
            StorageServerInfo[] stServerInfo) throws PortalException;

    /**
     * Validate replication topology for specified storage server.
     * 
     * @param stServerName
     *            the storage server name
     * @param userName
     *            the user name
     * @param domain
     *            the domain
     * @param accountPassword
     *            the account password
     * @param replTarget
     *            the target storage server
     */
    public void validateReplicationTopology(String stServerName, String userName, String domain,
            SecureString accountPassword, String replTarget) throws PortalException;

    /**
     * Fetch The list of supported regions.
     * 
     * @param cloudProvider
     *            the cloud provider
     * @param masterServer
     *            the master server
     */
    public SRKeyValuePair[] fetchSupportedRegions(String cloudProvider, String masterServer) throws PortalException;

    /**
     * Fetch cloud provider types.
     *
     * @return the string
     * @throws PortalException
     *             the portal exception
     */
    public String fetchCloudProviders() throws PortalException;

    /**
     * Fetch cloud instances for the specified cloud type.
     *
     * @param cloudType
     *            the cloud type
     * @return the string
     * @throws PortalException
     *             the portal exception
     */
    public String fetchCloudInstances(String cloudType) throws PortalException;

    /**
     * Fetch cloud instances for the specified cloud type and aliases.
     *
     * @param cloudType
     *            the cloud type
     * @param aliases
     *            the aliases
     * @return the string
     * @throws PortalException
     *             the portal exception
     */
    public String fetchCloudInstances(String cloudType, String[] aliases) throws PortalException;

    /**
     * Add cloud alias and attributes.
     *
     * @param cloudProvider
     *            the cloud provider
     * @param aliasName
     *            the alias name
     * @param cloudAttributes
     *            the cloud attributes
     * @return the string
     * @throws PortalException
     *             the portal exception
     */
    public String addCloudAlias(String cloudProvider, String aliasName, String cloudAttributes) throws PortalException;

    /**
     * Update cloud alias and attributes.
     *
     * @param cloudProvider
     *            the cloud provider
     * @param aliasName
     *            the alias name
     * @param cloudAttributes
     *            the cloud attributes
     * @return the string
     * @throws PortalException
     *             the portal exception
     */
    public String updateCloudAlias(String cloudProvider, String aliasName, String cloudAttributes)
            throws PortalException;

    /**
     * Delete cloud alias and attributes.
     *
     * @param cloudProvider
     *            the cloud provider
     * @param aliasName
     *            the alias name
     * @param cloudAttributes
     *            the cloud attributes
     * @return the string
     * @throws PortalException
     *             the portal exception
     */
    public String deleteCloudAlias(String cloudProvider, String aliasName, String cloudAttributes)
            throws PortalException;

    /**
     * Add cloud instance and attributes.
     *
     * @param cloudProvider
     *            the cloud provider
     * @param cloudInstances
     *            the cloud instances
     * @return the string
     * @throws PortalException
     *             the portal exception
     */
    public String addCloudInstance(String cloudProvider, String cloudInstances) throws PortalException;

    /**
     * Delete cloud instance and attributes.
     *
     * @param cloudProvider
     *            the cloud provider
     * @param cloudInstances
     *            the cloud instances
     * @return the string
     * @throws PortalException
     *             the portal exception
     */
    public String deleteCloudInstance(String cloudProvider, String cloudInstances) throws PortalException;

    /**
     * Update cloud instance and attributes.
     *
     * @param cloudProvider
     *            the cloud provider
     * @param cloudAttributes
     *            the cloud attributes
     * @return the string
     * @throws PortalException
     *             the portal exception
     */
    public String updateCloudInstance(String cloudProvider, String cloudAttributes) throws PortalException;

    /**
     * Fetch swift regions
     * 
     * @param swiftInstanceVO
     * @throws PortalException
     */
    public Map<String, String> fetchSwiftRegions(SwiftInstanceVO swiftInstanceVO) throws PortalException;

    /**
     * Has the same signature as fetchSwiftRegions. Callers choose between the two by name only.
     */
    public Map<String, String> getSwiftRegionsEx(SwiftInstanceVO swiftInstanceVO) throws PortalException;

}
