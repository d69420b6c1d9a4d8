package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;

/**
 * This class models the table data for Oracle Instance Groups
 */
public class OracleInstanceGroupSelectableTableModel extends SelectableTableBaseModel {

	// the total # of columns in the table
	public static int NUMBER_OF_COLUMNS = 1;

	/**
	 * This is the only column, so every valid column index is 0.
	 */
	public static final int INSTANCE_GROUP_NAME_OFFSET = 0;

	// class definition for each column
	private static Class[] columnClasses = new Class[NUMBER_OF_COLUMNS];

	static {
		columnClasses[INSTANCE_GROUP_NAME_OFFSET] = OracleInstanceSelectableTableObject.class;
	}

	/**
	 * Constructor; sets the column identifiers and their header text
	 */
	public OracleInstanceGroupSelectableTableModel() {
		super();

		columnIDs = new String[NUMBER_OF_COLUMNS];
		columnIDs[INSTANCE_GROUP_NAME_OFFSET] = "instanceGrpName";

		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[INSTANCE_GROUP_NAME_OFFSET] = LocalizedConstants.CH_Instance_Group;

	}

	/**
	 * @return int number of columns in the table
	 */
	public int getColumnCount() {
		return OracleInstanceGroupSelectableTableModel.NUMBER_OF_COLUMNS;
	}

	/**
	 * This implementation returns the String that identifies this model.
	 * 
	 * @return String The String identifying the model. string is simply
	 *         returned.
	 */
	public String getModelIdentifier() {
		return "OracleInstanceGroupSelectableTableModel";
	}

	/**
	 * returns the class of the column for the given column number
	 * 
	 * @param col
	 *            The column number
	 * @return columnClass The class of the column
	 */
	public Class getColumnClass(int col) {
		// Any column other than 0 throws ArrayIndexOutOfBoundsException.
		return columnClasses[col];
	}

	/**
	 * returns the identifier of the column for the given column number
	 * 
	 * @param column
	 *            The column number
	 * @return columnName The identifier of the column
	 */
	public String getColumnIdentifier(int column) {
		return columnIDs[column];
	}

	/**
	 * returns the name of the column for the given column number
	 * 
	 * @param column
	 *            The column number
	 * @return columnName The name of the column
	 */
	public String getColumnName(int column) {

		return columnHeaders[column];
	}

	/**
	 * @param row
	 *            The row number of the value desired
	 * @param column
	 *            The column number of the value desired
	 * @return value the value of the specified cell
	 */
	public Object getValueAt(int row, int column) {
		// rows that do not hold an instance group object show as empty
		if(data_[row] instanceof OracleInstanceGroupSelectableTableObject){

			// Column 0 returns the group row object itself, not a string.
			OracleInstanceGroupSelectableTableObject tbObj = (OracleInstanceGroupSelectableTableObject) data_[row];
			Object answer = null;

			switch (column) {
			case INSTANCE_GROUP_NAME_OFFSET:
				answer = tbObj;
				break;

			default:
				answer = "";
			}

			return answer;
		}
		// Rows that are not instance group objects show an empty string in every column.
		return "";
		
	}

}
