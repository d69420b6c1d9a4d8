/*
 * Supplies the rows of a table of Solaris native disks taken from one configuration. updateModel
 * stores the configuration and loads its native-disk list, minus CD-ROM entries, into the base
 * model. getValueAt turns each disk into name, size, used and free cells. Used and free space are
 * computed against the stored configuration, so updateModel(Bmr) must be called before any cells
 * are read. The three size columns return SizeInUnits, declare that class and are right-aligned,
 * and restricted disks get a gray icon.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

/**
 * The model for the table to show Solaris NATIVE DISKs
 */
public class SolNativeDisksTableModel extends BMRBaseTableModel
{
    /**
     * The order must match the COL_* indices, which index this array and select the cases in
     * getValueAt and getColumnIdentifier.
     */
    private static final String m_columnNames[] = {
        CH_Name, CH_Size, CH_Used, CH_FreeSpace
    };
    private static final int COL_NAME = 0;
    private static final int COL_SIZE = 1;
    private static final int COL_USED = 2;
    private static final int COL_FREE_SPACE = 3;
    
    private static final String COL_IDF_NAME = "SolNativeDiskName";          //NOI18N
    private static final String COL_IDF_SIZE = "SolNativeDiskSize";          //NOI18N
    private static final String COL_IDF_USED = "SolNativeDiskUsed";          //NOI18N
    private static final String COL_IDF_FREE_SPACE = "SolNativeDiskFreeSpace"; //NOI18N
    
    private static final String BMR_SOL_NATIVE_DISK_TABLE_MODEL_IDENTIFIER = "BMRSolNativeDiskTableModelIdentifier"; //NOI18N
    
    /**
     * Set by updateModel(Bmr) and null before that; it is passed to the used and free space
     * calculations.
     */
    private Bmr m_bmr = null;
    private ImageIcon m_diskIcon = new ImageIcon(URL_GF_Disk);
    private ImageIcon m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);
    
    /**
     * Update the table model
     */
    public void updateModel(Bmr bmr)
    {
        m_bmr = bmr;
        // Passes the filtered list to the base updateModel, so CD-ROM entries removed by
        // VolFind.skipCdRom never become rows.
        updateModel(VolFind.skipCdRom(bmr.m_vSolarisNativeDisk));
    }
    
    /**
     * Each object is a SolarisNativeDisk
     */
    public Object getValueAt(int row, int col)
    {
        // A row that does not hold a SolarisNativeDisk yields null for every column.
        if (!(m_label.elementAt(row) instanceof SolarisNativeDisk))
        {
            return null;
        }
        
        SolarisNativeDisk disk = (SolarisNativeDisk)m_label.elementAt(row);
        switch (col)
        {
            case COL_NAME:
                return disk.getName();
                
            case COL_SIZE:
                return new SizeInUnits(VolCalculations.getSolarisNativeDiskLength(disk));
                
            case COL_USED:
            {
                long usedSpace =
                VolCalculations.getSolarisNativeDiskUsedLength(m_bmr, disk);
                return new SizeInUnits(usedSpace);
            }
            case COL_FREE_SPACE:
            {
                long free = VolCalculations.getSolarisNativeDiskFreeLength(m_bmr, disk);
                // A negative free value is displayed as zero; for example, -512 becomes 0.
                return new SizeInUnits(free < 0 ? 0 : free);
            }
        }
        
        // Column indices outside 0 to 3 yield null.
        return null;
    }
    
    public Integer[] getColumnIndexesForRightAlignment()
    {
        // The name column keeps the default alignment, and only the three size columns are
        // right-aligned.
        return new Integer[] {
            new Integer(COL_SIZE),
            new Integer(COL_USED),
            new Integer(COL_FREE_SPACE)
        };
    }
    public int getColumnCount()
    {
        return m_columnNames.length;
    }
    
    public String getColumnName(int columnIndex)
    {
        return m_columnNames[columnIndex];
    }
    
    /**
     * Get the Icon for a particular Disk
     */
    public Icon getSmallIcon(int rowIndex)
    {
        // The cast assumes the row holds a SolarisNativeDisk; unlike getValueAt, there is no
        // instanceof check here.
        SolarisNativeDisk obj = (SolarisNativeDisk)getRowObject(rowIndex);
        if (obj.getRestricted())
        {
            return m_restrictedIcon;
        }
        else
        {
            return m_diskIcon;
        }
    }
    
    /**
     * Get the identifier that can be used as a key for this column in a hashtable
     */
    public String getColumnIdentifier(int idx)
    {
        // Any index outside the four columns returns null.
        switch (idx)
        {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_USED:
                return COL_IDF_USED;
            case COL_FREE_SPACE:
                return COL_IDF_FREE_SPACE;
            default:
                return null;
        }
    }
    
    /**
     * Get an Identifier that can be used as a key for this table model in an hashtable.
     */
    public String getModelIdentifier()
    {
        return BMR_SOL_NATIVE_DISK_TABLE_MODEL_IDENTIFIER;
    }
    
    /**
     * JTable picks a column's default renderer by this class, so the three size columns use the
     * SizeInUnits renderer, while the name column falls back to the base model.
     */
    public Class getColumnClass(int col)
    {
        if (col == COL_SIZE || col == COL_USED || col == COL_FREE_SPACE)
        {
            return SizeInUnits.class;
        }
        else
        {
            return super.getColumnClass(col);
        }
    }
}
