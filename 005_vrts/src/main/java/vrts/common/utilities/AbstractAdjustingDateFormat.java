package vrts.common.utilities;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A date format that shows times in the console's chosen time zone (AdjustTimeZone). Subclasses
 * supply the pattern through getNewFormatter; an optional listener hears when the zone changed.
 */
public abstract class AbstractAdjustingDateFormat extends DateFormat {

    private final TimeZoneListener timeZoneListener;
    private TimeZone lastZone;

    public AbstractAdjustingDateFormat() {
        this(null);
    }

    public AbstractAdjustingDateFormat(TimeZoneListener timeZoneListener) {
        this.timeZoneListener = timeZoneListener;
        setCalendar(java.util.Calendar.getInstance());
        setNumberFormat(java.text.NumberFormat.getInstance());
    }

    /**
     * Gives a new formatter of the wanted pattern; its time zone is set on each use.
     */
    protected abstract SimpleDateFormat getNewFormatter();

    /**
     * Gives a formatter in the console's current zone; the listener is told when that zone
     * differs from the one of the last use.
     */
    private SimpleDateFormat adjustedFormatter() {
        TimeZone zone = AdjustTimeZone.getInstance().getTimeZone();
        TimeZone previous = lastZone;
        lastZone = zone;
        if (timeZoneListener != null && previous != null && !previous.hasSameRules(zone)) {
            timeZoneListener.timeZoneChanged(zone);
        }
        SimpleDateFormat formatter = getNewFormatter();
        formatter.setTimeZone(zone);
        return formatter;
    }

    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        return adjustedFormatter().format(date, toAppendTo, fieldPosition);
    }

    public Date parse(String source, ParsePosition pos) {
        return adjustedFormatter().parse(source, pos);
    }
}
