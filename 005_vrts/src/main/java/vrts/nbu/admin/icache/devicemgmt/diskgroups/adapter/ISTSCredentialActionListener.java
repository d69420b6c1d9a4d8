/*
 * Splits credential outcomes into an action-performed callback and a fetched callback, both taking
 * STSCredentialActionEvent, and restates the inherited portalException callback.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

public interface ISTSCredentialActionListener extends PortalExceptionListener
{
    @Override
    public void portalException(PortalExceptionEvent e);
    public void stsCredentialActionPerformed(STSCredentialActionEvent e);
    public void stsCredentialFetched(STSCredentialActionEvent e);

}
