package vrts.nbu.admin.policymgmt.command;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.shared.admin.ClassCommand;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;

/**
 * This class implements a command for retrieving the attributes
 * information of a specified class.
 *
 */
public class ListClassCommand extends ClassCommand {

    /**
     * The name of the command.
     */
    public static String COMMAND = "bppllist";


    /**
     * Constructor for the this class.
     */
    public ListClassCommand() {

        super(COMMAND);
    }


    /**
     * Return the activation string.
     * This command is a class command in that it needs to be
     * appended with the class name.
     *
     * @return the entire command string.
     */
    public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {

        AdjustTimeZone.getInstance();

        // Builds "<command> <class> -l" with the class name unquoted.
        return (getFullyQualifiedCommand(serverRequest) + " " +
            getClassName() + " -l");
    }


    /**
     * Processes the results from the command, and returns an
     * attributes node for the specified policy.
     *
     * Parses the results of the command, and converts it
     * into the data structures needed by the calling class.
     * The policy information commands passed as parameters
     * are updated as a result of calling this method.
     *
     * @return the attributesNode.
     */
    public AttributesNode processResults(
        ListSchedulesCommand listSchedules,
        ListIncludesCommand listIncludes,
        ListClientsCommand listClients,
	    CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand)
        throws CommandOutputException {

        // The whole output is parsed as one policy; the four commands passed in are filled in
        // place rather than returned.
        AttributesNode attributesNode =
            ClassConfigurationParser.parse(result, listSchedules,
                listIncludes, listClients, catalogDisasterRecoveryInfoCommand);

        // Remove our look at the data to allow the GC to reclaim it.
        result = null;

        // result is cleared before returning, so a second call hands the parser null unless the
        // command is run again first.
        return(attributesNode);
    }
}
