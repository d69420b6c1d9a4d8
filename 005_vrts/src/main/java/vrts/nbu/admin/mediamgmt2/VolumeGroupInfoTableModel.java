package vrts.nbu.admin.mediamgmt2;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Table of volume groups with six columns. Column order must agree across columnIDs,
 * columnHeaders, getColumnClass, getValueAt and getColumnCount.
 */
public class VolumeGroupInfoTableModel extends BaseInfoTableModel implements LocalizedConstants, MediaManagerMgmtConstants {

    private VolumeGroupInfo[] volumeGroups_ = null;

    /**
     * One icon shared by every row.
     */
    public static final ImageIcon image_ = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(GF_Media_Mgmt_Vol_Groups)));

    private static String[] columnIDs;
    private static String[] columnHeaders;

    static {
        // Entries are assigned out of order; only the index matters. Media type is column 1 and
        // robot number is column 2.
        columnIDs = new String[6];
        columnIDs[0] = "CH_Group_Name";
        columnIDs[2] = "CH_Robot_number";
        columnIDs[3] = "CH_Robot_Type";
        columnIDs[4] = "CH_Robot_Host";
        columnIDs[5] = "CH_Count";
        columnIDs[1] = "CH_Media_Type";

        columnHeaders = new String[6];
        columnHeaders[0] = CH_Group_Name;
        columnHeaders[2] = CH_Robot_number;
        columnHeaders[3] = CH_Robot_Type;
        columnHeaders[4] = CH_Robot_Host;
        columnHeaders[5] = CH_Count;
        columnHeaders[1] = CH_Media_Type;
    }

    /**
     * Sets the list of VolumeGroups to be used by the model
     * 
     * @param value
     *            VolumeGroups
     */
    public void setData(VolumeGroupInfo[] value) {
        // Kept here because row lookups read this array directly.
        volumeGroups_ = value;
        super.setData(value);
    }

    public Icon getSmallIcon(int index) {
        return image_;
    }

    /**
     * Returns the signature icon.
     * 
     * @param index
     *            Object
     * @return Icon
     */
    public Icon getLargeIcon(int index) {
        return getSmallIcon(index);
    }

    /**
     * Returns the class of the column
     * 
     * @param column
     *            int
     * @return Class
     */
    public Class getColumnClass(int column) {
        try {
            Class c;
            switch (column) {
            // Robot number and count report Integer so they sort numerically. This matches the
            // Integer values getValueAt returns for columns 2 and 5.
            case 2:
            case 5:
                return Integer.class;

            default:
                c = Object.class;
                break;
            }
            return c;
        } catch (Exception e) {
            return Object.class;
        }
    }

    /**
     * Returns a row count
     * 
     * @return int
     */
    public int getRowCount() {
        // The model is empty until setData is first called.
        if (volumeGroups_ == null) {
            return 0;
        }
        return volumeGroups_.length;
    }

    /**
     * Returns a column count
     * 
     * @return int
     */
    public int getColumnCount() {
        // Must equal the length of the column arrays (6).
        return 6;
    }

    /**
     * Returns column name associated with the specified column.
     * 
     * @param column
     *            int
     * @return String
     */
    public String getColumnName(int column) {
        // An index outside 0..5 throws ArrayIndexOutOfBoundsException.
        return columnHeaders[column];
    }

    /**
     * Returns the data value at the given index and column.
     * 
     * @param row
     *            int
     * @param column
     *            int
     * @return Object
     */
    public Object getValueAt(int row, int column) {
        switch (column) {
        case 0:
            return getCollatableString(volumeGroups_[row].getVolumeGroupName());
        case 1:
            return getCollatableString(volumeGroups_[row].getMediaType());
        case 2:
            // Numeric columns return their Integer form rather than a collatable string, so the
            // values agree with getColumnClass.
            return (volumeGroups_[row].getIntegerRobotNumber());
        case 3:
            return getCollatableString(volumeGroups_[row].getRobotType());
        case 4:
            return getCollatableString(volumeGroups_[row].getRobotHost());
        case 5:
            return (volumeGroups_[row].getIntegerVolumeCount());
        default:
            // Any column past 5 shows a single blank.
            return " ";
        }
    }

    /**
     * Returns modelIdentifier for the table model.
     * 
     * @return String
     */
    public String getModelIdentifier() {
        return "VolumeGroupInfoTableModel";
    }

    /**
     * Returns string value that idetifies the column for language independent context. Returns original column identifier.
     * 
     * @param columnIndex
     *            int
     * @return String
     */
    public String getColumnIdentifier(int columnIndex) {
        return columnIDs[columnIndex];
    }

    /**
     * Returns the key of the VolumeGroup located at the specified row.
     * 
     * @param rowIndex
     *            index of the row
     * @return key for the object that is located at the specified row.
     */
    public Object getRowKey(int rowIndex) {
        // Rows are addressed by array position. Calling this before setData throws
        // NullPointerException.
        return volumeGroups_[rowIndex].getKey();
    }

    public Object getRowObject(int rowIndex) {
        return volumeGroups_[rowIndex];
    }

}
