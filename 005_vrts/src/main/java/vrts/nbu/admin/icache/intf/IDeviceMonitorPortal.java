package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;

/**
 * The device monitor operations (drive status, drive control and media
 * mount requests) that the device monitor delegate calls.
 */
public interface IDeviceMonitorPortal {

    public String[][] fetchSharingHostsStatus(DriveStatusInfo driveStatusInfo);
    public void executeDrivePathCommand(DriveStatusInfo driveStatusInfo, String action, boolean preArapaho) throws PortalException;
    public String assignRequestToDrive(String action, String devHost, int requestID, int driveIndex) throws PortalException;
    public void executeDriveCommand(String action, String devHost, int driveIndex, String comment) throws PortalException;
    public void reconnect();
    public DeviceMonitorInfo fetchDeviceMonitorInfo(String devHost,DeviceMonitorInfo dmInfo, boolean refresh) throws PortalException;

} // IDeviceMonitorPortal
