package vrts.shared.admin;

public class HardwareOSList {
}
