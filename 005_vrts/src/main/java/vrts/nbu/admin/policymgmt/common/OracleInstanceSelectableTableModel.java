/*
 * Table model that shows Oracle instance rows in seven columns. The first column is the row object
 * itself, followed by state, host, OS type, Oracle home, instance group and registration time, all
 * read from the row's instance info. Each offset constant indexes three parallel arrays: the
 * shared column classes and each model's identifiers and localized headers. Adding a column
 * therefore needs a new offset, an entry in each array and a larger column count. Rows are read
 * from the inherited data_ array.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.Date;

import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.LocalizedConstants;

public class OracleInstanceSelectableTableModel extends SelectableTableBaseModel {

    /**
     * Sizes the column arrays and is the value getColumnCount reports, so every offset must stay
     * below it.
     */
    public static int NUMBER_OF_COLUMNS = 7;
    public static final int INSTANCE_NAME_OFFSET = 0;
    public static final int STATE_OFFSET = 1;
    public static final int HOST_OFFSET = 2;
    public static final int OS_TYPE_OFFSET = 3;
    public static final int ORACLE_HOME_OFFSET = 4;
    public static final int INSTANCE_GROUP_OFFSET = 5;
    public static final int REGISTERED_OFFSET = 6;

    /**
     * Shared by all models and filled once in the static block. getColumnClass reads it by offset.
     */
    private static Class columnClasses[] = new Class[NUMBER_OF_COLUMNS];

    static {
        columnClasses[INSTANCE_NAME_OFFSET] = OracleInstanceSelectableTableObject.class;
        columnClasses[STATE_OFFSET] = String.class;
        columnClasses[HOST_OFFSET] = String.class;
        columnClasses[OS_TYPE_OFFSET] = String.class;
        columnClasses[ORACLE_HOME_OFFSET] = String.class;
        columnClasses[INSTANCE_GROUP_OFFSET] = String.class;
        columnClasses[REGISTERED_OFFSET] = java.util.Date.class;
    }

    public OracleInstanceSelectableTableModel() {
        // Identifiers and headers are built for each model in its constructor, unlike the column
        // classes.
        columnIDs = new String[NUMBER_OF_COLUMNS];
        columnIDs[INSTANCE_NAME_OFFSET] = "instanceName";
        columnIDs[STATE_OFFSET] = "state";
        columnIDs[HOST_OFFSET] = "host";
        columnIDs[OS_TYPE_OFFSET] = "osType";
        columnIDs[ORACLE_HOME_OFFSET] = "ORAHome";
        columnIDs[INSTANCE_GROUP_OFFSET] = "instanceGroup";
        columnIDs[REGISTERED_OFFSET] = "registered";

        columnHeaders = new String[NUMBER_OF_COLUMNS];
        columnHeaders[INSTANCE_NAME_OFFSET] = LocalizedConstants.CH_Oracle_Instance_Name;
        columnHeaders[STATE_OFFSET] = LocalizedConstants.CH_Instance_State;
        columnHeaders[HOST_OFFSET] = LocalizedConstants.CH_Instance_Host;
        columnHeaders[OS_TYPE_OFFSET] = LocalizedConstants.CH_Instance_OS_Type;
        columnHeaders[ORACLE_HOME_OFFSET] = LocalizedConstants.CH_Oracle_Home;
        columnHeaders[INSTANCE_GROUP_OFFSET] = LocalizedConstants.CH_Instance_Group;
        columnHeaders[REGISTERED_OFFSET] = LocalizedConstants.CH_Registered;
    }

    public Class<?> getColumnClass(int col) {
        return columnClasses[col];
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    /**
     * Rows that are not instance table objects show an empty string in every column, and so do
     * column indexes outside the known offsets.
     */
    public Object getValueAt(int row, int column) {
        SelectableTableObject toObj = data_[row];

        if (toObj instanceof OracleInstanceSelectableTableObject) {
            OracleInstanceSelectableTableObject tbObj = (OracleInstanceSelectableTableObject) toObj;

            switch (column) {
                case INSTANCE_NAME_OFFSET:
                    // The first column returns the row object itself, which matches the column
                    // class set for it in the static block.
                    return tbObj;
                case STATE_OFFSET:
                    return tbObj.getInfo_().getStateValue();
                case HOST_OFFSET:
                    return tbObj.getInfo_().getHost();
                case OS_TYPE_OFFSET:
                    return tbObj.getInfo_().getOSTypeValue();
                case ORACLE_HOME_OFFSET:
                    return tbObj.getInfo_().getOracleHome();
                case INSTANCE_GROUP_OFFSET:
                    return tbObj.getInfo_().getInstanceGroup();
                case REGISTERED_OFFSET:
                    // A new Date is built from the info's registration value on each call, so the
                    // value matches the Date class declared for this column.
                    return new Date(tbObj.getInfo_().getRegistered());
                default:
                    return "";
            }
        }
        return "";
    }

    public String getModelIdentifier() {
        return "OracleInstanceSelectableTableModel";
    }

    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }

}
