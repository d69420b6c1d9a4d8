/*
 * Wraps another model callback for one operation on a backup policies model. On each of the three
 * outcomes it first removes all callbacks from the model and then forwards the outcome to the
 * target. Log calls go to the target unchanged.
 */
package vrts.nbu.admin.policymgmt;

import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.icache.PortalException;

class ModelCallbackAdapter implements BackupPoliciesModelCallback {

    private BackupPoliciesModelCallback target;
    private BackupPoliciesModel model;
    
    ModelCallbackAdapter(BackupPoliciesModelCallback target, BackupPoliciesModel model) {
        this.target = target;
        this.model = model;
    }
    public void operationSucceeded() {
        // Removing first means the model has no callbacks left when the target is told, including
        // this adapter.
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
     * Logging leaves the model's callbacks in place, since it does not end the operation.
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
