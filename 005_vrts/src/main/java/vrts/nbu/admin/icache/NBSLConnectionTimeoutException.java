/*
 * Connection timeout exception whose messages are replaced, after the superclass constructor runs,
 * by one localized message naming the server.
 */
package vrts.nbu.admin.icache;

import org.omg.CORBA.TIMEOUT;

import vrts.shared.utilities.SharedUtil;

public class NBSLConnectionTimeoutException extends NBSLConnectionException {

    public NBSLConnectionTimeoutException(String server, TIMEOUT cause) {

	super(cause);

	String msg = SharedUtil.format(LocalizedConstants.ERRMSG_OBJSVC_CONN_TIMEOUT, server);
	String[] tmp = {msg};
	messages_ = tmp;
    }

}
