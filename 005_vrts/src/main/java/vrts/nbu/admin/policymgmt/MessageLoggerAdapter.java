/*
 * Passes a backup policies model's log calls on to it on the AWT event dispatch thread, so model
 * listeners are told only from that thread. Each method calls the matching notify method at once
 * when already on that thread, and otherwise queues it with invokeLater, so it runs later, after
 * events queued before it.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.EventQueue;

import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;

class MessageLoggerAdapter implements BackupPoliciesMessageLogger {
    private BackupPoliciesModel targetModel;
    
    MessageLoggerAdapter(BackupPoliciesModel targetModel) {
    	this.targetModel = targetModel;
    }

    public void logMessage(final int messageType, final String message) {        
        // On the dispatch thread the notice is sent before this method returns; from any other
        // thread it is only queued.
        if (EventQueue.isDispatchThread()) {
        	targetModel.notifyLogMessage(messageType, message);
        } else {
            // The parameters are final so this Runnable can capture them.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                	targetModel.notifyLogMessage(messageType, message);
                }
            });
        }
    }

    public void logPortalException(final PortalException ex) {
        // Same dispatch rule as logMessage.
        if (EventQueue.isDispatchThread()) {
        	targetModel.notifyLogPortalException(ex);
        } else {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                	targetModel.notifyLogPortalException(ex);
                }
            });
        }
    }

    public void logThrowable(final Throwable throwable) {
        // Same dispatch rule as logMessage.
        if (EventQueue.isDispatchThread()) {
        	targetModel.notifyLogThrowable(throwable);
        } else {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                	targetModel.notifyLogThrowable(throwable);
                }
            });
        }
    }

}
