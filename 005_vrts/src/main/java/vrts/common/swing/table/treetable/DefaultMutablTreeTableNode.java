package vrts.common.swing.table.treetable;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A mutable tree node for tree tables. Its children are also reachable as a vector of
 * <code>DefaultMutablTreeTableNode</code>s through the protected field {@link #children}, which is
 * the very list the node works on, so subclasses can reorder children in place.
 */
public class DefaultMutablTreeTableNode extends DefaultMutableTreeNode {

    /** The children of this node; the same list as the one the tree node methods use. */
    protected Vector<DefaultMutablTreeTableNode> children;

    public DefaultMutablTreeTableNode(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
        shareChildren();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void shareChildren() {
        children = new Vector<DefaultMutablTreeTableNode>();
        super.children = (Vector) children;
    }

    /**
     * Returns the children of this node.
     */
    @SuppressWarnings("rawtypes")
    public Enumeration children() {
        return children.elements();
    }

    /**
     * Returns a copy of this node without parent or children.
     */
    public Object clone() {
        DefaultMutablTreeTableNode node = (DefaultMutablTreeTableNode) super.clone();
        node.shareChildren();
        return node;
    }
}
