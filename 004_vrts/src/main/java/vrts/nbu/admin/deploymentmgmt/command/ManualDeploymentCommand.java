package vrts.nbu.admin.deploymentmgmt.command;

import vrts.shared.server.ServerRequest;

/**
 This class encapsulates the nbinstallcmd command which deploys the
 given schedule of a deployment policy, either to a list of hosts or
 in interactive mode.
 */
public class ManualDeploymentCommand extends ClassCommand {
    // schedule name to use for the deployment
    public String scheduleName;
    // list of hosts to deploy to
    public String hostNamesList[];

    /**
     * getCommandDirectory makes the command run from the server's NB bin path.
     */
    public ManualDeploymentCommand() {
        super("nbinstallcmd");
    }

    public String getCommandDirectory(ServerRequest serverInfo) {
        return serverInfo.getNBBinPath();
    }

    /**
     Builds the String containing the command.
     @param serverInfo server information
     */
    public String buildactivateDeactivateBuilder(ServerRequest serverInfo) {
        // With hosts {"a", "b"} the options end in "-schedule S -host_filelist a,b". A null or
        // empty host list gives "-i" instead. scheduleName must be set first.
        StringBuilder options = new StringBuilder(getFullyQualifiedCommand(serverInfo));
        options.append(" -policy ");
        options.append(getClassName());
        options.append(" -schedule ");
        options.append(scheduleName);
        // without a host list the command runs in interactive mode
        if ((hostNamesList != null) && (hostNamesList.length > 0)) {
            options.append(" -host_filelist ");
            options.append(hostNamesList[0]);
            for (int i = 1; i < hostNamesList.length; i++) {
                options.append(",");
                options.append(hostNamesList[i]);
            }
        } else {
            options.append(" -i");
        }

        return options.toString();
    }

    /**
     * Returns an empty string unless forced. The option has a leading space, so it can be appended
     * directly.
     */
    protected String getMoMOption(boolean forceMasterServer) {
        StringBuffer option = new StringBuffer();
        if (forceMasterServer) {
            option.append(" -master_server ");
            option.append(serverName);
        }
        return option.toString();
    }
}
