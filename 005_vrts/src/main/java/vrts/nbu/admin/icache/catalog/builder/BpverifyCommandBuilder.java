package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.CatalogConstants;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;

public class BpverifyCommandBuilder extends AbstractCommandBuilder
implements CatalogConstants {

    public synchronized static String getVerifyCommand(
            CommandArguments commandArguments,
            boolean logFilesOption, String nbLogPath,
            String backupId) throws PortalException {
       
        // Start the command line.
        String commandline =
        "\"" + AbstractCommandBuilder.getNbAdminCmdPath() + "bpverify" + "\"";

        // Add the command line arguments.
        commandline += CommandBuilder.buildCommand(commandArguments);
       
        // Add the master server option.
        commandline += " -M " + "\""
        + commandArguments.getCurrentServer() + "\"";

        // Add the log file path.
        commandline += " -L "
        + "\"" + nbLogPath + "\"";

        // Add in the job priority if any.
        if (commandArguments.getJobPriority() != -1) {
            commandline += " -priority ";
            commandline += commandArguments.getJobPriority();
        }
       
        commandline += " -fork";
        // Add -l option if required.
        if (logFilesOption) {
            commandline += " -l";
        }

        // Add the backup identifier argument.
        commandline += backupId;
       
        return commandline;
    }

}
