/*
 * Shows one month as a seven-column grid of day labels, rebuilt in full on each change: month
 * navigation, adding or clearing ranges, a click and eventCancel. Marked ranges color the days
 * they overlap and may frame them. A click saves the old selection, selects the day, rebuilds and
 * then notifies every ActionListener; eventCancel restores the saved date.
 */
package vrts.common.swing.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

/**
 * A month calendar. Days can be marked with date ranges of a type (each type has its own color;
 * a selected range is framed). A click on a day selects it and is reported to the action
 * listeners with the mouse modifiers; a listener may call {@link #eventCancel()} to undo that
 * selection.
 */
public class JVCalendar extends JPanel {

    /**
     * The type picks a color by its remainder modulo six: type 7 takes the second color, and type
     * -1 takes the last.
     */
    private static final Color[] TYPE_COLORS = {
        new Color(198, 219, 239), new Color(199, 233, 192), new Color(253, 208, 162),
        new Color(218, 218, 235), new Color(252, 187, 161), new Color(255, 255, 178)
    };

    private static final class Range {
        final long start;
        final long end;
        final int type;
        final boolean selected;

        Range(Date start, Date end, int type, boolean selected) {
            // A null start or end leaves that side of the range open.
            this.start = start == null ? Long.MIN_VALUE : start.getTime();
            this.end = end == null ? Long.MAX_VALUE : end.getTime();
            this.type = type;
            this.selected = selected;
        }
    }

    private final EventListenerList listeners = new EventListenerList();
    private final List<Range> ranges = new ArrayList<Range>();
    /**
     * Always kept on day 1, so adding months never runs past the end of a short month.
     */
    private final Calendar month = Calendar.getInstance();
    private final JLabel title = new JLabel("", SwingConstants.CENTER);
    private final JPanel grid = new JPanel(new GridLayout(0, 7, 1, 1));
    private Date selectedDate = null;
    /**
     * The selection before the latest click, kept so that eventCancel can go back one step.
     */
    private Date previousSelectedDate = null;

    public JVCalendar() {
        super(new BorderLayout(0, 4));
        month.set(Calendar.DAY_OF_MONTH, 1);
        JButton prev = new JButton("<");
        JButton next = new JButton(">");
        prev.addActionListener(e -> {
            month.add(Calendar.MONTH, -1);
            rebuild();
        });
        next.addActionListener(e -> {
            month.add(Calendar.MONTH, 1);
            rebuild();
        });
        JPanel header = new JPanel(new BorderLayout());
        header.add(prev, BorderLayout.WEST);
        header.add(title, BorderLayout.CENTER);
        header.add(next, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
        rebuild();
    }

    public void addActionListener(ActionListener l) {
        listeners.add(ActionListener.class, l);
    }

    /** Marks the days from start to end with the color of the type. */
    public void addCustomDateRange(Date start, Date end, int type, boolean selected) {
        ranges.add(new Range(start, end, type, selected));
        rebuild();
    }

    /** Removes all marked ranges. */
    public void removeCustomDates() {
        ranges.clear();
        rebuild();
    }

    /** Undoes the selection made by the event being reported. */
    public void eventCancel() {
        // Only one step back: a second call restores the same saved date again.
        selectedDate = previousSelectedDate;
        rebuild();
    }

    private void rebuild() {
        grid.removeAll();
        title.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
        // getShortWeekdays is indexed by the Calendar constants 1 to 7. With Monday (2) first, i =
        // 0 gives (2 - 1 + 0) % 7 + 1 = 2, which is Monday, and i = 6 gives 1, which is Sunday.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int first = month.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            grid.add(new JLabel(names[(first - 1 + i) % 7 + 1], SwingConstants.CENTER));
        }
        Calendar day = (Calendar) month.clone();
        // These are the blank cells before day 1. A month starting on Wednesday (4) gets (4 - 1 +
        // 7) % 7 = 3 with Sunday (1) first, and 2 with Monday first.
        int lead = (day.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
        for (int i = 0; i < lead; i++) {
            grid.add(new JLabel());
        }
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            // Each label gets its own clone, because day keeps changing in this loop.
            grid.add(dayLabel((Calendar) day.clone()));
        }
        grid.revalidate();
        grid.repaint();
    }

    private JLabel dayLabel(final Calendar day) {
        final JLabel l = new JLabel(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), SwingConstants.CENTER);
        l.setOpaque(true);
        l.setBackground(Color.WHITE);
        Calendar end = (Calendar) day.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        long from = startOfDay(day);
        // The day spans [from, to), where to is the next day's start rather than from plus 24
        // hours, so days with a daylight-saving change keep their true length.
        long to = startOfDay(end);
        boolean framed = false;
        for (Range r : ranges) {
            // The range's end is inclusive, so an end at exactly midnight still marks that day.
            // The last range added that overlaps sets the color, and any selected one frames the
            // day.
            if (r.start < to && r.end >= from) {
                l.setBackground(TYPE_COLORS[Math.floorMod(r.type, TYPE_COLORS.length)]);
                framed |= r.selected;
            }
        }
        // The blue border of the clicked day replaces a range frame.
        if (selectedDate != null && selectedDate.getTime() >= from && selectedDate.getTime() < to) {
            l.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
        } else if (framed) {
            l.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        }
        l.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                previousSelectedDate = selectedDate;
                selectedDate = new Date(startOfDay(day));
                // Rebuilding before the listeners run means they already see the new selection.
                rebuild();
                ActionEvent ae = new ActionEvent(JVCalendar.this, ActionEvent.ACTION_PERFORMED, "date",
                                                 e.getWhen(), e.getModifiers());
                for (ActionListener al : listeners.getListeners(ActionListener.class)) {
                    al.actionPerformed(ae);
                }
            }
        });
        return l;
    }

    private static long startOfDay(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d.getTimeInMillis();
    }
}
