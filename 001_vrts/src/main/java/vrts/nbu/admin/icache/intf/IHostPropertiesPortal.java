package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.NbseccmdDto;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.shared.server.ServerException;

/**
 * Host property reads and writes; not an AgentIntf. The fetch methods return void and deliver
 * results only by filling the raw Hashtable the caller passes in; fetchHostConfig fills a Vector
 * too. So the caller creates and owns those containers and reads them after the call. Key and
 * value types are not declared. The fetch methods also throw ServerException, while the set
 * methods throw only PortalException. setRetentionLevel and setRetentionLevelTmp have identical
 * signatures, so the method name alone picks the behaviour. Argument order varies:
 * setGlobalAttributes takes hostName first, while the retention setters take the Hashtable first.
 * fetchResilentNetworkStatus reports status as an int.
 */
public interface IHostPropertiesPortal {

	/**
	 * validates a given credential
	 * @param oCredentialInfo
	 * @param validationType
	 * @throws PortalException 
	 */
	public CredentialsValidationInfo validateCredential(CredentialInfo oCredentialInfo, CredentialsValidationInfo.CredentialsValidationType validationType)
			throws PortalException;

	
	/**
	 * Retrieve list of all target master servers.
	 */
	public String[] getAllTargetMasterServers() throws PortalException;	

	/**
	 * @param targetMasterForImport
	 * @param storageServerName
	 * @param accesskey
	 * @throws PortalException 
	 */
	public String[] getImportSLPsFromTargetMaster(String targetMasterForImport, String storageServerName, String accesskey) throws PortalException;

	/**
	 * 
	 * @param masterName
	 * @param storageServerType
	 * @throws PortalException
	 */
	public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(String masterName, STORAGE_SERVER_TYPE storageServerType) throws PortalException;
	
	/**
	 * returns all the params and their value for a fim
	 * @throws PortalException 
	 */
	public FimMethodInfo[] fetchAllFIMParams() throws PortalException;


	/**
	 * 
	 * @param hostName
	 * @param params
	 * @throws PortalException
	 */
	public void setHostConfig(java.lang.String hostName, java.lang.String[] params) throws PortalException;


	/**
	 * 
	 * @param params
	 * @throws PortalException
	 */
	public void setGlobalAttributes(java.lang.String hostName, java.util.Hashtable params) throws PortalException;


	/**
	 * 
	 * @param params
	 * @throws PortalException
	 */
	public void setRetentionLevel(java.util.Hashtable params, String hostName, int stsRetentionLevel) throws PortalException;


	/**
	 * 
	 * @param params
	 * @throws PortalException
	 */
	public void setRetentionLevelTmp(java.util.Hashtable params, String hostName, int stsRetentionLevel) throws PortalException;

	
	/**
	 * 
	 * @param host
	 * @param config
	 * @param master
	 * @throws PortalException
	 */
	public void setBpclientMasterInfo(java.lang.String host, java.util.Hashtable config, java.lang.String master) throws PortalException;


	/**
	 * 
	 * @param host
	 * @param master
	 * @param client
	 * @throws PortalException
	 */
	public void setBpclientClientInfo(java.lang.String host, java.lang.String master, java.lang.String client) throws PortalException;


	/**
	 * 
	 * @param params
	 * @throws PortalException
	 */
	public void setEMMSettings(java.lang.String emmMaster, String rbacDomainName, String rabcUserName, java.util.Hashtable params)
			throws PortalException;
   /**
     * fetches the hostKey(bpclient), host, master details - for the master server selected.
     */

	public void fetchBpclientClientInfo(java.lang.String masterName, java.util.Hashtable htResultMapBpclient) throws ServerException ,PortalException;

    /**
     * fetches the hostKey(bpclient), master, client details - for the master server selected.
     *
     */
	public void fetchBpclientMasterInfo(java.lang.String masterName, java.util.Hashtable htResultMapBpclient) throws ServerException,PortalException;
    /**
     * fetches the property value of EMM Database Host, Security Admin Account and EMM Server Name
     * against the selected host name as given while requesting.
     * @param htResultMap
     * @param masterName
     */
	public void fetchEmmSetting(java.lang.String masterName, java.util.Hashtable htResultMap) throws ServerException,PortalException;
    /**
     * fetches the property value of bpindex and bprecover against the selected host name as given
     * while requesting.
     */

	public void fetchGlobalAttributes(java.lang.String masterName, java.util.Hashtable htResultMap) throws ServerException,PortalException;

    /**
     * fetches the property value of host details, configuration details, FIM Os version and FIM device details
     * against the selected host name as given while requesting.
     * @param propertyType
     * @param masterName
     * @param htResultMap
     * @param hostProperties
     */

	public void fetchHostConfig(int propertyType, java.lang.String masterName, java.util.Hashtable htResultMap,
			java.util.Vector hostProperties) throws ServerException,PortalException;

    /**
     * fetches the property value of SLP Retention level	against
     * the selected host name as given while requesting.
     * @param htResultMap
     * @param masterName
     */
	public void fetchRetentionLevelDetails(java.lang.String masterName, java.util.Hashtable htResultMap) throws ServerException,PortalException;
	
	/**
	 * fetches list of named resources managed as preference by user.
	 * @param preaggregate
	 * @return
	 * @throws PortalException
	 */
	public NamedResourceIterator fetchNamedResourceList(boolean preaggregate) throws PortalException;
	
	/**
	 * updates the named resources
	 * @param namedResources
	 * @return
	 * @throws PortalException
	 */
	public NamedResourceIterator updateNamedResource(NamedResourceIterator namedResources) throws PortalException;
	
	/**
     * 
     * @return
     * @throws PortalException 
     */
	public String fetchIPAddress(String hostName) throws PortalException;
	
	/**
	 * 
	 * @param retentionInfo
	 * @throws PortalException 
	 */
	public String fetchRetentionLevelDetailsImpactReport(String retentionInfo) throws PortalException;
	
	/**
	 * Fetches the resilient network status for a storage server.
	 * 
	 * @throws PortalException 
	 */
	public int fetchResilentNetworkStatus(String storageServerName) throws PortalException;
	
	/**
	 * Fetches the auto log off time.
	 * 
	 * @throws PortalException 
	 */
	public String fetchAutoLogOffTime() throws PortalException;
	
	 
	 /**
	  * Same no-argument, String-returning form as fetchAutoLogOffTime. The time is a String here,
	  * so its unit and format are set by the implementation.
	  */
	 public String fetchAutoLogOffTimeOfMasterServer() throws PortalException;
	
	 /**
	 * 
	 * @param request
	 * @throws PortalException 
	 */
	public boolean addRemoveTrustedMasterServer(NbseccmdDto request) throws PortalException;


}
