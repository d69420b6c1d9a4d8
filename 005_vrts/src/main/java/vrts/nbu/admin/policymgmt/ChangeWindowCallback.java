/*
 * Reports the outcome of a command that changes a DSSU schedule's window times to a commit
 * callback. On success it re-fetches the schedule by name, applies the window changes, adds the
 * schedule to the model through the manager and signals success. On failure, a CHANGE operation
 * fails directly with a reason derived from the return code. Any other operation first deletes the
 * schedule and lets DeleteCommitCallback report the failure. Exceptions and interruptions go to
 * the commit callback unchanged.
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

/**
 * helper class for change DSSU schedule window...
 */
class ChangeWindowCallback implements Command.ResultCallback
{
    final ChangeDSSUScheduleWindowCommand changeWindowCommand;
    final DSSUScheduleModel model;
    final String scheduleName;
    final ScheduleNode scheduleNode;
    final OperationKey operation;
    final EditDSSUScheduleCommandI addOrChangeCommand;
    final DSSUScheduleCommitCallback commitCallback;
    final Subject subject;
    final BackupPoliciesManager manager;

    ChangeWindowCallback(
        BackupPoliciesManager manager,
        ChangeDSSUScheduleWindowCommand command,
        DSSUScheduleModel model,
        String scheduleName,
        ScheduleNode node,
        OperationKey key,
        EditDSSUScheduleCommandI addOrChangeCommand,
        DSSUScheduleCommitCallback callback,
        Subject subject)
    {
        this.manager = manager;
        this.changeWindowCommand = command;
        this.model = model;
        this.scheduleName = scheduleName;
        this.scheduleNode = node;
        this.operation = key;
        this.addOrChangeCommand = addOrChangeCommand;
        this.commitCallback = callback;
        this.subject = subject;
    }

    public void commandFinished()
    {
        // Zero is the only return code treated as success; any other value takes the failure
        // branch below.
        if( changeWindowCommand.returnCode == 0 )
        {
            // If the model has been refreshed, the 'scheduleNode'
            // will no longer be a member of the new model.  Fetch
            // the new, correct schedule from the model.
            ScheduleNode newScheduleNode = model.findDSSUSchedule( scheduleName );
            // When the name is no longer found in the model, the node captured at construction is
            // used instead, so the steps below never get a null node.
            if( newScheduleNode == null )
                newScheduleNode = scheduleNode;
            if( newScheduleNode != scheduleNode && Debug.doDebug( 16 ) )
            {
                if( Debug.doDebug( 16 ) )
                    manager.debugPrintln( 16, "addOrChangeDSSUSchedule(), ChangeWindowCallback: schedule node instance has changed, model may have been refreshed" );
            }

            // Window changes go onto the chosen node before it is added to the model, and success
            // is signalled only after both steps.
            manager.applyDSSUScheduleWindowChanges( newScheduleNode, changeWindowCommand );
            manager.addDSSUScheduleToModel(
                        operation,
                        scheduleName,
                        newScheduleNode,
                        model,
                        addOrChangeCommand,
                        changeWindowCommand );
            commitCallback.success();
        }
        else //  Something went bad with the command attempting to change the DSSU Schedule window
        {
            // For any operation other than CHANGE the schedule is removed again, with a
            // DeleteCommitCallback that turns any delete outcome into the window command's
            // failure.
            if( operation != OperationKey.CHANGE )
            {
                try
                {
                    manager.deleteDSSUSchedule(
                        null,
                        scheduleName,
                        model,
                        subject,
                        new DeleteCommitCallback( manager, changeWindowCommand, commitCallback ) );
                }
                catch( ServerException sx )
                {
                    // If the delete request throws, the failure is passed to the commit callback
                    // later on the AWT event dispatch thread rather than from this method.
                    java.awt.EventQueue.invokeLater(
                        new ChangeWindowFailureRunnable( this, sx ) );
                }
            }
            else // this is an "edit" dialog, handle it here
            {
                // An edit keeps its schedule; the return code is mapped to a reason code and sent
                // with a PortalException built from that code and the command's error message.
                int reason =
                    manager.getDSSUCommandFailureReasonCode( changeWindowCommand.getReturnCode() );

                commitCallback.failure(
                    reason,
                    new PortalException(
                        changeWindowCommand.returnCode,
                        changeWindowCommand.commandErrorMessage ) );
            }
        }
    }

    // Callback...exception occurred
    public void commandException( ServerException sx )
    {
        commitCallback.failure( sx );
    }

    // Callback...other exception occurred
    public void commandException( Exception ex )
    {
        commitCallback.failure( ex );
    }

    // Handles an interruption of the command that changes the
    // dssu schedule window.
    public void commandInterruption( InterruptedException iex )
    {
        commitCallback.failure( iex );
    }
}
