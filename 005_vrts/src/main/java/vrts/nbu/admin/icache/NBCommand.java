package vrts.nbu.admin.icache;

import vrts.shared.server.ServerRequest;

/**
 * Handles execution of CyviRa NB commands.
 *
 */
public abstract class NBCommand extends Command {
    
    /**
     * Construct an NBCommand with a simple command name.
     * @param simpleCommandName the simple command name
     */
    public NBCommand(String simpleCommandName) {
        // Subclasses only supply the simple name; the directory comes from the request at run
        // time.
        super(simpleCommandName);
    }

    /**
     * Return the path from which this command is to be run.
     */
    protected String getCommandDirectory(ServerRequest serverRequest) {
        // NB commands run from the server's CyviRa binary directory, not the volume manager or
        // admin one.
        return serverRequest.getNBBinPath();
    }
}
