/*
 * A Swing table model that lists NDMP hosts in two columns: the host name and the names of its
 * media servers. setData stores the array and also passes it to the base class. Row count, cell
 * values, row keys and row objects all read that stored array, so a row index must stay below its
 * length. Every row shows one icon, loaded once for the class.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.ImageLoader;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;

public class NDMPHostInfoTableModel extends BaseInfoTableModel implements
		LocalizedConstants, DeviceMgmtConstants {
	/**
	 * Null until setData is called; getRowCount then returns 0.
	 */
	private NDMPServerInfo[] ndmpHostInfo_ = null;
	private static final ImageLoader imageLoader_ = new ImageLoader();

	/**
	 * Shared by every row and returned for both the small and the large icon.
	 */
	private static final ImageIcon smallImage_ = new ImageIcon(imageLoader_
			.getImage(
					GFs_Device_Host, new CommonLabel()));

	/**
	 * Column identifiers and localized headers are both indexed by column, so a column outside
	 * 0..1 throws ArrayIndexOutOfBoundsException in getColumnName and getColumnIdentifier.
	 */
	private static String[] columnIDs = new String[2];
	private static String[] columnHeaders;

	static {
		columnIDs[0] = "CH_Host_Name";
		columnIDs[1] = "CH_Media_Servers";

		columnHeaders = new String[2];
		columnHeaders[0] = CH_Host_Name;
		columnHeaders[1] = CH_Media_Servers;
	}

	/**
	 * Keeps its own reference so that row lookups here read the same array the base class was
	 * given.
	 */
	public void setData(NDMPServerInfo[] hosts) {
		ndmpHostInfo_ = hosts;
		super.setData(hosts);
	}

	public Icon getSmallIcon(int row) {
		return smallImage_;
	}

	public Icon getLargeIcon(int row) {
		return getSmallIcon(row);
	}

	public Class getColumnClass(int column) {
		try {
			Class c;
			switch (column) {
			default:
				c = Object.class;
				break;
			}
			return c;
		} catch (Exception e) {
			return Object.class;
		}
	}

	public int getRowCount() {
		if (ndmpHostInfo_ == null)
			return 0;
		else
			return ndmpHostInfo_.length;
	}

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int column) {
		return columnHeaders[column];
	}

	/**
	 * Any column other than 0 or 1 yields a single space instead of throwing.
	 */
	public Object getValueAt(int row, int column) {
		switch (column) {
		case 0:
			return ndmpHostInfo_[row].getNDMPServerName();

		case 1:
			return ndmpHostInfo_[row].getMediaServerNames();

		default:
			return " ";
		}
	}

	public String getModelIdentifier() {
		return "NDMPHostInfoTableModel";
	}

	public String getColumnIdentifier(int column) {
		return columnIDs[column];
	}

	/**
	 * A row's identity comes from the info object's key, not from its index.
	 */
	public Object getRowKey(int row) {
		return ((NDMPServerInfo) ndmpHostInfo_[row]).getKey();
	}

	public Object getRowObject(int row) {
		return ndmpHostInfo_[row];
	}
}
