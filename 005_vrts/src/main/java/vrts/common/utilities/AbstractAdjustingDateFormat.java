package vrts.common.utilities;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date format that shows times in the console's chosen time zone (AdjustTimeZone). Subclasses
 * supply the pattern through getNewFormatter.
 */
public abstract class AbstractAdjustingDateFormat extends DateFormat {

    private final TimeZoneListener timeZoneListener;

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
     * Gives the listener this format was made with, or null.
     */
    protected TimeZoneListener getTimeZoneListener() {
        return timeZoneListener;
    }

    private SimpleDateFormat adjustedFormatter() {
        SimpleDateFormat formatter = getNewFormatter();
        formatter.setTimeZone(AdjustTimeZone.getInstance().getTimeZone());
        return formatter;
    }

    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        return adjustedFormatter().format(date, toAppendTo, fieldPosition);
    }

    public Date parse(String source, ParsePosition pos) {
        return adjustedFormatter().parse(source, pos);
    }
}
