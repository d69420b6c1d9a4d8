/*
 * Lists HP-UX IA64 physical volumes from a Bmr configuration, after VolFind.skipCdRom filters the
 * list. Each row shows the name, persistent name, size, used space and free space. The three size
 * values come from VolCalculations as SizeInUnits, partly computed against the stored
 * configuration. getColumnClass and getColumnIndexesForRightAlignment both single out those three
 * columns, and restricted disks get a gray icon.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;

public class HpuxIA64DisksTableModel extends BMRBaseTableModel
{
    
    /**
     * The order must match the COL_ indexes below, which getValueAt, getColumnIdentifier and
     * getColumnClass all rely on.
     */
    private static final String[] m_columnNames = 
    { 
        CH_Name , CH_Persistent_Name, CH_Size, CH_Used, CH_FreeSpace
    };
    
    private static final int COL_NAME  = 0;
    private static final int COL_PERSISTENT_NAME = 1;
    private static final int COL_SIZE  = 2;
    private static final int COL_USED = 3;
    private static final int COL_FREE_SPACE = 4;
    
    private static final String COL_IDF_NAME  = "HpuxIA64DiskName"; 
    private static final String COL_IDF_PERSISTENT_NAME = "HpuxIA64DiskPersistentName";     
    private static final String COL_IDF_SIZE  = "HpuxIA64DiskSize"; 
    private static final String COL_IDF_USED = "HpuxIA64DiskUsed"; 
    private static final String COL_IDF_FREE_SPACE = "HpuxIA64DiskFreeSpace";     
    
    private static final String BMR_HPUX_IA64_DISK_TABLE_MODEL_IDENTIFIER = "BMRHpuxIA64DiskTableModelIdentifier"; 
    
    /**
     * Set by updateModel. The used and free columns pass it to VolCalculations, so those columns
     * need updateModel(Bmr) to have run first.
     */
    private Bmr m_bmr = null;
    private ImageIcon m_diskIcon;
    private ImageIcon m_restrictedIcon;
    
    
    public HpuxIA64DisksTableModel()
    {
        // Each model instance builds its own two icons once here. getSmallIcon hands them out
        // without creating new ones.
        m_diskIcon = new ImageIcon(URL_GF_Disk);        
        m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);
    }
    
    public String getModelIdentifier () 
    {
        return BMR_HPUX_IA64_DISK_TABLE_MODEL_IDENTIFIER;
    }	
	
    public void updateModel (Bmr bmr)
    {
        m_bmr = bmr;
        // m_bmr is stored before the rows load, so size calculations see the matching
        // configuration.
        updateModel (VolFind.skipCdRom(bmr.m_vHpuxPhysicalVolume));
    }
	
    public Object getValueAt (int row, int col) 
    {
        // A row that is not an HpuxPhysicalVolume returns null for every column instead of
        // throwing.
        if(!(m_label.elementAt(row) instanceof HpuxPhysicalVolume))
            return null;
        HpuxPhysicalVolume disk = (HpuxPhysicalVolume) m_label.elementAt(row);

        switch(col)
        {
            case COL_NAME:
                return (Object) disk.getName();

            case COL_PERSISTENT_NAME:
                return (Object) disk.getPersistentName();
                    
            case COL_SIZE:
                // Size comes from getHpuxIA64DiskLength, not from the disk's raw length.
                return new SizeInUnits(VolCalculations.getHpuxIA64DiskLength(disk));

            case COL_USED:
                long usedSpace = VolCalculations.getDiskUsedSpace(m_bmr, disk);
                return new SizeInUnits(usedSpace);

            case COL_FREE_SPACE:
                long free = VolCalculations.calculateFreeSpace(m_bmr, disk);
                // A negative free value is clamped to zero; for example, -512 is shown as 0.
                return new SizeInUnits(free < 0 ? 0 : free);
                
                
            // Any unknown column index gives null.
            default:
                return null;
                    
        }
    }
    
    /**
     * Builds a new array on each call. These indexes must stay in step with the SizeInUnits
     * columns in getColumnClass.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[] { new Integer(COL_SIZE), new Integer(COL_USED), new Integer(COL_FREE_SPACE) };
    }
    
    
    public int getColumnCount () 
    {
        return m_columnNames.length;
    }
    
    public String getColumnName (int columnIndex) 
    {
        return m_columnNames [columnIndex];
    }
    
    public Icon getSmallIcon(int rowIndex) 
    {
        // Casts without the instanceof check getValueAt uses, so a row of another type throws
        // ClassCastException here.
        HpuxPhysicalVolume obj = (HpuxPhysicalVolume) getRowObject(rowIndex);
        if(obj.getRestricted())
            return m_restrictedIcon;
        else
            return m_diskIcon;
    }
    
    public String getColumnIdentifier (int idx) 
    {
        switch(idx)
        {
            case COL_NAME:
                return COL_IDF_NAME;
                
            case COL_PERSISTENT_NAME:
                return COL_IDF_PERSISTENT_NAME;
                
            case COL_SIZE:
                return COL_IDF_SIZE;
                
            case COL_USED:
                return COL_IDF_USED;
                
            case COL_FREE_SPACE:
                return COL_IDF_FREE_SPACE;
                
        }
        
        return null;
    }

    public Class getColumnClass(int col)
    {
        // Only the three size columns report SizeInUnits; every other column uses the base class's
        // type.
        if ((col == COL_SIZE) || (col == COL_USED) || (col == COL_FREE_SPACE)) {
            return SizeInUnits.class;
        }
        return super.getColumnClass(col);
    }
    
}
