/*
 * Table model for database selection rows, with two columns: the row object itself under the
 * database-name header and its host name under the host header. The column classes, identifiers
 * and headers come from fixed arrays indexed by column number.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.LocalizedConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class SqlDbSelectableTableModel extends SelectableTableBaseModel implements BackupPoliciesConstants {
	public static int NUMBER_OF_COLUMNS = 2;

	public static final int DATABASE_NAME_OFFSET = 0;

	public static final int HOST_OFFSET = 1;

	/**
	 * Shared by all instances and filled once by the static block below.
	 */
	private static Class[] columnClasses = new Class[NUMBER_OF_COLUMNS];

	static {
		columnClasses[0] = SqlInstanceSelectableTableObject.class;
		columnClasses[1] = String.class;
	}

	/**
	 * Default constructor
	 */
	public SqlDbSelectableTableModel() {
		columnIDs = new String[NUMBER_OF_COLUMNS];
		columnIDs[0] = "databaseName";
		columnIDs[1] = "host";

		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[0] = LocalizedConstants.CH_Database_Name;
		columnHeaders[1] = LocalizedConstants.CH_Host_Name;
	} // SqlDbSelectableTableModel()

	/*
	 * getModelIdentifier()
	 */
	@Override
	public String getModelIdentifier() {
		return "SqlDbSelectableTableModel";
	}

	/*
	 * getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return NUMBER_OF_COLUMNS;
	}

	/*
	 * getColumnClass(int col)
	 */
	@Override
	public Class<?> getColumnClass(int col) {
		return columnClasses[col];
	}

	/*
	 * getColumnIdentifier(int column)
	 */
	@Override
	public String getColumnIdentifier(int column) {
		return columnIDs[column];
	}

	/*
	 * getColumnName(int column)
	 */
	@Override
	public String getColumnName(int column) {
		return columnHeaders[column];
	}

	/*
	 * getValueAt(int row, int column)
	 */
	@Override
	public Object getValueAt(int row, int column) {
		// Rows that aren't SqlDbSelectableTableObject, and column numbers other than the two
		// offsets, show an empty string. The name column returns the row object itself, whose
		// toString gives the database name.
		SelectableTableObject toObj = (SelectableTableObject) data_[row];

		if (toObj instanceof SqlDbSelectableTableObject) {
			switch (column) {
			case DATABASE_NAME_OFFSET:
				return toObj;

			case HOST_OFFSET:
				return ((SqlDbSelectableTableObject) toObj).getHostName_();
			}
		}

		return "";
	} // getValueAt()

} // SqlDbSelectableTableModel class
