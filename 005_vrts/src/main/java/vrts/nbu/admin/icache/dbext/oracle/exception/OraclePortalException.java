/*
 * Passes a status code and error message up to PortalException, either given directly or taken
 * from a ServerRequestPacket's statusCode and errorMessage fields. A null packet throws
 * NullPointerException.
 */
package vrts.nbu.admin.icache.dbext.oracle.exception;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.ServerRequestPacket;

public class OraclePortalException extends PortalException {

    private static final long serialVersionUID = 1542937147826941690L;

    public OraclePortalException(int statusCode, String errorMessage) {
	super(statusCode, errorMessage);
    }

    public OraclePortalException(ServerRequestPacket srp) {
	super(srp.statusCode, srp.errorMessage);
    }
}
