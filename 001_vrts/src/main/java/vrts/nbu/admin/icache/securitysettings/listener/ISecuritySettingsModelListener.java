/*
 * Callback contract for security settings results, with one method each for an update, a fetch and
 * a defaults fetch, and exception reporting inherited from PortalExceptionListener.
 */
package vrts.nbu.admin.icache.securitysettings.listener;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.securitysettings.adapter.SecuritySettingsEvent;

public interface ISecuritySettingsModelListener extends PortalExceptionListener {

	public void notifySecuritySettingsUpdated(SecuritySettingsEvent event);

	public void notifySecuritySettingsFetched(SecuritySettingsEvent event);

	public void notifyDefaultSecuritySettingsFetched(SecuritySettingsEvent event);
}
