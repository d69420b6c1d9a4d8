/*
 * Table model that shows an array of server-group server records as four text columns: server
 * name, server type, group name and group type. Every row gets the same icon. setData replaces the
 * array and notifies listeners. Row count, cell values, row keys and row objects all read that one
 * array, so a row index is a position in it. Column identifiers and header labels are parallel
 * static arrays indexed by column number.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.ImageLoader;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.shared.utilities.CollatableString;

public class ServerTableModel extends BaseInfoTableModel 
	implements LocalizedConstants, DeviceMgmtConstants
{

	/**
	 * Stays null until setData is called. getRowCount treats null as zero rows, but the other row
	 * accessors index the array directly, so callers must pass a row below getRowCount.
	 */
	private ServerGroupServerInfo serverInfo[] = null;
	/**
	 * Static, so the icon image is loaded once when the class initializes and is shared by every
	 * instance.
	 */
	private static final ImageLoader imageLoader_ = new ImageLoader();
	
	private static final ImageIcon smallImage_ = new ImageIcon
		(imageLoader_.getImage
		 (GFs_Server_Groups_Server,
		  new CommonLabel()));

	/**
	 * Stable column identifiers, in the same order as columnHeaders. getColumnCount takes its
	 * value of 4 from this array's length.
	 */
	private static String[] columnIDs = new String[4];
	static
		{
			columnIDs[0] = "CH_Server_Name";
			columnIDs[1] = "CH_Server_Type";
			columnIDs[2] = "CH_Server_Group_Name";
			columnIDs[3] = "CH_Server_Group_Type";
		};
	
	/**
	 * Localized header labels, matching columnIDs by position.
	 */
	private static String [] columnHeaders = new String[4];
	static
	{
		columnHeaders[0] = CH_Server_Name;
		columnHeaders[1] = CH_Server_Type;
		columnHeaders[2] = CH_Server_Group_Name;
		columnHeaders[3] = CH_Server_Group_Type;
	}
	
	public void setData( ServerGroupServerInfo[] serverInfo )
	{
		this.serverInfo = serverInfo;
		// Keeps a reference to the caller's array and tells listening views to re-read the row
		// count and cells.
		fireTableDataChanged();
	}
	
	public Icon getSmallIcon( int row)
	{
		return smallImage_;
	}

	public Icon getLargeIcon( int row )
	{
		// The large-icon view reuses the small icon.
		return getSmallIcon( row );
	}

	/**
	 * Get identifier for row that does not change with sorting.  Usually, the
	 * data object or just the row number.
	 */
	public Object getRowKey( int row )
	{
		return serverInfo[row].getKey();
	}

	public Object getRowObject( int row ) 
	{
		return serverInfo[row];
	}

	public String getModelIdentifier()
	{
		return "ServerTableModel";
	}

	public String getColumnIdentifier( int column )
	{
		return columnIDs[column];
	}

	public Class getColumnClass( int column )
	{
		try
		{
			Class c;
			// There is only a default branch, so every column, 0 through 3, reports
			// CollatableString.
			switch ( column )
			{
			default:
				c = CollatableString.class;
			}
			return c;
		}
		catch( Exception e )
		{
			return Object.class;
		}
		
	}

	public int getColumnCount()
	{
		return columnIDs.length;
	}

	public int getRowCount()
	{
		if ( serverInfo == null ) {
			return 0;
		} else {
			return serverInfo.length;
		}
	}

	public String getColumnName( int column )
	{
		return columnHeaders[column];
	}

	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		// Each cell is wrapped with getCollatableString, which matches the column class. Column 1
		// shows the server type's group display string, not the type itself. An out-of-range
		// column gets a plain empty string.
		switch (columnIndex) 
		{
		case 0:
			return getCollatableString(serverInfo[rowIndex].getServerName());
		case 1:
			return getCollatableString(serverInfo[rowIndex].getServerType().getServerGroupDisplayString());
		case 2:
			return getCollatableString(serverInfo[rowIndex].getServerGroup());
		case 3:
			return getCollatableString(serverInfo[rowIndex].getServerGroupType());
		default: 
			return "";
		}
	}
}
