/*
 * Declares security settings operations that each return their result directly and may throw
 * PortalException; it has the same six methods as ISecuritySettingsAgent minus getServerInfo, and
 * setSecuritySettings hands back a SecuritySettingsInfo.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.shared.utilities.SecureString;

public interface ISecuritySettingsPortal {
	public SecuritySettingsInfo getSecuritySettings()throws PortalException;
	public SecuritySettingsInfo getSecuritySettings(String srvName)throws PortalException;
	public SecuritySettingsInfo setSecuritySettings(SecuritySettingsInfo s)throws PortalException;
	public SecuritySettingsInfo getDefaultSecuritySettings()throws PortalException;
	
	//DR password handling
	public boolean isDRPasswordSet()throws PortalException;
	public boolean setDRPassword(SecureString password)throws PortalException;
}
