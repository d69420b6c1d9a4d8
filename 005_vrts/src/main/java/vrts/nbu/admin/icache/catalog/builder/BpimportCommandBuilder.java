package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * This class contains various methods to build different nbu
 * command-line arguments for the bpimport utility.
 */
public class BpimportCommandBuilder extends AbstractCommandBuilder {
    
    /**
     * Returns the bpimport command.
     *
     * @param catalogInfo Object containing the command information.
     * @param logFileOption Boolean to determine if log files should be
     * kept.
     * @param logPath log file path.
     * @param imageIdsFilePath image id file argument.
     * @return String containing the bpimport command.
     * @throws PortalException declared for callers of the builder.
     */
    public static String buildImportCommand(
            CommandArguments catalogInfo, boolean logFileOption,
            String logPath, String imageIdsFilePath) throws PortalException {

        // Start the bpimport command.
        String commandline =
                "\"" + AbstractCommandBuilder.getNbAdminCmdPath()
                + "bpimport" + "\"";

        commandline += CommandBuilder.buildCommand(catalogInfo);

        // Add the master server name.
        commandline += " -M "
        + "\"" + catalogInfo.getCurrentServer() + "\"";

        // Add the log file path.
        commandline += " -L "
        + "\"" + logPath + "\"";

        // Add the image id file argument.
        commandline +=  imageIdsFilePath;

        // Get the media server if any.
        String server = catalogInfo.getMediaHostname();

        // Set the media server if required.
        if (server != null) {
            if (!server.equalsIgnoreCase(LocalizedConstants.LB_All)) {
                commandline += " -server ";
                commandline += "\""
                        + SharedUtil.getShellSafeStringWithoutQuotes(server, "", isPC())
                        + "\"";
            }
        }

        // Add -l option if required.
        if (logFileOption) {
            commandline += " -l";
        }

        // Pass the job priority if required.
        if (catalogInfo.getJobPriority() != -1) {
            commandline += " -priority ";
            commandline += catalogInfo.getJobPriority();
        }

        commandline += " -fork";

        return commandline;

    }
    
    /**
     * Builds the phase 1 bpimport command, which creates the
     * database information for the images on a tape or disk.
     *
     * @return String containing the bpimport importing command .
     *
     */
    public static String buildImportPhase1Command(Phase1ImportInfo info, String logFileName) {
        
        StringBuffer sBuf = new StringBuffer();
               
        sBuf.append("\"");
        sBuf.append(AbstractCommandBuilder.getNbAdminCmdPath());
        sBuf.append("bpimport");
        sBuf.append("\"");
        sBuf.append(" -create_db_info");
       
        if("Tape".equals(info.getImageType()))
        {
            sBuf.append(" -id ");
            sBuf.append("\"");
            sBuf.append(
                    SharedUtil.getShellSafeStringWithoutQuotes(
                            info.getMediaID().trim(),"",isPC()));
            sBuf.append("\"");
        }
        
        if(!info.getDiskPath().equalsIgnoreCase("")){
            
            sBuf.append(" -id ");
           
            sBuf.append("\"");
            sBuf.append(
                    SharedUtil.getShellSafeStringWithoutQuotes(
                            info.getDiskPath().trim(),"",isPC()));
            sBuf.append("\"");
            
        }
        sBuf.append(" -M ");
        sBuf.append("\""+info.getMasterServer()+"\"");
        sBuf.append(" -server ");
        sBuf.append("\""+info.getHost().trim()+"\"");
        sBuf.append(" -L ");
        
        sBuf.append("\"");
        sBuf.append(logFileName);
        sBuf.append("\"");
        
        // Disk type 6: disk pool options.
        if (info.getDiskType() == 6) {
            sBuf.append(" -local ");
            sBuf.append("-stype ");
            
            sBuf.append("\"");
            sBuf.append(
                    SharedUtil.getShellSafeStringWithoutQuotes(
                            String.valueOf(info.getDiskGroup().getServerType()),"",isPC()));
            sBuf.append("\"");
            sBuf.append(" -dp ");
            sBuf.append("\"");
            sBuf.append(
                    SharedUtil.getShellSafeStringWithoutQuotes(
                            String.valueOf(info.getDiskGroup().getName()),"",isPC()));
            sBuf.append("\"");
            
            String temp;
            if ((temp = info.getDiskVolume().trim()) != null
                    && temp.length() > 0
                    && !temp.equalsIgnoreCase(LocalizedConstants.LB_All)) {
                sBuf.append(" -dv ");
                sBuf.append("\"");
                sBuf.append(
                        SharedUtil.getShellSafeStringWithoutQuotes(temp,"",isPC()));
                sBuf.append("\"");
            }
        }

      
        sBuf.append(" -fork");

        return sBuf.toString();
    }
    
}
