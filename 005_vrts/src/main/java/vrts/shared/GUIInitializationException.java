package vrts.shared;

/**
 * Thrown when a console window or panel cannot be set up.
 */
public class GUIInitializationException extends Exception {

    private static final long serialVersionUID = 1L;

    public GUIInitializationException() {
        super();
    }

    public GUIInitializationException(String message) {
        super(message);
    }

    public GUIInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
