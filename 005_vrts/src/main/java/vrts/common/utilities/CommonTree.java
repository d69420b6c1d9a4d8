package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The console's tree view: a Swing tree of CommonTreeNodes in a scroll pane, with an optional
 * title bar. Item listeners hear of selections (an ItemEvent for the node) and of expansions and
 * default actions (a CommonTreeItemEvent). A node with a registered loader gets its children on
 * its first expansion.
 */
public class CommonTree extends JPanel implements ItemSelectable {

    /** Invisible root that holds the top level nodes. */
    private final CommonTreeNode hiddenRoot = new CommonTreeNode("");
    {
        hiddenRoot.treeRoot = true;
    }
    /** Its paths start at the invisible root, which top level nodes do not give as parent. */
    private final DefaultTreeModel model = new DefaultTreeModel(hiddenRoot) {
        protected TreeNode[] getPathToRoot(TreeNode node, int depth) {
            if (!(node instanceof CommonTreeNode) || ((CommonTreeNode) node).realParent() != hiddenRoot) {
                return super.getPathToRoot(node, depth);
            }
            TreeNode[] nodes = super.getPathToRoot(hiddenRoot, depth + 1);
            nodes[nodes.length - depth - 1] = node;
            return nodes;
        }
    };
    private final JTree realTree = new JTree(model);
    private final List<ItemListener> itemListeners = new ArrayList<ItemListener>();
    /** Set while notifyNodeChanged reopens the nodes that were open. */
    private boolean reopening;
    private JLabel titleBar;

    public CommonTree() {
        this(new DefaultTreeCellRenderer());
    }

    public CommonTree(DefaultTreeCellRenderer renderer) {
        super(new BorderLayout());
        realTree.setRootVisible(false);
        realTree.setShowsRootHandles(true);
        realTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        realTree.setCellRenderer(new NodeRenderer(renderer));
        realTree.addTreeSelectionListener(e -> handleTreeSelection(e));
        realTree.addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
                CommonTreeNode node = (CommonTreeNode) event.getPath().getLastPathComponent();
                node.loadChildren();
                if (node == hiddenRoot || reopening) {
                    return;
                }
                fireItemEvent(new CommonTreeItemEvent(CommonTree.this,
                        CommonTreeItemEvent.NODE_EXPANSION, node, ItemEvent.SELECTED));
            }

            public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
                CommonTreeNode node = (CommonTreeNode) event.getPath().getLastPathComponent();
                if (!node.isCollapsible()) {
                    throw new ExpandVetoException(event);
                }
                if (node == hiddenRoot) {
                    return;
                }
                fireItemEvent(new CommonTreeItemEvent(CommonTree.this,
                        CommonTreeItemEvent.NODE_EXPANSION, node, ItemEvent.DESELECTED));
            }
        });
        realTree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    fireNodeAction();
                }
            }
        });
        realTree.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    fireNodeAction();
                }
            }
        });
        add(new JScrollPane(realTree), BorderLayout.CENTER);
    }

    /**
     * Gives the Swing tree that shows the nodes.
     */
    public JTree getRealTree() {
        return realTree;
    }

    /**
     * Shows a title bar above the tree.
     */
    public void addTreeTitleBar(String title) {
        if (titleBar == null) {
            titleBar = new JLabel(title);
            titleBar.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
            add(titleBar, BorderLayout.NORTH);
            revalidate();
        } else {
            titleBar.setText(title);
        }
    }

    public void setTreeTitleText(String title) {
        addTreeTitleBar(title);
    }

    /**
     * Gives the Swing tree the look of the UI delegate.
     */
    public void setUI(javax.swing.plaf.TreeUI ui) {
        realTree.setUI(ui);
    }

    public void setShowsRootHandles(boolean shows) {
        realTree.setShowsRootHandles(shows);
    }

    /**
     * Adds a top level node.
     */
    public void add(CommonTreeNode node) {
        insertAt(hiddenRoot, node, hiddenRoot.getChildCount());
    }

    /**
     * Adds a node as the last child of the parent.
     */
    public void add(CommonTreeNode parent, CommonTreeNode node) {
        insertAt(parent == null ? hiddenRoot : parent, node, (parent == null ? hiddenRoot : parent)
                .getChildCount());
    }

    /**
     * Inserts a node next to a sibling: before it when where is 3, otherwise after it.
     */
    public void insert(CommonTreeNode node, CommonTreeNode sibling, int where) {
        CommonTreeNode p = sibling.realParent();
        insertAt(p, node, p.getIndex(sibling) + (where == 3 ? 0 : 1));
    }

    private void insertAt(CommonTreeNode parent, CommonTreeNode node, int index) {
        CommonTreeNode p = parent == null ? hiddenRoot : parent;
        model.insertNodeInto(node, p, Math.max(0, Math.min(index, p.getChildCount())));
        if (p == hiddenRoot) {
            realTree.expandPath(new TreePath(hiddenRoot));
        }
    }

    /**
     * Removes a node and its children from the tree.
     */
    public void remove(CommonTreeNode node) {
        CommonTreeNode parent = node == null ? null : node.realParent();
        if (parent != null) {
            int index = parent.getIndex(node);
            parent.remove(index);
            model.nodesWereRemoved(parent, new int[] { index }, new Object[] { node });
        }
    }

    /**
     * Gives the first top level node, or null for an empty tree.
     */
    public CommonTreeNode getRoot() {
        return hiddenRoot.getFirstChild();
    }

    /**
     * Gives the selected node, or null.
     */
    public CommonTreeNode getSelectedNode() {
        TreePath path = realTree.getSelectionPath();
        return path == null ? null : (CommonTreeNode) path.getLastPathComponent();
    }

    /**
     * Selects the node and scrolls it into view.
     */
    public void selectNode(CommonTreeNode node) {
        if (node == null) {
            realTree.clearSelection();
            return;
        }
        TreePath path = new TreePath(model.getPathToRoot(node));
        realTree.setSelectionPath(path);
        realTree.scrollPathToVisible(path);
    }

    public void clearNodeSelection() {
        realTree.clearSelection();
    }

    /**
     * Expands the node, loading its children first if it has a loader.
     */
    public void expandNode(CommonTreeNode node) {
        if (node != null) {
            realTree.expandPath(new TreePath(model.getPathToRoot(node)));
        }
    }

    /**
     * Redraws the node after its text, image or children changed.
     */
    public void notifyNodeChanged(CommonTreeNode node) {
        // A node not (yet) in this tree changes nothing shown.
        if (inTree(node)) {
            TreePath path = new TreePath(model.getPathToRoot(node));
            java.util.Enumeration<TreePath> open = realTree.getExpandedDescendants(path);
            TreePath selected = realTree.getSelectionPath();
            model.nodeStructureChanged(node);
            // The nodes that were open stay open and the selected node stays selected; reopening
            // them is no new expansion or selection.
            reopening = true;
            try {
                while (open != null && open.hasMoreElements()) {
                    realTree.expandPath(open.nextElement());
                }
                if (selected != null && realTree.getSelectionPath() == null
                        && inTree((CommonTreeNode) selected.getLastPathComponent())) {
                    realTree.setSelectionPath(selected);
                }
            } finally {
                reopening = false;
            }
        }
    }

    private boolean inTree(CommonTreeNode node) {
        CommonTreeNode top = node;
        while (top != null && top.realParent() != null) {
            top = top.realParent();
        }
        return top == hiddenRoot;
    }

    /**
     * Gives the node at the point of the tree, or null.
     */
    public CommonTreeNode getNodeAtPoint(Point point) {
        TreePath path = realTree.getPathForLocation(point.x, point.y);
        return path == null ? null : (CommonTreeNode) path.getLastPathComponent();
    }

    /**
     * Gives the bounds of the node's row, or null if it is not shown.
     */
    public Rectangle getBoundsForLocation(CommonTreeNode node) {
        return node == null ? null : realTree.getPathBounds(new TreePath(model.getPathToRoot(node)));
    }

    /**
     * Adds a mouse listener to the Swing tree itself.
     */
    public void addRawMouseListener(MouseListener listener) {
        realTree.addMouseListener(listener);
    }

    public void requestFocus() {
        realTree.requestFocus();
    }

    public void setBackground(java.awt.Color color) {
        super.setBackground(color);
        if (realTree != null) {
            realTree.setBackground(color);
        }
    }

    public void addItemListener(ItemListener listener) {
        if (listener != null && !itemListeners.contains(listener)) {
            itemListeners.add(listener);
        }
    }

    public void removeItemListener(ItemListener listener) {
        itemListeners.remove(listener);
    }

    public Object[] getSelectedObjects() {
        CommonTreeNode node = getSelectedNode();
        return node == null ? null : new Object[] { node };
    }

    /**
     * Tells the item listeners of a new selection.
     */
    protected void handleTreeSelection(TreeSelectionEvent e) {
        sendTreeSelectionEvent(e);
    }

    /**
     * Sends an ItemEvent SELECTED for the newly selected node to the item listeners.
     */
    protected void sendTreeSelectionEvent(TreeSelectionEvent e) {
        TreePath path = e.getNewLeadSelectionPath();
        if (path != null && !reopening) {
            fireItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                    path.getLastPathComponent(), ItemEvent.SELECTED));
        }
    }

    private void fireNodeAction() {
        CommonTreeNode node = getSelectedNode();
        if (node != null) {
            fireItemEvent(new CommonTreeItemEvent(this, CommonTreeItemEvent.NODE_ACTION, node,
                    ItemEvent.SELECTED));
        }
    }

    protected void fireItemEvent(ItemEvent event) {
        for (ItemListener listener : new ArrayList<ItemListener>(itemListeners)) {
            listener.itemStateChanged(event);
        }
    }

    /**
     * Draws a node with its text and image through the given renderer.
     */
    private static class NodeRenderer extends DefaultTreeCellRenderer {
        private final DefaultTreeCellRenderer delegate;

        NodeRenderer(DefaultTreeCellRenderer delegate) {
            this.delegate = delegate;
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                boolean expanded, boolean leaf, int row, boolean hasFocus) {
            Component c = delegate.getTreeCellRendererComponent(tree, value, selected, expanded,
                    leaf, row, hasFocus);
            if (value instanceof CommonTreeNode && c instanceof JLabel
                    && delegate.getClass() == DefaultTreeCellRenderer.class) {
                CommonTreeNode node = (CommonTreeNode) value;
                ((JLabel) c).setText(node.getText());
                if (node.getNodeImage() != null) {
                    ((JLabel) c).setIcon(new ImageIcon(node.getNodeImage()));
                }
            }
            return c;
        }
    }
}
