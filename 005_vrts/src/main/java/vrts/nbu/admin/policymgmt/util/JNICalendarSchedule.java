/*
 * Calendar schedule whose include and exclude dates, days of month and days of week are read
 * through ScheduleBulkData and written through SigScheduleUI, keyed by type 1 or 2.
 * getIncludeDates reads type 1 and getExcludeDates type 2, and copyCalendarDates uses the same
 * pairing for the month and week lists.
 */
package vrts.nbu.admin.policymgmt.util;

import java.util.Date;

/**
 * Calendar schedule with include and exclude dates, days of month and
 * days of week.
 */
public class JNICalendarSchedule extends JSchedule 
{
    /**
     * Starts with both day-of-week lists, types 1 and 2, cleared.
     */
    public JNICalendarSchedule()
    {
	    ClearDayOfWeekList((short) 1);
	    ClearDayOfWeekList((short) 2);

	}



    public Date[] getIncludeDates()
    {
	return ScheduleBulkData.GetSpecificDateList( this,
					    (short) 1);
    }

    public void setIncludeDates(Date[] dates) 
    {
	SigScheduleUI.setIncludeDates(this, dates);
    }

    public Date[] getExcludeDates()
    {
	return ScheduleBulkData.GetSpecificDateList( this,
					    (short) 2);
    }

    public void setExcludeDates(Date[] dates) 
    {
	SigScheduleUI.setExcludeDates(this, dates);
    }

    public int[] getDaysOfMonth(short dateType) 
    {
	return ScheduleBulkData.GetDateOfMonthList(dateType, this);
    }

    public void setDaysOfMonth(short dateType, int[] daysOfMonth) 
    {
	SigScheduleUI.setDaysOfMonth(dateType, this, daysOfMonth);
    }

    public short[]  getDaysOfWeek(short weekType) 
    {
	return ScheduleBulkData.GetDayOfWeekList(weekType, this);
    }

    public void setDaysOfWeek(short weekType, short[] daysOfWeek) 
    {
	SigScheduleUI.setDaysOfWeek(weekType, this, daysOfWeek);
    }

    


    /** Copies the calendar dates from the given schedule **/
    public void copyCalendarDates(JNICalendarSchedule otherSchedule){


	// otherSchedule must be non-null; each of the six lists is read from it and passed to the
	// matching setter here, type for type.
	Date[] dates = otherSchedule.getIncludeDates();
	setIncludeDates(dates);

	Date[] exdates = otherSchedule.getExcludeDates();
	setExcludeDates(exdates);

	int[] daysOfMonth = otherSchedule.getDaysOfMonth(
			(short) 1);
	setDaysOfMonth((short) 1,daysOfMonth);

	int[] exdaysOfMonth = otherSchedule.getDaysOfMonth(
	 		(short) 2);
	setDaysOfMonth((short) 2,exdaysOfMonth);

	short[] daysOfWeek = otherSchedule.getDaysOfWeek( (short) 1);
	setDaysOfWeek((short) 1, daysOfWeek);
	
	short[] exdaysOfWeek = otherSchedule.getDaysOfWeek( 
				(short) 2);
	setDaysOfWeek((short) 2, exdaysOfWeek);
    }
}
