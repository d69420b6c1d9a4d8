/*
 * Declares drive monitoring calls on a device host; the two fetches and the two actions may throw
 * PortalException, while reconnect and fetchSharingHostsStatus declare none.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;

/**
 * The drive and service operations of the device monitor that are carried
 * out on the server.
 */
public interface IDeviceMonitorAgent {

    public DeviceMonitorInfo fetchDeviceMonitorInfo(String devHost, boolean refresh) throws PortalException;
    /**
     * This overload takes an existing DeviceMonitorInfo between the host and the refresh flag.
     */
    public DeviceMonitorInfo fetchDeviceMonitorInfo(String devHost, DeviceMonitorInfo dmInfo, boolean refresh) throws PortalException;
    public void reconnect();
    public String performRequestAction(String action, String devHost, int requestID, int driveIndex) throws PortalException;
    public void performDrivePathAction(DriveStatusInfo driveStatusInfo, String action, boolean preArapaho) throws PortalException;
    /**
     * Returns a two-dimensional String array for one drive and declares no checked exception.
     */
    public String[][] fetchSharingHostsStatus(DriveStatusInfo driveStatusInfo);

} // IDeviceMonitorAgent
