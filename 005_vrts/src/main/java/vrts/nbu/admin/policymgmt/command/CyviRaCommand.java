/*
 * Base for commands whose executable is found in the server's main bin directory, as the request
 * reports it.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.shared.admin.Command;
import vrts.shared.server.ServerRequest;

abstract class CyviRaCommand extends Command {
    
    public CyviRaCommand(String theCommand) {
        super(theCommand);
    }

    public String getCommandDirectory(ServerRequest request) {
        return request.getNBBinPath();
    }
}
