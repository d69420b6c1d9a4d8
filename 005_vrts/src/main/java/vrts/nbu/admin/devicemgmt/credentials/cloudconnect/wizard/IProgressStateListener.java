package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

/**
 * This interface indicates whether cloud related operation
 * is going on which can be still going on if user cancelled parent wizard.
 */
public interface IProgressStateListener {
    /**
     * The storageServerCreationStatus method of the IProgressStateListener class.
     */
    public void storageServerCreationStatus(CSOperationStatusEvent evt);

    /**
     * The storageServerDeletionStatus method of the IProgressStateListener class.
     */
    public void storageServerDeletionStatus(CSOperationStatusEvent evt);

    /**
     * The credentialsVerificationOnMediaServerStatus method of the IProgressStateListener class.
     */
    public void credentialsVerificationOnMediaServerStatus(CSOperationStatusEvent evt);

    /**
     * The setPropertiesStatus method.
     */
    public void setPropertiesStatus(CSOperationStatusEvent evt);
    
    /**
     * The setOperationDescription method.
     */
    public void setOperationDescription(String operationDescription);

    /**
     * notify whether cloud server class is in a busy state
     */
    public void notifyNotBusy(boolean isNotBusy);
}
