/*
 * Adds a third Native column, showing Yes or No depending on whether a row's disk is a
 * SolarisNativeDisk. The constructor rebuilds the column names with the parent's header text plus
 * CH_Native, so the inherited getColumnCount() returns 3. Calls for the name and free-space
 * columns are passed to the parent.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.shared.utilities.SharedUtil;

public class Name_Free_Native_TableModel extends Name_FreeSpaceTableModel
{
    public static final int COL_NATIVE = 2;
    
    public static final String COL_IDF_NATIVE = "NativeColumn";
    
    public static final String TABLE_MODEL_IDENTIFIER = "Name_Free_Native_TableModel";
    
    public Name_Free_Native_TableModel(int unit)
    {
        super(unit);
        
        String localizedUnit = Utilities.unitToString(sizeUnit);
    
        String CH_FreeSpaceWithUnit = SharedUtil.format(FMT_FreeSpaceWithUnit, localizedUnit);
        
        columnNames = new String[] { CH_Name, CH_FreeSpaceWithUnit, CH_Native };
    }
    
    public String getModelIdentifier()
    {
        return TABLE_MODEL_IDENTIFIER;
    }
    
    /**
     * Rows that are not DiskData give null for every column, which also keeps them away from the
     * parent's cast.
     */
    public Object getValueAt(int row, int col)
    {
        Object obj = m_label.elementAt(row);
        
        if(!(obj instanceof DiskData))
            return null;
        
        Disk disk = ((DiskData) obj).getDiskObj();
        
        switch(col)
        {
            case COL_NATIVE:
                return (disk instanceof SolarisNativeDisk) ? LB_Yes : LB_No;
        }
        
        // Columns 0 and 1 fall through to the parent's name and free-space values.
        return super.getValueAt(row, col);
    }
    
    public String getColumnIdentifier(int col)
    {
        switch(col)
        {
            case COL_NATIVE:
                return COL_IDF_NATIVE;
        }
        
        return super.getColumnIdentifier(col);
    }
}
