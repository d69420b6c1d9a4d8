/*
 * Builds the command that creates a new policy: the fully qualified bppolicynew path, a space, and
 * the policy name held by the base class.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.shared.admin.ClassCommand;
import vrts.shared.server.ServerRequest;

public class NewClassCommand extends ClassCommand {
    
    public static String COMMAND = "bppolicynew";

    // -------------------------------------------------------------------------
    /**
     * No argument constructor.
     */
    // -------------------------------------------------------------------------
    public NewClassCommand () {
        super(COMMAND);
    }
    
    // -------------------------------------------------------------------------
    /**
     * Build the command.
     *
     * @param     request    the <code>ServerRequest</code> from the
     *                       getCommand call.
     */
    // -------------------------------------------------------------------------
    public String buildactivateDeactivateBuilder(ServerRequest request) {
	// No options are added; for a policy named P1 the result is the full command path, one space,
	// then P1.
	return getFullyQualifiedCommand(request) + " " + getClassName();
    }
}
