package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.Date;

import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/**
 * Schedule model implementation that uses an {@link ScheduleInfo} DTO object. 
 */
public class ScheduleNodeInfoModel implements ScheduleNodeModel, Cloneable {

	/**
	 * Never null: the constructor substitutes an empty-named ScheduleInfo for null and setInfo
	 * rejects null.
	 */
	private ScheduleInfo info_;
	/**
	 * Last non-zero frequency. The DTO uses 0 for "after each backup session", so this value lets
	 * that mode be turned off again without losing the old frequency. It is only ever set to
	 * non-zero values.
	 */
	private long frequencyHint_ = 1; // default frequency
	/**
	 * Held in the model because the DTO calendar value can record retry-after-runday only while
	 * the calendar is enabled.
	 */
	private boolean retryAfterRundayHint_ = false;

	/**
	 * Default constructor.
	 */
	public ScheduleNodeInfoModel() {
		this(null);
	}

	/**
	 * Constructor that takes the {@link ScheduleInfo} DTO object as a
	 * parameter.
	 * 
	 * @param info
	 *            the {@link ScheduleInfo} object that this model will
	 *            use.
	 */
	public ScheduleNodeInfoModel(ScheduleInfo info) {
		if (info == null) {
			info_ = new ScheduleInfo(""); //$NON-NLS-1$
		} else {
			info_ = info;
			if (info_.getFrequency() != 0) {
				frequencyHint_ = info_.getFrequency();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#getInfo()
	 */
	public ScheduleInfo getInfo() {
		return info_;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#setInfo(vrts.nbu.admin.icache.policy.dto.ScheduleInfo)
	 */
	public void setInfo(ScheduleInfo info) {
		if (info == null) {
			throw new NullPointerException("ScheduleInfo cannot be null" //$NON-NLS-1$
					+ " for model."); //$NON-NLS-1$
		}
		info_ = info;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getScheduleName()
	 */
	public String getScheduleName() {
		return info_.getScheduleName();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setScheduleName(java.lang.String)
	 */
	public void setScheduleName(String schedule) {
		info_.setScheduleName(schedule);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getScheduleType()
	 */
	public int getScheduleType() {
		return info_.getScheduleType();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setScheduleType(int)
	 */
	public void setScheduleType(int type) {
		info_.setScheduleType(type);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getMaxMediaMultiplexing()
	 */
	public int getMaxMediaMultiplexing() {
		return info_.getMaxMediaMultiplexing();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setMaxMediaMultiplexing(int)
	 */
	public void setMaxMediaMultiplexing(int mmm) {
		info_.setMaxMediaMultiplexing(mmm);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getFrequency()
	 */
	public long getFrequency() {
		long frequency = info_.getFrequency();
		// The calendar check wins over everything else. A calendar schedule reports Long.MAX_VALUE
		// even when the DTO holds 0.
		if (isCalendarEnabled()) {
			frequency = Long.MAX_VALUE;
		}
		// A DTO value of 0 reports the remembered frequency instead. Since the hint is never 0,
		// this method never returns 0. E.g. setFrequency(3600), then after-each-session on: the
		// DTO holds 0 and this returns 3600.
		return (frequency == 0 ? frequencyHint_ : frequency);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setFrequency(long)
	 */
	public void setFrequency(long frequency) {
		// Do not lose track of frequency (if after each backup session is set)
		if (frequency != 0) {
			// Passing 0 has the same effect as enabling after-each-session. It leaves the hint
			// alone so the previous frequency can come back.
			frequencyHint_ = frequency;
		}
		info_.setFrequency(frequency);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      isAfterEachBackupSessionEnabled()
	 */
	public boolean isAfterEachBackupSessionEnabled() {
		// Read straight from the DTO. The Long.MAX_VALUE and hint substitutions in getFrequency do
		// not affect it.
		return (info_.getFrequency() == 0) ? true : false;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setAfterEachBackupSessionEnabled(boolean)
	 */
	public void setAfterEachBackupSessionEnabled( boolean afterEachBackupSessionEnabled) {

		// Turning the mode off restores the remembered frequency, which is 1 if no non-zero
		// frequency was ever set.
		info_.setFrequency((afterEachBackupSessionEnabled == true)
				? 0 : frequencyHint_);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getCopyCount()
	 */
	public int getCopyCount() {
		int copyCount = info_.getCopyCount();
		// The DTO stores a single copy as 1, and the model reports it as 0, so this never returns
		// 1.
		return ((copyCount == 1) ? 0 : copyCount);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setCopyCount(int)
	 */
	public void setCopyCount(int copyCount) {
		// The inverse mapping: 0 is stored as 1. Setting 0 or 1 both store 1 and read back as 0.
		info_.setCopyCount((copyCount == 0 ? 1 : copyCount));
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      isSyntheticBackupEnabled()
	 */
	public boolean isSyntheticBackupEnabled() {
		return info_.isSyntheticBackupEnabled();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setSyntheticBackupEnabled(boolean)
	 */
	public void setSyntheticBackupEnabled(boolean enabled) {
		info_.setSyntheticBackupEnabled(enabled);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      isChecksumValidationEnabled()
	 */
	public boolean isChecksumValidationEnabled() {
		return info_.isChecksumValidationEnabled();
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setChecksumValidationEnabled(boolean)
	 */
	public void setChecksumValidationEnabled(boolean enabled) {
		info_.setChecksumValidationEnabled(enabled);
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      isDiskOnlyBackupEnabled()
	 */
	public boolean isDiskOnlyBackupEnabled() {
		return info_.isDiskOnlyBackupEnabled();
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setDiskOnlyBackupEnabled(boolean)
	 */
	public void setDiskOnlyBackupEnabled(boolean enabled) {
		info_.setDiskOnlyBackupEnabled(enabled);
	}	

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      isCalendarEnabled()
	 */
	public boolean isCalendarEnabled() {
		// 0 = no calendar
		return info_.getCalendar() != 0;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setCalendarEnabled(boolean)
	 */
	public void setCalendarEnabled(boolean enabled) {

		// 2 = calendar with retry after runday, 1 = calendar, 0 = no calendar
		if (enabled) {
			// The remembered retry flag picks 2 over 1, so a retry choice made while the calendar
			// was off survives re-enabling it.
			info_.setCalendar(retryAfterRundayHint_
					? 2
					: 1);
		} else {
			info_.setCalendar(0);
		}
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      isRetryAfterRundayEnabled()
	 */
	public boolean isRetryAfterRundayEnabled() {
		// True from the hint alone as well, so this can report true while the calendar is
		// disabled.
		return ((info_.getCalendar() == 2)
				|| retryAfterRundayHint_) ? true : false;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setRetryAfterRundayEnabled(boolean)
	 */
	public void setRetryAfterRundayEnabled(boolean enabled) {
		// Only rewrite the DTO when the calendar is already on. Writing 1 or 2 otherwise would
		// switch the calendar on.
		if (isCalendarEnabled()) {
			info_.setCalendar(enabled
					? 2
					: 1);
		}
		// Do not lose retry after runday if calendar is disabled
		retryAfterRundayHint_ = enabled;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getIncludeDates()
	 */
	public Date[] getIncludeDates() {

		long[] includeDatesMilliSecs = info_.getIncludeDates();
		Date[] includeDates = null;
		// A null DTO array becomes an empty array, so callers never get null. Each entry is
		// milliseconds since the epoch.
		if (includeDatesMilliSecs == null) {
			includeDates = new Date[0];
		}
		else {
			includeDates = new Date[includeDatesMilliSecs.length];
			for (int i = 0; i < includeDatesMilliSecs.length; i++) {
				includeDates[i] = new Date(includeDatesMilliSecs[i]);
			}
		}
		return includeDates;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setIncludeDates(java.util.Date[])
	 */
	public void setIncludeDates(Date[] includeDates) {

		long[] includeDatesMilliSecs = null;
		// Null passes through to the DTO as null, unlike the getter. A null element throws
		// NullPointerException.
		if (includeDates == null) {
			includeDatesMilliSecs = null;
		}
		else {
			includeDatesMilliSecs = new long[includeDates.length];
			for (int i = 0; i < includeDates.length; i++) {
				includeDatesMilliSecs[i] = includeDates[i].getTime();
			}
		}
		info_.setIncludeDates(includeDatesMilliSecs);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getDaysOfWeek(short)
	 */
	public short[] getDaysOfWeek(short weeks) {

		ScheduleInfo.DayOfWeek[] daysOfWeekObj = info_.getDaysOfWeek(weeks);
		short[] daysOfWeek = null;
		// A null DTO result becomes an empty array; callers never get null.
		if (daysOfWeekObj == null) {
			daysOfWeek = new short[0];
		}
		else {
			daysOfWeek = new short[daysOfWeekObj.length];
			for (int i = 0; i < daysOfWeekObj.length; i++) {
				daysOfWeek[i] = daysOfWeekObj[i].getDayWeek();
			}
		}
		return daysOfWeek;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setDaysOfWeek(short, short[])
	 */
	public void setDaysOfWeek(short weeks, short[] days) {

		ScheduleInfo.DayOfWeek[] daysOfWeekObj = null;
		// Null passes through to the DTO unchanged.
		if (days == null) {
			daysOfWeekObj = null;
		}
		else {
			daysOfWeekObj = new ScheduleInfo.DayOfWeek[days.length];
			for (int i = 0; i < days.length; i++) {
				daysOfWeekObj[i] = new ScheduleInfo.DayOfWeek(days[i]);
			}
		}
		info_.setDaysOfWeek(weeks, daysOfWeekObj);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getDaysOfMonth(short)
	 */
	public int[] getDaysOfMonth(short months) {
		int[] daysOfMonth = info_.getDaysOfMonth(months);
		// Only null is replaced; a non-null array is the one the DTO returned.
		return daysOfMonth != null ? daysOfMonth : new int[0];
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setDaysOfMonth(short, int[])
	 */
	public void setDaysOfMonth(short months, int[] days) {
		info_.setDaysOfMonth(months, days);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getExcludeDates()
	 */
	public Date[] getExcludeDates() {

		long[] excludeDatesMilliSecs = info_.getExcludeDates();
		Date[] excludeDates = null;
		if (excludeDatesMilliSecs == null) {
			excludeDates = new Date[0];
		}
		else {
			excludeDates = new Date[excludeDatesMilliSecs.length];
			for (int i = 0; i < excludeDatesMilliSecs.length; i++) {
				excludeDates[i] = new Date(excludeDatesMilliSecs[i]);
			}
		}
		return excludeDates;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setExcludeDates(java.util.Date[])
	 */
	public void setExcludeDates(Date[] excludeDates) {

		long[] excludeDatesMilliSecs = null;
		if (excludeDates == null) {
			excludeDatesMilliSecs = null;
		}
		else {
			excludeDatesMilliSecs = new long[excludeDates.length];
			for (int i = 0; i < excludeDates.length; i++) {
				excludeDatesMilliSecs[i] = excludeDates[i].getTime();
			}
		}
		info_.setExcludeDates(excludeDatesMilliSecs);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getStartTimes()
	 */
	public long[] getStartTimes() {
		// No null check here, unlike the date getters: the DTO must return an array, possibly
		// empty.
		ScheduleInfo.StartWindow[] startWindows = info_.getStartWindows();
		// Entry i lines up with entry i of getDurations; both come from the same window.
		long[] startTimes = new long[startWindows.length];
		for (int i = 0; i < startWindows.length; i++) {
			startTimes[i] = startWindows[i].getStartTime();
		}
		return startTimes;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getDurations()
	 */
	public long[] getDurations() {
		ScheduleInfo.StartWindow[] startWindows = info_.getStartWindows();
		long[] durations = new long[startWindows.length];
		for (int i = 0; i < startWindows.length; i++) {
			durations[i] = startWindows[i].getDuration();
		}
		return durations;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setStartWindows(long[], long[])
	 */
	public void setStartWindows(long[] startTimes, long[] durations) {

		// The window count comes from startTimes. If durations is shorter this throws
		// ArrayIndexOutOfBoundsException, and extra durations are ignored. E.g. {100, 200} with
		// {10, 20, 30} gives windows (100,10) and (200,20).
		ScheduleInfo.StartWindow[] startWindows = new ScheduleInfo.StartWindow[startTimes.length];

		for (int i = 0; i < startTimes.length; i++) {
			startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
		}
		info_.setStartWindows(startWindows);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getStorageUnits()
	 */
	public String[] getStorageUnits() {
		return info_.getStorageUnits();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setStorageUnits(java.lang.String[])
	 */
	public void setStorageUnits(String[] storageUnits) {
		info_.setStorageUnits(storageUnits);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getVolumePools()
	 */
	public String[] getVolumePools() {
		return info_.getVolumePools();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setVolumePools(java.lang.String[])
	 */
	public void setVolumePools(String[] volumePools) {
		info_.setVolumePools(volumePools);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getShareGroups()
	 */
	public String[] getShareGroups() {
		return info_.getShareGroups();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setShareGroups(java.lang.String[])
	 */
	public void setShareGroups(String[] shareGroups) {
		info_.setShareGroups(shareGroups);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getRetentionLevels()
	 */
	public int[] getRetentionLevels() {
		return info_.getRetentionLevels();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setRetentionLevels(int[])
	 */
	public void setRetentionLevels(int[] retentionLevels) {
		info_.setRetentionLevels(retentionLevels);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getFailOnError()
	 */
	public boolean[] getFailOnError() {
		return info_.getFailOnError();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setFailOnError(boolean[])
	 */
	public void setFailOnError(boolean[] failOnError) {
		info_.setFailOnError(failOnError);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setDuplicationPriority(int)
	 */
	public void setDuplicationPriority(int priority) {
		info_.setDuplicationPriority(priority);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getDuplicationPriority()
	 */
	public int getDuplicationPriority() {
		return info_.getDuplicationPriority();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      setAlternateReadServer(java.lang.String)
	 */
	public void setAlternateReadServer(String server) {
		info_.setAlternateReadServer(server);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      getAlternateReadServer()
	 */
	public String getAlternateReadServer() {
		return info_.getAlternateReadServer();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel#
	 *      clone()
	 */
	public Object clone() {

		ScheduleNodeInfoModel newModel = null;
		try {
			// The class implements Cloneable, so this shallow copy also carries over both hint
			// fields.
			newModel = (ScheduleNodeInfoModel) super.clone();
		} catch (CloneNotSupportedException ex) {
			newModel = new ScheduleNodeInfoModel();
			// The fresh model has default hints, so they are copied by hand to match the normal
			// path.
			newModel.frequencyHint_ = this.frequencyHint_;
			newModel.retryAfterRundayHint_ = this.retryAfterRundayHint_;
		}
		// Replace the shared DTO reference with a clone so edits to the copy do not reach this
		// model.
		ScheduleInfo newInfo = (ScheduleInfo) this.info_.clone();
		newModel.setInfo(newInfo);
		return newModel;
	}

	/*
	 * Property indicating if Residence Storage should be included in schedule
	 */
	public boolean isResidenceSS() {
		return info_.isResidenceSS();
	}
	/*
	 * Sets the Residence Storage property of the schedule
	 */
	public void setIsResidenceSS(boolean isResSS) {
		info_.setIsResidenceSS(isResSS);
		
	}	
}
