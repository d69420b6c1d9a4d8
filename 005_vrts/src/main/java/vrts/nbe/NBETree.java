package vrts.nbe;

import java.awt.Rectangle;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.utilities.SwingTree;

/**
 * Tree that repaints its whole visible area immediately on both sides of each selection broadcast.
 */
class NBETree extends SwingTree {
    public NBETree() {
        super();
    }

    public NBETree(DefaultTreeCellRenderer cellRenderer) {
        super(cellRenderer);
    }

    /**
     * Need to seriously repaint NBETree upon selection, otherwise the border
     * will be drawn apparently out of order.
     */
    protected void handleTreeSelection(TreeSelectionEvent e) {

        /* Paint the whole visible area of the tree immediately, before and after
         * broadcasting the selection event.
         *
         * SwingTree.sendTreeSelectionEvent will broadcast a treeselectionevent, which will update the right panel.
         */

        Rectangle rect = tree.getBounds(null);
        tree.paintImmediately(rect);
        sendTreeSelectionEvent(e);
        // Uses the bounds captured before the broadcast. If the listeners resize the tree, the
        // extra area is not in this paint.
        tree.paintImmediately(rect);
    }
}
