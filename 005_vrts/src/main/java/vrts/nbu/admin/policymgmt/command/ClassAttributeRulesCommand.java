package vrts.nbu.admin.policymgmt.command;

import java.util.Enumeration;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutput;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.admin.CyviRaAdminCommand;
import vrts.shared.server.ServerRequest;

/**
 * This command returns the bpplvalid output formatted back into the
 * NetBack rules that govern which attributes are valid for a given
 * class type.
 */
public class ClassAttributeRulesCommand extends CyviRaAdminCommand implements LocalizedString {
    public static int DEBUG_LEVEL = 8;

    //revision of the bpplvalid output that is requested
    private static int REVISION = 3;

    public static String COMMAND = "bpplvalid";





    public ClassAttributeRulesCommand () {
	super(COMMAND);
	returnCode = -1;
    }
    
    //override
    public String buildactivateDeactivateBuilder(ServerRequest serverRequestI) {
	String command = getFullyQualifiedCommand(serverRequestI);
	command += " -r " + REVISION;
	return command;
    }

	CommandOutput getCommandOutputInstance(String result){
		// Both return null. Output is read only through processResults().
		return null;
	}
	public Enumeration getResultsEnumeration(){
		return null;
	}
    /**
     *Parses the command output into the attribute rules
     */

    public ClassAttributeRules processResults () throws CommandOutputException {
	// result is parsed again on every call, tagged with the server name, command and revision.
	return (new ClassAttributeRules(result, getServerName(), COMMAND, REVISION));
	}



}
