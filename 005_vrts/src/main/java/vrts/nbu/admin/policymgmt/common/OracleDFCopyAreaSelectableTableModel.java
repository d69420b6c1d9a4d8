/*
 * Table model for datafile copy area rows with two columns: the row object itself, whose toString
 * is the copy area name, and the copy area's device path. Column ids, localized headers and
 * classes are all indexed by the same offset constants. Adding a column therefore means raising
 * NUMBER_OF_COLUMNS and filling every array at the new offset.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;

public class OracleDFCopyAreaSelectableTableModel extends SelectableTableBaseModel
{
    public static int NUMBER_OF_COLUMNS      = 2;
    public static final int DF_COPY_AREA_NAME_OFFSET        = 0;
    public static final int DF_COPY_AREA_DEVICEPATH_OFFSET  = 1;
    
    /**
     * Shared by every instance of the model. The name column's class is the row object class, so
     * that column hands the table the object itself rather than a string.
     */
    private static Class[] columnClasses = new Class[NUMBER_OF_COLUMNS];
    static {
                columnClasses[DF_COPY_AREA_NAME_OFFSET]               =  OracleDFCopyAreaSelectableTableObject.class;
                columnClasses[DF_COPY_AREA_DEVICEPATH_OFFSET]         =  String.class;
    }
    
    public OracleDFCopyAreaSelectableTableModel()
    {
        columnIDs = new String[NUMBER_OF_COLUMNS];
        columnIDs[DF_COPY_AREA_NAME_OFFSET]                 = "dfCopyAreaName";
        columnIDs[DF_COPY_AREA_DEVICEPATH_OFFSET]           = "dfCopyAreaDevicePath";
        
        // initialize the column headers
        columnHeaders = new String[NUMBER_OF_COLUMNS];
        columnHeaders[DF_COPY_AREA_NAME_OFFSET]                 = LocalizedConstants.LB_Name;
        columnHeaders[DF_COPY_AREA_DEVICEPATH_OFFSET]           = LocalizedConstants.CH_DevicePath;
        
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
        // Every entry in data_ must be an OracleDFCopyAreaSelectableTableObject, or this cast
        // throws ClassCastException. A column outside the two offsets falls through to an empty
        // string.
        OracleDFCopyAreaSelectableTableObject tbObj = (OracleDFCopyAreaSelectableTableObject)data_[row];
        switch (column)
        {
            case DF_COPY_AREA_NAME_OFFSET:
                return tbObj;
                
            case DF_COPY_AREA_DEVICEPATH_OFFSET:
                return tbObj.getInfo_().getDevicePath();
        }
        return "";
    }
    
    public String getModelIdentifier()
    {
        return "OracleDFCopyAreaSelectableTableModel";
    }
    
    public int getColumnCount()
    {
        return NUMBER_OF_COLUMNS;
    }
}
