/*
 * Builds a bpclient call that force-validates the snapshot setup of one policy, overriding
 * getCommand to assemble the whole line itself instead of using the builder method.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.shared.admin.ClassCommand;
import vrts.shared.server.ServerRequest;

public class SnapshotValidationCommand extends ClassCommand {
    
    public static String COMMAND = "bpclient";
    /**
     * -1 marks the level as unset; any other value is appended, so 2 gives " -validation_level 2".
     */
    private int selectedValidationLevel = -1;

    public SnapshotValidationCommand() {
        super(COMMAND);
    }
    
    // -------------------------------------------------------------------------
    /**
     * Build the command.
     * Not used, instead getCommand(boolean, ServerRequest) is used. 
     *
     * @param     request    the <code>ServerRequest</code> from the
     *                       getCommand call.
     */
    // -------------------------------------------------------------------------
    public String buildactivateDeactivateBuilder(ServerRequest request) {
        return "";
    }
    
    /**
     * withPassword is not used here; the MoM option comes from the base class with true passed in.
     */
    protected String getCommand(boolean withPassword, ServerRequest request) {
        String command = getFullyQualifiedCommand(request) + getMoMOption(true) + " -policy " + getClassName() + " -validate -force -fi";
        if(selectedValidationLevel != -1)
            command = command + " -validation_level " + selectedValidationLevel;
        return command;
    }
    
    public void setSelectedValidationLevel(int val)
    {
        selectedValidationLevel = val;
    }
}
