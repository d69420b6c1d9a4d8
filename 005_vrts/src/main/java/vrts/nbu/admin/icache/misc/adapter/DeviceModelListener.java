/*
 * Callbacks that receive a DeviceModelEvent for global info updates and for daemon restart
 * requests.
 */
package vrts.nbu.admin.icache.misc.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface DeviceModelListener extends PortalExceptionListener {

    public void globalInfoUpdate(DeviceModelEvent ae);
    public void askDaemonRestart(DeviceModelEvent ae);
		
}
