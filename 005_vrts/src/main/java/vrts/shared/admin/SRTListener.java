package vrts.shared.admin;

import vrts.shared.server.ServerRequestThread;

/**
 * Receives the progress of a command that runs on a server request thread: its start, each
 * piece of output and its end. The thread argument is null when the caller has no thread.
 */
public interface SRTListener {

    void Starting(ServerRequestThread thread);

    void AppendData(ServerRequestThread thread, String data);

    void Done(ServerRequestThread thread);
}
