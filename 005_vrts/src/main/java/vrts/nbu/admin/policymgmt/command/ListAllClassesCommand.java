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
 * This command allows the retrieval of the backup policy information for
 * all classes.
 *
 */
public class ListAllClassesCommand extends ListClassesCommand {

    /**
     * A constant for use when debugging.
     */
    public static int DEBUG_LEVEL = 8;

    /**
     * The command that retrieves the schedules for a class.
     */
    private ListSchedulesCommand listSchedules;

    /**
     * The command that retrieves the includes list for a class.
     */
    private ListIncludesCommand listIncludes;

    /**
     * The command that retrieves the clients list for a class.
     */
    private ListClientsCommand listClients;

    /**
     * The command that retrieves the disaster recovery info for a class.
     */
    private CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand;


    /**
     * Constructor for this class.
     *
     * @param serverName The name of the server to get backup policy info for.
     */
    public ListAllClassesCommand(String serverName) {

        super();

        // Created once and reused for every policy; processResults resets their server and policy
        // names before each use.
        listSchedules = new ListSchedulesCommand();
        listIncludes = new ListIncludesCommand();
        listClients = new ListClientsCommand();
	    catalogDisasterRecoveryInfoCommand = new CatalogDisasterRecoveryInfoCommand();

        setServerName(serverName);
    }

    @Override
    public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {

        // Lists every policy in one call, with times adjusted by the local time zone offset.
        AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();

        return(getFullyQualifiedCommand(serverRequest) +
            " -allclasses" +
            " -tzo " + adjustTimeZone.getOffset() );
    }


    /**
     * This method is used to display the simple list of classes, after
     * a #run() occurs.
     *
     * <p>
     * The ClassConfigurationListener will be notified for each
     * class found in the backup policy information.
     *
     * <p>
     * This method is provided instead of a getResultsEnumeration()
     * method because of complications building the CommandOutput
     * instances. (They depend on the class to be constructed, and can't be
     * created in advance).
     *
     * @param listener The listener that will handle processing the list
     * of classes.  It is implemented by a predetermined caller.
     * @exception CommandOutputException when there is trouble
     * getting/parsing the output.
     */
    public void processResults(ClassConfigurationListener listener)
        throws CommandOutputException, InterruptedException {

        // Must follow a run and works only once: a successful pass clears result, while an
        // exception leaves the lines in place.
        listSchedules.setServerName(getServerName());
        listIncludes.setServerName(getServerName());
        listClients.setServerName(getServerName());
	    catalogDisasterRecoveryInfoCommand.setServerName(getServerName());

        Thread currentThread = Thread.currentThread(); 

        StringBuffer errorBuffer;
        AttributesNode attributesNode;

        // Shared with the parser, which must advance it past each policy's lines; the loop relies
        // on that to make progress.
        ParsePosition p = new ParsePosition(0);
        while (p.getIndex() < result.length) {

            // check if the calling thread is interrupted 
            if (currentThread.isInterrupted()) 
            {
                    // isInterrupted leaves the flag set, so the caller still sees the interrupt
                    // after catching this.
                    throw new InterruptedException();        
            }

            String className = null;
            String line = result[p.getIndex()];
            StringTokenizer t = new StringTokenizer(line);

            try {
                // An empty line makes nextToken throw, and it is then handled like a line that
                // does not start with CLASS.
                String index = t.nextToken();

                if (index.equals("CLASS")) {

                    className = t.nextToken();
                    listSchedules.policyInfo.setPolicyName(className);
                    listIncludes.policyInfo.setPolicyName(className);
                    listClients.policyInfo.setPolicyName(className);
		            catalogDisasterRecoveryInfoCommand.policyInfo.setPolicyName(className);

                    attributesNode = ClassConfigurationParser.parse(result,
                        listSchedules, listIncludes, listClients,
			                catalogDisasterRecoveryInfoCommand, p);

                    // The listener gets the same command objects for every policy, and the next
                    // policy overwrites their names. It must use or copy what it needs before
                    // returning.
                    listener.nextClass(className, attributesNode,
                        listSchedules, listIncludes, listClients);

                } else {
                    // Throw the NoSuchElementException to trigger the
                    // parser error handling.
                    throw (new NoSuchElementException());
                }
            }
            catch (NoSuchElementException ex) {

                // The policy name shown is whatever listSchedules currently reports; a null or
                // empty name gives "(unknown)".
                errorBuffer = new StringBuffer();
                errorBuffer.append("Invalid or unexpected configuration data" +
                    " for policy \"");
                // Set policyName (if possible) in error
                if (listSchedules.getClassName() != null &&
                listSchedules.getClassName().length() > 0) {
                    errorBuffer.append(listSchedules.getClassName());
                } else {
                    errorBuffer.append("(unknown)");
                }

                errorBuffer.append("\": ");
                errorBuffer.append(line);

                throwCommandOutputException(errorBuffer.toString());
            }
        }

        // Remove our look at the data to allow the GC to reclaim it.
        result = null;
    }

    /**
    * Generates and returns an enumeration of <EM>ATTRIBUTES NODE</EM>
    * CommandOutput objects from the Result text.
    *
    * Not yet implemented. Use processResults() instead.
    *
    * @return Enumeration of CommandOutput objects.
    */
    public Enumeration getResultsEnumeration() {
        // Always null; callers must use processResults.
        return(null);
    }

    /**
     * Not yet implemented. Use processResults() instead.
     */
    CommandOutput getCommandOutputInstance(String line) {
        return(null);
    }


}
