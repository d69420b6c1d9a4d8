package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;

/**
 * This class models the table data for Oracle Dump Area for Database View.
 */
public class OracleDumpAreaDBSelectableTableModel extends SelectableTableBaseModel {

    // the total # of columns in the table
    public static int NUMBER_OF_COLUMNS = 4;

    /**
     * These offsets index columnIDs, columnHeaders and columnClasses. They must stay distinct and
     * within 0 to NUMBER_OF_COLUMNS - 1.
     */
    public static final int DUMP_AREA_NAME_OFFSET = 0;

    public static final int DATABASE_NAME_OFFSET = 1;

    public static final int DUMP_AREA_DEVICEPATH_OFFSET = 2;

    public static final int DUMP_AREA_MOUNTPOINT_OFFSET = 3;
    // class definition for each column
    private static Class columnClasses[] = new Class[NUMBER_OF_COLUMNS];
    static {
        // The name column holds the row object itself, as getValueAt returns it, while the other
        // columns hold plain strings.
        columnClasses[DUMP_AREA_NAME_OFFSET] = OracleDumpAreaSelectableTableObject.class;
        columnClasses[DATABASE_NAME_OFFSET] = String.class;
        columnClasses[DUMP_AREA_DEVICEPATH_OFFSET] = String.class;
        columnClasses[DUMP_AREA_MOUNTPOINT_OFFSET] = String.class;
    }

    /**
     * Constructor; sets the column identifiers and their header text
     */
    public OracleDumpAreaDBSelectableTableModel() {
        // columnIDs and columnHeaders are inherited fields, filled in offset order. The identifier
        // strings name the columns for the base model.
        columnIDs = new String[NUMBER_OF_COLUMNS];
        columnIDs[DUMP_AREA_NAME_OFFSET] = "dumpAreaName";
        columnIDs[DATABASE_NAME_OFFSET] = "databaseName";
        columnIDs[DUMP_AREA_DEVICEPATH_OFFSET] = "dumpAreaDevicePath";
        columnIDs[DUMP_AREA_MOUNTPOINT_OFFSET] = "dumpAreaMountPoint";

        columnHeaders = new String[NUMBER_OF_COLUMNS];
        columnHeaders[DUMP_AREA_NAME_OFFSET] = LocalizedConstants.LB_Name;
        columnHeaders[DATABASE_NAME_OFFSET] = LocalizedConstants.CH_Database_Name;
        columnHeaders[DUMP_AREA_DEVICEPATH_OFFSET] = LocalizedConstants.CH_DevicePath;
        columnHeaders[DUMP_AREA_MOUNTPOINT_OFFSET] = LocalizedConstants.CH_MountPoint;
    }

    /**
     * @return getColumnCount number of columns in the table
     */
    public int getColumnCount() {
        return OracleDumpAreaDBSelectableTableModel.NUMBER_OF_COLUMNS;
    }

    /**
     * This implementation returns the String that identifies this model.
     * 
     * @return String The String identifying the model. string is simply
     *         returned.
     */
    public String getModelIdentifier() {
        return "OracleDumpAreaDBSelectableTableModel";
    }

    /**
     * returns the class of the column for the given column number
     * 
     * @param col
     *            The column number
     * @return columnClass The class of the column
     */
    public Class getColumnClass(int col) {
        // A column outside 0 to 3 throws ArrayIndexOutOfBoundsException. The same holds for the
        // identifier and header lookups below.
        return columnClasses[col];
    }

    /**
     * returns the identifier of the column for the given column number
     * 
     * @param column
     *            The column number
     * @return columnName The identifier of the column
     */
    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    /**
     * returns the name of the column for the given column number
     * 
     * @param column
     *            The column number
     * @return columnName The name of the column
     */
    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    /**
     * @param row
     *            The row number of the value desired
     * @param column
     *            The column number of the value desired
     * @return value the value of the specified cell
     */
    public Object getValueAt(int row, int column) {
        // Every entry in data_ must be an OracleDumpAreaSelectableTableObject, otherwise this cast
        // throws ClassCastException. The instance group model checks the type first; this one does
        // not.
        OracleDumpAreaSelectableTableObject tbObj = (OracleDumpAreaSelectableTableObject) data_[row];
        Object answer = null;

        switch (column) {
            case DUMP_AREA_NAME_OFFSET:
                answer = tbObj;
                break;
            case DATABASE_NAME_OFFSET:
                answer = (tbObj.getInfo_().getDisplayDatabaseName());
                break;

            case DUMP_AREA_DEVICEPATH_OFFSET:
                answer = tbObj.getInfo_().getDevicePath();
                break;

            case DUMP_AREA_MOUNTPOINT_OFFSET:
                answer = tbObj.getInfo_().getMountPoint();
                break;
         
            // Any column outside the four offsets shows an empty string.
            default:
                answer = "";
        }

        return answer;
    }
}
