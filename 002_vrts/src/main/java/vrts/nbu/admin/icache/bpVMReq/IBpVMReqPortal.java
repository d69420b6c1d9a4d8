/*
 * States the virtual-machine browsing, listing and pre-restore validation operations that callers
 * use, implemented by BpVMReqPortal as a one-to-one pass-through to IBpVMReqAgent. Each method
 * takes the server to contact as its first argument, and most also take a proxy server and a VC,
 * ESX, Hyper-V or vCloud server name. Hierarchy results share ESXServerInfo as their tree type,
 * while lists come back either typed or as raw ArrayList. Failures surface as PortalException.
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
import vrts.nbu.common.NutanixRestore.dto.NutanixContainerInfo;
import vrts.nbu.common.NutanixRestore.dto.NutanixResponseMessage;
import vrts.nbu.common.NutanixRestore.dto.NutanixRestoreValidationParams;

/**
 * Caller-facing contract; the only name that differs from IBpVMReqAgent is getVCloudServerInfo,
 * whose agent counterpart is fetchVCloudServerInfo.
 */
public interface IBpVMReqPortal {
	
	/**
     * This method contacts the passed server to fetch a list of proxies (configured on the Master server)
     * @throws PortalException 
     */

    public List<ProxyInfo> getProxyServerList(String server, int version) throws PortalException;

    /**
     * This method contacts the passed server to fetch a list of all VC servers and Esx servers (configured on the Master server)
     * @throws PortalException 
     */

    public ArrayList getVCEsxList(String server) throws PortalException;

    /**
     * This method contacts the passed server to fetch ESXServerInfo for the passed server (configured on the Master server)
     * @throws PortalException 
     */

    public ESXServerInfo fetchDataStoreHierarchy(String masterServer,String vmproxyServer, String vcOrEsxServer,String datacenter,
			String esxServer,boolean alternate) throws PortalException;
    /**
     * Raw ArrayList result: the element type is not declared, so callers cast each entry to what
     * the implementation supplies.
     */
    public ArrayList doOriginalLocationPreRestoreValidation(String server, RestoreValidationParams restoreValidationParams) throws PortalException;
	/**
	 * Returns the same ESXServerInfo type as the datastore, folder and browse calls, so one tree
	 * type serves several views.
	 */
	public ESXServerInfo fetchVCHierarchy(String server, String proxy, String vCServerName) throws PortalException;
	/**
	 * BpVMReqPortal names these parameters differently but keeps this order; the two booleans go
	 * to the agent unchanged.
	 */
	public ArrayList getVMList(String globalServerName, String vmproxyServer, String vClientMachineName, String vmHostType,
			String vmDisplayName, String vmPathOnHost, String selectedResourcePoolName, boolean isHyperVVersionBefore70, boolean fromAltpath)
			throws PortalException;
	public ProxyDirectory fetchHyperVTargetDirectory(String masterServer, String vmproxyServer, String esxServer, String selectedFolderPath) throws PortalException;
	public List<NutanixContainerInfo> fetchNutanixContainerList(String masterServer, String vmproxyServer, String esxServer,
			int hmiEnabled) throws PortalException;
	/**
	 * Takes Nutanix-specific validation parameters and returns typed response messages, unlike the
	 * two VMware validations, which return raw lists.
	 */
	public List<NutanixResponseMessage> performNutanixPreRecoveryCheck(String masterServer,	String vmproxyServer, String esxServer,
			NutanixRestoreValidationParams nutanixRestoreValidationParams) throws PortalException;
	@SuppressWarnings("rawtypes")
	public ArrayList doDifferentLocationPreRestoreValidation(String masterServer,RestoreValidationParams restoreValidationParams) throws PortalException;
	@SuppressWarnings("rawtypes")
	public ArrayList getNetworkOptions(String globalServerName, String vmproxyServer, String vmDisplayName, String vmPathOnHost, boolean isHyperV)
			throws PortalException;
	public boolean isHyperVServer(String globalServerName, String vmDisplayName) throws PortalException;
	@SuppressWarnings("rawtypes")
	public ArrayList getResourcePoolList(String globalServerName, String vmProxyServer, String vmHostType, String vmDisplayName, boolean isESXSelected)
			throws PortalException;
	public ESXServerInfo fetchFolderHierarchy(String masterServer, String vmProxyServer, String vcOrEsxServer,
			String datacenter) throws PortalException;
	/**
	 * The last flag is named fromRestoreTargetPanel here, alternate in BpVMReqPortal and
	 * fromAltpath in the agent; it is the same positional argument in all three.
	 */
	@SuppressWarnings("rawtypes")
	public ESXServerInfo fetchFolderView(String masterServer, String vmproxyServer, String vcOrEsxServer, String esxServer,
			BpVMReqConstants.FolderBrowseViewOption selectedViewBrowseType, boolean fromRestoreTargetPanel) throws PortalException;
	/**
	 * Typed to DataStore, so unlike the raw-list methods no cast is needed by the caller.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<DataStore> getDataStoreList(String globalServerName, String vmproxyServer, String vmHostType, String vmDisplayName,
			boolean datacenterInResponse) throws PortalException;
	public ArrayList<String> getvAppVMList(String masterServer, String proxy, String selectedVmFullyQualifiedName,
			String selectedOrgName, String currSelectedVapp, String selectedCatalogName, boolean isSelectedTemplate) throws PortalException;
	public VCloudServerInfo getVCloudServerInfo(String server,String vmProxyServer, String vClientMachineName) throws PortalException;
	public ESXServerInfo fetchVCloudVCenterServerInfo(String globalServerName, String vmproxyServer, String vClientMachineName) throws PortalException;
	
	public List<VMSearchResultInfo> fetchVirtualMachineList(String masterServer, String clientName) throws PortalException;
	
	/**
	 * Integer keys group lists of strings; fetchOperationList takes a filter name as its second
	 * argument and returns the same map shape.
	 */
	public Map<Integer, List<String>> fetchFilterList(String masterServer) throws PortalException;
	public Map<Integer, List<String>> fetchOperationList(String masterServer, String selectedFilterName) throws PortalException;
	public ESXServerInfo fetchVMBrowseHirarchy(String masterServer, String selectedBrowseType) throws PortalException;
	/**
	 * Takes a moRefNode string besides the server, proxy and client names, and returns one VMInfo
	 * rather than a list.
	 */
	public VMInfo fetchVmInfo(String globalServerName, String vmProxyServer, String vClientMachineName, String moRefNode) throws PortalException;
}
