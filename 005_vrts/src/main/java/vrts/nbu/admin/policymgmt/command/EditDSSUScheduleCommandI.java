package vrts.nbu.admin.policymgmt.command;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.shared.admin.Command;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Interruptible;

/**
 * Command contract for editing a DSSU schedule.
 */
public interface EditDSSUScheduleCommandI {

    /**
     * Mutator method to set the server name of this command.
     *
     * @param serverName The name of the master server
     */
    void setServerName(
	String serverName);

    /**
     * sets the schedule info
     *
     * @param scheduleInfo ScheduleInfo object
    */
    void setScheduleInfo(
	ScheduleInfo scheduleInfo);
    /**
     * Method to return the return code from the command execution.
     * This will be 0 if the command was successful and returns a non-zero
     * number otherwise.
     *
     * @return int representing the return code
     */
    int getReturnCode();

    /**
     * Method to return the error string from the command execution.
     *
     * @return the Error String
     */
    String getCommandErrorMessage();

    /**
     * Run the editing of DSSUSchedule
     *
     * @param subject the subject to use
     * @param results the ResultCallback that receives output while
     *	the command is processing
     * @return an Interruptible contract that the caller can use
     *	to monitor/interrupt the command.
     * @exception ServerException if there is a problem running
     *	the command.
     * @see vrts.shared.utilities.Interruptible
     */
    Interruptible execCommand(
	Subject subject,
	Command.ResultCallback results)
	    throws ServerException;
}
