package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.client.HostDBInfo;

/**
 * Two-column model over HostDBInfo objects, showing the host name and the UUID. Both getRowObject
 * and getRowKey return the HostDBInfo itself.
 */
public class HostTableModel extends AbstractTableModel implements vrts.nbu.admin.config.LocalizedConstants,VMultiViewIconModel, VMultiViewModel{

	private static final int NUM_COLUMNS = 2;
	private static final int HOST_NAME_COLUMN = 0;
	private static final int HOST_ID_COLUMN = 1;
	private static final long serialVersionUID = 1L;
	private ArrayList<HostDBInfo> hostDBList = new ArrayList<HostDBInfo>();
	/**
	 * Static arrays shared by every instance and filled once in the static block. Their length
	 * sets getColumnCount.
	 */
	static String[] columns = new String[NUM_COLUMNS];
	private static Class[] columnClasses;

	static {
		columns[HOST_NAME_COLUMN] = CH_Host;
		columns[HOST_ID_COLUMN] = CH_HostID;

		columnClasses = new Class[NUM_COLUMNS];
		columnClasses[HOST_NAME_COLUMN] = String.class;
		columnClasses[HOST_ID_COLUMN] = String.class;
	}

	public HostTableModel() {
	}

	/**
	 * The current list is emptied before it is replaced, unless it is the given list. The given list is then kept by reference,
	 * not copied, so a null argument breaks every later row lookup.
	 */
	public void updateTableData(ArrayList<HostDBInfo> data) {
		if (this.hostDBList != data)
			this.hostDBList.clear();
		this.hostDBList = data;
		this.fireTableDataChanged();
	}

	/**
	 * Empties the held list in place, which may be the list the caller passed to updateTableData.
	 */
	public void clearTableData() {
		this.hostDBList.clear();
		this.fireTableDataChanged();
	}

	public int getIndex(HostDBInfo host) {

		return this.hostDBList.indexOf(host);
	}

	/** Returns column name */

	public String getColumnName(int column) {

		return columns[column];
	}

	/** Returns row count */

	public int getRowCount() {
		return hostDBList.size();
	}

	/** Returns column count */
	public int getColumnCount() {
		return columns.length;
	}

	/**
	 * Returns the value of the cell specified by rowIndex and columnIndex
	 * 
	 * @param rowIndex
	 *            row index 0 based
	 * @param columnIndex
	 *            column index 0 based
	 * @return value at a particular row and column
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		// Returns null only for an empty list. An out-of-range row on a non-empty list still
		// throws.
		if (hostDBList.isEmpty())
			return null;

		HostDBInfo rowObj = hostDBList.get(rowIndex);

		switch (columnIndex) {
		case HOST_NAME_COLUMN:
			return rowObj.getHostName();
		case HOST_ID_COLUMN:
			return rowObj.getUuid();
		// Columns other than the two defined here have no value.
		default:
			return null;
		}
	}

	public Class<?> getColumnClass(final int columnIndex) {
		return columnClasses[columnIndex];
	}

	public Object getRowObject(int row) {
		return this.hostDBList.get(row);
	}

	public Object getRowKey(int row) {
		return hostDBList.get(row);
	}

	public String getModelIdentifier() {
		return HostTableModel.class.getName();
	}

	public String getColumnIdentifier(int columnIndex) {
		return columns[columnIndex];
	}

	/**
	 * This table shows no icons in either view size.
	 */
	public Icon getSmallIcon(int rowIndex) {
		return null;
	}

	public Icon getLargeIcon(int rowIndex) {
		return null;
	}

}
