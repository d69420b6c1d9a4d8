package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.icache.bmr.dto.ArchBootFloppiesInfo;

public class ArchBootFloppiesTableModel extends BMRBaseTableModel {

	private BootServer[] m_bs;

	/**
	 * The order here must match the COL_* indices below. getValueAt, getColumnName and
	 * getColumnIdentifier all look columns up by those indices.
	 */
	private static final String[] m_columnNames = { CH_Client, CH_Configuration, CH_SRT, CH_NetworkDriver, CH_BootServer };

	private static final int COL_CLIENT = 0;
	private static final int COL_CONFIG = 1;
	private static final int COL_SRT = 2;
	private static final int COL_NET_DRIVER = 3;
	private static final int COL_BS = 4;

	/**
	 * These identifiers are what sort ordering is stored under in user preferences. Changing one
	 * stops it matching values already saved for that column.
	 */
	private static final String COL_IDF_CLIENT = "BMRAbfClient";
	private static final String COL_IDF_CONFIG = "BMRAbfConfig";
	private static final String COL_IDF_SRT = "BMRAbfSrt";
	private static final String COL_IDF_NET_DRIVER = "BMRAbfNetworkDriver";
	private static final String COL_IDF_BS = "BMRAbfBs";

	private static final String BMR_ABF_TABLE_MODEL_IDENTIFIER = "BMRABFTableModelIdentifier";

	/**
	 * Get the value at a given row and column.
	 * 
	 * @param row
	 * @param col
	 * @return The appropriate value.
	 */

	public Object getValueAt(int row, int col) {

		// Every row is cast to ArchBootFloppiesInfo, so any other element in m_label throws
		// ClassCastException.
		ArchBootFloppiesInfo abf = (ArchBootFloppiesInfo) m_label.elementAt(row);

		switch (col) {
		case COL_CLIENT:
			return abf.getCustomFloppyFileObject().getClientName();
		case COL_CONFIG:
			return abf.getCustomFloppyFileObject().getConfigName();
		case COL_SRT:
			return abf.getSrtName();
		case COL_NET_DRIVER:
			return abf.getCustomFloppyFileObject().getDosNicDriverName();
		case COL_BS:
			return abf.getBsName();
		}
		// A column outside 0 to 4 gives null rather than an exception.
		return null;
	}

	/**
	 * Get the number of colulmns displayed for this data.
	 * 
	 * @return Number of columns.
	 */
	public int getColumnCount() {
		return m_columnNames.length;
	}

	/**
	 * Return the name of the column.
	 * 
	 * @param columnIndex
	 * @return The name of the column.
	 */
	public String getColumnName(int columnIndex) {
		return m_columnNames[columnIndex];
	}

	/**
	 * Return the small icon for the selected row's Object.
	 * 
	 * @param rowIndex
	 * @return The Icon.
	 */
	public Icon getSmallIcon(int rowIndex) {
		// Every row gets the same icon. rowIndex is ignored and a new ImageIcon is built on each
		// call.
		return new ImageIcon(URL_GF_ArchivedBootFloppies);
	}

	/**
	 * Returns the column identifier for storing sort ordering in user
	 * preferences
	 */

	public String getColumnIdentifier(int idx) {
		switch (idx) {
		case COL_CLIENT:
			return COL_IDF_CLIENT;
		case COL_CONFIG:
			return COL_IDF_CONFIG;
		case COL_SRT:
			return COL_IDF_SRT;
		case COL_NET_DRIVER:
			return COL_IDF_NET_DRIVER;
		case COL_BS:
			return COL_IDF_BS;
		}

		return null;
	}

	/**
	 * Returns the model identifier for storing sort ordering and column order
	 * in user preferences
	 */

	public String getModelIdentifier() {
		return BMR_ABF_TABLE_MODEL_IDENTIFIER;
	}

}
