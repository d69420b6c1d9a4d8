/*
 * Declares the policy operations a Portal offers. These create, copy, change, delete and refresh
 * policies and the schedules, backup selections, clients, Oracle and SQL instances, instance
 * groups and SQL availability groups of a PolicyInfo. It also declares lookups such as class
 * attribute rules, templates, snapshot methods and preferred servers. Many mutators come in two
 * forms: one takes a PortalExceptionListener and returns nothing, the other throws
 * PortalException. Several also have an overload that adds an isInternal flag. Callers register
 * typed listeners for each kind of policy content through add, remove and get methods, and receive
 * the model events defined in this package.
 */
package vrts.nbu.admin.icache.policy.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import vrts.common.utilities.ProgressProvider;
import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.misc.adapter.IVirtualMachineListener;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutputException;

public interface IPolicyDelegate extends Portal {
    /**
     * Registers a listener for policy-level events. PolicyModelAdapter in this package lets such a
     * listener handle policyAdded, policyDeleted, policyChanged and policyRefresh through one
     * modelChanged method.
     */
    public void addPolicyModelListener(PolicyModelListener listener);

    public void removePolicyModelListener(PolicyModelListener listener);

    public PolicyModelListener[] getPolicyModelListeners();

    /**
     * Schedule listeners are registered separately from policy listeners, so a caller can follow
     * schedule changes alone. Each listener kind has its own add, remove and get methods.
     */
    public void addPolicyModelScheduleListener(PolicyModelScheduleListener scheduleListener);

    public void removePolicyModelScheduleListener(PolicyModelScheduleListener scheduleListener);

    public PolicyModelScheduleListener[] getPolicyModelScheduleListeners();

    /**
     * Backup-selection listeners receive PolicyModelBkupSelEvent objects.
     * PolicyModelBkupSelAdapter folds the added, deleted and replaced callbacks into one
     * modelChanged method but leaves backupPolicyReset to the subclass.
     */
    public void addPolicyModelBkupSelListener(PolicyModelBkupSelListener bkupSelListener);

    public void removePolicyModelBkupSelListener(PolicyModelBkupSelListener bkupSelListener);

    public PolicyModelBkupSelListener[] getPolicyModelBkupSelListeners();

    public void addPolicyModelClientListener(PolicyModelClientListener clientListener);

    public void removePolicyModelClientListener(PolicyModelClientListener clientListener);

    public PolicyModelClientListener[] getPolicyModelClientListeners();

    public void addPolicyModelDRInfoListener(PolicyModelDRInfoListener drInfoListener);

    public void removePolicyModelDRInfoListener(PolicyModelDRInfoListener drInfoListener);

    public PolicyModelDRInfoListener[] getPolicyModelDRInfoListeners();

    /**
     * Returns nothing, so the outcome does not come back as a value; excListener is the only
     * callback among the parameters. The next overload adds the isInternal flag used by many
     * operations here.
     */
    public void createPolicy(String policyName, PortalExceptionListener excListener);

    public void createPolicy(String policyName, PortalExceptionListener excListener, boolean isInternal);

    /**
     * Unlike createPolicy, this throws PortalException on failure. It returns a PolicyInfo array
     * rather than a single policy, so callers should not assume exactly one element.
     */
    public PolicyInfo[] copyToNewPolicy(String newPolicyName, String refPolicyName) throws PortalException;

    /**
     * Takes an array, so several policies can be removed in one call. The isInternal overload
     * follows the same pattern as createPolicy.
     */
    public void deletePolicy(PolicyInfo[] infos, PortalExceptionListener excListener);

    public void deletePolicy(PolicyInfo[] infos, PortalExceptionListener excListener, boolean isInternal);

    /**
     * The three refresh overloads differ only in their extra argument: an isInternal flag or a
     * ProgressProvider. None takes both, so an internal refresh cannot report progress through
     * this interface.
     */
    public void refreshPolicies(PortalExceptionListener excListener, boolean isInternal);

    public void refreshPolicies(PortalExceptionListener excListener);

    public void refreshPolicies(PortalExceptionListener excListener, ProgressProvider progress);

    /**
     * getPolicies repeats the three argument shapes of refreshPolicies. Like refreshPolicies, it
     * returns nothing, so the fetched policies are not handed back as a return value.
     */
    public void getPolicies(PortalExceptionListener excListener);

    public void getPolicies(PortalExceptionListener excListener, ProgressProvider progress);

    public void getPolicies(PortalExceptionListener excListener, boolean isInternal);

    /**
     * PolicyAttrInfo carries the attribute values to apply to the policy given as info. The
     * overload without isInternal differs only by dropping that flag.
     */
    public void changePolicyAttributes(PolicyInfo info, PolicyAttrInfo attrInfo, PortalExceptionListener excListener,
            boolean isInternal);

    public void changePolicyAttributes(PolicyInfo info, PolicyAttrInfo attrInfo, PortalExceptionListener excListener);

    /**
     * Schedule operations always take the owning PolicyInfo along with ScheduleInfo objects, and
     * all of them report only through excListener. None of them has a throwing form.
     */
    public void createSchedule(PolicyInfo policyInfo, String schedName, PortalExceptionListener excListener);

    /**
     * The source schedule comes before the target policy here, while changeSchedule puts the
     * policy first. The types differ, so swapping them fails at compile time.
     */
    public void copyToNewSchedule(ScheduleInfo currentSchedInfo, PolicyInfo policyInfo, String newScheduleName,
            PortalExceptionListener excListener);

    /**
     * Both the current and the modified ScheduleInfo are passed, not only the new values.
     */
    public void changeSchedule(PolicyInfo policyInfo, ScheduleInfo currentSchedInfo, ScheduleInfo modifiedSchedInfo,
            PortalExceptionListener excListener);

    public void deleteSchedule(PolicyInfo policyInfo, ScheduleInfo[] schedInfos, PortalExceptionListener excListener);

    /**
     * Backup-selection calls take arrays, so many entries change in one call. Create and delete
     * each have a listener form and a throwing form; replaceAllBackupSelections has only the
     * listener form.
     */
    public void createBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] backupSelections,
            PortalExceptionListener excListener);

    public void createBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] backupSelections)
            throws PortalException;

    /**
     * Sets the whole selection list of the policy rather than adding to it.
     * PolicyModelBkupSelEvent defines a REPLACE type, and its listener has a
     * backupSelectionReplaced callback, for a change of this kind.
     */
    public void replaceAllBackupSelections(PolicyInfo policyInfo, BackupSelectionInfo[] backupSelections,
            PortalExceptionListener excListener);

    public void deleteBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] backupSelections,
            PortalExceptionListener excListener);

    public void deleteBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] backupSelections)
            throws PortalException;

    /**
     * Client creation has three shapes: listener, throwing, and listener plus isInternal.
     * createClients further down takes an array of clients, but only in the
     * listener-plus-isInternal form.
     */
    public void createClient(PolicyInfo policyInfo, ClientInfo client, PortalExceptionListener excListener);

    public void createClient(PolicyInfo policyInfo, ClientInfo client) throws PortalException;

    public void createClient(PolicyInfo policyInfo, ClientInfo client, PortalExceptionListener excListener,
            boolean isInternal);

    /**
     * copyClient names only the destination policy. moveClient also needs the source policy name
     * as a String, and its second overload adds an explicit destination name next to
     * destPolicyInfo.
     */
    public void copyClient(ClientInfo[] clientInfors, PolicyInfo destPolicyInfo, PortalExceptionListener excListener);

    public void moveClient(String srcPolicyName, ClientInfo[] clientInfors, PolicyInfo destPolicyInfo,
            PortalExceptionListener excListener);

    public void moveClient(String srcPolicyName, String destPolicyName, ClientInfo[] clientInfors,
            PolicyInfo destPolicyInfo, PortalExceptionListener excListener);

    /**
     * Receives both the old and the modified ClientInfo. changeMultipleClient instead takes only
     * modified entries, with no old values alongside them.
     */
    public void changeClient(PolicyInfo policyInfo, ClientInfo oldClientInfo, ClientInfo modifiedClientInfo,
            PortalExceptionListener excListener);

    public void changeClient(PolicyInfo policyInfo, ClientInfo oldClientInfo, ClientInfo modifiedClientInfo,
            PortalExceptionListener excListener, boolean isInternal);

    public void changeMultipleClient(PolicyInfo policyInfo, ClientInfo[] modifiedClientInfo,
            PortalExceptionListener excListener);

    /**
     * deleteClient comes in the same three forms as createClient: listener, throwing, and listener
     * plus isInternal.
     */
    public void deleteClient(PolicyInfo policyInfo, ClientInfo[] clients, PortalExceptionListener excListener);

    public void deleteClient(PolicyInfo policyInfo, ClientInfo[] clients) throws PortalException;

    public void deleteClient(PolicyInfo policyInfo, ClientInfo[] clients, PortalExceptionListener excListener,
            boolean isInternal);

    /**
     * Disaster-recovery info has a change call and a separate validate call with identical
     * parameters. Both report only through excListener.
     */
    public void changeCatalogDisasterRecoveryInfo(PolicyInfo policyInfo, DisasterRecoveryInfo disasterRecoveryInfo,
            PortalExceptionListener excListener);

    public void validateCatalogDisasterRecoveryInfo(PolicyInfo policyInfo, DisasterRecoveryInfo disasterRecoveryInfo,
            PortalExceptionListener excListener);

    /**
     * Reports through PolicyActionListener, which adds actionCompleted to the failure callbacks
     * inherited from PortalExceptionListener.
     */
    public void doManualBackupTest(PolicyInfo policyInfo, PolicyActionListener actionListener);

    public PolicyPortalFriend getPolicyPortalFriend();

    /**
     * Returns nothing and takes an IVirtualMachineListener as its callback. This interface does
     * not define the int type argument.
     */
    public void getAllVMsList(String serverName, IVirtualMachineListener vmListener, int type);

    /**
     * One of the few calls here that returns its result directly as a boolean, rather than through
     * a listener or an exception.
     */
    public boolean validateHyperVMachines(String hostName);

    /**
     * The validate, update and fetch calls from here on return their result directly, or return
     * void, and signal failure by throwing PortalException. fetchClassAttributeRule can also throw
     * CommandOutputException.
     */
    public void validateEVPolicy(PolicyInfo policy) throws PortalException;

    /**
     * The same fastRecoveryType and live-update choice can also be sent through
     * changeLiveUpdatePolicyAttributes, which reports through a listener instead of throwing.
     */
    public void updatePolicyAttributes(PolicyInfo policy, String fastRecoveryType, boolean liveUpdate)
            throws PortalException;

    public ClassAttributeRules fetchClassAttributeRule() throws PortalException, CommandOutputException;

    public String[] fetchSnapshotMethodList(PolicyInfo policyInfo) throws PortalException;

    public TemplatesList fetchTemplates() throws PortalException;

    /**
     * fetchClientOS and fetchPreferredServersList return raw Vectors, so the interface does not
     * state the element type and callers must cast the elements.
     */
    public Vector fetchClientOS() throws PortalException;

    public void updatePreferredServersList(String currentServerName, int client, Vector serversData)
            throws PortalException;

    /**
     * Takes a PolicyInfo and returns one. Callers should use the returned object rather than
     * assume the argument was changed in place.
     */
    public PolicyInfo correctClassAndSchedDef(PolicyInfo policyInfo) throws PortalException;

    public Vector fetchPreferredServersList(String serverName) throws PortalException;

    public void fetchApplicationProperties(PolicyInfo currentPolicyInfo) throws PortalException;

    /**
     * Returns an array even though it takes one policy name.
     */
    public PolicyInfo[] fetchPolicy(String policyName, boolean fetchApplications) throws PortalException;

    public void changeLiveUpdatePolicyAttributes(PolicyInfo info, boolean isEnabled, String fastRecoveryType,
            PortalExceptionListener excListener, boolean isInternal);

    public void createClients(PolicyInfo policy, ClientInfo[] client, PortalExceptionListener excListener,
            boolean isInternal);

    public void validateFastBackupResidence(PolicyInfo policyInfo, boolean isEnabled) throws PortalException;

    public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException;

    /**
     * Instance, instance-group and availability-group listeners follow the same add, remove and
     * get pattern as the earlier listener kinds.
     */
    public void addPolicyModelInstanceListener(PolicyModelInstanceListener instanceListener);

    public void removePolicyModelInstanceListener(PolicyModelInstanceListener instanceListener);

    public PolicyModelInstanceListener[] getPolicyModelInstanceListeners();

    public void addPolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener instanceGroupListener);

    public void removePolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener instanceGroupListener);

    public PolicyModelInstanceGroupListener[] getPolicyModelInstanceGroupListeners();

    public void addPolicyModelAvailabilityGrpListener(PolicyModelAvailabilityGrpListener availabilityGrpListener);

    public void removePolicyModelAvailabilityGrpListener(PolicyModelAvailabilityGrpListener availabilityGrpListener);

    public PolicyModelAvailabilityGrpListener[] getPolicyModelAvailabilityGrpListeners();

    /**
     * Instance and instance-group operations are overloaded on the Oracle and SQL DTO types. The
     * compile-time type of the array argument selects the overload, so passing a bare null literal
     * there would be ambiguous.
     */
    public void createInstances(PolicyInfo policyInfo, OracleInstanceInfo[] oracleInstancInfos,
            PortalExceptionListener excListener);

    public void createInstances(PolicyInfo policyInfo, OracleInstanceInfo[] oracleInstancInfos)
            throws PortalException;

    public void createInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] oracleInstanceGroupInfos,
            PortalExceptionListener excListener);

    public void createInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] oracleInstanceGroupInfos)
            throws PortalException;

    public void createInstances(PolicyInfo policyInfo, SqlInstanceInfo[] sqlInstancInfos,
            PortalExceptionListener excListener);

    public void createInstances(PolicyInfo policyInfo, SqlInstanceInfo[] sqlInstancInfos) throws PortalException;

    public void createInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] sqlInstanceGroupInfos,
            PortalExceptionListener excListener);

    public void createInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] sqlInstanceGroupInfos)
            throws PortalException;

    /**
     * Availability groups can be created only through this throwing form, while instances and
     * instance groups also have listener forms.
     */
    public void createAvailabilityGroups(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] availabilityGrpInfos)
            throws PortalException;

    /**
     * Copying exists for Oracle instances, SQL instances and availability groups, but not for
     * instance groups.
     */
    public void copyInstance(OracleInstanceInfo[] instanceInfors, PolicyInfo destPolicyInfo,
            PortalExceptionListener excListener);

    public void copyAvailabilityGrp(SqlAvailabilityGroupInfo[] availabilityGrpInfors, PolicyInfo destPolicyInfo,
            PortalExceptionListener excListener);

    public void copyInstance(SqlInstanceInfo[] instanceInfors, PolicyInfo destPolicyInfo,
            PortalExceptionListener excListener);

    /**
     * Moves mirror moveClient: one form takes the source policy name, and a second form also takes
     * the destination name.
     */
    public void moveInstance(String srcPolicyName, OracleInstanceInfo[] instanceInfors, PolicyInfo destPolicyInfo,
            PortalExceptionListener excListener);

    public void moveInstance(String srcPolicyName, SqlInstanceInfo[] instanceInfors, PolicyInfo destPolicyInfo,
            PortalExceptionListener excListener);

    public void moveAvailabilityGrp(String srcPolicyName, SqlAvailabilityGroupInfo[] availabilityGrpInfors,
            PolicyInfo destPolicyInfo, PortalExceptionListener excListener);

    public void moveInstance(String srcPolicyName, String destPolicyName, OracleInstanceInfo[] instanceInfors,
            PolicyInfo destPolicyInfo, PortalExceptionListener excListener);

    public void moveInstance(String srcPolicyName, String destPolicyName, SqlInstanceInfo[] instanceInfors,
            PolicyInfo destPolicyInfo, PortalExceptionListener excListener);

    public void moveAvailabilityGrp(String srcPolicyName, String destPolicyName,
            SqlAvailabilityGroupInfo[] availabilityGrpInfors, PolicyInfo destPolicyInfo,
            PortalExceptionListener excListener);

    /**
     * Each change call receives the old and the modified value and has an isInternal overload. The
     * changeMultiple variants take only arrays of modified values.
     */
    public void changeInstance(PolicyInfo policyInfo, OracleInstanceInfo oldInstanceInfo,
            OracleInstanceInfo modifiedInstanceInfo, PortalExceptionListener excListener);

    public void changeInstance(PolicyInfo policyInfo, SqlInstanceInfo oldInstanceInfo, SqlInstanceInfo modifiedInstanceInfo,
            PortalExceptionListener excListener);

    public void changeAvailabilityGrp(PolicyInfo policyInfo, SqlAvailabilityGroupInfo oldAvailabilityGrpInfo,
            SqlAvailabilityGroupInfo modifiedAvailabilityGrpInfo, PortalExceptionListener excListener);

    public void changeInstance(PolicyInfo policyInfo, OracleInstanceInfo oldInstanceInfo,
            OracleInstanceInfo modifiedInstanceInfo, PortalExceptionListener excListener, boolean isInternal);

    public void changeInstance(PolicyInfo policyInfo, SqlInstanceInfo oldInstanceInfo, SqlInstanceInfo modifiedInstanceInfo,
            PortalExceptionListener excListener, boolean isInternal);

    public void changeAvailabilityGrp(PolicyInfo policyInfo, SqlAvailabilityGroupInfo oldAvailabilityGrpInfo,
            SqlAvailabilityGroupInfo modifiedAvailabilityGrpInfo, PortalExceptionListener excListener,
            boolean isInternal);

    public void changeMultipleInstance(PolicyInfo policyInfo, OracleInstanceInfo[] modifiedInstanceInfo,
            PortalExceptionListener excListener);

    public void changeMultipleInstance(PolicyInfo policyInfo, SqlInstanceInfo[] modifiedInstanceInfo,
            PortalExceptionListener excListener);

    public void changeMultipleAvailabilityGrp(PolicyInfo policyInfo,
            SqlAvailabilityGroupInfo[] modifiedAvailabilityGrpInfo, PortalExceptionListener excListener);

    /**
     * Deletions have listener and throwing forms for Oracle and SQL instances, instance groups and
     * availability groups.
     */
    public void deleteInstance(PolicyInfo policyInfo, OracleInstanceInfo[] instanceInfos,
            PortalExceptionListener excListener);

    public void deleteInstance(PolicyInfo policyInfo, OracleInstanceInfo[] instanceInfos) throws PortalException;

    public void deleteInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] instgrpInfos)
            throws PortalException;

    public void deleteInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] instgrpInfos,
            PortalExceptionListener excListener);

    public void deleteInstance(PolicyInfo policyInfo, SqlInstanceInfo[] instanceInfos, PortalExceptionListener excListener);

    public void deleteInstance(PolicyInfo policyInfo, SqlInstanceInfo[] instanceInfos) throws PortalException;

    public void deleteInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instgrpInfos) throws PortalException;

    public void deleteInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instgrpInfos,
            PortalExceptionListener excListener);

    public void deleteAvailabilityGroups(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] availabilityGrpInfos)
            throws PortalException;

    public void deleteAvailabilityGroups(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] availabilityGrpInfos,
            PortalExceptionListener excListener);

    /**
     * Takes the same arguments as the progress overload of refreshPolicies.
     */
    public void refreshPoliciesSinceMruTime(PortalExceptionListener excListener, ProgressProvider progress);

    /**
     * Returns the date as a long; this interface does not fix its unit or epoch.
     */
    public long getServerDate() throws PortalException;
}
