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

/**
 * The DeploymentPolicyPortal class delegates the deployment schedule call to
 * the policy agent and creates corresponding info object as required by those
 * methods.
 * 
 */
public class DeploymentPolicyPortal implements IDeploymentPolicyPortal {

	Subject subject = null;
	String m_serverName = null;
	IpolicyAgent policyAgent = null;

	public DeploymentPolicyPortal(Subject subject, String serverName, IpolicyAgent policyAgent) {
		this.subject = subject;
		this.m_serverName = serverName;
		this.policyAgent = policyAgent;
	}

	public DeploymentPolicyPortal(Subject subject, String serverName) {
		this.subject = subject;
		this.m_serverName = serverName;
		// Builds its own policy agent for the same subject and server, so every call below goes
		// through that agent.
		this.policyAgent = new PolicyNBSLAgent(this.subject, this.m_serverName);
	}

	/**
	 * Creates a schedule in the given deployment policy.
	 * 
	 */
	public void createSchedule(DeploymentPolicyInfo policy, ScheduleInfo scheduleInfo)
			throws PortalException {
		PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
		this.policyAgent.createOrUpdateSchedule(polInfo,
				DeploymentPolicyDelegatePortalHelper.convertDeploymentScheduleInfo(scheduleInfo), false);
		// Copies the generation from the converted PolicyInfo back into the caller's object, so a
		// later call made with the same DeploymentPolicyInfo sends whatever generation the agent
		// left in polInfo. The other single-policy methods here follow the same pattern, except
		// deletePolicy.
		policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
	}

	/**
	 * Changes the schedule window of the given deployment policy.
	 * 
	 */
	public void changeScheduleWindow(DeploymentPolicyInfo policy, ScheduleWindowInfo scheduleWindowInfo)
			throws PortalException {
		PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
		this.policyAgent.changeScheduleWindow(polInfo, scheduleWindowInfo);
		policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
	}

	/**
	 * Creates a client in the given deployment policy.
	 * 
	 */
	public void createClient(DeploymentPolicyInfo policy, ClientInfo clientInfo)
			throws PortalException {
		PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
		this.policyAgent.createClient(polInfo, clientInfo, false);
		policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
	}

	/**
	 * Deletes the given clients from the deployment policy.
	 * 
	 */
	public void deleteClient(DeploymentPolicyInfo policy, ClientInfo[] clientInfo)
			throws PortalException {
		PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
		this.policyAgent.deleteClient(polInfo, clientInfo, false);
		policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
	}

	/**
	 * Delete the schedule.
	 * 
	 * @param policy
	 * @param scheduleInfos
	 * @return result of the policy agent's delete
	 * @throws PortalException
	 */
	public boolean deleteSchedule(DeploymentPolicyInfo policy, ScheduleInfo [] scheduleInfos) throws PortalException {
		PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
		boolean result = this.policyAgent.deleteSchedule(polInfo, DeploymentPolicyDelegatePortalHelper
				.convertDeploymentScheduleInfoArray(scheduleInfos));
		policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
		return result;
	}

	/**
	 * Updates the schedule.
	 * 
	 * @param policyInfo
	 * @param scheduleInfo
	 * @return result of the policy agent's update
	 * @throws PortalException
	 */
	public boolean updateScheduleForInternalPolicy(DeploymentPolicyInfo policyInfo, ScheduleInfo scheduleInfo) throws PortalException {
		PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policyInfo);
		boolean result = this.policyAgent.updateScheduleInfoWithoutWindoOption(polInfo, DeploymentPolicyDelegatePortalHelper.convertDeploymentScheduleInfo(scheduleInfo), false);
		policyInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
		return result;
	}
	
	/**
	 * Updates the given clients in the deployment policy.
	 * 
	 */
	public void updateClient(DeploymentPolicyInfo policyInfo, ClientInfo[] clientInfoArray)
			throws PortalException {
		PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policyInfo);
		this.policyAgent.updateClient(polInfo, clientInfoArray, false);
		policyInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
	}

	/**
	 * Update the deployment policy attributes
	 * @param policy
	 * @param serverName
	 * @param validateSlp
	 * @throws PortalException
	 */
	public void updatePolicyAttributes(DeploymentPolicyInfo policy, String serverName, boolean validateSlp) throws PortalException {
		// Only an exact single match is updated. A null result, an empty array or several policies
		// under the name return without change and without an error.
		PolicyInfo[] policies = this.policyAgent.fetchPolicy(policy.getPolicyName(), false);
		if (null != policies && policies.length == 1) {
			// The fetched policy is the base, so attributes not copied here keep their stored
			// values. Multiple data streams are always switched on, whatever the caller's
			// attributes say.
			policies[0].attributes_.policyType_ = policy.getAttributes().getPolicyType();
			policies[0].attributes_.multipleDataStreamsEnabled_ = true;
			policies[0].attributes_.active_ = policy.getAttributes().isActive();
			policies[0].attributes_.setPackageName(policy.getAttributes().getPackageName());
			policies[0].attributes_.limitNumberOfUpgrades = policy.getAttributes().getLimitNumberOfUpgrades();
			policies[0].attributes_.mediaServer = policy.getAttributes().getMediaServer();
			policies[0].attributes_.deploymentMasterServer = policy.getAttributes().getDeploymentMasterServer();
			// The update carries the caller's generation, not the one just fetched. The generation
			// the agent leaves on the fetched policy is then copied back to the caller.
			policies[0].attributes_.setGeneration(policy.getAttributes().getGeneration());
			this.policyAgent.updatePolicyAttributes(policies[0], serverName, validateSlp);
			policy.getAttributes().setGeneration(policies[0].getAttributes().getGeneration());
		}
	}

	/**
	 * Deletes a Policy
	 * 
	 * @param policy
	 * @return result of the policy agent's delete
	 * @throws PortalException
	 */
	public boolean deletePolicy(DeploymentPolicyInfo policy) throws PortalException {
		// Unlike the other calls, no generation is copied back after a delete.
		return this.policyAgent.deletePolicy(DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy), false);
	}
	
	/**
	 * Updates the schedule.
	 * 
	 * @param policy
	 * @param schedule
	 * @return result of the policy agent's update
	 * @throws PortalException
	 */
	public boolean updateSchedule(DeploymentPolicyInfo policy, ScheduleInfo schedule) throws PortalException {
		PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
		// Same agent call and flag as updateScheduleForInternalPolicy.
		boolean result = this.policyAgent.updateScheduleInfoWithoutWindoOption(polInfo, DeploymentPolicyDelegatePortalHelper.convertDeploymentScheduleInfo(schedule), false);
		policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
		return result;
	}

	/**
	 * Fetches the policy with the given name and converts it to deployment policy info.
	 * 
	 * @param policyName
	 * @return the converted policies
	 * @throws PortalException
	 */
	public DeploymentPolicyInfo[] getDeploymentPolicy(String policyName) throws PortalException {
		return DeploymentPolicyDelegatePortalHelper
				.convertPolicyInfoArray(this.policyAgent.fetchPolicy(policyName, false));
	}
	
	/**
	 * Activate or deactivate the deployment policy based on the flag.
	 * @param policy
	 * @param activateFlag
	 * @throws PortalException
	 */
	 public void activateDeactivateProcessInBackgrnd(DeploymentPolicyInfo policy, boolean activateFlag) throws PortalException {
		 PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(policy);
		 this.policyAgent.activateDeactivateProcessInBackgrnd(polInfo, activateFlag);
		 policy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
	}
	 
	 
	/**
	 * Creates a new blank deployment policy on the master server with the corresponding properties set;
	 * 
	 * @param policyName
	 * @throws PortalException
	 */
	public void createDeploymentPolicy(String policyName) throws PortalException {
		// Creates the policy, then fetches it back to fill in the attributes. If the fetch does
		// not return exactly one policy, the created policy keeps its initial attributes and no
		// error is raised.
		this.policyAgent.createPolicy(policyName,  false);
		PolicyInfo[] policies = this.policyAgent.fetchPolicy(policyName, false);
		if (null != policies && policies.length == 1) {
			policies[0].attributes_.m_generation = 1;
			policies[0].attributes_.active_ = true;
			policies[0].attributes_.policyType_ = 46;	
			policies[0].attributes_.multipleDataStreamsEnabled_ = true;
			policies[0].attributes_.limitNumberOfUpgrades = 3;
			// The media server is stored lowercased, while the master server keeps the name as
			// given. A null server name fails here with a NullPointerException, after the policy
			// has already been created.
			policies[0].attributes_.mediaServer = m_serverName.toLowerCase();
			policies[0].attributes_.deploymentMasterServer = m_serverName;			
			this.policyAgent.updatePolicyAttributes(policies[0], m_serverName, false);
		}	
	}
}
