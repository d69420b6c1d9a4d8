/*
 * Declares the listener-based form of the security-settings operations: every method returns void,
 * takes an ISecuritySettingsModelListener and declares no PortalException, so results and failures
 * can only reach the caller through that listener.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.nbu.admin.icache.securitysettings.listener.ISecuritySettingsModelListener;
import vrts.shared.utilities.SecureString;

/**
 * Extends Portal, so every implementation is also a Portal.
 */
public interface ISecuritySettingsDelegate extends Portal {
    void getSecuritySettings(ISecuritySettingsModelListener iSecuritySettingsModelListener);

    void setSecuritySettings(ISecuritySettingsModelListener iSecuritySettingsModelListener, SecuritySettingsInfo securitySettingsInfo);

    void getDefaultSecuritySettings(ISecuritySettingsModelListener iSecuritySettingsModelListener);

    void isDRPasswordSet(ISecuritySettingsModelListener iSecuritySettingsModelListener);

    void setDRPassword(ISecuritySettingsModelListener iSecuritySettingsModelListener, SecureString secureString);
}
