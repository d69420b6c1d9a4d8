/*
 * Table model for the robot picker in add and change dialogs. It defines 8 logical columns but
 * shows only a subset of them. `columnMap_` maps each visible column to a logical one, and every
 * lookup of a name, key, class or value goes through it. `setIsNT` switches between the 3-column
 * default and a 7-column layout with port, bus, target and LUN. Example: in the 7-column layout
 * visible column 2 maps to logical 3 (port), so it reports Integer and shows the port number or
 * null.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;

/**
 * Defines the Table Model for the Robot option box for add/change dialogs.
 *
 */
public class RobotOptionBoxModel
extends BaseInfoTableModel
implements LocalizedConstants, DeviceMgmtConstants{

    private RobotInfo[] robotInfo_ = null;
    final private int UNIX_HEADER_COUNT = 3;
    final private int NT_HEADER_COUNT = 7;
    /**
     * Must always equal the length of `columnMap_`, because `getColumnCount` returns it and the
     * table then reads the map at every index below it.
     */
    private int headerCount = UNIX_HEADER_COUNT;
    private int[] columnMap_;

    /**
     * Default layout, the same as `setIsNT(false)`: device file, identifier and serial number.
     */
    public RobotOptionBoxModel() {
        headerCount = 3;
        columnMap_ = new int[3];
        columnMap_[0] = 0; // device file
        columnMap_[1] = 2; // identifier
        columnMap_[2] = 7; // serial number
    }

    /**
     * Replaces the count and the map together so they stay in step.
     */
    protected void setIsNT(boolean tf) {
        if (tf) {
            headerCount = 7;
            columnMap_ = new int[7];
            columnMap_[0] = 1; // device name
            columnMap_[1] = 2; // identifier
            columnMap_[2] = 3; // port
            columnMap_[3] = 4; // bus
            columnMap_[4] = 5; // target
            columnMap_[5] = 6; // lun
            columnMap_[6] = 7; // serial number
        } else {
            headerCount = 3;
            columnMap_ = new int[3];
            columnMap_[0] = 0; // device file
            columnMap_[1] = 2; // identifier
            columnMap_[2] = 7; // serial number
        }
    }

    public void setData(RobotInfo[] robotInfo) {
        robotInfo_ = robotInfo;
        super.setData(robotInfo);
    }
    public Icon getSmallIcon(int row){
        return null;
    }
    public Icon getLargeIcon(int row){
        return getSmallIcon(row);
    }

    static private String[] columnIDs = new String[8];
    static private String[] columnHeaders;

    static{
        columnIDs[0] = "CH_Device_file";
        columnIDs[1] = "CH_Device_name";
        columnIDs[2] = "CH_Identifier";
        columnIDs[3] = "CH_Port";
        columnIDs[4] = "CH_Bus";
        columnIDs[5] = "CH_Target";
        columnIDs[6] = "CH_LUN";
        columnIDs[7] = "CH_Serial_Number";

        columnHeaders = new String[8];
        columnHeaders[0] = CH_Device_file;
        columnHeaders[1] = CH_Device_name;
        columnHeaders[2] = CH_Identifier;
        columnHeaders[3] = CH_Port;
        columnHeaders[4] = CH_Bus;
        columnHeaders[5] = CH_Target;
        columnHeaders[6] = CH_LUN;
        columnHeaders[7] = CH_Serial_Number;

    }


    public int getRowCount() {
        if(robotInfo_ == null)
            return 0;
        else
            return robotInfo_.length;
    }
    public int getColumnCount() {
        return headerCount;
    }
    public String getColumnName(int column) {
        return columnHeaders[columnMap_[column]];
    }

    public Class getColumnClass(int column){
    try{
        switch(columnMap_[column]){
            case 3: // port
            case 4: // bus
            case 5: // target
            case 6: // lun
                return Integer.class;
        }
    } catch (Exception ex){
    }
        return Object.class;
    }


    public Object getValueAt(int row, int column) {
        switch(columnMap_[column]){
            // Logical columns 0 and 1 both show the robot path and differ only in their header and
            // key.
            case 0:
                return robotInfo_[row].getRobotPath();
            case 1:
                return robotInfo_[row].getRobotPath();
            case 2:
                // The identifier column shows the device's inquiry string.
                return robotInfo_[row].getInquiryString();
            case 3:
                // A negative port, bus, target or LUN means the value is absent, and null is
                // returned.
                if (robotInfo_[row].getPort() < 0) {
                    return null;
                } else {
                    return new Integer(robotInfo_[row].getPort());
                }
            case 4:
                if (robotInfo_[row].getBus() < 0) {
                    return null;
                } else {
                    return new Integer(robotInfo_[row].getBus());
                }
            case 5:
                if (robotInfo_[row].getTarget() < 0) {
                    return null;
                } else {
                    return new Integer(robotInfo_[row].getTarget());
                }
            case 6:
                if (robotInfo_[row].getLun() < 0) {
                    return null;
                } else {
                    return new Integer( robotInfo_[row].getLun());
                }
            case 7:
                return robotInfo_[row].getSerialNumber();
        }
        // The shown maps hold only values 0 to 7, so this fallback is reached only if a map holds
        // some other value.
        return " ";
    }

    public String getModelIdentifier(){
        return "RobotOptionBoxModel";
    }

    /**
     * Keys are looked up through the map, so they follow the logical column, not the visible
     * position.
     */
    public String getColumnIdentifier(int column){
        return columnIDs[columnMap_[column]];
    }
    public Object getRowKey(int row) {
        return robotInfo_[row].getKey();
    }
    public Object getRowObject(int row) {
        return robotInfo_[row];
    }


}
