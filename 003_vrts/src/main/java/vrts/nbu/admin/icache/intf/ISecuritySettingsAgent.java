/*
 * Declares security settings operations: reading current, per-server and default settings, writing
 * settings and getting a SecuritySettingsInfo back, and checking or setting a DR password passed
 * as SecureString; getServerInfo goes beyond ISecuritySettingsPortal.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.shared.utilities.SecureString;

public interface ISecuritySettingsAgent {
	public SecuritySettingsInfo setSecuritySettings(SecuritySettingsInfo s)throws PortalException;
	public SecuritySettingsInfo getSecuritySettings()throws PortalException;
	public SecuritySettingsInfo getSecuritySettings(String srvName)throws PortalException;
	public SecuritySettingsInfo getDefaultSecuritySettings()throws PortalException;
	
	//DR password handling
	boolean isDRPasswordSet()throws PortalException;
	boolean setDRPassword(SecureString password) throws PortalException;

	SecuritySettingsInfo getServerInfo(String serverName) throws PortalException;
}
