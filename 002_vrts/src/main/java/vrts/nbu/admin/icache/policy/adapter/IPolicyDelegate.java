/*
 * Declares what a policy portal offers the admin console. It registers listeners for each kind of
 * policy-model change, then creates, copies, moves, changes and deletes policies, schedules,
 * backup selections, clients, Oracle and SQL instances, instance groups, availability groups and
 * NAS arrays. It also fetches rule sets and lists held by the server. Most changes come in
 * overload pairs. One takes a PortalExceptionListener and declares no checked exception, so the
 * caller learns of a checked failure only through that listener. The other declares
 * PortalException for the caller to catch. The listener types registered here receive event
 * objects such as the exclude-selection and NAS-storage events.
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
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.adapter.IVirtualMachineListener;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.icache.pushinstaller.listener.IAnswerFileGenerateListener;
import vrts.nbu.admin.icache.pushinstaller.listener.IShredFileListener;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.SecureString;

/**
 * Extends Portal, so every implementation must meet Portal's contract as well as the methods
 * below.
 */
public interface IPolicyDelegate extends Portal {
    // listener registration
    // Policy (general) events
    void addPolicyModelListener(PolicyModelListener l);

    /**
     * Each listener kind in this interface has the same add, remove and get triple. A caller
     * should pass the same instance to remove that it passed to add.
     */
    void removePolicyModelListener(PolicyModelListener l);

    /**
     * Returns an array typed to the listener kind, so callers can walk the registered listeners
     * without casts.
     */
    PolicyModelListener[] getPolicyModelListeners();

    // Schedule events
    void addPolicyModelScheduleListener(PolicyModelScheduleListener l);

    void removePolicyModelScheduleListener(PolicyModelScheduleListener l);

    /**
     * Schedule listeners are registered apart from general policy listeners, so a caller that
     * wants both kinds of change must register with both.
     */
    PolicyModelScheduleListener[] getPolicyModelScheduleListeners();

    // BkupSel events
    void addPolicyModelBkupSelListener(PolicyModelBkupSelListener l);

    void removePolicyModelBkupSelListener(PolicyModelBkupSelListener l);

    /**
     * Backup-selection listeners form their own list, separate from the exclude-selection
     * listeners below.
     */
    PolicyModelBkupSelListener[] getPolicyModelBkupSelListeners();

    // Exclude selection events
    void addPolicyModelExcludeSelListener(PolicyModelExcludeSelListener l);

    void removePolicyModelExcludeSelListener(PolicyModelExcludeSelListener l);

    /**
     * Listeners returned here receive PolicyModelExcludeSelEvent through excludeSelectionAdded and
     * excludeSelectionDeleted.
     */
    PolicyModelExcludeSelListener[] getPolicyModelExcludeSelListeners();

    // Client events
    void addPolicyModelClientListener(PolicyModelClientListener l);

    void removePolicyModelClientListener(PolicyModelClientListener l);

    /**
     * Client listeners form their own list, separate from the general policy listeners.
     */
    PolicyModelClientListener[] getPolicyModelClientListeners();

    // DR Catalog events
    void addPolicyModelDRInfoListener(PolicyModelDRInfoListener l);

    void removePolicyModelDRInfoListener(PolicyModelDRInfoListener l);

    /**
     * Listeners for catalog disaster-recovery information, the data that
     * changeCatalogDisasterRecoveryInfo and validateCatalogDisasterRecoveryInfo take.
     */
    PolicyModelDRInfoListener[] getPolicyModelDRInfoListeners();

    // end of listener registration

    // interface methods ----------------------------------------

    // Create policy
    void createPolicy(String policyName, PortalExceptionListener pel);

    /**
     * Overload with an explicit progress flag; the default the shorter form uses is left to the
     * implementation.
     */
    void createPolicy(String policyName, PortalExceptionListener pel, boolean showProgress);

    // Make a copy
    PolicyInfo[] copyToNewPolicy(String selectedPolicyName, String newPolicyName) throws PortalException;

    // Delete one or more Policies
    void deletePolicy(PolicyInfo[] policyInfo, PortalExceptionListener pel);

    /**
     * Takes an array, so several policies can be deleted in one call, with failures sent to the
     * listener rather than thrown.
     */
    void deletePolicy(PolicyInfo[] policyInfo, PortalExceptionListener pel, boolean showProgress);

    // Refresh
    void refreshPolicies(PortalExceptionListener pel, boolean async);

    /**
     * Overload without the async flag; whether it runs synchronously is left to the
     * implementation.
     */
    void refreshPolicies(PortalExceptionListener pel);

    /**
     * The caller supplies the ProgressProvider that progress for this refresh is reported to.
     */
    void refreshPolicies(PortalExceptionListener pel, ProgressProvider progressProvider);

    /**
     * Adds a stopLoading flag to the ProgressProvider form; its effect is defined by the
     * implementation.
     */
    void refreshPolicies(PortalExceptionListener pel, ProgressProvider progressProvider, boolean stopLoading);

    // Get Policies
    void getPolicies(PortalExceptionListener pel);

    /**
     * Returns void, so a caller cannot read the loaded policies from this call itself.
     */
    void getPolicies(PortalExceptionListener pel, ProgressProvider progressProvider);

    /**
     * Same flags as the matching refreshPolicies overload, so callers can switch between the two
     * without changing arguments.
     */
    void getPolicies(PortalExceptionListener pel, ProgressProvider progressProvider, boolean stopLoading);

    /**
     * The async flag here plays the same role as in refreshPolicies(pel, async).
     */
    void getPolicies(PortalExceptionListener pel, boolean async);

    /**
     * Gives callers direct access to the agent object the delegate exposes for policy work.
     */
    PolicyNBSLAgent getNBSLAgent();

    // Attribute changed for a policy
    void changePolicyAttributes(PolicyInfo policyInfo, PolicyAttrInfo policyAttrInfo, PortalExceptionListener pel, boolean showProgress);

    /**
     * Overload without the progress flag; for the same policy it takes the same PolicyInfo and
     * PolicyAttrInfo pair as the four-argument form.
     */
    void changePolicyAttributes(PolicyInfo policyInfo, PolicyAttrInfo policyAttrInfo, PortalExceptionListener pel);

    /**
     * Changes the attributes and the backup selections of a LiveUpdate policy. Failures go to the
     * listener and nothing checked is thrown.
     */
    void changeLiveUpdatePolicyAttributes(PolicyInfo oldPolicyInfo, boolean isAdd, String attributeName,
            PortalExceptionListener portalExceptionListener, boolean refreshFromServer);

    // Create Schedule
    void createSchedule(PolicyInfo policyInfo, String scheduleName, PortalExceptionListener pel);

    // Make a copy
    void copyToNewSchedule(ScheduleInfo scheduleInfo, PolicyInfo policyInfo, String newScheduleName, PortalExceptionListener pel);

    // Change an existing Schedule
    void changeSchedule(PolicyInfo policyInfo, ScheduleInfo oldScheduleInfo, ScheduleInfo newScheduleInfo, PortalExceptionListener pel);

    // Delete one or more Schedules
    void deleteSchedule(PolicyInfo policyInfo, ScheduleInfo[] selectedScheduleInfo, PortalExceptionListener pel);

    // Create BackupSelections (enhanced interface)
    void createBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] bkupSelectionInfo, PortalExceptionListener pel);

    // Create BackupSelections (old interface)
    void createBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] bkupSelectionInfo) throws PortalException;

    // Replace all BackupSelections
    void replaceAllBackupSelections(PolicyInfo policyInfo, BackupSelectionInfo[] bkupSelectionInfo, PortalExceptionListener pel);

    // Delete one or more BackupSelections (enhanced interface)
    void deleteBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] bkupSelectionInfo, PortalExceptionListener pel);

    // Delete BackupSelections (old interface)
    void deleteBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] bkupSelectionInfo) throws PortalException;

    // Create Client
    void createClient(PolicyInfo policyInfo, ClientInfo clientInfo, PortalExceptionListener pel);

    // Create Client (old interface)
    void createClient(PolicyInfo policyInfo, ClientInfo clientInfo) throws PortalException;

    /**
     * Progress-flag form of the single-client create; batches go through createClients instead.
     */
    void createClient(PolicyInfo policyInfo, ClientInfo clientInfo, PortalExceptionListener pel, boolean showProgress);

    // Make a copy
    void copyClient(ClientInfo[] selectedClientInfo, PolicyInfo policyInfo, PortalExceptionListener pel);

    // Move a Client
    void moveClient(String selectedPolicyName, ClientInfo[] selectedClientInfo, PolicyInfo policyInfo, PortalExceptionListener pel);

    // Move a Client
    void moveClient(String srcPolicyName, String destPolicyName, ClientInfo[] selectedClientInfo, PolicyInfo policyInfo, PortalExceptionListener pel);

    // Change client
    void changeClient(PolicyInfo policyInfo, ClientInfo oldClientInfo, ClientInfo newClientInfo, PortalExceptionListener pel);

    /**
     * Progress-flag form of changeClient; both versions of the client are passed so the old entry
     * can be matched.
     */
    void changeClient(PolicyInfo policyInfo, ClientInfo oldClientInfo, ClientInfo newClientInfo, PortalExceptionListener pel, boolean showProgress);

    // Change client
    void changeMultipleClient(PolicyInfo policyInfo, ClientInfo[] newClientInfo, PortalExceptionListener pel);

    // Delete one or more Clients
    void deleteClient(PolicyInfo policyInfo, ClientInfo[] selectedClientInfo, PortalExceptionListener pel);

    // Delete one or more Clients (old interface)
    void deleteClient(PolicyInfo policyInfo, ClientInfo[] selectedClientInfo) throws PortalException;

    /**
     * Progress-flag form of the listener-based deleteClient; the three-argument overload without a
     * listener throws PortalException instead.
     */
    void deleteClient(PolicyInfo policyInfo, ClientInfo[] selectedClientInfo, PortalExceptionListener pel, boolean showProgress);

    // change disaster recovery information for a catalog backup policy
    void changeCatalogDisasterRecoveryInfo(PolicyInfo policyInfo, DisasterRecoveryInfo drInfo, PortalExceptionListener pel);

    // Validate catalog backup policy disaster recovery information
    void validateCatalogDisasterRecoveryInfo(PolicyInfo policyInfo, DisasterRecoveryInfo drInfo, PortalExceptionListener pel);

    // do manual backup test
    void doManualBackupTest(PolicyInfo policyInfo, PolicyActionListener pal);

    // Returns the policy portal friend
    PolicyPortalFriend getPolicyPortalFriend();

    /**
     * Returns void and takes an IVirtualMachineListener, so the VM list reaches the caller through
     * that listener. pushToJobList is passed as an int, not a boolean.
     */
    void getAllVMsList(String serverName, IVirtualMachineListener vmListener, int pushToJobList);

    /**
     * Reports its result as a boolean and declares no checked exception, unlike the validate
     * methods that follow.
     */
    boolean validateHyperVMachines(String vmName);

    /**
     * Returns void, so a failed validation can only show as a thrown PortalException.
     */
    void validateEVPolicy(PolicyInfo policyInfo) throws PortalException;

    /**
     * The final modifier on serverName is not part of the method signature, so it binds neither
     * callers nor implementations.
     */
    void updatePolicyAttributes(PolicyInfo policyInfo, final String serverName, boolean syncUpHypervOptions) throws PortalException;

    /**
     * Declares CommandOutputException beside PortalException, so callers must handle or declare
     * both.
     */
    ClassAttributeRules fetchClassAttributeRule() throws PortalException, CommandOutputException;

    /**
     * Takes the policy as input, so the returned snapshot methods are tied to that policy's
     * settings.
     */
    String[] fetchSnapshotMethodList(PolicyInfo policyInfo) throws PortalException;

    TemplatesList fetchTemplates() throws PortalException;

    /**
     * Returns a raw Vector, so the compiler does not check its element type and callers must cast
     * each element.
     */
    Vector fetchClientOS() throws PortalException;

    /**
     * Also takes a raw Vector plus an int network type, so neither argument's contents are checked
     * by the compiler.
     */
    void updatePreferredServersList(String serverName, int preferredNetworkType, Vector vectorToSetRestore) throws PortalException;

    /**
     * Returns a PolicyInfo, so callers should keep using the returned object. Whether the argument
     * itself is changed is left to the implementation.
     */
    PolicyInfo correctClassAndSchedDef(PolicyInfo policyInfo) throws PortalException;

    /**
     * Like fetchClientOS, returns a raw Vector whose elements callers must cast.
     */
    Vector fetchPreferredServersList(String preferredServerName) throws PortalException;

    void fetchApplicationProperties(PolicyInfo updatedPolicy) throws PortalException;

    /**
     * Returns an array even though it takes a single qualName, so callers must handle zero or many
     * matches.
     */
    PolicyInfo[] fetchPolicy(String qualName, boolean objectClass) throws PortalException;

    /**
     * Batch form of createClient, taking an array of clients and a progress flag in one call.
     */
    void createClients(PolicyInfo policyInfo, ClientInfo clientInfo[], PortalExceptionListener pel, boolean showProgress);

    void validateFastBackupResidence(PolicyInfo policyInfo, boolean forFastbackup) throws PortalException;

    /**
     * Maps each String key to a list of String values, so one key can carry several types.
     */
    HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException;

    // Oracle

    void addPolicyModelInstanceListener(PolicyModelInstanceListener l);

    /**
     * Instance listeners follow the same add, remove and get triple as the policy listeners above.
     */
    void removePolicyModelInstanceListener(PolicyModelInstanceListener l);

    PolicyModelInstanceListener[] getPolicyModelInstanceListeners();

    /**
     * Instance-group listeners are kept apart from instance listeners, so a caller tracking both
     * must register twice.
     */
    void addPolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener l);

    void removePolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener l);

    PolicyModelInstanceGroupListener[] getPolicyModelInstanceGroupListeners();

    /**
     * Availability-group listeners use the same triple pattern as the instance and instance-group
     * listeners.
     */
    void addPolicyModelAvailabilityGrpListener(PolicyModelAvailabilityGrpListener l);

    void removePolicyModelAvailabilityGrpListener(PolicyModelAvailabilityGrpListener l);

    PolicyModelAvailabilityGrpListener[] getPolicyModelAvailabilityGrpListeners();

    /**
     * Oracle and SQL overloads differ only in the array element type, so the compiler picks one
     * from the static type. A call with a bare null in that position is ambiguous and does not
     * compile.
     */
    void createInstances(PolicyInfo policyInfo, OracleInstanceInfo[] selectedOracleInstInfo, PortalExceptionListener pel);

    /**
     * Throwing form of the Oracle create, for callers that handle PortalException themselves.
     */
    void createInstances(PolicyInfo policyInfo, OracleInstanceInfo[] selectedOracleInstInfo) throws PortalException;

    /**
     * Oracle instance-group create that reports failures to the listener rather than throwing.
     */
    void createInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] oracleInstanceGroupsInfo, PortalExceptionListener pel);

    void createInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] oracleInstanceGroupsInfo) throws PortalException;

    // SQL
    void createInstances(PolicyInfo policyInfo, SqlInstanceInfo[] selectedInstInfo, PortalExceptionListener pel);

    /**
     * Throwing SQL counterpart of the Oracle create above, chosen when the array type is
     * SqlInstanceInfo[].
     */
    void createInstances(PolicyInfo policyInfo, SqlInstanceInfo[] selectedInstInfo) throws PortalException;

    /**
     * SQL instance groups use SqlInstgrpInfo, so these overloads never clash with the Oracle group
     * ones.
     */
    void createInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instanceGroupsInfo, PortalExceptionListener pel);

    void createInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instanceGroupsInfo) throws PortalException;

    /**
     * Has only a throwing form; no listener-based overload is declared for creating availability
     * groups.
     */
    void createAvailabilityGroups(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] availabilityGrpInfo) throws PortalException;

    void addPolicyModelNASStorageListener(PolicyModelNASStorageListener l);

    void removePolicyModelNASStorageListener(PolicyModelNASStorageListener l);

    /**
     * Listeners returned here receive PolicyModelNASStorageEvent through nasArrayAdded and
     * nasArrayDeleted.
     */
    PolicyModelNASStorageListener[] getPolicyModelNASStorageListeners();

    /**
     * Listener-based NAS create; the overload that follows throws PortalException instead.
     */
    void createNASArray(PolicyInfo policyInfo, NASStorageInfo[] nasStorageInfo, PortalExceptionListener pel);

    void createNASArray(PolicyInfo policyInfo, NASStorageInfo[] nasStorageInfo) throws PortalException;

    /**
     * Oracle copy form; the SQL copy forms follow, resolved by their array types.
     */
    void copyInstance(OracleInstanceInfo[] oracleInstanceInfo, PolicyInfo policyInfo, PortalExceptionListener pel);

    // SQL
    void copyAvailabilityGrp(SqlAvailabilityGroupInfo[] availabilityGrpInfo, PolicyInfo policyInfo, PortalExceptionListener pel);

    /**
     * SQL copy form, chosen when the array type is SqlInstanceInfo[].
     */
    void copyInstance(SqlInstanceInfo[] sqlInstanceInfo, PolicyInfo policyInfo, PortalExceptionListener pel);

    // Move a instance
    void moveInstance(String selectedPolicyName, OracleInstanceInfo[] oracleInstanceInfo, PolicyInfo policyInfo, PortalExceptionListener pel);

    // Move instance
    void moveInstance(String selectedPolicyName, SqlInstanceInfo[] sqlInstanceInfo, PolicyInfo policyInfo, PortalExceptionListener pel);

    // Move Availability Group
    void moveAvailabilityGrp(String selectedPolicyName, SqlAvailabilityGroupInfo[] sqlAvailabilityGroupInfo, PolicyInfo policyInfo,
            PortalExceptionListener pel);

    /**
     * Names both source and destination policies, unlike the overloads that name only one policy.
     */
    void moveInstance(String srcPolicyName, String destPolicyName, OracleInstanceInfo[] oracleInstanceInfo, PolicyInfo policyInfo, PortalExceptionListener pel);

    // SQL
    // Move a instance
    void moveInstance(String srcPolicyName, String destPolicyName, SqlInstanceInfo[] sqlInstanceInfo, PolicyInfo policyInfo, PortalExceptionListener pel);

    // Move a Availability Group
    void moveAvailabilityGrp(String srcPolicyName, String destPolicyName, SqlAvailabilityGroupInfo[] sqlAvailabilityGroupInfo, PolicyInfo policyInfo,
            PortalExceptionListener pel);

    // Change Oracle Instance
    void changeInstance(PolicyInfo policyInfo, OracleInstanceInfo oldOracleInstanceInfo, OracleInstanceInfo newOracleInstanceInfo, PortalExceptionListener pel);

    // Changes Instance (SQL)
    void changeInstance(PolicyInfo policyInfo, SqlInstanceInfo oldInstanceInfo, SqlInstanceInfo newInstanceInfo, PortalExceptionListener pel);

    // Changes Availability Group
    void changeAvailabilityGrp(PolicyInfo policyInfo, SqlAvailabilityGroupInfo oldAvailabilityGrpInfo, SqlAvailabilityGroupInfo newAvailabilityGrpInfo, PortalExceptionListener pel);

    /**
     * Progress-flag form of the Oracle change; old and new info are both passed so the existing
     * entry can be matched.
     */
    void changeInstance(PolicyInfo policyInfo, OracleInstanceInfo oldOracleInstanceInfo, OracleInstanceInfo newOracleInstanceInfo, PortalExceptionListener pel,
            boolean showProgress);

    // SQL
    void changeInstance(PolicyInfo policyInfo, SqlInstanceInfo oldInstanceInfo, SqlInstanceInfo newInstanceInfo, PortalExceptionListener pel, boolean showProgress);

    // Availability group
    void changeAvailabilityGrp(PolicyInfo policyInfo, SqlAvailabilityGroupInfo oldAvailabilityGrpInfo, SqlAvailabilityGroupInfo newAvailabilityGrpInfo, PortalExceptionListener pel,
            boolean showProgress);

    /**
     * Takes only the new infos, unlike changeInstance, so the match to existing entries is left to
     * the implementation.
     */
    void changeMultipleInstance(PolicyInfo policyInfo, OracleInstanceInfo[] newOracleInstanceInfo, PortalExceptionListener pel);

    void changeMultipleInstance(PolicyInfo policyInfo, SqlInstanceInfo[] newInstanceInfo, PortalExceptionListener pel);

    /**
     * Availability-group form of the multiple change, also taking only the new infos.
     */
    void changeMultipleAvailabilityGrp(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] newAvailabilityGrpInfo, PortalExceptionListener pel);

    /**
     * Listener-based Oracle delete; the next overload throws instead.
     */
    void deleteInstance(PolicyInfo policyInfo, OracleInstanceInfo[] selectedOracleInstInfo, PortalExceptionListener pel);

    void deleteInstance(PolicyInfo policyInfo, OracleInstanceInfo[] selectedOracleInstInfo) throws PortalException;

    /**
     * In the group deletes, the throwing form comes before the listener form, the reverse of the
     * instance deletes.
     */
    void deleteInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] oracleInstanceGroupsInfo) throws PortalException;

    void deleteInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] oracleInstanceGroupsInfo, PortalExceptionListener pel);

    // SQL
    void deleteInstance(PolicyInfo policyInfo, SqlInstanceInfo[] selectedInstInfo, PortalExceptionListener pel);

    // SQL
    void deleteInstance(PolicyInfo policyInfo, SqlInstanceInfo[] selectedInstInfo) throws PortalException;

    /**
     * SQL instance-group delete that throws PortalException; its listener form follows.
     */
    void deleteInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instanceGroupsInfo) throws PortalException;

    void deleteInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instanceGroupsInfo, PortalExceptionListener pel);

    /**
     * Unlike create, availability-group delete has both a throwing form and a listener-based form.
     */
    void deleteAvailabilityGroups(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] availabilityGrpInfo) throws PortalException;

    void deleteAvailabilityGroups(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] availabilityGrpInfo, PortalExceptionListener pel);

    /**
     * Listener-based NAS delete, mirroring createNASArray's pair of overloads.
     */
    void deleteNASArrays(PolicyInfo policyInfo, NASStorageInfo[] nasStorageInfo, PortalExceptionListener pel);

    void deleteNASArrays(PolicyInfo policyInfo, NASStorageInfo[] nasStorageInfo) throws PortalException;

    /**
     * A refresh variant taking the same progress arguments as refreshPolicies; which policies it
     * loads is set by the implementation.
     */
    void refreshPoliciesSinceMruTime(PortalExceptionListener pel, ProgressProvider progressProvider);

    /**
     * Adds the same stopLoading flag as the matching refreshPolicies overload.
     */
    void refreshPoliciesSinceMruTime(PortalExceptionListener pel, ProgressProvider progressProvider, boolean stopLoading);

    // Get server date
    long getServerDate() throws PortalException;

    /**
     * Returns void, so the outcome reaches the caller only through the IShredFileListener.
     */
    void shredFile(String filePath, IShredFileListener shredFileListener);

    /**
     * Takes the password as a SecureString rather than a String, and the result reaches the caller
     * through the listener.
     */
    void generateClientAnswerFile(String versionSelected, SecureString psswd, IAnswerFileGenerateListener generateListener);

}
