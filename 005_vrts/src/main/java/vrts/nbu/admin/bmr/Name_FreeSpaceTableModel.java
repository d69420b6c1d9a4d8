/*
 * Table model with a disk-name column and a free-space column for DiskData rows held in the
 * inherited m_label vector. The free-space header includes the localized name of the size unit.
 * Each free-space value is formatted in that unit and then parsed back into a Double using the
 * default locale, so the column sorts by number rather than by text.
 */
package vrts.nbu.admin.bmr;

import java.text.NumberFormat;
import java.text.ParseException;

import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class Name_FreeSpaceTableModel extends BMRBaseTableModel implements LocalizedConstants
{
    // Column names in table
    protected String columnNames[];
    
    public static final int COL_NAME = 0;
    public static final int COL_FREE_SPACE = 1;
    
    // Column identification names
    public static final String COL_IDF_NAME = "NameColumn";
    public static final String COL_IDF_FREE_SPACE = "FreeSpaceColumn";
    
    public static final String TABLE_MODEL_IDENTIFIER = "Name_FreeSpaceTableModel";
    
    /**
     * Size unit passed to the constructor; it is used both for the column header and to format
     * every free-space value.
     */
    protected int sizeUnit;
    
    public Name_FreeSpaceTableModel(int unit)
    {
        super();
        
        this.sizeUnit = unit;
        
        String localizedUnit = Utilities.unitToString(sizeUnit);
    
        String CH_FreeSpaceWithUnit = SharedUtil.format(FMT_FreeSpaceWithUnit, localizedUnit);
        
        columnNames = new String[] { CH_Name, CH_FreeSpaceWithUnit };
    }
    
    public String getModelIdentifier()
    {
        return TABLE_MODEL_IDENTIFIER;
    }
    
    public Object getValueAt(int row, int col)
    {
        // Every row must be a DiskData, or the cast throws ClassCastException.
        DiskData obj = (DiskData) m_label.elementAt(row);
        switch (col)
        {
        case COL_NAME:
            // Shows the short form of the disk name, as given by VolFind.
            return VolFind.getShortName(obj.getDiskName());
        case COL_FREE_SPACE:
            // The size is turned into text in the chosen unit before being parsed back into a
            // number.
            String size = Utilities.sizeToString(obj.getFreeSpace(), sizeUnit);
            
            Number number;
            
            try
            {
                // Obtain the Number for the current locale
                // (important to allow sorting with localized data)
                
                number = NumberFormat.getInstance().parse(size);
            }
            catch(ParseException pe)
            {
                // If the text cannot be parsed, the failure is logged and the cell shows 0.0.
                Debug.println("Name_FreeSpaceTableModel: getValueAt() -> parse exception : " + size);
                
                // return a double 0.0 value in case of error
                return new Double(0.0);
            }
            
            // return a proper double value
            return new Double(number.doubleValue());
        }
        
        // Any column index other than the two known columns gives null.
        return null;
    }
    
    public int getColumnCount()
    {
        return columnNames.length;
    }
    
    public String 	getColumnName(int columnIndex)
    {
        return columnNames[columnIndex];
    }
    
    /**
     * Reporting Double for the free-space column lets renderers and sorters treat it as a number.
     */
    public Class getColumnClass(int col)
    {
        if(col == COL_FREE_SPACE)
            return Double.class;
        else
            return String.class;
    }
    
    /**
     * Unknown columns have no identifier and give null.
     */
    public String getColumnIdentifier(int col)
    {
        switch(col)
        {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_FREE_SPACE:
                return COL_IDF_FREE_SPACE;
        }
        
        return null;
    }
}
