package vrts.shared.server;

/**
 * Raised when a request to the master server cannot be carried out: the connection could not be
 * opened, was lost, or the server answered in a way the protocol does not allow. A request the
 * server carried out but that failed is not an exception; it comes back as a
 * {@link ServerRequestPacket} with a non-zero status.
 */
public class ServerException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Status code of the failure (the server's, or a local one for transport failures). */
    private final int errorCode;

    /** Text of the failure. */
    private final String errorMsg;

    public ServerException() {
        this(-1, null);
    }

    public ServerException(String errorMsg) {
        this(-1, errorMsg);
    }

    public ServerException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public ServerException(int errorCode, String errorMsg, Throwable cause) {
        super(errorMsg, cause);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * The text of the failure, with the status code appended when withCode is true and a code is
     * known.
     */
    public String getErrorMsg(boolean withCode) {
        if (!withCode || errorCode < 0) {
            return errorMsg;
        }
        return errorMsg + " (" + errorCode + ")";
    }

    public String toString() {
        return getClass().getName() + ": [" + errorCode + "] " + errorMsg;
    }
}
