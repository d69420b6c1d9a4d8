package vrts.nbu.admin.policymgmt.command;

import java.util.Enumeration;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.shared.admin.ClassCommand;
import vrts.shared.admin.CommandOutput;

/**
 * An abstract command to retrieve the elements of a specified class.
 *
 */
public abstract class  ListClassElementsCommand extends ClassCommand {


    /**
     * Constructor for this class.
     *
     * @param command This is the command to issue.
     */
    public ListClassElementsCommand(String command) {
        // Subclasses deliver each parsed element to the listener through processResults instead of
        // an enumeration.
        super(command);
    }


    /**
     * Processes the output from the command.
     *
     * @param listener The callback object used to return data to a controlling
     * class.
     * @param parent The parent of the data elements being retrieved.
     * @see CommandOutput
     * @see ClassElementsListener
     */
    public abstract void processResults(
        ClassElementsListener listener, BackupPolicyLeafNode parent);

    /**
     * Not yet implemented.  Use processResults() instead.
     */
    @Override
    public Enumeration getResultsEnumeration() {
        // Always null; the listener-based processResults is the only way to read output.
        return(null);
    }

    /**
     * Not yet implemented.
     */
    CommandOutput getCommandOutputInstance(String line) {
        // Always null for the same reason.
        return(null);
    }
}
