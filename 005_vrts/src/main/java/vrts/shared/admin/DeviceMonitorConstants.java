package vrts.shared.admin;

public interface DeviceMonitorConstants {
}
