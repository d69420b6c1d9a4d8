package vrts.vss.sdk.at.exception;

/**
 * Stand-in for the exception of the client library of the authentication broker
 * (vrts.vss.sdk.at; not available here): a failure of a library call.
 */
public class VRTSAtException extends Exception {

    private static final long serialVersionUID = 1L;

    public VRTSAtException(String message) {
        super(message);
    }

    public VRTSAtException(String message, Throwable cause) {
        super(message, cause);
    }
}
