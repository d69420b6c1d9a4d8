/*
 * Table model that flattens ImpactReportInfo entries into rows of four strings: policy, old
 * attribute, new attribute and conflict statement. Each report contributes one row per
 * old-attribute index. Null cells are shown as a dash or a no-conflicts message. setData replaces
 * all rows and notifies listeners, while addRow appends rows without firing an event.
 */
package vrts.nbu.admin.sumgmt2;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;

class ImpactReportTableModel extends AbstractTableModel implements VTableModel, LocalizedConstants {
	public static final int COL_POLICY_NAME = 0;
	public static final int COL_OLD_ATTRIBUTES = 1;
	public static final int COL_NEW_ATTRIBUTES = 2;
	public static final int COL_CONFLICT_STATEMENT = 3;

	public static final String COL_POLICY_NAME_IDENTIFIER = "POLICY_NAME_IDENTIFIER";
	public static final String COL_OLD_ATTRIBUTES_IDENTIFIER = "OLD_ATTRIBUTES_IDENTIFIER";
	public static final String COL_NEW_ATTRIBUTES_IDENTIFIER = "NEW_ATTRIBUTES_IDENTIFIER";
	public static final String COL_CONFLICT_STATEMENT_IDENTIFIER = "CONFLICT_STATEMENT_IDENTIFIER";

	/**
	 * Header order must match the COL_* indexes and COLUMN_IDENTIFIERS.
	 */
	private String[] columnNames = { CH_Policy_Name, CH_Old_Attributes, CH_New_Attributes, CH_Conflict_Statement };

	private final static String[] COLUMN_IDENTIFIERS = { COL_POLICY_NAME_IDENTIFIER, COL_OLD_ATTRIBUTES_IDENTIFIER,
			COL_NEW_ATTRIBUTES_IDENTIFIER, COL_CONFLICT_STATEMENT_IDENTIFIER };

	private final static String TABLE_MODEL_IDENTIFIER = "ImpactReportTableModel";

	public int getRowCount() {
		return data.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnIdentifier(int columnIndex) {
		return COLUMN_IDENTIFIERS[columnIndex];
	}

	public Object getValueAt(int row, int column) {

		// Rows are the String[4] arrays built by extractReport, which this cast relies on.
		String[] rb = (String[]) data.get(row);
		if (rb != null && rb.length > 0) {
			switch (column) {
				case COL_POLICY_NAME:
					return rb[0];
				case COL_OLD_ATTRIBUTES:
					// A null old or new attribute displays as LB_Dash, and a null conflict
					// statement displays as LB_NoConflicts_Msg.
					if (rb[1] == null) {
						return LB_Dash;
					} else {
						return rb[1];
					}
				case COL_NEW_ATTRIBUTES:
					if (rb[2] == null) {
						return LB_Dash;
					} else {
						return rb[2];
					}

				case COL_CONFLICT_STATEMENT:
					if (rb[3] == null) {
						return LB_NoConflicts_Msg;
					} else {
						return rb[3];
					}
				default:
			}
		}
		// Reached for an unknown column index or an empty row.
		return null;
	}

	public Class getColumnClass(int column) {

		switch (column) {
			default:
				return String.class;
		}
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	private Vector data = new Vector();

	public void addRow(ImpactReportInfo irBean) {
		extractReport(irBean);

	}

	public void setData(ImpactReportInfo[] m_ImpactReportBeanArray) {
		// The vector is replaced before filling, so earlier rows are dropped, and one data-changed
		// event follows all additions.
		data = new Vector();
		for (int i = 0; i < m_ImpactReportBeanArray.length; i++) {
			extractReport(m_ImpactReportBeanArray[i]);
		}
		fireTableDataChanged();
	}

	private void extractReport(ImpactReportInfo impactReport) {
		// The old-attribute array sets the number of rows, and the new-attribute and conflict
		// arrays are read at the same indexes. For example, policy P with two old attributes
		// yields two rows that both start with P.
		for (int j = 0; j < impactReport.getOldAttributes().length; j++) {
			String[] strErrorInfo = new String[4];
			strErrorInfo[0] = impactReport.getPolicy();
			strErrorInfo[1] = impactReport.getOldAttributes()[j];
			strErrorInfo[2] = impactReport.getNewAttributes()[j];
			strErrorInfo[3] = impactReport.getConflictStatement()[j];
			data.add(strErrorInfo);
		}
	}

	/**
	 * Identifier for this TableModel.
	 * 
	 * @return The identifier for this model.
	 */
	public String getModelIdentifier() {
		return TABLE_MODEL_IDENTIFIER;
	}

}
