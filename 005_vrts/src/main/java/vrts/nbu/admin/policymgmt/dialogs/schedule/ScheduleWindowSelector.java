/*
 * Edits a weekly set of schedule windows, one per day index 0 to 6, each held in
 * ScheduleWindowModel as a start in seconds past midnight and a duration in seconds, through
 * start, end, duration and resolution controls laid out in a grid. The day being edited is
 * mirrored between the day picker and a shared ListSelectionModel. A selection change loads that
 * day's window into the controls. Edits to start, end or duration go back to the model through the
 * process methods, which trim or restore neighbouring days' windows using the model's redo state
 * so that windows do not overlap across the week. Model change events refresh the controls and are
 * forwarded as an ActionEvent to the single registered listener.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pv.jfcx.JPVNumeric;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DayPicker;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.common.EnhancedSpinner;
import vrts.nbu.admin.policymgmt.common.TimeField;
import vrts.nbu.admin.policymgmt.common.TimeResolutionSelector;
import vrts.nbu.admin.policymgmt.common.TimeSpinner;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;

/**
  * ScheduleWindowSelector -- Implements the "Schedule Windows" panel from the
  * schedules dialog.
  * 
  */
public class ScheduleWindowSelector extends BackupPoliciesJPanel implements
        LocalizedString, ScheduleWindowModelListener, ListSelectionListener,
        NBUConstants {

    /**
     * Per-day window store read and written by every handler; also supplies the redo-state values
     * that neighbouring days are restored to.
     */
    private ScheduleWindowModel dataModel;
    /**
     * Its lead index is the day being edited; valueChanged and processModifyDaySelectionChange
     * keep it and modifyDayPicker in step, each only writing when the other differs, which stops
     * the two from updating each other in a loop.
     */
    private ListSelectionModel selectionModel;

    private CommonLabel startDayLabel;
    /**
     * Its selected index (0 to 6) is the day key passed to every model getter and setter in the
     * handlers.
     */
    private DayPicker modifyDayPicker;
    private CommonLabel startTimeLabel;
    private TimeSpinner startTimeSpinner;
    private TimeField startTimeField;

    private CommonLabel endDayLabel;
    /**
     * The end day and time are not stored in the model; they are derived from start plus duration
     * in updateWindowSelection and turned back into a duration in processEndTimeChange.
     */
    private EndTimeSelector endTimeSelector;
    private CommonLabel endTimeLabel;

    private CommonLabel durationLabel;
    /**
     * Days plus time-of-day fields whose sum is the window length in seconds, capped at 604800
     * (one week).
     */
    private DurationSelector durationSelector;

    private CommonLabel resolutionLabel;
    /**
     * Shared by all three time spinners, so one resolution choice applies to start, end and
     * duration alike.
     */
    private TimeResolutionSelector resolutionSelector;

    /**
     * Set while processEndTimeChange or processDurationChange is rewriting the model; either
     * handler returns at once while it is true, so a write made by one cannot start the other.
     */
    private boolean durationChanging = false;

    /**
     * Only one listener is held; it is notified from scheduleWindowChanged.
     */
    private ActionListener actionListener;

    /**
     * Left inset in pixels put before controls in grid columns 1 and 2, separating them from
     * column 0.
     */
    static final private int COLUMN_GAP = 5;

    /**
     * Builds the controls, gives them a common height, lays them out in rows, then registers
     * listeners and selects the first day.
     */
    public ScheduleWindowSelector(ScheduleWindowModel dataModel,
                                  ListSelectionModel selectionModel) {
        super();

        this.dataModel = dataModel;

        this.selectionModel = selectionModel;
        // Created first because the start, end and duration spinners below all take it in their
        // constructors.
        resolutionSelector = new TimeResolutionSelector();

        // Start day and start time widgets
        modifyDayPicker = new DayPicker();
        // Passing null lets Swing compute the minimum size again instead of using a fixed one.
        modifyDayPicker.setMinimumSize(null);
        startTimeField = new StartTimeField();
        startTimeField.setAllowNull(false);
        startTimeSpinner = new TimeSpinner(resolutionSelector, startTimeField);

        // Make the start day picker and the start time spinner the same height.
        Dimension d = modifyDayPicker.getPreferredSize();
        Dimension d2 = startTimeSpinner.getPreferredSize();
        // The taller of the day picker and start spinner heights, reused for every control below
        // so that all rows line up; for example heights 22 and 24 give 24 everywhere.
        int preferredHeight = Math.max(d.height, d2.height);
        modifyDayPicker.setPreferredSize(new Dimension(d.width,
                                                       preferredHeight));
        startTimeSpinner.setPreferredSize(new Dimension(d2.width,
                                                        preferredHeight));

        // End day and end time widgets
        endTimeSelector = new EndTimeSelector(resolutionSelector);
        endTimeSelector.endDayPicker.setMinimumSize(null);
        d = endTimeSelector.endDayPicker.getPreferredSize();
        endTimeSelector.endDayPicker.setPreferredSize(new Dimension(d.width,
                                                                    preferredHeight));

        // set the size of the time spinner,
        d = endTimeSelector.endTimeSpinner.getPreferredSize();
        d = new Dimension(d.width, preferredHeight);
        endTimeSelector.endTimeSpinner.setPreferredSize(d);
        // Minimum equal to preferred keeps GridBagLayout, which falls back to minimum sizes when
        // space is short, from shrinking the spinner below the common height.
        endTimeSelector.endTimeSpinner.setMinimumSize(d);

        // Duration field & spinners
        durationSelector = new DurationSelector(resolutionSelector);
        d = durationSelector.durationDaysSpinner.getPreferredSize();
        d = new Dimension(d.width, preferredHeight);
        durationSelector.durationDaysSpinner.setPreferredSize(d);
        durationSelector.durationDaysSpinner.setMinimumSize(d);

        d = durationSelector.durationTimeSpinner.getPreferredSize();
        d = new Dimension(d.width, preferredHeight);
        durationSelector.durationTimeSpinner.setPreferredSize(d);
        durationSelector.durationTimeSpinner.setMinimumSize(d);

        // Size of the resolution selector
        d = resolutionSelector.getPreferredSize();
        d = new Dimension(d.width, preferredHeight);
        resolutionSelector.setPreferredSize(d);
        resolutionSelector.setMinimumSize(d);

        // Now let's build the panel...
        setLayout(new GridBagLayout());

        // Next grid row; the last widget of each row is added with yOffset++. Rows are: start
        // labels, start controls, glue, end labels, end controls, glue, duration labels, duration
        // controls.
        int yOffset = 0;
        // One Insets object is changed between calls: left is COLUMN_GAP for columns 1 and 2 and 0
        // for column 0, and top is 3 only for the glue rows.
        Insets insets = new Insets(0, 0, 0, 0);

        // Start day/time widgets
        startDayLabel = new CommonLabel(START_DAY_LABEL);
        GUIHelper.addTo(this, startDayLabel, 0, yOffset, // xIndex, yIndex
                        1, 1, 0.0, 0.0, // nxCells, nyCells, resWeightX, resWeightY
                        GridBagConstraints.NORTHWEST, // anchor
                        GridBagConstraints.HORIZONTAL, // fill
                        insets, 0); // ipadx, ipady
        insets.left = COLUMN_GAP;
        startTimeLabel = new CommonLabel(START_TIME_LABEL);
        GUIHelper.addTo(this, startTimeLabel, 1, yOffset++, //xIndex, yIndex
                        1, 1, 0.0, 0.0, // nxCells, nyCells, resWeightX, resWeightY
                        GridBagConstraints.NORTHWEST, // anchor
                        GridBagConstraints.HORIZONTAL, // fill
                        insets, 0); // ipadx, ipady
        insets.left = 0;
        GUIHelper.addTo(this, modifyDayPicker, 0, yOffset, //xIndex, yIndex
                        1, 1, 0.0, 0.0, // nxCells, nyCells, resWeightX, resWeightY
                        GridBagConstraints.NORTHWEST, // anchor
                        GridBagConstraints.HORIZONTAL, // fill
                        insets, 0); // ipadx, ipady
        insets.left = COLUMN_GAP;
        GUIHelper.addTo(this, startTimeSpinner, 1, yOffset++, //xIndex, yIndex
                        1, 1, 0.0, 0.0, // nxCells, nyCells, resWeightX, resWeightY
                        GridBagConstraints.NORTHWEST, // anchor
                        GridBagConstraints.BOTH, // fill
                        insets, 0); // ipadx, ipady

        // The glue rows take weightY 0.3 each, so extra vertical space falls between the start,
        // end and duration groups while the controls keep their own height.
        insets.top = 3;
        insets.bottom = 0;
        GUIHelper.addTo(this, Box.createVerticalGlue(), 0, yOffset++, //xIndex, yIndex
                        1, 1, 0.0, 0.3, // nxCells, nyCells, resWeightX, resWeightY
                        GridBagConstraints.NORTHWEST, // anchor
                        GridBagConstraints.HORIZONTAL, // fill
                        insets, 0); // ipadx, ipady
        insets.top = 0;
        insets.left = 0;

        // End day/time widgets
        endDayLabel = new CommonLabel(END_DAY_LABEL);
        GUIHelper.addTo(this, endDayLabel, 0, yOffset,
                        1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0);
        insets.left = COLUMN_GAP;
        endTimeLabel = new CommonLabel(END_TIME_LABEL);
        GUIHelper.addTo(this, endTimeLabel, 1, yOffset++,
                        1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0);

        insets.left = 0;
        GUIHelper.addTo(this, endTimeSelector.endDayPicker, 0, yOffset,
                        1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0);
        insets.left = COLUMN_GAP;
        GUIHelper.addTo(this, endTimeSelector.endTimeSpinner, 1, yOffset++,
                        1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        insets, 0);

        insets.top = 3;
        insets.bottom = 0;
        GUIHelper.addTo(this, Box.createVerticalGlue(), 0, yOffset++,
                        1, 1, 0.0, 0.3,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0);
        insets.top = 0;
        insets.left = 0;

        // Duration field/resolution spinners
        durationLabel = new CommonLabel(DURATION_LABEL);
        // Spans two columns because the days spinner and the time spinner both sit beneath it; the
        // resolution label takes column 2.
        GUIHelper.addTo(this, durationLabel, 0, yOffset,
                        2, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0);
        insets.left = COLUMN_GAP;
        resolutionLabel = new CommonLabel(RESOLUTION_LABEL);
        GUIHelper.addTo(this, resolutionLabel, 2, yOffset++,
                        1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0);

        insets.left = 0;
        GUIHelper.addTo(this, durationSelector.durationDaysSpinner, 0, yOffset,
                        1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        insets, 0);
        insets.left = COLUMN_GAP;
        GUIHelper.addTo(this, durationSelector.durationTimeSpinner, 1, yOffset,
                        1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        insets, 0);
        // Shares the duration row in column 2 so the resolution is chosen next to the values it
        // steps.
        GUIHelper.addTo(this, resolutionSelector, 2, yOffset++,
                        1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        insets, 0);

        // Listeners are attached before the first day is selected, so if the picker reports that
        // selection to its action listeners, processModifyDaySelectionChange pushes day 0 into the
        // selection model.
        addListeners();
        modifyDayPicker.setSelectedIndex(0);
    }

    /**
     * Model and selection registrations are skipped when those are null; the four widget listeners
     * route user edits to the matching process method.
     */
    private void addListeners() {
        // Add listener for schedule window model
        if (dataModel != null)
            dataModel.addScheduleWindowModelListener(this);

        // Add listener for selection model
        if (selectionModel != null)
            selectionModel.addListSelectionListener(this);

        modifyDayPicker.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                processModifyDaySelectionChange();
            }
        });
        startTimeSpinner.addAttributeChangeListener(new AttributeChangeListener() {
            public void attributeChanged() {
                processStartTimeChange();
            }
        });

        endTimeSelector.addAttributeChangeListener(new AttributeChangeListener() {
            public void attributeChanged() {
                processEndTimeChange();
            }
        });

        durationSelector.addAttributeChangeListener(new AttributeChangeListener() {
            public void attributeChanged() {
                processDurationChange();
            }
        });
    }

    /**
     * Any model change reloads the selected day's controls from the model and then notifies
     * actionListener with a null command. With no day selected (index below 0) nothing is
     * refreshed and no event is sent.
     */
    public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
        int index = modifyDayPicker.getSelectedDayIndex();
        if (index >= 0) {
            updateWindowSelection(index);
            if (actionListener != null)
                actionListener.actionPerformed(new ActionEvent(this,
                                                               ActionEvent.ACTION_PERFORMED,
                                                               null));
                    
        }
    }

    /**
     * The day picker is only set when it differs from the lead index; the reload then happens
     * whether or not the picker changed.
     */
    public void valueChanged(ListSelectionEvent e) {
        int index = selectionModel.getLeadSelectionIndex();
        if (index >= 0) {
            if (modifyDayPicker.getSelectedDayIndex() != index)
                modifyDayPicker.setSelectedDay(index);
            updateWindowSelection(index);
        }
    }

    /**
     * Fills the controls from the model for one day. The end time is set with notify false, so the
     * end selector's listener is detached for this update and processEndTimeChange is not run by a
     * value that came from the model.
     */
    private void updateWindowSelection(int day) {
        long startTime = dataModel.getWindowStartTime(day);
        long duration = dataModel.getWindowDuration(day);
        startTimeField.setSecondsPastMidnight(startTime);
        durationSelector.setDuration(duration);
        endTimeSelector.setEndTime(day, startTime, duration, false);
    }

    /**
     * Runs when another day is picked. The model's undo and redo state is updated before the
     * selection moves; the overlap handlers later read other days' redo state as the baseline to
     * restore to. The lead-index check avoids resetting a selection that already matches.
     */
    public void processModifyDaySelectionChange() {
        dataModel.updateUndoState();
        dataModel.updateRedoState();
        int day = modifyDayPicker.getSelectedDayIndex();
        if (day != selectionModel.getLeadSelectionIndex())
            selectionModel.setSelectionInterval(day, day);
    }

    /**
     * Moves the start while keeping the end fixed: the duration shrinks by as much as the start
     * moved later. For example start 28800 (08:00) with duration 14400, moved to 36000 (10:00),
     * gives difference 7200 and duration 7200, still ending at 12:00. Moving the start earlier
     * lengthens the window.
     */
    private void processStartTimeChange() {
        int day = modifyDayPicker.getSelectedDayIndex();
        long startTime = startTimeField.getSecondsPastMidnight();
        long oldStartTime = dataModel.getWindowStartTime(day);
        long difference = startTime - oldStartTime;
        long duration = dataModel.getWindowDuration(day);
        duration -= difference;
        // A start time moved past the end of the window leaves an empty window.
        if (duration < 0) {
            duration = 0;
        }

        // Trim the previous configured window so that it no longer overlaps
        // this one. Afterwards that window is restored toward its "redo"
        // duration, trimmed only by whatever overlap remains.
        int previousDay = -1;
        long durationRedo = -1;
        // Only a non-empty window trims a neighbour; the previous configured day is found from the
        // durations as stored before this day is rewritten.
        if (duration > 0) {
            previousDay = findPreviousConfiguredWindow(day);
            if (previousDay >= 0) {
                long overlap = getWindowOverlap(previousDay,
                                                day,
                                                startTime);
                // Holds the previous day's duration after any trim, or unchanged when there is no
                // overlap; -1 means no previous day was handled.
                durationRedo = dataModel.getWindowDuration(previousDay);
                if (overlap > 0) {
                    durationRedo -= overlap;
                    dataModel.setWindowDuration(durationRedo, previousDay);
                }
            }
        }

        // Stores the new start and adjusted duration before the restore step below, because that
        // step reads this day's start from the model.
        dataModel.setWindow(startTime, duration, day);

        // If the previous window is no longer at its redo duration, it is reset to that duration
        // minus any overlap that remains. Example: Monday (0) starts 72000 (20:00) with redo
        // duration 36000, Tuesday moves to 14400 (04:00). The trimmed value is 21600, which
        // differs from 36000. The restore then finds overlap 108000 - (86400 + 14400) = 7200,
        // giving 28800, which ends Tuesday 04:00.
        if (durationRedo >= 0 && previousDay >= 0) {
            long tempRedo = dataModel.getWindowDurationRedoState(previousDay);
            if (durationRedo != tempRedo) {
                setWindowDurationWithoutOverlap(tempRedo, previousDay);
            }
        }
    }

    /**
     * Turns the end day and time into a new duration for the selected day. If that differs from
     * the stored one, the six other days are reset to their redo state. The previous window is
     * trimmed and later windows are pushed, then all seven days are written with one setWindows
     * call.
     */
    private void processEndTimeChange() {
        if (durationChanging)
            return;

        durationChanging = true;

        int day = modifyDayPicker.getSelectedDayIndex();
        long[] startTimes = dataModel.getWindowStartTimes();
        long startTime = startTimes[day];

        long[] durations = dataModel.getWindowDurations();
        long oldDuration = durations[day];
        long duration = calculateWindowDuration(day, startTime,
                                                endTimeSelector.endDayPicker.getSelectedDayIndex(),
                                                endTimeSelector.endTimeField.getSecondsPastMidnight());
        if (oldDuration != duration) {
            // Restore all other days to their "redo" state. This will trim
            // back the overlap of those days.
            for (int index = (day + 1) % 7; // incr one day
                    index != day; // loop until back to day
            index++, // increment through all 7 days
            index %= 7) { // keep day in range 0-6
                long redoStartTime = dataModel.getWindowStartTimeRedoState(index);
                long redoDuration = dataModel.getWindowDurationRedoState(index);
                startTimes[index] = redoStartTime;
                durations[index] = redoDuration;
            }
            // The previous window is trimmed first, against the current start, then following
            // windows are pushed, then the current day's own duration is stored.
            adjustPreviousWindowOverlap(day, startTime, duration, startTimes, durations);
            adjustWindowOverlap(day, duration, startTimes, durations);
            durations[day] = duration;
            dataModel.setWindows(startTimes, durations);
        }
        durationChanging = false;
    }

    /**
     * Measures both times from the start of the week and wraps the end into the next week when it
     * falls earlier. Example: start Saturday (6) 79200 gives 597600; end Sunday (0) 7200 gives
     * 7200, plus 604800 is 612000, so the duration is 14400. Equal start and end give 0, not a
     * full week.
     */
    private long calculateWindowDuration(int startDayIndex, long startTimeSecondsPastMidnight,
                                         int endDayIndex, long endTimeSecondsPastMidnight) {
        // 86400 seconds per day, 604800 seconds per week
        long absoluteStartTime = startDayIndex * 86400 + startTimeSecondsPastMidnight;
        long absoluteEndTime = endDayIndex * 86400 + endTimeSecondsPastMidnight;
        if (absoluteEndTime < absoluteStartTime) {
            absoluteEndTime += 604800L;
        }
        return (absoluteEndTime - absoluteStartTime);
    }

    /**
     * Applies a new duration from the days and time fields, capped at 604800 (7 days plus 3600
     * becomes 604800). Lengthening only pushes or trims neighbours; shortening first restores the
     * days the old window could have covered to their redo state.
     */
    private void processDurationChange() {
        if (durationChanging)
            return;
        durationChanging = true;
        int day = modifyDayPicker.getSelectedDayIndex();

        long duration = durationSelector.getDuration();
        long[] durations = dataModel.getWindowDurations();
        long oldDuration = durations[day];
        if (oldDuration != duration) {
            if (duration > 604800L)
                duration = 604800L;

            long[] startTimes = dataModel.getWindowStartTimes();
            long startTime = startTimes[day];
            long durationDelta = oldDuration - duration;
            if (durationDelta > 0) {
                // Restore all the days up to the number of days in the old
                // duration plus one to the "redo" state. This will trim back
                // the overlap.
                int anchorDay = (day + 1) % 7; // incr one day
                // Days from day + 1 through fullDays + 1 days later, wrapping mod 7, are restored.
                // For example day 2 with old duration 190800 (2 days 5 hours) gives fullDays 2 and
                // restores days 3, 4 and 5.
                int fullDays = (int) (oldDuration / 86400L);
                // Found from the durations before the restore loop changes them.
                int previousDay = findPreviousConfiguredWindow(day, durations);
                boolean previousDayRedone = false;

                for (int i = 0; i <= fullDays; i++) {
                    int index = (anchorDay + i) % 7; // keep day in range 0-6
                    long redoStartTime = dataModel.getWindowStartTimeRedoState(index);
                    long redoDuration = dataModel.getWindowDurationRedoState(index);
                    startTimes[index] = redoStartTime;
                    durations[index] = redoDuration;
                    if (index == previousDay)
                        previousDayRedone = true;
                }

                // When the window shrinks to zero it no longer overlaps anything, and
                // adjustPreviousWindowOverlap skips empty windows. A previous window not already
                // restored by the loop is therefore reset to its redo state here.
                if (previousDay >= 0 && !previousDayRedone && duration == 0) {
                    startTimes[previousDay] = dataModel.getWindowStartTimeRedoState(previousDay);
                    durations[previousDay] = dataModel.getWindowDurationRedoState(previousDay);
                }
            }
            adjustPreviousWindowOverlap(day, startTime, duration, startTimes, durations);
            adjustWindowOverlap(day, duration, startTimes, durations);
            durations[day] = duration;
            dataModel.setWindows(startTimes, durations);
        }
        durationChanging = false;
    }

    /**
     * Writes one day's duration to the model after cutting off any overspill into the next
     * configured window, clamping at 0.
     */
    private void setWindowDurationWithoutOverlap(long duration, int day) {

        long overlap = getWindowOverlap(day, duration);
        duration -= overlap;
        if (duration < 0)
            duration = 0;
        dataModel.setWindowDuration(duration, day);
    }

    /**
     * Uses the model's current durations.
     */
    private int findPreviousConfiguredWindow(int day) {
        return findPreviousConfiguredWindow(day, dataModel.getWindowDurations());
    }

    /**
     * Walks backwards from day, wrapping with (temp - 1 + 7) % 7, until a day with non-zero
     * duration is found. It returns -1 when all six other days are empty; day's own duration is
     * never checked. Example: day 0 checks 6, 5, 4, 3, 2, 1, then reaches 0 and stops with -1.
     */
    private int findPreviousConfiguredWindow(int day, long[] durations) {

        int temp = day;
        do {
            temp--;
            temp += 7;
            temp %= 7;
            if (temp == day) {
                temp = -1; // No configured days found
                break;
            }
        } while (durations[temp] == 0);

        return temp; // Configured day found
    }

    /**
     * Uses the first day's stored start and duration; an empty first window gives 0 overlap.
     */
    private long getWindowOverlap(int firstDay, int secondDay, long secondDayStart) {
        long overlap = 0;
        long duration = dataModel.getWindowDuration(firstDay);
        if (duration > 0) {
            overlap = getWindowOverlap(firstDay,
                                       dataModel.getWindowStartTime(firstDay),
                                       duration,
                                       secondDay,
                                       secondDayStart);
        }
        return overlap;
    }

    /**
     * Puts both starts on one timeline measured from the midnight that begins the first day's
     * week. A second day with a lower index is taken to fall in the following week (+7). Example:
     * first Saturday (6) at 79200 for 21600 ends at 619200; second Sunday (0) at 7200 becomes
     * 612000, so the overlap is 7200. The result is 0 when the first window ends in time.
     */
    private long getWindowOverlap(int firstDay, long firstDayStart,
                                  long firstDayDuration, int secondDay, long secondDayStart) {
        long overlap = 0;
        long previousStartTime = firstDayStart + firstDay * 86400;
        long previousEndTime = previousStartTime + firstDayDuration;
        if (secondDay < firstDay) {
            secondDay += 7;
        }
        secondDayStart = (secondDay * 86400) + secondDayStart;
        if (previousEndTime > secondDayStart) {
            overlap = previousEndTime - secondDayStart;
        }
        return overlap;
    }

    /**
     * Measures from the day's own midnight. It scans forward up to seven days, where i = 7 is the
     * same day a week later, to the first configured window, and returns how far the proposed end
     * passes that window's start. Only that first configured window is checked.
     */
    private long getWindowOverlap(int day, long newDuration) {

        long time = dataModel.getWindowStartTime(day) + newDuration;
        int i = 1;
        while (i <= 7) {
            int index = (day + i) % 7;
            long duration = dataModel.getWindowDuration(index);
            if (duration == 0) {
                i++;
                continue;
            }
            long compareTime = dataModel.getWindowStartTime(index)
                    + (86400 * i);
            if (time > compareTime)
                return time - compareTime;
            break;
        }
        return 0;
    }

    public DayPicker getModifyDayPicker() {
        return modifyDayPicker;
    }

    /**
     * Works on the arrays rather than the model. It does nothing for an empty new window or when
     * no other day is configured; otherwise it shortens the previous window by the amount it runs
     * past the new start.
     */
    private void adjustPreviousWindowOverlap(int day, long newStartTime,
                                             long newDuration,
                                             long[] startTimes,
                                             long[] durations) {
        if (newDuration > 0) {
            int previousDay = findPreviousConfiguredWindow(day, 
                                                           durations);
            if (previousDay >= 0) {
                long overlap = getWindowOverlap(previousDay,
                                                startTimes[previousDay],
                                                durations[previousDay],
                                                day,
                                                newStartTime);
                if (overlap > 0) {
                    durations[previousDay] -= overlap;
                }
            }
        }
    }
    
    /**
     * Pushes later windows rather than shortening the current one. Each overlapped following
     * window has its start moved later by the overlap, at most its whole length, and its duration
     * cut by the same amount, so its end stays put. The scan stops at the first configured window
     * that is not overlapped. Example: Monday 72000 plus 57600 ends at 129600; Tuesday 36000 for
     * 14400 compares at 122400, overlap 7200, and becomes 43200 for 7200.
     */
    private void adjustWindowOverlap(int day, long newDuration, long[] startTimes, long[] durations) {

        long time = startTimes[day] + newDuration;
        for (int i = 1; i <= 7; i++) {
            int index = (day + i) % 7;
            long duration = durations[index];
            if (duration == 0)
                continue;
            long startTime = startTimes[index];
            long compareTime = startTime + (86400 * i);
            if (time <= compareTime)
                return;
            long overlap = time - compareTime;
            long adjustment = Math.min(overlap, duration);
            long adjustedStartTime = startTime + adjustment;
            // A moved start at or past that day's midnight is carried into the next day. The
            // original day is cleared and the start is reduced by 86400.
            long startTimeExcess = adjustedStartTime - 86400L;
            if (startTimeExcess >= 0) {
                startTimes[index] = 0;
                durations[index] = 0;
                index++;
                index %= 7;
                adjustedStartTime = startTimeExcess;
            }
            // The moved window is written only if the target day is empty or its existing start is
            // earlier than the moved start.
            if (durations[index] == 0 || adjustedStartTime > startTimes[index]) {
                long adjustedDuration = duration - adjustment;
                startTimes[index] = adjustedStartTime;
                durations[index] = adjustedDuration;
            }
        }
    }

    /**
     * Keeps the start inside one day. An increment that wraps past midnight (the value drops) is
     * undone, so 23:30 plus one hour stays 23:30, and a decrement that wraps below midnight is set
     * to 0.
     */
    class StartTimeField extends TimeField {

        public void shiftField(int field, boolean increment) {
            long seconds = getSecondsPastMidnight();
            super.shiftField(field, increment);
            long afterSeconds = getSecondsPastMidnight();
            if (increment && seconds > afterSeconds)
                setSecondsPastMidnight(seconds);
            else if (!increment && afterSeconds > seconds) {
                setSecondsPastMidnight(0);
            }
        }
    }

    /**
     * Holds the end day and end time. The listener field records the registered listener so
     * setEndTime can detach it and attach it again around updates that come from the model.
     */
    class EndTimeSelector implements AttributeChange {
        DayPicker endDayPicker;
        TimeSpinner endTimeSpinner;
        TimeField endTimeField;
        AttributeChangeListener listener;

        EndTimeSelector(TimeResolutionSelector resolutionSelector) {
            endDayPicker = new DayPicker();
            endTimeField = new EndTimeField();
            endTimeSpinner = new TimeSpinner(resolutionSelector, endTimeField);
            endTimeField.setAllowNull(false);
        }

        /**
         * Carries a wrap of the time past midnight into the end day picker: 23:30 plus one hour
         * advances the day (6 wraps to 0), and a decrement below 00:00 moves back a day (0 wraps
         * to 6).
         */
        class EndTimeField extends TimeField {

            public void shiftField(int field, boolean increment) {
                long seconds = getSecondsPastMidnight();
                super.shiftField(field, increment);
                long afterSeconds = getSecondsPastMidnight();
                // Because && binds tighter than ||, this is true for an increment whose value
                // dropped or a decrement whose value rose, meaning either kind of midnight wrap.
                if (increment && seconds > afterSeconds || 
                        !increment && afterSeconds > seconds) {
                    int day = endDayPicker.getSelectedDayIndex();
                    if (increment) {
                        day++;
                        day %= 7;
                    } else {
                        day--;
                        day += 7;
                        day %= 7;
                    }
                    endDayPicker.setSelectedDay(day);
                }
            }
        }

        /**
         * End is start + duration: the time part is taken mod 86400 and the day advances by whole
         * days, mod 7. Example: startDay 5, start 79200, duration 14400 gives 93600, so the time
         * is 7200 and the day is 6. A 604800 duration lands on the same day and time as the start.
         */
        void setEndTime(int startDay, long startTime,
                        long duration, boolean notify) {
            AttributeChangeListener oldListener = null;
            if (!notify) {
                oldListener = removeListeners();
            }
            long endTime = startTime + duration;
            endTimeField.setSecondsPastMidnight(endTime % 86400L);
            int endDayIndex = startDay + (int) (endTime / 86400L);
            endDayIndex %= 7;
            if (endDayPicker.getSelectedDayIndex() != endDayIndex)
                endDayPicker.setSelectedDay(endDayIndex);
            // oldListener is null when notify was true or no listener was registered, leaving
            // nothing to reattach.
            if (oldListener != null)
                addListeners(oldListener);
        }
        
        public void addAttributeChangeListener(AttributeChangeListener listener) {
            addListeners(listener);
        }

        private void addListeners(AttributeChangeListener listener) {
            this.listener = listener;
            endDayPicker.addActionListener(listener);
            endTimeSpinner.addAttributeChangeListener(listener);
        }

        /**
         * Detaches the tracked listener from both widgets, clears the field, and returns the
         * listener so the caller can restore it.
         */
        private AttributeChangeListener removeListeners() {
            if (listener != null) {
                endDayPicker.removeActionListener(listener);
                endTimeSpinner.removeAttributeChangeListener(listener);
            }
            AttributeChangeListener temp = listener;
            listener = null;
            return temp;
        }
    }

    /**
     * The duration is days × 86400 plus the time field's seconds. The days field is limited to 0
     * through 7 and checked on each keystroke.
     */
    class DurationSelector implements AttributeChange {
        EnhancedSpinner durationDaysSpinner;
        JPVNumeric durationDaysField;
        TimeSpinner durationTimeSpinner;
        TimeField durationTimeField;

        DurationSelector(TimeResolutionSelector resolutionSelector) {
            durationDaysSpinner = new EnhancedSpinner();
            durationDaysField = new JPVNumeric(0L);
            durationDaysField.setMaxValue(7.0);
            durationDaysField.setMinValue(0.0);
            durationDaysField.setUpperValidation(true);
            durationDaysField.setLowerValidation(true);
            durationDaysField.setValidateLimitsOnKey(true);
            durationDaysSpinner.setObject(durationDaysField);

            durationTimeField = new DurationTimeField();
            durationTimeSpinner = new TimeSpinner(resolutionSelector, durationTimeField);
            durationTimeField.setAllowNull(false);
        }

        /**
         * Carries time wraps into the days spinner and re-caps at a week after an increment. A
         * decrement below 00:00 with 0 days clamps the duration to 0 instead of wrapping to late
         * evening.
         */
        class DurationTimeField extends TimeField {

            public void shiftField(int field, boolean increment) {
                long seconds = getSecondsPastMidnight();
                super.shiftField(field, increment);
                long afterSeconds = getSecondsPastMidnight();
                if (increment) {
                    if (seconds > afterSeconds)
                        durationDaysSpinner.fireSpin(64); // spin days up
                    if (getDuration() > 604800L)
                        setDuration(604800L);
                } else if (!increment && afterSeconds > seconds) {
                    if (durationDaysField.getLong() != 0) {
                        durationDaysSpinner.fireSpin(128); // spin days down
                    } else {
                        setDuration(0);
                    }
                }
            }
        }

        /**
         * Splits seconds into whole days and the remainder, for example 190800 into 2 days and
         * 25200 (07:00), or 604800 into 7 days and 0. The fields are left untouched when the value
         * already matches.
         */
        void setDuration(long durationInSeconds) {
            if (durationInSeconds > 604800L)
                durationInSeconds = 604800L;
            if (getDuration() != durationInSeconds) {
                int days = (int) (durationInSeconds / 86400L);
                durationDaysField.setLong(days);
                long secondsPastMidnight = durationInSeconds % 86400L;
                durationTimeField.setSecondsPastMidnight(secondsPastMidnight);
            }
        }

        /**
         * Recomputed from the fields each time, so it reflects any typed or spun value.
         */
        long getDuration() {
            long duration = durationDaysField.getLong() * 86400L;
            duration += durationTimeField.getSecondsPastMidnight();
            return duration;
        }

        /**
         * Three sources report edits: the days spinner, typing in the days field and the time
         * spinner. One edit may arrive more than once, but processDurationChange acts only when
         * the value differs from the stored duration.
         */
        public void addAttributeChangeListener(AttributeChangeListener listener) {
            durationDaysSpinner.addAttributeChangeListener(listener);
            durationDaysField.addTextListener(listener);
            durationTimeSpinner.addAttributeChangeListener(listener);
        }
    }
    
    /**
     * Sets the ActionListener notified when the schedule windows change.
     * @param listener The ActionListener invoked when the schedule window model changes
     */
    public void addActionListener(ActionListener listener) {
        // Replaces any earlier listener, since only one is held.
        this.actionListener = listener;
        this.setName("25");
    }
}
