/*
 * Keeps seven start-time and duration pairs as the model for the ScheduleWindowGraphic and
 * ScheduleWindowSelector built here, since each receives this panel as its model. Every mutator
 * writes the current arrays and then notifies registered ScheduleWindowModelListeners. Undo and
 * redo snapshots are copied from the current arrays only when initializeWindows, updateUndoState
 * or updateRedoState runs, so callers must take a snapshot before an edit for undo to restore it.
 * Arrays enter and leave the model only as copies made by cloneTimes.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class EditScheduleWindowPanel extends BackupPoliciesJPanel 
				     implements ScheduleWindowModel,
				     		EditScheduleTabPanel,
					 	LocalizedString, NBUHelpConstants {
    private ScheduleWindowGraphic graphic;
    private ScheduleWindowGraphicPane graphicPane;

    /**
     * Holds the listener registrations that both fire methods walk.
     */
    private EventListenerList listenerList = new EventListenerList();

    /**
     * The current windows start as seven zeros, the same state clearWindows restores; the undo and
     * redo arrays stay null until initializeWindows or an update*State call fills them.
     */
    private long startTimes[] = new long[7],
		 durations[] = new long[7],
		 undoStartTimes[],
		 undoDurations[],
		 redoStartTimes[],
		 redoDurations[];

    private JPanel bottomPanel;

    /**
     * Each event is built on first use, and the same instance is then passed on every later
     * notification.
     */
    private ScheduleWindowModelEvent windowChangedEvent, undoStateEvent;

    public EditScheduleWindowPanel() {
        setLayout(new GridBagLayout());

	graphic = new ScheduleWindowGraphic(this, 4, 1);
	graphic.setWindowSelectionEnabled(true);
	graphicPane = new ScheduleWindowGraphicPane(this, graphic);
        GUIHelper.addTo(this,
			graphicPane,
			0, 0,
			1, 1,
			1.0, 0.5,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(5, 10, 0, 10),
			0);

	bottomPanel = new JPanel();
        GUIHelper.addTo(this,
			bottomPanel,
			0, 1,
			1, 1,
			1.0, 0.5,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(5, 10, 10, 10),
			0);

	bottomPanel.setLayout(new GridLayout(1, 2));

	MultilineLabel message = new MultilineLabel(START_WINDOW_MSG);
	message.setBorder(new EmptyBorder(0, 5, 0, 5));

	bottomPanel.add(message);
	bottomPanel.add(getSelectionPanel());
    }

    /**
     * Builds a new selector on every call, sharing the graphic's selection model rather than
     * creating its own.
     */
    public ScheduleWindowSelector getSelectionPanel() {
        ListSelectionModel selectionModel = graphic.getSelectionModel();
	ScheduleWindowSelector selectionPanel = 
	    new ScheduleWindowSelector(this, selectionModel);
	return selectionPanel;
    }

    /**
     * Both snapshots are set equal to the new data before it becomes current, so canUndo returns
     * false at first; after setWindowDuration(3600, 2), durations[2] differs from undoDurations[2]
     * and canUndo becomes true.
     */
    void initializeWindows(long[] newStartTimes, long[] newDurations) {
	undoStartTimes = cloneTimes(newStartTimes);
	redoStartTimes = cloneTimes(newStartTimes);
	undoDurations = cloneTimes(newDurations);
	redoDurations = cloneTimes(newDurations);
	setWindows(newStartTimes, newDurations);
    }

    @Override
    public long getWindowStartTime(int index) {
	return startTimes[index];
    }

    @Override
    public long[] getWindowStartTimes() {
	// Returns a copy, so a caller can change the result without touching the model or firing
	// events.
	return cloneTimes(startTimes);
    }

    @Override
    public void setWindowStartTime(long startTime, int index) {
	startTimes[index] = startTime;
	fireScheduleWindowChanged();
    }

    @Override
    public long getWindowDuration(int index) {
	return durations[index];
    }

    @Override
    public long[] getWindowDurations() {
	return cloneTimes(durations);
    }

    @Override
    public void setWindowDuration(long duration, int index) {
	durations[index] = duration;
	fireScheduleWindowChanged();
    }

    @Override
    public void setWindows(long[] newStartTimes, long[] newDurations) {
	startTimes = cloneTimes(newStartTimes);
	durations = cloneTimes(newDurations);
	fireScheduleWindowChanged();
    }

    @Override
    public void setWindow(long newStartTime, long newDuration, int index) {
	startTimes[index] = newStartTime;
	durations[index] = newDuration;
	fireScheduleWindowChanged();
    }

    @Override
    public void clearWindows() {
	startTimes = new long[7];
	durations = new long[7];
	fireScheduleWindowChanged();
    }

    @Override
    public void deleteWindow(int index) {
	startTimes[index] = 0;
	durations[index] = 0;
	fireScheduleWindowChanged();
    }

    @Override
    public void updateUndoState() {
	undoStartTimes = getWindowStartTimes();
	undoDurations = getWindowDurations();
	fireScheduleWindowUndoStateChanged();
    }

    @Override
    public boolean canUndo() {
	if (undoStartTimes == null ||
	    undoStartTimes.length != 7 ||
	    undoDurations == null ||
	    undoDurations.length != 7) {
	    return false;
	}
	// check if undo start times/durations are the same as the current
	// start times/durations, if they are then there is nothing 
	// to undo
	for (int i = 0; i < startTimes.length; i++) {
	    if (undoStartTimes[i] != startTimes[i] ||
		undoDurations[i] != durations[i])
		return true;
	}
	return false;
    }

    @Override
    public void undo() {
	setWindows(undoStartTimes, undoDurations);
    }

    @Override
    public void updateRedoState() {
	redoStartTimes = getWindowStartTimes();
	redoDurations = getWindowDurations();
    }

    @Override
    public long getWindowStartTimeRedoState(int index) {
	return redoStartTimes[index];
    }

    @Override
    public long getWindowDurationRedoState(int index) {
	return redoDurations[index];
    }
    
    @Override
    public void addScheduleWindowModelListener(ScheduleWindowModelListener listener) {
	listenerList.add(ScheduleWindowModelListener.class, listener);
    }

    @Override
    public void removeScheduleWindowModelListener(ScheduleWindowModelListener listener) {
	listenerList.remove(ScheduleWindowModelListener.class, listener);
    }

    /**
     * Iterates from the last registration to the first, so the most recently added listener is
     * told first.
     */
    protected void fireScheduleWindowChanged() {
        Object[] listeners = listenerList.getListenerList();
        // Each listener occupies two elements - the first is the listener class,
        // and the second is the listener instance, so
        // process the listeners array as pairs of elements
        for (int i = listeners.length-2; i >= 0; i-=2) {
            if (listeners[i] == ScheduleWindowModelListener.class) {
	        // Create the event lazily
                if (windowChangedEvent == null)
                    windowChangedEvent = new ScheduleWindowModelEvent(this);
                ((ScheduleWindowModelListener)listeners[i+1]).scheduleWindowChanged(windowChangedEvent);
            }
        }
    }

    /**
     * Uses the same scheduleWindowChanged callback as window edits; a listener can tell the two
     * apart only by which event object arrives, and this one is built with the extra constructor
     * argument.
     */
    protected void fireScheduleWindowUndoStateChanged() {
        Object[] listeners = listenerList.getListenerList();
        // Each listener occupies two elements - the first is the listener class,
        // and the second is the listener instance, so
        // process the listeners array as pairs of elements
        for (int i = listeners.length-2; i >= 0; i-=2) {
            if (listeners[i] == ScheduleWindowModelListener.class) {
	        // Create the event lazily
                if (undoStateEvent == null)
                    undoStateEvent = 
			new ScheduleWindowModelEvent(this, 1);
                ((ScheduleWindowModelListener)listeners[i+1]).scheduleWindowChanged(undoStateEvent);
            }
        }
    }
  
    /**
     * Copies an array of any length; a null source throws NullPointerException.
     */
    private long[] cloneTimes(long[] source) {
	long dest[] = new long[source.length];
	System.arraycopy(source, 0, dest, 0, source.length);
	return dest;
    }

    @Override
    public String getHelpID() {
	return "BPMSchedulesStartWindowHelp";
    }

    @Override
    public void tabToFront() {
        if (!getParent().hasFocus()) {
	    bottomPanel.requestDefaultFocus();
	} 
    }
}
