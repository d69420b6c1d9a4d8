package vrts.shared.admin;

import vrts.shared.server.ServerRequest;

/**
 * An admin command that lives in the admincmd directory of the server.
 */
public abstract class CyviRaAdminCommand extends Command {

    protected CyviRaAdminCommand() {
    }

    protected CyviRaAdminCommand(String theCommand) {
        super(theCommand);
    }

    /**
     * Admin commands are resolved in the request's admincmd path.
     */
    public String getCommandDirectory(ServerRequest serverRequest) {
        return serverRequest.getNBAdmincmdPath();
    }
}
