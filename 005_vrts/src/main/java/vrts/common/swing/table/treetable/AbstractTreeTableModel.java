package vrts.common.swing.table.treetable;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Base class of tree table models: a tree of <code>TreeNode</code>s (with the change events of
 * <code>DefaultTreeModel</code>) plus columns. Subclasses supply the columns and the node values.
 * The tree column is editable so that clicks in it reach the tree (to expand and collapse).
 */
public abstract class AbstractTreeTableModel extends DefaultTreeModel implements TreeTableModel {

    public AbstractTreeTableModel(TreeNode root) {
        super(root);
    }

    public Class<?> getColumnClass(int column) {
        return Object.class;
    }

    public boolean isCellEditable(Object node, int column) {
        return getColumnClass(column) == TreeTableModel.class;
    }

    /**
     * Does nothing; subclasses with editable values override it.
     */
    public void setValueAt(Object value, Object node, int column) {
    }
}
