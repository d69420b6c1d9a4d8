package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.hostproperties.NBSLHostPropertiesAgent;
import vrts.nbu.admin.icache.intf.INBSLHostPropertiesAgent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.IpolicyAgent;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.shared.utilities.SecureString;

/**
 * This class implements interface IPolicyPortal, by delegating to backend
 * classes, which fetch different policy related information from the
 * NBSL back end.
 */

public class PolicyPortal implements IPolicyPortal {

    /**
     * The subject and server name are passed to both agents at construction; changing these fields
     * afterwards does not rebind the agents already built.
     */
    Subject subject = null;

    String m_serverName = null;

    /**
     * Every policy operation below delegates to this agent. Its PortalException is propagated
     * unchanged, and no method adds checks of its own.
     */
    IpolicyAgent policyAgent = null;

    private INBSLHostPropertiesAgent nbslHostPropertiesAgent = null;

    public PolicyPortal(final Subject subject, final String serverName, final IpolicyAgent policyAgent) {
        this.subject = subject;
        this.m_serverName = serverName;
        this.policyAgent = policyAgent;
        // The host properties agent is always built here from the subject and server name, even
        // when the caller supplies its own policy agent.
        this.nbslHostPropertiesAgent = new NBSLHostPropertiesAgent(subject, m_serverName);
    }

    public PolicyPortal(final Subject subject, final String serverName) {
        this.subject = subject;
        this.m_serverName = serverName;
        // Without an injected agent, a PolicyNBSLAgent is built for the same subject and server,
        // so both agents target one server.
        this.policyAgent = new PolicyNBSLAgent(subject, m_serverName);
        this.nbslHostPropertiesAgent = new NBSLHostPropertiesAgent(subject, m_serverName);
    }

    /**
     * Updates Catalog or/and Disaster Recovery Info.
     *
     * @param policy Policy Info for current Policy
     * @param drInfo Catalog or/and Disaster Recovery Info to be updated
     * @return true on success, false on failure.
     * @throws PortalException
     */
    @Override
    public boolean updateCatalogDisasterRecovery(final PolicyInfo policy, final DisasterRecoveryInfo drInfo)
            throws PortalException {
        return policyAgent.updateCatalogDisasterRecovery(policy, drInfo);
    }


    /**
     * This method updates existing client of the given policy.
     *
     * @param policy     Policy
     * @param client     Array of clients to update
     * @param isInternal whether the policy is an internal one or not.
     * @throws PortalException
     */
    @Override
    public void updateClient(final PolicyInfo policy, final ClientInfo[] client, final boolean isInternal)
            throws PortalException {
        policyAgent.updateClient(policy, client, isInternal);
    }

    /**
     * This method changes the attributes of the given policy.
     *
     * @param policy     Policy for which changes are made.
     * @param newAttrs   The new attributes being applied.
     * @param isInternal whether the policy is an internal one or not.
     * @return true on success, false on failure.
     * @throws PortalException
     */
    @Override
    public boolean changePolicyAttrs(final PolicyInfo policy, final PolicyAttrInfo newAttrs, final boolean isInternal)
            throws PortalException {
        // The interface name changePolicyAttrs maps to the agent's updatePolicyAttrs. The
        // isInternal flag is passed through as given.
        return policyAgent.updatePolicyAttrs(policy, newAttrs, isInternal);
    }

    @Override
    public void changeLiveupdatePolicyAttr(PolicyInfo modifiedPolicy, boolean useLiveUpdateServer, String serverProtocol, boolean isInternal)
    throws PortalException
    {
        synchronized(m_serverName)
        {
            changePolicyAttrs(modifiedPolicy, modifiedPolicy.getAttributes(), isInternal);
            BackupSelectionInfo originalBackupSelections[] = modifiedPolicy.getBackupSelections();
            if ((originalBackupSelections != null) && (originalBackupSelections.length > 0))
            {
                policyAgent.deleteLiveUpdateBackupSelection(modifiedPolicy, originalBackupSelections);
            }
            policyAgent.createLiveUpdateBackupSelection(modifiedPolicy, useLiveUpdateServer, serverProtocol);
        }
    }

    /**
     * Changes the schedule info.
     *
     * @param policy   Policy for the schedule.
     * @param newSched Changed schedule.
     * @return true for success, false for failure.
     * @throws PortalException
     */
    @Override
    public boolean changeSchedule(final PolicyInfo policy, final ScheduleInfo newSched) throws PortalException {
        return policyAgent.updateSchedule(policy, newSched);
    }

    /**
     * This method have been provided to implement the copy policy operation.
     *
     * @param srcPolicyName The policy which has to be copied.
     * @param newPolicyName The policy to which contents have to be copied.
     * @return true if successful, false otherwise.
     */
    @Override
    public boolean copyToNewPolicy(final String srcPolicyName, final String newPolicyName) throws PortalException {

        return policyAgent.copyToNewPolicy(srcPolicyName, newPolicyName);
    }

    /**
     * This method adds the backup selection info to the specified policy.
     *
     * @param policy  Policy to which selection is to be added.
     * @param newsels New Selection details.
     * @throws PortalException
     */
    @Override
    public void createBackupSelection(final PolicyInfo policy, final BackupSelectionInfo[] newsels)
            throws PortalException {
        policyAgent.createBackupSelection(policy, newsels);
    }

    /**
     * This method adds exclude backup selection info to the specified policy.
     *
     * @param policy  Policy to which selection is to be added.
     * @param newsels New Selection details.
     * @throws PortalException
     */
    @Override
    public void createExcludeSelection(final PolicyInfo policy, final ExcludeSelectionInfo[] newsels)
            throws PortalException {
        policyAgent.createExcludeSelection(policy, newsels);
    }

    /**
     * This method adds new client to the specified policy.
     *
     * @param policy     Policy to which client to be added.
     * @param newclients New Client's details.
     * @throws PortalException
     */
    @Override
    public void createClient(final PolicyInfo policy, final ClientInfo newclients, final boolean isInternal)
            throws PortalException {
        policyAgent.createClient(policy, newclients, isInternal);
    }

    /**
     * This method creates a new policy.
     *
     * @param name       name of the new policy.
     * @param toInternal whether the policy is an internal one or not.
     * @throws PortalException
     */
    @Override
    public void createPolicy(final String name, final boolean toInternal) throws PortalException {
        policyAgent.createPolicy(name, toInternal);
    }


    /**
     * Creates a schdule.
     *
     * @param policy policy for for which the schedule has to be created
     * @param schd   the name of the schedule which is to be created
     * @return true for sucess , false for failure
     * @throws PortalException
     */
    @Override
    public boolean createSchedule(final PolicyInfo policy, final String schd) throws PortalException {
        // Only the schedule name is passed here; the ScheduleInfo overload sends a full schedule
        // through a different agent method.
        return policyAgent.createSchedule(policy, schd);
    }

    /**
     * This method delete the specified backup selections frmo the specified
     * policy
     *
     * @param policy Policy from which selections are to be removed.
     * @param newsel array of Backup Selection to be deleted
     * @throws PortalException
     */

    @Override
    public void deleteBackupSelection(final PolicyInfo policy, final BackupSelectionInfo[] newsel)
            throws PortalException {
        policyAgent.deleteBackupSelection(policy, newsel);
    }

    /**
     * This method delete the specified exclude backup selections frmo the
     * specified policy
     *
     * @param policy Policy from which selections are to be removed.
     * @param newsel array of Backup Selection to be deleted
     * @throws PortalException
     */

    @Override
    public void deleteExcludeSelection(final PolicyInfo policy, final ExcludeSelectionInfo[] newsel)
            throws PortalException {
        policyAgent.deleteExcludeSelection(policy, newsel);
    }

    /**
     * This method deletes the specified client frmo the specified policy.
     *
     * @param policy        Policy from which clients are to be removed.
     * @param delMachineDir Array of Clients to be deleted.
     * @throws PortalException
     */
    @Override
    public void deleteClient(final PolicyInfo policy, final ClientInfo[] delMachineDir, final boolean isInternal)
            throws PortalException {
        policyAgent.deleteClient(policy, delMachineDir, isInternal);
    }

    /**
     * This method Deletes an existing policy.
     *
     * @param policyInfo    policies to be deleted.
     * @param fromInternals whether the policies are internal ones or not.
     * @return method will send the Deleted Policy on success & failed Policy on failure
     */
    @Override
    public PolicyInfo[] deletePolicies(final PolicyInfo[] policyInfo, final boolean fromInternals) {
        // No PortalException is declared, so success or failure for each policy is reported only
        // through the returned array.
        return policyAgent.deletePolicies(policyInfo, fromInternals);
    }

    /**
     * This method deletes the specified schedule.
     *
     * @param policy The policy from which schedule is to be deleted.
     * @param scheds The array of schedule to be deleted.
     * @return true if success, false if failure.
     * @throws PortalException
     */
    @Override
    public boolean deleteSchedule(final PolicyInfo policy, final ScheduleInfo[] scheds) throws PortalException {
        return policyAgent.deleteSchedule(policy, scheds);
    }

    /**
     * This method returns the names of all the existing policies.
     *
     * @param isInternal whether internal policies are fetched or not.
     */
    @Override
    public ServerPacket getAllPolicies(final boolean isInternal) {
        // The result is returned as a raw ServerPacket and not as converted PolicyInfo objects;
        // fetchPolicyList does the converted fetch.
        return policyAgent.fetchPoliciesList(isInternal);
    }

    /**
     * This method fetches list of all VMs.
     *
     * @param vmProxyServer
     * @param refreshCacheFlag flag telling whether the cache is to be refreshed
     * @return list of VMs
     * @throws PortalException
     */
    @Override
    public VMVirtualServerInfo[] getAllVMsList(final String vmProxyServer, final int refreshCacheFlag)
            throws PortalException {
        // refreshCacheFlag is an int, and the agent decides how it is read.
        return policyAgent.fetchVMsList(vmProxyServer, refreshCacheFlag);
    }

    /**
     * Returns Catalog Disaster Recovery Info for given Policy
     *
     * @param policyName :- target policy
     * @return Catalog Disaster Recovery Info of the policy
     * @throws PortalException
     */
    @Override
    public DisasterRecoveryInfo[] getCatalogDisasterRecovery(final PolicyInfo policyName) throws PortalException {
        return policyAgent.fetchCatalogDisasterRecovery(policyName);
    }

    /**
     * This method fetches properties for all the existing clients, in a given policy.
     *
     * @param policy     the Policy
     * @param isInternal whether the policy is an internal one or not.
     * @return Client properties
     * @throws PortalException
     */
    @Override
    public ClientInfo[] getClients(final PolicyInfo policy, final boolean isInternal)
            throws PortalException {
        return policyAgent.fetchClients(policy, isInternal);
    }


    /**
     * This method will not handel all Client types, So it will populate status for only required Client types
     */
    @Override
    public void populateResiliencyStatus(final int clientType, final ClientInfo[] clients) {
        // Client types 40 and 41 are skipped.
        if (clientType == 40 || clientType == 41) {
            // For these two client types the ClientInfo objects are left untouched, so any earlier
            // resiliency value stays in place.
            return;
        }

        // Each client is queried separately, and a failure for one client does not stop the loop.
        // A null clients array throws NullPointerException here, unless the client type is 40 or
        // 41.
        for (int i = 0; i < clients.length; i++) {
            int status = 0;
            try {
                // This is the only method that uses nbslHostPropertiesAgent; every other method
                // goes through policyAgent.
                status = nbslHostPropertiesAgent.fetchResilentNetworkStatus(clients[i].clientName_);
            } catch (final PortalException e) {
                // A failed lookup is recorded as -1 on that client rather than rethrown, so
                // callers can tell it apart from the default 0.
                status = -1;
                System.out.println("Error while fetching Resiliency Status for " + clients[i]
                        + " Error " + e.getMessage());
            }
            clients[i].setResiliency(status);
        }
    }


    /**
     * This method returns the properties of the given policy.
     *
     * @param policy Nane of the policy.
     * @return Properties of the given policy
     * @throws PortalException
     */
    @Override
    public PolicyInfo[] getPolicy(final String policy, final boolean isInternal)
            throws PortalException {
        return policyAgent.fetchPolicy(policy, isInternal);
    }

    /**
     * This method returns the properties of the specified schedule.
     *
     * @param policy    Policy to which the schedule belongs.
     * @param scheduler Name of the Schedule.
     * @return Properties of the given schedule.
     * @throws PortalException
     */
    @Override
    public ScheduleInfo[] getSchedule(final PolicyInfo policy, final String scheduler) throws PortalException {
        return policyAgent.fetchSchedule(policy, scheduler);
    }

    /**
     * This method returns the Snapshot method args option depending upon
     * method value.
     *
     * @param prop      the policy snapshot method properties
     * @param methodVal the vlaue of method for which option has to return
     * @return String Returns the snapshot args for that method
     */
    @Override
    public String getSnapshotMethodArgsOption(final Properties prop, final int methodVal) {
        return policyAgent.getSnapshotMethodArgsOption(prop, methodVal);
    }

    /**
     * Updates the attributes part of the policy.
     *
     * @param policy      The PolicyInfo object containing the new policy
     *                    attrs.
     * @param serverName
     * @param validateSlp
     * @throws PortalException
     */
    @Override
    public void updatePolicyAttributes(final PolicyInfo policy, final String serverName, final boolean validateSlp)
            throws PortalException {
        // serverName is handed to the agent separately from the server this portal was built with.
        policyAgent.updatePolicyAttributes(policy, serverName, validateSlp);
    }

    /**
     * Activates or deactivates a policy.
     *
     * @param policy The policy for which the request is to be made.
     * @param active The specifier for activation.
     * @throws PortalException
     */
    @Override
    public void activateDeactivateProcessInBackgrnd(final PolicyInfo policy, final boolean active)
            throws PortalException {
        policyAgent.activateDeactivateProcessInBackgrnd(policy, active);
    }

    /**
     * Creates a schdule.
     *
     * @param policy   policy for for which the schedule has to be created
     * @param schdInfo the schdule info for the scheduel which is to be created
     * @throws PortalException
     */
    @Override
    public void createSchedule(final PolicyInfo policy, final ScheduleInfo schdInfo) throws PortalException {
        // This overload goes to createOrUpdateSchedule with false, unlike the String overload,
        // which calls the agent's createSchedule and returns its result.
        policyAgent.createOrUpdateSchedule(policy, schdInfo, false);
    }

    /**
     * Creates or updates a schedule of an internal policy.
     *
     * @param policy
     * @param schdInfo
     * @throws PortalException
     */
    @Override
    public void createOrUpdateScheduleForInternalPolicy(final PolicyInfo policy, final ScheduleInfo schdInfo)
            throws PortalException {
        // This is the same call as createSchedule(PolicyInfo, ScheduleInfo), but with the flag set
        // to true for internal policies.
        policyAgent.createOrUpdateSchedule(policy, schdInfo, true);
    }

    /**
     * This method is used for changing the schedule window.
     *
     * @param policy
     * @param schedWin
     * @throws PortalException
     */
    @Override
    public void changeScheduleWindow(final PolicyInfo policy, final ScheduleWindowInfo schedWin)
            throws PortalException {
        policyAgent.changeScheduleWindow(policy, schedWin);
    }

    /**
     * Fetches XML Rule for getting Business Class Attribute of selected client.
     *
     * @throws PortalException
     */
    @Override
    public Object fetchClassAttributeRule() throws PortalException {
        return policyAgent.fetchClassAttributeRule();
    }

    /**
     * This method returns the snapshot method list for a given policy object.
     *
     * @param policy the policy for which the snapshot method list has to be returned.
     * @return List The snapshot methods for the policy.
     * @throws PortalException
     */
    @Override
    public String[] fetchSnapshotMethodList(final PolicyInfo policy) throws PortalException {
        return policyAgent.fetchSnapshotMethodList(policy);
    }

    /**
     * @param policyInfoObj The policy which has to be deleted.
     * @param isInternal    true if internal call , false if general call.
     * @return true if success , or else false
     * @throws PortalException
     */
    @Override
    public boolean deletePolicy(final PolicyInfo policyInfoObj, final boolean isInternal)
            throws PortalException {
        return policyAgent.deletePolicy(policyInfoObj, isInternal);
    }

    /**
     * This method returns the list of all policies that are existing.
     *
     * @param isInternal Specifies if policy is internal.
     * @return Array of PolicyInfo object which contains policy information.
     * @throws PortalException
     */
    @Override
    public PolicyInfo[] fetchPolicyList(final boolean isInternal)
            throws PortalException {
        // The second argument is always 0L here, so callers cannot choose a different value
        // through this method.
        return policyAgent.fetchPolicyInfoList(isInternal, 0L);
    }

    /**
     * This method returns a boolean value depending upon whether the
     * policy-schedule is successfully updated or not.
     *
     * @param policy  name of the policy of which the schedule is
     *                a part of
     * @param sched   schedule info parameters containing values
     *                which will replace the previous values of
     *                respective keys.
     * @return boolean value depending upon success/failure of this
     * opeartion
     * @throws PortalException in case any of the parameters not found etc
     */
    @Override
    public boolean updateSchedule(final PolicyInfo policy, final ScheduleInfo sched) throws PortalException {
        // The false flag marks a non-internal policy. updateScheduleForInternalPolicy makes the
        // same call with true.
        return policyAgent.updateScheduleInfoWithoutWindoOption(policy, sched, false);
    }

    /**
     * Same update as updateSchedule, with the flag set to true for internal policies.
     */
    @Override
    public boolean updateScheduleForInternalPolicy(final PolicyInfo policy, final ScheduleInfo sched) throws PortalException {
        return policyAgent.updateScheduleInfoWithoutWindoOption(policy, sched, true);
    }

    /**
     * This method fetches the information of all the deployment templates from the NBSL server.
     *
     * @return object of TemplatesList that contains the list of all the deployment templates
     * @throws PortalException
     */
    @Override
    public TemplatesList fetchTemplates() throws PortalException {
        return policyAgent.fetchTemplates();
    }

    /**
     * Fetches the list of guest OSs supported as clients.
     *
     * @return list of Guest OSs
     * @throws PortalException
     */
    @Override
    public Vector fetchClientOS() throws PortalException {
        return policyAgent.fetchClientOS();
    }

    /**
     * Updates preferred server list for given policy.
     *
     * @param policyName        policy info.
     * @param generation        generation number of VM preferred server list.
     * @param preferredServList preferred servers
     * @throws PortalException
     */
    @Override
    public void updatePreferredServersList(final String policyName, final int generation, final Vector preferredServList)
            throws PortalException {
        // generation and the preferred server list go to the agent unchanged.
        policyAgent.updatePreferredServersList(policyName, generation, preferredServList);
    }

    /**
     * Fetches all preferred servers list for given policy
     *
     * @param policyName policy info
     * @return host names
     * @throws PortalException
     */
    @Override
    public Vector fetchPreferredServersList(final String policyName) throws PortalException {
        return policyAgent.fetchPreferredServersList(policyName);
    }

    /**
     * validates the EV enterprise vault policy
     *
     * @throws PortalException
     */
    @Override
    public void validateEVPolicy(final PolicyInfo evPolicy) throws PortalException {
        policyAgent.validateEVPolicy(evPolicy);
    }

    /**
     * Adds a new client to the specified non-internal policy.
     *
     * @param policy Policy to which client to be added.
     * @param client New Client's details.
     * @throws PortalException
     */
    @Override
    public void createClient(final PolicyInfo policy, final ClientInfo client) throws PortalException {
        // Same as the three-argument createClient with isInternal set to false.
        policyAgent.createClient(policy, client, false);
    }

    /**
     * Validates the fast backup residence of the given policy.
     *
     * @param policyInfo
     * @param isSchedulevalidation
     * @throws PortalException
     */
    @Override
    public void validateFastBackupResidence(final PolicyInfo policyInfo, final boolean isSchedulevalidation) throws PortalException {
        policyAgent.validateFastBackupResidence(policyInfo, isSchedulevalidation);
    }

    /**
     * @return HashMap with Key -> policy name,
     * Value -> a list of Destinations which will be invalid for that policy
     * @throws PortalException
     */
    @Override
    public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException {
        return policyAgent.fetchValidSTSTypeForAccBackup();
    }

    /**
     * checkConsistencyWithOnePolicy
     *
     * @param policyInfoObj       - policy to be checked against
     * @param oldScheduleName     - old schedule name in case schedule rename
     * @param inputSchedInfoIndex - selected schedle to check
     * @return - If there are no errors then no impacted clients. If errors
     * then array of client names.
     * @throws PortalException
     */
    @Override
    public ImpactReportInfo[] checkConsistencyWithOnePolicy(final PolicyInfo policyInfoObj, final String oldScheduleName,
                                                            final ScheduleInfo inputSchedInfoIndex)
            throws PortalException {
        return policyAgent.checkConsistencyWithOnePolicy(policyInfoObj, oldScheduleName, inputSchedInfoIndex);
    }

    /**
     * @see IPolicyPortal#createInstances(PolicyInfo, OracleInstanceInfo[])
     */
    @Override
    public void createInstances(final PolicyInfo policy, final OracleInstanceInfo[] instanceObj) throws PortalException {
        // Oracle and SQL instance overloads differ only by argument type. The agent overload
        // chosen follows the static type of instanceObj.
        policyAgent.addInstances(policy, instanceObj);
    }

    /**
     * @see IPolicyPortal#createInstances(PolicyInfo, SqlInstanceInfo[])
     */
    @Override
    public void createInstances(final PolicyInfo policy, final SqlInstanceInfo[] instanceObj) throws PortalException {
        policyAgent.addInstances(policy, instanceObj);
    }

    /**
     * @see IPolicyPortal#createNASArrays(PolicyInfo, NASStorageInfo[])
     */
    @Override
    public void createNASArrays(final PolicyInfo policy, final NASStorageInfo[] clients) throws PortalException {
        policyAgent.addNASArray(policy, clients);
    }

    /**
     * @see IPolicyPortal#deleteInstance(PolicyInfo, OracleInstanceInfo[])
     */
    @Override
    public void deleteInstance(final PolicyInfo policy, final OracleInstanceInfo[] instances) throws PortalException {
        // Overload choice follows the static array type, as with createInstances.
        policyAgent.deleteInstances(policy, instances);
    }

    /**
     * @see IPolicyPortal#deleteInstance(PolicyInfo, SqlInstanceInfo[])
     */
    @Override
    public void deleteInstance(final PolicyInfo policy, final SqlInstanceInfo[] instances) throws PortalException {
        policyAgent.deleteInstances(policy, instances);
    }

    /**
     * @see IPolicyPortal#deleteNASArrays(PolicyInfo, NASStorageInfo[])
     */
    @Override
    public void deleteNASArrays(final PolicyInfo policy, final NASStorageInfo[] clients) throws PortalException {
        policyAgent.deleteNASArray(policy, clients);
    }

    /**
     * @see IPolicyPortal#createInstanceGroups(PolicyInfo, OracleInstanceGroupsInfo[])
     */
    @Override
    public void createInstanceGroups(final PolicyInfo policy, final OracleInstanceGroupsInfo[] instGrpObj) throws PortalException {
        // Overload choice follows the static array type: Oracle and SQL groups go to separate
        // agent overloads.
        policyAgent.createInstanceGroups(policy, instGrpObj);
    }

    /**
     * @see IPolicyPortal#createInstanceGroups(PolicyInfo, SqlInstgrpInfo[])
     */
    @Override
    public void createInstanceGroups(final PolicyInfo policy, final SqlInstgrpInfo[] instGrpObj) throws PortalException {
        policyAgent.createInstanceGroups(policy, instGrpObj);
    }

    /**
     * @see IPolicyPortal#deleteInstanceGroup(PolicyInfo, OracleInstanceGroupsInfo[])
     */
    @Override
    public void deleteInstanceGroup(final PolicyInfo policy, final OracleInstanceGroupsInfo[] groups) throws PortalException {
        // Overload choice follows the static array type: Oracle and SQL groups go to separate
        // agent overloads.
        policyAgent.deleteInstanceGroups(policy, groups);
    }

    /**
     * @see IPolicyPortal#deleteInstanceGroup(PolicyInfo, SqlInstgrpInfo[])
     */
    @Override
    public void deleteInstanceGroup(final PolicyInfo policy, final SqlInstgrpInfo[] groups) throws PortalException {
        policyAgent.deleteInstanceGroups(policy, groups);
    }

    /**
     * @return Instance objects in this group.
     * @see IPolicyPortal#getInstancesInGroup(PolicyInfo)
     */
    @Override
    public ClientInfo[] getInstancesInGroup(final PolicyInfo policy) throws PortalException {
        // The interface name getInstancesInGroup maps to the agent's expandPolicyInstanceGroups.
        return policyAgent.expandPolicyInstanceGroups(policy);
    }

    /**
     * @see IPolicyPortal#createAvailabilityGroups(PolicyInfo, SqlAvailabilityGroupInfo[])
     */
    @Override
    public void createAvailabilityGroups(final PolicyInfo policy, final SqlAvailabilityGroupInfo[] agGrpObj) throws PortalException {
        policyAgent.createAvailabilityGroups(policy, agGrpObj);
    }

    /**
     * @see IPolicyPortal#deleteAvailabilityGroup(PolicyInfo, SqlAvailabilityGroupInfo[])
     */
    @Override
    public void deleteAvailabilityGroup(final PolicyInfo policy, final SqlAvailabilityGroupInfo[] groups) throws PortalException {
        policyAgent.deleteAvailabilityGroups(policy, groups);
    }

    /**
     * Enchances policy with Business Class Attribute and set scheduler definitions.
     *
     * @param policy PolicyInfo
     * @throws PortalException
     */
    @Override
    public PolicyInfo correctClassAndSchedDef(final PolicyInfo policy) throws PortalException {
        // The agent's returned PolicyInfo is passed back as is; callers should use this return
        // value rather than assume the argument was changed.
        return policyAgent.correctClassAndSchedDef(policy);
    }

    /**
     * Validates the given Hyper-V server.
     */
    @Override
    public String validateHyperVMachine(final String hvserver) throws PortalException {
        return policyAgent.validateHyperVMachine(hvserver);
    }

    @Override
    public PolicyInfo[] fetchLiveUpdatePolicies() throws PortalException {
        return policyAgent.fetchLiveUpdatePolicies();
    }

    /**
     * This method will retrun current server date by making call on
     * remote NB server
     *
     * @throws PortalException
     */
    @Override
    public long getServerDate() throws PortalException {
        return policyAgent.getServerDate();
    }

    /**
     * This method generates the client answer file.
     *
     * @throws PortalException
     */
    @Override
    public String generateClientAnswerFile(final String fpsHash, final SecureString generatedFPSToken) throws PortalException {
        // The agent takes the token as a plain String.
        return policyAgent.generateClientAnswerFile(fpsHash, (generatedFPSToken == null) ? null : new StringBuilder(generatedFPSToken).toString());
    }

    /**
     * This method will deletes file passed by totally overwriting its contents
     * that is shredding it.
     */
    @Override
    public boolean shredFile(final String absoluteFilePath) throws PortalException {
        // The path is handed to the agent as given, and the agent's boolean result is returned.
        return policyAgent.shredFile(absoluteFilePath);
    }

}
