package vrts.common.swing.table;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A table map that shows the rows of the wrapped model sorted by a chosen column, ascending or
 * descending. View row indexes are mapped to model row indexes. The order is rebuilt whenever the
 * wrapped model changes.
 */
public class TableSorter extends TableMap {

    /** indexes[viewRow] = modelRow. */
    private int[] indexes = new int[0];
    /** The sort column (model index); empty for the model's own order. */
    private final List<Integer> sortingColumns = new ArrayList<Integer>();
    /** The sort direction, true for ascending. */
    private final List<Boolean> sortingOrders = new ArrayList<Boolean>();

    private final Collator collator = Collator.getInstance();

    public TableSorter() {
    }

    public TableSorter(TableModel model) {
        setModel(model);
    }

    public void setModel(TableModel model) {
        super.setModel(model);
        reallocateIndexes();
    }

    /**
     * Sorts ascending by the given model column.
     */
    public void sortByColumn(int column) {
        sortByColumn(column, true);
    }

    /**
     * Sorts by the given model column only, in the given direction.
     */
    public void sortByColumn(int column, boolean ascending) {
        sortingColumns.clear();
        sortingOrders.clear();
        sortingColumns.add(Integer.valueOf(column));
        sortingOrders.add(Boolean.valueOf(ascending));
        sort();
        fireTableDataChanged();
    }

    /**
     * Returns the model row shown at the given view row.
     */
    public int convertRowIndexToModel(int viewRowIndex) {
        checkModel();
        if (viewRowIndex < 0 || viewRowIndex >= indexes.length) {
            return viewRowIndex;
        }
        return indexes[viewRowIndex];
    }

    // TableModel, with rows mapped

    public Object getValueAt(int row, int column) {
        return super.getValueAt(convertRowIndexToModel(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
        super.setValueAt(value, convertRowIndexToModel(row), column);
    }

    public boolean isCellEditable(int row, int column) {
        return super.isCellEditable(convertRowIndexToModel(row), column);
    }

    public Object getRowKey(int rowIndex) {
        return super.getRowKey(convertRowIndexToModel(rowIndex));
    }

    public Object getRowObject(int rowIndex) {
        return super.getRowObject(convertRowIndexToModel(rowIndex));
    }

    /**
     * Rebuilds the order after any change of the wrapped model.
     */
    public void tableChanged(TableModelEvent e) {
        reallocateIndexes();
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        } else {
            fireTableDataChanged();
        }
    }

    private void checkModel() {
        int count = (model == null) ? 0 : model.getRowCount();
        if (indexes.length != count) {
            reallocateIndexes();
        }
    }

    private void reallocateIndexes() {
        int count = (model == null) ? 0 : model.getRowCount();
        indexes = new int[count];
        for (int i = 0; i < count; i++) {
            indexes[i] = i;
        }
        sort();
    }

    private void sort() {
        if (sortingColumns.isEmpty() || model == null) {
            return;
        }
        Integer[] order = new Integer[indexes.length];
        for (int i = 0; i < order.length; i++) {
            order[i] = Integer.valueOf(indexes[i]);
        }
        Arrays.sort(order, new Comparator<Integer>() {
            public int compare(Integer r1, Integer r2) {
                return compareRows(r1.intValue(), r2.intValue());
            }
        });
        for (int i = 0; i < order.length; i++) {
            indexes[i] = order[i].intValue();
        }
    }

    private int compareRows(int row1, int row2) {
        for (int i = 0; i < sortingColumns.size(); i++) {
            int column = sortingColumns.get(i).intValue();
            if (column < 0 || column >= model.getColumnCount()) {
                continue;
            }
            int result = compareValues(model.getValueAt(row1, column), model.getValueAt(row2, column));
            if (result != 0) {
                return sortingOrders.get(i).booleanValue() ? result : -result;
            }
        }
        return 0;
    }

    /**
     * Nulls sort first; comparable values of the same kind compare naturally; anything else is
     * compared by its text with the locale's collator.
     */
    @SuppressWarnings("unchecked")
    private int compareValues(Object o1, Object o2) {
        if (o1 == null) {
            return (o2 == null) ? 0 : -1;
        }
        if (o2 == null) {
            return 1;
        }
        if (o1 instanceof String && o2 instanceof String) {
            return collator.compare(o1, o2);
        }
        if (o1 instanceof Comparable && o1.getClass().isInstance(o2)) {
            try {
                return ((Comparable<Object>) o1).compareTo(o2);
            } catch (ClassCastException e) {
                // fall through to text comparison
            }
        }
        return collator.compare(o1.toString(), o2.toString());
    }
}
