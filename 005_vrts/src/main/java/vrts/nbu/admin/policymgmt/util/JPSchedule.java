/*
 * Holds one backup-schedule definition: a daily time window, include and exclude calendars
 * (weekdays per week of the month, days of the month, specific dates), interval settings and
 * custom key/value data, with a dirty flag that nearly every mutator raises. Construction
 * allocates the weekday bitsets, clears everything through ResetAll and then marks every weekday
 * of every week in both lists. The start time, end time and duration are kept consistent by
 * PutStartTime, PutEndTime and PutTimeDuration. IsValid checks that some calendar criterion exists
 * and that no exclude date shares a calendar day with an include date.
 */
package vrts.nbu.admin.policymgmt.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import vrts.shared.admin.Schedule;

public class JPSchedule extends Schedule implements Serializable {
	/**
	 * Identifier string handed out by GetClassID.
	 */
	public final static String CLSID = "{C2EDA523-69C6-11D2-8A7C-0000C0B839E5}";
	public final static int VERSION = 0x00020033;
	public final static int VERSION_200 = 0x00020000;
	private final static int Y1 = 1;
	private final static int M1 = Calendar.JANUARY;
	private final static int D1 = 3;
	private final static int BIT0 = 1;
	private String m_Name;
	private String m_Description;
	/**
	 * Set to true by most mutators, ResetAll and ResetTimeWindow; only PutDirty can turn it back
	 * to false.
	 */
	private boolean m_bDirty;
	private boolean m_bUseEffectiveDate;

	public JPSchedule() {
		super();
		CommonConstructorCode();
	}

	/**
	 * Field initializers have already run when this is called, so the month bitsets, date sets and
	 * time Dates exist, but the weekday arrays are still null until allocated here.
	 */
	private void CommonConstructorCode() {
		m_DayOfWeek = new BitSet[5];
		for (int i = 0; i < 5; i++)
			m_DayOfWeek[i] = new BitSet(8);
		m_ExDayOfWeek = new BitSet[5];
		for (int i = 0; i < 5; i++)
			m_ExDayOfWeek[i] = new BitSet(8);
		// Must come after both arrays are allocated, because ResetAll clears the weekday lists by
		// indexing into them.
		ResetAll();
		// Leaves a new schedule with all seven days of all five weeks set in both the include (1)
		// and exclude (2) lists, which also makes IsValid pass.
		for (byte i = 0; i < 5; i++)
			for (byte j = 0; j < 7; j++) {
				AddDayOfWeek((short) 1, j, i);
				AddDayOfWeek((short) 2, j, i);
			}
	}

	public boolean isJSchedule() {
		return false;
	}

	public boolean PutScheduleID(String gid) {
		boolean bValidString = true;
		try {
			m_bDirty = true;
		} catch (Exception e) {
			bValidString = false;
		}
		return bValidString;
	}

	public String GetName() {
		return m_Name;
	}

	public boolean PutName(String name) {
		m_Name = name;
		m_bDirty = true;
		return true;
	}

	public String GetDescription() {
		return m_Description;
	}

	public boolean PutDescription(String description) {
		m_Description = description;
		m_bDirty = true;
		return true;
	}

	public Date GetStartTime() {
		return m_StartTime;
	}

	/**
	 * Only the hours, minutes and seconds of d are used; the end time is then moved onto the
	 * start's calendar day and the duration is recomputed, so the three values stay consistent.
	 */
	public boolean PutStartTime(Date d) {
		m_StartTime.setHours(d.getHours());
		m_StartTime.setMinutes(d.getMinutes());
		m_StartTime.setSeconds(d.getSeconds());
		// Moving to the 1st before changing year and month avoids a day overflow: an end date of
		// the 31st set into a 30-day month would otherwise roll into the following month.
		m_EndTime.setDate(1);
		m_EndTime.setYear(m_StartTime.getYear());
		m_EndTime.setMonth(m_StartTime.getMonth());
		m_EndTime.setDate(m_StartTime.getDate());
		// A window that crosses midnight, e.g. start 22:00 and end 02:00, puts the end on the next
		// day, giving a duration of 4 h = 14,400,000 ms.
		if (m_StartTime.getTime() > m_EndTime.getTime()) {
			m_EndTime.setDate(m_StartTime.getDate() + 1);
		}
		m_TimeDuration = m_EndTime.getTime() - m_StartTime.getTime();
		m_bDirty = true;
		return true;
	}

	public Date GetEndTime() {
		return m_EndTime;
	}

	public boolean PutEndTime(Date d) {
		m_EndTime.setHours(d.getHours());
		m_EndTime.setMinutes(d.getMinutes());
		m_EndTime.setSeconds(d.getSeconds());
		m_EndTime.setDate(1);
		m_EndTime.setYear(m_StartTime.getYear());
		m_EndTime.setMonth(m_StartTime.getMonth());
		m_EndTime.setDate(m_StartTime.getDate());
		if (m_StartTime.getTime() > m_EndTime.getTime()) {
			m_EndTime.setDate(m_StartTime.getDate() + 1);
		}
		m_TimeDuration = m_EndTime.getTime() - m_StartTime.getTime();
		m_bDirty = true;
		return true;
	}

	public long GetTimeDuration() {
		return m_TimeDuration;
	}

	/**
	 * Splits the millisecond duration into clock fields on today's date, e.g. 5,400,000 ms gives
	 * 5400 s, so 1 hour, 30 minutes and 0 seconds.
	 */
	public Date GetTimeDurationAsDate() {
		Date d = new Date();
		int tsec = (int) m_TimeDuration / 1000;
		int hrs = tsec / 3600;
		tsec = tsec % 3600;
		d.setHours(hrs);
		int mins = tsec / 60;
		tsec = tsec % 60;
		d.setMinutes(mins);
		d.setSeconds(tsec);
		return d;
	}

	/**
	 * Duration is in milliseconds; the end time follows from it as start + td rather than the
	 * other way round.
	 */
	public boolean PutTimeDuration(long td) {
		m_TimeDuration = td;
		m_EndTime.setTime(m_StartTime.getTime() + m_TimeDuration);
		m_bDirty = true;
		return true;
	}

	/**
	 * Reads only the clock fields of d, e.g. 02:30:00 gives 9000 s, which is 9,000,000 ms.
	 */
	public boolean PutTimeDurationAsDate(Date d) {
		long td = d.getHours() * 3600 + d.getMinutes() * 60 + d.getSeconds();
		td = td * 1000;
		return PutTimeDuration(td);
	}

	public boolean GetUseEffectiveDate() {
		return m_bUseEffectiveDate;
	}

	public boolean PutUseEffectiveDate(boolean use) {
		m_bUseEffectiveDate = use;
		m_bDirty = true;
		return true;
	}

	public Date GetEffectiveDate() {
		return m_EffectiveDate;
	}

	/**
	 * Copies the milliseconds into the existing Date, so later changes to the caller's object do
	 * not affect this schedule.
	 */
	public boolean PutEffectiveDate(Date d) {
		m_EffectiveDate.setTime(d.getTime());
		m_bDirty = true;
		return true;
	}

	public boolean GetUseRestartInterval() {
		return m_bUseRestartInterval;
	}

	public boolean PutUseRestartInterval(boolean use) {
		m_bUseRestartInterval = use;
		m_bDirty = true;
		return true;
	}

	public long GetRestartInterval() {
		return m_RestartInterval;
	}

	/**
	 * Same hour/minute/second split as GetTimeDurationAsDate, applied to the restart interval in
	 * milliseconds.
	 */
	public Date GetRestartIntervalAsDate() {
		Date d = new Date();
		int tsec = (int) m_RestartInterval / 1000;
		int hrs = tsec / 3600;
		tsec = tsec % 3600;
		d.setHours(hrs);
		int mins = tsec / 60;
		tsec = tsec % 60;
		d.setMinutes(mins);
		d.setSeconds(tsec);
		return d;
	}

	public boolean PutRestartInterval(long td) {
		m_RestartInterval = td;
		m_bDirty = true;
		return true;
	}

	public boolean PutRestartIntervalAsDate(Date d) {
		long td = d.getHours() * 3600 + d.getMinutes() * 60 + d.getSeconds();
		td = td * 1000;
		return PutRestartInterval(td);
	}

	public boolean GetUseRepeatInterval() {
		return m_bUseRepeatInterval;
	}

	public boolean PutUseRepeatInterval(boolean use) {
		m_bUseRepeatInterval = use;
		m_bDirty = true;
		return true;
	}

	public long GetRepeatInterval() {
		return m_iRepeatInterval;
	}

	public boolean PutRepeatInterval(long interval) {
		m_iRepeatInterval = (int) interval;
		m_bDirty = true;
		return true;
	}

	public Date GetAnchorDate() {
		return m_AnchorDate;
	}

	public boolean PutAnchorDate(Date d) {
		m_AnchorDate.setTime(d.getTime());
		m_bDirty = true;
		return true;
	}

	public boolean GetDirty() {
		return m_bDirty;
	}

	public boolean PutDirty(boolean dirtyVal) {
		m_bDirty = dirtyVal;
		return true;
	}

	@Override
	public boolean AddDayOfWeek(short type, byte day, byte week) {
		if (type == 2)
			m_ExDayOfWeek[week].set(day);
		else {
			// no check for PERM_UPDATE_SCHEDULE_DATES
			m_DayOfWeek[week].set(day);
		}
		m_bDirty = true;
		return true;
	}

	@Override
	public boolean GetDayOfWeek(short type, byte day, byte week) {
		if (type == 2)
			return m_ExDayOfWeek[week].get(day);
		else
			return m_DayOfWeek[week].get(day);
	}

	public boolean ClearDayOfWeek(short type, byte day, byte week) {
		if (type == 2)
			m_ExDayOfWeek[week].clear(day);
		else {
			// no check for PERM_UPDATE_SCHEDULE_DATES
			m_DayOfWeek[week].clear(day);
		}
		m_bDirty = true;
		return true;
	}

	@Override
	public boolean ClearDayOfWeekList(short type) {
		// ANDing with an empty BitSet clears every bit while keeping the same BitSet objects.
		BitSet zero = new BitSet(8);
		for (int i = 0; i < 5; i++) {
			if (type == 2)
				m_ExDayOfWeek[i].and(zero);
			else
				m_DayOfWeek[i].and(zero);
		}
		m_bDirty = true;
		return true;
	}

	@Override
	public boolean IsDayOfWeekEnabled(short type) {
		boolean bEnabled = false;
		for (int i = 0; i < 5; i++)
			if (type == 2) {
				// length() is zero only when no bit is set, so any single weekday in any week
				// counts as enabled.
				if (m_ExDayOfWeek[i].length() > 0) {
					bEnabled = true;
					break;
				}
			} else {
				if (m_DayOfWeek[i].length() > 0) {
					bEnabled = true;
					break;
				}
			}
		return bEnabled;
	}

	@Override
	public boolean AddDateOfMonth(short type, short day) {
		if (type == 2)
			m_ExDaysOfMonth.set(day);
		else {
			// no check for PERM_UPDATE_SCHEDULE_DATES
			m_DaysOfMonth.set(day);
		}
		m_bDirty = true;
		return true;
	}

	@Override
	public boolean GetDateOfMonth(short type, short day) {
		if (type == 2)
			return m_ExDaysOfMonth.get(day);
		else
			return m_DaysOfMonth.get(day);
	}

	public boolean ClearDateOfMonth(short type, short day) {
		if (type == 2)
			m_ExDaysOfMonth.clear(day);
		else {
			// no check for PERM_UPDATE_SCHEDULE_DATES
			m_DaysOfMonth.clear(day);
		}
		m_bDirty = true;
		return true;
	}

	@Override
	public boolean ClearDateOfMonthList(short type) {
		if (type == 2)
			m_ExDaysOfMonth.and(new BitSet(32));
		else {
			// no check for PERM_UPDATE_SCHEDULE_DATES
			m_DaysOfMonth.and(new BitSet(32));
		}
		m_bDirty = true;
		return true;
	}

	/**
	 * Returns the fixed 32 that the month bitsets are created with, whatever the type and however
	 * many days are actually set.
	 */
	@Override
	public short GetDateOfMonthCount(short type) {
		return 32;
	}

	@Override
	public boolean AddSpecificDate(short type, Date date) {
		boolean bNoError = true;
		if (type == 1) {
			// no check for PERM_UPDATE_SCHEDULE_DATES
			m_SpecificIncludeDateSet.add(date);
			m_bDirty = true;
		} else if (type == 2) {
			m_SpecificExcludeDateSet.add(date);
			m_bDirty = true;
		} else
			bNoError = false;
		return bNoError;
	}

	@Override
	public Date GetSpecificDate(final short type, final long idx) {
		TreeSet set = null;
		if (type == 1)
			set = m_SpecificIncludeDateSet;
		else if (type == 2)
			set = m_SpecificExcludeDateSet;
		else
			return null;
		if (set.size() < idx)
			return null;
		Date date = null;
		Iterator it = set.iterator();
		long idxCount = -1;
		while (it.hasNext() && idxCount < idx) {
			date = (Date) it.next();
			++idxCount;
		}

		return date;
	}

	public boolean ClearSpecificDate(short type, Date date) {
		boolean bNoError = true;
		if (type == 1) {
			// no check for PERM_UPDATE_SCHEDULE_DATES
			m_SpecificIncludeDateSet.remove(date);
			m_bDirty = true;
		} else if (type == 2) {
			// no check for PERM_UPDATE_SCHEDULE_DATES
			m_SpecificExcludeDateSet.remove(date);
			m_bDirty = true;
		} else
			bNoError = false;
		return bNoError;
	}

	@Override
	public boolean ClearSpecificDateList(short type) {
		boolean bNoError = true;
		if (type == 1) {
			// no check for PERM_UPDATE_SCHEDULE_DATES
			m_SpecificIncludeDateSet.clear();
			m_bDirty = true;
		} else if (type == 2) {
			// no check for PERM_UPDATE_SCHEDULE_DATES
			m_SpecificExcludeDateSet.clear();
			m_bDirty = true;
		} else
			bNoError = false;
		return bNoError;
	}

	@Override
	public long GetSpecificDatesCount(short type) {
		long count = 0;
		if (type == 1)
			count = m_SpecificIncludeDateSet.size();
		else if (type == 2)
			count = m_SpecificExcludeDateSet.size();
		return count;
	}

	public BitSet GetCustomBitSet() {
		return m_CustomBitSet;
	}

	/**
	 * Clears and then ORs the bits into the existing BitSet, so a reference obtained earlier from
	 * GetCustomBitSet sees the new contents.
	 */
	public boolean PutCustomBitSet(BitSet bitset) {
		m_CustomBitSet.and(new BitSet(32));
		m_CustomBitSet.or(bitset);
		m_bDirty = true;
		return true;
	}

	public boolean AddCustomValue(String key, String value) {
		m_CustomStringMap.put(key, value);
		m_bDirty = true;
		return true;
	}

	public boolean ClearCustomMap() {
		m_CustomStringMap.clear();
		m_bDirty = true;
		return true;
	}

	public long GetCustomMapSize() {
		return m_CustomStringMap.size();
	}

	public String GetCustomValue(String key) {
		return (String) m_CustomStringMap.get(key);
	}

	/**
	 * The index is a position in the HashMap's key iteration order, which does not follow
	 * insertion order. The pair is the key reached after index + 1 steps together with its current
	 * value.
	 */
	public String[] GetCustomKeyValue(long index) {
		if (m_CustomStringMap.size() < index)
			return null;
		String[] kvpair = new String[2];
		Set kset = m_CustomStringMap.keySet();
		Iterator it = kset.iterator();
		long indexCount = -1;
		while (it.hasNext() && indexCount < index) {
			kvpair[0] = (String) it.next();
			++indexCount;
		}
		kvpair[1] = (String) m_CustomStringMap.get(kvpair[0]);

		return kvpair;
	}

	/**
	 * Restores every default, including a repeat interval of 2, new effective and anchor Dates,
	 * and emptied weekday, month-day, specific-date and custom collections. It relies on the
	 * weekday arrays and time Dates already existing.
	 */
	public boolean ResetAll() {
		m_Name = "";
		m_Description = "";
		m_bDirty = true;
		m_bUseEffectiveDate = false;
		m_EffectiveDate = new Date();
		ResetTimeWindow();
		m_bUseRestartInterval = false;
		m_RestartInterval = 0;
		m_bUseRepeatInterval = false;
		m_AnchorDate = new Date();
		m_iRepeatInterval = 2;
		ClearDayOfWeekList((short) 1);
		ClearDayOfWeekList((short) 2);
		ClearDateOfMonthList((short) 1);
		ClearDateOfMonthList((short) 2);
		m_SpecificIncludeDateSet.clear();
		m_SpecificExcludeDateSet.clear();
		m_CustomBitSet.and(new BitSet(32));
		m_CustomStringMap.clear();
		return true;
	}

	/**
	 * Keeps the calendar dates of the start and end and sets the clocks to 00:00:00 and 23:59:59;
	 * when both fall on the same day the duration is 86,399,000 ms.
	 */
	public boolean ResetTimeWindow() {
		m_bDirty = true;
		m_StartTime.setHours(0);
		m_StartTime.setMinutes(0);
		m_StartTime.setSeconds(0);
		m_EndTime.setHours(23);
		m_EndTime.setMinutes(59);
		m_EndTime.setSeconds(59);
		m_TimeDuration = m_EndTime.getTime() - m_StartTime.getTime();
		return true;
	}

	/**
	 * A schedule with no weekday bits, no month-day bits in either list and no include dates has
	 * no criteria; otherwise any exclude dates are checked against the include dates.
	 */
	public boolean IsValid() {
		// if no days of weeks settings or days of months settings
		// then it is a bad one (schedule has no criteria set)
		boolean bValid = true;
		if (!IsDayOfWeekEnabled((short) 1)
				&& !IsDayOfWeekEnabled((short) 2)
				&& m_DaysOfMonth.length() <= 0 && m_ExDaysOfMonth.length() <= 0
				&& m_SpecificIncludeDateSet.isEmpty())
			bValid = false;
		// if exclude dates and include dates are the same then
		// schedule is not a valid one
		else if (!m_SpecificExcludeDateSet.isEmpty()) {
			bValid = CheckSpecificDates();
		}
		return bValid;
	}

	/**
	 * Compares every exclude date with every include date by day, month and year only, so times of
	 * day are ignored.
	 */
	private boolean CheckSpecificDates() {
		// an exclude date falling on the same day as an include date is invalid
		if (!m_SpecificIncludeDateSet.isEmpty()
				&& !m_SpecificExcludeDateSet.isEmpty()) {
			Iterator itEx = m_SpecificExcludeDateSet.iterator();
			while (itEx.hasNext()) {
				Date exDate = (Date) itEx.next();
				Iterator itIn = m_SpecificIncludeDateSet.iterator();
				while (itIn.hasNext()) {
					Date inDate = (Date) itIn.next();
					if (exDate.getDate() == inDate.getDate()
							&& exDate.getMonth() == inDate.getMonth()
							&& exDate.getYear() == inDate.getYear())
						return false;
				}
			}
		}
		return true;
	}

	public String GetClassID() {
		return CLSID;
	}

	public boolean IsDirty() {
		return m_bDirty;
	}

	/**
	 * Reads an int byte length followed by that many UTF-8 bytes; a length of zero or less yields
	 * null instead of a string.
	 */
	private static String readUTF8(DataInputStream in) throws IOException {
		int buflen = in.readInt();
		String string = null;
		if (buflen > 0) {
			byte[] bytebuffer = new byte[buflen];
			in.read(bytebuffer, 0, buflen);
			string = new String(bytebuffer, "UTF8");
		}
		return string;
	}

	/**
	 * Writes the same layout that readUTF8 reads, with length 0 standing for null.
	 */
	private static void writeUTF8(DataOutputStream out, String string)
			throws IOException {
		if (string != null && string != "") {
			byte[] bytebuffer = string.getBytes("UTF8");
			out.writeInt(bytebuffer.length);
			out.write(bytebuffer, 0, bytebuffer.length);
		} else {
			out.writeInt(0);
		}
	}

	private Date m_EffectiveDate = null;
	/**
	 * Both start out as the construction instant; only their clock fields and relative day are
	 * adjusted by the time-window methods.
	 */
	private Date m_StartTime = new GregorianCalendar().getTime();
	private Date m_EndTime = new GregorianCalendar().getTime();
	/**
	 * Milliseconds from m_StartTime to m_EndTime.
	 */
	private long m_TimeDuration;
	private boolean m_bUseRestartInterval;
	private long m_RestartInterval;

	// days of week are stored per week of the month, one bit per day
	private BitSet[] m_ExDayOfWeek = null;
	private BitSet m_ExDaysOfMonth = new BitSet(32);
	private BitSet[] m_DayOfWeek = null;
	private BitSet m_DaysOfMonth = new BitSet(32);
	private boolean m_bUseRepeatInterval;
	private Date m_AnchorDate = null;
	private int m_iRepeatInterval;
	/**
	 * Ordered sets of Date, which lets GetSpecificDate index them in ascending date order.
	 */
	private TreeSet m_SpecificIncludeDateSet = new TreeSet();
	private TreeSet m_SpecificExcludeDateSet = new TreeSet();
	private BitSet m_CustomBitSet = new BitSet(32);
	private HashMap m_CustomStringMap = new HashMap();
	private int m_size = 0;
}
