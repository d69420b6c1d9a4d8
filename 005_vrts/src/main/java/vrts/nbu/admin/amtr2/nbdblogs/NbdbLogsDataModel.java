package vrts.nbu.admin.amtr2.nbdblogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TimeCell;
import vrts.nbu.admin.amtr2.ActivityMonitorConstants;
import vrts.nbu.admin.amtr2.CellVendor;
import vrts.nbu.admin.reports2.ReportsManager;
import vrts.shared.utilities.CollatableString;

/**
 * This class stores model for Nbdb logs data.
 */
public class NbdbLogsDataModel extends AbstractTableModel implements
        VMultiViewIconModel, LocalizedConstants, ActivityMonitorConstants,
        VMultiViewModel {
    private static final long serialVersionUID = -6602662655342571711L;

    /**
     * The user prefs root
     */
    private Preferences tableRootPrefs;

    private static final String EMPTY_STRING = "";

    /**
     * This defines the delimiter for storing the column order sequence in the
     * user prefs table.
     */
    private static final String COL_ORDER_DELIMITER = " ";

    /* List of NbdbLogsData */
    private ArrayList<NbdbLogsData> dataVector = new ArrayList<NbdbLogsData>();

    /* column names */
    private static String[] columnNames = { CH_DateTime, CH_JobID, CH_Severity,
            CH_Description, CH_Type, CH_Process, CH_Client, CH_Media_Server,
            CH_MasterServer };

    /* final column ordering */
    public static final int COL_NBDBLOGS_DATE_TIME = 0;
    public static final int COL_NBDBLOGS_JOBID = 1;
    public static final int COL_NBDBLOGS_SEVERITY = 2;
    public static final int COL_NBDBLOGS_DESCRIPTION = 3;
    public static final int COL_NBDBLOGS_TYPE = 4;
    public static final int COL_NBDBLOGS_PROCESS = 5;
    public static final int COL_NBDBLOGS_CLIENT = 6;
    public static final int COL_NBDBLOGS_MEDIASERVER = 7;
    public static final int COL_NBDBLOGS_MASTERSERVER = 8;

    /**
     * Default column order
     */
    private int[] defaultColumns = { COL_NBDBLOGS_DATE_TIME, COL_NBDBLOGS_JOBID,
            COL_NBDBLOGS_SEVERITY, COL_NBDBLOGS_DESCRIPTION, COL_NBDBLOGS_TYPE,
            COL_NBDBLOGS_PROCESS, COL_NBDBLOGS_CLIENT, -1, -1 };

    /**
     * The selected rows used to save and reset the selected rows
     */
    private int[] selectedRows = null;

    private HashMap selectedRowsHash = null;

    private JVTable jTable = null;

    /**
     * Default constructor
     */
    public NbdbLogsDataModel() {
        // Writes the default order only when no "columnOrders" value is stored yet, so a saved
        // user order is kept.
        saveDefaultColumnOrderPreferences(defaultColumns);
    }

    /**
     * return a key that identifies this table row
     * 
     * @param row
     *            the table row for which an rowKey will be returned
     * @return key that identifies this table row
     */
    public Object getRowKey(int row) {
        // Only the upper bound is checked, so a negative row throws IndexOutOfBoundsException. The
        // returned key is the boxed getKey value.
        if (dataVector != null && row < getRowCount()) {
            NbdbLogsData nbdnLogs = dataVector.get(row);
            if (nbdnLogs != null) {
                return nbdnLogs.getKey();
            }
        }
        return null;
    }

    /**
     * return the rowObject that this row references.
     * 
     * @param row
     *            the table row for which an rowObject will be returned
     * @return object for specified row
     */
    @Override
    public NbdbLogsData getRowObject(int row) {
        if (row < getRowCount()) {
            NbdbLogsData nbdnLogs = dataVector.get(row);
            if (nbdnLogs != null) {
                return nbdnLogs;
            }
        }
        return null;
    }

    /**
     * return a String that identifies the type of data model. Allows for the
     * possibility that saved preference data is not accidentally applied across
     * different models that relate to the same base (tablemodel, multiviewmodel
     * or ...)
     * 
     * @return String identifying the type of data model uses
     */
    public String getModelIdentifier() {
        // Used as the preferences node name under JVTable, so changing it drops previously saved
        // column settings.
        return "Activity Monitor Nbdblogs Table";
    }

    /**
     * return a String that identifies this column. Allows for the possibility
     * that saved preference data is not accidentally applied across different
     * VTableModels that relate to the same base (tablemodel, multiviewmodel or
     * ...)
     * 
     * @param columnIndex
     *            the table column for which an identifier will be returned
     * @return String identifying the column
     */
    public String getColumnIdentifier(int columnIndex) {
        // For example, column 1 gives the job id header text followed by "_1".
        return columnNames[columnIndex] + "_" + columnIndex;
    }

    /**
     * Holds the number of <code>NbdbLogsData</code> objects in
     * <code>dataVector</code>.
     * 
     * @return number of <code>NbdbLogsData</code> objects.
     */
    @Override
    public int getRowCount() {
        return dataVector.size();
    }

    /**
     * Does not return the number of columns, returns the size of
     * <code>columnNames</code> array.
     * 
     * @return number of columns
     */
    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Returns the given column names for the given index.
     * 
     * @param columnIndex
     * @return String representing column name
     */
    @Override
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];

    }

    /**
     * Returns the class of the values in the given column.
     * 
     * @param columnIndex
     * @return <code>Class</code> of the column values
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        // return a column’s class so that it can be sorted and filtered
        // properly.
        try {
            // Each class must match what getValueAt returns for that column: TimeCell from
            // getDate, Integer from getJobId, and the severity value from ReportsManager.
            switch (columnIndex) {
            case COL_NBDBLOGS_DATE_TIME:
                return TimeCell.class;
            case COL_NBDBLOGS_JOBID:
                return Integer.class;
            case COL_NBDBLOGS_SEVERITY:
                return CollatableString.class;
            case COL_NBDBLOGS_DESCRIPTION:
                return String.class;
            case COL_NBDBLOGS_TYPE:
                return String.class;
            case COL_NBDBLOGS_PROCESS:
                return String.class;
            case COL_NBDBLOGS_CLIENT:
                return String.class;
            case COL_NBDBLOGS_MEDIASERVER:
                return String.class;
            case COL_NBDBLOGS_MASTERSERVER:
                return String.class;
            }
            return Object.class;
        } catch (Exception e) {
            return Object.class;
        }
    }

    /**
     * Holds values for columns.
     * 
     * @param rowIndex
     * @param columnIndex
     * @return the value of the given cell
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Negative indices are not checked here. Any exception while reading a cell yields null
        // instead of propagating.
        if (rowIndex >= getRowCount()) {
            return null;
        }

        NbdbLogsData nbdbLogs = dataVector.get(rowIndex);

        try {

            switch (columnIndex) {

            case COL_NBDBLOGS_DATE_TIME:
                return nbdbLogs.getDate();

            case COL_NBDBLOGS_JOBID:
                return nbdbLogs.getJobId();

            case COL_NBDBLOGS_SEVERITY:
                return ReportsManager.getSeverity(nbdbLogs.getSeverity());

            case COL_NBDBLOGS_DESCRIPTION:
                return nbdbLogs.getDescription();

            case COL_NBDBLOGS_TYPE:
                return nbdbLogs.getType();

            case COL_NBDBLOGS_PROCESS:
                return nbdbLogs.getProcess();

            case COL_NBDBLOGS_CLIENT:
                return nbdbLogs.getClient();

            case COL_NBDBLOGS_MEDIASERVER:
                return nbdbLogs.getMediaServer();

            case COL_NBDBLOGS_MASTERSERVER:
                return nbdbLogs.getMasterServer();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces the model data with the given data.
     * 
     * @param newData
     */
    public void reloadData(ArrayList<NbdbLogsData> newData) {
        // Selection is captured before the data changes and restored after fireTableDataChanged,
        // because that event resets the table's selection.
        saveRowSelections();
        // Clears the previously adopted list, which is the caller's list from the last reload. The
        // new list is then kept itself, not copied, and a null argument leaves an empty table.
        dataVector.clear();
        if (newData != null) {
            dataVector = newData;
        }
        fireTableDataChanged();
        restoreRowSelections();
    }

    /**
     * 
     * @param rowIndex
     * @return Severity icon
     */
    public Icon getSmallIcon(int rowIndex) {
        // Small and large views use the same severity icon.
        return getIcon(rowIndex);
    }

    /**
     * 
     * @param rowIndex
     * @return Severity icon
     */
    public Icon getLargeIcon(int rowIndex) {
        return getIcon(rowIndex);
    }

    /**
     * Retrieves Severity icon.
     * 
     * @param rowIndex
     * @return icon
     */
    private Icon getIcon(int rowIndex) {
        ImageIcon icon = null;
        // Out-of-range rows, including negative ones, give a null icon.
        if (rowIndex >= 0 && rowIndex < getRowCount()) {
            NbdbLogsData nbdbLogs = dataVector.get(rowIndex);
            icon = CellVendor.vendErrorLogStateIcon(nbdbLogs.getSeverity());
        }
        return icon;
    }

    /**
     * Saves Default columns order in preferences
     * 
     * @param columns
     */
    private void saveDefaultColumnOrderPreferences(int[] columns) {
        // Use this class as a base note - one per class
        if (tableRootPrefs == null) {
            tableRootPrefs = Preferences.userNodeForPackage(this.getClass());
            // userNodeForPackage derives the node path from this class's package, here
            // /vrts/nbu/admin/amtr2/nbdblogs, so the check passes; models placed under vrts.common
            // are refused.
            if (tableRootPrefs.absolutePath().startsWith("/vrts/common"))
                throw new IllegalArgumentException(
                        "JVTable VTableModel implementation defined in "
                                + "/vrts/common or sub-directory, not allowed");

            // Change the root for JVTable based models
            tableRootPrefs = tableRootPrefs.node("JVTable");

            // Now get the root for this VTableModel
            tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
        }

        // Now store the column order sequence - give it a name id
        String value = tableRootPrefs.get("columnOrders", EMPTY_STRING);

        if (value.equals(EMPTY_STRING)) {
            // Initialise to the default sequence on first pass.
            StringBuffer buffer = new StringBuffer(columns.length * 2);
            for (int i = 0; i < columns.length; i++) {
                buffer.append(columns[i]);
                buffer.append(COL_ORDER_DELIMITER);
            }
            tableRootPrefs.put("columnOrders", buffer.toString());
        }
    }

    public void setTable(JVTable jTable) {
        this.jTable = jTable;
    }

    private void saveRowSelections() {
        if (jTable != null) {
            // Without setTable, the selection is not preserved across reloads.
            selectedRows = jTable.getSelectedRows();
            if (selectedRows != null && selectedRows.length > 0) {
                selectedRowsHash = jTable.getSelectedRowObjectHash();
            } else {
                // A null hash tells restoreRowSelections there is nothing to restore.
                selectedRowsHash = null;
            }
        }
    }

    private void restoreRowSelections() {
        if (jTable != null && selectedRowsHash != null) {
            jTable.setSelectedRowsFromHash(selectedRowsHash);
            // Cleared so that a stale selection is not applied on a later reload.
            selectedRowsHash = null;
        }
    }
}
