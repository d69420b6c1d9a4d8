/*
 * Receives name lists: serverGroupNamesFetched after group and media owner names load, and
 * serverGroupNamesUpdated after only media owner names load.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * ServerGroup name listener class.
 *
 */
public interface ServerGroupNameListener extends PortalExceptionListener {

    public abstract void serverGroupNamesFetched(ServerGroupNameEvent sModelEvent);

    public abstract void serverGroupNamesUpdated(ServerGroupNameEvent sModelEvent);
}
