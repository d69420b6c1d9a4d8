/*
 * Command built with no name whose build step returns null; it serves to recognise output lines
 * starting with DR_.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.shared.admin.ClassCommand;
import vrts.shared.server.ServerRequest;

public class CatalogDisasterRecoveryInfoCommand extends ClassCommand {
    private static final String DR_INFO_KEY_START = "DR_";

    public CatalogDisasterRecoveryInfoCommand() {
        super(null);
    }

    public String buildactivateDeactivateBuilder(ServerRequest serverRequest) {
        return null;
    }

    /**
     * Matching is case-sensitive, and a null line throws NullPointerException.
     */
    public static boolean isCommandOutputLine(String line) {
        return line.startsWith(DR_INFO_KEY_START);
    }
}
