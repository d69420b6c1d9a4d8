package vrts.common.utilities.framework;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewModel;
import vrts.shared.utilities.CollatableString;

/**
 * Base of the table models that show one object per row: getRowObject gives the object of a row,
 * and text cells are given as CollatableStrings so that they sort by the locale. A multi-view pane
 * shows it: the model is named by its class, a column by its name and a row keyed by its object
 * unless a subclass says otherwise.
 */
public abstract class BaseInfoTableModel extends AbstractTableModel implements VMultiViewModel {

    public abstract Object getRowObject(int row);

    public String getModelIdentifier() {
        return getClass().getName();
    }

    /** The identifier of a column, by which the table's getColumn finds it; here its name. */
    public String getColumnIdentifier(int column) {
        return getColumnName(column);
    }

    /** The key of a row: its object's key where the row is a BaseInfo, else the object. */
    public Object getRowKey(int row) {
        Object o = getRowObject(row);
        return o instanceof vrts.shared.utilities.framework.BaseInfo ? ((vrts.shared.utilities.framework.BaseInfo) o).getKey() : o;
    }

    /**
     * Subclasses keep their rows themselves and pass them here after taking new ones; the table
     * is told that all its data changed.
     */
    public void setData(Object[] rows) {
        fireTableDataChanged();
    }

    /**
     * The text as a CollatableString; null counts as an empty text.
     */
    public CollatableString getCollatableString(String text) {
        return new CollatableString(text == null ? "" : text);
    }

    /**
     * The renderer for a column shown in table: the table's default renderer for the column's
     * class. Subclasses give their own for special columns.
     */
    public TableCellRenderer getColumnCellRenderer(int column, JVTable table) {
        return table.getDefaultRenderer(getColumnClass(column));
    }
}
