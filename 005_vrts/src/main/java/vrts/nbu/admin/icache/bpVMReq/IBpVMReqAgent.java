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

/**
 * Contract the portal delegates to one-for-one; every call may throw PortalException, and raw
 * ArrayList returns fix no element type here.
 */
public interface IBpVMReqAgent {
	/**
	 * This api gets Proxy Server list
	 * @param server master server name
	 * @throws PortalException
	 */
	public ArrayList getProxyServerList(String server)throws PortalException;
	
	/**
	 * Fetches the VC and ESX servers configured on master server
	 * @param server master server
	 * @return connected esx servers
	 * @throws PortalException
	 */
	
	public ArrayList getVCEsxList(String server) throws PortalException;
	
	/**
	 * Fetches the DataStore hierarchy on ESX Server
	 * @param server
	 * @param selProxy
	 * @param noSpecialCharServerName
	 * @param selDataCenter
	 * @param noSpecialCharESXServerName
	 * @throws PortalException
	 */
	
	public ESXServerInfo fetchDataStoreHierarchy(String server,String selProxy,
			String noSpecialCharServerName, String selDataCenter,
			String noSpecialCharESXServerName)throws PortalException;
	

	/**
	 *Do the pre-restore validation for original location
	 */
	public ArrayList doOriginalLocationPreRestoreValidation(String server,
			RestoreValidationParams paramObj)throws PortalException;


	/**
	 * The third parameter is named vCServerName, but the portal passes its selESXServer into it.
	 */
	public ESXServerInfo fetchVCHierarchy(String server, String selProxy,
			String vCServerName) throws PortalException;
	
	/**
	 * Seven strings then two booleans; callers rely on this exact order, so inserting or
	 * reordering parameters silently shifts values.
	 */
	public ArrayList getVMList(String masterServer, String server, String proxy, 
			String selVC, String selDataCenter, String selFolder,String sel_Rpool, 
			boolean isHyperV, boolean ignoreUUID)throws PortalException;

	public ProxyDirectory fetchHyperVTargetDirectory(String server, String proxy,
			String targetHost, String path)throws PortalException;
	
	/**
	 * Do the pre-restore validation for different Location
	 * @param server master server name
	 * @param restoreParam restore parameters
	 */
	public ArrayList doDifferentLocationPreRestoreValidation(String server, RestoreValidationParams restoreParam)throws PortalException;

	public ArrayList getNetworkOptions(String masterServer,String server,String noSpecialCharServerName,String esxServerDisplayName)throws PortalException;

	public boolean isHyperVServer(String masterServer, String server)throws PortalException;

	/**
	 *Fetches the List of Resource Pools configured under esx and vm
	 */
	public ArrayList getResourcePoolList(String masterServer, String server,String esxServerDispName, String vmDispName)throws PortalException;

	public ESXServerInfo fetchFolderHierarchy(String server, String selProxy,String noSpecialCharServerName, String selDataCenter)throws PortalException;

	/**
	 * The second parameter is named server, yet the portal passes a proxy into it and the selected
	 * vCenter into the third.
	 */
	public ArrayList<DataStore> getDataStoreList(String masterServer,String server,String noSpecialCharServerName,String esxServerDispName)throws PortalException;
	
	public ArrayList<String> getvAppVMList(String masterServer,String server,String proxy,
			String selVCloudServer, String selOrg, String selvApp, boolean isTemplate)throws PortalException;

	/**
	 * Exposed by the portal under the name getVCloudServerInfo.
	 */
	public VCloudServerInfo fetchVCloudServerInfo(String masterServer,String server, String vcloudServer) throws PortalException ;

	public ESXServerInfo fetchVCloudVCenterServerInfo( String server, String proxy, String vcloudServer)throws PortalException;
	

  /**
   * Unlike most calls here, this returns a typed List rather than a raw ArrayList.
   */
  public List<VMSearchResultInfo> fetchVirtualMachineList(String server, String query) throws PortalException;

  /**
   * Keys are integers, each mapped to a list of strings; this interface does not fix what a key
   * means.
   */
  public Map<Integer, List<String>> fetchFilterList(String server) throws PortalException;
  
  public Map<Integer, List<String>> fetchOperationList(String masterserver, String sServerType) throws PortalException;
  
  public ESXServerInfo fetchVMBrowseHirarchy(String server, String sServerType) throws PortalException;

}
