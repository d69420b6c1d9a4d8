/*
 * Assembles the quoted bpplschedrep command line that replaces a policy schedule's settings on a
 * given master server. Both public builders share the same prefix (command path, policy name,
 * schedule name) and the same suffix (time zone offset, -M server, and -generation when the
 * inherited version check passes). They differ only in the middle: one uses buildOptions, the
 * other delegates to BpplSchedCommandBuilder. buildOptions chains the private formatters. The
 * array formatters that test for null return an empty string for a null or empty array, so their
 * flag is left out entirely.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.shared.admin.Schedule;
import vrts.common.utilities.AdjustTimeZone;

public class BpplSchedRepCommandBuilder extends AbstractCommandBuilder{

    private static final String COMMAND_BPPLSCHEDREP = "bpplschedrep";
    /**
     * Returns the bpplschedrep command to modify the schedule for a given policy.
     * @param policy
     * @param newSched - the schedule with new setings.
     * @param adjustTimeZone
     * @param serverName
     * @return the bpplschedrep command string for modify a given schedule
     */
    public static String buildBpplSchedRepCommand(PolicyInfo policy,
                                                ScheduleInfo newSched, AdjustTimeZone adjustTimeZone,
                                                String serverName){
        // The capacity of 200 only presizes the buffer; a longer command still grows it.
        StringBuffer cmdline = new StringBuffer(200);
        
        // The command path and name sit inside one pair of double quotes, so a path containing
        // spaces stays a single token. Policy then schedule name follow as positional arguments,
        // and the trailing space separates them from the first option.
        cmdline.append("\"")
               .append(getNbAdminCmdPath())
               .append(COMMAND_BPPLSCHEDREP).append("\"")
               .append(getOption(" ", true, policy.getPolicyName(), null))
               .append(getOption(" ", true, newSched.getScheduleName(), null))
               .append(" ");
        cmdline.append(buildOptions(newSched));

        cmdline.append(" -tzo ").append(adjustTimeZone.getOffset())
               .append(" -M ").append(serverName);
        // The generation is appended only when the inherited version check passes, and it is read
        // from the policy's attributes, not from the schedule.
        if (isNBUVersion652OrHigher())
        {
           cmdline.append(" -generation ");
           cmdline.append(policy.getAttributes().getGeneration());
        }
        return cmdline.toString();
    }

    /**
     * Same prefix and suffix as buildBpplSchedRepCommand, but the schedule options come from
     * BpplSchedCommandBuilder.getScheduleOptionsForModify, which receives isInternal, instead of
     * from buildOptions.
     */
    public static String buildBpplSchedRepCommandWithoutScheduleWindow(PolicyInfo policy,
                                                ScheduleInfo newSched, AdjustTimeZone adjustTimeZone,
                                                String serverName, boolean isInternal){
        StringBuffer cmdline = new StringBuffer();
        
        cmdline.append("\"")
               .append(getNbAdminCmdPath())
               .append(COMMAND_BPPLSCHEDREP).append("\"")
               .append(getOption(" ", true, policy.getPolicyName(), null))
               .append(getOption(" ", true, newSched.getScheduleName(), null))
               .append(" ");
        cmdline.append(
                BpplSchedCommandBuilder.getScheduleOptionsForModify(
                                        newSched,isInternal));

        cmdline.append(" -tzo ").append(adjustTimeZone.getOffset())
               .append(" -M ").append(serverName);
        if (isNBUVersion652OrHigher())
        {
           cmdline.append(" -generation ");
           cmdline.append(policy.getAttributes().getGeneration());
        }
        return cmdline.toString();
    }

    /**
     * Concatenates option fragments in a fixed order. Each fragment carries its own leading space,
     * so an empty fragment drops out without leaving a doubled separator.
     */
    public static String buildOptions(ScheduleInfo newSched){
        StringBuffer cmdline = new StringBuffer();
        cmdline.append(getStartWindowOption(newSched.getStartWindows()));
        cmdline.append(getOption(" -freq ", newSched.getFrequency()));
        cmdline.append(getOption(" -mpxmax ", newSched.getMaxMediaMultiplexing()));
        cmdline.append(getCopyCountOption(newSched.getCopyCount()));
        cmdline.append(getScheduleTypeOption(newSched.getScheduleType()));
        cmdline.append(getOption(" -cal ", newSched.isCalendarSelected()));
        // These seven flags are emitted on every call regardless of the schedule's contents,
        // always ahead of the day and date lists.
        cmdline.append(" -ut ")
               .append(" -ci ")
               .append(" -ce ")
               .append(" -cw ")
               .append(" -cxw ")
               .append(" -cd ")
               .append(" -cxd ");
        // type 1 = include, type 2 = exclude
        cmdline.append(getDayOfMonthOption((short) 1, newSched.getDaysOfMonth((short) 1)));
        cmdline.append(getDayOfMonthOption((short) 2, newSched.getDaysOfMonth((short) 2)));
        cmdline.append(getDayOfWeekOption((short) 1, newSched.getDaysOfWeek((short) 1)));
        cmdline.append(getDayOfWeekOption((short) 2, newSched.getDaysOfWeek((short) 2)));
        cmdline.append(getTimeOptionList(" -incl", newSched.getIncludeDates()));
        cmdline.append(getTimeOptionList(" -excl", newSched.getExcludeDates()));
        cmdline.append(getFailOnErrorOption(newSched.getFailOnError()));
        cmdline.append(getListOption(" -pool ", newSched.getVolumePools(), null));
        cmdline.append(getListOption(" -residence ", newSched.getStorageUnits(), null));
        // The boolean is turned into "1" or "0" first and then passed to the string form of
        // getOption.
        cmdline.append(getOption(" -res_is_stl ", getOptionString(newSched.isResidenceSS())));

        cmdline.append(getListOption(" -sg ", newSched.getShareGroups(), null));
        cmdline.append(getRetentionLevelsOption(newSched.getRetentionLevels()));


        return cmdline.toString();
    }
    /**
     * convert a boolean value to the expected command line bpplschedrep format.
     */
    private static String getOptionString(boolean on){
        return on?"1":"0";
    }

    /**
     * Joins the levels with commas after a single " -rl " flag; e.g. {1, 3} gives " -rl 1,3". A
     * null or empty array yields "", so the flag is omitted.
     */
    private static String getRetentionLevelsOption(int []val){
        String str;
        if(val==null || val.length<=0){
            str="";
        }else{
            StringBuffer opts = new StringBuffer(" -rl ");
            for(int i=0; i<val.length; i++){
                opts.append(val[i]).append(",");
            }
            //delete the last ','
            int lastComma = opts.lastIndexOf(",");
            opts.deleteCharAt(lastComma);
            str=opts.toString();
        }
        return str;
    }
    private static String getScheduleTypeOption(int val){
        // val is used as an index into Schedule.scheduleTypes, so it must lie within that array's
        // bounds or an ArrayIndexOutOfBoundsException is thrown.
        return " -st "+Schedule.scheduleTypes[val];
    }

    /**
     * Unlike the comma lists, values here are space-separated after the flag; e.g. " -incl" with
     * {100, 200} gives " -incl 100 200".
     */
    private static String getTimeOptionList(String option, long []val){
        String str;
        if(val==null || val.length<=0){
            str="";
        }else{
            StringBuffer opts = new StringBuffer(option);
            for(int i=0; i<val.length; i++){
                opts.append(" ").append(val[i]);
            }
            str=opts.toString();
        }
        return str;
    }

    /**
     * Writes each flag as 1 or 0 in array order; e.g. {true, false} gives " -fail_on_error 1,0".
     * The trailing comma is trimmed as for retention levels.
     */
    private static String getFailOnErrorOption(boolean []val){
        String str;
        if(val==null || val.length<=0){
            str="";
        }else{
            StringBuffer opts = new StringBuffer(" -fail_on_error ");
            for(int i=0; i<val.length; i++){
                opts.append(val[i]?"1,":"0,");
            }
            int lastComma = opts.lastIndexOf(",");
            opts.deleteCharAt(lastComma);
            str=opts.toString();
        }
        return str;
    }

    /**
     * Type 1 selects -weekday and any other type selects -xweekday. Each entry adds a day then a
     * week with the stored week raised by one, so day 2 in week 0 becomes " 2 1".
     */
    private static String getDayOfWeekOption(short type, ScheduleInfo.DayOfWeek []val){
        String str;
        if(val==null || val.length<=0){
            str="";
        }else{
            StringBuffer opts;
            if(type==1){
                opts = new StringBuffer(" -weekday");
            }else{
                opts = new StringBuffer(" -xweekday");
            }
            for(int i=0; i<val.length; i++){
                opts.append(" ").append(val[i].getDay()).append(" ").append(val[i].getWeek()+1);
            }
            str=opts.toString();
        }
        return str;
    }

    /**
     * Each window is written under its array index, so an empty array yields "" and two windows
     * give " -0 s0 d0 -1 s1 d1".
     */
    private static String getStartWindowOption(ScheduleInfo.StartWindow [] val){
        //format: -<index> <start time> <duration>
        StringBuffer opts = new StringBuffer();
        for(int i=0; i<val.length; i++){
            opts.append(" -").append(i).append(" ")
                .append(val[i].getStartTime()) //the start time
                .append(" ").append(val[i].getDuration());//the window duration
        }
        return opts.toString();
    }

    /**
     * get the day option in the format, e.g.,
     * " -dayomonth 3 5"
     */
    private static String getDayOfMonthOption(short type, int[] val){
        String str;
        if(val==null || val.length<=0){
            str="";
        }else{
            StringBuffer opts;
            // Type 1 selects -dayomonth and any other type selects -xdayomonth.
            if(type==1){
                opts = new StringBuffer(" -dayomonth");
            }else{
                opts = new StringBuffer(" -xdayomonth");
            }
            for(int i=0; i<val.length; i++){
                // Each stored value is raised by one before output, except 31, which is written as
                // the letter "l"; e.g. {0, 4, 31} gives " 1 5 l".
                opts.append(" ").append((val[i]==31)?"l":String.valueOf(val[i]+1));
            }
            str=opts.toString();
        }
        return str;
    }

}
