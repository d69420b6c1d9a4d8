package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;

/**
 * Shares many operations with IPolicyPortal under different names; for example, getAllPolicies
 * corresponds to fetchPoliciesList and getClients to fetchClients. deletePolicies,
 * fetchPoliciesList and getSnapshotMethodArgsOption have no throws clause, so failures there reach
 * callers only through the result or an unchecked exception.
 */
public interface IpolicyAgent {
	
	 /**
    * This method is for creating new Policy through
    * transaction service.
    * @param policyName
    * @param myserver
    * @throws PortalException
    */
   void createPolicy(String policyName, boolean myserver) throws PortalException;
   
	/*
    * This method is for copying to new policy through
    * transaction service.
    * @param old_polname
    * @param new_polname
    * @throws PortalException.
    */
	boolean copyToNewPolicy(String old_polname, String new_polname) throws PortalException;
	
	 /**
    * This method is for changing policy attributes through
    * transaction service.
    * @param policy
    * @param attributes
    * @param remote
    * @throws PortalException  
    */  
   boolean updatePolicyAttrs(PolicyInfo policy, PolicyAttrInfo attributes, boolean remote) throws PortalException;
   
    /**
    * This method is for correcting the class and schedule def policy through
    * transaction service. 
    * @param policy
    * @return corrected policy
    */ 
   PolicyInfo correctClassAndSchedDef(PolicyInfo policy) throws PortalException;
   
    /**
    * This method is for deleting policies through
    * transaction service.
    * @param del_policies
    * @param isRemote
    * @return policy info
    */
   PolicyInfo[] deletePolicies( PolicyInfo[] del_policies, boolean isRemote);
   
    /**
    * This method is for fetching policy through
    * transaction service.
    * @param policyName
    * @param isRemote
    * @return  policy info
    */
   PolicyInfo[] fetchPolicy(String policyName, boolean isRemote) throws PortalException;
   
   /**
    * This method is for fetching PolicyList from the server through
    * transaction service. 
    * @param remote
    * @return  policy list
    */
   ServerPacket fetchPoliciesList(boolean remote);
   
   /**
    * This method is for creating new Schedule to the given policy through
    * transaction service.
    * @param policyInfo
    * @param policyName
    * @return success 
    */
   boolean createSchedule(PolicyInfo policyInfo, String policyName) throws PortalException;
   
   /**
    * This method is for updating schedule to the given policy through
    * transaction service.
    * @param policyInfo
    * @param sltInfo
    * @return result
    */
   boolean updateSchedule(PolicyInfo policyInfo, ScheduleInfo sltInfo) throws PortalException;
   
   /**
    * This method is for deleting schedule to the given policy through
    * transaction service.
    * @param policyInfo
    * @param sltInfos
    * @return result
    */
   boolean deleteSchedule(PolicyInfo policyInfo, ScheduleInfo[] sltInfos) throws PortalException;
   
   /**
    * This method is for getting Schedule to the given policy through
    * transaction service.
    * @param policyInfo
    * @param scheduleName 
    * @return ScheduleInfo
    */
   ScheduleInfo[] fetchSchedule(PolicyInfo policyInfo, String scheduleName ) throws PortalException;
   
   /**
    * This method is for creating backup selection to the given policy through
    * transaction service.
    * @param policyInfo
    * @param besInfos
    */
   void createBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] besInfos) throws PortalException;
   
   /**
    * This method is for delete  backup selection to the given policy through
    * transaction service.
    * @param policyInfo
    * @param besInfos
    */
   void deleteBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] besInfos) throws PortalException;
   
   /**
    * This method is for creating client to the given policy through
    * transaction service.
    * @param policyInfo
    * @param clientInfo
    * @param remote
    */
   void createClient(PolicyInfo policyInfo, ClientInfo clientInfo, boolean remote)throws PortalException;
   
    /**
    * This method is for updating client to the given policy through
    * transaction service.
    * @param policyInfo
    * @param clientInfo
    * @param remote
    */
   void updateClient(PolicyInfo policyInfo, ClientInfo[] clientInfo, boolean remote) throws PortalException;
   
    /**
    * This method is for Deleting client to the given policy through
    * transaction service.
    * @param policyInfo
    * @param clientInfo
    * @param remote
    */
   void deleteClient(PolicyInfo policyInfo, ClientInfo[] clientInfo, boolean remote) throws PortalException;
   
   /**
    * This method is for Deleting instance to the given oracle policy through
    * transaction service.
    * @param policyInfo
    * @param oracleInstanceInfo
    */
   void deleteInstances (PolicyInfo policyInfo, OracleInstanceInfo[] oracleInstanceInfo) throws PortalException;
   
   /**
    * This is the SQL overload of deleteInstances. It differs from the Oracle one only by array
    * type, so a bare null second argument does not compile without a cast.
    */
   void deleteInstances (PolicyInfo policyInfo, SqlInstanceInfo[] instanceInfo) throws PortalException;
   
   /**
    * This method is for Deleting instanceGroup to the given oracle policy through
    * transaction service.
    * @param policyInfo
    * @param oracleInstanceInfo
    */
   void deleteInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] oracleInstanceInfo) throws PortalException;

   /**
    * The SQL and Oracle overloads of deleteInstanceGroups differ only by array type, so a null
    * array argument needs a cast.
    */
   void deleteInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instGrpInfo) throws PortalException;
   
   /**
    * There is no Oracle overload, so unlike its neighbours a null array argument resolves without
    * a cast.
    */
   void deleteAvailabilityGroups(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] agrpInfo) throws PortalException;
   
   /**
    * This method is for expanding policy with instanceGroup through
    * transaction service.
    * @param policyInfo
    */
   ClientInfo[] expandPolicyInstanceGroups(PolicyInfo policyInfo)throws PortalException;
   
   /**
    * This method is for fetching client to the given policy through
    * transaction service.
    * @param policyInfo
    * @param remotely
    * @return ClientsInfo[]
    */
   ClientInfo[] fetchClients(PolicyInfo policyInfo, boolean remotely) throws PortalException;
   
    /**
    * This method is for adding instances to the given oracle policy through
    * transaction service.
    * @param policyInfo
    * @param oracleInstanceInfo
    */
   void addInstances (PolicyInfo policyInfo, OracleInstanceInfo[] oracleInstanceInfo) throws PortalException;
   
   /**
    * This is the SQL overload of addInstances. A null array argument must be cast to choose
    * between it and the Oracle form.
    */
   void addInstances(PolicyInfo policyInfo, SqlInstanceInfo[] sqlInstanceInfo)throws PortalException;
   
   
   /**
    * This method is for creating instanceGroups to the given oracle policy through
    * transaction service.
    * @param policyInfo
    * @param instnsGrps
    */
   void createInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] instnsGrps) throws PortalException;
   
   /**
    * This is the SQL overload of createInstanceGroups. A null array argument needs a cast to pick
    * it.
    */
   void createInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instnsGrps) throws PortalException;
   
   void createAvailabilityGroups(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] agrpInfo) throws PortalException;
   
   /**
    * This method is for handling of Disaster Recovery package for the given policy through
    * transaction service.
    * @param policyInfo
	* @return
    */
   DisasterRecoveryInfo[] fetchCatalogDisasterRecovery(PolicyInfo policyInfo) throws PortalException;

   /**
    * This method is for updating Disaster Recovery package for the given policy through
    * transaction service.
    * @param policyInfo
	* @param drInfo
    */
   boolean updateCatalogDisasterRecovery(PolicyInfo policyInfo, DisasterRecoveryInfo drInfo) throws PortalException;

   /**
    * This method is for getting virtual machine list from the servers through
    * transaction service.
    * @param strVmProvider
	* @param outdatedTime
	* @return
    */
   VMVirtualServerInfo[] fetchVMsList(String strVmProvider, int outdatedTime) throws PortalException;
   	
   /**
    * No throws clause. The int parameter is named technologyType here and variation in
    * IPolicyPortal, and the signature places no limit on its range.
    */
   String getSnapshotMethodArgsOption(Properties props, int technologyType);
   
   /**
    * The client to remove is a single String here, not the ClientInfo array that deleteClient
    * takes.
    */
   void updatePolicyAttributes(PolicyInfo policyInfo, String removeCls, boolean remote) throws PortalException;

   void changeScheduleWindow(PolicyInfo policyInfo, ScheduleWindowInfo windowinfoList) throws PortalException;

   /**
    * A single call covers both create and update. The isRemote flag is the only parameter beyond
    * the portal's createOrUpdateScheduleForInternalPolicy signature.
    */
   void createOrUpdateSchedule(PolicyInfo policyInfo, ScheduleInfo schedule, boolean isRemote) throws PortalException;
   
   /**
    * The return type is Object, so callers must cast, and the signature fixes no result type.
    */
   Object fetchClassAttributeRule() throws PortalException;

   String[] fetchSnapshotMethodList(PolicyInfo currPolicy) throws PortalException;

   /**
    * Takes a long time value alongside the server flag, while fetchPolicyList in IPolicyPortal
    * takes only a boolean.
    */
   PolicyInfo[] fetchPolicyInfoList(boolean myserver, long time) throws PortalException;
   
   void activateDeactivateProcessInBackgrnd(PolicyInfo policy, boolean action) throws PortalException;
	   
   boolean deletePolicy(PolicyInfo policy, boolean repeat) throws PortalException;   

   /**
    * Method to get the templates for create policy wizard
    * @return TemplatesList
    * @throws PortalException
    */
   TemplatesList fetchTemplates() throws PortalException;

   /**
    * Method to get the Client OS List as Vector.
    * @return Vector
    * @throws PortalException
    */
   Vector fetchClientOS() throws PortalException;   

   /**
    * <br> This method fetches the existing policy names as String array.
   	 * @return
   	 */
   public String[] fetchAllPolicyNames() throws PortalException;

    /**
     * This method will update preffered/favorite/recovery servers list for client.
     */
    public void updatePreferredServersList(final String name,final int serverType,final Vector modifiedServerList)  throws PortalException ;

    /**
      * This method will fetch the preffered/favorite/recovery servers list for client.
      */
    public Vector fetchPreferredServersList(String clientName)  throws PortalException ;

    /**
     * This method validates an Enterprise Vault policy
     */
    public void validateEVPolicy(PolicyInfo policyInfo) throws PortalException;

	/**
	 * This is the LiveUpdate variant of deleteBackupSelection and has the same argument types, so
	 * the two are told apart only by name.
	 */
	public void deleteLiveUpdateBackupSelection(PolicyInfo policyInfo,
			BackupSelectionInfo[] besList) throws PortalException;
    
    /**
     * Takes a flag and a comment instead of a BackupSelectionInfo array, so the caller supplies no
     * selection entries through this signature.
     */
    public void createLiveUpdateBackupSelection(
    		PolicyInfo policyInfo, 
    		boolean isLUPolicy,
    		String comment) throws PortalException;
    
    /**
    * This method is for updating schedule to the given policy without the schedule window
    * 
    * @param policyInfo
    * @param sltInfo
    * @param stsSelected
    * @return result
    * @throws PortalException
    */
    public boolean updateScheduleInfoWithoutWindoOption(PolicyInfo policyInfo, ScheduleInfo sltInfo, 
    		boolean stsSelected ) throws PortalException;	

    /**
     * This method takes care of getting the list of liveupdate policies
     */
     PolicyInfo[] fetchLiveUpdatePolicies() throws PortalException;
    
    /**
     * This method is for check consistency of SLP after deleting instance/schedule
     * @param policyInfo
     * @param srcTag
     * @param sltInfo
     * @return ImpactReportInfo if|else null
     * @throws PortalException 
     */
    public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policyInfo, 
    		String srcTag, ScheduleInfo sltInfo) throws PortalException;
    
    /**
     * This method is for qualifying STS Types while selecting a proper  Media Server for Snapshot Configuration
     * @param policyInfo
     * @param enableTheOption
     * @throws PortalException
     */
    void validateFastBackupResidence(PolicyInfo policyInfo, boolean enableTheOption) throws PortalException;
    					   
    /**
     * The generic types are all the signature fixes about the content: String keys mapped to lists
     * of Strings.
     */
    public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException;

    public String validateHyperVMachine(String discoveryHostNone) throws PortalException;
	    
    /**
     * Both arguments are Strings, so a swapped media and master server name still compiles. The
     * IPolicyPortal method of the same name orders its Strings as client name, then answer
     * directory.
     */
    public String generateClientAnswerFile(String mediaServerName, String masterServerName) throws PortalException;    
    long getServerDate() throws PortalException;
    /**
     * Returns a boolean and also declares PortalException, so callers must handle both a false
     * result and the exception.
     */
    public boolean shredFile(String policyFile) throws PortalException ;


    /*
     * Exclude selections, NAS arrays and the fast-backup check are served by the NBSL agent
     * (PolicyNBSLAgent) only; the command-line PolicyAgent has no command for them.
     */
    default void createExcludeSelection(PolicyInfo policy, ExcludeSelectionInfo excludeSels[]) throws PortalException {
        throw new UnsupportedOperationException("createExcludeSelection");
    }

    default void deleteExcludeSelection(PolicyInfo policy, ExcludeSelectionInfo excludeSels[]) throws PortalException {
        throw new UnsupportedOperationException("deleteExcludeSelection");
    }

    default void addNASArray(PolicyInfo policy, NASStorageInfo[] ni) throws PortalException {
        throw new UnsupportedOperationException("addNASArray");
    }

    default void deleteNASArray(PolicyInfo policy, NASStorageInfo ni[]) throws PortalException {
        throw new UnsupportedOperationException("deleteNASArray");
    }

    default boolean residenceSupportFastBackup(String residence) throws PortalException {
        throw new UnsupportedOperationException("residenceSupportFastBackup");
    }
}
