/*
 * Callback for receiving a DeviceMonitorModelEvent that carries updated device monitor info.
 */
package vrts.nbu.admin.icache.misc.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface DeviceMonitorModelListener extends PortalExceptionListener {

    public void deviceMonitorInfoUpdate(DeviceMonitorModelEvent ae);

}
