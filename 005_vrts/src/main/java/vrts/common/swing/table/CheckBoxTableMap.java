package vrts.common.swing.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A table map that keeps a check state for each row of the wrapped model. The check box is
 * shown in the model's own column <code>checkBoxColumn_</code> (column 0): editing that cell
 * sets the row's state, which is also passed on to the wrapped model. When multiple selection is
 * not allowed, checking one row clears all others.
 */
public class CheckBoxTableMap extends TableMap {

    /** The column that shows the check box. */
    protected int checkBoxColumn_ = 0;

    /** Check state per model row. */
    private final List<Boolean> selected_ = new ArrayList<Boolean>();

    private boolean multiSelectAllowed_ = true;

    public CheckBoxTableMap() {
    }

    public CheckBoxTableMap(TableModel model) {
        setModel(model);
    }

    /**
     * Wraps the given model; all rows start unchecked.
     */
    public void setModel(TableModel model) {
        selected_.clear();
        super.setModel(model);
    }

    /**
     * Returns true if the given row is checked.
     */
    public boolean isSelected(int row) {
        if (row < 0 || row >= selected_.size()) {
            return false;
        }
        return selected_.get(row).booleanValue();
    }

    /**
     * Returns true if the given cell is checked: in the check box column the row's state, in
     * other columns a Boolean TRUE value.
     */
    public boolean isSelected(int row, int column) {
        if (column == checkBoxColumn_) {
            return isSelected(row);
        }
        return row >= 0 && row < getRowCount() && Boolean.TRUE.equals(getValueAt(row, column));
    }

    /**
     * Checks or unchecks the given row and repaints its check box cell. When multiple selection
     * is not allowed, checking a row unchecks every other row.
     */
    public void setSelected(boolean selected, int row) {
        if (row < 0) {
            return;
        }
        while (selected_.size() <= row) {
            selected_.add(Boolean.FALSE);
        }
        if (selected && !multiSelectAllowed_) {
            for (int i = 0; i < selected_.size(); i++) {
                if (i != row && selected_.get(i).booleanValue()) {
                    selected_.set(i, Boolean.FALSE);
                    fireCheckBoxCellUpdated(i);
                }
            }
        }
        selected_.set(row, Boolean.valueOf(selected));
        fireCheckBoxCellUpdated(row);
    }

    /**
     * Allows or forbids more than one checked row. Forbidding it keeps only the first checked
     * row.
     */
    public void setMultiSelectAllowed(boolean allowed) {
        multiSelectAllowed_ = allowed;
        if (!allowed) {
            boolean found = false;
            for (int i = 0; i < selected_.size(); i++) {
                if (selected_.get(i).booleanValue()) {
                    if (found) {
                        selected_.set(i, Boolean.FALSE);
                        fireCheckBoxCellUpdated(i);
                    }
                    found = true;
                }
            }
        }
    }

    public boolean isCellEditable(int row, int column) {
        if (column == checkBoxColumn_) {
            return true;
        }
        return super.isCellEditable(row, column);
    }

    /**
     * A Boolean set into the check box column becomes the row's check state; every value is also
     * passed on to the wrapped model.
     */
    public void setValueAt(Object value, int row, int column) {
        if (column == checkBoxColumn_ && value instanceof Boolean) {
            setSelected(((Boolean) value).booleanValue(), row);
        }
        if (model != null) {
            model.setValueAt(value, row, column);
        }
    }

    /**
     * Keeps the check states in step with rows inserted into or deleted from the wrapped model.
     */
    public void tableChanged(TableModelEvent e) {
        int rowCount = getRowCount();
        int first = e.getFirstRow();
        int last = e.getLastRow();
        if (e.getType() == TableModelEvent.INSERT && first >= 0 && last >= first
                && last != Integer.MAX_VALUE && first <= selected_.size()) {
            for (int i = first; i <= last; i++) {
                selected_.add(i, Boolean.FALSE);
            }
        } else if (e.getType() == TableModelEvent.DELETE && first >= 0 && last >= first
                && last != Integer.MAX_VALUE) {
            for (int i = Math.min(last, selected_.size() - 1); i >= first; i--) {
                selected_.remove(i);
            }
        }
        while (selected_.size() > rowCount) {
            selected_.remove(selected_.size() - 1);
        }
        while (selected_.size() < rowCount) {
            selected_.add(Boolean.FALSE);
        }
        super.tableChanged(e);
    }

    private void fireCheckBoxCellUpdated(int row) {
        if (row < getRowCount() && checkBoxColumn_ < getColumnCount()) {
            fireTableCellUpdated(row, checkBoxColumn_);
        }
    }
}
