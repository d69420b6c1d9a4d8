package vrts.nbu.admin.deploymentmgmt;

import java.awt.Cursor;
import java.awt.event.ActionListener;

import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;

/**
 * It is the listener for various validations on a policy/class.
 */
class ClassConfigurationValidationListener implements ClassConfigurationValidatorListener{
	
    /**
     * Used to dismiss the dialog when validation succeeds.
     */
    private final DeploymentPoliciesManager deploymentPoliciesManager;

	ActionListener listener = null;
	
	DeploymentPolicyEditDialog dialog = null;
	
	/**
	 * Main constructor.
	 * @param deploymentPoliciesManager The manager which dismisses the dialog.
	 * @param dialog This is temporary variable which is important to make certain
	 * GUI changes.
	 * @param listener A valid ActionListener to listen to future
	 * dialog events.
	 */
	public ClassConfigurationValidationListener ( DeploymentPoliciesManager deploymentPoliciesManager,final DeploymentPolicyEditDialog dialog, final ActionListener listener ) {
		this.deploymentPoliciesManager = deploymentPoliciesManager;
		this.dialog = dialog;
		this.listener = listener;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener#validationSucceeded()
	 */
	public void validationSucceeded() {
	  //dismiss dialog and dispose it
	  deploymentPoliciesManager.dismissDialog ( dialog, listener );
		// Dismissed through the manager first, then disposed. Each callback clears both fields, so
		// an instance handles only one validation outcome.
		dialog.dispose();
		listener = null;
		dialog = null;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener#validationFailed()
	 */
	public void validationFailed() {
	    // On failure the dialog stays open. For EditClassDialog the cursor and glass pane are
	    // restored so the user can correct input. Other dialog types are left as they are.
	    if (dialog instanceof EditClassDialog) {
	        EditClassDialog editClassDialog = (EditClassDialog) dialog;
	        editClassDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	        editClassDialog.getGlassPane().setVisible(false);
	    }
	  //set the variable to null
		listener = null;
		dialog = null;
	}
		
}
