/*
 * Saves the wizard's backup selection paths into the new policy and then hands off to the
 * schedules step. beginState either queues the schedules state at once when there are no paths, or
 * turns each path into a BackupSelectionInfo, registers a listener and sends a single create
 * request. The listener moves on when an add event for this policy arrives, or shows an error and
 * queues the failure state. Every next state is queued through wizardHelper_.runStateLater, and
 * the listener removes itself before doing so.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelBkupSelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelBkupSelListener;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class AddingBackupSelectionsState implements WizardHelperState
{
    private PolicyInfo policy_;
    private IPolicyDelegate policyPortal_;
    private WizardHelper wizardHelper_;
    private BackupPoliciesView view_;

    public AddingBackupSelectionsState(PolicyInfo policy,
    	    IPolicyDelegate policyDelegate,
	    WizardHelper wizardHelper,
	    BackupPoliciesView view)
    {
    	policy_ = policy;
	policyPortal_ = policyDelegate;
	wizardHelper_ = wizardHelper;
	view_ = view;
    }

    public void beginState(BackupPoliciesWizard wizard,
    	    DefaultPolicyResources policyResources)
    {
	// if there are no backup selections to add, we can continue
	// with the schedules
        String[] backupSelections = wizard.getAbsolutePaths();

	// An empty path list skips the server call entirely and goes straight to schedules.
	if(backupSelections.length == 0)
	{
    	    AddingSchedulesState nextState =
	        new AddingSchedulesState(policy_, policyPortal_,
		    wizardHelper_, view_);
	    wizardHelper_.runStateLater(nextState);
	    return;
	}

	// The status line carries the path count; with three paths the message is formatted with 3.
	String status = SharedUtil.format(LocalizedString.
	    	WIZ_FINALE_SAVING_BACKUP_SELECTIONS,
	    	new Integer(backupSelections.length));
	wizardHelper_.setStatus(status);

    	BackupSelectionInfo[] backupSelectionInfos =
	    new BackupSelectionInfo[backupSelections.length];

	for(int i=0 ; i<backupSelectionInfos.length ; i++)
    	    backupSelectionInfos[i] =
	    	    new BackupSelectionInfo(backupSelections[i]);

        BackupSelectionsAddedListener listener =
	    new BackupSelectionsAddedListener();
	// The listener is registered before the create request, so events raised for that request
	// already have a receiver.
	policyPortal_.addPolicyModelBkupSelListener(listener);
	policyPortal_.createBackupSelection(policy_,
	    	    backupSelectionInfos, listener);
    }

    private class BackupSelectionsAddedListener implements
	    PolicyModelBkupSelListener
    {
	public BackupSelectionsAddedListener()
    	{
	}

    	/**
    	 * One add event whose policy name equals this policy's is enough to move on; events for
    	 * other policies are ignored.
    	 */
    	public void backupSelectionAdded(PolicyModelBkupSelEvent event)
    	{
	    if(event.getAffectedPolicy().getPolicyName().
	    	    equals(policy_.getPolicyName()))
	    {
		wizardHelper_.setStatus(LocalizedString.
		    WIZ_FINALE_BACKUP_SELECTIONS_SAVED);
	        AddingSchedulesState nextState =
	      	    new AddingSchedulesState(policy_, policyPortal_,
		    	wizardHelper_, view_);
	    	finish(nextState);
	    }
	}

    	public void backupSelectionDeleted(PolicyModelBkupSelEvent event)
	{
	}

	public void backupSelectionReplaced(PolicyModelBkupSelEvent event)
	{
	}

	public void backupPolicyReset(PolicyModelBkupSelEvent event)
	{
	}

    	public void portalException(PortalExceptionEvent e)
	{
	    // for the top level item, do not ignore any errors

	    PortalException portalException = e.getPortalException();

	    // The dialog arguments are the numeric status code as text, followed by the exception
	    // message.
	    String[] args = new String[2];
	    args[0] = String.valueOf(portalException.getStatusCode());
	    args[1] = portalException.getMessage();

	    ErrorDisplayUtil.showErrorMessage(view_,
		LocalizedString.ADD_FILES_FAILED_MSG, args,
		LocalizedString.BPM_WIZARD_TITLE);

	    // Each exception shows a dialog and queues a failure state; there is no flag here to drop
	    // repeats.
	    FailureState failureState = new FailureState(wizardHelper_);
	    finish(failureState);
	}

	/**
	 * Removing the listener first stops later events for the same policy from queueing a second
	 * state.
	 */
	private void finish(WizardHelperState state)
	{
	    policyPortal_.removePolicyModelBkupSelListener(this);
	    wizardHelper_.runStateLater(state);
	}
    }
}
