package vrts.nbu.admin.deploymentmgmt.command;

import java.text.ParsePosition;

import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.shared.admin.CommandConstants;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.Debug;

/**
 * Utility class for parsing class configurations from text output transferred
 * through the OS command pipe.
 * 
 * 
 * 
 */

class ClassConfigurationParser implements
		CommandConstants {

	/**
	 * Parses output from the "bppllist <class> -l" command into a
	 * configuration node.
	 * 
	 * @param classConfig
	 *            text output lines
	 * @param listSchedules -
	 *            used to store the schedule output lines
	 * @param listClients -
	 *            used to store text output lines of "bpplclients" command
	 * @return configuration node containing class settings
	 * @exception CommandOutputException
	 */
	static AttributesNode parse(String[] classConfig,
			ListSchedulesCommand listSchedules, ListClientsCommand listClients)
			throws CommandOutputException {
		return parse(classConfig, listSchedules, listClients, (ParsePosition) null);
	}

	/**
	 * Parses output from the "bppllist <class> -l" command into a
	 * configuration node. If <code>startOffset</code> is not null, parsing
	 * starts at that offset and the offset is updated to the next position
	 * after the parsed output when returning.
	 * 
	 * @param classConfig
	 *            text output lines
	 * @param listSchedules -
	 *            used to store the schedule output lines
	 * @param listClients -
	 *            used to store text output lines of "bpplclients" command
	 * @param startOffset
	 *            offset at which to begin parsing
	 * @return Returns the configuration node containing class settings
	 * @exception CommandOutputException
	 */
	static AttributesNode parse(String[] classConfig,
			ListSchedulesCommand listSchedules, ListClientsCommand listClients,
			ParsePosition startOffset) throws CommandOutputException {
        AttributesNode parsedAttributesNode = null;
		ParsePosition clOffset = (startOffset == null) ? new ParsePosition(0)
				: startOffset;
		int numLines = classConfig.length;
		int lineOffset = clOffset.getIndex();
		int originalOffset = lineOffset;

		try {
			while (!classConfig[lineOffset].startsWith("INFO ")) {
                lineOffset++;
			}

			clOffset.setIndex(lineOffset);
			//first, get the class attributes
			parsedAttributesNode = ClassAttributesParser.parse(classConfig, clOffset);
			lineOffset = clOffset.getIndex();
            for (; lineOffset < numLines; lineOffset++) {

				String line = classConfig[lineOffset];
				if ((ListClientsCommand.isCommandOutputLine(line))
						|| (ListSchedulesCommand.isCommandOutputLine(line))
						|| (line.startsWith("CLASS"))) {
					break;
				}
				Debug.println(ClassConfigurationParser.class, -1, "Unexpected "
						+ "keyword in class configuration data: " + line);
			}

			int clientsStart = lineOffset;
			while (lineOffset < numLines
					&& ListClientsCommand
							.isCommandOutputLine(classConfig[lineOffset])) {
                lineOffset++;
			}
			setCommandResults(listClients, clientsStart, lineOffset,classConfig);

			int schedStart = lineOffset;
			while (lineOffset < numLines
					&& ListSchedulesCommand
                    .isCommandOutputLine(classConfig[lineOffset])) {
                lineOffset++;
			}
			setCommandResults(listSchedules, schedStart, lineOffset, classConfig);

		} catch (Exception ex) {
			Debug.println(ex.getLocalizedMessage());
			StringBuffer err = new StringBuffer("Invalid or unexpected "
					+ "class configuration data: ");
			for (int i = originalOffset; i <= lineOffset
					&& i < classConfig.length; i++) {
				err.append("\n");
				err.append(classConfig[i]);
			}
			throw new CommandOutputException(err.toString());
		} finally {
			clOffset.setIndex(lineOffset);
		}
        return parsedAttributesNode;
	}

    private static void setCommandResults(ClassCommand command,
            int startOffset, int endOffset, String[] classConfig) {
		String[] result = new String[endOffset - startOffset];
		if (result.length > 0) {
			System.arraycopy(classConfig, startOffset, result, 0, result.length);
		}
		command.result = result;
	}

}
