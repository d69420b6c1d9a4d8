/*
 * A table model that shows an array of UI objects in a single MS SQL column. Each cell holds the
 * object's display name, and each row uses the object's icon. The object itself serves as both row
 * key and row object.
 */
package vrts.nbu.admin.applications.sql;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.applications.LocalizedConstants;

public class SqlTableModel extends BaseInfoTableModel implements LocalizedConstants {
    private final static int COL_SQL_TYPE = 0;
    private final static int NUM_COLUMNS = 1;
    private final static String TABLE_IDENTIFIER = "MSSQL";
    /**
     * Filled in the static block with the one table identifier.
     */
    private static String[] columnIDs = new String[NUM_COLUMNS];
    private static String[] columnHeaders;
    private UIObject[] objects_;
    
    static {
        columnIDs[COL_SQL_TYPE] = TABLE_IDENTIFIER;
        
        columnHeaders = new String[NUM_COLUMNS];
        columnHeaders[COL_SQL_TYPE] = CH_Sql_MS_SQL;    
    }
    
    public SqlTableModel(UIObject[] objs) {
        objects_ = objs;
        fireTableDataChanged();
    }
    
    public Object getRowKey(int row) {
        return objects_[row];    
    }
    
    public Object getRowObject(int row) {
        return objects_[row];
    }
    
    public String getModelIdentifier() {
        return TABLE_IDENTIFIER;    
    }
    
    public String getColumnIdentifier(int columnIndex) {
        return columnHeaders[columnIndex];    
    }
    
    /**
     * A null array gives zero rows.
     */
    public int getRowCount() {
        if( objects_ == null ) {
            return 0;    
        } else {
            return objects_.length;    
        }
    }
    
    public int getColumnCount() {
        return columnHeaders.length;    
    }
    
    /**
     * Column 0 returns the display name wrapped by getCollatableString; any other index yields
     * null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case COL_SQL_TYPE:
                return getCollatableString(objects_[rowIndex].getDisplayName());
            default:
                return null;    
        }    
    }
    
    public String getColumnName(int columnIndex) {
        return columnHeaders[columnIndex];    
    }
    
    public Icon getSmallIcon(int row) {
        return objects_[row].getIcon();    
    }
    
    /**
     * There is no separate large icon, so the small one is reused.
     */
    public Icon getLargeIcon(int row) {
        return getSmallIcon(row);    
    }
}
