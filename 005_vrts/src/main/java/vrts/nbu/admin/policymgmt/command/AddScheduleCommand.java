package vrts.nbu.admin.policymgmt.command;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.SigScheduleUI;
import vrts.shared.server.ServerRequest;

/**
 * Builds the bpplsched command that adds a schedule to a class. Subclasses change the command name
 * and drop options by overriding the package-private append methods.
 */
public class AddScheduleCommand extends ChangeClassOrScheduleCommand {

	public static final String COMMAND = "bpplsched";

	private ScheduleInfo scheduleInfo = new ScheduleInfo();

	private boolean is652AndAbove;

	/**
	 * Forces calendar options even without an editable rule. The -internal flag itself comes from
	 * scheduleInfo.isInternal(), not this field.
	 */
	private boolean isInternal = false;  // config Internal field.

	// indexed by the schedule type
	public static final String[] scheduleTypes = {"FULL", "INCR", "UBAK", "UARC", "CINC", "TLOG"};

	/**
	 * subclasses to pass their specific command names in command line
	 * @param command
	 */
	AddScheduleCommand(String command) {
		super(command);
	}

	/**
	 * Default constructor
	 */
	public AddScheduleCommand() {
		super(COMMAND);
	}

	/**
	 * Sets the server name used when executing this command on DR Client
	 * @param serverName Server Name.
	 */
	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	/**
	 * Sets whether the schedule is internal
	 */
	public void setInternal(boolean isInternal)
	{
		this.isInternal = isInternal;
	}

	/**
	 * @return the scheduleInfo
	 */
	public ScheduleInfo getScheduleInfo() {
		return scheduleInfo;
	}

	/**
	 * @param scheduleInfo the scheduleInfo to set
	 */
	public void setScheduleInfo(ScheduleInfo scheduleInfo) {
		// The shared append methods read these inherited fields, so scheduleInfo must be set
		// through this method. A null argument throws at the next line.
		this.scheduleInfo = scheduleInfo;
		volumePools= this.scheduleInfo.getVolumePools();
		storageUnits= this.scheduleInfo.getStorageUnits();
		failOnError= this.scheduleInfo.getFailOnError();
		copyCount= this.scheduleInfo.getCopyCount();
		shareGroups= this.scheduleInfo.getShareGroups();
	}

	/**
	 * prepares activate_deactivate command line to be passed to the command executer
	 * returns activate_deactivate command line string.
	 */
	public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {
		AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
		StringBuffer options = new StringBuffer();
        if (isIs652AndAbove()) {
            options.append(" -generation " + getGeneration() + " ");
        }
		options.append(" -add " + getScheduleInfo().getScheduleName() + " ");
		options.append(getScheduleOptions(serverRequest));
		// The local time zone offset always goes last.
		options.append(" -tzo " + adjustTimeZone.getOffset());

		// The result is the command, then " className" (empty for DSSU), then the options.
		return getFullyQualifiedCommand(serverRequest) + getClassNameOption() + options.toString();
	}

	/**
	 * returns class name option
	 * @return
	 */
	String getClassNameOption()
	{
		return " " + className;
	}

	/**
	 * Method to get all options except class name.
	 * @param serverRequest
	 * @return String for all the options.
	 */
	protected String getScheduleOptions(ServerRequest serverRequest)
	{
		boolean isPC = serverRequest.getPC();
		StringBuffer buffer = new StringBuffer();
		// The type option has no leading space. It relies on the trailing space left by " -add
		// name " or " -internal ".
		appendInternalPolicyOption(buffer);
		appendScheduleTypeOption(buffer);
		appendSyntheticBackupOption(buffer);
		appendChecksumValidationOption(buffer);
		appendDiskOnlyBackupOption(buffer);
		appendCopyCountOption(buffer);
		appendRetentionLevelOption(buffer);		
		buffer.append(getFrequencyOption());
		appendStorageUnitOption(buffer, isPC);
	
		appendVolumePoolOption(buffer, isPC);
		
		appendShareGroupOption(buffer, isPC);
		appendFailOnErrorOption(buffer);
		appendResidenceIsSSOption(buffer);
		appendMPXOption(buffer);
		buffer.append(getCalendarOptions());
		appendStagePriorityOption(buffer);
		appendAlternateReadServerOption(buffer);
		return buffer.toString();
	}

	/**
	 * Method to get schedule type option
	 * @param buffer
	 */
	void appendScheduleTypeOption(StringBuffer buffer)
	{
		// The schedule type must be 0 to 5, or the lookup throws. For example, 1 gives "-type
		// INCR".
		buffer.append("-type " + scheduleTypes[scheduleInfo.getScheduleType()]);
	}

	/**
	 * Method to get schedule internal option
	 * @param buffer
	 */
	void appendInternalPolicyOption(StringBuffer buffer)
	{	
		if (scheduleInfo.isInternal()) 
			buffer.append(" -internal ");
	}
	
	/**
	 * Method to get schedule residence is SS option
	 * @param buffer
	 */
	void appendResidenceIsSSOption(StringBuffer buffer)
	{
		buffer.append(" -res_is_stl " + (scheduleInfo.isResidenceSS() ? "1" : "0"));
	}

	/**
	 * Method to get schedule synthetic backup option
	 * @param buffer
	 */
	void appendSyntheticBackupOption(StringBuffer buffer)
	{
		buffer.append(" -synthetic " +  (scheduleInfo.isSyntheticBackupEnabled() ? "1" : "0"));
	}

	/**
	 * Method to get schedule checksum validation option
	 * @param buffer
	 */
	void appendChecksumValidationOption(StringBuffer buffer)
	{
		buffer.append(" -checksum_change_detection " +  (scheduleInfo.isChecksumValidationEnabled() ? "1" : "0"));
	}

	/**
	 * Method to get schedule disk-only backup (pfi_fast_recovery)
	 * @param buffer
	 */
	void appendDiskOnlyBackupOption(StringBuffer buffer)
	{
		buffer.append(" -pfi_fast_recovery " + (scheduleInfo.diskOnlyBackupEnabled_ ? "1" : "0"));
	}


	/**
	 * Method to get MPX option
	 * @param buffer
	 */
	void appendMPXOption(StringBuffer buffer)
	{
		// -mpxmax is written when no rule is set or the rule allows it for this schedule type.
		if (scheduleInfo.getRule() == null || // no rule set
				scheduleInfo.getRule().isMaxMPXAllowed(scheduleInfo.getScheduleType()))
		{
			buffer.append(" -mpxmax " + scheduleInfo.getMaxMediaMultiplexing());
		}
	}

	/**
	 * Method to get retention level options
	 * @param buffer
	 */
	void appendRetentionLevelOption(StringBuffer buffer)
	{
		// A copy count of 0 writes one -retlevel with the first level. Otherwise -rl lists the
		// first copyCount levels, e.g. a count of 2 with levels {3, 9, ...} gives " -rl 3,9". The
		// array must hold at least that many entries.
		int copyCountValue = getCopyCountIntValue();

		if (scheduleInfo.getRetentionLevels() != null)
		{
			if (copyCountValue == 0)
			{
				buffer.append(" -retlevel " + scheduleInfo.getRetentionLevels()[0]);
			}
			else
			{
				buffer.append(" -rl ");
				buffer.append(String.valueOf(scheduleInfo.getRetentionLevels()[0]));
				for(int indx = 1; indx < copyCountValue; indx++)
				{
					buffer.append(",");
					buffer.append(String.valueOf(scheduleInfo.getRetentionLevels()[indx]));
				}
			}
		}
	}

	/**
	 * Method to get frequency option
	 * @return frequency command line option
	 */
	String getFrequencyOption()
	{
		// -freq is omitted only when a calendar is set and the rule allows calendar editing. After
		// each backup session it is forced to 0.
		String option = "";

		if (scheduleInfo.isAfterEachBackupSession())
		{
			option = " -freq 0";
		}
		else if (!(scheduleInfo.getCalendar() > 0 &&
				scheduleInfo.getRule() != null &&
				scheduleInfo.getRule().calendarEditable))
		{
			option = " -freq " + scheduleInfo.getFrequency();
		}

		return option;
	}

	/**
	 * Method to get calendar options
	 * @return calendar command line options
	 */
	String getCalendarOptions()
	{
		StringBuffer buffer = new StringBuffer();

		// Calendar options are written only for internal schedules or rules that allow calendar
		// editing. -ut always leads, followed by any subclass clear options.
		if (isInternal || (scheduleInfo.getRule() != null && 
				scheduleInfo.getRule().calendarEditable))
		{
			int indx = 0;
			int count = 0;
			buffer.append(" -ut");

			buffer.append(getCalendarClearOptions());

			// Include dates are sent only with a calendar. Exclude dates are sent either way.
			if (scheduleInfo.getCalendar() > 0)
			{
				buffer.append(" -cal ");
				buffer.append(scheduleInfo.getCalendar());

				if (scheduleInfo.getIncludeDates() != null &&
						scheduleInfo.getIncludeDates().length > 0)
				{
					buffer.append(" -incl");
					count = scheduleInfo.getIncludeDates().length;

					for (indx = 0; indx< count; indx++)
					{
						buffer.append(" " + scheduleInfo.getIncludeDates()[indx]);
					}
				}
			}
			else
			{
				buffer.append(" -cal 0");
			}

			if (scheduleInfo.getExcludeDates() != null &&
					scheduleInfo.getExcludeDates().length > 0)
			{
				buffer.append(" -excl");
				count = scheduleInfo.getExcludeDates().length;

				for (indx = 0; indx< count; indx++)
				{
					buffer.append(" " + scheduleInfo.getExcludeDates()[indx]);
				}
			}

			// 1 selects the included days, 2 the excluded days
			short[] daysOfWeek=
				BackupPoliciesUtil.convertDayOfWeekToShort(scheduleInfo.getDaysOfWeek((short) 1));
			// Each entry writes a pair: the day index, then the one-based week index.
			if (daysOfWeek != null &&
					daysOfWeek.length > 0)
			{
				buffer.append(" -weekday");
				count = daysOfWeek.length;

				for (indx = 0; indx< count; indx++)
				{
					buffer.append(getDaysOfWeekDayParameter(daysOfWeek[indx]));

					buffer.append(getDaysOfWeekWeekParameter(daysOfWeek[indx]));
				}
			}

			short[] xdaysOfWeek=
				BackupPoliciesUtil.convertDayOfWeekToShort(scheduleInfo.getDaysOfWeek((short) 2));

			if (xdaysOfWeek != null &&
					xdaysOfWeek.length > 0)
			{
				buffer.append(" -xweekday");
				count = xdaysOfWeek.length;

				for (indx = 0; indx< count; indx++)
				{
					buffer.append(getDaysOfWeekDayParameter(xdaysOfWeek[indx]));

					buffer.append(getDaysOfWeekWeekParameter(xdaysOfWeek[indx]));
				}
			}

			// An empty or null array omits -dayomonth altogether.
			if (scheduleInfo.getDaysOfMonth((short) 1) != null &&
					scheduleInfo.getDaysOfMonth((short) 1).length > 0)
			{
				buffer.append(" -dayomonth");
				count = scheduleInfo.getDaysOfMonth((short) 1).length;

				for (indx = 0; indx< count; indx++)
				{
					buffer.append(getDaysOfMonthParameter(scheduleInfo.getDaysOfMonth((short) 1)[indx]));
				}
			}

			if (scheduleInfo.getDaysOfMonth((short) 2) != null &&
					scheduleInfo.getDaysOfMonth((short) 2).length > 0)
			{
				buffer.append(" -xdayomonth");
				count = scheduleInfo.getDaysOfMonth((short) 2).length;

				for (indx = 0; indx< count; indx++)
				{
					buffer.append(getDaysOfMonthParameter(scheduleInfo.getDaysOfMonth((short) 2)[indx]));
				}
			}
		}

		return buffer.toString();
	}

	private String getDaysOfWeekDayParameter(short daysOfWeek)
	{
		return " " + SigScheduleUI.extractDayIndex(daysOfWeek);
	}

	
	private String getDaysOfWeekWeekParameter(short daysOfWeek)
	{
		// The week index is printed one-based, so 0 becomes "1".
		return " " + String.valueOf(SigScheduleUI.extractWeekIndex(daysOfWeek) + 1);
	}

	private String getDaysOfMonthParameter(int daysOfMonth)
	{
		// 31 is written as "l". Any other value is printed one-based, e.g. 0 gives "1" and 30
		// gives "31".
		return " " + (daysOfMonth == 31 ? "l" : String.valueOf(daysOfMonth + 1));
	}

	/**
	 * Hook for subclasses to add options right after -ut. This class adds none.
	 */
	String getCalendarClearOptions()
	{
		//do nothing in superclass
		return "";
	}

	/**
	 * Method to set copy count.
	 * @param newObject
	 * @param count
	 */
	public void setCopyCountOption(ScheduleNode newObject, int count)
	{
		// Counts of zero or less are passed on as null.
		Integer value = (count > 0 ? new Integer(count) : null) ;

		setCopyCountOption(value);
	}


	/**
	 * Method to get stage priority option for setting/adding in schedule
	 * To be implemented by sub-classes
	 * @param buffer
	 */
	protected void appendStagePriorityOption(StringBuffer buffer)
	{
		// No Implementation in the base class.
	}

	/**
	 * Method to get alternate read server option to be added in schedule 
	 * To be implemented by sub-classes
	 * @param buffer
	 */
	protected void appendAlternateReadServerOption(StringBuffer buffer)
	{
		// No Implementation in the base class.
	}

	public void doCleanup() {
		super.doCleanup();
		// After cleanup, any build or priority call throws, because scheduleInfo is null.
		scheduleInfo = null;
		
	}

	/**
	 * @return the is652AndAbove
	 */
	public synchronized boolean isIs652AndAbove() {
		return is652AndAbove;
	}

	/**
	 * @param is652AndAbove the is652AndAbove to set
	 */
	public synchronized void setIs652AndAbove(boolean is652AndAbove) {
		this.is652AndAbove = is652AndAbove;
	}

	public int getDuplicationPriority() {
		// Feeds -stage_priority in the DSSU subclass.
		return scheduleInfo.getDuplicationPriority();
	}
	
	public String getAlternateReadServer() {
		return scheduleInfo.getAlternateReadServer();
	}

}
