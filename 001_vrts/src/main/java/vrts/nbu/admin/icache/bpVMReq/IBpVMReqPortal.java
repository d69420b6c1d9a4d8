/*
 * Public face of the VM request service that callers use. It declares the same operations as
 * IBpVMReqAgent with the same parameter and return types, so BpVMReqPortal can serve each one by a
 * single forwarding call. Two differences exist: the vCloud server lookup is named
 * getVCloudServerInfo, and getVMList names its booleans isHyperV and ignoreUUID. Adding an
 * operation here therefore needs a matching agent method for the portal to forward to.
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
 * Implemented by BpVMReqPortal, which builds its agent from a Subject and a server name at
 * construction time.
 */
public interface IBpVMReqPortal {
    /**
     * Returns a typed List of ProxyInfo. listOptions is an int passed on unchanged.
     */
    List<ProxyInfo> getProxyServerList(String server, int listOptions) throws PortalException;
    
    /**
     * One of several methods here that return a raw ArrayList, so the compiler does not check its
     * element type.
     */
    ArrayList getVCEsxList(String server) throws PortalException;
    
    ESXServerInfo fetchDataStoreHierarchy(String server, String proxy, String vcOrEsxServer, String dataCenter, String esxHost) throws PortalException;
    
    /**
     * This method and doDifferentLocationPreRestoreValidation take the same parameter types. The
     * caller chooses between them by the kind of restore target.
     */
    ArrayList doOriginalLocationPreRestoreValidation(String server, RestoreValidationParams params) throws PortalException;
    
    ESXServerInfo fetchVCHierarchy(String server, String proxy, String vCServerName) throws PortalException;
    
    /**
     * isHyperV and ignoreUUID carry the same values as the agent's isHyperVEnv and
     * ignoreUUIDBasedMap and are passed in the same order.
     */
    ArrayList getVMList(String server, String proxy, String uuid, String vcOrEsxServer, String displayName, String folderPath, String resourcePoolPath, boolean isHyperV,
	    boolean ignoreUUID) throws PortalException;
    
    ProxyDirectory fetchHyperVTargetDirectory(String server, String proxy, String esxServer, String path) throws PortalException;
    
    ArrayList doDifferentLocationPreRestoreValidation(String server, RestoreValidationParams params) throws PortalException;
    
    ArrayList getNetworkOptions(String server, String proxy, String vcOrEsxServerName, String esxHost) throws PortalException;
    
    /**
     * Returns a plain boolean, so callers learn about a failed lookup only through
     * PortalException.
     */
    boolean isHyperVServer(String server, String hyperVServer) throws PortalException;
    
    ArrayList getResourcePoolList(String server, String proxy, String esxServer, String vcOrEsxServer) throws PortalException;
    
    ESXServerInfo fetchFolderHierarchy(String server, String proxy, String vCenter, String dataCenter) throws PortalException;
    
    /**
     * forceRefresh is separate from viewOption, so any view shape can be requested with or without
     * a refresh.
     */
    ESXServerInfo fetchFolderView(String server, String proxy, String vCenter, String dataCenter, BpVMReqConstants.FolderBrowseViewOption viewOption, boolean forceRefresh) throws PortalException;
    
    ArrayList<DataStore> getDataStoreList(String server, String proxy, String vcOrEsxServer, String esxHost) throws PortalException;
    
    ArrayList<String> getvAppVMList(String masterServer, String proxy, String server, String orgName, String vAppName, String catalogName, boolean isTemplate) throws PortalException;
    
    /**
     * The only method named get where the agent's counterpart is named fetch.
     */
    VCloudServerInfo getVCloudServerInfo(String server, String proxy, String vCloudServer) throws PortalException;
    
    ESXServerInfo fetchVCloudVCenterServerInfo(String server, String proxy, String vCloudServer) throws PortalException;

    List<VMSearchResultInfo> fetchVirtualMachineList(String selectedServer, String clientName) throws PortalException;

    Map<Integer, List<String>> fetchFilterList(String selectedServer) throws PortalException;

    Map<Integer, List<String>> fetchOperationList(String selectedServer, String keyword) throws PortalException;

    /**
     * The misspelled name must stay the same as in the agent interface, because BpVMReqPortal
     * calls the agent by that name.
     */
    ESXServerInfo fetchVMBrowseHirarchy(String selectedServer, String browseType) throws PortalException;

    /**
     * vmMor is taken as an opaque String and passed through along with the proxy and vCenter.
     */
    VMInfo fetchVmInfo(String server, String proxy, String vCenter, String vmMor) throws PortalException;
}
