package vrts.nbu.admin.deploymentmgmt.common;

import java.util.Date;

import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;

/**
 * Start times and durations use the same codes. -2 marks a calendar window, -1 a frequency window,
 * and 0 a user schedule, which the schedule controller leaves out. Any other value is a length in
 * milliseconds. Start offsets are measured from the epoch's zero in the user's time zone. A
 * calendar window also carries its included dates, and haveIncludeDatesChanged reports whether
 * those dates were edited.
 */
public interface ScheduleEditor extends ClassVariableEditor
{
    /**
     * Set the DeploymentPolicy that this editor is operating on
     * (nothing else is set).
     * @param classNode - The DeploymentPolicy.
     */
    public void setClassVariables(ClassNode classNode);

    /**
     * Set the schedule name.
     * @param scheduleName	The schedule name
     */
    public void setScheduleName(String scheduleName);

    /**
     * Request the input focus for the component that displays the schedule
     * name, such that the requestFocus method on the component will always be
     * successful.
     */
    public void requestScheduleNameFocus();

    /**
     * Returns the schedule name.
     */
    public String getScheduleName();

    /**
     * Sets the schedule type.
     * @param type The schedule type
     */
    public void setScheduleType(int type);

    /**
     * Returns the schedule type.
     */
    public int getScheduleType();

    /**
    * Set the schedule time.
    * @param startTimes array
    * @param durations
    */
    public void setScheduleTimes( long[] startTimes, long[] durations );

    /**
     * Returns the array of schedule window start time offsets. The
     * offsets are relative to the "zero" milliseconds of the epoch time,
     * but in the user's time zone.
     * <UL>
     * <LI>-2 -- a calendar window type schedule
     * <LI>-1 -- a frequency window type schedule
     * <LI> 0 -- user schedule (not included in schedule controller)
     * <LI> Other -- the time, in milliseconds.
     * </UL>
     */
    public long[] getScheduleStartTimes();

    /**
     * Returns the array of schedule window durations, each one of:
     * <UL>
     * <LI>-2 -- a calendar window type schedule
     * <LI>-1 -- a frequency window type schedule
     * <LI> 0 -- user schedule (not included in schedule controller)
     * <LI> Other -- the time, in milliseconds.
     * </UL>
     */
    public long[] getScheduleDurations();


    /**
     * @return	Whether the Dates of a Calendar window has changed.
     */
    public boolean haveIncludeDatesChanged();

    /**
     * Returns the calendar schedule window 'Included' dates.
     */
    public Date[] getIncludeDates();

    /**
     * Sets the calendar schedule window 'Included' dates.
     */
    public void setIncludeDates( Date[] dates );

    /**
     * Returns the GUI's helpID
     */
    public String getHelpID();
    /**
     * Disable the schedule type radio button specified
     * in scheduleType
     * @param scheduleType
     */
    public void disableSchedule( int scheduleType );
}
