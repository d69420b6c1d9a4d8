package vrts.nbu.admin.icache.misc;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.MSDataAgentI;
import vrts.shared.utilities.Debug;

/**
 * MSDataAgent is a abstract class extending Agent to
 * communicate with the server and get back the MS data.
 */
public abstract class MSDataAgent extends Agent implements MSDataAgentI {

	/**
	* Constructor.
	*
	* @param subject the subject
	* @param serverName the server name
	* @param debugHeader the prefix for debug output
	*
	*/
	protected MSDataAgent(Subject subject, String serverName, String debugHeader) {
		super(subject, serverName);
		debugHeader_ = debugHeader;
		// Makes sure the header ends with "-> ", so "ICACHE.X" becomes "ICACHE.X-> ". A null
		// header throws NullPointerException.
		if (!debugHeader_.endsWith("-> ")) {
			debugHeader_ = debugHeader_ + "-> ";
		}
	}

	/**
	 * Getter method for all the types of MSDataObject.
	 *
	 * @param forceFresh whether to fetch fresh data
	 */
	@Override
	public abstract ServerPacket getMSDataObjects(boolean forceFresh) throws PortalException;

	/**
	 * Reconnect to the CyviRa master server.
	 */
	@Override
	public synchronized void reconnect() {

		if (Debug.doDebug(4)) {
			debugPrint(4, "reconnect(): reconnecting to the server");
		}
		super.reconnect();
	}

	/**
	 * Prints errors through Debug.println with level -1, adding this agent's header as a prefix.
	 */
	@Override
	protected void errorPrint(String msg) {
		Debug.println(-1, debugHeader_ + msg, true);
	}
}
