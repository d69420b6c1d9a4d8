/*
 * Builds bpplsched command lines as plain strings that add, delete or fetch schedules of a policy
 * on a given server. Every builder is static. Each one starts a fresh StringBuffer with the quoted
 * command path from getNbAdminCmdPath() and the policy name, then appends flags. For the
 * options-based add and for modify, getScheduleOptions and getScheduleOptionsForModify walk a
 * ScheduleInfo through a fixed chain of append helpers. Per-copy lists such as storage units,
 * pools, share groups, retention levels and fail-on-error are sized by the schedule's copy count.
 * Calendar flags come from one of two near-identical generators, picked by whether the policy is
 * internal.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.shared.admin.Schedule;
import vrts.shared.utilities.SharedUtil;

/**
 * The only fields are the two constants below, so calls share no state of their own. Quoting
 * depends on the inherited isPC() flag, which is passed to every getShellSafeString call.
 */
public class BpplSchedCommandBuilder extends AbstractCommandBuilder {
    private static final String COMMAND_BPPLSCHED = "bpplsched";
    /**
     * Written in a per-copy list for any copy whose value is missing: the source array is null,
     * shorter than the copy count, or holds null at that index.
     */
    public static final String NULL_POINTER = "*NULL*";

    /**
     *  Provides a command for adding a new schedule.
     */
    public static String buildAddScheduleCommand(PolicyInfo policy, String schedName, AdjustTimeZone adjustTimeZone,
            String serverName) {
        // Format:
        // bpplsched testsched1 -M <server> -generation 1 -add testsched4 -tzo 16
        StringBuffer cmdline = new StringBuffer(100);
        // The executable path is wrapped in double quotes so it stays one token even if it
        // contains spaces. The policy name goes through getShellSafeString before being appended.
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLSCHED).append("\" ")
                .append(SharedUtil.getShellSafeString(policy.getPolicyName(), isPC())).append(" -M ")
                .append(serverName);

        // Here -generation depends on the inherited version check. The delete builder always sends
        // it, and the options-based add trusts its caller's isIs652AndAbove flag instead.
        if (isNBUVersion652OrHigher()) {
            cmdline.append(" -generation ");
            cmdline.append(policy.getAttributes().getGeneration());
        }

        cmdline.append(" -add ");
        cmdline.append(SharedUtil.getShellSafeString(schedName, isPC()));
        cmdline.append(" -tzo ");
        // The offset comes from the AdjustTimeZone the caller passes. The options-based add
        // fetches AdjustTimeZone.getInstance() itself.
        cmdline.append(adjustTimeZone.getOffset());
        return cmdline.toString();
    }

    /**
     *  Provides a command for deleting schedules.
     */
    public static String buildDeleteScheduleCommand(PolicyInfo policy, ScheduleInfo[] scheds, String serverName) {
        // Format:
        // bpplsched testsched1 -M <server> -generation 1 -delete testsched5 -M <server>
        StringBuffer cmdline = new StringBuffer(100);
        // Append the given policy
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLSCHED).append("\" ")
                .append(SharedUtil.getShellSafeString(policy.getPolicyName(), isPC())).append(" -M ")
                .append(serverName).append(" -generation ")
                .append(policy.getAttributes().getGeneration());

        cmdline.append(" -delete ");
        // Each name is made shell safe and added with a leading space, so names after -delete are
        // space separated. An empty array leaves -delete with no names, and a null array throws
        // NullPointerException.
        for (int i = 0; i < scheds.length; i++) {
            cmdline.append(" ").append(SharedUtil.getShellSafeString(scheds[i].getScheduleName(), isPC()));
        }

        cmdline.append(" -M ").append(serverName);
        return cmdline.toString();
    }

    /**
     *  Provides a command for fetching an existing schedule.
     */
    public static String buildFetchScheduleCommand(PolicyInfo policy, String schedName, AdjustTimeZone adjustTimeZone,
            String serverName) {
        // Format:
        // bpplsched testsched1 -label testsched1 -l -tzo 16 -M <server>
        StringBuffer cmdline = new StringBuffer(100);
        // Unlike add and delete, fetch sends no -generation. It names the schedule with -label and
        // puts -tzo before -M.
        cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLSCHED).append("\" ")
                .append(SharedUtil.getShellSafeString(policy.getPolicyName(), isPC())).append(" -label ")
                .append(SharedUtil.getShellSafeString(schedName, isPC())).append(" -l ").append(" -tzo ")
                .append(adjustTimeZone.getOffset()).append(" -M ").append(serverName);
        return cmdline.toString();
    }

    /**
     * Adds " -internal " only for internal schedules. Its trailing space keeps the -type that
     * follows as a separate token.
     */
    private static void appendInternalPolicyOption(StringBuffer buffer, ScheduleInfo scheduleInfo) {
        if (scheduleInfo.isInternal()) {
            buffer.append(" -internal ");
        }
    }

    public static void appendScheduleTypeOption(StringBuffer buffer, ScheduleInfo scheduleInfo) {
        // The schedule type is used directly as an index into Schedule.scheduleTypes, so a value
        // outside that array throws ArrayIndexOutOfBoundsException. No leading space is written,
        // so this relies on the text before it ending in a space or being empty.
        buffer.append("-type " + Schedule.scheduleTypes[scheduleInfo.getScheduleType()]);
    }

    private static void appendSyntheticBackupOption(StringBuffer buffer, ScheduleInfo scheduleInfo) {

        // Like the two helpers after it, this writes a boolean as 1 or 0 after its flag.
        buffer.append(" -synthetic " + (scheduleInfo.isSyntheticBackupEnabled() ? "1" : "0"));
    }

    private static void appendChecksumValidationOption(StringBuffer buffer, ScheduleInfo scheduleInfo) {

        buffer.append(" -checksum_change_detection " + (scheduleInfo.isChecksumValidationEnabled() ? "1" : "0"));
    }

    private static void appendDiskOnlyBackupOption(StringBuffer buffer, ScheduleInfo scheduleInfo) {

        buffer.append(" -pfi_fast_recovery " + (scheduleInfo.isDiskOnlyBackupEnabled() ? "1" : "0"));
    }

    private static void appendRetentionLevelOption(StringBuffer buffer, ScheduleInfo scheduleInfo) {

        // Use the old -retlevel option if copy count is 0, otherwise -rl with one level per copy.
        if (scheduleInfo.getRetentionLevels() != null) {

            // A null retention array adds nothing. Otherwise the array must hold at least max(1,
            // copyCount) entries, or indexing throws.
            int copyCountValue = scheduleInfo.getCopyCount();

            // With copy count 0, one level is sent as -retlevel. Example: levels {1,3,5} and copy
            // count 2 give " -rl 1,3", while copy count 0 gives " -retlevel 1".
            if (copyCountValue == 0) {
                buffer.append(" -retlevel " + scheduleInfo.getRetentionLevels()[0]);
            } else {
                buffer.append(" -rl ");

                buffer.append(String.valueOf(scheduleInfo.getRetentionLevels()[0]));

                for (int i = 1; i < copyCountValue; i++) {
                    buffer.append(",");
                    buffer.append(String.valueOf(scheduleInfo.getRetentionLevels()[i]));
                }
            }
        }
    }

    /**
     * Never returns null: any missing entry becomes NULL_POINTER, so the caller can always pass
     * the result to getShellSafeString.
     */
    private static String getStringOptionFromArray(String[] array, int index) {
        // check if we are ready passed the last array element
        String option = null;
        if ((null != array) && (array.length > index)) {
            option = array[index];
        }

        if (null == option) {
            option = NULL_POINTER;
        }

        return option;
    }

    /**
     * Shared by storage units, pools and share groups so all three lists have the same length and
     * line up copy by copy.
     */
    private static void appendStringListOption(StringBuffer buffer, String[] list, boolean isPC,
            ScheduleInfo scheduleInfo) {
        // if copy count is one, then only copy count to 0 is filled (0 based)
        buffer.append(SharedUtil.getShellSafeString(getStringOptionFromArray(list, 0), isPC));

        int copyCountValue = scheduleInfo.getCopyCount();

        // Example: pools {"A"} with copy count 3 give A,*NULL*,*NULL*, each part after
        // getShellSafeString.
        if (copyCountValue > 1) {
            for (int i = 1; i < copyCountValue; i++) {
                buffer.append(",");
                buffer.append(SharedUtil.getShellSafeString(getStringOptionFromArray(list, i), isPC));
            }
        }
    }

    private static void appendVolumePoolOption(StringBuffer buffer, boolean isPC, ScheduleInfo scheduleInfo) {

        buffer.append(" -pool ");
        appendStringListOption(buffer, scheduleInfo.getVolumePools(), isPC, scheduleInfo);

    }

    private static void appendShareGroupOption(StringBuffer buffer, boolean isPC, ScheduleInfo scheduleInfo) {

        buffer.append(" -sg ");
        appendStringListOption(buffer, scheduleInfo.getShareGroups(), isPC, scheduleInfo);
    }

    private static void appendFailOnErrorOption(StringBuffer buffer, ScheduleInfo scheduleInfo) {

        // Only appended when there is more than one copy
        int copyCountValue = scheduleInfo.getCopyCount();
        // The flag is left out for one or zero copies. With more copies, getFailOnError() must be
        // non-null and hold at least copyCount entries.
        if (copyCountValue > 1) {

            buffer.append(" -fail_on_error ");

            // Example: fail-on-error {true,false} with copy count 2 append " -fail_on_error 1,0".
            buffer.append(getOptionString(scheduleInfo.getFailOnError()[0]));

            for (int i = 1; i < copyCountValue; i++) {
                buffer.append(",");
                buffer.append(getOptionString(scheduleInfo.getFailOnError()[i]));
            }
        }

    }

    private static String getOptionString(boolean on) {
        return on ? "1" : "0";
    }

    private static void appendResidenceIsSSOption(StringBuffer buffer, ScheduleInfo scheduleInfo) {
        buffer.append(" -res_is_stl " + getOptionString(scheduleInfo.isResidenceSS()));
    }

    private static void appendMPXOption(StringBuffer buffer, ScheduleInfo scheduleInfo) {
        // Set the MPX option only when there is no rule or the rule
        // allows it for this schedule type.
        if (scheduleInfo.getRule() == null
                || scheduleInfo.getRule().isMaxMPXAllowed(scheduleInfo.getScheduleType())) {
            buffer.append(" -mpxmax " + scheduleInfo.getMaxMediaMultiplexing());
        }
    }

    private static void appendStagePriorityOption(StringBuffer buffer) {
        // not implemented
    }

    /**
     * Builds the schedule options for an add. The call order here is the order flags appear on the
     * command line. Internal schedules skip frequency and get the calendar block with no rule
     * check; other schedules may get -freq and rule-gated calendar flags. Both paths pass isAdd
     * true, so no -c* clear flags are emitted.
     */
    public static String getScheduleOptions(ScheduleInfo scheduleInfo, boolean isInternal) {
        StringBuffer buffer = new StringBuffer();

        appendInternalPolicyOption(buffer, scheduleInfo);
        appendScheduleTypeOption(buffer, scheduleInfo);
        appendSyntheticBackupOption(buffer, scheduleInfo);
        appendChecksumValidationOption(buffer, scheduleInfo);
        appendDiskOnlyBackupOption(buffer, scheduleInfo);
        // For adds, -number_copies is written only for a positive copy count.
        appendCopyCountOption(buffer, scheduleInfo);
        appendRetentionLevelOption(buffer, scheduleInfo);
        if (isInternal) {
            buffer.append("");
        } else {
            buffer.append(getFrequencyOption(scheduleInfo));
        }

        appendStorageUnitOption(buffer, isPC(), scheduleInfo);
        appendVolumePoolOption(buffer, isPC(), scheduleInfo);
        appendShareGroupOption(buffer, isPC(), scheduleInfo);
        appendFailOnErrorOption(buffer, scheduleInfo);
        appendResidenceIsSSOption(buffer, scheduleInfo);
        appendMPXOption(buffer, scheduleInfo);
        if (isInternal) {
            buffer.append(getCalendarOptionsForInternalPolicy(scheduleInfo, true));
        } else {
            buffer.append(getCalendarOptions(scheduleInfo, true));
        }

        appendStagePriorityOption(buffer);

        appendAlternateReadServerOption(buffer);
        return buffer.toString();
    }

    /**
     * Same chain as getScheduleOptions, with three differences for modify. -number_copies is
     * always sent, even for 0. Frequency is also skipped when the schedule type is known to
     * DeploymentConstants.Schedule. The calendar generators get isAdd false, so the -c* clear
     * flags come first.
     */
    public static String getScheduleOptionsForModify(ScheduleInfo scheduleInfo, boolean isInternal) {
        StringBuffer buffer = new StringBuffer();

        appendInternalPolicyOption(buffer, scheduleInfo);
        appendScheduleTypeOption(buffer, scheduleInfo);
        appendSyntheticBackupOption(buffer, scheduleInfo);
        appendChecksumValidationOption(buffer, scheduleInfo);
        appendDiskOnlyBackupOption(buffer, scheduleInfo);
        // copy count is meant to be the total number of copies and not -1 (as -copy is)
        buffer.append(" -number_copies " + scheduleInfo.getCopyCount());
        appendRetentionLevelOption(buffer, scheduleInfo);
        if (!isInternal) {
            // A non-null lookup result for this schedule type suppresses -freq. Only types without
            // an entry send a frequency.
            if (DeploymentConstants.Schedule.getSchedule(scheduleInfo.getScheduleType()) == null) {
                buffer.append(getFrequencyOption(scheduleInfo));
            } else {
                buffer.append("");
            }
        } else {
            buffer.append("");
        }

        appendStorageUnitOption(buffer, isPC(), scheduleInfo);
        appendVolumePoolOption(buffer, isPC(), scheduleInfo);
        appendShareGroupOption(buffer, isPC(), scheduleInfo);
        appendFailOnErrorOption(buffer, scheduleInfo);
        appendResidenceIsSSOption(buffer, scheduleInfo);
        appendMPXOption(buffer, scheduleInfo);
        if (isInternal) {
            buffer.append(getCalendarOptionsForInternalPolicy(scheduleInfo, false));
        } else {
            buffer.append(getCalendarOptions(scheduleInfo, false));
        }
        appendStagePriorityOption(buffer);
        appendAlternateReadServerOption(buffer);
        return buffer.toString();
    }

    private static void appendCopyCountOption(StringBuffer buffer, ScheduleInfo scheduleInfo) {

        // Example: copy count 2 appends " -number_copies 2", while 0 appends nothing.
        if (scheduleInfo.getCopyCount() > 0) {
            // the total copy count is passed as -number_copies
            buffer.append(" -number_copies " + scheduleInfo.getCopyCount());
        }
    }

    private static void appendStorageUnitOption(StringBuffer buffer, boolean isPC, ScheduleInfo scheduleInfo) {
        // The storage unit list is written under -residence and sized by copy count like the pool
        // and share group lists.
        buffer.append(" -residence ");
        appendStringListOption(buffer, scheduleInfo.getStorageUnits(), isPC, scheduleInfo);
    }

    /**
     * Full add command with all schedule options. The schedule options go between the -add name
     * and -tzo. The time zone offset comes from the shared AdjustTimeZone instance, not from a
     * parameter.
     */
    public static String buildAddScheduleCommand(ScheduleInfo scheduleInfo, PolicyInfo policyInfo,
            boolean isIs652AndAbove, String serverName, boolean isInternal) {
        // Format:
        // bpplsched testsched1 -M <server> -generation 1 -add testsched4 <schedule options> -tzo 16
        AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
        StringBuffer options = new StringBuffer();
        options.append("\"");
        options.append(getNbAdminCmdPath());
        options.append(COMMAND_BPPLSCHED).append("\" ");
        options.append(getClassNameOption(policyInfo));
        options.append(" -M ").append(serverName);
        if (isIs652AndAbove) {
            // The trailing space here and after the schedule name leaves the option string, which
            // may start with -type and no space, as a separate token.
            options.append(" -generation " + policyInfo.getAttributes().getGeneration() + " ");
        }
        options.append(" -add " + SharedUtil.getShellSafeString(scheduleInfo.getScheduleName(), isPC()) + " ");

        options.append(getScheduleOptions(scheduleInfo, isInternal));

        options.append(" -tzo " + adjustTimeZone.getOffset());

        return options.toString();
    }

    private static String getClassNameOption(PolicyInfo policyInfo) {
        // The leading space separates the name from the quoted command path before it.
        return " " + SharedUtil.getShellSafeString(policyInfo.getPolicyName(), isPC());
    }

    private static void appendAlternateReadServerOption(StringBuffer buffer) {
        // not implemented
    }

    private static String getFrequencyOption(ScheduleInfo scheduleInfo) {
        String option = "";
        // SLP schedules never get a frequency flag.
        if (!scheduleInfo.isSLPScheduleInfo()) {
            // Sessions that run after each backup send a frequency of 0.
            if (scheduleInfo.isAfterEachBackupSession()) {
                option = " -freq 0";
            } else if (scheduleInfo.getCalendar() <= 0 || scheduleInfo.getRule() == null
                    || !scheduleInfo.getRule().calendarEditable) {

                // Example: calendar 0 or a rule without editable calendar sends " -freq " plus the
                // frequency. A positive calendar with an editable rule sends nothing, because that
                // schedule is driven by the calendar flags.
                option = " -freq " + scheduleInfo.getFrequency();
            }
        }
        return option;
    }

    private static String getCalendarOptions(ScheduleInfo scheduleInfo, boolean isAdd) {
        final String LIST_DELIMITER = " ";

        StringBuffer buffer = new StringBuffer();

        // The whole calendar block depends on the rule having an editable calendar. Otherwise an
        // empty string is returned, and a non-internal schedule sends no calendar flags, not even
        // -ut.
        if (scheduleInfo.getRule() != null && scheduleInfo.getRule().calendarEditable) {
            buffer.append(" -ut");
            // For modify, the six clear flags come before whatever getClearOption() supplies,
            // followed by the new calendar values.
            if (!isAdd) {
                buffer.append(" -ci ");
                buffer.append(" -ce ");
                buffer.append(" -cw ");
                buffer.append(" -cxw ");
                buffer.append(" -cd ");
                buffer.append(" -cxd ");
            }
            buffer.append(scheduleInfo.getClearOption());
            // Include dates are sent only with a positive calendar. With calendar 0 or below, "
            // -cal 0" is written and any include dates are ignored.
            if (scheduleInfo.getCalendar() > 0) {
                buffer.append(" -cal ");
                buffer.append(scheduleInfo.getCalendar());
                if ((scheduleInfo.getIncludeDates() != null) && (scheduleInfo.getIncludeDates().length > 0)) {
                    buffer.append(" -incl");
                    int count = scheduleInfo.getIncludeDates().length;
                    for (int i = 0; i < count; i++) {
                        buffer.append(LIST_DELIMITER + scheduleInfo.getIncludeDates()[i]);
                    }
                }
            } else {
                buffer.append(" -cal 0");

            }

            // Exclude dates are sent whatever the calendar value, space separated after -excl.
            if ((scheduleInfo.getExcludeDates() != null) && (scheduleInfo.getExcludeDates().length > 0)) {
                buffer.append(" -excl");
                int count = scheduleInfo.getExcludeDates().length;
                for (int i = 0; i < count; i++) {
                    buffer.append(LIST_DELIMITER + scheduleInfo.getExcludeDates()[i]);
                }
            }

            // (short) 1 selects the run-on days, (short) 2 the excluded days
            if ((scheduleInfo.getDaysOfWeek((short) 1) != null)
                    && (scheduleInfo.getDaysOfWeek((short) 1).length > 0)) {
                // Each run-on day entry adds two numbers: the day index as stored, then the week
                // index plus one. Example: day 2, week 0 adds " 2 1".
                buffer.append(" -weekday");
                int count = scheduleInfo.getDaysOfWeek((short) 1).length;
                for (int i = 0; i < count; i++) {
                    ScheduleInfo.DayOfWeek dayOfWeek = scheduleInfo.getDaysOfWeek((short) 1)[i];
                    buffer.append(getDaysOfWeekDayParameter(dayOfWeek));
                    buffer.append(getDaysOfWeekWeekParameter(dayOfWeek));
                }
            }

            if ((scheduleInfo.getDaysOfWeek((short) 2) != null)
                    && (scheduleInfo.getDaysOfWeek((short) 2).length > 0)) {
                // Excluded weekdays use the same day-then-week pair as -weekday.
                buffer.append(" -xweekday");
                int count = scheduleInfo.getDaysOfWeek((short) 2).length;
                for (int i = 0; i < count; i++) {
                    ScheduleInfo.DayOfWeek dayOfWeek = scheduleInfo.getDaysOfWeek((short) 2)[i];
                    buffer.append(getDaysOfWeekDayParameter(dayOfWeek));
                    buffer.append(getDaysOfWeekWeekParameter(dayOfWeek));
                }
            }

            if ((scheduleInfo.getDaysOfMonth((short) 1) != null)
                    && (scheduleInfo.getDaysOfMonth((short) 1).length > 0)) {
                // Each entry goes through getDaysOfMonthParameter, so stored values are shifted by
                // one except the last-day marker.
                buffer.append(" -dayomonth");
                int count = scheduleInfo.getDaysOfMonth((short) 1).length;
                for (int i = 0; i < count; i++) {
                    buffer.append(getDaysOfMonthParameter(
                            scheduleInfo.getDaysOfMonth((short) 1)[i]));

                }
            }

            if ((scheduleInfo.getDaysOfMonth((short) 2) != null)
                    && (scheduleInfo.getDaysOfMonth((short) 2).length > 0)) {
                // Excluded month days use the same encoding as -dayomonth.
                buffer.append(" -xdayomonth");
                int count = scheduleInfo.getDaysOfMonth((short) 2).length;
                for (int i = 0; i < count; i++) {
                    buffer.append(getDaysOfMonthParameter(
                            scheduleInfo.getDaysOfMonth((short) 2)[i]));

                }
            }
        }

        return buffer.toString();
    }

    /**
     * Same output as getCalendarOptions, but with no check on the rule. Internal schedules always
     * get -ut, the -cal value and any date and day lists present.
     */
    private static String getCalendarOptionsForInternalPolicy(ScheduleInfo scheduleInfo, boolean isAdd) {
        final String LIST_DELIMITER = " ";

        StringBuffer buffer = new StringBuffer();
        buffer.append(" -ut");
        if (!isAdd) {
            buffer.append(" -ci ");
            buffer.append(" -ce ");
            buffer.append(" -cw ");
            buffer.append(" -cxw ");
            buffer.append(" -cd ");
            buffer.append(" -cxd ");
        }
        buffer.append(scheduleInfo.getClearOption());
        // As in the non-internal path, include dates are written only when the calendar value is
        // positive.
        if (scheduleInfo.getCalendar() > 0) {
            buffer.append(" -cal ");
            buffer.append(scheduleInfo.getCalendar());
            if ((scheduleInfo.getIncludeDates() != null) && (scheduleInfo.getIncludeDates().length > 0)) {
                buffer.append(" -incl");
                int count = scheduleInfo.getIncludeDates().length;
                for (int i = 0; i < count; i++) {
                    buffer.append(LIST_DELIMITER + scheduleInfo.getIncludeDates()[i]);
                }
            }
        } else {
            buffer.append(" -cal 0");
        }

        // Exclude dates are written for any calendar value.
        if ((scheduleInfo.getExcludeDates() != null) && (scheduleInfo.getExcludeDates().length > 0)) {
            buffer.append(" -excl");
            int count = scheduleInfo.getExcludeDates().length;
            for (int i = 0; i < count; i++) {
                buffer.append(LIST_DELIMITER + scheduleInfo.getExcludeDates()[i]);
            }
        }

        // (short) 1 selects the run-on days, (short) 2 the excluded days
        if ((scheduleInfo.getDaysOfWeek((short) 1) != null)
                && (scheduleInfo.getDaysOfWeek((short) 1).length > 0)) {
            // Each entry is a day index followed by its week index plus one.
            buffer.append(" -weekday");
            int count = scheduleInfo.getDaysOfWeek((short) 1).length;
            for (int i = 0; i < count; i++) {
                ScheduleInfo.DayOfWeek dayOfWeek = scheduleInfo.getDaysOfWeek((short) 1)[i];
                buffer.append(getDaysOfWeekDayParameter(dayOfWeek));
                buffer.append(getDaysOfWeekWeekParameter(dayOfWeek));
            }
        }

        if ((scheduleInfo.getDaysOfWeek((short) 2) != null)
                && (scheduleInfo.getDaysOfWeek((short) 2).length > 0)) {
            buffer.append(" -xweekday");
            int count = scheduleInfo.getDaysOfWeek((short) 2).length;
            for (int i = 0; i < count; i++) {
                ScheduleInfo.DayOfWeek dayOfWeek = scheduleInfo.getDaysOfWeek((short) 2)[i];
                buffer.append(getDaysOfWeekDayParameter(dayOfWeek));
                buffer.append(getDaysOfWeekWeekParameter(dayOfWeek));
            }
        }

        if ((scheduleInfo.getDaysOfMonth((short) 1) != null)
                && (scheduleInfo.getDaysOfMonth((short) 1).length > 0)) {
            // Month days use the shifted encoding of getDaysOfMonthParameter.
            buffer.append(" -dayomonth");
            int count = scheduleInfo.getDaysOfMonth((short) 1).length;
            for (int i = 0; i < count; i++) {
                buffer.append(getDaysOfMonthParameter(
                        scheduleInfo.getDaysOfMonth((short) 1)[i]));

            }
        }

        if ((scheduleInfo.getDaysOfMonth((short) 2) != null)
                && (scheduleInfo.getDaysOfMonth((short) 2).length > 0)) {
            buffer.append(" -xdayomonth");
            int count = scheduleInfo.getDaysOfMonth((short) 2).length;
            for (int i = 0; i < count; i++) {
                buffer.append(getDaysOfMonthParameter(
                        scheduleInfo.getDaysOfMonth((short) 2)[i]));

            }
        }

        return buffer.toString();
    }

    private static String getDaysOfWeekWeekParameter(ScheduleInfo.DayOfWeek dayOfWeek) {
        // Week indexes are stored from 0 but written from 1. Example: stored week 3 is sent as "
        // 4".
        return " " + String.valueOf(extractWeekIndex(dayOfWeek) + 1);
    }

    private static String getDaysOfWeekDayParameter(ScheduleInfo.DayOfWeek dayOfWeek) {
        // The day index is written unchanged, with a leading space.
        return " " + extractDayIndex(dayOfWeek);
    }

    /*
     * Correct day index, starting from 0, must be generated by this routine for
     * getDaysOfWeek() reference.
     */
    private static byte extractDayIndex(ScheduleInfo.DayOfWeek dayWeekValue) {
        System.out.println("***");
        System.out.println("***" + dayWeekValue.getDay());

        // The value is narrowed to byte, so only values within the byte range come out unchanged.
        return (byte) dayWeekValue.getDay();

    }

    private static byte extractWeekIndex(ScheduleInfo.DayOfWeek dayWeekValue) {
        // Narrowed to byte like the day index, then shifted by one in getDaysOfWeekWeekParameter.
        return (byte) dayWeekValue.getWeek();
    }

    /*
     * Correct day index, starting from 0, must be generated by this routine for
     * getDaysInMonth() reference. Character 'l' means last day for a specific
     * month
     */
    private static String getDaysOfMonthParameter(int dayOfMonth) {
        // Example: stored 0 is sent as " 1" and stored 30 as " 31". Stored 31 is sent as " l"
        // instead of 32.
        return " " + ((dayOfMonth == 31) ? "l" : String.valueOf(dayOfMonth + 1));
    }

}
