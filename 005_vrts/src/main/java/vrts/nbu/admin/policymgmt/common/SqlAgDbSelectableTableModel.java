/*
 * Single-column table model for availability-group databases. The constructor fills the column ID
 * and localized header at DATABASE_NAME_OFFSET, and getValueAt hands back the row object itself
 * for that column.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.LocalizedConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * This is table model to display availability group databases in the
 * SelectableTable component.
 */
public class SqlAgDbSelectableTableModel extends SelectableTableBaseModel
		implements BackupPoliciesConstants {

	public SqlAgDbSelectableTableModel() {
		super();
		columnIDs = new String[NUMBER_OF_COLUMNS];
		columnIDs[DATABASE_NAME_OFFSET] = "databaseName";

		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[DATABASE_NAME_OFFSET] = LocalizedConstants.CH_Database_Name;
	}

	/**
	 * Sizes the ID, header and class arrays, so the offset constant must stay below it.
	 */
	public static int NUMBER_OF_COLUMNS = 1;
	public static final int DATABASE_NAME_OFFSET = 0;

	@Override
	public int getColumnCount() {
		return NUMBER_OF_COLUMNS;
	}

	@Override
	public String getModelIdentifier() {
		return "SqlAgDbSelectableTableModel";
	}

	/*
	 * Class types for the columns. These are used to manage the display
	 * properties of the table.
	 */
	private static Class[] columnClasses = new Class[NUMBER_OF_COLUMNS];
	static {
		columnClasses[DATABASE_NAME_OFFSET] = SqlAvailabilityGrpSelectableTableObject.class;
	}

	@Override
	public Class<?> getColumnClass(int col) {
		return columnClasses[col];
	}

	@Override
	public String getColumnIdentifier(int column) {
		return columnIDs[column];
	}

	@Override
	public String getColumnName(int column) {
		return columnHeaders[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Rows that are not SqlAgDbSelectableTableObject, and any column other than 0, display as
		// an empty string; column 0 returns the row object so the renderer can use its name and
		// selection state.
		SelectableTableObject toObj = data_[row];
		if (toObj instanceof SqlAgDbSelectableTableObject) {
			switch (column) {
			case DATABASE_NAME_OFFSET:
				return toObj;

			}
		}
		return "";
	}
}
