package vrts.nbu.admin.amtr2;

import java.util.HashMap;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TimeCell;

/**
 * this model provides administrative capabilities for a server process table
 */
public class ProcessDataModel extends AbstractTableModel
        implements ProcessConstants, ActivityMonitorConstants, VMultiViewModel, VMultiViewIconModel {
    private Vector<ProcessData> dataVector = new Vector<>(32);
    private String[] columnNames = null;
    private String[] columnIdentifiers = null;
    private HashMap selectedRowsHash = null;
    private JVTable table = null;
    private int batchUpdate = 0;
    private int updateInProgress = 0;
    /**
     * Holds 25 entries, one for each column returned by getColumnCount: columns 0–6 in order, then
     * -1 for the other 18. The length must stay in step with that count.
     */
    private int[] defaultColumn = {0,
            1,
            2,
            3,
            4,
            5,
            6,
            -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1
    };

    private Preferences tableRootPrefs;

    private static final String EMPTY_STRING = "";
    private static final String COL_ORDER_DELIMITER = " ";

    /**
     * Private method to save the user preferences about ordering the columns of the table.
     *
     * @param icolumns - the default columns
     */
    private void saveDefaultColumnOrderPreferences(final int[] icolumns) {
        // The node is created once: /vrts/nbu/admin/amtr2/JVTable/<model identifier>. Models whose
        // class sits under vrts.common are rejected.
        if (null == tableRootPrefs) {
            tableRootPrefs = Preferences.userNodeForPackage(this.getClass());
            if (tableRootPrefs.absolutePath().startsWith("/vrts/common")) {
                throw new IllegalArgumentException("JVTable VTableModel implementation defined in /vrts/common " +
                        "or sub-directory, not allowed");
            }
            tableRootPrefs = tableRootPrefs.node("JVTable");
            tableRootPrefs = tableRootPrefs.node(this.getModelIdentifier());
        }

        // check if there is any Preference for us already
        final String key = "columnOrders";
        final String value = tableRootPrefs.get(key, EMPTY_STRING);

        // Defaults are written only when nothing is stored yet, so a column order the user has
        // saved is never replaced. The stored form is "0 1 2 3 4 5 6 -1 ... -1 " with a trailing
        // space.
        if (EMPTY_STRING.equals(value)) {
            // Yes, the list of preferences is empty. filling up the default
            // value for us.

            // make a string for column ordering.
            final StringBuffer buffer = new StringBuffer(icolumns.length * 2);
            for (int i = 0; i < icolumns.length; i++) {
                buffer.append(icolumns[i]);
                buffer.append(COL_ORDER_DELIMITER);
            }

            // Save this as our default column ordering
            tableRootPrefs.put(key, buffer.toString());
        }
    }

    /**
     * standard constructor.
     */
    public ProcessDataModel(final String[] columnNames, final String[] columnIdentifiers) {
        this.columnNames = columnNames;
        this.columnIdentifiers = columnIdentifiers;
        // save the default column order preferences
        saveDefaultColumnOrderPreferences(defaultColumn);
        fireTableStructureChanged();
    }

    /**
     * establishes association between table and model.
     *
     * @param table JVTable
     */
    public void setTable(final JVTable table) {
        this.table = table;
    }

    /**
     * clears the process data and resets the batch update counters.
     */
    public void reset() {
        dataVector.clear();
        batchUpdate = 0;
        updateInProgress = 0;
    }    // reset

    /**
     * returns the value of column col for the process in row.
     *
     * @param row int
     * @param col int
     * @return Object
     */
    @Override
    public Object getValueAt(final int row, final int col) {
        if (row < getRowCount() &&
                col >= 0) {
            return dataVector.elementAt(row).getColumnValue(col);
        }
        return null;
    }

    /**
     * returns the string form of the process in the given row.
     *
     * @param row int
     * @return Object
     */
    public Object getRowKey(final int row) {
        if (row < getRowCount()) {
            final ProcessData process = dataVector.elementAt(row);
            if (process != null)
                return process.toString();
        }
        return null;
    }    // getRowKey

    /**
     * return object corresponding to ProcessData for row i
     *
     * @param row int
     * @return Object
     */
    @Override
    public Object getRowObject(final int row) {
        if (row < getRowCount()) {
            final ProcessData process = dataVector.elementAt(row);
            if (process != null)
                return (Object) process;
        }
        return null;
    }    // end getRowObject

    /**
     * returns row count.
     *
     * @return int
     */
    @Override
    public int getRowCount() {
        return dataVector.size();
    }    // getRowCount

    /**
     * SmallIcon for use in TreeView mode.
     *
     * @return Icon
     */
    public Icon getSmallIcon(final int rowIndex) {
        return CellVendor.vendProcessIcon();
    }    // getSmallIcon

    /**
     * LargeIcon for use in TreeView mode.
     *
     * @return Icon
     */
    public Icon getLargeIcon(final int rowIndex) {
        return CellVendor.vendProcessIcon();
    }    // getLargeIcon

    /**
     * returns number of possible (not necessarily shown) columns.
     *
     * @return int
     */
    @Override
    public int getColumnCount() {
        return 25;
    }

    @Override
    public Class<?> getColumnClass(final int column) {
        // JTable uses these classes to pick renderers and comparators: 2, 7 and 13–24 are Integer,
        // 4 and 5 Double, and 6 TimeCell.
        switch (column) {
            case 2:
            case 7:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                return Integer.class;
            case 4:
            case 5:
                return Double.class;
            case 6:
                return TimeCell.class;
            default:
                return Object.class;
        }
    }

    /**
     * gets the process shown in a particular row in the table.
     *
     * @param row   int
     * @return ProcessData
     */
    public ProcessData getProcess(final int row) {
        ProcessData process = null;
        if (row < getRowCount())
            process = dataVector.elementAt(row);
        return process;
    }

    /**
     * replaces the table contents with the given process list.
     * (size is not required because dynamic table resize is implemented)
     *
     * @param newData Vector
     */
    public void reloadModel(final Vector<ProcessData> newData) {
        if (newData != null) {
            setBatchUpdate(true);
            // The vector is used as given, not copied; a null vector leaves the current rows in
            // place.
            dataVector = newData;
            setBatchUpdate(false);
        }
    }    // reloadModel

    /**
     * invoke before a series of model updates to avoid frequent table
     * updating.
     *
     * @param flag boolean
     */
    public void setBatchUpdate(final boolean flag) {
        // Batches can nest. Only the outermost end fires the change and restores the selection
        // saved when a batch began.
        if (flag) {
            updateInProgress++;
            batchUpdate++;
            if (table != null)
                selectedRowsHash = table.getSelectedRowObjectHash();
            else
                selectedRowsHash = null;
        } else {
            if (batchUpdate > 0) {
                batchUpdate--;
            }
            if (batchUpdate == 0) {
                fireTableDataChanged();
                if (table != null && selectedRowsHash != null) {
                    table.setSelectedRowsFromHash(selectedRowsHash);
                    selectedRowsHash = null;
                }
            }
            if (updateInProgress > 0) {
                updateInProgress--;
            }
        }    // if

    }    // setBatchUpdate

    /**
     * Normally returns true to indicate that better not perform a JTable
     * update at the moment.
     *
     * @return boolean
     */
    public boolean batchUpdateInProgress() {
        return updateInProgress > 0;
    }    // batchUpdateInProgress

    /**
     * processes a TableModelEvent. The actual notification of Table is
     * suspended iff a batch update is in progress
     *
     * @param e TableModelEvent
     * @see javax.swing.event.TableModelEvent
     */
    @Override
    public void fireTableChanged(final TableModelEvent e) {
        // While a batch is open, events are dropped. Otherwise every event is replaced by an
        // insert covering all rows, which is rows 0 to -1 when the table is empty.
        if (batchUpdate == 0) {
            super.fireTableChanged(new TableModelEvent(
                    this,
                    0,
                    dataVector.size() - 1,
                    TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.INSERT));
        }
    }    // fireTableChanged

    /**
     * returns the identifier under which the table preferences are stored.
     *
     * @return String
     */
    public String getModelIdentifier() {
        // Used as the preferences node name, so changing it loses the column orders already saved.
        return "Activity Monitor Process Table";
    }

    @Override
    public String getColumnName(final int columnIndex) {
        return columnNames[columnIndex];
    }

    public String getColumnIdentifier(final int columnIndex) {
        return columnIdentifiers[columnIndex];
    }

    public Vector<ProcessData> getDataVector() {
        return dataVector;
    }    // getDataVector
}
