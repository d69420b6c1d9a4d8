package vrts.common.launch;

/**
 * Thrown by a ShutdownListener that refuses an application exit; the message tells why.
 */
public class ShutdownVetoException extends Exception {

    public ShutdownVetoException() {
        super();
    }

    public ShutdownVetoException(String message) {
        super(message);
    }
}
