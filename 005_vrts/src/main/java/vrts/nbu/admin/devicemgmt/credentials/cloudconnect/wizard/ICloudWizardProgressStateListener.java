package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

/**
 * This interface indicates whether cloud related operation
 * is going on which can be still going on if user cancelled parent wizard.
 */
public interface ICloudWizardProgressStateListener {
    /**
     * The perform method of the ICloudWizardProgressStateListener class.
     */
    public void perform(CSOperationStatusEvent evt);

    /**
     * The setOperationDescription method.
     */
    public void setOperationDescription(String operationDescription);

    /**
     * notify whether cloud server class is in a busy state
     */
    public void notifyNotBusy(boolean isNotBusy);
}
