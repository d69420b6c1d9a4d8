/*
 * Holds a fixed set of parameter rows as three parallel arrays (display name, type, value) and
 * exposes them as a three-column Swing table model whose column order comes from
 * AdvancedOptionsPanel's column constants. updateTableData replaces all rows and notifies
 * listeners, and only the value column accepts edits.
 */
package vrts.nbu.common.RestoreVmdkWizard.TransportMode;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

/**
 * The model for the advanced paramters.
 *
 *
 */
public class AdvancedOptionsModel extends AbstractTableModel implements LocalizedConstants {

    private int rows;
    private String[] columnNames = null;
    private String[] keys; // The parameter keys are the first column of the config params table
    private String[] types; // The parameter types are the second column of the config params table
    private Object[] values; // The parameter values are the third column of the config params table

    public AdvancedOptionsModel(String[] columnNames) {
        this.columnNames = columnNames;
    }

    /**
     * Each row takes the parameter's alias, not its key, as its display name. A null array sets
     * rows to 0, which makes every cell accessor return null or refuse edits, and the change event
     * still fires.
     */
    public void updateTableData(AdvancedOptionsParameter[] params) {
        // allocate the tables
        if (params != null) {
            rows = params.length;
            keys = new String[rows];
            types = new String[rows];
            values = new Object[rows];

            // build the tables
            for (int i = 0; i < rows; i++) {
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

    /**
     * Counts the keys array rather than the rows field.
     */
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
        // Guards on both rows and range, so in a two-row table row -1 or row 2 yields null.
        if (rows > 0 && row >= 0 && row < rows) {
            switch (col) {
               case AdvancedOptionsPanel.ADVANCED_PARAMS_KEY_COLUMN: return keys[row];
               case AdvancedOptionsPanel.ADVANCED_PARAMS_TYPE_COLUMN: return types[row];
               case AdvancedOptionsPanel.ADVANCED_PARAMS_VALUE_COLUMN: return values[row];
               default: return null;               
            }
        } else {
            return null;
        }
    }

    public boolean isCellEditable(int row, int column) {
        if (rows > 0 && row >= 0 && row < rows && column == AdvancedOptionsPanel.ADVANCED_PARAMS_VALUE_COLUMN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any column index writes into the values array; col only goes into the update event. Rows
     * outside the range are silently ignored.
     */
    public void setValueAt(Object value, int row, int col) {
        if (rows > 0 && row >= 0 && row < rows) {
            values[row] = value;
            fireTableCellUpdated(row, col);
        }
    }
}
