package vrts.nbu.admin.dmtr2;

import java.util.Vector;

import vrts.nbu.admin.common.DeviceMonitorMgmtInf;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;

/**
 * INTERNAL CLASS. DO NOT USE.
 * <p>
 * The device monitor management interface.
 * <p>
 */
interface DeviceMonitorMgmtI extends DeviceMonitorMgmtInf {

    /**
     * Returns a raw Vector; the element type is not declared here.
     */
    public Vector getAllVmdbHosts();

    /**
     * Gives access to the host delegate used for the host queries.
     */
    public HostDelegate getHostPortal();

    /**
     * Determines the selected objects associated with the specified node
     * (or parent of the node).
     * <p>
     * 
     * @internal
     * @param context
     *            What type of context the application is currently in
     *            (main view, protection view, etc)
     * @return The selected objects
     */
    public Object[] getSelectedObjects(int context);

    /**
     * Determines the selected object associated with the specified node
     * (or parent of the node).
     * <p>
     * 
     * @internal
     * @param context
     *            What type of context the application is currently in
     *            (main view, protection view, etc)
     * @return The selected object
     */
    public Object getSelectedObject(int context);

}
