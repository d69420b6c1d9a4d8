/*
 * Builds the bpplschedwin command line that sets a schedule's start windows. After the quoted
 * command, policy name and schedule name, it adds the generation when the caller's flag is set,
 * then the window options. It adds a time-zone offset only for policy type 46, and ends with the
 * -M server.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;

public class BpplShedWinCommandBuilder extends AbstractCommandBuilder {

    private static String COMMAND = "bpplschedwin";

    public static String buildbpplshedWinCommand(ScheduleWindowInfo scheduleWindowInfo, PolicyInfo policyInfo,
            boolean isIs652AndAbove, String serverName) {
        StringBuffer options = new StringBuffer();
        options.append("\"");
        options.append(getNbAdminCmdPath());
        options.append(COMMAND).append("\"");
        options.append(getOption(" ", true, policyInfo.getPolicyName(), null));
        options.append(getOption(" ", true, scheduleWindowInfo.getScheduleName(), null) + " ");

        // Unlike the other builders, the version check here comes from the caller's flag, and the
        // generation is placed before the window options.
        if (isIs652AndAbove) {
            options.append("  " + "-generation " + policyInfo.getAttributes().getGeneration() + " ");
        }

        options.append(getWindowOptions(scheduleWindowInfo));

        // need to adjust the time to UTC.
        if (46 == policyInfo.getAttributes().getPolicyType()) {
            // This offset comes from the shared AdjustTimeZone instance rather than from a
            // parameter.
            AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
            options.append(" -tzo " + adjustTimeZone.getOffset());
        }

        options.append(getOption(" -M ", true, serverName, null));

        return options.toString();
    }

    private static String getWindowOptions(ScheduleWindowInfo scheduleWindowInfo) {

        StringBuffer windows = new StringBuffer();
        if (scheduleWindowInfo.isInternal()) {
            windows.append(" -internal ");
        }

        // Start times and durations are parallel arrays, so durations needs at least as many
        // entries as startTimes. Two windows give "-0 3600 7200 -1 90000 3600 ".
        for (int i = 0; i < scheduleWindowInfo.getStartTimes().length; i++) {
            windows = windows.append("-" + i + " " + scheduleWindowInfo.getStartTimes()[i] + " "
                    + scheduleWindowInfo.getDurations()[i] + " ");
        }
        // trim drops the trailing space after the last window and the leading space of " -internal
        // ".
        return windows.toString().trim();
    }

}
