/*
 * Supplies the find-files results table, where each row is a RestoreInfoObject from the inherited
 * data_ array and five fixed columns show name, size, backup date, modified date and path. Column
 * headers and classes come from static arrays indexed by the COL_FIND constants, so a new column
 * needs an entry in each and a larger NUM_FIND_COLUMNS. setPC must be called before rows render
 * for the path column to be shown in PC form.
 */
package vrts.nbu.client.JBP;

import java.util.Date;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;

/**
 * The table model for the find files results.
 * 
 */
class FindFilesTableModel
	extends RestoreTableModel
	implements VMultiViewModel, VMultiViewIconModel, LocalizedConstants
{
	/**
	 * These indices double as array positions in columnIDs, columnHeaders and columnClasses, so
	 * they must stay 0 to NUM_FIND_COLUMNS-1 with no gaps.
	 */
	protected final static int COL_FIND_NAME = 0;
	protected final static int COL_FIND_SIZE = 1;
	protected final static int COL_FIND_BDATE = 2;
	protected final static int COL_FIND_MOD = 3;
	protected final static int COL_FIND_PATH = 4;
	protected final static int NUM_FIND_COLUMNS = 5;

	private static String[] columnIDs = new String[NUM_FIND_COLUMNS];
	static
	{
		columnIDs[COL_FIND_NAME] = "CH_FIND_NAME";
		columnIDs[COL_FIND_SIZE] = "CH_FIND_SIZE";
		columnIDs[COL_FIND_BDATE] = "CH_FIND_BDATE";
		columnIDs[COL_FIND_MOD] = "CH_FIND_MOD";
		columnIDs[COL_FIND_PATH] = "CH_FIND_PATH";
	}

	private static String[] columnHeaders = new String[NUM_FIND_COLUMNS];
	static
	{
		columnHeaders[COL_FIND_NAME] = LAB_NAME_C;
		columnHeaders[COL_FIND_SIZE] = LAB_SIZE_C;
		columnHeaders[COL_FIND_BDATE] = LAB_BDATE_C;
		columnHeaders[COL_FIND_MOD] = LAB_MOD_C;
		columnHeaders[COL_FIND_PATH] = LAB_PATH_C;
	}

	/**
	 * Returned by getColumnClass; each entry must match the type getValueAt returns for the same
	 * column.
	 */
	private static Class[] columnClasses = new Class[NUM_FIND_COLUMNS];
	static
	{
		columnClasses[COL_FIND_NAME] = RestoreInfoObject.class;
		columnClasses[COL_FIND_SIZE] = FileSize.class;
		columnClasses[COL_FIND_BDATE] = Date.class;
		columnClasses[COL_FIND_MOD] = Date.class;
		columnClasses[COL_FIND_PATH] = String.class;
	}

	// Flag to indicate if the client machine is a PC or not
	private boolean isPC_ = false;

	/**
	* Creates a new instance of FindFilesTableModel
	*/
	public FindFilesTableModel()
	{

	}

	public void setPC(boolean isPC)
	{
		isPC_ = isPC;
	}

	public int getColumnCount()
	{
		return NUM_FIND_COLUMNS;
	}

	public String getColumnName(int column)
	{
		return columnHeaders[column];
	}

	public Object getValueAt(int row, int column)
	{
		// The cast assumes every entry of data_ is a RestoreInfoObject; any other type throws
		// ClassCastException.
		RestoreInfoObject rio = (RestoreInfoObject)data_[row];

		switch (column)
		{
			case COL_FIND_NAME :
				return rio;
			case COL_FIND_SIZE :
				return rio.m_displayFileSize;
			case COL_FIND_BDATE :
				// Raw times are in seconds and are scaled to milliseconds for Date: 1,000,000,000
				// s becomes 1,000,000,000,000 ms.
				return new Date(rio.m_rawBackedUp.longValue() * 1000);
			case COL_FIND_MOD :
				return new Date(rio.m_rawModified.longValue() * 1000);
			case COL_FIND_PATH :
				String path;
				if (isPC_)
				{
					// getPCPath turns /C/txt/abc into C:\txt\abc and returns null for a path not
					// starting with '/'.
					path = FileUtil.getPCPath(rio.m_path);
				}
				else
				{
					path = rio.m_path;
				}

				// Exchange names escape separators, so decoding runs after the PC conversion:
				// "P~1N" becomes "P/N".
				if ((rio instanceof ExchangeDirectoryObject)
					|| (rio instanceof ExchangeMessageObject))
				{
					path = FileUtil.ExchangeToUnixName(path);
				}

				return path;
			default :
				return "";
		}
	}

	public Class getColumnClass(int column)
	{
		return columnClasses[column];
	}

	public String getModelIdentifier()
	{
		return "FindFilesTableModel";
	}

	public String getColumnIdentifier(int column)
	{
		return columnHeaders[column];
	}

}
