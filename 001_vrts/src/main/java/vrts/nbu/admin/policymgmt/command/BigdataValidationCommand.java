package vrts.nbu.admin.policymgmt.command;

import vrts.shared.admin.ClassCommand;
import vrts.shared.server.ServerRequest;

public class BigdataValidationCommand extends ClassCommand {
    public static String COMMAND = "bpclient";

    public BigdataValidationCommand() {
        super(COMMAND);
    }
    /**
     * public method to build the activate/de activate command. Not used for this
     * command, always returns an empty string.
     * @param request ServerRequest
     * @return String
     */
    public String buildactivateDeactivateBuilder (ServerRequest request) {

        return "";
    }

	/**
	 * inMOM is ignored and getMoMOption always gets true, so the built line is always "<qualified
	 * command><MoM option> -policy <class name> -validate".
	 */
	protected String getCommand(boolean inMOM, ServerRequest request) {

        //Command -> bpclient <MoM option> -policy <policy-Name> -validate
        String command = getFullyQualifiedCommand(request) +
            getMoMOption(true) + " -policy "+getClassName()+" -validate";
        return command;
    }
}
