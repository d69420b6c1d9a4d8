package vrts.shared.admin;

public interface DeviceMonitorMgmtConstants {
}
