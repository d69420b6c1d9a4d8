/*
 * Asks the server's policy delegate to validate a class's catalog disaster recovery info and
 * blocks the calling thread until the inner listener reports the outcome. validate registers the
 * listener, sends the request while holding the monitor, waits, then removes the listener and
 * returns the status. The listener callbacks write the shared statusCode_ and errorMessage_ fields
 * before notifying the monitor. getStatusCode and getErrorMessage read those fields, so they
 * reflect the most recent validate call.
 */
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

/*
 * Validates the catalog disaster recovery info of a class on the server and
 * waits for the result reported through the policy delegate callback.
 */
public class DRMethodValidationProvider implements
        ClassConfigurationValidationProvider {

    /**
     * To keep result status code of the call.
     */
    private int statusCode_ = 0;

    /**
     * Error messages of a failed validation.
     */
    private String[] errorMessage_ = null;

    /**
     * DR Method info to be validated on the server
     */
    private DisasterRecoveryInfo drInfo_;

    /**
     * Monitor notified once the callback (success or error) has been received.
     */
    private Object validationCompleteSignal_ = new Object();

    /*
     * Constructor
     */
    public DRMethodValidationProvider(DisasterRecoveryInfo drInfo) {
        // This info is sent unchanged with every validate call, whatever class name is passed.
        drInfo_ = drInfo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider#validate
     * (javax.security.auth.Subject, java.lang.String, java.lang.String)
     */
    @Override
    public int validate(Subject subject, String serverName, String className)
            throws ServerException {
        ServerPortal portal = PortalControl.getServerPortal(subject,
                serverName);
        IPolicyDelegate policyDelegate = portal.getPolicyDelegate();
        ValidationResultListener validationListener = new ValidationResultListener();
        // The listener is added before the request is sent so that no result event can arrive
        // before anyone is listening.
        policyDelegate.addPolicyModelDRInfoListener(validationListener);
        // The request is made while holding the monitor. A callback on another thread therefore
        // cannot enter its own synchronized block and notify until wait releases the lock, so the
        // notification cannot land before the wait starts.
        synchronized (validationCompleteSignal_) {
            // Call server and wait for signal from
            // ValidationResultListener.disasterRecoveryInfoValidated.
            PolicyInfo policy = new PolicyInfo(className);
            policyDelegate.validateCatalogDisasterRecoveryInfo(policy, drInfo_,
                    validationListener);
            try {
                // wait releases the monitor and returns after a callback's notifyAll; the result
                // fields are written before that call.
                validationCompleteSignal_.wait();
            } catch (InterruptedException ex) {
            }
        }
        // Remove the listener
        policyDelegate.removePolicyModelDRInfoListener(validationListener);

        // Send success / error status.
        return statusCode_;
    }

    /*
     * Listener
     */
    private class ValidationResultListener implements PolicyModelDRInfoListener {
        /**
         * Change notifications are ignored; only a validation result or a portal exception ends
         * the wait in validate.
         */
        @Override
        public void disasterRecoveryInfoChanged(PolicyModelDRInfoEvent event) {
            //do nothing
        }

        @Override
        public void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent event) {
            if (event.isSuccessfulValidation())
                statusCode_ = 0;
            else {
                // A failing event with status 2525 keeps that code; any other failure is reported
                // as 20, for example a failing event with status 7 yields 20.
                if ((event).getStatusCode() == 2525) {
                    statusCode_ = 2525;

                } else {
                    statusCode_ = 20;
                }
                // A successful result leaves errorMessage_ as it was, so messages from an earlier
                // failure stay readable.
                errorMessage_ = event.getMessage();
            }
            synchronized (validationCompleteSignal_) {
                validationCompleteSignal_.notifyAll();

            }
        }

        @Override
        public void portalException(PortalExceptionEvent event) {
            // A portal failure passes on its own status code and messages, then wakes validate
            // just as a validation result does.
            statusCode_ = event.getPortalException().getStatusCode();
            errorMessage_ = event.getPortalException().getMessages();
            synchronized (validationCompleteSignal_) {
                validationCompleteSignal_.notifyAll();

            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider#getErrorReportTitle
     * ()
     */
    @Override
    public String getErrorReportTitle() {
        // No report title is supplied; callers receive null.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider#getErrorMessage
     * ()
     */
    @Override
    public String[] getErrorMessage() {
        // Null until a failure or portal exception has been reported.
        return errorMessage_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider#getStatusCode
     * ()
     */
    @Override
    public int getStatusCode() {
        // Starts at 0, so it reads as success before any validation has run.
        return statusCode_;
    }

    @Override
    public String getErrorHeadline() {
        // Fixed localized text that does not depend on the status code.
        return LocalizedString.DR_ERROR_VALIDATION_HEADLINE_MSG;
    }

    @Override
    public String getConfirmationQuestion() {
        return LocalizedString.DR_ERROR_VALIDATION_QUESTION;
    }

}
