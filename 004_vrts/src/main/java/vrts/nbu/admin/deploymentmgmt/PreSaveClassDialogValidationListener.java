/*
 * Receives the result of a policy configuration check and acts on it for one attributes node. The
 * constructor stores the dialog, node, listener and view, which are later passed to the manager's
 * save. On failure, the OK-pressed flag for the node's policy name is cleared and false is
 * reported to the manager. On success, the changes are saved first. The follow-up depends on the
 * dialog's kind, and a failed save reports false.
 */
package vrts.nbu.admin.deploymentmgmt;

import java.awt.event.ActionListener;

import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.shared.utilities.Debug;

/**
 * Saves the edited policy attributes once validation has succeeded and
 * reports the validation result to the manager.
 */
class PreSaveClassDialogValidationListener implements ClassConfigurationValidatorListener
{
	private final DeploymentPoliciesManager deploymentPoliciesManager;
    private AbstractAttributesEditorDialog classDialog = null;
    
    private AttributesNode node = null;
    
    private ActionListener listener = null;
    private BackupPoliciesView activeView = null;
	
    /**
     * 
     * @param deploymentPoliciesManager
     * @param d
     * @param node
     * @param listener
     * @param activeView
     */
	public PreSaveClassDialogValidationListener(
			final DeploymentPoliciesManager deploymentPoliciesManager,
			final AbstractAttributesEditorDialog d,
			final AttributesNode node,
			final ActionListener listener,
			final BackupPoliciesView activeView) {
		this.deploymentPoliciesManager = deploymentPoliciesManager;
		this.classDialog = d;
		this.node = node;
		this.listener = listener;
		this.activeView = activeView;
	}

	public void validationFailed() {
			if (Debug.doDebug(8)) {
		        Debug.println(getClass().getName() + " ->" + "validatationFailed");
		    }
            // The node must be non-null here, since its class name keys the OK-pressed flag.
            DeploymentPolicyManagerHelper.INSTANCE.setIsOkPressed(this.node.getClassName(), false);
            deploymentPoliciesManager.policyValidationSucceeded(false);
	}

	public void validationSucceeded() {
			if (Debug.doDebug(8)) {
		        Debug.println(getClass().getName() + " ->" + "validatationSucceeded");
		    }
			if (deploymentPoliciesManager.saveAttributesNodeChanges(classDialog,
					node,
					listener,
					activeView)) {
				// Only an EditClassDialog reports success to the manager. An EditAttributesDialog
				// instead has its attributes node cleaned. A dialog of any other kind gets neither
				// step.
				if (classDialog instanceof EditClassDialog) {
					deploymentPoliciesManager.policyValidationSucceeded(true);
				} else if (classDialog instanceof EditAttributesDialog) {
					try {
						// A PortalException is only printed. It is not passed on, so the callback
						// still returns normally.
						DeploymentPoliciesManager.clean(classDialog
								.getAttributesNode(), false, false);
					} catch (PortalException e) {
						e.printStackTrace();
					}
				}
			} else {
				deploymentPoliciesManager.policyValidationSucceeded(false);
			}
		
	}
	
}
