/*
 * Builds a command that deletes one log file, using erase on Windows and rm otherwise, as the
 * caller's flag chooses.
 */
package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.CatalogConstants;

public class DeleteResultCommandBuilder extends AbstractCommandBuilder implements CatalogConstants {

    public static String buildDeleteResultCommand(
            String logFileName,
            String nbLogPath, boolean isWindows) throws PortalException {
        String deleteResultCommand;

        if (isWindows) {
            deleteResultCommand = "erase \"" + nbLogPath + logFileName + "\"";
        } else {
            // Only the Windows form quotes the path; nbLogPath must end with a separator because
            // logFileName is appended directly.
            deleteResultCommand = "rm " + nbLogPath + logFileName;
        }
        return deleteResultCommand;
    }
}
