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
	 * The built line is "<qualified command><MoM option> -policy <class name> -validate", the MoM
	 * option only when inMOM is set.
	 */
	protected String getCommand(boolean inMOM, ServerRequest request) {

        //Command -> bpclient <MoM option> -policy <policy-Name> -validate
        String command = getFullyQualifiedCommand(request) +
            getMoMOption(inMOM) + " -policy "+getClassName()+" -validate";
        return command;
    }
}
