/*
 * Connection failure exception whose single localized message names the server; the protected
 * constructor leaves the messages to subclasses.
 */
package vrts.nbu.admin.icache;

import org.omg.CORBA.SystemException;

import vrts.shared.utilities.SharedUtil;

public class NBSLConnectionException extends NBSLCommunicationException {

    protected NBSLConnectionException(SystemException cause) {
	super(cause);
    }

    public NBSLConnectionException(String server, SystemException cause) {

	super(cause);

	String msg = SharedUtil.format(LocalizedConstants.ERRMSG_OBJSVC_CONN, server);
	String[] tmp = {msg};
	messages_ = tmp;
    }

}
