/*
 * Lists the Solaris disks of a BMR configuration that are not yet managed, with CD-ROM devices
 * removed, as table rows showing name, size, used space and free space. updateModel(Bmr) keeps the
 * configuration in m_bmr and hands the filtered disk list to the base model, which holds the rows
 * in m_label. getValueAt later reads m_bmr to work out used space per disk, so updateModel must
 * run before any cell is read. The three size columns return SizeInUnits values, are declared with
 * that class and are right-aligned.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisDisk;

public class SolarisDisksTableModel extends BMRBaseTableModel {
  
  /**
   * Header order must match the COL_ indexes below, because getColumnName indexes this array
   * directly and getColumnCount returns its length.
   */
  private static final String[]	m_columnNames = {
    CH_Name,
    CH_Size,
    CH_Used,
    CH_FreeSpace
  };
  
  private static final int COL_NAME 	= 0;
  private static final int COL_SIZE 	= 1;
  private static final int COL_USED 	= 2;
  private static final int COL_FREE_SPACE 	= 3;
  
  private static final String COL_IDF_NAME 	= "SolarisDiskName";
  private static final String COL_IDF_SIZE 	= "SolarisDiskSize";
  private static final String COL_IDF_USED 	= "SolarisDiskUsed";
  private static final String COL_IDF_FREE_SPACE 	= "SolarisDiskFreeSpace";
  private static final String BMR_SOLARIS_DISK_TABLE_MODEL_IDENTIFIER = "BMRSolarisDiskTableModelIdentifier";
  
  private Bmr                 m_bmr             = null;
  
  private ImageIcon           m_diskIcon        = new ImageIcon(URL_GF_Disk);
  private ImageIcon           m_restrictedIcon  = new ImageIcon(URL_GF_DiskGray);
  /**
   * Refreshes the model data.
   */
  
  public void updateModel(Bmr bmr) {
	    this.m_bmr = bmr;
	    updateModel(VolFind.skipCdRom(VolFind.getUnmanagedSolarisDisks(bmr)));
  }
  public Object getValueAt(int row, int col) {
    if (!(m_label.elementAt(row) instanceof SolarisDisk)) {
      return null;
    }
    SolarisDisk disk = (SolarisDisk)m_label.elementAt(row);
    switch(col) {
      case COL_NAME:
        return disk.getName();
      case COL_SIZE:
        return new SizeInUnits(disk.getLength());
      // Used space is recomputed from the stored configuration on every cell read, and a negative
      // result is shown as zero.
      case COL_USED: {
            long usedSpace = VolCalculations.getSolarisDiskUsedSpace(m_bmr, disk.getId());
            if (usedSpace < 0) {
              usedSpace = 0;
            }
          return new SizeInUnits(usedSpace);
        }
        
      // Free space is the disk length minus the clamped used space, with a floor of zero. With a
      // length of 1000, a used value of -5 gives 1000, and a used value of 1200 gives 0 instead of
      // -200.
      case COL_FREE_SPACE: {
    	  long used = VolCalculations.getSolarisDiskUsedSpace(m_bmr, disk.getId()) ;
    	  if(used < 0) {
    		  used = 0;
    	  }
    	  long free = disk.getLength() - used;
    	  return new SizeInUnits(free < 0 ? 0 : free);
        }
        
      default:
        return null;
    }
  }

  public Integer[] getColumnIndexesForRightAlignment() {
    return new Integer[] { new Integer(COL_SIZE), new Integer(COL_USED), new Integer(COL_FREE_SPACE)};
  }
  
  public int getColumnCount() {
    return m_columnNames.length;
  }
  
  public String getColumnName(int columnIndex) {
    return m_columnNames[columnIndex]; 
  }
  
  /**
   * Returns the grey icon for disks flagged restricted and the normal disk icon for all others.
   * The row object is cast to SolarisDisk.
   */
  public Icon getSmallIcon(int rowIndex) {
    SolarisDisk obj = (SolarisDisk) getRowObject(rowIndex);
    if (obj.getRestricted()) {
      return m_restrictedIcon;
    }
    return m_diskIcon;
  }
  
  
  /**
   * Maps a column index to a fixed string key, and any index outside the four columns yields null.
   */
  public String getColumnIdentifier(int idx) {
    String identifier = null;
    switch(idx) {
      case COL_NAME:
        identifier = COL_IDF_NAME;
        break;
      case COL_SIZE:
        identifier = COL_IDF_SIZE;
        break;
      case COL_USED:
        identifier = COL_IDF_USED;
        break;
      case COL_FREE_SPACE:
          identifier = COL_IDF_FREE_SPACE;
          break;
    }
    return identifier;
  }
  
  
  public String getModelIdentifier() {
    return BMR_SOLARIS_DISK_TABLE_MODEL_IDENTIFIER;
  }
  
  public Class getColumnClass(int col) {
    switch(col) {
    case COL_SIZE:
    case COL_USED :
	case COL_FREE_SPACE :
        return SizeInUnits.class;
    }
    return super.getColumnClass(col);
  }

}
