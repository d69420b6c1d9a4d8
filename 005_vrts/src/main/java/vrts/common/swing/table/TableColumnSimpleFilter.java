package vrts.common.swing.table;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A table map that hides some columns of the wrapped model. Rows are not changed, so row indexes
 * are those of the wrapped model.
 */
public class TableColumnSimpleFilter extends TableMap {

    /** visibleColumns[i] is the model column shown at column i; null shows all columns. */
    private int[] visibleColumns = null;

    public TableColumnSimpleFilter() {
    }

    public TableColumnSimpleFilter(TableModel model) {
        super(model);
    }

    /**
     * Shows only the columns whose flag is true; a column past the end of the array stays
     * visible. A null array shows all columns.
     */
    public void setFilter(boolean[] visible) {
        if (visible == null) {
            visibleColumns = null;
        } else {
            int count = (model == null) ? visible.length : Math.max(visible.length, model.getColumnCount());
            int[] columns = new int[count];
            int n = 0;
            for (int i = 0; i < count; i++) {
                if (i >= visible.length || visible[i]) {
                    columns[n++] = i;
                }
            }
            visibleColumns = new int[n];
            System.arraycopy(columns, 0, visibleColumns, 0, n);
        }
        fireTableStructureChanged();
    }

    /**
     * Returns the model column shown at the given column of this filter.
     */
    public int convertColumnIndexToModel(int column) {
        if (visibleColumns == null || column < 0 || column >= visibleColumns.length) {
            return column;
        }
        return visibleColumns[column];
    }

    public int getColumnCount() {
        if (visibleColumns == null) {
            return super.getColumnCount();
        }
        int count = 0;
        int modelCount = super.getColumnCount();
        for (int i = 0; i < visibleColumns.length; i++) {
            if (visibleColumns[i] < modelCount) {
                count++;
            }
        }
        return count;
    }

    public Object getValueAt(int row, int column) {
        return super.getValueAt(row, convertColumnIndexToModel(column));
    }

    public void setValueAt(Object value, int row, int column) {
        super.setValueAt(value, row, convertColumnIndexToModel(column));
    }

    public String getColumnName(int column) {
        return super.getColumnName(convertColumnIndexToModel(column));
    }

    public Class getColumnClass(int column) {
        return super.getColumnClass(convertColumnIndexToModel(column));
    }

    public boolean isCellEditable(int row, int column) {
        return super.isCellEditable(row, convertColumnIndexToModel(column));
    }

    public String getColumnIdentifier(int column) {
        return super.getColumnIdentifier(convertColumnIndexToModel(column));
    }

    public void tableChanged(TableModelEvent e) {
        int column = e.getColumn();
        if (column != TableModelEvent.ALL_COLUMNS && visibleColumns != null) {
            int mapped = TableModelEvent.ALL_COLUMNS;
            for (int i = 0; i < visibleColumns.length; i++) {
                if (visibleColumns[i] == column) {
                    mapped = i;
                }
            }
            column = mapped;
        }
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), column, e.getType()));
    }
}
