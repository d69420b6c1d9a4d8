/*
 * Builds a command that lists every policy together with a time zone offset, then walks the output
 * lines one policy at a time. Each block must start with a CLASS line. ClassConfigurationParser
 * parses the block, fills four helper commands that are reused for every policy, and moves the
 * shared ParsePosition forward. The callback then gets the policy name, its attributes and three
 * of the helpers.
 */
package vrts.nbu.admin.policymgmt.command;

import java.text.ParsePosition;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.shared.admin.CommandOutput;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;

/**
 * This class supersedes the ListClassesCommand when all strings, attributes,
 * etc of all classes are desired (one of the command line arguments is
 * -allclasses).
 */
public class ListAllClassesCommand extends ListClassesCommand
{
	public static int				DEBUG_LEVEL							= 8;

	private ListSchedulesCommand			listSchedules					= new ListSchedulesCommand();
	private ListIncludesCommand			listIncludes					= new ListIncludesCommand();
	private ListClientsCommand				listClients						= new ListClientsCommand();
	private CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand = new CatalogDisasterRecoveryInfoCommand();
	
	
	public ListAllClassesCommand(String serverName) {
		setServerName(serverName);
		}


	public String buildactivateDeactivateBuilder(ServerRequest dataModel)
	{
		AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();

		String fullyQualCommand = getFullyQualifiedCommand( dataModel );
		String allclasses = " -allclasses";
		String tzo = " -tzo ";
		int offsetValue = adjustTimeZone.getOffset();

		// With an offset of -300 from AdjustTimeZone, the command ends in " -allclasses -tzo
		// -300".
		fullyQualCommand += allclasses + tzo + offsetValue;

		return fullyQualCommand;
	}
	

	public void processResults(ClassConfigurationListener callback)
	throws CommandOutputException, InterruptedException
	{

		// The helpers get this command's server name before any parsing, so the policy data they
		// hold belongs to the same server.
		listSchedules.setServerName( getServerName() );

		listIncludes.setServerName( getServerName() );

		listClients.setServerName( getServerName() );

		catalogDisasterRecoveryInfoCommand.setServerName( getServerName() );

		Thread currentThread = Thread.currentThread();
		ParsePosition p = new ParsePosition(0);

		// The loop never moves the index itself; only ClassConfigurationParser.parse, which
		// receives p, advances it.
		while (p.getIndex() < result.length)
		{
			// Interruption is checked once per policy, so a long listing can be stopped between
			// policies.
			if ( currentThread.isInterrupted() )
			{
				throw new InterruptedException();
			}

			String line = result[p.getIndex()];
			StringTokenizer t = new StringTokenizer(line);
			try
			{
				String keyword = t.nextToken();
				// A line whose first token is not CLASS takes the same error path as a blank line,
				// where nextToken throws.
				if (!keyword.equals("CLASS")) {
					throw new NoSuchElementException();
				}

				String className = t.nextToken();
				// Each helper is renamed for the current policy before parse fills it.
				listSchedules.policyInfo.setPolicyName(className);
				listIncludes.policyInfo.setPolicyName(className);
				listClients.policyInfo.setPolicyName(className);
				catalogDisasterRecoveryInfoCommand.policyInfo.setPolicyName(className);

				AttributesNode attributes = ClassConfigurationParser.parse(result, listSchedules, listIncludes, listClients, catalogDisasterRecoveryInfoCommand, p );

				callback.nextClass( className, attributes, listSchedules, listIncludes, listClients );
			}
			catch(NoSuchElementException ex)
			{
				StringBuffer error = new StringBuffer("Invalid or unexpected configuration data for policy \"");
				// The policy name in the message comes from listSchedules. If that name is null or
				// empty, the message reads: Invalid or unexpected configuration data for policy
				// "(unknown)": followed by the line.
				if ((listSchedules.getClassName())!=null && (listSchedules.getClassName().length()>0))
				{
					error.append(listSchedules.getClassName());
				}
				else {
					error.append("(unknown)");
				}
				error.append("\": ");
				error.append(line);

				throwCommandOutputException(error.toString());
			}
		}

		// This is reached only when every line parsed without an exception; it drops the raw
		// output.
		result = null;

	}


	public Enumeration getResultsEnumeration(){
		return (null);
	}


	CommandOutput getCommandOutputInstance(String output) {
		return (null);
	}
}
