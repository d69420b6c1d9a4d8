package vrts.common.swing.table.treetable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import vrts.common.swing.JVTable;

/**
 * A table that shows a tree: each visible node of a {@link TreeTableModel} is a row, the column
 * of class <code>TreeTableModel.class</code> draws the tree (with its expand handles and icons)
 * and the other columns show the node's values. Rows follow the tree, so the table itself does
 * not sort; the node order comes from the model. The selection is kept by node when rows come or
 * go as nodes are expanded, collapsed, added or removed.
 */
public class JVTreeTable extends JVTable {

    /** The tree that draws the tree column. */
    protected TreeTableCellRenderer tree;

    private final AbstractTreeTableModel treeTableModel;

    private boolean rightClickSelection = false;

    /** The selected nodes, as of the last selection change. */
    private List<TreePath> selectedPaths = new ArrayList<TreePath>();

    public JVTreeTable(AbstractTreeTableModel treeTableModel) {
        super();
        this.treeTableModel = treeTableModel;

        tree = new TreeTableCellRenderer(treeTableModel);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setToggleClickCount(0);
        tree.setCellRenderer(new HierarchyViewPanel.TreeTableTreeNodeBackgroundRenderer());

        // The rows follow the tree, so the table does not sort them.
        setSortable(false);
        setModel(new TreeTableModelAdapter(treeTableModel, tree));

        setDefaultRenderer(TreeTableModel.class, tree);
        setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());

        setShowGrid(false);
        setIntercellSpacing(new java.awt.Dimension(0, 0));
        if (tree.getRowHeight() < 1) {
            setRowHeight(18);
        } else {
            setRowHeight(tree.getRowHeight());
        }

        // The tree's selection follows the table's, so the tree draws selected nodes; the
        // selected nodes are remembered to keep them selected when rows move.
        getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                rememberSelectedPaths();
                if (!e.getValueIsAdjusting()) {
                    tree.setSelectionRows(getSelectedRows());
                }
            }
        });

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (rightClickSelection && SwingUtilities.isRightMouseButton(e)) {
                    int row = rowAtPoint(e.getPoint());
                    if (row >= 0 && !isRowSelected(row)) {
                        setRowSelectionInterval(row, row);
                    }
                }
            }
        });
    }

    /**
     * Returns the tree that draws the tree column.
     */
    public JTree getTree() {
        return tree;
    }

    /**
     * Returns the tree table model shown by this table.
     */
    public AbstractTreeTableModel getTreeTableModel() {
        return treeTableModel;
    }

    /**
     * Returns the node shown at the given row, or null if there is none.
     */
    public TreeNode getNodeForRow(int row) {
        TreePath path = tree.getPathForRow(row);
        return (path == null) ? null : (TreeNode) path.getLastPathComponent();
    }

    /**
     * Sets the renderer that draws the nodes in the tree column.
     */
    public void setTreeNodeRenderer(TreeCellRenderer renderer) {
        tree.setCellRenderer(renderer);
    }

    /**
     * When enabled, a right mouse press selects the row under the pointer (if it is not already
     * selected), so that a popup menu acts on that row.
     */
    public void setEnabledRightClickSelection(boolean enabled) {
        rightClickSelection = enabled;
    }

    public void setRowHeight(int rowHeight) {
        super.setRowHeight(rowHeight);
        if (tree != null && tree.getRowHeight() != rowHeight) {
            tree.setRowHeight(getRowHeight());
        }
    }

    public void updateUI() {
        super.updateUI();
        if (tree != null) {
            tree.updateUI();
        }
    }

    /**
     * Keeps the selected nodes selected across a full data change, in which rows may have moved.
     */
    public void tableChanged(TableModelEvent e) {
        boolean fullChange = tree != null && e != null && e.getType() == TableModelEvent.UPDATE
                && e.getFirstRow() == 0 && e.getLastRow() == Integer.MAX_VALUE;
        List<TreePath> paths = fullChange ? new ArrayList<TreePath>(selectedPaths) : null;
        super.tableChanged(e);
        if (paths != null && !paths.isEmpty()) {
            ListSelectionModel sm = getSelectionModel();
            sm.setValueIsAdjusting(true);
            try {
                clearSelection();
                for (TreePath path : paths) {
                    int row = tree.getRowForPath(path);
                    if (row >= 0 && row < getRowCount()) {
                        addRowSelectionInterval(row, row);
                    }
                }
            } finally {
                sm.setValueIsAdjusting(false);
            }
        }
    }

    private void rememberSelectedPaths() {
        List<TreePath> paths = new ArrayList<TreePath>();
        if (tree != null) {
            ListSelectionModel sm = getSelectionModel();
            int min = sm.getMinSelectionIndex();
            int max = sm.getMaxSelectionIndex();
            for (int row = min; row >= 0 && row <= max; row++) {
                if (sm.isSelectedIndex(row)) {
                    TreePath path = tree.getPathForRow(row);
                    if (path != null) {
                        paths.add(path);
                    }
                }
            }
        }
        selectedPaths = paths;
    }

    /**
     * The tree used as the renderer of the tree column. It is as tall as the table and is moved
     * up so that the row being drawn shows in the cell.
     */
    protected class TreeTableCellRenderer extends JTree implements TableCellRenderer {

        /** The row being drawn. */
        private int visibleRow;

        public TreeTableCellRenderer(TreeTableModel model) {
            super(model);
        }

        public void setRowHeight(int rowHeight) {
            if (rowHeight > 0) {
                super.setRowHeight(rowHeight);
                if (JVTreeTable.this.getRowHeight() != rowHeight) {
                    JVTreeTable.this.setRowHeight(getRowHeight());
                }
            }
        }

        public void setBounds(int x, int y, int w, int h) {
            super.setBounds(x, 0, w, JVTreeTable.this.getHeight());
        }

        public void paint(Graphics g) {
            g.translate(0, -visibleRow * getRowHeight());
            super.paint(g);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            visibleRow = row;
            return this;
        }
    }

    /**
     * The editor of the tree column. It never edits; it passes mouse presses on to the tree so
     * that the expand handles work.
     */
    protected class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                int row, int column) {
            return tree;
        }

        public Object getCellEditorValue() {
            return null;
        }

        public boolean isCellEditable(EventObject e) {
            if (e instanceof MouseEvent) {
                MouseEvent me = (MouseEvent) e;
                for (int column = getColumnCount() - 1; column >= 0; column--) {
                    if (getColumnClass(column) == TreeTableModel.class) {
                        Rectangle cell = getCellRect(0, column, true);
                        MouseEvent forwarded = new MouseEvent(tree, me.getID(), me.getWhen(),
                                me.getModifiersEx(), me.getX() - cell.x, me.getY(), me.getClickCount(),
                                me.isPopupTrigger(), me.getButton());
                        tree.setBounds(cell.x, 0, cell.width, getHeight());
                        tree.dispatchEvent(forwarded);
                        break;
                    }
                }
            }
            return false;
        }
    }
}
