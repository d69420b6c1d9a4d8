/*
 * Draws console tree cells, adding each node's own icon and dimming state to the default renderer.
 * Selection colors depend on whether the tree has focus. getTreeCellRendererComponent records
 * whether the cell is the last selected node. paint then reads that flag and draws a gray outline
 * around the label. Both steps use fields on this renderer, so the value set for one cell holds
 * until the next cell is rendered.
 */
package vrts.nbe;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.CompositeIcon;

public class NBETreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * One icon object is reused for every cell; each render sets its first icon before the cell is
     * painted.
     */
    CompositeIcon reusableIcon = new CompositeIcon();

    /**
     * Set during getTreeCellRendererComponent and read by paint for the same cell.
     */
    boolean lastSelectedNode = false;

    public NBETreeCellRenderer() {
        super();
    }

    public Component getTreeCellRendererComponent(
        JTree tree, Object value,
        boolean sel,
        boolean expanded,
        boolean leaf, int row,
        boolean hasFocus) {

        // the selection colors depend on whether the tree has focus

        if (!tree.hasFocus()) {
            // Light gray with black text when the tree has no focus, so the selection still shows
            // but looks inactive.
            setBackgroundSelectionColor(Color.lightGray);
            setTextSelectionColor(Color.black);
        } else {
            setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
            setTextSelectionColor(UIManager.getColor("Tree.selectionForeground"));
        }

        
        // Called after the selection colors are set so the default renderer applies them.
        Component comp = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        try {

            // If value is not a DefaultMutableTreeNode holding an NBETreeNode, the exception is
            // swallowed and the default component is returned unchanged.
            NBETreeNode nbeTreeNode = (NBETreeNode) ((DefaultMutableTreeNode) value).getUserObject();

            // neither focused nor selected: mark it if it was the last selected node
            if (!hasFocus && !sel) {
                // The outline appears only on a cell that is neither selected nor focused and
                // whose node says it was the last selected one.
                lastSelectedNode = nbeTreeNode.getWasLastSelectedNode();
            }
            else {
                lastSelectedNode = false;
            }

            ImageIcon imageIcon = nbeTreeNode.getImageIcon();
            // With no node icon, the icon chosen by the default renderer is kept.
            if (imageIcon != null) {
                reusableIcon.setFirstIcon(imageIcon);
                setIcon(reusableIcon);
            }

            if (nbeTreeNode.isDimmed()) {
                setForeground(CommonUIConstants.DISABLED_TEXT_COLOR);
            }
        } catch (Exception e) {
        }
        return comp;
    }

    /**
     * Gives the x where the text starts. Example: a 16-pixel icon with an icon-text gap of 4 gives
     * 16 + 3 = 19; with no icon or no text it is 0.
     */
    private int getStartOfLabel() {
        int x = 0;
        Icon icon = getIcon();
        if (icon != null && getText() != null) {
            x = icon.getIconWidth() + Math.max(0, getIconTextGap() - 1);
        }

        return x;
    }

    public void paint(Graphics g) {
        super.paint(g);

        int imageOffset = getStartOfLabel();

        // just draw the grey box the size of the label, so its clear to where selection moved
        if (lastSelectedNode) {
            g.setColor(Color.lightGray);
            // Width and height are reduced by one so the right and bottom edges of the outline
            // stay inside the component.
            g.drawRect(imageOffset, 0, this.getWidth() - 1 - imageOffset, this.getHeight() - 1);
        }
    }
}
