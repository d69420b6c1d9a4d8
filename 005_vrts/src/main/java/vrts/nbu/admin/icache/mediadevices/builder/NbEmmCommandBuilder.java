package vrts.nbu.admin.icache.mediadevices.builder;

import java.util.Hashtable;

import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.SharedUtil;

/**
 *
 * Helper for nbemmcmd
 */
public class NbEmmCommandBuilder extends AbstractCommandBuilder implements HPConstants {

    /**
     * Deletes a media server entry; only the -machinetype value separates this from the virtual
     * machine and NDMP variants.
     */
    static public StringBuffer buildDeleteHostCommand(String devHost) {
        StringBuffer cmdline = new StringBuffer(200);

        // nbemmcmd -deletehost -machinename  -machinetype media
        cmdline.append("\"");
        cmdline.append(getNbAdminCmdPath());
        cmdline.append("nbemmcmd\" ");
        cmdline.append(" -deletehost -machinename ");
        cmdline.append(shellArg(devHost));
        cmdline.append(" -machinetype media ");

        return cmdline;
    }

    static public StringBuffer buildDeleteVMHostCommand(String devHost) {
        StringBuffer cmdline = new StringBuffer(200);

        // nbemmcmd -deletehost -machinename  -machinetype virtual_machine
        cmdline.append("\"");
        cmdline.append(getNbAdminCmdPath());
        cmdline.append("nbemmcmd\" ");
        cmdline.append(" -deletehost -machinename ");
        cmdline.append(shellArg(devHost));
        cmdline.append(" -machinetype virtual_machine ");

        return cmdline;
    }

    /**
     * Obtain the list of Media Servers  Command Builder
     * Example: nbemmcmd -listhosts -nbservers -masterserver &lt;master&gt; -emmname &lt;server&gt; -brief
     *
     * @param masterServer Master Server Name
     * @param nbAdminCmdPath Path of the admin commands
     * @param serverName EMM Server Name
     * @return The Command
     */
    static public String buildMediaServersListCommand(String masterServer,
                                                      String nbAdminCmdPath,
                                                      String serverName) {
        // Build the command
        StringBuffer cmdline = new StringBuffer(50);
        cmdline.append("\"");
        // The caller's nbAdminCmdPath is used instead of getNbAdminCmdPath, so it must end with a
        // path separator because nbemmcmd is appended directly. The path is not escaped.
        cmdline.append(nbAdminCmdPath);
        cmdline.append("nbemmcmd\" -listhosts -nbservers -masterserver ");
        cmdline.append(shellArg(masterServer));
        cmdline.append(" -emmname ").append(shellArg(serverName));
        cmdline.append(" -brief");

        return cmdline.toString();
    }

    /**
     * Obtain the list of app cluster command Builder
     * Example: nbemmcmd -listhosts -list_app_clusters -masterserver &lt;master&gt; -emmname &lt;server&gt; -brief
     *
     * @param masterServer Master Server Name
     * @param serverName EMM Server Name
     * @return The Command
     */
    static public String buildAppClusterListCommand(String masterServer, String serverName) {
        // Build the command
        StringBuffer cmdline = new StringBuffer(50);
        cmdline.append("\"");
        cmdline.append(getNbAdminCmdPath());
        cmdline.append("nbemmcmd\" -listhosts -list_app_clusters -masterserver ");
        cmdline.append(shellArg(masterServer));
        cmdline.append(" -emmname ").append(shellArg(serverName));
        cmdline.append(" -brief");

        return cmdline.toString();
    }

    /**
     * @param ndmpHostName NDMP host to delete
     * @param nbAdminCmdPath Path of the admin commands
     * @return nbemmcmd -deletehost command
     */
    static public StringBuffer buildDeleteNDMPHostCommand(String ndmpHostName,
                                                          String nbAdminCmdPath) {
        StringBuffer cmdline = new StringBuffer(200);

        cmdline.append("\"");
        // Same rule as the media server list: the supplied path is used as given and must end with
        // a separator.
        cmdline.append(nbAdminCmdPath);
        cmdline.append("nbemmcmd\" -deletehost -machinename ");
        cmdline.append(shellArg(ndmpHostName));
        cmdline.append(" -machinetype ndmp");
        cmdline.append(" -brief");

        return cmdline;
    }

    /**
     * Creates the command to call nbemmcmd with the List Settings option
     *
     * @param hostName  host
     * @param emmServer value for EMM Server Name
     * @param emmPort   value for EMM Port
     * @return The nbemmcmd command
     */
    static public String buildNbemmcmdCommand(String hostName, String emmServer, String emmPort) {
        // The array order sets the placeholders: {0} is the EMM server, {1} the port and {2} the
        // host, which is not the parameter order. Values are escaped before formatting.
        String[] argsArr = {shellArg(emmServer), shellArg(emmPort), shellArg(hostName)};
        String cmd = SharedUtil.format(
                "\"" + getNbAdminCmdPath() + "nbemmcmd\" -brief -listsettings -emmname {0} -emmport {1} -machinename {2} ",
                argsArr);
        return cmd;
    }

    /**
     * Extracts the change settings options from the given configuration table
     * returning the new command.
     *
     * @param command The command to append the options to
     * @param configTable The configuration table
     * @return The command to execute, or null if the table holds no setting
     */
    static public String extractEMMConfParameters(String command, Hashtable configTable) {
        // Each recognised key is removed from configTable once it is used, so the caller's table
        // ends up holding only keys this method did not translate. A second call on the same table
        // finds nothing. Options are appended in the fixed order below, not in the table's
        // iteration order. Values are cast to String, so a value of any other type throws
        // ClassCastException.
        String value = null;
        boolean hasParameters = false;
        if (configTable.containsKey("MEDIA_ID_PREFIX")) {
            // The value is read before the key is removed, because remove discards the entry.
            value = (String) configTable.get("MEDIA_ID_PREFIX");
            configTable.remove("MEDIA_ID_PREFIX");
            hasParameters = true;
            command += " -non_robotic_media_id_prefix " + shellArg(value);
        }

        if (configTable.containsKey("MUST_USE_LOCAL_DRIVE")) {
            value = (String) configTable.get("MUST_USE_LOCAL_DRIVE");
            configTable.remove("MUST_USE_LOCAL_DRIVE");
            hasParameters = true;
            command += " -must_use_local_drive " + shellArg(value);
        }

        if (configTable.containsKey("MEDIA_REQUEST_DELAY")) {
            value = (String) configTable.get("MEDIA_REQUEST_DELAY");
            configTable.remove("MEDIA_REQUEST_DELAY");
            hasParameters = true;
            command += " -media_request_delay " + shellArg(value);
        }

        if (configTable.containsKey("DISABLE_STANDALONE_DRIVE_EXTENSIONS")) {
            value = (String) configTable.get("DISABLE_STANDALONE_DRIVE_EXTENSIONS");
            configTable.remove("DISABLE_STANDALONE_DRIVE_EXTENSIONS");
            hasParameters = true;
            command += " -disable_standalone_drive_extensions " + shellArg(value);
        }

        if (configTable.containsKey("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA")) {
            value = (String) configTable.get("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA");
            configTable.remove("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA");
            hasParameters = true;
            command += " -allow_multiple_retentions_per_media " + shellArg(value);
        }

        if (configTable.containsKey("DISABLE_BACKUPS_SPANNING_DISK")) {
            value = (String) configTable.get("DISABLE_BACKUPS_SPANNING_DISK");
            configTable.remove("DISABLE_BACKUPS_SPANNING_DISK");
            hasParameters = true;
            command += " -disable_backups_spanning_disk " + shellArg(value);
        }

        if (configTable.containsKey("SCSI_PROTECTION")) {
            value = (String) configTable.get("SCSI_PROTECTION");
            configTable.remove("SCSI_PROTECTION");
            hasParameters = true;
            command += " -scsi_protection " + shellArg(value);
        }

        if (configTable.containsKey("UNRESTRICTED_SHARING")) {
            value = (String) configTable.get("UNRESTRICTED_SHARING");
            configTable.remove("UNRESTRICTED_SHARING");
            hasParameters = true;
            command += " -unrestricted_sharing " + shellArg(value);
        }

        if (configTable.containsKey("SHAREDDISK_MOUNT_POINT")) {
            value = (String) configTable.get("SHAREDDISK_MOUNT_POINT");
            configTable.remove("SHAREDDISK_MOUNT_POINT");
            hasParameters = true;
            // These last four options are written in upper case, the same as their key names,
            // unlike the lower-case options above.
            command += " -SHAREDDISK_MOUNT_POINT " + shellArg(value);
        }

        if (configTable.containsKey("NBUFS_DESTINATION_DSU")) {
            value = (String) configTable.get("NBUFS_DESTINATION_DSU");
            configTable.remove("NBUFS_DESTINATION_DSU");
            hasParameters = true;
            command += " -NBUFS_DESTINATION_DSU " + shellArg(value);
        }

        if (configTable.containsKey("NBUFS_DUP_TSU_TO_DSU")) {
            value = (String) configTable.get("NBUFS_DUP_TSU_TO_DSU");
            configTable.remove("NBUFS_DUP_TSU_TO_DSU");
            hasParameters = true;
            command += " -NBUFS_DUP_TSU_TO_DSU " + shellArg(value);
        }

        if (configTable.containsKey("NBUFS_RETENTION_LEVEL")) {
            value = (String) configTable.get("NBUFS_RETENTION_LEVEL");
            configTable.remove("NBUFS_RETENTION_LEVEL");
            hasParameters = true;
            command += " -NBUFS_RETENTION_LEVEL " + shellArg(value);
        }

        // Returns null instead of the bare command when no key matched, so a -changesetting with
        // no setting never reaches the caller as a runnable command.
        if (!hasParameters)
            return null;

        return command;
    }

    /**
     * Creates the command to call nbemmcmd with the Change Settings option
     *
     * @param hostName host
     * @param emmServer value for EMM Server Name
     * @param emmPort value for EMM Port
     * @param configDialogTable The configuration table
     * @return The nbemmcmd command
     */
    static public String buildChangeEmmSettingsCommand(String hostName, String emmServer,
                                                       String emmPort, Hashtable configDialogTable) {
        String[] argsArr = {shellArg(emmServer), shellArg(emmPort), shellArg(hostName)};
        // The template ends with -changesetting and a trailing space. Each option added afterwards
        // brings its own leading space, so the command may contain double spaces.
        String m_Command = SharedUtil.format(
                "\"" + getNbAdminCmdPath() + "nbemmcmd\" -brief -emmname {0} -emmport {1} -machinename {2}  -changesetting ",
                argsArr);
        // The result may be null when the table holds none of the recognised keys, and callers
        // have to check for that before running it. The table passed in is modified.
        m_Command = extractEMMConfParameters(m_Command, configDialogTable);
        return m_Command;

    }

    private static String shellArg(String value) {
        return value == null ? null : SharedUtil.getShellSafeFilePath(value, isPC());
    }
}
