/*
 * Swing table model for ScannedDevicesInfo rows with seven columns: device name, identifier, port,
 * bus, target, LUN and serial number. columnMap_ turns a displayed column position into a column
 * id, and getColumnName, getColumnClass, getValueAt and getColumnIdentifier all index through it.
 * The constructor fills it in the default order, so position n maps to id n. setData rebuilds the
 * row list, with an optional case-insensitive serial-number filter. The icon is chosen from each
 * row's device type.
 */
package vrts.nbu.admin.devicemgmt;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.mediadevices.dto.ScannedDevicesInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Table model listing scanned devices.
 */
public class ScannedDevTableModel extends AbstractTableModel  implements LocalizedConstants, VMultiViewModel,
                                                VMultiViewIconModel {

    /**
     * The list is never replaced, only cleared and refilled by setData, so row objects handed out
     * earlier stay valid while that list is unchanged.
     */
    private ArrayList<ScannedDevicesInfo> scanDevInfo_ = new ArrayList<ScannedDevicesInfo>();

    /**
     * SC_HEADER_COUNT is a compile-time constant, so using it here before its declaration is
     * legal.
     */
    private int[] columnMap_ = new int[SC_HEADER_COUNT];

    private static final int SC_DEVICE_NAME = 0;
    private static final int SC_IDENTIFIER = 1;
    private static final int SC_PORT = 2;
    private static final int SC_BUS = 3;
    private static final int SC_TARGET = 4;
    private static final int SC_LUN = 5;
    private static final int SC_SERIAL_NUMBER = 6;

    private static final int SC_HEADER_COUNT = 7;

    private static final ImageIcon driveIcon =
        new ImageIcon(SharedUtil.getImage(URL_GFs_tape_drive));
    private static final ImageIcon robotIcon =
        new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(GFs_robot_server_vol_db_host)));

    /**
     * Gives stable text identifiers per column id, separate from the localized header text held in
     * columnHeaders.
     */
    private static String[] columnIDs = new String[SC_HEADER_COUNT];

    static
    {
        columnIDs[SC_DEVICE_NAME] = "CH_Device_name";
        columnIDs[SC_IDENTIFIER] = "CH_Identifier";
        columnIDs[SC_PORT] = "CH_Port";
        columnIDs[SC_BUS] = "CH_Bus";
        columnIDs[SC_TARGET] = "CH_Target";
        columnIDs[SC_LUN] = "CH_LUN";
        columnIDs[SC_SERIAL_NUMBER] = "CH_Serial_Number";
    }

    private static String[] columnHeaders = new String[SC_HEADER_COUNT];

    static
    {
        columnHeaders[SC_DEVICE_NAME] = CH_Device_name;
        columnHeaders[SC_IDENTIFIER] = CH_Identifier;
        columnHeaders[SC_PORT] = CH_Port;
        columnHeaders[SC_BUS] = CH_Bus;
        columnHeaders[SC_TARGET] = CH_Target;
        columnHeaders[SC_LUN] = CH_LUN;
        columnHeaders[SC_SERIAL_NUMBER] = CH_Serial_Number;
    }

    /**
     * Initialize the columnMap_ array with the default column order.
     */
    public ScannedDevTableModel() {
        columnMap_[0] = SC_DEVICE_NAME;
        columnMap_[1] = SC_IDENTIFIER;
        columnMap_[2] = SC_PORT;
        columnMap_[3] = SC_BUS;
        columnMap_[4] = SC_TARGET;
        columnMap_[5] = SC_LUN;
        columnMap_[6] = SC_SERIAL_NUMBER;
    }

    /**
     * Fills the model with the scanned devices; when a serial number filter is
     * given, only devices with that serial number are kept.
     * @param scanDevInfoSeq scanned devices
     * @param filterSerialNumber serial number to match, or null/empty for all
     */
    public void setData(ArrayList<ScannedDevicesInfo> scanDevInfoSeq, String filterSerialNumber) {
        // Clearing first makes each call replace the rows instead of appending to them.
        scanDevInfo_.clear();
        for (ScannedDevicesInfo info : scanDevInfoSeq) {
            // A null or empty filter keeps every device. Otherwise only devices whose serial
            // matches ignoring case are kept. For example, the filter "ab12" keeps a device with
            // serial "AB12" and drops one with "AB13".
            if (null != filterSerialNumber
                    && !filterSerialNumber.isEmpty()
                    && !info.getSerialNumber().equalsIgnoreCase(filterSerialNumber)) {
                continue;
            }
            scanDevInfo_.add(info);
        }
        fireTableDataChanged();
    }//setData

    public Icon getSmallIcon(int row) {
        ScannedDevicesInfo info = (ScannedDevicesInfo) getRowObject(row);
        //need to make sure info is not null
        if ( null != info ) {
            // A device type of 16 selects the robot icon. Any other type, and a null row, get the
            // drive icon.
            if( info.getDeviceType() == 16L )
                return robotIcon;
            else
                return driveIcon;
        }
        return driveIcon;
    }

    public Icon getLargeIcon(int row) {
        return getSmallIcon(row);
    }


    public int getRowCount() {
        if ( scanDevInfo_ == null ) {
            return 0;
        }
        return scanDevInfo_.size();
    }

    public int getColumnCount() {
        return SC_HEADER_COUNT;
    }

    public String getColumnName(int column) {
        return columnHeaders[columnMap_[column]];
    }

    /**
     * The port, bus, target and LUN columns report Short to match what getValueAt returns for
     * them. All other columns report String.
     */
    public Class<?> getColumnClass(int column) {
        switch(columnMap_[column]) {
            
            case SC_PORT:
            case SC_BUS:
            case SC_TARGET:
            case SC_LUN:
                return Short.class;

            default:
                return String.class;
        }
    }

    /**
     * A negative value is returned as null instead of a number. For example, -1 gives null and 3
     * gives the Short 3 by autoboxing.
     */
    private Short getNonNegativeShort(short value) {
        if (value < 0) {
            return null;
        }
        return (Short) value;
    }
    /**
     * The requested column first goes through columnMap_ to get the column id, so a reordered map
     * changes which field a position shows.
     */
    public Object getValueAt(int row, int column) {

        switch (columnMap_[column]) {

            case SC_DEVICE_NAME:
                return scanDevInfo_.get(row).getDeviceName();

            case SC_IDENTIFIER:
                return scanDevInfo_.get(row).getInquiry();

            case SC_PORT:
                return getNonNegativeShort(scanDevInfo_.get(row).getPort());

            case SC_BUS:
                return getNonNegativeShort(scanDevInfo_.get(row).getBus());

            case SC_TARGET:
                return getNonNegativeShort(scanDevInfo_.get(row).getTarget());

            case SC_LUN:
                return getNonNegativeShort(scanDevInfo_.get(row).getLun());

            case SC_SERIAL_NUMBER:
                return scanDevInfo_.get(row).getSerialNumber();

            default:
                return "";
        }
    }

    public String getModelIdentifier() {
        return getClass().getName();
    }

    public String getColumnIdentifier(int column) {
        return (String) columnIDs[columnMap_[column]];
    }

    /**
     * Returns the key of the row's ScannedDevicesInfo, with no bounds check on the row.
     */
    public Object getRowKey(int row) {
        return scanDevInfo_.get(row).getKey();
    }

    public Object getRowObject(int row) {
        return scanDevInfo_.get(row);
    }
}
