package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;

/**
 * This class is used for building bpplschedwin command
 */
 public class BpplShedWinCommandBuilder extends AbstractCommandBuilder{
    /**
     * Builds bpplschedwin command lines that set the start windows of one schedule.
     */
    private static String COMMAND="bpplschedwin";
	/**
     * Returns the bpplschedwin command to set the windows of a given schedule.
     * @param scheduleWindowInfo 
     * @param policyInfo
     * @param isIs652AndAbove
     * @param serverName
     * @return the bpplschedwin command string for modify a given schedule
     */
	public static String buildbpplshedWinCommand(ScheduleWindowInfo scheduleWindowInfo,
							PolicyInfo policyInfo,boolean isIs652AndAbove,String serverName){
		StringBuffer options=new StringBuffer();
		options.append("\"");
		options.append(getNbAdminCmdPath());
		options.append(COMMAND).append("\"");
		options.append(getOption(" ", true, policyInfo.getPolicyName(), null));
		options.append(getOption(" ", true, scheduleWindowInfo.getScheduleName(), null));
		options.append(" ");
		if(isIs652AndAbove){
			// Unlike the other builders, the generation value here comes before the window
			// options, and it depends on the caller's flag.
			options.append("  -generation "+ policyInfo.getAttributes().getGeneration()+" ");
		}
		options.append(getWindowOptions(scheduleWindowInfo));
		options.append(" -M "+ serverName);
		return options.toString();
	}
	
	
	private static String getWindowOptions(ScheduleWindowInfo scheduleWindowInfo){
		StringBuffer windows=new StringBuffer();
		if (scheduleWindowInfo.isInternal())
			windows.append(" -internal ");
		// getDurations() must have at least as many entries as getStartTimes(). Window i is
		// written as "-i start duration".
		for(int i =0; i<scheduleWindowInfo.getStartTimes().length;i++){
			windows=windows.append("-"+i+" "+ scheduleWindowInfo.getStartTimes()[i]+" "+
							scheduleWindowInfo.getDurations()[i]+" ");
		}
		// trim() removes the space left after the last window, and the leading space when
		// -internal is present.
		return windows.toString().trim();
	}

}
