/*
 * Declares policy agent operations to create, copy, fetch, update and delete backup policies. It
 * also covers the parts attached to a policy: schedules and their windows, backup and exclude
 * selections, clients, Oracle and SQL instances and groups, NAS arrays and catalog disaster
 * recovery settings. Most schedule, selection, client and instance operations take the PolicyInfo
 * they act on. Several calls also take a boolean srvGroup or isMultiServer flag. Failures are
 * reported through the checked PortalException; deletePolicies, fetchPoliciesList and
 * getSnapshotMethodArgsOption are the only methods declared without it.
 */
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

/**
 * Members declared without the public keyword are still public, as are all interface methods, so
 * implementations must declare every one of them public.
 */
public interface IpolicyAgent {

	
	public void createPolicy(String polName, boolean srvGroup)
			throws PortalException;

	public boolean copyToNewPolicy(String newp, String oldp)
			throws PortalException;

	public boolean updatePolicyAttrs(PolicyInfo policy, PolicyAttrInfo polAttr,
			boolean srvGroup) throws PortalException;

	public PolicyInfo correctClassAndSchedDef(PolicyInfo policy)
			throws PortalException;

	/**
	 * Unlike fetchPolicy, this declares no checked PortalException, so callers need no try block.
	 * It returns a PolicyInfo array rather than a boolean status.
	 */
	public PolicyInfo[] deletePolicies(PolicyInfo pol[], boolean srvGroup);

	public PolicyInfo[] fetchPolicy(String polName, boolean srvGroup)
			throws PortalException;

	/**
	 * Returns a ServerPacket rather than PolicyInfo objects and declares no checked exception.
	 * fetchPolicyInfoList returns a PolicyInfo array and takes a long fetch type instead.
	 */
	public ServerPacket fetchPoliciesList(boolean srvGroup);

	public boolean createSchedule(PolicyInfo policy, String schName)
			throws PortalException;

	public boolean updateSchedule(PolicyInfo policy, ScheduleInfo sch)
			throws PortalException;

	public boolean deleteSchedule(PolicyInfo policy, ScheduleInfo schs[])
			throws PortalException;

	public ScheduleInfo[] fetchSchedule(PolicyInfo policy, String polName)
			throws PortalException;

	public void createBackupSelection(PolicyInfo policy,
			BackupSelectionInfo backupSels[]) throws PortalException;

	public void deleteBackupSelection(PolicyInfo policy,
			BackupSelectionInfo backupSels[]) throws PortalException;

	public void createExcludeSelection(PolicyInfo policy,
			ExcludeSelectionInfo excludeSels[]) throws PortalException;

	public void deleteExcludeSelection(PolicyInfo policy,
			ExcludeSelectionInfo excludeSels[]) throws PortalException;

	/**
	 * createClient adds one ClientInfo, while updateClient and deleteClient take arrays. All three
	 * take the same srvGroup flag.
	 */
	public void createClient(PolicyInfo policy, ClientInfo clients,
			boolean srvGroup) throws PortalException;

	public void updateClient(PolicyInfo policy, ClientInfo clients[],
			boolean srvGroup) throws PortalException;

	public void deleteClient(PolicyInfo policy, ClientInfo clients[],
			boolean srvGroup) throws PortalException;

	/**
	 * deleteInstances, addInstances, deleteInstanceGroups and createInstanceGroups are overloaded
	 * on Oracle and SQL array types. The static type of the array argument picks which variant
	 * runs.
	 */
	public void deleteInstances(PolicyInfo policy, OracleInstanceInfo oii[])
			throws PortalException;

	public void deleteInstances(PolicyInfo policy, SqlInstanceInfo oii[])
			throws PortalException;

	public void deleteInstanceGroups(PolicyInfo policy,
			OracleInstanceGroupsInfo oig[]) throws PortalException;

	public void deleteInstanceGroups(PolicyInfo policy, SqlInstgrpInfo[] oig)
			throws PortalException;

	public void deleteAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo[] alg)
	        throws PortalException;

	public void deleteNASArray(PolicyInfo policy, NASStorageInfo ni[])
			throws PortalException;

	public ClientInfo[] expandPolicyInstanceGroups(PolicyInfo policy)
			throws PortalException;

	public ClientInfo[] fetchClients(PolicyInfo policy, boolean srvGroup)
			throws PortalException;

	public void addInstances(PolicyInfo policy, OracleInstanceInfo[] oii)
			throws PortalException;

	public void addInstances(PolicyInfo policy, SqlInstanceInfo[] oii)
			throws PortalException;

	public void addNASArray(PolicyInfo policy, NASStorageInfo[] ni)
			throws PortalException;

	public void createInstanceGroups(PolicyInfo policy,
			OracleInstanceGroupsInfo[] instanceGrp) throws PortalException;

	public void createInstanceGroups(PolicyInfo policy,
			SqlInstgrpInfo[] instanceGrp) throws PortalException;

	public void createAvailabilityGroups(PolicyInfo policy,
			SqlAvailabilityGroupInfo[] instanceGrp) throws PortalException;
	
	public DisasterRecoveryInfo[] fetchCatalogDisasterRecovery(
			PolicyInfo policy) throws PortalException;

	public boolean updateCatalogDisasterRecovery(PolicyInfo policy,
			DisasterRecoveryInfo drInfo) throws PortalException;

	/**
	 * hitType is a plain int with no constants declared here. fetchVMsList and
	 * updatePreferredServersList both take it alongside the vCenter name.
	 */
	public VMVirtualServerInfo[] fetchVMsList(String vCenterName_, int hitType)
			throws PortalException;

	public String getSnapshotMethodArgsOption(Properties prop, int snapRep);

	public void updatePolicyAttributes(PolicyInfo policy, String policyName,
			boolean isMultiServer) throws PortalException;
	
	void changeScheduleWindow(PolicyInfo policy, ScheduleWindowInfo schWinInfo)
			throws PortalException;
	
	/**
	 * One call with a newSchedule flag, alongside the separate createSchedule and updateSchedule
	 * methods above.
	 */
	void createOrUpdateSchedule(PolicyInfo policy, ScheduleInfo schInfo, 
			   boolean newSchedule) throws PortalException;
	
	Object fetchClassAttributeRule() throws PortalException;

	String[] fetchSnapshotMethodList(PolicyInfo policy) throws PortalException;

	PolicyInfo[] fetchPolicyInfoList(boolean isServerGroupCheck,
			long policyInfoFetchType) throws PortalException;

	void activateDeactivateProcessInBackgrnd(PolicyInfo policy,
			boolean activate) throws PortalException;

	boolean deletePolicy(PolicyInfo policyToDelete, boolean isMultiServer)
			throws PortalException;

	TemplatesList fetchTemplates() throws PortalException;

	/**
	 * fetchClientOS, updatePreferredServersList and fetchPreferredServersList use the raw Vector
	 * type, so element types are not checked at compile time.
	 */
	Vector fetchClientOS() throws PortalException;

	void updatePreferredServersList(String vCenter, int hitType,
			Vector prefferedServers) throws PortalException;

	Vector fetchPreferredServersList(String vCenter) throws PortalException;

	void validateEVPolicy(PolicyInfo policy) throws PortalException;

	boolean updateScheduleInfoWithoutWindoOption(PolicyInfo policy, 
			 ScheduleInfo schedule, boolean isMuliServer) throws PortalException;

	ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policy,
			String confirmedMediaServer, ScheduleInfo scheduleInfo_refreshed)
			throws PortalException;

	void validateFastBackupResidence(PolicyInfo policy,
			boolean isMasterServerHostsCatalog) throws PortalException;

	/**
	 * This is the only method here that uses generic types: each String key maps to an ArrayList
	 * of String.
	 */
	HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup()
			throws PortalException;

	String validateHyperVMachine(String hyperVServer) throws PortalException;

	/**
	 * Returns the date as a long; this interface fixes neither its unit nor its epoch.
	 */
	long getServerDate() throws PortalException;

	boolean residenceSupportFastBackup(String stName) throws PortalException;

	/**
	 * The password is passed as a SecureString rather than a String.
	 */
	String generateClientAnswerFile(String policyMasterServer,
			SecureString decPassword) throws PortalException;

	/**
	 * Returns a boolean outcome and can also throw PortalException, so callers must handle both
	 * the false result and the exception.
	 */
	boolean shredFile(String fileToBeShredded) throws PortalException;

}
