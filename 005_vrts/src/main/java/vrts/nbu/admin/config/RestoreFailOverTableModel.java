/*
 * Table model for the failover restore panel: a Vector of RowObjectData rows shown as two
 * read-only columns, the media server and its failover servers. Rows change only through addRow,
 * removeRow and the String setValueAt. addRow and setValueAt notify listeners themselves, but
 * removeRow does not, so callers must fire a change after removing.
 */
package vrts.nbu.admin.config;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.shared.utilities.CollatableString;

public class RestoreFailOverTableModel extends AbstractTableModel
    implements VTableEnhancedModel, VTableModel,
        LocalizedConstants, HPConstants
{
    private static String[] columnNames = {CH_MediaServer, CH_Failover};
    /**
     * Holds RowObjectData objects in insertion order.
     */
    private Vector dataVector = new Vector();

    public void reset() { 
        dataVector.clear (); 
    }

    public Object getRowObject (int rowIndex) {
        return dataVector.elementAt (rowIndex);
    }

    public int getRowCount() { 
        return dataVector == null ? 0 : dataVector.size();
    }

    // the row index serves as the row key
    public Object getRowKey (int row) {
        // Keys are positions, so a row's key changes when an earlier row is removed.
        return Integer.valueOf(row);
    }

    public Object getValueAt(int row, int col) {

        // An out-of-range row or an unknown column gives null instead of an exception.
        if (row < getRowCount ()) {
            RowObjectData obj = (RowObjectData )dataVector.elementAt (row);
            switch (col) {
                case 0: return (obj.getServerName());
                case 1: return (obj.getFailoverServer());
            }
        }
        return null;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    // get class of table's column
    public Class getColumnClass() {
        return CollatableString.class; // our cell values are CollatableString objs
    }

    // update table's cell data
    public void setValueAt(String val, int row, int col) {
        RowObjectData obj = (RowObjectData)dataVector.elementAt(row);

        switch (col) {
            case 0: obj.setServerName(val);
                break;
            case 1: obj.setFailoverServer(val);
        }

        fireTableDataChanged();
    }

    // determine whether specific table cell is editable
    // it won't be editable at all - only through the add/edit dialog
    public boolean isCellEditable (int r, int c) {
        return false;
    }

    public void addRow (RowObjectData dataObj) {
        dataVector.addElement (dataObj);
        // Reports only the appended index; for example, with three rows before the call, it
        // reports index 3.
        fireTableRowsInserted(dataVector.size() - 1, dataVector.size() - 1);
    }

    public void removeRow(int row) {
        // Fires no event, so the caller must notify the table.
        dataVector.removeElementAt (row);
    }

    public String getModelIdentifier() {
        return "RestoreTable";
    }

    public String getColumnIdentifier(int columnIndex) {
        switch(columnIndex){
            case 0:
                return "ServerName";
            case 1:
                return " FailoverServer";
        }
        return null;
    }
}
