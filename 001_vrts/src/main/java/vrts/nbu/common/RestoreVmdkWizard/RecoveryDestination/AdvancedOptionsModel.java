package vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

/**
 * Table model with one row per parameter and three columns, key, type and value, indexed by the
 * panel's ADVANCED_PARAMS_*_COLUMN constants.
 */
public class AdvancedOptionsModel extends AbstractTableModel implements LocalizedConstants {

    private int rows;
    private String [] columnNames = null;
    private String [] keys;
    private String [] types;
    private Object [] values;

    public AdvancedOptionsModel (String []columnNames) {
        this.columnNames = columnNames;
    }

    /**
     * Replaces all rows with the given parameters. For null, rows becomes 0, so getValueAt,
     * isCellEditable and setValueAt then ignore every row.
     */
    public void updateTableData(AdvancedOptionsParameter[] params) {

        if (params != null) {
            rows = params.length;
            keys = new String [rows];
            types = new String [rows];
            values = new Object [rows];

            for (int i = 0; i < rows; i++) {
                // The key column shows the parameter's alias, not its key.
                keys[i] = params[i].alias;
                types[i] = params[i].type;
                values[i] = params[i].value;
            }
        } else {
            rows = 0;
        }

        fireTableDataChanged();
    }

    public int getColumnCount() {
        if (columnNames != null) {
            return columnNames.length;
        } else {
            return 0;
        }
    }
    
    public int getRowCount() {
        if (keys != null) {
            return keys.length;
        } else {
            return 0;
        }
    }

    public String getColumnName(int col) {
        if (columnNames != null) {
            return columnNames[col];
        } else {
            return null;
        }
    }

    public Object getValueAt(int row, int col) {
        // Out-of-range rows and unknown columns give null rather than an exception.
        if ((rows > 0) && (row >=0) && (row < rows)) {
            switch(col) {
            case AdvancedOptionsPanel.ADVANCED_PARAMS_KEY_COLUMN:
                return keys[row];
            case AdvancedOptionsPanel.ADVANCED_PARAMS_TYPE_COLUMN:
                return types[row];
            case AdvancedOptionsPanel.ADVANCED_PARAMS_VALUE_COLUMN:
                return values[row];
            default:
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Indicate if a cell is editable. Only the value column is editable.
     * @param row The row of the cell
     * @param column The column of the cell
     * @return True if the cell is editable, false otherwise
     */
    public boolean isCellEditable(int row, int column) {
        if ((rows > 0) && (row >=0) && (row < rows) &&
                (column == AdvancedOptionsPanel.ADVANCED_PARAMS_VALUE_COLUMN)) {
            return true;
        } else {
            return false;
        }
    }

    
   /**
    * Set the table value, and notifies listeners of the change.
    * @param val Object the new value of the cell at row, col
    * @param row The row of the cell
    * @param col The column of the cell
    */
    public void setValueAt (Object val, int row, int col) {
        if ((rows > 0) && (row >=0) && (row < rows)) {
            // Whatever col is passed, the text goes into the value array. Callers pass the value
            // column.
            values[row] = val;
            fireTableCellUpdated(row, col);
        }
    }
}
