package vrts.nbu.admin.policymgmt.command;

/**
 * Uses the same command as ChangeDSSUScheduleCommand. Arguments begin with the schedule name, with
 * no class name.
 */
public class ChangeDSSUScheduleWindowCommand extends ChangeScheduleWindowCommand {

    public static final String COMMAND = "bpschedulerep";

    public ChangeDSSUScheduleWindowCommand() {

        super(COMMAND);

    }

    /**
     * The class name option is not appropriate for this class
     */
    String getClassNameOption() {
	return "";
    }

        




}
