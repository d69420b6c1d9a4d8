/*
 * Literal pieces that the command classes join into admin command lines. Most option constants
 * carry their own leading space, and those followed by a value also carry a trailing one, so
 * callers append them back to back without adding separators.
 */
package vrts.nbu.admin.deploymentmgmt.command;

/**
 * Defines Literals to be used with admin commands
 */

public class DeploymentCommandConstants {

	public static final String BPPLSCHED = "bpplsched";

	public static final String GENERATION = " -generation ";

	public static final String ADD = " -add ";

	public static final String COMMA = ",";

	public static final String SPACE = " ";

	public static final String TIMEZONE = " -tzo ";

	/**
	 * No leading space here, so the caller must append SPACE before this option, as
	 * AddScheduleCommand does before the schedule options.
	 */
	public static final String TYPE = "-type ";

	public static final String UNIX_TIME = " -ut";

	public static final String CALENDAR_ENABLED = " -cal 1";

	/**
	 * Each included date is then appended after its own SPACE, as epoch seconds.
	 */
	public static final String INCLUDE_DATES = " -incl";

	public static final String DELETE = " -delete";

	public static final String BPPLLIST = "bppllist";

    public static final String LIST = " -l";

	public static final String BPPLCLIENTS = "bpplclients";

	public static final String NBINSTALLCMD = "nbinstallcmd";

	public static final String POLICY = " -policy ";

	public static final String SCHEDULE = " -schedule ";

	public static final String HOST_FILELIST = " -host_filelist ";

	public static final String ARGUMENT_IMMEDIATE = " -i";

	public static final String ARGUMENT_MASTERSERVER = " -master_server ";

	public static final String HOSTS = " -hosts ";

	public static final String PACKAGE = " -package ";

	public static final String MEDIA_SERVER = " -media_server ";

	public static final String LIMIT_JOBS = " -limit_jobs ";

    public static final String MASTER_SREVER = " -master_server ";

    public static final String HOST_FILE_LIST = " -host_filelist ";

}
