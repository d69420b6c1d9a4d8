package vrts.nbu.admin.icache;

import vrts.shared.server.ServerRequest;

/**
 * RawNBAttributesCommand is used to access the CyviRa bpplvalid command.
 * When used with the -r option, bpplvalid prints out the raw attributes
 * for the object.
 *
 */
public class		RawNBAttributesCommand
    extends		NBAdminCommand {

    public static final	String SIMPLE_COMMAND_NAME		= "bpplvalid";

    private static final String COMMAND_DEBUG_HEADER		= "ICACHE.RawNBAttributesCommand-> ";

    /**
     * Sent as the value of the -r option, which asks bpplvalid for raw attributes.
     */
    private static final int	REVISION			= 3;

    /**
     * Constructs a RawNBAttributesCommand instance.
     */
    public 		RawNBAttributesCommand(){

	super( RawNBAttributesCommand.SIMPLE_COMMAND_NAME, COMMAND_DEBUG_HEADER );

    } // RawNBAttributesCommand()

    /**
     * Provides the entire command to execute.  This supports modification of the
     * simple command appropriate for the arguments.
     *
     * @param		serverRequest		The request which initiates this command.
     * @param		serverName		The machine on which to run this command
     *
     * @return		String			The command line represented by serverRequest
     */
    @Override
    protected String	getCommandString( ServerRequest serverRequest, String serverName ){

	// Get the appropriate command
	String		command	= getFullyQualifiedCmdString( serverRequest );

	// Add the arguments
	command = command + " -r " + REVISION;

	return( command );

    } // getCommandString()
}
