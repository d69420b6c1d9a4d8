/*
 * Declares the operations a client calls for bpVMreq work. They list proxies, VC and ESX servers,
 * VMs, vApp VMs, resource pools, datastores and network options. They also fetch hierarchies,
 * check for Hyper-V, read Hyper-V target directories, and validate restores to the original or a
 * different location. BpVMReqPortal implements each one by calling the agent method of the same or
 * a similar name, and every method can throw PortalException.
 */
package vrts.nbu.admin.icache.bpVMReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;

/*
 * The portal interface for bpVMReq operations
 */
public interface IBpVMReqPortal {
	
	/**
	 * Several methods return a raw ArrayList, so callers must know the element type and cast. Only
	 * getDataStoreList and getvAppVMList declare theirs.
	 */
	public ArrayList getProxyServerList(String masterServer)throws PortalException;
	
	public ArrayList getVCEsxList(String masterServer) throws PortalException;
	
	public ESXServerInfo fetchDataStoreHierarchy(String masterServer,String selProxy, String noSpecialCharServerName,
			String selDataCenter, String noSpecialCharESXServerName)throws PortalException;

	public ArrayList doOriginalLocationPreRestoreValidation(String server,
			RestoreValidationParams paramObj)throws PortalException;
	
	public ESXServerInfo fetchVCHierarchy(String masterServer, String selProxy, String selVC) throws PortalException;
	
	/**
	 * Implementations pass these nine parameters on by position, so the compiler would not catch a
	 * swap of the two boolean flags.
	 */
	public ArrayList getVMList(String masterServer, String server, String proxy, 
			String selVC, String selDataCenter, String selFolder,String sel_Rpool, boolean isHyperV, boolean ignoreUUID)throws PortalException;
	
	public ProxyDirectory fetchHyperVTargetDirectory(String server, String proxy, String targetHost, String path)throws PortalException;
	
	public ArrayList doDifferentLocationPreRestoreValidation(String server, RestoreValidationParams restoreParam)throws PortalException;

	public ArrayList getNetworkOptions(String masterServer,String server,String noSpecialCharServerName,String esxServerDisplayName)throws PortalException;

	public boolean isHyperVServer(String masterServer, String server)throws PortalException;
	
	public ArrayList getResourcePoolList(String masterServer, String server,String esxServerDispName, String vmDispName)throws PortalException;

	public ESXServerInfo fetchFolderHierarchy(String server, String selProxy,String noSpecialCharServerName, String selDataCenter)throws PortalException;

	public ArrayList<DataStore> getDataStoreList(String masterServer,String server,String noSpecialCharServerName,String esxServerDispName)throws PortalException;
	
	public ArrayList<String> getvAppVMList(String masterServer,String server,String proxy,
			String selVCloudServer, String selOrg, String selvApp, boolean isTemplate) throws  PortalException;

	public VCloudServerInfo getVCloudServerInfo(String masterServer,String server,
			String selvCloudServer) throws PortalException;
	
	public ESXServerInfo fetchVCloudVCenterServerInfo(String server, String proxy, String vcloudServer) throws PortalException;
	
  /**
   * The second parameter is named sFileNames here, but BpVMReqPortal passes it on as the agent's
   * query argument.
   */
  public List<VMSearchResultInfo> fetchVirtualMachineList(String server, String sFileNames) throws PortalException;

  /**
   * Both map methods key their string lists by Integer, and BpVMReqPortal returns the agent's map
   * without changes.
   */
  public Map<Integer, List<String>> fetchFilterList(String server) throws PortalException;
  
  public Map<Integer, List<String>> fetchOperationList(String masterserver, String sServerType) throws PortalException;
  
  public ESXServerInfo fetchVMBrowseHirarchy(String server, String sServerType) throws PortalException;

}
