package vrts.nbu.admin.deploymentmgmt.common.node.model;

import java.util.ArrayList;
import java.util.Date;

import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.shared.utilities.Debug;

/**
 * Model that uses the {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo} for storing data.
 *
 * @see vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo
 */
public class ScheduleNodeInfoModel implements ScheduleNodeModel, Cloneable {
	/**
	 * Schedule state lives entirely in this object. It is never null after construction or
	 * setInfo.
	 */
	private ScheduleInfo info_;

	/**
	 * Creates a model that uses a new {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo}
	 * object for storage. 
	 */
	public ScheduleNodeInfoModel() {
		this(null);
	}

	/**
	 * Creates a model that uses the supplied {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo}
	 * object for storage.
	 * 
	 *  @param info the {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo} object to use
	 *         for storage. If null then a new {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo}
	 *         object will be used for storage.
	 */
	public ScheduleNodeInfoModel(ScheduleInfo info) {
		// A null argument gets a fresh ScheduleInfo, so every accessor can dereference info_
		// directly.
		if (info == null) {
			info_ = new ScheduleInfo("");
		}
		else {
			info_ = info;
		}
	}

	/**
	 * Gets the underlying {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo}
	 * object used for storage.
	 * 
	 * @return the underlying {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo}
	 *         object used for storage.
	 */
	@Override
	public ScheduleInfo getInfo() {
		return info_;
	}

	/**
	 * Sets the underlying {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo} object.
	 * 
	 * @param info the {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo} to use
	 * for storage. Must not be null.
	 * @throws NullPointerException if info is null.
	 */
	@Override
	public void setInfo(ScheduleInfo info) {
		// Null is refused so that info_ stays non-null for the delegating methods.
		if (info == null) {
			throw new NullPointerException("ScheduleInfo cannot be null for model.");
		}
		info_ = info;
	}

	/**
	 * Gets the schedule name.
	 */
	@Override
	public String getScheduleName() {
		return info_.getScheduleName();
	}

	/**
	 * Sets the schedule name.
	 * 
	 * @param scheduleName the name of the schedule.
	 */
	@Override
	public void setScheduleName(String scheduleName) {
		info_.setScheduleName(scheduleName);
	}

	/**
	 * Gets the schedule type.
	 * 
	 * @return one of: 
	 *         	{@link vrts.common.db.VrtsDateFactory#ANY_SCHEDULE_TYPE}
	 *         	{@link vrts.common.db.VrtsDateFactory#FULL_SCHEDULE_TYPE}
	 *          {@link vrts.common.db.VrtsDateFactory#INCR_SCHEDULE_TYPE}
	 *          {@link vrts.common.db.VrtsDateFactory#USER_BACKUP_SCHEDULE_TYPE}
	 *          {@link vrts.common.db.VrtsDateFactory#USER_ARCHIVE_SCHEDULE_TYPE}
	 *          {@link vrts.common.db.VrtsDateFactory#CUMUL_INCR_SCHEDULE_TYPE}
	 *          {@link vrts.common.db.VrtsDateFactory#DIFF_INCR_SCHEDULE_TYPE}
	 */
	@Override
	public int getScheduleType() {
		return info_.getScheduleType();
	}

	/**
	 * Sets the schedule type.
	 * 
	 * @param scheduleType one of: 
	 *         	{@link vrts.common.db.VrtsDateFactory#ANY_SCHEDULE_TYPE}
	 *         	{@link vrts.common.db.VrtsDateFactory#FULL_SCHEDULE_TYPE}
	 *          {@link vrts.common.db.VrtsDateFactory#INCR_SCHEDULE_TYPE}
	 *          {@link vrts.common.db.VrtsDateFactory#USER_BACKUP_SCHEDULE_TYPE}
	 *          {@link vrts.common.db.VrtsDateFactory#USER_ARCHIVE_SCHEDULE_TYPE}
	 *          {@link vrts.common.db.VrtsDateFactory#CUMUL_INCR_SCHEDULE_TYPE}
	 *          {@link vrts.common.db.VrtsDateFactory#DIFF_INCR_SCHEDULE_TYPE}
	 */
	@Override
	public void setScheduleType(int scheduleType) {
		info_.setScheduleType(scheduleType);
	}

	/**
	 * Gets the array of dates that should be included
	 * for this schedule.
	 * 
	 * @return an array of the dates to be included for this schedule. 
	 */
	@Override
	public Date[] getIncludeDates() {		
		ArrayList<Long> includeDatesMilliSecs = info_.getIncludeDates();
		Date[] includeDates;
		// A null list from storage becomes an empty array, so callers never receive null.
		if (includeDatesMilliSecs == null) {
			includeDates = new Date[0];
		}
		else {
			includeDates = new Date[includeDatesMilliSecs.size()];
			for (int i = 0; i < includeDatesMilliSecs.size(); ++i) {
				// Each stored entry is a millisecond count handed straight to Date. For example,
				// 86400000 becomes the Date one day after the epoch.
				includeDates[i] = new Date(includeDatesMilliSecs.get(i));
			}
		}

		return includeDates;
	}

	/**
	 * Sets the array of dates that should be included
	 * by this schedule.
	 * 
	 * @param includeDates the dates to be included by this
	 *                     schedule. If null then set all of the backup window Dates to false. 
	 */
	@Override
	public void setIncludeDates(Date[] includeDates) {
		long[] includeDatesMilliSecs;
		// Null is passed through as null rather than converted to an empty array. The setter docs
		// say this turns all backup window dates off.
		if (includeDates == null) {
			includeDatesMilliSecs = null;
		}
		else {
			includeDatesMilliSecs = new long[includeDates.length];
			for (int i = 0; i < includeDates.length; ++i) {
				// Elements must be non-null, or getTime() throws NullPointerException. The value
				// written is milliseconds, the same unit getIncludeDates reads back.
				includeDatesMilliSecs[i] = includeDates[i].getTime();
			}
		}

		// Dates are written with setStartNEndDate but read back with getIncludeDates.
		info_.setStartNEndDate(includeDatesMilliSecs);
	}
	
	/**
	 * clones this model
	 */
	@Override
	public Object clone() {
		ScheduleNodeInfoModel newModel;
		
		try {
			// The class is Cloneable, so Object.clone succeeds; the fallback only produces an
			// empty model.
			newModel = (ScheduleNodeInfoModel)super.clone();
		}
		catch (CloneNotSupportedException e) {
			Debug.println(e.getLocalizedMessage());
			newModel = new ScheduleNodeInfoModel();
		}
		
		// The copy is given info_.clone() in place of the shared reference, so edits to the
		// clone's schedule do not reach this model.
		ScheduleInfo newInfo = (ScheduleInfo)info_.clone();
		newModel.setInfo(newInfo);
		
		return newModel;
	}

	/**
	 * @return the startTimes from the schedule's start window.
	 * The startTimes are (({@link vrts.common.db.VrtsDateFactory#DAY_OF_WEEK_SUNDAY} * 24 * 60 * 60) 
	 * + (hour * 60 * 60) 
	 * + (min * 60) 
	 * + sec + 1) = startTime
	 * 
	 * note: add one due to avoid assigning zero to a startTime, which is
	 * reserved for deleted or inactive start window.
	 * 
	 * This is only used for conversion between the start window that's currently used
	 * in the backup wizard GUI. The actual start window used in caching DAL, 
	 * {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo.StartWindow}, is not
	 * using same class as {@link vrts.common.db.VrtsStartWindow}.
	 *  
	 */
	@Override
	public long[] getStartTimes() {
		ScheduleInfo.StartWindow[] startWindows = info_.getStartWindows();
		// The result always has seven slots. Slots with no stored window stay 0, the value the
		// formula reserves for a deleted or inactive window. Example: a day value of 2 at 01:30:00
		// gives 2*86400 + 1*3600 + 30*60 + 0 + 1 = 178201.
		long[] startTimes = new long[7];

		if (startWindows != null) {
			// Storage must hold at most seven windows. An eighth would index past the array and
			// throw ArrayIndexOutOfBoundsException.
			for (int i = 0; i < startWindows.length; ++i) {
				startTimes[i] = startWindows[i].getStartTime();
			}
		}
		
		return startTimes;
	}
	
	/**
	 * @see vrts.com.gui.domain.start_window.Schedule#getDurations()}
	 * 
	 * This is only used for conversion between the start window that's currently used
	 * in the backup wizard GUI. The actual start window used in caching DAL, 
	 * {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo.StartWindow}, is not
	 * using same class as {@link vrts.common.db.VrtsStartWindow}.
	 * 
	 * @return the durations from the schedule's start window.
	 * the durations are in seconds
	 * 
	 * 
	 */
	@Override
	public long[] getDurations() {
		ScheduleInfo.StartWindow[] startWindows = info_.getStartWindows();
		// Seven slots in seconds, index-aligned with getStartTimes. Unfilled slots stay 0. The
		// same limit of seven stored windows applies.
		long[] durations = new long[7];
		
		if (startWindows != null) {
			for (int i = 0; i < startWindows.length; ++i) {
				durations[i] = startWindows[i].getDuration();
			}
		}
		
		return durations;
	}

	/**
	 * Sets the start windows to be used for the schedules under the schedule given. 
	 * 
	 * This is only used for conversion between the start window that's currently used
	 * in the backup wizard GUI. The actual start window used in caching DAL, 
	 * {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo.StartWindow}, is not
	 * using same class as {@link vrts.common.db.VrtsStartWindow}.
	 * 
	 * @see vrts.com.gui.domain.start_window.Schedule#setStartWindow(long[], long[])
	 * 
	 * @param startTimes the start time of the start window.
	 *        Note:
	 *        		(({@link vrts.common.db.VrtsDateFactory#DAY_OF_WEEK_SUNDAY} * 24 * 60 * 60) 
	 *              + (hour * 60 * 60) 
	 *              + (min * 60) 
	 *              + sec + 1) = startTime
	 *              
	 *         note: add one due to avoid assigning zero to a startTime, which is
	 *         reserved for deleted or inactive start window.
	 *               
	 * @param durations the durations of the start window for the schedule
	 *                  note: the durations are in seconds
	 *       
	 */		
	@Override
	public void setStartWindows(long[] startTimes, long[] durations) {
		// The window count comes from startTimes alone. durations must have at least as many
		// entries, and both arrays must be non-null. The number of windows stored is whatever
		// startTimes.length is, so seven-slot arrays from the getters round-trip unchanged,
		// including their zero slots.
		ScheduleInfo.StartWindow[] startWindows = new ScheduleInfo.StartWindow[startTimes.length];

		for (int i = 0; i < startTimes.length; ++i) {
			// Entry i of startTimes is paired with entry i of durations. Durations are in seconds.
			startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
		}
		
		info_.setStartWindows(startWindows);
	}
}
