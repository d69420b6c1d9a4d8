/*
 * Declares the policy administration contract: reading, creating, copying, updating and deleting
 * policies, together with their schedules, schedule windows, clients, backup and exclude
 * selections, Oracle and SQL instances and groups, availability groups and NAS arrays. Most
 * mutators take the target PolicyInfo as their first argument, and several carry a
 * createInternalPolicy or isInternalPolicy flag through the call. Beyond policies it also covers
 * templates, client OS lists, preferred servers, validation checks and server date lookups. A few
 * methods declare no checked exception, while the rest declare PortalException.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.shared.utilities.SecureString;

public interface IPolicyPortal 
{

	/**
	 * Returns an array even though a single name is passed, so callers read the result as a list
	 * of PolicyInfo.
	 */
	PolicyInfo[] getPolicy(String polName, boolean showProgressDlg) throws PortalException;

	/**
	 * Declares no checked exception and answers with a PolicyInfo array, so callers learn the
	 * outcome from the returned array.
	 */
	PolicyInfo[] deletePolicies(PolicyInfo policies[], boolean isDataClassPolicy);

	void createPolicy(String policyName, boolean createInternalPolicy) throws PortalException;

	boolean copyToNewPolicy(String oldPolName, String newPolName) throws PortalException;

	PolicyInfo correctClassAndSchedDef(PolicyInfo policy) throws PortalException;

	/**
	 * Returns a boolean outcome, while updatePolicyAttributes below returns nothing and reports
	 * only through PortalException.
	 */
	boolean changePolicyAttrs(PolicyInfo policy, PolicyAttrInfo policyAttr, boolean createInternalPolicy) throws PortalException;

	/**
	 * This method changes the attributes of a LiveUpdate policy
	 */
	void changeLiveupdatePolicyAttr(PolicyInfo policyInfo,
		boolean addBackupSelection, String removeClient, boolean force) throws PortalException;

	void updatePolicyAttributes(PolicyInfo policy, String snapshotMethodName, boolean createInternalPolicy) throws PortalException;

	void activateDeactivateProcessInBackgrnd(PolicyInfo policy, boolean createInternalPolicy) throws PortalException;

	void updateClient(PolicyInfo policy, ClientInfo client[], boolean createInternalPolicy) throws PortalException;

	boolean changeSchedule(PolicyInfo policy, ScheduleInfo schedule) throws PortalException;

	/**
	 * Overloaded with the String-taking createSchedule; calling createSchedule(policy, null) does
	 * not compile because both overloads match, so a null must be cast to ScheduleInfo or String.
	 */
	void createSchedule(PolicyInfo policy, ScheduleInfo schedule) throws PortalException;

	/**
	 * The internal-policy schedule path has its own method here and in
	 * updateScheduleForInternalPolicy, rather than a flag on createSchedule or updateSchedule.
	 */
	void createOrUpdateScheduleForInternalPolicy(PolicyInfo policy, ScheduleInfo schedule) throws PortalException;

	boolean createSchedule(PolicyInfo policy, String sCalledfrom) throws PortalException;

	/**
	 * The schedule type is passed as a String, not an enum, so any value compiles.
	 */
	ScheduleInfo[] getSchedule(PolicyInfo policy, String type) throws PortalException;

	void changeScheduleWindow(PolicyInfo policy, ScheduleWindowInfo pSchedWindow) throws PortalException;

	boolean deleteSchedule(PolicyInfo policy, ScheduleInfo schedule[]) throws PortalException;

	ClientInfo[] getClients(PolicyInfo policy, boolean createInternalPolicy) throws PortalException;

	/**
	 * Overloaded by arity with the two-argument createClient near the end, which omits the
	 * createInternalPolicy flag.
	 */
	void createClient(PolicyInfo policy, ClientInfo client, boolean createInternalPolicy) throws PortalException;

	/**
	 * The boolean here is isDataClassClients, matching the isDataClassPolicy flag on
	 * deletePolicies rather than the internal-policy flag.
	 */
	void deleteClient(PolicyInfo policy, ClientInfo clients[], boolean isDataClassClients) throws PortalException;

	DisasterRecoveryInfo[] getCatalogDisasterRecovery(PolicyInfo policy) throws PortalException;

	boolean updateCatalogDisasterRecovery(PolicyInfo policy, DisasterRecoveryInfo dr) throws PortalException;

	void createBackupSelection(PolicyInfo policy, BackupSelectionInfo bsl[]) throws PortalException;

	void deleteBackupSelection(PolicyInfo policy, BackupSelectionInfo bsl[]) throws PortalException;

	void createExcludeSelection(PolicyInfo policy, ExcludeSelectionInfo esl[]) throws PortalException;

	void deleteExcludeSelection(PolicyInfo policy, ExcludeSelectionInfo esl[]) throws PortalException;

	/**
	 * createInstances is overloaded for OracleInstanceInfo[] and SqlInstanceInfo[]; a bare null
	 * second argument matches both and fails to compile, so cast it to the intended array type.
	 * The same holds for createInstanceGroups, deleteInstance and deleteInstanceGroup.
	 */
	void createInstances(PolicyInfo policy, OracleInstanceInfo oInstances[]) throws PortalException;

	void createInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo oInstGrp[]) throws PortalException;

	void deleteInstance(PolicyInfo policy, OracleInstanceInfo oInst[]) throws PortalException;

	void deleteInstanceGroup(PolicyInfo policy, OracleInstanceGroupsInfo[] oInstGrp) throws PortalException;

	void deleteInstance(PolicyInfo policy, SqlInstanceInfo[] slInst) throws PortalException;

	void createInstances(PolicyInfo policy, SqlInstanceInfo[] slInst) throws PortalException;

	void createInstanceGroups(PolicyInfo policy, SqlInstgrpInfo[] slInstGrp) throws PortalException;

	void deleteInstanceGroup(PolicyInfo policy, SqlInstgrpInfo[] sqlUInstGrp) throws PortalException;

	void createAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo[] sqlAGInfoList) throws PortalException;

	void deleteAvailabilityGroup(PolicyInfo policy, SqlAvailabilityGroupInfo[] sqlAGInfoList) throws PortalException;

	void createNASArrays(PolicyInfo policy, NASStorageInfo[] nasArrays) throws PortalException;

	void deleteNASArrays(PolicyInfo policy, NASStorageInfo[] nasArrays) throws PortalException;

	String[] fetchSnapshotMethodList(PolicyInfo policy) throws PortalException;

	ClientInfo[] getInstancesInGroup(PolicyInfo policy) throws PortalException;

	/**
	 * Returns Object, so callers must cast the result to whatever the implementation supplies.
	 */
	Object fetchClassAttributeRule()throws PortalException;

	/**
	 * The server type is an int code and the result uses VMVirtualServerInfo from the
	 * Symantec.NetBackup.SL.VMServerMgmt package.
	 */
	VMVirtualServerInfo[] getAllVMsList(String server,int serverType) throws PortalException ;

	boolean updateSchedule(PolicyInfo policy, ScheduleInfo pSchedule) throws PortalException;

	boolean updateScheduleForInternalPolicy(PolicyInfo policy, ScheduleInfo pSchedule) throws PortalException;


	/**
	 * The same operation has a bulk form in deletePolicies, which returns an array and declares no
	 * checked exception, while this one returns a boolean and can throw PortalException.
	 */
	boolean deletePolicy(PolicyInfo policy, boolean isInternalPolicy) throws PortalException;

	public PolicyInfo[] fetchPolicyList(boolean createInternalPolicy) throws PortalException;

	/**
	 * Returns a ServerPacket and declares no checked exception, whereas fetchPolicyList above
	 * returns PolicyInfo objects and can throw PortalException.
	 */
	ServerPacket getAllPolicies(boolean createInternalPolicy);

	TemplatesList fetchTemplates() throws PortalException ;

	/**
	 * @return a vector that contains the supported client operating systems
	 *
	 */
	java.util.Vector fetchClientOS() throws PortalException;

	boolean shredFile(String serverName)  throws PortalException;

	/**
	 * Returns a raw Vector of servers; updatePreferredServersList takes a Vector of the same kind
	 * along with an int selPos.
	 */
	java.util.Vector fetchPreferredServersList(String masterServerName)  throws PortalException;

	void updatePreferredServersList(String masterServerName, int selPos, java.util.Vector serverList)  throws PortalException;

	/**
	 * validate the EV extended policy against EV Server.
	 *
	 * @param policy
	 * @throws PortalException
	 */
	public void validateEVPolicy(PolicyInfo policy)throws PortalException;

	/**
	 * The boolean argument is named only flag, so its effect is set by the implementation.
	 */
	public void validateFastBackupResidence(PolicyInfo policy, boolean flag) throws PortalException;

	/**
	 * Keys are Strings mapped to ArrayLists of Strings; a key with no values can still appear with
	 * an empty list.
	 */
	public HashMap<String,ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException;

	public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policy, String schedname, ScheduleInfo scheduleinfo) throws PortalException;

	// returns an error string.
	public String validateHyperVMachine(String virtualMachineName) throws PortalException;

	/**
	 * Returns nothing and declares no checked exception.
	 */
	public void populateResiliencyStatus(int retentionType, ClientInfo [] clientInfoArr);
	
	public void createClient(PolicyInfo policy, ClientInfo clientInfo) throws PortalException;
	
	/**
	 * Declares no checked exception and turns the Properties and an int policy type into a single
	 * String.
	 */
	public String getSnapshotMethodArgsOption(Properties methodArgs, int nPolicyType);

	/**
	 * The server date comes back as a long rather than a Date.
	 */
	public long getServerDate() throws PortalException;

	PolicyInfo[] fetchLiveUpdatePolicies() throws PortalException;

	/**
	 * The password is passed as a SecureString while the user name is a plain String.
	 */
	public String generateClientAnswerFile(String userName,SecureString pPassword) throws PortalException;

}
