package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;

/**
 * This is an interface used for communication between {@link DeploymentPolicyPortal}
 * and {@link DeploymentPolicyModel}. Both classes should treat this interface as an
 * interface with what is supposed to be "friend classes" in C++.
 */
public interface DeploymentPolicyPortalFriend {

    /**
     * Tells the model to point a new policy and fire a refresh event.
     *
     * @param policyinfo
     *            A new deployment policy instance whose fields need to be filled.
     */
    public void addPolicy(final DeploymentPolicyInfo policyinfo);

    /**
     * Adds the given client to the policy. Does not fire an event.
     *
     * @param thePolicy
     *            The policy to fill in.
     * @param newClient
     *            That needs to be added.
     */
    public void addClientToCache(final DeploymentPolicyInfo thePolicy, final ClientInfo newClient);

    /**
     * Adds the given schedule to the policy. Does not fire an event.
     *
     * @param thePolicy
     *            The policy to fill in.
     * @param newSched
     *            That needs to be added.
     */
    public void addScheduleToCache(final DeploymentPolicyInfo thePolicy, final ScheduleInfo newSched);

    /**
     * Removes all of the schedules from the policy.
     *
     * @param thePolicy
     *            to clean up.
     */
    public void removeAllSchedules(final DeploymentPolicyInfo thePolicy);

    /**
     * Removes all of the clients from the policy.
     *
     * @param thePolicy
     *            to clean up.
     */
    public void removeAllClients(final DeploymentPolicyInfo thePolicy);

    /**
     * Removes all information inside the pointed-to policy.
     *
     * @param thePolicy
     *            to remove data from
     */
    public void removeAll(final DeploymentPolicyInfo thePolicy);

    /**
     * Removes the given policy.
     *
     * @param removeList
     *            Policies which need removing.
     */
    public void removePolicy(final DeploymentPolicyInfo[] removeList);

    /**
     * Re-sort the schedules for the given policy.
     *
     * @param thePolicy
     *            The policy to sort.
     */
    public void resortSchedules(final DeploymentPolicyInfo thePolicy);

    /**
     * Re-sort the clients for the given policy.
     *
     * @param thePolicy
     *            The policy to sort.
     */
    public void resortClients(final DeploymentPolicyInfo thePolicy);

    /**
     * Change a single schedule. Does not fire an event.
     *
     * @param thePolicy
     *            That the schedule is a part of.
     * @param newSched
     *            Changed schedule.
     */
    public void changeSchedule(final DeploymentPolicyInfo thePolicy,
                               final ScheduleInfo newSched);

    /**
     * Change a single client. Does not fire an event.
     *
     * @param thePolicy
     *            That the client is a part of.
     * @param newClient
     *            Changed client.
     */
    public void changeClient(final DeploymentPolicyInfo thePolicy,
            final ClientInfo[] newClient);

    /**
     * Removes the given schedules from cache. Does not fire an event.
     *
     * @param thePolicy
     *            Schedule has been a part of.
     * @param schedules
     *            The schedules to be removed
     */
    public void removeScheduleFromCache(final DeploymentPolicyInfo thePolicy,
            final ScheduleInfo[] schedules);

    /**
     * Removes the given clients from cache. Does not fire an event.
     *
     * @param thePolicy
     *            Client has been a part of.
     * @param clients
     *            The client be removed
     */
    public void removeClientFromCache(final DeploymentPolicyInfo thePolicy,
            final ClientInfo[] clients);


    /**
     * Changes the policy attributes to cache. Does not fire an event.
     *
     * @param thePolicy
     *            The policy whose attributes change.
     * @param policyAttrInfo
     *            The new attributes of the policy.
     */
    public void changePolicyAttributesToCache(final DeploymentPolicyInfo thePolicy,
                                              final PolicyAttrInfo policyAttrInfo);

    /**
     * Reset the given policy information from the master server.
     *
     * @param thePolicy
     *            to update from master
     */
    public void resetPolicyInCache(final DeploymentPolicyInfo thePolicy);
    
}
