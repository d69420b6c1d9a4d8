package vrts.shared.server;

import vrts.shared.admin.SRTListener;

/**
 * Runs one command on the console's login server in a thread of its own and reports to an
 * {@link SRTListener}: Starting, then AppendData with each output line (ending in "\n") and, for
 * a failed command, its error message, then Done. The status and error of the command are in
 * {@link #m_statusCode} and {@link #m_errorMessage} when Done is called.
 */
public class ServerRequestThread implements Runnable {

    /** Status of the command (0 = success); valid once Done was called. */
    public int m_statusCode = 0;

    /** Error message of a failed command, or null. */
    public String m_errorMessage = null;

    private final SRTListener listener;

    private String command;

    private Thread thread;

    private ServerRequest serverRequest;

    private volatile boolean stopped;

    public ServerRequestThread(SRTListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the command in a new thread and returns at once.
     *
     * @param command the command line
     * @param getOutput kept for callers; the output always goes to the listener
     */
    public synchronized void execCommand(String command, boolean getOutput) {
        this.command = command;
        stopped = false;
        thread = new Thread(this, "ServerRequestThread");
        thread.setDaemon(true);
        thread.start();
    }

    public void run() {
        listener.Starting(this);
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try {
            sr = pool.popServerRequest();
            synchronized (this) {
                serverRequest = sr;
            }
            ServerRequestPacket srp = sr.execCommand(command, true);
            m_statusCode = srp.statusCode;
            m_errorMessage = srp.errorMessage;
            for (String line : srp.dataFromServer) {
                if (stopped) {
                    break;
                }
                listener.AppendData(this, line + "\n");
            }
            if (srp.statusCode != 0 && srp.errorMessage != null && !stopped) {
                listener.AppendData(this, srp.errorMessage + "\n");
            }
        } catch (ServerException e) {
            m_statusCode = e.getErrorCode();
            m_errorMessage = e.getErrorMsg();
            if (!stopped) {
                listener.AppendData(this, e.getErrorMsg() + "\n");
            }
        } finally {
            synchronized (this) {
                serverRequest = null;
            }
            if (sr != null) {
                if (stopped) {
                    sr.StopServerIntf();
                }
                pool.pushServerRequest(sr);
            }
        }
        listener.Done(this);
    }

    /**
     * Stops waiting for the command: its connection is closed, and no further output is passed
     * to the listener.
     */
    public void stop() {
        ServerRequest sr;
        synchronized (this) {
            stopped = true;
            sr = serverRequest;
        }
        if (sr != null) {
            sr.StopServerIntf();
        }
    }
}
