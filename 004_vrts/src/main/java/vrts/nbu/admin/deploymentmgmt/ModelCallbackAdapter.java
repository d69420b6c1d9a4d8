/*
 * Wraps another callback for one model. Each completion outcome first clears every callback on the
 * model and then forwards to the target. Log calls pass straight through and leave the model
 * untouched.
 */
package vrts.nbu.admin.deploymentmgmt;

import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModel;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModelCallback;
import vrts.nbu.admin.icache.PortalException;

class ModelCallbackAdapter implements DeploymentPoliciesModelCallback {

    private DeploymentPoliciesModelCallback target;
    private DeploymentPoliciesModel model;
    
    ModelCallbackAdapter(DeploymentPoliciesModelCallback target, DeploymentPoliciesModel model) {
        this.target = target;
        this.model = model;
    }
    public void operationSucceeded() {
        // Clearing comes before forwarding, so any callback the target registers in response
        // survives this call.
        model.removeAllCallbacks();
        target.operationSucceeded();
    }
   
    public void operationFailed() {
        model.removeAllCallbacks();
        target.operationFailed();
    }
    
    public void operationInterrupted() {
        model.removeAllCallbacks();
        target.operationInterrupted();
    }
    /**
     * Only the three outcome methods clear callbacks; logging leaves them in place.
     */
    public void logMessage(int messageType, String message) {
    	target.logMessage(messageType, message);
    }

    public void logPortalException(PortalException exception) {
    	target.logPortalException(exception);
    }

    public void logThrowable(Throwable throwable) {
    	target.logThrowable(throwable);
    }
   
}
