package vrts.nbu.admin.policymgmt.command;

import vrts.shared.admin.CyviRaAdminCommand;
import vrts.shared.server.ServerRequest;

/**
 * This command allows the retrieval of the backup policy information
 *
 */

public class ListClassesCommand extends CyviRaAdminCommand {

    /**
     * The name of the command.
     */
    public static String COMMAND = "bppllist";

    /**
     * Constructor for this class.
     */
    public ListClassesCommand() {
        super(COMMAND);
    }

    public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {
        // Only -l is added; unlike ListClassCommand, no policy name precedes it.
        return(getFullyQualifiedCommand(serverRequest) + " -l");
    }


}
