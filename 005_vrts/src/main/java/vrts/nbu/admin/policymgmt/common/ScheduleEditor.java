package vrts.nbu.admin.policymgmt.common;

import java.util.Date;
import java.util.HashMap;

import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;

/**
 * Defines the set of methods that the schedule attribute editors for the
 * different policy types need to implement to display and change schedule
 * attributes.
 *
 */
public interface ScheduleEditor extends ClassVariableEditor{
    /**
     * Sets the policy on the editor
     */
    void setClassVariables(ClassNode node);

    /**
     * Sets the name of the selected node on the schedule editor.
     *
     * @param strName a string representing the name of selected node
     */
    void setScheduleName(String strName);

    /**
     * Requests focus on the schedule name field.
     */
    void requestScheduleNameFocus();

    /**
     * Returns the name of the selected node from the schedule editor.
     *
     * @return a string representing the name of selected node
     */
    String getScheduleName();

    /**
     * Sets the type of the selected node on the schedule editor.
     *
     * @param selectedIndex an integer representing the type of selected node
     */
    void setScheduleType(int selectedIndex);

    /**
     * Returns the type of the selected node from the schedule editor.
     *
     * @return an integer representing the type of selected node
     */
    int getScheduleType();

    /**
     * Sets the Synthetic value of the selected node on the schedule editor.
     *
     * @param bSynthetic whether Synthetic is enabled or disabled for the selected node
     */
    void setSyntheticBackup(boolean bSynthetic);

    /**
     * Returns the Synthetic backup value of the selected node from the schedule editor.
     *
     * @return value whether synthetic backup is  enabled for the selected node
     */
    boolean isSyntheticBackup();

    /**
     * Sets the Checksum value of the selected node on the schedule editor.
     *
     * @param bChecksum whether Checksum is enabled or disabled for the selected node
     */
    void setChecksumValidation(boolean bChecksum);

    /**
     * Returns the Checksum value of the selected node from the schedule editor.
     *
     * @return boolean value whether checksum is enabled or disabled for the selected node
     */
    boolean isChecksumValidation();

    /**
     * Sets the is disk only backup value of the selected node on the schedule editor.
     *
     * @param bDiskOnly disk only value will map to is disk only backup value
     */
    void setDiskOnlyBackup(boolean bDiskOnly);

    /**
     * Returns the disk only value of the selected node from the schedule editor.
     *
     * @return diskonly value will map to is disk only backup value
     */
    boolean isDiskOnlyBackup();

    /**
     * Sets the "Occur Once" (calendar) value of the selected node on the schedule editor.
     *
     * @param bCalendar whether "Occur Once(calendar)" is enabled or disabled for the selected node
     */
    void setCalendarSelected(boolean bCalendar);

    /**
     * Returns the "occur once" (calendar) value of the selected node from the schedule editor.
     *
     * @return bCalendar value whether the Calendar is enabled or disabled for the selected node
     */
    boolean isCalendarSelected();

    /**
     * Sets the "Occur Once" (rundayretry) value of the selected node on the schedule editor.
     *
     * @param val whether "Occur Once(rundayretry)" is enabled or disabled for the selected node
     */
    void setRetryAfterRundayAllowed(boolean val);

    /**
     * Returns the "occur once" (rundayretry) value of the selected node from the schedule editor.
     *
     * @return boolean value whether the Rundayretry is enabled or disabled for the selected node
     */
    boolean isRetryAfterRundayAllowed();

    /**
     * Sets the "Occur Once after each Backup session" value of the selected node on the schedule editor.
     *
     * @param val whether "Occur Once after each Backup session" is enabled or disabled for the selected node
     */
    void setAfterEachBackupSessionSelected(boolean val);

    /**
     * Returns the "occur once after each backup sessoin" value of the selected node from the schedule editor.
     *
     * @return boolean value whether the "occur once after each backup session" is enabled or disabled for the selected node
     */
    boolean isAfterEachBackupSessionSelected();

    /**
     * Sets the frequency of the selected node on the schedule editor.
     *
     * @param val of the frequency
     */
    void setFrequency(long val);

    /**
     * Returns the frequency value of the selected node from the schedule editor.
     *
     * @return the frequency of the selected node
     */
    long getFrequency();

    /**
     * Sets the frequency  option of the selected node on the schedule editor.
     *
     * @param bFreq whether frequency  is enabled or disabled for the selected node
     */
    void setFrequencySelected(boolean bFreq);

    /**
     * Returns the frequency option  of the selected node from the schedule editor.
     *
     * @return boolean value whether the frequency is enabled or disabled for the selected node
     */
    boolean isFrequencySelected();

    /**
     * Sets the retention levels
     */
    void setRetentionLevelList(RetentionLevelList retentionLevels);

    /**
     * Allows the user to set the schedule times available on the schedule editor.
     *
     * @param starttime array of the start window time
     *
     * @param duration array of the schedule  times
     */
    void setScheduleTimes(long[] starttime, long[] duration);

    /**
     * Allows the user to initialize the schedule times available on the schedule editor.
     *
     */
    void initializeScheduleTimes();

    /**
     * Returns the schedule times available on the editor.
     *
     * @return array of schedule times
     */
    public long[] getScheduleStartTimes();
    /**
     * Returns the schedule times available on the editor.
     *
     * @return array of schedule durations
     */
    long[] getScheduleDurations();

    /**
     * Returns the retention levels
     *
     * @return retention levels as array of ints
     */
    int[] getRetentionLevels();

    /**
     * Returns a boolean specifying that the exclude dates have changed
     */
    boolean haveExcludeDatesChanged();

    /**
     * Returns the exclude dates
     */
    Date[] getExcludeDates();

    /**
     * Sets the exclude dates
     */
    void setExcludeDates(Date[] vals);

    /**
     * Returns a boolean specifying that the include dates have changed
     */
    boolean haveIncludeDatesChanged();

    /**
     * Returns the include dates
     */
    Date[] getIncludeDates();

    /**
     * Sets the include dates
     */
    void setIncludeDates(Date[] vals);

    /**
     * Returns a boolean specifying whether the days of week have changed
     */
    boolean haveDaysOfWeekChanged(short type);

    /**
     * Returns the days of week based on the type passed
     */
    short[] getDaysOfWeek(short type);

    /**
     * Sets the days of week based on the type passed
     */
    void setDaysOfWeek(short type, short[] vals);

    /**
     * Returns the status of MPX state
     */
    int getMPX();

    /**
     * Sets the MPX state
     */
    void setMPX(int val);

    /**
     * Returns a boolean specifying whether the days of month have changed
     */
    boolean haveDaysOfMonthChanged(short type);

    /**
     * Returns the days of month based on the type passed
     */
    int[] getDaysOfMonth(short type);

    /**
     * Sets the days of month based on the type passed
     */
    void setDaysOfMonth(short type, int[] vals);

    /**
     * Sets the state of SS state
     * @param bval boolean value for SS state
     */
    void setIsResidenceSS(boolean bval);

    /**
     * Returns boolean value indicating SS state
     */
    boolean isResidenceSS();

    /**
     * Sets the duplication priority value
     *
     * @param val priority value
     */
    void setDuplicationPriority(int val);

    /**
     * Returns the duplication priority property
     */
    int getDuplicationPriority();
    /**
     * Set the use alternate read server flag...
     */
    void setUseAlternateReadServer(boolean bVal);

    /**
     * Get use alternate read server flag...
     */
    boolean getUseAlternateReadServer();

    /**
     * Set the selected alternate read server...
     */
    void setSelectedAlternateReadServer(String val);

    /**
     * Get the selected alternate read server...
     */
    String getSelectedAlternateReadServer();

    /**
     * Sets the copy destination options for backup
     *
     * @param copies int number of destinations
     * @param copyStus String array of STUs
     * @param volumePools String array of volume pools
     * @param retentions int array of retention values
     * @param mediaOwners String array of media owners
     * @param failOnError boolean array of fail on error values
     */
    void setCopyDestinationOptions(int copies, String[] copyStus,
				   String[] volumePools, int[] retentions,
				   String[] mediaOwners, boolean[] failOnError);

    /**
     * Returns the help ID associated with this editor. May return null
     * if no help ID is available.
     *
     * @return String help ID for this editor
     */
    String getHelpID();

    /**
     * Sets whether the editor is in multiple change mode.
     *
     */
    void setMultipleChange(boolean val);

    /**
     * Enable or disable all the attributes panel
     */
    void setAttributesPanelEnabled(boolean bState);

    /**
     * Returns the current states of all the tri state boxes
     * in the main panel.
     * @return the tri state values keyed by name
     */
    HashMap<String, Boolean> getTriStateValues();

    /**
     * Read-side counterpart of setMultipleChange.
     */
    boolean isMultipleChange();

    /**
     * Called separately from the setters, so values pushed in before it runs come before the
     * listeners exist.
     */
    void registerListeners();

    /**
     * Takes no argument; the enabled state of the multiplexing control is left to the
     * implementation.
     */
    void setEnabledMPX();
}
