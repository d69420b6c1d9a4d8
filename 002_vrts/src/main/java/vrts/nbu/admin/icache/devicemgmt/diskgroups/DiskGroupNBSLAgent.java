/*
 * Connects the IDiskGroupAgent operations to remote CORBA service facets: disk groups, disk
 * volumes, storage servers and their credentials and properties, replication topology and cloud
 * settings. Most public methods follow the same path. GUI data objects are turned into service
 * objects through DiskGroupConverter, a query, modify or control facet is obtained, it is often
 * re-narrowed with a longer round-trip timeout, the remote call is made, and the reply is
 * converted back, often sorted. The facets come from a DiskServiceManager or a CloudManager. Both
 * are reached through the HostSessionHelper of a ServerDelegate that is looked up once from the
 * subject and the server name. The disk service manager is cached in a field until reconnect
 * clears it, and the handlers call reconnect after unclassified CORBA system exceptions. Most
 * failures reach the caller as PortalException, NBSLAccessDeniedException or NBSLTimeoutException,
 * carrying fixed status codes.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import Symantec.NetBackup.DL.DiskService.DbMode;
import Symantec.NetBackup.DL.DiskService.DiskGroup;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfo;
import Symantec.NetBackup.DL.DiskService.DiskVolume;
import Symantec.NetBackup.DL.DiskService.DiskVolumeSeqHolder;
import Symantec.NetBackup.DL.DiskService.StorageServer;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItem;
import Symantec.NetBackup.SL.CloudMgmt.CloudManager;
import Symantec.NetBackup.SL.CloudMgmt.CloudModifiableFacet;
import Symantec.NetBackup.SL.CloudMgmt.CloudModifiableFacetHelper;
import Symantec.NetBackup.SL.CloudMgmt.CloudQueryFacet;
import Symantec.NetBackup.SL.CloudMgmt.CloudQueryFacetHelper;
import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.SDSResponse;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceControlFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceControlFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManager;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceModifiableFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceModifiableFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfo;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.TL.Framework.ServiceException;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.helper.SwiftInstanceVONBSLConvertor;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo.SwiftInstanceVO;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.constants.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.converter.DiskGroupConverter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.nbu.admin.icache.intf.IDiskGroupAgent;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/**
 * Connection state is kept in plain fields: the cached disk service manager, the host session and
 * the server delegate. Only storageServerCredentialsOperations is synchronized, so every other
 * method reads and writes that state without locking.
 */
public class DiskGroupNBSLAgent implements IDiskGroupAgent {
    /**
     * Holds the same text as the literal "true". The credential methods and the multi-server
     * property method store that literal in their status maps as the success value for a server.
     */
    private static final String STS_CRUD_OP_SUCCESSFUL = "true";
    /**
     * Operation codes that storageServerCredentialsOperations switches on. The add, update and
     * delete credential methods each pass one of these three values.
     */
    private static final int ADD_STS_CREDENTIAL = 1;
    private static final int UPDATE_STS_CREDENTIAL = 2;
    private static final int DELETE_STS_CREDENTIAL = 3;
    /**
     * Level handed to Debug.println for every message that debugPrint writes.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 262144;
    //--------------------------------------------------------------
    // Member variable declarations
    //--------------------------------------------------------------
    private Subject m_subject;
    /**
     * Name used to look up the ServerDelegate. It is also named in every NBSLAccessDeniedException
     * built after a NO_PERMISSION failure.
     */
    private String m_serverName;
    /**
     * Cached disk service manager. A null value makes getDiskServiceManager fetch a new one on its
     * next call, and reconnect sets it back to null after a CORBA system failure.
     */
    private DiskServiceManager m_diskServiceMgr;
    /**
     * Overwritten on every getCloudServiceManager call, so it holds only the latest reply and
     * never serves as a cache. reconnect leaves it untouched.
     */
    private CloudManager m_cloudServiceMgr;
    /**
     * Prefix that debugPrint puts in front of every log line written by this class.
     */
    protected static final String debugHeader_ = "DGAgentNBSL-> :";
    /**
     * Passed to DiskGroupConverter whenever a DiskGroup service object is built, both for a new
     * group and for one rebuilt from an existing NBDiskGroupInfo.
     */
    private String m_masterServerName;
    /**
     * Created on first use by getServerPortal and kept for the life of the agent. reconnect does
     * not clear it.
     */
    private ServerDelegate m_serverPortal;
    /**
     * Reassigned from the server delegate on each manager lookup. reconnect calls reset on it, so
     * at least one lookup must have run before reconnect is reached.
     */
    private HostSessionHelper m_hostSessionPortal;
    /**
     * Holds the same -1 that deleteNBDG starts its status code at. Several methods also use -1 as
     * the status of a PortalException built in this class.
     */
    private static final int DEFAULT_STATUS_CODE = -1;
    /**
     * Same count as the literal 3 in the facet retry loops, which limits the reconnect rounds that
     * follow a failed facet lookup.
     */
    private static final int MAX_RETRIES = 3;
    private static final String STS_OP_SUCCESSFUL = "true";
    //--------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------
    public DiskGroupNBSLAgent(Subject subject, String serverName, String masterServerName) {
        // The constructor only records the identity and the two server names. No remote contact
        // happens until the first operation looks up the server delegate and the service manager.
        this.m_subject = subject;
        this.m_serverName = serverName;
        this.m_masterServerName = masterServerName;
    }
    //--------------------------------------------------------------
    // Public Methods
    //--------------------------------------------------------------

    @Override
    public StorageServerInfo[] fetchOpenStorageServerList() throws PortalException {
        // Reads the open storage server list from the query facet with the facet's default
        // round-trip timeout, because no override is applied here. The reply is then converted and
        // sorted by convertDLStorageServerObjs.
        this.debugPrint("In getOpenStorageServerList");
        Symantec.NetBackup.DL.DiskService.StorageServerInfo[] storageServerDLObjs = null;
        try {
            DiskServiceQueryFacet queryFacet = this.getDSMQueryFacet();
            storageServerDLObjs = queryFacet.getOpenStorageServersList();
            this.debugPrint("  OpenStorageServerList # recs " + storageServerDLObjs.length);
        } catch (ActionFailedException afe) {
            this.debugPrint("getOpenStorageServerList : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint("getOpenStorageServerList :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint("getOpenStorageServerList :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint("getOpenStorageServerList :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint("getOpenStorageServerList : AFE " + se.getMessage());
            throw new PortalException(se);
        } catch (NBSLOpException e) {
            this.debugPrint("getOpenStorageServerList : AFE " + e.getMessage());
            throw new PortalException(e);
        }
        return this.convertDLStorageServerObjs(storageServerDLObjs);
    }

    /**
     * Converts all the given servers, with their media servers, in one step. It then fetches the
     * volumes of every server in a single remote call under the longer timeout and returns them
     * sorted.
     */
    @Override
    public DiskVolumeInfo[] fetchDiskVolumesForStorageServers(StorageServerInfo[] servers) throws PortalException {
        String methodName = "getDiskVolumesForStorageServers";
        StorageServer[] storageServers = null;
        storageServers = DiskGroupConverter.createDLStorageServersWithMedia(servers);
        DiskVolume[] diskVolumeDLObjs = null;
        try {
            DiskServiceQueryFacet queryFacet = this.getDSMQueryFacet();
            // _set_policy_override returns a new object reference that carries the timeout policy
            // and leaves the old reference unchanged. The remote call must therefore go through
            // this narrowed result; calling the old facet would keep the default timeout.
            queryFacet = DiskServiceQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            diskVolumeDLObjs = queryFacet.getDiskVolumeListBySTServers(storageServers);
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint(methodName + " : COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + " : SE " + se.getMessage());
            throw new PortalException(se);
        } catch (NBSLOpException NB) {
            this.debugPrint(methodName + " : NB " + NB.getMessage());
            throw new PortalException(NB);
        }
        return this.convertDLDiskVolumeObjs(diskVolumeDLObjs);
    }

    /**
     * Fetches the volumes of one storage server under the longer timeout, then converts and sorts
     * them. For server types that support regions, it then fills in each volume's region name by
     * looking up the volume's region URL among the regions the cloud facet reports.
     */
    @Override
    public DiskVolumeInfo[] fetchOpenStorageServerVolumeList(StorageServerInfo server) throws PortalException {
        StorageServer storageServerDLObj = DiskGroupConverter.createDLStorageServerWithMedia(server);
        DiskVolume[] diskVolumeDLObjs = null;
        try {
            DiskServiceQueryFacet queryFacet = this.getDSMQueryFacet();
            queryFacet = DiskServiceQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            diskVolumeDLObjs = queryFacet.getDiskVolumeList(storageServerDLObj);
        } catch (ActionFailedException afe) {
            this.debugPrint("fetchOpenStorageServerVolumeList : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint("fetchOpenStorageServerVolumeList :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint("fetchOpenStorageServerVolumeList :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint("fetchOpenStorageServerVolumeList :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint("fetchOpenStorageServerVolumeList : SE " + se.getMessage());
            throw new PortalException(se);
        } catch (NBSLOpException NB) {
            this.debugPrint("fetchOpenStorageServerVolumeList : NB " + NB.getMessage());
            throw new PortalException(NB);
        }
        DiskVolumeInfo[] diskVolumeInfos = this.convertDLDiskVolumeObjs(diskVolumeDLObjs);
        //
        // Update region url against region name
        //
        if (server.isRegionSupported()) {
            HashMap<String, String> supportedRegionsMap = new HashMap<String, String>();
            SRKeyValuePair[] supportedRegions = null;
            try {
                supportedRegions = fetchSupportedRegions(server.getName(), server.getStsType());
            } catch (PortalException ex) {
                debugPrint("fetchSupportedRegions : PE " + ex.getMessage());
            }

            // An empty region reply or a null volume list leaves the converted volumes exactly as
            // they are.
            if (supportedRegions != null && supportedRegions.length > 0) {
                for (int i = 0; i < supportedRegions.length; i++) {
                    supportedRegionsMap.put(supportedRegions[i].regionUrl, supportedRegions[i].regionName);
                }
                if (diskVolumeInfos != null) {
                    String region = null;
                    for (int i = 0; i < diskVolumeInfos.length; i++) {
                        region = supportedRegionsMap.get(diskVolumeInfos[i].getRegionUrl());
                        if (region != null) {
                            diskVolumeInfos[i].setRegion(region);
                        }
                    }
                }
            }
        }
        return diskVolumeInfos;
    }

    /**
     * Creates one disk group spanning several storage servers. servers must hold at least one
     * element, because only the first server's type is used when the DiskGroup object is built.
     * Volumes are sent by name only. A null reply from the service becomes a PortalException with
     * status -1.
     */
    @Override
    public NBDiskGroupInfo createDiskGroupBySTServers(StorageServerInfo[] servers, DiskVolumeInfo[] volumes, NBDGEditableProperties editableProperties) throws PortalException {
        String methodName = "createDiskGroupBySTServers";

        NBDiskGroupInfo newNBDG = null;
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            StorageServer[] storageServers = new StorageServer[servers.length];
            for (int i = 0; i < servers.length; i++) {
                storageServers[i] = DiskGroupConverter.createDLStorageServerObj(servers[i]);
            }
            DiskGroup dgToCreate = DiskGroupConverter.createDLDGObj(editableProperties, servers[0].getStsType(), this.m_masterServerName);
            String[] volumeNames = new String[volumes.length];
            for (int i = 0; i < volumes.length; i++) {
                volumeNames[i] = volumes[i].getName();
            }
            // The timeout override is applied just before the create call. The facet lookup above
            // runs with the default timeout; only the create itself runs with the longer one.
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            DiskGroupInfo dlDGObj = modifiableFacet.createDiskGroupBySTServers(dgToCreate, storageServers, volumeNames);
            if (dlDGObj == null) {
                throw new PortalException(-1, methodName + "\n" + SharedUtil.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL, "DiskGroupInfo "));
            }
            newNBDG = DiskGroupConverter.convertDGInfoToNBDGGUIObj(dlDGObj);
            logNBDiskGroupInfo(newNBDG);
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint(methodName + " :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + " : SE " + se.getMessage());
            throw new PortalException(se);
        } catch (NBSLOpException NB) {
            this.debugPrint(methodName + " : NB " + NB.getMessage());
            throw new PortalException(NB);
        }
        return newNBDG;
    }

    /**
     * Creates a disk group on a single storage server and sends the full converted volume objects
     * rather than their names. isSnapshotEnabled reaches the DiskGroup through
     * createSnapshotEnabledDG. A null reply fails with status -1, as in
     * createDiskGroupBySTServers.
     */
    @Override
    public NBDiskGroupInfo createOpenStorageDiskGroup(StorageServerInfo server, DiskVolumeInfo[] volumes, boolean isSnapshotEnabled, NBDGEditableProperties editableProperties) throws PortalException {
        String methodName = "createOpenStorageDiskGroup";

        NBDiskGroupInfo newNBDG = null;
        long[] flagsArray = null;
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            StorageServer serverDLObj = DiskGroupConverter.createDLStorageServerObj(server);
            DiskGroup dgToCreate = DiskGroupConverter.createSnapshotEnabledDG(editableProperties, server.getStsType(), this.m_masterServerName, isSnapshotEnabled);
            DiskVolume[] volumeInfo = DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume(volumes);
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            DiskGroupInfo dlDGObj = modifiableFacet.createDiskGroupWithFullDiskVolume(dgToCreate, serverDLObj, volumeInfo);
            if (dlDGObj == null) {
                throw new PortalException(-1, methodName + " \n" + SharedUtil.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL, "DiskGroupInfo "));
            }
            newNBDG = DiskGroupConverter.convertDGInfoToNBDGGUIObj(dlDGObj);
            logNBDiskGroupInfo(newNBDG);
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint(methodName + " :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            throw new PortalException(se);
        } catch (NBSLOpException NB) {
            this.debugPrint(methodName + ": NB " + NB.getMessage());
            throw new PortalException(NB);
        }
        return newNBDG;
    }

    @Override
    public NBDiskGroupInfo importEnclosure(EnclosureInfo enclosure, NBDGEditableProperties properties) throws PortalException {
        return null;
    }

    /**
     * Lists the disk groups the query facet returns, using the default timeout.
     * convertDGInfosToNBDGGUIObjs logs each group and sorts the array. When the service reports no
     * groups, it returns null rather than an empty array.
     */
    @Override
    public NBDiskGroupInfo[] fetchNBDGList() throws PortalException {
        this.debugPrint("In getNBDGList");
        DiskGroupInfo[] dlNBDGInfoObjs = null;
        try {
            DiskServiceQueryFacet queryFacet = this.getDSMQueryFacet();
            dlNBDGInfoObjs = queryFacet.getAllNBDiskGroupInfoList();
            this.debugPrint("  allNBDiskGroupInfoList # recs " + dlNBDGInfoObjs.length);
        } catch (ActionFailedException afe) {
            this.debugPrint("getNBDGList :  AFE" + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException se) {
            this.debugPrint("getNBDGList :  SE" + se.getMessage());
            throw new PortalException(se);
        } catch (COMM_FAILURE e) {
            this.debugPrint("getNBDGList :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint("getNBDGList :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint("getNBDGList :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint("getNBDGList : SE " + se.getMessage());
            throw new PortalException(se);
        }
        return this.convertDGInfosToNBDGGUIObjs(dlNBDGInfoObjs);
    }

    /**
     * Applies edited properties to an existing group in several remote steps on one modify facet.
     * Extra volumes are added first. Then come one or two updates with the true flag (for
     * replication changes or PureDisk groups), a final update with the false flag, and server adds
     * and removals. The result is either refetched or converted from the final update reply. It
     * always carries the replication and inconsistency flags of nbDiskGroup. None of these calls
     * uses the longer timeout.
     */
    @Override
    public NBDiskGroupInfo updateNBDGProperties(NBDiskGroupInfo nbDiskGroup, NBDGEditableProperties properties, boolean checkStorageServersList, boolean isSnapshotEnabled) throws PortalException {
        StringBuilder failedToDelete;
        StringBuilder failedToAdd;
        NBDiskGroupInfo nbDG;
        String methodName = "updateNBDGProperties";
        this.debugPrint("In updateNBDGProperties : " + nbDiskGroup.getName());
        // Every update below sends this DiskGroup, which is built from the edited properties and
        // the group's server type, not from nbDiskGroup's current values.
        DiskGroup diskGroup = DiskGroupConverter.createSnapshotEnabledDG(properties, nbDiskGroup.getServerType(), this.m_masterServerName, isSnapshotEnabled);
        String[] deleteList = null;
        String[] addList = null;
        StorageServerInfo[] deleteStorageServ = null;
        StorageServerInfo[] addStorageServ = null;
        DiskVolumeInfo[] additionalVolumes = properties.getAdditionalVolumes();
        // Membership changes are computed only when the caller asks for them and supplies a new
        // list. Example: current servers {A, B} and requested {B, C} give an add list {C} and a
        // delete list {A}. Equality is decided by StorageServerInfo.equals.
        if (checkStorageServersList && properties.getStorageServerList() != null) {
            deleteStorageServ = DiskGroupNBSLAgent.getDeleteStorageServerList(nbDiskGroup.getStorageServerList(), properties.getStorageServerList());
            addStorageServ = DiskGroupNBSLAgent.getAddStorageServerList(nbDiskGroup.getStorageServerList(), properties.getStorageServerList());
            this.debugPrint(" Remove Media Servers :\n");
            this.logServerList(deleteStorageServ);
            this.debugPrint(" Add Media Servers :\n");
            this.logServerList(addStorageServ);
        }
        failedToAdd = new StringBuilder();
        failedToDelete = new StringBuilder();
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            DiskGroupInfo updatedDGInfo = null;
            // Extra volumes are added before any update call. For groups of a third-party type
            // they are skipped, even if the properties list some.
            if (!nbDiskGroup.isThirdPartyOSType() && additionalVolumes != null && additionalVolumes.length > 0) {
                DiskVolume[] volumeInfo = DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume(additionalVolumes);
                modifiableFacet.addDiskVolumes(diskGroup, volumeInfo);
                this.debugPrint("\n Additional Disk Volumes added");
            }
            // Replication changes on a consistent disk group need an explicit update
            if (!nbDiskGroup.isReplicationVolumeDeleted() && !nbDiskGroup.isPropertiesInconsistent() && (nbDiskGroup.isReplicationPropertiesChanged() || nbDiskGroup.isReplicationTopologyChanged())) {
                modifiableFacet.updateNBDiskGroup(diskGroup, true);
            }
            // PureDisk case
            if (nbDiskGroup.isPureDisk()) {
                modifiableFacet.updateNBDiskGroup(diskGroup, true);
            }
            // setExtFlags changes diskGroup after the true-flag updates have already been sent.
            // Only the final update with the false flag carries those flags.
            if (!nbDiskGroup.isThirdPartyOSType() || nbDiskGroup.isPureDisk()) {
                DiskGroupConverter.setExtFlags(diskGroup, nbDiskGroup);
            }

            // Only this last update's reply is kept. Its group field identifies the group for the
            // server add and remove calls below.
            updatedDGInfo = modifiableFacet.updateNBDiskGroup(diskGroup, false);
            if (checkStorageServersList) {
                // Adds are attempted before removals. Each helper records its failures and carries
                // on with the next server instead of stopping at the first refusal.
                if (addStorageServ != null || deleteStorageServ != null) {
                    failedToAdd = this.addStorageServerToDiskGroup(addStorageServ, modifiableFacet, updatedDGInfo);
                    failedToDelete = this.removeStorageServerFromDiskGroup(deleteStorageServ, modifiableFacet, updatedDGInfo);
                }
                String errMsg = this.createErrorMessage(nbDiskGroup.getName(), failedToAdd, failedToDelete);
                // A non-empty message means at least one server could not be added or removed. The
                // group's property updates above are already applied when this exception is
                // thrown.
                if (errMsg.length() > 0) {
                    this.debugPrint(errMsg);
                    throw new PortalException(-1, DiskGroupNBSLAgent.trimTrailCRLF(errMsg));
                }
                // The group is refetched so the result shows the membership after the add and
                // remove calls. Without the server check, the final update reply is converted
                // directly instead.
                nbDG = this.fetchNBDGInfo(updatedDGInfo.group);
            } else {
                nbDG = DiskGroupConverter.convertDGInfoToNBDGGUIObj(updatedDGInfo);
            }
            //
            // Preserve the replication states from the client side object.
            //
            nbDG.setReplicationPropertiesChanged(nbDiskGroup.isReplicationPropertiesChanged());
            nbDG.setReplicationTopologyChanged(nbDiskGroup.isReplicationTopologyChanged());
            nbDG.setReplicationVolumeDeleted(nbDiskGroup.isReplicationVolumeDeleted());

            nbDG.setPropertiesInconsistent(nbDiskGroup.isPropertiesInconsistent());
            nbDG.setInconsistentSnapshotMirror(nbDiskGroup.isInconsistentSnapshotMirror());
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (ServiceException se) {
            this.debugPrint(methodName + " : SE" + se.getMessage());
            throw new PortalException(se);
        } catch (COMM_FAILURE e) {
            this.debugPrint(methodName + " :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " : NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + ": TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + " : SE " + se.getMessage());
            throw new PortalException(se);
        } catch (NBSLOpException NB) {
            this.debugPrint(methodName + " : NB " + NB.getMessage());
            throw new PortalException(NB);
        }
        logNBDiskGroupInfo(nbDG);
        return nbDG;
    }

    /**
     * Rereads a group's capacity with getSANDiskGroupInfo under the longer timeout. A null reply
     * is reported as the communication error with status 195, just like a COMM_FAILURE.
     */
    @Override
    public NBDiskGroupInfo fetchUpdatedNBDGCapacity(NBDiskGroupInfo nbDiskGroup) throws PortalException {
        this.debugPrint("In getUpdatedNBDGCapacity : " + nbDiskGroup.getName());
        try {
            DiskGroup diskGroup = DiskGroupConverter.createDLDGObj(nbDiskGroup, this.m_masterServerName);
            DiskServiceQueryFacet queryFacet = this.getDSMQueryFacet();
            queryFacet = DiskServiceQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            DiskGroupInfo diskGroupInfo = queryFacet.getSANDiskGroupInfo(diskGroup);
            if (diskGroupInfo == null) {
                System.out.println("getUpdatedNBDGCapacity : NPE from queryFacet.SANDiskGroupInfo");
                throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
            }
            NBDiskGroupInfo nbDGInfo = DiskGroupConverter.convertDGInfoToNBDGGUIObj(diskGroupInfo);
            logNBDiskGroupInfo(nbDGInfo);
            return nbDGInfo;
        } catch (ActionFailedException afe) {
            this.debugPrint("getUpdatedNBDGCapacity : AFE" + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint("getUpdatedNBDGCapacity :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint("getUpdatedNBDGCapacity : NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint("getUpdatedNBDGCapacity : TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint("getUpdatedNBDGCapacity : SE " + se.getMessage());
            throw new PortalException(se);
        } catch (NBSLOpException NB) {
            this.debugPrint("getUpdatedNBDGCapacity : NB " + NB.getMessage());
            throw new PortalException(NB);
        }
    }

    /**
     * fetchUpdatedNBDGCapacity only queries; this method instead asks the modify facet to run
     * inventoryDiskGroup and converts the group information that call returns. A null reply is
     * reported as the communication error with status 195.
     */
    @Override
    public NBDiskGroupInfo updateNBDGCapacity(NBDiskGroupInfo nbDiskGroup) throws PortalException {
        this.debugPrint("In updateNBDGCapacity : " + nbDiskGroup.getName());
        try {
            DiskGroup diskGroup = DiskGroupConverter.createDLDGObj(nbDiskGroup, this.m_masterServerName);
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            DiskGroupInfo dlDGInfo = modifiableFacet.inventoryDiskGroup(diskGroup);
            if (dlDGInfo == null) {
                System.out.println("updateNBDGCapacity : NPE from modifiableFacet.inventoryDiskGroup");
                throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
            }
            NBDiskGroupInfo nbDG = DiskGroupConverter.convertDGInfoToNBDGGUIObj(dlDGInfo);
            logNBDiskGroupInfo(nbDG);
            return nbDG;
        } catch (ActionFailedException afe) {
            this.debugPrint("updateNBDGCapacity : AFE" + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint("updateNBDGCapacity :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint("updateNBDGCapacity : NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint("updateNBDGCapacity : TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint("updateNBDGCapacity : SE " + se.getMessage());
            throw new PortalException(se);
        } catch (NBSLOpException NB) {
            this.debugPrint("updateNBDGCapacity : SE " + NB.getMessage());
            throw new PortalException(NB);
        }
    }

    /**
     * Calls getPotentialDiskGroupInfo for the group with the default timeout, then converts and
     * logs the reply and returns only its storage server list. A null reply fails with status -1.
     */
    @Override
    public StorageServerInfo[] fetchPotentialStorageServerListForDG(NBDiskGroupInfo nbDiskGroup) throws PortalException {
        String methodName = "getPotentialStorageServerListForDG";
        debugPrint(methodName + " : " + nbDiskGroup.getName());
        try {
            DiskGroup diskGroup = DiskGroupConverter.createDLDGObj(nbDiskGroup, this.m_masterServerName);
            DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
            DiskGroupInfo diskGroupInfo = queryFacet.getPotentialDiskGroupInfo(diskGroup);
            if (diskGroupInfo == null) {
                throw new PortalException(-1, methodName + " diskGroupInfo is null");
            }
            NBDiskGroupInfo nbDGInfo = DiskGroupConverter.convertDGInfoToNBDGGUIObj(diskGroupInfo);
            logNBDiskGroupInfo(nbDGInfo);
            return nbDGInfo.getStorageServerList();
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            debugPrint(methodName + " : COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " : NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            debugPrint(methodName + " : SE " + se.getMessage());
            throw new PortalException(se);
        } catch (NBSLOpException NB) {
            debugPrint(methodName + " : NB " + NB.getMessage());
            throw new PortalException(NB);
        }
    }

    /**
     * Deletes each group in turn with DbMode.DB_ONLY and continues past groups the service
     * refuses. All refusals are reported together at the end.
     */
    @Override
    public void deleteNBDG(NBDiskGroupInfo[] nbDiskGroups) throws PortalException {
        this.debugPrint("In deleteNBDGs");
        logNBDGNames(nbDiskGroups);
        StringBuilder failedList = new StringBuilder();
        StringBuilder errorMessages = new StringBuilder();
        DiskGroup diskGroup = null;
        // Each refusal overwrites this code, so the thrown exception carries the status of the
        // last group that failed. The value stays -1 only when no group failed, and then nothing
        // is thrown.
        int statusCode = -1;
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            for (int index = 0; index < nbDiskGroups.length; index++) {
                diskGroup = DiskGroupConverter.createDLDGObj(nbDiskGroups[index], this.m_masterServerName);
                try {
                    modifiableFacet.deleteDiskGroup(diskGroup, DbMode.DB_ONLY);
                } catch (NBSLOpException e) {
                    // The group name goes to failedList, which is logged and tested for emptiness.
                    // The localized message for that group goes into errorMessages, which becomes
                    // the exception text.
                    failedList.append(nbDiskGroups[index].getName()).append("\n");
                    PortalException pe = new PortalException(e);
                    statusCode = pe.getStatusCode();
                    String ErrMsgDetails = new PortalException(e).getLocalizedMessage();
                    String errorMessage = SharedUtil.format(LocalizedConstants.FMT_DELETE_DG_FAILED, new String[]{nbDiskGroups[index].getName(), ErrMsgDetails});
                    errorMessages.append(errorMessage);
                }
            }
        } catch (ActionFailedException afe) {
            this.debugPrint("deleteNBDGs : AFE" + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint("deleteNBDGs :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint("deleteNBDGs : NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint("deleteNBDGs : TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint("deleteNBDGs : SE " + se.getMessage());
            throw new PortalException(se);
        }
        String failedListStr = failedList.toString();
        // Example: for groups X, Y and Z where only Y is refused, X and Z are deleted. The
        // exception then holds Y's status code and message, with one trailing newline removed if
        // present.
        if (failedListStr.length() != 0) {
            this.debugPrint("failed to delete: " + failedListStr + errorMessages.toString());
            throw new PortalException(statusCode, new String[]{DiskGroupNBSLAgent.trimTrailCRLF(errorMessages.toString())});
        }
    }

    /**
     * Brings each group up through the control facet. While no group has failed, each group is
     * reread so the result reflects its new state.
     */
    @Override
    public NBDiskGroupInfo[] upNBDG(NBDiskGroupInfo[] nbDiskGroups) throws PortalException {
        this.debugPrint("In upNBDGs");
        this.logNBDGNames(nbDiskGroups);
        DiskGroup diskGroup = null;
        DiskGroupInfo[] updatedDGInfos = new DiskGroupInfo[nbDiskGroups.length];
        StringBuilder failedList = new StringBuilder();
        try {
            DiskServiceControlFacet controlFacet = this.getDSMControlFacet();
            DiskServiceQueryFacet queryFacet = this.getDSMQueryFacet();
            for (int index = 0; index < nbDiskGroups.length; index++) {
                diskGroup = DiskGroupConverter.createDLDGObj(nbDiskGroups[index], this.m_masterServerName);
                try {
                    controlFacet.upDiskGroup(diskGroup);
                } catch (NBSLOpException e) {
                    failedList.append(nbDiskGroups[index].getName()).append("\n");
                    failedList.append(new PortalException(e).getMessage());
                }
                // Once any group has failed, later groups are still brought up but no longer
                // reread, because the method throws at the end regardless.
                if (failedList.length() == 0) {
                    try {
                        updatedDGInfos[index] = queryFacet.getNBDiskGroupInfo(diskGroup);
                    } catch (NBSLOpException ne) {
                        ne.printStackTrace();
                    }
                    if (updatedDGInfos[index] == null) {
                        System.out.println("upNBDGs : NPE from queryFacet.NBDiskGroupInfo");
                        throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
                    }
                }
            }
        } catch (ActionFailedException afe) {
            this.debugPrint("upNBDGs : AFE" + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint("upNBDGs :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint("upNBDGs : NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint("upNBDGs : TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint("upNBDGs : SE " + se.getMessage());
            throw new PortalException(se);
        }
        String failedListStr = failedList.toString();
        if (failedListStr.length() != 0) {
            this.debugPrint("failed to up :\n" + failedListStr);
            throw new PortalException(-1, SharedUtil.format(LocalizedConstants.FMT_UP_DG_FAILED, new String[]{DiskGroupNBSLAgent.trimTrailCRLF(failedListStr)}));
        }
        // The converted array is sorted, so its order need not match nbDiskGroups. An empty input
        // yields null.
        return this.convertDGInfosToNBDGGUIObjs(updatedDGInfos);
    }

    /**
     * Works like upNBDG but uses downDiskGroup. A failed reread after a successful down also
     * becomes the status 195 error, but here the query's NBSLOpException is dropped without
     * printing.
     */
    @Override
    public NBDiskGroupInfo[] downNBDG(NBDiskGroupInfo[] nbDiskGroups) throws PortalException {
        this.debugPrint("In downNBDGs");
        this.logNBDGNames(nbDiskGroups);
        DiskGroup diskGroup = null;
        DiskGroupInfo[] updatedDGInfos = new DiskGroupInfo[nbDiskGroups.length];
        StringBuilder failedList = new StringBuilder();
        try {
            DiskServiceControlFacet controlFacet = this.getDSMControlFacet();
            DiskServiceQueryFacet queryFacet = this.getDSMQueryFacet();
            for (int index = 0; index < nbDiskGroups.length; index++) {
                diskGroup = DiskGroupConverter.createDLDGObj(nbDiskGroups[index], this.m_masterServerName);
                try {
                    controlFacet.downDiskGroup(diskGroup);
                } catch (NBSLOpException e) {
                    failedList.append(nbDiskGroups[index].getName()).append("\n");
                    failedList.append(new PortalException(e).getMessage());
                }
                if (failedList.length() == 0) {
                    try {
                        updatedDGInfos[index] = queryFacet.getNBDiskGroupInfo(diskGroup);
                    } catch (NBSLOpException ne) {
                    }
                    ;
                    if (updatedDGInfos[index] == null) {
                        System.out.println("downNBDGs : NPE from queryFacet.NBDiskGroupInfo");
                        throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
                    }
                }
            }
        } catch (ActionFailedException afe) {
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint("downNBDGs :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint("downNBDGs : NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint("downNBDGs : TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint("downNBDGs : SE " + se.getMessage());
            throw new PortalException(se);
        }
        String failedListStr = failedList.toString();
        if (failedListStr.length() != 0) {
            this.debugPrint("failed to down :\n" + failedListStr);
            throw new PortalException(-1, SharedUtil.format(LocalizedConstants.FMT_DOWN_DG_FAILED, new String[]{DiskGroupNBSLAgent.trimTrailCRLF(failedListStr)}));
        }
        return this.convertDGInfosToNBDGGUIObjs(updatedDGInfos);
    }

    /**
     * Forgets the cached disk service manager and resets the host session, so
     * getDiskServiceManager asks for a new manager on its next call. It uses m_hostSessionPortal,
     * which only getDiskServiceManager and getCloudServiceManager assign. The server delegate and
     * cloud manager fields are left as they are.
     */
    @Override
    public void reconnect() {
        this.m_diskServiceMgr = null;
        this.m_hostSessionPortal.reset();
    }
    //--------------------------------------------------------------
    // Protected Methods
    //--------------------------------------------------------------

    protected void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, DiskGroupNBSLAgent.debugHeader_ + msg, false);
    }

    //--------------------------------------------------------------
    // Private Methods
    //--------------------------------------------------------------

    private String createErrorMessage(String dgName, StringBuilder failedToAdd, StringBuilder failedToDelete) {

        // Builds the failure text for updateNBDGProperties: the add-failure message, then the
        // remove-failure message, each only if its builder is non-empty. An empty result means
        // every add and remove succeeded.
        String errMsg = "";
        if (failedToAdd.length() != 0) {
            errMsg = SharedUtil.format(LocalizedConstants.FMT_DG_ADD_SERVER_FAILED, new String[]{dgName, failedToAdd.toString()});
        }

        if (failedToDelete.length() != 0) {
            errMsg += SharedUtil.format(LocalizedConstants.FMT_DG_REMOVE_SERVER_FAILED, new String[]{dgName, failedToDelete.toString()});
        }

        return errMsg;
    }

    /**
     * Removes each listed server from the group and records the servers the service refused, by
     * their string form and without the service's message. The list must not be null.
     */
    private StringBuilder removeStorageServerFromDiskGroup(StorageServerInfo[] deleteList, DiskServiceModifiableFacet modifiableFacet, DiskGroupInfo dgInfo) throws ServiceException, PortalException {
        StringBuilder failedToDelete = new StringBuilder();

        for (int idx = 0; idx < deleteList.length; idx++) {
            StorageServer server = DiskGroupConverter.createDLStorageServerObj(deleteList[idx]);
            try {
                modifiableFacet.deleteStorageServer(dgInfo.group, server);
            } catch (NBSLOpException e) {
                failedToDelete.append(deleteList[idx]);
            }
        }
        return failedToDelete;
    }

    /**
     * Adds each listed server to the group. For each refusal it appends the server's string form,
     * a newline and the converted service message, so one failed add does not stop the others.
     */
    private StringBuilder addStorageServerToDiskGroup(StorageServerInfo[] addList, DiskServiceModifiableFacet modifiableFacet, DiskGroupInfo dgInfo) throws ServiceException, PortalException {
        StringBuilder failedToAdd = new StringBuilder();
        for (int i = 0; i < addList.length; i++) {
            StorageServer server = DiskGroupConverter.createDLStorageServerObj(addList[i]);
            try {
                modifiableFacet.addStorageServer(dgInfo.group, server);
            } catch (NBSLOpException e) {
                String message = new PortalException(e).getMessage();
                failedToAdd.append(addList[i] + "\n" + message);
            }
        }
        return failedToAdd;
    }

    /**
     * Gets the disk service control facet. If the first attempt throws a CORBA system exception,
     * it reconnects and tries again for up to three rounds. A service-reported NBSLOpException at
     * any point fails at once, without retrying.
     */
    private DiskServiceControlFacet getDSMControlFacet() throws ActionFailedException, PortalException {
        ControlFacet controlFacet = null;
        this.debugPrint("Start  getDSMControlFacet ");
        try {
            controlFacet = this.getDiskServiceManager().acontrolFacet();
            this.debugPrint("End  getDSMControlFacet ");
        } catch (NBSLOpException e) {
            this.debugPrint("NBSLOpException in getDSMControlFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (SystemException excp) {
            this.debugPrint("SystemException in getDSMControlFacet " + excp.getLocalizedMessage());
            int retries = 1;
            boolean isRetrySuccess = false;
            // Trace: round 1 runs with retries = 1. If it throws, ++retries makes 2 and round 2
            // runs. If that throws too, retries becomes 3, and round 3's failure hits the retries
            // == 3 check and throws PortalException. A success sets isRetrySuccess and ends the
            // loop early.
            do {
                this.reconnect();
                try {
                    // If the manager comes back null, no facet is requested and the round counts
                    // as failed without an exception. After three such rounds the loop ends and a
                    // null reference is narrowed.
                    if (this.getDiskServiceManager() != null) {
                        controlFacet = this.getDiskServiceManager().acontrolFacet();
                        isRetrySuccess = true;
                    }
                } catch (NBSLOpException e) {
                    this.debugPrint("NBSLOpException in getDSMControlFacet " + e.getLocalizedMessage());
                    throw new PortalException(e);
                } catch (SystemException sexcp) {
                    if (retries == 3) {
                        throw new PortalException(sexcp);
                    }
                }
            } while (++retries <= 3 && !isRetrySuccess);
        }
        // narrow turns the generic ControlFacet reference into the typed DiskServiceControlFacet
        // that callers use.
        return DiskServiceControlFacetHelper.narrow(controlFacet);
    }

    /**
     * Uses the same retry scheme as getDSMControlFacet, for the query facet. A CORBA failure while
     * fetching the manager itself never reaches this loop: getDiskServiceManager has already
     * reconnected and turned it into a PortalException, which ends the retries.
     */
    private DiskServiceQueryFacet getDSMQueryFacet() throws ActionFailedException, PortalException {
        QueryableFacet queryFacet = null;
        this.debugPrint("Start  getDSMQueryFacet ");
        try {
            queryFacet = this.getDiskServiceManager().aqueryFacet();
            this.debugPrint("End  getDSMQueryFacet ");
        } catch (NBSLOpException e) {
            this.debugPrint("NBSLOpException in getDSMQueryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (SystemException excp) {
            this.debugPrint("SystemException in getDSMQueryFacet " + excp.getLocalizedMessage());
            int retries = 1;
            boolean isRetrySuccess = false;
            do {
                this.reconnect();
                try {
                    if (this.getDiskServiceManager() != null) {
                        queryFacet = this.getDiskServiceManager().aqueryFacet();
                        isRetrySuccess = true;
                    }
                } catch (NBSLOpException e) {
                    this.debugPrint("NBSLOpException in getDSMQueryFacet " + e.getLocalizedMessage());
                    throw new PortalException(e);
                } catch (SystemException sexcp) {
                    if (retries == 3) {
                        throw new PortalException(sexcp);
                    }
                }
            } while (++retries <= 3 && !isRetrySuccess);
        }
        return DiskServiceQueryFacetHelper.narrow(queryFacet);
    }

    /**
     * Uses the same retry scheme for the modify facet. Unlike the other two lookups, a
     * first-attempt NBSLOpException is wrapped without a log line.
     */
    private DiskServiceModifiableFacet getDSMModifiableFacet() throws ActionFailedException, PortalException {
        ModifiableFacet modifyFacet = null;
        this.debugPrint("Start  getDSMModifiableFacet ");
        try {
            modifyFacet = this.getDiskServiceManager().amodifyFacet();
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        } catch (SystemException excp) {
            this.debugPrint("SystemException in getDSMModifiableFacet " + excp.getLocalizedMessage());
            int retries = 1;
            boolean isRetrySuccess = false;
            do {
                this.reconnect();
                try {
                    if (this.getDiskServiceManager() != null) {
                        modifyFacet = this.getDiskServiceManager().amodifyFacet();
                        isRetrySuccess = true;
                    }
                } catch (NBSLOpException e) {
                    this.debugPrint("NBSLOpException in getDSMQueryFacet " + e.getLocalizedMessage());
                    throw new PortalException(e);
                } catch (SystemException sexcp) {
                    if (retries == 3) {
                        throw new PortalException(sexcp);
                    }
                }
            } while (++retries <= 3 && !isRetrySuccess);
        }
        return DiskServiceModifiableFacetHelper.narrow(modifyFacet);
    }

    /**
     * Returns the cached manager, or asks the host session for one when none is cached. The host
     * session is refreshed from the server delegate on every call, even when the cached manager is
     * returned, so reconnect resets the session handed out most recently.
     */
    private DiskServiceManager getDiskServiceManager() throws PortalException {
        this.m_hostSessionPortal = this.getServerPortal().getHostSessionPortal();
        if (this.m_diskServiceMgr == null) {
            try {
                this.m_diskServiceMgr = this.m_hostSessionPortal.getDiskServiceMgr();
            } catch (ActionFailedException afe) {
                this.debugPrint("getDiskServiceManager :  AFE" + afe.getMessage());
                throw new PortalException(afe);
            } catch (COMM_FAILURE e) {
                this.debugPrint("getDiskServiceManager :  COMM_FAILURE" + e.getMessage());
                throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
            } catch (NO_PERMISSION e) {
                this.debugPrint("getDiskServiceManager :  NO_PERMISSION" + e.getMessage());
                NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
                ade.appendStatus(188);
                throw ade;
            } catch (TIMEOUT e) {
                this.debugPrint("getDiskServiceManager :  TIMEOUT" + e.getMessage());
                NBSLTimeoutException ne = new NBSLTimeoutException(e);
                ne.appendStatus(195);
                throw ne;
            } catch (SystemException se) {
                // A CORBA failure during the lookup clears the cache through reconnect before it
                // is reported, so the next call starts a new lookup.
                this.reconnect();
                this.debugPrint("getDiskServiceManager : SE " + se.getMessage());
                throw new PortalException(se);
            }
        }
        return this.m_diskServiceMgr;
    }

    /**
     * Looks up the delegate only once per agent, from the stored subject and server name.
     */
    private ServerDelegate getServerPortal() {
        if (this.m_serverPortal == null) {
            this.m_serverPortal = DelegateControl.getServerDelegate(this.m_subject, this.m_serverName);
        }
        return this.m_serverPortal;
    }

    /**
     * Returns null for a null or empty input. Otherwise it converts and logs each group, then
     * sorts by NBDiskGroupInfo's natural ordering, so the output order does not follow the input.
     */
    private NBDiskGroupInfo[] convertDGInfosToNBDGGUIObjs(DiskGroupInfo[] dlDGInfoObjs) {
        NBDiskGroupInfo[] nbDGList = null;
        if (dlDGInfoObjs == null || dlDGInfoObjs.length == 0) {
            return nbDGList;
        }
        nbDGList = new NBDiskGroupInfo[dlDGInfoObjs.length];
        for (int index = 0; index < dlDGInfoObjs.length; index++) {
            nbDGList[index] = DiskGroupConverter.convertDGInfoToNBDGGUIObj(dlDGInfoObjs[index]);
            logNBDiskGroupInfo(nbDGList[index]);
        }
        Arrays.sort(nbDGList);
        return nbDGList;
    }

    /**
     * Rereads one group with the default timeout. A service refusal is wrapped, and a null reply
     * is reported as the communication error with status 195. The result is not logged here;
     * updateNBDGProperties logs it.
     */
    private NBDiskGroupInfo fetchNBDGInfo(DiskGroup dgToFetch) throws ActionFailedException, PortalException, ServiceException {
        DiskServiceQueryFacet queryFacet = this.getDSMQueryFacet();
        DiskGroupInfo fetchedDGInfo = null;
        try {
            fetchedDGInfo = queryFacet.getNBDiskGroupInfo(dgToFetch);
        } catch (NBSLOpException ne) {
            throw new PortalException(ne);
        }
        ;
        if (fetchedDGInfo == null) {
            System.out.println("fetchNBDGInfo : NPE from queryFacet.NBDiskGroupInfo");
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        }
        NBDiskGroupInfo nbdg = DiskGroupConverter.convertDGInfoToNBDGGUIObj(fetchedDGInfo);
        return nbdg;
    }

    /**
     * Reads one shared-disk global attribute by name with the default timeout and returns the
     * service's string unchanged.
     */
    @Override
    public String fetchSharedDiskGlobalAttribute(String attributeName) throws PortalException {
        String strGlobalAttr = "";
        String methodName = "getSharedDiskGlobalAttribute";
        try {
            DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
            strGlobalAttr = queryFacet.getSharedDiskGlobalAttribute(attributeName);
            return strGlobalAttr;
        } catch (ActionFailedException afe) {
            debugPrint(methodName + ": AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            debugPrint(methodName + ":  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + ":  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            throw new PortalException(se);
        } catch (NBSLOpException NB) {
            debugPrint(methodName + ": NB " + NB.getMessage());
            throw new PortalException(NB);
        }
    }

    /**
     * Writes one shared-disk global attribute under the longer timeout. Nothing is returned, so
     * success is shown only by the absence of an exception.
     */
    @Override
    public void setSharedDiskGlobalAttribute(String attributeName, String value) throws PortalException {
        String methodName = "setSharedDiskGlobalAttribute";
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            modifiableFacet.setSharedDiskGlobalAttribute(attributeName, value);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + ": AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            debugPrint(methodName + ":  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + ":  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + ":  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            throw new PortalException(se);
        } catch (NBSLOpException NB) {
            debugPrint(methodName + ": NB " + NB.getMessage());
            throw new PortalException(NB);
        }
    }
    ////////////////////////////////////////////
    //-- methods specific to logging activities
    ////////////////////////////////////////////

    private void logNBDGNames(NBDiskGroupInfo[] nbDiskGroups) {
        // Writes all the given group names in one debug message, one indented name per line. The
        // array must not be null.
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("  NBDG List : ");
        for (int index = 0; index < nbDiskGroups.length; index++) {
            logMessage.append("\n    " + nbDiskGroups[index].getName());
        }
        this.debugPrint(logMessage.toString());

    }

    /**
     * Overload for plain names. logNBDiskGroupInfo uses it for a group's media server names, while
     * updateNBDGProperties uses the StorageServerInfo overload below.
     */
    private void logServerList(String[] mediaServerList) {
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("  Media Server List : ");
        for (int index = 0; index < mediaServerList.length; index++) {
            logMessage.append("\n    ").append(mediaServerList[index]);
        }
        this.debugPrint(logMessage.toString());
    }

    private void logServerList(StorageServerInfo[] storageServerList) {
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("  Media Server List : ");
        for (int index = 0; index < storageServerList.length; index++) {
            logMessage.append("\n    ").append(storageServerList[index].getName());
        }
        this.debugPrint(logMessage.toString());
    }

    private void logVolumeList(String[] volumeList) {
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("  Volume List : ");
        for (int index = 0; index < volumeList.length; index++) {
            logMessage.append("\n    ").append(volumeList[index]);
        }
        this.debugPrint(logMessage.toString());
    }

    /**
     * Logs the name, comment, water marks and raw size in one message, then the media server list
     * and the volume list in two more. A null group logs nothing.
     */
    private void logNBDiskGroupInfo(NBDiskGroupInfo nbDG) {
        if (nbDG != null) {
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("\n  NB DG obj: ");
            logMessage.append("\n    Name : ").append(nbDG.getName());
            logMessage.append("\n    Comments : ").append(nbDG.getComment());
            logMessage.append("\n    HWM : ").append(nbDG.getHighWaterMark()).append("    LWM :").append(nbDG.getLowWaterMark());
            logMessage.append("\n    Raw Size : ").append(nbDG.getRawSize());
            this.debugPrint(logMessage.toString());
            this.logServerList(nbDG.getMediaServerList());
            this.logVolumeList(nbDG.getVolumeList());
        }

    }

    /**
     * Removes one trailing "\n" if present: "a\nb\n" becomes "a\nb" and "x\n\n" becomes "x\n".
     * Null, and strings without a trailing newline, come back unchanged.
     */
    private static String trimTrailCRLF(String inp) {
        if (inp != null && inp.endsWith("\n")) {
            return inp.substring(0, inp.length() - 1);
        }
        return inp;
    }

    ////////////////////////////////////////////////////
    //-- Methods specific to server list related logic
    ////////////////////////////////////////////////////
    private static StorageServerInfo[] getAddStorageServerList(StorageServerInfo[] oldList, StorageServerInfo[] newList) {
        // Returns the servers in the new list that are not in the old one. When the old list is
        // null or empty, the whole new list is returned.
        return diffStorageServerArrays(oldList, newList);
    }

    /**
     * Returns the servers in the old list that are missing from the new one. When the new list is
     * null or empty, the whole old list is returned, so every server is removed.
     */
    private static StorageServerInfo[] getDeleteStorageServerList(StorageServerInfo[] oldList, StorageServerInfo[] newList) {
        // to remove, [new-old] = [old, new]
        return diffStorageServerArrays(newList, oldList);
    }

    /**
     * Returns the elements of the second array that have no equal element in the first, keeping
     * the second array's order; the first parameter is the one subtracted. Example: first {B, C}
     * and second {A, B} give {A}. Every element of the second array is compared with every element
     * of the first, so the cost grows with the product of the two lengths.
     */
    private static StorageServerInfo[] diffStorageServerArrays(StorageServerInfo[] newList, StorageServerInfo[] oldList) {
        // A null or empty first array returns the second array itself, not a copy, and that array
        // may be null.
        if (newList == null || newList.length == 0) {
            return oldList;
        }

        ArrayList<StorageServerInfo> diffResult = new ArrayList<StorageServerInfo>();
        for (int j = 0; j < oldList.length; j++) {
            boolean exists = false;

            for (int i = 0; i < newList.length; i++) {
                if (newList[i].equals(oldList[j])) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                diffResult.add(oldList[j]);
            }
        }
        return diffResult.toArray(new StorageServerInfo[diffResult.size()]);
    }

    /**
     * Converts each service-side StorageServerInfo (same simple name, other package) to the GUI
     * type and sorts the result. A null input yields null.
     */
    private StorageServerInfo[] convertDLStorageServerObjs(Symantec.NetBackup.DL.DiskService.StorageServerInfo[] storageServerDLObjs) {
        StorageServerInfo[] openStorageServerGUIObjs = null;
        if (storageServerDLObjs != null) {
            openStorageServerGUIObjs = new StorageServerInfo[storageServerDLObjs.length];
            for (int index = 0; index < storageServerDLObjs.length; index++) {
                openStorageServerGUIObjs[index] = DiskGroupConverter.convertDLSTSInfoToGUIObj(storageServerDLObjs[index]);
            }
            Arrays.sort(openStorageServerGUIObjs);
        }
        return openStorageServerGUIObjs;
    }

    /**
     * Converts the disk volumes and sorts them by DiskVolumeInfo's natural ordering. A null input
     * yields null.
     */
    private DiskVolumeInfo[] convertDLDiskVolumeObjs(DiskVolume[] diskVolumeDLObjs) {
        DiskVolumeInfo[] volumeList = null;
        if (diskVolumeDLObjs != null) {
            volumeList = new DiskVolumeInfo[diskVolumeDLObjs.length];
            for (int index = 0; index < diskVolumeDLObjs.length; index++) {
                volumeList[index] = DiskGroupConverter.convertDLDiskVolumeToGUIObj(diskVolumeDLObjs[index]);
            }
            Arrays.sort(volumeList);
        }
        return volumeList;
    }

    /**
     * Returns a new reference that carries a RelativeRoundtripTimeoutPolicy built from the
     * configured long timeout. ADD_OVERRIDE adds this policy to the reference's existing overrides
     * instead of replacing all of them.
     */
    private static org.omg.CORBA.Object setTimeoutPolicyOverRide(org.omg.CORBA.Object obj) {
        long sslongTimeout = NbjConfig.getCORBALongTimeout();
        // The policy counts in CORBA TimeT units of 100 nanoseconds, so each configured unit
        // becomes one millisecond of round-trip time. Worked example: a configured value of 30000
        // gives 300,000,000 units, which is 30 seconds.
        long lTimeout = sslongTimeout * 10000L;
        Policy p = new RelativeRoundtripTimeoutPolicy(lTimeout);
        return obj._set_policy_override(new Policy[]{p}, SetOverrideType.ADD_OVERRIDE);
    }

    /**
     * Creates a storage server under the longer timeout and returns the converted, logged reply. A
     * null reply fails with status -1. Of the CORBA system exceptions only NO_PERMISSION and
     * TIMEOUT are caught, so a COMM_FAILURE or other system failure reaches the caller unconverted
     * and without a reconnect.
     */
    @Override
    public StorageServerInfo createStorageServer(StorageServerInfo storageServerInfo) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::createStorageServer()-->";
        StorageServerInfo ssInfoObject = null;
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            StorageServer ss = modifiableFacet.createStorageServer(DiskGroupConverter.createStorageServerNBSLObj(storageServerInfo));
            if (null == ss) {
                throw new PortalException(-1, "createStorageServer\n" + SharedUtil.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL, "StorageServer "));
            }
            ssInfoObject = DiskGroupConverter.convertNBSLObjToGUIObj(ss);
            logNBStorageServerInfo(ssInfoObject);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        }
        return ssInfoObject;
    }

    /**
     * Logs a storage server's name and type. A null argument logs nothing.
     */
    private void logNBStorageServerInfo(StorageServerInfo nbSS) {
        if (nbSS != null) {
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("\n  NB Storage Server object: ");
            logMessage.append("\n    Name : ").append(nbSS.getName());
            logMessage.append("\n    Storage Server Type : ").append(nbSS.getStsType());
            this.debugPrint(logMessage.toString());
        }
    }

    /**
     * Adds credentials on each listed media server. The returned map is described at
     * storageServerCredentialsOperations.
     */
    @Override
    public HashMap addStorageServerCredentials(StorageServerInfo storageServerInfo, ArrayList arrStorageServerCredentialsInfo) throws PortalException {
        String methodName = "addStorageServerCredentials";
        return storageServerCredentialsOperations(storageServerInfo, arrStorageServerCredentialsInfo, methodName, ADD_STS_CREDENTIAL);
    }

    /**
     * Same path as the add method but with the delete code, which sends the user name and media
     * server name but no password.
     */
    @Override
    public HashMap deleteStorageServerCredentials(StorageServerInfo storageServerInfo, ArrayList arrStorageServerCredentialsInfo) throws PortalException {
        String methodName = "deleteStorageServerCredentials";
        return storageServerCredentialsOperations(storageServerInfo, arrStorageServerCredentialsInfo, methodName, DELETE_STS_CREDENTIAL);
    }

    /**
     * Same path as the add method but with the update code.
     */
    @Override
    public HashMap updateStorageServerCredentials(StorageServerInfo storageServerInfo, ArrayList arrStorageServerCredentialsInfo) throws PortalException {
        String methodName = "addStorageServerCredentials";
        return storageServerCredentialsOperations(storageServerInfo, arrStorageServerCredentialsInfo, methodName, UPDATE_STS_CREDENTIAL);
    }

    /**
     * Applies one credential operation per entry of storageServerCredList. The result maps each
     * entry's media server name to "true" on success, or to a localized error message. A failure
     * on one entry does not stop the others; only a facet lookup failure or a CORBA failure aborts
     * the whole call. The method is synchronized on the agent, so two credential calls on one
     * agent run one after the other.
     */
    private synchronized HashMap storageServerCredentialsOperations(StorageServerInfo storageServerInfo, ArrayList storageServerCredList, String methodName, int operationType) throws PortalException {

        StorageServerCredentialInfo storageServerCredentialsInfo = null;
        HashMap statusMap = new HashMap();
        StorageServerProperty[] storageServerPropertyList = null;
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            int cntMediaServers = storageServerCredList.size();
            for (int i = 0; i < cntMediaServers; i++) {
                // Every element of the list must be a StorageServerCredentialInfo; any other type
                // raises a ClassCastException that no clause here catches.
                storageServerCredentialsInfo = (StorageServerCredentialInfo) storageServerCredList.get(i);
                try {
                    // The same storage server object is rebuilt from storageServerInfo for each
                    // entry. Only the credential fields and the media server name change between
                    // calls.
                    StorageServer storageServer = DiskGroupConverter.createDLStorageServers(new StorageServerInfo[]{storageServerInfo})[0];
                    // Both a user name and a password must be present for every operation,
                    // including delete, which does not send the password.
                    if (null != storageServerCredentialsInfo.getUserName() && null != storageServerCredentialsInfo.getPassword()) {
                        switch (operationType) {
                            case ADD_STS_CREDENTIAL:
                                modifiableFacet.addSTSCredential(storageServer, storageServerCredentialsInfo.getUserName(), storageServerCredentialsInfo.getPassword(), storageServerCredentialsInfo.getPasswordKey(), storageServerCredentialsInfo.getMediaServerName());
                                break;
                            case UPDATE_STS_CREDENTIAL:
                                modifiableFacet.updateSTSCredential(storageServer, storageServerCredentialsInfo.getUserName(), storageServerCredentialsInfo.getPassword(), storageServerCredentialsInfo.getPasswordKey(), storageServerCredentialsInfo.getMediaServerName());
                                break;
                            case DELETE_STS_CREDENTIAL:
                                modifiableFacet.removeSTSCredential(storageServer, storageServerCredentialsInfo.getUserName(), storageServerCredentialsInfo.getMediaServerName());
                                break;
                        }
                        // Entries that share a media server name write to the same key, so the map
                        // keeps only the last entry's outcome.
                        statusMap.put(storageServerCredentialsInfo.getMediaServerName(), "true");
                    } else {
                        // This exception is caught by the PortalException clause below, so it
                        // marks only the current entry as failed.
                        throw new PortalException(-1, LocalizedConstants.ERR_CREDENTIALS_NOT_DEFINED);
                    }
                } catch (NBSLOpException e) {
                    // The service refusal is passed through PortalException only to get its
                    // localized text, and that text is all that is stored.
                    statusMap.put(storageServerCredentialsInfo.getMediaServerName(), new PortalException(e).getLocalizedMessage());
                } catch (PortalException pexcp) {
                    statusMap.put(storageServerCredentialsInfo.getMediaServerName(), pexcp.getLocalizedMessage());
                }
            }
        } catch (ActionFailedException afe) {
            debugPrint(methodName + ": AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            debugPrint(methodName + ":  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + ":  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + ":  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            throw new PortalException(se);
        }
        return statusMap;
    }

    /**
     * Removes a storage server under the longer timeout. The server is converted with its media
     * servers, and the single element of the converted array is sent. Like createStorageServer, it
     * lets COMM_FAILURE and other unlisted system exceptions through unconverted.
     */
    @Override
    public void removeStorageServer(StorageServerInfo storageServerInfo) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::removeStorageServer-->";
        debugPrint(methodName);
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            modifiableFacet.removeStorageServer(DiskGroupConverter.createDLStorageServersWithMedia(new StorageServerInfo[]{storageServerInfo})[0]);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        }
    }

    /**
     * Sends updateStorageServer for one server under the longer timeout. It converts through
     * createDLStorageServers rather than the with-media variant used by removeStorageServer, and
     * catches the same narrower set of exceptions.
     */
    @Override
    public void synchStorageServerWithEMMDB(StorageServerInfo storageServerInfo) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::synchStorageServerWithEMMDB-->";
        debugPrint(methodName);
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            modifiableFacet.updateStorageServer(DiskGroupConverter.createDLStorageServers(new StorageServerInfo[]{storageServerInfo})[0]);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        }
    }

    /**
     * Reads the credentials stored for one storage server with the default timeout and converts
     * them to GUI objects. COMM_FAILURE has no clause of its own here, so it falls into the
     * SystemException clause. It then causes a reconnect and a generic PortalException instead of
     * the status 195 message.
     */
    @Override
    public StorageServerCredentialInfo[] fetchStorageServerCredentialList(StorageServerInfo storageServerInfo) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::fetchCredentialInformation-->";
        debugPrint(methodName);
        StorageServerCredentialInfo[] credentialInfo = null;
        try {
            DiskServiceQueryFacet queryFacet = this.getDSMQueryFacet();
            StorageServer storageServer = DiskGroupConverter.createDLStorageServerObj(storageServerInfo);
            STSCredentialInfo[] dlCredInfoArray = queryFacet.getSTSCredential(storageServer);
            credentialInfo = DiskGroupConverter.convertNBSLCredentialInfoToGuiCredentialInfoArray(dlCredInfoArray);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : ActionFailedException " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
        return credentialInfo;
    }

    /**
     * Reads a storage server's configuration items under the longer timeout and converts them to
     * GUI properties. As in fetchStorageServerCredentialList, a COMM_FAILURE is handled by the
     * SystemException clause.
     */
    @Override
    public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo storageServerInfo) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::fetchStorageServerProperties-->";
        debugPrint(methodName);
        StorageServerProperty[] guiStorageServerProperties = null;
        try {
            StorageServer storageServer = DiskGroupConverter.createDLStorageServerObj(storageServerInfo);
            DiskServiceQueryFacet queryFacet = this.getDSMQueryFacet();
            queryFacet = DiskServiceQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            StorageServerConfigItem[] storageServerConfigItems = queryFacet.getStorageServerConfig(storageServer);
            guiStorageServerProperties = DiskGroupConverter.convertNBSLStorageServerConfigItemsToGuiSSProps(storageServerConfigItems);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
        return guiStorageServerProperties;
    }

    /**
     * Converts the GUI properties to configuration items and sets them on one storage server under
     * the longer timeout. Success is shown only by the absence of an exception.
     */
    @Override
    public void updateStorageServerProperties(StorageServerProperty[] SSProperties, StorageServerInfo storageServerInfo) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::updateStorageServerProperties-->";
        debugPrint(methodName);
        HashMap statusMap = new HashMap();
        try {

            StorageServer storageServer = DiskGroupConverter.createDLStorageServerObj(storageServerInfo);
            StorageServerConfigItem[] storageServerConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(SSProperties);
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            storageServerConfigItems = modifiableFacet.setStorageServerConfig(storageServer, storageServerConfigItems);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Sends the converted properties to addReplicationTarget for one storage server under the
     * longer timeout. A COMM_FAILURE goes through the SystemException clause, which reconnects.
     */
    @Override
    public void addReplicationTargetForPDSts(StorageServerProperty[] SSProperties, StorageServerInfo storageServerInfo) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::addReplicationTargetForPDSts-->";
        debugPrint(methodName);
        try {

            StorageServer storageServer = DiskGroupConverter.createDLStorageServerObj(storageServerInfo);
            StorageServerConfigItem[] storageServerConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(SSProperties);
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            storageServerConfigItems = modifiableFacet.addReplicationTarget(storageServer, storageServerConfigItems);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Mirror of addReplicationTargetForPDSts: it calls deleteReplicationTarget with the same kind
     * of converted items.
     */
    @Override
    public void deleteReplicationTargetForPDSts(StorageServerProperty[] SSProperties, StorageServerInfo storageServerInfo) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::deleteReplicationTargetForPDSts-->";
        debugPrint(methodName);
        try {

            StorageServer storageServer = DiskGroupConverter.createDLStorageServerObj(storageServerInfo);
            StorageServerConfigItem[] storageServerConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(SSProperties);
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            storageServerConfigItems = modifiableFacet.deleteReplicationTarget(storageServer, storageServerConfigItems);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Runs two remote steps. First it reads the group's current information with the default
     * timeout. Then it passes that unchanged to updateDiskVolume under the longer timeout and
     * converts and returns the reply of that second call.
     */
    @Override
    public NBDiskGroupInfo syncDiskVolumeWithEMM(NBDiskGroupInfo nbDiskGroupInfo) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::syncDiskVolumeWithEMM-->";
        debugPrint(methodName);
        NBDiskGroupInfo newDGInfo = null;
        try {
            DiskGroup dg = DiskGroupConverter.createDLDGObj(nbDiskGroupInfo, m_masterServerName);
            DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
            DiskGroupInfo dgInfo = queryFacet.getNBDiskGroupInfo(dg);
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            DiskGroupInfo diskGroupCorbaInfo = modifiableFacet.updateDiskVolume(dgInfo);
            newDGInfo = DiskGroupConverter.convertDGInfoToNBDGGUIObj(diskGroupCorbaInfo);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
        return newDGInfo;
    }

    /**
     * Gets the cloud query facet with the same three-round retry used for the disk service facets.
     * reconnect does not clear m_cloudServiceMgr, but getCloudServiceManager asks the reset host
     * session again on every call.
     */
    private CloudQueryFacet getCloudQueryFacet() throws ActionFailedException, PortalException {
        QueryableFacet queryFacet = null;
        this.debugPrint("Start  getCloudQueryFacet ");
        try {
            queryFacet = this.getCloudServiceManager().aqueryFacet();
            this.debugPrint("End  getCloudQueryFacet ");
        } catch (NBSLOpException e) {
            this.debugPrint("NBSLOpException in getCloudQueryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (SystemException excp) {
            this.debugPrint("SystemException in getCloudQueryFacet " + excp.getLocalizedMessage());
            int retries = 1;
            boolean isRetrySuccess = false;
            do {
                this.reconnect();
                try {
                    if (this.getCloudServiceManager() != null) {
                        queryFacet = this.getCloudServiceManager().aqueryFacet();
                        isRetrySuccess = true;
                    }
                } catch (NBSLOpException e) {
                    this.debugPrint("NBSLOpException in getCloudQueryFacet " + e.getLocalizedMessage());
                    throw new PortalException(e);
                } catch (SystemException sexcp) {
                    if (retries == 3) {
                        throw new PortalException(sexcp);
                    }
                }
            } while (++retries <= 3 && !isRetrySuccess);
        }
        return CloudQueryFacetHelper.narrow(queryFacet);
    }

    /**
     * Cloud counterpart of getDSMModifiableFacet, with the same retry rounds and the same unlogged
     * first-attempt NBSLOpException.
     */
    private CloudModifiableFacet getCloudModifiableFacet() throws ActionFailedException, PortalException {
        ModifiableFacet modifyFacet = null;
        this.debugPrint("Start  getCloudModifiableFacet ");
        try {
            modifyFacet = this.getCloudServiceManager().amodifyFacet();
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        } catch (SystemException excp) {
            this.debugPrint("SystemException in getCloudModifiableFacet " + excp.getLocalizedMessage());
            int retries = 1;
            boolean isRetrySuccess = false;
            do {
                this.reconnect();
                try {
                    if (this.getCloudServiceManager() != null) {
                        modifyFacet = this.getCloudServiceManager().amodifyFacet();
                        isRetrySuccess = true;
                    }
                } catch (NBSLOpException e) {
                    this.debugPrint("NBSLOpException in getCloudQueryFacet " + e.getLocalizedMessage());
                    throw new PortalException(e);
                } catch (SystemException sexcp) {
                    if (retries == 3) {
                        throw new PortalException(sexcp);
                    }
                }
            } while (++retries <= 3 && !isRetrySuccess);
        }
        return CloudModifiableFacetHelper.narrow(modifyFacet);
    }

    /**
     * Sends a group's current volume list to getRefreshedDiskVolumeList. It returns the volumes
     * that come back in the first holder, followed by those in the second. As a side effect it
     * sets five replication and inconsistency flags on nbDiskGroupInfo, which updateNBDGProperties
     * later reads and copies onto its own result.
     */
    @Override
    public DiskVolumeInfo[] fetchRefreshedDiskVolumeList(NBDiskGroupInfo nbDiskGroupInfo) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::fetchRefreshedDiskVolumeList-->";
        debugPrint(methodName);
        try {
            DiskGroup dg = DiskGroupConverter.createDLDGObj(nbDiskGroupInfo, m_masterServerName);
            DiskServiceQueryFacet queryFacet = getDSMQueryFacet();

            // dsl1 is both input and output. It carries the group's current volumes to the service
            // and, after the call, holds the list returned in their place.
            DiskVolumeSeqHolder dsl1 = new DiskVolumeSeqHolder();

            DiskVolume[] volumeInfo = DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume(nbDiskGroupInfo.getDiskVolumeInfoList());
            dsl1.value = volumeInfo;

            // dsl2 and count are output-only holders. The service fills dsl2 with the second
            // volume list and count with the flag bits decoded below.
            DiskVolumeSeqHolder dsl2 = new DiskVolumeSeqHolder();
            IntHolder count = new IntHolder();

            // Worked example: if count.value is 10, the 8 and 2 bits are set. The replication
            // topology is then marked changed and a replication volume marked deleted, while
            // properties changed (1), properties inconsistent (4) and inconsistent snapshot mirror
            // (16) are all false.
            queryFacet.getRefreshedDiskVolumeList(dg, dsl1, dsl2, count);
            // count carries the replication state as bit flags
            nbDiskGroupInfo.setReplicationPropertiesChanged(getBoolean(count.value, 1));
            nbDiskGroupInfo.setReplicationTopologyChanged(getBoolean(count.value, 2));
            nbDiskGroupInfo.setReplicationVolumeDeleted(getBoolean(count.value, 8));
            nbDiskGroupInfo.setPropertiesInconsistent(getBoolean(count.value, 4));
            nbDiskGroupInfo.setInconsistentSnapshotMirror(getBoolean(count.value, 16));

            DiskVolumeInfo[] newVolumes = convertDLDiskVolumeObjs(dsl2.value);

            DiskVolumeInfo[] selectedVolumes = convertDLDiskVolumeObjs(dsl1.value);

            // Volumes from the first holder come first, then those from the second. Each part is
            // already sorted by convertDLDiskVolumeObjs, and null entries are skipped.
            List<DiskVolumeInfo> totalVolumes = new ArrayList<>();

            for (int i = 0; i < selectedVolumes.length; i++) {
                if (selectedVolumes[i] != null) {
                    totalVolumes.add(selectedVolumes[i]);
                }
            }

            // The deleted mark is set on the same object already added to totalVolumes, so it
            // shows in the returned array even though it is applied after the add.
            for (int i = 0; i < newVolumes.length; i++) {
                if (newVolumes[i] != null) {
                    totalVolumes.add(newVolumes[i]);
                    // Mark the returned volumes as deleted when a replication volume was deleted.
                    if (nbDiskGroupInfo.isReplicationVolumeDeleted()) {
                        newVolumes[i].setVolumeDeleted(true);
                    }
                }
            }

            DiskVolumeInfo[] updatedVolumes = new DiskVolumeInfo[totalVolumes.size()];
            totalVolumes.toArray(updatedVolumes);
            return updatedVolumes;
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * True only when every bit of the mask is set in flag. getBoolean(10, 8) is true because 10 &
     * 8 = 8; getBoolean(10, 4) is false because 10 & 4 = 0.
     */
    private static boolean getBoolean(long flag, int bit) {
        return (flag & bit) == bit;
    }

    /**
     * Refreshes the host session from the server delegate and asks it for the cloud manager on
     * every call, with no caching. CORBA failures are mapped as in getDiskServiceManager,
     * including a reconnect on unclassified ones.
     */
    private CloudManager getCloudServiceManager() throws PortalException {
        m_hostSessionPortal = this.getServerPortal().getHostSessionPortal();
        try {
            m_cloudServiceMgr = m_hostSessionPortal.getCloudServiceMgr();
        } catch (ActionFailedException afe) {
            this.debugPrint("getCloudServiceManager :  AFE" + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint("getCloudServiceManager :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            this.debugPrint("getCloudServiceManager :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint("getCloudServiceManager :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint("getCloudServiceManager : SE " + se.getMessage());
            throw new PortalException(se);
        }
        return m_cloudServiceMgr;
    }

    /**
     * Reads the cloud configuration values of one media server under the longer timeout and
     * returns them as the service sent them, with no conversion.
     */
    @Override
    public ConfigProperty[] fetchConfigProperties(String mediaServerName) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::fetchConfigProperties-->";
        debugPrint(methodName);
        ConfigProperty[] guiStorageServerProperties = null;
        try {

            CloudQueryFacet queryFacet = getCloudQueryFacet();
            queryFacet = CloudQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            guiStorageServerProperties = queryFacet.getCloudConfigValues(mediaServerName);

        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
        return guiStorageServerProperties;
    }

    /**
     * Writes the cloud configuration values of one media server under the longer timeout. The
     * ConfigProperty array is passed through unconverted.
     */
    @Override
    public void updateConfigProperties(ConfigProperty[] SSProperties, String mediaServerName) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::updateConfigProperties-->";
        debugPrint(methodName);
        try {

            CloudModifiableFacet modifiableFacet = this.getCloudModifiableFacet();
            modifiableFacet = CloudModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            modifiableFacet.setCloudConfigValues(mediaServerName, SSProperties);
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Creates one disk volume per entry in the named disk group and returns the created volumes in
     * input order. All entries are converted up front, and the i-th converted volume is sent with
     * the i-th entry's creation info, so the converter must return an array aligned with the
     * input. A null reply stops the loop with status -1; volumes created before it remain.
     */
    @Override
    public DiskVolumeInfo[] createDiskVolume(DiskVolumeInfo[] diskVolumeInfoList, String diskGroup) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::createDiskVolume()-->";
        DiskVolumeInfo[] returnDiskVolumeInfoList = new DiskVolumeInfo[diskVolumeInfoList.length];
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            DiskVolume[] volumeInfo = DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume(diskVolumeInfoList);
            for (int i = 0; i < diskVolumeInfoList.length; i++) {
                DiskVolume dv = modifiableFacet.createDiskVolumeEx(DiskGroupConverter.createDiskVolumeCreationInfo(diskGroup, diskVolumeInfoList[i].getName(), diskVolumeInfoList[i].getStorageServerType(), diskVolumeInfoList[i].getStorageServerName()), volumeInfo[i]);
                if (null == dv) {
                    throw new PortalException(-1, "createDiskVolume\n" + SharedUtil.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL, "DiskVolume "));
                }
                returnDiskVolumeInfoList[i] = DiskGroupConverter.convertDLDiskVolumeToGUIObj(dv);
            }
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        }
        return returnDiskVolumeInfoList;
    }

    /**
     * Creates a single volume for the given storage servers and wraps the reply in a one-element
     * array. A service refusal is reported through getFormatedException, so the caller sees every
     * error record.
     */
    @Override
    public DiskVolumeInfo[] createDiskVolumeForSTS(String volume, StorageServerInfo[] servers) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::createDiskVolumeForSTS()-->";
        DiskVolumeInfo[] returnDiskVolumeInfoList = null;
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            DiskVolume dv = modifiableFacet.createDiskVolumeForSTS(volume, DiskGroupConverter.createDLStorageServersWithMedia(servers));
            if (null == dv) {
                throw new PortalException(-1, "StorageServerInfo\n" + SharedUtil.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL, "DiskVolumeInfo "));
            }
            returnDiskVolumeInfoList = new DiskVolumeInfo[]{DiskGroupConverter.convertDLDiskVolumeToGUIObj(dv)};
        } catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw this.getFormatedException(nbslOpException);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        }
        return returnDiskVolumeInfoList;
    }

    /**
     * Builds a PortalException whose status is the first error record's code. Its messages hold
     * one "recIndex;errorCode;message" string per record. Example: records (0, 5, "a") and (1, 7,
     * "b") give status 5 and messages "0;5;a" and "1;7;b". errRecSeq must hold at least one
     * record.
     */
    public PortalException getFormatedException(NBSLOpException e) {
        int statusCode = e.errRecSeq[0].errorCode;
        int length = e.errRecSeq.length;
        String errorMsg;
        String[] messages = new String[length];
        for (int i = 0; i < length; i++) {
            errorMsg = new String(e.errRecSeq[i].localizedMsg);
            messages[i] = new String(e.errRecSeq[i].recIndex + ";" + e.errRecSeq[i].errorCode + ";" + errorMsg);
        }
        return new PortalException(statusCode, messages);
    }

    /**
     * Sets the same converted configuration items on each listed storage server under the longer
     * timeout. It returns a map from server name to "true" or to the localized error. A facet
     * lookup failure or a CORBA failure aborts the remaining servers and throws instead.
     */
    @Override
    public HashMap updateStorageServerProperties(StorageServerProperty[] SSProperties, StorageServerInfo[] storageServerInfoList) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::updateStorageServerProperties-->";
        debugPrint(methodName);
        HashMap statusMap = new HashMap();
        StorageServerProperty[] storageServerPropertyList = null;
        try {

            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            StorageServerConfigItem[] storageServerConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(SSProperties);
            for (int i = 0; i < storageServerInfoList.length; i++) {
                StorageServer storageServer = DiskGroupConverter.createDLStorageServerObj(storageServerInfoList[i]);
                try {
                    // Every server is sent the items converted from SSProperties. The items returned
                    // by the service are not used. A failed call moves on to the next server.
                    modifiableFacet.setStorageServerConfig(storageServer, storageServerConfigItems);
                    statusMap.put(storageServerInfoList[i].getName(), "true");
                } catch (NBSLOpException e) {
                    statusMap.put(storageServerInfoList[i].getName(), new PortalException(e).getLocalizedMessage());
                }

            }
        } catch (ActionFailedException afe) {
            debugPrint(methodName + ": AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            debugPrint(methodName + ":  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            debugPrint(methodName + ":  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            debugPrint(methodName + ":  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            throw new PortalException(se);
        }
        return statusMap;
    }

    /**
     * Reads the replication topology of one storage server for lsuName under the longer timeout
     * and converts it to GUI properties.
     */
    @Override
    public StorageServerProperty[] getReplicationTopology(StorageServerInfo stServer, String lsuName) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::getReplicationTopology()-->";
        StorageServerConfigItem[] storageServerConfigItems;
        try {
            DiskServiceQueryFacet queryFacet = this.getDSMQueryFacet();
            queryFacet = DiskServiceQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            StorageServer storageServerDLObj = DiskGroupConverter.createDLStorageServerObj(stServer);
            storageServerConfigItems = queryFacet.getReplicationTopology(storageServerDLObj, lsuName);
            return DiskGroupConverter.convertNBSLStorageServerConfigItemsToGuiSSProps(storageServerConfigItems);
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint(methodName + ":  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            // error code 16: no topology found, return an empty list
            if (nbslOpException.errRecSeq[0].errorCode == 16) {
                StorageServerProperty[] storageServerPropertyItems = new StorageServerProperty[0];
                return storageServerPropertyItems;
            }
            // Only the first error record's code is checked. Any other code there is wrapped and
            // thrown as usual.
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        }
    }

    /**
     * Sends the converted topology items for one storage server under the longer timeout. It
     * returns the items the service replies with, converted back to GUI properties.
     */
    @Override
    public StorageServerProperty[] updateReplicationTopology(StorageServerInfo stServer, StorageServerProperty[] clist) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::updateReplicationTopology()-->";
        try {
            DiskServiceModifiableFacet modifiableFacet = this.getDSMModifiableFacet();
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            StorageServer storageServerDLObj = DiskGroupConverter.createDLStorageServerObj(stServer);
            StorageServerConfigItem[] storageServerConfigItems = modifiableFacet.updateReplicationTopology(storageServerDLObj, DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(clist));
            return DiskGroupConverter.convertNBSLStorageServerConfigItemsToGuiSSProps(storageServerConfigItems);
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (COMM_FAILURE e) {
            this.debugPrint(methodName + ":  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        }
    }

    /**
     * Asks the cloud query facet to validate replication from srcStorageServerName to
     * dedupServerName with the given login and port. A reply whose success field is false becomes
     * a PortalException with status 0 and the service's response text.
     */
    @Override
    public void validateReplicationTopology(String srcStorageServerName, String dedupServerName, String username, SecureString password, String port) throws PortalException {

        String methodName = "DiskGroupAgentNBSLImpl::validateReplicationTopology-->";
        debugPrint(methodName);
        try {
            CloudQueryFacet queryFacet = getCloudQueryFacet();
            queryFacet = CloudQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));

            // The SecureString is copied into an ordinary String only for this call, because the
            // remote operation takes a String.
            SDSResponse result = queryFacet.validateReplicationConfigFromSourceSS(srcStorageServerName, dedupServerName, username, new StringBuilder(password).toString(), port);
            if (!result.success) {
                throw new PortalException(0, result.response);
            }
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        } finally {
            // The finally clause clears the caller's SecureString on every path, success included,
            // so the caller cannot reuse it after this call.
            password.clear();
        }
    }

    /**
     * Returns the region pairs the cloud facet reports for a storage server and type, under the
     * longer timeout. fetchOpenStorageServerVolumeList maps these from URL to name and tolerates a
     * failure here.
     */
    @Override
    public SRKeyValuePair[] fetchSupportedRegions(String storageServerName, String stype) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::fetchSupportedRegions-->";
        try {
            CloudQueryFacet queryFacet = this.getCloudQueryFacet();
            queryFacet = CloudQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            SRKeyValuePair[] supportedRegions = queryFacet.getAllSupportedRegions(storageServerName, stype);
            return supportedRegions;
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Returns the cloud provider list as the single string the facet sends. It passes the media
     * servers that the server object portal reports as cloud-configured.
     */
    @Override
    public String fetchCloudProviders() throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::fetchCloudProviders-->";
        try {
            CloudQueryFacet queryFacet = this.getCloudQueryFacet();
            queryFacet = CloudQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            String cloudProvider = queryFacet.getCloudProvidersList(this.getMediaServers());
            return cloudProvider;
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Returns the instance type string for one provider, scoped to the same cloud-configured media
     * servers.
     */
    @Override
    public String fetchCloudInstances(String serviceProviderIdentifier) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::fetchCloudInstances-->";
        try {
            CloudQueryFacet queryFacet = this.getCloudQueryFacet();
            queryFacet = CloudQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            return queryFacet.getCloudInstanceType(serviceProviderIdentifier, this.getMediaServers());
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Adds an alias, described by instanceXML, for providerType on the cloud-configured media
     * servers, and returns the facet's reply string.
     */
    @Override
    public String addCloudAlias(String storageServerName, String providerType, String instanceXML) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::addCloudAlias-->";
        try {
            CloudModifiableFacet modifiableFacet = this.getCloudModifiableFacet();
            modifiableFacet = CloudModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            return modifiableFacet.addAlias(providerType, instanceXML, this.getMediaServers());
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Same pattern as addCloudAlias, but calls updateAlias.
     */
    @Override
    public String updateCloudAlias(String storageServerName, String providerType, String instanceXML) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::updateCloudAlias-->";
        try {
            CloudModifiableFacet modifyFacet = this.getCloudModifiableFacet();
            modifyFacet = CloudModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifyFacet));
            return modifyFacet.updateAlias(providerType, instanceXML, this.getMediaServers());
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Deletes a cloud instance, given its provider identifier and XML description, on the
     * cloud-configured media servers.
     */
    @Override
    public String deleteCloudInstance(String serviceProviderIdentifier, String xmlBlob) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::deleteCloudInstance-->";
        try {
            CloudModifiableFacet modifyFacet = this.getCloudModifiableFacet();
            modifyFacet = CloudModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifyFacet));
            return modifyFacet.deleteInstance(serviceProviderIdentifier, xmlBlob, this.getMediaServers());
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Same pattern as addCloudAlias, but calls deleteAlias.
     */
    @Override
    public String deleteCloudAlias(String storageServerName, String providerType, String instanceXML) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::deleteCloudAlias-->";
        try {
            CloudModifiableFacet facet = this.getCloudModifiableFacet();
            facet = CloudModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(facet));
            return facet.deleteAlias(providerType, instanceXML, this.getMediaServers());
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Adds a named cloud instance from its XML description on the cloud-configured media servers
     * and returns the facet's reply.
     */
    @Override
    public String addCloudInstance(String instanceName, String instanceXML) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::addCloudInstance-->";
        try {
            CloudModifiableFacet facet = this.getCloudModifiableFacet();
            facet = CloudModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(facet));
            return facet.addInstance(instanceName, instanceXML, this.getMediaServers());
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Same pattern as addCloudInstance, but calls updateInstance.
     */
    @Override
    public String updateCloudInstance(String instanceName, String instanceXML) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::updateCloudInstance-->";
        try {
            CloudModifiableFacet facet = this.getCloudModifiableFacet();
            facet = CloudModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(facet));
            return facet.updateInstance(instanceName, instanceXML, this.getMediaServers());
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Fetches the regions of the endpoint described by the authentication, tenant and proxy
     * settings of swiftInstanceVO, under the longer timeout.
     */
    @Override
    public Map<String, String> fetchSwiftRegions(SwiftInstanceVO swiftInstanceVO) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::fetchSwiftRegions-->";
        debugPrint(methodName);
        try {
            CloudQueryFacet queryFacet = this.getCloudQueryFacet();
            queryFacet = CloudQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            // The main password is copied into a String only for this remote call.
            SRKeyValuePair[] swiftRegionsValuePair = queryFacet.getSwiftRegions(swiftInstanceVO.getAuthVersion(), swiftInstanceVO.getAuthURL(), swiftInstanceVO.getUsername(), new StringBuilder(swiftInstanceVO.getPassword()).toString(), swiftInstanceVO.getTenantType(), swiftInstanceVO.getTenantValue(), swiftInstanceVO.getProxyType(), swiftInstanceVO.getProxyIP(), swiftInstanceVO.getProxyPort(), swiftInstanceVO.getProxyTunnel(), swiftInstanceVO.getProxyAuthType(), swiftInstanceVO.getProxyUsername(), swiftInstanceVO.getProxyPassword());
            Map<String, String> swiftRegionMap = new HashMap<>();
            for (SRKeyValuePair pair : swiftRegionsValuePair) {
                // The map goes from region name to URL, the reverse of the map in
                // fetchOpenStorageServerVolumeList. If two pairs share a name, the later URL wins.
                swiftRegionMap.put(pair.regionName, pair.regionUrl);
            }
            return swiftRegionMap;
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Builds the same name-to-URL map as fetchSwiftRegions. Here SwiftInstanceVONBSLConvertor
     * first turns the whole VO into one authentication configuration object, which is sent to
     * getSwiftRegionsEx.
     */
    @Override
    public Map<String, String> getSwiftRegionsEx(SwiftInstanceVO swiftInstanceVO) throws PortalException {
        String methodName = "DiskGroupAgentNBSLImpl::getSwiftRegionsEx-->";
        debugPrint(methodName);
        try {
            CloudQueryFacet queryFacet = this.getCloudQueryFacet();
            queryFacet = CloudQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            SRKeyValuePair[] swiftRegionsValuePair = queryFacet.getSwiftRegionsEx(SwiftInstanceVONBSLConvertor.convertCorbaOpenStackIdentityAuthConfig(swiftInstanceVO));
            Map<String, String> swiftRegionMap = new HashMap<>();
            for (SRKeyValuePair pair : swiftRegionsValuePair) {
                swiftRegionMap.put(pair.regionName, pair.regionUrl);
            }
            return swiftRegionMap;
        } catch (ActionFailedException afe) {
            this.debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (NBSLOpException nbslOpException) {
            this.debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            nbslOpException.printStackTrace();
            throw new PortalException(nbslOpException);
        } catch (NO_PERMISSION e) {
            this.debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = new NBSLAccessDeniedException(this.m_serverName, e);
            ade.appendStatus(188);
            throw ade;
        } catch (TIMEOUT e) {
            this.debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException ne = new NBSLTimeoutException(e);
            ne.appendStatus(195);
            throw ne;
        } catch (SystemException se) {
            this.reconnect();
            this.debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }

    /**
     * Asks the server object portal for the cloud-configured media servers on every call. The
     * cloud methods send this list with their requests.
     */
    private String[] getMediaServers() throws PortalException {
        return this.getServerPortal().getServerObjectPortal().fetchCloudConfiguredMediaServers();
    }
}
