/*
 * Backs a Swing table of roles, with a name column and a type column that reads either
 * system-defined or custom. Callers replace the list with setTableData and remove roles with
 * removeRow or removeRows. Each change fires a full data-changed event, and system-defined rows
 * get a lock icon.
 */
package vrts.nbu.admin.rbac;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.shared.utilities.SharedUtil;

public class RbacRolesTableModel extends BaseInfoTableModel implements
		LocalizedConstants, vrts.nbe.LocalizedConstants {

	/**
	 * After setTableData this is the caller's own list, so removals here also change that list. A
	 * null list counts as zero rows.
	 */
	ArrayList<RbacRoleInfo> roleList = new ArrayList<RbacRoleInfo>();
	private LinkedList<RbacRoleInfo> rbacPredefinedRoleList_ = new LinkedList<RbacRoleInfo>();

	private enum COLS {
		ROLES_NAME("Roles", CH_RbacRoles, String.class), ROLES_TYPE("Type",
				CH_RbacUSRGRPType, String.class);

		final String id, hdr;
		final Class<?> cl;

		COLS(String _id, String _hdr, Class<?> _cl) {
			this.id = _id;
			this.hdr = _hdr;
			this.cl = _cl;
		}
	}

	/**
	 * Column indexes follow the enum's declaration order: name first, type second.
	 */
	private final static COLS[] columns = COLS.values();

	private static final String TABLE_IDENTIFIER = "RBACROLES";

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
	
    public String getColumnIdentifier( int col ) {
        return columns[col].id;
	    }

	@Override
	public int getRowCount() {
		return this.roleList == null ? 0 : this.roleList.size();
	}

	public void setTableData(ArrayList<RbacRoleInfo> roleinfo) {
		this.roleList = roleinfo;
		fireTableDataChanged();
	}

	public Object getRowKey(int row) {
		return this.roleList.get(row).getKey();
	}

	@Override
	public RbacRoleInfo getRowObject(int row) {
		return this.roleList.get(row);
	}

	@Override
	public Object getValueAt(int row, int colIdx) {
		RbacRoleInfo info = roleList.get(row);
		switch (columns[colIdx]) {

		case ROLES_NAME:
			return info.getName();

		case ROLES_TYPE:
			// System-defined roles show CH_RbacRolestype, and roles whose flag is false show
			// CH_RbacRolesCustomtype.
			return info.getSystemDefined().booleanValue() ? CH_RbacRolestype
					: CH_RbacRolesCustomtype;

		default:
			return "";
		}

	}

	/**
	 * Each element removes its first equal entry, and absent elements are ignored. An empty
	 * argument fires no event.
	 */
	public void removeRows(ArrayList<RbacRoleInfo> arr) {
		if (!arr.isEmpty()) {
			for (int i = 0; i < arr.size(); i++) {
				roleList.remove(arr.get(i));
			}
			fireTableDataChanged();
		}
	}

	/**
	 * A null argument is ignored and fires no event.
	 */
	public void removeRow(RbacRoleInfo obj) {
		if (obj != null) {
			roleList.remove(obj);
			fireTableDataChanged();
		}
	}

	static class RoleViewHelper {

		private static final ImageIcon lockicon = new ImageIcon(SharedUtil
				.getURL(vrts.nbe.LocalizedConstants.PNG_RbacPredefinedRole_Node));

		public static Icon getIcon(RbacRoleInfo info) {

			// A null row object gets no icon, and neither does a role that is not system-defined.
			if (info != null && info.getSystemDefined()) {
				return lockicon;
			}
			return null;

		}
	}

	public Icon getSmallIcon(int rowIndex) {
		return RoleViewHelper.getIcon(roleList.get(rowIndex));
	}

	public Icon getLargeIcon(int rowIndex) {
		return getSmallIcon(rowIndex);
	}

}
