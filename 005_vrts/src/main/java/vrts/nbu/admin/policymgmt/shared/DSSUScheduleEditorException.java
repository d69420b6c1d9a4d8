package vrts.nbu.admin.policymgmt.shared;

/**
 * General exception class for the DSSUScheduleEditor
 */
public class DSSUScheduleEditorException extends Exception {
    /**
     * The message is the only detail this exception carries.
     */
    public DSSUScheduleEditorException(String msg) {
        super(msg);
    }
}
