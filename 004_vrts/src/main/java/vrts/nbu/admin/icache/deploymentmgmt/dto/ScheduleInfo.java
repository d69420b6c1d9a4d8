/*
 * Describes one deployment schedule: a name, a type, a start and end Date, an optional rule, and
 * exactly seven start windows, one per weekday, each a start offset and a duration. The name
 * drives ordering, equality and hashing. The date helpers expand the start and end into a
 * day-by-day list, and setStartNEndDate reduces such a list back to its first and last entries.
 * Both constructors fill every window with zero start and zero duration, so the getters for
 * windows, start times and durations never meet an empty slot unless a caller does so on purpose.
 */
package vrts.nbu.admin.icache.deploymentmgmt.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.framework.BaseInfo;

public class ScheduleInfo extends BaseInfo
implements Comparable, TransferObject {
	private static final long serialVersionUID = 1L;
	public static final int DAYS_IN_WEEK = 7;
	private String m_name;
	private int m_schedType;
	private Date m_startTime;
	private Date m_endTime;
	/**
	 * Public and not copied on set, so the seven-entry rule that setStartWindows enforces can be
	 * bypassed by writing this field directly.
	 */
	public StartWindow[] startWindows_;
	private ClassAttributeRule rule;

	/**
	 * One weekday's window, given as two longs. Equality and hashing compare both values.
	 */
	public static class StartWindow implements Serializable {
		private static final long serialVersionUID = 1L;
		private long startTime_;
		private long duration_;

		public StartWindow() {
			this(0, 0);
		}

		public StartWindow(long startTime, long duration) {
			this.startTime_ = startTime;
			this.duration_ = duration;
		}

		public long getStartTime() {
			return startTime_;
		}

		public long getDuration() {
			return duration_;
		}

		public String toString() {
			return (getClass().getName() + "[" + "startTime=" + startTime_
					+ "," + "duration=" + duration_ + "]");
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + (int) (duration_ ^ (duration_ >>> 32));
			result = prime * result + (int) (startTime_ ^ (startTime_ >>> 32));
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!(obj instanceof StartWindow))
				return false;
			StartWindow other = (StartWindow) obj;

			if (duration_ != other.duration_)
				return false;
			if (startTime_ != other.startTime_)
				return false;
			return true;
		}

		/**
		 * Uses none of this window's own state: it fills info with a new seven-entry array read
		 * from text. The first token is skipped, then 14 numbers are read as start and duration
		 * pairs. Fewer tokens throw NoSuchElementException, and non-numeric text throws
		 * NumberFormatException. The array is replaced before parsing, so a failure leaves info
		 * with a partly filled array.
		 */
		public void parseStartWindows(ScheduleInfo info, String windowOutput) {
			//parse the startWindow.
			StringTokenizer windowParser = new StringTokenizer(windowOutput);
			windowParser.nextToken(); //pop out SCHEDWIN.
			info.startWindows_ = new StartWindow[DAYS_IN_WEEK];

			for (int i = 0; i < DAYS_IN_WEEK; i++) {
				long start = Long.parseLong(windowParser.nextToken());
				long duration = Long.parseLong(windowParser.nextToken());
				info.startWindows_[i] = new StartWindow(start, duration);
			}
		}
	}


	/**
	 * Sets the name and fills the seven windows with zero start and zero duration.
	 */
	public ScheduleInfo(String scheduleName) {
		super();
		m_name = scheduleName;
		startWindows_ = new StartWindow[DAYS_IN_WEEK];

		for (int i = 0; i < DAYS_IN_WEEK; i++)
			startWindows_[i] = new StartWindow(0, 0);
	}

	public ScheduleInfo() {
		super();
		startWindows_ = new StartWindow[DAYS_IN_WEEK];

		for (int i = 0; i < DAYS_IN_WEEK; i++)
			startWindows_[i] = new StartWindow(0, 0);
	}

	public String getScheduleName() {
		return m_name;
	}

	public void setScheduleName(String m_name) {
		this.m_name = m_name;
	}

	public int getScheduleType() {
		return m_schedType;
	}

	public void setScheduleType(int m_schedType) {
		this.m_schedType = m_schedType;
	}

	public Date getStartTime() {
		return m_startTime;
	}

	public void setStartTime(Date m_startTime) {
		this.m_startTime = m_startTime;
	}

	public Date getEndTime() {
		return m_endTime;
	}

	public void setEndTime(Date m_endTime) {
		this.m_endTime = m_endTime;
	}

	@Override
	public String getKey() {
		return m_name;
	}

	/**
	 * Ordered by schedule name through AlphaNumericComparator. A String argument is taken as a
	 * name, and any other type fails the cast.
	 */
	public int compareTo(Object o) {
		return ((o instanceof String)
				? compareTo((String) o)
						: compareTo((ScheduleInfo) o));
	}

	public int compareTo(ScheduleInfo that) {
		return AlphaNumericComparator.INSTANCE.compare(getScheduleName(), that.getScheduleName());
	}

	public int compareTo(String scheduleName) {
		return AlphaNumericComparator.INSTANCE.compare(getScheduleName(), scheduleName);
	}

	/**
	 * Compares only the keys, meaning the schedule names, so two schedules with the same name are
	 * equal whatever their dates or windows.
	 */
	@Override
	public boolean equals(Object info) {
		return ((info != null && info instanceof ScheduleInfo)
				? ((ScheduleInfo) info).getKey().equals(getKey())
						: false);
	}

	@Override
	public int hashCode() {
		return m_name.hashCode();
	}

	/**
	 * Returns an empty list when either bound is unset. Otherwise it returns the start with its
	 * time of day, each later day at midnight, and then the end.
	 */
	public ArrayList<Date> getIncludeDatesInDateFormat() {
		ArrayList<Date> includeDates = new ArrayList<Date>();
		if (null == m_startTime || null == m_endTime) {
			return includeDates;
		}
		Calendar startCalendar = Calendar.getInstance();
		startCalendar.setTime(m_startTime);

		Calendar endCalendar = Calendar.getInstance();
		endCalendar.setTime(m_endTime);

		includeDates.add(startCalendar.getTime());
		startCalendar.add(Calendar.DATE, 1);

		// Midnight is set only after the check, so the comparison uses the start's time of day.
		// From day1 10:00 to day2 09:00 no middle entry is added, and the result is just day1
		// 10:00 and day2 09:00.
		while (endCalendar.after(startCalendar)) {

			startCalendar.set(Calendar.HOUR_OF_DAY, 0);
			startCalendar.set(Calendar.MINUTE, 0);
			startCalendar.set(Calendar.SECOND, 0);

			includeDates.add(startCalendar.getTime());
			startCalendar.add(Calendar.DATE, 1);
		}

		includeDates.add(endCalendar.getTime());
		return includeDates;


	}
	/**
	 * The same expansion in milliseconds, but midnight is set before the loop. From day1 10:00 to
	 * day2 09:00 this gives day1 10:00, day2 00:00 and day2 09:00. From day1 10:00 to day3 08:00
	 * it gives day1 10:00, day2 00:00, day3 00:00 and day3 08:00.
	 */
	public ArrayList<Long> getIncludeDates() {
		ArrayList<Long> includeDatesMilliSecs = new ArrayList<Long>();
		if (null == m_startTime || null == m_endTime) {
			return includeDatesMilliSecs;
		}
		Calendar startCalendar = Calendar.getInstance();
		startCalendar.setTime(m_startTime);
		Calendar endCalendar = Calendar.getInstance();
		endCalendar.setTime(m_endTime);

		includeDatesMilliSecs.add(startCalendar.getTimeInMillis());
		startCalendar.add(Calendar.DATE, 1);
		startCalendar.set(Calendar.HOUR_OF_DAY, 0);
		startCalendar.set(Calendar.MINUTE, 0);
		startCalendar.set(Calendar.SECOND, 0);

		while (endCalendar.after(startCalendar)) {
			includeDatesMilliSecs.add(startCalendar.getTimeInMillis());
			startCalendar.add(Calendar.DATE, 1);
		}

		includeDatesMilliSecs.add(endCalendar.getTimeInMillis());
		return includeDatesMilliSecs;
	}
	/**
	 * Keeps only the first and last elements as the start and end; entries in between are dropped.
	 * A null or empty array clears both bounds.
	 */
	public void setStartNEndDate(long[] convertDateToLong) {
		if (convertDateToLong != null && convertDateToLong.length > 0) {
			m_startTime = new Date(convertDateToLong[0]);
			m_endTime = new Date(convertDateToLong[convertDateToLong.length - 1]);
		} else {
			m_startTime = null;
			m_endTime = null;
		}
	}

	/**
	 * Stores the first and last Date objects as given, not copies, so later changes to those Dates
	 * show up here.
	 */
	public void setStartNEndDate(Date[] includeDates) {
		if (includeDates != null && includeDates.length > 0) {
			m_startTime = includeDates[0];
			m_endTime = includeDates[includeDates.length - 1];
		} else {
			m_startTime = null;
			m_endTime = null;
		}
	}

	public StartWindow[] getStartWindows() {
		return startWindows_;
	}

	/**
	 * Returns seven zeros when the windows array is null. Otherwise it reads the first seven
	 * windows by index.
	 */
	public long[] getStartTimes() {
		long[] startTimes = new long[DAYS_IN_WEEK];

		if (startWindows_ != null) {
			for (int i = 0; i < DAYS_IN_WEEK; i++) {
				startTimes[i] = startWindows_[i].getStartTime();
			}
		}
		return startTimes;
	}

	public long[] getDurations() {

		long[] durations = new long[DAYS_IN_WEEK];

		if (startWindows_ != null) {
			for (int i = 0; i < DAYS_IN_WEEK; i++) {
				durations[i] = startWindows_[i].getDuration();
			}
		}
		return durations;
	}

	/**
	 * Requires a non-null array of exactly seven non-null windows. The checks all run before the
	 * field is assigned, so a rejected array leaves the current windows unchanged.
	 */
	public void setStartWindows(StartWindow[] startWindows) {
		if (startWindows == null) {
			throw new NullPointerException("Start Windows cannot be null.");
		}
		if (startWindows.length != DAYS_IN_WEEK) {
			throw new IllegalArgumentException("Invalid Number Of days: "
					+ startWindows.length);
		}
		for (int i = 0; i < startWindows.length; i++) {
			if (startWindows[i] == null) {
				throw new NullPointerException("Cannot set Start Windows null: "
						+ i);
			}
		}
		// The caller's array is kept, not copied.
		startWindows_ = startWindows;
	}

	public void setRule(ClassAttributeRule rule) {
		this.rule = rule;
	}

	public ClassAttributeRule getRule() {
		return rule;
	}

}
