package vrts.nbu.admin.icache;

import org.omg.CORBA.NO_PERMISSION;

import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.SharedUtil;

/**
 * Access denied exception.
 */
public class NBSLAccessDeniedException extends NBSLCommunicationException {
    
    /** Default UID for serializable. */
    private static final long serialVersionUID = 1;

    /**
     * Constructor takes a server name and a CORBA NO_PERMISSION system
     * exception.
     * @param server the server we were trying to connect to
     * @param cause the original exception
     */
    public NBSLAccessDeniedException(String server, NO_PERMISSION cause) {
	
	// Building this exception re-runs the bpjava connection, so constructing it has network side
	// effects and may block.
	super(cause);
	
        // First, retry the bpjava connection
        String msg = null;
        msg = HostConnectionsMgr.retryBpJavaConnection(server, false);
	
        // A null result selects the localized access-denied text naming the server.
        if ( msg == null) {
            // No message from the retry, use the localized
            // access denied message
            msg = SharedUtil.format(LocalizedConstants.ERRMSG_OBJSVC_ACCESS_DENIED, server);
        }
        else {
            // Use the status code matching the retry message
            statusCode_ = 117;
        }
	
        String[] tmp = {msg};
        messages_ = tmp;
    }

}
