package vrts.shared.admin;

/**
 * Constants of the device monitor management screens.
 */
public interface DeviceMonitorMgmtConstants {
}
