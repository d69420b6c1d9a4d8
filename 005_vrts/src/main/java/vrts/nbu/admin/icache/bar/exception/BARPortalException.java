/*
 * Carries a numeric status code and error message for a failed request, taken either directly or
 * from a server request packet's fields.
 */
package vrts.nbu.admin.icache.bar.exception;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.ServerRequestPacket;

public class BARPortalException extends PortalException {

	private static final long serialVersionUID = 1542937147826941690L;

	public BARPortalException(int statusCode, String message) {
		super(statusCode, message);
	}

	public BARPortalException(ServerRequestPacket packet) {
		super(packet.statusCode,packet.errorMessage);
	}
}
