/*
 * Extends Portal and offers two styles of access: methods taking an ISecuritySettingsModelListener
 * return void and declare no exception, so results and failures have to be reported through that
 * listener, while the two getSecuritySettings methods without a listener return
 * SecuritySettingsInfo directly and may throw PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.nbu.admin.icache.securitysettings.listener.ISecuritySettingsModelListener;
import vrts.shared.utilities.SecureString;

public interface ISecuritySettingsDelegate extends Portal {
	public void getSecuritySettings(ISecuritySettingsModelListener lsnr);
	public void setSecuritySettings(ISecuritySettingsModelListener lsnr, SecuritySettingsInfo s);
	public void getDefaultSecuritySettings(ISecuritySettingsModelListener lsnr);
	public SecuritySettingsInfo getSecuritySettings() throws PortalException;
	public SecuritySettingsInfo getSecuritySettings(String srvName) throws PortalException;
	
	
	//DR password handling
	public void isDRPasswordSet(ISecuritySettingsModelListener lsnr);
	public void setDRPassword(ISecuritySettingsModelListener lsnr,SecureString password);
}
