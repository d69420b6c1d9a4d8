/*
 * Callbacks for adding or removing a trusted master server: a ListTableEntry on success, otherwise
 * a portal exception event.
 */
package vrts.nbu.admin.icache.hostproperties.adapter;

import vrts.nbu.admin.config.ListTableEntry;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public interface ITrustedMasterServerAddRemoveListener {

    public void handleSuccess(ListTableEntry result);

    public void handleException(PortalExceptionEvent portalExceptionEvent);
}
