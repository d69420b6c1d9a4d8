package vrts.shared.security.callback;

/**
 * Security modes of a server for host and user authentication.
 */
public class VxSSModes {

    /** Authentication of hosts and users is off. */
    public static final int PROHIBITED = 0;

    /** Authentication is used where both sides support it. */
    public static final int AUTOMATIC = 1;

    /** Authentication is required. */
    public static final int REQUIRED = 2;

    private VxSSModes() {
    }
}
