package vrts.nbu.admin.icache;

import org.omg.CORBA.SystemException;

import vrts.shared.utilities.SharedUtil;

/**
 * Server to Client communication exception.
 */
public class NBSLCommunicationException extends PortalException {

    /**
     * Constructor taking a system exception.
     * @param cause the root cause exception
     */
    protected NBSLCommunicationException(SystemException cause) {
        super(cause);
    }

    /**
     * Append additional status to our exception.
     * @param status the status string to append
     */
    public void appendStatus(String status) {

        // Null or empty status leaves the messages unchanged.
        if ( (status != null) && (status.length() > 0) ) {
            String oldMsg;
            if ( (messages_ != null) && (messages_.length > 0) && (messages_[0] != null) ) {
                oldMsg = messages_[0];
            }
            else {
                oldMsg = "";
            }

            // Only the first message is kept and combined with the status; any further messages
            // are dropped.
            String[] args = {oldMsg, status};

            String msg =
                SharedUtil.format(LocalizedConstants.ERRMSG_NBSL_ERR_APPEND_FMT, args);

            String[] msgs = {msg};
            messages_ = msgs;
        }
    }

    /**
     * Append additional status to our exception.
     * @param status the status value to append
     */
    public void appendStatus(int status) {
        // Converted to its decimal text, so 0 is appended as "0" rather than ignored.
        appendStatus("" + status);
    }
}
