package vrts.shared.utilities;

import java.util.TimeZone;

/**
 * The time zone the console shows times in (the local zone unless set) and its offset from UTC.
 */
public final class AdjustTimeZone {

    private static final AdjustTimeZone INSTANCE = new AdjustTimeZone();

    private volatile TimeZone timeZone = TimeZone.getDefault();

    private AdjustTimeZone() {
    }

    public static AdjustTimeZone getInstance() {
        return INSTANCE;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone zone) {
        timeZone = zone == null ? TimeZone.getDefault() : zone;
    }

    /**
     * The offset sent to the server with the -tzo option: minutes west of UTC now (300 for US
     * Eastern standard time).
     */
    public int getOffset() {
        return -timeZone.getOffset(System.currentTimeMillis()) / 60000;
    }
}
