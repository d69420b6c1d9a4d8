/*
 * Splits one policy's block of configuration lines into an attributes node and the raw output of
 * four list commands. It skips to the first "INFO " line and passes the array and a shared
 * ParsePosition to ClassAttributesParser. It then handles trailing HYPERVSERVER and
 * APPLICATIONDEFINED lines until a client, include, schedule or "CLASS" line appears. Next it
 * takes consecutive runs of client, include, schedule and catalog disaster recovery lines, in that
 * order, and stores each run as that command's result, leaving the position after the last run.
 */
package vrts.nbu.admin.policymgmt.command;

import java.text.ParsePosition;
import java.util.StringTokenizer;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.shared.admin.ClassCommand;
import vrts.shared.admin.CommandConstants;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.Debug;

class ClassConfigurationParser
	implements CommandConstants
{

	static AttributesNode parse(
			String[] configuration,
			ListSchedulesCommand listSchedules,
			ListIncludesCommand listIncludes,
			ListClientsCommand listClients,
			CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand)
		throws CommandOutputException 
	{
		return ClassConfigurationParser.parse(
			configuration,
			listSchedules,
			listIncludes,
			listClients,
			catalogDisasterRecoveryInfoCommand,
			(ParsePosition) null);
	}

	static AttributesNode parse(
			String[] configuration,
			ListSchedulesCommand listSchedules,
			ListIncludesCommand listIncludes,
			ListClientsCommand listClients,
			CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand,
			ParsePosition p)
		throws CommandOutputException 
	{

		AttributesNode attributes = null;

		if (p == null)
			p = new ParsePosition(0);

		int limit = configuration.length;

		int index = p.getIndex();
		int startIndex = index;
		try {
				
			// If no INFO line exists, the scan runs off the array and the catch below reports it.
			for (; !configuration[index].startsWith("INFO "); index++);

			p.setIndex(index);
			// Shares p, so the end of the attribute block becomes the start of the loop below.
			attributes = ClassAttributesParser.parse(configuration, p);
			
			for (index = p.getIndex(); index < limit; index++) 
			{
				String line = configuration[index];
		
				if (ListClientsCommand.isCommandOutputLine(line)
				 || ListIncludesCommand.isCommandOutputLine(line)
				 || ListSchedulesCommand.isCommandOutputLine(line) 
				 || line.startsWith("CLASS"))
				{
					break;
				}

				else if (line.startsWith("HYPERVSERVER"))
				{
					StringTokenizer t = new StringTokenizer(line, " ");
				 	t.nextToken();
                    // Stores only the second space-separated token as the name.
                    attributes.setHyperVMachineName(t.nextToken()); 
				}
				else if (line.startsWith("APPLICATIONDEFINED"))
				{
					// Example: "APPLICATIONDEFINED a=b" stores "a=b"; a line without "=" stores
					// "".
					if(line.contains("=")){
						StringTokenizer t = new StringTokenizer(line," ");
						t.nextToken();
						attributes.setApplicationDefined(t.nextToken());
					} else 
					 attributes.setApplicationDefined("");
				}
				else
				{
					Debug.println(
						ClassConfigurationParser.class,
						-1,
						"Unexpected keyword in class configuration data: " + line);
				}
			
			}
		
			// Each run ends at the first non-matching line or at limit; an empty run produces an
			// empty result array.
			int currentIndex = index;
		
			for (;;index++) 
			{
			 if (index >= limit) 
			 	break;
			 
			 if (!ListClientsCommand.isCommandOutputLine(configuration[index])) 
			 	break;
			}
		
			setCommandResults(
				listClients,
				currentIndex,
				index,
				configuration);
		
			currentIndex = index;
		
			for (;;index++) 
			{
			 if (index >= limit) 
			 	break;
			 
			 if (!ListIncludesCommand.isCommandOutputLine(configuration[index])) 
			 	break;
			}
		
			setCommandResults(
				listIncludes,
				currentIndex,
				index,
				configuration);
		
			currentIndex = index;
		
		
			for (;;index++) 
			{
			 if (index >= limit) 
			 	break;
			 
			 if (!ListSchedulesCommand.isCommandOutputLine(configuration[index]))
			 	 break;
			}
		
			setCommandResults(
				listSchedules,
				currentIndex,
				index,
				configuration);
		
			currentIndex = index;
		
			for (;;index++) 
			{
			 if (index >= limit) 
			 	break;
			 
			 if (!CatalogDisasterRecoveryInfoCommand.isCommandOutputLine(configuration[index])) 
			 	 break;
			}
		
			setCommandResults(
				catalogDisasterRecoveryInfoCommand,
				currentIndex,
				index,
				configuration);

		} 
		catch (Exception ex) 
		{
			String error =
				"Invalid or unexpected class configuration data: ";
			for (int i = startIndex; i <= index && i < configuration.length; i++) {
				error += ("\n" + configuration[i]);
			}
			// Every exception, including overruns and parser errors, is replaced by one error
			// listing the lines from startIndex.
			throw new CommandOutputException(error);
		}
		finally 
		{
			// The position is updated even on failure.
			p.setIndex(index);
		}

		return attributes;
	}


	private static void setCommandResults(
			ClassCommand command,
			int start,
			int end,
			String[] source)
	{
		// Copies source[start, end); when start equals end, result is a zero-length array.
		String[] array = new String[end - start];

		if (array.length > 0) 
		{
			System.arraycopy(source, start, array, 0, array.length);
		}

		command.result = array;
	}
	
}
