package vrts.shared.server;

import java.io.IOException;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Base of the console's JAAS login modules. It keeps what {@link #initialize} passes in and
 * offers the error paths the modules share. The connection made by the first module of a login
 * is found in the shared state under {@link #SERVER_REQUEST_KEY}.
 */
public abstract class AbstractServerLoginModule implements LoginModule, LocalizedConstants {

    /** Key of the login's {@link ServerRequest} in the shared state. */
    public static final String SERVER_REQUEST_KEY = "vrts.common.server.ServerRequest";

    /** Module option that turns on debug output ("true"). */
    public static final String OPTION_DEBUG = "debug";

    protected Subject subject;

    protected CallbackHandler callbackHandler;

    protected Map sharedState;

    protected Map options;

    protected boolean debug = false;

    public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options) {
        this.subject = subject;
        this.callbackHandler = callbackHandler;
        this.sharedState = sharedState;
        this.options = options;
        this.debug = options != null && "true".equalsIgnoreCase(String.valueOf(options.get(OPTION_DEBUG)));
    }

    /** Prints a debug line of this module. */
    protected void debug(String message) {
        System.out.println("[" + getClass().getSimpleName() + "] " + message);
    }

    /**
     * Passes callbacks to the handler of the login.
     */
    protected void handle(Callback... callbacks) throws IOException, UnsupportedCallbackException, LoginException {
        if (callbackHandler == null) {
            throw new LoginException("No callback handler for the login.");
        }
        callbackHandler.handle(callbacks);
    }

    /**
     * Tells the handler which field was wrong and ends the login with the message.
     *
     * @param errorType one of the {@link LoginErrorCallback} error types
     * @param message the reason shown to the user
     */
    protected void loginError(int errorType, String message) throws LoginException {
        loginError(errorType, message, 0);
    }

    /**
     * As {@link #loginError(int, String)}, with the server's status code in the exception.
     */
    protected void loginError(int errorType, String message, int errorCode) throws LoginException {
        try {
            handle(new LoginErrorCallback(errorType));
        } catch (IOException | UnsupportedCallbackException e) {
            if (debug) {
                debug("login error callback not handled: " + e);
            }
        }
        throw new VLoginException(message, errorCode);
    }

    /**
     * Ends the login because no earlier module left a connection in the shared state.
     */
    protected void nullServerRequestError() throws LoginException {
        throw new VLoginException(ERR_No_Server_Request);
    }
}
