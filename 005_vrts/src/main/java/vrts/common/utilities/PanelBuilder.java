package vrts.common.utilities;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds a panel top to bottom: titles (bold labels), components and labelled components, one
 * per row. The add methods return the builder, so calls can be chained.
 */
public class PanelBuilder {

    private final JPanel panel = new JPanel();

    public PanelBuilder() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    }

    /** Adds a bold title row. */
    public PanelBuilder addTitle(String title) {
        JLabel label = new JLabel(title);
        Font f = label.getFont();
        if (f != null) {
            label.setFont(f.deriveFont(Font.BOLD));
        }
        return add(label);
    }

    /** Adds a component row. */
    public PanelBuilder add(Component c) {
        if (c instanceof javax.swing.JComponent) {
            ((javax.swing.JComponent) c).setAlignmentX(Component.LEFT_ALIGNMENT);
        }
        panel.add(c);
        return this;
    }

    /** Adds a row with the label text followed by the component. */
    public PanelBuilder add(String label, Component c) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
        JLabel l = new JLabel(label);
        l.setLabelFor(c);
        row.add(l);
        row.add(c);
        return add(row);
    }

    public JPanel getPanel() {
        return panel;
    }
}
