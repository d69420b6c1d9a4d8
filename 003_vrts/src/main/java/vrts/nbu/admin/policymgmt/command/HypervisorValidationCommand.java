/*
 * Assembles the bpclient command string that validates a policy: the inherited path, the MoM
 * option and the policy name are joined with the -policy and -validate flags. The
 * activate/deactivate builder returns an empty string.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.deploymentmgmt.command.ClassCommand;
import vrts.shared.server.ServerRequest;

/***
*
* Builds the bpclient command that validates the hypervisor of a policy.
* 
*/
public class HypervisorValidationCommand extends ClassCommand {	
    
    public static String COMMAND = "bpclient";
    
    public HypervisorValidationCommand() {
	super(COMMAND);
    }

    public String buildactivateDeactivateBuilder(ServerRequest server) {
        return "";
    }
    
    protected String getCommand(boolean isMoM, ServerRequest server) {
		// Example: for policy P the result is the qualified bpclient path, then the getMoMOption
		// text, then " -policy P -validate".
		String command = getFullyQualifiedCommand(server)
				+ getMoMOption(isMoM) + " -policy" + " " + getClassName() + " -validate";
		
		return command;
  
    }

    
}
