package vrts.shared.server;

import javax.security.auth.callback.Callback;

/**
 * Tells the callback handler which login field was wrong, so it can put the focus there.
 */
public class LoginErrorCallback implements Callback {

    public static final int HOST_NAME_ERROR = 1;

    public static final int USER_NAME_ERROR = 2;

    public static final int PASSWORD_ERROR = 3;

    private final int errorType;

    public LoginErrorCallback(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
