/*
 * Forwards each security settings operation to a SecuritySettingsAgent built from the given
 * subject and server name, and adds no logic of its own. Results and PortalExceptions pass through
 * unchanged, so the delegate sees exactly what the REST agent returns or throws.
 */
package vrts.nbu.admin.icache.securitysettings.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.ISecuritySettingsAgent;
import vrts.nbu.admin.icache.intf.ISecuritySettingsPortal;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;

public class SecuritySettingsPortal implements ISecuritySettingsPortal {

  /**
   * Has package access and is assigned once in the constructor; every method delegates to it.
   */
  ISecuritySettingsAgent securitySettingsAgent;

  /**
   * 
   * @param subject
   *          Logged in subject
   * @param serverName
   *          MasterServer name
   */
  public SecuritySettingsPortal(Subject subject, String serverName) {
    this.securitySettingsAgent = new SecuritySettingsAgent(subject, serverName);
  }

  @Override
  public SecuritySettingsInfo setSecuritySettings(SecuritySettingsInfo securitySettingsInfo)
      throws PortalException {
    return securitySettingsAgent.setSecuritySettings(securitySettingsInfo);
  }

  @Override
  public SecuritySettingsInfo getSecuritySettings() throws PortalException {
    return securitySettingsAgent.getSecuritySettings();
  }

  @Override
  public SecuritySettingsInfo getDefaultSecuritySettings() throws PortalException {
    return securitySettingsAgent.getDefaultSecuritySettings();
  }

  @Override
  public boolean setDRPassword(char[] creds) throws PortalException {
    // Returns true or propagates the agent's exception, since the agent's setDRPassword never
    // returns false.
    return securitySettingsAgent.setDRPassword(creds);
  }

  @Override
  public boolean isDRPasswordSet() throws PortalException {
    return securitySettingsAgent.isDRPasswordSet();
  }

}
