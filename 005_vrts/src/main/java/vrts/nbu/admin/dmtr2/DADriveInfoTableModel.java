package vrts.nbu.admin.dmtr2;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.common.dto.DeviceAllocationDriveInfo;
import vrts.shared.admin.DeviceMonitorMgmtConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Defines the data model of the Device Allocation Drive Info table in the Device Monitor panel.
 * 
 * @see vrts.common.utilities.framework.BaseInfoTableModel
 */
public class DADriveInfoTableModel extends BaseInfoTableModel implements LocalizedConstants,
        DeviceMonitorMgmtConstants {
    private DeviceAllocationDriveInfo daDriveInfo_[] = null;
    /**
     * Loaded once when the class loads and shared by every row and every instance.
     */
    private static ImageIcon multiHostedDrive_ = new ImageIcon(vrts.shared.utilities.SharedUtil.getImage(
            vrts.shared.utilities.SharedUtil.getURL(MMLocalizedConstants.GFs_MultihostedDrive)));

    /**
     * Defines the set of column headings to display. Using a separate
     * array of "identifiers" so column contents may be reordered by user.
     */
    private static String columnIDs[];
    private static String columnHeaders[];
    static {
        // Define model identifiers.
        // Use a prefix with the localized column name.
        // The actual array is valued below, since these values change with locale.
        columnIDs = new String[6];
        // Indexes are assigned out of order: 2 is the registered-host count and 5 is the scan
        // host. Keep columnIDs, columnHeaders, getValueAt and getColumnClass in step.
        columnIDs[0] = "CH_DriveName";
        columnIDs[1] = "CH_Device_Allocation_Host";
        columnIDs[5] = "CH_Scan_Host";
        columnIDs[3] = "CH_Reserved";
        columnIDs[4] = "CH_Reserved_Host";
        columnIDs[2] = "CH_nRegistered_Hosts";

        // Evaluate column headers after messages have been loaded
        columnHeaders = new String[6];
        // Header index i must label the same data as columnIDs[i].
        columnHeaders[0] = CH_DriveName;
        columnHeaders[1] = CH_Device_Allocation_Host;
        columnHeaders[5] = CH_Scan_Host;
        columnHeaders[3] = CH_Reserved;
        columnHeaders[4] = CH_Reserved_Host;
        columnHeaders[2] = CH_nRegistered_Hosts;
    }

    /**
     * Assigns this model's list of data objects.
     * 
     * @param daDrives
     *            Drives reported by device allocation request.
     */
    public void setData(DeviceAllocationDriveInfo[] daDrives) {
        daDriveInfo_ = daDrives;
        fireTableDataChanged();
    }

    /**
     * Returns the icon to display for a row.
     */
    public Icon getSmallIcon(int iRow) {
        // Every row shows the same multi-hosted drive icon.
        return multiHostedDrive_;
    }

    /** Returns the icon to display for a row. */
    public Icon getLargeIcon(int iRow) {
        return getSmallIcon(iRow);
    }

    public Class getColumnClass(int iCol) {
        try {
            switch (iCol) {
            case 2:
                // Only column 2 is numeric; this must match the Integer that getValueAt returns
                // for it.
                return Integer.class;
            default:
                return Object.class;
            }
        } catch (Exception ignore) {
            return Object.class;
        }
    }

    public int getRowCount() {
        if (daDriveInfo_ == null)
            return 0;
        return daDriveInfo_.length;
    }

    public int getColumnCount() {
        // Must match the six entries in both column arrays.
        return 6;
    }

    public String getColumnName(int iCol) {
        return columnHeaders[iCol];
    }

    public Object getValueAt(int iRow, int iCol) {
        switch (iCol) {
        case 0:
            // Null strings are shown as empty cells.
            return vrts.shared.utilities.SharedUtil.nullToEmptyString(daDriveInfo_[iRow].getName());
        case 1:
            return vrts.shared.utilities.SharedUtil.nullToEmptyString(daDriveInfo_[iRow].getDAHost());
        case 2:
            return new Integer(daDriveInfo_[iRow].getNRegHosts());
        case 3:
            // Not reserved gives No. Reserved with a blank date-time gives Yes. Otherwise the
            // reservation date-time itself is shown.
            return (!daDriveInfo_[iRow].getReserved()) 
                ? LB_No 
                : SharedUtil.isBlank(daDriveInfo_[iRow].getReservedDateTime()) 
                    ? LB_Yes 
                    : daDriveInfo_[iRow].getReservedDateTime();
        case 4:
            return vrts.shared.utilities.SharedUtil.nullToEmptyString(daDriveInfo_[iRow].getReservedHost());
        case 5:
            return vrts.shared.utilities.SharedUtil.nullToEmptyString(daDriveInfo_[iRow].getScanHost());
            default:
                // Columns past 5 show a single space.
                return " ";
        }
    }

    public String getModelIdentifier() {
        return "DADriveInfoTableModel";
    }

    public String getColumnIdentifier(int iCol) {
        return columnIDs[iCol];
    }

    public Object getRowKey(int iRow) {
        return daDriveInfo_[iRow].getKey();
    }

    public Object getRowObject(int iRow) {
        return daDriveInfo_[iRow];
    }
}
