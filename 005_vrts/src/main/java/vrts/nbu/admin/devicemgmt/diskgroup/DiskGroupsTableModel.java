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

/**
 * Table model for disk pools. getValueAt, getColumnClass and the right-alignment list treat the
 * column index as the COL_ID constant itself. So each ID must sit at the array position equal to
 * its own value.
 */
public class DiskGroupsTableModel extends BaseInfoTableModel
    implements vrts.nbu.admin.devicemgmt.LocalizedConstants, VTableRtAlignColumnsModel {
	/**
	 * Shared empty value, returned for cells that have nothing to show and for unmatched columns.
	 */
	private final CollatableString BLANK = getCollatableString("");

	private static final int COL_ID_CH_NAME =     0;
	private static final int COL_ID_CH_SERVER_NAME =    1;
	private static final int COL_ID_CH_SERVER_TYPE =    2;
	private static final int COL_ID_CH_NUM_VOLUMES =    3;
	private static final int COL_ID_CH_NUM_MEDIA_SERVERS =    4;
	private static final int COL_ID_CH_USED_CAPACITY =     5;
	private static final int COL_ID_CH_AVL_SPACE =	       6;	
	private static final int COL_ID_CH_RAW_SIZE =	7;
	private static final int COL_ID_CH_USABLE_SIZE =	8;
	private static final int COL_ID_CH_LOW_WMARK =	9;
	private static final int COL_ID_CH_HIGH_WMARK =	10;
	private static final int COL_ID_CH_PERCENT_FULL =	11;
	private static final int COL_ID_CH_COMMENT =	12;
	private static final int COL_ID_CH_MAXIOSTREAMS =	13;
	private static final int COL_ID_CH_CONFIGURED_FOR_SNAPSHOTS =	14;
	private static final int COL_ID_CH_PRIMARY =	15;
	private static final int COL_ID_CH_REPLICATION =	16;
	

	
	/**
	 * Every size column is built with two decimal places.
	 */
	private static final int DEFAULT_DECIMAL_DIGITS = 2;

	/**
	 * Must keep the same length and order as columnHeaders. Position i must hold ID i, because
	 * cells are looked up by raw index.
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
	COL_ID_CH_REPLICATION
			};
			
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
	CH_Replication
	};
	


	private boolean is655AndAbove = false;
	// define all the private implementation variables.
	private NBDiskGroupInfo[] m_diskGroupInfo = null;


	/**
	 * The flag must be set before defineTableColumns, which reads it. No data is set, so the table
	 * has zero rows until setData is called.
	 */
	public DiskGroupsTableModel(boolean is655AndAbove) {
		super();
		this.is655AndAbove = is655AndAbove;
		defineTableColumns();
	}

			
	/**
	 * DiskGroupsTableModel
	 * Constructor for the table model
	 * @param diskGroupsInfo
	 *            the data object for the table model
	 */
	public DiskGroupsTableModel(NBDiskGroupInfo[] diskGroupsInfo, boolean is655AndAbove) {
		super();
		setData(diskGroupsInfo);
		// Assigned after setData but before defineTableColumns, since only the latter reads the
		// flag.
		this.is655AndAbove = is655AndAbove;
		defineTableColumns();
	}

/**
 * Sets up the column ids and headers for 6.5.5 and above.
 */
private void defineTableColumns() {
		// When the flag is set, both arrays are replaced. The new arrays must still match each
		// other in length and order, and keep ID i at position i.
		if (is655AndAbove) {
			columnIDs  = new int[] {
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
						COL_ID_CH_REPLICATION
		};

			columnHeaders = new String[] {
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
			CH_Replication
			};
			
		}

	}
	/**
	 * setData
	 * method to set the data of the model
	 * @param diskGroupsInfo
	 *            the disk pools to be set in the table model
	 */
	public void setData(NBDiskGroupInfo[] diskGroupsInfo) {
		// Stores the array itself. Null is allowed and gives zero rows. The fired event makes
		// attached views reread every cell.
		m_diskGroupInfo = diskGroupsInfo;
		fireTableDataChanged();
	}

	// Indexes of the columns that need right alignment
	public int[] getColumnIndexesForRightAlignment() {
		// These are COL_ID values used as column indexes, which only works while IDs equal
		// positions. Percent full and the count columns are not right-aligned.
		return new int[]{ COL_ID_CH_USED_CAPACITY,COL_ID_CH_RAW_SIZE, COL_ID_CH_USABLE_SIZE,COL_ID_CH_AVL_SPACE,
						  COL_ID_CH_LOW_WMARK,COL_ID_CH_HIGH_WMARK};
	}

	/**
	 * Icons are loaded once, when the class loads, and shared by every row and every instance.
	 */
	public static final ImageIcon m_ImageIcon = new ImageIcon(SharedUtil
	    .getImage(SharedUtil.getURL(GF_Disk_Group)));

	public static final ImageIcon m_ErrorImageIcon = new ImageIcon(SharedUtil
	    .getImage(SharedUtil.getURL(GF_Disk_Group_ERROR)));

	public static final ImageIcon m_ErrorImageIconVolumes =
	new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(GF_Disk_Group_Volume_ERROR)));
	
	public static final ImageIcon m_CloudImageIcon = new ImageIcon(SharedUtil
	    .getImage(SharedUtil.getURL("vrts/nbu/images/cloud-disk-pool.gif")));

	public Icon getSmallIcon(int rowIndex) {

		// Checks run in priority order: inconsistent properties, then deleted replication volume,
		// then cloud, then the plain pool icon.
		if (((NBDiskGroupInfo)getRowObject(rowIndex)).isPropertiesInconsistent()) {
			return m_ErrorImageIcon;
		}
		if (((NBDiskGroupInfo)getRowObject(rowIndex)).isReplicationVolumeDeleted()) {
			return m_ErrorImageIconVolumes;
		}
		// A null or empty storage server list gives the plain icon. Only the first server decides whether
		// the cloud icon is used.
		StorageServerInfo[] servers = m_diskGroupInfo[rowIndex].getStorageServerList();
		if(servers != null && servers.length > 0 && servers[0].isCloudEnabled()){
			return m_CloudImageIcon;
		}
		return m_ImageIcon;
	}

    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }

	/**
	 * getRowKey
	 * method to get the back-end key for the row
	 * @param int
	 *            row the row number for which to get the key
	 * @return Object the key for the row
	 */
	public Object getRowKey(int row) {
		// The pool name is the row key, so two rows with the same name share a key.
		return m_diskGroupInfo[row].getName();
	}

	/**
	 * getRowObject
	 * method to get the back-end object for the row
	 * @param int
	 *            row the row number for which to get the object
	 * @return Object the object for the row
	 */
	public Object getRowObject(int row) {
		return m_diskGroupInfo[row];
	}

	/**
	 * getModelIdentifier
	 * method to return the name of the model
	 * @return String the identifier for the model
	 */
	public String getModelIdentifier() {
		return DiskGroupsTableModel.class.getName();
	}

	/**
	 * getColumnIdentifier
	 * method to return the identifier of the column
	 * @return String the identifier for the column
	 */
	public String getColumnIdentifier(int columnIndex) {
		// The column ID as a decimal string, e.g. "5" for used capacity.
		return String.valueOf(columnIDs[columnIndex]);
	}

	/**
	 * getColumnClass
	 * method to get the class of the column passed in
	 * @return Class the class of the Column
	 */
	public Class getColumnClass(final int column) {
		 // Classes must match what getValueAt returns for each column, or sorting and rendering
		 // get the wrong type. Watermarks are strings because an unknown capacity is shown as
		 // "---".
		 if (
		 column == COL_ID_CH_AVL_SPACE	  		||
		 column == COL_ID_CH_USED_CAPACITY		||
		 column == COL_ID_CH_RAW_SIZE 		|| 
		 column == COL_ID_CH_USABLE_SIZE		
		 ) {
			return SizeInUnits.class;
		 }
		else if (column == COL_ID_CH_PERCENT_FULL) {
			return Float.class;
		} 
		else if (column == COL_ID_CH_NUM_VOLUMES   				|| 
				 column == COL_ID_CH_NUM_MEDIA_SERVERS  
				 ) {
			return Integer.class;
		}
		else if (column == COL_ID_CH_NAME   			  || 
				 column == COL_ID_CH_SERVER_NAME
				 || column==COL_ID_CH_MAXIOSTREAMS
				 || column == COL_ID_CH_COMMENT 
				 || column == COL_ID_CH_SERVER_TYPE 
				 || column == COL_ID_CH_PRIMARY
				 || column == COL_ID_CH_REPLICATION
				 || column == COL_ID_CH_CONFIGURED_FOR_SNAPSHOTS
				 || column == COL_ID_CH_HIGH_WMARK
				 || column == COL_ID_CH_LOW_WMARK
				 ) {
			return CollatableString.class;
		}
		else {
		return super.getColumnClass(column);
		}
	}

	/**
	 * getRowCount
	 * method to return the count of rows in the model
	 * @return int the count of rows
	 */
	public int getRowCount() {
		int rowCount = 0;
		if (m_diskGroupInfo != null) {
			rowCount = m_diskGroupInfo.length;
		}
		return rowCount;
	}

	/**
	 * getColumnCount
	 * method to return the count of columns in the model
	 * @return int the count of columns
	 */
	public int getColumnCount() {
		return columnIDs.length;
	}

	/**
	 * getColumnName
	 * method to return the name of each column
	 * @param int
	 *            column the column number for which to get the name
	 * @return String the name of the column
	 */
	public String getColumnName(int column) {
		return columnHeaders[column];
	}

	/**
	 * getValueAt
	 * method to get the value at the cell
	 * @return the value at the cell
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Read once per cell. The watermark and primary columns depend on it.
		boolean isSnapshotEnabled = m_diskGroupInfo[rowIndex].isSnapShotEnabled();
		switch (columnIndex) {
		case COL_ID_CH_NAME:
			return getCollatableString(m_diskGroupInfo[rowIndex].getName());

		case COL_ID_CH_SERVER_NAME:
			StorageServerInfo[] info =m_diskGroupInfo[rowIndex].getStorageServerList();
			if (info!=null&&info.length>0)
				return getCollatableString(info[0].getName());
			return BLANK;

		case COL_ID_CH_SERVER_TYPE:
				return getCollatableString(m_diskGroupInfo[rowIndex].getServerType());
	

		case COL_ID_CH_NUM_VOLUMES:
			return new Integer(m_diskGroupInfo[rowIndex].getNumberOfVolumes());
		case COL_ID_CH_NUM_MEDIA_SERVERS:
			return new Integer(m_diskGroupInfo[rowIndex].getNumberOfMediaServers());
		case COL_ID_CH_AVL_SPACE:
			// A size of -1 stands for an unknown value. It is used when capacity is unknown or the
			// pool has no volumes.
			if (m_diskGroupInfo[rowIndex].isUnKnownCapacity()||m_diskGroupInfo[rowIndex].getNumberOfVolumes()==0) {
				return new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS);
			}
			// Here the zero test is on usable size, not available space. So an available space of
			// 0 is shown as a real 0 whenever usable size is non-zero.
			return (m_diskGroupInfo[rowIndex].getUsableSize()==0) ? new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS) :
			new SizeInUnits(m_diskGroupInfo[rowIndex].getAvailableSpace(), DEFAULT_DECIMAL_DIGITS);
		case COL_ID_CH_USED_CAPACITY:
				if (m_diskGroupInfo[rowIndex].isUnKnownCapacity()||m_diskGroupInfo[rowIndex].getNumberOfVolumes()==0) {
					return new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS);
				}
				// For used, raw and usable size, a value of exactly 0 is also shown as unknown
				// (-1).
				return (m_diskGroupInfo[rowIndex].getUsedSpace()==0) ? new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS) :
				new SizeInUnits(m_diskGroupInfo[rowIndex].getUsedSpace(), DEFAULT_DECIMAL_DIGITS);
		case COL_ID_CH_RAW_SIZE:
				if (m_diskGroupInfo[rowIndex].isUnKnownCapacity()||m_diskGroupInfo[rowIndex].getNumberOfVolumes()==0) {
					return new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS);
				}
				return (m_diskGroupInfo[rowIndex].getRawSize()==0) ? new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS) :
				new SizeInUnits(m_diskGroupInfo[rowIndex].getRawSize(), DEFAULT_DECIMAL_DIGITS);
		case COL_ID_CH_USABLE_SIZE:
				if (m_diskGroupInfo[rowIndex].isUnKnownCapacity()||m_diskGroupInfo[rowIndex].getNumberOfVolumes()==0) {
					return new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS);
				}
			return (m_diskGroupInfo[rowIndex].getUsableSize()==0) ? new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS) :
			new SizeInUnits(m_diskGroupInfo[rowIndex].getUsableSize(), DEFAULT_DECIMAL_DIGITS);
		case COL_ID_CH_LOW_WMARK:
          // Watermarks are blank for snapshot-enabled pools and "---" when capacity is unknown;
          // otherwise the integer as text.
          if(isSnapshotEnabled)
            return BLANK;
          else
                return (m_diskGroupInfo[rowIndex].isUnKnownCapacity() ? getCollatableString("---")
                : getCollatableString(new Integer(m_diskGroupInfo[rowIndex].getLowWaterMark()).toString() ));

		case COL_ID_CH_HIGH_WMARK:
          if(isSnapshotEnabled)
            return BLANK;
          else
            return (m_diskGroupInfo[rowIndex].isUnKnownCapacity() ? getCollatableString("---")
            : getCollatableString(new Integer(m_diskGroupInfo[rowIndex].getHighWaterMark()).toString()));
		case COL_ID_CH_PERCENT_FULL:
			return (new Float(m_diskGroupInfo[rowIndex].getPercentageFull()));
		case COL_ID_CH_COMMENT:
			return getCollatableString(m_diskGroupInfo[rowIndex].getComment());

		case COL_ID_CH_REPLICATION:
			return getCollatableString(getReplication(m_diskGroupInfo[rowIndex]));
			
		case COL_ID_CH_PRIMARY:
			// Primary only applies to snapshot-enabled pools. Other pools show the dash-dash
			// label.
			return (isSnapshotEnabled) ? ( m_diskGroupInfo[rowIndex].isPrimary() ? getCollatableString(LB_Yes)
						 :
						 getCollatableString(LB_No)) : getCollatableString(LB_DashDash);
			
		case COL_ID_CH_CONFIGURED_FOR_SNAPSHOTS:
			return (m_diskGroupInfo[rowIndex].isSnapShotEnabled()) ?
					getCollatableString(vrts.shared.LocalizedConstants.LB_Yes)
					:
					getCollatableString(vrts.shared.LocalizedConstants.LB_No);
		
		case COL_ID_CH_MAXIOSTREAMS:
			// -1 means no stream limit and is shown with the unlimited label. Any other value is
			// shown as its number.
			if (m_diskGroupInfo[rowIndex].getMaxIOStreams() == -1)
				return getCollatableString(LB_MIOSUNLIMITED);
			else
				return getCollatableString(String.valueOf(m_diskGroupInfo[rowIndex].getMaxIOStreams()));

		}
		// Any column index not in the switch shows blank.
		return BLANK;
	}

	/**
	 * Builds the replication label in three parts: role, then an optional targeted suffix after ",
	 * ", then an optional mirror/independent note in parentheses. Example: a source-only,
	 * targeted, mirror pool gives LB_ReplicationSource + ", " + LB_TargetedReplication + "( " +
	 * LB_Mirror + ")", with no space before "(".
	 */
	private String getReplication(NBDiskGroupInfo dgInfo) {
		StringBuilder buff = new StringBuilder();
		if ( dgInfo.isReplicationSource() && dgInfo.isReplicationTarget() ) {
			buff.append(LB_ReplicationSourceDestination);
		} else if (dgInfo.isReplicationSource()) {
			buff.append(LB_ReplicationSource);
		} else if (dgInfo.isReplicationTarget()) {
			buff.append(LB_ReplicationDestination);
		} else {
			buff.append(LB_None);
		}
		if (dgInfo.isTargetedReplication()) {
			buff.append(", "+LB_TargetedReplication);
		}
		if( dgInfo.isMirror() && dgInfo.isIndependentCopy() ) {
			buff.append("( "+LB_Mirror_Independent+")");
		} else if(dgInfo.isMirror()){
			buff.append("( "+LB_Mirror+")");
		} else if(dgInfo.isIndependentCopy()){
			buff.append("( "+LB_Independent+")");
		}
		return buff.toString();
	}
}
