package vrts.common.swing.table.treetable;

import javax.swing.tree.TreeNode;

/**
 * A tree table model of <code>TreeNode</code>s with a single column, the tree. Subclasses add
 * columns by overriding the column methods and {@link #getValueAt(Object, int)}.
 */
public class DefaultTreeTableModel extends AbstractTreeTableModel {

    public DefaultTreeTableModel(TreeNode root) {
        super(root);
    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int column) {
        return "";
    }

    public Class<?> getColumnClass(int column) {
        return (column == 0) ? TreeTableModel.class : Object.class;
    }

    /**
     * The tree column shows the node itself.
     */
    public Object getValueAt(Object node, int column) {
        return node;
    }
}
