package vrts.nbu.admin.icache;

import vrts.shared.server.ServerRequest;

/**
 * Handles execution of CyviRa MM commands.
 *
 */
public abstract class MMCommand extends Command {
    
    /**
     * Commands of this kind are resolved against the volume manager binary directory of the
     * request's server.
     */
    public MMCommand(String simpleCommandName) {
        super(simpleCommandName);
    }

    /**
     * Return the path from which this command is to be run.
     * @param serverRequest the request/server from which to determine the path
     */
    protected String getCommandDirectory(ServerRequest serverRequest) {
        // Depends on the request, so the same command can run from different directories for
        // different servers.
        return serverRequest.getVolmgrBinPath();
    }
}
