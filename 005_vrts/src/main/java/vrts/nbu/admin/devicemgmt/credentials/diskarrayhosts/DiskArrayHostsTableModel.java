/*
 * Adapts an array of DiskArrayHostInfo records to a three-column table of host name, array type
 * string and port number. setData swaps in a new array and fires a data-changed event so attached
 * views re-query the model. getRowCount reports zero while no array is set. Every other per-row
 * accessor indexes the array directly, so callers must stay below that count. Each row shares one
 * static icon for both its small and large forms.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskGroupsTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.shared.utilities.SharedUtil;

public class DiskArrayHostsTableModel extends BaseInfoTableModel
	implements LocalizedConstants
{	
	private static final  int COL_ID_CH_DISK_ARRAY_HOST = 0;
	private static final  int COL_ID_CH_DISK_ARRAY_TYPE = 1;
	private static final  int COL_ID_CH_PORT = 2;
	
	/**
	 * columnIDs and columnHeaders are parallel arrays: position i holds the ID that getValueAt
	 * switches on and the header that getColumnName returns. getColumnCount uses the length of
	 * columnIDs, so both arrays must keep the same length.
	 */
	private int columnIDs[] = {COL_ID_CH_DISK_ARRAY_HOST, COL_ID_CH_DISK_ARRAY_TYPE, COL_ID_CH_PORT};
	private String columnHeaders[] = {CH_Disk_Array_Host, CH_Disk_Array_Type, CH_Port};
	private DiskArrayHostInfo [] m_diskArrayHostInfo = null; 
	
	
	
	/**
	 * 
	 * Constructor with empty data
	 *
	 */
	public DiskArrayHostsTableModel()
	{
		super();

	}
	
	/**
	 * 
	 * Constructor with data
	 */	
	public DiskArrayHostsTableModel(DiskArrayHostInfo[] diskArrayHostInfo)
	{
		setData(diskArrayHostInfo);
	}
	
	
	
	/**
	 * method to set data in the table model
	 * 
	 * @param diskArrayHostInfo
	 */
	public void setData(DiskArrayHostInfo [] diskArrayHostInfo)
	{
		m_diskArrayHostInfo = diskArrayHostInfo; 
		fireTableDataChanged();
	}
	
	
	/**
	 * Loaded once when the class initialises and returned for every row, so both icon getters
	 * ignore rowIndex.
	 */
	public static final ImageIcon m_ImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GFs_Disk_Array_Host)));

	
	public Icon getSmallIcon(int rowIndex)
	{
		return m_ImageIcon;
	}

	public Icon getLargeIcon(int rowIndex)
	{
		return getSmallIcon(rowIndex);
	}



	public Object getRowKey(int row)
	{
		// The row must be below getRowCount; with no array set that count is 0, and this line
		// would throw.
		return m_diskArrayHostInfo[row].getKey();
	}

	public Object getRowObject(int row)
	{
		return m_diskArrayHostInfo[row];
	}

	public String getModelIdentifier()
	{
		return DiskArrayHostsTableModel.class.getName();
	}

	/**
	 * method to get column identifier
	 */
	public String getColumnIdentifier(int columnIndex)
	{
		// Returns the numeric ID as text; for example, column 2 gives "2".
		return String.valueOf(columnIDs[columnIndex]);
	}

	/**
	 * Method to get the class of the column
	 * 
	 *@Return class of the column 
	 */
	public Class getColumnClass(int column) {
		Class cls = String.class;
		// Index 2 is COL_ID_CH_PORT, for which getValueAt returns an Integer; the other two
		// columns hold Strings.
		if (column == 2) {
			cls = Integer.class;
		} 
		return cls;
	}//getColumnClass(..)

	/**
	 * method  to get count of rows
	 */

	public int getRowCount()
	{
		int rowCount = 0;
		if(m_diskArrayHostInfo != null)
		{
			rowCount = m_diskArrayHostInfo.length;
		}
		return rowCount;
	}

	public int getColumnCount()
	{
		return columnIDs.length;
	}

	public String getColumnName (int column)
	{
		return columnHeaders[column];
	}
	
	public Object getValueAt (int rowIndex, int columnIndex)
	{
		switch(columnIndex)
		{
			case COL_ID_CH_DISK_ARRAY_HOST:
				return (m_diskArrayHostInfo[rowIndex].getHostName());
			case COL_ID_CH_DISK_ARRAY_TYPE:
				return (m_diskArrayHostInfo[rowIndex].getDiskArrayTypeString());
			case COL_ID_CH_PORT:
				return (new Integer(m_diskArrayHostInfo[rowIndex].getPortNumber()));						
			default:
				// Reached only for an index outside the three known column IDs.
				return "";			
		}
	}
}
