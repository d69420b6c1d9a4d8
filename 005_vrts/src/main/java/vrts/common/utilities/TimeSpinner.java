/*
 * Edits a time of day in a JSpinner over a date model, showing hours and minutes, or also seconds,
 * and reads and sets that value as a Date.
 */
package vrts.common.utilities;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * A spinner for a time of day (hours and minutes, optionally seconds).
 */
public class TimeSpinner extends JSpinner {

    private final SpinnerDateModel timeModel;

    public TimeSpinner(Date time, boolean showSeconds) {
        // Null bounds leave the spinner without ends; a null time starts it at the current moment.
        super(new SpinnerDateModel(time == null ? new Date() : time, null, null,
                Calendar.MINUTE));
        timeModel = (SpinnerDateModel) getModel();
        setEditor(new JSpinner.DateEditor(this, showSeconds ? "HH:mm:ss" : "HH:mm"));
    }

    public Date getTime() {
        return timeModel.getDate();
    }

    public void setTime(Date time) {
        // A null time is ignored and keeps the current value.
        if (time != null) {
            timeModel.setValue(time);
        }
    }
}
