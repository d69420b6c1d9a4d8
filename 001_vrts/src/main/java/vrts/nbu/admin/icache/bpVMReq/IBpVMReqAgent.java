/*
 * Contract for the component that carries out VM-related requests; BpVMReqPortal forwards to it
 * unchanged. Every method takes the server to query as its first argument, and any failure
 * surfaces as a PortalException. Results come back as hierarchy objects (ESXServerInfo,
 * VCloudServerInfo), DTO lists, raw ArrayLists or maps keyed by Integer, so the methods with raw
 * types leave element checking to the caller.
 */
package vrts.nbu.admin.icache.bpVMReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;

/**
 * Its methods match IBpVMReqPortal one for one. The only difference in name is
 * fetchVCloudServerInfo, where the portal has getVCloudServerInfo.
 */
public interface IBpVMReqAgent {
    List<ProxyInfo> getProxyServerList(String server, int listOptions) throws PortalException;
    
    /**
     * A raw ArrayList, so implementations may fill it with any element type, and callers must know
     * what was stored.
     */
    ArrayList getVCEsxList(String server) throws PortalException;
    
    ESXServerInfo fetchDataStoreHierarchy(String server, String proxy, String vcOrEsxServer, String dataCenter, String esxHost) throws PortalException;
    
    ArrayList doOriginalLocationPreRestoreValidation(String server, RestoreValidationParams params) throws PortalException;
    
    ESXServerInfo fetchVCHierarchy(String server, String proxy, String vCServerName) throws PortalException;
    
    /**
     * Seven string arguments come first, then two booleans. Because most are Strings, passing them
     * out of order still compiles.
     */
    ArrayList getVMList(String server, String proxy, String uuid, String vcOrEsxServer, String displayName, String folderPath, String resourcePoolPath, boolean isHyperVEnv,
	    boolean ignoreUUIDBasedMap) throws PortalException;
    
    ProxyDirectory fetchHyperVTargetDirectory(String server, String proxy, String esxServer, String path) throws PortalException;
    
    ArrayList doDifferentLocationPreRestoreValidation(String server, RestoreValidationParams params) throws PortalException;
    
    ArrayList getNetworkOptions(String server, String proxy, String vcOrEsxServerName, String esxHost) throws PortalException;
    
    boolean isHyperVServer(String server, String hyperVServer) throws PortalException;
    
    ArrayList getResourcePoolList(String server, String proxy, String esxServer, String vcOrEsxServer) throws PortalException;
    
    ESXServerInfo fetchFolderHierarchy(String server, String proxy, String vCenter, String dataCenter) throws PortalException;
    
    /**
     * Takes the view shape as the FolderBrowseViewOption enum instead of the int folder-view flags
     * in BpVMReqConstants, with refresh as a separate boolean.
     */
    ESXServerInfo fetchFolderView(String server, String proxy, String vCenter, String dataCenter, BpVMReqConstants.FolderBrowseViewOption viewOption, boolean forceRefresh) throws PortalException;
    
    ArrayList<DataStore> getDataStoreList(String server, String proxy, String vcOrEsxServer, String esxHost) throws PortalException;
    
    /**
     * The first argument is named masterServer and the third server, so the host being queried and
     * the vCloud server are separate inputs.
     */
    ArrayList<String> getvAppVMList(String masterServer, String proxy, String server, String orgName, String vAppName, String catalogName, boolean isTemplate) throws PortalException;
    
    /**
     * Named fetch here but get in IBpVMReqPortal, and BpVMReqPortal bridges the two names.
     */
    VCloudServerInfo fetchVCloudServerInfo(String server, String proxy, String vCloudServer) throws PortalException;
    
    ESXServerInfo fetchVCloudVCenterServerInfo(String server, String proxy, String vCloudServer) throws PortalException;

    List<VMSearchResultInfo> fetchVirtualMachineList(String selectedServer, String clientName) throws PortalException;

    /**
     * Both map-returning methods use Integer keys with lists of strings. Only the operation list
     * narrows by a keyword.
     */
    Map<Integer, List<String>> fetchFilterList(String selectedServer) throws PortalException;

    Map<Integer, List<String>> fetchOperationList(String selectedServer, String keyword) throws PortalException;

    ESXServerInfo fetchVMBrowseHirarchy(String selectedServer, String browseType) throws PortalException;

    /**
     * vmMor is passed through as an opaque String together with the proxy and vCenter that resolve
     * it.
     */
    VMInfo fetchVmInfo(String server, String proxy, String vCenter, String vmMor) throws PortalException;
}
