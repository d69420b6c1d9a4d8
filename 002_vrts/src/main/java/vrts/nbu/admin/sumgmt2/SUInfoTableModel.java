package vrts.nbu.admin.sumgmt2;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.admin.StorageUnitConstants;

/**
 * Table model that associates images with storage unit types.
 */

public class SUInfoTableModel extends BaseInfoTableModel implements
		LocalizedConstants, StorageUnitConstants {

	//Storage Unit info array
	private StorageUnitInfo []	suInfo_ = null;
	/**
	 * This is static, so every instance shares it. The most recent setData call on any instance
	 * decides which disk pools getTableDisplayValue can look up.
	 */
	private static NBDiskGroupInfo[] allNBDGList;

    /**
     * Positions in this array, in columnHeaders and in getColumnCount must stay in step. All three
     * hold 29 columns.
     */
    private static String columnIDs[] = new String[29];
    private static String columnHeaders[];

    static {
        columnIDs[0] = "CH_Name";
        columnIDs[1] = "CH_Media_Server";
        columnIDs[2] = "CH_Storage_Unit_Type";
        columnIDs[3] = "CH_Disk_Type";
        columnIDs[4] = "CH_Robot_Type";
        columnIDs[5] = "CH_Robot_Number";
        columnIDs[6] = "CH_Density";
        columnIDs[7] = "CH_On_Demand";
        columnIDs[8] = "CH_Max_Fragment_Size";
        columnIDs[9] = "CH_Max_MPX";
        columnIDs[10] = "CH_Max_Conc_Drives";
        columnIDs[11] = "CH_Path";
        columnIDs[12] = "CH_Capacity";
        columnIDs[13] = "CH_Available_Space";
        columnIDs[14] = "CH_Percent_Full";
        columnIDs[15] = "CH_High_Water_Mark";
        columnIDs[16] = "CH_Max_Conc_Jobs";
        columnIDs[17] = "CH_Staging";
        columnIDs[18] = "CH_Low_Water_Mark";
        columnIDs[19] = "CH_Can_Exist_On_Root";
        columnIDs[20] = "CH_NDMP_Host";
        columnIDs[21] = "CH_Enable_Block_Sharing";
        columnIDs[22] = "CH_Transfer_Throttle";
        columnIDs[23] = "CH_File_System_Export";
        columnIDs[24] = "CH_DiskPool";
        columnIDs[25] = "CH_Configured_For_Snapshots";
        columnIDs[26] = "CH_Replication";
        columnIDs[27] = "CH_Primary";
        columnIDs[28] = "CH_Use_WORM";

        //setup the column header text array
        columnHeaders = new String[29];
    }

	static {
		// Static blocks run in the order they appear, so columnHeaders was already allocated by
		// the block above.
		columnHeaders[0] = CH_Name;
		columnHeaders[1] = CH_Media_Servers;
		columnHeaders[2] = CH_Storage_Unit_Type;
		columnHeaders[3] = CH_Disk_Type;
		columnHeaders[4] = CH_Robot_Type;
		columnHeaders[5] = CH_Robot_Number;
		columnHeaders[6] = CH_Density;
		columnHeaders[7] = CH_On_Demand;
		columnHeaders[8] = CH_Fragment_Size;
		columnHeaders[9] = CH_MPX;
		columnHeaders[10] = CH_Max_Conc_Drives;
		columnHeaders[11] = CH_Path;
		columnHeaders[12] = CH_Capacity;
		columnHeaders[13] = CH_Available_Space;
		columnHeaders[14] = CH_Percent_Full;
		columnHeaders[15] = CH_High_Water_Mark;
		columnHeaders[16] = CH_Max_Conc_Jobs;
		columnHeaders[17] = CH_Staging;
		columnHeaders[18] = CH_Low_Water_Mark;
		columnHeaders[19] = CH_Can_Exist_On_Root;
		columnHeaders[20] = CH_NDMP_Host;
		columnHeaders[21] = CH_Enable_Block_Sharing;
		columnHeaders[22] = CH_Transfer_Throttle;
		columnHeaders[23] = CH_File_System_Export;
		columnHeaders[24] = CH_DiskPool;
		columnHeaders[25] = CH_Configured_For_Snapshots;
		columnHeaders[26] = CH_Replication;
		columnHeaders[27] = CH_Primary;
		columnHeaders[28] = CH_Use_Worm;
	}

	/**
	 * Sets the storage units and disk pools shown by this model.
	 * 
	 * @param suInfo
	 * @param nBDGList
	 */
	public void setData(StorageUnitInfo[] suInfo, NBDiskGroupInfo[] nBDGList)

	{
		// Both fields are set before fireTableDataChanged, so the redraw it triggers reads the new
		// units and disk pools together.
		allNBDGList = nBDGList;
		suInfo_ = suInfo;
		fireTableDataChanged();
	}

	/**
	 * Returns null when no data has been set. The row must be below getRowCount.
	 */
	public Icon getSmallIcon(int row) {
		Icon ic = null;

		if (suInfo_ != null) {
			ic = StorageIconUtility.getStorageUnitSmallImageIcon(suInfo_[row]
					.getSUType(), suInfo_[row].isSnapshotEnabled());
		}

		return ic;
	}

	/**
	 * Both icon sizes use the same icon.
	 */
	public Icon getLargeIcon(int row) {
		return getSmallIcon(row);
	}

	/**
	 *	Get the number of rows in this table
	 *
	 *	@return int - number of rows
	 */

	@Override
	public int getRowCount() {
		// With no data the table has no rows. The row accessors below do not check for null and
		// rely on callers staying within this count.
		if (suInfo_ == null) {
			return 0;
		} else {
			return suInfo_.length;
		}
	}

	/**
	 *	Get the number of columns in the table
	 *
	 *	@return int - number of columns
	 */

	@Override
	public int getColumnCount() {
		return 29;
	}

	/**
	 * Get the column name at index columnIndex
	 *
	 * @param int columnIndex - index into the columns
	 * @return String - name of the column at columnIndex
	 */

	@Override
	public String getColumnName(int columnIndex) {
		return columnHeaders[columnIndex];
	}

	/**
	 * Get the value at at row index rowIndex and column index columnIndex
	 *
	 * @param int rowIndex - index into the rows
	 * @param int columnIndex - index into the columns
	 * @return Object Value of the element at location rowIndex, columnIndex
	 */

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The column position is turned into a property key, so the cases below are property keys,
		// not column numbers. The array needs an entry for each of the 29 columns.
		int property_key = StorageUnitMgmtI.SU_PROPERTIES[columnIndex];
		String tempString;

		// Null leaves the cell blank where a property does not apply to the unit's type. Text
		// values go through getCollatableString; the rest are returned as produced. Keys with no
		// case here, such as 8, 14, 17, 24 and 25, always yield null.
		switch (property_key) {
		case 0:
			tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
					property_key);
			return getCollatableString(tempString);

		case 1:
			tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
					property_key);
			return getCollatableString(tempString);

		case 2:
			tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
					property_key);
			return getCollatableString(tempString);

		case 3:
			// Robot type is left blank for disk units.
			if (suInfo_[rowIndex].isDiskType()) {
				return null;
			} else {
				tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
						property_key);
				return getCollatableString(tempString);
			}

		case 4:
			return getTableDisplayValue(suInfo_[rowIndex], property_key);

		case 5:

			tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
					property_key);
			return getCollatableString(tempString);

		case 6:
			// Maximum concurrent drives is shown only for media manager or NDMP units.
			if (!suInfo_[rowIndex].isMediaManagerType()
					&& !suInfo_[rowIndex].isNDMPType()) {
				return null;
			} else {
				return getTableDisplayValue(suInfo_[rowIndex], property_key);
			}

		case 7:
			if (suInfo_[rowIndex].isDiskType()) {
				return getTableDisplayValue(suInfo_[rowIndex], property_key);
			} else {
				return null;
			}

		case 9:
			if (suInfo_[rowIndex].isNDMPType()) {
				return getTableDisplayValue(suInfo_[rowIndex], property_key);
			} else {
				return null;
			}

		case 10:

			return getTableDisplayValue(suInfo_[rowIndex], property_key);

		case 11:
			tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
					property_key);
			return getCollatableString(tempString);

		case 12:
			if (suInfo_[rowIndex].isDiskType()) {
				return null;
			} else {
				return getTableDisplayValue(suInfo_[rowIndex], property_key);
			}

		case 13:

			return getTableDisplayValue(suInfo_[rowIndex], property_key);

		case 15:
			// Staging is shown only for basic disk or NearStore units.
			if (!suInfo_[rowIndex].isBasicDiskType()
					&& !suInfo_[rowIndex].isNearStoreType()) {
				return null;
			} else {
				tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
						property_key);
				return getCollatableString(tempString);
			}

		case 16:
			tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
					property_key);
			return getCollatableString(tempString);

		case 18:
			// High water mark, capacity, available space and percent full (keys 18, 21, 22, 23)
			// all use this rule: disk units other than OpenStorage.
			if (suInfo_[rowIndex].isDiskType()
					&& !suInfo_[rowIndex].isOpenStorageDiskType()) {
				return getTableDisplayValue(suInfo_[rowIndex], property_key);
			} else {
				return null;
			}

		case 19:
			if (!suInfo_[rowIndex].isBasicDiskType()
					&& !suInfo_[rowIndex].isNearStoreType()) {
				return null;
			} else {
				return getTableDisplayValue(suInfo_[rowIndex], property_key);
			}

		case 20:
			if (suInfo_[rowIndex].isBasicDiskType()) {
				tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
						property_key);
				return getCollatableString(tempString);
			} else {
				return null;
			}

		case 21:

			if (suInfo_[rowIndex].isDiskType()
					&& !suInfo_[rowIndex].isOpenStorageDiskType()) {
				return getTableDisplayValue(suInfo_[rowIndex], property_key);
			} else {
				return null;
			}

		case 22:

			if (suInfo_[rowIndex].isDiskType()
					&& !suInfo_[rowIndex].isOpenStorageDiskType()) {
				return getTableDisplayValue(suInfo_[rowIndex], property_key);
			} else {
				return null;
			}

		case 23:

			if (suInfo_[rowIndex].isDiskType()
					&& !suInfo_[rowIndex].isOpenStorageDiskType()) {
				return getTableDisplayValue(suInfo_[rowIndex], property_key);
			} else {
				return null;
			}

		case 26:
			if (suInfo_[rowIndex].isDiskType()) {
				tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
						property_key);
				return getCollatableString(tempString);
			} else {
				return null;
			}

		case 29:
			tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
					property_key);
			return getCollatableString(tempString);

		case 30:
			tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
					property_key);
			return getCollatableString(tempString);

		case 31:
			tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
					property_key);
			return getCollatableString(tempString);

		case 32:
			tempString = (String) getTableDisplayValue(suInfo_[rowIndex],
					property_key);
			return getCollatableString(tempString);

        default:
            return null;
		}

	}

	/**
	 * Returns the identifier of this model.
	 * 
	 * @return the model identifier
	 */
	public String getModelIdentifier() {
		return "SUInfoTableModel";

	}

	/**
	 * Returns the identifier of the given column.
	 * 
	 * @param column
	 * @return the column identifier
	 */
	public String getColumnIdentifier(int column) {
		// These identifiers are fixed literals and do not change with the header text.
		return columnIDs[column];
	}

   /**
    * Get an identifier for the row based on the values
    *
    * @param int rowIndex - index into the rows
    * @return Object Key identifying this row - e.g. key array of primary key values
    */
    public Object getRowKey(int rowIndex) {
        return suInfo_[rowIndex].getKey();
    }
    /**
     * returns the row object
     *
     * @param int rowIndex - index into the rows
     * @return Object The Row Object Contains the Param for processing
     */
    @Override
    public Object getRowObject(int rowIndex) {
        return suInfo_[rowIndex];
    }

    /**
     * This switches on column position, unlike getValueAt, which switches on property keys. Moving
     * a column means updating both.
     */
    @Override
    public Class getColumnClass(int i) {
        try	{
            switch(i) {
                case 5:
                case 14:
                case 15:
                case 18:
                case 22:
                    return Integer.class;
                case 8:
                case 9:
                case 10:
                case 12:
                case 13:
                case 16:
                    return Long.class;
                default:
                    return Object.class;
               }
		}

		catch(Exception e) {
             return Object.class;
        }
	}

	/**
	 * This returns the table display value.
	 * This will account for the displays of the table.
	 * It is also used for grouping feature in the table
	 * The user selected property_key based on the column indexes
	 * selected.
	 *
	 * @return The display value for the object
	 */
	public static Object getTableDisplayValue(StorageUnitInfo stuInfo,
			int property_key) {
		// Capacity is read once. Keys 21 to 23 give null when it is 0, so an unsized unit shows
		// blanks instead of 0 bytes and 0 percent.
		long capacity_ = stuInfo.getCapacity();
		switch (property_key) {
		// label
		case 0:
			return stuInfo.getLabel();

		// storage unit type
		case 1:
			return stuInfo.getSUTypeName(stuInfo.getSUType());

		// media servers
		case 2:
			if (stuInfo.isMediaServerAnyAvailable())
				return ANY_AVAILABLE_STRING1;
			else
				return stuInfo.getMediaServersString();

		// robot type
		case 3:

			return stuInfo.getRobotTypeDisplayName(false);

		// robot number
		case 4:
			// A negative robot number means there is no robot, and the cell stays blank.
			if (stuInfo.getRobotNumberInt() >= 0)
				return stuInfo.getRobotNumber();
			else
				return null;

		// density
		case 5:
			// Density is shown only when a robot type is set, that is, when it is not negative.
			if (stuInfo.getRobotType() >= 0) {
				return stuInfo.getDensityTypeDisplayName(false);

			} else {
				return null;
			}

		// maximum concurrent drives
		case 6:
			// A limit that is not positive shows as 0; for example, -1 becomes 0. The test uses
			// the int value of the limit.
			return stuInfo.getMaxConcDrivesLong().intValue() > 0 ? stuInfo
					.getMaxConcDrivesLong() : new Long(0);

		// maximum concurrent jobs
        case 7:
            return stuInfo.getMaxConcJobsLong().intValue() > 0 ? stuInfo
                    .getMaxConcJobsLong() : new Long(0);

		// NDMP host
		case 9:
			return stuInfo.getNdmpAttachHost();

		// path
		case 10:
			return stuInfo.getPathName();

		// on demand only
		case 11:
			return stuInfo.getOnDemand() ? LB_Yes : LB_No;

		// multiplexing
		case 12:
			// Unlike the limits above, multiplexing that is not positive gives null, a blank cell.
			return stuInfo.getMaxMpxLong().intValue() > 0 ? stuInfo
					.getMaxMpxLong() : null;

		// maximum fragment size
		case 13:
			return stuInfo.getMaxFragSizeLong();

		// staging
		case 15:
			return stuInfo.isDiskStaging() ? LB_Yes : LB_No;

		// disk type
        case 16:
            // Only basic and OpenStorage disk units get a disk type; all other units give null.
            // OpenStorage shows the server type of the disk pool the unit names, taken from the
            // list given to setData. If no pool matches, it shows the generic OpenStorage label.
            if (stuInfo.isDiskType())	{
                if(stuInfo.isBasicDiskType())	{
                    return LB_Basic_disk_type;
                }
                if(stuInfo.isOpenStorageDiskType()) {
                    NBDiskGroupInfo dgObject = getDGObj(stuInfo.getDiskGroupName());
                    return (dgObject != null)? dgObject.getServerType(): LB_OpenStorage_Type;
                }
            }
            return null;

		// high water mark
		case 18:
			return new Integer(stuInfo.getHighWaterMark());

		// low water mark
		case 19:
			return new Integer(stuInfo.getLowWaterMark());

		// can exist on root
		case 20:
			return stuInfo.isOkOnRoot() ? LB_Yes : LB_No;

		// capacity
		case 21:
			return (capacity_ == 0 ? null : new Long(capacity_));

		// available space
		case 22:
			return (capacity_ == 0 ? null : new Long(stuInfo
					.getAvailableSpace()));

		// percent full
		case 23:
			return (capacity_ == 0 ? null : new Integer(stuInfo
					.getPercentFull()));

		// block sharing
		case 24:
			return stuInfo.isBlockSharing() ? LB_Yes : LB_No;

		// file system export
		case 25:
			return stuInfo.isFileSystemExport() ? LB_Yes : LB_No;

		// disk pool
		case 26:
			return stuInfo.getDiskGroupName();

		// configured for snapshots
		case 29:
			return stuInfo.isSnapshotEnabled() ? LB_Yes : LB_No;

		// replication
		case 30:
			return getReplication(stuInfo);

		// primary
		case 31:
			return stuInfo.isPrimary() ? LB_Yes : LB_No;

		// WORM
		case 32:
			return stuInfo.isWormEnabled() ? LB_Yes : LB_No;

		default:
            return null;
		}
	}

	/**
	 * The role is always present, and is LB_None when the unit is neither source nor target. An
	 * optional suffix follows. For example, source only plus mirror gives LB_ReplicationSource +
	 * "( " + LB_Mirror + ")", with no space before the parenthesis.
	 */
	private static String getReplication(StorageUnitInfo stuInfo) {
		StringBuffer buff = new StringBuffer();
		if (stuInfo.isReplicationSource() && stuInfo.isReplicationTarget()) {
			buff
					.append(LocalizedConstants.LB_ReplicationSourceDestination);
		} else if (stuInfo.isReplicationSource()) {
			buff.append(LocalizedConstants.LB_ReplicationSource);
		} else if (stuInfo.isReplicationTarget()) {
			buff.append(LocalizedConstants.LB_ReplicationDestination);
		} else {
			buff.append(LocalizedConstants.LB_None);
		}
		if (stuInfo.isMirror() && stuInfo.isIndependent()) {
			buff.append("( " + LocalizedConstants.LB_Mirror_Independent + ")");
		} else if (stuInfo.isMirror()) {
			buff.append("( " + LocalizedConstants.LB_Mirror + ")");
		} else if (stuInfo.isIndependent()) {
			buff.append("( " + LocalizedConstants.LB_Independent + ")");
		}
		return buff.toString();
	}

	/**
	 * This is a linear, exact, case-sensitive name match, and the first match wins. It returns
	 * null when no list was set or no pool matches.
	 */
	private static NBDiskGroupInfo getDGObj(String dgName) {
		if(allNBDGList != null)
		{
			for(int index=0; index<allNBDGList.length; ++index)
			{
				if(allNBDGList[index].getName().equals(dgName))
				{
					return allNBDGList[index];
				}
			}
		}
		return null;
	}
}
