/*
 * Builds the policy class editing dialog from a deployment policy node, with the view's frame as
 * owner and the manager passed for two dialog roles. construct() reads the view and node, then
 * clears both.
 */
package vrts.nbu.admin.deploymentmgmt;

import java.awt.Dialog;

import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

class EditClassDialogLoader extends ExtendedDialogLoader {
    private final DeploymentPoliciesManager deploymentPoliciesManager;
    private DeploymentPolicyNode node = null;

    EditClassDialogLoader(DeploymentPoliciesManager deploymentPoliciesManager, BackupPoliciesView view,
            DeploymentPolicyNode node) {
        super(view);
        this.deploymentPoliciesManager = deploymentPoliciesManager;
        this.node = node;
    }

    public Dialog construct() {
        Dialog editClassDialog = new EditClassDialog(view.getFrame(),
                deploymentPoliciesManager,
                deploymentPoliciesManager, view,
                node.getClassNode());
        // Clearing view and node here means construct() can build only once; a second call has no
        // view.
        view = null;
        node = null;
        return editClassDialog;
    }

    EditClassDialog get() {
        // Casts back, since construct() always builds an EditClassDialog.
        return (EditClassDialog) getDialog();
    }

}
