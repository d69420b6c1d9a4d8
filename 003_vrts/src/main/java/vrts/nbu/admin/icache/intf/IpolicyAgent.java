/*
 * Declares a second set of policy operations closely paralleling IPolicyPortal under different
 * names: most reads are fetch methods, createInstances becomes addInstances, changePolicyAttrs
 * becomes updatePolicyAttrs, and several boolean flags are named reload or isRestore. Most calls
 * take a PolicyInfo for the target policy and may throw PortalException; deletePolicies,
 * fetchPoliciesList and getSnapshotMethodArgsOption declare no checked exception. It adds calls
 * the portal interface lacks, such as createOrUpdateSchedule,
 * updateScheduleInfoWithoutWindoOption, fetchPolicyInfoList and residenceSupportFastBackup.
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
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.shared.utilities.SecureString;

public interface IpolicyAgent {
	public void createPolicy(String polName,boolean isforClone)throws PortalException;
	public boolean copyToNewPolicy(String polname,String newPolname)throws PortalException;
	/**
	 * Takes reload where IPolicyPortal.changePolicyAttrs takes isHw; returns boolean and may also
	 * throw.
	 */
	public boolean updatePolicyAttrs(PolicyInfo pInfo, PolicyAttrInfo polAttrInfo, boolean reload)throws PortalException;
	public PolicyInfo correctClassAndSchedDef(PolicyInfo pInfo)throws PortalException;

	/**
	 * Declares no checked exception, so the returned array is the only declared result, and one
	 * isRestore flag covers the whole batch.
	 */
	public PolicyInfo[] deletePolicies(PolicyInfo[] pInfo,boolean isRestore);
	public PolicyInfo[] fetchPolicy(String polname, boolean reload)throws PortalException;
	/**
	 * Returns a ServerPacket and declares no exception; fetchPolicyInfoList returns PolicyInfo[]
	 * and may throw.
	 */
	public ServerPacket fetchPoliciesList(boolean isHw); 

	public boolean createSchedule(PolicyInfo pInfo, String schedName)throws PortalException;
	public boolean updateSchedule(PolicyInfo pInfo, ScheduleInfo schedInfo)throws PortalException;
	public boolean deleteSchedule(PolicyInfo pInfo, ScheduleInfo[] schedInfo)throws PortalException;
	public ScheduleInfo[] fetchSchedule(PolicyInfo pInfo, String schedName)throws PortalException;

	public void createBackupSelection(PolicyInfo pInfo,BackupSelectionInfo[] bInfo)throws PortalException;
	public void deleteBackupSelection(PolicyInfo pInfo,BackupSelectionInfo[] bInfo)throws PortalException;

	/**
	 * Only this three-argument createClient exists here, so reload must always be supplied.
	 */
	public void createClient(PolicyInfo pInfo, ClientInfo cInfo, boolean reload)throws PortalException;
	public void updateClient(PolicyInfo pInfo, ClientInfo[] cInfo, boolean reload)throws PortalException;
	public void deleteClient(PolicyInfo pInfo, ClientInfo[] cInfo, boolean reload)throws PortalException;

	/**
	 * Overloaded on the DTO array type, so the compiler chooses by the argument's declared type
	 * and a bare null needs a cast.
	 */
	public void deleteInstances(PolicyInfo pInfo, OracleInstanceInfo[] oInfo)throws PortalException;
	public void deleteInstances(PolicyInfo pInfo, SqlInstanceInfo[] oInfo)throws PortalException;
	public void deleteInstanceGroups(PolicyInfo pInfo, OracleInstanceGroupsInfo[] oInfo)throws PortalException;
	public void deleteInstanceGroups(PolicyInfo pInfo, SqlInstgrpInfo[] oInfo)throws PortalException;
	public void deleteAvailabilityGroups(PolicyInfo pInfo, SqlAvailabilityGroupInfo[] oInfo)throws PortalException;
	/**
	 * Returns ClientInfo entries, not instance-group DTOs, for the given policy.
	 */
	public ClientInfo[] expandPolicyInstanceGroups(PolicyInfo pInfo)throws PortalException;
	public ClientInfo[] fetchClients(PolicyInfo pInfo, boolean reload)throws PortalException;

	public void addInstances(PolicyInfo pInfo, OracleInstanceInfo[] oiInfo)throws PortalException;
	public void addInstances(PolicyInfo pInfo, SqlInstanceInfo[] oiInfo)throws PortalException;
	public void createInstanceGroups(PolicyInfo pInfo, OracleInstanceGroupsInfo[] oInfo)throws PortalException;
	public void createInstanceGroups(PolicyInfo pInfo, SqlInstgrpInfo[] oInfo)throws PortalException;
	public void createAvailabilityGroups(PolicyInfo pInfo, SqlAvailabilityGroupInfo[] oInfo)throws PortalException;

	public DisasterRecoveryInfo[] fetchCatalogDisasterRecovery(PolicyInfo pInfo)throws PortalException;
	public boolean updateCatalogDisasterRecovery(PolicyInfo pInfo, DisasterRecoveryInfo cInfo)throws PortalException;
	/**
	 * Needs no PolicyInfo: the policy type is a String and the application type an int.
	 */
	public VMVirtualServerInfo[] fetchVMsList(String _vmPolicyType, int _vmApplicationType)throws PortalException;
	public String getSnapshotMethodArgsOption(Properties argsPro, int snapLib);
	public void updatePolicyAttributes(PolicyInfo pInfo, String levelString, boolean isHwEnabled)throws PortalException;
		public void changeScheduleWindow(PolicyInfo pInfo, ScheduleWindowInfo sInfo)throws PortalException;
	/**
	 * One method for both cases, with isCreate selecting creation or update, unlike the separate
	 * createSchedule and updateSchedule above.
	 */
	public void createOrUpdateSchedule(PolicyInfo pInfo, ScheduleInfo schedInfo, boolean isCreate)	throws PortalException;
	/**
	 * Typed only as Object, so callers cast the result.
	 */
	public Object fetchClassAttributeRule() throws PortalException;
	public String[] fetchSnapshotMethodList(PolicyInfo pInfo)throws PortalException;	
	/**
	 * Takes a long dateForService alongside isHw and returns a PolicyInfo array.
	 */
	public PolicyInfo[] fetchPolicyInfoList(boolean isHw, long dateForService)
			throws PortalException;
	public void activateDeactivateProcessInBackgrnd(PolicyInfo policyinfo,boolean status)throws PortalException;	
	public boolean deletePolicy(PolicyInfo pInfo,boolean isRestore)throws PortalException;
	public TemplatesList fetchTemplates() throws PortalException;
	public Vector fetchClientOS() throws PortalException;
	/**
	 * The schedule is addressed by int scheduleIndex, and the raw Vector carries the server list
	 * with no compile-time element type.
	 */
	public void updatePreferredServersList(String policyName,int scheduleIndex,Vector preferredServersList)throws PortalException;
	public Vector fetchPreferredServersList(String policyNname)throws PortalException;	
	public void validateEVPolicy(PolicyInfo pInfo)throws PortalException;

	/**
	 * Same inputs as updateSchedule plus an iscommit flag; returns boolean and may throw.
	 */
	public boolean updateScheduleInfoWithoutWindoOption(
			PolicyInfo pInfo, ScheduleInfo schedInfo, boolean iscommit) throws PortalException;
	public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo pInfo, String stserver, ScheduleInfo schedInfo)throws PortalException;	
	/**
	 * Returns void, so a rejection shows as PortalException, whereas residenceSupportFastBackup
	 * answers a residence name with a boolean.
	 */
	public void validateFastBackupResidence(PolicyInfo pInfo, boolean qiEnable)throws PortalException;	
    public HashMap<String,ArrayList<String>> fetchValidSTSTypeForAccBackup()throws PortalException; 
    public String validateHyperVMachine(String storageServer) throws PortalException;
    public long getServerDate()throws PortalException;
	public boolean residenceSupportFastBackup(String residence)throws PortalException;
    
	/**
	 * The password goes in as SecureString and the answer comes back as a String; shredFile
	 * reports through a boolean.
	 */
	public String generateClientAnswerFile(String client, SecureString drPassword) throws PortalException;
	public boolean shredFile(String fileName) throws PortalException;
	
}
