package vrts.nbu.admin.deploymentmgmt.command;

import vrts.shared.server.ServerRequest;

/**
 * DeleteScheduleCommand executes admin command - bpplsched
 * 
 * 
 */

public class DeleteScheduleCommand extends ListSchedulesCommand {

	private String scheduleNames[];

	/**
	 * Constructor
	 * 
	 * 
	 */
	public DeleteScheduleCommand() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param airCmd
	 */
	public DeleteScheduleCommand(String airCmd) {
		super(airCmd);
	}

	/**
	 * Builds the command to be executed
	 * 
	 * @return the command
	 */
    public String buildactivateDeactivateBuilder(ServerRequest request) {
		StringBuffer cmdStr = new StringBuffer(getFullyQualifiedCommand(request));
		cmdStr.append(DeploymentCommandConstants.SPACE);
		cmdStr.append(getClassName());
        cmdStr.append(DeploymentCommandConstants.GENERATION);
        // generation stays 0 unless it was set explicitly
        cmdStr.append(getGeneration());
        cmdStr.append(DeploymentCommandConstants.SPACE);
        cmdStr.append(DeploymentCommandConstants.DELETE);
        cmdStr.append(getScheduleNamesOption());
		return cmdStr.toString();
	}

	/**
	 * Builds the schedule name option
	 * 
	 * @return the schedule names option
	 */
	String getScheduleNamesOption() {
		StringBuffer scheduleNameBuffer = new StringBuffer();
		if (scheduleNames != null) {
			for (int i = 0; i < scheduleNames.length; i++) {
				scheduleNameBuffer.append(DeploymentCommandConstants.SPACE);
				scheduleNameBuffer.append(scheduleNames[i]);
			}

		}
		return scheduleNameBuffer.toString();
	}

	/**
	 * sets name of schedule to be deleted
	 * 
	 * @param schedName
	 *            name of schedule to be deleted
	 */
	public void setScheduleName(String schedName) {
		setScheduleNames(new String[] { schedName });
	}

	/**
	 * Sets all the schedule names
	 * 
	 * @param schedNames
	 *            sets all the schedule names to be deleted
	 */
	public void setScheduleNames(String[] schedNames) {
		scheduleNames = schedNames;
	}

}
