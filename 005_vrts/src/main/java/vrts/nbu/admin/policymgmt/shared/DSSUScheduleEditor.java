package vrts.nbu.admin.policymgmt.shared;

import vrts.shared.server.ServerException;
import vrts.shared.utilities.Interruptible;

/**
 * Interface which provides simple way of editing or creating DSSU schedules
 */
public interface DSSUScheduleEditor {
    /**
     * Launches New Schedule dialog and callback when schedule is edited
     * @param window the view window to be the parent of the dialog.
     * @param callback The callback to indicate whether the schedule is changed or not
     */
    void addSchedule(java.awt.Window window, DSSUScheduleEditorCallback callback)
        throws DSSUScheduleEditorException;

    /**
     * Launches Copy Schedule dialog and callback when schedule is edited
     * @param window the view window to be the parent of the dialog.
     * @param callback The callback to indicate whether the schedule is changed or not
     */
    void copySchedule(String sourceScheduleName, java.awt.Window window, DSSUScheduleEditorCallback callback)
            throws DSSUScheduleEditorException;

    /**
     * Copies the given schedule without editing it.
     * @param callback The callback to indicate whether the schedule is changed or not
     */
    void copyScheduleNoEdit(String sourceScheduleName, DSSUScheduleCommitCallback callback) throws DSSUScheduleEditorException, ServerException;

    /**
     * Deletes the schedule with the receivers schedule name.
     * @param callback The callback to indicate whether the schedule is deleted or not
     */
    Interruptible deleteSchedule(DSSUScheduleCommitCallback callback) throws DSSUScheduleEditorException,
            ServerException;

    /**
     * Launches the view window for this schedule.
     * @param window the view window to be the parent of the dialog.
     * @param callback The callback to indicate whether the schedule is modified or not
     */
    void changeSchedule(java.awt.Window window, DSSUScheduleEditorCallback callback)
        throws DSSUScheduleEditorException;
}
