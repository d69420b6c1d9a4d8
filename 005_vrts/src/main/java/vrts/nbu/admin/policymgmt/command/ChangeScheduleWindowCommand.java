package vrts.nbu.admin.policymgmt.command;

import vrts.shared.admin.ClassCommand;
import vrts.shared.server.ServerRequest;

public class ChangeScheduleWindowCommand extends ClassCommand {

    public static String COMMAND = "bpplschedwin";

    public String scheduleName = "";

    //Some time windows can be specified in one command.
    public long [] startTimes;
    /**
     * Read in parallel with startTimes, so it needs at least startTimes.length entries. Neither
     * array may be null when the command is built.
     */
    public long [] durations;

    /**
     * When set, the -internal option is passed to the command
     */
    private boolean m_isInternal = false;
    /**
     * Read and written only through the synchronized accessors below.
     */
    private boolean is652AndAbove;

    /**
     * Create a ChangeScheduleWindowCommand
     */

    ChangeScheduleWindowCommand (String command) {
	super(command);
    }

  
    public ChangeScheduleWindowCommand () {
		super(COMMAND);
	}

    /**
     * Set the flag that adds the -internal option to the command
     */
    public void setInternalPolicy (boolean isInternal) {
	m_isInternal = isInternal;
    }
    

    /**
     * Constructs the bpplschedwin command that changes the
     * schedule windows
     */

    public String buildactivateDeactivateBuilder (ServerRequest serverRequestI) {
	StringBuffer args = new StringBuffer();

	// scheduleName defaults to "", which leaves only the class name before the options.
	args.append(getClassNameOption() + " " + scheduleName + " ");

	if (isIs652AndAbove ()) {
		// Add generation option
		args.append("  -generation " + getGeneration() + " ");	
	}
	args.append(getWindowOptions());
	String command = getFullyQualifiedCommand(serverRequestI) + args.toString();

	return command;
    }


    /**
     * Classname option
     *
     */
    String getClassNameOption() {
	return " " + getClassName();
    }

	String getWindowOptions() {
		StringBuffer retval = new StringBuffer();

		// -internal is placed ahead of all window options.
		if ( m_isInternal ) {
			retval.append(" -internal ");
		}

		//for multiple time windows we specify
		//-<index> <start> <duration> for each window
		for (int i = 0; i < startTimes.length; i++) {
			// For example, startTimes {0, 3600} and durations {7200, 1800} give "-0 0 7200 -1 3600
			// 1800".
			retval = retval.append("-" + i  + " " + startTimes [i] + 
					       " " + durations [i] + " ");
		}

		// trim() drops the trailing space. It also drops the leading space of -internal, because
		// args already ends with a space.
		return retval.toString().trim();
	}
    

    /**
     *Sets if this is 652 and above server or not
     *
     *@param is652AndAbove server supports 652 semantics or not
     */
    public synchronized void setIs652AndAbove (boolean is652AndAbove) {
	this.is652AndAbove = is652AndAbove;
    }

    /**
     *returns boolean if this is 652 server and above or not
     *
     */
    public synchronized boolean isIs652AndAbove () {
	return this.is652AndAbove;
    } 


}
