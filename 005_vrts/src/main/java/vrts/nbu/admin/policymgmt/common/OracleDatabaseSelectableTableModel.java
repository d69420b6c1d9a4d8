/*
 * Table model for Oracle database rows with seven columns. The first is the row object itself for
 * the name, followed by type, size and status from the database info, then host, OS type and
 * Oracle home from the row's instance info. Ids, localized headers and column classes share the
 * offset constants, so every array must stay in step with NUMBER_OF_COLUMNS.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.LocalizedConstants;

public class OracleDatabaseSelectableTableModel extends SelectableTableBaseModel
{
    public static final int DATABASE_NAME_OFFSET      = 0;
    public static final int DATABASE_TYPE_OFFSET      = 1;
    public static final int DATABASE_SIZE_OFFSET      = 2;
    public static final int DATABASE_STATUS_OFFSET    = 3;
    public static final int HOST_OFFSET               = 4;
    public static final int OS_TYPE_OFFSET            = 5;
    public static final int ORACLE_HOME_OFFSET        = 6;
    
    public static int NUMBER_OF_COLUMNS   = 7;
    /**
     * Static and shared by all instances. Only the name column holds the row object class; every
     * other column is String.
     */
    private static Class[] columnClasses  = new Class[NUMBER_OF_COLUMNS];
    static
    {
        columnClasses[DATABASE_NAME_OFFSET]               = OracleDatabaseSelectableTableObject.class;
        columnClasses[DATABASE_TYPE_OFFSET]               = String.class;
        columnClasses[DATABASE_SIZE_OFFSET]               = String.class;
        columnClasses[DATABASE_STATUS_OFFSET]             = String.class;
        columnClasses[HOST_OFFSET]                        = String.class;
        columnClasses[OS_TYPE_OFFSET]                     = String.class;
        columnClasses[ORACLE_HOME_OFFSET]                 = String.class;
     }

    public OracleDatabaseSelectableTableModel()
    {
        columnIDs = new String[NUMBER_OF_COLUMNS];
        columnIDs[DATABASE_NAME_OFFSET] = "databaseName";
        columnIDs[DATABASE_TYPE_OFFSET] = "databaseType";
        columnIDs[DATABASE_SIZE_OFFSET] = "databaseSize";
        columnIDs[DATABASE_STATUS_OFFSET] = "databaseStatus";
        columnIDs[HOST_OFFSET] = "host";
        columnIDs[OS_TYPE_OFFSET] = "osType";
        columnIDs[ORACLE_HOME_OFFSET] = "oracleHome";
        
        // initialize the column headers
        columnHeaders = new String[NUMBER_OF_COLUMNS];
        columnHeaders[DATABASE_NAME_OFFSET] = LocalizedConstants.CH_Database_Name;
        columnHeaders[DATABASE_TYPE_OFFSET] = LocalizedConstants.CH_Database_Type;
        columnHeaders[DATABASE_SIZE_OFFSET] = LocalizedConstants.CH_Size;
        columnHeaders[DATABASE_STATUS_OFFSET] = LocalizedConstants.CH_Status;
        columnHeaders[HOST_OFFSET] = LocalizedConstants.CH_Instance_Host;
        columnHeaders[OS_TYPE_OFFSET] = LocalizedConstants.CH_Instance_OS_Type;
        columnHeaders[ORACLE_HOME_OFFSET] = LocalizedConstants.CH_Oracle_Home;
        
    }

    public Class<?> getColumnClass(int col)
    {
        return columnClasses[col];
    }

    public String getColumnIdentifier(int column)
    {
        return columnIDs[column];
    }

    /**
     * Returns the column name.
     *
     * @param   column  the column being queried
     * @return  a string containing the default name of <code>column</code>
     */
    public String getColumnName(int column)
    {
        return columnHeaders[column];
    }

    public Object getValueAt(int row, int column)
    {
        // Rows of any other class are never cast; they show an empty string in every column.
        SelectableTableObject toObj = data_[row];
        if(toObj instanceof OracleDatabaseSelectableTableObject)
        {
            OracleDatabaseSelectableTableObject tbObj = (OracleDatabaseSelectableTableObject)toObj;
            switch (column)
            {
                case DATABASE_NAME_OFFSET:
                    return toObj;
                case DATABASE_TYPE_OFFSET:
                    return tbObj.getInfo().getTypeValue();
                case DATABASE_SIZE_OFFSET:
                    // A size of zero or less shows as a blank cell: size 0 gives "", and size 2048
                    // gives "2048".
                    if(tbObj.getInfo().getSize() > 0)
                    {
                        return String.valueOf(tbObj.getInfo().getSize());
                    }
                    else
                    {
                        return "";
                    }
                case DATABASE_STATUS_OFFSET:
                    return tbObj.getInfo().getStatus();
                // These three columns read the instance info, not the database info, so a row
                // built with a null instance info throws NullPointerException here.
                case HOST_OFFSET:
                    return tbObj.getInstanceInfo().getHost();
                case OS_TYPE_OFFSET:
                    return tbObj.getInstanceInfo().getOSTypeValue();
                case ORACLE_HOME_OFFSET:
                    return tbObj.getInstanceInfo().getOracleHome();   
            }
        }
        // Also reached for any column index outside the seven offsets.
        return "";
    }

    public String getModelIdentifier()
    {
        return "OracleDatabaseSelectableTableModel";
    }
    
    public int getColumnCount()
    {
        return NUMBER_OF_COLUMNS;
    }
}
