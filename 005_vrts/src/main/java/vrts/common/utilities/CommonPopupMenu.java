package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * The context menu used by the console's views: a Swing popup menu that shows itself on the
 * platform's popup trigger over the components it is armed on, kept on the screen.
 */
public class CommonPopupMenu extends JPopupMenu {

    /** The trigger listener of each armed component. */
    private final Map<Component, MouseAdapter> armed = new IdentityHashMap<Component, MouseAdapter>();

    public CommonPopupMenu() {
        super();
    }

    /**
     * Shows this menu on the popup trigger (e.g. a right click) over the component.
     */
    public void armMouse(Component component) {
        if (component == null || armed.containsKey(component)) {
            return;
        }
        MouseAdapter trigger = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                maybeShow(e);
            }

            public void mouseReleased(MouseEvent e) {
                maybeShow(e);
            }
        };
        armed.put(component, trigger);
        component.addMouseListener(trigger);
    }

    /**
     * Stops showing this menu over the component.
     */
    public void disarmMouse(Component component) {
        MouseAdapter trigger = armed.remove(component);
        if (trigger != null) {
            component.removeMouseListener(trigger);
        }
    }

    private void maybeShow(MouseEvent e) {
        if (e.isPopupTrigger() && getComponentCount() > 0) {
            Component c = e.getComponent();
            Point p = getPopupMenuLocation(this, c, e);
            show(c, p.x, p.y);
        }
    }

    /**
     * Gives where, relative to the component, the menu goes for the mouse event so that all of
     * it is on the screen.
     */
    public static Point getPopupMenuLocation(JPopupMenu menu, Component component, MouseEvent event) {
        Point point = new Point(event.getX(), event.getY());
        Point onScreen = new Point(point);
        SwingUtilities.convertPointToScreen(onScreen, component);
        Dimension size = menu.getPreferredSize();
        Rectangle screen;
        GraphicsConfiguration gc = component.getGraphicsConfiguration();
        if (gc != null) {
            screen = gc.getBounds();
            Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
            screen = new Rectangle(screen.x + insets.left, screen.y + insets.top,
                    screen.width - insets.left - insets.right,
                    screen.height - insets.top - insets.bottom);
        } else {
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            screen = new Rectangle(0, 0, d.width, d.height);
        }
        if (onScreen.x + size.width > screen.x + screen.width) {
            point.x -= onScreen.x + size.width - (screen.x + screen.width);
        }
        if (onScreen.y + size.height > screen.y + screen.height) {
            point.y -= onScreen.y + size.height - (screen.y + screen.height);
        }
        if (onScreen.x + (point.x - event.getX()) < screen.x) {
            point.x += screen.x - (onScreen.x + (point.x - event.getX()));
        }
        if (onScreen.y + (point.y - event.getY()) < screen.y) {
            point.y += screen.y - (onScreen.y + (point.y - event.getY()));
        }
        return point;
    }
}
