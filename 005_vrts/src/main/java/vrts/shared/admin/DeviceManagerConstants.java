package vrts.shared.admin;

public interface DeviceManagerConstants {
}
