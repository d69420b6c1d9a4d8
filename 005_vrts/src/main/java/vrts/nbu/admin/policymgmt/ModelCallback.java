/*
 * Model callback for a backup policies view. Success, failure and interruption all end the same
 * way, by turning off the view's busy state. Log calls go to the view's message logger, if it has
 * one.
 */
package vrts.nbu.admin.policymgmt;

import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

class ModelCallback implements BackupPoliciesModelCallback {

    private BackupPoliciesView view;
    
    ModelCallback(BackupPoliciesView view) {
        this.view = view;
    }
    public void operationSucceeded() {
        operationFinished();
    }
   
    public void operationFailed() {
        operationFinished();
    }
    
   
    
    public void operationInterrupted() {
        operationFinished();
    }
    
    /**
     * The only outcome handling is clearing the busy state, so a view that showed busy while the
     * operation ran is freed whichever way it ends.
     */
    private void operationFinished() {            
            view.showBusy(false);     
    	
    }

	public void logMessage(int messageType, String message) {
		// The logger is read again on each call; with no logger the message is dropped without
		// error.
		BackupPoliciesMessageLogger behaviour = view.getMessageLogger();		
		
		if (behaviour != null) {        	
			behaviour.logMessage(messageType, message);
		}
	}

	public void logPortalException(PortalException exception) {
		BackupPoliciesMessageLogger behaviour = view.getMessageLogger();
		
		if (behaviour != null) { 
			behaviour.logPortalException(exception);
		
		}
	}

	public void logThrowable(Throwable throwable) {
		BackupPoliciesMessageLogger behaviour = view.getMessageLogger();
		
		if (behaviour != null) { 
			behaviour.logThrowable(throwable);
		}		
	}
    
   
}
