/*
 * Runs one policy activate or deactivate request off the event thread, then updates the policy
 * tree. doInBackground finds the policy info for the node's class in the policy model, copies the
 * node's generation into it and sends the request through the manager's policy portal. It marks
 * the node active or inactive only when no PortalException occurred, then refreshes the node and
 * its class node in the model. done increments a static counter on DeploymentPoliciesManager that
 * all workers of the same direction share; when the counter reaches threadCount, done restores the
 * parent window's cursor and resets the counter. Finally done copies the policy's generation back
 * to the node.
 */
package vrts.nbu.admin.deploymentmgmt;

import java.awt.Window;

import javax.swing.SwingWorker;

import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

class ActivateDeactivateProcessInBackgrnd extends SwingWorker<Integer, Void> {
    private final DeploymentPoliciesManager deploymentPoliciesManager;

    private boolean                  setActive;
    private AttributesNode           node               = null;
    private BackupPoliciesView       view               = null;
    /**
     * Number of workers started together in this batch; done compares the shared counter against
     * it.
     */
    private int                      threadCount        = 0;
    /**
     * Set in doInBackground and read in done to carry the generation back to the node.
     */
    private DeploymentPolicyInfo     policy             = null;
    

    ActivateDeactivateProcessInBackgrnd(final DeploymentPoliciesManager deploymentPoliciesManager,
            final AttributesNode node, final BackupPoliciesView view, 
            final boolean setActive, 
            final int threadCount) {
        this.deploymentPoliciesManager = deploymentPoliciesManager;
        this.setActive = setActive;
        this.node = node;
        this.view = view;
        this.threadCount = threadCount;
    }

    @Override
    protected Integer doInBackground() throws Exception {
        boolean success = true;
        if (Debug.doDebug(16)) {
            Debug.println(getClass().getName() + " -> ActivateProcessInBackgrnd job started for activating a policy ");
        }
        DefaultPolicyResources info = (DefaultPolicyResources) node.getPolicyResources();
        
        policy = ((ClassNodeInfoModel) info.getPolicyModel().getRootNode()
                .findClass(node.getClassName()).getModel()).getInfo();

        if (policy != null) {
            // The node's generation goes into the policy before the request, and done copies the
            // policy's generation back afterwards.
            policy.getAttributes().setGeneration(node.getAttributes().getGeneration());
            try {
                // set the active/inactive state of the policy; on failure an error message is displayed
                deploymentPoliciesManager.getPolicyPortal(info)
                        .activateDeactivateProcessInBackgrnd(policy, setActive);
            } catch (PortalException e) {
                success = false;
                // Message arguments in order are class name, portal status code and exception
                // message; the format string depends on the direction.
                final String args[] = {node.getClassName(), String.valueOf(e.getStatusCode()), e.getMessage()};
                if (setActive) {
                    ErrorDisplayUtil.showErrorMessage(view, SharedUtil.format(LocalizedConstants.ACTIVATE_CLASS_FAILED_MSG, (Object[]) args));
                } else {
                    ErrorDisplayUtil.showErrorMessage(view, SharedUtil.format(LocalizedConstants.DEACTIVATE_CLASS_FAILED_MSG, (Object[]) args));
                }
            } 
        }

        if (success) {
            node.setActive(setActive);
        }
        
        // The node is refreshed in the model whether or not the request failed.
        info.getPolicyModel().changeNode(node);

        // refresh class node in tree.
        ClassNode classNode = node.getClassNode();
        if (classNode!=null) {
            info.getPolicyModel().changeNode(classNode);
        }
        // Always returns 0. A failure shows only through the error message and the node's
        // unchanged active state.
        return 0;
    }

    @Override
    public void done() {
        if (setActive) {
            // Activate and deactivate workers use separate counters. For example, with threadCount
            // 3, three activations reset the cursor when the third done runs.
            DeploymentPoliciesManager.activeThreadCount++;
            // if the ActivateProcessInBackgrnd jobs completed set the default cursor
            if (DeploymentPoliciesManager.activeThreadCount == threadCount) {
                final Window parentWindow = view.getParentWindow();
                parentWindow.setCursor(null);
                DeploymentPoliciesManager.activeThreadCount = 0;
            }

        } else {
            DeploymentPoliciesManager.deactiveThreadCount++;
            // if the DeactivateProcessInBackgrnd jobs completed set the default cursor
            if (DeploymentPoliciesManager.deactiveThreadCount == threadCount) {
                final Window parentWindow = view.getParentWindow();
                parentWindow.setCursor(null);
                DeploymentPoliciesManager.deactiveThreadCount = 0;
            }
        }

        if (node != null && policy != null) {
            // Set the latest generation to the node
            node.getAttributes().setGeneration(policy.getAttributes().getGeneration());
        }

    }

}
