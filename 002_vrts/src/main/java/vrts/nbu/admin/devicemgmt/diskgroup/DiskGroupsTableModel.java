/*
 * Turns an array of disk group records into the rows of an 18-column Swing table, one record per
 * row. setData stores the array and tells the table to re-read it. The table then calls
 * getRowCount, getColumnClass and getValueAt for each cell. getValueAt switches on the column
 * index and turns each record's fields into display values (CollatableString, Integer, Float or
 * SizeInUnits), and getColumnClass reports the matching type so the table can sort and render the
 * column. getSmallIcon picks a status icon per row, and the constructor flag decides whether
 * defineTableColumns replaces the column arrays.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.table.VTableRtAlignColumnsModel;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class DiskGroupsTableModel extends BaseInfoTableModel implements vrts.nbu.admin.devicemgmt.LocalizedConstants,
        VTableRtAlignColumnsModel {

    /**
     * Each column id equals its position in columnIDs and columnHeaders, so getValueAt and
     * getColumnClass compare the view's column index with these constants directly. Adding or
     * reordering a column means keeping the ids, the headers and both switches in step.
     */
    private static final int COL_ID_CH_NAME = 0;
    private static final int COL_ID_CH_SERVER_NAME = 1;
    private static final int COL_ID_CH_SERVER_TYPE = 2;
    private static final int COL_ID_CH_NUM_VOLUMES = 3;
    private static final int COL_ID_CH_NUM_MEDIA_SERVERS = 4;
    private static final int COL_ID_CH_USED_CAPACITY = 5;
    private static final int COL_ID_CH_AVL_SPACE = 6;
    private static final int COL_ID_CH_RAW_SIZE = 7;
    private static final int COL_ID_CH_USABLE_SIZE = 8;
    private static final int COL_ID_CH_LOW_WMARK = 9;
    private static final int COL_ID_CH_HIGH_WMARK = 10;
    private static final int COL_ID_CH_PERCENT_FULL = 11;
    private static final int COL_ID_CH_COMMENT = 12;
    private static final int COL_ID_CH_MAXIOSTREAMS = 13;
    private static final int COL_ID_CH_CONFIGURED_FOR_SNAPSHOTS = 14;
    private static final int COL_ID_CH_PRIMARY = 15;
    private static final int COL_ID_CH_REPLICATION = 16;
    private static final int COL_ID_CH_WORM_CAPABLE = 17;
    /**
     * Decimal places given to every SizeInUnits built for the used, available, raw and usable size
     * columns.
     */
    private static final int DEFAULT_DECIMAL_DIGITS = 2;

    /**
     * Shared empty cell returned for a missing storage server, for watermarks of snapshot-enabled
     * groups and for any column index not handled.
     */
    private final CollatableString BLANK = getCollatableString("");

    /**
     * Sets the order and number of columns: getColumnCount returns its length and
     * getColumnIdentifier returns the entry as a string.
     */
    private int[] columnIDs = {
        COL_ID_CH_NAME,
        COL_ID_CH_SERVER_NAME,
        COL_ID_CH_SERVER_TYPE,
        COL_ID_CH_NUM_VOLUMES,
        COL_ID_CH_NUM_MEDIA_SERVERS,
        COL_ID_CH_USED_CAPACITY,
        COL_ID_CH_AVL_SPACE,
        COL_ID_CH_RAW_SIZE,
        COL_ID_CH_USABLE_SIZE,
        COL_ID_CH_LOW_WMARK,
        COL_ID_CH_HIGH_WMARK,
        COL_ID_CH_PERCENT_FULL,
        COL_ID_CH_COMMENT,
        COL_ID_CH_MAXIOSTREAMS,
        COL_ID_CH_CONFIGURED_FOR_SNAPSHOTS,
        COL_ID_CH_PRIMARY,
        COL_ID_CH_REPLICATION,
        COL_ID_CH_WORM_CAPABLE
    };

    /**
     * Read by position in getColumnName, so entry n must be the header for columnIDs[n].
     */
    private String[] columnHeaders = {
        CH_Name,
        CH_Storage_Server_Name,
        CH_Server_Type,
        CH_NumberOfVols,
        CH_NumberOfMediaServers,
        CH_UsedCapacity,
        CH_AvailableSpace,
        CH_Raw_Size,
        CH_Usable_Size,
        CH_Low_Watermark,
        CH_High_Watermark,
        CH_PercentFull,
        CH_Comment,
        CH_Max_IO_Streams,
        CH_Configured_For_Snapshots,
        LB_NBDG_Wizard_Primary,
        CH_Replication,
        CH_Worm_Capable
    };

    /**
     * Backing rows, held by reference. While null, getRowCount reports 0; the other accessors
     * index it without a null check and rely on the table asking only for rows below getRowCount.
     */
    private NBDiskGroupInfo[] m_diskGroupInfo = null;
    private boolean is655AndAbove = false;

    public DiskGroupsTableModel(boolean is655AndAbove) {
        this.is655AndAbove = is655AndAbove;
        defineTableColumns();
    }

    /**
     * setData runs before the flag is stored, so its change event fires while the columns still
     * hold the field initial values; defineTableColumns may replace them afterwards.
     */
    public DiskGroupsTableModel(NBDiskGroupInfo[] diskGroupsInfo, boolean is655AndAbove) {
        setData(diskGroupsInfo);
        this.is655AndAbove = is655AndAbove;
        defineTableColumns();
    }

    /* Define columns for the table model */
    private void defineTableColumns() {

        // With the flag set, both column arrays are replaced with these lists; with it clear, the
        // field initial values stay.
        if (is655AndAbove) {
            columnIDs = new int[]{
                COL_ID_CH_NAME,
                COL_ID_CH_SERVER_NAME,
                COL_ID_CH_SERVER_TYPE,
                COL_ID_CH_NUM_VOLUMES,
                COL_ID_CH_NUM_MEDIA_SERVERS,
                COL_ID_CH_USED_CAPACITY,
                COL_ID_CH_AVL_SPACE,
                COL_ID_CH_RAW_SIZE,
                COL_ID_CH_USABLE_SIZE,
                COL_ID_CH_LOW_WMARK,
                COL_ID_CH_HIGH_WMARK,
                COL_ID_CH_PERCENT_FULL,
                COL_ID_CH_COMMENT,
                COL_ID_CH_MAXIOSTREAMS,
                COL_ID_CH_CONFIGURED_FOR_SNAPSHOTS,
                COL_ID_CH_PRIMARY,
                COL_ID_CH_REPLICATION,
                COL_ID_CH_WORM_CAPABLE
            };

            columnHeaders = new String[]{
                CH_Name,
                CH_Storage_Server_Name,
                CH_Server_Type,
                CH_NumberOfVols,
                CH_NumberOfMediaServers,
                CH_UsedCapacity,
                CH_AvailableSpace,
                CH_Raw_Size,
                CH_Usable_Size,
                CH_Low_Watermark,
                CH_High_Watermark,
                CH_PercentFull,
                CH_Comment,
                CH_Max_IO_Streams,
                CH_Configured_For_Snapshots,
                LB_NBDG_Wizard_Primary,
                CH_Replication,
                CH_Worm_Capable
            };
        }
    }

    /**
     * Stores the caller's array as given, so later changes to its elements show up on the next
     * repaint, and fires a full data-changed event so row count and every cell are read again.
     */
    public void setData(NBDiskGroupInfo[] diskGroupsInfo) {
        m_diskGroupInfo = diskGroupsInfo;
        fireTableDataChanged();
    }

    /**
     * Icons are loaded once when the class is initialized and are shared by every instance.
     */
    public static final ImageIcon m_ImageIcon = new ImageIcon(
            SharedUtil.getImage(
                    SharedUtil.getURL(DiskGroupsTableModel.GF_Disk_Group)));
    public static final ImageIcon m_ErrorImageIcon = new ImageIcon(
            SharedUtil.getImage(
                    SharedUtil.getURL(DiskGroupsTableModel.GF_Disk_Group_ERROR)));
    public static final ImageIcon m_ErrorImageIconVolumes = new ImageIcon(
            SharedUtil.getImage(
                    SharedUtil.getURL(DiskGroupsTableModel.GF_Disk_Group_Volume_ERROR)));
    public static final ImageIcon m_CloudImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL("vrts/nbu/images/cloud-disk-pool.gif")));
    
    /**
     * Icon priority: inconsistent properties, then a deleted replication volume, then cloud, then
     * the default icon. The cloud test reads the first storage server; a null or empty server list
     * skips it.
     */
    public Icon getSmallIcon(int rowIndex) {
        if (((NBDiskGroupInfo) getRowObject(rowIndex)).isPropertiesInconsistent()) {
            return m_ErrorImageIcon;
        }
        if (((NBDiskGroupInfo) getRowObject(rowIndex)).isReplicationVolumeDeleted()) {
            return m_ErrorImageIconVolumes;
        }
        // Only the first storage server decides the cloud icon; a group whose later servers are
        // cloud-enabled keeps the default icon.
        StorageServerInfo[] servers = m_diskGroupInfo[rowIndex].getStorageServerList();
        if(servers != null && servers.length > 0 && servers[0].isCloudEnabled()){
            return m_CloudImageIcon;
        }

        return m_ImageIcon;
    }

    /**
     * The table gets the same status icon whether it asks for the small or the large one.
     */
    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }

    /**
     * The disk group name is the row key, so two rows with the same name yield equal keys.
     */
    public Object getRowKey(int row) {
        return m_diskGroupInfo[row].getName();
    }

    @Override
    public Object getRowObject(int row) {
        return m_diskGroupInfo[row];
    }

    public String getModelIdentifier() {
        return DiskGroupsTableModel.class.getName();
    }

    /**
     * Returns the column id as text, for example "5" for the used capacity column.
     */
    public String getColumnIdentifier(int columnIndex) {
        return String.valueOf(columnIDs[columnIndex]);
    }

    @Override
    public Class getColumnClass(int column) {
        /* Each column data type is defined here. If special sorting is to be enhanced, 
        CollatableString data type columns may implement/use a custom compareTo method */
        if ((column == 6) || (column == 5) || (column == 7) || (column == 8)) {
            return SizeInUnits.class;
        } else if (column == 11) {
            return Float.class;
        } else if ((column == 3) || (column == 4)) {
            return Integer.class;
        } else if ((column == COL_ID_CH_NAME) || (column == COL_ID_CH_SERVER_NAME)
                || (column == COL_ID_CH_MAXIOSTREAMS) || (column == COL_ID_CH_COMMENT)
                || (column == COL_ID_CH_SERVER_TYPE) || (column == COL_ID_CH_PRIMARY)
                || (column == COL_ID_CH_REPLICATION)
                || (column == COL_ID_CH_CONFIGURED_FOR_SNAPSHOTS)
                || (column == COL_ID_CH_HIGH_WMARK) || (column == COL_ID_CH_LOW_WMARK)
                || (column == COL_ID_CH_WORM_CAPABLE)) {
            return CollatableString.class;
        } else {
            return super.getColumnClass(column);
        }
    }

    public int getRowCount() {
        int rowCount = 0;
        if (m_diskGroupInfo != null) {
            rowCount = m_diskGroupInfo.length;
        }
        return rowCount;
    }

    public int getColumnCount() {
        return columnIDs.length;
    }

    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        // Read once per cell: it turns the Primary column into yes/no or dashes, and blanks both
        // watermark columns when snapshots are enabled.
        boolean isSnapshotEnabled = m_diskGroupInfo[rowIndex].isSnapShotEnabled();

        switch (columnIndex) {
            case COL_ID_CH_NAME:
                return getCollatableString(m_diskGroupInfo[rowIndex].getName());
            case COL_ID_CH_SERVER_NAME: {
                // Shows only the first storage server's name; a null or empty server list gives a
                // blank cell.
                StorageServerInfo info[] = m_diskGroupInfo[rowIndex].getStorageServerList();
                if (info != null && info.length > 0) {
                    return getCollatableString(info[0].getName());
                } else {
                    return BLANK;
                }
            }
            case COL_ID_CH_SERVER_TYPE:
                return getCollatableString(m_diskGroupInfo[rowIndex].getServerType());
            case COL_ID_CH_PRIMARY:
                if (isSnapshotEnabled) {
                    return m_diskGroupInfo[rowIndex].isPrimary() ? getCollatableString(LB_Yes)
                            : getCollatableString(LB_No);
                } else {
                    return getCollatableString(LB_DashDash);
                }
            case COL_ID_CH_NUM_VOLUMES:
                return new Integer(m_diskGroupInfo[rowIndex].getNumberOfVolumes());
            case COL_ID_CH_NUM_MEDIA_SERVERS:
                return new Integer(m_diskGroupInfo[rowIndex].getNumberOfMediaServers());
            // Watermarks are returned as text rather than numbers, for example 80 becomes "80";
            // unknown capacity shows "---".
            case COL_ID_CH_LOW_WMARK:
                if (!isSnapshotEnabled) {
                    return m_diskGroupInfo[rowIndex].isUnKnownCapacity() ? getCollatableString("---")
                            : getCollatableString(new Integer(m_diskGroupInfo[rowIndex].getLowWaterMark()).toString());
                } else {
                    return BLANK;
                }
            case COL_ID_CH_HIGH_WMARK:
                if (!isSnapshotEnabled) {
                    return m_diskGroupInfo[rowIndex].isUnKnownCapacity() ? getCollatableString("---")
                            : getCollatableString(new Integer(m_diskGroupInfo[rowIndex].getHighWaterMark()).toString());
                } else {
                    return BLANK;
                }
            case COL_ID_CH_PERCENT_FULL:
                // Percent full is returned as a Float straight from the record, with no check for
                // unknown capacity.
                return new Float(m_diskGroupInfo[rowIndex].getPercentageFull());
            case COL_ID_CH_COMMENT:
                return getCollatableString(m_diskGroupInfo[rowIndex].getComment());
            case COL_ID_CH_MAXIOSTREAMS:
                // A stored value of -1 shows the unlimited label; any other value is shown as its
                // decimal text.
                if (m_diskGroupInfo[rowIndex].getMaxIOStreams() == -1) {
                    return getCollatableString(LB_MIOSUNLIMITED);
                } else {
                    return getCollatableString(String.valueOf(m_diskGroupInfo[rowIndex].getMaxIOStreams()));
                }
            case COL_ID_CH_CONFIGURED_FOR_SNAPSHOTS:
                return m_diskGroupInfo[rowIndex].isSnapShotEnabled()
                        ? getCollatableString(vrts.shared.LocalizedConstants.LB_Yes)
                        : getCollatableString(vrts.shared.LocalizedConstants.LB_No);
            case COL_ID_CH_RAW_SIZE:
            case COL_ID_CH_AVL_SPACE:
            case COL_ID_CH_USED_CAPACITY:
            case COL_ID_CH_USABLE_SIZE:
                // Unknown capacity or zero volumes gives SizeInUnits(-1, 2) for all four size
                // columns. This is the same -1 value the inner switch returns when a reported size
                // is zero.
                if (m_diskGroupInfo[rowIndex].isUnKnownCapacity() || m_diskGroupInfo[rowIndex].getNumberOfVolumes() == 0) {
                    return new SizeInUnits(-1, 2);
                }
                // Each size column returns -1 when its size is zero and otherwise the size itself.
                // The available space column tests the usable size for zero: usable 0 with
                // available 500 gives -1, while usable 1000 with available 0 gives SizeInUnits(0,
                // 2).
                switch (columnIndex) {
                    case COL_ID_CH_USED_CAPACITY:
                        return m_diskGroupInfo[rowIndex].getUsedSpace() == 0 ? new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS) : new SizeInUnits(
                                m_diskGroupInfo[rowIndex].getUsedSpace(), DEFAULT_DECIMAL_DIGITS);
                    case COL_ID_CH_AVL_SPACE:
                        return m_diskGroupInfo[rowIndex].getUsableSize() == 0 ? new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS) : new SizeInUnits(
                                m_diskGroupInfo[rowIndex].getAvailableSpace(), DEFAULT_DECIMAL_DIGITS);
                    case COL_ID_CH_RAW_SIZE:
                        return m_diskGroupInfo[rowIndex].getRawSize() == 0 ? new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS) : new SizeInUnits(
                                m_diskGroupInfo[rowIndex].getRawSize(), DEFAULT_DECIMAL_DIGITS);
                    case COL_ID_CH_USABLE_SIZE:
                        return m_diskGroupInfo[rowIndex].getUsableSize() == 0 ? new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS) : new SizeInUnits(
                                m_diskGroupInfo[rowIndex].getUsableSize(), DEFAULT_DECIMAL_DIGITS);
                    default:
                        if (!m_diskGroupInfo[rowIndex].isUnKnownCapacity() && (m_diskGroupInfo[rowIndex].getNumberOfVolumes() <= 0
                                || !m_diskGroupInfo[rowIndex].getDiskVolumeInfoList()[0].isPrimary())) {
                            switch (columnIndex) {
                                case COL_ID_CH_USED_CAPACITY:
                                    return new SizeInUnits(m_diskGroupInfo[rowIndex].getUsedSpace(), DEFAULT_DECIMAL_DIGITS);
                                case COL_ID_CH_AVL_SPACE:
                                    return new SizeInUnits(m_diskGroupInfo[rowIndex].getAvailableSpace(), DEFAULT_DECIMAL_DIGITS);
                                case COL_ID_CH_RAW_SIZE:
                                    return new SizeInUnits(m_diskGroupInfo[rowIndex].getRawSize(), DEFAULT_DECIMAL_DIGITS);
                                case COL_ID_CH_USABLE_SIZE:
                                    return new SizeInUnits(m_diskGroupInfo[rowIndex].getUsableSize(), DEFAULT_DECIMAL_DIGITS);
                                default:
                                    return new Float(m_diskGroupInfo[rowIndex].getPercentageFull());
                            }
                        }
                        return new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS);
                }
            // The text comes from getReplication, which combines the replication role, the
            // targeted flag and the copy mode.
            case COL_ID_CH_REPLICATION:
                return getCollatableString(getReplication(m_diskGroupInfo[rowIndex]));
            case COL_ID_CH_WORM_CAPABLE:
                return m_diskGroupInfo[rowIndex].isWormCapable()
                        ? getCollatableString(vrts.shared.LocalizedConstants.LB_Yes)
                        : getCollatableString(vrts.shared.LocalizedConstants.LB_No);
            default:
                return BLANK;
        }
    }

    /**
     * Builds the role first, then an optional ", " plus the targeted label, then an optional
     * copy-mode suffix in parentheses appended with no space before it. For example, a group that
     * is both source and target and is a mirror only gives LB_ReplicationSourceDestination
     * followed by "( " LB_Mirror ")". A group with none of the flags gives LB_None alone.
     */
    private String getReplication(NBDiskGroupInfo dgInfo) {
        StringBuilder buff = new StringBuilder();
        if (dgInfo.isReplicationSource() && dgInfo.isReplicationTarget()) {
            buff.append(LB_ReplicationSourceDestination);
        } else if (dgInfo.isReplicationSource()) {
            buff.append(LB_ReplicationSource);
        } else if (dgInfo.isReplicationTarget()) {
            buff.append(LB_ReplicationDestination);
        } else {
            buff.append(LB_None);
        }
        
        if(dgInfo.isTargetedReplication()){
            buff.append(", "+LB_TargetedReplication);
        }
        
        if (dgInfo.isMirror() && dgInfo.isIndependentCopy()) {
            buff.append("( " + LB_Mirror_Independent + ")");
        } else if (dgInfo.isMirror()) {
            buff.append("( " + LB_Mirror + ")");
        } else if (dgInfo.isIndependentCopy()) {
            buff.append("( " + LB_Independent + ")");
        }
        return buff.toString();
    }

    /**
     * Model indexes the table right-aligns: the four size columns and the two watermark columns.
     * This works because each id equals its column position.
     */
    public int[] getColumnIndexesForRightAlignment() {
        return new int[]{COL_ID_CH_USED_CAPACITY, COL_ID_CH_RAW_SIZE, COL_ID_CH_USABLE_SIZE,
                COL_ID_CH_AVL_SPACE, COL_ID_CH_LOW_WMARK, COL_ID_CH_HIGH_WMARK};
    }

}
