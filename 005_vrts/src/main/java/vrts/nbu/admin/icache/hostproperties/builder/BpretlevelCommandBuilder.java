package vrts.nbu.admin.icache.hostproperties.builder;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * Builds the bpretlevel command lines of the host properties.
 */
public class BpretlevelCommandBuilder extends AbstractCommandBuilder {

    public static final String COMMAND_BPRETLEVEL = "bpretlevel"; //NOI18N

    private static String getCommandPath(String host)
    {
        return "\"" + getNbAdminCmdPath() + COMMAND_BPRETLEVEL + "\" -M " + host;
    }

    /**
     * Lists the retention levels of the host, one line per level:
     * level, seconds, period and units.
     */
    public static String buildBpretentionLevelCommand(String host)
    {
        return getCommandPath(host) + " -j";
    }

    /**
     * Reports the impact of the retention periods submitted before.
     */
    public static String buildBpretentionLevelImpactReportCommand(String host)
    {
        return getCommandPath(host) + " -x";
    }

    /**
     * One "-jr level period units" command per level 0 to levels-1 found in the table under
     * CLI_RL_RL&lt;level&gt; ("level\tperiod\tunits\t..."); this sets the retention periods.
     */
    public static String[] buildSetRetentionLevelCommand(Hashtable table, String host, int levels)
    {
        return buildLevelCommands(table, host, levels, " -jr ");
    }

    /**
     * One "-js level period units" command per level, as buildSetRetentionLevelCommand: this
     * submits the periods for the impact report (-x) without setting them.
     */
    public static String[] buildSetRetentionLevelTmpCommand(Hashtable table, String host, int levels)
    {
        return buildLevelCommands(table, host, levels, " -js ");
    }

    private static String[] buildLevelCommands(Hashtable table, String host, int levels, String option)
    {
        Vector commands = new Vector();
        for (int i = 0; i < levels; i++) {
            String value = (String) table.get("CLI_RL_RL" + i);
            if (value == null)
                continue;
            StringTokenizer st = new StringTokenizer(value, "\t");
            String level = st.nextToken();
            String period = st.nextToken();
            String units = st.nextToken();
            commands.add(getCommandPath(host) + option + level + " " + period + " " + units);
        }
        return (String[]) commands.toArray(new String[commands.size()]);
    }
}
