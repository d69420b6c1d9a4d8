/*
 * Declares portal operations on deployment policies: creating and fetching them by a name prefix,
 * then changing their attributes, schedule windows, schedules and clients, activating or
 * deactivating them, and deleting them. Every method after the two prefix-based ones acts on a
 * DeploymentPolicyInfo, such as one returned by getDeploymentPolicy.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;

public interface IDeploymentPolicyPortal {

	public void createDeploymentPolicy(String policyPrefix) throws PortalException;

	/**
	 * Returns an array rather than a single policy for the given prefix.
	 */
	public DeploymentPolicyInfo[] getDeploymentPolicy(String policyPrefix) throws PortalException;

	public void updatePolicyAttributes(DeploymentPolicyInfo dpInfo, String selectedSchedItemName, boolean isActivate) throws PortalException;

	public void changeScheduleWindow(DeploymentPolicyInfo dpInfo, ScheduleWindowInfo schedWinInfo) throws PortalException;

	/**
	 * Takes the selected schedules as an array so they are removed in one call, and returns a
	 * boolean outcome.
	 */
	public boolean deleteSchedule(DeploymentPolicyInfo deploymentPolicyInfo, ScheduleInfo[] scheduleInfoSelectArr) throws PortalException;

	public void createClient(DeploymentPolicyInfo deploymentPolicyInfo, ClientInfo clientInfo) throws PortalException;

	public void deleteClient(DeploymentPolicyInfo deploymentPolicyInfo, ClientInfo[] clientInfoSelectArr) throws PortalException;

	public boolean deletePolicy(DeploymentPolicyInfo deploymentPolicyInfo) throws PortalException;

	public boolean updateSchedule(DeploymentPolicyInfo deploymentPolicyInfo, ScheduleInfo scheduleInfo) throws PortalException;

	public boolean updateScheduleForInternalPolicy(DeploymentPolicyInfo deploymentPolicyInfo,
			ScheduleInfo scheduleInfoNew) throws PortalException;

	public void createSchedule(DeploymentPolicyInfo deploymentPolicyInfo, ScheduleInfo schedule) throws PortalException;

	public void activateDeactivateProcessInBackgrnd(DeploymentPolicyInfo deploymentPolicyInfo, boolean isActivate) throws PortalException;

	/**
	 * Like deleteClient, takes the selected clients as an array so one call covers them all.
	 */
	public void updateClient(DeploymentPolicyInfo deploymentPolicyInfo, ClientInfo[] clientInfoSelectArr)  throws PortalException;

}
