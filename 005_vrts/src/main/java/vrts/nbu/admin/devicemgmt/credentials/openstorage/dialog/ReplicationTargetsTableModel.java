/*
 * Adapts a list of STSDedupReplicationTargetsInfo records to a three-column Swing table showing
 * target master server, storage server and storage server type. updateModel clears and refills the
 * backing list, and addRows and removeRows change it and then fire a full refresh. getRowKey
 * builds a display label from two of the columns. getColumnIndexByName maps a localized header
 * text back to its column index.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.common.dto.STSDedupReplicationTargetsInfo;
import vrts.shared.utilities.CollatableString;

public class ReplicationTargetsTableModel extends AbstractTableModel implements VMultiViewModel {
	
	private static final String[] COLUMN_NAMES = new String[] { LocalizedConstants.CH_Target_MasterServer,
			LocalizedConstants.CH_Storage_Server, LocalizedConstants.CH_Storage_Server_Type };
	private static final String TABLE_MODEL_IDENTIFIER = "ReplicationTargetsTableModel";
	private static final String[] COLUMN_IDENTIFIERS = new String[] { "0", "1", "2" };
	/**
	 * Null until updateModel is first called; until then getRowCount reports 0.
	 */
	private ArrayList<STSDedupReplicationTargetsInfo> stsList = null;

	/**
	 * Combines the type and the storage server name. For example, type "typeA" and server "ss1"
	 * give "typeA (ss1)".
	 */
	public Object getRowKey(int row) {
		return getValueAt(row, 2) + " (" + getValueAt(row, 1) + ")";
	}

	public Object getRowObject(int row) {

		if (stsList != null && stsList.size() > row) {
			return stsList.get(row);
		} else {
			return null;
		}
	}

	public String getColumnIdentifier(int columnIndex) {
		return COLUMN_IDENTIFIERS[columnIndex];
	}

	public String getModelIdentifier() {
		return TABLE_MODEL_IDENTIFIER;
	}

	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public String getColumnName(int col) {
		return COLUMN_NAMES[col];
	}

	public Class getColumnClass(int col) {
		return CollatableString.class;
	}

	public int getRowCount() {
		if (stsList != null)
			return stsList.size();
		else
			return 0;
	}

	/**
	 * Each call copies the record's field into a new String. Column indexes outside 0 to 2 return
	 * null.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		STSDedupReplicationTargetsInfo obj = (STSDedupReplicationTargetsInfo) stsList.get(rowIndex);
		if (rowIndex < getRowCount()) {
			switch (columnIndex) {
			case 0:
				return new String(obj.getTargetMasterServerName());
			case 1:
				return new String(obj.getTargetStorageServerName());
			case 2:
				return new String(obj.getTargetStorageServerType());
			}
		}
		return null;
	}

	/**
	 * Clearing instead of replacing keeps the same list object that getData hands out. addRows
	 * drops null entries in the input.
	 */
	public void updateModel(ArrayList list) {
		if (stsList == null) {
			stsList = new ArrayList<STSDedupReplicationTargetsInfo>();
		}
		stsList.clear();
		addRows((STSDedupReplicationTargetsInfo[]) list.toArray(new STSDedupReplicationTargetsInfo[0]));
	}

	public void addRows(STSDedupReplicationTargetsInfo[] names) {
		if (names == null)
			return;
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null)
				addRow(names[i]);
		}
		fireTableDataChanged();
	}

	public void removeRows(STSDedupReplicationTargetsInfo[] names) {

		if (names == null)
			return;
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null)
				removeRow(names[i]);
		}
		fireTableDataChanged();
	}

	private void addRow(STSDedupReplicationTargetsInfo name) {
		if (name == null)
			return;
		stsList.add(name);
	}

	private void removeRow(STSDedupReplicationTargetsInfo name) {
		if (name == null)
			return;
		stsList.remove(name);
	}

	public ArrayList getData() {
		return stsList;
	}

	/**
	 * Compares the trimmed argument with each localized header in order. For example, the text of
	 * CH_Storage_Server with surrounding spaces gives 1, and a name that matches no header gives
	 * -1.
	 */
	public int getColumnIndexByName(String columnName) {
		int m;

		for (m = 0; m < COLUMN_NAMES.length; m++) {
			if (COLUMN_NAMES[m].equals(columnName.trim()))
				break;
		}

		if (m == COLUMN_NAMES.length)
			return -1;
		else
			return m;
	}
}
