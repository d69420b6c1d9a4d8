/*
 * Paints a rectangle of one color at a fixed size, outlined in dark gray, and restores the
 * caller's graphics color.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon that is a rectangle of one color with a dark outline, e.g. for legends.
 */
public class ColorIcon implements Icon {

    private final Color color;
    private final int width;
    private final int height;

    public ColorIcon(Color color, int width, int height) {
        this.color = color;
        this.width = width;
        this.height = height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Color old = g.getColor();
        g.setColor(color);
        g.fillRect(x, y, width, height);
        g.setColor(Color.darkGray);
        // drawRect spans width + 1 pixels, so width - 1 keeps the outline within the filled area.
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(old);
    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }
}
