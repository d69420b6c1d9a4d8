/*
 * Declares the policy operations a caller works through: reading, creating, copying and deleting
 * policies, and editing their clients, backup selections, schedules and windows, instances and
 * instance groups, and catalog recovery data. Most editing calls take a PolicyInfo identifying the
 * target policy. Failures are declared as PortalException, except on getAllPolicies,
 * deletePolicies, getSnapshotMethodArgsOption and populateResiliencyStatus, which declare no
 * checked exception.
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

public interface IPolicyPortal {
        /**
         * Returns an array rather than a single PolicyInfo, so callers must handle an empty or
         * multi-element result for one name.
         */
        public PolicyInfo[] getPolicy(String polname, boolean doLcat) throws PortalException;
        /**
         * Returns a ServerPacket instead of PolicyInfo[] and declares no PortalException, so
         * errors here cannot surface as the checked exception.
         */
        public ServerPacket getAllPolicies(boolean doLcat);
        public String getSnapshotMethodArgsOption(Properties argsPro, int snapLib);
        /**
         * Typed only as Object, so callers must cast to whatever the implementation returns.
         */
        public Object fetchClassAttributeRule() throws PortalException;
        public String[]  fetchSnapshotMethodList(PolicyInfo pInfo) throws PortalException;
        /**
         * Declares no checked exception, so the returned PolicyInfo array is the only declared
         * result; deletePolicy is the single-policy form that returns boolean and may throw.
         */
        public PolicyInfo[] deletePolicies(PolicyInfo[] pInfo, boolean doLcat);
        public ClientInfo[] getInstancesInGroup(PolicyInfo pInfo) throws PortalException;       
        public ClientInfo[] getClients(PolicyInfo pInfo, boolean doLcat) throws PortalException;
        public void createClient(PolicyInfo pInfo, ClientInfo client, boolean isHw) throws PortalException;
	    /**
	     * This overload drops the isHw flag, leaving its effect to the implementation.
	     */
	    public void createClient(PolicyInfo pInfo, ClientInfo client) throws PortalException;
        public void updateClient(PolicyInfo pInfo, ClientInfo[] cList, boolean isHw) throws PortalException;
        public void deleteClient(PolicyInfo pInfo, ClientInfo[] cList, boolean isHw) throws PortalException;
        public VMVirtualServerInfo[] getAllVMsList(String _vmPolicyType, int _vmApplicationType)  throws PortalException ;

		/**
		 * Instance and group methods are overloaded on the DTO array type, so the compiler picks
		 * the family from the argument's declared type; a bare null array is ambiguous and will
		 * not compile without a cast.
		 */
		public void createInstances(PolicyInfo pInfo, OracleInstanceInfo[] ocList) throws PortalException;
        public void deleteInstance(PolicyInfo pInfo, OracleInstanceInfo[] iList) throws PortalException;
        public void createInstanceGroups(PolicyInfo pInfo, OracleInstanceGroupsInfo[] igrpList) throws PortalException;
        public void deleteInstanceGroup(PolicyInfo pInfo, OracleInstanceGroupsInfo[] igrpList) throws PortalException;

        public void createInstances(PolicyInfo pInfo, SqlInstanceInfo[] ocList) throws PortalException;
        public void deleteInstance(PolicyInfo pInfo, SqlInstanceInfo[] iList) throws PortalException;
        public void createInstanceGroups(PolicyInfo pInfo, SqlInstgrpInfo[] igrpList) throws PortalException;
        public void deleteInstanceGroup(PolicyInfo pInfo, SqlInstgrpInfo[] igrpList) throws PortalException;
        public void createAvailabilityGroups(PolicyInfo pInfo, SqlAvailabilityGroupInfo[] igrpList) throws PortalException;
        public void deleteAvailabilityGroup(PolicyInfo pInfo, SqlAvailabilityGroupInfo[] igrpList) throws PortalException;
        
        public void createBackupSelection(PolicyInfo pInfo, BackupSelectionInfo[] bList) throws PortalException;
        public void deleteBackupSelection(PolicyInfo pInfo, BackupSelectionInfo[] bList) throws PortalException;

        /**
         * Returns nothing, while copyToNewPolicy and changePolicyAttrs also report through a
         * boolean.
         */
        public void createPolicy(String polName, boolean forClone) throws PortalException;
        public boolean copyToNewPolicy(String polname, String newpolname) throws PortalException;
        public boolean changePolicyAttrs(PolicyInfo pInfo, PolicyAttrInfo polAttrInfo, boolean isHw) throws PortalException;
        
        /**
         * This createSchedule takes just a name and returns boolean; the overload below takes a
         * full ScheduleInfo and returns void.
         */
        public boolean createSchedule(PolicyInfo pInfo, String schedName) throws PortalException;
        public ScheduleInfo[] getSchedule(PolicyInfo pInfo, String schedName) throws PortalException;
        public boolean changeSchedule(PolicyInfo pInfo, ScheduleInfo schedInfo) throws PortalException;
        public boolean deleteSchedule(PolicyInfo pInfo, ScheduleInfo[] schedInfo) throws PortalException;

        public DisasterRecoveryInfo[] getCatalogDisasterRecovery(PolicyInfo pInfo) throws PortalException;
        public boolean updateCatalogDisasterRecovery(PolicyInfo pInfo, DisasterRecoveryInfo dInfo) throws PortalException;

		public void createSchedule(PolicyInfo pInfo, ScheduleInfo schedInfo)  throws PortalException;
        public void changeScheduleWindow(PolicyInfo pInfo, ScheduleWindowInfo swInfo) throws PortalException;
        public void updatePolicyAttributes(PolicyInfo pInfo, String levelString, boolean isHw) throws PortalException;
        public void activateDeactivateProcessInBackgrnd(PolicyInfo policyinfo, boolean status) throws PortalException;
	
		public boolean deletePolicy(PolicyInfo pInfo, boolean isHw) throws PortalException;
        public boolean updateSchedule(PolicyInfo pInfo, ScheduleInfo schedInfo) throws PortalException;
        
        public PolicyInfo[] fetchPolicyList(boolean isHw) throws PortalException;
        public TemplatesList fetchTemplates() throws PortalException; 
        public Vector fetchClientOS() throws PortalException;

        /**
         * The schedule is chosen by its int index within the named policy, not by ScheduleInfo,
         * and the raw Vector gives no compile-time element type.
         */
        public void updatePreferredServersList(String policyName, int schedIndex, Vector serversList) throws PortalException;
        public Vector fetchPreferredServersList(String policyName) throws PortalException;	
	
		public PolicyInfo correctClassAndSchedDef(PolicyInfo polinfo) throws PortalException;
		public void validateEVPolicy(PolicyInfo pInfo) throws PortalException;
		public long getServerDate() throws PortalException;
            
		public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo pInfo,String storageServer,ScheduleInfo schedInfo) throws PortalException ;
		/**
		 * Returns nothing and declares no exception, so any result must be recorded on the given
		 * ClientInfo objects or elsewhere.
		 */
		public void populateResiliencyStatus( int flags, ClientInfo[] cinfo) ;
        public void validateFastBackupResidence(PolicyInfo pInfo, boolean qiEnable) throws PortalException;
        public HashMap<String,ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException;
        public String validateHyperVMachine(String storageServer) throws PortalException;
        public boolean updateScheduleForInternalPolicy(PolicyInfo pInfo, ScheduleInfo schedInfo) throws PortalException;
		
		/**
		 * The password is passed as SecureString rather than String, and the answer file comes
		 * back as a String.
		 */
		public String generateClientAnswerFile(String client, SecureString drPassword) throws PortalException;
		public boolean shredFile(String fileName) throws PortalException;
		
		/**
		 * Returns void, unlike updateScheduleForInternalPolicy, which reports through a boolean.
		 */
		public void createOrUpdateScheduleForInternalPolicy(PolicyInfo pInfo, ScheduleInfo schedInfo)	throws PortalException;	
		
}
