package vrts.nbu.admin.policymgmt.wizard.policywiz;

/**
 * ScheduleStatus class keeps track of the status of a schedule type.
 * <br>
 */
public class ScheduleStatus
{
    // The user selects the wizard type in schedule set up panel
    protected boolean isOffHourSelected()
    {
        return offHourSelected;
    }

    /**
     * The four selection flags are independent. Nothing here keeps only one of them true.
     */
    protected void setOffHourSelected(boolean isSelected)
    {
        offHourSelected = isSelected;
    }

    protected boolean isWorkingHourSelected()
    {
        return workingHourSelected;
    }

    protected void setWorkingHourSelected(boolean isSelected)
    {
        workingHourSelected = isSelected;
    }

    protected boolean isAllDaySelected()
    {
        return allDaySelected;
    }

    protected void setAllDaySelected(boolean isSelected)
    {
        allDaySelected = isSelected;
    }

    protected boolean isCustomSelected()
    {
        return customSelected;
    }

    protected void setCustomSelected(boolean isSelected)
    {
        customSelected = isSelected;
    }

    /**
     * Returns the selected start day-of-week.
     */
    protected int getStartDay()
    {
        return startDay;
    }

    /**
     * Return the selected start time.
     * @return The start time.
     */
    protected long getStartTime()
    {
        return startTime;
    }

    /**
     * Return the selected duration.
     *
     * @return duration
     */
    protected long getDuration()
    {
        return duration;
    }

    /**
     * The three values are only set together, and none is checked. Until this is called, they read
     * 0.
     */
    protected void setScheduleTimes(int startDay, long startTime, long duration)
    {
        this.startDay = startDay;
        this.startTime = startTime;
        this.duration = duration;
    }

    // The user selects the schedule type in schedule type panel
    private boolean offHourSelected;
    private boolean workingHourSelected;
    private boolean allDaySelected;
    private boolean customSelected;

    // start day, start time and duration
    private int startDay;
    private long startTime;
    private long duration;
}
