/*
 * Declares the server operations a policy user interface relies on: creating, reading, changing
 * and deleting policies and their schedules, schedule windows, clients, backup selections, and
 * Oracle and SQL Server instances and groups, plus lookups such as templates, client operating
 * systems, VM lists and the server date. Many methods take a PolicyInfo for the policy being acted
 * on. Every method except deletePolicies, getAllPolicies, getSnapshotMethodArgsOption and
 * populateResiliencyStatus declares PortalException. Client calls share an onlyDR flag, and list
 * loads and deletes take a background flag.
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

/**
 * Interface used by the Policy UI.
 */
public interface IPolicyPortal {

	/**
	 * Pairs with getCatalogDisasterRecovery, which reads the same DisasterRecoveryInfo type for a
	 * policy; this method reports its outcome as a boolean as well as through PortalException.
	 */
	public boolean updateCatalogDisasterRecovery(PolicyInfo polObj, DisasterRecoveryInfo disObj) throws PortalException;

	/**
	 * Takes the whole client array in one call; onlyDR appears the same way in createClient,
	 * getClients and deleteClient, so related calls should pass the same value.
	 */
	public void updateClient(PolicyInfo polObj, ClientInfo[] clntObjArr, boolean onlyDR) throws PortalException;

	/**
	 * Returns a boolean, unlike updatePolicyAttributes, which returns nothing and can report
	 * failure only by exception.
	 */
	public boolean changePolicyAttrs(PolicyInfo policyInfoObj, PolicyAttrInfo policyAttrObj, boolean lgtUpd) throws PortalException;

	/**
	 * Returns a PolicyInfo, so a caller that wants the corrected definition should use the
	 * returned object.
	 */
	public PolicyInfo correctClassAndSchedDef(PolicyInfo policyInfoObj) throws PortalException;

	public boolean changeSchedule(PolicyInfo polObj, ScheduleInfo schObj) throws PortalException;

	/**
	 * Identifies both policies by name rather than by PolicyInfo.
	 */
	public boolean copyToNewPolicy(String oldPolicy, String newPolicy) throws PortalException;

	public void createBackupSelection(PolicyInfo polObj, BackupSelectionInfo[] rletrObjectArr) throws PortalException;

	public void createClient(PolicyInfo polObj, ClientInfo cntObj, boolean onlyDR) throws PortalException;

	/**
	 * Overloaded with the SQL Server form below; Java chooses between them by the static array
	 * type, so passing a bare null is ambiguous and needs a cast.
	 */
	public void createInstances(PolicyInfo policy, OracleInstanceInfo[] oracleInstInfos) throws PortalException ;

	/**
	 * Overloaded with the SQL Server group form below, so a bare null argument is ambiguous in the
	 * same way.
	 */
	public void createInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] oracleInstGrpInfos) throws PortalException ;

    public void createInstances(PolicyInfo policy, SqlInstanceInfo[] sqlInstInfos) throws PortalException;

    public void createInstanceGroups(PolicyInfo policy, SqlInstgrpInfo[] sqlInstGrpInfos) throws PortalException;

    public void createAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo[] sqlAvGrpInfos) throws PortalException;

	/**
	 * Takes only a name and the onlyDR flag and returns nothing, so a caller needs getPolicy or
	 * fetchPolicyList to obtain the new PolicyInfo.
	 */
	public void createPolicy(String policyName, boolean onlyDR) throws PortalException ;

	/**
	 * Unlike the ScheduleInfo overload further down, this one takes only a schedule type string
	 * and returns a boolean.
	 */
	public boolean createSchedule(PolicyInfo policyInfoObj, String sclType) throws PortalException;

	public void deleteBackupSelection(PolicyInfo polObj, BackupSelectionInfo[] rltrObjectArr) throws PortalException;

	public void deleteClient(PolicyInfo polObj, ClientInfo[] cntObjArr, boolean onlyDR) throws PortalException ;

	/**
	 * Overloaded with the SqlInstanceInfo form; a bare null second argument needs a cast.
	 */
	public void deleteInstance(PolicyInfo polObj, OracleInstanceInfo[] oracleInstInfos) throws PortalException;

	public void deleteInstanceGroup(PolicyInfo polObj, OracleInstanceGroupsInfo[] oracleInstGrpInfos) throws PortalException;

    public void deleteInstance(PolicyInfo policyInfo, SqlInstanceInfo[] instToDelete) throws PortalException;

    public void deleteInstanceGroup(PolicyInfo policyInfo, SqlInstgrpInfo[] instGrpToDelete) throws PortalException;

    /**
     * Completes the SQL Server set of create and delete methods for availability groups.
     */
    public void deleteAvailabilityGroup(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] AgToDelete) throws PortalException;

	/**
	 * Declares no checked exception, so problems must surface through the returned array or
	 * unchecked exceptions; the signature does not fix which of the given policies the result
	 * holds.
	 */
	public PolicyInfo[] deletePolicies( PolicyInfo[] policies, boolean backgroundDelete );

	public boolean deleteSchedule(PolicyInfo policyInfo, ScheduleInfo[] schObjArr) throws PortalException;

	/**
	 * Returns a ServerPacket and declares no checked exception, unlike fetchPolicyList, which
	 * returns PolicyInfo objects and throws PortalException.
	 */
	public ServerPacket getAllPolicies(boolean backgrndFlag);

	/**
	 * SrvType is a plain int code, so callers must pass a value the implementation recognises.
	 */
	public VMVirtualServerInfo[] getAllVMsList(String virVMType, int SrvType) throws PortalException;

	public DisasterRecoveryInfo[] getCatalogDisasterRecovery(PolicyInfo policyInfoObj) throws PortalException;

	public ClientInfo[] getClients(PolicyInfo polObj, boolean onlyDR) throws PortalException;

	public ClientInfo[] getInstancesInGroup(PolicyInfo policyInfoObj) throws PortalException;

	/**
	 * Returns an array for a single name, so callers must handle zero or several entries.
	 */
	public PolicyInfo[] getPolicy(String policyName, boolean getDR) throws PortalException;

	/**
	 * The schedule is named here by a String, not a ScheduleInfo.
	 */
	public ScheduleInfo[] getSchedule(PolicyInfo polObj, String schdlObj) throws PortalException;

	/**
	 * Returns the snapshot method options (arguments) for this snapshot method
	 * @param snapshotMethods - Properties object with snapshot methods and their options (e.g. "ONTAP_FLARECLONE = ONTAP_FCLONE,LUNMASKS"
	 * @param which index into the snapshot methods array we see
	 * @return the methods for that snapshot method or null if none
	 */
	public String getSnapshotMethodArgsOption(Properties snapshotMethods, int which);


	/**
	 * Void form of createSchedule taking a full ScheduleInfo; failure can only be reported as
	 * PortalException.
	 */
	public void createSchedule(PolicyInfo polObj, ScheduleInfo schdlObj) throws PortalException ;

	/** 
     * creates/updates Schedule for Internal Policy in one single transaction
     */
    public void createOrUpdateScheduleForInternalPolicy(PolicyInfo policyPropertiesObject, ScheduleInfo scheduleInfoObject) throws PortalException;

	/**
	 * Changes only the window part of a schedule, given as a ScheduleWindowInfo.
	 */
	public void changeScheduleWindow(PolicyInfo polObj, ScheduleWindowInfo schdlWinObj) throws PortalException ;

	public void updatePolicyAttributes(PolicyInfo newPolicyObj, String text, boolean flag) throws PortalException;

	public void activateDeactivateProcessInBackgrnd(PolicyInfo polObj, boolean actDeact) throws PortalException ;

	/**
	 * Declared to return Object, so callers must cast the result to the type they expect.
	 */
	public Object fetchClassAttributeRule() throws PortalException;

	public String[] fetchSnapshotMethodList(PolicyInfo polObj) throws PortalException;

	/**
	 * Single-policy delete that throws PortalException, unlike deletePolicies.
	 */
	public boolean deletePolicy(PolicyInfo polObj, boolean backgroundDelete) throws PortalException;

	/* function to update a schedule. If the schedule does no exist, it exception is thrown.
	 * 
	 */ 
	public boolean updateSchedule(PolicyInfo policyInfoObj, ScheduleInfo scheduleInfoObject) throws PortalException;

	/* function to update a schedule. If the schedule does no exist, it exception is thrown.
	 * To be used only for internal policies, since it runs the check immediate schedule 
	 */
	public boolean updateScheduleForInternalPolicy(PolicyInfo policyPropertiesObject, ScheduleInfo scheduleInfoObject) throws PortalException;

	public PolicyInfo[] fetchPolicyList(boolean backgroundLoad) throws PortalException;

	public TemplatesList fetchTemplates() throws PortalException;

	/**
	 * Returns a raw Vector, so the element type is not fixed by the signature and callers must
	 * cast.
	 */
	public Vector fetchClientOS() throws PortalException;

	/**
	 * The size is passed separately from the Vector rather than being taken from it.
	 */
	public void updatePreferredServersList(String userName,int prefServSiz,Vector prefServObjVec) throws PortalException;

	public Vector fetchPreferredServersList(String username) throws PortalException;

	public void validateEVPolicy(PolicyInfo polObj)throws PortalException;
	
    public void changeLiveupdatePolicyAttr(PolicyInfo polObj, boolean retensionOn, String psOption, boolean startliveupdate) throws PortalException;

    /**
     * Overload of createClient without the onlyDR flag.
     */
    public void createClient(PolicyInfo policy, ClientInfo client) throws PortalException;
    
    public PolicyInfo[] fetchLiveUpdatePolicies() throws PortalException;
    
    /**
     * The String argument sits between the policy and the schedule; its meaning is not visible in
     * the signature.
     */
    public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policyObject, String string, ScheduleInfo scheduleObject) throws PortalException;
    
    /**
     * Returns nothing and declares no exception, so any status it finds can only be placed on the
     * given ClientInfo objects.
     */
    public void populateResiliencyStatus(int pType, ClientInfo[] clients);
    
    public void validateFastBackupResidence(PolicyInfo policy, boolean isNew) throws PortalException;
    
    /**
     * Maps each String key to a list of Strings.
     */
    public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException;

	public String validateHyperVMachine(String machineName) throws PortalException;

	/**
	 * Returns the date as a long rather than a date object.
	 */
	public long getServerDate() throws PortalException;
}
