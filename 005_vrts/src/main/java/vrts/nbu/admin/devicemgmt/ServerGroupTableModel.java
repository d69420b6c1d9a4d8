/*
 * Exposes an array of ServerGroupInfo as a four-column table of group name, type, state and
 * description, each wrapped as a collatable string. setData replaces the whole array and fires a
 * full data-changed event; a null array gives zero rows. Every row shows the same server-group
 * icon, and row keys come from each info's getKey.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.ImageLoader;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;

public class ServerGroupTableModel extends BaseInfoTableModel implements
		LocalizedConstants, DeviceMgmtConstants {
	private ServerGroupInfo serverGroupInfo[] = null;
	
	private static final ImageLoader imageLoader_ = new ImageLoader();
	private static final ImageIcon smallImage_ = new ImageIcon(imageLoader_
			.getImage(GFs_Server_Groups,
					new CommonLabel()));

	/**
	 * Fixed column identifiers; their index order must match columnHeaders and the cases in
	 * getValueAt.
	 */
	private static String columnIDs[] = new String[4];
	static {
		columnIDs[0] = "CH_Server_Group_Name";
		columnIDs[1] = "CH_Server_Group_Type";
		columnIDs[2] = "CH_State";
		columnIDs[3] = "CH_Description";
	}

	private static String columnHeaders[] = new String[4];
	static {
		columnHeaders[0] = CH_Server_Group_Name;
		columnHeaders[1] = CH_Server_Group_Type;
		columnHeaders[2] = CH_State;
		columnHeaders[3] = CH_Description;
	}

	/**
	 * The array is kept as passed, not copied.
	 */
	public void setData(ServerGroupInfo serverGroupInfo_[]) {
		serverGroupInfo = serverGroupInfo_;
		fireTableDataChanged();

	}

	public Icon getSmallIcon(int row) {
		return smallImage_;
	}

	public Icon getLargeIcon(int row) {
		return getSmallIcon(row);
	}

	public Object getRowKey(int row) {
		return serverGroupInfo[row].getKey();
	}
	

	public Object getRowObject(int row) {
		return serverGroupInfo[row];
	}
	public String getModelIdentifier() {
		return "ServerGroupTableModel";
	}

	public String getColumnIdentifier(int column) {
		return columnIDs[column];
	}

	/**
	 * Every column reports String, since the switch has only a default case.
	 */
	public Class getColumnClass(int column) {
		try {

			Class c;

			switch (column) {

			default:
				c = String.class;
				break;
			}
			return c;
		} catch (Exception e) {
			return Object.class;
		}
	}

	public int getColumnCount() {
		return columnIDs.length;
	}

	public int getRowCount() {
		if (serverGroupInfo == null) {
			return 0;
		} 
		return serverGroupInfo.length;
	}

	public String getColumnName(int column) {
		return columnHeaders[column];
	}

	/**
	 * Type and state are stored as codes, so ServerGroupHelper turns them into display text first.
	 * A column outside 0–3 gives "".
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return getCollatableString(serverGroupInfo[rowIndex].getServerGroupName());
		case 1:
			return  getCollatableString(ServerGroupHelper.getGroupType(serverGroupInfo[rowIndex]
					.getServerGroupType()));
		case 2:
			return getCollatableString(ServerGroupHelper.getStateTypeStr(serverGroupInfo[rowIndex]
					.getState()));		
		case 3:
			return getCollatableString(serverGroupInfo[rowIndex].getDescription());
		}
		
		return "";
	}
}
