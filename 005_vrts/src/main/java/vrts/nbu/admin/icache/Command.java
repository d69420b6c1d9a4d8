/*
 * Base for commands that run on a server through a ServerRequest and report the outcome as a
 * ServerPacket. A subclass supplies the command directory and the base command string. execCommand
 * asks getMoMCommandString for the full text, which by default appends " -M <server>" when a
 * server name is given. It then runs the text and folds status, error message, output or any
 * thrown exception into one packet. Tracing goes through Debug with a per-instance header prefix.
 */
package vrts.nbu.admin.icache;

import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
    Encapsulation of commands sent to the server.
**/
public abstract class Command
{
    protected static final int DEFAULT_DEBUG_LEVEL = 16;
    /**
     * A separate level lets the start and end timing lines be switched on apart from the ordinary
     * trace at DEFAULT_DEBUG_LEVEL.
     */
    private static final int TIMING_DEBUG_LEVEL = 64;

    private String debugHeader_ = "ICACHE.Command-> ";

    /**
     * Stays empty with the no-argument constructor, so getFullyQualifiedCmdString then yields only
     * the quoted directory.
     */
    private String simpleCommand_ = "";

    protected Command()
	{
	}

    protected Command(String simpleCommandName)
	{
	    simpleCommand_ = simpleCommandName;
	}

    protected Command(String simpleCommandName, String debugHeader)
	{
	    simpleCommand_ = simpleCommandName;
	    debugHeader_ = debugHeader;
	}

    protected ServerPacket execCommand(ServerRequest serverRequest,
				       String serverName,
				       boolean getOutput)
    {
	boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
	ServerRequestPacket requestPacket = null;
		
	String[] stringOutput = null;
	String errorMessage = null;
	// Only the success branch overwrites this, so -1 remains the status whenever the command
	// throws or the thread is interrupted.
	int status = -1;
	Exception exception = null;

	if (Debug.doDebug(TIMING_DEBUG_LEVEL))
	    debugPrint(TIMING_DEBUG_LEVEL, "execCommand(): start");
	
	try
	{
	    String cmd = getMoMCommandString(serverRequest, serverName);
	    if (doDebug)
		debugPrint("execCommand(): executing command: " +
			   cmd);
	    requestPacket = serverRequest.execCommand(cmd,
						      getOutput);
	    if (doDebug)
		debugPrint("execCommand(): ServerRequestPacket: " + requestPacket);

	    // EXIT POINT
	    if (Thread.currentThread().isInterrupted())
	    {
		// An interruption takes precedence over the result: status stays -1, output and error
		// message stay null, and the packet carries an InterruptedException.
		exception = new InterruptedException();
		// bail
	    }
	    else
	    {
		if (doDebug && requestPacket.statusCode != 0)
		{
		    debugPrint("execCommand(): detected error status code "
			       + requestPacket.statusCode);
		    debugPrint("command in error was " + cmd);
		}

		if (getOutput)
		{
		    // Output is taken only when it was requested; with getOutput false the packet's output
		    // is null.
		    stringOutput = requestPacket.dataFromServer;
		}
		status = requestPacket.statusCode;
		errorMessage = requestPacket.errorMessage;
		// Drops the request packet's reference to the server data once it has been handed to
		// stringOutput; the array stays reachable through stringOutput.
		requestPacket.dataFromServer = null;
	    }
	}
	catch (Exception e)
	{
	    // Any failure, including one raised while building the command string, is kept in the
	    // packet rather than thrown, so callers must inspect the packet.
	    exception = e;
	    if (doDebug)
	    {
		e.printStackTrace(Debug.out);
	    }	    
	}

	ServerPacket packet = getServerPacket(serverName,
					      status,
					      exception,
					      errorMessage,
					      stringOutput);

	if (doDebug)
	    debugPrint("execCommand(): packet = " + packet);

	if (Debug.doDebug(TIMING_DEBUG_LEVEL))
	    debugPrint(TIMING_DEBUG_LEVEL, "execCommand(): end");
	
	return packet;
    }
    

    /**
       Obtain the quoted full path of this command: the command directory
       followed by the simple command name.
    */
    protected String getFullyQualifiedCmdString(ServerRequest serverRequest)
    {
	// No separator is inserted, so getCommandDirectory must return a path ending in one; e.g.
	// directory "/opt/bin/" and name "cmd" give "\"/opt/bin/cmd\"".
	return "\"" + getCommandDirectory(serverRequest) + simpleCommand_ + "\"";
    }

    /**
       Obtain the command string, with the MoM option appended when a
       server name is given.
    */
    protected String getCommandString(boolean isMoM, ServerRequest serverRequest, String serverName)
    {
	// Example: if the subclass returns "X" and serverName is "hostA", the result is "X -M hostA";
	// with a null serverName it stays "X".
	String result = getCommandString(serverRequest, serverName);

	if (serverName != null)
	    result += getMoMOption(true, serverName);

	return result;
    }

    protected abstract String getCommandDirectory(ServerRequest serverRequest);
    
    // Derived class must override this method
    protected abstract String getCommandString(ServerRequest serverRequest, String serverName);

    // default implementation
    // most derived classes will want to override this method
    protected String getMoMCommandString(ServerRequest serverRequest, String serverName)
	{
	    // Routes through the three-argument form, so whether the MoM option is added depends only
	    // on serverName being non-null.
	    return getCommandString(true, serverRequest, serverName);
	}
    
    protected String getMoMOption(boolean isMoM, String serverName)
    {
	String result = "";
	// With isMoM false the option is the empty string, so appending it changes nothing.
	if (isMoM)
	    result = " -M " + serverName;

	return result;
    }

    /**
	Replace each "%s" with args.  See SharedUtil.format.
	
	@see SharedUtil#format
    */
    static String format(String message, String arg)
    {
	String repl = arg;
	// A null argument becomes the empty string, so SharedUtil.format never receives null.
	if (repl == null)
	    repl = "";
	
	return SharedUtil.format(message, repl);
    }

    /** Convenience method for derived classes */
    void debugPrint(String message)
    {
	debugPrint(DEFAULT_DEBUG_LEVEL, message);
    }

    void debugPrint(int level, String message)
    {
	Debug.println(level, debugHeader_ + message, true);
    }

    /** Convenience method for derived classes */
    void errorPrint(String message)
    {
	debugPrint(-1, message);
    }

    ServerPacket getServerPacket(String serverName,
				 int status,
				 Exception exception,
				 String errorMessage,
				 String[] stringOutput)
    {
	// The error message is always wrapped in a one-element array, even when it is null, so the
	// packet's message array is never empty.
	ServerPacket packet = new ServerPacket(status, exception,
						      new String[]
	    { errorMessage},
						      stringOutput);
	return packet;	
    }

}
