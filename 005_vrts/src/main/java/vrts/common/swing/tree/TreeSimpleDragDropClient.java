package vrts.common.swing.tree;

import javax.swing.tree.TreePath;

/**
 * A tree model that lets nodes be moved by drag and drop and decides which moves are allowed.
 * The operation codes are those of <code>java.awt.dnd.DnDConstants</code>.
 */
public interface TreeSimpleDragDropClient {

    /**
     * Returns true if the node at the given path may be dragged.
     */
    boolean isStartDragOK(TreePath node, int operation);

    /**
     * Returns true if the dragged node may be dropped on the destination.
     */
    boolean isDropOK(TreePath source, TreePath destination, int operationCode);

    /**
     * Performs the drop; returns true if it succeeded.
     */
    boolean drop(TreePath source, TreePath destination, int operationCode);

    /**
     * Called when the drag has ended.
     */
    void dragDropEnd(boolean success, int operation);
}
