/*
 * Declares the same five security-settings operations as ISecuritySettingsAgent, with identical
 * signatures, returning results directly and signalling failure through PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.shared.utilities.SecureString;

public interface ISecuritySettingsPortal {
    SecuritySettingsInfo getSecuritySettings() throws PortalException;

    SecuritySettingsInfo setSecuritySettings(SecuritySettingsInfo securitySettingsInfo) throws PortalException;

    SecuritySettingsInfo getDefaultSecuritySettings() throws PortalException;

    /**
     * Answers only whether a DR password exists, not what it is.
     */
    boolean isDRPasswordSet() throws PortalException;

    boolean setDRPassword(SecureString secureString) throws PortalException;
}
