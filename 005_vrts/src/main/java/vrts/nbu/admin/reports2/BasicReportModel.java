package vrts.nbu.admin.reports2;

import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewModel;

/**
 * Read-only, column-major model: one Vector per column, and a row is the same index across all the
 * vectors.
 */
public class BasicReportModel extends AbstractTableModel implements
        VMultiViewModel
 {

    private Vector[]      columnVectors;
    private String[]      columnNames;
    private Class[]       columnClasses;
    private String        reportString;
    private Preferences   tableRootPrefs;

    private static final String EMPTY_STRING       = "";
    private static final String COL_ORDER_DELIMITER = " ";

    public BasicReportModel(String[] colNames,
                        	Class[] colClasses,
                        	String rptString) {

        columnNames = colNames;
        columnClasses   = colClasses;
        reportString    = rptString;


        // colNames needs at least one entry, because getRowCount, removePartialRows and toString
        // all read column 0.
        columnVectors = new Vector[columnNames.length];
        for (int idx = 0 ; idx < columnNames.length ; idx++) {
            columnVectors[idx] = new Vector();
        }
    }


    public BasicReportModel(String[] colNames,
                        	Class[] colClasses,
                        	String rptString,
                        	int[] defaultColumns) {
    	// Delegates first so that reportString is set before the preference node path calls
    	// getModelIdentifier.
    	this ( colNames, colClasses, rptString );

    	saveDefaultColumnOrderPreferences(defaultColumns);
    }

    /**
     * Seeds the "columnOrders" preference once, using the same node path and format as
     * BaseReportTableModel. For example, {0, 2, 1} is stored as "0 2 1 ".
     */
    private void saveDefaultColumnOrderPreferences(int[] icolumns) {

        if (tableRootPrefs == null) {
            tableRootPrefs = Preferences.userNodeForPackage(this.getClass());

            //the implementing class must not live under the
            ///vrts/common preferences node
            if (tableRootPrefs.absolutePath().startsWith("/vrts/common")) {
                throw new IllegalArgumentException("JVTable VTableModel implementation defined " +
                                                "in /vrts/common or sub-directory, not allowed");
            }

             tableRootPrefs = tableRootPrefs.node("JVTable");
             tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
        }

        String value =tableRootPrefs.get("columnOrders", EMPTY_STRING);

        if (value.equals(EMPTY_STRING)) {
            //no preferences set
            StringBuffer buffer = new StringBuffer(icolumns.length * 2);
            for (int i = 0; i < icolumns.length; i++) {
                buffer.append(icolumns[i]);
                buffer.append(COL_ORDER_DELIMITER);
            }
            tableRootPrefs.put("columnOrders", buffer.toString());
        }

    }

    /**
     * Returns the live array, so callers fill the columns by adding to these vectors directly.
     * This model fires no change event for such edits.
     */
    public Vector[] getDataVector() {
        return columnVectors;
    }

    /**
     * Empties every column but keeps the column count; no table event is fired.
     */
    public void clearData() {
        for (int i=0;i< columnVectors.length; i++) {
            columnVectors[i].clear();
        }
    }

    //trims every column to the length of the shortest column, so that
    //rows with values in only some of the columns are dropped
    public void removePartialRows() {
       int minSize =  columnVectors[0].size();
       //get min size
       for (int i=1;i< columnVectors.length; i++) {
            if ( minSize > columnVectors[i].size())
                minSize =  columnVectors[i].size();
        }
        //now set all vectors to this min size
        for (int i=0;i< columnVectors.length; i++) {
            // Column sizes 5, 3 and 4 all become 3. setSize only truncates here, since minSize is
            // the smallest size.
            columnVectors[i].setSize(minSize);
        }
    }

    /**
     * The implementation of this method in this class will use the row index to
     * identify a row. Override in classes derived from JVTableModel
     *
     * @param rowIndex Index of row in data model
     * @return Object key for row at given index
     */
    public Object getRowKey(int rowIndex) {
        // Keys are positions, so they shift after clearData or removePartialRows.
        return new Integer(rowIndex);
    }

    /**
     * The implementation of this method in this class will use the row index to
     * identify a row. Override in classes derived from JVTableModel
     *
     * @param rowIndex Index of row in data model
     * @return index for row at given index
     */
    public Object getRowObject(int rowIndex) {
        return new Integer(rowIndex);
    }

    /**
     * For use with VTableModel, identifies this model used for column order
     * customization.
     *
     * @return String The model identifier (the report string)
     */
    public String getModelIdentifier() {
        return reportString;
    }

    /**
     * Returns an unique identifier (within the scope of the given model
     * instance) for a column.
     *
     * @param columnIndex Index of column in model
     * @return String Identifier for a column
     *
     * If column was found then a non-null identifier is expected
     */
    public String getColumnIdentifier(int columnIndex) {
        return reportString + "_" + columnIndex ;
    }

    /**
     * Inherited method.
     *
     * @param columnIndex Column position
     * @return Class representing column data
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class getColumnClass(int columnIndex) {
        // Without a class array, every column reports String.
        if ( columnClasses == null) {
            return String.class;
        } else {
            return columnClasses[columnIndex];
        }
    }

    /**
     * Returns the number of columns.
     *
     * @return column int size of columns
     */
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Returns columnName.
     *
     * @param columnIndex Index of column in model
     * @return String Name of column
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    /**
     *
     * Returns row count.
     *
     * @return int size of rows
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
        // The row count follows column 0 only. Other columns may be shorter, and getValueAt
        // returns null for the missing cells.
        return columnVectors[0].size();
    }

    /**
     * Inherited method.
     *
     * Returns value at (rowIndex, columnIndex)
     *
     * @param rowIndex Index of row in model
     * @param columnIndex Index of column in model
     * @return Object Value at indicated row and column position
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex < columnVectors[columnIndex].size()) //the column may still be shorter than the row count while it is being filled
            return columnVectors[columnIndex].elementAt(rowIndex);
        else
            return null;

    }

    /**
     * Set value at given row/column.
     *
     *
     * @param aValue new value for the cell represented by row/column given
     * @param rowIndex Index of row in model
     * @param columnIndex Index of column in model
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Inherited method.
     *
     * Use to allow/disallow editing for any cell in this table.
     *
     * @param rowIndex Index of row in model
     * @param columnIndex Index of column in model
     * @return boolean Indicates if indicated cell is editable
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public String toString() {
        // Reads as many rows as column 0 holds from every column, so each column must be at least
        // that long, as after removePartialRows.
        StringBuffer sb = new StringBuffer("Model: " + getModelIdentifier() + "\n");
        //loop through vectors and print contents
        for (int row=0;row < columnVectors[0].size(); row++) {
            for (int col =0;col < columnVectors.length; col++) {
                sb.append(columnVectors[col].elementAt(row) + ", ");
            }
            sb.append("\n");
        }
        return sb.toString();
    }

}
