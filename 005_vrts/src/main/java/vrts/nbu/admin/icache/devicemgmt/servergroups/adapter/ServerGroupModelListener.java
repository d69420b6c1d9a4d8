/*
 * Receives server group results through five callbacks, one each for add, change, delete, refresh
 * and fetch, and receives failures through portalException from PortalExceptionListener;
 * ServerGroupModelAdapter gives all of them empty bodies.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * ServerGroup model listener class.
 *
 */
public interface ServerGroupModelListener extends PortalExceptionListener {

    public abstract void serverGroupAdded(ServerGroupModelEvent sModelEvent);

    public abstract void serverGroupChanged(ServerGroupModelEvent sModelEvent);

    public abstract void serverGroupDeleted(ServerGroupModelEvent sModelEvent);

    public abstract void serverGroupRefreshed(ServerGroupModelEvent sModelEvent);

    public abstract void serverGroupFetched(ServerGroupModelEvent sModelEvent);

}
