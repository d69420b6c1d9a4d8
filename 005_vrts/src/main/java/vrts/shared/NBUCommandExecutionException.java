package vrts.shared;

import vrts.shared.server.ServerRequestPacket;

/**
 * Thrown when a command run on the server fails: carries the command's status code and message.
 */
public class NBUCommandExecutionException extends Exception {

    private static final long serialVersionUID = 1L;

    /** The status code of the failed command (-1 if unknown). */
    public final int statusCode;

    /** The error message. */
    public String errorMessage;

    public NBUCommandExecutionException(String message) {
        this(-1, message);
    }

    public NBUCommandExecutionException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.errorMessage = message;
    }

    /** For a failed command: the packet's status code, with message describing the failure. */
    public NBUCommandExecutionException(ServerRequestPacket packet, String message) {
        this(packet == null ? -1 : packet.statusCode, packet != null && packet.errorMessage != null
                        && (message == null || message.length() == 0) ? packet.errorMessage : message);
    }
}
