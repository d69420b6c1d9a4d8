/*
 * A PortalException subtype for DB2 errors, built from a status code and message or from a
 * ServerRequestPacket's statusCode and errorMessage.
 */
package vrts.nbu.admin.icache.dbext.db2.exception;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.ServerRequestPacket;

public class DB2PortalException extends PortalException {

	private static final long serialVersionUID = -1435752812787744800L;

	public DB2PortalException(int statusCode, String s) {
		super(statusCode, s);
	}

	public DB2PortalException(ServerRequestPacket srp) {
		super(srp.statusCode, srp.errorMessage);
	}

}
