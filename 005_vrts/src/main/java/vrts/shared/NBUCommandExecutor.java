package vrts.shared;

import javax.security.auth.Subject;

import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;

/**
 * Base of classes that run commands on the server of a login session and read their output.
 */
public abstract class NBUCommandExecutor {

    private final Subject subject;

    /** The reply to the last command run by execCommand (null before the first). */
    protected ServerRequestPacket serverPacket;

    /** Runs commands through the server request held by subject. */
    protected NBUCommandExecutor(Subject subject) throws ServerException {
        this.subject = subject;
    }

    /** The server request of the session (with no subject, the console's login), or null. */
    protected ServerRequest getServerRequest() {
        return subject == null ? ServerRequestPool.getInstance().getAuthenticatedServerRequest()
                        : AuthenticationUtil.getServerRequest(subject);
    }

    /** The directory of the server's administration commands (with a trailing separator). */
    protected String getAdmincmdPath() {
        ServerRequest sr = getServerRequest();
        return sr == null ? "" : sr.getNBAdmincmdPath();
    }

    /**
     * Runs command on the server and returns its output lines (an empty array when nothing was
     * printed). A non-zero status throws NBUCommandExecutionException.
     */
    protected String[] execCommand(String command, boolean getOutput)
                    throws ServerException, NBUCommandExecutionException {
        ServerRequest sr = getServerRequest();
        if (sr == null) {
            throw new ServerException("No server session for command: " + command);
        }
        ServerRequestPacket packet = sr.execCommand(command, getOutput);
        serverPacket = packet;
        if (packet == null) {
            throw new NBUCommandExecutionException("No reply for command: " + command);
        }
        if (packet.statusCode != 0) {
            throw new NBUCommandExecutionException(packet, packet.errorMessage);
        }
        return packet.dataFromServer == null ? new String[0] : packet.dataFromServer;
    }

    /** Prints msg, headed by the class of source, at the debug level. */
    protected static void debugPrintln(Object source, int level, String msg) {
        Debug.println(source, level, msg);
    }
}
