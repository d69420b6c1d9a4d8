/*
 * Reports an edit's end: a DSSUScheduleEditSession to commit or cancel, a cancellation, or an
 * editor exception.
 */
package vrts.nbu.admin.policymgmt.shared;

/**
 * Callback for copySchedule, addSchedule operations
 */
public interface DSSUScheduleEditorCallback {

    public void editSelected(DSSUScheduleEditSession session);

    public void editCanceled();

    public void editException(DSSUScheduleEditorException dsscErr);
}
