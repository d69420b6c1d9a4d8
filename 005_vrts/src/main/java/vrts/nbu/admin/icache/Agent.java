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

/**
 * class name   Agent
 *
 * description  The <I>Agent</I> class defines common infrastructure for
 * all consumers of VM and NB services.  It provides convenience
 * methods to push and pull <CODE>ServerRequest</CODE>
 * instances from the <CODE>ServerRequestPool</CODE> and to execute
 * commands against the NB appServer.
 *
 *
 * @see     vrts.shared.server.ServerRequest
 * @see     vrts.shared.server.ServerRequestPool
 * @see	    vrts.nbu.admin.icache.misc.MasterServerAgent
 */
public abstract class Agent implements VMConstants,
                                       FrameworkConstants,
                                       AgentIntf {
	
    /**
     * Default debug level used to identify print messages
     */
    protected static final int DEFAULT_DEBUG_LEVEL = 8;

    /**
     * String used in debug messages to identify the Agent
     */
    protected String debugHeader_ = "ICACHE.Agent-> ";

    /**
     * MasterServerAgent reference.
     * May be <CODE>null</CODE>
     *
     * @see vrts.nbu.admin.icache.misc.MasterServerAgent
     */
    private MasterServerAgent masterServerAgent_ = null;

    /**
     * ServerRequest currently in use.
     *
     */
    private ServerRequest currentThread_;

    /**
     * The server name of the first Agent created
     */
    protected static String loginServerName_ = null;
    /**
     * The installation path of cyvira
     */
    protected static String NBVM_HOME     = "/usr/openv/";


    /**
     * Internal command path reference.
     */
    private static String NBVM_ADMINCMD_PATH = "/usr/openv/volmgr/bin/";
    /**
     * Built-in locations, used when ServerRequestPool supplies none and always used by the bpcd
     * exec path getters.
     */
    private static String NB_BIN_PATH        = "/usr/openv/cyvira/bin/";
    private static String NB_AT_BIN_PATH     = "/usr/openv/cyvira/bin/private/";
    private static String NB_ADMINCMD_PATH   = "/usr/openv/cyvira/bin/admincmd/";
    private static String NB_PDDE_PATH       = "/usr/openv/pdde/pdconfigure/";

    /**
     * Shared by getSortPrefix and stripSortPrefix. The two must agree, or stripped output keeps or
     * loses characters.
     */
    private int SORT_PREFIX_LENGTH = 10;

    /**
     * Reset to 0 at the start of every sendToServer-style call, so it reflects only the latest
     * call.
     */
    public int  statusCode_ = 0;
    protected Exception exception_ = null;
    protected String[] messages_ = null;

    /**
     * <CODE>ServerRequestPool</CODE> reference.
     *
     * @see vrts.shared.server.ServerRequestPool
     */
    ServerRequestPool serverRequestPool = null;

    private Subject subject_ = null;

    protected String serverName_ = null;

    /**
     * Creates a new <CODE>Agent</CODE> instance.
     *
     * @param subject is the authenticated subject.
     * @param serverName is the CyviRa master server name.
     */
    protected Agent(Subject subject, String serverName) {

        // loginServerName_ is static. Only the first Agent sets it, and later Agents for other
        // servers leave it unchanged.
        subject_      = subject;
        serverName_   = serverName;

        if (loginServerName_ == null) {
            loginServerName_ = serverName;
        }

        // Every Agent draws its requests from the same pool instance.
        serverRequestPool = ServerRequestPool.getInstance();

    }


    /**
     * Method returns the subject passed to the Agent constructor.
     *
     * @return Subject
     */
    protected Subject getSubject() {

        return subject_;

    } // getSubject


    /**
     * Method returns the server name.
     *
     * @return String
     */
    protected String getServerName() {

        return serverName_;

    } //getServerName


    /**
     * Method returns the exception returned from NB.
     *
     * @return Exception
     */
    protected Exception getException() {

        return exception_;

    } //getException() : Exception


    /**
     * Method returns the messages returned from NB.
     *
     * @return String[]
     */
    protected String[] getMessages() {

        return messages_;

    } //getMessages() : String[]


    /**
     * Method returns the status code.
     *
     * @return int
     */

    protected int getStatusCode() {

        return statusCode_;

    } //getStatusCode


    /**
     * Method sets the exception for future retrieval.
     *
     */
    protected void setException(Exception _excep) {

        exception_ = _excep;

    } //setException


    /**
     * Method sets the error messages for future retrieval.
     *
     */
    protected void setMessages(String[] _msg) {

        messages_ = _msg;

    } //setMessages


    /**
     * Method sets the status code for future retrieval.
     *
     * @param _stat the status code
     */
    protected void setStatusCode(int _stat) {

        statusCode_ = _stat;

    } //setStatusCode


    /**
     * Method returns the location of the NB appServer's bin path
     * (fully-qualified).
     *
     * @return String
     */
    protected String getNbBinPath() {

        // A path supplied by the pool wins. The constant is only a fallback.
        String nbAdminCmdPath = ServerRequestPool.getNbBinPath();
        if (nbAdminCmdPath != null) {
	    return nbAdminCmdPath;
        } else {
            return NB_BIN_PATH;
        }

    }


    /**
     * Method returns the location of the NB appServer's admincmd path
     * (fully-qualified).
     *
     * @return String
     */
    protected String getNbAdminCmdPath() {

        String nbAdminCmdPath = ServerRequestPool.getNbAdminCmdPath();
        if (nbAdminCmdPath != null) {
	    return nbAdminCmdPath;
        } else {
            return NB_ADMINCMD_PATH;
        }

    }


    /**
     * Method returns the location of the NB appServer's volmgr admin
     * cmd path (fully-qualified).
     *
     * @return String
     */
    protected String getNbVmAdminCmdPath() {

        String nbVmAdminCmdPath = ServerRequestPool.getNbVmAdminCmdPath();
        if (nbVmAdminCmdPath != null) {
	    return nbVmAdminCmdPath;
        } else {
            return NBVM_ADMINCMD_PATH;
        }

    }


    /**
     * Method returns the default bin path for bpcd exec commands.
     *
     * @return String
     */
    protected String getNbBinPathForBpcdExecCmd() {

        // Unlike getNbBinPath, this ignores the pool and always returns the built-in path.
        return NB_BIN_PATH;

    }


    /**
     * Method returns the default private bin path for bpcd exec commands.
     *
     * @return String
     */
    protected String getNbAtBinPathForBpcdExecCmd() {

        return NB_AT_BIN_PATH;

    }


    /**
     * Method returns the default pdconfigure path for bpcd exec commands.
     *
     * @return String
     */
    protected String getNbPDDEPathForBpcdExecCmd() {

        return NB_PDDE_PATH;

    }


    /**
     * Method returns the default admincmd path for bpcd exec commands.
     *
     * @return String
     */
    protected String getNbAdminCmdPathForBpcdExecCmd() {

        return NB_ADMINCMD_PATH;

    }


    /**
     * Method returns the default volmgr bin path for bpcd exec commands.
     *
     * @return String
     */
    protected String getNbVmAdminCmdPathForBpcdExecCmd() {

        return NBVM_ADMINCMD_PATH;

    }


    /**
     * Method returns a boolean indicating whether the master server is PC.
     *
     * @return boolean
     */
    protected boolean isPC() {
        return ServerRequestPool.isPC();
    }

    /**
     * Method stops the current server request and reconnects the
     * MasterServerAgent.
     */

    public void reconnect() {

        // The in-flight request is stopped before the master server agent reconnects. Afterwards
        // currentThread_ is null, so a later push does not refer to the stopped request.
        if (currentThread_ != null) {
            currentThread_.StopServerIntf();
            currentThread_ = null;
        }

        if (masterServerAgent_ != null) {
            masterServerAgent_.reconnect();
        }
        
    }


    /**
     * Method returns a ServerRequest from the ServerRequestPool.
     *
     * @return      ServerRequest
     *
     */
    protected ServerRequest getServerRequest() {

        return popServerRequest();

    }


    /**
     * Method pops a ServerRequest from the
     * ServerRequestPool.
     *
     * @return      ServerRequest
     *
     */
    private ServerRequest popServerRequest() {

        ServerRequest servReq = null;

        try {
            // If the pool throws, the trace is printed and null is returned.
            servReq = serverRequestPool.popServerRequest(getSubject());
        } catch (ServerException se) {
            se.printStackTrace();
        }
        // Tracked so reconnect() can stop the request that is currently running.
        currentThread_ = servReq;
        return servReq;

    } // popServerRequest()


    /**
     * Method pushes a ServerRequest back into the ServerRequestPool
     * after the end of an execution thread.
     *
     * @param servReq a ServerRequest instance.
     *
     */
    protected void pushServerRequest(ServerRequest servReq) {
        // Cleared even when servReq is null, so reconnect() never stops a request that has been
        // handed back.
        currentThread_ = null;

        if (servReq == null) {
            return;
        }

        serverRequestPool.pushServerRequest(servReq);

    } // pushServerRequest()


    /**
     * Method returns the MasterServer name.
     *
     * @return String
     */
    public String getMasterServerName() {

	return serverName_;

    } //getMasterServerName


    /**
     * Creates the MasterServerAgent for this Agent's subject and server.
     *
     */
    public void createMasterServerAgent() {

        // Until this is called, getMasterServerInfo returns null.
        masterServerAgent_ = new MasterServerAgent(subject_, serverName_);

    }

    /**
     * Method sends a String command to the ServerRequest class for
     * execution.
     *
     * @param cmd contains the String command to be executed.
     *
     * @return Output from the command as a String array.
     *
     */
    protected ServerRequestPacket sendToServer(String cmd) {
        return sendToServer(cmd, false);
    } //sendToServer

    /**
     * Method sends a String command to the ServerRequest class for
     * execution.
     *
     * @param cmd contains the String command to be executed.
     * @param processOutput if true the output will be processed
     *
     * @return Output from the command as a String array.
     *
     */
    protected ServerRequestPacket sendToServer(String cmd,
                                               boolean processOutput) {

        String[] cmds = new String[1];
        cmds[0] = cmd;

        return sendToServer(cmds, processOutput);

    } //sendToServer


    /**
     * Method sends a String command to the ServerRequest class for
     * execution.
     *
     * @param userName contains the user name to forward to bpcd.
     * @param cmd contains the String command to be executed.
     * @param processOutput if true the output will be processed
     *
     * @return Output from the command as a String array.
     *
     */
    protected ServerRequestPacket sendToServerBpcdExec(String userName,
                                                       String hostName,
                                                       String cmd,
                                                       boolean forkAndForget,
                                                       boolean processOutput) {

        String[] cmds = new String[1];
        cmds[0] = cmd;

        return sendToServerBpcdExec(userName, hostName, cmds, forkAndForget,  processOutput);

    } //sendToServerBpcdExec


    /**
     * Method sends a String [] command to the ServerRequest class for
     * execution.
     *
     * @param cmds contains the String [] command to be executed.
     *
     * @return Output from the command as a String array.
     *
     */
    protected ServerRequestPacket sendToServerBypassSanityChecks(String[] cmds) {
        return sendToServerBypassSanityChecks(cmds, false);
    } //sendToServerBypassSanityChecks

    /**
     * Method sends a String command to the ServerRequest class for
     * execution.
     *
     * @param userName contains the user name to forward to bpcd.
     * @param cmd contains the String command to be executed.
     * @param processOutput if true the output will be processed
     *
     * @return Output from the command as a String array.
     *
     */
    protected ServerRequestPacket sendToServerBpcdExecWithStat(String userName,
                                                       String hostName,
                                                       String cmd,
                                                       boolean forkAndForget,
                                                       boolean processOutput) {

        String[] cmds = new String[1];
        cmds[0] = cmd;

        return sendToServerBpcdExecWithStat(userName, hostName, cmds, forkAndForget,  processOutput);

    } //sendToServerBpcdExecWithStat


    /**
     * Method sends a String [] command to the ServerRequest class for
     * execution.
     *
     * @param cmds contains the String [] command to be executed.
     *
     * @return Output from the command as a String array.
     *
     */
    protected ServerRequestPacket sendToServer(String[] cmds) {
        return sendToServer(cmds, false);
    } //sendToServer


    /**
     * Method sends a String [] command to the ServerRequest class for
     * execution.
     *
     * @param cmds contains the String [] command to be executed.
     *
     * @return Output from the command as a String array.
     *
     */
    protected ServerRequestPacket sendToServerBypassSanityChecks(String[] cmds, boolean processOutput) {

        // Every command method follows the same order: take a request, clear status, exception and
        // messages, execute, record any exception, optionally post-process, then return the
        // request to the pool.
        ServerRequest servReq = popServerRequest();
        ServerRequestPacket packet = null;

        // Init the status code so subsequent calls can be tested via
        // getStatusCode()
        setStatusCode(0);
        // Cleared so that getException() and getMessages() describe only this call.
        exception_ = null;
        messages_ = null;

        try {

            // Any exception is caught, so the request is always pushed back below.
            packet = servReq.execBypassSanityCheckCommand(cmds);

        } catch (Exception e) {

            exception_ = e;
            packet = null;

            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {

                debugPrint("sendToServerBypassSanityChecks(): Unable to exec command:"
                           + Arrays.toString(cmds));
                debugPrint("  ERROR - " + e);

            }
        }

        // Output is post-processed only when the call produced a packet and the caller asked for
        // it.
        if (packet != null && processOutput) {
            packet.dataFromServer = getProcessedOutput(packet.dataFromServer);
        }

        pushServerRequest(servReq);

        return packet;

    } // sendToServerBypassSanityChecks


    /**
     * Method sends a String [] command to the ServerRequest class for
     * execution.
     *
     * @param cmds contains the String [] command to be executed.
     *
     * @return Output from the command as a String array.
     *
     */
    protected ServerRequestPacket sendToServer(String[] cmds,
                                               boolean processOutput) {

        ServerRequest servReq = popServerRequest();
        ServerRequestPacket packet = null;

        // Init the status code so subsequent calls can be tested via
        // getStatusCode()
        setStatusCode(0);
        exception_ = null;
        messages_ = null;

        try {
            // A single command uses the single-string overload, and several commands use the array
            // form.
            if (cmds.length == 1) {
                packet = servReq.execCommand(cmds[0], true);
            } else
                packet = servReq.execCommand(cmds, true);
        } catch (Exception e) {
            exception_ = e;
            packet = null;
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("sendToServer(): Unable to exec command:"
                                            + Arrays.toString(cmds));
                debugPrint("  ERROR - " + e);
            }
        }
        if (packet != null && processOutput) {
            packet.dataFromServer = getProcessedOutput(packet.dataFromServer);
        }

        pushServerRequest(servReq);

        return packet;

    } // sendToServer


    /**
     * Method sends a String [] command to the ServerRequest class for
     * execution.
     *
     * @param cmds contains the String [] command to be executed.
     *
     * @return Output from the command as a String array.
     *
     */
    protected ServerRequestPacket sendToServerBpcdExec(String userName,
                                                       String hostName,
                                                       String[] cmds,
                                                       boolean forkAndForget,
                                                       boolean processOutput) {

        ServerRequest servReq = popServerRequest();
        ServerRequestPacket packet = null;

        // Init the status code so subsequent calls can be tested via
        // getStatusCode()
        setStatusCode(0);
        exception_ = null;
        messages_ = null;

        try {
            if (cmds.length == 1) {
                packet = servReq.bpcdExecuteCommand(userName, hostName, cmds[0], forkAndForget);
            } else
                packet = servReq.bpcdExecuteCommands(userName, hostName, cmds, forkAndForget);
        } catch (Exception e) {
            exception_ = e;
            packet = null;
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("sendToServerBpcdExec(): Unable to exec command:"
                                            + Arrays.toString(cmds));
                debugPrint("  ERROR - " + e);
            }
        }
        if (packet != null && processOutput) {
            // Fork-and-forget output is never post-processed, even when processOutput is true.
            if (!forkAndForget)
                packet.dataFromServer = getProcessedOutput(packet.dataFromServer);
        }

        pushServerRequest(servReq);

        return packet;

    } // sendToServerBpcdExec


    /**
     * Method sends a String [] command to the ServerRequest class for
     * execution.
     *
     * @param cmds contains the String [] command to be executed.
     *
     * @return Output from the command as a String array.
     *
     */
    protected ServerRequestPacket sendToServerBpcdExecWithStat(String userName,
                                                       String hostName,
                                                       String[] cmds,
                                                       boolean forkAndForget,
                                                       boolean processOutput) {

        ServerRequest servReq = popServerRequest();
        ServerRequestPacket packet = null;

        // Init the status code so subsequent calls can be tested via
        // getStatusCode()
        setStatusCode(0);
        exception_ = null;
        messages_ = null;

        try {
            if (cmds.length == 1) {
                packet = servReq.bpcdExecuteCommandWithStat(userName, hostName, cmds[0], forkAndForget);
            } else
                packet = servReq.bpcdExecuteCommandsWithStat(userName, hostName, cmds, forkAndForget);
        } catch (Exception e) {
            exception_ = e;
            packet = null;
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("sendToServerBpcdExecWithStat(): Unable to exec command:"
                                            + Arrays.toString(cmds));
                debugPrint("  ERROR - " + e);
            }
        }
        if (packet != null && processOutput) {
            if (!forkAndForget)
                packet.dataFromServer = getProcessedOutput(packet.dataFromServer);
        }

        pushServerRequest(servReq);

        return packet;

    } // sendToServerBpcdExecWithStat


    /**
     * Method sends a String command to the ServerRequest class for
     * execution.
     *
     * @param cmd contains the String command to be executed.
     * @param processOutput if true the output will be processed
     * @param noCharTranslationRequired if true, the command input and output translation will not happen.
     *
     * @return Output from the command as a String array.
     *
     */
    protected ServerRequestPacket sendToServer(String cmd,
                                               boolean processOutput,
                                               boolean noCharTranslationRequired) {

        ServerRequest servReq = popServerRequest();
        ServerRequestPacket packet = null;

        // Init the status code so subsequent calls can be tested via
        // getStatusCode()
        setStatusCode(0);
        exception_ = null;
        messages_ = null;

        try {
            packet = servReq.execCommand(cmd, true, noCharTranslationRequired);
        } catch (Exception e) {
            exception_ = e;
            packet = null;
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("sendToServer(): Unable to exec command:"
                                            + cmd);
                debugPrint("  ERROR - " + e);
            }
        }

        if (packet != null && processOutput) {
            packet.dataFromServer = getProcessedOutput(packet.dataFromServer);
        }

        pushServerRequest(servReq);

        return packet;

    } //sendToServer


    /**
     * Method sends a Command to the ServerRequest class for
     * execution.
     *
     * @param cmd contains the Command to be executed.
     *
     * @return Output from the command.
     *
     */
    protected ServerPacket sendToServer(Command cmd,
                                        String serverName,
                                        boolean needResult) {

        // A null command returns null without taking a request from the pool.
        if ( cmd == null ) {
            return null;
        }

        ServerRequest servReq = popServerRequest();
        ServerPacket packet = null;

        // No exception handling here, and status, exception and messages are not reset by this
        // overload.
        packet = cmd.execCommand(servReq, serverName, needResult);

        pushServerRequest(servReq);

        return packet;

    } //sendToServer


    protected ServerRequestPacket sendToServerVMQueryAll(String mediaServer) {
        ServerRequest servReq = popServerRequest();
        ServerRequestPacket packet = null;

        // Init the status code so subsequent calls can be tested via
        // getStatusCode()
        setStatusCode(0);
        exception_ = null;
        messages_ = null;
        try {
            packet = servReq.vmQueryAll(mediaServer);
	} catch (Exception e) {
	    exception_ = e;
	    packet = null;
	    if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("sendToServer(): Unable to exec vmquery command:");
		debugPrint("  ERROR - " + e);
	    }
	}
	pushServerRequest(servReq);
        return packet;

    } //sendToServer


    protected ServerRequestPacket sendToServerVMQueryRobotNumber(String mediaServer,
								 Integer robotNumber) {
        ServerRequest servReq = popServerRequest();
        ServerRequestPacket packet = null;

        // Init the status code so subsequent calls can be tested via
        // getStatusCode()
        setStatusCode(0);
        exception_ = null;
        messages_ = null;
        try {
            // The number is sent as text. A null robotNumber becomes "null".
            packet = servReq.vmQueryRobotNumber(mediaServer, robotNumber+"");
	} catch (Exception e) {
	    exception_ = e;
	    packet = null;
	    if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("sendToServer(): Unable to exec vmquery command:");
		debugPrint("  ERROR - " + e);
	    }
	}
	pushServerRequest(servReq);
        return packet;

    } //sendToServer




    protected ServerRequestPacket sendToServerVMQueryRobotType(String mediaServer,
							       String robotType) {

        ServerRequest servReq = popServerRequest();
        ServerRequestPacket packet = null;

        // Init the status code so subsequent calls can be tested via
        // getStatusCode()
        setStatusCode(0);
        exception_ = null;
        messages_ = null;
        try {
            packet = servReq.vmQueryRobotType(mediaServer, robotType);
	} catch (Exception e) {
	    exception_ = e;
	    packet = null;
	    if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("sendToServer(): Unable to exec vmquery command:");
		debugPrint("  ERROR - " + e);
	    }
	}
	pushServerRequest(servReq);
        return packet;

    } //sendToServer



    /**
     * Method returns the MasterServerInfo object by calling the
     * MasterServerAgent's getMasterServerInfoObject() method.
     *
     * @param refresh if true, then retrieve the MasterServerInfo
     * from NB.
     * @return MasterServerInfo
     *
     * @see vrts.nbu.admin.icache.misc.MasterServerAgent
     */
    public MasterServerInfo getMasterServerInfo(boolean refresh) {

        return getMasterServerInfo(refresh, (BitSet)null);

    } // getMasterServerInfo(boolean)


    /**
     * Method returns a MasterServerInfo reference.
     *
     * @param refresh is a boolean.
     * @param dataTypes is a BitSet
     * @return  MasterServerInfo
     */
    public MasterServerInfo getMasterServerInfo(boolean refresh,
                                                BitSet dataTypes) {

        // Null until createMasterServerAgent() has been called.
        if (masterServerAgent_ == null) {
            return null;
        }

        MasterServerInfo masterServerInfo = null;
        try {
            // A PortalException is swallowed, and the method then returns null.
            masterServerInfo =
                        masterServerAgent_.
                            getMasterServerInfoObject(refresh, dataTypes);
        } catch (PortalException pE) {
        }

        return masterServerInfo;

    } // getMasterServerInfo(boolean, BitSet)

     public String getLoginServerName() {

        return loginServerName_;

    } //getLoginServerName


    /**
     * Method sorts and generalizes multiple BP command output bundling
     * multi-line outputs for display.
     *
     * @param dataFromServer contains the ServerRequestPacket's output
     * lines from the ServerRequest.
     *
     * @return String array containing the output from the BP command.
     *
     */
    private String[] getProcessedOutput(String[] dataFromServer) {

        // Groups the lines into sections that end with a "###EnD" line, then returns the sections
        // in input order. Example: ["a","b","###EnD","c"] gives ["a\nb","c"].
        Hashtable tmp = new Hashtable(10);
        Vector sections = new Vector(20);
        String section = "";
        int i = 0;
        if (dataFromServer == null)
            return null;
        for (i = 0; i < dataFromServer.length; i++) {
            String ln = null;
            ln = dataFromServer[i];
            debugPrint("getProcessedOutput(): IN line #" +
                        i +
                        "  " +
                        ln);

            // Null and blank lines never become part of a section.
            if (ln == null) {
                continue;
            }
            if (ln.trim().length() < 1) {
                continue;
            }

            if (ln.equals("###EnD")) {

                if (0 < section.trim().length()) {
                    sections.addElement(section);
                    // Keyed by section text, so a repeated identical section appears once, at its
                    // last position.
                    tmp.put(section, getSortPrefix(i) + section);
                }
                section = "";
            } else {
                // Lines within a section are joined with "\n", with no leading newline before the
                // first line.
                section += ((section.trim().length() < 1) ? "" : "\n") + ln;
            }
        }
        // A final section without a closing marker is kept. Its index is dataFromServer.length.
        if (section != null && 0 < section.trim().length()) {

            tmp.put(section, getSortPrefix(i) + section);
        }

        // Input made only of blank lines or markers yields null rather than an empty array.
        if (tmp.size() < 1) {
            return null;
        }

        // Now let's sorts the output
        Vector sortedVector = new Vector(tmp.size());
        // The Hashtable returns values in no defined order. Sorting on the zero-padded prefix
        // restores input order.
        Enumeration enm = tmp.elements();
        while (enm.hasMoreElements()) {
            String s = (String) enm.nextElement();
            VectorSorter.addSortedElement(sortedVector, s, true);
        }

        String[] output = new String[sortedVector.size()];
        sortedVector.copyInto(output);
        for (i = 0; i < output.length; i++) {
            // Removes the prefix, leaving the original section text.
            output[i] = stripSortPrefix(output[i]);

            debugPrint("getProcessedOutput(): OUT line #"+i+" "+output[i]);
        }
	return output;

    } //getProcessedOutput


    /**
     * Method returns a String prefix of length 10 made of the
     * zero-padded line index followed by '#'.
     *
     * @return String prefix.
     */
    private String getSortPrefix(int i) {

        // The last 10 characters are the index padded to 9 digits plus '#'. For example, 42 gives
        // "000000042#". Equal width is what makes string order match numeric order.
        String s = "0000000000000" + Integer.toString(i) + "#";
        int index = s.length() - SORT_PREFIX_LENGTH;
        return s.substring(index);

    } //getSortPrefix


    /**
     * Method returns a String containing the ServerRequestPacket's
     * output line with the 10-character sort prefix removed.
     *
     * @return String sorted output line from a BP command.
     */
    private String stripSortPrefix(String s) {

        if (s == null) {
            return null;
        }
        try {

            // Strings shorter than the prefix make substring throw. They are then returned
            // unchanged.
            return s.substring(SORT_PREFIX_LENGTH);

        } catch (Exception e) {

            return s;

        }
    } //stripSortPrefix


    /**
     * Method prints error messages to the console.
     *
     * @param msg is a String.
     */
    protected void errorPrint(String msg) {

        // Errors are printed at level 4, whatever the default level is.
        Debug.println(4, debugHeader_+msg, true);

    } //errorPrint


    /**
     * Method prints debug messages to the console.
     *
     * @param msg is a String
     */
    protected void debugPrint(String msg) {

        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_+msg, true);

    } //debugPrint


    /**
     * Method prints debug messages to the console at the designated
     * integer level.
     *
     * @param level is an integer level of debugging for this message
     * @param msg is a String debug message to be printed.
     *
     * @see vrts.shared.utilities.Debug
     */
    protected void debugPrint(int level, String msg) {

        Debug.println(level, debugHeader_+msg, true);

    } //debugPrint

    protected String getLocale() {
        return ServerRequestPacket.getLocaleSentToBpjava();
    }

} //Agent
