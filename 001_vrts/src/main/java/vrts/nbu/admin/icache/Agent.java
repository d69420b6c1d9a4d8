package vrts.nbu.admin.icache;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.misc.MasterServerAgent;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;
import vrts.shared.VMConstants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.VectorSorter;
import vrts.shared.utilities.framework.FrameworkConstants;

public abstract class Agent
implements
		VMConstants,
		FrameworkConstants,
		AgentIntf
{
	/** Used for debugging. */
	protected static final int DEFAULT_DEBUG_LEVEL = 8;
	
	/** Used for debugging. */
	protected String debugHeader_ = "ICACHE.Agent-> ";

	/**
	 * Reference to the MasterServerAgent that is used by all of
	 * the subclasses of this agent.  Note that this variable is
	 * not accessible from the child classes -- they just inherit
	 * access to the functionality of the MasterServerAgent.
	 */
	private MasterServerAgent masterServerAgent_ = null;

	/**
	 * Reference to the ServerRequest object that is being used (it's one
	 * thread from the serverRequestPool).  It is pushed back onto
	 * the pool after use, or stopped if reconnect() is called.
	 */
	private ServerRequest currentThread_;
	
	/** Used for various things by all agents. */
	protected static String loginServerName_ = null;

	/**
	 * These are the default locations on the master server (not the client).
	 * Some of them can be overridden by the paths known to ServerRequestPool.
	 */
    protected static String NBVM_HOME            = "/usr/openv/";
	/**
	 * The BpcdExec getters use these values directly; the other getters only fall back to them.
	 */
	private static String NBVM_ADMINCMD_PATH     = "/usr/openv/volmgr/bin/";
	private static String NB_BIN_PATH            = "/usr/openv/cyvira/bin/";
	private static String NB_AT_BIN_PATH         = "/usr/openv/cyvira/bin/private/";
	private static String NB_ADMINCMD_PATH       = "/usr/openv/cyvira/bin/admincmd/";
	private static String NB_PDDE_PATH           = "/usr/openv/pdde/pdconfigure/";
	private static String NB_ESFS_PATH           = "/usr/openv/esfs/bin/";

	/**
	 * This determines the length of the sortPrefix that is added to
	 * the output so the lines can be printed in the same order that is
	 * received from the server.  The prefix is nine digits followed by '#'.
	 */
	private int SORT_PREFIX_LENGTH = 10;
	
	/**
	 * Security subject for all sub classes<br>	 
	 */	 
	private Subject subject_ = null;

	/**
	 * Hostname of the server to connect to<br>
	 * [hostname] : Master server<br>
	 * [localhost] : CGI<br>
	 */
	protected String serverName_ = null;
		
	/**
	 * status, Exception and error message storage<br>
	 */
	public int statusCode_ = 0;
	/**
	 * These hold only the outcome of the most recent send; each send call resets them.
	 */
	protected Exception exception_ = null;
	protected String[] messages_ = null;
	
	/**
	 * ServerRequestPool to get serverRequest objects from.
	 */
	ServerRequestPool serverRequestPool = null;
	
	/**
	 * Constructor
	 * @param subject Subject
	 * @param serverName String
	 */
	protected Agent(Subject subject, String serverName) {
		subject_ = subject;
		serverName_ = serverName;
		// The static field is set only once, so the server of the first Agent built becomes the
		// login server for all agents.
		if(loginServerName_ == null) { loginServerName_ = serverName; }
		serverRequestPool = ServerRequestPool.getInstance();
	}

	/**
	 * Getter for subject to construct dataservice and other connection to server.
	 * @return User specified informaton that was passed into the constructor
	 */
	protected Subject getSubject() {return subject_;}
	
	/**
	 * Getter for serverName for constructiing object
	 * @return Master server name
	 */
	protected String getServerName(){ return serverName_; }
	
	/**
	 * Getter for exception.
	 * @return Exception object stored to the status storage
	 */
	protected Exception getException(){ return exception_;}

	/**
	 * Getter for message
	 * @return Messages stored to the status storage
	 */
	protected String[] getMessages(){ return messages_; }
	
	/**
	 * Getter for status code.
	 * @return return status code stored in the status storage
	 */
	protected int getStatusCode(){ return statusCode_; }
	
	/**
	 * @param _excep Exceptionn to be stored
	 */
	protected void setException(Exception _excep){ exception_ = _excep; }
	
	/**
	 * Store list of string
	 * @param _msg List of String
	 */
	protected void setMessages( String[] _msg){ messages_ = _msg; }
	
	/**
	 * Store status code
	 * @param _stat Status code
	 */
	protected void setStatusCode( int _stat){ statusCode_ = _stat; }	
	
	/**
	 * The path from ServerRequestPool is used when it is non-null. Otherwise the fixed default
	 * below is returned.
	 */
	protected String getNbBinPath()
	{
		String nbAdminCmdPath = ServerRequestPool.getNbBinPath();
		if( nbAdminCmdPath != null ){
			return nbAdminCmdPath;
		}
		return NB_BIN_PATH;
	}
	protected String getNbAdminCmdPath()
	{
		String nbAdminCmdPath = ServerRequestPool.getNbAdminCmdPath();
		if( nbAdminCmdPath != null ){
			return nbAdminCmdPath;
		}
		return NB_ADMINCMD_PATH;
	}
	protected String getNbVmAdminCmdPath()
	{
		String nbVmAdminCmdPath = ServerRequestPool.getNbVmAdminCmdPath();

		if( nbVmAdminCmdPath != null ){
			return nbVmAdminCmdPath;
		}
		return NBVM_ADMINCMD_PATH;
	}
	/**
	 * The BpcdExec variants always return the fixed defaults and ignore any pool overrides.
	 */
	protected String getNbBinPathForBpcdExecCmd()
	{
		return NB_BIN_PATH;
	}

	protected String getNbAtBinPathForBpcdExecCmd()
	{
		return NB_AT_BIN_PATH;
	}

	protected String getNbPDDEPathForBpcdExecCmd()
	{
		return NB_PDDE_PATH;
	}
	
	protected String getESFSPathForBpcdExecCmd()
	{
		return NB_ESFS_PATH;
	}

	protected String getNbAdminCmdPathForBpcdExecCmd()
	{
		return NB_ADMINCMD_PATH;
	}

	protected String getNbVmAdminCmdPathForBpcdExecCmd()
	{
		return NBVM_ADMINCMD_PATH;
	}

	protected boolean isPC()
	{
		return ServerRequestPool.isPC();
	}

	
	/**
	 * Should be called anytime we think someone has killed the bpcd
	 * connection (network break).  This will cause the agent to get a new
	 * connection the next time it needs to send data to the server.  This
	 * also calls this method for the agent inside it (the
	 * masterServerAgent_).
	 *
	 * This is the method that forces a reconnect.
	 */
	@Override
	public void reconnect() {
		// The current request is stopped rather than pushed back, so the next send takes a new
		// connection from the pool.
		if (currentThread_ != null) {
			currentThread_.StopServerIntf();
			currentThread_ = null;
		}
		// The reconnect also reaches the inner MasterServerAgent, if one has been created.
		if (masterServerAgent_ != null) {
			masterServerAgent_.reconnect();
		}
	}
	
	
	/**
	 * Get ServerRequest from the pool
	 */
	protected ServerRequest getServerRequest() {
		return popServerRequest();
	}
	
	private ServerRequest popServerRequest() {
		ServerRequest serverRequest = null;
		try {
			serverRequest = serverRequestPool.popServerRequest(getSubject());
		} catch (ServerException se) {
			// do not know what to do here
			se.printStackTrace();
		}
		// The request is recorded so reconnect() can stop the connection that is in use. If the
		// pool throws ServerException, null is returned and recorded.
		currentThread_ = serverRequest;
		return serverRequest;
	}
	
	/**
	 * Return ServerRequest back to the pool
	 * @param serverRequest ServerRequest to store back to pool
	 */
	protected void pushServerRequest(
									 ServerRequest serverRequest
									 ) {
		// Cleared before returning the request to the pool, so a later reconnect() never stops a
		// request that now belongs to the pool. A null request is just dropped.
		currentThread_ = null;
		if ( serverRequest == null ) {
			return;
		}
		serverRequestPool.pushServerRequest(serverRequest);
	}
	
	/**
	 * Getter for master server name.
	 * 
	 * @return master server name
	 */
	public String getMasterServerName() {
		return serverName_;
	}
	
	/**
	 * Creates the MasterServerAgent used by this agent.
	 */
	public void createMasterServerAgent(){		
		// Replaces any MasterServerAgent created earlier for this agent.
		masterServerAgent_ = new MasterServerAgent(subject_, serverName_);
	}
	
	/**
	 * Sub class should call this method to send request to server.
	 * @param cmdline Command string to send to the server
	 * @return Raw result from the intereface
	 */
	protected ServerRequestPacket sendToServer( String cmdline ) {
		return sendToServer( cmdline, false, false, false );
	}
	
	/**
	 * Sub class should call this method to send request to server.
	 * @param cmdline Command string to send to the server
	 * @param processOutput Process Output
	 * @return Raw result from the intereface
	*/
	protected ServerRequestPacket sendToServer( String cmdline, boolean processOutput ) {
		return sendToServer( cmdline, processOutput, false, false );
	}
	
	
	/**
	 * Sub class should call this method to send request to server.
	 * @param userName Name of the user
	 * @param hostName Name of the host
	 * @param cmdline command line to be executed.
	 * @param forkAndForget true - don't wait for results
	 * @param processOutput Process Output
	 * @return the return value of the server call
	 */
	protected ServerRequestPacket sendToServerBpcdExec( String userName, String hostName, String cmdline, boolean forkAndForget, boolean processOutput ) {
		String [] cmdlines = new String[1];
		cmdlines[0] = cmdline;
		return sendToServerBpcdExec( userName, hostName, cmdlines, forkAndForget, processOutput);
	}

	protected ServerRequestPacket sendToServerBypassSanityChecks( String cmdlines[] )
	{
		return sendToServerBypassSanityChecks( cmdlines, false );
	}

	/**
	 * Sub class should call this method to send request to server.
	 * @param userName Name of the user
	 * @param hostName Name of the host
	 * @param cmdline command line to be executed.
	 * @param forkAndForget true - don't wait for results
	 * @param processOutput Process Output
	 * @return the return value of the server call
	 */
	protected ServerRequestPacket sendToServerBpcdExecWithStat( String userName, String hostName, String cmdline, boolean forkAndForget, boolean processOutput ) {
		String [] cmdlines = new String[1];
		cmdlines[0] = cmdline;
		return sendToServerBpcdExecWithStat( userName, hostName, cmdlines, forkAndForget, processOutput);
	}
	
	/**
	 * Sub class should call this method to send request to server.
	 * @param cmdlines Command strings to send to the server
	 * @return Raw result from the intereface
	 */
	protected ServerRequestPacket sendToServer( String[] cmdlines) {
		return sendToServer( cmdlines, false, false);
	}

	protected ServerRequestPacket sendToServerBypassSanityChecks( String[] cmdline, boolean processOutput)
	{
		ServerRequestPacket packet = null;
        String cmdAsString;
        ServerRequest serverRequest = popServerRequest();

		// The status, exception and messages are reset at the start of every call, so the getters
		// only describe the latest request.
		setStatusCode(0);
		exception_ = null;
		messages_ = null;

		try{
    		packet = serverRequest.execBypassSanityCheckCommand( cmdline, false);
		} catch(Exception e) {
			exception_ = e;
			packet = null;
			if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
				cmdAsString = Arrays.toString( cmdline);
				debugPrint("sendToServerBypassSanityChecks(): Unable to exec command:" + cmdAsString);
				debugPrint("  ERROR - " + e);
			}
		}
		if (packet != null && processOutput)
			packet.dataFromServer = getProcessedOutput(packet.dataFromServer);
		// The request goes back to the pool even when the command failed, because every exception
		// is caught above.
		pushServerRequest(serverRequest);
		return packet;
	}

	/**
	 * Sub class should call this method to send request to server.
	 * @param cmdlines lines of command to be sent.
	 * @param processOutput - if true, process the output with getProcessedOutput
	 * @return object that was returned by the data service
	 */
	protected ServerRequestPacket sendToServer( String[] cmdlines, boolean processOutput) {
		return sendToServer( cmdlines, processOutput, false);
	}

	protected ServerRequestPacket sendToServer( String[] cmdlines, boolean processOutput, boolean sendAsUtf8)
	{
		ServerRequestPacket packet = null;
	    String cmdAsString;
		ServerRequest serverRequest = popServerRequest();
				 
		setStatusCode(0);
		exception_ = null;
		messages_ = null;
		
		try{
			// A single command uses the single-string overload with character translation enabled;
			// several commands go through the array overload.
			if( cmdlines.length == 1) {
				// execute the single command
				packet = serverRequest.execCommand(cmdlines[0], true, false, sendAsUtf8);
			} else {
				packet = serverRequest.execCommand(cmdlines, true, sendAsUtf8);
			}
        } catch(Exception e) {
    		exception_ = e;
			packet = null;
			if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
    			cmdAsString = Arrays.toString(cmdlines);
    			debugPrint("sendToServer(): Unable to exec command:" + cmdAsString);
    			debugPrint("  ERROR - " + e);
    		}
    	}
		if (packet != null && processOutput)
			packet.dataFromServer = getProcessedOutput(packet.dataFromServer);

		pushServerRequest(serverRequest);
		return packet;
	}
	
	
	
	/**
	 * 
	 * @param userName
	 * @param hostName
	 * @param cmdline command lines to execute
	 * @param forkAndForget don't wait for results?
	 * @param processOutput
	 * @return
	 */
	protected ServerRequestPacket sendToServerBpcdExec( String userName, String hostName, String[] cmdline, boolean forkAndForget, boolean processOutput) {
		ServerRequestPacket packet = null;
		String cmdAsString;
		ServerRequest serverRequest = popServerRequest();

		setStatusCode(0);
		exception_ = null;
		messages_ = null;

		try {
			if( cmdline.length == 1) {
				packet = serverRequest.bpcdExecuteCommand( userName, hostName, cmdline[0], forkAndForget);
			} else {
				packet = serverRequest.bpcdExecuteCommands( userName, hostName, cmdline, forkAndForget);
			}
		} catch ( Exception e) {
			exception_ = e;
			packet = null;
			if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
				cmdAsString = Arrays.toString(cmdline);
				debugPrint("sendToServerBpcdExec(): Unable to exec command:" + cmdAsString);
				debugPrint("  ERROR - " + e);
			}
		}

		if (packet != null) {
			// Fork-and-forget calls don't wait for output, so nothing is processed for them.
			if ( processOutput && !forkAndForget) {
				packet.dataFromServer = getProcessedOutput(packet.dataFromServer);
			}
		}
		pushServerRequest(serverRequest);
		return packet;
	}

	/**
	 *
	 * @param userName
	 * @param hostName
	 * @param cmdlines command lines to execute
	 * @param forkAndForget don't wait for results?
	 * @param processOutput
	 * @return
	 */
	protected ServerRequestPacket sendToServerBpcdExecWithStat( String userName, String hostName, String[] cmdlines, boolean forkAndForget, boolean processOutput) {
		ServerRequestPacket packet = null;
		String cmdAsString;
		ServerRequest serverRequest = popServerRequest();

		setStatusCode(0);
		exception_ = null;
		messages_ = null;

		try {
			if( cmdlines.length == 1) {
				packet = serverRequest.bpcdExecuteCommandWithStat( userName, hostName, cmdlines[0], forkAndForget);
			} else {
				packet = serverRequest.bpcdExecuteCommandsWithStat( userName, hostName, cmdlines, forkAndForget);
			}
		} catch ( Exception e) {
			exception_ = e;
			packet = null;
			if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
				cmdAsString = Arrays.toString(cmdlines);
				debugPrint("sendToServerBpcdExecWithStat(): Unable to exec command:" + cmdAsString);
				debugPrint("  ERROR - " + e);
			}
		}

		if (packet != null) {
			if ( processOutput && !forkAndForget) {
				packet.dataFromServer = getProcessedOutput(packet.dataFromServer);
			}
		}
		pushServerRequest(serverRequest);
		return packet;
	}

	
	/**
	 * Sub class should call this method to send request to server.
	 * 
	 * @param cmdline line of command to be sent.
	 * @param processOutput - if true, process the output with getProcessedOutput, if false then don't.
	 * @param noCharTranslationRequired - if true, then don't do any character translation
	 * @return object that was returned by the data service
	 */
	protected ServerRequestPacket sendToServer( String cmdline, boolean processOutput, boolean noCharTranslationRequired) {
		return sendToServer(cmdline, processOutput, noCharTranslationRequired, false);
	}

	protected ServerRequestPacket sendToServer( String cmdline, boolean processOutput, boolean noCharTranslationRequired, boolean sendAsUtf8) {
		ServerRequestPacket packet = null;
		ServerRequest serverRequest = popServerRequest();

		setStatusCode(0);
		exception_ = null;
		messages_ = null;
   	 
		try{
			//execute the command to send to server
			packet = serverRequest.execCommand(cmdline, true, noCharTranslationRequired, sendAsUtf8);
		} catch(Exception e) {
			exception_ = e;
			packet = null;
			if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
				debugPrint("sendToServer(): Unable to exec command:" + cmdline);
				debugPrint("  ERROR - " + e);
			}
		}
		if (packet != null && processOutput)
			packet.dataFromServer = getProcessedOutput(packet.dataFromServer);

		pushServerRequest(serverRequest);
		return packet;
	}	
	
	/**
	 * Applications should call this method to send request to server.
	 */
	protected ServerPacket sendToServer (Command cmd, String serverName, boolean getOutput) {   
		// A null command returns null without taking a request from the pool or resetting the
		// status fields.
		if (cmd == null) return null;
		ServerRequest sr = popServerRequest();
		ServerPacket sp = null;
		sp = cmd.execCommand(sr, serverName, getOutput);
		pushServerRequest(sr);
		return sp;
	}	
	
	/**
	 *
	 * @param host
	 * @return
	 */
	protected ServerRequestPacket sendToServerVMQueryAll(
														 String host
														 ) {
		ServerRequestPacket packet = null;
		ServerRequest serverRequest = popServerRequest();

		setStatusCode(0);
		exception_ = null;
		messages_ = null;

		try{
			packet = serverRequest.vmQueryAll(host);
        } catch( Exception e) {
    		exception_ = e;
			packet = null;
			if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
     			debugPrint("sendToServer(): Unable to exec vmquery command:");
    			debugPrint("  ERROR - " + e);
    		}
    	}
		pushServerRequest(serverRequest);
		return packet;
	}
	
	protected ServerRequestPacket sendToServerVMQueryRobotNumber(String host, Integer robotNumber) {
		ServerRequestPacket packet = null;
		ServerRequest serverRequest = popServerRequest();

		setStatusCode(0);
		exception_ = null;
		messages_ = null;

		try{
			// A null robotNumber is sent as the text "null".
			packet = serverRequest.vmQueryRobotNumber(host, ""+robotNumber);
        } catch( Exception e) {
    		exception_ = e;
			packet = null;
			if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
     			debugPrint("sendToServer(): Unable to exec vmquery command:");
    			debugPrint("  ERROR - " + e);
    		}
    	}
		pushServerRequest(serverRequest);
		return packet;
	}

	protected ServerRequestPacket sendToServerVMQueryRobotType(
			String host, String robotType) {
		ServerRequestPacket packet = null;
		ServerRequest serverRequest = popServerRequest();

		setStatusCode(0);
		exception_ = null;
		messages_ = null;

		try {
			packet = serverRequest.vmQueryRobotType(host, robotType);
		} catch (Exception e) {
			exception_ = e;
			packet = null;
			if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
				debugPrint("sendToServer(): Unable to exec vmquery command:");
				debugPrint("  ERROR - " + e);
			}
		}
		pushServerRequest(serverRequest);
		return packet;
	}

	 /**
	  * Get MasterServerInfo object from the MasterServerAgent.  This assumes the
	  * MasterServerAgent was created.
	  *
	  * @param refresh If this argument is true, then the agent will go
	  * back to the master server to update the information.  Any PortalException
	  * is not passed to the caller; null is returned instead.
	  *
	  * @return A masterServerInfo object, or null
	  */
	public MasterServerInfo getMasterServerInfo(boolean refresh) {
		return getMasterServerInfo(refresh, (BitSet)null);
	}
	
	 /**
	  * Get MasterServerInfo object from the MasterServerAgent.  This assumes the
	  * MasterServerAgent was created.
	  *
	  * @param refresh If this argument is true, then the agent will go
	  * back to the master server to update the information.  Any PortalException
	  * is not passed to the caller; null is returned instead.
	  *
	  * @param dataTypes A BitSet of the data types wanted (optional)
	  * @return A masterServerInfo object, or null
	  */
	public MasterServerInfo getMasterServerInfo(boolean refresh, BitSet dataTypes) {
		// If the MasterServerAgent was not created, there is nothing to ask.
		// createMasterServerAgent() should have been called first.
		if (masterServerAgent_ == null) {
			return null;
		}

		MasterServerInfo masterServerInfo = null;

		try {
			masterServerInfo = masterServerAgent_.getMasterServerInfoObject(refresh, dataTypes);
		} catch (PortalException p) {
			// Just leave the masterServerInfo object as null
		}
		return masterServerInfo;
	}
	

	/**
	 * Returns the name of the first server any Agent was created for
	 * (the login server).
	 */
	public String getLoginServerName() {
		return loginServerName_;
	}
	
	/**
	 * Processes the output from scripted commands, which use the ###EnD
	 * separator between pieces of output.
	 *
	 * NOTE:  The output is sorted TO KEEP THE SECTIONS IN ORDER.
	 *
	 * Input array may be null. If null then null is returned.  Empty lines
	 * are skipped, lines are joined into sections, duplicate sections are
	 * dropped.  If there are no non-empty sections, null is returned.
	 * @param dataFromServer Array lines of strings.
	 * @return Array of strings.
	 */
    private String[] getProcessedOutput(String[] dataFromServer) {
		// Storage for the output after processing and de-duping
		Hashtable tmp = new Hashtable(10);
		Vector sections = new Vector(20);
		String section = "";  // used for constructing the output
		
		// Don't process anything if there isn't anything there
		if (dataFromServer == null) {
			return null;
		}
		
		int i;
		for (i = 0; i < dataFromServer.length; i++) {
			String line = dataFromServer[i];
			debugPrint("getProcessedOutput(): IN line #" + i + "  " + line);
			// Ignore empty lines here
			if (line == null || line.trim().length() < 1) {
				continue;
			}
			
			// end of section, start a new one
			if (line.equals("###EnD")) {
				if (0 < section.trim().length()) {
					// Remember the section; the Hashtable drops duplicates
					// and the sort prefix keeps the original order
					sections.addElement(section);
					// Hashtable keys drop repeated sections. A repeat replaces the earlier value,
					// so that section sorts at the position of its last "###EnD", not its first.
					// The prefix comes from the separator's line index, so different sections
					// never share a prefix.
					tmp.put(section, getSortPrefix(i) + section);
				}
				section = "";  // reset this for the next section
				continue;
			}
			
			// Keep adding to the same section:  don't worry about indenting
			section += (       // ternary operator here !
						(section.trim().length() < 1)
							? ""
							: "\n"
					   )
					   +  line;
		}
		// Take care of the last section if it isn't empty
		if (section != null && 0 < section.trim().length()) {
			// Here i equals dataFromServer.length, which is larger than every separator index, so
			// a trailing section without "###EnD" always sorts last.
			tmp.put(section, getSortPrefix(i) + section);
		}
		// No non-empty sections gives null, not an empty array. Callers must treat both null input
		// and blank output this way.
		if (tmp.size() < 1) return null;

		// Add elements to the vector in a SORTED order (of the sortPrefix)
		// so we can reassemble them in the same order we got them from
		// the master server.
		Vector sortedVector = new Vector(tmp.size());
      	Enumeration enm = tmp.elements();
		while (enm.hasMoreElements()) {
			String line = (String)enm.nextElement();
			// Ordering depends on the whole string, so the fixed-width prefix decides the order of
			// the sections.
			VectorSorter.addSortedElement(sortedVector, line, true);
		}

		String[] output = new String[sortedVector.size()];
		sortedVector.copyInto(output);

		for (i = 0; i < output.length; ++i) {
			// Removes exactly the SORT_PREFIX_LENGTH characters added by getSortPrefix. The two
			// must stay in step.
			output[i] = stripSortPrefix(output[i]);
			debugPrint("getProcessedOutput(): OUT line #" + i + " " + output[i]);
		}

		return output;
	}
	
    /**
     * Zero-pads the index to a fixed width so string order matches numeric order. For example, i =
     * 42 gives "000000000000042#", and the last 10 characters are "000000042#". Only indexes up to
     * nine digits keep their order, because longer ones lose leading digits.
     */
    private String getSortPrefix(int i) {
		// Pad the number with zeroes in front and end it with '#',
		// then keep the last SORT_PREFIX_LENGTH characters.
		final String s = "0000000000000" + Integer.toString(i) + "#";
		int index = s.length() - SORT_PREFIX_LENGTH;
        return s.substring(index);
	}
	
	/**
	 * Returns null for null input. A string shorter than the prefix is returned unchanged instead
	 * of throwing.
	 */
	private String stripSortPrefix(String s) {
		if (s == null) {
			return null;  // continuing makes no sense
		}
		try {
			return s.substring(SORT_PREFIX_LENGTH);
		} catch (Exception e) {
			return s;  // this should never be needed, but just in case...
		}
	}
	

	/**
	 * Prints an error message at level 4.
	 */
	protected void errorPrint (String msg) {
		Debug.println(4, (debugHeader_+msg), true);
	}
	
	/**
	 * debugPrint() with default level.
	 */
	protected void debugPrint (String msg) {
		// Level 8 is the same as DEFAULT_DEBUG_LEVEL, so per-line output tracing shows at the
		// level the send methods check.
		Debug.println(8, (debugHeader_+msg), true);
	}
	
	/**
	 * debugPrint() with specified level.
	 */
	protected void debugPrint (int level, String msg) {
		Debug.println(level, (debugHeader_+msg), true);
	}
	
	/**
	 * getLocale()
	 */
	protected String getLocale() {
		return ServerRequestPacket.getLocaleSentToBpjava();
	}
	
	
}
