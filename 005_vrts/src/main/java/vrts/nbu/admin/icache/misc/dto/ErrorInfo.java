package vrts.nbu.admin.icache.misc.dto;

import vrts.nbu.admin.icache.LocalizedConstants;

/**
 * Error details for one operation request. An additional message is stored separately from the
 * main message.
 */
public class ErrorInfo  {
    
    private String m_operationName = null;

    /**
     * The request ID and error code are 0 until set.
     */
    private int m_requestId;

    private int m_errorCode;

    private String m_errorMessage;

    private String m_additionalErrorMessage; // intermediate storage for detailed messages

    public ErrorInfo() {

    }

    /**
	 * @return Returns the additionalErrorMessage.
	 */
    public String getAdditionalErrorMessage() {
        return m_additionalErrorMessage;
    }

    /**
	 * @param additionalErrorMessage
	 *            The additionalErrorMessage to set.
	 */
    public void setAdditionalErrorMessage(String additionalErrorMessage) {
        m_additionalErrorMessage = additionalErrorMessage;
    }

    /**
	 * @return Returns the errorCode.
	 */
    public int getErrorCode() {
        return m_errorCode;
    }

    /**
	 * @param errorCode
	 *            The errorCode to set.
	 */
    public void setErrorCode(int errorCode) {
        m_errorCode = errorCode;
    }

    /**
     * will concatenate both the additional error message and the detailed error
     * message
     */
    public String getErrorMessage() {

        // With message "Failed" and additional "disk full", the result is "Failed", LB_DOT, "disk
        // full". A null or empty additional message returns the main message alone. A null main
        // message appends as the text "null".
        if ((m_additionalErrorMessage != null)
                && (m_additionalErrorMessage.length() > 0)) {
            StringBuffer buff = new StringBuffer();
            buff.append(m_errorMessage);
            buff.append(LocalizedConstants.LB_DOT);
            buff.append(m_additionalErrorMessage);
            return buff.toString();
        } else
            return m_errorMessage;
    }

    /**
     * Retrieves the discrete error message without any details
     */
    public String getDiscreteErrorMessage() {
        // Never includes the additional message, even when one is set.
        return m_errorMessage;
    }

    /**
	 * @param errorMessage
	 *            The errorMessage to set.
	 */
    public void setErrorMessage(String errorMessage) {
        m_errorMessage = errorMessage;
    }

    /**
	 * @return Returns the operationName.
	 */
    public String getOperationName() {
        return m_operationName;
    }

    /**
	 * @param operationName_
	 *            The operationName to set.
	 */
    public void setOperationName(String operationName_) {
        m_operationName = operationName_;
    }

    /**
	 * @return Returns the requestId.
	 */
    public int getRequestId() {
        return m_requestId;
    }

    /**
	 * @param requestId_
	 *            The requestId to set.
	 */
    public void setRequestId(int requestId_) {
        m_requestId = requestId_;
    }
}
