/*
 * Declares, as an interface with no behavior of its own, the operations for changing the cached
 * policy data. Each one takes a PolicyInfo, either as the target of the change or, in addPolicy
 * and removePolicy, as the entry itself. Schedules, clients, backup selections, Oracle or SQL
 * instances, instance groups and availability groups are passed singly or as arrays. Some
 * operations take only the policy and act on a whole category at once.
 */
package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/**
 * Operations for changing the cached policies, their schedules,
 * clients, backup selections, instances and instance groups.
 */
public interface PolicyPortalFriend {

	public void addPolicy (PolicyInfo policy);

        public void removePolicy (PolicyInfo[] policies);

	/**
	 * The new attributes travel apart from the policy, so an implementation receives both the
	 * cached policy and the replacement values.
	 */
	public void changePolicyAttributesToCache (PolicyInfo policy, PolicyAttrInfo newPolicyAttr);
	
        public void addScheduleToCache (PolicyInfo policy, ScheduleInfo newSchedule) ;

	public void changeSchedule (PolicyInfo policy, ScheduleInfo newSchedule);

        public void removeScheduleFromCache (PolicyInfo policy, ScheduleInfo[] schedules) ;

        public void resortSchedules (PolicyInfo policy);

        public void addBackupSelectionToCache (PolicyInfo policy, BackupSelectionInfo[] backupSelections);

        public void removeBackupSelectionFromCache (PolicyInfo policy, BackupSelectionInfo[] backupSelections);

        public void replaceAllBackupSelection (PolicyInfo policy, BackupSelectionInfo[] backupSelections);

	public void addClientToCache (PolicyInfo policy, ClientInfo newClient);

	/**
	 * The plural form takes a whole array in one call, while addClientToCache takes a single
	 * ClientInfo.
	 */
	public void addClientsToCache (PolicyInfo policy, ClientInfo[] newClient);

        /**
         * This takes the old and the new client as a pair, whereas changeClient takes only an
         * array of clients.
         */
        public void replaceClient (PolicyInfo policy, ClientInfo oldClient, ClientInfo newClient);

	public void changeClient (PolicyInfo policy, ClientInfo[] client);

        public void removeClientFromCache (PolicyInfo policy, ClientInfo[] clients);

        public void resortClients (PolicyInfo policy);
	
	public void removeAll (PolicyInfo policy);

	public void removeAllSchedules (PolicyInfo policy);
	
	public void removeAllClients (PolicyInfo policy);

        public void removeAllBackupSelectionsFromCache (PolicyInfo policy);

	/**
	 * This is overloaded on the array element type, with OracleInstanceInfo here and
	 * SqlInstanceInfo below. A call passing a bare null matches both overloads and will not
	 * compile, so the argument must be cast to the intended array type.
	 */
	public void addInstancesToCache (PolicyInfo policy, OracleInstanceInfo[] instances);
	/**
	 * The same null ambiguity applies between the Oracle and SQL removal overloads.
	 */
	public void removeInstanceFromCache (PolicyInfo policy, OracleInstanceInfo[] instances);

	public void addInstancesToCache (PolicyInfo policy, SqlInstanceInfo[] instances);
	public void addAvailabilityGrpToCache (PolicyInfo policy, SqlAvailabilityGroupInfo[] sqlavailabilitygroups);
	public void removeInstanceFromCache (PolicyInfo policy, SqlInstanceInfo[] instances);
	public void removeAvailabilityGrpFromCache (PolicyInfo policy, SqlAvailabilityGroupInfo[] sqlavailabilitygroup);
	
	/**
	 * This takes no instance type, so one call covers the policy whichever kind of instances it
	 * holds.
	 */
	public void removeInstances (PolicyInfo policy);
	public void removeAvailabilityGrps (PolicyInfo policy);

	/**
	 * The Oracle and SqlInstgrpInfo overloads carry the same null-argument ambiguity as the
	 * instance methods.
	 */
	public void addInstanceGroupsToCache (PolicyInfo policy,
					OracleInstanceGroupsInfo[] instanceGroups);
	public void removeInstanceGroupsFromCache (PolicyInfo policy,
					OracleInstanceGroupsInfo[] instanceGroups);
	public void addInstanceGroupsToCache (PolicyInfo policy,
					SqlInstgrpInfo[] sqlInstanceGroups);
	public void removeInstanceGroupsFromCache (PolicyInfo policy,
					SqlInstgrpInfo[] sqlInstanceGroups);
	public void removeInstanceGroups (PolicyInfo policy);

	public void resetPolicyInCache (PolicyInfo policy);
}
