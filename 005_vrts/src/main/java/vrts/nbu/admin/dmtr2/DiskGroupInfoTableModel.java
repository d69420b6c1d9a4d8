package vrts.nbu.admin.dmtr2;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.shared.admin.DeviceMonitorMgmtConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * This class defines the data model for view menu for Disk Group node
 * 
 */
public class DiskGroupInfoTableModel extends BaseInfoTableModel implements
        LocalizedConstants, DeviceMonitorMgmtConstants {

    /** The disk group data shown in the table */
    private NBDiskGroupInfo m_DiskGroup[] = null;

    /** The icon for disk groups **/
    public static final ImageIcon m_ImageIcon = new ImageIcon(SharedUtil
            .getImage(SharedUtil.getURL(GF_Disk_Group)));

    /** IDs of the all the columns */
    private static String columnIDs[] = new String[4];
    static {
        // columnIDs and columnHeaders are parallel arrays. Index i must match the same case in
        // getValueAt: name, type, comment, status.
        columnIDs[0] = "CH_Name";
        columnIDs[1] = "CH_Type";
        columnIDs[2] = "CH_Comment";
        columnIDs[3] = "CH_Status";
    }

    /** The headers of all the columns */
    private static String columnHeaders[] = new String[4];
    static {
        columnHeaders[0] = CH_Name;
        columnHeaders[1] = CH_Type;
        columnHeaders[2] = CH_Comment;
        columnHeaders[3] = CH_Status;
    }

    /**
     * Set the data held by this table model.
     * <p>
     * 
     * @param drives      the collection of disk group information
     */
    public void setData(NBDiskGroupInfo[] drives) {
        // The array is held as given, not copied. A null array shows as zero rows.
        m_DiskGroup = drives;
        this.fireTableDataChanged();
    }

    /**
     * Gets the smallIcon for this disk group.
     * 
     * @param row The row index that is selected
     */
    public Icon getSmallIcon(int row) {
        // Every row gets the same shared icon; the row argument is ignored.
        return m_ImageIcon;
    }

    /**
     * Gets the bigIcon for this disk group.
     * 
     * @param row The row index that is selected
     */
    public Icon getLargeIcon(int row) {
        return getSmallIcon(row);
    }

    /**
     * Returns the class for this column.
     * <p>
     * 
     * @param column what column is getClass for
     * @return the class that this column is holding
     */
    public Class getColumnClass(int column) {
        // Every column reports Object, since the switch has only a default case.
        switch (column) { // switch
        default:
            return Object.class;
        } // switch
    } // getColumnClass()

    /**
     * Gets the number of rows of the table that is visible.
     * <P>
     * 
     * @return int The number of rows
     */
    public int getRowCount() {
        // Null means no data has been set yet.
        if (m_DiskGroup == null) {
            return 0;
        }
        return m_DiskGroup.length;
    } // getRowCount()

    /**
     * Gets the number of columns of the table that is being displayed.
     * <P>
     * 
     * @return int The number of columns
     */
    public int getColumnCount() {
        // The column count comes from columnIDs, so columnHeaders must have the same length.
        return columnIDs.length;
    } // getColumnCount()

    /**
     * Gets the name of the specified column.
     * <P>
     * 
     * @param column The column number
     * @return The name of the column
     */
    public String getColumnName(int column) {
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException.
        return columnHeaders[column];
    } // getColumnName()

    /**
     * Returns the value for this column, row
     * 
     * @param row the row whose value is being queried
     * @param column the column whose value is being queried
     * @return Object is the value Object at this cell
     */
    public Object getValueAt(int row, int column) {
        switch (column) {
        case 0:
            // row must be below getRowCount(); with no data set, any row throws
            // NullPointerException.
            return (Object) getCollatableString(m_DiskGroup[row].getName());
        case 1:
            return (Object) getCollatableString(m_DiskGroup[row]
                    .getServerType());
        case 2:
            return (Object) getCollatableString(m_DiskGroup[row].getComment());
        case 3:
            return (Object) getCollatableString(m_DiskGroup[row]
                    .getStatusString());
        default:
            // Only reached for a column index outside 0..3.
            return " ";
        }
    } // getValueAt()

    /**
     * A simple identifier for the table model.
     * <P>
     * 
     * @return The identifier associated with this table model implementation.
     */
    public String getModelIdentifier() {
        return "DiskGroupInfoTableModel";
    }

    /**
     * Returns a the column identifier for the specified column name.
     * <P>
     * 
     * @param column the column number to get the identifier for
     * @return The column identifier
     */
    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    /**
     * Returns the object that is used to identify the specified row.
     * <P>
     * 
     * @param row the row number used to identify the specified row
     * @return The object as row key
     */
    public Object getRowKey(int row) {
        // The key comes from the disk group object itself, not from the row position.
        return m_DiskGroup[row].getKey();
    }

    /**
     * Returns the object that is used to identify the specified row.
     * <P>
     * 
     * @param row the row number used to identify the specified row
     * @return The disk group info object associated with row
     */
    public Object getRowObject(int row) {
        return m_DiskGroup[row];
    }
}
