/*
 * Declares the write operations on a policy cache, each taking the PolicyInfo of the policy it
 * targets and, for most, the items to add, change or remove. Operations are grouped by what they
 * touch: whole policies, schedules, backup and exclude selections, clients, Oracle and SQL
 * instances and instance groups, SQL availability groups and NAS arrays. Removals and most
 * additions take arrays so one call can carry a batch, while the clear and resort methods need
 * only the policy.
 */
package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/**
 * Allows write-permission to the PolicyCache.
 *
 * Any friend class/object would be able to use these
 * privileged methods.
 */   
public interface PolicyPortalFriend {

     /**
      * Adds one policy per call, whereas removal below takes an array of policies.
      */
     public void addPolicy(PolicyInfo pi);
     public void removePolicy(PolicyInfo[] pi);
     /**
      * Passes the new attributes separately from the PolicyInfo that names the policy, rather than
      * a replacement PolicyInfo.
      */
     public void changePolicyAttributesToCache(PolicyInfo pi, PolicyAttrInfo pai);

     // Schedule stuff... 
     public void addScheduleToCache(PolicyInfo pi, ScheduleInfo si);
     public void changeSchedule(PolicyInfo pi, ScheduleInfo si);
     public void removeScheduleFromCache(PolicyInfo pi, ScheduleInfo[] si);
     /**
      * Takes no schedule argument, so it acts on the schedules of the given policy as a whole.
      */
     public void resortSchedules(PolicyInfo pi);


     //Backup Selection stuff... just a list...
     public void addBackupSelectionToCache(PolicyInfo pi, BackupSelectionInfo[] bki);
     public void removeBackupSelectionFromCache(PolicyInfo pi, BackupSelectionInfo[] bki);
     /**
      * Unlike the add and remove pair above, this passes the complete list meant to stand for the
      * policy's backup selections.
      */
     public void replaceAllBackupSelection(PolicyInfo pi, BackupSelectionInfo[] bki);     
     // Exclude Selection stuff... just a list...
     public void addExcludeSelectionToCache(PolicyInfo pi, ExcludeSelectionInfo[] esi);
     public void removeExcludeSelectionFromCache(PolicyInfo pi, ExcludeSelectionInfo[] esi);

     // Client stuff...
     public void addClientToCache(PolicyInfo pi, ClientInfo ci);
     public void addClientsToCache(PolicyInfo pi, ClientInfo[] ci);
     /**
      * Names both the client being replaced and its replacement, where changeClient below passes
      * only the client objects themselves.
      */
     public void replaceClient(PolicyInfo pi, ClientInfo old, ClientInfo ci);
     public void changeClient(PolicyInfo pi, ClientInfo[] ci);
     public void removeClientFromCache(PolicyInfo pi, ClientInfo[] ci);
     public void resortClients(PolicyInfo pi);

    // Remove All
    public void removeAll(PolicyInfo pi);
    /**
     * Each of these clears one kind of item for a policy without a list of which items to remove.
     */
    public void removeAllSchedules(PolicyInfo pi);
    public void removeAllClients(PolicyInfo pi);
    public void removeAllBackupSelectionsFromCache(PolicyInfo pi);
    
    // Instances Operations
     // Add instance stuff...
     public void addInstancesToCache(PolicyInfo pi, OracleInstanceInfo[] ci);
     /**
      * The Oracle and SQL variants share names and differ only by array type, so Java picks the
      * overload from the argument's static type; a bare null argument would not compile because it
      * matches both.
      */
     public void removeInstanceFromCache(PolicyInfo pi, OracleInstanceInfo[] ci);
     // Instances SQL specific operations
     public void addInstancesToCache(PolicyInfo pi, SqlInstanceInfo[] ci);
     public void addAvailabilityGrpToCache(PolicyInfo pi, SqlAvailabilityGroupInfo[] ai);
     public void removeInstanceFromCache(PolicyInfo pi, SqlInstanceInfo[] ci);
     /**
      * Availability groups appear only with SQL types here, so they have no Oracle counterpart.
      */
     public void removeAvailabilityGrpFromCache(PolicyInfo pi, SqlAvailabilityGroupInfo[] ai);
     //Remove All instances
     public void removeInstances(PolicyInfo pi);
     // Remove All Ag (in SQL)
     public void removeAvailabilityGrps(PolicyInfo pi);
     
     //Instance Group Operations
     //Add Instance Group Stuff...
     public void addInstanceGroupsToCache(PolicyInfo pi, OracleInstanceGroupsInfo[] igi);
     public void removeInstanceGroupsFromCache(PolicyInfo pi, OracleInstanceGroupsInfo[] igi);
     //add Instance Group stuff...(For MS-SQL)
     public void addInstanceGroupsToCache(PolicyInfo pi, SqlInstgrpInfo[] igi);
     /**
      * The same overload rule as for instances applies to these Oracle and SQL instance-group
      * methods.
      */
     public void removeInstanceGroupsFromCache(PolicyInfo pi, SqlInstgrpInfo[] igi);
     //Remove All Instance Groups
     public void removeInstanceGroups(PolicyInfo pi);
     
     //NAS ARRAY Operation
     public void addNASArrayToCache(PolicyInfo pi, NASStorageInfo[] nasInfo);
     /**
      * NAS arrays have only add and remove here; there is no change or clear-all method for them.
      */
     public void removeNASArrayFromCache(PolicyInfo pi,NASStorageInfo[] nasInfo);
     
     //Reset the policy in the cache
     public void resetPolicyInCache(PolicyInfo pi);
}
