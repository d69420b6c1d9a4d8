package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;

/**
 * Model class for Vxvm Disks table.
 */
public class VxvmDisksTableModel extends BMRBaseTableModel {
    /**
     * An object to hold table column names.
     */
    private static final String[] m_columnNames = { CH_Device, CH_GroupName,
            CH_InternalName, CH_Size, CH_Used, CH_FreeSpace };

    /**
     * These indexes must follow the order of m_columnNames, because getValueAt,
     * getColumnIdentifier and getColumnClass all switch on them.
     */
    private static final int COL_DEVICE = 0;

    private static final int COL_GROUP_NAME = 1;

    private static final int COL_INTERNAL_NAME = 2;

    private static final int COL_SIZE = 3;

    private static final int COL_USED = 4;

    private static final int COL_FREE_SPACE = 5;

    private static final String COL_IDF_DEVICE = "VxvmDiskDevice";

    private static final String COL_IDF_GROUP_NAME = "VxvmDiskGroupName";

    private static final String COL_IDF_INTERNAL_NAME = "VxvmDiskInternalName";

    private static final String COL_IDF_SIZE = "VxvmDiskSize";

    private static final String COL_IDF_USED = "VxvmDiskUsed";

    private static final String COL_IDF_FREE_SPACE = "VxvmDiskFreeSpace";

    private static final String BMR_VXVM_DISK_TABLE_MODEL_IDENTIFIER =
        "BMRVxvmDiskTableModelIdentifier";

    /**
     * BMR object.
     */
    private Bmr m_bmr = null;

    private ImageIcon m_diskIcon = new ImageIcon(URL_GF_Disk);

    private ImageIcon m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);

    /**
     * Sets new data in the model.
     * 
     * @param diskVec vector of data for update
     * @param bmr BMR object for update
     */
    public void updateModel(Vector diskVec, Bmr bmr) {
        // Rows are cleared before the null check, so a null vector leaves an empty table. m_bmr is
        // replaced in either case.
        m_label.clear();
        m_bmr = bmr;
        if (diskVec == null)
            return;
        VxvmDisk[] disks = new VxvmDisk[diskVec.size()];
        diskVec.copyInto(disks);
        addRows(disks);
    }

    /**
     * Returns an attribute value for the cell at column and row (BMR
     * specific method). Implemented from BMRBaseTableModel super class.
     * 
     * @param row the row whose value to be queried
     * @param col the column whose value to be queried
     * @return the value Object at the specified cell
     *
     */

    public Object getValueAt(int row, int col) {
        // Any row that does not hold a VxvmDisk shows empty cells.
        if (!(m_label.elementAt(row) instanceof VxvmDisk))
            return null;
        VxvmDisk disk = (VxvmDisk)m_label.elementAt(row);
        Object obj;
        long free;

        switch (col) {
        case COL_DEVICE:
            return disk.getName();
        case COL_GROUP_NAME:
            // The group name is null when no group in m_bmr has the disk's group id.
            obj =
 Bmr.getObjectById(m_bmr.m_vVxvmDiskGroup, disk.getVxvmDiskGroupId());
            if (obj != null)
                return ((VxvmDiskGroup)obj).getName();
            return null;
        case COL_INTERNAL_NAME:
            return disk.getLastDaName();
        case COL_SIZE:
            return new SizeInUnits(disk.getLength());
        case COL_USED:
            // Used space is worked out again from m_bmr on every call, not kept from an earlier
            // one.
            return new SizeInUnits(VolCalculations.getVxvmDiskUsedSpace(m_bmr,
								disk.getId()));
        case COL_FREE_SPACE:
	    free =
 disk.getLength() -
 VolCalculations.getVxvmDiskUsedSpace(m_bmr, disk.getId());
	    // Negative free space is shown as zero. For example, length 100 and used 120 give 0, not
	    // -20.
	    if (free < 0) free = 0;
            return new SizeInUnits(free);
        default:
            return null;
        }
    }

    /**
     * get the columns for right alignment
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[] { new Integer(COL_SIZE), new Integer(COL_USED),
                new Integer(COL_FREE_SPACE) };
    }

    /**
     * Returns the number of columns.
     */
    public int getColumnCount() {
        return m_columnNames.length;
    }

    /**
     * Returns a column name.
     */
    public String getColumnName(int columnIndex) {
        return m_columnNames[columnIndex];
    }

    /**
     * Implementation of method defined in the base class,returns the
     * small icon for row.
     */
    public Icon getSmallIcon(int rowIndex) {

        VxvmDisk obj = (VxvmDisk)getRowObject(rowIndex);
        // Restricted disks are drawn with the grey icon.
        if (obj.getRestricted())
            return m_restrictedIcon;
        else
            return m_diskIcon;
    }

    /**
     * Implementation of method defined in the base class. Returns the
     * identifier for column.
     */
    public String getColumnIdentifier(int idx) {
        switch (idx) {
        case COL_DEVICE:
            return COL_IDF_DEVICE;
        case COL_GROUP_NAME:
            return COL_IDF_GROUP_NAME;
        case COL_INTERNAL_NAME:
            return COL_IDF_INTERNAL_NAME;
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
     * Implementation of method defined in the base class. Returns the
     * Identifier.
     */
    public String getModelIdentifier() {
        return BMR_VXVM_DISK_TABLE_MODEL_IDENTIFIER;
    }

    public Class getColumnClass(int col) {
        // The three size columns report SizeInUnits, the type getValueAt returns for them. All
        // other columns fall back to the base class.
        if ((col == COL_SIZE) || (col == COL_USED) || (col == COL_FREE_SPACE))
            return SizeInUnits.class;
        return super.getColumnClass(col);
    }
}
