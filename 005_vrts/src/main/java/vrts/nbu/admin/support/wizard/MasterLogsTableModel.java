/*
 * Backs a three-column table of problem categories: a check box, the category's display name and
 * its process names. Check box reads and writes go straight to the selected flag on each
 * HostProblemCategory in the array, so edits change the same objects the caller passed to setData.
 * Until setData gets a non-null array the table has no rows.
 */
package vrts.nbu.admin.support.wizard;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.support.dto.HostProblemCategory;

/*
 * Model class for the table in the Master Server panel in Logging Assistant.
 */
public class MasterLogsTableModel extends AbstractTableModel implements
		LocalizedConstants, VTableModel, VTableEnhancedModel {
	
	private static final long serialVersionUID = 2121470327846019390L;
	
	private static final int COLUMN_COUNT = 3;
	
	private static final int COL_SELECTED = 0;
	private static final int COL_PROBLEM_CATEGORY = 1;
	private static final int COL_PROCESS_LIST_FOR_CATEGORY = 2;

	
	private static final String[] COLUMN_NAMES = new String[] { "",
			MasterLogsTableModel.CH_Problem, MasterLogsTableModel.CH_ASSOCIATED_PROCESS_NAMES };
	
	private static final String MODEL_IDENTIFIER = "MasterLogsTableModel";
	
	private static final String[] COLUMN_IDENTIFIERS = {
		"Selected",
		"Problem",
		"ProcessNames"};
	
	private HostProblemCategory[] m_masterLogsInfoList;

	public MasterLogsTableModel() {
		super();
	}

	public void setData(final HostProblemCategory[] masterLogsInfoList) {
		// Keeps the caller's array itself, so later changes to its elements show on the next
		// repaint; the fired event makes the table reload every row.
		m_masterLogsInfoList = masterLogsInfoList;
		this.fireTableDataChanged();
	}

	@Override
	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	@Override
	public int getRowCount() {
		// A null list counts as zero rows, which keeps getValueAt from being called on a null
		// array.
		if (m_masterLogsInfoList == null)
			return 0;
		else
			return m_masterLogsInfoList.length;
	}

	@Override
	public Object getValueAt(int row, int col) {
		switch (col) {
		case COL_SELECTED:
			// The check state comes from the category object, not from a separate model field.
			return new Boolean(m_masterLogsInfoList[row].isSelected());
		case COL_PROBLEM_CATEGORY:
			return m_masterLogsInfoList[row].getDisplayName();
		case COL_PROCESS_LIST_FOR_CATEGORY:
			return m_masterLogsInfoList[row].getProcessNames();
		default:
			return null;
		}
	}

	public void setValueAt(Object value, int row, int col) {
		// AbstractTableModel's setValueAt does nothing, so only the check box column below is
		// written back; text columns stay read-only in effect.
		super.setValueAt(value, row, col);
		switch (col) {
		case COL_SELECTED:
			m_masterLogsInfoList[row].setSelected(((Boolean) value)
					.booleanValue());
			break;
		default:
			break;
		}
	}

	public String getColumnName(int col) {
		// Valid for indexes 0 to 2; column 0 has an empty header.
		return COLUMN_NAMES[col];
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case COL_SELECTED:
			return Boolean.class;
		case COL_PROBLEM_CATEGORY:
			return String.class;
		case COL_PROCESS_LIST_FOR_CATEGORY:
			return String.class;
		default:
			return String.class;
		}
	}

	public String getColumnIdentifier(int columnIndex) {
		return COLUMN_IDENTIFIERS[columnIndex];
	}

	public String getModelIdentifier() {
		return MODEL_IDENTIFIER;
	}

	/**
	 * Returns an identifier for the row at given index.
	 */
	public Object getRowKey(int row) {
		
		// The problem category should uniquely identify the rows of this table.
		return getValueAt(row, COL_PROBLEM_CATEGORY);
	}

	/*
	 * Returns the object for the specified row.
	 */
	public Object getRowObject(int row) {
		// Returns the stored element itself, so setting its selected flag changes the table's
		// data.
		return m_masterLogsInfoList[row];
	}

}
