package vrts.nbu.admin.icache.hostproperties.builder;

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
}
