package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.SharedUtil;

public class BpmedialistCommandBuilder extends AbstractCommandBuilder{
    /**
     * Get the command to obtain a list of media IDs.
     *
     * @return The command to obtain a media ID list.
     */
    static public String getMediaIdsCmd(String serverName) {
        // A null serverName is not escaped, and string concatenation writes the word null after
        // -M.
        String cmdline = "\"" + getNbAdminCmdPath() + "bpmedialist\" -mlist -l" + " -M "
                + (serverName == null ? null : SharedUtil.getShellSafeFilePath(serverName, isPC()));
        return cmdline;
    }
}
