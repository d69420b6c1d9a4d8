/*
 * Declares blocking security-settings calls: read, write, fetch defaults, and check or set the DR
 * password, each returning its result or throwing PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.shared.utilities.SecureString;

public interface ISecuritySettingsAgent {
    SecuritySettingsInfo setSecuritySettings(SecuritySettingsInfo securitySettingsInfo) throws PortalException;

    SecuritySettingsInfo getSecuritySettings() throws PortalException;

    SecuritySettingsInfo getDefaultSecuritySettings() throws PortalException;

    boolean isDRPasswordSet() throws PortalException;

    /**
     * Reports the outcome as a boolean; the new password is passed as a SecureString.
     */
    boolean setDRPassword(SecureString secureString) throws PortalException;
}
