package vrts.nbu.admin.policymgmt.util;

import java.util.Calendar;
import java.util.Date;

import vrts.nbu.admin.policymgmt.dialogs.schedule.JSchedUISummaryPanel;
import vrts.shared.admin.Schedule;
import vrts.shared.utilities.Debug;

/**
 *
 * Utilities for SigSched (Java to C++ schedule support class)
 */
public class SigScheduleUI {

	private static boolean initialized = false;
        
        /**
         * One instance is shared by all calls, and each comparison resets its time, so comparisons
         * must not run at the same time on different threads.
         */
        private static final Calendar calendar = Calendar.getInstance();


	/**
	 * Marks this class as initialized.
	 */  
	public static void initialize() {
		initialized = true;
	}


	private static void loadLibrary(String libraryName) {
	}

	
	/*
	 * Factory method
	 */
	public static JNICalendarSchedule createJSchedule() {
		JNICalendarSchedule jSchedule = null;
		
		// Linkage errors are printed and swallowed, so callers get null when the native schedule
		// cannot be built.
		try {
			SigScheduleUI.initialize();
			jSchedule = new JNICalendarSchedule();
		}
		catch (UnsatisfiedLinkError ule) {
			ule.printStackTrace();
		}
		catch (NoClassDefFoundError dcdfe) {
			dcdfe.printStackTrace();
		}
		return jSchedule;
	}
	
	
	/*
	 *  Method to be called by UI classes when a JSchedule has been changed
	 */
	public static void notifyJScheduleChanged() {
		JSchedUISummaryPanel.incrementChangeCounterExternally();
	}
	
	
	/*
	 *  Extracts the day value (0-6, representing Sun-Sat) from a signed short which
	 *  represents a day of week and a week within month
	 *  in the low order byte of the 16 bit integer
	 */
	public static byte extractDayIndex(short dayWeekValue) {
		// Keeps the low four bits; e.g. 0x0203 gives day 3.
		return (byte)(dayWeekValue & 0x000F);
	}
	
	
	/*
	 *  Extracts the week within month value from a signed short which
	 *  represents a day of week and a week within month
	 *  in the high order byte of the 16 bit integer
	 */
	public static byte extractWeekIndex(short dayWeekValue) {
		// Drops the low byte; e.g. 0x0203 gives week 2.
		return (byte)(dayWeekValue >> 8);
	}
	
	
	public static void setIncludeDates(Schedule schedule, Date[] dates) {
		// Type 1 selects the include list and type 2 the exclude list.
		SigScheduleUI.setSpecificDates(schedule, dates, (short) 1);
	}
	
	public static void setExcludeDates(Schedule schedule, Date[] dates) {
		SigScheduleUI.setSpecificDates(schedule, dates, (short) 2);
	}
	
	public static void setSpecificDates(Schedule schedule, Date[] dates, short type) {
		// The list is always cleared first, so null dates leave it empty.
		schedule.ClearSpecificDateList(type);
		if (dates != null) {
			int count = dates.length;
			for (int i=0; i<count; i++) {				
				schedule.AddSpecificDate(type, dates[i]);
			}
		} 

	}

	
	public static void setDaysOfWeek(short type, Schedule schedule, short[] daysOfWeek) {
		schedule.ClearDayOfWeekList(type);
		if (daysOfWeek != null) {
			int count = daysOfWeek.length;
			for (int i=0; i<count; i++) {
				short value = daysOfWeek[i];
				schedule.AddDayOfWeek(type, extractDayIndex(value), extractWeekIndex(value));
			}
		} 
	}


	public static void setDaysOfMonth(short type, Schedule schedule, int[] daysOfMonth) {
                schedule.ClearDateOfMonthList(type);
		if (daysOfMonth != null) {
			int count = daysOfMonth.length;
			for (int i=0; i<count; i++) {
				// Each value is narrowed to short.
				schedule.AddDateOfMonth(type, (short)daysOfMonth[i]);
			}
		} 

	}
	
	
	public static boolean areIncludeDatesEqual(Schedule schedule, Date[] includeDates) {
		return SigScheduleUI.areSpecificDatesEqual(schedule, includeDates, (short) 1);
	}
	
	public static boolean areExcludeDatesEqual(Schedule schedule, Date[] excludeDates) {
		return SigScheduleUI.areSpecificDatesEqual(schedule, excludeDates, (short) 2);
	}

	
	public static boolean areSpecificDatesEqual(Schedule schedule, Date[] dateList, short type) {
		boolean doTimingDebug = Debug.doDebug(8192);
		if (doTimingDebug) {
			Debug.println(SigScheduleUI.class, 8192, "areSpecificDatesEqual(): start");
		}
		try {
			// check if both have the same number of dates
			long count = schedule.GetSpecificDatesCount(type);
			// A null list counts as zero dates.
			if (count != (dateList != null ? dateList.length : 0)) {
				return false;
			}
			
			
			// Dates are compared pairwise in order, so the same dates in another order count as
			// unequal. Only the year and day of year are compared, in the calendar's default time
			// zone, so the time of day is ignored.
			for (int i=0; i<count; i++) {				
				calendar.setTime(schedule.GetSpecificDate(type,i));
				int year1 = calendar.get(Calendar.YEAR);
				int day1 = calendar.get(Calendar.DAY_OF_YEAR);
				

				calendar.setTime(dateList[i]);
				int day2 = calendar.get(Calendar.DAY_OF_YEAR);
				if (day1 != day2) {
					return false;
				}

				int year2 = calendar.get(Calendar.YEAR);
				if (year1 != year2) {
					return false;
				}
			}
			
			return true;

		} finally {
			if (doTimingDebug) {
				Debug.println(SigScheduleUI.class, 8192, "areSpecificDatesEqual(): end");
			}
		}
	}
	
	
	public static boolean areDaysOfWeekEqual(short type, Schedule schedule, short[] daysOfWeek) {
		boolean doTimingDebug = Debug.doDebug(8192);
		if (doTimingDebug) {
			Debug.println(SigScheduleUI.class, 8192, "areDaysOfWeekEqual(): start");
		}
		try {
			int daysOfWeekLength = daysOfWeek != null ? daysOfWeek.length : 0;
			// The array must list days in week-then-day order, as GetDayOfWeekList returns them.
			// Entries against a disabled list count as unequal.
			if (!schedule.IsDayOfWeekEnabled(type) && daysOfWeekLength > 0) {
				return false;
			}

			byte day;
			byte week;
			int count = 0;
			for (week=0; week<5; week++) {
				for (day=0; day<7; day++) {
					boolean scheduleDay = schedule.GetDayOfWeek(type, day, week);
					if (scheduleDay) { // this day in the schedule
						if (daysOfWeek!= null && count < daysOfWeek.length) {
							byte otherDay = extractDayIndex(daysOfWeek[count]);
							byte otherWeek = extractWeekIndex(daysOfWeek[count]);
							if (otherDay != day ||
									otherWeek != week) {
								return false; // next "on" day doesnt match 
							} // if
							count++; // number of days which are "on" and match
						} else {
					        return false; // more matches than compare array
					    } 
					} // if
				} // inner for
			} // outer for
	
			if (count == daysOfWeekLength) { // all working days match
				return true;
			} 
			
			// all working days were checked but there is still more in daysOfWeek array
			return false;
			
		} finally {
			if (doTimingDebug) {
				Debug.println(SigScheduleUI.class, 8192, "areDaysOfWeekEqual(): end");
			}
		}
	}



	public static boolean areDaysOfMonthEqual(short type, Schedule schedule, int[] daysOfMonth) {
		boolean doTimingDebug = Debug.doDebug(8192);
		if (doTimingDebug) {
			Debug.println(SigScheduleUI.class, 8192, "areDaysOfMonthEqual(): start");
		}
		try {
			
			int daysOfMonthLength = daysOfMonth != null ? daysOfMonth.length : 0;

			short day;
			int count = 0;
			short max = schedule.GetDateOfMonthCount(type);
			// daysOfMonth must be ascending, as GetDateOfMonthList returns it, or the pairwise
			// match fails.
			for (day=0; day<max; day++) {
				boolean b = schedule.GetDateOfMonth(type, day);
				if (b) { 
					if (count >= daysOfMonthLength) {
						return false; // number of working days has been exhausted 
					} 
					if (day != daysOfMonth[count]) {
						return false; // next day is not in array
					} else {
						count++; // number of days which are "on" and match
					}
				} // if
			} // for
			
			if (count == daysOfMonthLength) { // all working days match
				return true;
			} 
			
			// all working days were checked but there is still more in daysOfMonth array
			return false;
		} finally {
			if (doTimingDebug) {
				Debug.println(SigScheduleUI.class, 8192, "areDaysOfMonthEqual(): end");
			}
		}
	}

}
