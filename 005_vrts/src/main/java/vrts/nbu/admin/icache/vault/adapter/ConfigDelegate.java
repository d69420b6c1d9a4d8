/*
 * ConfigDelegate implements IConfigPortal by building one ConfigPortal for the caller Subject and
 * server name. It then forwards both fetchConfigList overloads to it, passing the refresh flag,
 * the results and any PortalException through unchanged.
 */
package vrts.nbu.admin.icache.vault.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IConfigPortal;
import vrts.nbu.admin.icache.vault.ConfigPortal;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;

public class ConfigDelegate implements IConfigPortal {

	/**
	 * Created once in the constructor and used by every call; it is never replaced.
	 */
	private ConfigPortal portal;
	
	public ConfigDelegate(Subject caller, String serverName) {
		portal = new ConfigPortal(caller, serverName);
	}
	
	public ConfigInfo fetchConfigList(boolean refresh) throws PortalException {
		return portal.fetchConfigList(refresh);
	}

	public ConfigInfo fetchConfigList(String serverName, boolean refresh) throws PortalException {
		return portal.fetchConfigList(serverName, refresh);
	}

}
