package vrts.shared.admin;

import java.util.Date;

/**
 * A schedule calendar: include and exclude rules by day of week (per week of the month), by
 * day of month and by specific date. The type argument selects the include or the exclude
 * rules. Also holds the schedule type names the policy commands take.
 */
public abstract class Schedule {

    /** The -st values of the policy schedule commands, indexed by schedule type code. */
    public static final String[] scheduleTypes = {"FULL", "INCR", "UBAK", "UARC", "CINC", "TLOG", "precheck", "stage", "install"};

    public abstract boolean AddDayOfWeek(short type, byte day, byte week);

    public abstract boolean GetDayOfWeek(short type, byte day, byte week);

    public abstract boolean ClearDayOfWeekList(short type);

    public abstract boolean IsDayOfWeekEnabled(short type);

    public abstract boolean AddDateOfMonth(short type, short day);

    public abstract boolean GetDateOfMonth(short type, short day);

    public abstract boolean ClearDateOfMonthList(short type);

    public abstract short GetDateOfMonthCount(short type);

    public abstract boolean AddSpecificDate(short type, Date date);

    public abstract Date GetSpecificDate(short type, long index);

    public abstract boolean ClearSpecificDateList(short type);

    public abstract long GetSpecificDatesCount(short type);
}
