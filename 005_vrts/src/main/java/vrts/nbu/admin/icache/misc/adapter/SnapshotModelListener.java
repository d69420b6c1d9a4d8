/*
 * Seven callbacks, each receiving a SnapshotModelEvent for one kind of snapshot result: snap info
 * list or snapconfig info refreshed, policy validated, mirror created, select method refreshed,
 * cache devices refreshed, or cache device validated.
 */
package vrts.nbu.admin.icache.misc.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface SnapshotModelListener extends PortalExceptionListener {

    public void snapInfoListRefreshed(SnapshotModelEvent ae);
    public void snapconfigInfoRefreshed(SnapshotModelEvent ae);
    public void snapshotPolicyValidated(SnapshotModelEvent ae);
    public void snapshotMirrorCreated(SnapshotModelEvent ae);
    public void snapshotSelectMethodRefreshed(SnapshotModelEvent ae);
    public void clientCacheDevicesRefreshed(SnapshotModelEvent ae);
    public void clientCacheDeviceValidated(SnapshotModelEvent ae);

}
