/*
 * Logs the console in to the master server through JAAS and keeps the resulting connection for the
 * rest of the login lifecycle. The container calls initialize, then login, then either commit or
 * abort, and later logout. login either takes a ServerRequest the handler already holds or builds
 * and logs in a new one, and stores it in the shared state. commit turns that request into a
 * registered HostConnection and, for the console's own login, sets up the access context. abort
 * and logout undo whatever stage was reached, using the committed flag to tell how far it got.
 */
package vrts.shared.server;

import java.io.IOException;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;

import vrts.shared.NbjConfig;
import vrts.shared.RbacAuthzCtx;
import vrts.shared.security.bootstrap.BpjavaNBACInfo;
import vrts.shared.security.callback.AuthTokenCallback;
import vrts.shared.security.callback.HostnameCallback;
import vrts.shared.security.callback.PortCallback;

/**
 * The JAAS module that logs in to the master server: it asks the handler for host, port, user
 * and password, opens a {@link ServerRequest} and logs in with it. On commit the subject gets the
 * connection as a private credential and its {@link HostConnection} as a public credential.
 * Options: "application" (sent to the server), "loggedInHost" ("true": this login is the
 * console's own and becomes {@link HostConnectionsMgr#getLoggedInHostConnection()}).
 */
public class ServerLoginModule extends AbstractServerLoginModule {

    public static final String OPTION_APPLICATION = "application";

    public static final String OPTION_LOGGED_IN_HOST = "loggedInHost";

    /** Prefix of the password field of a LOGIN that carries a sign-in token instead. */
    public static final String JWT_PASSWORD_PREFIX = "JWT:";

    private ServerRequest serverRequest;

    private HostConnection hostConnection;

    private AuthTokenCallback tokenCallback;

    private boolean committed;

    /**
     * Clears the per-login fields so that a reused module does not carry the previous login's
     * connection into commit or logout.
     */
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options) {
        super.initialize(subject, callbackHandler, sharedState, options);
        serverRequest = null;
        hostConnection = null;
        committed = false;
    }

    /**
     * When the handler fills the ServerRequestInputCallback, that request is used as it is and no
     * connection is opened here. Callback failures are turned into LoginException, as JAAS
     * requires.
     */
    public boolean login() throws LoginException {
        try {
            ServerRequestInputCallback given = new ServerRequestInputCallback();
            handle(given);
            if (given.getServerRequest() != null) {
                serverRequest = given.getServerRequest();
            } else {
                serverRequest = logon();
            }
        } catch (IOException e) {
            throw new LoginException(e.toString());
        } catch (UnsupportedCallbackException e) {
            throw new LoginException(ERR_Unsupported_Callback + " " + e.getCallback());
        }
        // Other modules of the same login configuration can read the request from the shared state
        // under this key.
        sharedState.put(SERVER_REQUEST_KEY, serverRequest);
        return true;
    }

    /**
     * All five callbacks go to the handler in one call. A null host or user becomes an empty
     * string after trimming. The password chars are copied into a String and then cleared from the
     * callback.
     */
    private ServerRequest logon() throws IOException, UnsupportedCallbackException, LoginException {
        HostnameCallback hostCb = new HostnameCallback();
        PortCallback portCb = new PortCallback();
        NameCallback nameCb = new NameCallback("User");
        PasswordCallback passwordCb = new PasswordCallback("Password", false);
        tokenCallback = new AuthTokenCallback();
        handle(hostCb, portCb, nameCb, passwordCb, tokenCallback);

        String host = hostCb.getHostname() == null ? "" : hostCb.getHostname().trim();
        String user = nameCb.getName() == null ? "" : nameCb.getName().trim();
        char[] pw = passwordCb.getPassword();
        String password = pw == null ? "" : new String(pw);
        passwordCb.clearPassword();
        if (tokenCallback.getAuthType() == AuthenticationTypeEnum.JWT
                && tokenCallback.getAuthorizationContextAttributes() != null
                && tokenCallback.getAuthorizationContextAttributes().getJwtToken() != null) {
            // A single sign-on sends its token in place of the password, marked by the prefix.
            password = JWT_PASSWORD_PREFIX + tokenCallback.getAuthorizationContextAttributes().getJwtToken().getToken();
        }

        if (host.isEmpty()) {
            loginError(LoginErrorCallback.HOST_NAME_ERROR, ERR_Login_Host_Missing);
        }
        if (user.isEmpty()) {
            loginError(LoginErrorCallback.USER_NAME_ERROR, ERR_Login_User_Missing);
        }

        // A port of 0 or less makes ServerRequest fall back to the system property and then to the
        // console setting.
        ServerRequest sr = new ServerRequest(user, password, host, portCb.getPort());
        Object app = options == null ? null : options.get(OPTION_APPLICATION);
        sr.setApplication(app == null ? "" : app.toString());
        ServerRequestPacket answer;
        try {
            // This is a fresh object with no session token, so Logon opens a socket and sends
            // LOGIN rather than SESSION.
            answer = sr.Logon(false);
        } catch (ServerException e) {
            if (debug) {
                debug("cannot reach " + host + ": " + e);
            }
            // Transport failures, such as an unreachable host with status 500, are reported as
            // host-name errors and keep the exception's own code.
            loginError(LoginErrorCallback.HOST_NAME_ERROR, e.getErrorMsg(), e.getErrorCode());
            return null;
        }
        // The server carried out the request but refused the login. Its message, or the default
        // text when it sent none, is reported as a password error.
        if (answer.statusCode != 0) {
            String msg = answer.errorMessage == null ? ERR_Login_Refused : answer.errorMessage;
            loginError(LoginErrorCallback.PASSWORD_ERROR, msg, answer.statusCode);
        }
        if (debug) {
            debug("logged in to " + host + " as " + user);
        }
        return sr;
    }

    /**
     * Returns false when login produced no request. The manager's connection for the host is
     * reused only when it wraps this very ServerRequest object.
     */
    public boolean commit() throws LoginException {
        if (serverRequest == null) {
            return false;
        }
        hostConnection = HostConnectionsMgr.getInstance().getHostConnection(serverRequest.getHost());
        if (hostConnection == null || hostConnection.getServerRequest() != serverRequest) {
            hostConnection = new HostConnection(serverRequest);
        }
        // tokenCallback is set only by logon, so a request handed in by the handler gets no JWT
        // settings here.
        if (tokenCallback != null && tokenCallback.getAuthType() == AuthenticationTypeEnum.JWT) {
            hostConnection.setAuthType(AuthenticationTypeEnum.JWT);
            hostConnection.setAuthorizationContextAttributes(tokenCallback.getAuthorizationContextAttributes());
        }
        hostConnection.setSubject(subject);
        // A missing option gives "null" from String.valueOf, so the login counts as the console's
        // own only for a value of "true" in any letter case.
        boolean console = options != null && "true".equalsIgnoreCase(String.valueOf(options.get(OPTION_LOGGED_IN_HOST)));
        HostConnectionsMgr.getInstance().addHostConnection(hostConnection, console);
        if (console) {
            BpjavaNBACInfo.init(serverRequest);
            if (NbjConfig.getInstance().enableRBAC()) {
                // The user's role-based access, as the master answered at login (see ServerRequest).
                String rbac = "," + serverRequest.getLoginInfo("RBAC_AUTHZ") + ",";
                RbacAuthzCtx.setInstance(new RbacAuthzCtx(rbac.contains(",ADMIN,"), rbac.contains(",ACTIVITY_MONITOR,"),
                        rbac.contains(",BAR,"), rbac.contains(",CATALOG,"), rbac.contains(",POLICY,"),
                        rbac.contains(",RBAC_MGMT,")));
            }
        }
        subject.getPrivateCredentials().add(serverRequest);
        subject.getPublicCredentials().add(hostConnection);
        committed = true;
        return true;
    }

    /**
     * Before commit, only the server session is ended; after commit, logout also removes the
     * credentials and the registration. It always returns true.
     */
    public boolean abort() throws LoginException {
        if (serverRequest != null && !committed) {
            serverRequest.logout();
        } else if (committed) {
            logout();
        }
        serverRequest = null;
        return true;
    }

    /**
     * The request is taken off the subject and released to the pool before its session is logged
     * out. The fields are then cleared, so a second logout does nothing.
     */
    public boolean logout() throws LoginException {
        if (serverRequest != null) {
            subject.getPrivateCredentials().remove(serverRequest);
            ServerRequestPool.getInstance().release(serverRequest);
            serverRequest.logout();
        }
        if (hostConnection != null) {
            subject.getPublicCredentials().remove(hostConnection);
            HostConnectionsMgr.getInstance().removeHostConnection(hostConnection);
        }
        serverRequest = null;
        hostConnection = null;
        committed = false;
        return true;
    }
}
