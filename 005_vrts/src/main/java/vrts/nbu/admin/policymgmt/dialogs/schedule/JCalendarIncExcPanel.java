/*
 * Lays out one calendar editor for either include or exclude dates. A summary panel fills the top
 * row, and weekday, day-of-month and specific-date panels sit side by side beneath it. The three
 * lower panels are each built with the summary, and the summary is then linked back to them.
 * Schedule, initialisation, limit and update calls are forwarded to whichever child handles each.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class JCalendarIncExcPanel extends JPanel
{
    JSchedule		curSchedule;
    
    public JSchedUISummaryPanel			summaryView;
    public JSchedUIDaysOfTheMonthPanel 	dayofmonthView;
    public JSchedUIWeekDaysPanel		weekdayView;
    public JSchedUISpecificDatesPanel	specificDates;
   
    public JCalendarIncExcPanel(short type)
    {
        JSchedUISettings.InitializeUISettings();
        this.setFont(JSchedUISettings.FONT);
        
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        
        setLayout(gridbag);
        
        Font titleFont = new Font("Serif", Font.BOLD, 18);
        Border loweredBevel = BorderFactory.createEmptyBorder();
        Color Green = new Color(0,200,0);
        Color Red = new Color(0xFF,0,0);
		// type 2 marks the exclude calendar
		if(type==2) {
	        // Type 2 gets the exclude title in red; any other value gets the include title in
	        // green.
	        setBorder(BorderFactory.createTitledBorder(loweredBevel,
													LocalizedString.EXCDAYS,TitledBorder.CENTER,
													TitledBorder.BOTTOM,titleFont,Red) );
		} else {
	        setBorder(BorderFactory.createTitledBorder(loweredBevel,
	                								   LocalizedString.INCDAYS,TitledBorder.CENTER,
													   TitledBorder.BOTTOM,titleFont,Green) );
		}
	   
		// Add the CalendarView with Summary Months to the first line
	    // of this GridBagLayout
	    c.fill = GridBagConstraints.BOTH;
	    // One constraints object is reused for all four children. GridBagLayout copies it on add,
	    // so each change affects only the components added after it, and the fill, insets and
	    // weights set here carry over to the second row.
	    c.insets = new Insets(5,5,5,5);
	   
	    c.gridwidth = GridBagConstraints.REMAINDER; // end row;
	    c.gridx = 0;
	    c.gridy = 0;
	   
	    c.weightx = 0;
	    c.weighty = 1;
	    summaryView = new JSchedUISummaryPanel();
		summaryView.SetType(type);
	    add(summaryView,c);
	   
	    // Add the CalendarView with the days of the month to the second line
	    // of the GridBagLayout
	    c.gridwidth = 1;
	   
	    // for now putt the dayofmonth panel in the middle
	    c.gridx = 1;
	    // Column order comes from gridx, not from add order: weekday is column 0, day of month
	    // column 1, specific dates column 2.
	    c.gridy = 1;
	    dayofmonthView = new JSchedUIDaysOfTheMonthPanel(type, summaryView);
	    add(dayofmonthView,c);
	   
	    // put the weekday panel in the first column
	    c.anchor = GridBagConstraints.PAGE_END;
	    // This anchor also stays in force for the specific-dates panel added after it.
	    c.gridx = 0;
	    c.gridy = 1;
	    weekdayView = new JSchedUIWeekDaysPanel(type, summaryView);
	    add(weekdayView,c);
	   
	    // put the specificDates panel in the third column
	    c.gridx = 2;
	    c.gridy = 1;
	    specificDates = new JSchedUISpecificDatesPanel(type, summaryView);
		// The specific-dates panel must exist before the summary is given mouse input and its
		// links to the three lower panels.
		summaryView.setMouseInputEnable(true, type, specificDates);
		summaryView.setPanelLinks(dayofmonthView,weekdayView,specificDates);
	    add(specificDates,c);
	   
	}
   
    public void	setLowerLimit(Date lowerLimit)
    {
    	summaryView.setLowerLimit(lowerLimit);
    }
   
    public void SetSchedule(JSchedule Js)
    {
    	// Passes the schedule to the three lower panels only; the summary receives a schedule
    	// through InitializeCalendar.
    	curSchedule = Js;
    	dayofmonthView.SetSchedule(Js);
    	weekdayView.SetSchedule(Js);
    	specificDates.setSchedule(Js);
    }
   
    public void InitializeCalendar(JSchedule schedule)
    {
    	summaryView.InitializeCalendar(schedule);
    }
   
   
   
    public void UpdatePanel()
    {
    	summaryView.UpdatePanel();
    }
}
