/*
 * Callback for a DSSU schedule window-change command run while adding or changing a schedule. On
 * return code 0 it applies the window to the schedule node currently in the model, records the
 * schedule and reports success. On a nonzero code it deletes a newly added schedule again, or
 * reports a failure reason for CHANGE. Exceptions and interruptions go straight to
 * commitCallback.failure.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.EventQueue;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.EditDSSUScheduleCommandI;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.shared.admin.Command;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;

class BackupPoliciesManager$1ChangeWindowCallback implements Command.ResultCallback {
    final ChangeDSSUScheduleWindowCommand changeWindowCommand;

    final DSSUScheduleModel model;

    final String scheduleName;

    final ScheduleNode scheduleNode;

    final OperationKey operation;

    final EditDSSUScheduleCommandI addOrChangeCommand;

    final DSSUScheduleCommitCallback commitCallback;

    final Subject subject;

    final BackupPoliciesManager backupPoliciesManager;

    /**
     * Only stores the references; nothing runs until the command reports back through one of the
     * callback methods.
     */
    BackupPoliciesManager$1ChangeWindowCallback(BackupPoliciesManager backupPoliciesManager,ChangeDSSUScheduleWindowCommand changeWindowCommand, DSSUScheduleModel model, String scheduleName, ScheduleNode scheduleNode, OperationKey operation, EditDSSUScheduleCommandI addOrChangeCommand, DSSUScheduleCommitCallback commitCallback, Subject subject) {
              this.backupPoliciesManager = backupPoliciesManager;
              this.changeWindowCommand = changeWindowCommand;
              this.model = model;
              this.scheduleName = scheduleName;
              this.scheduleNode = scheduleNode;
              this.operation = operation;
              this.addOrChangeCommand = addOrChangeCommand;
              this.commitCallback = commitCallback;
              this.subject = subject;
            }

    public void commandFinished() {
              if(changeWindowCommand.returnCode == 0) {
                // Looks the schedule up by name again because the model may have been refreshed
                // while the command ran, which replaces node instances; the captured scheduleNode
                // is used only when the lookup finds nothing.
                ScheduleNode node = this.model.findDSSUSchedule(this.scheduleName);
                if(node == null) {
                  node = this.scheduleNode;
                }
      
                if(node != this.scheduleNode && Debug.doDebug(16)) {
                  this.backupPoliciesManager.debugPrintln(16, "addOrChangeDSSUSchedule(), ChangeWindowCallback: schedule node instance has changed, model may have been refreshed");
                }
      
                // Window changes are applied to the node before it is added to the model, so the
                // model receives the updated node.
                this.backupPoliciesManager.applyDSSUScheduleWindowChanges(node, this.changeWindowCommand);
                this.backupPoliciesManager.addDSSUScheduleToModel(this.operation, this.scheduleName, node, this.model, this.addOrChangeCommand, this.changeWindowCommand);
                this.commitCallback.success();
              } else if(this.operation != OperationKey.CHANGE) {
                // window change failed for a new schedule: remove the schedule again
                try {
                  // The outcome of the deletion is reported through a DeleteCommitCallback built
                  // from this command and commitCallback, so commitCallback is not called directly
                  // on this branch.
                  this.backupPoliciesManager.deleteDSSUSchedule(null, this.scheduleName, this.model, this.subject, new BackupPoliciesManager$1DeleteCommitCallback(this.backupPoliciesManager, this.changeWindowCommand, this.commitCallback));
                } catch (ServerException sx) {
                  // A ServerException thrown while starting the delete is handed to the event
                  // dispatch thread through an inner Runnable class instead of being reported
                  // here.
                  EventQueue.invokeLater(new BackupPoliciesManager$1ChangeWindowCallback$1(this, sx));
                }
              } else {
                // For CHANGE, the return code is mapped to a reason code and passed together with
                // a PortalException carrying the code and the command's error message.
                int reason = this.backupPoliciesManager.getDSSUCommandFailureReasonCode(this.changeWindowCommand.getReturnCode());
                this.commitCallback.failure(reason, new PortalException(this.changeWindowCommand.returnCode, this.changeWindowCommand.commandErrorMessage));
              }
            }

    public void commandException(ServerException sx) {
              this.commitCallback.failure(sx);
            }

    public void commandException(Exception ex) {
              this.commitCallback.failure(ex);
            }

    public void commandInterruption(InterruptedException iex) {
              this.commitCallback.failure(iex);
            }
}
