package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.BootServer;

/**
 * Table model for boot servers. Every row object in m_label is a BootServer. The COL_BS_* indexes
 * must match the positions in s_columnNames.
 */
public class BootTableModel extends BMRBaseTableModel {

	// Names for columns of boot server table
	private final static String s_columnNames[] = { BootTableModel.CH_Host,
			BootTableModel.CH_OperatingSystem, BootTableModel.CH_Architecture,
			BootTableModel.CH_Version };
	// Index for columns
	private final static int COL_BS_NAME = 0;
	private final static int COL_BS_OS = 1;
	private final static int COL_BS_ARCHITECTURE = 2;
	private final static int COL_BS_VERSION = 3;

	// Column identifiers for boot server table.
	private final static String COL_IDF_BS_NAME = "BMRBSNameColumn";
	private final static String COL_IDF_BS_OS = "BMRBSOSColumn";
	private final static String COL_IDF_BS_ARCH = "BMRBSArchColumn";
	private final static String COL_IDF_BS_VERSION = "BMRBSVersionColumn";
	
	//Model identifier for the model.
	private static final String BMR_BOOT_TABLE_MODEL_IDENTIFIER = "BMRBSTableModelIdentifier";

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) {
		// The cast assumes every row is a BootServer; any other row type throws
		// ClassCastException.
		BootServer bs = (BootServer) m_label.elementAt(row);
		String os;
		switch (col) {
		case COL_BS_NAME:
			return bs.getName();
		case COL_BS_OS:
			// The OS column combines the OS code, level and qualifier into one display string
			// instead of showing the raw code.
			os = BMRConstants.getDisplayableOSValue(bs.getOs(), bs.getOsLevel(),
					bs.getOsQualifier());
			return os;
		case COL_BS_ARCHITECTURE:
			return bs.getArchitecture();
		case COL_BS_VERSION:
			return bs.getBmrVersion();
		}
		// A column index outside 0 to 3 gives null rather than an exception.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return s_columnNames.length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		return s_columnNames[columnIndex];
	}

	/**
	 * We return boot server's icon at each row.
	 */
	public Icon getSmallIcon(int rowIndex) {
		// A new icon is built on every call, and every row gets the same image whatever rowIndex
		// is.
		return new ImageIcon(URL_GF_BootServers);
	}
	
	/**
	 * Maps a column index to a fixed identifier string; an unknown index returns null.
	 */
	public String getColumnIdentifier(int idx) {
		String colIdf = null;
		switch (idx) {
		case COL_BS_NAME:
			colIdf = COL_IDF_BS_NAME;
			break;
		case COL_BS_OS:
			colIdf = COL_IDF_BS_OS;
			break;
		case COL_BS_ARCHITECTURE:
			colIdf = COL_IDF_BS_ARCH;
			break;
		case COL_BS_VERSION:
			colIdf = COL_IDF_BS_VERSION;
		}
		return colIdf;
	}

	// this method should return the model identifier for the model
	public String getModelIdentifier() {
		return BMR_BOOT_TABLE_MODEL_IDENTIFIER;
	}	
}
