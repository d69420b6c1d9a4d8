package vrts.nbu.admin.deploymentmgmt.common.node.model;

import java.util.Date;

import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;

/**
 * Interface that defines the model for the Schedule node.
 *
 */
public interface ScheduleNodeModel {
	
	/**
	 * The schedule name and the integer schedule type are stored in the ScheduleInfo returned by
	 * getInfo, so setInfo replaces them together with the dates and start windows.
	 */
	public String getScheduleName();
    public void setScheduleName(String scheduleName);
    /**
     * The type is one of the VrtsDateFactory schedule-type constants. Implementations store the
     * value as given and do not validate it against that list.
     */
    public int getScheduleType();
    public void setScheduleType(int scheduleType);

    /**
     * Clones this model.
     * 
     * @return a clone of this model.
     */
    public Object clone();
    
    /**
     * Gets the underlying {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo}
     * object used for storage.
     * 
     * @return the underlying {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo}
     *         object used for storage.
     */
    public ScheduleInfo getInfo();
    
    /**
	 * Sets the underlying {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo} object.
	 * 
	 * @param info the {@link vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo} to use
	 * for storage.
	 */
	public void setInfo(ScheduleInfo info);
	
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
    public long[] getStartTimes();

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
    public long[] getDurations();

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
    public void setStartWindows(long[] startTimes, long[] durations);
    
	/**
     * Gets the array of dates that should be included
     * for this schedule.
     * 
     * @return an array of the dates that should be included for
     * 		   this schedule.
     */
    public Date[] getIncludeDates();
    
    /**
     * Sets the array of dates that should be included
     * by this schedule.
     * 
     * @param includeDates the dates to be included by this
     * 		       		   schedule. If null then set all of the backup window Dates to false. 
     */
    public void setIncludeDates(Date[] includeDates);

}
