/*
 * Deletes one policy through the deployment policy portal on a background thread and handles the
 * result on the event thread. doInBackground sends a delete request built from the node's name
 * with generation 0 and returns either the PortalException it caught or the integer 0. done reads
 * that result: an exception produces an error message, and a normal result removes the policy from
 * the portal friend's local set. In either case done increments a static counter on
 * DeploymentPoliciesManager; when the counter equals the batch size, it resets the parent window's
 * cursor and sets the counter back to 0.
 */
package vrts.nbu.admin.deploymentmgmt;

import java.awt.Window;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyPortalFriend;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

class DeleteNodeInBackground extends SwingWorker<Object, Void> {
	private final DeploymentPoliciesManager deploymentPoliciesManager;

    private ClassNode node = null;
    /**
     * Size of the batch of deletes started together; done compares the shared counter with it.
     */
    private int numOfDelOperations = 0;
    private BackupPoliciesView activeView;
    /**
     * Set in doInBackground and used by done to find the portal friend, so done relies on
     * doInBackground having run.
     */
    private DefaultPolicyResources info;

    public DeleteNodeInBackground(final DeploymentPoliciesManager deploymentPoliciesManager, final ClassNode node, final BackupPoliciesView activeView, final int numOfDelOperations) {
    	this.deploymentPoliciesManager = deploymentPoliciesManager;
        this.node = node;
        this.numOfDelOperations = numOfDelOperations;
        this.activeView = activeView;
    }

    public Object doInBackground() {
        final ClassCollection classCollection = node.getClassCollection();
        info = (DefaultPolicyResources) classCollection.getPolicyResources();
        final String nodeName = node.getNodeString();
        DeploymentPolicyInfo policyInfo = new DeploymentPolicyInfo();
        policyInfo.setPolicyName(nodeName);
        policyInfo.setAttributes(new PolicyAttrInfo());
        // Only the name and a generation of 0 are filled in; the request carries no other policy
        // attributes.
        policyInfo.getAttributes().setGeneration(0);
        try {
            deploymentPoliciesManager.getPolicyPortal(info).deletePolicy(policyInfo);
        } catch (PortalException e) {
            // The exception is returned instead of thrown, so done can tell it from success by its
            // type without unwrapping an ExecutionException.
            return e;
        }
        return 0;
    }

    @Override
    public void done() {
        Object returnValue = null;
        try {
            // If get fails, the stack trace is printed and returnValue stays null. That skips both
            // the error message and the local removal, but the worker is still counted.
            returnValue = get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        final String nodeName = node.getNodeString();

        if (returnValue instanceof PortalException) {
            final PortalException e = (PortalException) returnValue;
            if (Debug.doDebug(16))
                Debug.println(getClass().getName() + " -> " + "DeleteNodeInBackground job Failed " + e.getMessage());
            final String args[] = { nodeName, String.valueOf(e.getStatusCode()), e.getLocalizedMessage() };
            ErrorDisplayUtil.showErrorMessage(activeView, SharedUtil.format(LocalizedConstants.DELETE_CLASS_FAILED_MSG, (Object[]) args));
        } else if (returnValue != null) {
            final DeploymentPolicyInfo policy = ((ClassNodeInfoModel) node.getModel()).getInfo();
            final DeploymentPolicyPortalFriend portalFriend = DeploymentPoliciesManager.getPolicyFriend(info);
            // Local removal uses the policy info held in the node's model, not the request object
            // built in doInBackground.
            portalFriend.removePolicy(new DeploymentPolicyInfo[] {policy});
        }
        // Every finished worker is counted, whether its delete succeeded or failed, so the cursor
        // resets once all numOfDelOperations workers are done.
        DeploymentPoliciesManager.deleteThreadcnt++;
        // if the DeleteNodeInBackground jobs completed set the default cursor
        if (DeploymentPoliciesManager.deleteThreadcnt == numOfDelOperations) {
            final Window parentWindow = activeView.getParentWindow();
            parentWindow.setCursor(null);
            DeploymentPoliciesManager.deleteThreadcnt = 0;
            if (Debug.doDebug(16))
                Debug.println(getClass().getName() + " -> " + "DeleteNodeInBackground jobs completed. Setting  the default cursor ");
        }
    }

}
