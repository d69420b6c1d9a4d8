package vrts.common.utilities;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds a panel top to bottom: titles (bold labels) and components, one per row.
 */
public class PanelBuilder {

    private final JPanel panel = new JPanel();

    public PanelBuilder() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    }

    /** Adds a bold title row. */
    public void addTitle(String title) {
        JLabel label = new JLabel(title);
        Font f = label.getFont();
        if (f != null) {
            label.setFont(f.deriveFont(Font.BOLD));
        }
        add(label);
    }

    /** Adds a component row. */
    public void add(Component c) {
        if (c instanceof javax.swing.JComponent) {
            ((javax.swing.JComponent) c).setAlignmentX(Component.LEFT_ALIGNMENT);
        }
        panel.add(c);
    }

    public JPanel getPanel() {
        return panel;
    }
}
