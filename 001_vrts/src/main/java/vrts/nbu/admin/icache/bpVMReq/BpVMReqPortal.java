/*
 * Facade that forwards each IBpVMReqPortal call unchanged to a BpVMReqAgent built from the Subject
 * and server name given to the constructor. No method adds logic: arguments, return values and
 * PortalExceptions pass straight through, so all real behaviour lives in the agent. The agent is
 * created once and reused by every call; the subject and server name are kept only to build it.
 * The one name that differs is getVCloudServerInfo, which maps to the agent's
 * fetchVCloudServerInfo.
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

public class BpVMReqPortal implements IBpVMReqPortal {

    /**
     * Identity handed to the agent. After construction it is read only by initAgent.
     */
    private Subject subject;

    private String serverName;

    /**
     * Package-visible and non-final, so code in the same package can swap in another IBpVMReqAgent
     * after construction. Every call below uses whatever agent is set at that moment.
     */
    IBpVMReqAgent bpVMReqAgent = null;

    /**
     * The fields must be assigned before initAgent runs, because initAgent reads them. Calling it
     * first would build the agent with a null subject and server name.
     */
    public BpVMReqPortal(Subject sub, String servername) {
	subject = sub;
	serverName = servername;
	initAgent();
    }

    /**
     * Builds a fresh agent each time it is called, replacing any earlier one. Only the constructor
     * calls it.
     */
    private void initAgent() {
	bpVMReqAgent = new BpVMReqAgent(subject, serverName);
    }

    @Override
    public List<ProxyInfo> getProxyServerList(String server, int listOptions) throws PortalException {
	return bpVMReqAgent.getProxyServerList(server, listOptions);
    }

    @Override
    public ESXServerInfo fetchDataStoreHierarchy(String server, String proxy, String vcOrEsxServer, String dataCenter, String esxHost) throws PortalException {
	return bpVMReqAgent.fetchDataStoreHierarchy(server, proxy, vcOrEsxServer, dataCenter, esxHost);
    }

    /**
     * Returns the agent's raw ArrayList as is, so callers get no compile-time element type and
     * must cast what they read.
     */
    @Override
    public ArrayList getVCEsxList(String server) throws PortalException {
	return bpVMReqAgent.getVCEsxList(server);
    }

    /**
     * This check and doDifferentLocationPreRestoreValidation take the same
     * RestoreValidationParams. Which one is called decides the kind of restore target being
     * validated.
     */
    @Override
    public ArrayList doOriginalLocationPreRestoreValidation(String server, RestoreValidationParams params) throws PortalException {
	return (bpVMReqAgent.doOriginalLocationPreRestoreValidation(server, params));
    }

    @Override
    public ESXServerInfo fetchVCHierarchy(String server, String proxy, String vCServerName) throws PortalException {
	return bpVMReqAgent.fetchVCHierarchy(server, proxy, vCServerName);
    }

    /**
     * masterServer and server are separate arguments and are forwarded in the same positions, so
     * swapping them at the call site compiles but queries the wrong host.
     */
    @Override
    public ArrayList<String> getvAppVMList(String masterServer, String proxy, String server, String orgName, String vAppName, String catalogName, boolean isTemplate)
	    throws PortalException {
	return bpVMReqAgent.getvAppVMList(masterServer, proxy, server, orgName, vAppName, catalogName, isTemplate);
    }

    /**
     * All nine arguments are forwarded by position. isHyperV and ignoreUUID arrive at the agent's
     * isHyperVEnv and ignoreUUIDBasedMap.
     */
    @Override
    public ArrayList getVMList(String server, String proxy, String uuid, String vcOrEsxServer, String displayName, String folderPath, String resourcePoolPath, boolean isHyperV,
	    boolean ignoreUUID) throws PortalException {
	return bpVMReqAgent.getVMList(server, proxy, uuid, vcOrEsxServer, displayName, folderPath, resourcePoolPath, isHyperV, ignoreUUID);
    }

    @Override
    public ProxyDirectory fetchHyperVTargetDirectory(String server, String proxy, String esxServer, String path) throws PortalException {
	return (bpVMReqAgent.fetchHyperVTargetDirectory(server, proxy, esxServer, path));
    }

    @Override
    public ArrayList doDifferentLocationPreRestoreValidation(String server, RestoreValidationParams params) throws PortalException {
	return (bpVMReqAgent.doDifferentLocationPreRestoreValidation(server, params));
    }

    @Override
    public ArrayList getNetworkOptions(String server, String proxy, String vcOrEsxServerName, String esxHost) throws PortalException {
	return (bpVMReqAgent.getNetworkOptions(server, proxy, vcOrEsxServerName, esxHost));
    }

    @Override
    public boolean isHyperVServer(String server, String hyperVServer) throws PortalException {
	return bpVMReqAgent.isHyperVServer(server, hyperVServer);
    }

    @Override
    public ArrayList getResourcePoolList(String server, String proxy, String esxServer, String vcOrEsxServer) throws PortalException {
	return bpVMReqAgent.getResourcePoolList(server, proxy, esxServer, vcOrEsxServer);
    }

    @Override
    public ESXServerInfo fetchFolderHierarchy(String server, String proxy, String vCenter, String dataCenter) throws PortalException {
	return bpVMReqAgent.fetchFolderHierarchy(server, proxy, vCenter, dataCenter);
    }

    /**
     * viewOption and forceRefresh go through untouched. Turning them into request flags, if that
     * happens at all, is left to the agent.
     */
    @Override
    public ESXServerInfo fetchFolderView(String server, String proxy, String vCenter, String dataCenter, BpVMReqConstants.FolderBrowseViewOption viewOption, boolean forceRefresh)
	    throws PortalException {
	return bpVMReqAgent.fetchFolderView(server, proxy, vCenter, dataCenter, viewOption, forceRefresh);
    }

    @Override
    public ArrayList<DataStore> getDataStoreList(String server, String proxy, String vcOrEsxServer, String esxHost) throws PortalException {
	return bpVMReqAgent.getDataStoreList(server, proxy, vcOrEsxServer, esxHost);
    }

    /**
     * The only method whose name differs from the agent method it calls, so a search by name
     * across the two interfaces will miss this pair.
     */
    @Override
    public VCloudServerInfo getVCloudServerInfo(String server, String proxy, String vCloudServer) throws PortalException {
	return (bpVMReqAgent.fetchVCloudServerInfo(server, proxy, vCloudServer));
    }

    @Override
    public ESXServerInfo fetchVCloudVCenterServerInfo(String server, String proxy, String vCloudServer) throws PortalException {
	return bpVMReqAgent.fetchVCloudVCenterServerInfo(server, proxy, vCloudServer);
    }

    @Override
    public List<VMSearchResultInfo> fetchVirtualMachineList(String selectedServer, String clientName) throws PortalException {
	return bpVMReqAgent.fetchVirtualMachineList(selectedServer, clientName);
    }

    @Override
    public Map<Integer, List<String>> fetchFilterList(String selectedServer) throws PortalException {
	return bpVMReqAgent.fetchFilterList(selectedServer);
    }

    @Override
    public Map<Integer, List<String>> fetchOperationList(String selectedServer, String keyword) throws PortalException {
	return bpVMReqAgent.fetchOperationList(selectedServer, keyword);
    }

    /**
     * The spelling Hirarchy is part of the method name in both interfaces, and any rename must
     * change both together.
     */
    @Override
    public ESXServerInfo fetchVMBrowseHirarchy(String selectedServer, String browseType) throws PortalException {
	return bpVMReqAgent.fetchVMBrowseHirarchy(selectedServer, browseType);
    }

    @Override
    public VMInfo fetchVmInfo(String server, String proxy, String vCenter, String vmMor) throws PortalException {
	return bpVMReqAgent.fetchVmInfo(server, proxy, vCenter, vmMor);
    }

}
