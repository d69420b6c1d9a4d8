package vrts.nbu.admin.policymgmt.dialogs.schedule;

/**
 * Seven weekly windows, indexed Sunday [0] to Saturday [6]. Each window has a start time and a
 * duration in seconds, and -1 marks an undefined window. Callers test duration > 0, so zero-length
 * and undefined windows both count as no window. Edits follow the protocol updateUndoState, then
 * the change, then updateRedoState, so undo returns to the state captured before the edit. The
 * pane's button actions listen here and recompute their enabled state on each event, so a change
 * that fires no event leaves the buttons stale.
 */
public interface  ScheduleWindowModel {
    
    
    /**
     * Return the start time of the given window.
     *
     * @param windowNumber the window out of [0, 6] to return start time for.
     *
     * @return the time of day which the window begins, in long format, or
     * -1 is the window isn't defined.
     */
    public long getWindowStartTime(int windowNumber);
    
    /**
     * Return an array of all the window start times from Sunday [0] to
     * Saturday [6].
     *
     * @return each seven day of week start time of array
     * from Sunday [0] to Saturday [6].
     */
    public long[] getWindowStartTimes();
    
    /**
     * Sets the window start time for the given day of the week.
     *
     * @param time the new time to set in long format, or -1 to clear
     * the value.
     * @param day the day of the week from Sunday [0] to Saturday [6].
     */
    public void setWindowStartTime(long time, int day);
    
    /**
     * Return the duration of the given window.
     *
     * @param windowNumber the window out of [0, 6] to return duration for.
     *
     * @return the amount of time (in seconds) the window is open, or -1
     * if the window isn't defined.
     */
    public long getWindowDuration(int windowNumber);
    
    /**
     * Return an array of all the window durations from Sunday [0] to
     * Saturday [6].
     *
     * @return each seven day of week duration of array
     * from Sunday [0] to Saturday [6].
     */
    public long[] getWindowDurations();
    
    /**
     * Sets the window duration for the given day of the week.
     *
     * @param duration the window duration (in seconds).
     * @param day the day of the week from Sunday [0] to Saturday [6].
     */
    public void setWindowDuration(long duration, int day);
    
    /**
     * Set all windows in a single operation, to ensure only
     * one change event is fired.
     *
     * @param windowStartTimes array of window start times, Sunday [0] to
     * Saturday [6], or -1 to indicate the window is to be cleared.
     * @param windowDurations array of window durations (in seconds),
     * Sunday [0] to Saturday [6].
     */
    public void setWindows(long[] windowStartTimes, long[] windowDurations);
    
    /**
     * Sets the given window start time and duration (for the given day
     * of the week).
     *
     * @param windowStartTime the time of day the window is to start
     * @param windowDuration the window duration (in seconds)
     * @param day the day of the week from Sunday [0] to Saturday [6]
     */
    public void setWindow(long windowStartTime, long windowDuration, int day);
    
    /**
     * Sets all of the data windows to null (i.e., there are no
     * windows defined).
     */
    public void clearWindows();
    
    /**
     * Deletes a single pair of window details (start time and duration)
     * for the given day of the week from Sunday [0] to Saturday [6].
     */
    public void deleteWindow(int day);
    
    /** Updates current window into the undo cache.
     */
    public void updateUndoState();
    
    /** Is undo allowed?
     */
    public boolean canUndo();
    
    /** Undo to last windows before current window.
     */
    public void undo();
    
    /** After undo applied, update redo cache.
     */
    public void updateRedoState();

    /** Get the start time of the window for the given day of week
     *  from the redo state.
     */
    public long getWindowStartTimeRedoState(int day);

    /** Get the duration of the window for the given day of week
     *  from the redo state.
     */
    public long getWindowDurationRedoState(int day);

    /** Add the given listener to the list.
     */
    public void addScheduleWindowModelListener(ScheduleWindowModelListener l);

    /** Remove the given listeners from the list.
     */
     public void removeScheduleWindowModelListener(ScheduleWindowModelListener l);
     
}
