/*
 * Table model for rows of selectable objects, held in one array that callers replace with setData
 * and read back with getData. Subclasses supply the columns and cell values, and this class
 * supplies row lookup, row count, one shared icon, and editing limited to column 0. setData and
 * fireTableDataChanged notify listeners, so views reload after the array changes.
 */
package vrts.nbu.admin.policymgmt.common;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.TableModelListener;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TableMap;
import vrts.common.utilities.SelectableTableObject;

/*
 * Base table model for tables of selectable objects.
 *
 */
abstract public class SelectableTableBaseModel extends TableMap implements VMultiViewModel, VMultiViewIconModel{

    /**
     * Starts as an empty array, so the row count is 0 before the first setData. It can later be
     * set to null.
     */
    SelectableTableObject[] data_ = new SelectableTableObject[0];
    protected ImageIcon image_ = null;
    protected String[] columnIDs = null;
    protected String[] columnHeaders = null;

    abstract public Class<? extends Object> getColumnClass(int columnIndex);

    abstract public String getColumnIdentifier(int columnIndex);

    abstract public String getColumnName(int column);

    abstract public int getColumnCount();

    abstract public Object getValueAt(int param, int param1);

    abstract public String getModelIdentifier();

    public Object getRowKey(int row) {
       return data_[row].getKey();
    }

    public Object getRowObject(int row) {
        return data_[row];
    }

    public Icon getSmallIcon(int rowIndex) {
        return getIcon(rowIndex);
    }

    public Icon getLargeIcon(int rowIndex) {
        return getIcon(rowIndex);
    }

    /**
     * rowIndex is ignored, so every row shows the same image_, both small and large.
     */
    private Icon getIcon(int rowIndex) {
        return image_;
    }
    public int getRowCount() {
        // A null array, such as the one set by clearing the table, yields 0 rows rather than an
        // exception.
        if (data_ == null) {
            return 0;
        }

        return data_.length;
    }

    /**
     * Nothing is stored here. The call only tells listeners that the cell changed, so the view
     * redraws it from the row object's state.
     */
    public void setValueAt(Object value, int row, int column) {
        int[] selection = null;
        fireTableCellUpdated(row, column);
    }

    public boolean isCellEditable(int row, int column) {
        boolean editable = false;

        if (column == 0) {
            editable = true;
        }

        return editable;
    }

    public void fireTableDataChanged() {
        super.fireTableDataChanged();
    }

    public int getSelectionState(int row, int column) {
        SelectableTableObject sto = data_[row];
        return sto.getSelectionState();
    }

    public void addTableModelListener(TableModelListener listener) {
        super.addTableModelListener(listener);
    }


    public void removeTableModelListener(TableModelListener listener) {
        super.removeTableModelListener(listener);
    }

     public void setEnabled(boolean enable) {
        for (int i = 0; i < data_.length; i++) {
            data_[i].setSelectable(enable);
        }
    }

    public void setData(SelectableTableObject[] data) {
        // The array is kept by reference, so later changes to its elements show up in the model.
        // The change event lets attached views reload every row.
        data_=data;
        fireTableDataChanged();
    }

    public SelectableTableObject[] getData(){
        return data_;
    }

}
