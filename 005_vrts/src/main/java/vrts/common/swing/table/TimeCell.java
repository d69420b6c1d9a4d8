package vrts.common.swing.table;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import vrts.common.utilities.AdjustingDateTimeFormat;
import vrts.shared.utilities.ResourceTranslator;

/**
 * A table cell value that holds a point in time. It shows as the locale's date and time (in the
 * console's chosen time zone) and sorts by time. A cell without a time shows as empty text and
 * sorts before all times.
 */
public class TimeCell implements Comparable, Serializable {

    private static final long serialVersionUID = 1L;

    private static final DateFormat FORMAT = new AdjustingDateTimeFormat();

    private final Date date;
    private final String text;

    /**
     * Creates a cell for the given time in seconds since the epoch; 0 or less means no time.
     */
    public TimeCell(int seconds) {
        this((seconds > 0) ? new Date(seconds * 1000L) : null);
    }

    /**
     * Creates a cell for the given date; null means no time.
     */
    public TimeCell(Date date) {
        this.date = (date == null) ? null : new Date(date.getTime());
        this.text = null;
    }

    /**
     * Creates a cell from a date and time in the locale's format (as made by
     * ResourceTranslator.formatDateTime). Text that cannot be read as a date is shown as it is and
     * sorts by its text.
     */
    public TimeCell(String dateTime) {
        Date parsed = null;
        if (dateTime != null && dateTime.trim().length() > 0) {
            try {
                Calendar calendar = ResourceTranslator.parseDateTime(dateTime.trim());
                parsed = (calendar == null) ? null : calendar.getTime();
            } catch (ParseException e) {
                try {
                    synchronized (FORMAT) {
                        parsed = FORMAT.parse(dateTime.trim());
                    }
                } catch (ParseException e2) {
                    parsed = null;
                }
            }
        }
        this.date = parsed;
        this.text = (parsed == null) ? dateTime : null;
    }

    /**
     * Returns the time in seconds since the epoch, or 0 if the cell has no time.
     */
    public int getValue() {
        return (date == null) ? 0 : (int) (date.getTime() / 1000L);
    }

    public int compareTo(Object o) {
        if (!(o instanceof TimeCell)) {
            return (o == null) ? 1 : toString().compareTo(o.toString());
        }
        TimeCell other = (TimeCell) o;
        if (date != null && other.date != null) {
            return date.compareTo(other.date);
        }
        if (date == null && other.date == null) {
            return toString().compareTo(other.toString());
        }
        return (date == null) ? -1 : 1;
    }

    public boolean equals(Object o) {
        if (!(o instanceof TimeCell)) {
            return false;
        }
        TimeCell other = (TimeCell) o;
        if (date != null || other.date != null) {
            return date != null && date.equals(other.date);
        }
        return toString().equals(other.toString());
    }

    public int hashCode() {
        return (date != null) ? date.hashCode() : toString().hashCode();
    }

    public String toString() {
        if (date != null) {
            synchronized (FORMAT) {
                return FORMAT.format(date);
            }
        }
        return (text == null) ? "" : text;
    }
}
