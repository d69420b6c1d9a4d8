package vrts.shared.admin;

/**
 * Constants of the device management screens.
 */
public interface DeviceManagerConstants {
}
