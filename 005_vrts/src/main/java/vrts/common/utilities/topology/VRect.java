package vrts.common.utilities.topology;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A rectangle drawn behind the nodes of a VGraph, e.g. around the parts of a robot.
 */
public class VRect {

    private final Rectangle bounds;

    VRect(int x, int y, int width, int height) {
        this.bounds = new Rectangle(x, y, width, height);
    }

    public void setLocation(int x, int y) {
        bounds.setLocation(x, y);
    }

    public Rectangle getBounds() {
        return new Rectangle(bounds);
    }

    void paint(Graphics2D g) {
        g.setColor(Color.GRAY);
        g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);
    }
}
