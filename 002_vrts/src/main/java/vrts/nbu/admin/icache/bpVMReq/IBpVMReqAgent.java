/*
 * Declares the operations that BpVMReqPortal forwards to, one for each portal method and with the
 * same order of parameters, so the portal can stay a straight pass-through. Every method declares
 * PortalException as its only checked failure, and several return raw ArrayList values whose
 * element type the signature does not fix. The folder view call takes a
 * BpVMReqConstants.FolderBrowseViewOption enum value.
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
 * Implemented by BpVMReqAgent, which BpVMReqPortal constructs with a Subject and a server name;
 * those are not parameters here, so an implementation has to carry them itself.
 */
public interface IBpVMReqAgent {



	/**
	 * The portal passes its listOptions argument into version by position.
	 */
	List<ProxyInfo> getProxyServerList(String server, int version)throws PortalException;

	/**
     * This method contacts the passed server to fetch a list of all VC servers and Esx servers (configured on the Master server)
     */

    ArrayList getVCEsxList(String server) throws PortalException;
    ESXServerInfo fetchDataStoreHierarchy(String masterServer,String vmproxyServer, String vcOrEsxServer, String datacenter,
			String esxServer, boolean alternate) throws PortalException;

    ArrayList doOriginalLocationPreRestoreValidation(String server, RestoreValidationParams restoreValidationParams) throws PortalException;
    
	ESXServerInfo fetchVCHierarchy(String server, String proxy, String vCServerName) throws PortalException;

	/**
	 * Names differ from the portal's (vmHostType receives the portal's listType, vmDisplayName its
	 * selectedRestoreObject), so match arguments by position, not by name.
	 */
	ArrayList getVMList(String globalServerName, String vmproxyServer, String vClientMachineName, String vmHostType,
			String vmDisplayName, String vmPathOnHost, String selectedResourcePoolName, boolean isHyperVVersionBefore70, boolean fromAltpath)
			throws PortalException;

	ProxyDirectory fetchHyperVTargetDirectory(String masterServer, String vmproxyServer, String esxServer, String selectedFolderPath)
			throws PortalException;

	List<NutanixContainerInfo> fetchNutanixContainerList(String masterServer, String vmproxyServer, String esxServer,
			int hmiEnabled) throws PortalException;

	List<NutanixResponseMessage> performNutanixPreRecoveryCheck(String masterServer,	String vmproxyServer, String esxServer,
			NutanixRestoreValidationParams nutanixRestoreValidationParams) throws PortalException;

	ArrayList doDifferentLocationPreRestoreValidation(String masserServer,RestoreValidationParams restoreValidationParams) throws PortalException;

	ArrayList getNetworkOptions(String globalServerName, String vmproxyServer, String vmDisplayName, String vmPathOnHost, boolean isHyperV)
			throws PortalException;

	boolean isHyperVServer(String globalServerName, String vmDisplayName) throws PortalException;

	ArrayList getResourcePoolList(String globalServerName, String vmProxyServer, String vmHostType, String vmDisplayName, boolean isESXSelected)
			throws PortalException;

	ESXServerInfo fetchFolderHierarchy(String masterServer, String vmProxyServer, String vcOrEsxServer, String datacenter) throws PortalException;

	@SuppressWarnings("rawtypes")
	ESXServerInfo fetchFolderView(String masterServer, String vmproxyServer, String vcOrEsxServer, String esxServer,
			BpVMReqConstants.FolderBrowseViewOption selectedViewBrowseType, boolean fromAltpath) throws PortalException;

    /**
     * Typed as ArrayList<DataStore>, unlike the raw lists from the other listing calls, so the
     * portal returns it without a cast.
     */
    @SuppressWarnings("unchecked")
     ArrayList<DataStore> getDataStoreList(String globalServerName, String vmproxyServer, String vmHostType, String vmDisplayName,
			boolean datacenterInResponse) throws PortalException;

    ArrayList<String> getvAppVMList(String masterServer, String proxy, String selectedVmFullyQualifiedName, String selectedOrgName,
			String currSelectedVapp, String selectedCatalogName, boolean isSelectedTemplate) throws PortalException;
	
     /**
      * Named fetchVCloudServerInfo here but getVCloudServerInfo in the portal interface.
      */
     VCloudServerInfo fetchVCloudServerInfo(String masterServer, String vmproxyServer, String esxServer) throws PortalException;

	ESXServerInfo fetchVCloudVCenterServerInfo(String globalServerName, String vmproxyServer, String vClientMachineName) throws PortalException;
	
	List<VMSearchResultInfo> fetchVirtualMachineList(String masterServer, String clientName) throws PortalException;

	/**
	 * Integer keys mapped to lists of strings; what the keys denote is fixed by the
	 * implementation, not by this contract.
	 */
	Map<Integer, List<String>> fetchFilterList(String masterServer) throws PortalException;

	/**
	 * Returns the same map shape as fetchFilterList, narrowed by the filter name given as second
	 * argument.
	 */
	Map<Integer, List<String>> fetchOperationList(String masterServer, String selectedFilterName) throws PortalException;

	ESXServerInfo fetchVMBrowseHirarchy(String masterServer, String selectedBrowseType) throws PortalException;

	/**
	 * The portal passes its vmProxyServer into mediaServer and its vClientMachineName into
	 * clientName.
	 */
	VMInfo fetchVmInfo(String masterServer, String mediaServer, String clientName, String moRefNode) throws PortalException;

}
