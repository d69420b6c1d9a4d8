package vrts.common.swing.tree;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Base class of tree models over the program's own node objects. Subclasses supply the tree
 * (root, children, leaves); this class keeps the listeners and fires the change events.
 */
public abstract class AbstractTreeModel implements TreeModel {

    private final EventListenerList listenerList = new EventListenerList();

    public abstract Object getRoot();

    public abstract Object getChild(Object parent, int index);

    public abstract int getChildCount(Object parent);

    public boolean isLeaf(Object node) {
        return getChildCount(node) == 0;
    }

    public int getIndexOfChild(Object parent, Object child) {
        if (parent == null || child == null) {
            return -1;
        }
        int count = getChildCount(parent);
        for (int i = 0; i < count; i++) {
            if (child.equals(getChild(parent, i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Does nothing; subclasses whose nodes can be edited override it.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public void addTreeModelListener(TreeModelListener l) {
        listenerList.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listenerList.remove(TreeModelListener.class, l);
    }

    private TreeModelListener[] getTreeModelListeners() {
        return listenerList.getListeners(TreeModelListener.class);
    }

    /**
     * Tells listeners that the node at the end of the path has changed.
     */
    public void fireTreeNodeChanged(Object source, TreePath path) {
        if (path == null) {
            return;
        }
        TreePath parent = path.getParentPath();
        if (parent == null) {
            fireTreeNodesChanged(source, path.getPath(), null, null);
        } else {
            Object node = path.getLastPathComponent();
            int index = getIndexOfChild(parent.getLastPathComponent(), node);
            fireTreeNodesChanged(source, parent.getPath(), (index < 0) ? null : new int[] { index },
                    (index < 0) ? null : new Object[] { node });
        }
    }

    public void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener l : getTreeModelListeners()) {
            l.treeNodesChanged(e);
        }
    }

    public void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener l : getTreeModelListeners()) {
            l.treeNodesInserted(e);
        }
    }

    public void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener l : getTreeModelListeners()) {
            l.treeNodesRemoved(e);
        }
    }

    public void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener l : getTreeModelListeners()) {
            l.treeStructureChanged(e);
        }
    }

    /**
     * Tells listeners that everything below the node at the end of the path has changed.
     */
    public void fireTreeStructureChanged(Object source, TreePath path) {
        TreeModelEvent e = new TreeModelEvent(source, path);
        for (TreeModelListener l : getTreeModelListeners()) {
            l.treeStructureChanged(e);
        }
    }

    /**
     * Tells listeners that the whole tree has changed, starting from the given root (the model's
     * root if null).
     */
    public void fireRootNodeChanged(Object source, Object root) {
        Object newRoot = (root != null) ? root : getRoot();
        TreeModelEvent e = (newRoot == null) ? new TreeModelEvent(source, (TreePath) null)
                : new TreeModelEvent(source, new Object[] { newRoot });
        for (TreeModelListener l : getTreeModelListeners()) {
            l.treeStructureChanged(e);
        }
    }
}
