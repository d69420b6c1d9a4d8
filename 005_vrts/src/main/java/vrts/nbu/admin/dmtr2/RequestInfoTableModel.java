/*
 * Exposes an array of RequestInfo objects as a ten-column table model. setData swaps in a new
 * array and fires a full data-changed event, and every row accessor reads that array by index, so
 * rows run from 0 to getRowCount()-1. Column headers come from localized constants and column
 * identifiers are fixed keys in the same order. Both arrays must stay aligned with the switch in
 * getValueAt.
 */
package vrts.nbu.admin.dmtr2;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.misc.dto.RequestInfo;
import vrts.shared.admin.DeviceMonitorMgmtConstants;
import vrts.shared.utilities.SharedUtil;

public class RequestInfoTableModel extends BaseInfoTableModel
	implements LocalizedConstants, DeviceMonitorMgmtConstants {
    /**
     * Null until setData is called, during which time getRowCount reports 0.
     */
    private RequestInfo requests_[] = null;
    private static ImageIcon ACTION_IMAGE_ICON = new ImageIcon(SharedUtil.getImage(URL_GF_pending_action));
    private static ImageIcon REQUEST_IMAGE_ICON = new ImageIcon(SharedUtil.getImage(URL_GF_pending_request));
    /**
     * Stable key for each column, index-aligned with columnHeaders and getValueAt.
     */
    private static String columnIDs[] = new String[10];
    static {
	columnIDs[0] = "CH_Request_ID";
	columnIDs[1] = "CH_Host_Name";
	columnIDs[2] = "CH_RVSN";
	columnIDs[3] = "CH_EVSN";
	columnIDs[4] = "CH_Density";
	columnIDs[5] = "CH_Mode";
	columnIDs[6] = "CH_Time";
	columnIDs[7] = "CH_Barcode";
	columnIDs[8] = "CH_Volume_Group";
	columnIDs[9] = "CH_Volume_Description";
    };

    private static String columnHeaders[] = new String[10];
    static {
	columnHeaders[0] = CH_Request_ID;
	columnHeaders[1] = CH_Host_Name;
	columnHeaders[2] = CH_RVSN;
	columnHeaders[3] = CH_EVSN;
	columnHeaders[4] = CH_Density;
	columnHeaders[5] = CH_Mode;
	columnHeaders[6] = CH_Time;
	columnHeaders[7] = CH_Barcode;
	columnHeaders[8] = CH_Volume_Group;
	columnHeaders[9] = CH_Volume_Description;
    };

    public void setData(RequestInfo[] reqeusts) {
	requests_ = reqeusts;
	fireTableDataChanged();
    }

    public Icon getSmallIcon(int row) {
	// Rows whose request is a pending action get the action icon, and all others get the request
	// icon.
	if (requests_[row].isPendingAction())
	    return ACTION_IMAGE_ICON;
	else
	    return REQUEST_IMAGE_ICON;
    }

    public Icon getLargeIcon(int row) {
	return getSmallIcon(row);
    }

    public Class getColumnClass(int column) {
	try {
	    switch (column) {
	    case 0:
		// Only the request ID column is typed as Integer, so it renders and compares as a number,
		// while every other column is generic.
		return Integer.class;
	    default:
		return Object.class;
	    }
	} catch (Exception e) {
	    return Object.class;
	}
    }

    public int getRowCount() {
	if (requests_ == null)
	    return 0;
	else
	    return requests_.length;
    }

    public int getColumnCount() {
	return 10;
    }

    public String getColumnName(int column) {
	return columnHeaders[column];
    }

    public Object getValueAt(int row, int column) {
	switch (column) {
	case 0:
	    return new Integer(requests_[row].getRequestID());
	case 1:
	    return requests_[row].getDeviceHostname();
	case 2:
	    return requests_[row].getRvsn();
	case 3:
	    return requests_[row].getEvsn();
	case 4:
	    // Density is shown upper-cased, e.g. "dlt" displays as "DLT".
	    return requests_[row].getDensity().toUpperCase();
	case 5:
	    return requests_[row].getMode();
	case 6:
	    return requests_[row].getTime();
	case 7:
	    return requests_[row].getBarcode();
	case 8:
	    return requests_[row].getVolumeGroup();
	case 9:
	    return requests_[row].getVolumeDescription();
	default:
	    // Columns outside 0 to 9 show a single space instead of failing.
	    return " ";
	}
    }

    public String getModelIdentifier() {
	return "RequestInfoTableModel";
    }

    public String getColumnIdentifier(int column) {
	return columnIDs[column];
    }

    /**
     * Identifies the row by the request's own key rather than by its position in the array.
     */
    public Object getRowKey(int row) {
	return requests_[row].getKey();
    }

    public Object getRowObject(int row) {
	return requests_[row];
    }
}
