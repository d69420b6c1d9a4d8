package vrts.nbu.admin.dmtr2;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.shared.admin.DeviceMonitorMgmtConstants;

/**
 * Defines the data model of the drive comment table in the Device Monitor panel.
 * 
 */
public class ChangeCommentTableModel extends BaseInfoTableModel implements LocalizedConstants, DeviceMonitorMgmtConstants {

    /**
     * Null means an empty table. Rows index straight into this array, in the order given to
     * setData.
     */
    DriveStatusInfo drives_[] = null;
    
    /**
     * Defines the set of column headings to display.
     * Using a separate array of "identifiers" so column contents may be reordered by user.
     */
    static private String columIds_[] = new String[4];
    /**
     * Header positions match columIds_ and the getValueAt cases.
     */
    static private String columns_[] = null;

    // One-time initialization of column id's
    static {
        // assign unique identifiers to remain constant regardless of column position in UI.
        // Use the localized column name with "CH" prefix.
        // The actual array is valued below, since these values change with locale.
        columIds_[0] = "CH_Drive_Name";
        columIds_[1] = "CH_Host_Name";
        columIds_[2] = "CH_Device_Path";
        // Identifiers are fixed strings, so saved column settings stay valid across locales.
        columIds_[3] = "CH_Current_Comment";
    };

    // One-time evaluation of column headers
    static {
        columns_ = new String[4];
        columns_[0] = CH_Drive_Name;
        columns_[1] = CH_Host_Name;
        columns_[2] = CH_Device_Path;
        columns_[3] = CH_Current_Comment;
    };


    public void setData(DriveStatusInfo[] data) {
        drives_ = data;
        fireTableDataChanged();
    }

    public Icon getSmallIcon(int iRow) {
        return null;
    }

    public Icon getLargeIcon(int iRow) {
        return getSmallIcon(iRow);
    }

    public Class getColumnClass(int iCol) {
        return String.class;
    }

    public int getRowCount() {
        if( drives_ == null ) return 0;
        return drives_.length;
    }

    public int getColumnCount() {
        // Must stay equal to the length of both column arrays and the getValueAt cases.
        return 4;
    }

    public String getColumnName(int iCol) {
        return columns_[iCol];
    }

    public Object getValueAt(int iRow, int iCol) {
        switch (iCol) {
        case 0:
            return drives_[iRow].getDriveName();
        case 1:
            return drives_[iRow].getControlHostname();
        case 2:
            return drives_[iRow].getDrivePath();
        case 3:
            return drives_[iRow].getDisplayComment();
        default:
            // Columns past 3 show a single space.
            return " ";
        }
    }

    public String getModelIdentifier() {
        return "ChangeCommentTableModel";
    }

    public String getColumnIdentifier(int iCol) {
        return columIds_[iCol];
    }

    public Object getRowKey(int iRow) {
        return drives_[iRow].getKey();
    }

    public Object getRowObject(int iRow) {
        return drives_[iRow];
    }

    public boolean isCellEditable(int row, int col) {
	// Only the drive name column accepts edits. setValueAt just fires a cell update and stores
	// nothing.
	return (col == 0);
    }

    // this will only be called for the one editable column
    public void setValueAt(Object value, int row, int col) {
	// just update the table
	fireTableCellUpdated(row, col);
    }
}
