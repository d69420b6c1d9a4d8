/*
 * Thin portal that forwards configuration fetches to a ConfigAgent created for the given subject
 * and server.
 */
package vrts.nbu.admin.icache.vault;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IConfigAgent;
import vrts.nbu.admin.icache.intf.IConfigPortal;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;

public class ConfigPortal implements IConfigPortal {
	private IConfigAgent configAgent;

	public ConfigPortal(Subject subject, String serverName) {
		// Each portal owns its own agent, so cache checks and the status code are kept per portal.
		configAgent = (IConfigAgent)new ConfigAgent(subject, serverName);

	}
	public ConfigInfo fetchConfigList(boolean refresh)throws PortalException {
		return configAgent.fetchConfigList(refresh);
	}

	@Override
	public ConfigInfo fetchConfigList(String serverName, boolean refresh) throws PortalException {
		return configAgent.fetchConfigList(serverName,refresh);
	}
}
