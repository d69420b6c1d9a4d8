/*
 * Read-only model with six columns for the audit event list. Each row is an AuditEventDetails
 * object, returned both as the row object and as the row key. appendData adds a batch and then
 * re-sorts the whole list in reverse natural order, so existing rows can change index after each
 * append. Each row's small icon is looked up by the event's category id in a static map filled
 * once when the class loads.
 */
package vrts.nbu.admin.audit.securityevents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TimeCell;
import vrts.nbu.admin.audit.AuditCategoryEnum;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.nbu.admin.icache.audit.dto.AuditEventDetails;

public class AuditEventsTableModel extends AbstractTableModel implements LocalizedConstants,
		VMultiViewIconModel, VMultiViewModel {

	private static final long serialVersionUID = 1L;

	/**
	 * This field is protected, so subclasses can reach the event list directly.
	 */
	protected ArrayList<AuditEventDetails> auditEvents;

	private static final int COL_ID_date = 0;
	private static final int COL_ID_attemptBy = 1;
	private static final int COL_ID_Action = 2;
	private static final int COL_ID_Category = 3;
	private static final int COL_ID_desc = 4;
	private static final int COL_ID_Reason = 5;

	// an array holding the column IDs
	private int[] columnIDs = { COL_ID_date, COL_ID_attemptBy, COL_ID_Action,
			COL_ID_Category, COL_ID_desc, COL_ID_Reason };

	// an array of column titles for each column
	private String columnHeaders[] = { COL_Date, COL_Attempted_By, COL_ACTION, COL_CATEGORY,
			COL_DESCRIPTION, COL_Reason };

	/**
	 * Keys are category ids from AuditCategoryEnum. An event whose id has no entry gets no icon.
	 */
	private static Map<Integer, ImageIcon> icons = new HashMap<>();

	static {
		icons.put(AuditCategoryEnum.CERT.getAuditCategory(),
				new ImageIcon(URL_PNG_Audit_Event_CERT));
		icons.put(AuditCategoryEnum.TOKEN.getAuditCategory(),
				new ImageIcon(URL_PNG_Audit_Event_TOKEN));
		icons.put(AuditCategoryEnum.HOST.getAuditCategory(),
				new ImageIcon(URL_PNG_Audit_Event_HOST));
		icons.put(AuditCategoryEnum.SEC_CONFIG.getAuditCategory(),
				new ImageIcon(URL_PNG_Audit_Event_SEC_CONF));
		icons.put(AuditCategoryEnum.CONNECTION.getAuditCategory(),
				new ImageIcon(URL_PNG_Audit_Event_CONN));

		icons.put(AuditCategoryEnum.AUDITCFG.getAuditCategory(),
				new ImageIcon(URL_PNG_AuditCtgy_AUDIT_CFG));
		icons.put(AuditCategoryEnum.AUDITSVC.getAuditCategory(),
				new ImageIcon(URL_PNG_AuditCtgy_AUDIT_SVC));
		icons.put(AuditCategoryEnum.USER.getAuditCategory(),
				new ImageIcon(URL_PNG_AuditCtgy_USER));
		icons.put(AuditCategoryEnum.LOGIN.getAuditCategory(),
				new ImageIcon(URL_PNG_AuditCtgy_LOGIN));
		icons.put(AuditCategoryEnum.AZFAILURE.getAuditCategory(),
				new ImageIcon(URL_PNG_AuditCtgy_AZ_FAILURE));

	}

	public AuditEventsTableModel() {
		super();
		auditEvents = new ArrayList<>();
	}

	/**
	 * Only the one deleted row is reported, so views shift the rows below it. An index out of
	 * range throws IndexOutOfBoundsException from ArrayList before any event is fired.
	 */
	public void removeRow(int row) {
		auditEvents.remove(row);
		fireTableRowsDeleted(row, row);
	}

	@Override
	public Object getRowObject(int rowNumber) {
		return auditEvents.get(rowNumber);
	}

	@Override
	public int getRowCount() {

		return auditEvents.size();
	}

	public void appendData(ArrayList<AuditEventDetails> data) {
		auditEvents.addAll(data);
		// Sorting in reverse natural order needs AuditEventDetails to be mutually comparable. The
		// whole list is re-sorted on every append, not just the new batch.
		Collections.sort(auditEvents, Collections.reverseOrder());
		fireTableDataChanged();
	}

	public void clearTableData() {
		auditEvents.clear();
		fireTableDataChanged();
	}

	@Override
	public Object getValueAt(int row, int col) {

		AuditEventDetails event = auditEvents.get(row);
		switch (col) {
		case COL_ID_date:
			// The timestamp is wrapped in a TimeCell to match the TimeCell class reported for this
			// column by getColumnClass.
			return new TimeCell(event.getTimeStamp());
		case COL_ID_attemptBy:
			// A null user or domain shows as the text "null", for example "null@domain".
			return event.getUser() + "@" + event.getDomainName();
		case COL_ID_Action:
			return event.getOperation();
		case COL_ID_Category:
			return event.getCategory();
		case COL_ID_desc:
			return event.getDescription();
		case COL_ID_Reason:
			return event.getReason();

		}

		// A column index outside 0 to 5 falls through to null.
		return null;
	}

	@Override
	public int getColumnCount() {

		return columnIDs.length;
	}

	@Override
	public String getColumnName(int columnIndex) {

		return columnHeaders[columnIndex];
	}

	@Override
	public Class<?> getColumnClass(int col) {
		// Like getValueAt, this switches on the raw column index, which works because columnIDs
		// lists the ids in index order.
		switch (col) {
		case COL_ID_date:
			return TimeCell.class;
		case COL_ID_attemptBy:
		case COL_ID_Action:
		case COL_ID_Category:
		case COL_ID_desc:
		case COL_ID_Reason:
			return String.class;

		}
		return Object.class;
	}

	@Override
	public boolean isCellEditable(int r, int c) {
		return false;
	}

	@Override
	public Icon getSmallIcon(int rowIndex) {
		AuditEventDetails auditEvent = auditEvents.get(rowIndex);
		// The icon follows getCategoryId rather than the displayed category text. An unmapped id
		// returns null.
		return icons.get(auditEvent.getCategoryId());
	}

	@Override
	public Icon getLargeIcon(int row) {
		return null;
	}

	public Object getRowKey(int row) {
		return getRowObject(row);
	}

	public String getColumnIdentifier(int columnIndex) {
		return String.valueOf(columnIDs[columnIndex]);
	}

	public String getModelIdentifier() {
		return AuditEventsTableModel.class.getName();
	}

}
