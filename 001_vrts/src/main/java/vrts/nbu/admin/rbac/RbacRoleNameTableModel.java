/*
 * Backs a one-column Swing table of role names and marks system-defined roles with a lock icon.
 * The role list is replaced by setTableData or grown by setRowObject, and each change fires a full
 * data-changed event. Rows are read back as RbacRoleInfo objects or by key.
 */
package vrts.nbu.admin.rbac;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.shared.utilities.SharedUtil;

public class RbacRoleNameTableModel extends BaseInfoTableModel implements
		LocalizedConstants, vrts.nbe.LocalizedConstants {

	/**
	 * Replaced by reference in setTableData, so appends go into the caller's list. A null list
	 * counts as zero rows.
	 */
	private ArrayList<RbacRoleInfo> m_roleList = new ArrayList<RbacRoleInfo>();

	private enum COLS {
		Role_NAME("Name", CH_RbacRoles, String.class);

		final String id, hdr;
		final Class<?> cl;

		COLS(String _id, String _hdr, Class<?> _cl) {
			this.id = _id;
			this.hdr = _hdr;
			this.cl = _cl;
		}
	}

	/**
	 * Column indexes follow the enum's declaration order.
	 */
	private final static COLS[] columns = COLS.values();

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

	public void setTableData(ArrayList<RbacRoleInfo> roleinfo) {
		this.m_roleList = roleinfo;
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return this.m_roleList == null ? 0 : this.m_roleList.size();
	}

	public Object getRowKey(int row) {
		return this.m_roleList.get(row).getKey();
	}

	@Override
	public RbacRoleInfo getRowObject(int row) {
		return this.m_roleList.get(row);
	}

	public void setRowObject(RbacRoleInfo info) {
		m_roleList.add(info);
		fireTableDataChanged();
	}

	@Override
	public Object getValueAt(int row, int colIdx) {
		RbacRoleInfo info = m_roleList.get(row);
		switch (columns[colIdx]) {

		case Role_NAME:
			return info.getName();

		default:
			return "";
		}
	}

	/**
	 * The icon is loaded once, when this nested class is first used, and is shared by every row of
	 * every table that uses this model.
	 */
	static class RoleViewHelper {

		private static final ImageIcon lockicon = new ImageIcon(
				SharedUtil
						.getURL(vrts.nbe.LocalizedConstants.PNG_RbacPredefinedRole_Node));

		public static Icon getIcon(RbacRoleInfo info) {

			// Roles that are not system-defined get no icon.
			if (info.getSystemDefined()) {
				return lockicon;
			}
			return null;

		}
	}

	public Icon getSmallIcon(int rowIndex) {

		return RoleViewHelper.getIcon(m_roleList.get(rowIndex));
	}

	/**
	 * Large and small icons are the same image.
	 */
	public Icon getLargeIcon(int rowIndex) {
		return getSmallIcon(rowIndex);
	}

}
