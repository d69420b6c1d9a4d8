package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.shared.NBUConstants;

/**
 *
 * Table model listing drives, one row per drive.
 *
 */

public class DriveInfoTableModel extends BaseInfoTableModel implements NBUConstants, LocalizedConstants, DeviceMgmtConstants {


    private DriveInfo[] driveInfo_ = null;
    private DeviceMgmtInf deviceMgmtInf_ = null;
    /**
     * Index i in columnIDs, columnHeaders and the getValueAt() switch must describe the same
     * column. All three hold 27 entries.
     */
    private static String[] columnIDs = new String[27];
    private static String[] columnHeaders;

    static{

        /*
         * These identifiers uniquely identify the columns.
         *
         * These identifiers should not be internationalized.
         */

        columnIDs[0] = "CH_Drive_Name";
        columnIDs[1] = "CH_Device_Host";
        columnIDs[2] = "CH_Drive_Type";
        columnIDs[3] = "CH_Robot_Type";
        columnIDs[4] = "CH_Robot_Number";
        columnIDs[5] = "CH_Robot_Drive_Number";
        columnIDs[6] = "CH_Enabled";
        columnIDs[7] = "CH_Drive_Path";
        columnIDs[8] = "CH_Port";
        columnIDs[9] = "CH_Bus";
        columnIDs[10] = "CH_Target";
        columnIDs[11] = "CH_Lun";
        columnIDs[12] = "CH_Serial_Number";
        columnIDs[13] = "CH_Drive_Comments";
        columnIDs[14] = "CH_Cleaning_Frequency";
        columnIDs[15] = "CH_TapeAlert_Enabled";
        columnIDs[16] = "CH_Shared";
        columnIDs[17] = "CH_Drive_Index";
        columnIDs[18] = "CH_Inquiry_Information";
        columnIDs[19] = "CH_NDMP_Host";
        columnIDs[20] = "CH_Volume_Header";
        columnIDs[21] = "CH_ACS";
        columnIDs[22] = "CH_LSM";
        columnIDs[23] = "CH_ACS_Panel";
        columnIDs[24] = "CH_ACS_Drive";
        columnIDs[25] = "CH_Vendor_Drive_Name";
        columnIDs[26] = "CH_World_Wide_ID";



        /*
         * These header strings will be displayed in the user interface
         * as column headers.  They are the localized constants.
         */

        columnHeaders = new String[27];

        // Each header must sit at the same index as its identifier in columnIDs.
        columnHeaders[0] = CH_Drive_Name;
        columnHeaders[1] = CH_Device_Host;
        columnHeaders[2] = CH_Drive_Type;
        columnHeaders[3] = CH_Robot_Type;
        columnHeaders[4] = CH_Robot_Number;
        columnHeaders[5] = CH_Robot_Drive_Number;
        columnHeaders[6] = CH_Enabled;
        columnHeaders[7] = CH_Drive_Path;
        columnHeaders[8] = CH_Port;
        columnHeaders[9] = CH_Bus;
        columnHeaders[10] = CH_Target;
        columnHeaders[11] = CH_Lun;
        columnHeaders[12] = CH_Serial_Number;
        columnHeaders[13] = CH_Drive_Comments;
        columnHeaders[14] = CH_Cleaning_Frequency;
        columnHeaders[15] = CH_TapeAlert_Enabled;
        columnHeaders[16] = CH_Shared;
        columnHeaders[17] = CH_Drive_Index;
        columnHeaders[18] = CH_Inquiry_Information;
        columnHeaders[19] = CH_NDMP_Host;
        columnHeaders[20] = CH_Volume_Header;
        columnHeaders[21] = CH_ACS;
        columnHeaders[22] = CH_LSM;
        columnHeaders[23] = CH_ACS_Panel;
        columnHeaders[24] = CH_ACS_Drive;
        columnHeaders[25] = CH_Vendor_Drive_Name;
        columnHeaders[26] = CH_World_Wide_ID;

    }


    /**
     * Constructor for the DriveInfoTableModel
     * @param deviceMgmtInf  the device management interface
     */
    public DriveInfoTableModel(DeviceMgmtInf deviceMgmtInf) {
        deviceMgmtInf_ = deviceMgmtInf;
    }


    /**
     * Stores the drive information for this panel.
     * @param drives an array of DriveInfo objects containing the drives to
     * display in this panel.
     */
    public void setData(DriveInfo[] drives) {
        // A local reference is kept for row lookups, and the base class also gets the same array.
        driveInfo_ = drives;
        super.setData(drives);
    }


    /**
     * Return small icon in table
     * @param row int
     * @return Icon
     */
     public Icon getSmallIcon(int row) {
        // A new icon is created on every call, from the drive at that row.
        return new ImageIcon(CommonDeviceMgmt.getImage(
            this.driveInfo_[row]));
     }

    /**
     * Return Large icon in card view
     * @param row int
     * @return Icon
     */
     public Icon getLargeIcon(int row) {
        // Card view reuses the small-table image.
        return this.getSmallIcon(row);
     }

	/**
     * Return type of the given column
     * @param column int
     * @return Class
     */
    public Class getColumnClass(int column){
    	// These indexes follow the column order set in the static block and must move with it.
    	switch(column){
    	case 4:case 5:case 8:case 9:case 10:case 11:
    	case 14:case 17:case 21:case 22:case 23:case 24:
    		return Integer.class;
    	default:
    		return Object.class;
    	}
    }

    /**
     * Returns the number of drives displayed in the panel
     * @return the number of drives displayed in the panel
     */
    public int getRowCount() {
        // Null data gives zero rows.
        return driveInfo_ == null ? 0 : driveInfo_.length;
    }


    /**
     * Returns the number of columns displayed in the panel
     * @return the number of columns displayed in the panel
     */
    public int getColumnCount() {
        // This must equal the length of columnIDs and columnHeaders.
        return 27;
    }



    /**
     * The column name
     * @return String
     */
    public String getColumnName(int column) {
        return columnHeaders[column];
    }



    /**
     * Returns an object that should be displayed in the view for a given row
     * and column.
     *
     */
    public Object getValueAt(int row, int column) {

        switch (column) {
        case 0: // drive column
            return getCollatableString(this.driveInfo_[row].getDeviceName());

        case 1: // device host column
            return getCollatableString(this.driveInfo_[row].getDisplayHostname());

        case 2: // drive type column
            return getCollatableString(this.driveInfo_[row].
                getDriveTypeIdentifier().toUpperCase());

        case 3: // robot type column
            return getCollatableString(this.driveInfo_[row].
                getRobotTypeIdentifier().toUpperCase());

        case 4: // robot number column
            {
                // A negative robot number gives null, which leaves the cell empty. Zero is shown.
                int robotNumber = this.driveInfo_[row].getRobotNumber();
                if (robotNumber >= 0) {
                    return robotNumber;
                }
                return null;
            }

        case 5: // robot drive number column
            // An empty string gives null. Any other text is parsed as an Integer, so non-numeric
            // text throws NumberFormatException.
            return this.driveInfo_[row].getRobotDriveNumberString().equals("")
                ? null : new Integer(this.driveInfo_[row].
                getRobotDriveNumberString());

        case 6: // drive enabled column
            return this.driveInfo_[row].isDriveEnabled() ? LB_Yes : LB_No;

        case 7: //drive path column
            // A multihosted drive, or one with any entries in its drive info list, shows
            // ST_multiple instead of one path. Columns 8 to 11 and 19 use the same rule.
            return this.driveInfo_[row].isMultihosted() ||
                this.isMultiPath(row)
                ? ST_multiple
                : getCollatableString(this.driveInfo_[row].getDrivePath());

        case 8: //drive port column
            // A value of -1 means unset and shows as "". Any other value is autoboxed to Integer.
            return this.driveInfo_[row].isMultihosted()||this.isMultiPath(row)
                ? ST_multiple
                : (this.driveInfo_[row].getPort() != -1
                ? this.driveInfo_[row].getPort()
                : "");
        case 9: //drive bus column
            return this.driveInfo_[row].isMultihosted() || this.isMultiPath(row)
                ? ST_multiple
                : (this.driveInfo_[row].getBus() != -1
                ? this.driveInfo_[row].getBus()
                : "");

        case 10: //drive target column
            return this.driveInfo_[row].isMultihosted()||this.isMultiPath(row)
                ? ST_multiple
                : (this.driveInfo_[row].getTarget() != -1
                ? this.driveInfo_[row].getTarget()
                : "");

        case 11: //drive lun column
            return this.driveInfo_[row].isMultihosted()|| this.isMultiPath(row)
                ? ST_multiple
                : (this.driveInfo_[row].getLun() != -1
                ? this.driveInfo_[row].getLun()
                : "");

        case 12: //serial number column
            return getCollatableString(this.driveInfo_[row].getSerialNumber());

        case 13: //drive comments column
            return getCollatableString(this.driveInfo_[row].getComment());

        case 14: // cleaning frequency column
            {
                int cleaningFreq = this.driveInfo_[row].getCleaningFrequency();
                // Only positive frequencies are shown. Zero and negative values give null.
                if (cleaningFreq > 0) {
                    return cleaningFreq;
                }
                return null;
            }

        case 15: // tapeAlert Enabled Column
            // empty while the tape alert state is not yet known
            if(!this.driveInfo_[row].isTapeAlertBooleanInitialized()) return "";
            return this.driveInfo_[row].isTapeAlertSupported() ? LB_Yes : LB_No;

        case 16: // shared column
            // Only multihosted drives count as shared. Multiple paths on one host do not.
            return this.driveInfo_[row].isMultihosted() ? LB_Yes : LB_No;

        case 17: // drive index
            // Unlike the path columns, this checks only the multihosted flag. An index of -1 shows
            // as "", and any other index uses the display form.
            return this.driveInfo_[row].isMultihosted()
                ? ST_multiple
                : ((this.driveInfo_[row].getDriveIndex() != -1) ?
                    this.driveInfo_[row].getDisplayDriveIndex()  : "");

        case 18: // inquiry information
            return getCollatableString(this.driveInfo_[row].getInquiryString());

        case 19: // ndmp host column
            return (this.driveInfo_[row].isMultihosted() || this.isMultiPath(row))
                ? ST_multiple
                : this.driveInfo_[row].getNDMPHostname();

        case 20: //contains volume header column
            return getCollatableString(this.driveInfo_[row].getVhDriveName());

        case 21: // acs column
            // An empty ACS string gives null. Columns 22 to 24 follow the same rule.
            return this.driveInfo_[row].getACS().equals("")
                ? null : this.driveInfo_[row].getACS();

        case 22: // lsm column
            return this.driveInfo_[row].getACSLSM().equals("")
                ? null : this.driveInfo_[row].getACSLSM();

        case 23: // acs panel column
            return this.driveInfo_[row].getACSPanel().equals("")
                ? null : this.driveInfo_[row].getACSPanel();

        case 24: // acs drive column
            return this.driveInfo_[row].getACSDrive().equals("")
                ? null : this.driveInfo_[row].getACSDrive();

        case 25: // vendor drive name
            return getCollatableString(this.driveInfo_[row].getVendorDriveName());
        case 26: // world wide identifier
            return getCollatableString(this.driveInfo_[row].getWorldWideName());

        default:
            // An unknown column yields a single space.
            return " ";
        }
    }

    public String getModelIdentifier() {
        return "DriveInfoTableModel";
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    public Object getRowKey(int row) {
        return this.driveInfo_[row].getKey();
    }

    public Object getRowObject(int row) {
        return this.driveInfo_[row];
    }

    /**
     * Returns true if this drive supports multiple paths
     * @param rowIndex int
     * @return boolean
     */
    private boolean isMultiPath(int rowIndex) {
        // Any entry in the list counts, and an empty list means a single path. The list must not
        // be null here.
        return (this.driveInfo_[rowIndex].getDriveInfoList().length > 0);
    }

}
