/*
 * Backs the file-system selection table with two parallel arrays, holding a check flag and a name
 * for each row. updateTableData swaps in a copy of the names with every check cleared and tells
 * listeners the data changed. It does this even when the list is null or empty, which leaves no
 * rows. Only the check column is editable, and reads out of range return null.
 */
package vrts.nbu.common.RestoreVmdkWizard.SelectDisks;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

public class SelectVirtualDisksVolumeModel extends AbstractTableModel implements LocalizedConstants {

    /** number of rows in the jtable. */
    private int rows;

    /** boolean array to keep track of user selection. */
    private boolean[] fsselect = null;

    /** column names for Jtable. */
    private String[] columnNames = null;

    /** file system names. */
    private String[] filesystems;

    // User Selection
    public static final int COLUMN_SELECTION = 0;

    /**
     * Column 1 holds the file system name; getValueAt returns null for any later column.
     */
    public static final int COLUMN_FSNAME = 1;

    public SelectVirtualDisksVolumeModel(String[] columnNames) {
        super();
        this.columnNames = columnNames;
    }

    /** This method is used to update the Jtable data. */
    public void updateTableData(String[] pfilesystems) {
        if (pfilesystems != null && pfilesystems.length > 0) {
            rows = pfilesystems.length;
            fsselect = new boolean[rows];
            filesystems = new String[rows];
            for (int i = 0; i < rows; i++) {
                // The Boolean is unboxed into the primitive array, so each entry is simply false.
                fsselect[i] = new Boolean(false);
                filesystems[i] = pfilesystems[i];
            }
            fireTableDataChanged();
        } else {
            // The previous fsselect array stays in place but is not reached, because getValueAt
            // and setValueAt check rows first.
            rows = 0;
            filesystems = null;
            fireTableDataChanged();
        }
    }

    /** Gets the column class type. */
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case COLUMN_SELECTION:
                return Boolean.class;
            case COLUMN_FSNAME:
                return String.class;
            default:
                return String.class;
        }
    }

    public int getColumnCount() {
        int columns = 0;
        if (columnNames != null) {
            columns = columnNames.length;
        }
        return columns;
    }

    public int getRowCount() {
        // Counts filesystems, which is null after an empty update, so the table shows zero rows.
        int rows = 0;
        if (filesystems != null) {
            rows = filesystems.length;
        }
        return rows;
    }

    public String getColumnName(int col) {
        String columnname = null;
        if (columnNames != null) {
            columnname = columnNames[col];
        }
        return columnname;
    }

    public Object getValueAt(int row, int col) {
        if (rows > 0 && row >= 0 && row < rows) {
            switch (col) {
                case COLUMN_SELECTION:
                    return fsselect[row];
                case COLUMN_FSNAME:
                    return filesystems[row];
                default:
                    return null;
            }
        }
        return null;
    }

    public boolean isCellEditable(int row, int column) {
        boolean bval = false;
        if (column == COLUMN_SELECTION) {
            bval = true;
        }
        return bval;
    }

    public void setValueAt(Object value, int row, int col) {
        if (rows > 0 && row >= 0 && row < rows && col >= 0) {
            switch (col) {
                case COLUMN_SELECTION:
                    // A null value throws NullPointerException when unboxed.
                    fsselect[row] = ((Boolean) value).booleanValue();
                    break;
                case COLUMN_FSNAME:
                    filesystems[row] = (String) value;
                    break;
                default:
                    break;
            }
            // Sent for every row in range and every non-negative column, including columns where
            // nothing changed.
            fireTableCellUpdated(row, col);
        }
    }
}
