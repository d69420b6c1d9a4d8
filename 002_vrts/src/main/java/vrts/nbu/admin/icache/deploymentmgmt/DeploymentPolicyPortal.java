/*
 * Adapts deployment-policy operations onto a general policy agent. Most mutating calls convert the
 * caller's DeploymentPolicyInfo into a PolicyInfo through DeploymentPolicyDelegatePortalHelper and
 * forward it to the IpolicyAgent. They then copy whatever generation the agent left on that
 * converted object back onto the caller's object, so a later call made with the same object
 * carries that generation. updatePolicyAttributes and createDeploymentPolicy work differently:
 * they fetch the stored policy by name, overwrite selected attributes and send the whole record
 * back. The agent is either injected or built as a PolicyNBSLAgent from the subject and server
 * name.
 */
package vrts.nbu.admin.icache.deploymentmgmt;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.intf.IDeploymentPolicyPortal;
import vrts.nbu.admin.icache.intf.IpolicyAgent;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;

public class DeploymentPolicyPortal implements IDeploymentPolicyPortal {

    /**
     * Identity handed to the agent built by the two-argument constructor; none of the methods here
     * read it.
     */
    Subject subject = null;
    /**
     * Master server name; createDeploymentPolicy writes it as the deployment master server, writes
     * it lowercased as the media server, and passes it to the agent.
     */
    String m_serverName = null;
    /**
     * Every operation in this class goes through this agent, so it must be non-null before any
     * method is called.
     */
    IpolicyAgent policyAgent = null;
    
    /**
     * Takes an agent from the caller instead of building one, so any IpolicyAgent implementation
     * can receive the calls.
     */
    public DeploymentPolicyPortal(Subject subject, String ms, IpolicyAgent policyAgent) {
        this.subject = subject;
        this.m_serverName = ms;
        this.policyAgent = policyAgent;
    }
    
    /**
     * Builds a PolicyNBSLAgent bound to the same subject and server name.
     */
    public DeploymentPolicyPortal(Subject subject, String ms) {
        this.subject = subject;
        this.m_serverName = ms;
        this.policyAgent = new PolicyNBSLAgent(subject, m_serverName);
    }

    @Override
    public void createSchedule(DeploymentPolicyInfo policy, ScheduleInfo schedule)
            throws PortalException {
        // The reference to the converted object is kept so its generation can be read back after
        // the agent has worked on it.
        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
        policyAgent.createOrUpdateSchedule(polInfo, DeploymentPolicyDelegatePortalHelper.convertDeploymentScheduleInfo(schedule), false);
        // Without this write-back the caller keeps the generation it had before the call, while
        // the agent may have moved it on.
        policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
    }

    @Override
    public void changeScheduleWindow(DeploymentPolicyInfo policy,  ScheduleWindowInfo scheduleWindow) 
            throws PortalException {
        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
        policyAgent.changeScheduleWindow(polInfo, scheduleWindow);
        policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
    }
    
    @Override
    public void createClient(DeploymentPolicyInfo policy, ClientInfo client) throws PortalException {
        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
        policyAgent.createClient(polInfo, client, false);
        policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
    }

    @Override
    public void deleteClient(DeploymentPolicyInfo policy, ClientInfo[] clients)
            throws PortalException {
        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
        policyAgent.deleteClient(polInfo, clients, false);
        policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
    }

    @Override
    public boolean deleteSchedule(DeploymentPolicyInfo policy, ScheduleInfo[] scheduleList)  
            throws PortalException {
        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
        // Schedules are converted as a whole array; the agent's boolean is returned unchanged,
        // after the generation has been copied back.
        boolean result =  policyAgent.deleteSchedule(polInfo, DeploymentPolicyDelegatePortalHelper.convertDeploymentScheduleInfoArray(scheduleList));
        policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
        return result;
    }

    @Override
    public boolean updateScheduleForInternalPolicy(DeploymentPolicyInfo policyInfo, ScheduleInfo schedule) 
            throws PortalException {
        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policyInfo);
        // Makes the same agent call as updateSchedule below, with the same arguments and the same
        // write-back.
        boolean result = policyAgent.updateScheduleInfoWithoutWindoOption(polInfo, DeploymentPolicyDelegatePortalHelper.convertDeploymentScheduleInfo(schedule), false);
        policyInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
        return result;
    }

    @Override
    public void updateClient(DeploymentPolicyInfo policyInfo, ClientInfo[] clients)
            throws PortalException {
        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policyInfo);
        policyAgent.updateClient(polInfo, clients, false);
        policyInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
    }

    @Override
    public void updatePolicyAttributes(DeploymentPolicyInfo policy, String MS, boolean validate) throws PortalException {
        // Reads the stored policy instead of converting the caller's object, so any stored
        // attribute not copied below keeps its stored value.
        PolicyInfo[] policyInfos = policyAgent.fetchPolicy(policy.getPolicyName(), false);
        // Returns without any error when the fetch yields null, no policy, or more than one
        // policy, so the caller cannot tell from this method that nothing was written.
        if (null == policyInfos || policyInfos.length != 1) return;
        policyInfos[0].attributes_.policyType_ = policy.getAttributes().getPolicyType();
        // Forced to true whatever the caller's object holds.
        policyInfos[0].attributes_.multipleDataStreamsEnabled_ = true;
        policyInfos[0].attributes_.active_ = policy.getAttributes().isActive();
        policyInfos[0].attributes_.setPackageName(policy.getAttributes().getPackageName());
        policyInfos[0].attributes_.limitNumberOfUpgrades = policy.getAttributes().getLimitNumberOfUpgrades();
        policyInfos[0].attributes_.setDeploymentOptions( policy.getAttributes().getDeploymentOptions() );
        policyInfos[0].attributes_.mediaServer = policy.getAttributes().getMediaServer();
        policyInfos[0].attributes_.deploymentMasterServer = policy.getAttributes().getDeploymentMasterServer();

        policyInfos[0].attributes_.setDeploymentUseExistingCerts(policy.getAttributes().isDeploymentUseExistingCerts());
        policyInfos[0].attributes_.setDeploymentCertSource(policy.getAttributes().getDeploymentCertSource());
        policyInfos[0].attributes_.setUnixEcaCertPath(policy.getAttributes().getUnixEcaCertPath());
        policyInfos[0].attributes_.setUnixEcaTrustStorePath(policy.getAttributes().getUnixEcaTrustStorePath());
        policyInfos[0].attributes_.setUnixEcaPrivateKeyPath(policy.getAttributes().getUnixEcaPrivateKeyPath());
        policyInfos[0].attributes_.setUnixEcaKeyPassphrasefile(policy.getAttributes().getUnixEcaKeyPassphrasefile());
        policyInfos[0].attributes_.setUnixEcaCrlCheckLevel(policy.getAttributes().getUnixEcaCrlCheckLevel());
        policyInfos[0].attributes_.setUnixEcaCrlPath(policy.getAttributes().getUnixEcaCrlPath());
        policyInfos[0].attributes_.setWinEcaCertPath(policy.getAttributes().getWinEcaCertPath());
        policyInfos[0].attributes_.setWinEcaTrustStorePath(policy.getAttributes().getWinEcaTrustStorePath());
        policyInfos[0].attributes_.setWinEcaPrivateKeyPath(policy.getAttributes().getWinEcaPrivateKeyPath());
        policyInfos[0].attributes_.setWinEcaKeyPassphrasefile(policy.getAttributes().getWinEcaKeyPassphrasefile());
        policyInfos[0].attributes_.setWinEcaCrlCheckLevel(policy.getAttributes().getWinEcaCrlCheckLevel());
        policyInfos[0].attributes_.setWinEcaCrlPath(policy.getAttributes().getWinEcaCrlPath());
        policyInfos[0].attributes_.setWinEcaCertStore(policy.getAttributes().getWinEcaCertStore());
        // Sends the caller's generation, not the stored one, so the agent receives the version the
        // caller last saw.
        policyInfos[0].attributes_.setGeneration(policy.getAttributes().getGeneration());

        policyAgent.updatePolicyAttributes(policyInfos[0], MS, validate);
        // The agent's resulting generation is copied back as in the other mutating methods.
        policy.getAttributes().setGeneration(policyInfos[0].getAttributes().getGeneration());
    }

    @Override
    public boolean deletePolicy(DeploymentPolicyInfo policy) throws PortalException {
        // No generation write-back here; only the agent's boolean result is returned.
        return policyAgent.deletePolicy(DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy), false);
    }

    @Override
    public boolean updateSchedule(DeploymentPolicyInfo policy, ScheduleInfo schedule) 
            throws PortalException {
        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
        boolean result = policyAgent.updateScheduleInfoWithoutWindoOption(polInfo, DeploymentPolicyDelegatePortalHelper.convertDeploymentScheduleInfo(schedule), false);
        policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
        return result;
    }

    @Override
    public DeploymentPolicyInfo[] getDeploymentPolicy(String policyName)
            throws PortalException {
        // The name is passed through unchanged, and the helper converts whatever array the fetch
        // returns.
        return DeploymentPolicyDelegatePortalHelper.convertPolicyInfoArray(policyAgent.fetchPolicy(policyName, false));
    }

    @Override
    public void activateDeactivateProcessInBackgrnd(DeploymentPolicyInfo policy, boolean activate) throws PortalException {
        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
        policyAgent.activateDeactivateProcessInBackgrnd(polInfo, activate);
        policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
    }

    @Override
    public void createDeploymentPolicy(String policyName) throws PortalException {
        //Create the internal policy.
        policyAgent.createPolicy(policyName, false);
        // Fetches the record that was just created so its defaults can be overwritten; if the
        // fetch does not yield exactly one policy, the policy stays created with the agent's
        // defaults and no error is raised.
        PolicyInfo[] policyInfos = policyAgent.fetchPolicy(policyName, false);
        if (null != policyInfos && policyInfos.length == 1) {
            // These values are the starting configuration of a new deployment policy; later edits
            // go through updatePolicyAttributes above.
            policyInfos[0].attributes_.m_generation = 1;
            policyInfos[0].attributes_.active_ = true;
            policyInfos[0].attributes_.policyType_= 46 ;
            policyInfos[0].attributes_.multipleDataStreamsEnabled_ = true;
            policyInfos[0].attributes_.limitNumberOfUpgrades = 3 ;
            // m_serverName must be non-null here or toLowerCase throws; for example "Master01" is
            // stored as "master01" for the media server, while the deployment master keeps the
            // original case.
            policyInfos[0].attributes_.mediaServer = m_serverName.toLowerCase();
            policyInfos[0].attributes_.deploymentMasterServer = m_serverName;
            policyInfos[0].attributes_.setDeploymentUseExistingCerts(true );

            // Writes the configured record back with validation off and the server name from this
            // portal.
            policyAgent.updatePolicyAttributes(policyInfos[0], m_serverName, false);
        }
    }
}
