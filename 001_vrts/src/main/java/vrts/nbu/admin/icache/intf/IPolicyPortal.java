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
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;

/**
 * Policy operations for clients. deletePolicies, getAllPolicies, getSnapshotMethodArgsOption and
 * populateResiliencyStatus have no throws clause, so failures there reach callers only through the
 * result, the passed objects or an unchecked exception.
 */
public interface IPolicyPortal
{
	boolean updateCatalogDisasterRecovery(PolicyInfo policy,
	    DisasterRecoveryInfo drInfo) throws PortalException;

	void updateClient(PolicyInfo policy, ClientInfo[] clients, boolean force)
	    throws PortalException;

	boolean changePolicyAttrs(PolicyInfo policy, PolicyAttrInfo attr,
	    boolean showErrors) throws PortalException;

	PolicyInfo correctClassAndSchedDef(PolicyInfo policy)
	    throws PortalException;

	boolean changeSchedule(PolicyInfo policy, ScheduleInfo schedule)
	    throws PortalException;

	/**
	 * Both arguments are Strings, so a call with the old and new names swapped still compiles. The
	 * existing name comes first.
	 */
	boolean copyToNewPolicy(String oldPolicyname, String newPolicyname)
	    throws PortalException;

	void createBackupSelection(PolicyInfo policy,
	    BackupSelectionInfo[] backupSelectionInfo) throws PortalException;

	/**
	 * The two createClient overloads differ only by this trailing boolean. This one carries the
	 * force flag.
	 */
	void createClient(PolicyInfo policy, ClientInfo client, boolean force)
	    throws PortalException;

	/**
	 * The Oracle and SQL overloads of createInstances differ only by array type, so a bare null
	 * second argument does not compile. Cast it to pick one.
	 */
	void createInstances(PolicyInfo policy, OracleInstanceInfo[] instanceInfo)
	    throws PortalException;

	/**
	 * Same rule as createInstances: a null array needs a cast to choose between the Oracle and SQL
	 * overloads.
	 */
	void createInstanceGroups(PolicyInfo policy,
	    OracleInstanceGroupsInfo[] instanceGroups) throws PortalException;

	void createInstances(PolicyInfo policy, SqlInstanceInfo[] instanceInfo)
	    throws PortalException;

	void createInstanceGroups(PolicyInfo policy,
	    SqlInstgrpInfo[] instanceGroups) throws PortalException;

	void createAvailabilityGroups(PolicyInfo policy,
	    SqlAvailabilityGroupInfo[] availabilityGroup) throws PortalException;

	void createPolicy(String polName, boolean myserver) throws PortalException;

	/**
	 * createSchedule is overloaded on String versus ScheduleInfo, so a null second argument is
	 * ambiguous. Only this String form returns a success flag.
	 */
	boolean createSchedule(PolicyInfo policy, String templateName)
	    throws PortalException;

	void deleteBackupSelection(PolicyInfo policy,
	    BackupSelectionInfo[] backupSelectionInfo) throws PortalException;

	void deleteClient(PolicyInfo policy, ClientInfo[] clientInfo,
	    boolean isRemoteMaster) throws PortalException;

	/**
	 * The Oracle and SQL deleteInstance overloads differ only by array type, so a null array
	 * argument must be cast.
	 */
	void deleteInstance(PolicyInfo policy, OracleInstanceInfo[] instanceInfo)
	    throws PortalException;

	/**
	 * As with deleteInstance, a null array argument here must be cast to pick the Oracle or SQL
	 * overload.
	 */
	void deleteInstanceGroup(PolicyInfo policy,
	    OracleInstanceGroupsInfo[] instanceGroupInfo) throws PortalException;

	void deleteInstance(PolicyInfo policy, SqlInstanceInfo[] instanceInfo)
	    throws PortalException;

	void deleteInstanceGroup(PolicyInfo policy,
	    SqlInstgrpInfo[] instanceGroupInfo) throws PortalException;

	void deleteAvailabilityGroup(PolicyInfo policy,
	    SqlAvailabilityGroupInfo[] agroupInfo) throws PortalException;

	/**
	 * Returns the PolicyInfo array and declares no exception, so per-policy failures can only be
	 * reported through the returned array or an unchecked exception.
	 */
	PolicyInfo[] deletePolicies(PolicyInfo[] policyArray, boolean myServer);

	boolean deleteSchedule(PolicyInfo policy, ScheduleInfo[] scheduleArray)
	    throws PortalException;

	ServerPacket getAllPolicies(boolean myServer);

	/**
	 * The provider is a String here, while populateResiliencyStatus takes it as an int. The two
	 * calls do not share a value type.
	 */
	VMVirtualServerInfo[] getAllVMsList(String virtual_provider,
	    int discoveryOudatedTime) throws PortalException;

	DisasterRecoveryInfo[] getCatalogDisasterRecovery(PolicyInfo policyInfo)
	    throws PortalException;

	ClientInfo[] getClients(PolicyInfo policy, boolean refresh)
	    throws PortalException;

	/**
	 * Returns ClientInfo, not an instance type, so group members come back in the client shape.
	 */
	ClientInfo[] getInstancesInGroup(PolicyInfo policyInfo)
	    throws PortalException;

	/**
	 * The result is an array even for a single name, so callers must handle an empty or
	 * multi-element result.
	 */
	PolicyInfo[] getPolicy(String policyName, boolean refresh)
	    throws PortalException;

	/**
	 * The result is an array even for one schedule name, so handle zero or several entries.
	 */
	ScheduleInfo[] getSchedule(PolicyInfo policy, String scheduleName)
	    throws PortalException;

	String getSnapshotMethodArgsOption(Properties prop, int variation);

	/**
	 * This is the void overload of createSchedule. Passing null as the ScheduleInfo is ambiguous
	 * with the String form above.
	 */
	void createSchedule(PolicyInfo policyInfo, ScheduleInfo schedule)
	    throws PortalException;

	void createOrUpdateScheduleForInternalPolicy(PolicyInfo policyInfo,
	    ScheduleInfo schedule) throws PortalException;

	void changeScheduleWindow(PolicyInfo policy, ScheduleWindowInfo windowInfo)
	    throws PortalException;

	void updatePolicyAttributes(PolicyInfo policyInfo, String removeClient,
	    boolean force) throws PortalException;

    /**
	 * This method is being used to activate and deactivate the policy
	 *
	 * @param policyInfo policy to be activated or deactivated
	 * @param actFlag flag to activate policy
	 * @throws PortalException if operation fails
	 */
	void activateDeactivateProcessInBackgrnd(PolicyInfo policyInfo,
	    boolean actFlag) throws PortalException;

	Object fetchClassAttributeRule() throws PortalException;

	String[] fetchSnapshotMethodList(PolicyInfo policyInfo)
	    throws PortalException;

    /**
     * <br> This method is used to delete a policy.
   	 * @param policy
   	 * @param repeatFlag
   	 * @return
     * @throws PortalException 
   	 */
    boolean deletePolicy(PolicyInfo policy, boolean repeatFlag)
        throws PortalException;

    /**
     * <br> This method is being used to update policy schedule.
   	 * @param policy
   	 * @param oldSchedule
   	 * @return
   	 * @throws PortalException
   	 */
    boolean updateSchedule(PolicyInfo policy, ScheduleInfo oldSchedule)
        throws PortalException;

    boolean updateScheduleForInternalPolicy(PolicyInfo policy,
        ScheduleInfo oldSchedule) throws PortalException;

    /**
     * Fetches the list of policies.
     *
     * @param repeatNum
     * @return
     * @throws PortalException
     */
    PolicyInfo[] fetchPolicyList(boolean repeatNum)
        throws PortalException;

    /**
     * Method to get a Templates List from the server.
     * @return List of templates
     * @throws PortalException
     */
    TemplatesList fetchTemplates() throws PortalException;

    /**
     * Method to get OS List as vector from Server.
     * @return Vector Object
     * @throws PortalException
     */
    Vector fetchClientOS() throws PortalException;

    /**
     * <br>This method shreds file content and deletes the file.
   	 * @param fileName
   	 * @return
     * @throws PortalException
   	 */
    boolean shredFile(String fileName) throws PortalException;

    /**
     * final on interface parameters is not part of the signature and does not bind
     * implementations. The Vector is raw, so its element type is not checked at compile time.
     */
    void updatePreferredServersList(final String name, final int type,
        final Vector vec) throws PortalException;

    /**
     * The result is a raw Vector, so callers cast its elements themselves.
     */
    Vector fetchPreferredServersList(String clientName) throws PortalException;

    /**
     * <br> Enterprise Vault policy validation
   	 * @param policyInfo
   	 * @throws PortalException
   	 */
    void validateEVPolicy(PolicyInfo policyInfo) throws PortalException;

    /**
     * This method changes the attributes of a LiveUpdate policy
     * @param policyInfo
     * @param addBackupSelection
     * @param removeClient
     * @param force
     * @throws PortalException
     */
    void changeLiveupdatePolicyAttr(PolicyInfo policyInfo,
		boolean addBackupSelection, String removeClient, boolean force) throws PortalException;

	/**
	 * <br> Method for adding client to policy
   	 * @param policy
   	 * @param client
   	 * @throws PortalException
   	 */
    void createClient(PolicyInfo policy, ClientInfo client)
        throws PortalException;

    /**
     * This method takes care of getting the list of liveupdate policies
     */
     PolicyInfo[] fetchLiveUpdatePolicies() throws PortalException;
    
     /**
      * <br> Check consistency of SLP deleting instance/schedule.
    	 * @param policyInfo
    	 * @param srcTag
    	 * @param sltInfo
    	 * @return
    	 * @throws PortalException
    	 */
    ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policyInfo,
        String srcTag, ScheduleInfo sltInfo) throws PortalException;

    /**
     * This method is being used for VMware/Hyper-V backup/replication resiliency.
     * 
     * @param virtualProvider
     * @param infos
     */
    void populateResiliencyStatus(int virtualProvider, ClientInfo[] infos);

    /**
     * Method will use for qualification of Media server type for Snapshot Configuration in VMware.
     * @param policyInfo
     * @param addStsSelection
     * @throws PortalException
     */
    void validateFastBackupResidence(PolicyInfo policyInfo, boolean addStsSelection)
        throws PortalException;

    /**
     * The generic types are all the signature fixes about the content: String keys mapped to lists
     * of Strings.
     */
    HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup()
        throws PortalException;

    /**
     * This method is for getting Hyper-V VM list and browsing required Hyper-V VM
     * @param vmName
     * @return
     */
    String validateHyperVMachine(String vmName) throws PortalException;
        
        long getServerDate() throws PortalException;
	
	/**
	* This method generates client answer file for a client.
	* @param clientName
	* @param clientAnswerDir
	*/
	 String generateClientAnswerFile(String clientName, String clientAnswerDir)throws PortalException;	     
	
}
