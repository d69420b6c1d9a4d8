package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelDRInfoEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelDRInfoListener;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * State for saving the disaster recovery info of the policy.
 */
public class AddingDisasterRecoveryMethodsState
	implements WizardHelperState
{
	private PolicyInfo policy_;
	private IPolicyDelegate policyPortal_;
	private WizardHelper wizardHelper_;
	private BackupPoliciesView view_;

	public AddingDisasterRecoveryMethodsState(
		PolicyInfo policy,
		IPolicyDelegate policyPortal,
		WizardHelper wizardHelper,
		BackupPoliciesView view)
	{
		policy_ = policy;
		policyPortal_ = policyPortal;
		wizardHelper_ = wizardHelper;
		view_ = view;
	}


	/**
	 * Begins this state of the state machine.<br>
	 *   <br>
	 * For policies of type 35, calls a method in the portal class to save the
	 * disaster recovery info of the policy. This happens asynchronously and a
	 * listener is used as callback. For other policy types, transitions
	 * directly to the finished state.<br>
	 */
	public void beginState(
		BackupPoliciesWizard wizard,
		DefaultPolicyResources resources)
	{
		// Only policy type 35 has disaster recovery info to save. Every other type goes straight
		// to the finished state without contacting the portal.
		if(wizard.getPolicyType() != 35)
		{
			FinishedState nextState =
				new FinishedState(
					policy_, wizardHelper_, view_);

			wizardHelper_.runStateLater(nextState);
		}
		else
		{
			wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_SAVING_DR_INFO);

			wizard.getPolicyName();
			DisasterRecoveryInfo drInfo = wizard.getDisasterRecoveryInfo();
			DRChangeListener drListener = new DRChangeListener();
			// The listener is registered before the change request is sent, so a quick reply is
			// not lost. finish() removes it again on success or failure.
			policyPortal_.addPolicyModelDRInfoListener(drListener);
			// The same listener is passed as the callback, so the reply is handled in
			// DRChangeListener.
			policyPortal_.changeCatalogDisasterRecoveryInfo(policy_, drInfo, drListener);
		}
	}

	/**
	 * Listener for responses from disaster recovery portal methods
	 */
	private class DRChangeListener
		implements PolicyModelDRInfoListener
	{
		/**
		 * Disaster Recovery info was successfully changed. Update UI and transition to the finished state.<br>
		 */
		public void disasterRecoveryInfoChanged(PolicyModelDRInfoEvent e)
		{
			wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_DR_INFO_SAVED);
			FinishedState nextState =
				new FinishedState(
					policy_, wizardHelper_, view_);
			finish(nextState);
		}

		/**
		 * Disaster Recovery info was successfully validated. No UI update or transition
		 * to a different state.<br>
		 */
		public void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent e)
		{
			// DR Info is validated. No action needed at this point
		}

		/**
		 * An exception occured in the portal classes. Display a message and transition to the
		 * failed state.<br>
		 */
		public void portalException(PortalExceptionEvent e)
		{
			// The order is status code, then message. It must match the placeholders of
			// DR_ERROR_CHANGE_FAILED_MSG.
			String[] args = {
				String.valueOf(e.getPortalException().getStatusCode()),
				e.getPortalException().getMessage()};

			ErrorDisplayUtil.showErrorMessage(
				view_,
				LocalizedString.DR_ERROR_CHANGE_FAILED_MSG,
				args,
				LocalizedString.BPM_WIZARD_TITLE);

			FailureState failureState = new FailureState(wizardHelper_);
			finish(failureState);
		}

		/**
		 * Cleanup method used by other methods of the class.<br>
		 */
		private void finish(WizardHelperState state)
		{
			// Unregistering before scheduling the next state stops later DR events from driving
			// this finished state a second time.
			policyPortal_.removePolicyModelDRInfoListener(this);
			wizardHelper_.runStateLater(state);
		}
	}

}
