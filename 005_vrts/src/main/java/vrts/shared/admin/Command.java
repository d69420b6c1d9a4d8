package vrts.shared.admin;

import java.awt.EventQueue;
import java.util.Enumeration;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.Interruptible;

/**
 * Base of the admin commands that run a command line on the server through the host connection
 * (ServerRequest). A subclass builds the command line; running it fills returnCode,
 * commandErrorMessage and result (the output lines).
 */
public abstract class Command {

    private static final int DEFAULT_DEBUG_LEVEL = 16;
    public static final int HI_PRI_DEBUG_LEVEL = 4;
    public static final int TIMING_DEBUG_LEVEL = 64;

    /** Marker the admin commands take for an option that has no value. */
    public static final String NULL_POINTER = "*NULL*";

    /**
     * Receives the outcome of a command that was started with
     * {@link Command#execCommand(Subject, ResultCallback)}. The methods are called on the event
     * thread.
     */
    public interface ResultCallback {
        /** The command ran; its status is in returnCode and commandErrorMessage. */
        void commandFinished();

        /** The connection to the server failed. */
        void commandException(ServerException sx);

        /** Any other failure while running the command. */
        void commandException(Exception ex);

        /** The command was interrupted before it ended. */
        void commandInterruption(InterruptedException iex);
    }

    /** Name of the server the command is about (sent as the -M option). */
    public String serverName = null;

    /** Exit status of the last run; -1 when the command did not run to its end. */
    public int returnCode = 0;

    /** Error text of the last run, "" when there was none. */
    public String commandErrorMessage = "";

    /** Output lines of the last run, null when no output was requested. */
    public String[] result = null;

    /** The simple command name, e.g. "bppllist". */
    protected String command = "";

    protected Command() {
    }

    protected Command(String theCommand) {
        command = theCommand;
    }

    /**
     * Returns the full command line to run.
     */
    public abstract String buildactivateDeactivateBuilder(ServerRequest serverRequest);

    /**
     * Returns the command line execCommand runs (called with false); by default the line
     * buildactivateDeactivateBuilder builds. Commands that build their line here override it.
     */
    protected String getCommand(boolean flag, ServerRequest serverRequest) {
        return buildactivateDeactivateBuilder(serverRequest);
    }

    /**
     * Returns the directory on the server that holds the command, ending with a separator.
     */
    public abstract String getCommandDirectory(ServerRequest serverRequest);

    /**
     * Returns the quoted full path of the command: the command directory followed by the
     * command name.
     */
    public String getFullyQualifiedCommand(ServerRequest serverRequest) {
        return "\"" + getCommandDirectory(serverRequest) + command + "\"";
    }

    /**
     * Returns " -M serverName" when isMoM is set and a server name is known, else "".
     */
    protected String getMoMOption(boolean isMoM) {
        if (isMoM && serverName != null && serverName.length() > 0) {
            return " -M " + serverName;
        }
        return "";
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String name) {
        serverName = name;
    }

    public int getReturnCode() {
        return returnCode;
    }

    /** Error text of the last run, "" when there was none. */
    public String getCommandErrorMessage() {
        return commandErrorMessage;
    }

    /** Output lines of the last run, null when no output was requested. */
    public String[] getResults() {
        return result;
    }

    /**
     * Runs the command line on the connection. The status, the error text and (when getResults
     * is set) the output lines are kept in returnCode, commandErrorMessage and result.
     */
    public void execCommand(ServerRequest serverRequest, boolean getResults)
            throws ServerException {
        returnCode = -1;
        commandErrorMessage = "";
        result = null;

        String commandLine = getCommand(false, serverRequest);
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrintln(DEFAULT_DEBUG_LEVEL, "execCommand(): " + commandLine);
        }
        ServerRequestPacket packet = serverRequest.execCommand(commandLine, getResults);

        returnCode = packet.statusCode;
        commandErrorMessage = (packet.errorMessage == null) ? "" : packet.errorMessage;
        if (getResults) {
            result = (packet.dataFromServer == null) ? new String[0] : packet.dataFromServer;
        }
        if (returnCode != 0 && Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrintln(DEFAULT_DEBUG_LEVEL, "execCommand(): status " + returnCode
                    + " " + commandErrorMessage);
        }
    }

    /**
     * Runs the command on a connection of the user's subject taken from the connection pool.
     */
    public void execCommand(Subject subject, boolean getResults) throws ServerException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;
        try {
            serverRequest = pool.popServerRequest(subject);
            execCommand(serverRequest, getResults);
        } finally {
            if (serverRequest != null) {
                pool.pushServerRequest(serverRequest);
            }
        }
    }

    /**
     * Takes a connection of the user's subject from the pool, then runs the command with its
     * output on a worker thread and reports the outcome to the callback on the event thread.
     * The returned Interruptible stops the worker.
     *
     * @throws ServerException when no connection can be had
     */
    public Interruptible execCommand(Subject subject, final ResultCallback callback)
            throws ServerException {
        final ServerRequestPool pool = ServerRequestPool.getInstance();
        final ServerRequest serverRequest = pool.popServerRequest(subject);
        final Thread worker = new Thread("Command " + command) {
            public void run() {
                Runnable report;
                try {
                    execCommand(serverRequest, true);
                    if (isInterrupted()) {
                        throw new InterruptedException();
                    }
                    report = new Runnable() {
                        public void run() {
                            callback.commandFinished();
                        }
                    };
                } catch (final InterruptedException iex) {
                    report = new Runnable() {
                        public void run() {
                            callback.commandInterruption(iex);
                        }
                    };
                } catch (final ServerException sx) {
                    report = new Runnable() {
                        public void run() {
                            callback.commandException(sx);
                        }
                    };
                } catch (final Exception ex) {
                    report = new Runnable() {
                        public void run() {
                            callback.commandException(ex);
                        }
                    };
                } finally {
                    pool.pushServerRequest(serverRequest);
                }
                EventQueue.invokeLater(report);
            }
        };
        worker.setDaemon(true);
        worker.start();
        return new Interruptible() {
            public void interrupt() {
                worker.interrupt();
            }
        };
    }

    /**
     * Returns the output lines of the last run as CommandOutput objects.
     */
    public Enumeration getResultsEnumeration() {
        Vector outputs = new Vector();
        if (result != null) {
            for (int i = 0; i < result.length; i++) {
                outputs.addElement(getCommandOutputInstance(result[i]));
            }
        }
        return outputs.elements();
    }

    /**
     * Wraps one output line.
     */
    CommandOutput getCommandOutputInstance(String line) {
        return new CommandOutput(line);
    }

    /**
     * Clears the state of the last run so that the command object can be reused.
     */
    public void doCleanup() {
        returnCode = 0;
        commandErrorMessage = "";
        result = null;
    }

    protected void throwCommandOutputException(String message) throws CommandOutputException {
        errorPrintln(message);
        throw new CommandOutputException(message);
    }

    public void debugPrintln(int level, String message) {
        Debug.println(level, getClass().getName() + "-> " + message);
    }

    public void errorPrintln(String message) {
        Debug.println(0, getClass().getName() + "-> ERROR: " + message);
    }

    public String toString() {
        return getClass().getName() + "[" + command + ", server=" + serverName
                + ", returnCode=" + returnCode + "]";
    }
}
