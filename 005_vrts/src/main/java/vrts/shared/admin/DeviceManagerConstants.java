package vrts.shared.admin;

/**
 * Constants of the device management screens. The classes that implement it use none of its
 * constants yet, so it holds none.
 */
public interface DeviceManagerConstants {
}
