/*
 * Edits a recurring week-day pattern as a 5×7 check-box matrix. Each row is a week-of-month
 * occurrence (first to last) and each column a day from Sunday to Saturday. Construction builds
 * the grid: a header row of day buttons, then five rows each led by an ordinal button. The check
 * boxes are kept row-major in a 35-slot array, so index = week * 7 + day. Edit or SetSchedule
 * binds a JSchedule and copies its flags into the boxes; every button event writes changed cells
 * back into that schedule and redraws the summary calendar. Save rebuilds the schedule's list from
 * the boxes.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import vrts.common.swing.JVButton;
import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

@SuppressWarnings("serial")
public class JSchedUIWeekDaysPanel extends javax.swing.JPanel
    implements ActionListener, JSchedSpecificDateListPanel
{
    /**
     * GridLayout places children in add order, left to right then top to bottom. So the blank
     * corner label, the seven day buttons and then CreateWeekDaysMatrix's rows must be added in
     * exactly this sequence for each header button to sit above its column.
     */
    private void PrepareControlsPanel()
    {
        // Six rows are the header plus five week rows; eight columns are the ordinal-button column
        // plus seven days, with the blank label filling the top-left cell.
        GridLayout grid = new GridLayout(6, 8, 0, 0);
        cntrlPanel.setLayout(grid);

        // Add columns....

        cntrlPanel.add(new JLabel());

        // Create all buttons...

        ConfigureWeekDayButton(sundayButton);
        sundayButton.setActionCommand("Sun");
        cntrlPanel.add(sundayButton);
        mondayButton.setActionCommand("Mon");
        ConfigureWeekDayButton(mondayButton);
        cntrlPanel.add(mondayButton);
        tuesdayButton.setActionCommand("Tue");
        ConfigureWeekDayButton(tuesdayButton);
        cntrlPanel.add(tuesdayButton);
        wednesdayButton.setActionCommand("Wed");
        ConfigureWeekDayButton(wednesdayButton);
        cntrlPanel.add(wednesdayButton);
        thursdayButton.setActionCommand("Thu");
        ConfigureWeekDayButton(thursdayButton);
        cntrlPanel.add(thursdayButton);
        fridayButton.setActionCommand("Fri");
        ConfigureWeekDayButton(fridayButton);
        cntrlPanel.add(fridayButton);
        saturdayButton.setActionCommand("Sat");
        ConfigureWeekDayButton(saturdayButton);
        cntrlPanel.add(saturdayButton);

        // Fills grid rows 1 to 5 and the buttons array; it must run after the header row so the
        // week rows land beneath it.
        CreateWeekDaysMatrix();

        // Add buttons at the bottom...

        JPanel ButtonsPanel = new JPanel();
        selectButton.addActionListener(this);
        ButtonsPanel.add(selectButton);
        deselectButton.addActionListener(this);
        ButtonsPanel.add(deselectButton);
        //adding buttonPanel to cntrlPaneln 
        GridBagLayout gd = new GridBagLayout();
        // cntrlPaneln stacks the grid at row 0 and the set/clear buttons at row 1, both stretched
        // horizontally with 5-pixel side insets.
        GridBagConstraints c = new GridBagConstraints();
        cntrlPaneln.setLayout(gd);
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 5, 0, 5);
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        cntrlPaneln.add(cntrlPanel, c);

        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        cntrlPaneln.add(ButtonsPanel, c);
    }

    /**
     * The short argument is stored as m_exclude and passed unchanged as the first argument of
     * every JSchedule day-of-week call, so it selects which of the schedule's lists this panel
     * reads and writes. All buttons are field-initialised, so they already exist when this body
     * runs; texts and fonts are applied after layout.
     */
    public JSchedUIWeekDaysPanel(short include, JSchedUISummaryPanel summaryPanel)
    {
        m_exclude = include;
        summaryViewp = summaryPanel;
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);
        setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.BLACK, 1),
                LocalizedString.RECURRING_WK_TITLE));
        // Create all buttons and generate the panel.    
        PrepareControlsPanel();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 5, 0, 5);
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        gridbag.setConstraints(cntrlPanel, c);
        add(cntrlPaneln);

        selectButton.setText(LocalizedString.SET_ALL_BUTTON);
        deselectButton.setText(LocalizedString.CLEAR_ALL_BUTTON);
        sundayButton.setText(LocalizedString.SUNDAY);
        mondayButton.setText(LocalizedString.MONDAY);
        tuesdayButton.setText(LocalizedString.TUESDAY);
        wednesdayButton.setText(LocalizedString.WEDNESDAY);
        thursdayButton.setText(LocalizedString.THURSDAY);
        fridayButton.setText(LocalizedString.FRIDAY);
        saturdayButton.setText(LocalizedString.SATURDAY);
        firstButton.setText(LocalizedString.FIRST);
        secondButton.setText(LocalizedString.SECOND);
        thirdButton.setText(LocalizedString.THIRD);
        fourthButton.setText(LocalizedString.FOUR);
        lastButton.setText(LocalizedString.LAST);
        firstButton.setFont(JSchedUISettings.FONT);
        secondButton.setFont(JSchedUISettings.FONT);
        thirdButton.setFont(JSchedUISettings.FONT);
        fourthButton.setFont(JSchedUISettings.FONT);
        lastButton.setFont(JSchedUISettings.FONT);
        sundayButton.setFont(JSchedUISettings.FONT);
        mondayButton.setFont(JSchedUISettings.FONT);
        tuesdayButton.setFont(JSchedUISettings.FONT);
        wednesdayButton.setFont(JSchedUISettings.FONT);
        thursdayButton.setFont(JSchedUISettings.FONT);
        fridayButton.setFont(JSchedUISettings.FONT);
        saturdayButton.setFont(JSchedUISettings.FONT);
        selectButton.setFont(JSchedUISettings.FONT);
        deselectButton.setFont(JSchedUISettings.FONT);

    }

    private short m_exclude = 0;

    public JSchedUISummaryPanel summaryViewp;
    /**
     * Null until Edit or SetSchedule binds a schedule; actionPerformed dereferences it without a
     * check, so one of those must be called before the panel receives clicks.
     */
    private JSchedule curSchedule = null;

    /**
     * Row-major: index = week * 7 + day, with week 0..4 (first..last) and day 0..6
     * (Sunday..Saturday); e.g. the third Tuesday is 2*7+2 = 16.
     */
    private JCheckBox[] buttons = new JCheckBox[35];

    /**
     * Dispatches on the event source rather than the action command. Each branch updates both the
     * boxes and curSchedule at once, then the summary calendar is redrawn.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object eventObj = e.getSource();

        if (eventObj == selectButton)
        {
            for (int i = 0; i < 35; i++)
                buttons[i].setSelected(true);

            // Adds all 35 (day, week) pairs, week in the outer loop and day in the inner.
            for (int i = 0; i < 5; i++)
                for (int j = 0; j < 7; j++)
                    curSchedule.AddDayOfWeek(m_exclude, (byte) j, (byte) i);
        }
        else if (eventObj == deselectButton)
        {
            for (int i = 0; i < 35; i++)
                buttons[i].setSelected(false);

            curSchedule.ClearDayOfWeekList(m_exclude);
        }
        else if (
            eventObj == firstButton
                || eventObj == secondButton
                || eventObj == thirdButton
                || eventObj == fourthButton
                || eventObj == lastButton)
        {
            // idx is the row's first array slot (7 * week) and wk its week number; e.g. the third
            // button gives idx 14, wk 2.
            int idx = 0, wk = 0;
            boolean select = true;
            if (eventObj == firstButton)
            {
                idx = 0;
                wk = 0;
            }
            if (eventObj == secondButton)
            {
                idx = 7;
                wk = 1;
            }
            if (eventObj == thirdButton)
            {
                idx = 14;
                wk = 2;
            }
            if (eventObj == fourthButton)
            {
                idx = 21;
                wk = 3;
            }
            if (eventObj == lastButton)
            {
                idx = 28;
                wk = 4;
            }

            // Toggles the row: if any of its seven boxes is checked the whole row is cleared,
            // otherwise all seven are checked. So a partly filled row is cleared, not completed.
            for (int i = idx + 7; i-- > idx;)
            {
                if (buttons[i].isSelected())
                {
                    // Selected, then deselect all
                    select = false;
                    break;
                }
            }
            int day = 0;
            // Boxes are walked from idx+6 down while day counts 0..6 upward; because every cell in
            // the row gets the same value, the schedule still receives exactly the row's seven
            // (day, wk) pairs.
            for (int i = idx + 7; i-- > idx;)
            {

                buttons[i].setSelected(select);
                if (select)
                    curSchedule.AddDayOfWeek(m_exclude, (byte) day++, (byte) wk);
                else
                    curSchedule.ClearDayOfWeek(m_exclude, (byte) day++, (byte) wk);

            }

        }
        else if (
            eventObj == sundayButton
                || eventObj == mondayButton
                || eventObj == tuesdayButton
                || eventObj == wednesdayButton
                || eventObj == thursdayButton
                || eventObj == fridayButton
                || eventObj == saturdayButton)
        {
            // idx is the column, 0 for Sunday through 6 for Saturday.
            int idx = 0;
            boolean select = true;
            if (eventObj == sundayButton)
                idx = 0;
            if (eventObj == mondayButton)
                idx = 1;
            if (eventObj == tuesdayButton)
                idx = 2;
            if (eventObj == wednesdayButton)
                idx = 3;
            if (eventObj == thursdayButton)
                idx = 4;
            if (eventObj == fridayButton)
                idx = 5;
            if (eventObj == saturdayButton)
                idx = 6;

            int day = idx;
            // A column's slots are idx, idx+7, ..., idx+28; e.g. Wednesday (3) visits 31, 24, 17,
            // 10, 3. Any checked box makes the click clear the column.
            for (int i = idx + 28; i >= idx; i = i - 7)
            {
                if (buttons[i].isSelected())
                {
                    // Selected, then deselect all
                    select = false;
                    break;
                }
            }

            int week = 0;
            // week counts 0..4 upward while i walks down the column; since every cell gets the
            // same value, all five (day, week) pairs are still set or cleared together.
            for (int i = idx + 28; i >= idx; i = i - 7)
            {
                buttons[i].setSelected(select);
                if (select)
                    curSchedule.AddDayOfWeek(m_exclude, (byte) day, (byte) week++);
                else
                    curSchedule.ClearDayOfWeek(m_exclude, (byte) day, (byte) week++);

            }

        }

        else
        {
            // A matrix check box was clicked and its own state has already flipped, so the whole
            // matrix is copied into the schedule: checked cells are added, unchecked ones cleared.
            int index = 0;
            for (int week = 0; week < 5; week++)
            {
                for (int day = 0; day < 7; day++)
                {
                    if (buttons[index].isSelected())
                        curSchedule.AddDayOfWeek(m_exclude, (byte) day, (byte) week);
                    else
                        curSchedule.ClearDayOfWeek(m_exclude, (byte) day, (byte) week);
                    index++;
                }
            }
        }
        // Runs after every branch so the summary view reflects each change.
        summaryViewp.updateCalendar();
    }

    // Required by JSchedSpecificDateListPanel; this panel keeps no date list.
    public void setSelectedDate(java.util.Date date)
    {};

    /**
     * This panel holds week-day patterns, not individual dates, so no date is ever reported as
     * listed.
     */
    public boolean isDateListed(Date date)
    {
        return false;
    };

    /**
     * Maps a clicked date to its cell and toggles only the box. setSelected fires no action event,
     * so curSchedule changes only on Save or on a later box click, which resyncs the whole matrix.
     */
    public void update(short nInputType, Date clickedDate, JSchedule curSchedule)
    {

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(clickedDate);
        int nDayOfWeek = calendar.get(GregorianCalendar.DAY_OF_WEEK);
        int nDayOfWeekInMonth = calendar.get(GregorianCalendar.DAY_OF_WEEK_IN_MONTH);
        int idx = 0;
        // DAY_OF_WEEK runs 1 (Sunday) to 7 and DAY_OF_WEEK_IN_MONTH 1 to 5, so i stays in 0..34;
        // e.g. the third Wednesday gives 7*2 + 3 = 17. A fifth occurrence lands in the Last row.
        int i = idx + (7 * (nDayOfWeekInMonth - 1) + (nDayOfWeek - 1));
        buttons[i].setSelected(!buttons[i].isSelected());
        cntrlPanel.updateUI();
        // Requires the panel to be nested at least two containers deep.
        getParent().getParent().setVisible(true);//force repaint.
    }

    /**
     * Reapplies the bound schedule via SetSchedule; since that only checks boxes, cells cleared in
     * the schedule stay checked here.
     */
    public void UpdatePanel()
    {
        SetSchedule(curSchedule);
    }

    /**
     * Binds the schedule and checks each box whose (day, week) flag is set. It never unchecks a
     * box and, unlike Edit, does not consult IsDayOfWeekEnabled.
     */
    public void SetSchedule(JSchedule schedule)
    {
        curSchedule = schedule;
        int index  = 0;
        for(byte week = 0; week < 5 ; week++)
        {
            for(byte day = 0; day < 7; day ++)
            {
                if(curSchedule.GetDayOfWeek(m_exclude, day, week))
                    buttons[index].setSelected(true);
                index++;
            }
        }
    }

    /**
     * Binds the schedule; when it is non-null, every box is cleared and flags are loaded only if
     * IsDayOfWeekEnabled is true. A null schedule unbinds but leaves the boxes as they were.
     */
    public void Edit(JSchedule schedule)
    {
        curSchedule = schedule;
        if(curSchedule != null)
        {
            clearSelection();

            if (curSchedule.IsDayOfWeekEnabled(m_exclude))
            {
                int index  = 0;
                for(byte week = 0; week < 5 ; week++)
                {
                    for(byte day = 0; day < 7; day ++)
                    {
                        if(curSchedule.GetDayOfWeek(m_exclude, day, week))
                            buttons[index].setSelected(true);
                        index++;
                    }
                }
            }
        }
    }

    /**
     * Clears the list first so unchecked cells are dropped, then adds each checked pair in
     * row-major order. Returns the bound schedule, or null without writing anything if none is
     * bound.
     */
    public JSchedule Save()
    {
        if(curSchedule != null)
        {
            curSchedule.ClearDayOfWeekList(m_exclude);
            int index  = 0;
            for(byte week = 0; week < 5 ; week++)
            {
                for(byte day = 0; day < 7; day ++)
                {
                    if(buttons[index].isSelected())
                    {
                        curSchedule.AddDayOfWeek(m_exclude, day, week);
                    }
                    index++;
                }
            }
        }
        return curSchedule;
    }

    private void clearSelection()
    {
        for (int i = 0; i < 35; i ++)
            buttons[i].setSelected(false);
    }

    /**
     * True as soon as any of the 35 boxes is checked; false only when all are clear.
     */
    public boolean isSelected()
    {
        for (int i = 0; i < 35; i ++)
            if (buttons[i].isSelected())
                return true;
        return false;
    }

    public ImageIcon getEnabledImageIcon()
    {
        return JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/weekdays_16.gif");
    }

    public ImageIcon getDisabledImageIcon()
    {
        return JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/weekdays_dim_16.gif");
    }

    // Local class to redefine the focus border used to framed buttons
    private class MyButtonBorder extends BevelBorder
    {
        public MyButtonBorder()
        {
            super(BevelBorder.RAISED);
        }

        /**
         * When true the raised bevel is drawn; when false only the focus rectangle can appear, so
         * an unfocused button shows no border.
         */
        public boolean rollover = false;

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
        {
            if (rollover)
            {
                super.paintBorder(c, g, x, y, width, height);
            }
            if (c.hasFocus())
            {
                // If the look-and-feel colour matches the component's background it is darkened so
                // the rectangle stays visible; if the key is missing, the Graphics keeps its
                // current colour.
                Color borderColor = UIManager.getColor("activeCaptionBorder");
                if (borderColor != null)
                {
                    if (borderColor.equals(c.getBackground()))
                    {
                        borderColor = borderColor.darker();
                    }
                    g.setColor(borderColor);
                }
                // width - 1 and height - 1 keep the outline inside the component, since drawRect
                // covers width + 1 by height + 1 pixels.
                g.drawRect(x, y, width - 1, height - 1);
            }
        }
    }

    /////////////////
    // Common methods ...
    ////////////////

    // Common button configuration.
    private void ConfigureWeekDayButton(JButton button)
    {
        // Not default-capable, so the enclosing root pane's default-button handling ignores it.
        // Zero margins leave the whole cell for the label, and registering this panel routes
        // clicks to actionPerformed.
        button.setDefaultCapable(false);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.addActionListener(this);
    }

    // Creates the range of buttons for day descriptions.

    private void CreateWeekDaysMatrix()
    {
        // Add fields and list.
        int k = 0;
        // Five identical blocks each add an ordinal button and then seven check boxes; k runs
        // 0..34 across them, so the array order matches the on-screen row-major order.
        firstButton.setActionCommand("1st");
        ConfigureWeekDayButton(firstButton);
        cntrlPanel.add(firstButton);
        for(int j = 0; j < 7; j++)
        {
            JCheckBox weekday = new JCheckBox();
            // Centring the text position over a blank label keeps the box itself centred in its
            // cell.
            weekday.setHorizontalTextPosition(SwingConstants.CENTER);
            weekday.setHorizontalAlignment(SwingConstants.CENTER);
            weekday.setText(" ");
            weekday.setActionCommand(" ");
            cntrlPanel.add(weekday);
            // Box clicks fall through to actionPerformed's final branch, which resyncs the whole
            // matrix.
            weekday.addActionListener(this);
            buttons[k] = weekday;
            k++;
        }
        secondButton.setActionCommand("2nd");
        ConfigureWeekDayButton(secondButton);
        cntrlPanel.add(secondButton);
        for(int j = 0; j < 7; j++)
        {
            JCheckBox weekday = new JCheckBox();
            weekday.setHorizontalTextPosition(SwingConstants.CENTER);
            weekday.setHorizontalAlignment(SwingConstants.CENTER);
            weekday.setText(" ");
            weekday.setActionCommand(" ");
            cntrlPanel.add(weekday);
            weekday.addActionListener(this);
            buttons[k] = weekday;
            k++;
        }
        thirdButton.setActionCommand("3nd");
        ConfigureWeekDayButton(thirdButton);
        cntrlPanel.add(thirdButton);
        for(int j = 0; j < 7; j++)
        {
            JCheckBox weekday = new JCheckBox();
            weekday.setHorizontalTextPosition(SwingConstants.CENTER);
            weekday.setHorizontalAlignment(SwingConstants.CENTER);
            weekday.setText(" ");
            weekday.setActionCommand(" ");
            cntrlPanel.add(weekday);
            weekday.addActionListener(this);
            buttons[k] = weekday;
            k++;
        }
        fourthButton.setActionCommand("4th");
        ConfigureWeekDayButton(fourthButton);
        cntrlPanel.add(fourthButton);
        for(int j = 0; j < 7; j++)
        {
            JCheckBox weekday = new JCheckBox();
            weekday.setHorizontalTextPosition(SwingConstants.CENTER);
            weekday.setHorizontalAlignment(SwingConstants.CENTER);
            weekday.setText(" ");
            weekday.setActionCommand(" ");
            cntrlPanel.add(weekday);
            weekday.addActionListener(this);
            buttons[k] = weekday;
            k++;
        }
        lastButton.setActionCommand("Last");
        ConfigureWeekDayButton(lastButton);
        cntrlPanel.add(lastButton);
        for(int j = 0; j < 7; j++)
        {
            JCheckBox weekday = new JCheckBox();
            weekday.setHorizontalTextPosition(SwingConstants.CENTER);
            weekday.setHorizontalAlignment(SwingConstants.CENTER);
            weekday.setText(" ");
            weekday.setActionCommand(" ");
            cntrlPanel.add(weekday);
            weekday.addActionListener(this);
            buttons[k] = weekday;
            k++;
        }
    }

    /**
     * cntrlPanel holds the 6×8 grid; cntrlPaneln wraps it together with the set/clear row and is
     * what the constructor adds.
     */
    JPanel cntrlPanel = new JPanel();
    JPanel cntrlPaneln = new JPanel();
    
    /**
     * Row headers: each toggles one week row of the matrix.
     */
    JVButton firstButton = new JVButton();
    JVButton secondButton = new JVButton();
    JVButton thirdButton = new JVButton();
    JVButton fourthButton = new JVButton();
    JVButton lastButton = new JVButton();

    /**
     * Column headers: each toggles one day across all five week rows.
     */
    JVButton sundayButton = new JVButton();
    JVButton mondayButton = new JVButton();
    JVButton tuesdayButton = new JVButton();
    JVButton wednesdayButton = new JVButton();
    JVButton thursdayButton = new JVButton();
    JVButton fridayButton = new JVButton();
    JVButton saturdayButton = new JVButton();

    /**
     * Check or clear all 35 cells and the matching schedule entries.
     */
    JVButton selectButton = new JVButton();
    JVButton deselectButton = new JVButton();
}
