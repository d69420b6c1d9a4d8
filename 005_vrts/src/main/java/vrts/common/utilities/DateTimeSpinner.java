package vrts.common.utilities;

import java.awt.Component;
import java.awt.Frame;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * A spinner for a date, or a date and time. By default it keeps the date between 1 January 1970
 * and 31 December 2037 (setUseDefaultDateLimits(false) drops these limits); lower and upper
 * limits can be set, null meaning none.
 */
public class DateTimeSpinner extends JSpinner {

    private static final Date DEFAULT_LOWER = new Date(0L);
    private static final Date DEFAULT_UPPER;

    static {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2037, Calendar.DECEMBER, 31, 23, 59, 59);
        DEFAULT_UPPER = c.getTime();
    }

    private final SpinnerDateModel dateModel;
    private boolean useDefaultLimits = true;
    private Date lowerLimit;
    private Date upperLimit;

    public DateTimeSpinner(Date date) {
        this(date, true, null, null, true);
    }

    public DateTimeSpinner(Date date, boolean showTime) {
        this(date, showTime, null, null, true);
    }

    public DateTimeSpinner(Date date, boolean showTime, Date lowerLimit, Date upperLimit) {
        this(date, showTime, lowerLimit, upperLimit, true);
    }

    /**
     * @param date initial value; null for now
     * @param showTime whether the time is shown besides the date
     * @param lowerLimit earliest date, or null
     * @param upperLimit latest date, or null
     * @param showSeconds whether the time shows seconds
     */
    public DateTimeSpinner(Date date, boolean showTime, Date lowerLimit, Date upperLimit,
            boolean showSeconds) {
        super(new SpinnerDateModel(date == null ? new Date() : date, null, null,
                Calendar.DAY_OF_MONTH));
        dateModel = (SpinnerDateModel) getModel();
        String pattern = ((SimpleDateFormat) java.text.DateFormat.getDateInstance(
                java.text.DateFormat.SHORT)).toPattern();
        if (showTime) {
            pattern += showSeconds ? " HH:mm:ss" : " HH:mm";
        }
        setEditor(new JSpinner.DateEditor(this, pattern));
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        applyLimits();
    }

    private void applyLimits() {
        Date lower = lowerLimit;
        Date upper = upperLimit;
        if (useDefaultLimits) {
            if (lower == null || lower.before(DEFAULT_LOWER)) {
                lower = DEFAULT_LOWER;
            }
            if (upper == null || upper.after(DEFAULT_UPPER)) {
                upper = DEFAULT_UPPER;
            }
        }
        Date value = dateModel.getDate();
        if (lower != null && value.before(lower)) {
            dateModel.setValue(lower);
        }
        if (upper != null && value.after(upper)) {
            dateModel.setValue(upper);
        }
        dateModel.setStart(lower);
        dateModel.setEnd(upper);
    }

    public Date getDate() {
        return dateModel.getDate();
    }

    public void setDate(Date date) {
        if (date != null) {
            dateModel.setValue(date);
        }
    }

    /** Keeps the day shown and sets the time of day (milliseconds become 0). */
    public void setTime(int hour, int minute, int second) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDate());
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        cal.set(Calendar.MILLISECOND, 0);
        setDate(cal.getTime());
    }

    /** The date as milliseconds since 1 January 1970 UTC. */
    public long getUTCTime() {
        return getDate().getTime();
    }

    public void setUseDefaultDateLimits(boolean use) {
        useDefaultLimits = use;
        applyLimits();
    }

    public void setLowerLimit(Date date) {
        lowerLimit = date;
        applyLimits();
    }

    public void setUpperLimit(Date date) {
        upperLimit = date;
        applyLimits();
    }

    /** Ignored: the spinner opens no dialogs. */
    public void setFrame(Frame frame) {
    }

    /** Ignored: the spinner opens no dialogs. */
    public void setParent(Component parent) {
    }

    /** Ignored: the spinner opens no dialogs. */
    public void setDialogTitle(String title) {
    }

    /** Adds space at the right of the text, in pixels. */
    public void addRightPadding(int pixels) {
        JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) getEditor();
        editor.getTextField().setBorder(BorderFactory.createCompoundBorder(
                editor.getTextField().getBorder(), BorderFactory.createEmptyBorder(0, 0, 0, pixels)));
    }
}
