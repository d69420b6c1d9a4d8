package vrts.nbu.admin.policymgmt.util;

import java.util.Date;

/**
 * Calendar-based schedule built from include and exclude dates, days of week and days of month.
 * Reads go through ScheduleBulkData and writes through SigScheduleUI, both on this object.
 */
public class CalendarSchedule extends JPSchedule {
	public CalendarSchedule() {
		// Make sure there is no day-of-week inclusion/exclusion specified
		ClearDayOfWeekList((short) 2);
		// Both flags are cleared, so a new schedule starts with no day-of-week rule of either
		// kind. The date getters use 1 for include and 2 for exclude.
		ClearDayOfWeekList((short) 1);
	}
	
	/** Returns an array of Date objects that identify those days within the Schedule
	 *  when the schedule is supposed to be active.
	 */
	public Date[] getIncludeDates() {
		// Flag 1 selects the include list; getExcludeDates reads the list under flag 2.
		return ScheduleBulkData.GetSpecificDateList(this, (short) 1);
	}
	
	
	/** Specifies which dates within the Schedule are valid.
	 *
	 * @param includeDates An array of java.util.Date objects, where each Date
	 *		corresponds to a date on which the schedule is valid.
	 */
	 public void setIncludeDates(Date[] includeDates) {
		 SigScheduleUI.setIncludeDates(this, includeDates);
	 }
	 
	 
	/** Returns an array of Date objects corresponding to those days on which
	 *  the Calendar-based Schedule is not valid.
	 */
	 public Date[] getExcludeDates() {
	 	return ScheduleBulkData.GetSpecificDateList(this, (short) 2);
	 }
	 
	 
	/** Specifies which dates within the Schedule are not valid.
	 *
	 * @param excludeDates An array of java.util.Date objects, where each Date
	 *		corresponds to a date on which the schedule is not valid.
	 */
	 public void setExcludeDates(Date[] excludeDates) {
		 SigScheduleUI.setExcludeDates(this, excludeDates);
	 }
	 
	 
	/** Returns an array of short values corresponding to those days of the week
	 *  on which Calendar Schedule is valid or invalid.
	 *
	 * @param inclusionFlag Selects whether the days of the week to be returned
	 *    are those on which the schedule is valid or those on which it is not valid.
	 * @return An array of short values corresponding to the days of the week
	 *    on which the schedule is valid or invalid, as selected by inclusionFlag.
	 */
	 public short[] getDaysOfWeek(short inclusionFlag) {
		 // Here the flag comes first and the schedule second, the reverse of GetSpecificDateList.
		 // The same order holds for GetDateOfMonthList.
		 return ScheduleBulkData.GetDayOfWeekList(inclusionFlag, this);
	 }
	 
	 
	/** Specifies which days of the week the schedule is valid or invalid.
	 *
	 * @param inclusionFlag Selects whether the days specified correspond to
	 *    those on which the schedule is valid or those on which it is invalid.
	 *
	 * @param daysOfWeek
	 *    An array of short values representing the days of the week.
	 */
	public void setDaysOfWeek(short inclusionFlag, short[] daysOfWeek) {
		SigScheduleUI.setDaysOfWeek(inclusionFlag, this, daysOfWeek);
	}
	
	
	/** Returns an array of integral values corresponding to those days of
	 *  the month on which the Calendar-based schedule is valid or invalid.
	 *
	 * @param inclusionFlag Selects whether the days of the month to be returned
	 *    are those on which the schedule is valid or those on which it is invalid.
	 *
	 * @return An array of values representing the days of the month on which the
	 *    schedule is valid or invalid, as selected by inclusionFlag.
	 */
	public int[] getDaysOfMonth(short inclusionFlag) {
		return ScheduleBulkData.GetDateOfMonthList(inclusionFlag, this);
	}
	
	/** Specifies which days of the month the schedule is valid or invalid.
	 *
	 * @param inclusionFlag
	 *    Selects whether the days of the month specified are those on which
	 *    the schedule is valid or those on which it is invalid.
	 *
	 * @param daysOfMonth
	 *    An array of integral values representing the days of the month.
	 */
	public void setDaysOfMonth(short inclusionFlag, int[] daysOfMonth) {
		SigScheduleUI.setDaysOfMonth(inclusionFlag, this, daysOfMonth);
	}
}
