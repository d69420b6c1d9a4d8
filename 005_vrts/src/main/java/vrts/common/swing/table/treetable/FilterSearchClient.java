package vrts.common.swing.table.treetable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import vrts.common.swing.table.TableSearchOptions;

/**
 * Filters the rows of a tree table: a search keeps only the nodes whose text in the searched
 * column(s) contains the search text. Empty or null options remove the filter. The table should
 * be a {@link FilterTreeTable}, which puts its own tree back when the filter is removed.
 * Subclasses decide how matching nodes are shown by overriding
 * {@link #showFilteredRows(ArrayList)}.
 */
public class FilterSearchClient {

    private final JVTreeTable table;
    private TableSearchOptions searchOptions = null;
    /** The expanded nodes of the table's own tree when the filter was applied. */
    private List<TreePath> savedExpandedPaths = null;

    public FilterSearchClient(JVTreeTable table) {
        this.table = table;
    }

    public JVTreeTable getTable() {
        return table;
    }

    /**
     * Returns the options of the filter in force, or null if there is none.
     */
    public TableSearchOptions getSearchOptions() {
        return searchOptions;
    }

    /**
     * Returns the options of the filter in force, or empty options if there is none.
     */
    public TableSearchOptions getNotNullSearchOptions() {
        return (searchOptions == null) ? new TableSearchOptions("") : searchOptions;
    }

    /**
     * Applies the filter of the given options; null or empty options remove the filter. The
     * search runs over the table's own tree, expanded as it was before the first filter.
     */
    public void search(TableSearchOptions options, boolean isFilter) {
        FilterTreeTable filterTable = (table instanceof FilterTreeTable) ? (FilterTreeTable) table : null;
        if (filterTable != null) {
            if (!filterTable.isFiltered()) {
                savedExpandedPaths = getExpandedPaths();
            }
            filterTable.clearFilter();
            expandPaths(savedExpandedPaths);
        }
        if (options == null || options.getSearchText().length() == 0) {
            searchOptions = null;
            if (filterTable != null) {
                filterTable.setisFiltered(false);
                expandPaths(savedExpandedPaths);
            }
            return;
        }
        searchOptions = options;

        List<TreeNode> nodes = new ArrayList<TreeNode>();
        Object root = table.getTreeTableModel().getRoot();
        if (root instanceof TreeNode) {
            FindSearchClient.collect((TreeNode) root, nodes, !table.getTree().isRootVisible());
        }
        ArrayList<DefaultMutableTreeNode> matches = new ArrayList<DefaultMutableTreeNode>();
        for (TreeNode node : nodes) {
            if (node instanceof DefaultMutableTreeNode
                    && FindSearchClient.matches(table.getTreeTableModel(), node, options)) {
                matches.add((DefaultMutableTreeNode) node);
            }
        }
        showFilteredRows(matches);
        if (filterTable != null) {
            filterTable.setisFiltered(true);
        }
    }

    private List<TreePath> getExpandedPaths() {
        List<TreePath> paths = new ArrayList<TreePath>();
        Object root = table.getTree().getModel().getRoot();
        if (root != null) {
            Enumeration<TreePath> e = table.getTree().getExpandedDescendants(new TreePath(root));
            while (e != null && e.hasMoreElements()) {
                paths.add(e.nextElement());
            }
        }
        return paths;
    }

    private void expandPaths(List<TreePath> paths) {
        if (paths != null) {
            for (TreePath path : paths) {
                table.getTree().expandPath(path);
            }
        }
    }

    /**
     * Shows the matching nodes: by default as a flat list of copies (without children) under a
     * new root.
     */
    protected void showFilteredRows(ArrayList<DefaultMutableTreeNode> selectedRows) {
        DefaultMutablTreeTableNode newRoot = new DefaultMutablTreeTableNode(null, true);
        for (DefaultMutableTreeNode node : selectedRows) {
            newRoot.add((DefaultMutableTreeNode) node.clone());
        }
        table.getTreeTableModel().setRoot(newRoot);
        expandTree();
    }

    /**
     * Expands every node of the tree shown in the table.
     */
    protected void expandTree() {
        for (int row = 0; row < table.getTree().getRowCount(); row++) {
            table.getTree().expandRow(row);
        }
    }
}
