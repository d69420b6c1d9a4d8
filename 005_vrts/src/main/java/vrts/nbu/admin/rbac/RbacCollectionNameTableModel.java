/*
 * Shows a list of RbacCollectionInfo entries in a Swing table with a single name column.
 * setTableData replaces the backing list and setRowObject appends to it, and both then fire a full
 * data-changed event so the view re-reads every row. Row lookups index straight into the list,
 * while getRowCount reports an empty table when no list is held.
 */
package vrts.nbu.admin.rbac;

import java.util.ArrayList;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;

public class RbacCollectionNameTableModel extends BaseInfoTableModel implements LocalizedConstants{

	/**
	 * Each column constant carries its identifier, its header text and its cell class, and the
	 * columns array maps a column index to a constant in declaration order.
	 */
	private enum COLS { 
		OBJECT_NAME ("Name",CH_RbacCollection, String.class);

		final String id;
		final String hdr; 
		final Class<?> cl;
		COLS(String _id,String _hdr, Class<?> _cl) { 
			id = _id;
			hdr = _hdr;
			cl = _cl;
		}
	}
	
	private ArrayList<RbacCollectionInfo> m_CollectionMembersList = new ArrayList<RbacCollectionInfo>();
	private static final COLS[] columns = COLS.values();
	private static final String TABLE_IDENTIFIER = "RBACCOLLECTIONMEMBERS";

	public String getModelIdentifier() {
		return TABLE_IDENTIFIER;
	}

	@Override
	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public String getColumnName(int col) {
		
		return columns[col].hdr;
    }
	
	@Override
	public Class<?> getColumnClass(int col) {
		return columns[col].cl;
	}

	public String getColumnIdentifier(int col) {
		return columns[col].id;
	}

	public void setTableData(ArrayList<RbacCollectionInfo> objectinfo) {
		
		// The caller's list is kept by reference rather than copied, so the caller and the model
		// share it.
		m_CollectionMembersList = objectinfo;

		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		// A null list counts as zero rows, so the view can still size itself before any data
		// arrives.
		return m_CollectionMembersList == null ? 0 : m_CollectionMembersList
				.size();
	}
	
	public Object getRowKey(int row) {

		return m_CollectionMembersList.get(row).getKey();
	}

	@Override
	public RbacCollectionInfo getRowObject(int row) {
		return m_CollectionMembersList.get(row);
	}
	
	public void setRowObject(RbacCollectionInfo info) {
		m_CollectionMembersList.add(info);
        fireTableDataChanged();
    }
	
	@Override
	public Object getValueAt(int row, int colIdx) {

		RbacCollectionInfo info = m_CollectionMembersList.get(row);

		// Any column without a case of its own falls through to an empty string.
		switch (columns[colIdx]) {

		case OBJECT_NAME:
			return info.getName();
			
		default:
			return "";

		}
	}

	/**
	 * Neither icon size has an image for these rows, so both icon methods return null.
	 */
	public Icon getSmallIcon(int rowIndex) {
		return null;
	}

	public Icon getLargeIcon(int rowIndex) {
		return null;
	}

}
