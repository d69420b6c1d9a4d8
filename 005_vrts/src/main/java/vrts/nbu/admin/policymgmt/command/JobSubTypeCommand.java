package vrts.nbu.admin.policymgmt.command;

import vrts.common.utilities.AdjustTimeZone;
import vrts.shared.admin.ClassCommand;
import vrts.shared.server.ServerRequest;

/**
 * This class implements a command that sets a specified policy to
 * a Generic policy with the LIVEUPDATE job subtype.
 *
 */
public class JobSubTypeCommand extends ClassCommand {

    private static final String COMMAND = "bpplinfo";

    /**
     * The server passed to -M, kept apart from the command's own server name.
     */
    private String mServerName;
    private String policyName;

    public JobSubTypeCommand() {
        super(COMMAND);
    }
    /**
     * One bpplinfo call sets the policy type to Generic, sets -collect_bmr_info to 0 and marks the
     * job subtype LIVEUPDATE.
     */
    public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {

        // policyName and mServerName must both be set before building; they are appended without
        // quoting.
        StringBuffer commandBuffer = new StringBuffer();

        AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();

        commandBuffer.append(getFullyQualifiedCommand(serverRequest));
        commandBuffer.append(" ");
        commandBuffer.append(policyName);
        // Always sends -generation, unlike the commands that gate it on a version flag.
        commandBuffer.append(" -generation ");
        commandBuffer.append(getGeneration());
        commandBuffer.append(" -modify ");
        commandBuffer.append(" -pt ");
        commandBuffer.append("Generic");
        
        commandBuffer.append(" -collect_bmr_info ");
        commandBuffer.append("0");
	commandBuffer.append(" -job_subtype ");
	commandBuffer.append("LIVEUPDATE");

        commandBuffer.append(" -M ");
        commandBuffer.append(mServerName);
        commandBuffer.append(" -tzo "); // time zone offset
        commandBuffer.append(adjustTimeZone.getOffset());

        // Run non-interactively.
        commandBuffer.append(" -internal ");


        return(commandBuffer.toString());
    }


    /**
     * @return mServerName.
     */
    public String getMServerName() {
        return mServerName;
    }
 
    /**
     * @param serverName The server name to set.
     */
    public void setMServerName(String serverName) {
        this.mServerName = serverName;
    }

    /**
     * Get the policy name
     * 
     * @return policy name.
     */
    public String getPolicyName() {
        return policyName;
    }

    /**
     * Sets the policy name
     * @param policyName The policyName to set.
     */
    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }
}
