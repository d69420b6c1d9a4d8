/*
 * Rows are the Windows disks that VolFind extracts from a Bmr configuration, and each cell is
 * computed on request. The name comes straight from the disk, while size, free space and used
 * space are wrapped in SizeInUnits. Used space is recalculated by VolCalculations from the stored
 * configuration on every call, and free space is derived from it. Column order, identifiers,
 * alignment and classes are all keyed to the same four indexes.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.WindowsDisk;

/**
 * Model for displaying the Windows disks of a configuration in a table,
 * with their size, free space and used space.
 */
public class DiskTableModel extends BMRBaseTableModel {

    /**
     * Constructs column heading e.g. "Name", "Size", etc.
     */
    private static final String[] s_columnNames = {
                                            CH_Name,
                                            CH_Size,
                                            CH_FreeSpace,
                                            CH_UsedSpace,
            };

    /**
     * keep it consistent with s_columnNames
     */
    private static final int COL_DISK_NAME = 0;
    public static final int COL_DISK_SIZE = 1;
    private static final int COL_DISK_FREE_SPACE = 2;
    private static final int COL_DISK_USED_SPACE = 3;

    private static final String COL_IDF_DISK_NAME = "BMRDiskName"; //NOI18N
    private static final String COL_IDF_DISK_SIZE = "BMRDiskSize"; //NOI18N
    private static final String COL_IDF_DISK_FREE_SPACE = "BMRDiskFreeSpace"; //NOI18N
    private static final String COL_IDF_DISK_USED_SPACE = "BMRDiskLayout"; //NOI18N
    private static final String BMR_DISK_TABLE_MODEL_IDENTIFIER = "BMRDiskTableModelIdentifier"; //NOI18N
    private Bmr m_bmr = null;
    public DiskTableModel () {
    }

    /**
     * Stores the configuration first because getValueAt needs m_bmr for the free-space and
     * used-space columns.
     */
    public void updateModel(Bmr bmr) {
        m_bmr = bmr;
        updateModel(VolFind.getWindowsDisks(bmr.m_vWindowsDisk));
    }

    // BMRBaseTableModel methods
    public Object getValueAt (int row, int col) {
        // Rows holding any other type render as empty cells.
        if(!(m_label.elementAt(row) instanceof WindowsDisk))
            return null;
        WindowsDisk disk = (WindowsDisk)m_label.elementAt(row);
        long free;
        switch (col) {
        case COL_DISK_NAME: return disk.getName();
        case COL_DISK_SIZE: return new SizeInUnits(disk.getLength());
        case COL_DISK_FREE_SPACE:

            // Clamped at zero when used space exceeds the length: a length of 100 with 120 used
            // gives -20, shown as 0.
            free = disk.getLength() - VolCalculations.getWindowsDiskUsedSpace(m_bmr,
                                                              disk.getId());
            if(free < 0)
                free = 0;
            return new SizeInUnits(free);

        case COL_DISK_USED_SPACE: return new SizeInUnits(VolCalculations.getWindowsDiskUsedSpace(m_bmr,
                                                              disk.getId()));
        }
        // Reached for a column index outside 0 to 3.
        return null;
    }

    /**
     * returns the size columns as right aligned
     */
    public Integer[] getColumnIndexesForRightAlignment() {
          return new Integer[] {new Integer(COL_DISK_SIZE), new Integer(COL_DISK_FREE_SPACE), new Integer(COL_DISK_USED_SPACE)};
        }

    public int getColumnCount () {
        return s_columnNames.length;
    }
    
    public String getColumnName(int columnIndex) {
        return s_columnNames[columnIndex];
    }

    public Icon getSmallIcon(int rowIndex) {
        return new ImageIcon(URL_GF_Disk);
    }

    /**
     * Unknown indexes return null.
     */
    public String getColumnIdentifier(int idx) {
        switch(idx) {
        case COL_DISK_NAME: return COL_IDF_DISK_NAME;
        case COL_DISK_SIZE: return COL_IDF_DISK_SIZE;
        case COL_DISK_FREE_SPACE: return COL_IDF_DISK_FREE_SPACE;
        case COL_DISK_USED_SPACE: return COL_IDF_DISK_USED_SPACE;
        default : return null;
        }
    }

    public String getModelIdentifier() {
        return BMR_DISK_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Indexes 1 to 3 are the size columns, matching the SizeInUnits values that getValueAt returns
     * for them; the name column falls back to the base class.
     */
    public Class getColumnClass(int col) {
        if (col == 1 || col == 2 || col == 3) {
            return SizeInUnits.class;
    }
        else {
            return super.getColumnClass(col);
        }
    }

}
