package vrts.nbu.admin.bmr;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Config;

/**
 * Rows are Config objects. The time column returns Date values so the table can render them as
 * dates.
 */
public class ClientConfigurationTableModel extends BMRBaseTableModel {
	
	// Names for columns of client configuration table
	private final static String s_columnNames[] = { ClientConfigurationTableModel.CH_Name,
			ClientConfigurationTableModel.CH_Type, ClientConfigurationTableModel.CH_Time };
	// Index for columns
	private final static int COL_CONFIG_NAME = 0;
	private final static int COL_CONFIG_STATE = 1;
	private final static int COL_CONFIG_TIME = 2;
	
	// Column identifiers for client configuration table.
	private final static String COL_IDF_CONFIG_NAME = "BMRConfigName";
	private final static String COL_IDF_CONFIG_STATE = "BMRConfigState";
	private final static String COL_IDF_CONFIG_TIME = "BMRConfigTime";
	
	//Model identifier for the model.
	private static final String BMR_CLIENT_CONFIG_TABLE_MODEL_IDENTIFIER = "BMRClientConfigTableModelIdentifier";
	
	/**
	 * Icons are static and shared, so they load once rather than on every getSmallIcon call.
	 */
	private static final ImageIcon m_icoCurrent = new ImageIcon(URL_GF_BMRCurrentConfiguration);
	private static final ImageIcon m_icoCopied = new ImageIcon(URL_GF_BMRConfiguration);
	private static final ImageIcon m_icoPIT = new ImageIcon(URL_GF_PITConfig);


	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) {
		Config cl = (Config) m_label.elementAt(row);
		Date date = null;
		switch (col) {
		case COL_CONFIG_NAME:
			return cl.getName();
		case COL_CONFIG_STATE:
			return BMRConstants.getConfigTypeString(cl.getType());
		case COL_CONFIG_TIME:
			long time = 0;
			// Type 5 configurations use the retrieval time
			if(cl.getType() == 5) {
				time = cl.getRetrievalTime();
			}
			else {
				time = cl.getCreateTime();
			}
			// Stored times are in seconds and Date needs milliseconds, e.g. 1000000000 becomes
			// 1000000000000. The multiplication is done in long, so it does not overflow.
			date = new Date(time * 1000);
			return date;
		}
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
	 * We return image for current and copied configurations based on type.
	 */
	public Icon getSmallIcon(int rowIndex) {
		// Type 2 gets the current icon, type 5 the PIT icon, and every other type the copied icon.
		Config conf = (Config)getRowObject(rowIndex);
		if(conf.getType() == 2) {
			return m_icoCurrent;
		}
		else if(conf.getType() == 5) {
			return m_icoPIT;
		}
		return m_icoCopied;
	}

	/**
	 * An unknown index returns null.
	 */
	public String getColumnIdentifier(int idx) {
		String colIdf = null;
		switch (idx) {
		case COL_CONFIG_NAME:
			colIdf = COL_IDF_CONFIG_NAME;
			break;
		case COL_CONFIG_STATE:
			colIdf = COL_IDF_CONFIG_STATE;
			break;
		case COL_CONFIG_TIME:
			colIdf = COL_IDF_CONFIG_TIME;
		}
		return colIdf;
	}
	
	// this method should return the model identifier for the model
	public String  getModelIdentifier() {
		return BMR_CLIENT_CONFIG_TABLE_MODEL_IDENTIFIER;
	}

	//Overriding the api to return correct class types
	public Class getColumnClass(int col) {
		// Date.class must match the Date object getValueAt returns for the time column.
		if(col == COL_CONFIG_TIME) {
			return Date.class;
		}
		else {
			return super.getColumnClass(col);
		}
	}

}// end of ClientConfigurationTableModel class
