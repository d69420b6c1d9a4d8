package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;

/**
 * A class that generates and executes the command line for
 * retrieving an INCLUDE list from the specified class.
 * <p>
 * This class is a subclass of the ListClassElementsCommand,
 * providing template-method implementations for the methods
 * that generate the type-specific part of the command line,
 * and for parsing out the files specified in the include data.
 *
 * @see ListClassElementsCommand
 */
public class ListIncludesCommand
        extends ListClassElementsCommand {

    public static String COMMAND = "bpplinclude";
    /**
     * Used to strip the keyword from an output line. Example: "INCLUDE /data" has 7 keyword
     * characters plus one separator, so the path starts at index 8.
     */
    private static int INCLUDE_KEY_LENGTH =
            "INCLUDE".length();

    public ListIncludesCommand() {
        super(COMMAND);
    }

    public String buildactivateDeactivateBuilder(ServerRequest server) {
        return getFullyQualifiedCommand(server) + " " + getClassName() + " -l";
    }

    /**
     * Each output line is handled on its own. A bad line is reported to the listener as a warning
     * or error, and the loop goes on with the next line.
     */
    public void processResults(ClassElementsListener listener,
                               BackupPolicyLeafNode policy) {

        FileNode node;
        for (int i = 0, n = result.length; i < n; i++) {
            node = null;
            try {
                String path = getPath(result[i]);
                // A keyword with no path, or only whitespace, produces a warning and no FileNode.
                if ((path == null) || (path.trim().length() <= 0)) {
                    String message = "INCLUDE with null file path for class " + getClassName() +
                            ", server " + getServerName() + "; ignored.";
                    errorPrintln("processResults(): " + message);
                    listener.parseWarning
                            (new IgnoreOutputException(message), policy);
                } else {
                    node = new FileNode(path);
                    listener.nextElement(node, policy);
                }
            } catch (CommandOutputException ex) {
                listener.parseError(ex, policy);
            }
        }
    }

    /**
     * A prefix match only, so a line is accepted if it merely begins with INCLUDE.
     */
    public static boolean isCommandOutputLine(String line) {
        if (line.startsWith("INCLUDE")) {
            return true;
        }
        return false;
    }

    /**
     * Strips the keyword and one following character, for example "INCLUDE C:\temp" gives
     * "C:\temp". Any line that does not start with INCLUDE is reported as unexpected output.
     */
    public String getPath(String path) throws CommandOutputException {
        if (isCommandOutputLine(path)) {
            path = (path.length() > INCLUDE_KEY_LENGTH) ? path.substring(INCLUDE_KEY_LENGTH + 1) : "";
        } else {
            String message = "Unexpected output from " + COMMAND +
                    " command: " + path;
            errorPrintln("getPath(): " + message);
            throw new CommandOutputException(message);
        }
        return path;
    }
}
