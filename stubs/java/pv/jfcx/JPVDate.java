package pv.jfcx;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

/**
 * Stand-in for the date field of the commercial widget package pv.jfcx (not available here): a
 * text field that shows a date as month, day and year in the order set with setFormat (0
 * month-day-year, 1 day-month-year, 2 year-month-day, 3 year-day-month), joined by the separator,
 * with a two- or four-digit year. It gives the date typed, kept within the lower and upper limits;
 * the arrow keys (when enabled) and a spinner step the part under the caret by one.
 */
public class JPVDate extends JPVEdit {

    private static final long serialVersionUID = 1L;

    private static final int MDY = 0;
    private static final int DMY = 1;
    private static final int YMD = 2;
    private static final int YDM = 3;

    /** The last valid date; null when the field is empty. */
    private Date date;
    private Date lowerLimit;
    private Date upperLimit;
    private boolean allowNull = true;
    private boolean showCentury;
    private boolean enableArrows = true;
    private String separator = "/";
    private int format = MDY;

    public JPVDate() {
        super();
        setColumns(10);
        date = dayOf(new Date());
        showDate();
        addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                getDate();
                showDate();
            }
        });
    }

    public void setShowCentury(boolean on) {
        getDate();
        showCentury = on;
        showDate();
    }

    /**
     * Whether the field may be empty; when not, an empty field gives its last date.
     */
    public void setAllowNull(boolean on) {
        allowNull = on;
    }

    public void setEnableArrows(boolean on) {
        enableArrows = on;
    }

    public void setSeparator(String separator) {
        getDate();
        this.separator = separator == null || separator.isEmpty() ? "/" : separator;
        showDate();
    }

    /**
     * The order of the parts: 0 month-day-year, 1 day-month-year, 2 year-month-day,
     * 3 year-day-month.
     */
    public void setFormat(int format) {
        getDate();
        this.format = format;
        showDate();
    }

    public void setLowerLimit(Date limit) {
        lowerLimit = limit;
        setDate(getDate());
    }

    public void setUpperLimit(Date limit) {
        upperLimit = limit;
        setDate(getDate());
    }

    /**
     * Shows the day of the date, brought within the limits; null empties the field when that is
     * allowed.
     */
    public void setDate(Date value) {
        if (value == null && !allowNull) {
            return;
        }
        date = value == null ? null : clamp(dayOf(value));
        showDate();
    }

    /**
     * The date shown (at the start of its day), or null for an empty field. Text that is not a
     * date gives the last valid date.
     */
    public Date getDate() {
        String text = getText().trim();
        if (text.isEmpty()) {
            if (allowNull) {
                date = null;
            }
            return date == null ? null : new Date(date.getTime());
        }
        Date parsed = parse(text);
        if (parsed != null) {
            date = clamp(parsed);
        }
        return date == null ? null : new Date(date.getTime());
    }

    /**
     * Steps a part of the date up or down by one: field 0, 1 or 2 is the part at that position
     * of the text, a negative field the part under the caret.
     */
    public void shiftField(int field, boolean up) {
        Date current = getDate();
        if (current == null) {
            setDate(new Date());
            return;
        }
        int part = field < 0 ? partAtCaret() : Math.min(field, 2);
        int caret = getCaretPosition();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(current);
        calendar.add(calendarField(order()[part]), up ? 1 : -1);
        date = clamp(calendar.getTime());
        showDate();
        setCaretPosition(Math.min(caret, getText().length()));
    }

    @Override
    void spin(boolean up) {
        shiftField(-1, up);
    }

    @Override
    protected void processKeyEvent(KeyEvent e) {
        if (enableArrows && e.getID() == KeyEvent.KEY_PRESSED
                && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
            shiftField(-1, e.getKeyCode() == KeyEvent.VK_UP);
            e.consume();
            return;
        }
        super.processKeyEvent(e);
    }

    /** The parts in the order shown: 'M', 'D' or 'Y'. */
    private char[] order() {
        switch (format) {
            case DMY:
                return new char[] { 'D', 'M', 'Y' };
            case YMD:
                return new char[] { 'Y', 'M', 'D' };
            case YDM:
                return new char[] { 'Y', 'D', 'M' };
            default:
                return new char[] { 'M', 'D', 'Y' };
        }
    }

    private static int calendarField(char part) {
        return part == 'Y' ? Calendar.YEAR : part == 'M' ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
    }

    private int partAtCaret() {
        String text = getText();
        int caret = Math.min(getCaretPosition(), text.length());
        int part = 0;
        int at = text.indexOf(separator);
        while (at >= 0 && at < caret && part < 2) {
            part++;
            at = text.indexOf(separator, at + separator.length());
        }
        return part;
    }

    private void showDate() {
        if (date == null) {
            setText("");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        StringBuilder text = new StringBuilder();
        for (char part : order()) {
            if (text.length() > 0) {
                text.append(separator);
            }
            if (part == 'Y') {
                int year = calendar.get(Calendar.YEAR);
                text.append(showCentury ? String.format("%04d", year) : String.format("%02d", year % 100));
            } else if (part == 'M') {
                text.append(String.format("%02d", calendar.get(Calendar.MONTH) + 1));
            } else {
                text.append(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
            }
        }
        if (!text.toString().equals(getText())) {
            setText(text.toString());
        }
    }

    /** The date of the text, or null when it is not a date. */
    private Date parse(String text) {
        String[] parts = text.split(Pattern.quote(separator));
        if (parts.length != 3) {
            return null;
        }
        int year = -1;
        int month = -1;
        int day = -1;
        char[] order = order();
        try {
            for (int i = 0; i < 3; i++) {
                String part = parts[i].trim();
                int value = Integer.parseInt(part);
                if (order[i] == 'Y') {
                    year = part.length() <= 2 ? (value < 70 ? 2000 + value : 1900 + value) : value;
                } else if (order[i] == 'M') {
                    month = value;
                } else {
                    day = value;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        if (month < 1 || month > 12 || day < 1) {
            return null;
        }
        GregorianCalendar calendar = new GregorianCalendar(year, month - 1, 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    private Date clamp(Date value) {
        if (lowerLimit != null && value.before(dayOf(lowerLimit))) {
            return dayOf(lowerLimit);
        }
        if (upperLimit != null && value.after(dayOf(upperLimit))) {
            return dayOf(upperLimit);
        }
        return value;
    }

    /** The start of the day of the date. */
    private static Date dayOf(Date value) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(value);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
