package vrts.common.utilities.resettable;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel of widgets that are enabled and disabled together: setEnabled reaches every component
 * inside it, and reset puts the resettable ones back to their set values.
 */
public class WidgetPanel extends JPanel {

    public WidgetPanel(LayoutManager layout) {
        super(layout);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setEnabled(this, enabled);
    }

    private static void setEnabled(Container container, boolean enabled) {
        for (Component c : container.getComponents()) {
            c.setEnabled(enabled);
            if (c instanceof Container && !(c instanceof WidgetPanel)) {
                setEnabled((Container) c, enabled);
            }
        }
    }

    public void reset() {
        reset(this);
    }

    private static void reset(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof ResettableCheckBox) {
                ((ResettableCheckBox) c).reset();
            } else if (c instanceof WidgetPanel) {
                ((WidgetPanel) c).reset();
            } else if (c instanceof Container) {
                reset((Container) c);
            }
        }
    }
}
