package vrts.nbu.admin.policymgmt.command;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.shared.server.ServerRequest;

/**
 * The command to change a schedule inside a policy
 */
public class ChangeScheduleCommand extends AddScheduleCommand {

    public static String COMMAND = "bpplschedrep";
    

    public ChangeScheduleCommand(String command) {
	super(command);
    }

    public ChangeScheduleCommand() {
	super(COMMAND);
    }
	
    
		/**
		 * Builds the command line that changes the schedule
		 */
	public String buildactivateDeactivateBuilder(ServerRequest serverRequestI) {
		StringBuffer args = new StringBuffer(); 
		AdjustTimeZone adjuster = AdjustTimeZone.getInstance();


		//class_name and schedule-name option 
		args.append(getClassNameOption() + 
			    " " +  getScheduleInfo().getScheduleName() + " ");
		// The -generation option is sent only when isIs652AndAbove() is true.
		if(isIs652AndAbove()){
			//add the generation for the schedule name
			args.append(" -generation " + getGeneration() + " ");
		}

		// Argument order: class name, schedule name, optional generation, schedule options, then
		// -tzo last.
		args.append(getScheduleOptions(serverRequestI));


		// -tzo <offset>
		args.append(" -tzo " + adjuster.getOffset());


		String command = getFullyQualifiedCommand(serverRequestI) + 
		    args.toString();

		return command;
	}


    /**
     * Convenience function that gets the class name option
     */

    String getClassNameOption() {
	// The leading space separates the class name from the command that getFullyQualifiedCommand()
	// puts in front.
	return " " + getClassName();
    }
	/**
	 * Options that clear all calendar entries of this schedule
	 */
	String getCalendarClearOptions() {
		return " -ci -ce -cw -cd -cxw -cxd ";
	}


	/**
	 * Update the copy count option for this schedule
	 */

	public void setCopyCountOption(ScheduleNode schedule, int newValue)
	{
	    // With a null schedule only a warning is printed and the copy count option is left
	    // unchanged.
	    if (  schedule != null )
		setCopyCountOption(schedule.getCopyCount (), newValue);
	    else
		errorPrintln("Warning, logic error: setCopyCountOption() called with a null ScheduleNode");
	}

    public void setCopyCountOption(int oldValue, int newValue) {
	// null means no copy count is passed. Old 0 and new 0 give null. Old 2 and new 0 give 0, so
	// clearing an existing count still sends it.
	Integer copyCount = null;
	//only pass a copy count when either the old or the new value is set
	if(  newValue >= 1  ||  oldValue >= 1  ) 
	    copyCount = new Integer(newValue);
	setCopyCountOption(copyCount);
    }

}
