/*
 * Presents an array of VolumeInfo objects as a 41-column Swing table model, one row per volume.
 * setData stores the array, counts the rows that report a media conflict, and resets a per-row
 * cache used by the media ID column. Each column index must agree in four places: the identifier
 * array, the header array, getColumnClass and getValueAt. Rows that report a media conflict get a
 * separate icon.
 */
package vrts.nbu.admin.mediamgmt2;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class VolumeInfoTableModel extends BaseInfoTableModel implements LocalizedConstants, MediaManagerMgmtConstants {

	/**
	 * Stays null until setData runs. getRowCount allows for null, but the per-row methods index
	 * the array directly.
	 */
	private VolumeInfo[] volumes_ = null;
	/**
	 * Holds the media ID column's CollatableString for each row, filled lazily by getValueAt. It
	 * has the same length as volumes_ and is reallocated on every setData.
	 */
	private CollatableString collatableString_[] = null;

	public static final ImageIcon image_ = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(GF_volume)));

	public static final ImageIcon conflictImage_ = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(GF_volume_conflict)));

	/**
	 * Recomputed from scratch on every setData call. getMediaConflictCount returns the same value.
	 */
	public int mediaConflictCount_ = 0;

	private static String[] columnIDs;
	private static String[] columnHeaders;

	static {
		// These identifiers are fixed keys for each column index. The header array below holds the
		// localized names for the same indices.
		columnIDs = new String[41];
		columnIDs[0] = "CH_Media_ID";
		columnIDs[2] = "CH_Media_Type";
		columnIDs[7] = "CH_Volume_Group";
		columnIDs[9] = "CH_nMounts";
		columnIDs[10] = "CH_Time_Assigned";
		columnIDs[8] = "CH_Pool";
		columnIDs[3] = "CH_Robot_Type";
		columnIDs[5] = "CH_Robot_Host";
		columnIDs[4] = "CH_Robot_number";
		columnIDs[6] = "CH_Slot";
		columnIDs[1] = "CH_Barcode";
		columnIDs[20] = "CH_Description";
		columnIDs[12] = "CH_Side";
		columnIDs[19] = "CH_Created";
		columnIDs[16] = "CH_Last_Mount";
		columnIDs[17] = "CH_Volume_Expiration";
		columnIDs[18] = "CH_Cleanings_Remaining";
		columnIDs[11] = "CH_Application";
		columnIDs[14] = "CH_Max_Mounts";
		columnIDs[15] = "CH_First_Mount";
		columnIDs[13] = "CH_Partner";
		columnIDs[21] = "CH_Vault";
		columnIDs[22] = "CH_Date_Vaulted";
		columnIDs[23] = "CH_Return_Date";
		columnIDs[24] = "CH_Vault_Slot";
		columnIDs[25] = "CH_Session_ID";
		columnIDs[26] = "CH_Vault_Container_ID";
		columnIDs[27] = "CH_Data_Expiration";
		columnIDs[28] = "CH_Last_Written";
		columnIDs[29] = "CH_Last_Read";
		columnIDs[30] = "CH_Kilobytes";
		columnIDs[31] = "CH_Images";
		columnIDs[32] = "CH_Valid_Images";
		columnIDs[33] = "CH_Retention_Period";
		columnIDs[34] = "CH_Number_of_Restores";
		columnIDs[35] = "CH_Conflicts";
		columnIDs[32] = "CH_Valid_Images";
		columnIDs[36] = "CH_Origin_Host";
		columnIDs[37] = "CH_Media_Status";
		columnIDs[38] = "CH_Media_Owner";
		columnIDs[39] = "CH_Server_Group";
		columnIDs[40] = "CH_Last_Write_Host";

		// Entry i is the displayed name of column i and must describe the value that getValueAt
		// returns for that column.
		columnHeaders = new String[41];
		columnHeaders[0] = CH_Media_ID;
		columnHeaders[2] = CH_Media_Type;
		columnHeaders[7] = CH_Volume_Group;
		columnHeaders[9] = CH_nMounts;
		columnHeaders[10] = CH_Time_Assigned;
		columnHeaders[8] = CH_Pool;
		columnHeaders[3] = CH_Robot_Type;
		columnHeaders[5] = CH_Robot_Host;
		columnHeaders[4] = CH_Robot_number;
		columnHeaders[6] = CH_Slot;
		columnHeaders[1] = CH_Barcode;
		columnHeaders[20] = CH_Description;
		columnHeaders[12] = CH_Side;
		columnHeaders[19] = CH_Created;
		columnHeaders[16] = CH_Last_Mount;
		columnHeaders[17] = CH_Volume_Expiration;
		columnHeaders[18] = CH_Cleanings_Remaining;
		columnHeaders[11] = CH_Application;
		columnHeaders[14] = CH_Max_Mounts;
		columnHeaders[15] = CH_First_Mount;
		columnHeaders[13] = CH_Partner;
		columnHeaders[21] = CH_Vault;
		columnHeaders[22] = CH_Date_Vaulted;
		columnHeaders[23] = CH_Return_Date;
		columnHeaders[24] = CH_Vault_Slot;
		columnHeaders[25] = CH_Session_ID;
		columnHeaders[26] = CH_Vault_Container_ID;
		columnHeaders[27] = CH_Data_Expiration;
		columnHeaders[28] = CH_Last_Written;
		columnHeaders[29] = CH_Last_Read;
		columnHeaders[30] = CH_Kilobytes;
		columnHeaders[31] = CH_Images;
		columnHeaders[32] = CH_Valid_Images;
		columnHeaders[33] = CH_Retention_Period;
		columnHeaders[34] = CH_Number_of_Restores;
		columnHeaders[35] = CH_Conflicts;
		columnHeaders[32] = CH_Valid_Images;
		columnHeaders[36] = CH_Origin_Host;
		columnHeaders[37] = CH_Media_Status;
		columnHeaders[38] = CH_Media_Owner;
		columnHeaders[39] = CH_Server_Group;
		columnHeaders[40] = CH_Last_Write_Host;
	}

	/**
	 * Sets the list of volumes to be used by the model
	 * 
	 * @param value
	 *            Volumes
	 */
	public void setData(VolumeInfo[] value) {
		// Resets the count before recounting, so repeated calls do not add up. For three volumes
		// where two report a conflict, the count ends at 2.
		mediaConflictCount_ = 0;
		this.volumes_ = value;
		// Reads value.length, so a null array throws here. An empty array gives zero rows and a
		// count of 0.
		collatableString_ = new CollatableString[volumes_.length];
		for (int i = 0; i < volumes_.length; i++) {
			collatableString_[i] = null;
			if (volumes_[i].hasMediaConflict()) {
				mediaConflictCount_++;
			}
		}
		// Passes the data to the base class after the local array, cache and count are ready.
		super.setData(value);
	}

	public int getMediaConflictCount() {
		return mediaConflictCount_;
	}

	public Icon getSmallIcon(int index) {

		// The index is a row index; rows whose volume reports a media conflict get the conflict
		// icon.
		if (volumes_[index].hasMediaConflict()) {
			return (conflictImage_);
		}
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
		// The class must match what getValueAt returns for the same column: Integer for numeric
		// columns such as 4 (robot number), Long for 30 (kilobytes), Date for the date columns,
		// and Object for everything else, including the text columns.
		try {
			Class c;
			switch (column) {
			case 4:
			case 6:
			case 9:
			case 14:
			case 18:
			case 24:
			case 25:
			case 31:
			case 32:
			case 33:
			case 34:
				return Integer.class;

			case 30:
				return Long.class;

			case 10:
			case 15:
			case 16:
			case 17:
			case 19:
			case 22:
			case 23:
			case 27:
			case 28:
			case 29:
				return Date.class;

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
		// Before setData the table has zero rows.
		if (volumes_ == null)
			return 0;
		else
			return volumes_.length;
	}

	/**
	 * Returns a column count
	 * 
	 * @return int
	 */
	public int getColumnCount() {
		// Must match the 41-entry identifier and header arrays. Column 40 is the last valid index.
		return 41;
	}

	/**
	 * Returns column name associated with the specified column.
	 * 
	 * @param column
	 *            int
	 * @return String
	 */
	public String getColumnName(int column) {
		// An index outside 0 to 40 throws ArrayIndexOutOfBoundsException.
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
			// The first read of a row creates the media ID wrapper and stores it. Later reads
			// return the same object until setData clears the cache.
			if (collatableString_[row] == null)
				collatableString_[row] = new CollatableString(volumes_[row].getMediaID());
			return collatableString_[row];
		case 1:
			return getCollatableString(volumes_[row].getBarcode());
		case 2:
			return getCollatableString(volumes_[row].getMediaTypeName());
		case 3:
			return getCollatableString(volumes_[row].getRobotType());
		case 4:
			return (volumes_[row].getIntegerRobotNumber());
		case 5:
			return getCollatableString(volumes_[row].getRobotHost());
		case 6:
			return (volumes_[row].getIntegerRobotSlot());
		case 7:
			return getCollatableString(volumes_[row].getVolumeGroup());
		case 8:
			return getCollatableString(volumes_[row].getVolumePool());
		case 9:
			return (volumes_[row].getIntegerNMounts());
		case 10:
			return volumes_[row].getDateAssigned();
		case 11:
			return getCollatableString(volumes_[row].getApplication());
		case 12:
			// The side is returned unwrapped, unlike the text columns that go through
			// getCollatableString.
			return volumes_[row].getSide();
		case 13:
			return getCollatableString(volumes_[row].getPartnerMediaID());
		case 14:
			return (volumes_[row].getIntegerMaxMounts());
		case 15:
			return volumes_[row].getDateFirstMount();
		case 16:
			return volumes_[row].getDateLastMount();
		case 17:
			return volumes_[row].getDateVolumeExpiration();
		case 18:
			return (volumes_[row].getIntegerCleaningCount());
		case 19:
			return volumes_[row].getDateCreated();
		case 20:
			return getCollatableString(volumes_[row].getDescription());
		case 21:
			return getCollatableString(volumes_[row].getOffsiteLocation());
		case 22:
			return volumes_[row].getDateOffsiteSent();
		case 23:
			return volumes_[row].getDateOffsiteReturn();
		case 24:
			return volumes_[row].getIntegerOffsiteSlot();
		case 25:
			return (volumes_[row].getIntegerOffsiteSessionID());
		case 26:
			// Columns 26 and 35 to 40 also return the VolumeInfo values directly, without the
			// collatable wrapping.
			return volumes_[row].getVaultContainerId();
		case 27:
			return volumes_[row].getDateDataExpiration();
		case 28:
			return volumes_[row].getDateLastWritten();
		case 29:
			return volumes_[row].getDateLastRead();
		case 30:
			return volumes_[row].getLongKilobytes();
		case 31:
			return volumes_[row].getIntegerImages();
		case 32:
			return volumes_[row].getIntegerValidImages();
		case 33:
			return volumes_[row].getIntegerRetentionPeriod();
		case 34:
			return volumes_[row].getIntegerNumOfRestores();
		case 35:
			return volumes_[row].getConflictsString();
		case 36:
			return volumes_[row].getOriginHost();
		case 37:
			return volumes_[row].getMediaStatus();
		case 38:
			return volumes_[row].getMediaOwner();
		case 39:
			return volumes_[row].getServerGroup();
		case 40:
			return volumes_[row].getMediaServer();
		default:
			// Any column outside 0 to 40 yields a single space instead of throwing.
			return " ";
		}
	}

	/**
	 * Returns modelIdentifier for the table model.
	 * 
	 * @return String
	 */
	public String getModelIdentifier() {
		// Returns a fixed name, the same for every instance of this model.
		return "VolumeInfoTableModel";
	}

	/**
	 * Returns string value that idetifies the column for language independent context. Returns original column identifier.
	 * 
	 * @param columnIndex
	 *            int
	 * @return String
	 */
	public String getColumnIdentifier(int columnIndex) {
		// Returns the language-independent key for the column, not the localized header.
		return columnIDs[columnIndex];
	}

	/**
	 * Returns the key of the volume located at the specified row.
	 * 
	 * @param rowIndex
	 *            index of the row
	 * @return key for the object that is located at the specified row.
	 */
	public Object getRowKey(int rowIndex) {
		// The key comes from the VolumeInfo at that row, so it always matches the object that
		// getRowObject returns.
		return volumes_[rowIndex].getKey();
	}

	/**
	 * Returns the volume located at the specified row.
	 * 
	 * @param rowIndex
	 *            index of the row
	 * @return Config (volume)
	 */
	public Object getRowObject(int rowIndex) {
		return volumes_[rowIndex];
	}

}
