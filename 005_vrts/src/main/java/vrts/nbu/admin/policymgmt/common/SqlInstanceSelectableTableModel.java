/*
 * Table model for the SQL instance table with six columns, all read from one row object per
 * instance. The first column returns the row object itself, and the others read the state, host,
 * cluster type, group and registration time from its info. Column classes, identifiers and
 * localized headers are kept in three parallel arrays indexed by the same offset constants.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;

/**
 * Table model which has the Individual entities of the table.
 */
public class SqlInstanceSelectableTableModel extends SelectableTableBaseModel
		implements vrts.shared.utilities.framework.BackupPoliciesConstants {
	/**
	 * Sizes all three column arrays. Adding a column means raising this count and filling each
	 * array at the new offset.
	 */
	public static int NUMBER_OF_COLUMNS = 6;
	public static final int INSTANCE_NAME_OFFSET = 0;
	public static final int STATE_OFFSET = 1;
	public static final int HOST_OFFSET = 2;
	public static final int CLUSTER_TYPE_OFFSET = 3;
	public static final int INSTANCE_GROUP_OFFSET = 4;
	public static final int REGISTERED_OFFSET = 5;

	private static Class[] columnClasses = new Class[NUMBER_OF_COLUMNS];
	static {
		columnClasses[INSTANCE_NAME_OFFSET] = SqlInstanceSelectableTableObject.class;
		columnClasses[STATE_OFFSET] = String.class;
		columnClasses[HOST_OFFSET] = String.class;
		columnClasses[CLUSTER_TYPE_OFFSET] = String.class;
		columnClasses[INSTANCE_GROUP_OFFSET] = String.class;
		// Matches the Date object that getValueAt builds for this column.
		columnClasses[REGISTERED_OFFSET] = java.util.Date.class;
	} // End static

	public SqlInstanceSelectableTableModel() {
		columnIDs = new String[NUMBER_OF_COLUMNS];
		columnIDs[INSTANCE_NAME_OFFSET] = "instanceName";
		columnIDs[STATE_OFFSET] = "state";
		columnIDs[HOST_OFFSET] = "host";
		columnIDs[CLUSTER_TYPE_OFFSET] = "clusterType";
		columnIDs[INSTANCE_GROUP_OFFSET] = "instanceGroup";
		columnIDs[REGISTERED_OFFSET] = "registered";
		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[INSTANCE_NAME_OFFSET] = LocalizedConstants.CH_Instance_Name;
		columnHeaders[STATE_OFFSET] = LocalizedConstants.CH_Instance_State;
		columnHeaders[HOST_OFFSET] = LocalizedConstants.CH_Instance_Host;
		columnHeaders[CLUSTER_TYPE_OFFSET] = LocalizedConstants.CH_Cluster_Type;
		columnHeaders[INSTANCE_GROUP_OFFSET] = LocalizedConstants.CH_Instance_Group;
		columnHeaders[REGISTERED_OFFSET] = LocalizedConstants.CH_Registered;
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
		// Every row is cast without a type check, so a row of any other type throws
		// ClassCastException, unlike the group model, which returns an empty string.
		SqlInstanceSelectableTableObject tbObj = (SqlInstanceSelectableTableObject) data_[row];
		switch (column) {
		case INSTANCE_NAME_OFFSET:
			return tbObj;
		case STATE_OFFSET:
			return tbObj.getInfo_().getStateValue();
		case HOST_OFFSET:
			return tbObj.getInfo_().getClient();
		case CLUSTER_TYPE_OFFSET:
			return tbObj.getInfo_().getClusterType();
		case INSTANCE_GROUP_OFFSET:
			return tbObj.getInfo_().getGroup();
		case REGISTERED_OFFSET:
			// java.util.Date's long constructor reads the registration value as milliseconds since
			// the epoch, so 0 yields the epoch instant itself.
			return new java.util.Date(tbObj.getInfo_().getRegistered());
		default:
			// An index beyond the six known columns gives an empty string rather than failing.
			return "";
		}// End switch
	} // End getValueAt()

	public String getModelIdentifier() {
		return "SqlInstanceSelectableTableModel";
	} // End getModelIdentifier()

	public int getColumnCount() {
		return NUMBER_OF_COLUMNS;

	}// End getColumnCount()

}
