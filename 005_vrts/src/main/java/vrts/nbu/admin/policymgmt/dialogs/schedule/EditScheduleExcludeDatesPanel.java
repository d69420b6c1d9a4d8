package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JPanel;

import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.shared.admin.Schedule;

/**
 * EditScheduleExcludeDatesPanel
 * 
 * Allows the user to edit the list of exclude dates.
 * 
 */
public class EditScheduleExcludeDatesPanel
	extends JPanel
	implements EditScheduleTabPanel, NBUHelpConstants {

	private JExcludeDatesPanel excludeDatesPanel;
	private Schedule sigSchedule;

	public EditScheduleExcludeDatesPanel() {
		super();

		// layout
		setLayout(new BorderLayout());

		// If native code or a class is missing, the error is printed and excludeDatesPanel stays
		// null. The methods below dereference it.
		try {
			excludeDatesPanel = new JExcludeDatesPanel();
			add("Center", excludeDatesPanel);

		} catch (UnsatisfiedLinkError ule) {
			ule.printStackTrace();
		} catch (NoClassDefFoundError dcdfe) {
			dcdfe.printStackTrace();
		}
	}

	// constructor

	/**
	 * Sets the "limits" (lower bound) of the calendars fo this panel.
	 */
	public void setLowerLimit(Date limit) {
		// Dates before limit are the lower bound for the exclude calendars.
		excludeDatesPanel.setLowerLimit(limit);
	}

	/**
	 * Sets the schedule, also setting it into the associated
	 * calendar panel and initializing the calendar from it.
	 */
	public void setSchedule(Schedule schedule) {
		sigSchedule = schedule;

		// schedule must be a JSchedule, or the cast throws ClassCastException. It is set before
		// the calendar is initialized from it.
		excludeDatesPanel.SetSchedule((JSchedule) schedule);
		excludeDatesPanel.InitializeCalendar((JSchedule) schedule);
	}

	/**
	 * @return helpID
	 */
	public String getHelpID() {
		return "BPMSchedulesExcludeHelp";
	}

	// getHelpID

	/**
	 * UpdatePanel()
	 * 
	 * The parent dialog has decided that the panel needs to be updated.
	 */
	public void UpdatePanel() {
		excludeDatesPanel.UpdatePanel();
	}

    /**
     * Nothing to do when this tab is shown.
     */
    public void tabToFront(){
   }
}
// class EditScheduleExcludeDatesPanel
