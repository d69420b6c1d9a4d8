/*
 * Forwards each master server query, reconnect and cache check to one MasterServerAgent, which the
 * constructor builds from the same subject and server name. The setters only change this portal's
 * own fields. The agent keeps the values it was built with.
 */
package vrts.nbu.admin.icache.misc;

import java.util.BitSet;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IMasterServerAgent;
import vrts.nbu.admin.icache.intf.IMasterServerPortal;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;

public class MasterServerPortal implements IMasterServerPortal {

	private Subject subject = null;
	protected String serverName = null;

	private IMasterServerAgent masterServerAgent = null;

	public MasterServerPortal(Subject subject, String serverName) {

		setSubject(subject);
		setServerName(serverName);
		// One agent per portal, so the data agents and host portal it creates on first use are
		// reused by later calls.
		masterServerAgent = new MasterServerAgent(subject, serverName);

	}

	@Override
	public MasterServerInfo getMasterServerInfoObject(boolean refresh,
			BitSet dataTypes) throws PortalException {
            return masterServerAgent.getMasterServerInfoObject(refresh, dataTypes);
	}

	@Override
	public String[] getMediaServerList(boolean refresh) throws PortalException {
            // The agent merges device hostnames with storage unit media servers into one sorted,
            // duplicate-free list, ignoring case.
            return masterServerAgent.getMediaServerList(refresh);
	}

	@Override
	public boolean isCached(BitSet dataTypes) {
            return masterServerAgent.isCached(dataTypes);
	}

	@Override
	public void reconnect() {
            masterServerAgent.reconnect();
	}

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public Subject getSubject() {
            return subject;
        }

        public void setSubject(Subject subject) {
            this.subject = subject;
        }

}
