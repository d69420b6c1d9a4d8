/*
 * Builds the command line for bpplschedrep, which replaces a schedule's settings in a policy. The
 * two public builders share the same prefix: the quoted command path from getNbAdminCmdPath, then
 * the policy name and the schedule name. They differ only in the body. One uses buildOptions,
 * which joins the private helper fragments below; the other uses
 * BpplSchedCommandBuilder.getScheduleOptionsForModify. Both then add the time-zone offset and the
 * -M server. They add the policy generation only when isNBUVersion652OrHigher is true.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.shared.admin.Schedule;

public class BpplSchedRepCommandBuilder extends AbstractCommandBuilder {

    private final static String COMMAND_BPPLSCHEDREP = "bpplschedrep";

    public static String buildBpplSchedRepCommand(PolicyInfo policy, ScheduleInfo newSched,
            AdjustTimeZone adjustTimeZone, String serverName) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLSCHEDREP).append("\"")
                .append(getOption(" ", true, policy.getPolicyName(), null))
                .append(getOption(" ", true, newSched.getScheduleName(), null)).append(" ");

        cmdline.append(buildOptions(newSched));
        cmdline.append(" -tzo ").append(adjustTimeZone.getOffset());
        cmdline.append(getOption(" -M ", true, serverName, null));

        // The generation comes from the policy's current attributes, not from newSched, and is
        // added only for 6.5.2 or later.
        if (isNBUVersion652OrHigher()) {
            cmdline.append(" -generation ");
            cmdline.append(policy.getAttributes().getGeneration());
        }
        return cmdline.toString();
    }

    public static String buildBpplSchedRepCommandWithoutScheduleWindow(PolicyInfo policy, ScheduleInfo newSched,
            AdjustTimeZone adjustTimeZone, String serverName, boolean isInternal) {
        StringBuffer cmdline = new StringBuffer();
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLSCHEDREP).append("\"")
                .append(getOption(" ", true, policy.getPolicyName(), null))
                .append(getOption(" ", true, newSched.getScheduleName(), null)).append(" ");

        cmdline.append(BpplSchedCommandBuilder.getScheduleOptionsForModify(newSched, isInternal));
        cmdline.append(" -tzo ").append(adjustTimeZone.getOffset());
        cmdline.append(getOption(" -M ", true, serverName, null));

        if (isNBUVersion652OrHigher()) {
            cmdline.append(" -generation ");
            cmdline.append(policy.getAttributes().getGeneration());
        }

        return cmdline.toString();
    }

    /**
     * Builds the schedule options of the command line.
     */
    public static String buildOptions(ScheduleInfo newSched) {
        StringBuffer cmdline = new StringBuffer();
        // Start windows go first. getStartWindowOption does not check for null, so newSched must
        // supply a non-null array.
        cmdline.append(getStartWindowOption(newSched.getStartWindows()));

        cmdline.append(getOption(" -freq ", newSched.getFrequency()));

        cmdline.append(getOption(" -mpxmax ", newSched.getMaxMediaMultiplexing()));

        cmdline.append(getCopyCountOption(newSched.getCopyCount()));
        cmdline.append(getScheduleTypeOption(newSched.getScheduleType()));
        cmdline.append(getOption(" -cal ", newSched.isCalendarSelected()));
        // These seven flags are added every time as bare words with no values, whatever the
        // schedule holds.
        cmdline.append(" -ut ").append(" -ci ").append(" -ce ").append(" -cw ").append(" -cxw ").append(" -cd ").append(
                " -cxd ");
        // Type 1 asks the helper for the include form and type 2 for the exclude form; the same
        // pairing applies to the weekday options below.
        cmdline.append(getDayOfMonthOption((short) 1, newSched.getDaysOfMonth((short) 1)));
        cmdline.append(getDayOfMonthOption((short) 2, newSched.getDaysOfMonth((short) 2)));
        cmdline.append(getDayOfWeekOption((short) 1, newSched.getDaysOfWeek((short) 1)));
        cmdline.append(getDayOfWeekOption((short) 2, newSched.getDaysOfWeek((short) 2)));
        cmdline.append(getTimeOptionList(" -incl", newSched.getIncludeDates()));
        cmdline.append(getTimeOptionList(" -excl", newSched.getExcludeDates()));
        cmdline.append(getFailOnErrorOption(newSched.getFailOnError()));

        cmdline.append(getListOption(" -pool ", newSched.getVolumePools(), null));
        cmdline.append(getListOption(" -residence ", newSched.getStorageUnits(), null));
        // The residence flag goes through getOptionString, so the option gets the text "1" or "0"
        // rather than a boolean.
        cmdline.append(getOption(" -res_is_stl ", getOptionString(newSched.isResidenceSS())));
        cmdline.append(getListOption(" -sg ", newSched.getShareGroups(), null));

        cmdline.append(getRetentionLevelsOption(newSched.getRetentionLevels()));
        return cmdline.toString();
    }

    private static String getOptionString(boolean on) {
        return on ? "1" : "0";
    }

    /**
     * Joins the levels with commas, for example {3, 5} gives " -rl 3,5". A null or empty array
     * adds nothing.
     */
    private static String getRetentionLevelsOption(int[] val) {

        String str;
        if ((val != null) && (val.length > 0)) {
            StringBuffer opts = new StringBuffer(" -rl ");
            for (int i = 0; i < val.length; i++) {
                opts.append(val[i]).append(",");
            }
            // The loop ran at least once, so the last comma is always the trailing one added after
            // the final value.
            int lastComma = opts.lastIndexOf(",");
            opts.deleteCharAt(lastComma);
            str = opts.toString();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * val is used directly as an index into Schedule.scheduleTypes, so it must lie within that
     * array's bounds.
     */
    private static String getScheduleTypeOption(int val) {
        return " -st " + Schedule.scheduleTypes[val];
    }

    /**
     * Values follow the option separated by spaces, for example " -incl" with {100, 200} gives "
     * -incl 100 200". A null or empty array gives "".
     */
    private static String getTimeOptionList(String option, long[] val) {
        String str;
        if ((val != null) && (val.length > 0)) {
            StringBuffer opts = new StringBuffer(option);
            for (int i = 0; i < val.length; i++) {
                opts.append(" ").append(val[i]);
            }
            str = opts.toString();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Each flag becomes 1 or 0 and the flags are joined by commas, for example {true, false} gives
     * " -fail_on_error 1,0".
     */
    private static String getFailOnErrorOption(boolean[] val) {

        String str;

        if ((val != null) && (val.length > 0)) {

            StringBuffer opts = new StringBuffer(" -fail_on_error ");

            for (int i = 0; i < val.length; i++) {
                opts.append(val[i] ? "1," : "0,");
            }

            int lastComma = opts.lastIndexOf(",");
            opts.deleteCharAt(lastComma);

            str = opts.toString();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Type 1 selects -weekday and any other type selects -xweekday. Each entry adds its day, then
     * its week plus one, so a day of 2 with week 0 gives " -weekday 2 1".
     */
    private static String getDayOfWeekOption(short type, ScheduleInfo.DayOfWeek[] val) {
        String str;

        if ((val != null) && (val.length > 0)) {

            StringBuffer opts;

            if (type == 1) {
                opts = new StringBuffer(" -weekday");
            } else {
                opts = new StringBuffer(" -xweekday");
            }

            for (int i = 0; i < val.length; i++) {
                opts.append(" ").append(val[i].getDay()).append(" ").append(val[i].getWeek() + 1);
            }

            str = opts.toString();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Each window uses its array position as the option name, for example a first window with
     * start 3600 and duration 7200 gives " -0 3600 7200".
     */
    private static String getStartWindowOption(ScheduleInfo.StartWindow[] val) {

        StringBuffer opts = new StringBuffer();
        for (int i = 0; i < val.length; i++) {
            opts.append(" -").append(i).append(" ").append(val[i].getStartTime()).append(" ").append(
                    val[i].getDuration());
        }
        return opts.toString();
    }

    /**
     * Type 1 selects -dayomonth and any other type selects -xdayomonth. Indexes are zero-based and
     * are shifted by one, so {0, 14, 31} gives " -dayomonth 1 15 l".
     */
    private static String getDayOfMonthOption(short type, int[] val) {
        String str;

        if ((val != null) && (val.length > 0)) {

            StringBuffer opts;

            if (type == 1) {
                opts = new StringBuffer(" -dayomonth");
            } else {
                opts = new StringBuffer(" -xdayomonth");
            }

            for (int i = 0; i < val.length; i++) {
                // day index 31 stands for the last day of the month
                opts.append(" ").append((val[i] == 31) ? "l" : String.valueOf(val[i] + 1));
            }
            str = opts.toString();
        } else {
            str = "";
        }
        return str;
    }
}
