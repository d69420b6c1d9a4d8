package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.util.Date;

import vrts.nbu.admin.policymgmt.util.JSchedule;

/**
 * Adds date-list queries for panels that list specific dates.
 */
public interface JSchedSpecificDateListPanel extends JPanelSettings
{
    void	setSelectedDate(Date date);
    boolean isDateListed(Date date);
    // Update all the elements with jschedule
    // sets the schedule
	void update(short type, Date date, JSchedule schedule);
}
