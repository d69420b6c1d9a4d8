package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;
import vrts.nbu.admin.icache.misc.dto.RecoveryImageData;

/**
 * This class has various methods to built different nbu
 * command-line arguments to run the bprecover utility.
 */
public class BprecoverCommandBuilder extends AbstractCommandBuilder {

    /**
     * This method returns the bprecover recover catalog portion of
     * the command line.
     *
     * @param recoveryCatalogData Recovery Image data object
     * @param recLogFile Recovery log file path.
     *
     * @return StringBuffer containing the bprecover catalog recovery
     * command.
     */
    public static StringBuffer buildRecoverCatalogCommand(
            RecoveryImageData recoveryCatalogData, String recLogFile) {
        // Use StringBufffer since we are appending small snippets
        // of the a long command.
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbAdminCmdPath());
        cmdline.append("bprecover\" -r");

        // Add the -imgdb argument.
        cmdline.append(" -imgdb ");

        // What type of recovery (0 is partial).
        if (recoveryCatalogData.getRecoveryMethod_() == 0) {
            cmdline.append(" -partial ");
        } else {
            // Full recovery.
            cmdline.append(" -full ");
        }

        // Add the backup identifier.
        cmdline.append(" -bid ");
        cmdline.append("\"" + recoveryCatalogData.getBackupID() + "\"");

        // Add the job priority
        int priority = recoveryCatalogData.getJobPriority();
        if (priority != -1) {
            cmdline.append(" -priority ");
            cmdline.append(priority);
        }

        cmdline.append(" -L ");
        //Quote the Recovery Log File Path only on Windows.
      
        if (isPC())
            cmdline.append("\"" + recLogFile + "\"");
        else
            cmdline.append(recLogFile);

        return cmdline;
    }
    
     public static StringBuffer buildLoadImageFromFilePathCommand(
            String recoveryFilePath) {
        // Use StringBufffer since we are appending small snippets
        // of the a long command.
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(AbstractCommandBuilder.getNbAdminCmdPath());
        cmdline.append("bprecover\" -ldr");

        // Add the -path arguement.
        cmdline.append(" -path ");
        cmdline.append("\"" + recoveryFilePath.trim() + "\"");

        return cmdline;
    }

    /**
     * This method returns the bprecover Load DR Image info from Tape  
     * @param mediaInfo Object containing all the media info
     * @return StringBuffer containing the bprecover command with the 
     * tape info
     */
    public static StringBuffer buildLoadImageFromTape(MediaInfo mediaInfo) {

        // Use StringBufffer since we are appending small snippets
        // of the a long command.
        StringBuffer cmdline = new StringBuffer(200);

        cmdline.append("\"");
        cmdline.append(AbstractCommandBuilder.getNbAdminCmdPath());
        cmdline.append("bprecover\" -ldr");

        // Add the media id.
        cmdline.append(" -m ");
        cmdline.append("\"" + mediaInfo.getMediaID().trim() + "\"");

        // Add the media density.
        cmdline.append(" -d ");
        cmdline.append(mediaInfo.getMediaDensity());

        cmdline.append(" -M ");
        cmdline.append("\"" + mediaInfo.getMediaHost() + "\"");
        return cmdline;
    }

}
