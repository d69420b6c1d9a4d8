package vrts.nbu.admin.policymgmt.command;

import vrts.shared.server.ServerRequest;

/**
 * A class that generates and executes the command line for
 * retrieving the list of policy snapshot methods.
 *
 * <p>
 * This class extends the ChangeClassAttributesCommand class by
 * reusing the buildactivateDeactivateBuilder method of
 * the original class.
 *
 * @see ChangeClassAttributesCommand
 */
public class ListPolicySnapshotMethodsCommand
        extends ChangeClassAttributesCommand {

    /**
     * Read and written only through the synchronized accessors below.
     */
    private boolean isNBUVersion652OrHigher;

    public ListPolicySnapshotMethodsCommand() {
        // The inherited command-line builder appends this option to the line it builds.
        this.commandSpecificString = " -snapshot_list_policy";
    }

    /**
     * Returns the raw result array itself when the return code is 0, and null for any other return
     * code.
     */
    public String[] processResults() {
        String[] snapshotMethods = null;

        if (returnCode == 0) {
            snapshotMethods = this.result;
        }
        return snapshotMethods;
    }

    public String buildactivateDeactivateBuilder(ServerRequest server) {
        StringBuffer buffer = new StringBuffer();

        // The fully qualified command is prepended only for NBU 6.5.2 or higher
        if (isNBUVersion652OrHigher()) {
            buffer.append(getFullyQualifiedCommand(server));
        }
        buffer.append(super.buildactivateDeactivateBuilder(server));
        return buffer.toString();
    }

    /**
     * Synchronized so that a value set from another thread is seen when the command line is built.
     */
    public synchronized boolean isNBUVersion652OrHigher() {
        return isNBUVersion652OrHigher;
    }

    public synchronized void setNBUVersion652OrHigher(boolean value) {
        this.isNBUVersion652OrHigher = value;
    }
}
