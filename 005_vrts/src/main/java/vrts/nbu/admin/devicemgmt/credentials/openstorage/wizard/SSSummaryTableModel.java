/*
 * Shows a list of SSSummaryInfo rows as a two-column Swing table with the property name in column
 * 0 and its value in column 1; setData swaps in a whole new list and tells attached tables to
 * reload.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class SSSummaryTableModel extends AbstractTableModel {

	private static final int COL_SS_PROPERTY_NAME = 0;
	private static final int COL_SS_PROPERTY_VALUE = 1;
	private static final int COLUMN_COUNT = 2;
	ArrayList<SSSummaryInfo> m_data = new ArrayList<SSSummaryInfo>();

	/**
	 * The caller's list object itself is kept, so the table shows what that list holds on each
	 * repaint; fireTableDataChanged makes attached tables ask again for row count and cells.
	 */
	public void setData(ArrayList<SSSummaryInfo> data) {
		m_data = data;
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	@Override
	public int getRowCount() {
		return m_data.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		SSSummaryInfo rowObj = m_data.get(rowIndex);
		switch (columnIndex) {
		case COL_SS_PROPERTY_NAME:
			return rowObj.getName();
		case COL_SS_PROPERTY_VALUE:
			return rowObj.getValue();
		// Any column index other than 0 or 1 gets null.
		default:
			return null;
		}
	}

}
