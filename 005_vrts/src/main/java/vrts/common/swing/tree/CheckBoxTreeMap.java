package vrts.common.swing.tree;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree model that sits in front of another tree model and adds check boxes: nodes that are
 * {@link CheckBoxTreeValue}s are checked and unchecked through
 * {@link #valueForPathChanged(TreePath, Object)} with a Boolean (or an Integer selection state),
 * and the change is reported to the listeners so the tree redraws the node. Everything else is
 * passed through to the wrapped model.
 */
public class CheckBoxTreeMap implements TreeModel, TreeModelListener {

    private final EventListenerList listenerList = new EventListenerList();
    private TreeModel model;

    public CheckBoxTreeMap(TreeModel model) {
        setModel(model);
    }

    public void setModel(TreeModel model) {
        if (this.model != null) {
            this.model.removeTreeModelListener(this);
        }
        this.model = model;
        if (model != null) {
            model.addTreeModelListener(this);
        }
        Object root = getRoot();
        fireTreeStructureChanged(new TreeModelEvent(this, (root == null) ? (TreePath) null : new TreePath(root)));
    }

    /**
     * A Boolean checks or unchecks the node at the end of the path and an Integer passes a
     * selection state to it; other values go to the wrapped model.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
        Object node = path.getLastPathComponent();
        if (node instanceof CheckBoxTreeValue && newValue instanceof Boolean) {
            ((CheckBoxTreeValue) node).setSelected(((Boolean) newValue).booleanValue());
            fireNodeChanged(path);
        } else if (node instanceof CheckBoxTreeValue && newValue instanceof Integer) {
            ((CheckBoxTreeValue) node).setSelected((Integer) newValue, node, null);
            fireNodeChanged(path);
        } else if (model != null) {
            model.valueForPathChanged(path, newValue);
        }
    }

    /**
     * Checks or unchecks the node at the end of the path (a Boolean state) or passes it a
     * selection state (an Integer), together with a value the node acts on.
     */
    public void valueForPathChanged(TreePath path, Object state, Object value) {
        Object node = path.getLastPathComponent();
        if (node instanceof CheckBoxTreeValue) {
            if (state instanceof Boolean) {
                ((CheckBoxTreeValue) node).setSelected(((Boolean) state).booleanValue(), node, value);
            } else if (state instanceof Integer) {
                ((CheckBoxTreeValue) node).setSelected((Integer) state, node, value);
            }
            fireNodeChanged(path);
        } else if (model != null) {
            model.valueForPathChanged(path, state);
        }
    }

    private void fireNodeChanged(TreePath path) {
        TreePath parentPath = path.getParentPath();
        Object node = path.getLastPathComponent();
        TreeModelEvent e;
        if (parentPath == null) {
            e = new TreeModelEvent(this, path);
        } else {
            int index = getIndexOfChild(parentPath.getLastPathComponent(), node);
            e = (index < 0) ? new TreeModelEvent(this, parentPath)
                    : new TreeModelEvent(this, parentPath, new int[] { index }, new Object[] { node });
        }
        for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class)) {
            l.treeNodesChanged(e);
        }
    }

    // TreeModel, passed through

    public Object getRoot() {
        return (model == null) ? null : model.getRoot();
    }

    public Object getChild(Object parent, int index) {
        return model.getChild(parent, index);
    }

    public int getChildCount(Object parent) {
        return (model == null) ? 0 : model.getChildCount(parent);
    }

    public boolean isLeaf(Object node) {
        return (model == null) || model.isLeaf(node);
    }

    public int getIndexOfChild(Object parent, Object child) {
        return (model == null) ? -1 : model.getIndexOfChild(parent, child);
    }

    public void addTreeModelListener(TreeModelListener l) {
        listenerList.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listenerList.remove(TreeModelListener.class, l);
    }

    // TreeModelListener: events of the wrapped model are passed on with this map as source.

    public void treeNodesChanged(TreeModelEvent e) {
        TreeModelEvent event = copy(e);
        for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class)) {
            l.treeNodesChanged(event);
        }
    }

    public void treeNodesInserted(TreeModelEvent e) {
        TreeModelEvent event = copy(e);
        for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class)) {
            l.treeNodesInserted(event);
        }
    }

    public void treeNodesRemoved(TreeModelEvent e) {
        TreeModelEvent event = copy(e);
        for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class)) {
            l.treeNodesRemoved(event);
        }
    }

    public void treeStructureChanged(TreeModelEvent e) {
        fireTreeStructureChanged(copy(e));
    }

    private void fireTreeStructureChanged(TreeModelEvent event) {
        for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class)) {
            l.treeStructureChanged(event);
        }
    }

    private TreeModelEvent copy(TreeModelEvent e) {
        return new TreeModelEvent(this, e.getTreePath(), e.getChildIndices(), e.getChildren());
    }
}
