package vrts.nbu.admin.icache;

import org.omg.CORBA.TIMEOUT;

/**
 * Timeout exception.
 */
public class NBSLTimeoutException extends NBSLCommunicationException {

    /**
     * Constructor takes a CORBA TIMEOUT system exception.
     * @param cause the original exception
     */
    public NBSLTimeoutException(TIMEOUT cause) {
	super(cause);
	// The fixed localized timeout text replaces the cause's messages and names no server.
	String[] tmp = {LocalizedConstants.ERRMSG_NBSL_TIMEOUT};
	messages_ = tmp;
    }

}
