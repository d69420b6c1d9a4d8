/*
 * Table model listing SVM disks with their disk set, size, used space and free space. Callers load
 * it through updateModel(String, Vector, Bmr). That method stores the configuration used for the
 * space lookups and the single disk set name shown on every row. getValueAt builds a SizeInUnits
 * for each size column on every call, computing used space from the configuration each time.
 * getColumnClass and the right-alignment list name the same three size columns.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisDisk;

/**
 * Table model for CustomTable components showing a list of SVM disks
 */

public class SvmDisksTableModel   extends BMRBaseTableModel
{
    private static final String[] m_columnNames = {CH_Name, CH_DiskSet, CH_Size, CH_Used, CH_FreeSpace};

    private static final int COL_NAME       = 0;
    private static final int COL_DISK_SET   = 1;
    private static final int COL_SIZE       = 2;
    private static final int COL_USED       = 3;
    private static final int COL_FREE_SPACE = 4;

    private static final String COL_IDF_NAME         = "SvmDiskName";
    private static final String COL_IDF_DISK_SET     = "SvmDiskDiskSet";
    private static final String COL_IDF_SIZE         = "SvmDiskSize";
    private static final String COL_IDF_USED         = "SvmDiskUsed";
    private static final String COL_IDF_FREE_SPACE   = "SvmDiskFreeSpace";
    
    private static final String BMR_SVM_DISK_TABLE_MODEL_IDENTIFIER = "BMRSvmDiskTableModelIdentifier";

    private Bmr                     m_bmr = null;
    /**
     * Shown in the disk set column until updateModel supplies a name; every row shares this one
     * value.
     */
    private String                  m_diskSetName = LB_None;
    private ImageIcon               m_diskIcon = new ImageIcon(URL_GF_Disk);
    private ImageIcon               m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);

    /**
     * Clears the current rows and stores the configuration and disk set name before loading, so
     * the size columns look up space in the right configuration.
     */
    public void updateModel(String diskSetName, Vector diskVec, Bmr bmr) {
        m_label.removeAllElements();
        m_bmr = bmr;
        m_diskSetName = diskSetName;
        updateModel(diskVec);
    }


    public Object getValueAt(int row, int col) {
        // Rows that are not SolarisDisk objects show null in every column.
        if(!(m_label.elementAt(row) instanceof SolarisDisk)) return null;
        
        SolarisDisk disk = (SolarisDisk) (m_label.elementAt(row));
        switch(col) {
            case COL_NAME:
                return disk.getName();
            case COL_DISK_SET:
                return m_diskSetName;
            case COL_SIZE:
                return new SizeInUnits(disk.getLength()); 
            case COL_USED:
                // Used space comes straight from VolCalculations for the disk's id.
                return new SizeInUnits(VolCalculations.getSolarisDiskUsedSpace(m_bmr,disk.getId()));
            case COL_FREE_SPACE:
                // Free space recomputes used space, treating a negative value as zero. A 500-unit
                // disk with -1 used therefore shows 500 free, and with 120 used shows 380 free.
                long used = VolCalculations.getSolarisDiskUsedSpace(m_bmr,disk.getId());
                if(used < 0) used = 0;
                long free = disk.getLength() - used;
                return new SizeInUnits(free);
        }
        
        return null;
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return m_columnNames[columnIndex];
    }
    
    public Icon getSmallIcon(int rowIndex) {
        SolarisDisk obj = (SolarisDisk) getRowObject(rowIndex); 

        // Restricted disks get the gray disk icon; all others get the normal disk icon.
        if(obj.getRestricted()) return m_restrictedIcon;
        
        return m_diskIcon;
    }
    
    public String getColumnIdentifier(int idx) {
   	switch(idx) {
	   case COL_NAME:
	       return COL_IDF_NAME;
	       
	   case COL_DISK_SET:
	       return COL_IDF_DISK_SET;

	   case COL_SIZE:
	       return COL_IDF_SIZE;

	   case COL_USED:
	       return COL_IDF_USED;

	   case COL_FREE_SPACE:
	       return COL_IDF_FREE_SPACE;

	}
   	
	return null;
    }
    
    /**
     * Size, free space and used columns are right-aligned, matching the three SizeInUnits columns.
     */
    public Integer[] getColumnIndexesForRightAlignment( ) {
	 Integer tmp[]= {new Integer(COL_SIZE), new Integer(COL_FREE_SPACE), new Integer(COL_USED)};
	 return tmp;
     }
     
     /*
      * returns the unique identifier for this table model
      * to get the correct tooltip.
      * 
      */
     public String getModelIdentifier() {
	 return BMR_SVM_DISK_TABLE_MODEL_IDENTIFIER;
     }
     
     /**
      * The three size columns report SizeInUnits, the type getValueAt returns for them; all other
      * columns use the base class answer.
      */
     public Class getColumnClass(int col) {
     	switch(col) {
	   case COL_SIZE:
	   case COL_FREE_SPACE:
	   case COL_USED:
	       return SizeInUnits.class;
	}
     	
     	return super.getColumnClass(col);
     }
}
