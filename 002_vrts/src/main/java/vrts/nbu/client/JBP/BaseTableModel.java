/*
 * Abstract base for table models backed by an array of SelectableTableObject rows, with one shared
 * icon for icon views and an editable first column. Subclasses supply column names, classes,
 * identifiers and cell values, while this class answers row count, key and object from data_.
 * setData swaps in a new array and fires a full data-changed event. An edit goes through
 * setValueAt to the consumer given by setConsumer, then fires a cell update, then restores the
 * table's row selection. The restore-specific enable methods cast every row to RestoreInfoObject,
 * so data_ must hold only such objects when they are called.
 */
package vrts.nbu.client.JBP;

import vrts.common.utilities.SelectableTableObject;

// the parent abstract class
public abstract class BaseTableModel extends vrts.common.swing.table.TableMap
        implements vrts.common.swing.VMultiViewModel,
        vrts.common.swing.VMultiViewIconModel,
        vrts.nbu.client.JBP.JBPTableModel, LocalizedConstants {
    // the data array managed by this model
    protected vrts.common.utilities.SelectableTableObject data_[] = new vrts.common.utilities.SelectableTableObject[0];

    // an icon displayed in the "view as icon" mode of a VMultiView.
    protected javax.swing.ImageIcon image_ = null;

    // the column ids for each column
    protected String columnIDs[] = null;

    // the names of the columns
    protected String columnHeaders[] = null;

    // the consumer of this model
    protected JBPTableModelConsumer consumer_ = null;

    public void setConsumer(JBPTableModelConsumer consumer) {
        consumer_ = consumer;
    }

    public abstract int getColumnCount();

    public int getRowCount() {
        if (data_ == null) {
            return 0;
        }
        return data_.length;
    }

    // handle the case when the user checks/unchecks the boxes.
    public void setValueAt(Object aValue, int row, int col) {

        // The consumer is told first, so its row state already reflects the click when the update
        // event below repaints the cell.
        consumer_.doRowClicked(row, aValue);

        // The selection is read before the update event and set again after it, so the table keeps
        // the rows that were selected before the edit.
        int[] selection = null;

        if (consumer_ != null) {
            selection = consumer_.getTable().getSelectedDataModelRows();
        }

        fireTableCellUpdated(row, col);

        if (selection != null) {
            consumer_.getTable().setSelectedDataModelRows(selection);
        }
    }

    //////////////////////////////////////
    ///// VMultiViewIconModel Support ////
    //////////////////////////////////////
    public javax.swing.Icon getSmallIcon(int row) {
        return getIcon(row);
    }

    public javax.swing.Icon getLargeIcon(int row) {
        return getIcon(row);
    }

    /**
     * Every row returns the same image_, so the small and large views share one icon, and a null
     * image_ means no icon.
     */
    public javax.swing.Icon getIcon(int row) {
        return image_;
    }
    ///// end VMultiViewIconModel Support

    public abstract java.lang.Class getColumnClass(int columnIndex);

    public abstract java.lang.String getColumnIdentifier(int column);

    public abstract java.lang.String getColumnName(int columnIndex);

    public abstract Object getValueAt(int rowIndex, int colIndex);

    public boolean isCellEditable(int row, int col) {

        boolean b = false;
        // Only column 0 accepts edits, which is the only way setValueAt is reached from a table
        // edit.
        if (col == 0) {
            b = true;
        }
        return b;
    }

    public void setData(SelectableTableObject[] data) {
        // The array is stored, not copied, so later changes the caller makes to its elements show
        // up in the model without any event.
        data_ = data;
        fireTableDataChanged();
    }

    public SelectableTableObject[] getData() {
        return data_;
    }

    public void fireTableDataChanged() {
        super.fireTableDataChanged();
    }

    public int getSelectionState(int row, int col) {
        // There is no bounds or null check, so a row outside data_ throws.
        SelectableTableObject sto = data_[row];
        return sto.getSelectionState();
    }

    public void addTableModelListener(javax.swing.event.TableModelListener l) {
        super.addTableModelListener(l);
    }

    public void removeTableModelListener(
            javax.swing.event.TableModelListener l) {
        super.removeTableModelListener(l);
    }

    public abstract String getModelIdentifier();

    public Object getRowKey(int row) {
        // Rows at or past the end return null; negative rows still throw.
        if (row >= data_.length) {
            return null;
        }
        return data_[row].getKey();
    }

    public Object getRowObject(int row) {
        if (row >= data_.length) {
            return null;
        }
        return data_[row];
    }

    public void setEnabled(boolean st) {
        // Requires a non-null data_, because the loop reads data_.length directly.
        for (int i = 0; i < data_.length; i++) {
            data_[i].setSelectable(st);
        }
    }

    public void setNdmpEnabled(boolean st, int tarSrc) {
        // Rows whose m_inImageField equals temp are locked whatever st is. temp is "0" by default
        // and "20" when tarSrc is 7, so with tarSrc 7 a row holding "20" is locked while a row
        // holding "0" follows st.
        String temp = "0";
        if (tarSrc == 7) {
            temp = "20";
        }

        for (int i = 0; i < data_.length; i++) {
            RestoreInfoObject rio = (RestoreInfoObject) data_[i];

            if (rio.m_inImageField.equals(temp)) {
                rio.setSelectable(false);
            } else {
                // Directory rows also get m_allowChange set to st, alongside their selectable
                // flag.
                if (rio instanceof RestoreDirectoryObject) {
                    ((RestoreDirectoryObject) rio).m_allowChange = st;
                }
                rio.setSelectable(st);
            }
        }
    }

    public void setVMROOTEnabled(boolean st) {
        for (int i = 0; i < data_.length; i++) {
            RestoreInfoObject rio = (RestoreInfoObject) data_[i];
            // Only a row whose display name equals VMRROT and whose m_inImageField is not "1" is
            // locked, though a directory row's m_allowChange still follows st. Every other row
            // follows st, including a VMRROT row holding "1".
            if (ClientConstants.VMRROT.equals(rio.getDisplayName())
                    && !"1".equals(rio.m_inImageField)) {
                if (rio instanceof RestoreDirectoryObject) {
                    ((RestoreDirectoryObject) rio).m_allowChange = st;
                }
                rio.setSelectable(false);
            } else {
                rio.setSelectable(st);
            }
        }
    }

    public void setPITEnabled(boolean st) {
        for (int i = 0; i < data_.length; i++) {
            RestoreInfoObject rio = (RestoreInfoObject) data_[i];
            // "20" is the same value as ClientConstants.grayOutPITBackupElementValue; rows holding
            // it are always locked, and the rest follow st.
            if (rio.m_inImageField.equals("20"))
            {
                data_[i].setSelectable(false);
            } else {
                data_[i].setSelectable(st);
            }
        }
    }

}
