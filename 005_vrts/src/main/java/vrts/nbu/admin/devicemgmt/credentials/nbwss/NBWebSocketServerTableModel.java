/*
 * Presents a list of endpoint info objects as six table columns: host name, URL, group id,
 * priority, state and connection state. setData swaps in a new list and fires a full data change.
 * getValueAt wraps text values in collatable strings and priority in an Integer, matching the
 * classes that getColumnClass reports. Every row shows the same static icon, loaded once.
 */
package vrts.nbu.admin.devicemgmt.credentials.nbwss;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class NBWebSocketServerTableModel extends BaseInfoTableModel {
	
	private ArrayList<NBWebSocketServerInfo> m_nbWebSocketServerInfo;
	private static final int COL_ID_NBWSS_HOSTNAME = 0;
	private static final int COL_ID_NBWSS_SERVER = 1;
	private static final int COL_ID_NBWSS_GROUP_ID = 2;
	private static final int COL_ID_NBWSS_PRIORITY = 3;
	private static final int COL_ID_NBWSS_STATE = 4;
	private static final int COL_ID_NBWSS_CONNECTION_STATE = 5;

	/**
	 * Each id equals its position, 0 through 5. So getValueAt switches on the column index
	 * directly, and getColumnIdentifier returns "0" to "5". columnHeaders must stay in this same
	 * order.
	 */
	private int[] columnIDs = { COL_ID_NBWSS_HOSTNAME,
								COL_ID_NBWSS_SERVER,
								COL_ID_NBWSS_GROUP_ID,
								COL_ID_NBWSS_PRIORITY,
								COL_ID_NBWSS_STATE,
								COL_ID_NBWSS_CONNECTION_STATE
	};
	
	private String[] columnHeaders = { LocalizedConstants.CH_NBWSS_Hostname,
									   LocalizedConstants.CH_NBWSS_URL,
									   LocalizedConstants.CH_NBWSS_Group_ID,
									   LocalizedConstants.CH_NBWSS_Priority,
									   LocalizedConstants.CH_NBWSS_State,
									   LocalizedConstants.CH_NBWSS_Connection_State	   
	};

	/**
	 * The icon is built once when the class loads and is shared by every row and by both icon
	 * sizes.
	 */
	private final static ImageIcon m_ImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GFs_WebSocket_Server)));
	
	public NBWebSocketServerTableModel() {
		m_nbWebSocketServerInfo = new ArrayList<NBWebSocketServerInfo>();
	}

	public void setData(ArrayList<NBWebSocketServerInfo> nbWebSocketServerInfo) {
		// The list is kept by reference, which lets the manager map model rows back to its own
		// list. Passing null makes getRowCount return 0.
		m_nbWebSocketServerInfo = nbWebSocketServerInfo;
		fireTableDataChanged();
	}
	
	public Object getRowKey(int row) {
		return m_nbWebSocketServerInfo.get(row).getKey();
	}

	@Override
	public Object getRowObject(int row) {
		return m_nbWebSocketServerInfo.get(row);
	}

	// Returns a unique identifier for this model.
	public String getModelIdentifier() {
		return NBWebSocketServerTableModel.class.getName();
	}

	public String getColumnIdentifier(int columnIndex) {
		return String.valueOf(columnIDs[columnIndex]);
	}
	
	@Override
	public int getRowCount() {
		int rowCount = 0;
		if (m_nbWebSocketServerInfo != null) {
			rowCount = m_nbWebSocketServerInfo.size();
		}
		return rowCount;
	}

	@Override
	public int getColumnCount() {
		return columnIDs.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnHeaders[column];
	}
	
	@Override
	public Class<?> getColumnClass(int column) {
		// The literal 3 is COL_ID_NBWSS_PRIORITY. It has to move with that id if the columns are
		// reordered.
		if (column == 3) // check only priority column, other all are strings
			return Integer.class;
		else
			return CollatableString.class;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		NBWebSocketServerInfo nbWebSocketServerInfo = (NBWebSocketServerInfo) m_nbWebSocketServerInfo.get(rowIndex);
		switch (columnIndex) {
		case COL_ID_NBWSS_HOSTNAME:
			return getCollatableString(nbWebSocketServerInfo.getHostName());
		case COL_ID_NBWSS_SERVER:
			return getCollatableString(nbWebSocketServerInfo.getUrl());
		case COL_ID_NBWSS_GROUP_ID:
			return getCollatableString(nbWebSocketServerInfo.getGroupId());
		case COL_ID_NBWSS_PRIORITY:
			return new Integer(nbWebSocketServerInfo.getPriority());
		case COL_ID_NBWSS_STATE:
			// Both state columns show the enum's toString text as a collatable string.
			return getCollatableString(nbWebSocketServerInfo.getState().toString());
		case COL_ID_NBWSS_CONNECTION_STATE:
			return getCollatableString(nbWebSocketServerInfo.getConnectionState().toString());	
		default:
			// Any index outside 0 to 5 gets an empty collatable string instead of an exception.
			return getCollatableString("");
		}
	}
	
	public Icon getSmallIcon(int rowIndex) {
		return m_ImageIcon;
	}
	
	public Icon getLargeIcon(int rowIndex) {
		return getSmallIcon(rowIndex);	
	}
}
