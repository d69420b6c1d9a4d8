/*
 * Table model that lists robots, one RobotInfo per row across 14 fixed columns. Two static arrays
 * are indexed by column number: one holds stable column keys and the other holds localized
 * headers. `getValueAt` reads each cell from the array given to `setData`. Text cells go through
 * `getCollatableString`, numeric address columns hold Integers or null, and every row shares one
 * icon.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.ImageLoader;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;

/**
 * Defines the Table Model for Robot objects.
 *
 */
public class RobotInfoTableModel
extends BaseInfoTableModel
implements LocalizedConstants, DeviceMgmtConstants{

    /**
     * Null until `setData` is called, and the row count is 0 while it is null.
     */
    private RobotInfo[] robotInfo_ = null;
    private DeviceMgmtInf deviceMgmtInf_ = null;

    private static final ImageLoader imageLoader_ =
        new ImageLoader();
    /**
     * Loaded once when the class loads and shared by all instances and rows.
     */
    private static final ImageIcon isVolDBHost_ = new ImageIcon(imageLoader_.getImage(
                             GFs_robot_server_vol_db_host,new CommonLabel() ));




    public RobotInfoTableModel(DeviceMgmtInf deviceMgmtInf) {
        deviceMgmtInf_ = deviceMgmtInf;
    }

    public void setData(RobotInfo[] robotInfo) {
        robotInfo_ = robotInfo;
        super.setData(robotInfo);
    }

    /**
     * Returns the volume database host icon for every row
     * when local host info is available.  Otherwise, returns null
     * to not display an icon.
     */

    public Icon getSmallIcon(int row){
        // The icon does not depend on the row: every row gets it when local host info is
        // available, and no row gets it otherwise.
        if(deviceMgmtInf_.getLocalHostInfo(false) == null)
            return null;
        return isVolDBHost_;
    }

    public Icon getLargeIcon(int row){
        return getSmallIcon(row);
    }


    /**
     * The robot number and the port, bus, target and LUN columns report Integer so they sort by
     * number; all other columns report Object.
     */
    public Class getColumnClass(int column){
    try{
        switch(column){
            case 3:  // robot number
            case 7:  // port
            case 8:  // bus
            case 9:  // target
            case 10: // lun
                return Integer.class;
        }
    } catch (Exception ex){
    }
        return Object.class;
    }


    /**
     * Column keys are fixed strings, while headers come from localized constants. Index 1 is
     * filled after 3, but every slot from 0 to 13 is set in both arrays.
     */
    static private String[] columnIDs = new String[14];
    static private String[] columnHeaders;

    static{
        columnIDs[0] = "CH_Robot_Name";
        columnIDs[2] = "CH_Robot_Type";
        columnIDs[3] = "CH_Robot_Number";
        columnIDs[1] = "CH_Device_Host";
        columnIDs[4] = "CH_Device_Path";
        columnIDs[5] = "CH_Ndmp_Host";
        columnIDs[6] = "CH_Enabled";
        columnIDs[7] = "CH_Port";
        columnIDs[8] = "CH_Bus";
        columnIDs[9] = "CH_Target";
        columnIDs[10] = "CH_Lun";
        columnIDs[11] = "CH_Serial_Number";
        columnIDs[12] = "CH_Control_Host";
        columnIDs[13] = "CH_Inquiry_Information";

        columnHeaders = new String[14];
        columnHeaders[0] = CH_Robot_Name;
        columnHeaders[2] = CH_Robot_Type;
        columnHeaders[3] = CH_Robot_Number;
        columnHeaders[1] = CH_Device_Host;
        columnHeaders[4] = CH_Device_Path;
        columnHeaders[5] = CH_NDMP_Host;
        columnHeaders[6] = CH_Enabled;
        columnHeaders[7] = CH_Port;
        columnHeaders[8] = CH_Bus;
        columnHeaders[9] = CH_Target;
        columnHeaders[10] = CH_Lun;
        columnHeaders[11] = CH_Serial_Number;
        columnHeaders[12] = CH_Control_Host;
        columnHeaders[13] = CH_Inquiry_Information;
    }


    public int getRowCount() {
        if(robotInfo_ == null)
            return 0;
        else
            return robotInfo_.length;
    }
    public int getColumnCount() {
        return columnIDs.length;
    }
    public String getColumnName(int column) {
        return columnHeaders[column];
    }


    /**
     * The column numbers here must match the indexes in the static arrays and in `getColumnClass`.
     */
    public Object getValueAt(int row, int column) {
        switch(column){
            case 0:
                return getCollatableString(robotInfo_[row].getViewDisplayName());
            case 2:
                return getCollatableString(robotInfo_[row].getRobotTypeIdentifier().toUpperCase());
            case 3:
            {
                // The robot number string must hold a decimal integer, because the Integer
                // constructor parses it.
                return new Integer(
                    robotInfo_[row].getRobotNumberString()
                );
            }
            case 1:{
                return getCollatableString(robotInfo_[row].getTableDisplayHostName());
            }
            case 4:
                return getCollatableString(robotInfo_[row].getRobotPath());
            case 5:{
                return robotInfo_[row].getNDMPHostname();
            }
            // Shown as localized yes or no text, not as a Boolean.
            case 6:
                if (robotInfo_[row].isRobotEnabled()) {
                    return LB_Yes;
                }else {
                    return LB_No;
                }
            case 7:
                // A negative port, bus, target or LUN means the value is absent, and the cell gets
                // null instead of a number.
                if ( robotInfo_[row].getPort() < 0) {
                    return null;
                } else {
                    return new Integer( robotInfo_[row].getPort() );
                }
            case 8:
                if ( robotInfo_[row].getBus() < 0) {
                    return null;
                } else {
                    return new Integer( robotInfo_[row].getBus() );
                }
            case 9:
                if ( robotInfo_[row].getTarget() < 0) {
                    return null;
                } else {
                    return new Integer( robotInfo_[row].getTarget() );
                }
            case 10:
                if ( robotInfo_[row].getLun() < 0) {
                    return null;
                } else {
                    return new Integer( robotInfo_[row].getLun() );
                }
            case 11:
                return getCollatableString(robotInfo_[row].getSerialNumber());
            case 12:
                return getCollatableString(robotInfo_[row].getRobotControlHostname());
            case 13:
                return getCollatableString(robotInfo_[row].getInquiryString());
        }
        // Any column outside 0 to 13 gets a single space.
        return " ";
    }

    public String getModelIdentifier(){
        return "RobotInfoTableModel";
    }

    public String getColumnIdentifier(int column){
        return columnIDs[column];
    }
    /**
     * The key comes from `RobotInfo.getKey`, not from the row index, so it stays with the robot
     * whatever the row order.
     */
    public Object getRowKey(int row) {
        return robotInfo_[row].getKey();
    }
    public Object getRowObject(int row) {
        return robotInfo_[row];
    }

}
