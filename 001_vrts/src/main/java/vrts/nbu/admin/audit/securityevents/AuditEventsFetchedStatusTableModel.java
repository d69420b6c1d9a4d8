/*
 * Table model with two columns, category and status, backed by a list of status info objects. Each
 * row gets a small icon chosen by its status id. Rows are appended in arrival order and updated in
 * place by matching category name. Every change fires a full data-changed event, so views redraw
 * all rows.
 */
package vrts.nbu.admin.audit.securityevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.audit.LocalizedConstants;

public class AuditEventsFetchedStatusTableModel extends AbstractTableModel implements LocalizedConstants,
		VMultiViewIconModel, VMultiViewModel {

	private static final long serialVersionUID = 1L;

	public static final int COL_ID_CATEGORY = 0;
	public static final int COL_ID_STATUS = 1;

	public static final int NUM_COLUMNS = 2;

	/**
	 * These ids are the keys of the icons map. A status id outside 0 to 3 has no entry, so
	 * getSmallIcon returns null for it.
	 */
	public static final int AUDIT_STATUS_SUCCESS = 0;
	public static final int AUDIT_STATUS_FAILED = 1;
	public static final int AUDIT_STATUS_WARNING = 2;
	public static final int AUDIT_STATUS_LOADING = 3;

	private ArrayList<AuditEventsFetchedStatusInfo> auditStatus = null;

	// an array holding the column IDs
	private int columnIDs[] = { COL_ID_CATEGORY, COL_ID_STATUS };

	// an array of column titles for each column
	private String columnHeaders[] = { CH_Category, CH_Status };

	// an array of classes for each column
	private static Class[] columnClasses;

	static {
		columnClasses = new Class[NUM_COLUMNS]; // always update if number of
												// columns changes
		columnClasses[0] = String.class;
		columnClasses[1] = String.class;

	}

	private static Map<Integer, ImageIcon> icons = null;

	static {
		icons = new HashMap<>();
		icons.put(AUDIT_STATUS_SUCCESS, new ImageIcon(URL_Gs_License_Active));
		icons.put(AUDIT_STATUS_FAILED, new ImageIcon(URL_Gs_Job_State_Failed));
		icons.put(AUDIT_STATUS_WARNING, new ImageIcon(URL_PNG_Data_Truncated));
		icons.put(AUDIT_STATUS_LOADING, new ImageIcon(URL_PNG_Audit_Data_Loading));
	}

	public AuditEventsFetchedStatusTableModel() {
		super();
		auditStatus = new ArrayList<>();
	};

	public void clearTableData() {
		auditStatus.clear();
		fireTableDataChanged();
	}

	public void appendTableData(AuditEventsFetchedStatusInfo event) {
		auditStatus.add(event);
		fireTableDataChanged();
	}

	/**
	 * indexOf uses equals, which compares category names, so it finds the first row with the same
	 * category as event. The stored object is changed in place rather than replaced, so the row
	 * keeps its position. For example, a row at status id 3 updated with id 0 switches from the
	 * loading icon to the success icon.
	 */
	public void updateTableRow(AuditEventsFetchedStatusInfo event) {

		int index = auditStatus.indexOf(event);
		if (index == -1) {
			return;
		}

		AuditEventsFetchedStatusInfo info = auditStatus.get(index);
		// This is null only if null was appended, because indexOf would then match a null row.
		if (info == null) {
			return;
		}

		info.setStatus(event.getStatus());
		info.setStatusId(event.getStatusId());
		fireTableDataChanged();
	}

	public int getRowCount() {
		return auditStatus.size();
	}

	public int getColumnCount() {
		return columnIDs.length;
	}

	/**
	 * The column index is used directly as the column id, since columnIDs lists the ids in index
	 * order.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		AuditEventsFetchedStatusInfo auditInfo = auditStatus.get(rowIndex);
		switch (columnIndex) {
		case COL_ID_CATEGORY:
			return auditInfo.getCtgyName();
		case COL_ID_STATUS:
			return auditInfo.getStatus();

		default:
			return null;
		}

	}

	public Object getRowKey(int rowIndex) {
		return auditStatus.get(rowIndex);
	}

	public Object getRowObject(int rowIndex) {
		return auditStatus.get(rowIndex);
	}

	public String getColumnName(int columnIndex) {
		return columnHeaders[columnIndex];
	}

	public String getModelIdentifier() {
		return AuditEventsFetchedStatusTableModel.class.getName();
	}

	/**
	 * Returns the column id as text, for example "1" for the status column.
	 */
	public String getColumnIdentifier(int columnIndex) {
		return String.valueOf(columnIDs[columnIndex]);
	}

	public Class<?> getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}

	/**
	 * The icon comes from the row's status id, so updateTableRow changes the icon as well as the
	 * text.
	 */
	public Icon getSmallIcon(int rowIndex) {
		AuditEventsFetchedStatusInfo auditInfo = auditStatus.get(rowIndex);
		return icons.get(auditInfo.getStatusId());
	}

	public Icon getLargeIcon(int rowIndex) {
		return null;
	}

}
