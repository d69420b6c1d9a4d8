/*
 * Implements the portal interface by sending each call to one IBpVMReqAgent built when the object
 * is constructed. The constructor stores the Subject and server name, then builds a BpVMReqAgent
 * from them. After that, every public method passes its arguments to the agent in the same order
 * and returns the agent's result unchanged. No method catches, wraps or logs anything, so a
 * PortalException from the agent reaches the caller as is. No method reads the stored Subject or
 * server name again.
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
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;

public class BpVMReqPortal implements IBpVMReqPortal {
	
	/**
	 * Read only by initAgent, which hands it to the agent; the portal itself never checks it.
	 */
	private Subject subject;
	
	private String serverName;
	
	/**
	 * Assigned once, in the constructor, and every delegating method uses it without a null check.
	 */
	IBpVMReqAgent bpVMReqAgent  = null;

	/**
	 * Constructor
	 * @param subject
	 * @param servername
	 */
	public BpVMReqPortal(Subject subject, String servername) {	
		// Both fields must be set before initAgent runs, because it reads them. Calling it first
		// would build the agent with null values.
		this.subject = subject;
		this.serverName = servername;	
		initAgent();
	}
	
	/**
	 * Initialize bpVMReq Agent
	 */
	private void initAgent(){		
		// The agent gets this.serverName, while the methods below pass their own server arguments
		// on each call, so the two can differ.
		bpVMReqAgent = new BpVMReqAgent(subject, this.serverName);
	}

	/**
	 * getProxyServerList
	 */
	@Override
	public ArrayList getProxyServerList(String server) throws PortalException {
		
		// Returns a raw ArrayList, so its element type is whatever the agent puts in it.
		return bpVMReqAgent.getProxyServerList(server);
	}

	/**
	 * fetchDataStoreHierarchy
	 */	
	@Override
	public ESXServerInfo fetchDataStoreHierarchy(String server, String selProxy,
			String noSpecialCharDisplayName, String selDataCenter,
			String vmDisplayName) throws PortalException {
		// Arguments map by position: vmDisplayName fills the agent's fifth parameter, which the
		// agent interface names noSpecialCharESXServerName. Order, not names, decides the meaning.
		return bpVMReqAgent.fetchDataStoreHierarchy(server, selProxy, noSpecialCharDisplayName,selDataCenter,vmDisplayName);
	}

	/**
	 * getVCESXList
	 */
	@Override
	public ArrayList getVCEsxList(String selProxy) throws PortalException {
		return bpVMReqAgent.getVCEsxList(selProxy);
	}

	/**
	 * doOriginalLocationPreRestoreValidation
	 */
	@Override
	public ArrayList doOriginalLocationPreRestoreValidation(String server,
			RestoreValidationParams paramObj) 
	throws PortalException {

		// Original-location and different-location validation take the same
		// RestoreValidationParams type but go to separate agent methods.
		return bpVMReqAgent.doOriginalLocationPreRestoreValidation(server, paramObj);
	}

	/**
	 * fetchVCHierarchy
	 */
	@Override
	public ESXServerInfo fetchVCHierarchy(String server, String selProxy,
			String selESXServer) throws PortalException {
		
		return bpVMReqAgent.fetchVCHierarchy(server, selProxy, selESXServer);
	}

	/**
	 * getvAppVMList
	 */
	@Override
  public ArrayList<String> getvAppVMList(String masterServer, String server,
			String proxy, String selVCloudServer, String selOrg, String selvApp, boolean isTemplate) 
			throws PortalException {
		return bpVMReqAgent.getvAppVMList(masterServer, server, proxy, selVCloudServer, selOrg, selvApp, isTemplate);
	}

	/**
	 * getVMList
	 */
	@Override
  public ArrayList getVMList(String masterServer, String server, String proxy, 
			String selVC, String selDataCenter, String selFolder,String sel_Rpool, 
			boolean isHyperV, boolean ignoreUUID) throws PortalException {
		
		// All nine arguments, including both boolean flags, are passed on unchanged; the portal
		// applies no defaults for isHyperV or ignoreUUID.
		return bpVMReqAgent.getVMList(masterServer, server, proxy, selVC, selDataCenter,
				selFolder,sel_Rpool, isHyperV,ignoreUUID);
	}

	@Override
  public ProxyDirectory fetchHyperVTargetDirectory(String server, String proxy,
                String targetHost, String path) throws PortalException{
                return bpVMReqAgent.fetchHyperVTargetDirectory(server, proxy, targetHost, path);
        }

	/**
	 * doDifferentLocationPreRestoreValidation
	 */
	@Override
  public ArrayList doDifferentLocationPreRestoreValidation(String server,
			RestoreValidationParams paramObj) throws PortalException {
		return bpVMReqAgent.doDifferentLocationPreRestoreValidation(server,paramObj);
	}

	/**
	 * getNetworkOptions
	 */
	@Override
  public ArrayList getNetworkOptions(String masterServer, String server, String noSpecialCharDispName, String esxHostDispName) throws PortalException {
	  return bpVMReqAgent.getNetworkOptions(masterServer, server, noSpecialCharDispName, esxHostDispName);
  }
	
	/**
	 * isHyperVServer
	 */
	@Override
  public boolean isHyperVServer(String masterServer, String server)	throws PortalException {	
	  return bpVMReqAgent.isHyperVServer(masterServer,server);
  }
        
	/**
	 * getResourcePoolList
	 */
	@Override
  public ArrayList getResourcePoolList(String masterServer, String server,
			String selESX, String selVC) throws PortalException {
	  // selVC lands in the agent's fourth parameter, declared there as vmDispName; the portal does
	  // no renaming or checking.
	  return bpVMReqAgent.getResourcePoolList(masterServer, server, selESX, selVC);
  }

	/**
	 * fetchFolderHierarchy
	 */
	@Override
  public ESXServerInfo fetchFolderHierarchy(String server, String selProxy,
			String sel_VCDispName, String selDataCenter) throws PortalException {
	  return bpVMReqAgent.fetchFolderHierarchy(server, selProxy, sel_VCDispName, selDataCenter);
  }

	/**
	 * getDataStoreList
	 */
	@Override
  public ArrayList<DataStore> getDataStoreList(String masterServer,
			String proxy, String selVC, String selESXServer) throws	PortalException {
	  // The proxy argument becomes the agent's second parameter, named server in the agent
	  // interface, and selVC becomes its third.
	  return bpVMReqAgent.getDataStoreList(masterServer, proxy, selVC, selESXServer);
  }

	/**
	 * getVCloudServerInfo
	 */
	@Override
	public VCloudServerInfo getVCloudServerInfo(String masterServer,	String server, String selvCloudServer) 
	throws PortalException {
		// The names differ: getVCloudServerInfo calls the agent's fetchVCloudServerInfo.
		return bpVMReqAgent.fetchVCloudServerInfo(masterServer,server,selvCloudServer);
	}
	
	/**
	 * fetchVCloudVCenterServerInfo
	 */
	@Override
  public ESXServerInfo fetchVCloudVCenterServerInfo(String server,
	    String selProxy, String selVCloudServer) throws PortalException {
	  return bpVMReqAgent.fetchVCloudVCenterServerInfo(server, selProxy, selVCloudServer);
  }

	/**
	 * fetchVirtualMachineList
	 */
  @Override
  public List<VMSearchResultInfo> fetchVirtualMachineList(String server, String query) throws PortalException {
    // The query string is passed on as given, with no parsing or empty-string check here.
    return bpVMReqAgent.fetchVirtualMachineList(server, query);
  }

  /**
   * fetchFilterList
   */
  @Override
  public Map<Integer, List<String>> fetchFilterList(String server) throws PortalException {
    return bpVMReqAgent.fetchFilterList(server);
  }
  
  /**
   * fetchOperationList
   */
  @Override
  public Map<Integer, List<String>> fetchOperationList(String masterserver, String sServerType) throws PortalException {
    // Returns the agent's map reference directly, and the portal makes no copy.
    return bpVMReqAgent.fetchOperationList(masterserver, sServerType);
  }

  /**
   * fetchVMBrowseHirarchy
   */
  @Override
  public ESXServerInfo fetchVMBrowseHirarchy(String server, String sServerType) throws PortalException {
    return bpVMReqAgent.fetchVMBrowseHirarchy(server, sServerType);
  }
       
}
