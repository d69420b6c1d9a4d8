package vrts.nbu.admin.icache.hostproperties.builder;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * Builds the bpconfig command lines of the host properties: the listing of a
 * master server's global attributes (one line of values, read by
 * BpconfigCommandParser.parseBpconfSetGlobalAttributeOutput) and the change of
 * the global attributes held in the host properties table under CLI_GA_* keys.
 */
public class BpconfigCommandBuilder extends AbstractCommandBuilder {

    public static final String COMMAND_BPCONFIG = "bpconfig"; //NOI18N

    private static final String GLOBAL_ATTRIBUTE_PREFIX = "CLI_GA_"; //NOI18N

    private static String getCommandPath(String host)
    {
        return "\"" + getNbAdminCmdPath() + COMMAND_BPCONFIG + "\" -M " + host;
    }

    /**
     * Lists the global attributes of the host.
     */
    public static String buildGlobalAttribsCommand(String host)
    {
        return getCommandPath(host) + " -l";
    }

    /**
     * Sets each global attribute of the table ("-set KEY value"), in key
     * order; null when the table holds none.
     */
    public static String buildSetGlobalAttributeCommand(String masterName, Hashtable table)
    {
        StringBuffer cmdline = new StringBuffer(getCommandPath(masterName));
        boolean any = false;
        Iterator keys = new TreeSet(table.keySet()).iterator();
        while (keys.hasNext()) {
            Object key = keys.next();
            if (key instanceof String && ((String) key).startsWith(GLOBAL_ATTRIBUTE_PREFIX)) {
                cmdline.append(" -set ").append(key).append(" \"").append(table.get(key)).append("\"");
                any = true;
            }
        }
        return any ? cmdline.toString() : null;
    }
}
