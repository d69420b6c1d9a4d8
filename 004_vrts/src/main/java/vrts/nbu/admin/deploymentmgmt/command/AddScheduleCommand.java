package vrts.nbu.admin.deploymentmgmt.command;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.shared.server.ServerRequest;

/**
 * AddScheduleCommand executes admin command - bpplsched
 * 
 * 
 * 
 */

public class AddScheduleCommand extends ClassCommand {

	/**
	 * information about schedule
	 */
	private ScheduleInfo scheduleInfo = new ScheduleInfo();

	/**
	 * schedule types currently supported
	 */
	public static final String[] scheduleTypes = { "FULL", "INCR", "UBAK",
			"UARC", "CINC", "TLOG", "precheck", "stage", "install" };

	AddScheduleCommand(String fullyQualifiedCmd) {
		super(fullyQualifiedCmd);
	}

    public AddScheduleCommand() {
        super(DeploymentCommandConstants.BPPLSCHED);
    }

	/**
	 * Retrieves scheduleInfo
	 * 
	 * @return ScheduleInfo
	 */
	public ScheduleInfo getScheduleInfo() {
		return scheduleInfo;
	}

	/**
	 * Sets the schedule info
	 * 
	 * @param schedInfo
	 *            schedule info
	 */
	public void setScheduleInfo(ScheduleInfo schedInfo) {
		scheduleInfo = schedInfo;
	}

	/**
	 * Method to build the command string
	 * 
	 * @param request
	 *            ServerRequest object
	 * @return command string
	 */
	public String buildactivateDeactivateBuilder(ServerRequest request) {
        AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
		StringBuffer cmdStr = new StringBuffer(getFullyQualifiedCommand(request));
		cmdStr.append(DeploymentCommandConstants.SPACE);
		cmdStr.append(className);
        cmdStr.append(DeploymentCommandConstants.GENERATION);
        // generation stays 0 unless it was set explicitly
        cmdStr.append(getGeneration());
        cmdStr.append(DeploymentCommandConstants.SPACE);
		cmdStr.append(DeploymentCommandConstants.ADD);
		cmdStr.append(getScheduleInfo().getScheduleName());
		cmdStr.append(DeploymentCommandConstants.SPACE);
		cmdStr.append(getScheduleOptions());
		cmdStr.append(DeploymentCommandConstants.TIMEZONE);
        cmdStr.append(adjustTimeZone.getOffset());
        return cmdStr.toString();
	}

	/**
	 * Method to get the schedule options
	 * 
	 * @return Schedule Info
	 */
	protected String getScheduleOptions() {
		StringBuffer scheduleBuffer = new StringBuffer();
		appendScheduleTypeOption(scheduleBuffer);
		scheduleBuffer.append(getCalendarOptions());
		return scheduleBuffer.toString();
	}

	/**
	 * Method to add schedule type TO buffer
	 * 
	 * @param scheduleBuffer
	 */
	void appendScheduleTypeOption(StringBuffer scheduleBuffer) {
		scheduleBuffer.append(DeploymentCommandConstants.TYPE);
		scheduleBuffer.append(scheduleTypes[scheduleInfo.getScheduleType()]);
	}

	/**
	 * Method to get the schedule calendar options
	 * 
	 * @return buffer
	 */
	String getCalendarOptions() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(DeploymentCommandConstants.UNIX_TIME);
		buffer.append(DeploymentCommandConstants.CALENDAR_ENABLED);
		if (scheduleInfo.getIncludeDates() != null
				&& scheduleInfo.getIncludeDates().size() > 0) {
			buffer.append(DeploymentCommandConstants.INCLUDE_DATES);
			int count = scheduleInfo.getIncludeDates().size();
			for (int i = 0; i < count; i++) {
				buffer.append(DeploymentCommandConstants.SPACE);
				buffer.append(((Long) scheduleInfo.getIncludeDates().get(i))
						.longValue() / 1000);
			}
		}
		return buffer.toString();
	}

	/**
	 * Releases the schedule info after cleanup of the superclass
	 */
	public void doCleanup() {
		super.doCleanup();
		scheduleInfo = null;
	}

}
