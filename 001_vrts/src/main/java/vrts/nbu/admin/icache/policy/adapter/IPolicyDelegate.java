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
import vrts.nbu.admin.icache.pushinstaller.listener.IAnswerFileGenerateListener;
import vrts.nbu.admin.icache.pushinstaller.listener.IShredFileListener;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutputException;

/**
 * Front end for policy operations, plus registration of listeners for each kind of model change:
 * policy, schedule, backup selection, client, disaster recovery info, instance, instance group and
 * availability group. Most operations come in two forms, and they report back-end failure
 * differently. The form that takes a PortalExceptionListener declares no checked exception. The
 * form that declares PortalException takes no listener. Switching a caller from one form to the
 * other means changing how it handles failure, not just the argument list. The Oracle and SQL
 * overloads differ only in their instance or group types. A bare null for that argument, as in
 * createInstances(policy, null, listener), will not compile because the call is ambiguous, so cast
 * the null to the intended type.
 */
public interface IPolicyDelegate extends Portal {

    /**
     * Add a policy model listener.
     * @param listener The listener to be added as a policy model listener.
     */
    public void addPolicyModelListener(PolicyModelListener listener);

    /**
     * Remove a policy model listener.
     * @param listener The listener to be removed as a policy model listener.
     */
    public void removePolicyModelListener(PolicyModelListener listener);

    /**
     * Get the PolicyModel listener.
     * @return The current set of policy model listeners.
     */
    public PolicyModelListener[] getPolicyModelListeners();



    /**
     * Add a policy model schedule listener.
     * @param listener The listener to be added as a schedule model listener.
     */
    public void addPolicyModelScheduleListener(PolicyModelScheduleListener listener);

    /**
     * Remove a policy model schedule listener.
     * @param listener The listener to be removed as a schedule model listener.
     */
    public void removePolicyModelScheduleListener(PolicyModelScheduleListener listener);

    /**
     * Get the PolicyModelSchedule listener.
     * @return The current set of schedule model listeners.
     */
    public PolicyModelScheduleListener[] getPolicyModelScheduleListeners();



    /**
     * Add a policy model backup selection listener.
     * @param listener The listener to be added as a backup selection model listener.
     */
    public void addPolicyModelBkupSelListener(PolicyModelBkupSelListener listener);

    /**
     * Remove a policy model backup selection listener.
     * @param listener The listener to be removed as a backup selection model listener.
     */
    public void removePolicyModelBkupSelListener(PolicyModelBkupSelListener listener);

    /**
     * Get the PolicyModelBackupSelection listener.
     * @return The current set of backup selection model listeners.
     */
    public PolicyModelBkupSelListener[] getPolicyModelBkupSelListeners();



    /**
     * Add a policy model client listener.
     * @param listener The listener to be added as a client model listener.
     */
    public void addPolicyModelClientListener(PolicyModelClientListener listener);

    /**
     * Remove a policy model client listener.
     * @param listener The listener to be removed as a client model listener.
     */
    public void removePolicyModelClientListener(PolicyModelClientListener listener);

    /**
     * Get the PolicyModelClient listener.
     * @return The current set of client model listeners.
     */
    public PolicyModelClientListener[] getPolicyModelClientListeners();



    /**
     * Adds a disaster recovery info model listener.
     * @param listener to be added as a disaster recovery info model listener.
     */
    public void addPolicyModelDRInfoListener(PolicyModelDRInfoListener listener);

    /**
     * Removes a disaster recovery info model listener.
     * @param listener to be removed as a disaster recovery info model listener.
     */
    public void removePolicyModelDRInfoListener(PolicyModelDRInfoListener listener);

    /**
     * Gets an array of the existing disaster recovery info model listeners.
     * @return an array of the existing disaster recovery info model listeners.
     */
    public PolicyModelDRInfoListener[] getPolicyModelDRInfoListeners();

    /**
     * Create a new Policy using a unique PolicyInfo object.
     * @param name The name of the newly created Policy.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void createPolicy(String name, PortalExceptionListener portalExceptionListener);

    /**
     * Create a new Policy using a unique PolicyInfo object, optionally forcing
     * the policy data to be refreshed from master before creating the policy.
     * @param name The name of the newly created Policy.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     * @param refreshBeforeCreate  true to refresh the policy information from the
     * master server, prior to creating a new policy.
     */
    public void createPolicy(String name, PortalExceptionListener portalExceptionListener, boolean refreshBeforeCreate);

    /**
     * Copy an existing policy to a new Policy using a unique PolicyInfo object.
     * @param fromPolicyName The name of the policy that is to be copied to the newly created Policy.
     * @param toPolicyName The name of the newly created Policy.
     * @return The PolicyInfo[] array containing the newly created policy.
     * @exception PortalException a back-end exception
     */
    public PolicyInfo[] copyToNewPolicy(String fromPolicyName, String toPolicyName) throws PortalException;

    /**
     * Delete the specified policy.
     * @param policyInfo The PolicyInfo object representing the policy to be deleted.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void deletePolicy(PolicyInfo[] policyInfo, PortalExceptionListener portalExceptionListener);
    
    /**
     * Delete the specified policy with cleanup/ud/private option
     * @param policyInfo The PolicyInfo object representing the policy to be deleted.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     * @param performUDPrivateCleanup boolean
     */
    public void deletePolicy(PolicyInfo[] policyInfo, PortalExceptionListener portalExceptionListener, boolean performUDPrivateCleanup);

    /**
     * Refresh a policy to sync with CyviRa.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     * @param refreshAll  true to refresh policies/classes/schedules related
     * information.
     */
    public void refreshPolicies(PortalExceptionListener portalExceptionListener, boolean refreshAll);
    
    
    /**
     * Takes no refreshAll flag, unlike the documented overload above it. Callers that depend on
     * whether schedules and related data are refreshed as well should use the two-argument form
     * with the flag.
     */
    public void refreshPolicies(PortalExceptionListener portalExceptionListener);
    
    /**
     * Same refresh, with a ProgressProvider that is given progress updates. Back-end failures go
     * to the listener; no checked exception is declared.
     */
    public void refreshPolicies(PortalExceptionListener portalExceptionListener, ProgressProvider progressProvider);
    
    /**
     * Returns void, so the policies are not handed back to the caller from this call. A caller
     * that needs the data has to get it another way, for example through fetchPolicy, which
     * returns PolicyInfo[] and throws PortalException instead.
     */
    public void getPolicies(PortalExceptionListener portalExceptionListener);
    
    /**
     * Same as the single-argument form, with a ProgressProvider that is given progress updates.
     */
    public void getPolicies(PortalExceptionListener portalExceptionListener, ProgressProvider progressProvider);
    
    /**
     * The flush flag is only available on this overload. The other getPolicies forms take no such
     * flag.
     */
    public void getPolicies(PortalExceptionListener portalExceptionListener, boolean flush);

    /**
     * Change a Policy's attributes by passing in the old PolicyInfo object, and replacing it
     * with valid attrName and value.
     * @param oldPolicyInfo The old policy to replace.
     * @param newPolicyAttrInfo The new policy Attribute object.
     * @param portalExceptionListener A listener for backend exceptions.
     * @param refreshFromServer  true to refresh from master server prior to
     * sending attributes change request.
     */
    public void changePolicyAttributes(PolicyInfo oldPolicyInfo, PolicyAttrInfo newPolicyAttrInfo, PortalExceptionListener portalExceptionListener, boolean refreshFromServer);
    
    /**
     * Change a Policy's attributes without refreshing from master server.
     * @param oldPolicyInfo The old policy to replace.
     * @param newPolicyAttrInfo The new policy Attribute object.
     * @param portalExceptionListener A listener for backend exceptions.
     */
    public void changePolicyAttributes(PolicyInfo oldPolicyInfo, PolicyAttrInfo newPolicyAttrInfo, PortalExceptionListener portalExceptionListener);

    /**
     * Create a new schedule for the specified policy using the specified schedule name.
     * @param policyInfo The policy in which to create the new schedule.
     * @param scheduleName The name of the new schedule.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void createSchedule(PolicyInfo policyInfo, String scheduleName, PortalExceptionListener portalExceptionListener);


    /**
     * Creates a new schedule for the specified policy using the specified schedule name.
     * @param fromScheduleInfo The schedule to copy from, into the new schedule.
     * @param policyInfo The policy in which to create the new schedule.
     * @param scheduleName The name of the new schedule.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void copyToNewSchedule(ScheduleInfo fromScheduleInfo, PolicyInfo policyInfo, String scheduleName, PortalExceptionListener portalExceptionListener);


    /**
     * Change the specified schedule in the specified policy.  Attributes of the
     * newScheduleInfo object are applied in place of the oldScheduleInfo object.
     * @param policyInfo The policy in which to modify the schedule.
     * @param oldScheduleInfo The old schedule to replace.
     * @param newScheduleInfo The new substitute schedule.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void changeSchedule(PolicyInfo policyInfo, ScheduleInfo oldScheduleInfo, ScheduleInfo newScheduleInfo, PortalExceptionListener portalExceptionListener);


    /**
     * Delete the specified schedule from the specified policy.
     * @param policyInfo The policy in which to delete the schedule.
     * @param scheduleInfo The schedule to delete.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void deleteSchedule(PolicyInfo policyInfo, ScheduleInfo[] scheduleInfo, PortalExceptionListener portalExceptionListener);


    /**
     * Create a new backup selection using the specified backup selection name.
     * @param policyInfo The policy in which to create the new backup selection.
     * @param backupSelection The backup selection to be set for the policy.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void createBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] backupSelection, PortalExceptionListener portalExceptionListener);


    /**
     * Create a new backup selection using the specified backup selection name.
     * @param policyInfo The policy in which to create the new backup selection.
     * @param backupSelection The backup selection to be set for the policy.
     * @exception PortalException
     */
    public void createBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] backupSelection) throws PortalException;


    /**
     * Replace all the existing backup selections within the specified policy.
     * @param policyInfo The policy in which to create the new backup selection.
     * @param backupSelection The backup selection to be set for the policy.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void replaceAllBackupSelections(PolicyInfo policyInfo, BackupSelectionInfo[] backupSelection, PortalExceptionListener portalExceptionListener);


    /**
     * Delete the specified backup selection from the specified policy.
     * @param policyInfo The policy in which to delete the backup selection.
     * @param backupSelection The backup selection to be deleted from the specified policy.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void deleteBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] backupSelection, PortalExceptionListener portalExceptionListener);


    /**
     * Delete the specified backup selection from the specified policy.
     * @param policyInfo The policy in which to delete the backup selection.
     * @param backupSelection The backup selection to be deleted from the specified policy.
     * @exception PortalException
     */
    public void deleteBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] backupSelection) throws PortalException;


    /**
     * Create a new client using the specified client name.
     * @param policyInfo The policy in which to create the new client.
     * @param clientInfo The new client to be added to the specified policy.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void createClient(PolicyInfo policyInfo,  ClientInfo clientInfo, PortalExceptionListener portalExceptionListener);


    /**
     * Create a new client using the specified client name.
     * @param policyInfo The policy in which to create the new client.
     * @param clientInfo The new client to be added to the specified policy.
     * @exception PortalException
     */
    public void createClient(PolicyInfo policyInfo, ClientInfo clientInfo) throws PortalException;


    /**
     * Create a new client using the specified client name.
     * @param policyInfo The policy in which to create the new client.
     * @param clientInfo The new client to be added to the specified policy.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void createClient(PolicyInfo policyInfo,  ClientInfo clientInfo, PortalExceptionListener portalExceptionListener, boolean isMosAdvDR);


    /**
     * Copy a list of existing clients to the specified policy.
     * @param clientInfo The list of clients to be copied over to the policy.
     * @param policyInfo The policy in which to copy the existing clients to.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void copyClient(ClientInfo[] clientInfo, PolicyInfo policyInfo, PortalExceptionListener portalExceptionListener);


    /**
     * Move a list of existing clients to a specified policy.
     * @param fromPolicyName The policy in which the client was originally a part of.
     * @param clients The list of clients to be copied over to the policy.
     * @param toPolicyInfo The policy to be moved to.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void moveClient(String fromPolicyName, ClientInfo[] clients, PolicyInfo toPolicyInfo, PortalExceptionListener portalExceptionListener);


    /**
     * Move a list of existing clients with server lists (move clients now means move server list too)
     * @param fromPolicyName The policy in which the client was originally a part of.
     * @param toPolicyName   The policy in which to copy the clients over to.
     * @param clients        The list of clients to be copied over to the policy.
     * @param serverList     The list of master servers to create client entry with.
     * @param portalExceptionListener A listener for portal (back-end) exceptions.
     */
    public void moveClient(String fromPolicyName, String toPolicyName, ClientInfo[] clients, PolicyInfo serverList, PortalExceptionListener portalExceptionListener);


    /**
     * @param policyInfo
     * @param oldClientInfo
     * @param newClientInfo
     * @param portalExceptionListener
     */
    public void changeClient(PolicyInfo policyInfo, ClientInfo oldClientInfo, ClientInfo newClientInfo, PortalExceptionListener portalExceptionListener);


    /**
     * @param policyInfo
     * @param oldClientInfo
     * @param newClientInfo
     * @param portalExceptionListener
	 * @param refreshBeforeChange  true to refresh data from master server
	 * prior to initiating the change operation.
     */
    public void changeClient(PolicyInfo policyInfo, ClientInfo oldClientInfo, ClientInfo newClientInfo, PortalExceptionListener portalExceptionListener, boolean refreshBeforeChange);



    /**
     * change multiple clients in the same operation
     * @param policyInfo
     * @param newClientInfoList
     * @param portalExceptionListener
     */
    public void changeMultipleClient(PolicyInfo policyInfo, ClientInfo[] newClientInfoList, PortalExceptionListener portalExceptionListener);


    /**
     * delete a list of clients from a policy
     * @param policyInfo
     * @param clientInfo
     * @param portalExceptionListener
     */
    public void deleteClient(PolicyInfo policyInfo, ClientInfo[] clientInfo, PortalExceptionListener portalExceptionListener);

    /**
     * delete a list of clients from a policy
     * @param policyInfo
     * @param clientInfo
     * @exception PortalException
     */
    public void deleteClient(PolicyInfo policyInfo, ClientInfo[] clientInfo) throws PortalException;

    /**
     * delete a list of clients from a policy and do a refresh
     * @param policyInfo
     * @param clientInfo
     * @param portalExceptionListener
     * @param refreshToCreate
     */
    public void deleteClient(PolicyInfo policyInfo, ClientInfo[] clientInfo, PortalExceptionListener portalExceptionListener, boolean refreshToCreate);

    /**
     * Changes the catalog disaster recovery information of a policy.
     * @param policy
     * @param newDRinfo
     * @param portalExceptionListener
     */
    public void changeCatalogDisasterRecoveryInfo(PolicyInfo policy, DisasterRecoveryInfo newDRinfo, PortalExceptionListener portalExceptionListener);

    /**
     * Performs validations on the disaster recovery package.
     * @param policy
     * @param newDRinfo
     * @param portalExceptionListener
     */
    public void validateCatalogDisasterRecoveryInfo(PolicyInfo policy, DisasterRecoveryInfo newDRinfo, PortalExceptionListener portalExceptionListener);

    /**
     * Validates whether is it possible to perform NBU-Snapshot method snapshot backup.
     *
     * @param policyInfo PolicyInfo object.
     * @param actionListener PolicyActionListener object.
     */
    public void doManualBackupTest(PolicyInfo policyInfo, PolicyActionListener actionListener);

    /**
     * Get the PolicyPortalFriend reference
     * @return the PolicyPortalFriend
     */
    public PolicyPortalFriend getPolicyPortalFriend();

    /**
     * Retrieves the list of Virtual Machines
     *
     * @param hypervMaster Hyper-V host name.
     * @param intf listener that receives the virtual machines.
     * @param options retrieval options.
     */
    public void getAllVMsList(String hypervMaster, IVirtualMachineListener intf, int options);

    /**
     * Validates the list of Hyper-V VM's.
     *
     * @param hypervMaster Hyper-V host name.
     * @return true if the validation succeeds.
     */
    public boolean validateHyperVMachines(String hypervMaster);

    /**
     * Validates whether we can do Enterprise/Vault backups on this policy
     *
     * @param policyInfo PolicyInfo object.
     * @throws PortalException
     */
    public void validateEVPolicy(PolicyInfo policyInfo) throws PortalException;

    /**
     * Sets one boolean policy attribute chosen by name. Because the name is a plain String, a
     * misspelt attribute is not caught at compile time. Failure is thrown as PortalException
     * rather than passed to a listener, so callers on the listener-based paths have to catch it
     * themselves.
     */
    public void updatePolicyAttributes(
        PolicyInfo policyInfo, String attribute, boolean value) throws PortalException;


    /**
     * Fetches the Classattribute rules
     * @return
     * @throws PortalException
     */
    public ClassAttributeRules fetchClassAttributeRule() throws PortalException, CommandOutputException;

    /**
     * Fetches the list of snapshot methods available on a client.
     * @return
     * @throws PortalException
     */
    public String[] fetchSnapshotMethodList(PolicyInfo policyInfo) throws PortalException;

    /**
     * Fetches the list of templates
     * @return TemplatesList
     * @throws PortalException
     */
    public TemplatesList fetchTemplates() throws PortalException;

    /**
     * Fetches the OS type Types
     * @return Vector
     * @throws PortalException
     */
    public Vector fetchClientOS() throws PortalException;

    /**
     * Updates the Preferred Servers/Deviceselection options for a given client
     * @param clientname, Name of the client
     * @param priority, Preferred server priority.
     * @param servers, the list of Media Servers to be updated
     * @throws PortalException
     */
    public void updatePreferredServersList(String clientname, int priority, Vector servers) throws PortalException;

    /**
     * Corrects the definitions of policy, classes/schedules info.
     * @return PolicyInfo
     * @throws PortalException
     */
    public PolicyInfo correctClassAndSchedDef(PolicyInfo policyInfo) throws PortalException;

    /**
     * Fetches the Preferred Servers list and its attributes
     * @return
     * @throws PortalException
     */
    public Vector fetchPreferredServersList(String clientName) throws PortalException;

    /**
     * Retrieves the Application Policy Properties.
     *
     * @param policyInfo PolicyInfo object.
     * @throws PortalException
     */
    public void fetchApplicationProperties(PolicyInfo policyInfo) throws PortalException;

    /**
     * Fetches matching policies/schedules based on search criteria.
     * @param policyName
     * @param refresh - set this flag when the data needs to be refreshed
     * @return PolicyInfo[]
     */
     public PolicyInfo[] fetchPolicy(String policyName, boolean refresh) throws PortalException;

    /**
     * Changes a policy attribute chosen by a String name, with isAdd choosing the kind of change.
     * Unlike updatePolicyAttributes, failures go to the listener and nothing checked is thrown.
     * refreshFromServer has the same name as the flag on changePolicyAttributes, which the
     * documentation there describes as refreshing from the master server before the change is
     * sent.
     */
    public void changeLiveUpdatePolicyAttributes(
        PolicyInfo oldPolicyInfo,
        boolean isAdd, String attributeName, PortalExceptionListener portalExceptionListener,
        boolean refreshFromServer);

     /**
      * Create new clients for the specified policy using the specified client names.
      * @param policyInfo The policy in which to create the clients.
      * @param values The client names of the clients.
      * @param portalExceptionListener A listener to display backend exception errors.
      * @param refreshDataBeforeCreate true indicates to get the latest data before saving client.
      */
    public void createClients(PolicyInfo policyInfo,ClientInfo values[], PortalExceptionListener portalExceptionListener, boolean refreshDataBeforeCreate);
    
     /**
      * Validates the fast backup residence 
      * @param policyInfo to validate
      * @param fast_backup New value for the fast backup residence attribute.
      */  
     
    public void validateFastBackupResidence(PolicyInfo policyInfo, boolean fast_backup) throws PortalException;

    /**
     * Fetches valid STS types allowed for accelerator backup.
     * @return Valid STS types
     * @throws PortalException
     */
    public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException;

    /**
     * Add a policy model instance listener.
     * @param listener The listener to be added as a Policy Model Instance listener.
     */
    public void addPolicyModelInstanceListener(PolicyModelInstanceListener listener);

    /**
     * Remove a policy model Instance listener.
     * @param listener The listener to be removed as a Instance model listener.
     */
    public void removePolicyModelInstanceListener(PolicyModelInstanceListener listener);

    /**
     * Get the PolicyModel InstanceListener listener.
     * @return The current set of Instance model listeners.
     */
    public PolicyModelInstanceListener[] getPolicyModelInstanceListeners();

    /**
     * Add a policy model Instance Group listener.
     * @param listener The listener to be added as an Instance Group model listener.
     */
    public void addPolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener listener);

    /**
     * Remove a Instance Group model listener.
     * @param listener The listener to be removed as a Instance Group model listener.
     */
    public void removePolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener listener);

    /**
     * Get the Instance Group listener.
     * @return The current set of Instance Group model listeners.
     */
    public PolicyModelInstanceGroupListener[] getPolicyModelInstanceGroupListeners();


    /**
     * Add a policy model Availability Group listener.
     * @param listener The listener to be added as an Availablity Group model listener.
     */
    public void addPolicyModelAvailabilityGrpListener(PolicyModelAvailabilityGrpListener listener);

    /**
     * Remove a Availablity Group listener.
     * @param listener The listener to be removed as a Availablity Group model listener.
     */
    public void removePolicyModelAvailabilityGrpListener(PolicyModelAvailabilityGrpListener listener);

    /**
     * Gets the current set of Availability Group listeners.
     * @return The current set of Availability Group model listeners.
     */
    public PolicyModelAvailabilityGrpListener[] getPolicyModelAvailabilityGrpListeners();

    /**
     * Create new Instances for the specified policy using the specified Instance names.
     * @param policyInfo The policy in which to create the new Instances.
     * @param instances The list of new Instances to be created.
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void createInstances(PolicyInfo policyInfo, OracleInstanceInfo[] instances, PortalExceptionListener portalExceptionListener);

    /**
     * Create new Instances for the specified policy using the specified Instance names.
     * @param policyInfo The policy in which to create the new Instances.
     * @param instances The list of new Instances to be created.
     * @throws PortalException
     */
    public void createInstances(PolicyInfo policyInfo, OracleInstanceInfo[] instances)
    throws PortalException;

    /**
     * Create new Instance Groups for the specified policy using the specified Instance Group names.
     * @param policyInfo The policy in which to create the new Instance Groups.
     * @param instanceGroups The list of new Instance Groups to be created.
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void createInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] instanceGroups, PortalExceptionListener portalExceptionListener);

    /**
     * Create new Instance Groups for the specified policy using the specified Instance Group names.
     * @param policyInfo The policy in which to create the new Instance Groups.
     * @param instanceGroups The list of new Instance Groups to be created.
     * @throws PortalException
     */
    public void createInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] instanceGroups)
    throws PortalException;

    /**
     * Create new Instances for the specified policy using the specified Instance names.
     * @param policyInfo The policy in which to create the new Instances.
     * @param instances The list of new Instances to be created.
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void createInstances(PolicyInfo policyInfo, SqlInstanceInfo[] instances, PortalExceptionListener portalExceptionListener);

    /**
     * Create new Instances for the specified policy using the specified Instance names.
     * @param policyInfo The policy in which to create the new Instances.
     * @param instances The list of new Instances to be created.
     * @throws PortalException
     */
    public void createInstances(PolicyInfo policyInfo, SqlInstanceInfo[] instances)
    throws PortalException;

    /**
     * Create new Instance Groups for the specified policy using the specified Instance Group names.
     * @param policyInfo The policy in which to create the new Instance Groups.
     * @param instanceGroups The list of new Instance Groups to be created.
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void createInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instanceGroups, PortalExceptionListener portalExceptionListener);

    /**
     * Create new Instance Groups for the specified policy using the specified Instance Group names.
     * @param policyInfo The policy in which to create the new Instance Groups.
     * @param instanceGroups The list of new Instance Groups to be created.
     * @throws PortalException
     */
    public void createInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instanceGroups)
    throws PortalException;

    /**
     * Create new Availability Groups for the specified policy using the specified Availability Group names.
     * @param policyInfo The policy in which to create the new Availability Groups.
     * @param availabilityGroups The list of new Availability Groups to be created.
     * @throws PortalException
     */
    public void createAvailabilityGroups(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] availabilityGroups)
    throws PortalException;

    /**
     * Copy a list of existing Instances to the specified policy.
     * @param instances The list of client Instances to be copied over the policy.
     * @param policyInfo The policy in which to copy the existing Instances to.
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void copyInstance(OracleInstanceInfo[] instances, PolicyInfo policyInfo, PortalExceptionListener portalExceptionListener);

    /**
     * Copy a list of existing Availability Group to the specified policy.
     * @param availabilityGroups The list of Availability Group to be copied over the policy.
     * @param policyInfo The policy in which to copy the existing Availability Groups to.
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void copyAvailabilityGrp(SqlAvailabilityGroupInfo[] availabilityGroups, PolicyInfo policyInfo, PortalExceptionListener portalExceptionListener);
    
     /**
     * Copy a list of existing Instances to the specified policy.
     * @param instances The list of client Instances to be copied over the policy.
     * @param policyInfo The policy in which to copy the existing Instances to.
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void copyInstance(SqlInstanceInfo[] instances, PolicyInfo policyInfo, PortalExceptionListener portalExceptionListener);

    /**
     * Move a list of existing Instances to a specified policy.
     * @param sourcePolicyName The source policy name from which the Instances are to be moved.
     * @param instances The list of client Instances to be moved from the source policy.
     * @param destinationPolicyInfo The destination policy to which the Instances are to be moved.
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void moveInstance(String sourcePolicyName, OracleInstanceInfo[] instances, PolicyInfo destinationPolicyInfo, PortalExceptionListener portalExceptionListener);

    /**
     * Move a list of existing Instances to a specified policy.
     * @param sourcePolicyName The source policy name from which the Instances are to be moved.
     * @param instances The list of client Instances to be moved from the source policy.
     * @param destinationPolicyInfo The destination policy to which the Instances are to be moved.
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void moveInstance(String sourcePolicyName, SqlInstanceInfo[] instances, PolicyInfo destinationPolicyInfo, PortalExceptionListener portalExceptionListener);

    /**
     * Move a list of existing Availability Groups to a specified policy.
     * @param sourcePolicyName The source policy name from which the Availability Groups are to be moved.
     * @param availabilityGroups The list of client Availability Groups to be moved from the source policy.
     * @param destinationPolicyInfo The destination policy to which the Availability Groups are to be moved.
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void moveAvailabilityGrp(String sourcePolicyName, SqlAvailabilityGroupInfo[] availabilityGroups, PolicyInfo destinationPolicyInfo, PortalExceptionListener portalExceptionListener);

    /**
     * Move a list of existing Instances with server lists or instance lists (move instance now means move server list too)
     * @param sourcePolicyName The source policy name to add server list to destination policy
     * @param destinationPolicyName The destination policy name to which the Instances are to be moved
     * @param instances The destination instances to be added to the policy with the source server lists
     * @param serverList The source server list to be populated in the policy
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void moveInstance(String sourcePolicyName, String destinationPolicyName, OracleInstanceInfo[] instances, PolicyInfo serverList, PortalExceptionListener portalExceptionListener);

    /**
     * Move a list of existing Instances with server lists or instance lists (move instance now means move server list too)
     * @param sourcePolicyName The source policy name to add server list to destination policy
     * @param destinationPolicyName The destination policy name to which the Instances are to be moved
     * @param instances The destination instances to be added to the policy with the source server lists
     * @param serverList The source server list to be populated in the policy
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void moveInstance(String sourcePolicyName, String destinationPolicyName, SqlInstanceInfo[] instances, PolicyInfo serverList, PortalExceptionListener portalExceptionListener);

    /**
     * Move a list of existing Availability Groups with server lists or instance lists (move instance now means move server list too)
     * @param sourcePolicyName The source policy name to add server list to destination policy
     * @param destinationPolicyName The destination policy name to which the Availability Groups are to be moved
     * @param availabilityGroups The list of client Availability Groups to be moved from the source policy.
     * @param serverList The source server list to be populated in the policy
     * @param portalExceptionListener A listener for device host (back-end) exceptions.
     */
    public void moveAvailabilityGrp(String sourcePolicyName, String destinationPolicyName, SqlAvailabilityGroupInfo[] availabilityGroups, PolicyInfo serverList, PortalExceptionListener portalExceptionListener);

    /**
     * Change Instance/ Change Instance Database Names
     * @param policyInfo
     * @param oldInstances
     * @param newInstances
     * @param portalExceptionListener
     */
    public void changeInstance(PolicyInfo policyInfo, OracleInstanceInfo oldInstances, OracleInstanceInfo newInstances, PortalExceptionListener portalExceptionListener);

    /**
     * Change Instance/ Change Instance Database Names
     * @param policyInfo
     * @param oldInstances
     * @param newInstances
     * @param portalExceptionListener
     */
    public void changeInstance(PolicyInfo policyInfo, SqlInstanceInfo oldInstances, SqlInstanceInfo newInstances, PortalExceptionListener portalExceptionListener);

    /**
     * Change Availability Group/ Change Availability Group Database Names
     * @param policyInfo
     * @param oldAvailabilityGroups
     * @param newAvailabilityGroups
     * @param portalExceptionListener
     */
    public void changeAvailabilityGrp(PolicyInfo policyInfo, SqlAvailabilityGroupInfo oldAvailabilityGroups, SqlAvailabilityGroupInfo newAvailabilityGroups, PortalExceptionListener portalExceptionListener);

    /**
     * Change Instance/ Change Instance Database Names
     * @param policyInfo
     * @param oldInstances
     * @param newInstances
     * @param portalExceptionListener
     * @param refreshBeforeChange
     */
    public void changeInstance(PolicyInfo policyInfo, OracleInstanceInfo oldInstances, OracleInstanceInfo newInstances, PortalExceptionListener portalExceptionListener, boolean refreshBeforeChange);

    /**
     * Change Instance/ Change Instance Database Names
     * @param policyInfo
     * @param oldInstances
     * @param newInstances
     * @param portalExceptionListener
     * @param refreshBeforeChange
     */
    public void changeInstance(PolicyInfo policyInfo, SqlInstanceInfo oldInstances, SqlInstanceInfo newInstances, PortalExceptionListener portalExceptionListener, boolean refreshBeforeChange);

    /**
     * Change Availability Group/ Change Availability Group Database Names
     * @param policyInfo
     * @param oldAvailabilityGroups
     * @param newAvailabilityGroups
     * @param portalExceptionListener
     * @param refreshBeforeChange
     */
    public void changeAvailabilityGrp(PolicyInfo policyInfo, SqlAvailabilityGroupInfo oldAvailabilityGroups, SqlAvailabilityGroupInfo newAvailabilityGroups, PortalExceptionListener portalExceptionListener, boolean refreshBeforeChange);

    /**
     *
     * @param policyInfo
     * @param newInstListList
     * @param portalExceptionListener
     */
    public void changeMultipleInstance(PolicyInfo policyInfo, OracleInstanceInfo[] newInstListList, PortalExceptionListener portalExceptionListener);

    /**
     *
     * @param policyInfo
     * @param newInstListList
     * @param portalExceptionListener
     */
    public void changeMultipleInstance(PolicyInfo policyInfo, SqlInstanceInfo[] newInstListList, PortalExceptionListener portalExceptionListener);

    /**
     *
     * @param policyInfo
     * @param newAvailGrpList
     * @param portalExceptionListener
     */
    public void changeMultipleAvailabilityGrp(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] newAvailGrpList, PortalExceptionListener portalExceptionListener);

    /**
     * delete a list of instances from a policy
     * @param policyInfo
     * @param instances
     * @param portalExceptionListener
     */
    public void deleteInstance(PolicyInfo policyInfo, OracleInstanceInfo[] instances, PortalExceptionListener portalExceptionListener);

    /**
     * delete a list of instances from a policy
     * @param policyInfo
     * @param instances
     * @throws PortalException
     */
    public void deleteInstance(PolicyInfo policyInfo, OracleInstanceInfo[] instances) throws PortalException;

    /**
     * delete a list of PDB Groups from a policy
     * @param policyInfo
     * @param instances
     * @throws PortalException
     */
    public void deleteInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] instances) throws PortalException;

    /**
     * delete a list of PDB Groups from a policy
     * @param policyInfo
     * @param instances
     * @param portalExceptionListener
     */
    public void deleteInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] instances, PortalExceptionListener portalExceptionListener);

    /**
     * delete a list of instances from a policy
     * @param policyInfo
     * @param instances
     * @param portalExceptionListener
     */
    public void deleteInstance(PolicyInfo policyInfo, SqlInstanceInfo[] instances, PortalExceptionListener portalExceptionListener);

    /**
     * delete a list of instances from a policy
     * @param policyInfo
     * @param instances
     * @throws PortalException
     */
    public void deleteInstance(PolicyInfo policyInfo, SqlInstanceInfo[] instances) throws PortalException;

    /**
     * delete a list of instance groups from a policy
     * @param policyInfo
     * @param instances
     * @throws PortalException
     */
    public void deleteInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instances) throws PortalException;

    /**
     * delete a list of instance groups from a policy
     * @param policyInfo
     * @param instances
     * @param portalExceptionListener
     */
    public void deleteInstanceGroups(PolicyInfo policyInfo, SqlInstgrpInfo[] instances, PortalExceptionListener portalExceptionListener);

    /**
     * delete a list of AAGroups from a policy
     * @param policyInfo
     * @param availabilityGroups
     * @throws PortalException
     */
     public void deleteAvailabilityGroups(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] availabilityGroups) throws PortalException;

    /**
     * delete a list of AAGroups from a policy
     * @param policyInfo
     * @param availabilityGroups
     * @param portalExceptionListener
     */
     public void deleteAvailabilityGroups(PolicyInfo policyInfo, SqlAvailabilityGroupInfo[] availabilityGroups, PortalExceptionListener portalExceptionListener);


    /**
     * Refreshes the policies that changed since the most recent update time.
     * @param listener data will be passed back if any change has been made
     * @param provider used for notify progress update
     */
    public void refreshPoliciesSinceMruTime(PortalExceptionListener listener, ProgressProvider provider);

    /**
     * Retrieves the server date time.
     *
     * @return the server date time.
     * @throws PortalException if an exception occurs during retrieve operation.
     */
    public long getServerDate() throws PortalException;

    /**
     * Initiates the shred file operation and listener will be invoked once
     * the operation is complete on either success or failure state.
     * @param keyFileName name of the file to shred.
     * @param listener shred file listener.
     */
    public void shredFile(String keyFileName, IShredFileListener listener);

    /**
     * Generates answer files for the given client.
     * @param machineName client
     * @param fileName answer file name
     * @param listener answer file generate listener.
     */
    public void generateClientAnswerFile(String machineName, String fileName, IAnswerFileGenerateListener listener);
}
