package vrts.nbu.admin.policymgmt.command;

import javax.security.auth.Subject;

import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class InstallSoftwareCommand extends CyviRaCommand {

    private static String COMMAND = "install_client_files";

    public String clientName;

    private String answerFileName;

    public InstallSoftwareCommand(String answerFile) {
        super(COMMAND);
        answerFileName = answerFile;
    }

    /**
     * public method to build the install command for the client over ssh,
     * optionally with an answer file.
     * 
     * @param request
     *            ServerRequest
     * @return String
     */

    public String buildactivateDeactivateBuilder(ServerRequest request) {
        Debug.println("answerFile is : " + answerFileName);

        StringBuilder command = new StringBuilder();

        command.append(getFullyQualifiedCommand(request));

        command.append(" ssh ");
        // The answer file is optional. When it is null the line is just "<command> ssh <client>".
        // Both values are shell-escaped because they are joined into one command line.
        if (answerFileName != null) {
            command.append("-file=");
            command.append(SharedUtil.getShellSafeString(answerFileName, request.getPC()));
            command.append(" ");
        }
        // clientName is public and the constructor does not set it, so it must be assigned before
        // this method is called.
        command.append(SharedUtil.getShellSafeString(clientName, request.getPC()));
        Debug.println("Command is : " + command.toString());
        return command.toString();
    }

    /**
     * Returns empty so that no MoM option is added to this command.
     */
    protected String getMoMOption(boolean inMOM) {
        return "";
    }

    /**
     * Execute the command. A server error sets the return code to -1 and the
     * error message as the result.
     * 
     * @param subject
     *            javax.security.auth.Subject
     * @param getInput
     *            boolean passed on to the base command
     */
    @Override
    public void execCommand(javax.security.auth.Subject subject, boolean getInput) {

        // ServerException is not passed on. On failure, callers read returnCode -1 and a
        // one-element result holding the server message.
        try {
            super.execCommand(subject, getInput);
        } catch (ServerException se) {
            returnCode = -1;
            result = new String[] { se.getErrorMsg() };
        }
    }
}
