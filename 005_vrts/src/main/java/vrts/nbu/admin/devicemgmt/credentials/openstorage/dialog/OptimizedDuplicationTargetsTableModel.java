/*
 * Adapts a list of STSOptimizedDuplicationTargetsInfo records to a four-column Swing table. Rows
 * are kept in stsList: updateModel creates it on first use and refills it, while addRows and
 * removeRows change it in place and then fire a full data-changed event. getValueAt shows the
 * target storage server name in column 0 and takes the other three columns from fields of the
 * record's "##"-delimited tupple string. getRowKey and getRowObject read from that same list for
 * the VMultiViewModel interface.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.common.dto.STSOptimizedDuplicationTargetsInfo;
import vrts.shared.utilities.CollatableString;

public class OptimizedDuplicationTargetsTableModel extends AbstractTableModel implements VMultiViewModel {

	private static final String[] COLUMN_NAMES = new String[] {
			LocalizedConstants.CH_Storage_Server,
			LocalizedConstants.LB_Optimized_duplication_Deduplication_Server_Name,
			LocalizedConstants.LB_Optimized_duplication_Deduplication_Server_Port,
			LocalizedConstants.LB_Optimized_duplication_Deduplication_Server_Username
			};
	
	private static final String TABLE_MODEL_IDENTIFIER = "OptimizedDuplicationTargetsTableModel";
	private static final String[] COLUMN_IDENTIFIERS = new String[] { "0", "1", "2", "3" };
	private static final String DELIMITER = "##";
	/**
	 * Stays null until updateModel runs, so the getters treat null as an empty table.
	 */
	private ArrayList<STSOptimizedDuplicationTargetsInfo> stsList = null;

	/**
	 * The key is the column-0 CollatableString, which wraps the target storage server name.
	 */
	public Object getRowKey(int row) {
		return getValueAt(row, 0);
	}

	public Object getRowObject(int row) {

		if (stsList != null && stsList.size() > row) {
			return stsList.get(row);
		} else {
			return null;
		}
	}

	/**
	 * A row index past the end of the list is ignored. A valid index replaces that row and fires a
	 * refresh of the whole table, not of the single row.
	 */
	public void setRowObject(int row, Object rowObject) {
		if (stsList != null && stsList.size() > row) {
			stsList.set(row, (STSOptimizedDuplicationTargetsInfo) rowObject);
			fireTableDataChanged();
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

	public int getRowCount() {
		if (stsList != null)
			return stsList.size();
		else
			return 0;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (stsList == null) {
			return null;
		}
		
		STSOptimizedDuplicationTargetsInfo obj = (STSOptimizedDuplicationTargetsInfo) stsList.get(rowIndex);
		if (rowIndex < getRowCount()) {
			switch (columnIndex) {
			case 0:
				return new CollatableString(obj.getTargetStorageServerInfo().getName());
				
			case 1:
				// Columns 1 to 3 map to split indexes 4, 5 and 6. For example, the tupple
				// "a##b##c##d##host##port##user" yields host, port and user.
				return new CollatableString(obj.getTupple().split(DELIMITER)[4]);	
			case 2:
				return new CollatableString(obj.getTupple().split(DELIMITER)[5]);
			case 3:
				return new CollatableString(obj.getTupple().split(DELIMITER)[6]);
			}
		}
		return null;
	}

	/**
	 * The list is cleared rather than replaced, so a list already returned by getData shows the
	 * new contents too. addRows skips null entries in the input.
	 */
	public void updateModel(ArrayList list) {
		if (stsList == null) {
			stsList = new ArrayList<STSOptimizedDuplicationTargetsInfo>();
		}
		stsList.clear();
		addRows((STSOptimizedDuplicationTargetsInfo[]) list.toArray(new STSOptimizedDuplicationTargetsInfo[0]));
	}

	public void addRows(STSOptimizedDuplicationTargetsInfo[] names) {
		if (names == null)
			return;
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null)
				addRow(names[i]);
		}
		fireTableDataChanged();
	}

	/**
	 * Each removal uses ArrayList.remove, which drops only the first element equal to the
	 * argument.
	 */
	public void removeRows(STSOptimizedDuplicationTargetsInfo[] names) {

		if (names == null)
			return;
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null)
				removeRow(names[i]);
		}
		fireTableDataChanged();
	}

	private void addRow(STSOptimizedDuplicationTargetsInfo name) {
		if (name == null)
			return;
		stsList.add(name);
	}

	private void removeRow(STSOptimizedDuplicationTargetsInfo name) {
		if (name == null)
			return;
		stsList.remove(name);
	}

	public ArrayList getData() {
		return stsList;
	}

}
