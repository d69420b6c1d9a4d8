/*
 * Commit callback for the delete that follows a failed DSSU window change; every outcome of the
 * delete, success included, is reported to the wrapped callback as the window command's failure.
 */
package vrts.nbu.admin.policymgmt;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.shared.server.ServerException;

class DeleteCommitCallback implements DSSUScheduleCommitCallback
{
    final ChangeDSSUScheduleWindowCommand changeWindowCommand;
    final DSSUScheduleCommitCallback commitCallback;
    final BackupPoliciesManager manager;

    DeleteCommitCallback(
        BackupPoliciesManager manager,
        ChangeDSSUScheduleWindowCommand command,
        DSSUScheduleCommitCallback callback )
    {
        this.manager = manager;
        this.changeWindowCommand = command;
        this.commitCallback = callback;
    }

    /**
     * a common chunk of code shared by most failure callbacks
     */
    private void commonCallback()
    {
        // The reason code comes from the window command's return code, and the PortalException
        // carries that code and the command's error message; the delete's own result is not used.
        int reason =
            manager.getDSSUCommandFailureReasonCode(
                changeWindowCommand.getReturnCode() );

        commitCallback.failure(
            reason,
            new PortalException(
                changeWindowCommand.returnCode,
                changeWindowCommand.commandErrorMessage
            ) );
    }

    /**
     * A successful delete still means the window change failed, so it reports failure too.
     */
    public void success()
    {
        commonCallback();
    }

    public void failure( int reason, PortalException px )
    {
        commonCallback();
    }

    public void failure( ServerException sx )
    {
        commonCallback();
    }

    public void failure( InterruptedException ix )
    {
        commonCallback();
    }

    public void failure( Exception ex )
    {
        commonCallback();
    }
}
