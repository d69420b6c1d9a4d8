/*
 * Schedule-deletion command bound to bpschedule whose class-name option is always empty.
 */
package vrts.nbu.admin.policymgmt.command;

public class DeleteDSSUScheduleCommand extends DeleteScheduleCommand
{
			public static String COMMAND = "bpschedule";

			public DeleteDSSUScheduleCommand()
			{
				super(COMMAND);
			}

			@Override String getClassNameOption()
			{
					return "";
			}
}
