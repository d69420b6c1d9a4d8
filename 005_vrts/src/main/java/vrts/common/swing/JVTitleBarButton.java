package vrts.common.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;

/**
 * A small borderless title bar button that shows whether the area below it is expanded: type
 * 0 shows an upward arrow (collapse), type 1 a downward arrow (expand).
 */
public class JVTitleBarButton extends JVButton {

    private static final int COLLAPSE = 0;
    private static final int EXPAND = 1;

    private int buttonType = COLLAPSE;

    public JVTitleBarButton() {
        super();
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusable(false);
        setMargin(new Insets(0, 0, 0, 0));
        setIcon(new ArrowIcon());
    }

    public void setButtonType(int type) {
        buttonType = type;
        repaint();
    }

    private class ArrowIcon implements Icon {
        public int getIconWidth() {
            return 10;
        }

        public int getIconHeight() {
            return 10;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(c.isEnabled() ? c.getForeground() : java.awt.Color.GRAY);
            int[] xs = {x + 1, x + 9, x + 5};
            int[] ys = buttonType == EXPAND ? new int[] {y + 3, y + 3, y + 8} : new int[] {y + 7, y + 7, y + 2};
            g.fillPolygon(xs, ys, 3);
        }
    }
}
