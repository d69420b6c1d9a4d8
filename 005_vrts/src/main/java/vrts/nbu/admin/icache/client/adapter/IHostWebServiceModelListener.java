/*
 * Callback that receives fetched host lists, plus the inherited exception callback.
 */
package vrts.nbu.admin.icache.client.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface IHostWebServiceModelListener extends PortalExceptionListener {

    public void hostListUpdated(HostWebServiceModelEvent event);

}
