package vrts.common.swing.table.treetable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import vrts.common.swing.table.TableSearchOptions;

/**
 * Finds rows of a tree table: a search selects the next node (after the selected one, wrapping
 * around) whose text in the searched column(s) contains the search text, expanding its parents
 * so that it shows. Collapsed nodes are searched too.
 */
public class FindSearchClient {

    private final JVTreeTable table;
    private TableSearchOptions searchOptions = null;

    public FindSearchClient(JVTreeTable table) {
        this.table = table;
    }

    public JVTreeTable getTable() {
        return table;
    }

    /**
     * Returns the options of the last search, or empty options if there was none.
     */
    public TableSearchOptions getNotNullSearchOptions() {
        return (searchOptions == null) ? new TableSearchOptions("") : searchOptions;
    }

    /**
     * Selects the next node that matches the options. Null options repeat the last search.
     */
    public void search(TableSearchOptions options, boolean isFilter) {
        if (options != null) {
            searchOptions = options;
        }
        if (searchOptions == null || searchOptions.getSearchText().length() == 0) {
            return;
        }
        List<TreeNode> nodes = new ArrayList<TreeNode>();
        Object root = table.getTreeTableModel().getRoot();
        if (!(root instanceof TreeNode)) {
            return;
        }
        collect((TreeNode) root, nodes, !table.getTree().isRootVisible());

        int start = 0;
        int selectedRow = table.getSelectedRow();
        if (selectedRow >= 0) {
            int index = nodes.indexOf(table.getNodeForRow(selectedRow));
            if (index >= 0) {
                start = index + 1;
            }
        }
        for (int i = 0; i < nodes.size(); i++) {
            TreeNode node = nodes.get((start + i) % nodes.size());
            if (matches(table.getTreeTableModel(), node, searchOptions)) {
                TreePath path = pathOf(node);
                table.getTree().makeVisible(path);
                int row = table.getTree().getRowForPath(path);
                if (row >= 0) {
                    table.setRowSelectionInterval(row, row);
                    table.scrollRectToVisible(table.getCellRect(row, 0, true));
                }
                return;
            }
        }
    }

    /**
     * Adds the node (unless skipped) and all its descendants, depth first.
     */
    static void collect(TreeNode node, List<TreeNode> nodes, boolean skipNode) {
        if (!skipNode) {
            nodes.add(node);
        }
        Enumeration<? extends TreeNode> e = node.children();
        while (e != null && e.hasMoreElements()) {
            collect(e.nextElement(), nodes, false);
        }
    }

    /**
     * Returns true if the node's text in the searched column(s) matches the options.
     */
    static boolean matches(TreeTableModel model, Object node, TableSearchOptions options) {
        int column = options.getColumn();
        for (int c = 0; c < model.getColumnCount(); c++) {
            if (column >= 0 && c != column) {
                continue;
            }
            Object value = (model.getColumnClass(c) == TreeTableModel.class)
                    ? node : model.getValueAt(node, c);
            if (value instanceof DefaultMutableTreeNode && model.getColumnClass(c) == TreeTableModel.class) {
                value = ((DefaultMutableTreeNode) value).getUserObject();
            }
            if (value != null && options.matches(value.toString())) {
                return true;
            }
        }
        return false;
    }

    static TreePath pathOf(TreeNode node) {
        List<TreeNode> path = new ArrayList<TreeNode>();
        for (TreeNode n = node; n != null; n = n.getParent()) {
            path.add(0, n);
        }
        return new TreePath(path.toArray());
    }
}
