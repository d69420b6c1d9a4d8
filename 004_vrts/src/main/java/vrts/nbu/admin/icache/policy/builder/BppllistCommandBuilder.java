/*
 * Builds bppllist command lines. buildBpplistCommand lists one named policy with -l.
 * buildFetchPolicyListCommand lists every policy with -allpolicies. Both add the time-zone offset
 * and the -M server, and add -internal at the end only when isInternal is set.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class BppllistCommandBuilder extends AbstractCommandBuilder {

    private final static String COMMAND_BPPLLIST = "bppllist";

    public static String buildBpplistCommand(String serverName, String policyName, boolean isInternal,
            AdjustTimeZone adjustTimeZone) {
        StringBuffer cmdline = new StringBuffer(100);
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLLIST)
        .append("\"").append(getOption(" ", true, policyName, null))
        .append(" -l ").append("-tzo ")
        .append(adjustTimeZone.getOffset()).append(getOption(" -M ", true, serverName, null));

        if (isInternal) {
            cmdline.append(" -internal ");
        }

        return cmdline.toString();
    }

    public static String buildFetchPolicyListCommand(boolean isInternal, AdjustTimeZone adjustTimeZone, String serverName) {

        StringBuffer cmdline = new StringBuffer(100);
        // The closing quote is followed by a space and " -allpolicies" begins with another, so two
        // spaces separate them.
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLLIST).append("\" ").append(
                " -allpolicies").append(" -tzo ").append(adjustTimeZone.getOffset())
                .append(getOption(" -M ", true, serverName, null));

        if (isInternal) {
            cmdline.append(" -internal ");
        }
        return cmdline.toString();
    }

}
