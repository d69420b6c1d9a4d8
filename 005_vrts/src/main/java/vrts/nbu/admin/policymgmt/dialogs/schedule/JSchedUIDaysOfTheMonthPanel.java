/*
 * Shows a grid of 31 day toggles plus a last-day check box and mirrors them into the day-of-month
 * list of a JSchedule that m_exclude selects. Button index i stands for day i+1, and the schedule
 * stores the last-day option at index 31. Edit or SetSchedule must run first to set curSchedule.
 * After that, each click in actionPerformed writes straight to the schedule and asks the summary
 * panel to redraw its calendar, while Save rebuilds the whole list from the current widget states.
 * Selected buttons are painted gray, and cleared ones get the UIManager's "JToggleButton" color.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * JSchedUIDaysOfTheMonthPanel lets the user pick days of the month for a
 * schedule.
 *
 * @see JSchedule
 *
 */
public class JSchedUIDaysOfTheMonthPanel extends JPanel implements
        ActionListener, JSchedSpecificDateListPanel {

    /**
     * Stacks the day grid above a row holding the set-all button, the clear-all button and the
     * last-day check box, separated by 10-pixel rigid gaps; the 20-pixel empty top border adds
     * space above the grid.
     */
    private JPanel CreateControlsPanel(GridBagLayout gridbag) {
        JPanel ControlsPanel = new JPanel();
        ControlsPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
        ControlsPanel.setLayout(new BorderLayout());
        // Four rows of eight give 32 cells, enough for the 31 day buttons, which fill the grid row
        // by row.
        daysOfTheMonthPanel.setLayout(new GridLayout(4, 8, 0, 0));
        CreateDaysOfTheMonthMatrix();
        ControlsPanel.add(daysOfTheMonthPanel, BorderLayout.NORTH);
        JPanel ButtonsPanel = new JPanel();
        ButtonsPanel.setLayout(new BoxLayout(ButtonsPanel, BoxLayout.X_AXIS));
        ButtonsPanel.add(selectButton);
        ButtonsPanel.add(Box.createRigidArea(new Dimension(10, 10)));
        ButtonsPanel.add(deselectButton);
        ButtonsPanel.add(Box.createRigidArea(new Dimension(10, 10)));
        ButtonsPanel.add(lastBox);
        ControlsPanel.add(ButtonsPanel, BorderLayout.SOUTH);
        return ControlsPanel;

    }

    /**
     * Builds the controls before the button texts and fonts are set, and registers this panel as
     * listener on the three controls; the day buttons get the same listener in
     * CreateDaysOfTheMonthMatrix.
     */
    public JSchedUIDaysOfTheMonthPanel(short m_exclude, JSchedUISummaryPanel s) {
        summaryViewp = s;
        this.m_exclude = m_exclude;
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        this.setLayout(gridbag);
        this.setBorder(javax.swing.BorderFactory.createTitledBorder(
        javax.swing.BorderFactory.createLineBorder(Color.BLACK, 1),
            LocalizedString.RECURRING_MNTH_TITLE));
        
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 5, 0, 5);
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        JPanel cp = CreateControlsPanel(gridbag);
        
        // The earlier gridx of 0 is replaced here, so the controls panel goes in column 1,
        // anchored to the top of its cell.
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTH;
        this.add(cp, c);
        selectButton.setText(LocalizedString.SET_ALL_MONTHS_BUTTON);
        deselectButton.setText(LocalizedString.CLEAR_ALL_MONTHS_BUTTON);
        lastBox.setText(LocalizedString.LAST_MONTH_DAY_LABEL);
        this.setFont(JSchedUISettings.FONT);
        daysOfTheMonthPanel.setFont(JSchedUISettings.FONT);
        lastBox.setFont(JSchedUISettings.FONT);
        selectButton.setFont(JSchedUISettings.FONT);
        deselectButton.setFont(JSchedUISettings.FONT);
        selectButton.addActionListener(this);
        deselectButton.addActionListener(this);
        lastBox.addActionListener(this);
    }

    /**
     * Index 0 holds day 1 and index 30 holds day 31; CreateDaysOfTheMonthMatrix fills the array
     * during construction.
     */
    private JToggleButton buttons[] = new JToggleButton[31];
    /**
     * Stays null until Edit, SetSchedule or UpdatePanel supplies a schedule; actionPerformed
     * dereferences it without a check.
     */
    private JSchedule curSchedule = null;

    /*
     * Called when any button is clicked, including a date button.
     */
    public void actionPerformed(ActionEvent e) {
        Object eventObj = e.getSource();

        // Set-all marks every button gray, adds indices 30 down to 0 to the schedule, and then
        // checks the last-day box.
        if(eventObj == selectButton){
            int i = buttons.length;
            while(i-- > 0){
                buttons[i].setSelected(true);
                buttons[i].setBackground(Color.gray);
                curSchedule.AddDateOfMonth((short)m_exclude, (short)i);
            }
            lastBox.setSelected(true);
        }   
        else if( (eventObj == lastBox) ) {
            if(lastBox.isSelected()){
                curSchedule.AddDateOfMonth((short)m_exclude, (short)31);
            }
            else{
                curSchedule.ClearDateOfMonth((short)m_exclude, (short)31);
            }
        }  
        
        else if( eventObj == deselectButton ) {
            clearSelection();
            curSchedule.ClearDateOfMonthList((short)m_exclude);
        }
        else {
            // Any other source is looked up among the day buttons, and the button's new selected
            // state decides whether its index is added or removed; selecting the button labeled 5,
            // for example, adds index 4.
            for (int i = 0; i < buttons.length; i++) {
                if (eventObj == buttons[i]) {
                    if (buttons[i].isSelected()) {
                        buttons[i].setBackground(Color.gray);
                        curSchedule.AddDateOfMonth((short)m_exclude, (short)i);
                    } else {
                        buttons[i].setBackground(javax.swing.UIManager.getColor("JToggleButton"));
                        curSchedule.ClearDateOfMonth((short)m_exclude, (short)i);
                    }
                }
            }
        }
        // Runs after every branch, so the summary calendar shows the change at once.
        summaryViewp.updateCalendar();    
    }

    public void setSelectedDate(java.util.Date date) {
        // nop
    }

    public boolean isDateListed(java.util.Date date) {
        // nop
        return false;
    }

    /**
     * Toggles the button for the day of the month of the given date.
     *
     * @param nInputType
     * @param date
     * @param curSchedule
     */
    public void update(short nInputType, java.util.Date date, JSchedule curSchedule ){
        // Maps the date to its day of month and flips that button; a date on the 15th gives nDay
        // 15 and toggles buttons[14]. The schedule passed in is not written here.
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(date);
        int nDay = c.get(Calendar.DAY_OF_MONTH);
        
        buttons[nDay - 1].setSelected( !(buttons[nDay - 1].isSelected()) );
        
        if (buttons[nDay -1].isSelected()) {
            buttons[nDay - 1].setBackground(Color.gray);
        } 
        else {
            buttons[nDay - 1].setBackground(javax.swing.UIManager.getColor("JToggleButton"));
        }
        
        
    
    }
    
    /**
     * Reloads the widgets from the schedule already held, through SetSchedule.
     */
    public void UpdatePanel()
    {
        SetSchedule(curSchedule);
    }
    
    public void SetSchedule(JSchedule s)
    {
        curSchedule = s; 
        // The count is decremented before the loop's own post-decrement, so with a count of 32 the
        // loop tests indices 30 down to 0. Buttons are only turned on here, never off, and index
        // 31 is checked separately for the last-day box.
        short i = curSchedule.GetDateOfMonthCount((short)m_exclude);
        i--;
        while(i-- > 0){
            if( curSchedule.GetDateOfMonth((short)m_exclude, i)){
                buttons[i].setSelected(true);
                buttons[i].setBackground(Color.gray);
            }
        }
       if( curSchedule.GetDateOfMonth((short)m_exclude, (short)31)){
           lastBox.setSelected(true);
        }
    
    }

    public void Edit(JSchedule i_Sched) {
        // Initialize buttons.
        curSchedule = i_Sched;
        // Unlike SetSchedule, this clears every widget first, so buttons 0 to 30 and the last-day
        // box end up matching schedule indices 0 to 31; a null schedule leaves the widgets
        // untouched.
        if (curSchedule != null) {
            clearSelection();
                
            if( curSchedule.GetDateOfMonth((short)m_exclude, (short)31)){
                    lastBox.setSelected(true);
            }
            int i = 31;
            while ( i-- > 0) {
                 if (curSchedule.GetDateOfMonth((short)m_exclude, (short)i)) {
                        buttons[i].setSelected(true);
                        buttons[i].setBackground(Color.gray);
                 } 
            }
            
        }
    }

    public JSchedule Save() {
        // save state of buttons.
        if (curSchedule != null) {
            // Clears the list first so that days deselected in the panel are dropped, then adds
            // index 31 for the last-day box and the index of each selected button.
            curSchedule.ClearDateOfMonthList((short)m_exclude);
            if (lastBox.isSelected()) {
                curSchedule.AddDateOfMonth((short)m_exclude,(short)31);
            }
            
            for ( int i = 31; i-- > 0; ) {
                if (buttons[i].isSelected()) {
                     curSchedule.AddDateOfMonth((short)m_exclude,(short)i);
                }
            }
        }
        // Returns null when no schedule has been set.
        return curSchedule;
    }

    /**
     * Resets all 31 buttons to unselected with the default color and unchecks the last-day box;
     * the schedule is not touched.
     */
    private void clearSelection() {
        for (int i = buttons.length; i-- > 0;) {
            buttons[i].setSelected(false);
            buttons[i].setBackground(javax.swing.UIManager.getColor("JToggleButton"));
        }
        lastBox.setSelected(false);
    }

    /**
     * True when at least one day button or the last-day box is on.
     */
    public boolean isSelected() {
        for (int i = buttons.length; i-- > 0;) {
            if (buttons[i].isSelected()) {
                return true;
            }
        }
        if (lastBox.isSelected()) {
            return true;
        }
        return false;
    }

    public ImageIcon getEnabledImageIcon() {
        return JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/days_16.gif");
    }

    public ImageIcon getDisabledImageIcon() {
        return JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/days_dim_16.gif");
    }

    /**
     * Creates buttons labeled 1 to 31 and stores each one at index label minus 1, in the order
     * they fill the 4-by-8 grid.
     */
    private void CreateDaysOfTheMonthMatrix() {
        // Create days of the month x 8.
        for (int i = 1; i < 32; i++) {
            Integer theLabel = new Integer(i);
            JToggleButton toggleButton = new JToggleButton(theLabel.toString());
            toggleButton.setMargin(new Insets(5, 0, 5, 0));
            daysOfTheMonthPanel.add(toggleButton);
            toggleButton.setFont(JSchedUISettings.FONT);
            toggleButton.addActionListener(this);
            buttons[i - 1] = toggleButton;
        }
    }

   

    // GUI member variables.
    JPanel daysOfTheMonthPanel = new JPanel();
    JVCheckBox lastBox = new JVCheckBox();
    JVButton selectButton = new JVButton();
    JVButton deselectButton = new JVButton();
    static JToggleButton colortogglebutton = new JToggleButton();
    /**
     * Passed as the first argument of every JSchedule call, to pick which day-of-month list this
     * panel edits.
     */
    public short m_exclude;
    /**
     * Asked to redraw its calendar after each change made through actionPerformed.
     */
    public JSchedUISummaryPanel summaryViewp; 

}
