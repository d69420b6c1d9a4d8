package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;

/**
 * Table model for displaying cloudpoint plugins
 */
public class CPPluginTableModel extends BaseInfoTableModel implements LocalizedConstants {

	/**
	 * Column id
	 */
	private static final int COL_ID_PLUGIN_ID = 0;
	/**
	 * Each id equals its position in columnIDs and columnHeaders, and getValueAt switches on the
	 * column index. Reordering either array means changing these constants to match.
	 */
	private static final int COL_ID_PLUGIN_TYPE = 1;
	private static final int COL_ID_PLUGIN_DISCOVERY_STATUS = 2;
	private static final int COL_ID_PLUGIN_DISCOVERY_TIME = 3;

	private final int[] columnIDs = { COL_ID_PLUGIN_ID, COL_ID_PLUGIN_TYPE, COL_ID_PLUGIN_DISCOVERY_STATUS,
			COL_ID_PLUGIN_DISCOVERY_TIME };

	private final String[] columnHeaders = { CH_CP_Plugin_ID, CH_CP_Plugin_type, CH_CP_Plugin_Discovery_Status,
			CH_CP_Plugin_Discovery_Time };

	/**
	 * Table rows list
	 */
	private ArrayList<CPPluginInfo> m_cpPluginInfo = null;

	/**
	 * Default constructor
	 */
	public CPPluginTableModel() {
		super();
	} // CPPluginTableModel

	/**
	 * Constructor with input parameter
	 * 
	 * @param cpPluginInfo the data to set
	 */
	public CPPluginTableModel(CPPluginInfo[] cpPluginInfo) {
		super();
		setData(cpPluginInfo);
	}

	/**
	 * Store new Cloudpoint Plugin data and update the table
	 * 
	 * @param cpPluginInfo List of new CPPluginInfo data
	 */
	public void setData(ArrayList<CPPluginInfo> cpPluginInfo) {
		// Keeps the caller's list reference and redraws at once. Passing null empties the table.
		m_cpPluginInfo = cpPluginInfo;
		fireTableDataChanged();
	}

	/**
	 * Retrieve the small icon to be displayed in this row
	 * 
	 * @param rowIndex The index of the row to be displayed in
	 * @return The row icon
	 */
	public Icon getSmallIcon(int rowIndex) {
		// Rows have no icon, and the large icon falls back to this.
		return null;
	} // getSmallIcon

	/**
	 * Retrieve the large icon to be displayed in this row
	 * 
	 * @param rowIndex The index of the row to be displayed in
	 * @return The row icon
	 */
	public Icon getLargeIcon(int rowIndex) {
		return getSmallIcon(rowIndex);
	} // getLargeIcon

	/**
	 * This method returns a unique Id corresponding to the object at the given
	 * index. It is used to identify the object represented by a row.
	 * 
	 * @param row the row index
	 * @return Object the row key
	 */
	public Object getRowKey(int row) {

		// The row key comes from CPPluginInfo.getKey, and it identifies the row's object across
		// refreshes.
		Object rk = (Object) m_cpPluginInfo.get(row).getKey();
		return rk;
	}

	/**
	 * This method returns the object corresponding to a given index
	 * 
	 * @param row the row index
	 * @return Object the row object
	 */
	@Override
	public Object getRowObject(int row) {

		return (Object) m_cpPluginInfo.get(row);
	}

	/**
	 * Return the column identifier
	 * 
	 * @param columnIndex The index of the column to be displayed in
	 * @return The column identifier
	 */
	public String getColumnIdentifier(int columnIndex) {
		// The identifier is the numeric id as text, e.g. column 2 gives "2".
		return String.valueOf(columnIDs[columnIndex]);
	} // getColumnIdentifier

	/**
	 * Returns the class of a particular column
	 * 
	 * @param column Zero based column index
	 * @return class The class with of the column
	 */
	@Override
	public Class getColumnClass(int column) {
		return String.class;
	} // getColumnClass

	/**
	 * Report the number of rows in this table
	 * 
	 * @return The number or rows
	 */
	@Override
	public int getRowCount() {
		// With no data set yet the table reports zero rows, so it can render before any plugins
		// arrive.
		int rowCount = 0;
		if (m_cpPluginInfo != null) {

			rowCount = m_cpPluginInfo.size();
		}
		return rowCount;
	} // getRowCount

	/**
	 * Report the number of columns in this table
	 * 
	 * @return The number of columns
	 */
	@Override
	public int getColumnCount() {
		return columnIDs.length;
	}

	/**
	 * Retrieve a column's header text
	 * 
	 * @param column Zero based column index
	 * @return The text to be displayed as column header
	 */
	@Override
	public String getColumnName(int column) {
		return columnHeaders[column];
	} // getColumnName

	/**
	 * Get the value for this row and column
	 * 
	 * @param rowIndex The index of the row to be displayed in
	 * @param columnIndex The zero based column number
	 * @return The value to be displayed in the cell
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case COL_ID_PLUGIN_ID:
			return m_cpPluginInfo.get(rowIndex).getPluginId();
		case COL_ID_PLUGIN_TYPE:
			return m_cpPluginInfo.get(rowIndex).getPluginType();
		case COL_ID_PLUGIN_DISCOVERY_STATUS:
			return m_cpPluginInfo.get(rowIndex).getDiscoveryStatus();
		case COL_ID_PLUGIN_DISCOVERY_TIME:
			// A plugin that was never discovered shows "Not Available" instead of a time.
			if (m_cpPluginInfo.get(rowIndex).getDiscoveryTime() == null) {
				return ERRORMSG_NOT_AVAILABLE;
			}
			// MMM gives the abbreviated month name in the default locale, and HH is the 24-hour
			// clock.
			DateTimeFormatter dateFormatter = DateTimeFormatter
					.ofPattern("yyyy-MMM-dd HH:mm:ss");
			// The time is placed in the system default zone, so the cell follows the client
			// machine's zone.
			ZonedDateTime start = m_cpPluginInfo.get(rowIndex).getDiscoveryTime()
					.atZone(ZoneId.systemDefault());
			return start.format(dateFormatter);
		}
		// A column index outside the four known ids shows an empty cell.
		return "";
	}

	/**
	 * This class's fully qualified name. Use to aid in persistence.
	 * 
	 * @return fully qualified class name.
	 */
	public String getModelIdentifier() {

		// Serves as the persistence key, so renaming or moving the class changes it.
		return CPPluginTableModel.class.getName();
	}

}
