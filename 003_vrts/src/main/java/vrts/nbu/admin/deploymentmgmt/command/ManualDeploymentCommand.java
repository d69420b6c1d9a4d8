/*
 * Builds the nbinstallcmd command line that runs a policy's schedule, either for a given host list
 * or immediately. The command name goes to the superclass constructor. Callers set scheduleName
 * and hostNamesList before calling the builder, and getMoMOption adds the master-server option
 * only when asked.
 */
package vrts.nbu.admin.deploymentmgmt.command;

import vrts.shared.server.ServerRequest;

/**
 * 
 * class to generate nbinstall command from the nbu for managing the deployment
 * policies.
 * 
 */
public class ManualDeploymentCommand extends ClassCommand {

    public String scheduleName;
    /**
     * When this is null or empty, the builder appends the immediate flag instead of a host list.
     */
    public String hostNamesList[];
    
    public ManualDeploymentCommand() {
        super(DeploymentCommandConstants.NBINSTALLCMD);
    }

    public String getCommandDirectory(ServerRequest serverRequest) {
        return serverRequest.getNBBinPath();
    }

    public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {
        StringBuilder options = new StringBuilder(
                getFullyQualifiedCommand(serverRequest));
        options.append(DeploymentCommandConstants.POLICY).append(getClassName());
        options.append(DeploymentCommandConstants.SCHEDULE).append(scheduleName);
        if (hostNamesList != null && hostNamesList.length > 0) {
            options.append(DeploymentCommandConstants.HOST_FILELIST).append(hostNamesList[0]);
            // Hosts are joined with commas and no spaces, so {"a","b"} yields " -host_filelist
            // a,b".
            for(int i = 1; i < hostNamesList.length; i++)
                options.append(DeploymentCommandConstants.COMMA).append(hostNamesList[i]);
        } else {
            options.append(DeploymentCommandConstants.ARGUMENT_IMMEDIATE);
        }
        return options.toString();
    }

    @Override
    protected String getMoMOption(boolean isMoM) {
        StringBuffer option = new StringBuffer();
        // When isMoM is false the result is an empty string, so callers can append it
        // unconditionally.
        if (isMoM) {
            option.append(DeploymentCommandConstants.ARGUMENT_MASTERSERVER).append(serverName);
        }

        return option.toString();
    }
}
