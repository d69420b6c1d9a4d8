/*
 * Extends JTree with an "open" event. It is sent to registered ActionListeners on a left double
 * click over a row, or on Enter while something is selected. The tree can also select nodes by
 * object, expand nodes as they are selected, select on right click and keep the root open. The
 * constructor wires all of this as listeners that read the boolean fields when each event arrives,
 * so the setters take effect at once. Drag and drop hands every decision to a
 * TreeSimpleDragDropClient; while the client's drop runs, getInsertLocation reports the drop
 * target instead of the selection.
 */
package vrts.common.swing;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import vrts.common.swing.tree.TreeSimpleDragDropClient;

/**
 * The console's tree. A double click or Enter on a node is reported to the action listeners.
 * Nodes can be selected by object ({@link #setSelectedNode(Object)}); the selected node can be
 * expanded automatically, the root kept from collapsing, and nodes moved by drag and drop
 * through a {@link TreeSimpleDragDropClient}.
 */
public class JVTree extends JTree {

    private final EventListenerList actionListeners = new EventListenerList();
    private boolean autoExpandNode = false;
    private boolean rightClickSelection = false;
    private boolean rootCollapsible = true;
    /**
     * Non-null only while importData runs client.drop, so the client can ask getInsertLocation for
     * the drop target.
     */
    private TreePath[] insertLocation = null;

    public JVTree() {
        this(new DefaultTreeModel(new DefaultMutableTreeNode()));
    }

    public JVTree(TreeModel model) {
        super(model);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // A right click on an unselected row makes it the only selection; a right click on
                // a row already selected keeps the whole selection, and clicks off any row change
                // nothing.
                if (rightClickSelection && SwingUtilities.isRightMouseButton(e)) {
                    TreePath p = getPathForLocation(e.getX(), e.getY());
                    if (p != null && !isPathSelected(p)) {
                        setSelectionPath(p);
                    }
                }
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // Requiring a row under the pointer keeps double clicks in the empty area below
                // the rows from firing.
                if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2
                        && getPathForLocation(e.getX(), e.getY()) != null) {
                    fireActionPerformed();
                }
            }
        });
        // Bound in the WHEN_FOCUSED map, so Enter opens only while the tree itself has the
        // keyboard focus.
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "vtree.action");
        getActionMap().put("vtree.action", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getSelectionPath() != null) {
                    fireActionPerformed();
                }
            }
        });
        addTreeSelectionListener(e -> {
            // A cleared selection (null lead) is skipped; on a leaf, JTree's expandPath has no
            // effect.
            if (autoExpandNode && e.getNewLeadSelectionPath() != null) {
                expandPath(e.getNewLeadSelectionPath());
            }
        });
        addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent e) {
            }

            public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException {
                // A path of one element is the root; the veto stops the collapse, whether the user
                // or a collapsePath call asked for it.
                if (!rootCollapsible && e.getPath().getPathCount() == 1) {
                    throw new ExpandVetoException(e);
                }
            }
        });
    }

    // ---------------------------------------------------------------- actions

    public void addActionListener(ActionListener l) {
        actionListeners.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        actionListeners.remove(ActionListener.class, l);
    }

    protected void fireActionPerformed() {
        // Mouse and keyboard both send the command "open" with this tree as source; listeners read
        // the node from the selection.
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "open");
        // getListeners returns a fresh array, so listeners added or removed during the loop do not
        // disturb it.
        for (ActionListener l : actionListeners.getListeners(ActionListener.class)) {
            l.actionPerformed(e);
        }
    }

    // ---------------------------------------------------------------- nodes

    public Object getRoot() {
        return getModel() == null ? null : getModel().getRoot();
    }

    /** Sets a new root; a model that is not a DefaultTreeModel is replaced by one. */
    public void setRoot(TreeNode root) {
        // DefaultTreeModel.setRoot keeps the same model and notifies its listeners; any other
        // model is replaced by a new DefaultTreeModel.
        if (getModel() instanceof DefaultTreeModel) {
            ((DefaultTreeModel) getModel()).setRoot(root);
        } else {
            setModel(new DefaultTreeModel(root));
        }
    }

    /** The selected node (the last element of the lead selection path), or null. */
    public Object getSelectedObject() {
        TreePath p = getSelectionPath();
        return p == null ? null : p.getLastPathComponent();
    }

    /** The selected node, or null. */
    public Object getSelectedTreeNode() {
        return getSelectedObject();
    }

    /** All selected nodes. */
    public Object[] getSelectedObjects() {
        // getSelectionPaths gives null for an empty selection; an empty array is returned instead,
        // so callers need no null check.
        TreePath[] paths = getSelectionPaths();
        if (paths == null) {
            return new Object[0];
        }
        Object[] nodes = new Object[paths.length];
        for (int i = 0; i < paths.length; i++) {
            nodes[i] = paths[i].getLastPathComponent();
        }
        return nodes;
    }

    /** Selects the node (found through its parents, or else by searching the model) and shows it. */
    public void setSelectedNode(Object node) {
        TreePath path = pathTo(node);
        // A node that cannot be found clears the selection instead of leaving the old one.
        if (path == null) {
            clearSelection();
            return;
        }
        setSelectionPath(path);
        // scrollPathToVisible also expands the node's ancestors, so a node under collapsed parents
        // becomes visible.
        scrollPathToVisible(path);
    }

    /** Selects the nodes. */
    public void setSelectedNode(Object[] nodes) {
        List<TreePath> paths = new ArrayList<TreePath>();
        if (nodes != null) {
            for (Object n : nodes) {
                // Null nodes and nodes not in the model are skipped; the rest are selected
                // together.
                TreePath p = pathTo(n);
                if (p != null) {
                    paths.add(p);
                }
            }
        }
        // An empty list still replaces the selection, so a null array or one with no found node
        // clears it.
        setSelectionPaths(paths.toArray(new TreePath[0]));
        if (!paths.isEmpty()) {
            scrollPathToVisible(paths.get(0));
        }
    }

    private TreePath pathTo(Object node) {
        if (node == null || getModel() == null) {
            return null;
        }
        // A TreeNode is first walked up through its parents: for C under B under root R the chain
        // becomes [R, B, C], with no search.
        if (node instanceof TreeNode) {
            List<Object> chain = new ArrayList<Object>();
            for (TreeNode n = (TreeNode) node; n != null; n = n.getParent()) {
                chain.add(0, n);
            }
            // The walk counts only when it reaches this model's root; detached nodes, nodes of
            // another tree and objects that are not TreeNodes fall through to the search.
            if (chain.get(0) == getModel().getRoot()) {
                return new TreePath(chain.toArray());
            }
        }
        return search(new TreePath(getModel().getRoot()), node);
    }

    private TreePath search(TreePath path, Object node) {
        Object last = path.getLastPathComponent();
        if (last == node || (last != null && last.equals(node))) {
            return path;
        }
        TreeModel m = getModel();
        int n = m.getChildCount(last);
        // The search is depth first in pre-order and goes through the model, not the view, so
        // collapsed branches are searched too. When several nodes are equal, the first found wins.
        for (int i = 0; i < n; i++) {
            TreePath found = search(path.pathByAddingChild(m.getChild(last, i)), node);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void expandNode(DefaultMutableTreeNode node) {
        if (node != null) {
            // node.getPath runs from the node's own root down to it; nothing checks that this root
            // belongs to this model.
            expandPath(new TreePath(node.getPath()));
        }
    }

    /** Removes the node from its parent in a DefaultTreeModel. */
    public void removeNodeFromParent(DefaultMutableTreeNode node) {
        // A null node, a node without a parent (such as the root) or a model that is not a
        // DefaultTreeModel is ignored.
        if (node != null && node.getParent() != null && getModel() instanceof DefaultTreeModel) {
            ((DefaultTreeModel) getModel()).removeNodeFromParent(node);
        }
    }

    /** Whether a node is expanded when it is selected. */
    public void setAutoExpandNode(boolean on) {
        autoExpandNode = on;
    }

    /** Whether a right click selects the node under the mouse. */
    public void setEnabledRightClickSelection(boolean on) {
        rightClickSelection = on;
    }

    /** Whether the user may collapse the root. */
    public void setRootCollapsible(boolean collapsible) {
        rootCollapsible = collapsible;
        // Turning the flag off also expands the root now, since the veto only stops collapses and
        // cannot open a root already closed.
        if (!collapsible && getModel() != null && getModel().getRoot() != null) {
            expandPath(new TreePath(getModel().getRoot()));
        }
    }

    // ---------------------------------------------------------------- drag and drop

    /**
     * Where a paste or drop goes: the drop path during a drop, otherwise the selected paths.
     */
    public TreePath[] getInsertLocation() {
        if (insertLocation != null) {
            return insertLocation;
        }
        // Outside a drop this is the selection, which is null when nothing is selected.
        return getSelectionPaths();
    }

    /** Lets the user move nodes by drag and drop; the client decides and does the move. */
    public void enableSimpleDragDrop(final TreeSimpleDragDropClient client, final int actions) {
        setDragEnabled(true);
        // DropMode.ON drops onto a row, not between rows, so the drop location's path is the
        // target node itself.
        setDropMode(javax.swing.DropMode.ON);
        setTransferHandler(new TransferHandler() {
            // Set when a drag starts here and cleared in exportDone. canImport rejects drops while
            // it is null, so only drags begun through this handler are accepted.
            private TreePath dragged;

            @Override
            public int getSourceActions(JComponent c) {
                return actions;
            }

            @Override
            protected Transferable createTransferable(JComponent c) {
                TreePath p = getSelectionPath();
                // Only the path from getSelectionPath is dragged; returning null cancels the drag.
                if (p == null || !client.isStartDragOK(p, actions)) {
                    return null;
                }
                dragged = p;
                // The data is just the node's string form as plain text; the move itself works
                // from the dragged path.
                final String text = String.valueOf(p.getLastPathComponent());
                return new Transferable() {
                    public DataFlavor[] getTransferDataFlavors() {
                        return new DataFlavor[] {DataFlavor.stringFlavor};
                    }

                    public boolean isDataFlavorSupported(DataFlavor f) {
                        return DataFlavor.stringFlavor.equals(f);
                    }

                    public Object getTransferData(DataFlavor f) {
                        return text;
                    }
                };
            }

            @Override
            public boolean canImport(TransferSupport support) {
                // isDrop is false for clipboard pastes, so pasting into the tree is never
                // accepted.
                if (dragged == null || !support.isDrop()) {
                    return false;
                }
                JTree.DropLocation dl = (JTree.DropLocation) support.getDropLocation();
                TreePath dest = dl.getPath();
                // A null path means the pointer is over no row.
                return dest != null && client.isDropOK(dragged, dest, support.getDropAction());
            }

            @Override
            public boolean importData(TransferSupport support) {
                if (!canImport(support)) {
                    return false;
                }
                TreePath dest = ((JTree.DropLocation) support.getDropLocation()).getPath();
                // insertLocation is set for exactly the client.drop call; the finally clears it
                // even if drop throws.
                insertLocation = new TreePath[] {dest};
                try {
                    return client.drop(dragged, dest, support.getDropAction());
                } finally {
                    insertLocation = null;
                }
            }

            @Override
            protected void exportDone(JComponent source, Transferable data, int action) {
                // Any action other than NONE counts as done; clearing dragged rejects later drops
                // until a new drag starts.
                client.dragDropEnd(action != NONE, action);
                dragged = null;
            }
        });
    }
}
