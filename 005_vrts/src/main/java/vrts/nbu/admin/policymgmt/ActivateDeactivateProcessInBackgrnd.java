/*
 * Runs one policy activate or deactivate request off the event thread and then refreshes the
 * policy tree. doInBackground finds the policy info for the node's class and stamps it with the
 * node's generation before sending it to the portal. On success it sets the node's active flag,
 * and in every case it tells the model that the node and its class node changed. done runs on the
 * event thread and bumps a static counter shared by every worker of the same kind; the worker
 * whose count reaches threadCount clears the wait cursor and the manager's in-process flag.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Window;

import javax.swing.SwingWorker;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

class ActivateDeactivateProcessInBackgrnd extends SwingWorker<Integer, Void> {

    private final BackupPoliciesManager backupPoliciesManager;
    private AttributesNode node = null;
    private BackupPoliciesView view = null;
    private boolean setActive;
    /**
     * Number of workers started in the same batch; done compares the shared counter against it to
     * find the last one to finish.
     */
    private int threadCount = 0;
    /**
     * Set in doInBackground and read in done to copy the generation back; it stays null if no
     * policy info was found for the class.
     */
    private PolicyInfo policy = null;

    ActivateDeactivateProcessInBackgrnd(final BackupPoliciesManager backupPoliciesManager, AttributesNode node,
            BackupPoliciesView view, boolean setActive, int threadCount) {
        super();
        this.backupPoliciesManager = backupPoliciesManager;
        this.setActive = setActive;
        this.node = node;
        this.view = view;
        this.threadCount = threadCount;
    }

    /**
     * Calls the portal server API to activate or deactivate the policy as a
     * background job.
     */
    @Override
    protected Integer doInBackground() throws Exception {
        // Starts true, so the node's active flag is still updated when no policy info is found and
        // no portal call is made.
        boolean portalStatus = true;

        if (Debug.doDebug(16)) {
            System.out.println(this.getClass().getName() + " -> ActivateProcessInBackgrnd job started "
                    + "for activating a policy " );
        }
        final DefaultPolicyResources policyResources = (DefaultPolicyResources) (node.getPolicyResources());
        final ClassNode pNode = policyResources.getPolicyModel().getRootNode().findClass(node.getClassName());
        policy = ((ClassNodeInfoModel) pNode.getModel()).getInfo();
        if (policy != null) {
            // The request carries the generation the node currently holds.
            policy.getAttributes().setGeneration(node.getAttributes().getGeneration());

            try {
                backupPoliciesManager.getPolicyPortal(policyResources)
                        .activateDeactivateProcessInBackgrnd(policy, setActive);
            } catch (PortalException portex) {
                portalStatus = false;
                // Tokens fill the message pattern in order: the policy name, the portal status
                // code, then the exception message.
                String[] tokens = {node.getClassName(), String.valueOf(portex.getStatusCode()), portex.getMessage()};
                if (setActive) {
                    ErrorDisplayUtil.showErrorMessage(
                            view,
                            SharedUtil.format(BackupPoliciesManager.ACTIVATE_CLASS_FAILED_MSG,
                                    tokens));
                } else {
                    ErrorDisplayUtil.showErrorMessage(
                            view,
                            SharedUtil.format(BackupPoliciesManager.DEACTIVATE_CLASS_FAILED_MSG,
                                    tokens));
                }
            }
        }
        // A failed portal call leaves the node's active flag as it was, but the model is still
        // told of a change below.
        if (portalStatus) {
            node.setActive(setActive);
        }
        policyResources.getPolicyModel().changeNode(node);
        ClassNode classNode = node.getClassNode();
        if (classNode != null) {
            policyResources.getPolicyModel().changeNode(classNode);
        }
        return 0;

    }

    /*
     * Called on the EDT once the background task is completed.
     * @see javax.swing.SwingWorker#done()
     */
    @Override
    public void done() {
        if (setActive) {
            // done runs on the event thread, so these increments happen one after another; with
            // threadCount 3, the third activate worker to finish sees 3, restores the cursor and
            // resets the counter to 0 for the next batch.
            BackupPoliciesManager.activeThreadCount++; //Number of times this has been executed.
            if (BackupPoliciesManager.activeThreadCount==threadCount) { // last worker restores the cursor
                Window parentWindow = view.getParentWindow();
                parentWindow.setCursor(null);
                BackupPoliciesManager.activeThreadCount = 0;
                backupPoliciesManager.activeInProcess = false;
            }
        } else {
            BackupPoliciesManager.deactiveThreadCount++;
            if (BackupPoliciesManager.deactiveThreadCount==threadCount) { // last worker restores the cursor
                Window parentWindow = view.getParentWindow();
                parentWindow.setCursor(null);
                BackupPoliciesManager.deactiveThreadCount = 0;
                backupPoliciesManager.deActiveInProcess = false;
            }
        }
        if (node!=null) {
            if (policy!=null) {
                // Copies the policy's generation back onto the node once the background work is
                // over.
                node.getAttributes().setGeneration(policy.getAttributes().getGeneration());
            }
        }
    }

}
