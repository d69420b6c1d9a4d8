/*
 * Holds the rows of the disk-selection table as parallel arrays indexed by row: a check flag,
 * name, controller and size strings, and two more flags read by renderers. updateTableData
 * replaces all the arrays at once and resets every check to false. JTable reads cells through
 * getValueAt and writes through setValueAt, and isCellEditable lets only column 0 be edited. Rows
 * out of range read as null or false instead of failing.
 */
package vrts.nbu.common.RestoreVmdkWizard.SelectDisks;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

/**
 * This is the SelectVirtualDisksModel used in Select Disks Page. It initializes
 * table with the columns and also populates the table..
 */
public class SelectVirtualDisksModel extends AbstractTableModel implements
        LocalizedConstants {

    /** number of rows in the jtable. */
    private int rows = 0;

    /** boolean array to keep track of user selection. */
    private boolean[] diskselect = null;

    /** column names for Jtable. */
    private String[] columnNames = null;

    /** virtual disk names. */
    private String[] virtdisks = null;

    /** controllers of the virtual disks. */
    private String[] controllers = null;

    /** sizes of the virtual disks. */
    private String[] disksizes = null;

    /**
     * Per-row flag returned by getHasFS; the column argument there is ignored.
     */
    private boolean[] hasFS = null;

    /**
     * Per-row flag returned by isvalidForRestore, which the disk cell renderer uses to put a
     * warning icon on a row.
     */
    private boolean[] validForRestore = null;

    /*
     * Column indexes of the table.
     */

    // User Selection
    public static final int COLUMN_SELECTION = 0;

    // virtual disk name
    private final int COLUMN_VIRTUALDISK = 1;

    // virtual disk controller
    private final int COLUMN_CONTROLLER = 2;

    /**
     * Columns past 3 exist only if columnNames is longer, and getValueAt returns null for them.
     */
    private final int COLUMN_DISKSIZE = 3;

    /**
     * SelectVirtualDisksModel constructor.
     */
    public SelectVirtualDisksModel(String[] columnNames) {
        super();
        this.columnNames = columnNames;
    }

    /** This method is used to update the Jtable data. */
    public void updateTableData(String[] pvirtdisks,
            String[] pcontrollers,
            String[] pdisksizes,
            boolean[] phasFS,
            boolean[] pvalidForRestore) {
        if (pvirtdisks != null) {
            // Every other input array must hold at least pvirtdisks.length entries, since each is
            // read at the same index. Copying into new arrays keeps later cell edits out of the
            // caller's arrays.
            rows = pvirtdisks.length;
            diskselect = new boolean[rows];
            virtdisks = new String[rows];
            controllers = new String[rows];
            disksizes = new String[rows];
            hasFS = new boolean[rows];
            validForRestore = new boolean[rows];
            for (int i = 0; i < rows; i++) {
                diskselect[i] = false;
                virtdisks[i] = pvirtdisks[i];
                controllers[i] = pcontrollers[i];
                disksizes[i] = pdisksizes[i];
                hasFS[i] = phasFS[i];
                validForRestore[i] = pvalidForRestore[i];
            }
            fireTableDataChanged();
        } else {
            // getRowCount reads virtdisks, so clearing it here makes the table report no rows the
            // next time it asks.
            virtdisks = null;
            controllers = null;
            disksizes = null;
            hasFS = null;
            rows = 0;
        }
    }

    /** Gets the column class type. */
    @Override
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case COLUMN_SELECTION:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public int getColumnCount() {
        int columns = 0;
        if (columnNames != null) {
            columns = columnNames.length;
        }
        return columns;
    }

    @Override
    public int getRowCount() {
        // The row count comes from virtdisks rather than the rows field; the two agree after each
        // updateTableData call with data.
        int rows = 0;
        if (virtdisks != null) {
            rows = virtdisks.length;
        }
        return rows;
    }

    @Override
    public String getColumnName(int col) {
        String columnname = null;
        if (columnNames != null) {
            // col must lie within columnNames, otherwise the array access throws.
            columnname = columnNames[col];
        }
        return columnname;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Checking rows > 0 first also covers the time before any data arrives, while the arrays
        // are still null.
        if (rows > 0 && row >= 0 && row < rows) {
            switch (col) {
                case COLUMN_SELECTION:
                    return diskselect[row];
                case COLUMN_VIRTUALDISK:
                    return virtdisks[row];
                case COLUMN_CONTROLLER:
                    return controllers[row];
                case COLUMN_DISKSIZE:
                    return (disksizes[row]);
                default:
                    return null;
            }
        }
        return null;
    }

    public boolean getHasFS(int row, int col) {
        if (rows > 0 && row >= 0 && row < rows) {
            return hasFS[row];
        }
        return false;
    }

    public boolean isvalidForRestore(int row, int col) {
        if (rows > 0 && row >= 0 && row < rows) {
            return validForRestore[row];
        }
        return false;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        boolean bval = false;
        if (column == COLUMN_SELECTION) {
            bval = true;
        }
        return bval;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        if (rows > 0 && row >= 0 && row < rows && col >= 0) {
            switch (col) {
                case COLUMN_SELECTION:
                    // Unboxing throws NullPointerException on a null value and ClassCastException
                    // on a value that is not a Boolean.
                    diskselect[row] = (Boolean) value;
                    break;
                case COLUMN_VIRTUALDISK:
                    virtdisks[row] = (String) value;
                    break;
                case COLUMN_CONTROLLER:
                    controllers[row] = (String) value;
                    break;
                case COLUMN_DISKSIZE:
                    disksizes[row] = (String) value;
                    break;
                default:
                    break;
            }
            // Fires for any row in range even when col matches no case, so the table repaints the
            // cell unchanged.
            fireTableCellUpdated(row, col);
        }
    }
}
