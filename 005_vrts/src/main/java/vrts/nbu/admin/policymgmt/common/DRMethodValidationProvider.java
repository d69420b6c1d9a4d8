package vrts.nbu.admin.policymgmt.common;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelDRInfoEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelDRInfoListener;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.server.ServerException;

/**
 * Once the DRMethod is configured, it is better to validate,
 * if the DRURI is in a proper format before into the further
 * navigation.
 */
public class DRMethodValidationProvider
    implements ClassConfigurationValidationProvider {

	/**
	 * Provider constructor accepting the DRInfo object to validate.
	 * @param   drInfo The DRInfo object that should be validated (not null).
	 */
	public DRMethodValidationProvider(DisasterRecoveryInfo drInfo) {
		drInfo_ = drInfo;
	}


	/**
	 * Perform the validation of the configuration and return status code
	 * result.
	 * @return   The status code reported from the server validation attempt.
	 */
	@Override
	public int validate(Subject subject, String serverName, String className) throws ServerException {
		ServerPortal sp = PortalControl.getServerPortal(subject, serverName);
		IPolicyDelegate delegate = sp.getPolicyDelegate();

		ValidationResultListener listener = new ValidationResultListener();
		// The listener is registered before the request is sent so a fast reply is not missed.
		delegate.addPolicyModelDRInfoListener(listener);
		// The lock is held while sending the request. The listener must take the same lock to
		// notify, so it cannot signal before wait() releases it.
		synchronized(validationCompleteSignal_) {
			PolicyInfo policyInfo = new PolicyInfo(className);
			delegate.validateCatalogDisasterRecoveryInfo(policyInfo, drInfo_, listener);
			try {
				// There is no timeout; only a listener callback or an interrupt ends the wait. On
				// interrupt, whatever status is current is returned.
				validationCompleteSignal_.wait();
			} catch(InterruptedException ix) {
			}
		}
		// The listener is removed after either kind of completion.
		delegate.removePolicyModelDRInfoListener(listener);
		// This is 0 on success, 20 for a failed validation, or the portal exception's own status
		// code.
		return statusCode_;
	}


	/**
	 * Return the title string for the error report dialog.
	 * @return   Always returns null.
	 */
	@Override
	public String getErrorReportTitle() {
		// A null title leaves the dialog title to the caller.
		return null;
	}


	/**
	 * If the validation was not a complete success, this method will
	 * return an array of strings describing the error.
	 * @return  An array of strings describing the error condition as reported
	 * by the server, or null if the validation was a complete success.
	 */
	@Override
	public String[] getErrorMessage() {
		return errorMessage_;
	}


	/**
	 * Return the status code of the validation attempt.
	 */
	@Override
	public int getStatusCode() {
		return statusCode_;
	}


	@Override
	public String getErrorHeadline() {
		return LocalizedString.DR_ERROR_VALIDATION_HEADLINE_MSG;
	}


	@Override
	public String getConfirmationQuestion() {
		return LocalizedString.DR_ERROR_VALIDATION_QUESTION;
	}


	// Called by portal when the validation is complete.
	private class ValidationResultListener
		implements PolicyModelDRInfoListener {

		@Override
		public void portalException(PortalExceptionEvent pee) {
			// On a portal failure, the exception's status and messages are reported instead of a
			// validation result.
			statusCode_ = pee.getPortalException().getStatusCode();
			errorMessage_ = pee.getPortalException().getMessages();
			// The validation is complete. Signal the main thread.
			synchronized(validationCompleteSignal_) {
				validationCompleteSignal_.notifyAll();
			}
		}


		@Override
		public void disasterRecoveryInfoChanged(PolicyModelDRInfoEvent pie) {
		}


		@Override
		public void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent pie) {
			if (pie.isSuccessfulValidation()) {
				statusCode_ = 0;
			} else {
				// The status code reported for an unsuccessful validation, alongside the server's
				// messages.
				statusCode_ = 20;
				errorMessage_ = pie.getMessage();
			}
			// The validation is complete. Signal the main thread.
			synchronized(validationCompleteSignal_) {
				validationCompleteSignal_.notifyAll();
			}
		}
	}


	private DisasterRecoveryInfo drInfo_;
	/**
	 * Written by the listener before notifyAll under the lock and read after wait() reacquires it,
	 * so the main thread sees the values.
	 */
	private int statusCode_ = 0;
	private String[] errorMessage_ = null;

	// The main thread is held at the end of the validate() method
	// and is signalled when the validation is complete.
	// This is used for the handshaking.
	private Object validationCompleteSignal_ = new Object();
}
