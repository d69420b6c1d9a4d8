package vrts.common.swing.table.treetable;

import javax.swing.tree.TreeModel;

/**
 * A tree model whose nodes also have column values, so that each node can be shown as a table
 * row. The column whose class is <code>TreeTableModel.class</code> shows the tree itself.
 */
public interface TreeTableModel extends TreeModel {

    int getColumnCount();

    String getColumnName(int column);

    Class<?> getColumnClass(int column);

    /**
     * Returns the value of the given node in the given column.
     */
    Object getValueAt(Object node, int column);

    boolean isCellEditable(Object node, int column);

    void setValueAt(Object value, Object node, int column);
}
