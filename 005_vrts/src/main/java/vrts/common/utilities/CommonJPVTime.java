package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;

/**
 * A time of day field "HH:MM:SS". The arrow keys step the field under the caret (hours by an
 * hour, minutes and seconds by the step set with setDelta); only digits can be typed.
 * Subclasses can hook into the steps through shiftField and fireAction.
 */
public class CommonJPVTime extends CommonTextField {

    /** Seconds of a day. */
    private static final int DAY = 24 * 60 * 60;

    /** The separator between hours, minutes and seconds. */
    protected char m_chSep = ':';

    /** The caret position in the text. */
    protected int m_iCaret = 0;

    private int delta = 1;
    private boolean showSeconds = true;

    public CommonJPVTime() {
        super(8);
        addCaretListener(e -> m_iCaret = e.getDot());
        setCalendar(Calendar.getInstance());
    }

    /**
     * Shows the time of day of the date in the local time zone.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setCalendar(calendar);
    }

    /**
     * Gives today's date at the time of day shown, in the local time zone (midnight when the
     * field is empty).
     */
    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, getField(0));
        calendar.set(Calendar.MINUTE, getField(1));
        calendar.set(Calendar.SECOND, showSeconds ? getField(2) : 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Shows the time of day of the calendar in the calendar's time zone.
     */
    public void setCalendar(Calendar calendar) {
        showSeconds(calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
                + calendar.get(Calendar.SECOND));
    }

    /**
     * Gives the hours (0), minutes (1) or seconds (2) shown; 0 for a missing part.
     */
    public int getField(int field) {
        String[] parts = getText().trim().split(java.util.regex.Pattern.quote(String.valueOf(m_chSep)));
        if (field < 0 || field >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[field].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Tells whether the field is empty.
     */
    public boolean isNull() {
        return getText().trim().length() == 0;
    }

    /**
     * Ignored: the field may be left empty either way.
     */
    public void setAllowNull(boolean allow) {
    }

    /**
     * Shows or hides the seconds part.
     */
    public void setShowSeconds(boolean show) {
        int seconds = totalSeconds();
        showSeconds = show;
        if (!isNull()) {
            showSeconds(seconds);
        }
    }

    /**
     * Sets the step in seconds of the next shiftField.
     */
    public void setDelta(int seconds) {
        delta = seconds;
    }

    /**
     * Steps the time up or down by the delta; the field is the part under the caret (0 hours,
     * 1 minutes, 2 seconds) or negative when the caret is not in a part. The time wraps at
     * midnight.
     */
    public void shiftField(int field, boolean increment) {
        int seconds = totalSeconds() + (increment ? delta : -delta);
        seconds = ((seconds % DAY) + DAY) % DAY;
        int caret = m_iCaret;
        showSeconds(seconds);
        setCaretPosition(Math.min(caret, getText().length()));
    }

    /**
     * Tells the action listeners of a step; the kind of step is in the event's modifiers.
     */
    public void fireAction(int modifiers) {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText(),
                modifiers);
        for (ActionListener listener : getActionListeners()) {
            listener.actionPerformed(event);
        }
    }

    /**
     * Steps the part under the caret with the up and down keys.
     */
    protected void processKeyEvent(KeyEvent e) {
        if (e.getID() == KeyEvent.KEY_PRESSED
                && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
            shiftField(fieldAtCaret(), e.getKeyCode() == KeyEvent.VK_UP);
            fireAction(e.getKeyCode() == KeyEvent.VK_UP ? 1 : -1);
            e.consume();
            return;
        }
        if (e.getID() == KeyEvent.KEY_TYPED) {
            char c = e.getKeyChar();
            if (!Character.isDigit(c) && c != m_chSep && !Character.isISOControl(c)) {
                e.consume();
                return;
            }
        }
        super.processKeyEvent(e);
    }

    /**
     * Gives the part under the caret, or -1 when the field is empty.
     */
    private int fieldAtCaret() {
        if (isNull()) {
            return -1;
        }
        String text = getText();
        int field = 0;
        for (int i = 0; i < Math.min(m_iCaret, text.length()); i++) {
            if (text.charAt(i) == m_chSep) {
                field++;
            }
        }
        return field;
    }

    private int totalSeconds() {
        if (isNull()) {
            return 0;
        }
        return getField(0) * 3600 + getField(1) * 60 + (showSeconds ? getField(2) : 0);
    }

    private void showSeconds(int seconds) {
        int h = seconds / 3600;
        int m = (seconds / 60) % 60;
        int s = seconds % 60;
        String text = two(h) + m_chSep + two(m);
        if (showSeconds) {
            text += m_chSep + two(s);
        }
        setText(text);
    }

    private static String two(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
