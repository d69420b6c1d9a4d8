/*
 * Callbacks for storage unit group changes; as a PortalExceptionListener, an implementer also
 * receives failures through portalException.
 */
package vrts.nbu.admin.icache.storageunit.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface SUGroupModelListener extends PortalExceptionListener
{
	public void suGroupAdded(SUGroupModelEvent event);
	public void suGroupDeleted(SUGroupModelEvent event);
	public void suGroupChanged(SUGroupModelEvent event);
	public void suGroupRefreshed(SUGroupModelEvent event);
}
