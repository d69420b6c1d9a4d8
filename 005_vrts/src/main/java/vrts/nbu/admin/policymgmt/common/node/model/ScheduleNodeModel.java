package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.Date;

import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/**
 * Model interface for schedule node data.
 *
 */
public interface ScheduleNodeModel {
	
	/**
	 * Gets the DTO object for the model.
	 * @return - the DTO object for the model.
	 */
	public ScheduleInfo getInfo();
	/**
	 * Sets the Schedule DTO object for the model.
	 * @param info - Schedule DTO object for the model.
	 */	
	public void setInfo(ScheduleInfo info);

	/**
	 * @return name of the Schedule.
	 */
	public String getScheduleName();

	/**
	 * Sets name of the Schedule.
	 * @param schedule name of the Schedule.
	 */
	public void setScheduleName(String schedule);

	/**
	 * @return Schedule type of this Schedule.
	 */
	public int getScheduleType();

	/**
	 * sets Schedule type of this Schedule
	 */
	public void setScheduleType(int type);

	/**
	 * MaxMediaMultiplexing for this backup. 
	 * @return Max Media Multiplexing value.
	 */
	public int getMaxMediaMultiplexing();

	/**
	 * sets MaxMediaMultiplexing value for this backup.
	 * @param val Max Media Multiplexing value.
	 */
	public void setMaxMediaMultiplexing(int val);

	/**
	 * Frequency of this schedule. 
	 * @return Frequency
	 */
	public long getFrequency();

	/**
	 * sets Frequency  for this schedule backup.
	 * @param frequency frequency value.
	 */
	public void setFrequency(long frequency);

	/**
	 * @return true if backup frequency is set to after each session
	 */
	public boolean isAfterEachBackupSessionEnabled();

	/**
	 * Sets whether this schedule backs up after each session.
	 * @param bAfterEachBackupSession true for after each session
	 */
	public void setAfterEachBackupSessionEnabled(boolean bAfterEachBackupSession);

	/**
	 * Copy count of this backup job.
	 * @return copy count
	 */
	public int getCopyCount();

	/**
	 * Sets copy count for this backup job.
	 * @param val copy count.
	 */
	public void setCopyCount(int val);

	/**
	 * @return value of property synthetic backup
	 */
	public boolean isSyntheticBackupEnabled();

	/**
	 * @param enabled - set synthetic backup property
	 */
	public void setSyntheticBackupEnabled(boolean enabled);

	/**
	 * Set/Reset checksum data to image at the time of backup
	 * @param enabled - set checksum backup property
	 */
	public void setChecksumValidationEnabled(boolean enabled);

	/**
	 * Checksum property value at the time of backup
	 * @return value of property checksum
	 */
	public boolean isChecksumValidationEnabled();

	/**
	 * DiskOnly property indicating if schedule is disk only
	 * @return value of property diskOnly
	 */
	public boolean isDiskOnlyBackupEnabled();

	/**
	 * @param enabled - set DiskOnly property
	 */
	public void setDiskOnlyBackupEnabled(boolean enabled);

	/**
	 * @return true if calendar schedule is enabled
	 */
	public boolean isCalendarEnabled();

	/**
	 * @param enabled - set true to enabled calendar schedule
	 */
	public void setCalendarEnabled(boolean enabled);

	/**
	 * @return true if retry after runday is set
	 */
	public boolean isRetryAfterRundayEnabled();

	/**
	 * @param enabled - set true to set retry after runday
	 */
	public void setRetryAfterRundayEnabled(boolean enabled);

	/**
	 * @return List of programmable dates set at this schedule
	 */
	public Date[] getIncludeDates();

	/**
	 * @param dates - set the programmable dates
	 */
	public void setIncludeDates(Date[] dates);

	/**
	 * @param weeks bit pattern
	 * @return List of programmable week days set at this schedule
	 */
	public short[] getDaysOfWeek(short weeks);

	/**
	 * @param weeks bit pattern
	 * @param days - programmable days set at this schedule
	 */
	public void setDaysOfWeek(short weeks, short[] days);

	/**
	 * @param months - Bit pattern to fetch month wise days
	 * @return List of programmable month wise days
	 */
	public int[] getDaysOfMonth(short months);

	/**
	 * Sets the programmable months
	 * @param months - Bit pattern
	 * @param days - resultset
	 */
	public void setDaysOfMonth(short months, int[] days);

	/**
	 * @return List of programmable exclude dates set at this schedule
	 */
	public Date[] getExcludeDates();

	/**
	 * @param dates - list of exclude dates 
	 */
	public void setExcludeDates(Date[] dates);

	/**
	 * @return List of starttime starttime parallel to list of durations
	 */
	public long[] getStartTimes();

	/**
	 * @return List of durations durations parallel to list of starttimes
	 */
	public long[] getDurations();

	/**
	 * Set start times and duration. Both arrays are parallel
	 * @param start times
	 * @param durations
	 */
	public void setStartWindows(long[] startTimes, long[] durations);

	/**
	 * @return List of storage units set at this schedule
	 */
	public String[] getStorageUnits();

	/**
	 * Sets the preferred storage units for this schedule
	 * @param storageunits
	 */
	public void setStorageUnits(String[] storageUnits);

	/**
	 * @return List of volume pools set at this schedule
	 */
	public String[] getVolumePools();

	/**
	 * Sets the preferred volume pools for this schedule
	 * @param volume pools
	 */		
	public void setVolumePools(String[] volumePools);

	/**
	 * @return List of share groups set at this schedule
	 */
	public String[] getShareGroups();

	/**
	 * Sets the preferred share groups for this schedule
	 * @param share groups
	 */		
	public void setShareGroups(String[] shareGroups);

	/**
	 * @return List of retention levels set at this schedule
	 */
	public int[] getRetentionLevels();

	/**
	 * Sets the retention levels for this schedule
	 * @param retention levels
	 */		
	public void setRetentionLevels(int[] retentionLevels);

	/**
	 * @return List of fail on error values set at this schedule
	 */
	public boolean[] getFailOnError();

	/**
	 * Sets the fail on error for this schedule
	 * @param fail on error
	 */		
	public void setFailOnError(boolean[] failOnError);

	/**
	 * Sets the duplication priority for this schedule
	 * @param priority
	 */	
	public void setDuplicationPriority(int priority);

	/**
	 * @return duplication priority value set at this schedule
	 */
	public int getDuplicationPriority();

	/**
	 * Sets the alternate read server for this schedule
	 * @param server machine name
	 */	
	public void setAlternateReadServer(String server);

	/**
	 * @return alternate read server value set at this schedule
	 */

	public String  getAlternateReadServer();

	/**
	 * Clone this schedule
	 * @return clone of model
	 */
	public Object clone();
	
	/**
	 * @return value of the Residence Storage property
	 */
	public boolean isResidenceSS();
	/**
	 * Sets the Residence Storage property
	 * @param isResSS
	 */
	public void setIsResidenceSS(boolean isResSS);
}
