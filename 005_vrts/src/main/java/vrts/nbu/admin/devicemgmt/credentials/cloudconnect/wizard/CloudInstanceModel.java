package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVButton;

/**
 * This is used to define a Cloud instance structure for internal use
 */
public class CloudInstanceModel extends DefaultTableModel implements
		LocalizedConstants {

	private static final long serialVersionUID = -2019605916825387577L;

	/** This is used to keep the count of total params columns */
	public static final int TOTAL_PARAMS_COLUMNS = 4;

	/** This is used to keep the info param region name column */
	public static final int PARAM_REGION_NAME_COLUMN = 0;

	/** This is used to keep the info param location constraint column */
	public static final int PARAM_LOCATION_CONSTRAINT_COLUMN = 1;

	/** This is used to keep the info param region endpoint column */
	public static final int PARAM_REGION_ENDPOINT_COLUMN = 2;

	/** This is used to keep the info param delete button column */
	public static final int PARAM_BUTTON_COLUMN = 3;

	/** table heading */
	static final String[] columns = new String[TOTAL_PARAMS_COLUMNS];

	static {
		// Header text is indexed by the column constants. The delete button column has an empty
		// header.
		columns[PARAM_REGION_NAME_COLUMN] = LocalizedConstants.Cloud_New_Instance_RegionName;
		columns[PARAM_LOCATION_CONSTRAINT_COLUMN] = LocalizedConstants.Cloud_New_Instance_LocationConstraint;
		columns[PARAM_REGION_ENDPOINT_COLUMN] = LocalizedConstants.Cloud_New_Instance_RegionEndpoint;
		columns[PARAM_BUTTON_COLUMN] = "";
	}

	/**
	 * Holds the caller's list itself rather than a copy, and it may be null after updateTableData.
	 */
	ArrayList<CloudInstanceInfo> m_data = new ArrayList<>();

	/**
	 * Update the table data when wizard is loaded for edit/ new cloud instance
	 * configuration
	 * 
	 * @param theData
	 */
	public void updateTableData(ArrayList<CloudInstanceInfo> theData) {
		// Changes the caller later makes to the list show in the table, and reset() empties the
		// caller's list.
		m_data = theData;
		fireTableDataChanged();
	}

	/**
	 * @return length of the TOTAL_PARAMS_COLUMNS
	 */
	public int getColumnCount() {
		return columns.length;
	}

	/**
	 * @return no of rows in the table
	 */
	public int getRowCount() {
		// A null list is replaced only here. The other methods use m_data directly.
		if (null == m_data)
			m_data = new ArrayList<>();
		return m_data.size();
	}

	/**
	 * @param a_row
	 *            , a_col
	 * @return requested table object
	 */
	public Object getValueAt(int a_row, int a_col) {
		// The row is not range-checked here, so an out-of-range row throws
		// IndexOutOfBoundsException. An unknown column returns null.
		CloudInstanceInfo rowObj = m_data.get(a_row);
		Object data = null;
		switch (a_col) {
		case PARAM_REGION_NAME_COLUMN:
			data = rowObj.getRegionName();
			break;
		case PARAM_LOCATION_CONSTRAINT_COLUMN:
			data = rowObj.getLocationConstraint();
			break;
		case PARAM_REGION_ENDPOINT_COLUMN:
			data = rowObj.getServiceHost();
			break;
		case PARAM_BUTTON_COLUMN:
			data = rowObj.getDeleteButton();
			break;
		}
		return data;
	}

	/**
	 * @param a_value
	 *            , a_row, a_col to set value in table
	 */
	public void setValueAt(Object a_value, int a_row, int a_col) {
		// An out-of-range row is ignored. A value of the wrong type for its column throws
		// ClassCastException.
		if (a_row < 0 || a_row >= m_data.size()) {
			return;
		}

		CloudInstanceInfo row = m_data.get(a_row);
		if (a_col == PARAM_REGION_NAME_COLUMN)
			row.setRegionName((String) a_value);
		else if (a_col == PARAM_LOCATION_CONSTRAINT_COLUMN)
			row.setLocationConstraint((String) a_value);
		else if (a_col == PARAM_REGION_ENDPOINT_COLUMN)
			row.setServiceHost((String) a_value);
		else if (a_col == PARAM_BUTTON_COLUMN)
			row.setDeleteButton((JVButton) a_value);
		fireTableCellUpdated(a_row, a_col);
	}

	/**
	 * Reset table data
	 */
	public void reset() {
		m_data.clear();
	}

	/**
	 * @param a_col
	 * @return column name at required col.
	 */
	public String getColumnName(int a_col) {
		return columns[a_col];
	}

	/**
	 * @param a_row
	 * @return row Object
	 */
	public Object getRowObject(int a_row) {
		return m_data.get(a_row);
	}

	/**
	 * Overriding this method of table model to display delete buttons properly in
	 * table
	 * 
	 * @param a_column
	 * @return class at a_column
	 */
	public Class getColumnClass(int a_column) {
		// The column class is taken from row 0. With no rows, get(0) throws
		// IndexOutOfBoundsException, and a null cell in row 0 gives null.
		Object value = getValueAt(0, a_column);
		if (null != value) {
			return value.getClass();
		}
		return null;
	}
}
