/*
 * Keeps a list of hosts, each with an already-mapped flag, and exposes it as a three-column Swing
 * table: host name, host ID, and a text cell for the remove action. addRow merges rows by host
 * UUID, so adding a host that is already listed only updates its flag and text. reset and
 * removeRow edit the list directly. Each row's small icon is chosen from the mapped flag, and both
 * getRowObject and getRowKey return the row's HostDBInfo.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.client.HostDBInfo;

public class MappedClusterNodesTableModel extends AbstractTableModel implements
		vrts.nbu.LocalizedConstants, VMultiViewIconModel, VMultiViewModel,
		HostMgmtConstants {

	/**
	 * The serial version id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Identifier of this model.
	 */
	private static final String MODEL_IDENTIFIER = "MappedClusterNodesTableModel";

	/**
	 * List of nodes
	 */
	private List<ClusterHostDBInfo> clusterHostList = new ArrayList<ClusterHostDBInfo>();

	/**
	 * Column count.
	 */
	private final static int COLUMN_COUNT = 3;

	/**
	 * Column name.
	 */
	static String columns[] = new String[COLUMN_COUNT];

	static {
		// Headers live in a static array shared by all instances; the third header is empty
		// because that column holds the remove text.
		columns[0] = HOST_NAME;
		columns[1] = CYVIRA_HOST_ID;
		columns[2] = ""; // Delete node action column
	}

	/**
	 * Classes for columns.
	 */
	private static Class<?> columnClasses[] = new Class[COLUMN_COUNT];

	static {
		columnClasses[0] = String.class;
		columnClasses[1] = String.class;
		columnClasses[2] = String.class;
	}

	/**
	 * Looks for a row with the same UUID: if one exists, its flag and text are updated and nothing
	 * is appended; otherwise a new row is added at the end.
	 */
	public void addRow(HostDBInfo dataObj, boolean isAlreadyMapped) {

		boolean isNewHostInfo = true;
		for (ClusterHostDBInfo host : clusterHostList) {
			if (host.getHost().getUuid().equals(dataObj.getUuid())) {
				host.setAlreadyMapped(isAlreadyMapped);
				host.setText(isAlreadyMapped);
				isNewHostInfo = false;
				break;
			}
		}

		if (isNewHostInfo) {
			ClusterHostDBInfo clusterHost = new ClusterHostDBInfo(dataObj,
					isAlreadyMapped);
			clusterHostList.add(clusterHost);
		}

	}

	public void reset() {
		clusterHostList.clear();
	}

	/**
	 * Expects a model index rather than a view index; an out-of-range index throws from
	 * List.remove.
	 */
	public void removeRow(int modelIndex) {
		clusterHostList.remove(modelIndex);
	}

	public String getColumnName(int column) {
		return columns[column];
	}

	public int getRowCount() {
		return clusterHostList.size();
	}

	public int getColumnCount() {
		return (columns.length);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// With no rows every cell reads as null; with rows, an out-of-range rowIndex throws from
		// List.get and an unknown column gives null.
		if (clusterHostList.isEmpty()) {
			return null;
		}
		Object returnValue = null;
		ClusterHostDBInfo  rowObj = clusterHostList.get(rowIndex);

		switch (columnIndex) {
		case 0:
			// Host name
			returnValue = rowObj.getHost().getHostName();
			break;
		case 1:
			// CyviRa Host Id
			returnValue = rowObj.getHost().getUuid();
			break;
		case 2:
			// Delete node
			returnValue = rowObj.getText();
			break;
		default:
			break;
		}

		return returnValue;
	}

	public Class<?> getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}

	/**
	 * This method and getRowKey both return the HostDBInfo, so a row's key is the host object
	 * itself.
	 */
	public Object getRowObject(int row) {
		return clusterHostList.get(row).getHost();
	}

	public Object getRowKey(int row) {
		return clusterHostList.get(row).getHost();
	}

	public String getModelIdentifier() {
		return MODEL_IDENTIFIER;
	}

	/**
	 * Returns fixed names that do not change with the translated headers; any column other than 0
	 * to 2 gives null.
	 */
	public String getColumnIdentifier(int col) {
		String identifierName = null;

		switch (col) {
		case 0:
			identifierName = "HostIP";
			break;
		case 1:
			identifierName = "HostID";
			break;
		case 2:
			identifierName = "HostDelete";
			break;

		default:
			identifierName = null;
			break;
		}

		return identifierName;
	}

	/**
	 * Builds a new ImageIcon on every call: the approve image for mapped rows and the pending
	 * image otherwise.
	 */
	public Icon getSmallIcon(int rowIndex) {
		
		if (clusterHostList.get(rowIndex).isAlreadyMapped())
			return new ImageIcon(LocalizedConstants.URL_Gs_Approve);
		else
			return new ImageIcon(LocalizedConstants.URL_Gs_Approval_Pending);		
	}

	public Icon getLargeIcon(int rowIndex) {		
		return null;
	}
}
