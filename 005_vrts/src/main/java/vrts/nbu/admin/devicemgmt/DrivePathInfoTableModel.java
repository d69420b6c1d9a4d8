/*
 * Supplies drive path rows to BaseInfoTableModel. setData stores the DriveInfo array and passes it
 * on to the base class, and each row then reads one element of that array. There are always eleven
 * columns, each with a stable identifier for getColumnIdentifier and a localized header for
 * getColumnName at the same index. getValueAt maps each column index to one field of the row's
 * drive. Missing numeric values show as a blank or null cell instead of a negative number.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.shared.NBUConstants;

/**
 * Table model listing drive paths, one row per path.
 */

public class DrivePathInfoTableModel extends BaseInfoTableModel implements LocalizedConstants, DeviceMgmtConstants, NBUConstants {

    private DriveInfo[] driveInfo_ = null;
    private DeviceMgmtInf deviceMgmtInf_ = null;
    private int rowCount_;
    /**
     * Non-localized column identifiers, aligned by index with columnHeaders and with the cases in
     * getValueAt.
     */
    private static String[] columnIDs = new String[11];
    private static String[] columnHeaders;

    static{
        /*
         * These identifiers uniquely identify the columns.
         *
         * These identifiers should not be internationalized.
         */

        columnIDs[0] = "CH_Drive_Name";
        columnIDs[1] = "CH_Device_Host";
        columnIDs[2] = "CH_Enabled";
        columnIDs[3] = "CH_Drive_Path";
        columnIDs[4] = "CH_NDMP_Host";
        columnIDs[5] = "CH_Serial_Number";
        columnIDs[6] = "CH_Port";
        columnIDs[7] = "CH_Bus";
        columnIDs[8] = "CH_Target";
        columnIDs[9] = "CH_Lun";
        columnIDs[10] = "CH_Index";


        columnHeaders = new String[11];
        columnHeaders[0] = CH_Drive_Name;
        columnHeaders[1] = CH_Device_Host;
        columnHeaders[2] = CH_Enabled;
        columnHeaders[3] = CH_Drive_Path;
        columnHeaders[4] = CH_NDMP_Host;
        columnHeaders[5] = CH_Serial_Number;
        columnHeaders[6] = CH_Port;
        columnHeaders[7] = CH_Bus;
        columnHeaders[8] = CH_Target;
        columnHeaders[9] = CH_Lun;
        columnHeaders[10] = CH_Drive_Index;
    }


    public DrivePathInfoTableModel(DeviceMgmtInf deviceMgmtInf) {
        deviceMgmtInf_ = deviceMgmtInf;
    }


    public void setData(DriveInfo[] drives) {
        // Reset first so a repeated call does not add to the old count; after the loop it equals
        // drives.length, or 0 for a null array.
        this.rowCount_ = 0;
        driveInfo_ = drives;
        if (drives != null) {
            for (int i = 0; i < drives.length; i++) {
                this.rowCount_++;
            }
        }
        // The base class receives the same array, so both hold the same rows.
        super.setData(drives);
    }


    public Icon getSmallIcon(int row) {
        return new ImageIcon(CommonDeviceMgmt.getImage(this.driveInfo_[row]));
    }


    /**
     * Return Large icon in card view
     * @param row int
     * @return Icon
     */
     public Icon getLargeIcon(int row) {
        return this.getSmallIcon(row);
     }



    public Class getColumnClass(int column){
        try {
            Class c;
            switch(column){
            // Every column, including the numeric SCSI and index columns, is reported as
            // String.class.
            default:
                c = String.class;
        	}
        return c;
        }catch(Exception e){
            return Object.class;
        }
    }


    public int getRowCount() {
        // Counts straight from the stored array, so a null array, as before any setData call,
        // gives an empty table.
        return driveInfo_ == null ? 0 : driveInfo_.length;
    }


    public int getColumnCount() {
        return 11;
    }

    public String getColumnName(int column) {
        return columnHeaders[column];
    }


    public Object getValueAt(int row, int column) {

        switch (column) {
        case 0: // drive name
            return getCollatableString(this.driveInfo_[row].getDriveName());
        case 1: //device host
            return getCollatableString(this.driveInfo_[row].getDeviceHostname());
        case 2: //drive enabled
            // Shows the path-level enabled flag rather than the drive-level one.
            return this.driveInfo_[row].isPathEnabled() ? LB_Yes : LB_No;
        case 3: //drive path
            return getCollatableString(this.driveInfo_[row].getDrivePath());
        case 4: //ndmp host name
            return getCollatableString(this.driveInfo_[row].getNDMPHostname());
        case 5: // serial number
            return this.driveInfo_[row].getSerialNumber();
        case 6: // port
            // A negative SCSI value shows as a single space, while port 3 shows as the Integer 3;
            // bus, target and lun follow the same rule.
            return this.driveInfo_[row].getPort() < 0
                ? " "
                : (Object) new Integer(this.driveInfo_[row].getPort());
        case 7: //bus
            return this.driveInfo_[row].getBus() < 0
                ? " "
                : (Object) new Integer(this.driveInfo_[row].getBus());
        case 8: //target
            return this.driveInfo_[row].getTarget() < 0
                ? " "
                : (Object) new Integer(this.driveInfo_[row].getTarget());
        case 9: //lun
            return this.driveInfo_[row].getLun() < 0
                ? " "
                : (Object) new Integer(this.driveInfo_[row].getLun());
        case 10: // drive index
            // Unlike the SCSI columns, a negative index gives null rather than a space.
            return this.driveInfo_[row].getDriveIndex() < 0
                ? null
                : (Object) new Integer(this.driveInfo_[row].getDriveIndex());
        default:
            return " ";
        }
    }


    public String getModelIdentifier() {
        return "DrivePathInfoTableModel";
    }


    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }


    public Object getRowKey(int row) {
        // Row identity comes from the drive's own key, not from the row's position in the array.
        return this.driveInfo_[row].getKey();
    }


    public Object getRowObject(int row) {
        return this.driveInfo_[row];
    }

}
