package vrts.nbu.admin.policymgmt.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

/**
 * A calendar of one or more consecutive months used by the schedule editors. Days can be
 * selected (one, several, or a range), days can carry an icon (custom dates), and days outside
 * the lower and upper limit cannot be clicked.
 * <p>
 * The calendar reports to its action listeners with the event modifiers:
 * a click on a day gives {@link #DATE_EVENT} with the day packed in (see {@link #unpack(int)});
 * a change of the first displayed month gives {@link #MONTH_EVENT} with the year in bits 9-22
 * and the month (0-11) in bits 5-8; gaining and losing the focus give {@link #FOCUS_GAINED} and
 * {@link #FOCUS_LOST}. A listener may call {@link #eventCancel()} on a day click to keep the
 * calendar from changing its selection.
 */
public class JPVCalendar extends JPanel {

    /** Modifier flag of a click on a day. */
    public static final int DATE_EVENT = 0x1000000;

    /** Modifier flag of a change of the displayed month. */
    public static final int MONTH_EVENT = 0x4000000;

    /** Modifiers of the event sent when the calendar gains the focus. */
    public static final int FOCUS_GAINED = 0x40000000;

    /** Modifiers of the event sent when the calendar loses the focus. */
    public static final int FOCUS_LOST = Integer.MIN_VALUE;

    private final EventListenerList listeners = new EventListenerList();

    private int month;
    private int year;
    private int numberOfMonths = 1;

    private Date lowerLimit;
    private Date upperLimit;

    private final Vector<Date> selDates = new Vector<Date>();
    private final Vector<Object[]> customDates = new Vector<Object[]>();

    private boolean multiSelection = true;
    private boolean rangeSelection = false;
    private boolean mondayFirst = false;
    private boolean displaySelDate = true;
    private boolean markCurrentDate = true;
    private boolean currentDateButton = true;
    private boolean eventCanceled = false;

    private Color selCellColor = new Color(184, 207, 229);
    private Color sundayColor = Color.red;
    private Color listSelectionForeground;
    private Font dowFont;
    private Font listFont;
    private Font monthYearFont;
    private int cellBorderWidth = 1;

    private String[] dow = new String[7];
    private String[] monthStrings = new String[12];
    private final String[] quarterRangeStrings = new String[12];

    /** The day cells shown, by day key (see dayKey). */
    private final Map<Integer, JLabel> cells = new HashMap<Integer, JLabel>();

    /**
     * Shows the current month with today selected.
     */
    public JPVCalendar() {
        super(new BorderLayout());
        Calendar today = new GregorianCalendar();
        month = today.get(Calendar.MONTH);
        year = today.get(Calendar.YEAR);
        selDates.add(startOfDay(today.getTime()));
        setLocaleStrings(true);
        setOpaque(true);
        setFocusable(true);
        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                fireAction(FOCUS_GAINED);
            }

            public void focusLost(FocusEvent e) {
                fireAction(FOCUS_LOST);
            }
        });
        rebuild();
    }

    // ---------------------------------------------------------------- events

    public void addActionListener(ActionListener l) {
        listeners.add(ActionListener.class, l);
    }

    /**
     * Sends an action event with the modifiers to every action listener.
     */
    public void fireAction(int modifiers) {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", modifiers);
        Object[] l = listeners.getListenerList();
        for (int i = l.length - 2; i >= 0; i -= 2) {
            if (l[i] == ActionListener.class) {
                ((ActionListener) l[i + 1]).actionPerformed(event);
            }
        }
    }

    /**
     * Keeps the calendar from acting on the day click being reported.
     */
    public void eventCancel() {
        eventCanceled = true;
    }

    /**
     * @param modifiers the modifiers of a day click event
     * @return the day packed in the modifiers (bits 0-4 day, 5-8 month, 9-22 year)
     */
    public static Date unpack(int modifiers) {
        int day = modifiers & 0x1f;
        int m = (modifiers >> 5) & 0xf;
        int y = (modifiers >> 9) & 0x3fff;
        return new GregorianCalendar(y, m, day).getTime();
    }

    private static int pack(int y, int m, int day) {
        return ((y & 0x3fff) << 9) | ((m & 0xf) << 5) | (day & 0x1f);
    }

    // ---------------------------------------------------------------- displayed months

    /** @return the first displayed month, 0-11 */
    public int getMonth() {
        return month;
    }

    /** @return the year of the first displayed month */
    public int getYear() {
        return year;
    }

    public void setMonth(int month) {
        if (month >= 0 && month <= 11 && month != this.month) {
            this.month = month;
            rebuild();
        }
    }

    public void setYear(int year) {
        if (year != this.year) {
            this.year = year;
            rebuild();
        }
    }

    public void setNumberOfMonths(int numberOfMonths) {
        this.numberOfMonths = Math.max(1, numberOfMonths);
        rebuild();
    }

    private void showMonthsFrom(int y, int m) {
        year = y;
        month = m;
        fireAction(MONTH_EVENT | pack(y, m, 0));
        rebuild();
    }

    // ---------------------------------------------------------------- limits

    public void setLowerLimit(Date lowerLimit) {
        this.lowerLimit = lowerLimit == null ? null : startOfDay(lowerLimit);
        refreshCells();
    }

    public void setUpperLimit(Date upperLimit) {
        this.upperLimit = upperLimit == null ? null : startOfDay(upperLimit);
        refreshCells();
    }

    private boolean inLimits(Date day) {
        return (lowerLimit == null || !day.before(lowerLimit)) && (upperLimit == null || !day.after(upperLimit));
    }

    // ---------------------------------------------------------------- selection

    public void setMultiSelection(boolean multiSelection) {
        this.multiSelection = multiSelection;
    }

    public void setRangeSelection(boolean rangeSelection) {
        this.rangeSelection = rangeSelection;
    }

    /** @return the first selected day, or null */
    public Date getSelDate() {
        return selDates.isEmpty() ? null : selDates.get(0);
    }

    public Date getSelDateAt(int index) {
        return selDates.get(index);
    }

    public int getSelDatesSize() {
        return selDates.size();
    }

    public void removeSelDateAt(int index) {
        if (index >= 0 && index < selDates.size()) {
            selDates.remove(index);
            refreshCells();
        }
    }

    /** Makes the day the only selected day; null clears the selection. */
    public void setSelDate(Date date) {
        selDates.clear();
        if (date != null) {
            selDates.add(startOfDay(date));
        }
        refreshCells();
    }

    /** Selects the days of the vector (Date elements), in order. */
    public void setSelDates(Vector dates) {
        selDates.clear();
        if (dates != null) {
            for (Object o : dates) {
                if (o instanceof Date) {
                    selDates.add(startOfDay((Date) o));
                }
            }
        }
        refreshCells();
    }

    /** Selects every day from the first to the last date, both included. */
    public void setSelDatesRange(Date first, Date last) {
        selDates.clear();
        if (first != null && last != null) {
            Calendar c = new GregorianCalendar();
            c.setTime(startOfDay(first));
            Date end = startOfDay(last);
            while (!c.getTime().after(end)) {
                selDates.add(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        refreshCells();
    }

    private void daySelected(Date day) {
        if (rangeSelection && !selDates.isEmpty()) {
            Date first = selDates.get(0);
            if (day.before(first)) {
                setSelDatesRange(day, first);
            } else {
                setSelDatesRange(first, day);
            }
        } else if (multiSelection) {
            if (!selDates.remove(day)) {
                selDates.add(day);
            }
            refreshCells();
        } else {
            setSelDate(day);
        }
    }

    // ---------------------------------------------------------------- custom dates

    /**
     * Shows the icon on the day.
     * @param date the day
     * @param icon the icon to show, or null
     * @param selectable unused; custom days can always be clicked
     */
    public void addCustomDate(Date date, Icon icon, boolean selectable) {
        if (date != null) {
            customDates.add(new Object[] { startOfDay(date), icon });
            refreshCells();
        }
    }

    /** Shows the image on the day; see addCustomDate(Date, Icon, boolean). */
    public void addCustomDate(Date date, Image image, boolean selectable) {
        addCustomDate(date, image == null ? null : new ImageIcon(image), selectable);
    }

    /**
     * @return the custom days (live vector); removing its elements removes their icons once the
     *         calendar is refreshed
     */
    public Vector getCustomDates() {
        return customDates;
    }

    // ---------------------------------------------------------------- appearance

    public void setCurrentDate(boolean markCurrentDate) {
        this.markCurrentDate = markCurrentDate;
        refreshCells();
    }

    /** Shows or hides the button that returns to the current month. */
    public void setCurrentDateButton(boolean currentDateButton) {
        this.currentDateButton = currentDateButton;
        rebuild();
    }

    public void setDisplaySelDate(boolean displaySelDate) {
        this.displaySelDate = displaySelDate;
        refreshCells();
    }

    public void setMondayFirst(boolean mondayFirst) {
        this.mondayFirst = mondayFirst;
        rebuild();
    }

    public void setSelCellColor(Color selCellColor) {
        this.selCellColor = selCellColor;
        refreshCells();
    }

    public void setSundayColor(Color sundayColor) {
        this.sundayColor = sundayColor;
        rebuild();
    }

    public void setListSelectionForeground(Color color) {
        this.listSelectionForeground = color;
        refreshCells();
    }

    /** Ignored: the day numbers are drawn flat. */
    public void setText3DColor(Color color) {
    }

    /** Ignored: the day numbers are drawn flat. */
    public void setText3D(int x, int y) {
    }

    /** Ignored: the day numbers are drawn flat. */
    public void setShadow(int shadow) {
    }

    public void setCellBorderWidth(int width) {
        this.cellBorderWidth = Math.max(0, width);
        rebuild();
    }

    /** Ignored: the border is the one setBorderColor draws. */
    public void setBorderStyle(int borderStyle) {
    }

    /** Draws a line of the color around the calendar; null removes it. */
    public void setBorderColor(Color color) {
        setBorder(color == null ? BorderFactory.createEmptyBorder(1, 1, 1, 1) : BorderFactory.createLineBorder(color));
    }

    public void setDOWFont(Font font) {
        dowFont = font;
        rebuild();
    }

    public void setListFont(Font font) {
        listFont = font;
        rebuild();
    }

    public void setMonthYearFont(Font font) {
        monthYearFont = font;
        rebuild();
    }

    /**
     * With true the month and day names come from the calendar's locale; with false they are
     * set with setMonthString and setDOW.
     */
    public void setLocaleStrings(boolean useLocale) {
        if (useLocale) {
            DateFormatSymbols symbols = DateFormatSymbols.getInstance(getLocale());
            String[] months = symbols.getMonths();
            String[] days = symbols.getShortWeekdays();
            for (int i = 0; i < 12; i++) {
                monthStrings[i] = months[i];
            }
            for (int i = 0; i < 7; i++) {
                dow[i] = days[Calendar.SUNDAY + i];
            }
            rebuild();
        }
    }

    /** @param names the day names separated by spaces, starting with Sunday */
    public void setDOW(String names) {
        String[] parts = names.trim().split("\\s+");
        for (int i = 0; i < 7 && i < parts.length; i++) {
            dow[i] = parts[i];
        }
        rebuild();
    }

    public void setMonthString(int month, String name) {
        if (month >= 0 && month < 12) {
            monthStrings[month] = name;
            rebuild();
        }
    }

    /** Sets the text of one month in the quarter ranges list. */
    public void setQuarterRangeString(int index, String text) {
        if (index >= 0 && index < quarterRangeStrings.length) {
            quarterRangeStrings[index] = text;
        }
    }

    // ---------------------------------------------------------------- drawing

    /**
     * @return the day of the date as the calendar keeps it in its selection (midnight at the
     *         start of that day), for use in setSelDates
     */
    public Date pack0(Date date) {
        return startOfDay(date);
    }

    private static Date startOfDay(Date date) {
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static int dayKey(int y, int m, int day) {
        return pack(y, m, day);
    }

    private void rebuild() {
        removeAll();
        cells.clear();
        JPanel months = new JPanel(new GridLayout(1, numberOfMonths, 10, 0));
        months.setOpaque(false);
        for (int i = 0; i < numberOfMonths; i++) {
            int m = (month + i) % 12;
            int y = year + (month + i) / 12;
            months.add(createMonthPanel(y, m, i == 0, i == numberOfMonths - 1));
        }
        add(months, BorderLayout.CENTER);
        if (currentDateButton) {
            JButton todayButton = new JButton(String.valueOf(new GregorianCalendar().get(Calendar.DAY_OF_MONTH)));
            todayButton.addActionListener(e -> {
                Calendar today = new GregorianCalendar();
                showMonthsFrom(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
            });
            add(todayButton, BorderLayout.SOUTH);
        }
        refreshCells();
        revalidate();
        repaint();
    }

    private JPanel createMonthPanel(final int y, final int m, boolean first, boolean last) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);

        JPanel title = new JPanel(new BorderLayout());
        title.setOpaque(false);
        JLabel titleLabel = new JLabel(monthStrings[m] + " " + y, SwingConstants.CENTER);
        if (monthYearFont != null) {
            titleLabel.setFont(monthYearFont);
        }
        title.add(titleLabel, BorderLayout.CENTER);
        if (first) {
            JButton previous = new JButton("<");
            previous.addActionListener(e -> showMonthsFrom(month == 0 ? year - 1 : year, (month + 11) % 12));
            title.add(previous, BorderLayout.WEST);
        }
        if (last) {
            JButton next = new JButton(">");
            next.addActionListener(e -> showMonthsFrom(month == 11 ? year + 1 : year, (month + 1) % 12));
            title.add(next, BorderLayout.EAST);
        }
        panel.add(title, BorderLayout.NORTH);

        JPanel grid = new JPanel(new GridLayout(0, 7, cellBorderWidth, cellBorderWidth));
        grid.setOpaque(false);
        int firstDow = mondayFirst ? 1 : 0;
        for (int i = 0; i < 7; i++) {
            int d = (firstDow + i) % 7;
            JLabel header = new JLabel(dow[d], SwingConstants.CENTER);
            if (dowFont != null) {
                header.setFont(dowFont);
            }
            if (d == 0) {
                header.setForeground(sundayColor);
            }
            grid.add(header);
        }
        Calendar c = new GregorianCalendar(y, m, 1);
        int lead = (c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY - firstDow + 7) % 7;
        for (int i = 0; i < lead; i++) {
            grid.add(new JLabel());
        }
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            final int d = day;
            JLabel cell = new JLabel(String.valueOf(day), SwingConstants.CENTER);
            cell.setOpaque(true);
            if (listFont != null) {
                cell.setFont(listFont);
            }
            cell.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    dayClicked(y, m, d);
                }
            });
            cells.put(dayKey(y, m, day), cell);
            grid.add(cell);
        }
        panel.add(grid, BorderLayout.CENTER);
        return panel;
    }

    private void dayClicked(int y, int m, int day) {
        Date date = new GregorianCalendar(y, m, day).getTime();
        if (!inLimits(date)) {
            return;
        }
        requestFocusInWindow();
        eventCanceled = false;
        fireAction(DATE_EVENT | pack(y, m, day));
        if (!eventCanceled) {
            daySelected(date);
        }
        eventCanceled = false;
    }

    /** Updates the colours and icons of the day cells from the selection and custom days. */
    private void refreshCells() {
        if (cells.isEmpty()) {
            return;
        }
        Date today = startOfDay(new Date());
        Calendar c = new GregorianCalendar();
        for (Map.Entry<Integer, JLabel> entry : cells.entrySet()) {
            int key = entry.getKey();
            Date day = unpack(key);
            JLabel cell = entry.getValue();
            c.setTime(day);
            boolean selected = displaySelDate && selDates.contains(day);
            cell.setBackground(selected ? selCellColor : getBackground());
            Color fg = getForeground();
            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                fg = sundayColor;
            }
            if (selected && listSelectionForeground != null) {
                fg = listSelectionForeground;
            }
            cell.setForeground(fg);
            cell.setEnabled(inLimits(day));
            cell.setBorder(markCurrentDate && day.equals(today)
                    ? BorderFactory.createLineBorder(getForeground()) : null);
            Icon icon = null;
            for (Object[] custom : customDates) {
                if (day.equals(custom[0])) {
                    icon = (Icon) custom[1];
                }
            }
            cell.setIcon(icon);
        }
        repaint();
    }
}
