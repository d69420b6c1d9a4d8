/*
 * Table model over an array of SelectableTableObject rows, built on TableMap, in which only column
 * 0 is editable. An edit is not stored in the model. It is handed to the consumer's doRowClicked,
 * which changes the row's state, and the cell is then refreshed. The set*Enabled methods walk
 * every row to set whether it may be selected, using each row's m_inImageField to lock the rows
 * that the given mode excludes. Every row shares the single icon image_.
 */
package vrts.nbu.client.JBP;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.TableModelListener;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TableMap;
import vrts.common.utilities.SelectableTableObject;

public abstract class BaseTableModel
        extends TableMap
        implements VMultiViewModel,
        VMultiViewIconModel,
        JBPTableModel,
        LocalizedConstants {
    /**
     * Starts as an empty array; getRowCount also treats a null array as zero rows.
     */
    protected SelectableTableObject[] data_ = new SelectableTableObject[0];
    protected ImageIcon image_ = null;
    protected String[] columnIDs = null; //used to implement VMultiViewModel
    protected String[] columnHeaders = null; //used to implement VMultiViewModel
    protected JBPTableModelConsumer consumer_ = null;

    /**
     * The consumer receives row clicks from setValueAt. Without one, an edit only refreshes the
     * cell.
     */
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

    public void setValueAt(Object value, int row, int col) {
        int selection[] = null;
        if (consumer_ != null) {
            consumer_.doRowClicked(row, value);
            // The selection is read after the click is handled and put back after the update
            // event, so the rows selected in the table stay selected across the refresh.
            selection = consumer_.getTable().getSelectedDataModelRows();
        }
        fireTableCellUpdated(row, col);
        if (selection != null) {
            consumer_.getTable().setSelectedDataModelRows(selection);
        }
    }

    public Icon getSmallIcon(int row) {
        return getIcon(row);
    }

    public Icon getLargeIcon(int row) {
        return getIcon(row);
    }

    public Icon getIcon(int row) {
        return image_;
    }

    public abstract java.lang.Class getColumnClass(int columnIndex);

    public abstract java.lang.String getColumnIdentifier(int index);

    public abstract java.lang.String getColumnName(int column);

    public abstract java.lang.Object getValueAt(int row, int column);

    public boolean isCellEditable(int row, int column) {
        boolean editable = false;
        // Only column 0 accepts edits, and those edits go to setValueAt.
        if (column == 0) {
            editable = true;
        }
        return editable;
    }

    public void setData(SelectableTableObject[] objs) {
        // The array is kept as given, and every listener is told that the whole table changed.
        data_ = objs;
        fireTableDataChanged();
    }

    public SelectableTableObject[] getData() {
        return data_;
    }

    public void fireTableDataChanged() {
        super.fireTableDataChanged();

    }

    public int getSelectionState(int row, int column) {
        // The column argument is ignored because the state belongs to the row object.
        SelectableTableObject sto = data_[row];
        return sto.getSelectionState();
    }

    public void addTableModelListener(TableModelListener l) {
        super.addTableModelListener(l);
    }

    public void removeTableModelListener(TableModelListener l) {
        super.removeTableModelListener(l);
    }

    public abstract String getModelIdentifier();

    public Object getRowKey(int rowIndex) {
        // Both row lookups index the array directly, so a row outside the data throws instead of
        // returning null.
        return data_[rowIndex].getKey();
    }

    public Object getRowObject(int rowIndex) {
        return data_[rowIndex];
    }

    public void setEnabled(boolean selectionState) {
        for (int i = 0; i < data_.length; i++) {
            data_[i].setSelectable(selectionState);
        }
    }

    public void setNdmpEnabled(boolean selectionState, int backuptype) {
        String notInImageValue = "0";
        // Backup type 7 locks rows whose m_inImageField is "20"; any other type locks rows whose
        // value is "0". For example, with type 7 a row whose value is "0" is not locked and
        // follows selectionState.
        if (backuptype == 7) {
            notInImageValue = "20";
        }
        for (int i = 0; i < data_.length; i++) {
            // Every row must be a RestoreInfoObject, or this throws. A null m_inImageField is
            // tolerated.
            RestoreInfoObject restoreInfoObject = (RestoreInfoObject) data_[i];
            if (notInImageValue.equals(restoreInfoObject.m_inImageField)) {
                restoreInfoObject.setSelectable(false);
            } else {
                // Directory rows that stay unlocked also get m_allowChange set to selectionState.
                if(restoreInfoObject instanceof RestoreDirectoryObject){
                    ((RestoreDirectoryObject)restoreInfoObject).m_allowChange = selectionState;
                }
                restoreInfoObject.setSelectable(selectionState);
            }
        }
    }
    
    public void setVMROOTEnabled( boolean selectionState )
    {
        for ( int i = 0; i < data_.length; i++ ) {
            RestoreInfoObject restoreInfoObject = (RestoreInfoObject) data_[i];
            // A row named ALL_LOCAL_DRIVES is locked unless its m_inImageField is "1", and this
            // includes a null value. Directory rows of that kind still take selectionState in
            // m_allowChange.
            if ( "ALL_LOCAL_DRIVES".equals( restoreInfoObject.getDisplayName() ) && !"1".equals( restoreInfoObject.m_inImageField ) ) {
                if( restoreInfoObject instanceof RestoreDirectoryObject ){
                    ((RestoreDirectoryObject)restoreInfoObject).m_allowChange = selectionState;
                }
                restoreInfoObject.setSelectable( false );
            }
            else {
                restoreInfoObject.setSelectable( selectionState );
            }
        }
    }

    public void setPITEnabled(boolean selectionState) {
        for (int i = 0; i < data_.length; i++) {
            RestoreInfoObject restoreInfoObject = (RestoreInfoObject) data_[i];

            // Rows with "20" are always locked; the tree's placeholder rows have no value and are
            // not. m_allowChange is not touched for any row.
            if ("20".equals(restoreInfoObject.m_inImageField)) {
                data_[i].setSelectable(false);
            } else {
                data_[i].setSelectable(selectionState);
            }
        }
    }
}
