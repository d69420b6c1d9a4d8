package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.shared.admin.Schedule;

/**
 *
 * EditScheduleCalendarPanel
 *
 * Allows the user to edit the list of calendar dates.
 *
 */
public class EditScheduleCalendarPanel
    extends JPanel
    implements EditScheduleTabPanel, NBUHelpConstants {

	private JIncludeDatesPanel	calendarPanel;
	
	private Schedule sigSchedule;
    public EditScheduleCalendarPanel()
    {
        super();

        // layout
        setLayout(new BorderLayout());
        // If native code or a class for the calendar is missing, the error is printed and
        // calendarPanel stays null. setSchedule and UpdatePanel dereference it.
        try {
        	calendarPanel = new JIncludeDatesPanel();
        	add("Center", calendarPanel);
        	
        }
        catch (UnsatisfiedLinkError ule) { 
        	ule.printStackTrace();
		}
        catch (NoClassDefFoundError dcdfe) { 
        	dcdfe.printStackTrace();
		}

    }
    // constructor
    
    	/**
	 * Sets the schedule, also setting it into the associated
	 * calendar panel and initializing the calendar from it.
	 */
	public void setSchedule(Schedule schedule) {
		sigSchedule = schedule;

		// schedule must be a JSchedule, or the cast throws ClassCastException. It is stored before
		// the calendar is initialized from it.
		calendarPanel.SetSchedule((JSchedule)schedule);
		calendarPanel.InitializeCalendar((JSchedule)schedule);
	}



    /**
     * @return helpID
     */
    public String getHelpID()
    {
        return "BPMSchedulesCalendarHelp";
    }
    // getHelpID
    
	/**
	 * UpdatePanel()
	 *
	 * The parent dialog has decided that the panel needs to be updated.
	 */
	public void UpdatePanel()
	{
		calendarPanel.UpdatePanel();
	}

    /**
     * Nothing to do when this tab is shown.
     */
    public void tabToFront(){
   }
}
// class EditScheduleCalendarPanel
