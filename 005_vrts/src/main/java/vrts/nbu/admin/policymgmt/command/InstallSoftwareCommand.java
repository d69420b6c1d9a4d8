package vrts.nbu.admin.policymgmt.command;

import javax.security.auth.Subject;

import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.SharedUtil;

/**
 * This class runs install_client_files to install
 * client binaries.
 */

public class InstallSoftwareCommand extends CyviRaCommand {

    private static String COMMAND = "install_client_files";

    public String clientName;


    public InstallSoftwareCommand() {

        super(COMMAND);
    }

    /**
     * Appends rsh and the quoted client name, so clientName must be set beforehand.
     */
    public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {

        // Install on the client through rsh
        return (getFullyQualifiedCommand(serverRequest) + " rsh " + SharedUtil.getShellSafeString(clientName, serverRequest.getPC()));
    }

    /**
     * Returns the MoM option string
     *
     * @param isMoM boolean indicating if the MoM (only) query should
     * be issued.
     */
    protected String getMoMOption(boolean isMoM) {
        return("");
    }



    @Override
    public void execCommand(Subject subject, boolean getResults) {
        try {
            super.execCommand(subject, getResults);
        }
        catch (ServerException ex) {
            // Failures show only through returnCode -1 and the error text as the single result
            // line; no exception reaches the caller.
            returnCode = -1;
            result = new String[] { ex.getErrorMsg() };
        }
    }
}
