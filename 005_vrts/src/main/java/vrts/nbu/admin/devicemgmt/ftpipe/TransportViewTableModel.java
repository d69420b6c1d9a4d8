package vrts.nbu.admin.devicemgmt.ftpipe;

import java.util.ArrayList;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfo;
import vrts.shared.utilities.CollatableString;

public class TransportViewTableModel extends BaseInfoTableModel implements LocalizedConstants {

	/**
	 * the column ids for the transport table columns.
	 */
	private static final int COL_ID_CH_PIPE_ID = 0;
	private static final int COL_ID_CH_DIRECTION = 1;
    private static final int COL_ID_CH_TARGET_HOST_NAME= 2;
    private static final int COL_ID_CH_JOB_ID = 3;
    private static final int COL_ID_CH_SERVER_HBA = 4;
    private static final int COL_ID_CH_CLIENT_HBA = 5;
    private static final int COL_ID_CH_SERVER_LUN = 6;

	/**
	 * Each ID equals its index in this array, and getColumnClass and getValueAt compare the column
	 * index directly against these IDs. Both header arrays below must list their columns in the
	 * same order.
	 */
	private int[] m_columnIDs = 
		{
			COL_ID_CH_PIPE_ID,
			COL_ID_CH_DIRECTION,
            COL_ID_CH_TARGET_HOST_NAME,
            COL_ID_CH_JOB_ID,
            COL_ID_CH_SERVER_HBA,
            COL_ID_CH_CLIENT_HBA,
            COL_ID_CH_SERVER_LUN
            
		};

	public static final int CLIENT = 0;
	public static final int SERVER = 1;
	
	/**
	 * an array of String header names for the table model columns.
	 */
	private String[] m_columnHeaders = null;

	/**
	 * the pipe data for this table model.
	 */
	private ArrayList m_ftPipeInfo = null;

	/**
	 * Creates a new instance of TransportViewTableModel
	 *
	 * @param mode
	 *            one of the model constant values
	 */
	public TransportViewTableModel(int mode) {
		// CLIENT puts the server name in the target-host column; every other mode, not only
		// SERVER, puts the client name there.
		if (mode == CLIENT) {
			
			
			m_columnHeaders = new String[] { 
					CH_FT_Connection_Id,
					CH_Direction,
                    CH_Server_Name,
                    CH_Job_Id,
                    vrts.nbu.LocalizedConstants.CH_ServerHBA,
                    vrts.nbu.LocalizedConstants.CH_ClientHBA,
                    vrts.nbu.LocalizedConstants.CH_ServerLUN
                    };
		} else {
			m_columnHeaders = new String[] { 
					CH_FT_Connection_Id,
					CH_Direction,
                    CH_Client_Name,
                    CH_Job_Id,
                    vrts.nbu.LocalizedConstants.CH_ServerHBA,
                    vrts.nbu.LocalizedConstants.CH_ClientHBA,
                    vrts.nbu.LocalizedConstants.CH_ServerLUN
                    };
		}
	}

	/**
	 * Creates a new instance of TransportViewTableModel
	 * 
	 * @param mode
	 *            what type is this model for? One of the model constant values. The host name header depends on
	 *            the model type.
	 * @param ftPipeInfo
	 *            the initial pipe data for this model.
	 */
	public TransportViewTableModel(int mode, ArrayList ftPipeInfo) {
		this(mode);

		// set the data
		setData(ftPipeInfo);
	}

	/**
	 * Sets the data for this model.
	 *
	 * @param ftPipeInfo
	 *            the pipe data to set
	 */
	public void setData(ArrayList ftPipeInfo) {
		// set the data
		m_ftPipeInfo = ftPipeInfo;

		// tell the world that we've changed
		fireTableDataChanged();
	}

	/**
	 * gets the small icon to be used for the specified row.
	 *
	 * @param rowIndex
	 *            int - the row index to get the icon for.
	 *
	 * @return Icon - the icon to use for the row or null if none available.
	 *
	 */
	public Icon getSmallIcon(int rowIndex) {
		// we do not have an small icon.
		return null;
	}

	/**
	 * gets the large icon to be used for the specified row.
	 *
	 * @param rowIndex
	 *            int - the row index to get the icon for.
	 *
	 * @return Icon - the icon to use for the row or null if none available.
	 *
	 */
	public Icon getLargeIcon(int rowIndex) {
		return getSmallIcon(rowIndex);
	}

	/**
	 * gets the row key to be used for the specified row.
	 *
	 * @param row
	 *            int - the row index to get the row key for.
	 *
	 * @return Object - the pipe id of the row.
	 *
	 */
	public Object getRowKey(int row) {
		// The row key is the pipe id boxed as an Integer, e.g. pipe 12 gives Integer 12. Every row
		// must hold an FTPipeInfo.
		return new Integer(((FTPipeInfo) m_ftPipeInfo.get(row)).getPipeId());
	}

	/**
	 * gets the pipe info object of the specified row.
	 */
	@Override
	public Object getRowObject(int row) {
		return (FTPipeInfo) m_ftPipeInfo.get(row);
	}

	/**
	 * gets the model identifier for the model type.
	 *
	 * @return String - the model identifier of the model type.
	 *
	 */
	public String getModelIdentifier() {
		return TransportViewTableModel.class.getName();
	}

	/**
	 * get the column identifier for the column. this is a string constant that we should not localize, but, is unique
	 * within the table model.
	 *
	 * @param columnIndex
	 *            - the index of the column to get the identifier for.
	 * @return String - the column identifier for the column.
	 */
	public String getColumnIdentifier(int columnIndex) {
		// The identifier is the numeric ID as text, e.g. column 3 gives "3", so it stays the same
		// whatever the localized header says.
		return String.valueOf(m_columnIDs[columnIndex]);
	}

	/**
	 * Returns the most specific superclass for all the cell values in the column. This is used by the JTable to set up
	 * a default renderer and editor for the column.
	 * <P>
	 * This getColumnClass call is over ridden to give the sorter the right info.
	 *
	 *
	 * @param column
	 *            the index of the column
	 * @return the common ancestor class of the object values in the model.
	 */
	public Class getColumnClass(int column) {
		Class rtnClass = null;
		// These columns report Integer so the sorter orders them by numeric value rather than as
		// text.
		if ((column == COL_ID_CH_PIPE_ID) || (column == COL_ID_CH_CLIENT_HBA) || (column == COL_ID_CH_SERVER_HBA) || (column == COL_ID_CH_SERVER_LUN)) {
			rtnClass = Integer.class;
		} else if ((column == COL_ID_CH_DIRECTION) || (column == COL_ID_CH_TARGET_HOST_NAME) || (column == COL_ID_CH_JOB_ID)) {
			rtnClass = CollatableString.class;
		} else {
			// Reached only for an index outside 0 to 6.
			rtnClass = super.getColumnClass(column);
		}
		return rtnClass;
	}

	/**
	 * returns the number of records managed by the data source object. A JTable uses this method to determine how many
	 * rows it should display. This method should be quick, as it is call by JTable quite frequently.
	 *
	 * @see TableModel
	 *
	 * @return int the number of rows in the model
	 */
	public int getRowCount() {
		// With no data set yet, or null passed to setData, the table shows no rows.
		int rowCount = 0;

		if (m_ftPipeInfo != null) {
			rowCount = m_ftPipeInfo.size();
		}

		return rowCount;
	}

	/**
	 * returns the number of columns in the model. A JTable uses this method to determine how many columns it should
	 * create and display by default.
	 *
	 * @see #getRowCount
	 * @see TableModel
	 *
	 * @return int the number of columns in the model
	 */
	public int getColumnCount() {
		return (m_columnIDs.length);
	}

	/**
	 * returns the name of the column at columnIndex. This is used to initialize the table's column header name. Note:
	 * this name does not need to be unique; two columns in a table can have the same name.
	 *
	 * @param column
	 *            the index of the column
	 * @return the name of the column
	 */
	public String getColumnName(int column) {
		return m_columnHeaders[column];
	}

	/**
	 * returns an attribute value for the cell at columnIndex and rowIndex.
	 *
	 * @see TableModel
	 *
	 * @param rowIndex
	 *            the row whose value is to be looked up
	 * @param columnIndex
	 *            the column whose value is to be looked up
	 * @return the value assigned to cell.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;

		switch (columnIndex) {
		case COL_ID_CH_PIPE_ID:
			// Each row is cast to FTPipeInfo; any other element in the list throws
			// ClassCastException.
			value = new Integer(((FTPipeInfo) m_ftPipeInfo.get(rowIndex)).getPipeId());
			break;
		case COL_ID_CH_DIRECTION:
			value = getCollatableString(((FTPipeInfo) m_ftPipeInfo.get(rowIndex)).getDataFlowDirection().getName());
			break;
        case COL_ID_CH_TARGET_HOST_NAME:
            value = getCollatableString(((FTPipeInfo) m_ftPipeInfo.get(rowIndex)).getTargetHostName());
            break;
        case COL_ID_CH_JOB_ID:
            value = getCollatableString(((FTPipeInfo) m_ftPipeInfo.get(rowIndex)).getJobId());
            break;
        case COL_ID_CH_SERVER_HBA:
            value = new Integer(((FTPipeInfo) m_ftPipeInfo.get(rowIndex)).getServerHBA());
            break;
        case COL_ID_CH_CLIENT_HBA:
            value = new Integer(((FTPipeInfo) m_ftPipeInfo.get(rowIndex)).getClientHBA());
            break;
        case COL_ID_CH_SERVER_LUN:
            value = new Integer(((FTPipeInfo) m_ftPipeInfo.get(rowIndex)).getServerLUN());
            break;
		default:
			// An index outside the known columns yields an empty string rather than an exception.
			value = "";
			break;
		}

		return value;
	}
}
