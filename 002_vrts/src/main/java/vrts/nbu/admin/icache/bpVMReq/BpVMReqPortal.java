/*
 * Exposes the virtual-machine request operations of IBpVMReqPortal by forwarding each call, with
 * its arguments in the same order and unchanged, to one BpVMReqAgent held in a field. The agent is
 * built once in the constructor from the Subject and server name given there, so every call made
 * through one portal goes through that same agent. No method catches, retries or converts
 * anything: results come back exactly as the agent returns them, and any PortalException reaches
 * the caller directly.
 */
package vrts.nbu.admin.icache.bpVMReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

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
 * The only logic here is picking which agent method each portal method maps to; a new operation
 * must be declared in both interfaces and forwarded here the same way.
 */
public class BpVMReqPortal implements IBpVMReqPortal {
	/**
	 * Identity the agent is built from; it is kept after construction but read only by initAgent.
	 */
	private Subject subject;
	/**
	 * Server name fixed at construction and handed to the agent; each method still takes its own
	 * server argument, which is forwarded separately on every call.
	 */
	private String serverName;
	/**
	 * Package-visible and not final, so code in this package could replace it; every method
	 * dereferences it with no null check, so it must stay non-null once initAgent has run.
	 */
	IBpVMReqAgent bpVMReqAgent = null;

	/**
	 * Both fields are assigned before initAgent runs because the agent is created from them;
	 * calling initAgent first would build the agent with null values.
	 */
	public BpVMReqPortal(Subject subject, String servername) {
		this.subject = subject;
		serverName = servername;
		initAgent();
	}

	/**
	 * Called only from the constructor; calling it again would drop the current agent and create a
	 * fresh one from the same subject and server.
	 */
	private void initAgent() {
		bpVMReqAgent = new BpVMReqAgent(subject, serverName);
	}

	@Override
	public List<ProxyInfo> getProxyServerList(String server, int listOptions) throws PortalException {
		// The int is passed through untouched into the agent's parameter named version, so its
		// meaning is set by the agent.
		return bpVMReqAgent.getProxyServerList(server, listOptions);
	}

	@Override
	public ESXServerInfo fetchDataStoreHierarchy(String masterServer,String vmproxyServer, String vcOrEsxServer, String datacenter,
			String esxServer, boolean alternate )throws PortalException {
		return bpVMReqAgent.fetchDataStoreHierarchy(masterServer,vmproxyServer, vcOrEsxServer,datacenter,esxServer, alternate );
	}

	@Override
	public ArrayList getVCEsxList(String server) throws PortalException {
		// Raw ArrayList result, so callers must know the element type the agent puts in it.
		return bpVMReqAgent.getVCEsxList(server);
	}

	@Override
	public ArrayList doOriginalLocationPreRestoreValidation(String server, RestoreValidationParams restoreValidationParams) throws PortalException{
		return bpVMReqAgent.doOriginalLocationPreRestoreValidation(server, restoreValidationParams);
	}

	@Override
	public ESXServerInfo fetchVCHierarchy(String server, String proxy, String vCServerName) throws PortalException {
		return bpVMReqAgent.fetchVCHierarchy(server, proxy, vCServerName);
	}

	@Override
	public ArrayList<String> getvAppVMList(String masterServer, String proxy, String selectedVmFullyQualifiedName, String selectedOrgName,
			String currSelectedVapp, String selectedCatalogName, boolean isSelectedTemplate) throws PortalException {
		return bpVMReqAgent.getvAppVMList(masterServer,proxy,selectedVmFullyQualifiedName,selectedOrgName,currSelectedVapp,selectedCatalogName,isSelectedTemplate);
	}

	@Override
	public ArrayList getVMList(String server, String vcAddress, String vCServerName, String listType, String selectedRestoreObject,
			String fullyQualifiedPath, String resourcepoolName, boolean isHyperVVersionBefore70, boolean fromAltpath) throws PortalException {
		// Nine arguments go across by position only; the portal and agent name them differently,
		// so keep the order when editing either side.
		return bpVMReqAgent.getVMList(server, vcAddress, vCServerName, listType, selectedRestoreObject, fullyQualifiedPath,resourcepoolName, isHyperVVersionBefore70, fromAltpath);
	}

	@Override
	public ProxyDirectory fetchHyperVTargetDirectory(String server, String selectedVClientMachine, String selectedHyperVServer, String fileBrowserDir)
			throws PortalException {
		return bpVMReqAgent.fetchHyperVTargetDirectory(server, selectedVClientMachine, selectedHyperVServer, fileBrowserDir);
	}

	@Override
	public List<NutanixContainerInfo> fetchNutanixContainerList(String server, String vmproxyServer, String selectedHyperVServer, int vmNodeType)
			throws PortalException{
		return bpVMReqAgent.fetchNutanixContainerList(server, vmproxyServer, selectedHyperVServer,vmNodeType);
	}

	@Override
	public List<NutanixResponseMessage> performNutanixPreRecoveryCheck(String server, String vmproxyServer, String selectedHyperVServer,
			NutanixRestoreValidationParams nutanixRestoreValidationParams) throws PortalException {
		return bpVMReqAgent.performNutanixPreRecoveryCheck(server, vmproxyServer, selectedHyperVServer,nutanixRestoreValidationParams);
	}

	@Override
	public ArrayList doDifferentLocationPreRestoreValidation(String masterServer,RestoreValidationParams restoreValidationParams) throws PortalException{
		return bpVMReqAgent.doDifferentLocationPreRestoreValidation(masterServer, restoreValidationParams);
	}

	@Override
	public ArrayList getNetworkOptions(String server, String vcAddress, String vCServerName, String listType, boolean isHyperV) throws PortalException {
		return bpVMReqAgent.getNetworkOptions(server, vcAddress, vCServerName, listType, isHyperV);
	}

	@Override
	public boolean isHyperVServer(String server,String selectedServerName) throws PortalException {
		return bpVMReqAgent.isHyperVServer(server, selectedServerName);
	}

	@Override
	public ArrayList getResourcePoolList(String server, String proxy, String vCServerName, String listType, boolean isESXSelected)
			throws PortalException {
		return bpVMReqAgent.getResourcePoolList(server, proxy, vCServerName, listType, isESXSelected);
	}

	@Override
	public ESXServerInfo fetchFolderHierarchy(String masterServer, String vmproxyServer, String vcOrEsxServer, String esxServer) throws PortalException {
		return bpVMReqAgent.fetchFolderHierarchy(masterServer, vmproxyServer, vcOrEsxServer, esxServer);
	}

	@Override
	public ESXServerInfo fetchFolderView(String masterServer, String vmproxyServer, String vcOrEsxServer,
			String esxServer, BpVMReqConstants.FolderBrowseViewOption option, boolean alternate) throws PortalException {
		// The FolderBrowseViewOption value is passed as is; nothing here converts it to flag bits.
		return bpVMReqAgent.fetchFolderView(masterServer, vmproxyServer, vcOrEsxServer,esxServer, option, alternate);
	}

	@SuppressWarnings("unchecked")
	@Override
	public ArrayList<DataStore> getDataStoreList(String server, String vcAddress, String vCServerName, String listType,
			boolean restoreToCluster) throws PortalException {
		// The agent already declares ArrayList<DataStore>, so this forward needs no cast.
		return bpVMReqAgent.getDataStoreList(server, vcAddress, vCServerName, listType, restoreToCluster);
	}

	@Override
	public VCloudServerInfo getVCloudServerInfo(String server, String vcAddress, String vcloudAddress) throws PortalException {
		// The one method whose name differs from the agent's: getVCloudServerInfo maps to
		// fetchVCloudServerInfo, so searching by one name will not find the other.
		return bpVMReqAgent.fetchVCloudServerInfo(server, vcAddress, vcloudAddress);
	}

	@Override
	public ESXServerInfo fetchVCloudVCenterServerInfo(String server, String proxyServer, String vcloudAddress)
			throws PortalException {
		return bpVMReqAgent.fetchVCloudVCenterServerInfo(server, proxyServer, vcloudAddress);
	}

	@Override
	public List<VMSearchResultInfo> fetchVirtualMachineList(String selectedServer, String clientName)
			throws PortalException {
		return bpVMReqAgent.fetchVirtualMachineList(selectedServer, clientName);
	}

	@Override
	public Map<Integer, List<String>> fetchFilterList(String selectedServer) throws PortalException {
		return bpVMReqAgent.fetchFilterList(selectedServer);
	}

	@Override
	public Map<Integer, List<String>> fetchOperationList(String selectedServer, String filterOperationName) throws PortalException {
		return bpVMReqAgent.fetchOperationList(selectedServer, filterOperationName);
	}

	@Override
	public ESXServerInfo fetchVMBrowseHirarchy(String selectedServer, String selectedViewBrowseType) throws PortalException {
		return bpVMReqAgent.fetchVMBrowseHirarchy(selectedServer, selectedViewBrowseType);
	}

	@Override
	public VMInfo fetchVmInfo(String globalServerName, String vmProxyServer, String vClientMachineName, String moRefNode) throws PortalException {
		// Like every other method here it adds no checks, so null or empty arguments reach the
		// agent unchanged.
		return bpVMReqAgent.fetchVmInfo(globalServerName,vmProxyServer, vClientMachineName,moRefNode);
	}
}
