/*
 * Keeps, for each policy being edited, the pending add, update and delete changes to its clients,
 * schedules, schedule windows, instances, instance groups, availability groups and NAS arrays, and
 * later writes them to the server or rolls them back out of the cache. UI code records each change
 * through the addXxxToNewList, DeleteList and UpdateList methods, which are keyed by policy name
 * and cancel out opposite pending changes. The xxxProcessing methods then send each list through
 * the policy portal or delegate, copy the resulting policy generation onto the AttributesNode and
 * clear the list. The xxxCleanup methods reverse unsaved edits in the cache instead, and cleanAll
 * discards the per-policy record. Reflection-based merging of attribute values and rules across
 * several selected policies, plus a few dialog, validation and lookup helpers, share the same
 * singleton.
 */
package vrts.nbu.admin.policymgmt;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.policymgmt.command.ListStorageUnitsCommand;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.ManualBackupDialog;
import vrts.nbu.admin.policymgmt.dialogs.NewClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Helper for BackupPolicyManager. Keeps track of pending changes to policies
 * and writes them to the cache and the database.
 */
public enum BackupPolicyManagerHelper {
	/**
	 * The single enum constant holds all the state below, so every caller in the JVM reads and
	 * changes the same pending-change records.
	 */
	INSTANCE;
    /**
     * Pending-change records keyed by policy name; getPolicyData creates entries on first access
     * and clean removes them.
     */
    private Map<String, PolicyData> policyDataMap = new HashMap<String, BackupPolicyManagerHelper.PolicyData>();
    /**
     * Rules collected by mergeAttributeInfos, one per distinct policy type; null until the first
     * merge, so mergeAttributeRule and its compare helpers must run only after mergeAttributeInfos
     * has filled it with at least one rule.
     */
    private HashMap<Integer, ClassAttributeRule> rulesMap;
    /**
     * Marker stored as a one-element String[] in merged attribute info for any String[] field
     * whose values differ between the merged policies.
     */
    final static String DIFF_ATTR_VALUE = "DIFF_ATTR_VALUE";
    /**
     * Six zeros returned by compareIntArrayRuleValue when the rules disagree; the same array
     * object is handed out every time, so it must not be written into.
     */
    final static int[] DEFAULT_VALUES = new int[6];
    /**
     * Exact declared field names of PolicyAttrInfo that filterClassProperties drops before
     * attribute merging; a name that matches no field simply has no effect.
     */
    private static List<String> unUsedClassProperties = new ArrayList<String>();
    /**
     * Filled once when the enum class is initialised, before any merge can run.
     */
    static
    {
        unUsedClassProperties.add("m_hyperVMachineName");
        unUsedClassProperties.add("m_VMProxyServerName");
        unUsedClassProperties.add("classId");
        unUsedClassProperties.add("applicationConsistent_");
        unUsedClassProperties.add("smallIcon_");
        unUsedClassProperties.add("largeIcon_");
        unUsedClassProperties.add("ascAppandAttrs");
        unUsedClassProperties.add("bpplinfoParser");
    }

    /**
     * Loads the names of the policy's schedules from the server into schedulesInDataBase, but only
     * while that list is empty, so the in-DB checks of ScheduleWithOperation have data to look at.
     * A fetch failure is printed and swallowed and leaves the list empty, so the next call tries
     * again; a policy with no schedules on the server is also fetched again on each call.
     * policyResources must not be null here.
     */
    private void getPolicySchedulesFromDB(DefaultPolicyResources policyResources, String policyName) {
        if (getPolicyData(policyName).schedulesInDataBase.isEmpty()) {
            IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
            PolicyInfo[] policyInfoArray = null;
            PolicyInfo policyInfo = null;
            try {
                // Only the named policy is requested; the result may be null after an exception,
                // which the check below handles.
                policyInfoArray = policyDelegate.fetchPolicy(policyName, false);
            } catch (PortalException e) {
                e.printStackTrace();
            }
            // Just the first returned policy is read; an empty array leaves the name list empty.
            if (policyInfoArray != null && policyInfoArray.length > 0) {
                policyInfo = policyInfoArray[0];
                for (ScheduleInfo info : policyInfo.getSchedules()) {
                    getPolicyData(policyName).schedulesInDataBase.add(info.scheduleName_);
                }
            }

        }
    }

    /**
     * Pending operation for one schedule, stored in PolicyData.scheduleList under the schedule
     * name. It carries the latest ScheduleInfo and/or a pending window, three operation flags that
     * updateScheduleOperation sets together, and bScheduleInDB, which records whether the name was
     * found in schedulesInDataBase. The flush methods pick entries by these flags: isNew for
     * creation, isUpdated plus isScheduleInDB for update, isDeleted plus isScheduleInDB for
     * deletion, and any non-null window for a window change.
     */
    private class ScheduleWithOperation {

        /**
         * Used to find this schedule's PolicyData through the outer getPolicyData.
         */
        private String policyName = "";
        private ScheduleInfo scheduleInfo = null;
        /**
         * Set only by the name-based constructor, which is used when a window arrives before any
         * ScheduleInfo.
         */
        private String scheduleName = "";
        /**
         * Pending window change; null means no window is to be written for this schedule.
         */
        private ScheduleWindowInfo scheduleWindowInfo = null;
        // Schedule operation new update delete
        private boolean bIsNew = false;
        private boolean bIsDelete = false;
        private boolean bIsUpdate = false;
        /**
         * Only ever switched from false to true by checkIfScheduleExistsInDB, so once a schedule
         * is known to be on the server it stays marked that way for the life of this object.
         */
        private boolean bScheduleInDB = false;

        /**
         * Builds an entry from a full ScheduleInfo; the field scheduleName stays empty and the DB
         * check uses the info's own name.
         */
        ScheduleWithOperation(DefaultPolicyResources policyResources, PolicyInfo policy, ScheduleInfo info) {
            policyName = policy.getPolicyName();
            scheduleInfo = info;
            checkIfScheduleExistsInDB(policyResources, policy, info.getScheduleName());
        }

        /**
         * Builds a window-only entry: scheduleInfo stays null and all three flags stay false until
         * a later call sets them.
         */
        public ScheduleWithOperation(DefaultPolicyResources policyResources, PolicyInfo policy, String name) {
            policyName = policy.getPolicyName();
            scheduleName = name;
            checkIfScheduleExistsInDB(policyResources, policy, scheduleName);

        }

        /**
         * Sets bScheduleInDB when the given name appears in schedulesInDataBase. The parameter
         * scheduleName shadows the field of the same name, so the parameter is what is checked.
         * With an empty name list and null resources (the setScheduleInfo path) it returns at
         * once; with an empty list otherwise the contains test below finds nothing, so the flag is
         * not set in either case.
         */
        private void checkIfScheduleExistsInDB(DefaultPolicyResources policyResources, PolicyInfo policy, String scheduleName) {
            if (getPolicyData(policyName).schedulesInDataBase.isEmpty()) {
                if (policyResources == null) {
                    return;
                }
            }
            // Check the schedule is new or is not deleted
            boolean bNa = ((scheduleInfo == null) && (scheduleName.isEmpty()));

            if (!bNa) {
                if (getPolicyData(policyName).schedulesInDataBase.contains(scheduleName)) {
                    bScheduleInDB = true;
                }
            }
        }

        /**
         * Replaces all three flags at once; every call in this class passes exactly one true
         * value, so an entry is in at most one of the new, update and delete states.
         */
        public void updateScheduleOperation(boolean bNew, boolean bUpdate, boolean bDelete) {
            bIsNew = bNew;
            bIsUpdate = bUpdate;
            bIsDelete = bDelete;
        }

        public ScheduleInfo getScheduleInfo() {
            return scheduleInfo;
        }

        /**
         * Replaces the stored info and repeats the DB check with null resources, which can turn
         * bScheduleInDB on but never off.
         */
        public void setScheduleInfo(PolicyInfo policy, ScheduleInfo scheduleInfo) {
            this.scheduleInfo = scheduleInfo;
            checkIfScheduleExistsInDB(null, policy, scheduleInfo.getScheduleName());
        }

        public boolean isNew() {
            return bIsNew;
        }

        public boolean isDeleted() {
            return bIsDelete;
        }

        public boolean isUpdated() {
            return bIsUpdate;
        }

        public boolean isScheduleInDB() {
            return bScheduleInDB;
        }

        public ScheduleWindowInfo getScheduleWindowInfo() {
            return scheduleWindowInfo;
        }

        /**
         * Passing null withdraws the pending window while keeping the entry and its flags.
         */
        public void setScheduleWindowInfo(ScheduleWindowInfo scheduleWindowInfo) {
            this.scheduleWindowInfo = scheduleWindowInfo;
        }

    }

    /**
     * All pending state for one policy. Paired new and delete lists cancel each other as changes
     * are recorded, scheduleList holds one ScheduleWithOperation per schedule name, and
     * schedulesInDataBase is the set of schedule names believed to exist on the server, loaded
     * lazily and kept in step by synchScheduleInDatabaseWithPolicyData after each write.
     */
    private class PolicyData {
        /**
         * Flags and UI node references below are only stored and returned for callers; cleanAll
         * resets them before discarding the record.
         */
        boolean isAttributeChanged = false;
        boolean isOkPressed = false;
        FileCollection fileCollectionParentNode = null;
        ExcludeFileCollection excludeFileCollectionParentNode = null;
        /**
         * Client changes: membership tests use ClientInfo.equals through List.contains and remove.
         */
        List<ClientInfo> newClientsList = new ArrayList<ClientInfo>();
        List<ClientInfo> deleteClientList = new ArrayList<ClientInfo>();
        List<ClientInfo> updateClientList = new ArrayList<ClientInfo>();
        /**
         * Keyed by schedule name; HashMap iteration order is unspecified, so the flush methods
         * send schedules in no particular order.
         */
        HashMap<String, ScheduleWithOperation> scheduleList = new HashMap<String, BackupPolicyManagerHelper.ScheduleWithOperation>();
        /**
         * Names of schedules believed to be on the server; an empty list is treated as not loaded
         * yet by getPolicySchedulesFromDB.
         */
        List<String> schedulesInDataBase = new ArrayList<String>();
        List<OracleInstanceInfo> newOracleInstanceInfoList = new ArrayList<OracleInstanceInfo>();
        List<OracleInstanceInfo> deleteOracleInstanceInfoList = new ArrayList<OracleInstanceInfo>();
        List<OracleInstanceGroupsInfo> newOracleInstanceGroupInfoList = new ArrayList<OracleInstanceGroupsInfo>();
        List<OracleInstanceGroupsInfo> deleteOracleInstanceGroupInfoList = new ArrayList<OracleInstanceGroupsInfo>();
        List<SqlInstanceInfo> newSqlInstanceInfoList = new ArrayList<SqlInstanceInfo>();
        List<SqlInstanceInfo> deleteSqlInstanceInfoList = new ArrayList<SqlInstanceInfo>();
        List<SqlInstgrpInfo> newSqlInstanceGroupInfoList = new ArrayList<SqlInstgrpInfo>();
        List<SqlInstgrpInfo> deleteSqlInstanceGroupInfoList = new ArrayList<SqlInstgrpInfo>();
        List<SqlAvailabilityGroupInfo> newSqlAvailabilityGrpInfoList = new ArrayList<SqlAvailabilityGroupInfo>();
        List<SqlAvailabilityGroupInfo> deleteSqlAvailabilityGrpInfoList = new ArrayList<SqlAvailabilityGroupInfo>();
        List<NASStorageInfo> newNASArrayInfoList = new ArrayList<NASStorageInfo>();
        List<NASStorageInfo> deleteNASArrayInfoList = new ArrayList<NASStorageInfo>();
    }

    /**
     * Returns the record for the policy, creating and storing an empty one if none exists, so it
     * always returns a record. A mere read such as isOkPressed on an unknown name therefore leaves
     * an empty entry in the map until clean removes it.
     */
    private PolicyData getPolicyData(String policyName) {
        PolicyData policyData = policyDataMap.get(policyName);
        if (policyData == null) {
            policyData = new PolicyData();
            policyDataMap.put(policyName, policyData);
        }
        return policyData;
    }

    /**
     * Drops every pending change for the policy; the next access through getPolicyData starts
     * again from an empty record.
     */
    public void clean(String policyName) {
        policyDataMap.remove(policyName);
    }

    public boolean isOkPressed(String policyName) {
        return getPolicyData(policyName).isOkPressed;
    }

    public void setIsOkPressed(String policyName, boolean isOKPressed) {
        getPolicyData(policyName).isOkPressed = isOKPressed;
    }

    public void setFileCollectionParentNode(String policyName, FileCollection fileCollectionParentNode) {
        getPolicyData(policyName).fileCollectionParentNode = fileCollectionParentNode;
    }

    public FileCollection getFileCollectionParentNode(String policyName) {
        return getPolicyData(policyName).fileCollectionParentNode;
    }

    public void setExcludeFileCollectionParentNode(String policyName, ExcludeFileCollection excludeFileCollectionParentNode) {
        getPolicyData(policyName).excludeFileCollectionParentNode = excludeFileCollectionParentNode;
    }

    public ExcludeFileCollection getExcludeFileCollectionParentNode(String policyName) {
        return getPolicyData(policyName).excludeFileCollectionParentNode;
    }

    public void setIsAttributeChanged(String policyName, boolean isAttributeChanged) {
        getPolicyData(policyName).isAttributeChanged = isAttributeChanged;
    }

    public boolean isAttributeChanged(String policyName) {
        return getPolicyData(policyName).isAttributeChanged;
    }
    
   /**
    * Re-adding a client that is pending deletion cancels the deletion instead of queuing a
    * creation; otherwise the client is queued once. Example: delete A, then add A, leaves both
    * lists empty and nothing is sent for A.
    */
   public void addClientToNewList(String policyName, ClientInfo clientInfo) {
        if (getPolicyData(policyName).deleteClientList.contains(clientInfo)) {
            getPolicyData(policyName).deleteClientList.remove(clientInfo);
        } else {
            if (!getPolicyData(policyName).newClientsList.contains(clientInfo)) {
                getPolicyData(policyName).newClientsList.add(clientInfo);
            }
        }
    }

    /**
     * Deleting a client that was only queued for creation just cancels the creation. Otherwise it
     * is appended to the delete list without a duplicate check, so deleting the same client twice
     * queues it twice.
     */
    public void addClientToDeleteList(String policyName, ClientInfo clientInfo) {
        if (getPolicyData(policyName).newClientsList.contains(clientInfo)) {
            getPolicyData(policyName).newClientsList.remove(clientInfo);
        } else {
            getPolicyData(policyName).deleteClientList.add(clientInfo);
        }
    }

    /**
     * Appended every time, with no duplicate check and no interaction with the new or delete
     * lists.
     */
    public void addClientToUpdateList(String policyName, ClientInfo clientInfo) {
        getPolicyData(policyName).updateClientList.add(clientInfo);
    }
    
    /**
     * Writes all pending client additions, updates and deletions for the node's policy at once,
     * through clientProcessing.
     */
    public void addClientToEmm(AttributesNode attributeNode) throws PortalException {
        clientProcessing(attributeNode);
    }

    /**
     * True only for clients queued for creation and not yet written; clients already on the server
     * return false.
     */
    public boolean isClientCached(String policyName, ClientInfo clientInfo) {
        if (getPolicyData(policyName).newClientsList.contains(clientInfo)) {
            return true;
        }
        return false;
    }

    /**
     * Records a schedule addition. The server names are loaded first so the in-DB test on a new
     * entry has data. If an entry already exists, its info is replaced; a schedule that is on the
     * server and pending deletion is turned into an update, and any other existing entry keeps its
     * flags. Otherwise a fresh entry is marked new.
     */
    public void addScheduleToNewList(DefaultPolicyResources policyResource, PolicyInfo policy, ScheduleInfo scheduleInfo) {
        getPolicySchedulesFromDB(policyResource, policy.getPolicyName());
        ScheduleWithOperation scheduleOperation = null;
        if (getPolicyData(policy.getPolicyName()).scheduleList.containsKey(scheduleInfo.getScheduleName())) {
            scheduleOperation = getPolicyData(policy.getPolicyName()).scheduleList.get(scheduleInfo.getScheduleName());
            if (scheduleOperation != null) {
                scheduleOperation.setScheduleInfo(policy, scheduleInfo);
                if (scheduleOperation.isScheduleInDB() && scheduleOperation.isDeleted()) {
                    // a deleted schedule that exists in the database is re-added as an update
                    scheduleOperation.updateScheduleOperation(false, true, false);
                    // Puts back the same object under the same key, so the map content does not
                    // change.
                    getPolicyData(policy.getPolicyName()).scheduleList.put(scheduleInfo.getScheduleName(), scheduleOperation);
                }
            }

        } else {
            // A fresh entry is marked new even if its name is already in schedulesInDataBase.
            scheduleOperation = new ScheduleWithOperation(policyResource, policy, scheduleInfo);
            scheduleOperation.updateScheduleOperation(true, false, false);
            getPolicyData(policy.getPolicyName()).scheduleList.put(scheduleInfo.getScheduleName(), scheduleOperation);
        }
        
    }

    /**
     * Records a schedule deletion; null info is ignored. An existing entry keeps its info unless
     * it has none yet. A schedule on the server is marked deleted and loses any pending window;
     * one that is not is taken out of scheduleList entirely, so a schedule that was only added in
     * this session leaves no trace.
     */
    public void addScheduleToDeleteList(DefaultPolicyResources policyResource, PolicyInfo policy, ScheduleInfo scheduleInfo) {
        getPolicySchedulesFromDB(policyResource, policy.getPolicyName());
        ScheduleWithOperation scheduleOperation = null;
        if (scheduleInfo != null) {
            if (getPolicyData(policy.getPolicyName()).scheduleList.containsKey(scheduleInfo.getScheduleName())) {
                scheduleOperation = getPolicyData(policy.getPolicyName()).scheduleList.get(scheduleInfo.getScheduleName());
                if (scheduleOperation.getScheduleInfo() == null) {
                    scheduleOperation.setScheduleInfo(policy, scheduleInfo);
                }
            } else {
                scheduleOperation = new ScheduleWithOperation(policyResource, policy, scheduleInfo);
                getPolicyData(policy.getPolicyName()).scheduleList.put(scheduleInfo.getScheduleName(), scheduleOperation);
            }
           
            if (scheduleOperation.isScheduleInDB()) {
                scheduleOperation.updateScheduleOperation(false, false, true);
                // The pending window is looked up under scheduleInfo.getKey(), while scheduleList
                // entries are stored under the schedule name.
                removeScheduleWindowFromList(policyResource, policy, scheduleInfo.getKey());
            } else {
                removeScheduleWindowFromList(policyResource, policy, scheduleInfo.getKey());
                getPolicyData(policy.getPolicyName()).scheduleList.remove(scheduleInfo.getScheduleName());
            }
        }
    }

    /**
     * Records an edit to a schedule. For an existing entry on the server, the entry becomes an
     * update carrying the latest info, even if it was marked deleted. For an existing entry that
     * is not on the server and is new, it stays new with the latest info, so the later creation
     * includes the edit. An entry with neither state is left alone. With no entry, one is stored
     * only if the schedule is on the server.
     */
    public void addScheduleToUpdateList(DefaultPolicyResources policyResource, PolicyInfo policy, ScheduleInfo scheduleInfo) {
        getPolicySchedulesFromDB(policyResource, policy.getPolicyName());
        ScheduleWithOperation scheduleOperation = null;
        if (getPolicyData(policy.getPolicyName()).scheduleList.containsKey(scheduleInfo.getScheduleName())) {
            scheduleOperation = getPolicyData(policy.getPolicyName()).scheduleList.get(scheduleInfo.getScheduleName());
            if (scheduleOperation != null) {
                if (scheduleOperation.getScheduleInfo() == null) {
                    scheduleOperation.setScheduleInfo(policy, scheduleInfo);
                }
                if (scheduleOperation.isScheduleInDB()) {
                    scheduleOperation.updateScheduleOperation(false, true, false);
                    scheduleOperation.setScheduleInfo(policy, scheduleInfo);
                } else {
                    if (scheduleOperation.isNew()) {
                        // Fetches the same object that is already held, then refreshes its info
                        // and keeps it in the new state.
                        scheduleOperation = getPolicyData(policy.getPolicyName()).scheduleList.get(scheduleInfo.getScheduleName());
                        if (scheduleOperation != null) {
                            scheduleOperation.setScheduleInfo(policy, scheduleInfo);
                            scheduleOperation.updateScheduleOperation(true, false, false);
                        }
                    }

                }
            }
        } else {
            // Edits to a schedule that has no entry and is not on the server are not recorded
            // anywhere.
            scheduleOperation = new ScheduleWithOperation(policyResource, policy, scheduleInfo);
            if (scheduleOperation.isScheduleInDB()) {
                scheduleOperation.updateScheduleOperation(false, true, false);
                getPolicyData(policy.getPolicyName()).scheduleList.put(scheduleOperation.getScheduleInfo().getScheduleName(), scheduleOperation);
            }

        }

    }

    /**
     * Attaches a window change to the schedule's entry, or creates a window-only entry with no
     * flags and null info when none exists. The window is written later by
     * updateScheduleWindowToDB whatever the flags are.
     */
    public void addScheduleWindowToList(DefaultPolicyResources policyResource, PolicyInfo policy, ScheduleWindowInfo scheduleWindowInfo) {
        getPolicySchedulesFromDB(policyResource, policy.getPolicyName());
        ScheduleWithOperation scheduleOperation = getPolicyData(policy.getPolicyName()).scheduleList.get(scheduleWindowInfo.getScheduleName());
        if (scheduleOperation != null) {
            scheduleOperation.setScheduleWindowInfo(scheduleWindowInfo);
        } else {
            scheduleOperation = new ScheduleWithOperation(policyResource, policy, scheduleWindowInfo.getScheduleName());
            scheduleOperation.setScheduleWindowInfo(scheduleWindowInfo);
            getPolicyData(policy.getPolicyName()).scheduleList.put(scheduleWindowInfo.getScheduleName(), scheduleOperation);
        }

    }

    /**
     * Clears only the pending window; the entry and its operation flags stay in scheduleList.
     */
    void removeScheduleWindowFromList(DefaultPolicyResources policyResource, PolicyInfo policy, String scheduleName) {
        getPolicySchedulesFromDB(policyResource, policy.getPolicyName());
        ScheduleWithOperation scheduleOperation = getPolicyData(policy.getPolicyName()).scheduleList.get(scheduleName);
        if (scheduleOperation != null) {
            scheduleOperation.setScheduleWindowInfo(null);
        }
    }
    
    /**
     * List.remove returns true when the instance was pending deletion, in which case that deletion
     * is simply cancelled; otherwise the instance is queued once for creation. Example: X pending
     * delete, then add X, leaves both lists without X.
     */
    public void addOracleInstanceToAddList(String policyName, List<OracleInstanceInfo> instancesList) {
        PolicyData policyData = getPolicyData(policyName);
        for (OracleInstanceInfo instance : instancesList) {
            if (!policyData.deleteOracleInstanceInfoList.remove(instance)) {
                if (!policyData.newOracleInstanceInfoList.contains(instance)) {
                    policyData.newOracleInstanceInfoList.add(instance);
                }
            }
        }
    }

    /**
     * Mirror of the add method: a pending creation is cancelled first, and only otherwise is the
     * instance queued once for deletion.
     */
    public void addOracleInstanceToDeleteList(String policyName, List<OracleInstanceInfo> instancesList) {
        PolicyData policyData = getPolicyData(policyName);
        for (OracleInstanceInfo instance : instancesList) {
            if (!policyData.newOracleInstanceInfoList.remove(instance)) {
                if (!policyData.deleteOracleInstanceInfoList.contains(instance)) {
                    policyData.deleteOracleInstanceInfoList.add(instance);
                }
            }
        }
    }

    /**
     * Same cancel-or-queue rule as the instance lists, applied to OracleInstanceGroupsInfo
     * deletions.
     */
    public void addOracleInstanceGroupToDeleteList(String policyName, List<OracleInstanceGroupsInfo> instanceGroupList) {
        PolicyData policyData = getPolicyData(policyName);
        for (OracleInstanceGroupsInfo instanceGroup : instanceGroupList) {
            if (!policyData.newOracleInstanceGroupInfoList.remove(instanceGroup)) {
                if (!policyData.deleteOracleInstanceGroupInfoList.contains(instanceGroup)) {
                    policyData.deleteOracleInstanceGroupInfoList.add(instanceGroup);
                }
            }
        }
    }

    /**
     * Cancels a pending deletion of the group, or else queues the group once for creation.
     */
    public void addOracleInstanceGroupToNewList(String policyName, List<OracleInstanceGroupsInfo> instanceGroupList) {
        PolicyData policyData = getPolicyData(policyName);
        for (OracleInstanceGroupsInfo instanceGroup : instanceGroupList) {
            if (!policyData.deleteOracleInstanceGroupInfoList.remove(instanceGroup)) {
                if (!policyData.newOracleInstanceGroupInfoList.contains(instanceGroup)) {
                    policyData.newOracleInstanceGroupInfoList.add(instanceGroup);
                }
            }
        }
    }

    /**
     * Same cancel-or-queue rule for SqlInstanceInfo: a pending deletion is removed, or else the
     * instance is queued once.
     */
    public void addSqlSqlInstanceToAddList(String policyName, List<SqlInstanceInfo> instancesList) {
        PolicyData policyData = getPolicyData(policyName);
        for (SqlInstanceInfo instance : instancesList) {
            if (!policyData.deleteSqlInstanceInfoList.remove(instance)) {
                if (!policyData.newSqlInstanceInfoList.contains(instance)) {
                    policyData.newSqlInstanceInfoList.add(instance);
                }
            }
        }
    }

    /**
     * Cancels a pending creation of the SQL instance, or else queues it once for deletion.
     */
    public void addSqlInstanceToDeleteList(String policyName, List<SqlInstanceInfo> instancesList) {
        PolicyData policyData = getPolicyData(policyName);
        for (SqlInstanceInfo instance : instancesList) {
            if (!policyData.newSqlInstanceInfoList.remove(instance)) {
                if (!policyData.deleteSqlInstanceInfoList.contains(instance)) {
                    policyData.deleteSqlInstanceInfoList.add(instance);
                }
            }
        }
    }

    /**
     * Availability groups follow the same rule: removing a pending deletion replaces adding a
     * creation.
     */
    public void addSqlSqlAvailabilityGrpToAddList(String policyName, List<SqlAvailabilityGroupInfo> agList) {
           PolicyData policyData = getPolicyData(policyName);
           for (SqlAvailabilityGroupInfo ag : agList) {
               if (!policyData.deleteSqlAvailabilityGrpInfoList.remove(ag)) {
                   if (!policyData.newSqlAvailabilityGrpInfoList.contains(ag)) {
                       policyData.newSqlAvailabilityGrpInfoList.add(ag);
                   }
               }
           }
       }

       /**
        * Cancels a pending availability-group creation, or else queues the group once for
        * deletion.
        */
       public void addSqlAvailabilityGrpToDeleteList(String policyName, List<SqlAvailabilityGroupInfo> agList) {
           PolicyData policyData = getPolicyData(policyName);
           for (SqlAvailabilityGroupInfo ag : agList) {
               if (!policyData.newSqlAvailabilityGrpInfoList.remove(ag)) {
                   if (!policyData.deleteSqlAvailabilityGrpInfoList.contains(ag)) {
                       policyData.deleteSqlAvailabilityGrpInfoList.add(ag);
                   }
               }
           }
       }
    
	/**
	 * Cancels a pending SqlInstgrpInfo creation, or else queues the group once for deletion.
	 */
	public void addSqlInstanceGroupToDeleteList(String policyName, List<SqlInstgrpInfo> instanceGroupList) {
		PolicyData policyData = getPolicyData(policyName);
		for (SqlInstgrpInfo instanceGroup : instanceGroupList) {
			if (!policyData.newSqlInstanceGroupInfoList.remove(instanceGroup)) {
				if (!policyData.deleteSqlInstanceGroupInfoList.contains(instanceGroup)) {
					policyData.deleteSqlInstanceGroupInfoList.add(instanceGroup);
				}
			}
		}
	}

	/**
	 * Cancels a pending SqlInstgrpInfo deletion, or else queues the group once for creation.
	 */
	public void addSqlInstanceGroupToNewList(String policyName, List<SqlInstgrpInfo> instanceGroupList) {
		PolicyData policyData = getPolicyData(policyName);
		for (SqlInstgrpInfo instanceGroup : instanceGroupList) {
			if (!policyData.deleteSqlInstanceGroupInfoList.remove(instanceGroup)) {
				if (!policyData.newSqlInstanceGroupInfoList.contains(instanceGroup)) {
					policyData.newSqlInstanceGroupInfoList.add(instanceGroup);
				}
			}
		}
	}
    
    /**
     * NAS arrays use the same rule; matching relies on NASStorageInfo.equals.
     */
    public void addNASArrayToAddList(String policyName, List<NASStorageInfo> clients) {
        PolicyData policyData = getPolicyData(policyName);
        for (NASStorageInfo client : clients) {
            if (!policyData.deleteNASArrayInfoList.remove(client)) {
                if (!policyData.newNASArrayInfoList.contains(client)) {
                    policyData.newNASArrayInfoList.add(client);
                }
            }
        }
    }
    
    /**
     * Cancels a pending NAS array creation, or else queues the array once for deletion.
     */
    public void addNASArrayToDeleteList(String policyName, List<NASStorageInfo> arrayList) {
        PolicyData policyData = getPolicyData(policyName);
        for (NASStorageInfo arrayInfo : arrayList) {
            if (!policyData.newNASArrayInfoList.remove(arrayInfo)) {
                if (!policyData.deleteNASArrayInfoList.contains(arrayInfo)) {
                    policyData.deleteNASArrayInfoList.add(arrayInfo);
                }
            }
        }
    }

	/**
	 * Sends all pending client deletions for the node's policy in one deleteClient call. A null
	 * node or an empty list does nothing. The node's generation is then taken from the PolicyInfo
	 * after the call, and the list is cleared only after the call returns, so a PortalException
	 * leaves the deletions queued.
	 */
	void deleteClientsToDB(AttributesNode node) throws PortalException {
		if (node == null) {
			return;
		}
		PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
		List<ClientInfo> deleteClientList = getPolicyData(policyInfo.getPolicyName()).deleteClientList;

		if (deleteClientList.isEmpty()) {
			return;
		}
		DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
		BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources).deleteClient(policyInfo,
				deleteClientList.toArray(new ClientInfo[deleteClientList.size()]), false);
		node.setGeneration(policyInfo.getAttributes().getGeneration());
		deleteClientList.clear();
	}

	/**
	 * Creates the pending clients one at a time. The node's generation is first written into the
	 * PolicyInfo, then the policy attributes are pushed with list types reset by
	 * upgradePolicyAttributesForClientsToDB before any client is created.
	 */
	void addClientToDB(AttributesNode attributesNode) throws PortalException {
		if (attributesNode == null) {
			return;
		}
		PolicyInfo policyInfo = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
		List<ClientInfo> newClientsList = getPolicyData(policyInfo.getPolicyName()).newClientsList;

		if (newClientsList.isEmpty()) {
			return;
		}
		policyInfo.getAttributes().setGeneration(attributesNode.getGeneration());
		DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
		String serverName = policyResources.getServerName();

		upgradePolicyAttributesForClientsToDB(policyResources, serverName, policyInfo, attributesNode);
		IPolicyPortal policyPortal = BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources);

		for (ClientInfo clientInfo : newClientsList) {
			policyPortal.createClient(policyInfo, clientInfo, false);
			// Refreshed after each creation, so if a later creation throws, the node still holds
			// the generation left by the last successful one.
			attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
		}

		// Reached only when every creation succeeded; after a failure the whole list, including
		// already-created clients, stays queued.
		newClientsList.clear();
	}

    /**
     * Does nothing unless clearCache is set. The attributeNode argument is replaced by a new
     * AttributesNode built from policyInfo's attributes, so the caller's node is not touched; that
     * node's model info is what gets written to the cache.
     */
    void updatePolicyAttributesInCache(PolicyInfo policyInfo, DefaultPolicyResources policyResources, boolean clearCache, AttributesNode attributeNode)
            throws PortalException {
        if (!clearCache) {
            return;
        }
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
        attributeNode = new AttributesNode(policyInfo.getAttributes());
        portalFriend.changePolicyAttributesToCache(policyInfo, ((AttributesNodeInfoModel) attributeNode.getModel()).getInfo());
    }

    /**
     * Sends all queued client updates in one updateClient call; unlike the add and delete variants
     * there is no null check, so attributesNode must not be null.
     */
    void updateClientToDB(AttributesNode attributesNode) throws PortalException {
        PolicyInfo policyInfo = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
        List<ClientInfo> updateClientList = getPolicyData(policyInfo.getPolicyName()).updateClientList;

        if (updateClientList.isEmpty()) {
            return;
        }
        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
        //to set policy generation. will be same as in attribute node
        policyInfo.getAttributes().setGeneration(attributesNode.getGeneration());
        ClientInfo clientInfoArray[] = updateClientList.toArray(new ClientInfo[updateClientList.size()]);
        BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources).updateClient(policyInfo, clientInfoArray, false);
        attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
        updateClientList.clear();
    }

    /**
     * Resets the client list type to 0 in the policy attributes and both list types to 0 on the
     * node, then writes the attributes to the server with the flag set to true. addClientToDB
     * calls this before creating clients.
     */
    void upgradePolicyAttributesForClientsToDB(DefaultPolicyResources policyResources, String serverName, PolicyInfo policy,
             AttributesNode attributesNode) throws PortalException {
        // update the policy attributes first with the client list type set to 0
        policy.attributes_.clientListType = 0;
        attributesNode.setBackupSelectionListType(0);
        attributesNode.setClientListType(0);
        
        // Trace output only when debug level 16 is enabled.
        if (Debug.doDebug(16)) {
            System.out.println("upgradePolicyAttributesForClients(Updating Policy): node Policy name: " + policy.getPolicyName());
        }
        BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources).updatePolicyAttributes(policy, serverName, true);
    }
    
    /**
     * Keeps schedulesInDataBase in step after a write: a new or updated schedule's name is added
     * once, a deleted one's name is removed. An entry without ScheduleInfo, such as a window-only
     * entry, changes nothing.
     */
    public void synchScheduleInDatabaseWithPolicyData(PolicyInfo policy, ScheduleWithOperation scheduleOperation) {
        ScheduleInfo schedule = scheduleOperation.getScheduleInfo();
        if (schedule != null) {
            if (scheduleOperation.isNew() || scheduleOperation.isUpdated()) {
                if (!getPolicyData(policy.getPolicyName()).schedulesInDataBase.contains(schedule.getScheduleName())) {
                    getPolicyData(policy.getPolicyName()).schedulesInDataBase.add(schedule.getScheduleName());
                }
            } else {
                if (scheduleOperation.isDeleted()) {
                    if (getPolicyData(policy.getPolicyName()).schedulesInDataBase.contains(schedule.getScheduleName())) {
                        getPolicyData(policy.getPolicyName()).schedulesInDataBase.remove(schedule.getScheduleName());
                    }
                }
            }

        }

    }
    
    /**
     * Creates every entry marked new, one createSchedule call each, and records its name as being
     * on the server. The new flag is not cleared here; the entries stay in scheduleList.
     */
    void addScheduleToDB(DefaultPolicyResources policyResource, AttributesNode attributesNode) throws PortalException {
        PolicyInfo policy = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
        ArrayList<String> schedules = new ArrayList<String>();
        for (Map.Entry<String, ScheduleWithOperation> entry : getPolicyData(policy.getPolicyName()).scheduleList.entrySet()) {
            if (entry.getValue().isNew()) {
                ScheduleInfo scheduleInfo = entry.getValue().getScheduleInfo();
                BackupPoliciesManager.sharedInstance().getPolicyPortal((DefaultPolicyResources) attributesNode.getPolicyResources()).createSchedule(policy, scheduleInfo);
                attributesNode.setGeneration(policy.getAttributes().getGeneration());
                schedules.add(entry.getKey());
                synchScheduleInDatabaseWithPolicyData(policy, entry.getValue());
            }

        }

    }
    
    /**
     * Sends updateSchedule only for entries that are both marked updated and known to be on the
     * server; updated entries for schedules not on the server are skipped.
     */
    void updateScheduleToDB(DefaultPolicyResources policyResource, AttributesNode attributesNode) throws PortalException {

        PolicyInfo policy = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
        String policyName = policy.getPolicyName();
        for (ScheduleWithOperation scheduleInfo : getPolicyData(policyName).scheduleList.values()) {
            if (scheduleInfo.isUpdated()) {
                if (scheduleInfo.isScheduleInDB()) {
                    BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResource).updateSchedule(policy, scheduleInfo.getScheduleInfo());
                    attributesNode.setGeneration(policy.getAttributes().getGeneration());
                    synchScheduleInDatabaseWithPolicyData(policy, scheduleInfo);
                }
            }
        }
    }

    /**
     * Collects entries marked deleted that exist on the server and sends them in one
     * deleteSchedule call. Their names are removed from schedulesInDataBase while collecting,
     * ahead of the server call; the entries leave scheduleList only after the call succeeds.
     */
    void deleteScheduleToDB(DefaultPolicyResources policyResource, AttributesNode attributesNode) throws PortalException {
        PolicyInfo policy = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
        String policyName = policy.getPolicyName();

        ArrayList<ScheduleInfo> deleteSchedulesList = new ArrayList<ScheduleInfo>();
        ArrayList<String> schedules = new ArrayList<String>();

        for (Map.Entry<String, ScheduleWithOperation> entry : getPolicyData(policyName).scheduleList.entrySet()) {
            if (entry.getValue().isDeleted()) {
                if (entry.getValue().isScheduleInDB()) {
                    deleteSchedulesList.add(entry.getValue().getScheduleInfo());
                    schedules.add(entry.getKey());
                    synchScheduleInDatabaseWithPolicyData(policy, entry.getValue());
                }
            }
        }

        // Nothing pending: no server call and no generation change.
        if (deleteSchedulesList.isEmpty()) {
            return;
        }
        BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResource).deleteSchedule(policy, deleteSchedulesList.toArray(new ScheduleInfo[deleteSchedulesList.size()]));
        attributesNode.setGeneration(policy.getAttributes().getGeneration());
        for (String name : schedules) {
            getPolicyData(policy.getPolicyName()).scheduleList.remove(name);
        }

        deleteSchedulesList.clear();
    }

    /**
     * Sends every pending window, whatever the entry's flags, then removes those entries from
     * scheduleList altogether. Because the removal also drops the operation flags,
     * scheduleProcessing runs this step after the schedule creations, updates and deletions.
     */
    void updateScheduleWindowToDB(DefaultPolicyResources policyResources, AttributesNode attributesNode) throws PortalException {
        PolicyInfo policy = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
        String policyName = policy.getPolicyName();
        ArrayList<String> schedules = new ArrayList<String>();
        ArrayList<ScheduleWindowInfo> scheduleWindowList = new ArrayList<ScheduleWindowInfo>();
        for (Map.Entry<String, ScheduleWithOperation> entry : getPolicyData(policyName).scheduleList.entrySet()) {
            ScheduleWindowInfo schedWindow = entry.getValue().getScheduleWindowInfo();
            if (schedWindow != null) {
                scheduleWindowList.add(schedWindow);
                schedules.add(entry.getKey());
            }
        }
        // No entry carries a window, so nothing is sent and scheduleList is left as it is.
        if (scheduleWindowList.isEmpty()) {
            return;
        }

        // change the scheduleWindowInfo; negative durations are reset to 0.
        for (ScheduleWindowInfo scheduleWindowInfo : scheduleWindowList) {
            // Writes through the arrays returned by getDurations() and getStartTimes(), index by
            // index. Example: durations [3600, -5] with start times [0, 7200] become durations
            // [3600, 0] with start times [0, 0].
            for (int i = 0; i < scheduleWindowInfo.getDurations().length; i++) {
                if (scheduleWindowInfo.getDurations()[i] < 0) {
                    scheduleWindowInfo.getDurations()[i] = 0;
                    scheduleWindowInfo.getStartTimes()[i] = 0;
                }
            }
            BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources).changeScheduleWindow(policy, scheduleWindowInfo);
            attributesNode.setGeneration(policy.getAttributes().getGeneration());
        }
        // Runs only after every window call returned; an exception part way through leaves all
        // these entries in place.
        for (String name : schedules) {
            getPolicyData(policy.getPolicyName()).scheduleList.remove(name);
        }
        scheduleWindowList.clear();
    }


	/**
	 * Pushes the policy attributes to the server first, then creates all queued instance groups in
	 * one delegate call, copies the generation onto the node and clears the list. A null policy or
	 * an empty list does nothing.
	 */
	void addOracleInstanceGroupToDB(AttributesNode attributesNode, PolicyInfo policyInfo) throws PortalException {
		if (policyInfo == null) {
			return;
		}
		String policyName = policyInfo.getPolicyName();
		List<OracleInstanceGroupsInfo> newOracleInstanceGroupInfoList = getPolicyData(policyName).newOracleInstanceGroupInfoList;

		if (newOracleInstanceGroupInfoList.isEmpty()) {
			return;
		}

		DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
		String serverName = policyResources.getServerName();
		IPolicyPortal policyPortal = BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources);
		policyPortal.updatePolicyAttributes(policyInfo, serverName, true);
		IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
		policyDelegate.createInstanceGroups(policyInfo, newOracleInstanceGroupInfoList.toArray(new OracleInstanceGroupsInfo[newOracleInstanceGroupInfoList.size()]));
		attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
		newOracleInstanceGroupInfoList.clear();
	}
    
    /**
     * Deletes all queued OracleInstanceInfo entries in one delegate call. Unlike the creation
     * path, the attributes are not written first.
     */
    void deleteOracleInstanceToDB(AttributesNode attributeNode, PolicyInfo policyInfo) throws PortalException {
        if (policyInfo == null) {
            return;
        }

        String policyName = policyInfo.getPolicyName();
        List<OracleInstanceInfo> deleteOracleInstanceInfoList = getPolicyData(policyName).deleteOracleInstanceInfoList;

        if (deleteOracleInstanceInfoList.isEmpty()) {
            return;
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode.getPolicyResources();
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        policyDelegate.deleteInstance(policyInfo, deleteOracleInstanceInfoList.toArray(new OracleInstanceInfo[deleteOracleInstanceInfoList.size()]));
        attributeNode.setGeneration(policyInfo.getAttributes().getGeneration());
        deleteOracleInstanceInfoList.clear();
    }

    /**
     * Writes the policy attributes, then creates all queued OracleInstanceInfo entries in one
     * createInstances call; the list is cleared only on success.
     */
    void addOracleInstanceToDB(AttributesNode attributesNode, PolicyInfo policyInfo) throws PortalException {
        if (policyInfo == null) {
            return;
        }

        String policyName = policyInfo.getPolicyName();
        List<OracleInstanceInfo> newOracleInstanceInfoList = getPolicyData(policyName).newOracleInstanceInfoList;

        if (newOracleInstanceInfoList.isEmpty()) {
            return;
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        IPolicyPortal policyPortal = BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources);
        policyPortal.updatePolicyAttributes(policyInfo, serverName, true);
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        policyDelegate.createInstances(policyInfo, newOracleInstanceInfoList.toArray(new OracleInstanceInfo[newOracleInstanceInfoList.size()]));
        attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
        newOracleInstanceInfoList.clear();
    }

    /**
     * Deletes all queued OracleInstanceGroupsInfo entries through the policy portal rather than
     * the delegate, then updates the generation and clears the list.
     */
    void deleteOracleInstanceGroupToDB(AttributesNode attributeNode, PolicyInfo policyInfo) throws PortalException {
        if (policyInfo == null) {
            return;
        }

        String policyName = policyInfo.getPolicyName();
        List<OracleInstanceGroupsInfo> deleteOracleInstanceGroupInfoList = getPolicyData(policyName).deleteOracleInstanceGroupInfoList;

        if (deleteOracleInstanceGroupInfoList.isEmpty()) {
            return;
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode.getPolicyResources();
        BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources).deleteInstanceGroup(policyInfo,
                deleteOracleInstanceGroupInfoList.toArray(new OracleInstanceGroupsInfo[deleteOracleInstanceGroupInfoList.size()]));
        attributeNode.setGeneration(policyInfo.getAttributes().getGeneration());
        deleteOracleInstanceGroupInfoList.clear();
    }

	/**
	 * Same sequence as the other creation paths: attributes first, then one createInstanceGroups
	 * call for the SqlInstgrpInfo list, then generation and clear.
	 */
	void addSqlInstanceGroupToDB(AttributesNode attributesNode, PolicyInfo policyInfo) throws PortalException {
		if (policyInfo == null) {
			return;
		}
		String policyName = policyInfo.getPolicyName();
		List<SqlInstgrpInfo> newSqlInstanceGroupInfoList = getPolicyData(policyName).newSqlInstanceGroupInfoList;
		if (newSqlInstanceGroupInfoList.isEmpty()) {
			return;
		}
		DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
		String serverName = policyResources.getServerName();
		IPolicyPortal policyPortal = BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources);
		policyPortal.updatePolicyAttributes(policyInfo, serverName, true);
		IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();

		policyDelegate.createInstanceGroups(policyInfo, newSqlInstanceGroupInfoList.toArray(new SqlInstgrpInfo[newSqlInstanceGroupInfoList.size()]));
		attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
		newSqlInstanceGroupInfoList.clear();
	}

    /**
     * Deletes all queued SqlInstanceInfo entries in one deleteInstance call without writing
     * attributes first.
     */
    void deleteSqlInstanceToDB(AttributesNode attributeNode, PolicyInfo policyInfo) throws PortalException {
        if (policyInfo == null) {
            return;
        }

        String policyName = policyInfo.getPolicyName();
        List<SqlInstanceInfo> deleteSqlInstanceInfoList = getPolicyData(policyName).deleteSqlInstanceInfoList;

        if (deleteSqlInstanceInfoList.isEmpty()) {
            return;
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode.getPolicyResources();
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        policyDelegate.deleteInstance(policyInfo, deleteSqlInstanceInfoList.toArray(new SqlInstanceInfo[deleteSqlInstanceInfoList.size()]));
        attributeNode.setGeneration(policyInfo.getAttributes().getGeneration());
        deleteSqlInstanceInfoList.clear();
    }

    /**
     * Writes attributes, then creates all queued SqlInstanceInfo entries in one createInstances
     * call.
     */
    void addSqlInstanceToDB(AttributesNode attributesNode, PolicyInfo policyInfo) throws PortalException {
        if (policyInfo == null) {
            return;
        }

        String policyName = policyInfo.getPolicyName();
        List<SqlInstanceInfo> newSqlInstanceInfoList = getPolicyData(policyName).newSqlInstanceInfoList;

        if (newSqlInstanceInfoList.isEmpty()) {
            return;
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        IPolicyPortal policyPortal = BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources);
        policyPortal.updatePolicyAttributes(policyInfo, serverName, true);
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        policyDelegate.createInstances(policyInfo, newSqlInstanceInfoList.toArray(new SqlInstanceInfo[newSqlInstanceInfoList.size()]));
        attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
        newSqlInstanceInfoList.clear();
    }

    /**
     * Deletes all queued SqlInstgrpInfo entries in one portal call, then updates the generation
     * and clears the list.
     */
    void deleteSqlInstanceGroupToDB(AttributesNode attributeNode, PolicyInfo policyInfo) throws PortalException {
        if (policyInfo == null) {
            return;
        }

        String policyName = policyInfo.getPolicyName();
        List<SqlInstgrpInfo> deleteSqlInstanceGroupInfoList = getPolicyData(policyName).deleteSqlInstanceGroupInfoList;

        if (deleteSqlInstanceGroupInfoList.isEmpty()) {
            return;
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode.getPolicyResources();
        BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources).deleteInstanceGroup(policyInfo,
                deleteSqlInstanceGroupInfoList.toArray(new SqlInstgrpInfo[deleteSqlInstanceGroupInfoList.size()]));
        attributeNode.setGeneration(policyInfo.getAttributes().getGeneration());
        deleteSqlInstanceGroupInfoList.clear();
    }

    /**
     * Writes attributes, then creates all queued availability groups in one
     * createAvailabilityGroups call.
     */
    void addSqlAvailabilityGrpToDB(AttributesNode attributesNode, PolicyInfo policyInfo) throws PortalException {
        if (policyInfo == null) {
            return;
        }

        String policyName = policyInfo.getPolicyName();
        List<SqlAvailabilityGroupInfo> newSqlAvailabilityGrpInfolist = getPolicyData(policyName).newSqlAvailabilityGrpInfoList;

        if (newSqlAvailabilityGrpInfolist.isEmpty()) {
            return;
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        IPolicyPortal policyPortal = BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources);
        policyPortal.updatePolicyAttributes(policyInfo, serverName, true);
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        policyDelegate.createAvailabilityGroups(policyInfo, newSqlAvailabilityGrpInfolist.toArray(new SqlAvailabilityGroupInfo[newSqlAvailabilityGrpInfolist.size()]));
        attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
        newSqlAvailabilityGrpInfolist.clear();
    }
    
    /**
     * Writes attributes, then creates all queued NAS arrays in one createNASArray call.
     */
    void addNASStorageToDB(AttributesNode attributesNode, PolicyInfo policyInfo) throws PortalException {
        if (policyInfo == null) {
            return;
        }
        String policyName = policyInfo.getPolicyName();
        List<NASStorageInfo> newInfoList = getPolicyData(policyName).newNASArrayInfoList;
        if (newInfoList.isEmpty()) {
            return;
        }
        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        IPolicyPortal policyPortal = BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources);
        policyPortal.updatePolicyAttributes(policyInfo, serverName, true);
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        policyDelegate.createNASArray(policyInfo, newInfoList.toArray(new NASStorageInfo[newInfoList.size()]));
        attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
        newInfoList.clear();
    }

    /**
     * Deletes all queued availability groups in one call; the list survives a PortalException.
     */
    void deleteSqlAvailabilityGrpToDB(AttributesNode attributeNode, PolicyInfo policyInfo) throws PortalException {
        if (policyInfo == null) {
            return;
        }

        String policyName = policyInfo.getPolicyName();
        List<SqlAvailabilityGroupInfo> deleteSqlAgInfoList = getPolicyData(policyName).deleteSqlAvailabilityGrpInfoList;

        if (deleteSqlAgInfoList.isEmpty()) {
            return;
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode.getPolicyResources();
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        policyDelegate.deleteAvailabilityGroups(policyInfo, deleteSqlAgInfoList.toArray(new SqlAvailabilityGroupInfo[deleteSqlAgInfoList.size()]));
        attributeNode.setGeneration(policyInfo.getAttributes().getGeneration());
        deleteSqlAgInfoList.clear();
    }
    
    /**
     * Deletes all queued NAS arrays in one deleteNASArrays call, then updates the generation and
     * clears the list.
     */
    void deleteNASStorageToDB(AttributesNode attributeNode, PolicyInfo policyInfo) throws PortalException {
        if (policyInfo == null) {
            return;
        }
        String policyName = policyInfo.getPolicyName();
        List<NASStorageInfo> deleteInfoList = getPolicyData(policyName).deleteNASArrayInfoList;
        if (deleteInfoList.isEmpty()) {
            return;
        }
        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode.getPolicyResources();
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        policyDelegate.deleteNASArrays(policyInfo, deleteInfoList.toArray(new NASStorageInfo[deleteInfoList.size()]));
        attributeNode.setGeneration(policyInfo.getAttributes().getGeneration());
        deleteInfoList.clear();
    }

    /**
     * Every argument is required: a null or empty array, or any null argument, makes this a no-op,
     * so no server call is made.
     */
    void addExcludeSelectionInfoToDB(ExcludeSelectionInfo[] excludeSelectionInfos, DefaultPolicyResources policyResources, PolicyInfo policy,
            AttributesNode node) throws PortalException {
        if (excludeSelectionInfos == null || excludeSelectionInfos.length == 0 || policy == null || node == null || policyResources == null) {
            return;
        }
        BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources).createExcludeSelection(policy, excludeSelectionInfos);
        node.setGeneration(policy.getAttributes().getGeneration());
    }

    /**
     * Only the array is checked before the server call; policyResources must not be null, and a
     * null node or policy only skips the generation copy.
     */
    void deleteExcludeSelectionInfoToDB(ExcludeSelectionInfo[] excludeSelectionInfos, DefaultPolicyResources policyResources, PolicyInfo policy,
            AttributesNode node) throws PortalException {
        if (excludeSelectionInfos == null || excludeSelectionInfos.length <= 0) {
            return;
        }
        BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources).deleteExcludeSelection(policy, excludeSelectionInfos);

        if (node == null || policy == null) {
            return;
        }

        node.setGeneration(policy.getAttributes().getGeneration());
    }

    /**
     * Same guard as the exclude variant: nothing is sent unless all arguments are present and the
     * array is non-empty.
     */
    void addBackupSelectionInfoToDB(BackupSelectionInfo[] backupSelectionInfos, DefaultPolicyResources policyResources, PolicyInfo policy,
            AttributesNode node) throws PortalException {
        if (backupSelectionInfos == null || backupSelectionInfos.length == 0 || policy == null || node == null || policyResources == null) {
            return;
        }
        BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources).createBackupSelection(policy, backupSelectionInfos);
        node.setGeneration(policy.getAttributes().getGeneration());
    }

    /**
     * Sends the deletion when the array is non-empty, even if node or policy is null; those only
     * suppress the generation update.
     */
    void deleteBackupSelectionInfoToDB(BackupSelectionInfo[] backupSelectionInfos, DefaultPolicyResources policyResources, PolicyInfo policy,
            AttributesNode node) throws PortalException {
        if (backupSelectionInfos == null || backupSelectionInfos.length <= 0) {
            return;
        }
        BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources).deleteBackupSelection(policy, backupSelectionInfos);

        if (node == null || policy == null) {
            return;
        }

        node.setGeneration(policy.getAttributes().getGeneration());
    }

    /**
     * Runs the four OracleInstanceInfo and OracleInstanceGroupsInfo steps in a fixed order. An
     * exception stops the remaining steps, while lists written by earlier steps are already
     * cleared.
     */
    void oracleInstanceProcessing(AttributesNode attributeNode) throws PortalException {
        PolicyInfo policy = ((ClassNodeInfoModel) attributeNode.getClassNode().getModel()).getInfo();
        addOracleInstanceToDB(attributeNode, policy);
        deleteOracleInstanceToDB(attributeNode, policy);
        addOracleInstanceGroupToDB(attributeNode, policy);
        deleteOracleInstanceGroupToDB(attributeNode, policy);
    }
    /**
     * Same pattern for the six SQL lists: instances, then instance groups, then availability
     * groups, each adding before deleting.
     */
    void sqlInstanceProcessing(AttributesNode attributeNode) throws PortalException {
        PolicyInfo policy = ((ClassNodeInfoModel) attributeNode.getClassNode().getModel()).getInfo();
        addSqlInstanceToDB(attributeNode, policy);
        deleteSqlInstanceToDB(attributeNode, policy);
        addSqlInstanceGroupToDB(attributeNode,policy);
        deleteSqlInstanceGroupToDB(attributeNode,policy);
        addSqlAvailabilityGrpToDB(attributeNode, policy);
        deleteSqlAvailabilityGrpToDB(attributeNode, policy);
    }
    
    /**
     * Adds queued NAS arrays, then deletes queued ones.
     */
    void nasStorageProcessing(AttributesNode attributeNode) throws PortalException {
        PolicyInfo policy = ((ClassNodeInfoModel) attributeNode.getClassNode().getModel()).getInfo();
        addNASStorageToDB(attributeNode, policy);
        deleteNASStorageToDB(attributeNode, policy);
    }
    
    /**
     * Writes the policy's catalog disaster-recovery info only when its policy type equals 35; for
     * any other type nothing is sent.
     */
    void catalogDisasterRecoveryProcessing(AttributesNode attributesNode) throws PortalException {
        PolicyInfo policy = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
        if (policy.getAttributes().getPolicyType() == 35) {
            DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
            IPolicyPortal policyPortal = BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources);
            policyPortal.updateCatalogDisasterRecovery(policy, policy.getCatalogDRInfo());
            attributesNode.setGeneration(policy.getAttributes().getGeneration());
        }
    }

    /**
     * Client order: additions first, which also push the attributes, then updates, then deletions;
     * each step returns early when its list is empty.
     */
    void clientProcessing(AttributesNode attributeNode) throws PortalException {
        addClientToDB(attributeNode);
        updateClientToDB(attributeNode);
        deleteClientsToDB(attributeNode);
    }

    /**
     * Deletes go first, then updates, then creations. The window step must run after them, since
     * it removes whole entries from scheduleList.
     */
    void scheduleProcessing(AttributesNode attributeNode) throws PortalException {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode.getPolicyResources();
        deleteScheduleToDB(policyResources, attributeNode);
        updateScheduleToDB(policyResources, attributeNode);
        addScheduleToDB(policyResources, attributeNode);
        // schedule windows are written after the schedules themselves
        updateScheduleWindowToDB(policyResources, attributeNode);
    }

    /**
     * Reconciles the server's backup selections with the cached policy by comparing selectionName_
     * in order. With equal counts and matching names nothing is sent. When the server list is a
     * prefix of a longer cached list, only the tail is added: server [a,b] and cache [a,b,c] adds
     * [c]. Any other difference replaces the whole list: server [a,b] and cache [a,x,c] deletes a
     * and b, then adds a, x and c.
     */
    void backupSelectionProcessing(AttributesNode attributeNode) throws PortalException {

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode.getPolicyResources();
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        PolicyInfo[] policyInfoArray = policyDelegate.fetchPolicy(attributeNode.getClassName(), false);
        // Only the first fetched policy is used; an empty result would fail here with an index
        // error.
        PolicyInfo policyInfoFromDB = policyInfoArray[0];      
        PolicyInfo policyInfoFromCache = ((ClassNodeInfoModel) attributeNode.getClassNode().getModel()).getInfo();
        BackupSelectionInfo backupSelectionInfo[] = null;
        int dbIncludesCount = policyInfoFromDB.getBackupSelections().length;
        int cacheIncludesCount = policyInfoFromCache.getBackupSelections().length;
        ArrayList<BackupSelectionInfo> includesToAdd = new ArrayList<BackupSelectionInfo>();
        boolean includesMismatch = false;
        int index = 0;

        // Covers the equal and smaller server-count cases; names are compared only over the
        // server's entries, so the index stays inside both arrays.
        if ((dbIncludesCount == cacheIncludesCount) || (dbIncludesCount < cacheIncludesCount))
            includesMismatch = isBackupSelectionMismatch(policyInfoFromDB.getBackupSelections(), policyInfoFromCache.getBackupSelections(), dbIncludesCount);

        if (dbIncludesCount < cacheIncludesCount) {
            if (!includesMismatch) {
                // Takes the cached entries beyond the server's count, which are the ones not yet
                // written.
                for (index = dbIncludesCount; index < cacheIncludesCount; index++) {
                    includesToAdd.add(policyInfoFromCache.getBackupSelections()[index]);
                }
                if (includesToAdd.size() > 0) {
                    backupSelectionInfo = new BackupSelectionInfo[includesToAdd.size()];
                    backupSelectionInfo = (BackupSelectionInfo[]) (includesToAdd.toArray(backupSelectionInfo));
                    if (backupSelectionInfo != null && backupSelectionInfo.length > 0)
                        addBackupSelectionInfoToDB(backupSelectionInfo, policyResources, policyInfoFromCache, attributeNode);
                }
            }
        } else if (dbIncludesCount > cacheIncludesCount) {
            // More entries on the server than in the cache is always handled by a full
            // replacement.
            includesMismatch = true;
        }

        if (includesMismatch) {

            // The deletion is sent with the server's copy of the policy, while the following
            // addition uses the cached copy.
            backupSelectionInfo = policyInfoFromDB.getBackupSelections();
            if (backupSelectionInfo != null && backupSelectionInfo.length > 0)
                deleteBackupSelectionInfoToDB(backupSelectionInfo, policyResources, policyInfoFromDB, attributeNode);

            backupSelectionInfo = policyInfoFromCache.getBackupSelections();
            if (backupSelectionInfo != null && backupSelectionInfo.length > 0)
                addBackupSelectionInfoToDB(backupSelectionInfo, policyResources, policyInfoFromCache, attributeNode);

        }

    }

    /**
     * Same reconciliation as backupSelectionProcessing, applied to exclude selections and compared
     * by excludeName_: append the tail when the server list is a prefix of the cache, otherwise
     * delete all server entries and add all cached ones.
     */
    void excludeSelectionProcessing(AttributesNode attributeNode) throws PortalException {

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode.getPolicyResources();
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        PolicyInfo[] policyInfoArray = policyDelegate.fetchPolicy(attributeNode.getClassName(), false);
        PolicyInfo policyInfoFromDB = policyInfoArray[0];     
        PolicyInfo policyInfoFromCache = ((ClassNodeInfoModel) attributeNode.getClassNode().getModel()).getInfo();
        ExcludeSelectionInfo excludeSelectionInfo[] = null;
        int dbExcludesCount = policyInfoFromDB.getExcludeSelections().length;
        int cacheExcludesCount = policyInfoFromCache.getExcludeSelections().length;
        ArrayList<ExcludeSelectionInfo> excludesToAdd = new ArrayList<ExcludeSelectionInfo>();
        boolean excludesMismatch = false;
        int index = 0;

        // Mismatch is checked only over the server's entries, which both arrays hold in these two
        // cases.
        if ((dbExcludesCount == cacheExcludesCount) || (dbExcludesCount < cacheExcludesCount))
            excludesMismatch = isExcludeSelectionMismatch(policyInfoFromDB.getExcludeSelections(), policyInfoFromCache.getExcludeSelections(), dbExcludesCount);

        if (dbExcludesCount < cacheExcludesCount) {
            // we may have to add few excludes to db
            if (!excludesMismatch) {

                for (index = dbExcludesCount; index < cacheExcludesCount; index++) {
                    excludesToAdd.add(policyInfoFromCache.getExcludeSelections()[index]);
                }

                if (excludesToAdd.size() > 0) {
                    excludeSelectionInfo = new ExcludeSelectionInfo[excludesToAdd.size()];
                    excludeSelectionInfo = (ExcludeSelectionInfo[]) (excludesToAdd.toArray(excludeSelectionInfo));
                    if (excludeSelectionInfo != null && excludeSelectionInfo.length > 0)
                        addExcludeSelectionInfoToDB(excludeSelectionInfo, policyResources, policyInfoFromCache, attributeNode);
                }
            }

        } else if (dbExcludesCount > cacheExcludesCount) {
            // The server holds excludes that the cache no longer has, so the full delete-and-add
            // path is taken.
            excludesMismatch = true;
        }

        if (excludesMismatch) {

            excludeSelectionInfo = policyInfoFromDB.getExcludeSelections();
            if (excludeSelectionInfo != null && excludeSelectionInfo.length > 0)
                deleteExcludeSelectionInfoToDB(excludeSelectionInfo, policyResources, policyInfoFromDB, attributeNode);

            excludeSelectionInfo = policyInfoFromCache.getExcludeSelections();
            if (excludeSelectionInfo != null && excludeSelectionInfo.length > 0)
                addExcludeSelectionInfoToDB(excludeSelectionInfo, policyResources, policyInfoFromCache, attributeNode);

        }

    }

    /**
     * True at the first index below compareTillIndex whose names differ, by String.equals; both
     * arrays must have at least compareTillIndex entries. A count of 0 always gives false.
     */
    private boolean isExcludeSelectionMismatch(ExcludeSelectionInfo[] dbInfo, ExcludeSelectionInfo[] cacheInfo, int compareTillIndex) {

        boolean status = false;
        for (int index = 0; index < compareTillIndex; index++) {
            if (!dbInfo[index].excludeName_.equals(cacheInfo[index].excludeName_)) {
                status = true;
                break;
            }
        }
        return status;
    }

    /**
     * Backup-selection counterpart of isExcludeSelectionMismatch, comparing selectionName_ over
     * the first compareTillIndex entries.
     */
    private boolean isBackupSelectionMismatch(BackupSelectionInfo[] dbInfo, BackupSelectionInfo[] cacheInfo, int compareTillIndex) {

        boolean status = false;
        for (int index = 0; index < compareTillIndex; index++) {
            if (!dbInfo[index].selectionName_.equals(cacheInfo[index].selectionName_)) {
                status = true;
                break;
            }
        }
        return status;
    }

    /**
     * When clearCache is set, undoes unsaved group edits in the cache: groups pending deletion are
     * put back and groups pending creation are taken out. Both lists are cleared whether or not
     * clearCache is set; a null policy or resources returns before clearing anything.
     */
    void oracleInstanceGroupCleanup(DefaultPolicyResources policyResources, boolean clearCache, PolicyInfo policyInfo) {
        if (policyInfo == null || policyResources == null) {
            return;
        }
        PolicyData policyDataList = getPolicyData(policyInfo.getPolicyName());

        if (policyDataList == null) {
            return;
        }
        if (clearCache) {
            if (!policyDataList.deleteOracleInstanceGroupInfoList.isEmpty()) {
                OracleInstanceGroupsInfo[] oracleInstanceGroupInfoArray = policyDataList.deleteOracleInstanceGroupInfoList.toArray(new OracleInstanceGroupsInfo[policyDataList.deleteOracleInstanceGroupInfoList
                        .size()]);
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).addInstanceGroupsToCache(policyInfo, oracleInstanceGroupInfoArray);
            }

            if (!policyDataList.newOracleInstanceGroupInfoList.isEmpty()) {
                OracleInstanceGroupsInfo[] oracleInstanceGroupInfoArray = policyDataList.newOracleInstanceGroupInfoList.toArray(new OracleInstanceGroupsInfo[policyDataList.newOracleInstanceGroupInfoList
                        .size()]);
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources)
                        .removeInstanceGroupsFromCache(policyInfo, oracleInstanceGroupInfoArray);
            }

        }

        policyDataList.newOracleInstanceGroupInfoList.clear();
        policyDataList.deleteOracleInstanceGroupInfoList.clear();

    }

    /**
     * Same reversal for OracleInstanceInfo: pending deletions are re-added to the cache, pending
     * additions removed, then both lists are cleared.
     */
    void oracleInstanceCleanup(DefaultPolicyResources policyResources, boolean clearCache, PolicyInfo policyInfo) {
        if (policyInfo == null || policyResources == null) {
            return;
        }
        PolicyData policyDataList = getPolicyData(policyInfo.getPolicyName());

        if (policyDataList == null) {
            return;
        }
        if (clearCache) {
            if (!policyDataList.deleteOracleInstanceInfoList.isEmpty()) {
                OracleInstanceInfo[] oracleInstanceInfoArray = policyDataList.deleteOracleInstanceInfoList.toArray(new OracleInstanceInfo[policyDataList.deleteOracleInstanceInfoList.size()]);
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).addInstancesToCache(policyInfo, oracleInstanceInfoArray);
            }

            if (!policyDataList.newOracleInstanceInfoList.isEmpty()) {
                OracleInstanceInfo[] oracleInstanceInfoArray = policyDataList.newOracleInstanceInfoList.toArray(new OracleInstanceInfo[policyDataList.newOracleInstanceInfoList.size()]);
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).removeInstanceFromCache(policyInfo, oracleInstanceInfoArray);
            }
        }
        policyDataList.newOracleInstanceInfoList.clear();
        policyDataList.deleteOracleInstanceInfoList.clear();
    }

    /**
     * Reverses unsaved SqlInstgrpInfo edits in the cache when clearCache is set, then clears both
     * lists.
     */
    void sqlInstanceGroupCleanup(DefaultPolicyResources policyResources, boolean clearCache, PolicyInfo policyInfo) {
        if (policyInfo == null || policyResources == null) {
            return;
        }
        PolicyData policyDataList = getPolicyData(policyInfo.getPolicyName());

        if (clearCache) {
            if (!policyDataList.deleteSqlInstanceGroupInfoList.isEmpty()) {
                SqlInstgrpInfo[] sqlInstanceGroupInfoArray = policyDataList.deleteSqlInstanceGroupInfoList.toArray(new SqlInstgrpInfo[policyDataList.deleteSqlInstanceGroupInfoList.size()]);
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).addInstanceGroupsToCache(policyInfo, sqlInstanceGroupInfoArray);
            }

            if (!policyDataList.newSqlInstanceGroupInfoList.isEmpty()) {
                SqlInstgrpInfo[] sqlInstanceGroupInfoArray = policyDataList.newSqlInstanceGroupInfoList.toArray(new SqlInstgrpInfo[policyDataList.newSqlInstanceGroupInfoList.size()]);
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).removeInstanceGroupsFromCache(policyInfo, sqlInstanceGroupInfoArray);
            }

        }

        policyDataList.newSqlInstanceGroupInfoList.clear();
        policyDataList.deleteSqlInstanceGroupInfoList.clear();

    }

    /**
     * Reverses unsaved SqlInstanceInfo edits in the cache when clearCache is set, then clears both
     * lists.
     */
    void sqlInstanceCleanup(DefaultPolicyResources policyResources, boolean clearCache, PolicyInfo policyInfo) {
        if (policyInfo == null || policyResources == null) {
            return;
        }
        PolicyData policyDataList = getPolicyData(policyInfo.getPolicyName());

        if (clearCache) {
            if (!policyDataList.deleteSqlInstanceInfoList.isEmpty()) {
                SqlInstanceInfo[] sqlInstanceInfoArray = policyDataList.deleteSqlInstanceInfoList.toArray(new SqlInstanceInfo[policyDataList.deleteSqlInstanceInfoList.size()]);
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).addInstancesToCache(policyInfo, sqlInstanceInfoArray);
            }

            if (!policyDataList.newSqlInstanceInfoList.isEmpty()) {
                SqlInstanceInfo[] sqlInstanceInfoArray = policyDataList.newSqlInstanceInfoList.toArray(new SqlInstanceInfo[policyDataList.newSqlInstanceInfoList.size()]);
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).removeInstanceFromCache(policyInfo, sqlInstanceInfoArray);
            }
        }
        policyDataList.newSqlInstanceInfoList.clear();
        policyDataList.deleteSqlInstanceInfoList.clear();
    }

    /**
     * Reverses unsaved availability-group edits in the cache when clearCache is set, then clears
     * both lists.
     */
    void sqlAvailabilityGrpCleanup(DefaultPolicyResources policyResources, boolean clearCache, PolicyInfo policyInfo) {
        if (policyInfo == null || policyResources == null) {
            return;
        }
        PolicyData policyDataList = getPolicyData(policyInfo.getPolicyName());

        if (clearCache) {
            if (!policyDataList.deleteSqlAvailabilityGrpInfoList.isEmpty()) {
                SqlAvailabilityGroupInfo[] sqlAvailabilityGroupInfoArray = policyDataList.deleteSqlAvailabilityGrpInfoList.toArray(new SqlAvailabilityGroupInfo[policyDataList.deleteSqlAvailabilityGrpInfoList
                        .size()]);
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).addAvailabilityGrpToCache(policyInfo, sqlAvailabilityGroupInfoArray);
            }

            if (!policyDataList.newSqlAvailabilityGrpInfoList.isEmpty()) {
                SqlAvailabilityGroupInfo[] sqlAvailabilityGroupInfoArray = policyDataList.newSqlAvailabilityGrpInfoList.toArray(new SqlAvailabilityGroupInfo[policyDataList.newSqlAvailabilityGrpInfoList
                        .size()]);
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).removeAvailabilityGrpFromCache(policyInfo, sqlAvailabilityGroupInfoArray);
            }

        }

        policyDataList.newSqlAvailabilityGrpInfoList.clear();
        policyDataList.deleteSqlAvailabilityGrpInfoList.clear();

    }
    /**
     * Restores the cache for unsaved client edits when clearCache is set, then clears all three
     * client lists in every case. Deleted clients are re-added one at a time, new ones are removed
     * in one batch, and updated ones are rewritten using the matching entries found in
     * policyInfo.getClients().
     */
    void clientCleanup(DefaultPolicyResources policyResources, boolean clearCache, PolicyInfo policyInfo) {
        if (policyInfo == null || policyResources == null) {
            return;
        }
        PolicyData policyDataList = getPolicyData(policyInfo.getPolicyName());

        if (policyDataList == null) {
            return;
        }
        if (clearCache) {
            // put the deleted clients back into the cache

            List<ClientInfo> deleteClientList = policyDataList.deleteClientList;
            for (ClientInfo clientInfo : deleteClientList) {
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).addClientToCache(policyInfo, clientInfo);
            }

            // remove all new clients from the cache
            if (!policyDataList.newClientsList.isEmpty()) {
                ClientInfo clients[] = policyDataList.newClientsList.toArray(new ClientInfo[policyDataList.newClientsList.size()]);
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).removeClientFromCache(policyInfo, clients);
            }
            
            if (!policyDataList.updateClientList.isEmpty()) {
                // Each updated client must have an equal entry in policyInfo's clients;
                // clientsToUpdate looks each one up with indexOf and get.
                List<ClientInfo> originalClients = new ArrayList<ClientInfo>(Arrays.asList(policyInfo.getClients()));
                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources)
                        .changeClient(policyInfo, clientsToUpdate(originalClients, policyDataList.updateClientList));

            }

        }

        policyDataList.newClientsList.clear();
        policyDataList.updateClientList.clear();
        policyDataList.deleteClientList.clear();
    }

    /**
     * Returns, for each modified client, the equal element from the original list, in the order of
     * the modified list; a client updated twice appears twice. A modified client absent from the
     * original gives indexOf -1, and get then throws.
     */
    private ClientInfo[] clientsToUpdate(List<ClientInfo> original, List<ClientInfo> modified) {
        List<ClientInfo> changedClients = new ArrayList<ClientInfo>();
        for (ClientInfo mInfo : modified) {
            changedClients.add(original.get(original.indexOf(mInfo)));
        }
        return changedClients.toArray(new ClientInfo[changedClients.size()]);
    }

    /**
     * Same lookup for schedules, taken from the map's values, so the order follows HashMap
     * iteration; each value must have an equal entry in the original list.
     */
    private ScheduleInfo[] schedulesToUpdate(List<ScheduleInfo> original, HashMap<String, ScheduleInfo> modified) {
        List<ScheduleInfo> changedSchedules = new ArrayList<ScheduleInfo>();
        for (ScheduleInfo mInfo : modified.values()) {
            changedSchedules.add(original.get(original.indexOf(mInfo)));
        }
        return changedSchedules.toArray(new ScheduleInfo[changedSchedules.size()]);
    }

    /**
     * Ends an edit session for one policy. On cancel, every list is cleared and the policy is
     * reset in the cache, which requires a non-null attributeNode; otherwise each cleanup step
     * reverses its own cache changes when clearCache is set. Attributes are then rewritten to the
     * cache if clearCache is set, and clean removes the whole record, including the NAS lists,
     * which no cleanup step touches.
     */
    void cleanAll(PolicyInfo policyInfo, DefaultPolicyResources policyResources, boolean clearCache, AttributesNode attributeNode, boolean bOnCancelButton)
            throws PortalException {

        if (bOnCancelButton)
            cleanResetAllPolicyDataLists(attributeNode.getClassNode(), policyInfo, policyResources);
        else {
            scheduleCleanup(policyResources, clearCache, policyInfo);
            clientCleanup(policyResources, clearCache, policyInfo);
            oracleInstanceCleanup(policyResources, clearCache, policyInfo);
            oracleInstanceGroupCleanup(policyResources, clearCache, policyInfo);
            sqlInstanceCleanup(policyResources, clearCache, policyInfo);
            sqlInstanceGroupCleanup(policyResources, clearCache, policyInfo);
            sqlAvailabilityGrpCleanup(policyResources, clearCache, policyInfo);
        }

        updatePolicyAttributesInCache(policyInfo, policyResources, clearCache, attributeNode);

        setFileCollectionParentNode(policyInfo.getPolicyName(), null);
        setExcludeFileCollectionParentNode(policyInfo.getPolicyName(), null);
        setIsOkPressed(policyInfo.getPolicyName(), false);
        setIsAttributeChanged(policyInfo.getPolicyName(), false);
        // After this the policy has no record; any later access creates a fresh, empty PolicyData.
        clean(policyInfo.getPolicyName());
    }
    
    /**
     * Replaces the in-memory attributes of policyInfo with those fetched from the server. On a
     * PortalException the message and stack trace are printed and policyInfo keeps its old
     * attributes.
     */
    public void updatePolicyAttributesCreatedFromWizard(PolicyInfo policyInfo, DefaultPolicyResources policyResources) {
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
        PolicyInfo[] policyInfoArray;
        try {
            policyInfoArray = policyDelegate.fetchPolicy(policyInfo.getPolicyName(), false);
            
            // An empty fetch result is not caught here and would escape as an index error.
            PolicyInfo policyInfoFromDB = policyInfoArray[0];
            policyInfo.setAttributes(policyInfoFromDB.getAttributes());
        } catch (PortalException e) {
            System.out.println("updatePolicyAttributesCreatedFromWizard() failed to reset the policy attributes in cache");
            e.printStackTrace();
        }
    }


    /**
     * Discards every pending client, schedule, OracleInstanceInfo, OracleInstanceGroupsInfo and
     * SQL change, then asks the policy friend to reset the cached policy. Clearing
     * schedulesInDataBase means the next schedule operation fetches the names from the server
     * again. A null policy or resources does nothing.
     */
    void cleanResetAllPolicyDataLists(ClassNode classNode, PolicyInfo policyInfo, DefaultPolicyResources policyResources) {
        if (policyInfo == null) {
            return;
        }

        PolicyData policyDataList = getPolicyData(policyInfo.getPolicyName());

        if (policyDataList == null || (policyResources == null)) {
            return;
        }

        policyDataList.newClientsList.clear();
        policyDataList.updateClientList.clear();
        policyDataList.deleteClientList.clear();

        policyDataList.scheduleList.clear();
        policyDataList.schedulesInDataBase.clear();

        policyDataList.newOracleInstanceInfoList.clear();
        policyDataList.deleteOracleInstanceInfoList.clear();
        policyDataList.newOracleInstanceGroupInfoList.clear();
        policyDataList.deleteOracleInstanceGroupInfoList.clear();
         
        policyDataList.newSqlInstanceInfoList.clear();
        policyDataList.deleteSqlInstanceInfoList.clear();
        policyDataList.newSqlInstanceGroupInfoList.clear();
        policyDataList.deleteSqlInstanceGroupInfoList.clear();
        policyDataList.newSqlAvailabilityGrpInfoList.clear();
        policyDataList.deleteSqlAvailabilityGrpInfoList.clear();
        
        BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).resetPolicyInCache(policyInfo);

    }

    /**
     * When clearCache is set, restores the cache for unsaved schedule edits: deleted schedules are
     * re-added one at a time, new ones are removed in one batch, and updated ones are replaced by
     * their equal entries from policyInfo.getSchedules(). Window-only entries are ignored.
     * scheduleList itself is left as it is; cleanAll's clean discards it.
     */
    void scheduleCleanup(DefaultPolicyResources policyResources, boolean clearCache, PolicyInfo policyInfo) {

        if (policyInfo == null || (policyResources == null)) {
            return;
        }

        PolicyData policyDataList = getPolicyData(policyInfo.getPolicyName());

        if (policyDataList == null) {
            return;
        }

        if (clearCache) {

            ArrayList<ScheduleInfo> newSchedulesList = new ArrayList<ScheduleInfo>();
            HashMap<String, ScheduleInfo> updateSchedulesList = new HashMap<String, ScheduleInfo>();

            for (Map.Entry<String, ScheduleWithOperation> entry : policyDataList.scheduleList.entrySet()) {
                if (entry.getValue().isNew()) {
                    newSchedulesList.add(entry.getValue().getScheduleInfo());
                } else if (entry.getValue().isUpdated()) {
                    updateSchedulesList.put(entry.getKey(), entry.getValue().getScheduleInfo());
                } else if(entry.getValue().isDeleted()){
                    //put back to delete in cache
                    BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).addScheduleToCache(policyInfo, entry.getValue().getScheduleInfo());
                }
            }

            // new schedules are removed from the cache
            if (!newSchedulesList.isEmpty()) {

                BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).removeScheduleFromCache(policyInfo, newSchedulesList.toArray(new ScheduleInfo[newSchedulesList.size()]));
            }
            // The second test cannot fail once an update was found, since that entry came from
            // scheduleList.
            if (!updateSchedulesList.isEmpty() && !policyDataList.scheduleList.isEmpty()) {
                List<ScheduleInfo> originalSchedules = new ArrayList<ScheduleInfo>(Arrays.asList(policyInfo.getSchedules()));
                ScheduleInfo[] schedulesToUpdate = schedulesToUpdate(originalSchedules, updateSchedulesList);
                for (ScheduleInfo scheduleInfo : schedulesToUpdate) {
                    BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).changeSchedule(policyInfo, scheduleInfo);
                }

            }
        }

    }
    
    /**
     * Runs the storage-unit listing against the delegate for the view's subject and server, while
     * the command's own serverName is set from the argument. Return code 227 produces the
     * no-storage-units warning and any other non-zero code produces an error naming the server,
     * the code and the command's message; dialogs appear only when showErrorMessage is true. The
     * command is returned in every case.
     */
    StorageUnitDataProvider refreshStorageUnitList(boolean showErrorMessage, String serverName, BackupPoliciesView activeView) {
        ListStorageUnitsCommand listStorageUnits = new ListStorageUnitsCommand();
        listStorageUnits.serverName = serverName;
        listStorageUnits.execCommand(DelegateControl.getServerDelegate(activeView.getUIArgumentSupplier().getSubject(), activeView.getUIArgumentSupplier().getServerName()));
        if (listStorageUnits.returnCode == 227) {
            if (showErrorMessage) {
                ErrorDisplayUtil.showErrorMessage(
                        activeView,
                        SharedUtil.format(BackupPoliciesManager.NO_STORAGE_UNITS_DEFINED_MSG, listStorageUnits.serverName),
                        BackupPoliciesManager.WARNING_TITLE);
            }
        } else if (listStorageUnits.returnCode != 0) {
            if (showErrorMessage) {
                ErrorDisplayUtil.showErrorMessage(activeView,
                        SharedUtil.format(BackupPoliciesManager.CANT_GET_STORAGE_UNIT_INFO_MSG,
                        new String[]{listStorageUnits.serverName, String.valueOf(listStorageUnits.returnCode), listStorageUnits.commandErrorMessage}));
            }
        }
        return listStorageUnits;

    }

    /**
     * Returns the retention level list, or null if building it failed. Failures are printed and
     * logged unless the current thread has been interrupted, in which case they pass silently.
     * When statusCode is 25 and the exception has no message, CANNOT_CONNECT_ON_SOCKET_MSG is
     * written into the exception before logging.
     */
    RetentionLevelList getRetentionLevelList(String serverName, UIArgumentSupplier argumentSupplier, BackupPoliciesMessageLogger logger, boolean update) {
        RetentionLevelList retLevelList = null;
        try {
            retLevelList = RetentionLevelList.getInstance(argumentSupplier.getSubject(), serverName, update);
        } catch (ServerException e) {
            if (!Thread.currentThread().isInterrupted()) {
                System.out.println("BackupPolicyManagerHelper -> getRetentionLevelList(): ServerException while building"
                        + " retention level list: " + e.getErrorMsg(true));
                logger.logMessage(0, SharedUtil.format(BackupPoliciesManager.CANT_GET_RETLEVEL_MSG, e.getErrorMsg()));
            }

        } catch (NBUCommandExecutionException ee) {
            if (!Thread.currentThread().isInterrupted()) {
                System.out.println("BackupPolicyManagerHelper -> getRetentionLevelList(): "
                        + "NBUCommandExecutionException while building retention level list: " + ee.getMessage());

                if ((ee.errorMessage == null || ee.errorMessage.length() == 0) && ee.statusCode == 25) {
                    ee.errorMessage = LocalizedString.CANNOT_CONNECT_ON_SOCKET_MSG;
                }
                logger.logMessage(0, SharedUtil.format(BackupPoliciesManager.CANT_GET_RETLEVEL_MSG, ee.errorMessage));
            }
        }
        return retLevelList;
    }

    /**
     * Builds and fills a manual-backup dialog for the policy node without showing it; only the
     * automatic backup schedule names are offered, and the client names come from the caller.
     */
    ManualBackupDialog createManualBackupDialog(ClassNode node, BackupPoliciesView activeView, int clientListType, String[] clients) {
        ManualBackupDialog manualBackupDialog = new ManualBackupDialog(activeView.getFrame(), clientListType);
        DefaultPolicyResources policyResources = ((DefaultPolicyResources) node.getPolicyResources());
        manualBackupDialog.setTitle(BackupPoliciesManager.MANUAL_BACKUP_TITLE);
        manualBackupDialog.setClassName(node.getNodeString());
        manualBackupDialog.setPolicyType(node.getClassType());
        manualBackupDialog.setServerName(policyResources.getServerName());
        manualBackupDialog.setSchedules(node.getSchedules().getAutomaticBackupScheduleNames());
        manualBackupDialog.setClients(clients);
        return manualBackupDialog;
    }

    /**
     * Returns null when there is no active view, since the dialog needs the view's frame as its
     * owner.
     */
    NewClassDialog getNewClassDialog(BackupPoliciesView activeView) {
        if (activeView == null) {
            return null;
        }

        NewClassDialog newClassDialog = new NewClassDialog(activeView.getFrame());

        return newClassDialog;
    }

    /**
     * For each policy's client list, removes every client whose attributes use a virtual machine
     * and returns one message per removed client, using the discovery-host message when the policy
     * supports discovery. The map's lists are changed in place. Removals are collected first and
     * done after the iteration, which avoids changing a list while iterating over it.
     */
    ArrayList<String> validateChangeNode(HashMap<String, ArrayList<ClientNode>> mapClientNodes) {
        Map.Entry<String, ArrayList<ClientNode>> pairs = null;
        Iterator<Map.Entry<String, ArrayList<ClientNode>>> policyIterator = mapClientNodes.entrySet().iterator();

        ArrayList<String> errorList = new ArrayList<String>();

        while (policyIterator.hasNext()) {
            Iterator<ClientNode> clientIterator;
            ArrayList<ClientNode> removeClients = new ArrayList<ClientNode>();

            pairs = policyIterator.next();
            clientIterator = pairs.getValue().iterator();

            while (clientIterator.hasNext()) {
                ClientNode node = clientIterator.next();

                AttributesNode attributes = node.getAttributes();
                PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();

                if (attributes.isUseVirtualMachine() && policyInfo.getAttributes().isDiscoverySupported()) {
                    errorList.add(node.getClientName() + ": " + BackupPoliciesManager.VM_CLIENT_CANNOT_CHANGE_DISCOVERY_HOST);
                    removeClients.add(node);
                } else if (attributes.isUseVirtualMachine()) {
                    errorList.add(node.getClientName() + ": " + BackupPoliciesManager.VM_CLIENT_CANNOT_CHANGE);
                    removeClients.add(node);
                }
            }

            Iterator<ClientNode> removeIterator = removeClients.iterator();
            while (removeIterator.hasNext()) {
                pairs.getValue().remove(removeIterator.next());
            }
        }
        return errorList;

    }

    /**
     * Single-node form of the check: shows the matching error dialog and returns false for a
     * virtual-machine client, returns true otherwise, and returns false without a dialog when node
     * or view is null.
     */
    boolean validateChangeNode(ClientNode node, BackupPoliciesView activeView) {
        if (node == null || activeView == null) {
            return false;
        }

        AttributesNode attributes = node.getAttributes();
        PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();

        if (attributes.isUseVirtualMachine() && policyInfo.getAttributes().isDiscoverySupported()) {
            ErrorDisplayUtil.showErrorMessage(activeView, BackupPoliciesManager.VM_CLIENT_CANNOT_CHANGE_DISCOVERY_HOST);
            return false;
        } else if (attributes.isUseVirtualMachine()) {
            ErrorDisplayUtil.showErrorMessage(activeView, BackupPoliciesManager.VM_CLIENT_CANNOT_CHANGE);
            return false;
        }

        return true;
    }

    /**
     * Writes the node's policy attributes to the server with the flag set to false, then copies
     * the node's attribute info into the cache through the policy friend.
     */
    public void savePoliciesToDB(BackupPolicyNode node, DefaultPolicyResources policyResources, IPolicyDelegate policyDelegate)
            throws PortalException {
        PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
        policyDelegate.updatePolicyAttributes(policyInfo, policyResources.getServerName(), false);
        BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources).changePolicyAttributesToCache(policyInfo,
                ((AttributesNodeInfoModel) node.getAttributes().getModel()).getInfo());
    }
    
    /**
     * Builds one PolicyAttrInfo holding the attribute values that all given nodes share, using
     * reflection over PolicyAttrInfo's declared fields minus unUsedClassProperties. Fields equal
     * on every node are copied from the first node; differing String[] fields get the
     * DIFF_ATTR_VALUE marker, and other differing fields keep the value a new PolicyAttrInfo
     * starts with. rulesMap is rebuilt along the way for mergeAttributeRule. nodes must not be
     * empty.
     */
    public PolicyAttrInfo mergeAttributeInfos(BackupPolicyNode[] nodes) throws PortalException,IllegalArgumentException,IllegalAccessException {
        PolicyAttrInfo commonInfo = new PolicyAttrInfo();
        ArrayList<Field> fields = filterClassProperties(PolicyAttrInfo.class.getDeclaredFields(),unUsedClassProperties);
        if (rulesMap == null) {
            rulesMap = new HashMap<Integer, ClassAttributeRule>();
        } else {
            rulesMap.clear();
        }
        PolicyAttrInfo[] infos = new PolicyAttrInfo[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            infos[i] = ((AttributesNodeInfoModel) nodes[i].getAttributes().getModel()).getInfo();
            int policyType = nodes[i].getAttributes().getClassType();
            // The first node of each policy type supplies that type's rule; later nodes of the
            // same type are not consulted.
            if (!rulesMap.containsKey(policyType)) {
                rulesMap.put(policyType, nodes[i].getAttributes().getRule());
            }
        }

        //Compare PolicyAttr fields and set common values to mergeInfo
        for (Field field : fields) {
            boolean oldAccessible = field.isAccessible();
            field.setAccessible(true);
            // Field types other than int, String, boolean, long and String[] always compare as
            // equal, so they are copied from the first node.
            if (compareValues(field,infos)) {
                field.set(commonInfo, field.get(infos[0]));
            } else {
                if (field.getType() == String[].class) {
                    field.set(commonInfo, new String[] {DIFF_ATTR_VALUE});
                }

                field.setAccessible(oldAccessible);
            }
        }
        return commonInfo;
    }
    
    /**
     * True when the field holds the same value in every argument. Each value is compared with the
     * one before it, which for these equality tests gives the same result as comparing all of them
     * with the first. args must hold at least one element.
     */
    private boolean compareValues(Field field, PolicyAttrInfo... args) throws IllegalArgumentException,IllegalAccessException {
        boolean equal = true;
        Class type = field.getType();
        
        if (type == int.class) {

            int tmp = (int) field.get(args[0]);
            for (PolicyAttrInfo arg : args) {
                if (tmp != (int) field.get(arg)) {
                    equal = false;
                    return equal;
                }
                tmp = (int) field.get(arg);
            }
            return equal;

        }
        if (type == String.class) {

            String tmp = (String) field.get(args[0]);
            for (PolicyAttrInfo arg : args) {
                // Two nulls count as equal and are skipped; a null next to a non-null value, or
                // two unequal strings, counts as a difference. Example: "a", "a", null gives
                // false.
                if (tmp != null || (String) field.get(arg) != null) {
                    if (tmp == null && (String) field.get(arg) != null) {
                        equal = false;
                        return equal;
                    }
                    if (!tmp.equals((String) field.get(arg))) {
                        equal = false;
                        return equal;
                    }
                    tmp = (String) field.get(arg);
                }
            }
        }
        if (type == boolean.class) {

            boolean tmp = (boolean) field.get(args[0]);
            for (PolicyAttrInfo arg : args) {
                // XOR is true exactly when the two booleans differ.
                if (tmp ^ (boolean) field.get(arg)) {
                    equal = false;
                    return equal;
                }
                tmp = (boolean) field.get(arg);
            }
            return equal;

        }
        if (type == long.class) {

            long tmp = (long) field.get(args[0]);
            for (PolicyAttrInfo arg : args) {
                if (tmp != (long) field.get(arg)) {
                    equal = false;
                    return equal;
                }
                tmp = (long) field.get(arg);
            }
            return equal;

        }
        // Whole arrays are compared element by element. Example: ["a","b"] and ["a","c"] are
        // different. Two empty arrays count as equal.
        if (type == String[].class) {

            // Compared with Arrays.equals, so both order and content must match; two nulls also
            // count as equal.
            String[] tmp = (String[]) field.get(args[0]);
            for (PolicyAttrInfo arg : args) {
                if (!Arrays.equals(tmp, (String[]) field.get(arg))) {
                    equal = false;
                    return equal;
                }
            }

        }

        return equal;
    }
    
    /**
     * Keeps fields whose exact name is not in propertyList, preserving their order.
     */
    private ArrayList<Field> filterClassProperties(Field[] fields, List<String> propertyList) {
        ArrayList<Field> filteredList = new ArrayList<Field>();

        for (Field field : fields) {
            if (!propertyList.contains(field.getName())) {
                filteredList.add(field);
            }
        }
        return filteredList;
    }
    
    /**
     * Builds a ClassAttributeRule shared by all rules in rulesMap, skipping static fields. A
     * boolean field is true only if it is true in every rule; an int field keeps its common value
     * or becomes 0; an int[] field keeps the first rule's array when all agree, or otherwise gets
     * DEFAULT_VALUES. Fields of other types keep the constructor's value. mergeAttributeInfos must
     * have filled rulesMap first.
     */
    public ClassAttributeRule mergeAttributeRule() throws IllegalArgumentException,IllegalAccessException {
        ClassAttributeRule commonRule = new ClassAttributeRule();
        Field[] fields = ClassAttributeRule.class.getDeclaredFields();
        for (Field field : fields) {
            if(Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            boolean oldAccessible = field.isAccessible();
            field.setAccessible(true);
            if (field.getType() == boolean.class) {
                field.set(commonRule, compareBooleanRuleValue(field));
            } else if (field.getType() == int.class) {
                field.set(commonRule, compareIntRuleValue(field));
            } else if (field.getType() == int[].class) {
                field.set(commonRule, compareIntArrayRuleValue(field));
            }
            field.setAccessible(oldAccessible);
        }
        return commonRule;
    }
    
    /**
     * Compares each later rule's array with the first one over the first array's length, so later
     * arrays must be at least that long. When all match, the first rule's own array object is
     * returned, so writing into the result changes that rule.
     */
    private int[] compareIntArrayRuleValue(Field field) throws IllegalArgumentException,IllegalAccessException {
        Iterator iterator = rulesMap.keySet().iterator();
        boolean equal = true;
        int[] tmp = (int[]) field.get(rulesMap.get(iterator.next()));
        while (iterator.hasNext()) {                         
            int[] tmp1 = (int[]) field.get(rulesMap.get(iterator.next()));
            for (int i = 0; i < tmp.length; i++) {
                if (tmp[i] != tmp1[i]) {
                    equal = false;
                    break;
                }
            }
        } 
        if (equal) {
            return tmp;
        }
        return DEFAULT_VALUES;
    }
    
    /**
     * Logical AND over every rule, starting from the first. Example: true, true, false gives
     * false; a single rule returns its own value.
     */
    private boolean compareBooleanRuleValue(Field field) throws IllegalArgumentException,IllegalAccessException {
        Iterator iterator = rulesMap.keySet().iterator();
        boolean tmp = (boolean) field.get(rulesMap.get(iterator.next()));
        while (iterator.hasNext()) {
            if (tmp) {
                if (!(boolean) field.get(rulesMap.get(iterator.next()))) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return tmp;
    }
    
    /**
     * Field.get boxes the int, hence the Integer casts. Example: values 3, 3, 5 give 0; a single
     * rule returns its own value.
     */
    private int compareIntRuleValue(Field field) throws IllegalArgumentException,IllegalAccessException {
        Iterator iterator = rulesMap.keySet().iterator();
        int tmp = 0;
        tmp = ((Integer) field.get(rulesMap.get(iterator.next())));
        while (iterator.hasNext()) {
            if (tmp != ((Integer) field.get(rulesMap.get(iterator.next())))) {
                return 0;
            }
        }
        return tmp;
    }
    

    /**
     * Fetches the named policy through the portal for the node's resources.
     */
    PolicyInfo[] getPolicy(String policyName, BackupPolicyNode node) throws PortalException {

        DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
        return BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources).getPolicy(policyName, false);
    }
	public PolicyInfo correctPolicyDefination(PolicyInfo policyInfo, DefaultPolicyResources policyResources) throws PortalException {
		// Gets the corrected policy and schedule definition from the master server. Schedules no longer present
		// there are dropped from policyInfo and schedules only present there are appended.
		IPolicyPortal portal=BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources);
		// A null answer leaves the caller's policy untouched and returns it as it is.
		PolicyInfo correctedInfo = portal.correctClassAndSchedDef(policyInfo);
		if (correctedInfo == null) {
			return policyInfo;
		}
		List<ScheduleInfo> oldScheduleList = new ArrayList<ScheduleInfo>(Arrays.asList(policyInfo.getSchedules()));
		List<ScheduleInfo> newScheduleList = new ArrayList<ScheduleInfo>(Arrays.asList(correctedInfo.getSchedules()));
		// Keeps the old ScheduleInfo objects, in their old order, for schedules that are still
		// present by equals in the corrected definition.
		oldScheduleList.retainAll(newScheduleList);
		// What remains in newScheduleList are the corrected schedules that the old list did not
		// have.
		newScheduleList.removeAll(oldScheduleList);
		// Example: old [A,B,C] and corrected [B,C,D] give [B,C,D], where B and C are the old
		// objects and D is the corrected one. Only the schedules are taken over; the rest of
		// correctedInfo is not copied.
		oldScheduleList.addAll(newScheduleList);
		policyInfo.setSchedules(oldScheduleList.toArray(new ScheduleInfo[oldScheduleList.size()]));

		return policyInfo;
	}

}
