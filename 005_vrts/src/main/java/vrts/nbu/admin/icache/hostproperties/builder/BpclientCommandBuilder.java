package vrts.nbu.admin.icache.hostproperties.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * Builds the bpclient command lines of the host properties: the listing of
 * the client attributes a master server keeps ("Client Name: " records, read
 * by BpclientCommandParser), the base command to which the parser appends
 * "-client name -add|-update|-delete ..." for each changed client, and the
 * query and change of a client's granular proxy server.
 */
public class BpclientCommandBuilder extends AbstractCommandBuilder {

    public static final String COMMAND_BPCLIENT = "bpclient"; //NOI18N

    private static String getCommandPath(String host)
    {
        return "\"" + getNbAdminCmdPath() + COMMAND_BPCLIENT + "\" -M " + host;
    }

    /**
     * Lists the attributes of every client the master keeps.
     */
    public static String buildBpclientMasterInfoCommand(String masterName)
    {
        return getCommandPath(masterName) + " -All -l";
    }

    /**
     * The command that the client changes are appended to.
     */
    public static String buildBpclientSetMasterInfoCommand(String host)
    {
        return getCommandPath(host);
    }

    /**
     * Lists the granular proxy server of the client; its last output line.
     */
    public static String buildBpclientClientInfoCommand(String clientHost, String masterName)
    {
        return getCommandPath(masterName) + " -client " + clientHost + " -granular_proxy -l";
    }

    /**
     * The same listing: output means the client has an entry to update.
     */
    public static String buildOperationForGranularProxyCommand(String clientHost, String masterName)
    {
        return buildBpclientClientInfoCommand(clientHost, masterName);
    }

    /**
     * Sets the granular proxy server of the client; operation is -add or -update.
     */
    public static String buildBpclientSetClientInfoCommand(String masterName, String proxyServer,
            String clientHost, String operation)
    {
        return getCommandPath(masterName) + " -client " + clientHost + " " + operation
                + " -granular_proxy " + proxyServer;
    }
}
