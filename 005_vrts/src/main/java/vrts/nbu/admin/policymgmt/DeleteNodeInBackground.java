/*
 * Deletes one policy on the server in the background, then updates the local cache and the UI on
 * the event dispatch thread. doInBackground returns either 0 or the PortalException it caught, and
 * done branches on that value to show an error or to remove the policy from the portal cache.
 * Several of these workers can run for one delete request. They share the static
 * BackupPoliciesManager.deleteThreadcnt, and the last one to finish restores the parent window's
 * default cursor and resets the count.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Window;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

class DeleteNodeInBackground extends SwingWorker<Object, Void> {

    /** The reference to Policy manager object */
    private final BackupPoliciesManager backupPoliciesManager;

    private ClassNode node = null;
    /**
     * Total number of workers started for the same delete request; done compares it with the
     * shared counter.
     */
    private int numOfDelOperations = 0;
    private BackupPoliciesView activeView;

    /**
     * Assigned in doInBackground and read in done, which SwingWorker runs only after
     * doInBackground has returned.
     */
    private DefaultPolicyResources policyResources;

    public DeleteNodeInBackground(BackupPoliciesManager backupPoliciesManager, ClassNode node, BackupPoliciesView activeView, int numOfDelOperations) {
        this.backupPoliciesManager = backupPoliciesManager;
        this.node = node;
        this.numOfDelOperations = numOfDelOperations;
        this.activeView = activeView;
    }

    @Override
    public Object doInBackground() {

        ClassCollection classCollection = node.getClassCollection();
        policyResources = (DefaultPolicyResources) classCollection.getPolicyResources();

        String nodeName = node.getNodeString();
        // The delete request carries only the policy name and an attributes object whose
        // generation is 0.
        PolicyInfo policyInfo = new PolicyInfo();
        policyInfo.setPolicyName(nodeName);
        policyInfo.setAttributes(new PolicyAttrInfo());
        policyInfo.getAttributes().setGeneration(0);
        try {
            backupPoliciesManager.getPolicyPortal(policyResources).deletePolicy(policyInfo, false);
        } catch (PortalException e) {
            // The failure is returned as the result instead of being thrown, so done can read it
            // from get() without unwrapping an ExecutionException.
            return e;
        }
        return 0;
    }

    @Override
    public void done() {
        Object returnValue = null;
        try {
            // If get() throws, returnValue stays null and neither branch below runs.
            returnValue = get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        String nodeName = node.getNodeString();
        // A returned PortalException means the server refused the delete; any other non-null
        // result is the 0 from a successful call.
        if (returnValue != null && returnValue instanceof PortalException) {
            PortalException e = (PortalException) returnValue;
            if (Debug.doDebug(16)) {
                System.out.println(getClass().getName() + " -> " + "DeleteNodeInBackground job Failed " + e.getMessage());
            }
            // The message format receives the policy name, the numeric status code and the
            // localized error text, in that order.
            String[] args = new String[3];
            args[0] = nodeName;
            args[1] = String.valueOf(e.getStatusCode());
            args[2] = e.getLocalizedMessage();
            ErrorDisplayUtil.showErrorMessage(activeView, SharedUtil.format(BackupPoliciesManager.DELETE_CLASS_FAILED_MSG, args));
        } else if (returnValue != null) {
            //update class node to reflect the deletion.
            PolicyInfo policy = ((ClassNodeInfoModel) node.getModel()).getInfo();
            PolicyPortalFriend portalFriend = backupPoliciesManager.getPolicyFriend(policyResources);
            portalFriend.removePolicy(new PolicyInfo[]{policy});
        }

        // Reset the cursor to default when all the threads are completed.
        BackupPoliciesManager.deleteThreadcnt++;
        // The counter goes up for failed and successful deletes alike, so it counts finished
        // workers. With three deletes, the third done call sees 3, clears the cursor and resets
        // the count to 0. done runs on the event dispatch thread, so these updates do not
        // interleave.
        if (BackupPoliciesManager.deleteThreadcnt == numOfDelOperations) {
            Window parentWindow = activeView.getParentWindow();
            parentWindow.setCursor(null);
            BackupPoliciesManager.deleteThreadcnt = 0;
            if (Debug.doDebug(16)) {
                System.out.println(getClass().getName() + " -> " + "DeleteNodeInBackground jobs completed. Setting  the default cursor ");
            }
        }
    }
}
