/*
 * Callbacks AuditDelegate calls when a fetch ends; failures arrive through the portalException
 * method inherited from PortalExceptionListener.
 */
package vrts.nbu.admin.icache.audit.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface
IAuditModelListener extends PortalExceptionListener
{

    public void accessHistoryFetched(AccessHistoryModelEvent event);

    public void auditEventsFetched(AuditEventsModelEvent event);

}
