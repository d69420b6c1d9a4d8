/*
 * Reads the day-of-week, day-of-month and specific-date selections of one selection type from a
 * Schedule and returns them as compact arrays. Each instance method delegates to a static variant,
 * passing the schedule given to the constructor. Every static variant returns null when the
 * schedule is null or when nothing is selected, never an empty array.
 */
package vrts.nbu.admin.policymgmt.util;

import java.util.Date;

import vrts.shared.admin.Schedule;

public class ScheduleBulkData {

	public ScheduleBulkData(Schedule schedule) {
		this.schedule = schedule;
	
	}

	private Schedule schedule = null;

	/**
	 *  Gets the "days of week" list.
	 *  @description 	This method fills the array of Days of week
	 *  @return 		array of Day of weeks
	 */
	public short[] GetDayOfWeekList(short type) {
		return GetDayOfWeekList(type, schedule);
	}

	public static short[] GetDayOfWeekList(short type, Schedule schedule) {
		if (schedule == null)
			return null;
		// 7 days in each of 5 weeks
		short[] dow = new short[35];
		int numDow = 0;
		for (byte week = 0; week < 5; week++) {
			for (byte day = 0; day < 7; day++) {
				if (schedule.GetDayOfWeek(type, day, week)) {
					// The week goes in the high byte and the day in the low byte. For example,
					// week 2 and day 3 give 0x0203, which is 515. SigScheduleUI.extractWeekIndex
					// and extractDayIndex split this value back apart.
					dow[numDow] = (short)(week << 8);
					dow[numDow] |= day;
					numDow++;
				}
			}
		}

		short[] weekdays = null;

		// When no day is set, the method returns null rather than a zero-length array.
		if (numDow > 0) {
			weekdays = new short[numDow];
			for (int i = 0; i < numDow; i++) {
				weekdays[i] = dow[i];
			}
		}
		return weekdays;
	}

	public int[] GetDateOfMonthList(short type) {
		return GetDateOfMonthList(type, schedule);

	}

	public static int[] GetDateOfMonthList(short type, Schedule schedule) {
		if (schedule == null)
			return null;
		short numDays = schedule.GetDateOfMonthCount(type);
		int[] selDates = new int[numDays];
		short numDates = 0;
		for (short s = 0; s < numDays; s++) {
			if (schedule.GetDateOfMonth(type, s)) {
				// The value stored is the zero-based index that the schedule reports as selected.
				selDates[numDates] = s;
				numDates++;
			}
		}

		int[] dates = null;
		if (numDates > 0) {
			dates = new int[numDates];
			for (int i = 0; i < numDates; i++) {
				dates[i] = selDates[i];
			}
		}
		return dates;
	}

	public Date[] GetSpecificDateList(short type) {
		return GetSpecificDateList(schedule, type);
	}

	public static Date[] GetSpecificDateList(Schedule schedule, short type) {
		if (schedule == null)
			return null;
		int numDates = (int) schedule.GetSpecificDatesCount(type);
		Date[] dates = null;
		if (numDates > 0) {
			dates = new Date[numDates];
			for (int i = 0; i < numDates; i++) {
				dates[i] = schedule.GetSpecificDate(type, i);
			}
		}

		return dates;
	}
}
