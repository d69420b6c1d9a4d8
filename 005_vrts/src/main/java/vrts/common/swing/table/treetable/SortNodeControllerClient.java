package vrts.common.swing.table.treetable;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Sorts the rows of a tree table: the children of every node are ordered by the chosen columns
 * (the node hierarchy is kept). Nodes must be {@link SortableNode}s. Subclasses may override
 * {@link #sortData(boolean)} to sort model-specific data.
 */
public class SortNodeControllerClient {

    /** The tree table whose nodes are sorted. */
    protected JVTreeTable treeTable;

    private ArrayList<Integer> sortingColumns = new ArrayList<Integer>();
    private ArrayList<Boolean> sortingOrders = new ArrayList<Boolean>();

    public SortNodeControllerClient(JVTreeTable treeTable) {
        this.treeTable = treeTable;
    }

    /**
     * Returns the sort columns, most significant first.
     */
    public ArrayList<Integer> getSortingColumns() {
        return sortingColumns;
    }

    /**
     * Returns one flag per sort column, true for ascending.
     */
    public ArrayList<Boolean> getSortingOrders() {
        return sortingOrders;
    }

    /**
     * Sets the sort columns and their directions (one flag per column, true for ascending).
     */
    public void setSorting(ArrayList<Integer> columns, ArrayList<Boolean> orders) {
        sortingColumns = (columns == null) ? new ArrayList<Integer>() : new ArrayList<Integer>(columns);
        sortingOrders = new ArrayList<Boolean>();
        for (int i = 0; i < sortingColumns.size(); i++) {
            boolean ascending = (orders == null || i >= orders.size() || orders.get(i) == null)
                    || orders.get(i).booleanValue();
            sortingOrders.add(Boolean.valueOf(ascending));
        }
    }

    /**
     * Sorts by the given column: ascending, or reversed if it already is the first sort column.
     */
    public void sortByColumn(int column) {
        boolean ascending = true;
        if (!sortingColumns.isEmpty() && sortingColumns.get(0).intValue() == column) {
            ascending = !sortingOrders.get(0).booleanValue();
        }
        ArrayList<Integer> columns = new ArrayList<Integer>();
        ArrayList<Boolean> orders = new ArrayList<Boolean>();
        columns.add(Integer.valueOf(column));
        orders.add(Boolean.valueOf(ascending));
        setSorting(columns, orders);
        sortData(true);
    }

    /**
     * Sorts the children of the root, and with <code>recursive</code> those of every node, then
     * redraws the tree keeping expanded nodes expanded and selected nodes selected.
     */
    public void sortData(boolean recursive) {
        Object root = treeTable.getTree().getModel().getRoot();
        if (!(root instanceof SortableNode)) {
            return;
        }
        java.util.HashMap selection = treeTable.getSelectedRowObjectHash();
        TreePath rootPath = new TreePath(root);
        Enumeration<TreePath> expanded = treeTable.getTree().getExpandedDescendants(rootPath);
        ArrayList<TreePath> expandedPaths = new ArrayList<TreePath>();
        while (expanded != null && expanded.hasMoreElements()) {
            expandedPaths.add(expanded.nextElement());
        }

        sortUnder((SortableNode) root, recursive);

        if (root instanceof TreeNode) {
            treeTable.getTreeTableModel().nodeStructureChanged((TreeNode) root);
        }
        for (TreePath path : expandedPaths) {
            treeTable.getTree().expandPath(path);
        }
        treeTable.setSelectedRowsFromHash(selection);
    }

    private void sortUnder(SortableNode node, boolean recursive) {
        node.sortNode(sortingColumns, sortingOrders, false);
        if (recursive) {
            Enumeration e = node.children();
            while (e.hasMoreElements()) {
                Object child = e.nextElement();
                if (child instanceof SortableNode) {
                    sortUnder((SortableNode) child, recursive);
                }
            }
        }
    }
}
