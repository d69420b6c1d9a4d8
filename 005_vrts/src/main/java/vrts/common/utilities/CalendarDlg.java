package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.UIManager;

/**
 * A modal dialog in which the user picks a date on a month calendar and a time of day. getReturn
 * gives 0 when the user pressed OK.
 */
public class CalendarDlg extends CommonDialog {

    /** Result of the OK button. */
    private static final int OK = 0;

    /** Result of Cancel or of closing the dialog. */
    private static final int CANCEL = 1;

    private final CommonJPVCalendar calendar = new CommonJPVCalendar();
    private final JSpinner timeSpinner = new JSpinner(new SpinnerDateModel());
    private int result = CANCEL;

    public CalendarDlg(Dialog owner) {
        super(owner, true);
        init();
    }

    private void init() {
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        timeSpinner.setEditor(new JSpinner.DateEditor(timeSpinner, "HH:mm:ss"));
        JPanel center = new JPanel(new BorderLayout(6, 6));
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        center.add(calendar, BorderLayout.CENTER);
        JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        timePanel.add(timeSpinner);
        center.add(timePanel, BorderLayout.SOUTH);

        JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
        JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        ok.addActionListener(e -> close(OK));
        cancel.addActionListener(e -> close(CANCEL));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(ok);
        setDate(new Date());
        pack();
        setLocationRelativeTo(getOwner());
    }

    private void close(int result) {
        this.result = result;
        setVisible(false);
    }

    /**
     * Shows the date's day on the calendar and its time in the time field.
     */
    public void setDate(Date date) {
        if (date != null) {
            calendar.setSelDate(date);
            timeSpinner.setValue(date);
        }
    }

    /**
     * Makes days after the date unselectable; null for no limit.
     */
    public void setUpperLimit(Date date) {
        calendar.setUpperLimit(date);
    }

    /**
     * Clears the result before the dialog shows again.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            result = CANCEL;
        }
        super.setVisible(visible);
    }

    /**
     * Gives 0 (OK) or 1 (Cancel or closed).
     */
    public int getReturn() {
        return result;
    }

    /**
     * Gives the picked day with the picked time of day.
     */
    public Date getDateTime() {
        Calendar day = Calendar.getInstance();
        day.setTime(calendar.getSelDate());
        Calendar time = Calendar.getInstance();
        time.setTime((Date) timeSpinner.getValue());
        day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, time.get(Calendar.SECOND));
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }
}
