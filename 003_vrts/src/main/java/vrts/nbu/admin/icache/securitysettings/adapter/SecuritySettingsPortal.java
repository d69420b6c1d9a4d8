/*
 * Passes each security-settings call straight to the SecuritySettingsAgent built for the same
 * subject and server, with no logic of its own. Results and PortalExceptions reach the caller
 * unchanged.
 */
package vrts.nbu.admin.icache.securitysettings.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.ISecuritySettingsAgent;
import vrts.nbu.admin.icache.intf.ISecuritySettingsPortal;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.shared.utilities.SecureString;

/**
 * Security Settings portal class which provides interface to 
 * {@link vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate} for using
 * security settings capability.
 */
public class SecuritySettingsPortal implements ISecuritySettingsPortal {
	
	/**
	 * Assigned once in the constructor; every method forwards to it.
	 */
	ISecuritySettingsAgent securitySettingsAgent;
	
	/**
     * Constructor to initialize parameters and objects
     * @param subject
     * @param serverName
     */
	public SecuritySettingsPortal(Subject subject, String serverName) {
		securitySettingsAgent = new SecuritySettingsAgent(subject, serverName);
	}

	@Override
	public SecuritySettingsInfo setSecuritySettings(SecuritySettingsInfo securitySettingsInfo) throws PortalException {
		return securitySettingsAgent.setSecuritySettings(securitySettingsInfo);
	}

	@Override
	public SecuritySettingsInfo getSecuritySettings() throws PortalException {
		return securitySettingsAgent.getSecuritySettings();
	}

	@Override
	public SecuritySettingsInfo getSecuritySettings(String serverName) throws PortalException {
		// A null serverName is passed on as it is, and the agent then uses the server it was built
		// for.
		return securitySettingsAgent.getSecuritySettings(serverName);
	}
	
	@Override
	public SecuritySettingsInfo getDefaultSecuritySettings() throws PortalException {
		return securitySettingsAgent.getDefaultSecuritySettings();
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISecuritySettingsPortal#setDRPassword(vrts.shared.utilities.SecureString)
	 */
	@Override
	public boolean setDRPassword(SecureString creds) throws PortalException {
		return securitySettingsAgent.setDRPassword(creds);
	}

	@Override
	public boolean isDRPasswordSet() throws PortalException {
		// The agent's boolean comes back as it is, and a failure arrives as a PortalException
		// instead of false.
		return securitySettingsAgent.isDRPasswordSet();
	}

}
