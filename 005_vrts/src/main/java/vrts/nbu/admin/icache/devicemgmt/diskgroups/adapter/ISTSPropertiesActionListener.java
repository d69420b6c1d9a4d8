/*
 * Uses the credential event type, STSCredentialActionEvent, for both the fetched and the saved
 * properties callbacks, next to the restated portalException callback.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

public interface ISTSPropertiesActionListener extends PortalExceptionListener 
{
    @Override
    public void portalException(PortalExceptionEvent e);
    public void stsPropertiesFetched(STSCredentialActionEvent e);
    public void stsPropertiesSaved(STSCredentialActionEvent e);

}
