package vrts.common.swing.calendar;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * A spinner for a time of day (hours, minutes and optionally seconds).
 */
public class JVTimeSpinner extends JPanel {

    private final JSpinner spinner;

    /**
     * @param showSeconds whether seconds are shown and edited
     * @param use24Hour whether hours run 0-23 (otherwise 1-12 with AM/PM)
     */
    public JVTimeSpinner(boolean showSeconds, boolean use24Hour) {
        super(new BorderLayout());
        spinner = new JSpinner(new SpinnerDateModel(new Date(), null, null, Calendar.MINUTE));
        String pattern = (use24Hour ? "HH" : "hh") + ":mm" + (showSeconds ? ":ss" : "") + (use24Hour ? "" : " a");
        spinner.setEditor(new JSpinner.DateEditor(spinner, pattern));
        add(spinner, BorderLayout.CENTER);
    }

    /** The time shown (its date part is that of the last value set). */
    public Date getValue() {
        return (Date) spinner.getValue();
    }

    public void setValue(Date date) {
        if (date != null) {
            spinner.setValue(date);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        spinner.setEnabled(enabled);
    }
}
