/*
 * Backs a read-only Swing table of UserData rows kept in a Vector, mapping each row onto five
 * fixed columns: user, host, domain group, domain type and OS-admin-required. The column index
 * ties getValueAt, getColumnName and getColumnIdentifier together, so the order of columnNames,
 * the value switch and the identifier switch must stay in step. Rows are appended, replaced and
 * removed by index, and only setRowObject fires a table event.
 */
package vrts.nbu.admin.config;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.shared.utilities.CollatableString;

/**
 * <p>
 * This is table model for showing user data.
 * 
 */
class UserTableModel extends AbstractTableModel implements VTableModel, VTableEnhancedModel, LocalizedConstants,
        HPConstants {

    /**
     * Header labels indexed by column; its length sets getColumnCount, so a new column also needs
     * matching cases in getValueAt and getColumnIdentifier.
     */
    private String[] columnNames = { CH_User, CH_Host, CH_Domain_Group, CH_Domain_Type, CH_OS_Admin_Required };

    private Vector dataVector = new Vector(); // rows

    /**
     * Constructor
     */
    public UserTableModel() {
    }

    public void reset() {
        dataVector.clear();
    }

    public Object getRowObject(int rowIndex) {
        return dataVector.elementAt(rowIndex);
    }

    public Object getRowKey(int row) {
        // The key is just the current index boxed, so a row's key shifts when an earlier row is
        // removed.
        return new Integer(row);
    }

    public int getRowCount() {
        return (dataVector == null) ? 0 : dataVector.size();
    }

    public Object getValueAt(int row, int col) {
        // A row at or past the end yields null instead of an exception, as does an unknown column.
        if (row < getRowCount()) {
            UserData obj = (UserData) dataVector.elementAt(row);
            switch (col) {
            case 0: // NAME
                return obj.getUserName();
            case 1: // HOST
                return obj.getHostName();
            case 2: // DOMAIN
                return obj.getDomainName();
            case 3: // LOCAL
                // The domain-type column is filled from isLocal's result.
                return obj.isLocal();
            case 4: // OS ADMIN REQUIRED
                return obj.isOSARqd();
            default:
                return null;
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

    public Class getColumnClass() {
        return CollatableString.class;
    }

    public boolean isCellEditable(int r, int c) {
        return false;
    }

    public void setRowObject(Object dataObj, int row) {
        // The cast throws ClassCastException for a non-UserData argument before the vector
        // changes; the event then redraws just that one row.
        dataVector.setElementAt((UserData) dataObj, row);
        fireTableRowsUpdated(row, row);
    }

    public void addRow(UserData dataObj) {
        dataVector.addElement(dataObj);
    }

    /**
     * method to remove a row of data from the table
     */
    public void removeRow(int row) {
        dataVector.removeElementAt(row);
    }

    // START VTableModel Interface
    public String getModelIdentifier() {
        return "UserTable";
    }

    // END VTableModel Interface

    // START VTableEnhancedModel Interface
    public String getColumnIdentifier(int columnIndex) {
        // Stable, non-localized column keys, unlike the header labels in columnNames; the case
        // order matches getValueAt.
        switch (columnIndex) {
        case 0: // NAME
            return "UserName";
        case 1: // HOST
            return "HostName";
        case 2: // DOMAIN
            return "DomainName";
        case 3: // LOCAL
            return "Local";
        case 4: // OS ADMIN REQUIRED
            return "OSA";
        default:
            // should not happen, as the column count is fixed
            return null;
        }
    }

}; // class UserTableModel
