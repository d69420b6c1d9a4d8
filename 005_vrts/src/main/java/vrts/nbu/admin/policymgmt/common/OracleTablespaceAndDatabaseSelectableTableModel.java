/*
 * Describes a four-column selectable table of Oracle tablespaces: name, database name, size and
 * status. Each entry in the inherited data_ array must be an
 * OracleTablespaceSelectableTableObject. Column 0 returns that object itself, while the other
 * columns read fields from the tablespace info it wraps. The constructor fills column identifiers
 * and localized headers into inherited arrays, and the column classes sit in a static array shared
 * by all instances.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;

public class OracleTablespaceAndDatabaseSelectableTableModel extends SelectableTableBaseModel {
    
    public static int NUMBER_OF_COLUMNS = 4;
    public static final int TABLESPACE_NAME_OFFSET = 0;
    public static final int TABLESPACE_DATABASE_NAME_OFFSET = 1;
    public static final int TABLESPACE_SIZE_OFFSET = 2;
    public static final int TABLESPACE_STATUS_OFFSET = 3;
    
    
    /**
     * Sized from NUMBER_OF_COLUMNS when the class loads. Column 0 is typed as the row object, so
     * the table receives the whole object for that column; size is typed Long.
     */
    private static Class<?> columnClasses[] = new Class[NUMBER_OF_COLUMNS];
    
    static {
        columnClasses[0] = OracleTablespaceSelectableTableObject.class;
        columnClasses[1] = String.class;
        columnClasses[2] = Long.class;
        columnClasses[3] = String.class;
    }
    
    public OracleTablespaceAndDatabaseSelectableTableModel(){
        columnIDs = new String[NUMBER_OF_COLUMNS];
        columnIDs[0] = "tablespaceName";
        columnIDs[1] = "tablespaceDatabaseName";
        columnIDs[2] = "tablespaceSize";
        columnIDs[3] = "tablespaceStatus";
        
        columnHeaders = new String[NUMBER_OF_COLUMNS];
        columnHeaders[0] = LocalizedConstants.LB_Name;
        columnHeaders[1] = LocalizedConstants.CH_Database_Name;
        columnHeaders[2] = LocalizedConstants.CH_Size;
        columnHeaders[3] = LocalizedConstants.CH_Status;
    }
    
    @Override
    public Class<?> getColumnClass(int col) {
        // The index must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException, as it
        // also does in getColumnIdentifier and getColumnName.
        return columnClasses[col];
    }
    
    @Override
    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }
    
    @Override
    public String getColumnName(int column) {
        return columnHeaders[column];
    }
    
    @Override
    public Object getValueAt(int row, int column) {
        // Assumes every entry of data_ is this type; any other entry throws ClassCastException.
        OracleTablespaceSelectableTableObject tbObj = 
            (OracleTablespaceSelectableTableObject)data_[row];
        switch(column) {
            case TABLESPACE_NAME_OFFSET: {
                return tbObj;
            }
            case TABLESPACE_DATABASE_NAME_OFFSET: {
                return tbObj.getInfo_().getDisplayDatabaseName();
            }
            case TABLESPACE_SIZE_OFFSET: {
                return tbObj.getInfo_().getTsSize();
            }
            case TABLESPACE_STATUS_OFFSET: {
                return tbObj.getInfo_().getTsStatus();
            }
        }
        // Reached only for a column index outside 0 to 3.
        return "";
    }
    
    @Override
    public String getModelIdentifier() {
        return "OracleTablespaceAndDatabaseSelectableTableModel";
    }
    
    @Override
    public int getColumnCount() {
        return this.NUMBER_OF_COLUMNS;
    }
}
