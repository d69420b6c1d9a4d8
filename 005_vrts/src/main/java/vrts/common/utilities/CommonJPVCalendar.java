package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A month calendar: the user steps between months and picks a day (one day at a time; the range
 * and multi selection switches do not widen the choice). Action listeners hear of a
 * picked day (modifiers DATE_SELECTED) and of a change of month (MONTH_CHANGED), as far as the
 * action mask lets those through.
 */
public class CommonJPVCalendar extends JPanel {

    /** Modifiers of the action event sent when a day was picked. */
    public static final int DATE_SELECTED = 0x01000000;

    /** Modifiers of the action event sent when the shown month changed. */
    public static final int MONTH_CHANGED = 0x04000000;

    private final Calendar shown = Calendar.getInstance();
    private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
    private final JPanel dayGrid = new JPanel(new GridLayout(7, 7, 1, 1));
    private final List<ActionListener> listeners = new ArrayList<ActionListener>();
    private Date selected = new Date();
    private Date lowerLimit;
    private Date upperLimit;
    private boolean mondayFirst = false;
    private boolean localeStrings = true;
    private int actionMask = DATE_SELECTED | MONTH_CHANGED;

    public CommonJPVCalendar() {
        super(new BorderLayout(2, 2));
        shown.setTime(selected);
        JButton previous = new JButton("<");
        JButton next = new JButton(">");
        previous.setMargin(new Insets(0, 4, 0, 4));
        next.setMargin(new Insets(0, 4, 0, 4));
        previous.addActionListener(e -> stepMonth(-1));
        next.addActionListener(e -> stepMonth(1));
        JPanel header = new JPanel(new BorderLayout());
        header.add(previous, BorderLayout.WEST);
        header.add(monthLabel, BorderLayout.CENTER);
        header.add(next, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
        add(dayGrid, BorderLayout.CENTER);
        rebuild();
    }

    /**
     * Names months and days in the default locale's language (true) or in English (false).
     */
    public void setLocaleStrings(boolean useLocale) {
        localeStrings = useLocale;
        rebuild();
    }

    public void setMondayFirst(boolean mondayFirst) {
        this.mondayFirst = mondayFirst;
        rebuild();
    }

    /**
     * Sets which events reach the action listeners (DATE_SELECTED, MONTH_CHANGED or both).
     */
    public void setActionMask(int mask) {
        actionMask = mask;
    }

    public void addActionListener(ActionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Gives the shown month, 0 for January.
     */
    public int getMonth() {
        return shown.get(Calendar.MONTH);
    }

    public int getYear() {
        return shown.get(Calendar.YEAR);
    }

    /**
     * Selects the day of the date and shows its month.
     */
    public void setSelDate(Date date) {
        if (date == null) {
            return;
        }
        selected = new Date(date.getTime());
        shown.setTime(selected);
        rebuild();
    }

    public Date getSelDate() {
        return selected == null ? null : new Date(selected.getTime());
    }

    /** Ignored: one day at a time is picked either way. */
    public void setRangeSelection(boolean allow) {
    }

    /** Ignored: one day at a time is picked either way. */
    public void setMultiSelection(boolean allow) {
    }

    /**
     * Makes days before the date unselectable; null for no limit.
     */
    public void setLowerLimit(Date date) {
        lowerLimit = date;
        rebuild();
    }

    /**
     * Makes days after the date unselectable; null for no limit.
     */
    public void setUpperLimit(Date date) {
        upperLimit = date;
        rebuild();
    }

    private void stepMonth(int months) {
        shown.set(Calendar.DAY_OF_MONTH, 1);
        shown.add(Calendar.MONTH, months);
        rebuild();
        fire(MONTH_CHANGED);
    }

    private void pickDay(int day) {
        Calendar c = Calendar.getInstance();
        c.setTime(selected);
        c.set(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), day);
        selected = c.getTime();
        rebuild();
        fire(DATE_SELECTED);
    }

    private void fire(int kind) {
        if ((actionMask & kind) == 0) {
            return;
        }
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", kind);
        for (ActionListener listener : new ArrayList<ActionListener>(listeners)) {
            listener.actionPerformed(event);
        }
    }

    private boolean inLimits(Calendar day) {
        if (lowerLimit != null && endOfDay(day).before(lowerLimit)) {
            return false;
        }
        if (upperLimit != null && startOfDay(day).after(upperLimit)) {
            return false;
        }
        return true;
    }

    private static Date startOfDay(Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date endOfDay(Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    private void rebuild() {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(localeStrings ? Locale
                .getDefault() : Locale.ENGLISH);
        monthLabel.setText(symbols.getMonths()[getMonth()] + " " + getYear());
        dayGrid.removeAll();
        String[] weekdays = symbols.getShortWeekdays();
        int firstWeekday = mondayFirst ? Calendar.MONDAY : Calendar.SUNDAY;
        for (int i = 0; i < 7; i++) {
            int weekday = (firstWeekday - 1 + i) % 7 + 1;
            dayGrid.add(new JLabel(weekdays[weekday], SwingConstants.CENTER));
        }
        Calendar day = (Calendar) shown.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int lead = (day.get(Calendar.DAY_OF_WEEK) - firstWeekday + 7) % 7;
        for (int i = 0; i < lead; i++) {
            dayGrid.add(new JLabel());
        }
        Calendar sel = Calendar.getInstance();
        sel.setTime(selected);
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            final int dayOfMonth = d;
            JButton button = new JButton(String.valueOf(d));
            button.setMargin(new Insets(1, 1, 1, 1));
            button.setEnabled(inLimits(day));
            if (sel.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && sel.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                button.setBackground(UIManager.getColor("List.selectionBackground"));
                button.setForeground(UIManager.getColor("List.selectionForeground"));
                button.setOpaque(true);
            } else {
                button.setForeground(Color.black);
            }
            button.addActionListener(e -> pickDay(dayOfMonth));
            dayGrid.add(button);
        }
        for (int i = lead + days; i < 42; i++) {
            dayGrid.add(new JLabel());
        }
        dayGrid.revalidate();
        dayGrid.repaint();
    }
}
