/*
 * Base for commands whose executable lives in the volume manager bin directory that the server
 * request reports.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.shared.admin.Command;
import vrts.shared.server.ServerRequest;

abstract class VolmgrCommand extends Command {
    
    public VolmgrCommand(String theCommand) {
        super(theCommand);
    }

    public String getCommandDirectory(ServerRequest request) {
        return request.getVolmgrBinPath();
    }
}
