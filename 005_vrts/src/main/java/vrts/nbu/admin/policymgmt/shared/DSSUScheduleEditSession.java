package vrts.nbu.admin.policymgmt.shared;

/**
 * Represents an edit session and provides callbacks for committing
 * and canceling the edit
 */
public interface DSSUScheduleEditSession {

    /**
     * The commit outcome arrives through the callback as success or one of the failure overloads.
     */
    void commitEdit(DSSUScheduleCommitCallback callback);

    void cancelEdit();
}
