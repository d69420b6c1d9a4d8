/*
 * Builds the bpplvalid command line with a fixed revision option and turns its output lines into a
 * ClassAttributeRules object tagged with the server name, command name and revision.
 */
package vrts.nbu.admin.policymgmt.command;

import java.util.Enumeration;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutput;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.admin.CyviRaAdminCommand;
import vrts.shared.server.ServerRequest;

public class ClassAttributeRulesCommand extends CyviRaAdminCommand implements LocalizedString
{
	public static int			DEBUG_LEVEL		= 8;
	private static int			REVISION		= 3;
	public static String		COMMAND			= "bpplvalid";
	public ClassAttributeRulesCommand()
	{
		super( COMMAND );
		returnCode = -1;
	}

	public String buildactivateDeactivateBuilder(ServerRequest dataModel)
	{
		String fullyQualCommand = getFullyQualifiedCommand( dataModel );

		// With REVISION at 3 the command ends in " -r 3"; processResults passes the same revision
		// to the parsed result.
		fullyQualCommand += " -r " + REVISION;

		return fullyQualCommand;
	}

	CommandOutput getCommandOutputInstance(String output)
	{
		return null;
	}

	public Enumeration getResultsEnumeration()
	{
		return null;
	}

	public ClassAttributeRules processResults() throws CommandOutputException{
		return (new ClassAttributeRules( result, getServerName(), COMMAND, REVISION ));
	}
}
