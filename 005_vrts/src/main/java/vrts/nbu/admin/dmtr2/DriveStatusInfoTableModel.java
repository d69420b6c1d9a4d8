/*
 * Presents an array of DriveStatusInfo records as a 25-column table model, one row per drive.
 * setData swaps in a new array and fires a full data-change event. Every other accessor reads that
 * array by row index, so row arguments must be below getRowCount. Multihosted or multi-path drives
 * show ST_multiple in their per-path columns. Numeric address fields become Integer values and the
 * two timestamp columns become TimeCell values, with getColumnClass declaring those types.
 */
package vrts.nbu.admin.dmtr2;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.table.TimeCell;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.shared.admin.DeviceMonitorMgmtConstants;

public class DriveStatusInfoTableModel extends BaseInfoTableModel implements LocalizedConstants, DeviceMonitorMgmtConstants {
    
    /** Holds all of the information about the drives **/
    private DriveStatusInfo[] drives_ = null;

    /**
     * Fixed string keys returned by getColumnIdentifier; the assignments run out of order but fill
     * each index 0 to 24 exactly once, and index k must name the same column as columnHeaders[k]
     * and getValueAt's case k.
     */
    private static String[] columnIDs; static {
        columnIDs = new String[25];
        columnIDs[0] = "CH_Drive_Name";
        columnIDs[12] = "CH_DEVICE_HOST";
        columnIDs[2] = "CH_Control";
        columnIDs[13] = "CH_Drive_Path";
        columnIDs[14] = "CH_Port";
        columnIDs[15] = "CH_Bus";
        columnIDs[16] = "CH_Target";
        columnIDs[17] = "CH_Lun";
        columnIDs[18] = "CH_NDMP_Host";
        columnIDs[1] = "CH_Drive_Type";
        columnIDs[3] = "CH_RVSN";
        columnIDs[4] = "CH_EVSN";
        columnIDs[5] = "CH_Ready";
        columnIDs[6] = "CH_Writable";
        columnIDs[10] = "CH_Drive_Comment";
        columnIDs[19] = "CH_Drive_Index";
        columnIDs[11] = "CH_Multihosted";
        columnIDs[7] = "CH_Assigned_Host";
        columnIDs[9] = "CH_Media_Label";
        columnIDs[8] = "CH_Request_ID";
        columnIDs[20] = "CH_Last_Cleaning_Time";
        columnIDs[21] = "CH_Cleaning_Comment";
        columnIDs[22] = "CH_Mount_Time";
        columnIDs[23] = "CH_Last_Mount_Time";
        columnIDs[24] = "CH_CLUSTER_NAME";
    }

    /**
     * Assigned in the same index order as columnIDs, so both arrays agree at every column.
     */
    private static String[] columnHeaders; static {
        columnHeaders = new String[25];
        columnHeaders[0] = CH_Drive_Name;
        columnHeaders[12] = CH_Device_Host;
        columnHeaders[2] = CH_Control;
        columnHeaders[13] = CH_Drive_Path;
        columnHeaders[14] = CH_Port;
        columnHeaders[15] = CH_Bus;
        columnHeaders[16] = CH_Target;
        columnHeaders[17] = CH_Lun;
        columnHeaders[18] = CH_NDMP_Host;
        columnHeaders[1] = CH_Drive_Type;
        columnHeaders[3] = CH_RVSN;
        columnHeaders[4] = CH_EVSN;
        columnHeaders[5] = CH_Ready;
        columnHeaders[6] = CH_Writable;
        columnHeaders[10] = CH_Drive_Comment;
        columnHeaders[19] = CH_Drive_Index;
        columnHeaders[11] = CH_Multihosted;
        columnHeaders[7] = CH_Assigned_Host;
        columnHeaders[9] = CH_Media_Label;
        columnHeaders[8] = CH_Request_ID;
        columnHeaders[20] = CH_Last_Cleaning_Time;
        columnHeaders[21] = CH_Cleaning_Comment;
        columnHeaders[22] = CH_Mount_Time;
        columnHeaders[23] = CH_Last_Mount_Time;
        columnHeaders[24] = CH_CLUSTER_NAME;
    }

    /** Set the data. */
    public void setData(DriveStatusInfo[] drives) {
        // Keeps the caller's array itself; the event makes listening tables reread the row count
        // and all cells, and null yields zero rows.
        drives_ = drives;
        fireTableDataChanged();
    }
    
    /**
     * getSmallIcon
     *      Get the small icon for a row
     */
    public Icon getSmallIcon(int row) {
        // The image is chosen by CommonDeviceMgmt.getImage from the whole drive record.
        return new ImageIcon(CommonDeviceMgmt.getImage(drives_[row]));
    }

    /**
     * getLargeIcon
     *      Get the large icon for a row (same as the small icon)
     */
    public Icon getLargeIcon(int row) {
        return getSmallIcon(row);
    }

    /**  Return the class of the column */
    public Class getColumnClass(int column) {

        // Port, bus, target, LUN (14 to 17) and drive index (19) are declared Integer so a sorter
        // can compare them as numbers; last cleaning and last mount (20, 23) are TimeCell; the
        // rest are Object.
        switch (column) {
        case 14:
        case 15:
        case 16:
        case 17:
        case 19:
            return Integer.class;
        case 20:
            return TimeCell.class;
        case 23:
            return TimeCell.class;
        default:
            return Object.class;
        }
    }    
     
    /** Returns the number of rows in the model. */
    public int getRowCount() {
        // A model with no data yet reports zero rows.
        if (drives_ == null)
            return 0;
        return drives_.length;
    }

    /** Returns the number of columns in the model. */
    public int getColumnCount() {
        return 25;
    }

    /** Returns the name of the column at column. */
    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    /** Returns the value at the cell specified. */
    public Object getValueAt(int row, int column) {
        // Each case reads one field of the row's drive; case k must match columnHeaders[k], e.g.
        // case 12 returns the display hostname under CH_Device_Host.
        switch (column) {
            case 0:
                    return drives_[row].getDisplayName();
            case 1:
                    return drives_[row].getDriveType();
            case 2:
                    return drives_[row].getDisplayControl();
            case 3:
                    return drives_[row].getRvsn();
            case 4:
                    return drives_[row].getEvsn();
            case 5:
                    return drives_[row].getReady();
            case 6:
                    return drives_[row].getWriteEnabled();
            case 7:
                    return drives_[row].getMHAssignHost();
            case 8:
                    return drives_[row].getRequestID();
            case 9:
                    return drives_[row].getLabel();
            case 10:
                    return drives_[row].getDisplayComment();
            case 11:
                    if(drives_[row].isMultihosted())
                        return LB_Yes;
                    return LB_No;
            case 12:
                    return drives_[row].getDisplayHostname();
            case 13:
                    // Columns 13 to 18 and 24 hold one value per path, so a multihosted or
                    // multi-path drive gets ST_multiple instead of a single path's value.
                    if(drives_[row].isMultihosted() || drives_[row].isMultiPath())
                        return ST_multiple;
                    return  drives_[row].getDrivePath();
            case 14:
                    if(drives_[row].isMultihosted() || drives_[row].isMultiPath())
                        return ST_multiple;
                    // A null or blank port yields "", anything else goes through new Integer, so
                    // "4" gives 4 and " " gives ""; a non-numeric string makes it throw
                    // NumberFormatException.
                    return (drives_[row].getPort() != null && !drives_[row].getPort().trim().isEmpty()) 
                            ? new Integer(drives_[row].getPort()) : "";
            case 15:
                    if(drives_[row].isMultihosted() || drives_[row].isMultiPath())
                        return ST_multiple;
                    // Bus, target and LUN follow the same blank-to-empty rule as the port.
                    return (drives_[row].getBus() != null && !drives_[row].getBus().trim().isEmpty()) 
                            ? new Integer(drives_[row].getBus()) : "";
            case 16:
                    if(drives_[row].isMultihosted() || drives_[row].isMultiPath())
                        return ST_multiple;
                    return (drives_[row].getTarget() != null && !drives_[row].getTarget().trim().isEmpty()) 
                            ? new Integer(drives_[row].getTarget()) : "";
            case 17:
                    if(drives_[row].isMultihosted() || drives_[row].isMultiPath())
                        return ST_multiple;
                    return (drives_[row].getLun() != null && !drives_[row].getLun().trim().isEmpty()) 
                            ? new Integer(drives_[row].getLun()) : "";
            case 18:
                    if(drives_[row].isMultihosted() || drives_[row].isMultiPath())
                        return ST_multiple;
                    return drives_[row].getNDMPHostname();
            case 19:
                    // Only the multihosted flag is checked, so a multi-path drive on one host
                    // still shows its index; a null or blank index string gives "", otherwise
                    // getDriveIndex is boxed.
                    if(drives_[row].isMultihosted())
                        return ST_multiple;
                    if (drives_[row].getDriveIndexString() != null && !drives_[row].getDriveIndexString().trim().equals(""))
                        return new Integer(drives_[row].getDriveIndex());
                    else
                        return "";
            case 20:
                    // A null or blank last-cleaning time gives null, not "", otherwise the string
                    // is wrapped in a TimeCell; column 23 does the same for the last mount time.
                    return (drives_[row].getLastCleaningTime() != null && !drives_[row].getLastCleaningTime().trim().isEmpty()) 
                            ? new TimeCell(drives_[row].getLastCleaningTime()) : null;
            case 21:
                    return drives_[row].getCleaningComment();
            case 22:
                    // Mount time is returned as is, unlike the two TimeCell columns.
                    return drives_[row].getMountTime();
            case 23:
                    return (drives_[row].getLastMountTime() != null && !drives_[row].getLastMountTime().trim().isEmpty()) 
                            ? new TimeCell(drives_[row].getLastMountTime()) : null;
            case 24:
                    if(drives_[row].isMultihosted() || drives_[row].isMultiPath())
                        return ST_multiple;
                    return drives_[row].getClusterName();
            default:
                // Columns outside 0 to 24 get a single space.
                return  " ";
        }
    }

    /**
     * getModelIdentifier
     *      Get the unique model identifier for this table model.  If two models
     *      share the same identifier then they can share required info like column
     *      widths.  The identifier does not necessarily have to be unique, just
     *      provide some means of specifying uniqueness for a particular table model
     */
    public String getModelIdentifier() {
        return "DriveStatusInfoTableModel";
    }

    /**
     * getColumnIdentifier
     *      Gets the unique column identifier
     */
    public String getColumnIdentifier(int column) {
        // Unlike the header text, these keys are fixed string literals.
        return columnIDs[column];
    }

    /**
     * getRowKey
     *      Gets the row key
     */
    public Object getRowKey(int row) {
        return drives_[row].getKey();
    }
    
    /**
     * getRowObject
     *      Returns the object of a row at row - gets an object from a row index
     */
    public Object getRowObject(int row) {
        // Returns the stored record itself, the same object the model holds.
        return drives_[row];
    }

    
}
