package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelListener;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

/**
 * State for saving the policy to the database.<br>
 */
public class AddingPolicyState
	implements WizardHelperState
{
	private IPolicyDelegate policyPortal_;
	private WizardHelper wizardHelper_;
	private BackupPoliciesView view_;
	private String policyName_;

	public AddingPolicyState(
		IPolicyDelegate policyPortal,
		WizardHelper wizardHelper,
		BackupPoliciesView view)
	{
		policyPortal_ = policyPortal;
		wizardHelper_ = wizardHelper;
		view_ = view;
	}


	/**
	 * Begins this state of the state machine.<br>
	 *   <br>
	 * The policy is created by calling a method in the portal classes. This
	 * happens asynchronously and a listener is used as callback.<br>
	 */
	public void beginState(
		BackupPoliciesWizard wizard,
		DefaultPolicyResources resources)
	{
		// The name is kept because policyAdded compares incoming events against it to pick out
		// this wizard's policy.
		policyName_ = wizard.getPolicyName();
		String status = SharedUtil.format(LocalizedString.WIZ_FINALE_ADDING_POLICY, policyName_);
		wizardHelper_.setStatus(status);

		// Listen for events from the controller.
		PolicyAddedListener listener = new PolicyAddedListener();
		// The listener is registered before createPolicy so that a reply arriving at once is still
		// received. It stays registered until finish().
		policyPortal_.addPolicyModelListener(listener);
		policyPortal_.createPolicy(policyName_, listener);
	}


	/**
	 * Listener for responses from portal methods
	 */
	private class PolicyAddedListener
		implements PolicyModelListener
	{
		/**
		 * Policies were refreshed. Ignore it.<br>
		 */
		public void policyRefresh(PolicyModelEvent event)
		{
			// Ignore
		}

		/**
		 * Policy was changed. Ignore this since we are waiting for creation.<br>
		 */
		public void policyChanged(PolicyModelEvent event)
		{
			// Ignore
		}

		/**
		 * Policy was deleted. Ignore this since we are waiting for creation.<br>
		 */
		public void policyDeleted(PolicyModelEvent event)
		{
			// Ignore
		}

		/**
		 * Policy was added. Check to make sure it's our policy and then update the UI and
		 * transition to the next state.<br>
		 */
		public void policyAdded(PolicyModelEvent event)
		{
			// Only the first affected policy is examined. If its name differs, the event is
			// ignored and the listener keeps waiting.
			PolicyInfo policy = event.getAffectedPolicies()[0];

			//if it is of same policy update the GUI and proceed

			if(policy.getPolicyName().equals(policyName_))
			{
				String status = SharedUtil.format(LocalizedString.WIZ_FINALE_POLICY_ADDED, policyName_);
				wizardHelper_.setStatus(status);
				// The PolicyInfo taken from the add event is passed on, so later states work with
				// the policy as the portal created it.
				ChangingPolicyAttributesState nextState =
					new ChangingPolicyAttributesState(
						policy, policyPortal_, wizardHelper_, view_);
				finish(nextState);
			}
		}

		/**
		 * An exception occured in the portal classes. Display a message and transition to the
		 * failed state.<br>
		 */
		public void portalException(PortalExceptionEvent e)
		{
			PortalException pe = e.getPortalException();
			// The order is policy name, status code, then message. It must match the placeholders
			// of ADD_CLASS_FAILED_MSG.
			String[] args = new String[3];
			args[0]= policyName_;
			args[1]= String.valueOf(pe.getStatusCode());
			args[2]= pe.getMessage();

			ErrorDisplayUtil.showErrorMessage(view_,
				LocalizedString.ADD_CLASS_FAILED_MSG,
				args,LocalizedString.BPM_WIZARD_TITLE);

			FailureState failureState = new FailureState(wizardHelper_);
			finish(failureState);
		}

		/**
		 * Cleanup method used by other methods of the class.<br>
		 */
		private void finish(WizardHelperState state)
		{
			// Removing the listener first means no further policy events reach this state after it
			// hands off.
			policyPortal_.removePolicyModelListener(this);
			wizardHelper_.runStateLater(state);
		}
	}


}
