/*
 * Exposes disk group, disk volume, storage server, credential, replication and cloud instance
 * operations to callers of IDiskGroupPortal by forwarding every call to one IDiskGroupAgent. The
 * constructor builds that agent as a DiskGroupNBSLAgent from the caller's Subject, client name and
 * master server. Each method then passes its arguments through, sometimes in a different order,
 * and returns the agent's result unchanged. No method catches anything, so a PortalException from
 * the agent reaches the caller as is. The agent reference is the only state, and it is in place
 * once construction finishes.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo.SwiftInstanceVO;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.nbu.admin.icache.intf.IDiskGroupAgent;
import vrts.nbu.admin.icache.intf.IDiskGroupPortal;

public class DiskGroupPortal implements IDiskGroupPortal {

    /**
     * Set once by the constructor and never reassigned in this class, so all calls on one portal
     * go through the same agent instance; the null initializer is overwritten before any method
     * can run.
     */
    private IDiskGroupAgent diskGroupAgent = null;

    /**
     * Binds the portal to one Subject, client name and master server by passing all three to the
     * agent; talking to a different master server takes a new portal instance.
     */
    public DiskGroupPortal(Subject p_subject, String p_clientName, String p_masterServer) {
        diskGroupAgent = new DiskGroupNBSLAgent(p_subject, p_clientName, p_masterServer);
    }

    @Override
    public StorageServerInfo[] fetchOpenStorageServerList() throws PortalException {

        return diskGroupAgent.fetchOpenStorageServerList();
    }

    @Override
    public DiskVolumeInfo[] fetchOpenStorageServerVolumeList(StorageServerInfo p_storageServer)
            throws PortalException {

        // Volumes are looked up for the single server passed in; fetchDiskVolumesForStorageServers
        // is the form that takes an array of servers.
        return diskGroupAgent.fetchOpenStorageServerVolumeList(p_storageServer);
    }

    @Override
    public NBDiskGroupInfo createOpenStorageDiskGroup(
            StorageServerInfo p_storageServer,
            DiskVolumeInfo[] p_diskVolumeList,
            boolean notSnapshot,
            NBDGEditableProperties p_editableProperties) throws PortalException {

        // Arguments keep the same order on both interfaces, and the notSnapshot flag is handed on
        // without being read here.
        return diskGroupAgent.createOpenStorageDiskGroup(p_storageServer, p_diskVolumeList, notSnapshot, p_editableProperties);
    }

    @Override
    public NBDiskGroupInfo importEnclosure(
            EnclosureInfo enclosureInfo,
            NBDGEditableProperties p_editableProperties) throws PortalException {

        return diskGroupAgent.importEnclosure(enclosureInfo, p_editableProperties);
    }

    @Override
    public NBDiskGroupInfo updateNBDGProperties(
            NBDGEditableProperties p_editableProperties,
            boolean checkStorageServersList,
            NBDiskGroupInfo p_DgInfo,
            boolean notSnapshot) throws PortalException {

        // The agent takes the disk group first, so the parameters are reordered: p_DgInfo moves
        // from third to first and the editable properties and checkStorageServersList shift one
        // place right. Both flags are booleans, so swapping checkStorageServersList and
        // notSnapshot while editing would still compile; keep checkStorageServersList ahead of
        // notSnapshot.
        return diskGroupAgent.updateNBDGProperties(p_DgInfo, p_editableProperties, checkStorageServersList, notSnapshot);
    }

    @Override
    public NBDiskGroupInfo fetchUpdatedNBDGCapacity(NBDiskGroupInfo p_nbdgObjectFromCache) throws PortalException {

        // The cached object is handed on as is and nothing here copies or updates it; callers get
        // whatever object the agent returns.
        return diskGroupAgent.fetchUpdatedNBDGCapacity(p_nbdgObjectFromCache);
    }

    @Override
    public void deleteNBDG(NBDiskGroupInfo[] p_nbdgObjectsFromCache) throws PortalException {
        // The whole array goes to the agent in one call, with no per-element loop or null check at
        // this level.
        diskGroupAgent.deleteNBDG(p_nbdgObjectsFromCache);
    }

    @Override
    public NBDiskGroupInfo updateNBDGCapacity(NBDiskGroupInfo nbDiskGroup) throws PortalException {

        return diskGroupAgent.updateNBDGCapacity(nbDiskGroup);
    }

    @Override
    public NBDiskGroupInfo[] upNBDG(NBDiskGroupInfo[] nbDiskGroup) throws PortalException {
        // Up and down both take and return arrays, passed through without any length or null check
        // here.
        return diskGroupAgent.upNBDG(nbDiskGroup);
    }

    @Override
    public NBDiskGroupInfo[] downNBDG(NBDiskGroupInfo[] nbDiskGroup) throws PortalException {
        return diskGroupAgent.downNBDG(nbDiskGroup);
    }

    @Override
    public NBDiskGroupInfo[] fetchNBDGList() throws PortalException {

        return diskGroupAgent.fetchNBDGList();
    }

    @Override
    public void setSharedDiskGlobalAttribute(String p_sDgGlbAttributeName, String p_sDgGlobalSettingValue) throws PortalException {

        // Attribute name and value travel as plain strings, and neither is validated at this
        // layer.
        diskGroupAgent.setSharedDiskGlobalAttribute(p_sDgGlbAttributeName, p_sDgGlobalSettingValue);
    }

    @Override
    public String fetchSharedDiskGlobalAttribute(String p_sDgGlbAttributeName) throws PortalException {
        return (diskGroupAgent.fetchSharedDiskGlobalAttribute(p_sDgGlbAttributeName));
    }

    @Override
    public NBDiskGroupInfo createDiskGroupBySTServers(
            DiskVolumeInfo[] p_diskVolumeList,
            NBDGEditableProperties p_editableProperties,
            StorageServerInfo[] p_storageServersList) throws PortalException {

        // Reordered for the agent: the storage server list, last in this signature, becomes its
        // first argument, ahead of the volumes and properties.
        return diskGroupAgent.createDiskGroupBySTServers(p_storageServersList, p_diskVolumeList, p_editableProperties);
    }

    @Override
    public DiskVolumeInfo[] fetchDiskVolumesForStorageServers(StorageServerInfo[] p_storageServerList) throws PortalException {

        return (diskGroupAgent.fetchDiskVolumesForStorageServers(p_storageServerList));
    }

    @Override
    public StorageServerInfo[] fetchPotentialStorageServerListForDG(NBDiskGroupInfo p_dgObjectFromCache) throws PortalException {

        return (diskGroupAgent.fetchPotentialStorageServerListForDG(p_dgObjectFromCache));
    }

    @Override
    public StorageServerInfo createStorageServer(StorageServerInfo p_storageServerInfo) throws PortalException {
        return (diskGroupAgent.createStorageServer(p_storageServerInfo));
    }

    @Override
    public void removeStorageServer(StorageServerInfo p_storageServerInfo) throws PortalException {
        diskGroupAgent.removeStorageServer(p_storageServerInfo);
    }

    /**
     * This method will return all the credential related information for Storage Server.
     *
     * @param p_storageServerInfo - StorageServerInfo object hold credential information
     * @return list of StorageServerCredentialInfo Object.
     * @throws PortalException
     */
    @Override
    public StorageServerCredentialInfo[] fetchCredentialInfo(StorageServerInfo p_storageServerInfo) throws PortalException {
        // The interface and agent names differ here: fetchCredentialInfo delegates to
        // fetchStorageServerCredentialList, so a search for one name will not find callers of the
        // other.
        return diskGroupAgent.fetchStorageServerCredentialList(p_storageServerInfo);
    }

    @Override
    public void synchStorageServerWithEMMDB(StorageServerInfo p_storageServerInfo) throws PortalException {
        diskGroupAgent.synchStorageServerWithEMMDB(p_storageServerInfo);
    }

    @Override
    public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo p_storageServerInfo) throws PortalException {
        return diskGroupAgent.fetchStorageServerProperties(p_storageServerInfo);
    }

    ;

    @Override
    public void updateStorageServerProperties(StorageServerProperty[] p_sSProperties, StorageServerInfo p_storageServerInfo) throws PortalException {
        // Two updateStorageServerProperties overloads exist: this one takes a single server and
        // returns nothing, while the one taking an array of servers returns the agent's HashMap.
        diskGroupAgent.updateStorageServerProperties(p_sSProperties, p_storageServerInfo);
    }

    ;

    @Override
    public HashMap addStorageServerCredentials(StorageServerInfo p_selStorageServer, ArrayList p_arrStorageServerCredentialsInfo) throws PortalException {
        // The credential methods take a raw ArrayList and return a raw HashMap, so only the agent
        // fixes the element and entry types; nothing is checked or converted here.
        return diskGroupAgent.addStorageServerCredentials(p_selStorageServer, p_arrStorageServerCredentialsInfo);
    }

    @Override
    public HashMap updateStorageServerCredentials(StorageServerInfo p_selStorageServer, ArrayList p_arrStorageServerCredentialsInfo) throws PortalException {
        return diskGroupAgent.updateStorageServerCredentials(p_selStorageServer, p_arrStorageServerCredentialsInfo);
    }

    @Override
    public HashMap deleteStorageServerCredentials(StorageServerInfo p_selStorageServer, ArrayList p_arrStorageServerCredentialsInfo) throws PortalException {
        return diskGroupAgent.deleteStorageServerCredentials(p_selStorageServer, p_arrStorageServerCredentialsInfo);
    }

    @Override
    public NBDiskGroupInfo syncDiskVolumeWithEMM(NBDiskGroupInfo p_diskGroupInfo) throws PortalException {
        return diskGroupAgent.syncDiskVolumeWithEMM(p_diskGroupInfo);
    }

    ;

    @Override
    public DiskVolumeInfo[] fetchRefreshedDiskVolumeList(NBDiskGroupInfo p_diskGroupInfo) throws PortalException {
        return diskGroupAgent.fetchRefreshedDiskVolumeList(p_diskGroupInfo);
    }

    @Override
    public void addReplicationTargetForPDSts(StorageServerProperty[] p_sSProperties, StorageServerInfo p_storageServerInfo) throws PortalException {
        // Adding and deleting replication targets share the same parameter shape, and both return
        // nothing to the caller.
        diskGroupAgent.addReplicationTargetForPDSts(p_sSProperties, p_storageServerInfo);
    }

    ;

    @Override
    public void deleteReplicationTargetForPDSts(StorageServerProperty[] p_sSProperties,
                                                StorageServerInfo p_storageServerInfo) throws PortalException {
        diskGroupAgent.deleteReplicationTargetForPDSts(p_sSProperties, p_storageServerInfo);
    }

    ;

    @Override
    public ConfigProperty[] fetchConfigProperties(String p_mediaServerName) throws PortalException {
        // Config properties are addressed by media server name as a String rather than by a
        // StorageServerInfo.
        return diskGroupAgent.fetchConfigProperties(p_mediaServerName);
    }

    @Override
    public void updateConfigProperties(ConfigProperty[] p_sSProperties, String p_mediaServer) throws PortalException {

        diskGroupAgent.updateConfigProperties(p_sSProperties, p_mediaServer);
    }

    /*
     * Creates the given disk volumes in the given disk group.
     * @param diskGroupName
     * @throws PortalException
     */
    @Override
    public DiskVolumeInfo[] createDiskVolume(DiskVolumeInfo[] diskVolumeInfoList, String diskGroupName) throws PortalException {
        // The list comes first and the group name second, the same order the agent uses;
        // createDiskVolumeForSTS instead puts the group name first.
        return diskGroupAgent.createDiskVolume(diskVolumeInfoList, diskGroupName);
    }

    @Override
    public DiskVolumeInfo[] createDiskVolumeForSTS(String diskGroupName, StorageServerInfo[] storageServerInfoList)
            throws PortalException {
        return diskGroupAgent.createDiskVolumeForSTS(diskGroupName, storageServerInfoList);
    }

    @Override
    public HashMap updateStorageServerProperties(StorageServerProperty[] p_sSProperties, StorageServerInfo[] p_storageServerInfoList) throws PortalException {

        return diskGroupAgent.updateStorageServerProperties(p_sSProperties, p_storageServerInfoList);
    }

    @Override
    public StorageServerProperty[] getReplicationTopology(StorageServerInfo p_storageServerInfo, String p_volume) throws PortalException {
        // The server and volume name are forwarded together exactly as received.
        return diskGroupAgent.getReplicationTopology(p_storageServerInfo, p_volume);
    }

    @Override
    public StorageServerProperty[] updateReplicationTopology(StorageServerInfo p_storageServerInfo, StorageServerProperty[] p_clist) throws PortalException {
        return diskGroupAgent.updateReplicationTopology(p_storageServerInfo, p_clist);
    }

    @Override
    public void validateReplicationTopology(String p_source, String p_target, String p_username,
                                            String p_password, String p_port) throws PortalException {
        // Credentials and port arrive as plain strings and are handed on unchanged; the port is
        // not parsed as a number here, so any format check happens in the agent.
        diskGroupAgent.validateReplicationTopology(p_source, p_target, p_username, p_password, p_port);

    }

    @Override
    public SRKeyValuePair[] fetchSupportedRegions(String p_serviceProviderIdentifier, String p_storageServerUniqueName) throws PortalException {
        // Provider identifier and storage server unique name keep their order; the pair array from
        // the agent is returned directly.
        return (diskGroupAgent.fetchSupportedRegions(p_serviceProviderIdentifier, p_storageServerUniqueName));
    }

    /**
     * This method will call Backend API to fetch list of supported Provider from Server
     *
     * @return String xml
     * @throws PortalException
     */
    public String fetchCloudProviders() throws PortalException {
        // Like the other cloud methods, this returns the agent's String without parsing or
        // checking it.
        return (diskGroupAgent.fetchCloudProviders());
    }

    ;

    @Override
    public String fetchCloudInstances(String p_serviceProviderID)
            throws PortalException {
        return (diskGroupAgent.fetchCloudInstances(p_serviceProviderID));
    }

    ;

    @Override
    public String addCloudAlias(String p_serviceProviderID, String p_storageServerName, String p_xmlBlob)
            throws PortalException {
        // Adding and updating an alias take the same three strings in the same order and differ
        // only in which agent method they reach.
        return (diskGroupAgent.addCloudAlias(p_serviceProviderID, p_storageServerName, p_xmlBlob));
    }

    ;

    @Override
    public String updateCloudAlias(String p_serviceProviderID, String p_storageServerName, String p_xmlBlob)
            throws PortalException {
        return (diskGroupAgent.updateCloudAlias(p_serviceProviderID, p_storageServerName, p_xmlBlob));
    }

    ;

    @Override
    public String deleteCloudInstance(String p_serviceProviderID, String p_instanceAlias)
            throws PortalException {
        // Deleting an instance needs only the provider and alias, while deleteCloudAlias below
        // also needs the storage server name.
        return (diskGroupAgent.deleteCloudInstance(p_serviceProviderID, p_instanceAlias));
    }

    ;

    @Override
    public String deleteCloudAlias(String p_serviceProviderID, String p_storageServerName, String p_instanceAlias)
            throws PortalException {
        return (diskGroupAgent.deleteCloudAlias(p_serviceProviderID, p_storageServerName, p_instanceAlias));
    }

    ;

    @Override
    public String addCloudInstance(String p_serviceProviderID, String p_instanceAlias)
            throws PortalException {
        return (diskGroupAgent.addCloudInstance(p_serviceProviderID, p_instanceAlias));
    }

    ;

    @Override
    public Map<String, String> fetchSwiftRegions(SwiftInstanceVO swiftInstanceVo) throws PortalException {
        // Two Swift region lookups exist, each mapped to the agent method of the same name; the
        // returned Map is passed back as is, not copied here.
        return diskGroupAgent.fetchSwiftRegions(swiftInstanceVo);
    }

    ;

    @Override
    public Map<String, String> getSwiftRegionsEx(SwiftInstanceVO p_swiftInstanceVo) throws PortalException {
        return diskGroupAgent.getSwiftRegionsEx(p_swiftInstanceVo);
    }

    public String updateCloudInstance(String p_serviceProviderID, String p_xmlBlob)
            throws PortalException {
        // Unlike addCloudInstance, this takes an XML blob and no instance alias; both arguments
        // reach the agent in the same order.
        return (diskGroupAgent.updateCloudInstance(p_serviceProviderID, p_xmlBlob));
    }
}
