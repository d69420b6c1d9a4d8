package vrts.common.utilities;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The console's tree (a CommonTree) with lookups by mouse position and access to the Swing tree
 * for subclasses.
 */
public class SwingTree extends CommonTree {

    /** The Swing tree inside this component. */
    public final JTree tree;

    public SwingTree() {
        super();
        tree = getRealTree();
    }

    public SwingTree(DefaultTreeCellRenderer renderer) {
        super(renderer);
        tree = getRealTree();
    }

    /** The node at the point (tree coordinates), or null. */
    public CommonTreeNode getNodeAtPoint(int x, int y) {
        return getNodeAtPoint(new Point(x, y));
    }

    /** The bounds of the row under the mouse, or null when no row is there. */
    public Rectangle getBoundsForLocation(MouseEvent e) {
        int row = tree.getRowForLocation(e.getX(), e.getY());
        return (row < 0) ? null : tree.getRowBounds(row);
    }

    /** Whether the node is in this tree. */
    public boolean exists(CommonTreeNode node) {
        if (node == null) {
            return false;
        }
        CommonTreeNode top = node;
        while (top.realParent() != null) {
            top = top.realParent();
        }
        return top == tree.getModel().getRoot();
    }
}
