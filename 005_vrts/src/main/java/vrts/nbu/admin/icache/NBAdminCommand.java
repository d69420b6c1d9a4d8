package vrts.nbu.admin.icache;

import vrts.shared.server.ServerRequest;

/**
 * Base for commands run from the admin command directory instead of the plain binary directory.
 */
abstract class NBAdminCommand extends Command {

    /**
     * Construct a NBAdminCommand with a simple command name.
     */
    protected NBAdminCommand(String simpleCommandName) {
        super(simpleCommandName);
    }

    /**
     * Construct a NBAdminCommand with both a debug header and a simple command name.
     */
    protected NBAdminCommand(String simpleCommandName, String debugHeader) {
        // The debug header is passed through unchanged; only the directory lookup differs from
        // other Command kinds.
        super(simpleCommandName, debugHeader);
    }

    /**
     * Return the path from which this command is to be run.
     * @param serverRequest the request/server from which to determine the path
     */
    protected String getCommandDirectory(ServerRequest serverRequest) {
        // Resolved per request, so each target server supplies its own admin command path.
        return serverRequest.getNBAdmincmdPath();
    }
}
