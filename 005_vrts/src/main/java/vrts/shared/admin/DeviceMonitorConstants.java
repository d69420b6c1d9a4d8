package vrts.shared.admin;

import java.awt.Insets;

/**
 * Constants of the device monitor screens.
 */
public interface DeviceMonitorConstants {

    /** Empty insets for panels laid out edge to edge. */
    Insets NO_INSETS = new Insets(0, 0, 0, 0);
}
