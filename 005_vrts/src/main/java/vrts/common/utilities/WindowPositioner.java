package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Places new windows: each window opened through the same positioner is put a step down and to
 * the right of the previous one, starting at the parent's location, and kept on the screen.
 */
public class WindowPositioner {

    /** Offset between two windows, in pixels. */
    public static final int STEP = 25;

    private int count;

    public WindowPositioner() {
    }

    /**
     * Location for the window, relative to the parent's location (a step further for each window
     * placed), moved back onto the screen if it would stick out.
     */
    public Point getWindowPosition(Point parentLocation, Window window) {
        Point base = (parentLocation == null) ? new Point(0, 0) : parentLocation;
        count++;
        Point p = new Point(base.x + STEP * count, base.y + STEP * count);
        Rectangle screen = screenBounds(window);
        Dimension size = (window == null) ? new Dimension(0, 0) : window.getSize();
        if (p.x + size.width > screen.x + screen.width || p.y + size.height > screen.y + screen.height) {
            count = 1;
            p = new Point(base.x + STEP, base.y + STEP);
        }
        p.x = Math.max(screen.x, Math.min(p.x, screen.x + screen.width - size.width));
        p.y = Math.max(screen.y, Math.min(p.y, screen.y + screen.height - size.height));
        return p;
    }

    static Rectangle screenBounds(Window window) {
        GraphicsConfiguration gc = (window == null) ? null : window.getGraphicsConfiguration();
        if (gc != null) {
            return gc.getBounds();
        }
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        return new Rectangle(0, 0, d.width, d.height);
    }
}
