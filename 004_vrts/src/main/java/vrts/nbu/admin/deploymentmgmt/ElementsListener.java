/*
 * Adds the schedules and clients found while parsing deployment policy output to the portal cache.
 * For each end node, nextElement reads the owning policy's info from the parent's class node
 * model. It gets a portal friend for policyResources, then hands it either the schedule or the
 * client info. Parse warnings are ignored, and parse errors go to messageLogger when one is set.
 */
package vrts.nbu.admin.deploymentmgmt;

import vrts.nbu.admin.deploymentmgmt.command.ClassElementsListener;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyEndNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyLeafNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyPortalFriend;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.Debug;

 class ElementsListener implements ClassElementsListener {
	/**
	 * Passed to DeploymentPoliciesManager.getPolicyFriend on every nextElement call, to get the
	 * portal friend that receives cached schedules and clients.
	 */
	DefaultPolicyResources policyResources;
	/**
	 * May be null, in which case parseError drops the exception without reporting it.
	 */
	BackupPoliciesMessageLogger messageLogger;
	
	public void parseWarning(CommandOutputException exception, DeploymentPolicyLeafNode child){
		//Don't log a stacktrace for a warning...
    }

    public void parseError(CommandOutputException exception, DeploymentPolicyLeafNode child) {
    	// Only errors reach the logger; parseWarning deliberately does nothing.
    	if (messageLogger != null) {
        	messageLogger.logThrowable(exception);
    	}
    }

	public void nextElement(DeploymentPolicyEndNode child, DeploymentPolicyLeafNode parent) {
		try {
			// The policy is taken from the parent's class node, not from the child, so each
			// schedule or client is cached under the policy that owns its branch.
			DeploymentPolicyInfo policy = ((ClassNodeInfoModel)parent.getClassNode().getModel()).getInfo();
			DeploymentPolicyPortalFriend portalFriend = DeploymentPoliciesManager.getPolicyFriend(policyResources);

			//Get the sched or client and add it to the policy
			if( child instanceof ScheduleNode ){
				//Get the Schedule
				ScheduleNodeInfoModel scheduleModel= (ScheduleNodeInfoModel)((ScheduleNode)child).getModel();
				ScheduleInfo scheduleInfo = scheduleModel.getInfo();
				portalFriend.addScheduleToCache( policy, scheduleInfo );

			}else if( child instanceof ClientNode ){
				// A child that is neither a ScheduleNode nor a ClientNode falls through both
				// branches and nothing is cached for it.
				ClientNodeInfoModel clientNodeInfo = (ClientNodeInfoModel)((ClientNode)child).getModel();
				ClientInfo clientInfo = clientNodeInfo.getInfo();
				portalFriend.addClientToCache( policy, clientInfo);
			}
		}catch (ClassCastException ex) {
			// A failed cast of either model is caught here and only written to debug output; that
			// element is skipped and parsing carries on.
			Debug.println(getClass().getName() + "-> "+
				"addNodesToCollection(): error casting "+
				"node to DeploymentPolicyEndNode "+
				ex.getLocalizedMessage());
				}
	}
	
   

}
