package vrts.nbu.admin.policymgmt;

import java.awt.event.ActionListener;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.shared.utilities.Debug;

/**
 * This class implements the {@link vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener} and
 * saves the attributes node changes through the {@link vrts.nbu.admin.policymgmt.BackupPoliciesManager}
 * once validation has succeeded.
 */
class PreSaveClassDialogValidationListener implements ClassConfigurationValidatorListener
{
	private final BackupPoliciesManager   backupPoliciesManager;
	private AbstractAttributesEditorDialog   classDialog     = null;
	private AttributesNode      node            = null;
	private ActionListener     listener        = null;
	private BackupPoliciesView activeView      = null;
	
	/**
     * Creates an instance of PreSaveClassDialogValidationListener.
     * 
     * @param backupPoliciesManager - The manager that saves the changes
     * @param d - The dialog that is being validated
     * @param node - The node that is used to perform the save
     * @param listener - The listener passed on to the save
     * @param activeView - The active view
     */
    public PreSaveClassDialogValidationListener (BackupPoliciesManager backupPoliciesManager, AbstractAttributesEditorDialog d, AttributesNode node, ActionListener listener, BackupPoliciesView activeView)
    {
	    this.backupPoliciesManager = backupPoliciesManager;
	    this.classDialog     = d;
        this.node        = node;
        this.listener    = listener;
        this.activeView  = activeView;
    }
    
	@Override
	public void validationFailed() 
	{
		if (Debug.doDebug (8))
        {
			System.out.println (getClass().getName() + " ->" + "validatationFailed");
        }
		
		// The OK-pressed flag for this policy is cleared before the manager is told validation
		// failed.
		BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(node.getClassName(), false);
        backupPoliciesManager.policyValidationSucceeded (false);
	}

	@Override
	public void validationSucceeded() 
	{
		if (Debug.doDebug (8))
        {
			System.out.println (getClass().getName() + " ->" + "validatationSucceeded");
        }
		
        // Changes are saved only after validation passes. On success an EditClassDialog reports to
        // the manager and an EditAttributesDialog closes itself. Other dialog types get no
        // follow-up. A failed save is reported like a failed validation.
        boolean successful = backupPoliciesManager.saveAttributesNodeChanges(classDialog, node, listener, activeView);
        if (successful)
        {
        	if(classDialog instanceof EditClassDialog)
        		backupPoliciesManager.policyValidationSucceeded (true);
        	else if(classDialog instanceof EditAttributesDialog)
        		((EditAttributesDialog) classDialog).dispose();
        }
        else
        {
        	backupPoliciesManager.policyValidationSucceeded (false);
        }
	}

}
