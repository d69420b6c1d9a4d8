/*
 * Collects, per deployment policy name, the client and schedule edits made in the policy dialogs,
 * and later either writes them to the server through the policy portal or rolls them back in the
 * cache through the portal friend. The single enum instance holds a map from policy name to
 * PolicyData; an entry is created on first access and dropped only by cleanAll. Schedule edits go
 * through the add*List methods, which first read the names of the policy's stored schedules so
 * that each ScheduleWithOperation can tell a stored schedule from a new one. On save,
 * clientProcessing and scheduleProcessing run the write steps in a fixed order, each copying the
 * generation left in the policy attributes back onto the AttributesNode. cleanAll ends the cycle
 * for a policy, undoing cached changes if asked and discarding its pending data.
 */
package vrts.nbu.admin.deploymentmgmt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.dialogs.ManualDeploymentDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.NewClassDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyPortalFriend;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.IDeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.intf.IDeploymentPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * Helper for DeploymentPoliciesManager. Keeps track, per deployment policy,
 * of the changes made in the policy dialogs that are not yet written
 * (clients and schedules added, changed or deleted, schedule windows), writes
 * them to the database when the user saves, and undoes them in the cache when
 * the user cancels.
 */
public enum DeploymentPolicyManagerHelper {
    /**
     * Single shared instance. Pending edits are kept per policy name until cleanAll drops them.
     */
    INSTANCE;

    /**
     * Keyed by policy name. getPolicyData adds an entry on any lookup, plain flag reads included,
     * and only cleanAll removes one, so pending edits last until that call.
     */
    private Map<String, PolicyData> policyDataMap = new HashMap<String, PolicyData>();

    /**
     * A pending operation on one schedule. At most one of new, update or delete is set at a time.
     * isScheduleInDB tells whether the schedule was stored in the database when last checked.
     */
    public class ScheduleWithOperation {

        /**
         * Names the PolicyData whose stored schedule list checkIfScheduleExistsInDB consults.
         */
        private String policyName = "";
        /**
         * Stays null for an entry created from a schedule window alone until an add or delete call
         * supplies the schedule; the write and undo loops skip entries whose info is null.
         */
        private ScheduleInfo scheduleInfo = null;
        private ScheduleWindowInfo scheduleWindowInfo = null;
        private boolean bIsNew = false;
        private boolean bIsDelete = false;
        private boolean bIsUpdate = false;
        /**
         * Only ever switched from false to true, so once a name is found among the stored
         * schedules the entry keeps counting as stored even if its info is later replaced.
         */
        private boolean bScheduleInDB = false;

        /**
         * Must run after getPolicySchedulesFromDB has filled the stored names for the policy;
         * otherwise the check finds nothing and the schedule is treated as never stored. All flags
         * start false, so callers set the operation afterwards.
         */
        ScheduleWithOperation(DefaultPolicyResources policyResources, DeploymentPolicyInfo policy, ScheduleInfo info) {
            policyName = policy.getPolicyName();
            scheduleInfo = info;
            checkIfScheduleExistsInDB(info.getScheduleName());
        }

        ScheduleWithOperation(DefaultPolicyResources policyResources, DeploymentPolicyInfo policy, String name) {
            policyName = policy.getPolicyName();
            checkIfScheduleExistsInDB(name);
        }

        /**
         * A null name leaves the flag as it was; the lookup goes through the enclosing instance's
         * getPolicyData, so it sees the same list that synchScheduleInDatabase updates.
         */
        private void checkIfScheduleExistsInDB(String name) {
            if (name != null && getPolicyData(policyName).schedulesInDataBase.contains(name)) {
                bScheduleInDB = true;
            }
        }

        /**
         * Overwrites all three flags together; callers pass at most one true, and all false marks
         * the operation as written.
         */
        void updateScheduleOperation(boolean bNew, boolean bUpdate, boolean bDelete) {
            bIsNew = bNew;
            bIsUpdate = bUpdate;
            bIsDelete = bDelete;
        }

        public ScheduleInfo getScheduleInfo() {
            return scheduleInfo;
        }

        /**
         * Re-runs the stored check with the new schedule's name, which matters for an entry that
         * had no info before.
         */
        void setScheduleInfo(ScheduleInfo scheduleInfo) {
            this.scheduleInfo = scheduleInfo;
            checkIfScheduleExistsInDB(scheduleInfo.getScheduleName());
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

        void setScheduleWindowInfo(ScheduleWindowInfo scheduleWindowInfo) {
            this.scheduleWindowInfo = scheduleWindowInfo;
        }
    }

    /**
     * Pending, not yet written edits for one policy. Each new/delete client list pair is kept
     * disjoint by the add methods.
     */
    private class PolicyData {
        boolean isAttributeChanged = false;
        boolean isOkPressed = false;
        /**
         * newClientsList and deleteClientList are compared with ClientInfo equality; the add
         * methods keep a client out of both at once.
         */
        List<ClientInfo> newClientsList = new ArrayList<ClientInfo>();
        List<ClientInfo> deleteClientList = new ArrayList<ClientInfo>();
        /**
         * No duplicate check: the same client may be queued more than once and is then sent that
         * many times in one update call.
         */
        List<ClientInfo> updateClientList = new ArrayList<ClientInfo>();
        /**
         * Keyed by schedule name; holds at most one pending operation and one pending window per
         * schedule.
         */
        HashMap<String, ScheduleWithOperation> scheduleList = new HashMap<String, ScheduleWithOperation>();
        /**
         * Names of the schedules the server holds, filled lazily by getPolicySchedulesFromDB and
         * kept in step by synchScheduleInDatabase after each write.
         */
        List<String> schedulesInDataBase = new ArrayList<String>();
    }

    /**
     * Never returns null: a policy without pending edits gets an empty PolicyData.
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
     * Reads the names of the policy's schedules stored in the database, while none are known.
     */
    private void getPolicySchedulesFromDB(DefaultPolicyResources policyResources, String policyName) {
        // The stored-names list doubles as the already-read marker: a non-empty list skips the
        // server call, so a policy with no stored schedules is read again on each call.
        PolicyData data = getPolicyData(policyName);
        // With null resources nothing is read, and unless the names were read earlier, every new
        // ScheduleWithOperation for the policy counts as not stored.
        if (!data.schedulesInDataBase.isEmpty() || policyResources == null) {
            return;
        }
        try {
            DeploymentPolicyInfo[] policies = getDelegate(policyResources).fetchDeploymentPolicy(policyName);
            // Only the first policy returned is used; a missing schedule array leaves the list
            // empty.
            if (policies != null && policies.length > 0 && policies[0].getSchedules() != null) {
                for (ScheduleInfo info : policies[0].getSchedules()) {
                    data.schedulesInDataBase.add(info.getScheduleName());
                }
            }
        } catch (PortalException e) {
            // A failed read is printed and swallowed; the list stays empty, so the next schedule
            // edit tries again.
            e.printStackTrace();
        }
    }

    private static IDeploymentPolicyDelegate getDelegate(DefaultPolicyResources policyResources) {
        // Reads go through the server portal for the resources' subject and server name, while
        // writes use getPortal and cache-only changes use getFriend.
        return PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName())
                .getDeploymentPolicyDelegate();
    }

    private static IDeploymentPolicyPortal getPortal(DefaultPolicyResources policyResources) {
        return DeploymentPoliciesManager.sharedInstance().getPolicyPortal(policyResources);
    }

    private static DeploymentPolicyPortalFriend getFriend(DefaultPolicyResources policyResources) {
        return DeploymentPoliciesManager.getPolicyFriend(policyResources);
    }

    private static DeploymentPolicyInfo getPolicyInfo(AttributesNode attributesNode) {
        // Assumes the node's class node model is a ClassNodeInfoModel; any other model throws
        // ClassCastException.
        return ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
    }

    // ---------------------------------------------------------------- flags

    public boolean isOkPressed(String policyName) {
        return getPolicyData(policyName).isOkPressed;
    }

    public void setIsOkPressed(String policyName, boolean isOKPressed) {
        getPolicyData(policyName).isOkPressed = isOKPressed;
    }

    public boolean isAttributeChanged(String policyName) {
        return getPolicyData(policyName).isAttributeChanged;
    }

    public void setIsAttributeChanged(String policyName, boolean isAttributeChanged) {
        getPolicyData(policyName).isAttributeChanged = isAttributeChanged;
    }

    // ---------------------------------------------------------------- clients

    /**
     * Adding a client with a pending delete cancels that delete; otherwise it is queued once.
     */
    public void addClientToNewList(String policyName, ClientInfo clientInfo) {
        // Example: deleting client A and then adding it back only removes the queued delete, so
        // save sends nothing for A.
        PolicyData data = getPolicyData(policyName);
        if (data.deleteClientList.contains(clientInfo)) {
            data.deleteClientList.remove(clientInfo);
        } else if (!data.newClientsList.contains(clientInfo)) {
            data.newClientsList.add(clientInfo);
        }
    }

    /**
     * Deleting a client with a pending add cancels the add; otherwise the delete is queued.
     */
    public void addClientToDeleteList(String policyName, ClientInfo clientInfo) {
        PolicyData data = getPolicyData(policyName);
        // Example: adding client B and deleting it before save leaves B in neither list, so B is
        // never written.
        if (data.newClientsList.contains(clientInfo)) {
            data.newClientsList.remove(clientInfo);
        } else if (!data.deleteClientList.contains(clientInfo)) {
            data.deleteClientList.add(clientInfo);
        }
    }

    public void addClientToUpdateList(String policyName, ClientInfo clientInfo) {
        getPolicyData(policyName).updateClientList.add(clientInfo);
    }

    void addClientToDB(AttributesNode attributesNode) throws PortalException {
        DeploymentPolicyInfo policyInfo = getPolicyInfo(attributesNode);
        List<ClientInfo> newClientsList = getPolicyData(policyInfo.getPolicyName()).newClientsList;
        // An empty list returns before touching generations, so the node's generation is
        // unchanged.
        if (newClientsList.isEmpty()) {
            return;
        }
        // Seeds the policy attributes with the node's generation before the first write.
        policyInfo.getAttributes().setGeneration(attributesNode.getGeneration());
        IDeploymentPolicyPortal portal = getPortal((DefaultPolicyResources) attributesNode.getPolicyResources());
        for (ClientInfo clientInfo : newClientsList) {
            portal.createClient(policyInfo, clientInfo);
            // One create call per client; the generation left in policyInfo after each call is
            // copied to the node.
            attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
        }
        // Reached only if every create returned; if one throws, the exception propagates and the
        // whole list, clients already created included, stays queued.
        newClientsList.clear();
    }

    void updateClientToDB(AttributesNode attributesNode) throws PortalException {
        DeploymentPolicyInfo policyInfo = getPolicyInfo(attributesNode);
        List<ClientInfo> updateClientList = getPolicyData(policyInfo.getPolicyName()).updateClientList;
        if (updateClientList.isEmpty()) {
            return;
        }
        policyInfo.getAttributes().setGeneration(attributesNode.getGeneration());
        getPortal((DefaultPolicyResources) attributesNode.getPolicyResources()).updateClient(policyInfo,
                updateClientList.toArray(new ClientInfo[updateClientList.size()]));
        attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
        updateClientList.clear();
    }

    void deleteClientsToDB(AttributesNode attributesNode) throws PortalException {
        DeploymentPolicyInfo policyInfo = getPolicyInfo(attributesNode);
        List<ClientInfo> deleteClientList = getPolicyData(policyInfo.getPolicyName()).deleteClientList;
        if (deleteClientList.isEmpty()) {
            return;
        }
        // Sends every queued delete in one call and copies the resulting generation to the node.
        getPortal((DefaultPolicyResources) attributesNode.getPolicyResources()).deleteClient(policyInfo,
                deleteClientList.toArray(new ClientInfo[deleteClientList.size()]));
        attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
        deleteClientList.clear();
    }

    /** Writes the pending client changes: adds, then updates, then deletes. */
    void clientProcessing(AttributesNode attributesNode) throws PortalException {
        // Each step reads or sets the node's generation, so running them in sequence carries it
        // forward; an exception in one step stops the later ones and leaves their lists queued.
        addClientToDB(attributesNode);
        updateClientToDB(attributesNode);
        deleteClientsToDB(attributesNode);
    }

    // ---------------------------------------------------------------- schedules

    public void addScheduleToNewList(DefaultPolicyResources policyResource, DeploymentPolicyInfo policy,
                                     ScheduleInfo scheduleInfo) {
        // Must come before a ScheduleWithOperation is built, since its constructor checks the
        // stored names.
        getPolicySchedulesFromDB(policyResource, policy.getPolicyName());
        HashMap<String, ScheduleWithOperation> scheduleList = getPolicyData(policy.getPolicyName()).scheduleList;
        ScheduleWithOperation operation = scheduleList.get(scheduleInfo.getScheduleName());
        if (operation != null) {
            // An existing entry keeps its flags and only has its schedule content replaced, except
            // in the case below.
            operation.setScheduleInfo(scheduleInfo);
            // Example: stored schedule Daily is deleted and then added again with new settings;
            // the entry becomes an update, so save calls updateSchedule rather than deleting and
            // recreating it.
            if (operation.isScheduleInDB() && operation.isDeleted()) {
                // deleted and added again: it is a change of the stored schedule
                operation.updateScheduleOperation(false, true, false);
            }
        } else {
            operation = new ScheduleWithOperation(policyResource, policy, scheduleInfo);
            // A fresh entry is always marked new, whatever the stored check found.
            operation.updateScheduleOperation(true, false, false);
            scheduleList.put(scheduleInfo.getScheduleName(), operation);
        }
    }

    public void addScheduleToDeleteList(DefaultPolicyResources policyResource, DeploymentPolicyInfo policy,
                                        ScheduleInfo scheduleInfo) {
        if (scheduleInfo == null) {
            return;
        }
        getPolicySchedulesFromDB(policyResource, policy.getPolicyName());
        HashMap<String, ScheduleWithOperation> scheduleList = getPolicyData(policy.getPolicyName()).scheduleList;
        ScheduleWithOperation operation = scheduleList.get(scheduleInfo.getScheduleName());
        if (operation == null) {
            operation = new ScheduleWithOperation(policyResource, policy, scheduleInfo);
            scheduleList.put(scheduleInfo.getScheduleName(), operation);
        } else if (operation.getScheduleInfo() == null) {
            operation.setScheduleInfo(scheduleInfo);
        }
        // Any pending window for the schedule is dropped so it is not written for a schedule that
        // is going away.
        removeScheduleWindowFromList(policyResource, policy, scheduleInfo.getScheduleName());
        // Example: a schedule added and deleted in the same session is not stored, so its entry is
        // removed and save writes nothing for it; a stored one is marked for delete.
        if (operation.isScheduleInDB()) {
            operation.updateScheduleOperation(false, false, true);
        } else {
            // never stored: forgetting it is enough
            scheduleList.remove(scheduleInfo.getScheduleName());
        }
    }

    public void addScheduleToUpdateList(DefaultPolicyResources policyResource, DeploymentPolicyInfo policy,
                                        ScheduleInfo scheduleInfo) {
        getPolicySchedulesFromDB(policyResource, policy.getPolicyName());
        HashMap<String, ScheduleWithOperation> scheduleList = getPolicyData(policy.getPolicyName()).scheduleList;
        ScheduleWithOperation operation = scheduleList.get(scheduleInfo.getScheduleName());
        // An existing new entry stays new, so the later create sends the latest content; an
        // existing entry that is neither stored nor new keeps its flags.
        if (operation != null) {
            operation.setScheduleInfo(scheduleInfo);
            if (operation.isScheduleInDB()) {
                operation.updateScheduleOperation(false, true, false);
            } else if (operation.isNew()) {
                operation.updateScheduleOperation(true, false, false);
            }
        } else {
            operation = new ScheduleWithOperation(policyResource, policy, scheduleInfo);
            // With no entry, only a stored schedule is recorded as an update; a schedule that is
            // neither stored nor pending gets no entry.
            if (operation.isScheduleInDB()) {
                operation.updateScheduleOperation(false, true, false);
                scheduleList.put(scheduleInfo.getScheduleName(), operation);
            }
        }
    }

    public void addScheduleWindowToList(DefaultPolicyResources policyResource, DeploymentPolicyInfo policy,
                                        ScheduleWindowInfo scheduleWindowInfo) {
        getPolicySchedulesFromDB(policyResource, policy.getPolicyName());
        HashMap<String, ScheduleWithOperation> scheduleList = getPolicyData(policy.getPolicyName()).scheduleList;
        // Keyed by the window's own schedule name; a later window for the same schedule replaces
        // the earlier one.
        ScheduleWithOperation operation = scheduleList.get(scheduleWindowInfo.getScheduleName());
        if (operation == null) {
            // A window-only entry has no ScheduleInfo and no flags set, so only
            // updateScheduleWindowToDB writes it.
            operation = new ScheduleWithOperation(policyResource, policy, scheduleWindowInfo.getScheduleName());
            scheduleList.put(scheduleWindowInfo.getScheduleName(), operation);
        }
        operation.setScheduleWindowInfo(scheduleWindowInfo);
    }

    /** Drops the pending window of the schedule; the schedule's own pending change stays. */
    void removeScheduleWindowFromList(DefaultPolicyResources policyResource, DeploymentPolicyInfo policy,
                                      String scheduleName) {
        ScheduleWithOperation operation = getPolicyData(policy.getPolicyName()).scheduleList.get(scheduleName);
        if (operation != null) {
            operation.setScheduleWindowInfo(null);
        }
    }

    /** Keeps the list of stored schedule names in step with what was just written. */
    private void synchScheduleInDatabase(DeploymentPolicyInfo policy, ScheduleWithOperation operation) {
        ScheduleInfo schedule = operation.getScheduleInfo();
        if (schedule == null) {
            return;
        }
        List<String> inDataBase = getPolicyData(policy.getPolicyName()).schedulesInDataBase;
        // Reads the flags, so callers run it before clearing them with
        // updateScheduleOperation(false, false, false); the contains check keeps each name in the
        // list once.
        if (operation.isNew() || operation.isUpdated()) {
            if (!inDataBase.contains(schedule.getScheduleName())) {
                inDataBase.add(schedule.getScheduleName());
            }
        } else if (operation.isDeleted()) {
            inDataBase.remove(schedule.getScheduleName());
        }
    }

    void addScheduleToDB(DefaultPolicyResources policyResource, AttributesNode attributesNode) throws PortalException {
        DeploymentPolicyInfo policy = getPolicyInfo(attributesNode);
        IDeploymentPolicyPortal portal = getPortal(policyResource);
        // Only new entries that have info are created, one call each, with the generation copied
        // to the node after each.
        for (ScheduleWithOperation operation : getPolicyData(policy.getPolicyName()).scheduleList.values()) {
            if (operation.isNew() && operation.getScheduleInfo() != null) {
                portal.createSchedule(policy, operation.getScheduleInfo());
                attributesNode.setGeneration(policy.getAttributes().getGeneration());
                synchScheduleInDatabase(policy, operation);
                // Clearing the flags keeps a second save from creating the schedule again; the
                // entry stays in the map, so its pending window is still written by the window
                // step.
                operation.updateScheduleOperation(false, false, false);
            }
        }
    }

    void updateScheduleToDB(DefaultPolicyResources policyResource, AttributesNode attributesNode) throws PortalException {
        DeploymentPolicyInfo policy = getPolicyInfo(attributesNode);
        IDeploymentPolicyPortal portal = getPortal(policyResource);
        for (ScheduleWithOperation operation : getPolicyData(policy.getPolicyName()).scheduleList.values()) {
            // Requires the entry to be marked stored as well as updated; an update on an entry not
            // marked stored is not sent.
            if (operation.isUpdated() && operation.isScheduleInDB() && operation.getScheduleInfo() != null) {
                portal.updateSchedule(policy, operation.getScheduleInfo());
                attributesNode.setGeneration(policy.getAttributes().getGeneration());
                synchScheduleInDatabase(policy, operation);
                operation.updateScheduleOperation(false, false, false);
            }
        }
    }

    void deleteScheduleToDB(DefaultPolicyResources policyResource, AttributesNode attributesNode) throws PortalException {
        DeploymentPolicyInfo policy = getPolicyInfo(attributesNode);
        HashMap<String, ScheduleWithOperation> scheduleList = getPolicyData(policy.getPolicyName()).scheduleList;
        List<ScheduleInfo> deleteSchedules = new ArrayList<ScheduleInfo>();
        List<String> names = new ArrayList<String>();
        // Names are collected and removed after the loop because removing from scheduleList while
        // iterating its entry set would throw ConcurrentModificationException.
        for (Map.Entry<String, ScheduleWithOperation> entry : scheduleList.entrySet()) {
            ScheduleWithOperation operation = entry.getValue();
            if (operation.isDeleted() && operation.isScheduleInDB()) {
                deleteSchedules.add(operation.getScheduleInfo());
                names.add(entry.getKey());
                synchScheduleInDatabase(policy, operation);
            }
        }
        // With nothing to delete, no call is made and the node's generation stays as it was.
        if (deleteSchedules.isEmpty()) {
            return;
        }
        getPortal(policyResource).deleteSchedule(policy, deleteSchedules.toArray(new ScheduleInfo[deleteSchedules.size()]));
        attributesNode.setGeneration(policy.getAttributes().getGeneration());
        // Once the batch delete returns, the entries are dropped, so nothing more is written or
        // undone for them.
        for (String name : names) {
            scheduleList.remove(name);
        }
    }

    /**
     * Writes the pending schedule windows; a window with a negative duration is written as no
     * window (duration and start 0).
     */
    void updateScheduleWindowToDB(DefaultPolicyResources policyResources, AttributesNode attributesNode)
            throws PortalException {
        DeploymentPolicyInfo policy = getPolicyInfo(attributesNode);
        HashMap<String, ScheduleWithOperation> scheduleList = getPolicyData(policy.getPolicyName()).scheduleList;
        IDeploymentPolicyPortal portal = getPortal(policyResources);
        for (ScheduleWithOperation operation : scheduleList.values()) {
            ScheduleWindowInfo window = operation.getScheduleWindowInfo();
            if (window == null) {
                continue;
            }
            // Example: durations {3600, -5} with start times {0, 7200} become {3600, 0} and {0,
            // 0}; the arrays are changed in place inside the pending window, and the start-time
            // array must be at least as long as the durations array.
            for (int i = 0; i < window.getDurations().length; i++) {
                if (window.getDurations()[i] < 0) {
                    window.getDurations()[i] = 0;
                    window.getStartTimes()[i] = 0;
                }
            }
            // One call per window; clearing it afterwards keeps a later save from writing it
            // again.
            portal.changeScheduleWindow(policy, window);
            attributesNode.setGeneration(policy.getAttributes().getGeneration());
            operation.setScheduleWindowInfo(null);
        }
    }

    /** Writes the pending schedule changes: deletes, updates, adds, then the windows. */
    void scheduleProcessing(AttributesNode attributesNode) throws PortalException {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
        // Deletes run first and windows last, so a window for a schedule created in this session
        // is written after createSchedule for it; each step carries the node's generation on to
        // the next.
        deleteScheduleToDB(policyResources, attributesNode);
        updateScheduleToDB(policyResources, attributesNode);
        addScheduleToDB(policyResources, attributesNode);
        updateScheduleWindowToDB(policyResources, attributesNode);
    }

    // ---------------------------------------------------------------- cleanup

    /**
     * Undoes in the cache the pending changes of the policy when clearCache is set (new clients
     * and schedules are removed, deleted ones are put back, changed ones are reset to the copy
     * held in policyInfo); on cancel the cached policy is reset as a whole. The policy's pending
     * data is dropped in both cases.
     */
    void cleanAll(DeploymentPolicyInfo policyInfo, DefaultPolicyResources policyResources, boolean clearCache,
                  AttributesNode attributeNode, boolean bOnCancelButton) throws PortalException {
        // A null policy returns at once and its pending data, if any, stays in the map.
        if (policyInfo == null) {
            return;
        }
        PolicyData data = getPolicyData(policyInfo.getPolicyName());
        if (policyResources != null) {
            DeploymentPolicyPortalFriend friend = getFriend(policyResources);
            // Cancel takes precedence: the cached policy is reset as a whole and clearCache is not
            // consulted.
            if (bOnCancelButton) {
                friend.resetPolicyInCache(policyInfo);
            } else if (clearCache) {
                // Schedules are undone before clients, then the attributes held in policyInfo are
                // written back to the cache.
                undoScheduleChanges(friend, policyInfo, data);
                undoClientChanges(friend, policyInfo, data);
                friend.changePolicyAttributesToCache(policyInfo, policyInfo.getAttributes());
            }
        }
        // Runs whatever the flags or resources, so the next edit of the policy starts with empty
        // lists and reads the stored schedule names again.
        policyDataMap.remove(policyInfo.getPolicyName());
    }

    private void undoClientChanges(DeploymentPolicyPortalFriend friend, DeploymentPolicyInfo policyInfo,
                                   PolicyData data) {
        // Deleted clients are put back one call at a time; new ones are removed with a single
        // batch call.
        for (ClientInfo clientInfo : data.deleteClientList) {
            friend.addClientToCache(policyInfo, clientInfo);
        }
        if (!data.newClientsList.isEmpty()) {
            friend.removeClientFromCache(policyInfo,
                    data.newClientsList.toArray(new ClientInfo[data.newClientsList.size()]));
        }
        if (!data.updateClientList.isEmpty() && policyInfo.getClients() != null) {
            // Updated clients are matched against the client array held in policyInfo by
            // ClientInfo equality; the object found there is sent back to the cache, and a client
            // with no match is left as it is.
            List<ClientInfo> original = Arrays.asList(policyInfo.getClients());
            List<ClientInfo> reset = new ArrayList<ClientInfo>();
            for (ClientInfo changed : data.updateClientList) {
                int index = original.indexOf(changed);
                if (index >= 0) {
                    reset.add(original.get(index));
                }
            }
            if (!reset.isEmpty()) {
                friend.changeClient(policyInfo, reset.toArray(new ClientInfo[reset.size()]));
            }
        }
    }

    private void undoScheduleChanges(DeploymentPolicyPortalFriend friend, DeploymentPolicyInfo policyInfo,
                                     PolicyData data) {
        List<ScheduleInfo> newSchedules = new ArrayList<ScheduleInfo>();
        List<ScheduleInfo> original = policyInfo.getSchedules();
        for (ScheduleWithOperation operation : data.scheduleList.values()) {
            // Window-only entries have no info and are skipped; their windows are dropped along
            // with the policy's data.
            ScheduleInfo schedule = operation.getScheduleInfo();
            if (schedule == null) {
                continue;
            }
            if (operation.isNew()) {
                newSchedules.add(schedule);
            } else if (operation.isDeleted()) {
                friend.addScheduleToCache(policyInfo, schedule);
            } else if (operation.isUpdated() && original != null) {
                int index = original.indexOf(schedule);
                if (index >= 0) {
                    friend.changeSchedule(policyInfo, original.get(index));
                }
            }
        }
        if (!newSchedules.isEmpty()) {
            friend.removeScheduleFromCache(policyInfo, newSchedules.toArray(new ScheduleInfo[newSchedules.size()]));
        }
    }

    // ---------------------------------------------------------------- dialogs and lookups

    /**
     * The dialog that starts a manual deployment of the policy: it lists the policy's schedules
     * and the given clients.
     */
    static ManualDeploymentDialog createManualDeploymentDialog(ClassNode node, BackupPoliciesView activeView,
                                                               String[] clients) {
        // The dialog is parented to the active view's frame; the policy name comes from the node's
        // display string and the schedule choices from the node's deployment schedule names.
        ManualDeploymentDialog dialog = new ManualDeploymentDialog(activeView.getFrame());
        DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
        dialog.setTitle(LocalizedConstants.MANUAL_DEPLOYMENT_TITLE);
        dialog.setClassName(node.getNodeString());
        dialog.setServerName(policyResources.getServerName());
        dialog.setSchedules(node.getSchedules().getDeploymentScheduleNames());
        dialog.setClients(clients);
        return dialog;
    }

    static NewClassDialog getNewClassDialog(BackupPoliciesView activeView) {
        // Without an active view no dialog is built and callers get null.
        if (activeView == null) {
            return null;
        }
        return new NewClassDialog(activeView.getFrame());
    }

    /** Reads the policy of the given name from the server the node belongs to. */
    static DeploymentPolicyInfo[] getPolicy(String policyName, DeploymentPolicyNode node) throws PortalException {
        // Reads from the server named by the node's resources, which must be
        // DefaultPolicyResources for the cast to succeed.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
        return getDelegate(policyResources).fetchDeploymentPolicy(policyName);
    }
}
