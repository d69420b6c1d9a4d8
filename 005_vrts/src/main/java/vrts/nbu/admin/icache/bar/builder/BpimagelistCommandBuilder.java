package vrts.nbu.admin.icache.bar.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.SharedUtil;

/**
 * This class builds the bpimagelist command for the master server.
 * bpimagelist gives the list of available backups.
 */

public class BpimagelistCommandBuilder extends AbstractCommandBuilder {

    private static final String COMMAND_BPIMAGELIST = "bpimagelist";

    public static String buildBpimagelistCommand(String policy, long startDate, long endDate, String masterServer, String client) {
        StringBuffer command = new StringBuffer(256);
        command.append(getQuoteString());
        command.append(getNbAdminCmdPath());
        command.append(COMMAND_BPIMAGELIST);
        command.append(getQuoteString());
        command.append(" -client ").append(SharedUtil.getShellSafeString(client));
        command.append(" -policy ").append(SharedUtil.getShellSafeString(policy));
        command.append(" -X ");
        command.append(" -d ").append(new Long(startDate).toString());
        command.append(" -e ").append(new Long(endDate).toString());

        debugPrint("getBpImageListCommand:" + command);
        return command.toString();
    }

    /**
     * This command will build imagelist command with list_all_dependents option, this will give all
     * the dependent images for a particular image through backup id.
     * eg. bpimagelist -backupid client1_1185166215 -list_all_dependents
     */

    public static String buildBpimagelistToListDependentImages(String backupid) {
        StringBuffer command = new StringBuffer(256);
        command.append(getQuoteString());
        command.append(getNbAdminCmdPath());
        command.append(COMMAND_BPIMAGELIST);
        command.append(getQuoteString());
        command.append(" -backupid ").append(SharedUtil.getShellSafeString(backupid));
        command.append(" -list_all_dependents ");
        debugPrint("build Bpimagelist To List DependentImages:" + command);
        return command.toString();
    }

    /**
     * This method builds bpimagelist command without a policy argument so that images of all policies are listed.
     */
    public static String buildBpimagelistCommandForAllPolicy(String masterServer, String client, long startDate, long endDate) {
        StringBuffer command = new StringBuffer(256);
        command.append(getQuoteString());
        command.append(getNbAdminCmdPath());
        command.append(COMMAND_BPIMAGELIST);
        command.append(getQuoteString());
        command.append(" -M ").append(SharedUtil.getShellSafeString(masterServer));
        command.append(" -client ").append(SharedUtil.encodePercentageChar(SharedUtil.getShellSafeString(client), isPC()));
        command.append(" -X ");
        command.append(" -d ").append(new Long(startDate).toString());
        command.append(" -e ").append(new Long(endDate).toString());

        debugPrint("buildBpimagelistCommandForAllPolicy:" + command);
        return command.toString();
    }

}
