/*
 * Builds two command strings, each beginning with a quoted executable path from the admin command
 * directory: bpexpdate for the given backup IDs, and nbdelete.
 */
package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class BpexpdateCommandBuilder extends AbstractCommandBuilder {

    public static String buildBpexpdateCommand(String currentMaster, String bidFilePath) {

        // bidFilePath is appended with no separator, so it needs its own leading space.
        String commandline = "\"" + AbstractCommandBuilder.getNbAdminCmdPath() + "bpexpdate" + "\"" + bidFilePath
                + " -force" + " -d 0" + " -M " + "\"" + currentMaster + "\"" + " -notimmediate ";

        return commandline;
    }

    public static String buildNbdeleteCommand() {

        String commandline = "\"" + AbstractCommandBuilder.getNbAdminCmdPath() + "nbdelete" + "\"" + " -allvolumes ";

        return commandline;
    }

}
