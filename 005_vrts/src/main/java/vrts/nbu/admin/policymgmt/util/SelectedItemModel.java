/*
 * Single-column, read-only table model that lists selected client entries by name. Rows are kept
 * in its own ArrayList instead of the base class's Vector, and the list is re-sorted
 * case-insensitively by client name after every add and remove. Entries must be ClientInfo or
 * ParsedClientInfo. The comparator and getValueAt choose the cast from the first object's type, so
 * mixing the two types in the list fails with a ClassCastException.
 */
package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.Icon;

import vrts.nbu.admin.icache.misc.dto.ClientInfo;

public class SelectedItemModel extends SelectionBaseTableModel implements
		vrts.nbu.admin.policymgmt.util.LocalizedString {

	/**
	 * Holds every row, in name order after each mutating call. All overrides here read this list
	 * and not the inherited m_label.
	 */
	protected ArrayList selectedItems = new ArrayList();

	private static String[] columnNames = { SELECTED_COL_NAME };

	/**
	 * @see vrts.common.utilities.framework.BaseInfoTableModel#getRowObject(int
	 *      )
	 */
	public Object getRowObject(int rowIndex) {
		// Any index outside 0 to size-1 returns null instead of throwing. getRowKey relies on
		// this.
		if (rowIndex >= 0 && (rowIndex + 1 <= selectedItems.size())) {
			return selectedItems.get(rowIndex);
		}

		return null;
	}

	/**
	 * @see vrts.common.utilities.framework.BaseInfoTableModel#getRowCount()
	 */
	public int getRowCount() {
		return (selectedItems == null) ? 0 : selectedItems.size();
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.util.SelectionBaseTableModel#addRows(Object[])
	 */
	public void addRows(Object obj[]) {
		// Null elements are skipped so that the comparator and getValueAt never see null. One sort
		// and one data-changed event cover the whole batch.
		if (obj == null)
			return;// no array

		// add the rows to the list
		for (int i = 0; i < obj.length; i++) {
			if (obj[i] != null) // skip null entries
				selectedItems.add(obj[i]);
		}

		Collections.sort(selectedItems, new VectoreCompare());
		fireTableDataChanged();

	}

	/**
	 * @see vrts.nbu.admin.policymgmt.util.SelectionBaseTableModel#addRow(Object)
	 */
	public void addRow(Object obj) {
		if (obj == null)
			return; // no object to add.

		selectedItems.add(obj);
		Collections.sort(selectedItems, new VectoreCompare());
		fireTableRowsInserted(selectedItems.size() - 1, selectedItems.size() - 1);

	}

	public void addRows(Vector vec) {
		if (!vec.isEmpty()) {
			for (int i = 0; i < vec.size(); i++) {
				selectedItems.add(vec.get(i));
			}
			Collections.sort(selectedItems, new VectoreCompare());
			fireTableDataChanged();
		}
	}

	public void removeRows(Vector vec) {
		if (!vec.isEmpty()) {
			for (int i = 0; i < vec.size(); i++) {
				// Removal uses equals and drops only the first matching entry. Entries not in the
				// list are ignored.
				selectedItems.remove(vec.get(i));
			}
			Collections.sort(selectedItems, new VectoreCompare());
			fireTableDataChanged();
		}
	}

	public void removeRow(Object obj) {
		if (obj != null) {
			selectedItems.remove(obj);
			Collections.sort(selectedItems, new VectoreCompare());
			fireTableDataChanged();
		}
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.util.SelectionBaseTableModel#removeRow(int)
	 */
	public void removeRow(int row) {
		// validate row
		if (row >= 0 && row < selectedItems.size()) {
			selectedItems.remove(row);
			Collections.sort(selectedItems, new VectoreCompare());
			// The deleted-row event uses the index that was removed. Removing a row does not
			// change the order of the rows left, so the re-sort keeps their positions.
			fireTableRowsDeleted(row, row);
		}
	}

	/**
	 * removes all rows from the Model
	 * 
	 * @see vrts.nbu.admin.policymgmt.util.SelectionBaseTableModel#removeAllRows()
	 */
	public void removeAllRows() {
		// copy the size for proper notification
		int size = selectedItems.size();
		selectedItems.clear();
		// The event fires only if there were rows, and it spans the whole old range. For example,
		// 4 rows give a delete event for rows 0 to 3.
		if (size > 0)
			fireTableRowsDeleted(0, size - 1);

	}

	/**
	 * The list is cleared without firing an event. addRows then fires one data-changed event. With
	 * a null array, addRows returns early, so no event is fired for the emptied list.
	 */
	public void updateModel(Object obj[]) {
		// remove the rows..
		selectedItems.clear();
		// add the rows back
		addRows(obj);
	}

	public void updateModel(ArrayList objs) {
		selectedItems.clear();
		// add the rows back
		addRows(objs.toArray());
	}

	public void updateModel(Vector vec) {
		selectedItems.clear();
		// A null vector leaves the model empty. The vector is copied into an array so the array
		// overload can skip null entries.
		if (vec == null)
			return;
		Object[] objs = new Object[vec.size()];
		vec.copyInto(objs);
		// add the rows back
		addRows(objs);
	}

	/**
	 * @see vrts.common.utilities.framework.BaseInfoTableModel#isCellEditable(int,
	 *      int)
	 */
	public boolean isCellEditable(int r, int c) {
		return false;
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.util.SelectionBaseTableModel#getSmallIcon(int)
	 */
	public Icon getSmallIcon(int rowIndex) {
		return null;
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.util.SelectionBaseTableModel#getLargeIcon(int)
	 */
	public Icon getLargeIcon(int row) {
		return null;
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.util.SelectionBaseTableModel#getRowKey(int)
	 */
	public Object getRowKey(int row) {
		return getRowObject(row);
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.util.SelectionBaseTableModel#getColumnIndexesForRightAlignment()
	 */

	public Integer[] getColumnIndexesForRightAlignment() {
		return null;
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.util.SelectionBaseTableModel#getAllRows()
	 */
	public Vector getAllRows() {
		// Returns a new Vector copy, so changes to it do not reach the model. This differs from
		// the base class, which hands out its own vector.
		return new Vector(this.selectedItems);
	}

	public String getColumnIdentifier(int columnIndex) {
		return null;
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.util.SelectionBaseTableModel#getModelIdentifier()
	 */
	public String getModelIdentifier() {
		return null;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Every cell shows the client name whatever the column. An out-of-range row index throws,
		// unlike getRowObject.
		Object obj = selectedItems.get(rowIndex);
		if (obj instanceof ClientInfo) {
			ClientInfo cl = (ClientInfo) obj;
			return cl.clientName_;
		} else {
			ParsedClientInfo cl = (ParsedClientInfo) obj;
			return cl.getClientName().toString();
		}
	}

	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

	public ArrayList getSelectedList() {
		// Returns the live list. Changes made through it skip the sort and fire no table events.
		return selectedItems;
	}

	private class VectoreCompare extends Vector implements Comparator {

		/**
		 * The type of the first argument decides the cast for both arguments. Names are compared
		 * ignoring case, so "beta" sorts after "Alpha".
		 */
		public int compare(Object info1, Object info2) {
			String client1;
			String client2;
			if (info1 instanceof ClientInfo) {
				client1 = ((ClientInfo) info1).getClientName();
				client2 = ((ClientInfo) info2).getClientName();

			} else {
				client1 = ((ParsedClientInfo) info1).getClientName();
				client2 = ((ParsedClientInfo) info2).getClientName();
			}
			return client1.compareToIgnoreCase(client2);

		}

	}

}
