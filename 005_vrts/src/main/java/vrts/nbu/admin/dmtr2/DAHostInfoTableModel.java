package vrts.nbu.admin.dmtr2;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.common.dto.DeviceAllocationHostInfo;
import vrts.shared.admin.DeviceMonitorMgmtConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Defines the data model of the Device Allocation Host Info table in the Device Monitor panel.
 * 
 * @see vrts.common.utilities.framework.BaseInfoTableModel
 */
public class DAHostInfoTableModel extends BaseInfoTableModel implements LocalizedConstants,
        DeviceMonitorMgmtConstants {
    private DeviceAllocationHostInfo daHostInfo_[] = null;
    /**
     * Loaded once when the class loads; every row shows this device allocator icon.
     */
    private static ImageIcon deviceAllocator_ = new ImageIcon(vrts.shared.utilities.SharedUtil
            .getImage(vrts.shared.utilities.SharedUtil.getURL(GFs_device_allocator)));

    /**
     * Define the set of column headings to display. Using a separate
     * array of "identifiers" so column contents may be reordered by user.
     */
    private static String columnIDs[];
    private static String columnHeaders[];

    static {
        // Define model identifiers.
        // Use a prefix with the localized column name.
        // The actual array is valued below, since these values change with locale.
        columnIDs = new String[7];
        // Indexes are assigned out of order. Columns 2, 3 and 5 are counts or numbers, and 6 is
        // the scanning flag. Keep both arrays, getValueAt and getColumnClass in step.
        columnIDs[0] = "CH_Device_Allocation_Host";
        columnIDs[1] = "CH_Host_Name";
        columnIDs[6] = "CH_Scanning";
        columnIDs[3] = "CH_nReserved_Drives";
        columnIDs[4] = "CH_Available";
        columnIDs[5] = "CH_Scan_Ability";
        columnIDs[2] = "CH_nRegistered_Drives";

        // Evaluate column headers after messages have been loaded
        columnHeaders = new String[7];
        // Header index i must label the same data as columnIDs[i].
        columnHeaders[0] = CH_Device_Allocation_Host;
        columnHeaders[1] = CH_Host_Name;
        columnHeaders[6] = CH_Scanning;
        columnHeaders[3] = CH_nReserved_Drives;
        columnHeaders[4] = CH_Available;
        columnHeaders[5] = CH_Scan_Ability;
        columnHeaders[2] = CH_nRegistered_Drives;
    }

    /**
     * Assigns this model's list of data objects.
     * 
     * @param daHosts
     *            Host info objects to display in the table.
     */
    public void setData(DeviceAllocationHostInfo[] daHosts) {
        daHostInfo_ = daHosts;
        fireTableDataChanged();
    }

    /**
     * Returns the icon to display for a row.
     */
    public Icon getSmallIcon(int iRow) {
        return deviceAllocator_;
    }

    /** Returns the icon to display for a row. */
    public Icon getLargeIcon(int iRow) {
        return getSmallIcon(iRow);
    }

    public Class getColumnClass(int iCol) {
        try {
            switch (iCol) {
            case 2:
            case 3:
            case 5:
                // These three columns return Integer from getValueAt. Adding a numeric column
                // means listing it here as well.
                return Integer.class;
            default:
                return Object.class;
            }
        } catch (Exception ignore) {
            return Object.class;
        }
    }

    public int getRowCount() {
        if (daHostInfo_ == null)
            return 0;
        return daHostInfo_.length;
    }

    public int getColumnCount() {
        // Must match the seven entries in both column arrays.
        return 7;
    }

    public String getColumnName(int iCol) {
        return columnHeaders[iCol];
    }

    public Object getValueAt(int iRow, int iCol) {
        switch (iCol) {
        case 0:
            // Null strings are shown as empty cells.
            return vrts.shared.utilities.SharedUtil.nullToEmptyString(daHostInfo_[iRow].getDAHost());
        case 1:
            return vrts.shared.utilities.SharedUtil.nullToEmptyString(daHostInfo_[iRow].getName());
        case 2:
            return new Integer(daHostInfo_[iRow].getNRegDrives());
        case 3:
            return new Integer(daHostInfo_[iRow].getNRsvdDrives());
        case 4:
            // Boolean flags are shown as the localized Yes or No.
            return getYesNo(daHostInfo_[iRow].getAvailable());
        case 5:
            return new Integer(daHostInfo_[iRow].getScanAbility());
        case 6:
            return getYesNo(daHostInfo_[iRow].getScanning());
            default:
                // Columns past 6 show a single space.
                return " ";
        }
    }

    public String getModelIdentifier() {
        return "DAHostInfoTableModel";
    }

    public String getColumnIdentifier(int iCol) {
        return columnIDs[iCol];
    }

    public Object getRowKey(int iRow) {
        return daHostInfo_[iRow].getKey();
    }

    public Object getRowObject(int iRow) {
        return daHostInfo_[iRow];
    }

    private String getYesNo(boolean tf) {
        return tf ? LB_Yes : LB_No;
    }
}
