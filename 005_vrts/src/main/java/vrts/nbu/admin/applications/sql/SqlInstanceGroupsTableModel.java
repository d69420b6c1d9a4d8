/*
 * Table model that shows SQL instance groups as rows, with a group name column and a policies
 * column. setData swaps in a new array and tells listeners to refresh. The other methods read rows
 * from that array by index, and the group name serves as each row's key.
 */
package vrts.nbu.admin.applications.sql;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;

public class SqlInstanceGroupsTableModel extends AbstractTableModel implements LocalizedConstants, VMultiViewModel {
    private final static String TABLE_IDENTIFIER  = "MSSQLIGRPS";

    private final static int COL_GROUP_NAME    = 0;
    private final static int COL_POLICIES      = 1;

    /**
     * Starts empty, so the table has 0 rows until setData is called.
     */
    private SqlInstgrpInfo[] arrInstgrps = new SqlInstgrpInfo[0];

    private final static int NUM_COLUMNS = 2;
    /**
     * Only the length of columnIDs is read here, and it sets the column count to 2.
     */
    private static String[] columnIDs = new String[NUM_COLUMNS];
    private static String[] columnHeaders = new String[NUM_COLUMNS];

    static {
        columnIDs[COL_GROUP_NAME]   = "GroupName";
        columnIDs[COL_POLICIES]     = "Policies";
        columnHeaders[COL_GROUP_NAME]   = CH_Group_Name;
        columnHeaders[COL_POLICIES]     = CH_Policies;
    }

    public void setData(SqlInstgrpInfo[] arrInstgrps)
    {
        // A null array is replaced with an empty one, so the row methods never dereference null.
        // The caller's array itself is kept, not copied.
        if (arrInstgrps == null)
            arrInstgrps = new SqlInstgrpInfo[0];
        this.arrInstgrps = arrInstgrps;
        fireTableDataChanged();
    }

    public int getRowCount() {
        return arrInstgrps.length;
    }

    public int getColumnCount() {
        return columnIDs.length;
    }

    /**
     * An unknown column index gives null. An out-of-range row index fails on the array access.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
        case COL_GROUP_NAME:
            return arrInstgrps[rowIndex].getGroupName();
        case COL_POLICIES:
            return arrInstgrps[rowIndex].getPolicies();
        default:
            return null;
        }

    }

    public Object getRowKey(int row)
    {
        // Rows are keyed by group name, so two groups with the same name share a key.
        return arrInstgrps[row].getGroupName();
    }

    public SqlInstgrpInfo getRowObject(int row) {
        return arrInstgrps[row];
    }

    public String getModelIdentifier() {
        return TABLE_IDENTIFIER;
    }

    public String getColumnIdentifier(int columnIndex) {
        // Both this method and getColumnName return the localized header text.
        return columnHeaders[columnIndex];
    }

    public String getColumnName(int columnIndex) {
        return columnHeaders[columnIndex];
    }
}
