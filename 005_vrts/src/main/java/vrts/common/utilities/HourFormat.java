package vrts.common.utilities;

/**
 * Formats a number of seconds as hours:minutes:seconds (e.g. 3725 gives "01:02:05"); hours are
 * not limited to 24. formatMultiDayTime() shows whole days separately.
 */
public class HourFormat {

    private static final HourFormat INSTANCE = new HourFormat();

    protected HourFormat() {
    }

    /** The shared instance. */
    public static HourFormat getHourInstance() {
        return INSTANCE;
    }

    /** Seconds as hh:mm:ss; a negative value gets a leading minus sign. */
    public String format(long seconds) {
        StringBuilder sb = new StringBuilder();
        if (seconds < 0) {
            sb.append('-');
            seconds = -seconds;
        }
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        pad(sb, h).append(':');
        pad(sb, m).append(':');
        pad(sb, s);
        return sb.toString();
    }

    /** Seconds as "d hh:mm:ss" when at least one day, else as hh:mm:ss. */
    public String formatMultiDayTime(long seconds) {
        if (seconds < 86400) {
            return format(seconds);
        }
        return (seconds / 86400) + " " + format(seconds % 86400);
    }

    private static StringBuilder pad(StringBuilder sb, long v) {
        if (v < 10) {
            sb.append('0');
        }
        return sb.append(v);
    }
}
