/*
 * Gives every ServerGroupModelListener callback, including the inherited portalException, an empty
 * body, so a caller can subclass it and override only the events it needs.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * ServerGroup model adapter class.
 *
 */
public class ServerGroupModelAdapter implements ServerGroupModelListener {
    public ServerGroupModelAdapter() {
    }

    @Override
    public void serverGroupAdded(ServerGroupModelEvent serverGroupModelEventn) {
    }

    @Override
    public void serverGroupChanged(ServerGroupModelEvent serverGroupModelEvent) {
    }

    @Override
    public void serverGroupDeleted(ServerGroupModelEvent serverGroupModelEvent) {
    }

    @Override
    public void serverGroupRefreshed(ServerGroupModelEvent serverGroupModelEvent) {
    }

    @Override
    public void serverGroupFetched(ServerGroupModelEvent serverGroupModelEvent) {
    }

    /**
     * ServerGroupModelListener does not declare this method, so code that holds only the interface
     * type cannot reach it; only code that holds this class type can call it.
     */
    public void serverGroupNamesFetched(ServerGroupModelEvent serverGroupModelEvent) {
    }

    @Override
    public void portalException(PortalExceptionEvent portalExceptionEvent) {
    }
}
