package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

/**
 * Status of one step of the cloud storage wizard's background work, passed to the progress
 * listeners: which operation (its row id in the progress panel), its description, whether it
 * succeeded, the error message if not, and any result information.
 */
public class CSOperationStatusEvent {

    private int operationId;

    private boolean success;

    private String operationDescription;

    private String errorMessage;

    private Object information;

    /**
     * Creates an empty event; the sender fills it with the setters.
     */
    public CSOperationStatusEvent() {
    }

    public int getOperationId() {
        return operationId;
    }

    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOperationDescription() {
        return operationDescription;
    }

    public void setOperationDescription(String operationDescription) {
        this.operationDescription = operationDescription;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * @return the result of the operation (for example the created storage server's info or
     *         the host's reply text), or null
     */
    public Object getInformation() {
        return information;
    }

    public void setInformation(Object information) {
        this.information = information;
    }
}
