/*
 * Table model for datafile rows with five columns. The first is the row object itself for the
 * name, followed by the database display name, tablespace, size and status, all read from the
 * row's info. Column ids, localized headers and classes are kept in arrays indexed by the offset
 * constants, so each array must stay in step with NUMBER_OF_COLUMNS.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;

public class OracleDatafileAndDatabaseSelectableTableModel extends SelectableTableBaseModel
{
    public static int NUMBER_OF_COLUMNS    = 5;
    
    public static final int DATAFILE_NAME_OFFSET        = 0;
    public static final int DATAFILE_DATABASE_OFFSET    = 1;
    public static final int DATAFILE_TABLESPACE_OFFSET  = 2;
    public static final int DATAFILE_SIZE_OFFSET        = 3;
    public static final int DATAFILE_STATUS_OFFSET      = 4;
    
    /**
     * Size is the only column reported as Long, which lets a Swing table choose a numeric renderer
     * for it. The other value columns are String.
     */
    private static Class[] columnClasses = new Class[NUMBER_OF_COLUMNS];
    static {
        columnClasses[DATAFILE_NAME_OFFSET]               =  OracleDatafileSelectableTableObject.class;
        columnClasses[DATAFILE_DATABASE_OFFSET]           =  String.class;
        columnClasses[DATAFILE_TABLESPACE_OFFSET]         =  String.class;
        columnClasses[DATAFILE_SIZE_OFFSET]               =  Long.class;
        columnClasses[DATAFILE_STATUS_OFFSET]             =  String.class;
    }
    
    public OracleDatafileAndDatabaseSelectableTableModel()
    {
        columnIDs = new String[NUMBER_OF_COLUMNS];
        columnIDs[DATAFILE_NAME_OFFSET]                 = "datafileName";
        columnIDs[DATAFILE_DATABASE_OFFSET]             = "datafileDatabaseName";
        columnIDs[DATAFILE_TABLESPACE_OFFSET]           = "datafileTablespace";
        columnIDs[DATAFILE_SIZE_OFFSET]                 = "datafileSize";
        columnIDs[DATAFILE_STATUS_OFFSET]               = "datafileStatus";

        // initialize the column headers
        columnHeaders = new String[NUMBER_OF_COLUMNS];
        columnHeaders[DATAFILE_NAME_OFFSET]                 = LocalizedConstants.LB_Name;
        columnHeaders[DATAFILE_DATABASE_OFFSET]             = LocalizedConstants.CH_Database_Name;
        columnHeaders[DATAFILE_TABLESPACE_OFFSET]           = LocalizedConstants.CH_Tablespace;
        columnHeaders[DATAFILE_SIZE_OFFSET]                 = LocalizedConstants.CH_Size;
        columnHeaders[DATAFILE_STATUS_OFFSET]               = LocalizedConstants.CH_Status;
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
        // Assumes every row is an OracleDatafileSelectableTableObject; any other row type throws
        // ClassCastException, because there is no instanceof check as in the database model.
        OracleDatafileSelectableTableObject tbObj = (OracleDatafileSelectableTableObject)data_[row];
        switch (column)
        {
            case DATAFILE_NAME_OFFSET:
                return tbObj;
            case DATAFILE_DATABASE_OFFSET:
                // Shows the display database name, not the raw database name.
                return tbObj.getInfo_().getDisplayDatabaseName();    
            case DATAFILE_TABLESPACE_OFFSET:
                return tbObj.getInfo_().getDfTableSpace();
            case DATAFILE_SIZE_OFFSET:
                return tbObj.getInfo_().getDfSize();
            case DATAFILE_STATUS_OFFSET:
                return tbObj.getInfo_().getDfStatus();
        }
        // Reached only for a column outside the five offsets.
        return "";
    }

    public String getModelIdentifier()
    {
        return "OracleDatafileAndDatabaseSelectableTableModel";
    }

    public int getColumnCount()
    {
        return NUMBER_OF_COLUMNS;
    }
}
