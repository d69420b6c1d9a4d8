/*
 * Backs a 28-column Swing table of storage units. setData stores the unit array for the rows, plus
 * a disk group list in a static field shared by every instance and by the static helpers.
 * getValueAt maps each column to a property key through StorageUnitMgmtI.SU_PROPERTIES, decides
 * from the unit's type whether that property applies, and if so asks getTableDisplayValue for the
 * raw value. getTableDisplayValue is public and static, so other code can call it without a model
 * instance. Properties that do not apply give null cells; text values are wrapped by
 * getCollatableString, while numbers are returned unwrapped.
 */
package vrts.nbu.admin.sumgmt2;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.admin.StorageUnitConstants;

/**
 * Table Model for Nodes in the StorageUnit folder
 */
public class SUInfoTableModel extends BaseInfoTableModel
    implements LocalizedConstants, StorageUnitConstants
{
        /**
         * Rows in table order; it is null until setData runs, which getRowCount treats as zero
         * rows. Each entry must be non-null, because the row getters call methods on it directly.
         */
        private StorageUnitInfo[] suInfo_ = null;
        /**
         * Because this is static, setData on any instance replaces the list that getDGObj searches
         * for every instance and for direct calls to getTableDisplayValue. While it is null, no
         * disk group lookup finds anything.
         */
        private static NBDiskGroupInfo[] allNBDGList;

        private static String[] columnIDs;
        private static String[] columnHeaders;
        static
        {
                // Both arrays are indexed by column, not by property key, and each holds 28
                // entries to match getColumnCount. Their column order must agree with
                // SU_PROPERTIES for cells to appear under the right header.
                columnIDs = new String[28];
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
                
                columnHeaders = new String[28];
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
        }

        /**
         * Both arrays are stored as passed. The event is fired only after both are set, so
         * listeners never see new rows paired with the old disk group list.
         */
        public void setData(StorageUnitInfo[] suInfo, NBDiskGroupInfo[] nBDGList)
        {
                allNBDGList = nBDGList;

                suInfo_ = suInfo;
                // Listeners re-query every cell after this, so any lookup in the disk group list
                // uses the list just stored.
                fireTableDataChanged();
        }

        public Icon getSmallIcon(int row)
        {
                // The check only covers the case where setData has not run yet; the icon is chosen
                // from the unit's type and its snapshot flag.
                if(suInfo_ != null)
                {
                        return StorageIconUtility.getStorageUnitSmallImageIcon(
                                suInfo_[row].getSUType(),
                                suInfo_[row].isSnapshotEnabled());
                }
                return null;
        }

        /**
         * The large icon is the same image as the small one.
         */
        public Icon getLargeIcon(int row)
        {
                return getSmallIcon(row);
        }

        public int getRowCount()
        {
                if(suInfo_ == null)
                {
                        return 0;
                }
                return suInfo_.length;
        }

        /**
         * SU_PROPERTIES must have an entry for each of these column indexes, because getValueAt
         * reads it by column.
         */
        public int getColumnCount()
        {
                return 28;
        }

        public String getColumnName(int column)
        {
                return columnHeaders[column];
        }

        /**
         * SU_PROPERTIES turns the column index into a property key, so the case labels below are
         * property keys, not column numbers, and a column index past the end of that array throws.
         * Any key without a case here, such as 8 or 24, gives a null cell.
         */
        public Object getValueAt(int row, int column)
        {
                String tempString;
                int propertyKey = StorageUnitMgmtI.SU_PROPERTIES[column];

                switch (propertyKey) 
                {
                        // Keys 0, 1 and 2 (label, storage unit type name and media servers in
                        // getTableDisplayValue) apply to every unit type and are wrapped for
                        // collation.
                        case 0:
                                tempString = (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                return getCollatableString(tempString);
                        case 1:
                                tempString = (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                return getCollatableString(tempString);
                        case 2:
                                tempString = (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                return getCollatableString(tempString);
                        // Key 3, the robot type name, is blank for disk units and shown for all
                        // other units.
                        case 3:
                                if(suInfo_[row].isDiskType()) {
                                        return null;
                                } else {
                                        tempString = (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                        return getCollatableString(tempString);
                                }
                        // The robot number is returned unwrapped; getTableDisplayValue already
                        // gives null when the unit's robot number is negative.
                        case 4:
                                return getTableDisplayValue(suInfo_[row], propertyKey);
                        case 5:
                                tempString = (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                return getCollatableString(tempString);
                        // Key 6, maximum concurrent drives, applies only to media manager and NDMP
                        // units.
                        case 6:
                                if(suInfo_[row].isMediaManagerType() || suInfo_[row].isNDMPType()) {
                                        return getTableDisplayValue(suInfo_[row], propertyKey);
                                } else {
                                        return null;
                                }
                        // Key 7, maximum concurrent jobs, applies only to disk units.
                        case 7:
                                if(suInfo_[row].isDiskType()) {
                                    return getTableDisplayValue(suInfo_[row], propertyKey);
                                } else {
                                    return null;
                                }
                        // The NDMP attach host appears only for NDMP units.
                        case 9:
                                if(suInfo_[row].isNDMPType()) {
                                        return getTableDisplayValue(suInfo_[row], propertyKey);
                                } else {
                                        return null;
                                }
                        case 10:
                                return getTableDisplayValue(suInfo_[row], propertyKey);
                        case 11:
                                tempString = (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                return getCollatableString(tempString);
                        // Key 12, maximum multiplexing, is hidden for disk units; for other units
                        // it can still be null when the stored value is not positive.
                        case 12:
                                if(suInfo_[row].isDiskType()) {
                                        return null;
                                } else {
                                        return getTableDisplayValue(suInfo_[row], propertyKey);
                                }
                        case 13:
                                return getTableDisplayValue(suInfo_[row], propertyKey);
                        // Disk staging here and the low water mark at key 19 appear only when
                        // isBasicDiskType or isNearStoreType is true.
                        case 15:
                                if(suInfo_[row].isBasicDiskType() || suInfo_[row].isNearStoreType()) {
                                        tempString = (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                        return getCollatableString(tempString);
                                } else {
                                        return null;
                                }
                        case 16:
                                tempString = (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                return getCollatableString(tempString);
                        // Keys 18, 21, 22 and 23 (high water mark, capacity, available space and
                        // percent full) apply to disk units that are not OpenStorage. The last
                        // three can still be null when capacity is zero.
                        case 18:
                                if((suInfo_[row].isDiskType() == true) && (suInfo_[row].isOpenStorageDiskType() == false)) {
                                        return getTableDisplayValue(suInfo_[row], propertyKey);
                                } else {
                                        return null;
                                }
                        case 19:
                                if(suInfo_[row].isBasicDiskType() || suInfo_[row].isNearStoreType()) {
                                        return getTableDisplayValue(suInfo_[row], propertyKey);
                                } else {
                                        return null;
                                }
                        case 20:
                                // The can-exist-on-root flag applies only to basic disk units.
                                if(suInfo_[row].isBasicDiskType()) {
                                        tempString = (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                        return getCollatableString(tempString);
                                } else {
                                        return null;
                                }
                        case 21:
                                if((suInfo_[row].isDiskType() == true) && (suInfo_[row].isOpenStorageDiskType() == false)) {
                                        return getTableDisplayValue(suInfo_[row], propertyKey);
                                } else {
                                        return null;
                                }
                        case 22:
                                if((suInfo_[row].isDiskType() == true) && (suInfo_[row].isOpenStorageDiskType() == false)) {
                                        return getTableDisplayValue(suInfo_[row], propertyKey);
                                } else {
                                        return null;
                                }
                        case 23:
                                if((suInfo_[row].isDiskType() == true) && (suInfo_[row].isOpenStorageDiskType() == false)) {
                                        return getTableDisplayValue(suInfo_[row], propertyKey);
                                } else {
                                        return null;
                                }
                        // Key 26, the disk group name, appears only for disk units.
                        case 26:
                                if(suInfo_[row].isDiskType()) {
                                        tempString = (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                        return getCollatableString(tempString);
                                } else {
                                        return null;
                                }
                        // Keys 29 to 31 (snapshot flag, replication text and primary flag) apply
                        // to every unit and are wrapped for collation.
                        case 29:
                                tempString =  (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                return      getCollatableString(tempString);
                        case 30:
                                tempString =  (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                return      getCollatableString(tempString);
                        case 31:
                                tempString =  (String) getTableDisplayValue(suInfo_[row], propertyKey);
                                return      getCollatableString(tempString);
                }
                return null;
        }

        public String getModelIdentifier()
        {
                return "SUInfoTableModel";
        }

        //specific function for Storage unit table
        public String getColumnIdentifier(int column)
        {
                // Returns the fixed identifier rather than the header text, so the value stays the
                // same whatever header constant is shown.
                return columnIDs[column];
        }

        public Object getRowKey(int row)
        {
                return suInfo_[row].getKey();
        }

        /**
         * Returns the unit held in the model's array itself.
         */
        public Object getRowObject(int row)
        {
                return suInfo_[row];
        }

        /**
         * This switch uses the column index, not the property key, so reordering SU_PROPERTIES or
         * the column arrays means revisiting these numbers. Columns 5, 14, 15, 18 and 22 report
         * Integer, columns 8, 9, 10, 12, 13 and 16 report Long, and all others report Object.
         */
        public Class getColumnClass(int column)
        {
                try
                {
                        switch (column)
                        {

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
                catch (Exception e)
                {
                        return Object.class;
                }
        }

        /**
         * Returns the raw value of one property key for a unit without checking whether that
         * property suits the unit's type; that filtering happens only in getValueAt. Keys with no
         * case return null.
         */
        public static Object getTableDisplayValue(StorageUnitInfo info, int propertyKey)
        {
                // Capacity is read once up front because keys 21, 22 and 23 all use it to decide
                // whether to return anything.
                long capacity = info.getCapacity();

                switch (propertyKey) 
                {
                case 0:
                        return info.getLabel();
                case 1:
                        return info.getSUTypeName(info.getSUType());

                case 2:
                        return (info.isMediaServerAnyAvailable())
                                ? ANY_AVAILABLE_STRING1 : info.getMediaServersString();

                case 3:
                        return info.getRobotTypeDisplayName(false);
                case 4:
                        // A negative robot number, or at key 5 a negative robot type, means there
                        // is none and gives null instead of a value.
                        int robotNumber = info.getRobotNumberInt();
                        return (robotNumber >= 0) ? info.getRobotNumber() : null;
                case 5:
                        int robotType = info.getRobotType();
                        return (robotType >= 0)
                                ? info.getDensityTypeDisplayName(false) : null;
                // Non-positive limits are shown as 0, judged on the Long's intValue. Example: a
                // stored concurrent drive count of -1 becomes Long 0.
                case 6:
                        return (info.getMaxConcDrivesLong().intValue() > 0)
                                ? info.getMaxConcDrivesLong() : Long.valueOf(0L);
                case 7:
                        return (info.getMaxConcJobsLong().intValue() > 0)
                                ? info.getMaxConcJobsLong() : Long.valueOf(0L);

                case 9:
                        return info.getNdmpAttachHost();

                case 10:
                        return info.getPathName();

                case 11:
                        return (info.getOnDemand()) ? LB_Yes : LB_No;

                // Unlike keys 6 and 7, a non-positive multiplexing value gives null, so the cell
                // is blank rather than 0.
                case 12:
                        return (info.getMaxMpxLong().intValue() > 0)
                                ? info.getMaxMpxLong() : null;

                case 13:
                        return info.getMaxFragSizeLong();

                case 15:
                        return (info.isDiskStaging()) ? LB_Yes : LB_No;

                // Only disk units get a disk type. Basic disks give LB_Basic_disk_type.
                // OpenStorage units give the server type of the disk group whose name matches
                // theirs, or LB_OpenStorage_Type when the list from setData has no such group.
                // Other disk kinds and non-disk units give null.
                case 16:
                        if(info.isDiskType()) {
                                if(info.isBasicDiskType()) {
                                        return LB_Basic_disk_type;

                                } else if(info.isOpenStorageDiskType()) {
                                        // The lookup depends on the static list from the latest
                                        // setData call, so the result can change when any model
                                        // instance is given new data.
                                        NBDiskGroupInfo dgObject = getDGObj(info.getDiskGroupName());
                                        if(dgObject != null) {
                                                return dgObject.getServerType();
                                        } else {
                                                return LB_OpenStorage_Type;
                                        }
                                }
                        }
                        return null;

                case 18:
                        return new Integer(info.getHighWaterMark());

                case 19:
                        return new Integer(info.getLowWaterMark());

                case 20:
                        return (info.isOkOnRoot()) ? LB_Yes : LB_No;

                // A zero capacity hides capacity, available space and percent full together; any
                // non-zero capacity, negative included, shows all three.
                case 21:
                        if(capacity == 0) {
                                return null;
                        } else {
                                return new Long(capacity);
                        }
                case 22:
                        if(capacity == 0) {
                                return null;
                        } else {
                                return new Long(info.getAvailableSpace());
                        }
                case 23:
                        if(capacity == 0) {
                                return null;
                        } else {
                                return new Integer(info.getPercentFull());
                        }

                case 24:
                        return (info.isBlockSharing()) ? LB_Yes : LB_No;
                case 25:
                        return (info.isFileSystemExport()) ? LB_Yes : LB_No;

                case 26:
                        return info.getDiskGroupName();

                case 29:
                        return info.isSnapshotEnabled() ? LB_Yes : LB_No;
                case 30:
                        return getReplication(info);
                case 31:
                        return (info.isPrimary()) ? LB_Yes : LB_No;
                }
                return null;
        }

        /**
         * Joins a role label with an optional qualifier in parentheses. Example: a unit that is a
         * replication target and independent but not a mirror gives LB_ReplicationDestination
         * followed by "( " + LB_Independent + ")". The result is returned without trimming.
         */
        private static String getReplication(StorageUnitInfo stuInfo)
        {
                StringBuffer buff = new StringBuffer();
                if(stuInfo.isReplicationSource() && stuInfo.isReplicationTarget()) {
                        buff.append(LocalizedConstants.LB_ReplicationSourceDestination);
                } else if(stuInfo.isReplicationSource()) {
                        buff.append(LocalizedConstants.LB_ReplicationSource);
                } else if(stuInfo.isReplicationTarget()) {
                        buff.append(LocalizedConstants.LB_ReplicationDestination);
                } else {
                        buff.append(LocalizedConstants.LB_None);
                }

                if(stuInfo.isMirror() && stuInfo.isIndependent()) {
                        buff.append("( " + LocalizedConstants.LB_Mirror_Independent + ")");
                } else if(stuInfo.isMirror()) {
                        buff.append("( " + LocalizedConstants.LB_Mirror + ")");
                } else if(stuInfo.isIndependent()) {
                        buff.append("( " + LocalizedConstants.LB_Independent + ")");
                }
                return buff.toString();
        }

        /**
         * Searches the list in order and returns the first disk group whose name equals dgName; it
         * returns null when the list is unset or no name matches.
         */
        private static NBDiskGroupInfo getDGObj( String dgName )
        {
                if( allNBDGList != null ) {
                        for( int index = 0; index < allNBDGList.length; index++ ) {
                                if( allNBDGList[index].getName().equals( dgName ) ) {
                                        return allNBDGList[index];
                                }
                        }
                }
                return null;
        }
}
