/*
 * Obtains a host's global attributes by asking a lazily created RawNBAttributesAgent for raw
 * command output and parsing its GLOBALS line into a GlobalAttrInfo. A failed raw fetch passes its
 * status, exception and messages through with no objects. A successful one goes through
 * getServerPacket, which turns a parse failure into status -1 with an error message. reconnect
 * forwards to the raw agent only once that agent exists.
 */
package vrts.nbu.admin.icache.misc;

import java.io.IOException;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ParameterList;
import vrts.shared.utilities.SharedUtil;

/**
* Class for communicating with CyviRa master server
* to get the Global Attributes configuration for the server.
*/

public class GlobalAttributesAgent extends Agent implements LocalizedConstants {

	/**
	 * Created on the first getGlobalAttributes call and reused afterwards; reconnect does nothing
	 * while it is null.
	 */
	private RawNBAttributesAgent rawNBAttributesAgent_ = null;

	/**
	* Constructor.
	*
	* @param subject the subject
	* @param serverName the server name
	*
	*/
	public GlobalAttributesAgent(Subject subject, String serverName) {

		super(subject, serverName);
		debugHeader_ = "ICACHE.GlobalAttributesAgent-> ";
	}

	/**
	 * Return the global attributes values and configuration using the bpplvalid command
	 * @return ServerPacket
	 * @param serverName the server name
	 */
	public ServerPacket getGlobalAttributes(String serverName) {
		Debug.doDebug(8);
		ServerPacket serverPacket = null;

		// Only the creation is locked, so concurrent first callers still end up sharing one raw
		// agent; the fetch itself runs outside the lock.
		synchronized(this) {
			if (rawNBAttributesAgent_ == null) {
				rawNBAttributesAgent_ = new RawNBAttributesAgent(getSubject(), getServerName());
			}
		}
		serverPacket = rawNBAttributesAgent_.getRawNBAttributes(serverName);

		int statusCode = serverPacket.getStatusCode();
		if (statusCode == 0) {
			// On success the objects must be the raw output lines as a String array, or this cast
			// throws ClassCastException.
			String [] rawOutput = (String[]) serverPacket.getObjects();
			serverPacket = getServerPacket(serverName, rawOutput);
		} else {
			serverPacket = new ServerPacket(serverPacket.getStatusCode(), serverPacket.getException(), serverPacket.getMessages(), (Object[])null);
		}

		return serverPacket;
	}
	/**
	 * Reconnect to the CyviRa master server.
	 */
	@Override
	public synchronized void reconnect() {
		if (rawNBAttributesAgent_ != null) {
			rawNBAttributesAgent_.reconnect();
		}
	}

	private ServerPacket getServerPacket(String serverName, String [] stringOutput) {
		int statusCode = 0;
		Exception exception = null;
		String errorMsg = null;
		ServerPacket serverPacket = null;
		GlobalAttrInfo [] globals = null;
		try {
			if (Debug.doDebug(8)) {
				debugPrint("getServerPacket(String[]): processing string output");
			}
			// On success the packet still carries one message slot, which holds null, giving
			// messages {null}.
			globals = new GlobalAttrInfo [] {getGlobals(serverName, stringOutput)};
		} catch (Exception x) {

			exception = x;
			errorMsg = x.getMessage();
			// A command-output error keeps its own message formatted with the server name and ends
			// with status -1; any other exception gets a fixed message and prints its stack trace
			// to the debug output.
			if (x instanceof NBUCommandOutputException) {

				if (SharedUtil.isBlank(errorMsg) && statusCode == 25) {
					errorMsg = LB_CANNOT_CONNECT_ON_SOCKET_MSG;
				} else {
					errorMsg = SharedUtil.format(errorMsg, serverName);
				}
				if (0 == statusCode) {
					statusCode = -1;
				}

			} else {

				statusCode = -1;
				errorMsg = LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
				x.printStackTrace(Debug.out);
			}
			errorPrint("getServerPacket(): ERROR - " + x.getClass().getName() + " while getting Class_att_defs info: " + errorMsg);
		}

		// On failure globals stays null, so the packet has status -1, the exception and no
		// objects.
		serverPacket = new ServerPacket(statusCode, exception, new String[] {errorMsg}, globals);
		return serverPacket;
	}

	private GlobalAttrInfo getGlobals(String hostname, String [] output) throws NBUCommandOutputException {
		GlobalAttrInfo globals = null;

		char separator = '|';
		int lineCount = output.length;
		String line;

		for (int i = 0; i < lineCount; i++) {
			line = output[i];
			if (line.startsWith("SEP=")) {
				separator = line.charAt("SEP=".length());
			} else if (line.startsWith("GLOBALS")) {
				try {
					globals = new GlobalAttrInfo(hostname, new ParameterList(line));
					break;
				} catch (IOException iox) {
					// An IOException from ParameterList becomes an NBUCommandOutputException whose
					// text names the offending line.
					throwNBUCommandOutputException("IOException: " + line);
					break;
				}
			}
		}

		// Output with no GLOBALS line, including empty output, is reported as unexpected bpplvalid
		// output.
		if (globals == null) {
			throwCommandOutputException("bpplvalid did not contain GLOBALS data");
		}

		if (Debug.doDebug(8)) {
			debugPrint("getGlobals(): globals: " + globals);
		}

		return globals;
	}

	/**
	 * Formats ERR_Unexpected_output with the command name and the bad output, then logs and throws
	 * it.
	 */
	private void throwCommandOutputException(String badOutput) throws NBUCommandOutputException {
		String [] params = {"bpplvalid", badOutput};
		throwNBUCommandOutputException(SharedUtil.format(ERR_Unexpected_output, params));
	}

	/**
	 * Logs through errorPrint before throwing; both parse failures in getGlobals end up here.
	 */
	private void throwNBUCommandOutputException(String errorString) throws NBUCommandOutputException {
		errorPrint(errorString);
		throw new NBUCommandOutputException(errorString);
	}
}
