package vrts.shared.server;

import javax.security.auth.login.LoginException;

/**
 * A refused login that carries the server's status code (0 when there is none) and whether the
 * user has already been shown the reason.
 */
public class VLoginException extends LoginException {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    private final boolean userAlreadyInformed;

    public VLoginException(String message) {
        this(message, 0, false);
    }

    public VLoginException(String message, int errorCode) {
        this(message, errorCode, false);
    }

    public VLoginException(String message, int errorCode, boolean userAlreadyInformed) {
        super(message);
        this.errorCode = errorCode;
        this.userAlreadyInformed = userAlreadyInformed;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isUserAlreadyInformed() {
        return userAlreadyInformed;
    }
}
