package vrts.shared.server;

/**
 * Raised when a host cannot be reached through its connection broker (PBX/vnetd).
 */
public class CantConnectToAuthServViaVNETDException extends Exception {

    private static final long serialVersionUID = 1L;

    public CantConnectToAuthServViaVNETDException(String message) {
        super(message);
    }

    public CantConnectToAuthServViaVNETDException(String message, Throwable cause) {
        super(message, cause);
    }
}
