package vrts.common.utilities;

import java.awt.Point;

/**
 * One console-wide WindowPositioner: windows opened anywhere are placed a step apart.
 */
public final class StaticWindowPositioner {

    private static final WindowPositioner POSITIONER = new WindowPositioner();

    private StaticWindowPositioner() {
    }

    public static synchronized Point getWindowLocation(Point parentLocation, java.awt.Window window) {
        return POSITIONER.getWindowPosition(parentLocation, window);
    }
}
