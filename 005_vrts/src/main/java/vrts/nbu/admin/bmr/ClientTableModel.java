/*
 * Supplies the rows of a client table: each element of the inherited m_label holds a Client, and
 * getValueAt maps column indexes 0 to 3 to host name, displayable OS, architecture and version.
 * getColumnCount and getColumnName read the header array, so its order must match the index
 * constants. getColumnIdentifier maps the same indexes to fixed identifier strings, and
 * getModelIdentifier names the whole model.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ClientTableModel extends BMRBaseTableModel {

	// Names for columns of client table
	private final static String s_columnNames[] = { ClientTableModel.CH_Name,
			ClientTableModel.CH_OperatingSystem, ClientTableModel.CH_Architecture,
			ClientTableModel.CH_Version };
	// Index for columns
	private final static int COL_CLIENT_NAME = 0;
	private final static int COL_CLIENT_OS = 1;
	private final static int COL_CLIENT_ARCH = 2;
	private final static int COL_CLIENT_VERSION = 3;
	
	// Column identifiers for client table.
	private final static String COL_IDF_CLIENT_OS = "BMRClientOS";
	private final static String COL_IDF_CLIENT_NAME = "BMRClientName";
	private final static String COL_IDF_CLIENT_ARCH = "BMRClientArchitecture";
	private final static String COL_IDF_CLIENT_VERSION = "BMRClientVersion";
	
	// Model identifier for the model.
	private final static String BMR_CLIENT_TABLE_MODEL_IDENTIFIER = "BMRClientTableModelIdentifier";

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) {
		// Every row element must be a Client; any other type throws ClassCastException here.
		Client cl = (Client) m_label.elementAt(row);
		String os;
		switch (col) {
		case COL_CLIENT_NAME:
			return cl.getHostName();
		case COL_CLIENT_OS:
			// The numeric OS code is merged with its level and qualifier into one display string.
			os = BMRConstants.getDisplayableOSValue(cl.getOs(), cl.getOsLevel(),
					cl.getOsQualifier());
			return os;
		case COL_CLIENT_ARCH:
			return cl.getArchitecture();
		case COL_CLIENT_VERSION:
			return cl.getVersion();
		}
		// A column index outside 0 to 3 yields a null cell.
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
		// There is no bounds check, so an index outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException.
		return s_columnNames[columnIndex];
	}

	/**
	 * We return client's icon at each row.
	 */
	public Icon getSmallIcon(int rowIndex) {
		// Each call builds a new ImageIcon, and rowIndex is ignored, so every row shows the same
		// image.
		return new ImageIcon(URL_GF_BMRClient);
	}
	
	public String getColumnIdentifier(int idx) {
		String colIdf = null;
		switch(idx) {
			case COL_CLIENT_NAME:
				colIdf = COL_IDF_CLIENT_NAME;
				break;
			case COL_CLIENT_OS:
				colIdf = COL_IDF_CLIENT_OS;
				break;
			case COL_CLIENT_ARCH:
				colIdf = COL_IDF_CLIENT_ARCH;
				break;
			case COL_CLIENT_VERSION:
				colIdf = COL_IDF_CLIENT_VERSION;
				break;
			default:
				break;
				
		}
		// An unknown index returns null.
		return colIdf;		
	}

	// this method should return the model identifier for the model
	public String getModelIdentifier() {
		return BMR_CLIENT_TABLE_MODEL_IDENTIFIER;
	}
}
