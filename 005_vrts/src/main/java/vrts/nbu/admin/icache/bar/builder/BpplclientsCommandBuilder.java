package vrts.nbu.admin.icache.bar.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.SharedUtil;

/**
 * This class builds the bpplclients command for the specified master server.
 * bpplclients is used to list all clients configured within policies of the master server.
 */
public class BpplclientsCommandBuilder extends AbstractCommandBuilder {

    public static final String COMMAND_BPPLCLIENTS = "bpplclients";

    public static String buildClientListCommand(String server) {
        StringBuffer command = new StringBuffer(256);
        command.append(getQuoteString());
        command.append(getNbAdminCmdPath());
        command.append(COMMAND_BPPLCLIENTS);
        command.append(getQuoteString());
        command.append(" -allunique ");
        command.append("-l ");
        command.append("-M ");
        command.append(SharedUtil.getShellSafeString(server));
        debugPrint("getClientListCommand:" + command);
        return command.toString();
    }

}
