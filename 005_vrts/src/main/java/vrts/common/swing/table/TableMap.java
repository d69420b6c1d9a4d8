package vrts.common.swing.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model that sits in front of another table model and passes every call through to it.
 * Subclasses change the view, for example by reordering, hiding or adding rows and columns.
 * Events of the wrapped model are passed on to the listeners of this map.
 */
public class TableMap extends AbstractTableModel implements TableModelListener, VTableEnhancedModel {

    /** The wrapped model. */
    protected TableModel model;

    public TableMap() {
    }

    public TableMap(TableModel model) {
        setModel(model);
    }

    public TableModel getModel() {
        return model;
    }

    /**
     * Wraps the given model, listening to it instead of the previous one.
     */
    public void setModel(TableModel model) {
        if (this.model != null) {
            this.model.removeTableModelListener(this);
        }
        this.model = model;
        if (model != null) {
            model.addTableModelListener(this);
        }
        fireTableStructureChanged();
    }

    // TableModel

    public int getRowCount() {
        return (model == null) ? 0 : model.getRowCount();
    }

    public int getColumnCount() {
        return (model == null) ? 0 : model.getColumnCount();
    }

    public Object getValueAt(int row, int column) {
        return (model == null) ? null : model.getValueAt(row, column);
    }

    public void setValueAt(Object value, int row, int column) {
        if (model != null) {
            model.setValueAt(value, row, column);
        }
    }

    public String getColumnName(int column) {
        return (model == null) ? super.getColumnName(column) : model.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return (model == null) ? Object.class : model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return model != null && model.isCellEditable(row, column);
    }

    // TableModelListener

    /**
     * Passes the event of the wrapped model on to this map's listeners.
     */
    public void tableChanged(TableModelEvent e) {
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
    }

    // VTableEnhancedModel: passed on when the wrapped model supports it.

    public String getModelIdentifier() {
        if (model instanceof VTableModel) {
            return ((VTableModel) model).getModelIdentifier();
        }
        return (model == null) ? getClass().getName() : model.getClass().getName();
    }

    public String getColumnIdentifier(int columnIndex) {
        if (model instanceof VTableModel) {
            return ((VTableModel) model).getColumnIdentifier(columnIndex);
        }
        return getColumnName(columnIndex);
    }

    public Object getRowKey(int rowIndex) {
        if (model instanceof VTableEnhancedModel) {
            return ((VTableEnhancedModel) model).getRowKey(rowIndex);
        }
        return Integer.valueOf(rowIndex);
    }

    public Object getRowObject(int rowIndex) {
        if (model instanceof VTableEnhancedModel) {
            return ((VTableEnhancedModel) model).getRowObject(rowIndex);
        }
        return null;
    }
}
