/*
 * Lists users and groups in a Swing table with two columns, name and domain, both read from
 * RbacUserOrGroupInfo entries. setTableData swaps in a new backing list by reference, and
 * removeRows and removeRow take entries out of it. Each of these changes fires one full
 * data-changed event. Every row shows the same user icon, whatever the entry's type.
 */
package vrts.nbu.admin.rbac;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

public class RbacConfigurationTableModel extends BaseInfoTableModel implements LocalizedConstants{
	
	private enum COLS { 
		USER_GROUP ("User_Group",CH_RbacUserGroup, String.class),
		DOMAIN ("Domain",CH_RbacDomain, String.class);
		
		final String id;
		final String hdr; 
		final Class<?> cl;
		COLS(String _id,String _hdr, Class<?> _cl) { 
			id = _id;
			hdr = _hdr;
			cl = _cl;
		}
	}

	/**
	 * Package-private, so other classes in this package can read or replace the rows without going
	 * through setTableData and its change event.
	 */
	ArrayList<RbacUserOrGroupInfo> permissionList = new ArrayList<RbacUserOrGroupInfo>();
	/**
	 * Loaded once per model instance and returned for every row index.
	 */
	private ImageIcon userTypeUserIcon_ = new ImageIcon( vrts.nbu.admin.icache.LocalizedConstants.URL_User_Type_User);
	private static final COLS[] columns = COLS.values();
	private static final String TABLE_IDENTIFIER = "RBACCONFIG";
	
	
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
	
	@Override
	public int getRowCount() {

		return permissionList == null ? 0 : permissionList.size();
	}
	
	public void setTableData(ArrayList<RbacUserOrGroupInfo> perminfo) {
		
		permissionList = perminfo;
		
		fireTableDataChanged();

	}
	
	public Object getRowKey(int row) {

		return permissionList.get(row).getKey();
	}
	
	@Override
	public RbacUserOrGroupInfo getRowObject(int row) {
		return permissionList.get(row);
	}
	
	@Override
	public Object getValueAt(int row, int colIdx) {

		RbacUserOrGroupInfo info = permissionList.get(row);

		// The column index picks the enum constant, so the first column gives getName and the
		// second gives getDomain.
		switch (columns[colIdx]) {

		case USER_GROUP:
			return info.getName();
		case DOMAIN:
			return info.getDomain();
		default:
			return "";

		}
	}
	
	/**
	 * An empty argument fires no event. Otherwise each element removes the first matching entry by
	 * equals, entries not present are ignored, and a single refresh follows the loop.
	 */
	public void removeRows(ArrayList<RbacUserOrGroupInfo> arr) {
		if (!arr.isEmpty()) {
			for (int i = 0; i < arr.size(); i++) {
				permissionList.remove(arr.get(i));
			}
			fireTableDataChanged();
		}
	}
	
	/**
	 * A null argument is ignored and fires no event.
	 */
	public void removeRow(RbacUserOrGroupInfo obj) {
        if (obj != null) {
        	permissionList.remove(obj);
            fireTableDataChanged();
        }
    }

	public Icon getSmallIcon(int rowIndex) {
		return userTypeUserIcon_;
	}

	/**
	 * The large icon is the same image as the small one.
	 */
	public Icon getLargeIcon(int rowIndex) {
		return getSmallIcon(rowIndex);
	}
}
