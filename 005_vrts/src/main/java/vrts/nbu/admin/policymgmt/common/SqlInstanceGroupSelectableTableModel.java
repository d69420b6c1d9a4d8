/*
 * Table model for the instance-group selection table, holding a single column whose cell is the
 * group row object itself. Column classes, identifiers and localized headers live in parallel
 * arrays indexed by the offset constant.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;

/**
 * Table model for Sql Instances Group.
 */
public class SqlInstanceGroupSelectableTableModel extends
		SelectableTableBaseModel {
	/**
	 * Sizes the static column-class array when the class loads and the per-instance identifier and
	 * header arrays in the constructor; getColumnCount also reports it.
	 */
	public static int NUMBER_OF_COLUMNS = 1;
	public static final int INSTANCE_GROUP_NAME_OFFSET = 0;

	private static Class[] columnClasses = new Class[NUMBER_OF_COLUMNS];
	static {
		columnClasses[INSTANCE_GROUP_NAME_OFFSET] = SqlInstanceSelectableTableObject.class;
	} // End static

	public SqlInstanceGroupSelectableTableModel() {
		columnIDs = new String[NUMBER_OF_COLUMNS];
		columnIDs[INSTANCE_GROUP_NAME_OFFSET] = "instanceGrpName";

		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[INSTANCE_GROUP_NAME_OFFSET] = LocalizedConstants.CH_Instance_Group;
	}// End constructor

	public Class<?> getColumnClass(int col) {
		return columnClasses[col];
	} // End getColumnClass()

	public String getColumnIdentifier(int Column) {
		return columnIDs[Column];
	} // End getColumnIdentifier()

	public String getColumnName(int column) {
		return columnHeaders[column];
	} // End getColumnName()

	public Object getValueAt(int row, int column) {
		// Rows that are not group objects, including null entries, yield an empty string instead
		// of a ClassCastException.
		if (data_[row] instanceof SqlInstanceGroupSelectableTableObject) {
			SqlInstanceGroupSelectableTableObject tbObj = (SqlInstanceGroupSelectableTableObject) data_[row];
			switch (column) {
			case INSTANCE_GROUP_NAME_OFFSET:
				// The cell holds the row object rather than its name; its toString gives the group
				// name.
				return tbObj;

			default:
				return "";
			} // End switch
		}
		return "";
	} // End getValueAt()

	public String getModelIdentifier() {
		return "SqlInstanceGroupSelectableTableModel";
	} // End getModelIdentifier()

	public int getColumnCount() {
		return NUMBER_OF_COLUMNS;

	}// End getColumnCount()

}
