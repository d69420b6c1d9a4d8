package vrts.nbu.admin.icache.catalog.exception;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.ServerRequestPacket;

/**
 * This exception is thrown when an error occurs while trying an
 * action that has to do with searching images data.
 */
public class SearchImagePortalException extends PortalException {

    /**
     * Stays null when built from a status code and message; only the packet constructor sets it.
     */
    private String[] dataFromServer = null;

    /**
     * @param statusCode_
     * @param errorMessage_
     */
    public SearchImagePortalException(int statusCode_, String errorMessage_) {
        super(statusCode_, errorMessage_);
    }

    /**
     * @param packet
     */
    public SearchImagePortalException(ServerRequestPacket packet) {
        super(packet.statusCode, packet.errorMessage);
        // Keeps the server's output lines so callers can show detail beyond the status and
        // message.
        this.dataFromServer = packet.dataFromServer;
    }

    public String[] getDataFromServer() {
        return dataFromServer;
    }

}
