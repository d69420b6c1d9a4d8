package vrts.shared.utilities;

import java.util.Set;

import javax.security.auth.Subject;

import vrts.shared.server.ServerRequest;

/**
 * Reads the login details that the login module stored in a Subject: the server request of the
 * session (a private credential), its host and its user.
 */
public final class AuthenticationUtil {

    private AuthenticationUtil() {
    }

    /** The server request of the session, or null if the subject holds none. */
    public static ServerRequest getServerRequest(Subject subject) {
        if (subject == null) {
            return null;
        }
        Set<ServerRequest> set = subject.getPrivateCredentials(ServerRequest.class);
        for (ServerRequest sr : set) {
            return sr;
        }
        return null;
    }

    /** The host the subject logged in to, or null. */
    public static String getLoginHostName(Subject subject) {
        ServerRequest sr = getServerRequest(subject);
        return sr == null ? null : sr.getHost();
    }

    /** The user name the subject logged in with, or null. */
    public static String getUserName(Subject subject) {
        ServerRequest sr = getServerRequest(subject);
        return sr == null ? null : sr.getUser();
    }
}
