package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

/**
 * Layout helpers of the console's screens: adding a component to a grid bag container in one
 * call, and small label/widget panels.
 */
public class GUIHelper {

    private GUIHelper() {
    }

    /*
     * The addTo overloads take the grid bag constraints in the orders the screens use. Where a
     * single int stands for "anchor or fill", the value decides: the fill constants are 0 to 3,
     * the anchor constants 10 and up.
     */

    /** At (x, y) with the insets; no fill, centered. */
    public static void addTo(Container parent, Component c, int x, int y, Insets insets) {
        add(parent, c, x, y, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, insets, 0, 0);
    }

    /** At (x, y) with the insets and fill. */
    public static void addTo(Container parent, Component c, int x, int y, Insets insets,
            int fill) {
        add(parent, c, x, y, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, fill, insets, 0, 0);
    }

    /** At (x, y) with an anchor or a fill and the insets. */
    public static void addTo(Container parent, Component c, int x, int y, int anchorOrFill,
            Insets insets) {
        addTo(parent, c, x, y, anchorOrFill, insets, 0.0, 0.0);
    }

    /** At (x, y) with the fill, insets and internal horizontal padding. */
    public static void addTo(Container parent, Component c, int x, int y, int fill,
            Insets insets, int ipadx) {
        add(parent, c, x, y, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, fill, insets, ipadx, 0);
    }

    /** At (x, y) with the insets, fill and weights. */
    public static void addTo(Container parent, Component c, int x, int y, Insets insets,
            int fill, double weightx, double weighty) {
        add(parent, c, x, y, 1, 1, weightx, weighty, GridBagConstraints.CENTER, fill, insets, 0,
                0);
    }

    /** At (x, y) with an anchor or a fill, the insets and weights. */
    public static void addTo(Container parent, Component c, int x, int y, int anchorOrFill,
            Insets insets, double weightx, double weighty) {
        boolean isFill = anchorOrFill >= GridBagConstraints.NONE
                && anchorOrFill <= GridBagConstraints.VERTICAL;
        add(parent, c, x, y, 1, 1, weightx, weighty,
                isFill ? GridBagConstraints.CENTER : anchorOrFill,
                isFill ? anchorOrFill : GridBagConstraints.NONE, insets, 0, 0);
    }

    /** At (x, y), one cell, with anchor, fill, insets and weights. */
    public static void addTo(Container parent, Component c, int x, int y, int anchor, int fill,
            Insets insets, double weightx, double weighty) {
        add(parent, c, x, y, 1, 1, weightx, weighty, anchor, fill, insets, 0, 0);
    }

    /**
     * Next to the previous component (relative position) with anchor, fill, insets, weights and
     * size in cells (width 0 ends the row).
     */
    public static void addTo(Container parent, Component c, int anchor, int fill, Insets insets,
            double weightx, double weighty, int gridwidth, int gridheight) {
        add(parent, c, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, gridwidth,
                gridheight, weightx, weighty, anchor, fill, insets, 0, 0);
    }

    /** At (x, y) with insets, fill, weights and internal padding. */
    public static void addTo(Container parent, Component c, int x, int y, Insets insets,
            int fill, double weightx, double weighty, int ipadx, int ipady) {
        add(parent, c, x, y, 1, 1, weightx, weighty, GridBagConstraints.CENTER, fill, insets,
                ipadx, ipady);
    }

    /** At (x, y) with anchor, fill, insets, weights and size in cells. */
    public static void addTo(Container parent, Component c, int x, int y, int anchor, int fill,
            Insets insets, double weightx, double weighty, int gridwidth, int gridheight) {
        add(parent, c, x, y, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0);
    }

    /** At (x, y) with insets, fill, weights, internal padding and size in cells. */
    public static void addTo(Container parent, Component c, int x, int y, Insets insets,
            int fill, double weightx, double weighty, int ipadx, int ipady, int gridwidth,
            int gridheight) {
        add(parent, c, x, y, gridwidth, gridheight, weightx, weighty, GridBagConstraints.CENTER,
                fill, insets, ipadx, ipady);
    }

    /** In GridBagConstraints order, without ipady. */
    public static void addTo(Container parent, Component c, int x, int y, int gridwidth,
            int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets,
            int ipadx) {
        add(parent, c, x, y, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx,
                0);
    }

    /** In GridBagConstraints order. */
    public static void addTo(Container parent, Component c, int x, int y, int gridwidth,
            int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets,
            int ipadx, int ipady) {
        add(parent, c, x, y, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx,
                ipady);
    }

    /**
     * Adds the component with the constraints; a container that is not laid out by a grid bag
     * layout yet gets one.
     */
    private static void add(Container parent, Component component, int x, int y, int gridwidth,
            int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets,
            int ipadx, int ipady) {
        Container target = parent;
        if (parent instanceof RootPaneContainer) {
            target = ((RootPaneContainer) parent).getContentPane();
        }
        if (!(target.getLayout() instanceof GridBagLayout)) {
            target.setLayout(new GridBagLayout());
        }
        GridBagConstraints gbc = new GridBagConstraints(x, y, gridwidth, gridheight, weightx,
                weighty, anchor, fill, (insets == null) ? new Insets(0, 0, 0, 0) : insets, ipadx,
                ipady);
        target.add(component, gbc);
    }

    /**
     * A panel with the label above the widget.
     */
    public static JPanel createLabelWidgetPanel(String label, Component widget) {
        return createLabelWidgetPanel(new CommonLabel(label), widget, false);
    }

    public static JPanel createLabelWidgetPanel(String label, Component widget, boolean wash) {
        return createLabelWidgetPanel(new CommonLabel(label), widget, wash);
    }

    public static JPanel createLabelWidgetPanel(Component label, Component widget) {
        return createLabelWidgetPanel(label, widget, false);
    }

    /**
     * A panel with the label above the widget; with wash the widget takes the whole width.
     */
    public static JPanel createLabelWidgetPanel(Component label, Component widget, boolean wash) {
        JPanel panel = new JPanel(new GridBagLayout());
        int fill = wash ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        add(panel, label, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 0, 0);
        add(panel, widget, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, fill,
                new Insets(0, 0, 0, 0), 0, 0);
        return panel;
    }

    /**
     * A panel with the widget followed by the label on one row.
     */
    public static JPanel createHorizontalWidgetPanel(Component widget, Component label,
            boolean wash) {
        JPanel panel = new JPanel(new BorderLayout(5, 0));
        panel.add(widget, wash ? BorderLayout.CENTER : BorderLayout.WEST);
        panel.add(label, wash ? BorderLayout.EAST : BorderLayout.CENTER);
        return panel;
    }
}
